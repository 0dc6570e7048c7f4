/*
 * Groups a three-part summary for one product view: a single HeadDataBean of holdings and status
 * flags, plus two lists of dated rows, RateData and ProfitData. The outer bean and its static
 * nested classes only hold values. Their getters and setters pass references through unchanged, so
 * the list returned by getRateData is the stored object itself, and edits to it show in the bean.
 * Lists stay null until set, so callers need to handle null as well as empty before iterating.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class MyCenterSxmInfo {
    private HeadDataBean HeadData;
    /**
     * RateDataBean and ProfitDataBean have identical fields but are distinct types, so a list of
     * one cannot be passed to the other's setter without copying each row.
     */
    private List<RateDataBean> RateData;
    private List<ProfitDataBean> ProfitData;

    public HeadDataBean getHeadData() {
        return HeadData;
    }

    public void setHeadData(HeadDataBean HeadData) {
        this.HeadData = HeadData;
    }

    public List<RateDataBean> getRateData() {
        return RateData;
    }

    public void setRateData(List<RateDataBean> RateData) {
        this.RateData = RateData;
    }

    public List<ProfitDataBean> getProfitData() {
        return ProfitData;
    }

    public void setProfitData(List<ProfitDataBean> ProfitData) {
        this.ProfitData = ProfitData;
    }

    /**
     * Static nested, so it can be created without an outer instance. Amounts are strings, while
     * the two status codes are ints that default to 0.
     */
    public static class HeadDataBean {
        /**
         * HaveAmount : 0(持有金额) (string)
         * ToTalProfit : 0(累计收益) (string)
         * YesterdayProfit : 0(昨日收益) (string)
         * BuyStatus : 1(申购状态 (就是盈买金额是否可以> 100) 1 金额可加 0 金额不可加) (int)
         * BuyStatusName : 大额活期可申请加入(申购状态描述) (string)
         * ExitStatus : 1(退出状态 1 不可退出 0 可退出) (int)
         * ExitStatusName : 每月第1个工作日可提交退出申请(退出状态描述) (string)
         */

        private String HaveAmount;
        /**
         * Like HaveAmount and YesterdayProfit, this amount is a string and must be parsed before
         * it is compared or added.
         */
        private String ToTalProfit;
        private String YesterdayProfit;
        /**
         * The int default of 0 equals the documented "cannot add amount" code, so a record in
         * which this value was never set reads as closed to further purchase.
         */
        private int BuyStatus;
        private String BuyStatusName;
        /**
         * The sense is reversed from BuyStatus: 1 blocks exit and 0 allows it, so an unset field
         * reads 0 and looks as if exit were allowed.
         */
        private int ExitStatus;
        private String ExitStatusName;

        public String getHaveAmount() {
            return HaveAmount;
        }

        public void setHaveAmount(String HaveAmount) {
            this.HaveAmount = HaveAmount;
        }

        public String getToTalProfit() {
            return ToTalProfit;
        }

        public void setToTalProfit(String ToTalProfit) {
            this.ToTalProfit = ToTalProfit;
        }

        public String getYesterdayProfit() {
            return YesterdayProfit;
        }

        public void setYesterdayProfit(String YesterdayProfit) {
            this.YesterdayProfit = YesterdayProfit;
        }

        public int getBuyStatus() {
            return BuyStatus;
        }

        public void setBuyStatus(int BuyStatus) {
            this.BuyStatus = BuyStatus;
        }

        public String getBuyStatusName() {
            return BuyStatusName;
        }

        public void setBuyStatusName(String BuyStatusName) {
            this.BuyStatusName = BuyStatusName;
        }

        public int getExitStatus() {
            return ExitStatus;
        }

        public void setExitStatus(int ExitStatus) {
            this.ExitStatus = ExitStatus;
        }

        public String getExitStatusName() {
            return ExitStatusName;
        }

        public void setExitStatusName(String ExitStatusName) {
            this.ExitStatusName = ExitStatusName;
        }
    }

    public static class RateDataBean {
        /**
         * Period : 2018-01-01(时间)(string)
         * DayRate : 3.746(7日年化)(double)
         * SDayRate : 4.193(1月年化) (double)
         * TenThousandProfit : 6.45(周万日收益) (double)
         */

        private String Period;
        /**
         * DayRate, SDayRate and TenThousandProfit are documented as doubles but stored as strings,
         * so "3.746" must be parsed before it is plotted or compared; a null or non-numeric value
         * fails at that parse, not in this setter.
         */
        private String DayRate;
        private String SDayRate;
        private String TenThousandProfit;

        public String getDayRate() {
            return DayRate;
        }

        public void setDayRate(String DayRate) {
            this.DayRate = DayRate;
        }

        public String getSDayRate() {
            return SDayRate;
        }

        public void setSDayRate(String SDayRate) {
            this.SDayRate = SDayRate;
        }

        public String getTenThousandProfit() {
            return TenThousandProfit;
        }

        public void setTenThousandProfit(String TenThousandProfit) {
            this.TenThousandProfit = TenThousandProfit;
        }

        public String getPeriod() {
            return Period;
        }

        public void setPeriod(String Period) {
            this.Period = Period;
        }
    }

    /**
     * Has the same four fields and accessors as RateDataBean; a change to one type is not carried
     * over to the other.
     */
    public static class ProfitDataBean {
        /**
         * Period : 2018-01-01(时间)(string)
         * DayRate : 3.746(7日年化)(Double)
         * SDayRate : 4.193(1月年化)(Double)
         * TenThousandProfit : 5.41(万分收益)(Double)
         */

        private String Period;
        private String DayRate;
        private String SDayRate;
        private String TenThousandProfit;

        public String getDayRate() {
            return DayRate;
        }

        public void setDayRate(String DayRate) {
            this.DayRate = DayRate;
        }

        public String getSDayRate() {
            return SDayRate;
        }

        public void setSDayRate(String SDayRate) {
            this.SDayRate = SDayRate;
        }

        public String getTenThousandProfit() {
            return TenThousandProfit;
        }

        public void setTenThousandProfit(String TenThousandProfit) {
            this.TenThousandProfit = TenThousandProfit;
        }

        public String getPeriod() {
            return Period;
        }

        public void setPeriod(String Period) {
            this.Period = Period;
        }
    }
}
