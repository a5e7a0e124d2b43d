package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location client (a device). Once started, each request hands the fix
 * that a test put in fix (none while it is null) to the listener on the main
 * Looper.
 */
public class LocationClient {

    public static BDLocation fix;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDAbstractLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Ignored here; the real client applies the coordinate type and address request.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public int requestLocation() {
        final BDLocation location = fix;
        if (!started || location == null || listener == null) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveLocation(location);
            }
        });
        return 0;
    }
}
