/*
 * Detail of one project investment made of a borrow id, a contract link, rate text, a timeline of
 * events and a list of name and value header items. The header items subclass
 * PlanRecordDetailInfo.HeadListBean, so they share whatever fields and getters that class defines.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

/**
 * 项目投资记录详情（Trade/GetInvestDetail）
 */
public class ProjectRecordDetailInfo {

    private int borrowID;
    private String contractUrl;
    private String rateStr;
    /**
     * Neither list is initialised here, so both stay null until filled; callers must check for
     * null before iterating. The getters return the stored lists themselves.
     */
    private List<InnerlistBean> innerlist;
    private List<InnerDicBean> innerDic;

    public int getBorrowID() {
        return borrowID;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getRateStr() {
        return rateStr;
    }

    public List<InnerlistBean> getInnerlist() {
        return innerlist;
    }

    public List<InnerDicBean> getInnerDic() {
        return innerDic;
    }

    /**
     * 回款时间轴的一个节点，eventStatus "1" 为已完成
     */
    public static class InnerlistBean {

        private String eventDate;
        private String eventAmount;
        private String eventName;
        private String eventDes;
        /**
         * eventStatus is a string, so the completed test has to be equals("1").
         */
        private String eventStatus;

        public String getEventDate() {
            return eventDate;
        }

        public String getEventAmount() {
            return eventAmount;
        }

        public String getEventName() {
            return eventName;
        }

        public String getEventDes() {
            return eventDes;
        }

        public String getEventStatus() {
            return eventStatus;
        }
    }

    /**
     * 详情顶部的一项: 与计划记录详情的 HeadListBean 相同 (name, value)
     */
    public static class InnerDicBean extends PlanRecordDetailInfo.HeadListBean {
    }
}
