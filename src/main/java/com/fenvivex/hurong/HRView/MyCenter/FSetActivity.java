/*
 * Settings screen: initValues binds the rows, initListener wires their clicks, and initData sets
 * the push switch from the system notification state and shows the cache size. Every tap goes
 * through onClick. Notification changes are made on the system app-details page opened by
 * GoToAppMannger, and onActivityResult re-reads the switch when request code 1001 comes back.
 * Logout is confirmed in a dialog, then opens the login or gesture screen and asks SetPresenter to
 * call the logout API; the presenter answers through the ISetView methods at the end.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.SetPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISetView;
import com.fenvivex.hurong.HRView.SsPwd.GestureVerfitActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.DataCleanManager;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 */
public class FSetActivity extends BaseActivity implements View.OnClickListener,ISetView {
    private HeadView f_set_headview;
    private TextView f_set_logout,set_push_onoff_tv,set_clear_cache;
    private Context mContext;
    private RelativeLayout set_pwd_mannger_rl, //密码管理
                            set_helpcenter,//帮助中心
                            set_about_us_rl,//关于我们
                            set_clear_cache_rl;//清理缓存
    /**
     * The switch has no listener of its own. Its checked state only mirrors the system
     * notification setting, and taps are handled by the text view beside it.
     */
    private com.suke.widget.SwitchButton set_push_onoff;//消息推送

    /**
     * The presenter is built with this activity as its ISetView, so its callbacks arrive in close,
     * showMsg, showLoading and hideLoading below.
     */
    private SetPresenter setPresenter;
    private Myloading myloading;

    @Override
    protected int getLayoutId() {
        return R.layout.f_mycenter_set;
    }

    @Override
    protected void initValues() {
        // mContext is assigned first because the loading dialog and the presenter built next both
        // take it.
        mContext =this;
        myloading = new Myloading(mContext);
        f_set_logout = (TextView) findViewById(R.id.f_set_logout);
        f_set_headview = (HeadView) findViewById(R.id.f_set_headview);
        setPresenter = new SetPresenter(mContext, this);

        set_pwd_mannger_rl = (RelativeLayout) findViewById(R.id.set_pwd_mannger_rl);
        set_push_onoff = (com.suke.widget.SwitchButton) findViewById(R.id.set_push_onoff);
        set_push_onoff_tv = (TextView) findViewById(R.id.set_push_onoff_tv);
        set_helpcenter = (RelativeLayout) findViewById(R.id.set_helpcenter);
        set_about_us_rl= (RelativeLayout) findViewById(R.id.set_about_us_rl);
        set_clear_cache_rl = (RelativeLayout) findViewById(R.id.set_clear_cache_rl);
        set_clear_cache = (TextView) findViewById(R.id.set_clear_cache);
    }

    @Override
    protected void initListener() {
        f_set_logout.setOnClickListener(this);
        set_pwd_mannger_rl.setOnClickListener(this);
        set_push_onoff_tv.setOnClickListener(this);
        set_helpcenter.setOnClickListener(this);
        set_about_us_rl.setOnClickListener(this);
        set_clear_cache_rl.setOnClickListener(this);
        f_set_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
    }

