/*
 * Paged trip list reply; data extends HttpPageResopnseData and rows holds the TripBean entries for
 * the requested page.
 */
package com.ellelio.bike.bean.trip;

import com.ellelio.bike.bean.HttpPageResopnseData;
import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 行程列表
 */

public class TripResponse extends ResponseModel {

    public TripResponseData data;

    public static class TripResponseData extends HttpPageResopnseData {
        public List<TripBean> rows;
    }
}
