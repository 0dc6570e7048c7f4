/*
 * Declares three plan-record calls, each with its own listener: a paged list, a head load with no
 * parameters, and getXinShouTuijian keyed by a moduleId string.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.PlanRecordModel;

/**
 *
 * 定期计划投资记录
 */

public interface IPlanRecordModel {
    void GetPlanRecord(int pageIndex, int pageSize, PlanRecordModel.OnPlantRecordListener onPlantRecordListener);
    void GetPlanRecordHead(PlanRecordModel.OnPlanRecordHeadListener onPlanRecordHeadListener);
    void getXinShouTuijian(String moduleId,PlanRecordModel.OnplanRecordXinshouListener onplanRecordXinshouListener);
}
