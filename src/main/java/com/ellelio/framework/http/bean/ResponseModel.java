/*
 * Common server reply fields; isSuccess holds only when code equals 1, and any other code counts
 * as failure.
 */
package com.ellelio.framework.http.bean;

public class ResponseModel {
    public boolean isSuccess() {
        return code == 1;
    }

    public int code;
    public String msg;
    public boolean showDialog;
    public boolean showMessage;
}
