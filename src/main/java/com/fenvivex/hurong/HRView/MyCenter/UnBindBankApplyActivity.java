/*
 * Lets the user ask to unbind a bank card by adding a photo of the front and a photo of the back,
 * then sending the request through UnBindBankPresenter. Tapping a photo slot stores the side in
 * type and opens a popup that offers the camera or the album. The chosen picture comes back
 * through onActivityResult into doLoadImage, which posts a scaled bitmap to handler for the
 * preview and passes the file and side to the presenter for upload. The commit button reaches the
 * presenter only once both preview flags are set, and a successful apply opens the state screen
 * for the same bank id.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.MyCenter.UnBindBankPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IUnBindBankView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.tools.UpHeadPhotoPopuWindow;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LoadLocalImage;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 解绑申请
 */
public class UnBindBankApplyActivity extends BaseActivity implements IUnBindBankView, View.OnClickListener {
    /**
     * The window's decor view, used as the anchor when the photo popup is shown at the bottom of
     * the screen.
     */
    private View parentView;
    /**
     * Tags placed in Message.arg1 that tell handler which preview to fill; doLoadImage maps type 1
     * to ZHENGMIAN and any other type to FANMIAN.
     */
    private final static int ZHENGMIAN = 1001;
    private final static int FANMIAN = 1002;
    private UnBindBankPresenter unBindBankPresenter;
    private ImageView unbind_bank_zheng_pic, unbind_bank_fan_pic;
    /**
     * Set by handler when the front or back preview is shown; the commit branch of onClick checks
     * only these two flags before applying.
     */
    private boolean isUploadzheng, isUploadfan;
    private TextView apply_commit_btn;
    /**
     * Filled from the "BANKID" extra in initValues, then passed to the presenter and forwarded to
     * the state screen.
     */
    private String bankId = "";
    /**
     * Both picture strings start empty and change only through setpic1 and setpic2 from the view
     * interface.
     */
    private String pic1 = "";
    private String pic2 = "";
    private HeadView unbind_bank_head;
    private Context mContext;
    /**
     * A no-argument Handler uses the looper of the thread that builds the activity, so previews
     * are set on that thread; arg1 picks the image view and obj carries the Bitmap.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case ZHENGMIAN:
                    isUploadzheng = true;
                    unbind_bank_zheng_pic.setImageBitmap((Bitmap) msg.obj);
                    break;
                case FANMIAN:
                    isUploadfan = true;
                    unbind_bank_fan_pic.setImageBitmap((Bitmap) msg.obj);
                    break;
            }
        }
    };

    /**
     * path_photograph holds the camera output path across the camera round trip, because
     * onActivityResult for the camera reads the file from this path.
     */
    private String path_photograph, path_tailor;// 原图路径
    /**
     * Stays null when external storage was not mounted in initValues; onCameraClick refuses to
     * open the camera in that case.
     */
    private File tempDir;// 创建的文件夹
    private UpHeadPhotoPopuWindow upHeadPhotoPopuWindow;
    /**
     * Set in onClick before the popup opens and read in doLoadImage, so it decides both which
     * preview is filled and which side is uploaded.
     */
    private int type;// 1：正面，2：反面
    private Myloading myloading;
    private TextView call_kefu;
    /**
     * Original extras, kept so the login redirect can reopen this screen with the same bank id.
     */
    private Bundle b;
    private ImageView jiebang_li_icon;
    private TextView jiebang_li_txt;

