package com.ellelio.bike;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.stub.BackendServer;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.pay.PayActivity;
import com.ellelio.bike.ui.activity.user.CityActivity;
import com.ellelio.bike.ui.activity.user.LoginActivity;
import com.ellelio.bike.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.obtenix.jpermission.JContentProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.ApiConfig;
import unnamed.UserManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: a fresh app start against the backend stand-in for each test of a subclass, and waiting for its
 * answers.
 */
@RunWith(RobolectricTestRunner.class)
public class Harness {
    public static BackendServer server;

    @Before
    public void startApp() throws Exception {
        start();
    }

    @After
    public void stopApp() {
        stop();
    }

    /**
     * Does what a new process and the host do before the first screen: fresh app and library singletons, the manifest's
     * content provider (which runs AppInitializer), and the backend stand-in on the port the app's config names.
     */
    public static void start() throws Exception {
        // Cleared so state held by an earlier test's instances does not carry into this one.
        reset(UserManager.class, "instance");
        reset(EventBus.class, "defaultInstance");
        // FileProvider keeps parsed path roots in this static cache; entries left from an earlier
        // test would belong to that test's app.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Runs after the resets, so AppInitializer sets up the fresh instances.
        Robolectric.setupContentProvider(JContentProvider.class);
        // ApiConfig.port must hold a plain integer, or parseInt throws.
        server = BackendServer.start(Integer.parseInt(ApiConfig.port));
    }

    public static void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each, so about 5 seconds plus looper time before
        // timing out.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle lets tasks posted by the final answer run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /**
     * Signs a new member in through LoginActivity as a user does (code sent, region picked in CityActivity, agreement,
     * code typed) and returns the activity the login opened next (IdentifyActivity for a new member).
     */
    public static Activity login(String phone, String cityName) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneTxt, phone);
        click(login, R.id.codeBtn);
        idleUntil(() -> login.findViewById(R.id.regionView).isShown());
        pickCity(login, cityName);
        type(login, R.id.codeTxt, server.lastCode(phone));
        click(login, R.id.agreeView);
        click(login, R.id.startBtn);
        idleUntil(login::isFinishing);
        return start(shadowOf(login).getNextStartedActivity());
    }

    /** Opens CityActivity from the region row, taps the city and hands its answer back; returns the rows shown. */
    public static int pickCity(LoginActivity login, String cityName) {
        click(login, R.id.regionView);
        Intent pick = shadowOf(login).getNextStartedActivity();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, pick).setup().get();
        RecyclerView list = city.findViewById(R.id.recyclerView);
        // Only rows laid out as children are searched, so a city scrolled out of view is never
        // clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.cityNameTxt)).getText().toString()
                    .equals(cityName)) list.getChildAt(i).performClick();
        }
        // Robolectric does not link the two activities, so the city screen's result is handed to
        // login here.
        shadowOf(login).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        return list.getChildCount();
    }

    /** Real-name verification on the IdentifyActivity after login; returns the DepositActivity it opens. */
    public static Activity verify(Activity identify) throws Exception {
        type(identify, R.id.nameTxt, "张三");
        type(identify, R.id.idTxt, "330102199001011234");
        click(identify, R.id.identifyBtn);
        idleUntil(identify::isFinishing);
        return start(shadowOf(identify).getNextStartedActivity());
    }

    /** A new member who has paid the deposit (login, verification, deposit paid with WeChat). */
    public static Activity paidMember(String phone) throws Exception {
        Activity deposit = verify(login(phone, "杭州市"));
        click(deposit, R.id.wechartView);
        click(deposit, R.id.depositBtn);
        awaitOrder(deposit);
        // Marked paid before WeChat's answer arrives, so any check the app makes after the answer
        // sees a paid order.
        server.markPaid(server.lastOrder());
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        idleUntil(deposit::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(deposit);   // as the system does after finish
        return start(shadowOf(deposit).getNextStartedActivity());
    }

    /** Waits until the pay screen holds the stand-in's newest order, as it does once it has handed the order on. */
    public static void awaitOrder(Activity pay) throws Exception {
        Field tradeNo = PayActivity.class.getDeclaredField("tradeNo");
        tradeNo.setAccessible(true);
        idleUntil(() -> {
            try {
                // A null lastOrder means no order exists yet, so the waiting goes on.
                return server.lastOrder() != null && server.lastOrder().equals(tradeNo.get(pay));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Plays WeChat's side of a payment: its answer reaches the app through WXPayEntryActivity, as on a device. */
    public static void wechatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The checksum covers this content, SDK version 1 and this package; the extras below must
        // carry the same three values.
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, pkg));
        // Setup creates the entry activity with this intent; idling then runs what it posted.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds MainActivity and waits for its upgrade check, which opens UpgradeActivity (the app's version is older
     * than the stand-in's): that start is taken off the list, so the next started activity is the user's. For a
     * logged-in member it also waits until the screen has reloaded the member from the stand-in.
     */
    public static ActivityController<MainActivity> main() throws Exception {
        UserInfo before = UserManager.getInstance().getUserInfo();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the upgrade start and, when a member was logged in, for a new UserInfo object.
        // For a guest, before is null and only the start is awaited.
        idleUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null
                && (before == null || UserManager.getInstance().getUserInfo() != before));
        // Drops the upgrade start.
        shadowOf(main.get()).getNextStartedActivity();
        return main;
    }

    /**
     * Plays the system's permission dialog that the activity opened: the user grants or denies what was asked, and
     * the answer comes back to the activity as the system delivers it.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        String[] asked = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        int[] results = new int[asked.length];
        // Read after the grant or denial, so each result reflects the new state.
        for (int i = 0; i < asked.length; i++) results[i] = activity.checkSelfPermission(asked[i]);
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** The message of the dialog shown last, while it shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, when it has no messageTxt view, or when it is no longer
        // showing.
        TextView message = dialog == null ? null : dialog.findViewById(R.id.messageTxt);
        return message != null && dialog.isShowing() ? message.getText().toString() : null;
    }

    /** Builds the activity an intent names, as the system does for a started activity. */
    public static Activity start(Intent intent) throws Exception {
        // The intent must name a component whose class is an Activity subclass.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** Taps a view; the looper then runs, as between two taps of a user (bindings ignore a tap right after another). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * A user's pull-down on a list's refresh layout: a drag from the top well past the trigger distance. The host
     * draws nothing, so the end of the spinner's animation (which calls the refresh listener) is played here.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then moves from 30 to 990 in steps of 20 (49 moves), then up at 1000, all
        // stamped with time t.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 1000, 0));
        // One second of looper time lets the spinner's animation timers run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(layout)).onAnimationEnd(null);
    }

    protected static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // Works only for static fields, since the receiver is null.
        f.set(null, null);
    }
}
