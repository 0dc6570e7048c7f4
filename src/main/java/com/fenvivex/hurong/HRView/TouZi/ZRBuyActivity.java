/*
 * Runs the screen for buying into a transferred loan. It reads the listing details, an id and a
 * TYPE flag from the intent extras, and fetches the user's balance through PropertyBuyPresenter.
 * Each edit of the amount field, and each balance update while the field has text, posts an arg1
 * 1001 message to handler. The handler checks the amount against the minimum, the remaining amount
 * and the increment, and shows the present value and expected earnings. It also recomputes the
 * shortfall needChongzhiAmount and the total payable. The commit button then either offers a
 * recharge for that shortfall or submits the purchase, and returning from a recharge with result
 * 10033 reloads the data.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.TouZi.PropertyBuyPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ChongZhiActivity;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IZRBuyView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.ZRDetailInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @describe 转让买入
 */

public class ZRBuyActivity extends BaseActivity implements IZRBuyView, View.OnClickListener {
    private Myloading myloading;
    private HeadView zr_buy_head;
    private MoneyTextView zr_buy_amount;
    private EditText zr_buy_money_ed;
    private TextView zr_buy_des, zr_buy_des1;
    private LinearLayout zr_buy_des1_ll;
    private TextView zr_buy_canuse;
    private TextView zr_buy_chongzhi;
    private TextView zr_buy_commit_btn;
    private TextView zr_buy_totalamount;
    private LinearLayout zr_buy_totalamount_ll;
    /**
     * Listing details from the DETAIL extra, replaced by loadZrDetails. loadData, loadXieyi and
     * handler all read their amounts from this field.
     */
    private ZRDetailInfo zrDetailInfo;
    private CheckBox zr_buy_tongyi_iv;
    private TextView reg_tiaokuan_tv;
    /**
     * The original intent extras, passed back to the login flow by gotoLogin and both onNoLogin
     * callbacks.
     */
    private Bundle mb;
    /**
     * TYPE extra: the value 2 makes initData fetch the details by zrid instead of using the DETAIL
     * extra directly.
     */
    private int mType;
    private String zrid;

    private Context mContext;
    private double myyue;//余额
    /**
     * Minimum bid taken from getMinBidAmount; handler flags any positive input below it.
     */
    private double minamount;
    private double addedAmount;//需要成倍增加
    /**
     * Upper bound taken from getBorrow_amount; handler flags any input above it.
     */
    private double maxAmount;
    private double needChongzhiAmount;//需要充值的额度
    private PropertyBuyPresenter propertyBuyPresenter;
    /**
     * Dialog shown for loading type 1, the purchase itself; myloading covers every other type.
     */
    private Myloading buyLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.f_zr_touzi_details;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        buyLoading = new Myloading(mContext, "投资中");
        propertyBuyPresenter = new PropertyBuyPresenter(mContext, this);
        mb = getIntent().getExtras();
        zrDetailInfo = (ZRDetailInfo) getIntent().getExtras().getSerializable("DETAIL");
        zrid = getIntent().getExtras().getString("ID");
        mType = getIntent().getExtras().getInt("TYPE");

