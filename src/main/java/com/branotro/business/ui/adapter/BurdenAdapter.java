/*
 * Binds editable rows of BurdenBean items, each with a name, a weight box and select, name and
 * delete click targets that are reported through the adapter's child-click callback. Text typed in
 * a row's weight box is written back into the bean at that row's position in beans. The caller's
 * list therefore holds the entered weights. RangeInputFilter only accepts edits that leave the box
 * holding an integer from 1 to 500.
 */
package com.branotro.business.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.BurdenBean;
import com.branotro.business.ui.view.KpTextWatcher;
import com.branotro.business.utils.LogUtils;

import java.util.List;

public final class BurdenAdapter extends BaseQuickAdapter<BurdenBean, BaseViewHolder> {

    /**
     * This is the list given to the constructor; the text watchers look up and update its elements
     * by position.
     */
    private final List<BurdenBean> beans;

    public BurdenAdapter(List<BurdenBean> data) {
        super(R.layout.adapter_burden_list, data);
        this.beans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BurdenBean item) {
        final int  position = helper.getAdapterPosition();
        AppCompatEditText etBurden = helper.getView(R.id.et_burden);
        // The tag records the position this view was most recently bound to. Watchers added on
        // earlier binds compare against it, so an edit is only stored for the row now shown.
        etBurden.setTag(position);
        // A new filter is set on every bind, replacing any filters already on the view.
        etBurden.setFilters(new InputFilter[]{new RangeInputFilter(1,500)});
        // The watcher is added before the setText below, so binding itself fires afterTextChanged
        // with the bean's own weight and writes that same value back.
        etBurden.addTextChangedListener(new KpTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if ((Integer) etBurden.getTag() != position) {
                    // 输入框已被复用到其他位置，忽略
                    return;
                }
                try {
                    BurdenBean bean = beans.get(position);
                    String input = s.toString().trim();
                    // Empty or blank input returns early, so clearing the box leaves the bean's
                    // previous weight in place.
                    if (TextUtils.isEmpty(input)) {
                        return;
                    }
                    bean.setNutritionWeight(input);
                } catch (Exception e) {
                    LogUtils.logInfo("TAG","设置重量 -- >"+e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        helper.setText(R.id.tv_nutrition_name, item.getNutritionDataName())
                .setText(R.id.et_burden, item.getNutritionWeight())
                .addOnClickListener(R.id.iv_select).addOnClickListener(R.id.tv_nutrition_name)
                .addOnClickListener(R.id.iv_delete);
    }

    /**
     * 输入范围限制
     */
    public static class RangeInputFilter implements InputFilter {
        private final int min;
        private final int max;
        /**
         * min and max are inclusive bounds; BurdenAdapter passes 1 and 500.
         */
        public RangeInputFilter(int min, int max) {
            this.min = min;
            this.max = max;
        }
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= b;
        }
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the existing text with the replaced range swapped for the
                // new characters. Text that is not a number is rejected by returning "".
                String candidate = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                int input = Integer.parseInt(candidate);
                // Example with 1 to 500: a box holding 50 plus a typed 0 gives 500, which is
                // accepted by returning null. Another 0 gives 5000, which is rejected with "". For
                // a deletion the source is already empty, so returning "" still lets the deletion
                // through.
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            return "";
        }
    }

}
