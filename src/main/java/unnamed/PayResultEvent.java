package unnamed;

/**
 * Bus event carrying a payment result back to the paying screen.
 */
public class PayResultEvent {
    /**
     * Same PayResult shape as the Alipay callback, so one handler can read both.
     */
    public PayResult result;

    public PayResultEvent(PayResult result) {
        this.result = result;
    }
}
