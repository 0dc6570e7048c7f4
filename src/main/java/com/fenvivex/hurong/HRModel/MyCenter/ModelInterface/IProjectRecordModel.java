/*
 * Has the same shape as the plan-record model but for normal invest records: a paged list, a head
 * load, and getXinShouTuijian by moduleId, each answered through a ProjectRecordModel listener.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.ProjectRecordModel;

/**
 *
 * 普通投资项目记录
 */

public interface IProjectRecordModel {
    void GetNormalInvestRecord(int pageIndex, int pageSize, ProjectRecordModel.OnProjectRecordListener onProjectRecordListener);
    void GetNormalInvestRecordHead(ProjectRecordModel.OnProjectRecordHeadListener onProjectRecordHeadListener);
    void getXinShouTuijian(String moduleId,ProjectRecordModel.OnProjectRecordXinshouListener onProjectRecordXinshouListener);
}
