// Stand-in for the media player library's track group array, which the stand-in player never reports.
package com.google.android.exoplayer2.source;

/**
 * Holds no track groups, unlike ExoPlayer's TrackGroupArray.
 */
public final class TrackGroupArray {
}
