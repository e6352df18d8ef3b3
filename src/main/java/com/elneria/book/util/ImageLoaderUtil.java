/*
 * Wraps the Universal Image Loader singleton. It has one check for whether setup has happened, one
 * setup with the default configuration, and one display call that loads a URL into an ImageView.
 * Setup must run before any image is loaded.
 */
package com.elneria.book.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 对Universal Image Loader的简单封装
 */
public class ImageLoaderUtil {
    /**
     * One option set is shared by every load, and it caches images both in memory and on disk.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * 图片加载器是否还没有初始化
     */
    public static boolean isFirst() {
        // Returns true until init has been called once, so callers can use it to run setup only
        // one time.
        return !ImageLoader.getInstance().isInited();
    }

    public static void init(Context context) {
        // The application context is used so the loader, which lives for the whole process, keeps
        // no activity alive.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }

    public static void loadImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
