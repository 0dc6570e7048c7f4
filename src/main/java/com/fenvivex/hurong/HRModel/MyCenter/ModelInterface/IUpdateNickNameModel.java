/*
 * Declares one void update call taking a secretId, reporting through an UpdateNickNameModel
 * listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.UpdateNickNameModel;

public interface IUpdateNickNameModel {
    void updateDo(String secretId, UpdateNickNameModel.OnUpdateNickNameListener listener);
}
