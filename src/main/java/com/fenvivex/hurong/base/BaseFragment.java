/*
 * Fragment counterpart of BaseActivity. A subclass supplies a layout id and three hooks, and the
 * base class drives them from the fragment lifecycle.
 */
package com.fenvivex.hurong.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有 Fragment 的基类：onCreateView 加载 getLayoutId() 的布局；
 * onActivityCreated 时布局已经放进 Activity 的界面里（子类通过 getActivity().findViewById 取控件），
 * 再依次调用 initValues()、initListener()、initData()。
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first, then the hooks in the same order as BaseActivity.
        super.onActivityCreated(savedInstanceState);
        initValues();
        initListener();
        initData();
    }

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件和变量
     */
    protected abstract void initValues();

    /**
     * 设置监听
     */
    protected abstract void initListener();

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 点击事件，需要的 Fragment 重写
     */
    public void click(View v) {
    }
}
