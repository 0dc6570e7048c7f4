/*
 * Shows a password management menu with rows for the login password, the 随手 password and a
 * transaction password. initData asks the presenter for the user's XWCG status. The presenter
 * answers by calling ShowJiaoyiPwd or HideJiaoyiPwd, which show or hide the transaction row
 * together with its label row. Taps on the login and 随手 rows open their screens directly. A tap on
 * the transaction row is handed to the presenter instead. Loading, login redirect and messages
 * come back through the view interface callbacks.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvivex.hurong.HRPresenter.MyCenter.PwdManagerPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IPwdManagerView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class PwdManagerActivity extends BaseActivity implements IPwdManagerView, View.OnClickListener {
    PwdManagerPresenter pwdManagerPresenter;
    private Context mContext;
    private HeadView pwdmanager_head;
    /**
     * A label row that is always shown or hidden together with the transaction password row it
     * heads.
     */
    private RelativeLayout pwdmanager_jiaoyi_lab_rl;
    private RelativeLayout pwdmanager_jiaoyipwd;
    private RelativeLayout pwdmanager_login;
    private RelativeLayout pwdmanager_sspwd;//随手密码设置
    private Myloading myloading;

    @Override
    protected int getLayoutId() {
        return R.layout.f_mannger_pwd;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        pwdmanager_head = (HeadView) findViewById(R.id.pwdmanager_head);
        // The presenter gets this activity as its view, so its status result reaches ShowJiaoyiPwd
        // or HideJiaoyiPwd.
        pwdManagerPresenter = new PwdManagerPresenter(mContext, this);
        pwdmanager_login = (RelativeLayout) findViewById(R.id.pwdmanager_login);
        pwdmanager_sspwd = (RelativeLayout) findViewById(R.id.pwdmanager_sspwd);
        pwdmanager_jiaoyipwd = (RelativeLayout) findViewById(R.id.pwdmanager_jiaoyipwd);
        pwdmanager_jiaoyi_lab_rl = (RelativeLayout) findViewById(R.id.pwdmanager_jiaoyi_lab_rl);
    }

    @Override
    protected void initListener() {
        pwdmanager_login.setOnClickListener(this);
        pwdmanager_sspwd.setOnClickListener(this);
        pwdmanager_jiaoyipwd.setOnClickListener(this);
        pwdmanager_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
        // The transaction row keeps its layout visibility until the presenter reports this status.
        pwdManagerPresenter.getUserXWCGStatus();
    }

    @Override
    public void ShowJiaoyiPwd() {
        // Both rows change together, so the label never appears without its row or the row without
        // its label.
        pwdmanager_jiaoyipwd.setVisibility(View.VISIBLE);
        pwdmanager_jiaoyi_lab_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void HideJiaoyiPwd() {
        pwdmanager_jiaoyipwd.setVisibility(View.GONE);
        pwdmanager_jiaoyi_lab_rl.setVisibility(View.GONE);
    }

    @Override
    public void GetSsPwdSetState(boolean isHavSsPwd) {
    }

    @Override
    public void showLoading() {
        // Skipped once finishing has started, because a dialog cannot be attached to a finishing
        // activity's window.
        if (!isFinishing())
            myloading.show();
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void gotoLogin() {
        // Null extras are passed because this screen reads nothing from its intent.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.PwdManagerActivity", null, false);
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
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwdmanager_login:
                startActivity(new Intent(mContext, UpdatePwdAcivity.class));
                break;
            case R.id.pwdmanager_sspwd:
                startActivity(new Intent(mContext, SsPwdManagerActivity.class));
                break;
            case R.id.pwdmanager_jiaoyipwd:
                // Unlike the other two rows, this one starts no screen itself and leaves the next
                // step to the presenter.
                pwdManagerPresenter.setJiaoYiPwd();
                break;
        }
    }
}
