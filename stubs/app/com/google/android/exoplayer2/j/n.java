// Stand-in for the media player library's default data source factory: it opens streams with this user agent.
package com.google.android.exoplayer2.j;

import android.content.Context;

public class n {

    public final String userAgent;

    public n(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
