// Stand-in for the media player library's HLS media source and its factory a_2.
package com.google.android.exoplayer2.g.c;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.j.n;

public class j extends com.google.android.exoplayer2.g.j {

    j(Uri uri, n dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static class a_2 {

        private final n dataSourceFactory;

        public a_2(n dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Allows chunkless preparation, which changes nothing where nothing is decoded. */
        public a_2 a(boolean allowChunklessPreparation) {
            return this;
        }

        /** The source for the URI; the stand-in player reports to its own listeners, not to the handler's. */
        public j a(Uri uri, Handler eventHandler, Object eventListener) {
            return new j(uri, dataSourceFactory);
        }
    }
}
