// Stand-in for the media player library's factory: makes the stand-in player i_2.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.i.c;

public final class ExoPlayerFactory {

    public static i_2 newSimpleInstance(Context context, c trackSelector) {
        return new i_2();
    }
}
