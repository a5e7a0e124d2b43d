/*
 * Abstract base for list adapters that passes a single row layout to BaseQuickAdapter; subclasses
 * supply convert.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseBindAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K>{

    public BaseBindAdapter(int layoutResId) {
        super(layoutResId);
    }
}
