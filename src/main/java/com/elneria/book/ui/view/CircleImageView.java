/*
 * Draws its bitmap as a circle, center-cropped to fill it, with an optional ring in the border
 * color. Border width and color come from XML attributes, and both the image and the ring are
 * drawn again on each onDraw. A drawable that isn't a bitmap, or a view that hasn't been measured
 * yet, falls back to the normal ImageView drawing.
 */
package com.elneria.book.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elneria.book.R;

/**
 * 圆形头像：把图片画成圆形，外面加一圈边框
 */
public class CircleImageView extends ImageView {
    private int borderColor;
    private int borderWidth;
    /**
     * The two paints are created once and used again on every draw. Only the shader, color and
     * width change between draws.
     */
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // With no attribute set, the ring is white and 0 px wide, so no ring is drawn.
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    public void setCircleImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // An instanceof test on a null drawable gives false, so a view with no image also goes
        // through the normal drawing.
        if (!(drawable instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 100x80 view gives a center of (50,40) and a radius
        // of 40.
        float radius = Math.min(cx, cy);
        // 图片缩放到铺满整个圆
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scaling by the shorter bitmap side lets the image cover the whole circle. A 200x100
        // bitmap in that view gives a scale of 80/100 = 0.8, which makes it 160x80.
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centers the scaled bitmap on the view. In the example, x = 50 - 80 = -30 and y = 40 - 40
        // = 0, so the extra width is cut off equally on both sides.
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);
        // The image stops at radius minus borderWidth, leaving a band of that width for the ring.
        canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centered on its path, so a radius of radius - borderWidth/2 makes the
            // ring fill exactly the band from radius - borderWidth out to radius.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
