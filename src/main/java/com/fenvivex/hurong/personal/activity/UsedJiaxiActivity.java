/*
 * Fetches one page of up to 20 entries from the Trade/GetMyRateList endpoint and lists them, or
 * shows a no-message panel when that fails. initValues binds the header, list and panel, and
 * creates the JiaXiAdapter and loading dialog. initData attaches the adapter, shows the dialog and
 * checks login through ToolUtils.CheckLogin. Only a logged-in result calls getJiaXiData; otherwise
 * the dialog closes and either gesture verification or the login screen opens. The request
 * callbacks decide between showing the list and showing the panel.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.JiaXiAdapter;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedJiaxiActivity extends BaseActivity {
    private HeadView usedjiaxi_heaview;
    private RelativeLayout usedjiaxi_nomsg;
    private XListView xListView;
    /**
     * Opened in initData; closed by the not-logged-in branch, onError, or the finally block of
     * onResponse.
     */
    private FlippingLoadingDialog flippingLoadingDialog;
    /**
     * Created with true as its second argument; receives parsed entries through addItemLast.
     */
    private JiaXiAdapter jiaXiAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usedjiaxi;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("UsedJiaxiActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        usedjiaxi_heaview = (HeadView) findViewById(R.id.usedjiaxi_heaview);
        usedjiaxi_nomsg = (RelativeLayout) findViewById(R.id.usedjiaxi_nomsg);
        xListView = (XListView) findViewById(R.id.usedjixai_xlv);
        jiaXiAdapter = new JiaXiAdapter(this, true);
        // Paging gestures are disabled because only pageIndex 1 with pageSize 20 is ever
        // requested.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
    }

    @Override
    protected void initListener() {
        usedjiaxi_heaview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
    }

    @Override
    protected void initData() {
        // Needs the adapter and dialog that initValues created.
        xListView.setAdapter(jiaXiAdapter);
        flippingLoadingDialog.show();
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    getJiaXiData();
                } else {
                    flippingLoadingDialog.dismiss();
                    // Without a saved ISGESTUREPWD value the check reads false, so LoginActivity
                    // opens. With the flag true, GestureVerifyActivity opens with FORMECODE set to
                    // LOGIN. In both cases no data request is made.
                    if (ToolUtils.ReadConfigBooleanData(UsedJiaxiActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent1 = new Intent(UsedJiaxiActivity.this, GestureVerifyActivity.class);
                        intent1.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent1);
                    } else {
                        startActivity(new Intent(UsedJiaxiActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void click(View v) {

    }

    private void getJiaXiData() {
        Map<String, String> params = new HashMap<>();
        // An empty string is sent as secretId when no value is stored.
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        // Unlike the GetUserPreferential request, no "type" parameter is sent here.
        params.put("status", "3");
        params.put("pageIndex", "1");
        params.put("pageSize", "20");
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Trade/GetMyRateList").params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a failed request the list stays as it was and the no-message panel
                        // becomes visible.
                        flippingLoadingDialog.dismiss();
                        usedjiaxi_nomsg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response+"asdadasd");
                        Gson gson = new Gson();
                        List<JiaXiInfo> jiaXiInfos = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Both "status" and "detail" must be present; a missing key throws
                            // JSONException and takes the catch path, which shows the panel.
                            int state = jsonObject.getInt("status");
                            String detial = jsonObject.getString("detail");
                            // Status 1 is the only success value. A body such as
                            // {"status":1,"detail":"","data":[]} hides the panel and passes an
                            // empty list to the adapter; any other status shows the panel.
                            if (state == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The anonymous TypeToken subclass keeps List of JiaXiInfo as the
                                // runtime target type for Gson.
                                jiaXiInfos = gson.fromJson(jsonArray.toString(), new TypeToken<List<JiaXiInfo>>() {
                                }.getType());
                                jiaXiAdapter.addItemLast(jiaXiInfos);
                                jiaXiAdapter.notifyDataSetChanged();
                                usedjiaxi_nomsg.setVisibility(View.GONE);
                            } else {
                                usedjiaxi_nomsg.setVisibility(View.VISIBLE);
                            }
                            flippingLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            usedjiaxi_nomsg.setVisibility(View.VISIBLE);
                            flippingLoadingDialog.dismiss();
                        } finally {
                            // finally guarantees the dialog closes even if Gson throws an
                            // unchecked parse exception that the catch does not handle.
                            flippingLoadingDialog.dismiss();
                        }


                    }
                });


    }
}
