package unnamed;

import com.ellelio.pay.PayPlatformEnum;

/**
 * Outcome of one payment. needCheck asks the server for the order status of tradeNo.
 */
public class PayResult {
    public String errCode;
    public PayPlatformEnum platform;
    /**
     * success is true only for status 9000; needCheck can also be set while success is false.
     */
    public boolean success;
    public boolean cancelled;
    public boolean needCheck;
    public String tradeNo;
    public String errorMessage;

    @Override
    public String toString() {
        return "PayResult{errCode=" + errCode + ", platform=" + platform + ", success=" + success
                + ", cancelled=" + cancelled + ", needCheck=" + needCheck + ", tradeNo=" + tradeNo
                + ", errorMessage=" + errorMessage + "}";
    }
}
