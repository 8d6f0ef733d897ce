/*
 * Checks MainActivity under Robolectric: the home screen at launch, and back leaving a category
 * and then finishing the activity. It also checks share, which writes the current picture as a
 * JPEG under Designs on external storage and starts a chooser around an ACTION_SEND of that file.
 * The failure case blocks the folder with a plain file, and the last case shares before any
 * category has opened.
 */
package com.talbevan.weddingrings;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startShowsToolbarTilesAndBanner() throws Exception {
        MainActivity activity = Start.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();

        assertTrue(activity.getApplication() instanceof GlobalClass);
        // The toolbar is expected to carry no title text.
        assertNull(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertTrue(fragments.findFragmentById(R.id.container) instanceof HomeFragment);
        for (int tile : new int[] {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4}) {
            assertTrue(activity.findViewById(tile).isShown());
        }
        assertTrue(fragments.findFragmentById(R.id.ad_container2) instanceof AdFragment);
    }

    @Test
    public void backPopsTheCategoryThenFinishes() throws Exception {
        MainActivity activity = DesignFragmentTest.openCategory(R.id.layout2);

        // The first back pops the category's back stack entry; idle lets the pop finish before
        // home is checked.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.layout1).isShown());
        assertFalse(activity.isFinishing());

        // With the back stack empty, back finishes the activity, and finish sets isFinishing at
        // once, so no idle is needed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareWritesTheCurrentDesignAndOffersIt() throws Exception {
        MainActivity activity = DesignFragmentTest.openCategory(R.id.layout1);
        // The third picture, position 2, which share is expected to record in selectedPosition.
        DesignFragment.viewPager.setCurrentItem(2);

        activity.findViewById(R.id.action_share).performClick();

        File file = new File(Environment.getExternalStorageDirectory(), "Designs/shared_design.jpeg");
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // Every JPEG file opens with 0xFF 0xD8, so this checks the format without decoding the
        // picture.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(2, MainActivity.selectedPosition);
        // Robolectric records started activities instead of running them; the chooser must be the
        // next one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream must be a file URI for the same file that was written.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithNoFolderToWriteToSaysSoAndSendsNothing() throws Exception {
        MainActivity activity = DesignFragmentTest.openCategory(R.id.layout1);
        // A plain file where the Designs folder should be: the picture cannot be written.
        new File(Environment.getExternalStorageDirectory(), "Designs").createNewFile();

        activity.findViewById(R.id.action_share).performClick();

        assertEquals("Sharing Problem", ShadowToast.getTextOfLatestToast());
        // No activity started means nothing was offered to share.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareAtHomeBeforeAnyCategorySendsNothing() throws Exception {
        // Clears the static field first, so share sees no pager even if an earlier test left one
        // there.
        DesignFragment.viewPager = null;
        MainActivity activity = Start.launch();

        activity.findViewById(R.id.action_share).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
