/*
 * Reply after the SMS is sent; data is an ArrayList of City objects.
 */
package com.ellelio.bike.bean.user;

import com.ellelio.bike.bean.common.City;
import com.ellelio.framework.http.bean.ResponseModel;

import java.util.ArrayList;

/**
 * 发送短信成功后返回的Bean
 */
public class SendSmsResponseModel extends ResponseModel {

    public ArrayList<City> data;
}
