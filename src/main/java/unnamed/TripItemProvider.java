/*
 * Binds a trip record into one list row: bike type, ride date, start and end lines, cost,
 * distance, the transactiontime value and a status badge. Borrow and return timestamps are split
 * on a space into date and time, and each time is shown in grey ahead of its site name. The cost
 * uses a smaller currency sign, and the badge background depends on transactionstatus.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.trip.TripBean;

public class TripItemProvider extends BaseBindAdapter {

    private Context context;

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindTrip(holder, (TripBean) item);
    }

    public TripItemProvider(Context context) {
        super(R.layout.list_item_trip);

        this.context = context;
    }

    protected void bindTrip(BaseViewHolder holder, TripBean item) {
        holder.setText(R.id.bikeType, item.bicycletypedes);

        String dateStr = "";
        String startTimeStr = "";
        if (!TextUtils.isEmpty(item.getBorrowdate())) {
            // Only a value with exactly one space, date then time, is used; any other shape leaves
            // both the date and the start time blank.
            String[] dateArr = item.getBorrowdate().split(" ");
            if (dateArr != null && dateArr.length == 2) {
                dateStr = dateArr[0];
                startTimeStr = dateArr[1];
            }
        }
        holder.setText(R.id.dateTxt, dateStr);

        SpannableStringBuilder startSb = new SpannableStringBuilder("");
        if (!TextUtils.isEmpty(startTimeStr)) {
            startSb.append(startTimeStr + "  ");
            // Grey covers just the time, not the two trailing spaces or the site name; with no
            // time the line is the site name alone.
            startSb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF999999)), 0, startTimeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        startSb.append(item.getSitename_borrow());
        holder.setText(R.id.startTxt, startSb);

        String endTimeStr = "";
        if (!TextUtils.isEmpty(item.getReturndate())) {
            String[] arr = item.getReturndate().split(" ");
            if (arr != null && arr.length == 2) {
                dateStr= arr[0];
                endTimeStr = arr[1];
            }
        }
        SpannableStringBuilder endSb = new SpannableStringBuilder("");
        if (!TextUtils.isEmpty(endTimeStr)) {
            endSb.append(endTimeStr + "  ");
            endSb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF999999)), 0, endTimeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        endSb.append(item.getSitename_return());
        holder.setText(R.id.endTxt, endSb);


        SpannableString sp = new SpannableString("￥" + Double.toString(item.consumemoney));
        // For 8.5 the text "￥8.5" gets 14dp on the sign at index 0 and 20dp on indices 1 to 4.
        sp.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(20, true), 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.moneyTxt, sp);

        // Each value is joined directly to its unit string, with no space between.
        holder.setText(R.id.distanceTxt, item.cyclingdistance + item.cyclingdistance_unit)
                .setText(R.id.carbonPointTxt, item.transactiontime + item.transactiontime_unit)
                .setText(R.id.statusTxt, item.getStatus());

        // transactionstatus 1 picks one oval background; every other value picks the other.
        if (item.transactionstatus == 1) {
            holder.setBackgroundRes(R.id.statusTxt, R.drawable.oval_e8f5ff_bfe4ff);
        } else {
            holder.setBackgroundRes(R.id.statusTxt, R.drawable.oval_efeff4_d9d9d9);
        }
    }
}
