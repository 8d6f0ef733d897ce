/*
 * Checks the app's ad wiring against the stub ad classes, in which every load fails with no fill.
 * The first test intercepts the InterstitialAd that GlobalClass.onCreate builds and fires its
 * listener's close. The second test launches the app and checks the banner's visibility before and
 * after a load is reported.
 */
package com.talbevan.weddingrings;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialLoadsAtStartAndAgainAfterEachClose() {
        GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
        // Inside the try, every InterstitialAd constructed is a Mockito mock, so no stub load
        // runs. Interception ends when the try closes.
        try (MockedConstruction<InterstitialAd> ads = mockConstruction(InterstitialAd.class)) {
            // Called again by hand so that construction happens inside the mocking scope;
            // Robolectric ran onCreate once before the test.
            app.onCreate();

            InterstitialAd ad = ads.constructed().get(0);
            verify(ad).setAdUnitId(app.getString(R.string.interstitial_id));
            verify(ad).loadAd(any(AdRequest.class));
            ArgumentCaptor<AdListener> listener = ArgumentCaptor.forClass(AdListener.class);
            verify(ad).setAdListener(listener.capture());
            // A closed interstitial must trigger a fresh load, hence two loadAd calls in all.
            listener.getValue().onAdClosed();
            verify(ad, times(2)).loadAd(any(AdRequest.class));
        }
    }

    @Test
    public void bannerIsGoneWithoutAnAdAndShownWhenOneLoads() throws Exception {
        MainActivity activity = Start.launch();
        AdView banner = (AdView) activity.findViewById(R.id.adView);
        // Each stub load ends in no fill, so the banner is expected to start hidden.
        assertEquals(View.GONE, banner.getVisibility());

        AdFragment fragment = (AdFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ad_container2);
        // Calls the listener directly, since no stub load ever reports a loaded ad.
        new AdVisibilityListener(fragment, banner).onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
