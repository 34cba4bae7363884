// Stand-in for the media player library's adaptive track selection and its factory; nothing is selected.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory {

        /**
         * Ignores the bandwidth meter, which ExoPlayer's factory uses to adapt track choice to
         * measured bandwidth.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
