/*
 * Order status query carrying a single order key, out_trade_no, set through the constructor.
 */
package com.ellelio.bike.bean.pay;

import unnamed.BaseRequestModel;

/**
 * 查看订单状态请求体
 */

public class CheckOrderRequest extends BaseRequestModel {

    public String out_trade_no;

    public CheckOrderRequest(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
