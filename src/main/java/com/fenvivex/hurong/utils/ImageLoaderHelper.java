/*
 * Wraps the Universal Image Loader so that images are shown with one shared set of display
 * options. The first getInstance call builds the options and takes the library's ImageLoader.
 * loadImage then trims the URL and hands it to that loader.
 */
package com.fenvivex.hurong.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ImageLoaderHelper:调用此工具类即可简单的完成图片的加载
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper imageLoaderHelper;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Milliseconds the loader waits before it starts each load.
     */
    public static final int IMG_LOAD_DELAY = 200;

    /**
     * Creates the shared instance lazily on first call. Later calls return that same object.
     */
    public static ImageLoaderHelper getInstance() {
        if (imageLoaderHelper == null) {
            imageLoaderHelper = new ImageLoaderHelper();
        }
        return imageLoaderHelper;
    }


    /**
     * init Loader
     */
    public ImageLoaderHelper() {
        init();
    }


    private void init() {
        // Images are cached in memory and on disk, and decoded as RGB_565 at 2 bytes per pixel: a
        // 100 by 100 image takes 20,000 bytes rather than 40,000 at 4 bytes.
        this.options = new DisplayImageOptions.Builder()
                .delayBeforeLoading(IMG_LOAD_DELAY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * load Image
     *
     * @param url       : image url
     * @param imageView : view
     */
    public void loadImage(String url, ImageView imageView) {
        // Strips surrounding whitespace so padded URLs still resolve. A null url throws
        // NullPointerException here.
        url = url.trim();
        this.imageLoader.displayImage(url, imageView, options);
    }


}
