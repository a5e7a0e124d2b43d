/*
 * Offers a single choice among three payment platforms through radio buttons that cannot be
 * clicked directly; taps on their surrounding rows change the selection instead. Each row handler
 * checks its own button, clears the other two, and notifies the registered listener only when its
 * button was not already checked. getPayMethod turns the checked button back into a
 * PayPlatformEnum, and that same lookup supplies the value passed to the listener. The third row
 * is made visible only through showZhimaView.
 */
package com.ellelio.bike.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ellelio.bike.R;
import com.ellelio.pay.PayPlatformEnum;

public class PayMethodWidget extends LinearLayout {

    /**
     * May stay null; every handler checks it before calling.
     */
    private OnPayMethodSelectedListener payMethodListener;

    private RadioButton alipayCheck, wechatCheck, zhimaCheck;

    private View zhimaView;

    public PayMethodWidget(Context context) {
        super(context);
        initView(context);
    }


    public PayMethodWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayMethodWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // With no parent given, the layout root's own layout_ attributes are dropped, and addView
        // below gives it LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_method, null);
        alipayCheck = (RadioButton) view.findViewById(R.id.zhifubCheck);
        wechatCheck = (RadioButton) view.findViewById(R.id.wechartCheck);
        zhimaView =   view.findViewById(R.id.zhimaView);
        zhimaCheck =  (RadioButton) view.findViewById(R.id.zhimaCheck);

        // Only the row click handlers change checked state, so the three buttons stay mutually
        // exclusive and each new choice reaches the listener.
        alipayCheck.setClickable(false);
        wechatCheck.setClickable(false);
        zhimaCheck.setClickable(false);
        addView(view);

        // Searching this widget only finds the row because addView ran above, so this lookup must
        // stay after it.
        findViewById(R.id.zhifubView).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping an already-selected row does nothing beyond clearing the others, so the
                // listener is not called twice for the same platform.
                if (!alipayCheck.isChecked()) {
                    alipayCheck.setChecked(true);
                    if (payMethodListener != null)
                        payMethodListener.onPayMethodSelected(getPayMethod());
                }
                // Clearing the others after notifying is harmless here because getPayMethod tests
                // the first button first and still answers ALIPAY.
                if (wechatCheck.isChecked())
                    wechatCheck.setChecked(false);
                if (zhimaCheck.isChecked())
                    zhimaCheck.setChecked(false);
            }
        });

        findViewById(R.id.wechartView).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first button must be cleared before the second is checked, because
                // getPayMethod tests it first and the listener would otherwise receive ALIPAY.
                if (alipayCheck.isChecked())
                    alipayCheck.setChecked(false);
                if (!wechatCheck.isChecked()) {
                    wechatCheck.setChecked(true);
                    if (payMethodListener != null)
                        payMethodListener.onPayMethodSelected(getPayMethod());
                }
                if (zhimaCheck.isChecked())
                    zhimaCheck.setChecked(false);
            }
        });
        zhimaView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both other buttons are cleared before this one is checked, so getPayMethod,
                // which tests this button last, yields ZHIMAPAY for the listener.
                if (wechatCheck.isChecked())
                    wechatCheck.setChecked(false);
                if (alipayCheck.isChecked())
                    alipayCheck.setChecked(false);
                if (!zhimaCheck.isChecked()) {
                    zhimaCheck.setChecked(true);
                    if (payMethodListener != null)
                        payMethodListener.onPayMethodSelected(getPayMethod());
                }
            }
        });

    }
    /**
     * Nothing in this class hides the row again once shown.
     */
    public void showZhimaView(){
        zhimaView.setVisibility(VISIBLE);
    }

    /**
     * 获得支付平台
     *
     * @return 支付平台
     */
    public PayPlatformEnum getPayMethod() {
        // Tests the buttons in a fixed order and returns null when none is checked, so callers
        // must handle a missing choice.
        if (alipayCheck.isChecked()) {
            return PayPlatformEnum.ALIPAY;
        } else if (wechatCheck.isChecked()) {
            return PayPlatformEnum.WECHATPAY;
        } else if(zhimaCheck.isChecked()){
            return PayPlatformEnum.ZHIMAPAY;
        } else
            return null;
    }

    /**
     * 设置支付平台监听
     *
     * @param listener 监听
     */
    public void setPayPlatformListener(OnPayMethodSelectedListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.payMethodListener = listener;
    }

    /**
     * 支付平台监听
     */
    public interface OnPayMethodSelectedListener {
        /**
         * 选到某个平台时调用
         *
         * @param method 支付平台
         */
        public void onPayMethodSelected(PayPlatformEnum method);


    }
}
