package unnamed;

/**
 * Bus event carrying a payment result back to the paying screen.
 */
public class PayResultEvent {
    public PayResult order;

    public PayResultEvent(PayResult order) {
        this.order = order;
    }
}
