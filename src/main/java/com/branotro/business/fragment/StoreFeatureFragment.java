/*
 * Runs the store feature page, which shows the premium tools available for the current shop and
 * routes each tap to a management screen or a help web page. onVisibleToUserChanged copies the
 * current shop's ids and names from UserSession and reads tab and flag state from the
 * MainTabActivity host. It then sets section visibility and, when the host's advert flag is set,
 * fetches store details. The fetched VIP switch and logo feed later onFunctionClick calls, which
 * first check the host's badge flag and then a VIP, premium or session flag per feature. A
 * subclass binds the view fields before any of this runs.
 */
package com.branotro.business.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.MainTabActivity;
import com.branotro.business.ui.activity.base.VisibilityAwareFragment;
import com.branotro.business.ui.activity.manage.task.MarketTaskActivity_;
import com.branotro.business.ui.activity.premium.GroupManagementActivity_;
import com.branotro.business.ui.activity.premium.MarketingManagementActivity_;
import com.branotro.business.ui.activity.premium.MealUserManagementActivity_;
import com.branotro.business.ui.activity.premium.NewCustomerManagementActivity_;
import com.branotro.business.ui.activity.premium.PremiumDataWebActivity_;
import com.branotro.business.ui.activity.premium.PremiumHelpWebActivity_;
import com.branotro.business.ui.activity.premium.SecKillManagementActivity_;
import com.branotro.business.ui.activity.premium.ShopSaleCouponManagementActivity_;
import com.branotro.business.ui.activity.premium.ShopVipSettingActivity_;
import com.branotro.business.ui.bean.StoreDetailBean;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.ToastUtils;

public class StoreFeatureFragment extends VisibilityAwareFragment {

    /**
     * View fields are set by the subclass's onViewChanged and nulled in its onDestroyView.
     */
    TitleBar titleBar;
    OptionBar optionBar;
    ImageView vipIcon;
    LinearLayout toolSection;
    LinearLayout marketSection;
    View storeDivider;
    TextView upgradeHint;

    ImageView dishBadge;
    ImageView couponBadge;
    RelativeLayout groupBuyRow;
    ImageView groupBadge;
    RelativeLayout taskRow;
    ImageView newUserBadge;

    /**
     * VIP switch from the last store detail response. It stays false until a response succeeds,
     * and it gates the VIP-only tools in onFunctionClick.
     */
    private boolean vipEnabled = false;
    /**
     * Shop and tab values are copied from UserSession and the host on each visibility change;
     * logoUrl comes from the store detail response and is null until it arrives.
     */
    private String logoUrl, shopName, bizZoneName, selectedTabTitle;
    private Integer storeId, bizZoneId;
    /**
     * The host's selected tab index, captured when the page becomes visible.
     */
    private int selectedTabIndex;

    private void loadStoreDetail() {
        // The request is asynchronous, and the callback may arrive after the views are destroyed,
        // which is why the three views are checked for null before use.
        StoreModel.storeDetail(storeId, new OnHttpCallback<StoreDetailBean>() {
            @Override
            public boolean onError(BaseDataResponse<StoreDetailBean> response) {
                return false;
            }
            @SuppressLint("ResourceAsColor")
            @Override
            public void onSuccess(BaseDataResponse<StoreDetailBean> response) {
                // A missing response or body leaves vipEnabled and logoUrl as they were.
                if (response == null || response.data == null) return;
                StoreDetailBean bean = response.data;
                vipEnabled = bean.isShopVipSwitch();
                if (vipIcon != null && upgradeHint != null && storeDivider != null) {
                    // With VIP on, the icon shows and the upgrade hint and divider are hidden;
                    // with VIP off, the opposite.
                    vipIcon.setVisibility(vipEnabled ? View.VISIBLE : View.GONE);
                    upgradeHint.setVisibility(vipEnabled ? View.GONE : View.VISIBLE);
                    storeDivider.setVisibility(vipEnabled ? View.GONE : View.VISIBLE);
                }
                logoUrl = bean.getLogoUrl();
            }
        });
    }

