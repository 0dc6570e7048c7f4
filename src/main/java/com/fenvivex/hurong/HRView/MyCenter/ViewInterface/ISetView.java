package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

/**
 * View contract with loading toggles, cache-size refresh, messages and closing the screen.
 */
public interface ISetView {
    void showLoading();
    void hideLoading();
    void setCacheSize();
    void showMsg(String msg);
    void close();
}
