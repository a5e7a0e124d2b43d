/*
 * Lists the user's transaction records for one month, loaded in pages of 20 through
 * TransactionPresenter, with pull-to-refresh, load-more and a month picker. The selected month
 * starts as the current yyyy-MM and is sent with every load. Refresh, search and a month pick
 * reload page 1, while load-more works out the next page from the rows already held. The presenter
 * answers through showTransactions, which replaces or appends rows and turns off load-more on a
 * short page. It also answers through showTransactionDates, which fills the picker list after the
 * first date tap and opens the picker.
 */
package com.ellelio.bike.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.pay.TransactionRecordResponse;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.date.DatePick;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;
import com.ellelio.bike.ui.widget.refresh.RefreshLayout;
import com.ellelio.framework.http.exception.ClientException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.PresenterBinding;
import unnamed.TransactionPresenter;
import unnamed.TransactionRecordItemProvider;
import unnamed.TransactionView;

@PresenterBinding(presenter = TransactionPresenter.class)
public class ConsumeActivity extends MvpActivity<TransactionPresenter> implements TransactionView {

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public IRecycleView recyclerView;
    @BindView(R.id.datePick)
    public DatePick datePick;

    private TransactionRecordItemProvider adapter;

    /**
     * Months for the picker. Null until showTransactionDates runs; after that, entry 0 is the
     * cancel entry, so picker positions index this list directly.
     */
    private List<String> dateList;
    /**
     * Month filter sent with every load; it starts as the current month.
     */
    private String selectedDate;

    @Override
    public void initViews() {
        titleBar.setTitle(getResources().getString(R.string.activity_consume_title)).setActivity(this);

        adapter = new TransactionRecordItemProvider();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.list_empty);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page from the rows held: with 40 rows, 40 / 20 + 1 = 3. This is exact only
                // while every earlier page held 20 rows.
                int pageNumber = adapter.getData().size() / 20 + 1;
                presenter.loadTransactions(pageNumber, 20, selectedDate);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTransactions(1, 20, selectedDate);
            }
        });

        datePick.setDatePickCallBack(new DatePick.DatePickCallback() {
            @Override
            public void onDateClick() {
                // The month list is fetched on first tap only; showTransactionDates opens the
                // picker once it arrives.
                if (dateList == null) {
                    presenter.loadDates();
                } else {
                    datePick.showPicker();
                }
            }

            @Override
            public void onSearchClick() {
                presenter.loadTransactions(1, 20, selectedDate);
            }

            @Override
            public void onDateSelected(int sel) {
                // Index 0 is the cancel entry inserted in showTransactionDates, so it changes
                // nothing.
                if (sel == 0) {
                    return;
                }
                // sel indexes dateList including its cancel entry, so position 1 is the first real
                // month.
                selectedDate = dateList.get(sel);
                datePick.setDate(selectedDate);
                presenter.loadTransactions(1, 20, selectedDate);
            }
        });
        datePick.setDateAdapter(new DatePick.DateAdapter() {
            @Override
            public int getCount() {
                // The count includes the cancel entry at index 0.
                return dateList.size();
            }

            @Override
            public String getItem(int position) {
                return dateList.get(position);
            }
        });

        // Formatted as yyyy-MM, then shown in the picker field and sent with the first load.
        selectedDate = DateFormatter.format(new Date(), "yyyy-MM");
        datePick.setDate(selectedDate);

        // The first load is posted 300 ms later with the spinner already on, so showTransactions
        // finds isRefreshing true and clears it.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                presenter.loadTransactions(1, 20, selectedDate);
            }
        }, 300);
    }

    @Override
    public void showTransactions(int pageNumber, TransactionRecordResponse.TransactionRecordResponseData transactionRecordResponseData, ClientException exception) {
        // Both the refresh spinner and a pending load-more are ended first, whatever the result,
        // so a failed request does not leave either one spinning.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (pageNumber == 1) {
            // Page 1 replaces the list; null data sets an empty list, so the empty view set in
            // initViews shows.
            adapter.setNewData(transactionRecordResponseData != null ? transactionRecordResponseData.rows : new ArrayList<>());
            adapter.notifyDataSetChanged();
        } else {
            if (transactionRecordResponseData != null && transactionRecordResponseData.rows != null) {
                adapter.addData(transactionRecordResponseData.rows);
            }
        }

        // A missing page, or one with other than 20 rows, is taken as the last one, and load-more
        // is turned off; for example, 7 rows ends paging.
        if (transactionRecordResponseData == null || transactionRecordResponseData.rows == null || transactionRecordResponseData.rows.size() != 20) {
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void showTransactionDates(List<String> dates) {
        // The presenter's list is kept and changed in place. From then on onDateClick opens the
        // picker without loading again.
        dateList = dates;
        // the first entry cancels the picker
        dateList.add(0, "取消");
        datePick.showPicker();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_consume;
    }
}
