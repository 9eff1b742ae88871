/*
 * Shows a paged, pull-to-refresh list of group-buy entries for one shop and set of statuses,
 * fetched through GroupModel. It handles the actions on each row: WeChat payment through
 * PayWxModel2, opening details, pausing or continuing, and ending a group. loadData and loadMore
 * both go through loadGroupList, and each successful load restarts a one-second ticker that counts
 * down rows in the New state. The fragment registers with KpApplication as a payment-result and
 * payment-check observer in onCreate and unregisters in onDestroy. Payment results are handled
 * only while it is visible.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.WxPayCheckListener;
import com.branotro.business.listener.WxPayResultListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.manage.group.GroupDetailsActivity_;
import com.branotro.business.ui.adapter.group.GroupBuyAdapter;
import com.branotro.business.ui.bean.group.GroupListBean;
import com.branotro.business.ui.model.GroupModel;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyListFragment extends BaseRefreshListFragment<GroupListBean> implements WxPayResultListener, WxPayCheckListener {

    /**
     * Package-private so GroupBuyDetailFragment can fill them from its arguments; both are passed
     * unchanged to getsGroupBuyOrder.
     */
    Integer shopId;
    ArrayList<String> statuses;
    private GroupModel groupModel;
    /**
     * Overwritten on every row click. The payment-success call and the dialog confirm actions read
     * it when they run, so a later click changes which group they act on.
     */
    private Integer selectedGroupId;
    /**
     * Written by onVisibleToUserChanged; onWxPayResult ignores results while it is false.
     */
    private boolean visibleToUser;
    /**
     * Set to null in onDestroy once a countdown has run; after that, startCountDown does nothing.
     */
    private Handler handler = new Handler();
    private Runnable countDownRunnable;

    @Override
    public void loadMore(int page, int pageSize) {
        // Passes isRefresh false, so results go to onLoadMoreSuccess.
        loadGroupList(page, pageSize, false);
    }

    void initModel() {
        groupModel = new GroupModel(this);
        emptyView.setEmptyViewHint(R.string.group_default_hint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under both interface keys so this one object receives both kinds of callback;
        // onDestroy removes both entries.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only when a countdown was started are its callbacks removed and the handler dropped;
        // removeCallbacksAndMessages(null) also clears anything else posted to it.
        if (countDownRunnable != null && handler != null) {
            handler.removeCallbacks(countDownRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            // Each time the fragment becomes visible, a refresh starts after 500 ms.
            setRefreshingDelayed(true, 500L);
        }
    }

    @Override
    public void onWxPayCheck(boolean isSuccess) {
        // On a failed check the polling tick stops and the list refreshes 500 ms later. The
        // loading dialog is dismissed in both branches.
        if (isSuccess) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            setRefreshingDelayed(true, 500L);
        }
    }

    @Override
    public void onWxPayResult(BaseResp baseResp) {
        // Results arriving while hidden are logged and dropped, so this instance changes no dialog
        // or PayWxModel2 state.
        if (!visibleToUser) {
            LogUtils.logInfo("1111", visibleToUser + "");
            return;
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:   //用户取消
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付已取消");
                break;
            case BaseResp.ErrCode.ERR_OK:    //支付成功
                ToastUtils.showToast("支付成功");
                // On success the paid order for selectedGroupId is reported to the server. The
                // dialog stays open here; onWxPayCheck dismisses it later.
                groupModel.payingGroupBuyOrder(selectedGroupId, new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> resp) {
                        ToastUtils.hideToast();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> resp) {

                    }
                });
                // Called right after the request is sent, not in its callback, so checking does
                // not wait for the server reply.
                PayWxModel2.getInstance().startCheckTick(0);
                break;
            case BaseResp.ErrCode.ERR_COMM:   //错误
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                break;
            // Any code other than cancel, OK or ERR_COMM ends the payment and tells the user the
            // result is still being confirmed.
            default:   //未知/其他情况
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付结果确认中");
                break;
        }
    }

    @Override
    public BaseQuickAdapter<GroupListBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Without change animations, the once-a-second setData calls in startCountDown redraw rows
        // in place instead of cross-fading them.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item and its id are read before the switch, so selectedGroupId changes
                // whatever child view was clicked.
                GroupListBean item = (GroupListBean)adapter.getItem(position);
                selectedGroupId = item.getId();
                String status = item.getStatus();
                switch (view.getId()) {
                    // The countdown text and the pay button share the pay path; a null id stops it
                    // with a toast.
                    case R.id.tv_count_down:
                    case R.id.tv_ok:      //立即支付
                        if (selectedGroupId==null) {
                            ToastUtils.showToast("订单支付有问题");
                            return;
                        }
                        // Payment parameters are requested only if registration with WeChat
                        // succeeds; the group price and the "group" type are sent with the id.
                        if (PayWxModel2.getInstance().registerAppToWX(activity)) {
                            PayWxModel2.getInstance().requestPayParam(item.getGroupPrice(), "group", selectedGroupId);
                        }
                        break;
                    case R.id.ll_check_container:
                    case R.id.tv_cancel:      //查看拼团
                        GroupDetailsActivity_.newIntentBuilder(activity).setId(selectedGroupId).start();
                        break;
                    case R.id.tv_pause:
                    case R.id.tv_edit_info:   //暂停/继续
                        // A Launching group offers pause and any other status offers continue. In
                        // both dialogs the first callback does nothing and the second runs the
                        // action.
                        if (TextUtils.equals("Launching", status)) {
                            UseDialogControl.getInstance().showGroupStop(activity, new OnBtnClick() {
                                @Override
                                public void onBtnClick() {

                                }
                            }, new OnBtnClick() {
                                @Override
                                public void onBtnClick() {
                                    pauseGroup(selectedGroupId);
                                }
                            });
                        } else {
                            UseDialogControl.getInstance().showGroupContinue(activity, new OnBtnClick() {
                                @Override
                                public void onBtnClick() {

                                }
                            }, new OnBtnClick() {
                                @Override
                                public void onBtnClick() {
                                    continueGroup(selectedGroupId);
                                }
                            });
                        }
                        break;
                    case R.id.tv_delete:
                    case R.id.tv_finish:     //结束拼团
                        UseDialogControl.getInstance().showGroupFinish(activity, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {

                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                stopGroup(selectedGroupId);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        // The adapter starts empty; rows arrive through onRefreshSuccess or onLoadMoreSuccess.
        return new GroupBuyAdapter(new ArrayList<GroupListBean>(), activity);
    }

    private void loadGroupList(int page, int pageSize, final boolean isRefresh) {
        groupModel.getsGroupBuyOrder(shopId, statuses, page, pageSize, new OnHttpCallback<List<GroupListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GroupListBean>> resp) {
                // On error the refresh state is ended and no rows are changed here.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GroupListBean>> resp) {
                ToastUtils.hideToast();
                // The ticker restarts before the new rows are applied, but its first tick comes 1
                // s later.
                startCountDown();
                if (isRefresh) {
                    onRefreshSuccess(resp);
                } else {
                    onLoadMoreSuccess(resp);
                }
            }
        });
    }

    //每秒递减"New"状态拼团的倒计时，到期后置为"Invalid"
    private void startCountDown() {
        // Skipped once onDestroy has set handler to null, so a late response cannot restart the
        // ticker.
        if (handler != null) {
            if (countDownRunnable != null) {
                // Removing the old Runnable keeps a single ticker running across repeated loads.
                handler.removeCallbacks(countDownRunnable);
            }
            countDownRunnable = new Runnable(){
                @Override
                public void run() {
                    // Example: a New row with countDownTime 3 reads 2, 1 and 0 on the next three
                    // ticks and becomes Invalid on the fourth; a null time goes Invalid on the
                    // first tick.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        GroupListBean item = adapter.getData().get(i);
                        boolean isNew = TextUtils.equals(item.getStatus(), "New");
                        if (isNew) {
                            Integer countDownTime = item.getCountDownTime();
                            if (countDownTime!=null && countDownTime > 0) {
                                item.setCountDownTime(countDownTime-1);
                            } else {
                                item.setStatus("Invalid");
                            }
                            // Only New rows are written back, so a row that has become Invalid is
                            // no longer touched.
                            adapter.setData(i, item);
                        }
                    }
                    // The Runnable reposts itself every second until its callbacks are removed.
                    handler.postDelayed(countDownRunnable, 1000L);
                }
            };
            handler.postDelayed(countDownRunnable, 1000L);
        }
    }

    private void stopGroup(Integer groupId) {
        groupModel.stopGroupBuyOrder(groupId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> resp) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> resp) {
                ToastUtils.showToast("结束活动成功");
                // After a successful stop the list refreshes in 500 ms to show the new status;
                // continueGroup and pauseGroup do the same.
                setRefreshingDelayed(true, 500L);
            }
        });
    }

    private void continueGroup(Integer groupId){
        groupModel.continueGroup(groupId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> resp) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> resp) {
                ToastUtils.showToast("继续活动成功");
                setRefreshingDelayed(true, 500L);
            }
        });
    }

    private void pauseGroup(Integer groupId) {
        groupModel.pauseGroupBuyOrder(groupId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> resp) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> resp) {
                ToastUtils.showToast("暂停活动");
                setRefreshingDelayed(true, 500L);
            }
        });
    }

    @Override
    public void loadData(int page, int pageSize) {
        // Passes isRefresh true, so results replace the list through onRefreshSuccess instead of
        // appending.
        loadGroupList(page, pageSize, true);
    }

}
