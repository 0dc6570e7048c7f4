/*
 * Builds the personal account screen: it binds views out of the host activity, wires tap handlers,
 * and on every resume fires a set of independent POST requests whose callbacks write straight into
 * views and fields. Shared fields carry results between requests and handlers: info holds the
 * latest asset record, UserShowAmountStatus decides whether amounts are shown or masked,
 * yinhangkainfo keeps the default bank name and account, and myjifenUrl keeps a page URL. Click
 * handlers read those fields to build Intent extras, so they see whatever the last response left
 * there. The requests are not ordered, so responses may land in any order, and more than one of
 * them writes the amount texts.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.bean.MyAssetInfo;
import com.fenvivex.hurong.discover.activity.InviteFriendsActivity;
import com.fenvivex.hurong.myview.CircleImageView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.SelectorPopuWindow;
import com.fenvivex.hurong.tools.SharePopuWindow;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragment extends BaseFragment {
	private TextView personal_bangka_btn;
	private RelativeLayout personal_earnings_rl, personal_balance_rl, personal_mytouzi_rl,
			personal_myjiangli_rl, personal_yaoqinghaoyou_rl, personaljiekuan_rl, personal_set_rl,
			personal_hide_btn_rl, personal_jifen_rl,personal_more_rl;
	private TextView personal_property_tv, personal_propertyNumber_tv, personal_recharge_btn,
			personal_tixian_btn, personal_earningsNumber_tv, personal_residualNumber_tv;
	private ImageView personal_hide_btn, personal_information_img;
	/**
	 * Local toggle for the hide button, starting false, so the first tap takes the show branch.
	 * Only the hide-button handler changes it; geteyeStatus does not touch it.
	 */
	private boolean isFalse = false;
	private SelectorPopuWindow selectorPopuWindow;
	/**
	 * touxiang holds the last face URL read from a base-info response. myjifenUrl is null until
	 * getjifen succeeds, and it is passed on as the "detailsurl" extra.
	 */
	private String touxiang, myjifenUrl;
	private CircleImageView personal_avatar_img;
	/**
	 * Keys "bankname" and "bankcard", filled from the list entry flagged isdefault. put only
	 * overwrites, so values from an earlier fetch stay when a later list has no default entry.
	 */
	private Map<String, String> yinhangkainfo;
	private Button personal_testclick;
	private SharePopuWindow sharePopuWindow;
	private TextView msg_split,personal_moremsg_split;
	private Button personal_testshare;
	/**
	 * Visibility code sent as "status" when the hide button is tapped: 0 after masking, 1 after
	 * showing.
	 */
	private int meye;

	/**
	 * "0" or "1" from the server or from the toggle, and null before either. GetMyAsset writes
	 * amounts whenever this is not "0", so null counts as showing.
	 */
	private String UserShowAmountStatus;
	private ArrayList<MyAssetInfo> infos = new ArrayList<MyAssetInfo>();
	/**
	 * Last record parsed by GetMyAsset. It stays null until the first successful asset response,
	 * and the detail-screen handlers ignore taps while it is null.
	 */
	private MyAssetInfo info = null;

	/**
	 * Status value posted by getyanjing; nothing in this class changes it from 1.
	 */
	private int mstatus = 1;


	/**
	 * Message what 5007 re-runs the asset, base-info, bank-list and eye-status fetches. These are
	 * the first four requests of onResume, without the badge, unread-count and points requests.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 5007:
				GetMyAsset();
				gettouxiang();
				Getyinhangka();
				geteyeStatus();
				break;

			}
		};
	};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personal;
	}

	/**
	 * Views are found through getActivity().findViewById, so the layout must already be attached
	 * to the activity's hierarchy when this runs. Otherwise the lookups return null and
	 * initListener fails.
	 */
	@Override
	protected void initValues() {
		FlippingLoadingDialog mFlippingLoadingDialog = new FlippingLoadingDialog(getActivity(), "请稍后");
		personal_bangka_btn = (TextView) getActivity().findViewById(R.id.personal_bangka_btn);

		selectorPopuWindow = new SelectorPopuWindow(getActivity());
		sharePopuWindow = new SharePopuWindow(getActivity());
		// Global share SDK settings: no toast tips, and this loading dialog is shown during share
		// operations.
		Config.IsToastTip = false;
		Config.dialog = mFlippingLoadingDialog;
		personal_earnings_rl = (RelativeLayout) getActivity().findViewById(R.id.personal_earnings_rl);
		personal_balance_rl = (RelativeLayout) getActivity().findViewById(R.id.personal_balance_rl);
		personal_property_tv = (TextView) getActivity().findViewById(R.id.personal_property_tv);
		personal_propertyNumber_tv = (TextView) getActivity().findViewById(R.id.personal_propertyNumber_tv);
		personal_hide_btn = (ImageView) getActivity().findViewById(R.id.personal_hide_btn);
		personal_information_img = (ImageView) getActivity().findViewById(R.id.personal_information_img);
		personal_recharge_btn = (TextView) getActivity().findViewById(R.id.personal_recharge_btn);
		personal_tixian_btn = (TextView) getActivity().findViewById(R.id.personal_tixian_btn);
		personal_earningsNumber_tv = (TextView) getActivity().findViewById(R.id.personal_earningsNumber_tv);
		personal_residualNumber_tv = (TextView) getActivity().findViewById(R.id.personal_residualNumber_tv);
		// Created here, before onResume's bank-list request can write into it.
		yinhangkainfo = new HashMap<String, String>();
		personal_avatar_img = (CircleImageView) getActivity().findViewById(R.id.personal_avatar_img);
		personal_mytouzi_rl = (RelativeLayout) getActivity().findViewById(R.id.personal_mytouzi_rl);
		personal_myjiangli_rl = (RelativeLayout) getActivity().findViewById(R.id.personal_myjiangli_rl);
		personal_yaoqinghaoyou_rl = (RelativeLayout) getActivity().findViewById(R.id.personal_yaoqinghaoyou_rl);
		personal_jifen_rl = (RelativeLayout) getActivity().findViewById(R.id.personal_jifen_rl);
		personaljiekuan_rl = (RelativeLayout) getActivity().findViewById(R.id.personaljiekuan_rl);
		personal_hide_btn_rl = (RelativeLayout) getActivity().findViewById(R.id.personal_hide_btn_rl);

		personal_more_rl = (RelativeLayout) getActivity().findViewById(R.id.personal_more_rl);//更多
		personal_moremsg_split =(TextView)getActivity().findViewById(R.id.personal_moremsg_split);//红点


		msg_split = (TextView) getActivity().findViewById(R.id.msg_split);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		// The avatar opens the profile screen with the default bank name and card. Either extra is
		// null if the bank list has not answered yet or has no default entry.
		personal_avatar_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PersonalMsgActivity.class);
				Bundle b = new Bundle();
				b.putString("bankname", yinhangkainfo.get("bankname"));
				b.putString("bankcard", yinhangkainfo.get("bankcard"));
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		personal_recharge_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ChongZhiActivity.class));
			}
		});
		personal_tixian_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), TiXianActivity.class));
			}
		});

		personal_information_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MsgCenterActivity.class));
			}
		});

		personal_earnings_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent();
				Bundle bundle = new Bundle();
				// Returns before starting anything while no asset record has arrived, so early
				// taps do nothing.
				if (info == null) {
					return;
				}
				bundle.putString("profitAmount", info.getProfitAmount());
				myIntent.putExtras(bundle);
				myIntent.setClass(getActivity(), EarningsActivity.class);
				startActivity(myIntent);
			}
		});
		personal_balance_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent();
				Bundle bundle = new Bundle();
				if (info == null) {
					return;
				}
				bundle.putString("balanceAmount", info.getBalanceAmount());
				bundle.putString("frozenAmount", info.getFrozenAmount());
				bundle.putString("usableAmount", info.getUsableAmount());
				myIntent.putExtras(bundle);
				myIntent.setClass(getActivity(), BalanceActivity.class);
				startActivity(myIntent);
			}
		});

		// The total-asset amount text itself is the tap target. It passes the asset breakdown,
		// including unRepayAmount and dsbjAmount, which no other handler sends.
		personal_propertyNumber_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent();
				Bundle bundle = new Bundle();
				if (info == null) {
					return;
				}
				bundle.putString("asset", info.getAsset());
				bundle.putString("unRepayAmount", info.getUnRepayAmount());
				bundle.putString("usableAmount", info.getUsableAmount());
				bundle.putString("dsbjAmount", info.getDsbjAmount());
				bundle.putString("frozenAmount", info.getFrozenAmount());
				myIntent.putExtras(bundle);
				myIntent.setClass(getActivity(), TotalAssetsActivity.class);
				startActivity(myIntent);
			}
		});
		// Flips between masked and shown amounts, updates the eye icon, and posts the new state.
		// Views change at once and the request result is not awaited.
		personal_hide_btn_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.i("LLL", "点击了");
				// true means amounts are currently shown, so this tap masks them with the fixed
				// placeholder text.
				if (isFalse) {
					personal_propertyNumber_tv.setText("* * * *");
					personal_earningsNumber_tv.setText("* * * *");
					personal_residualNumber_tv.setText("* * * *");
					personal_hide_btn.setImageResource(R.mipmap.icon_biyan);
					meye = 0;
					UserShowAmountStatus = "0";

					// Passes the local meye value; the method parameter has the same name as the
					// field.
					getSetUserShowAmountStatus(meye);

				} else {

					// Without an asset record the texts are left as they are, but the icon, the
					// status and the server request still switch to "shown".
					if (info != null) {
						personal_propertyNumber_tv.setText(ToolUtils.SetMoneyType(info.getAsset()));
						personal_earningsNumber_tv.setText(ToolUtils.SetMoneyType(info.getProfitAmount()));
						personal_residualNumber_tv.setText(ToolUtils.SetMoneyType(info.getUsableAmount()));
					}

					personal_hide_btn.setImageResource(R.mipmap.icon_display);
					meye = 1;
					UserShowAmountStatus = "1";
					getSetUserShowAmountStatus(meye);
				}
				// Flips after either branch, so successive taps alternate, e.g. false → show →
				// true → mask → false.
				isFalse = !isFalse;
			}
		});
		sharePopuWindow.OnItemCLickListener(new SharePopuWindow.SharePopuWindowItemClickListener() {

			@Override
			public void itemclick(int resid) {
			}
		});


		/**
		 * 我的投资
		 */
		personal_mytouzi_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyInvestmentActivity.class));
			}
		});

		personal_myjiangli_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyJiangLiActivity.class));
			}
		});

		personal_yaoqinghaoyou_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
			}
		});
		// Opens the points page with myjifenUrl, which is null if getjifen has not answered, since
		// no null check is made.
		personal_jifen_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("detailsurl", myjifenUrl);
				myIntent.putExtras(bundle);
				myIntent.setClass(getActivity(), JiFenActivity.class);
				startActivity(myIntent);
			}
		});

		personaljiekuan_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), BorrowingActivity.class));
			}
		});

		personal_more_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MoreActivity.class));
			}
		});
		personal_bangka_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getActivity(), BankActivity.class));
			}
		});

	}

	/**
	 * Forwards every activity result to UMShareAPI so the share SDK can finish its own flows, such
	 * as third-party authorization started from this screen.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void click(View v) {
	}

	/**
	 * Runs on every return to the screen. The seven requests run in parallel, and each callback
	 * updates its own part of the screen as it arrives.
	 */
	@Override
	public void onResume() {
		super.onResume();
		GetMyAsset();
		gettouxiang();
		Getyinhangka();
		geteyeStatus();
		gethongdian();
		getunreadmsgnums();
		getjifen();

	}


	/**
	 * Fetches asset totals, stores them in info, and formats them into the three amount texts
	 * unless amounts are masked.
	 */
	private void GetMyAsset() {
		final Map<String, String> params = new HashMap<String, String>();
		// The stored secretId is read with "" as the default, so the request is still sent when
		// none has been saved.
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "android");

		// Endpoint URL is the configured API base plus the path. onError does nothing, so on
		// failure the views keep their previous values.
		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Trade/GetMyAsset").params(params).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {

						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("status");
							if (statusCode == 1) {

								JSONArray newslist = (JSONArray) jsonObject.getJSONArray("data");
								if (newslist.length() > 0) {
									// Every element replaces info and rewrites the texts, so with
									// several records the last one wins.
									for (int i = 0; i < newslist.length(); i++) {
										JSONObject newsObject = (JSONObject) newslist.opt(i);
										// info points at the new record before its setters run. If
										// a key is missing, getString throws and info stays partly
										// filled.
										info = new MyAssetInfo();
										info.setBalanceAmount(newsObject.getString("balanceAmount"));
										info.setUnRepayAmount(newsObject.getString("unRepayAmount"));
										info.setUsableAmount(newsObject.getString("usableAmount"));
										info.setFrozenAmount(newsObject.getString("frozenAmount"));
										info.setDsbjAmount(newsObject.getString("dsbjAmount"));
										info.setProfitAmount(newsObject.getString("profitAmount"));
										info.setAsset(newsObject.getString("asset"));

										infos.add(info);
										// Checks the flag at response time, e.g. if geteyeStatus
										// has already set "0", the texts stay masked.
										if (!"0".equals(UserShowAmountStatus)) {
											personal_propertyNumber_tv
													.setText(ToolUtils.SetMoneyType(info.getAsset()));
											personal_earningsNumber_tv
													.setText(ToolUtils.SetMoneyType(newsObject.getString("profitAmount")));

											personal_residualNumber_tv
													.setText(ToolUtils.SetMoneyType(newsObject.getString("usableAmount")));
										}

									}
								}

							}
						} catch (Exception e) {
							// Catches JSON and every other exception, so a malformed or partial
							// response just ends the update.
							e.printStackTrace();
						}
						LogUtils.i("SSY1234", response + "");
					}
				});
	}

	/**
	 * 获取银行卡
	 */
	private void Getyinhangka() {

		final Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Users/MyBankList").params(params).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						LogUtils.i("LLLL", "bank" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("status");
							// arg1 1011 tags the message. obj is "true" when at least one card
							// exists and "false" for an empty list.
							Message msg = new Message();
							msg.arg1 = 1011;
							if (statusCode == 1) {
								JSONArray newslist = (JSONArray) jsonObject.getJSONArray("data");

								if (newslist.length() > 0) {
									personal_bangka_btn.setVisibility(View.GONE);

									for (int i = 0; i < newslist.length(); i++) {
										JSONObject bankinfo = newslist.getJSONObject(i);

										// Only entries flagged isdefault are stored; if several
										// are flagged, the last one wins.
										if (bankinfo.getBoolean("isdefault")) {

											yinhangkainfo.put("bankname", bankinfo.getString("bank_name"));
											yinhangkainfo.put("bankcard", bankinfo.getString("bank_account"));

										}
									}
									msg.obj = "true";
								} else {
									personal_bangka_btn.setVisibility(View.VISIBLE);
									msg.obj = "false";
								}

								// Sent only when status is 1, so a failed lookup sends nothing to
								// MainActivity.
								MainActivity.instance.handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						LogUtils.i("SSY", response + "");
					}
				});

	}

	/**
	 * 获取未读消息数
	 */
	private void getunreadmsgnums() {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Users/GetUnreadMessageCount").params(params)
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						msg_split.setVisibility(View.GONE);
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("status");
							if (statusCode == 1) {
								int data = jsonObject.getInt("data");
								if (data > 0) {
									msg_split.setVisibility(View.VISIBLE);
								} else {
									msg_split.setVisibility(View.GONE);
								}
							} else {
								msg_split.setVisibility(View.GONE);
							}

						} catch (JSONException e) {
							msg_split.setVisibility(View.GONE);
							e.printStackTrace();
						}

					}
				});

	}

	/**
	 * 获取头像接口
	 */
	private void gettouxiang() {

		final Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Users/GetUserBaseInfo").params(params).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {

						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("status");

							// detail is read before the status check. getString throws when it is
							// absent, which skips the whole update.
							String detail = jsonObject.getString("detail");
							if (statusCode == 1) {
								JSONObject data = jsonObject.getJSONObject("data");
								touxiang = data.getString("FaceUrl");
								LogUtils.i("LLLL", UserShowAmountStatus + "基本信息");
								Glide.with(getActivity()).load(touxiang).into(personal_avatar_img);
								// Persists Phone and FaceUrl through ToolUtils.WriteConfigData so
								// other screens can read them from config.
								ToolUtils.WriteConfigData(getActivity(), Constants.PHONECODE, data.getString("Phone"));
								ToolUtils.WriteConfigData(getActivity(), Constants.USERIMGURL,
										data.getString("FaceUrl"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 修改眼睛状态
	 */

	private void getyanjing() {

		final Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("status", "" + mstatus);
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Users/SetUserShowAmountStatus").params(params)
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						LogUtils.i("LLLL", response + "基本信息");

						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("status");
							String detail = jsonObject.getString("detail");
							if (statusCode == 1) {
								JSONObject data = jsonObject.getJSONObject("data");
								touxiang = data.getString("FaceUrl");
								Glide.with(getActivity()).load(touxiang).into(personal_avatar_img);

								ToolUtils.WriteConfigData(getActivity(), Constants.PHONECODE, data.getString("Phone"));
								ToolUtils.WriteConfigData(getActivity(), Constants.USERIMGURL,
										data.getString("FaceUrl"));

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 获取“更多”入口的红点数量
	 */
	private void gethongdian() {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Trade/GetUserPreferentialCount").params(params)
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {

						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("status");

							String detail = jsonObject.getString("detail");
							if (statusCode == 1) {
								int data = jsonObject.getInt("data");

								if (data==0){
									personal_moremsg_split.setVisibility(View.GONE);
									// The text is set even while hidden, so it matches the count
									// if the badge is shown again.
									personal_moremsg_split.setText(data+"");
								}else {
									personal_moremsg_split.setVisibility(View.VISIBLE);
									personal_moremsg_split.setText(data+"");
								}


							}
						} catch (JSONException e) {
							e.printStackTrace();


						}

					}
				});

	}

	/**
	 * 设置眼睛状态是否可见
	 */
	private void getSetUserShowAmountStatus(int meye) {
		LogUtils.i("LLLL", "meye" + meye);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("status", meye + "");
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Users/SetUserShowAmountStatus").params(params)
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {

						try {
							JSONObject jsonObject = new JSONObject(response);
							String detail = jsonObject.getString("detail");
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	/**
	 * 获取眼睛状态
	 */
	private void geteyeStatus() {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
		params.put("fromplat", "android");
		params.put("skno", "android");

		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Users/GetUserBaseInfo").params(params).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {

						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("status");

							String detail = jsonObject.getString("detail");
							if (statusCode == 1) {
								JSONObject data = jsonObject.getJSONObject("data");
								// This overwrites UserShowAmountStatus, so later GetMyAsset
								// responses follow the server's choice. Values other than "0" and
								// "1" leave the views unchanged.
								UserShowAmountStatus = data.getString("UserShowAmountStatus");

								if (UserShowAmountStatus.equals("0")) {
									personal_propertyNumber_tv.setText("* * * *");
									personal_earningsNumber_tv.setText("* * * *");
									personal_residualNumber_tv.setText("* * * *");
									personal_hide_btn.setImageResource(R.mipmap.icon_biyan);
								} else if (UserShowAmountStatus.equals("1")) {
									// Reads from info. If the asset response has not arrived yet,
									// the dereference throws and is caught below, leaving the
									// texts and icon unchanged.
									personal_propertyNumber_tv
											.setText(ToolUtils.SetMoneyType(info.getAsset()));
									personal_earningsNumber_tv
											.setText(ToolUtils.SetMoneyType(info.getProfitAmount()));
									personal_residualNumber_tv
											.setText(ToolUtils.SetMoneyType(info.getUsableAmount()));
									personal_hide_btn.setImageResource(R.mipmap.icon_display);
								}
								LogUtils.i("LLLL", UserShowAmountStatus + "基本信息");

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Looks up the dictionary entry with code "MyScore" and keeps its Value as the URL for the
	 * points page.
	 */
	private void getjifen() {

		final Map<String, String> params = new HashMap<String, String>();
		// This request sends no secretId and uses skno "111", unlike the other calls in this
		// class.
		params.put("code", "MyScore");
		params.put("fromplat", "android");
		params.put("skno", "111");
		OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Dictionary/GetDictionaryByCode").params(params)
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						Gson gson = new Gson();
						try {
							JSONObject jsonObject = new JSONObject(response);
							int statusCode = jsonObject.getInt("status");
							String detail = jsonObject.getString("detail");
							if (statusCode == 1) {
								JSONObject data = jsonObject.getJSONObject("data");
								// Stored only on status 1. On any failure myjifenUrl keeps its
								// previous value, or stays null.
								myjifenUrl = data.getString("Value");

								LogUtils.i("LLLL777", myjifenUrl);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}


}
