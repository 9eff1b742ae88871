/*
 * Shows an order's trace log and runs one follow-up action when the confirm control is tapped,
 * chosen from the extras passed in. With a boxId the order goes through a scan box-open request;
 * without one, needFaceVerify leads through a face dialog to manual shipping, and otherwise
 * showTakeDialog leads to notifying the receiver, possibly after a notify or face dialog. Each
 * successful action shows a toast or opens the result screen and then finishes this activity. The
 * trace log is loaded once during view setup into the traces list that TraceAdapter was built
 * with.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.TraceAdapter;
import com.branotro.business.ui.bean.TraceBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单轨迹
 */
@EActivity(R.layout.activity_order_trace)
public class OrderTraceActivity extends UniqueActivity {
    @ViewById
    RecyclerView traceList;

    @Extra
    String orderId;
    @Extra
    String boxId;
    @Extra
    String faceUrl;
    @Extra
    String scanCode;
    @Extra
    String receiverName;
    @Extra
    int pendingCount;
    @Extra
    boolean faceVerified;
    @Extra
    boolean needFaceVerify;


    /**
     * loadTraces adds into this same list instance and then notifies traceAdapter.
     */
    List<TraceBean> traces;
    TraceAdapter traceAdapter;
    private OrdersModel ordersModel;

    @AfterViews
    void initRecyclerView() {
        // The shared model is created before loadTraces uses it; the action methods each build
        // their own instance.
        ordersModel = new OrdersModel(this);
        traces = new ArrayList<>();
        traceAdapter = new TraceAdapter(traces);
        // A layout manager is set only when the layout gives none; the adapter is attached either
        // way.
        if (traceList.getLayoutManager() == null) {
            traceList.setLayoutManager(new LinearLayoutManager(this));
        }
        traceList.setAdapter(traceAdapter);
        loadTraces();
    }

    @Click
    void goBack() {
        finish();
    }

    @Click
    void onConfirm() {
        // Choice of action: a non-empty boxId goes to scanBoxApply; an empty one with
        // needFaceVerify goes through the face dialog to manualShip; anything else goes to
        // showTakeDialog.
        if (TextUtils.isEmpty(boxId)) {
            if (needFaceVerify) {
                // Only the second dialog button acts, calling manualShip.
                UseDialogControl.getInstance().showFaceDialog1(OrderTraceActivity.this, faceUrl, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {

                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        manualShip();
                    }
                });

            } else {
                showTakeDialog();
            }
        } else {
            scanBoxApply();
        }
    }

    /**
     * 提醒取货
     */
    private void showTakeDialog() {
        // pendingCount above zero takes precedence over faceVerified, e.g. pendingCount 2 with
        // faceVerified false shows only the notify dialog and no face dialog.
        if (pendingCount > 0) {
            UseDialogControl.getInstance().showNotifyDialog(OrderTraceActivity.this, new OnBtnClick() {
                @Override
                public void onBtnClick() {

                }
            }, new OnBtnClick() {
                @Override
                public void onBtnClick() {
                    notifyReceiver();
                }
            });
        } else {
            if (!faceVerified) {
                //人脸验证
                UseDialogControl.getInstance().showFaceDialog(OrderTraceActivity.this, faceUrl, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {

                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        notifyReceiver();
                    }
                });
            } else {
                // With no pending count and the face already verified, the receiver is notified
                // with no dialog.
                notifyReceiver();
            }
        }
    }


    private void loadTraces() {
        ordersModel.orderLogs(orderId, new OnHttpCallback<List<TraceBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<TraceBean>> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<TraceBean>> response) {
                if (response != null) {
                    List<TraceBean> traceBeans = response.data;
                    // A null or empty list leaves traces unchanged; errors are ignored.
                    if (traceBeans != null && traceBeans.size() > 0) {
                        traces.addAll(traceBeans);
                        traceAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 扫码申请开箱
     */
    private void scanBoxApply() {
        OrdersModel ordersModel = new OrdersModel(this);
        // Sends orderId with the "Scan" tag and the scanned code.
        ordersModel.requestBoxApply(orderId, "Scan", scanCode, true, new OnHttpCallback<Map<String, String>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> response) {
                // Only response code 301207 gets handling here: the current toast is hidden and a
                // dialog is offered whose second button notifies the receiver; every other error
                // just returns false.
                if (response.code == 301207) {
                    //显示离线开箱
                    ToastUtils.hideToast();
                    UseDialogControl.getInstance().showOffLineDialog(OrderTraceActivity.this, new OnBtnClick() {
                        @Override
                        public void onBtnClick() {

                        }
                    }, new OnBtnClick() {
                        @Override
                        public void onBtnClick() {
                            notifyReceiver();
                        }
                    });
                }
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> response) {
                Map<String, String> data = response.data;
                // Null data leaves this screen open; otherwise the result screen gets the order id
                // and box name and this activity finishes.
                if (data != null) {
                    String boxName = data.get("boxName");
                    OpenBoxResultActivity_.getIntentBuilder(OrderTraceActivity.this)
                            .withOrderId(orderId)
                            .withBoxNum(boxName)
                            .start();
                    OrderTraceActivity.this.finish();
                }
            }
        });
    }

    /**
     * 人工发货
     */

    private void manualShip() {
        OrdersModel ordersModel = new OrdersModel(this);
        ordersModel.requestManualShipped(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // Shows a fixed toast and finishes; errors leave the screen open.
                ToastUtils.showToast("\u5f53\u9762\u9001\u8fbe\u6210\u529f");
                OrderTraceActivity.this.finish();
            }
        });

    }


    /*
     *通知用户取货
     */
    private void notifyReceiver() {
        OrdersModel ordersModel = new OrdersModel(this);
        ordersModel.notifyToTake(orderId, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // The toast is formatted from a string resource with receiverName before this
                // activity finishes.
                ToastUtils.showToast(getString(R.string.order_trace_notified, receiverName));
                OrderTraceActivity.this.finish();
            }
        });
    }


}
