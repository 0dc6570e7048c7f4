/*
 * Lists the transfer entries of one investment and lets the user revoke an entry or go on to sell
 * more. The bid arrives as the "Bib" extra; MyguapaiList loads every entry for it in one page,
 * fills the adapter, shows the first entry's remaining amount and enables or disables the sell
 * button from that amount. Confirming a revoke on a row calls RevokeTransferDo, which on success
 * stores the returned amounts, reloads the list and shows them in a summary dialog. The sell
 * button opens SaleOperationActivity with the bid and title kept from these steps and closes this
 * screen.
 */
package com.fenvivex.hurong.trade.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.bean.MyguapaiListInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.trade.adapter.MyguapaiListAdapter;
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

public class AssignDetailActivity extends BaseActivity {
    private HeadView detail_headview;
    private Button detail_maichu_btn;
    private int zhuanrang_id, touzi_id;
    /**
     * Amounts from the last successful revoke, kept only for the summary dialog; null until a
     * revoke succeeds.
     */
    private String zr_benjin, zr_zonge, fuwufei, cx_benjin;
    /**
     * Bid of the first loaded entry, passed on to SaleOperationActivity; stays 0 until a non-empty
     * list has loaded.
     */
    private int mbid;
    /**
     * Bid read from the Bib extra and sent as the bid of every list request.
     */
    private int id;
    private List<MyguapaiListInfo> myglInfos;
    private MyguapaiListAdapter myglAdapter;
    private TextView detail_item_amount;
    private XListView detail_lv;
    /**
     * Title of the last row whose revoke was confirmed; null until then, so the sell screen can
     * receive null.
     */
    private String mtitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assingdetail;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("AssignDetailActivity", this);
        detail_headview = (HeadView) findViewById(R.id.detail_headview);
        detail_lv = (XListView) findViewById(R.id.detail_lv);
        detail_item_amount = (TextView) findViewById(R.id.detail_item_amount);
        detail_maichu_btn = (Button) findViewById(R.id.detail_maichu_btn);
        // The starting intent must carry extras; getInt yields 0 when Bib is absent.
        id = getIntent().getExtras().getInt("Bib");
        myglInfos = new ArrayList<>();
        myglAdapter = new MyguapaiListAdapter(this);
        // Pull-to-load and pull-to-refresh are both off because the list is fetched once as a
        // single large page.
        detail_lv.setPullLoadEnable(false);
        detail_lv.setPullRefreshEnable(false);

    }

    @Override
    protected void initListener() {
        detail_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                AssignDetailActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        myglAdapter.setOnItemClickListener(new MyguapaiListAdapter.OnItemCLickListener() {
            @Override
            public void click(final String bid, final String transferBorrowId, final String title) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AssignDetailActivity.this);
                builder.setMessage("您确定要撤销吗");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RevokeTransferDo(bid, transferBorrowId);
                        mtitle = title;
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter is attached before the first load so that the response can fill it directly.
        detail_lv.setAdapter(myglAdapter);
        MyguapaiList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.detail_maichu_btn:
                // Passes the first entry's bid (mbid), not the incoming id, and finishes this
                // screen so that going back skips it.
                Intent intent = new Intent(this, SaleOperationActivity.class);
                Bundle b = new Bundle();
                b.putInt("Bib", mbid);
                b.putString("title", mtitle);
                intent.putExtras(b);
                startActivity(intent);
                this.finish();
                break;
        }
    }

    private void RevokeTransferDo(String bid, String transferborrowid) {
        Map<String, String> params = new HashMap<>();//组织请求参数；
        // secretId comes from stored config, with an empty string when nothing is saved.
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("bid", bid);
        params.put("transferBorrowId", transferborrowid);
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(this) + "Transfer/RevokeTransferDo")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            jsonObject.getString("detail");
                            // Only status 1 stores the amounts, reloads the list and shows the
                            // summary; any other status changes nothing visible.
                            if (state == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                cx_benjin = data.getString("cacleAmount");
                                zr_benjin = data.getString("transferAmount");
                                zr_zonge = data.getString("transferTotalAmount");
                                fuwufei = data.getString("feeAmount");
                                // Reloads the list so that the rows and the remaining amount match
                                // the server; the summary opens right away without waiting for
                                // that reload.
                                MyguapaiList();
                                dialog();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AssignDetailActivity.this);
        // Four amounts joined by newlines, in this order: principal revoked, principal
        // transferred, transfer price and service fee.
        builder.setMessage("您以成功撤回本金" + cx_benjin + "\n成功转让本金" + zr_benjin + "\n成功转让价格" + zr_zonge + "\n服务费" + fuwufei);
        // Not cancelable, so only the OK button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void MyguapaiList() {
        Map<String, String> params = new HashMap<>();//组织请求参数；
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        // Requests page 1 with a page size of 10000 so that all entries come back at once.
        params.put("pageIndex", "1");
        params.put("pageSize", "10000");
        params.put("bid", id + "");
        params.put("fromplat", "android");
        params.put("skno", "111");
        OkHttpUtils.post()
                .url(ToolUtils.getApiUrl(this) + "Transfer/MyguapaiList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("SSY", response + "asdasd");
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            String details = jsonObject.getString("detail");
                            if (state == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");

                                // The anonymous TypeToken subclass keeps the
                                // List<MyguapaiListInfo> element type for Gson; the field is
                                // replaced, not appended to.
                                myglInfos = gson.fromJson(data.toString(), new TypeToken<List<MyguapaiListInfo>>() {
                                }.getType());
                                // An empty list is still handed to the adapter, but the amount
                                // text, the button state and mbid keep their previous values.
                                if (myglInfos.isEmpty()) {
                                    myglAdapter.addItemTop(myglInfos);
                                    myglAdapter.notifyDataSetChanged();
                                    return;
                                }
                                // Only the first entry is read for the remaining amount and for
                                // mbid, and its bid must be a whole number for parseInt.
                                detail_item_amount.setText(myglInfos.get(0).getAllsurplusAmount() + "");
                                myglInfos.get(0).getTransferStatus();
                                mbid = Integer.parseInt(myglInfos.get(0).getBid());

                                // For example, "0.00" parses to 0.0, which greys out and disables
                                // the sell button, while "1500" enables it with the active colors.
                                if (Double.parseDouble(myglInfos.get(0).getAllsurplusAmount()) <= 0) {//可分配金额为0时更改样式
                                    detail_item_amount.setTextColor(Color.parseColor("#999999"));
                                    detail_maichu_btn.setBackgroundColor(Color.parseColor("#999999"));
                                    detail_maichu_btn.setEnabled(false);
                                } else {
                                    detail_item_amount.setTextColor(Color.parseColor("#fb2021"));
                                    detail_maichu_btn.setBackgroundColor(Color.parseColor("#D9AC4D"));
                                    detail_maichu_btn.setEnabled(true);
                                }
                                myglAdapter.addItemTop(myglInfos);
                                myglAdapter.notifyDataSetChanged();

                            } else {
                                // A failure status shows the server's detail text as a toast.
                                Toast.makeText(AssignDetailActivity.this, details, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed; the list and the button keep their
                            // current state.
                            e.printStackTrace();
                        }
                    }
                });
    }


}
