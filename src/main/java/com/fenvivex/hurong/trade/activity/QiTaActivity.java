/*
 * Fragment that fills a spinner with the MyProperty_SpinnerName string array, using a simple
 * dropdown item layout; it has no listeners or click handling.
 */
package com.fenvivex.hurong.trade.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;

public class QiTaActivity extends BaseFragment {

    private Spinner spinner=null;
    @Override
    protected int getLayoutId() {
        return R.layout.qita;
    }

    @Override
    protected void initValues() {
        // The spinner is looked up in the host activity's views, not in this fragment's layout, so
        // the activity must contain assets_sp.
        spinner = (Spinner) getActivity().findViewById(R.id.assets_sp);
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initData() {
        //用数组资源创建spinner的适配器
        ArrayAdapter<CharSequence> adapter= ArrayAdapter.createFromResource(getActivity(),
               R.array. MyProperty_SpinnerName, R.layout.support_simple_spinner_dropdown_item);
        //把适配器设置给我们的spinner表格控件（具体表格中的全部数据，需要自己定义样式）
        spinner.setAdapter(adapter);
    }

    @Override
    public void click(View v) {

    }
}
