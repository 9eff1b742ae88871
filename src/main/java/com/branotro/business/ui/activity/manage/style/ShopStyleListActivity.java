/*
 * Shows a shop's page styles and lets the owner switch to a subscribed style, buy a style through
 * WeChat Pay, or choose goods for a style. Each load puts a local default entry first and appends
 * the server's styles; the default is marked used only when no server style is. A purchase creates
 * an order, keeps its orderNo and asks PayWxModel2 for payment parameters; the pay result and
 * later pay checks arrive through listeners registered with the application in onCreate and
 * removed in onDestroy. Successful payment or style switching schedules a refresh.
 */
package com.branotro.business.ui.activity.manage.style;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.branotro.business.ui.adapter.style.ShopStyleAdapter;
import com.branotro.business.ui.bean.style.ShopStyleBean;
import com.branotro.business.ui.model.PayWxModel2;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择店铺样式
 */
public class ShopStyleListActivity extends BaseRefreshListActivity<ShopStyleBean> implements WxPayResultListener, WxPayCheckListener {

    /**
     * Created in initModel, which has to run before any load, order or use call, since each server
     * request here goes through it.
     */
    private ShopStyleModel styleModel;

    /**
     * Package-private so a subclass can assign it from the intent; sent with every style request.
     */
    Integer shopId;

    /**
     * Set when an order is created and read by payStyleOrder once the pay result arrives; a newer
     * order overwrites it.
     */
    private String orderNo;

    void initModel(){
        styleModel = new ShopStyleModel(this);
    }

