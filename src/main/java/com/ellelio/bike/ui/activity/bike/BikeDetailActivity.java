/*
 * Shows a scanned or chosen bike's details and lets the user rent it. initViews picks a presenter
 * query from the intent extras, and the presenter answers through showBikeDetail, which fills the
 * views and starts a countdown that closes the screen when it ends. Tapping the use button stops
 * the countdown, then unlocks either over Bluetooth, when bicycletype is "2", or through the
 * server; a Bluetooth failure falls back to the server unlock. Both the Bluetooth success path and
 * onLoaded set RESULT_OK and navigate to the main screen.
 */
package com.ellelio.bike.ui.activity.bike;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.bike.BikeDetailBean;
import com.ellelio.bike.bean.bike.BikeDetailResponse;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bluetooth.service.BluetoothLeService;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

import unnamed.ActivityNavigator;
import unnamed.BikeDetailView;
import unnamed.BikePresenter;
import unnamed.BluetoothUnlocker;
import unnamed.CountdownTextHelper;
import unnamed.Logger;
import unnamed.PresenterBinding;
import unnamed.ToastUtil;

/**
 * 单车详情界面
 */
@PresenterBinding(presenter = BikePresenter.class)
public class BikeDetailActivity extends MvpActivity<BikePresenter> implements BikeDetailView {

    @BindView(R.id.resultImg)
    public ImageView resultImg;

    @BindView(R.id.resultTxt)
    public TextView resultTxt;

    @BindView(R.id.failView)
    public View failView;

    @BindView(R.id.successView)
    public View successView;

    @BindView(R.id.stationNameTxt)
    public TextView stationNameTxt;

    @BindView(R.id.lockCodeLab)
    public TextView lockCodeLab;

    @BindView(R.id.lockCodeTxt)
    public TextView lockCodeTxt;

    @BindView(R.id.bikeCodeTxt)
    public TextView bikeCodeTxt;

    @BindView(R.id.priceTxt)
    public TextView priceTxt;

    @BindView(R.id.freeTimeTxt)
    public TextView freeTimeTxt;

    @BindView(R.id.moneyDayTxt)
    public TextView moneyDayTxt;

    @BindView(R.id.useBikeBtn)
    public TextView useBikeBtn;

    @BindView(R.id.bottom)
    public View bottom;

    /**
     * Created in initViews and closed in onDestroy; its callbacks go through runOnUiThread before
     * they touch views or the presenter.
     */
    BluetoothUnlocker bluetoothUnlocker;

    private String scanCode;
    private String bikeCode;
    /**
     * Set only when a successful detail response carries data; every unlock path reads it, and
     * clickUseBike does nothing while it is null.
     */
    private BikeDetailBean bikeDetail;
    private CountdownTextHelper countDownTimer;
    private ResponseModel responseModel;

    @Override
    public void initViews() {

        titleBar.setActivity(this).setTitle(R.string.activity_scan_result_title);
        bikeCode = getIntent().getStringExtra("PARAM_CODE");
        scanCode = getIntent().getStringExtra("PARAM_SCAN_CODE");

        // The scan code wins when both extras are present; with neither extra, no query is sent
        // and the screen never gets details.
        if (!TextUtils.isEmpty(scanCode)) {
            presenter.queryBikeDetail(scanCode);
        } else if (!TextUtils.isEmpty(bikeCode)) {
            presenter.queryBikeForRide(bikeCode);
        }

        bluetoothUnlocker = new BluetoothUnlocker(this, new BluetoothLeService.StateListener() {
            @Override
            public void onDone() {
                // 蓝牙开锁成功要再次访问后台
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Closes the progress dialog opened by unlockByBluetooth.
                        dismissProgress();
                        ToastUtil.showToast(BikeDetailActivity.this, "蓝牙开锁成功");
                        // Tells the server that the Bluetooth unlock succeeded, keyed by the
                        // bike's Bluetooth MAC, before leaving for the main screen.
                        presenter.reportBlueUnlockSuccess(bikeDetail.btmac);
                        setResult(RESULT_OK);
                        ActivityNavigator.getInstance().navigateToMain(BikeDetailActivity.this);

                    }
                });
            }

