/*
 * Lists the user's trips for one month in a pull-to-refresh list that pages in 20 rows at a time,
 * and opens a detail screen when a trip is tapped. initViews connects the title bar, adapter,
 * refresh layout and date picker to presenter calls, then posts a first load of page 1 for the
 * current month after 300 ms. The presenter answers through showTrips and showTripDates.
 * selectedDate is the month key sent with every loadTrips call. dateList is fetched only the first
 * time the date field is tapped. Opening a detail goes through toTripDetail, which hands a join
 * point and an invoker to PermissionManager, and startTripDetail then builds the intent.
 */
package com.ellelio.bike.ui.activity.trip;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.trip.TripBean;
import com.ellelio.bike.bean.trip.TripResponse;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.activity.user.UseGuideActivity;
import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.ellelio.bike.ui.widget.date.DatePick;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;
import com.ellelio.framework.http.exception.ClientException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DateFormatter;
import unnamed.PermissionManager;
import unnamed.PresenterBinding;
import unnamed.RequiresPermission;
import unnamed.TripActivityInvoker;
import unnamed.TripItemProvider;
import unnamed.TripPresenter;
import unnamed.TripView;

@PresenterBinding(presenter = TripPresenter.class)
public class TripActivity extends MvpActivity<TripPresenter> implements TripView {

    @BindView(R.id.recyclerView)
    public IRecycleView recyclerView;
    @BindView(R.id.datePick)
    public DatePick datePick;
    @BindView(R.id.refreshView)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Months offered by the picker. Null until the first showTripDates call; after that, entry 0
     * is the inserted cancel label, so real months start at index 1.
     */
    private List<String> dateList;
    /**
     * Month key in yyyy-MM form, sent with every page request. It is set to the current month in
     * initViews and replaced when the user picks a month.
     */
    private String selectedDate;
    private TripItemProvider tripAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trip;
    }

    @Override
    public void initViews() {
        titleBar.setActivity(TripActivity.this)
                .setTitle(R.string.activity_trip_title)
                .setRightText("需要帮助?")
                .setRightVisibility(View.VISIBLE)
                .setOnTitleBarClickListener(new CommonTitleBar.OnTitleBarClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        ActivityNavigator.getInstance().startActivity(
                                TripActivity.this,
                                new Intent(TripActivity.this, UseGuideActivity.class));
                    }
                });

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.line_trans_8));
        recyclerView.addItemDecoration(divider);

        tripAdapter = new TripItemProvider(this);
        tripAdapter.bindToRecyclerView(recyclerView);
        tripAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page number comes from the rows already shown, at 20 per page: 40 rows
                // loaded gives 40/20+1 = 3. A short page never leads here again, because showTrips
                // turns load-more off whenever a page does not have exactly 20 rows.
                presenter.loadTrips((tripAdapter.getData().size() / 20) + 1, 20, selectedDate);
            }
        });
        tripAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TripBean tripBean = (TripBean) adapter.getItem(position);
                // Rows whose isEnable is false ignore taps.
                if (tripBean != null && tripBean.isEnable()) {
                    toTripDetail(tripBean);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTrips(1, 20, selectedDate);
            }
        });

        datePick.setDatePickCallBack(new DatePick.DatePickCallback() {
            @Override
            public void onDateClick() {
                // The month list is fetched only on the first tap, and showTripDates then opens
                // the picker. Later taps open the picker straight from the cached list.
                if (dateList == null) {
                    presenter.loadDates();
                } else {
                    datePick.showPicker();
                }
            }

            @Override
            public void onSearchClick() {
                presenter.loadTrips(1, 20, selectedDate);
            }

            @Override
            public void onDateSelected(int pos) {
                // index 0 is the cancel entry
                if (pos == 0) {
                    return;
                }
                // The chosen month becomes the filter for refresh, search and paging, and the list
                // reloads from page 1.
                selectedDate = dateList.get(pos);
                datePick.setDate(selectedDate);
                presenter.loadTrips(1, 20, selectedDate);
            }
        });
        datePick.setDateAdapter(new DatePick.DateAdapter() {
            @Override
            public int getCount() {
                // This adapter assumes dateList is set; it is only filled by showTripDates, which
                // opens the picker after assigning it.
                return dateList.size();
            }

            @Override
            public String getItem(int pos) {
                return dateList.get(pos);
            }
        });

        // The default filter is the current month in yyyy-MM form, shown in the picker field
        // before any trips load.
        selectedDate = DateFormatter.format(new Date(), "yyyy-MM");
        datePick.setDate(selectedDate);

        // The first load waits 300 ms and turns the refresh spinner on by hand, so showTrips has a
        // spinner state to clear when the answer arrives.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                presenter.loadTrips(1, 20, selectedDate);
            }
        }, 300);
    }

    @Override
    public void showTrips(int page, TripResponse.TripResponseData entity, ClientException e) {
        // The pull spinner and the load-more footer are both ended here, whichever one started the
        // request.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (tripAdapter.isLoading()) {
            tripAdapter.loadMoreComplete();
        }
        // Page 1 replaces the whole list, using an empty list when entity is null so that a failed
        // refresh clears old rows. Later pages append only when rows came back.
        if (page == 1) {
            tripAdapter.setNewData(entity != null ? entity.rows : new ArrayList<TripBean>());
            tripAdapter.notifyDataSetChanged();
        } else if (entity != null && entity.rows != null) {
            tripAdapter.addData(entity.rows);
        }

        // Any page that does not have exactly 20 rows, or has no data, is taken as the end and
        // stops further load-more requests; for example, 13 rows on page 2 ends paging.
        if (entity == null || entity.rows == null || entity.rows.size() != 20) {
            tripAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void showTripDates(List<String> dates) {
        // The cancel label goes in at index 0 of the list the presenter passed, shifting every
        // month up by one; this matches onDateSelected skipping index 0.
        dateList = dates;
        dateList.add(0, "取消");
        datePick.showPicker();
    }


    /**
     * 去订单详情
     */
    public static final void startTripDetail(TripActivity activity, TripBean tripBean, final JoinPoint permissionPoint) {
        // The intent carries the trip under the PARAM_TRIPBEAN key, the same key
        // TripDetailActivity reads.
        Intent intent = new Intent(activity, TripDetailActivity.class);
        intent.putExtra("PARAM_TRIPBEAN", tripBean);
        ActivityNavigator.getInstance().startActivity(activity, intent);
    }

    @RequiresPermission(
            value = Manifest.permission.READ_PHONE_STATE
    )
    public void toTripDetail(TripBean tripBean) {
        // the permission check wraps the actual navigation in startTripDetail
        final JoinPoint permissionPoint = Factory.makeJP(toTripDetailPart, this, this, tripBean);
        // The invoker holds this activity, the trip and the join point as its arguments. It goes
        // to PermissionManager's requestPermission rather than calling startTripDetail directly.
        PermissionManager.getInstance().requestPermission(new TripActivityInvoker(new Object[]{this, tripBean, permissionPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static description of toTripDetail's execution. It is built once in the static initializer
     * and used by every makeJP call in toTripDetail.
     */
    private static JoinPoint.StaticPart toTripDetailPart;

    static {
        initJoinPoints();
    }

    /**
     * The static block runs this before any toTripDetail call. It records the method's name,
     * declaring class, parameter type and name, and void return type into toTripDetailPart.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TripActivity.java", TripActivity.class);

        toTripDetailPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "toTripDetail", "com.ellelio.bike.ui.activity.trip.TripActivity", "com.ellelio.bike.bean.trip.TripBean", "tripBean", "", "void"), 177);
    }
}
