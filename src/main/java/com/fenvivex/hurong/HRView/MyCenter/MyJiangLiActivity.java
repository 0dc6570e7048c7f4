/*
 * Hosts a ViewPager of list pages (jxq at index 0, dyq at 1, and a tiyanjin page at 2 only when
 * showTiyanjin builds the pager) and acts as the IMyJiangliView for MyJiangLiPresenter. initValues
 * inflates the pages and wires their adapters. initData asks the presenter for tiyanjin data and
 * the first jxq page, and the view callbacks (showTiyanjin or hideTiyanjin, the load*Data methods
 * and the empty-view toggles) then fill the screen. The RadioGroup and the pager keep each other
 * in step, and the dyq and tiyanjin pages are fetched through the handler the first time their
 * page is selected. Page counters and load counters are shared between the list listeners, the
 * page listener and the data callbacks.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.DiyongAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.JiaXiAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.MyJiangLiPresenter;
import com.fenvivex.hurong.HRPresenter.MyCenter.TiyanJinAdapter;
import com.fenvivex.hurong.HRPresenter.MyPageAdapter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyJiangliView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.bean.TiYanJinInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖励中心
 */
public class MyJiangLiActivity extends BaseActivity implements IMyJiangliView, View.OnClickListener {
    private static final int DYQCARD = 100;  //点击“抵用券”显示时刷新
    private static final int TYJCARD = 200;  //点击“体验金”显示时刷新
    private Myloading myloading;

    /**
     * Created in initValues with this activity as its view; every load request in this class goes
     * through it.
     */
    private MyJiangLiPresenter myJiangLiPresenter;
    private RadioGroup sxmcenter_rg;
    private RadioButton myjiangli_tiyanjin_rb;
    private RadioButton myjiangli_jxq_rb;
    private RadioButton myjiangli_dyq_rb;
    private RelativeLayout tiyan_view; //体验券布局
    private RelativeLayout jxq_view;   //加息券布局
    private RelativeLayout dyq_view;   //抵用券布局
    private ViewPager myjiangli_vp;

    /**
     * Pages handed to MyPageAdapter; the order they are added in fixes the pager indices that the
     * check and page listeners hard-code as 0, 1 and 2.
     */
    private List<View> pageviews;
    private MyPageAdapter myPageAdapter;
    private XListView tiyanjin_lv; //体验金
    private TextView item_jiangli_jine;
    private RelativeLayout item_jiangli_shiyong;
    private TextView item_jiangli_enddate;
    private TiyanJinAdapter tiyanJinAdapter; //体验金数据
    private int type;   //进入时要显示的页签
    private XListView jxq_xlv; //加息券数据
    private JiaXiAdapter jiaXiAdapter;
    private RelativeLayout jxq_bottom;
    /**
     * Page number of the last jxq request: set back to 1 on pull refresh and raised before each
     * load-more request, then compared with totpage in loadJxqData to decide whether load-more
     * stays on.
     */
    private int currentpage_jx = 1;
    /**
     * Page number of the last dyq request, kept the same way as currentpage_jx and compared with
     * totpage in loadDyqData.
     */
    private int currentpage_dy = 1;
    private LinearLayout jxq_no_msg;
    private XListView dyq_xlv; //抵用券数据
    private LinearLayout tiyan_no_msg_view;

    private LinearLayout dyq_no_msg;
    private RelativeLayout dyq_bottom;
    private DiyongAdapter diyongAdapter;
    private Context mContext;
    private HeadView myjiangli_head;
    /**
     * Times the dyq page has been selected; only while it is 0 does selecting that page send
     * DYQCARD, so later visits do not fetch again.
     */
    private int dyq_loadtime;
    /**
     * Times the tiyanjin page has been selected; only while it is 0 does selecting that page send
     * TYJCARD.
     */
    private int ty_loadtime;

    @Override
    protected int getLayoutId() {
        return R.layout.f_myjiangli;
    }

