/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad ever loads:
 * isLoaded() is false and no callback is ever made, so every ad-gated path in the app goes on
 * without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            @Override
            public void loadAd(String adUnitId, AdRequest request) {
            }

            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void show() {
            }

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            }
        };
    }
}
