package unnamed;

import com.ellelio.bike.bean.user.AdviceAddBean;

import java.util.List;

/**
 * A view that receives the comment detail list, and hears when a follow-up has been posted.
 */
public interface AdviceAddView extends BaseView {
    void showAddResult(List<AdviceAddBean> beans);

    void onAdviceAdded();
}
