/*
 * Shows the holdings screen for one investment product: a header with yesterday's profit, the
 * amount held and the total profit, buy and exit status buttons, and a two-page pager holding a
 * daily-rate line chart and a per-ten-thousand profit list. After the base class calls initValues,
 * initListener and initData, initData asks MySxmCenterPresenter to load. The presenter calls back
 * through the ISxmCenterView methods (loading, empty view, login, messages, loadData), and
 * loadData fills the header, chart and list. The radio group and the pager are kept in step by two
 * listeners. Coming back from SxmExitActivity with the expected result reloads the data.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.MySxmCenterPresenter;
import com.fenvivex.hurong.HRPresenter.MyCenter.WanProfitAdapter;
import com.fenvivex.hurong.HRPresenter.MyPageAdapter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmCenterView;
import com.fenvivex.hurong.HRView.TouZi.SxmChangeActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.MyCenterSxmInfo;
import com.fenvivex.hurong.myview.LineChartView;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.myview.NoScrollViewPager;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SxmRecordActivity extends BaseActivity implements ISxmCenterView,View.OnClickListener {
    private Context mContext;
    private Myloading myloading;
    private RelativeLayout sxmcenter_head_view_left_rl,ratedata_view,sxm_wan_detail_btn,head_view_right_rl;
    private LinearLayout profitdata_view,sxm_none_msg,sxm_jilu_jiaoyijilu_ll,sxm_jilu_shouyi_ll,none_sxm_touzi_jilu_btn; // 日利率 和 万份收益的布局
    private MoneyTextView sxmcenter_yesterdayprofit,sxmcenter_haveamount,mycenter_totalprofit; // 头部 昨日收益 和 持有金额
    private TextView sxmmycenter_buystatusname,sxm_center_exitstatusname; // 撮合中、锁定中
    private MyListview sxmmycenter_profit_lv; // 万份收益 列表
    private NoScrollViewPager sxmmycenter_vp; // 日利率曲线 和 万份收益列表

    /**
     * RateData holds the bean's own list, which loadData reverses in place before charting it.
     */
    private List<MyCenterSxmInfo.RateDataBean> RateData,RateData_des;
    /**
     * Pager pages in fixed order: index 0 is the rate chart and index 1 is the profit list. The
     * radio and page listeners rely on this order.
     */
    private List<View> pageviews;
    private MyPageAdapter myPageAdapter; // vp 适配器  日利率曲线 和 万份收益

    private WanProfitAdapter wanProfitAdapter;
    private MySxmCenterPresenter mySxmCenterPresenter;
    private MyCenterSxmInfo.HeadDataBean headDataBean;
    private List<MyCenterSxmInfo.ProfitDataBean> ProfitData;
    private RadioGroup sxmcenter_rg;
    private RadioButton sxmcenter_rate_rb,sxmcenter_wanprofit_rb;

    @Override
    protected int getLayoutId() {
        return R.layout.f_sxm_jilu;
    }

    @Override
    protected void initValues() {
        mContext = SxmRecordActivity.this;
        myloading = new Myloading(mContext);
        pageviews = new ArrayList<View>();
        mySxmCenterPresenter = new MySxmCenterPresenter(mContext,this);
        sxmcenter_head_view_left_rl = (RelativeLayout)findViewById(R.id.sxmcenter_head_view_left_rl);
        head_view_right_rl = (RelativeLayout)findViewById(R.id.head_view_right_rl);
        sxmcenter_yesterdayprofit = (MoneyTextView)findViewById(R.id.sxmcenter_yesterdayprofit);
        sxmcenter_haveamount = (MoneyTextView)findViewById(R.id.sxmcenter_haveamount);
        mycenter_totalprofit = (MoneyTextView)findViewById(R.id.mycenter_totalprofit);
        sxm_center_exitstatusname = (TextView)findViewById(R.id.sxm_center_exitstatusname);
        sxmmycenter_buystatusname = (TextView)findViewById(R.id.sxmmycenter_buystatusname);
        sxm_none_msg = (LinearLayout)findViewById(R.id.sxm_none_msg);
        none_sxm_touzi_jilu_btn = (LinearLayout)findViewById(R.id.none_sxm_touzi_jilu_btn);

        sxm_jilu_jiaoyijilu_ll = (LinearLayout)findViewById(R.id.sxm_jilu_jiaoyijilu_ll);
        sxm_jilu_shouyi_ll = (LinearLayout)findViewById(R.id.sxm_jilu_shouyi_ll);

        sxmmycenter_vp = (NoScrollViewPager)findViewById(R.id.sxmmycenter_vp);
        sxmcenter_rg = (RadioGroup)findViewById(R.id.sxmcenter_rg);
        sxmcenter_rate_rb = (RadioButton)findViewById(R.id.sxmcenter_rate_rb);
        sxmcenter_wanprofit_rb = (RadioButton)findViewById(R.id.sxmcenter_wanprofit_rb);

        // Both pages are inflated without a parent because the pager adapter adds them to the
        // pager itself.
        ratedata_view = (RelativeLayout)View.inflate(mContext, R.layout.f_sxmcenter_ratedata,null);
        profitdata_view = (LinearLayout)View.inflate(mContext, R.layout.f_sxmcenter_profitdata,null);

        sxm_wan_detail_btn = (RelativeLayout)profitdata_view.findViewById(R.id.sxm_wan_detail_btn);

        pageviews.add(ratedata_view);
        pageviews.add(profitdata_view);

        myPageAdapter = new MyPageAdapter(pageviews);
        sxmmycenter_vp.setAdapter(myPageAdapter);

        // The profit list lives inside the second page, so it is looked up on profitdata_view
        // rather than on the activity.
        sxmmycenter_profit_lv = (MyListview) profitdata_view.findViewById(R.id.sxmmycenter_profit_lv);

        wanProfitAdapter = new WanProfitAdapter(mContext);
        sxmmycenter_profit_lv.setAdapter(wanProfitAdapter);
    }

    @Override
    protected void initListener() {
        sxmcenter_head_view_left_rl.setOnClickListener(this);
        head_view_right_rl.setOnClickListener(this);
        // Swiping to a page clicks the matching radio button, so the tab highlight follows the
        // page.
        sxmmycenter_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0 :
                        sxmcenter_rate_rb.performClick();
                        break;
                    case 1 :
                        sxmcenter_wanprofit_rb.performClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The reverse path: checking a radio button moves the pager to page 0 for the rate tab or
        // page 1 for the profit tab. With the page listener above, tab and page stay matched
        // whichever one the user touches.
        sxmcenter_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.sxmcenter_rate_rb :
                        sxmmycenter_vp.setCurrentItem(0);
                        break;
                    case R.id.sxmcenter_wanprofit_rb :
                        sxmmycenter_vp.setCurrentItem(1);
                        break;
                }
            }
        });
        sxmmycenter_buystatusname.setOnClickListener(this);
        sxm_center_exitstatusname.setOnClickListener(this);
        sxm_jilu_jiaoyijilu_ll.setOnClickListener(this);
        sxm_jilu_shouyi_ll.setOnClickListener(this);
        none_sxm_touzi_jilu_btn.setOnClickListener(this);
        sxm_wan_detail_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The result arrives asynchronously through loadData and the show/hide callbacks below.
        mySxmCenterPresenter.loadData();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the request code used when onClick starts SxmExitActivity. Only a return with
        // result code 1000 triggers a reload, so backing out with any other result leaves the
        // screen as it was.
        if (requestCode == 1004 && resultCode == 1000)  // 从退出锁定回来的
        {
            mySxmCenterPresenter.loadData();
        }
    }

    @Override
    public void loadData(MyCenterSxmInfo myCenterSxmInfos) {
        // Each of the three parts of the response is null-checked on its own, so a missing part
        // just leaves its views unchanged.
        headDataBean = myCenterSxmInfos.getHeadData();
        RateData = myCenterSxmInfos.getRateData();
        RateData_des = new ArrayList<MyCenterSxmInfo.RateDataBean>();
        ProfitData = myCenterSxmInfos.getProfitData();
        if (headDataBean != null) {
            sxmcenter_yesterdayprofit.setMoneytext(headDataBean.getYesterdayProfit());
            sxmcenter_haveamount.setMoneytext(headDataBean.getHaveAmount());
            mycenter_totalprofit.setMoneytext(headDataBean.getToTalProfit());
            sxm_center_exitstatusname.setText(headDataBean.getExitStatusName());
            // A buy status of 1 keeps the buy button enabled with its normal background. Any other
            // value greys it with #cccccc and disables it, so taps no longer reach onClick.
            if (headDataBean.getBuyStatus() == 1)
            {
                sxmmycenter_buystatusname.setBackgroundResource(R.drawable.f_pro_top_bg);
                sxmmycenter_buystatusname.setText(headDataBean.getBuyStatusName());
                sxmmycenter_buystatusname.setEnabled(true);
            } else {
                sxmmycenter_buystatusname.setBackgroundColor(Color.parseColor("#cccccc"));
                sxmmycenter_buystatusname.setText(headDataBean.getBuyStatusName());
                sxmmycenter_buystatusname.setEnabled(false);
            }
            // The exit button follows the same rule: 1 makes it clickable in the main colour, and
            // anything else greys the text and disables it, which blocks the SxmExitActivity
            // launch.
            if (headDataBean.getExitStatus() == 1) { // 可点击
                sxm_center_exitstatusname.setEnabled(true);
                sxm_center_exitstatusname.setText(headDataBean.getExitStatusName());
                sxm_center_exitstatusname.setTextColor(getResources().getColor(R.color.f_maincolor));
            } else {// 灰色 不可点击
                sxm_center_exitstatusname.setEnabled(false);
                sxm_center_exitstatusname.setText(headDataBean.getExitStatusName());
                sxm_center_exitstatusname.setTextColor(Color.parseColor("#cccccc"));
            }
        }
        if (RateData != null) {
            // The list is reversed before plotting, so the chart's left-to-right order is the
            // opposite of the order received.
            Collections.reverse(RateData);    // 数据倒序
            List<String> xValue = new ArrayList<String>();
            List<Integer> yValue = new ArrayList<Integer>();
            Map<String, Integer> value = new HashMap<String, Integer>();
            int valBegin = 500;
            for (int i = 0; i < RateData.size(); i++) {
                // Each x label is the period text after its first hyphen. If there is no hyphen,
                // indexOf gives -1 and the whole string is kept.
                xValue.add(RateData.get(i).getPeriod().substring(RateData.get(i).getPeriod().indexOf("-")+1));
                // The rate text is parsed, scaled by 100, offset by 500 and multiplied by 6, then
                // truncated to int. For example, "5.25" gives (525 - 500) * 6 = 150, and rates
                // under 5.00 give negative values. Text that is not a number makes Double.valueOf
                // throw. Two periods with the same label share one map entry, and the later value
                // wins.
                value.put(RateData.get(i).getPeriod().substring(RateData.get(i).getPeriod().indexOf("-")+1), (int)((Double.valueOf(RateData.get(i).getSDayRate())*100 - 500)* 6));
            }
            // Builds five y-axis values starting at 500 in steps of 25: 500, 525, 550, 575, 600.
            for (int i = 0;i< 5;i++){
                yValue.add(valBegin);
                valBegin += 25;
            }
            LineChartView chartView = (LineChartView)ratedata_view.findViewById(R.id.chartview);
            chartView.setValue(value, xValue, yValue);
            // The select index passed is the number of points, which depends on how many periods
            // came back.
            chartView.setSelectIndex(RateData.size());
        }
        // 万份收益
        if (ProfitData != null) {
            // The adapter gets the bean's list directly, and notifyDataSetChanged redraws the list
            // view.
            wanProfitAdapter.setData(ProfitData);
            wanProfitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // Showing the loading dialog on an activity that is finishing is skipped, because the
        // presenter's callback can arrive after the user has left.
        if (!isFinishing()){
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showNoMsgView() {
        // The empty state hides both the tab row and the pager. hideNoMsgView restores both, so
        // the two must stay symmetric.
        sxm_none_msg.setVisibility(View.VISIBLE);
        sxmcenter_rg.setVisibility(View.GONE);
        sxmmycenter_vp.setVisibility(View.GONE);
    }

    @Override
    public void hideNoMsgView() {
        sxm_none_msg.setVisibility(View.GONE);
        sxmcenter_rg.setVisibility(View.VISIBLE);
        sxmmycenter_vp.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoLogin() {
        // Passes this activity's full class name as a string to the login helper. Renaming or
        // moving the class requires updating this literal.
        ToolUtils.GoToLoginStyle((Activity)mContext,"com.fenvivex.hurong.HRView.MyCenter.SxmRecordActivity",null,false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {              //是否是返回键
            // Back key: if MainActivity and its center fragment both exist, message 5007 is posted
            // to that fragment's handler, the same as the header back button does. super still
            // runs, so normal back handling continues.
            if (MainActivity.instance != null && MainActivity.instance.myCenterFragment != null) {
                MainActivity.instance.myCenterFragment.handler.sendEmptyMessage(5007);
            }
          }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.none_sxm_touzi_jilu_btn : // 无开通服务
                // The no-record button and the buy status button both open MainActivity with
                // PAGECODE 12 in the extras.
                Intent intent3 = new Intent(mContext, MainActivity.class);
                Bundle b3 = new Bundle();
                b3.putInt("PAGECODE", 12);
                intent3.putExtras(b3);
                startActivity(intent3);
                break;
            case R.id.sxm_center_exitstatusname : // 退出锁定
                // Started for a result so that onActivityResult can reload the header after an
                // exit.
                startActivityForResult(new Intent(mContext,SxmExitActivity.class),1004);
                break;
            case R.id.sxmmycenter_buystatusname : // 撮合中
                Intent intent2 = new Intent(mContext, MainActivity.class);
                Bundle b2 = new Bundle();
                b2.putInt("PAGECODE", 12);
                intent2.putExtras(b2);
                startActivity(intent2);
                break;
            case R.id.sxmcenter_head_view_left_rl : // back
                // Posts the same handler message as onKeyDown before finishing, so both ways of
                // leaving notify the center fragment.
                if (MainActivity.instance != null && MainActivity.instance.myCenterFragment != null) {
                    MainActivity.instance.myCenterFragment.handler.sendEmptyMessage(5007);
                }
                finish();
                break;
            case R.id.head_view_right_rl :
                startActivity(new Intent(mContext,SxmPiPeiActivity.class));
                break;
            case R.id.sxm_jilu_jiaoyijilu_ll : // 交易记录
                startActivity(new Intent(mContext,SxmJiaoYiJiLuActivity.class));
                break;
            case R.id.sxm_jilu_shouyi_ll : // 收益明细
                startActivity(new Intent(mContext,SxmShouYiMingxiActivity.class));
                break;
            case R.id.sxm_wan_detail_btn : // 详情
                Intent intent = new Intent(mContext, SxmChangeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
