/*
 * Lists meal stored-value plans for one shop, filtered by status, with paging and pull-to-refresh.
 * The user can either add a plan or take all listed plans off sale. initPlanList must run before
 * any load, since it creates the ShopStyleModel that loadPlans and invalidatePlan call. On a
 * refresh with status "VALID", the bottom button is shown and styled either as add-plan (empty
 * page) or take-all-off (non-empty page). onAddOrInvalidateClick picks its action from the
 * adapter's current data size, not from the button's text.
 */
package com.branotro.business.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.premium.MealAddPlanActivity_;
import com.branotro.business.ui.activity.premium.MealRechargeUserActivity_;
import com.branotro.business.ui.adapter.newCustomer.MealRechargePlanAdapter;
import com.branotro.business.ui.bean.mealTicket.MealRechargePlanBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐储值
 */
public class MealRechargePlanBaseFragment extends BaseRefreshListFragment<MealRechargePlanBean> {

    private ShopStyleModel shopStyleModel;

    String status;

    Integer shopId;

    LinearLayout planLayout;

    TextView addPlanButton;

    /**
     * Runs after the views are bound. The 500 ms delayed refresh it starts leads to the first
     * loadData call.
     */
    void initPlanList() {
        this.shopStyleModel = new ShopStyleModel(activity);
        emptyView.setEmptyViewHint("暂无储值方案");
        emptyView.setEmptyViewBG(R.drawable.ic_empty_meal_ticket);
        setRefreshingDelayed(true, 500L);
    }

    @Override
    public BaseQuickAdapter<MealRechargePlanBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        // Clicking a child view in a row opens the plan's user screen with this shop and the row's
        // card id.
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MealRechargePlanBean model = (MealRechargePlanBean) adapter.getItem(position);
                MealRechargeUserActivity_.intent(activity)
                        .shopId(shopId)
                        .shopMealCardId(model.getCardId())
                        .start();
            }
        });

        return new MealRechargePlanAdapter(new ArrayList<MealRechargePlanBean>());
    }

    @Override
    public void loadData(int pageNum, int pageSize) {
        loadPlans(pageNum, pageSize, true);
    }

    @Override
    public void loadMore(int pageNum, int pageSize) {
        loadPlans(pageNum, pageSize, false);
    }

    /**
     * 加载方案列表
     */
    private void loadPlans(int pageNum, int pageSize, boolean refresh) {
        shopStyleModel.getMealPlanList(status, this.shopId, pageNum, pageSize, new OnHttpCallback<List<MealRechargePlanBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<MealRechargePlanBean>> response) {
                if (refresh) {
                    onRefreshSuccess(response);
                    // Only the "VALID" status shows the bottom bar and restyles it; for other
                    // statuses planLayout keeps whatever visibility the layout gives it.
                    if (TextUtils.equals(status, "VALID")) {
                        planLayout.setVisibility(View.VISIBLE);
                        List<MealRechargePlanBean> beanList = response.data;
                        // Styling follows the refreshed first page only. Example: a refresh
                        // returning 0 plans gives a blue button reading 新增方案 in white; a refresh
                        // returning 3 plans gives a red button reading 全部下架 in app red.
                        addPlanButton.setBackgroundResource((beanList == null || beanList.size() == 0) ? R.drawable.ic_left_btn_blue : R.drawable.ic_left_btn_red);
                        addPlanButton.setText((beanList == null || beanList.size() == 0) ? "新增方案" : "全部下架");
                        addPlanButton.setTextColor((beanList == null || beanList.size() == 0) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.app_red));
                    }
                } else {
                    onLoadMoreSuccess(response);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<MealRechargePlanBean>> response) {
                finishRefresh();
                return false;
            }
        });
    }

    void onAddOrInvalidateClick() {
        // Empty adapter data means nothing is listed to take down, so the button opens the
        // add-plan screen instead of the confirm dialog.
        if (adapter.getData().size() == 0) {
            MealAddPlanActivity_.intentFromFragment(this)
                    .shopId(this.shopId)
                    .start();
        } else {
            UseDialogControl.getInstance().showCustomerDialog(activity,
                    "\n确定下架当前全部储值方案？", new OnBtnClick() {
                        @Override
                        public void onBtnClick() {

                        }
                    }, new OnBtnClick() {
                        @Override
                        public void onBtnClick() {
                            // The data size is checked again when the user confirms, because the
                            // list can change while the dialog is open. Only the first row's
                            // activity id is sent.
                            if (adapter.getData().size() == 0) return;
                            invalidatePlan(adapter.getData().get(0).getActivityId());
                        }
                    });
        }
    }

    /**
     * 下架套餐方案
     */
    private void invalidatePlan(Integer activityId) {
        LoadDialogControl.getInstance().showLoadDialog(activity, "请求中...");
        shopStyleModel.invalidMealTicket(activityId, new OnHttpCallback<Object>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // Refreshes after success so the list and the bottom button are reloaded from the
                // server.
                setRefreshingDelayed(true, 500L);
                ToastUtils.showToast("下架成功");
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }
}
