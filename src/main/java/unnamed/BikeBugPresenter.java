/*
 * Reports a bike fault to BikeApi.reportFault, sending the device type and number, the fault type,
 * an optional remark and a list of file paths. Progress is shown before the request and dismissed
 * by the proxy on either outcome. When the server accepts the report and a view is still attached,
 * the fault image directory is deleted and the view is told the report is complete.
 */
package unnamed;

import android.text.TextUtils;

import com.ellelio.bike.bean.bike.BikeBugRequest;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

import java.util.List;

@PresenterBinding(BikeApi.class)
public class BikeBugPresenter extends BasePresenter<ViewCompletable, BikeApi> {

    public void reportBikeFault(int deviceType, String deviceno, String faulttype,
                                String remark, List<String> file) {
        view.showProgress();
        BikeBugRequest request = new BikeBugRequest();
        request.devicetype = deviceType;
        request.deviceno = deviceno;
        request.faulttype = faulttype;
        // A null or empty remark leaves the request's remark field at its default, so no empty
        // string is sent.
        if (!TextUtils.isEmpty(remark)) {
            request.remark = remark;
        }
        request.file = file;
        api.reportFault(view.getContext(), request,
                new ProxyCallback<>(new RequestCallback.HttpCallback<ResponseModel>() {
                    @Override
                    public void onSuccess(ResponseModel data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ResponseModel model) {
                        if (view != null && model.isSuccess()) {
                            // The images are removed only after a successful response, so a failed
                            // or refused report leaves them on disk.
                            FileUtils.deleteRecursively(AppConfig.FAULT_IMAGE_PATH);
                            view.onComplete();
                        }
                    }

                    @Override
                    public void onFail(ClientException exception) {

                    }
                }).getProxy());
    }

}
