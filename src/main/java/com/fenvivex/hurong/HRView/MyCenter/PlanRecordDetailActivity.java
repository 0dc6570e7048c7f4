/*
 * Shows the detail screen for one plan purchase record that the caller passes in the intent extras
 * under "DETAIL". initValues binds the views and adapters, and initData shows today's date, sets
 * the title and asks the presenter to load details by record id and new-product flag. The
 * presenter answers through the view interface callbacks: loadData, showLoading, hideLoading,
 * gotoLogin and showMsg. loadData stores the result, and onClick needs it before either button can
 * open the matching-projects screen or the plan-detail screen. The header back button and the
 * hardware back key both send message 5007 to the main activity's my-center fragment handler.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.PlanRecordDetailPresenter;
import com.fenvivex.hurong.HRPresenter.MyCenter.PlanRecordDetailRepayAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.PlanRecordDetailTopAdapter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IPlanRecordDetailView;
import com.fenvivex.hurong.HRView.TouZi.PlanDetailActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.PlanRecordDetailInfo;
import com.fenvivex.hurong.bean.PlanRecordInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MyGridView;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlanRecordDetailActivity extends BaseActivity implements IPlanRecordDetailView,View.OnClickListener{
    private Context mContext;
    private HeadView pro_jilu_details_top;//头部
    private RelativeLayout no_shijianzhou_rl;
    private TextView now_state;//现在状态
    /**
     * Record handed over by the caller. Its id and isNewProduct flag decide what is loaded and
     * whether the plan-detail button appears.
     */
    private PlanRecordInfo planRecordInfo;
    private MyGridView detail_top_mgv;
    private TextView top_tips_tv;
    private Myloading myloading;
    private PlanRecordDetailPresenter planRecordDetailPresenter;
    private PlanRecordDetailRepayAdapter planRecordDetailRepayAdapter;
    private PlanRecordDetailTopAdapter planRecordDetailTopAdapter;
    private MyListview shijianzhou_mlv;
    private RelativeLayout top_tips_rl;
    private View shijianzhou_white_top_view;
    private View shijianzhou_white_bottom_view;
    /**
     * Kept so that gotoLogin can hand the same extras to the login flow, letting this screen be
     * rebuilt afterwards.
     */
    private Bundle extras;
    /**
     * Stays null until the presenter delivers loadData, and onClick ignores taps until then.
     */
    private PlanRecordDetailInfo planRecordDetailInfo;
    private TextView plan_detail_btn;
    private TextView pro_detail_btn;
    private TextView hetong_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.f_pro_jilu_details;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        extras=getIntent().getExtras();
        // The caller must supply a PlanRecordInfo under "DETAIL". Neither the extras nor the
        // record are null-checked before use.
        planRecordInfo = (PlanRecordInfo) getIntent().getExtras().getSerializable("DETAIL");
        planRecordDetailPresenter = new PlanRecordDetailPresenter(mContext, this);
        pro_jilu_details_top = (HeadView) findViewById(R.id.pro_jilu_details_top);
        // Clears the header's right text, which fits the empty operatorClickListener below.
        pro_jilu_details_top.setRigtxt("");
        detail_top_mgv = (MyGridView) findViewById(R.id.detail_top_mgv);
        planRecordDetailTopAdapter = new PlanRecordDetailTopAdapter(mContext);
        detail_top_mgv.setAdapter(planRecordDetailTopAdapter);

        no_shijianzhou_rl = (RelativeLayout) findViewById(R.id.no_shijianzhou_rl);
        shijianzhou_white_top_view = (View) findViewById(R.id.shijianzhou_white_top_view);
        shijianzhou_white_bottom_view = (View) findViewById(R.id.shijianzhou_white_bottom_view);
        now_state = (TextView) findViewById(R.id.now_state);
        top_tips_tv = (TextView) findViewById(R.id.top_tips_tv);
        top_tips_rl = (RelativeLayout) findViewById(R.id.top_tips_rl);
        shijianzhou_mlv = (MyListview) findViewById(R.id.shijianzhou_mlv);
        planRecordDetailRepayAdapter = new PlanRecordDetailRepayAdapter(mContext);
        shijianzhou_mlv.setAdapter(planRecordDetailRepayAdapter);
        pro_detail_btn=(TextView) findViewById(R.id.pro_detail_btn);
        hetong_btn=(TextView) findViewById(R.id.hetong_btn);
        plan_detail_btn=(TextView) findViewById(R.id.plan_detail_btn);
        // On this screen the contract button is always hidden and the project button is relabelled
        // as the matching-projects entry.
        hetong_btn.setVisibility(View.GONE);
        pro_detail_btn.setText("匹配项目");
        // Only a flag value of 1 shows the plan-detail button; 0 or any other value hides it.
        if (planRecordInfo.getIsNewProduct() == 1){
            plan_detail_btn.setText("计划详情");
            plan_detail_btn.setVisibility(View.VISIBLE);
        }else {
            plan_detail_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        pro_detail_btn.setOnClickListener(this);
        plan_detail_btn.setOnClickListener(this);
        pro_jilu_details_top.setTopviewClickListener(new HeadView.TopviewClickListener() {

            @Override
            public void operatorClickListener() {

            }

            @Override
            public void backClickListener() {
                // Each level is null-checked because the main activity or its fragment may not
                // exist when this screen closes.
                if (MainActivity.instance != null){
                    if (MainActivity.instance.myCenterFragment != null){
                        MainActivity.instance.myCenterFragment.handler.sendEmptyMessage(5007);
                    }
                }
                PlanRecordDetailActivity.this.finish();

            }
        });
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only sends the notification. The event still goes to super, so the usual back handling
        // continues and the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MainActivity.instance != null){
                if (MainActivity.instance.myCenterFragment != null){
                    MainActivity.instance.myCenterFragment.handler.sendEmptyMessage(5007);
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        Date now = new Date();
        // Uses the device's default time zone and locale, giving a ten-character year-month-day
        // string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 可以方便地修改日期格式
        String dateNowStr = sdf.format(now);
        now_state.setText(dateNowStr);
        pro_jilu_details_top.setMidtxt(planRecordInfo.getProductName());
        // Both numbers are turned into strings by concatenation, so id 12 with flag 1 is sent as
        // "12" and "1".
        planRecordDetailPresenter.loadData(planRecordInfo.getId()+"", planRecordInfo.getIsNewProduct()+"");

    }

    @Override
    public void onClick(View v) {
        // Both buttons need the loaded detail (buyId or planID), so taps made before loading
        // finishes do nothing.
        if (planRecordDetailInfo == null) return;
        switch (v.getId()) {
            case R.id.pro_detail_btn:
                Intent buyIntent = new Intent(mContext,PlanPiPeiActivity.class);
                Bundle buyBundle = new Bundle();
                buyBundle.putInt("BUYID",planRecordDetailInfo.getBuyId());
                // Sends the same new-product flag used for loading, so the matching screen can
                // tell the product type.
                buyBundle.putInt("TYPE",planRecordInfo.getIsNewProduct());
                buyIntent.putExtras(buyBundle);
                startActivity(buyIntent);
                break;
            case R.id.plan_detail_btn:
                FPlanInfo fPlanInfo = new FPlanInfo();
                // planID arrives as a String and is parsed here. A non-numeric value throws
                // NumberFormatException.
                fPlanInfo.setId(Integer.parseInt(planRecordDetailInfo.getPlanID()));
                Intent intent = new Intent(mContext,PlanDetailActivity.class);
                Bundle detailBundle = new Bundle();
                // Uses the same "DETAIL" key this screen reads, but carries an FPlanInfo that
                // holds only the id.
                detailBundle.putSerializable("DETAIL", fPlanInfo);
                intent.putExtras(detailBundle);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void loadData(PlanRecordDetailInfo planRecordDetailInfo) {
        this.planRecordDetailInfo = planRecordDetailInfo;
        // Only null counts as "no timeline": it shows the placeholder and hides the white
        // connector views. An empty non-null list still takes the adapter branch.
        if(planRecordDetailInfo.getNewProductRepay() == null){
            no_shijianzhou_rl.setVisibility(View.VISIBLE);
            shijianzhou_white_top_view.setVisibility(View.GONE);
            shijianzhou_white_bottom_view.setVisibility(View.GONE);
        }else{
            no_shijianzhou_rl.setVisibility(View.GONE);
            shijianzhou_white_top_view.setVisibility(View.VISIBLE);
            shijianzhou_white_bottom_view.setVisibility(View.VISIBLE);
            planRecordDetailRepayAdapter.setData(planRecordDetailInfo.getNewProductRepay());
            planRecordDetailRepayAdapter.notifyDataSetChanged();
        }

        // The header grid is refreshed whether or not a repayment timeline exists.
        planRecordDetailTopAdapter.setData(planRecordDetailInfo.getHeadList());
        planRecordDetailTopAdapter.notifyDataSetChanged();

        // rate_description must be non-null. An empty string hides the tips row, and any other
        // text shows it.
        if(planRecordDetailInfo.getRate_description().equals("")){
            top_tips_rl.setVisibility(View.GONE);
        }else{
            top_tips_rl.setVisibility(View.VISIBLE);

        }

        // The text is set even when the row is hidden, so the view always matches the latest data.
        top_tips_tv.setText(planRecordDetailInfo.getRate_description());
    }

    @Override
    public void showLoading() {
        // Showing a dialog on an activity that is finishing can fail with a window-token error, so
        // it is skipped.
        if (!this.isFinishing()){
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void gotoLogin() {
        // Passes this activity's class name and its original extras so the login flow can route
        // back here.
        ToolUtils.GoToLoginStyle((Activity)mContext,"com.fenvivex.hurong.HRView.MyCenter.PlanRecordDetailActivity",extras,false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
