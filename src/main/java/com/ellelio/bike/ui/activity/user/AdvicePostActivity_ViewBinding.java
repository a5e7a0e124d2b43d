/*
 * Binds AdvicePostActivity's title and body fields and sends taps on postBtn to clickPostBtn. The
 * button view is kept in a field. The listener is ButterKnife's DebouncingOnClickListener, which
 * ignores clicks that come again in quick succession and so limits double submits.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvicePostActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private AdvicePostActivity target;

  private View postBtn;

  public AdvicePostActivity_ViewBinding(final AdvicePostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", EditText.class);
    target.contTxt = Utils.findRequiredViewAsType(source, R.id.contPostTxt, "field 'contTxt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.postBtn, "method 'clickPostBtn'");
    postBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPostBtn();
      }
    });
  }
}
