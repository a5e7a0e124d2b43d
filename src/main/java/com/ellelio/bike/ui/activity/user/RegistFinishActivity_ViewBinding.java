/*
 * After the parent binding runs, the required registTop view is looked up, cast to RegistTopView
 * and stored on the activity, so the layout must hold that id with that type.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.RegistTopView;

import butterknife.internal.Utils;

public class RegistFinishActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private RegistFinishActivity target;

  public RegistFinishActivity_ViewBinding(RegistFinishActivity target, View source) {
    super(target, source);
    this.target = target;

    target.registTop = Utils.findRequiredViewAsType(source, R.id.registTop, "field 'registTop'", RegistTopView.class);
  }
}
