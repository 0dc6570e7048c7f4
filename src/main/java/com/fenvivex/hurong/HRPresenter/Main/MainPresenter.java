/*
 * Drives the main screen by asking the model for app configuration, the bottom-tab and full-screen
 * frame lists (from the network or from local storage), and page announcements, then forwarding
 * each result to the view. Configuration outcomes are also recorded as a boolean flag in stored
 * config data. It decides whether to show a cached guide picture or request its download, and
 * rewrites an APK download URL according to the install channel declared in the app's manifest
 * meta-data.
 */
package com.fenvivex.hurong.HRPresenter.Main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenvivex.hurong.HRModel.Main.IMainModel;
import com.fenvivex.hurong.HRModel.Main.MainModel;
import com.fenvivex.hurong.HRView.Main.IMainView;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.HurongConfig;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MainPresenter {
    private Context mContext;
    private IMainModel iMainModel;
    private IMainView imMainView;

    public MainPresenter(Context mContext, IMainView imMainView) {
        this.iMainModel = new MainModel(mContext);
        this.imMainView = imMainView;
        this.mContext = mContext;
    }

    public void getAppConfig() {
        iMainModel.getAppConfig(new MainModel.onLoadAppConfigListener() {
            @Override
            public void onSuccess(HurongConfig hurongConfig) {
                imMainView.loadAppConfig(hurongConfig);
                // The flag is written true on success and false on failure, so it reflects the
                // latest attempt.
                ToolUtils.WriteConfigData(mContext, Constants.ISLOADAPPCONFIG, true);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                ToolUtils.WriteConfigData(mContext, Constants.ISLOADAPPCONFIG, false);
            }
        });
    }


    public void getNetOrg() {
        // Loading is shown before the request and hidden in both callbacks.
        imMainView.showLoading();
        iMainModel.getApporgByNet(new MainModel.onLoadAppOrgListener() {
            @Override
            public void onSuccess(List<NewFrameInfo> tabframeInfos, List<NewFrameInfo> fullScFrameInfos) {
                imMainView.loadBotTab(tabframeInfos);
                imMainView.loadZhiYin(fullScFrameInfos);
                imMainView.hideLoading();

            }

            @Override
            public void onFailure(String msg, Exception e) {
                imMainView.hideLoading();
                LogUtils.e(msg, e);
            }
        });
    }

    public void getLocalOrg() {
        imMainView.showLoading();
        // Same view updates as getNetOrg; only the model's data source differs.
        iMainModel.getApporgByLocation(new MainModel.onLoadAppOrgListener() {
            @Override
            public void onSuccess(List<NewFrameInfo> tabframeInfos, List<NewFrameInfo> fullScFrameInfos) {
                imMainView.loadBotTab(tabframeInfos);
                imMainView.loadZhiYin(fullScFrameInfos);
                imMainView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                imMainView.hideLoading();
            }
        });
    }

    public void getGuidPic() {
        String guidpicurl = ToolUtils.ReadConfigStringData(mContext, Constants.G_GUIDEPIC, "");
        // An empty stored URL means no guide picture is configured, and nothing happens.
        if(!guidpicurl.equals("")) {
            try {
                // The local file name is the last path segment of the URL, e.g. a URL ending in
                // img/guide.png maps to SAVEPATH followed by guide.png.
                String filename = guidpicurl.substring(guidpicurl.lastIndexOf("/") + 1);
                String dFileName = Constants.SAVEPATH + filename;
                File ApkFile = new File(dFileName);
                // When the file is not on disk, the model is asked to download it and the view is
                // told not to show the picture; otherwise the local path is shown.
                if (!ApkFile.exists()) {
                    iMainModel.downLoadGuidPic(guidpicurl);
                    imMainView.noshowGuidPic();
                } else {
                    imMainView.showGuidPic(dFileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getapporgByLocation(String listconfigmsg) {


    }
    public String getFinalDownLoadUrl(String downloadUrl,String no_channel){
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JSONArray nochannelary = null;
        List<String> nochannels = new ArrayList<>();
        // no_channel must be non-null; an empty string or invalid JSON leaves the exclusion list
        // empty.
        if(!no_channel.equals("")){
            try {
                nochannelary = new JSONArray(no_channel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(nochannelary!=null){
            for(int i=0;i<nochannelary.length();i++){
                try {
                    // Each array element is stored in its string form; an element that cannot be
                    // read is skipped.
                    nochannels.add(nochannelary.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String app_channel = appInfo.metaData.getString("UMENG_CHANNEL");
        String final_downurl="";
        // The official channel and any listed channel keep the URL unchanged; others have the last
        // path segment replaced, e.g. x/y/app.apk with channel abc becomes x/y/hurongapp_abc.apk.
        if(app_channel.equals("official")|| nochannels.contains(app_channel)){
            final_downurl = downloadUrl;
        }else {
            final_downurl = downloadUrl.substring(0,downloadUrl.lastIndexOf("/")+1) +"hurongapp_"+ app_channel +".apk";
        }
        return final_downurl;
    }
    public void getYijiGongGao(String pageCode){
        iMainModel.getYiJiGongGao(pageCode, new MainModel.onLoadYiJiGongGaoListener() {
            @Override
            public void onSuccess(List<YiJiGongGaoInfo> yiJiGongGaoInfos) {
                imMainView.loadYijiGongGao(yiJiGongGaoInfos);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // On failure the announcement area is hidden rather than left empty.
                imMainView.hideyijigonggao();
            }
        });
    }
}
