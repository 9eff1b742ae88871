/*
 * Binds each delivery-time row of a fee plan to an editable fee field plus its time-range, group
 * and step-price views, and writes fee edits straight back into the bound list. The readOnly flag
 * is read on every bind and switches rows between editable and greyed-out input. A TextWatcher
 * kept in the EditText's tag is replaced on each bind, so only the current row's watcher stays
 * attached.
 */
package com.branotro.business.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.MultipleTimeBean;
import com.branotro.business.ui.view.KpTextWatcher;
import com.branotro.business.utils.LogUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 金额修改
 * </pre>
 */
public final class MultipleTimeAdapter extends BaseQuickAdapter<MultipleTimeBean.ShopSolutionBean.DetailsBean, BaseViewHolder> {
    //是否只读
    private boolean readOnly;

    public MultipleTimeAdapter(List<MultipleTimeBean.ShopSolutionBean.DetailsBean> detailsBeanList) {
        super(R.layout.item_ship_time_plan_fee, detailsBeanList);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultipleTimeBean.ShopSolutionBean.DetailsBean item) {
        String timeStr = item.getDeliverTimeRange();
        // The range is split on "-", and parts 0 and 1 become start and end: "10:00-12:00" gives
        // "10:00" and "12:00".
        String[] startEnd = timeStr.split("-");
        holder.setText(R.id.textView_deliveryPriceRegion, item.getDeliverFee())
                .setText(R.id.tv_orderNodesContext, item.getGroupName())
                .setText(R.id.textView_deliveryPriceRegionStart, startEnd[0])
                .setText(R.id.textView_deliveryPriceRegionEnd, startEnd[1])
                .addOnClickListener(R.id.textView_deliveryPriceRegionDel)
                .addOnClickListener(R.id.textView_deliveryPriceRegionSet);
        // Both branches set all three views, so a recycled row never keeps the previous row's
        // visibility.
        if (item.isDeliverStepPriceSwitch()) {
            holder.setVisible(R.id.view_UpLine, true)
                    .setVisible(R.id.textView_deliveryPriceRegionFoot, true)
                    .setVisible(R.id.textView_deliveryPriceRegionSet, true);
        } else {
            holder.setVisible(R.id.view_UpLine, false)
                    .setVisible(R.id.textView_deliveryPriceRegionFoot, false)
                    .setVisible(R.id.textView_deliveryPriceRegionSet, false);
        }

        //开启阶梯价时显示已设置，否则显示选填
        holder.setText(R.id.textView_deliveryPriceRegionFoot,
                item.isStepPriceSwitch() ?
                        mContext.getString(R.string.hasSet)
                        :
                        mContext.getString(R.string.optional));


        EditText editText = holder.getView(R.id.textView_deliveryPriceRegion);
        if (readOnly) {
            editText.setEnabled(false);
            editText.setTextColor(mContext.getResources().getColor(R.color.colorTextGrey));
        } else {
            editText.setEnabled(true);
            editText.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
        }
        // Views are recycled, so the watcher from an earlier bind is removed first. Otherwise the
        // old watchers would also run on each edit and would pile up on one field.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        TextWatcher textWatcher = new KpTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The item is looked up by the holder's position at edit time, not taken from the
                // bound parameter, so the text lands in whichever row this view shows now.
                MultipleTimeBean.ShopSolutionBean.DetailsBean item = mData.get(holder.getAdapterPosition());
                if (TextUtils.isEmpty(s)) {
                    item.setDeliverFee("");
                }
                try {
                    item.setDeliverFee(s.toString().trim());
                } catch (Exception e) {
                    LogUtils.logInfo(TAG, "发生异常" + e.getMessage());
                    e.printStackTrace();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    /**
     * Only stores the flag; rows already on screen pick it up when they are rebound.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
