/*
 * Shows a paged, pull-to-refresh list of SXMPiPieInfo items fetched by PlanPiPeiPresenter for the
 * BUYID and TYPE ints from the launching intent. The initial load and each refresh request page 1
 * with loadType 1, and load-more requests the next page with loadType 2. The presenter returns
 * each page through loadData, which fills the adapter and updates the paging state. showNoMsg and
 * hideNoMsg swap the list with an empty-state view, and a login requirement sends the user to log
 * in carrying the original extras.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvivex.hurong.HRPresenter.MyCenter.PlanPiPeiPresenter;
import com.fenvivex.hurong.HRPresenter.MyCenter.SxmPiPeiAdapter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmPipeiView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.SXMPiPieInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.HeadView.TopviewClickListener;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.myview.Refresh.XListView.IXListViewListener;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 赎营模借款匹配
 */
public class PlanPiPeiActivity extends BaseActivity implements ISxmPipeiView {
	private HeadView sxm_pipei_head;
	private XListView sxm_pipei_xlv;
	private Context mContext;
	private PlanPiPeiPresenter planPiPeiPresenter;
	private int buyId,type;
	private SxmPiPeiAdapter sxmPiPeiAdapter;
	private int currentpage = 1;
	private LinearLayout no_msg_view;
	private Myloading myloading;
	/**
	 * The launch extras are kept whole so that gotoLogin can pass them on.
	 */
	private Bundle b;
	@Override
	protected int getLayoutId() {
		return R.layout.f_sxm_touzi_pro;
	}

	@Override
	protected void initValues() {
		mContext = this;
		myloading = new Myloading(mContext);
		b = getIntent().getExtras();
		// getExtras() must not be null here, because both ints are read from it; a missing key
		// yields 0.
		buyId = getIntent().getExtras().getInt("BUYID");
		type = getIntent().getExtras().getInt("TYPE");
		planPiPeiPresenter = new PlanPiPeiPresenter(mContext,this);
		sxm_pipei_head = (HeadView) findViewById(R.id.sxm_pipei_head);
		sxm_pipei_xlv = (XListView) findViewById(R.id.sxm_pipei_xlv);
		no_msg_view = (LinearLayout) findViewById(R.id.no_msg_view);
		sxmPiPeiAdapter = new SxmPiPeiAdapter(mContext);
		sxm_pipei_xlv.setAdapter(sxmPiPeiAdapter);
		// Load-more starts disabled; loadData enables it once the first page reports more than one
		// page.
		sxm_pipei_xlv.setPullLoadEnable(false);
		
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
		sxm_pipei_xlv.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				// A refresh always starts again from page 1, so the counter is reset before the
				// request.
				currentpage = 1;
				planPiPeiPresenter.loadData(buyId, type, currentpage, 1);
			}
			@Override
			public void onLoadMore() {
				// Sends the next page number, e.g. after page 1 this requests page 2. loadType 2
				// appends, and the counter advances when that page arrives.
				planPiPeiPresenter.loadData(buyId, type, currentpage + 1, 2);
			}
		});
		sxm_pipei_head.setTopviewClickListener(new TopviewClickListener() {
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
		planPiPeiPresenter.loadData(buyId, type, currentpage, 1);
		sxm_pipei_xlv.autoRefresh();
	}

	@Override
	public void loadData(List<SXMPiPieInfo> list, int loadType,int totalpage) {
		// First page: load-more is enabled only when totalpage exceeds 1. For example, totalpage 3
		// enables it and totalpage 1 keeps it off.
		if(loadType == 1){
			if(totalpage > 1){
				sxm_pipei_xlv.setPullLoadEnable(true);
			}else{
				sxm_pipei_xlv.setPullLoadEnable(false);
			}
			sxmPiPeiAdapter.addItemTop(list);
			sxm_pipei_xlv.stopRefresh();
		}else{
			// The counter moves only here, after a page has arrived. With totalpage 3, the first
			// load-more brings page 2 (2 is not 3, so load-more stays enabled). The next brings
			// page 3, which equals totalpage and disables load-more.
			currentpage++;
			if(totalpage  == currentpage){
				sxm_pipei_xlv.setPullLoadEnable(false);
			}
			sxmPiPeiAdapter.addItemLast(list);
			sxm_pipei_xlv.stopLoadMore();
		}
		// Both branches end by having the list redraw from the adapter.
		sxmPiPeiAdapter.notifyDataSetChanged();
	}

	@Override
	public void showMsg(String msg) {
		showMyToast(msg);
	}

	@Override
	public void showNoMsg() {
		no_msg_view.setVisibility(View.VISIBLE);
		sxm_pipei_xlv.setVisibility(View.GONE);
	}
	@Override
	public void gotoLogin() {
		// Passes the original extras b with this class's name, so the login step receives the same
		// BUYID and TYPE.
		ToolUtils.GoToLoginStyle((Activity)mContext, PlanPiPeiActivity.class.getName(), b, false);
	}
	@Override
	public void hideNoMsg() {
		no_msg_view.setVisibility(View.GONE);
		sxm_pipei_xlv.setVisibility(View.VISIBLE);
	}
	@Override
	public void showLoading() {
		if(!this.isFinishing()){
			myloading.show();
		}
	}
	@Override
	public void hideLoading() {
		myloading.dismiss();
	}
}
