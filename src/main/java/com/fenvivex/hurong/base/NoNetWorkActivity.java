/*
 * Shows the no-network screen and closes it once connectivity is back. It closes either when it
 * resumes and the state is not NONE, or when its handler gets a message whose what is 500, which
 * the network receiver sends. The static instance field, set in onCreate, is how the receiver
 * reaches that handler. The help button opens the explanation screen, and the header's back arrow
 * closes this one.
 */
package com.fenvivex.hurong.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.utils.NetWorkUtils;

public class NoNetWorkActivity extends Activity {

    private HeadView nonet_head;
    private TextView nonet_jiejue_btn;
    private NetWorkUtils mNetWorkUtils;
    public static NoNetWorkActivity instance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.f_nonet_view);

        // Set before any message can arrive; the receiver checks it for null before using the
        // handler.
        instance = this;
        nonet_head = (HeadView) findViewById(R.id.nonet_head);
        nonet_jiejue_btn = (TextView) findViewById(R.id.nonet_jiejue_btn);

        nonet_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });


        nonet_jiejue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NoNetWorkActivity.this, NoNetWorkJieJueActivity.class));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the help screen with a working connection also
        // closes this screen.
        mNetWorkUtils = new NetWorkUtils(this);
        if (mNetWorkUtils.getConnectState() != NetWorkUtils.NetWorkState.NONE) {
            finish();
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 500 has an effect; any other message is ignored.
            switch (msg.what) {
                case 500:
                    finish();
                    break;
            }
        }
    };

}
