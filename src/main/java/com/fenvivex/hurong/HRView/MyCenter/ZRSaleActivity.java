/*
 * Lets the user offer part of a holding for transfer: the user types a principal, the screen
 * derives an allowed price range from it, and the user then types or picks a total price before
 * confirming. initData asks ZRSalePresenter for the bid's sale terms. These come back through
 * loadData, which seeds the amount strings and the default price bounds; the presenter reaches the
 * screen through the IZRSaleView methods. Principal edits are posted as messages to handler, which
 * validates them and recomputes minzhi and maxzhi, the bounds in cents that the price watcher and
 * both checkboxes read. The sell button runs an account check, then a confirmation dialog, then
 * saleDo.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.ZRSalePresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IZRSaleView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.ZRSealInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 转让出去
 */
public class ZRSaleActivity extends BaseActivity implements IZRSaleView, View.OnClickListener {
    private Context mContext;
    private HeadView zr_maichu_top;
    private TextView cansale_money;
    private EditText zr_maichu_ed;
    private TextView zr_sale_des;
    private EditText zr_zongjia_ed;
    private CheckBox zr_min_cb;
    private MoneyTextView zr_min_tv;
    private CheckBox zr_max_cb;
    private MoneyTextView zr_max_tv;
    private CheckBox zr_sale_tongyi_cb;
    private TextView zr_tiaokuan_tv;
    private TextView zr_sale_jieshao;
    private TextView zr_saledo_btn;
    private ZRSalePresenter zrSalePresenter;
    private Myloading myloading;
    /**
     * Current principal as parsed by handler; 0 means none entered, which locks the price field
     * and makes either price checkbox shake and uncheck itself.
     */
    private int number;
    /**
     * Upper price bound in cents; every display and comparison applies (int) truncation first, so
     * the shown maximum is rounded down to whole cents.
     */
    private double maxzhi;
    /**
     * Lower price bound in cents; handler rounds it up with Math.ceil, while loadData and the
     * empty-principal case set it straight from minAddAmount.
     */
    private double minzhi;
    /**
     * The amount fields below are kept as the text ZRSealInfo supplies and are parsed with Double
     * at each use.
     */
    private String maxAddAmount;
    private String addedBidAmount;
    private String minAddAmount;
    private String amountPresent;
    private String mqitouNumber;
    private TextView zr_maichu_tv;
    private TextView zr_sale_zj_des;

