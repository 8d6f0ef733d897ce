/*
 * Fragment that inflates the banner layout, attaches an AdVisibilityListener to its AdView and
 * starts one ad load with a default request, so the load result decides whether the banner shows.
 */
package com.talbevan.weddingrings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ads, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();


        // The listener is set before loadAd so that this request's loaded or failed callback
        // reaches it.
        mAdView.setAdListener(new AdVisibilityListener(this, mAdView));

        mAdView.loadAd(adRequest);

        return rootView;
    }
}
