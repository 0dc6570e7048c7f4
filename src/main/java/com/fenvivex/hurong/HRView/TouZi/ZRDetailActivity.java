/*
 * Shows the detail page of a transfer item. initValues reads the list item from the intent, shows
 * a loading dialog and sets up a WebView with JavaScript and a "hurong" bridge. initData then asks
 * the presenter for the detail by borrow id. The presenter calls back loadPropertyDetail, which
 * loads the page URL and sets the buy button from the status. WebView progress and bridge
 * callbacks go to the shared handler as Messages, told apart by arg1. Back navigation steps
 * through web history before finishing. The buy button checks login, then opens ZRBuyActivity or
 * routes through login with the same extras.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.TouZi.PropertyDetailPresenter;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IPropertyDetailView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.ZRDetailInfo;
import com.fenvivex.hurong.bean.ZRListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 转让详情
 */
public class ZRDetailActivity extends BaseActivity implements IPropertyDetailView, View.OnClickListener {


    private ZRListInfo zrListInfo;
    private Context mContext;
    private HeadView property_detail_head;
    private PropertyDetailPresenter propertyDetailPresenter;
    private TextView property_detail_buy_btn;
    private WebView property_detail_wv;
    /**
     * Null until loadPropertyDetail runs; the URL override uses its detail URL and the buy flow
     * passes it on as the "DETAIL" extra.
     */
    private ZRDetailInfo zrDetailInfo;
    private HuRongJavaScriptInterface huRongJavaScriptInterface;
    /**
     * Shown at start, dismissed by hideLoading or when page progress reaches 100 in the handler.
     */
    private Myloading myloading;


    @Override
    protected int getLayoutId() {
        return R.layout.f_property_details;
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
        mContext=this;
        MobclickAgent.onEvent( mContext,  "3002");
        myloading=new Myloading(mContext);
        myloading.show();
        // The "DETAIL" extra must hold a ZRListInfo; its borrow id is what initData requests, so a
        // missing extra fails here before anything loads.
        zrListInfo = (ZRListInfo) getIntent().getExtras().getSerializable("DETAIL");
        property_detail_head = (HeadView) findViewById(R.id.property_detail_head);

        property_detail_wv = (WebView) findViewById(R.id.property_detail_wv);
        property_detail_buy_btn = (TextView) findViewById(R.id.property_detail_buy_btn);

        propertyDetailPresenter = new PropertyDetailPresenter(mContext, this);

        // JavaScript must be on for page scripts to reach the bridge registered as "hurong" below;
        // the bridge's listeners are attached later in initListener.
        property_detail_wv.getSettings().setJavaScriptEnabled(true);
        property_detail_wv.setWebChromeClient(new XsWebChromeClient());
        property_detail_wv.setWebViewClient(new MyWebViewClient());
        huRongJavaScriptInterface=new HuRongJavaScriptInterface(mContext);
        property_detail_wv.addJavascriptInterface(huRongJavaScriptInterface, "hurong");

    }



