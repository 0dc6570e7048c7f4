/*
 * Runs the purchase screen for a plan product. It reads the product detail, a type and an id from
 * the launching intent; for type 2 it fetches the detail first, then fills the screen and asks
 * presenters for the contract link, the user's balance and the best rate coupon and voucher. Each
 * edit of the amount field checks it against the minimum, the remaining amount and the step size,
 * and either clears the coupon state or asks for the best coupons for that amount. Coupon results,
 * picker screens and the top-up screen all come back as Handler messages keyed by arg1, which
 * update labels and call reloaddata to recompute the expected return and the shortfall. The commit
 * button either prompts a top-up while there is a shortfall or asks the presenter to buy.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.TouZi.PropertyBuyPresenter;
import com.fenvivex.hurong.HRPresenter.TouZi.UseRatePresenter;
import com.fenvivex.hurong.HRView.MyCenter.ChongZhiActivity;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IPropertyBuyView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.bean.PlanDetailInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计划购买
 */
public class PlanBuyActivity extends BaseActivity implements IPropertyBuyView, View.OnClickListener {

    private Context mContext;
    private HeadView property_buy_head;
    private TextView plan_buy_useamount;
    private EditText plan_buy_money;
    private TextView plan_buy_des;
    private TextView touzidetails_canuse;
    private TextView plan_buy_chongzhi_btn;
    private RelativeLayout plan_buy_jiaxi_rl;
    private TextView plan_buy_jiaxi_tv;
    private RelativeLayout plan_buy_diyong_rl;
    private TextView plan_buy_diyong_tv;
    private TextView plan_buy_commit_btn;
    private TextView plan_buy_xieyi_tv;
    /**
     * General loading dialog, shown by showLoading for any type other than 1.
     */
    private Myloading myloading;
    /**
     * Loading dialog with the "投资中" text, shown only for loading type 1.
     */
    private Myloading buyloading;
    private CheckBox plan_buy_tongyi_cb;
    private TextView plan_buy_diyong_danwei;


    private PropertyBuyPresenter propertyBuyPresenter;
    private UseRatePresenter useRatePresenter;
    /**
     * Launch type from the intent; 2 means the plan detail must first be fetched by mid before
     * loadData can fill the screen.
     */
    private int mtype;
    /**
     * Product detail, taken from the intent's "DETAIL" extra or replaced by loadProperDetail; most
     * rules below (limits, coupon permission, term) are read from it.
     */
    private PlanDetailInfo planDetailInfo;

    private String mid;
    /**
     * Launch extras kept so they can be handed to the login flow unchanged.
     */
    private Bundle mb;
    /**
     * Id of the chosen voucher as a string, where "0" means none; getUseDiyong returns it and the
     * 10033 handler case tests it against "0".
     */
    private String prizeUserID = "0";
    /**
     * Id of the chosen rate coupon, where "0" means none; getUseJiaxi returns it and the 10011
     * handler case tests it.
     */
    private String rateUserInfoID = "0";
    /**
     * Voucher amount as text, parsed as a double in reloaddata and added to the balance when the
     * shortfall is computed.
     */
    private String amountmoney = "0";
    /**
     * Extra annual rate in percent from the chosen rate coupon, added to the product rate in
     * reloaddata.
     */
    private String amountmoney_jxq = "0";
    /**
     * Amount still missing to pay for the entered sum, floored to two decimals; it holds whatever
     * the last reloaddata run left in it.
     */
    private double needChongzhiAmount;
    /**
     * Minimum, step and maximum default to 50, 50 and 0 until loadData overwrites them from the
     * product, so before that any entry of 50 or more counts as above the maximum.
     */
    private int minamount = 50;
    private int addedAmount = 50;
    private int maxAmount;
    /**
     * Message shown on commit when a shortfall exists but the entry is invalid; each validation
     * branch of the text watcher sets it.
     */
    private String mshowMsg = "";
    /**
     * True only after the text watcher has accepted the entered amount, so the top-up prompt is
     * offered only for a valid amount.
     */
    private boolean isShowChongZhi;
    /**
     * Product annual rate in percent, and the product period, which the return formula divides by
     * 12.
     */
    private double rate;
    private int date;

