/*
 * Hosts five tab fragments in one container and switches between them by showing one and hiding
 * the rest, keeping the bottom tab row in step. Other screens drive it by sending numeric codes to
 * the public handler, which selects a tab, swaps the tab row for one of two purchase bars, and
 * forwards codes to the fragments' own handlers. At start it compares a stored version code with
 * the installed one to offer an update, asking for storage permission before the download. The
 * fragments and views made in initValues and the tab list filled in initData must exist before
 * onCreate adds the fragments and calls doSelect.
 */
package com.fenvivex.hurong.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.discover.activity.DiscoverFragment;
import com.fenvivex.hurong.invest.activity.FreeBuyGouMaiActivity;
import com.fenvivex.hurong.invest.activity.InvestFragment;
import com.fenvivex.hurong.invest.activity.TouziJineActivity;
import com.fenvivex.hurong.main.activity.MainFragment;
import com.fenvivex.hurong.myview.TableView;
import com.fenvivex.hurong.personal.activity.LoginActivity;
import com.fenvivex.hurong.personal.activity.PersonalFragment;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.Util_Rotate3DAnimation;
import com.fenvivex.hurong.trade.activity.TradeFragment;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Activity
 */
public class MainActivity extends BaseActivity {
    /**
     * Tab views in the order doSelect indexes them: 0 home, 1 lending, 2 trade, 3 discover, 4
     * personal center. initData fills it.
     */
    private List<TableView> list_tabview;
    private TableView tbv_activity_main_index;//首页
    private TableView tbv_activity_invest;//出借
    private TableView tbv_activity_main_trade;//交易
    private TableView tbv_activity_main_discover;//发现
    private TableView tbv_activity_main_personal;//个人中心
    /**
     * Purchase bars that take the place of the tab row: handler codes 5002 and 5004 show this one,
     * and 5003 and 5005 show main_xinshou_bottombar.
     */
    private TextView main_suixinmai_bottombar;
    private TextView main_xinshou_bottombar;
    /**
     * True while either purchase bar is showing in place of the tab row. onKeyDown reads it to
     * turn the back key into a return to the home tab.
     */
    private boolean isshowsxmorxs = false;
    // 首页
    private MainFragment mainFragment;
    // 出借
    private InvestFragment investFragment;
    // 交易
    private TradeFragment tradeFragment;
    // 发现
    private DiscoverFragment discoverFragment;
    // 个人中心
    private PersonalFragment personalFragment;

    /**
     * Used only in onCreate to add or look up the fragments; doSelect opens its own transaction on
     * each call.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;

    /**
     * Loading dialog shown while the personal-center tab waits for the login check.
     */
    private FlippingLoadingDialog flippingLoadingDialog;
    private UpdateManager mUpdateManager;
    /**
     * Public static, so any class can reach the instance set in onCreate; each new MainActivity
     * overwrites it.
     */
    public static MainActivity instance;
    private LinearLayout main_view_content;
    /**
     * Isleft and IsDiscover are set by the tab clicks in click; the discover tab click leaves them
     * unchanged.
     */
    private boolean Isleft = true;
    private boolean IsDiscover;

    /**
     * Set only by doSelect(4) and cleared by the cases for -1 and 0 to 3, so onResume checks login
     * only while the personal tab is the one shown.
     */
    private boolean ispersonal;//是否点击的个人中心 用于判断 进入app之后需不需要跳转
    private LinearLayout ll_activity_main_tabviews;

