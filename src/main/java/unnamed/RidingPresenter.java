/*
 * Backs the riding screen. It refreshes member info, the current ride's bike data, the service
 * phone number and new-message status, and it handles temporary parking and unlocking after a
 * pause. Member calls go through the bound UserApi and bike calls through a separate BikeApi.
 * Unlocking first tries Bluetooth with the bike's MAC, key and password. Success is reported to
 * the server, while a Bluetooth error falls back to a server unlock.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.ellelio.bike.bean.bike.BikeInfoRiding;
import com.ellelio.bike.bean.bike.BikeInfoRidingResponse;
import com.ellelio.bike.bean.bike.BlueOpenLockSuccessRequest;
import com.ellelio.bike.bean.bike.TempParkRequest;
import com.ellelio.bike.bean.common.ServicePhoneResponse;
import com.ellelio.bike.bean.user.CheckNewMsgResponse;
import com.ellelio.bike.bean.user.MemberResponse;
import com.ellelio.bike.ui.activity.user.LoginActivity;
import com.ellelio.bluetooth.service.BluetoothLeService;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

import java.util.Date;

@PresenterBinding(UserApi.class)
public class RidingPresenter extends BasePresenter<RidingView, UserApi> {

    /**
     * Bike endpoints are not on the bound UserApi, so this instance serves the ride, parking and
     * unlock-report calls.
     */
    private BikeApi bikeApi = new BikeApi();

    /**
     * At most one unlocker is held at a time; it is closed before being replaced and when the view
     * detaches.
     */
    private BluetoothUnlocker bluetoothUnlocker;

    @Override
    public void detachView() {
        // Closing before super.detachView ends the Bluetooth session while the presenter still
        // holds its state; a presenter that never unlocked has nothing to close.
        if (bluetoothUnlocker != null) {
            bluetoothUnlocker.close();
        }

        super.detachView();
    }

    /**
     * Returns without a request when not logged in, as queryServicePhone and checkNewMessage also
     * do.
     */
    public void queryMemberInfo() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        api.getMemberInfo(view.getContext(), new ProxyCallback(new RequestCallback.HttpCallback<MemberResponse>() {
            @Override
            public void onSuccess(MemberResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            void handleResponse(MemberResponse response) {
                if (view != null) {
                    if (response.isSuccess() && response.data != null) {
                        UserManager.getInstance().saveResponse(response.data);
                    }
                    // refreshUserInfo runs even when the response fails or has no data, so the
                    // view redraws from whatever UserManager already holds.
                    view.refreshUserInfo();
                }
            }
        }).getProxy());
    }

    public void loadRidingInfo() {
        if (!UserManager.getInstance().isLoggedIn()) {
            // When not logged in, this opens LoginActivity from the view's context and sends no
            // request, and no progress is shown.
            view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
            return;
        }

        view.showProgress();
        bikeApi.getBicycleKey(view.getContext(), new ProxyCallback(new RequestCallback.HttpCallback<BikeInfoRidingResponse>() {
            @Override
            public void onSuccess(BikeInfoRidingResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            void handleResponse(BikeInfoRidingResponse response) {
                if (view != null) {
                    if (response.isSuccess() && response.data != null) {
                        // Ride data reaches the view only on success with non-null data.
                        view.showRidingInfo(response.data);
                    }
                }
            }
        }).getProxy());
    }

    public void queryServicePhone() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        api.getServicePhone(view.getContext(), new ProxyCallback(new RequestCallback.HttpCallback<ServicePhoneResponse>() {
            @Override
            public void onSuccess(ServicePhoneResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            void handleResponse(ServicePhoneResponse response) {
                if (view != null) {
                    if (response.isSuccess() && response.data != null) {
                        // An empty servicetel is not stored, so a number saved earlier under
                        // SERVICE_PHONE stays. Nothing is saved if the view is null.
                        if (!TextUtils.isEmpty(response.data.servicetel)) {
                            PreferenceUtil.putCommonString("SERVICE_PHONE", response.data.servicetel);
                        }
                    }
                }
            }
        }).getProxy());
    }

    public void checkNewMessage() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        api.checkNewMessage(view.getContext(), new ProxyCallback(new RequestCallback.HttpCallback<CheckNewMsgResponse>() {
            @Override
            public void onSuccess(CheckNewMsgResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            void handleResponse(CheckNewMsgResponse response) {
                if (view != null) {
                    if (response.isSuccess() && response.data != null) {
                        // New-message data is passed on only when the call succeeded and data is
                        // non-null.
                        view.showNewMessage(response.data);
                    }
                }
            }
        }).getProxy());
    }

    public void tempPark(String bikeNo) {
        view.showProgress();

        // Sends a pause request keyed by the bike number; the reply is not passed to the view.
        TempParkRequest request = new TempParkRequest(bikeNo);
        bikeApi.pauseCycling(view.getContext(), request, new ProxyCallback<ResponseModel>(new RequestCallback.HttpCallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            void handleResponse(ResponseModel response) {
            }
        }).getProxy());
    }

    public void tempParkRiding(BikeInfoRiding bikeInfo) {
        view.showProgress();

        // Asks the server to unlock a paused bike by its bicycleid. This is also the fallback when
        // the Bluetooth unlock reports an error.
        TempParkRequest request = new TempParkRequest(bikeInfo.bicycleid);
        bikeApi.unlockAfterPauseCycling(view.getContext(), request, new ProxyCallback<ResponseModel>(new RequestCallback.HttpCallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            void handleResponse(ResponseModel response) {
            }
        }).getProxy());
    }

    /**
     * 蓝牙解锁
     */
    public void openLockBluetooth(final BikeInfoRiding bikeInfo) {
        view.showProgress();

        // An unlocker from an earlier attempt is closed first, so two Bluetooth sessions are never
        // open at once.
        if (bluetoothUnlocker != null) {
            bluetoothUnlocker.close();
        }
        bluetoothUnlocker = new BluetoothUnlocker(view.getHostActivity(), new BluetoothLeService.StateListener() {
            @Override
            public void onDone() {
                // Listener callbacks are posted to the view's handler, so the progress, toast and
                // report run there rather than on whatever thread calls the listener.
                view.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        ToastUtil.showToast(view.getContext(), "开锁成功");
                        reportBlueOpenLockSuccess(bikeInfo.btmac);
                    }
                });
            }

            @Override
            public void onError(final int errorCode) {
                // On any error code the unlock is retried through the server with tempParkRiding,
                // after the code is logged.
                view.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.error("dev", "蓝牙取消临时停车开锁失败 code " + errorCode);
                        tempParkRiding(bikeInfo);
                    }
                });
            }
        });
        // btmac identifies the bike for Bluetooth, and the same btmac is later sent in the success
        // report.
        bluetoothUnlocker.unlock(bikeInfo.btmac, bikeInfo.btkey, bikeInfo.btpwd);
    }

    private void reportBlueOpenLockSuccess(String btmac) {
        // The report carries the bike MAC, the current time formatted by DateFormatter and a fixed
        // "2" argument, and it is sent with the application context.
        BlueOpenLockSuccessRequest request = new BlueOpenLockSuccessRequest(btmac, DateFormatter.format(new Date(System.currentTimeMillis())), "2");
        bikeApi.addBtConsume(view.getContext().getApplicationContext(), request, new ProxyCallback<ResponseModel>(new RequestCallback.HttpCallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            void handleResponse(ResponseModel response) {
            }
        }).getProxy());
    }
}
