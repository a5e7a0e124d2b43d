/*
 * Response model whose data payload is a single long value.
 */
package com.ellelio.bike.bean.app;

import com.ellelio.framework.http.bean.ResponseModel;

public class SystemTimeResponseModel extends ResponseModel {
    public long data;
}
