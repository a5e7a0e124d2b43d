/*
 * Connects UserCenterFragment to its inflated layout. The constructor looks up each required view
 * by id, stores the text views and red tips in the fragment's fields, and gives each button a
 * debouncing click listener that calls the matching fragment method. It keeps each button view so
 * that unbind can remove the listeners, clear the fragment's fields and drop every reference.
 * ButterKnife's Utils lookups fail at once if the layout lacks one of these ids, so the layout and
 * this class must change together.
 */
package com.ellelio.bike.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ellelio.bike.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null, which also marks the binding as already
   * released.
   */
  private UserCenterFragment target;

  /**
   * Each button view is kept only so that unbind can detach its listener; none of them are handed
   * to the fragment.
   */
  private View iconBtnView;

  private View balanceViewView;

  private View scanBtnView;

  private View codeBtnView;

  private View ridingBtnView;

  private View tripBtnView;

  private View positionBtnView;

  private View cardBtnView;

  private View infoBtnView;

  private View aboutBtnView;

  private View bugBtnView;

  private View serviceBtnView;

  private View newsBtnView;

  private View guideBtnView;

  private View callBtnView;

  private View adviceBtnView;

  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The quoted field or method name only labels the error ButterKnife raises when the id is
    // missing or the view has the wrong type.
    target.nicknameTxt = Utils.findRequiredViewAsType(source, R.id.nicknameTxt, "field 'nicknameTxt'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
    target.carbonPointTxt = Utils.findRequiredViewAsType(source, R.id.carbonPointTxt, "field 'carbonPointTxt'", TextView.class);
    target.levelTxt = Utils.findRequiredViewAsType(source, R.id.levelTxt, "field 'levelTxt'", TextView.class);
    target.infoRedTip = Utils.findRequiredView(source, R.id.infoRedTip, "field 'infoRedTip'");
    target.adviceRedTip = Utils.findRequiredView(source, R.id.adviceRedTip, "field 'adviceRedTip'");
    view = Utils.findRequiredView(source, R.id.iconBtn, "method 'clickInfo'");
    iconBtnView = view;
    // The debouncing listener ignores a repeat tap that arrives right after an accepted one, so a
    // quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceView, "method 'clickBalanceView'");
    balanceViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBalanceView();
      }
    });
    // The scan button calls clickScanBtn, the permission-checked entry, not clickScanBtnBody, so
    // the camera permission is always requested first.
    view = Utils.findRequiredView(source, R.id.scanBtn, "method 'clickScanBtn'");
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScanBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.codeBtn, "method 'clickCodeBtn'");
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCodeBtn();
      }
    });
    // The riding button is wired to clickPwdBtn; the id and method names do not match, so renaming
    // either side needs care.
    view = Utils.findRequiredView(source, R.id.ridingBtn, "method 'clickPwdBtn'");
    ridingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPwdBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tripBtn, "method 'clickTripBtn'");
    tripBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTripBtn();
      }
    });
    // As with scan, the position tap goes through the permission-checked clickPositionBtn.
    view = Utils.findRequiredView(source, R.id.positionBtn, "method 'clickPositionBtn'");
    positionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPositionBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardBtn, "method 'clickCardBtn'");
    cardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCardBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoBtn, "method 'clickInfoBtn'");
    infoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfoBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutBtn, "method 'clickAboutBtn'");
    aboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAboutBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.bugBtn, "method 'clickBugBtn'");
    bugBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBugBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceBtn, "method 'clickServiceBtn'");
    serviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickServiceBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.newsBtn, "method 'clickNewsBtn'");
    newsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNewsBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.guideBtn, "method 'clickGuideBtn'");
    guideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGuideBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.callBtn, "method 'clickCallBtn'");
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCallBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.adviceBtn, "method 'clickAdviceBtn'");
    adviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdviceBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and returning on null makes a second unbind call a harmless
    // no-op.
    UserCenterFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    // Clearing the fragment's view fields stops the fragment from keeping the old view hierarchy
    // alive after unbinding.
    target.nicknameTxt = null;
    target.balanceTxt = null;
    target.carbonPointTxt = null;
    target.levelTxt = null;
    target.infoRedTip = null;
    target.adviceRedTip = null;

    // Each listener holds the fragment, so removing the listeners as well as dropping the view
    // references breaks both links between the views and the fragment.
    iconBtnView.setOnClickListener(null);
    iconBtnView = null;
    balanceViewView.setOnClickListener(null);
    balanceViewView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    ridingBtnView.setOnClickListener(null);
    ridingBtnView = null;
    tripBtnView.setOnClickListener(null);
    tripBtnView = null;
    positionBtnView.setOnClickListener(null);
    positionBtnView = null;
    cardBtnView.setOnClickListener(null);
    cardBtnView = null;
    infoBtnView.setOnClickListener(null);
    infoBtnView = null;
    aboutBtnView.setOnClickListener(null);
    aboutBtnView = null;
    bugBtnView.setOnClickListener(null);
    bugBtnView = null;
    serviceBtnView.setOnClickListener(null);
    serviceBtnView = null;
    newsBtnView.setOnClickListener(null);
    newsBtnView = null;
    guideBtnView.setOnClickListener(null);
    guideBtnView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    adviceBtnView.setOnClickListener(null);
    adviceBtnView = null;
  }

}
