/*
 * View contract for a screen with three lists: DiYongInfo, JiaXiInfo and TiYanJinInfo entries. The
 * first two are paged through type and page number, while loadTiyanjinData takes only a type.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.bean.TiYanJinInfo;

import java.util.List;

public interface IMyJiangliView  {
    void showMsg(String msg);
    /**
     * Each list has its own show/hide pair for its empty state, alongside shared loading toggles,
     * messages and a login redirect.
     */
    void showTiyanjin();
    void hideTiyanjin();
    void showNotiyanView();
    void hideNotiyanView();
    void showloading();
    void hideloading();
    void showNoDyqView();
    void hideNoDyqView();
    void showNoJxqView();
    void hideNoJxqView();
    void loadDyqData(List<DiYongInfo> diYongInfos,int type, int pagenum);
    void loadJxqData(List<JiaXiInfo> diYongInfos,int type, int pagenum);
    void loadTiyanjinData(List<TiYanJinInfo> tiyanjinInfos,int type);
    void gotoLogin();
}