    /**
     * Holds the most recent update dialog; the button handlers and doNext cancel whichever dialog
     * it holds at that moment.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment fields added below are created in initValues and must already be set when
        // this branch runs.
        super.onCreate(savedInstanceState);
        instance = this;
        // A fresh start adds all five fragments. After a restore the FragmentManager has recreated
        // them, so they are only looked up by tag; adding them again would put duplicates in the
        // container.
        if (savedInstanceState == null) {
            fm = getFragmentManager();
            transaction = fm.beginTransaction();
            transaction.add(R.id.main_view_content, mainFragment, "main");
            transaction.add(R.id.main_view_content, investFragment, "invest");
            transaction.add(R.id.main_view_content, tradeFragment, "trade");
            transaction.add(R.id.main_view_content, discoverFragment, "discover");
            transaction.add(R.id.main_view_content, personalFragment, "personal");
            transaction.commit();
            // Runs the commit at once so the findFragmentByTag calls in doSelect can see the new
            // fragments; without it they would return null.
            fm.executePendingTransactions();
            doSelect(0);
        } else {
            fm = getFragmentManager();
            // These tags must match the ones used in the add calls above and in doSelect.
            mainFragment = (MainFragment) fm.findFragmentByTag("main");
            investFragment = (InvestFragment) fm.findFragmentByTag("invest");
            tradeFragment = (TradeFragment) fm.findFragmentByTag("trade");
            discoverFragment = (DiscoverFragment) fm.findFragmentByTag("discover");
            personalFragment = (PersonalFragment) fm.findFragmentByTag("personal");
            doSelect(0);
        }
        updateapp();

        // The CURRTAB extra picks a starting screen. getStringExtra returns null when the extra is
        // absent, and the null check below then skips the routing.
        String currenttab = "";
        try {
            currenttab = getIntent().getStringExtra("CURRTAB");
        } catch (Exception e) {
        }
        // Codes are posted to the handler, so they run after onCreate returns, on a later pass of
        // the main message loop. Example: "GOTOMYCENTER" posts 5007, which selects tab 4 and
        // forwards 5007 to the personal fragment.
        if (currenttab != null) {
            LogUtils.i("LLLL", currenttab);
            if (currenttab.equals("investpro")) {
                handler.sendEmptyMessage(5008);
            } else if (currenttab.equals("GOTOINDEX")) {//首页
                handler.sendEmptyMessage(5010);
            } else if (currenttab.equals("GOTOMYCENTER")) {
                handler.sendEmptyMessage(5007);
            }
        }
    }

    /**
     * Installed version, filled by updateapp; versionCode stays 0 if the package lookup throws.
     */
    String versionName = "";
    int versionCode = 0;

    /**
     * Offers an update when the stored G_VERSIONCODE is greater than the installed versionCode.
     * Example: stored "12" against installed 10 opens the dialog, while 10 against 10 does not.
     */
    private void updateapp() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or non-numeric stored value makes parseInt throw. The exception is ignored and
        // get_version stays 0, so no dialog appears.
        int get_version = 0;
        try {
            get_version = Integer.parseInt(ToolUtils.ReadConfigStringData(MainActivity.this, Constants.G_VERSIONCODE, ""));
        } catch (Exception e) {
        }

