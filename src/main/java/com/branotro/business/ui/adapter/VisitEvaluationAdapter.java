/*
 * Binds each OptionBean as a selectable tag, plus an EditText that appears only for a selected
 * option whose text is exactly "其他". Selection is not changed here: the tap is only forwarded. The
 * host must therefore update isSelect and refresh the row before the highlight and the field
 * change. Text typed into the field is written back into the same bean on every change.
 */
package com.branotro.business.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.clockIn.OptionBean;
import com.branotro.business.ui.view.KpTextWatcher;

import java.util.List;

/**
 * 巡店评价 options shown as tags, the selected ones highlighted; a tap tells the
 * OnOptionCheckedListener, which toggles the option. A selected "其他" takes its own words, kept as
 * the option's optionContentNew.
 */
public class VisitEvaluationAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {

    public interface OnOptionCheckedListener {
        void onOptionChecked(OptionBean option, int position);
    }

    /**
     * Optional; without it, taps on an option do nothing.
     */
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
                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    listener.onOptionChecked(item, helper.getAdapterPosition());
                }
            }
        });
        EditText other = helper.getView(R.id.et_option_other);
        // The previous watcher is kept in the view tag and removed first. Otherwise a recycled
        // EditText would keep writing into the bean it was first bound to, and the setText below
        // would fire it.
        if (other.getTag() instanceof TextWatcher) {
            other.removeTextChangedListener((TextWatcher) other.getTag());
        }
        other.setVisibility(TextUtils.equals("其他", item.getOptionContent()) && item.isSelect() ? View.VISIBLE : View.GONE);
        // The text is set before the new watcher is added, so filling the field does not write
        // back into the bean.
        other.setText(item.getOptionContentNew());
        TextWatcher watcher = new KpTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are dropped before saving, so a field holding only
                // spaces stores an empty string.
                item.setOptionContentNew(s.toString().trim());
            }
        };
        other.addTextChangedListener(watcher);
        other.setTag(watcher);
    }
}
