// A working replacement of the cropview library's CropView: shows a picture (from a Uri) under a
// fixed crop frame of the asked aspect; the picture is moved with one finger and zoomed with two,
// and getOutput() cuts the part inside the frame out of the picture.
package com.oginotihiro.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CropView extends View {

    // the picture is loaded at most this many pixels on its longer side
    private static final int MAX_SIDE = 2048;

    private Uri source;
    private int aspectX = 1, aspectY = 1;
    private Bitmap bitmap;
    // maps the picture onto the view; the frame is in view coordinates
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                matrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    public CropView of(Uri uri) {
        source = uri;
        return this;
    }

    public CropView withAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public CropView asSquare() {
        return withAspect(1, 1);
    }

    /**
     * Loads the picture of of(uri) and puts it, filling the frame, in the middle.
     */
    public void initialize(Context context) {
        bitmap = load(context, source);
        layoutFrame();
        invalidate();
    }

    /**
     * The part of the picture inside the frame, at the picture's resolution; null without a picture.
     */
    public synchronized Bitmap getOutput() {
        if (bitmap == null) {
            return null;
        }
        RectF r = new RectF();
        if (frame.isEmpty()) {
            // never laid out: the middle of the picture in the asked aspect
            float s = Math.min(bitmap.getWidth() / (float) aspectX, bitmap.getHeight() / (float) aspectY);
            float w = aspectX * s, h = aspectY * s;
            r.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                    (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        } else {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            inverse.mapRect(r, frame);
        }
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        int right = Math.min(bitmap.getWidth(), Math.round(r.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(r.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    private static Bitmap load(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap b = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return b;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /** The frame: the largest rect of the aspect inside the view, less a margin; the picture covers it. */
    private synchronized void layoutFrame() {
        frame.setEmpty();
        matrix.reset();
        int w = getWidth(), h = getHeight();
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        float margin = 16 * getResources().getDisplayMetrics().density;
        float s = Math.min((w - 2 * margin) / aspectX, (h - 2 * margin) / aspectY);
        float fw = aspectX * s, fh = aspectY * s;
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        float scale = Math.max(fw / bitmap.getWidth(), fh / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                frame.centerY() - bitmap.getHeight() * scale / 2);
    }

    /** Keeps the picture at least as big as the frame and covering it. */
    private synchronized void keepFrameCovered() {
        RectF pic = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(pic);
        float grow = Math.max(frame.width() / pic.width(), frame.height() / pic.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            pic.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(pic);
        }
        float dx = 0, dy = 0;
        if (pic.left > frame.left) dx = frame.left - pic.left;
        if (pic.right < frame.right) dx = frame.right - pic.right;
        if (pic.top > frame.top) dy = frame.top - pic.top;
        if (pic.bottom < frame.bottom) dy = frame.bottom - pic.bottom;
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    synchronized (this) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        keepFrameCovered();
                    }
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays goes on from where it is
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        synchronized (this) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        // shade outside the frame, then the frame itself
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
