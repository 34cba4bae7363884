// Stand-in for the media player library's default track selector; nothing is selected.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    /**
     * Ignores the factory, which ExoPlayer uses to build adaptive selections.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
