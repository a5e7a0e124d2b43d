/*
 * Paging request for the message list; it adds no fields and only passes page index and size to
 * HttpPageRequest.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.bike.bean.HttpPageRequest;

/**
 * 消息列表带入参数
 */

public class InformationRequest extends HttpPageRequest {
    public InformationRequest(int PageIndex, int PageSize) {
        super(PageIndex, PageSize);
    }
}
