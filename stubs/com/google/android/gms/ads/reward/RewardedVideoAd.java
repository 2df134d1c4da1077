/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad ever loads:
 * isLoaded() is false, and the only callback made is a rewarded load's failure, so every
 * ad-gated path in the app goes on without an ad.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);
}
