/*
 * Drives the personal-center screen. initValues takes the header views from the host activity,
 * inflates the money and list content into the pull-to-refresh scroll view, and creates the
 * presenter and two adapters. The presenter calls back through the IMyCenterView methods:
 * showLoginView or hideLoginView switch the logged-out panel, setUserData fills the avatar,
 * nickname and amounts, and setMidData and setBotData fill the grid and the list. userCenterInfo
 * and ishowmony are shared by setUserData and the eye toggle. Pull-to-refresh, handler message
 * 5007 and returns for request code 1003 all ask the presenter for user data again.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.MyCenter.MyCenterBottomAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.MyCenterMidAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.MyCenterPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyCenterView;
import com.fenvivex.hurong.HRView.SsPwd.GestureVerfitActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.FUserCenterInfo;
import com.fenvivex.hurong.myview.GlideCircleTransform;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.myview.Refresh.XScrollView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

/**
 * @ClassName: MyCenterFragment
 * @Description: 个人中心页
 */
public class MyCenterFragment extends BaseFragment implements View.OnClickListener, IMyCenterView {
    /**
     * The host Activity, set at the start of initValues. Every view lookup, the loading dialog,
     * the presenter, the adapters and all the intents use it, so nothing here works before
     * initValues has run.
     */
    private Activity mContext;

    private final String TAG = "MyCenterFragment";

    // 头部组件
    private ImageView mycenter_headericon, mycenter_top_set;// 头部图标，头部设置按钮

    /**
     * Clicking this row opens AccountInfoActivty with request code 1003, so coming back from it
     * reloads user data in onActivityResult.
     */
    private RelativeLayout mycenter_account_rl;

    // 设置界面组件
    private RelativeLayout mycenter_zijin_msg_rl, mycenter_userbank;// 资金明细  底部银行卡
    private MoneyTextView mycenter_allmoney;// 总金额
    private MoneyTextView mycenter_canuseamount_tv, mycenter_shouyi;// 可用金额
    private ImageView mycenter_eye;// 可用金额显示图标
    private TextView btn_mycenter_tixian, btn_mycenter_chongzhi;// 提现与充值
    private MyListview mycenter_bottom_mlv;
    private MyCenterPresenter myCenterPresenter;
    private MyCenterBottomAdapter myCenterBottomAdapter;
    private MyCenterMidAdapter myCenterMidAdapter;
    private Myloading myloading;
    private XScrollView mycenter_sc;// 下拉刷新控件
    /**
     * True while the amounts are shown in clear. It starts false, setUserData sets it from
     * getIsShow, and SetMoneyHideOrShow flips it.
     */
    private boolean ishowmony;
    /**
     * The last info passed to setUserData. It is null until the presenter first delivers it, and
     * SetMoneyHideOrShow reads it.
     */
    private FUserCenterInfo userCenterInfo;

    private ImageView mycenter_huiyuan_iv;

    private GridView mycenter_mid_gv;

    //检测存管开户引导的标志
    private boolean isClick;

    private TextView mycenter_nickname;

    // 组件定义结束。

