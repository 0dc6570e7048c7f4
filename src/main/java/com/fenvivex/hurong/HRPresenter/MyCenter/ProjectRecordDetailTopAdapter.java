/*
 * Reuses the plan record header adapter unchanged, under its own type, for the project record
 * detail screen.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

/**
 * 项目记录详情 顶部格子 Adapter: 每项是 InnerDic 的一条, 与计划记录详情的顶部格子相同
 */
public class ProjectRecordDetailTopAdapter extends PlanRecordDetailTopAdapter {

    public ProjectRecordDetailTopAdapter(Context context) {
        super(context);
    }
}
