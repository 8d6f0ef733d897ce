/*
 * Turns touch input into changes of one shared Matrix that maps the bitmap into the view.
 * onTouchEvent pans the picture itself on a one-finger drag, then passes every event to a
 * ScaleGestureDetector (pinch zoom through scaleImage and fixScaleTranslation) and a
 * GestureDetector, which posts a ZoomAnimation on a double tap and a FlingAnimation on a fling.
 * After each event the matrix is handed to setImageMatrix and the move listener is told.
 * onSizeChanged sets the fit scale that currentScale is measured against, so it must run, with a
 * drawable set, before any gesture; until then viewWidth and viewHeight are 0.
 */
package com.talbevan.weddingrings;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed and panned: pinch zoom, double-tap zoom, drag and
 * fling. At scale 1 the whole picture fits the view; currentScale stays between 1 and MAX_SCALE.
 */
public class TouchImageView extends ImageView {

    /**
     * Relative to the fit scale, not to the bitmap: 3 means three times the size at which the
     * picture just fits the view.
     */
    static final float MAX_SCALE = 3f;

    /**
     * Told each time the picture moves or changes scale.
     */
    interface OnMoveListener {
        void onMove();
    }

    final Context context;
    /**
     * The one bitmap-to-view transform; every gesture edits it in place, and it is passed to
     * setImageMatrix after each touch event and each size change.
     */
    final Matrix matrix = new Matrix();
    /**
     * Scratch array that getImageWidth and getImageHeight refill; callers read the translation
     * from it right after, so nothing that changes the matrix may come in between.
     */
    final float[] matrixValues = new float[9];
    /**
     * Kept in step with the matrix by scaleImage; the matrix's own scale is this times the fit
     * scale from onSizeChanged.
     */
    float currentScale = 1f;
    int viewWidth;
    int viewHeight;
    /**
     * Called after every touch event, whether or not the picture actually moved.
     */
    OnMoveListener moveListener;
    TouchState state = TouchState.NONE;
    /**
     * Pointer position at the previous drag event, so each move pans by the difference only.
     */
    private final PointF last = new PointF();
    /**
     * The latest fling, kept so the next finger down can stop it.
     */
    private FlingAnimation fling;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        this.context = context;
        // With MATRIX the ImageView draws through the matrix given to setImageMatrix; other scale
        // types would ignore it.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Leaving DRAG stops onTouchEvent from panning while two fingers are down.
                setState(TouchState.ZOOM);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is the ratio since the previous scale event, so it is
                // multiplied onto currentScale: at 2, a factor of 1.2 gives 2.4.
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
                // Recentres an axis that the zoom-out made smaller than the view, and closes any
                // edge gap it opened.
                fixScaleTranslation();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // NONE rather than DRAG, so a finger still down after the pinch does not pan until
                // it is lifted and put down again.
                setState(TouchState.NONE);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above fit, even 1.5, goes back to 1; only at fit does the tap zoom in
                // to MAX_SCALE.
                float targetScale = currentScale > 1f ? 1f : MAX_SCALE;
                postOnAnimationCompat(new ZoomAnimation(TouchImageView.this, targetScale, e.getX(), e.getY(), false));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // GestureDetector gives the velocity in pixels per second; the casts drop the
                // fraction.
                fling = new FlingAnimation(TouchImageView.this, (int) velocityX, (int) velocityY);
                postOnAnimationCompat(fling);
                return true;
            }
        });
    }

    void setState(TouchState state) {
        this.state = state;
    }

    float getImageWidth() {
        matrix.getValues(matrixValues);
        // Bitmap width times the matrix's x scale: a 400 px bitmap at fit scale 0.8 and
        // currentScale 3 shows 400 × 2.4 = 960 px wide.
        return getDrawable().getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X];
    }

    float getImageHeight() {
        matrix.getValues(matrixValues);
        return getDrawable().getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y];
    }

    /**
     * Scale 1: the whole picture fits the view, centred.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The smaller ratio makes the whole picture fit: a 640×480 bitmap in a 320×480 view gives
        // min(0.5, 1.0) = 0.5, so the picture shows at 320×240.
        float fitScale = Math.min((float) w / getDrawable().getIntrinsicWidth(), (float) h / getDrawable().getIntrinsicHeight());
        // setScale also clears any translation, so the earlier pan and zoom are lost on a resize,
        // which is why currentScale goes back to 1.
        matrix.setScale(fitScale, fitScale);
        currentScale = 1f;
        // Centres the short axis: in the example above, transY becomes (480 − 240) / 2 = 120.
        fixScaleTranslation();
        setImageMatrix(matrix);
    }

    /**
     * The first action of a gesture is handled here before the detectors see it, so that a double
     * tap or a fling that they start sets the state last.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a picture that is still gliding from the last fling.
                if (fling != null) {
                    fling.cancelFling();
                }
                last.set(x, y);
                setState(TouchState.DRAG);
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == TouchState.DRAG) {
                    // An axis on which the whole picture shows stays put.
                    matrix.postTranslate(getImageWidth() > viewWidth ? x - last.x : 0,
                            getImageHeight() > viewHeight ? y - last.y : 0);
                    fixTranslation();
                    last.set(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag is ended here; a pinch is ended by onScaleEnd, which the scale
                // detector calls.
                if (state == TouchState.DRAG) {
                    setState(TouchState.NONE);
                }
                break;
        }
        // Both detectors see every event, the down included, so they can tell a double tap or a
        // fling from a plain drag.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        setImageMatrix(matrix);
        if (moveListener != null) {
            moveListener.onMove();
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * While the picture is zoomed in, the pager takes no horizontal drag until its edge is reached.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // getImageWidth leaves the matrix's current values in matrixValues.
        float imageWidth = getImageWidth();
        float transX = matrixValues[Matrix.MTRANS_X];
        // Rounding keeps a fraction of a pixel from blocking the pager at the edge. With a 960 px
        // picture in a 320 px view at transX −640, left is true, and right gives −640 + 960 = 320,
        // not more than 320, so it is false and the pager may take the swipe.
        return direction < 0 ? Math.round(transX) < 0 : Math.round(transX + imageWidth) > viewWidth;
    }

    /**
     * Scales by deltaScale, as far as currentScale stays between 1 and MAX_SCALE, about the view
     * point (focusX, focusY) when focusFixed, else about the view's centre.
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean focusFixed) {
        // The factor is worked out from the clamped target, so the matrix and currentScale agree.
        // From 2.8, a delta of 1.2 would give 3.36, which is clamped to 3, so the matrix scales by
        // 3 / 2.8.
        float targetScale = Math.max(1f, Math.min(MAX_SCALE, (float) (currentScale * deltaScale)));
        float factor = targetScale / currentScale;
        currentScale = targetScale;
        // The pivot point keeps its place on screen while the picture grows or shrinks around it.
        matrix.postScale(factor, factor, focusFixed ? focusX : viewWidth / 2f, focusFixed ? focusY : viewHeight / 2f);
    }

    /**
     * Keeps the picture in view: no gap at either edge of an axis where it is larger than the
     * view, and wholly inside where it is smaller.
     */
    void fixTranslation() {
        float imageWidth = getImageWidth();
        // getImageHeight leaves the matrix's current values in matrixValues.
        float imageHeight = getImageHeight();
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        // Moves by the difference between the clamped translation and the present one, so an
        // in-range translation gives a zero move.
        matrix.postTranslate(clamp(transX, viewWidth - imageWidth) - transX, clamp(transY, viewHeight - imageHeight) - transY);
    }

    /**
     * Keeps trans between 0 and room, whichever of the two is smaller.
     */
    private static float clamp(float trans, float room) {
        // room is the view size minus the picture size. A 960 px picture in a 320 px view gives
        // room −640, so 50 becomes 0 and −700 becomes −640. A 200 px picture in that view gives
        // room 120, so −10 becomes 0 and 150 becomes 120.
        return Math.max(Math.min(0, room), Math.min(Math.max(0, room), trans));
    }

    /**
     * After a change of scale: centres the picture on each axis where it is smaller than the view,
     * then keeps it in view.
     */
    void fixScaleTranslation() {
        float imageWidth = getImageWidth();
        float imageHeight = getImageHeight();
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        // On a smaller axis this sets the translation to half the spare room; a larger axis is
        // left for fixTranslation to clamp.
        matrix.postTranslate(imageWidth < viewWidth ? (viewWidth - imageWidth) / 2 - transX : 0,
                imageHeight < viewHeight ? (viewHeight - imageHeight) / 2 - transY : 0);
        fixTranslation();
    }

    /**
     * Where the bitmap point (x, y) shows in the view.
     */
    PointF bitmapToTouchPoint(float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * The bitmap point under the view point (x, y); with clipToBitmap, kept within the bitmap.
     */
    PointF touchToBitmapPoint(float x, float y, boolean clipToBitmap) {
        Matrix inverse = new Matrix();
        // The inverse maps view pixels back to bitmap pixels; a new Matrix is built on every call.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        if (clipToBitmap) {
            // A touch left of the picture gives x 0, and one right of it gives the intrinsic
            // width.
            point[0] = Math.max(0, Math.min(getDrawable().getIntrinsicWidth(), point[0]));
            point[1] = Math.max(0, Math.min(getDrawable().getIntrinsicHeight(), point[1]));
        }
        return new PointF(point[0], point[1]);
    }

    /**
     * Runs r on the next animation frame.
     */
    void postOnAnimationCompat(Runnable r) {
        ViewCompat.postOnAnimation(this, r);
    }
}
