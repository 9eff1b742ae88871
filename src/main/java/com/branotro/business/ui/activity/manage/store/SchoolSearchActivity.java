/*
 * Searches trading areas by school name and lists all of their zones; tapping a zone finishes with
 * its "zoneName" and "zoneId" as the result. initAdapter must run before onStart, because onStart
 * attaches the adapter to the list and sets this activity as the item click listener. onStop
 * removes that listener. The adapter and the click handler share the zones list, so positions map
 * directly to entries.
 */
package com.branotro.business.ui.activity.manage.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.DistrictAdapter;
import com.branotro.business.ui.bean.DistrictBean;
import com.branotro.business.ui.bean.TradingAreaBean;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SchoolSearchActivity extends UniqueActivity implements BaseQuickAdapter.OnItemClickListener {

    private DistrictAdapter districtAdapter;

    /**
     * Backing list handed to districtAdapter. It is cleared and refilled on each successful search
     * and indexed by onItemClick.
     */
    private List<DistrictBean> zones;

    EditText searchInput;
    KpRecyclerView recyclerView;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(districtAdapter);
    }

    void initAdapter() {
        zones = new ArrayList<>();
        districtAdapter = new DistrictAdapter(zones);
    }

    void searchSchool() {
        String name = ViewUtils.getEditTextValue(searchInput);
        // Needs at least two characters. Null, empty and one-character input show a toast and send
        // no request.
        if (!TextUtils.isEmpty(name) && name.length() != 1) {
            loadTradingAreas();
        } else {
            ToastUtils.showToast("请输入至少两个字的学校名称");
        }
    }


    private void loadTradingAreas() {
        LoadDialogControl.getInstance().showLoadDialog(this, "根据定位信息获取商圈，请稍后...");
        // Reads the input again at request time rather than reusing the checked value.
        StoreModel.tradingAreaPosition2(ViewUtils.getEditTextValue(searchInput), new OnHttpCallback<List<TradingAreaBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<TradingAreaBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null) {
                    zones.clear();
                    List<TradingAreaBean> tradingAreaBeans = response.data;
                    // Flattens the zones of every area into one list. The first zone of each area
                    // gets that area's name: for area "X" with zones z1 and z2, only z1 carries
                    // "X".
                    for (TradingAreaBean bean : tradingAreaBeans) {
                        List<DistrictBean> tradingZones = bean.getZones();
                        if (tradingZones != null && tradingZones.size() > 0) {
                            tradingZones.get(0).setAreaName(bean.getName());
                            zones.addAll(tradingZones);
                            districtAdapter.setNewData(zones);
                        } else {
                            districtAdapter.setNewData(null);
                        }
                    }
                    // With at least one area returned, the collected zones stay shown. A null
                    // response, null data or an empty area list ends with the adapter set to null.
                    districtAdapter.setNewData(zones);
                    if (tradingAreaBeans.size() > 0) return;
                }
                districtAdapter.setNewData(null);
            }

            @Override
            public boolean onError(BaseDataResponse<List<TradingAreaBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // Only error code 2 clears the list. Other errors keep the previous results.
                if(response.code == 2){
                    districtAdapter.setNewData(null);
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i indexes zones directly, because the adapter was built on that same list.
        DistrictBean districtBean = zones.get(i);
        if (districtBean != null) {
            int zoneId = districtBean.getZoneId();
            String zoneName = districtBean.getZoneName();
            IntentBuilder intentBuilder = IntentBuilder.create(this);
            intentBuilder.putString("zoneName", zoneName);
            intentBuilder.putInt("zoneId", zoneId);
            intentBuilder.finishWithResult();
        }
    }

    @Override
    protected void onStart() {
        // Attaches the adapter and the click listener before the activity becomes visible. onStop
        // detaches the listener again.
        initRecyclerView();
        districtAdapter.setOnItemClickListener(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        districtAdapter.setOnItemClickListener(null);
    }
}
