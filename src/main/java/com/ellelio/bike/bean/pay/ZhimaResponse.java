/*
 * Single-flag reply; data stays false when it is never assigned.
 */
package com.ellelio.bike.bean.pay;

import com.ellelio.framework.http.bean.ResponseModel;

/**
 * 验证是否免押金实体
 */

public class ZhimaResponse extends ResponseModel {

    public boolean data;
}
