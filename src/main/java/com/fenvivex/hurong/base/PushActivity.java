/*
 * Passes a launch request on to the JavaScript interface and finishes at once. It parses the
 * "code" extra as an int and calls onAndroid with it, adding the "params" extra only when that
 * extra is non-empty.
 */
package com.fenvivex.hurong.base;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;

public class PushActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.f_push_activity;
    }

    @Override
    protected void initValues() {
        String code=getIntent().getStringExtra("code");
        String arg=getIntent().getStringExtra("params");
        HuRongJavaScriptInterface huRongJavaScriptInterface = new HuRongJavaScriptInterface(this);
        if (arg == null || arg.equals("")) {
            // A missing or non-numeric code throws NumberFormatException here, before finish is
            // reached.
            huRongJavaScriptInterface.onAndroid(Integer.parseInt(code));
        } else {
            huRongJavaScriptInterface.onAndroid(Integer.parseInt(code), arg);
        }
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
