/*
 * Connects ModifyPhoneActivity to its layout. The parent binding runs first. Then the phone, code
 * and countdown views are looked up by id, cast to their field types and stored on the activity.
 * Last, the finish button is wired to clickFinishBtn. Each lookup is required, so the layout must
 * contain every one of these ids.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.CountdownView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyPhoneActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private ModifyPhoneActivity target;

  private View finishBtn;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mobileTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'mobileTxt'", TextView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.codeTxt, "field 'codeTxt'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.codeBtn, "field 'countdownView'", CountdownView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.finishBtn, "method 'clickFinishBtn'");
    finishBtn = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap sends one modify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFinishBtn();
      }
    });
  }
}
