package com.ellelio.bike.ui.activity.main;

import android.content.Intent;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;

import unnamed.AppUtils;
import unnamed.EmptyView;
import unnamed.PresenterBinding;
import unnamed.UpgradePresenter;

/**
 * Home screen: hosts UserCenterFragment and checks once for a newer app version.
 */
@PresenterBinding(presenter = UpgradePresenter.class)
public class MainActivity extends MvpActivity<UpgradePresenter> implements EmptyView {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // The presenter is already attached, because onCreatePresenter runs before initViews.
        presenter.checkUpgrade(AppUtils.getVersionName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is BluetoothUnlocker's ask to switch Bluetooth on while the fragment resumes a
        // ride; the fragment retries.
        if (requestCode == 1) {
            getSupportFragmentManager().findFragmentById(R.id.userCenterFragment).onActivityResult(requestCode, resultCode, data);
        }
    }
}
