/*
 * One coupon with an id, name, description, discount amount as a double and expiry text.
 */
package com.ellelio.bike.bean.user;

/**
 * 优惠券
 */

public class CouponModel {

    public String cid;
    public String couponname;
    public String coupondescription;
    public double discountmoney;
    public String expirydate;
}
