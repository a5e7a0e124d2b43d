package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.ellelio.bluetooth.service.BluetoothLeService;

/**
 * Opens a lock over Bluetooth: connects through BluetoothLeService, asks the lock for a token,
 * sends the open command with the password and token (16-byte frames, AES with the lock's key)
 * and reports onDone or onError once. With Bluetooth off it asks the user to switch it on
 * (request code 1) and reports nothing; the screen retries from onActivityResult.
 */
public class BluetoothUnlocker {

    private static final String ACTION_DISCOVERED = "com.nokelock..ACTION_GATT_SERVICES_DISCOVERED";
    private static final String ACTION_DISCONNECTED = "com.nokelock..ACTION_GATT_DISCONNECTED";
    private static final String ACTION_DATA = "com.nokelock..ACTION_BLE_REAL_DATA";

    private Activity activity;
    private BluetoothLeService.StateListener listener;
    private BluetoothLeService service;
    /**
     * Main-looper handler for the delayed token request; close() removes a request still pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private byte[] key;
    private byte[] pwd;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_DISCOVERED.equals(intent.getAction())) {
                // The lock accepts writes once the notify switch is written.
                handler.postDelayed(requestToken, 300);
            } else if (ACTION_DATA.equals(intent.getAction())) {
                // Frames arrive as hex text and are decrypted with the key from unlock() before
                // parsing.
                onFrame(BluetoothLeService.decrypt(ByteUtils.hexStringToBytes(intent.getStringExtra("data")), key));
            } else if (ACTION_DISCONNECTED.equals(intent.getAction())) {
                // fail() reports only while a session is open; after close() the receiver is gone.
                fail(BleError.DISCONNECTED);
            }
        }
    };

    private Runnable requestToken = new Runnable() {
        @Override
        public void run() {
            // The answer comes back through ACTION_DATA and is handled in onFrame.
            write(new byte[]{6, 1, 1, 1});
        }
    };

    public BluetoothUnlocker(Activity activity, BluetoothLeService.StateListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * btkey is the 16-byte AES key and btpwd the 6-byte password, both in hex (spaces allowed).
     */
    public void unlock(String btmac, String btkey, String btpwd) {
        // Ends any earlier session first, so its receiver and service are released before this
        // attempt.
        close();
        key = ByteUtils.hexStringToBytes(btkey);
        pwd = ByteUtils.hexStringToBytes(btpwd);
        // service stays null on the three early branches, so fail() and close() treat them as
        // having no session.
        BluetoothLeService leService = new BluetoothLeService(activity, key, listener);
        if (!leService.initialize()) {
            listener.onError(BleError.NOT_SUPPORTED);
        } else if (!leService.getBluetoothAdapter().isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        } else if (btmac == null || !BluetoothAdapter.checkBluetoothAddress(btmac)) {
            listener.onError(BleError.CONNECT_FAILED);
        } else {
            service = leService;
            IntentFilter filter = new IntentFilter(ACTION_DISCOVERED);
            filter.addAction(ACTION_DISCONNECTED);
            filter.addAction(ACTION_DATA);
            // Registered only on this branch; close() unregisters only while service is set, which
            // keeps the two paired.
            activity.registerReceiver(receiver, filter);
            service.connect(btmac);
        }
    }

    /**
     * Token answer 06 02 len T0..T3 gets the open command 05 01 06 P0..P5 T0..T3; the open answer
     * 05 02 01 00 means opened, any other status failed.
     */
    private void onFrame(byte[] frame) {
        // Shorter frames, or a null from decrypt, are ignored; the token answer needs bytes 3 to
        // 6.
        if (frame == null || frame.length < 7) {
            return;
        }
        if (frame[0] == 6 && frame[1] == 2) {
            // Example: token answer 06 02 04 A1 B2 C3 D4 with password 11 22 33 44 55 66 gives 05
            // 01 06 11 22 33 44 55 66 A1 B2 C3 D4.
            byte[] open = {5, 1, 6, 0, 0, 0, 0, 0, 0, frame[3], frame[4], frame[5], frame[6]};
            // A password shorter than 6 bytes leaves zeros after it; bytes past the sixth are
            // dropped.
            System.arraycopy(pwd, 0, open, 3, Math.min(6, pwd.length));
            write(open);
        } else if (frame[0] == 5 && frame[1] == 2) {
            if (frame[3] == 0) {
                // Closed before onDone, so a later disconnect broadcast cannot report an error
                // after success.
                close();
                listener.onDone();
            } else {
                fail(BleError.UNLOCK_FAILED);
            }
        }
    }

    /**
     * Pads the command to one 16-byte frame.
     */
    private void write(byte[] command) {
        // A command may be at most 16 bytes long; the rest of the frame stays zero.
        byte[] frame = new byte[16];
        System.arraycopy(command, 0, frame, 0, command.length);
        // No session or a rejected write counts as an unlock failure; with no session fail()
        // reports nothing.
        if (service == null || !service.writeData(frame)) {
            fail(BleError.UNLOCK_FAILED);
        }
    }

    private void fail(int errorCode) {
        // Reports at most once per session, because close() sets service to null.
        if (service != null) {
            close();
            listener.onError(errorCode);
        }
    }

    public void close() {
        // Can be called any number of times; after the first it only removes a pending token
        // request.
        handler.removeCallbacks(requestToken);
        if (service != null) {
            activity.unregisterReceiver(receiver);
            service.close();
            service = null;
        }
    }
}
