package com.ellelio.bike.ui.activity.main;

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
        presenter.checkUpgrade(AppUtils.getVersionName());
    }
}
