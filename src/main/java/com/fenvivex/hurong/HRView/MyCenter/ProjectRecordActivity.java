/*
 * Shows the investment-record screen: three money totals in a header, plus a ViewPager with two
 * swipeable lists, in-progress records on page 0 and finished records on page 1. The activity asks
 * ProjectRecordPresenter for data, and the results come back through the IProjectRecordView
 * callbacks, which fill the header, replace or append list rows, and show or hide an empty-state
 * panel on each page. The radio tabs and the pager drive each other so the checked tab follows the
 * visible page. The finished list is loaded only when its page is first selected. Each list keeps
 * a page counter that its load-more request reads and its result callback advances.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.ProRecordAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.ProjectRecordPresenter;
import com.fenvivex.hurong.HRPresenter.MyPageAdapter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IProjectRecordView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.ProjectRecordInfo;
import com.fenvivex.hurong.bean.XinshouTuiJianInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectRecordActivity extends BaseActivity implements IProjectRecordView,View.OnClickListener{

	private HeadView pro_touzi_jilu_head;

	/**
	 * Header amounts, written only by loadHeadData.
	 */
	private MoneyTextView pro_touzi_jilu_totalmoney,pro_touzi_jilu_benjin,pro_touzi_jilu_addmoney;

	private RadioGroup pro_touzi_jilu_rg;
	private RadioButton pro_touzi_jilu_jinxing,pro_touzi_jilu_end;

	private ViewPager pro_touzi_jilu_contentview;

	/**
	 * Page roots, added to pageviews in this order; onPageSelected and the tab listener assume
	 * index 0 is in-progress and index 1 is finished.
	 */
	private RelativeLayout view_jinxing;
	private RelativeLayout view_end;

	private List<View> pageviews;

	private MyPageAdapter myPageAdapter;

	private ProjectRecordPresenter projectRecordPresenter;

	private Context mContext;

	/**
	 * Empty-state panels that the presenter shows or hides through the show/hide Nomsg callbacks.
	 */
	private RelativeLayout prorecord_jinxing_nonmsg;
	private RelativeLayout project_record_end_nonmsg;

	/**
	 * Views inside the in-progress empty panel; the unsuffixed fields below are the same views
	 * inside the finished panel.
	 */
	private TextView project_record_nomsg_tips_jinxing,project_record_nomsg_tuijian_title_jinxing,project_record_nomsg_tuijian_rate_jinxing,project_record_nomsg_tuijian_adtitle_jinxing,project_record_nomsg_tuijian_addes_jinxing;
	private LinearLayout project_record_nomsg_xinshou_ll_jinxing;
	private LinearLayout project_record_bottom_ll_jinxing;

	private TextView project_record_nomsg_tips,project_record_nomsg_tuijian_title,project_record_nomsg_tuijian_rate,project_record_nomsg_tuijian_adtitle,project_record_nomsg_tuijian_addes;
	private LinearLayout project_record_nomsg_xinshou_ll;
	private LinearLayout project_record_bottom_ll;

	/**
	 * Recommended item from whichever show...NomsgView call ran last, for either page; onClick
	 * reads its link, and it stays null until one of those calls has run.
	 */
	private XinshouTuiJianInfo mxinshouXinshouTuiJianInfo;

	private Myloading myloading;

	private XListView project_record_jinxing_xlv,project_record_end_xlv;

	/**
	 * Rows backing the item-click listeners, which index them with the click position minus one.
	 */
	private List<ProjectRecordInfo> mProjectRecordInfos_jinxing,mProjectRecordInfos_end;

	private ProRecordAdapter proRecordAdapter_jinxing,proRecordAdapter_end;

	/**
	 * Last page loaded for each list. Each starts at 1, is reset to 1 on pull-to-refresh, and is
	 * advanced only in the load-more branch of its result callback.
	 */
	private int currentpage_ing = 1;
	private int currentpage_end = 1;
	/**
	 * Counts how often the finished page has been selected; only the first selection, at zero,
	 * triggers its initial load.
	 */
	private int endloadtimes = 0;
	@Override
	protected int getLayoutId() {
		return R.layout.f_pro_touzi_jilu;
	}

	@Override
	protected void initValues() {
		mContext = this;

		pageviews = new ArrayList<>();

		myloading = new Myloading(mContext);

		projectRecordPresenter = new ProjectRecordPresenter(mContext,this);

		pro_touzi_jilu_head = (HeadView) findViewById(R.id.pro_touzi_jilu_head);

		pro_touzi_jilu_totalmoney = (MoneyTextView) findViewById(R.id.pro_touzi_jilu_totalmoney);
		pro_touzi_jilu_benjin = (MoneyTextView) findViewById(R.id.pro_touzi_jilu_benjin);
		pro_touzi_jilu_addmoney = (MoneyTextView) findViewById(R.id.pro_touzi_jilu_addmoney);

		pro_touzi_jilu_rg = (RadioGroup) findViewById(R.id.pro_touzi_jilu_rg);
		pro_touzi_jilu_jinxing = (RadioButton) findViewById(R.id.pro_touzi_jilu_jinxing);
		pro_touzi_jilu_end = (RadioButton) findViewById(R.id.pro_touzi_jilu_end);

		pro_touzi_jilu_contentview = (ViewPager) findViewById(R.id.pro_touzi_jilu_contentview);

		// Pages are inflated without a parent and handed to MyPageAdapter as page views.
		view_jinxing = (RelativeLayout) View.inflate(mContext,R.layout.f_prorecord_jinxing_view,null);
		prorecord_jinxing_nonmsg = (RelativeLayout) view_jinxing.findViewById(R.id.prorecord_jinxing_nonmsg);
		project_record_jinxing_xlv = (XListView) view_jinxing.findViewById(R.id.project_record_jinxing_xlv);
		// Load-more stays off until a result reports more than one page.
		project_record_jinxing_xlv.setPullLoadEnable(false);

		// Both empty panels use the same child ids, so each lookup is scoped to its own panel root
		// to get distinct views.
		project_record_nomsg_tips_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tips);
		project_record_nomsg_tuijian_title_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_title);
		project_record_nomsg_tuijian_rate_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_rate);

		project_record_nomsg_xinshou_ll_jinxing = (LinearLayout) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_xinshou_ll);

		project_record_nomsg_tuijian_adtitle_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_adtitle);
		project_record_nomsg_tuijian_addes_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_addes);
		project_record_bottom_ll_jinxing = (LinearLayout) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_bottom_ll);

		view_end = (RelativeLayout) View.inflate(mContext,R.layout.f_prorecord_end_view,null);
		project_record_end_xlv = (XListView) view_end.findViewById(R.id.project_record_end_xlv);
		project_record_end_xlv.setPullLoadEnable(false);
		project_record_end_nonmsg = (RelativeLayout) view_end.findViewById(R.id.project_record_end_nonmsg);

		project_record_nomsg_tips = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tips);
		project_record_nomsg_tuijian_title = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_title);
		project_record_nomsg_tuijian_rate = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_rate);

		project_record_nomsg_xinshou_ll = (LinearLayout) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_xinshou_ll);

		project_record_nomsg_tuijian_adtitle = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_adtitle);
		project_record_nomsg_tuijian_addes = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_addes);
		project_record_bottom_ll = (LinearLayout) project_record_end_nonmsg.findViewById(R.id.project_record_bottom_ll);


		mProjectRecordInfos_jinxing = new ArrayList<>();
		mProjectRecordInfos_end = new ArrayList<>();

		pageviews.add(view_jinxing);
		pageviews.add(view_end);

		myPageAdapter = new MyPageAdapter(pageviews);
		pro_touzi_jilu_contentview.setAdapter(myPageAdapter);

		// Separate adapters, so each list keeps its own rows.
		proRecordAdapter_jinxing = new ProRecordAdapter(mContext);
		proRecordAdapter_end = new ProRecordAdapter(mContext);

		project_record_jinxing_xlv.setAdapter(proRecordAdapter_jinxing);

		project_record_end_xlv.setAdapter(proRecordAdapter_end);

		project_record_jinxing_xlv.setPullLoadEnable(false);
		project_record_end_xlv.setPullLoadEnable(false);

	}



	@Override
	protected void initListener() {
		pro_touzi_jilu_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
			@Override
			public void backClickListener() {
				// Before closing, message 5007 is sent to the my-center fragment's handler when
				// MainActivity and that fragment both exist; onKeyDown does the same for the
				// hardware back key.
				if(MainActivity.instance!=null) {
					if(MainActivity.instance.myCenterFragment!=null) {
						MainActivity.instance.myCenterFragment.handler.sendEmptyMessage(5007);
					}
				}
				finish();
			}

			@Override
			public void operatorClickListener() {
				// Looks up a dictionary entry by code and opens its value as a web page; a failed
				// lookup is ignored.
				ToolUtils.getDictionaryBycode(mContext, "v4_huikuanrili_xm", new ToolUtils.OnLoadDicitonaryListener() {
					@Override
					public void onSuccess(String title, String value) {
						ToolUtils.loadWeb(mContext,value);
					}

					@Override
					public void onFailure(String msg, Exception e) {

					}
				});
			}
		});


		pro_touzi_jilu_contentview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
					switch (position) {
						case 0:
							// A swipe clicks the matching radio button so the checked tab follows
							// the page; the tab listener then calls setCurrentItem with the index
							// that is already current.
							pro_touzi_jilu_jinxing.performClick();
							break;
						case 1:
							// the finished list is loaded the first time its page is shown
							if(endloadtimes==0) {
								// Posting message 2000 runs the load in a later pass of the main
								// looper rather than inside this callback.
								handler.sendEmptyMessage(2000);
							}
							endloadtimes++;
							pro_touzi_jilu_end.performClick();
							break;
					}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		pro_touzi_jilu_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.pro_touzi_jilu_jinxing:
						// A tab click moves the pager, which in turn fires onPageSelected.
						pro_touzi_jilu_contentview.setCurrentItem(0);
						break;
					case R.id.pro_touzi_jilu_end:
						pro_touzi_jilu_contentview.setCurrentItem(1);
						break;
				}
			}
		});


		project_record_nomsg_xinshou_ll_jinxing.setOnClickListener(this);
		project_record_nomsg_xinshou_ll.setOnClickListener(this);

		project_record_bottom_ll_jinxing.setOnClickListener(this);
		project_record_bottom_ll.setOnClickListener(this);

		project_record_jinxing_xlv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Click positions are offset by one from adapter rows, so i-1 maps them back;
				// returning true consumes the long press.
				proRecordAdapter_jinxing.changeSelected(i-1);
				return true;
			}
		});

		project_record_jinxing_xlv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				currentpage_ing = 1;
				// Arguments are page, list type (1 in-progress, 2 finished) and load type (0
				// initial, 1 refresh, 2 load more), as the result callbacks use them.
				projectRecordPresenter.loadListData(currentpage_ing,1,1);

			}

			@Override
			public void onLoadMore() {

				// The counter advances when the page arrives, so it equals the page being appended
				// when loadJinxinListData compares it to totpage.
				projectRecordPresenter.loadListData(currentpage_ing + 1,1,2);
			}
		});

		project_record_end_xlv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				currentpage_end = 1;
				projectRecordPresenter.loadListData(currentpage_end,2,1);
			}

			@Override
			public void onLoadMore() {

				// As with the in-progress list, currentpage_end advances in loadendListData, not
				// here.
				projectRecordPresenter.loadListData(currentpage_end + 1,2,2);
			}
		});


	}

	@Override
	protected void initData() {
		// Only the header and page 1 of the in-progress list load at start; the finished list
		// waits for its page to be selected.
		projectRecordPresenter.loadHeadData();
		projectRecordPresenter.loadListData(1,1,0);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking, paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void loadHeadData(String totalMoney, String addMoney, String benjin) {
		LogUtils.e("loadHeadData"+"    totalMoney="+totalMoney+"  addMoney="+addMoney+"   benjin"+benjin);
		pro_touzi_jilu_totalmoney.setText(totalMoney);
		pro_touzi_jilu_benjin.setText(benjin);
		pro_touzi_jilu_addmoney.setText(addMoney);
	}

	@Override
	public void loadJinxinListData(List<ProjectRecordInfo> projectRecordInfos,int loadtype,int totpage) {

		// Load types 0 and 1 replace the list, and any other type appends. Example with totpage 3:
		// page 1 enables load-more. The next request asks for page 2, and on arrival the counter
		// goes 1→2, which is not 3, so load-more stays on. The next request asks for page 3, the
		// counter reaches 3, which equals totpage, and load-more is turned off.
		if(loadtype==1||loadtype==0) {
			if(totpage>1) {
				project_record_jinxing_xlv.setPullLoadEnable(true);
			}else {
				project_record_jinxing_xlv.setPullLoadEnable(false);
			}

			mProjectRecordInfos_jinxing.clear();
			// The field now refers to the presenter's list, so later appends and clicks use that
			// list.
			mProjectRecordInfos_jinxing = projectRecordInfos;
			project_record_jinxing_xlv.stopRefresh();
			proRecordAdapter_jinxing.addTop(projectRecordInfos);
		}else {
			mProjectRecordInfos_jinxing.addAll(projectRecordInfos);
			currentpage_ing++;
			if(totpage==currentpage_ing) {
			project_record_jinxing_xlv.setPullLoadEnable(false);}
			project_record_jinxing_xlv.stopLoadMore();
			proRecordAdapter_jinxing.addLast(projectRecordInfos);
		}


		proRecordAdapter_jinxing.notifyDataSetChanged();
		// The listener is set again after every result; it reads the field when clicked, so it
		// always sees the newest list. The detail screen gets isHistory false.
		project_record_jinxing_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(mContext,ProjectRecordDetailActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("DETAIL", (Serializable) mProjectRecordInfos_jinxing.get(i-1));
				b.putBoolean("isHistory",false);
				intent.putExtras(b);
				startActivity(intent);
			}
		});

	}

	@Override
	public void loadendListData(List<ProjectRecordInfo> projectRecordInfos,int loadType,int totpage) {

		// Same replace-or-append scheme as the in-progress list, except the rows are copied into
		// the existing field list instead of taking over the presenter's list.
		if(loadType==1||loadType==0) {
			if(totpage>1) {
				project_record_end_xlv.setPullLoadEnable(true);
			}else {
				project_record_end_xlv.setPullLoadEnable(false);
			}

			mProjectRecordInfos_end.clear();
			mProjectRecordInfos_end.addAll(projectRecordInfos);
			proRecordAdapter_end.addTop(projectRecordInfos);
			project_record_end_xlv.stopRefresh();
		}else {
			currentpage_end++;
			if(totpage==currentpage_end) {
				project_record_end_xlv.setPullLoadEnable(false);
			}
			mProjectRecordInfos_end.addAll(projectRecordInfos);
			project_record_end_xlv.stopLoadMore();
			proRecordAdapter_end.addLast(projectRecordInfos);
		}

		proRecordAdapter_end.notifyDataSetChanged();

			// Any exception while attaching the listener is printed and otherwise ignored; clicks
			// open the detail screen with isHistory true.
			try{project_record_end_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					Intent intent = new Intent(mContext,ProjectRecordDetailActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("DETAIL", (Serializable) mProjectRecordInfos_end.get(i-1));
					b.putBoolean("isHistory",true);
					intent.putExtras(b);
					startActivity(intent);
				}
			});}catch (Exception e) {
				e.printStackTrace();
			}

	}

	@Override
	public void showLoading() {
		// The loading indicator is not shown once the activity is finishing.
		if(!isFinishing()){
			myloading.show();
		}
	}

	@Override
	public void hideLoading() {
		myloading.dismiss();
	}

	@Override
	public void showJinxingNomsgView(XinshouTuiJianInfo xinshouTuiJianInfo, String msg) {
		mxinshouXinshouTuiJianInfo = xinshouTuiJianInfo;
		prorecord_jinxing_nonmsg.setVisibility(View.VISIBLE);
		project_record_bottom_ll_jinxing.setVisibility(View.VISIBLE);
		project_record_nomsg_tips_jinxing.setText(msg);
		project_record_nomsg_tuijian_title_jinxing.setText(xinshouTuiJianInfo.getTitle());
		project_record_nomsg_tuijian_rate_jinxing.setText(xinshouTuiJianInfo.getNianhualv());
		project_record_nomsg_tuijian_adtitle_jinxing.setText(xinshouTuiJianInfo.getAdver_title());
		project_record_nomsg_tuijian_addes_jinxing.setText(xinshouTuiJianInfo.getAdver_tip());
	}

	@Override
	public void hideJinxingNomsgView() {
		// The panel is GONE, but the bottom bar is only INVISIBLE, so it keeps its layout space.
		prorecord_jinxing_nonmsg.setVisibility(View.GONE);
		project_record_bottom_ll_jinxing.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showEndNomsgView(XinshouTuiJianInfo xinshouTuiJianInfo, String msg) {
		mxinshouXinshouTuiJianInfo = xinshouTuiJianInfo;
		project_record_end_nonmsg.setVisibility(View.VISIBLE);
		project_record_bottom_ll.setVisibility(View.VISIBLE);
		project_record_nomsg_tips.setText(msg);
		project_record_nomsg_tuijian_title.setText(xinshouTuiJianInfo.getTitle());
		project_record_nomsg_tuijian_rate.setText(xinshouTuiJianInfo.getNianhualv());
		project_record_nomsg_tuijian_adtitle.setText(xinshouTuiJianInfo.getAdver_title());
		project_record_nomsg_tuijian_addes.setText(xinshouTuiJianInfo.getAdver_tip());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only notifies the fragment; the super call still handles the key, so back behaves as
		// usual.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(keyCode == KeyEvent.KEYCODE_BACK){
				if(MainActivity.instance!=null) {
					if(MainActivity.instance.myCenterFragment!=null) {
						MainActivity.instance.myCenterFragment.handler.sendEmptyMessage(5007);
					}
				}
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void hideendNomsgView() {
		project_record_end_nonmsg.setVisibility(View.GONE);
		project_record_bottom_ll.setVisibility(View.INVISIBLE);
	}

	@Override
	public void gotoLogin() {
		// Passes this activity's fully qualified class name as a string.
		ToolUtils.GoToLoginStyle((Activity) mContext,"com.fenvivex.hurong.HRView.MyCenter.ProjectRecordActivity",null,false);
	}

	/**
	 * Created during activity construction, so it is bound to the main looper; only message 2000
	 * is handled, and it loads page 1 of the finished list with load type 0.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 2000:

					projectRecordPresenter.loadListData(1,2,0);

					break;
			}
		}
	};

	@Override
	public void showMsg(String msg) {
		showMyToast(msg);
	}

	@Override
	public void onClick(View view) {

		// The two empty panels share view ids, so each case serves the matching view on either
		// page.
		switch (view.getId()) {
			case R.id.project_record_nomsg_xinshou_ll:

				// Uses the item stored by the most recent show...NomsgView call, whichever page it
				// was for.
				ToolUtils.loadWeb(mContext,mxinshouXinshouTuiJianInfo.getXinshouxuetang_url());

				break;
			case R.id.project_record_bottom_ll:

				Intent intent = new Intent(mContext,MainActivity.class);
				Bundle b2 = new Bundle();
				// Opens MainActivity with PAGECODE 11 in its extras.
				b2.putInt("PAGECODE",11);
				intent.putExtras(b2);
				startActivity(intent);

				break;
		}
	}

}
