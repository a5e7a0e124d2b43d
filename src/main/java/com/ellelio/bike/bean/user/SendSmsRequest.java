/*
 * SMS code request carrying the cellphone number given to its constructor.
 */
package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 验证登陆功能
 */
public class SendSmsRequest extends BaseRequestModel {
    public String cellphone;

    public SendSmsRequest(String cellphone){
        this.cellphone = cellphone;
    }
}
