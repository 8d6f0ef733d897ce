/*
 * Home screen fragment that inflates four category tiles and gives each one the same
 * CategoryClickListener. That listener tells the tiles apart by view id and opens the matching
 * design gallery.
 */
package com.talbevan.weddingrings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class HomeFragment extends Fragment {

    private RelativeLayout firstLayout;
    private RelativeLayout secondLayout;
    private RelativeLayout thirdLayout;
    private RelativeLayout fourthLayout;

    /**
     * A single instance serves all four tiles. It keeps this fragment so that it can reach the
     * FragmentManager when a tile is clicked.
     */
    private View.OnClickListener categoryClickListener = new CategoryClickListener(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        firstLayout = (RelativeLayout) rootView.findViewById(R.id.layout1);
        secondLayout = (RelativeLayout) rootView.findViewById(R.id.layout2);
        thirdLayout = (RelativeLayout) rootView.findViewById(R.id.layout3);
        fourthLayout = (RelativeLayout) rootView.findViewById(R.id.layout4);

        // The tile ids set here (layout1 to layout4) are the ones CategoryClickListener maps to
        // categories 0 to 3.
        firstLayout.setOnClickListener(categoryClickListener);
        secondLayout.setOnClickListener(categoryClickListener);
        thirdLayout.setOnClickListener(categoryClickListener);
        fourthLayout.setOnClickListener(categoryClickListener);

        return rootView;
    }
}
