/*
 * Binds a coupon model into one list row: title, expiry text with a fixed prefix, description, and
 * the discount drawn as a price with a smaller currency sign.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.CouponModel;

public class CouponItemProvider extends BaseBindAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindCoupon(holder, (CouponModel) item);
    }

    public CouponItemProvider() {
        super(R.layout.list_item_coupon);
    }

    protected void bindCoupon(BaseViewHolder holder, CouponModel item) {
        holder.setText(R.id.couponTitle, item.couponname)
                .setText(R.id.expireDateTxt, "有效期至 " + item.expirydate)
                .setText(R.id.couponDescTxt, item.coupondescription);

        SpannableString sp = new SpannableString("￥" + Double.toString(item.discountmoney));
        // For 12.5 the text is "￥12.5": the sign at index 0 gets 15dp and indices 1 to 5 get 23dp;
        // Double.toString keeps a decimal, so 10 shows as 10.0.
        sp.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(23, true), 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.moneyTxt, sp);
    }
}
