/*
 * Adds nothing to MyPageAdapter and only forwards the page view list to its constructor.
 */
package com.fenvivex.hurong.invest.adapter;

import android.view.View;

import com.fenvivex.hurong.HRPresenter.MyPageAdapter;

import java.util.List;

/**
 * 出借页 ViewPager 适配器: 页面就是传入的 View 列表 (按引用保存, 可以之后再填)。
 */
public class InvestViewpageAdapter extends MyPageAdapter {

    public InvestViewpageAdapter(List<View> pageviews) {
        super(pageviews);
    }
}
