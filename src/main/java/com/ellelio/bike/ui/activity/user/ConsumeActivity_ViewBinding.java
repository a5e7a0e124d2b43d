/*
 * Fills ConsumeActivity's refresh layout, recycler view and date picker fields from the source
 * view, after the superclass binds the fields it shares. Each lookup is required, so a missing
 * view or one of the wrong type stops binding with an error naming the field.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.date.DatePick;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;
import com.ellelio.bike.ui.widget.refresh.RefreshLayout;

import butterknife.internal.Utils;

public class ConsumeActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private ConsumeActivity target;

    public ConsumeActivity_ViewBinding(ConsumeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecycleView.class);
        target.datePick = Utils.findRequiredViewAsType(source, R.id.datePick, "field 'datePick'", DatePick.class);
    }
}
