/*
 * Binds week days to date cells through BaseQuickAdapter and highlights the checked day.
 */
package com.branotro.business.ui.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.WeekBean;

import java.util.List;

public final class WeekAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {

    public WeekAdapter(@Nullable List<WeekBean> data) {
        super(R.layout.item_date_week, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekBean item) {
        AppCompatTextView textView = helper.getView(R.id.tvDate);
        // Registers tvDate for BaseQuickAdapter's child click callback.
        helper.addOnClickListener(R.id.tvDate);
        textView.setText(item.getDay());
        // Both branches set the background and the tag, so a recycled cell never keeps its
        // previous state.
        if (item.isCheck()) {
            textView.setBackgroundResource(R.drawable.bg_date_select);
            // The tag mirrors the checked state as the string check or uncheck, so click handlers
            // can read it from the view.
            textView.setTag("check");
        } else {
            textView.setBackgroundResource(R.drawable.bg_date_normal);
            textView.setTag("uncheck");
        }
    }
}
