/*
 * View contract with a single hook called when a task completes.
 */
package unnamed;

public interface ViewCompletable extends BaseView {
    void onComplete();
}
