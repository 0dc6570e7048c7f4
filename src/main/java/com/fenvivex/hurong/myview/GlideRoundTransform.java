/*
 * Glide bitmap transformation that keeps the source size and redraws the image through a shader
 * inside a rounded rectangle, leaving the corners transparent; the corner radius is converted from
 * dp to pixels once in the constructor.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角：图片四个角裁成圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float mRadius;

    /**
     * @param radius 圆角半径 (dp)
     */
    public GlideRoundTransform(Context context, int radius) {
        super(context);
        mRadius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A pooled bitmap may be missing or may hold old pixels, so one is allocated when needed
        // and it is always cleared before drawing.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The pixel radius is part of the key, so different radii are cached separately.
        return getClass().getName() + mRadius;
    }
}
