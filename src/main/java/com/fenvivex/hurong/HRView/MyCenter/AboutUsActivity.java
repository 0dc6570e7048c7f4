/*
 * Runs the About screen: it shows the installed version, fills a list from AboutUsPresenter, saves
 * a download image on long press, and checks for updates. initValues must run before initData,
 * which uses versionName and the adapter it sets up. The list arrives through loadMoreData, and
 * the version check through loadAppconfig, which may open the update dialog. The dialog's views
 * are then driven through the public handler, whose messages pick a case by arg1. The static
 * instance is set to the newest activity created.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvivex.hurong.HRPresenter.MyCenter.AboutUsPresenter;
import com.fenvivex.hurong.HRPresenter.MyCenter.MoreAdapter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IAboutusView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.base.UpdateManager;
import com.fenvivex.hurong.bean.HurongConfig;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 关于界面
 */
public class AboutUsActivity extends BaseActivity implements IAboutusView {

    private MoreAdapter moreAdapter;
    private Context mContext;
    private HeadView aboutus_head;
    private MyListview aboutus_mlv;
    private ImageView aboutus_des_download_er;
    private RelativeLayout aboutus_checkversion;
    private TextView aboutus_version;
    private AboutUsPresenter aboutUsPresenter;
    private AlertDialog alertDialog;
    /**
     * These dialog views are assigned only in showAlertGengxin, so they are null until the first
     * update dialog opens; the handler reads them.
     */
    TextView btn_gengxin;
    ProgressBar dl_update_prob;
    ImageView update_close;

