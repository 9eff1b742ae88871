/*
 * Lists the shop's ad plans page by page, filtered by a status and an ad subdivision that the user
 * picks from two wheel pickers, and lets the user open a plan or pay an unpaid one with WeChat
 * Pay. The filter choices are kept in statusFilter and subdivisionFilter and read by loadPlanPage
 * on every request. The subdivision labels come from a separate request that fills goodsList and
 * typeNames in step. Pay results arrive through the observers registered in onCreate and use
 * payingPlanId from the last clicked row. After each successful page, a one-second countdown
 * updates unpaid plans in the adapter.
 */
package com.branotro.business.ui.activity.adv;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.adv.AdvMePlanAdapter;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;
import com.branotro.business.ui.bean.adv.AdvMePlanBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdvPlanListActivity extends BaseRefreshListActivity<AdvMePlanBean>
        implements BaseWheelPickerDialog.OnBtnsClickListener, WxPayResultListener, WxPayCheckListener {

    private AdvModel advModel;
    TextView statusText;
    TextView typeText;
    /**
     * Subdivision beans in the same order as the leading entries of typeNames; used to map a
     * picked label back to its code.
     */
    private List<AdvGoodsBean> goodsList;
    Integer bizZoneId;
    private List<String> typeNames;
    private List<String> statusNames;
    private String statusFilter = null;// 状态
    private String subdivisionFilter = null;// 细分类型


    private SingleWheelPicker typePicker;
    private SingleWheelPicker statusPicker;
    /**
     * Set when the type button is tapped before any labels are loaded, so that the load which
     * follows opens the picker.
     */
    private boolean pendingTypePicker;

    private Handler handler = new Handler();
    private Runnable countDownTask;

    /**
     * Id of the plan whose row was last clicked; the pay result handler reports on this id.
     */
    private Integer payingPlanId;
    Integer shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister calls in onDestroy, so pay results stop reaching this screen
        // once it is destroyed.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is nulled only when a countdown was ever started; startCountDown returns
        // early once the handler is null, so no countdown starts after this point.
        if (countDownTask != null && handler != null) {
            handler.removeCallbacks(countDownTask);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
    }

    void initData() {
        advModel = new AdvModel(this);
        goodsList = new ArrayList<>();
        typeNames = new ArrayList<>();
        statusNames = new ArrayList<>();


        // The order of this array matters: onOkBtnClick maps positions 0 to 7 to server status
        // codes.
        String[] statuses = getResources().getStringArray(R.array.array_adv_status);
        Collections.addAll(statusNames, statuses);

        emptyView.setEmptyViewHint("暂无广告计划");
        emptyView.setEmptyViewBG(R.mipmap.icon_null_plan);

        loadGoodsTypes();
    }

    private void loadGoodsTypes() {
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        advModel.getAdvGoodsListUpload(bizZoneId, null, new OnHttpCallback<List<AdvGoodsBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<AdvGoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<AdvGoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // An empty or failed response leaves typeNames empty, so the next tap on the type
                // button fetches again.
                if (response != null && response.data != null && response.data.size() > 0) {
                    typeNames.clear();
                    goodsList.clear();
                    goodsList.addAll(response.data);
                    // One label per bean plus one trailing catch-all label. E.g. two beans give
                    // len 3: indices 0 and 1 take the bean descriptions and index 2 takes the
                    // catch-all.
                    int len = goodsList.size() + 1;
                    for (int i = 0; i < len; i++) {
                        if (i < len - 1) {
                            AdvGoodsBean advGoodsBean = goodsList.get(i);
                            typeNames.add(advGoodsBean.getSubdivisionDesc());
                        } else {
                            typeNames.add("所有售卖广告细分");
                        }
                    }
                    // Opens the picker only if the button was tapped before the labels were ready.
                    if (pendingTypePicker) {
                        showTypePicker(typeNames);
                    }
                }


            }
        });
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton: {
                showStatusPicker();
            }
            break;
            case R.id.rightButton: {
                // Uses the cached labels when present. Otherwise it flags the request and fetches,
                // and the picker then opens from the load callback.
                if (typeNames.size() > 0) {
                    showTypePicker(typeNames);
                } else {
                    pendingTypePicker = true;
                    loadGoodsTypes();
                }
            }
            break;
        }
    }

    /**
     * The status picker is built once and reused, since its labels come from a fixed resource
     * array.
     */
    void showStatusPicker() {
        if (statusPicker == null) {
            statusPicker = new SingleWheelPicker(this, statusNames, "status");
        }
        statusPicker.setOnBtnsClickListener(this);
        statusPicker.show();
    }

    /**
     * Built anew on each call, so the picker always shows the list passed in.
     */
    void showTypePicker(List<String> types) {
        typePicker = new SingleWheelPicker(this, types, "type");
        typePicker.setOnBtnsClickListener(this);
        typePicker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads the list after a 500 ms delay.
        setRefreshingDelayed(true, 500);
    }


    @Override
    public void loadData(int curPageNo, int pageSize) {
        loadPlanPage(curPageNo, pageSize, true);
    }

    @Override
    public void loadMore(int curPageNo, int pageSize) {
        loadPlanPage(curPageNo, pageSize, false);
    }

    @Override
    public BaseQuickAdapter<AdvMePlanBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        // Change animations are turned off because the countdown calls setData on rows every
        // second.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final AdvMePlanBean advMePlanBean = (AdvMePlanBean) adapter.getItem(position);
                // Recorded for every child click, so payingPlanId is the last tapped row even when
                // that tap only opened its details.
                payingPlanId = advMePlanBean.getId();
                switch (view.getId()) {
                    case R.id.rl_adv_plan: {
                        AdvPlanDetailsActivity_.intent(AdvPlanListActivity.this)
                                .id(payingPlanId)
                                .status(advMePlanBean.getStatus())
                                .statusDes(advMePlanBean.getStatusDesc())
                                .totalAmount(advMePlanBean.getTotalAmount())
                                .start();
                    }
                    break;
                    case R.id.tv_plan_free_pay: {
                        // Pay parameters are requested only when registering with WeChat succeeds.
                        // The plan's total amount and id go with the "adv" order kind.
                        if (PayWxModel2.getInstance().registerAppToWX(AdvPlanListActivity.this)) {
                            PayWxModel2.getInstance().requestPayParam(advMePlanBean.getTotalAmount(), "adv", payingPlanId);
                        }
                    }
                    break;
                }
            }
        });
        return new AdvMePlanAdapter(new ArrayList<AdvMePlanBean>());
    }

    /**
     * Sends the current filters with every page request. isRefresh selects the base class's
     * refresh or load-more handler, and an error only ends the refresh.
     */
    private void loadPlanPage(int page, int pageSize, final boolean isRefresh) {
        advModel.getAdvOrderList(shopId, bizZoneId, subdivisionFilter, statusFilter,
                page, pageSize, new OnHttpCallback<List<AdvMePlanBean>>() {
                    @Override
                    public boolean onError(BaseDataResponse<List<AdvMePlanBean>> response) {
                        finishRefresh();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<AdvMePlanBean>> response) {
                        // Restarting the countdown on each successful page keeps a single tick
                        // chain running over the updated adapter data.
                        startCountDown();
                        if (isRefresh) {
                            onRefreshSuccess(response);
                        } else {
                            onLoadMoreSuccess(response);
                        }

                    }
                });
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] contents) {
        if (dialog instanceof SingleWheelPicker) {
            String tag = dialog.getTag();
            String content = contents[0];
            if (TextUtils.equals("type", tag)) {
                typeText.setText(content);
                // A label is mapped to its subdivision code through the first bean with an equal
                // description; if none matches, the previous subdivisionFilter stays. The
                // catch-all label clears the filter.
                if (!TextUtils.equals(content, "所有售卖广告细分")) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        AdvGoodsBean advGoodsBean = goodsList.get(i);
                        if (TextUtils.equals(content, advGoodsBean.getSubdivisionDesc())) {
                            subdivisionFilter = advGoodsBean.getSubdivision();
                            break;
                        }
                    }
                } else {

                    subdivisionFilter = null;
                }
                setRefreshing(true);
            } else if (TextUtils.equals("status", tag)) {
                statusText.setText(content);

                // Position 0 clears the filter, and positions 1 to 7 map in order to server status
                // codes. The chain reads statusNames only as far as the matching position, so the
                // array must be at least that long.
                if (TextUtils.equals(content, statusNames.get(0))) {
                    statusFilter = null;
                } else if (TextUtils.equals(content, statusNames.get(1))) {
                    statusFilter = "Launching";
                } else if (TextUtils.equals(content, statusNames.get(2))) {
                    statusFilter = "WaitLaunch";
                } else if (TextUtils.equals(content, statusNames.get(3))) {
                    statusFilter = "New";
                } else if (TextUtils.equals(content, statusNames.get(4))) {
                    statusFilter = "Invalid";
                } else if (TextUtils.equals(content, statusNames.get(5))) {
                    statusFilter = "Paused";
                } else if (TextUtils.equals(content, statusNames.get(6))) {
                    statusFilter = "Stop";
                } else if (TextUtils.equals(content, statusNames.get(7))) {
                    statusFilter = "Finished";
                }
                // A status change reloads after 500 ms, while a type change above refreshes at
                // once.
                setRefreshingDelayed(true, 500);
            }

        }
        return true;
    }


    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] contents) {

    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    @Override
    public void onWxPayResult(BaseResp response) {
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                ToastUtils.showToast("支付成功");
                // On success the server is told the plan is being paid, and a result check starts
                // ticking from 0. The loading dialog is not dismissed here; onWxPayCheck does that
                // when the check succeeds.
                new AdvModel(this).advOrderPaying(payingPlanId, new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        ToastUtils.hideToast();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                    }
                });

                PayWxModel2.getInstance().startCheckTick(0);
            }
            break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付已取消");
            }
            break;
            default: {
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付结果确认中");
            }
            break;
            case -1: {
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
            }
            break;
        }
    }

    @Override
    public void onWxPayCheck(boolean success) {
        if (success) {
            LoadDialogControl.getInstance().dismissDialog();
        } else {
            PayWxModel2.getInstance().stopCheckTick();
            setRefreshingDelayed(true, 500);
        }

    }

    // Ticks unpaid plans down once a second and marks them invalid when time runs out
    private void startCountDown() {
        if (handler == null) {
            return;
        }
        // Removing the old task first keeps a single chain; without it, each page load would add
        // one more decrement per second.
        if (countDownTask != null) {
            handler.removeCallbacks(countDownTask);
        }
        countDownTask = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    AdvMePlanBean advMePlanBean = adapter.getData().get(i);
                    String status = advMePlanBean.getStatus();
                    // Only plans with status New are touched. E.g. a countdown of 3 reaches 0
                    // after three ticks, the fourth tick marks the plan Invalid, and it is skipped
                    // after that. A null countdown is marked Invalid on the first tick.
                    if (TextUtils.equals(status, "New")) {
                        Integer countDown = advMePlanBean.getCountDownTime();
                        if (countDown != null && countDown > 0) {
                            advMePlanBean.setCountDownTime(countDown - 1);
                        } else {
                            advMePlanBean.setStatusDesc("无效");
                            advMePlanBean.setStatus("Invalid");
                        }
                        // Writing the bean back through setData redraws that row with its new
                        // countdown or status.
                        adapter.setData(i, advMePlanBean);
                    }

                }

                // The task reposts itself, so it keeps running until onDestroy removes it or the
                // next startCountDown replaces it.
                handler.postDelayed(countDownTask, 1000);
            }
        };
        handler.postDelayed(countDownTask, 1000);
    }
}
