/*
 * Lets the user complete their personal profile and send it to the server. initValues reads six
 * prefilled values from the launching intent, binds the views and shows each non-empty value.
 * initListener wires back navigation, the birthday picker and the submit button, while click opens
 * bottom pop-up selectors that write the chosen option into the matching view. On submit,
 * updateUserMsg reads the views' current text rather than the string fields and posts it along
 * with the stored secretId. A status of 1 opens MainActivity and messages its handler, and the
 * loading dialog is dismissed on every callback path.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.FlippingLoadingDialog;
import com.fenvivex.hurong.tools.SelectorPop;
import com.fenvivex.hurong.tools.SelectorPopuWindow;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description: 完善个人信息页面
*/
public class PersonalMoreMsgActivity extends BaseActivity {

    private HeadView personal_moremsg_headview;
    private RelativeLayout personal_moremsg_parent;
    private TextView personlmoremsg_birthday;
    private TextView personlmoremsg_sex_tv;
    private TextView personal_moremsg_education;
    private TextView personal_moremsg_marrystatus;
    private TextView personal_msg_update;
    private EditText personal_huji_adres_ed;
    private EditText personal_juzhu_adres_ed;

    private SelectorPop sexSelectorPop;
    private SelectorPopuWindow selectorPopuWindow;

    private FlippingLoadingDialog flippingLoadingDialog;

    /**
     * These six values seed the views once in initValues and are never read again; submitting
     * takes the text from the views instead.
     */
    String sex = "";
    String birthday = "";
    String education = "";
    String marrystatus = "";
    String province = "";
    String address = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalmoremsg;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("PersonalMoreMsgActivity", this);
        flippingLoadingDialog = new FlippingLoadingDialog(this, "请稍后...");

        // Precondition: the extras must exist and all six keys must hold non-null strings, because
        // each value is dereferenced by equals below.
        Bundle bundle = getIntent().getExtras();
        sex = bundle.getString("SEX");
        birthday = bundle.getString("BIRTHDAY");
        education = bundle.getString("EDUCATION");
        marrystatus = bundle.getString("MARRYSTATUS");
        province = bundle.getString("PROVINCE");
        address = bundle.getString("ADDRESS");


        LogUtils.i("LLLL",sex);
        personal_moremsg_headview = (HeadView) findViewById(R.id.personal_moremsg_headview);
        personal_moremsg_parent = (RelativeLayout) findViewById(R.id.personal_moremsg_parent);
        personlmoremsg_birthday = (TextView) findViewById(R.id.personlmoremsg_birthday);
        personlmoremsg_sex_tv = (TextView) findViewById(R.id.personlmoremsg_sex_tv);
        personal_moremsg_education = (TextView) findViewById(R.id.personal_moremsg_education);
        personal_moremsg_marrystatus = (TextView) findViewById(R.id.personal_moremsg_marrystatus);
        personal_msg_update = (TextView) findViewById(R.id.personal_msg_update);
        personal_huji_adres_ed = (EditText) findViewById(R.id.personal_huji_adres_ed);
        personal_juzhu_adres_ed = (EditText) findViewById(R.id.personal_juzhu_adres_ed);

        // initListener attaches the birthday listener to this instance, so the picker has to be
        // built here before that method runs.
        selectorPopuWindow = new SelectorPopuWindow(this);

