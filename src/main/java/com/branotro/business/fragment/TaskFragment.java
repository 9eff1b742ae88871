/*
 * Shows a paged, pull-to-refresh list of one shop's tasks for one status filter, with actions to
 * open a task, pay for it through WeChat Pay, or stop it after a confirmation dialog. loadData and
 * loadMore share loadTasks. Each successful load restarts a one-second countdown that decrements
 * unpaid "New" tasks and switches them to "Invalid" at zero. The taskId field is set on each row
 * click and read later by the payment result callback and the stop confirmation; that callback
 * arrives through application-wide observers registered in onCreate and removed in onDestroy.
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
import com.branotro.business.ui.activity.manage.task.TaskDetailsActivity_;
import com.branotro.business.ui.adapter.task.TaskAdapter;
import com.branotro.business.ui.bean.task.TaskListBean;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.model.TaskModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */
public class TaskFragment extends BaseRefreshListFragment<TaskListBean> implements WxPayResultListener, WxPayCheckListener {
    /**
     * Filled from the "shopId" fragment argument by TaskFragmentArgs.readArgs before
     * super.onCreate runs; it stays null when the argument is absent.
     */
    Integer shopId;
    /**
     * Read from the "queryStatus" argument; it filters the task list request and is also handed to
     * TaskAdapter.
     */
    String taskStatus;

    /**
     * Set by onVisibleToUserChanged so that onWxPayResult can ignore payment results while this
     * list is hidden.
     */
    private boolean visible;
    private Handler handler = new Handler();
    private Runnable countDownTask;
    /**
     * Id of the most recently clicked row, shared by the pay branch, the stop confirmation and
     * onWxPayResult.
     */
    private Integer taskId;

