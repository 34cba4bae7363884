// Stand-in for the media player library's utilities: a(context, name) builds a user agent.
package com.google.android.exoplayer2.k;

import android.content.Context;
import android.os.Build;

public final class y {

    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + context.getPackageName();
    }
}
