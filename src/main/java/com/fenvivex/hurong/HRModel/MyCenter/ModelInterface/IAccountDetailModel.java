/*
 * Declares two calls whose outcomes go to AccountDeailModel listeners: one takes a local File, the
 * other a picture URL string.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.AccountDeailModel;

import java.io.File;

/**
 *
 * 修改头像
 */

public interface IAccountDetailModel {
    void savePicLoad(File file, AccountDeailModel.OnUpLoadPicListener onUpLoadPicListener);
    void updateUserHead(String picUrl, AccountDeailModel.OnUpDateUserPicListener onUpDateUserPicListener);
}
