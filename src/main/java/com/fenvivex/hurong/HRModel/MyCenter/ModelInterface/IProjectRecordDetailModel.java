/*
 * Declares one detail load keyed by a bid string, answered through a ProjectRecordDetailModel
 * listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.ProjectRecordDetailModel;

/**
 * {题药项目投资记录详情ModelInterface}
 */

public interface IProjectRecordDetailModel {
    void loadData(String bid, ProjectRecordDetailModel.OnLoadDataListener onLoadDataListener);
}
