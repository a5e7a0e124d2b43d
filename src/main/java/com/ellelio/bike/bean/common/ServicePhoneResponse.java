/*
 * Response model whose data payload wraps one service telephone string.
 */
package com.ellelio.bike.bean.common;

import com.ellelio.framework.http.bean.ResponseModel;

public class ServicePhoneResponse extends ResponseModel {
    public ServicePhone data;

    public static class ServicePhone {
        public String servicetel;
    }
}
