/*
 * Static helpers shared across the app, most of them built on one private SharedPreferences file
 * (Constants.APPCONFIG) that holds the API base URL, the secret id and the phone code. Network
 * helpers post forms through MyPostFormBuilder to paths under the stored base URL. They read the
 * JSON reply's status, detail and data fields and report back only through the listener interfaces
 * declared here, from asynchronous callbacks. Other helpers build dialogs, toasts, share actions
 * and intents that open the web activity or other screens, and format money, dates, phone numbers
 * and screen sizes. The only mutable shared state is the three public static fields that isCanExu
 * reads and writes for click throttling.
 */
package com.fenvivex.hurong.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRPresenter.TouZi.FiveSafeDlgAdapter;
import com.fenvivex.hurong.HRView.Main.WebViewActivity;
import com.fenvivex.hurong.HRView.MyCenter.ChongzhiWebViewActivity;
import com.fenvivex.hurong.HRView.MyCenter.ErweimaYaoqingActivity;
import com.fenvivex.hurong.HRView.MyCenter.FLoginActivity;
import com.fenvivex.hurong.HRView.MyCenter.MyBankListActivity;
import com.fenvivex.hurong.HRView.MyCenter.OpenCunguanActivity;
import com.fenvivex.hurong.HRView.MyCenter.XWCGWebAcitvity;
import com.fenvivex.hurong.HRView.SsPwd.GestureVerfitActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.AdverContentInfo;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.bean.ShareContentInfo;
import com.fenvivex.hurong.myview.HandyTextView;
import com.fenvivex.hurong.tools.ResultAdverDialog;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"deprecation", "unused"})
public class ToolUtils {
    // True while the throttle window of the view last passed to isCanExu is open; set by isCanExu
    // and cleared by its 3000 ms timer on the timer's own thread.
    public static boolean isclick = false;
    // Result of the most recent isCanExu call, kept in a static field so every call overwrites it.
    public static boolean iscanexu = false;
    // Id of the view last passed to isCanExu. It starts at -1, which equals View.NO_ID, so a first
    // call with a view that has no id skips the reset step.
    public static int viewId = -1;
    public static String getVersionName(Context context) {
        // Dereferences the PackageInfo directly, so if getPackageInfo caught an exception and
        // returned null this throws NullPointerException.
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        // Same lookup as getVersionName; syncCookie joins both values as code_name for its version
        // cookie.
        return getPackageInfo(context).versionCode;
    }

    public static String getApiUrl(Context context) {
        // Falls back to the built-in default only when the key was never written; a stored empty
        // string is returned as is. The default ends with a slash because callers append paths
        // such as "SMS/SendSMSCode" with no separator.
        String url = ReadConfigStringData(context, Constants.G_APIURL, "https://api.p2p-app.example/api/");
        return url;
    }

    public static String getFullApiUrl(Context context, String apiurl) {
        // Reads the same key and default as getApiUrl and concatenates, so getFullApiUrl(c,
        // "Users/CheckLogin") equals getApiUrl(c) + "Users/CheckLogin".
        String url = ReadConfigStringData(context, Constants.G_APIURL, "https://api.p2p-app.example/api/");
        String fullurl = url + apiurl;
        return fullurl;
    }


