/*
 * Fills InformationActivity's refresh layout and recycler view fields from the source view, after
 * the superclass binds the fields it shares. A missing view or one of the wrong type stops binding
 * with an error naming the field.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;
import com.ellelio.bike.ui.widget.refresh.RefreshLayout;

import butterknife.internal.Utils;

public class InformationActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private InformationActivity target;

    public InformationActivity_ViewBinding(InformationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecycleView.class);
    }
}
