/*
 * Feeds a ViewPager an effectively endless carousel of three fixed images. Each page is a new
 * center-cropped ImageView that is added to the container when it is built and removed when the
 * pager drops it.
 */
package com.elneria.book.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elneria.book.R;

/**
 * 社区页顶部的无限轮播，第n页显示第n % 3张图片
 */
public class ViewCommuPageAdapter extends PagerAdapter {
    Context context;
    int[] images = {R.drawable.commu_1, R.drawable.commu2, R.drawable.commu3};

    public ViewCommuPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The huge count lets the pager scroll forward almost without end, while the modulo in
        // instantiateItem keeps cycling through the three images.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, position 7 gives 7 % 3 = 1, so the second drawable is shown.
        iv.setImageResource(images[position % images.length]);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
