/*
 * Lists the transfer sales for one item, identified by the BIDID extra, and lets the user revoke a
 * sale or open a new one. initValues builds the adapter, presenter and views, and initListener
 * wires the clicks. initData then asks the presenter for the first page; the presenter receives
 * this activity and can call back loadData, showData, showLoading, hideLoading, showMsg and
 * gotoLogin. A revoke passes through a confirmation dialog before reaching the presenter, and
 * pressing the dialog opened by showData reloads the list.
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
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.ZRSaleListAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.ZRSaleListPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IZRSaleListView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.MyguapaiListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ZRSaleListActivity extends BaseActivity implements
        IZRSaleListView, View.OnClickListener {

    private HeadView zr_sale_list_head;// 头部
    private XListView zr_sale_list_xlv;// 列表
    private TextView zr_list_btn;// 转让按钮
    private MoneyTextView zr_sale_list_shengyubenjin;// 剩余本金

    private ZRSaleListAdapter zrSaleListAdapter;
    private ZRSaleListPresenter zrSaleListPresenter;
    private Context mContext;
    /**
     * Item id from the BIDID extra, used by every presenter load and forwarded to ZRSaleActivity.
     */
    private String mbid;
    private Myloading myloading;
    /**
     * Original extras, kept so gotoLogin can hand them to the login flow together with this class
     * name.
     */
    private Bundle b;

    @Override
    protected int getLayoutId() {
        return R.layout.f_zr_list;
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
        mContext = this;

        b = getIntent().getExtras();
        mbid = getIntent().getExtras().getString("BIDID");
        zrSaleListAdapter = new ZRSaleListAdapter(mContext);
        zrSaleListPresenter = new ZRSaleListPresenter(mContext, this);
        myloading = new Myloading(mContext);

        zr_sale_list_xlv = (XListView) findViewById(R.id.zr_sale_list_xlv);
        zr_sale_list_shengyubenjin = (MoneyTextView) findViewById(R.id.zr_sale_list_shengyubenjin);
        zr_sale_list_head = (HeadView) findViewById(R.id.zr_sale_list_head);

        // The adapter is attached here, and the click listener is registered on it later in
        // initListener.
        zr_sale_list_xlv.setAdapter(zrSaleListAdapter);

        zr_list_btn = (TextView) findViewById(R.id.zr_list_btn);

    }

    @Override
    protected void initListener() {

        zr_list_btn.setOnClickListener(this);
        zrSaleListAdapter
                .setOnItemClickListener(new ZRSaleListAdapter.OnItemCLickListener() {
                    @Override
                    public void click(final String bid, final String transferBorrowId, final String title) {
                        // Only the right button revokes, passing the item's bid and
                        // transferBorrowId to the presenter; the left button only dismisses.
                        ShowChangeDialog("亲，确定撤销此债权转让吗？", "取消", "确定", new OnClickChangeDialogListener() {
                            @Override
                            public void rigclick() {
                                MobclickAgent.onEvent(mContext, "3012");
                                zrSaleListPresenter.revokeTransferDo(bid, transferBorrowId);
                            }

                            @Override
                            public void leftclick() {

                            }
                        });

                    }
                });

        zr_sale_list_head.setTopviewClickListener(new HeadView.TopviewClickListener() {

            @Override
            public void operatorClickListener() {

            }

            @Override
            public void backClickListener() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Refresh repeats this exact call, so a pull always reloads from the start. onLoadMore is
        // empty, so no later page is ever requested from here.
        zrSaleListPresenter.loadData(mbid, 1, 1);
        zr_sale_list_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                zrSaleListPresenter.loadData(mbid, 1, 1);
            }

            @Override
            public void onLoadMore() {
            }
        });

    }

    @Override
    public void loadData(List<MyguapaiListInfo> myguapaiListInfos, int type) {

        // Stops the pull indicator first, so the list settles even if parsing below throws.
        zr_sale_list_xlv.stopRefresh();
        // The header total comes from the first element's getAllsurplusAmount, so the list must
        // hold at least one entry.
        zr_sale_list_shengyubenjin.setMoneytext(myguapaiListInfos.get(0).getAllsurplusAmount());
        if(type==1){
            // Integer.parseInt("20") is 20. For type 1, 12 rows disable pull-to-load and 20 rows
            // enable it; other types leave the setting unchanged.
            if (myguapaiListInfos.size() < Integer.parseInt("20")) {
                zr_sale_list_xlv.setPullLoadEnable(false);
            } else {
                zr_sale_list_xlv.setPullLoadEnable(true);
            }
        }

        // addItemTop changes only the adapter's data, so notifyDataSetChanged is needed to redraw
        // the rows.
        zrSaleListAdapter.addItemTop(myguapaiListInfos);
        zrSaleListAdapter.notifyDataSetChanged();

        // The same amount is parsed with Integer.parseInt: "0" gives a gray, disabled button, and
        // "500" gives the active style and enables it.
        if (Integer.parseInt(myguapaiListInfos.get(0).getAllsurplusAmount()) <= 0) {
            zr_list_btn.setBackgroundResource(R.drawable.gray_btn);
            zr_list_btn.setEnabled(false);
        } else {
            zr_list_btn.setBackgroundResource(R.drawable.f_pro_top_bg);
            zr_list_btn.setEnabled(true);
        }
    }

    @Override
    public void showData(String cx_benjin, String zr_benjin, String zr_zonge, String fuwufei) {
        // Pressing the confirm button reloads the list with the same arguments as the first load.
        ShowConfirmDialog(cx_benjin, zr_benjin, zr_zonge, fuwufei, "确定", new OnClickConfirmDialogListener() {
            @Override
            public void onClick() {
                zrSaleListPresenter.loadData(mbid, 1, 1);
            }
        });
    }

    /**
     * Builds a custom dialog showing four money values. Its button runs the listener and then
     * dismisses the dialog.
     */
    public void ShowConfirmDialog(String cx_benjin, String zr_benjin, String zr_zonge, String fuwufei, String btntxt, final OnClickConfirmDialogListener onClickChangeDialogListener) {
        /*确认对话框*/
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets a fixed width of 280dp, converted to pixels for this screen's density.
        params.width = ToolUtils.dipToPx(this,280);
        window.setAttributes(params);
        window.setContentView(R.layout.f_dlg_tips);
        // A ColorDrawable with no color is transparent, so only the custom layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
        MoneyTextView f_dlg_confirm_money = (MoneyTextView) window.findViewById(R.id.f_dlg_confirm_money);
        MoneyTextView f_dlg_confirm_zrbj = (MoneyTextView) window.findViewById(R.id.f_dlg_confirm_zrbj);
        MoneyTextView f_dlg_confirm_zr_zonge = (MoneyTextView) window.findViewById(R.id.f_dlg_confirm_zr_zonge);
        MoneyTextView f_dlg_confirm_fuwufei = (MoneyTextView) window.findViewById(R.id.f_dlg_confirm_fuwufei);
        final TextView f_dlg_confirm_btn = (TextView) window.findViewById(R.id.f_dlg_confirm_btn);
        f_dlg_confirm_btn.setText(btntxt);
        f_dlg_confirm_zrbj.setMoneytext(zr_benjin);
        f_dlg_confirm_zr_zonge.setMoneytext(zr_zonge);
        f_dlg_confirm_fuwufei.setMoneytext(fuwufei);
        f_dlg_confirm_money.setMoneytext(cx_benjin);
        f_dlg_confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so any reload it starts begins while the
                // dialog is still up.
                onClickChangeDialogListener.onClick();
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void showLoading() {
        // Skips showing when the activity is finishing, since a dialog can't attach to a window
        // that is closing.
        if (!isFinishing()) {
            myloading.show();
        }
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
    public void gotoLogin() {
        // Hands the login helper this activity's fully qualified class name and the saved extras
        // b.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.ZRSaleListActivity", b, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zr_list_btn:
                // Logs the analytics event on every tap, even when ToolUtils.isCanExu then blocks
                // navigation.
                MobclickAgent.onEvent(mContext, "3013");
                if (ToolUtils.isCanExu(zr_list_btn)) {
                    // Opens ZRSaleActivity with the same BIDID so the new sale applies to this
                    // item.
                    Intent intent = new Intent(mContext, ZRSaleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BIDID", mbid);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
        }
    }
}
