/*
 * Changes the user's avatar in two network steps: the picture file is uploaded first, and the
 * image address returned from that upload is then saved as the user's head image. The view
 * receives the new face only after both steps succeed. A failure at either step is logged, and a
 * network message is shown only for socket timeouts.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.AccountDeailModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAccountDetailModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IAccountDetailView;
import com.fenvivex.hurong.utils.LogUtils;

import java.io.File;

public class AccountDetailPresenter {
    private Context mContext;
    private IAccountDetailView iAccountDetailView;
    private IAccountDetailModel iAccountDetailModel;

    public AccountDetailPresenter(Context context, IAccountDetailView iAccountDetailView) {
        this.mContext = context;
        this.iAccountDetailView = iAccountDetailView;
        this.iAccountDetailModel = new AccountDeailModel(context);
    }

    /**
     * The second step starts from inside the upload's success callback, so it never runs when the
     * upload fails.
     */
    public void upLoadUserFaceurl(File f) {
        iAccountDetailModel.savePicLoad(f, new AccountDeailModel.OnUpLoadPicListener() {
            @Override
            public void onSuccess(final String imgUrl) {
                updateUserFaceurl(imgUrl);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        iAccountDetailView.showMsg("网络连接失败！");
                    }
                }
            }
        });
    }

    /**
     * imgUrl is final so the inner callback can hand the same address to the view once the save
     * succeeds.
     */
    private void updateUserFaceurl(final String imgUrl) {
        iAccountDetailModel.updateUserHead(imgUrl, new AccountDeailModel.OnUpDateUserPicListener() {
            @Override
            public void onSuccess(String msg) {
                iAccountDetailView.showMsg(msg);
                iAccountDetailView.updateUserFace(imgUrl);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // A failure without an exception carries the server's message, which is shown
                // directly.
                if (e == null) {
                    iAccountDetailView.showMsg(msg);
                }
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        iAccountDetailView.showMsg("网络连接失败！");
                    }
                }

            }
        });
    }
}
