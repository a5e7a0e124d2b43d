/*
 * Response model whose data payload is a list of strings.
 */
package com.ellelio.bike.bean.common;

import com.ellelio.framework.http.bean.ResponseModel;

import java.util.List;

public class DateListResponse extends ResponseModel {
    public List<String> data;
}
