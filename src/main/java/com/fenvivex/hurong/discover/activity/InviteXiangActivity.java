/*
 * Shows a simple invite-details screen with a header whose back button finishes it. Its click
 * method opens InviteResultActivity when the result row is the clicked view, and initData loads
 * nothing.
 */
package com.fenvivex.hurong.discover.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;

public class InviteXiangActivity extends BaseActivity {

    private HeadView Invitexiang_headview;
    private RelativeLayout Invitexiang_result_rl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitexiang;
    }

    @Override
    protected void initValues() {
        Invitexiang_headview = (HeadView) findViewById(R.id.Invitexiang_headview);
        Invitexiang_result_rl=(RelativeLayout)findViewById(R.id.Invitexiang_result_rl);
    }

    @Override
    protected void initListener() {
        Invitexiang_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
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
        switch (v.getId()){
            // Only the result row is handled; clicks from any other view id fall through with no
            // effect.
            case R.id.Invitexiang_result_rl:
                startActivity(new Intent(InviteXiangActivity.this,InviteResultActivity.class));
                break;
        }
    }

}
