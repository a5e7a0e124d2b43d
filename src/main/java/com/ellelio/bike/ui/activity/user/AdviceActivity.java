/*
 * Lists the user's feedback entries in pages of 20, with pull-to-refresh and load-more, and links
 * to screens for writing a new entry or following up an existing one. initViews connects the
 * adapter and refresh layout to AdviceListPresenter.loadAdviceList and posts a first load after
 * 300 ms. Results come back through showAdvices. Both child screens are started for a result, and
 * onActivityResult reloads page 1 when either one returns.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.AdviceBean;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;
import com.ellelio.bike.ui.widget.refresh.RefreshLayout;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AdviceAdapter;
import unnamed.AdviceListPresenter;
import unnamed.AdviceListView;
import unnamed.PresenterBinding;

@PresenterBinding(presenter = AdviceListPresenter.class)
public class AdviceActivity extends MvpActivity<AdviceListPresenter> implements AdviceListView {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    IRecycleView recycleView;

    private AdviceAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_advice;
    }

    @Override
    public void initViews() {
        titleBar.setActivity(this)
                .setTitle(R.string.activity_advice_title)
                .setLeftVisibility(View.VISIBLE)
                .setRightIcon(R.mipmap.add1)
                .setOnTitleBarClickListener(new CommonTitleBar.OnTitleBarClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        // Request code 10000 marks the new-entry screen, and onActivityResult
                        // checks for it.
                        ActivityNavigator.getInstance().startActivityForResult(AdviceActivity.this,
                                new Intent(AdviceActivity.this,
                                        AdvicePostActivity.class), 10000);
                    }
                });

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.line));
        recycleView.addItemDecoration(divider);

        adapter = new AdviceAdapter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page number comes from the rows already loaded: 60 rows gives 60/20+1 = 4.
                presenter.loadAdviceList((adapter.getData().size() / 20) + 1, 20);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAdviceList(1, 20);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is passed as a parcelable under PARAM_ADVICE, the key
                // AdvicePostAddActivity reads. Request code 10001 lets onActivityResult reload the
                // list after that screen closes.
                AdviceBean adviceBean = (AdviceBean) adapter.getItem(position);
                if (adviceBean != null) {
                    Intent intent = new Intent(AdviceActivity.this, AdvicePostAddActivity.class);
                    intent.putExtra("PARAM_ADVICE", adviceBean);
                    ActivityNavigator.getInstance().startActivityForResult(AdviceActivity.this, intent, 10001);
                }
            }
        });
        // The spinner is turned on by hand before the first request, so showAdvices has a
        // refreshing state to clear.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                presenter.loadAdviceList(1, 20);
            }
        }, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for either child screen even if the user backed out of it, because
        // resultCode is not checked.
        if (requestCode == 10000
                || requestCode == 10001) {
            presenter.loadAdviceList(1, 20);
        }
    }

    @Override
    public void showAdvices(int page, List<AdviceBean> adviceBeans) {
        // The spinner and the load-more footer are ended first, so even a null result stops any
        // visible loading state.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        // A null list changes nothing else: rows and the load-more setting stay as they were.
        // Otherwise page 1 replaces the rows and later pages append. Any count other than 20, for
        // example 7, ends paging.
        if (adviceBeans != null) {
            if (page == 1) {
                adapter.setNewData(adviceBeans);
            } else {
                adapter.addData(adviceBeans);
            }
            if (adviceBeans.size() != 20) {
                adapter.setEnableLoadMore(false);
            }
        }
    }

}
