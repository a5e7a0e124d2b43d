/*
 * Callback pair: onResult receives a list of strings, onFinish takes nothing.
 */
package unnamed;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public interface StringListCallback {
    void onResult(List<String> list);

    void onFinish();
}
