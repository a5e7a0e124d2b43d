package com.ellelio.bike.ui.activity.bike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import unnamed.ButtonClickListener;
import unnamed.ViewFinder;

public class BikeDetailActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private BikeDetailActivity target;

  private View useBikeBtnView;

  private View goBackBtnView;

  public BikeDetailActivity_ViewBinding(final BikeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required view is looked up by id and cast to the field's type; a view missing from the
    // layout stops the binding.
    target.resultImg = ViewFinder.findRequiredViewAsType(source, R.id.resultImg, "field 'resultImg'", ImageView.class);
    target.resultTxt = ViewFinder.findRequiredViewAsType(source, R.id.resultTxt, "field 'resultTxt'", TextView.class);
    target.failView = ViewFinder.findRequiredView(source, R.id.failView, "field 'failView'");
    target.successView = ViewFinder.findRequiredView(source, R.id.successView, "field 'successView'");
    target.stationNameTxt = ViewFinder.findRequiredViewAsType(source, R.id.stationNameTxt, "field 'stationNameTxt'", TextView.class);
    target.lockCodeLab = ViewFinder.findRequiredViewAsType(source, R.id.lockCodeLab, "field 'lockCodeLab'", TextView.class);
    target.lockCodeTxt = ViewFinder.findRequiredViewAsType(source, R.id.lockCodeTxt, "field 'lockCodeTxt'", TextView.class);
    target.bikeCodeTxt = ViewFinder.findRequiredViewAsType(source, R.id.bikeCodeTxt, "field 'bikeCodeTxt'", TextView.class);
    target.priceTxt = ViewFinder.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.freeTimeTxt = ViewFinder.findRequiredViewAsType(source, R.id.freeTimeTxt, "field 'freeTimeTxt'", TextView.class);
    target.moneyDayTxt = ViewFinder.findRequiredViewAsType(source, R.id.moneyDayTxt, "field 'moneyDayTxt'", TextView.class);
    // useBikeBtn is both a field and a click target, so the view is found once, then cast and kept
    // for the listener.
    view = ViewFinder.findRequiredView(source, R.id.useBikeBtn, "field 'useBikeBtn' and method 'clickUseBike'");
    target.useBikeBtn = ViewFinder.castView(view, R.id.useBikeBtn, "field 'useBikeBtn'", TextView.class);
    useBikeBtnView = view;
    view.setOnClickListener(new ButtonClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickUseBike();
      }
    });
    target.bottom = ViewFinder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // goBackBtn is bound only for its click and is not stored on the target.
    view = ViewFinder.findRequiredView(source, R.id.goBackBtn, "method 'gobackBtn'");
    goBackBtnView = view;
    view.setOnClickListener(new ButtonClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gobackBtn();
      }
    });
  }
}