    private static final int HIDELOADING = 1001;
    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that creates the fragment. handleMessage touches views, so that thread has to be the UI
     * thread. The field is public so other code can post to it.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // HIDELOADING dismisses myloading, which exists only after initValues. An unlisted
            // what value is ignored.
            switch (msg.what) {
                case HIDELOADING:
                    myloading.dismiss();
                    break;
                // A message with what 5007 takes the same path as result code 10043 in
                // onActivityResult: it marks isClick and reloads user data.
                case 5007:
                    isClick = true;
                    LogUtils.i("LOGINS   3333");
                    myCenterPresenter.loadUserMsg();
                    break;
            }
        }
    };
    /**
     * The logged-out panel. showLoginView makes it visible and hideLoginView removes it.
     */
    private RelativeLayout mycenter_nologin_view;
    private TextView mycenter_goto_login_btn;


    /**
     * Returns the layout this fragment is built from. initValues then looks up the scroll view and
     * header views through the activity rather than through a fragment root view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.f_mycenter_fragment;
    }

    @Override
    protected void initValues() {
        // These lookups go through the Activity, so the fragment layout must already be attached
        // to the activity's view hierarchy when initValues runs, or the casts receive null.
        mContext = getActivity();
        mycenter_sc = (XScrollView) mContext.findViewById(R.id.mycenter_sc);
        // Inflated with no parent and then handed to the scroll view as its content. All money and
        // list views are found on this view object, not through the activity.
        LinearLayout mycenter_mainview = (LinearLayout) View.inflate(mContext, R.layout.f_mycenter_mainview, null);
        mycenter_sc.setContentView(mycenter_mainview);
        // Only pull-down refresh is used, which is why onLoadMore below does nothing.
        mycenter_sc.setPullLoadEnable(false);
        // Within this class the loading dialog is only dismissed, by the HIDELOADING message.
        myloading = new Myloading(mContext);

        /**
         * 头部组件binbing
         */
        mycenter_headericon = (ImageView) mContext.findViewById(R.id.mycenter_headericon);
        // The header views sit outside the scrolled content, so they come from the activity and
        // stay in place while the content scrolls.
        mycenter_nickname = (TextView) mContext.findViewById(R.id.mycenter_nickname);
        mycenter_top_set = (ImageView) mContext.findViewById(R.id.mycenter_top_set);
        mycenter_nologin_view = (RelativeLayout) mContext.findViewById(R.id.mycenter_nologin_view);
        mycenter_goto_login_btn = (TextView) mContext.findViewById(R.id.mycenter_goto_login_btn);
        mycenter_account_rl = (RelativeLayout) mContext.findViewById(R.id.mycenter_account_rl);
        mycenter_huiyuan_iv = (ImageView) mContext.findViewById(R.id.mycenter_huiyuan_iv);
        /**
         * 设置界面组件binbing
         */
        // 资金详情组件
        mycenter_eye = (ImageView) mycenter_mainview.findViewById(R.id.mycenter_eye);// 可用金额显示图标
        // The money and list views come from the inflated content layout.
        mycenter_zijin_msg_rl = (RelativeLayout) mycenter_mainview.findViewById(R.id.mycenter_zijin_msg_rl);// 查看资金明细页：
        mycenter_canuseamount_tv = (MoneyTextView) mycenter_mainview.findViewById(R.id.mycenter_canuseamount_tv);// 可用金额
        mycenter_shouyi = (MoneyTextView) mycenter_mainview.findViewById(R.id.mycenter_shouyi);
        mycenter_allmoney = (MoneyTextView) mycenter_mainview.findViewById(R.id.mycenter_allmoney);// 总金额
        btn_mycenter_tixian = (TextView) mycenter_mainview.findViewById(
                R.id.btn_mycenter_tixian);// 前往提现界面：
        btn_mycenter_chongzhi = (TextView) mycenter_mainview.findViewById(
                R.id.btn_mycenter_chongzhi);// 前往充值界面：

        // 底部组件
        mycenter_bottom_mlv = (MyListview) mycenter_mainview.findViewById(
                R.id.mycenter_bottom_mlv);// 底部listview
        mycenter_userbank = (RelativeLayout) mycenter_mainview.findViewById(R.id.mycenter_userbank);// 底部  我的银行卡

        mycenter_mid_gv = (GridView) mycenter_mainview.findViewById(R.id.mycenter_mid_gv);

        // The presenter receives this fragment as its IMyCenterView. It is not asked for data
        // until initData, which also uses both adapters created below, so initData must run after
        // this method.
        myCenterPresenter = new MyCenterPresenter(mContext, this);
        myCenterBottomAdapter = new MyCenterBottomAdapter(mContext);
        myCenterMidAdapter = new MyCenterMidAdapter(mContext);

    }

    @Override
    protected void initListener() {
        // Every listener set here is this fragment, and onClick tells the sources apart by view
        // id.
        mycenter_top_set.setOnClickListener(this);// 头部设置按钮
        mycenter_eye.setOnClickListener(this);
        mycenter_zijin_msg_rl.setOnClickListener(this);// 资金明细页

        btn_mycenter_tixian.setOnClickListener(this);// 提现界面
        btn_mycenter_chongzhi.setOnClickListener(this);// 充值界面
        mycenter_goto_login_btn.setOnClickListener(this);
        mycenter_eye.setOnClickListener(this);
        mycenter_account_rl.setOnClickListener(this);

        /**
         * 下拉刷新
         */
        mycenter_sc.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {

            @Override
            public void onRefresh() {
                myCenterPresenter.loadUserMsg();
            }

            @Override
            public void onLoadMore() {

            }

        });
    }

    // 隐藏显示金额的处理
    private void SetMoneyHideOrShow() {

        // This reads userCenterInfo; the eye shows only with the logged-in view, and setUserData
        // follows hideLoginView in the same answer. The flag and the presenter status (1 shown,
        // 0 hidden) are kept in step with each other and with getIsShow in setUserData.
        if (!ishowmony) {
            mycenter_eye.setImageResource(R.mipmap.f_mycenter_openeye);
            // Concatenating with "" turns the returned asset and profit values into text. The
            // usable amount is passed to setMoneytext as returned.
            mycenter_allmoney.setMoneytext("" + userCenterInfo.getAssetAmount());
            mycenter_shouyi.setMoneytext("" + userCenterInfo.getProfitAmount());
            mycenter_canuseamount_tv.setMoneytext(userCenterInfo.getUsableAmount());
            ishowmony = true;
            myCenterMidAdapter.setIsShowMonry(true);
            myCenterPresenter.setUserShowAmountStatus(1);

        } else {
            mycenter_eye.setImageResource(R.mipmap.f_mycenter_closeeye);
            // Hidden amounts are masked with four asterisks in all three money views. The same
            // mask is used by setUserData and showLoginView.
            mycenter_allmoney.setMoneytext("****");
            mycenter_shouyi.setMoneytext("****");
            mycenter_canuseamount_tv.setMoneytext("****");
            myCenterMidAdapter.setIsShowMonry(false);
            ishowmony = false;
            myCenterPresenter.setUserShowAmountStatus(0);
        }
    }

    @Override
    protected void initData() {
        // Requests the grid and list entries with a null argument. The adapters are attached right
        // after, and setMidData and setBotData refill them whenever the presenter delivers
        // entries.
        myCenterPresenter.getFrameData(null);
        mycenter_bottom_mlv.setAdapter(myCenterBottomAdapter);
        mycenter_mid_gv.setAdapter(myCenterMidAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The account and settings screens share request code 1003, so returning from either
            // reloads user data unless the result code is 10044.
            case R.id.mycenter_account_rl: {
                // 账户信息查看
                startActivityForResult(new Intent(mContext, AccountInfoActivty.class), 1003);
                break;
            }
            case R.id.mycenter_top_set: {
                // 设置页
                startActivityForResult(new Intent(mContext, FSetActivity.class), 1003);
                break;
            }

            // If isCloseSsPwd is true, FLoginActivity opens directly. Otherwise the ISGESTUREPWD
            // config flag, read with default false, chooses GestureVerfitActivity when true and
            // FLoginActivity when false. All three intents carry CANGOBACK false and an empty
            // FROMNAME, and none is started for a result.
            case R.id.mycenter_goto_login_btn: {
                if (ToolUtils.isCloseSsPwd(mContext)) {
                    // 不开启手势密码
                    Intent intent = new Intent(mContext, FLoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("CANGOBACK", false);
                    b.putString("FROMNAME", "");
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    boolean isgesturepwd = ToolUtils.ReadConfigBooleanData(mContext, Constants.ISGESTUREPWD, false);
                    if (isgesturepwd) {
                        Intent intent = new Intent(mContext, GestureVerfitActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("CANGOBACK", false);
                        b.putString("FROMNAME", "");
                        intent.putExtras(b);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, FLoginActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("CANGOBACK", false);
                        b.putString("FROMNAME", "");
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }

                break;
            }
            case R.id.mycenter_zijin_msg_rl: {
                // 资金明细界面
                ToolUtils.getDictionaryBycode(mContext, "v4_user_zichantj", new ToolUtils.OnLoadDicitonaryListener() {
                    @Override
                    public void onSuccess(String title, String value) {
                        ToolUtils.loadWeb(mContext, value);
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {

                    }
                });

                break;
            }

            case R.id.mycenter_eye:
                // 金额查看按钮的隐藏与展示
                SetMoneyHideOrShow();
                break;
            // The chain is CheckLogin, then checkCunGuan with flags false and true. Only
            // onSuccessOpen starts ChongZhiActivity, for request code 1003, with empty
            // NEEDCHONGZHI and FORMNAME extras. A logged-out user gets FLoginActivity with no
            // extras.
            case R.id.btn_mycenter_chongzhi: {
                // 前往充值界面
                ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                                @Override
                                public void onSuccessOpen() {
                                    Intent intent_c = new Intent(mContext, ChongZhiActivity.class);
                                    Bundle b_c = new Bundle();
                                    b_c.putString("NEEDCHONGZHI", "");
                                    b_c.putString("FORMNAME", "");
                                    intent_c.putExtras(b_c);
                                    startActivityForResult(intent_c, 1003);
                                }

                                @Override
                                public void onFailure(String detail, Exception e) {

                                }

                                @Override
                                public void onNoLogin() {

                                }
                            });
                        } else {
                            startActivity(new Intent(mContext, FLoginActivity.class));
                        }
                    }
                });
                break;
            }
            // Follows the same CheckLogin and checkCunGuan chain as the recharge button. Success
            // starts TiXianActivity for request code 1003 with an empty TIXIANMONEY. A logged-out
            // user gets FLoginActivity with CANGOBACK false and an empty FROMNAME, the same extras
            // as the login button.
            case R.id.btn_mycenter_tixian: {

                // 前往提现界面
                ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
                    @Override
                    public void loginstate(boolean islogin) {
                        if (islogin) {
                            ToolUtils.checkCunGuan(mContext, false, true, new ToolUtils.onCheckCunGuanListener() {
                                @Override
                                public void onSuccessOpen() {
                                    Intent intent = new Intent(mContext, TiXianActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("TIXIANMONEY", "");
                                    intent.putExtras(b);
                                    startActivityForResult(intent, 1003);
                                }

                                @Override
                                public void onFailure(String detail, Exception e) {

                                }

                                @Override
                                public void onNoLogin() {

                                }
                            });
                        } else {
                            Intent intent = new Intent(mContext, FLoginActivity.class);
                            Bundle b = new Bundle();
                            b.putBoolean("CANGOBACK", false);
                            b.putString("FROMNAME", "");
                            intent.putExtras(b);
                            startActivity(intent);
                        }
                    }
                });


                break;
            }

        }
    }

    /**
     * Only request code 1003 is handled. Result 10043 marks isClick and reloads, and 10044 does
     * nothing. Any other result reloads too, so backing out of the settings screen
     * (RESULT_CANCELED, 0) reaches the last branch and refreshes user data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode1111=" + requestCode + "    resultCode=" + resultCode + "    data=" + data);
        switch (requestCode) {
            case 1003:
                if (resultCode == 10043) {
                    isClick = true;
                    LogUtils.i("LOGINS   1111");
                    myCenterPresenter.loadUserMsg();
                } else if (resultCode == 10044) {

                } else {
                    LogUtils.i("LOGINS   2222");
                    myCenterPresenter.loadUserMsg();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Only ends the pull-to-refresh animation. showLoading is empty, so loads the presenter starts
     * itself show no spinner here.
     */
    @Override
    public void hidLoading() {
        mycenter_sc.stopRefresh();
    }

    @Override
    public void showLoadFailMsg() {

    }

    /**
     * Stores the info for the eye toggle, then sets the avatar, the power image, the amounts
     * according to getIsShow, and the nickname. An empty face URL shows the default header at
     * once.
     */
    @Override
    public void setUserData(FUserCenterInfo userCenterInfo) {
        this.userCenterInfo = userCenterInfo;

        LogUtils.i("MYCENTER" + userCenterInfo.getFaceUrl());


        if (userCenterInfo.getFaceUrl().equals("")) {
            mycenter_headericon.setImageResource(R.mipmap.f_def_header);
        } else {
            // The detached check guards only the avatar load. The power image load below runs
            // either way.
            if (!isDetached()) {
                // The avatar is center-cropped and drawn as a circle with a white border of width
                // 2, and the default header is used as the placeholder. DiskCacheStrategy.SOURCE
                // keeps the downloaded original in the disk cache. The SimpleTarget sets the
                // drawable by hand when it is ready.
                Glide.with(mContext).load(userCenterInfo.getFaceUrl()).centerCrop().placeholder(R.mipmap.f_def_header)
                        .transform(new GlideCircleTransform(mContext, 2, mContext.getResources().getColor(R.color.white)))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(
                            GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mycenter_headericon.setImageDrawable(resource);

                    }
                });
            }


        }
        Glide.with(mContext).load(userCenterInfo.getPowerImageUrl()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mycenter_huiyuan_iv.setImageDrawable(resource);

            }
        });
        // Only the exact string "1" shows the amounts in clear and sets ishowmony true. Any other
        // value, for example "0", masks the amounts and sets it false.
        if (userCenterInfo.getIsShow().equals("1")) {
            mycenter_allmoney.setMoneytext("" + userCenterInfo.getAssetAmount());
            mycenter_shouyi.setMoneytext("" + userCenterInfo.getProfitAmount());
            mycenter_canuseamount_tv.setMoneytext(userCenterInfo.getUsableAmount());
            ishowmony = true;
            myCenterMidAdapter.setIsShowMonry(true);
            mycenter_eye.setImageResource(R.mipmap.f_mycenter_openeye);

        } else {
            ishowmony = false;
            mycenter_eye.setImageResource(R.mipmap.f_mycenter_closeeye);
            mycenter_allmoney.setMoneytext("****");
            mycenter_shouyi.setMoneytext("****");
            mycenter_canuseamount_tv.setMoneytext("****");
            myCenterMidAdapter.setIsShowMonry(false);
        }
        // The nickname is set after the amounts, whichever branch ran.
        mycenter_nickname.setText(userCenterInfo.getNickName());

    }

    /**
     * Swaps in the new entries and redraws the grid. The item listener is replaced on every call
     * and captures this list, so position n opens the nth entry the adapter was last given,
     * through GoToActivity.
     */
    @Override
    public void setMidData(final List<NewFrameInfo> frameInfo) {
        myCenterMidAdapter.setData(frameInfo);
        myCenterMidAdapter.notifyDataSetChanged();
        mycenter_mid_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.GoToActivity(mContext, frameInfo.get(position));
            }
        });
    }

    /**
     * Works like setMidData for the bottom list: the adapter and the click listener share the same
     * captured list, so positions stay in step with the displayed rows.
     */
    @Override
    public void setBotData(final List<NewFrameInfo> frameInfo) {
        myCenterBottomAdapter.setData(frameInfo);

        myCenterBottomAdapter.notifyDataSetChanged();
        mycenter_bottom_mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToolUtils.GoToActivity(mContext, frameInfo.get(position));
            }
        });
    }

    /**
     * Besides masking, this requests frame data again and reattaches both adapters, as initData
     * does, so the grid and list are rebuilt for the logged-out state. ishowmony is left as it
     * was.
     */
    @Override
    public void showLoginView() {
        // 如果用户没有登录
        mycenter_nologin_view.setVisibility(View.VISIBLE);
        // Resets the header and money fields to the logged-out look and hides the eye, so the
        // last account's userCenterInfo cannot be shown.
        mycenter_headericon.setImageResource(R.mipmap.f_def_header);
        mycenter_nickname.setText("未登录");
        mycenter_allmoney.setMoneytext("****");
        mycenter_shouyi.setMoneytext("****");
        mycenter_canuseamount_tv.setMoneytext("****");
        mycenter_eye.setImageResource(R.mipmap.f_mycenter_closeeye);
        mycenter_eye.setVisibility(View.GONE);
        myCenterPresenter.getFrameData(null);
        mycenter_bottom_mlv.setAdapter(myCenterBottomAdapter);
        mycenter_mid_gv.setAdapter(myCenterMidAdapter);

    }

    /**
     * Removes the logged-out panel and shows the eye again, then asks for the full-screen advert
     * for the "Person" page. Both advert callbacks are empty. User data itself arrives through
     * setUserData.
     */
    @Override
    public void hideLoginView() {
        mycenter_nologin_view.setVisibility(View.GONE);
        mycenter_eye.setVisibility(View.VISIBLE);

        //处理全屏广告的弹出
        ToolUtils.GetFullScreenAdvertContent(mContext, "Person", "", "", new ToolUtils.onFullScColseListener() {
            @Override
            public void closeClick() {
            }

            @Override
            public void noAdMsg() {

            }
        });
        LogUtils.i("LOGINS执行了");
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Shows at most one dialog for as long as the ISCLOSECGDLG config flag stays false. State 0
     * shows an activation dialog whose right button calls activeCunGuan and passes the returned
     * form string to goToXWCG. State -1 and any unlisted state open startOpenCunguan. State 3
     * opens MyBankListActivity. States 1 and 2 show nothing. Left buttons do nothing.
     */
    @Override
    public void showCunGuanByState(int state) {
        //只执行一次的开通弹窗
        boolean isclosecungu = ToolUtils.ReadConfigBooleanData(mContext, "ISCLOSECGDLG", false);

        if (!isclosecungu) {
            if (state == 0) {
                ToolUtils.ShowCunGuanDialog(mContext, "立即激活", new ToolUtils.OnClickChangeDialogListener() {
                    @Override
                    public void leftclick() {

                    }

                    @Override
                    public void rigclick() {
                        ToolUtils.activeCunGuan(mContext, new ToolUtils.OnActiveCunGuanListener() {
                            @Override
                            public void onSuccess(String formstr) {
                                ToolUtils.goToXWCG(mContext, formstr);
                            }

                            @Override
                            public void onFailure(String detail, Exception e) {

                            }
                        });
                    }
                });
            } else if (state == -1) {
                ToolUtils.ShowCunGuanDialog(mContext, "立即开通", new ToolUtils.OnClickChangeDialogListener() {
                    @Override
                    public void leftclick() {

                    }

                    @Override
                    public void rigclick() {
                        ToolUtils.startOpenCunguan(mContext, "", "", "");
                    }
                });
            }else if(state==1|state==2){

            }else if(state==3){
                ToolUtils.ShowCunGuanDialog(mContext, "立即开通", new ToolUtils.OnClickChangeDialogListener() {
                    @Override
                    public void leftclick() {

                    }

                    @Override
                    public void rigclick() {
                        Intent intent=new Intent(mContext, MyBankListActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                ToolUtils.ShowCunGuanDialog(mContext, "立即开通", new ToolUtils.OnClickChangeDialogListener() {
                    @Override
                    public void leftclick() {

                    }

                    @Override
                    public void rigclick() {
                        ToolUtils.startOpenCunguan(mContext, "", "", "");
                    }
                });
            }
            // Written for every state, including 1 and 2 where no dialog appears. So if the first
            // call has state 2, a later call with state -1 shows nothing.
            ToolUtils.WriteConfigData(mContext, "ISCLOSECGDLG", true);
        }
    }


}
