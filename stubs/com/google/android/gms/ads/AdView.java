/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad ever loads:
 * isLoaded() is false, and the only callback made is a rewarded load's failure, so every
 * ad-gated path in the app goes on without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that stays empty and takes no room. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always hidden, unlike the real AdView, which is visible and shows the banner it loads.
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
    }
}
