package com.talbevan.weddingrings;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Toggles the banner's visibility by load result: onAdLoaded() shows it, and a failed load hides it.
 */
class AdVisibilityListener extends AdListener {

    final AdFragment fragment;
    final AdView adView;

    AdVisibilityListener(AdFragment fragment, AdView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE, so the empty banner takes no layout space.
        adView.setVisibility(View.GONE);
    }

}
