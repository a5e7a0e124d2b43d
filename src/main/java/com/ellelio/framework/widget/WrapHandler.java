/*
 * Handler bound to the main looper that holds its target through a WeakReference, so queued
 * messages do not keep the target alive. handleMessage passes each message together with the
 * target to processMessage. Once the target has been collected or clear has run, it logs the
 * message and drops it instead.
 */
package com.ellelio.framework.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import unnamed.Logger;

/**
 * 主线程Handler，以弱引用持有目标对象
 */

public abstract class WrapHandler<T> extends Handler {
    private String tag = "WrapHandler";
    private WeakReference<T> ref;

    public WrapHandler(T t) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(t);
    }

    public void clear() {
        if (ref != null)
            ref.clear();
        ref = null;
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        // The target is read once, so it cannot be collected between the check and the call.
        T t = ref != null ? ref.get() : null;
        if (t != null) {
            processMessage(t, msg);
        } else {
            Logger.debug(tag, "wraphandler T has recyled");
        }
    }

    protected abstract void processMessage(T t, Message msg);
}
