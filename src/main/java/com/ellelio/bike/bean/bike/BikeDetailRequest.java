/*
 * Request model carrying only the lock number given to its constructor.
 */
package com.ellelio.bike.bean.bike;

import unnamed.BaseRequestModel;

public class BikeDetailRequest extends BaseRequestModel {

    public String lockno;

    public BikeDetailRequest(String lockno) {
        this.lockno = lockno;
    }

}
