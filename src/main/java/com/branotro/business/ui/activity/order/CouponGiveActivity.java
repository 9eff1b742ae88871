/*
 * Lists the shop's coupons in a pull-to-refresh list, lets the user pick one, gives it against an
 * order and then offers to text the customer about it. reloadData starts two independent requests:
 * loadBizZone stores a business zone name, and refreshList asks the base list for a refresh, whose
 * loadData fetches the whole coupon list through loadCoupons. Tapping a row stores selectedCoupon.
 * giveCoupon needs that selection and, after the give request succeeds, builds the SMS from the
 * coupon and the stored zone name.
 */
package com.branotro.business.ui.activity.order;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.CouponGiveAdapter;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponGiveActivity extends BaseRefreshListActivity<CouponBean> {

    /**
     * Number that the SMS is sent to after a successful give.
     */
    String phone;

    /**
     * Order the coupon is given against; it is also the key for the metadata request.
     */
    String orderId;

    /**
     * Coupons are listed by this id, while the give and metadata requests use orderId.
     */
    int shopId;


    /**
     * Coupon from the last tapped row; while it is null, giveCoupon stops with a toast and sends
     * nothing.
     */
    private CouponBean selectedCoupon;

    /**
     * Zone name used as the first argument of the SMS text; it stays null if the metadata request
     * fails, returns no data, or has not finished by the time the SMS is composed.
     */
    private String bizZoneName;

    /**
     * Both requests start without waiting on each other, so the zone name and the list can arrive
     * in either order.
     */
    void reloadData() {
        loadBizZone();
        refreshList();
    }

    private void loadBizZone() {
        ShopModel.getMetadata(orderId, new OnHttpCallback<Map<String, String>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> response) {
                // Only the shopBizZoneName entry is read; a null or empty map leaves the previous
                // value in place.
                if (response != null && response.data != null) {
                    if (response.data.size() > 0) {
                        bizZoneName = response.data.get("shopBizZoneName");
                    }
                }
            }
        });
    }


    void giveCoupon() {
        if (selectedCoupon == null) {
            ToastUtils.showToast("请先选择优惠券");
            return;
        }

        // The load dialog is dismissed in both callbacks, so every outcome of the request closes
        // it.
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        ShopModel.giveCoupon(orderId, selectedCoupon.getCode(),
                new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();

                        // The first button handler does nothing; only the second one composes and
                        // sends the message.
                        UseDialogControl.getInstance().showSmsDialog(CouponGiveActivity.this, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {

                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                // The text comes from two string resources: the inner one joins
                                // the coupon's value label and suffix, and the outer one places
                                // the zone name, shop name, that value text and the type
                                // description, in that order.
                                String msgFormat = getString(R.string.coupon_sms_msg_format,
                                        bizZoneName,
                                        selectedCoupon.getShopName(),
                                        getString(R.string.coupon_given_msg, selectedCoupon.getValueLabel(),
                                                selectedCoupon.getValueSuffix()),
                                        selectedCoupon.getTypeDesc());
                                PubModel.getIntance().sendSms(CouponGiveActivity.this,
                                        phone, msgFormat);
                            }
                        });
                    }
                });
    }

    private void loadCoupons() {
        // Fetches the full list by shopId; the paging arguments given to loadData are not passed
        // on, so each refresh replaces the list as a whole.
        ShopModel.couponNewList(shopId, new OnHttpCallback<List<CouponBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<CouponBean>> response) {
                // On failure onRefreshSuccess is never reached, so finishRefresh is what stops the
                // refresh indicator.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<CouponBean>> response) {
                onRefreshSuccess(response);
            }
        });
    }

    public void refreshList() {
        setRefreshingDelayed(true, 500L);
    }


    @Override
    public BaseQuickAdapter<CouponBean, BaseViewHolder> createAdapter() {
        // Only pull-down from the top is enabled, which fits a list that is fetched in a single
        // request.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The 1 is DividerItemDecoration.VERTICAL, which draws a line between rows.
        refreshView.getRefreshableView().addItemDecoration(new DividerItemDecoration(this,
                1));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Selection is kept both here, for giveCoupon, and in the adapter; the full notify
                // then redraws the rows with the new selected position.
                selectedCoupon = (CouponBean) baseQuickAdapter.getItem(position);
                ((CouponGiveAdapter) adapter).setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        return new CouponGiveAdapter(new ArrayList<CouponBean>());
    }

    @Override
    public void loadData(int pageIndex, int size) {
        loadCoupons();
    }

    @Override
    public void loadMore(int pageIndex, int size) {

    }
}
