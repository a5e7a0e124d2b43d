package com.ellelio.bike.bean.user;

/**
 * 骑行指南实体
 */

public class UserGuideBean {
    /**
     * 标题
     */
    public String title;
    /**
     * 链接地址
     */
    public String link;
}
