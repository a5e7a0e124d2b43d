/*
 * Binds AdviceActivity's refresh layout and list by id after the base binding runs. The layout id
 * recyclerView is stored in the field recycleView. Each findRequiredViewAsType call throws, naming
 * the quoted field, if the view is missing or has the wrong type.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;
import com.ellelio.bike.ui.widget.refresh.RefreshLayout;

import butterknife.internal.Utils;

public class AdviceActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private AdviceActivity target;

  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", IRecycleView.class);
  }
}
