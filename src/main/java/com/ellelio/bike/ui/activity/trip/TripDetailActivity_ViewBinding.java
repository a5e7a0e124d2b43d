/*
 * Binds TripDetailActivity's eight text views from the inflated layout after the map base binding
 * has run. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * is not a TextView, and names the quoted field in its message. The three views ending in UnitTxt
 * hold labels that initViews builds from the trip's unit fields, and the other five hold the
 * values. Because every lookup is required, a layout change that drops or retypes one of these ids
 * fails here, when the binding is built.
 */
package com.ellelio.bike.ui.activity.trip;

import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.map.BaseMapActivity_ViewBinding;

import butterknife.internal.Utils;

public class TripDetailActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private TripDetailActivity target;

  public TripDetailActivity_ViewBinding(TripDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.distanceTxt = Utils.findRequiredViewAsType(source, R.id.distanceTxt, "field 'distanceTxt'", TextView.class);
    target.bikeCodeTxt = Utils.findRequiredViewAsType(source, R.id.bikeCodeTxt, "field 'bikeCodeTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.carbonPointTxt = Utils.findRequiredViewAsType(source, R.id.carbonPointTxt, "field 'carbonPointTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
    target.distanceUnitTxt = Utils.findRequiredViewAsType(source, R.id.distanceUnitTxt, "field 'distanceUnitTxt'", TextView.class);
    target.timeUnitTxt = Utils.findRequiredViewAsType(source, R.id.timeUnitTxt, "field 'timeUnitTxt'", TextView.class);
    target.carbonPointUnitTxt = Utils.findRequiredViewAsType(source, R.id.carbonPointUnitTxt, "field 'carbonPointUnitTxt'", TextView.class);
  }
}
