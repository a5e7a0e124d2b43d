/*
 * Unpaged coupon reply: data is a plain list of CouponModel.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 优惠券列表
 */

public class CouponsListResponse extends ResponseModel {

    public List<CouponModel> data;
}
