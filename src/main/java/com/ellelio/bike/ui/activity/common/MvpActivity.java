/*
 * Creates the screen's presenter in onCreatePresenter, which BaseUiActivity calls before
 * initViews, so subclasses can already use presenter there. All progress calls share one
 * LoadingHelper made when first needed, and onLoaded just hides it. onDestroy detaches the
 * presenter before the base class tears down.
 */
package com.ellelio.bike.ui.activity.common;

import android.content.Context;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.LoadingHelper;
import unnamed.PresenterBinding;

/**
 * Screen with the presenter named by its @PresenterBinding(presenter = ...), attached before
 * initViews and detached on destroy, and a loading dialog for the presenter's progress calls.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseUiActivity implements BaseView {

    protected P presenter;
    private LoadingHelper loadingHelper;

    @Override
    void onCreatePresenter() {
        presenter = createPresenter(this);
    }

    /**
     * Null when the class has no binding.
     */
    static <P extends BasePresenter> P createPresenter(Object view) {
        // Shared with MvpFragment; the annotation is read from the view's runtime class, e.g.
        // CouponActivity.
        PresenterBinding binding = view.getClass().getAnnotation(PresenterBinding.class);
        if (binding == null) {
            return null;
        }
        try {
            // Needs a no-argument constructor that reflection can reach; any failure is rethrown
            // as a RuntimeException and aborts creation.
            P presenter = (P) binding.presenter().newInstance();
            // The view is attached before the presenter is returned, so callers never get a
            // presenter without a view.
            presenter.attachView(view);
            return presenter;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgress() {
        showProgressMessage(null);
    }

    @Override
    public void showProgressMessage(String message) {
        if (loadingHelper == null) {
            // Made on the first progress call and reused after that.
            loadingHelper = LoadingHelper.create(this);
        }
        loadingHelper.showWithMessage(message);
    }

    @Override
    public void dismissProgress() {
        // There is nothing to hide if progress was never shown.
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onLoaded() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
