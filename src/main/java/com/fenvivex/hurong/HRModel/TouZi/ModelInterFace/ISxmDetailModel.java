/*
 * Declares one lookup by sxmId whose result is delivered to a SxmDetailModel listener.
 */
package com.fenvivex.hurong.HRModel.TouZi.ModelInterFace;

import com.fenvivex.hurong.HRModel.TouZi.SxmDetailModel;

public interface ISxmDetailModel {

    void getSxmDetail(String sxmId, SxmDetailModel.OnLoadSxmDetailListener onLoadSxmDetailListener);
}
