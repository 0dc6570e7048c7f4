/*
 * Lets the user sell a held principal. On start, the bid id and title are read from the intent
 * extras, and a post to Transfer/SellProduct loads the held amount, the minimum and step amounts,
 * the sellable limit, the min/max price factors and the contract link. Each edit of the principal
 * field posts message 1001 to the handler, which scales those factors by typed principal over held
 * principal to show a total-price range and a limit. The two checkboxes copy the min or max total
 * into the price field. The buy button validates the inputs, asks for confirmation, then posts
 * Transfer/SellProductDo and opens the success screen on status 1.
 */
package com.fenvivex.hurong.trade.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.base.SucessActivity;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleOperationActivity extends BaseActivity {
    private HeadView operation_headview;
    private EditText operation_monetary_ed, operation_zongjian_ed;
    private TextView operation_yigou_number_tv, operation_zhaiqun_protocol_tv, operation_maxsum_tv,
            operation_minsum_tv, operationt_xianzhi_tv, operation_remark_tv;
    private TextView operation_buy_btn;
    private CheckBox operationt_zuidi_cb, operationt_zuigao_cb;
    /**
     * Last principal the handler received, parsed as an int and stored as a double.
     */
    private double number = 0;
    private Button operation_min_btn, operation_max_btn;
    /**
     * String values from the SellProduct response; they stay null until a status 1 reply arrives,
     * and the handler checks yigouNumber to skip work until then.
     */
    private String qitouNumber, yigouNumber, dizengNumber, kemaibenjixianzhi, minjiage, maxjiage, url, zhuanrangbenjin;
    /**
     * Server maxAddAmount and minAddAmount; the handler multiplies them by typed principal divided
     * by yigouNumber.
     */
    private double maxlilv, minlilv;
    private int id;
    /**
     * Held principal truncated to int and used as the upper bound in click; it stays 0 until
     * SellProduct succeeds, so any positive principal is rejected before then.
     */
    private int ygnumber;
    private int zrbjNumber;
    private int newId;
    private DecimalFormat df;
    private String mtitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saleoperation;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("SaleOperationActivity",this);
        operation_headview = (HeadView) findViewById(R.id.operation_headview);
        operation_monetary_ed = (EditText) findViewById(R.id.operation_monetary_ed);
        operation_zongjian_ed = (EditText) findViewById(R.id.operation_zongjian_ed);
        operation_yigou_number_tv = (TextView) findViewById(R.id.operation_yigou_number_tv);
        operation_zhaiqun_protocol_tv = (TextView) findViewById(R.id.operation_zhaiqun_protocol_tv);
        operation_maxsum_tv = (TextView) findViewById(R.id.operation_maxsum_tv);
        operation_minsum_tv = (TextView) findViewById(R.id.operation_minsum_tv);
        operation_remark_tv = (TextView) findViewById(R.id.operation_remark_tv);
        operationt_xianzhi_tv = (TextView) findViewById(R.id.operationt_xianzhi_tv);
        operation_buy_btn = (TextView) findViewById(R.id.operation_buy_btn);
        operationt_zuidi_cb = (CheckBox) findViewById(R.id.operationt_zuidi_cb);
        operationt_zuigao_cb = (CheckBox) findViewById(R.id.operationt_zuigao_cb);
        // Extras must be supplied, because getInt on a null Bundle throws; Bib is the bid id sent
        // with both requests.
        Bundle myBundle = getIntent().getExtras();
        id = myBundle.getInt("Bib");
        mtitle = myBundle.getString("title");
        // The load is asynchronous, so the fields filled by its response are empty until the reply
        // comes back.
        SellProduct();

    }

    @Override
    protected void initListener() {
        operation_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void operatorClickListener() {
            }

            @Override
            public void backClickListener() {
                finish();
            }
        });

        operation_monetary_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is sent as 0 so the range and limit labels drop to zero instead of
                // keeping stale values.
                if (!s.toString().equals("")) {
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    msg.obj = s;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    msg.obj = 0;
                    handler.sendMessage(msg);
                }
                operation_monetary_ed.setHint(qitouNumber + "元起投，" + dizengNumber + "元递增");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the contract URL from SellProduct in WebViewActivity, with the remaining keys
        // passed as empty strings.
        operation_zhaiqun_protocol_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaleOperationActivity.this, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("WEB_TITLE", "协议");
                b.putString("WEB_PRONAME", "");
                b.putString("WEB_BORROWID", "");
                b.putString("WEB_DETAILSURL", url);
                b.putString("NEEDAMOUNT", "");
                b.putString("WEB_RATE", "");
                b.putString("WEB_DATE", "");
                b.putString("WEB_PROTYPE", "");
                b.putString("WEB_PROSTATE", "");
                b.putString("PAGETYPE", "discover");
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        operationt_zuidi_cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box copies its total into the price field and unchecks the other,
                // so at most one stays checked; unchecking a box leaves the field as it is.
                if (isChecked) {
                    operation_zongjian_ed.setText(operation_minsum_tv.getText().toString().trim());
                    operationt_zuigao_cb.setChecked(false);
                }
            }
        });
        operationt_zuigao_cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    operation_zongjian_ed.setText(operation_maxsum_tv.getText().toString().trim());
                    operationt_zuidi_cb.setChecked(false);
                }
            }
        });
    }

    // 根据输入的转让本金重新计算总价区间和可卖本金限制
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages that arrive before yigouNumber is loaded are ignored, because every result
            // divides by it.
            if (msg.arg1 == 1001 && yigouNumber != null) {

                df = new DecimalFormat("#.00");
                // msg.obj is either the typed text or the Integer 0; text that is not a whole
                // number makes parseInt throw.
                number = Integer.parseInt(msg.obj.toString());
                LogUtils.i("SSSSSY", minlilv + "");
                // Example: principal 1000, yigouNumber "5000", maxlilv 5100 gives i = 1000 × 1.02
                // × 100 = 102000, and the cast then divide gives 1020.0, shown as "1020.00". The
                // int cast truncates, so the maximum is rounded down to whole cents.
                double i = number * (maxlilv / Double.parseDouble(yigouNumber)) * 100;
                operation_maxsum_tv.setText(df.format((int) i / 100.0d) + "");
                // The minimum is rounded up to whole cents with ceil: minlilv 4900 gives
                // ceil(98000) / 100 = 980.00. Together with the truncated maximum, the shown range
                // stays inside the exact bounds.
                double j = java.lang.Math.ceil(number * (minlilv / Double.parseDouble(yigouNumber)) * 100);

                // The "#.00" pattern prints no digit before the point for values under 1, so 0.5
                // shows as ".50".
                operation_minsum_tv.setText(df.format(j / 100.0d) + "");

                // The limit scales the same way: kemaibenjixianzhi "2500" over 5000, times 1000,
                // gives "500.00".
                operationt_xianzhi_tv.setText(String.format("%.2f", Double.parseDouble(kemaibenjixianzhi) / Double.parseDouble(yigouNumber) * number) + "");

            }
        }
    };

    /**
     * Posts the stored secretId, the bid id, the platform tag and skno. onError does nothing, so
     * after a failed request all amount fields keep their defaults.
     */
    private void SellProduct() {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(SaleOperationActivity.this, Constants.SERCETID, ""));
        params.put("bid", id + "");
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(SaleOperationActivity.this) + "Transfer/SellProduct")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");

                    // Only status 1 fills the fields; detail is read but not shown on this path.
                    if (state == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        yigouNumber = data.getString("maxSaleAmount");
                        qitouNumber = data.getString("minBidAmount");
                        dizengNumber = data.getString("addedBidAmount");
                        kemaibenjixianzhi = data.getString("amountPresent");
                        maxlilv = data.getDouble("maxAddAmount");
                        minlilv = data.getDouble("minAddAmount");

                        operation_remark_tv.setText(data.getString("remark"));
                        operation_yigou_number_tv.setText(yigouNumber + "元");
                        operation_monetary_ed.setHint(qitouNumber + "元起投，" + dizengNumber + "元递增");
                        // Parsed as a double and then truncated, so "5000.50" becomes 5000.
                        ygnumber = (int) Double.parseDouble(yigouNumber);

                        operation_zhaiqun_protocol_tv.setText(data.getString("contractName"));
                        url = data.getString("contractURL");
                        LogUtils.i("SSY", id + "1212121");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends the raw text of the principal and total-price fields; the checks in click are what
     * bound those values.
     */
    private void SellProductDo() {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(SaleOperationActivity.this, Constants.SERCETID, ""));
        params.put("bid", id + "");
        params.put("amount", operation_monetary_ed.getText().toString());
        params.put("totalAmount", operation_zongjian_ed.getText().toString());
        params.put("fromplat", "android");
        params.put("skno", "110");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(SaleOperationActivity.this) + "Transfer/SellProductDo")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showShortToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");

                    // On status 1, starts SucessActivity with the total price, redirect, score (0
                    // when ThisScore is null), bid id, title and fixed type codes, then finishes
                    // this screen.
                    if (state == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        newId = data.getInt("borrowId");
                        String redirects = jsonObject.getString("redirect");
                        String s = data.isNull("ThisScore") ? "0"
                                : data.getString("ThisScore");

                        Intent intent = new Intent(SaleOperationActivity.this, SucessActivity.class);
                        Bundle b = new Bundle();
                        b.putString("SUCCESS_JINE", operation_zongjian_ed.getText().toString());
                        b.putString("SUCCESS_TISHI", "恭喜您成功卖出!");
                        b.putString("SUCCESS_REDIRECT", redirects);
                        b.putString("SUCCESS_JIFEN", s);
                        b.putString("SUCCESS_BIDID", id + "");
                        b.putString("SUCCESS_CHANPIN", mtitle);
                        b.putString("SUCCESS_OPERATETYPE", "5");
                        b.putString("SUCCESS_PRODUCTTYPE", "50");
                        intent.putExtras(b);
                        startActivity(intent);
                        finish();
                    }
                    // detail is toasted for every response that parses, whether or not it
                    // succeeded.
                    showShortToast(detail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.i("SSY", response + "1212121");

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Checks run in order and stop at the first failure: principal present, not above the held
     * amount, total present and matching IS_MONEY, principal not below the minimum; only then is
     * the confirmation shown.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.operation_buy_btn:

                zhuanrangbenjin = operation_monetary_ed.getText().toString();
                if (zhuanrangbenjin.equals("")) {
                    showShortToast("转让本金不能为空");
                } else {
                    // Only whole numbers parse here; a decimal principal makes parseInt throw.
                    zrbjNumber = Integer.parseInt(zhuanrangbenjin);
                    if (zrbjNumber > ygnumber) {
                        // An over-limit principal clears the field, which fires the watcher with
                        // empty text and resets the labels to zero.
                        operation_monetary_ed.setText("");
                        operation_monetary_ed.setHint(qitouNumber + "元起投，" + dizengNumber + "元递增");
                        showShortToast("转让本金不能大于已购本金");
                    } else {
                        if (operation_zongjian_ed.getText().toString().trim().equals("")) {
                            showShortToast("转让总价不能为空");
                        } else if (!(ToolUtils.validate(Constants.IS_MONEY, operation_zongjian_ed.getText().toString().trim()))) {
                            showShortToast("转让总价不正确！");
                        } else {
                            if (Double.parseDouble(operation_monetary_ed.getText().toString().trim()) < Double.parseDouble(qitouNumber)) {
                                showShortToast("转让本金不能小于" + qitouNumber + "元");
                            } else {
                                dialog();
                            }

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation step: only the positive button sends the sell request, and both buttons dismiss
     * the dialog.
     */
    private void dialog() {
        //创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置参数
        builder.setMessage("亲，就按照这个价格卖吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SellProductDo();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //创建对话框
        AlertDialog dialog = builder.create();
        //显示对话框
        dialog.show();
    }
}
