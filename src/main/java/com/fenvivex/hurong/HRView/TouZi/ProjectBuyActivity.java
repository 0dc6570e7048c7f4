/*
 * Runs the purchase screen for one investment project: the user types an amount, and the screen
 * checks it against the project's minimum, remaining amount and step. It picks a coupon and a rate
 * voucher, shows expected earnings and any balance shortfall, and submits the purchase. Project
 * data comes from intent extras or from PropertyBuyPresenter. loadData then fills the screen and
 * requests the balance, agreement and voucher lists, which return through the IPropertyBuyView
 * callbacks. Typing runs validation, asks UseRatePresenter for vouchers and posts Handler messages
 * that update the rows and call reloaddata. The chosen voucher ids and values live in four string
 * fields, where "0" means none.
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
import com.fenvivex.hurong.bean.ProjectDetailInfo;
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
 * Serves as the view that PropertyBuyPresenter and UseRatePresenter call back into, and as the
 * click listener for the commit button, the recharge button and the two voucher rows.
 */
public class ProjectBuyActivity extends BaseActivity implements IPropertyBuyView, View.OnClickListener {

    /**
     * Annual rate in percent, parsed from getBorrowRate in loadData; reloaddata adds the rate
     * voucher's percentage to it.
     */
    private double rate;
    /**
     * Period parsed from getBorrowPeriod in loadData; the earnings formula in reloaddata divides
     * it by 12.
     */
    private int date;
    private TextView plan_buy_useamount, plan_buy_des, touzidetails_canuse, plan_buy_chongzhi_btn, plan_buy_jiaxi_tv, plan_buy_diyong_tv;
    private TextView plan_buy_commit_btn, plan_buy_xieyi_tv, plan_buy_diyong_danwei;
    private CheckBox plan_buy_tongyi_cb;
    private RelativeLayout plan_buy_jiaxi_rl, plan_buy_diyong_rl;
    private EditText plan_buy_money;
    private Context mContext;
    private ProjectDetailInfo projectDetailInfo;
    private UseRatePresenter useRatePresenter;
    /**
     * Ids of the chosen coupon and rate voucher, where "0" means none is chosen. getUseDiyong and
     * getUseJiaxi hand them out, the pickers receive them, and the handler's 10011 and 10033
     * branches test them before reading the message.
     */
    private String prizeUserID = "0", rateUserInfoID = "0";
    /**
     * Coupon amount and extra rate percentage, held as strings. reloaddata treats the empty
     * starting value as 0, and every reset path writes "0", which parses to the same result.
     */
    private String amountmoney = "", amountmoney_jxq = "";
    private PropertyBuyPresenter propertyBuyPresenter;
    private Myloading myloading, buyloading;
    /**
     * Original intent extras, passed along each time the screen sends the user to log in.
     */
    private Bundle mb;
    /**
     * Shortfall between the entered amount and the balance plus coupon, floored to two decimals.
     * Only reloaddata writes it, so the commit and recharge paths read whatever the last
     * reloaddata produced.
     */
    private double needChongzhiAmount;
    /**
     * mid and mtype come from the ID and TYPE extras; mtype 2 makes initData fetch details by mid
     * instead of using the DETAIL extra.
     */
    private String mid;
    private int mtype;
    /**
     * Voucher lists cached by loadVeryGoodJxq and loadVeryGoodDyq. While a list is still null, a
     * valid amount skips UseRatePresenter and posts a none message for that voucher instead.
     */
    private List<JiaXiInfo> mJiaXiInfos;
    private List<DiYongInfo> mDiYongInfos;
    private HeadView property_buy_head;
    /**
     * maxAmount stays 0 until loadData parses getNeedAmount, so any positive entry made before
     * then fails the upper check. minamount and addedAmount start at 50 and are likewise replaced
     * by the project's minimum bid and step.
     */
    private int maxAmount;
    private int minamount = 50, addedAmount = 50;