    @Override
    protected int getLayoutId() {
        return R.layout.f_jiebang_bank;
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
    protected void initValues() {
        MobclickAgent.onEvent(this, "5062");
        mContext = UnBindBankApplyActivity.this;
        myloading = new Myloading(mContext);
        b = this.getIntent().getExtras();
        // Assumes the launching intent carries extras with "BANKID"; both the state screen and
        // successGoTo pass it this way.
        bankId = this.getIntent().getExtras().getString("BANKID");
        unBindBankPresenter = new UnBindBankPresenter(mContext, this);
        parentView = getWindow().getDecorView();
        upHeadPhotoPopuWindow = new UpHeadPhotoPopuWindow(mContext);
        unbind_bank_head = (HeadView) findViewById(R.id.unbind_bank_head);
        jiebang_li_txt = (TextView) findViewById(R.id.jiebang_li_txt);
        jiebang_li_icon = (ImageView) findViewById(R.id.jiebang_li_icon);
        unbind_bank_zheng_pic = (ImageView) findViewById(R.id.unbind_bank_zheng_pic);
        unbind_bank_fan_pic = (ImageView) findViewById(R.id.unbind_bank_fan_pic);
        apply_commit_btn = (TextView) findViewById(R.id.apply_commit_btn);
        call_kefu = (TextView) findViewById(R.id.call_kefu);
        String Tel = ToolUtils.ReadConfigStringData(mContext, Constants.KEFU_PHONE, "");
        call_kefu.setText("如需帮助请联系客服，" + Tel);
        //这个文件夹主要是用来存放拍照后产生的原尺寸图片的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The folder is created once here; the camera handler later puts each captured
            // original into it.
            tempDir = new File(Environment.getExternalStorageDirectory(), Constants.DIR_NAME);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These request codes must match the ones passed to startActivityForResult in the photo
        // popup: 100 for the camera, 200 for the album.
        switch (requestCode) {
            case 100:// 相机
                MobclickAgent.onEvent(mContext, "5003");
                LogUtils.i("path_photograph" + path_photograph);
                // A cancelled shot or a missing saved path leaves the slot unchanged, so its
                // upload flag stays false.
                if (resultCode == RESULT_OK && path_photograph != null) {
                    File file = new File(path_photograph);
                    doLoadImage(file.getPath());
                }
                break;

            case 200:// 本地图片
                MobclickAgent.onEvent(mContext, "5004");
                // The album returns a content Uri, which LoadLocalImage.getPath turns into a file
                // path before doLoadImage checks that the file exists.
                if (data != null) {
                    Uri originalUri = data.getData();
                    String path = LoadLocalImage.getPath(mContext, originalUri);
                    doLoadImage(path);
                }
                break;
        }
    }


    /**
     * Shows a full-screen dialog with a sample picture, whose URL comes from the dictionary entry
     * "v40_jiebangshili" and is loaded with Glide. The dialog is shown before its window is
     * resized and given the custom layout, because AlertDialog installs its own content when first
     * shown and would replace an earlier setContentView. If the lookup fails the image is left
     * empty.
     */
    public void showFiveSafe() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        window.setContentView(R.layout.dlg_jiebang_li);
        // A ColorDrawable built with no color is transparent, so only the custom layout is visible
        // over the screen.
        window.setBackgroundDrawable(new ColorDrawable());
        final ImageView dlg_jiebang_iv = (ImageView) window.findViewById(R.id.dlg_jiebang_iv);
        ImageView five_safe_close = (ImageView) window.findViewById(R.id.dlg_jiebang_close);

        ToolUtils.getDictionaryBycode(mContext, "v40_jiebangshili", new ToolUtils.OnLoadDicitonaryListener() {
            @Override
            public void onSuccess(String title, final String value) {
                Glide.with(mContext).load(value).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        dlg_jiebang_iv.setImageDrawable(resource);
                    }
                });
            }

