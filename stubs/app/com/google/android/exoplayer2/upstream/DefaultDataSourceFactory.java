// Stand-in for the media player library's default data source factory: it opens streams with this user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {

    public final String userAgent;

    /**
     * Drops the context, which ExoPlayer uses to open asset, content and raw resource URIs besides
     * HTTP.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
