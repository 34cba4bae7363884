// Stand-in for the media player library's adaptive track selection and its factory a_3; nothing is selected.
package com.google.android.exoplayer2.i;

import com.google.android.exoplayer2.j.l;

public class a_2 {

    public static class a_3 {

        public a_3(l bandwidthMeter) {
        }
    }
}
