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

    /**
     * Bound to the main looper, so processMessage always runs on the UI thread whatever thread
     * builds the handler.
     */
    public WrapHandler(T t) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(t);
    }

    /**
     * Drops the target and removes every pending message and callback; messages handled afterwards
     * are only logged.
     */
    public void clear() {
        if (ref != null)
            ref.clear();
        ref = null;
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        // get is called twice, so the target can be collected between the check and the call; a
        // single local read avoids that.
        if (ref != null && ref.get() != null) {
            processMessage(ref.get(), msg);
        } else {
            Logger.debug(tag, "wraphandler T has recyled");
        }
    }

    protected abstract void processMessage(T t, Message msg);
}
