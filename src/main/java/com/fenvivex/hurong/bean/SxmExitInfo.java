/*
 * Read-only exit details with the held amount, a string status code, its display name and a
 * description.
 */
package com.fenvivex.hurong.bean;

/**
 * 随心买退出信息（FreeBuy/FreeBuyExitDetail）。Status "1" 为可退出
 */
public class SxmExitInfo {

    private String HaveAmount;
    /**
     * Status is a string, so the exit check must be equals("1") rather than ==.
     */
    private String Status;
    private String StatusName;
    private String Des;

    public String getHaveAmount() {
        return HaveAmount;
    }

    public String getStatus() {
        return Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getDes() {
        return Des;
    }
}