    String versionName="";
    /**
     * Static, so it keeps pointing at the last created activity even after that activity finishes.
     */
    public static AboutUsActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.f_aboutus;
    }

    @Override
    protected void initValues() {
        instance=this;
        MobclickAgent.onEvent(this,"4001_find_top_1");
        mContext = this;
        // Read once here; initData shows it, so this must run first.
        versionName=ToolUtils.getVersionName(this);
        moreAdapter = new MoreAdapter(mContext);
        aboutUsPresenter=new AboutUsPresenter(mContext,this);

        aboutus_version = (TextView) findViewById(R.id.aboutus_version);
        aboutus_head = (HeadView) findViewById(R.id.aboutus_head);
        aboutus_mlv= (MyListview) findViewById(R.id.aboutus_mlv);
        aboutus_des_download_er= (ImageView) findViewById(R.id.aboutus_des_download_er);
        aboutus_checkversion= (RelativeLayout) findViewById(R.id.aboutus_checkversion);
        // The adapter starts empty; loadMoreData fills it later.
        aboutus_mlv.setAdapter(moreAdapter);
    }

    @Override
    protected void initListener() {
        aboutus_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

        aboutus_des_download_er.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Saves the bundled image resource, not the view's current content; both outcomes
                // just toast the message from ToolUtils.
                ToolUtils.saveImage(mContext, R.mipmap.f_download_er, new ToolUtils.OnSavePicListener() {
                    @Override
                    public void onSuccess(String msg) {
                        showMyToast(msg);
                    }

                    @Override
                    public void onFaile(String msg) {
                        showMyToast(msg);
                    }
                });

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        aboutus_checkversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The config result is handled by loadAppconfig, which either opens the update
                // dialog or toasts that the app is current.
                aboutUsPresenter.getAppConfig();
            }
        });
    }

    /**
     * Builds a dialog that neither outside touches nor the back key can dismiss, so only the close
     * icon or the handler can end it; the width is fixed at 280dp.
     */
    public void showAlertGengxin(Boolean qiangzhi, String tit, String msg, final String url){
        LogUtils.i("GENXINmsg="+msg+"url="+url);
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);// 触摸外围不取消
        alertDialog.setCancelable(false);// 按返回键不取消
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ToolUtils.dipToPx(this,280);
        window.setAttributes(p);
        // The content view is set after show() so this layout replaces the AlertDialog's default
        // body.
        window.setContentView(R.layout.common_showdialoggengxin);
        // A ColorDrawable built with no color is transparent, which removes the default dialog
        // frame behind the custom layout.
        window.setBackgroundDrawable(new ColorDrawable());
        btn_gengxin = (TextView) window.findViewById(R.id.dlg_update_btn);
        update_close = (ImageView) window.findViewById(R.id.update_close);
        dl_update_prob= (ProgressBar) window.findViewById(R.id.dl_update_prob);
        TextView dlg_update_tipmsg= (TextView) window.findViewById(R.id.dlg_update_tipmsg);
        dlg_update_tipmsg.setText(msg);
        btn_gengxin.setVisibility(View.VISIBLE);
        update_close.setVisibility(View.VISIBLE);
        btn_gengxin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The download starts only when storage permission is already granted; the branch
                // that requests permission does not start it, so the user taps again after
                // granting.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AboutUsActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Constants.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                }else {
                    UpdateManager mUpdateManager = new UpdateManager(mContext, url,"about");
                    mUpdateManager.downloadApk();
                }
            }
        });
        update_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        aboutus_version.setText("互融CLUB V"+versionName);
        aboutUsPresenter.loadBottomData();
    }

    /**
     * Runs on the thread whose Looper it was created with; arg1 selects the action and, in the
     * progress case, arg2 is the progress value.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                // 下载进度更新
                case 6000:
                    // Hiding both buttons leaves the dialog with no way to be closed by the user
                    // while progress is shown.
                    btn_gengxin.setVisibility(View.GONE);
                    update_close.setVisibility(View.GONE);
                    if (dl_update_prob!= null) {
                        dl_update_prob.setVisibility(View.VISIBLE);
                        dl_update_prob.setProgress(msg.arg2);
                    }
                    break;
                // 关闭更新对话框
                case 6001:
                    // This check covers a close message that arrives before any dialog was
                    // created.
                    if (alertDialog!=null)
                    alertDialog.cancel();
                    break;
            }
        }
    };

    /**
     * 跳转到应用市场给好评
     */
    private void GoToAppMarket() {
        try {
            // Targets the market listing for this app's own package; an ActivityNotFoundException
            // means no installed app handles the URI.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(mContext, "您的手机未安装应用市场", Toast.LENGTH_SHORT).show();
        }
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
    public void loadMoreData(final List<NewFrameInfo> newFrameInfos) {
        moreAdapter.setData(newFrameInfos);
        moreAdapter.notifyDataSetChanged();

        // The listener is replaced on each load and captures this list, so positions index into
        // the same data the adapter shows. An item whose kj_id is "geiwoguli" opens the market;
        // any other item goes to ToolUtils.GoToActivity. Both also log the event "5080_" plus the
        // id.
        aboutus_mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext,"5080_"+newFrameInfos.get(position).getKj_id());
                if(newFrameInfos.get(position).getKj_id().equals("geiwoguli")){
                    GoToAppMarket();
                }else {
                    ToolUtils.GoToActivity(mContext,newFrameInfos.get(position));
                }
            }
        });
    }

    @Override
    public void loadAppconfig(HurongConfig hurongConfig) {
        int verisonCode=ToolUtils.getVersionCode(mContext);
        // version_code arrives as a string and must parse as an int, or parseInt throws. For
        // example, server "12" against installed 11 opens the dialog, while 11 against 11 shows
        // the up-to-date toast.
        if (Integer.parseInt(hurongConfig.getVersion_code())>verisonCode) {
            // The presenter builds the final URL from download_url and no_channel; calling
            // toString() on a null no_channel would throw here.
            showAlertGengxin(false,"",hurongConfig.getVersion_remark(), aboutUsPresenter.getFinalDownLoadUrl(hurongConfig.getDownload_url(), hurongConfig.getNo_channel().toString()));
        } else {
            showMsg("当前已是最新版");
        }

    }


    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
