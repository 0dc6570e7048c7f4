/*
 * Loads the app's startup data over HTTP, saves it with ToolUtils configuration writes, and
 * reports results through three nested listener interfaces. getAppConfig parses the "android"
 * object into a HurongConfig, stores its fields and then starts a background thread that downloads
 * a patch file. getApporgByNet parses tab and fullscreen frame lists and caches the raw response,
 * which getApporgByLocation re-parses without network access. Downloads run on plain threads that
 * write under Constants.SAVEPATH and report nothing back. Data shared between calls lives in the
 * configuration store under Constants keys.
 */
package com.fenvivex.hurong.HRModel.Main;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.HurongConfig;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainModel implements IMainModel {
    /**
     * Context passed to every ToolUtils configuration read and write and to MyPostFormBuilder.
     */
    private Context mContext;


    public MainModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Fetches the configuration JSON with a GET and keeps only its "android" object; on success it
     * calls onSuccess before starting the patch download, so the listener gets the config without
     * waiting for that download.
     */
    @Override
    public void getAppConfig(final onLoadAppConfigListener onLoadAppConfigListener) {
        OkHttpUtils.get()
                .url(ToolUtils.getAppConfigUrl())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and HTTP failures arrive here; nothing is written to the
                        // configuration store on this path.
                        onLoadAppConfigListener.onFailure(" appconfig2 接口请求异常", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("appconfig2  response=" + response);
                        try {
                            JSONObject mainobject = new JSONObject(response);
                            // getJSONObject throws when the "android" key is missing, which lands
                            // in the catch below and is reported as "数据处理异常".
                            JSONObject androidobject = mainobject.getJSONObject("android");
                            Gson gson = new Gson();
                            // Gson maps the object's keys onto HurongConfig fields; keys absent
                            // from the JSON leave the matching fields at their defaults.
                            HurongConfig hurongConfig = gson.fromJson(androidobject.toString(), HurongConfig.class);
                            // 保存版本号
                            ToolUtils.WriteConfigData(mContext, Constants.G_VERSIONCODE, hurongConfig.getVersion_code());
                            // 保存版本名称
                            ToolUtils.WriteConfigData(mContext, Constants.G_VERSION, hurongConfig.getVersion());
                            // 保存版本日期
                            ToolUtils.WriteConfigData(mContext, Constants.G_VERSIONDATE, hurongConfig.getVersion_date());
                            // 保存下载地址
                            ToolUtils.WriteConfigData(mContext, Constants.G_DOWNLOADURL, hurongConfig.getDownload_url());
                            // 保存下载补丁地址
                            ToolUtils.WriteConfigData(mContext, Constants.G_DOWNLOADPATHURL, hurongConfig.getDownload_pathurl());

                            // Channel and H5 domain are written only when present, so a response
                            // lacking them keeps whatever value was stored before instead of
                            // overwriting it; the + "" turns the value into a String for the
                            // write.
                            if (hurongConfig.getNo_channel()!=null) {
                                // 保存渠道号
                                ToolUtils.WriteConfigData(mContext, Constants.G_NOCHANNEL,hurongConfig.getNo_channel() +"");
                            }
                            if (hurongConfig.getH5domain()!=null) {
                                // 保存H5域名
                                ToolUtils.WriteConfigData(mContext, Constants.G_H5DOMAIN, hurongConfig.getH5domain()+"");
                            }
                            // 保存图片加载地址
                            ToolUtils.WriteConfigData(mContext, Constants.G_IMGURL, hurongConfig.getImgserv_url());
                            // 保存版本备注
                            ToolUtils.WriteConfigData(mContext, Constants.G_VERSIONREMARK, hurongConfig.getUpdate_remark());
                            // 保存版本强制更新标识
                            ToolUtils.WriteConfigData(mContext, Constants.G_MANDATORY, hurongConfig.getMandatory());
                            // 保存版本更新说明数据
                            ToolUtils.WriteConfigData(mContext, Constants.G_UPDATEREMARK, hurongConfig.getUpdate_remark());
                            // 保存引导图地址
                            ToolUtils.WriteConfigData(mContext, Constants.G_GUIDEPIC, hurongConfig.getGuidePic());
                            // 保存接口地址
                            ToolUtils.WriteConfigData(mContext, Constants.G_APIURL,hurongConfig.getApiurl()+"/api/");

                            // The listener is told first; the patch download below runs on its own
                            // thread, and its outcome is only logged.
                            onLoadAppConfigListener.onSuccess(hurongConfig);
                            // 同时后台下载补丁
                            downloadtinker(hurongConfig.getDownload_pathurl());
                        } catch (Exception e) {
                            // Catches any failure while parsing or storing; fields written before
                            // the failure stay saved, so the store can hold a mix of new and old
                            // values.
                            onLoadAppConfigListener.onFailure("数据处理异常", e);
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 网络请求导航标签数据，并保存到本地
     */
    @Override
    public void getApporgByNet(final onLoadAppOrgListener onLoadAppOrgListener) {
        // Fetches the navigation configuration; on success it also refreshes the support phone
        // entries and caches the whole response for getApporgByLocation.
        OkHttpUtils.get()
                .url(ToolUtils.getOrgUrl())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadAppOrgListener.onFailure("接口请求异常", e);
                        LogUtils.i("GetListConfig    接口请求异常=" + e.getMessage() + "url");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("GetListConfig    response=" + response);
                        try {
                            JSONObject mainobject = new JSONObject(response);
                            JSONObject androidobject = mainobject.getJSONObject("android");
                            JSONArray tabbararray = androidobject.getJSONArray("tabbar");
                            JSONArray local_storearray = androidobject.getJSONArray("local_store");
                            // Scans local_store for an entry whose kj_id is "hotline" and saves
                            // its des and subdes as the support phone and its description; when
                            // several entries match, the last one wins, and when none match, the
                            // stored values are left as they were.
                            for (int i = 0; i < local_storearray.length(); i++) {
                                JSONObject jsonObject = local_storearray.getJSONObject(i);
                                String kj_id = jsonObject.getString("kj_id");
                                if (kj_id.equals("hotline")) {
                                    ToolUtils.WriteConfigData(mContext, Constants.KEFU_PHONE, jsonObject.getString("des"));
                                    ToolUtils.WriteConfigData(mContext, Constants.KEFU_PHONE_DES, jsonObject.getString("subdes"));
                                }
                            }

                            JSONArray index_fullscreenarray = androidobject.getJSONArray("index_fullscreen");
                            Gson gson = new Gson();
                            // Both arrays are mapped with a TypeToken because a plain List.class
                            // would not carry the NewFrameInfo element type to Gson.
                            List<NewFrameInfo> tabbarFrameInfos = gson.fromJson(tabbararray.toString(), new TypeToken<List<NewFrameInfo>>() {
                            }.getType());
                            List<NewFrameInfo> index_fullscreensFrameInfos = gson.fromJson(index_fullscreenarray.toString(), new TypeToken<List<NewFrameInfo>>() {
                            }.getType());

                            // The raw response is cached only after every lookup and mapping above
                            // has succeeded, so a response missing tabbar, local_store or
                            // index_fullscreen never replaces the cached copy.
                            ToolUtils.WriteConfigData(mContext, Constants.LISTCONFIG, response);
                            onLoadAppOrgListener.onSuccess(tabbarFrameInfos, index_fullscreensFrameInfos);
                        } catch (JSONException e) {
                            // Only JSONException is handled here; the phone entries may already
                            // have been updated when it fires.
                            onLoadAppOrgListener.onFailure("数据处理异常", e);
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Starts a fresh thread for each call; the caller returns at once and never learns whether the
     * download worked.
     */
    private void downloadtinker(String patchurl) {

        DownTinkerRunnable mdoDownSplashRunnable = new DownTinkerRunnable(patchurl);
        Thread downLoadThread = new Thread(mdoDownSplashRunnable);
        downLoadThread.start();


    }

    /**
     * Downloads one URL into Constants.SAVEPATH + "patch/", naming the file after the URL's last
     * path segment; as an inner class it keeps a reference to the enclosing MainModel.
     */
    public class DownTinkerRunnable implements Runnable {
        private String mpatchUrlUrl;

        public DownTinkerRunnable(String patchUrl) {
            this.mpatchUrlUrl = patchUrl;
        }

        @Override
        public void run() {
            try {
                LogUtils.i("TINKERSS下载补丁执行了" + mpatchUrlUrl);
                // A null or malformed URL throws here and, like any I/O failure below, is only
                // logged under the TINKERSS tag.
                URL url = new URL(mpatchUrlUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                File file = new File(Constants.SAVEPATH + "patch/");
                if (!file.exists()) {
                    file.mkdirs();
                }        // 判断文件目录是否存在
                // The name is everything after the last '/', e.g. a URL ending in "/files/p1.apk"
                // gives "p1.apk".
                String filename = mpatchUrlUrl.substring(mpatchUrlUrl.lastIndexOf("/") + 1);

                String mFilepathname = Constants.SAVEPATH + "patch/" + filename;


                File mFile = new File(mFilepathname);
                if (!mFile.exists()) {
                    mFile.createNewFile();
                }
                // FileOutputStream truncates an existing file, so downloading the same name again
                // replaces the old contents instead of appending to them.
                FileOutputStream fos = new FileOutputStream(mFile);
                byte[] buf = new byte[1024];
                int numread = 0;
                // Copies in chunks of up to 1024 bytes; read returns -1 at end of stream, which
                // ends the loop.
                while ((numread = is.read(buf)) > 0) {
                    fos.write(buf, 0, numread);
                }
                fos.close();
                is.close();
            } catch (Exception e) {
                LogUtils.e("TINKERSS", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 从本地保存的配置读取导航标签数据
     */
    @Override
    public void getApporgByLocation(onLoadAppOrgListener onLoadAppOrgListener) {
        // Rebuilds the tab and fullscreen lists from the response cached by getApporgByNet. Unlike
        // the network path, it looks for the phone entry in usercenter_more under kj_id "tel", so
        // the cached JSON must contain that array, or parsing stops before any list is delivered.
        try {

            String listconfigmsg = ToolUtils.ReadConfigStringData(mContext, Constants.LISTCONFIG, "");
            JSONObject mainobject = new JSONObject(listconfigmsg);
            JSONObject androidobject = mainobject.getJSONObject("android");
            JSONArray tabbararray = androidobject.getJSONArray("tabbar");
            JSONArray usercenter_morearray = androidobject.getJSONArray("usercenter_more");
            // Same rule as the network path: the last matching entry wins, and no match leaves the
            // stored phone values unchanged.
            for (int i = 0; i < usercenter_morearray.length(); i++) {
                JSONObject jsonObject = null;
                jsonObject = usercenter_morearray.getJSONObject(i);
                String kj_id = jsonObject.getString("kj_id");
                if (kj_id.equals("tel")) {
                    ToolUtils.WriteConfigData(mContext, Constants.KEFU_PHONE, jsonObject.getString("des"));
                    ToolUtils.WriteConfigData(mContext, Constants.KEFU_PHONE_DES, jsonObject.getString("subdes"));
                }
            }

            JSONArray index_fullscreenarray = androidobject.getJSONArray("index_fullscreen");

            Gson gson = new Gson();
            List<NewFrameInfo> tabbarFrameInfos = gson.fromJson(tabbararray.toString(), new TypeToken<List<NewFrameInfo>>() {
            }.getType());
            List<NewFrameInfo> index_fullscreensFrameInfos = gson.fromJson(index_fullscreenarray.toString(), new TypeToken<List<NewFrameInfo>>() {
            }.getType());

            onLoadAppOrgListener.onSuccess(tabbarFrameInfos, index_fullscreensFrameInfos);
        } catch (Exception e) {
            // Failures, including an absent or unparseable cached response, are only printed; the
            // listener receives neither onSuccess nor onFailure, so a caller waiting on it gets no
            // answer.
            e.printStackTrace();
        }
    }

    /**
     * Downloads the guide image on a new thread so the blocking HttpURLConnection read stays off
     * the caller's thread; the file goes directly under Constants.SAVEPATH, named after the URL's
     * last path segment, and errors are only printed.
     */
    @Override
    public void downLoadGuidPic(final String mgupicUrl) {
        Thread downLoadThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL(mgupicUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    File file = new File(Constants.SAVEPATH);
                    if (!file.exists()) {
                        LogUtils.i("downLoadGuidPic  创建文件夹");
                        file.mkdirs();
                    }        // 判断文件目录是否存在
                    String filename = mgupicUrl.substring(mgupicUrl.lastIndexOf("/") + 1);

                    String dowmFile = Constants.SAVEPATH + filename;
                    File ApkFile = new File(dowmFile);
                    if (!ApkFile.exists()) {
                        ApkFile.createNewFile();
                    }
                    // An existing file with the same name is truncated and overwritten.
                    FileOutputStream fos = new FileOutputStream(ApkFile);
                    byte[] buf = new byte[1024];
                    int numread = 0;
                    while ((numread = is.read(buf)) > 0) {
                        fos.write(buf, 0, numread);
                    }
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        downLoadThread.start();
    }

    /**
     * Posts the secret id and the page code as form fields to Cms/TopNotice and reports the
     * notices for that page.
     */
    @Override
    public void getYiJiGongGao(String pageCode, final onLoadYiJiGongGaoListener onLoadYiJiGongGaoListener) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("page", pageCode);
        new MyPostFormBuilder(mContext).params(params).url(ToolUtils.getFullApiUrl(mContext, "Cms/TopNotice")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadYiJiGongGaoListener.onFailure("接口异常Cms/TopNotice",e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("getYiJiGongGao" + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // detail is read before status is checked, so a response without it
                            // fails with a JSONException even when status is 1.
                            String detail = jsonObject.getString("detail");
                            // Only status 1 counts as success; any other value passes the server's
                            // detail text to onFailure with a null exception.
                            if (status == 1) {// 获取公告成功
                                JSONArray itemsarray = jsonObject.getJSONArray("data");
                                List<YiJiGongGaoInfo> yiJiGongGaoInfos = gson.fromJson(itemsarray.toString(), new TypeToken<List<YiJiGongGaoInfo>>() {
                                }.getType());
                                onLoadYiJiGongGaoListener.onSuccess(yiJiGongGaoInfos);
                            } else {//获取公告失败
                                onLoadYiJiGongGaoListener.onFailure(detail,null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures report a fixed message plus the exception, which lets
                            // callers tell them apart from server refusals, where the exception is
                            // null.
                            onLoadYiJiGongGaoListener.onFailure("解析异常Cms/TopNotice",e);
                        }

                    }
                });
    }

    /**
     * Result of getAppConfig; onFailure receives a message and the exception that caused it.
     */
    public interface onLoadAppConfigListener {
        void onSuccess(HurongConfig hurongConfig);

        void onFailure(String msg, Exception e);
    }

    /**
     * Result of the navigation loads: onSuccess gets the tabbar list first and the
     * index_fullscreen list second, and getApporgByLocation only ever calls onSuccess.
     */
    public interface onLoadAppOrgListener {
        void onSuccess(List<NewFrameInfo> tabbarFrameInfos, List<NewFrameInfo> index_fullscreensFrameInfos);

        void onFailure(String msg, Exception e);
    }
    /**
     * Result of getYiJiGongGao; the exception passed to onFailure is null when the server answered
     * with a status other than 1.
     */
    public interface onLoadYiJiGongGaoListener {
        void onSuccess(List<YiJiGongGaoInfo> yiJiGongGaoInfos);

        void onFailure(String msg, Exception e);
    }


}
