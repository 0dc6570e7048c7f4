/*
 * Shows one message opened from the message centre: initValues reads the title, send time and
 * plain-text content from the intent extras under the keys messageTitle, messageSendTime and
 * messageContent and puts each into its TextView. These keys must match the ones
 * MyMsgCenterActivity puts into its Bundle. The header's back button only finishes the activity.
 */
package com.fenvivex.hurong.HRView.Index;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;

// 消息详情
public class MyMsgDetailActivity extends BaseActivity {
    private HeadView mHeadView;
    private Context mContext;
    private String mTitle;
    private String mSendTime;
    private String mContent;
    private TextView mTitleTextView;
    private TextView mSendTimeTextView;
    private TextView mContentTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.f_mymsg_details;
    }

    @Override
    protected void initValues() {
        mContext = this;
        mHeadView = (HeadView) findViewById(R.id.mymsg_detail_head);
        // 获取Message
        Bundle bundle = getIntent().getExtras();
        mTitle = bundle.getString("messageTitle");
        mSendTime = bundle.getString("messageSendTime");
        mContent = bundle.getString("messageContent");

        mTitleTextView = (TextView) findViewById(R.id.mymsg_detail_title);
        mSendTimeTextView = (TextView) findViewById(R.id.mymsg_detail_sendtime);
        mContentTextView = (TextView) findViewById(R.id.mymsg_detail_content);

        mTitleTextView.setText(mTitle);
        mSendTimeTextView.setText(mSendTime);
        mContentTextView.setText(mContent);
    }

    @Override
    protected void initListener() {
        mHeadView.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
}
