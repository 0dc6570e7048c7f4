/*
 * Shows one investment record's detail screen from the serializable "DETAIL" extra and the
 * "isHistory" flag, and lets the user open the project detail, the contract, or a transfer action.
 * initValues reads the extras, binds the views and attaches both adapters. It must run before
 * initListener and initData, which use those fields. initData shows today's date, sets the header
 * title and right-hand label from the record's transfer fields, and asks the presenter to load
 * details by record ID. The presenter answers through loadData, which stores the detail object,
 * fills the top grid and repayment timeline, and shows or hides the rate tip. Loading, login
 * redirect and messages reach the screen through the view interface callbacks.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.ProjectRecordDetailPresenter;
import com.fenvivex.hurong.HRPresenter.MyCenter.ProjectRecordDetailRepayAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.ProjectRecordDetailTopAdapter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IProjectRecordDetailView;
import com.fenvivex.hurong.HRView.TouZi.ProDetailActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.FProListInfo;
import com.fenvivex.hurong.bean.ProjectRecordDetailInfo;
import com.fenvivex.hurong.bean.ProjectRecordInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MyGridView;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 此类功能: 投资记录 - 投资回款页面
 */
public class ProjectRecordDetailActivity extends BaseActivity implements IProjectRecordDetailView, View.OnClickListener {
    private Context mContext;

    private HeadView pro_jilu_details_top;
    private TextView pro_detail_btn;    //项目详情按钮
    private TextView hetong_btn;    //合同按钮

    private RelativeLayout top_tips_rl;
    private TextView top_tips_tv;

    private MyGridView detail_top_mgv;
    private ProjectRecordDetailTopAdapter projectRecordDetailTopAdapter;

    private RelativeLayout no_shijianzhou_rl;//没有时间轴信息时显示整个布局
    private View shijianzhou_white_top_view;//时间轴上部白色
    private View shijianzhou_white_bottom_view;//时间轴下部白色
    private TextView now_state;//当前状态

    private MyListview shijianzhou_mlv;
    private ProjectRecordDetailRepayAdapter projectRecordDetailRepayAdapter;

    private ProjectRecordDetailPresenter projectRecordDetailPresenter;
    /**
     * Kept only so gotoLogin can pass the same extras, together with this class's name, to
     * GoToLoginStyle.
     */
    private Bundle bundle;
    private ProjectRecordInfo projectRecordInfo;//投资项目记录列表头部实体类
    /**
     * Stays null until the presenter calls loadData, and onClick ignores both buttons while it is
     * null.
     */
    private ProjectRecordDetailInfo projectRecordDetailInfo;
    /**
     * Chooses between the history and current branches in both initData and the header's
     * right-hand click handler.
     */
    private Boolean isHistory;
    private Myloading myloading;


    @Override
    protected int getLayoutId() {
        return R.layout.f_pro_jilu_details;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);

        bundle = getIntent().getExtras();
        // The record summary supplied by the caller. Its ID, title, canTransfer flag and redirect
        // value drive the loading request and the header.
        projectRecordInfo = (ProjectRecordInfo) getIntent().getExtras().getSerializable("DETAIL");
        // Bundle.getBoolean yields false when the key is absent, so a missing flag is treated as a
        // current record.
        isHistory = getIntent().getExtras().getBoolean("isHistory");
        projectRecordDetailPresenter = new ProjectRecordDetailPresenter(mContext, this);

        pro_jilu_details_top = (HeadView) findViewById(R.id.pro_jilu_details_top);
        pro_detail_btn = (TextView) findViewById(R.id.pro_detail_btn);
        hetong_btn = (TextView) findViewById(R.id.hetong_btn);

        top_tips_rl = (RelativeLayout) findViewById(R.id.top_tips_rl);
        // Shown at first, and loadData later hides it when the rate text is empty.
        top_tips_rl.setVisibility(View.VISIBLE);
        top_tips_tv = (TextView) findViewById(R.id.top_tips_tv);

        detail_top_mgv = (MyGridView) findViewById(R.id.detail_top_mgv);
        projectRecordDetailTopAdapter = new ProjectRecordDetailTopAdapter(mContext);
        detail_top_mgv.setAdapter(projectRecordDetailTopAdapter);

