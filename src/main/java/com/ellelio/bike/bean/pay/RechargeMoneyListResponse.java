/*
 * Reply listing the selectable top-up amounts as integers in data.
 */
package com.ellelio.bike.bean.pay;

import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 查询充值金额列表
 */

public class RechargeMoneyListResponse extends ResponseModel {

    public List<Integer> data;
}
