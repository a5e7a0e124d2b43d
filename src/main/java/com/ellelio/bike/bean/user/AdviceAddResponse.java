/*
 * Feedback thread reply: data holds an id, a title and the list of AdviceAddBean replies, without
 * a paging base class.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 添加意见后续返回值
 */

public class AdviceAddResponse extends ResponseModel {

    public AdviceResponseData data;

    public static class AdviceResponseData {

        public String id;
        public String title;
        public List<AdviceAddBean> list;
    }
}
