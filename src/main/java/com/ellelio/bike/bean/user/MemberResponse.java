/*
 * Profile refresh reply that reuses the login payload type, UserInfoResponse.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.framework.http.bean.ResponseModel;

/**
 * 用户信息刷新后返回
 */
public class MemberResponse extends ResponseModel {

    public LoginResponseModel.UserInfoResponse data;
}
