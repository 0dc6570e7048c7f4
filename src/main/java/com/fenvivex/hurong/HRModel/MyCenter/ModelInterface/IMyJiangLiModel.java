/*
 * Declares three reward loads: two paged lists, where the first also filters by useTypeId, and
 * getTiYanJin, which takes only its listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.MyJiangliModel;

/**
 * modelInterface
 */

public interface IMyJiangLiModel {
    void getDiyongData(int pageIndex, int pageSize, int useTypeId, MyJiangliModel.OnLoadDyqListener onLoadDyqListener);

    void getJiaXiData(int pageIndex, int pageSize, MyJiangliModel.OnLoadJxqListener onLoadJxqListener);

    void getTiYanJin(MyJiangliModel.OnLoadTiYanJinListener onLoadTiYanJinListener);
}
