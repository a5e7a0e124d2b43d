/*
 * Follow-up feedback request carrying one id, assigned directly because there is no constructor.
 */
package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 添加意见后续请求
 */

public class AdviceAddRequest extends BaseRequestModel {

    public String id;
}
