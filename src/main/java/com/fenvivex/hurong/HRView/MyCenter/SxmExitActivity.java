/*
 * Screen where the user enters an exit amount, capped by a maximum that SxmExitPresenter loads and
 * sends back through the ISxmExitView methods. initData asks the presenter to load; loadData then
 * fills in the maximum, the submit button's label and style, and the tip, and keeps the maximum in
 * HaveAmount. Each edit of the amount field posts a message with arg1 1001 to handler, which shows
 * or clears an over-limit warning. The submit button calls the presenter's exitDo, and the
 * presenter can read the entered text through getExitMoney and answer through showLoading,
 * hideLoading, showMsg, showExitSucDlg or gotoLogin.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.SxmExitPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmExitView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.SxmExitInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

public class SxmExitActivity extends BaseActivity implements ISxmExitView, View.OnClickListener {


    private Context mContext;
    /**
     * Loading dialog toggled by showLoading and hideLoading.
     */
    private Myloading myloading;
    private View parentView;
    private HeadView sxm_tuichu_top;//头部
    private EditText sxm_tuichu_money_ed;//退出金额
    private MoneyTextView sxm_tuichu_allamount;//最大退出金额
    private TextView sxm_tuichu_des;//超出金额说明文字
    private TextView sxm_tuichu_tigao_btn;//去投资按钮
/**
 * Its label and background come from loadData.
 */
private TextView sxm_tuichu_btn;//确定按钮
    private LinearLayout sxm_exit_des_ll;//说明容器
    private TextView sxm_tuichu_tip;//说明文字
    private SxmExitPresenter sxmExitPresenter;
    /**
     * Used only to hide the keyboard before the success dialog appears.
     */
    private InputMethodManager mInputMethodManager;

    @Override
    protected int getLayoutId() {
        return R.layout.f_sxm_tuichu;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        parentView = getWindow().getDecorView();
        // The presenter gets this activity as its view, so its callbacks land in the methods
        // below.
        sxmExitPresenter = new SxmExitPresenter(mContext, this);

        sxm_tuichu_top = (HeadView) findViewById(R.id.sxm_tuichu_top);
        sxm_tuichu_money_ed = (EditText) findViewById(R.id.sxm_tuichu_money_ed);
        sxm_tuichu_allamount = (MoneyTextView) findViewById(R.id.sxm_tuichu_allamount);
        sxm_tuichu_des = (TextView) findViewById(R.id.sxm_tuichu_des);
        sxm_tuichu_tigao_btn = (TextView) findViewById(R.id.sxm_tuichu_tigao_btn);
        sxm_tuichu_btn = (TextView) findViewById(R.id.sxm_tuichu_btn);
        sxm_tuichu_tip = (TextView) findViewById(R.id.sxm_tuichu_tip);

        mInputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListener() {
        sxm_tuichu_top.setTopviewClickListener(new HeadView.TopviewClickListener() {

            @Override
            public void operatorClickListener() {
                // Fetches a customer service URL and opens it as a web page; no failure callback
                // is given here.
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String kefuCenterUrl) {
                        ToolUtils.loadWeb(mContext,kefuCenterUrl);
                    }
                });
            }

            @Override
            public void backClickListener() {
                finish();
            }
        });
        // Both buttons share this activity's onClick, which switches on the view id.
        sxm_tuichu_btn.setOnClickListener(this);
        sxm_tuichu_tigao_btn.setOnClickListener(this);
        sxm_tuichu_money_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The result is sent through handler instead of changing views here; arg1 1001
                // selects the amount check, and obj is "1" when over the limit, "0" otherwise.
                Message msg = new Message();
                msg.arg1 = 1001;
                if (!charSequence.toString().equals("")) {
                    // parseDouble accepts decimal amounts such as "12.5". HaveAmount stays 0 until
                    // loadData runs, so any positive entry before that counts as over the limit.
                    if (Double.parseDouble(charSequence.toString()) > Double.valueOf(HaveAmount)) {
                        msg.obj = "1";
                        handler.sendMessage(msg);
                    } else {
                        // Only a strictly greater amount is flagged: with HaveAmount 100, "150"
                        // sends "1" while "100" sends "0".
                        msg.obj = "0";
                        handler.sendMessage(msg);
                    }
                } else {
                    // Empty text clears the warning.
                    msg.obj = "0";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        // The loaded data arrives later through loadData.
        sxmExitPresenter.loadData();

    }

    @Override
    public String getExitMoney() {
        // Returns the raw field text, which may be empty.
        return sxm_tuichu_money_ed.getText().toString();
    }
