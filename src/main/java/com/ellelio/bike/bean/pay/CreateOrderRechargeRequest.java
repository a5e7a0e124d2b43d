/*
 * Request creating a top-up order; the constructor fixes both the payment type and the top-up
 * amount, each kept as a plain int.
 */
package com.ellelio.bike.bean.pay;

import unnamed.BaseRequestModel;

/**
 * 创建订单
 */

public class CreateOrderRechargeRequest extends BaseRequestModel {

    /**
     * 支付方式
     */
    public int paytype;
    /**
     * 充值金额
     */
    public int totalfillfee;

    public CreateOrderRechargeRequest(int paytype, int totalfillfee) {
        this.paytype = paytype;
        this.totalfillfee = totalfillfee;
    }
}