            @Override
            public void onFailure(String msg, Exception e) {
            }
        });
        five_safe_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void initListener() {
        unbind_bank_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

        upHeadPhotoPopuWindow.onUpItemClickListener(new UpHeadPhotoPopuWindow.UpHeadPhotoItemClickListener() {
            @Override
            public void onCameraClick() {
                // tempDir is null when storage was unavailable at start, so the user gets a toast
                // and the popup stays open.
                if (tempDir == null) {
                    showMyToast("外部存储不存在");
                    return;
                }
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断SD状态是否可用
                    try {
                        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                        // tempFile指向存放原图路径
                        File tempFile = new File(tempDir, "temp_" + timeStamp + ".jpg");
                        // Stored before the camera starts because the camera writes straight to
                        // this file through EXTRA_OUTPUT and onActivityResult reads it from here.
                        path_photograph = tempFile.getPath();
                        // 跳转到系统相机的意向
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri fileUri = Uri.fromFile(tempFile);
                        intent.putExtra("orientation", 100);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // If no app can handle the capture intent, the exception is caught and the
                        // popup still closes below.
                        startActivityForResult(intent, 100);
                    } catch (ActivityNotFoundException e) {

                    }
                }
                upHeadPhotoPopuWindow.dismiss();
            }

            @Override
            public void onAlbumClick() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*"); // 相片类型
                // Request code 200 sends the pick to the album branch of onActivityResult.
                startActivityForResult(intent, 200);
                upHeadPhotoPopuWindow.dismiss();
            }

            @Override
            public void onCancle() {
                upHeadPhotoPopuWindow.dismiss();
            }
        });

        unbind_bank_zheng_pic.setOnClickListener(this);
        unbind_bank_fan_pic.setOnClickListener(this);
        apply_commit_btn.setOnClickListener(this);
        call_kefu.setOnClickListener(this);
        jiebang_li_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFiveSafe();
            }
        });
        jiebang_li_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFiveSafe();
            }
        });
    }

    /**
     * Returns without any change for an empty path or a file that does not exist. Otherwise it
     * shows a scaled preview and starts the upload for the current side. For example, after a tap
     * on the back slot type is 2, so arg1 becomes FANMIAN, the back view shows the bitmap,
     * isUploadfan turns true and UpLoadPicDo receives type 2.
     */
    private void doLoadImage(String path_temp) {
        if (path_temp.isEmpty()) {
            return;
        }
        File file = new File(path_temp);
        if (!file.exists()) {
            return;
        }

        Bitmap bitmap = LoadLocalImage.getSmallBitmap(path_temp);
        Message msg = new Message();
        if (type == 1) {
            msg.arg1 = ZHENGMIAN;
        } else {
            msg.arg1 = FANMIAN;
        }
        msg.obj = bitmap;
        // The preview goes through handler, which also sets the matching upload flag.
        handler.sendMessage(msg);
        // The full file, not the scaled bitmap, is uploaded, tagged with the same type that picked
        // the preview.
        unBindBankPresenter.UpLoadPicDo(file, type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_kefu:
                ToolUtils.CallKefu(mContext, "");
                break;
            case R.id.unbind_bank_zheng_pic:
                // The side is stored before the popup opens; the picture that comes back later is
                // routed by this value.
                type = 1;
                upHeadPhotoPopuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.unbind_bank_fan_pic:
                type = 2;
                upHeadPhotoPopuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.apply_commit_btn:
                MobclickAgent.onEvent(mContext, "5063");
                // Front is checked before back, so with neither photo the user is first asked for
                // the front; the presenter is called only when both are present.
                if (ToolUtils.isCanExu(apply_commit_btn)) {
                    if (!isUploadzheng) {
                        showMsg("请上传正面照！");
                        break;
                    }
                    if (!isUploadfan) {
                        showMsg("请上传反面照！");
                        break;
                    }
                    unBindBankPresenter.unBindBankApplyDo(bankId);
                }
                break;
        }
    }

    @Override
    public String getpic1() {
        return pic1;
    }

    @Override
    public String getpic2() {
        return pic2;
    }

    @Override
    public void setpic1(String pic1) {
        this.pic1 = pic1;
    }

    @Override
    public void setpic2(String pic2) {
        this.pic2 = pic2;
    }

    @Override
    public void successGoTo(String formdata) {
        MobclickAgent.onEvent(mContext, "5064");
        Intent intent = new Intent(mContext, UnBindBankApplyStateActivity.class);
        Bundle b = new Bundle();
        b.putString("BANKID", "" + bankId);
        intent.putExtras(b);
        startActivityForResult(intent, 4000);
        finish();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    /**
     * Skipped while the activity is finishing so the loading dialog is not attached to a closing
     * window.
     */
    @Override
    public void showLoading() {
        if (!this.isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void gotoLogin(boolean canGoBack) {
        // The login flow receives this class name and the original extras, so it can reopen this
        // screen for the same bank id; canGoBack is passed through from the presenter.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.UnBindBankApplyActivity", b, canGoBack);
    }
}
