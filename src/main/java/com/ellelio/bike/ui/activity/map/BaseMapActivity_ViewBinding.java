/*
 * Binds the mapView field of a BaseMapActivity after the superclass binding has run. It looks up
 * R.id.mapView in the given view and casts it to MapView, and ButterKnife fails when that view is
 * absent.
 */
package com.ellelio.bike.ui.activity.map;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.Utils;

public class BaseMapActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private BaseMapActivity target;

    public BaseMapActivity_ViewBinding(BaseMapActivity target, View view) {
        super(target, view);
        this.target = target;
        target.mapView = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mapView'", MapView.class);
    }
}
