/*
 * Screen for editing one saved bank card, chosen by the "id" int extra. initData shows a loading
 * dialog and starts two POST requests. One fetches the user's real name and ID number and locks
 * those fields; the other fills the bank name, account, branch, province, city and bank code
 * (vdef1). The user can pick a different bank in BankListActivity, whose result sets the bank name
 * and vdef1, and a province and city in a bottom popup built around CityPicker. Picker callbacks
 * write static fields and post to a static Handler that updates the popup labels, and confirming
 * copies those values into the instance fields that mAlterBank submits.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.city.CityPicker;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterBankActivity extends BaseActivity {
    private HeadView alterbank_headview;// 头部


    private int cardId;
    private CityPicker cityPicker;
    private View mDatePopView;
    private PopupWindow mDatePop;

    /**
     * Static picker state shared by every instance of this screen. It holds these defaults until
     * the first CityPicker callback overwrites them.
     */
    private static String mSheng = "北京市";
    private static String mShi = "北京市";
    private static String mShicode = "110000";
    private static String mShengcode = "11000";
    private static String mquxian;
    private View cityPopView;
    private static final int mPicCityUpData = 1;
    private TextView Select_Cancel;
    private TextView Select_Ok;
    /**
     * Province and city joined by two spaces; for example, mSheng "A" and mShi "B" give "A  B".
     */
    public static String city_all = "";
    /**
     * Static so that the static handler can reach the popup labels.
     */
    private static TextView sheng_Text;
    private static TextView shi_Text;
    private PopupWindow mCityPop;
    String mbank_name;
    private String vdef1;
    /**
     * These four values are sent by mAlterBank. mbankxiang fills the names from the card details,
     * and confirming the city popup overwrites all four.
     */
    String shengcode = "";
    String shicode = "";
    String shengname = "";
    String shiname = "";
    String shuhangname = "";
    private FlippingLoadingDialog flippingLoadingDialog;
    private String mRealName;
    private String mUserCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alterbank;
    }

    /**
     * The city popup is built here, before initListener, because the dizhi click handler shows
     * mCityPop directly.
     */
    @Override
    protected void initValues() {
        ManageActivity.addActiviy("AlterBankActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");
        alterbank_headview = (HeadView) findViewById(R.id.alterbank_headview);

        alterbank_name_ed = (EditText) findViewById(R.id.alterbank_name_ed);
        alterbank_idnumber_ed = (EditText) findViewById(R.id.alterbank_idnumber_ed);
        alterbank_cardid_ed = (EditText) findViewById(R.id.alterbank_cardid_ed);
        alterbank_account_ed = (EditText) findViewById(R.id.alterbank_account_ed);

        alterbank_select_tv = (TextView) findViewById(R.id.alterbank_select_tv);
        alterbank_tijiao_btn = (TextView) findViewById(R.id.alterbank_tijiao_btn);

        alterbank_select_rl = (LinearLayout) findViewById(R.id.alterbank_select_rl);
        dizhi = (TextView) findViewById(R.id.alter_dizhi);
        // With TYPE_NULL the field takes no keyboard input, so a tap only opens the city popup.
        dizhi.setInputType(InputType.TYPE_NULL);
        selectionCityPOP(R.layout.select_city_pop_main_layout);


        // getExtras() returns null when the intent has no extras, and getInt then throws; a
        // missing "id" key yields 0.
        cardId = getIntent().getExtras().getInt("id");


    }

    @Override
    protected void initListener() {

        alterbank_headview
                .setTopviewClickListener(new HeadView.TopviewClickListener() {

                    @Override
                    public void operatorClickListener() {

                    }

                    @Override
                    public void backClickListener() {
                        finish();
                    }
                });

        dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard and dims the window to 0.3. The popup's dismiss listener
                // brings alpha back to 1, whether the popup closes through OK, Cancel or an
                // outside touch.
                imm.hideSoftInputFromWindow(AlterBankActivity.this.getCurrentFocus().getWindowToken(), 2);
                backgroundAlpha(0.3f);
                showSelectionCityPOP(dizhi);
            }
        });

    }

    @Override
    protected void initData() {
        // Both requests run at the same time and each one dismisses this same dialog, so the
        // dialog closes when the first response or error arrives.
        flippingLoadingDialog.show();
        mgetxinxi();
        mbankxiang(cardId);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.alterbank_select_rl:
                Intent intent = new Intent(AlterBankActivity.this, BankListActivity.class);
                // Request code 1; onActivityResult does not check it.
                startActivityForResult(intent, 1);// 选择银行卡的列表
                break;
            case R.id.alterbank_tijiao_btn:
                // Only the branch name is checked before submitting. The bank name sent is
                // whatever alterbank_select_tv shows at that moment.
                if (alterbank_account_ed.getText().toString().equals("")) {
                    showCustomToast("请输入支行名称", false);
                } else {
                    mAlterBank(cardId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any non-null result sets the bank name and vdef1, whatever the request or result code; a
     * null data keeps the earlier values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("SSY", (data) + "111111111111111");
        if (data != null) {
            mbank_name = data.getStringExtra("bank_name");
            vdef1 = data.getStringExtra("mvdef1");
            alterbank_select_tv.setText(mbank_name);
        }
    }

    private TextView alterbank_select_tv;// 银行卡名称
    private LinearLayout alterbank_select_rl;// 选择银行卡
    private EditText alterbank_name_ed;// 姓名
    private EditText alterbank_idnumber_ed;// 身份证
    private EditText alterbank_cardid_ed;// 银行卡号
    private TextView alterbank_tijiao_btn;// 提交
    private EditText alterbank_account_ed;// 支行名称
    TextView dizhi;

    /**
     * On mPicCityUpData (1), copies the static province and city into the popup labels; every
     * other message code is ignored.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case mPicCityUpData:

                    sheng_Text.setText("" + mSheng);
                    shi_Text.setText("" + mShi);

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shows the popup only if it is not already showing, anchored to the bottom of the window that
     * holds v.
     */
    private void showSelectionCityPOP(View v) {
        if (!mCityPop.isShowing()) {
            mCityPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Builds the city popup once: full width, content height, outside-touchable and focusable. Its
     * labels start from the picker's current city string.
     */
    private void selectionCityPOP(int layoutID) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cityPopView = inflater.inflate(layoutID, null);
        mCityPop = new PopupWindow(cityPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mCityPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.fullscreen_share_bg));
        mCityPop.setOutsideTouchable(true);
        mCityPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        sheng_Text = (TextView) cityPopView.findViewById(R.id.get_sheng);
        shi_Text = (TextView) cityPopView.findViewById(R.id.get_shi);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);
        sheng_Text.setText("" + cityPicker.getCity_string());
        shi_Text.setText("");
        // The callback's name and age go to mSheng and mShi, and the two codes go to the code
        // fields. The label refresh goes through the handler message rather than a direct setText.
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String name, String age, String city_codetwo, String city_code_three) {
                mSheng = name;
                mShi = age;
                mShengcode = city_codetwo;
                mShicode = city_code_three;


                handler.sendEmptyMessage(mPicCityUpData);
            }
        });
        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the picker's current values into the fields that mAlterBank submits and
                // shows them in dizhi.
                city_all = mSheng + "  " + mShi;
                shengname = mSheng;
                shiname = mShi;
                shengcode = mShengcode;
                shicode = mShicode;
                // city_all is cleared only when all four picker values are null; if just some are
                // null, the string "null" ends up in the text.
                if (mSheng == null && mShi == null && mShengcode == null && mShicode == null) {
                    city_all = "";
                }
                dizhi.setText("" + city_all);
                mCityPop.dismiss();
            }
        });
        Select_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears city_all but leaves dizhi and the four submitted fields as they
                // were.
                city_all = "";
                mCityPop.dismiss();
            }
        });
        mCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mCityPop.update();
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
    }

    /**
     * Sets the alpha of the whole activity window, where 0.0 is transparent and 1.0 is opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * On status 1, shows RealName and UserCard and disables both fields; any other status leaves
     * them empty and editable. A missing key raises JSONException, which closes the dialog and
     * prints the stack trace.
     */
    private void mgetxinxi() {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/GetUserBaseInfo")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                flippingLoadingDialog.dismiss();
                showShortToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String details = jsonObject.getString("detail");
                    if (state == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        mRealName = data.getString("RealName");
                        mUserCard = data.getString("UserCard");
                        alterbank_name_ed.setText(mRealName);
                        alterbank_name_ed.setEnabled(false);
                        alterbank_idnumber_ed.setText(mUserCard);
                        alterbank_idnumber_ed.setEnabled(false);
                    }
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    flippingLoadingDialog.dismiss();
                    e.printStackTrace();
                } finally {
                    flippingLoadingDialog.dismiss();
                }


            }
        });
    }

    /**
     * On status 1, fills the bank name, account and branch, and locks only the account field, so
     * the branch stays editable. dizhi shows "province  cityname", and vdef1 takes the server's
     * code, which replaces any code chosen earlier.
     */
    private void mbankxiang(int mbankID) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("bankID", mbankID + "");
        params.put("llpay_type", "LLpay");
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/BankCardDetail")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                flippingLoadingDialog.dismiss();
                showShortToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    LogUtils.i("SSSSSSQ", "wori" + cardId + "vdef1:" + vdef1);
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String details = jsonObject.getString("detail");
                    if (state == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        alterbank_select_tv.setText(data.getString("bank_name").toString().trim());
                        alterbank_cardid_ed.setText(data.getString("bank_account").toString().trim());
                        alterbank_cardid_ed.setEnabled(false);
                        alterbank_account_ed.setText(data.getString("bank_sub_name").toString().trim());
                        dizhi.setText(data.getString("province") + "  " + data.getString("cityname").toString());
                        shengname = data.getString("province");
                        shiname = data.getString("cityname");
                        vdef1 = data.getString("vdef1");
                    }
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    flippingLoadingDialog.dismiss();
                    e.printStackTrace();
                } finally {
                    flippingLoadingDialog.dismiss();
                }

            }
        });
    }

    /**
     * Sends the values on screen together with shengname, shiname and vdef1; if neither the card
     * details nor the popup set the names, they go as empty strings.
     */
    private void mAlterBank(int mbankID) {
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.ReadConfigStringData(this, Constants.SERCETID, ""));
        params.put("user_bank_id", mbankID + "");
        params.put("bank_name", alterbank_select_tv.getText().toString());
        params.put("bank_sub_name", alterbank_account_ed.getText().toString());
        params.put("province", shengname);
        params.put("cityName", shiname);
        params.put("bank_code", vdef1);
        params.put("fromplat", "android");
        params.put("skno", "android");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this) + "Users/UpdateBankCardById")
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                flippingLoadingDialog.dismiss();
                showShortToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("status");
                    String details = jsonObject.getString("detail");
                    // On status 1, shows the server's detail text, starts MainActivity, sends 5007
                    // to its static instance's handler and closes this screen. Any other status
                    // shows the detail text and keeps the screen open.
                    if (state == 1) {
                        LogUtils.i("SSSSSSQ", response + vdef1);
                        showShortToast(details);
                        startActivity(new Intent(AlterBankActivity.this, MainActivity.class));
                        MainActivity.instance.handler.sendEmptyMessage(5007);
                        finish();
                    } else {
                        showShortToast(details);
                    }
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    flippingLoadingDialog.dismiss();
                    e.printStackTrace();
                } finally {
                    flippingLoadingDialog.dismiss();
                }

            }
        });
    }
}
