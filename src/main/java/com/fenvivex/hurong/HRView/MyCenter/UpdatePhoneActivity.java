/*
 * Second step of a phone-number change: the old number and its verification code arrive as the
 * "OLDPHONE" and "OLDYZM" extras, the user enters a new number and the code sent to it, and
 * UpdatePhonePresenter reads both back through getPhone and getYzmCode. The send button starts a
 * 60-second countdown on itself before each code request, and the commit button passes the old
 * pair to updatePhoneDo. Leaving by the header back button or the hardware back key posts message
 * 1001 to CheckOldPhoneActivity's handler while that activity is registered. Success returns
 * result 1003 with the new number after three seconds.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.UpdatePhonePresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ICheckOldPhoneView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.MyCountDownTimer;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置新的手机号
 *
 */
public class UpdatePhoneActivity extends BaseActivity implements ICheckOldPhoneView,View.OnClickListener{

	private Myloading myloading;
	private UpdatePhonePresenter updatePhonePresenter;
	private HeadView update_newphone_head;
	private EditText update_newphone_ed,update_newphone_yzm_ed;
	private TextView update_newphone_send_yzm_btn,update_newphone_commit;
	Context mContext;
	private MyCountDownTimer myCountDownTimer;
	Bundle b;
	/**
	 * Credentials from the previous step, forwarded unchanged to updatePhoneDo on commit.
	 */
	private String oldPhone = "", oldYzm = "";
	/**
	 * Counts presses of the send-code button; nothing here resets it, so every press after the
	 * first asks which kind of code to send.
	 */
	private int isdownumber;
	
	@Override
	protected int getLayoutId() {
		return R.layout.f_update_phone_view;
	}

	@Override
	protected void initValues() {
		mContext = this;
		myloading = new Myloading(mContext);
		b = getIntent().getExtras();
		oldPhone = getIntent().getExtras().getString("OLDPHONE");
		oldYzm = getIntent().getExtras().getString("OLDYZM");
		updatePhonePresenter = new UpdatePhonePresenter(mContext, this);
		update_newphone_head = (HeadView) findViewById(R.id.update_newphone_head);
		update_newphone_ed = (EditText) findViewById(R.id.update_newphone_ed);
		update_newphone_yzm_ed = (EditText) findViewById(R.id.update_newphone_yzm_ed);
		update_newphone_send_yzm_btn = (TextView) findViewById(R.id.update_newphone_send_yzm_btn);
		update_newphone_commit = (TextView) findViewById(R.id.update_newphone_commit);
		// Counts down 60000 ms in 1000 ms ticks and is bound to the send button it drives.
		myCountDownTimer = new MyCountDownTimer(mContext, update_newphone_send_yzm_btn, 60000, 1000);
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
		update_newphone_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
			
			@Override
			public void operatorClickListener() {
				
			}
			
			@Override
			public void backClickListener() {
				// CheckOldPhoneActivity.instance may be null, in which case the notification is
				// skipped; otherwise message 1001 is posted before this screen finishes.
				if(CheckOldPhoneActivity.instance != null){
					Message msg = new Message();
					msg.arg1 = 1001;
					CheckOldPhoneActivity.instance.handler.sendMessage(msg);
				}
				finish();
			}
		});
		
		update_newphone_send_yzm_btn.setOnClickListener(this);
		update_newphone_commit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public String getPhone() {
		return update_newphone_ed.getText().toString();
	}

	@Override
	public String getYzmCode() {
		return update_newphone_yzm_ed.getText().toString();
	}

	@Override
	public void showMsg(String msg) {
		showMyToast(msg);
	}

	@Override
	public void showLoading() {
		if(!isFinishing()){
		myloading.show();}
	}

	@Override
	public void hideLoading() {
		myloading.dismiss();
	}

	@Override
	public void successGoTo() {
		Timer tExit = new Timer();
		tExit.schedule(new TimerTask() {
			
			@Override
			public void run() {
				Intent intent = new Intent();
				Bundle b = new Bundle();
				// The new number is read from the field when the timer fires, 3000 ms after
				// successGoTo was called.
				b.putString("newPhone", update_newphone_ed.getText().toString());
				intent.putExtras(b);
				UpdatePhoneActivity.this.setResult(1003, intent);
				UpdatePhoneActivity.this.finish();
			}
		}, 3000);
	}

	@Override
	public void gotoLogin() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.update_newphone_send_yzm_btn:
			// On the first press isdownumber becomes 1 and the code is sent straight away with
			// third argument "0"; on the second it becomes 2 and the dialog decides instead.
			isdownumber++;
			if(isdownumber>1){
				ShowChangeDialog("再次发送验证码？我需要", "短信验证码", "语音验证码", new OnClickChangeDialogListener() {
					
					@Override
					public void rigclick() {
						// The right choice sends with "1" and the left with "0"; both start the
						// countdown before the request, as the direct path does.
						myCountDownTimer.start();
						updatePhonePresenter.sendSMSCode("4", "", "1");
					}
					
					@Override
					public void leftclick() {
						myCountDownTimer.start();
						updatePhonePresenter.sendSMSCode("4", "", "0");
					}
				});
			}else{
				myCountDownTimer.start();
				updatePhonePresenter.sendSMSCode("4", "", "0");
			}
			break;
		case R.id.update_newphone_commit:
			// The commit reaches the presenter only when ToolUtils.isCanExu approves the commit
			// button.
			if (ToolUtils.isCanExu(update_newphone_commit)) {
				updatePhonePresenter.updatePhoneDo(oldPhone, oldYzm);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the header back button by notifying CheckOldPhoneActivity, then lets super
		// handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(CheckOldPhoneActivity.instance != null){
				Message msg = new Message();
				msg.arg1 = 1001;
				CheckOldPhoneActivity.instance.handler.sendMessage(msg);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
