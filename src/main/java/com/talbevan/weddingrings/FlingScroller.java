/*
 * Used by FlingAnimation: fling() starts the motion within the given bounds, and each frame calls
 * computeScrollOffset and reads getCurrX and getCurrY. The motion stops once isFinished returns
 * true, which forceFinished can also cause.
 */
package com.talbevan.weddingrings;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Wraps a Scroller before API 9 and an OverScroller from API 9 on.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingScroller {

    final TouchImageView imageView;
    /**
     * Set only in the constructor. Exactly one of scroller and overScroller is created, and this
     * flag selects it in every method below.
     */
    boolean usesLegacyScroller;
    Scroller scroller;
    OverScroller overScroller;

    public FlingScroller(TouchImageView imageView, Context context) {
        this.imageView = imageView;
        // The choice depends on the running platform version and is made once, so the same
        // instance never switches implementations.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            usesLegacyScroller = true;
            scroller = new Scroller(context);
        } else {
            usesLegacyScroller = false;
            overScroller = new OverScroller(context);
        }
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (usesLegacyScroller) {
            // Both classes take start, velocity, then the min and max for each axis, and they keep
            // the position within those bounds.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    public void forceFinished(boolean finished) {
        if (usesLegacyScroller) {
            scroller.forceFinished(finished);
        } else {
            overScroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {
        return usesLegacyScroller ? scroller.isFinished() : overScroller.isFinished();
    }

    public boolean computeScrollOffset() {
        return usesLegacyScroller ? scroller.computeScrollOffset() : overScroller.computeScrollOffset();
    }

    public int getCurrX() {
        return usesLegacyScroller ? scroller.getCurrX() : overScroller.getCurrX();
    }

    public int getCurrY() {
        return usesLegacyScroller ? scroller.getCurrY() : overScroller.getCurrY();
    }

}
