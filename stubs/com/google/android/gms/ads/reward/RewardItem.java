/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad ever loads:
 * isLoaded() is false, and the only callback made is a rewarded load's failure, so every
 * ad-gated path in the app goes on without an ad.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
