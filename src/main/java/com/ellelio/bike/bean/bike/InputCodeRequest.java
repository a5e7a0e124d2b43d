/*
 * Request model carrying only the lock number passed to its constructor.
 */
package com.ellelio.bike.bean.bike;

import unnamed.BaseRequestModel;

public class InputCodeRequest extends BaseRequestModel {
    /**
     * 车身标签编号
     */
    public String lockno;

    public InputCodeRequest(String lockno) {
        this.lockno = lockno;
    }
}
