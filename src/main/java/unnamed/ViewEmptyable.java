package unnamed;

/**
 * A view told when the real-name verification has passed.
 */
public interface ViewEmptyable extends BaseView {
    void onIdentified();
}
