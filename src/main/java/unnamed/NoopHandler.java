/*
 * Event handler whose constructor and handleEvent do nothing, so calls to it have no effect.
 */
package unnamed;

public class NoopHandler {

    public NoopHandler() {
    }

    public void handleEvent(String category,String action,String label) {
    }
}
