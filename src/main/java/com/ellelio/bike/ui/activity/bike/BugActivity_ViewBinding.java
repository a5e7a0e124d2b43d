/*
 * Binds BugActivity's only field, the SwitchBox, after super binds the base views; a missing or
 * wrongly typed switchBox view fails binding with the quoted field name.
 */
package com.ellelio.bike.ui.activity.bike;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.SwitchBox;

import butterknife.internal.Utils;

public class BugActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private BugActivity target;

  public BugActivity_ViewBinding(BugActivity target, View source) {
    super(target, source);

    this.target = target;

    target.switchBox = Utils.findRequiredViewAsType(source, R.id.switchBox, "field 'switchBox'", SwitchBox.class);
  }
}
