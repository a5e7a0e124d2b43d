/*
 * Request model carrying the version string given to its constructor.
 */
package com.ellelio.bike.bean.common;

import unnamed.BaseRequestModel;

public class CheckUpgradeRequest extends BaseRequestModel {
    public String version;

    public CheckUpgradeRequest(String version) {
        this.version = version;
    }
}
