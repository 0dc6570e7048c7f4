/*
 * Declares the single base-info fetch that UserInfoModel implements, answering through its nested
 * listener.
 */
package com.fenvivex.hurong.HRModel.User.UserInterFace;

import com.fenvivex.hurong.HRModel.User.UserInfoModel;

public interface IUserInfoModel {
    void getBaseUserInfoData(UserInfoModel.OnLoadBaseUserInfoListener onLoadBaseUserInfoListener);
}
