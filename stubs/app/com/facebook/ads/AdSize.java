// Stand-in for the Facebook Audience Network's AdSize: c is the 50dp banner.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize c = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
