/*
 * Holds summary figures and a list of per-entry rows as a mutable bean, with every value kept as a
 * string and no checks. Neither RateInfo nor RateListBean implements Serializable, unlike the
 * project beans, so instances cannot go through Java serialization as they stand.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class RateInfo {

    /**
     * The average, maximum and minimum fields are stored exactly as given. Nothing here derives
     * them from RateList or keeps them in step with it, so replacing the list leaves them
     * unchanged.
     */
    private String AverageRate;
    private String AverageMoney;
    private String MaxRate;
    private String MinRate;
    private String MaxMoney;
    private String MinMoney;
    private List<RateListBean> RateList;

    public String getAverageRate() {
        return AverageRate;
    }

    public void setAverageRate(String AverageRate) {
        this.AverageRate = AverageRate;
    }

    public String getAverageMoney() {
        return AverageMoney;
    }

    public void setAverageMoney(String AverageMoney) {
        this.AverageMoney = AverageMoney;
    }

    public String getMaxRate() {
        return MaxRate;
    }

    public void setMaxRate(String MaxRate) {
        this.MaxRate = MaxRate;
    }

    public String getMinRate() {
        return MinRate;
    }

    public void setMinRate(String MinRate) {
        this.MinRate = MinRate;
    }

    public String getMaxMoney() {
        return MaxMoney;
    }

    public void setMaxMoney(String MaxMoney) {
        this.MaxMoney = MaxMoney;
    }

    public String getMinMoney() {
        return MinMoney;
    }

    public void setMinMoney(String MinMoney) {
        this.MinMoney = MinMoney;
    }

    /**
     * Returns the stored list reference, which is null until setRateList runs.
     */
    public List<RateListBean> getRateList() {
        return RateList;
    }

    public void setRateList(List<RateListBean> RateList) {
        this.RateList = RateList;
    }

    /**
     * Static nested row type. Its rates and TenThousandProfit are text, so a caller needing
     * numbers must parse each one and handle null.
     */
    public static class RateListBean {

        private String DayRate;
        private String SDayRate;
        private String TenThousandProfit;
        private String Period;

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
