/*
 * Throws a NullPointerException naming the argument, e.g. "url must not be null".
 */
package unnamed;

public class ParamChecker {

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
