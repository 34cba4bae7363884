// Stand-in for the media player library's playback error: its text carries the cause.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /**
     * Wraps any cause without ExoPlayer's source, renderer or unexpected error type.
     */
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
