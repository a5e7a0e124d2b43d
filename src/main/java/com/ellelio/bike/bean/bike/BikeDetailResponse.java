/*
 * Response model whose data payload is one BikeDetailBean.
 */
package com.ellelio.bike.bean.bike;

import com.ellelio.framework.http.bean.ResponseModel;

public class BikeDetailResponse extends ResponseModel {

    public BikeDetailBean data;
}
