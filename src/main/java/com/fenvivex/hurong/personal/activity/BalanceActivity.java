/*
 * Shows an account balance screen: three amounts arrive as intent extras and are shown in text
 * views, while a paged list of transaction records is fetched from the server. initData shows a
 * loading dialog and requests page 1. After that, a touch listener on the scroll view calls
 * loadData when the content bottom is reached, and loadData asks for the next page.
 * GetFrozendetail first checks login state and then posts the page request. On success it appends
 * the parsed records to the adapter and advances the page counter; on any other status it removes
 * the load-more footer.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.BalanceListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.personal.adapter.BalanceAdapter;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 余额
 *
 */
public class BalanceActivity extends BaseActivity {
	//头部View
	private HeadView balance_headview;
	//中部布局
	private ListView balance_lv;
	private RelativeLayout balance_dongjie_rl;
	private RelativeLayout sale_wuzichan_rl;
	//余额数值
	private TextView balance_number_tv;
//	资产冻结值
	private TextView balance_dongjieNumber_tv;
//	可用值
	private TextView balance_keyongNumber_tv;
	private ScrollView balance_scrollview;
	// 中间数据
	private List<BalanceListInfo> BalanceInfos;
	private BalanceAdapter BalanceAdapter;
	
	String mfrozenAmount;

