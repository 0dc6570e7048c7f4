/*
 * Password-reset screen that reads a phone number, a yzm value and an origin tag from the
 * launching Intent and takes the new password twice from two fields. It implements IRestPwdView so
 * RestPwdPresenter can read both fields and drive the loading dialog, the messages and the exit.
 * Messages containing "相同" open a modal tip instead of a toast, and sucGoto goes to
 * PwdManagerActivity only when the origin is "SETACCOUNT".
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.RestPwdPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IRestPwdView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class RestPwdActivity extends BaseActivity implements IRestPwdView, View.OnClickListener{
    private String  phone,yzm,laiyuan;
    private HeadView rest_pwd_head;
    private EditText rest_newpwd_ed,rest_confirmnewpwd;
    private TextView rest_commit_btn;
    private RestPwdPresenter restPwdPresenter;
    private Context mContext;
    private Myloading myloading;

    @Override
    protected int getLayoutId() {
        return R.layout.f_restpwd;
    }

    @Override
    protected void initValues() {
        mContext=this;
        // The launching Intent must carry extras with these keys; with no extras, getExtras()
        // returns null and the getString calls throw.
        Bundle bundle=getIntent().getExtras();
        phone=bundle.getString("PHONE");
        yzm=bundle.getString("YZM");
        laiyuan=bundle.getString("LAIYUANTYPE");
        myloading = new Myloading(mContext);
        restPwdPresenter=new RestPwdPresenter(mContext,this);
        rest_newpwd_ed = (EditText)findViewById(R.id.rest_newpwd_ed);
        rest_confirmnewpwd = (EditText)findViewById(R.id.rest_confirmnewpwd);
        rest_pwd_head = (HeadView)findViewById(R.id.rest_pwd_head);
        rest_commit_btn = (TextView)findViewById(R.id.rest_commit_btn);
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
    protected void initListener() {
        rest_pwd_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        rest_commit_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getNewPwd() {
        return rest_newpwd_ed.getText().toString();
    }

    @Override
    public String getConfirmPwd() {
        return rest_confirmnewpwd.getText().toString();
    }

    @Override
    public void showLoading() {
        if (!isFinishing()){
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        // A message containing "相同" ("same") gets the blocking tip dialog, so the user must
        // acknowledge it; any other message is shown as a toast.
        if (msg.contains("相同")){
            showTipDialoag();
        }else {
            showMyToast(msg);
        }
    }

    private void showTipDialoag(){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // show() comes before the window is customised because AlertDialog installs its own
        // content when first shown, which would replace a content view set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Fixes the dialog width at 270 dp, converted to pixels for the current screen density.
        params.width= ToolUtils.dipToPx(this,270);

        window.setAttributes(params);
        window.setContentView(R.layout.f_confirm_dlg);
        // A no-argument ColorDrawable is transparent, so only the custom layout's own background
        // is visible.
        window.setBackgroundDrawable(new ColorDrawable());

        TextView dlg_change_left_btn = (TextView)window.findViewById(R.id.f_dlg_confirm_btn);
        dlg_change_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void sucGoto() {
        // laiyuan comes straight from the Intent and must be non-null here. Only "SETACCOUNT"
        // opens PwdManagerActivity; every origin ends by finishing this screen.
        if (laiyuan.equals("SETACCOUNT")){
            Intent intent=new Intent(mContext,PwdManagerActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rest_commit_btn:
                // phone, yzm and laiyuan are passed from the Intent, while the presenter reads the
                // two new passwords through getNewPwd and getConfirmPwd.
                if (ToolUtils.isCanExu(rest_commit_btn)){
                    LogUtils.i("RESTsss"+"  type="+laiyuan);
                    restPwdPresenter.restPwd(phone,yzm,laiyuan);
                }
                break;
        }
    }
}
