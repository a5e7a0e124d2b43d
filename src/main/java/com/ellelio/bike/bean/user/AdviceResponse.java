/*
 * Paged feedback list reply; data extends HttpPageResopnseData and its rows hold the AdviceBean
 * entries for the current page.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.bike.bean.HttpPageResopnseData;
import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 意见反馈列表
 */

public class AdviceResponse extends ResponseModel {

    public AdviceResponseData data;

    public static class AdviceResponseData extends HttpPageResopnseData {
        public List<AdviceBean> rows;
    }
}
