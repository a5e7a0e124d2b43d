/*
 * Guide list reply; data lists UserGuideBean title and link pairs.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

/**
 * 骑行指南列表
 */

public class UserGuideResponse extends ResponseModel {

    public List<UserGuideBean> data;
}
