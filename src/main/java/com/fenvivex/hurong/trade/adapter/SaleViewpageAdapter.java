package com.fenvivex.hurong.trade.adapter;

import android.view.View;

import com.fenvivex.hurong.HRPresenter.MyPageAdapter;

import java.util.List;

/**
 * 出售页 ViewPager 适配器: 页面就是传入的 View 列表 (按引用保存, 可以之后再填)。
 */
public class SaleViewpageAdapter extends MyPageAdapter {

    public SaleViewpageAdapter(List<View> pageviews) {
        super(pageviews);
    }
}
