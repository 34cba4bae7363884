// Stand-in for the media player library's track selection array, which the stand-in player never reports.
package com.google.android.exoplayer2.trackselection;

/**
 * Holds no selections, unlike ExoPlayer's TrackSelectionArray.
 */
public final class TrackSelectionArray {
}
