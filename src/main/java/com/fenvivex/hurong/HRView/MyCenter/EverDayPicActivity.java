/*
 * Shows a daily-picture card (image, title, body text, byline and today's date) and lets the user
 * replace the image from the camera or gallery, crop it, then snapshot the whole card to a PNG,
 * hand it to the account model and open a share popup with the returned image URL. initData asks
 * EveryDayPresenter for content, which calls back into loadData, showLoading and hideLoading
 * through IEveryDayPicView. Camera and gallery results arrive in onActivityResult and go to
 * doTailor, which swaps the card for the crop view. The crop view, card container and button bar
 * are toggled together in cancel, done, doTailor and the back key. The single Myloading dialog is
 * shown and dismissed from all of these paths.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRModel.MyCenter.AccountDeailModel;
import com.fenvivex.hurong.HRPresenter.MyCenter.EveryDayPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IEveryDayPicView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.EveryDayPicInfo;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.tools.SharePop;
import com.fenvivex.hurong.tools.UpHeadPhotoPopuWindow;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LoadLocalImage;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.oginotihiro.cropview.CropUtil;
import com.oginotihiro.cropview.CropView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 每日一图
 */

public class EverDayPicActivity extends BaseActivity implements IEveryDayPicView {

    /**
     * Used only by savePic: it receives the saved PNG file, and its success callback supplies the
     * image URL that goes into the share parameters.
     */
    private AccountDeailModel accountDeailModel;

    /**
     * Written on the worker thread started by the done button and read in the Runnable posted back
     * to the UI thread.
     */
    private Bitmap croppedBitmap;
    private Context mContext;

    private Myloading myloading;
    private ScrollView meiriyitu_sc;
    private ImageView meiriyitu_paizhao;
    private TextView meiriyitu_title;
    private TextView meiriyitu_content;
    private TextView meiriyitu_zuozhe;
    private TextView everday_day;
    private TextView everday_month_week;

    private EveryDayPresenter everyDayPresenter;
    private ImageView meiriyitu_iv;
    private ImageView everday_rig_iv;
    private TextView everday_rig_tv;

    private CropView everday_corpview;
    private RelativeLayout everday_content;
    private LinearLayout btnlay;
    private TextView cancelBtn, doneBtn;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: HEADPIC for
     * the camera, PHOTOIMAGE for the gallery, PATHUPHEADPIC to load the file at path_tailor.
     */
    private static final int HEADPIC = 100;
    private static final int PHOTOIMAGE = 200;
    private static final int PATHUPHEADPIC = 300;
    private UpHeadPhotoPopuWindow upHeadPhotoPopuWindow;
    private View parentView;
    /**
     * Set just before the camera is launched. The camera writes to the EXTRA_OUTPUT file, so
     * onActivityResult reads the photo from this path rather than from the returned Intent.
     */
    private String path_photograph;
    private String path_tailor;
    /**
     * Stays null when external storage was not mounted during initValues; onCameraClick checks
     * this and shows a toast instead of launching the camera.
     */
    private File tempDir;
    private Bitmap bitmap;

    private String imgurl,locaFile;//图片地址,本地文件地址

