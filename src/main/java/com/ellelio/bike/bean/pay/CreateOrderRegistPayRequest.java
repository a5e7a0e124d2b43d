/*
 * Request creating a registration payment order, built empty and filled through its four setters.
 * Nothing links the fields: totalfillfee is stored as given and is not computed from deposit and
 * fillbalance, so callers must set each one, and any field never set stays 0.
 */
package com.ellelio.bike.bean.pay;

import unnamed.BaseRequestModel;

/**
 * 创建订单,注册支付
 */

public class CreateOrderRegistPayRequest extends BaseRequestModel {

    /**
     * 支付方式
     */
    public int paytype;
    /**
     * 保证金
     */
    public int deposit;
    /**
     * 充值金额
     */
    public int fillbalance;
    /**
     * 总金额
     */
    public int totalfillfee;

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public void setFillbalance(int fillbalance) {
        this.fillbalance = fillbalance;
    }

    public void setTotalfillfee(int totalfillfee) {
        this.totalfillfee = totalfillfee;
    }
}
