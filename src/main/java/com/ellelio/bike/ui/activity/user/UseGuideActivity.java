/*
 * Shows a list of user guides. The adapter is bound to the recycler view, the presenter is asked
 * to load guides, and showUserGuides puts the result into the adapter. Tapping an item opens its
 * link in WebActivity, with the guide title passed along.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.UserGuideBean;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.activity.web.WebActivity;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.PresenterBinding;
import unnamed.UserGuideItemProvider;
import unnamed.UserGuidePresenter;
import unnamed.UserGuideView;

@PresenterBinding(presenter = UserGuidePresenter.class)
public class UseGuideActivity extends MvpActivity<UserGuidePresenter>
    implements UserGuideView {

  @BindView(R.id.recyclerView)
  IRecycleView recycleView;
  /**
   * This adapter is created in initViews, and showUserGuides relies on it already being set.
   */
  UserGuideItemProvider adapter;

  @Override
  public void initViews() {
    titleBar.setActivity(this).setTitle(R.string.activity_use_guide_title);
    adapter = new UserGuideItemProvider();
    adapter.bindToRecyclerView(recycleView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserGuideBean guideBean = (UserGuideBean)adapter.getItem(position);
        if (guideBean != null) {
          Intent intent = new Intent(UseGuideActivity.this, WebActivity.class);
          String url = guideBean.link;
          // Tapping a guide that has no link does nothing.
          if (TextUtils.isEmpty(url)) {
            return;
          }
          // Relative links are resolved against the API base address
          if (!url.startsWith("http")) {
            // Links that start with "http", including "https", are used as they are. For other
            // links, "/help/a.html" loses its leading slash and is appended to the base URL as
            // "help/a.html", so a base ending in "/" does not end up with a double slash.
            if (url.startsWith("/")) {
              url = url.substring(1);
            }
            url = ApiConfig.getBaseUrl() + url;
          }
          intent.putExtra("PARAM_URL", url);
          intent.putExtra("PARAM_TITLE", guideBean.title);
          startActivity(intent);
        }
      }
    });
    presenter.loadGuides();
  }

  @Override
  public void showUserGuides(List<UserGuideBean> guides) {
    // A null list leaves the current items in place, while an empty list replaces them with
    // nothing.
    if (guides != null) {
      adapter.setNewData(guides);
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_use_guide;
  }

}
