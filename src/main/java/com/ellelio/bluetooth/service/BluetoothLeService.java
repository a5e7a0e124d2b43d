/*
 * Manages one BLE connection: it connects to a device by address, discovers a known service,
 * enables notifications on one characteristic and writes AES-encrypted commands to another.
 * Results reach the app as intent broadcasts, with incoming notifications sent as hex strings.
 * initialize must succeed before connect. connect arms a 4-second timeout, which the connected
 * callback cancels. The gatt, writeCharacteristic and connected fields are shared between the
 * public methods, the callback and the timeout task.
 */
package com.ellelio.bluetooth.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.BleError;
import unnamed.ByteUtils;
import unnamed.GattUuids;
import unnamed.Logger;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
public class BluetoothLeService {

    /**
     * The application context is kept so the service holds no activity. The handler is bound to
     * the main looper, so the timeout task runs on the main thread.
     */
    public BluetoothLeService(Context context, byte[] key, StateListener stateListener) {
        this.context = context.getApplicationContext();
        this.key = key;
        this.stateListener = stateListener;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The address extra is the one passed to the latest connect call.
     */
    private void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        intent.putExtra("address", deviceAddress);
        context.sendBroadcast(intent);
    }

    private void broadcastData(final String action,
                               final String data) {
        final Intent intent = new Intent(action);
        intent.putExtra("data", data);
        context.sendBroadcast(intent);
    }

    private final BluetoothGattCallback gattCallback =
            new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    // Reaching the connected state cancels the pending timeout, then starts
                    // discovery on the stored connection object.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        connected = true;
                        handler.removeCallbacks(timeoutTask);
                        BluetoothLeService.this.gatt.discoverServices();
                        broadcastAction("com.nokelock..ACTION_GATT_CONNECTED");
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // Closes the connection object this callback belongs to, releasing its
                        // resources.
                        gatt.close();
                        broadcastAction("com.nokelock..ACTION_GATT_DISCONNECTED");
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        BluetoothGattService gattService = gatt.getService(GattUuids.SERVICE_UUID);
                        if (gattService == null)
                            return;
                        // Both characteristics are looked up, and if either is missing the method
                        // returns without enabling notifications or broadcasting discovery.
                        BluetoothGattCharacteristic gattCharacteristic =
                                gattService.getCharacteristic(GattUuids.CHARACTERISTIC_UUID);
                        writeCharacteristic =
                                gattService.getCharacteristic(GattUuids.WRITE_CHARACTERISTIC_UUID);
                        if (gattCharacteristic == null || writeCharacteristic == null) return;
                        final int charaProp = gattCharacteristic.getProperties();
                        if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            // Enabling notification locally only routes changes to this callback.
                            // Writing ENABLE_NOTIFICATION_VALUE to the descriptor is what asks the
                            // device to send them.
                            gatt.setCharacteristicNotification(gattCharacteristic, true);
                            BluetoothGattDescriptor descriptor =
                                    gattCharacteristic.getDescriptor(GattUuids.DESCRIPTOR_UUID);
                            if (descriptor != null) {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                gatt.writeDescriptor(descriptor);
                            }
                        }
                        broadcastAction("com.nokelock..ACTION_GATT_SERVICES_DISCOVERED");
                    } else {
                        Logger.warn("BleService", "onServicesDiscovered received: " + status);
                    }
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    // The value is hex-encoded exactly as received; nothing is decrypted here.
                    final String data = ByteUtils.toHexString(characteristic.getValue());
                    broadcastData("com.nokelock..ACTION_BLE_REAL_DATA", data);
                }
            };

    /**
     * Posted by connect with a 4000 ms delay. If the connected flag is still false when it runs,
     * the attempt is torn down and receivers get a disconnected broadcast.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!connected) {
                disconnect();
                broadcastAction("com.nokelock..ACTION_GATT_DISCONNECTED");
            }
        }
    };

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Returns false when the device has no Bluetooth adapter. connect dereferences the
        // adapter, so this must return true first.
        bluetoothAdapter = bluetoothManager.getAdapter();

        return bluetoothAdapter != null;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * Returns true once the attempt has started, not when it connects; the outcome arrives later
     * through broadcasts. Any previous connection is closed first and the timeout re-armed, so
     * repeated calls keep one connection and one pending timeout.
     */
    public boolean connect(final String address) {
        // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
        // returning null.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            if (stateListener != null) {
                stateListener.onError(BleError.CONNECT_FAILED);
            }
            return false;
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        connected = false;
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 4000);
        gatt = device.connectGatt(context, false, gattCallback);
        Logger.info("BleService", "Trying to create a new connection.");
        deviceAddress = address;
        return true;
    }

    /**
     * Clears the listener first, then asks the stack to disconnect. The resulting disconnected
     * callback closes the connection.
     */
    public void disconnect() {
        stateListener = null;
        if (bluetoothAdapter == null || gatt == null) {
            Logger.warn("BleService", "BluetoothAdapter not initialized");
            return;
        }
        gatt.disconnect();
    }

    /**
     * Unlike disconnect, this closes the connection at once and also cancels a pending timeout; no
     * further GATT callbacks follow a close.
     */
    public void close() {
        handler.removeCallbacks(timeoutTask);
        stateListener = null;
        if (bluetoothAdapter == null || gatt == null) {
            Logger.warn("BleService", "BluetoothAdapter not initialized");
            return;
        }
        gatt.close();
    }

    /**
     * Returns false until service discovery has stored the write characteristic, and also when
     * encryption fails. A true result from writeCharacteristic only means the write was queued.
     */
    public boolean writeData(byte[] data) {
        if (gatt == null || writeCharacteristic == null) {
            return false;
        }
        byte[] encryptByte = encrypt(data, key);
        if (encryptByte != null) {
            writeCharacteristic.setValue(encryptByte);
            boolean written = gatt.writeCharacteristic(writeCharacteristic);
            Logger.error("BleService", "writeRes: " + written);
            return written;
        } else {
            return false;
        }
    }

    /**
     * Uses AES in ECB mode without padding, so the data must be a multiple of 16 bytes and the key
     * 16, 24 or 32 bytes. A 16-byte command yields 16 encrypted bytes, while a 20-byte one throws
     * inside doFinal and the method returns null.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(data);
            Logger.error("BleService", "bytes:" + ByteUtils.toHexString(encrypted));
            return encrypted;
        } catch (Exception e) {
            Logger.error("BleService", "Encrypt Exception" + e);
        }
        return null;
    }

    /**
     * The inverse of encrypt, with the same length rules and a null result on any failure.
     */
    public static byte[] decrypt(byte[] srcBuff, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(srcBuff);

        } catch (Exception e) {
            Logger.error("BleService", "Decrypt Exception" + e);
        }
        return null;
    }

    private Context context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt gatt;
    private String deviceAddress;
    private BluetoothGattCharacteristic writeCharacteristic;
    private byte[] key;
    private StateListener stateListener;
    /**
     * Reset in connect, set true in the connected callback and read by the timeout task.
     */
    private boolean connected;
    private Handler handler;

    public interface StateListener {

        public void onDone();

        public void onError(int errCode);
    }
}
