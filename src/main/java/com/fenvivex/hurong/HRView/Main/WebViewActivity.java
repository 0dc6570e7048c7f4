/*
 * Shows a web page in a WebView and lets that page upload files, share content and change its
 * header. The page comes from the "DETAILURL" extra, and its JavaScript can call a bridge object
 * named "hurong". When the page asks for files, the chrome client keeps the page's callback
 * (uploadMessage for the Uri[] API, mUploadMessage for the older single-Uri form) and shows a
 * camera/album popup. The popup's choice starts an activity, and onActivityResult returns its
 * result to the kept callback and then clears it. Page progress, page timeouts and bridge calls
 * all send messages to one Handler, which changes the views according to msg.arg1. Share requests
 * from the bridge open a share popup, and its listener reports the outcome back to the page
 * through JsParse.
 */
package com.fenvivex.hurong.HRView.Main;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ExuInterFaceService;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.tools.SharePop;
import com.fenvivex.hurong.tools.UpHeadPhotoPopuWindow;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initValues creates huRongJavaScriptInterface and upHeadPhotoPopuWindow, so it has to run before
 * initListener, which registers listeners on both.
 */
public class WebViewActivity extends BaseActivity {
    private Context mContext;

    /**
     * myloading covers page loads and is dismissed by the Handler. myloading_share covers a share
     * in progress and is closed by the share listener or in onResume.
     */
    private Myloading myloading, myloading_share;

    private HeadView f_webview_head;
    private WebView f_webview_wv;

    private UpHeadPhotoPopuWindow upHeadPhotoPopuWindow;
    private String type;

    private View parentView;

    /**
     * The request codes pick the branch in onActivityResult. 100 is the API 21+ album picker, 200
     * the older album picker, and 300 and 400 are camera captures, which are handled the same way.
     */
    public final static int REQUEST_SELECT_FILE = 100;
    public final static int REQUEST_SELECT_FILE_CAM = 300;
    /**
     * Set in initValues, so it refers to the most recently created instance of this activity.
     */
    public static WebViewActivity instance;//本Activity的静态对象

    /**
     * Holds the page's pending file callback. It is answered with null before it is replaced, on
     * cancel and on back, so the WebView is not left waiting for a value.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 200;
    private final static int FILECHOOSER_RESULTCODE_CAM = 400;
    /**
     * Saved by onShowFileChooser and used by onAlbumClick to build the picker intent, so the
     * page's accept types reach the picker.
     */
    private WebChromeClient.FileChooserParams mfileChooserParams;

    /**
     * Path of the file the camera is told to write. onActivityResult builds the returned Uri from
     * this path, not from the result intent.
     */
    private String path_photograph;
    private String detailUrl;

    private File tempDir;
    /**
     * Milliseconds before a page start sends MSG_PAGE_TIMEOUT: 30000 ms is 30 seconds.
     */
    private long timeout = 30000;
    private Timer mTimer;
    private static final int MSG_PAGE_TIMEOUT = 600;

    /**
     * laiyuan and id come from the intent extras. A non-empty laiyuan starts a full-screen ad
     * lookup in initData, and both values are passed on when redirecting to login.
     */
    private String laiyuan = "";
    private String id = "";

    private HuRongJavaScriptInterface huRongJavaScriptInterface;
    private boolean isFive = false;
    private String currenturl;

    /**
     * When false, the back key is consumed and does nothing. onHideLeftimg sets it to false and
     * passes the value to the bridge.
     */
    private boolean isCanBack=true;

    private String path_tailor;
    private final static int FILECHOOSER_RESULTCODE_TAILOR = 500;
    private String mshareparams;

    @Override
    protected int getLayoutId() {
        return R.layout.f_webview;
    }

