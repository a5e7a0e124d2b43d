package unnamed;

import com.ellelio.bike.bean.pay.PayOrder;
import com.ellelio.pay.PayPlatformEnum;

/**
 * Payment view covering a payment's success, cancel or error and a platform-specific order.
 */
public interface PayView extends BaseView {
    void showPayError(String message);

    void showPaySuccess();

    void showPayCancelled();

    void showPayOrder(PayPlatformEnum payType, PayOrder order);
}
