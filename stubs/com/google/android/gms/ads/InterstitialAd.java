/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad ever loads:
 * isLoaded() is false, and the only callback made is a rewarded load's failure, so every
 * ad-gated path in the app goes on without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false, while the real one turns true after a successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
