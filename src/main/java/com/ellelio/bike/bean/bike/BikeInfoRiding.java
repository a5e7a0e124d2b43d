/*
 * State of a bike in an active ride: ids, borrow date, scan code, type, Bluetooth credentials and
 * pause-billing status.
 */
package com.ellelio.bike.bean.bike;

/**
 * 查询骑行中的单车
 */
public class BikeInfoRiding {
    public String bicycleid;
    public String bicycleno;
    public String bicyclekey;
    public String borrowdate;
    public String scancode;
    /**
     * 单车类型
     */
    public int bicycletype;
    public String btkey;
    public String btpwd;
    public String btmac;

    /**
     * 暂停计费状态
     */
    public int pausecyclingstatus;
}
