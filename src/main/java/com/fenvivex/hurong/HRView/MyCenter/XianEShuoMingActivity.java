/*
 * Displays one bank's payment limits. initValues takes the BankInfo passed under the "BANKINFO"
 * intent extra and binds the views, initData fills the logo, bank name, per-transaction and
 * per-day limits and remark from that object, and initListener wires the back button and the
 * customer-service line. initData reads bankInfo and the views set in initValues, so it works only
 * after initValues has run. Analytics page sessions are opened in onResume and closed in onPause.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class XianEShuoMingActivity extends BaseActivity {
    private Context mContext;
    private BankInfo bankInfo;
    private HeadView xiane_shuoming_head;
    private ImageView item_bankicon;
    private TextView item_bankname;
    private TextView item_bankmsg;
    private TextView xiane_shuoming_des;
    private TextView call_kefu;

    @Override
    protected int getLayoutId() {
        return R.layout.f_xiane_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initValues() {
        mContext = this;
        // getExtras() is read with no null check, so the screen must be started with a BANKINFO
        // extra; every later use of bankInfo depends on it.
        bankInfo = (BankInfo) getIntent().getExtras().getSerializable("BANKINFO");
        xiane_shuoming_head = (HeadView) findViewById(R.id.xiane_shuoming_head);
        item_bankicon = (ImageView) findViewById(R.id.item_bankicon);
        item_bankname = (TextView) findViewById(R.id.item_bankname);
        item_bankmsg = (TextView) findViewById(R.id.item_bankmsg);
        xiane_shuoming_des = (TextView) findViewById(R.id.xiane_shuoming_des);
        call_kefu = (TextView) findViewById(R.id.call_kefu);

        // The support number comes from stored config under KEFU_PHONE and falls back to an empty
        // string, which leaves only the prefix text shown.
        String Tel = ToolUtils.ReadConfigStringData(mContext, Constants.KEFU_PHONE, "");
        call_kefu.setText("如需帮助请联系客服，" + Tel);
    }

    @Override
    protected void initListener() {
        xiane_shuoming_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        call_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.CallKefu(mContext, "");
            }
        });
    }

    @Override
    protected void initData() {
        // Only the image request is skipped once the activity is finishing; the text fields below
        // are filled either way.
        if (!XianEShuoMingActivity.this.isFinishing()) {
            // A SimpleTarget receives the decoded drawable and sets it on item_bankicon itself, so
            // the icon appears only after Glide's asynchronous load completes.
            Glide.with(mContext).load(bankInfo.getLogoimg()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource,
                                            GlideAnimation<? super GlideDrawable>
                                                    glideAnimation) {
                    item_bankicon.setImageDrawable(resource);
                }
            });
        }
        item_bankname.setText(bankInfo.getBank_name());
        // The 元 unit character is stripped from numToWan's result so both limits read as bare
        // amounts inside the combined sentence.
        String maxtimes = ToolUtils.numToWan(bankInfo.getMaxTimesMoney()).replace("元", "");
        String maxday = ToolUtils.numToWan(bankInfo.getMaxDayMoney()).replace("元", "");
        item_bankmsg.setText("单笔限额" + maxtimes + ",单日限额" + maxday);
        xiane_shuoming_des.setText(bankInfo.getMoneyRemark());
    }
}
