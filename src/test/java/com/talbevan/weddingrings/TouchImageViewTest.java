/*
 * Drives a TouchImageView from the first category with MotionEvents built by hand. gesture sends a
 * one-finger down, moves and up. pinch sends a two-finger spread at given spans, and doubleTap
 * sends two taps and advances the main looper's clock so the zoom animation finishes. The tests
 * read the view's package fields directly for scale, state and translation.
 */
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
            // Two numbers alone give only a down; four give a tap, a down then an up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // i steps by 2, so i × 5 gives 0, 10, 20 ms and so on; the shared down time ties all
            // the events into one gesture.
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
        // 100 ms between taps falls inside the double-tap window, so the second tap completes a
        // double tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        gesture(picture, 100, 100, 100, 100);
        // A second of frames lets the ZoomAnimation posted by the double tap run to its end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Two fingers, 10 ms a step, at each of the given distances apart; returns the scale then. */
    static float pinch(TouchImageView picture, float... spans) {
        long start = SystemClock.uptimeMillis();
        // The first finger goes down where the first span's left end will be, centred on x 160.
        picture.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 160 - spans[0] / 2, 150, 0));
        for (int i = 0; i < spans.length; i++) {
            // The second finger is pointer index 1, packed into the action's upper bits.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
            MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            for (int f = 0; f < 2; f++) {
                fingers[f].id = f;
                // The fingers sit evenly about x 160: a span of 200 puts them at 60 and 260.
                points[f].x = 160 + (f == 0 ? -spans[i] : spans[i]) / 2;
                points[f].y = 150;
            }
            // Two pointers, then meta state 0, button state 0, x and y precision 1, device 0, edge
            // flags 0, source 0 and flags 0.
            picture.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * (i + 1), action, 2, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // No up is sent, so the pinch is still open on return and the state stays ZOOM.
        return picture.currentScale;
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
        // At fit the picture's width matches the view's to within a pixel, so width is the axis
        // that limits this picture's fit.
        assertEquals(picture.viewWidth, picture.getImageWidth(), 1f);
    }

    @Test
    public void pinchZoomsBetweenOneAndTheMaximum() throws Exception {
        DesignFragmentTest.openCategory(R.id.layout1);
        TouchImageView picture = (TouchImageView) DesignFragment.viewPager.getChildAt(0);

        // The gesture starts at the second span, once the fingers have moved apart far enough.
        assertEquals(2f, pinch(picture, 200, 240, 480), 0.01f);
        assertEquals(TouchState.ZOOM, picture.state);
        // This starts from 2, left by the pinch above: 240 to 480 gives 4, which is clamped to 3,
        // and 960 keeps it there.
        assertEquals(TouchImageView.MAX_SCALE, pinch(picture, 200, 240, 480, 960), 0.01f);
        // From 3, 920 to 230 is a factor of 0.25, which gives 0.75, clamped up to 1.
        assertEquals(1f, pinch(picture, 960, 920, 230), 0.01f);
    }

    @Test
    public void flingMovesTheZoomedPictureAndKeepsItInView() throws Exception {
        TouchImageView picture = zoomedPicture();
        // 30 px every 10 ms is about 3000 px/s to the right, fast enough for the up to start a
        // fling.
        gesture(picture, 100, 100, 130, 100, 160, 100, 190, 100);
        float afterDrag = translationX(picture);

        // Two seconds of frames let the fling run out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        float afterFling = translationX(picture);
        assertTrue(afterFling > afterDrag);
        // Whatever the fling's distance, fixTranslation keeps the picture covering the view.
        assertTrue(afterFling <= 0 && afterFling >= picture.viewWidth - picture.getImageWidth());
    }

    @Test
    public void dragStopsAtTheEdgeAndThenLeavesTheSwipeToThePager() throws Exception {
        TouchImageView picture = zoomedPicture();
        // Zoomed about (100, 100), part of the picture lies left of the view.
        assertTrue(picture.canScrollHorizontally(-1));

        // A 1000 px drag right, far past the left edge; fixTranslation stops the translation at 0.
        gesture(picture, 100, 100, 600, 100, 1100, 100, 1100, 100);
        assertEquals(0f, translationX(picture), 0.01f);
        assertFalse(picture.canScrollHorizontally(-1));
        assertTrue(picture.canScrollHorizontally(1));
    }
}
