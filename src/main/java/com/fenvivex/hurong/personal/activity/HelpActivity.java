/*
 * Shows the static help layout under a HeadView whose back button finishes the activity. The
 * activity registers with ManageActivity first in initValues; the operator button, initData and
 * click take no action.
 */
package com.fenvivex.hurong.personal.activity;

import android.view.View;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;

public class HelpActivity extends BaseActivity {
	private HeadView help_headview;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_help;
	}

	@Override
	protected void initValues() {
		ManageActivity.addActiviy("HelpActivity", this);
		help_headview=(HeadView)findViewById(R.id.help_headview);
	}

	@Override
	protected void initListener() {
		help_headview.setTopviewClickListener( new HeadView.TopviewClickListener() {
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
		
	}

	@Override
	public void click(View v) {
		// Every view id falls to default, so clicks are ignored.
		switch (v.getId()) {
		default:
			break;
		}
	}
}