    /**
     * Created as a field of the activity, so it is bound to the main thread and handleMessage can
     * touch views. Only messages tagged with arg1 == 100, as doLoadImage sends them, are handled:
     * the bitmap is shown and the save icon gives way to the text button.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 100) {
                meiriyitu_iv.setImageBitmap((Bitmap) msg.obj);
                everday_rig_tv.setVisibility(View.VISIBLE);
                everday_rig_iv.setVisibility(View.GONE);
            }
        }
    };

    private ImageView everday_close;

    @Override
    protected int getLayoutId() {
        return R.layout.f_everyday_pic;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        everyDayPresenter = new EveryDayPresenter(mContext, this);
        accountDeailModel = new AccountDeailModel(mContext);
        meiriyitu_sc = (ScrollView) findViewById(R.id.meiriyitu_sc);
        meiriyitu_paizhao = (ImageView) findViewById(R.id.meiriyitu_paizhao);
        meiriyitu_iv = (ImageView) findViewById(R.id.meiriyitu_iv);
        everday_rig_iv = (ImageView) findViewById(R.id.everday_rig_iv);
        everday_rig_tv = (TextView) findViewById(R.id.everday_rig_tv);
        meiriyitu_title = (TextView) findViewById(R.id.meiriyitu_title);
        meiriyitu_content = (TextView) findViewById(R.id.meiriyitu_content);
        meiriyitu_zuozhe = (TextView) findViewById(R.id.meiriyitu_zuozhe);
        everday_day = (TextView) findViewById(R.id.everday_day);
        everday_month_week = (TextView) findViewById(R.id.everday_month_week);

        everday_corpview = (CropView) findViewById(R.id.everday_corpview);
        everday_content = (RelativeLayout) findViewById(R.id.everday_content);
        everday_close = (ImageView) findViewById(R.id.everday_close);
        btnlay = (LinearLayout) findViewById(R.id.btnlay);
        cancelBtn = (TextView) findViewById(R.id.cancelBtn);
        doneBtn = (TextView) findViewById(R.id.doneBtn);
        // The decor view is the anchor for both the photo-source popup and the share popup, shown
        // at the bottom centre.
        parentView = this.getWindow().getDecorView();
        upHeadPhotoPopuWindow = new UpHeadPhotoPopuWindow(EverDayPicActivity.this);
        // 如果sd卡存在，创建文件夹，用来存放照片
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            tempDir = new File(Environment.getExternalStorageDirectory(),
                    Constants.DIR_NAME);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Dismisses a loading dialog that is still up when the activity comes back to the
        // foreground, for example one shown by savePic before the user left for a share target.
        if (myloading != null && myloading.isShowing()) {
            myloading.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        meiriyitu_paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upHeadPhotoPopuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        everday_rig_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only toggles the views and shows a toast; nothing is written here. The actual
                // file save happens when everday_rig_iv is tapped.
                everday_rig_tv.setVisibility(View.GONE);
                everday_rig_iv.setVisibility(View.VISIBLE);
                showMyToast("保存成功");
            }
        });
        everday_rig_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera icon is hidden before savePic so it does not appear in the snapshot;
                // savePic makes it visible again on every path.
                meiriyitu_paizhao.setVisibility(View.GONE);
                savePic();
            }
        });
        everday_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EverDayPicActivity.this.finish();
            }
        });
        //头像选择界面监听
        upHeadPhotoPopuWindow.onUpItemClickListener(new UpHeadPhotoPopuWindow.UpHeadPhotoItemClickListener() {
            @Override
            public void onCameraClick() {
                // With no tempDir only a toast is shown. If tempDir exists but storage is no
                // longer mounted, the popup is dismissed and nothing is launched.
                if (tempDir != null) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        try {
                            // Gives names such as temp_yyyyMMddHHmmss.jpg, so two shots within the
                            // same second reuse the same file.
                            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                            // 照片命名
                            File out = new File(tempDir, "temp_" + timeStamp + ".jpg");
                            path_photograph = out.getPath();
                            // 跳转到调用系统相机
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri = Uri.fromFile(out);
                            intent.putExtra("orientation", 100);
                            //指定存储路径,这样就可以保存原图了
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            EverDayPicActivity.this.startActivityForResult(intent, HEADPIC);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                    upHeadPhotoPopuWindow.dismiss();
                } else {
                    showMyToast("外部存储不存在");
                }
            }

            @Override
            public void onAlbumClick() {
                // Picks from the MediaStore external images collection; the result comes back
                // under PHOTOIMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                EverDayPicActivity.this.startActivityForResult(intent, PHOTOIMAGE);
                upHeadPhotoPopuWindow.dismiss();
            }

            @Override
            public void onCancle() {
                upHeadPhotoPopuWindow.dismiss();
            }
        });

        /**
         * 取消
         */
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Discards the pending crop by restoring the card and hiding the crop view and
                // buttons, the same state the back key restores.
                everday_corpview.setVisibility(View.GONE);
                everday_content.setVisibility(View.VISIBLE);
                btnlay.setVisibility(View.GONE);
            }
        });

        /**
         * 完成
         */
        doneBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is shown and the crop view hidden on the UI thread before the worker
                // starts. getOutput runs off the main thread, the result is shown at once, and
                // only then is it written to the cache file "cropped" at quality 90. The dialog is
                // closed after that write returns.
                myloading.show();
                everday_corpview.setVisibility(View.GONE);
                everday_content.setVisibility(View.VISIBLE);
                btnlay.setVisibility(View.GONE);
                new Thread() {
                    @Override
                    public void run() {
                        croppedBitmap = everday_corpview.getOutput();
                        EverDayPicActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                meiriyitu_iv.setImageBitmap(croppedBitmap);
                            }
                        });
                        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                        CropUtil.saveOutput(mContext, destination, croppedBitmap, 90);
                        EverDayPicActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myloading.dismiss();
                            }
                        });
                    }
                }.start();
            }
        });
    }

    @Override
    public void loadData(EveryDayPicInfo everyDayPicInfo) {
        // Glide is not started once the activity is finishing, but the text fields below are still
        // filled from everyDayPicInfo.
        if (!isFinishing()) {
            Glide.with(mContext).load(everyDayPicInfo.getActH5Pic()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    meiriyitu_iv.setImageDrawable(resource);
                }
            });
        }
        meiriyitu_title.setText(everyDayPicInfo.getActName());
        meiriyitu_content.setText(everyDayPicInfo.getActRegularContent());
        meiriyitu_zuozhe.setText(everyDayPicInfo.getActNiceTitle());
        Calendar cale = Calendar.getInstance();
        // "dd" gives the day of the month with two digits, e.g. the 5th shows as "05". The month
        // and weekday line is built by ToolUtils from the same Calendar.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        everday_day.setText(sdf.format(cale.getTime()));
        everday_month_week.setText(ToolUtils.getMonthDateUs(cale) + "  " + ToolUtils.getWeekOfDateUs(cale));
    }

    @Override
    public void showLoading() {
        // Guarded so a dialog is not shown on a finishing activity; hideLoading has no such guard.
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("RRREESSS" + data);
        // resultCode is checked only for the camera; the other branches run even when the user cancelled.
        switch (requestCode) {
            case HEADPIC:
                MobclickAgent.onEvent(mContext, "5003");
                if (resultCode == RESULT_OK && path_photograph != null) {
                    File temp_photo = new File(path_photograph);
                    doTailor(Uri.fromFile(temp_photo));
                }
                break;

            case PHOTOIMAGE:
                MobclickAgent.onEvent(mContext, "5004");
                // A null Intent is skipped. The gallery Uri is turned into a file path by
                // LoadLocalImage.getPath and back into a file Uri for the crop view.
                if (data != null) {
                    Uri originalUri = data.getData();
                    String path_temp = LoadLocalImage.getPath(mContext, originalUri);
                    //拍完或者选完图片图片进行裁剪
                    doTailor(Uri.fromFile(new File(path_temp)));
                }
                break;

            case PATHUPHEADPIC:
                // Loads whatever file path_tailor names; doLoadImage skips empty or missing paths.
                doLoadImage(path_tailor);
                break;

        }
    }

    /**
     * 加载图片
     *
     * @param SDCardRoot
     */
    private void doLoadImage(String SDCardRoot) {
        // SDCardRoot must be non-null, because isEmpty is called on it directly. An empty path or
        // a file that does not exist leaves the view unchanged.
        if (!SDCardRoot.isEmpty()) {
            File temp_bg = new File(SDCardRoot);
            if (temp_bg.exists()) {
                bitmap = LoadLocalImage.getSmallBitmap(SDCardRoot);
                Message msg = new Message();
                // The arg1 tag 100 must match the check in handleMessage, or the bitmap is
                // dropped.
                msg.arg1 = 100;
                msg.obj = bitmap;
                handler.sendMessage(msg);
            }
        }
    }


    private void doTailor(Uri uri) {
        // Hides the card and shows the crop view. The crop is set up with withAspect(361, 396)
        // followed by asSquare, then initialize loads the image from uri. The cancel/done bar
        // appears only after setup.
        everday_corpview.setVisibility(View.VISIBLE);
        everday_content.setVisibility(View.GONE);
        everday_corpview.of(uri).withAspect(361, 396).asSquare()
                .initialize(mContext);
        btnlay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Starts the presenter's fetch; the content comes back through loadData, wrapped in
        // showLoading and hideLoading.
        everyDayPresenter.getData();
    }

    /**
     * 截取整个ScrollView
     *
     * @param scrollView
     * @return
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        // Sums the heights of all children so the bitmap covers content scrolled out of view, not
        // just the visible viewport. Each child's background is set to white so empty areas are
        // not left unfilled in the snapshot.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // RGB_565 uses 2 bytes per pixel, so a 1080-wide card that is 3000 tall takes 1080 × 3000
        // × 2 = 6,480,000 bytes, about 6.5 MB.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    private void savePic() {
        if (!isFinishing()) {
            myloading.show();
        }
        // Names the file Constants.SAVEPATH plus a yyyy-MM-dd_HH-mm-ss stamp and ".png". Locale.US
        // keeps the digits ASCII, and two saves within the same second overwrite each other.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        String fname = Constants.SAVEPATH + sdf.format(new Date()) + ".png";
        locaFile = fname;
        meiriyitu_sc.setDrawingCacheEnabled(true);
        meiriyitu_sc.buildDrawingCache();
        Bitmap bitmap=shotScrollView(meiriyitu_sc);
        if (bitmap != null) {
            try {
                FileOutputStream out = new FileOutputStream(fname);
                // PNG is lossless, so Android ignores the quality value of 100 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                meiriyitu_paizhao.setVisibility(View.VISIBLE);
                // The dialog stays up until the callback. On success only ImgUrl is filled in the
                // share JSON; title, description and click URL are empty strings. Five share
                // targets are listed. On failure the dialog is dismissed with no toast.
                accountDeailModel.savePicLoad(new File(locaFile), new AccountDeailModel.OnUpLoadPicListener() {
                    @Override
                    public void onSuccess(String imgUrl) {
                        imgurl = imgUrl;
                        myloading.dismiss();

                        MyUMShareListener umShareListener = new MyUMShareListener("");
                        String shareparams = "{\"sharecontents\":{\"Title\": \"" + "" + "\",\"Dscription\": \"" + "" + "\",\"ImgUrl\": \"" + imgurl + "\",\"ClickUrl\": \"" + "" + "\"},\"sharparams\":[\"WeChatMoments\",\"WeChatFriends\",\"QQFriends\",\"Qzone\",\"Sina\"],\"shareTitle\":\"分享到\",\"ServerUrl\":\"\"}";
                        //调用带分享内容方法
                        SharePop sharePop = new SharePop(EverDayPicActivity.this, shareparams, umShareListener);
                        sharePop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        myloading.dismiss();
                    }
                });
            } catch (Exception e) {
                meiriyitu_paizhao.setVisibility(View.VISIBLE);
                myloading.dismiss();
                showMyToast("保存失败");
                e.printStackTrace();
            }
        } else {
            meiriyitu_paizhao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ties the loading dialog to the share lifecycle: it is shown on start and closed on result,
     * error or cancel, using SocializeUtils' safe show and close helpers.
     */
    class MyUMShareListener implements UMShareListener {
        private String myInterfaceparam;

        public MyUMShareListener(String Interfaceparam) {
            this.myInterfaceparam = Interfaceparam;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(myloading);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(myloading);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(myloading);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(myloading);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean falg;
        // Back while cropping acts like the cancel button instead of leaving. Otherwise the
        // activity finishes. The key is consumed in both cases, and other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (everday_corpview.getVisibility() == View.VISIBLE) {
                everday_corpview.setVisibility(View.GONE);
                everday_content.setVisibility(View.VISIBLE);
                btnlay.setVisibility(View.GONE);
            } else {
                this.finish();
            }
            falg = true;
        }else {
            falg = super.onKeyDown(keyCode, event);
        }
        return falg;
    }
}
