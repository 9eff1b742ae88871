/*
 * Drives the dashboard menu. onMenuClick maps the clicked view's id to an activity intent builder,
 * checks most entries with PermissionUtils2 first, and starts the builder only when one was
 * chosen. Each time the fragment becomes visible, it refreshes the unread badge from UserSession.
 * If the current shop has a business zone id, it also fetches an ad notice and checks the shop
 * visit record. The ad request keeps the first returned notice in adNotice, and a later tap on the
 * ad image reads its redirect URL from there. The view fields are assigned by the binding subclass
 * DashboardFragment, so they stay null until its view is bound.
 */
package com.branotro.business.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branotro.business.R;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.adv.AdNoticeParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.base.VisibilityAwareFragment;
import com.branotro.business.ui.activity.manage.marketing.MarketingManageActivity_;
import com.branotro.business.ui.activity.manage.store.MyStoreActivity_;
import com.branotro.business.ui.activity.manage.store.ShopQCodeActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.activity.webView.WebAiActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.activity.webView.WebMerchantManagementActivity_;
import com.branotro.business.ui.activity.webView.WebSettleBillActivity_;
import com.branotro.business.ui.bean.AdNoticeListBean;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.clockIn.ClockInBean;
import com.branotro.business.ui.model.ClockInModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.PermissionUtils2;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DashboardBaseFragment extends VisibilityAwareFragment {

    /**
     * Package-private so the binding subclass can assign them. The ad container is hidden when no
     * notice comes back and shown once the first notice's image has been requested.
     */
    RelativeLayout rlAd;
    ImageView ivAd;
    ImageView ivUnreadBadge;
    /**
     * Holds the first notice from the latest non-empty ad response and is null until one arrives,
     * so a tap on the ad does nothing before then. A later empty response hides the container but
     * does not clear this field.
     */
    private AdNoticeListBean adNotice;

    /**
     * Each case either returns early or leaves builder set or null. Early returns come from a
     * failed permission check, or from the store path, which opens its activity itself after a
     * network call. Only a non-null builder is started at the end, so cases that break with
     * builder still null (no notice, empty redirect URL, no role, no shop) end without navigation.
     */
    void onMenuClick(View v) {
        org.androidannotations.api.builder.ActivityIntentBuilder builder = null;
        switch (v.getId()) {
            case R.id.ivAd:
                // No notice has loaded yet, so the tap is ignored.
                if (adNotice == null) {
                    break;
                }
                String targetUrl = adNotice.getRedirectUrl();
                // An empty or null redirect URL leaves builder null, so nothing opens.
                if (!TextUtils.isEmpty(targetUrl)) {
                    builder = WebManagementActivity_.newIntentBuilder(this).setAdvUrl(targetUrl);
                }
                break;
            case R.id.icOrders:
                builder = OrdersActivity_.getIntentBuilder(this);
                break;
            case R.id.icMyChain:
                if (!PermissionUtils2.hasPermission("merchantManage" , true)) {
                    return;
                }
                builder = WebMerchantManagementActivity_.newIntentBuilder(activity);
                break;
            case R.id.ivStore:
                if (!PermissionUtils2.hasPermission("merchantShop" , true)) {
                    return;
                }
                builder = StoreListActivity_.newIntentBuilderFromFragment(this);
                break;
            case R.id.ivFood://门店商品管理
                if (!PermissionUtils2.hasPermission("merchantItem" , true)) {
                    return;
                }
                // Uses openMyStore instead of a builder because the store list must be fetched
                // first; returning here skips the builder.start at the end.
                openMyStore();
                return;
            case R.id.icQuery://数据查询
                if (!PermissionUtils2.hasPermission("merchantReportData" , true)) {
                    return;
                }
                builder = WebManagementActivity_.newIntentBuilder(this);
                break;
            case R.id.ivMarketing://营销管理
                if (!PermissionUtils2.hasPermission("carteringMarketing" , true)) {
                    return;
                }
                builder = MarketingManageActivity_.newIntentBuilder(this);
                break;
            case R.id.layoutBook:
                builder = WebManagementActivity_.newIntentBuilder(this).setType("book");
                break;
            case R.id.layoutSettle: //结算
                if (!PermissionUtils2.hasPermission("cateringShopSettlement" , true)) {
                    return;
                }
                builder = WebSettleBillActivity_.intent(activity);
                break;
            case R.id.icOperator: //运营人员扫码领用
                // A null or empty role list gets the same toast as a user without the operator
                // role. Only users whose roles contain cateringOperator reach the scanner, which
                // is opened with type 5 and its own title and tip text.
                List<String> roles = UserSession.getUserInfo().getRoles();
                if (roles == null || roles.size() == 0) {
                    ToastUtils.showToast("暂无权限");
                } else if (roles.contains("cateringOperator")) {
                    builder = CaptureActivity_.intentBuilder(activity)
                            .withType(5)
                            .withTitle("循环餐盒领用")
                            .withScanningTips("请扫描周转箱贴码");
                } else {
                    ToastUtils.showToast("暂无权限");
                }
                break;
            case R.id.icQRCode: //商户二维码
                Integer shopId = UserSession.getShopId();
                // Without a selected shop the QR page cannot be built, so a toast is shown and
                // builder stays null.
                if (shopId == null) {
                    ToastUtils.showToast("请先选择店铺");
                    break;
                }
                builder = ShopQCodeActivity_.intent(activity).shopId(shopId);
                break;
            case R.id.layoutAi: //Ai中心
                builder = WebAiActivity_.newIntentBuilder(activity);
                break;
        }
        if (builder == null) {
            return;
        }
        builder.start();
    }

    /**
     * Shows a loading dialog, requests the store list, and dismisses the dialog on both error and
     * success. A null response or null data shows a dialog built from the open-store strings
     * instead of navigating. Any non-null list, even an empty one, opens MyStoreActivity_.
     */
    private void openMyStore() {
        LoadDialogControl.getInstance().showLoadDialog(getActivity(), "正在获取店铺信息...");
        StoreModel.requestStoreList(new OnHttpCallback<List<MyStoreBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response == null || response.data == null) {
                    DialogHelper.showFragmentDialog(DashboardBaseFragment.this,
                            getString(R.string.dialog_open_title),
                            getString(R.string.dialog_open_store_hint));
                } else {
                    MyStoreActivity_.intent(DashboardBaseFragment.this).start();
                }
            }
        });
    }

    /**
     * Runs on every visibility change, but only the visible branch does any work, and fromInit is
     * not used. The badge is set from the stored read flag first, so it still updates when the
     * early return below skips both network calls because shop info or its business zone id is
     * missing.
     */
    @Override
    public void onVisibleToUserChanged(boolean isUserVisible, boolean fromInit) {
        if (isUserVisible) {
            ivUnreadBadge.setVisibility(UserSession.isVisitRecordRead() ? View.GONE : View.VISIBLE);
            if (UserSession.getShopInfo() == null || UserSession.getShopInfo().getBizZoneId() == null) {
                return;
            }
            loadAdNotice();
            checkVisitRecord();
        }
    }

    /**
     * Requests active notices for the ManagePage placement in the current shop's business zone. It
     * relies on onVisibleToUserChanged having already checked that shop info and its zone id are
     * non-null.
     */
    private void loadAdNotice() {
        List<String> placeCode = new ArrayList<>();
        placeCode.add("ManagePage");
        AdNoticeParams params = new AdNoticeParams(UserSession.getShopInfo().getBizZoneId(), placeCode);
        HttpManager.getInstance()
                .requestPost("https://mch.merchant.example/ad/notice/mch/active/list", params, "ad", new OnHttpCallback<List<AdNoticeListBean>>() {
                    @Override
                    public boolean onError(BaseDataResponse<List<AdNoticeListBean>> response) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<AdNoticeListBean>> response) {
                        // A null response, null data or an empty list all hide the ad area.
                        // Otherwise only the first notice is used, and its content value is loaded
                        // into ivAd as an image URL.
                        if (response == null || response.data == null || response.data.size() <= 0) {
                            rlAd.setVisibility(View.GONE);
                            return;
                        }
                        List<AdNoticeListBean> noticeList = response.data;
                        adNotice = noticeList.get(0);
                        GlideUtils.loadUrlImage(activity, adNotice.getContent(), ivAd);
                        rlAd.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 检测巡店结果
     */
    private void checkVisitRecord() {
        // The stored key is the shop id, an underscore and today's date, so shop 12 gives "12_"
        // followed by today's date. A matching key means a record was already found for this shop
        // today, and the request is skipped. A null shop id gives the key "null_" plus the date.
        final Integer shopId = UserSession.getShopId();
        String shopKey = UserSession.getVisitRecordKey();
        String today = shopId + "_" + DateUtils.getToday();
        if (!TextUtils.isEmpty(shopKey) && TextUtils.equals(shopKey, today)) {
            return;
        }
        ClockInModel model = new ClockInModel(this);
        model.getShopVisitRecordUnread(shopId, new OnHttpCallback<ClockInBean>() {
            @Override
            public boolean onError(BaseDataResponse<ClockInBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ClockInBean> response) {
                if (response != null && response.data != null) {
                    // The key is saved only when a record comes back, so a day with no record
                    // queries again on every visibility change.
                    UserSession.setVisitRecordKey(shopId + "_" + DateUtils.getToday());
                    ivUnreadBadge.setVisibility(View.VISIBLE);
                } else {
                    ivUnreadBadge.setVisibility(View.GONE);
                }
            }
        });
    }

}
