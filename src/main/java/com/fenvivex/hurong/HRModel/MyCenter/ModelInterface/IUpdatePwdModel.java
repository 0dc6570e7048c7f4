/*
 * Declares one void call taking a URL and secretId, reporting through a listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.UpdatePwdModel;

public interface IUpdatePwdModel {
    void updatePwd(String url, String secretId, UpdatePwdModel.OnUpdatePwdListener listener);
}
