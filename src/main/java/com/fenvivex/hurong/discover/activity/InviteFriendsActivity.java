/*
 * Shows the invite-friends screen: it fetches the share text, the invite page address and the
 * user's invite code with QR image in three parallel POST requests, then lets the user share
 * through a grid of channels or by SMS. A loading dialog covers the loads. Three boolean flags
 * record which requests succeeded, and the dialog closes once all three are set or as soon as any
 * one fails. A message sent to the handler 60 seconds later closes the screen if the dialog is
 * still up. initValues must run before initData, because initData shows the dialog that initValues
 * creates.
 */
package com.fenvivex.hurong.discover.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.discover.adapter.InviteGridAdapter;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MyGridView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsActivity extends BaseActivity {

    private MyGridView Invite_gridview;
    private HeadView Invite_headview;

    /**
     * The four share fields are filled only by a successful getshare response, so they stay null
     * until then, and a share tapped earlier passes nulls.
     */
    private String share_tiele;
    private String share_content;
    private String share_img;
    private String share_contentUrl;
    private ImageView Invite_erweima_tv;
    /**
     * Filled by getmore; the header's operator button opens this address, which is null if that
     * request has not succeeded.
     */
    private String myInviteURL;
    private TextView Invite_number_tv;
    private String yq_number;
    private String erweima_url;
    private FlippingLoadingDialog flippingLoadingDialog;
    /**
     * Completion flags, one per request; each is set only on status 1 and is never reset.
     */
    private boolean ismore = false;
    private boolean isshare = false;
    private boolean iserweima = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("InviteFriendsActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(InviteFriendsActivity.this, "请稍后...");
        Invite_gridview = (MyGridView) findViewById(R.id.Invite_gridview);
        Invite_headview = (HeadView) findViewById(R.id.Invite_headview);
        Invite_gridview.setAdapter(new InviteGridAdapter(this));
        Invite_erweima_tv = (ImageView) findViewById(R.id.Invite_erweima_tv);
        Invite_number_tv = (TextView) findViewById(R.id.Invite_number_tv);
    }

    @Override
    protected void initListener() {
        Invite_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
                // Opens the invite page in WebViewActivity; the product-related keys are sent as
                // empty strings and only the page type, title and URL carry values.
                Intent intent = new Intent(InviteFriendsActivity.this, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("WEB_PRONAME", "");
                b.putString("WEB_BORROWID", "");
                b.putString("NEEDAMOUNT", "");
                b.putString("WEB_RATE", "");
                b.putString("WEB_DATE", "");
                b.putString("WEB_PROTYPE", "");
                b.putString("PAGETYPE", "discover");
                b.putString("WEB_TITLE", "邀请好友");
                b.putString("WEB_DETAILSURL", myInviteURL);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        Invite_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // The grid position picks the channel: 0 WeChat, 1 WeChat moments, 2 QQ, 3 SMS, 4
                // QQ, 5 QQ zone; any other position does nothing.
                switch (i) {
                    case 0:
                        ToolUtils.ShareContent(SHARE_MEDIA.WEIXIN,InviteFriendsActivity.this,share_contentUrl,share_tiele,share_content);
                        break;
                    case 1:
                        ToolUtils.ShareContent(SHARE_MEDIA.WEIXIN_CIRCLE,InviteFriendsActivity.this,share_contentUrl,share_tiele,share_content);
                        break;
                    case 2:
                        ToolUtils.ShareContent(SHARE_MEDIA.QQ,InviteFriendsActivity.this,share_contentUrl,share_tiele,share_content);
                        break;
                    case 3:
                        String smsBody = share_content;
                        // An "smsto:" URI with no number opens an SMS composer with no recipient,
                        // and the body is filled in from share_content.
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
                        sendIntent.putExtra("sms_body", smsBody);
                        startActivityForResult(sendIntent,1002);
                        break;
                    case 4:
                        ToolUtils.ShareContent(SHARE_MEDIA.QQ,InviteFriendsActivity.this,share_contentUrl,share_tiele,share_content);
                        break;
                    case 5:
                        ToolUtils.ShareContent(SHARE_MEDIA.QZONE,InviteFriendsActivity.this,share_contentUrl,share_tiele,share_content);
                        break;
                }
            }
        });
        Invite_erweima_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InviteFriendsActivity.this, ImageShower.class));
            }
        });
    }


    @Override
    protected void initData() {
        // Shown before the requests start; whichever callback finishes last, or the first one to
        // fail, dismisses it.
        flippingLoadingDialog.show();
        Invite_gridview.setAdapter(new InviteGridAdapter(this));
        //分享
        getshare();
        //更多邀请
        getmore();
        //二维码
        gettouxiang();

        // 1000*60 = 60000 ms, so if the dialog is still showing after one minute the screen gives
        // up.
        handler.sendEmptyMessageDelayed(1002,1000*60);
    }

    /**
     * Handles only the timeout message 1002; any other message is ignored.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int arg1 =msg.arg1;
            switch (msg.what){
                case 1002 :
                    // The isShowing check makes the timeout harmless after a finished or failed
                    // load, since both dismiss the dialog first; a failed load therefore leaves
                    // the screen open rather than finishing it.
                    if (flippingLoadingDialog.isShowing()){
                        flippingLoadingDialog.dismiss();
                        showShortToast("网络请求超时！");
                        finish();
                    }
                    break;
            }
        }
    };
    @Override
    public void click(View v) {

    }

    /**
     * 分享
     */
    private void getshare() {
        Map<String, String> params = new HashMap<>();
        // The stored secretId identifies the user; an empty string is sent if none is saved.
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("type", "1");
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/GetShareByUser")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                flippingLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("SSY","分享"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // status 1 means success; otherwise the server's detail text is shown to the
                    // user.
                    if (state == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        share_content = data.getString("Dscription");
                        share_contentUrl = data.getString("ClickUrl");
                        share_tiele = data.getString("Title");
                        share_img = data.getString("ImgUrl");
                        isshare = true;
                        // Each callback sets its own flag and then tests all three, so the dialog
                        // closes on the last success whatever the order of arrival; for example,
                        // getmore then gettouxiang leave it open, and getshare's arrival makes all
                        // three true and dismisses it.
                        if (iserweima && ismore && isshare){
                            flippingLoadingDialog.dismiss();
                        }
                    } else {
                     // A failure dismisses the dialog at once even while other requests are
                     // pending, so the later successes find it already closed.
                     showShortToast(detail);
                     flippingLoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body or a missing key such as "data" or "Title" lands here and
                    // also ends the loading state.
                    flippingLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 更多邀请
     */
    private void getmore() {
        Map<String, String> params = new HashMap<>();
        params.put("code", "myInvite");
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Dictionary/GetDictionaryByCode").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                flippingLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("LLLL", response + "222");
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (state == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The dictionary entry with code "myInvite" supplies the invite page
                        // address in its "Value" field.
                        myInviteURL = data.getString("Value");
                        ismore = true;
                        if (iserweima && ismore && isshare){
                            flippingLoadingDialog.dismiss();
                        }
                    } else {
                        // Unlike getshare, a non-success status here shows no message and just
                        // closes the dialog.
                        flippingLoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    flippingLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 头像等信息
     */
    private void gettouxiang() {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        // skno is sent as "android" for this request, while the other two requests send "111".
        params.put("skno", "android");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/GetUserBaseInfo").params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String detail = jsonObject.getString("detail");
                            if (state == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                yq_number = data.getString("Vcode");
                                erweima_url = data.getString("QrcodeUrl");
                                // Vcode is shown trimmed as the user's invite code; a missing
                                // Vcode throws before the QR image loads.
                                Invite_number_tv.setText(yq_number.toString().trim());
                                // Glide loads the QR image from QrcodeUrl using the application
                                // context into the same view whose tap opens ImageShower.
                                Glide.with(getApplicationContext()).load(erweima_url).into(Invite_erweima_tv);
                                iserweima = true;
                                if (iserweima && ismore && isshare){
                                    flippingLoadingDialog.dismiss();
                                }
                            } else {
                                flippingLoadingDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }



}
