/*
 * Lists the after-sale requests still waiting for the shop to act on them, and lets the user
 * accept or refuse each one or open its detail screen. Pages come from
 * AfterSaleModel.afterSaleQuery with the "waitDeal" status and the shopId field: loadData starts a
 * fresh list and loadMore extends it, both through the base class's success handlers. Accepting or
 * refusing first asks for confirmation in a dialog, then shows a loading dialog while the request
 * runs. On success the list is refreshed and the host OrderHomeActivity reloads its after-sale
 * count. The detail screen is started with request code 18, and refreshOnResult reacts to what it
 * returns.
 */
package com.branotro.business.d.b.aftersale;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.aftersale.OrderDetailActivity_;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.order.OrderHomeActivity;
import com.branotro.business.ui.adapter.aftersale.ProcessOrderAdapter;
import com.branotro.business.ui.bean.aftersale.AfterSaleDetailExtra;
import com.branotro.business.ui.bean.aftersale.ProcessOrderBean;
import com.branotro.business.ui.model.aftersale.AfterSaleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理
 */
public class AfterSaleWaitDealFragment extends BaseRefreshListFragment<ProcessOrderBean> {

    /**
     * Uses the runtime class name, so in the concrete subclass log lines are tagged
     * "AfterSaleWaitDealRecyclerFragment" rather than this class's name.
     */
    private final String logTag = getClass().getSimpleName();

    // Filled in from the fragment arguments by the generated subclass
    Integer shopId;

    /**
     * Called from the subclass's onViewChanged once the views are bound, because emptyView belongs
     * to the inflated layout.
     */
    void setEmptyHint() {
        emptyView.setEmptyViewHint(R.string.empty_orders_hint);
    }

    /**
     * Handles the result of the detail screen started with request code 18. A null intent is
     * ignored. A refresh happens only when the boolean extra under the exact, case-sensitive key
     * "REFRESH" is true; it reloads the list and the host's after-sale count.
     */
    void refreshOnResult(Intent data) {
        if (data == null) {
            return;
        }
        boolean refresh = data.getBooleanExtra("REFRESH", false);
        if (refresh) {
            scheduleRefresh();
            notifyAfterSaleChanged();
        }
    }

    /**
     * The host activity must be an OrderHomeActivity, or the cast throws. When the fragment is
     * detached, getActivity returns null and nothing is reloaded. The count is requested for the
     * shop id held in UserSession, not for this fragment's shopId argument.
     */
    public void notifyAfterSaleChanged() {
        OrderHomeActivity orderHome = (OrderHomeActivity) getActivity();
        if (orderHome == null) {
            return;
        }
        orderHome.loadAfterSaleCount(UserSession.getShopId());
    }

    /**
     * Shared by visibility changes, activity results and accept or refuse successes, so they all
     * start a refresh the same way, with a delay argument of 500.
     */
    private void scheduleRefresh() {
        setRefreshingDelayed(true, 500L);
    }

    /**
     * Each time the page becomes visible, a refresh starts unless the inherited refreshedByPull
     * flag is set. Becoming hidden does nothing.
     */
    @Override
    public void onVisibleToUserChanged(boolean visibleToUser, boolean invokedFromCallback) {
        if (visibleToUser) {
            if (!refreshedByPull) {
                scheduleRefresh();
            }
        }
    }

