/*
 * Click listener for the back button; it moves the design pager one page back, animated, through
 * getRelativePage(-1).
 */
package com.talbevan.weddingrings;

import android.view.View;

class BackwardClickListener implements View.OnClickListener {

    final DesignFragment fragment;

    BackwardClickListener(DesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.viewPager.setCurrentItem(fragment.getRelativePage(-1), true);

    }

}
