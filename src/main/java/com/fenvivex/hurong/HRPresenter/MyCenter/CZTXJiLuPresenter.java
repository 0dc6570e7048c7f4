/*
 * Loads pages of recharge or withdrawal records: loadData picks the endpoint from the page type
 * and asks the model for one page. It passes the records, the total page count and the caller's
 * load type back to the view, and it also toggles the view's loading and empty-state displays.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.CZTXJiLuModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ICZTXJiLuModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ICZTXJiluView;
import com.fenvivex.hurong.bean.CZTXInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

public class CZTXJiLuPresenter {
    private Context mContext;
    private ICZTXJiluView icztxJiluView;
    private ICZTXJiLuModel icztxJiLuModel;

    public CZTXJiLuPresenter(Context mContext, ICZTXJiluView icztxJiluView) {
        this.mContext = mContext;
        icztxJiLuModel = new CZTXJiLuModel(mContext);
        this.icztxJiluView = icztxJiluView;
    }

    /**
     * 加载充值或提现记录
     *
     * @param pagetype 1 表示充值记录，其他表示提现记录
     * @param pageIndex 页码
     */
    public void loadData(int pagetype, int pageIndex, final int loadType) {
        // loadType is not used here; it is only echoed back to the view with the results. Any
        // pagetype other than 1, such as 0 or 2, selects the withdrawal endpoint.
        String url = "";
        if (pagetype == 1) {
            url = ToolUtils.getFullApiUrl(mContext, "Trade/GetRechargeRecord");
        } else {
            url = ToolUtils.getFullApiUrl(mContext, "Trade/GetWithdrawRecord");
        }
        icztxJiluView.showloading();
        icztxJiLuModel.getData(url, pageIndex, new CZTXJiLuModel.onGetDataListener() {
            @Override
            public void onSuccess(List<CZTXInfo> cztxInfos,int totpage) {
                icztxJiluView.loadData(cztxInfos, loadType,totpage);
                icztxJiluView.hideloading();
                // A successful load hides the empty-state display, and a failure shows it, so the
                // two paths keep it in step with the last result.
                icztxJiluView.hideNomsg();
            }

            @Override
            public void onFailure(String err, Exception e) {
                LogUtils.e(err, e);
                icztxJiluView.hideloading();
                icztxJiluView.showNomsg();
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        icztxJiluView.showMsg("网络连接失败！");
                    }
                }
            }

            @Override
            public void onNoLogin() {
                icztxJiluView.hideloading();
                icztxJiluView.gotoLogin();
            }
        });
    }

}