    /**
     * Applies voucher selections on the main thread, since it is built with the no-argument
     * constructor while the activity is constructed. arg1 picks the branch: 10011 and 1000 update
     * the rate-voucher row, and 10033 and 1002 update the coupon row. All four end in reloaddata,
     * so earnings and shortfall follow the change. Posting through the handler also delays the
     * update until the current callback returns.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, String> rateInfo;
            Map<String, String> amount;
            switch (msg.arg1) {
                case 10011:
                    // The branch is chosen by the field, not by msg.obj, so senders must set
                    // rateUserInfoID before posting. With "0", the row shows a prompt when no
                    // amount is entered and the none-available text otherwise.
                    if (rateUserInfoID.equals("0")) {
                        if (getTouziMoney().equals("0")) {
                            plan_buy_jiaxi_tv.setText("请选择");
                        } else {
                            plan_buy_jiaxi_tv.setText("无可用");
                        }
                        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                    } else {
                        // Re-reads id and rate from the map. Senders put in the values they
                        // already stored in the fields, so the fields stay the same and only the
                        // row changes. For example, rate "1.5" is shown as "+1.5%".
                        rateInfo = (Map<String, String>) msg.obj;
                        rateUserInfoID = rateInfo.get("id");
                        amountmoney_jxq = rateInfo.get("rate");
                        plan_buy_jiaxi_tv.setText("+" + amountmoney_jxq + "%");
                        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_black));
                    }
                    reloaddata();
                    break;
                // Like 10011, this case calls reloaddata(), so needChongzhiAmount reflects the new
                // diyong amount right away.
                case 10033:
                    if (prizeUserID.equals("0")) {
                        if (getTouziMoney().equals("0")) {
                            plan_buy_diyong_tv.setText("请选择");
                        } else {
                            plan_buy_diyong_tv.setText("无可用");
                        }
                        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                        // The unit label beside the coupon amount is visible only while an amount
                        // is displayed in the row.
                        plan_buy_diyong_danwei.setVisibility(View.GONE);
                    } else {
                        amount = (Map<String, String>) msg.obj;
                        prizeUserID = amount.get("id");
                        amountmoney = amount.get("amount");
                        plan_buy_diyong_tv.setText(amountmoney);
                        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_black));
                        plan_buy_diyong_danwei.setVisibility(View.VISIBLE);
                    }
                    reloaddata();
                    break;
                // onActivityResult posts 1000 and 1002 after the user declines a voucher. The
                // fields are already reset to "0" there, so these branches only refresh the row
                // text and the numbers.
                case 1000:
                    plan_buy_jiaxi_tv.setText("不使用");
                    plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                    reloaddata();
                    break;
                case 1002:
                    plan_buy_diyong_tv.setText("不使用");
                    plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                    plan_buy_diyong_danwei.setVisibility(View.GONE);
                    reloaddata();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.f_touzi_details;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        // There are two loading dialogs: showLoading uses buyloading for type 1 and myloading for
        // every other type.
        buyloading = new Myloading(mContext, "投资中");
        propertyBuyPresenter = new PropertyBuyPresenter(mContext, this);
        useRatePresenter = new UseRatePresenter(mContext, this);
        mb = getIntent().getExtras();
        projectDetailInfo = (ProjectDetailInfo) getIntent().getExtras().getSerializable("DETAIL");
        mtype = getIntent().getExtras().getInt("TYPE");
        mid = getIntent().getExtras().getString("ID");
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
        property_buy_head = (HeadView) findViewById(R.id.property_buy_head);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking for this screen begins here and ends in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Recomputes the recharge shortfall and the expected earnings from the entered amount, the
     * balance shown on screen, the coupon amount and the base rate plus voucher rate. Example:
     * amount 1000, balance 600.00, coupon 20, rate 8, voucher 1 and period 6 give a shortfall of
     * 1000 - 600 - 20 = 380 and earnings of 1000 × 0.09 × 6 / 12 = 45.00. A parse failure, such as
     * balance text that is not yet a number, goes to the catch, which restores the step hint;
     * needChongzhiAmount is then not floored and may keep an earlier value.
     */
    private void reloaddata() {
        try {
            int edjine = 0;
            if (!plan_buy_money.getText().toString().trim().equals("")) {
                edjine = Integer.parseInt(plan_buy_money.getText().toString().trim());
            }
            double myyue = Double.parseDouble(touzidetails_canuse.getText().toString().trim());
            double diyong;
            if (amountmoney.equals("")) {
                diyong = 0;
            } else {
                diyong = Double.parseDouble(amountmoney);
            }

            // The comparison is strict, so when balance plus coupon equals the amount the else
            // branch runs and still yields 0. BigDecimal.valueOf keeps the subtraction exact on
            // the decimal forms: 1000 - 600.1 - 20 gives 379.9 with no binary rounding residue.
            if (myyue + diyong > edjine) {
                needChongzhiAmount = 0;
            } else {
                needChongzhiAmount = BigDecimal.valueOf(edjine).subtract(BigDecimal.valueOf(myyue)).subtract(BigDecimal.valueOf(diyong)).doubleValue();
            }

            double totalrate;
            if (amountmoney_jxq.equals("")) {
                totalrate = rate;
            } else {
                totalrate = Double.parseDouble(amountmoney_jxq) + rate;
            }
            // Simple interest in double arithmetic: amount × (rate / 100) × period / 12, so the
            // period counts twelfths of a year; the result is floored only for display.
            double yuqishouyi = edjine * (totalrate / 100) * Double.valueOf(date) / 12;
            DecimalFormat df = new DecimalFormat("#0.00");
            // FLOOR rounds toward negative infinity, so 12.349 becomes 12.34 and a shortfall is
            // never rounded up. The shortfall is round-tripped through the formatted string so the
            // stored value is the floored one.
            df.setRoundingMode(RoundingMode.FLOOR);
            needChongzhiAmount = Double.valueOf(df.format(BigDecimal.valueOf(needChongzhiAmount)));
            plan_buy_des.setText(Html.fromHtml("预计到期后可获收益<font color='#ef3232'>" + df.format(yuqishouyi) + "</font>元"));
        } catch (Exception e) {
            e.printStackTrace();
            plan_buy_des.setText("购买金额为" + addedAmount + "的整倍数");
        }
    }