    @Override
    protected void initValues() {
        mContext = this;
        pageviews = new ArrayList<>();
        myloading = new Myloading(mContext);
        myJiangLiPresenter = new MyJiangLiPresenter(mContext, this);

        // Read once here; values 1, 2 and 3 pick the starting tab in showTiyanjin, values 1 and 2
        // in hideTiyanjin, and 3 also changes the first tiyanjin load type in initData.
        type = getIntent().getExtras().getInt("TYPE");

        myjiangli_head = (HeadView) findViewById(R.id.myjiangli_head);

        sxmcenter_rg = (RadioGroup) findViewById(R.id.sxmcenter_rg);
        myjiangli_tiyanjin_rb = (RadioButton) findViewById(R.id.myjiangli_tiyanjin_rb);
        myjiangli_jxq_rb = (RadioButton) findViewById(R.id.myjiangli_jxq_rb);
        myjiangli_dyq_rb = (RadioButton) findViewById(R.id.myjiangli_dyq_rb);

        // Inflated without a parent so the pager adapter can attach them; each list, empty view
        // and bottom bar below is looked up inside its own page, not in the activity layout.
        tiyan_view = (RelativeLayout) View.inflate(mContext, R.layout.f_tiyanjin_view, null);
        jxq_view = (RelativeLayout) View.inflate(mContext, R.layout.f_jxq_view, null);
        dyq_view = (RelativeLayout) View.inflate(mContext, R.layout.f_dyq_view, null);

        myjiangli_vp = (ViewPager) findViewById(R.id.myjiangli_vp);

        // ----- ----- 体验金
        tiyanjin_lv = (XListView) tiyan_view.findViewById(R.id.tiyanjin_lv);

        tiyan_no_msg_view = (LinearLayout) tiyan_view.findViewById(R.id.no_msg_view);

        tiyanJinAdapter = new TiyanJinAdapter(mContext);
        tiyanjin_lv.setAdapter(tiyanJinAdapter);
        // Load-more stays off for every list until a load callback knows the total page count;
        // nothing in this class turns it on for the tiyanjin list.
        tiyanjin_lv.setPullLoadEnable(false);
        //----- ----- 加息券
        jiaXiAdapter = new JiaXiAdapter(mContext, false);

        jxq_xlv = (XListView) jxq_view.findViewById(R.id.jxq_xlv);
        jxq_xlv.setAdapter(jiaXiAdapter);

        jxq_no_msg = (LinearLayout) jxq_view.findViewById(R.id.jxq_no_msg);
        jxq_bottom = (RelativeLayout) jxq_view.findViewById(R.id.jxq_bottom);
        jxq_xlv.setPullLoadEnable(false);

        //----- ----- 抵用券
        diyongAdapter = new DiyongAdapter(mContext, false);

        dyq_xlv = (XListView) dyq_view.findViewById(R.id.dyq_xlv);
        dyq_xlv.setAdapter(diyongAdapter);
        dyq_no_msg = (LinearLayout) dyq_view.findViewById(R.id.dyq_no_msg);
        dyq_bottom = (RelativeLayout) dyq_view.findViewById(R.id.dyq_bottom);
        dyq_xlv.setPullLoadEnable(false);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics tracks sessions from onResume and onPause being called in pairs for each
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        myjiangli_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // Returns to MainActivity with PAGECODE 3 and finishes this screen, so this
                // activity is closed rather than kept behind MainActivity.
                Intent intent = new Intent(mContext, MainActivity.class);
                Bundle b = new Bundle();
                b.putInt("PAGECODE", 3);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });


        dyq_bottom.setOnClickListener(this);
        jxq_bottom.setOnClickListener(this);
        //---- 加息券刷新、加载更多
        jxq_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage_jx = 1;
                // A refresh restarts at page 1 with loadType 1, which loadJxqData treats as a
                // manual refresh.
                myJiangLiPresenter.loadJxq(0, currentpage_jx, 1);
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request so loadJxqData can compare it with
                // totpage; loadType 2 makes the result append to the list.
                currentpage_jx++;
                myJiangLiPresenter.loadJxq(0, currentpage_jx, 2);
            }
        });

        //--- 抵用券刷新、加载更多
        dyq_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage_dy = 1;
                // A dyq refresh restarts at page 1 with loadType 1, the manual-refresh branch of
                // loadDyqData.
                myJiangLiPresenter.loadDyq(1, 0, currentpage_dy, 1);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request with loadType 2 so loadDyqData appends the page and
                // can tell whether it was the last.
                currentpage_dy++;
                myJiangLiPresenter.loadDyq(1, 0, currentpage_dy, 2);
            }
        });


        //------ 体验金刷新
        tiyanjin_lv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Only a refresh is handled for tiyanjin; loadType 1 makes loadTiyanjinData
                // prepend the items and stop the refresh animation.
                myJiangLiPresenter.loadTiYanJin(1);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    //加载数据
    @Override
    protected void initData() {
        // A type of 3 requests tiyanjin with loadType 2 and any other type with 0; jxq page 1 is
        // always requested here with loadType 0, while dyq waits until its page is first shown.
        if (type == 3) {
            myJiangLiPresenter.loadTiYanJin(2);
        } else {
            myJiangLiPresenter.loadTiYanJin(0);
        }
        myJiangLiPresenter.loadJxq(0, 1, 0);
    }

    //显示体验金
    @Override
    public void showTiyanjin() {
        // The order added below fixes page indices: jxq 0, dyq 1, tiyanjin 2, matching the
        // setCurrentItem calls in both listeners.
        myjiangli_tiyanjin_rb.setVisibility(View.VISIBLE);

        pageviews.add(jxq_view);
        pageviews.add(dyq_view);
        pageviews.add(tiyan_view);

        myPageAdapter = new MyPageAdapter(pageviews);
        myjiangli_vp.setAdapter(myPageAdapter);

        //修改RadioGroupChecked的时候切换vp
        sxmcenter_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.myjiangli_jxq_rb:
                        myjiangli_vp.setCurrentItem(0);
                        break;
                    case R.id.myjiangli_dyq_rb:
                        myjiangli_vp.setCurrentItem(1);
                        break;
                    case R.id.myjiangli_tiyanjin_rb:
                        myjiangli_vp.setCurrentItem(2);
                        break;
                }
            }
        });

        // The branch runs before the page listener below is attached, so this first selection
        // never reaches onPageSelected: the voucher page is loaded here. A missing "TYPE" reads as
        // 0, matches no case and leaves page 0 shown.
        switch (type) {
            case 1:
                myjiangli_vp.setCurrentItem(0);
                myjiangli_jxq_rb.performClick();
                break;
            case 2:
                myjiangli_vp.setCurrentItem(1);
                myjiangli_dyq_rb.performClick();
                // dyq_loadtime is raised together with the fetch, so swiping away and back to page
                // 1 later sends no second DYQCARD.
                handler.sendEmptyMessage(DYQCARD);
                dyq_loadtime++;
                break;
            case 3:
                // Type 3 sends no TYJCARD because initData already requested tiyanjin with
                // loadType 2; ty_loadtime stays 0, so the first later return to page 2 sends
                // TYJCARD once.
                myjiangli_vp.setCurrentItem(2);
                myjiangli_tiyanjin_rb.performClick();
                break;
        }


        // Swipes keep the tabs in step and start the lazy loads. Example: type 1, the user swipes
        // to page 1 while dyq_loadtime is 0, so DYQCARD is sent and the counter becomes 1; swiping
        // back and forth again sends nothing.
        myjiangli_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        myjiangli_jxq_rb.performClick();
                        break;
                    case 1:
                        myjiangli_dyq_rb.performClick();
                        if (dyq_loadtime == 0) //首次进入未刷新
                        {
                            handler.sendEmptyMessage(DYQCARD);
                        }
                        dyq_loadtime++;
                        break;
                    case 2:
                        myjiangli_tiyanjin_rb.performClick();
                        if (ty_loadtime == 0) {
                            handler.sendEmptyMessage(TYJCARD);
                        }
                        ty_loadtime++;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Created during field initialisation on the activity's thread, so the loads it starts run
     * later on that thread's looper, after the current callback has returned, rather than inside
     * it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DYQCARD:
                    // Requests dyq page 1 with loadType 0, which loadDyqData answers by starting
                    // the list's auto refresh instead of adding items.
                    myJiangLiPresenter.loadDyq(1, 0, 1, 0);
                    break;
                case TYJCARD:
                    // loadType 3 makes loadTiyanjinData start the list's auto refresh rather than
                    // add the returned items.
                    myJiangLiPresenter.loadTiYanJin(3);
                    break;
            }
        }
    };


    @Override
    public void hideTiyanjin() {
        // Two-page variant used when tiyanjin is hidden: the indices are jxq 0 and dyq 1, and a
        // type of 3 matches no case below, which leaves page 0 showing.
        pageviews.add(jxq_view);
        pageviews.add(dyq_view);
        myPageAdapter = new MyPageAdapter(pageviews);
        myjiangli_vp.setAdapter(myPageAdapter);

        myjiangli_tiyanjin_rb.setVisibility(View.GONE);
        // Unlike in showTiyanjin, the tabs are clicked before the check listener exists, so the
        // explicit setCurrentItem calls are what move the pager here.
        switch (type) {
            case 1:
                myjiangli_vp.setCurrentItem(0);
                myjiangli_jxq_rb.performClick();
                break;
            case 2:
                myjiangli_vp.setCurrentItem(1);
                myjiangli_dyq_rb.performClick();
                handler.sendEmptyMessage(DYQCARD);
                dyq_loadtime++;
                break;
        }

        sxmcenter_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.myjiangli_jxq_rb:
                        myjiangli_vp.setCurrentItem(0);
                        break;
                    case R.id.myjiangli_dyq_rb:
                        myjiangli_vp.setCurrentItem(1);
                        break;

                }
            }
        });


        myjiangli_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        myjiangli_jxq_rb.performClick();
                        break;
                    case 1:
                        myjiangli_dyq_rb.performClick();
                        if (dyq_loadtime == 0) {
                            handler.sendEmptyMessage(DYQCARD);
                        }
                        dyq_loadtime++;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadTiyanjinData( List<TiYanJinInfo> tiYanJinInfos, int loadType) {
        // loadType 3 only starts an auto refresh and ignores the passed list; every other type
        // prepends the items through addItemTop and ends the refresh animation.
        if (loadType == 3) {
            tiyanjin_lv.autoRefresh();
        } else {
            tiyanJinAdapter.addItemTop(tiYanJinInfos);
            tiyanjin_lv.stopRefresh();
        }
        // The click listener is set again on each load. Status 0 or 4 opens the detail URL after
        // ToolUtils.getFianlUrl processes it, status 3 opens MainActivity with PAGECODE 10, and
        // any other status does nothing.
        tiyanJinAdapter.setOnItemClickListener(new TiyanJinAdapter.OnItemClickListener() {
            @Override
            public void onClick(TiYanJinInfo tiYanJinInfo) {
                String usestates = tiYanJinInfo.getStatus();
                if (usestates.equals("0") || usestates.equals("4")) {
                    Intent intent = new Intent(mContext, TiYanJinWebView.class);
                    Bundle b = new Bundle();
                    b.putString("DETAILURL", ToolUtils.getFianlUrl(tiYanJinInfo.getDetailUrl()));
                    intent.putExtras(b);
                    startActivity(intent);
                } else if (usestates.equals("3")) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("PAGECODE", 10);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void loadJxqData( List<JiaXiInfo> jiaXiInfos, int loadType, int totpage) {
        // Every jxq item opens MainActivity with PAGECODE 10 whatever its position; the listener
        // is replaced on each load.
        jxq_xlv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, MainActivity.class);
                Bundle b = new Bundle();
                b.putInt("PAGECODE", 10);
                intent.putExtras(b);
                startActivity(intent);
            }
        });


        // loadType 0 and 1 both add to the head of the list, and load-more is turned on only when
        // there is more than one page. Example: totpage 1 turns it off, totpage 3 turns it on.
        if (loadType == 1 || loadType == 0) {
            //下拉刷新
            if (totpage > 1) {
                jxq_xlv.setPullLoadEnable(true);
            } else {
                jxq_xlv.setPullLoadEnable(false);
            }
            // On the first load the items are added and then an auto refresh is started; on a
            // manual refresh the animation is stopped before the items are added.
            if (loadType == 0) {
                jiaXiAdapter.addItemTop(jiaXiInfos);
                jxq_xlv.autoRefresh();
            } else {
                jxq_xlv.stopRefresh();
                jiaXiAdapter.addItemTop(jiaXiInfos);
            }
            jiaXiAdapter.notifyDataSetChanged();
        } else {
            // Load more: with totpage 3, the result for page 2 keeps load-more on and the result
            // for page 3 turns it off, because currentpage_jx was raised before the request.
            if (totpage == currentpage_jx) {
                jxq_xlv.setPullLoadEnable(false);
            } else {
                jxq_xlv.setPullLoadEnable(true);
            }
            jxq_xlv.stopLoadMore();
            jiaXiAdapter.addItemLast(jiaXiInfos);
            jiaXiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDyqData( List<DiYongInfo> diYongInfos, int loadType, int totpage) {
        dyq_xlv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, MainActivity.class);
                Bundle b = new Bundle();
                b.putInt("PAGECODE", 10);
                intent.putExtras(b);
                startActivity(intent);
            }
        });


        // Same refresh rule as loadJxqData: load-more is on only when totpage is above 1.
        if (loadType == 1 || loadType == 0) {
            //下拉刷新
            if (totpage > 1) {
                dyq_xlv.setPullLoadEnable(true);
            } else {
                dyq_xlv.setPullLoadEnable(false);
            }
            // Unlike jxq, a first dyq load adds nothing and only starts the auto refresh; items
            // are added only by a manual-refresh or load-more result.
            if (loadType == 0) {
                //第一次加载
                dyq_xlv.autoRefresh();
            } else {
                //手动刷新
                diyongAdapter.addItemTop(diYongInfos);
                dyq_xlv.stopRefresh();
            }
        } else {
            //加载更多
            if (totpage == currentpage_dy) {
                // Load-more is turned off when the page just requested is the last one; this
                // branch never turns it back on, so otherwise it keeps the state the last refresh
                // set.
                dyq_xlv.setPullLoadEnable(false);
            }
            diyongAdapter.addItemLast(diYongInfos);
            dyq_xlv.stopLoadMore();
        }
        // The list is redrawn after every load type, including the first load that added nothing.
        diyongAdapter.notifyDataSetChanged();
    }

    @Override
    public void showloading() {
        // The isFinishing check keeps the loading dialog from being shown over an activity that is
        // closing.
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideloading() {
        myloading.dismiss();
    }

    @Override
    public void showNoJxqView() {
        // Each no-data view swaps with its list, so only one of the pair is visible at a time.
        jxq_no_msg.setVisibility(View.VISIBLE);
        jxq_xlv.setVisibility(View.GONE);
    }

    @Override
    public void hideNoJxqView() {
        jxq_no_msg.setVisibility(View.GONE);
        jxq_xlv.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNoDyqView() {
        dyq_no_msg.setVisibility(View.VISIBLE);
        dyq_xlv.setVisibility(View.GONE);
    }

    @Override
    public void hideNoDyqView() {
        dyq_no_msg.setVisibility(View.GONE);
        dyq_xlv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotiyanView() {
        tiyan_no_msg_view.setVisibility(View.VISIBLE);
        tiyanjin_lv.setVisibility(View.GONE);
    }

    @Override
    public void hideNotiyanView() {
        tiyan_no_msg_view.setVisibility(View.GONE);
        tiyanjin_lv.setVisibility(View.VISIBLE);
    }


    // ====== 按键事件======
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes to MainActivity with PAGECODE 3 like the header back button; returning true
        // consumes the key so the default back handling does not run, and unlike the header
        // button, finish is not called here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(mContext, MainActivity.class);
            Bundle b = new Bundle();
            b.putInt("PAGECODE", 3);
            intent.putExtras(b);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void gotoLogin() {
        // The class name is passed as a literal string, so it does not follow a rename or move of
        // this class.
        ToolUtils.GoToLoginStyle(
                (Activity) mContext,
                "com.fenvivex.hurong.HRView.MyCenter.MyJiangLiActivity",
                null, false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void onClick(View view) {
        // The bottom bars of the jxq and dyq pages open LiShiJXQActivity and LiShiDYQActivity;
        // both bars get this listener in initListener.
        switch (view.getId()) {
            case R.id.jxq_bottom:
                startActivity(new Intent(mContext, LiShiJXQActivity.class));
                break;
            case R.id.dyq_bottom:
                startActivity(new Intent(mContext, LiShiDYQActivity.class));
                break;
        }
    }
}
