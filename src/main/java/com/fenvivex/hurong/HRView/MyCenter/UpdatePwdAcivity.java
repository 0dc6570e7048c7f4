/*
 * Changes the login password: the user types the current password, a new one and its confirmation,
 * and UpdatePwdPresenter pulls all three through getOldPwd, getNewPwd and getCommitPwd when the
 * commit button fires. The presenter answers through the loading, message, success and login
 * callbacks, and on success the screen closes three seconds later. The forget link opens
 * ForgetPwdActivity instead. Analytics events are logged on open, on each commit tap and on
 * success.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.UpdatePwdPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IUpdatePwdView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改登录密码
 * 
 * 
 */
public class UpdatePwdAcivity extends BaseActivity implements View.OnClickListener,
		IUpdatePwdView {

	private Context mContext;

	private UpdatePwdPresenter updatePwdPresenter;

	private Myloading myloading;

	private EditText update_loginpwd_newpwd_ed, update_loginpwd_commitnewpwd,
			update_loginpwd_yuanpwd_ed;

	private HeadView update_pwd_head;
	private TextView update_pwd_forget, update_pwd_commit;

	@Override
	protected int getLayoutId() {
		return R.layout.f_update_loginpwd;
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
		// Logged once each time the screen is set up, before any view is looked up.
		MobclickAgent.onEvent(this, "5071");
		mContext = this;
		myloading = new Myloading(mContext);
		updatePwdPresenter = new UpdatePwdPresenter(mContext, this);
		update_loginpwd_yuanpwd_ed = (EditText) findViewById(R.id.update_loginpwd_yuanpwd_ed);
		update_loginpwd_newpwd_ed = (EditText) findViewById(R.id.update_loginpwd_newpwd_ed);
		update_loginpwd_commitnewpwd = (EditText) findViewById(R.id.update_loginpwd_commitnewpwd);
		update_pwd_forget = (TextView) findViewById(R.id.update_pwd_forget);
		update_pwd_commit = (TextView) findViewById(R.id.update_pwd_commit);
		update_pwd_head = (HeadView) findViewById(R.id.update_pwd_head);
	}

	@Override
	protected void initListener() {
		update_pwd_head.setTopviewClickListener(new HeadView.TopviewClickListener() {

			@Override
			public void operatorClickListener() {

			}

			@Override
			public void backClickListener() {
				finish();
			}
		});
		update_pwd_commit.setOnClickListener(this);
		update_pwd_forget.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_pwd_commit:
			// The event is logged on every tap, before ToolUtils.isCanExu decides whether the
			// presenter is actually called.
			MobclickAgent.onEvent(mContext, "5072");
			if (ToolUtils.isCanExu(update_pwd_commit)) {
				updatePwdPresenter.updatePwd();
			}
			break;
		case R.id.update_pwd_forget:
			Intent intent_lf = new Intent(mContext, ForgetPwdActivity.class);
			Bundle b_lf = new Bundle();
			// The "LAIYUANTYPE" extra set to "SETACCOUNT" is the only data handed to
			// ForgetPwdActivity.
			b_lf.putString("LAIYUANTYPE", "SETACCOUNT");
			intent_lf.putExtras(b_lf);
			startActivity(intent_lf);
			break;
		}
	}

	@Override
	public String getOldPwd() {
		return update_loginpwd_yuanpwd_ed.getText().toString();
	}

	@Override
	public String getNewPwd() {
		return update_loginpwd_newpwd_ed.getText().toString();
	}

	@Override
	public String getCommitPwd() {
		return update_loginpwd_commitnewpwd.getText().toString();
	}

	@Override
	public void sucGoTo() {
		// The success event is logged immediately, and finish runs 3000 ms later on the Timer
		// thread, so the screen stays visible for that delay.
		MobclickAgent.onEvent(mContext, "5073");
		Timer tExit = new Timer();
		tExit.schedule(new TimerTask() {

			@Override
			public void run() {
				finish();
			}
		}, 3000);
	}

	@Override
	public void showLoading() {
		// The dialog opens only while the activity is not finishing, so a late callback cannot
		// open it on a closing screen.
		if (!this.isFinishing()) {
			myloading.show();
		}
	}

	@Override
	public void hideLoading() {
		myloading.dismiss();
	}

	@Override
	public void showMsg(String msg) {
		showMyToast(msg);
	}

	@Override
	public void gotoLogin() {
		// Passes null extras, since this screen reads nothing from its launch intent.
		ToolUtils.GoToLoginStyle((Activity) mContext,
				"com.fenvivex.hurong.HRView.MyCenter.UpdatePwdAcivity", null,
				true);
	}

}
