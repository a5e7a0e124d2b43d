/*
 * Order status result: an integer status code plus a message text.
 */
package com.ellelio.bike.bean.pay;

/**
 * 查询订单状态,返回实体
 */

public class CheckOrderStatus {

    public int orderstatus;
    public String message;
}
