/*
 * Fills TripActivity's three bound views from the inflated layout by resource id, after the base
 * binding has bound the parent class's views. findRequiredViewAsType throws when an id is missing
 * or the view has another type, and the quoted field name appears in that error.
 */
package com.ellelio.bike.ui.activity.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.date.DatePick;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;

import butterknife.internal.Utils;

public class TripActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private TripActivity target;

  public TripActivity_ViewBinding(TripActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecycleView.class);
    target.datePick = Utils.findRequiredViewAsType(source, R.id.datePick, "field 'datePick'", DatePick.class);
  }
}
