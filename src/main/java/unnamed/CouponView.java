/*
 * View contract for one page of coupon data, or the exception from that page's request.
 */
package unnamed;

import com.ellelio.bike.bean.coupon.CouponResponse;
import com.ellelio.framework.http.exception.ClientException;

public interface CouponView extends BaseView {
    void showCoupons(int page, CouponResponse.CouponResponseData data, ClientException e);
}
