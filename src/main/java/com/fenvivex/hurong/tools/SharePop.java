/*
 * Builds a share popup whose title and grid of targets come from a JSON string, and passes a
 * tapped target to ToolUtils.ShareTo along with the parsed share content. The constructor reads
 * sharecontents into shareContentInfo, the sharparams array into shareparams and shareTitle into
 * the header. getData then turns shareparams into SharetypeInfo entries, dropping any whose app
 * package isInstalled reports missing. That same list feeds ShareAdapter and is indexed by the
 * grid click handler, so a tapped position maps straight to its share type. The cancel text only
 * dismisses.
 */
package com.fenvivex.hurong.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.HRPresenter.ShareAdapter;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.ShareContentInfo;
import com.fenvivex.hurong.bean.SharetypeInfo;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharePop extends PopupWindow {

    private View mMenuView;
    private LinearLayout Invite_qzone_tv,Invite_wx_tv,Invite_wxppy_tv,Invite_xinlang_tv,Invite_duanxin_tv,Invite_erweima_tv,Invite_qq_tv;
    private TextView Invite_quxiao_tv,Invite_1_tv;
    private GridView share_gv;
    private ShareAdapter shareAdapter;
    /**
     * Replaced by the result of getData in the constructor; the click handler reads positions from
     * this field.
     */
    private List<SharetypeInfo> sharetypeInfos;
    /**
     * 分享的时候获取到的链接地址
     */
    private ShareContentInfo shareContentInfo;
    /**
     * 获取选择的分享方式，取决于后台
     */
    private List<String> shareparams;
    /**
     * IsshowResult must be a JSON object with an object under sharecontents, an array of strings
     * under sharparams and an optional shareTitle string.
     */
    public SharePop(final Activity context, String IsshowResult, final UMShareListener umShareListener) {
        super();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_webshare, null);
        shareparams = new ArrayList<>();
        setContentView(mMenuView);
        sharetypeInfos = new ArrayList<>();
        share_gv = (GridView) mMenuView.findViewById(R.id.share_gv);
        shareAdapter = new ShareAdapter(context);
        Invite_1_tv = (TextView) mMenuView.findViewById(R.id.Invite_1_tv);
        Invite_quxiao_tv = (TextView) mMenuView.findViewById(R.id.Invite_quxiao_tv);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        Gson gson = new Gson();

            // sharecontents is read first and sharparams second, so if either key is absent the
            // exception skips the title, the loop and the Gson step. The header then keeps its
            // layout text, shareparams stays empty, the grid shows nothing and shareContentInfo
            // stays null.
            try {
                JSONObject jsonObject = new JSONObject(IsshowResult);
                JSONObject data = jsonObject.getJSONObject("sharecontents");
                JSONArray jsonArray = jsonObject.getJSONArray("sharparams");
                String popsharetitle;
                // isNull is true both for a missing key and for an explicit JSON null, and either
                // case falls back to the default title.
                if (jsonObject.isNull("shareTitle")){
                    popsharetitle = "立即使用以下方式分享";
                }else {
                    popsharetitle = jsonObject.getString("shareTitle");
                }
                Invite_1_tv.setText(popsharetitle);
                // Keeps the server's order, which becomes the order of the grid cells.
                for (int i = 0; i < jsonArray.length(); i++) {
                    shareparams.add(jsonArray.getString(i));
                }
                // Runs last, so a title or array failure leaves shareContentInfo null, and that
                // null is what ShareTo receives on a tap.
                shareContentInfo = gson.fromJson(data.toString(),new TypeToken<ShareContentInfo>(){}.getType());
            }catch (Exception e){
                e.printStackTrace();
            }
        /**读取手机中已安装的应用，点击分享指定到目标APP*/
        sharetypeInfos = getData(context,shareparams);
        shareAdapter.setData(sharetypeInfos);
        share_gv.setAdapter(shareAdapter);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        Invite_quxiao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**不用写这个接口，只需关闭对话框就可以*/
                dismiss();
            }
        });
        share_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position i indexes the same list given to the adapter, so the order from
                    // getData decides which share type is sent.
                    ToolUtils.ShareTo(context,sharetypeInfos.get(i).getShareType(),shareContentInfo,umShareListener);
                    // Reached only if ShareTo returns normally; when it throws, the trace is
                    // printed and the popup stays open.
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    //shareparams与sharetypeInfos的分享方式达到统一
    private List<SharetypeInfo> getData(Context context,List<String> shareTypes){
        List<SharetypeInfo> sharetypeInfos = new ArrayList<>();
        String wexin = "com.tencent.mm";
        String weibo = "com.sina.weibo";
        String qq = "com.tencent.mobileqq";
        // Each if is tested separately, so a name repeated in shareTypes produces a repeated grid
        // entry.
        for (String name:shareTypes){
            if (name.equals("WeChatFriends") && isInstalled(context,wexin)){
                SharetypeInfo sharetypeInfo = new SharetypeInfo();
                sharetypeInfo.setShareType(4001);
                sharetypeInfo.setShareName("微信");
                sharetypeInfos.add(sharetypeInfo);
            }
            if (name.equals("WeChatMoments") && isInstalled(context,wexin)){
                SharetypeInfo sharetypeInfo = new SharetypeInfo();
                sharetypeInfo.setShareType(4002);
                sharetypeInfo.setShareName("朋友圈");
                sharetypeInfos.add(sharetypeInfo);
            }
            if (name.equals("QQFriends") && isInstalled(context,qq)){
                SharetypeInfo sharetypeInfo = new SharetypeInfo();
                sharetypeInfo.setShareType(4000);
                sharetypeInfo.setShareName("QQ");
                sharetypeInfos.add(sharetypeInfo);
            }
            if (name.equals("Qzone") && isInstalled(context,qq)){
                SharetypeInfo sharetypeInfo = new SharetypeInfo();
                sharetypeInfo.setShareType(4004);
                sharetypeInfo.setShareName("QQ空间");
                sharetypeInfos.add(sharetypeInfo);
            }
            if (name.equals("Sina") && isInstalled(context,weibo)){
                SharetypeInfo sharetypeInfo = new SharetypeInfo();
                sharetypeInfo.setShareType(4005);
                sharetypeInfo.setShareName("新浪微博");
                sharetypeInfos.add(sharetypeInfo);
            }
            // QRcode and SMS need no package check, so they show whenever the server lists them.
            if (name.equals("QRcode")){
                SharetypeInfo sharetypeInfo = new SharetypeInfo();
                sharetypeInfo.setShareType(4006);
                sharetypeInfo.setShareName("二维码");
                sharetypeInfos.add(sharetypeInfo);
            }
            if (name.equals("SMS")){
                SharetypeInfo sharetypeInfo = new SharetypeInfo();
                sharetypeInfo.setShareType(4003);
                sharetypeInfo.setShareName("短信");
                sharetypeInfos.add(sharetypeInfo);
            }
        }
        return sharetypeInfos;
    }

    /**
     * 检测手机中是否有安卓微信、微博、QQ
     */
    public boolean isInstalled(Context context, String packagename) {
        PackageInfo weixinpackageInfo = null;
        boolean weixin = false;// 有没有安装
        try {
            weixinpackageInfo = context.getPackageManager().getPackageInfo(
                    packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (weixinpackageInfo != null) {
            weixin = true; // 已安装
        }
        return weixin;
    }

    // 判断应用是否安装
    private boolean isAppInstalled(Context context, String packagename,String allshareStr) {
        PackageInfo packageInfo = null;
        boolean flag=false; // 有没有安装微信
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            Invite_wx_tv.setVisibility(View.GONE);
            Invite_wxppy_tv.setVisibility(View.GONE);
            if (allshareStr.equals("")) {
                Invite_duanxin_tv.setVisibility(View.VISIBLE);
            }else {
                if (allshareStr.indexOf("SMS") == -1){
                    Invite_duanxin_tv.setVisibility(View.GONE);
                }else {
                    Invite_duanxin_tv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (allshareStr.equals("")) {
                Invite_wxppy_tv.setVisibility(View.VISIBLE);
                Invite_wx_tv.setVisibility(View.VISIBLE);
                Invite_duanxin_tv.setVisibility(View.VISIBLE);
            }else {
                if (allshareStr.indexOf("WeChatFriends")==-1){
                    Invite_wx_tv.setVisibility(View.GONE);
                }else {
                    Invite_wx_tv.setVisibility(View.VISIBLE);
                }
                if (allshareStr.indexOf("WeChatMoments")==-1){
                    Invite_wxppy_tv.setVisibility(View.GONE);
                }else {
                    Invite_wxppy_tv.setVisibility(View.VISIBLE);
                }
                if (allshareStr.indexOf("SMS")==-1){
                    Invite_duanxin_tv.setVisibility(View.GONE);
                }else {
                    Invite_duanxin_tv.setVisibility(View.VISIBLE);
                }
            }
            flag = true; // 有微信
        }
        return flag;
    }

    private boolean isAppInstalleds(Context context, String packagename, String qqIsshowResult) {
        PackageInfo qqpackageInfo = null;
        boolean flag=false; //有没有安装QQ
        try{
            qqpackageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (qqpackageInfo == null) {
            Invite_qq_tv.setVisibility(View.GONE);
            if (qqIsshowResult.equals("")) {
                Invite_duanxin_tv.setVisibility(View.VISIBLE);
            }else {
                if (qqIsshowResult.indexOf("SMS") == -1){
                    Invite_duanxin_tv.setVisibility(View.GONE);
                }else {
                    Invite_duanxin_tv.setVisibility(View.VISIBLE);
                }
            }
        } else{
            if (qqIsshowResult.equals("")) {
                Invite_qq_tv.setVisibility(View.VISIBLE);
                Invite_duanxin_tv.setVisibility(View.VISIBLE);
            }else {
                if (qqIsshowResult.indexOf("QQFriends")==-1){
                    Invite_qq_tv.setVisibility(View.GONE);
                }else {
                    Invite_qq_tv.setVisibility(View.VISIBLE);
                }
                if (qqIsshowResult.indexOf("SMS")==-1){
                    Invite_duanxin_tv.setVisibility(View.GONE);
                }else {
                    Invite_duanxin_tv.setVisibility(View.VISIBLE);
                }
            }
            flag=true; //有QQ
        }
        return flag;
    }
}
