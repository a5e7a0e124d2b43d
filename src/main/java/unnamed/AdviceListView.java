/*
 * View contract that receives one page of advice entries along with its page number.
 */
package unnamed;

import com.ellelio.bike.bean.user.AdviceBean;

import java.util.List;

public interface AdviceListView extends BaseView {
    void showAdvices(int page, List<AdviceBean> bean);
}
