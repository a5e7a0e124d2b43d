/*
 * Payment view that can also show the payment choices.
 */
package unnamed;

public interface PayMethodView extends PayView {
    void showPayMethods();
}
