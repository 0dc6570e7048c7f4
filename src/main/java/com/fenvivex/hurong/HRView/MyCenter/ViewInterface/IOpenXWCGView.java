/*
 * View contract that supplies name, card, bank card and bank phone inputs, receives a result
 * string for loadXieYi and for success navigation, and handles loading, messages and login.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface IOpenXWCGView {
    void showMsg(String msg);
    String getUserName();
    String getUserCard();
    String getBankCard();
    String getUserBankPhone();
    void loadXieYi(String result);
    void showLoading();
    void hideLoading();
    void SuccessGoTo(String result);
    void gotoLogin();
}
