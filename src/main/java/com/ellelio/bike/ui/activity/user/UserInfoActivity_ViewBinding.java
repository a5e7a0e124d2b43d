/*
 * Binds UserInfoActivity to its layout. Four required TextViews are looked up, cast and stored on
 * the activity. Then three clickable views are each wired to one handler: log out, nickname and
 * phone. Every listener is debounced, so a rapid second tap on the same view is dropped.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private UserInfoActivity target;

  private View loginoutBtn;

  private View nickView;

  private View phoneView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    super(target, source);
    this.target = target;

    target.nickTxt = Utils.findRequiredViewAsType(source, R.id.nickTxt, "field 'nickTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.identifyTxt = Utils.findRequiredViewAsType(source, R.id.identifyTxt, "field 'identifyTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);

    // One local variable is reused for each clickable view. Each lookup's description names its
    // handler method, so a missing id reports which handler it was meant for.
    View view;
    view = Utils.findRequiredView(source, R.id.loginoutBtn, "method 'clickLoginOut'");
    loginoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickView, "method 'clickNickView'");
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneView, "method 'clickPhoneView'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhoneView();
      }
    });
  }
}
