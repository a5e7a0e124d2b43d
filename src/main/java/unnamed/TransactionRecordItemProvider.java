/*
 * Binds a payment record into one list row: fillcategory as the status, the amount, the date, and
 * the tradeby value in the platform text.
 */
package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.pay.TransactionRecord;

public class TransactionRecordItemProvider extends BaseBindAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindRecord(holder, (TransactionRecord) item);
    }

    public TransactionRecordItemProvider() {
        super(R.layout.list_item_transaction_record);
    }

    protected void bindRecord(BaseViewHolder holder, TransactionRecord item) {
        // The amount is printed by Double.toString, so 5 shows as 5.0.
        holder.setText(R.id.statusTxt, item.fillcategory)
                .setText(R.id.moneyTxt, Double.toString(item.fillmoney))
                .setText(R.id.dateTxt, item.filldate)
                .setText(R.id.platformTxt, item.tradeby);
    }
}
