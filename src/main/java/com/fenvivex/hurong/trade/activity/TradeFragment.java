/*
 * Shows a two-page trading screen: page 0 lists transferable borrow items fetched from
 * Transfer/GetTransferBorrowInfoList, and page 1 lists the user's own deal products fetched from
 * Transfer/UserDealProductList. A RadioGroup and the ViewPager drive each other, and currenttab
 * records which page is showing so the shared XListView refresh and load-more callbacks know which
 * list and page counter to use. Each list is fetched in pages of 20: a pull refresh resets its
 * counter to 1 and prepends the result, while load-more advances the counter and appends. initData
 * uses the views, lists and adapters built in initValues, so it has to be called after it. Moving
 * to the sale page first checks login and opens gesture or password login when that fails.
 */
package com.fenvivex.hurong.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.GetTransferBorrowInfo;
import com.fenvivex.hurong.bean.UserDealProductListInfo;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.activity.LoginActivity;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.trade.adapter.DiscountViewpageAdapter;
import com.fenvivex.hurong.trade.adapter.GetTransferBorrowAdapter;
import com.fenvivex.hurong.trade.adapter.UserDealProductListAdapter;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 交易Tab整个Fragment
 * 
 *
 */
public class TradeFragment extends BaseFragment implements XListView.IXListViewListener {
	/**
	 * Page views inflated with no parent; initData adds them to pageviews as pager items 0 and 1.
	 */
	private View buy_view, sale_view;
	/**
	 * Looked up in the host activity's layout (see initValues), so that layout must contain
	 * per_viewpager.
	 */
	private ViewPager pager;    //viewpage 显示
	private DiscountViewpageAdapter adapter;
	private RadioGroup trade_01rg; //单选框 布局
	private RadioButton buy_rb, sell_rb;   //单选框
	private List<View> pageviews;//填充pagerviews的view
	private LayoutInflater inflater;
	private XListView xlv_buy,xlv_sale;
	private String updatatime = "";
	/**
	 * Buy-list page counter: onRefresh resets it to 1 and onLoadMore increments it before
	 * requesting, so the first load-more after a refresh asks for page 2.
	 */
	private int progectcurrentpage = 1;//记录当前所在出借tab的页数
	/**
	 * Same counter for the sale list, driven by the same two callbacks when currenttab is 1.
	 */
	private int salecurrentpage=1;
	/**
	 * 0 for the buy page and 1 for the sale page; set in onPageSelected and read by onRefresh and
	 * onLoadMore to route the listener both lists share.
	 */
	private int currenttab = 0;
	//外部消息切换页面：5014 购买，5015 转让
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
				case 5014:
					if (pager != null) {
						pager.setCurrentItem(0);
					}
					break;
				case 5015:
					if (pager != null) {
						pager.setCurrentItem(1);
					}
					break;
				default:
					break;
			}
		}
	};
	//购买的数据
	private List<GetTransferBorrowInfo> gtbInfos;
	private GetTransferBorrowAdapter gtbAdapter;
	//转让的数据
	private List<UserDealProductListInfo> udplInfos;
	private UserDealProductListAdapter udplAdapter;
	/**
	 * Parsed from the clicked sale row's strings; Integer.parseInt throws NumberFormatException if
	 * either string is not an integer.
	 */
	private int mtransferStatus, Mbid;
	//转让列表
	private Button sale_btn;
	//无资产
	private RelativeLayout sale_wuzichan_rl,buy_wuzichan_rl;

	private FlippingLoadingDialog flippingLoadingDialog;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_trade;
	}

	@Override
	protected void initValues() {
		// Shown while the login check for the sale page runs, and dismissed in its callback on
		// both outcomes.
		flippingLoadingDialog = new FlippingLoadingDialog(getActivity(), "请稍后..");
		pager = (ViewPager) getActivity().findViewById(R.id.per_viewpager);
		inflater = getActivity().getLayoutInflater();
		buy_view = inflater.inflate(R.layout.fragment_buy, null);
		sale_view= inflater.inflate(R.layout.fragment_sale, null);

		trade_01rg = (RadioGroup) getActivity().findViewById(R.id.trade_01rg);
		buy_rb = (RadioButton) getActivity().findViewById(R.id.buy_rb);
		sell_rb = (RadioButton) getActivity().findViewById(R.id.sell_rb);
		pageviews = new ArrayList<View>();
		// Wraps pageviews while the list is still empty; initData fills it before calling
		// setAdapter.
		adapter = new DiscountViewpageAdapter(pageviews);

		//插入时间
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		// Pull-refresh label in HH:mm form, for example "14:05"; onRefresh recomputes it.
		updatatime = df.format(new Date());

		//购买
		xlv_buy= (XListView) buy_view.findViewById(R.id.buy_lv);//出借
		buy_wuzichan_rl = (RelativeLayout)buy_view.findViewById(R.id.buy_wuzichan_rl);

		gtbInfos = new ArrayList<GetTransferBorrowInfo>();
		gtbAdapter = new GetTransferBorrowAdapter(getActivity());

		// Load-more starts enabled; each response turns it off again when a page comes back with
		// fewer than 20 rows.
		xlv_buy.setPullLoadEnable(true);
		xlv_buy.setPullRefreshEnable(true);

		//转让
		xlv_sale= (XListView) sale_view.findViewById(R.id.sale_lv);//转让
		sale_btn = (Button) sale_view.findViewById(R.id.sale_btn);//发起转让
		sale_wuzichan_rl = (RelativeLayout)sale_view.findViewById(R.id.sale_wuzichan_rl);

		udplInfos=new ArrayList<UserDealProductListInfo>();
		udplAdapter=new UserDealProductListAdapter(getActivity());

		xlv_sale.setPullLoadEnable(true);
		xlv_sale.setPullRefreshEnable(true);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 of both lists on every resume; type 1 means the results are prepended
		// through addItemTop.
		getbuy(1, 1);
		getSale(1,1);
		if (currenttab == 0 ) {
		} else if (currenttab == 1) {
		}

	}

	@Override
	protected void initListener() {
		// 点击显示的是哪部分 0 或者 1
		trade_01rg
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {

							case R.id.buy_rb://购买时，
								pager.setCurrentItem(0);
								break;

							case R.id.sell_rb://出售时，
								//首先判断是否登录
								flippingLoadingDialog.show();
								// The callback shows page 1 only when logged in; otherwise it
								// returns to the buy tab and opens a login screen.
								ToolUtils.CheckLogin(getActivity(), new ToolUtils.CheckLoginListener() {
									@Override
									public void loginstate(boolean islogin) {
										// On failure, clicking buy_rb checks the buy button, which
										// moves the pager back to page 0 before the login screen
										// opens.
										if (islogin) {
											//登录成功，显示转让界面
											pager.setCurrentItem(1);
											//刷新数据
											getSale(1, 1);

										} else {

											//登录失败，恢复到购买界面，进行登陆操作
											buy_rb.performClick();
											// Opens gesture verification with FORMECODE set to
											// "LOGIN" when the ISGESTUREPWD flag is stored as
											// true; otherwise it opens the password login screen.
											if(ToolUtils.ReadConfigBooleanData(getActivity(), Constants.ISGESTUREPWD,false)){
												Intent intent = new Intent(getActivity(),GestureVerifyActivity.class);
												intent.putExtra("FORMECODE", "LOGIN");
												startActivity(intent);
											}else{
												startActivity(new Intent(getActivity(),LoginActivity.class));
											}
										}

										flippingLoadingDialog.dismiss();
									}
								});

								break;

							default:
								break;
						}
					}
				});
		//当页面滑动时，导航栏跟着变化
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			//选择第几个
			@Override
			public void onPageSelected(int position) {
				// Clicking the matching radio button checks it if it is not already checked, which
				// runs the group listener above, so swiping to page 1 also goes through the login
				// check.
				switch (position) {
					case 0:
						//跳转购买界面
						buy_rb.performClick();
						currenttab = 0;
						xlv_buy.autoRefresh();//自动刷新
						getbuy(1,1);
						break;
					case 1:
						//跳转转让界面
						sell_rb.performClick();
						currenttab = 1;
						xlv_sale.autoRefresh();
						getSale(1,1);
						break;
					default:
						break;
				}
			}
		});

		// Both lists register this fragment as their listener, so onRefresh and onLoadMore choose
		// the list by currenttab.
		xlv_buy.setXListViewListener(this);

		gtbAdapter.setOnItemClickListener(new GetTransferBorrowAdapter.ItemClickListener() {
			@Override
			public void click(String proname, String borrowid, String details, String needamount, String rate, String date,String protype, String states) {
				// 点击条目跳转到web
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				Bundle b = new Bundle();
				b.putString("WEB_TITLE", "资产详情");
				b.putString("WEB_PRONAME",proname);
				b.putString("WEB_BORROWID",borrowid);
				b.putString("WEB_DETAILSURL", details);
				b.putString("NEEDAMOUNT",needamount);
				b.putString("WEB_BTN_TXT", "立即购买");
				b.putString("WEB_RATE",rate);//利率
				b.putString("WEB_DATE",date);
				b.putString("WEB_PROTYPE",protype);
				b.putString("WEB_PROSTATE","1");//标的状态
				b.putString("PAGETYPE","trade");//    判断时 从那边跳转过来的
				// Sends empty message 5001 to the main activity's handler before the detail page
				// starts.
				MainActivity.instance.handler.sendEmptyMessage(5001);
				intent.putExtras(b);
				startActivity(intent);
			}
		});

		xlv_sale.setXListViewListener(this);

		udplAdapter.setOnItemClickListener(new UserDealProductListAdapter.ItemClickListener() {
			@Override
			public void click(String bid,String transferStatus, String title) {
				mtransferStatus=Integer.parseInt(transferStatus);
				Mbid=Integer.parseInt(bid);
				// Status 1 opens SaleOperationActivity, and 2 or 3 open AssignDetailActivity, each
				// passing the bid under the key "Bib"; any other status does nothing.
				if (mtransferStatus==1){
					LogUtils.i("SSY",bid+"11111111111");
					Intent myIntent=new Intent();
					Bundle bottomb = new Bundle();
					bottomb.putInt("Bib",Mbid);
					myIntent.putExtras(bottomb);
					myIntent.setClass(getActivity(),SaleOperationActivity.class);
					startActivity(myIntent);
				}else if (mtransferStatus==2){
					//跳转至转让详情
					Intent myIntent=new Intent();
					Bundle bottomb = new Bundle();
					bottomb.putInt("Bib",Mbid);
					myIntent.putExtras(bottomb);
					myIntent.setClass(getActivity(),AssignDetailActivity.class);
					startActivity(myIntent);
				}else if (mtransferStatus==3){
					//跳转至转让详情
					Intent myIntent=new Intent();
					Bundle bottomb = new Bundle();
					bottomb.putInt("Bib",Mbid);
					myIntent.putExtras(bottomb);
					myIntent.setClass(getActivity(),AssignDetailActivity.class);
					startActivity(myIntent);
				}
			}
		});

		sale_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到转让页面
				Intent myIntent=new Intent(getActivity(),ZhuanRangActivity.class);
				startActivity(myIntent);
			}
		});

	}

	/**
	 * 获取购买列表
	 * @param type   1 下拉刷新  2 加载更多
	 * @param pageindex  页码
	 */
	private void getbuy(final int type, final int pageindex) {
		Map<String,String > params = new HashMap<>();
		params.put("pageIndex",pageindex+"");
		// Must stay equal to the 20 compared at the short-page check below, or load-more would
		// stop too early or run past the last page.
		params.put("pageSize","20");
		params.put("fromplat","android");
		params.put("skno","111");
		String url = ToolUtils.getApiUrl(getActivity()) + "Transfer/GetTransferBorrowInfoList";
		OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// Disables load-more and stops both indicators, because either a refresh or a
				// load-more may have started this request.
				xlv_buy.setPullLoadEnable(false);
				xlv_buy.stopLoadMore();
				xlv_buy.stopRefresh();
			}

			@Override
			public void onResponse(String response) {
				LogUtils.i("SSY",response);
				Gson gson = new Gson();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					int state = jsonObject.getInt("status");
					String detail = jsonObject.getString("detail");
					// Only a status of 1 counts as success; any other value shows the empty layout
					// only for a refresh or a first-page request.
					if (state == 1) {
						xlv_buy.setPullLoadEnable(true);
						JSONArray data = jsonObject.getJSONArray("data");
						gtbInfos = gson.fromJson(data.toString(), new TypeToken<List<GetTransferBorrowInfo>>() {}.getType());
						buy_wuzichan_rl.setVisibility(View.GONE);
						xlv_buy.setVisibility(View.VISIBLE);

						// A page shorter than pageSize is treated as the last one: 7 rows turn
						// load-more off, and 20 rows keep it on.
						if (gtbInfos.size() < Integer.parseInt("20")) {
							xlv_buy.setPullLoadEnable(false);
						} else {
							xlv_buy.setPullLoadEnable(true);
						}
						// Type 1 (refresh) prepends and stops the refresh spinner; type 2 appends
						// and stops the load-more footer.
						if (type == 1) {
							gtbAdapter.addItemTop(gtbInfos);
							gtbAdapter.notifyDataSetChanged();
							xlv_buy.stopRefresh();
						} else {
							gtbAdapter.addItemLast(gtbInfos);
							gtbAdapter.notifyDataSetChanged();
							xlv_buy.stopLoadMore();
						}
					} else {
						xlv_buy.stopLoadMore();
						xlv_buy.stopRefresh();
						// The empty-asset layout replaces the list only for a refresh or a
						// first-page request, so a later page with a non-success status leaves the
						// rows already shown.
						if (type == 1 || (type == 2 && pageindex == 1)) {
							gtbAdapter.addItemTop(gtbInfos);
							gtbAdapter.notifyDataSetChanged();
							xlv_buy.stopRefresh();
							buy_wuzichan_rl.setVisibility(View.VISIBLE);
							xlv_buy.setVisibility(View.GONE);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					xlv_buy.stopLoadMore();
					xlv_buy.stopRefresh();
				}

			}
		});
	}

	/**
	 * 转让
	 * @param type
	 * @param pageindex
	 */
	private void getSale(final int type, final int pageindex){
		Map<String, String> params = new HashMap<>();
		// Sends the stored secretId, using the default when none is stored.
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("pageIndex",pageindex+"");
		params.put("pageSize","20");
		params.put("transferType","2,3");
		params.put("fromplat","android");
		params.put("skno","111");
		String url = ToolUtils.getApiUrl(getActivity()) + "Transfer/UserDealProductList";
		OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// Unlike the buy list, a network failure here also shows the empty-asset layout.
				sale_wuzichan_rl.setVisibility(View.VISIBLE);
				xlv_sale.setPullLoadEnable(false);
				xlv_sale.stopLoadMore();
				xlv_sale.stopRefresh();
			}

			@Override
			public void onResponse(String response) {
				LogUtils.i("LLLL",response + "交易");
				Gson gson = new Gson();
				JSONObject jsonObject;
				try {
					jsonObject=new JSONObject(response);
					int state=jsonObject.getInt("status");
					String detail=jsonObject.getString("detail");
					if (state==1){
						xlv_sale.setPullLoadEnable(true);
						JSONArray data=jsonObject.getJSONArray("data");
						udplInfos=gson.fromJson(data.toString(),new TypeToken<List<UserDealProductListInfo>>(){}.getType());
						sale_wuzichan_rl.setVisibility(View.GONE);
						// The same 20-row rule as the buy list decides whether load-more stays
						// enabled.
						if (udplInfos.size() < Integer.parseInt("20")) {
							xlv_sale.setPullLoadEnable(false);
						} else {
							xlv_sale.setPullLoadEnable(true);
						}
						if (type == 1) {
							udplAdapter.addItemTop(udplInfos);
							udplAdapter.notifyDataSetChanged();
							xlv_sale.stopRefresh();
						} else {
							udplAdapter.addItemLast(udplInfos);
							udplAdapter.notifyDataSetChanged();
							xlv_sale.stopLoadMore();
						}
						// The list is shown after the adapter update, so a previous empty state is
						// cleared on success.
						xlv_sale.setVisibility(View.VISIBLE);
					}else{
						xlv_sale.stopLoadMore();
						xlv_sale.stopRefresh();
						if (type == 1 || (type == 2 && pageindex == 1)) {
							udplAdapter.addItemTop(udplInfos);
							udplAdapter.notifyDataSetChanged();
							xlv_sale.stopRefresh();
							sale_wuzichan_rl.setVisibility(View.VISIBLE);
							xlv_sale.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					xlv_sale.stopLoadMore();
					xlv_sale.stopRefresh();
				}
			}
		});
	}

	@Override
	protected void initData() {
		// The order fixes page indexes: buy is 0 and sale is 1, matching setCurrentItem calls and
		// the 5014/5015 handler cases.
		pageviews.add(buy_view);
		pageviews.add(sale_view);
		pager.setAdapter(adapter);//设置適配器

		xlv_buy.setAdapter(gtbAdapter);
		xlv_sale.setAdapter(udplAdapter);
		//加载数据
		getbuy(1,1);
		getSale(1,1);


		//刷新时间
		xlv_buy.setRefreshTime(updatatime);
		xlv_sale.setRefreshTime(updatatime);

	}

	@Override
	public void click(View v) {
		
	}
	/**********************************************************刷新************************************************************/

	@Override
	public void onRefresh() {
		// Each pull refresh records a new HH:mm time, which is shown on the list being refreshed.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		updatatime = df.format(new Date());
		switch (currenttab) {
			case 0:
				// Resetting to 1 makes the next load-more continue from page 2.
				progectcurrentpage = 1;
				//下拉刷新
				getbuy(1,progectcurrentpage);
				xlv_buy.setRefreshTime(updatatime);
				break;
			case 1:
				salecurrentpage=1;
				//下拉刷新
				getSale(1,salecurrentpage);
				xlv_sale.setRefreshTime(updatatime);
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadMore() {
		switch (currenttab) {
			case 0:
				// The counter moves on before the request and is not rolled back if the request
				// fails.
				progectcurrentpage++;
				getbuy(2,progectcurrentpage);
				break;
			case 1:
				salecurrentpage++;
				getSale(2,salecurrentpage);
				break;
			default:
				break;
		}

	}


}
