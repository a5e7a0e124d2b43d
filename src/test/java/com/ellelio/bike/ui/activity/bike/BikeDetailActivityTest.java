/*
 * Drives renting end to end. Each test signs up a paid member on its own number and reaches
 * BikeDetailActivity by scan, by typed number or by an intent. It then checks the screen and the
 * ride the server recorded. The Bluetooth tests play the lock with Robolectric's Bluetooth
 * shadows: lock prepares a device whose GATT connection exposes a service, and lockOpens and
 * answer exchange AES frames with the app through the notify characteristic, decrypting each app
 * write before comparing it.
 */
package com.ellelio.bike.ui.activity.bike;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renting: the scanned or typed bike's detail, the area card, the Bluetooth unlock. */
public class BikeDetailActivityTest extends Harness {
    /** The stand-in's Bluetooth bike: its lock's address and AES key. */
    private static final String MAC = "C8:47:8C:00:10:01";
    private static final byte[] KEY = new BigInteger("5B1C7E09A233D4608F11C72E944A0D6B", 16).toByteArray();
    /**
     * Each test appends its own digit, so no two tests sign in the same member; PHONE + 2, for
     * example, is "13800120032".
     */
    private static final String PHONE = "1380012003";

    /** The detail screen for a typed bike number, once the stand-in answered. */
    public static BikeDetailActivity detail(String number) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BikeDetailActivity.class).putExtra("PARAM_CODE", number);
        BikeDetailActivity detail = (BikeDetailActivity) Harness.start(intent);
        // The wait ends on either outcome: a filled-in result text, or a dialog carrying a
        // messageTxt, the form the area-card question takes in areaCard.
        Harness.idleUntil(() -> detail.resultTxt.length() > 0 || ShadowDialog.getLatestDialog().findViewById(R.id.messageTxt) != null);
        return detail;
    }

    /** Waits until the activity opened MainActivity (other screens it opened before are passed over). */
    public static void idleUntilMain(Activity activity) throws Exception {
        boolean[] main = {false};
        // The flag stays true once set because of |=. Each poll consumes one started intent, so
        // screens started before MainActivity are drained from the queue while waiting.
        Harness.idleUntil(() -> main[0] |= isMain(shadowOf(activity).getNextStartedActivity()));
    }

    private static boolean isMain(Intent intent) {
        return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    private static UUID uuid(String id) {
        // Expands a 16-bit Bluetooth id into the Bluetooth base UUID; "fee7", for example, becomes
        // 0000fee7-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    private static byte[] aes(int mode, byte[] frame) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        // ECB without padding works on whole 16-byte blocks, so copyOf pads a shorter frame with
        // zeros; a 7-byte frame gets 9 zero bytes.
        return cipher.doFinal(Arrays.copyOf(frame, 16));
    }

    /** The Bluetooth bike's lock; Bluetooth on or off. A connection finds its service: write 36F5, notify 36F6. */
    public static BluetoothDevice lock(boolean bluetoothOn) {
        // The adapter state decides whether tapping use-bike first asks the user to enable
        // Bluetooth, as bluetoothUnlock checks.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // The interceptor runs when the app opens a GATT connection, so the service becomes
        // discoverable only on that connection.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(uuid("fee7"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("36f6"), PROPERTY_NOTIFY, 0);
            // The standard 0x2902 configuration descriptor is what lets the app switch
            // notifications on for 36F6.
            notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), 0));
            service.addCharacteristic(notify);
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid("36f5"), PROPERTY_WRITE, 0));
            shadowOf(gatt).addDiscoverableService(service);
        });
        return device;
    }

    /** The lock's side once the app asked to connect: it connects, gives a token and opens for password and token. */
    public static void lockOpens(BluetoothDevice device) throws Exception {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The newest GATT the app opened to this device is the current unlock attempt.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).notifyConnection(MAC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the app waits for the notify switch
        // Only the leading bytes of each decrypted 16-byte block are compared; the rest of the
        // block is not checked.
        assertArrayEquals(new byte[]{6, 1, 1, 1}, Arrays.copyOf(aes(Cipher.DECRYPT_MODE, shadowOf(gatt).getLatestWrittenBytes()), 4));
        answer(gatt, new byte[]{6, 2, 4, 0x21, 0x43, 0x65, 0x07});
        // The token bytes 0x21 0x43 0x65 0x07 handed over in the previous answer must come back
        // after the six password digits.
        assertArrayEquals(new byte[]{5, 1, 6, '1', '2', '3', '4', '5', '6', 0x21, 0x43, 0x65, 0x07},
                Arrays.copyOf(aes(Cipher.DECRYPT_MODE, shadowOf(gatt).getLatestWrittenBytes()), 13));
        // This frame answers the open request; bluetoothUnlock then expects the success toast.
        answer(gatt, new byte[]{5, 2, 1, 0});
    }

    private static void answer(BluetoothGatt gatt, byte[] frame) throws Exception {
        BluetoothGattCharacteristic notify = gatt.getService(uuid("fee7")).getCharacteristic(uuid("36f6"));
        // Encrypts with the same key and delivers the frame as a 36F6 change straight to the app's
        // GATT callback. The looper then runs so anything the app posts happens before the next
        // check.
        notify.setValue(aes(Cipher.ENCRYPT_MODE, frame));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BikeDetailActivity scan(String text) throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Feeds the decoded text straight into ScanActivity, bypassing the camera. The detail
        // screen it starts is built by hand, as the system would build it.
        scan.handleDecode(text);
        BikeDetailActivity detail = (BikeDetailActivity) Harness.start(shadowOf(scan).getNextStartedActivity());
        Harness.idleUntil(() -> detail.resultTxt.length() > 0);
        return detail;
    }

    @Test
    public void rentByScan() throws Exception {
        Harness.paidMember(PHONE + 2);
        // An unknown number still opens the detail screen, with a failure text and a dialog whose
        // left button leads back to MainActivity.
        BikeDetailActivity unknown = scan("99999999");
        assertEquals("扫码失败", unknown.resultTxt.getText().toString());
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals("未找到该车辆，请核对车辆编号", ((TextView) failure.findViewById(R.id.messageTxt)).getText().toString());
        failure.findViewById(R.id.leftBtn).performClick();
        idleUntilMain(unknown);

        BikeDetailActivity expired = scan("10000001");
        assertEquals("武林广场站", expired.stationNameTxt.getText().toString());
        assertEquals("0571001", expired.bikeCodeTxt.getText().toString());
        assertTrue(expired.useBikeBtn.getText().toString().matches("确认用车 \\(\\d+s\\)"));
        // Sixty seconds of looper time outlast the countdown shown on the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(expired.isFinishing());   // the countdown ran out

        BikeDetailActivity detail = scan("10000001");
        Harness.click(detail, R.id.useBikeBtn);
        idleUntilMain(detail);
        // The server records the bike number, not the shown code 0571001.
        assertEquals("10000001", Harness.server.ride(PHONE + 2));
    }

    @Test
    public void rentByTypedNumber() throws Exception {
        Harness.paidMember(PHONE + 3);
        CodeOpenLockActivity activity = Robolectric.buildActivity(CodeOpenLockActivity.class).setup().get();
        int[] boxes = {R.id.codeTxt1, R.id.codeTxt2, R.id.codeTxt3, R.id.codeTxt4, R.id.codeTxt5, R.id.codeTxt6, R.id.codeTxt7};
        Harness.type(activity, R.id.codeTxt1, "9");   // a slip in the first box, taken back with the delete key
        View first = activity.findViewById(R.id.codeTxt1);
        first.requestFocus();
        // The delete key on the focused first box clears the slip.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("", Harness.text(activity, R.id.codeTxt1));
        // Fills boxes 1 to 7 with one digit each of "1000000"; box 8 stays empty.
        for (int i = 0; i < 7; i++) Harness.type(activity, boxes[i], "1000000".substring(i, i + 1));
        Harness.click(activity, R.id.confirmBtn);
        assertEquals("请输入8位车辆编号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The eighth digit completes the number 10000003.
        Harness.type(activity, R.id.codeTxt8, "3");
        Harness.click(activity, R.id.confirmBtn);
        BikeDetailActivity detail = (BikeDetailActivity) Harness.start(shadowOf(activity).getNextStartedActivity());
        Harness.idleUntil(() -> detail.bikeCodeTxt.length() > 0);
        assertEquals("0571003", detail.bikeCodeTxt.getText().toString());
        Harness.click(detail, R.id.useBikeBtn);
        idleUntilMain(detail);
        assertEquals("10000003", Harness.server.ride(PHONE + 3));
    }

    @Test
    public void areaCard() throws Exception {
        Harness.paidMember(PHONE + 4);
        BikeDetailActivity detail = detail("30000001");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("该车辆属于温州市，需开通该区域通行证后使用，是否开通？", ((TextView) ask.findViewById(R.id.messageTxt)).getText().toString());
        // Accepting the area card sends the user to MainActivity and closes the question.
        ask.findViewById(R.id.rightBtn).performClick();
        idleUntilMain(detail);
        assertFalse(ask.isShowing());
        // A second lookup of the same bike now shows its station instead of the question.
        assertEquals("温州火车站", detail("30000001").stationNameTxt.getText().toString());
    }

    @Test
    public void bluetoothUnlock() throws Exception {
        Harness.paidMember(PHONE + 5);
        // Bluetooth starts off, so the tap must first ask for ACTION_REQUEST_ENABLE.
        BluetoothDevice lock = lock(false);
        BikeDetailActivity detail = detail("20000001");
        Harness.click(detail, R.id.useBikeBtn);
        Intent enable = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);   // the user switches Bluetooth on
        // The result arrives only after the adapter is on, the order a device follows.
        shadowOf(detail).receiveResult(enable, Activity.RESULT_OK, null);
        lockOpens(lock);
        assertEquals("蓝牙开锁成功", ShadowToast.getTextOfLatestToast());
        idleUntilMain(detail);
        // The ride is recorded asynchronously after MainActivity opens, so it is polled.
        Harness.idleUntil(() -> "20000001".equals(Harness.server.ride(PHONE + 5)));   // reported by AddBTConsume
    }

    @Test
    public void bluetoothFailureFallsBackToServer() throws Exception {
        Harness.paidMember(PHONE + 6);
        // Bluetooth is on, but lockOpens is never called, so no connection is reported to the app.
        lock(true);
        BikeDetailActivity detail = detail("20000001");
        Harness.click(detail, R.id.useBikeBtn);
        // The test relies on the app giving up on the lock within these four seconds and renting
        // through the server instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // the lock never answers
        idleUntilMain(detail);
        assertEquals("20000001", Harness.server.ride(PHONE + 6));   // by RentalConfirm
    }
}
