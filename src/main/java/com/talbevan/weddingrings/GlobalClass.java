package com.talbevan.weddingrings;

import android.app.Application;

public class GlobalClass extends Application {
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Needs interstitialAd assigned first. If this is called before loadInterstitial, it throws
     * NullPointerException.
     */
    final void loadAdRequest() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void loadInterstitial() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdCloseListener(this));
        loadAdRequest();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process start, before any activity is created.
        loadInterstitial();
    }
}
