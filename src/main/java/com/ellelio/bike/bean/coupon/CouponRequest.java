/*
 * Paging request for the coupon list; it adds no fields and only passes page index and size to
 * HttpPageRequest.
 */
package com.ellelio.bike.bean.coupon;

import com.ellelio.bike.bean.HttpPageRequest;

/**
 * 优惠券带入参数
 */

public class CouponRequest extends HttpPageRequest {
    public CouponRequest(int PageIndex, int PageSize) {
        super(PageIndex, PageSize);
    }
}
