/*
 * Fetches one page of up to 20 entries from the Trade/GetUserPreferential endpoint and shows them
 * in an XListView, or shows a no-message panel when nothing can be listed. initValues binds the
 * views and builds the adapter and loading dialog. initData then attaches the adapter, shows the
 * dialog and asks ToolUtils.CheckLogin for the login state. A logged-in result runs getdiyong,
 * whose callbacks fill the adapter or reveal the panel. Otherwise the dialog closes and the user
 * is sent to gesture verification or to the login screen, depending on a saved flag.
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
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.DiyongAdapter;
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

public class UsedDiyong extends BaseActivity {
    private   HeadView usedjiaxi_heaview;
    private    RelativeLayout useddiyong_nomsg;
    private    XListView usedjixai_xlv;
    /**
     * Shown in initData and dismissed on every exit path: the not-logged-in branch, onError, and
     * each path through onResponse.
     */
    private  FlippingLoadingDialog flippingLoadingDialog;
    /**
     * Built with true as its second argument and given the parsed list through addItemLast after a
     * successful response.
     */
    private DiyongAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_useddiyong;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("UsedDiyong",this);
        flippingLoadingDialog=new FlippingLoadingDialog(this,"请稍后...");
     usedjiaxi_heaview =(HeadView)findViewById(R.id.useddiyongi_heaview);
        useddiyong_nomsg=(RelativeLayout)findViewById(R.id.useddiyong_nomsg);
        usedjixai_xlv=(XListView)findViewById(R.id.useddiyong_xlv);
        // Pull-to-load and pull-to-refresh are both off because the request always asks for
        // pageIndex 1 with pageSize 20, and nothing here fetches another page.
        usedjixai_xlv.setPullLoadEnable(false);
        usedjixai_xlv.setPullRefreshEnable(false);
        adapter =new DiyongAdapter(this,true);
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
        // Relies on initValues having already created the adapter and dialog.
        usedjixai_xlv.setAdapter(adapter);
        flippingLoadingDialog.show();
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    getdiyong();
                } else {
                    flippingLoadingDialog.dismiss();
                    // The ISGESTUREPWD flag defaults to false when it was never saved. When it is
                    // true, GestureVerifyActivity opens with FORMECODE set to LOGIN; otherwise
                    // LoginActivity opens. getdiyong is not called on this path, so the list stays
                    // empty.
                    if (ToolUtils.ReadConfigBooleanData(UsedDiyong.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent1 = new Intent(UsedDiyong.this, GestureVerifyActivity.class);
                        intent1.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent1);
                    } else {
                        startActivity(new Intent(UsedDiyong.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void click(View v) {

    }
    private void getdiyong(){
        Map<String,String > params=new HashMap<>();
        // secretId comes from stored config and is an empty string if none was saved.
        params.put("secretId",ToolUtils.ReadConfigStringData(this, Constants.SERCETID,""));
        params.put("status","3");
        params.put("type","1");
        params.put("pageIndex","1");
        params.put("pageSize","20");
        params.put("fromplat","android");
        params.put("skno","111");
        // The full URL is the base from ToolUtils.getApiUrl with the endpoint path appended.
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this)+"Trade/GetUserPreferential").params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure logs the message, closes the dialog and shows the
                        // no-message panel instead of the list.
                        LogUtils.i("LLLL",e.getMessage()+"asdsd");
                        flippingLoadingDialog.dismiss();
                        useddiyong_nomsg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL",response);
                        List<DiYongInfo> diYongInfos =new ArrayList<>();
                        Gson gson =new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException when "status" or "detail"
                            // is missing, which sends control to the catch block.
                            int state=     jsonObject.getInt("status");
                            String dealsting = jsonObject.getString("detail");
                            // Only status 1 fills the list; any other value shows the panel. With
                            // status 1 and an empty "data" array, the adapter receives an empty
                            // list and the panel is still hidden.
                            if(state==1){
                                JSONArray data = jsonObject.getJSONArray("data");
                                // The TypeToken keeps the generic element type at runtime, so Gson
                                // builds a List of DiYongInfo from the array text.
                                diYongInfos = gson.fromJson(data.toString(),new TypeToken<List<DiYongInfo>>(){}.getType());
                                adapter.addItemLast(diYongInfos);
                                adapter.notifyDataSetChanged();
                                useddiyong_nomsg.setVisibility(View.GONE);
                            }else{
                                useddiyong_nomsg.setVisibility(View.VISIBLE);
                            }

                            flippingLoadingDialog.dismiss();
                        } catch (JSONException   e) {
                            e.printStackTrace();
                            flippingLoadingDialog.dismiss();
                            useddiyong_nomsg.setVisibility(View.VISIBLE);
                        }finally{
                            // The finally block closes the dialog even when an exception other
                            // than JSONException escapes, for example from Gson parsing.
                            flippingLoadingDialog.dismiss();
                        }
                    }
                });

    }
}
