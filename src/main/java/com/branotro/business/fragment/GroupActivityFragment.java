/*
 * Shows group-buy activities in a pull-to-refresh list that supports both pull-down refresh and
 * pull-up loading. Pages are requested through ShopStyleModel, filtered by shopId and statuses.
 * Both loadData and loadMore go through loadGroupRecords, which passes the response to the
 * parent's refresh or load-more handler. Child-view taps on a row edit stock, open item details,
 * pause or resume the activity, or end it, and each change that succeeds starts a delayed refresh
 * of the list. initView has to run before any pause, resume or end request, because it creates
 * groupModel.
 */
package com.branotro.business.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.fragment.manage.dialog.EditStockDialog;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.premium.GroupShopItemDetailsActivity_;
import com.branotro.business.ui.adapter.group.GroupRecordAdapter;
import com.branotro.business.ui.bean.group.GroupActivityItemBean;
import com.branotro.business.ui.model.GroupModel;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupActivityFragment extends BaseRefreshListFragment<GroupActivityItemBean> {

    /**
     * Created in initView and null until then; pause, resume and end all call it.
     */
    private GroupModel groupModel;

    /**
     * Set from the argument bundle by the binding subclass. May be null, and is passed as-is to
     * the list request.
     */
    Integer shopId;

    ArrayList statuses;

    void initView() {
        groupModel = new GroupModel(this);
        emptyView.setEmptyViewHint(R.string.home_group_hint_data);
        // Starts the first load after a delay of 500; reloadData and every successful change use
        // the same call.
        setRefreshingDelayed(true, 500);
    }

    public void reloadData() {
        setRefreshingDelayed(true, 500);
    }

    @Override
    public void loadData(int start, int limit) {
        loadGroupRecords(start, limit, true);
    }

    @Override
    public void loadMore(int start, int limit) {
        loadGroupRecords(start, limit, false);
    }

    /**
     * Creates a new ShopStyleModel for each request. An error only ends the refresh indicator,
     * while isRefresh chooses which parent handler receives a successful page.
     */
    private void loadGroupRecords(int start, int limit, boolean isRefresh) {
        ShopStyleModel shopStyleModel = new ShopStyleModel(this);
        shopStyleModel.getGroupRecordList(start, limit, shopId, statuses, new OnHttpCallback<List<GroupActivityItemBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GroupActivityItemBean>> response) {
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GroupActivityItemBean>> response) {
                if (isRefresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter<GroupActivityItemBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id and status are read before the switch so the confirmation callbacks
                // can capture groupId as a final value.
                GroupActivityItemBean group = (GroupActivityItemBean) adapter.getItem(position);
                String status = group.getStatus();
                final int groupId = group.getId();
                switch (view.getId()) {
                    case R.id.tv_edit://修改库存
                        showStockDialog(groupId, group.getLeftStock());
                        break;
                    case R.id.tv_check_order:
                        // Details open only for a BIG-scale activity or one with more than one
                        // item. Tapping a single-item or item-less activity of another scale does
                        // nothing.
                        if (TextUtils.equals("BIG", group.getScale()) || (group.getItemList() != null && group.getItemList().size() > 1)) {
                            ArrayList<ItemList> itemLists = (ArrayList<ItemList>) group.getItemList();
                            GroupShopItemDetailsActivity_.intent(activity).setGroupActivityItemBean(group).setItemList(itemLists).start();
                        }
                        break;
                    case R.id.tv_operate://暂停或恢复活动
                        // Only the status Launching offers pause. Any other status, including
                        // null, gets the resume dialog. In both dialogs the cancel callback is
                        // empty, so only confirm sends a request.
                        if (TextUtils.equals("Launching", status)) {
                            UseDialogControl.getInstance().showCommonDialog(activity, "暂停后拼团商品将从拼团商品列表隐藏。", "取消", "确认", new OnBtnClick() {
                                @Override
                                public void onBtnClick() {
                                }
                            }, new OnBtnClick() {
                                @Override
                                public void onBtnClick() {
                                    pauseGroupBuy(groupId);
                                }
                            });

                        } else {
                            UseDialogControl.getInstance().showCommonDialog(activity, "是否恢复正常拼团？", "取消", "确认", new OnBtnClick() {
                                @Override
                                public void onBtnClick() {
                                }
                            }, new OnBtnClick() {
                                @Override
                                public void onBtnClick() {
                                    continueGroupBuy(groupId);
                                }
                            });
                        }
                        break;
                    case R.id.btn_group_stop: //结束活动
                        UseDialogControl.getInstance().showCommonDialog(activity, "结束后无法重启，请确认。", "取消", "确认结束", new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                stopGroupBuy(groupId);
                            }
                        });
                        break;
                }
            }
        });
        return new GroupRecordAdapter(new ArrayList<>(), activity);
    }

    /**
     * 暂停活动
     */
    private void pauseGroupBuy(Integer id) {
        // onError does nothing but return false. On success a toast is shown and the list
        // refreshes after the same delay as initView, as in the resume and end handlers below.
        groupModel.pauseGroupBuyOrder(id, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("暂停活动");
                setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * 继续活动
     * @param id 活动ID
     */
    private void continueGroupBuy(Integer id) {
        groupModel.continueGroup(id, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("继续活动成功");
                setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * 结束活动
     */
    private void stopGroupBuy(Integer id) {
        groupModel.stopGroupBuyOrder(id, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("结束活动成功");
                setRefreshingDelayed(true, 500);
            }
        });
    }

    /**
     * 显示修改库存dialog
     */
    private void showStockDialog(final int id, int leftStock) {
        // Prefills the amount field with the current leftStock. The close button only dismisses
        // the dialog, while confirm goes through onStockSaveClick.
        final EditStockDialog fragment = EditStockDialog.newInstance();
        fragment.setClickListener(R.id.ivClose, v -> fragment.dismiss());
        fragment.setText2(R.id.etNewAmount, String.valueOf(leftStock));
        fragment.setClickListener(R.id.tvConfirm, v -> onStockSaveClick(fragment, id, v));
        fragment.showFromActivity(activity);
    }

    private void onStockSaveClick(final EditStockDialog fragment, int id, View v) {
        // Reads the field from the dialog's own view and returns if that view no longer exists. An
        // empty value shows a toast and keeps the dialog open.
        View dialogView = fragment.getView();
        if (dialogView == null){
            return;
        }
        EditText etNewAmount = dialogView.findViewById(R.id.etNewAmount);
        String stock = ViewUtils.getEditTextValue(etNewAmount);
        if (TextUtils.isEmpty(stock)){
            ToastUtils.showToast("活动库存不能为空");
            return;
        }
        // The dialog is dismissed right after the request is sent, not when it completes, so
        // nothing stays on screen if the update fails.
        updateStock(id, Integer.valueOf(stock));
        fragment.dismiss();
    }

    /**
     * 修改库存
     */
    private void updateStock(int id, int stock) {
        ShopStyleModel shopStyleModel = new ShopStyleModel(this);
        // On success reloadData schedules the same delayed refresh as the other actions; an error
        // shows no toast here.
        shopStyleModel.updateGroupStock(id, stock, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                reloadData();
            }
        });
    }
}
