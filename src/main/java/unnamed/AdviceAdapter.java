/*
 * Binds each advice entry to a list_item_advice row, filling in its title and date and showing a
 * reply tip only for entries that have a reply. convert delegates to the protected bindAdvice, so
 * a subclass can change the binding without touching convert.
 */
package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.AdviceBean;

public class AdviceAdapter extends BaseBindAdapter<AdviceBean, BaseViewHolder> {

    public AdviceAdapter() {
        super(R.layout.list_item_advice);
    }

    @Override
    public void convert(BaseViewHolder holder, AdviceBean item) {
        bindAdvice(holder, item);
    }

    protected void bindAdvice(BaseViewHolder holder, AdviceBean item) {
        holder.setText(R.id.titleTxt, item.title)
                .setText(R.id.timeTxt, item.counseldate);
        //是否显示回复提醒
        if (item.replied) {
            // replied true shows the tip and false hides it, so a recycled row never keeps the tip
            // from an earlier entry.
            holder.setVisible(R.id.replyTip, true);
        } else {
            holder.setVisible(R.id.replyTip, false);
        }
    }
}
