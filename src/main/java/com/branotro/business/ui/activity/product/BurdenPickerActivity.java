/*
 * Shows a pull-to-refresh list of ingredient names fetched from ShopModel.getBurdenList, filtered
 * by the text in searchInput. loadData and loadMore both go through loadBurdens, and a flag passed
 * along decides whether a successful response replaces the list or is appended to it. Tapping a
 * name ends the activity with that name and the caller's row position as the result.
 */
package com.branotro.business.ui.activity.product;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.ChooseBurdenAdapter;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

class BurdenPickerActivity extends BaseRefreshListActivity<String> {


    /**
     * Index of the caller's row. It is returned unchanged so the caller knows which row to update.
     */
    int position;
    EditText searchInput;


    void refreshData() {
        // A refresh asks for pages of 200 names and starts a refresh after 500 ms. A load-more
        // keeps the current page size.
        setPageSize(200);
        setRefreshingDelayed(true, 500);
    }

    void loadMoreData() {
        setRefreshingDelayed(true, 500);
    }

    @Override
    public void loadData(int pageIndex, int pageSize) {
        loadBurdens(pageIndex, pageSize, true);
    }

    @Override
    public void loadMore(int pageIndex, int pageSize) {
        loadBurdens(pageIndex, pageSize,false);
    }

    private void loadBurdens(int pageIndex, int pageSize, boolean isRefresh) {
        // The search text is read and trimmed at request time, so each page uses whatever is typed
        // at that moment.
        ShopModel.getBurdenList(searchInput.getText().toString().trim(), pageIndex, pageSize, new OnHttpCallback<List<String>>() {

            @Override
            public boolean onError(BaseDataResponse<List<String>> response) {
                // On failure the refresh indicator is stopped so the list does not stay in a
                // loading state.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<String>> response) {
                if(isRefresh){
                    onRefreshSuccess(response);
                }else{
                    onLoadMoreSuccess(response);
                }
            }
        });
    }


    @Override
    public BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
        RecyclerView recyclerView = refreshView.getRefreshableView();
        // BOTH allows pull-down to refresh and pull-up to load more.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter,
                                          View view, int position) {
                // Clicks on an empty list are ignored.
                List<String> data = adapter.getData();
                if(data.size()==0){
                    return;
                }

                String bean = data.get(position);
                IntentBuilder builder = IntentBuilder.create(BurdenPickerActivity.this);
                builder.putString("BURDEN_NAME",bean);
                // The click callback's own position parameter hides the field, so the outer
                // instance is named to return the caller's row index rather than the tapped row.
                builder.putInt("POSITION",BurdenPickerActivity.this.position);
                builder.finishWithResult();
            }
        });
        List<String> data = new ArrayList<>();
        return new ChooseBurdenAdapter(data);
    }
}
