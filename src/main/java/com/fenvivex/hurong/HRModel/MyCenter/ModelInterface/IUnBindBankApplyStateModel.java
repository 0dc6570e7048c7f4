/*
 * Declares two void operations taking a secretId, each reporting its outcome to a listener type
 * nested in UnBindBankApplyStateModel.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.UnBindBankApplyStateModel;

public interface IUnBindBankApplyStateModel {
    void getUnbindApplyInfo(String secretId, UnBindBankApplyStateModel.OnGetUnBindBankListener listener);

    void unBindBankDo(String secretId, UnBindBankApplyStateModel.OnUnBindBankDoListener listener);
}
