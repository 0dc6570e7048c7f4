/*
 * Declares five list loads, each returning void and sending results to a listener nested in
 * TouZiListModel. The project and zr lists take an int page, and the two plan loads take nothing
 * but their listener.
 */
package com.fenvivex.hurong.HRModel.TouZi.ModelInterFace;

import com.fenvivex.hurong.HRModel.TouZi.TouZiListModel;

public interface ITouziListModel {
    void loadsxmIndex(String url, TouZiListModel.OnLoadSxmIndexListener onLoadSxmIndexListener);
    void loadProList(String projectType,  int page, TouZiListModel.OnLoadProListListener onLoadProListListener);
    void loadzrList(String url,  int page, TouZiListModel.OnLoadZrListListener onLoadZrListListener);
    void loadPlanList( TouZiListModel.OnLoadPlanListListener onLoadPlanListListener);
    void loadPlanBot( TouZiListModel.OnLoadPlanBotListener onLoadPlanBotListener);
}
