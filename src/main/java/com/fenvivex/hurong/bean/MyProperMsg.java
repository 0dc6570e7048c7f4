/*
 * Read-only name and value pair, both strings, for one row of an asset details list.
 */
package com.fenvivex.hurong.bean;

/**
 * 资产详情的一行（名称与值）
 */
public class MyProperMsg {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
