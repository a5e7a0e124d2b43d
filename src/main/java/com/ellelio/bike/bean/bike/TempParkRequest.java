/*
 * Request model carrying only the bicycle id given to its constructor.
 */
package com.ellelio.bike.bean.bike;

import unnamed.BaseRequestModel;

public class TempParkRequest extends BaseRequestModel {

    public String bicycleid;

    public TempParkRequest(String bicycleid) {
        this.bicycleid = bicycleid;
    }
}
