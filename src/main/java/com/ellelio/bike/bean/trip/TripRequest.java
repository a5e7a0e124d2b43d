/*
 * Paged trip-history query: paging goes to HttpPageRequest and the month filter is set through
 * setMonth, which can switch months on the same request.
 */
package com.ellelio.bike.bean.trip;

import com.ellelio.bike.bean.HttpPageRequest;

/**
 * 带入参数
 */

public class TripRequest extends HttpPageRequest {

    /**
     * 月份
     */
    public String month;

    public TripRequest(int PageIndex, int PageSize, String month) {
        super(PageIndex, PageSize);
        setMonth(month);
    }
    public void setMonth(String month) {
        this.month = month;
    }
}
