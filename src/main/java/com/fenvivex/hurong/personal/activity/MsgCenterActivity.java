/*
 * Shows the signed-in user's messages as a paged pull-to-refresh list and lets the user select
 * rows to delete them or mark them read on the server. getMsgData loads pages of 20 and either
 * replaces or appends to msgCenterInfos, which the adapter displays. The delete and read handlers
 * read checked rows from MsgCenterAdapter's static selection map by list position, post the
 * collected IDs, and reload page one on success. Each network path first runs ToolUtils.CheckLogin
 * and sends logged-out users to gesture verification or the login screen. initValues must run
 * before initListener and initData, because both use the views, adapter and lists it creates.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.MsgCenterInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.personal.adapter.MsgCenterAdapter;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the XListView listener so that pull-down calls onRefresh and pull-up calls
 * onLoadMore.
 */
public class MsgCenterActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView msgcenter_xlv;//消息内容列表
    /**
     * One-based page index sent as pageIndex; onLoadMore increments it before requesting, while
     * onRefresh and successful delete or read calls set it back to 1.
     */
    private int currentpage = 1;//页数
    /**
     * Holds all loaded pages in display order; its positions must line up with the indexes of
     * MsgCenterAdapter.getIsSelected(), which the delete and read handlers use to turn checked
     * rows into message IDs.
     */
    LinkedList<MsgCenterInfo> msgCenterInfos;//消息内容列表
    /**
     * Local time as HH:mm, shown by the list as its last refresh time.
     */
    private String updatatime = "";//刷新数据时间
    private CheckBox msgcenter_checkbox;//选择框
    /**
     * Static reference to the most recently initialised instance, set in initValues.
     */
    public static MsgCenterActivity instance;
    private RelativeLayout msg_center_bottombar;//底部栏
    private HeadView msgcenter_headview;//标题
    private RelativeLayout msg_center_check_all;//全选
    /**
     * Message IDs collected as strings for a delete or read request; cleared once the request has
     * been started and whenever edit mode is toggled from the header.
     */
    private List<String> selectId;//选择id
    private boolean ischeckall;//初始不全选
    private FlippingLoadingDialog flippingLoadingDialog;
    private RelativeLayout msg_center_nomsg;//无消息布局
    private TextView msgcenter_del;//删除
    private TextView msgcenter_read;//标记已读
    private MsgCenterAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msgcenter;
    }

    @Override
    protected void initValues() {
        // Registers this screen with ManageActivity under a fixed key so it can be looked up
        // elsewhere.
        ManageActivity.addActiviy("MsgCenterActivity", this);
        instance = this;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        updatatime = df.format(new Date());
        // Loading dialog shown around network calls; every success, error and parse path of the
        // callbacks dismisses it.
        flippingLoadingDialog = new FlippingLoadingDialog(MsgCenterActivity.this, "请稍后...");
        msgcenter_xlv = (XListView) findViewById(R.id.msgcenter_xlv);
        msgcenter_checkbox = (CheckBox) findViewById(R.id.msgcenter_checkbox);
        msg_center_bottombar = (RelativeLayout) findViewById(R.id.msg_center_bottombar);
        msgcenter_headview = (HeadView)findViewById(R.id.msgcenter_headview);
        msg_center_check_all = (RelativeLayout) findViewById(R.id.msg_center_check_all);
        msg_center_nomsg = (RelativeLayout) findViewById(R.id.msg_center_nomsg);
        msgcenter_del = (TextView) findViewById(R.id.msgcenter_del);
        msgcenter_read = (TextView) findViewById(R.id.msgcenter_read);
        msgCenterInfos = new LinkedList<MsgCenterInfo>();
        msgCenterInfos = new LinkedList<MsgCenterInfo>();
        adapter = new MsgCenterAdapter(MsgCenterActivity.this);
        selectId=new ArrayList<>();
        // The checkbox flag is static on the adapter, so it is reset here so that each new screen
        // opens with checkboxes hidden.
        MsgCenterAdapter.setshowcheck(false);
    }

    @Override
    protected void initListener() {
        msgcenter_xlv.setXListViewListener(this);
        // Select-all row: the current checkbox state picks the direction. For example, with
        // selections {0:true,1:false,2:false} and the box unchecked, all three become true and the
        // box is checked; with the box checked, all become false.
        msg_center_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgcenter_checkbox.isChecked()) {
                    // Walks indexes 0 to size minus one of the shared selection map, so it expects
                    // one entry per row keyed from 0.
                    for (int i = 0; i < MsgCenterAdapter.getIsSelected().size(); i++) {
                        if (MsgCenterAdapter.getIsSelected().get(i)) {
                            MsgCenterAdapter.getIsSelected().put(i, false);
                        }
                    }
                    msgcenter_checkbox.setChecked(false);
                } else {
                    for (int i = 0; i < MsgCenterAdapter.getIsSelected().size(); i++) {
                        MsgCenterAdapter.getIsSelected().put(i, true);
                    }
                    msgcenter_checkbox.setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Header callbacks: back closes the screen, and the operator button switches edit mode on
        // or off.
        msgcenter_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            //返回
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
                // Bottom bar and adapter checkboxes are switched together; the selection map,
                // collected IDs and select-all box are then reset in both directions, so entering
                // or leaving edit mode always starts with nothing selected.
                if (msg_center_bottombar.getVisibility() == View.GONE) {
                    msg_center_bottombar.setVisibility(View.VISIBLE);
                    MsgCenterAdapter.setshowcheck(true);
                } else {
                    msg_center_bottombar.setVisibility(View.GONE);
                    MsgCenterAdapter.setshowcheck(false);
                }
                selectId.clear();
                for (int i = 0; i < MsgCenterAdapter.getIsSelected().size(); i++) {
                    if (MsgCenterAdapter.getIsSelected().get(i)) {
                        MsgCenterAdapter.getIsSelected().put(i, false);
                    }
                }
                msgcenter_checkbox.setChecked(false);
                adapter.notifyDataSetChanged();
            }
        });
        // Delete button: shows the dialog, gathers checked IDs by position, then checks login
        // before posting; when logged out the dialog is dismissed and the gesture screen or login
        // screen is opened.
        msgcenter_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flippingLoadingDialog.show();
                msgcenter_checkbox.setChecked(false);
                for (int i = 0; i < msgCenterInfos.size(); i++) {
                    // Reads a selection entry for every position in msgCenterInfos, so the
                    // adapter's map must hold an entry for each loaded row.
                    if (MsgCenterAdapter.getIsSelected().get(i)) {
                        selectId.add(msgCenterInfos.get(i).getID()+"");
                    }
                }
                ToolUtils.CheckLogin(MsgCenterActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            // DeldMsg joins the IDs into its request string before returning, so
                            // clearing selectId right after the call does not change what is sent.
                            DeldMsg(selectId);
                            selectId.clear();
                        } else {
                            flippingLoadingDialog.dismiss();
                            if (ToolUtils.ReadConfigBooleanData(MsgCenterActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(MsgCenterActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(MsgCenterActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });
                // Toggles edit mode the same way the header button does, but leaves the selection
                // map as it is; the reload on success rebuilds the list.
                if (msg_center_bottombar.getVisibility() == View.GONE) {
                    msg_center_bottombar.setVisibility(View.VISIBLE);
                    MsgCenterAdapter.setshowcheck(true);
                } else {
                    msg_center_bottombar.setVisibility(View.GONE);
                    MsgCenterAdapter.setshowcheck(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Mark-read button: same flow as delete, but calls ReadMsg with type 2 so a successful
        // response reloads the first page.
        msgcenter_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flippingLoadingDialog.show();
                msgcenter_checkbox.setChecked(false);
                for (int i = 0; i < msgCenterInfos.size(); i++) {
                    if (MsgCenterAdapter.getIsSelected().get(i)) {
                        selectId.add(msgCenterInfos.get(i).getID()+"");
                    }
                }
                ToolUtils.CheckLogin(MsgCenterActivity.this, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            ReadMsg(selectId,2);
                            selectId.clear();
                        } else {
                            flippingLoadingDialog.dismiss();
                            if (ToolUtils.ReadConfigBooleanData(MsgCenterActivity.this, Constants.ISGESTUREPWD, false)) {
                                Intent intent = new Intent(MsgCenterActivity.this, GestureVerifyActivity.class);
                                intent.putExtra("FORMECODE", "LOGIN");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(MsgCenterActivity.this, LoginActivity.class));
                            }
                        }
                    }
                });
                if (msg_center_bottombar.getVisibility() == View.GONE) {
                    msg_center_bottombar.setVisibility(View.VISIBLE);
                    MsgCenterAdapter.setshowcheck(true);
                } else {
                    msg_center_bottombar.setVisibility(View.GONE);
                    MsgCenterAdapter.setshowcheck(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Tapping a single message marks just that ID read with type 1, so the response neither
        // reloads the list nor shows a toast.
        adapter.setOnMsgClickListener(new MsgCenterAdapter.OnMsgClickListener() {
            @Override
            public void click(String msgid) {
                List<String> selectIds=new ArrayList<>();
                selectIds.add(msgid);
                ReadMsg(selectIds,1);
            }
        });
    }

    /**
     * On message 1001, unchecks the select-all box as soon as any entry in the selection map is
     * false; other message codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    for (int i = 0; i < MsgCenterAdapter.getIsSelected().size(); i++) {
                        if (MsgCenterAdapter.getIsSelected().get(i)) {

                        } else {
                            msgcenter_checkbox.setChecked(false);
                        }
                    }
                    break;
            }
        }
    };

    //标记已读
    private void ReadMsg(List<String> selectIds, final int type) {
        String selectd = "";
        for (int i = 0; i < selectIds.size(); i++) {
            selectd += (selectIds.get(i) + ",");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageId", selectd);
        // The session secret comes from saved config, with an empty string as the default when
        // none is stored.
        params.put("secretId", ToolUtils.ReadConfigStringData(MsgCenterActivity.this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(MsgCenterActivity.this) + "Users/ReadMessageDetail").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                flippingLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String result) {
                try {
                    // A missing status or detail key throws JSONException, which is caught below,
                    // so the dialog is still dismissed.
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("status");
                    String details = jsonObject.getString("detail");
                    if (type == 2) {
                        if (state == 1) {
                            currentpage = 1;
                            getMsgData(1, 1);
                        } else {
                            showShortToast(details);
                        }
                    }
                    // The dialog is dismissed here, in the catch and in finally, so every parse
                    // outcome hides it; on a type 2 success it closes before the reload started
                    // above has answered.
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    flippingLoadingDialog.dismiss();
                } finally {
                    flippingLoadingDialog.dismiss();
                }
            }
        });
    }
    //删除消息
    private void DeldMsg(List<String> selectIds) {
        String selectd = "";
        for (int i = 0; i < selectIds.size(); i++) {
            selectd += (selectIds.get(i) + ",");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("messageId", selectd);
        params.put("secretId", ToolUtils.ReadConfigStringData(MsgCenterActivity.this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(MsgCenterActivity.this) + "Users/DeleteMessage").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                flippingLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String result) {
                // Logs the raw response before parsing.
                LogUtils.i("LLL", "'" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    if (state == 1) {
                        currentpage = 1;
                        getMsgData(1,1);
                    } else {
                        showShortToast(detail);
                    }
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    flippingLoadingDialog.dismiss();
                } finally {
                    flippingLoadingDialog.dismiss();
                }
            }
        });
    }

    //获取数据
    private void getMsgData(final int type, final int pageindex) {
        //检查登录
        ToolUtils.CheckLogin(this, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("secretId", ToolUtils.ReadConfigStringData(MsgCenterActivity.this, Constants.SERCETID, ""));
                    params.put("type","1");
                    params.put("pageIndex",pageindex+"");
                    // Page size 20 is also the threshold used below to decide whether more pages
                    // can be pulled.
                    params.put("pageSize",20+"");
                    params.put("fromplat","android");
                    params.put("skno","111");
                    OkHttpUtils.post().url(ToolUtils.getApiUrl(MsgCenterActivity.this)+ "Users/GetMessageList").params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            flippingLoadingDialog.dismiss();
                            msgcenter_xlv.stopLoadMore();
                            msgcenter_xlv.stopRefresh();
                        }

                        @Override
                        public void onResponse(String result) {
                            Gson gson = new Gson();
                            List<MsgCenterInfo> msgcenter = new ArrayList<>();
                            try {
                                final JSONObject jsonObject = new JSONObject(result);
                                int state = jsonObject.getInt("status");
                                String details = jsonObject.getString("detail");
                                if (state == 1) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    // Gson turns the data array into MsgCenterInfo objects using a
                                    // TypeToken, which keeps the generic list type that a plain
                                    // class literal would lose.
                                    msgcenter = gson.fromJson(data.toString(), new TypeToken<List<MsgCenterInfo>>() {
                                    }.getType());

                                    // A short page means the end of the list: 13 items on page 3
                                    // turns pull-to-load off, while exactly 20 leaves it on, and
                                    // the next request then decides.
                                    if (msgcenter.size() < Integer.parseInt(20 + "")) {
                                        msgcenter_xlv.setPullLoadEnable(false);
                                    } else {
                                        msgcenter_xlv.setPullLoadEnable(true);
                                    }
                                    // Replace mode clears before adding and ends the refresh
                                    // spinner; append mode adds after the existing rows and ends
                                    // the load-more spinner.
                                    if (type == 1) {
                                        msgCenterInfos.clear();
                                        msgCenterInfos.addAll(msgcenter);
                                        adapter.setdata(msgCenterInfos);
                                        adapter.notifyDataSetChanged();
                                        msgcenter_xlv.stopRefresh();

                                    } else if (type == 2) {
                                        msgCenterInfos.addAll(msgcenter);
                                        adapter.setdata(msgCenterInfos);
                                        adapter.notifyDataSetChanged();
                                        msgcenter_xlv.stopLoadMore();
                                    }
                                    // Any successful response, even an empty array, shows the list
                                    // and hides the no-message layout.
                                    msg_center_nomsg.setVisibility(View.GONE);
                                    msgcenter_xlv.setVisibility(View.VISIBLE);

                                } else {
                                    // A non-1 status is treated as having no data: both spinners
                                    // stop whichever mode started the request.
                                    msgcenter_xlv.stopLoadMore();
                                    msgcenter_xlv.stopRefresh();
                                    // Only a first-page request swaps in the empty-message layout;
                                    // msgcenter is still the empty list created above, so the rows
                                    // are cleared. A failed later page leaves the rows already
                                    // shown in place.
                                    if (type == 1 || (type == 2) && (pageindex == 1)) {
                                        msgCenterInfos.clear();
                                        msgCenterInfos.addAll(msgcenter);
                                        adapter.setdata(msgCenterInfos);
                                        adapter.notifyDataSetChanged();
                                        msg_center_nomsg.setVisibility(View.VISIBLE);
                                        msgcenter_xlv.setVisibility(View.GONE);
                                    }
                                }
                                flippingLoadingDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msgcenter_xlv.stopLoadMore();
                                msgcenter_xlv.stopRefresh();
                                flippingLoadingDialog.dismiss();
                            } finally {
                                flippingLoadingDialog.dismiss();
                            }
                        }
                    });
                } else {
                    // Logged out: the dialog is closed and the user goes to gesture verification
                    // when a gesture password is enabled in config, otherwise to the login screen.
                    flippingLoadingDialog.dismiss();
                    if (ToolUtils.ReadConfigBooleanData(MsgCenterActivity.this, Constants.ISGESTUREPWD, false)) {
                        Intent intent = new Intent(MsgCenterActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("FORMECODE", "LOGIN");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MsgCenterActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        // Attaches the adapter before the first load. The first request uses append mode on page
        // 1, so the list starts empty and the first-page failure branch can still show the empty
        // layout.
        msgcenter_xlv.setAdapter(adapter);
        flippingLoadingDialog.show();
        getMsgData(2, 1);
        msgcenter_xlv.setRefreshTime(updatatime);
    }

    @Override
    public void click(View v) {

    }

    /**
     * Pull-down refresh: stamps a new refresh time, reloads page one in replace mode and resets
     * the page counter so that later load-more calls continue from page 2.
     */
    @Override
    public void onRefresh() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        updatatime = df.format(new Date());
        getMsgData(1,1);
        msgcenter_xlv.setRefreshTime(updatatime);
        currentpage = 1;
    }

    /**
     * Pull-up load: advances the page counter first, then appends that page, so with currentpage
     * at 1 the request asks for page 2.
     */
    @Override
    public void onLoadMore() {
        currentpage++;
        getMsgData(2,currentpage);
    }
}
