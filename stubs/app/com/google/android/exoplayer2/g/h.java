// Stand-in for the media player library's extractor media source (single files) and its factory c.
package com.google.android.exoplayer2.g;

import android.net.Uri;

import com.google.android.exoplayer2.j.n;

public class h extends j {

    h(Uri uri, n dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static class c {

        private final n dataSourceFactory;

        public c(n dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** The source for the URI. */
        public h a(Uri uri) {
            return new h(uri, dataSourceFactory);
        }
    }
}
