/*
 * Turns a request object into the parameter map sent as a request body, using ObjectMapper.toMap
 * on this object. If that throws, the error is logged under BIKEHTTP and an empty map is returned,
 * so the request is still sent, just without parameters.
 */
package unnamed;

import com.ellelio.framework.http.bean.RequestModel;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestModel implements RequestModel {
    @Override
    public Map<String, Object> getParams() {
        try {
            return ObjectMapper.toMap(this);
        } catch (Exception e) {
            Logger.error("BIKEHTTP", "" + e);
            return new HashMap<>();
        }
    }
}
