// Stand-in for the media player library's timeline, which the stand-in player never reports.
package com.google.android.exoplayer2;

/**
 * Has no windows or periods, unlike ExoPlayer's Timeline.
 */
public abstract class Timeline {
}
