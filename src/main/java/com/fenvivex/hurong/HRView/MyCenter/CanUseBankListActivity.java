/*
 * Shows the list of bank cards that can be used. The presenter is built with this activity as its
 * view, and it fetches the data itself. It then calls back into `loadData`, `showLoading`,
 * `hideLoading` and `showMsg`. `loadData` pushes the list into the adapter bound to the
 * `ListView`.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.widget.ListView;

import com.fenvivex.hurong.HRPresenter.MyCenter.CanUseAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.CanUseBankPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ICanUseBankView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.CanUseBankInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 可用银行卡列表
 */
public class CanUseBankListActivity extends BaseActivity implements ICanUseBankView {
    private Context mContext;
    private CanUseBankPresenter canUseBankPresenter;
    private HeadView canuse_bank_head;
    private ListView canuse_bank_lv;
    private CanUseAdapter canUseAdapter;
    private Myloading myloading;

    @Override
    protected int getLayoutId() {
        return R.layout.f_canuse_banklist;
    }

    @Override
    protected void initValues() {
        mContext = this ;
        // The presenter gets this activity as its view so it can call back with the list, the
        // loading state and messages.
        canUseBankPresenter = new CanUseBankPresenter(mContext,this);
        myloading = new Myloading(mContext);
        canuse_bank_head = (HeadView) findViewById(R.id.canuse_bank_head);
        canuse_bank_lv = (ListView) findViewById(R.id.canuse_bank_lv);
        canUseAdapter = new CanUseAdapter(mContext);
        // The adapter is attached empty; rows appear only once `loadData` hands it a list.
        canuse_bank_lv.setAdapter(canUseAdapter);

    }

    @Override
    protected void initListener() {
        canuse_bank_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // Back closes the screen; the header's operator button does nothing here.
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts Umeng page-session tracking, paired with the `MobclickAgent.onPause` call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        // Relies on the presenter created in `initValues`.
        canUseBankPresenter.loadData();
    }

    @Override
    public void loadData(List<CanUseBankInfo> canUseBankInfos) {
        canUseAdapter.setData(canUseBankInfos);
        // Without this notify the `ListView` would keep drawing the old rows.
        canUseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Skips the dialog once the activity is finishing, so it is not attached to a window being
        // torn down.
        if (!this.isFinishing()){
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
}
