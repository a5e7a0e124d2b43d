/*
 * Identity verification request; the constructor sets both name and certificateno without checking
 * either.
 */
package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 实名认证
 */
public class IdentifyRequest extends BaseRequestModel {
    public String name;
    public String certificateno;

    public IdentifyRequest(String name, String certificateno) {
        this.name = name;
        this.certificateno = certificateno;
    }
}