    @Override
    protected void initValues() {
        instance = this;
        mContext = this;
        myloading = new Myloading(mContext);
        myloading_share = new Myloading(mContext);
        // Showing a dialog for an activity that is already finishing can fail, so the loading
        // dialog is shown only while the activity is alive.
        if (!this.isFinishing()) {
            myloading.show();
        }

        // Called before initData's loadUrl, so cookies are synced before the first page request.
        ToolUtils.syncCookie(mContext);

        // Assumes the intent carries extras. A missing URL becomes "", so getFianlUrl and loadUrl
        // still get a string.
        detailUrl = this.getIntent().getExtras().getString("DETAILURL");
        if (detailUrl == null) {
            detailUrl = "";
        }
        laiyuan = this.getIntent().getExtras().getString("LAIYUANTYPE");
        currenturl = detailUrl;
        id = this.getIntent().getExtras().getString("FULLADID");
        upHeadPhotoPopuWindow = new UpHeadPhotoPopuWindow(mContext);
        parentView = getWindow().getDecorView();
        f_webview_head = (HeadView) findViewById(R.id.f_webview_head);
        f_webview_wv = (WebView) findViewById(R.id.f_webview_wv);
        WebSettings webSettings = f_webview_wv.getSettings();
        // The page's scripts and the "hurong" bridge both need JavaScript, and DOM storage lets
        // the page keep local storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        f_webview_wv.setWebChromeClient(new XsWebChromeClient());
        f_webview_wv.setWebViewClient(new MyWebViewClient());
        huRongJavaScriptInterface = new HuRongJavaScriptInterface(mContext);
        // The bridge is told the current link and this class name. shouldOverrideUrlLoading
        // updates the link each time the WebView navigates.
        huRongJavaScriptInterface.setLinkUrl(ToolUtils.getFianlUrl(detailUrl), "com.fenvivex.hurong.HRView.Main.WebViewActivity");
        f_webview_wv.addJavascriptInterface(huRongJavaScriptInterface, "hurong");
        LogUtils.i("YAOQQQ" + ToolUtils.getFianlUrl(detailUrl));

        // 判断SD卡是否存在，并且是否具有读写权限
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 获得Sd卡
            tempDir = new File(Environment.getExternalStorageDirectory(), Constants.DIR_NAME);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
        // Sharing leaves this activity, so the share dialog is closed when the user comes back.
        if (null != myloading_share && myloading_share.isShowing()) {
            myloading_share.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void doTailor(String path_photograph) {
        String filename = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        // 裁剪后图片路径
        File tempFile = new File(tempDir,
                "tailor_" + filename + ".jpg");
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs(); // 创建文件夹

        }
        Uri tailoruri = Uri.fromFile(tempFile);
        Uri uri = Uri.fromFile(new File(path_photograph));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 加入读权限
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "false");
        // 设置裁剪
        intent.putExtra("aspectX", 0.1);
        intent.putExtra("aspectY", 0.1);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tailoruri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActivityForResult(intent, FILECHOOSER_RESULTCODE_TAILOR);
        } else {
            startActivityForResult(intent, FILECHOOSER_RESULTCODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // Request codes 300 and 400 are both camera captures and go to the else branch.
            if (requestCode != FILECHOOSER_RESULTCODE_CAM && requestCode != REQUEST_SELECT_FILE_CAM) {
                if (requestCode == REQUEST_SELECT_FILE) {
                    if (uploadMessage != null) {
                        // FileChooserParams.parseResult exists only from API 21. It turns the
                        // result code and intent into a Uri array, or null when the user
                        // cancelled.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                        }
                        uploadMessage = null;
                    }
                } else if (requestCode == FILECHOOSER_RESULTCODE) {
                    Uri result = null;
                    // A data Uri is passed on only for RESULT_OK with an intent. Otherwise the
                    // callback gets null.
                    if (intent != null && resultCode == RESULT_OK) {
                        result = intent.getData();
                    }
                    LogUtils.i(result + " result11111");
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else if (requestCode == FILECHOOSER_RESULTCODE_TAILOR) {
                    Uri result = Uri.fromFile(new File(path_photograph));
                    uploadMessage.onReceiveValue(new Uri[]{result});
                    uploadMessage = null;
                }
            } else {
                if (null != path_photograph) {
                    File afile = new File(path_photograph);
                    // The camera writes to the EXTRA_OUTPUT file and returns no data, so the Uri
                    // is rebuilt from path_photograph. For example, RESULT_CANCELED gives null,
                    // and null is passed on as the answer.
                    Uri result = resultCode == RESULT_OK ? Uri.fromFile(afile) : null;
                    // The API 21+ callback is preferred. The older single-Uri callback is used
                    // only when no Uri[] callback is waiting.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(result == null ? null : new Uri[]{result});
                        uploadMessage = null;
                    } else {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initListener() {
        // Handles the popup's three outcomes: camera, album and cancel. Each one ends with the
        // popup dismissed, except the camera path when storage is missing.
        upHeadPhotoPopuWindow.onUpItemClickListener(new UpHeadPhotoPopuWindow.UpHeadPhotoItemClickListener() {
            @Override
            public void onCameraClick() {
                // tempDir is null when storage was not mounted during initValues.
                if (tempDir == null) {
                    showMyToast("外部存储不存在");
                } else {
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                String filename = new SimpleDateFormat(
                                        "yyyyMMddHHmmss").format(new Date());

                                // 照相机图片路径
                                File tempFile = new File(tempDir,
                                        filename + ".jpg");
                                path_photograph = tempFile.getPath();
                                Uri contenturi = FileProvider.getUriForFile(mContext, "com.fenvivex.hurong.fileprovider", tempFile);
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, contenturi);
                                // Grants write access on the content Uri so the capture can write
                                // the photo file.
                                grantUriPermission("com.fenvivex.hurong", contenturi, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, REQUEST_SELECT_FILE_CAM);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                try {
                                    String filename = new SimpleDateFormat(
                                            "yyyyMMddHHmmss").format(new Date());

                                    // 照相机图片路径
                                    File tempFile = new File(tempDir,
                                            filename + ".jpg");
                                    path_photograph = tempFile.getPath();
                                    Uri u = Uri.fromFile(tempFile);
                                    Intent intent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra("orientation",
                                            REQUEST_SELECT_FILE_CAM);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                                    startActivityForResult(intent, REQUEST_SELECT_FILE_CAM);

                                } catch (Exception e) {
                                    uploadMessage = null;
                                    e.printStackTrace();
                                }
                            } else {
                                // Below API 21 the file gets a "temp_" prefix and request code
                                // 400. It still reaches the same camera branch in
                                // onActivityResult.
                                String filename = new SimpleDateFormat(
                                        "yyyyMMddHHmmss").format(new Date());

                                // 照相机图片路径
                                File tempFile = new File(tempDir,
                                        "temp_" + filename + ".jpg");
                                path_photograph = tempFile.getPath();
                                Uri u = Uri.fromFile(tempFile);
                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra("orientation",
                                        FILECHOOSER_RESULTCODE_CAM);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);

                                startActivityForResult(intent, FILECHOOSER_RESULTCODE_CAM);

                            }


                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    }
                    upHeadPhotoPopuWindow.dismiss();
                }
            }

            @Override
            public void onAlbumClick() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = mfileChooserParams.createIntent();
                    try {
                        // The literal 100 equals REQUEST_SELECT_FILE, so the result is parsed with
                        // parseResult.
                        startActivityForResult(intent, 100);
                    } catch (ActivityNotFoundException e) {
                        uploadMessage = null;
                        Toast.makeText(getBaseContext(), "Cannot Open File Chooser",
                                Toast.LENGTH_LONG).show();

                    }

                } else {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "选择图片"), FILECHOOSER_RESULTCODE);

                }
                upHeadPhotoPopuWindow.dismiss();
            }

