/*
 * Shows one page-loaded list of coupons for a shop and coupon type, and lets the user void, edit,
 * promote or pick a coupon. loadData and loadMore both go through loadCoupons, which calls
 * ShopModel.couponList and hands the response to onRefreshSuccess or onLoadMoreSuccess according
 * to the isReload flag. Row taps either open details or, when isFlag is set, confirm a choice and
 * finish the host with the coupon as result. First display, voiding and an edit that returns a
 * refresh extra all reload through setRefreshingDelayed(true, 500). The three fields must be
 * filled before the first load, since every request and the adapter read them.
 */
package com.branotro.business.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.adv.AdvPlanManageActivity_;
import com.branotro.business.ui.activity.base.BaseRefreshListFragment;
import com.branotro.business.ui.activity.manage.marketing.AddCouponActivity_;
import com.branotro.business.ui.activity.manage.marketing.CouponDetailsActivity_;
import com.branotro.business.ui.adapter.CouponAdapter;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseRefreshListFragment<CouponBean> {

    /**
     * Coupon type sent with every list request and passed to CouponAdapter; filled from the "type"
     * argument.
     */
    String couponType;
    /**
     * Selects pick mode: when true, a row tap asks to return the coupon to the caller instead of
     * opening its details; also passed to CouponAdapter.
     */
    boolean isFlag;
    /**
     * Shop filter for the list request; stays null when no "shopId" argument was given.
     */
    Integer shopId;

    /**
     * 加载数据
     */
    private void loadCoupons(int page, int pageSize, final boolean isReload) {
        // One request serves both first load and paging, and only isReload decides which
        // base-class handler gets the result; for example, loadMore(2, 20) fetches page 2 and
        // routes it to onLoadMoreSuccess.
        ShopModel.couponList(shopId, couponType, "", page, pageSize, new OnHttpCallback<List<CouponBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<CouponBean>> response) {
                // On failure neither success handler runs, and finishRefresh is the only list
                // update, for reload and load-more alike.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<CouponBean>> response) {
                if (isReload) {
                    onRefreshSuccess(response);
                } else {
                    onLoadMoreSuccess(response);
                }
            }
        });
    }


    @Override
    public void loadData(int page, int pageSize) {
        // true marks a reload, so the result goes to onRefreshSuccess.
        loadCoupons(page, pageSize, true);
    }

    @Override
    public void loadMore(int page, int pageSize) {
        loadCoupons(page, pageSize, false);
    }


    /**
     * Called from onViewChanged once views are bound. It sets the empty-state hint, then starts
     * the first load with the same delayed refresh used after a void or an edit.
     */
    void showEmptyAndRefresh() {
        emptyView.setEmptyViewHint(R.string.no_coupon_tip);
        setRefreshingDelayed(true, 500);
    }

    void refreshOnResult(Intent data) {
        // Nothing happens when the edit screen returned no intent, or an intent with a missing or
        // empty "refresh" extra; any non-empty value, such as "1", triggers a reload.
        if (data == null) return;
        String refresh = data.getStringExtra("refresh");
        if (TextUtils.isEmpty(refresh)) return;
        setRefreshingDelayed(true, 500);
    }


    @Override
    public BaseQuickAdapter<CouponBean, BaseViewHolder> createAdapter() {
        // Dereferences refreshView, so it may only run after the refresh view is bound. Touch
        // listeners are attached to the RecyclerView rather than to the adapter.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The code of the tapped coupon identifies it to the void request.
                final CouponBean item = (CouponBean) adapter.getItem(position);
                String id = item.getCode();
                // Two view ids lead to each action, so either id present in a row layout triggers
                // it.
                switch (view.getId()) {
                    case R.id.tv_revocation:
                    case R.id.btn_invalid:
                        String msg = activity.getString(R.string.str_coupon_delete_tip);
                        // Chooses the confirmation text by claimed count: got 0 keeps the first
                        // tip, while got 3 switches to the second. Cancel does nothing, and only
                        // the confirm button voids the coupon.
                        Integer got = item.getGot();
                        if (got > 0)
                            msg = activity.getString(R.string.str_coupon_delete_tip_2);
                        UseDialogControl.getInstance().showCouponInvalidDialog(activity, msg, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                modifyCouponStatus(id);
                            }
                        });
                        break;
                    case R.id.tv_management_store:
                    case R.id.btn_edit:
                        // Request code 10012 must match the case in CouponListScreen.onActivityResult, which
                        // reloads the list after an edit returns "refresh".
                        AddCouponActivity_.intentFor(CouponListFragment.this)
                                .withCouponBean(item).startForResult(10012);
                        break;
                    case R.id.tv_give:
                    case R.id.btn_pull_easm:
                        // Opens the promotion plan screen with the coupon's zone, shop and coupon
                        // fields. No result comes back, so the list is not reloaded afterwards.
                        AdvPlanManageActivity_.intentBuilder(activity)
                                .setBizZoneId(item.getBelongBizZoneId())
                                .setShopName(item.getShopName())
                                .setBizZoneName(item.getBelongBizZoneName())
                                .setShopId(item.getShopId())
                                .setCouponCode(item.getCode())
                                .setCouponName(item.getName())
                                .start();
                        break;
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final CouponBean item = (CouponBean) adapter.getItem(position);
                // In pick mode the dialog text includes the name and the remaining count, total
                // minus got; for example, total 100 and got 30 shows 70. Confirming puts the
                // coupon under key "CouponBean" and finishes with it as result.
                if (isFlag) {
                    String msg = getString(R.string.str_dialog_coupons_title, item.getName(), item.getTotal() - item.getGot());
                    UseDialogControl.getInstance().showAdvCoupon(activity, msg, new OnBtnClick() {
                        @Override
                        public void onBtnClick() {

                        }
                    }, new OnBtnClick() {
                        @Override
                        public void onBtnClick() {
                            IntentBuilder intentBuilder = IntentBuilder.create(activity);
                            intentBuilder.putParcelableValue("CouponBean", item);
                            intentBuilder.finishWithResult();
                        }
                    });
                } else {
                    // Normal mode opens the details screen without a request code, so its return
                    // does not reload the list.
                    CouponDetailsActivity_.getIntentBuilder(activity).setCouponBean(item).start();
                }

            }
        });

        // The adapter starts empty, and rows arrive through the success handlers.
        return new CouponAdapter(couponType, isFlag, new ArrayList<CouponBean>());
    }

    /**
     * Sends the void request for one coupon code with false as status. On success it toasts and
     * reloads, so the row shows its new state; on error nothing else happens.
     */
    private void modifyCouponStatus(String id) {
        ShopModel.couponModifyStatus(id, false, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("作废成功");
                setRefreshingDelayed(true, 500);
            }
        });
    }
}
