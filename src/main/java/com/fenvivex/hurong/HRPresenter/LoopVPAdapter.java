/*
 * Base pager adapter that repeats its data list many times so a ViewPager seems to scroll without
 * end. Subclasses only turn one item into a View. The constructor schedules the jump to the middle
 * page once the adapter is attached.
 */
package com.fenvivex.hurong.HRPresenter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 循环 ViewPager 适配器: 两条以上数据时页数是数据条数的 LOOP_TIMES 倍, 第 position 页显示
 * datas.get(position % datas.size()), 所以两个方向都能一直滑下去 (页下标对条数取余就是数据下标)。
 * 设置为 ViewPager 的适配器后从中间一页开始 (取余为 0, 即第一条)。
 * autoPlay 留给调用者传入, 不自动翻页。
 * 子类用 getItemView 为一条数据建页面, 每次建页都新建 View。
 */
public abstract class LoopVPAdapter<T> extends PagerAdapter {
    /**
     * With 3 items this gives 600 pages and a start page of 3 * 100 = 300, leaving 300 pages of
     * room in each direction.
     */
    private static final int LOOP_TIMES = 200;

    protected Context mContext;
    protected ArrayList<T> mDatas;
    protected ViewPager mViewPager;

    public LoopVPAdapter(Context context, ArrayList<T> datas, boolean autoPlay, ViewPager viewPager) {
        this.mContext = context;
        this.mDatas = datas;
        this.mViewPager = viewPager;
        // 调用者构造完才 setAdapter, 所以跳到中间一页要等到下一轮消息
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // The jump is skipped if the caller set a different adapter, or if there are 0 or
                // 1 items, where there are no extra pages to jump into.
                if (mViewPager.getAdapter() == LoopVPAdapter.this && getCount() > 1) {
                    mViewPager.setCurrentItem(mDatas.size() * (LOOP_TIMES / 2), false);
                }
            }
        });
    }

    /**
     * 为一条数据建一页的 View
     */
    protected abstract View getItemView(T data);

    @Override
    public int getCount() {
        // An empty list gives 0 pages and a single item gives 1, so looping only starts at two
        // items.
        return mDatas.size() > 1 ? mDatas.size() * LOOP_TIMES : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 items, page 301 shows item 301 % 3 = 1.
        View view = getItemView(mDatas.get(position % mDatas.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
