/*
 * Hosts the app's four-tab main screen and drives its startup flow. onCreate adds the four
 * fragments to one container, or finds them by tag after a restore, and asks the presenter for the
 * app config. The config answer can finish the screen, show an update dialog, or move on to a
 * cached full-screen picture with a countdown; each of these paths leads to getApporg, which asks
 * the presenter for network or local org data. When guide frames arrive through loadZhiYin, a
 * tap-through guide may run before loadSucGoto picks the tab named by the PAGECODE extra. doSelect
 * switches tabs by showing one fragment and hiding the rest, fragments are driven by messages
 * posted to their public handlers, and a Timer posts to this activity's handler every 3 seconds to
 * rotate announcement titles.
 */
package com.fenvivex.hurong.HRView.Main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;
import com.google.gson.Gson;
import com.fenvivex.hurong.HRPresenter.Main.MainPresenter;
import com.fenvivex.hurong.HRView.Discover.DiscoverFragment;
import com.fenvivex.hurong.HRView.Index.IndexFragment;
import com.fenvivex.hurong.HRView.MyCenter.MyCenterFragment;
import com.fenvivex.hurong.HRView.SsPwd.GestureVerfitActivity;
import com.fenvivex.hurong.HRView.TouZi.InvestFragment;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.base.UpdateManager;
import com.fenvivex.hurong.bean.HurongConfig;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;
import com.fenvivex.hurong.myview.AutoVerticalScrollTextView;
import com.fenvivex.hurong.myview.TableView;
import com.fenvivex.hurong.tools.MainLoading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements IMainView, View.OnClickListener {

    private Context mContext;
    /**
     * The four bottom tab views; list_tabview holds them in the order index, invest, discover,
     * personal, which is the index order doSelect uses.
     */
    private TableView tbv_activity_main_index, tbv_activity_invest, tbv_activity_main_discover, tbv_activity_main_personal;
    private FragmentManager fm;
    public IndexFragment indexFragment;
    public InvestFragment investFragment;
    private DiscoverFragment discoverFragment;
    public MyCenterFragment myCenterFragment;
    private FragmentTransaction transaction;
    /**
     * Created on the first announcement load only and cancelled in onDestroy.
     */
    private Timer timer = null;
    private AutoVerticalScrollTextView looperTextView;
    private boolean isqiangzhi = true;
    /**
     * The latest announcement list; the rotation handler, the strip's click listener and the close
     * button all read it, and it stays null until loadYijiGongGao runs.
     */
    private List<YiJiGongGaoInfo> myiJiGongGaoInfos;
    private RelativeLayout yijigonggao_rl;
    private ImageView f_gonggao_close_btn, update_close;
    private String downurl = "";
    private List<TableView> list_tabview;
    /**
     * Read from the PAGECODE extra in onCreate and onNewIntent. loadSucGoto uses it to pick the
     * tab, and getApporg also checks it for the value 6.
     */
    private int pagecode = 0;
    /**
     * Count of rotation steps since the last announcement load; taken modulo the list size to find
     * the title now shown.
     */
    private int number = 0;
    private CountDownTimer downTimer;
    /**
     * Static reference to the most recently created activity, set in onCreate.
     */
    public static MainActivity instance;
    /**
     * Counts loadYijiGongGao calls so that the rotation Timer is started only on the first one.
     */
    private int mainLoadTimes = 0;
    /**
     * Counts taps on the invest tab; message 5014 goes to the invest fragment only while it is 0.
     */
    private int touziLoadTimes = 0;
    /**
     * Index of the selected tab. onActivityResult acts only while it is 3.
     */
    private int currentframent;


    private MainPresenter mainPresenter;
    /**
     * Saved by loadAppConfig; getApporg reads the org value from it, so the config must have
     * arrived before that runs.
     */
    private HurongConfig hurongConfig;
    private ProgressBar dl_update_prob;
    /**
     * btn_gengxin, update_close and dl_update_prob are assigned only when showAlertGengxin builds
     * the update dialog.
     */
    private TextView btn_gengxin;
    private AlertDialog alertDialog;
    /**
     * Set by handler message 7000, which asks for the config again; showGuidPic then skips the
     * picture and goes straight to getApporg.
     */
    private boolean isRefresh;
    private LinearLayout main_view_content;
    private ImageView main_zhiyin;
    private RelativeLayout main_ad;
    private TextView main_countdowntimer;
    private ImageView main_tip;
    /**
     * Index of the next guide image to load on a tap; it starts at 0 and is never reset.
     */
    private int currenttip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getFragmentManager();
        // The transaction is begun for both branches but committed only on a fresh start.
        transaction = fm.beginTransaction();
        investFragment = new InvestFragment();
        discoverFragment = new DiscoverFragment();
        myCenterFragment = new MyCenterFragment();
        indexFragment = new IndexFragment();
        mContext = this;
        instance = this;

        mainLoading = new MainLoading(this);
        // After a restore the fragment manager already holds the fragments under these tags, so
        // the new instances are swapped for the restored ones and nothing is added twice.
        if (savedInstanceState != null) {
            indexFragment = (IndexFragment) fm.findFragmentByTag("index");
            investFragment = (InvestFragment) fm.findFragmentByTag("invest");
            discoverFragment = (DiscoverFragment) fm.findFragmentByTag("discover");
            myCenterFragment = (MyCenterFragment) fm.findFragmentByTag("mycenter");
        } else {
            // All four fragments share one container, and doSelect shows or hides them instead of
            // replacing them, so each keeps its views and state between tab switches.
            transaction.add(R.id.main_view_content, indexFragment, "index");
            transaction.add(R.id.main_view_content, investFragment, "invest");
            transaction.add(R.id.main_view_content, discoverFragment, "discover");
            transaction.add(R.id.main_view_content, myCenterFragment, "mycenter");
            transaction.commit();
        }
        // The launching intent must carry extras; getInt gives 0 when PAGECODE is absent, and
        // loadSucGoto treats 0 as the home tab.
        Bundle bundles = getIntent().getExtras();
        pagecode = bundles.getInt("PAGECODE");

        tbv_activity_main_index = (TableView) findViewById(R.id.tbv_activity_main_index);
        yijigonggao_rl = (RelativeLayout) findViewById(R.id.yijigonggao_rl);
        f_gonggao_close_btn = (ImageView) findViewById(R.id.f_gonggao_close_btn);
        looperTextView = (AutoVerticalScrollTextView) findViewById(R.id.looperview);
        tbv_activity_invest = (TableView) findViewById(R.id.tbv_activity_invest);
        tbv_activity_main_discover = (TableView) findViewById(R.id.tbv_activity_main_discover);
        tbv_activity_main_personal = (TableView) findViewById(R.id.tbv_activity_main_personal);
        main_countdowntimer = (TextView) findViewById(R.id.main_countdowntimer);
        main_view_content = (LinearLayout) findViewById(R.id.main_view_content);
        main_zhiyin = (ImageView) findViewById(R.id.main_zhiyin);
        main_ad = (RelativeLayout) findViewById(R.id.main_ad);
        main_tip = (ImageView) findViewById(R.id.main_tip);
        list_tabview = new ArrayList<>();
        mainPresenter = new MainPresenter(mContext, this);
        list_tabview.add(tbv_activity_main_index);
        list_tabview.add(tbv_activity_invest);
        list_tabview.add(tbv_activity_main_discover);
        list_tabview.add(tbv_activity_main_personal);
        // Starts the startup chain; the presenter answers through loadAppConfig.
        mainPresenter.getAppConfig();

        main_countdowntimer.setOnClickListener(this);
        tbv_activity_main_index.setOnClickListener(this);
        tbv_activity_invest.setOnClickListener(this);
        tbv_activity_main_discover.setOnClickListener(this);
        tbv_activity_main_personal.setOnClickListener(this);
        f_gonggao_close_btn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_main_activity;
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        LogUtils.i("MAINMAIN执行了");
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void loadAppConfig(final HurongConfig hurongConfig) {
        this.hurongConfig = hurongConfig;
        // A non-empty close URL is opened in the web view and the activity finishes, so the update
        // check and guide are never reached.
        if (hurongConfig.getClose_url() != null && !hurongConfig.getClose_url().equals("")) {
            try {
                ToolUtils.loadWeb(mContext, hurongConfig.getClose_url());

            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            int versionCode = ToolUtils.getVersionCode(mContext);
            String versionName = ToolUtils.getVersionName(mContext);

            // loseVersion is the version code the user dismissed before, written by the dialog's
            // close button. The dialog appears only if the server code differs from it and is
            // larger than the installed code: installed 20, server "21", dismissed "" shows it;
            // after dismissing, "21" is stored and the dialog stays away until the server reports
            // 22.
            String loseVersion = ToolUtils.ReadConfigStringData(mContext, Constants.LOSEVERSION, "");
            if (!loseVersion.equals(hurongConfig.getVersion_code()) && Integer.parseInt(hurongConfig.getVersion_code()) > versionCode) {
                // Compares only the text before the first dot. For local "2.3.1" against server
                // "3.0.0", 3 > 2 forces the update; with the same major number it is forced only
                // when mandatory is "1". If any parse throws, isqianzhi keeps its initial true.
                String localVersionName = versionName.substring(0, versionName.indexOf("."));
                String serVersionName = hurongConfig.getVersion().substring(0, hurongConfig.getVersion().indexOf("."));
                boolean isqianzhi = true;
                try {
                    if (Integer.parseInt(serVersionName) > Integer.parseInt(localVersionName)) {
                        isqianzhi = true;
                    } else {
                        if (hurongConfig.getMandatory().equals("1")) {
                            isqianzhi = true;
                        } else {
                            isqianzhi = false;
                        }
                    }
                } catch (Exception e) {

                }
                // The forced flag hides the close button. The presenter builds the download URL
                // from download_url and the no_channel value.
                showAlertGengxin(isqianzhi, "", hurongConfig.getVersion_code(), hurongConfig.getVersion_remark(), mainPresenter.getFinalDownLoadUrl(hurongConfig.getDownload_url(), hurongConfig.getNo_channel().toString()));
            } else {


                // No update is due, so the flow continues with the cached guide picture.
                mainPresenter.getGuidPic();
            }

        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the rotation Timer so it no longer posts to the handler once the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    @Override
    public void loadBotTab(List<NewFrameInfo> bottombarframeinfos) {

        for (int i = 0; i < bottombarframeinfos.size(); i++) {
            NewFrameInfo indexframeInfo = bottombarframeinfos.get(0);
            tbv_activity_main_index.setContentMsg(indexframeInfo.getName(),
                    R.mipmap.f_shouye_on,
                    R.mipmap.f_shouye,
                    indexframeInfo.getImgurl(),
                    indexframeInfo.getSubimgurl(),
                    indexframeInfo.getSelectedColor(),
                    indexframeInfo.getNormalColor()
            );

            NewFrameInfo touziframeInfo = bottombarframeinfos.get(1);
            tbv_activity_invest.setContentMsg(touziframeInfo.getName(),
                    R.mipmap.f_touzi_on,
                    R.mipmap.f_touzi,
                    touziframeInfo.getImgurl(),
                    touziframeInfo.getSubimgurl(),
                    touziframeInfo.getSelectedColor(),
                    touziframeInfo.getNormalColor()
            );

            NewFrameInfo faxianframeInfo = bottombarframeinfos.get(2);
            tbv_activity_main_discover.setContentMsg(faxianframeInfo.getName(),
                    R.mipmap.f_faxian_on,
                    R.mipmap.f_faxian,
                    faxianframeInfo.getImgurl(),
                    faxianframeInfo.getSubimgurl(),
                    faxianframeInfo.getSelectedColor(),
                    faxianframeInfo.getNormalColor()
            );
            if (i == 2) {
                String h5url;
                Message msg_dis = new Message();
                msg_dis.arg1 = 50121;
                try {

                    // The discover frame's "h5url" param is saved under DISCOVER_URL; null is
                    // saved when the param prints as empty or cannot be read as a map.
                    Object object = bottombarframeinfos.get(2).getParam();
                    if (!object.toString().equals("")) {
                        h5url = ((Map<String, String>) bottombarframeinfos.get(2).getParam()).get("h5url");
                    } else {
                        h5url = null;
                    }
                } catch (Exception e) {
                    h5url = null;
                }
                ToolUtils.WriteConfigData(mContext, Constants.DISCOVER_URL,
                        h5url);
            }

            NewFrameInfo wodeframeInfo = bottombarframeinfos.get(3);
            tbv_activity_main_personal.setContentMsg(wodeframeInfo.getName(),
                    R.mipmap.f_wode_on,
                    R.mipmap.f_wode,
                    wodeframeInfo.getImgurl(),
                    wodeframeInfo.getSubimgurl(),
                    wodeframeInfo.getSelectedColor(),
                    wodeframeInfo.getNormalColor()
            );
        }


    }

    @Override
    public void loadfragment() {


    }

    @Override
    public void showUpdateApp(boolean isQiangZhi, String msg, String url) {

    }

    @Override
    public void loadYijiGongGao(List<YiJiGongGaoInfo> yiJiGongGaoInfos) {
        String id = "";
        myiJiGongGaoInfos = yiJiGongGaoInfos;
        //重置number
        number = 0;

        looperTextView
                .setText(myiJiGongGaoInfos.get(0).getTitle());
        // Opens the URL of the entry currently shown, the same number modulo size that the handler
        // uses.
        looperTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.loadWeb(mContext, myiJiGongGaoInfos.get(number
                        % myiJiGongGaoInfos.size()).getURL());
            }
        });
        // One Timer per activity: it fires first after 3 seconds and then every 3 seconds on its
        // own thread, and it only posts message 199 so the text changes on the handler's thread.
        // Later loads just replace the list the handler reads.
        if (mainLoadTimes == 0) {
            TimerTask task = new TimerTask() {

                public void run() {
                    Message message = new Message();
                    message.arg1 = 199;
                    handler.sendMessage(message);
                }
            };
            timer = new Timer();
            timer.schedule(task, 3000, 3000);
        }
        mainLoadTimes++;

        // Builds a comma-prefixed key, for example ",5,7" for IDs 5 and 7. It matches the key
        // saved by the close button, so the strip stays hidden until the set or order of IDs
        // changes.
        for (YiJiGongGaoInfo yiJiGongGaoInfo : yiJiGongGaoInfos) {
            id = id + "," + yiJiGongGaoInfo.getID();
        }
        if (id.equals(ToolUtils.getClosedYiJiGongGaoId(mContext))) {
            yijigonggao_rl.setVisibility(View.GONE);
        } else {
            yijigonggao_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built in a field initializer during construction on the main thread, so its messages run
     * there; it is public, so other code can post to it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

            super.handleMessage(msg);
            switch (msg.arg1) {
                // Scrolls to the next title; the modulo wraps the index, so with 3 entries number
                // 3 shows entry 0 again.
                case 199:
                    looperTextView.next();
                    number++;
                    looperTextView.setText(myiJiGongGaoInfos
                            .get(number % myiJiGongGaoInfos.size())
                            .getTitle());
                    break;
                // arg2 carries the download progress. The update and close buttons are hidden once
                // progress starts arriving.
                case 6000:
                    btn_gengxin.setVisibility(View.GONE);
                    update_close.setVisibility(View.GONE);
                    if (dl_update_prob != null) {
                        dl_update_prob.setVisibility(View.VISIBLE);
                        dl_update_prob.setProgress(msg.arg2);
                    }
                    break;
                case 6001:
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                    break;
                // Asks for the config again and marks the run as a refresh, so the guide picture
                // is skipped when its callback comes back.
                case 7000:
                    if (mainPresenter != null) {
                        mainPresenter.getAppConfig();
                    }
                    isRefresh = true;

                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void hideyijigonggao() {
        yijigonggao_rl.setVisibility(View.GONE);
    }

    @Override
    public void showGuidPic(String filename) {

        if (isRefresh) {
            getApporg();
        } else {
            File ApkFile = new File(filename);
            if (ApkFile.exists()) {
                Bitmap bitmap = ToolUtils.getDiskBitmap(filename);
                main_tip.setImageBitmap(bitmap);
                // Ticks about once a second for 4 seconds. The skip button cancels it so onFinish
                // does not run getApporg a second time.
                downTimer = new MyCountDownTimer(4000, 1000).start();
                main_ad.setVisibility(View.VISIBLE);
            } else {
                getApporg();

            }

        }


    }

    /**
     * Countdown for the full-screen picture: it shows the remaining seconds on the skip button and
     * continues the startup flow when it ends.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division gives whole seconds, so 3999 ms left shows as 3.
            main_countdowntimer
                    .setText(" 跳过" + l / 1000
                    );
        }

        @Override
        public void onFinish() {
            main_ad.setVisibility(View.GONE);

            getApporg();

        }
    }

    @Override
    public void noshowGuidPic() {

        getApporg();

    }

    /**
     * Runs once the picture step is over. Page code 6 first triggers the gesture re-check. The
     * server's org number is then compared with the stored one (default "1"): if stored is "1" and
     * the server says "2", "2" is written and org data comes from the network; on the next run the
     * values match and local data is used. Both values must parse as integers.
     */
    private void getApporg() {
        if (pagecode == 6) {

            GoToReturnLogin();
        }

        String hisorg = ToolUtils.ReadConfigStringData(mContext, Constants.G_APPORG, "1");
        if (Integer.parseInt(hurongConfig.getApporg()) != Integer.parseInt(hisorg)) {
            ToolUtils.WriteConfigData(mContext, Constants.G_APPORG,
                    hurongConfig.getApporg()
            );
            mainPresenter.getNetOrg();
        } else {
            mainPresenter.getLocalOrg();
        }
    }

    /**
     * Opens gesture verification, with going back disabled, only when the gesture lock is not
     * turned off and a gesture password is set. SERCETID is cleared and cookies are synced in
     * every case.
     */
    private void GoToReturnLogin() {
        if (!ToolUtils.isCloseSsPwd(this)) {
            boolean isgesturepwd = ToolUtils.ReadConfigBooleanData(this, Constants.ISGESTUREPWD, false);
            if (isgesturepwd) {

                Intent intent = new Intent(this, GestureVerfitActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("CANGOBACK", false);
                b.putString("FROMNAME", "RETURNAPP");
                intent.putExtras(b);
                startActivity(intent);
            }
        }
        ToolUtils.WriteConfigData(
                MainActivity.this, Constants.SERCETID,
                "");
        ToolUtils.syncCookie(MainActivity.this);
    }


    /**
     * Final startup step, also reached from onNewIntent. It requests the index announcements and
     * then selects a tab from pagecode. Codes 0, 4, 5 and 6 select home and post 5010 to the index
     * fragment; 0 and 4 request the "Home" full-screen ad and 5 requests a different position.
     * Code 2 selects discover, 3 selects my center with 5007, and 10 to 13 select invest, each
     * posting its own code. Any other value selects nothing.
     */
    private void loadSucGoto() {
        //获取首页预告告
        mainPresenter.getYijiGongGao("index");
        Message msg_index;
        Message msg_sxm;
        Message msg_zr;
        LogUtils.i("MMM   pagecode= " + pagecode);
        switch (pagecode) {
            case 0:

                ToolUtils.GetFullScreenAdvertContent(mContext, "Home", "", "", new ToolUtils.onFullScColseListener() {
                    @Override
                    public void closeClick() {
                    }

                    @Override
                    public void noAdMsg() {

                    }
                });


                currentframent = 0;
                msg_index = new Message();
                msg_index.arg1 = 5010;
                indexFragment.handler.sendMessage(msg_index);
                doSelect(0);

                break;

            case 2:

                currentframent = 2;
                doSelect(2);
                break;
            case 3:
                currentframent = 3;

                myCenterFragment.handler.sendEmptyMessage(5007);
                doSelect(3);
                break;
            case 4:
                ToolUtils.GetFullScreenAdvertContent(mContext, "Home", "", "", new ToolUtils.onFullScColseListener() {
                    @Override
                    public void closeClick() {
                    }

                    @Override
                    public void noAdMsg() {

                    }
                });
                currentframent = 0;
                Message msg_sp_index = new Message();
                msg_sp_index.arg1 = 5010;
                indexFragment.handler.sendMessage(msg_sp_index);
                doSelect(0);

                break;
            case 5:
                ToolUtils.GetFullScreenAdvertContent(mContext, "fullscreenv40_fristopenapp", "", "", new ToolUtils.onFullScColseListener() {
                    @Override
                    public void closeClick() {
                    }

                    @Override
                    public void noAdMsg() {

                    }
                });
                currentframent = 0;
                Message msg_splash_index = new Message();
                msg_splash_index.arg1 = 5010;
                indexFragment.handler.sendMessage(msg_splash_index);
                doSelect(0);

                break;
            case 6:
                currentframent = 0;
                Message msg_newstart_index = new Message();
                msg_newstart_index.arg1 = 5010;
                indexFragment.handler.sendMessage(msg_newstart_index);
                doSelect(0);
                break;
            case 10:
                currentframent = 1;
                doSelect(1);
                Message msg_plan = new Message();
                msg_plan.arg1 = 5013;
                investFragment.handler.sendMessage(msg_plan);
                break;
            case 11:
                currentframent = 1;
                Message msg_pro = new Message();
                msg_pro.arg1 = 5009;
                investFragment.handler.sendMessage(msg_pro);
                doSelect(1);
                break;
            case 12:
                currentframent = 1;
                msg_sxm = new Message();
                msg_sxm.arg1 = 5004;
                investFragment.handler.sendMessage(msg_sxm);
                doSelect(1);

                break;
            case 13:
                currentframent = 1;
                doSelect(1);
                msg_zr = new Message();
                msg_zr.arg1 = 8005;
                investFragment.handler.sendMessage(msg_zr);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadZhiYin(List<NewFrameInfo> newFrameInfos) {

        LogUtils.i("MMMMMM基本配置加载完成了");
        final NewFrameInfo newFrameInfo;
        if (newFrameInfos == null || newFrameInfos.size() <= 0) {
            loadSucGoto();
            newFrameInfo = null;
        } else {
            NewFrameInfo firstFrameInfo;
            try {
                firstFrameInfo = newFrameInfos.get(0);
            } catch (Exception e) {
                e.printStackTrace();
                loadSucGoto();
                firstFrameInfo = null;
            }
            newFrameInfo = firstFrameInfo;


        }

        if (newFrameInfo != null) {
            if (newFrameInfo.getIsdefaultshow().equals("0")) {
                loadSucGoto();
            } else {
                try {
                    // The param (parsed by gson into a map) must hold "version" and an "imgurl"
                    // array. Any failure skips the guide.
                    JSONObject params = new JSONObject(new Gson().toJson(newFrameInfo.getParam()));
                    String version = params.getString("version");
                    final JSONArray imgurls = params.getJSONArray("imgurl");
                    // The default "0" means a first run shows the guide unless the server version
                    // is itself "0".
                    String myversion = ToolUtils.ReadConfigStringData(this, Constants.TIP_VERSION, "0");
                    if (!myversion.equals(version)) {

                        main_zhiyin.setVisibility(View.VISIBLE);
                        if (!isFinishing()) {
                            Glide.with(mContext).load(imgurls.get(0).toString()).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    main_zhiyin.setImageDrawable(resource);
                                }
                            });
                        }
                    } else {
                        loadSucGoto();
                    }

                    // The tap listener is registered in both branches, but the view is made
                    // visible only when the guide is shown.
                    main_zhiyin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                // Each tap loads the image at currenttip and then increments it.
                                // With 3 URLs, taps at currenttip 0, 1 and 2 load images; the tap
                                // at 3 is past index 2, so the guide hides and loadSucGoto runs.
                                if (currenttip <= imgurls.length() - 1) {
                                    if (!isFinishing()) {
                                        Glide.with(mContext).load(imgurls.get(currenttip).toString()).into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                main_zhiyin.setImageDrawable(resource);
                                            }
                                        });
                                    }
                                } else {
                                    main_zhiyin.setVisibility(View.GONE);
                                    loadSucGoto();

                                }
                                currenttip++;
                            } catch (Exception e) {
                                e.printStackTrace();
                                main_zhiyin.setVisibility(View.GONE);
                                loadSucGoto();
                            }


                        }
                    });

                    // The version is stored as soon as the guide is set up, so a later launch with
                    // the same version skips it.
                    ToolUtils.WriteConfigData(this, Constants.TIP_VERSION,
                            version
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    loadSucGoto();
                }
            }

        } else {
            loadSucGoto();
        }


    }

    /**
     * Created in onCreate; showLoading leaves it alone and hideLoading only dismisses it.
     */
    private MainLoading mainLoading;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        mainLoading.dismiss();
    }

    @Override
    public void showLoginView() {

    }

    @Override
    public void hideLoginView() {

    }


    /**
     * Builds a modal update dialog that neither an outside touch nor back can cancel. The URL is
     * kept in downurl so doNext can start the download after a permission grant. The tit parameter
     * is not read.
     */
    public void showAlertGengxin(Boolean qiangzhi, String tit, final String newversion, String msg, final String
            url) {

        LogUtils.i("GENXINmsg=" + msg + "url=" + url);

        downurl = url;
        // 创建、显示常规对话框
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();

        Window window = alertDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog的宽度为280dp
        params.width = ToolUtils.dipToPx(this, 280);
        window.setAttributes(params);
        // 设置对话框的布局
        window.setContentView(R.layout.common_showdialoggengxin);

        // 关掉系统默认弹出对话框边框的黑边
        window.setBackgroundDrawable(new ColorDrawable());

        update_close = (ImageView) window
                .findViewById(R.id.update_close);
        btn_gengxin = (TextView) window.findViewById(R.id.dlg_update_btn);
        dl_update_prob = (ProgressBar) window.findViewById(R.id.dl_update_prob);
        TextView dlg_update_tipmsg = (TextView) window.findViewById(R.id.dlg_update_tipmsg);
        dlg_update_tipmsg.setText(msg);
        btn_gengxin.setVisibility(View.VISIBLE);

        // When forced, the close button is hidden, so the only action left is updating.
        if (qiangzhi) {
            update_close.setVisibility(View.GONE);
        } else {
            update_close.setVisibility(View.VISIBLE);
        }

        // 处理确定点击事件
        btn_gengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without write permission the request goes to the system, and the answer returns
                // through onRequestPermissionsResult to doNext, which downloads from downurl. With
                // permission the download starts at once.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat
                            .requestPermissions(
                                    MainActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    Constants.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {

                    UpdateManager mUpdateManager = new UpdateManager(mContext,
                            url, "main");
                    mUpdateManager.downloadApk();
                }

            }
        });
        // 处理取消点击事件
        update_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records this version as declined, so loadAppConfig will not offer it again, and
                // continues to the guide picture.
                alertDialog.dismiss();
                ToolUtils.WriteConfigData(mContext,
                        Constants.LOSEVERSION, newversion);
                mainPresenter.getGuidPic();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode3333=" + requestCode + "  resultCode=" + resultCode + "  data=" + data);
        if (currentframent == 3) {
            switch (requestCode) {
                case 1008:
                    LogUtils.i("requestCode=  6000执行了");
                    myCenterFragment.handler.sendEmptyMessage(5007);
                    break;

                case 5000:
                    myCenterFragment.handler.sendEmptyMessage(5007);
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isExit;

    /**
     * The first back press sets isExit, shows a toast and starts a one-shot Timer that clears the
     * flag 2 seconds later on its own thread. A second press inside that window ends the process.
     */
    private void exitBy2Click() {

        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            System.exit(0);
            finish();
        }
    }


    /**
     * Index 0 is index, 1 invest, 2 discover and 3 my center. The tab view at the same index is
     * selected and the other three are cancelled. commitAllowingStateLoss lets this run after the
     * state has been saved without throwing. Other values change nothing.
     */
    public void doSelect(int i) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (i) {
            case 0:
                transaction.show(indexFragment).hide(investFragment)
                        .hide(discoverFragment).hide(myCenterFragment).commitAllowingStateLoss();
                list_tabview.get(0).select();
                list_tabview.get(1).cancel();
                list_tabview.get(2).cancel();
                list_tabview.get(3).cancel();
                break;
            case 1:
                transaction
                        .show(investFragment).hide(indexFragment)
                        .hide(discoverFragment).hide(myCenterFragment).commitAllowingStateLoss();
                list_tabview.get(1).select();
                list_tabview.get(0).cancel();
                list_tabview.get(2).cancel();
                list_tabview.get(3).cancel();
                break;
            case 2:
                transaction
                        .show(discoverFragment).hide(indexFragment).hide(investFragment)
                        .hide(myCenterFragment).commitAllowingStateLoss();
                list_tabview.get(2).select();
                list_tabview.get(1).cancel();
                list_tabview.get(0).cancel();
                list_tabview.get(3).cancel();
                break;
            case 3:
                transaction
                        .show(myCenterFragment).hide(indexFragment)
                        .hide(investFragment).hide(discoverFragment).commitAllowingStateLoss();
                list_tabview.get(3).select();
                list_tabview.get(0).cancel();
                list_tabview.get(1).cancel();
                list_tabview.get(2).cancel();
                break;
            default:
                break;
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundles = intent.getExtras();
        pagecode = bundles.getInt("PAGECODE");
        LogUtils.i("onNewIntent  pagecode=" + pagecode);
        loadSucGoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Only the storage request code is handled, and only the first grant result is read. On a
     * grant with a dialog present, the dialog closes and the APK download starts from downurl; a
     * denial calls ManageActivity.FinishAll.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == Constants.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (alertDialog != null) {
                    alertDialog.cancel();
                    UpdateManager mUpdateManager = new UpdateManager(this,
                            downurl, "main");
                    mUpdateManager.downloadApk();
                }
            } else {
                ManageActivity.FinishAll();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exitBy2Click(); // 调用双击退出函数
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the strip and saves the same comma-prefixed ID key that loadYijiGongGao
            // compares, so this announcement set stays hidden on later loads.
            case R.id.f_gonggao_close_btn:
                yijigonggao_rl.setVisibility(View.GONE);
                String id = "";
                for (YiJiGongGaoInfo yiJiGongGaoInfo : myiJiGongGaoInfos) {
                    id = id + "," + yiJiGongGaoInfo.getID();
                }
                ToolUtils.setClosedYiJiGongGaoId(mContext, id);
                break;
            // Selecting the home tab posts 5010 to the index fragment and refreshes the index
            // announcements.
            case R.id.tbv_activity_main_index:
                currentframent = 0;
                doSelect(0);
                Message msg_index = new Message();
                msg_index.arg1 = 5010;
                indexFragment.handler.sendMessage(msg_index);
                mainPresenter.getYijiGongGao("index");
                break;
            case R.id.tbv_activity_invest:
                currentframent = 1;
                doSelect(1);
                // Message 5014 reaches the invest fragment only on the first tap; every tap
                // refreshes the "touzi" announcements.
                if (touziLoadTimes == 0) {
                    Message msg_invest = new Message();
                    msg_invest.arg1 = 5014;
                    investFragment.handler.sendMessage(msg_invest);
                }
                touziLoadTimes++;
                mainPresenter.getYijiGongGao("touzi");
                break;
            case R.id.tbv_activity_main_discover:
                currentframent = 2;
                // Requests the "Found" full-screen ad, posts 50121 to the discover fragment and
                // loads both the index and "faxian" announcements.
                ToolUtils.GetFullScreenAdvertContent(this, "Found", "", "", new ToolUtils.onFullScColseListener() {
                    @Override
                    public void closeClick() {
                    }

                    @Override
                    public void noAdMsg() {

                    }
                });
                doSelect(2);
                Message msg_dis = new Message();
                msg_dis.arg1 = 50121;
                discoverFragment.handler.sendMessage(msg_dis);
                mainPresenter.getYijiGongGao("index");
                mainPresenter.getYijiGongGao("faxian");
                break;
            case R.id.tbv_activity_main_personal:
                currentframent = 3;
                doSelect(3);

                // Personal announcements load only for a logged-in user, otherwise the strip is
                // hidden; 5007 is posted to the my center fragment either way.
                ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            mainPresenter.getYijiGongGao("geren");
                        } else {
                            yijigonggao_rl.setVisibility(View.GONE);
                        }
                    }
                });

                myCenterFragment.handler.sendEmptyMessage(5007);
                break;
            // Skipping the picture hides it, continues through getApporg and selects home;
            // cancelling downTimer keeps onFinish from running getApporg again.
            case R.id.main_countdowntimer:
                main_ad.setVisibility(View.GONE);
                getApporg();
                doSelect(0);
                downTimer.cancel();
                break;
            default:
                break;
        }
    }
}
