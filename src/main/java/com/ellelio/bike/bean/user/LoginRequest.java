/*
 * Carries the phone number, SMS code and area code of a code login, all set once by the
 * constructor.
 */
package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 验证码登录
 */
public class LoginRequest extends BaseRequestModel {
    public String cellphone;
    public String verificationCode;
    public String areacode;

    public LoginRequest(String phone, String smsCode, String areacode) {
        this.cellphone = phone;
        this.verificationCode = smsCode;
        this.areacode = areacode;
    }
}
