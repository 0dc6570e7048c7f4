/*
 * Shows the signed-in user's profile and lets them replace their avatar. After the login check in
 * initData, getUserInfo posts to the user API and hands the parsed UserInfo to the handler, which
 * fills the views and caches the extra profile fields that click later forwards. The avatar change
 * chains activity results: a camera shot (request 100) or gallery pick (200) goes to doTailor,
 * whose crop (300) writes a file. doLoadImage previews that file, save_Picture_upload uploads it,
 * and updateUserHead sends the returned image path back to the user API. Bank name and card number
 * arrive as launch extras and fill the bank row.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.UserInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.UpHeadPhotoPopuWindow;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LoadLocalImage;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class PersonalMsgActivity extends BaseActivity {

    private UserInfo userInfo;
    private ImageView user_icon;
    private TextView user_name, user_phone, user_bank, user_idcard, user_realname;
    private RelativeLayout personal_useridcard, personal_realname, personal_moremsg, personal_mymsg;
    private HeadView personalmsg_headview;
    private FlippingLoadingDialog flippingLoadingDialog;
    private View line5, line6;
    private UpHeadPhotoPopuWindow upHeadPhotoPopuWindow;
    private File tempDir;
    /**
     * path_photograph is set just before the camera starts and read back for request 100.
     * path_tailor is set by doTailor and read for request 300. faceurl holds the server image
     * path, from the profile or from the last upload.
     */
    private String path_photograph, path_tailor, faceurl;
    /**
     * Filled from launch extras in initValues. They start as "", but a bundle that lacks a key
     * turns them into null, which initData checks for.
     */
    private String bankname = "", bankcard = "";
    /**
     * Copied from the loaded profile so click can forward them to PersonalMoreMsgActivity. They
     * stay null until the profile message arrives.
     */
    private String Sex,Birthday,Education,MarryStatus,Province,Address;

    /**
     * Dispatches on two different Message fields. The profile result and the local avatar preview
     * are keyed by arg1 (1001 and 1000), while the failure case is keyed by what, matching
     * sendEmptyMessage(1002) in getUserInfo. The arg1 1000 check is a separate if, so it is tested
     * after either branch above.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1001) {
                UserInfo userInfo = (UserInfo) msg.obj;
                if (!userInfo.getFaceUrl().equals("")) {
                    Glide.with(getApplicationContext()).load(userInfo.getFaceUrl()).into(user_icon);
                }
                user_name.setText(userInfo.getUserName());
                user_phone.setText(userInfo.getPhone());
                // The real-name and ID-card rows, with their divider lines, are shown only when
                // the ID card number is non-blank after trimming.
                if (!userInfo.getUserCard().trim().equals("")) {
                    personal_realname.setVisibility(View.VISIBLE);
                    personal_useridcard.setVisibility(View.VISIBLE);
                    line5.setVisibility(View.VISIBLE);
                    line6.setVisibility(View.VISIBLE);
                } else {
                    personal_realname.setVisibility(View.GONE);
                    personal_useridcard.setVisibility(View.GONE);
                    line5.setVisibility(View.GONE);
                    line6.setVisibility(View.GONE);
                }
                user_idcard.setText(encryptUserid(userInfo.getUserCard()));
                user_realname.setText(userInfo.getRealName());
                Sex=userInfo.getSex();
                Birthday=userInfo.getBirthday();
                Education=userInfo.getEducation();
                MarryStatus=userInfo.getMarryStatus();
                Province=userInfo.getProvince();
                Address=userInfo.getAddress();
                faceurl=userInfo.getFaceUrl();
            } else if (msg.what == 1002) {
                // 获取用户信息失败
                personal_realname.setVisibility(View.GONE);
                personal_useridcard.setVisibility(View.GONE);
                // With no profile data, the stored phone-code setting fills both the name field
                // and the phone field.
                user_name.setText(ToolUtils.ReadConfigStringData(PersonalMsgActivity.this, Constants.PHONECODE, ""));
                user_phone.setText(ToolUtils.ReadConfigStringData(PersonalMsgActivity.this, Constants.PHONECODE, ""));
            }
            if (msg.arg1 == 1000) {
                user_icon.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalmsg;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("PersonalMsgActivity", this);
        userInfo = new UserInfo();
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        try {
            // If the activity was started without extras, getExtras() returns null and the caught
            // exception leaves both fields at "".
            bankname = getIntent().getExtras().getString("bankname");
            bankcard = getIntent().getExtras().getString("bankcard");
        } catch (Exception e) {

            e.printStackTrace();
        }
        LogUtils.i("LLLL", bankname + "bankname");
        personal_moremsg = (RelativeLayout) findViewById(R.id.personal_moremsg);
        user_icon = (ImageView) findViewById(R.id.user_icon);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_bank = (TextView) findViewById(R.id.user_bank);
        personal_realname = (RelativeLayout) findViewById(R.id.personal_realname);
        user_realname = (TextView) findViewById(R.id.user_realname);
        personal_useridcard = (RelativeLayout) findViewById(R.id.personal_useridcard);
        user_idcard = (TextView) findViewById(R.id.user_idcard);
        personalmsg_headview = (HeadView) findViewById(R.id.personalmsg_headview);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);
        // 修改头像
        upHeadPhotoPopuWindow = new UpHeadPhotoPopuWindow(this);
        personal_mymsg = (RelativeLayout) findViewById(R.id.personal_mymsg);
    }

    /**
     * Keeps the first three and last four characters and replaces each character between them with
     * an asterisk. An 18-character number gives 3 characters, then 11 asterisks, then 4
     * characters. Any exception, for a null input or one shorter than four characters, returns the
     * input unchanged.
     */
    private String encryptUserid(String userid) {
        // 身份证，前3位与后4位不加密，中间用*替换
        String encryptid = "";
        try {
            String start = userid.substring(0, 3);
            String end = userid.substring(userid.length() - 4, userid.length());
            String mid = "";
            for (int i = 0; i < userid.length() - 7; i++) {
                mid += "*";
            }
            encryptid = start + mid + end;
        } catch (Exception e) {
            encryptid = userid;
            e.printStackTrace();
        }

        return encryptid;
    }

    @Override
    protected void initListener() {
        personalmsg_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
            }
        });
        // 修改头像
        upHeadPhotoPopuWindow.onUpItemClickListener(new UpHeadPhotoPopuWindow.UpHeadPhotoItemClickListener() {
            @Override
            public void onCameraClick() {
                // tempDir is set in initData only when external storage is mounted, so null means
                // there is nowhere to write the photo. In that branch the popup is not dismissed.
                if (tempDir == null) {
                    showShortToast("外部存储不存在");
                } else {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        try {
                            // 用当前时间给取得的图片命名
                            String path = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                            File dir = new File(tempDir, "temp_" + path + ".jpg");
                            // Kept so request 100 can find the photo, because it is handed over
                            // through EXTRA_OUTPUT and is not read from the result intent.
                            path_photograph = dir.getPath();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri u = Uri.fromFile(dir);
                            intent.putExtra("orientation", 100);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                            startActivityForResult(intent, 100);
                        } catch (ActivityNotFoundException e) {
                            // 没有可用的相机应用
                        }
                    } else {
                        // 没有sd卡
                        showShortToast("...");
                    }
                    upHeadPhotoPopuWindow.dismiss();
                }
            }

            @Override
            public void onAlbumClick() {
                // The result returns as request 200, with the chosen image's Uri in the intent
                // data.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

    /**
     * Posts the stored secret id to Users/GetUserBaseInfo. On status 1 the data object is parsed
     * into UserInfo and sent to the handler as arg1 1001; any other status sends what 1002. A
     * missing status or detail key throws JSONException before either message is sent. The finally
     * block dismisses the loading dialog on every response, and onError dismisses it on a network
     * failure.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/GetUserBaseInfo").params(params).build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e) {
                flippingLoadingDialog.dismiss();

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("LLLL", response);
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    jsonObject.getString("detail");
                    if (state == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        userInfo = gson.fromJson(data.toString(), new TypeToken<UserInfo>() {
                        }.getType());
                        Message message = new Message();
                        message.arg1 = 1001;
                        message.obj = userInfo;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(1002);
                    }
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    flippingLoadingDialog.dismiss();
                } finally {
                    flippingLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed by getUserInfo's callbacks or, when the user is not
        // logged in, before the redirect.
        flippingLoadingDialog.show();
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    getUserInfo();
                } else {
                    flippingLoadingDialog.dismiss();
                    // Users who have a gesture password set are sent to gesture verification in
                    // LOGIN mode; all others go to the login screen.
                    if (ToolUtils.ReadConfigBooleanData(PersonalMsgActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(PersonalMsgActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(PersonalMsgActivity.this, LoginActivity.class));
                    }
                }
            }
        });
        // 用来存放头像图片的文件目录tempDir
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Created before any avatar change, because both the camera capture and doTailor write
            // their files into this directory.
            tempDir = new File(Environment.getExternalStorageDirectory(), Constants.DIR_NAME);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
        }
        if (bankcard != null && !bankcard.equals("")) {
            // Keeps only the last ten characters, so a 19-digit card number loses its first 9
            // digits.
            bankcard = bankcard.substring(bankcard.length() - 10, bankcard.length());
        }
        if (bankname != null && !bankname.equals("")) {
            // With no bank name passed, the row keeps its layout text, and click compares that
            // text with "未绑定" to pick the next screen.
            user_bank.setText(bankname + "(" + bankcard + ")");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 100 is camera capture, 200 is gallery pick and 300 is crop. Both 100 and
        // 200 lead to doTailor, whose result comes back as 300.
        switch (requestCode) {
            case 100:
                // The photo is read from the path chosen before the camera launched, not from
                // data.
                if (resultCode == RESULT_OK && path_photograph != null) {
                    File file = new File(path_photograph);
                    Uri u = Uri.fromFile(file);
                    doTailor(u);
                }

                break;
            case 200:
                if (data != null) {
                    Uri originalUri = data.getData(); // 获得图片的uri
                    // The picked content Uri is resolved to a file path and turned into a file Uri
                    // for the crop intent.
                    String path = LoadLocalImage.getPath(this, originalUri);
                    File file = new File(path);
                    Uri u = Uri.fromFile(file);
                    doTailor(u);
                }
                break;
            case 300:
                // Runs even when the crop was cancelled. In that case no file was written at
                // path_tailor, so doLoadImage does nothing.
                doLoadImage(path_tailor);
                break;

        }
    }

    /**
     * Shows the bitmap from LoadLocalImage.getSmallBitmap through the handler (arg1 1000) and then
     * uploads the file itself. Nothing happens for an empty path or a file that does not exist.
     */
    private void doLoadImage(String path_temp) {
        LogUtils.i("LLLL", path_temp);
        if (!path_temp.isEmpty()) {
            File file = new File(path_temp);
            if (file.exists()) {
                Bitmap bitmap = LoadLocalImage.getSmallBitmap(path_temp);
                Message message = new Message();
                message.arg1 = 1000;
                message.obj = bitmap;
                handler.sendMessage(message);
                // 上传图片
                save_Picture_upload(file);
            }
        }

    }

    /**
     * Uploads the file as the multipart field Filedata with the name head.jpg. It goes to a fixed
     * test host when Constants.IS_DEBUG is set, and otherwise to the image URL held in stored
     * config. The response's imgPath becomes faceurl and is passed to updateUserHead. A network
     * error, or a response without imgPath, means updateUserHead is never called.
     */
    private void save_Picture_upload(File file) {
        Map<String, String> params = new HashMap<>();
        params.put("projectName", "YOUR_PROJECT_NAME");
        params.put("fromplat", "android");
        params.put("skno", "1111");
        String url = "";
        if (Constants.IS_DEBUG) {
            // 测试
            url = "http://img.test.example/tools/SaveDocument.ashx";
        } else {
            // 正式
            url = ToolUtils.ReadConfigStringData(this, Constants.G_IMGURL, "");
        }
        OkHttpUtils.post().addFile("Filedata", "head.jpg", file).url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    String imgpath = jsonObject.getString("imgPath");
                    faceurl = imgpath;
                    updateUserHead(imgpath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 上传成功 更新头像
     *
     * @param picurl 头像地址
     */
    private void updateUserHead(String picurl) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("faceUrl", picurl);
        params.put("fromplat", "android");
        params.put("skno", "111");
        // Only logs the response, so the preview shown by doLoadImage stays on screen whether or
        // not this update succeeds.
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/UpdateFaceUrl").params(params).build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("LLLL", response);
            }
        });
    }


    /**
     * 剪裁图片
     *
     * @param uri 待剪裁图片
     */
    private void doTailor(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启剪裁
        intent.putExtra("crop", "true");
        // 裁剪尺寸
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The crop output is a 256 by 256 square, matching the 1:1 aspect ratio set above.
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("scale", true);
        // 用当前时间给取得的图片命名
        String path = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File dir = new File(tempDir, "tailor_" + path + ".jpg");
        path_tailor = dir.getPath();
        Uri uri_output = Uri.fromFile(dir);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_output);
        // With return-data false, the cropped image is only written to path_tailor, which is why
        // request 300 reads that file instead of the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 300);
    }


    @Override
    public void click(View view) {
        Intent intent = new Intent();
        intent.setClass(this, EditActivity.class);
        switch (view.getId()) {
            case R.id.persionalmsg_head:
                // 修改头像
                upHeadPhotoPopuWindow.showAtLocation(personal_mymsg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.user_bank:
                // The bank row's current text decides the target: "未绑定" opens BankActivity, and
                // any other text, such as the bank name set in initData, opens MyBankActivity.
                if (user_bank.getText().toString().equals("未绑定")) {
                    startActivity(new Intent(PersonalMsgActivity.this,BankActivity.class));
                } else {
                    startActivity(new Intent(PersonalMsgActivity.this,MyBankActivity.class));
                }
                break;
            case R.id.personal_moremsg:
                // Forwards the six profile fields cached by the handler; if the row is tapped
                // before the profile loads, they are passed as null.
                Intent intentmore=new Intent();
                intentmore.setClass(PersonalMsgActivity.this,PersonalMoreMsgActivity.class);
                Bundle b=new Bundle();
                b.putString("SEX",Sex);
                b.putString("BIRTHDAY",Birthday);
                b.putString("EDUCATION",Education);
                b.putString("MARRYSTATUS",MarryStatus);
                b.putString("PROVINCE",Province);
                b.putString("ADDRESS",Address);
                intentmore.putExtras(b);
                startActivity(intentmore);
                break;
            default:
                break;
        }
    }
}
