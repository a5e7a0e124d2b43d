package com.ellelio.framework.scan;

import com.google.zxing.client.android.CaptureActivity;

/**
 * Base Scan
 *
 */
public abstract class BaseScanActivity extends CaptureActivity {

}
