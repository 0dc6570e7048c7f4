/*
 * Shows the history layout, with a header and a ListView bound in initValues; the header's back
 * button finishes the activity. No adapter is set in this code, and initData and click take no
 * action.
 */
package com.fenvivex.hurong.personal.activity;

import android.view.View;
import android.widget.ListView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;

public class HistoryActivity extends BaseActivity {
	private HeadView history_headview;
	private ListView history_lv;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_history;
	}

	@Override
	protected void initValues() {
		// Registers under the key "HistoryActivity" before the views are bound.
		ManageActivity.addActiviy("HistoryActivity", this);
		history_headview = (HeadView) findViewById(R.id.history_headview);
		history_lv = (ListView) findViewById(R.id.history_lv);
	}

	@Override
	protected void initListener() {
		history_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
		switch (v.getId()) {
		default:
			break;
		}
	}
}
