/*
 * Drives the top-up screen: it picks the first eligible bank card from the user's card list for
 * display, submits a top-up with the chosen card id and the amount typed in the view, and loads
 * the notices shown on the page. Each request goes to its own model, created in the constructor.
 * Results come back through listener callbacks that update the view. Losing login on the card
 * request calls gotoLogin(false), and losing it on the submit calls gotoLogin(true).
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.Main.MainModel;
import com.fenvivex.hurong.HRModel.MyCenter.BankListModel;
import com.fenvivex.hurong.HRModel.MyCenter.ChongZhiModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IChongZhiModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyBankListModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IChongZhiView;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

/**
 * ChongZhi Presenter
 */
public class ChongZhiPresenter {
    private Context mContext;
    private IChongZhiView iChongZhiView; // 充值 View 接口类
    private IChongZhiModel iChongZhiModel; // 充值 Model 接口类
    private IMyBankListModel iMyBankListModel; //银行卡列表 Model 接口类
    private MainModel iMainModel;

    /**
     * 初始化，需要 Context 上下文
     *
     * @param context
     */
    public ChongZhiPresenter(Context context, IChongZhiView iChongZhiView) {
        mContext = context;
        this.iChongZhiView = iChongZhiView;
        iChongZhiModel = new ChongZhiModel(context);
        iMyBankListModel = new BankListModel(context);
        iMainModel = new MainModel(context);
    }

    /**
     * 加载可用的银行卡
     */
    public void loadBankInfo() {
        iMyBankListModel.getData(new BankListModel.OnLoadDataListener() {
            @Override
            public void onSuccess(List<BankInfo> myBankInfos) {
                // Nothing is passed to the view when no card qualifies, so the screen keeps
                // whatever card it showed before.
                if (getCanUseBankInfo(myBankInfos) != null) {
                    iChongZhiView.loadBankInfo(getCanUseBankInfo(myBankInfos));
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {//网络连接超时
                    iChongZhiView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                iChongZhiView.gotoLogin(false);
            }
        });
    }

    /**
     * 充值提交
     * @param bankId
     */
    public void ChongZhiDo(String bankId) {
        // Only an exactly empty amount is rejected here; text such as a space or 0 goes on to the
        // model unchanged.
        if (iChongZhiView.getMoney().equals("")) {
            iChongZhiView.showMsg("请输入充值金额！");
            return;
        } else {
            iChongZhiModel.ChongZhiApply(bankId, iChongZhiView.getMoney(), new ChongZhiModel.onChongZhiListener() {
                @Override
                public void onSuccess(String formstr) {
                    // On success the model's string result is handed to the view unchanged for the
                    // next step.
                    iChongZhiView.sucGoTo(formstr);
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    // Submit failures are only logged; the view gets no message for them.
                    LogUtils.e(msg, e);
                }

                @Override
                public void onNoLogin() {
                    iChongZhiView.gotoLogin(true);
                }
            });
        }
    }

    /**
     * 获取可用银行卡信息
     * @param myBankInfos
     * @return
     */
    private BankInfo getCanUseBankInfo(List<BankInfo> myBankInfos) {
        BankInfo bankInfo = null;

        Iterator<BankInfo> iterator = myBankInfos.iterator();
        while (iterator.hasNext()) {
            BankInfo bi = iterator.next();
            // The status is turned into text and parsed as a double, so 1, "1" and "1.0" all
            // match, while a non-numeric status makes Double.valueOf throw a
            // NumberFormatException. The loop stops at the first match, so later eligible cards
            // are ignored. An empty list, or one with no status equal to 1, yields null.
            if (Double.valueOf("" + bi.getXW_Status()) == 1) {
                bankInfo = bi;
                break;
            }
        }

        return bankInfo;
    }

    /**
     * 获取一级公告信息
     * @param pageCode
     */
    public void getYijiGongGao(String pageCode) {
        iMainModel.getYiJiGongGao(pageCode, new MainModel.onLoadYiJiGongGaoListener() {
            @Override
            public void onSuccess(List<YiJiGongGaoInfo> yiJiGongGaoInfos) {
                iChongZhiView.showGonggao(yiJiGongGaoInfos);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // On failure the notice area is hidden, and no error message is shown.
                iChongZhiView.hideGonggao();
            }
        });
    }
}