    // a badge stays visible until its feature has been opened once
    void refreshBadges() {
        // Runs when the views are bound. Each click case below that marks a feature visited also
        // hides its badge at once, so no later call is needed. newUserBadge follows the
        // market-task visited flag, not the new-customer entry.
        dishBadge.setVisibility(UserSession.isMealCardVisited() ? View.GONE : View.VISIBLE);
        couponBadge.setVisibility(UserSession.isMarketingVisited() ? View.GONE : View.VISIBLE);
        groupBadge.setVisibility(UserSession.isGroupBuyVisited() ? View.GONE : View.VISIBLE);
        newUserBadge.setVisibility(UserSession.isMarketTaskVisited() ? View.GONE : View.VISIBLE);
    }

    void onFunctionClick(View view) {
        // Requires a MainTabActivity host. If its badge flag is off, every tap ends here with a
        // toast, before any feature check.
        MainTabActivity activity1 = (MainTabActivity) getActivity();
        if (!activity1.getBadgeVisible()) {
            ToastUtils.showToast("该商圈未开启高级版功能");
            return;
        }
        // Assigned only in the branches that use it.
        String code;
        switch (view.getId()) {
            case R.id.iv_vip_icon:
                PremiumHelpWebActivity_.builder(activity)
                        .withCode("SHOP_VIP").withShopId(storeId).start();
                break;
            case R.id.market_task:
                // The visited flag is set before the enabled check, so the badge clears even when
                // only the help page opens.
                if (!UserSession.isMarketTaskVisited()) {
                    UserSession.setMarketTaskVisited(true);
                    newUserBadge.setVisibility(View.GONE);
                }
                if (UserSession.isCollectPointEnabled()) {
                    // selectedTabIndex is captured in onVisibleToUserChanged. It is
                    // passed as the collect-point price.
                    MarketTaskActivity_.intentBuilder(this).withShopId(storeId).withShopName(shopName)
                            .withBizZoneId(bizZoneId).withBizZoneName(bizZoneName).withCollectPointPrice(selectedTabIndex).start();
                } else {
                    PremiumHelpWebActivity_.builder(activity).withCode("COLLECT_POINT").withShopId(storeId)
                            .withShopName(shopName).withBizZoneId(bizZoneId).withBizZoneName(bizZoneName)
                            .withCollectPointPrice(selectedTabIndex).start();
                }
                break;
            case R.id.shop_vip_privileges:
                // VIP-only: unless a successful detail response reported the switch on, this case
                // and the two other VIP cases stop with a toast.
                if (!vipEnabled) {
                    ToastUtils.showToast("该功能暂未启用，请启用后重试！");
                    return;
                }
                ShopVipSettingActivity_.intentBuilder(activity).withShopId(storeId).start();
                break;
            case R.id.new_user_view:    //新客专享
                // An enabled feature opens its management screen; otherwise the help page opens
                // with this feature's code. The feature cases below use the same split.
                if (UserSession.isNewUserDiscountEnabled()) {
                    NewCustomerManagementActivity_.fragmentBuilder(this).withShopId(storeId).start();
                } else {
                    PremiumHelpWebActivity_.builder(activity)
                            .withCode("SHOP_NEW_USER_DISCOUNT").withShopId(storeId).start();
                }
                break;

            case R.id.group_buy_management:
                if (!UserSession.isGroupBuyVisited()) {
                    UserSession.setGroupBuyVisited(true);
                    groupBadge.setVisibility(View.GONE);
                }
                if (UserSession.isGroupBuyEnabled()) {
                    // The host's current tab title is forwarded as the group-buy scale.
                    GroupManagementActivity_.intent(activity).setShopId(storeId)
                            .setGroupBuyActivityScale(selectedTabTitle).setBizZoneId(bizZoneId).start();
                } else {
                    PremiumHelpWebActivity_.builder(activity)
                            .withCode("GROUP_BUY").withShopId(storeId)
                            .withGroupBuyActivityScale(selectedTabTitle)
                            .withBizZoneId(bizZoneId).start();
                }
                break;
            case R.id.shop_vip_subscribe:   // 点餐卡充值
                if (!vipEnabled) {
                    ToastUtils.showToast("该功能暂未启用，请启用后重试！");
                    return;
                }
                if (!UserSession.isMealCardVisited()) {
                    UserSession.setMealCardVisited(true);
                    dishBadge.setVisibility(View.GONE);
                }
                if (UserSession.isMealCardEnabled()) {
                    MealUserManagementActivity_.intent(activity).shopId(storeId).start();
                } else {
                    code = "MEAL_CARD_RECHARGE_V2";
                    PremiumHelpWebActivity_.builder(activity)
                            .withCode(code).withShopId(storeId).start();
                }
                break;
            case R.id.shop_sale_coupon_management:  //商家券
                if (!vipEnabled) {
                    ToastUtils.showToast("该功能暂未启用，请启用后重试！");
                    return;
                }
                if (UserSession.isShopSaleCouponEnabled()) {
                    // logoUrl may still be null if store details were not loaded, for example when
                    // the host's advert flag was off.
                    ShopSaleCouponManagementActivity_.intentBuilder(activity).withShopId(storeId).withShopLogo(logoUrl).start();
                } else {
                    code = "SHOP_SALE_COUPON";
                    PremiumHelpWebActivity_.builder(activity).withCode(code).withShopId(storeId)
                            .withShopLogo(logoUrl).start();
                }
                break;

            case R.id.marketing_management:
                if (!UserSession.isMarketingVisited()) {
                    UserSession.setMarketingVisited(true);
                    couponBadge.setVisibility(View.GONE);
                }
                if (UserSession.isPrecisionCouponEnabled()) {
                    MarketingManagementActivity_.createIntentBuilder(activity)
                            .setShopId(storeId).start();
                } else {
                    code = "PRECISION_COUPONING";
                    PremiumHelpWebActivity_.builder(activity).withCode(code).withShopId(storeId)
                            .start();
                }
                break;
            case R.id.secKill_management:
                // Flash sale is gated by the host's premium flag instead of by vipEnabled.
                if (!activity1.getPremiumEnabled()) {
                    ToastUtils.showToast("该商圈未开启限时秒杀功能");
                    return;
                }
                if (UserSession.isFlashSaleEnabled()) {
                    SecKillManagementActivity_.fragmentIntentBuilder(this).withShopId(storeId).start();
                } else {
                    code = "FLASH_SALE";
                    PremiumHelpWebActivity_.builder(activity)
                            .withCode(code).withShopId(storeId).start();
                }
                break;

            case R.id.upgrade_hint:
                // Opens the VIP help page in "valid" mode with the shop logo.
                PremiumHelpWebActivity_.builder(activity)
                        .withCode("SHOP_VIP").withType("valid")
                        .withShopLogo(logoUrl).withShopId(storeId).start();
                break;

            case R.id.option_bar:
                // The option bar opens the data page without any shop parameter.
                PremiumDataWebActivity_.builder(activity).start();
                break;
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // Runs only when the page becomes visible; hiding it changes nothing.
        if (isVisibleToUser) {
            // Without a current shop, the previous ids and names are kept, and storeId stays null
            // on a first visit.
            if (UserSession.getCurrentShop() != null) {
                storeId = UserSession.getShopId();
                shopName = UserSession.getCurrentShop().getShopName();
                bizZoneId = UserSession.getCurrentShop().getBizZoneId();
                bizZoneName = UserSession.getCurrentShop().getBizZoneName();
                titleBar.setTitle(shopName);
            }
            MainTabActivity activity1 = (MainTabActivity) getActivity();
            selectedTabIndex = activity1.getSelectedTabIndex();
            selectedTabTitle = activity1.getCurrentTitle();
            // Each section follows one host flag: tools by page-locked, markets by adv-shown, the
            // group-buy row by loading-finished and the task row by guide-shown.
            toolSection.setVisibility(activity1.getPageLocked() ? View.VISIBLE : View.GONE);
            marketSection.setVisibility(activity1.getAdvShown() ? View.VISIBLE : View.GONE);
            groupBuyRow.setVisibility(activity1.getLoadingFinished() ? View.VISIBLE : View.GONE);
            taskRow.setVisibility(activity1.getGuideShown() ? View.VISIBLE : View.GONE);
            // Store details, and with them vipEnabled and logoUrl, are refreshed only when the
            // markets section is shown.
            if (activity1.getAdvShown())
                loadStoreDetail();
        }
    }
}
