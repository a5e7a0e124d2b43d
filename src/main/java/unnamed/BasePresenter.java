/*
 * Provides the shared plumbing for presenters. The constructor builds the API service named by the
 * subclass's @PresenterBinding, attachView and detachView manage the single view reference, and
 * ProxyCallback wraps each request callback. Subclasses must call attachView before issuing
 * requests, because their methods call view.getContext() directly. The proxy reads the presenter's
 * current view field each time a callback fires. So once detachView sets it to null, the proxy
 * skips its progress and dialog work, and the callbacks' own null checks skip their view updates.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ellelio.bike.ui.widget.dialog.AppDialog;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BasePresenter<V extends BaseView, M extends ApiService> {
    protected V view;
    protected M api;

    public BasePresenter() {
        Class clazz = getClass();
        // Without the annotation, api stays null. Every subclass in this document carries the
        // annotation.
        if (!clazz.isAnnotationPresent(PresenterBinding.class)) {
            return;
        }

        PresenterBinding binding = (PresenterBinding) clazz.getAnnotation(PresenterBinding.class);
        Class<? extends ApiService> serviceClazz = binding.value();
        try {
            // newInstance needs a public no-argument constructor on the bound class. If creation
            // throws, the exception is only printed and api stays null.
            api = (M) serviceClazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void attachView(Object view) {
        if (view == null) {
            return;
        }

        // Anything that is not a BaseView is ignored, and the previously attached view stays in
        // place.
        if (view instanceof BaseView) {
            try {
                this.view = (V) view;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void detachView() {
        if (view != null) {
            // Requests are cancelled by the view's context before the field is cleared, because
            // the context is reachable only through the view.
            RequestManager.getInstance().cancel(view.getContext());
        }
        this.view = null;
    }

    /**
     * This is an inner (non-static) class, so it reads the enclosing presenter's view field when a
     * callback fires, not a value taken at construction.
     */
    public class ProxyCallback<T> {
        private RequestCallback.HttpCallback<T> callback;
        /**
         * When true, progress is dismissed before the wrapped onSuccess or onFail runs. The
         * two-argument constructor lets a caller keep the indicator showing.
         */
        private boolean hideLoadingOnFinish = true;
        /**
         * Controls the server-message dialog. Neither constructor changes it, so it stays true.
         */
        private boolean showDialogOnMessage = true;


        /**
         * This is the object handed to the API. Interface calls on it pass through the invocation
         * handler before reaching callback.
         */
        private RequestCallback.HttpCallback<T> proxy;

        public ProxyCallback(RequestCallback.HttpCallback<T> callback) {
            this.callback = callback;
            createProxy();
        }

        public ProxyCallback(RequestCallback.HttpCallback<T> callback, boolean hideLoadingOnFinish) {
            this.callback = callback;
            this.hideLoadingOnFinish = hideLoadingOnFinish;
            createProxy();
        }

        private void createProxy() {
            // The proxy implements every interface of the callback's concrete class. Calls such as
            // handleResponse, made from inside the callback itself, go straight to the callback
            // and never pass through this handler.
            proxy = (RequestCallback.HttpCallback<T>) Proxy.newProxyInstance(callback.getClass().getClassLoader(),
                    callback.getClass().getInterfaces(), new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // Progress is cleared before delegating, so it happens even when the
                            // wrapped onFail body is empty.
                            if ("onSuccess".equals(method.getName()) || "onFail".equals(method.getName())) {
                                if (view != null && hideLoadingOnFinish)
                                    view.dismissProgress();
                            }

                            if ("onSuccess".equals(method.getName())) {
                                ResponseModel baseResponse;
                                // Only a ResponseModel argument carries msg and showDialog; other
                                // argument types skip the dialog and are forwarded unchanged.
                                // Example: an empty msg, or showDialog false, gives no dialog. A
                                // non-empty msg with showDialog true and a view still attached
                                // shows the single-button dialog.
                                if (args[0] != null && args[0] instanceof ResponseModel) {
                                    baseResponse = (ResponseModel) args[0];
                                    if (!TextUtils.isEmpty(baseResponse.msg) && baseResponse.showDialog && showDialogOnMessage && view != null) {
                                        AppDialog.DialogBuilder dialogBuilder = new AppDialog.DialogBuilder(view.getContext());
                                        dialogBuilder.setDialogType(AppDialog.DialogType.SINGLE)
                                                .setShowTitle(false)
                                                .setMessage(baseResponse.msg)
                                                .setLeftText("确定")
                                                .setLeftListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The button may be tapped after detachView has run,
                                                        // so onLoaded is called only if a view is still
                                                        // attached at that moment.
                                                        if (view != null)
                                                            view.onLoaded();
                                                    }
                                                }).show();
                                    }
                                }
                            }

                            // The wrapped callback always runs, after any dialog has been shown,
                            // and its return value becomes the proxy's return value.
                            return method.invoke(callback, args);
                        }
                    });
        }

        public RequestCallback.HttpCallback<T> getProxy() {
            return proxy;
        }

    }
}
