/*
 * Supplies a ViewPager's pages from an array of drawable ids. getCount gives the array length, and
 * instantiateItem builds a zoomable TouchImageView for a position and adds it to the pager's
 * container. destroyItem removes that same view when the pager drops the page.
 */
package com.talbevan.weddingrings;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per drawable id, in array order, each a TouchImageView so the picture can be zoomed.
 */
class ImagePagerAdapter extends PagerAdapter {

    final Context context;
    final int[] images;

    ImagePagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's key object is the view itself (see instantiateItem), so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(context);
        imageView.setImageResource(images[position]);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Returning the view makes it the object that destroyItem later casts back to a View and
        // removes.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