    /**
     * Coupon lists from the presenter's first load; while they are null, amount edits fall back to
     * "no coupon" without asking the presenter.
     */
    private List<DiYongInfo> mDiYongInfos;
    private List<JiaXiInfo> mJiaXiInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.f_touzi_details;
    }

    @Override
    protected void initValues() {
        // Every later callback relies on these fields, so this setup must come before any listener
        // or load fires.
        mContext = this;
        myloading = new Myloading(mContext);
        buyloading = new Myloading(mContext, "投资中");
        // Assumes the intent always carries extras; each key below is read from the same bundle.
        mb = getIntent().getExtras();
        useRatePresenter = new UseRatePresenter(mContext, this);
        propertyBuyPresenter = new PropertyBuyPresenter(mContext, this);
        planDetailInfo = (PlanDetailInfo) getIntent().getExtras().getSerializable("DETAIL");
        mtype = getIntent().getExtras().getInt("TYPE");
        mid = getIntent().getExtras().getString("ID");


        property_buy_head = (HeadView) findViewById(R.id.property_buy_head);
        plan_buy_useamount = (TextView) findViewById(R.id.plan_buy_useamount);
        plan_buy_money = (EditText) findViewById(R.id.plan_buy_money);
        plan_buy_des = (TextView) findViewById(R.id.plan_buy_des);
        touzidetails_canuse = (TextView) findViewById(R.id.touzidetails_canuse);
        plan_buy_chongzhi_btn = (TextView) findViewById(R.id.plan_buy_chongzhi_btn);
        plan_buy_jiaxi_rl = (RelativeLayout) findViewById(R.id.plan_buy_jiaxi_rl);
        plan_buy_jiaxi_tv = (TextView) findViewById(R.id.plan_buy_jiaxi_tv);
        plan_buy_diyong_rl = (RelativeLayout) findViewById(R.id.plan_buy_diyong_rl);
        plan_buy_diyong_tv = (TextView) findViewById(R.id.plan_buy_diyong_tv);
        plan_buy_commit_btn = (TextView) findViewById(R.id.plan_buy_commit_btn);
        plan_buy_tongyi_cb = (CheckBox) findViewById(R.id.plan_buy_tongyi_cb);
        plan_buy_xieyi_tv = (TextView) findViewById(R.id.plan_buy_xieyi_tv);
        plan_buy_diyong_danwei = (TextView) findViewById(R.id.plan_buy_diyong_danwei);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Recomputes the shortfall and the expected return from the entered amount, the balance label,
     * the voucher amount, the coupon rate and the product rate and period. For example, amount
     * 1000, balance 800 and voucher 50 give 850, which is not above 1000, so the shortfall is 1000
     * - 800 - 50 = 150. With rate 8, coupon 1 and period 12, the return is 1000 × 0.09 × 12 / 12 =
     * 90.00.
     */
    private void reloaddata() {
        try {
            int edjine = 0;
            // An empty field counts as 0, which gives no shortfall and no return.
            if (!plan_buy_money.getText().toString().trim().equals("")) {
                edjine = Integer.parseInt(plan_buy_money.getText().toString().trim());
            }

            // The balance is read back from its label, so this works only after loadUserAmount has
            // written a number there; text that does not parse lands in the catch below.
            double myyue = Double.parseDouble(touzidetails_canuse.getText().toString().trim());
            double diyong = Double.parseDouble(amountmoney);
            // The test is strict, so a balance plus voucher exactly equal to the amount takes the
            // subtraction path, which also yields 0.
            if (myyue + diyong > edjine) {
                needChongzhiAmount = 0;
            } else {
                // BigDecimal keeps the subtraction free of binary rounding, e.g. 1000 - 800.1 - 50
                // gives exactly 149.9.
                needChongzhiAmount = BigDecimal.valueOf(edjine).subtract(BigDecimal.valueOf(myyue)).subtract(BigDecimal.valueOf(diyong)).doubleValue();
            }
            //加息

            double totalrate = Double.parseDouble(amountmoney_jxq) + rate;
            double yuqishouyi = edjine * (totalrate / 100) * Double.valueOf(date) / 12;
            DecimalFormat df = new DecimalFormat("#0.00");
            // FLOOR truncates, so 12.349 is shown as 12.34; the shortfall and the return are never
            // rounded up.
            df.setRoundingMode(RoundingMode.FLOOR);
            // The shortfall is sent through the formatted string so that the stored value has the
            // same two decimals the user sees.
            needChongzhiAmount = Double.valueOf(df.format(BigDecimal.valueOf(needChongzhiAmount)));
            plan_buy_des.setText(Html.fromHtml("预计到期后可获收益<font color='#ef3232'>" + df.format(yuqishouyi) + "</font>元"));
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as an amount beyond int range, replaces the return text with
            // the step hint instead of crashing.
            plan_buy_des.setText("购买金额为" + addedAmount + "的整倍数");
        }
    }

    @Override
    protected void initListener() {
        // Back closes the screen; the header's other button fetches a customer service URL and
        // opens it in a web page.
        property_buy_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                PlanBuyActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String kefuCenterUrl) {
                        ToolUtils.loadWeb(mContext, kefuCenterUrl);
                    }
                });
            }
        });
        // All four clickable views share the switch in onClick.
        plan_buy_commit_btn.setOnClickListener(this);
        plan_buy_diyong_rl.setOnClickListener(this);
        plan_buy_jiaxi_rl.setOnClickListener(this);
        plan_buy_chongzhi_btn.setOnClickListener(this);
        plan_buy_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String touzijine;
                // The larger text size applies only while digits are present, and the smaller size
                // suits the empty hint.
                if (charSequence.toString().equals("")) {
                    touzijine = "0";
                    plan_buy_money.setTextSize(14);
                } else {
                    touzijine = charSequence.toString();
                    plan_buy_money.setTextSize(32);
                }

                if (!charSequence.toString().equals("")) {//不为空
                    if (charSequence.toString().equals("")) {
                        isShowChongZhi = false;
                        mshowMsg = "请输入购买金额";
                        plan_buy_des.setText("购买金额为" + addedAmount + "的整倍数");
                        amountmoney_jxq = "0";
                        rateUserInfoID = "0";
                        amountmoney = "0";
                        prizeUserID = "0";
                        plan_buy_diyong_tv.setText("无可用");
                        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                        plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
                    } else {//判断能否整除
                        // The field is parsed as an int; a value beyond int range makes parseInt
                        // throw, and this listener does not catch it.
                        int number = Integer.parseInt(charSequence.toString());
                        // With minimum 100, remaining 5000 and step 100: 50 fails here, 6000 fails
                        // the next test, 250 fails the step test and 300 is accepted.
                        if (number < minamount) {
                            isShowChongZhi = false;
                            mshowMsg = "输入金额小于起投金额";
                            plan_buy_des.setText(Html.fromHtml("<font color='#ef3232'>输入金额小于起投金额</font>"));
                            amountmoney_jxq = "0";
                            rateUserInfoID = "0";
                            plan_buy_jiaxi_tv.setText("无可用");
                            amountmoney = "0";
                            prizeUserID = "0";
                            plan_buy_diyong_tv.setText("无可用");
                            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                            plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
                        } else if (number > maxAmount) {
                            isShowChongZhi = false;
                            mshowMsg = "输入金额超过剩余可投金额";
                            plan_buy_des.setText(Html.fromHtml("<font color='#ef3232'>输入金额超过剩余可投金额</font>"));
                            amountmoney_jxq = "0";
                            rateUserInfoID = "0";
                            plan_buy_jiaxi_tv.setText("无可用");
                            amountmoney = "0";
                            prizeUserID = "0";
                            plan_buy_diyong_tv.setText("无可用");
                            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                            plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
                        } else if (number % addedAmount != 0) {
                            isShowChongZhi = false;
                            mshowMsg = "投资金额为" + addedAmount + "的整数倍";
                            plan_buy_des.setText(Html.fromHtml("<font color='#ef3232'>投资金额为" + addedAmount + "的整数倍</font>"));
                            amountmoney_jxq = "0";
                            rateUserInfoID = "0";
                            plan_buy_jiaxi_tv.setText("无可用");
                            amountmoney = "0";
                            prizeUserID = "0";
                            plan_buy_diyong_tv.setText("无可用");
                            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                            plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
                        } else {
                            // A valid amount makes the top-up prompt possible; both coupon lookups
                            // follow, and each ends in a Handler message even when no list is
                            // loaded.
                            isShowChongZhi = true;
                            if (mJiaXiInfos != null) {
                                // Asks the presenter for the best rate coupon from the loaded list
                                // for this period and amount. The first element of the result is
                                // taken as the choice, and only when the product allows rate
                                // coupons.
                                useRatePresenter.getVeryGoodJxq(mJiaXiInfos, "69", planDetailInfo.getProductPreiod(), touzijine, new UseRatePresenter.onGetVerGoodJxqListener() {
                                    @Override
                                    public void onSuccess(List<JiaXiInfo> jiaXiInfos, int canUseCount) {
                                        if (canUseCount <= 0) {
                                            amountmoney_jxq = "0";
                                            rateUserInfoID = "0";
                                            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                                        } else {
                                            if (planDetailInfo.isCanRateTicket()) {
                                                amountmoney_jxq = jiaXiInfos.get(0).getRate();
                                                rateUserInfoID = jiaXiInfos.get(0).getId() + "";
                                            } else {
                                                amountmoney_jxq = "0";
                                                rateUserInfoID = "0";
                                            }

                                        }
                                        // The keys "rate" and "id" are read back by handler case
                                        // 10011; the fields are set before sending because that
                                        // case tests rateUserInfoID first.
                                        Map<String, String> rate = new HashMap<String, String>();
                                        rate.put("rate", amountmoney_jxq);
                                        rate.put("id", rateUserInfoID);
                                        Message msg = new Message();
                                        msg.arg1 = 10011;
                                        msg.obj = rate;
                                        // The label update is posted so that it runs on the thread
                                        // that owns the handler, not inside the presenter's
                                        // callback.
                                        handler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onFailure(String msg, Exception e) {
                                        amountmoney_jxq = "0";
                                        rateUserInfoID = "0";
                                        plan_buy_jiaxi_tv.setText("无可用");
                                        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                                    }
                                });

                            } else {
                                amountmoney_jxq = "0";
                                rateUserInfoID = "0";
                                Map<String, String> rate = new HashMap<String, String>();
                                rate.put("rate", amountmoney_jxq);
                                rate.put("id", rateUserInfoID);
                                Message msg = new Message();
                                msg.arg1 = 10011;
                                msg.obj = rate;
                                handler.sendMessage(msg);
                            }
                            if (mDiYongInfos != null) {
                                // Same flow for vouchers: the first element of the result is
                                // chosen if the product allows vouchers, and the "amount" and "id"
                                // keys go to handler case 10033.
                                useRatePresenter.getVeryGoodDyq(mDiYongInfos, "69", planDetailInfo.getProductPreiod(), touzijine, new UseRatePresenter.onGetVerGoodDyqListener() {

                                    @Override
                                    public void onSuccess(List<DiYongInfo> diYongInfos, int canUseCount) {
                                        if (canUseCount <= 0) {
                                            amountmoney = "0";
                                            prizeUserID = "0";
                                            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                                            plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位

                                        } else {
                                            if (planDetailInfo.isCanVoucher()) {
                                                amountmoney = diYongInfos.get(0).getAmount();
                                                prizeUserID = diYongInfos.get(0).getId() + "";
                                            } else {
                                                amountmoney = "0";
                                                prizeUserID = "0";
                                            }

                                        }
                                        Map<String, String> rate = new HashMap<String, String>();
                                        rate.put("amount", amountmoney);
                                        rate.put("id", prizeUserID);
                                        Message msg = new Message();
                                        msg.arg1 = 10033;
                                        msg.obj = rate;
                                        handler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onFailure(String msg, Exception e) {
                                        amountmoney = "0";
                                        prizeUserID = "0";
                                        plan_buy_diyong_tv.setText("无可用");
                                        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                                        plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
                                    }
                                });
                            } else {
                                amountmoney = "0";
                                prizeUserID = "0";
                                Map<String, String> rate = new HashMap<String, String>();
                                rate.put("amount", amountmoney);
                                rate.put("id", prizeUserID);
                                Message msg = new Message();
                                msg.arg1 = 10033;
                                msg.obj = rate;
                                handler.sendMessage(msg);
                            }

                        }
                    }


                } else {//为空
                    // The empty field resets both coupons and restores the step hint; the same
                    // reset runs in every invalid branch above.
                    isShowChongZhi = false;
                    mshowMsg = "请输入购买金额";
                    plan_buy_des.setText("购买金额为" + addedAmount + "的整倍数");

                    amountmoney_jxq = "0";
                    rateUserInfoID = "0";

                    amountmoney = "0";
                    prizeUserID = "0";
                    plan_buy_jiaxi_tv.setText("无可用");
                    plan_buy_diyong_tv.setText("无可用");

                    plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                    plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                    plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位

                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        // Type 2 fetches the detail first; loadProperDetail then calls loadData, so loadData never
        // runs with an unset detail.
        if (mtype == 2) {
            propertyBuyPresenter.loadPlanDetails(mid);
            return;
        } else {
            loadData();
        }
    }

    /**
     * Fills the screen from planDetailInfo and starts the contract, balance and coupon requests.
     * It runs on first load, after a detail fetch, and again after a top-up reports result 10031.
     */
    private void loadData() {
        propertyBuyPresenter.loadPlanXieyi(ToolUtils.getFullApiUrl(mContext, "Trade/GetDetailContractUrlAndTitle"), planDetailInfo.getId() + "", "plan");
        propertyBuyPresenter.loadUserAmount(ToolUtils.getFullApiUrl(mContext, "Trade/GetMyAsset"));
        // The remaining amount is shown here and also becomes maxAmount below.
        plan_buy_useamount.setText(ToolUtils.SetMoneyType(planDetailInfo.getNeedAmount()));
        plan_buy_money.setHint(planDetailInfo.getMinAmount() + "元起投");
        plan_buy_des.setText("购买金额为" + planDetailInfo.getRecAmount() + "的整倍数");


        plan_buy_commit_btn.setText(planDetailInfo.getStatusName());
        // Only status 1 enables the commit button; any other status greys it and shows the status
        // name without the extra bottom padding.
        if (planDetailInfo.getStatus() == 1) {
            plan_buy_commit_btn.setBackgroundResource(R.mipmap.f_big_btn);
            plan_buy_commit_btn.setEnabled(true);
            plan_buy_commit_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 3));
        } else {
            plan_buy_commit_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
            plan_buy_commit_btn.setEnabled(false);
            plan_buy_commit_btn.setPadding(0, 0, 0, 0);
        }


        // The validation limits are set here, so the text watcher checks the defaults until this
        // point. Each value must be numeric text, or the parse throws.
        rate = Double.valueOf(planDetailInfo.getAnnualRate());
        date = Integer.parseInt(planDetailInfo.getProductPreiod());
        minamount = Integer.parseInt(planDetailInfo.getMinAmount());
        addedAmount = Integer.parseInt(planDetailInfo.getRecAmount());
        maxAmount = Integer.parseInt(planDetailInfo.getNeedAmount());
        // The coupon lists are requested with the current amount, usually "0" at first load; the
        // results arrive through loadVeryGoodJxq and loadVeryGoodDyq.
        useRatePresenter.loadJxqData("69", planDetailInfo.getProductPreiod(), getTouziMoney());
        useRatePresenter.loadDyqData("69", planDetailInfo.getProductPreiod(), getTouziMoney());
    }

    @Override
    public String getTouziMoney() {
        // An empty field gives "0"; unlike the other reads this one is not trimmed, and several
        // label choices compare its result to "0".
        return plan_buy_money.getText().toString().equals("") ? "0" : plan_buy_money.getText().toString();
    }

    @Override
    public String getUseJiaxi() {
        return rateUserInfoID;
    }

    @Override
    public String getUseDiyong() {
        return prizeUserID;
    }

    @Override
    public void loadProperDetail(Object info) {
        // Receives the fetched detail for type 2 and then runs the normal screen fill.
        planDetailInfo = (PlanDetailInfo) info;
        loadData();

    }

    @Override
    public boolean isCheckXieYi() {
        boolean ischeck = plan_buy_tongyi_cb.isChecked();
        return ischeck;
    }

    @Override
    public void loadXieyi(String title, final String url) {
        plan_buy_xieyi_tv.setText("《" + title + "》");
        plan_buy_xieyi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.loadWeb(mContext, url);
            }
        });
    }

    @Override
    public void loadUserAmount(String xwusableAmount, String hurusableAmount) {
        touzidetails_canuse.setText("" + ToolUtils.setNum2Double(xwusableAmount));
        if (!plan_buy_money.getText().toString().trim().equals("")) {
            reloaddata();
        }
    }

    @Override
    public void showLoading(int type) {
        // Skips showing a dialog once the activity is finishing; dismissing has no such check.
        if (!isFinishing()) {
            if (type == 1) {
                buyloading.show();
            } else {
                myloading.show();
            }
        }
    }

    @Override
    public void hideLoading(int type) {
        if (type == 1) {
            buyloading.dismiss();
        } else {
            myloading.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void GotoSuc(String url, String bid) {
        ToolUtils.loadWebByType(mContext, url, "计划购买", bid);
    }

    /**
     * Routes UI updates by arg1: 10033 for a voucher result, 10011 for a rate coupon result, 1002
     * and 1000 when the user declines a voucher or a rate coupon in the pickers. Every case ends
     * in reloaddata so the return and the shortfall follow the new choice.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 10033://红包页面

                    // The sender has already written prizeUserID, so "0" here means no voucher.
                    // The label then shows "请选择" only if vouchers are allowed and no amount is
                    // entered, and "无可用" otherwise.
                    if (prizeUserID.equals("0")) {
                        if (!planDetailInfo.isCanVoucher()) {
                            plan_buy_diyong_tv.setText("无可用");
                        } else {
                            if (getTouziMoney().equals("0")) {
                                plan_buy_diyong_tv.setText("请选择");
                            } else {
                                plan_buy_diyong_tv.setText("无可用");
                            }
                        }

                        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                        plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
                    } else {
                        // A real choice is copied back from the message map and shown with its
                        // unit visible.
                        Map<String, String> diYongInfo = (Map<String, String>) msg.obj;
                        prizeUserID = diYongInfo.get("id");
                        amountmoney = diYongInfo.get("amount");
                        plan_buy_diyong_tv.setText(amountmoney);
                        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_black));//红包文本颜色
                        plan_buy_diyong_danwei.setVisibility(View.VISIBLE);//红包单位
                    }
                    reloaddata();
                    break;
                case 10011://加息券页面

                    // Same decision for rate coupons; the rate is also reset to "0" so that
                    // reloaddata adds nothing.
                    if (rateUserInfoID.equals("0")) {
                        if (!planDetailInfo.isCanRateTicket()) {
                            plan_buy_jiaxi_tv.setText("无可用");
                        } else {
                            if (getTouziMoney().equals("0")) {
                                plan_buy_jiaxi_tv.setText("请选择");
                            } else {
                                plan_buy_jiaxi_tv.setText("无可用");
                            }
                        }
                        amountmoney_jxq = "0";
                        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                    } else {
                        Map<String, String> rateInfo = (Map<String, String>) msg.obj;
                        rateUserInfoID = rateInfo.get("id");
                        amountmoney_jxq = rateInfo.get("rate");
                        // A chosen coupon is shown as an added percentage, e.g. "+1.5%".
                        plan_buy_jiaxi_tv.setText("+" + amountmoney_jxq + "%");
                        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_black));//加息券文本颜色
                    }
                    reloaddata();
                    break;
                // Decline from the rate coupon picker: onActivityResult has already zeroed the id
                // and rate, so only the label changes here.
                case 1000:
                    plan_buy_jiaxi_tv.setText("不使用");
                    plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
                    reloaddata();
                    break;
                // Decline from the voucher picker: the fields were zeroed before sending, so the
                // label is greyed and the unit hidden.
                case 1002:
                    plan_buy_diyong_tv.setText("不使用");
                    plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                    plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
                    reloaddata();
                    break;
            }
        }
    };

    @Override
    public void loadVeryGoodDyq(List<DiYongInfo> diYongInfos, int canUseCount) {
        mDiYongInfos = diYongInfos;
        if (planDetailInfo.isCanVoucher()) {

            if (canUseCount <= 0) {
                if (getTouziMoney().equals("0")) {
                    plan_buy_diyong_tv.setText("请选择");
                } else {
                    plan_buy_diyong_tv.setText("无可用");
                }
                plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
                plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位

            } else {
                if (getTouziMoney().equals("0")) {
                    amountmoney = "0";
                    prizeUserID = "0";
                } else {
                    amountmoney = diYongInfos.get(0).getAmount();
                    prizeUserID = diYongInfos.get(0).getId() + "";
                }

            }

        } else {
            // Vouchers are not allowed for this product, so the label shows "无可用" whatever the
            // list holds.
            plan_buy_diyong_tv.setText("无可用");
            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
            plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
        }
    }

    @Override
    public void loadErrorVeryGoodDyq() {
        amountmoney = "0";
        prizeUserID = "0";
        plan_buy_diyong_tv.setText("无可用");
        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));//红包文本颜色
        plan_buy_diyong_danwei.setVisibility(View.GONE);//红包单位
    }

    @Override
    public void loadVeryGoodJxq(List<JiaXiInfo> jiaXiInfos, int canUseCount) {
        mJiaXiInfos = jiaXiInfos;
        LogUtils.i("PLANEBUY   " + mJiaXiInfos + "  获取到了");
        if (planDetailInfo.isCanRateTicket()) {
            if (canUseCount <= 0) {
                if (getTouziMoney().equals("0")) {
                    plan_buy_jiaxi_tv.setText("请选择");
                } else {
                    plan_buy_jiaxi_tv.setText("无可用");
                }
                plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
            } else {
                if (getTouziMoney().equals("0")) {
                    amountmoney_jxq = "0";
                    rateUserInfoID = "0";
                } else {
                    amountmoney_jxq = jiaXiInfos.get(0).getRate();
                    rateUserInfoID = jiaXiInfos.get(0).getId() + "";
                }

            }

        } else {
            plan_buy_jiaxi_tv.setText("无可用");
            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
        }
    }

    @Override
    public void loadErrorVeryGoodJxq() {
        amountmoney_jxq = "0";
        rateUserInfoID = "0";
        plan_buy_jiaxi_tv.setText("无可用");
        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));//加息券文本颜色
    }

    @Override
    public void gotoLogin(boolean canGoBack) {
        // Hands the login helper this activity's class name and the original launch extras.
        ToolUtils.GoToLoginStyle(this, "com.fenvivex.hurong.HRView.TouZi.PlanBuyActivity", mb, canGoBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 1001) {
            if (data != null) {
                boolean isnouse = data.getBooleanExtra("isnouse", true);
                boolean ischange = data.getBooleanExtra("ischange", false);
                if (!isnouse) {
                    if (ischange) {
                        // The voucher picker returns its id and amount under the keys "rateid" and
                        // "rate", the same keys the rate coupon picker uses.
                        prizeUserID = data.getStringExtra("rateid");
                        amountmoney = data.getStringExtra("rate");
                        Map<String, String> rate = new HashMap<String, String>();
                        rate.put("amount", amountmoney);
                        rate.put("id", prizeUserID);
                        Message msg = new Message();
                        msg.arg1 = 10033;
                        msg.obj = rate;
                        handler.sendMessage(msg);
                    }
                } else {
                    // Fields are zeroed before message 1002 is posted, because that handler case
                    // only updates the label.
                    amountmoney = "0";
                    prizeUserID = "0";
                    Message msg = new Message();
                    msg.arg1 = 1002;
                    handler.sendMessage(msg);
                }

            }

        } else if (requestCode == 1002) {
            if (data != null) {
                boolean isnouse = data.getBooleanExtra("isnouse", true);
                boolean ischange = data.getBooleanExtra("ischange", false);
                if (!isnouse) {
                    if (ischange) {
                        rateUserInfoID = data.getStringExtra("rateid");
                        amountmoney_jxq = data.getStringExtra("rate");
                        Map<String, String> rate = new HashMap<String, String>();
                        rate.put("rate", amountmoney_jxq);
                        rate.put("id", rateUserInfoID);
                        Message msg = new Message();
                        msg.arg1 = 10011;
                        msg.obj = rate;
                        handler.sendMessage(msg);
                    }
                } else {
                    amountmoney_jxq = "0";
                    rateUserInfoID = "0";

                    Message msg = new Message();
                    msg.arg1 = 1000;
                    handler.sendMessage(msg);
                }

            }
        } else if (requestCode == 1003) {// 充值页面
            // Only result code 10031 from the top-up screen reloads the balance and the rest of
            // the screen; other results change nothing.
            switch (resultCode) {
                case 10031:
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plan_buy_chongzhi_btn:
                // Opens top-up only after the ToolUtils.checkCunGuan check calls onSuccessOpen.
                // The raw shortfall is passed here, while the commit prompt passes it through
                // setNum2Double. A check failure does nothing, and no login opens the login flow.
                ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                    @Override
                    public void onSuccessOpen() {
                        Intent intent_chognzhi = new Intent(mContext, ChongZhiActivity.class);
                        Bundle b_chongzhi = new Bundle();
                        b_chongzhi.putString("NEEDCHONGZHI", "" + needChongzhiAmount);
                        b_chongzhi.putString("FORMNAME", "com.fenvivex.hurong.HRView.TouZi.PlanBuyActivity");
                        intent_chognzhi.putExtras(b_chongzhi);
                        startActivityForResult(intent_chognzhi, 1003);
                    }

                    @Override
                    public void onFailure(String detail, Exception e) {

                    }

                    @Override
                    public void onNoLogin() {
                        ToolUtils.GoToLoginStyle(PlanBuyActivity.this, "com.fenvivex.hurong.HRView.TouZi.PlanBuyActivity", mb, true);
                    }
                });
                break;
            case R.id.plan_buy_jiaxi_rl:
                // Opens the rate coupon picker with the current amount ("0" if empty), the period
                // and the selected id. When the product disallows rate coupons, it sends "no_rate"
                // "1" and id "0" instead.
                Intent intent_jxq = new Intent(mContext, UseJxqActivity.class);
                Bundle b_jxq = new Bundle();
                String toujine_jxq = plan_buy_money.getText().toString().trim();
                if (toujine_jxq.equals("")) {
                    toujine_jxq = "0";
                }
                b_jxq.putString("touzijine", toujine_jxq);
                if (planDetailInfo.isCanRateTicket()) {
                    b_jxq.putString("no_rate", "0");
                    b_jxq.putString("rateUserInfoID", rateUserInfoID);

                } else {
                    b_jxq.putString("no_rate", "1");
                    b_jxq.putString("rateUserInfoID", "0");
                }
                b_jxq.putString("productType", "69");
                b_jxq.putString("TERM", planDetailInfo.getProductPreiod());
                intent_jxq.putExtras(b_jxq);
                startActivityForResult(intent_jxq, 1002);
                break;
            case R.id.plan_buy_diyong_rl:
                // Opens the voucher picker the same way, with "no_preferential" marking a product
                // that disallows vouchers; its result returns as request 1001.
                Intent intent = new Intent(mContext, UseDiyongActivity.class);
                Bundle b = new Bundle();
                String toujine = plan_buy_money.getText().toString().trim();
                if (toujine.equals("")) {
                    toujine = "0";
                }
                b.putString("touzijine", toujine);
                if (planDetailInfo.isCanVoucher()) {
                    b.putString("no_preferential", "0");
                    b.putString("prizeUserID", prizeUserID);

                } else {
                    b.putString("no_preferential", "1");
                    b.putString("prizeUserID","0");
                }

                b.putString("productType", "69");
                b.putString("TERM", planDetailInfo.getProductPreiod());
                intent.putExtras(b);
                startActivityForResult(intent, 1001);
                break;
            case R.id.plan_buy_commit_btn:
                LogUtils.i("BUYYYY执行了11");
                MobclickAgent.onEvent(mContext, "2015");
                // Proceeds only when ToolUtils.isCanExu allows it for this button.
                if (ToolUtils.isCanExu(plan_buy_commit_btn)) {
                    LogUtils.i("BUYYYY执行了22");
                    ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                        @Override
                        public void onSuccessOpen() {
                            // A positive shortfall with a valid amount leads to the top-up
                            // confirmation dialog. A positive shortfall with an invalid amount
                            // shows the last validation message. Otherwise the purchase is sent.
                            if (needChongzhiAmount > 0) {
                                if (isShowChongZhi) {
                                    ShowChangeDialog("可用余额不足，还需要充值" + ToolUtils.setNum2Double("" + needChongzhiAmount) + "元  马上充值？",
                                            "取消", "确定", new OnClickChangeDialogListener() {
                                                @Override
                                                public void leftclick() {

                                                }

                                                @Override
                                                public void rigclick() {

                                                    Intent intent_chognzhi = new Intent(mContext, ChongZhiActivity.class);
                                                    Bundle b_chongzhi = new Bundle();
                                                    // The dialog and the top-up extra both format the
                                                    // shortfall through setNum2Double, e.g. 150.0 is
                                                    // shown as two decimals.
                                                    b_chongzhi.putString("NEEDCHONGZHI", "" + ToolUtils.setNum2Double("" + needChongzhiAmount));
                                                    b_chongzhi.putString("FORMNAME", "com.fenvivex.hurong.HRView.TouZi.PlanBuyActivity");
                                                    intent_chognzhi.putExtras(b_chongzhi);
                                                    startActivityForResult(intent_chognzhi, 1003);
                                                }
                                            });
                                } else {
                                    showMsg(mshowMsg);
                                }

                            } else {
                                // The presenter is handed only the URL and the product id; the
                                // amount, the coupon ids and the agreement state are available to
                                // it through this view's getters.
                                propertyBuyPresenter.buyPlan(ToolUtils.getFullApiUrl(mContext, "AssetProduct/BuyNewProduct"), "" + planDetailInfo.getId());
                            }
                        }

                        @Override
                        public void onFailure(String detail, Exception e) {

                        }

                        @Override
                        public void onNoLogin() {
                            ToolUtils.GoToLoginStyle(PlanBuyActivity.this, "com.fenvivex.hurong.HRView.TouZi.PlanBuyActivity", mb, true);
                        }
                    });
                }
                break;
        }
    }
}
