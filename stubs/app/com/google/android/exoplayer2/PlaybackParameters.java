// Stand-in for the media player library's playback parameters, which the stand-in player never changes.
package com.google.android.exoplayer2;

/**
 * Carries no speed or pitch, unlike ExoPlayer's PlaybackParameters.
 */
public final class PlaybackParameters {
}
