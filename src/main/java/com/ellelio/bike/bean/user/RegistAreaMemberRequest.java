/*
 * Area notification request carrying only the areacode passed to its constructor.
 */
package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 地区通知请求
 */

public class RegistAreaMemberRequest extends BaseRequestModel {

    public String areacode;

    public RegistAreaMemberRequest(String areacode) {
        this.areacode = areacode;
    }
}
