/*
 * Read-only home menu entry with a title, a description, image and click links, a borrow id, a
 * borrow rate and an int state.
 */
package com.fenvivex.hurong.bean;

/**
 * 旧版首页菜单（新手标、随心买）
 */
public class IndexMenuBean {

    private String title;
    private String description;
    private String imgUrl;
    private String clickUrl;
    private String borrowId;
    private String borrowRate;
    /**
     * state is the only field that is not a string, and this class gives no meaning for its
     * values.
     */
    private int state;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getBorrowId() {
        return borrowId;
    }

    public String getBorrowRate() {
        return borrowRate;
    }

    public int getState() {
        return state;
    }
}
