/*
 * Lists bike fault kinds, each pairing a numeric code from 1 to 6 with its display text; code 6 is
 * the catch-all other reason.
 */
package com.ellelio.bike.enums;

/**
 * 单车故障类型
 */
public enum BugBikeEnum {
    BugBike1(1,"把套歪了"),
    BugBike2(2,"车铃丢失"),
    BugBike3(3,"踏板坏了"),
    BugBike4(4,"龙头歪斜"),
    BugBike5(5,"刹车失灵"),
    BugBike6(6,"其它原因");

    private int code;
    private String desc;

    BugBikeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
