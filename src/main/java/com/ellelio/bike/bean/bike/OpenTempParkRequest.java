/*
 * Request model carrying only a bicycle id, the same shape as TempParkRequest.
 */
package com.ellelio.bike.bean.bike;

import unnamed.BaseRequestModel;

public class OpenTempParkRequest extends BaseRequestModel {
    public String bicycleid;

    public OpenTempParkRequest(String bicycleid) {
        this.bicycleid = bicycleid;
    }
}
