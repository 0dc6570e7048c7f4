/*
 * Collects a new gesture pattern by having the user draw it twice and, once both drawings match,
 * hands the value from ToolUtils.getSspwd to GestureVerifyPresenter. The LAIYUANTYPE tag from the
 * launching intent decides four things: whether the back arrow is hidden, whether the back key is
 * swallowed, whether sSUpdate or sSEdit is called, and where sucGoTo navigates afterwards. The
 * drawing callback and the fields mIsFirstInput and mFirstPassword form a two-step state machine:
 * the first valid drawing is remembered and the second is compared against it. initData asks the
 * presenter for a tip text and the current time, and loadTipTxt and loadNowTime put such values on
 * screen.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.GestureVerifyPresenter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.SsPwdManagerActivity;
import com.fenvivex.hurong.HRView.SsPwd.InterFaceView.IGestureView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * 手势密码设置界面
 */
public class GestureEditActivity extends BaseActivity implements View.OnClickListener,IGestureView {

	private Context mContext;
	private LockIndicator mLockIndicator;
	private ImageView head_view_left_iv;
	private GestureContentView mGestureContentView;
	private TextView mTextTip;
	private FrameLayout mGestureContainer;
	/**
	 * True while waiting for the first of the two drawings; it turns false after a valid first
	 * drawing and back to true after a mismatch.
	 */
	private boolean mIsFirstInput = true;
	/**
	 * Code of the first valid drawing, which the second drawing is compared against; the next
	 * first drawing overwrites it.
	 */
	private String mFirstPassword = null;

	private TextView sslogin_wenxin_tips,sslogin_day,sslogin_weekday,sslogin_month_year;

	private Myloading myloading;
	private GestureVerifyPresenter gestureVerifyPresenter;

	/**
	 * Source tag from the LAIYUANTYPE extra; equals is called on it in several places, so the
	 * extra must be present or those calls throw a NullPointerException.
	 */
	private String laiyuan = "";

	/**
	 * Value from the OLDPWD extra; on the SSPwd_SET path a non-empty value selects sSUpdate
	 * instead of sSEdit, and because it is dereferenced there the extra must be supplied for that
	 * source.
	 */
	private String oldpwd = "";

