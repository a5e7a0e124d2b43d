/*
 * Feedback message request with title, content and id, set directly as public fields.
 */
package com.ellelio.bike.bean.user;

import unnamed.BaseRequestModel;

/**
 * 用户发消息要求的参数Bean
 */

public class PostAdviceRequest extends BaseRequestModel {

    public String title;
    public String content;
    public String id;

}
