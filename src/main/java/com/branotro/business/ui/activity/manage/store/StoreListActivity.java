/*
 * Lists the user's stores and opens either a store's goods or its agreement images, depending on
 * storeType. With an empty storeType every store is listed and a tap opens StoreGoodsActivity_
 * with the store's id, status and zone id. With "netWork" only stores that have network-access
 * protocol URLs are kept, and with any other value only stores that have food-safety agreement
 * URLs; a tap then opens WatchPhotoActivity_ on that store's URLs. The list is fetched behind a
 * loading dialog, and only while storeList is empty.
 */
package com.branotro.business.ui.activity.manage.store;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.StoreAdapter;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺资料
 */

public class StoreListActivity extends UniqueActivity implements BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    LinearLayout emptyParent;
    /**
     * Must be set before initData runs, since the adapter is built with its value.
     */
    String storeType;

    /**
     * Holds the URLs of one store, not one set per store. A tap in filter mode sets it to the
     * tapped store's URLs before opening them.
     */
    private String[] protocolUrls;
    private List<MyStoreBean> storeList;
    private StoreAdapter storeAdapter;

    void initData() {
        storeList = new ArrayList<>();
        storeAdapter = new StoreAdapter(storeList, storeType);
    }

    private void loadStoreList() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取店铺信息...");
        ShopModel.requestStoreList(new OnHttpCallback<List<MyStoreBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> response) {
                // The loading dialog is closed on both success and error.
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    List<MyStoreBean> list = response.data;
                    if (TextUtils.isEmpty(storeType)) {
                        // Results are appended, not swapped in; onStart fetches only when
                        // storeList is empty, so coming back to the screen does not add the stores
                        // twice.
                        storeList.addAll(list);
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            MyStoreBean storeBean = list.get(i);
                            // Example: type "netWork" and three stores with 2, 0 and 1 network
                            // URLs keeps the first and third stores.
                            if (TextUtils.equals("netWork", storeType)) {
                                List<String> networkAccessProtocolUrlList = storeBean.getNetworkAccessProtocolUrlList();
                                if (networkAccessProtocolUrlList.size() > 0) {
                                    storeList.add(storeBean);
                                    protocolUrls = networkAccessProtocolUrlList.toArray(new String[networkAccessProtocolUrlList.size()]);
                                }
                            } else {
                                List<String> foodSafetyAgreementUrlList = storeBean.getFoodSafetyAgreementUrlList();
                                if (foodSafetyAgreementUrlList.size() > 0) {
                                    storeList.add(storeBean);
                                    protocolUrls = foodSafetyAgreementUrlList.toArray(new String[foodSafetyAgreementUrlList.size()]);
                                }
                            }
                        }
                    }
                    storeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    private void initRecyclerView() {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(storeAdapter);
            // The adapter shows this empty view whenever storeList has no entries, for example
            // when no store passes the filter.
            storeAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty_layout, emptyParent, false));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyStoreBean bean = storeList.get(position);
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(storeType)) {
            StoreGoodsActivity_.newIntentBuilder(this)
                    .withShopId(bean.getId())
                    .withShopStatus(bean.getStatus())
                    .withZoneId(bean.getBizZoneId())
                    .start();
        } else {
            // Picks the same list the filter used; the title is the food-safety one only when
            // storeType is exactly "food", and the network-access one otherwise.
            List<String> urlList = TextUtils.equals("netWork", storeType)
                    ? bean.getNetworkAccessProtocolUrlList() : bean.getFoodSafetyAgreementUrlList();
            protocolUrls = urlList.toArray(new String[urlList.size()]);
            WatchPhotoActivity_.createIntent(this)
                    .photos(protocolUrls)
                    .title(TextUtils.equals(storeType, "food") ? "食品安全协议" : "入网协议")
                    .start();
        }
    }

    @Override
    protected void onStart() {
        initRecyclerView();
        if (storeList.size() == 0) {
            loadStoreList();
        }
        // The click listener is set on each start and cleared in onStop, so taps are ignored while
        // the screen is stopped.
        storeAdapter.setOnItemClickListener(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        storeAdapter.setOnItemClickListener(null);
        super.onStop();
    }
}
