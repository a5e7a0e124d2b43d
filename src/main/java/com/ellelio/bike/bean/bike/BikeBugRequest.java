/*
 * Request model for a fault report: device number and type, fault reason, remark and a list of
 * file strings.
 */
package com.ellelio.bike.bean.bike;

import java.util.List;

import unnamed.BaseRequestModel;

public class BikeBugRequest extends BaseRequestModel {
    //车辆编号
    public String deviceno;
    //设备类型
    public int devicetype;
    //上报故障原因
    public String faulttype;
    //上报备注信息
    public String remark;
    //上传文件组
    public List<String> file;
}