    @Override
    public BaseQuickAdapter<ProcessOrderBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        ProcessOrderAdapter adapter = new ProcessOrderAdapter(new ArrayList<>(), 0);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the list, and such a click is
                // ignored.
                ProcessOrderBean bean = (ProcessOrderBean) adapter.getItem(position);
                if (bean != null) {

                    int id = bean.getAfterSaleId();
                    // Only the accept, refuse and detail buttons of a row react. Clicks on any
                    // other child view fall through the switch. All three actions use the row's
                    // after-sale id.
                    switch (view.getId()) {
                        case R.id.processOrderAcceptButton:
                            confirmAccept(id);
                            break;
                        case R.id.processOrderRefuseButton:
                            confirmRefuse(id);
                            break;
                        case R.id.processOrderDetailButton:
                            openDetail(id, bean);
                            break;
                    }
                }
            }
        });
        return adapter;
    }

    @Override
    public void loadData(int offset, int limit) {
        queryProcessOrders(offset, limit, true);
    }

    @Override
    public void loadMore(int offset, int limit) {
        queryProcessOrders(offset, limit, false);
    }

    private void confirmRefuse(int id) {
        // The activity is checked and captured before the dialog opens. The reply callback then
        // reuses this same instance for the loading dialog, instead of calling getActivity again
        // later.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            LogUtils.logInfo(logTag, "FragmentActivity is null");
            return;
        }
        // The typed reply text is passed unchanged as the refusal reason to afterSaleRefuse.
        DialogHelper.showReplyInputDialog(activity, reason ->
                doRefuse(activity, id, reason));
    }

    private void confirmAccept(int id) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            LogUtils.logInfo(logTag, "FragmentActivity is null");
            return;
        }
        // The request is sent only when the user confirms the dialog.
        DialogHelper.showRefundConfirmDialog(activity, () ->
                doAccept(activity, id));
    }

    private void doRefuse(FragmentActivity activity, int id, String reason) {
        refuseRefund(activity, id, reason);
    }

    private void doAccept(FragmentActivity activity, int id) {
        acceptRefund(activity, id);
    }

    /**
     * Shows a blocking loading dialog, then asks the server to accept the after-sale with this id.
     * The dialog is dismissed on both error and success, so a failed request does not leave it on
     * screen.
     */
    private void acceptRefund(FragmentActivity activity, int id) {
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在请求，请稍后...");

        AfterSaleModel.afterSaleAccept(id, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // On success the list is reloaded first, then the host's pending count, and only
                // then is the loading dialog dismissed and the confirmation toast shown.
                scheduleRefresh();
                notifyAfterSaleChanged();
                LoadDialogControl.getInstance().dismissDialog();

                ToastUtils.showToast("已同意退款");
            }
        });
    }

    /**
     * Works the same way as acceptRefund, but sends the user's reason with the refusal and shows a
     * different toast.
     */
    private void refuseRefund(FragmentActivity activity, int id, String reason) {
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在请求，请稍后...");

        AfterSaleModel.afterSaleRefuse(id, reason, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                scheduleRefresh();
                notifyAfterSaleChanged();
                LoadDialogControl.getInstance().dismissDialog();

                ToastUtils.showToast("已拒绝退款");
            }
        });
    }

    /**
     * The after-sale id is stored through setAfterShopId, and the row's status goes with it.
     * Request code 18 must match the code that the subclass's onActivityResult checks before it
     * calls refreshOnResult.
     */
    private void openDetail(int afterSaleId, ProcessOrderBean bean) {
        AfterSaleDetailExtra extra = new AfterSaleDetailExtra();
        extra.setAfterShopId(afterSaleId);
        extra.setStatus(bean.getStatus());

        OrderDetailActivity_.createIntentBuilder(this).setAfterSaleExtra(extra).startForResult(18);
    }

    /**
     * Loads one page of "waitDeal" orders for shopId, starting at offset and holding at most limit
     * rows. refresh is true for loadData and false for loadMore. Errors only stop the refresh
     * indicator.
     */
    private void queryProcessOrders(int offset, int limit, boolean refresh) {
        AfterSaleModel.afterSaleQuery(shopId, "waitDeal", offset, limit, new OnHttpCallback<List<ProcessOrderBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<ProcessOrderBean>> response) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<ProcessOrderBean>> response) {
                List<ProcessOrderBean> data = response.data;
                // A refresh whose data is null empties the adapter and then falls through to
                // finishRefresh.
                if (refresh && data == null) {
                    adapter.setNewData(null);
                } else if (refresh || data != null) {
                    BaseDataResponse<List<ProcessOrderBean>> dataResponse = new BaseDataResponse<>();
                    dataResponse.code = response.code;
                    dataResponse.msg = response.msg;
                    dataResponse.data = data;

                    if (refresh) {
                        onRefreshSuccess(dataResponse);
                    } else {
                        onLoadMoreSuccess(dataResponse);
                    }
                    return;
                } else {
                    ToastUtils.showToastRes(R.string.no_more_orders);
                }

                finishRefresh();
            }
        });
    }

}