	private Button loadMoreButton;
	private View loadMoreView;
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	/**
	 * Last page that loaded successfully. It starts at 1 and changes only when a response with
	 * status 1 arrives, so loadData always asks for this value plus one.
	 */
	private int progectcurrentpage = 1;
	private int currenttab = 0;
	private ProgressBar pg;
	/**
	 * Set in loadData and cleared in the error, response and logged-out branches of
	 * GetFrozendetail. While it is true, loadData returns without sending another request.
	 */
	private boolean isLoadingMore = false;
	// Loading对话框
	private FlippingLoadingDialog flippingLoadingDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.balance_activity;
	}

	@Override
	protected void initValues() {
		ManageActivity.addActiviy("BalanceActivity", this);
		flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
		balance_headview = (HeadView)findViewById(R.id.balance_headview);
		balance_lv = (ListView)findViewById(R.id.balance_lv);
		balance_dongjie_rl = (RelativeLayout)findViewById(R.id.balance_dongjie_rl);
		sale_wuzichan_rl = (RelativeLayout)findViewById(R.id.sale_wuzichan_rl);
		balance_number_tv = (TextView)findViewById(R.id.balance_number_tv);
		balance_dongjieNumber_tv = (TextView)findViewById(R.id.balance_dongjieNumber_tv);
		balance_keyongNumber_tv = (TextView)findViewById(R.id.balance_keyongNumber_tv);
		// The footer is inflated with no parent and kept in a field, so initData can attach it and
		// the response handler can detach it later.
		loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
		loadMoreButton = (Button) loadMoreView
				.findViewById(R.id.loadMoreButton);
		pg = (ProgressBar) loadMoreView.findViewById(R.id.loadMore_pbr);
		
		balance_scrollview = (ScrollView)findViewById(R.id.balance_scrollview);
		
		BalanceInfos = new ArrayList<BalanceListInfo>();
		BalanceAdapter = new BalanceAdapter(BalanceActivity.this);
		
	}

	@Override
	protected void initListener() {
		balance_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
			
			@Override
			public void operatorClickListener() {
			}
			
			@Override
			public void backClickListener() {
				finish();
			}
		});
		balance_scrollview.setOnTouchListener(new TouchListenerImpl());
	}

	@Override
	protected void initData() {
//		显示Loading对话框
		flippingLoadingDialog.show();
		Bundle myBundle = this.getIntent().getExtras();
		// The amounts are shown exactly as the caller passed them; nothing here formats or
		// recomputes them.
		balance_number_tv.setText(myBundle.getString("balanceAmount"));
		balance_keyongNumber_tv.setText(myBundle.getString("usableAmount"));
		balance_dongjieNumber_tv.setText(myBundle.getString("frozenAmount"));
//		加载List数据
		balance_lv.addFooterView(loadMoreView);
		balance_lv.setAdapter(BalanceAdapter);
		GetFrozendetail(1, progectcurrentpage);
		//使控件可以获取焦点
		balance_keyongNumber_tv.setFocusable(true);
		balance_keyongNumber_tv.setFocusableInTouchMode(true);
		balance_keyongNumber_tv.requestFocus();
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.balance_dongjie_rl:
			Intent myIntent = new Intent();
			Bundle bundle = new Bundle();
			// The frozen amount this screen received is forwarded to AmountFrozenActivity under
			// the key "profitAmount".
			bundle.putString("profitAmount", this.getIntent().getExtras().getString("frozenAmount"));
			myIntent.putExtras(bundle);
			myIntent.setClass(BalanceActivity.this, AmountFrozenActivity.class);
			BalanceActivity.this.startActivity(myIntent);
			break;
		default:
			break;
		}
	}

	// 加载交易记录
	private void GetFrozendetail(final int type, final int paegindex) {
		ToolUtils.CheckLogin(BalanceActivity.this, new ToolUtils.CheckLoginListener() {

			@Override
			public void loginstate(boolean isLogin) {
				if (isLogin) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("pageIndex", paegindex + "");

					params.put("pageSize", "20");

					params.put("secretId", ToolUtils.ReadConfigStringData(
							BalanceActivity.this, Constants.SERCETID, ""));

					params.put("moneyType", "1");

					params.put("fromplat", "android");
					params.put("skno", "111");
					OkHttpUtils
							.post()
							.url(ToolUtils.getApiUrl(BalanceActivity.this)
									+ "Trade/TradeRecord").params(params)
							.build().execute(new StringCallback() {

								@Override
								public void onError(Call call, Exception e) {
									// The page counter is left unchanged here, so the next scroll
									// to the bottom requests the same page again.
									isLoadingMore = false;
									pg.setVisibility(View.GONE);
									flippingLoadingDialog.dismiss();
									showShortToast("网络异常，请稍后重试");
								}

								@Override
								public void onResponse(String response) {

									isLoadingMore = false;
									LogUtils.i("SSY", response);
									Gson gson = new Gson();
									try {
										JSONObject jsonObject = new JSONObject(
												response);
										int state = jsonObject.getInt("status");
										// The value is discarded, but reading it means a response
										// without "detail" lands in the catch block, just like a
										// malformed body.
										jsonObject.getString("detail");
										if (state == 1) {
											JSONArray data = jsonObject
													.getJSONArray("data");
											// BalanceInfos holds only the newly arrived page.
											// addItemLast appends it, so the adapter, not this
											// list, accumulates the records.
											BalanceInfos = gson
													.fromJson(
															data.toString(),
															new TypeToken<List<BalanceListInfo>>() {
															}.getType());

											// sale_wuzichan_rl is hidden after any successful
											// page, even when the data array is empty.
											sale_wuzichan_rl.setVisibility(View.GONE);
											BalanceAdapter.addItemLast(BalanceInfos);
											BalanceAdapter.notifyDataSetChanged();
											// Example: if loadData requests page 3 and it
											// succeeds, the counter becomes 3 and the next scroll
											// requests page 4.
											progectcurrentpage = paegindex;
										}else {
											// Any status other than 1 is treated as the end of the
											// list: the footer goes away and the counter stays
											// put.
											balance_lv.removeFooterView(loadMoreView);
									}
										flippingLoadingDialog.dismiss();
									} catch (JSONException e) {
										e.printStackTrace();
										// The dialog is also dismissed on a parse failure, since
										// isLoadingMore was already cleared when the response
										// arrived.
										flippingLoadingDialog.dismiss();
									}

								}
							});
				} else {
					isLoadingMore = false;
					flippingLoadingDialog.dismiss();
					// When not logged in, the saved ISGESTUREPWD flag decides between gesture
					// verification and the password login screen. The loading state is cleared
					// first so a later scroll can retry.
					if (ToolUtils.ReadConfigBooleanData(BalanceActivity.this,
							Constants.ISGESTUREPWD, false)) {
						Intent intent = new Intent(BalanceActivity.this,
								GestureVerifyActivity.class);
						intent.putExtra("FORMECODE", "LOGIN");
						startActivity(intent);
					} else {
						Intent intent = new Intent(BalanceActivity.this,
								LoginActivity.class);
						startActivity(intent);
					}

				}

			}
		});

	}
	
	// 加载数据
		private void loadData() {
			if (isLoadingMore) {
				return;
			}
			isLoadingMore = true;
			// 缓冲loading显示
			pg.setVisibility(View.VISIBLE);
			loadMoreButton.setVisibility(View.GONE);

				// initData requests page 1, so the first scroll to the bottom asks for page 2, then
				// 3, and so on; the page counts as loaded only once its answer has arrived.
				GetFrozendetail(2, progectcurrentpage + 1);

		}
		// 监听滑动，滑到底部时加载下一页
		private class TouchListenerImpl implements View.OnTouchListener {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_MOVE:

					int scrollY = view.getScrollY();
					int height = view.getHeight();
					int scrollViewMeasuredHeight = balance_scrollview
							.getChildAt(0).getMeasuredHeight();
					if (scrollY == 0) {
						System.out.println("滑动到了顶端 view.getScrollY()="
								+ scrollY);

					}
					// The bottom counts as reached when scroll offset plus visible height equals
					// the content height. For example, with 2000px of content in an 800px view,
					// this triggers at scrollY 1200. Each ACTION_MOVE at that exact point calls
					// loadData again, and the isLoadingMore check drops the repeats.
					if ((scrollY + height) == scrollViewMeasuredHeight) {
						loadData();
						loadMoreButton.setVisibility(View.GONE);
						BalanceAdapter.notifyDataSetChanged();
					}

					break;
				}
				// Returning false passes the event on to the ScrollView, so normal scrolling still
				// works.
				return false;
			}

		}

}
