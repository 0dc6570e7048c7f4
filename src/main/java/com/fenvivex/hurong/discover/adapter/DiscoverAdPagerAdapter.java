/*
 * Each page is a prebuilt view taken from the list. instantiateItem attaches the view at a
 * position to the container and returns the view itself as the page key, and destroyItem detaches
 * it again. Click handling is set up anew each time a page is attached.
 */
package com.fenvivex.hurong.discover.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页广告 ViewPager 适配器。页面由 setData 给出, 点击某一页时把它的下标交给 DiscoverAdPageClickListener。
 */
public class DiscoverAdPagerAdapter extends PagerAdapter {
    /**
     * Starts empty so getCount returns 0 before setData is called; passing null to setData would
     * make getCount throw.
     */
    private List<View> mViews = new ArrayList<>();
    private DiscoverAdPageClickListener mClickListener;

    public interface DiscoverAdPageClickListener {
        void click(int postion);
    }

    public void SetOnPageCilckListener(DiscoverAdPageClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * 保存传入的列表本身, 不刷新; 调用者随后调用 notifyDataSetChanged。
     */
    public void setData(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works only because instantiateItem returns the view itself as the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mViews.get(position);
        // Set again on every attach; position is final, so a click reports the slot the view was
        // attached for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the pages are attached still
                // receives clicks.
                if (mClickListener != null) {
                    mClickListener.click(position);
                }
            }
        });
        // A view can have only one parent, so each list entry must be a separate view that is not
        // attached elsewhere; otherwise addView throws IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
