/*
 * View contract for the refund result, plus a call to rebuild once member data is stored.
 */
package unnamed;

import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

public interface MemberView extends BaseView {
    void showMemberResult(ResponseModel responseModel, ClientException e);

    void initData();
}
