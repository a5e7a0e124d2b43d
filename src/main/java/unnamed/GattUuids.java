package unnamed;

import java.util.UUID;

/**
 * GATT ids of the lock: its service, the notify and write characteristics, and the notify switch.
 */
public final class GattUuids {
    /**
     * 16-bit ids on the Bluetooth base UUID.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("000036f6-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("000036f5-0000-1000-8000-00805f9b34fb");
    /**
     * Standard client characteristic configuration descriptor; writing it switches notifications.
     */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
