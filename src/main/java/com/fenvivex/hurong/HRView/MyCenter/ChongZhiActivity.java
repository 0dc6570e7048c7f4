/*
 * Recharge screen. It shows the user's bank card and its limits, takes an amount and starts the
 * recharge through the presenter. `initValues` reads the `NEEDCHONGZHI` and `FORMNAME` extras, and
 * `initData` asks the presenter for the bank card and the announcements. On success the presenter
 * calls `sucGoTo`, which hands the returned form to `ToolUtils.goToXWCG_CZ`. Announcements rotate
 * every 3 seconds: a `Timer` posts `arg1` 199 to `handler`, which advances `number` and shows the
 * next title. A closed set of announcements is remembered as a joined ID string, so the same set
 * stays hidden.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.MyCenter.ChongZhiPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IChongZhiView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;
import com.fenvivex.hurong.myview.AutoVerticalScrollTextView;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 充值
 */
public class ChongZhiActivity extends BaseActivity implements IChongZhiView, View.OnClickListener {
    private Context mContext;
    private HeadView chongzhi_headview;
    private ImageView item_bankicon;
    private TextView item_bankname;
    private TextView item_bankmsg;
    private EditText chognzhi_money_ed;
    private TextView chongzhi_next_btn;

    /**
     * Filled by `loadBankInfo`; stays null until the bank info has arrived.
     */
    private String bankId;
    private ChongZhiPresenter chongZhiPresenter;
    private Myloading myloading;
    private TextView chongzhi_need_help;
    private BankInfo mbankInfo;
    /**
     * Amount to prefill, taken from the `NEEDCHONGZHI` extra.
     */
    private String needChongMoney;
    private ImageView xiane_shuoming;
    private AutoVerticalScrollTextView looperTextView;
    private RelativeLayout yijigonggao_rl;
    private ImageView f_gonggao_close_btn;
    private List<YiJiGongGaoInfo> myiJiGongGaoInfos;

    /**
     * Running announcement counter; it is taken modulo the list size to pick the shown and clicked
     * title.
     */
    private int number = 0;
    /**
     * Counts `showGonggao` calls so the rotation timer is created only on the first one.
     */
    private int mainLoadTimes = 0;
    private Timer timer = null;
    private String formname;
    /**
     * The original extras, kept so `gotoLogin` can pass them along with this class name.
     */
    private Bundle b;

    @Override
    public String getMoney() {
        return chognzhi_money_ed.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_chongzhi;
    }

    @Override
    protected void initValues() {
        // Records a Umeng analytics event when the screen opens.
        MobclickAgent.onEvent(this,"5028");
        mContext = this;
        myloading = new Myloading(mContext);
        b = getIntent().getExtras();
        // The extras must exist, and `NEEDCHONGZHI` must be present because `initData` calls
        // `equals` on it.
        needChongMoney = getIntent().getExtras().getString("NEEDCHONGZHI");
        formname = getIntent().getExtras().getString("FORMNAME");
        yijigonggao_rl = (RelativeLayout) findViewById(R.id.yijigonggao_rl);
        f_gonggao_close_btn = (ImageView) findViewById(R.id.f_gonggao_close_btn);
        looperTextView = (AutoVerticalScrollTextView) findViewById(R.id.looperview);
        chongZhiPresenter = new ChongZhiPresenter(mContext, this);
        chongzhi_headview = (HeadView) findViewById(R.id.chongzhi_headview);
        item_bankicon = (ImageView) findViewById(R.id.item_bankicon);
        item_bankname = (TextView) findViewById(R.id.item_bankname);
        item_bankmsg = (TextView) findViewById(R.id.item_bankmsg);
        xiane_shuoming = (ImageView)findViewById(R.id.xiane_shuoming);
        chognzhi_money_ed = (EditText) findViewById(R.id.chognzhi_money_ed);
        chongzhi_next_btn = (TextView) findViewById(R.id.chongzhi_next_btn);
        chongzhi_need_help = (TextView) findViewById(R.id.chongzhi_need_help);
    }

