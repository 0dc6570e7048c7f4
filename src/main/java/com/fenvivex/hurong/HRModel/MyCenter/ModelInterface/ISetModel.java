/*
 * Only loginOut reports back through a listener; closePush and clearCache return nothing.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.SetModel;

public interface ISetModel {
    void closePush();
    void loginOut(String secretId,SetModel.OnLoginOutListener onLoginOutListener);
    void clearCache();
}
