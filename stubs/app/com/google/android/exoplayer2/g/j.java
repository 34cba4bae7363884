// Stand-in for the media player library's media source: the stream's URI and the factory that opens it.
package com.google.android.exoplayer2.g;

import android.net.Uri;

import com.google.android.exoplayer2.j.n;

public class j {

    public final Uri uri;
    public final n dataSourceFactory;

    protected j(Uri uri, n dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
