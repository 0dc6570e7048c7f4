/*
 * Lists the user's bank cards and routes each card's action button to the delete, unbind,
 * unbind-status or bind flows. Loading takes two steps. loadData, and any return from a
 * request-code-4000 screen, first asks the presenter for the base user info. getUserBaseInfo
 * stores the bank-card status, sets the tip text and the add-card row visibility, and only then
 * calls the presenter's loadData, which delivers the cards to loadData(List). The static instance
 * and the public handler let other code trigger a card-list reload by sending REFRESH.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyCenter.MyBankListAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.MyBankListPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyBankListView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MyListview;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyBankListActivity extends BaseActivity implements View.OnClickListener, IMyBankListView {
    private Context mContext;
    /**
     * Message code the handler answers by reloading only the card list, without fetching the user
     * info again.
     */
    public static final int REFRESH = 1000;
    private HeadView mybank_list_head;
    private MyListview mybanklist_lv;
    private MyBankListPresenter myBankListPresenter;
    private MyBankListAdapter myBankListAdapter;
    private RelativeLayout mybank_list_addbank;
    private Myloading myloading;
    private TextView call_kefu;
    /**
     * Stays null until getUserBaseInfo runs, so a tap on the add-card row before then takes the
     * custody-opening branch in onClick.
     */
    private String mBankcarastatus; //银行卡存管状态
    private int mType;

    private TextView mybank_list_tips;

    /**
     * Any message code other than REFRESH is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    myBankListPresenter.loadData();
                    break;
            }
        }
    };

    /**
     * Assigned in initValues to the most recently created screen; together with handler it lets
     * other code reach this activity.
     */
    public static MyBankListActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.f_mybanklist;
    }

    @Override
    protected void initValues() {
        mContext = this;
        instance = this;
        myloading = new Myloading(mContext);
        myBankListPresenter = new MyBankListPresenter(mContext, this);
        myBankListAdapter = new MyBankListAdapter(mContext);
        mybank_list_head = (HeadView) findViewById(R.id.mybank_list_head);
        mybanklist_lv = (MyListview) findViewById(R.id.mybanklist_lv);

        mybanklist_lv.setAdapter(myBankListAdapter);
        mybank_list_addbank = (RelativeLayout) findViewById(R.id.mybank_list_addbank);
        call_kefu = (TextView) findViewById(R.id.call_kefu);
        // Defaults to an empty string, so when no support phone is stored the label shows only the
        // prefix text.
        String Tel = ToolUtils.ReadConfigStringData(mContext, Constants.KEFU_PHONE, "");
        call_kefu.setText("如需帮助请联系客服，" + Tel);

        mybank_list_tips = (TextView) findViewById(R.id.mybank_list_tips);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        mybank_list_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        mybank_list_addbank.setOnClickListener(this);
        call_kefu.setOnClickListener(this);

        myBankListAdapter.setOnItemClickListener(new MyBankListAdapter.OnItemClickListener() {
            @Override
            public void onCaoZuoClick(final BankInfo bankInfo, String btn_txt) {
                // Branches on the button text the adapter passes, so these strings must match the
                // adapter's labels exactly; any other text does nothing.
                if (btn_txt.equals("删除")) {
                    ShowChangeDialog("确定删除该银行卡吗？", "取消", "确定", new OnClickChangeDialogListener() {
                        @Override
                        public void leftclick() {
                        }

                        @Override
                        public void rigclick() {
                            // Right after requesting the deletion, reloads through the full
                            // user-info then card-list chain.
                            myBankListPresenter.delBank("" + bankInfo.getID());
                            loadData();
                        }
                    });

                } else if (btn_txt.equals("解绑")) {
                    Intent intent = new Intent(mContext, UnBindBankApplyActivity.class);
                    Bundle b = new Bundle();
                    b.putString("BANKID", bankInfo.getID() + "");
                    intent.putExtras(b);
                    // Both unbind screens use request code 4000, which onActivityResult answers
                    // with a reload.
                    startActivityForResult(intent, 4000);
                } else if (btn_txt.equals("审核中") || btn_txt.equals("查看")) {
                    Intent intent = new Intent(mContext, UnBindBankApplyStateActivity.class);
                    Bundle b = new Bundle();
                    b.putString("BANKID", bankInfo.getID() + "");
                    intent.putExtras(b);
                    startActivityForResult(intent, 4000);
                } else if (btn_txt.equals("去开通")) {
                    myBankListPresenter.bindOldBankCard(bankInfo.getID() + "");
                }

            }

            @Override
            public void onUpdatePhoneClick() {
               myBankListPresenter.updataBankPhone();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        myBankListPresenter.getUserBaseInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and data are ignored, so backing out of those screens also triggers the
        // user-info and card-list reload.
        if (requestCode == 4000) {
            //银行卡返回后更新界面
            myBankListPresenter.getUserBaseInfo();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mybank_list_addbank:
                // Status "2" binds a new card through the presenter. Any other value, including
                // null before the user info arrives, starts the custody-opening flow with empty
                // arguments.
                if ("2".equals(mBankcarastatus)) {
                    myBankListPresenter.bindBankCard();
                } else {
                    ToolUtils.startOpenCunguan(mContext, "", "", "");
                }
                break;
            case R.id.call_kefu:
                ToolUtils.CallKefu(mContext, "0000");

                break;
        }
    }

 
    @Override
    public void loadData(List<BankInfo> bankInfos) {
        // bankInfos must be non-null, because its size is read for the log before the adapter
        // receives it.
        LogUtils.i("MYBANK" + bankInfos.size() + "");
        myBankListAdapter.setData(bankInfos);
        myBankListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void updateBankPhone(String formdata) {

        ToolUtils.goToXWCG(mContext,formdata);

    }

    @Override
    public void getUserBaseInfo(BaseUserInfo baseUserInfo) {
        // Stored for onClick, which decides between binding a card and opening custody based on
        // this value.
        mBankcarastatus = baseUserInfo.getBankCardStatus();
        // getBankCardStatus must be non-null, since equals is called on it directly. Status "3"
        // shows the tip about binding anew or choosing a listed card; every other status shows the
        // default custody tip.
        if (baseUserInfo.getBankCardStatus().equals("3")) {
            mybank_list_tips.setText("您可以重新绑定一张银行卡，也可以选择一张历史银行卡去绑定，" +
                    "如果历史银行卡不是存管所支持的银行，您需要重新绑定一张银行卡。");
        } else {
            mybank_list_tips.setText(" 开通存管后，充值、提现、投资都只能使用与银行存管绑定的银行卡");
        }

        // The add-card row is hidden only for "1" and "0"; "-1", "2", "3" and any other value show
        // it.
        if (baseUserInfo.getBankCardStatus().equals("1")) {
            mybank_list_addbank.setVisibility(View.GONE);
        } else if (baseUserInfo.getBankCardStatus().equals("-1")) {
            mybank_list_addbank.setVisibility(View.VISIBLE);
        } else if (baseUserInfo.getBankCardStatus().equals("0")) {
            mybank_list_addbank.setVisibility(View.GONE);
        } else if (baseUserInfo.getBankCardStatus().equals("2")) {
            mybank_list_addbank.setVisibility(View.VISIBLE);
        } else if (baseUserInfo.getBankCardStatus().equals("3")) {
            mybank_list_addbank.setVisibility(View.VISIBLE);
        } else {
            mybank_list_addbank.setVisibility(View.VISIBLE);
        }
        // Requesting the cards here, after the status is stored and the tips are set, is what
        // chains the two loads together.
        myBankListPresenter.loadData();
    }

    @Override
    public void hideMyBankList() {
        mybanklist_lv.setVisibility(View.GONE);
    }

    @Override
    public void showMyBankList() {
        mybanklist_lv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Same guard as elsewhere: no dialog is shown on a screen that is already finishing.
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void gotoLogin(boolean canGoBack) {
        // canGoBack comes straight from the presenter. The class name string must follow any move
        // or rename of this activity.
        ToolUtils.GoToLoginStyle(this, "com.fenvivex.hurong.HRView.MyCenter.MyBankListActivity", null, canGoBack);
    }
}
