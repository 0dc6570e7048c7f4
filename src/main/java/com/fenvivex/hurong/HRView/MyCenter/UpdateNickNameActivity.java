/*
 * Lets the user edit a nickname: the current name arrives in the launching intent's "nickname"
 * extra and is preloaded into the text field, and the header's operator button asks
 * UpdateNickNamePresenter to submit it. The presenter reads the text back through getNickName and
 * reports through the loading, message and login callbacks. On success the toast shows at once,
 * and three seconds later the activity returns result code 1001 with the edited name and closes.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvivex.hurong.HRPresenter.MyCenter.UpdateNickNamePresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IUpdateNickNameView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateNickNameActivity extends BaseActivity implements
		IUpdateNickNameView {

	private HeadView update_nickname_head;
	private EditText update_nickname_ed;
	private UpdateNickNamePresenter updateNickNamePresenter;
	private Myloading myloading;
	private String nickname = "";
	private Context mContext;
	/**
	 * Kept so gotoLogin can hand the original launch extras on to the login flow.
	 */
	private Bundle b;

	@Override
	protected int getLayoutId() {
		return R.layout.f_update_nicheng;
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
		b = getIntent().getExtras();
		// The launching intent is expected to carry a "nickname" extra, which initData later puts
		// into the field.
		nickname = getIntent().getExtras().getString("nickname");
		update_nickname_head = (HeadView) findViewById(R.id.update_nickname_head);
		update_nickname_ed = (EditText) findViewById(R.id.update_nickname_ed);
		updateNickNamePresenter = new UpdateNickNamePresenter(mContext, this);
		myloading = new Myloading(mContext);
	}

	@Override
	protected void initListener() {
		update_nickname_head
				.setTopviewClickListener(new HeadView.TopviewClickListener() {

					@Override
					public void operatorClickListener() {
						// The submit reaches the presenter only when ToolUtils.isCanExu approves
						// the header view.
						if (ToolUtils.isCanExu(update_nickname_head)) {
							updateNickNamePresenter.updateDo();
						}
					}

					@Override
					public void backClickListener() {
						finish();
					}
				});

		update_nickname_ed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected void initData() {
		// An empty stored name leaves the field untouched; otherwise the cursor is moved to the
		// end, so for "Tom" the selection is set to 3.
		if (!nickname.equals("")) {
			update_nickname_ed.setText(nickname);
			update_nickname_ed.setSelection(nickname.length());
		}
	}

	@Override
	public String getNickName() {
		// Read by the presenter at submit time, and read again when the success result is built.
		return update_nickname_ed.getText().toString();
	}

	@Override
	public void showLoading() {
		if (!this.isFinishing()) {
			myloading.show();
		}
	}

	@Override
	public void hideLoading() {
		myloading.dismiss();
	}

	@Override
	public void showMsg(String msg, final boolean isSuccess) {
		// The toast appears immediately, while the result is delayed 3000 ms on the Timer's own
		// thread so the message can be seen before the screen closes.
		Timer tExit = new Timer();
		showMyToast(msg);
		tExit.schedule(new TimerTask() {

			@Override
			public void run() {
				if (isSuccess) {
					Intent intent = new Intent();
					Bundle b = new Bundle();
					// The result key is "nickName" with a capital N, unlike the "nickname" extra
					// read at start; the value is whatever the field holds when the timer fires.
					b.putString("nickName", getNickName());
					intent.putExtras(b);
					UpdateNickNameActivity.this.setResult(1001, intent);
					UpdateNickNameActivity.this.finish();
				}
			}
		}, 3000);

	}

	@Override
	public void gotoLogin() {
		// Hands ToolUtils.GoToLoginStyle this class's fully qualified name together with the
		// launch extras saved in b.
		ToolUtils.GoToLoginStyle((Activity) mContext,
				"com.fenvivex.hurong.HRView.MyCenter.UpdateNickNameActivity", b,
				true);
	}
}
