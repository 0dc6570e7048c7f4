/*
 * Declares one parameterless fetch whose result comes back through a SxmChangeModel listener.
 */
package com.fenvivex.hurong.HRModel.TouZi.ModelInterFace;

import com.fenvivex.hurong.HRModel.TouZi.SxmChangeModel;

public interface ISxmChangeModel {

    void getData(SxmChangeModel.OnLoadSxmChangeListener onLoadSxmDetailListener);
}
