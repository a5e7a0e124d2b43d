/*
 * Looks up AboutActivity's version text view by id after the base binding runs.
 * findRequiredViewAsType throws, naming versionTxt, if the layout lacks that view or it is not a
 * TextView.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.versionTxt, "field 'versionTxt'", TextView.class);
  }
}
