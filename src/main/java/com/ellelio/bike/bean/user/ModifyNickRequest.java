/*
 * Nickname change request; the constructor argument name is stored as nickname.
 */
package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 修改昵称
 */
public class ModifyNickRequest extends BaseRequestModel {
    public String nickname;

    public ModifyNickRequest(String name) {
        this.nickname = name;
    }
}