        // An empty value leaves the layout's default text in place; for example, SEX "男" replaces
        // the sex label with 男.
        if(!sex.equals("")){
            personlmoremsg_sex_tv.setText(sex);
        }
        if(!birthday.equals("")){
            personlmoremsg_birthday.setText(birthday);
        }
        if(!education.equals("")){
            personal_moremsg_education.setText(education);
        }
        if(!marrystatus.equals("")){
            personal_moremsg_marrystatus.setText(marrystatus);
        }
        // province fills personal_huji_adres_ed and address fills personal_juzhu_adres_ed, and
        // each field's text is sent back under the same key on submit.
        if(!province.equals("")){
            personal_huji_adres_ed.setText(province);
        }
        if(!address .equals("")){
            personal_juzhu_adres_ed.setText(address );
        }
    }

    @Override
    protected void initListener() {
        personal_moremsg_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // Back only finishes the screen, so unsubmitted edits are dropped.
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

        // 生日选择
        selectorPopuWindow.setBirthdayListener(new SelectorPopuWindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // The three strings are joined with hyphens exactly as received, so 1990, 5, 3
                // gives "1990-5-3". Any zero padding comes from the picker.
                personlmoremsg_birthday.setText(year+"-"+month+"-"+day);
            }
        });

        personal_msg_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request starts, and the error callback and the
                // finally block below each dismiss it.
                flippingLoadingDialog.show();
                updateUserMsg();
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void updateUserMsg(){
        LogUtils.i("LLLL","asdasd");
        Map<String,String> params = new HashMap<>();
        // secretId falls back to an empty string when nothing is stored under Constants.SERCETID.
        params.put("secretId", ToolUtils.ReadConfigStringData(this,Constants.SERCETID,""));
        // Each value is the view's current text. A selection made on this screen overrides the
        // intent value, and an untouched field sends whatever its layout or initValues set.
        params.put("sex",personlmoremsg_sex_tv.getText().toString());
        params.put("birthday",personlmoremsg_birthday.getText().toString());
        params.put("education",personal_moremsg_education.getText().toString());
        params.put("marrystatus",personal_moremsg_marrystatus.getText().toString());
        params.put("province",""+personal_huji_adres_ed.getText().toString());
        params.put("address",""+personal_juzhu_adres_ed.getText().toString());
        params.put("faceUrl","");
        params.put("ip",ToolUtils.getPhoneIp());
        params.put("fromplat","android");
        params.put("skno","111");

        // The endpoint is the configured API base URL with Users/UpdateBaseInfo appended. The
        // parameters are sent as a form POST.
        OkHttpUtils.post().url(ToolUtils.getApiUrl(this)+ "Users/UpdateBaseInfo").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only closes the dialog; no message is shown and the screen
                // stays open.
                flippingLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.i("LLLL",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The body must be a JSON object with an integer status and a string detail. A
                    // non-JSON body or a missing key throws JSONException, which is caught below
                    // and only closes the dialog.
                    int state = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    // Only status 1 counts as success. It opens MainActivity and sends message
                    // 5007 to the handler on its static instance, without finishing this screen.
                    // Any other status shows detail as a short toast.
                    if(state == 1){
                        startActivity(new Intent(PersonalMoreMsgActivity.this, MainActivity.class));
                        MainActivity.instance.handler.sendEmptyMessage(5007);
                    }else{
                        showShortToast(detail);
                    }
                    flippingLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    flippingLoadingDialog.dismiss();
                }finally {
                    // The finally block runs on every exit from the try, so the dialog is closed
                    // even if the earlier dismiss calls were skipped by an exception.
                    flippingLoadingDialog.dismiss();
                }

            }
        });
    }

    /**
     * datas is rebuilt on every selector click, so it only holds the options of the most recently
     * opened selector.
     */
    ArrayList<String> datas;
    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.persionalmoremsg_sex:
                datas = new ArrayList<>();
                datas.add("男");
                datas.add("女");
                // A fresh SelectorPop is built on each tap and stored in the shared sexSelectorPop
                // field, which the education and marital-status cases also reuse. The third
                // argument is 0 here, 1 for education and 2 for marital status.
                sexSelectorPop = new SelectorPop(this , datas ,0);
                sexSelectorPop.showAtLocation(personal_moremsg_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                sexSelectorPop.setOnPopSelectorItemCLick(new SelectorPop.PopSelectorClickListener() {
                    @Override
                    public void click(String content) {
                        // The chosen text only updates the label; it reaches the server when the
                        // user submits.
                        personlmoremsg_sex_tv.setText(content);
                    }
                });
                break;
            case R.id.personal_birthday:
                // This reuses the single picker built in initValues, and its result arrives
                // through the listener set in initListener.
                selectorPopuWindow.showAtLocation(personal_moremsg_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.personal_xueli:
                datas = new ArrayList<>();
                datas.add("小学");
                datas.add("初中");
                datas.add("高中");
                datas.add("大专");
                datas.add("本科");
                datas.add("硕士");
                datas.add("博士及以上");
                datas.add("其他");
                // There are eight education options, and the picked one replaces the education
                // label.
                sexSelectorPop = new SelectorPop(this , datas ,1);
                sexSelectorPop.showAtLocation(personal_moremsg_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                sexSelectorPop.setOnPopSelectorItemCLick(new SelectorPop.PopSelectorClickListener() {
                    @Override
                    public void click(String content) {
                        personal_moremsg_education.setText(content);
                    }
                });
                break;
            case R.id.personal_hunyin:
                datas = new ArrayList<>();
                datas.add("未婚");
                datas.add("已婚");
                datas.add("离异");
                datas.add("丧偶");
                // There are four marital-status options, and the picked one replaces the
                // marital-status label.
                sexSelectorPop = new SelectorPop(this , datas ,2);
                sexSelectorPop.showAtLocation(personal_moremsg_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                sexSelectorPop.setOnPopSelectorItemCLick(new SelectorPop.PopSelectorClickListener() {
                    @Override
                    public void click(String content) {
                        personal_moremsg_marrystatus.setText(content);
                    }
                });
                break;
        }
    }
}
