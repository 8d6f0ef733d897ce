/*
 * Runnable that drives a pan fling on a TouchImageView. The constructor puts the view in FLING
 * state and starts a FlingScroller from the image matrix's current translation, bounded so the
 * image stays over the view. Each run() applies the movement made since the previous frame to the
 * matrix and reposts itself until the scroller finishes. cancelFling stops it from outside.
 */
package com.talbevan.weddingrings;

import android.graphics.Matrix;

/**
 * This class is used to animate the panning fling.
 */
class FlingAnimation implements Runnable {

    final TouchImageView view;
    FlingScroller scroller;
    int lastX;
    int lastY;

    /**
     * Sets the state to FLING, then starts the scroller from the matrix's translation entries.
     */
    FlingAnimation(TouchImageView view, int vX, int vY) {
        this.view = view;
        view.setState(TouchState.FLING);
        this.scroller = new FlingScroller(view, view.context);
        view.matrix.getValues(view.matrixValues);
        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        // If the image is wider than the view, the translation may range from viewWidth minus
        // imageWidth up to 0. For example, a view of 400 with an image of 1000 gives -600 to 0.
        // Otherwise min and max both equal startX, so the image does not move on that axis.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int)view.getImageWidth();
            maxX = 0;

        } else {
            maxX = startX;
            minX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int)view.getImageHeight();
            maxY = 0;

        } else {
            maxY = startY;
            minY = startY;
        }

        scroller.fling(startX, startY, vX, vY, minX, maxX, minY, maxY);
        // Records the start position so that run() can apply deltas instead of absolute positions.
        lastX = startX;
        lastY = startY;
    }

    public void cancelFling() {
        if (scroller != null) {
            // The next run() sees the finished scroller, clears it and stops reposting.
            view.setState(TouchState.NONE);
            scroller.forceFinished(true);
        }
    }

    public void run() {
        if (view.moveListener != null) {
            view.moveListener.onMove();
        }
        if (scroller.isFinished()) {
            scroller = null;
            return;
        }
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // postTranslate is relative, so only the change since the last frame is applied. For
            // example, currX 120 after a lastX of 100 translates by 20.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            view.postOnAnimationCompat(this);
        }
    }

}
