/*
 * View contract with a single hook asking the view to refresh itself.
 */
package unnamed;

public interface ViewRefreshable extends BaseView {
    void refreshView();
}