        zr_buy_head = (HeadView) findViewById(R.id.zr_buy_head);
        zr_buy_amount = (MoneyTextView) findViewById(R.id.zr_buy_amount);
        zr_buy_money_ed = (EditText) findViewById(R.id.zr_buy_money_ed);
        zr_buy_des = (TextView) findViewById(R.id.zr_buy_des);
        zr_buy_des1 = (TextView) findViewById(R.id.zr_buy_des1);
        zr_buy_canuse = (TextView) findViewById(R.id.zr_buy_canuse);
        zr_buy_chongzhi = (TextView) findViewById(R.id.zr_buy_chongzhi);
        zr_buy_totalamount = (TextView) findViewById(R.id.zr_buy_totalamount);
        zr_buy_commit_btn = (TextView) findViewById(R.id.zr_buy_commit_btn);
        zr_buy_des1_ll = (LinearLayout) findViewById(R.id.zr_buy_des1_ll);
        zr_buy_totalamount_ll = (LinearLayout) findViewById(R.id.zr_buy_totalamount_ll);
        zr_buy_tongyi_iv = (CheckBox) findViewById(R.id.zr_buy_tongyi_iv);
        reg_tiaokuan_tv = (TextView) findViewById(R.id.reg_tiaokuan_tv);
    }

    @Override
    protected void initListener() {
        zr_buy_commit_btn.setOnClickListener(this);
        zr_buy_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
                // Fetches the customer-service page URL and opens it in the web view once
                // onSuccess delivers it.
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {

                    @Override
                    public void onSuccess(String kefuCenterUrl) {
                        ToolUtils.loadWeb(mContext, kefuCenterUrl);
                    }
                });
            }
        });

        zr_buy_money_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text is forwarded as is, while clearing the field posts 0, which
                // handler treats as the no-input case and which yields a total of 0.00. The checks
                // go through handler, so they run after this callback returns. The font size is 32
                // for typed digits and 14 for the hint.
                if (!s.toString().equals("")) {//输入后回调
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    msg.obj = s;
                    handler.sendMessage(msg);
                    zr_buy_money_ed.setTextSize(32);
                } else {//输入前回调
                    zr_buy_money_ed.setHint(zrDetailInfo.getMinBidAmount() + "元起投");
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    msg.obj = 0;
                    handler.sendMessage(msg);
                    zr_buy_money_ed.setTextSize(14);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        zr_buy_chongzhi.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟
    }


    @Override
    protected void initData() {
        // With TYPE 2 the details are fetched by id; loadZrDetails then applies them through the
        // same loadData and loadXieyi steps that the else branch runs directly.
        if (mType == 2) {
            propertyBuyPresenter.loadZRDetails("" + zrid);
        } else {
            loadData();
            loadXieyi();
        }
    }

    /**
     * Requests the balance from Trade/GetMyAsset, then copies the minimum, increment and maximum
     * into the fields that handler reads, and sets the labels. The commit button is enabled, with
     * the normal background and 3dp of bottom padding, only when getStatus is "3"; any other
     * status greys it out and disables it.
     */
    private void loadData() {
        LogUtils.e("ZRBUYssss" + zrDetailInfo);
        propertyBuyPresenter.loadZRUserAmount(ToolUtils.getFullApiUrl(mContext, "Trade/GetMyAsset"));
        minamount = Double.valueOf(zrDetailInfo.getMinBidAmount());
        addedAmount = Double.valueOf(zrDetailInfo.getAddedBidAmount());
        zr_buy_amount.setText(ToolUtils.SetMoneyType("" + zrDetailInfo.getAmount()));
        maxAmount = Double.valueOf(zrDetailInfo.getBorrow_amount());
        zr_buy_money_ed.setHint(zrDetailInfo.getMinBidAmount() + "元起投");
        zr_buy_des.setText("购买金额为" + zrDetailInfo.getAddedBidAmount() + "的整倍数");
        zr_buy_commit_btn.setText(zrDetailInfo.getTransferStatusDes());
        if (zrDetailInfo.getStatus().equals("3")) {
            zr_buy_commit_btn.setBackgroundResource(R.mipmap.f_big_btn);
            zr_buy_commit_btn.setEnabled(true);
            zr_buy_commit_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 3));
        } else {
            zr_buy_commit_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
            zr_buy_commit_btn.setEnabled(false);
            zr_buy_commit_btn.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public String getMoney() {
        return zr_buy_money_ed.getText().toString();
    }

    @Override
    public String getTotalAmount() {
        return zr_buy_totalamount.getText().toString();
    }

    @Override
    public boolean isCheckXieYi() {
        return zr_buy_tongyi_iv.isChecked();
    }

    @Override
    public void loadZrDetails(ZRDetailInfo detailInfo) {
        zrDetailInfo = detailInfo;
        loadData();
        loadXieyi();
    }

    private void loadXieyi() {
        // getTransferURL is read from zrDetailInfo when the title is tapped, so later detail
        // updates are picked up.
        reg_tiaokuan_tv.setText("《" + zrDetailInfo.getTransferName() + "》");
        reg_tiaokuan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "3004");
                ToolUtils.loadWeb(mContext, zrDetailInfo.getTransferURL());
            }
        });
    }

    @Override
    public void loadUserAmount(String moneyStr) {
        myyue = Double.valueOf(moneyStr);
        zr_buy_canuse.setText(ToolUtils.setNum2Double(moneyStr) + "元");
        if (!getMoney().equals("")) {
            Message msg = new Message();
            msg.arg1 = 1001;
            msg.obj = getMoney();
            handler.sendMessage(msg);
        }
    }

    @Override
    public void showLoading(int type) {
        // Skipped while the activity is finishing; type 1 selects the purchase dialog.
        if (!ZRBuyActivity.this.isFinishing()) {
            if (type == 1) {
                buyLoading.show();
            } else {
                myloading.show();
            }
        }
    }

    @Override
    public void hideLoading(int type) {
        // Dismissal follows the same type split as showLoading, without the finishing check.
        if (type == 1) {
            buyLoading.dismiss();
        } else {
            myloading.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void goToSuc(String url, String ssjyxh) {
        // Opens the result page URL under the title 转让买入, handing the trade number ssjyxh to
        // ToolUtils.loadWebByType.
        MobclickAgent.onEvent(mContext, "3007");
        ToolUtils.loadWebByType(mContext, url, "转让买入", ssjyxh);
    }

    @Override
    public void gotoLogin(boolean backtosave) {
        // Passes this class's name and the original extras mb to the login flow, forwarding
        // backtosave.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.TouZi.ZRBuyActivity", mb, backtosave);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the request code that both recharge launches use. Only result 10033 triggers
        // loadData, which fetches the balance again and refreshes the labels.
        if (requestCode == 1003) {
            switch (resultCode) {
                case 10033:
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zr_buy_chongzhi:
                //充值
                ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                    @Override
                    public void onSuccessOpen() {
                        Intent intent_chognzhi = new Intent(mContext, ChongZhiActivity.class);
                        Bundle b_chongzhi = new Bundle();
                        b_chongzhi.putString("NEEDCHONGZHI", "" + needChongzhiAmount);
                        b_chongzhi.putString("FORMNAME", "com.fenvivex.hurong.HRView.TouZi.ZRBuyActivity");
                        intent_chognzhi.putExtras(b_chongzhi);
                        startActivityForResult(intent_chognzhi, 1003);
                    }

                    @Override
                    public void onFailure(String errorString, Exception e) {
                    }

                    @Override
                    public void onNoLogin() {
                        ToolUtils.GoToLoginStyle(ZRBuyActivity.this, "com.fenvivex.hurong.HRView.TouZi.ZRBuyActivity", mb, true);
                    }
                });
                break;
            case R.id.zr_buy_commit_btn:
                MobclickAgent.onEvent(mContext, "3006");
                // The click is acted on only when ToolUtils.isCanExu accepts the button.
                if (ToolUtils.isCanExu(zr_buy_commit_btn)) {
                    ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                        @Override
                        public void onSuccessOpen() {
                            // A positive shortfall prompts a recharge first, and the dialog and
                            // the extra both use setNum2Double's formatting of the shortfall. With
                            // no shortfall, only the URL and the borrow id are passed here; the
                            // amount, total and agreement flag are reachable through getMoney,
                            // getTotalAmount and isCheckXieYi.
                            if (needChongzhiAmount > 0) {
                                ShowChangeDialog("可用余额不足，还需要充值" + ToolUtils.setNum2Double("" + needChongzhiAmount) + "元  马上充值？", "取消", "确定", new OnClickChangeDialogListener() {

                                    @Override
                                    public void leftclick() {
                                    }

                                    @Override
                                    public void rigclick() {
                                        Intent intent_chognzhi = new Intent(mContext, ChongZhiActivity.class);
                                        Bundle b_chongzhi = new Bundle();
                                        b_chongzhi.putString("NEEDCHONGZHI", "" + ToolUtils.setNum2Double("" + needChongzhiAmount));
                                        b_chongzhi.putString("FORMNAME", "com.fenvivex.hurong.HRView.TouZi.ZRBuyActivity");
                                        intent_chognzhi.putExtras(b_chongzhi);
                                        startActivityForResult(intent_chognzhi, 1003);
                                    }
                                });
                            } else {
                                propertyBuyPresenter.buyZR(ToolUtils.getFullApiUrl(mContext, "Transfer/BuyTransferBorrowDo"), "" + zrDetailInfo.getBorrowId());
                            }
                        }

                        @Override
                        public void onFailure(String errorString, Exception e) {
                        }

                        @Override
                        public void onNoLogin() {
                            ToolUtils.GoToLoginStyle(ZRBuyActivity.this, "com.fenvivex.hurong.HRView.TouZi.ZRBuyActivity", mb, true);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread constructing
     * the activity. Only arg1 1001 is handled, with obj holding either the typed text or 0.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1001:
                    Double number = Double.parseDouble(msg.obj.toString());
                    // The FLOOR mode truncates rather than rounds to two decimals, so for example
                    // 179.456 becomes 179.45.
                    DecimalFormat df = new DecimalFormat("#0.00");
                    df.setRoundingMode(RoundingMode.FLOOR);
                    // The checks run in order, so only the first failing rule is shown. With a
                    // minimum of 100, an increment of 100 and a maximum of 10000, 50 is below the
                    // minimum, 12000 exceeds the maximum, 250 leaves a remainder of 50, and 300
                    // passes.
                    if (number == 0) {
                        // 输入为零的情况
                        zr_buy_des.setText(Html.fromHtml("购买金额为" + ToolUtils.SetMoneyInteger("" + addedAmount) + "的整倍数"));
                        zr_buy_totalamount_ll.setVisibility(View.GONE);
                    } else if (number < minamount && number > 0) {
                        zr_buy_des.setText(Html.fromHtml("<font color='#ef3232'>输入金额小于起投金额</font>"));
                        zr_buy_des1_ll.setVisibility(View.GONE);
                        zr_buy_totalamount_ll.setVisibility(View.GONE);
                    } else if (number > maxAmount) {
                        zr_buy_des.setText(Html.fromHtml("<font color='#ef3232'>输入金额超过剩余可投金额</font>"));
                        zr_buy_des1_ll.setVisibility(View.GONE);
                        zr_buy_totalamount_ll.setVisibility(View.GONE);
                    } else if (number % addedAmount != 0) {
                        zr_buy_des.setText(Html.fromHtml("<font color='#ef3232'>购买金额为" + ToolUtils.SetMoneyInteger("" + addedAmount) + "的整数倍</font>"));
                        zr_buy_des1_ll.setVisibility(View.GONE);
                        zr_buy_totalamount_ll.setVisibility(View.GONE);
                    } else {
                        // 正常输入（大于起投金额并且是递增金额的整数倍）
                        zr_buy_des1_ll.setVisibility(View.VISIBLE);
                        zr_buy_totalamount_ll.setVisibility(View.VISIBLE);
                        // Present value scales getAmountPresent by number divided by getAmount,
                        // and expected earnings scale getAllRepayAmount the same way. For example,
                        // an amount of 10000, a present value of 9800 and an input of 300 give
                        // 294.00.
                        zr_buy_des1.setText(Html.fromHtml("投资本金现值<font color='#ef3232'>" + ToolUtils.setNum2Double(df.format(Double.parseDouble(zrDetailInfo.getAmountPresent()) / Double.valueOf(zrDetailInfo.getAmount()) * number)) + "</font>元"));
                        zr_buy_des.setText(Html.fromHtml("预计到期后可获收益<font color='#ef3232'>" + ToolUtils.setNum2Double(df.format(number / Double.valueOf(zrDetailInfo.getAmount()) * Double.parseDouble(zrDetailInfo.getAllRepayAmount()))) + "</font>元"));

                    }

                    // The shortfall is computed for every branch, valid or not. With a balance of
                    // 120.5 and an input of 300, the BigDecimal subtraction gives exactly 179.5; a
                    // balance above the input gives 0, and an equal balance also ends at 0.
                    if (myyue > number) {//不用充值了
                        needChongzhiAmount = 0;
                    } else {
                        needChongzhiAmount = BigDecimal.valueOf(number).subtract(BigDecimal.valueOf(myyue)).doubleValue();
                    }
                    // Floors the shortfall to two decimals before storing it, so the commit check
                    // and both recharge launches read the same rounded value.
                    needChongzhiAmount = Double.valueOf(df.format(BigDecimal.valueOf(needChongzhiAmount)));
                    // The total payable is the input plus its share of getNowTransferAddMoney. For
                    // example, an amount of 10000, an add-money value of 50 and an input of 300
                    // give 300 + 1.5 = 301.50, which getTotalAmount returns.
                    zr_buy_totalamount.setText(df.format((number / Double.valueOf(zrDetailInfo.getAmount()) * Double.parseDouble(zrDetailInfo.getNowTransferAddMoney())) + number));

                    break;
                default:
                    break;
            }
        }
    };
}