    /**
     * Progress is not applied to the dialog here; it is posted to the handler with arg1 1001, and
     * the handler dismisses the dialog at 100.
     */
    private class XsWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Message message = new Message();
            message.arg1=1001;
            message.obj=newProgress;
            handler.sendMessage(message);
        }



        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // ToolUtils.openOtherHost gets the URL and the detail page URL; when it returns true
            // the link is treated as handled and the WebView loads nothing.
            if (ToolUtils.openOtherHost(mContext, url, zrDetailInfo.getDetailURL())) {
                return true;
            }
            // Any URL containing "tel:" opens the dialer with the number filled in instead of
            // loading in the page.
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            }else{
                LogUtils.i("ZRDDEEE"+ ToolUtils.getFianlUrl(url));
                if (url!=null){
                    // Other links are rewritten by getFianlUrl and loaded in this WebView; since
                    // the method returns true, the WebView never loads the raw URL itself.
                    view.loadUrl(ToolUtils.getFianlUrl(url));
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Uses the loaded page's title for the header, falling back to the fixed text when the
            // page reports none.
            if (view.getTitle()!=null){
                property_detail_head.setMidtxt(view.getTitle()+"");
            }else{
                property_detail_head.setMidtxt("资产详情");
            }
        }
    }

    @Override
    protected void initListener() {
        property_detail_buy_btn.setOnClickListener(this);
        huRongJavaScriptInterface.setOnexcuJsListener(new HuRongJavaScriptInterface.OnexcuJsListener() {
            @Override
            public void onexcuJs(String[] imgurls, String[] linkurl) {
                // Pairs the two arrays by index, so linkurl must be at least as long as imgurls;
                // two image URLs give two maps, each with "imgurl" and "linkurl".
                ArrayList<Map<String,String>> datas=new ArrayList<Map<String,String>>();
                for(int i=0;i<imgurls.length;i++){
                    Map<String,String> params=new HashMap<String,String>();
                    params.put("imgurl", imgurls[i]);
                    params.put("linkurl",linkurl[i]);
                    datas.add(params);
                }

                // The list goes to the handler with arg1 1002 rather than being shown from the
                // bridge callback.
                Message message=new Message();
                message.arg1=1002;
                message.obj=datas;
                handler.sendMessage(message);

            }
            @Override
            public void onShowRigHeadTxt(String loadType, String imgurl, String txt, String linkurl, String linktarget) {

            }
            @Override
            public void onHideLeftimg() {

            }
            @Override
            public void onShowFullAd(String pageCode, String postn, String adFun) {
                // Both callbacks are empty, so nothing else happens after the ad closes or when
                // there is no ad.
                ToolUtils.GetFullScreenAdvertContent(mContext, pageCode, postn, adFun, new ToolUtils.onFullScColseListener() {
                    @Override
                    public void closeClick() {

                    }

                    @Override
                    public void noAdMsg() {

                    }
                });
            }

            @Override
            public void onShowShareRig(String loadType, String linkurl, String linksharetitle) {

            }
        });

        property_detail_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // The header back button mirrors the hardware back key: go back in web history if
                // possible, else close the activity.
                if(property_detail_wv.canGoBack()){
                    property_detail_wv.goBack(); }else {
                    finish();
                }
            }

            @Override
            public void operatorClickListener() {
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String url) {
                        ToolUtils.loadWeb(mContext, url);
                    }
                });

            }
        });
    }

    @Override
    protected void initData() {
        // The borrow id is turned into a string by concatenation, so 123 is sent as "123".
        propertyDetailPresenter.getZRDetail("" + zrListInfo.getBorrowId());
    }

    @Override
    public void loadPropertyDetail(Object properryDetailInfo) {
        zrDetailInfo = (ZRDetailInfo) properryDetailInfo;
        property_detail_wv.loadUrl( ToolUtils.getFianlUrl(zrDetailInfo.getDetailURL()));
        // Only status "3" enables the button, with the active background and a 3dp bottom padding
        // converted to pixels; any other status disables it with the gray background. Both cases
        // show the transfer status description as the label.
        if (zrDetailInfo.getStatus().equals("3")) {
            property_detail_buy_btn.setEnabled(true);
            property_detail_buy_btn.setBackgroundResource(R.mipmap.f_big_btn);
            property_detail_buy_btn.setPadding(0,0,0,ToolUtils.dipToPx(mContext,3));
        } else {
            property_detail_buy_btn.setEnabled(false);
            property_detail_buy_btn.setBackgroundResource(R.mipmap.f_big_gray_btn);
        }
        property_detail_buy_btn.setText(zrDetailInfo.getTransferStatusDes());

    }

    @Override
    public void ToKefuCenter(String url) {

    }

    @Override
    public void showLoading() {
        // Skips showing the dialog once the activity is finishing.
        if (!this.isFinishing()){
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.property_detail_buy_btn:
                MobclickAgent.onEvent( mContext,  "3003");
                LogUtils.i("ZRBUY1111");
                // The flow goes on only when ToolUtils.isCanExu accepts this button.
                if (ToolUtils.isCanExu(property_detail_buy_btn)) {
                    LogUtils.i("ZRBUY222");
                    ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                        @Override
                        public void loginstate(boolean islogin) {
                            // Both branches build the same extras: the detail, TYPE 1 and an empty
                            // ID. The logged-out branch hands them and the ZRBuyActivity class
                            // name to the login flow.
                            if (islogin){
                                LogUtils.i("ZRBUY333");
                                Intent intent=new Intent(mContext,ZRBuyActivity.class);
                                Bundle b=new Bundle();
                                b.putSerializable("DETAIL",zrDetailInfo);
                                b.putInt("TYPE",1);
                                b.putString("ID", "");
                                intent.putExtras(b);
                                startActivity(intent);
                            }else{
                                LogUtils.i("ZRBUY44");
                                Bundle b=new Bundle();
                                b.putSerializable("DETAIL",zrDetailInfo);
                                b.putInt("TYPE",1);
                                b.putString("ID", "");
                                ToolUtils.GoToLoginStyle(ZRDetailActivity.this,"com.fenvivex.hurong.HRView.TouZi.ZRBuyActivity",b,true);
                            }
                        }
                    });


                }
                break;


        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean issuper=false;

        // Key code 4 is KEYCODE_BACK; it is always consumed (returns true), either stepping back
        // in the WebView or finishing. Other keys go to the default handling.
        if (keyCode==4) {
            if(property_detail_wv.canGoBack()){
                property_detail_wv.goBack(); } else {
                finish();
            }
            issuper=true;
        }else {
            issuper=super.onKeyDown(keyCode, event);
        }


        return issuper;

    }
    /**
     * Created during activity construction, so messages run on the main thread, where the dialog
     * and views can be touched. Messages are told apart by arg1, not by what.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1){
                case 1001:
                    // obj holds the boxed Integer progress posted by XsWebChromeClient.
                    int progress = (int)msg.obj;
                    if (progress==100){
                        myloading.dismiss();
                    }
                    break;

                case 1002:
                    // The unchecked cast matches the list of maps built in onexcuJs.
                    ArrayList<Map<String,String>> list= (ArrayList<Map<String, String>>) msg.obj;
                    ToolUtils.showFiveSafe(mContext,list);
                    break;
            }
        }
    };
}
