// Stand-in for the AdMob SDK's AdSize: g is the smart banner, as tall as the device's banner row.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize g = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
