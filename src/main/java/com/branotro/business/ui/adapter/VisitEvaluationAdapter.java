package com.branotro.business.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.clockIn.OptionBean;

import java.util.List;

/**
 * 巡店评价 options shown as tags, the selected ones highlighted; a tap tells the
 * OnOptionCheckedListener, which toggles the option.
 */
public class VisitEvaluationAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {

    public interface OnOptionCheckedListener {
        void onOptionChecked(OptionBean option, int position);
    }

    private OnOptionCheckedListener listener;

    public VisitEvaluationAdapter(List<OptionBean> data) {
        super(R.layout.item_visit_option, data);
    }

    public void setListener(OnOptionCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OptionBean item) {
        helper.setText(R.id.tv_option, item.getOptionContent());
        View option = helper.getView(R.id.tv_option);
        option.setSelected(item.isSelect());
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionChecked(item, helper.getAdapterPosition());
                }
            }
        });
    }
}
