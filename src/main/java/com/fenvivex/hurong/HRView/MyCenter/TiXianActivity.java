/*
 * Runs the withdrawal screen. It asks the presenter for the bank card, the withdrawable balance, a
 * help link and the notices, and the presenter answers through the ITixianView methods below,
 * which fill the views. The amount box is filtered as the user types. The next button checks the
 * amount against the balance and a per-withdrawal cap, then opens a confirm dialog that passes the
 * stored bank card id to the presenter. A notice bar cycles its titles every three seconds: a
 * Timer posts messages to a main-thread Handler, and both are stopped in onDestroy.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.HRPresenter.MyCenter.TixianPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ITixianView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;
import com.fenvivex.hurong.myview.AutoVerticalScrollTextView;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.MoneyTextView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TiXianActivity extends BaseActivity implements ITixianView {
    private HeadView tixian_head;
    private TextView tixian_bank_name_card, tixian_next_btn, tixian_more, tixian_need_help;
    private EditText tixian_money_ed;
    private MoneyTextView tixian_shouxufei;
    private ImageView tixian_bankicon;
    private Context mContext;
    private Myloading myloading;
    private TixianPresenter tixianPresenter;
    /**
     * mbankId is filled by loadBankInfo and sent by the confirm dialog. TixianMoney is the preset
     * amount taken from the intent extras.
     */
    private String mbankId, TixianMoney;
    private Bundle bundle;
    /**
     * Stays 0 until loadMaxTixianMoney runs, so until then any non-zero amount is rejected as
     * exceeding the balance.
     */
    private double canTiXianMoney;
    /**
     * 一级公告
     */
    private RelativeLayout yijigonggao_rl;
    private ImageView f_gonggao_close_btn;
    private AutoVerticalScrollTextView looperTextView;
    /**
     * Stays null until showGonggao runs. The close button, the title click and the handler all
     * read this field.
     */
    private List<YiJiGongGaoInfo> myiJiGongGaoInfos;
    //公告（调底）
    private final int MAX = 10000000;
    /**
     * Counts rotations. The shown title is always number % list size, so the counter can keep
     * growing without a range check.
     */
    private int number = 0;
    /**
     * Counts showGonggao calls so that only the first call creates the rotation timer.
     */
    private int mainLoadTimes = 0;
    private Timer timer = null;

    @Override
    protected int getLayoutId() {
        return R.layout.f_tixian;
    }

    @Override
    protected void initValues() {
        MobclickAgent.onEvent(this, "5022" );
        mContext = this;
        myloading = new Myloading(mContext);
        bundle = getIntent().getExtras();
        // Read once here. initData later copies it into the amount box unless it is empty.
        TixianMoney = getIntent().getExtras().getString("TIXIANMONEY");
        yijigonggao_rl = (RelativeLayout) findViewById(R.id.yijigonggao_rl);
        f_gonggao_close_btn = (ImageView) findViewById(R.id.f_gonggao_close_btn);
        looperTextView = (AutoVerticalScrollTextView) findViewById(R.id.looperview);
        // The presenter gets this activity as its view, and its results come back through the
        // ITixianView overrides below.
        tixianPresenter = new TixianPresenter(mContext, this);
        tixian_head = (HeadView) findViewById(R.id.tixian_head);
        tixian_bankicon = (ImageView) findViewById(R.id.tixian_bankicon);
        tixian_bank_name_card = (TextView) findViewById(R.id.tixian_bank_name_card);
        tixian_money_ed = (EditText) findViewById(R.id.tixian_money_ed);
        tixian_shouxufei = (MoneyTextView) findViewById(R.id.tixian_shouxufei);
        tixian_next_btn = (TextView) findViewById(R.id.tixian_next_btn);
        tixian_more = (TextView) findViewById(R.id.tixian_more);
        tixian_need_help = (TextView) findViewById(R.id.tixian_need_help);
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
        // The timer is cancelled and queued handler messages are removed before the views go away,
        // so no later tick calls looperTextView.next() on a destroyed screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        tixian_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
                Intent intent = new Intent(mContext, CZTXJiLuActivity.class);
                Bundle bundle = new Bundle();
                // The header's right button opens the records screen with pagetype 2.
                bundle.putInt("pagetype", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        tixian_next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount checks run only when ToolUtils.isCanExu allows this click.
                if (ToolUtils.isCanExu(tixian_next_btn)) {
                    // getMoney turns an empty box into "0", which gives the "enter an amount"
                    // prompt. Text like "0.00" is not equal to "0", so it goes on to the numeric
                    // checks. The balance check runs before the 1,000,000 cap: with a balance of
                    // 300 and input 500, the "insufficient" toast shows.
                    if (!getMoney().equals("0")) {
                        if (Double.valueOf(getMoney()) > canTiXianMoney) {
                            showMyToast("可提现金额不足!");
                        } else if (Double.valueOf(getMoney()) > 1000000) {
                            showMyToast("单笔提现金额不可超过100万");
                        } else {
                            showTixianConfirmDialog();
                        }

                    } else {
                        showMyToast("请输入提现金额！");
                    }
                }
            }
        });

        tixian_need_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.getKeFUCenter(mContext, new ToolUtils.OnGetKeFuCenterListener() {
                    @Override
                    public void onSuccess(String kefuCenterUrl) {
                        ToolUtils.loadWeb(mContext, kefuCenterUrl);
                    }
                });
            }
        });

        f_gonggao_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yijigonggao_rl.setVisibility(View.GONE);
                // Builds the same ",id,id" string that showGonggao builds, so the saved value
                // matches on the next load and the bar stays hidden. For example, ids 12 and 15
                // give ",12,15".
                String id = "";
                for (YiJiGongGaoInfo yiJiGongGaoInfo : myiJiGongGaoInfos) {
                    id += "," + yiJiGongGaoInfo.getID();
                }
                //记录已关闭的一级公告id
                ToolUtils.setClosedYiJiGongGaoId(mContext, id);
            }
        });

        /*给输入框添加监听*/
        tixian_money_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!charSequence.toString().isEmpty()) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The selection is read before any edit, so selectionStart - 1 is the character
                // just typed.
                selectionStart = tixian_money_ed.getSelectionStart();
                selectionEnd = tixian_money_ed.getSelectionEnd();
                if (!tixian_money_ed.getText().toString().isEmpty()) {
                    // For example, "12.345" fails the two-decimal pattern, so the "5" is removed
                    // and "12.34" is left. "10000000" reaches the limit and becomes "1000000".
                    // setText runs this watcher again, but the shortened text passes, so it does
                    // not loop, and the cursor is moved to the end.
                    if (!isOnlyPointNumber(tixian_money_ed.getText().toString()) || (Double.valueOf(tixian_money_ed.getText().toString()) >= 10000000)) {//格式不符或达到1000万元时删除刚输入的字符
                        editable.delete(selectionStart - 1, selectionEnd);
                        tixian_money_ed.setText(editable);
                        tixian_money_ed.setSelection(editable.length());
                    }
                }
            }
        });
    }

    private int selectionStart;
    private int selectionEnd;


    /**
     * Matches digits, an optional dot and at most two more digits. "12", "12." and "12.3" match,
     * while ".5", "1.234" and "1a" do not.
     */
    public static boolean isOnlyPointNumber(String number) { //小数
        Pattern pattern = Pattern.compile(
                "^\\d+\\.?\\d{0,2}$");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    @Override
    protected void initData() {
        // These four requests are sent with no ordering between them. Their results arrive through
        // loadBankInfo, loadMaxTixianMoney, loadTixianWenTi and showGonggao or hideGonggao.
        tixianPresenter.loadBankInfo();
        tixianPresenter.loadMyassest();
        tixianPresenter.loadWenti();
        tixianPresenter.getYijiGongGao("tixian");
        // setText fires the TextWatcher, so a preset amount passes through the same format and
        // limit filter as typed input.
        if (!TixianMoney.equals(""))
            tixian_money_ed.setText(TixianMoney);
    }

    @Override
    public String getMoney() {
        return tixian_money_ed.getText().toString().equals("") ? "0" : tixian_money_ed.getText().toString();
    }

    @Override
    public void loadBankInfo(BankInfo bankInfo) {
        // Saved for tixianApplyDo in the confirm dialog. The number is turned into a string by
        // concatenating it with "".
        mbankId = bankInfo.getID() + "";//保存当前银行卡ID
        LogUtils.i("NNNNNKK"+bankInfo.getLogoimg());
        // The image load is skipped once the activity is finishing.
        if (!isFinishing()) {
            Glide.with(mContext)
                    .load(bankInfo.getLogoimg())
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            tixian_bankicon.setImageDrawable(resource);
                        }
                    });
        }
        String weihao;
        // Keeps only the last four characters. For example, "6222001234" shows as "Bank（1234）",
        // and a value of four characters or fewer is shown whole.
        if (bankInfo.getBankAccountDecript().length() > 4) {
            weihao = bankInfo.getBankAccountDecript().substring(bankInfo.getBankAccountDecript().length() - 4);
        } else
            weihao = bankInfo.getBankAccountDecript();
        tixian_bank_name_card.setText(bankInfo.getBank_name() + "（" + weihao + "）");
    }

    @Override
    public void loadMaxTixianMoney(String maxTixianMoney) {
        // The hint shows the value after ToolUtils.setNum2Double, while the limit check uses the
        // raw string parsed as a double.
        tixian_money_ed.setHint("可提现" + ToolUtils.setNum2Double(maxTixianMoney) + "元");
        canTiXianMoney = Double.valueOf(maxTixianMoney);
    }

    @Override
    public void loadTixianWenTi(final String linkurl) {
        // Until the presenter delivers the link, this file sets no click listener on tixian_more.
        tixian_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.loadWeb(mContext, linkurl);
            }
        });
    }

    public void showTixianConfirmDialog() {
        // show() is called before the window is set up, and the custom layout, the 280dp width and
        // the plain ColorDrawable background are applied afterwards.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ToolUtils.dipToPx(this, 280);
        window.setAttributes(params);
        window.setContentView(R.layout.f_dlg_tixian_queren);
        window.setBackgroundDrawable(new ColorDrawable());

        TextView item_jiangli_jine = ((TextView) window.findViewById(R.id.item_jiangli_jine));

        TextView dlg_change_left_btn = (TextView) window.findViewById(R.id.dlg_change_left_btn);
        final TextView dlg_change_rig_btn = (TextView) window.findViewById(R.id.dlg_change_rig_btn);
        // Shows the entered amount after it has been formatted by ToolUtils.setNum2Double.
        item_jiangli_jine.setText(ToolUtils.setNum2Double((Double.valueOf(getMoney()) - 0) + ""));
        dlg_change_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        dlg_change_rig_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first. The request is then sent only if
                // ToolUtils.isCanExu allows this click.
                alertDialog.dismiss();
                if (ToolUtils.isCanExu(dlg_change_rig_btn))
                    tixianPresenter.tixianApplyDo(mbankId);

            }
        });
    }

    /**
     * 加载公告
     *
     * @param yiJiGongGaoInfos
     */
    @Override
    public void showGonggao(List<YiJiGongGaoInfo> yiJiGongGaoInfos) {
        String id = "";
        // Replaces the list and resets the counter, so rotation starts again from the first title.
        // get(0) needs at least one notice.
        myiJiGongGaoInfos = yiJiGongGaoInfos;
        number = 0;
        looperTextView.setText(myiJiGongGaoInfos.get(0).getTitle());
        looperTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the URL of the notice whose title is currently shown, using the same index
                // expression as the handler.
                ToolUtils.loadWeb(mContext,myiJiGongGaoInfos.get(number%myiJiGongGaoInfos.size()).getURL());
            }
        });

        //首次加载时开启轮询
        if (mainLoadTimes == 0) {
            // TimerTask runs on the timer's own thread, so it only posts a message with tag 199,
            // and the handler changes the view on the main thread. The first tick comes after 3000
            // ms and later ticks follow every 3000 ms. Calls after the first reuse this timer,
            // which reads the new list through the field.
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.arg1 = 199;
                    handler.sendMessage(msg);
                }
            };
            timer = new Timer();
            timer.schedule(task, 3000, 3000);
        }
        mainLoadTimes++;
        // The bar is hidden only when the ids, in the same order, exactly equal the string saved
        // by the close button. A new or reordered notice shows the bar again.
        for (YiJiGongGaoInfo yiJiGongGaoInfo : yiJiGongGaoInfos) {
            id += "," + yiJiGongGaoInfo.getID();
        }
        //与已关闭的一级公告id比较
        if (id.equals(ToolUtils.getClosedYiJiGongGaoId(mContext)))
            yijigonggao_rl.setVisibility(View.GONE);
        else
            yijigonggao_rl.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏公告
     */
    @Override
    public void hideGonggao() {
        yijigonggao_rl.setVisibility(View.GONE);
    }

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread. For example, with 3 notices and number going from 3 to 4, the title at index 1 is
     * shown.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 199:
                    looperTextView.next();
                    number++;
                    looperTextView.setText(myiJiGongGaoInfos.get(number % myiJiGongGaoInfos.size()).getTitle());
                    break;
            }
        }
    };

    @Override
    public void showLoading() {
        // The loading dialog is not shown on an activity that is finishing.
        if (!isFinishing()) {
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
    public void gotoLogin() {
        // Passes this class's name and the original extras bundle to the login flow.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.TiXianActivity", bundle, false);
    }
}
