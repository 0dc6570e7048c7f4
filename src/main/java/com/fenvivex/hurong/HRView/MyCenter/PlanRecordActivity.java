/*
 * Shows the user's plan investment records as two swipeable pages, in-progress and finished, under
 * a header with three money totals. initValues builds the views, initListener wires them, and
 * initData asks PlanRecordPresenter for the totals and the first in-progress page. The presenter
 * answers through the IPlanRecordView callbacks below. The finished page is fetched only when it
 * is first selected, through the handler. Each list keeps a page counter and a mirror list of its
 * rows, both updated when a page arrives, and item clicks read the mirror to open
 * PlanRecordDetailActivity.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.PlanRecordAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.PlanRecordPresenter;
import com.fenvivex.hurong.HRPresenter.MyPageAdapter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IPlanRecordView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.PlanRecordInfo;
import com.fenvivex.hurong.bean.XinshouTuiJianInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the view side for PlanRecordPresenter through IPlanRecordView, and handles clicks on the
 * two no-record panels itself through onClick.
 */
public class PlanRecordActivity extends BaseActivity implements IPlanRecordView, View.OnClickListener {
    private HeadView pro_touzi_jilu_head;
    private MoneyTextView pro_touzi_jilu_totalmoney;
    private MoneyTextView pro_touzi_jilu_benjin;
    private MoneyTextView pro_touzi_jilu_addmoney;
    private RadioGroup pro_touzi_jilu_rg;
    private RadioButton pro_touzi_jilu_jinxing;
    private RadioButton pro_touzi_jilu_end;
    private ViewPager pro_touzi_jilu_contentview;

