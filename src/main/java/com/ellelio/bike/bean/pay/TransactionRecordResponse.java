/*
 * Paged spending and top-up history reply: data extends HttpPageResopnseData and its rows hold one
 * TransactionRecord per entry.
 */
package com.ellelio.bike.bean.pay;

import com.ellelio.bike.bean.HttpPageResopnseData;
import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 返回值,消费记录
 */

public class TransactionRecordResponse extends ResponseModel {

    public TransactionRecordResponseData data;

    public static class TransactionRecordResponseData extends HttpPageResopnseData {
        public List<TransactionRecord> rows;
    }
}
