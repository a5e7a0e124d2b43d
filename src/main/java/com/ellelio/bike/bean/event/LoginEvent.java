package com.ellelio.bike.bean.event;

/**
 * 登陆/登出事件
 */
public class LoginEvent {
}
