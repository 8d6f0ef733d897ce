/*
 * Runnable that animates a TouchImageView to a target scale over 500 ms. Each frame it scales to
 * the eased progress, moves the focus point in a straight line toward the view centre, corrects
 * the translation and applies the matrix. It reposts itself until progress reaches 1, then sets
 * the state back to NONE.
 */
package com.talbevan.weddingrings;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * This class can be used to zoom to a specified scale.
 */
class ZoomAnimation implements Runnable {

    final TouchImageView view;
    private long startTime;
    private float startScale;
    private float targetScale;
    private float focusX;
    private float focusY;
    private boolean focusFixed;
    private PointF startPoint;
    private PointF endPoint;
    private AccelerateDecelerateInterpolator interpolator;

    ZoomAnimation(TouchImageView view, float targetScale, float focusX, float focusY, boolean focusFixed) {
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();
        view.setState(TouchState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startScale = view.currentScale;
        this.targetScale = targetScale;
        this.focusFixed = focusFixed;
        // The focus is kept in bitmap coordinates so it names the same image point as the scale
        // changes. startPoint is where that point sits on screen now, and endPoint is the view
        // centre.
        PointF targetPoint = view.touchToBitmapPoint(focusX, focusY, false);
        this.focusX = targetPoint.x;
        this.focusY = targetPoint.y;
        this.startPoint = view.bitmapToTouchPoint(this.focusX, this.focusY);
        this.endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    private float getInterpolatedTime() {
        float elapsed = System.currentTimeMillis() - startTime;
        // the zoom animation lasts 500 ms
        float t = Math.min(1f, elapsed / 500f);
        // Eases the clamped progress. For example, 250 ms gives 0.5, which the
        // accelerate-decelerate curve maps to 0.5, while 125 ms gives 0.25, which maps to about
        // 0.15.
        return interpolator.getInterpolation(t);
    }

    private void translateTowardCenter(float t) {
        float tx = startPoint.x + ((endPoint.x - startPoint.x)*t);
        float ty = startPoint.y + ((endPoint.y - startPoint.y)*t);
        PointF after = view.bitmapToTouchPoint(this.focusX, this.focusY);
        // Translates by the gap between where the focus point should be at t and where scaling
        // actually left it.
        view.matrix.postTranslate(tx-after.x, ty-after.y);
    }

    private double computeScale(float t) {
        double scale = startScale + t*(targetScale-startScale);
        // scaleImage takes a factor relative to the current scale, so the absolute scale for t is
        // divided by currentScale. For example, start 1, target 3 and t 0.5 give 2, and with
        // currentScale 1.5 the factor is about 1.33.
        return scale/view.currentScale;
    }

    public void run() {
        float t = getInterpolatedTime();
        double deltaScale = computeScale(t);
        view.scaleImage(deltaScale, this.focusX, this.focusY, this.focusFixed);
        translateTowardCenter(t);
        // The order matters: the image is scaled, then pulled toward the centre, and
        // fixScaleTranslation corrects the result before the matrix is shown.
        view.fixScaleTranslation();
        view.setImageMatrix(view.matrix);
        if (view.moveListener != null) {
            view.moveListener.onMove();
        }
        if (t < 1f) {
            view.postOnAnimationCompat(this);
        } else {
            view.setState(TouchState.NONE);
        }
    }

}
