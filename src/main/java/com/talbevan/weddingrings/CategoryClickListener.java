/*
 * Click listener shared by the four home-screen category tiles. It maps the clicked tile's id to a
 * category number from 0 to 3, passes that number in a Bundle to a new DesignFragment and swaps
 * the fragment into the container.
 */
package com.talbevan.weddingrings;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    CategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DesignFragment designFragment = new DesignFragment();
        Bundle args = new Bundle();
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();

        // An id outside the four cases leaves args without "category", and DesignFragment then
        // reads its default of 0.
        switch (v.getId()) {
            case R.id.layout1:
                args.putInt("category", 0);
                break;
            case R.id.layout2:
                args.putInt("category", 1);
                break;
            case R.id.layout3:
                args.putInt("category", 2);
                break;
            case R.id.layout4:
                args.putInt("category", 3);
                break;
        }

        designFragment.setArguments(args);
        // addToBackStack lets Back undo this replace and return to the home screen.
        transaction.replace(R.id.container, designFragment, "Designs")
                .addToBackStack(null)
                .commit();

    }

}
