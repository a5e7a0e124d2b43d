/*
 * Paged message list reply; data extends HttpPageResopnseData and its rows carry one
 * InformationModel per message.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.bike.bean.HttpPageResopnseData;
import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 消息列表
 */

public class InformationResponse extends ResponseModel {

    public InformationResponseData data;

    public static class InformationResponseData extends HttpPageResopnseData {
        public List<InformationModel> rows;
    }
}
