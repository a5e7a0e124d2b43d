/*
 * After the parent binding runs, the required recyclerView id is looked up, cast to IRecycleView
 * and stored in UseGuideActivity's recycleView field.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;

import butterknife.internal.Utils;

public class UseGuideActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private UseGuideActivity target;

  public UseGuideActivity_ViewBinding(UseGuideActivity target, View source) {
    super(target, source);
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", IRecycleView.class);
  }
}
