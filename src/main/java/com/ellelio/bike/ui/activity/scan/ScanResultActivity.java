/*
 * A scanner that returns the first non-empty code to its caller under the "code" extra with
 * RESULT_OK and closes, instead of opening bike details. Empty scans are ignored.
 */
package com.ellelio.bike.ui.activity.scan;

import android.content.Intent;
import android.text.TextUtils;

import unnamed.Logger;

public class ScanResultActivity extends ScanActivity {

    @Override
    public void onScan(String result) {
        Logger.debug("Scan", "code: " + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("code", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
