/*
 * Sends two server calls, an upgrade check and a date list fetch. Each signs its endpoint URL,
 * parameters and a millisecond timestamp with Encrypt.getEncryptParams, then runs the matching
 * RequestBuilder request through RequestManager.
 */
package unnamed;

import android.content.Context;

import com.ellelio.bike.bean.common.DateListResponse;
import com.ellelio.bike.bean.common.UpgradeResponse;
import com.ellelio.framework.encrypt.Encrypt;
import com.ellelio.framework.http.bean.RequestModel;
import com.ellelio.framework.http.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class CommonApi implements ApiService {

    public void checkUpgrade(Context context, RequestModel requestModel, RequestCallback.HttpCallback<UpgradeResponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        // The timestamp is computed once so the signer and the builder see the same string.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/RunService/UpgradeCheck", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().upgradeCheckRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * Takes no parameters; two separate empty maps are signed and sent, so their contents match.
     */
    public void getDateList(Context context, RequestCallback.HttpCallback<DateListResponse> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/BaseData/GetDateList", new HashMap<>(), timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().dateListRequest(encryptParams, timestamp, new HashMap<>()), callback);
    }

}
