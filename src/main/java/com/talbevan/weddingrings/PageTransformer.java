/*
 * Sets each page's alpha from its offset to the pager's centre.
 */
package com.talbevan.weddingrings;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades each page out as it moves away from the centre: position 0 is opaque, -1 and 1 are clear.
 */
class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // A page half way out, at position -0.5, gets alpha 0.5; past ±1 the max keeps alpha at 0
        // rather than negative.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