    private Context mContext;
    private List<View> pageviews;
    private MyPageAdapter myPageAdapter;
    private RelativeLayout view_jinxing;
    private RelativeLayout view_end;
    private PlanRecordPresenter planRecordPresenter;
    private PlanRecordAdapter proRecordAdapter_jinxing;
    private PlanRecordAdapter proRecordAdapter_end;
    private XListView project_record_jinxing_xlv;
    private XListView project_record_end_xlv;
    private Myloading myloading;
    /**
     * Holds the last page number shown in each list, starting at 1. Refresh resets it to 1 and
     * only a delivered load-more page advances it, so a failed load-more leaves it unchanged and
     * the next pull asks for the same page again.
     */
    private int currentpage_ing = 1;
    private int currentpage_end = 1;
    private TextView project_record_nomsg_tips_jinxing;
    private TextView project_record_nomsg_tuijian_title_jinxing;
    private TextView project_record_nomsg_tuijian_rate_jinxing;
    private LinearLayout project_record_nomsg_xinshou_ll_jinxing;
    private TextView project_record_nomsg_tuijian_adtitle_jinxing;
    private TextView project_record_nomsg_tuijian_addes_jinxing;
    private LinearLayout project_record_bottom_ll_jinxing;
    private RelativeLayout project_record_end_nonmsg;
    private TextView project_record_nomsg_tips;
    private TextView project_record_nomsg_tuijian_title;
    private TextView project_record_nomsg_tuijian_rate;
    private LinearLayout project_record_nomsg_xinshou_ll;
    private TextView project_record_nomsg_tuijian_adtitle;
    private TextView project_record_nomsg_tuijian_addes;
    private LinearLayout project_record_bottom_ll;
    private RelativeLayout prorecord_jinxing_nonmsg;
    /**
     * Shared by both pages: whichever no-record panel was shown last sets it, and the new-user
     * link in either panel opens the URL taken from that latest value.
     */
    private XinshouTuiJianInfo mxinshouXinshouTuiJianInfo;
    /**
     * Mirror the rows shown in each list, in display order. Item clicks index into these lists
     * rather than into the adapters, so they must be kept in step with every addTop and addLast
     * call.
     */
    private List<PlanRecordInfo> mplanrecordInfo_jinxing;
    private List<PlanRecordInfo> mplanrecordInfo_end;
    /**
     * Counts selections of the finished page. Only the first selection (count 0) triggers its
     * initial load, so swiping back to it later keeps the rows already fetched.
     */
    private int endloadTimes = 0;
    /**
     * Created during activity construction on the main thread, so it runs on the main looper.
     * Message 2000 runs the finished page's first load as a separate queued step instead of inside
     * onPageSelected.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2000:
                    // first load of the finished-records page
                    planRecordPresenter.loadListData(1, 1, 0);
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.f_pro_touzi_jilu;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session statistics need onResume and onPause paired for every stretch in which the
        // activity is in the foreground.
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
        pageviews = new ArrayList<View>();
        myloading = new Myloading(mContext);
        mplanrecordInfo_jinxing = new ArrayList<>();
        mplanrecordInfo_end = new ArrayList<>();
        planRecordPresenter = new PlanRecordPresenter(mContext, this);
        pro_touzi_jilu_head = (HeadView) findViewById(R.id.pro_touzi_jilu_head);
        pro_touzi_jilu_totalmoney = (MoneyTextView) findViewById(R.id.pro_touzi_jilu_totalmoney);
        pro_touzi_jilu_benjin = (MoneyTextView) findViewById(R.id.pro_touzi_jilu_benjin);
        pro_touzi_jilu_addmoney = (MoneyTextView) findViewById(R.id.pro_touzi_jilu_addmoney);
        pro_touzi_jilu_rg = (RadioGroup) findViewById(R.id.pro_touzi_jilu_rg);
        pro_touzi_jilu_jinxing = (RadioButton) findViewById(R.id.pro_touzi_jilu_jinxing);
        pro_touzi_jilu_end = (RadioButton) findViewById(R.id.pro_touzi_jilu_end);
        pro_touzi_jilu_contentview = (ViewPager) findViewById(R.id.pro_touzi_jilu_contentview);
        // The two pages are inflated by hand rather than found in the activity layout. They are
        // added to pageviews below in this order, which makes index 0 the in-progress page and
        // index 1 the finished page.
        view_jinxing = (RelativeLayout) View.inflate(mContext, R.layout.f_prorecord_jinxing_view, null);
        prorecord_jinxing_nonmsg = (RelativeLayout) view_jinxing.findViewById(R.id.prorecord_jinxing_nonmsg);
        project_record_jinxing_xlv = (XListView) view_jinxing.findViewById(R.id.project_record_jinxing_xlv);
        // Load-more stays off until a first page reports more than one page in total.
        project_record_jinxing_xlv.setPullLoadEnable(false);
        // Both page layouts reuse the same ids, so each lookup is scoped to its own no-record
        // container. An activity-wide findViewById could not tell the two copies apart.
        project_record_nomsg_tips_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tips);
        project_record_nomsg_tuijian_title_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_title);
        project_record_nomsg_tuijian_rate_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_rate);
        project_record_nomsg_xinshou_ll_jinxing = (LinearLayout) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_xinshou_ll);
        project_record_nomsg_tuijian_adtitle_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_adtitle);
        project_record_nomsg_tuijian_addes_jinxing = (TextView) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_addes);
        project_record_bottom_ll_jinxing = (LinearLayout) prorecord_jinxing_nonmsg.findViewById(R.id.project_record_bottom_ll);
        view_end = (RelativeLayout) View.inflate(mContext, R.layout.f_prorecord_end_view, null);
        project_record_end_xlv = (XListView) view_end.findViewById(R.id.project_record_end_xlv);
        project_record_end_xlv.setPullLoadEnable(false);
        project_record_end_nonmsg = (RelativeLayout) view_end.findViewById(R.id.project_record_end_nonmsg);
        project_record_nomsg_tips = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tips);
        project_record_nomsg_tuijian_title = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_title);
        project_record_nomsg_tuijian_rate = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_rate);
        project_record_nomsg_xinshou_ll = (LinearLayout) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_xinshou_ll);
        project_record_nomsg_tuijian_adtitle = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_adtitle);
        project_record_nomsg_tuijian_addes = (TextView) project_record_end_nonmsg.findViewById(R.id.project_record_nomsg_tuijian_addes);
        project_record_bottom_ll = (LinearLayout) project_record_end_nonmsg.findViewById(R.id.project_record_bottom_ll);
        pageviews.add(view_jinxing);
        pageviews.add(view_end);
        // The order of pageviews fixes the page indices that onPageSelected and the radio listener
        // rely on.
        myPageAdapter = new MyPageAdapter(pageviews);
        pro_touzi_jilu_contentview.setAdapter(myPageAdapter);
        proRecordAdapter_jinxing = new PlanRecordAdapter(mContext);
        proRecordAdapter_end = new PlanRecordAdapter(mContext);
        // Each list gets its own adapter instance, so refreshing or paging one list never touches
        // the other's rows.
        project_record_jinxing_xlv.setAdapter(proRecordAdapter_jinxing);
        project_record_end_xlv.setAdapter(proRecordAdapter_end);
        pro_touzi_jilu_head.setMidtxt("计划投资记录");

    }

    @Override
    protected void initListener() {
        pro_touzi_jilu_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // Before closing, message 5007 goes to MainActivity's myCenterFragment handler.
                // The null checks skip the message when either the instance or the fragment is
                // absent.
                if (MainActivity.instance != null) {
                    if (MainActivity.instance.myCenterFragment != null) {
                        MainActivity.instance.myCenterFragment.handler.sendEmptyMessage(5007);
                    }
                }
                finish();
            }

            @Override
            public void operatorClickListener() {
                // The link target is not fixed here: it is looked up by dictionary code and opened
                // as a web page on success. A failed lookup does nothing.
                ToolUtils.getDictionaryBycode(mContext, "v4_huikuanrili_jihua", new ToolUtils.OnLoadDicitonaryListener() {
                    @Override
                    public void onSuccess(String title, String value) {
                        ToolUtils.loadWeb(mContext, value);
                    }

                    @Override
                    public void onFailure(String message, Exception ex) {

                    }
                });
            }
        });
        pro_touzi_jilu_contentview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes are mirrored onto the radio buttons so the tab matches the page.
                // performClick checks the button, and the check listener below then calls
                // setCurrentItem for the page already shown.
                switch (position) {
                    case 0:
                        pro_touzi_jilu_jinxing.performClick();
                        break;
                    case 1:
                        // Example: swiping to finished, back, then to finished again gives
                        // endloadTimes 0 and then 1, so message 2000 is sent only the first time.
                        if (endloadTimes == 0) {
                            handler.sendEmptyMessage(2000);
                        }
                        endloadTimes++;
                        pro_touzi_jilu_end.performClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pro_touzi_jilu_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pro_touzi_jilu_jinxing:
                        pro_touzi_jilu_contentview.setCurrentItem(0);
                        break;
                    case R.id.pro_touzi_jilu_end:
                        pro_touzi_jilu_contentview.setCurrentItem(1);
                        break;

                }
            }
        });
        // All four panel views route to onClick. The in-progress copies carry the same ids as the
        // finished ones, so one case in onClick serves both pages.
        project_record_nomsg_xinshou_ll_jinxing.setOnClickListener(this);
        project_record_nomsg_xinshou_ll.setOnClickListener(this);
        project_record_bottom_ll_jinxing.setOnClickListener(this);
        project_record_bottom_ll.setOnClickListener(this);
        project_record_jinxing_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage_ing = 1;
                // The second argument is 0 for the in-progress list and 1 for the finished list.
                // Third argument 1 marks a refresh, which the list callbacks treat like the
                // initial load (0) by replacing rows; 2 marks load-more.
                planRecordPresenter.loadListData(currentpage_ing, 0, 1);
            }

            @Override
            public void onLoadMore() {
                // The counter advances when the page arrives, and loadJinxinListData compares it
                // with totpage to stop paging.
                planRecordPresenter.loadListData(currentpage_ing + 1, 0, 2);
            }
        });
        project_record_end_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage_end = 1;
                planRecordPresenter.loadListData(currentpage_end, 1, 1);
            }

            @Override
            public void onLoadMore() {
                // Follows the same paging pattern as the in-progress list: it asks for the next
                // page and lets loadendListData advance currentpage_end once that page arrives.
                planRecordPresenter.loadListData(currentpage_end + 1, 1, 2);
            }
        });
    }

    @Override
    protected void initData() {
        // Only the in-progress list loads at start; the finished list waits until its page is
        // selected.
        planRecordPresenter.loadHeadData();
        planRecordPresenter.loadListData(1, 0, 0);
    }

    @Override
    public void loadHeadData(String allMoney, String profit, String investMoney) {
        // The argument order differs from the field order: investMoney fills the principal view
        // and profit fills the added-money view.
        pro_touzi_jilu_totalmoney.setText(ToolUtils.SetMoneyType(allMoney));
        pro_touzi_jilu_benjin.setText(ToolUtils.SetMoneyType(investMoney));
        pro_touzi_jilu_addmoney.setText(ToolUtils.SetMoneyType(profit));
    }

    @Override
    public void loadJinxinListData(List<PlanRecordInfo> projectRecordInfos, int loadtype, int totpage) {
        // Types 0 and 1 replace the mirror list with the delivered rows. They decide load-more
        // from totpage alone, because the list now holds page 1.
        if (loadtype == 1 || loadtype == 0) {
            if (totpage > 1) {
                project_record_jinxing_xlv.setPullLoadEnable(true);
            } else {
                project_record_jinxing_xlv.setPullLoadEnable(false);

            }
            project_record_jinxing_xlv.stopRefresh();
            proRecordAdapter_jinxing.addTop(projectRecordInfos);
            mplanrecordInfo_jinxing.clear();
            mplanrecordInfo_jinxing.addAll(projectRecordInfos);
        } else {
            // Worked case with totpage 3: after page 1, load-more requests page 2, and its arrival
            // sets the counter to 2, still below 3. The next request for page 3 sets the counter
            // to 3, equal to totpage, which turns load-more off.
            currentpage_ing++;
            if (totpage == currentpage_ing) {
                project_record_jinxing_xlv.setPullLoadEnable(false);
            }
            project_record_jinxing_xlv.stopLoadMore();
            proRecordAdapter_jinxing.addLast(projectRecordInfos);
            mplanrecordInfo_jinxing.addAll(projectRecordInfos);
        }
        proRecordAdapter_jinxing.notifyDataSetChanged();
        try {
            // The listener is reinstalled on every delivery. It reads the mirror list at click
            // time, so it always sees the current rows.
            project_record_jinxing_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, PlanRecordDetailActivity.class);
                    Bundle b = new Bundle();
                    // Click positions run one ahead of the mirror list, so row position 1 maps to
                    // index 0. The record travels to the detail screen as a Serializable under the
                    // key DETAIL.
                    b.putSerializable("DETAIL", (Serializable) mplanrecordInfo_jinxing.get(position - 1));
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadendListData(List<PlanRecordInfo> projectRecordInfos, int loadtype, int totpage) {
        // Applies the same replace-or-append rules as loadJinxinListData, here to the finished
        // list, its mirror and currentpage_end.
        if (loadtype == 1 || loadtype == 0) {
            if (totpage > 1) {
                project_record_end_xlv.setPullLoadEnable(true);
            } else {
                project_record_end_xlv.setPullLoadEnable(false);
            }
            proRecordAdapter_end.addTop(projectRecordInfos);
            project_record_end_xlv.stopRefresh();
            mplanrecordInfo_end.clear();
            mplanrecordInfo_end.addAll(projectRecordInfos);
        } else {
            // For example, with totpage 2 the first load-more moves currentpage_end from 1 to 2,
            // which matches totpage and disables further paging.
            currentpage_end++;
            if (totpage == currentpage_end) {
                project_record_end_xlv.setPullLoadEnable(false);

            }
            proRecordAdapter_end.addLast(projectRecordInfos);
            project_record_end_xlv.stopLoadMore();
            mplanrecordInfo_end.addAll(projectRecordInfos);
        }
        proRecordAdapter_end.notifyDataSetChanged();
        try {
            project_record_end_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, PlanRecordDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("DETAIL", (Serializable) mplanrecordInfo_end.get(position - 1));
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing, so the loading dialog is never shown over a
        // closing screen.
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showJinxingNomsgView(XinshouTuiJianInfo xinshouTuiJianInfo, String msg) {
        // Fills the in-progress empty panel with the message and one recommended product, and
        // shows its bottom bar. The recommendation also becomes the shared link source that
        // onClick reads.
        this.mxinshouXinshouTuiJianInfo = xinshouTuiJianInfo;
        prorecord_jinxing_nonmsg.setVisibility(View.VISIBLE);
        project_record_bottom_ll_jinxing.setVisibility(View.VISIBLE);
        project_record_nomsg_tips_jinxing.setText(msg);
        project_record_nomsg_tuijian_title_jinxing.setText(xinshouTuiJianInfo.getTitle());
        project_record_nomsg_tuijian_rate_jinxing.setText(xinshouTuiJianInfo.getNianhualv());
        project_record_nomsg_tuijian_adtitle_jinxing.setText(xinshouTuiJianInfo.getAdver_title());
        project_record_nomsg_tuijian_addes_jinxing.setText(xinshouTuiJianInfo.getAdver_tip());
    }

    @Override
    public void hideJinxingNomsgView() {
        prorecord_jinxing_nonmsg.setVisibility(View.GONE);
        project_record_bottom_ll_jinxing.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEndNomsgView(XinshouTuiJianInfo xinshouTuiJianInfo, String msg) {
        // Overwrites the recommendation stored by the in-progress panel, so after this call both
        // panels' new-user links open this value's URL.
        this.mxinshouXinshouTuiJianInfo = xinshouTuiJianInfo;
        project_record_end_nonmsg.setVisibility(View.VISIBLE);
        project_record_bottom_ll.setVisibility(View.VISIBLE);
        project_record_nomsg_tips.setText(msg);
        project_record_nomsg_tuijian_title.setText(xinshouTuiJianInfo.getTitle());
        project_record_nomsg_tuijian_rate.setText(xinshouTuiJianInfo.getNianhualv());
        project_record_nomsg_tuijian_adtitle.setText(xinshouTuiJianInfo.getAdver_title());
        project_record_nomsg_tuijian_addes.setText(xinshouTuiJianInfo.getAdver_tip());
    }

    @Override
    public void hideendNomsgView() {
        project_record_end_nonmsg.setVisibility(View.GONE);
        project_record_bottom_ll.setVisibility(View.INVISIBLE);
    }

    @Override
    public void gotoLogin() {
        // mContext was set to this activity in initValues, so the cast to Activity always holds.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.PlanRecordActivity", null, false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back sends the same 5007 notice as the header back button. super still receives
        // the key, so the default back handling is unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MainActivity.instance != null) {
                if (MainActivity.instance.myCenterFragment != null) {
                    MainActivity.instance.myCenterFragment.handler.sendEmptyMessage(5007);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The bottom bar of either page opens MainActivity with PAGECODE 10 in its extras.
            case R.id.project_record_bottom_ll:
                Intent intent = new Intent(mContext, MainActivity.class);
                Bundle b = new Bundle();
                b.putInt("PAGECODE", 10);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.project_record_nomsg_xinshou_ll:
                // Uses the recommendation saved by the most recent showJinxingNomsgView or
                // showEndNomsgView call, whichever page made it.
                ToolUtils.loadWeb(mContext, mxinshouXinshouTuiJianInfo.getXinshouxuetang_url());
                break;
        }
    }
}
