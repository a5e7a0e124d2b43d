/*
 * Login reply: data bundles the member's UserInfo, a token string and a City; UserInfoResponse is
 * reused by MemberResponse.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.bike.bean.common.City;
import com.ellelio.framework.http.bean.ResponseModel;

/**
 * 登陆返回内容
 */
public class LoginResponseModel extends ResponseModel {


    public UserInfoResponse data;

    public static class UserInfoResponse {
        public UserInfo member;
        public String token;
        public City arearechargeinfo;
    }
}
