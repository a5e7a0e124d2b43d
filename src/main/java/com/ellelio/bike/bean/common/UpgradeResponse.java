/*
 * Response model whose data payload is an UpgradeModel.
 */
package com.ellelio.bike.bean.common;

import com.ellelio.framework.http.bean.ResponseModel;

public class UpgradeResponse extends ResponseModel {
    public UpgradeModel data;
}
