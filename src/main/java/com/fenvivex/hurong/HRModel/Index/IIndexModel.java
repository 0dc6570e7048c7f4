/*
 * Contract for loading home-screen data and layout configuration, with every result delivered
 * through listener types nested in IndexModel.
 */
package com.fenvivex.hurong.HRModel.Index;

import org.json.JSONObject;

public interface IIndexModel {
    void loadIndexData(String url, IndexModel.OnLoadIndexDataListener onLoadIndexDataListener);

    void getServiceFrameInfo(String url, IndexModel.OnGetFrameInfoDataListener onGetFrameInfoDataListener);

    void loadFrameInfoData(JSONObject dictOne, JSONObject dictTwo, IndexModel.OnLoadFrameInfoDataListener onLoadFrameInfoDataListener);
}
