package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 消息详情带入参数
 */

public class InformationDetailRequest extends BaseRequestModel {
}
