package com.ellelio.bike.ui.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.ellelio.framework.widget.WrapHandler;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.DialogManager;
import unnamed.SoftKeyboardHelper;

/**
 * Base of every screen: inflates and binds the layout, then runs initViews and initData; on
 * destroy it unbinds and drops the screen's dialogs, handler callbacks and event subscription.
 */
public abstract class BaseUiActivity extends AppCompatActivity {

    public CommonTitleBar titleBar;

    private Unbinder unbinder;
    private SoftKeyboardHelper keyboardHelper;
    private WrapHandler<BaseUiActivity> handler;

    /**
     * 0 means no content view and no binding.
     */
    public abstract int getLayoutResId();

    public abstract void initViews();

    public void initData() {
    }

    /**
     * Returning true consumes the back key.
     */
    public boolean interceptBackKey() {
        return false;
    }

    /**
     * Returning true keeps the content above the soft keyboard.
     */
    public boolean usesContentHelper() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts are bound only when a layout is given, so unbinder stays null for a layout id of
        // 0.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
            unbinder = ButterKnife.bind(this);
        }
        if (usesContentHelper()) {
            keyboardHelper = new SoftKeyboardHelper(this, findViewById(android.R.id.content));
            keyboardHelper.enable();
        }
        // The presenter must exist before initViews and initData, since subclasses call it from
        // there.
        onCreatePresenter();
        initViews();
        initData();
    }

    /**
     * Hook for MvpActivity, run before initViews.
     */
    void onCreatePresenter() {
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new WrapHandler<BaseUiActivity>(this) {
                @Override
                protected void processMessage(BaseUiActivity activity, Message msg) {
                }
            };
        }
        return handler;
    }

    @Override
    public void onBackPressed() {
        if (!interceptBackKey()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (keyboardHelper != null) {
            keyboardHelper.disable();
        }
        if (handler != null) {
            // Removes pending callbacks, such as CouponActivity's delayed first load, so they
            // cannot run on a destroyed screen.
            handler.clear();
        }
        // Dialogs are tracked by screen class, so all of this class's dialogs are removed
        // together.
        DialogManager.getInstance().remove(getClass());
        // The check is needed because most screens never register with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
