/*
 * Shows one after-sale request and lets the merchant accept or refuse it. showActionButtons runs
 * once the subclass has bound the views. It takes the request ID from afterSaleExtra, shows both
 * action buttons only for the apply status and fetches the detail, which bindDetail turns into the
 * title and the list. Refuse asks for a reason and accept asks for confirmation before the
 * matching request is sent. On success it marks needRefresh, hides the buttons and reloads, and
 * finish then returns a REFRESH result to the opener.
 */
package com.branotro.business.ui.activity.aftersale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.aftersale.MultipleItemEntity;
import com.branotro.business.ui.adapter.aftersale.OrderDetailMultipleAdapter;
import com.branotro.business.ui.bean.aftersale.AfterSaleDetailBean;
import com.branotro.business.ui.bean.aftersale.AfterSaleDetailExtra;
import com.branotro.business.ui.model.aftersale.AfterSaleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.AfterSaleItemUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.GsonUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.List;

@SuppressLint("Registered")
public class OrderDetailBaseActivity extends UniqueActivity {
    RecyclerView recyclerView;
    AfterSaleDetailExtra afterSaleExtra;
    TitleBar titleBar;
    TextView refuseButton;
    TextView acceptButton;

    /**
     * Set only in showActionButtons; it stays 0 if no extra arrived, and both click actions send
     * whatever value it holds.
     */
    private int afterSaleId;
    /**
     * Becomes true after any successful accept or refuse and decides whether finish reports a
     * result.
     */
    private boolean needRefresh = false;

    private void requestAccept(FragmentActivity activity, int afterSaleId) {
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在请求，请稍后...");
        // The loading dialog is dismissed on both error and success, so every reply closes it.
        AfterSaleModel.afterSaleAccept(afterSaleId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> t) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> t) {
                // Marked before the reload, so leaving the screen reports the change even if the
                // reload fails.
                needRefresh = true;
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("已同意退款");
                refreshDetail();
            }
        });
    }

    private void requestRefuse(FragmentActivity activity, int afterSaleId, String refuseReson) {
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在请求，请稍后...");
        AfterSaleModel.afterSaleRefuse(afterSaleId, refuseReson, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> t) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> t) {
                needRefresh = true;
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("已拒绝退款");
                refreshDetail();
            }
        });
    }

    private void confirmAccept(int afterSaleId) {
        DialogHelper.showRefundConfirmDialog(this, () -> accept(afterSaleId));
    }

    private void loadDetail(int afterShopId) {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在请求，请稍后...");
        AfterSaleModel.afterSaleQueryDetail(afterShopId, new OnHttpCallback<AfterSaleDetailBean>() {
            @Override
            public boolean onError(BaseDataResponse<AfterSaleDetailBean> t) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<AfterSaleDetailBean> t) {
                // Binding runs before the dialog closes; bindDetail may return early without
                // changing the screen.
                bindDetail(t);
                LoadDialogControl.getInstance().dismissDialog();
            }
        });
    }

    private void refreshDetail() {
        // Buttons are hidden before reloading because bindDetail never touches them, so they stay
        // hidden once the request has been handled.
        acceptButton.setVisibility(View.GONE);
        refuseButton.setVisibility(View.GONE);
        loadDetail(afterSaleId);
    }

    private void bindDetail(BaseDataResponse<AfterSaleDetailBean> t) {
        // A reply can arrive after the user has left the screen; a finishing activity is not
        // bound.
        if (isFinishing()) return;
        AfterSaleDetailBean body = t.data;
        List<AfterSaleDetailBean.LogsBean> logs = body.getLogs();
        // Null logs stop binding entirely and leave the title and list as they were; an empty list
        // still binds.
        if (logs == null) return;
        if (logs.size() > 0) {
            // Only the first log entry gets order type 1.
            logs.get(0).setOrderType(1);
        }

        // Evidence entries carry their remark as a JSON string
        for (AfterSaleDetailBean.LogsBean log : logs) {
            // The remark arrives as a String and is replaced by a parsed Remark object, so this
            // field holds either type depending on the action.
            if ("pushEvidence".equals(log.getAction()) && log.getRemark() != null) {
                log.setRemark(GsonUtils.fromJson((String) log.getRemark(), AfterSaleDetailBean.Remark.class));
            }
        }

        // For short number 1024 and status text S, the title becomes "#1024 S".
        titleBar.setTitle("#" + body.getShopOrderShortno() + " " + body.getStatusDesc());

        List<MultipleItemEntity> data = AfterSaleItemUtils.buildDetailItems(body);
        // A new adapter is built on every load, so a reload replaces the list instead of merging
        // into it.
        OrderDetailMultipleAdapter adapter = new OrderDetailMultipleAdapter(data);
        adapter.setItemClickListener(new OrderDetailMultipleAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(String url) {
                // The tapped photo opens on its own, as a one-element array.
                WatchPhotoActivity_.createIntent(OrderDetailBaseActivity.this).photos(new String[]{url}).start();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void accept(int afterSaleId) {
        requestAccept(this, afterSaleId);
    }

    private void refuse(int afterSaleId, String refuseReson) {
        requestRefuse(this, afterSaleId, refuseReson);
    }

    private void promptRefuseReason(int afterSaleId) {
        DialogHelper.showReplyInputDialog(this, refuseReason -> refuse(afterSaleId, refuseReason));
    }

    @Override
    public void finish() {
        // Without a successful action no result is set, so the opener gets the default cancelled
        // result.
        if (needRefresh) {
            Intent intent = new Intent();
            intent.putExtra("REFRESH", true);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    void onClick(View v) {
        // Both buttons only open a dialog; the network request is sent from the dialog's callback.
        switch (v.getId()) {
            case R.id.btn_refuse:
                promptRefuseReason(afterSaleId);
                break;
            case R.id.btn_accept:
                confirmAccept(afterSaleId);
                break;
            default:
                break;
        }
    }

    void showActionButtons() {
        if (afterSaleExtra != null) {
            // Accept and refuse are only offered for requests in the "apply" state
            refuseButton.setVisibility(TextUtils.equals("apply", afterSaleExtra.getStatus()) ? View.VISIBLE : View.GONE);
            acceptButton.setVisibility(TextUtils.equals("apply", afterSaleExtra.getStatus()) ? View.VISIBLE : View.GONE);
            // The ID is stored before loading, so later clicks and refreshDetail use the same
            // request. With a null extra nothing loads, and the buttons keep their layout
            // visibility.
            loadDetail(this.afterSaleId = afterSaleExtra.getAfterShopId());
        }
    }
}
