package com.fenvivex.hurong.trade.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 出售页 ViewPager 适配器: 页面就是传入的 View 列表 (按引用保存, 可以之后再填)。
 */
public class SaleViewpageAdapter extends PagerAdapter {
    private List<View> mPageviews;

    public SaleViewpageAdapter(List<View> pageviews) {
        this.mPageviews = pageviews;
    }

    @Override
    public int getCount() {
        return mPageviews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mPageviews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
