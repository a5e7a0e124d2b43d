package unnamed;

/**
 * A view able to show a placeholder when there is nothing to list.
 */
public interface ViewEmptyable extends BaseView {
    void showEmptyState();
}
