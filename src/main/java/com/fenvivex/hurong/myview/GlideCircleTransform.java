/*
 * Glide bitmap transformation that turns a loaded image into a square bitmap holding a circular
 * crop of its centre, optionally ringed by a coloured border. The constructor converts the border
 * width from dp to pixels once, transform builds the output, and getId gives Glide a key that
 * differs for each border setting.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆形裁剪：取图片中间的正方形裁成圆形，外面加一圈边框
 */
public class GlideCircleTransform extends BitmapTransformation {

    private final float mBorderWidth;
    private final int mBorderColor;

    /**
     * @param borderWidth 边框宽度 (dp)
     * @param borderColor 边框颜色
     */
    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        // Pixels are dp times screen density, so 2 dp at density 3 gives 6 px.
        mBorderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // The output side is the shorter source side; the pool may hand back no bitmap, hence the
        // fallback allocation.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // A reused pooled bitmap may still hold old pixels, so it is cleared to transparent before
        // drawing.
        result.eraseColor(0);
        // 图片居中放进正方形
        Matrix matrix = new Matrix();
        // The negative offset on the longer side moves its middle into the square: a 200x100
        // source gives size 100 and a shift of (-50, 0).
        matrix.setTranslate((size - toTransform.getWidth()) / 2f, (size - toTransform.getHeight()) / 2f);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mBorderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(mBorderWidth);
            borderPaint.setColor(mBorderColor);
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole border inside the bitmap.
            canvas.drawCircle(r, r, r - mBorderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Border width and colour are part of the key, so results with different borders are
        // cached separately.
        return getClass().getName() + mBorderWidth + "_" + mBorderColor;
    }
}
