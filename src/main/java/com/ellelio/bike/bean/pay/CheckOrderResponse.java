/*
 * Order status reply; data carries a CheckOrderStatus with a code and a message.
 */
package com.ellelio.bike.bean.pay;

import com.ellelio.framework.http.bean.ResponseModel;

/**
 * 查询订单状态
 */

public class CheckOrderResponse extends ResponseModel {

    public CheckOrderStatus data;
}
