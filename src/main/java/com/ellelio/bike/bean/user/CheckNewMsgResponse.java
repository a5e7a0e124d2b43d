/*
 * New-message check reply; data is a CheckNewMsgBean with two flags.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.framework.http.bean.ResponseModel;

/**
 * 查询有无新消息
 */

public class CheckNewMsgResponse extends ResponseModel {

    public CheckNewMsgBean data;
}
