/*
 * Gallery fragment that shows one of four fixed lists of drawable ids in a ViewPager. onCreateView
 * reads the "category" argument that CategoryClickListener sets, picks the matching array and
 * wraps it in an ImagePagerAdapter. It then wires the forward and back buttons, whose listeners
 * step the pager through getRelativePage. Page changes go through a PageTransformer.
 */
package com.talbevan.weddingrings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DesignFragment extends Fragment {

    private ImagePagerAdapter adapter;
    /**
     * Static, so it holds the pager from whichever DesignFragment view was created last.
     * getRelativePage reads it, and the forward and back listeners reach it through
     * fragment.viewPager.
     */
    public static ViewPager viewPager;

    /**
     * Category 0 list of 77 ids: the 42 weddingring drawables followed by the 35 ring drawables. A
     * page's position in the pager is its index here.
     */
    private int[] ringImages = {R.drawable.weddingring1, R.drawable.weddingring2, R.drawable.weddingring3, R.drawable.weddingring4, R.drawable.weddingring5, R.drawable.weddingring6,
            R.drawable.weddingring7, R.drawable.weddingring8, R.drawable.weddingring9, R.drawable.weddingring10, R.drawable.weddingring11, R.drawable.weddingring12, R.drawable.weddingring13, R.drawable.weddingring14, R.drawable.weddingring15,
            R.drawable.weddingring16, R.drawable.weddingring17, R.drawable.weddingring18, R.drawable.weddingring19, R.drawable.weddingring20, R.drawable.weddingring21, R.drawable.weddingring22, R.drawable.weddingring23, R.drawable.weddingring24
            , R.drawable.weddingring25, R.drawable.weddingring26, R.drawable.weddingring27, R.drawable.weddingring28, R.drawable.weddingring29, R.drawable.weddingring30, R.drawable.weddingring31, R.drawable.weddingring32, R.drawable.weddingring33, R.drawable.weddingring34, R.drawable.weddingring35
            , R.drawable.weddingring36, R.drawable.weddingring37, R.drawable.weddingring38, R.drawable.weddingring39, R.drawable.weddingring40, R.drawable.weddingring41, R.drawable.weddingring42
            , R.drawable.ring1, R.drawable.ring2, R.drawable.ring3, R.drawable.ring4, R.drawable.ring5, R.drawable.ring6
            , R.drawable.ring7, R.drawable.ring8, R.drawable.ring9, R.drawable.ring10, R.drawable.ring11
            , R.drawable.ring12, R.drawable.ring13, R.drawable.ring14, R.drawable.ring15, R.drawable.ring16, R.drawable.ring17,
            R.drawable.ring18, R.drawable.ring19, R.drawable.ring20, R.drawable.ring21, R.drawable.ring22
            , R.drawable.ring23, R.drawable.ring24, R.drawable.ring25, R.drawable.ring26, R.drawable.ring27, R.drawable.ring28,
            R.drawable.ring29, R.drawable.ring30, R.drawable.ring31, R.drawable.ring32, R.drawable.ring33, R.drawable.ring34, R.drawable.ring35
    };

    /**
     * Category 1 list of 46 engagement drawable ids.
     */
    private int[] engagementImages = {R.drawable.engagement1, R.drawable.engagement2, R.drawable.engagement3, R.drawable.engagement4, R.drawable.engagement5
            , R.drawable.engagement6, R.drawable.engagement7, R.drawable.engagement8, R.drawable.engagement9, R.drawable.engagement10
            , R.drawable.engagement11, R.drawable.engagement12, R.drawable.engagement13, R.drawable.engagement14, R.drawable.engagement15
            , R.drawable.engagement16, R.drawable.engagement17, R.drawable.engagement18, R.drawable.engagement19, R.drawable.engagement20
            , R.drawable.engagement21, R.drawable.engagement22, R.drawable.engagement23, R.drawable.engagement24, R.drawable.engagement25
            , R.drawable.engagement26, R.drawable.engagement27, R.drawable.engagement28, R.drawable.engagement29, R.drawable.engagement30
            , R.drawable.engagement31, R.drawable.engagement32, R.drawable.engagement33, R.drawable.engagement34, R.drawable.engagement36
            , R.drawable.engagement37, R.drawable.engagement38, R.drawable.engagement39, R.drawable.engagement40, R.drawable.engagement41
            , R.drawable.engagement42, R.drawable.engagement43, R.drawable.engagement44, R.drawable.engagement45, R.drawable.engagement47
            , R.drawable.engagement48};

    /**
     * Category 2 list of 36 prince drawable ids.
     */
    private int[] princeImages = {R.drawable.prince1, R.drawable.prince2, R.drawable.prince3, R.drawable.prince4, R.drawable.prince5
            , R.drawable.prince6, R.drawable.prince7, R.drawable.prince8, R.drawable.prince9, R.drawable.prince10
            , R.drawable.prince11, R.drawable.prince12, R.drawable.prince13, R.drawable.prince14, R.drawable.prince15
            , R.drawable.prince16, R.drawable.prince17, R.drawable.prince18, R.drawable.prince19, R.drawable.prince20
            , R.drawable.prince21, R.drawable.prince22, R.drawable.prince23, R.drawable.prince24, R.drawable.prince25
            , R.drawable.prince26, R.drawable.prince27, R.drawable.prince28, R.drawable.prince29, R.drawable.prince30
            , R.drawable.prince31, R.drawable.prince32, R.drawable.prince33, R.drawable.prince34, R.drawable.prince35
            , R.drawable.prince36};

    /**
     * Category 3 list of 40 curved drawable ids.
     */
    private int[] curvedImages = {R.drawable.curved1, R.drawable.curved2, R.drawable.curved3, R.drawable.curved4, R.drawable.curved5
            , R.drawable.curved6, R.drawable.curved7, R.drawable.curved8, R.drawable.curved9, R.drawable.curved10
            , R.drawable.curved11, R.drawable.curved12, R.drawable.curved13, R.drawable.curved14, R.drawable.curved15
            , R.drawable.curved16, R.drawable.curved17, R.drawable.curved18, R.drawable.curved19, R.drawable.curved20
            , R.drawable.curved21, R.drawable.curved22, R.drawable.curved23, R.drawable.curved24, R.drawable.curved25
            , R.drawable.curved26, R.drawable.curved27, R.drawable.curved28, R.drawable.curved29, R.drawable.curved30
            , R.drawable.curved31, R.drawable.curved32, R.drawable.curved33, R.drawable.curved34, R.drawable.curved35
            , R.drawable.curved36, R.drawable.curved37, R.drawable.curved38, R.drawable.curved39, R.drawable.curved40};

    /**
     * Adds the offset to the current page without any bounds check. For example, on page 5 an
     * offset of -1 gives 4 and an offset of 1 gives 6. At either end the result falls outside the
     * list, and ViewPager.setCurrentItem clamps it to the first or last page.
     */
    int getRelativePage(int page) {
        return viewPager.getCurrentItem() + page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        ImageView forwardButn = (ImageView) rootView.findViewById(R.id.forward_btn);
        ImageView backButn = (ImageView) rootView.findViewById(R.id.backward_btn);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // Passing true reverses the drawing order, so pages are drawn from last to first while the
        // transformer animates them.
        viewPager.setPageTransformer(true, new PageTransformer());

        // A missing "category" key yields 0, which is the ring list. getArguments() must not be
        // null here, so this fragment has to be created with an argument Bundle, as
        // CategoryClickListener does.
        int category = getArguments().getInt("category", 0);

        // Categories 0 to 3 select the ring, engagement, prince and curved arrays, in that order.
        switch (category) {
            case 0:
                adapter = new ImagePagerAdapter(getActivity(), ringImages);
                break;
            case 1:
                adapter = new ImagePagerAdapter(getActivity(), engagementImages);
                break;
            case 2:
                adapter = new ImagePagerAdapter(getActivity(), princeImages);
                break;
            case 3:
                adapter = new ImagePagerAdapter(getActivity(), curvedImages);
                break;
        }

        viewPager.setAdapter(adapter);

        // Each listener gets this fragment and steps the pager by +1 or -1 from the current page.
        forwardButn.setOnClickListener(new ForwardClickListener(this));
        backButn.setOnClickListener(new BackwardClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
