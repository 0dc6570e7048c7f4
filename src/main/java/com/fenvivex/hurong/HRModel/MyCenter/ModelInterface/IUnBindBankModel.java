/*
 * Declares an apply call taking a secretId and two URL strings, plus a File upload, each reporting
 * through UnBindBankModel listeners.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.UnBindBankModel;

import java.io.File;

public interface IUnBindBankModel {
    void unBindBankApplyDo(String secretId, String url,String url1, UnBindBankModel.OnUnBindApplyListener listener);

    void upLoadPic(File file, UnBindBankModel.OnUpLoadPicListener listener);
}
