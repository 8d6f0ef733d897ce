package com.talbevan.weddingrings;

import android.app.Application;

public class GlobalClass extends Application {
    com.google.android.gms.ads.j interstitialAd;

    /**
     * Needs interstitialAd assigned first. If this is called before loadInterstitial, it throws
     * NullPointerException.
     */
    final void loadAdRequest() {
        com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.f().a();
        interstitialAd.a(adRequest);
    }

    public void loadInterstitial() {
        interstitialAd = new com.google.android.gms.ads.j(this);
        interstitialAd.a(getString(R.string.interstitial_id));
        interstitialAd.a(new AdCloseListener(this));
        loadAdRequest();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process start, before any activity is created.
        loadInterstitial();
    }
}
