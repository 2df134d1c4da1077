/*
 * Sets up the whole process: onCreate records the single instance, reads the categories feed
 * address into a static field, and starts loading one interstitial ad. Screens later show that ad
 * through requestNewInterstitial and ask for another with LoadAds. All network requests share one
 * Volley queue, built when the first request is added.
 */
package com.veltador.babyMaker;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application {
    /**
     * The categories feed's address, read from the categories_url setting.
     */
    public static String CategoriesImageJson;
    /**
     * Stored by the splash under "internet" and sent inside home's securedTag.
     */
    public static String checkcategories = "categories";
    /**
     * Null until onCreate runs, so getInstance returns null if called before the application is
     * created.
     */
    private static MyApplication mInstance;
    public InterstitialAd mInterstitialAd;
    private RequestQueue mRequestQueue;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        CategoriesImageJson = getString(R.string.categories_url);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // Loading starts at once so an ad may already be ready when a screen first asks to show
        // one.
        LoadAds();
    }

    /**
     * Shows the interstitial and returns true when one is loaded; otherwise returns false.
     */
    public boolean requestNewInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    /**
     * Asks for the next interstitial.
     */
    public void LoadAds() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * One Volley queue for the whole app.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        // Built lazily with the application context, so the queue is not tied to any activity's
        // lifetime.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(request);
    }
}
