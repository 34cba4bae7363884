// Stand-in for the media player library's default track selector; nothing is selected.
package com.google.android.exoplayer2.i;

public class c {

    public c(a_2.a_3 trackSelectionFactory) {
    }
}
