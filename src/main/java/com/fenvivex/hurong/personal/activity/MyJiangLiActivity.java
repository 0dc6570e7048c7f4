/*
 * Shows two swipeable pages of a user's JiaXi and DiYong items, each filled from a server list
 * request. initValues inflates the two page layouts, looks up their children and builds the list
 * adapters. initData then puts the pages into the ViewPager, binds the adapters, shows the shared
 * loading dialog and starts getJiaXiData and getdiyong one after the other. Both loaders first ask
 * ToolUtils.CheckLogin. When logged in they POST and either fill their list or reveal that page's
 * empty panel; otherwise they send the user to gesture verification or to the login screen. Two
 * listeners keep the radio group and the pager in step.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.personal.adapter.DiyongAdapter;
import com.fenvivex.hurong.personal.adapter.JiaXiAdapter;
import com.fenvivex.hurong.personal.adapter.PersonalViewpageAdapter;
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

public class MyJiangLiActivity extends BaseActivity {

    private HeadView myjiangli_headview;
    private ViewPager jiangli_vp;
    private RadioButton rb_jiaxi,rb_hongbao;
    private RadioGroup rg_jiangli;

    private PersonalViewpageAdapter viewpageAdapter;
    private List<View> viewpages;
    private View jiaxi_view,hongbao_view;

    private MyListview jiaxi_xlv,diyong_xlv;
    private JiaXiAdapter jiaXiAdapter;
    private DiyongAdapter diyongAdapter;

    private RelativeLayout jiaxi_loadmore,diyong_loadmore;
    private TextView jiaxi_nomsg_searchhistory;
    private TextView diyong_nomsg_searchhistory;

    private FlippingLoadingDialog flippingLoadingDialog;

    private RelativeLayout jiaxi_nomsg,diyong_nomsg;

    private LayoutInflater inflater;

    /**
     * Static reference set in initValues; each new instance of this screen overwrites it with
     * itself.
     */
    public static  MyJiangLiActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myjiangli;
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("MyJiangLiActivity",this);
        inflater = getLayoutInflater();
        instance =this;
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");

        // The two page layouts are inflated without a parent and reach the pager only through
        // viewpages in initData. Every page child below (list, empty panel, load-more row, history
        // link) must therefore be looked up on these views, not through the activity's own
        // findViewById.
        jiaxi_view = inflater.inflate(R.layout.view_jiaxi, null);
        hongbao_view = inflater.inflate(R.layout.view_xianjinhongbao, null);

        jiaxi_loadmore = (RelativeLayout) jiaxi_view.findViewById(R.id.jiaxi_loadmore);
        jiaxi_nomsg_searchhistory = (TextView) jiaxi_view.findViewById(R.id.jiaxi_nomsg_searchhistory);

        diyong_nomsg_searchhistory = (TextView) hongbao_view.findViewById(R.id.diyong_nomsg_searchhistory);
        diyong_loadmore = (RelativeLayout) hongbao_view.findViewById(R.id.diyong_loadmore);

        diyong_nomsg = (RelativeLayout) hongbao_view.findViewById(R.id.diyong_nomsg);
        jiaxi_nomsg = (RelativeLayout) jiaxi_view.findViewById(R.id.jiaxi_nomsg);


        jiaxi_xlv = (MyListview) jiaxi_view.findViewById(R.id.jixai_xlv);
        diyong_xlv = (MyListview) hongbao_view.findViewById(R.id.diyong_xlv);

        // Unlike the page children above, these views belong to the activity layout itself.
        myjiangli_headview = (HeadView) findViewById(R.id.myjiangli_headview);
        jiangli_vp = (ViewPager) findViewById(R.id.jiangli_vp);

        rb_jiaxi = (RadioButton) findViewById(R.id.jiaxi_rb);
        rb_hongbao = (RadioButton) findViewById(R.id.hongbao_rb);
        rg_jiangli = (RadioGroup) findViewById(R.id.jiangli_rbgroup);

        // viewpages is handed to the pager adapter while still empty; it is filled in initData
        // before the pager receives the adapter.
        viewpages = new ArrayList<View>();
        viewpageAdapter = new PersonalViewpageAdapter(viewpages);
        jiaXiAdapter = new JiaXiAdapter(MyJiangLiActivity.this,false);
        diyongAdapter = new DiyongAdapter(MyJiangLiActivity.this,false);
    }

    @Override
    protected void initListener() {

        // Only onPageSelected acts. Page 0 clicks rb_jiaxi and page 1 clicks rb_hongbao, and that
        // click in turn reaches the radio group listener below. The mapping holds only while
        // initData adds jiaxi_view before hongbao_view.
        jiangli_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        rb_jiaxi.performClick();
                        break;
                    case 1:
                        rb_hongbao.performClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This is the reverse of the page listener: checking a radio button moves the pager to the
        // matching page. The two listeners call each other, and the exchange ends because each
        // asks for what is already current. For example, swiping to page 1 clicks rb_hongbao,
        // which then asks the pager for page 1, the page already showing.
        rg_jiangli.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.jiaxi_rb:
                        jiangli_vp.setCurrentItem(0);
                        break;
                    case R.id.hongbao_rb:
                        jiangli_vp.setCurrentItem(1);
                        break;
                }
            }
        });

        myjiangli_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                MyJiangLiActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

        // On each page, the load-more row and the history link open the same screen:
        // UsedJiaxiActivity for the JiaXi page and UsedDiyong for the DiYong page.
        jiaxi_loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyJiangLiActivity.this,UsedJiaxiActivity.class));
            }
        });

        jiaxi_nomsg_searchhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyJiangLiActivity.this,UsedJiaxiActivity.class));
            }
        });

        diyong_loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyJiangLiActivity.this,UsedDiyong.class));
            }
        });

        diyong_nomsg_searchhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyJiangLiActivity.this,UsedDiyong.class));
            }
        });

    }

    @Override
    public void click(View v) {

    }

    /**
     * Loads the JiaXi list only after ToolUtils.CheckLogin reports the login state through its
     * callback. One POST asks for pageIndex 1 with pageSize 100 and status 0, and nothing here
     * asks for a later page. The loading dialog shown in initData is shared with getdiyong, so
     * whichever request ends first dismisses it while the other may still be running.
     */
    private void getJiaXiData() {
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {

                    Map<String, String> params = new HashMap<>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyJiangLiActivity.this, Constants.SERCETID, ""));
                    params.put("status","0");
                    params.put("pageIndex","1");
                    params.put("pageSize","100");
                    params.put("fromplat","android");
                    params.put("skno","111");

                    OkHttpUtils
                            .post()
                            .url(ToolUtils.getApiUrl(MyJiangLiActivity.this) + "Trade/GetMyRateList")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                // A failed request only closes the dialog and shows the JiaXi
                                // empty panel; no message is shown.
                                @Override
                                public void onError(Call call, Exception e) {
                                    flippingLoadingDialog.dismiss();
                                    jiaxi_nomsg.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onResponse(String response) {
                                    Gson gson = new Gson();
                                    List<JiaXiInfo> jiaXiInfos = new ArrayList<JiaXiInfo>();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // getInt and getString throw JSONException when status or
                                        // detail is missing. Such a response goes to the catch
                                        // branch and shows the empty panel, the same as a body
                                        // that is not a JSON object.
                                        int state = jsonObject.getInt("status");
                                        String detail = jsonObject.getString("detail");
                                        // Only status 1 counts as success. The data array is
                                        // parsed with Gson into JiaXiInfo objects and passed to
                                        // addItemLast; any other status, such as 0, shows the
                                        // empty panel. With status 1 and an empty data array, the
                                        // panel stays hidden and the list shows nothing.
                                        if(state == 1){
                                            jiaxi_nomsg.setVisibility(View.GONE);

                                            JSONArray data = jsonObject.getJSONArray("data");
                                            jiaXiInfos = gson.fromJson(data.toString(),new TypeToken<List<JiaXiInfo>>(){}.getType());

                                            jiaXiAdapter.addItemLast(jiaXiInfos);
                                            jiaXiAdapter.notifyDataSetChanged();

                                        }else {
                                            jiaxi_nomsg.setVisibility(View.VISIBLE);
                                        }
                                        flippingLoadingDialog.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        jiaxi_nomsg.setVisibility(View.VISIBLE);
                                        flippingLoadingDialog.dismiss();
                                    }finally {
                                        flippingLoadingDialog.dismiss();
                                    }

                                }
                            });


                } else {
                    // For a logged-out user, the dialog is closed first. If the stored
                    // ISGESTUREPWD flag is true (default false), the user goes to
                    // GestureVerifyActivity with FORMECODE set to LOGIN; otherwise they go
                    // straight to LoginActivity.
                    flippingLoadingDialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(MyJiangLiActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyJiangLiActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE","LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyJiangLiActivity.this, LoginActivity.class));
                    }
                }

            }
        });

    }

    /**
     * Follows the same flow as getJiaXiData, but against Trade/GetUserPreferential with an extra
     * type 1 parameter. It logs the raw response, parses DiYongInfo objects into diyongAdapter and
     * uses the DiYong page's empty panel.
     */
    private void getdiyong() {
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MyJiangLiActivity.this, Constants.SERCETID, ""));
                    params.put("status","0");
                    params.put("type","1");
                    params.put("pageIndex","1");
                    params.put("pageSize","100");
                    params.put("fromplat","android");
                    params.put("skno","111");



                    OkHttpUtils
                            .post()
                            .url(ToolUtils.getApiUrl(MyJiangLiActivity.this) + "Trade/GetUserPreferential")
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    flippingLoadingDialog.dismiss();
                                    diyong_nomsg.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onResponse(String response) {
                                    List<DiYongInfo> diYongInfos = new ArrayList<DiYongInfo>();
                                    LogUtils.i("LLLL",response);
                                    Gson gson = new Gson();

                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        int state = jsonObject.getInt("status");
                                        String detail = jsonObject.getString("detail");
                                        if(state == 1){
                                            diyong_nomsg.setVisibility(View.GONE);
                                            JSONArray data = jsonObject.getJSONArray("data");
                                            diYongInfos = gson.fromJson(data.toString(),new TypeToken<List<DiYongInfo>>(){}.getType());


                                            diyongAdapter.addItemLast(diYongInfos);
                                            diyongAdapter.notifyDataSetChanged();


                                        }else {
                                            diyong_nomsg.setVisibility(View.VISIBLE);
                                        }
                                        flippingLoadingDialog.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        diyong_nomsg.setVisibility(View.VISIBLE);
                                        flippingLoadingDialog.dismiss();
                                    }finally {
                                        flippingLoadingDialog.dismiss();
                                    }
                                }
                            });

                } else {
                    flippingLoadingDialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(MyJiangLiActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MyJiangLiActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE","LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MyJiangLiActivity.this, LoginActivity.class));
                    }
                }


            }
        });


    }

    /**
     * Needs initValues to have run first, because every field used here is created there. Pages
     * are added in the order both listeners assume (0 JiaXi, 1 DiYong). The dialog is shown before
     * either request starts so that any callback can close it.
     */
    @Override
    protected void initData() {

        viewpages.add(jiaxi_view);
        viewpages.add(hongbao_view);

        jiangli_vp.setAdapter(viewpageAdapter);

        jiaxi_xlv.setAdapter(jiaXiAdapter);
        diyong_xlv.setAdapter(diyongAdapter);

        flippingLoadingDialog.show();

        getJiaXiData();

        getdiyong();

    }
}
