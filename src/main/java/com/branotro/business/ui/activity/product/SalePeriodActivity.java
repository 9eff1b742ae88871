/*
 * Shows a checkable list of sale periods with an "all" switch and returns the user's choice as an
 * activity result. The switch and the rows are kept in step: clicking the switch copies its state
 * into every row, and each row click recomputes whether every row is checked. initViews creates
 * the list and adapter that setupRecycler attaches in onStart, so it has to run first. The title
 * bar's right text finishes with either an all-day result or the checked rows joined into a
 * display string and an upload string.
 */
package com.branotro.business.ui.activity.product;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.SalePeriodAdapter;
import com.branotro.business.ui.bean.SalePeriodBean;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SalePeriodActivity
        extends UniqueActivity
        implements BaseQuickAdapter.OnItemClickListener,
        TitleRightBar.OnTitleRightClickListener,
        View.OnClickListener {

    RecyclerView recyclerView;

    SwitchCompat allSwitch;

    TitleRightBar titleBar;

    /**
     * State applied to the all switch in initViews, before its click listener is attached.
     */
    boolean initialChecked;

    /**
     * 售卖时段列表
     */
    private List<SalePeriodBean> periods;
    private SalePeriodAdapter adapter;

    /**
     * Limits the recycler setup in onStart to the first start of this instance.
     */
    private boolean started = false;


    /**
     * Sets the layout manager and adapter only while no layout manager is present, so a second
     * call leaves the existing setup alone.
     */
    private void setupRecycler() {
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    void initViews() {
        periods = new ArrayList<>();
        adapter = new SalePeriodAdapter(periods);

        allSwitch.setChecked(initialChecked);
        titleBar.setOnTitleRightClickListener(this);
        adapter.setOnItemClickListener(this);
        allSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Reads the switch's state after the click. Rows that already match are skipped, so only
        // changed rows are redrawn.
        if (periods == null || periods.size() <= 0) return;
        int count = periods.size();
        boolean checked = allSwitch.isChecked();
        for (int i = 0; i < count; i++) {
            SalePeriodBean period = periods.get(i);
            if (period.isCheck() != checked) {
                period.setCheck(checked);
                if (adapter != null) adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter,
                            View view,
                            int position) {
        // The clicked view must be the row's checkbox, and its state after the click becomes the
        // row's state. The adapter parameter shadows the field.
        AppCompatCheckBox checkView = (AppCompatCheckBox) view;

        SalePeriodBean bean = periods.get(position);
        bean.setCheck(checkView.isChecked());

        adapter.notifyItemChanged(position);
        if (periods != null && periods.size() > 0) {
            // The switch ends up on only when every row is checked; for example, three rows with
            // one unchecked turn it off.
            boolean allSelected = true;
            int count = periods.size();
            for (int i = 0; i < count; i++) {
                if (!periods.get(i).isCheck()) {
                    allSelected = false;
                }
            }
            allSwitch.setChecked(allSelected);
        }
    }

    @Override
    public void onRightText(View view) {
        // Refuses to finish while no periods exist, whether or not the all switch is on.
        if (periods.size() == 0) {
            ToastUtils.showToast("请完善店铺外卖营业时段，再添加商品");
            return;
        }

        IntentBuilder builder;
        // 全天可售
        if (allSwitch.isChecked()) {
            // All-day result: the display text comes from a string resource, the upload value is
            // empty and salePeriodKeep is true.
            builder = IntentBuilder.create(this);
            builder.putString("salePeriod", getString(R.string.all_day_sale));
            builder.putString("salePeriodUpload", "");
            builder.putBoolean("salePeriodKeep", true);
        } else {
            if (periods == null || periods.size() <= 0) return;
            int count = periods.size();
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            // Builds a display string joined with "，" and an upload string joined with ";". The
            // separator is added before every checked row except the first checked one, so
            // neither string ends with a separator.
            boolean first = true;
            for (int i = 0; i < count; i++) {
                SalePeriodBean bean = periods.get(i);
                if (bean.isCheck()) {
                    if (!first) {
                        sb.append("，");
                        sb2.append(";");
                    }
                    sb.append(bean.getSalePeriod());
                    sb2.append(bean.getSalePeriod());
                    first = false;
                }
            }
            builder = IntentBuilder.create(this);
            builder.putString("salePeriod", sb.toString());
            builder.putString("salePeriodUpload", sb2.toString());
            // salePeriodKeep is false for a chosen subset. If no row is checked, both strings are
            // empty.
            builder.putBoolean("salePeriodKeep", false);
        }
        builder.finishWithResult();
    }

    @Override
    protected void onStart() {
        if (!started) {
            setupRecycler();
            started = true;
        }
        super.onStart();
    }
}
