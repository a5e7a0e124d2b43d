package unnamed;

/**
 * A view told when the picture it took is compressed and ready.
 */
public interface ViewRetryable extends BaseView {
    void onCompressFinished();
}
