package com.talbevan.weddingrings;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchImageViewTest {

    /** Sends one gesture: the first point is the down, the last the up, each 10 ms apart. */
    static void gesture(TouchImageView picture, float... points) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            picture.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 5, action, points[i], points[i + 1], 0));
        }
    }

    static TouchImageView zoomedPicture() throws Exception {
        DesignFragmentTest.openCategory(R.id.layout1);
        TouchImageView picture = (TouchImageView) DesignFragment.viewPager.getChildAt(0);
        doubleTap(picture);
        return picture;
    }

    static void doubleTap(TouchImageView picture) {
        gesture(picture, 100, 100, 100, 100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        gesture(picture, 100, 100, 100, 100);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static float translationX(TouchImageView picture) {
        picture.matrix.getValues(picture.matrixValues);
        return picture.matrixValues[Matrix.MTRANS_X];
    }

    @Test
    public void doubleTapZoomsToTheMaximumAndBack() throws Exception {
        TouchImageView picture = zoomedPicture();
        assertEquals(TouchImageView.MAX_SCALE, picture.currentScale, 0.01f);
        assertEquals(TouchState.NONE, picture.state);

        doubleTap(picture);
        assertEquals(1f, picture.currentScale, 0.01f);
        assertEquals(picture.viewWidth, picture.getImageWidth(), 1f);
    }

    @Test
    public void flingMovesTheZoomedPictureAndKeepsItInView() throws Exception {
        TouchImageView picture = zoomedPicture();
        gesture(picture, 100, 100, 130, 100, 160, 100, 190, 100);
        float afterDrag = translationX(picture);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        float afterFling = translationX(picture);
        assertTrue(afterFling > afterDrag);
        assertTrue(afterFling <= 0 && afterFling >= picture.viewWidth - picture.getImageWidth());
    }

    @Test
    public void dragStopsAtTheEdgeAndThenLeavesTheSwipeToThePager() throws Exception {
        TouchImageView picture = zoomedPicture();
        assertTrue(picture.canScrollHorizontally(-1));

        gesture(picture, 100, 100, 600, 100, 1100, 100, 1100, 100);
        assertEquals(0f, translationX(picture), 0.01f);
        assertFalse(picture.canScrollHorizontally(-1));
        assertTrue(picture.canScrollHorizontally(1));
    }
}
