/*
 * Callbacks a presenter uses to drive a view: time, tip and failure text, success, loading,
 * messages.
 */
package com.fenvivex.hurong.HRView.SsPwd.InterFaceView;

import java.util.Calendar;

public interface IGestureView {

    void loadNowTime(Calendar nowTime);

    void loadTipTxt(String tipTxt);

    void failTips(String tips);

    void sucGoTo();

    void showLoading();

    void hideLoading();

    void showMsg(String msg);
}