//最大金额
    private double HaveAmount;

    @Override
    public void loadData(SxmExitInfo sxmExitInfo) {
        // getHaveAmount is a string: it is shown as is and parsed into HaveAmount for the check in
        // onTextChanged.
        sxm_tuichu_allamount.setMoneytext(sxmExitInfo.getHaveAmount());//最大可退出金额
        HaveAmount = Double.valueOf(sxmExitInfo.getHaveAmount());
        sxm_tuichu_btn.setText(sxmExitInfo.getStatusName());
        // Only status "1" gets the normal background and a 3 dp bottom padding; any other status
        // gets the gray background.
        if (sxmExitInfo.getStatus().equals("1")) {//可退出
            sxm_tuichu_btn.setEnabled(true);
            sxm_tuichu_btn.setBackgroundResource(R.mipmap.f_big_btn);
            sxm_tuichu_btn.setPadding(0, 0, 0, ToolUtils.dipToPx(mContext, 3));
        } else { //不可退出
            sxm_tuichu_btn.setEnabled(true);
            sxm_tuichu_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
        }
        sxm_tuichu_tip.setText(sxmExitInfo.getDes());
    }

    @Override
    public void showLoading() {
        // Skips showing while the activity is finishing, since a dialog cannot attach to a closing
        // window.
        if (!isFinishing())
            myloading.show();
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
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void showExitSucDlg() {
        MobclickAgent.onEvent(mContext,"9004");
        //隐藏键盘
        mInputMethodManager.hideSoftInputFromWindow(sxm_tuichu_money_ed.getWindowToken(), 0);
        // The dialog is shown before its window is sized and filled; setContentView replaces the
        // default dialog layout, so the confirm button is looked up only after it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the dialog width to 280 dp, converted to pixels.
        params.width = ToolUtils.dipToPx(this, 280);
        window.setAttributes(params);
        window.setContentView(R.layout.f_sxm_tuichu_dlg);
        // An empty ColorDrawable has color 0, giving the window a transparent background.
        window.setBackgroundDrawable(new ColorDrawable());
        TextView sxm_tuichu_dlg_confirm_btn = (TextView) window.findViewById(R.id.sxm_tuichu_dlg_confirm_btn);
        sxm_tuichu_dlg_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Returns result code 1000 to the starting activity, then closes this screen.
                setResult(1000);
                finish();
            }
        });
    }

    @Override
    public void gotoLogin(boolean canGoBack) {
        // Passes this activity's class name as a string, together with canGoBack, to the login
        // flow.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.SxmExitActivity", null, canGoBack);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sxm_tuichu_btn://提交按钮
            {
                // isCanExu gates the submit; when it returns false the tap does nothing.
                boolean isCanExu = ToolUtils.isCanExu(sxm_tuichu_btn);
                if (isCanExu) {//提交
                    sxmExitPresenter.exitDo();
                }


            }
            break;
            case R.id.sxm_tuichu_tigao_btn: {//提高收益
                // Looks up the URL stored under this dictionary code and opens it; a failed lookup
                // does nothing.
                ToolUtils.getDictionaryBycode(mContext, "v40_app_tigaoshouyi_url", new ToolUtils.OnLoadDicitonaryListener() {
                    @Override
                    public void onSuccess(String title, String value) {
                        ToolUtils.loadWeb(mContext, value);
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {

                    }
                });

            }
            break;
        }
    }


    /**
     * Created on the UI thread with the activity, so messages run on that thread and may update
     * views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1001://退出金额校验
                {
                    // "1" shows the warning on a white background; anything else clears the text
                    // and restores the f_backcolor background.
                    if (msg.obj.toString().equals("1")) {
                        //显示超出金额文字  白色背景
                        sxm_tuichu_des.setText("输入金额超出可退出额度");
                        sxm_tuichu_des.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        sxm_tuichu_des.setText("");
                        sxm_tuichu_des.setBackgroundColor(getResources().getColor(R.color.f_backcolor));
                    }
                }
                break;
            }
        }
    };
}