    @Override
    public BaseQuickAdapter<ShopStyleBean, BaseViewHolder> createAdapter() {
        // Only pull-from-start refresh; loadMore is empty because the whole list arrives in one
        // response.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopStyleBean bean = (ShopStyleBean) adapter.getItem(position);
                String subscribeStatus = bean.getSubscribeStatus();
                String useStatus = bean.getUseStatus();
                Integer styleId = bean.getId();

                switch (view.getId()) {
                    case R.id.tv_shop_style_status:
                    case R.id.btn_right:
                        // Tapping the style already in use does nothing.
                        if (TextUtils.equals(useStatus, "USED")) {
                            return;
                        }
                        if (TextUtils.equals(subscribeStatus, "SUBSCRIBING")) {
                            // A subscribed style is switched to after a dialog comparing the image
                            // of the style now in use with the tapped one; usedImageUrl keeps its
                            // initial value if no item is marked USED.
                            List<ShopStyleBean> datas = ShopStyleListActivity.this.adapter.getData();
                            //使用样式
                            String usedImageUrl = "";
                            for (int i = 0; i < datas.size(); i++) {
                                ShopStyleBean bean2 = datas.get(i);
                                String useStatus2 = bean2.getUseStatus();
                                if(TextUtils.equals(useStatus2, "USED")){
                                    usedImageUrl = bean2.getImageUrl1();
                                    break;
                                }
                            }
                            DialogHelper.showImagePairDialog(ShopStyleListActivity.this,usedImageUrl,bean.getImageUrl1(), new DialogHelper.ImagePairCallback() {
                                @Override
                                public void onConfirm() {
                                    useStyle(styleId);
                                }
                            });
                        } else if (TextUtils.equals(subscribeStatus, "UNSUBSCRIBE")) {
                            //订购样式
                            DialogHelper.showPurchaseDaysDialog(ShopStyleListActivity.this, bean.getImageUrl1(), bean.getDiscountMoney(), bean.getMaxPurchaseDays(), new DialogHelper.DaysCallback() {
                                @Override
                                public void onDaysChosen(int days) {
                                    createStyleOrder(styleId, days);
                                }
                            });
                        }
                        break;
                    case R.id.tv_shop_style_log:
                    case R.id.btn_goods:
                        // Opens goods selection without a type, so it runs in multi-select mode,
                        // with this style's id as subscribeValue; for the default entry that id is
                        // -1.
                        ShopStyleGoodsSelectActivity_.createIntentBuilder(ShopStyleListActivity.this).setShopId(shopId).setSubscribeValue(styleId).start();
                        break;
                }
            }
        });
        return new ShopStyleAdapter(this, new ArrayList<ShopStyleBean>());
    }

    @Override
    public void loadData(int curPage, int pageSize) {
        // Page arguments are ignored; the full list is fetched each time.
        loadStyles();
    }

    @Override
    public void loadMore(int curPage, int pageSize) {

    }

    private void loadStyles() {
        styleModel.getShopStyleList(shopId, new OnHttpCallback<List<ShopStyleBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<ShopStyleBean>> response) {
                refreshView.onRefreshComplete();
                // Null, missing or empty data still shows the default entry, marked used.
                if (response == null || response.data == null || response.data.size() <= 0) {
                    setDefaultStyleData("USED");
                } else {
                    List<ShopStyleBean> datas = response.data;
                    boolean used = false;
                    for (int i = 0; i < datas.size(); i++) {
                        ShopStyleBean bean = datas.get(i);
                        String useStatus = bean.getUseStatus();
                        if (TextUtils.equals(useStatus, "USED")) {
                            used = true;
                            break;
                        }
                    }
                    // Example: the server returns A UNUSED and B USED, so used becomes true, the
                    // default is set as UNUSED, and the list reads default, A, B. If neither were
                    // USED the default would be marked USED.
                    setDefaultStyleData(used ? "UNUSED" : "USED");
                    // Appends after the default entry that setDefaultStyleData just set as the
                    // whole list.
                    adapter.addData(response.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<ShopStyleBean>> errorResponse) {
                // An error leaves only the default entry, shown as used.
                setDefaultStyleData("USED");
                refreshView.onRefreshComplete();
                return false;
            }
        });
    }

    private void setDefaultStyleData(String status) {
        List<ShopStyleBean> datas = new ArrayList<>();
        ShopStyleBean bean = new ShopStyleBean();
        bean.setValidEndTime("长期有效");
        bean.setStyleName("默认样式");
        bean.setImageUrl1("");
        // Id -1 marks the local default; choosing it passes -1 to useStyle and to goods selection.
        bean.setId(-1);
        bean.setSubscribeStatus("SUBSCRIBING");
        bean.setUseStatus(status);
        datas.add(bean);
        adapter.setNewData(datas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both observers registered in onCreate are removed here, and PayWxModel2 is detached,
        // when the activity is destroyed.
        KpApplication.getInstance().unregisterObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().unregisterObserver(WxPayCheckListener.class, this);
        PayWxModel2.getInstance().detach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister calls in onDestroy, so this activity listens for pay results
        // and pay checks while it is alive.
        KpApplication.getInstance().registerObserver(WxPayResultListener.class, this);
        KpApplication.getInstance().registerObserver(WxPayCheckListener.class, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the screen requests refreshing after 500 ms.
        setRefreshingDelayed(true, 500);
    }

    private void createStyleOrder(Integer shopStyleSubscribeId, Integer days) {
        styleModel.createShopStyleOrder(shopId, shopStyleSubscribeId, days, new OnHttpCallback<Map<String, String>>() {
            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> response) {
                if (response != null && response.data != null) {
                    orderNo = response.data.get("orderNo");
                    // Payment parameters are requested only if registering with WeChat succeeds;
                    // either way the orderNo is kept.
                    if (PayWxModel2.getInstance().registerAppToWX(ShopStyleListActivity.this)) {
                        PayWxModel2.getInstance().requestPayParam(null, "shopStyle", orderNo);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> errorResponse) {
                return false;
            }
        });
    }

    @Override
    public void onWxPayResult(BaseResp resp) {

        switch (resp.errCode) {
            // On success: report the paid order using the stored orderNo, schedule a refresh in
            // 500 ms, and start the pay-check tick at 0.
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showToast("支付成功");
                payStyleOrder();
                setRefreshingDelayed(true, 500);
                PayWxModel2.getInstance().startCheckTick(0);
                break;
            // Cancel, communication error and any other code all end the pay session and close the
            // load dialog; only cancel and the default case show a toast.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付已取消");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                break;
            default:
                PayWxModel2.getInstance().setPayFinished();
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showLongToast("支付结果确认中");
                break;
        }
    }

    private void payStyleOrder() {
        styleModel.payingShopStyleOrder(orderNo, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {

            }

            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                ToastUtils.hideToast();
                return false;
            }
        });
    }

    @Override
    public void onWxPayCheck(boolean isPayed) {
        // An unpaid check result stops the tick; the load dialog closes in both cases.
        if (!isPayed) {
            PayWxModel2.getInstance().stopCheckTick();
        }
        LoadDialogControl.getInstance().dismissDialog();
    }

    private void useStyle(Integer shopStyleId) {
        styleModel.useShopStyle(shopId, shopStyleId, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // After switching, a refresh in 500 ms is requested so the USED marks follow the
                // new choice.
                ToastUtils.showToast("成功");
                setRefreshingDelayed(true, 500);
            }

            @Override
            public boolean onError(BaseDataResponse<Object> errorResponse) {
                return false;
            }
        });
    }
}
