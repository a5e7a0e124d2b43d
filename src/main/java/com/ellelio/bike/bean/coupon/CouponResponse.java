/*
 * Coupon list reply whose data nests a HttpPageResopnseData subclass; its rows list holds the
 * CouponModel entries of the current page.
 */
package com.ellelio.bike.bean.coupon;

import com.ellelio.bike.bean.HttpPageResopnseData;
import com.ellelio.bike.bean.user.CouponModel;
import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 优惠券返回列表
 */

public class CouponResponse extends ResponseModel {

    public CouponResponseData data;

    public static class CouponResponseData extends HttpPageResopnseData {
        public List<CouponModel> rows;
    }
}
