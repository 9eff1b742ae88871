/*
 * Binds each TraceBean to an item_trace row. The user and reason lines are hidden when they would
 * be empty, so an entry without them shows only its action and time.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.TraceBean;
import com.branotro.business.utils.FormatUtils;

import java.util.List;

/**
 * 订单轨迹 entries: action and time, who did it, and the reason when there is one.
 */
public class TraceAdapter extends BaseQuickAdapter<TraceBean, BaseViewHolder> {

    public TraceAdapter(List<TraceBean> data) {
        super(R.layout.item_trace, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TraceBean item) {
        // Trimming before the emptiness check below also hides a user line that holds only
        // whitespace.
        String user = FormatUtils.concatNonEmpty(item.getActionUserName(), " ", item.getActionUserMobile());
        helper.setText(R.id.tv_trace_action, item.getAction())
                .setText(R.id.tv_trace_time, item.getActionTime())
                .setText(R.id.tv_trace_user, user)
                .setVisible(R.id.tv_trace_user, !TextUtils.isEmpty(user.trim()))
                .setText(R.id.tv_trace_reason, item.getReason())
                .setVisible(R.id.tv_trace_reason, !TextUtils.isEmpty(item.getReason()));
    }
}
