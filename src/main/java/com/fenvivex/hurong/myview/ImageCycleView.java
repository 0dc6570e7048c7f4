/*
 * Banner carousel built in code: a ViewPager fills the frame and a row of dots sits at the bottom
 * centre. Either setImageResources overload fills two parallel lists of image and click URLs, then
 * rebuilds the dots and the adapter; page changes move the highlighted dot. startImageCycle posts
 * a repeating task on this view that advances one page every three seconds, and detaching from the
 * window cancels it. Image loading and clicks go through an optional ImageCycleViewListener, with
 * a plain Glide load as fallback.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.ADInfo;
import com.fenvivex.hurong.bean.IndexBannerInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告图片轮播：ViewPager 显示图片，底部圆点指示当前页，startImageCycle() 后每隔几秒自动翻到下一张
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns, also used before the first turn.
     */
    private static final long CYCLE_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mDotGroup;
    // 图片地址和点击后打开的链接，下标一一对应
    private final List<String> mImageUrls = new ArrayList<String>();
    private final List<String> mClickUrls = new ArrayList<String>();
    private ImageCycleViewListener mListener;

    /**
     * Advances one page and reposts itself; the modulo wraps from the last page to the first, so
     * with 3 images page 2 goes to page 0. With one or no image it neither moves nor reposts, so
     * cycling stops until startImageCycle is called again.
     */
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size(), true);
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotGroup = new LinearLayout(context);
        mDotGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotLp.bottomMargin = ToolUtils.dipToPx(context, 8);
        addView(mDotGroup, dotLp);
        // Keeps the dots in step with the page whether it changed by a swipe or by the cycle task.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /**
     * 首页轮播：图片由本控件加载，点击时把链接交给 onImageClick(String)
     */
    public void setImageResources(ArrayList<IndexBannerInfo> infos) {
        // The previous lists are replaced, not appended to; the listener is left as it was, so
        // clicks only reach a listener registered through setOnImageClick or the other overload.
        mImageUrls.clear();
        mClickUrls.clear();
        for (IndexBannerInfo info : infos) {
            mImageUrls.add(info.getCPic());
            // A missing click URL stays null; any other value is passed through String.valueOf.
            mClickUrls.add(info.getCUrl() == null ? null : String.valueOf(info.getCUrl()));
        }
        initPager();
    }

    /**
     * 旧版首页轮播：图片由监听者的 displayImage 加载
     */
    public void setImageResources(List<ADInfo> infos, ImageCycleViewListener listener) {
        // Setting the listener here also switches image loading to its displayImage for pages
        // created from now on.
        mListener = listener;
        mImageUrls.clear();
        mClickUrls.clear();
        for (ADInfo info : infos) {
            mImageUrls.add(info.getCPic());
            mClickUrls.add(info.getCUrl());
        }
        initPager();
    }

    public void setOnImageClick(ImageCycleViewListener listener) {
        mListener = listener;
    }

    /**
     * 开始自动轮播
     */
    public void startImageCycle() {
        // Removing first ensures repeated calls never leave two copies of the task posted, which
        // would turn pages twice as often.
        removeCallbacks(mCycleTask);
        postDelayed(mCycleTask, CYCLE_DELAY);
    }

    private void initPager() {
        // Old dots are dropped before new ones are added, so the dot count matches the image
        // count, or is zero for a single image.
        mDotGroup.removeAllViews();
        int size = ToolUtils.dipToPx(getContext(), 8);
        int margin = ToolUtils.dipToPx(getContext(), 3);
        // 只有一张图时不显示圆点
        if (mImageUrls.size() > 1) {
            for (int i = 0; i < mImageUrls.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = margin;
                lp.rightMargin = margin;
                mDotGroup.addView(dot, lp);
            }
        }
        // A fresh adapter makes the pager recreate every page from the new lists; showDot(0) then
        // marks the first dot and does nothing when there are no dots.
        mViewPager.setAdapter(new CyclePagerAdapter());
        showDot(0);
    }

    /**
     * Sets every dot's drawable, focused for the given page and normal for the rest; every child
     * of the dot row is expected to be an ImageView.
     */
    private void showDot(int position) {
        for (int i = 0; i < mDotGroup.getChildCount(); i++) {
            ((ImageView) mDotGroup.getChildAt(i)).setImageResource(i == position ? R.mipmap.dot_focused : R.mipmap.dot_normal);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting task so it does not keep turning pages for a view that is no
        // longer shown.
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is a new full-size ImageView added to the pager container and returned as its
         * own key, which is what isViewFromObject compares against.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The listener's displayImage is used when one is set; by default that method also
            // loads through Glide.
            if (mListener != null) {
                mListener.displayImage(mImageUrls.get(position), imageView);
            } else {
                loadInto(mImageUrls.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing without a listener; with one, both onImageClick overloads
                    // run, first with the page index and view, then with the click URL, which may
                    // be null.
                    if (mListener != null) {
                        mListener.onImageClick(position, imageView);
                        mListener.onImageClick(mClickUrls.get(position));
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view so the container only holds the pages the pager keeps alive.
            container.removeView((View) object);
        }
    }

    /**
     * 轮播监听：按需重写
     */
    public static abstract class ImageCycleViewListener {

        /**
         * 加载一张图片，默认用 Glide
         */
        public void displayImage(String imageURL, ImageView imageView) {
            loadInto(imageURL, imageView);
        }

        /**
         * 点击图片：第几张和图片控件
         */
        public void onImageClick(int position, View imageView) {
        }

        /**
         * 点击图片：图片的链接
         */
        public void onImageClick(String imageurl) {
        }
    }

    /**
     * 用 Glide 加载图片到 imageView（与项目其他地方一样用 SimpleTarget，按原图大小加载）
     */
    private static void loadInto(String url, final ImageView imageView) {
        // The anonymous target keeps a reference to the ImageView and sets the drawable on it once
        // loading finishes.
        Glide.with(imageView.getContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageView.setImageDrawable(resource);
            }
        });
    }
}
