/*
 * Lists coupons for single selection. Each row shows a shortened name, the value with its suffix
 * and the validity period. Its checkbox is checked only when the row's position equals
 * selectedPosition.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.CouponBean;

import java.util.List;

public class CouponGiveAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * -1 means no row is checked. Only the index is stored, not the coupon.
     */
    private int selectedPosition = -1;

    public CouponGiveAdapter(List<CouponBean> data) {
        super(R.layout.adapter_coupon_give, data);
    }

    /**
     * This only stores the index; rows change only when they are bound again, so the adapter must
     * be refreshed afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        String name = item.getName();
        // Names over 10 characters keep the first 10 plus "..."; null or empty names stay as they
        // are.
        if (!TextUtils.isEmpty(name) && name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        // Both branches set the checkbox, so a recycled row never keeps a stale check.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setChecked(R.id.cb_item, true);
        } else {
            helper.setChecked(R.id.cb_item, false);
        }

        helper.setText(R.id.tv_coupon_title, name);
        helper.setText(R.id.tv_coupon_value, mContext.getString(R.string.coupon_give_full_reduction_format,
                item.getValueLabel(), item.getValueSuffix()));

        helper.setText(R.id.tv_time_start_end, mContext.getString(R.string.coupon_give_time_format, item.getUseStartDate(), item.getUseEndDate()));
    }

}
