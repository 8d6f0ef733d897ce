/*
 * Application subclass that, at process start, builds one interstitial ad with a unit id from
 * string resources, attaches an AdCloseListener given this application, and requests its first ad.
 * loadAdRequest reuses the stored interstitialAd, so it works only after loadInterstitial has
 * assigned it.
 */
package com.talbevan.weddingrings;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GlobalClass extends Application {
    InterstitialAd interstitialAd;

    final void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdCloseListener(this));
        loadAdRequest();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadInterstitial();
    }
}
