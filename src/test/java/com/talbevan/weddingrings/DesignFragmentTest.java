/*
 * Opens each ring category from the home screen and checks the pager that shows it. openCategory,
 * shared with the other tests, launches the app, clicks a tile and drains the main looper. The
 * pager is reached through the static DesignFragment.viewPager after the category opens.
 */
package com.talbevan.weddingrings;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignFragmentTest {

    static MainActivity openCategory(int tile) throws Exception {
        MainActivity activity = Start.launch();
        activity.findViewById(tile).performClick();
        // Fragment transactions commit on the main looper; without idle the category fragment and
        // its pager would not be attached yet.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachTileOpensItsPictures() throws Exception {
        // Each row holds a tile id, the number of pictures in that category and the drawable of
        // its first page.
        int[][] tiles = {{R.id.layout1, 77, R.drawable.weddingring1}, {R.id.layout2, 46, R.drawable.engagement1},
                {R.id.layout3, 36, R.drawable.prince1}, {R.id.layout4, 40, R.drawable.curved1}};
        for (int[] tile : tiles) {
            MainActivity activity = openCategory(tile[0]);
            ViewPager pager = DesignFragment.viewPager;

            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Designs") instanceof DesignFragment);
            // One entry: the category was added on top of home through the back stack, which is
            // what lets back return to home.
            assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
            assertEquals(tile[1], pager.getAdapter().getCount());
            // The pager starts at position 0, so its first child is the first page.
            ImageView firstPage = (ImageView) pager.getChildAt(0);
            assertEquals(tile[2], shadowOf(firstPage.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void buttonsStepOnePageAndStopAtEitherEnd() throws Exception {
        MainActivity activity = openCategory(R.id.layout4);
        ViewPager pager = DesignFragment.viewPager;
        View forward = activity.findViewById(R.id.forward_btn);
        View backward = activity.findViewById(R.id.backward_btn);
        // The transformer shows the current page and fades its neighbour out.
        assertEquals(1f, pager.getChildAt(0).getAlpha(), 0.01f);
        assertEquals(0f, pager.getChildAt(1).getAlpha(), 0.01f);

        // Each button click moves one page.
        forward.performClick();
        assertEquals(1, pager.getCurrentItem());
        backward.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Backward at page 0 leaves the pager there.
        backward.performClick();
        assertEquals(0, pager.getCurrentItem());

        // layout4 has 40 pictures, so 39 is the last page and forward must not pass it.
        pager.setCurrentItem(39, false);
        forward.performClick();
        assertEquals(39, pager.getCurrentItem());
    }
}
