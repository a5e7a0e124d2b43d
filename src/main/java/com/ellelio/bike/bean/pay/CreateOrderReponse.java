package com.ellelio.bike.bean.pay;

import com.ellelio.framework.http.bean.ResponseModel;

/**
 * 创建订单返回实体
 */

public class CreateOrderReponse extends ResponseModel {

    /**
     * 返回订单信息
     */
    public PayOrder data;
}
