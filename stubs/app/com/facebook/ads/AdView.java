// Stand-in for the Facebook Audience Network's AdView: a plain blue frame of the banner's height; a() loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void a() {
        setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(66, 103, 178));
    }
}
