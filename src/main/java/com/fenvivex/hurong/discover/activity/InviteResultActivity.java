/*
 * Static page whose only behaviour is a titled header; its back button closes the page, while
 * initData and click do nothing.
 */
package com.fenvivex.hurong.discover.activity;

import android.view.View;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;

/**
 * Invite result page opened from the result row of InviteXiangActivity, which passes no extras.
 * Like that page it is static: the header of activity_invite_result; initData loads nothing.
 */
public class InviteResultActivity extends BaseActivity {

    private HeadView Inviteresult_headview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_result;
    }

    @Override
    protected void initValues() {
        // initListener dereferences this field, so it depends on initValues having run first.
        Inviteresult_headview = (HeadView) findViewById(R.id.Inviteresult_headview);
        Inviteresult_headview.setMidtxt("邀请结果");
        // The empty right text leaves the header's operator slot blank, and its click handler
        // below does nothing.
        Inviteresult_headview.setRigtxt("");
    }

    @Override
    protected void initListener() {
        Inviteresult_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // Only finishes this activity, returning to whatever was below it on the back
                // stack.
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void click(View v) {

    }
}
