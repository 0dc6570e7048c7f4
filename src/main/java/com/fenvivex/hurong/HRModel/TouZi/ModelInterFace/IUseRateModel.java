/*
 * Declares two fetches, one paged by page and rows and one selected by an int source. Each answers
 * through a UseRateModel listener.
 */
package com.fenvivex.hurong.HRModel.TouZi.ModelInterFace;

import com.fenvivex.hurong.HRModel.TouZi.UseRateModel;

public interface IUseRateModel {

    void getDyqData(int page, int rows,UseRateModel.OnLoadDyqDataListener onLoadDyqDataListener);
    void getJxqData( int source,UseRateModel.OnLoadJxqDataListener onLoadDyqDataListener);
}
