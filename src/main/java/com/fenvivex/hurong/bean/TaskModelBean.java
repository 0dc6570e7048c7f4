/*
 * Pairs a group name with a list of MyBillInfo items. getItemName returns the stored list itself,
 * so changes made through it show in the bean.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class TaskModelBean {
    private String groupName;
    private List<MyBillInfo> itemName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<MyBillInfo> getItemName() {
        return itemName;
    }

    public void setItemName(List<MyBillInfo> itemName) {
        this.itemName = itemName;
    }
}
