/*
 * Shows a static help page for the no-network state. Pressing the header's back arrow closes it
 * and returns to the screen that opened it.
 */
package com.fenvivex.hurong.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.HeadView;

public class NoNetWorkJieJueActivity extends Activity {

    private HeadView nonet_jiejue_head;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.f_no_network_jiejue);

        nonet_jiejue_head= (HeadView) findViewById(R.id.nonet_jiejue_head);

        nonet_jiejue_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
    }
}
