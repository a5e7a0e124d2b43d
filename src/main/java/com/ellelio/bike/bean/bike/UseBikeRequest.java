/*
 * Request model holding lock number, scan time and flag id. The constructor assigns lNo, sTime and
 * fId to them in that order.
 */
package com.ellelio.bike.bean.bike;

import unnamed.BaseRequestModel;

public class UseBikeRequest extends BaseRequestModel {
    /**
     * 车身标签编号
     */
    public String lockno;
    /**
     * 扫描时间
     */
    public String scantime;
    public String flagid;

    public UseBikeRequest(String lNo, String sTime, String fId) {
        lockno = lNo;
        scantime = sTime;
        flagid = fId;
    }
}
