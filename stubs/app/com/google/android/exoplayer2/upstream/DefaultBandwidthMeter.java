// Stand-in for the media player library's default bandwidth meter; nothing is measured.
package com.google.android.exoplayer2.upstream;

/**
 * Has no getBitrateEstimate, which ExoPlayer's meter offers.
 */
public class DefaultBandwidthMeter {
}
