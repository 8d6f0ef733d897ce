/*
 * Stand-in for Google Mobile Ads' AdListener: no ad service is here. Only the callbacks that the
 * app overrides, each empty.
 */
package com.google.android.gms.ads;

/**
 * Lacks the real AdListener's other callbacks, such as onAdOpened and onAdClicked.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
