/*
 * Lets the user edit four profile fields of the BaseUserInfo passed in the launching intent under
 * "DETAIL". Two fields are picked from fixed lists in a SelectorPop, and two are typed into
 * EditTexts that swap in place of their TextView labels. The labels hold every edited value.
 * hideEdView copies an open editor's text back into its label, and getBaseUserInfo writes labels
 * that show no prompt into the same BaseUserInfo. showMsg hands the labels back to the caller
 * under result code 1002. AccountDetailMorePresenter gets this view at construction and calls back
 * through IAccountDetailMoreView.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.AccountDetailMorePresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IAccountDetailMoreView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.tools.SelectorPop;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks itself for every row, the save button and the page background, and implements the
 * view callbacks the presenter uses.
 */
public class AccountDetailMoreActivity extends BaseActivity implements
		View.OnClickListener, IAccountDetailMoreView {
	private TextView usermsg_details_more_save_btn;
	private RelativeLayout usermsg_details_more_xueli_rl;
	private TextView usermsg_details_more_xueli_tv;
	private RelativeLayout usermsg_details_more_hunyin_rl;
	private TextView usermsg_details_more_hunyin_tv;
	private RelativeLayout usermsg_details_more_huji_rl;
	private TextView usermsg_details_more_huji_tv;
	private EditText usermsg_details_more_huji_ed;
	private RelativeLayout usermsg_details_more_junzhu_rl;
	private TextView usermsg_more_juzhu_tv;
	private EditText usermsg_more_juzhu_ed;
	private HeadView personal_moremsg_headview;
	/**
	 * Both option lists are rebuilt from literals on each tap of their row, not once per screen.
	 */
	private ArrayList<String> datas_xueli;
	private ArrayList<String> datas_hunyin;
	/**
	 * Holds whichever popup was opened last, for either list; opening one replaces the reference.
	 */
	private SelectorPop sexSelectorPop;
	private Context mContext;
	private InputMethodManager mInputMethodManager;
	private Myloading myloading;
	/**
	 * The object from the intent extras; getBaseUserInfo changes it in place and returns this same
	 * instance.
	 */
	private BaseUserInfo mbaUserInfo;
	private LinearLayout personal_moremsg_parent;
	private AccountDetailMorePresenter accountDetailMorePresenter;
	/**
	 * Launching extras kept so gotoLogin can hand them to the login redirect together with this
	 * class's name.
	 */
	private Bundle b;
	@Override
	protected int getLayoutId() {
		return R.layout.f_activity_personalmoremsg;
	}

	@Override
	protected void initValues() {
		mContext = this;
		myloading = new Myloading(mContext);
		accountDetailMorePresenter=new AccountDetailMorePresenter(mContext,this);
		// Both this line and the next read the same extras bundle, so the user info must be stored
		// there as a Serializable under "DETAIL".
		b=getIntent().getExtras();
		mbaUserInfo=(BaseUserInfo) getIntent().getExtras().getSerializable("DETAIL");
		usermsg_details_more_xueli_rl = (RelativeLayout) findViewById(R.id.usermsg_details_more_xueli_rl);
		usermsg_details_more_xueli_tv = (TextView) findViewById(R.id.usermsg_details_more_xueli_tv);
		usermsg_details_more_hunyin_rl = (RelativeLayout) findViewById(R.id.usermsg_details_more_hunyin_rl);
		usermsg_details_more_hunyin_tv = (TextView) findViewById(R.id.usermsg_details_more_hunyin_tv);
		usermsg_details_more_huji_rl = (RelativeLayout) findViewById(R.id.usermsg_details_more_huji_rl);
		usermsg_details_more_huji_tv = (TextView) findViewById(R.id.usermsg_details_more_huji_tv);
		usermsg_details_more_huji_ed = (EditText) findViewById(R.id.usermsg_details_more_huji_ed);
		usermsg_details_more_junzhu_rl = (RelativeLayout) findViewById(R.id.usermsg_details_more_junzhu_rl);
		usermsg_more_juzhu_tv = (TextView) findViewById(R.id.usermsg_more_juzhu_tv);
		usermsg_more_juzhu_ed = (EditText) findViewById(R.id.usermsg_more_juzhu_ed);
		personal_moremsg_headview = (HeadView) findViewById(R.id.personal_moremsg_headview);
		usermsg_details_more_save_btn = (TextView) findViewById(R.id.usermsg_details_more_save_btn);
		// Used to hide the keyboard when an address editor is folded back into its label.
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		personal_moremsg_parent = (LinearLayout) findViewById(R.id.personal_moremsg_parent);
}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initListener() {
		personal_moremsg_headview
				.setTopviewClickListener(new HeadView.TopviewClickListener() {

					@Override
					public void operatorClickListener() {
						// Both header actions fold any open editor back into its label before
						// anything else happens.
						hideEdView();
					}

					@Override
					public void backClickListener() {
						// finish() does not end this method, so hideEdView still runs and closes
						// the keyboard for the editor that was open.
						finish();
						hideEdView();
					}
				});
		usermsg_details_more_xueli_rl.setOnClickListener(this);
		usermsg_details_more_hunyin_rl.setOnClickListener(this);
		usermsg_details_more_save_btn.setOnClickListener(this);
		usermsg_details_more_huji_rl.setOnClickListener(this);
		usermsg_details_more_junzhu_rl.setOnClickListener(this);
		personal_moremsg_parent.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Must run after initValues has set mbaUserInfo. An empty field leaves the label's layout
		// text in place, and getBaseUserInfo later checks that text as the prompt.
		if(!mbaUserInfo.getEducation().equals("")){
			usermsg_details_more_xueli_tv.setText(mbaUserInfo.getEducation());
		}
		if(!mbaUserInfo.getMarryStatus().equals("")){
			usermsg_details_more_hunyin_tv.setText(mbaUserInfo.getMarryStatus());
		}
		if(!mbaUserInfo.getProvince().equals("")){
			usermsg_details_more_huji_tv.setText(mbaUserInfo.getProvince());
		}
		if(!mbaUserInfo.getAddress().equals("")){

			usermsg_more_juzhu_tv.setText(mbaUserInfo.getAddress());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the page background outside the rows closes any open editor.
		case R.id.personal_moremsg_parent:
			hideEdView();
			break;
		case R.id.usermsg_details_more_xueli_rl:
				
			//学历
			MobclickAgent.onEvent(this, "5007");
			
			datas_xueli  = new ArrayList<String>();
			datas_xueli.add("小学");
			datas_xueli.add("初中");
			datas_xueli.add("高中");
			datas_xueli.add("大专");
			datas_xueli.add("本科");
			datas_xueli.add("硕士");
			datas_xueli.add("博士及以上");
			datas_xueli.add("其他");
			 // The third argument differs between the two lists (1 here, 2 below); the popup opens
			 // at the bottom centre of the page.
			 sexSelectorPop = new SelectorPop(this,
					datas_xueli, 1);
			 sexSelectorPop.showAtLocation(personal_moremsg_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			 sexSelectorPop
					.setOnPopSelectorItemCLick(new SelectorPop.PopSelectorClickListener() {

				@Override
				public void click(String content) {
					// A pick only changes the label; mbaUserInfo is not touched until
					// getBaseUserInfo reads the labels.
					usermsg_details_more_xueli_tv.setText(content);
				}
			});
			// Showing a list also closes any open address editor.
			hideEdView();
			break;
		case R.id.usermsg_details_more_hunyin_rl:
			MobclickAgent.onEvent(this, "5008");
			//婚姻
			datas_hunyin = new ArrayList<String>();
			datas_hunyin.add("未婚");
			datas_hunyin.add("已婚");
			datas_hunyin.add("离异");
			datas_hunyin.add("丧偶");
			sexSelectorPop = new SelectorPop(this,
					datas_hunyin, 2);
			sexSelectorPop.showAtLocation(personal_moremsg_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			sexSelectorPop
			.setOnPopSelectorItemCLick(new SelectorPop.PopSelectorClickListener() {

				@Override
				public void click(String content) {
					usermsg_details_more_hunyin_tv.setText(content);
				}
			});

			hideEdView();
			break;

		case R.id.usermsg_details_more_huji_rl:
			// Runs 100 ms later on the timer's thread, so the keyboard toggle comes after the
			// editor below has been made visible and focused.
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) usermsg_details_more_huji_ed
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}, 100);
			// The editor is only opened when hidden, so a second tap on an open row keeps what was
			// typed.
			if (usermsg_details_more_huji_ed.getVisibility() == View.GONE) {
				usermsg_details_more_huji_ed.setVisibility(View.VISIBLE);
				usermsg_details_more_huji_ed.requestFocus();
				usermsg_details_more_huji_ed.setFocusable(true);
				usermsg_details_more_huji_ed.setFocusableInTouchMode(true);
				// A label that still shows the prompt opens an empty editor. Otherwise the label
				// text is copied in, and the cursor goes to its end: for a label "AB" the
				// selection is 2.
				if (usermsg_details_more_huji_tv.getText().equals("请输入户籍地址")) {
					usermsg_details_more_huji_ed.setText("");
				} else {
					usermsg_details_more_huji_ed
							.setText(usermsg_details_more_huji_tv.getText()
									.toString());
				}
				usermsg_details_more_huji_ed
						.setSelection(usermsg_details_more_huji_ed.getText()
								.length());
				usermsg_details_more_huji_tv.setVisibility(View.GONE);
			}
			// Opening this editor closes the other one in the same way hideEdView does, so at most
			// one address editor is open at a time.
			if (usermsg_more_juzhu_ed.getVisibility() == View.VISIBLE) {
				usermsg_more_juzhu_ed.setVisibility(View.GONE);
				usermsg_more_juzhu_tv.setVisibility(View.VISIBLE);
				if (usermsg_more_juzhu_ed.getText().toString().equals("")) {
					usermsg_more_juzhu_tv.setText("请输入居住地址");
				} else {
					usermsg_more_juzhu_tv.setText(usermsg_more_juzhu_ed
							.getText().toString());
				}
				usermsg_more_juzhu_ed.clearFocus();
				mInputMethodManager.hideSoftInputFromWindow(
						usermsg_more_juzhu_ed.getWindowToken(), 0);
			}
			break;
		case R.id.usermsg_details_more_junzhu_rl:
			// Mirrors the branch above with the two address fields' roles swapped: it opens this
			// editor and closes the other.
			Timer timer1 = new Timer();
			timer1.schedule(new TimerTask() {
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) usermsg_more_juzhu_ed
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}, 100);
			if (usermsg_more_juzhu_ed.getVisibility() == View.GONE) {
				usermsg_more_juzhu_ed.setVisibility(View.VISIBLE);
				usermsg_more_juzhu_ed.requestFocus();
				if (usermsg_more_juzhu_tv.getText().equals("请输入居住地址")) {
					usermsg_more_juzhu_ed.setText("");
				} else {
					usermsg_more_juzhu_ed
							.setText(usermsg_more_juzhu_tv.getText().toString());
				}
				usermsg_more_juzhu_ed.setSelection(usermsg_more_juzhu_ed
						.getText().length());
				usermsg_more_juzhu_tv.setVisibility(View.GONE);
			}
			if (usermsg_details_more_huji_ed.getVisibility() == View.VISIBLE) {
				usermsg_details_more_huji_ed.setVisibility(View.GONE);
				usermsg_details_more_huji_tv.setVisibility(View.VISIBLE);
				if (usermsg_details_more_huji_ed.getText().toString()
						.equals("")) {
					usermsg_details_more_huji_tv.setText("请输入户籍地址");
				} else {
					usermsg_details_more_huji_tv
							.setText(usermsg_details_more_huji_ed.getText()
									.toString());
				}
				usermsg_details_more_huji_ed.clearFocus();
				mInputMethodManager.hideSoftInputFromWindow(
						usermsg_details_more_huji_ed.getWindowToken(), 0);
			}

			break;
		case R.id.usermsg_details_more_save_btn:
			// An open editor is folded into its label first: the update reads the labels.
			hideEdView();
			// The presenter was built with this view in initValues and can reach the edited values
			// through getBaseUserInfo.
			accountDetailMorePresenter.updateUserInfoDo();
			break;
		
		
		default:
			break;
		}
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

	/**
	 * Folds each open editor back into its label and hides the keyboard for it. An emptied editor
	 * puts the prompt back on the label. getBaseUserInfo then skips that label, so clearing a
	 * field keeps its old value in mbaUserInfo.
	 */
	private void hideEdView() {
		if (usermsg_details_more_huji_ed.getVisibility() == View.VISIBLE) {
			usermsg_details_more_huji_ed.setVisibility(View.GONE);
			usermsg_details_more_huji_tv.setVisibility(View.VISIBLE);
			if (usermsg_details_more_huji_ed.getText().toString().equals("")) {
				usermsg_details_more_huji_tv.setText("请输入户籍地址");
			} else {
				usermsg_details_more_huji_tv
						.setText(usermsg_details_more_huji_ed.getText()
								.toString());
			}
			usermsg_details_more_huji_ed.clearFocus();
			mInputMethodManager.hideSoftInputFromWindow(
					usermsg_details_more_huji_ed.getWindowToken(), 0);
		}

		if (usermsg_more_juzhu_ed.getVisibility() == View.VISIBLE) {
			usermsg_more_juzhu_ed.setVisibility(View.GONE);
			usermsg_more_juzhu_tv.setVisibility(View.VISIBLE);
			if (usermsg_more_juzhu_ed.getText().toString().equals("")) {
				usermsg_more_juzhu_tv.setText("请输入居住地址");
			} else {
				usermsg_more_juzhu_tv.setText(usermsg_more_juzhu_ed.getText()
						.toString());
			}
			usermsg_more_juzhu_ed.clearFocus();
			mInputMethodManager.hideSoftInputFromWindow(
					usermsg_more_juzhu_ed.getWindowToken(), 0);
		}
	}
	@Override
	public BaseUserInfo getBaseUserInfo() {
		// Each label is written to its field only when it no longer shows its prompt; a label
		// never chosen or typed leaves the field as received.
		if (!usermsg_details_more_xueli_tv.getText().equals("请选择")) {
			mbaUserInfo.setEducation(usermsg_details_more_xueli_tv.getText().toString());
		}
		if (!usermsg_details_more_hunyin_tv.getText().equals("请选择")) {
			mbaUserInfo.setMarryStatus(usermsg_details_more_hunyin_tv.getText().toString());
		}
		if (!usermsg_details_more_huji_tv.getText().equals("请输入户籍地址")) {
			mbaUserInfo.setProvince(usermsg_details_more_huji_tv.getText().toString());
		}
		if (!usermsg_more_juzhu_tv.getText().equals("请输入居住地址")) {
			mbaUserInfo.setAddress(usermsg_more_juzhu_tv.getText().toString());
		}
		
		return mbaUserInfo;
	}
	@Override
	public void showLoading() {
		// Skipped while the activity is finishing; hideLoading dismisses without that check.
		if(!isFinishing()){
			myloading.show();
		}
	}
	@Override
	public void hideLoading() {
		myloading.dismiss();
	}
	@Override
	public void showMsg(String msg, final boolean isSuccess) {
		// The message shows at once; 3000 ms later a success sends the four labels back and closes
		// the screen. A failure only shows the message and leaves the screen open.
		final Timer tExit = new Timer();
		showMyToast(msg);
		tExit.schedule(new TimerTask() {
			@Override
			public void run() {
				// On success, return the edited values to the caller
				if(isSuccess){
					Intent intent = new Intent();

					Bundle b=new Bundle();
					b.putString("education", usermsg_details_more_xueli_tv.getText().toString());
					b.putString("province", usermsg_details_more_huji_tv.getText().toString());
					b.putString("address", usermsg_more_juzhu_tv.getText().toString());
					b.putString("marrystatus", usermsg_details_more_hunyin_tv.getText().toString());
					intent.putExtras(b);
					setResult(1002,intent);
					finish();
				}
			}
		}, 3000);

	}
	@Override
	public void gotoLogin() {
		// Sends the user to login with this class's name and the saved launching extras.
		ToolUtils.GoToLoginStyle((Activity)mContext, "com.fenvivex.hurong.HRView.MyCenter.AccountDetailMoreActivity",b, true);
	}

	
}
