/*
 * View contract for a paged record list: loading and empty-state toggles, messages, a login
 * redirect, and loadData taking a list, a type and a page number.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.CZTXInfo;

import java.util.List;

public interface ICZTXJiluView {
    void gotoLogin();
    void showloading();
    void hideloading();
    void showNomsg();
    void hideNomsg();
    void showMsg(String msg);
    void loadData(List<CZTXInfo> czList,int type, int pagenum);
}
