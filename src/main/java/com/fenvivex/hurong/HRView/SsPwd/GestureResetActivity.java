/*
 * Sets a new gesture pattern during a reset by having the user draw it twice. When both drawings
 * match, it sends the value from ToolUtils.getSspwd to the presenter's sSRest together with the
 * PHONE and YZM extras. It uses the same layout and the same two-step state in mIsFirstInput and
 * mFirstPassword as the edit screen, but has one fixed outcome: sucGoTo opens MainActivity on
 * PAGECODE 3 and finishes. failTips shows presenter messages as a toast through showMsg.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.GestureVerifyPresenter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.SsPwd.InterFaceView.IGestureView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * 手势密码重置
 */
public class GestureResetActivity extends BaseActivity implements View.OnClickListener, IGestureView {

	private Context mContext;
	private LockIndicator mLockIndicator;
	private ImageView head_view_left_iv;
	private GestureContentView mGestureContentView;
	private TextView mTextTip;
	private FrameLayout mGestureContainer;
	private boolean mIsFirstInput = true;
	private String mFirstPassword = null;

	private String laiyuan = "";

	/**
	 * PHONE and YZM extras, passed unchanged to sSRest together with the new code.
	 */
	private String phonecode;
	private String yzm;

	private TextView sslogin_wenxin_tips,sslogin_day,sslogin_weekday,sslogin_month_year;

	private Myloading myloading;
	private GestureVerifyPresenter gestureVerifyPresenter;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.f_gestures_edit;
	}

	@Override
	protected void initValues() {
		ManageActivity.addActiviy("GestureResetActivity",this);
		mContext = this;
		myloading = new Myloading(mContext);
		gestureVerifyPresenter = new GestureVerifyPresenter(mContext,this);

		// getExtras() is dereferenced directly, so the intent must carry an extras bundle.
		laiyuan = getIntent().getExtras().getString("LAIYUANTYPE");
		phonecode = getIntent().getExtras().getString("PHONE");
		yzm = getIntent().getExtras().getString("YZM");


		sslogin_wenxin_tips = (TextView) findViewById(R.id.sslogin_wenxin_tips);
		head_view_left_iv = (ImageView) findViewById(R.id.head_view_left_iv);
		sslogin_day = (TextView) findViewById(R.id.sslogin_day);
		sslogin_weekday = (TextView) findViewById(R.id.sslogin_weekday);
		sslogin_month_year = (TextView) findViewById(R.id.sslogin_month_year);

		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

		// 初始化一个显示各种图案的View
		mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
			@Override
			public void onGestureCodeInput(String inputCode) {
				// Codes under 4 characters are rejected before the step logic; here only the red
				// tip is shown, with no shake animation.
				if (!isInputPassValidate(inputCode)) {
					mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>至少连续绘制4个点</font>"));
					mGestureContentView.clearDrawlineState(0L);
					return;
				}
				// The first valid drawing is stored and echoed on the indicator, and the next
				// drawing is compared against it.
				if (mIsFirstInput) {
					mFirstPassword = inputCode;
					updateCodeList(inputCode);
					mGestureContentView.clearDrawlineState(0L);
					mTextTip.setText("请重新绘制");
					mIsFirstInput = false;
				} else {
					// This tip is set before the comparison; on a mismatch the red message below
					// replaces it right away.
					mTextTip.setText(Html.fromHtml("绘制完成"));
					if (inputCode.equals(mFirstPassword)) {

						gestureVerifyPresenter.sSRest(ToolUtils.getSspwd(inputCode),phonecode,yzm);

						mGestureContentView.clearDrawlineState(0L);
					} else {
						mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
						// 左右移动动画
						Animation shakeAnimation = AnimationUtils.loadAnimation(GestureResetActivity.this, R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
						// 保持绘制的线，1.3秒后清除
						mGestureContentView.clearDrawlineState(1300L);
						// Returns to the first step, so the next valid drawing becomes the new
						// first one.
						mIsFirstInput = true;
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

	/**
	 * 检查输入的密码是否符合要求
	 */
	private boolean isInputPassValidate(String inputPassword) {
		// Same rule as the edit screen: null, empty or fewer than 4 characters fail, so a length-3
		// code is rejected and a length-4 code passes.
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
		// Failure text is routed through showMsg, which shows it as a toast.
		showMsg(tips);
	}

	@Override
	public void sucGoTo() {
		Intent intent1 = new Intent(mContext, MainActivity.class);
		Bundle b = new Bundle();
		b.putInt("PAGECODE", 3);
		intent1.putExtras(b);
		// After a successful reset, MainActivity opens on PAGECODE 3 and this screen finishes.
		startActivity(intent1);

		finish();
	}

	@Override
	public void showMsg(String msg) {
		showMyToast(msg);
	}

	@Override
	public void showLoading() {
		// The loading dialog isn't shown when the activity is already finishing.
		if(!isFinishing()){
			myloading.show();
		}
	}

	@Override
	public void hideLoading() {
		myloading.dismiss();
    }
}
