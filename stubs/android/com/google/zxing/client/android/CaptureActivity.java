package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

/**
 * Stand-in for zxing's Android capture screen (a camera scanner). It shows the subclass's layout;
 * there is no camera nor torch: a test hands a decoded text to handleDecode, which reaches onScan.
 */
public abstract class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
    }

    public abstract int getLayout();

    public abstract ViewfinderView getFinderView();

    public abstract SurfaceView getSurfaceView();

    public abstract void onScan(String result);

    public void changeLight() {
    }

    public void handleDecode(String text) {
        onScan(text);
    }
}
