/*
 * Shows two trend lists in a ViewPager, with a radio group acting as tabs that stay in step with
 * the pager. Each page is inflated separately and has its own SxmChangeAdapter. initData asks the
 * presenter to load data. The presenter then calls loadLvData with one RateInfo that fills both
 * pages: the same rate list goes to each adapter, with a different max/min pair and a mode flag of
 * 1 or 2. The loading hooks do nothing.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyPageAdapter;
import com.fenvivex.hurong.HRPresenter.TouZi.SxmChangeAdapter;
import com.fenvivex.hurong.HRPresenter.TouZi.SxmChangePresenter;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.ISxmChangeView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.RateInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SxmChangeActivity extends BaseActivity implements ISxmChangeView {

    private Context mContext;
    private HeadView sxm_shouyi_change_head;
    private RadioGroup sxm_shouyi_change_rg;
    private RadioButton sxm_shouyi_change_lv_rb;
    private RadioButton sxm_shouyi_change_wan_rb;
    private ViewPager sxm_shouyi_change_vp;
    private LinearLayout f_sxm_wanyuan_change;
    private SxmChangeAdapter sxmChangeAdapter_wan;
    private ListView sxm_wan_change_lv;
    private TextView sxm_wan_change_money;
    /**
     * The order of this list fixes the pager positions: index 0 is the lv page and index 1 is the
     * wan page, matching the switch cases in both listeners.
     */
    private List<View> pageviews;
    private MyPageAdapter myPageAdapter;
    private LinearLayout f_sxm_lv_change;
    private ListView sxm_lv_change_xlv;
    private TextView sxm_lv_change_avg;
    private SxmChangeAdapter sxmChangeAdapter_lv;
    private SxmChangePresenter sxmChangePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.f_sxm_return_trend;
    }

    @Override
    protected void initValues() {
        mContext = this;
        pageviews = new ArrayList<>();
        sxmChangePresenter = new SxmChangePresenter(mContext, this);
        sxm_shouyi_change_head = (HeadView) findViewById(R.id.sxm_shouyi_change_head);
        sxm_shouyi_change_rg = (RadioGroup) findViewById(R.id.sxm_shouyi_change_rg);
        sxm_shouyi_change_lv_rb = (RadioButton) findViewById(R.id.sxm_shouyi_change_lv_rb);
        sxm_shouyi_change_wan_rb = (RadioButton) findViewById(R.id.sxm_shouyi_change_wan_rb);
        sxm_shouyi_change_vp = (ViewPager) findViewById(R.id.sxm_shouyi_change_vp);

        // Inflated with no parent; the pager adapter attaches these views when it builds the
        // pages.
        f_sxm_wanyuan_change = (LinearLayout) View.inflate(mContext, R.layout.f_sxm_wanyuan_change, null);
        sxmChangeAdapter_wan = new SxmChangeAdapter(mContext);
        sxm_wan_change_lv = (ListView) f_sxm_wanyuan_change.findViewById(R.id.sxm_wan_change_lv);
        sxm_wan_change_money = (TextView) f_sxm_wanyuan_change.findViewById(R.id.sxm_wan_change_money);
        sxm_wan_change_lv.setAdapter(sxmChangeAdapter_wan);

        f_sxm_lv_change = (LinearLayout) View.inflate(mContext, R.layout.f_sxm_lv_change, null);
        sxm_lv_change_xlv = (ListView) f_sxm_lv_change.findViewById(R.id.sxm_lv_change_xlv);
        sxm_lv_change_avg = (TextView) f_sxm_lv_change.findViewById(R.id.sxm_lv_change_avg);
        sxmChangeAdapter_lv = new SxmChangeAdapter(mContext);
        sxm_lv_change_xlv.setAdapter(sxmChangeAdapter_lv);

        // Adding the lv page first makes it the page shown when the screen opens.
        pageviews.add(f_sxm_lv_change);
        pageviews.add(f_sxm_wanyuan_change);
        myPageAdapter = new MyPageAdapter(pageviews);
        sxm_shouyi_change_vp.setAdapter(myPageAdapter);


    }

    @Override
    protected void initListener() {
        // Keep the pager and the radio tabs in sync
        sxm_shouyi_change_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 are ignored, since only two pages are added.
                switch (position) {
                    case 0:
                        sxm_shouyi_change_lv_rb.performClick();
                        break;
                    case 1:
                        sxm_shouyi_change_wan_rb.performClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sxm_shouyi_change_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // A tab tap moves the pager to the matching page, which in turn fires
                // onPageSelected above.
                switch (checkedId){
                    case R.id.sxm_shouyi_change_lv_rb:
                        sxm_shouyi_change_vp.setCurrentItem(0);
                        break;
                    case R.id.sxm_shouyi_change_wan_rb:
                        sxm_shouyi_change_vp.setCurrentItem(1);
                        break;
                }
            }
        });

        sxm_shouyi_change_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            // The header's operator button has no action on this screen.
            @Override
            public void operatorClickListener() {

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
    protected void initData() {
        sxmChangePresenter.loadData();
    }

    @Override
    public void loadLvData(RateInfo rateInfo) {
        // Fills both pages from the same RateInfo. The lv page gets the average rate, the rate
        // bounds and flag 1, and the wan page gets the average money, the money bounds and flag 2;
        // notifyDataSetChanged then redraws each list.
        sxm_lv_change_avg.setText(rateInfo.getAverageRate());
        sxmChangeAdapter_lv.setData(rateInfo.getMaxRate(), rateInfo.getMinRate(), rateInfo.getRateList(), 1);
        sxmChangeAdapter_lv.notifyDataSetChanged();

        sxm_wan_change_money.setText(rateInfo.getAverageMoney());
        sxmChangeAdapter_wan.setData(rateInfo.getMaxMoney(), rateInfo.getMinMoney(), rateInfo.getRateList(), 2);
        sxmChangeAdapter_wan.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
