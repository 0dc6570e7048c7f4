/*
 * Adds nothing to MyPageAdapter: the constructor passes the page list straight to the superclass,
 * which does all the paging.
 */
package com.fenvivex.hurong.personal.adapter;

import android.view.View;

import com.fenvivex.hurong.HRPresenter.MyPageAdapter;

import java.util.List;

/**
 * 个人中心 ViewPager 适配器: 页面就是传入的 View 列表 (按引用保存, 可以之后再填)。
 */
public class PersonalViewpageAdapter extends MyPageAdapter {

    public PersonalViewpageAdapter(List<View> pageviews) {
        super(pageviews);
    }
}