    public static void exuInterface(Context context, String Interfaceparam) {
        // Interfaceparam must be a JSON object with string keys Interfacename and funparam; a
        // missing key or invalid JSON throws JSONException, which is printed, and no request is
        // sent.
        try {
            JSONObject jsonObject = new JSONObject(Interfaceparam);
            // The form body stays empty; all arguments travel in the query string built from
            // funparam, e.g. Interfacename "A/B" and funparam "x=1" post to base + "A/B?x=1".
            Map<String, String> params = new HashMap<>();
            new MyPostFormBuilder(context)
                    .url(ToolUtils.getApiUrl(context) + jsonObject.getString("Interfacename") + "?" + jsonObject.getString("funparam"))
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        // The reply and any error are ignored, so callers get no signal of success
                        // or failure.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取到应用版本信息
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Stays null when the lookup throws, and the version getters above dereference it without
        // a check.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up this app's own package; the callers here read only versionName and
            // versionCode.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }


    /**
     * 获取png图片的宽高信息
     */
    public static int[] getImageWidthHeight(String path) {
        // A fresh Options object is needed so outWidth and outHeight start unset for each call.
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null

        /**
         *options.outHeight为原始图片的高
         */
        return new int[]{options.outWidth, options.outHeight};
    }


    /**
     * 用于对webview 添加特殊cookie值
     */
    @SuppressLint("NewApi")
    public static void syncCookie(Context context) {
        // Any exception in the cookie setup is swallowed, so a failure leaves the WebView cookies
        // unchanged without notice.
        try {
            // Before API 21 CookieSyncManager has to be created before CookieManager is used;
            // later releases manage sync themselves.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(context);
            }

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // The secretId comes from preferences and is an empty string when no value is stored,
            // so the cookie is still written with an empty value.
            String s = String.format("secretId=%s", ToolUtils.ReadConfigStringData(context, Constants.SERCETID, ""));
            StringBuilder sbCookie = new StringBuilder();
            sbCookie.append(s);
            StringBuilder sbCookie_dev = new StringBuilder();
            String deviceId = "";
            // GetPhoneIME throws SecurityException without phone state permission; catching it
            // here keeps the DeviceID cookie, which then carries an empty value.
            try {
                deviceId = ToolUtils.GetPhoneIME(context);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            sbCookie_dev.append(String.format("DeviceID=%s", deviceId));

            StringBuilder sbCookie_ver = new StringBuilder();
            // Example: version code 52 and name "4.1.0" give the cookie "HRVersion=52_4.1.0".
            sbCookie_ver.append(String.format("HRVersion=%s", ToolUtils.getVersionCode(context) + "_" + ToolUtils.getVersionName(context)));

            StringBuilder sbCookie_from = new StringBuilder();
            sbCookie_from.append(String.format("fromplat=%s", "android"));
            String cookieValue = sbCookie.toString();
            // Each setCookie call stores a single name=value pair, so the four cookies are set in
            // four calls, all for the domain stored under Constants.G_H5DOMAIN.
            cookieManager.setCookie(ToolUtils.ReadConfigStringData(context, Constants.G_H5DOMAIN, ""), cookieValue);
            cookieManager.setCookie(ToolUtils.ReadConfigStringData(context, Constants.G_H5DOMAIN, ""), sbCookie_dev.toString());
            cookieManager.setCookie(ToolUtils.ReadConfigStringData(context, Constants.G_H5DOMAIN, ""), sbCookie_ver.toString());
            cookieManager.setCookie(ToolUtils.ReadConfigStringData(context, Constants.G_H5DOMAIN, ""), sbCookie_from.toString());
        } catch (Exception e) {

        }
    }

    public static int getScreenWidthPixels(Context context) {
        // Fills the metrics from the default display of the window manager; unlike getScreenHeight
        // there is no null guard on context.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * 正则验证
     *
     */
    public static boolean validate(String reg, String value) {
        // The pattern is compiled on every call; callers that validate often pay that cost each
        // time.
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(value);
        // matches() requires the whole value to match, not a substring: reg "\\d{6}" accepts
        // "123456" but rejects "a123456"; a null value throws NullPointerException.
        return matcher.matches();
    }

    /**
     * Dip to px.
     *
     */
    public static int dipToPx(Context context, int dip) {
        // Adding 0.5f before the int cast rounds positive results to nearest: 3 dip at density 1.5
        // gives 4.5 + 0.5 = 5 px instead of truncating to 4.
        int px = (int) (dip * ToolUtils.getScreenDensity(context) + 0.5f);
        return px;
    }
    /**
     * 根据px转换为dip
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context,float pxValue){
        // Uses the resources' display metrics rather than the window manager's, so it does not go
        // through getScreenDensity or its fallback.
        final float scale=context.getResources().getDisplayMetrics().density;
        // Inverse of dipToPx with the same rounding: 5 px at density 1.5 is 3.33 + 0.5, which
        // casts to 3 dip.
        return  (int)(pxValue/scale+0.5f);

    }
    public static int sp2px(Context context,int spValue){
        // scaledDensity includes the user's font size setting, so the same sp value yields more
        // pixels when the system font is enlarged: 14 sp at scaledDensity 3.3 gives 46.2 + 0.5,
        // cast to 46 px.
        float fontScale=context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue*fontScale+0.5f);

    }
    /**
     * Gets screen density.
     */
    @SuppressLint("NewApi")
    public static float getScreenDensity(Context context) {
        // Returned unchanged when the display lookup throws; dipToPx multiplies by whatever this
        // method returns.
        float density = 160;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            // DisplayMetrics.density is a scale factor, 1.0 at a 160 dpi screen and 3.0 at 480
            // dpi.
            density = dm.density;
        } catch (Exception e) {
        }
        return density;
    }

    /**
     * @param context
     * @param touchNo 拨打电话点击次数统计
     */
    public static void CallKefu(final Context context, final String touchNo) {

        // The custom layout is set on the window after show(), so it replaces the default
        // AlertDialog content that show() installs.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.f_dlg_callkefu);
        // A ColorDrawable with no colour is transparent, so only the layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable());
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for views inside this
        // dialog.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView dlg_callkefu_tel = (TextView) window.findViewById(R.id.dlg_callkefu_tel);
        TextView dlg_callkefu_des = (TextView) window.findViewById(R.id.dlg_callkefu_des);
        TextView dlg_callkefu_cancle = (TextView) window.findViewById(R.id.dlg_callkefu_cancle);
        TextView dlg_callkefu_queding = (TextView) window.findViewById(R.id.dlg_callkefu_queding);
        // The number and description are read once when the dialog is built; changes to
        // preferences while it is open are not picked up.
        final String Tel = ReadConfigStringData(context, Constants.KEFU_PHONE, "");
        String Tel_des = ReadConfigStringData(context, Constants.KEFU_PHONE_DES, "");
        dlg_callkefu_tel.setText(Tel);
        dlg_callkefu_des.setText(Tel_des);


        dlg_callkefu_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg_callkefu_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded before the dialer opens, keyed by the
                // caller-supplied touchNo so each entry point is counted separately.
                MobclickAgent.onEvent(context, touchNo);
                // ACTION_DIAL only fills the number into the dialer and needs no call permission;
                // the user still confirms the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Tel));
                // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, for example
                // an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });

    }

    /**
     * 请求跟新弹出广告图片
     */
    public static void GetFullScreenAdvertContent(final Context context, String pagecode, String type, String borrowid, final onFullScColseListener onFullScColseListener) {
        // The parameter JSON is built by concatenation: type is quoted and borrowid is inserted
        // raw as a number, so type "1" and borrowid "25" give {"type":"1","id":25}.
        String pagecodeparam = "{\"type\":\"" + type + "\",\"id\":" + borrowid + "}";
        Map<String, String> params = new HashMap<>();
        params.put("CustomerSecretID", ToolUtils.ReadConfigStringData(context, Constants.SERCETID, ""));
        params.put("PageCode", pagecode);
        params.put("PageCodeParam", pagecodeparam);
        // Logs the page parameters under the FULLSC tag, matched by the response log in the
        // callback.
        LogUtils.i("FULLSC   " + pagecodeparam);
        new MyPostFormBuilder(context)
                .url(ToolUtils.getApiUrl(context) + "Activity/GetFullScreenAdvertContent")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is reported as "no advert", the same signal as a non-1
                        // status or an unreadable reply.
                        onFullScColseListener.noAdMsg();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            LogUtils.i("FULLSC   " + response);
                            // Only status 1 shows the dialog; every other status calls noAdMsg.
                            if (status == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                ResultAdverDialog resultAdverDialog = new ResultAdverDialog(context);
                                // The dialog's close event is forwarded so callers learn when the
                                // user closed the advert.
                                resultAdverDialog.setOnClosrClickListener(new ResultAdverDialog.OnCloseClickListener() {
                                    @Override
                                    public void closeClick() {
                                        onFullScColseListener.closeClick();
                                    }
                                });
                                // Every listed data key must be present with the right type; a
                                // missing one throws JSONException and the catch below reports
                                // noAdMsg.
                                resultAdverDialog.setData(data.getInt("ctype"), data.getString("cPic"), data.getString("cUrl"), data.getString("cTitle"), data.getString("tz_code"),
                                        data.getString("param"), data.getString("redirectH5Url"), data.getInt("cheight"), data.getInt("cwidth"));
                                // context must be an Activity or this cast throws; when the
                                // Activity is finishing the dialog is skipped and neither listener
                                // method is called.
                                if (!((Activity)context).isFinishing()) {
                                    resultAdverDialog.show();
                                }
                            } else {
                                onFullScColseListener.noAdMsg();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFullScColseListener.noAdMsg();
                        }

                    }

                });
    }

    /**
     * 旧版页面的分享：无图片、无结果回调
     */
    public static void ShareContent(SHARE_MEDIA type, Activity context, String share_url, String title, String text) {
        // Convenience overload: empty image address and no result callback.
        ShareContent(type, context, share_url, title, text, "", null);
    }

    /**
     * @param type         分享到哪里
     * @param context      上下文
     * @param share_url    分享的 H5 地址
     * @param title        title
     * @param text         content
     * @param img_url      分享的图片地址
     * @param umShareListener 分享的结果回调
     */
    public static void ShareContent(SHARE_MEDIA type, Activity context, String share_url, String title, String text, String img_url, UMShareListener umShareListener) {
        UMImage imagelocal = null;
        // The thumbnail is built from img_url even when it is empty, and is used both as the web
        // card thumbnail and as the image-only payload.
        imagelocal = new UMImage(context, img_url);

        // The web card carries share_url, title, thumbnail and description; it is used only when
        // share_url is non-empty.
        UMWeb web = new UMWeb(share_url);
        web.setTitle(title);//标题
        web.setThumb(imagelocal);  //缩略图
        web.setDescription(text);//描述
        // share_url must be non-null. When it is empty the share sends the title as text with the
        // image; otherwise it sends the title with the web card.
        if(share_url.equals("")){
            new ShareAction(context).setPlatform(type)
                    .setCallback(umShareListener)
                    .withText(title)
                    .withMedia(imagelocal)
                    .setCallback(umShareListener)
                    .share();
        }else{
            new ShareAction(context).setPlatform(type)
                    .setCallback(umShareListener)
                    .withText(title)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // A null context returns 0 rather than throwing, so callers dividing by this value must
        // handle zero.
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        // Reads application resources' metrics, so the height does not depend on which window or
        // activity context was passed.
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }


    public static String getSecretId(Context context) {
        // Empty string when no secret id is stored; CheckLogin treats that as logged out without
        // asking the server.
        return ToolUtils.ReadConfigStringData(context, Constants.SERCETID, "");
    }

    /**
     * 得到手机的ip
     *
     */
    public static String getPhoneIp() {
        try {
            // Walks every network interface and returns the first non-loopback IPv4 address in
            // enumeration order; IPv6 addresses are skipped.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached when no interface has a qualifying address or when enumeration throws, so
        // callers always get a string, possibly empty.
        return "";
    }

    //保存List数据类
    @SuppressWarnings("rawtypes")
    public static void WriteConfigData(Context context, String key, List value)
            throws IOException {
        // Lists are stored as Java-serialized bytes encoded in Base64 because SharedPreferences
        // only holds primitives and strings; every element must be Serializable or writeObject
        // throws NotSerializableException to the caller.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                byteArrayOutputStream);
        objectOutputStream.writeObject(value);
        String SceneListString = new String(Base64.encode(
                byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        // The stream is closed after the Base64 string is taken; the byte array already holds all
        // data because writeObject goes straight to the in-memory stream.
        objectOutputStream.close();

        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                Constants.APPCONFIG, Activity.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, SceneListString);
        // commit() writes synchronously and blocks the calling thread until the file is saved, so
        // later reads in the same process see the value.
        editor.commit();
    }

    //保存String数据类
    public static void WriteConfigData(Context context, String key, String value) {
        // Same preferences file as every other reader and writer here; a key must always be read
        // back with the same type it was written with, or SharedPreferences throws
        // ClassCastException.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                Constants.APPCONFIG, Activity.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    //保存boolean数据类
    public static void WriteConfigData(Context context, String key, boolean value) {
        // Boolean values such as Constants.ISGESTUREPWD are stored through this overload and read
        // back with ReadConfigBooleanData.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                Constants.APPCONFIG, Activity.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    //保存int数据类
    public static void WriteConfigData(Context context, String key, int value) {
        // Stored with putInt, so the key must be read with ReadConfigIntData rather than the
        // string reader.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                Constants.APPCONFIG, Activity.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    //读取List数据类
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List ReadConfigListData(Context context, String key,
                                          List defValue) throws OptionalDataException,
            ClassNotFoundException, IOException {
        // Reverse of the List overload of WriteConfigData: Base64 decode, then Java
        // deserialization.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Constants.APPCONFIG, Activity.MODE_PRIVATE);
        String encoded = sharedPreferences.getString(key, null);
        // An absent key returns defValue without touching the decoder.
        if (encoded == null) {
            return defValue;
        }
        byte[] mobileBytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                mobileBytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(
                byteArrayInputStream);
        // If the stored classes changed since writing, readObject throws InvalidClassException or
        // ClassNotFoundException to the caller.
        List SceneList = (List) objectInputStream.readObject();
        objectInputStream.close();
        return SceneList;
    }

    //读取String数据类
    public static String ReadConfigStringData(Context context, String key,
                                              String defValue) {
        // Central getter for string settings; the API base URL, secret id, phone code and cookie
        // domain used throughout this class all come through here.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Constants.APPCONFIG, Activity.MODE_PRIVATE);
        // defValue is returned only when the key is absent, not when an empty string was stored.
        String value = sharedPreferences.getString(key, defValue);
        return value;
    }

    //读取boolean数据类
    public static boolean ReadConfigBooleanData(Context context, String key,
                                                boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Constants.APPCONFIG, Activity.MODE_PRIVATE);
        // Used for flags such as ISGESTUREPWD that choose between login screens in GoToLoginStyle.
        boolean bol = sharedPreferences.getBoolean(key, defValue);
        return bol;
    }

    public static String getyzm(String body, final int YZMLENGTH) {
        // Look-behind and look-ahead forbid neighbouring digits, so only a run of exactly
        // YZMLENGTH digits matches: with length 6, "code 123456 valid" yields "123456", while
        // "12345678" yields nothing.
        Pattern p = Pattern.compile("(?<![0-9])([0-9]{" + YZMLENGTH + "})(?![0-9])");
        Matcher m = p.matcher(body);
        // Stays null when no run of the right length is found, so callers must check for null.
        String s = null;
        if (m.find()) {
            // Prints the found code to standard output before returning it.
            System.out.println(m.group()); // 验证码
            s = m.group(0);
        }
        return s;
    }

    //读取int数据类
    public static int ReadConfigIntData(Context context, String key,
                                        int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Constants.APPCONFIG, Activity.MODE_PRIVATE);
        // Read with getInt, so the key must have been written by the int overload of
        // WriteConfigData.
        int num = sharedPreferences.getInt(key, defValue);
        return num;
    }

    /**
     * 发送短信验证码
     *
     * @param context
     */
    public static void SendSMSCode(final Context context, String phone, String type, String smstoken, String caedNo, String VoiceType) {
        // Sends phone, type, card number, token and voice type together with this device's IPv4
        // address from getPhoneIp, which is an empty string when none is found.
        Map<String, String> params2 = new HashMap<>();
        params2.put("phone", phone);
        params2.put("type", type);
        params2.put("cardNo", caedNo);
        params2.put("ip", "" + ToolUtils.getPhoneIp());
        params2.put("smstoken", smstoken);
        params2.put("VoiceType", VoiceType);

        new MyPostFormBuilder(context).url(ToolUtils.getApiUrl(context) + "SMS/SendSMSCode")
                .params(params2).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error cancels the call and shows nothing to the user.
                        call.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject("" + response);
                            // status is read as a string, so a numeric 1 in the reply is coerced
                            // to "1" by getString.
                            String state = jsonObject.getString("status");
                            String detail = jsonObject.getString("detail");
                            // Both branches toast the server's detail text, so the user sees the
                            // server message whatever the status.
                            if (state.equals("1")) {
                                Toast.makeText(context, detail, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "" + detail,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 旧版页面发送短信验证码：文字短信
     */
    public static void SendSMSCode(Context context, String phone, String type, String smstoken, String caedNo) {
        // Keeps the older call sites working by passing VoiceType "0".
        SendSMSCode(context, phone, type, smstoken, caedNo, "0");
    }

    /**
     * 打开服务器返回的跳转页面
     */
    public static void getOpenMsg(Context context, String redirect) {
        // Delegates to loadWeb, so context must be an Activity and a null redirect does nothing.
        loadWeb(context, redirect);
    }

    public static JSONObject string2JSON(String str) {

        JSONObject object;
        try {
            // Never returns null: unparsable input is logged and replaced with an empty
            // JSONObject, so callers can call optX methods directly.
            object = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
            object = new JSONObject();
        }
        return object;
    }

    // Receives the result of CheckLogin, either synchronously or from the network callback.
    public interface CheckLoginListener {
        void loginstate(boolean isLogin);
    }

    /**
     * 是否登录
     *
     */
    public static void CheckLogin(final Context context, final CheckLoginListener checkLoginListener) {
        // With no stored secret id the listener is called synchronously with false and no request
        // is made.
        if (ToolUtils.ReadConfigStringData(context, Constants.SERCETID, "").equals("")) {
            checkLoginListener.loginstate(false);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("secretId", ToolUtils.ReadConfigStringData(context, Constants.SERCETID, ""));
            new MyPostFormBuilder(context).url(ToolUtils.getApiUrl(context) + "Users/CheckLogin")
                    .params(params).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error is reported as logged in, so an offline user is not
                            // pushed to the login screen.
                            checkLoginListener.loginstate(true);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int state = jsonObject.getInt("status");
                                // Only status 0 means logged out; any other status, and an
                                // unreadable reply below, count as logged in.
                                if (state == 0) {
                                    checkLoginListener.loginstate(false);
                                } else {
                                    checkLoginListener.loginstate(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                checkLoginListener.loginstate(true);
                            }
                        }
                    });
        }
    }

    /**
     * 跳转到登录界面(gotoname 登陆成功后需要跳转的ｃｌａｓｓ.)
     */
    public static void GoToLoginStyle(Activity activity, String gotoname, Bundle oldb, boolean cangoback) {
        // The target class passed here is always replaced by one of the three branches below.
        Intent intent = new Intent(activity, GestureVerfitActivity.class);
        Bundle b;
        if (oldb == null) {
            b = new Bundle();
        } else {
            // A caller-supplied Bundle is reused, so the caller's own Bundle also gains the
            // CANGOBACK and FROMNAME entries.
            b = oldb;
        }
        // Order matters: if the current phone code is in the gesture-off list the password login
        // is used even when ISGESTUREPWD is true; otherwise the gesture screen is used only when
        // ISGESTUREPWD is set.
        if (isCloseSsPwd(activity)) {
            intent.setClass(activity, FLoginActivity.class);
        } else if (ToolUtils.ReadConfigBooleanData(activity, Constants.ISGESTUREPWD, false)) {
            intent.setClass(activity, GestureVerfitActivity.class);
        } else {
            intent.setClass(activity, FLoginActivity.class);
        }
        b.putBoolean("CANGOBACK", cangoback);
        // FROMNAME tells the login screen which class to open after login succeeds.
        b.putString("FROMNAME", gotoname);
        intent.putExtras(b);
        activity.startActivity(intent);
        // When going back is not allowed the calling activity is finished, so Back from the login
        // screen does not return to it.
        if (!cangoback) {
            activity.finish();
        }
    }

    /**
     * 设置金额类型 加千分位
     */
    public static String SetMoneyType(String money) {
        String result = "";
        try {
            // ROUND_UP rounds away from zero at two decimals: "1000.001" becomes 1000.01 and
            // "-0.001" becomes -0.01.
            BigDecimal bd = new BigDecimal(money).setScale(2, BigDecimal.ROUND_UP);
            NumberFormat nf = NumberFormat.getInstance(Locale.US);
            // The US locale fixes the separators as "," and "."; the default NumberFormat keeps up
            // to three fraction digits and drops trailing zeros, so 1234.50 formats as "1,234.5".
            result = nf.format(bd.doubleValue());
            if (result.contains(".")) {
                try {
                    int dianpostion = result.indexOf(".");
                    int monrylenth = result.length();
                    // A single digit after the point is padded: "1,234.5" becomes "1,234.50".
                    if (monrylenth - dianpostion == 2) {
                        result = result + "0";
                    }
                } catch (Exception e) {

                }
            }
            // Strips ".00", though a whole number such as 1000 already formats as "1,000" with no
            // decimal part.
            result = result.replace(".00", "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any unparsable input, including null, yields "0" rather than an exception.
            result = "0";
        }

        return result;
    }


    /**
     * 设置金额类型 加千分位，保留两位小数
     */
    public static String SetDoubleMoneyType(String money) {
        String result = "";
        try {
            // Same rounding and formatting as SetMoneyType, but the result always shows two
            // decimals.
            BigDecimal bd = new BigDecimal(money).setScale(2, BigDecimal.ROUND_UP);
            NumberFormat nf = NumberFormat.getInstance(Locale.US);
            result = nf.format(bd.doubleValue());
            // Whole numbers gain ".00": "1000" formats as "1,000" and becomes "1,000.00"; "2.5"
            // becomes "2.50" through the padding branch.
            if (!result.contains(".")) {
                result = result + ".00";
            } else {
                try {
                    int dianpostion = result.indexOf(".");
                    int monrylenth = result.length();
                    if (monrylenth - dianpostion == 2) {
                        result = result + "0";
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    /**
     * 设置金额整数部分
     */
    public static String SetMoneyInteger(String money) {
        // Truncates at the first point without rounding: "1,234.56" gives "1,234"; a null argument
        // throws NullPointerException.
        if (money.contains(".")) {
            int dianpostion = money.indexOf(".");
            String result = money.substring(0, dianpostion);
            return result;
        } else {
            return money;
        }
    }

    public static String setNum2Double(String result) {
        try {
            // Pads to two decimals without rounding or grouping: "3" becomes "3.00", "3.5" becomes
            // "3.50", and "3.456" is returned unchanged.
            if (result.contains(".")) {
                int dianpostion = result.indexOf(".");
                int monrylenth = result.length();
                if (monrylenth - dianpostion == 2) {
                    result = result + "0";
                }
            } else {
                result = result + ".00";
            }
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * 重置ListView的高度
     *
     * @param context
     * @param listView
     * @param mAdapter
     * @param isadd    是否需要增加长度
     */
    public static void setListViewHeightBasedOnChildren(Context context, ListView listView, BaseAdapter mAdapter, boolean isadd) {
        // The adapter set on the ListView is used; with none attached the method returns before
        // touching the layout.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Row heights are not measured: each item is counted as one sixth of the screen height, so
        // 3 items on a 1920 px screen total 960 px.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            totalHeight += ToolUtils.getScreenHeight(context) / 6;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is changed only when the total is below the screen height; otherwise the
        // current height is kept but the params are still reapplied.
        if (totalHeight < ToolUtils.getScreenHeight(context)) {
            if (isadd) {
                // isadd adds a fixed 120 px: the 960 px example becomes 1080 px.
                params.height = totalHeight + 120;
            } else {
                params.height = totalHeight;
            }
        }

        listView.setLayoutParams(params);
    }

    //获取系统的IMEI
    public static String GetPhoneIME(Context context) {
        // getDeviceId needs phone state permission and throws SecurityException without it;
        // syncCookie catches that case.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 操作码对用的类
     */
    public static void GoToActivity(Context context, NewFrameInfo frameInfo) {
        // Operation codes are dispatched through HuRongJavaScriptInterface.onAndroid, the same
        // entry point used by loadh5GoTo.
        HuRongJavaScriptInterface huRongJavaScriptInterface = new HuRongJavaScriptInterface(context);
        if (frameInfo != null) {
            LogUtils.i("GOTOACCC" + frameInfo.getTz_code() + "      " + frameInfo.getParam());
            try {
                // A non-empty tz_code is parsed as an int operation code; a non-numeric code
                // throws NumberFormatException, caught at the end with no navigation.
                if (!frameInfo.getTz_code().equals("")) {
                    if (frameInfo.getParam() != null && !frameInfo.getParam().toString().equals("")) {
                        String h5url = "";
                        try {
                            // The param is expected to be a Map holding "h5url"; if the cast fails
                            // the param's string form is used as the URL instead.
                            h5url = ((Map<String, String>) frameInfo.getParam()).get("h5url");
                        } catch (Exception e) {
                            LogUtils.e("GOTOACCC" + frameInfo.getTz_code() + "      " + frameInfo.getParam(), e);
                            h5url = "" + frameInfo.getParam();
                        }
                        huRongJavaScriptInterface.onAndroid(Integer.parseInt(frameInfo.getTz_code()), h5url);
                    } else {
                        huRongJavaScriptInterface.onAndroid(Integer.parseInt(frameInfo.getTz_code()));
                    }
                } else {
                    // Without an operation code only a Map param is usable: its "h5url" entry is
                    // opened in the web view through loadWeb.
                    if (!frameInfo.getParam().equals("")) {
                        String h5url = ((Map<String, String>) frameInfo.getParam()).get("h5url");
                        loadWeb(context, h5url);
                    }
                }
            } catch (Exception e) {
                // Every failure, including a null tz_code or param, ends here with a printed stack
                // trace and no navigation.
                e.printStackTrace();
            }
        }
    }

    /**
     * 操作码对用的类
     */
    public static void loadh5GoTo(Context context, Object code, Object param) {
        // Logs with the same GOTOACCC tag as GoToActivity so both dispatch paths appear together
        // in logs.
        LogUtils.i("GOTOACCC" + code + "      " + param);
        try {
            HuRongJavaScriptInterface huRongJavaScriptInterface = new HuRongJavaScriptInterface(context);
            if (code != null) {
                if (code != null) {
                    if (param != null) {
                        // The code is converted through its string form before parsing: Integer 12
                        // or "12" both work, while a Double 12.0 becomes "12.0", fails to parse
                        // and is silently ignored by the empty catch.
                        huRongJavaScriptInterface.onAndroid(Integer.parseInt("" + code), "" + param);
                    } else {
                        huRongJavaScriptInterface.onAndroid(Integer.parseInt("" + code));
                    }
                }

            }
        } catch (Exception e) {


        }
    }

    public static Bitmap getDiskBitmap(String pathString) {
        // Returns null when the file is absent or when decodeFile cannot decode it, so callers
        // must check.
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取背景颜色的blurbitmap（或者说图片底色）
     *
     * @param mBitmap
     * @param mColor
     * @return
     */
    public static Bitmap getAlphaBitmap(Bitmap mBitmap, int mColor) {
        // The result has the source's size in ARGB_8888 and starts fully transparent.
        Bitmap mAlphaBitmap = Bitmap.createBitmap(mBitmap.getWidth(),
                mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mAlphaBitmap);
        Paint mPaint = new Paint();
        mPaint.setColor(mColor);
        // extractAlpha keeps only the alpha channel; drawing that mask with a coloured Paint fills
        // every visible pixel with mColor, giving a one-colour silhouette of the image.
        Bitmap alphaBitmap = mBitmap.extractAlpha();
        mCanvas.drawBitmap(alphaBitmap, 0, 0, mPaint);
        return mAlphaBitmap;
    }

    /**
     * 保存图片
     *
     * @param id
     */
    public static void saveImage(Context context, int id, OnSavePicListener onSavePicListener) {

        // Images always go to the same directory under Constants.SAVEPATH, created on demand.
        String SDCardPath = Constants.SAVEPATH + "image";
        File file = new File(SDCardPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // decodeResource returns null for resources that are not bitmaps; that null later throws
        // inside the try, which is printed, and the listener is not called.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        FileOutputStream fos = null;
        try {
            // The file name is fixed, so one saved image occupies the slot.
            File imageFile = new File(SDCardPath, "downer.jpg");
            if (imageFile.exists()) {
                // An existing file is reported as success without being rewritten, even when a
                // different resource id was passed.
                onSavePicListener.onSuccess("图片已经在" + SDCardPath);
            } else {
                imageFile.createNewFile();
                fos = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting; compress returns false if encoding
                // fails, which goes to onFaile.
                boolean isSave = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (isSave) {
                    onSavePicListener.onSuccess("成功保存到" + SDCardPath);
                    // The media scanner broadcast makes the new file show up in gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(imageFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了，记得要传你更新的file哦
                } else {
                    onSavePicListener.onFaile("保存失败");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    // Runs in finally so the stream is closed on every path where it was opened.
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // Receives saveImage results as user-facing messages.
    public interface OnSavePicListener {
        void onSuccess(String result);

        void onFaile(String result);
    }

    // GetFullScreenAdvertContent calls noAdMsg on every path that shows no dialog except a
    // finishing Activity, and closeClick when its dialog is closed.
    public interface onFullScColseListener {
        void closeClick();
        void noAdMsg();
    }

    /**
     * 当前手机号是否关闭了手势密码
     *
     * @return
     */
    public static boolean isCloseSsPwd(Context context) {
        // A substring test: true when the ISSHOWSHOUSHI string contains the current PHONECODE, so
        // with a stored value "A,B" the codes "A" and "B" both count as closed.
        return ReadConfigStringData(context, "ISSHOWSHOUSHI", "").contains(ToolUtils.ReadConfigStringData(context, Constants.PHONECODE, ""));
    }

    /**
     * 当前手机号是否关闭了手势轨迹
     *
     * @return
     */
    public static boolean isCloseSsPwdGuiji(Context context) {
        // Same substring test as isCloseSsPwd, applied to the ISSHOWGUIJI list.
        return ReadConfigStringData(context, "ISSHOWGUIJI", "").contains(ToolUtils.ReadConfigStringData(context, Constants.PHONECODE, ""));
    }

    /**
     * 跳转到hybrid 某一界面
     *
     */
    public static void loadWeb(Context context, String url) {
        // A null url is ignored; any other value opens the web activity.
        if (url != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            Bundle b = new Bundle();
            // The URL is passed through getFianlUrl so the page always receives the fromplat
            // marker.
            b.putString("DETAILURL", getFianlUrl(url));
            b.putString("LAIYUANTYPE", "");
            b.putString("FULLADID", "");
            // context must be an Activity because of the cast; request code 5000 lets the caller
            // recognise the result in onActivityResult.
            intent.putExtras(b);
            ((Activity) context).startActivityForResult(intent, 5000);
        }
    }

    /**
     * 跳转到hybrid 某一界面 分享
     *
     */
    public static void loadWebByType(Context context, String url, String type, String id) {
        // Unlike loadWeb there is no null check; a null url reaches getFianlUrl, which returns it
        // unchanged.
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("DETAILURL", getFianlUrl(url));
        // type and id travel as LAIYUANTYPE and FULLADID, which loadWeb leaves empty.
        b.putString("LAIYUANTYPE", type);
        b.putString("FULLADID", id);
        intent.putExtras(b);
        ((Activity) context).startActivityForResult(intent, 5000);
    }

    /**
     * 获取到拼接后
     */
    public static String getFianlUrl(String detailsurl) {
        if (detailsurl != null) {
            // Any URL already containing the text "fromplat" anywhere is left alone, which keeps
            // repeated calls from appending it twice.
            if (!detailsurl.contains("fromplat")) {
                // Chooses the separator by whether a query exists: "a/p" becomes
                // "a/p?fromplat=android" and "a/p?x=1" becomes "a/p?x=1&fromplat=android".
                if (detailsurl.contains("?")) {
                    detailsurl = detailsurl + "&fromplat=android";
                } else {
                    detailsurl = detailsurl + "?fromplat=android";
                }
            }
        }
        return detailsurl;
    }

    /**
     * 网页里的链接：主机与页面（pageUrl）不同时交给手机的浏览器打开并返回 true，外站页面不在带 hurong
     * 接口的 WebView 里加载；同一主机或没有主机（tel: 等）的链接返回 false，仍由页面自己处理
     */
    public static boolean openOtherHost(Context context, String url, String pageUrl) {
        // Links without a host, such as tel: links, give null and stay with the page.
        String host = Uri.parse(url).getHost();
        // The comparison ignores case; when pageUrl has no host its host is null and the test
        // fails, so every link with a host opens outside.
        if (host == null || host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // 没有能打开该链接的应用，不加载
        }
        // Returns true even when no app could open the link, so the WebView still does not load
        // it.
        return true;
    }

    public static String getJiaMiPhone(String phoneNo) {
        String mphoneNo = phoneNo;
        // Keeps the first three and last four characters: "12345678901" becomes "123****8901". A
        // 7-character string has no middle, so "1234567" becomes "123****4567"; shorter strings
        // are returned unchanged.
        if (phoneNo.length() >= 7) {
            String start = phoneNo.substring(0, 3);
            String end = phoneNo.substring(phoneNo.length() - 4);
            mphoneNo = start + "****" + end;
        }
        return mphoneNo;
    }

    public static Toast showCustomMidToast(Context context, String text) {
        // The custom layout replaces the default toast view; its text view must be a HandyTextView
        // or the cast throws.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.common_midtoast, null);
        ((HandyTextView) toastRoot.findViewById(R.id.toast_text)).setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
        // The toast is already shown; it is returned so the caller can cancel it early.
        return toast;
    }

    public static String numToWan(String num) {
        String money = "";
        String s = "0元";
        try {
            // Any unparsable input is swallowed by the empty catch and the method returns "0元".
            BigDecimal numa = new BigDecimal(num);

            BigDecimal wan = new BigDecimal(10000);
            BigDecimal yi = new BigDecimal(100000000);
            // Values of at least one hundred million use the 亿 unit; BigDecimal.compareTo returns
            // exactly -1, 0 or 1, so the two tests mean greater than or equal.
            if (numa.compareTo(yi) == 1 || numa.compareTo(yi) == 0) {
                // With a remainder the quotient is formatted with two decimals; division by a
                // power of ten always terminates, so divide does not throw.
                if (numa.divideAndRemainder(yi)[1].compareTo(BigDecimal.valueOf(0)) == 1) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    String mynum = df.format(numa.divide(yi));
                    s = money + mynum + "亿元";
                } else {
                    // Exact multiples keep BigDecimal's own text: 200000000 gives "2亿元".
                    s = money + numa.divide(yi) + "亿元";
                }

            } else if (numa.compareTo(wan) == 1 || numa.compareTo(wan) == 0) {
                // Example: "123456" leaves remainder 3456, 12.3456 formats with the default
                // HALF_EVEN rounding to "12.35", giving "12.35万元".
                if (numa.divideAndRemainder(wan)[1].compareTo(BigDecimal.valueOf(0)) == 1) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    String mynum = df.format(numa.divide(wan));
                    s = money + mynum + "万元";
                } else {
                    DecimalFormat df = new DecimalFormat("#");
                    // Exact multiples print without decimals: "50000" gives "5万元".
                    String mynum = df.format(numa.divide(wan));
                    s = money + mynum + "万元";
                }

            } else {
                // Below ten thousand, including negatives, the number is printed as given: "9999"
                // gives "9999元".
                s = money + numa + "元";
            }

        } catch (Exception e) {

        }
        return s;
    }

    /**
     * 取消开通托管的提示
     */
    public static void ShowCunGuanDialog(final Context context, final String rigtxt, final OnClickChangeDialogListener onClickChangeDialogListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Tapping outside or pressing Back dismisses the dialog without calling either listener
        // method.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The 270 dp width is applied before the layout is set so the window opens at that size.
        params.width = ToolUtils.dipToPx(context, 270);
        window.setAttributes(params);
        window.setContentView(R.layout.f_dlg_depository_msg);
        window.setBackgroundDrawable(new ColorDrawable());
        TextView dlg_change_left_btn = (TextView) window.findViewById(R.id.dlg_change_left_btn);
        TextView dlg_change_rig_btn = (TextView) window.findViewById(R.id.dlg_change_rig_btn);
        // Only the right button's label is caller-supplied; the left button keeps the layout's
        // text.
        dlg_change_rig_btn.setText(rigtxt);
        dlg_change_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can start another screen while the
                // dialog is still attached.
                onClickChangeDialogListener.leftclick();
                alertDialog.dismiss();
            }
        });
        dlg_change_rig_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChangeDialogListener.rigclick();
                alertDialog.dismiss();
            }
        });
    }


    public static void ShowBindBankDialog(final Context context, final OnClickChangeDialogListener onClickChangeDialogListener) {
        // Same dialog shell as ShowCunGuanDialog but with a different layout and fixed texts.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ToolUtils.dipToPx(context, 270);
        window.setAttributes(params);
        window.setContentView(R.layout.f_dlg_change);
        window.setBackgroundDrawable(new ColorDrawable());
        TextView dlg_change_left_btn = (TextView) window.findViewById(R.id.dlg_change_left_btn);
        TextView dlg_change_content = (TextView) window.findViewById(R.id.dlg_change_content);
        TextView dlg_change_rig_btn = (TextView) window.findViewById(R.id.dlg_change_rig_btn);
        // Here the left button is the bind action and the right one declines; checkCunGuan wires
        // bindBankCard to leftclick.
        dlg_change_left_btn.setText("立即绑定");
        dlg_change_rig_btn.setText("暂不绑定");
        dlg_change_content.setText("您还未绑定银行卡，请绑定银行卡后再进行操作");
        dlg_change_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChangeDialogListener.leftclick();
                alertDialog.dismiss();
            }
        });
        dlg_change_rig_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChangeDialogListener.rigclick();
                alertDialog.dismiss();
            }
        });
    }

    public static void SendSMSCode(final Context context, String phone, String type, String smstoken, String caedNo, String VoiceType, final onSendSMSCodeListener onSendSMSCodeListener) {
        Map<String, String> params2 = new HashMap<>();
        params2.put("phone", phone);
        params2.put("type", type);
        params2.put("cardNo", caedNo);
        params2.put("ip", "" + ToolUtils.getPhoneIp());
        params2.put("smstoken", smstoken);
        params2.put("VoiceType", VoiceType);

        // Uses getFullApiUrl, which builds the same address as getApiUrl plus the path in the
        // older overload.
        new MyPostFormBuilder(context).url(ToolUtils.getFullApiUrl(context, "SMS/SendSMSCode"))
                .params(params2).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are reported with a fixed message and the exception.
                        onSendSMSCodeListener.onFailure("接口异常", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject("" + response);
                            String state = jsonObject.getString("status");
                            String detail = jsonObject.getString("detail");
                            // Any status other than "-1", including "0", is reported as success
                            // with the server's detail text.
                            if (!state.equals("-1")) {
                                onSendSMSCodeListener.onSuccess(detail);
                            } else {
                                onSendSMSCodeListener.onFailure(detail, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply is reported with a fixed message and the parse
                            // exception.
                            onSendSMSCodeListener.onFailure("服务器异常", e);
                        }
                    }
                });
    }

    /**
     * 调到新网存管
     */
    public static void goToXWCG(Context mContext, String formData) {
        Intent intent = new Intent(mContext, XWCGWebAcitvity.class);
        Bundle b = new Bundle();
        // The form data is passed through unchanged in the FORMDATA extra.
        b.putString("FORMDATA", formData);
        // context must be an Activity; request code 4000 is shared with startOpenCunguan, so a
        // result cannot be told apart by code alone.
        intent.putExtras(b);
        ((Activity) mContext).startActivityForResult(intent, 4000);
    }

    /**
     * 调到新网存管
     */
    public static void goToXWCG_CZ(Activity mContext, String formData,String pageCode) {
        // Takes an Activity directly, so no cast is needed; results arrive with request code 1004.
        Intent intent = new Intent(mContext, ChongzhiWebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("FORMDATA", formData);
        // PAGECODE travels alongside the form data so the target screen knows which page started
        // it.
        b.putString("PAGECODE", pageCode);
        intent.putExtras(b);
        mContext.startActivityForResult(intent, 1004);
    }

    /**
     * 调到开通存管账户 业务
     */
    public static void startOpenCunguan(Context context, String realname, String usercard, String bankNo) {
        // checkCunGuan passes empty strings for all three values.
        Intent intent = new Intent(context, OpenCunguanActivity.class);
        Bundle b = new Bundle();
        b.putString("realname", realname);
        b.putString("usercard", usercard);
        b.putString("bankNo", bankNo);
        // context must be an Activity because of the cast below.
        intent.putExtras(b);
        ((Activity) context).startActivityForResult(intent, 4000);
    }


    /**
     * 同一控件3秒内只能让用户操作一次
     */
    public static boolean isCanExu(View view) {
        // Switching to a different view id resets the state, so the new view passes immediately
        // even while another view's window is open.
        if (view.getId() != viewId) {
            isclick = false;
            iscanexu = false;
            viewId = view.getId();
        }
        // Example: tapping view A at 0 s returns true and starts a 3000 ms timer; tapping A again
        // at 1 s returns false; after the timer clears isclick the next tap returns true.
        if (!isclick) {
            isclick = true;
            iscanexu = true;
            // Each accepted click creates its own Timer whose thread clears the flag after 3000
            // ms.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isclick = false;
                }
            }, 3000);
        } else {
            iscanexu = false;
        }
        return iscanexu;
    }

    // Callback for YanChiExu; it runs on a Timer thread, not the main thread.
    public interface onYanchiListener {
        void exu();
    }

    /**
     * 延迟3秒后执行
     */
    public static void YanChiExu(final onYanchiListener onYanchiListener) {
        // exu runs on the Timer's background thread after 3000 ms, so any UI work inside it must
        // be posted back to the main thread.
        Timer tExit = new Timer();
        tExit.schedule(new TimerTask() {
            @Override
            public void run() {
                onYanchiListener.exu();
            }
        }, 3000);
    }

    public static String getClosedYiJiGongGaoId(Context context) {
        // Returns an empty string when no id has been stored.
        return ToolUtils.ReadConfigStringData(context, Constants.CLOSEIID, "");
    }

    public static void setClosedYiJiGongGaoId(Context context, String id) {
        // Overwrites the single stored id, so only the most recent value is remembered.
        ToolUtils.WriteConfigData(context, Constants.CLOSEIID, id);
    }

    /**
     * 获取到广告公告信息
     *
     * @param code
     * @param onLoadDicitonaryListener
     */
    public static void getDictionaryBycode(Context context, String code, final OnLoadDicitonaryListener onLoadDicitonaryListener) {
        // code selects which dictionary entry the server returns.
        Map<String, String> params2 = new HashMap<>();
        params2.put("code", code);
        new MyPostFormBuilder(context)
                .url(ToolUtils.getApiUrl(context) + "Dictionary/GetDictionaryByCode")
                .params(params2).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadDicitonaryListener.onFailure("接口异常Dictionary/GetDictionaryByCode", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            // Status 1 yields the entry's Name and Value; any other status passes
                            // the server detail to onFailure.
                            if (state == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String linkurl = data.getString("Value");
                                String name = data.getString("Name");
                                onLoadDicitonaryListener.onSuccess(name, linkurl);
                            } else {
                                onLoadDicitonaryListener.onFailure(detail, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadDicitonaryListener.onFailure("解析异常Dictionary/GetDictionaryByCode", e);
                        }
                    }
                });
    }


    /**
     * 轮播图片
     * @param context
     * @param code
     * @param onLoadAdverContetListener
     */
    public static void getAdverContent(final Context context, String code, final OnLoadAdverContetListener onLoadAdverContetListener) {
        Map<String, String> params2 = new HashMap<>();
        params2.put("code", code);
        new MyPostFormBuilder(context)
                .url(ToolUtils.getFullApiUrl(context, "Activity/GetAdverContent"))
                .params(params2).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadAdverContetListener.onFailure("接口异常Activity/GetAdverContent", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Logs the raw reply before parsing.
                        LogUtils.i("LLLKKKLLK" + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            if (state == 1) {
                                JSONArray newslist = jsonObject.getJSONArray("data");
                                // The anonymous TypeToken subclass keeps the generic element type
                                // so Gson builds AdverContentInfo objects rather than maps.
                                List<AdverContentInfo> adverContentInfos = gson.fromJson(newslist.toString(), new TypeToken<List<AdverContentInfo>>() {
                                }.getType());
                                onLoadAdverContetListener.onSuccess(adverContentInfos);
                            } else {
                                onLoadAdverContetListener.onFailure(detail, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadAdverContetListener.onFailure("解析异常Activity/GetAdverContent", e);
                        }
                    }
                });
    }
    //客服中心
    public static void getKeFUCenter(final Context mContext, final OnGetKeFuCenterListener onGetKeFuCenterListener){
        Map<String, String> params2 = new HashMap<>();
        // The dictionary code is fixed, so this always fetches the same entry.
        params2.put("code", "v40_app_kefuzhongxin_url");
        new MyPostFormBuilder(mContext).params(params2)
                .url(ToolUtils.getFullApiUrl(mContext, "Dictionary/GetDictionaryByCode"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the listener has no failure method and is not
                        // called.
                        LogUtils.e("getKeFUCenter 接口异常", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            if (status == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                 String Value = data.getString("Value");
                                // Only a status 1 reply with a string Value reaches the listener;
                                // the log line runs after the callback.
                                onGetKeFuCenterListener.onSuccess(Value);
                                LogUtils.i("getKeFUCenter   " + response);
                            } else {
                                LogUtils.e("getKeFUCenter" + detail, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.e("getKeFUCenter 解析异常", e);
                        }
                    }
                });
    }

    // Receives the Value text fetched by getKeFUCenter.
    public interface OnGetKeFuCenterListener {
        void onSuccess(String value);
    }
    /**
     * 滚动至顶端
     * @param scrollView
     */
    public static void ScorllTop(final ScrollView scrollView) {
        // A null ScrollView is ignored.
        if (scrollView != null) {
            // The layout listener is never removed, so every later layout pass scrolls the view
            // back to the top again.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // fullScroll is posted so it runs after the current layout pass has sized the
                    // content.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }
            });


        }
    }

    /**
     * 五加安全弹出框
     * @param context
     * @param datas
     */
    public static void showFiveSafe(final Context context, ArrayList<Map<String, String>> datas) {
        // The dialog can be dismissed by tapping outside, by Back, or with the close image.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT makes the dialog as wide as its window allows.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setContentView(R.layout.f_five_safe_dlg);
        window.setBackgroundDrawable(new ColorDrawable());
        final ViewPager five_safe_vp = (ViewPager) window.findViewById(R.id.five_safe_vp);
        ImageView five_safe_close = (ImageView) window.findViewById(R.id.five_safe_close);
        LinearLayout five_zhishi_group = (LinearLayout) window.findViewById(R.id.five_zhishi_group);
        // Builds the page indicators and the pager adapter from the same list, so both have one
        // entry per item.
        setImageResources(context, datas,five_zhishi_group,five_safe_vp);
        five_safe_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    public static void setImageResources(final Context context, final ArrayList<Map<String, String>> imageUrlList, LinearLayout mGroup, ViewPager five_safe_vp ) {
        // Density is read from resources to size the indicator dots.
        float mScale = context.getResources().getDisplayMetrics().density;
        // Old indicators are removed first, so calling this again does not stack dots.
        mGroup.removeAllViews();
        int imageCount = imageUrlList.size();
        LogUtils.i("FIVESAFE  imageCount=" + imageCount);
        final ImageView[] mImageViews;
        mImageViews = new ImageView[imageCount];
        for (int i = 0; i < imageCount; i++) {
            ImageView mImageView = new ImageView(context);
            // 8 dp square dots: at density 3 this is 24.5, cast to 24 px; the 5 dp padding becomes
            // 15 px.
            int imageParams = (int) (8 * mScale + 0.5f);// XP与DP转换，适应不同分辨率
            int imagePadding = (int) (5 * mScale + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageParams, imageParams);
            // The left margin is 20 raw pixels, not converted from dp.
            params.leftMargin = 20;
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setLayoutParams(params);
            mImageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);// 间距
            mImageViews[i] = mImageView;

            // The first dot starts selected to match the pager's initial page 0.
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.white_circle_bg);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.f_tou_white_rect);
            }

            mGroup.addView(mImageViews[i]);
        }
        // The adapter receives the pager too and is built from the same list as the dots.
        FiveSafeDlgAdapter mAdvAdapter = new FiveSafeDlgAdapter(context, imageUrlList,five_safe_vp);
        five_safe_vp.setAdapter(mAdvAdapter);
        five_safe_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {

                // Page indices are reduced modulo the dot count, so a pager with more pages than
                // items still maps back: with 5 items, page 7 selects dot 2.
                int selected = index % mImageViews.length;
                mImageViews[selected].setBackgroundResource(R.drawable.white_circle_bg);
                // Every other dot is reset, so exactly one dot is marked selected.
                for (int j = 0; j < mImageViews.length; j++) {
                    if (selected != j) {
                        mImageViews[j].setBackgroundResource(R.drawable.f_tou_white_rect);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            // Before API 19 there is no per-app notification switch to query, so true is returned.
            if (Build.VERSION.SDK_INT >= 19) {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                // checkOpNoThrow and OP_POST_NOTIFICATION are not public API, so both are reached
                // by reflection on AppOpsManager.
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                // The field is static, so the argument passed to get is ignored and the constant's
                // int value is read.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; ignored or errored modes give false.
                isOpened = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } else {
                isOpened = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOpened;
    }

    // Name of the AppOpsManager method invoked by reflection in isNotificationEnabled.
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    // Name of the AppOpsManager static field that holds the notification op code.
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 获取到新网交易密码的开通状态
     * @param mContext
     * @param onGetJiaoyiState
     */
    public static void getXWCGState(final Context mContext, final OnGetJiaoyiState onGetJiaoyiState) {
        Map<String, String> params = new HashMap<>();
        // The secret id is sent even when empty; the server then decides the reply.
        params.put("secretId", ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/QueryUserXWCG_status"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onGetJiaoyiState.onFailure("接口异常", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String detail = json.getString("detail");
                            // Status 1 yields data.XWCG_status as an int; other statuses pass the
                            // detail to onFailure.
                            if (status == 1) {
                                JSONObject data = json.getJSONObject("data");
                                int XWCG_status = data.getInt("XWCG_status");
                                onGetJiaoyiState.onSuccess(XWCG_status);
                            } else {
                                onGetJiaoyiState.onFailure(detail, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onGetJiaoyiState.onFailure("解析失败", e);
                        }

                    }
                });
    }

    /**
     * 获取到用户存管信息
     *
     * @param context
     */
    public static void getUserBaseInfo(final Context context, final OnGetJiaoyiState onGetJiaoyiState) {
        Map<String, String> params = new HashMap<>();
        // Shares OnGetJiaoyiState with getXWCGState but reports the bank card status instead.
        params.put("secretId", ToolUtils.getSecretId(context));
        new MyPostFormBuilder(context).params(params).url(ToolUtils.getFullApiUrl(context, "Users/GetUserBaseInfo"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onGetJiaoyiState.onFailure("接口异常Users/GetUserBaseInfo", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // The top-level code field is read for every reply, so a reply without it
                    // throws JSONException and goes to onFailure even when status is 1.
                    int code = jsonObject.getInt("code");
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        BaseUserInfo baseUserInfo = gson.fromJson(data.toString(), new TypeToken<BaseUserInfo>() {
                        }.getType());
                        // BankCardStatus must be a numeric string; Integer.parseInt throws
                        // NumberFormatException otherwise, and that exception is not caught by the
                        // JSONException handler.
                        onGetJiaoyiState.onSuccess( Integer.parseInt(baseUserInfo.getBankCardStatus()));
                    } else if (status == 0) {
                        // Status 0 with code 1001 is the only path to onNologin; other status 0
                        // codes are plain failures.
                        if (code == 1001) {
                            onGetJiaoyiState.onNologin();
                        } else {
                            onGetJiaoyiState.onFailure(detail, null);
                        }
                    } else {
                        onGetJiaoyiState.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetJiaoyiState.onFailure("解析异常Users/GetUserBaseInfo", e);
                }
            }
        });
    }

    // Result listener for getXWCGState and getUserBaseInfo.
    public interface OnGetJiaoyiState {
        void onSuccess(int state);

        void onFailure(String detail, Exception e);

        void onNologin();
    }

    // Result listener for checkCunGuan; onSuccessOpen fires only for bank card status 1.
    public interface onCheckCunGuanListener {
        void onSuccessOpen();

        void onNoLogin();

        void onFailure(String detail, Exception e);
    }

    /**
     * 检测存管开通的状态
     */
    public static void checkCunGuan(final Context mContext, final boolean isSaveCloseState, final boolean isShowBindBank, final onCheckCunGuanListener onCheckCunGuanListener) {
        // The bank card status from getUserBaseInfo picks the branch: 1 calls onSuccessOpen, while
        // 0, -1, 3, any unlisted value, and 2 when isShowBindBank is set each open a dialog; 2
        // without isShowBindBank does nothing.
        getUserBaseInfo(mContext, new OnGetJiaoyiState() {
            @Override
            public void onSuccess(int state) {
                if (state == 0) {
                    // Status 0: the right button requests activation and, on success, opens the
                    // returned form through goToXWCG; activation failures are ignored.
                    ShowCunGuanDialog(mContext,"立即激活", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            activeCunGuan(mContext, new OnActiveCunGuanListener() {
                                @Override
                                public void onSuccess(String formstr) {
                                    goToXWCG(mContext, formstr);
                                }

                                @Override
                                public void onFailure(String detail, Exception e) {

                                }
                            });
                        }
                    });
                } else if(state==-1){
                    // Status -1: the right button opens the account opening screen with empty
                    // fields.
                    ShowCunGuanDialog(mContext, "立即开通", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            startOpenCunguan(mContext, "", "", "");
                        }
                    });
                }
                else if (state == 1) {
                    onCheckCunGuanListener.onSuccessOpen();
                } else if (state == 2) {
                    // Status 2: the bind dialog appears only when isShowBindBank is true, and its
                    // left button calls bindBankCard.
                    if (isShowBindBank) {
                        ShowBindBankDialog(mContext, new OnClickChangeDialogListener() {
                            @Override
                            public void leftclick() {
                                bindBankCard(mContext);
                            }

                            @Override
                            public void rigclick() {

                            }
                        });
                    }
                }else if (state==3){
                    // Status 3: the right button opens the bank card list instead of the opening
                    // screen.
                    ShowCunGuanDialog(mContext,"立即开通", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            Intent intent = new Intent(mContext, MyBankListActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }else {
                    // Any other status falls back to the same opening flow as status -1.
                    ShowCunGuanDialog(mContext,"立即开通", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            startOpenCunguan(mContext, "", "", "");
                        }
                    });
                }
            }

            @Override
            public void onFailure(String detail, Exception e) {
                // The caller gets a fixed message; the original detail is only logged.
                onCheckCunGuanListener.onFailure("获取银行卡信息失败！请重试！", e);
                LogUtils.e("XWGC" + detail, e);
            }

            @Override
            public void onNologin() {
                // Reached only when the server replies status 0 with code 1001.
                onCheckCunGuanListener.onNoLogin();
            }
        });
    }

    /**
     * 绑定银行卡
     *
     * @param mContext
     */
    public static void bindBankCard(final Context mContext) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        // All bank fields are sent empty; only the secret id identifies the user.
        params.put("bankUserName", "");
        params.put("bankCardNo","");
        params.put("pid", "");
        params.put("telphone", "");
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/BindBankCard"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors here are only logged; no caller is notified.
                LogUtils.e("接口异常Users/BindBankCard", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // On success the returned form string is opened directly through goToXWCG,
                        // so mContext must be an Activity.
                        String formdata = data.getString("formstr");
                        goToXWCG(mContext, formdata);
                    } else {
                        LogUtils.e(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e("解析异常Users/BindBankCard", e);
                }
            }
        });
    }


    /**
     * 获取到用户激活
     *
     * @param mContext
     */
    public static void activeCunGuan(final Context mContext, final OnActiveCunGuanListener onActiveCunGuanListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Users/UserActive"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onActiveCunGuanListener.onFailure("接口异常Users/UserActive", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // On success the form string is handed to the listener instead of being opened
                    // here, so checkCunGuan decides what to do with it.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String formdata = data.getString("formstr");
                        onActiveCunGuanListener.onSuccess(formdata);
                    } else {
                        onActiveCunGuanListener.onFailure(detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onActiveCunGuanListener.onFailure("解析异常Users/UserActive", e);
                }
            }
        });
    }

    public static Calendar getNowTime() {
        Date date = new Date();

        // The calendar uses the default time zone and locale.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar;
    }

    public static String datechange(Date date, String pattern) {
        // A new formatter is created on each call with the default locale; an invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String demo = sdf.format(date);
        return demo;
    }

    // 获取传入日期是星期几
    public static String getWeekOfDate(Calendar calendar) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array: a Wednesday gives 4 - 1 = 3, "周三".
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    // 获取传入日期是星期几（英文缩写）
    public static String getWeekOfDateUs(Calendar calendar) {
        String[] weekDays = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        // Same mapping as getWeekOfDate with English abbreviations: Sunday is 1 - 1 = 0, "SUN".
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    // 获取传入日期的月份（英文缩写）
    public static String getMonthDateUs(Calendar calendar) {
        String[] MonthDay = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        // Calendar.MONTH is zero-based, so January is 0 and maps to "JAN".
        int w = calendar.get(Calendar.MONTH);
        return MonthDay[w];
    }

    /**
     * 手势密码每一位减1后用下划线拼接，传给服务器
     *
     * @param inputCode
     * @return
     */
    public static String getSspwd(String inputCode) {
        String sspwd = "";
        // Each character must be a digit or Integer.parseInt throws NumberFormatException; empty
        // input returns "".
        for (int i = 0; i < inputCode.length(); i++) {
            char item = inputCode.charAt(i);
            int mj = Integer.parseInt(String.valueOf(item));
            // Example: "1235" gives "0_1_2_4"; the separator is skipped after the last digit.
            if (i == inputCode.length() - 1) {
                sspwd = sspwd + (mj - 1);
            } else {
                sspwd = sspwd + (mj - 1) + "_";
            }
        }
        return sspwd;
    }

    // Button callbacks for the two-button dialogs; each dialog dismisses itself right after
    // calling one of these.
    public interface OnClickChangeDialogListener {
        void leftclick();

        void rigclick();
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context
     * @return
     */
    public static int[] getScreenDispaly(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Uses the deprecated Display getters, which return the current app display size in
        // pixels, as {width, height}.
        int width = wm.getDefaultDisplay().getWidth();// 手机屏幕的宽度
        int height = wm.getDefaultDisplay().getHeight();// 手机屏幕的高度
        int[] result = {width, height};
        return result;
    }

    // onSuccess receives the entry's Name and Value in that order.
    public interface OnLoadDicitonaryListener {
        void onSuccess(String name, String linkurl);

        void onFailure(String detail, Exception e);
    }

    // onSuccess receives the full parsed list from the data array.
    public interface OnLoadAdverContetListener {
        void onSuccess(List<AdverContentInfo> adverContentInfos);

        void onFailure(String detail, Exception e);
    }

    // onSuccess receives the server detail for any status other than "-1".
    public interface onSendSMSCodeListener {
        void onFailure(String detail, Exception e);

        void onSuccess(String detail);
    }

    /**
     * 分享
     *
     * @param activity
     * @param code
     * @param shareContentInfo
     */
    public static void ShareTo(final Activity activity, int code, ShareContentInfo shareContentInfo, UMShareListener umShareListener) {
        // Codes 4000 to 4006 each log their own analytics event before acting; any other code does
        // nothing.
        switch (code) {
            case 4000:
                MobclickAgent.onEvent(activity, "A003");
                // Codes 4000, 4001, 4002, 4004 and 4005 differ only in the SHARE_MEDIA target and
                // pass the same fields to ShareContent.
                ToolUtils.ShareContent(SHARE_MEDIA.QQ, activity, shareContentInfo.getClickUrl(), shareContentInfo.getTitle(), shareContentInfo.getDscription(), shareContentInfo.getImgUrl(), umShareListener);
                break;
            case 4001:
                MobclickAgent.onEvent(activity, "A001");
                ToolUtils.ShareContent(SHARE_MEDIA.WEIXIN, activity, shareContentInfo.getClickUrl(), shareContentInfo.getTitle(), shareContentInfo.getDscription(), shareContentInfo.getImgUrl(), umShareListener);
                break;
            case 4002:
                MobclickAgent.onEvent(activity, "A002");
                ToolUtils.ShareContent(SHARE_MEDIA.WEIXIN_CIRCLE, activity, shareContentInfo.getClickUrl(), shareContentInfo.getTitle(), shareContentInfo.getDscription(), shareContentInfo.getImgUrl(), umShareListener);
                break;
            case 4003:
                MobclickAgent.onEvent(activity, "A004");
                // Code 4003 sends only the description as the SMS body; the link and title are not
                // included.
                String smsBody = shareContentInfo.getDscription();
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                sendIntent.putExtra("sms_body", smsBody);
                // The SMS app is started for a result with request code 1002.
                activity.startActivityForResult(sendIntent, 1002);
                break;
            case 4004:
                MobclickAgent.onEvent(activity, "A005");
                ToolUtils.ShareContent(SHARE_MEDIA.QZONE, activity, shareContentInfo.getClickUrl(), shareContentInfo.getTitle(), shareContentInfo.getDscription(), shareContentInfo.getImgUrl(), umShareListener);
                break;
            case 4005:
                MobclickAgent.onEvent(activity, "A006");
                ToolUtils.ShareContent(SHARE_MEDIA.SINA, activity, shareContentInfo.getClickUrl(), shareContentInfo.getTitle(), shareContentInfo.getDscription(), shareContentInfo.getImgUrl(), umShareListener);
                break;
            case 4006:
                MobclickAgent.onEvent(activity, "A007");
                // Code 4006 opens an activity instead of sharing, and the share listener is not
                // called.
                activity.startActivity(new Intent(activity, ErweimaYaoqingActivity.class));
                break;
        }
    }

    /**
     * 获取到配置文件加载地址
     */
    public static String getAppConfigUrl() {
        String appConfigUrl = "";
        // Constants.IS_DEBUG selects between the two fixed config addresses.
        if (Constants.IS_DEBUG) {
            appConfigUrl = "http://203.0.113.227:805/appconfigv4.html";
        } else {
            appConfigUrl = "https://www.p2p-app.example/appconfigv4.html";
        }
        return appConfigUrl;
    }

    public static String getOrgUrl() {
        String appConfigUrl = "";
        // Same debug switch as getAppConfigUrl, for a different page.
        if (Constants.IS_DEBUG) {
            appConfigUrl = "http://203.0.113.227:805/apporg_androidv4.html";
        } else {
            appConfigUrl = "https://www.p2p-app.example/apporg_androidv4.html";
        }
        return appConfigUrl;
    }


    // Result listener for activeCunGuan; onSuccess receives the returned form string.
    public interface OnActiveCunGuanListener {
        void onSuccess(String formstr);

        void onFailure(String result, Exception e);

    }


    public static void loadPatch(Context context) {
        // An empty stored URL means no patch, and the method does nothing.
        String downloadpathurl = ToolUtils.ReadConfigStringData(context, Constants.G_DOWNLOADPATHURL, "");
        LogUtils.i("TINKERSS执行了加载补丁1111");
        if (!downloadpathurl.equals("")) {
            try {
                // The file name is everything after the last slash: "a/b/patch_1.apk" gives
                // "patch_1.apk".
                String filename = downloadpathurl.substring(downloadpathurl.lastIndexOf("/") + 1);
                String apkFile = Constants.SAVEPATH + "patch/" + filename;
                File ApkFile = new File(apkFile);
                // The patch is applied only if that file was already saved under the patch
                // directory; otherwise nothing happens.
                if (ApkFile.exists()) {
                    // TinkerInstaller takes the local file path and handles the patch from there.
                    TinkerInstaller.onReceiveUpgradePatch(context, apkFile);
                    LogUtils.i("TINKERSS执行了加载补丁2222");
                }
            } catch (Exception e) {
                LogUtils.e("TINKERSS执行了加载补丁异常111", e);
                e.printStackTrace();
            }
        }

    }
}
