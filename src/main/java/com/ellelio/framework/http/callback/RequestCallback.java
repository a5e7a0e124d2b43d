/*
 * Adapts Retrofit's Callback to a two-method HttpCallback by sorting each finished request into
 * either success or a ClientException. onResponse drops cancelled calls, sends a 2xx with a body
 * to handleSuccess, and turns any other reply into an exception through buildHttpException.
 * onFailure does the same for transport errors through buildNetworkException. Business codes other
 * than 1, HTTP errors and network failures are each passed with the URL to
 * NoopHandler.handleEvent. When a callback is set, the error paths show a short toast before
 * calling onFail.
 */
package com.ellelio.framework.http.callback;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.ellelio.framework.http.bean.LoginoutEvent;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppConfig;
import unnamed.ErrorCodes;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.NoopHandler;

/**
 * Retrofit Call回调，处理网络结果回调、http结果回调、业务结果回调
 */
public class RequestCallback<T extends ResponseModel> implements Callback<T> {

    private static final String BIKE_HTTP_TAG = "BIKEHTTP";

    public interface HttpCallback<T> {
        //获取解析bean对象回调
        void onSuccess(T data);

        //请求失败的回调
        void onFail(ClientException e);
    }

    /**
     * Stored as a raw HttpCallback; the constructor only accepts one typed for T.
     */
    private HttpCallback callback;

    public RequestCallback(HttpCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Routes a completed HTTP exchange: cancelled calls are dropped, 2xx bodies go to business
     * handling, other statuses and a 2xx without a body become a ClientException.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A cancelled call is only logged, so callers that cancel see neither onSuccess nor
        // onFail.
        if (call.isCanceled()) {
            Logger.error(BIKE_HTTP_TAG, "request cancel url: " + call.request().url().toString());
            return;
        }

        //http码处理 比如404 500等等。
        if (response.isSuccessful() && response.body() != null) {
            T out = response.body();
            handleSuccess(call, out);
        } else {
            // Code and message come from the raw response; for example, 404 yields a 请求错误
            // exception whose errorCode is 404.
            int code = response.raw().code();
            String msg = response.raw().message();
            new NoopHandler().handleEvent(call.request().url().toString(),String.valueOf(code),msg);
            Log.e(BIKE_HTTP_TAG, "error url: " + call.request().url().toString() + " code: " + code + " msg:" + msg);
            if (callback != null) {
                ClientException e = buildHttpException(code);
                Toast.makeText(AppConfig.appContext, e.errorMsg, Toast.LENGTH_SHORT).show();
                callback.onFail(e);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable e) {
        try {

            // This runs before the cancel check, so even cancelled calls are reported with
            // ErrorCodes.NETWORK_ERROR.
            new NoopHandler().handleEvent(call.request().url().toString(),ErrorCodes.NETWORK_ERROR,e.toString());
            //网络链接错误的处理，超时，或者转化异常
            if (call.isCanceled()) { //判断是否取消
                Logger.error(BIKE_HTTP_TAG, "request cancel url: " + call.request().url().toString());
                return;
            }
            Logger.error(BIKE_HTTP_TAG, "error url: " + call.request().url().toString() + " error: " + e.toString());
            if (callback != null) {
                ClientException ex = buildNetworkException(e);
                Toast.makeText(AppConfig.appContext, ex.errorMsg, Toast.LENGTH_SHORT).show();
                callback.onFail(ex);
            }


        } catch (Exception e1) {
            // Any exception thrown while reporting, building the exception or showing the toast
            // becomes a generic ClientException with code ERROR (1).
            Logger.error(BIKE_HTTP_TAG, "网络请求失败 回调处理发生异常");
            ClientException se = new ClientException("网络请求失败 回调处理发生异常", ERROR);
            callback.onFail(se);
        }
    }

    private void handleSuccess(Call<T> call, T out) {
        // A business failure is any code other than 1; it is reported here but still flows on to
        // the toast and to onSuccess below.
        if(!out.isSuccess()) new NoopHandler().handleEvent(call.request().url().toString(),String.valueOf(out.code),out.msg);
        // A toast needs both a non-empty msg and showMessage set in the reply; showDialog is not
        // read here.
        if (!TextUtils.isEmpty(out.msg) && out.showMessage) {
            if (AppConfig.appContext != null) {
                Toast.makeText(AppConfig.appContext, out.msg, Toast.LENGTH_SHORT).show();
            }
        }
        // Code 100 posts LoginoutEvent(true) instead of delivering, so this request's callback
        // gets neither onSuccess nor onFail.
        if (out.code == 100) {
            //code为100时发送登录失效事件
            EventBus.getDefault().post(new LoginoutEvent(true));
        } else if (callback != null) {
            callback.onSuccess(out);
        }
    }

    private ClientException buildHttpException(int code) {
        // 400 to 499 read as request errors; 500 and above read as service errors.
        if (code >= 400 && code < 500) {
            return new ClientException("请求错误", code);
        } else {
            return new ClientException("服务异常", code);
        }
    }

    private ClientException buildNetworkException(Throwable e) {
        // Connectivity is checked first, so a timeout while offline is reported as NET_NOT_CONNECT
        // (3) rather than ERROR_TIME_OUT (2).
        if (!NetworkUtils.isNetworkConnected(AppConfig.appContext)) {
            return new ClientException("网络未连接", ClientException.NET_NOT_CONNECT);
        }
        if (e instanceof SocketTimeoutException) {
            return new ClientException("请求超时", ClientException.ERROR_TIME_OUT);
        } else if (e instanceof JSONException) {
            return new ClientException("数据解析出错", ClientException.ERROR);
        }
        return new ClientException("网络异常", ClientException.ERROR);
    }

    /**
     * Holds the same value as ClientException.ERROR; only the fallback in onFailure's catch uses
     * it.
     */
    private static final int ERROR = 1;
}
