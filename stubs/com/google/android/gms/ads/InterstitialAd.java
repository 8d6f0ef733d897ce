/*
 * Stand-in for Google Mobile Ads' InterstitialAd: no ad service is here, so each load ends in no
 * fill and nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports no fill at once, and the unit id is ignored; the real one fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
