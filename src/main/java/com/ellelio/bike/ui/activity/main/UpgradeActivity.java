/*
 * Shows the offered version and, on confirm, asks PermissionManager for storage write access
 * through an UpgradeInvoker built from the activity and a JoinPoint for clickConfirmBtn.
 * handleUpgradeCallback then hands the model to the UpgradeDownloader presenter and closes the
 * screen. confirmPart is filled by the static block when the class loads, before any tap can use
 * it.
 */
package com.ellelio.bike.ui.activity.main;

import android.Manifest;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.common.UpgradeModel;
import com.ellelio.bike.ui.activity.common.MvpActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.EmptyView;
import unnamed.PermissionManager;
import unnamed.PresenterBinding;
import unnamed.RequiresPermission;
import unnamed.UpgradeDownloader;
import unnamed.UpgradeInvoker;

/**
 * Offers the upgrade named by the "PARAM_UPGRADE" extra; confirming downloads it once storage may
 * be written.
 */
@PresenterBinding(presenter = UpgradeDownloader.class)
public class UpgradeActivity extends MvpActivity<UpgradeDownloader> implements EmptyView {

    private UpgradeModel model;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_upgrade;
    }

    @Override
    public void initViews() {
        // The starting intent must carry an UpgradeModel under PARAM_UPGRADE; model.version is
        // read on the very next line.
        model = (UpgradeModel) getIntent().getSerializableExtra("PARAM_UPGRADE");
        ((TextView) findViewById(R.id.versionTxt)).setText(getString(R.string.activity_upgrade_version, model.version));
        findViewById(R.id.confirmBtn).setOnClickListener(v -> clickConfirmBtn());
    }

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void clickConfirmBtn() {
        // The download runs in handleUpgradeCallback once the permission is granted.
        JoinPoint joinPoint = Factory.makeJP(confirmPart, this, this);
        PermissionManager.getInstance().requestPermission(new UpgradeInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static final void handleUpgradeCallback(UpgradeActivity activity, JoinPoint joinPoint) {
        // The screen closes as soon as the download is handed off, without waiting for it to
        // finish.
        activity.presenter.download(activity.model);
        activity.finish();
    }

    /**
     * Describes clickConfirmBtn for the JoinPoint made on each tap.
     */
    private static JoinPoint.StaticPart confirmPart;

    static {
        Factory factory = new Factory("UpgradeActivity.java", UpgradeActivity.class);
        confirmPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickConfirmBtn", "com.ellelio.bike.ui.activity.main.UpgradeActivity", "", "", "", "void"), 42);
    }
}
