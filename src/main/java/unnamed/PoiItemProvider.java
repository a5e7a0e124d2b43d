/*
 * Binds a map search point of interest into one list row, showing its name and address in the
 * search result layout.
 */
package unnamed;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellelio.bike.R;

public class PoiItemProvider extends BaseBindAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindPoi(holder, (PoiInfo) item);
    }

    public PoiItemProvider() {
        super(R.layout.list_item_search_poi);
    }

    protected void bindPoi(BaseViewHolder holder, PoiInfo item) {
        holder.setText(R.id.nameTxt, item.name)
                .setText(R.id.addressTxt, item.address);
    }
}
