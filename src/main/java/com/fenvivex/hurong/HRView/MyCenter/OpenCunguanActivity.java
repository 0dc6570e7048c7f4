/*
 * Collects four text fields (real name, ID card, bank card and bank-reserved phone, going by their
 * ids) for opening a depository account, and hands the work to OpenXWCGPresenter, which reads the
 * fields back through the getters and replies through the other IOpenXWCGView callbacks. At start
 * it asks the presenter for an agreement link, which arrives in loadXieYi and is kept for the
 * authorization dialog. A successful opening passes the returned string to ToolUtils.goToXWCG, and
 * a login requirement sends the user to the login screen. initValues must bind every view before
 * initListener attaches handlers to them.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.OpenXWCGPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IOpenXWCGView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.HeadView.TopviewClickListener;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class OpenCunguanActivity extends BaseActivity implements IOpenXWCGView,OnClickListener {
	private HeadView open_cunguan_head;
	private OpenXWCGPresenter openXWCGPresenter;
	private EditText open_depository_realname_ed,open_depository_idcard_ed,open_depository_bankno_ed,open_depository_yupone_ed;
	private Context mContext;
	private TextView open_depository_commit_btn,opencunguan_shouquan_btn,open_cunguan_canusebank;
	/**
	 * Agreement link set by loadXieYi; it stays null until the presenter delivers it, and the
	 * dialog's more-info button opens whatever it holds at that moment.
	 */
	private String mLinkUrl;
	private Myloading myloading;
	

	@Override
	protected int getLayoutId() {
		return R.layout.f_open_depository;
	}

	@Override
	protected void initValues() {
		mContext = this;
		myloading = new Myloading(mContext);
		open_cunguan_head = (HeadView) findViewById(R.id.open_cunguan_head);
		// The presenter receives this activity as its view, so its results come back through the
		// interface methods below.
		openXWCGPresenter = new OpenXWCGPresenter(mContext, this);
		open_depository_realname_ed = (EditText) findViewById(R.id.open_depository_realname_ed);
		open_depository_idcard_ed = (EditText) findViewById(R.id.open_depository_idcard_ed);
		open_depository_bankno_ed = (EditText) findViewById(R.id.open_depository_bankno_ed);
		open_depository_yupone_ed = (EditText) findViewById(R.id.open_depository_yupone_ed);
		open_depository_commit_btn = (TextView) findViewById(R.id.open_depository_commit_btn);
		opencunguan_shouquan_btn = (TextView) findViewById(R.id.opencunguan_shouquan_btn);
		open_cunguan_canusebank = (TextView) findViewById(R.id.open_cunguan_canusebank);
		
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
		open_cunguan_head.setTopviewClickListener(new TopviewClickListener() {
			
			@Override
			public void operatorClickListener() {
				
				
			}
			
			@Override
			public void backClickListener() {
				finish();
			}
		});
		open_depository_commit_btn.setOnClickListener(this);
		opencunguan_shouquan_btn.setOnClickListener(this);
		open_cunguan_canusebank.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Requests the agreement link; the answer comes back through loadXieYi rather than as a
		// return value.
		openXWCGPresenter.getXieYi();
	}

	/**
	 * Each getter returns the field's current text as typed, untrimmed, so an empty field yields
	 * an empty string.
	 */
	@Override
	public String getUserName() {
		return open_depository_realname_ed.getText().toString();
	}

	@Override
	public String getUserCard() {
		return open_depository_idcard_ed.getText().toString();
	}

	@Override
	public String getBankCard() {
		return open_depository_bankno_ed.getText().toString();
	}

	@Override
	public String getUserBankPhone() {
		return open_depository_yupone_ed.getText().toString();
	}

	@Override
	public void showMsg(String msg) {
		showMyToast(msg);
	}

	@Override
	public void SuccessGoTo(String fromdate) {
		ToolUtils.goToXWCG(mContext, fromdate);
	}

	@Override
	public void loadXieYi(String linkurl) {
		mLinkUrl = linkurl;
	}

	@Override
	public void showLoading() {
		// Skips the loading dialog while the activity is closing, so no dialog is shown over a
		// window that is going away.
		if(!this.isFinishing()){
			myloading.show();
		}
	}

	@Override
	public void hideLoading() {
		myloading.dismiss();
	}

	@Override
	public void gotoLogin() {
		// Passes this class's name and no extras to the login helper.
		ToolUtils.GoToLoginStyle((Activity)mContext, OpenCunguanActivity.class.getName(), null, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.open_depository_commit_btn:
			// The submission only reaches the presenter when ToolUtils.isCanExu approves it for
			// this button.
			if(ToolUtils.isCanExu(open_depository_commit_btn)){
				openXWCGPresenter.openXWCGDo();
			}
			break;
		case R.id.opencunguan_shouquan_btn:
			ShowCunGuanDialog();
			break;
		case R.id.open_cunguan_canusebank:
			Intent bankListIntent = new Intent(mContext,CanUseBankListActivity.class);
			startActivity(bankListIntent);
			break;

		default:
			break;
		}
	}
	/**
	 * 存管授权登记用户协议
	 * 弹出此dialog
	 */
	public void ShowCunGuanDialog(){
		// The dialog is shown before its window is resized and given the custom layout, because
		// AlertDialog installs its own content when first shown and would overwrite a layout set
		// earlier; the width is 270 dp converted to pixels.
		final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = ToolUtils.dipToPx(mContext,270);
		window.setAttributes(layoutParams);
		window.setContentView(R.layout.f_dlg_shouquan);
		// A ColorDrawable with no color set is transparent, so only the custom layout's own
		// background is visible.
		window.setBackgroundDrawable(new ColorDrawable());
		TextView shouquan_iknow = (TextView) window.findViewById(R.id.shouquan_iknow);
		TextView shouquan_know_more = (TextView) window.findViewById(R.id.shouquan_know_more);
		shouquan_iknow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		shouquan_know_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismisses first, then loads mLinkUrl through ToolUtils.loadWeb.
				alertDialog.dismiss();
				ToolUtils.loadWeb(mContext, mLinkUrl);
			}
		});
	}
}
