/*
 * Declares one call taking payType and chogzhiMon as strings, with the result sent to a listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.ChongZhiModel;

public interface IChongZhiModel {
    void ChongZhiApply(String payType,String chogzhiMon,ChongZhiModel.onChongZhiListener onChongZhiListener);
}
