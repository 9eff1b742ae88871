/*
 * Lists the shop's past activities of one kind in a paged list driven by BaseRefreshListActivity.
 * The base class calls createAdapter, loadData and loadMore; both load calls funnel into
 * loadHistory, which picks the request by customerType. Responses go back to the base class's
 * refresh or load-more handler.
 */
package com.branotro.business.ui.activity.premium;

import android.text.TextUtils;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.newCustomer.NewCustomerHistoryAdapter;
import com.branotro.business.ui.bean.newCustomer.NewCustomerBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.widget.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史活动: the shop's past activities of one kind, by customerType: "mealTicket" (meal tickets),
 * "shopCoupon" (shop consumption coupons), otherwise new-customer discounts.
 */
public class NewCustomerListActivity extends BaseRefreshListActivity<NewCustomerBean> {

    Integer shopId;
    String customerType;

    TitleBar titleBar;

    private ShopStyleModel model;

    void initViews() {
        // The model is created before the delayed refresh so that loadData finds it.
        model = new ShopStyleModel(this);
        initRecyclerView();
        setRefreshingDelayed(true, 500L);
    }

    void setupTitle() {
        titleBar.setTitle("历史活动");
    }

    @Override
    public BaseQuickAdapter<NewCustomerBean, BaseViewHolder> createAdapter() {
        // The adapter gets the same customerType that picks the request, so the rows match the
        // list kind.
        return new NewCustomerHistoryAdapter(new ArrayList<>(), customerType);
    }

    @Override
    public void loadData(int pageNum, int pageSize) {
        loadHistory(pageNum, pageSize, true);
    }

    @Override
    public void loadMore(int pageNum, int pageSize) {
        loadHistory(pageNum, pageSize, false);
    }

    private void loadHistory(int pageNum, int pageSize, boolean refresh) {
        OnHttpCallback<List<NewCustomerBean>> callback = new OnHttpCallback<List<NewCustomerBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<NewCustomerBean>> response) {
                // The flag sends the same response to onRefreshSuccess for a reload and to
                // onLoadMoreSuccess for later pages.
                if (refresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<NewCustomerBean>> response) {
                // Called on error for both refresh and load-more.
                finishRefresh();
                return false;
            }
        };
        // TextUtils.equals accepts null, so a missing type falls through to the new-customer
        // history.
        if (TextUtils.equals(customerType, "mealTicket")) {
            model.getMealTicketList(shopId, pageNum, pageSize, callback);
        } else if (TextUtils.equals(customerType, "shopCoupon")) {
            model.getShopCouponList(shopId, pageNum, pageSize, callback);
        } else {
            model.getNewUserHistoryList(shopId, pageNum, pageSize, callback);
        }
    }
}
