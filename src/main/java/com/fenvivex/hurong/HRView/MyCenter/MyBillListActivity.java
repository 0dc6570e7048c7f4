/*
 * Shows a paged, filterable list of account money-flow records, grouped into month sections under
 * pinned headers. Requests go through MyBillListPresenter.loadData(type, page, loadtype), and its
 * results come back through loadData(list, loadtype, totpage). That callback groups records by
 * year and month into TaskModelBean sections and hands them to TestSectionedAdapter. Load type 0
 * is the first load and 1 is a refresh or a filter change; both go to addTop, while 2 (load more)
 * goes to addLast. The filter buttons, pull-to-refresh and load-more all share currentType and
 * currentPage, so every new request uses the latest filter and page.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.MyBillListPresenter;
import com.fenvivex.hurong.HRPresenter.MyCenter.TestSectionedAdapter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyBillListView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.MyBillInfo;
import com.fenvivex.hurong.bean.TaskModelBean;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.PinnedHeaderListView.UpLoadPinnedHeaderListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *	我的资金流水列表
 */
public class MyBillListActivity extends BaseActivity implements IMyBillListView,
		UpLoadPinnedHeaderListView.IXListViewListener, View.OnClickListener {
	// 我的账单列表
	private Context mContext;
	UpLoadPinnedHeaderListView pinnedlistView;
	TestSectionedAdapter sectionedAdapter;
	private MyBillListPresenter myBillListPresenter;
	List<String> group;
	/**
	 * Labels checked before a section header is set; while a label is in this list the matching
	 * section gets an empty header name. It is cleared on every refresh and filter change.
	 */
	List<String> alreadyExisted;
	/**
	 * Created while the activity is constructed, so the delayed refresh and load-more tasks run on
	 * that thread's looper.
	 */
	Handler mHandler = new Handler();
	private static int count = 0;
	/**
	 * Last page requested from the presenter; onLoadMore increments it before the request, and the
	 * load-more branch of loadData compares it with the total page count.
	 */
	private int currentPage = 1;
	private Myloading myloading;
	/**
	 * Section list built by the most recent loadData call; the next load-more takes its last
	 * section so records of the same month can be regrouped together.
	 */
	private List<TaskModelBean> oldtaskList;
	private HeadView zjls_top;

	// 顶部筛选
	private LinearLayout mybilllist_shaixuan_ll;
	/**
	 * Filter buttons in the toggled panel; doselect marks exactly one of them with the checked
	 * drawable and white text.
	 */
	private TextView shaixuan_all, shaixuan_other, shaixuan_chognzhi,
			shaixuan_tixian, shaixuan_touzi, shaixuan_sxm,
			shaixuan_huikuanbenjin, shaixuan_huikuanlixi;

	private LinearLayout no_msg_view;
	/**
	 * Type code sent to the presenter; 1 is the initial value and the one the "all" button
	 * selects.
	 */
	private int currentType = 1;
	/**
	 * Reassigned for each month entry while loadData builds sections; only the instance made
	 * inside the loop is used.
	 */
	TaskModelBean modelBean;

	@Override
	protected int getLayoutId() {
		return R.layout.f_zjls_list;
	}

	/**
	 * Binds views and sets up the presenter and adapter. It must run before initData, which calls
	 * the presenter, and before initListener, which attaches to these views.
	 */
	@Override
	protected void initValues() {
		mContext = MyBillListActivity.this;
		myloading = new Myloading(mContext);
		group = new ArrayList<String>();
		alreadyExisted = new ArrayList<String>();
		myBillListPresenter = new MyBillListPresenter(mContext, this);
		pinnedlistView = (UpLoadPinnedHeaderListView) findViewById(R.id.pinnedListView);
		pinnedlistView.setXListViewListener(this);
		sectionedAdapter = new TestSectionedAdapter(MyBillListActivity.this);
		pinnedlistView.setAdapter(sectionedAdapter);

		mybilllist_shaixuan_ll = (LinearLayout) findViewById(R.id.mybilllist_shaixuan_ll);
		shaixuan_all = (TextView) findViewById(R.id.shaixuan_all);
		shaixuan_other = (TextView) findViewById(R.id.shaixuan_other);
		shaixuan_chognzhi = (TextView) findViewById(R.id.shaixuan_chognzhi);
		shaixuan_tixian = (TextView) findViewById(R.id.shaixuan_tixian);
		shaixuan_touzi = (TextView) findViewById(R.id.shaixuan_touzi);
		shaixuan_sxm = (TextView) findViewById(R.id.shaixuan_sxm);
		shaixuan_huikuanbenjin = (TextView) findViewById(R.id.shaixuan_huikuanbenjin);
		shaixuan_huikuanlixi = (TextView) findViewById(R.id.shaixuan_huikuanlixi);
		no_msg_view = (LinearLayout) findViewById(R.id.no_msg_view);
		zjls_top = (HeadView) findViewById(R.id.zjls_top);
		// Load-more stays off until the first response reports how many pages exist.
		pinnedlistView.setPullLoadEnable(false);
	}

	/**
	 * Umeng analytics needs onResume and onPause in matching pairs to track page sessions.
	 */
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
		zjls_top.setTopviewClickListener(new HeadView.TopviewClickListener() {

			@Override
			public void backClickListener() {
				finish();

			}

			// The header's operator button toggles the filter panel between visible and gone.
			@Override
			public void operatorClickListener() {
				if (mybilllist_shaixuan_ll.getVisibility() == View.VISIBLE) {
					mybilllist_shaixuan_ll.setVisibility(View.GONE);
				} else {
					mybilllist_shaixuan_ll.setVisibility(View.VISIBLE);
				}
			}
		});

		shaixuan_all.setOnClickListener(this);
		shaixuan_other.setOnClickListener(this);
		shaixuan_chognzhi.setOnClickListener(this);
		shaixuan_tixian.setOnClickListener(this);
		shaixuan_touzi.setOnClickListener(this);
		shaixuan_sxm.setOnClickListener(this);
		shaixuan_huikuanbenjin.setOnClickListener(this);
		shaixuan_huikuanlixi.setOnClickListener(this);

	}

	/**
	 * Applies a filter chosen by button index. It hides the panel, resets paging and the header
	 * labels, requests page 1 with load type 1 so the adapter replaces its content, then restyles
	 * the eight buttons.
	 */
	private void doselect(int sxtype) {
		mybilllist_shaixuan_ll.setVisibility(View.GONE);
		currentPage = 1;
		alreadyExisted.clear();
		// Index to type code mapping: 0→1, 1→8, 2→2, 3→3, 4→4, 5→7, 6→5, 7→6. The index comes from
		// onClick, and the code is what the presenter receives.
		switch (sxtype) {
		case 0:
			currentType = 1;
			myBillListPresenter.loadData(currentType, 1, 1);
			shaixuan_all.setBackgroundResource(R.drawable.f_shaixuan_check_btn);
			shaixuan_other
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_chognzhi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_tixian
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_touzi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_sxm
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanbenjin
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanlixi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);

			shaixuan_all.setTextColor(Color.WHITE);
			shaixuan_other.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_chognzhi.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_tixian
					.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_touzi.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_sxm.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_huikuanbenjin.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_huikuanlixi.setTextColor(getResources().getColor(
					R.color.f_gray));
			break;
		case 1:
			currentType = 8;
			myBillListPresenter.loadData(currentType, 1, 1);
			shaixuan_all.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_other.setBackgroundResource(R.drawable.f_shaixuan_check_btn);
			shaixuan_chognzhi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_tixian
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_touzi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_sxm
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanbenjin
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanlixi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);

			shaixuan_all.setTextColor(getResources()
					.getColor(R.color.f_gray));
			shaixuan_other.setTextColor(Color.WHITE);
			shaixuan_chognzhi.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_tixian
					.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_touzi.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_sxm.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_huikuanbenjin.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_huikuanlixi.setTextColor(getResources().getColor(
					R.color.f_gray));
			break;
		case 2:
			currentType = 2;
			myBillListPresenter.loadData(currentType, 1, 1);
			shaixuan_all.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_other
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_chognzhi.setBackgroundResource(R.drawable.f_shaixuan_check_btn);
			shaixuan_tixian
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_touzi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_sxm
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanbenjin
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanlixi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);

			shaixuan_all.setTextColor(getResources()
					.getColor(R.color.f_gray));
			shaixuan_other.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_chognzhi.setTextColor(Color.WHITE);
			shaixuan_tixian
					.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_touzi.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_sxm.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_huikuanbenjin.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_huikuanlixi.setTextColor(getResources().getColor(
					R.color.f_gray));
			break;
		case 3:
			currentType = 3;
			myBillListPresenter.loadData(currentType, 1, 1);
			shaixuan_all.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_other
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_chognzhi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_tixian
					.setBackgroundResource(R.drawable.f_shaixuan_check_btn);
			shaixuan_touzi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_sxm
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanbenjin
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanlixi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);

			shaixuan_all.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_other.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_chognzhi.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_tixian.setTextColor(Color.WHITE);
			shaixuan_touzi.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_sxm.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_huikuanbenjin.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_huikuanlixi.setTextColor(getResources().getColor(
					R.color.f_gray));
			break;
		case 4:
			currentType = 4;
			myBillListPresenter.loadData(currentType, 1, 1);
			shaixuan_all.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_other
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_chognzhi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_tixian
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_touzi
					.setBackgroundResource(R.drawable.f_shaixuan_check_btn);
			shaixuan_sxm
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanbenjin
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanlixi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);

			shaixuan_all.setTextColor(getResources()
					.getColor(R.color.f_gray));
			shaixuan_other.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_chognzhi.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_tixian
					.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_touzi.setTextColor(Color.WHITE);
			shaixuan_sxm.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_huikuanbenjin.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_huikuanlixi.setTextColor(getResources().getColor(
					R.color.f_gray));
			break;
		case 5:
			currentType = 7;
			myBillListPresenter.loadData(currentType, 1, 1);
			shaixuan_all.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_other
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_chognzhi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_tixian
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_touzi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_sxm.setBackgroundResource(R.drawable.f_shaixuan_check_btn);
			shaixuan_huikuanbenjin
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanlixi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);

			shaixuan_all.setTextColor(getResources()
					.getColor(R.color.f_gray));
			shaixuan_other.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_chognzhi.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_tixian
					.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_touzi.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_sxm.setTextColor(Color.WHITE);
			shaixuan_huikuanbenjin.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_huikuanlixi.setTextColor(getResources().getColor(
					R.color.f_gray));
			break;
		case 6:
			currentType = 5;
			myBillListPresenter.loadData(currentType, 1, 1);
			shaixuan_all.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_other
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_chognzhi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_tixian
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_touzi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_sxm
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanbenjin
					.setBackgroundResource(R.drawable.f_shaixuan_check_btn);
			shaixuan_huikuanlixi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);

			shaixuan_all.setTextColor(getResources()
					.getColor(R.color.f_gray));
			shaixuan_other.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_chognzhi.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_tixian
					.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_touzi.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_sxm.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_huikuanbenjin.setTextColor(Color.WHITE);
			shaixuan_huikuanlixi.setTextColor(getResources().getColor(
					R.color.f_gray));
			break;
		case 7:
			currentType = 6;
			myBillListPresenter.loadData(currentType, 1, 1);
			shaixuan_all.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_other
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_chognzhi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_tixian
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_touzi
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_sxm
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanbenjin
					.setBackgroundResource(R.drawable.f_shaixuan_uncheck_btn);
			shaixuan_huikuanlixi
					.setBackgroundResource(R.drawable.f_shaixuan_check_btn);

			shaixuan_all.setTextColor(getResources()
					.getColor(R.color.f_gray));
			shaixuan_other.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_chognzhi.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_tixian
					.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_touzi.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_sxm.setTextColor(getResources().getColor(R.color.f_gray));
			shaixuan_huikuanbenjin.setTextColor(getResources().getColor(
					R.color.f_gray));
			shaixuan_huikuanlixi.setTextColor(Color.WHITE);
			break;

		// An index outside 0 to 7 still hides the panel and resets paging but sends no request and
		// changes no styles.
		default:
			break;
		}
	}

	/**
	 * First request: page 1 of the current type with load type 0, so loadData takes the addTop
	 * branch.
	 */
	@Override
	protected void initData() {
		myBillListPresenter.loadData(currentType, 1, 0);
	}

	/**
	 * 转化日期
	 * 
	 * @param month
	 *            月
	 * @return 结果
	 */

	private String getDate(int month) {
		// Turns a month number from 1 to 12 into a label such as "3月"; any other value gives an
		// empty string.
		String monthtxt = "";
		switch (month) {
		case 1:
			monthtxt = "1月";
			break;
		case 2:
			monthtxt = "2月";
			break;
		case 3:
			monthtxt = "3月";
			break;
		case 4:
			monthtxt = "4月";
			break;
		case 5:
			monthtxt = "5月";
			break;
		case 6:
			monthtxt = "6月";
			break;
		case 7:
			monthtxt = "7月";
			break;
		case 8:
			monthtxt = "8月";
			break;
		case 9:
			monthtxt = "9月";
			break;
		case 10:
			monthtxt = "10月";
			break;
		case 11:
			monthtxt = "11月";
			break;
		case 12:
			monthtxt = "12月";
			break;
		}
		return monthtxt;
	}

	/**
	 * When b is true, load-more is turned off. When b is false, load-more is turned on and any
	 * running load-more indicator stops. Either way the refresh indicator stops and the refresh
	 * time label is set.
	 */
	private void onLoad(boolean b) {
		if (b) {
			pinnedlistView.setPullLoadEnable(false);
		} else {
			pinnedlistView.setPullLoadEnable(true);
			pinnedlistView.stopLoadMore();
		}
		pinnedlistView.stopRefresh();

		pinnedlistView.setRefreshTime("刚刚");
	}

	/**
	 * After a 2000 ms delay, restarts at page 1 of the current filter with load type 1, which
	 * clears the grouping labels and replaces the list.
	 */
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				alreadyExisted.clear();
				currentPage = 1;
				myBillListPresenter.loadData(currentType, currentPage, 1);
				sectionedAdapter.notifyDataSetChanged();
				// Runs right after the request call returns, re-enabling load-more; the loadData
				// callback then sets it again from totpage.
				onLoad(false);
			}
		}, 2000);
	}

	/**
	 * After a 2000 ms delay, asks for the next page with load type 2.
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The pre-increment means the request uses the new page number: with currentPage
				// at 1, page 2 is requested and currentPage stays 2 afterwards.
				myBillListPresenter.loadData(currentType, ++currentPage, 2);
			}
		}, 2000);
	}

	/**
	 * Presenter callback. It groups records by the "yyyy-MM" key of their creation time, in
	 * arrival order (LinkedHashMap). Each group gets a header label, and the sections go to the
	 * adapter at the top or the end depending on loadtype.
	 */
	@Override
	public void loadData(List<MyBillInfo> myBillInfos, int loadtype, int totpage) {
		LogUtils.i("TOTPAGE=" + totpage + "       currentPage=" + currentPage);
		List<TaskModelBean> taskList = new ArrayList<TaskModelBean>();
		TaskModelBean taskModelBean = null;
		Map<String, List<MyBillInfo>> resultMap = new LinkedHashMap<String, List<MyBillInfo>>();
		if (loadtype == 1) {
			resultMap.clear();
		}
		// For load-more, the new records are appended to the item list of the previous call's last
		// section, changing that list in place. The whole combined list is then regrouped, so a
		// month split across two pages stays in one section.
		if (loadtype == 2 && null != oldtaskList) {
			taskModelBean = oldtaskList.get(oldtaskList.size() - 1);
			List<MyBillInfo> billInfos = taskModelBean.getItemName();
			billInfos.addAll(myBillInfos);
			myBillInfos = billInfos;
		}

		// Each record's key comes from getYeadMonth; records with equal keys share one list in map
		// order.
		for (int i = 0; i < myBillInfos.size(); i++) {
			MyBillInfo dataItem = myBillInfos.get(i);
			String key = getYeadMonth(dataItem.getCreateTime());
			if (resultMap.containsKey(key)) {
				// 如果已经包含有该年月的key 直接添加到已经存在的ArrayList中
				resultMap.get(key).add(dataItem);
			} else {
				// 如果没有包含有该年月的key 创建ArrayList 将当前的添加到创建的ArrayList中
				// 再将key="2012-12"和创建的ArrayList添加到map
				List<MyBillInfo> list = new ArrayList<MyBillInfo>();
				list.add(dataItem);
				resultMap.put(key, list);
			}
		}

		// Captured once so every section is compared with the same current year and month;
		// Calendar.MONTH is zero-based, hence the + 1.
		Calendar now = Calendar.getInstance();
		for (Map.Entry<String, List<MyBillInfo>> m : resultMap.entrySet()) {
			modelBean = new TaskModelBean();
			String mkey = m.getKey();
			String groupname = "";
			// The key is split at its first "-": "YYYY-03" gives year YYYY and month 3, so the key
			// must be year, dash, month.
			int year = Integer.parseInt(mkey.substring(0, mkey.indexOf("-")));
			int month = Integer.parseInt(mkey.substring(mkey.indexOf("-") + 1));
			int nowyear = now.get(Calendar.YEAR);
			int nowmonth = now.get(Calendar.MONTH) + 1;
			// The current year and month give "本月". Another month of the current year gives the
			// bare month, e.g. "3月". An earlier or later year Y gives "Y年3月".
			if (year == nowyear && month == nowmonth) {
				groupname = "本月";
			} else if (year == nowyear) {
				// If the label is already in alreadyExisted, groupname stays empty.
				if (!alreadyExisted.contains(getDate(month))) {
					groupname = getDate(month);
				}
			} else {
				if (!alreadyExisted.contains(year + "年" + getDate(month))) {
					groupname = year + "年" + getDate(month);
				}

			}
			// Each section gets its own copy of the grouped records instead of the map's list.
			List<MyBillInfo> tem = new ArrayList<MyBillInfo>();
			for (int i = 0; i < m.getValue().size(); i++) {
				tem.add(m.getValue().get(i));
			}
			modelBean.setGroupName(groupname);
			modelBean.setItemName(tem);
			taskList.add(modelBean);
			// Holds the section list built in this call; it is only updated when at least one
			// record was grouped.
			oldtaskList = taskList;
		}
		// Load types 0 and 1 replace the content. Load-more is enabled only if more than one page
		// exists (totpage 1 leaves it off), and the list scrolls back to the top.
		if (loadtype == 1 || loadtype == 0) {
			if (totpage > 1) {
				pinnedlistView.setPullLoadEnable(true);
			} else {
				pinnedlistView.setPullLoadEnable(false);
			}
			sectionedAdapter.addTop(taskList);
			sectionedAdapter.notifyDataSetChanged();
			pinnedlistView.setSelection(0);
		} else {
			pinnedlistView.stopLoadMore();
			if (currentPage >= totpage) {
				pinnedlistView.setPullLoadEnable(false);
				LogUtils.i("TOTPAGE= 执行了11111");
			}
			// Passes the new sections together with the previous last section that the new records
			// were merged into.
			sectionedAdapter.addLast(taskList, taskModelBean);
			sectionedAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Passes this activity's fully qualified class name as a literal string, which does not follow
	 * the class if it is renamed or moved.
	 */
	@Override
	public void gotoLogin() {
		ToolUtils.GoToLoginStyle(MyBillListActivity.this,
				"com.fenvivex.hurong.HRView.MyCenter.MyBillListActivity", null,
				false);

	}

	/**
	 * Swaps the list for the empty-state view; hidNoMsg below swaps them back.
	 */
	@Override
	public void showNoMsg() {
		no_msg_view.setVisibility(View.VISIBLE);
		pinnedlistView.setVisibility(View.GONE);
	}

	@Override
	public void hidNoMsg() {
		no_msg_view.setVisibility(View.GONE);
		pinnedlistView.setVisibility(View.VISIBLE);
	}

	/**
	 * Parses a creation time in "yyyy-MM-dd HH:mm:ss" form and formats its year and month with the
	 * "yyyy-MM" pattern to use as the grouping key.
	 */
	private String getYeadMonth(String datestr) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		Calendar cal = Calendar.getInstance();
		try {
			date = format.parse(datestr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.setTime(date);
		String monthdate = ToolUtils.datechange(cal.getTime(), "yyyy-MM");
		return monthdate;
	}

	/**
	 * Skips showing the dialog once the activity is finishing, when its window may already be
	 * going away.
	 */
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
	public void showMsg(String msg) {
		showMyToast(msg);
	}
	/**
	 * Maps each filter button id to the index doselect expects; the order here must match the
	 * mapping inside doselect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shaixuan_all:
			doselect(0);
			break;

		case R.id.shaixuan_other:
			doselect(1);
			break;
		case R.id.shaixuan_chognzhi:
			doselect(2);
			break;
		case R.id.shaixuan_tixian:
			doselect(3);
			break;
		case R.id.shaixuan_touzi:
			doselect(4);
			break;
		case R.id.shaixuan_sxm:
			doselect(5);
			break;
		case R.id.shaixuan_huikuanbenjin:
			doselect(6);
			break;
		case R.id.shaixuan_huikuanlixi:
			doselect(7);
			break;
		default:
			break;
		}
	}

}
