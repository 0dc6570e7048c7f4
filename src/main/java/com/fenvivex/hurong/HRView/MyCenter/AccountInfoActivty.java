/*
 * Shows the signed-in user's account screen: avatar, nickname, invite code, masked phone,
 * real-name status, bank custody status and a risk-assessment result. initData asks
 * AccountInfoPresenter for the user info and the risk info, and the presenter answers through
 * loadData and loadFengxianInfo, which fill the views and store the BaseUserInfo and bank number
 * that the click handlers read later. Rows open sub-screens with request codes 1001 (details),
 * 1003 (phone change) and 4000 (bank list), and onActivityResult either patches the views from the
 * returned extras or reloads. The bank row picks its action by comparing the label text that
 * loadData set, so the labels in onClick and in loadData must stay identical.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.MyCenter.AccountInfoPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IAccountInfoView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.myview.GlideCircleTransform;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人信息
 */
public class AccountInfoActivty extends BaseActivity implements View.OnClickListener,IAccountInfoView {

    /**
     * Clickable rows. The risk row is wired only in loadFengxianInfo, and the real-name row's
     * enabled state is set by loadData.
     */
    private RelativeLayout usermsg_nicheng_rl,usermsg_bindphone_rl,usermsg_shiming_rl
            ,usermsg_mybank_rl,usermsg_fengxian_rl;
    private TextView usermsg_nicheng_tv,usermsg_bindphone,usermsg_shiming,
            usermsg_mybank,usermsg_fengxian,usermsg_yaoqing_tv;
    private ImageView usermsg_header_icon,usermsg_shiming_per;
    private Context mContext;
    private HeadView account_detail_head;
    private AccountInfoPresenter accountInfoPresenter;
    private Myloading myloading;
    /**
     * Null until loadData or a 1001 result fills it. The bank dialog dereferences it, so
     * tapping it before the first load completes throws.
     */
    private BaseUserInfo mBaseUserInfo;
    /**
     * Bank number from the last loadData, later passed to startOpenCunguan. It stays empty until
     * that callback arrives.
     */
    private String mbankNo="";

    @Override
    protected int getLayoutId() {
        return R.layout.f_mycenter_usermsg;
    }

    @Override
    protected void initValues() {
        // Kept as this activity, so goToLogin can cast it back to Activity.
        mContext=this;
        myloading=new Myloading(mContext);
        // The presenter gets this activity as its IAccountInfoView, so its results come back
        // through loadData, loadFengxianInfo, loadActiveCunGuan and the loading and message
        // methods below.
        accountInfoPresenter=new AccountInfoPresenter(mContext,this);
        account_detail_head=(HeadView)findViewById(R.id.account_detail_head);
        usermsg_nicheng_rl=(RelativeLayout)findViewById(R.id.usermsg_nicheng_rl);
        usermsg_header_icon=(ImageView)findViewById(R.id.usermsg_header_icon);
        usermsg_nicheng_tv=(TextView)findViewById(R.id.usermsg_nicheng_tv);
        usermsg_bindphone_rl=(RelativeLayout)findViewById(R.id.usermsg_bindphone_rl);
        usermsg_bindphone=(TextView)findViewById(R.id.usermsg_bindphone);
        usermsg_shiming_rl=(RelativeLayout)findViewById(R.id.usermsg_shiming_rl);
        usermsg_shiming=(TextView)findViewById(R.id.usermsg_shiming);
        usermsg_mybank_rl=(RelativeLayout)findViewById(R.id.usermsg_mybank_rl);
        usermsg_mybank=(TextView)findViewById(R.id.usermsg_mybank);
        usermsg_fengxian_rl=(RelativeLayout)findViewById(R.id.usermsg_fengxian_rl);
        usermsg_fengxian=(TextView)findViewById(R.id.usermsg_fengxian);
        usermsg_yaoqing_tv=(TextView)findViewById(R.id.usermsg_yaoqing_tv);
        usermsg_shiming_per=(ImageView)findViewById(R.id.usermsg_shiming_per);
    }