    /**
     * df rounds with FLOOR and only fills the price field from a checkbox; df1 keeps
     * DecimalFormat's default rounding and formats the shown bounds and the values the price
     * watcher compares against.
     */
    DecimalFormat df;
    DecimalFormat df1;
    private Animation shake;
    /**
     * Handles arg1 1001, whose obj is the principal text, or 0 when the field is empty. Messages
     * that arrive before loadData are ignored, because every amount string below is parsed here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.arg1 == 1001 && maxSaleAmount != null) {
                // The principal is parsed as a whole number; the 0 posted for an empty field
                // parses the same way.
                number = Integer.parseInt(msg.obj.toString());
                // Bounds scale the full-sale price range by the share being sold: with
                // maxSaleAmount 1000, maxAddAmount 1250, minAddAmount 750 and principal 400,
                // maxzhi is 400 × 1.25 × 100 = 50000 and minzhi is ceil(400 × 0.75 × 100) = 30000,
                // shown as 500.00 and 300.00.
                maxzhi = number * (Double.valueOf(maxAddAmount) / (Double.parseDouble(maxSaleAmount))) * 100;
                minzhi = Math.ceil(number * (Double.valueOf(minAddAmount) / (Double.parseDouble(maxSaleAmount))) * 100);
                // An empty principal restores the full-sale bounds and the multiple hint, and
                // locks the price field until a principal is entered.
                if (number == 0) {
                    zr_max_tv.setMoneytext(maxAddAmount);
                    zr_min_tv.setMoneytext(minAddAmount);
                    zr_sale_des.setText("转让金额为" + addedBidAmount + "的整倍数");
                    minzhi = Double.valueOf(minAddAmount) * 100;
                    maxzhi = Double.valueOf(maxAddAmount) * 100;
                    zr_zongjia_ed.setEnabled(false);
                } else {
                    zr_zongjia_ed.setEnabled(true);
                    // Checks run in order: below the starting amount, above the remaining saleable
                    // amount, not a multiple of addedBidAmount. Only a principal passing all three
                    // updates the shown bounds, although minzhi and maxzhi were already recomputed
                    // above in every case.
                    if (number < Double.valueOf(mqitouNumber)) {
                        zr_sale_des.setText(Html.fromHtml("<font color=\'#ef3232\'>输入金额小于起转金额</font>"));
                    } else if (number > (Double.valueOf(maxSaleAmount))) {
                        zr_sale_des.setText(Html.fromHtml("<font color=\'#ef3232\'>输入金额超过剩余可转金额</font>"));
                    } else if (number % (Double.parseDouble(addedBidAmount)) != 0) {
                        zr_sale_des.setText(Html.fromHtml("<font color=\'#ef3232\'>转让本金为50的整数倍</font>"));
                    } else {
                        zr_max_tv.setMoneytext(df1.format(((int) maxzhi) / 100.0) + "");
                        zr_min_tv.setMoneytext(df1.format(minzhi / 100.0) + "");
                        // Present value is the principal's share of amountPresent: with
                        // amountPresent 800, maxSaleAmount 1000 and principal 400 it is 0.8 × 400
                        // = 320.00 before SetMoneyType formats it.
                        zr_sale_des.setText(Html.fromHtml("转让金额现值<font color=\'#ef3232\'>" + ToolUtils.SetMoneyType(String
                                .format("%.2f", (Double.parseDouble(amountPresent) / Double.parseDouble(maxSaleAmount)) * number)) + "</font>元"));
                    }
                }
            }
        }
    };
    private String bidId;
    private String maxSaleAmount;
    private Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.f_zr_maichu;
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
    protected void initValues() {
        MobclickAgent.onEvent(this, "3015");
        mContext = this;
        myloading = new Myloading(mContext);
        df = new DecimalFormat("#0.00");
        df1 = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        zrSalePresenter = new ZRSalePresenter(mContext, this);
        // The extras are kept so gotoLogin and onNoLogin can pass them along with this class name.
        bundle = getIntent().getExtras();
        bidId = getIntent().getExtras().getString("BIDID");
        zr_maichu_top = (HeadView) findViewById(R.id.zr_maichu_top);
        cansale_money = (TextView) findViewById(R.id.cansale_money);
        zr_maichu_ed = (EditText) findViewById(R.id.zr_maichu_ed);
        zr_sale_des = (TextView) findViewById(R.id.zr_sale_des);
        zr_zongjia_ed = (EditText) findViewById(R.id.zr_zongjia_ed);
        zr_min_cb = (CheckBox) findViewById(R.id.zr_min_cb);
        zr_min_tv = (MoneyTextView) findViewById(R.id.zr_min_tv);
        zr_max_cb = (CheckBox) findViewById(R.id.zr_max_cb);
        zr_max_tv = (MoneyTextView) findViewById(R.id.zr_max_tv);
        zr_sale_tongyi_cb = (CheckBox) findViewById(R.id.zr_sale_tongyi_cb);
        zr_tiaokuan_tv = (TextView) findViewById(R.id.zr_tiaokuan_tv);
        zr_sale_jieshao = (TextView) findViewById(R.id.zr_sale_jieshao);
        zr_saledo_btn = (TextView) findViewById(R.id.zr_saledo_btn);
        zr_maichu_tv = (TextView) findViewById(R.id.zr_maichu_tv);
        zr_sale_zj_des = (TextView) findViewById(R.id.zr_sale_zj_des);
        //转让输入金额为0时动画
        shake = AnimationUtils.loadAnimation(this, R.anim.f_shake);
    }

    @Override
    protected void initListener() {
        zr_maichu_top.setTopviewClickListener(new HeadView.TopviewClickListener() {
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
        zr_saledo_btn.setOnClickListener(this);
        //转让本金
        zr_maichu_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit is posted to handler rather than handled inline; an empty field is
                // sent as 0 so the handler resets the bounds instead of parsing empty text. The
                // font grows for a typed amount and shrinks back for the hint.
                if (!charSequence.toString().equals("")) {
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    msg.obj = charSequence;
                    handler.sendMessage(msg);
                    zr_maichu_ed.setTextSize(32);
                } else {
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    msg.obj = 0;
                    handler.sendMessage(msg);
                    zr_maichu_ed.setTextSize(14);
                }
                // The hint is rewritten only once loadData has set mqitouNumber; replace turns a
                // value such as "100.0" into "100".
                if (mqitouNumber != null) {
                    zr_maichu_ed.setHint(mqitouNumber.replace(".0", "") + "元起投");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //转让总价
        zr_zongjia_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().equals("")) {
                    zr_zongjia_ed.setHint("输入转让价或选择最低最高价");
                    zr_zongjia_ed.setTextSize(14);
                    zr_sale_zj_des.setText("转让总价需在最低价与最高价区间内");
                } else {
                    zr_zongjia_ed.setTextSize(32);
                    try {
                        // Input is compared with the bounds formatted to two decimals, the same
                        // figures zr_min_tv and zr_max_tv show after a valid principal.
                        if (Double.valueOf(charSequence.toString()) < (Double.valueOf(df1.format((minzhi) / 100.0)))) {
                            zr_sale_zj_des.setText(Html.fromHtml("<font color=\'#ef3232\'>输入金额低于最低价</font>"));
                        } else if (Double.valueOf(charSequence.toString()) > (Double.valueOf(df1.format(((int) maxzhi) / 100.0)))) {
                            zr_sale_zj_des.setText(Html.fromHtml("<font color=\'#ef3232\'>输入金额高于最高价</font>"));
                        } else {
                            zr_sale_zj_des.setText("转让总价需在最低价与最高价区间内");
                        }
                    } catch (Exception e) {
                        zr_zongjia_ed.setHint("输入转让价或选择最低最高价");
                        zr_sale_zj_des.setText("转让总价需在最低价与最高价区间内");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //最低价选中事件
        zr_min_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (number == 0) {
                        zr_maichu_tv.startAnimation(shake);
                        // Unchecking here re-enters this listener with false, which clears the
                        // price field.
                        zr_min_cb.setChecked(false);
                    } else {
                        // The other box is unchecked first because its listener empties the price
                        // field on uncheck; setting the text afterwards keeps this box's value in
                        // place.
                        zr_max_cb.setChecked(false);
                        // Fills with the FLOOR-formatted minimum and drops a ".00" tail, so 30000
                        // cents becomes "300"; the cursor then moves to the end of the text.
                        zr_zongjia_ed.setText((df.format(minzhi / 100.0) + "").replace(".00", ""));
                        zr_zongjia_ed.setSelection(zr_zongjia_ed.getText().length());
                    }
                } else {
                    // Any uncheck, including one caused by the other box taking over, empties the
                    // price field.
                    zr_zongjia_ed.setText("");
                }
            }
        });
        //最高价选中事件
        zr_max_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (number == 0) {
                        zr_maichu_tv.startAnimation(shake);
                        zr_max_cb.setChecked(false);
                    } else {
                        zr_min_cb.setChecked(false);
                        // Same flow as the minimum box, using the truncated maxzhi, so 50000 cents
                        // fills as "500".
                        zr_zongjia_ed.setText((df.format(((int) maxzhi) / 100.0) + "").replace(".00", ""));
                        zr_zongjia_ed.setSelection(zr_zongjia_ed.getText().length());
                    }
                } else {
                    zr_zongjia_ed.setText("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only the bid id is sent; the sale terms for it come back through loadData.
        zrSalePresenter.loadData(bidId);
    }

    @Override
    public String getZRBJ() {
        // The getters return the raw field text and checkbox state with no parsing or range check
        // done here.
        return zr_maichu_ed.getText().toString();
    }

    @Override
    public String getZRZJ() {
        return zr_zongjia_ed.getText().toString();
    }

    @Override
    public boolean isCheckXieYi() {
        return zr_sale_tongyi_cb.isChecked();
    }

    @Override
    public void loadData(final ZRSealInfo zrSealInfo) {
        // maxSaleAmount is assigned first; handler tests it for null to decide whether terms have
        // arrived.
        maxSaleAmount = zrSealInfo.getMaxSaleAmount();
        cansale_money.setText(zrSealInfo.getMaxSaleAmount());
        zr_sale_jieshao.setText(zrSealInfo.getRemark());
        zr_maichu_ed.setHint(zrSealInfo.getMinBidAmount() + "元起投");
        // The multiple step comes from getAddedBidAmount, the same value shown in the
        // description text below, and the starting amount comes from getMinBidAmount.
        addedBidAmount = zrSealInfo.getAddedBidAmount();
        mqitouNumber = zrSealInfo.getMinBidAmount();
        zr_sale_des.setText("转让金额为" + zrSealInfo.getAddedBidAmount() + "的整倍数");
        zr_min_tv.setMoneytext(zrSealInfo.getMinAddAmount());
        minAddAmount = zrSealInfo.getMinAddAmount();
        // The default bounds are the full-sale range in cents, in effect until a principal is
        // entered.
        minzhi = Double.valueOf(minAddAmount) * 100;
        zr_max_tv.setMoneytext(zrSealInfo.getMaxAddAmount());
        maxAddAmount = zrSealInfo.getMaxAddAmount();
        maxzhi = Double.valueOf(maxAddAmount) * 100;
        amountPresent = zrSealInfo.getAmountPresent();
        zr_sale_jieshao.setText(zrSealInfo.getRemark());
        zr_tiaokuan_tv.setText(zrSealInfo.getContractName());
        zr_tiaokuan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "3016");
                // The contract link opens the URL from the same ZRSealInfo this listener captured.
                ToolUtils.loadWeb(mContext, zrSealInfo.getContractURL());
            }
        });
    }

    @Override
    public void showLoading() {
        // Showing is skipped while finishing so the loading dialog is not attached to a window
        // that is going away.
        if (!ZRSaleActivity.this.isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.hide();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void gotoLogin() {
        // Passes this class name and the original extras with false as the last argument;
        // onNoLogin makes the same call with true.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.ZRSaleActivity", bundle, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zr_saledo_btn:
                // The sale flow continues only when ToolUtils.isCanExu allows it for this button.
                if (ToolUtils.isCanExu(zr_saledo_btn)) {
                    // The account check picks the path: onSuccessOpen asks for confirmation,
                    // onNoLogin goes to login, and onFailure does nothing here.
                    ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                        @Override
                        public void onSuccessOpen() {
                            ShowChangeDialog("亲，就按这个价格转让吗？", "取消", "确定", new OnClickChangeDialogListener() {
                                @Override
                                public void leftclick() {
                                }

                                @Override
                                public void rigclick() {
                                    // Confirming logs event 3017 and submits saleDo with only
                                    // bidId; the entered principal, price and agreement state are
                                    // exposed through getZRBJ, getZRZJ and isCheckXieYi.
                                    MobclickAgent.onEvent(mContext, "3017");
                                    if (ToolUtils.isCanExu(zr_tiaokuan_tv)) {
                                        zrSalePresenter.saleDo(bidId);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(String detail, Exception e) {

                        }

                        @Override
                        public void onNoLogin() {
                            ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.ZRSaleActivity", bundle, true);
                        }
                    });
                }
                break;
        }
    }
}