	@Override
	protected int getLayoutId() {
		return R.layout.f_gestures_edit;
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
		ManageActivity.addActiviy("GestureEditActivity",this);
		myloading = new Myloading(mContext);
		gestureVerifyPresenter = new GestureVerifyPresenter(mContext,this);

		// getExtras() is dereferenced directly, so this screen must be started with an extras
		// bundle.
		laiyuan = getIntent().getExtras().getString("LAIYUANTYPE");
		oldpwd = getIntent().getExtras().getString("OLDPWD");


		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		sslogin_wenxin_tips = (TextView) findViewById(R.id.sslogin_wenxin_tips);
		sslogin_day = (TextView) findViewById(R.id.sslogin_day);
		sslogin_weekday = (TextView) findViewById(R.id.sslogin_weekday);
		sslogin_month_year = (TextView) findViewById(R.id.sslogin_month_year);

		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		head_view_left_iv = (ImageView) findViewById(R.id.head_view_left_iv);
		// For the accountlogin and REG sources the header shows no back arrow, so initListener's
		// finish() click handler can't be reached.
		if(laiyuan.equals("accountlogin") || laiyuan.equals("REG")){
			head_view_left_iv.setVisibility(View.GONE);

		}
		//初始化一个显示各种图案的View
		mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
			@Override
			public void onGestureCodeInput(String inputCode) {
				// A code shorter than 4 characters, for example three connected points, is
				// rejected without touching mIsFirstInput, so the user stays on the same step.
				if (!isInputPassValidate(inputCode)) {
					mTextTip.setText(Html.fromHtml("<font color='#ef3232'>至少连续绘制4个点</font>"));
					Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
					mTextTip.startAnimation(shakeAnimation);
					mGestureContentView.clearDrawlineState(0L);
					return;
				}
				if (mIsFirstInput) {
					mFirstPassword = inputCode;
					// Shows the first drawing on the small indicator so the user can see what to
					// repeat.
					updateCodeList(inputCode);
					mGestureContentView.clearDrawlineState(0L);
					mTextTip.setText(Html.fromHtml("请再次绘制手势密码"));
					mIsFirstInput = false;
				} else {
					if (inputCode.equals(mFirstPassword)) {
						mTextTip.setText(Html.fromHtml("绘制完成"));

						if(laiyuan.equals("SSPwd_SET")){

							// A non-empty old value means an existing gesture is being changed, so
							// sSUpdate gets both the old value and the new encoded one; otherwise
							// this is a first-time set.
							if(!oldpwd.equals("")){  //修改
								gestureVerifyPresenter.sSUpdate(oldpwd,ToolUtils.getSspwd(inputCode));
							}else{//设置
								gestureVerifyPresenter.sSEdit(ToolUtils.getSspwd(inputCode));
							}

						}else if(laiyuan.equals("REG")){
							gestureVerifyPresenter.sSEdit(ToolUtils.getSspwd(inputCode));
						}else if(laiyuan.equals("accountlogin")){
							gestureVerifyPresenter.sSEdit(ToolUtils.getSspwd(inputCode));

						}else if(laiyuan.equals("SET")){
							gestureVerifyPresenter.sSEdit(ToolUtils.getSspwd(inputCode));

						}else if(laiyuan.equals("SET_OPEN")){
							gestureVerifyPresenter.sSEdit(ToolUtils.getSspwd(inputCode));

						}else{//其他情况
							gestureVerifyPresenter.sSEdit(ToolUtils.getSspwd(inputCode));
						}
						mGestureContentView.clearDrawlineState(0L);
					} else {
						mTextTip.setText(Html.fromHtml("<font color='#ef3232'>与上一次绘制不一致，请重新绘制</font>"));
						Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
						// The 1300 ms delay keeps the wrong line visible briefly before clearing.
						// The state then returns to the first step and the indicator is emptied,
						// so both drawings start over.
						mGestureContentView.clearDrawlineState(1300L);
						mIsFirstInput = true;
						updateCodeList("");
					}
				}
			}


			@Override
			public void checkedSuccess() {

			}

			@Override
			public void checkedFail() {

			}
		});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
		// Starts the indicator with an empty path.
		updateCodeList("");

	}


	@Override
	protected void initListener() {
		head_view_left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		gestureVerifyPresenter.getWenxinTiShi();
		gestureVerifyPresenter.getNowTime();
	}

	/**
	 * 更新手势密码指示面板
	 */
	private void updateCodeList(String inputCode) {
		// 更新选择的图案
		mLockIndicator.setPath(inputCode);
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Returning true consumes the back key for REG, so a user coming from registration
			// can't leave this screen with it; other sources fall through to the default handling.
			if(laiyuan.equals("REG")){
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 检查输入的密码是否符合要求
	 */
	private boolean isInputPassValidate(String inputPassword) {
		// Length counts characters of the code string: a length-3 code fails and a length-4 code
		// passes; null and empty also fail.
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}
		return true;
	}

	@Override
	public void loadNowTime(Calendar calendar) {
		//日期
		String day = ToolUtils.datechange(calendar.getTime(),"dd");
		//月份
		String monthyear = ToolUtils.datechange(calendar.getTime(),"MM/yyyy");
		//星期
		String weekday = ToolUtils.getWeekOfDate(calendar);

		sslogin_day.setText(day);
		sslogin_weekday.setText(weekday);
		sslogin_month_year.setText(monthyear);
    }

	@Override
	public void loadTipTxt(String msg) {
		sslogin_wenxin_tips.setText(msg);
	}

	@Override
	public void failTips(String tips) {

	}

	@Override
	public void sucGoTo() {
		// Navigation depends on the source, and every branch ends in the finish() below, so this
		// screen is removed once the gesture is saved.
		if(laiyuan.equals("REG")){

			// For REG the full-screen ad content is requested first; both closing the ad and
			// having no ad lead to MainActivity with PAGECODE 3.
			ToolUtils.GetFullScreenAdvertContent(mContext, "fullscreenv40_registerok", "", "", new ToolUtils.onFullScColseListener() {
				@Override
				public void closeClick() {
					Intent intent1 = new Intent(mContext, MainActivity.class);
					Bundle b = new Bundle();
					b.putInt("PAGECODE", 3);
					intent1.putExtras(b);
					startActivity(intent1);
				}

				@Override
				public void noAdMsg() {
					Intent intent1 = new Intent(mContext,MainActivity.class);
					Bundle b = new Bundle();
					b.putInt("PAGECODE",3);
					intent1.putExtras(b);
					startActivity(intent1);
				}
			});


		}else if(laiyuan.equals("SSPwd_SET")){  //手势密码管理
			//返回到手势密码管理界面
			Intent intent1 = new Intent(mContext,
					SsPwdManagerActivity.class);
			startActivity(intent1);
		}else if(laiyuan.equals("SET_OPEN")){ //设置界面返回
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putBoolean("STATE", true);
			intent.putExtras(b);
			// SET_OPEN returns to the caller with result code 902 and STATE true instead of
			// starting a new screen.
			setResult(902, intent);
		}else if(laiyuan.equals("accountlogin")){
			Intent intent1 = new Intent(mContext,
					MainActivity.class);
			Bundle b = new Bundle();
			// accountlogin opens MainActivity on PAGECODE 0, while the other navigating sources
			// use 3.
			b.putInt("PAGECODE", 0);
			intent1.putExtras(b);
			startActivity(intent1);
		}else{
			Intent intent1 = new Intent(mContext,
					MainActivity.class);
			Bundle b = new Bundle();
			b.putInt("PAGECODE", 3);
			intent1.putExtras(b);
			startActivity(intent1);
		}

		finish();
	}

	@Override
	public void showMsg(String msg) {
		showMyToast(msg);
	}

	@Override
	public void showLoading() {
		// Avoids showing the loading dialog on an activity that is already finishing.
		if(!isFinishing()){
			myloading.show();
		}
	}

	@Override
	public void hideLoading() {
		myloading.dismiss();
	}
}
