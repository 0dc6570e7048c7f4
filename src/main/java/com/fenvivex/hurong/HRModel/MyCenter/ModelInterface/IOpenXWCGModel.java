/*
 * Declares bindBankCard, which takes realName, cardID, bankCardNOr and mobile strings, plus
 * getXieyi, keyed by a type string.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.OpenXWCGModel;

/**
 * mdoelInterface
 */

public interface IOpenXWCGModel {
    void bindBankCard(String realName, String cardID, String bankCardNOr, String mobile, OpenXWCGModel.OnOpenXWCGListener onOpenXWCGListener);
    void getXieyi(String type, OpenXWCGModel.OnGetCGXieYiListener onGetCGXieYiListener);
}
