/*
 * Shows a user's face image, QR code image and code text fetched through ErweiMaYaoqingPresenter.
 * initValues creates the presenter with this activity as its view, and initData starts the fetch
 * with getData. The presenter reports back through the IErweimaYaoqingView methods: the show/hide
 * loading pair, getData with a BaseUserInfo, and gotoLogin.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.HRPresenter.MyCenter.ErweiMaYaoqingPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IErweimaYaoqingView;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

public class ErweimaYaoqingActivity extends BaseActivity implements IErweimaYaoqingView {

	private ImageView erweima_yaoqing_pic;
	private HeadView erweima_head;
	private ImageView erweima_yaoqing_head_icon;
	private TextView erweima_mycode;
	private ErweiMaYaoqingPresenter erweiMaYaoqingPresenter;

	private Context mContext;
	private Myloading myloading;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_erweima_yaoqing;
	}

	@Override
	protected void initValues() {
		mContext = this;
		myloading = new Myloading(mContext);
		// Created here so it exists before initData calls it.
		erweiMaYaoqingPresenter = new ErweiMaYaoqingPresenter(mContext, this);
		erweima_yaoqing_pic = (ImageView) findViewById(R.id.erweima_yaoqing_pic);
		erweima_yaoqing_head_icon = (ImageView) findViewById(R.id.erweima_yaoqing_head_icon);
		erweima_mycode = (TextView) findViewById(R.id.erweima_mycode);
		erweima_head = (HeadView) findViewById(R.id.erweima_head);

	}

	@Override
	protected void initListener() {

		erweima_head.setTopviewClickListener(new HeadView.TopviewClickListener() {

			@Override
			public void operatorClickListener() {
			}

			@Override
			public void backClickListener() {
				finish();
			}
		});
	}

	@Override
	protected void initData() {

		erweiMaYaoqingPresenter.getData();
	}

	// ---------------------IErweimaYaoqingView----------------------

	@Override
	public void getData(BaseUserInfo baseUserInfo) {

		// A null info leaves every view untouched.
		if (null != baseUserInfo) {
			LogUtils.i("NNNNbaseUserInfo.getFaceUrl()=" + baseUserInfo.getFaceUrl()
					+ "baseUserInfo.getQrcodeUrl()=" + baseUserInfo.getQrcodeUrl()
					+ "baseUserInfo.Vcode()=" + baseUserInfo.getVcode());
			// 加以判断，是否结束此界面时异步耗时请求却未完成，是的话，则不执行显示操作。
			if (isFinishing()) {

			} else {

				// Each field is checked on its own, so a missing URL or code leaves only that view
				// as the layout set it.
				if (baseUserInfo.getFaceUrl() != null) {
					// Glide.with(this) binds the request to this activity's lifecycle; the
					// SimpleTarget puts the loaded drawable into the view in onResourceReady.
					Glide.with(this).load(baseUserInfo.getFaceUrl()).into(new SimpleTarget<GlideDrawable>() {
						@Override
						public void onResourceReady(GlideDrawable resource,
								GlideAnimation<? super GlideDrawable> glideAnimation) {

							erweima_yaoqing_head_icon.setImageDrawable(resource);
						}
					});
				}
				if (baseUserInfo.getQrcodeUrl() != null) {
					Glide.with(this).load(baseUserInfo.getQrcodeUrl()).into(new SimpleTarget<GlideDrawable>() {
						@Override
						public void onResourceReady(GlideDrawable resource,
								GlideAnimation<? super GlideDrawable> glideAnimation) {
							erweima_yaoqing_pic.setImageDrawable(resource);
						}
					});

				}
				if (baseUserInfo.getVcode() != null) {
					// Appending "" turns the value into a String whatever type getVcode returns.
					erweima_mycode.setText(baseUserInfo.getVcode() + "");
				}

			}
		}

	}

	@Override
	public void showLoading() {
		// Shares the single Myloading built in initValues with hideLoading.
		myloading.show();

	}

	@Override
	public void hideLoading() {
		myloading.dismiss();
	}

	@Override
	public void gotoLogin() {
		// Passes this class's fully qualified name as a plain string, so moving or renaming the
		// class means updating this literal by hand.
		ToolUtils.GoToLoginStyle(this, "com.fenvivex.hurong.HRView.MyCenter.ErweimaYaoqingActivity", null, false);
	}
}
