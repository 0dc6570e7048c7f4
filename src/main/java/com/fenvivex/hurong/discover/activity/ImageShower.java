/*
 * Loads an image whose URL comes from the user-info response and shows it in a single ImageView.
 * initValues registers the activity with ManageActivity and builds a loading dialog. initData
 * shows that dialog and posts the stored secretId to the user-info endpoint, and on status 1 Glide
 * loads the QrcodeUrl value into the view. The dialog is dismissed on a network error, after any
 * parsed response, and on a JSON parse error.
 */
package com.fenvivex.hurong.discover.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageShower extends BaseActivity {
    private ImageView ImageShower_img;
    private HeadView ImageShower_headview;
    private String erweima_url;
    private FlippingLoadingDialog flippingLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imageshower;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("ImageShower", this);
        ImageShower_img = (ImageView) findViewById(R.id.ImageShower_img);
        ImageShower_headview = (HeadView) findViewById(R.id.ImageShower_headview);
        flippingLoadingDialog=new FlippingLoadingDialog(this,"请稍后...");
    }

    @Override
    protected void initListener() {
        ImageShower_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // The header's back action closes this screen; its operator action does nothing.
                ImageShower.this.finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
    }

    @Override
    protected void initData() {
        // The dialog stays up until the request callback dismisses it.
        flippingLoadingDialog.show();
        gettouxiang();
    }

    @Override
    public void click(View v) {

    }

    private void gettouxiang() {
        Map<String, String> params = new HashMap<>();
        // The secretId saved in config identifies the user; an empty string is sent if none is
        // saved.
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils
                .post()
                .url(ToolUtils.getApiUrl(this) + "Users/GetUserBaseInfo")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        flippingLoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state=jsonObject.getInt("status");
                            String message=jsonObject.getString("detail");
                            // Only status 1 loads the image; any other status just closes the
                            // dialog and leaves the ImageView as it was.
                            if (state==1){
                                JSONObject data = jsonObject.getJSONObject("data");
                                erweima_url = data.getString("QrcodeUrl");
                                // Uses the application context, so the load is not tied to this
                                // activity's lifecycle.
                                Glide.with(getApplicationContext()).load(erweima_url)                //设置图片路径
                                        .into(ImageShower_img);
                            }
                            // Dismissed after the status check so every parsed response closes the
                            // dialog; the catch below covers malformed JSON or a missing key.
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });
    }
}
