/*
 * Pages through the coupons 20 at a time. loadCoupons is called for page 1 on a pull and on the
 * delayed first load, or for the next page on load-more. showCoupons receives each answer, stops
 * whichever indicator was running, and then replaces or extends the list.
 */
package com.ellelio.bike.ui.activity.coupon;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.coupon.CouponResponse;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;
import com.ellelio.bike.ui.widget.refresh.RefreshLayout;
import com.ellelio.framework.http.exception.ClientException;

import unnamed.CouponItemProvider;
import unnamed.CouponPresenter;
import unnamed.CouponView;
import unnamed.PresenterBinding;

/**
 * Shows the member's coupons in pages of 20, with pull-to-refresh and load-more.
 */
@PresenterBinding(presenter = CouponPresenter.class)
public class CouponActivity extends MvpActivity<CouponPresenter> implements CouponView {

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public IRecycleView recyclerView;

    private CouponItemProvider adapter;

    @Override
    public void initViews() {
        titleBar.setActivity(this).setTitle(R.string.activity_coupon_title);

        adapter = new CouponItemProvider();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Works out the next page from the rows held, with integer division: 40 rows give
                // 40 / 20 + 1 = 3. Load-more is turned off after a short page, so this only runs
                // on multiples of 20.
                presenter.loadCoupons(adapter.getData().size() / 20 + 1, 20);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCoupons(1, 20);
            }
        });

        // Runs 300 ms after initViews through the screen's handler and shows the spinner before
        // requesting the first page.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                presenter.loadCoupons(1, 20);
            }
        }, 300);
    }

    @Override
    public void showCoupons(int page, CouponResponse.CouponResponseData data, ClientException e) {
        // The indicators stop before the data check, so a failed load (data null, e set) still
        // ends the spinner and load-more state while the list stays as it was.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (data == null || data.rows == null) {
            return;
        }
        // Page 1 replaces the list, so a refresh drops older pages; later pages are appended.
        if (page == 1) {
            adapter.setNewData(data.rows);
        } else {
            adapter.addData(data.rows);
        }
        // A short page is the last one.
        if (data.rows.size() != 20) {
            // Example: a page of 20 rows keeps load-more on; a page of 7 turns it off.
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_coupon;
    }
}
