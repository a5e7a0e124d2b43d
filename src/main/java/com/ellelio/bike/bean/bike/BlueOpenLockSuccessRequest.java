/*
 * Request model reporting a successful unlock: the Bluetooth MAC, the unlock date and the unlock
 * type, all as strings.
 */
package com.ellelio.bike.bean.bike;

import unnamed.BaseRequestModel;

public class BlueOpenLockSuccessRequest extends BaseRequestModel {

    public String btmac;
    /**
     * 开锁成功的日期
     */
    public String borrowdate;
    /**
     * 开锁类型
     */
    public String openlocktype;

    public BlueOpenLockSuccessRequest(String btmac, String borrowdate, String openlocktype) {
        this.btmac = btmac;
        this.borrowdate = borrowdate;
        this.openlocktype = openlocktype;
    }
}
