/*
 * Declares a detail load keyed by bid and pid, and a separate paged list load keyed by an int type
 * rather than by either id.
 */
package com.fenvivex.hurong.HRModel.MyCenter.ModelInterface;

import com.fenvivex.hurong.HRModel.MyCenter.PlanRecordDetailModel;

/**
 *定期计划投资记录详情
 */

public interface IPlanRecordDetailModel {
    void loadData(String bid, String pid, PlanRecordDetailModel.OnLoadDataListener onLoadDataListener);
    void loadPlanMathList(int pageIndex, int pageSize, int type, PlanRecordDetailModel.OnLoadPlanMathListListener onLoadPlanMathListListener);
}
