/*
 * Loads a user's vouchers (DiYongInfo) and rate-increase coupons (JiaXiInfo) from UseRateModel. It
 * ranks and filters them against a product type, a term and an investment amount, then passes the
 * result to whichever view the presenter was built with. Each load method shows loading and asks
 * the model for data. On a non-empty result it hands the list to getVeryGoodDyq or getVeryGoodJxq,
 * whose listener forwards the reordered list and the usable count to the view and hides loading.
 * Each constructor sets one view field and leaves the other null, so every view call is
 * null-guarded. The ranking methods reorder the caller's list in place.
 */
package com.fenvivex.hurong.HRPresenter.TouZi;

import android.content.Context;

import com.fenvivex.hurong.HRModel.TouZi.ModelInterFace.IUseRateModel;
import com.fenvivex.hurong.HRModel.TouZi.UseRateModel;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IPropertyBuyView;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IUseRateView;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UseRatePresenter {
	private Context mContext;
	/**
	 * Set by the first constructor and null when the presenter serves a property-buy view.
	 */
	private IUseRateView iUseRateView;
	/**
	 * Set by the second constructor and null when the presenter serves a rate view.
	 */
	private IPropertyBuyView iPropertyBuyView;
	/**
	 * Built in both constructors from the same context and supplies both coupon lists.
	 */
	private IUseRateModel iUseRateModel;

	/**
	 * For the rate-selection view; because iPropertyBuyView stays null, only the iUseRateView
	 * branches run.
	 */
	public UseRatePresenter(Context mContext, IUseRateView iUseRateView) {
		this.mContext = mContext;
		this.iUseRateView = iUseRateView;
		iUseRateModel = new UseRateModel(mContext);
	}

	/**
	 * For the property-buy view; because iUseRateView stays null, only the iPropertyBuyView
	 * branches run.
	 */
	public UseRatePresenter(Context mContext, IPropertyBuyView iPropertyBuyView) {
		this.mContext = mContext;
		this.iPropertyBuyView = iPropertyBuyView;
		iUseRateModel = new UseRateModel(mContext);
	}

	/**
	 * Fetches DiYongInfo items and, when any exist, ranks them for productType, term and touzijine
	 * before handing them to the view; a touzijine of exactly "0" skips the amount filter and
	 * yields a usable count of 0.
	 */
	public void loadDyqData(final String productType, final String term,
							final String touzijine) {
		LogUtils.i("touzijine" + touzijine);
		if (iUseRateView != null) {
			iUseRateView.showLoading();
		}
		if (iPropertyBuyView != null) {
			iPropertyBuyView.showLoading(0);
		}
		iUseRateModel.getDyqData(0, 1, new UseRateModel.OnLoadDyqDataListener() {
			@Override
			public void onSuccess(List<DiYongInfo> diYongInfos) {
				// An empty list ends loading with the empty-state view and skips the ranking step.
				if (diYongInfos.size() <= 0) {
					if (iUseRateView != null) {
						iUseRateView.showNoMsgView();
						iUseRateView.hideLoading();
					}
					if (iPropertyBuyView != null) {
						iPropertyBuyView.hideLoading(0);
					}
				} else {
					if (iUseRateView != null) {
						iUseRateView.hideNoMsgView();
					}
					// getVeryGoodDyq runs synchronously, so its listener fires before this call
					// returns and loading is hidden inside it.
					getVeryGoodDyq(diYongInfos, productType, term, touzijine,
							new onGetVerGoodDyqListener() {
								@Override
								public void onSuccess(List<DiYongInfo> diYongInfos, int canUseCount) {
									if (iUseRateView != null) {
										iUseRateView.loadDyqData(diYongInfos,
												canUseCount);
										iUseRateView.hideLoading();
									}

									if (iPropertyBuyView != null) {
										iPropertyBuyView.loadVeryGoodDyq(diYongInfos,
												canUseCount);
										iPropertyBuyView.hideLoading(0);
									}
								}

								@Override
								public void onFailure(String msg, Exception e) {
									LogUtils.e("\u83b7\u53d6\u6700\u4f18\u62b5\u7528\u5238\u5931\u8d25", e);
									if (iPropertyBuyView != null) {
										iPropertyBuyView.hideLoading(0);
										iPropertyBuyView.loadErrorVeryGoodDyq();
									}

									if (iUseRateView != null) {
										iUseRateView.hideLoading();
									}
								}
							});
				}
			}

			@Override
			public void onFailure(String msg, Exception e) {
				if (iUseRateView != null) {
					iUseRateView.showNoMsgView();
					iUseRateView.hideLoading();
				}

				if (iPropertyBuyView != null) {
					iPropertyBuyView.loadErrorVeryGoodDyq();
					iPropertyBuyView.hideLoading(0);
				}

				LogUtils.e(msg, e);
				// A timeout is recognised only because the exception message contains the text
				// SocketTimeoutException; other failures are logged and show the empty state.
				if (e != null && e.getMessage() != null
						&& e.getMessage().contains("SocketTimeoutException")
						&& iUseRateView != null) {
					iUseRateView.showMsg("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff01");
				}
			}

			@Override
			public void onNoLogin() {
				if (iUseRateView != null) {
					iUseRateView.hideLoading();
					iUseRateView.gotoLogin();
				}
			}
		});

	}
	
	/**
	 * Same flow as loadDyqData, but for JiaXiInfo items fetched through getJxqData and ranked by
	 * getVeryGoodJxq.
	 */
	public void loadJxqData(final String productType, final String term,
			final String touzijine) {
		if (iUseRateView != null) {
			iUseRateView.showLoading();
		}
		if (iPropertyBuyView != null) {
			iPropertyBuyView.showLoading(0);
		}
		iUseRateModel.getJxqData(0, new UseRateModel.OnLoadJxqDataListener() {
			@Override
			public void onSuccess(List<JiaXiInfo> jiaXiInfos) {
				LogUtils.i("GetMyRateListTotal" + jiaXiInfos.size());
				if (jiaXiInfos.size() <= 0) {
					if (iUseRateView != null) {
						iUseRateView.showNoMsgView();
						iUseRateView.hideLoading();
					}
					if (iPropertyBuyView != null) {
						iPropertyBuyView.hideLoading(0);
					}
				} else {
					if (iUseRateView != null) {
						iUseRateView.hideNoMsgView();
					}
					getVeryGoodJxq(jiaXiInfos, productType, term, touzijine,
							new onGetVerGoodJxqListener() {
								@Override
								public void onSuccess(
										List<JiaXiInfo> jiaXiInfos, int canUseCount) {
									if (iUseRateView != null) {
										iUseRateView.loadJxqData(jiaXiInfos,
												canUseCount);
										iUseRateView.hideLoading();
									}

									if (iPropertyBuyView != null) {
										LogUtils.i("PLANEBUY\u6267\u884c\u4e86");
										iPropertyBuyView.loadVeryGoodJxq(
												jiaXiInfos, canUseCount);
										iPropertyBuyView.hideLoading(0);
									}
								}

								@Override
								public void onFailure(String msg, Exception e) {
									LogUtils.e("\u83b7\u53d6\u6700\u4f18\u52a0\u606f\u5238\u5931\u8d25", e);
									if (iPropertyBuyView != null){
										iPropertyBuyView.hideLoading(0);
										iPropertyBuyView.loadErrorVeryGoodJxq();
									}
									if (iUseRateView != null) {
										iUseRateView.hideLoading();
									}
								}

							});
				}
			}

			@Override
			public void onFailure(String msg, Exception e) {
				if (iUseRateView != null) {
					iUseRateView.showNoMsgView();
					iUseRateView.hideLoading();
				}
				if (iUseRateView != null) {
					iUseRateView.hideLoading();
				}
				if (iPropertyBuyView != null) {
					iPropertyBuyView.loadErrorVeryGoodJxq();
					iPropertyBuyView.hideLoading(0);
				}

				LogUtils.e(msg, e);
				if (e != null && e.getMessage() != null
						&& e.getMessage().contains("SocketTimeoutException")
						&& iUseRateView != null) {
					iUseRateView.showMsg("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff01");
				}

			}

			@Override
			public void onNoLogin() {
				if (iUseRateView != null) {
					iUseRateView.hideLoading();
					iUseRateView.gotoLogin();
				}
			}

		});

	}

	/*
	 * 拿到可使用的加息券,并且判断最优加息券的功能
	 * useRateInfos:所有的可以使用的加息券；
	 * productType:标的类型；term:使用期限（标的期限）；touzijine:投资金额；
	 */
	public void getVeryGoodJxq(List<JiaXiInfo> useRateInfos, String productType,
			String term, String touzijine,
			onGetVerGoodJxqListener listenner) {
		// 把可使用的加息券按利率降序排序，优先使用利率最大的
		// 利率相同时优先使用到期日最早的加息券
		for (int i = 0; i < useRateInfos.size() - 1; i++) {
			// Bubble sort. Each outer pass moves the lowest-ranked coupon to the end, so the inner
			// bound shrinks by i. Example with rates 5, 8, 8: the first pass moves 5 past both 8s
			// to give 8, 8, 5, and the two 8s are then ordered by end date. A non-numeric rate
			// throws NumberFormatException out of the method.
			for (int j = 0; j < useRateInfos.size() - i - 1; j++) {
				if (Double.parseDouble(useRateInfos.get(j).getRate()) < Double
						.parseDouble(useRateInfos.get(j + 1).getRate())) {
					JiaXiInfo temp;
					temp = useRateInfos.get(j);
					useRateInfos.set(j, useRateInfos.get(j + 1));
					useRateInfos.set(j + 1, temp);
				} else if (Double.parseDouble(useRateInfos.get(j).getRate()) == Double
						.parseDouble(useRateInfos.get(j + 1).getRate())) {// 如果利率相同，在比较到期日长短，到期日越短，使用优先级越高
					// A formatter is created for each tie. An end date that is unparsable or null
					// is caught and logged, and that pair keeps its current order.
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
					Date dt1 = null;
					Date dt2 = null;
					try {
						dt1 = df.parse(useRateInfos.get(j).getEndDate());
						dt2 = df.parse(useRateInfos.get(j + 1).getEndDate());

						if (dt1.getTime() > dt2.getTime()) {
							JiaXiInfo temp;
							temp = useRateInfos.get(j);
							useRateInfos.set(j, useRateInfos.get(j + 1));
							useRateInfos.set(j + 1, temp);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
		// 按照标的类型进行筛选
		List<JiaXiInfo> bufuhejiaxiinfo = new ArrayList<JiaXiInfo>();
		// bufuhejiaxiinfo collects every rejected coupon across all three filters. A null or empty
		// product value means the coupon fits any product type; otherwise productType must appear
		// as a substring of it.
		for (int i = 0; i < useRateInfos.size(); i++) {
			if (useRateInfos.get(i).getProductValue() != null
					&& !useRateInfos.get(i).getProductValue().equals("")) {
				if (!useRateInfos.get(i).getProductValue()
						.contains(productType)) {
					bufuhejiaxiinfo.add(useRateInfos.get(i));
				}
			}
		}
		// Removal happens after the scan, so the list isn't changed while it is being indexed.
		useRateInfos.removeAll(bufuhejiaxiinfo);
		// 把期限不符合的加息券过滤掉
		for (int i = 0; i < useRateInfos.size(); i++) {
			// A coupon whose minimum borrow period exceeds the numeric term is rejected. term must
			// parse as an int, or NumberFormatException escapes once the list is non-empty.
			if (useRateInfos.get(i).getBorrow_minPeriod() > Integer.parseInt(term)) {
				bufuhejiaxiinfo.add(useRateInfos.get(i));
			}
		}
		// The product-type rejects are already gone, so this call removes only the new term
		// rejects.
		useRateInfos.removeAll(bufuhejiaxiinfo);
		// 按照投资金额进行筛选，不满足的直接移除
		int canusecount = 0;// 当前符合条件的加息券张数
		// Exactly "0" skips the amount filter and leaves canusecount at 0, even though coupons
		// that passed the other filters stay at the front.
		if (!touzijine.equals("0")) {
			// 可用的加息券集合
			for (int i = 0; i < useRateInfos.size(); i++) {
				// With touzijine "5000", a coupon whose start amount is 10000 is rejected and one
				// at 5000 is kept.
				if (useRateInfos.get(i).getStartAmount() > Integer
						.parseInt(touzijine)) {
					bufuhejiaxiinfo.add(useRateInfos.get(i));
				}
			}
			// The list now holds only coupons that passed every filter, still in ranked order; the
			// rejects are appended after it in the order they were rejected (type, then term, then
			// amount).
			useRateInfos.removeAll(bufuhejiaxiinfo);

			// 如果投资金额不为0，把当前可用的加息券数量记录一下
			canusecount = useRateInfos.size();
		}
		// 把不符合条件的加息券放在后面
		useRateInfos.addAll(bufuhejiaxiinfo);
		// 可以使用的加息券集合中的第一个，也就是最优的加息券
		listenner.onSuccess(useRateInfos, canusecount);
	}

	/*
	 * 拿到可使用的抵用券,并且判断最优抵用券的功能
	 * useDiyongInfos:所有的可以使用的抵用券；
	 * productType:标的类型；term:使用期限（标的期限）；touzijine:投资金额；
	 */
	public void getVeryGoodDyq(List<DiYongInfo> useDiyongInfos,
			String productType, String term, String touzijine,
			onGetVerGoodDyqListener listenner) {
		// 把可使用的抵用券降序排序，优先使用金额最大的
		// 金额相同时优先使用到期日最早的抵用券
		for (int i = 0; i < useDiyongInfos.size() - 1; i++) {
			// Same bubble sort as getVeryGoodJxq, keyed on the parsed amount instead of the rate,
			// with ties broken by the earlier end date.
			for (int j = 0; j < useDiyongInfos.size() - i - 1; j++) {
				if (Double.parseDouble(useDiyongInfos.get(j).getAmount()) < Double
						.parseDouble(useDiyongInfos.get(j + 1).getAmount())) {
					DiYongInfo temp;
					temp = useDiyongInfos.get(j);
					useDiyongInfos.set(j, useDiyongInfos.get(j + 1));
					useDiyongInfos.set(j + 1, temp);
				} else if (Double.parseDouble(useDiyongInfos.get(j).getAmount()) == Double
						.parseDouble(useDiyongInfos.get(j + 1).getAmount())) {// 如果金额相同，在比较到期日长短，到期日越短，使用优先级越高
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
					Date dt1 = null;
					Date dt2 = null;
					try {
						dt1 = df.parse(useDiyongInfos.get(j).getEndDate());
						dt2 = df.parse(useDiyongInfos.get(j + 1).getEndDate());

						if (dt1.getTime() > dt2.getTime()) {
							DiYongInfo temp;
							temp = useDiyongInfos.get(j);
							useDiyongInfos.set(j, useDiyongInfos.get(j + 1));
							useDiyongInfos.set(j + 1, temp);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
		// 按照标的类型进行筛选
		List<DiYongInfo> bufuhejiaxiinfo = new ArrayList<DiYongInfo>();
		for (int i = 0; i < useDiyongInfos.size(); i++) {
			// A product type of "0" marks a voucher valid for any product; any other value must
			// contain productType as a substring.
			if (!useDiyongInfos.get(i).getProductType().equals("0")) {
				if (!useDiyongInfos.get(i).getProductType()
						.contains(productType)) {
					bufuhejiaxiinfo.add(useDiyongInfos.get(i));
				}
			}
		}
		useDiyongInfos.removeAll(bufuhejiaxiinfo);
		// 把期限不符合的抵用券过滤掉
		for (int i = 0; i < useDiyongInfos.size(); i++) {
			// getVdef3 is compared against the parsed term in the same way getBorrow_minPeriod is
			// for JiaXiInfo, and a larger value rejects the voucher.
			if (useDiyongInfos.get(i).getVdef3() > Integer.parseInt(term)) {
				bufuhejiaxiinfo.add(useDiyongInfos.get(i));
			}
		}
		useDiyongInfos.removeAll(bufuhejiaxiinfo);
		// 按照投资金额进行筛选，不满足的直接移除
		int canusecount = 0;// 当前符合条件的抵用券张数
		if (!touzijine.equals("0")) {
			// 可用的抵用券集合
			for (int i = 0; i < useDiyongInfos.size(); i++) {
				if (useDiyongInfos.get(i).getStartAmount() > Integer
						.parseInt(touzijine)) {
					bufuhejiaxiinfo.add(useDiyongInfos.get(i));
				}
			}
			// Afterwards the first canusecount entries are the usable vouchers, best first, and
			// the rejects follow grouped by the filter that removed them.
			useDiyongInfos.removeAll(bufuhejiaxiinfo);

			// 如果投资金额不为0，把当前可用的抵用券数量记录一下
			canusecount = useDiyongInfos.size();
		}
		// 把不符合条件的抵用券放在后面
		useDiyongInfos.addAll(bufuhejiaxiinfo);
		// 可以使用的抵用券集合中的第一个，也就是最优的抵用券
		listenner.onSuccess(useDiyongInfos, canusecount);
	}

	/**
	 * Receives the reordered voucher list and the number of leading entries that passed every
	 * filter.
	 */
	public interface onGetVerGoodDyqListener {
		void onSuccess(List<DiYongInfo> useDiyongInfos, int canusecount);

		void onFailure(String msg, Exception e);
	}

	/**
	 * Receives the reordered coupon list and the number of leading entries that passed every
	 * filter.
	 */
	public interface onGetVerGoodJxqListener {
		void onSuccess(List<JiaXiInfo> useRateInfos, int canusecount);

		void onFailure(String msg, Exception e);
	}

}
