/*
 * A scanner screen built on BaseScanActivity. It supplies the camera preview surface and the
 * finder overlay, sets up the title bar, and sends each non-empty scanned code to
 * BikeDetailActivity under the PARAM_SCAN_CODE extra. The light button calls changeLight from the
 * base class. Views are bound in onCreate after super.onCreate, and titleBar is used only after
 * that binding.
 */
package com.ellelio.bike.ui.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.bike.BikeDetailActivity;
import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.ellelio.framework.scan.BaseScanActivity;
import com.google.zxing.client.android.ViewfinderView;

import unnamed.ActivityNavigator;
import unnamed.Logger;

public class ScanActivity extends BaseScanActivity {

    /**
     * The request code used when BikeDetailActivity is started for a result.
     */
    private final int requestCode = 1000;

    @Override
    public int getLayout() {
        return R.layout.activity_capture;
    }

    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar and the other bound fields stay null until this bind, so the title bar setup
        // must come after it.
        ButterKnife.bind(this);
        titleBar.setActivity(this);
        titleBar.setTitle(R.string.activity_sacn_title);
    }

    @Override
    public ViewfinderView getFinderView() {
        return viewfinderView;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void onScan(String result) {
        Logger.debug("Scan", "code: " + result);
        // Empty scan results are ignored, and the scanner stays open for the next code.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Intent intent = new Intent(this, BikeDetailActivity.class);
        intent.putExtra("PARAM_SCAN_CODE", result);
        // Every non-empty code starts a new BikeDetailActivity through ActivityNavigator.
        ActivityNavigator.getInstance().startActivityForResult(this, intent, requestCode);
    }

    @OnClick(R.id.lightBtn)
    public void clickLightBtn() {
        changeLight();
    }
}
