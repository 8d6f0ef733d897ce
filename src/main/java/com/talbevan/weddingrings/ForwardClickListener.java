/*
 * Click listener for the forward button; it moves the design pager one page ahead, animated,
 * through getRelativePage(1).
 */
package com.talbevan.weddingrings;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final DesignFragment fragment;

    ForwardClickListener(DesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(fragment.getRelativePage(1), true);
    }
}
