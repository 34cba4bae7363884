// Stand-in for the media player library's HLS media source and its factory.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class HlsMediaSource extends MediaSource {

    HlsMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static class Factory {

        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Changes nothing where nothing is decoded. */
        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            return this;
        }

        /** The source for the URI; the stand-in player reports to its own listeners, not to the handler's. */
        public HlsMediaSource createMediaSource(Uri uri, Handler eventHandler, Object eventListener) {
            // No playlist is fetched or parsed; ExoPlayer's HLS source would load the master and
            // media playlists.
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }
}
