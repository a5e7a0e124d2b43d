/*
 * Binds a message model into one list row, setting its title, content and date text.
 */
package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.InformationModel;

public class InformationItemProvider extends BaseBindAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindInformation(holder, (InformationModel) item);
    }

    public InformationItemProvider() {
        super(R.layout.list_item_information);
    }

    protected void bindInformation(BaseViewHolder holder, InformationModel item) {
        // The red tip view is shown only when messagestatus is 0; any other value hides it.
        holder.setText(R.id.titleTxt, item.title)
                .setText(R.id.contTxt, item.content)
                .setText(R.id.dateTxt, item.messagedate)
                .setVisible(R.id.redTip, item.messagestatus == 0);
    }
}