    @Override
    protected void initListener() {
        chongzhi_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
                Intent intent = new Intent(mContext, CZTXJiLuActivity.class);
                Bundle b = new Bundle();
                // The records screen is opened with `pagetype` 1.
                b.putInt("pagetype", 1);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        xiane_shuoming.setOnClickListener(this);
        chongzhi_next_btn.setOnClickListener(this);
        chongzhi_need_help.setOnClickListener(this);
        f_gonggao_close_btn.setOnClickListener(this);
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
    protected void onDestroy() {
        // Stops the rotation timer so its task no longer posts messages.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops any queued 199 messages so the handler does not touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                switch (resultCode){
                    // Results from request 1004 are translated: 10041→10031, 10042→10032,
                    // 10043→10033, 10044→10034, and the screen closes. Any other result code
                    // leaves the screen open.
                    case 10041:
                        setResult(10031);
                        finish();
                        break;
                    case 10042:
                        setResult(10032);
                        finish();
                        break;
                    case 10043:
                        setResult(10033);
                        finish();
                        break;
                    case 10044:
                        setResult(10034);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void initData() {
        chongZhiPresenter.loadBankInfo();
        chongZhiPresenter.getYijiGongGao("chongzhi");

        // Prefill is skipped for "", "0.00" and "0.0". For "150.00" the field is filled and the
        // cursor is put at index 6, after the last character.
        if(!needChongMoney.equals("")&&!needChongMoney.equals("0.00")&&!needChongMoney.equals("0.0")) {
            chognzhi_money_ed.setText(needChongMoney);
            chognzhi_money_ed.setSelection(needChongMoney.length());
        }
    }

    @Override
    public void loadBankInfo(BankInfo bankInfo) {
        mbankInfo = bankInfo;
        // The icon is loaded only while the activity is not finishing; the target sets the
        // drawable once Glide has it.
        if (!this.isFinishing()) {
            Glide.with(mContext)
                    .load(bankInfo.getLogoimg())
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            item_bankicon.setImageDrawable(resource);
                        }
                    });
        }
        item_bankname.setText(bankInfo.getBank_name());
        // `numToWan` output with "元" removed, so the text reads "单笔限额X,单日限额Y".
        String maxtimes = ToolUtils.numToWan(bankInfo.getMaxTimesMoney()).replace("元", "");
        String maxday = ToolUtils.numToWan(bankInfo.getMaxDayMoney()).replace("元", "");
        item_bankmsg.setText("单笔限额" + maxtimes+",单日限额"+maxday);
        // The "" prefix turns the ID into the string later passed to `ChongZhiDo`.
        bankId = "" + bankInfo.getID();
    }

    @Override
    public void showGonggao(List<YiJiGongGaoInfo> yiJiGongGaoInfos) {
        myiJiGongGaoInfos = yiJiGongGaoInfos;
        number = 0;
        // Reads element 0, so the list must not be empty.
        looperTextView.setText(myiJiGongGaoInfos.get(0).getTitle());
        looperTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same `number % size` index as the handler, so a click opens the link of
                // the title on screen.
                ToolUtils.loadWeb(mContext, myiJiGongGaoInfos.get(number % myiJiGongGaoInfos.size()).getURL());
            }
        });

        // Later calls only replace the list and reset `number`; the running timer keeps ticking.
        if (mainLoadTimes == 0) {
            TimerTask task = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.arg1 = 199;
                    handler.sendMessage(message);
                }
            };
            timer = new Timer();
            // First tick after 3000 ms, then every 3000 ms. `TimerTask` runs off the main thread,
            // so it posts to `handler` instead of touching views.
            timer.schedule(task, 3000, 3000);
        }
        mainLoadTimes++;
        String id = "";
        for (YiJiGongGaoInfo yiJiGongGaoInfo : yiJiGongGaoInfos) {
            // The key has a leading comma: IDs 5 and 7 give ",5,7". It matches the stored key only
            // for the same IDs in the same order, so a changed set shows the banner again.
            id = id + "," + yiJiGongGaoInfo.getID();
        }
        if (id.equals(ToolUtils.getClosedYiJiGongGaoId(mContext))) {
            yijigonggao_rl.setVisibility(View.GONE);
        } else {
            yijigonggao_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sucGoTo(String formstr) {
        ToolUtils.goToXWCG_CZ(this, formstr, formname);
    }

    @Override
    public void hideGonggao() {
        yijigonggao_rl.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (!this.isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void gotoLogin(boolean canGoBack) {
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.ChongZhiActivity",
                b, canGoBack);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xiane_shuoming:
                Intent intent = new Intent(mContext,XianEShuoMingActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("BANKINFO",mbankInfo);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.chongzhi_next_btn:
                if (ToolUtils.isCanExu(chongzhi_next_btn)) {
                    // The presenter reads the amount through `getMoney` and receives the card ID
                    // loaded earlier.
                    chongZhiPresenter.ChongZhiDo(bankId);
                }
                break;
            case R.id.chongzhi_need_help:
                // The support URL arrives asynchronously; it is opened and an analytics event is
                // logged when it does.
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String kefuCenterUrl) {
                        ToolUtils.loadWeb(mContext, kefuCenterUrl);
                        MobclickAgent.onEvent(mContext,"5030");
                    }
                });
                break;
            case R.id.f_gonggao_close_btn:
                yijigonggao_rl.setVisibility(View.GONE);
                String id = "";
                for (YiJiGongGaoInfo yiJiGongGaoInfo : myiJiGongGaoInfos) {
                    // Built the same way as in `showGonggao`, so the stored key compares equal on
                    // the next load.
                    id = id + "," + yiJiGongGaoInfo.getID();
                }
                ToolUtils.setClosedYiJiGongGaoId(mContext, id);
                break;
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 199:
                    looperTextView.next();
                    number++;
                    // With 3 items, `number` goes 1, 2, 3, which gives titles at index 1, 2, 0.
                    looperTextView.setText(myiJiGongGaoInfos.get(number % myiJiGongGaoInfos.size()).getTitle());
                    break;

            }
        }

    };
}
