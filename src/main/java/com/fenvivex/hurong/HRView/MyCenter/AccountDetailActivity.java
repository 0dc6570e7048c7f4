/*
 * Shows a signed-in user's profile from the BaseUserInfo passed under the "DETAIL" extra, and lets
 * the user replace the avatar, edit the nickname and edit the detailed profile. For the avatar, a
 * popup offers the camera or the album. Either result goes to doTailor for a square crop, and the
 * cropped file goes to doLoadImage, which shows it through the handler and uploads it through the
 * presenter. Each successful edit changes mBaseUserInfo and calls setResult(1001) with the whole
 * object under "Details", so the calling screen gets every edit so far. initListener and initData
 * use views and fields set in initValues, so initValues must run first.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.MyCenter.AccountDetailPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IAccountDetailView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.myview.GlideCircleTransform;
import com.fenvivex.hurong.myview.HeadView;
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
 * 账户详情Activity
 */
public class AccountDetailActivity extends BaseActivity implements OnClickListener, IAccountDetailView  {

    /**
     * Title bar; its back action finishes the activity and its operator action does nothing.
     */
    private HeadView mymsg_detail_head;
    private RelativeLayout usermsg_details_face_rl;
    private RelativeLayout usermsg_details_nicheng_rl;
    private RelativeLayout usermsg_details_xiangxi;
    /**
     * Stays null when external storage was not mounted during initValues; the camera callback
     * checks this before writing a photo.
     */
    private File tempDir;
    /**
     * Output file given to the camera app; it is stored before launch so the HEADPIC result can
     * find the photo.
     */
    private String path_photograph;
    private ImageView usermsg_details_head_icon;
    private ImageView usermsg_details_yaoqing_pic;
    /**
     * Output file given to the crop screen by doTailor and read when request 300 returns.
     */
    private String path_tailor;
    private TextView usermsg_details_yaoqing_code;
    private Bitmap bitmap;
    private View parentView;
    private ImageView usermsg_details_yaoqing_head_icon;
    private TextView usermsg_nickname_tv;
    private Bundle extras;//启动时传入的参数
    /**
     * Profile shown on this screen; every edit changes this one object and sends it back whole, so
     * later results carry earlier changes.
     */
    private BaseUserInfo mBaseUserInfo;
    private TextView usermsg_details_xiangxi_status;
    private AccountDetailPresenter accountDetailPresenter;
    private Context mContext;
    private UpHeadPhotoPopuWindow upHeadPhotoPopuWindow;
    /**
     * Used as the camera request code, as the "orientation" extra, and as the arg1 tag the handler
     * checks before showing a new avatar.
     */
    private static final int HEADPIC = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.f_mycenter_usermsg_details;
    }

    @Override
    protected void initValues() {
        mContext = AccountDetailActivity.this;
        // The presenter gets this activity as its IAccountDetailView, so upload results come back
        // through updateUserFace and showMsg.
        accountDetailPresenter = new AccountDetailPresenter(mContext,this);
        // The window's decor view is the anchor for the bottom popup in onClick.
        parentView = getWindow().getDecorView();
        upHeadPhotoPopuWindow = new UpHeadPhotoPopuWindow(mContext);
        extras = getIntent().getExtras();
        // Needs the launching intent to carry extras; without them getExtras() returns null and
        // this line throws.
        mBaseUserInfo = (BaseUserInfo) getIntent().getExtras().getSerializable("DETAIL");
        mymsg_detail_head = (HeadView) findViewById(R.id.mymsg_detail_head);
        usermsg_details_face_rl = ((RelativeLayout) findViewById(R.id.usermsg_details_face_rl));
        usermsg_details_head_icon = (ImageView) findViewById(R.id.usermsg_details_head_icon);
        usermsg_details_nicheng_rl = ((RelativeLayout) findViewById(R.id.usermsg_details_nicheng_rl));
        usermsg_details_xiangxi = ((RelativeLayout) findViewById(R.id.usermsg_details_xiangxi));
        usermsg_details_yaoqing_pic = (ImageView) findViewById(R.id.usermsg_details_yaoqing_pic);
        usermsg_details_yaoqing_code = (TextView) findViewById(R.id.usermsg_details_yaoqing_code);
        usermsg_nickname_tv = (TextView) findViewById(R.id.usermsg_nickname_tv);
        usermsg_details_yaoqing_head_icon = (ImageView) findViewById(R.id.usermsg_details_yaoqing_head_icon);
        usermsg_details_xiangxi_status = (TextView) findViewById(R.id.usermsg_details_xiangxi_status);
        // The directory is created only when storage is mounted; otherwise tempDir stays null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempDir = new File(Environment.getExternalStorageDirectory(), Constants.DIR_NAME);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
        }

    }

    @Override
    protected void initListener() {
        mymsg_detail_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                AccountDetailActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        usermsg_details_nicheng_rl.setOnClickListener(this);
        usermsg_details_xiangxi.setOnClickListener(this);
        usermsg_details_face_rl.setOnClickListener(this);

        // Every popup action except a failed camera check dismisses the popup itself.
        upHeadPhotoPopuWindow.onUpItemClickListener(new UpHeadPhotoPopuWindow.UpHeadPhotoItemClickListener() {
            @Override
            public void onCameraClick() {
                // With no temp directory the toast is shown and the popup stays open, because
                // dismiss is only reached in the else branch.
                if (tempDir == null) {
                    showMyToast("外部存储不存在");
                }else {//拍照
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        try {
                            // 以拍照的时间为文件名，时间格式为年月日时分秒
                            String time = new SimpleDateFormat("yyyyMMddHHmmss")
                                    .format(new Date());
                            // The name has one-second resolution, so two captures within the same
                            // second share one file name.
                            File file = new File(tempDir, "temp_" + time
                                    + ".jpg");
                            path_photograph = file.getPath();
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri pictrur_uri = Uri.fromFile(file);
                            intent.putExtra("orientation", HEADPIC);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, pictrur_uri);
                            // If no app handles the capture intent, the ActivityNotFoundException
                            // is caught and the popup is still dismissed.
                            AccountDetailActivity.this.startActivityForResult(intent, HEADPIC);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                    upHeadPhotoPopuWindow.dismiss();
                }
            }

            @Override
            public void onAlbumClick() {//从相册
                // The album pick uses request code 200, which onActivityResult handles separately
                // from the camera.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 200);
                upHeadPhotoPopuWindow.dismiss();
            }

            @Override
            public void onCancle() {
                upHeadPhotoPopuWindow.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        LogUtils.i("RRREESSS" + data);
        switch (requestCode) {
            case HEADPIC:
                MobclickAgent.onEvent(mContext,"5003");
                // The camera returns no path because EXTRA_OUTPUT was set, so the stored
                // path_photograph is cropped, and only on RESULT_OK.
                if (resultCode == RESULT_OK && path_photograph != null) {
                    File file = new File(path_photograph);
                    Uri uri = Uri.fromFile(file);
                    doTailor(uri);
                }
                break;
            case 200:
                MobclickAgent.onEvent(mContext,"5004");
                // A cancelled pick returns null data; otherwise the content Uri is turned into a
                // file path by LoadLocalImage and then cropped.
                if (data != null) {
                    Uri originalUri = data.getData(); //图片的原始Uri
                    String path = LoadLocalImage.getPath(mContext, originalUri); //图片的实际路径
                    doTailor(Uri.fromFile(new File(path)));
                }
                break;
            case 300:
                // resultCode is not checked here; doLoadImage still does nothing unless the crop
                // file exists.
                if (path_tailor != null) {
                    doLoadImage(path_tailor);
                }
                break;

            case 1001://修改昵称 返回码
                if (data != null) {
                    // The nickname screen returns the new name under "nickName"; the label, the
                    // model and the activity result are all updated.
                    String nickName = data.getExtras().getString("nickName");
                    usermsg_nickname_tv.setText(nickName);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    mBaseUserInfo.setNickName(nickName);
                    bundle.putSerializable("Details", mBaseUserInfo);
                    intent.putExtras(bundle);
                    setResult(1001, intent);
                }
                break;
            case 1002://修改详细资料 返回码
                if (data != null) {
                    String education = data.getExtras().getString("education");
                    String province = data.getExtras().getString("province");
                    String address = data.getExtras().getString("address");
                    String marrystatus = data.getExtras().getString("marrystatus");
                    // Same completeness rule as initData: the status is blanked only when all four
                    // fields are non-empty, and otherwise shows the 未完善 marker.
                    if (!education.equals("") && !province.equals("") && !address.equals("") && !marrystatus.equals("")) {
                        usermsg_details_xiangxi_status.setText("");
                    } else {
                        usermsg_details_xiangxi_status.setText("未完善");
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    mBaseUserInfo.setEducation(education);
                    mBaseUserInfo.setProvince(province);
                    mBaseUserInfo.setAddress(address);
                    mBaseUserInfo.setMarryStatus(marrystatus);
                    bundle.putSerializable("Details", mBaseUserInfo);
                    intent.putExtras(bundle);
                    // The 1002 edit also reports with result code 1001, so the caller handles
                    // every kind of edit the same way.
                    setResult(1001, intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 加载压缩过的图片到内存中
     */
    private void doLoadImage(String path_temp) {
        // An empty path, or a file the crop never wrote, leaves the current avatar and server data
        // unchanged.
        if (!path_temp.isEmpty()) {
            File file = new File(path_temp);
            if (file.exists()) {
                // LoadLocalImage.getSmallBitmap decodes a smaller bitmap for display; the upload
                // below sends the cropped file itself, not this bitmap.
                bitmap = LoadLocalImage.getSmallBitmap(path_temp);
                Message msg = new Message();
                msg.arg1 = HEADPIC;
                msg.obj = bitmap;
                // The message carries arg1 = HEADPIC, so the handler puts this bitmap into both
                // avatar image views.
                handler.sendMessage(msg);
                //上传头像
                accountDetailPresenter.upLoadUserFaceurl(file);
            }
        }
    }

    /**
     * Starts the crop with request code 300. It asks for a 1:1 crop scaled to 256 by 256, written
     * as JPEG to tailor_<time>.jpg in tempDir. return-data is false, so the image comes back
     * through that file and not in the result Intent.
     */
    private void doTailor(Uri uri) {// 调用系统裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("scale", true);
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File file = new File(tempDir, "tailor_" + time + ".jpg");
        // Recorded before launch so the 300 result knows which file to load.
        path_tailor = file.getPath();
        Uri uri_output = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_output);// 裁剪后输出图片的Uri
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 裁剪后输出图片的格式
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 300);
    }


    @Override
    protected void initData() {
        // Fills the screen only when the login check passes; otherwise the user is sent to login
        // with this class name and the original extras.
        ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean isflag) {
                 if (isflag){
                     // Each Glide request is guarded by isFinishing so no load starts for an
                     // activity that is closing.
                     if (!isFinishing()) {
                         // The main avatar is center-cropped and drawn as a circle with a white
                         // border of width 2; DiskCacheStrategy.SOURCE caches the downloaded
                         // original.
                         Glide.with(mContext).load(mBaseUserInfo.getFaceUrl()).centerCrop()
                                 .placeholder(R.mipmap.f_def_header)
                                 .transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                                 .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                             @Override
                             public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                 usermsg_details_head_icon.setImageDrawable(resource);

                             }
                         });
                     }
                     if (!isFinishing()) {
                         Glide.with(mContext).load(mBaseUserInfo.getQrcodeUrl())
                                 .into(new SimpleTarget<GlideDrawable>() {
                             @Override
                             public void onResourceReady(GlideDrawable resource,
                                                         GlideAnimation<? super GlideDrawable> glideAnimation) {
                                 usermsg_details_yaoqing_pic.setImageDrawable(resource);
                             }
                         });
                     }
                     if (!isFinishing()) {
                         // The same face URL is loaded again without the circle transform for the
                         // avatar beside the QR picture.
                         Glide.with(mContext).load(mBaseUserInfo.getFaceUrl())
                                 .into(new SimpleTarget<GlideDrawable>() {
                             @Override
                             public void onResourceReady(GlideDrawable resource,
                                                         GlideAnimation<? super GlideDrawable> glideAnimation) {
                                 usermsg_details_yaoqing_head_icon.setImageDrawable(resource);
                             }
                         });
                     }

                     usermsg_details_yaoqing_code.setText(mBaseUserInfo.getVcode());
                     // An empty nickname shows a fixed placeholder text instead of a blank label.
                     if (mBaseUserInfo.getNickName().equals("")) {
                         usermsg_nickname_tv.setText("你问我为什么设置昵称，我也不知道");
                     } else {
                         usermsg_nickname_tv.setText(mBaseUserInfo.getNickName());
                     }

                     String education = mBaseUserInfo.getEducation();
                     String province = mBaseUserInfo.getProvince();
                     String address = mBaseUserInfo.getAddress();
                     String marrystatus = mBaseUserInfo.getMarryStatus();
                     if (!education.equals("") && !province.equals("") && !address.equals("") && !marrystatus.equals("")) {
                         usermsg_details_xiangxi_status.setText("");
                     } else {
                         usermsg_details_xiangxi_status.setText("未完善");
                     }
                 }else{
                     ToolUtils.GoToLoginStyle(AccountDetailActivity.this,"com.fenvivex.hurong.HRView.MyCenter.AccountDetailActivity",extras,false);
                 }

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle b;
        switch (v.getId()) {
            case R.id.usermsg_details_face_rl:
                MobclickAgent.onEvent(mContext,"5002");
                // The photo popup opens at the bottom, centred, anchored to the decor view.
                upHeadPhotoPopuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.usermsg_details_nicheng_rl:// 昵称
                 intent = new Intent(mContext, UpdateNickNameActivity.class);
                 b = new Bundle();
                 b.putString("nickname", mBaseUserInfo.getNickName());
                 intent.putExtras(b);
                 // Request code 1001 brings the edited nickname back to onActivityResult.
                 startActivityForResult(intent, 1001);
                break;
            case R.id.usermsg_details_xiangxi:// 用户资料详细信息
                Intent intent2 = new Intent(mContext, AccountDetailMoreActivity.class);
                Bundle b2 = new Bundle();
                // The detail screen gets the whole profile under "DETAIL", the same key this
                // activity reads, and answers on request 1002.
                b2.putSerializable("DETAIL", mBaseUserInfo);
                intent2.putExtras(b2);
                startActivityForResult(intent2, 1002);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking needs onResume and onPause to be called in pairs.
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void updateUserFace(final String imgUrl) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        mBaseUserInfo.setFaceUrl(imgUrl);
        bundle.putSerializable("Details", mBaseUserInfo);
        intent.putExtras(bundle);
        setResult(1001, intent);
    }

    @Override
    public void showMsg(final String msg) {
        showMyToast(msg);
    }

    /**
     * Messages whose arg1 is not HEADPIC are ignored; for HEADPIC, obj is cast to Bitmap and shown
     * in both avatar views.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == HEADPIC) {
                usermsg_details_head_icon.setImageBitmap((Bitmap) msg.obj);// 显示头像
                usermsg_details_yaoqing_head_icon.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };
}
