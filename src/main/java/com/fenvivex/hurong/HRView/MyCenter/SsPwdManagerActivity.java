/*
 * Shows and changes the gesture password settings through an on/off switch, a trace-display switch
 * and a settings row. initData reads stored config through ToolUtils to set both switches and to
 * show or hide the trace and settings rows. Tapping the on/off label starts GestureAmendActivity
 * when the switch is on, or GestureEditActivity when it is off, with request code SSPWD_AMEND.
 * onActivityResult then applies the returned STATE to the switch, the ISGESTUREPWD flag and the
 * comma-joined ISSHOWSHOUSHI string of phone codes. The trace switch edits a similar ISSHOWGUIJI
 * string directly, and the settings row opens the edit or amend screen without waiting for a
 * result.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRView.SsPwd.GestureAmendActivity;
import com.fenvivex.hurong.HRView.SsPwd.GestureEditActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户手势密码管理界面
 */
public class SsPwdManagerActivity extends BaseActivity {
    private HeadView pwdmanager_sspwd_head;//头部
    /**
     * No listener is set on this switch; it is only set from code, and the label below reads its
     * checked state to pick the next screen.
     */
    private SwitchButton pwdmanager_sspwd_onoff;//手势密码开关
    /**
     * Click target for turning gestures on or off, in place of the switch itself.
     */
    private TextView pwdmanager_sspwd_onoff_tv;
    private RelativeLayout pwdmanager_sspwd_guiji_rl;//轨迹显示容器
    private SwitchButton pwdmanager_sspwd_guiji;//轨迹显示开关
    private RelativeLayout pwdmanager_sspwd_set_rl;//手势密码设置容器
    /**
     * Set to this activity in initValues so the anonymous listeners can pass it as the Context.
     */
    private Context mContext;
    //跳转手势密码设置或关闭界面
    public static final int SSPWD_AMEND = 900;
    //关闭手势密码界面回调
    public static final int SSPWD_CLOSE = 901;
    //设置手势密码界面回调
    public static final int SSPWD_EDIT = 902;

    @Override
    protected int getLayoutId() {
        return R.layout.f_set_shoushi_show;
    }

