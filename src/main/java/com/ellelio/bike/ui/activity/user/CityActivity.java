/*
 * Shows the cities the caller passes under "PARAM_CITY" and returns the one the user taps.
 * initViews sets up the title bar, a vertical divider and a CityAdapter bound to the recycler
 * view, then loads the list into the adapter. A tap puts the chosen City under "city" in a result
 * intent, sets RESULT_OK and finishes, so a caller started for a result, such as LoginActivity,
 * reads it from that extra.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.common.City;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.refresh.IRecycleView;

import java.util.ArrayList;


public class CityActivity extends MvpActivity {

    @BindView(R.id.recyclerView)
    public IRecycleView recyclerView;

    /**
     * Declared as a raw BaseQuickAdapter, so getItem returns Object and the click listener must
     * cast to City.
     */
    private BaseQuickAdapter adapter;

    @Override
    public void initViews() {
        titleBar.setActivity(this);
        titleBar.setTitle(R.string.activity_city_title);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.line));
        recyclerView.addItemDecoration(decoration);

        adapter = new CityAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the only data ever given to this adapter is the City list
                // loaded below.
                City city = (City) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("city",city);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // getParcelableArrayListExtra returns null when the extra is absent, and that null goes to
        // setNewData as it is.
        ArrayList<City> cityList = getIntent().getParcelableArrayListExtra("PARAM_CITY");
        adapter.setNewData(cityList);
    }

    class CityAdapter extends BaseQuickAdapter {

        public CityAdapter() {
            // Starts with null data; the rows come later through setNewData in initViews.
            super(R.layout.list_item_city, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object item) {
            convertItem(baseViewHolder, (City) item);
        }

        /**
         * Each row shows only the city's areaname in cityNameTxt.
         */
        protected void convertItem(BaseViewHolder baseViewHolder, City city) {
            baseViewHolder.setText(R.id.cityNameTxt, city.areaname);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_city;
    }
}
