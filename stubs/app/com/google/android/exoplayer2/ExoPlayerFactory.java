// Stand-in for the media player library's factory: makes the stand-in SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // Ignores the context and track selector, which ExoPlayer uses to build renderers and pick
        // tracks.
        return new SimpleExoPlayer();
    }
}
