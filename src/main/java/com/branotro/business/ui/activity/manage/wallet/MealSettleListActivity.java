/*
 * Lists meal settlement entries for a window from DateUtils.getDateOffset(-2) through
 * DateUtils.getToday(), and opens a web detail page when an entry is tapped. createAdapter,
 * loadData and loadMore override the base refresh-list activity. Both loads go through
 * loadAccountLogs with the type fixed to "mealSettle". They differ only in which base success
 * handler receives the page. onResume posts a refresh half a second later, so the list is reloaded
 * each time the screen comes back to the front.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.adapter.WalletAdapter;
import com.branotro.business.ui.bean.InBreakdownBean;
import com.branotro.business.ui.model.WalletModel;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;
import com.branotro.business.utils.DateUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@EActivity(R.layout.activity_generic_list)
public class MealSettleListActivity extends BaseRefreshListActivity<InBreakdownBean> {
    @Override
    public BaseQuickAdapter<InBreakdownBean, BaseViewHolder> createAdapter() {
        // The divider is added even when the drawable lookup returns null; in that case
        // setDrawable is simply skipped.
        RecyclerViewDivider divider = new RecyclerViewDivider(this, 1);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_decoration);
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(divider);
        final WalletAdapter adapter = new WalletAdapter(new ArrayList<>());
        // The listener ignores the adapter argument it is handed and uses the captured
        // WalletAdapter, so openSettleDetail reads the typed data list.
        adapter.setOnItemClickListener((adapter1, view, position) -> onSettleItemClick(adapter, adapter1, view, position));
        return adapter;
    }

    @Override
    public void loadData(int page, int pageSize) {
        loadAccountLogs(page, pageSize, DateUtils.getDateOffset(-2), DateUtils.getToday(), true);
    }

    @Override
    public void loadMore(int page, int pageSize) {
        loadAccountLogs(page, pageSize, DateUtils.getDateOffset(-2), DateUtils.getToday(), false);
    }

    private void onSettleItemClick(WalletAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        openSettleDetail(position, adapter);
    }

    private void openSettleDetail(int position, WalletAdapter adapter) {
        List<InBreakdownBean> data = adapter.getData();
        // An empty list returns early, which keeps data.get from being called on a position that
        // has no rows.
        if (data.size() == 0) {
            return;
        }
        InBreakdownBean logsBean = data.get(position);
        if (logsBean == null) {
            return;
        }
        String transType = logsBean.getTransType();
        String remark = logsBean.getRemark();
        Integer freeze = logsBean.getFreeze();
        Integer money = logsBean.getMoney();
        // amount starts as the freeze value and is recomputed only when money is null, negated
        // unless it is zero. For example, freeze 500 with money null gives "-500", and freeze 500
        // with money set gives "500".
        String amount = String.valueOf(freeze);
        if (money == null) {
            amount = freeze == 0
                    ? String.valueOf(freeze)
                    : String.valueOf(-1 * freeze);
        }
        // Only meal settlement rows whose remark is longer than 10 characters open the detail
        // page; any other tap does nothing.
        if ("mealSettle".equals(transType) && !TextUtils.isEmpty(remark)
                && remark.length() > 10) {
            // The first dash-separated run of four, two and two digits in the remark becomes the
            // time. If nothing matches, an empty string is passed as the time.
            String pattern = "\\d{4}[-]\\d{2}[-]\\d{2}";
            Pattern compile = Pattern.compile(pattern);
            Matcher matcher = compile.matcher(remark);
            String group = "";
            if (matcher.find()) {
                group = matcher.group(0);
            }
            String measureDate = group.toString();
            WebManagementActivity_.newIntentBuilder(this)
                    .setTime(measureDate)
                    .setMoney(amount)
                    .start();
        }
    }

    @AfterViews
    void showEmptyHint() {
        emptyView.setEmptyViewHint(R.string.settle_nodata_hint);
    }

    private void refreshList(){
        setRefreshing(true);
    }

    private void loadAccountLogs(int page, int pageSize, String startTime, String endTime, boolean isRefresh) {
        WalletModel.accountLogs(page, pageSize, startTime, endTime, "mealSettle", new OnHttpCallback<List<InBreakdownBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<InBreakdownBean>> response) {
                // On error the callback only calls finishRefresh; no rows are changed here.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<InBreakdownBean>> response) {
                // isRefresh sends the response to onRefreshSuccess for loadData and to
                // onLoadMoreSuccess for loadMore.
                if (isRefresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The half-second delayed task is posted on refreshView before super.onResume. refreshList
        // only calls setRefreshing(true).
        refreshView.postDelayed(() -> {
            refreshList();
        }, 500);
        super.onResume();
    }
}