    private void startCountDown() {
        if (handler != null) {
            if (countDownTask != null) {
                // Cancels the previous loop's pending tick so that repeated loads never run two
                // loops at once.
                handler.removeCallbacks(countDownTask);
            }
            countDownTask = new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        TaskListBean bean = adapter.getData().get(i);
                        // The match is case-sensitive, so only a pay status of exactly "New"
                        // counts down.
                        if (TextUtils.equals(bean.getPayStatus(), "New")) {
                            Integer countDownTime = bean.getCountDownTime();
                            // For example, a count of 1 becomes 0 on the next tick, and the tick
                            // after that sets "Invalid"; a null count is marked invalid at once.
                            if (countDownTime != null && countDownTime > 0) {
                                bean.setCountDownTime(countDownTime - 1);
                            } else {
                                bean.setPayStatus("Invalid");
                            }
                            adapter.setData(i, bean);
                        }
                    }
                    // Reschedules itself every second until onDestroy removes the callbacks.
                    handler.postDelayed(countDownTask, 1000);
                }
            };
            handler.postDelayed(countDownTask, 1000);
        }
    }

    /**
     * isRefresh is true for loadData and false for loadMore, which picks the base class's refresh
     * or load-more handling for the page.
     */
    private void loadTasks(final int pageNum, final int pageSize, final boolean isRefresh) {
        TaskModel.getTaskList(shopId, taskStatus, pageNum, pageSize, new OnHttpCallback<List<TaskListBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<TaskListBean>> response) {
                // Restarted on every successful load so the countdown also covers the newly loaded
                // tasks.
                startCountDown();
                if (isRefresh) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<TaskListBean>> response) {
                // Ends the refresh indicator so a failed request does not leave the list spinning.
                finishRefresh();
                return false;
            }
        });
    }

    @Override
    public void loadMore(int pageNum, int pageSize) {
        loadTasks(pageNum, pageSize, false);
    }

    /**
     * Called from TaskFragmentArgs.onViewChanged after the refresh view has been found.
     */
    void initViews() {
        emptyView.setEmptyViewHint(R.string.no_task);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two registrations here are undone in onDestroy, so the pairs must be kept in step.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling handler stops the countdown loop for good, because startCountDown checks handler
        // for null.
        if (countDownTask != null && handler != null) {
            handler.removeCallbacks(countDownTask);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);

        PayWxModel2.getInstance().detach();
    }

    @Override
    public void onVisibleToUserChanged(boolean visibleToUser, boolean invokeInResumeOrPause) {
        this.visible = visibleToUser;
        // Each time the list becomes visible it refreshes after 500 ms.
        if (visibleToUser) {
            setRefreshingDelayed(true, 500);
        }
    }

    @Override
    public void onWxPayCheck(boolean isSuccess) {
        // A failed check also stops polling and refreshes the list after 500 ms so the task
        // statuses are reloaded.
        if (isSuccess) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            PayWxModel2.getInstance().stopCheckTick();
            LoadDialogControl.getInstance().dismissDialog();
            setRefreshingDelayed(true, 500);
        }
    }

    @Override
    public void onWxPayResult(BaseResp resp) {
        // A hidden instance returns here and leaves the dialog and polling untouched.
        if (!visible) {
            LogUtils.logInfo("1111", visible + "");
            return;
        }

        switch (resp.errCode) {
            case 0:
                ToastUtils.showToast("支付成功");
                // Reports the task held in taskId as being paid, and polling starts on the next
                // line without waiting for this request.
                TaskModel.taskPaying(taskId, new OnHttpCallback<Object>() {
                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {

                    }

                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        ToastUtils.hideToast();
                        return false;
                    }
                });
                PayWxModel2.getInstance().startCheckTick(0);
                break;
            // Each non-zero errCode marks the payment finished and closes the dialog; -2 and
            // unknown codes also show a long toast.
            case -1:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                break;
            case -2:  // 用户取消
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付已取消");
                break;
            default:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付结果确认中");
                break;
        }
    }

    @Override
    public BaseQuickAdapter<TaskListBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // The countdown rebinds rows every second, so change animations are turned off to keep
        // rows from flashing on each tick.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final TaskListBean data = (TaskListBean) adapter.getItem(position);
                // Set before the switch, so whichever action follows uses the id of the row that
                // was tapped.
                taskId = data.getId();

                switch (view.getId()) {
                    case R.id.iv_task_log:
                    case R.id.tv_task_info: //任务信息
                        TaskDetailsActivity_.intentBuilder(activity).withId(taskId)
                                .start();
                        break;
                    case R.id.tv_task_status:
                    case R.id.tv_pay: //支付
                        // A row without an id never reaches WeChat registration or the payment
                        // request.
                        if (taskId == null) {
                            ToastUtils.showToast("订单支付有问题");
                            return;
                        }
                        // Payment parameters are requested only if registration with WeChat
                        // succeeds, tagged "task" with the pay price and task id.
                        if (PayWxModel2.getInstance().registerAppToWX(activity)) {
                            PayWxModel2.getInstance().requestPayParam(data.getPayPrice(), "task", taskId);
                        }
                        break;
                    case R.id.tv_task_status2:
                    case R.id.tv_task_stop: //停止任务
                        // The first callback does nothing; only the second one stops the task.
                        UseDialogControl.getInstance().showTaskStop(activity, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {

                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                // Reads the taskId field when the button is pressed, not when the
                                // dialog was opened.
                                stopTask(taskId);
                            }
                        });
                        break;
                }
            }
        });

        // Starts empty, and the current status filter is passed in with it.
        return new TaskAdapter(taskStatus, new ArrayList<>());
    }

    @Override
    public void loadData(final int pageNum, final int pageSize) {
        loadTasks(pageNum, pageSize, true);
    }

    /**
     * On success the list refreshes after 500 ms so the stopped task shows its new status; an
     * error changes nothing here.
     */
    private void stopTask(Integer taskId) {
        TaskModel.taskStop(taskId, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("停止任务成功");
                setRefreshingDelayed(true, 500);
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }
        });
    }
}
