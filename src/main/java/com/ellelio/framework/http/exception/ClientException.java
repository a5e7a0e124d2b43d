/*
 * Runtime exception that carries a display message and a numeric error type. errorMsg mirrors the
 * exception message, and errorCode holds either one of the type constants or an HTTP status.
 */
package com.ellelio.framework.http.exception;

public class ClientException extends RuntimeException {


    public static final int ERROR = 1;
    public static final int ERROR_TIME_OUT = 2; //超时异常
    public static final int NET_NOT_CONNECT = 3; //没网
    public static final int CODE_ERROR = 1;

    public String errorMsg;//错误信息
    public int errorCode;//错误类型

    public ClientException(String message, int code) {
        super(message);
        this.errorCode = code;
        this.errorMsg = message;
    }
}
