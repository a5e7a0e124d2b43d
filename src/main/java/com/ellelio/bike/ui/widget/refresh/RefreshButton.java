/*
 * An image button that, when it is clicked or when onRefreshClick is called, switches to the
 * active icon, spins without end and notifies a RefreshListener. reset stops the spin and restores
 * the idle icon. The clickable flag doubles as the busy state: startRefreshing clears it and reset
 * sets it again, so a second refresh cannot start until reset is called. Detaching from the window
 * drops the listener and cancels the animation.
 */
package com.ellelio.bike.ui.widget.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ellelio.bike.R;

/**
 * 刷新按钮
 */
public class RefreshButton extends AppCompatImageButton {

    private RefreshListener refreshListener;
    private ObjectAnimator rotationAnimator;

    public RefreshButton(Context context) {
        super(context);
        initView(context);
    }

    public RefreshButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the view is reattached, refreshes do not notify anyone until setRefreshListener is
        // called again.
        refreshListener = null;

        if (rotationAnimator != null){
            rotationAnimator.cancel();
        }
    }

    private void initView(Context context) {
        setBackgroundResource(R.mipmap.shuaxin_unselect);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshing();
            }
        });
    }

    public void reset() {
        // rotationAnimator is created only in startRefreshing, so before any refresh there is
        // nothing to cancel.
        if (rotationAnimator != null && rotationAnimator.isStarted()){
            rotationAnimator.cancel();
        }
        setBackgroundResource(R.mipmap.shuaxin_unselect);
        // Making the button clickable again is what allows startRefreshing to run on the next
        // click.
        setClickable(true);
    }

    public void onRefreshClick(){
        // While a refresh is in progress the button is not clickable, so this call does nothing
        // until reset.
        if (!isClickable()){
            return;
        }

        startRefreshing();
    }

    private void startRefreshing() {
        setClickable(false);
        setBackgroundResource(R.mipmap.shuaxin);
        if (rotationAnimator == null){
            // One animator is built lazily and reused. Each cycle turns the view from 0 to 360
            // degrees in 400 ms at a constant speed and repeats until it is cancelled.
            rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotationAnimator.setDuration(400);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }
        rotationAnimator.start();

        // The listener is notified after the spin starts. The caller must call reset when the work
        // finishes, or the button stays spinning and unclickable.
        if (refreshListener != null){
            refreshListener.onRefresh();
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
