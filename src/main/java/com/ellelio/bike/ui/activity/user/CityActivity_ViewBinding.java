/*
 * Fills CityActivity's recyclerView field from the source view, after the superclass binds the
 * fields it shares.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;

import butterknife.internal.Utils;

public class CityActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private CityActivity target;

    public CityActivity_ViewBinding(CityActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup is required: a missing view or one that is not an IRecycleView stops binding
        // with an error naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecycleView.class);
    }
}
