package unnamed;

import java.util.List;

/**
 * onResult hands over a list of strings; onFinish takes no arguments.
 */
@RetainedAnnotation
public interface StringListCallback {
    void onResult(List<String> list);

    void onFinish();
}