            @Override
            public void onError(final int bleErrorCode) {
                // 蓝牙开锁失败不要紧,主动让后台去开锁
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.error("tester", "蓝牙开锁失败 code " + bleErrorCode);
                        // Falls back to the same server unlock as unlockByServer, using the lock
                        // number, scan time and flag id; the Bluetooth error code is only logged.
                        presenter.unlockBike(bikeDetail.lockno, bikeDetail.scantime,
                                bikeDetail.flagid);

                    }
                });

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the unlocker and cancels the countdown before super, so neither a late tick nor
        // onFinish acts on a destroyed screen.
        if (bluetoothUnlocker != null) {
            bluetoothUnlocker.close();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.goBackBtn)
    public void gobackBtn() {

        finish();
    }

    @OnClick(R.id.useBikeBtn)
    public void clickUseBike() {

        // Stopping the countdown first keeps onFinish from closing the screen while the unlock is
        // running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (bikeDetail != null) {
            // bicycletype "2" takes the Bluetooth path; any other value, null included, goes to
            // the server.
            if ("2".equals(bikeDetail.bicycletype)) {
                unlockByBluetooth();

            } else {
                unlockByServer();
            }
        }
    }

    @Override
    public void showBikeDetail(BikeDetailResponse response, ClientException exception) {

        if (response.isSuccess()) {
            failView.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);

            resultImg.setBackgroundResource(R.mipmap.smile);
            resultTxt.setText("扫码成功");

            // A successful response without data still shows the success layout, but the fields
            // stay blank, bikeDetail stays null and no countdown starts, so the use button has no
            // effect.
            if (response.data != null) {
                bikeDetail = response.data;
                stationNameTxt.setText(response.data.sitename);
                // The same lock code field is labelled as a QR code number for type "2" and as a
                // lock post code otherwise.
                if ("2".equals(bikeDetail.bicycletype)) {
                    lockCodeLab.setText("二维码编号");
                } else {
                    lockCodeLab.setText("锁柱编码");
                }
                lockCodeTxt.setText(response.data.lockno);
                bikeCodeTxt.setText(response.data.bikeno);
                priceTxt.setText(response.data.unitprice);
                freeTimeTxt.setText(response.data.freeslots);
                moneyDayTxt.setText(response.data.capmoney);

                // 倒计时
                countDownTimer = new CountdownTextHelper(1000 * bikeDetail.timeremaining);
                countDownTimer.setListener(new CountdownTextHelper.CountdownListener() {
                    @Override
                    public void onTick(long seconds) {
                        useBikeBtn.setText("确认用车 (" + seconds + "s)");
                    }

                    @Override
                    public void onFinish() {
                        // Running out of time closes the screen without renting.
                        finish();
                    }
                });
                countDownTimer.start();
            }
        } else {
            // Failure swaps the fail and success views but leaves the bottom bar's visibility as
            // it was.
            failView.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);

            resultImg.setBackgroundResource(R.mipmap.cry);
            resultTxt.setText("扫码失败");
        }
    }

    @Override
    public void showRentalResult(ResponseModel responseModel) {

        // With no model, or one whose showDialog is false, onLoaded ends the rental flow at once;
        // otherwise the screen stays open.
        this.responseModel = responseModel;

        if (responseModel == null || !responseModel.showDialog) {
            onLoaded();
        }
    }

    /**
     * 用蓝牙开锁
     */
    private void unlockByBluetooth() {

        showProgressMessage("正在为您开锁,请稍等");
        // The progress shown first is closed only in the success callback.
        bluetoothUnlocker.unlock(bikeDetail.btmac, bikeDetail.getBtkey(), bikeDetail.getBtpwd());
    }

    /**
     * 通过服务器开锁
     */
    private void unlockByServer() {
        presenter.unlockBike(bikeDetail.lockno, bikeDetail.scantime, bikeDetail.flagid);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_bike_detail;
    }

    @Override
    public void onLoaded() {

        // RESULT_OK is set before navigating, so the caller sees the rental as completed.
        setResult(RESULT_OK);
        ActivityNavigator.getInstance().navigateToMain(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 1 picks the unlock path: RESULT_OK leads to Bluetooth, and any
        // other result leads to the server.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                unlockByBluetooth();
            } else {
                unlockByServer();
            }
        }
    }
}
