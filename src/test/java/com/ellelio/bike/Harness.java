package com.ellelio.bike;

import android.os.Looper;

import com.ellelio.bike.stub.BackendServer;
import com.obtenix.jpermission.JContentProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import unnamed.ApiConfig;
import unnamed.UserManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: a fresh app start against the backend stand-in, and waiting for its answers.
 */
public final class Harness {
    public static BackendServer server;

    /**
     * Does what a new process and the host do before the first screen: fresh app singletons, the manifest's
     * content provider (which runs AppInitializer2), and the backend stand-in on the port the app's config names.
     */
    public static void start() throws Exception {
        reset(UserManager.class, "instance");
        reset(EventBus.class, "defaultInstance");
        Robolectric.setupContentProvider(JContentProvider.class);
        server = BackendServer.start(Integer.parseInt(ApiConfig.path));
    }

    public static void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
