/*
 * Declares one call, getBottomData, whose result goes to an AboutUsModel listener passed in rather
 * than being returned.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.AboutUsModel;

/**
 * modelInterface
 */

public interface IAboutUsModel {
    void getBottomData(AboutUsModel.OnGetBottomDataListener onGetBottomDataListener);
}
