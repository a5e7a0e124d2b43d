package unnamed;

/**
 * A view that lets the user retry a failed action.
 */
public interface ViewRetryable extends BaseView {
    void onRetry();
}
