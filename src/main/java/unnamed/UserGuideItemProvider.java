/*
 * Binds a user guide entry into one list row by putting its title into the name text view of the
 * guide item layout.
 */
package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.UserGuideBean;

public class UserGuideItemProvider extends BaseBindAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindGuide(holder, (UserGuideBean) item);
    }

    public UserGuideItemProvider() {
        super(R.layout.list_item_userguide);
    }

    protected void bindGuide(BaseViewHolder holder, UserGuideBean item) {
        holder.setText(R.id.nameTxt, item.title);
    }
}
