/*
 * List item for a plan product, holding a rate, a period, a needed amount, a status and a list of
 * coloured tags. Both this class and its nested tag class are Serializable, so a whole item can go
 * into an Intent or Bundle. That only works if the list stored in HeadList is itself serializable
 * at runtime.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 计划产品列表项（AssetProduct/GetNewProductListView）
 */
public class FPlanInfo implements Serializable {

    /**
     * The fields start with capitals, so getId reads Id; Id is the only field with a setter.
     */
    private int Id;
    private String ProductName;
    private int ProductType;
    private String TitleImg;
    private String ActivityImage;
    private String AnnualRate;
    private String ProductPreiod;
    private String NeedAmount;
    private String News;
    private int Status;
    private String StatusName;
    /**
     * HeadList is never initialised here, so it stays null until something fills it. The getter
     * returns the stored list itself, so changes a caller makes show up in this object.
     */
    private List<HeadListBean> HeadList;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getProductType() {
        return ProductType;
    }

    public String getTitleImg() {
        return TitleImg;
    }

    public String getActivityImage() {
        return ActivityImage;
    }

    public String getAnnualRate() {
        return AnnualRate;
    }

    public String getProductPreiod() {
        return ProductPreiod;
    }

    public String getNeedAmount() {
        return NeedAmount;
    }

    public String getNews() {
        return News;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public List<HeadListBean> getHeadList() {
        return HeadList;
    }

    /**
     * 列表项上的活动标签，颜色为 Color.parseColor 可读的字符串
     */
    public static class HeadListBean implements Serializable {

        /**
         * All three are plain strings; a colour string that Color.parseColor cannot read makes it
         * throw IllegalArgumentException.
         */
        private String Text;
        private String TextColor;
        private String BackColor;

        public String getText() {
            return Text;
        }

        public String getTextColor() {
            return TextColor;
        }

        public String getBackColor() {
            return BackColor;
        }
    }
}
