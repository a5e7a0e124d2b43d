/*
 * Binds AdvicePostAddActivity's five read-only TextViews and its follow-up EditText, then sends
 * postBtn taps to clickPostBtn. Each required lookup throws, naming the quoted field or method, if
 * the view is absent or has the wrong type. The button is kept in a field. ButterKnife's
 * DebouncingOnClickListener ignores taps that come again in quick succession, so a quick double
 * tap cannot send the same follow-up twice.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvicePostAddActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private AdvicePostAddActivity target;

  private View postBtn;

  public AdvicePostAddActivity_ViewBinding(final AdvicePostAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.contPostTxt = Utils.findRequiredViewAsType(source, R.id.contPostTxt, "field 'contPostTxt'", TextView.class);
    target.timePostTxt = Utils.findRequiredViewAsType(source, R.id.timePostTxt, "field 'timePostTxt'", TextView.class);
    target.contReplyTxt = Utils.findRequiredViewAsType(source, R.id.contReplyTxt, "field 'contReplyTxt'", TextView.class);
    target.timeReplyTxt = Utils.findRequiredViewAsType(source, R.id.timeReplyTxt, "field 'timeReplyTxt'", TextView.class);
    target.contAddTxt = Utils.findRequiredViewAsType(source, R.id.contAddTxt, "field 'contAddTxt'", EditText.class);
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