    @Override
    protected void initData() {
        // The app cannot turn notifications on or off itself, so the switch only reflects the
        // system state. When notifications are off, a dialog offers the app's system settings
        // page, and its left button does nothing.
        if (!ToolUtils.isNotificationEnabled(mContext)){
            set_push_onoff.setChecked(false);
            ShowChangeDialog("您尚未开启消息推送，将无法收到精彩活动等重要消息通知", "取消", "去开启", new OnClickChangeDialogListener() {
                @Override
                public void leftclick() {

                }

                @Override
                public void rigclick() {
                    GoToAppMannger();
                }
            });
        }else {
            set_push_onoff.setChecked(true);
        }
        //设置已使用缓存大小
        try {
            set_clear_cache.setText(DataCleanManager.getTotalCacheSize(mContext));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is called in both onResume and onPause, so it can time how long this
        // screen is shown. Each override calls super first.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.set_pwd_mannger_rl:
                startActivity(new Intent(mContext, PwdManagerActivity.class));
                break;
            case R.id.set_push_onoff_tv:
                // Either way the user lands on the system settings page. When notifications are
                // on, a dialog first warns what is lost by turning them off, and choosing to keep
                // them does nothing.
                if (ToolUtils.isNotificationEnabled(mContext)){
                    ShowChangeDialog("若关闭消息推送，将无法收到精彩活动、签到提醒等重要消息通知", "暂不关闭", "去关闭", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            GoToAppMannger();
                        }
                    });
                }else {
                    GoToAppMannger();
                }
                break;
            case R.id.set_helpcenter://帮助中心
                // The help-center URL arrives asynchronously and is opened in a web page only when
                // onSuccess receives it.
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String KefuCenterUrl) {
                        ToolUtils.loadWeb(mContext, KefuCenterUrl);
                    }
                });
                break;
            case R.id.set_about_us_rl://关于我们
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.set_clear_cache_rl://清理缓存
                if (!set_clear_cache.getText().equals("")){
                    ShowChangeDialog("确定清理缓存", "取消", "确定", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            // After the cache is cleared, the size is read again so the label
                            // shows what remains instead of the old figure.
                            DataCleanManager.clearAllCache(mContext);
                            //清理完成缓存后更新缓存大小
                            try {
                                set_clear_cache.setText(DataCleanManager.getTotalCacheSize(mContext));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case R.id.f_set_logout:
                ShowChangeDialog("您确定要退出当前账户", "取消", "确定", new OnClickChangeDialogListener() {
                    @Override
                    public void leftclick() {
                    }

                    @Override
                    public void rigclick() {
                        MobclickAgent.onEvent(mContext,"5088");
                        // The result code is set before the next screen opens, so a caller that
                        // started this activity for a result gets 10044 when it finishes.
                        setResult(10044);

                        // If isCloseSsPwd is true, the user goes straight to login. Otherwise the
                        // stored ISGESTUREPWD flag, false when unset, chooses between gesture
                        // verification and login. All three branches pass the same extras:
                        // CANGOBACK false and FROMNAME "FSET".
                        if (ToolUtils.isCloseSsPwd(mContext)){
                            Intent intent = new Intent(mContext, FLoginActivity.class);
                            Bundle b = new Bundle();
                            b.putBoolean("CANGOBACK",false);
                            b.putString("FROMNAME","FSET");
                            intent.putExtras(b);
                            startActivity(intent);
                        }else {
                            //判断手势密码是否开启
                            boolean isgesturepwd = ToolUtils.ReadConfigBooleanData(mContext, Constants.ISGESTUREPWD,false);
                            if (isgesturepwd){
                                //进入手势输入页面
                                Intent intent = new Intent(mContext, GestureVerfitActivity.class);
                                Bundle b = new Bundle();
                                b.putBoolean("CANGOBACK",false);
                                b.putString("FROMNAME", "FSET");//从哪来
                                intent.putExtras(b);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, FLoginActivity.class);
                                Bundle b = new Bundle();
                                b.putBoolean("CANGOBACK",false);
                                b.putString("FROMNAME","FSET");
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        }
                        // The logout request is sent only after the next screen has been started;
                        // if the presenter calls close, this activity finishes.
                        setPresenter.loginOut(ToolUtils.getFullApiUrl(mContext,"Users/LogOut"));//退出登录
                    }
                });
                break;
        }
    }

    private void GoToAppMannger(){
        // This opens the system app-details page for the package, where notifications can be
        // changed. Request code 1001 tells onActivityResult to check them again.
        Uri packageURI = Uri.parse("package:"+"com.fenvivex.hurong");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivityForResult(intent,1001);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode222="+requestCode+"   resultCode"+resultCode+"    data="+data);
        // Only the return from the settings page is handled. The switch is read again from the
        // system because the user may have changed notifications there.
        if(requestCode==1001){
            if (!ToolUtils.isNotificationEnabled(mContext)){
                set_push_onoff.setChecked(false);
            }else {
                set_push_onoff.setChecked(true);
            }
        }
    }

    @Override
    public void setCacheSize() {

    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void showLoading() {
        // Showing a dialog on an activity that is finishing can fail with a window error, so the
        // dialog is skipped in that case.
        if (!isFinishing()){
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }
}