    @Override
    protected void initListener() {
        account_detail_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        // The risk row is left out here because its click target, the link URL, is only known once
        // loadFengxianInfo runs.
        usermsg_nicheng_rl.setOnClickListener(this);
        usermsg_bindphone_rl.setOnClickListener(this);
        usermsg_shiming_rl.setOnClickListener(this);
        usermsg_mybank_rl.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Two independent requests. Each one fills its own views, so the order in which their
        // callbacks arrive does not matter.
        accountInfoPresenter.loadBaseUserInfo();
        accountInfoPresenter.loadFengxianInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; it is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked and resultCode is ignored. When the child screen returns no
        // Intent, as happens on a plain back press, cases 1001 and 1003 leave the views unchanged.
        switch (requestCode){
            case 1001:
                if(data!=null){
                    Bundle b_detail = data.getExtras();
                    // The returned key is "Details", which differs from the "DETAIL" key used when
                    // launching at the nickname row.
                    BaseUserInfo baseUserInfo = (BaseUserInfo)b_detail.getSerializable("Details");
                    // Replacing the stored info means that the phone and bank dialogs afterwards
                    // work on the edited object.
                    mBaseUserInfo=baseUserInfo;
                    if(baseUserInfo.getNickName().equals("")){
                        usermsg_nicheng_tv.setText("点击设置昵称");
                    }else {
                        usermsg_nicheng_tv.setText(baseUserInfo.getNickName());
                    }
                    // An empty face URL keeps whatever avatar is already shown.
                    if(!baseUserInfo.getFaceUrl().equals("")){
                        if(!(isFinishing())){
                            // Same avatar pipeline as in loadData: a circle crop with a 2-wide
                            // white border, the source image cached on disk, and the drawable set
                            // by hand through a SimpleTarget.
                            Glide.with(mContext).load(baseUserInfo.getFaceUrl())
                                    .centerCrop()
                                    .placeholder(R.mipmap.f_def_header)
                                    .transform(new GlideCircleTransform(mContext,2,mContext.getResources().getColor(R.color.white)))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            usermsg_header_icon.setImageDrawable(resource);
                                        }
                                    });
                        }
                    }
                }
                break;
            case 1003:
                if(data!=null) {
                    String phone = data.getExtras().getString("newPhone");
                    // mBaseUserInfo is set at this point, because request 1003 is only started
                    // after the null check in the phone dialog.
                    mBaseUserInfo.setPhone(phone);
                    usermsg_bindphone.setText(ToolUtils.getJiaMiPhone(phone));
                }
                break;
            case 4000:
                // After the bank list screen closes, the whole user info is reloaded whatever the
                // result, so the bank status label is rebuilt by loadData.
                accountInfoPresenter.loadBaseUserInfo();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.usermsg_nicheng_rl:
                // Nothing to edit until the first loadData has stored the user info.
                if(mBaseUserInfo==null){
                    break;
                }
                Intent intent_detail=new Intent(mContext,AccountDetailActivity.class);
                Bundle b_detail=new Bundle();
                b_detail.putSerializable("DETAIL",mBaseUserInfo);
                intent_detail.putExtras(b_detail);
                startActivityForResult(intent_detail,1001);
                break;
            case R.id.usermsg_bindphone_rl:
                // The right button confirms and the left button only closes the dialog.
                ShowChangeDialog("是否修改手机号码","取消", "确定", new OnClickChangeDialogListener() {
                    @Override
                    public void leftclick() {

                    }

                    @Override
                    public void rigclick() {
                        if(mBaseUserInfo==null){
                            return;
                        }
                        Intent intent=new Intent(mContext,CheckOldPhoneActivity.class);
                        Bundle b=new Bundle();
                        b.putString("PHONE",mBaseUserInfo.getPhone());
                        intent.putExtras(b);
                        startActivityForResult(intent,1003);
                    }
                });

                break;
            case R.id.usermsg_shiming_rl:
                // Only the not-logged-in callback acts here; the success and failure callbacks do
                // nothing on this screen.
                ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                    @Override
                    public void onSuccessOpen() {

                    }

                    @Override
                    public void onFailure(String error_code, Exception e) {

                    }

                    @Override
                    public void onNoLogin() {
                        goToLogin();
                    }
                });
                break;
            case R.id.usermsg_mybank_rl:
                // The branch is chosen by the label loadData wrote for the bank status. For
                // example, status "0" shows the not-activated label and leads to the activation
                // dialog.
                if(usermsg_mybank.getText().equals("未绑定")){
                    ToolUtils.ShowCunGuanDialog(mContext, "立即开通", new ToolUtils.OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            // The not-bound case has no stored identity to pass, so empty name,
                            // card and bank values are passed.
                            ToolUtils.startOpenCunguan(mContext,"","","");
                        }
                    });
                }else if(usermsg_mybank.getText().equals("未开通存管")){
                    ToolUtils.ShowCunGuanDialog(mContext, "立即开通", new ToolUtils.OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            // The not-opened label is only shown for status "3", but this check
                            // reads the current object, which a 1001 result may have replaced.
                            // While it is still "3" the bank list opens without a request code, so
                            // no reload follows.
                            if(mBaseUserInfo.getBankCardStatus().equals("3")){

                                Intent intent=new Intent(mContext,MyBankListActivity.class);

                                startActivity(intent);

                            }else{
                                // Pre-fills the custody opening with the real name, the ID card
                                // and the bank number kept from loadData.
                                ToolUtils.startOpenCunguan(mContext,mBaseUserInfo.getRealName(),mBaseUserInfo.getUserCard(),mbankNo);
                            }

                        }
                    });
                }else if(usermsg_mybank.getText().equals("银行存管")){
                    Intent intent1=new Intent(mContext,MyBankListActivity.class);
                    // Request 4000 makes onActivityResult reload the user info when this screen
                    // comes back.
                    startActivityForResult(intent1,4000);
                }else if(usermsg_mybank.getText().equals("存管未绑卡")){
                    // In this dialog the action sits on the left button, unlike the other dialogs
                    // here.
                    ToolUtils.ShowBindBankDialog(mContext, new ToolUtils.OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {
                            ToolUtils.bindBankCard(mContext);
                        }

                        @Override
                        public void rigclick() {

                        }
                    });
                }else if(usermsg_mybank.getText().equals("存管未激活")){
                    ToolUtils.ShowCunGuanDialog(mContext, "立即激活", new ToolUtils.OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {

                        }

                        @Override
                        public void rigclick() {
                            // The presenter returns the activation form through loadActiveCunGuan.
                            accountInfoPresenter.activeCunGuanDo();
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void loadData(final BaseUserInfo baseUserInfo,boolean isHavBank,String bankNo) {
        // These stored values are what the click handlers and later results rely on.
        mBaseUserInfo=baseUserInfo;
        mbankNo=bankNo;
        // The avatar load is skipped while finishing; the text fields below are still filled.
        if(!(isFinishing())){
            Glide.with(mContext).load(baseUserInfo.getFaceUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.f_def_header)
                    .transform(new GlideCircleTransform(mContext,2,mContext.getResources().getColor(R.color.white)))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            usermsg_header_icon.setImageDrawable(resource);
                        }
                    });
        }
        // An empty nickname shows a prompt to set one instead.
        if(baseUserInfo.getNickName().equals("")){
            usermsg_nicheng_tv.setText("点击设置昵称");
        }else {
            usermsg_nicheng_tv.setText(baseUserInfo.getNickName());
        }
        usermsg_yaoqing_tv.setText("邀请码："+baseUserInfo.getVcode());
        // The phone is shown masked by getJiaMiPhone, and the raw number stays in mBaseUserInfo.
        usermsg_bindphone.setText(ToolUtils.getJiaMiPhone(baseUserInfo.getPhone()));
        // Verified users see a masked name and ID. For example, a name "ABC" becomes "*BC", and an
        // 18-character card "123456789012345678" becomes "1**************8". The row is then
        // disabled and its arrow hidden.
        if(baseUserInfo.getRealname_Status().equals("1")){
            String before=baseUserInfo.getRealName();
            String realname="*"+before.substring(1);
            String userCardId=baseUserInfo.getUserCard();
            String cardid =userCardId.substring(0, 1) + "**************" + userCardId.substring(userCardId.length() - 1);
            usermsg_shiming.setText(realname+"("+cardid+")");
            usermsg_shiming_rl.setEnabled(false);
            usermsg_shiming_per.setVisibility(View.GONE);
        }else{
            usermsg_shiming.setText("未认证");
            usermsg_shiming_rl.setEnabled(true);
            usermsg_shiming_per.setVisibility(View.VISIBLE);
        }
        // Maps the bank card status to the labels onClick compares against: "1" gets the gray
        // custody label and opens the bank list; "-1" and any unknown value get not-bound; "0"
        // not-activated; "2" no-card; "3" not-opened. Every label except the custody one uses the
        // main color.
        if(baseUserInfo.getBankCardStatus().equals("1")){
            usermsg_mybank.setText("银行存管");
            usermsg_mybank.setTextColor(getResources().getColor(R.color.f_gray));
        }else if(baseUserInfo.getBankCardStatus().equals("-1")){
            usermsg_mybank.setText("未绑定");
            usermsg_mybank.setTextColor(getResources().getColor(R.color.f_maincolor));
        }else if(baseUserInfo.getBankCardStatus().equals("0")){
            usermsg_mybank.setText("存管未激活");
            usermsg_mybank.setTextColor(getResources().getColor(R.color.f_maincolor));
        }else if(baseUserInfo.getBankCardStatus().equals("2")){
            usermsg_mybank.setText("存管未绑卡");
            usermsg_mybank.setTextColor(getResources().getColor(R.color.f_maincolor));
        }else if(baseUserInfo.getBankCardStatus().equals("3")){
            usermsg_mybank.setText("未开通存管");
            usermsg_mybank.setTextColor(getResources().getColor(R.color.f_maincolor));
        }else {
            usermsg_mybank.setText("未绑定");
            usermsg_mybank.setTextColor(getResources().getColor(R.color.f_maincolor));
        }
    }

    @Override
    public void loadFengxianInfo(String result, final String linkUrl) {
        usermsg_fengxian.setText(result);
        // Each call replaces the row's listener, so the link from the latest result is the one
        // opened.
        usermsg_fengxian_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.loadWeb(mContext,linkUrl);
            }
        });

    }

    @Override
    public void loadActiveCunGuan(String formdata) {
        // Hands the form data from the presenter to goToXWCG.
        ToolUtils.goToXWCG(mContext, formdata);
    }

    @Override
    public void showLoading() {
        // Skips showing the dialog while the activity is finishing.
        if(!(isFinishing())){
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showUploadPhoto() {

    }

    @Override
    public void hideUpLoadPhoto() {

    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void goToLogin() {
        // Passes this class's fully qualified name as a string, with no extras, so the string must
        // follow any rename or move of the class.
        ToolUtils.GoToLoginStyle((Activity) mContext,"com.fenvivex.hurong.HRView.MyCenter.AccountInfoActivty",null,false);
    }
}
