/*
 * Drives the withdrawal screen. It builds three models from the context, calls them
 * asynchronously, and forwards each callback result to the ITixianView. loadMyassest shows the
 * loading indicator, but only loadWenti's callbacks hide it, so the indicator stays up until
 * loadWenti finishes. Failures are always logged, but the user sees a message only for socket
 * timeouts or for apply failures that carry no exception. A not-logged-in callback while loading
 * bank cards sends the view to its login screen.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.Main.IMainModel;
import com.fenvivex.hurong.HRModel.Main.MainModel;
import com.fenvivex.hurong.HRModel.MyCenter.BankListModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyBankListModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ITixianModel;
import com.fenvivex.hurong.HRModel.MyCenter.TixianModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ITixianView;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.YiJiGongGaoInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

public class TixianPresenter {
    private ITixianModel iTixianModel;
    private IMyBankListModel iMyBankListModel;
    private ITixianView iTixianView;
    private IMainModel iMainModel;
    private Context mContext;

    public TixianPresenter(Context context, ITixianView iTixianView){
        mContext=context;
        this.iTixianView=iTixianView;
        iTixianModel=new TixianModel(context);
        iMyBankListModel=new BankListModel(context);
        iMainModel=new MainModel(context);
    }

    /**
     * 获取最大可提现金额
     */
    public void loadMyassest(){
        iTixianView.showLoading();
        iTixianModel.getmyassetData(new TixianModel.onLoadMyassetListener() {
            @Override
            public void onSuccess(String maxTixianAmount) {
                iTixianView.loadMaxTixianMoney(maxTixianAmount);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg,e);
                // Only a failure whose exception message mentions SocketTimeoutException reaches
                // the user. Every other failure is only logged, and the loading indicator is left
                // as it is.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")){
                    iTixianView.showMsg("网络连接失败！");
                }
            }
        });
    }

    /**
     * 加载提现问题链接
     */
    public void loadWenti(){
        iTixianModel.getwenzhangData(new TixianModel.onLoadWenZhangListener() {
            @Override
            public void onSuccess(String linkurl) {
                iTixianView.loadTixianWenTi(linkurl);
                // Hides the indicator that loadMyassest showed. It is hidden on both success and
                // failure.
                iTixianView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg,e);
                iTixianView.hideLoading();
            }
        });
    }

    public void loadBankInfo(){
        iMyBankListModel.getData(new BankListModel.OnLoadDataListener() {
            @Override
            public void onSuccess(List<BankInfo> myBankInfos) {
                // getCanUseBankInfo runs twice here. If no card has an XW_Status of 1, the view is
                // left untouched.
                if(getCanUseBankInfo(myBankInfos)!=null){
                    iTixianView.loadBankInfo(getCanUseBankInfo(myBankInfos));
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);

            }

            @Override
            public void onNoLogin() {
                iTixianView.gotoLogin();
            }
        });
    }

    /**
     * Returns the first card whose XW_Status, turned into text and parsed as a double, equals 1,
     * so 1, "1" and "1.0" all match. It returns null for an empty list or when nothing matches. A
     * status whose text does not parse throws NumberFormatException.
     */
    private BankInfo getCanUseBankInfo(List<BankInfo> myBankInfos){
        BankInfo bankInfo = null;
        for(BankInfo info:myBankInfos){
            if(Double.valueOf(info.getXW_Status()+"")==1){
                bankInfo = info;
                return bankInfo;
            }
        }
        return bankInfo;
    }

    public void tixianApplyDo(String bankId){
        // The amount is read from the view when the call is made. On success, the returned form
        // string is passed with the context to ToolUtils.goToXWCG.
        iTixianModel.tixianApplyDo(bankId, iTixianView.getMoney(), new TixianModel.onTiXianApplyListener() {
            @Override
            public void onSuccess(String formstr) {
                ToolUtils.goToXWCG(mContext,formstr);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // A failure with no exception shows msg directly; a failure that has an exception
                // is only logged.
                if (e == null){
                    iTixianView.showMsg(msg);
                }
            }
        });
    }

    public void getYijiGongGao(String pageCode){
        iMainModel.getYiJiGongGao(pageCode, new MainModel.onLoadYiJiGongGaoListener() {
            @Override
            public void onSuccess(List<YiJiGongGaoInfo> yiJiGongGaoInfos) {
                iTixianView.showGonggao(yiJiGongGaoInfos);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // Any failure hides the announcement area, so an earlier announcement does not
                // stay on screen.
                iTixianView.hideGonggao();
            }
        });
    }

}
