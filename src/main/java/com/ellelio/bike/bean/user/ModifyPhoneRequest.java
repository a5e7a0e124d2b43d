/*
 * Phone binding request; the constructor stores the number as cellphone and the code as
 * verificationCode.
 */
package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 绑定手机号
 */
public class ModifyPhoneRequest extends BaseRequestModel {
    public String cellphone;
    public String verificationCode;

    public ModifyPhoneRequest(String phone, String code) {
        this.cellphone = phone;
        this.verificationCode = code;
    }
}
