/*
 * Runs the bike rental flow through BikeApi. It looks a bike up by scanned or typed number, offers
 * area membership when the server asks for it, confirms the rental, and reports an unlock through
 * addBtConsume. Both lookups go through handleBikeDetail, which either closes the screen, shows
 * the membership dialog or shows the bike details. The dialog field links handleBikeDetail and
 * registerMember: the first builds and shows the dialog, and the second dismisses it or shows it
 * again depending on the registration result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ellelio.bike.bean.bike.BikeDetailRequest;
import com.ellelio.bike.bean.bike.BikeDetailResponse;
import com.ellelio.bike.bean.bike.BlueOpenLockSuccessRequest;
import com.ellelio.bike.bean.bike.UseBikeRequest;
import com.ellelio.bike.bean.user.RegistAreaMemberRequest;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.widget.dialog.AppDialog;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

import java.util.Date;

@PresenterBinding(BikeApi.class)
public class BikePresenter extends BasePresenter<BikeDetailView, BikeApi> {
    /**
     * Kept as a field so that registerMember's callbacks can reach the same dialog instance after
     * the registration request returns.
     */
    private AppDialog dialog;


    /**
     * Looks the bike up through the scan-code endpoint. queryBikeForRide is identical except that
     * it calls rentalByInput.
     */
    public void queryBikeDetail(String bikeNo) {
        view.showProgressMessage("正在为您查询车辆信息");
        BikeDetailRequest request = new BikeDetailRequest(bikeNo);
        api.rentalByScanCode(view.getContext(), request,
                new ProxyCallback<BikeDetailResponse>(new RequestCallback.HttpCallback<BikeDetailResponse>() {
                    @Override
                    public void onSuccess(BikeDetailResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFail(ClientException exception) {
                        // A failed request passes a null model, and handleBikeDetail turns that
                        // into closing the current activity.
                        handleBikeDetail(null, exception);
                    }

                    public void handleResponse(BikeDetailResponse res) {
                        handleBikeDetail(res, null);
                    }
                }).getProxy());
    }

    public void queryBikeForRide(String bikeNo) {
        view.showProgressMessage("正在为您查询车辆信息");
        BikeDetailRequest request = new BikeDetailRequest(bikeNo);
        api.rentalByInput(view.getContext(), request,
                new ProxyCallback<BikeDetailResponse>(new RequestCallback.HttpCallback<BikeDetailResponse>() {
                    @Override
                    public void onSuccess(BikeDetailResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFail(ClientException exception) {
                        handleBikeDetail(null, exception);

                    }

                    public void handleResponse(BikeDetailResponse res) {
                        handleBikeDetail(res, null);
                    }
                }).getProxy());
    }

    public void registerMember(String areacode) {
        view.showProgressMessage("正在注册");

        // openAreaVCard is on UserApi, not on the BikeApi held in api, so a separate instance is
        // created here. The raw ProxyCallback still dismisses progress and may show the server
        // message.
        UserApi userApi = new UserApi();
        RegistAreaMemberRequest registAreaMemberRequest = new RegistAreaMemberRequest(areacode);
        userApi.openAreaVCard(view.getContext(), registAreaMemberRequest, new BasePresenter.ProxyCallback(new RequestCallback.HttpCallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel data) {
                handleResponse(data);
            }

            public void handleResponse(ResponseModel model) {
                // dialog is set only by handleBikeDetail's code-200 branch, which is the only
                // place that calls registerMember. Calling this from anywhere else would hit a
                // null dialog. A refused registration shows the dialog again, as a failed request
                // does.
                if (!model.isSuccess()) {
                    dialog.show();
                    return;
                }
                // On success the dialog is closed and MainActivity is started. The context is cast
                // to Activity, so the attached view's context must be an Activity.
                dialog.dismiss();
                Intent intent = new Intent(view.getContext(), MainActivity.class);
                ActivityNavigator.getInstance().startActivity((Activity) view.getContext(), intent);

            }

            @Override
            public void onFail(ClientException exception) {
                dialog.show();
            }

        }).getProxy());
    }

    public void unlockBike(String bikeNo, String lockNo, String key) {
        // The view receives the response whatever its status, or null when the request fails, and
        // decides for itself what a refused rental means.
        view.showProgressMessage("正在为您开锁,请稍等");
        UseBikeRequest request = new UseBikeRequest(bikeNo, lockNo, key);
        api.rentalConfirm(view.getContext(), request,
                new ProxyCallback<ResponseModel>(new RequestCallback.HttpCallback<ResponseModel>() {
                    @Override
                    public void onSuccess(ResponseModel data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ResponseModel model) {
                        if (view != null)
                            view.showRentalResult(model);
                    }

                    @Override
                    public void onFail(ClientException exception) {
                        if (view != null)
                            view.showRentalResult(null);
                    }
                }).getProxy());
    }

    /**
     * 处理返回的车辆信息
     */
    private void handleBikeDetail(BikeDetailResponse model, ClientException e) {
        if (view == null)
            return;

        // Callers pass either a response with a null exception (success path) or a null response
        // with the exception (failure path), so e is null whenever model is non-null.
        if (model == null) {
            ((Activity) view.getContext()).finish();
        } else {
            // Code 200 is checked before isSuccess, so this branch is taken whatever the success
            // flag says. If the response also has showDialog set and a non-empty msg, the proxy
            // has already shown its own single-button dialog with that message before this runs.
            if (model.code == 200) {
                AppDialog.DialogBuilder dialogBuilder = new AppDialog.DialogBuilder(view.getContext());
                dialog = dialogBuilder.setDialogType(AppDialog.DialogType.DOUBLE)
                        .setShowTitle(false)
                        .setMessage(model.msg)
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setLeftListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (view != null)
                                    view.onLoaded();
                            }
                        })
                        .setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // model.data is read only when the confirm button is tapped, and
                                // registration uses the area code from that same response.
                                registerMember(model.data.areacode);
                            }
                        }).show();
            } else {
                // Example: isSuccess false with showDialog false closes the activity with no
                // message. isSuccess false with showDialog true keeps the screen open, so the
                // proxy's message dialog stays visible and showBikeDetail still receives the
                // model.
                if (!model.isSuccess() && !model.showDialog) {
                    ((Activity) view.getContext()).finish();
                } else {
                    view.showBikeDetail(model, e);
                }
            }
        }
    }

    /**
     * 上报ble开锁成功信号
     */
    public void reportBlueUnlockSuccess(String bkCode) {
        // The timestamp is the device's current time formatted by DateFormatter when the report is
        // built.
        BlueOpenLockSuccessRequest request = new BlueOpenLockSuccessRequest(bkCode, DateFormatter.format(new Date(System.currentTimeMillis())), "1");
        // This call uses the application context, not the view's context, and the view's context
        // is the one detachView passes to RequestManager.cancel. No progress is shown first,
        // though the proxy still calls dismissProgress on completion.
        api.addBtConsume(view.getContext().getApplicationContext(), request,
                new ProxyCallback<ResponseModel>(new RequestCallback.HttpCallback<ResponseModel>() {
                    @Override
                    public void onSuccess(ResponseModel data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFail(ClientException exception) {

                    }

                    public void handleResponse(ResponseModel response) {
                    }
                }).getProxy());
    }

}