    @Override
    protected void initListener() {
        // Back closes the screen. The operator button fetches a customer-service URL and opens it
        // with ToolUtils.loadWeb.
        property_buy_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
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
        plan_buy_commit_btn.setOnClickListener(this);
        plan_buy_diyong_rl.setOnClickListener(this);
        plan_buy_jiaxi_rl.setOnClickListener(this);
        plan_buy_chongzhi_btn.setOnClickListener(this);
        // All validation runs in onTextChanged on every keystroke. An empty box resets both
        // vouchers. Non-empty text is parsed as an int and checked in order: below minamount,
        // above maxAmount, then not a multiple of addedAmount. Each failure sets the four
        // selection fields to "0", shows none on both rows and writes an error line. None of these
        // paths calls reloaddata, so needChongzhiAmount keeps its last value. Only an amount that
        // passes all three checks asks for vouchers.
        plan_buy_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.i("PLANEBUY   " + charSequence);
                String touzijine;
                if (charSequence.toString().equals("")) {
                    touzijine = "0";
                    // Text size switches between 14 while the box is empty and showing the hint,
                    // and 32 once digits are present.
                    plan_buy_money.setTextSize(14);
                } else {
                    touzijine = charSequence.toString();
                    plan_buy_money.setTextSize(32);
                }
                if (!charSequence.toString().equals("")) {
                    LogUtils.i("PLANEBUY   " + mJiaXiInfos);
                    if (charSequence.toString().equals("")) {
                        plan_buy_des.setText("购买金额为" + addedAmount + "的整倍数");
                        amountmoney_jxq = "0";
                        rateUserInfoID = "0";
                        amountmoney = "0";
                        prizeUserID = "0";
                        plan_buy_jiaxi_tv.setText("无可用");
                        plan_buy_diyong_tv.setText("无可用");
                        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                        plan_buy_diyong_danwei.setVisibility(View.GONE);
                    } else {
                        // Integer.parseInt runs on the raw, untrimmed text with no surrounding
                        // catch, so text that is not a plain int throws from here.
                        int number = Integer.parseInt(charSequence.toString());
                        // Example with minamount 100, maxAmount 5000 and addedAmount 100: 50 stops
                        // here, 6000 stops at the next check, 250 stops at the step check because
                        // 250 % 100 is 50, and 300 passes.
                        if (number < minamount) {
                            plan_buy_des.setText(Html.fromHtml("<font color='#ef3232'>输入金额小于起投金额</font>"));
                            amountmoney_jxq = "0";
                            rateUserInfoID = "0";
                            amountmoney = "0";
                            prizeUserID = "0";
                            plan_buy_jiaxi_tv.setText("无可用");
                            plan_buy_diyong_tv.setText("无可用");
                            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                            plan_buy_diyong_danwei.setVisibility(View.GONE);
                        } else if (number > maxAmount) {
                            plan_buy_des.setText(Html.fromHtml("<font color='#ef3232'>输入金额超过剩余可投金额</font>"));
                            amountmoney_jxq = "0";
                            rateUserInfoID = "0";
                            amountmoney = "0";
                            prizeUserID = "0";
                            plan_buy_jiaxi_tv.setText("无可用");
                            plan_buy_diyong_tv.setText("无可用");
                            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                            plan_buy_diyong_danwei.setVisibility(View.GONE);
                        } else {
                            LogUtils.i("PROBUY" + number % addedAmount);
                            if (number % addedAmount != 0) {
                                plan_buy_des.setText(Html.fromHtml("<font color='#ef3232'>投资金额为" + addedAmount + "的整数倍</font>"));
                                amountmoney_jxq = "0";
                                rateUserInfoID = "0";
                                amountmoney = "0";
                                prizeUserID = "0";
                                plan_buy_jiaxi_tv.setText("无可用");
                                plan_buy_diyong_tv.setText("无可用");
                                plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                                plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                                plan_buy_diyong_danwei.setVisibility(View.GONE);
                            } else {
                                // The rate voucher and the coupon are looked up independently.
                                // Each result arrives through its own listener and, on success,
                                // its own handler message.
                                if (mJiaXiInfos != null) {
                                    // touzijine is the untrimmed amount text. The listener takes
                                    // index 0 of the returned list as the selection. When the
                                    // project's no_rate is "1" it still posts 10011, but with id
                                    // "0", which the handler shows as none.
                                    useRatePresenter.getVeryGoodJxq(mJiaXiInfos, projectDetailInfo.getBorrow_product(), projectDetailInfo.getBorrowPeriod(), touzijine, new UseRatePresenter.onGetVerGoodJxqListener() {
                                        @Override
                                        public void onSuccess(List<JiaXiInfo> jiaXiInfos, int canUseCount) {
                                            // With no usable voucher, only the fields and the
                                            // colour change; the row text and the earnings stay as
                                            // they were until the next reloaddata.
                                            if (canUseCount <= 0) {
                                                amountmoney_jxq = "0";
                                                rateUserInfoID = "0";
                                                plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                                            } else {
                                                if (projectDetailInfo.getNo_rate().equals("1")) {
                                                    amountmoney_jxq = "0";
                                                    rateUserInfoID = "0";
                                                } else {
                                                    amountmoney_jxq = jiaXiInfos.get(0).getRate();
                                                    rateUserInfoID = "" + jiaXiInfos.get(0).getId();
                                                }
                                                Map<String, String> rate = new HashMap<String, String>();
                                                rate.put("rate", amountmoney_jxq);
                                                rate.put("id", rateUserInfoID);
                                                Message msg = new Message();
                                                msg.arg1 = 10011;
                                                msg.obj = rate;
                                                handler.sendMessage(msg);
                                            }
                                        }

                                        // On failure the rate voucher and its row are reset
                                        // directly, without a reloaddata.
                                        @Override
                                        public void onFailure(String msg, Exception e) {
                                            amountmoney_jxq = "0";
                                            rateUserInfoID = "0";
                                            plan_buy_jiaxi_tv.setText("无可用");
                                            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                                        }
                                    });
                                } else {
                                    // The cached list has not arrived yet, so the row is set to
                                    // none through the same handler path, which also runs
                                    // reloaddata.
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
                                    useRatePresenter.getVeryGoodDyq(mDiYongInfos, projectDetailInfo.getBorrow_product(), projectDetailInfo.getBorrowPeriod(), touzijine, new UseRatePresenter.onGetVerGoodDyqListener() {
                                        @Override
                                        public void onSuccess(List<DiYongInfo> diYongInfos, int canUseCount) {
                                            // Unlike the rate-voucher listener, the no-coupon case
                                            // recalculates at once, so the shortfall no longer
                                            // counts the previous coupon.
                                            if (canUseCount <= 0) {
                                                amountmoney = "0";
                                                prizeUserID = "0";
                                                plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                                                plan_buy_diyong_danwei.setVisibility(View.GONE);
                                                reloaddata();
                                            } else {

                                                // A no_preferential value of "1" keeps id "0", so
                                                // the handler shows the none state, as with no_rate
                                                // above.
                                                if (projectDetailInfo.getNo_preferential().equals("1")) {
                                                    amountmoney = "0";
                                                    prizeUserID = "0";
                                                } else {
                                                    amountmoney = diYongInfos.get(0).getAmount();
                                                    prizeUserID = "" + diYongInfos.get(0).getId();
                                                }
                                                Map<String, String> rate = new HashMap<String, String>();
                                                rate.put("amount", amountmoney);
                                                rate.put("id", prizeUserID);
                                                Message msg = new Message();
                                                msg.arg1 = 10033;
                                                msg.obj = rate;
                                                handler.sendMessage(msg);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg, Exception e) {
                                            amountmoney = "0";
                                            prizeUserID = "0";
                                            plan_buy_diyong_tv.setText("无可用");
                                            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                                            plan_buy_diyong_danwei.setVisibility(View.GONE);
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
                    }
                } else {
                    amountmoney_jxq = "0";
                    rateUserInfoID = "0";
                    amountmoney = "0";
                    prizeUserID = "0";
                    plan_buy_jiaxi_tv.setText("无可用");
                    plan_buy_diyong_tv.setText("无可用");
                    plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
                    plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                    plan_buy_diyong_danwei.setVisibility(View.GONE);
                    plan_buy_des.setText("购买金额为" + addedAmount + "的整倍数");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * TYPE 2 fetches the project details by ID first, and loadData runs in loadProperDetail once
     * they arrive. Any other TYPE uses the DETAIL extra at once.
     */
    @Override
    protected void initData() {
        if (mtype == 2) {
            propertyBuyPresenter.loadProjectDetails(mid);
        } else {
            loadData();
        }
    }

    /**
     * Starts the agreement and balance requests, fills the labels and commit button from
     * projectDetailInfo, then parses the numeric fields. Integer.parseInt needs BorrowPeriod,
     * MinBidAmount, AddedBidAmount and NeedAmount to be whole numbers; otherwise it throws before
     * the voucher lists are requested. This also runs again when the recharge screen returns
     * result 10032.
     */
    private void loadData() {
        propertyBuyPresenter.loadPlanXieyi(ToolUtils.getFullApiUrl(mContext, "Trade/GetDetailContractUrlAndTitle"), projectDetailInfo.getID() + "", "service");
        propertyBuyPresenter.loadUserAmount(ToolUtils.getFullApiUrl(mContext, "Trade/GetMyAsset"));
        plan_buy_useamount.setText(ToolUtils.SetMoneyType(projectDetailInfo.getNeedAmount() + ""));
        plan_buy_money.setHint(projectDetailInfo.getMinBidAmount() + "元起投");
        plan_buy_des.setText("购买金额为" + projectDetailInfo.getAddedBidAmount() + "的整倍数");
        plan_buy_commit_btn.setText(projectDetailInfo.getProductStatusDes());
        // Only status "1" enables the commit button; the 3dp bottom padding goes with the enabled
        // background image.
        if (projectDetailInfo.getStatus().equals("1")) {
            plan_buy_commit_btn.setBackgroundResource(R.mipmap.f_big_btn);
            plan_buy_commit_btn.setEnabled(true);
            plan_buy_commit_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 3));
        } else {
            plan_buy_commit_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
            plan_buy_commit_btn.setEnabled(false);
            plan_buy_commit_btn.setPadding(0, 0, 0, 0);
        }
        rate = Double.valueOf(projectDetailInfo.getBorrowRate());
        date = Integer.parseInt(projectDetailInfo.getBorrowPeriod());
        minamount = Integer.parseInt(projectDetailInfo.getMinBidAmount());
        addedAmount = Integer.parseInt(projectDetailInfo.getAddedBidAmount());
        maxAmount = Integer.parseInt(projectDetailInfo.getNeedAmount());
        // Both voucher lists are requested with the current amount, which is "0" when the box is
        // empty. Their answers fill mDiYongInfos and mJiaXiInfos for the text watcher.
        useRatePresenter.loadDyqData(projectDetailInfo.getBorrow_product(), projectDetailInfo.getBorrowPeriod(), getTouziMoney());
        useRatePresenter.loadJxqData(projectDetailInfo.getBorrow_product(), projectDetailInfo.getBorrowPeriod(), getTouziMoney());
    }

    /**
     * Returns "0" for an empty box and the text otherwise, untrimmed, unlike reloaddata and the
     * picker extras, which trim.
     */
    @Override
    public String getTouziMoney() {
        return plan_buy_money.getText().toString().equals("") ? "0" : plan_buy_money.getText().toString();
    }

    /**
     * getUseJiaxi and getUseDiyong expose the selected ids to the presenters, "0" meaning none.
     */
    @Override
    public String getUseJiaxi() {
        return rateUserInfoID;
    }

    @Override
    public String getUseDiyong() {
        return prizeUserID;
    }

    /**
     * Receives the fetched details in the TYPE 2 case and replaces projectDetailInfo before
     * loadData reads it.
     */
    @Override
    public void loadProperDetail(Object info) {
        projectDetailInfo = (ProjectDetailInfo) info;
        loadData();
    }

    @Override
    public boolean isCheckXieYi() {
        boolean ischeck = plan_buy_tongyi_cb.isChecked();
        return ischeck;
    }

    /**
     * Shows the agreement title inside 《》 brackets and makes the text open the agreement URL; each
     * call replaces the click listener.
     */
    @Override
    public void loadXieyi(String title, final String url) {
        plan_buy_xieyi_tv.setText("《" + title + "》");
        plan_buy_xieyi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "2007");
                ToolUtils.loadWeb(mContext, url);
            }
        });
    }

    /**
     * requestCode 1001 is the coupon picker, 1002 the rate-voucher picker and 1003 the recharge
     * screen, matching the startActivityForResult calls in onClick. A null data Intent changes
     * nothing. isnouse defaults to true, so a result without that extra clears the selection. When
     * isnouse is false, ischange false keeps the current selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isnouse, ischange;
        if (requestCode == 1001) {
            if (data != null) {
                isnouse = data.getBooleanExtra("isnouse", true);
                ischange = data.getBooleanExtra("ischange", false);
                if (!isnouse) {
                    if (ischange) {
                        // The coupon picker returns the coupon id under "rateid" and its amount
                        // under "rate". The fields are set before posting because the handler's
                        // 10033 branch tests prizeUserID.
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
                    // The fields are cleared here; message 1002 only refreshes the row and the
                    // numbers.
                    prizeUserID = "0";
                    amountmoney = "0";
                    Message msg = new Message();
                    msg.arg1 = 1002;
                    handler.sendMessage(msg);
                }
            }
        } else if (requestCode == 1002) {
            if (data != null) {
                isnouse = data.getBooleanExtra("isnouse", true);
                ischange = data.getBooleanExtra("ischange", false);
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
                    rateUserInfoID = "0";
                    amountmoney_jxq = "0";
                    Message msg = new Message();
                    msg.arg1 = 1000;
                    handler.sendMessage(msg);
                }
            }
        } else if (requestCode == 1003) {
            // Only result code 10032 from the recharge screen reloads the screen, which also
            // fetches the balance again; other codes are ignored.
            switch (resultCode) {
                case 10032:
                    loadData();
                    break;
            }
        }
    }

    /**
     * Product type "31" shows hurusableAmount and every other type shows xwusableAmount. Earnings
     * and shortfall are recomputed only when an amount has been entered.
     */
    @Override
    public void loadUserAmount(final String xwusableAmount, final String hurusableAmount) {
        if (projectDetailInfo.getBorrow_product().equals("31")) {
            touzidetails_canuse.setText(ToolUtils.setNum2Double("" + hurusableAmount));
        } else {
            touzidetails_canuse.setText(ToolUtils.setNum2Double("" + xwusableAmount));
        }
        if (!plan_buy_money.getText().toString().trim().equals("")) {
            reloaddata();
        }
    }

    /**
     * Type 1 shows the purchase dialog. The isFinishing check keeps a dialog from being shown on a
     * window that is closing.
     */
    @Override
    public void showLoading(int type) {
        if (!isFinishing()) {
            if (type == 1) {
                buyloading.show();
            } else {
                myloading.show();
            }
        }
    }

    /**
     * Dismisses the matching dialog; unlike showLoading, there is no finishing check.
     */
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

    /**
     * Opens the result page through ToolUtils.loadWebByType, passing the page title and the
     * returned bid.
     */
    @Override
    public void GotoSuc(String url, String bid) {
        ToolUtils.loadWebByType(mContext, url, "项目投资", bid);
    }

    /**
     * Caches the list for the text watcher, then applies it only when no_preferential is "0". With
     * an amount entered, the first entry becomes the selection, but this method neither updates
     * the row text nor calls reloaddata; with amount "0" the selection is cleared. Any other
     * no_preferential value shows none and leaves the fields untouched.
     */
    @Override
    public void loadVeryGoodDyq(List<DiYongInfo> diYongInfos, int canUseCount) {
        mDiYongInfos = diYongInfos;
        if (projectDetailInfo.getNo_preferential().equals("0")) {
            if (canUseCount <= 0) {
                if (getTouziMoney().equals("0")) {
                    plan_buy_diyong_tv.setText("请选择");
                } else {
                    plan_buy_diyong_tv.setText("无可用");
                }
                plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
                plan_buy_diyong_danwei.setVisibility(View.GONE);
            } else {
                if (getTouziMoney().equals("0")) {
                    amountmoney = "0";
                    prizeUserID = "0";
                } else {
                    amountmoney = diYongInfos.get(0).getAmount();
                    prizeUserID = "" + diYongInfos.get(0).getId();
                }
            }
        } else {
            plan_buy_diyong_tv.setText("无可用");
            plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
            plan_buy_diyong_danwei.setVisibility(View.GONE);
        }
    }

    /**
     * The cached list is left unchanged, so the text watcher keeps using any list loaded earlier,
     * or skips the presenter if none has loaded.
     */
    @Override
    public void loadErrorVeryGoodDyq() {
        amountmoney = "0";
        prizeUserID = "0";
        plan_buy_diyong_tv.setText("无可用");
        plan_buy_diyong_tv.setTextColor(getResources().getColor(R.color.f_gray));
        plan_buy_diyong_danwei.setVisibility(View.GONE);
    }

    /**
     * Same flow as loadVeryGoodDyq, applied to rate vouchers and keyed on no_rate; the rate row
     * has no unit label to hide.
     */
    @Override
    public void loadVeryGoodJxq(List<JiaXiInfo> jiaXiInfos, int canUseCount) {
        mJiaXiInfos = jiaXiInfos;
        if (projectDetailInfo.getNo_rate().equals("0")) {
            if (canUseCount <= 0) {
                if (getTouziMoney().equals("0")) {
                    plan_buy_jiaxi_tv.setText("请选择");
                } else {
                    plan_buy_jiaxi_tv.setText("无可用");
                }
                plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
            } else {
                if (getTouziMoney().equals("0")) {
                    amountmoney_jxq = "0";
                    rateUserInfoID = "0";
                } else {
                    amountmoney_jxq = jiaXiInfos.get(0).getRate();
                    rateUserInfoID = "" + jiaXiInfos.get(0).getId();
                }
            }
        } else {
            plan_buy_jiaxi_tv.setText("无可用");
            plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
        }
    }

    @Override
    public void loadErrorVeryGoodJxq() {
        amountmoney_jxq = "0";
        rateUserInfoID = "0";
        plan_buy_jiaxi_tv.setText("无可用");
        plan_buy_jiaxi_tv.setTextColor(getResources().getColor(R.color.f_gray));
    }

    /**
     * Passes ToolUtils this activity's class name, its original extras and canGoBack.
     */
    @Override
    public void gotoLogin(boolean canGoBack) {
        ToolUtils.GoToLoginStyle(this, "com.fenvivex.hurong.HRView.TouZi.ProjectBuyActivity", mb, canGoBack);
    }

    /**
     * Handles four targets: recharge, the rate-voucher picker, the coupon picker and commit. The
     * pickers and the recharge screen are started for results that onActivityResult handles by
     * request code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plan_buy_chongzhi_btn:
                MobclickAgent.onEvent(mContext, "2004");
                // checkCunGuan gates the recharge screen. On success the screen receives
                // needChongzhiAmount as plain double text, so 380.0 becomes "380.0", while the
                // commit path formats the value with setNum2Double first. Failures are ignored,
                // and a missing login goes to the login flow.
                ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                    @Override
                    public void onSuccessOpen() {
                        Intent intent_chognzhi = new Intent(mContext, ChongZhiActivity.class);
                        Bundle b_chongzhi = new Bundle();
                        b_chongzhi.putString("NEEDCHONGZHI", needChongzhiAmount + "");
                        b_chongzhi.putString("FORMNAME", "com.fenvivex.hurong.HRView.TouZi.ProjectBuyActivity");
                        intent_chognzhi.putExtras(b_chongzhi);
                        startActivityForResult(intent_chognzhi, 1003);
                    }

                    @Override
                    public void onFailure(String detail, Exception e) {

                    }

                    @Override
                    public void onNoLogin() {
                        ToolUtils.GoToLoginStyle(ProjectBuyActivity.this, "com.fenvivex.hurong.HRView.TouZi.ProjectBuyActivity", mb, true);
                    }
                });
                break;
            case R.id.plan_buy_jiaxi_rl:
                //加息券
                MobclickAgent.onEvent(mContext, "2006");
                Intent intent_jxq = new Intent(mContext, UseJxqActivity.class);
                Bundle b_jxq = new Bundle();
                // The amount is trimmed and sent as "0" when empty, along with the project's
                // product type and period.
                String toujine_jxq = plan_buy_money.getText().toString().trim();
                if (toujine_jxq.equals("")) {
                    toujine_jxq = "0";
                }
                b_jxq.putString("touzijine", toujine_jxq);
                //如果禁止使用，则传递0
                if (projectDetailInfo.getNo_rate().equals("1")) {
                    b_jxq.putString("rateUserInfoID", "0");
                } else {
                    b_jxq.putString("rateUserInfoID", rateUserInfoID);
                }
                b_jxq.putString("no_rate", projectDetailInfo.getNo_rate());
                b_jxq.putString("productType", projectDetailInfo.getBorrow_product());
                b_jxq.putString("TERM", projectDetailInfo.getBorrowPeriod());
                intent_jxq.putExtras(b_jxq);
                startActivityForResult(intent_jxq, 1002);
                break;

            case R.id.plan_buy_diyong_rl:
                //抵用券
                MobclickAgent.onEvent(mContext, "2005");
                Intent intent = new Intent(mContext, UseDiyongActivity.class);
                Bundle b = new Bundle();
                String toujine = plan_buy_money.getText().toString().trim();
                if (toujine.equals("")) {
                    toujine = "0";
                }
                b.putString("touzijine", toujine);
                //如果禁止使用，则传递0
                if (projectDetailInfo.getNo_preferential().equals("1")) {
                    b.putString("prizeUserID", "0");
                } else {
                    b.putString("prizeUserID", prizeUserID);
                }
                b.putString("no_preferential", projectDetailInfo.getNo_preferential());
                b.putString("productType", projectDetailInfo.getBorrow_product());
                b.putString("TERM", projectDetailInfo.getBorrowPeriod());
                intent.putExtras(b);
                startActivityForResult(intent, 1001);
                break;

            case R.id.plan_buy_commit_btn:
                //立即投资
                if (ToolUtils.isCanExu(plan_buy_commit_btn)) {
                    if (projectDetailInfo.getBorrow_product().equals("31")) {//该产品类型直接购买，不检查存管与余额
                        propertyBuyPresenter.buyProject(ToolUtils.getFullApiUrl(mContext, "AssetProduct/BuyNewProduct"), projectDetailInfo.getID() + "");
                    } else {
                        ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                            @Override
                            public void onSuccessOpen() {
                                // needChongzhiAmount comes from the last reloaddata, and failed
                                // validation paths do not recompute it. Any positive shortfall
                                // offers the recharge screen instead of buying; the left button
                                // does nothing.
                                if (needChongzhiAmount > 0) {
                                    ShowChangeDialog("可用余额不足，还需要充值" + ToolUtils.setNum2Double(needChongzhiAmount + "") + "元  马上充值？", "取消", "确定", new OnClickChangeDialogListener() {
                                        @Override
                                        public void leftclick() {

                                        }

                                        @Override
                                        public void rigclick() {
                                            Intent intent_chognzhi = new Intent(mContext, ChongZhiActivity.class);
                                            Bundle b_chongzhi = new Bundle();
                                            b_chongzhi.putString("NEEDCHONGZHI", ToolUtils.setNum2Double(needChongzhiAmount + "") + "");
                                            b_chongzhi.putString("FORMNAME", "com.fenvivex.hurong.HRView.TouZi.ProjectBuyActivity");
                                            intent_chognzhi.putExtras(b_chongzhi);
                                            startActivityForResult(intent_chognzhi, 1003);
                                        }
                                    });
                                } else {
                                    propertyBuyPresenter.buyProject(ToolUtils.getFullApiUrl(mContext, "AssetProduct/BuyNewProduct"), projectDetailInfo.getID() + "");
                                }
                            }

                            @Override
                            public void onFailure(String detail, Exception e) {

                            }

                            @Override
                            public void onNoLogin() {
                                ToolUtils.GoToLoginStyle(ProjectBuyActivity.this, "com.fenvivex.hurong.HRView.TouZi.ProjectBuyActivity", mb, true);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }
}
