package unnamed;

import com.ellelio.bike.bean.pay.PayOrder;
import com.ellelio.pay.PayPlatformEnum;

/**
 * Payment view covering progress display, pay URL delivery and a platform-specific order.
 */
public interface PayView extends BaseView {
    void showPayUrl(String orderId);

    void showPayProgress();

    void hidePayProgress();

    void showPayOrder(PayPlatformEnum payType, PayOrder order);
}
