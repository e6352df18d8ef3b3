/*
 * Colors a view's background with the muted color of a bitmap, computed asynchronously by Palette.
 */
package com.elneria.book.util;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

public class PaletteItemColorUtil {

    public static void setItemColor(final View v, Bitmap bitmap) {
        // The background changes when the callback runs, after generation finishes, not when
        // setItemColor returns.
        Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
            public void onGenerated(Palette palette) {
                int swatch = palette.getMutedColor(v.getResources().getColor(android.R.color.holo_red_dark));

                //将图片的柔和色设为背景色，取不到时用红色
                v.setBackgroundColor(swatch);
            }
        });

    }
}
