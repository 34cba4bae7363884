// Stand-in for the media player library's Player: the playback states and the listener the app implements.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.g.r;
import com.google.android.exoplayer2.i.g;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    interface EventListener {

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onTracksChanged(r trackGroups, g trackSelections);

        /** Loading started or stopped. */
        void a(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        /** The repeat mode changed. */
        void b(int repeatMode);

        /** Shuffling was turned on or off. */
        void b(boolean shuffleModeEnabled);

        void onPlayerError(ExoPlaybackException error);

        /** The position jumped, for the given reason. */
        void a(int reason);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onSeekProcessed();
    }
}
