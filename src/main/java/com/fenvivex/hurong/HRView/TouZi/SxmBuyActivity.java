/*
 * Runs the purchase screen for a product whose details arrive as a serialized object in the intent
 * extras. When TYPE is 2 the presenter fetches fresh details and returns them through loadSxmData;
 * otherwise loadData uses the extras copy directly. loadData also asks the presenter for the
 * user's balance, and the loadUserAmount callback writes it into the available-balance text that
 * reloaddata later parses. As the user types, the text watcher checks the integer amount against
 * the minimum, the open quota and the step size. A valid amount triggers reloaddata, which sets
 * needChongzhiAmount, the shortfall that both click handlers read to choose between topping up and
 * buying.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.TouZi.SxmBuyPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ChongZhiActivity;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.ISxmBuyView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.SxmDetailInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SxmBuyActivity extends BaseActivity implements ISxmBuyView, View.OnClickListener{
    private SxmBuyPresenter sxmBuyPresenter;
    private Context mContext;
    private HeadView sxm_buy_head;
    private TextView sxm_buy_useamount;
    private EditText sxm_buy_money_ed;
    private TextView sxm_buy_des;
    private LinearLayout sxm_buy_des_ll;
    /**
     * Starts at 50 until loadData copies the detail values. Until then maxAmount is 0, so any
     * input of 50 or more shows the quota message.
     */
    private int minamount = 50;
    private int maxAmount;
    /**
     * Divisor in the step check. A zero from the detail's step value makes the modulo throw
     * ArithmeticException, which the watcher's catch swallows.
     */
    private int addedAmount = 50;
    private TextView touzidetails_canuse;
    private TextView sxm_buy_chongzhi_btn;
    private TextView sxm_buy_commit_btn;
    private Myloading myloading;
    private Myloading buyloading;
    private Bundle mb;
    private SxmDetailInfo sxmDetailInfo;
    /**
     * Written only by reloaddata, floored to two decimals and 0 when the balance covers the
     * amount; read by both click paths.
     */
    private double needChongzhiAmount;
    /**
     * The value 2 makes initData fetch details through the presenter instead of trusting the
     * extras.
     */
    private int mtype;

    @Override
    protected int getLayoutId() {
        return R.layout.f_sxm_buy_view;
    }

    @Override
    protected void initValues() {
        mContext = this;
        sxmBuyPresenter = new SxmBuyPresenter(mContext, this);
        mb = getIntent().getExtras();
        sxmDetailInfo = (SxmDetailInfo) getIntent().getExtras().getSerializable("DETAIL");
        mtype = getIntent().getExtras().getInt("TYPE");
        myloading = new Myloading(mContext);
        buyloading = new Myloading(mContext, "投资中");
        sxm_buy_head = (HeadView) findViewById(R.id.sxm_buy_head);
        sxm_buy_useamount = (TextView) findViewById(R.id.sxm_buy_useamount);
        sxm_buy_money_ed = (EditText) findViewById(R.id.sxm_buy_money_ed);
        sxm_buy_des = (TextView) findViewById(R.id.sxm_buy_des);
        sxm_buy_des_ll = (LinearLayout) findViewById(R.id.sxm_buy_des_ll);
        touzidetails_canuse = (TextView) findViewById(R.id.touzidetails_canuse);
        sxm_buy_chongzhi_btn = (TextView) findViewById(R.id.sxm_buy_chongzhi_btn);
        sxm_buy_commit_btn = (TextView) findViewById(R.id.sxm_buy_commit_btn);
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
    protected void initListener() {
        sxm_buy_commit_btn.setOnClickListener(this);
        sxm_buy_chongzhi_btn.setOnClickListener(this);
        sxm_buy_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String kefuCenterUrl) {
                        ToolUtils.loadWeb(mContext,kefuCenterUrl );
                    }
                });
            }
        });

        // Validate the entered amount against minimum, open quota and step size
        sxm_buy_money_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // An empty field shows the step hint at the small text size but leaves the
                    // message row's visibility as it was.
                    if (s.toString().equals("")){
                        sxm_buy_des.setText("购买金额为"+addedAmount+"的整倍数");
                        sxm_buy_money_ed.setTextSize(14);
                    }else{
                        sxm_buy_money_ed.setTextSize(32);
                        // Input too long for an int, for example eleven digits, throws
                        // NumberFormatException here. The catch below leaves the previous message
                        // on screen.
                        int number = Integer.parseInt(s.toString());
                        // Checks run in order: minimum, quota, then step. With min 100, max 5000
                        // and step 100, input 150 passes the first two checks and fails the step
                        // check (150 % 100 = 50), while 300 passes all three.
                        if (number < minamount ){
                            sxm_buy_des_ll.setVisibility(View.VISIBLE);
                            sxm_buy_des.setText(Html.fromHtml("<font color='#ef3232'>输入金额小于起投金额" +
                                    "</font>"));
                        }else if (number > maxAmount){
                            sxm_buy_des_ll.setVisibility(View.VISIBLE);
                            sxm_buy_des.setText(Html.fromHtml("<font color='#ef3232'>输入金额超过开放额度"
                                    + "</font>"));
                        }else if (number%addedAmount != 0){
                            sxm_buy_des_ll.setVisibility(View.VISIBLE);
                            sxm_buy_des.setText(Html.fromHtml("<font color='#ef3232'>投资金额为"
                                    +addedAmount+"的整数倍</font>"));
                        }else{
                            // Hiding the row is also the signal loadUserAmount uses to decide
                            // whether to recompute the shortfall.
                            sxm_buy_des_ll.setVisibility(View.GONE);
                            reloaddata();
                        }
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Works out how much must still be topped up, floored to two decimals
    private void reloaddata() {
        try {
            // Depends on loadUserAmount having filled the balance text. Any parse failure here is
            // caught, and needChongzhiAmount keeps its previous value.
            int edjine = Integer.parseInt(getMoney());
            double myyue = Double.valueOf(touzidetails_canuse.getText().toString().trim());
            // Equal values fall to the else branch, which also yields 0.
            if (myyue > edjine){
                needChongzhiAmount = 0;
            }else{
                // BigDecimal keeps the subtraction exact in decimal, so 300 minus 120.37 gives
                // 179.63 with no binary residue.
                needChongzhiAmount = BigDecimal.valueOf(edjine).subtract(BigDecimal.valueOf(myyue)).doubleValue();
            }
            DecimalFormat df = new DecimalFormat("#0.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            // FLOOR truncates instead of rounding, so 179.639 becomes "179.63" and is then parsed
            // back into a double.
            needChongzhiAmount = Double.valueOf(df.format(BigDecimal.valueOf(needChongzhiAmount)));
            sxm_buy_des.setText("购买金额为"+addedAmount+"的整倍数");
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Any other TYPE value uses the detail object already read from the extras.
        if (mtype == 2){
            sxmBuyPresenter.loadSxmDetail();
        }else{
            loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh after returning from the top-up screen
        if (requestCode == 1003 && resultCode == 10034){
            loadData();
        }
    }

    private void loadData() {
        // The parsed limits below feed the text watcher; the balance request's answer arrives
        // later through loadUserAmount.
        sxmBuyPresenter.loadUserAmount();
        maxAmount = Integer.parseInt(sxmDetailInfo.getNeedAmount());
        minamount = Integer.parseInt(sxmDetailInfo.getMinAmount());
        addedAmount = Integer.parseInt(sxmDetailInfo.getRecAmount());
        sxm_buy_useamount.setText(ToolUtils.SetMoneyType(""+sxmDetailInfo.getNeedAmount()));
        sxm_buy_money_ed.setHint(sxmDetailInfo.getMinAmount()+"元起投");
        sxm_buy_des.setText("购买金额为"+sxmDetailInfo.getRecAmount()+"的整倍数");
        sxm_buy_commit_btn.setText(sxmDetailInfo.getStatusName());
        // Only status 1 enables the commit button, with the active background and a 3dp bottom
        // padding; any other status greys it out and disables it.
        if (sxmDetailInfo.getStatus() == 1){
            sxm_buy_commit_btn.setBackgroundResource(R.mipmap.f_big_btn);
            sxm_buy_commit_btn.setEnabled(true);
            sxm_buy_commit_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 3));
        }else{
            sxm_buy_commit_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
            sxm_buy_commit_btn.setEnabled(false);
            sxm_buy_commit_btn.setPadding(0, 0, 0, 0);
        }
    }


    /**
     * Exposed through ISxmBuyView; returns the raw text, which may be empty or non-numeric, and
     * reloaddata parses it.
     */
    @Override
    public String getMoney() {
        return sxm_buy_money_ed.getText().toString();
    }

    @Override
    public void loadUserAmount(String amount) {
        // The row is GONE only after an amount passed every check, so the shortfall is recomputed
        // only for valid input.
        touzidetails_canuse.setText(ToolUtils.setNum2Double(""+amount));
        if (sxm_buy_des_ll.getVisibility() == View.GONE){
            reloaddata();
        }
    }

    @Override
    public void loadSxmData(SxmDetailInfo sxmDetailInfo) {
        this.sxmDetailInfo = sxmDetailInfo;
        loadData();
    }

    @Override
    public void showLoading(int type) {
        // Type 1 uses the loader labelled for investing and any other type uses the plain one.
        // Nothing is shown once the activity is finishing, though hideLoading dismisses without
        // that check.
        if (!SxmBuyActivity.this.isFinishing()){
            if(type == 1) {
                buyloading.show();
            }else{
                myloading.show();
            }
        }
    }

    @Override
    public void hideLoading(int type) {
        if (type == 1) {
            buyloading.dismiss();
        }else{
            myloading.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void goToSuc(String sucUrl, String bid) {
        // Opens the success page in a web view, passing the bid id along with the title.
        ToolUtils.loadWebByType(mContext, sucUrl, "随心买购买",bid);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sxm_buy_chongzhi_btn:
                // Both buttons first run checkCunGuan. On success this path passes
                // needChongzhiAmount as a raw double string, whereas the commit dialog formats it
                // with setNum2Double. A login redirect passes the original extras mb so the screen
                // can be rebuilt, and failures do nothing.
                ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                    @Override
                    public void onSuccessOpen() {
                        Intent intent_chognzhi = new Intent(mContext,
                                ChongZhiActivity.class);
                        Bundle b_chongzhi = new Bundle();
                        b_chongzhi.putString("NEEDCHONGZHI", ""+needChongzhiAmount);
                        b_chongzhi.putString("FORMNAME", "com.fenvivex.hurong.HRView.TouZi.SxmBuyActivity");
                        intent_chognzhi.putExtras(b_chongzhi);
                        startActivityForResult(intent_chognzhi, 1003);
                    }

                    @Override
                    public void onFailure(String detail, Exception exception) {

                    }

                    @Override
                    public void onNoLogin() {
                        ToolUtils.GoToLoginStyle(SxmBuyActivity.this, "com.fenvivex.hurong.HRView.TouZi.SxmBuyActivity", mb, true);
                    }
                });
                break;
            case R.id.sxm_buy_commit_btn:
                MobclickAgent.onEvent(mContext, "2022");
                if (ToolUtils.isCanExu(sxm_buy_commit_btn)) {
                    ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                        @Override
                        public void onSuccessOpen() {
                            // A positive shortfall asks for confirmation and, on the right button,
                            // opens top-up for request 1003; the left button only closes the
                            // dialog. With no shortfall, the presenter buys, reading the amount
                            // through getMoney.
                            if (needChongzhiAmount > 0) {
                                ShowChangeDialog("可用余额不足，还需要充值" + ToolUtils.setNum2Double("" + needChongzhiAmount) + "元 马上充值？",
                                        "取消", "确定", new OnClickChangeDialogListener() {
                                            @Override
                                            public void leftclick() {

                                            }

                                            @Override
                                            public void rigclick() {
                                                Intent intent_chognzhi = new Intent(mContext,
                                                        ChongZhiActivity.class);
                                                Bundle b_chongzhi = new Bundle();
                                                b_chongzhi.putString("NEEDCHONGZHI", "" + ToolUtils.setNum2Double("" + needChongzhiAmount));
                                                b_chongzhi.putString("FORMNAME", "com.fenvivex.hurong.HRView.TouZi.SxmBuyActivity");
                                                intent_chognzhi.putExtras(b_chongzhi);
                                                startActivityForResult(intent_chognzhi, 1003);
                                            }
                                        });
                            } else {
                                sxmBuyPresenter.buySxm();
                            }
                        }

                        @Override
                        public void onFailure(String detail, Exception exception) {

                        }

                        @Override
                        public void onNoLogin() {
                            ToolUtils.GoToLoginStyle(SxmBuyActivity.this, "com.fenvivex.hurong.HRView.TouZi.SxmBuyActivity", mb, true);
                        }
                    });

                }
                break;
            default:
                break;
        }
    }
}
