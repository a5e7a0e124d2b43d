package com.ellelio.bike.bean.coupon;

/**
 * 优惠券
 */
public class Coupon {
}
