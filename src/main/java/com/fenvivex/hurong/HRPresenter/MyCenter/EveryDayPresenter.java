/*
 * Fetches one EveryDayPicInfo through EveryDayPicModel and passes it to the view, with a loading
 * indicator shown from the call until either callback runs. Failures are logged and only close the
 * indicator; the view receives no data or message.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.EveryDayPicModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IEveryDayPicView;
import com.fenvivex.hurong.bean.EveryDayPicInfo;
import com.fenvivex.hurong.utils.LogUtils;

/**
 * EveryDayPic Presenter
 */
public class EveryDayPresenter {
    private Context mContext;
    private EveryDayPicModel everyDayPicModel;
    private IEveryDayPicView iEveryDayPicView;
    /**
     * 初始化，需要 Context 上下文
     *
     * @param context
     */
    public EveryDayPresenter(Context context, IEveryDayPicView iEveryDayPicView) {
        mContext = context;
        this.iEveryDayPicView = iEveryDayPicView;
        everyDayPicModel = new EveryDayPicModel(context);
    }

    /**
     * 获取数据
     */
    public void getData() {
        iEveryDayPicView.showLoading();
        everyDayPicModel.getData(new EveryDayPicModel.OnGetDataListener() {
            @Override
            public void onSuccess(EveryDayPicInfo everyDayPicInfo) {
                    // Whatever the model returns is passed straight on; this presenter does no
                    // null check on it.
                    iEveryDayPicView.loadData(everyDayPicInfo);
                iEveryDayPicView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                iEveryDayPicView.hideLoading();
            }
        });
    }
}
