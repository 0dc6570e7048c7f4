/*
 * Backs the about-us screen: it fetches the app configuration and the bottom content list through
 * two models and hands each result to the view, and it builds the download address for the
 * installed build's distribution channel. Model callbacks report directly to the view interface
 * given at construction. The only state shared between calls is the context, the view and the two
 * models created in the constructor.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenvivex.hurong.HRModel.Main.IMainModel;
import com.fenvivex.hurong.HRModel.Main.MainModel;
import com.fenvivex.hurong.HRModel.MyCenter.AboutUsModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAboutUsModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IAboutusView;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.HurongConfig;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 关于我们 的逻辑处理类
 */
public class AboutUsPresenter {

    /**
     * Used to build both models and, in getFinalDownLoadUrl, to read this package's manifest
     * meta-data.
     */
    private Context mContext;
    private IAboutusView imAboutusView;
    private IAboutUsModel iAboutUsModel;
    private IMainModel iMainModel;

    public AboutUsPresenter(Context mContext, IAboutusView imAboutusView) {
        this.mContext = mContext;
        this.imAboutusView = imAboutusView;
        this.iAboutUsModel = new AboutUsModel(mContext);
        this.iMainModel = new MainModel(mContext);
    }


    /**
     * On success the whole config object goes to the view; on failure the error is only logged and
     * the view is not told.
     */
    public void getAppConfig() {
        iMainModel.getAppConfig(new MainModel.onLoadAppConfigListener() {
            @Override
            public void onSuccess(HurongConfig hurongConfig) {
                imAboutusView.loadAppconfig(hurongConfig);
            }

            @Override
            public void onFailure(String err, Exception e) {
                LogUtils.e(err, e);
            }
        });
    }


    public void loadBottomData() {
        iAboutUsModel.getBottomData(new AboutUsModel.OnGetBottomDataListener() {
            @Override
            public void onSuccess(List<NewFrameInfo> frameInfos) {
                imAboutusView.loadMoreData(frameInfos);
            }

            // Only a failure whose exception message contains SocketTimeoutException produces a
            // user message; every other failure is dropped without a notice.
            @Override
            public void onFailure(String err, Exception e) {
                if (e != null && e.getMessage() != null) {
                    if (e.getMessage().contains("SocketTimeoutException")) {
                        imAboutusView.showMsg("网络连接失败！");
                    }
                }
            }
        });
    }


    /**
     * Returns url unchanged when the installed channel is "official" or is listed in no_channel, a
     * JSON array text; otherwise it replaces the file name after the last "/" with
     * hurongapp_<channel>.apk. Example: url "dl/app/hr.apk", channel "xm" and no_channel
     * "[\"hw\"]" give "dl/app/hurongapp_xm.apk".
     */
    public String getFinalDownLoadUrl(String url, String no_channel) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // An empty no_channel, or text that does not parse as a JSON array, leaves this null, so
        // no channel is exempt.
        JSONArray nochannelary = null;//不需要更新的渠道
        List<String> nochannels = new ArrayList<>();
        if (!no_channel.equals("")) {
            try {
                nochannelary = new JSONArray(no_channel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (nochannelary != null) {
            for (int i = 0; i < nochannelary.length(); i++) {
                try {
                    // Entries are compared in their toString form, so a numeric entry 5 matches a
                    // channel named "5".
                    nochannels.add(nochannelary.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The channel name comes from the application's manifest meta-data, read with
        // GET_META_DATA above.
        String app_channel = appInfo.metaData.getString("UMENG_CHANNEL");
        if (app_channel.equals("official") || nochannels.contains(app_channel)) {
            return url;
        } else {
            // If url holds no "/", lastIndexOf gives -1, the prefix is empty, and the result is
            // just the new file name.
            url = url.substring(0, url.lastIndexOf("/") + 1) + "hurongapp_" + app_channel + ".apk";
        }
        return url;
    }
}
