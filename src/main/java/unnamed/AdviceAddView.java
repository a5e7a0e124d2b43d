package unnamed;

import com.ellelio.bike.bean.user.AdviceAddBean;

import java.util.List;

/**
 * A view that receives the comment detail list or a failure signal.
 */
public interface AdviceAddView extends BaseView {
    void showAddResult(List<AdviceAddBean> beans);

    void showAddFailed();
}
