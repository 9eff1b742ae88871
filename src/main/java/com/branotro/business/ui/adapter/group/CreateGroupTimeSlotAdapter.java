/*
 * Shows selectable delivery time slots as checkboxes and reports each user toggle to one
 * registered listener. Nothing here writes the select flag back to the bean, so any change to it
 * happens in the listener.
 */
package com.branotro.business.ui.adapter.group;

import android.annotation.SuppressLint;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.group.GroupTimeSlotBean;

import java.util.List;

/**
 * Description:拼团商品时间段选择适配器
 */
public class CreateGroupTimeSlotAdapter extends BaseQuickAdapter<GroupTimeSlotBean, BaseViewHolder> {

    private OnTimeSlotCheckedListener listener;

    public CreateGroupTimeSlotAdapter(List<GroupTimeSlotBean> data) {
        super(R.layout.item_create_group_time_slot, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(final BaseViewHolder helper, final GroupTimeSlotBean item) {
        helper.setText(R.id.cb_time_slot, item.getShipTimeRange());
        CheckBox checkBox = helper.getView(R.id.cb_time_slot);
        // Clear the old listener from a recycled row before the checked state is set here.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelect());
        // The listener field is read when the box changes, not at bind, so setListener also takes
        // effect for rows that are already bound. Checking and unchecking make the same call
        // without the new state, so the receiver must read the state from its own data.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onTimeSlotChecked(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(OnTimeSlotCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSlotCheckedListener {
        void onTimeSlotChecked(GroupTimeSlotBean bean, int position);
    }
}
