/*
 * Shows a paged list of information items from InformationPresenter, 20 per page, with
 * pull-to-refresh and load-more. Refresh, and the first load posted 300 ms after setup with the
 * spinner on, both ask for page 1. Load-more works out the next page from the adapter's item
 * count. showInformation stops both spinners, replaces or appends rows, and turns load-more off
 * once a page comes back with other than 20 rows.
 */
package com.ellelio.bike.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.InformationResponse;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;
import com.ellelio.bike.ui.widget.refresh.RefreshLayout;
import com.ellelio.framework.http.exception.ClientException;

import unnamed.InformationItemProvider;
import unnamed.InformationPresenter;
import unnamed.InformationView;
import unnamed.PresenterBinding;

@PresenterBinding(presenter = InformationPresenter.class)
public class InformationActivity extends MvpActivity<InformationPresenter> implements InformationView {

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public IRecycleView recyclerView;

    private InformationItemProvider adapter;

    @Override
    public void initViews() {
        titleBar.setActivity(this).setTitle(R.string.activity_informatio_title);

        adapter = new InformationItemProvider();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With 20 items counted, 20 / 20 + 1 = 2, which asks for the second page.
                int pageNumber = adapter.getItemCount() / 20 + 1;
                presenter.loadInformation(pageNumber,20);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadInformation(1,20);
            }
        });

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                presenter.loadInformation(1, 20);
            }
        }, 300);
    }

    @Override
    public void showInformation(int pageNumber, InformationResponse.InformationResponseData data, ClientException exception) {
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if(adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        // Null data or rows return once the spinners are stopped, leaving the list and the
        // load-more state unchanged.
        if (data == null || data.rows == null) {
            return;
        }
        if(pageNumber == 1) {
            adapter.setNewData(data.rows);
        } else {
            // An empty later page adds nothing but still reaches the check below, which turns
            // load-more off.
            if(data.rows.size()>0) {
                adapter.addData(data.rows);
            }
        }
        // For example, a page of 13 rows ends paging, while exactly 20 keeps load-more on for the
        // next page.
        if(data.rows.size() != 20) {
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_information;
    }
}
