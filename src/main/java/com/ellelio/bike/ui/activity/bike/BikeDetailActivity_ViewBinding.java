/*
 * Binds BikeDetailActivity's views from the layout and wires its two click handlers, after super
 * has bound the base activity's views. Each required lookup fails with the quoted field
 * description if the id is missing or the view has the wrong type. Clicks pass through
 * ButterKnife's DebouncingOnClickListener, which filters rapid repeat taps, to clickUseBike and
 * gobackBtn.
 */
package com.ellelio.bike.ui.activity.bike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BikeDetailActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private BikeDetailActivity target;

  private View useBikeBtnView;

  private View goBackBtnView;

  public BikeDetailActivity_ViewBinding(final BikeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.resultImg = Utils.findRequiredViewAsType(source, R.id.resultImg, "field 'resultImg'", ImageView.class);
    target.resultTxt = Utils.findRequiredViewAsType(source, R.id.resultTxt, "field 'resultTxt'", TextView.class);
    target.failView = Utils.findRequiredView(source, R.id.failView, "field 'failView'");
    target.successView = Utils.findRequiredView(source, R.id.successView, "field 'successView'");
    target.stationNameTxt = Utils.findRequiredViewAsType(source, R.id.stationNameTxt, "field 'stationNameTxt'", TextView.class);
    target.lockCodeLab = Utils.findRequiredViewAsType(source, R.id.lockCodeLab, "field 'lockCodeLab'", TextView.class);
    target.lockCodeTxt = Utils.findRequiredViewAsType(source, R.id.lockCodeTxt, "field 'lockCodeTxt'", TextView.class);
    target.bikeCodeTxt = Utils.findRequiredViewAsType(source, R.id.bikeCodeTxt, "field 'bikeCodeTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.freeTimeTxt = Utils.findRequiredViewAsType(source, R.id.freeTimeTxt, "field 'freeTimeTxt'", TextView.class);
    target.moneyDayTxt = Utils.findRequiredViewAsType(source, R.id.moneyDayTxt, "field 'moneyDayTxt'", TextView.class);
    // useBikeBtn is both a field and a click target, so it is found once as a View, cast to
    // TextView for the field and kept in useBikeBtnView.
    view = Utils.findRequiredView(source, R.id.useBikeBtn, "field 'useBikeBtn' and method 'clickUseBike'");
    target.useBikeBtn = Utils.castView(view, R.id.useBikeBtn, "field 'useBikeBtn'", TextView.class);
    useBikeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickUseBike();
      }
    });
    // bottom is typed as a plain View, so no cast is needed.
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // goBackBtn has no activity field; only its click handler is bound, and the view is kept in
    // goBackBtnView.
    view = Utils.findRequiredView(source, R.id.goBackBtn, "method 'gobackBtn'");
    goBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gobackBtn();
      }
    });
  }
}
