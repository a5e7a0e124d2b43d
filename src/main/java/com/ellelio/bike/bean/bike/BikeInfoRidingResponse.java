/*
 * Response model whose data payload is one BikeInfoRiding.
 */
package com.ellelio.bike.bean.bike;

import com.ellelio.framework.http.bean.ResponseModel;

public class BikeInfoRidingResponse extends ResponseModel {
    public BikeInfoRiding data;
}
