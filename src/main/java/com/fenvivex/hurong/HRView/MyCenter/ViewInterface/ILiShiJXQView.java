/*
 * View contract with loading toggles and loadData taking state, type and page number.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface ILiShiJXQView {
    void showLoading();
    void hideLoading();
    void loadData(int state, int type, int pagenum);
}