        if (get_version > versionCode) {
            Boolean qiangzhi = true;
            String tit = "更新提示";
            // Only the exact string "1" makes the update mandatory; any other value, including a
            // missing one read as "", makes it optional. The title is the same in both branches.
            if ("1".equals(ToolUtils.ReadConfigStringData(MainActivity.this, Constants.G_MANDATORY, ""))) {
                qiangzhi = true;
                tit = "更新提示";
            } else {
                qiangzhi = false;
                tit = "更新提示";
            }
            // Message text and download URL come from the same stored config and are passed to the
            // dialog unchanged.
            String msg = ToolUtils.ReadConfigStringData(MainActivity.this, Constants.G_VERSIONREMARK, "");
            String url = ToolUtils.ReadConfigStringData(MainActivity.this, Constants.G_DOWNLOADURL, "");
            showAlertGengxin(qiangzhi, tit, msg, url);
        }
    }

    /**
     * @param i 页卡编号 0 1 2 3 4，-1 隐藏全部
     */
    public void doSelect(int i) {
        // Looks the fragments up by tag on each call instead of using the fields, so it acts on
        // the instances the FragmentManager actually holds, including after a restore.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        MainFragment main_content = (MainFragment) getFragmentManager().findFragmentByTag("main");
        InvestFragment invest_content = (InvestFragment) getFragmentManager().findFragmentByTag("invest");
        TradeFragment trade_content = (TradeFragment) getFragmentManager().findFragmentByTag("trade");
        DiscoverFragment discover_content = (DiscoverFragment) getFragmentManager().findFragmentByTag("discover");
        PersonalFragment personal_content = (PersonalFragment) getFragmentManager().findFragmentByTag("personal");

        switch (i) {
            case -1:// 定义一个无效值，用于隐藏所有导航
                // Index -1 hides every fragment but leaves the tab highlights as they were.
                transaction.hide(main_content).hide(invest_content).hide(trade_content).hide(discover_content).hide(personal_content).commitAllowingStateLoss();
                ispersonal = false;
                break;
            case 0:// 首页
                // commitAllowingStateLoss lets this run from handler messages even after the
                // activity state has been saved, where commit would throw. The cost is that such a
                // change can be lost if the activity is later restored.
                transaction.show(main_content).hide(invest_content).hide(trade_content).hide(discover_content).hide(personal_content).commitAllowingStateLoss();
                // 隐藏非当前导航
                list_tabview.get(0).select();
                list_tabview.get(1).cancel();
                list_tabview.get(2).cancel();
                list_tabview.get(3).cancel();
                list_tabview.get(4).cancel();
                ispersonal = false;
                break;
            case 1:// 出借
                transaction.show(invest_content).hide(main_content).hide(trade_content).hide(discover_content).hide(personal_content).commitAllowingStateLoss();
                // 隐藏非当前导航
                list_tabview.get(1).select();
                list_tabview.get(0).cancel();
                list_tabview.get(2).cancel();
                list_tabview.get(3).cancel();
                list_tabview.get(4).cancel();
                ispersonal = false;
                break;
            // 交易
            case 2:
                transaction.show(trade_content).hide(main_content).hide(invest_content).hide(discover_content).hide(personal_content).commitAllowingStateLoss();
                // 隐藏非当前导航
                list_tabview.get(2).select();
                list_tabview.get(1).cancel();
                list_tabview.get(0).cancel();
                list_tabview.get(3).cancel();
                list_tabview.get(4).cancel();
                ispersonal = false;
                break;
            // 发现
            case 3:
                transaction.show(discover_content).hide(main_content).hide(invest_content).hide(trade_content).hide(personal_content).commitAllowingStateLoss();
                // 隐藏非当前导航
                list_tabview.get(3).select();
                list_tabview.get(1).cancel();
                list_tabview.get(2).cancel();
                list_tabview.get(0).cancel();
                list_tabview.get(4).cancel();
                ispersonal = false;
                break;
            // 个人中心
            case 4:
                transaction.show(personal_content).hide(main_content).hide(invest_content).hide(trade_content).hide(discover_content).commitAllowingStateLoss();
                // 隐藏非当前导航
                list_tabview.get(4).select();
                list_tabview.get(1).cancel();
                list_tabview.get(2).cancel();
                list_tabview.get(0).cancel();
                list_tabview.get(3).cancel();
                // Only this case sets ispersonal, which makes onResume check the login state
                // again.
                ispersonal = true;
                break;
            // Any other index begins a transaction that is never committed, so nothing changes on
            // screen.
            default:
                break;
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a purchase bar is up, back tells the invest fragment to close it (arg1 5009),
        // returns to the home tab, and posts 5001 to restore the tab row. It then returns true so
        // the activity does not finish. Otherwise the default key handling runs.
        boolean isbackcancle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && isshowsxmorxs) {
            Message msgcancle = new Message();
            msgcancle.arg1 = 5009;
            investFragment.handler.sendMessage(msgcancle);
            doSelect(0);
            handler.sendEmptyMessage(5001);
            isbackcancle = true;
        } else {
            isbackcancle = super.onKeyDown(keyCode, event);
        }
        return isbackcancle;
    }

    /**
     * Dispatches in two passes, first on msg.what and then on msg.arg1, so senders must put each
     * code in the field it is read from: 1011, 5004 and 5005 in arg1, the rest in what. Codes
     * forwarded to fragments travel in arg1, except 5007, which reaches the personal fragment in
     * what.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5001:// 恢复底部导航栏
                    // Codes 5001, 5007, 5010 and 5012 all restore the normal tab row and clear
                    // isshowsxmorxs.
                    main_xinshou_bottombar.setVisibility(View.GONE);
                    main_suixinmai_bottombar.setVisibility(View.GONE);
                    ll_activity_main_tabviews.setVisibility(View.VISIBLE);
                    isshowsxmorxs = false;
                    break;

                case 5002:// 显示随心买底栏
                    main_xinshou_bottombar.setVisibility(View.GONE);
                    main_suixinmai_bottombar.setVisibility(View.VISIBLE);
                    ll_activity_main_tabviews.setVisibility(View.GONE);
                    // The random-buy bar is enabled only when SXM_STATE is exactly "1"; a missing
                    // value reads as "" and leaves it greyed out and disabled.
                    if (ToolUtils.ReadConfigStringData(MainActivity.this, Constants.SXM_STATE, "").equals("1")) {
                        main_suixinmai_bottombar.setEnabled(true);
                        main_suixinmai_bottombar.setBackgroundColor(getResources().getColor(R.color.golden));
                    } else {
                        main_suixinmai_bottombar.setEnabled(false);
                        main_suixinmai_bottombar.setBackgroundColor(getResources().getColor(R.color.txt_maichu_btnbg));
                    }
                    isshowsxmorxs = true;
                    break;

                case 5003:// 显示新手标底栏
                    main_xinshou_bottombar.setVisibility(View.VISIBLE);
                    main_suixinmai_bottombar.setVisibility(View.GONE);
                    ll_activity_main_tabviews.setVisibility(View.GONE);
                    // Unlike 5002, the default here is "1", so a missing XS_NEEDAMOUNT leaves the
                    // newcomer bar enabled.
                    if (ToolUtils.ReadConfigStringData(MainActivity.this, Constants.XS_NEEDAMOUNT, "1").equals("1")) {
                        main_xinshou_bottombar.setEnabled(true);
                        main_xinshou_bottombar.setBackgroundColor(getResources().getColor(R.color.golden));
                    } else {
                        main_xinshou_bottombar.setEnabled(false);
                        main_xinshou_bottombar.setBackgroundColor(getResources().getColor(R.color.txt_maichu_btnbg));
                    }
                    isshowsxmorxs = true;
                    break;

                case 5007:// 跳转到个人中心
                    doSelect(4);
                    main_xinshou_bottombar.setVisibility(View.GONE);
                    main_suixinmai_bottombar.setVisibility(View.GONE);
                    ll_activity_main_tabviews.setVisibility(View.VISIBLE);
                    // Forwards the same code in what, not arg1, to the personal fragment's
                    // handler.
                    personalFragment.handler.sendEmptyMessage(msg.what);
                    isshowsxmorxs = false;
                    break;

                case 5008:// 随心买
                    // Switches to the lending tab and passes msg.obj on to the invest fragment;
                    // the bottom bars stay as they are.
                    doSelect(1);
                    Message msg_srmsyb = new Message();
                    msg_srmsyb.arg1 = 5008;
                    msg_srmsyb.obj = msg.obj;
                    investFragment.handler.sendMessage(msg_srmsyb);
                    break;

                case 5010:// resume恢复到首页
                    doSelect(0);
                    main_xinshou_bottombar.setVisibility(View.GONE);
                    main_suixinmai_bottombar.setVisibility(View.GONE);
                    ll_activity_main_tabviews.setVisibility(View.VISIBLE);
                    isshowsxmorxs = false;
                    break;

                case 5012:// 跳转到发现
                    doSelect(3);
                    main_xinshou_bottombar.setVisibility(View.GONE);
                    main_suixinmai_bottombar.setVisibility(View.GONE);
                    ll_activity_main_tabviews.setVisibility(View.VISIBLE);
                    isshowsxmorxs = false;
                    break;
                case 5013:

                    doSelect(1);
                    // Opens the lending tab and forwards arg1 5013 to the invest fragment with no
                    // payload.
                    Message msg_showdialog = new Message();
                    msg_showdialog.arg1 = 5013;
                    investFragment.handler.sendMessage(msg_showdialog);
                    break;

                case 5014:// 去买入交易

                    doSelect(2);
                    // Codes 5014 and 5015 both open the trade tab and differ only in the code
                    // forwarded to the trade fragment.
                    Message msgtradebuy = new Message();
                    msgtradebuy.arg1 = 5014;
                    tradeFragment.handler.sendMessage(msgtradebuy);
                    break;
                case 5015:// 去卖出交易
                    doSelect(2);
                    Message msgtradesell = new Message();
                    msgtradesell.arg1 = 5015;
                    tradeFragment.handler.sendMessage(msgtradesell);
                    break;
                default:
                    break;
            }

            switch (msg.arg1) {

                case 1011:// 新手买跳转到充值按钮 然后返回绑卡
                    // msg.obj must be non-null here. Only the text "false" clears isbindbank, and
                    // any other value sets it. Example: obj Boolean.FALSE becomes "false" and
                    // clears it.
                    if (msg.obj.toString().equals("false")) {
                        isbindbank = false;
                    } else {
                        isbindbank = true;
                    }
                    break;

                case 5004://  随心买立刻购买

                    // Does what 5008 does and also shows the random-buy bar in place of the tab
                    // row, so the back key will later close it through onKeyDown.
                    doSelect(1);
                    Message msg_srmbuy = new Message();
                    msg_srmbuy.arg1 = 5004;
                    msg_srmbuy.obj = msg.obj;
                    investFragment.handler.sendMessage(msg_srmbuy);
                    main_xinshou_bottombar.setVisibility(View.GONE);
                    main_suixinmai_bottombar.setVisibility(View.VISIBLE);
                    ll_activity_main_tabviews.setVisibility(View.GONE);
                    isshowsxmorxs = true;

                    break;
                case 5005:// 新手标立刻购买

                    // Same steps as 5004, but shows the newcomer bar.
                    doSelect(1);
                    Message msg_nwb = new Message();
                    msg_nwb.arg1 = 5005;
                    msg_nwb.obj = msg.obj;
                    investFragment.handler.sendMessage(msg_nwb);
                    main_xinshou_bottombar.setVisibility(View.VISIBLE);
                    main_suixinmai_bottombar.setVisibility(View.GONE);
                    ll_activity_main_tabviews.setVisibility(View.GONE);
                    isshowsxmorxs = true;

                    break;

                default:

                    break;

            }
        }
    };
    /**
     * isqiangzhi and downurl hold the last update dialog's settings, so that doNext, run from the
     * permission result, can start the same download after the button handler has returned.
     */
    private boolean isbindbank = true;
    private boolean isqiangzhi = true;
    private String downurl = "";

    public void showAlertGengxin(Boolean qiangzhi, String tit, String msg, String url) {
        // Each call builds a new dialog and replaces the one held in alertDialog.
        alertDialog = new AlertDialog.Builder(this).create();
        downurl = url;
        isqiangzhi = qiangzhi;
        // A mandatory update can't be dismissed with back or with a touch outside the dialog.
        if (qiangzhi) {
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        } else {
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
        }
        // show() comes before setContentView so the custom layout replaces the content the dialog
        // sets up when first shown. The findViewById calls below find the custom views only after
        // that.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.common_showdialoggengxin);
        TextView tv_tit = (TextView) window.findViewById(R.id.tv_tit);
        tv_tit.setText(tit);
        TextView tv_msg = (TextView) window.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        Button btn_gengxin = (Button) window.findViewById(R.id.btn_gengxin);
        Button btn_gengxin1 = (Button) window.findViewById(R.id.btn_gengxin1);
        Button btn_quxiao = (Button) window.findViewById(R.id.btn_quxiao);
        LinearLayout gengxin_ll = (LinearLayout) window.findViewById(R.id.gengxin_ll);
        // Mandatory mode shows only btn_gengxin; optional mode hides it and shows the gengxin_ll
        // group instead.
        if (qiangzhi) {
            gengxin_ll.setVisibility(View.GONE);

            btn_gengxin.setVisibility(View.VISIBLE);

        } else {
            gengxin_ll.setVisibility(View.VISIBLE);

            btn_gengxin.setVisibility(View.GONE);

        }

        btn_gengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without storage permission the download waits and the dialog stays open. The
                // result of the request comes back through onRequestPermissionsResult to doNext,
                // which starts the download itself.
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    alertDialog.cancel();

                    mUpdateManager = new UpdateManager(MainActivity.this, downurl);
                    mUpdateManager.showDownloadDialog(isqiangzhi);
                }
            }
        });
        // Same permission and download flow as btn_gengxin.
        btn_gengxin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    alertDialog.cancel();

                    mUpdateManager = new UpdateManager(MainActivity.this, downurl);
                    mUpdateManager.showDownloadDialog(isqiangzhi);
                }
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; updateapp offers the update again on the next
                // onCreate.
                alertDialog.cancel();

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("LLLL", permissions + "   permissions");
        doNext(requestCode, grantResults);

    }

    /**
     * Handles only the storage request code, and reads grantResults[0] because the buttons request
     * that single permission. A grant cancels the update dialog and starts the download with the
     * saved downurl and isqiangzhi. A refusal takes the FinishAll path whether or not the update
     * is mandatory.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == Constants.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //同意存储权限，开始下载更新
                alertDialog.cancel();

                mUpdateManager = new UpdateManager(MainActivity.this, downurl);
                mUpdateManager.showDownloadDialog(isqiangzhi);

            } else {
                //用户拒绝存储权限，关闭全部界面
                ManageActivity.FinishAll();

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("MainActivity", this);
        list_tabview = new ArrayList<TableView>();
        // Creates the five fragments that onCreate adds on a fresh start; after a restore onCreate
        // replaces these new instances with the ones looked up by tag.
        mainFragment = new MainFragment();
        investFragment = new InvestFragment();
        discoverFragment = new DiscoverFragment();
        tradeFragment = new TradeFragment();
        personalFragment = new PersonalFragment();

        // Binds the tab row, both purchase bars and the five tab views, which the handler and
        // doSelect use without null checks.
        ll_activity_main_tabviews = (LinearLayout) findViewById(R.id.ll_activity_main_tabviews);
        main_suixinmai_bottombar = (TextView) findViewById(R.id.main_suixinmai_bottombar);
        main_xinshou_bottombar = (TextView) findViewById(R.id.main_xinshou_bottombar);
        tbv_activity_main_index = (TableView) findViewById(R.id.tbv_activity_main_index);
        tbv_activity_invest = (TableView) findViewById(R.id.tbv_activity_invest);
        tbv_activity_main_trade = (TableView) findViewById(R.id.tbv_activity_main_trade);
        tbv_activity_main_discover = (TableView) findViewById(R.id.tbv_activity_main_discover);
        tbv_activity_main_personal = (TableView) findViewById(R.id.tbv_activity_main_personal);

        main_view_content = (LinearLayout) findViewById(R.id.main_view_content);

        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后..");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // The order here defines doSelect's indexes; reordering these lines would highlight the
        // wrong tab.
        list_tabview.add(tbv_activity_main_index);
        list_tabview.add(tbv_activity_invest);
        list_tabview.add(tbv_activity_main_trade);
        list_tabview.add(tbv_activity_main_discover);
        list_tabview.add(tbv_activity_main_personal);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (ispersonal) {// 用于不终止app进入个人中心时如果是未登录状态就跳走
            //判断当前登录状态
            ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
                @Override
                public void loginstate(boolean islogin) {

                    // Only a logged-out result acts. With a gesture password set it opens gesture
                    // verification, otherwise the login screen, both with CANGOBACK false; the
                    // personal tab stays selected.
                    if (!islogin) {
                        if (ToolUtils.ReadConfigBooleanData(MainActivity.this, Constants.ISGESTUREPWD, false)) {
                            Intent intent = new Intent(MainActivity.this, GestureVerifyActivity.class);
                            intent.putExtra("FORMECODE", "LOGIN");
                            intent.putExtra("CANGOBACK", false);
                            startActivity(intent);
                        } else {
                            Intent intentlogin = new Intent(MainActivity.this, LoginActivity.class);
                            intentlogin.putExtra("CANGOBACK", false);
                            startActivity(intentlogin);
                        }
                    }

                }
            });

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void click(View v) {
        // The purchase bars and the personal tab act inside the ToolUtils.CheckLogin callback; the
        // other tabs switch at once.
        switch (v.getId()) {
            case R.id.main_xinshou_bottombar:
                ToolUtils.CheckLogin(MainActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {

                        if (islogin) {

                            // A logged-in user goes to the amount screen for the newcomer product,
                            // identified by the stored XS_BORROWID, with WEB_PROTYPE "20" and the
                            // other fields empty.
                            Intent intent_newbis = new Intent(MainActivity.this, TouziJineActivity.class);
                            Bundle b_nbis = new Bundle();
                            b_nbis.putString("WEB_TITLE", "新手标");
                            b_nbis.putString("WEB_BORROWID", ToolUtils.ReadConfigStringData(MainActivity.this, Constants.XS_BORROWID, ""));
                            b_nbis.putString("NEEDAMOUNT", "");
                            b_nbis.putString("WEB_RATE", "");
                            b_nbis.putString("WEB_DATE", "");
                            b_nbis.putString("WEB_PROTYPE", "20");
                            b_nbis.putString("WEB_PRONAME", "");
                            b_nbis.putString("WEB_BTN_TXT", "立即购买");
                            intent_newbis.putExtras(b_nbis);
                            startActivity(intent_newbis);
                        } else {
                            // A logged-out user gets gesture verification if a gesture password is
                            // set, else the login screen; unlike onResume, no CANGOBACK extra is
                            // sent.
                            if (ToolUtils.ReadConfigBooleanData(MainActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(MainActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        }

                    }
                });

                break;
            case R.id.main_suixinmai_bottombar:
                ToolUtils.CheckLogin(MainActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            startActivity(new Intent(MainActivity.this, FreeBuyGouMaiActivity.class));
                        } else {
                            if (ToolUtils.ReadConfigBooleanData(MainActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(MainActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });

                break;
            case R.id.tbv_activity_main_index:
                doSelect(0);
                IsDiscover = false;
                Isleft = true;
                break;
            case R.id.tbv_activity_invest:
                doSelect(1);
                IsDiscover = false;
                Isleft = true;
                break;
            case R.id.tbv_activity_main_trade:
                doSelect(2);
                IsDiscover = false;
                Isleft = false;
                break;
            case R.id.tbv_activity_main_discover:
                doSelect(3);
                break;
            case R.id.tbv_activity_main_personal:
                // The loading dialog is dismissed in both callback branches. The view switches to
                // tab 4 only when the user is logged in, so a logged-out user stays on the current
                // tab.
                flippingLoadingDialog.show();
                ToolUtils.CheckLogin(MainActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {

                        if (islogin) {
                            flippingLoadingDialog.dismiss();
                            doSelect(4);
                        } else {
                            if (ToolUtils.ReadConfigBooleanData(MainActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(MainActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                            flippingLoadingDialog.dismiss();
                        }

                    }
                });
                IsDiscover = false;
                Isleft = false;
                break;
        }

    }

    /* 实现翻转的方法 */
    public void applyRotation(boolean zheng, Fragment fragment, float start, float end) {
        // 计算出控件的中心点。
        final float centerX = main_view_content.getWidth() / 2.0f;
        // Runs the first half of a flip of the content container around its centre, with depth
        // 310, from start to end degrees over 150 ms while speeding up. The listener then chains
        // the second half. Example: start 0 and end 90 turn the page edge-on, and the second half
        // brings it back to 0.
        final float centerY = main_view_content.getHeight() / 2.0f;
        // 创建一个3D旋转动画，并传递相关参数，动画监听器用于触发下一段动画
        final Util_Rotate3DAnimation rotation = new Util_Rotate3DAnimation(start, end, centerX, centerY, 310.0f, true);
        rotation.setDuration(150); // 设置动画时长
        rotation.setFillAfter(true); // 设置保持动画最后的状态
        rotation.setInterpolator(new AccelerateInterpolator()); // 设置插入器
        // zheng picks the direction of the second half: true starts it at -90 degrees, false at
        // 90. The fragment is stored in the listener.
        rotation.setAnimationListener(new DisplayNextView(zheng, fragment)); // 设置动画监听器
        main_view_content.startAnimation(rotation);//开始动画
    }

    /* 切换动画实现 */
    private final class DisplayNextView implements Animation.AnimationListener {
        /**
         * Carries the flip direction and the fragment from applyRotation into SwapViews.
         */
        private final boolean mPosition;
        private final Fragment mfragment;

        private DisplayNextView(boolean position, Fragment fragment) {
            mPosition = position;
            mfragment = fragment;
        }

        public void onAnimationStart(Animation animation) {
        }

        /**
         * Posts the swap to the container's queue instead of running it inside this callback, so
         * the second animation starts only after the end of the first has been handled.
         */
        public void onAnimationEnd(Animation animation) {
            // 第一段翻转结束后，提交第二段动画。
            main_view_content.post(new SwapViews(mPosition, mfragment));

        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /* 这个类也是切换动画实现 */
    private final class SwapViews implements Runnable {
        private final boolean mPosition;
        private final Fragment mfragment;

        public SwapViews(boolean position, Fragment fragment) {
            mPosition = position;
            mfragment = fragment;
        }

        /**
         * Second half of the flip: it shows tab 3 while the container is edge-on, then turns it
         * back to 0 degrees over 250 ms while slowing down, with the last constructor flag false
         * where the first half used true.
         */
        public void run() {
            // 再一次计算出控件的中心点。
            final float centerX = main_view_content.getWidth() / 2.0f;
            final float centerY = main_view_content.getHeight() / 2.0f;
            Util_Rotate3DAnimation rotation;
            // Selects tab 3 whatever fragment was passed in.
            doSelect(3);
            if (mPosition) {
                rotation = new Util_Rotate3DAnimation(-90, 0, centerX, centerY, 310.0f, false);
            } else {
                rotation = new Util_Rotate3DAnimation(90, 0, centerX, centerY, 310.0f, false);
            }
            rotation.setDuration(250); // 设置动画时长
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            main_view_content.startAnimation(rotation);
        }
    }

}
