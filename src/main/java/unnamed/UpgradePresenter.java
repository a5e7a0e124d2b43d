/*
 * Asks the server whether a newer build than the given version exists and, if so, opens
 * UpgradeActivity with the upgrade data. Nothing is shown when the check fails, is rejected or
 * says no upgrade is needed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ellelio.bike.bean.common.CheckUpgradeRequest;
import com.ellelio.bike.bean.common.UpgradeResponse;
import com.ellelio.bike.ui.activity.main.UpgradeActivity;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(CommonApi.class)
public class UpgradePresenter extends BasePresenter<EmptyView, CommonApi> {

    public void checkUpgrade(String version) {
        CheckUpgradeRequest request = new CheckUpgradeRequest(version);
        api.checkUpgrade(view.getContext(), request, new ProxyCallback(new RequestCallback.HttpCallback<UpgradeResponse>() {

            @Override
            public void onSuccess(UpgradeResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
                if (view == null) {
                    return;
                }
            }

            public void handleResponse(UpgradeResponse response) {
                if (view == null) {
                    return;
                }
                // All three conditions must hold. The data goes into the intent under
                // PARAM_UPGRADE, and the view's context is cast to Activity for ActivityNavigator,
                // so it must be one.
                if (response.isSuccess() && response.data != null && response.data.isUpgrade()) {
                    Intent intent = new Intent(view.getContext(), UpgradeActivity.class);
                    intent.putExtra("PARAM_UPGRADE", response.data);
                    ActivityNavigator.getInstance().startActivity((Activity) view.getContext(), intent);
                }
            }
        }).getProxy());
    }

}
