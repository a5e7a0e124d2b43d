/*
 * Payment view that receives the recharge amounts to offer.
 */
package unnamed;

import java.util.List;

public interface PayRecordView extends PayView {
    void showRechargeOptions(List<Integer> options);
}