    @Override
    protected void initValues() {
        mContext = this;
        pwdmanager_sspwd_head = (HeadView) findViewById(R.id.pwdmanager_sspwd_head);
        pwdmanager_sspwd_onoff = (SwitchButton) findViewById(R.id.pwdmanager_sspwd_onoff);
        pwdmanager_sspwd_guiji_rl = (RelativeLayout) findViewById(R.id.pwdmanager_sspwd_guiji_rl);
        pwdmanager_sspwd_guiji = (SwitchButton) findViewById(R.id.pwdmanager_sspwd_guiji);
        pwdmanager_sspwd_set_rl = (RelativeLayout) findViewById(R.id.pwdmanager_sspwd_set_rl);
        pwdmanager_sspwd_onoff_tv = (TextView) findViewById(R.id.pwdmanager_sspwd_onoff_tv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to the analytics agent; onPause below closes the matching session.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        // The back button closes the screen, and the operator button has no action here.
        pwdmanager_sspwd_head.setTopviewClickListener(new HeadView.TopviewClickListener() {

            @Override
            public void operatorClickListener() {

            }

            @Override
            public void backClickListener() {
                finish();
            }
        });

        //手势密码状态
        pwdmanager_sspwd_onoff_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked switch means gestures are on, so a tap asks to close them, otherwise
                // to open them; both branches put the mode in LAIYUANTYPE and use SSPWD_AMEND so
                // that onActivityResult handles the answer.
                if (pwdmanager_sspwd_onoff.isChecked()) {//关闭手势密码
                    Intent intent = new Intent(mContext, GestureAmendActivity.class);
                    Bundle b = new Bundle();
                    b.putString("LAIYUANTYPE", "SET_CLOSE");
                    intent.putExtras(b);
                    startActivityForResult(intent, SSPWD_AMEND);
                } else {//打开手势密码
                    Intent intent = new Intent(mContext, GestureEditActivity.class);
                    Bundle b = new Bundle();
                    b.putString("LAIYUANTYPE", "SET_OPEN");
                    intent.putExtras(b);
                    startActivityForResult(intent, SSPWD_AMEND);
                }
            }
        });
        //手势显示轨迹
        pwdmanager_sspwd_guiji.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked removes the current phone code from the ISSHOWGUIJI string, unchecked
                // appends it after a comma; e.g. ",A" with code "B" becomes ",A,B" when unchecked
                // and ",A," when checked again.
                if (isChecked) {
                    //移除该手机号
                    String oldphone = ToolUtils.ReadConfigStringData(mContext, "ISSHOWGUIJI", "");
                    String phontCode = ToolUtils.ReadConfigStringData(mContext, Constants.PHONECODE, "");
                    // replace drops every occurrence of the code's text but leaves the commas
                    // around it.
                    String newphone = oldphone.replace(phontCode,"");
                    ToolUtils.WriteConfigData(mContext, "ISSHOWGUIJI", newphone);
                } else {
                    //添加该手机号
                    String oldphone = ToolUtils.ReadConfigStringData(mContext, "ISSHOWGUIJI", "");
                    String phontCode = ToolUtils.ReadConfigStringData(mContext, Constants.PHONECODE, "");
                    ToolUtils.WriteConfigData(mContext, "ISSHOWGUIJI", oldphone + "," + phontCode);
                }
            }
        });
        //手势密码设置
        pwdmanager_sspwd_set_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored ISGESTUREPWD flag, default false, rather than the switch state,
                // and starts the next screen with plain startActivity, so no result returns here.
                boolean isgesturepwd = ToolUtils.ReadConfigBooleanData(mContext, Constants.ISGESTUREPWD, false);
                if (isgesturepwd) {//修改
                    Intent intent = new Intent(mContext, GestureAmendActivity.class);
                    Bundle b = new Bundle();
                    b.putString("LAIYUANTYPE", "SSPwd_SET");
                    intent.putExtras(b);
                    startActivity(intent);
                } else {//编辑
                    MobclickAgent.onEvent(mContext, "5077");
                    Intent intent = new Intent(mContext, GestureEditActivity.class);
                    Bundle b = new Bundle();
                    // The SET mode is given an empty OLDPWD, since no earlier password is entered
                    // on this screen.
                    b.putString("LAIYUANTYPE", "SET");
                    b.putString("OLDPWD", "");
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * activity结果回调
     *
     * @param requestCode 请求码
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only SSPWD_AMEND requests are handled, and within them only result codes SSPWD_CLOSE and
        // SSPWD_EDIT; any other code leaves the screen unchanged.
        switch (requestCode) {
            case SSPWD_AMEND://第一次手势密码开启或关闭
            {
                switch (resultCode) {
                    case SSPWD_CLOSE: {//关闭
                        if (data != null) {
                            // STATE true means the close went through; false, or a missing key
                            // (getBoolean then returns false), keeps the current settings.
                            boolean state = data.getExtras().getBoolean("STATE");
                            if (state) {
                                pwdmanager_sspwd_onoff.setChecked(false);
                                ToolUtils.WriteConfigData(mContext, Constants.ISGESTUREPWD, false);
                                //添加该手机号到关闭中
                                String oldphone = ToolUtils.ReadConfigStringData(mContext, "ISSHOWSHOUSHI", "");
                                String phontCode = ToolUtils.ReadConfigStringData(mContext, Constants.PHONECODE, "");
                                // Appends the phone code with a leading comma, the same format as
                                // the trace string.
                                ToolUtils.WriteConfigData(mContext, "ISSHOWSHOUSHI", oldphone + "," + phontCode);
                                pwdmanager_sspwd_guiji_rl.setVisibility(View.GONE);
                                pwdmanager_sspwd_set_rl.setVisibility(View.GONE);
                            }
                        }

                    }
                    break;
                    case SSPWD_EDIT: {//设置
                        if (data != null) {
                            // STATE true means a gesture password was set, so the flag, the switch
                            // and both rows are turned on.
                            boolean state = data.getExtras().getBoolean("STATE");
                            if (state) {
                                pwdmanager_sspwd_onoff.setChecked(true);
                                ToolUtils.WriteConfigData(mContext, Constants.ISGESTUREPWD, true);
                                //从关闭中移除该手机号
                                String oldphone = ToolUtils.ReadConfigStringData(mContext, "ISSHOWSHOUSHI", "");
                                String phontCode = ToolUtils.ReadConfigStringData(mContext, Constants.PHONECODE, "");
                                // Removes the code's text wherever it occurs; e.g. ",A,B" with
                                // code "B" becomes ",A,".
                                String newphone = oldphone.replace(phontCode,"");
                                ToolUtils.WriteConfigData(mContext, "ISSHOWSHOUSHI", newphone);
                                pwdmanager_sspwd_guiji_rl.setVisibility(View.VISIBLE);
                                pwdmanager_sspwd_set_rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    @Override
    protected void initData() {
        //获取手势密码状态
        boolean ispwd = ToolUtils.isCloseSsPwd(mContext);
        // isCloseSsPwd takes priority: when it reports closed, the switch is off and both rows are
        // hidden whatever ISGESTUREPWD holds; otherwise ISGESTUREPWD decides.
        if (ispwd) {//关闭手势密码
            pwdmanager_sspwd_onoff.setChecked(false);
            pwdmanager_sspwd_guiji_rl.setVisibility(View.GONE);
            pwdmanager_sspwd_set_rl.setVisibility(View.GONE);
        } else {//打开手势密码
            boolean isgesturepwd = ToolUtils.ReadConfigBooleanData(this, Constants.ISGESTUREPWD, false);
            if (isgesturepwd) {
                pwdmanager_sspwd_onoff.setChecked(true);
                pwdmanager_sspwd_guiji_rl.setVisibility(View.VISIBLE);
                pwdmanager_sspwd_set_rl.setVisibility(View.VISIBLE);
            } else {
                pwdmanager_sspwd_onoff.setChecked(false);
                pwdmanager_sspwd_guiji_rl.setVisibility(View.GONE);
                pwdmanager_sspwd_set_rl.setVisibility(View.GONE);
            }
        }
        ////获取手势密码轨迹状态
        boolean ispwdguiji = ToolUtils.isCloseSsPwdGuiji(mContext);
        {
            // The trace switch shows the opposite of isCloseSsPwdGuiji.
            if (ispwdguiji) {//不显示轨迹
                pwdmanager_sspwd_guiji.setChecked(false);
            } else {
                pwdmanager_sspwd_guiji.setChecked(true);
            }
        }
    }

}
