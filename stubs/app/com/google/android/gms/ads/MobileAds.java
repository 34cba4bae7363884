// Stand-in for the AdMob SDK's MobileAds: no ad service here, initialize only takes its arguments.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
