/*
 * A compound view that inflates a date label and a search button and forwards clicks on either to
 * a DatePickCallback. showPicker opens a list dialog whose rows come from a DateAdapter, then
 * reports the chosen row index through the same callback. The callback and the adapter can be set
 * at any time: each listener and data-source method reads the current field rather than a captured
 * copy.
 */
package com.ellelio.bike.ui.widget.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellelio.bike.R;

import unnamed.ListDialog;

public class DatePick extends FrameLayout {
    private TextView dateText;
    private DateAdapter dateAdapter;
    private ListDialog picker;
    private DatePickCallback callback;

    /**
     * Supplies the row count and the row text that the picker dialog shows.
     */
    public interface DateAdapter {
        String getItem(int position);

        int getCount();
    }

    public DatePick(Context context) {
        super(context);
        initView();
    }

    public DatePick(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DatePick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The view is inflated without a parent, so the XML root's layout_ attributes are not
        // applied. addView below gives it FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_datepick, null);
        dateText = (TextView) view.findViewById(R.id.dateTxt);
        dateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setDatePickCallBack is called are ignored.
                if (callback != null) {
                    callback.onDateClick();
                }
            }
        });

        View searchView = view.findViewById(R.id.searchBtn);
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSearchClick();
                }
            }
        });

        addView(view);
    }

    public void setDate(String date) {
        dateText.setText(date);
    }

    public void showPicker() {
        // The dialog is built on the first call and reused after that, so its title, data source
        // and item listener are set only once.
        if (picker == null) {
            picker = ListDialog.create(getContext());
            picker.setTitle("选择日期");
            picker.setDataSource(new ListDialog.DataSource() {
                @Override
                public int getItemCount() {
                    // Without an adapter the count is 0, and the dialog opens with no rows instead
                    // of failing.
                    return (dateAdapter != null) ? dateAdapter.getCount() : 0;
                }

                @Override
                public String getItemText(int index) {
                    return (dateAdapter != null) ? dateAdapter.getItem(index) : "";
                }
            });

            picker.setOnItemClickListener(new ListDialog.OnItemClickListener() {
                @Override
                public void onItemSelected(int index) {
                    // The dialog is dismissed before the index is reported. The index is a row
                    // position, which the caller maps back through its own adapter.
                    picker.dismiss();
                    if (callback != null) {
                        callback.onDateSelected(index);
                    }
                }
            });
        }

        picker.show();
    }

    public interface DatePickCallback {
        void onDateSelected(int index);

        void onDateClick();

        void onSearchClick();
    }

    public void setDatePickCallBack(DatePickCallback callback) {
        this.callback = callback;
    }

    public void setDateAdapter(DateAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }
}
