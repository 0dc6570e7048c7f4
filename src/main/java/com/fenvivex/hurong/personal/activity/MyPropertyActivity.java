/*
 * Shows the detail of one bid, chosen by the bidId extra of the starting Intent: a title, a list
 * of MyProperMsg entries and a timeline of TimeLinInfo entries. Each onResume shows the loading
 * dialog and starts getxiangqing and getshijianzhou, which both check the login state through
 * ToolUtils.CheckLogin before posting to their Trade endpoints. The two callbacks fill separate
 * lists and share the flags isxqfinsh and issjzfinsh. The dialog closes once both have parsed a
 * response, or at once when either request fails or does not parse.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.MyProperMsg;
import com.fenvivex.hurong.bean.TimeLinInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.personal.adapter.MyProperMsgAdapter;
import com.fenvivex.hurong.personal.adapter.TimeLinAdapter;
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

public class MyPropertyActivity extends BaseActivity {

    private HeadView zichan_headview;
    private TextView zichan_title;

    private MyListview myproperty_lv;
    private TimeLinAdapter timeAdapter;
    private List<TimeLinInfo> timeInfos;//时间轴信息集合

    private MyListview myproperty_msg_lv;
    private MyProperMsgAdapter myProperMsgAdapter;
    private List<MyProperMsg> myProperMsgs;

    private int bidId;

    private FlippingLoadingDialog flippingLoadingDialog;

    /**
     * isxqfinsh is set by the detail callback and issjzfinsh by the timeline callback, each once
     * its response parses. Neither is ever reset to false, so on later resumes the first callback
     * to parse closes the dialog.
     */
    private boolean isxqfinsh ,issjzfinsh;
   public static MyPropertyActivity instance;
   @Override
   protected int getLayoutId() {
      return R.layout.activity_myproperty; 
   }
    
   @Override
   protected void initValues() {
      instance = this; 
      ManageActivity.addActiviy("MyPropertyActivity",this);
      flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
      zichan_headview = (HeadView) findViewById(R.id.zichan_headview);
      zichan_title = (TextView) findViewById(R.id.zichan_title);

      myProperMsgs = new ArrayList<MyProperMsg>();
      myProperMsgAdapter = new MyProperMsgAdapter(MyPropertyActivity.this);
      myproperty_lv = (MyListview) findViewById(R.id.myproperty_lv);
      myproperty_msg_lv = (MyListview) findViewById(R.id.myproperty_msg_lv);

      // getExtras() is used without a null check, so this screen must be started with an Intent
      // that carries extras. If the bidId key is absent, getInt yields 0, and that 0 is what gets
      // sent to the server.
      bidId = getIntent().getExtras().getInt("bidId");

      timeInfos = new ArrayList<TimeLinInfo>();
      timeAdapter = new TimeLinAdapter(MyPropertyActivity.this);
   }
     
   @Override
   protected void initListener() {

      zichan_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
          @Override
          public void backClickListener() {
              MyPropertyActivity.this.finish();
          }

          @Override
          public void operatorClickListener() {

          }
      });
   }

    @Override
    protected void initData() {
    }

    /**
     * Both requests run again on every resume, for example after returning from the login screen.
     * The adapters are attached just after the requests start, which is enough because the data
     * only reaches them later, inside the callbacks.
     */
    @Override
   protected void onResume() {
        super.onResume();

       flippingLoadingDialog.show();

       // The empty-string prefix turns the int bidId into the String that the params map needs.
       getxiangqing(""+bidId);

       myproperty_lv.setAdapter(timeAdapter);
       getshijianzhou(""+bidId);

       myproperty_msg_lv.setAdapter(myProperMsgAdapter);
    }

    @Override
    public void click(View v) {

    }

    /**
     * Loads the bid title and message list from Trade/UserBidBorrowInfoDetailNew. If the user is
     * not logged in, they go to GestureVerifyActivity with FORMECODE LOGIN when the ISGESTUREPWD
     * flag is true, and to LoginActivity otherwise.
     */
    private void getxiangqing(String bidid){
       ToolUtils.CheckLogin(MyPropertyActivity.this, new ToolUtils.CheckLoginListener() {
           @Override
           public void loginstate(boolean islogin) {
               if (islogin){
                   Map<String, String> params = new HashMap<>();
                   params.put("secretId", ToolUtils.ReadConfigStringData(MyPropertyActivity.this, Constants.SERCETID, ""));
                   params.put("bidId",bidid);
                   params.put("fromplat","android");
                   params.put("skno","android");

                   OkHttpUtils
                           .post()
                           .url(ToolUtils.getApiUrl(MyPropertyActivity.this) + "Trade/UserBidBorrowInfoDetailNew")
                           .params(params)
                           .build()
                           .execute(new StringCallback() {
                               @Override
                               public void onError(Call call, Exception e) {

                                   // A network failure closes the dialog at once without waiting
                                   // for the timeline request, and it leaves isxqfinsh unchanged.
                                   flippingLoadingDialog.dismiss();

                               }

                               @Override
                               public void onResponse(String response) {
                                   LogUtils.i("LLLL","bidId"+bidid);
                                   try {
                                       JSONObject jsonObject = new JSONObject(response);
                                       int state = jsonObject.getInt("status");
                                       String details = jsonObject.getString("detail");
                                       Gson gson = new Gson();

                                       // Status 1 requires data to be an object holding title and
                                       // list; a missing key throws into the catch branch. The
                                       // parsed list replaces myProperMsgs and reaches the adapter
                                       // through setData. Any other status shows detail as a short
                                       // toast.
                                       if (state == 1){

                                           JSONObject data = jsonObject.getJSONObject("data");

                                        zichan_title.setText(data.getString("title"));

                                        JSONArray list = data.getJSONArray("list");
                                        myProperMsgs = gson.fromJson(list.toString(),new TypeToken<List<MyProperMsg>>(){}.getType());
                                        myProperMsgAdapter.setData(myProperMsgs);
                                        myProperMsgAdapter.notifyDataSetChanged();

                                       }else {
                                           showShortToast(details);
                                       }

                                       // The flag is set for both status 1 and any other status,
                                       // so only a parse failure keeps it false. For example, if
                                       // the detail call returns status 0 and the timeline call
                                       // returns 1, both flags become true, and whichever callback
                                       // runs second closes the dialog.
                                       isxqfinsh = true;
                                       if (isxqfinsh && issjzfinsh){
                                           flippingLoadingDialog.dismiss();
                                       }
                                   } catch (JSONException e) {
                                       flippingLoadingDialog.dismiss();
                                       e.printStackTrace();
                                   }

                               }
                           });

               }else {
                   if (ToolUtils.ReadConfigBooleanData(MyPropertyActivity.this, Constants.ISGESTUREPWD, false)) {
                       Intent intent = new Intent(MyPropertyActivity.this, GestureVerifyActivity.class);
                       intent.putExtra("FORMECODE","LOGIN");
                       startActivity(intent);
                   } else {
                       startActivity(new Intent(MyPropertyActivity.this, LoginActivity.class));
                   }
               }
           }
       });

   }

   /**
    * Loads the timeline from Trade/UserBidBorrowInfoDateEvent with the same parameters and login
    * handling as getxiangqing. Here data is a JSON array of TimeLinInfo entries rather than an
    * object.
    */
   private void getshijianzhou(String bidid){
       ToolUtils.CheckLogin(MyPropertyActivity.this, new ToolUtils.CheckLoginListener() {
           @Override
           public void loginstate(boolean islogin) {
               if (islogin){
                   Map<String, String> params = new HashMap<>();
                   params.put("secretId", ToolUtils.ReadConfigStringData(MyPropertyActivity.this, Constants.SERCETID, ""));
                   params.put("bidId",bidid);
                   params.put("fromplat","android");
                   params.put("skno","android");

                   OkHttpUtils
                           .post()
                           .url(ToolUtils.getApiUrl(MyPropertyActivity.this) + "Trade/UserBidBorrowInfoDateEvent")
                           .params(params)
                           .build()
                           .execute(new StringCallback() {
                               @Override
                               public void onError(Call call, Exception e) {

                                   flippingLoadingDialog.dismiss();

                               }

                               @Override
                               public void onResponse(String response) {
                                   Gson gson = new Gson();

                                   try {
                                       JSONObject jsonObject = new JSONObject(response);
                                       int state = jsonObject.getInt("status");
                                       String detail = jsonObject.getString("detail");

                                       // On status 1, the parsed array replaces timeInfos and is
                                       // passed to the adapter through setData. Any other status
                                       // toasts detail, and in both cases issjzfinsh is then set.
                                       if (state == 1){
                                           JSONArray data = jsonObject.getJSONArray("data");

                                           timeInfos = gson.fromJson(data.toString(),new TypeToken<List<TimeLinInfo>>(){}.getType());
                                           timeAdapter.setData(timeInfos);
                                           timeAdapter.notifyDataSetChanged();


                                       }else {
                                           showShortToast(detail);
                                       }

                                       issjzfinsh = true;
                                       if (isxqfinsh && issjzfinsh){
                                           flippingLoadingDialog.dismiss();
                                       }
                                   } catch (JSONException e) {
                                       // A parse failure closes the dialog immediately and leaves
                                       // issjzfinsh false.
                                       flippingLoadingDialog.dismiss();
                                       e.printStackTrace();
                                   }
                               }
                           });

               }else {

                   if (ToolUtils.ReadConfigBooleanData(MyPropertyActivity.this, Constants.ISGESTUREPWD, false)) {
                       Intent intent = new Intent(MyPropertyActivity.this, GestureVerifyActivity.class);
                       intent.putExtra("FORMECODE","LOGIN");
                       startActivity(intent);
                   } else {
                       startActivity(new Intent(MyPropertyActivity.this, LoginActivity.class));
                   }

               }
           }
       });

   }

}
