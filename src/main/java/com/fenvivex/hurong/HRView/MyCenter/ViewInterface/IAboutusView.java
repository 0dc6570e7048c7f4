/*
 * Callbacks a screen implements to receive an app config object, a list of button frame entries,
 * and text messages.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.HurongConfig;

import java.util.List;

public interface IAboutusView {
    void loadAppconfig(HurongConfig hurongConfig);
    void loadMoreData(List<NewFrameInfo> btnList);
    void showMsg(String msg);
}
