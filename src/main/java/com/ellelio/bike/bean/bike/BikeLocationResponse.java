package com.ellelio.bike.bean.bike;

import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * Response wrapper with the list of sites.
 */
public class BikeLocationResponse extends ResponseModel {

    public List<BikeLocation> data;
}
