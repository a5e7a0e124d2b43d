/*
 * View contract that receives the list of usage guides to display.
 */
package unnamed;

import com.ellelio.bike.bean.user.UserGuideBean;

import java.util.List;

public interface UserGuideView extends BaseView {
    void showUserGuides(List<UserGuideBean> guideBeans);
}
