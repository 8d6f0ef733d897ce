/*
 * Ad listener that, once an ad is closed, calls loadAdRequest on the GlobalClass it was given.
 */
package com.talbevan.weddingrings;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final GlobalClass app;

    AdCloseListener(GlobalClass app) {
        this.app = app;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        app.loadAdRequest();
    }
}
