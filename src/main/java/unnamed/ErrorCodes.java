/*
 * Shared error code strings; NETWORK_ERROR's value is its own name.
 */
package unnamed;

public class ErrorCodes {
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
}
