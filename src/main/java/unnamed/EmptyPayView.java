/*
 * Payment view contract with no methods of its own beyond BaseView.
 */
package unnamed;

public interface EmptyPayView extends BaseView {

}