        no_shijianzhou_rl = (RelativeLayout) findViewById(R.id.no_shijianzhou_rl);
        shijianzhou_white_top_view = (View) findViewById(R.id.shijianzhou_white_top_view);
        shijianzhou_white_bottom_view = (View) findViewById(R.id.shijianzhou_white_bottom_view);
        now_state = (TextView) findViewById(R.id.now_state);

        shijianzhou_mlv = (MyListview) findViewById(R.id.shijianzhou_mlv);
        projectRecordDetailRepayAdapter = new ProjectRecordDetailRepayAdapter(mContext);
        shijianzhou_mlv.setAdapter(projectRecordDetailRepayAdapter);
    }

    @Override
    protected void initListener() {
        pro_detail_btn.setOnClickListener(this);
        hetong_btn.setOnClickListener(this);

        pro_jilu_details_top.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {   //返回上个页面
                ProjectRecordDetailActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {
                // The branches here mirror the labels set in initData, so a tap acts on whatever
                // the right-hand label shows.
                if (isHistory) {    //历史债权
                    // Only the value "list" opens the transfer detail list. "transfer" and any
                    // other value do nothing, matching the empty label that initData sets for
                    // them.
                    if (!"transfer".equals(projectRecordInfo.getTransferRedirectUrl())
                            && "list".equals(projectRecordInfo.getTransferRedirectUrl())) {
                        //跳到转让明细页面
                        Intent intent = new Intent(mContext, ZRSaleListActivity.class);
                        Bundle bundle = new Bundle();
                        // The record ID goes out as a string under "BIDID", the key both transfer
                        // screens are given.
                        bundle.putString("BIDID", projectRecordInfo.getID() + "");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                } else {    //当前债权
                    // A canTransfer value of 1 means the record can be transferred. Any other
                    // value falls through to the dialog that shows the reason it cannot.
                    if (projectRecordInfo.getCanTransfer() == 1) {  //该债权可转让
                        // "transfer" opens the sale screen, and every other redirect value opens
                        // the transfer detail list.
                        if (projectRecordInfo.getTransferRedirectUrl().equals("transfer")) {//去转让
                            Intent intent = new Intent(mContext, ZRSaleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("BIDID", projectRecordInfo.getID() + "");
                            intent.putExtras(bundle);
                            pro_jilu_details_top.setRigtxt("转让");
                            mContext.startActivity(intent);
                        } else {    //转让明细
                            Intent intent = new Intent(mContext, ZRSaleListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("BIDID", projectRecordInfo.getID() + "");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    } else {    //该债权不可转让
                        // The dialog's window content is replaced only after show(), because
                        // AlertDialog installs its own layout when first shown and would overwrite
                        // earlier content.
                        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                        alertDialog.setCancelable(true);    //点击返回键能取消dialog
                        alertDialog.setCanceledOnTouchOutside(true);    //点击dialog外部可以取消dialog
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        WindowManager.LayoutParams params = window.getAttributes();
                        // The width is 280 dp converted to pixels for this device, so the dialog
                        // keeps the same physical size on every screen density.
                        params.width = ToolUtils.dipToPx(mContext, 280);
                        window.setAttributes(params);
                        window.setContentView(R.layout.f_dlg_msg);
                        // A ColorDrawable with no colour set is transparent, so only the custom
                        // layout's own background is visible around the message.
                        window.setBackgroundDrawable(new ColorDrawable());
                        TextView dlg_msg_content = (TextView) window.findViewById(R.id.dlg_msg_content);
                        TextView dlg_msg_btn = (TextView) window.findViewById(R.id.dlg_msg_btn);

                        // The text is the server-supplied reason this record cannot be
                        // transferred.
                        dlg_msg_content.setText(projectRecordInfo.getNoTransferReason());
                        dlg_msg_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        Date d = new Date();
        System.out.println(d);
        // The "yyyy-MM-dd" pattern gives a four-digit year, then a two-digit month and a two-digit
        // day joined by dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String dateNowStr = sdf.format(d); // 当前时间
        now_state.setText(dateNowStr);

        pro_jilu_details_top.setMidtxt(projectRecordInfo.getTitle());
        LogUtils.i("projectRecordInfo.getID()=" + projectRecordInfo.getID());
        // The numeric ID is turned into a string by concatenation, and the result comes back
        // through loadData.
        projectRecordDetailPresenter.loadData(projectRecordInfo.getID() + "");

        if (isHistory) {    //历史债权
            // A history record shows no label for "transfer" or for unknown values. Only "list"
            // shows the black "转让明细" label.
            if ("transfer".equals(projectRecordInfo.getTransferRedirectUrl())) {//可转让按钮转让明细按钮不显示
                pro_jilu_details_top.setRigtxt("");
            } else if ("list".equals(projectRecordInfo.getTransferRedirectUrl())) {
                pro_jilu_details_top.setRigtxtColor(getResources().getColor(R.color.f_black));
                pro_jilu_details_top.setRigtxt("转让明细");
            } else {
                pro_jilu_details_top.setRigtxt("");
            }
        } else {    //当前债权
            // For a current record that can be transferred, the label is black "转让" when the
            // redirect is "transfer" and "转让明细" otherwise.
            if (projectRecordInfo.getCanTransfer() == 1) {  //该债权可转让
                if (projectRecordInfo.getTransferRedirectUrl().equals("transfer")) {//去转让
                    pro_jilu_details_top.setRigtxtColor(getResources().getColor(R.color.f_black));
                    pro_jilu_details_top.setRigtxt("转让");
                } else {    //转让明细
                    pro_jilu_details_top.setRigtxtColor(getResources().getColor(R.color.f_black));
                    pro_jilu_details_top.setRigtxt("转让明细");
                }
            } else {    //该债权不可转让
                // Here only the colour turns gray and the label text is not changed. Tapping it
                // still opens the reason dialog.
                pro_jilu_details_top.setRigtxtColor(getResources().getColor(R.color.f_gray));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons need values from the loaded detail, so taps before loadData has run are
        // ignored.
        if (projectRecordDetailInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.pro_detail_btn:    //项目详情按钮
                Intent intent = new Intent(mContext, ProDetailActivity.class);
                // A fresh list item with only the borrow ID set is passed under "DETAIL", the key
                // ProDetailActivity is handed.
                FProListInfo proListInfo = new FProListInfo();
                proListInfo.setBorrowId(projectRecordDetailInfo.getBorrowID() + "");
                Bundle b_pro = new Bundle();
                b_pro.putSerializable("DETAIL", proListInfo);
                intent.putExtras(b_pro);
                startActivity(intent);
                break;
            case R.id.hetong_btn:    //合同按钮
                ToolUtils.loadWeb(mContext, projectRecordDetailInfo.getContractUrl());
                break;
        }
    }

    @Override
    public void loadData(ProjectRecordDetailInfo projectRecordDetailInfo) {
        this.projectRecordDetailInfo = projectRecordDetailInfo;

        // A null list shows the placeholder layout and hides the white timeline caps. An empty but
        // non-null list still takes the else branch and shows an empty timeline.
        if (projectRecordDetailInfo.getInnerlist() == null) {
            no_shijianzhou_rl.setVisibility(View.VISIBLE);
            shijianzhou_white_top_view.setVisibility(View.GONE);
            shijianzhou_white_bottom_view.setVisibility(View.GONE);
        } else {
            no_shijianzhou_rl.setVisibility(View.GONE);
            shijianzhou_white_top_view.setVisibility(View.VISIBLE);
            shijianzhou_white_bottom_view.setVisibility(View.VISIBLE);

            projectRecordDetailRepayAdapter.setData(projectRecordDetailInfo.getInnerlist());
            projectRecordDetailRepayAdapter.notifyDataSetChanged();
        }

        // The top grid is refreshed on every load, whether or not timeline data exists.
        projectRecordDetailTopAdapter.setData(projectRecordDetailInfo.getInnerDic());
        projectRecordDetailTopAdapter.notifyDataSetChanged();

        // Empty rate text hides the tip row. The text is assigned in both cases, so the row never
        // keeps stale content.
        if (projectRecordDetailInfo.getRateStr().equals("")) {
            top_tips_rl.setVisibility(View.GONE);
        } else {
            top_tips_rl.setVisibility(View.VISIBLE);
        }
        top_tips_tv.setText(projectRecordDetailInfo.getRateStr());
    }

    @Override
    public void showLoading() {
        // A dialog cannot be attached to the window of a finishing activity, so the loader is
        // skipped once finishing has started.
        if(!isFinishing())
            myloading.show();
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void gotoLogin() {
        // The target screen's full class name travels with the original extras, so the login flow
        // gets both this record and the history flag.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.ProjectRecordDetailActivity", bundle, false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
