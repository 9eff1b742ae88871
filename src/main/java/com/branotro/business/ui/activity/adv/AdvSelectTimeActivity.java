/*
 * Lets the user tick sale time slots for goodsId and returns them sorted. loadTimeList fetches the
 * day ranges from AdvModel.getAdvGoodsTimeList into dayRangeList, which the single-column adapter
 * displays. The adapter reports each tick and untick through onTimeSelected, which keeps
 * selectedTimes as a list of (day, range) pairs and passes that list to orderParams.
 * submitSelection sorts selectedTimes, removes duplicates, and finishes with orderParams, a
 * formatted summary and the list itself.
 */
package com.branotro.business.ui.activity.adv;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.adv.AdvOrderParams;
import com.branotro.business.module.http.params.adv.SaleTimes;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.adv.AdvSelectTimeAdapter;
import com.branotro.business.ui.bean.adv.AdvSelectTimeBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class AdvSelectTimeActivity extends UniqueActivity implements AdvSelectTimeAdapter.TimeSelectListener {
    Integer goodsId;
    RecyclerView timeRecyclerView;
    private AdvSelectTimeAdapter timeAdapter;
    private ArrayList<AdvSelectTimeBean.SaleDayRangeTimes> dayRangeList;
    /**
     * Ticked slots in the order they were ticked, until submitSelection sorts them. Each entry
     * pairs a sale day with one range string.
     */
    private ArrayList<SaleTimes> selectedTimes;
    private AdvOrderParams orderParams = new AdvOrderParams();

    void initData() {
        dayRangeList = new ArrayList<>();
        selectedTimes = new ArrayList<>();
        // setupRecycler runs first because the adapter is built around dayRangeList and onSuccess
        // calls timeAdapter.setNewData.
        setupRecycler();
        loadTimeList();
    }

    private void loadTimeList() {
        AdvModel model = new AdvModel(this);
        model.getAdvGoodsTimeList(goodsId, new OnHttpCallback<AdvSelectTimeBean>() {
            @Override
            public void onSuccess(BaseDataResponse<AdvSelectTimeBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null) {
                    List<AdvSelectTimeBean.SaleDayRangeTimes> list = response.data.getSaleDayRangeTimes();
                    // A null or empty range list keeps whatever the adapter showed before;
                    // otherwise the old rows are replaced, not appended to.
                    if (list != null && list.size() > 0) {
                        if (dayRangeList != null) {
                            dayRangeList.clear();
                        }
                        dayRangeList.addAll(list);
                        timeAdapter.setNewData(dayRangeList);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<AdvSelectTimeBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    private void setupRecycler() {
        timeAdapter = new AdvSelectTimeAdapter(dayRangeList);
        timeAdapter.setListener(this);
        timeRecyclerView.setAdapter(timeAdapter);
        timeRecyclerView.setHasFixedSize(true);
        timeRecyclerView.setNestedScrollingEnabled(false);
        timeRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    @Override
    public void onTimeSelected(View view, int position, String timeStr, boolean isChecked) {
        // position indexes the adapter's data, which is dayRangeList after a successful load, so
        // it identifies the day the tick belongs to.
        AdvSelectTimeBean.SaleDayRangeTimes times = timeAdapter.getData().get(position);
        SaleTimes saleTimes = new SaleTimes();
        saleTimes.setSaleDay(times.getSaleDay());
        if (isChecked) {
            saleTimes.setSaleRangeTime(timeStr);
            selectedTimes.add(saleTimes);
        } else {
            // Unticking removes the entries whose day and range both equal the unticked slot, so a
            // slot with the same range on another day stays selected.
            for (int i = 0; i < selectedTimes.size(); i++) {
                SaleTimes addTimes = selectedTimes.get(i);
                if (TextUtils.equals(addTimes.getSaleDay(), times.getSaleDay())
                        && TextUtils.equals(addTimes.getSaleRangeTime(), timeStr)) {
                    //移除上一个已添加的传送选择时间
                    selectedTimes.remove(i);
                }
            }
        }
        // orderParams receives the same selectedTimes list on every tick or untick.
        orderParams.setSaleTimes(selectedTimes);
    }

    void submitSelection() {
        //排序
        TreeSet<SaleTimes> timesSet = new TreeSet<>(new Comparator<SaleTimes>() {
            @Override
            public int compare(SaleTimes left, SaleTimes right) {
                int byDay = left.getSaleDay().compareTo(right.getSaleDay());
                return byDay != 0 ? byDay : left.getSaleRangeTime().compareTo(right.getSaleRangeTime());
            }
        });
        timesSet.addAll(selectedTimes);
        // The sorted set is copied back into selectedTimes, so the summary string and the returned
        // list both use the sorted, duplicate-free order.
        selectedTimes.clear();
        selectedTimes.addAll(timesSet);
        IntentBuilder builder = IntentBuilder.create(this);
        builder.putParcelableValue("advSelect", orderParams);
        builder.putString("selectTime", FormatUtils.formatSaleTimes(selectedTimes));
        builder.putSaleTimesList("saleTimes", selectedTimes);
        builder.finishWithResult();
    }
}
