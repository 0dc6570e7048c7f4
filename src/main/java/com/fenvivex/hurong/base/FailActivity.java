/*
 * Shows the failure screen after an operation. The header's back arrow closes it; one button
 * returns to MainActivity, and the other dials the customer-service number.
 */
package com.fenvivex.hurong.base;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

public class FailActivity extends BaseActivity {
    private HeadView fail_title;
    private TextView fail_rebuy, fail_callkefu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fali;
    }

    @Override
    protected void initValues() {
        fail_rebuy = (TextView) findViewById(R.id.fail_rebuy);
        fail_callkefu = (TextView) findViewById(R.id.fail_callkefu);
        fail_title = (HeadView) findViewById(R.id.fail_title);
    }

    @Override
    protected void initListener() {
        // Only the back action is handled; the header's operator action does nothing here.
        fail_title.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
        switch (v.getId()) {
            case R.id.fail_rebuy:
                startActivity(new Intent(FailActivity.this, MainActivity.class));
                // Besides starting MainActivity, this posts message 5008 to the handler of
                // MainActivity's static instance. It needs that instance to exist when the button
                // is pressed.
                MainActivity.instance.handler.sendEmptyMessage(5008);
                finish();
                break;
            case R.id.fail_callkefu:
                // Dials the fixed number held in Constants.KEFU_TEL.
                ToolUtils.CallKefu(this, Constants.KEFU_TEL);
                break;
            default:
                break;
        }
    }
}
