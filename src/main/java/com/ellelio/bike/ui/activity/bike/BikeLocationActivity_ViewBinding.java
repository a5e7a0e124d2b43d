/*
 * Binds BikeLocationActivity's search title bar and refresh button, then attaches debounced click
 * listeners that call clickScanBtn, clickLocakBtn and clickLocationBtn. Each lookup is required,
 * so a missing or wrongly typed view fails binding; super binds the map base class's views first.
 */
package com.ellelio.bike.ui.activity.bike;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.map.BaseMapActivity_ViewBinding;
import com.ellelio.bike.ui.widget.CommonSearchTextTitleBar;
import com.ellelio.bike.ui.widget.refresh.RefreshButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BikeLocationActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private BikeLocationActivity target;

  private View scanBtnView;

  private View lockBtnView;

  private View locationBtnView;

  public BikeLocationActivity_ViewBinding(final BikeLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchTitleTextBar = Utils.findRequiredViewAsType(source, R.id.searchTitleTextBar, "field 'searchTitleTextBar'", CommonSearchTextTitleBar.class);
    // The layout id refreshBtn is bound to the field refreshButton.
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'refreshButton'", RefreshButton.class);
    // The three buttons have no activity fields; the local view is reused for each one and kept in
    // its own member.
    view = Utils.findRequiredView(source, R.id.scanBtn, "method 'clickScanBtn'");
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickScanBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.lockBtn, "method 'clickLocakBtn'");
    lockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLocakBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.locationBtn, "method 'clickLocationBtn'");
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLocationBtn();
      }
    });
  }
}
