/*
 * Shows the review state of a bank-card unbind request and offers the next step. initData asks
 * UnBindBankApplyStatePresenter for the state of the bank id from the intent, and loadStatus draws
 * it: "0" is pending, "1" approved and "2" rejected with the remark. One action button serves both
 * end states, and its click handler branches on the label that loadStatus set, either asking the
 * presenter to unbind or reopening the apply form.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.UnBindBankApplyStatePresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IUnBindBankApplyStateView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 解绑申请详情
 */
public class UnBindBankApplyStateActivity extends BaseActivity implements IUnBindBankApplyStateView {

    private UnBindBankApplyStatePresenter unBindBankApplyStatePresenter;
    private Context mContext;
    private HeadView shenhe_state_head;
    private ImageView shenhe_state_iv;
    private TextView shenhe_state_txt, shenhe_state_des1, shenhe_state_des2, shenhe_state_btn;
    private Myloading myloading;
    /**
     * Read from the "BANKID" extra; used for the state query, for the unbind call and for
     * reopening the apply form.
     */
    private String bankId;
    /**
     * Original extras, passed to the login redirect so this screen can reopen for the same card.
     */
    private Bundle b;

    @Override
    protected int getLayoutId() {
        return R.layout.f_jiebang_shenhe;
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
        mContext = UnBindBankApplyStateActivity.this;
        myloading = new Myloading(mContext);
        b = this.getIntent().getExtras();
        bankId = this.getIntent().getExtras().getString("BANKID");
        unBindBankApplyStatePresenter = new UnBindBankApplyStatePresenter(mContext, this);
        shenhe_state_head = (HeadView) findViewById(R.id.shenhe_state_head);
        shenhe_state_iv = (ImageView) findViewById(R.id.shenhe_state_iv);
        shenhe_state_txt = (TextView) findViewById(R.id.shenhe_state_txt);
        shenhe_state_des1 = (TextView) findViewById(R.id.shenhe_state_des1);
        shenhe_state_des2 = (TextView) findViewById(R.id.shenhe_state_des2);
        shenhe_state_btn = (TextView) findViewById(R.id.shenhe_state_btn);
    }

    @Override
    protected void initListener() {
        shenhe_state_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        shenhe_state_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends on the button text, so the labels written in loadStatus must
                // match these strings exactly; any other text does nothing.
                if (shenhe_state_btn.getText().equals("立即解绑")) {
                    unBindBankApplyStatePresenter.UnBindBankDo(bankId);
                } else if (shenhe_state_btn.getText().equals("重新申请")) {
                    Intent intent = new Intent(mContext, UnBindBankApplyActivity.class);
                    Bundle b = new Bundle();
                    b.putString("BANKID", bankId);
                    intent.putExtras(b);
                    startActivity(intent);
                    // The apply form is started fresh and this screen closes, so after a new
                    // submission the form opens a new state screen.
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The state is loaded once when the screen starts; the view changes only when the
        // presenter calls loadStatus.
        unBindBankApplyStatePresenter.loadApplyState(bankId);
    }

    @Override
    public void loadStatus(String status, String remark) {
        // Any status other than "0", "1" or "2" leaves the layout as inflated.
        if (status.equals("0")) {
            // 正在申请中
            shenhe_state_des1.setText("申请结果将会以短信的方式通知您，请耐心等待！");
            shenhe_state_des2.setVisibility(View.VISIBLE);
            shenhe_state_txt.setText("审核中");
            shenhe_state_iv.setImageResource(R.mipmap.f_shenheing);
            shenhe_state_des2.setText("审核时间：周一至周五上午10:00，下午2:00，周六日与法定节假日顺延；");
            // The button is hidden while pending, so the user has no action until the review ends.
            shenhe_state_btn.setVisibility(View.GONE);
        } else if (status.equals("1")) {
            // 申请通过

            shenhe_state_des1.setText("您的解绑申请已经通过，请至银行页面进行解绑");
            shenhe_state_des2.setVisibility(View.GONE);
            shenhe_state_txt.setText("审核成功");
            shenhe_state_iv.setImageResource(R.mipmap.f_shenghe_suc);
            shenhe_state_btn.setVisibility(View.VISIBLE);
            shenhe_state_btn.setText("立即解绑");
        } else if (status.equals("2")) {
            // 审核未通过[显示备注、重新申请]

            shenhe_state_des1.setText(remark);
            shenhe_state_des2.setVisibility(View.VISIBLE);
            shenhe_state_iv.setImageResource(R.mipmap.f_shenhe_fail);
            shenhe_state_btn.setVisibility(View.VISIBLE);
            shenhe_state_txt.setText("审核不通过");
            shenhe_state_des2.setText("审核时间：周一至周五上午10:00，下午2:00，周六日与法定节假日顺延；");
            shenhe_state_btn.setText("重新申请");
        }
    }

    @Override
    public void showloading() {
        if (!this.isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideloading() {
        myloading.dismiss();
    }

    @Override
    public void UnbindGoTo(String formData) {
        // formData is handed to ToolUtils.goToXWCG and this screen closes, so returning does not
        // show the old state.
        ToolUtils.goToXWCG(mContext, formData);
        finish();
    }

    @Override
    public void gotoLogin() {
        // canGoBack is always false here, unlike the apply screen, which passes the presenter's
        // value through.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.UnBindBankApplyStateActivity", b, false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

}
