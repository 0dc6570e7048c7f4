package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.TixianModel;

/**
 * 提现
 */

public interface ITixianModel {
    /**
     * 提现申请
     *
     * @param json
     * @param onTiXianListener
     */
    void tixianApplyDo(String json, String withdrawpwd, TixianModel.onTiXianApplyListener onTiXianListener);

    /**
     * 提现时获取用户资产信息
     */
    void getmyassetData(TixianModel.onLoadMyassetListener listener);
    /**
     * 提现须知
     */
    void getwenzhangData(TixianModel.onLoadWenZhangListener onLoadWenZhangListener);
}