            @Override
            public void onCancle() {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                upHeadPhotoPopuWindow.dismiss();
            }
        });


        f_webview_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                if (f_webview_wv.canGoBack()) {
                    f_webview_wv.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void operatorClickListener() {

            }
        });

        f_webview_head.setTopviewCloseClickListener(new HeadView.TopviewCloseClickListener() {
            @Override
            public void closeClickListener() {
                finish();
            }
        });

        huRongJavaScriptInterface.setOnShareListener(new HuRongJavaScriptInterface.OnExuSahreListener() {
            @Override
            public void onNormal(String shareParams) {
                try {
                    JSONObject jsonObject = new JSONObject(shareParams);
                    UMShareListener umShareListener;
                    if (!jsonObject.isNull("Interfaceparam")) {
                        String Interfaceparam = jsonObject.getJSONObject("Interfaceparam").toString();
                        umShareListener = new MyUMShareListener(Interfaceparam);
                    } else {
                        umShareListener = new MyUMShareListener("");
                    }
                    SharePop sharePop = new SharePop(WebViewActivity.this, shareParams, umShareListener);
                    sharePop.showAtLocation(f_webview_wv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNeedLogin(final String shareParams) {
                ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            try {
                                JSONObject jsonObject = new JSONObject(shareParams);
                                UMShareListener umShareListener;
                                if (!jsonObject.isNull("Interfaceparam")) {
                                    String Interfaceparam = jsonObject.getJSONObject("Interfaceparam").toString();
                                    umShareListener = new MyUMShareListener(Interfaceparam);
                                } else {
                                    umShareListener = new MyUMShareListener("");
                                }
                                SharePop sharePop = new SharePop(WebViewActivity.this, shareParams, umShareListener);
                                sharePop.showAtLocation(f_webview_wv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Bundle b = new Bundle();
                            b.putString("DETAILURL", detailUrl);
                            b.putString("LAIYUANTYPE", laiyuan);
                            b.putString("FULLADID", id);
                            ToolUtils.GoToLoginStyle(WebViewActivity.this, "com.fenvivex.hurong.HRView.Main.WebViewActivity", b, true);
                        }
                    }
                });
            }
        });

        huRongJavaScriptInterface.setOnexcuJsListener(new HuRongJavaScriptInterface.OnexcuJsListener() {

            @Override
            public void onexcuJs(final String[] imgurls, final String[] linkurl) {
            }

            @Override
            public void onShowShareRig(String text, String url, String shareparams) {
                Intent intent = new Intent(mContext, WebViewRigActivity.class);
                Bundle b = new Bundle();
                b.putString("RIGTXT", text);
                b.putString("MSHAREPARAMS", shareparams);
                b.putString("DETAILURL", url);
                intent.putExtras(b);
                startActivity(intent);
            }

            @Override
            public void onShowRigHeadTxt(String loadType, String text, String linkUrl, String pageCode, String params) {


            }

            @Override
            public void onHideLeftimg() {
                Message msg = new Message();
                msg.arg1 = 1002;
                handler.sendMessage(msg);
                isCanBack=false;
                huRongJavaScriptInterface.setisCanBack(isCanBack);
            }

            @Override
            public void onShowFullAd(String pageCode, String type, String bid) {
                ToolUtils.GetFullScreenAdvertContent(mContext, pageCode, type, bid, new ToolUtils.onFullScColseListener() {
                    @Override
                    public void closeClick() {

                    }

                    @Override
                    public void noAdMsg() {

                    }
                });
            }

        });

    }

    /**
     * Calls the page's Getshareback function with name as a single-quoted string, so name must not
     * contain a single quote. For example, a QQ success calls
     * javascript:Getshareback('{"name":"QQ","result":"1"}').
     */
    public void JsParse(String name) {
        final String url = "javascript:Getshareback('" + name + "')";
        f_webview_wv.loadUrl(url);
    }

    @Override
    protected void initData() {
        f_webview_wv.loadUrl(ToolUtils.getFianlUrl(detailUrl));
        if (!laiyuan.equals("")) {

            ToolUtils.GetFullScreenAdvertContent(mContext, "Success", laiyuan, id, new ToolUtils.onFullScColseListener() {
                @Override
                public void closeClick() {

                }

                @Override
                public void noAdMsg() {

                }
            });
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键的时候
            if(myloading.isShowing()) {
                LogUtils.i("WEBVIEWWWW  点击了返回键");
            }
            if(isCanBack) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                //发生过跳转
                if (f_webview_wv.canGoBack()) {
                    f_webview_wv.goBack();
                } else {
                    finish();
                }
            }


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Views are changed only here, on the main thread, for the timer thread, the WebView clients
     * and the bridge. msg.arg1 selects the action.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case MSG_PAGE_TIMEOUT:
                    // The toast appears only if the page is still under 100% when the 30-second
                    // timer fires.
                    if (f_webview_wv != null && f_webview_wv.getProgress() < 100) {
                        showMyToast("网络连接失败！");
                        myloading.dismiss();
                    }
                    break;
                case 1001:
                    // The close icon is shown once the history has more than one entry, so the
                    // user can leave at once instead of stepping back.
                    WebBackForwardList webBackForwardList = f_webview_wv.copyBackForwardList();
                    if (webBackForwardList.getSize() > 1) {
                        f_webview_head.setLeftCloseimgishow(true);
                    }
                    // msg.obj is the boxed Integer sent by onProgressChanged. At 100 the loading
                    // dialog is dismissed.
                    int progress = (Integer) msg.obj;
                    if (progress == 100) {
                        LogUtils.i("PAGEFINSH  11111");
                        myloading.dismiss();
                    }
                    break;
                case 1002:
                    f_webview_head.setLefimgIsshow(false);
                    f_webview_head.setLeftCloseimgishow(false);

                    break;
                // Shows the loading dialog, if the activity is not finishing, and reloads the
                // current page.
                case 1003:
                    if (!isFinishing()) {
                        myloading.show();
                    }
                    f_webview_wv.reload();

                    break;
            }
        }
    };

    private class XsWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Message msg = new Message();
            msg.arg1 = 1001;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }

        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            upHeadPhotoPopuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView mWebView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Any earlier callback still waiting gets null before it is replaced. Returning true
            // tells the WebView that this app will answer filePathCallback.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            mfileChooserParams = fileChooserParams;

            upHeadPhotoPopuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            upHeadPhotoPopuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            upHeadPhotoPopuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }


    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page fails instead of loading.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("YAOQQQ" + ToolUtils.getFianlUrl(url));
            if (ToolUtils.openOtherHost(WebViewActivity.this, url, detailUrl)) {
                return true;
            }
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                startActivity(intent);
            } else {
                if (url != null) {
                    myloading.show();
                    view.loadUrl(ToolUtils.getFianlUrl(url));
                    currenturl = url;
                    huRongJavaScriptInterface.setLinkUrl(ToolUtils.getFianlUrl(url), "com.fenvivex.hurong.HRView.Main.WebViewActivity");
                }
            }
            return true;
        }


        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start creates a Timer that sends MSG_PAGE_TIMEOUT after timeout ms and
            // then cancels itself.
            mTimer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    Message m = new Message();
                    m.arg1 = MSG_PAGE_TIMEOUT;
                    handler.sendMessage(m);
                    mTimer.cancel();
                    mTimer.purge();
                }
            };
            mTimer.schedule(tt, timeout);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // A title containing "." is replaced with a fixed header text. Only other titles are
            // shown as they are and mark the bridge as finished.
            if (view.getTitle() != null) {
                f_webview_head.setMidtxt("" + view.getTitle());
                if (view.getTitle().contains(".")) {
                    f_webview_head.setMidtxt("互融CLUB");
                } else {
                    f_webview_head.setMidtxt("" + view.getTitle());
                    huRongJavaScriptInterface.setIsFinsh(true);
                }


            }
            // Cancelling here stops the timeout toast for a page that finished in time.
            mTimer.cancel();
            mTimer.purge();
            LogUtils.i("PAGEFINSH  2222");
        }


    }

    /**
     * Shows and closes the share dialog around a share. On success it starts ExuInterFaceService
     * with the stored Interfaceparam, and it reports each outcome to the page through JsParse.
     */
    class MyUMShareListener implements UMShareListener {

        private String myInterfaceparam;

        public MyUMShareListener(String Interfaceparam) {
            myInterfaceparam = Interfaceparam;

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(myloading_share);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(myloading_share);
            // An empty Interfaceparam also passes this check, so the service is started for every
            // success.
            if (myInterfaceparam != null) {
                Intent service = new Intent(WebViewActivity.this, ExuInterFaceService.class);
                service.putExtra("Interfaceparam", myInterfaceparam);
                startService(service);
            }
            JsParse("{\"name\":\"" + share_media + "\",\"result\":\"1\"}");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(myloading_share);
            // Result codes sent to the page: 1 for success, -1 for an error, 0 for cancel.
            JsParse("{\"name\":\"" + share_media + "\",\"result\":\"-1\"}");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(myloading_share);
            JsParse("{\"name\":\"" + share_media + "\",\"result\":\"0\"}");
        }
    }
}
