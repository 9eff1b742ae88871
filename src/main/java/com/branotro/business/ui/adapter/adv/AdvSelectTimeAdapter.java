/*
 * Binds one day of advertising sale times per row. The day's SaleTimeRanges list is mapped by
 * index onto three fixed check boxes and onto the row bean's check1 to check3 flags. Check state
 * is read from and written to the bean through isChecked and setChecked, so the bean stays the
 * source of truth while scrolling. Each change is then reported to the optional TimeSelectListener
 * with the row's current position and the range text.
 */
package com.branotro.business.ui.adapter.adv;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvSelectTimeBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.List;

/**
 * 广告售卖时段 rows: the day and up to three time ranges, each a check box with its price; a
 * change tells the TimeSelectListener the day's row, the range and whether it is now checked.
 */
public class AdvSelectTimeAdapter extends BaseQuickAdapter<AdvSelectTimeBean.SaleDayRangeTimes, BaseViewHolder> {

    public interface TimeSelectListener {
        void onTimeSelected(View view, int position, String timeStr, boolean isChecked);
    }

    /**
     * The order matters: box i shows range i and is backed by check flag i+1. A day with more than
     * three ranges shows only the first three.
     */
    private static final int[] CHECK_IDS = {R.id.cb_time1, R.id.cb_time2, R.id.cb_time3};

    /**
     * Null until setListener is called; check changes still update the bean without it.
     */
    private TimeSelectListener listener;

    public AdvSelectTimeAdapter(List<AdvSelectTimeBean.SaleDayRangeTimes> data) {
        super(R.layout.item_adv_select_time, data);
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AdvSelectTimeBean.SaleDayRangeTimes item) {
        helper.setText(R.id.tv_sale_day, item.getSaleDay())
                .setText(R.id.tv_sale_week_day, item.getSaleWeekDay());
        List<AdvSelectTimeBean.SaleTimeRanges> ranges = item.getSaleTimeRanges();
        for (int i = 0; i < CHECK_IDS.length; i++) {
            CheckBox checkBox = helper.getView(CHECK_IDS[i]);
            // The old listener is removed before anything else changes. Otherwise setChecked
            // during the rebinding of a recycled row would fire a callback that writes this row's
            // state into the previous item.
            checkBox.setOnCheckedChangeListener(null);
            // Boxes beyond the ranges on offer are hidden: two ranges show cb_time1 and cb_time2
            // and hide cb_time3, and a null list hides all three.
            if (ranges == null || i >= ranges.size()) {
                checkBox.setVisibility(View.GONE);
                continue;
            }
            final AdvSelectTimeBean.SaleTimeRanges range = ranges.get(i);
            final int index = i;
            checkBox.setVisibility(View.VISIBLE);
            // A null discount price leaves just the range text. Otherwise a space, ¥ and the
            // formatted price are appended.
            String price = range.getDiscountPrice() == null ? "" : " ¥" + MoneyUtils.formatIntegerYuan(range.getDiscountPrice());
            checkBox.setText(range.getSaleTimeRange() + price);
            checkBox.setChecked(isChecked(item, index));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setChecked(item, index, isChecked);
                    if (listener != null) {
                        // The bean is updated before the listener runs, so the listener already
                        // sees the new flag.
                        listener.onTimeSelected(buttonView, helper.getAdapterPosition(), range.getSaleTimeRange(), isChecked);
                    }
                }
            });
        }
    }

    private static boolean isChecked(AdvSelectTimeBean.SaleDayRangeTimes item, int index) {
        // Any index other than 0 or 1 falls through to the third flag; only 0 to 2 reach here.
        return index == 0 ? item.isCheck1() : index == 1 ? item.isCheck2() : item.isCheck3();
    }

    private static void setChecked(AdvSelectTimeBean.SaleDayRangeTimes item, int index, boolean checked) {
        if (index == 0) {
            item.setCheck1(checked);
        } else if (index == 1) {
            item.setCheck2(checked);
        } else {
            item.setCheck3(checked);
        }
    }
}
