package unnamed;

/**
 * Receives the result of an Alipay payment; WeChat results arrive as PayResultEvent.
 */
public interface PayCallback {
    /**
     * Alipay results arrive on a background thread, not the main thread.
     */
    void onResult(PayResult result);
}
