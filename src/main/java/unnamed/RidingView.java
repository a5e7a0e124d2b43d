package unnamed;

import android.app.Activity;

import com.ellelio.bike.bean.bike.BikeInfoRiding;
import com.ellelio.bike.bean.user.CheckNewMsgBean;

/**
 * Riding state view. getHostActivity supplies an Activity for callers that need one.
 */
public interface RidingView extends BaseView {

    void refreshUserInfo();

    void showNewMessage(CheckNewMsgBean checkNewMsgBean);

    void showRidingInfo(BikeInfoRiding response);

    Activity getHostActivity();
}
