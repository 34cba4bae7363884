// Stand-in for the media player library's utilities: getUserAgent builds a user agent.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {

    public static String getUserAgent(Context context, String applicationName) {
        // Appends the package name, where ExoPlayer puts the app's version name and its own
        // library tag.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + context.getPackageName();
    }
}
