/*
 * Lists lock fault kinds as codes 1 to 5 with display text, and reuses the constant names BugBike1
 * to BugBike5 as they stand.
 */
package com.ellelio.bike.enums;

/**
 * 车锁故障类型
 */
public enum BugLockEnum {
    BugBike1(1,"二维码脱落"),
    BugBike2(2,"二维码损坏"),
    BugBike3(3,"无法开锁"),
    BugBike4(4,"无法还车锁车"),
    BugBike5(5,"其它原因");

    private int code;
    private String desc;

    BugLockEnum(int code, String desc) {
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
