/*
 * Paged spending-record query: paging goes to HttpPageRequest and the month filter is stored
 * through setMonth, which can later switch the same request to another month.
 */
package com.ellelio.bike.bean.pay;

import com.ellelio.bike.bean.HttpPageRequest;

/**
 * 消费记录带入参数
 */

public class ConsumeRequest extends HttpPageRequest {

    /**
     * 月份
     */
    public String month;

    public ConsumeRequest(int PageIndex, int PageSize, String month) {
        super(PageIndex, PageSize);
        setMonth(month);
    }
    public void setMonth(String month) {
        this.month = month;
    }
}
