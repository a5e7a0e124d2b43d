package unnamed;

/**
 * Error codes the Bluetooth unlock reports through BluetoothLeService.StateListener.onError.
 */
public final class BleError {
    /**
     * Passed to StateListener.onError; NOT_SUPPORTED also covers a service that fails to
     * initialize.
     */
    public static final int CONNECT_FAILED = 1;
    public static final int DISCONNECTED = 2;
    public static final int UNLOCK_FAILED = 3;
    public static final int NOT_SUPPORTED = 4;
}
