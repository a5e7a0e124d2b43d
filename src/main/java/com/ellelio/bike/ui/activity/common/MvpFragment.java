/*
 * Gives a fragment the same presenter, progress and handler services as MvpActivity. The presenter
 * is made in onCreate, before onCreateView, so view callbacks can use it. onDestroy detaches the
 * presenter, clears the handler and drops any EventBus registration.
 */
package com.ellelio.bike.ui.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.ellelio.framework.widget.WrapHandler;

import org.greenrobot.eventbus.EventBus;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.LoadingHelper;

/**
 * Fragment with the presenter named by its @PresenterBinding(presenter = ...); the subclass
 * inflates and binds its own views.
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P presenter;
    private LoadingHelper loadingHelper;
    private WrapHandler<MvpFragment> handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the subclass has no @PresenterBinding.
        presenter = MvpActivity.createPresenter(this);
    }

    @Override
    public void showProgress() {
        showProgressMessage(null);
    }

    @Override
    public void showProgressMessage(String message) {
        if (loadingHelper == null) {
            // Built on getActivity(), so the fragment must be attached when progress is first
            // shown.
            loadingHelper = LoadingHelper.create(getActivity());
        }
        loadingHelper.showWithMessage(message);
    }

    @Override
    public void dismissProgress() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onLoaded() {
        dismissProgress();
    }

    @Override
    public Handler getHandler() {
        if (handler == null) {
            // Created on first request; processMessage does nothing with any message.
            handler = new WrapHandler<MvpFragment>(this) {
                @Override
                protected void processMessage(MvpFragment fragment, Message msg) {
                }
            };
        }
        return handler;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (handler != null) {
            // A handler needs clearing only if one was ever requested.
            handler.clear();
        }
        // Covers subclasses that registered themselves; the check keeps fragments that never
        // registered from calling unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
