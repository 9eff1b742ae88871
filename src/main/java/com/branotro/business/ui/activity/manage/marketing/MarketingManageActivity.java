/*
 * Shows the marketing menu for the merchant's current store and sends each tapped entry to its
 * feature screen. At setup the store comes from UserSession and is then checked against the
 * fetched store list. For the chosen business zone it loads the ad principal settings, the
 * collect-point and mall-exposure settings, and a list of scrolling barrage messages. The click
 * handler reads the fields those loads fill. Picking another store in the picker resets the shop
 * and zone fields, updates the session and reloads both zone settings. A local broadcast receiver,
 * registered on the first recommend tap, keeps the recommend purchase flow going.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.branotro.business.R;
import com.branotro.business.data.event.ToggleEvent;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.recommend.RecommendParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.adv.AdvMeActivity_;
import com.branotro.business.ui.activity.adv.AdvMePlanActivity_;
import com.branotro.business.ui.activity.adv.AdvPlanManageActivity_;
import com.branotro.business.ui.activity.adv.AdvUploadActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.group.GroupExplainActivity_;
import com.branotro.business.ui.activity.manage.group.GroupManageActivity_;
import com.branotro.business.ui.activity.manage.mall.MallExposureActivity_;
import com.branotro.business.ui.activity.manage.style.ShopStyleActivity_;
import com.branotro.business.ui.activity.manage.task.MarketTaskActivity_;
import com.branotro.business.ui.activity.order.SearchStoreActivity_;
import com.branotro.business.ui.activity.recommend.RecommendBuyActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.activity.webView.WebRecommendActivity_;
import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.adv.AdvMeBean;
import com.branotro.business.ui.bean.group.GroupBuyItemBean;
import com.branotro.business.ui.bean.recommend.RecommendBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.model.GroupModel;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.model.StoreCallBack;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleClickBar;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.PermissionUtils2;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
@EActivity(R.layout.activity_marketing_manage)
public class MarketingManageActivity extends UniqueActivity implements TitleClickBar.OnTitleClickListener {
    /**
     * Created in initView before any request. Used for the principal and barrage requests.
     */
    private AdvModel advModel;
    /**
     * Phone number shown and dialled from the principal icon. Null whenever the last principal
     * load said the marketing principal is hidden.
     */
    private String marketingPrincipalMobile;
    /**
     * Passed unchanged to the ad list screen when the shop already has ad pictures.
     */
    private String imagePrincipalMobile;
    private boolean imagePrincipalShow;
    /**
     * Barrage texts appended once the barrage request succeeds. barrageIndex runs from the list
     * size down to 1, and the text shown is at barrageIndex - 1.
     */
    private List<String> barrageList;
    private int barrageIndex;
    /**
     * A no-argument Handler runs on the looper of the thread that builds the activity. It drives
     * the barrage loop, and its callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();
    @ViewById(R.id.barrageView)
    TextView barrageView;
    @ViewById(R.id.titleBar)
    TitleClickBar titleBar;
    @ViewById(R.id.bannerView)
    TextView bannerView;
    @ViewById(R.id.principalImage)
    ImageView principalImage;


    /**
     * Current selection, seeded from the session in initView and changed by applyStoreList or the
     * store picker result. Most click branches pass these on to the next screen.
     */
    private Integer shopId;
    private Integer bizZoneId;
    private String shopName;
    private String bizZoneName;
    /**
     * Holds copies of the fetched stores, rebuilt on each applyStoreList call.
     */
    private List<MyStoreBean> storeList;

    //开通集点活动相关信息
    private boolean collectPointSwitch;
    /**
     * Sent to the collect-point task screen. It stays 0 until a store config load succeeds.
     */
    private int collectPointPrice;
    /**
     * Only the exact value "VALID" opens the mall exposure screen.
     */
    private String pointsmallHomeExposureStatus;

    /**
     * 加载广告负责人配置信息
     */
    private void loadAdvPrincipal(final Integer bizZoneId) {
        // If the request fails, or the response or its data is null, the previous principal values
        // and icon visibility stay as they are.
        advModel.getAdvPrincipal(bizZoneId, new OnHttpCallback<AdvMeBean>() {
            @Override
            public boolean onError(BaseDataResponse<AdvMeBean> response) {
                return true;
            }

            @Override
            public void onSuccess(BaseDataResponse<AdvMeBean> response) {
                if (response != null && response.data != null) {
                    AdvMeBean advMeBean = response.data;
                    // The image principal values are always overwritten on success. The marketing
                    // phone and icon follow their flag on every success, so after a store switch
                    // the previous zone's number is replaced or cleared.
                    imagePrincipalShow = advMeBean.isImagePrincipalShow();
                    imagePrincipalMobile = advMeBean.getImagePrincipalMobile();
                    if (advMeBean.isMarketingPrincipalShow()) {
                        principalImage.setVisibility(View.VISIBLE);
                        marketingPrincipalMobile = advMeBean.getMarketingPrincipalMobile();
                    } else {
                        principalImage.setVisibility(View.GONE);
                        marketingPrincipalMobile = null;
                    }
                }
            }
        });
    }


    private void loadStoreConfig(Integer bizZoneId) {
        // Asks for three config keys in one comma-separated string. On success each field takes
        // the returned value. If the load fails, the fields keep their earlier values, which at
        // first are false, 0 and null.
        StoreModel.getNewProfile(bizZoneId, "collectPointSwitch,collectPointPrice,pointsmallHomeExposureStatus", new OnHttpCallback<ConfigBean>() {
            @Override
            public boolean onError(BaseDataResponse<ConfigBean> response) {
                return false;
            }
            @Override
            public void onSuccess(BaseDataResponse<ConfigBean> response) {
                if (response != null && response.data != null) {
                    collectPointSwitch = response.data.isCollectPointSwitch();
                    collectPointPrice = response.data.getCollectPointPrice();
                    pointsmallHomeExposureStatus = response.data.getPointsmallHomeExposureStatus();
                }
            }
        });
    }

    @AfterViews
    void initView() {
        // The model and both lists must exist before any request is made, because the callbacks
        // write into them.
        advModel = new AdvModel(this);
        storeList = new ArrayList<>();
        barrageList = new ArrayList<>();
        titleBar.setOnTitleClickListener(this);
        // Banner visibility comes only from the session flag.
        bannerView.setVisibility(UserSession.isBannerEnabled() ? View.VISIBLE : View.GONE);
        //请求商圈店铺列表，获取默认店铺
        loadStoreList();
        // Seeding shopId from the session lets applyStoreList keep this store when it appears in
        // the fetched list.
        if (UserSession.getCurrentStore() != null) {
            MyStoreBean storeBean = UserSession.getCurrentStore();
            this.shopId = storeBean.getId();
            this.bizZoneId = storeBean.getBizZoneId();
            this.shopName = storeBean.getShopName();
            this.bizZoneName = storeBean.getBizZoneName();
        }

        // With no session store the zone is still null here. The zone loads then start only when
        // applyStoreList picks a default store.
        if (bizZoneId != null) {
            //加载广告位配置信息
            loadAdvPrincipal(bizZoneId);
            //开通积分商城集点 需要初始化
            loadStoreConfig(bizZoneId);
        }
        loadBarrage();
    }

    /**
     * 加载顶部弹幕信息
     */
    private void loadBarrage() {
        advModel.getAdvOrderBarrage(new OnHttpCallback<List<String>>() {
            @Override
            public boolean onError(BaseDataResponse<List<String>> response) {
                return true;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<String>> response) {
                // An empty or missing list leaves the barrage view alone and starts no loop.
                // barrageIndex starts at the size, so with three texts the first run shows index
                // 1, then 0, then 2.
                if (response != null && response.data != null && response.data.size() > 0) {
                    barrageList.addAll(response.data);
                    barrageIndex = barrageList.size();
                    barrageView.setVisibility(View.VISIBLE);
                    // The first run happens at once, and the runnable then reschedules itself.
                    handler.post(barrageRunnable);
                }
            }
        });
    }

    /**
     * 加载店铺信息
     */
    private void loadStoreList() {
        // The false argument goes to StoreCallBack as is. The lambda hands the fetched list to
        // applyStoreList.
        StoreCallBack.storeList(this, false, list -> applyStoreList(list));
    }

    /**
     * 获取店铺列表成功 处理店铺数据
     */
    private void applyStoreList(List<MyStoreBean> data) {
        storeList.clear();

        // Only ids, names and the three payment switches are copied into new beans.
        for (int i = 0; i < data.size(); i++) {
            MyStoreBean storeBean = data.get(i);

            MyStoreBean bean = new MyStoreBean();
            bean.setBizZoneId(storeBean.getBizZoneId());
            bean.setId(storeBean.getId());
            bean.setShopName(storeBean.getShopName());
            bean.setBizZoneName(storeBean.getBizZoneName());

            bean.setWxpaySwitch(storeBean.isWxpaySwitch());
            bean.setAlipaySwitch(storeBean.isAlipaySwitch());
            bean.setCcbecardSwitch(storeBean.isCcbecardSwitch());

            storeList.add(bean);
        }

        // With no stores it shows a toast and stops, leaving the selection and title as initView
        // set them.
        if (storeList.size() == 0) {
            ToastUtils.showToast("获取店铺失败，请退出重新进入");
            return;
        }

        // With a single store, the title listener is cleared, so tapping the title no longer opens
        // the store picker.
        if (storeList.size() < 2) {
            if (titleBar != null) {
                titleBar.setOnTitleClickListener(null);
                titleBar.setImgIconGone(false);
            }
        }

        boolean selected = false;

        // Looks for the session store by id. The comparison unboxes shopId, which the null check
        // above guards. A match refreshes the name and zone from the list but does not reload the
        // zone settings, which initView already asked for.
        if (UserSession.getCurrentStore() != null && shopId != null) {
            for (int i = 0; i < storeList.size(); i++) {
                MyStoreBean storeBean = storeList.get(i);
                if (storeBean.getId().intValue() == shopId) {
                    this.shopName = storeBean.getShopName();
                    this.bizZoneId = storeBean.getBizZoneId();
                    this.bizZoneName = storeBean.getBizZoneName();

                    selected = true;
                    break;
                }
            }
        }

        // If no match is found, the first store is used. For example, session id 7 with fetched
        // ids [3, 5] selects 3, writes it to the session and loads settings for its zone.
        if (!selected) {
            MyStoreBean storeBean = storeList.get(0);
            this.shopId = storeBean.getId();
            this.bizZoneId = storeBean.getBizZoneId();
            this.shopName = storeBean.getShopName();
            this.bizZoneName = storeBean.getBizZoneName();

            //切换会话中的店铺
            UserSession.setCurrentStore(storeBean);
            //加载广告负责人信息
            loadAdvPrincipal(bizZoneId);
            //开通积分商城集点需要初始化
            loadStoreConfig(bizZoneId);
        }

        if (titleBar != null) {
            titleBar.setTitle(shopName);
        }
    }

    /**
     * 重新选择店铺
     */
    @Override
    public void onTitleText(View view) {
        // Opens the store search in "adv" mode. Request code 11129 routes the result to
        // onStoreResult.
        SearchStoreActivity_.newIntentBuilderFromContext(MarketingManageActivity.this).type("adv").startForResult(11129);
    }

    /**
     * Receives the picker result for request code 11129.
     */
    @OnActivityResult(11129)
    void onStoreResult(Intent data) {
        // A null result intent, for example when the picker closes without a result, changes
        // nothing.
        if (data != null) {
            // Expects the chosen store as the "shopbean" parcelable extra.
            MyStoreBean bean = data.getParcelableExtra("shopbean");
            this.shopId = bean.getId();
            this.bizZoneId = bean.getBizZoneId();
            this.shopName = bean.getShopName();
            this.bizZoneName = bean.getBizZoneName();
            //切换会话中的店铺
            UserSession.setCurrentStore(bean);

            //加载广告负责人信息
            loadAdvPrincipal(bizZoneId);
            //开通积分商城集点需要初始化
            loadStoreConfig(bizZoneId);

            titleBar.setTitle(this.shopName);
        }
    }

    /**
     * UI点击监听
     */
    @Click({R.id.ivToggle, R.id.itemLowPriceRecommend, R.id.itemPremiumRecommend, R.id.itemRecommend, R.id.shopStyle,
            R.id.shopTop, R.id.bannerPromote, R.id.couponShow, R.id.adPosition, R.id.adPlan, R.id.adData, R.id.marketingData,
            R.id.posterBuild, R.id.catCoupon, R.id.fullReduction, R.id.principalImage, R.id.btnRequestOpenLuck, R.id.groupBuyManage, R.id.pointMarketing, R.id.pointsmallExposure})
    void onClick(View view) {
        // Each case pairs two view ids that lead to the same action.
        switch (view.getId()) {
            case R.id.free_charge_marketing:
            case R.id.ivToggle:
                // Tells EventBus subscribers to toggle, then closes this screen.
                EventBus.getDefault().post(new ToggleEvent(true));
                finish();
                break;
            case R.id.beauty_service_marketing:
            case R.id.shopStyle:
                ShopStyleActivity_.createIntentBuilder(this).setShopId(shopId).start();
                break;
            case R.id.top_placement:
            case R.id.shopTop:
                // Each ad entry opens the plan list with a category code equal to its view id
                // name.
                openAdvPlanManage("shopTop");
                break;
            case R.id.search_place_toplacement:
            case R.id.itemRecommend:
                openAdvPlanManage("itemRecommend");
                break;
            case R.id.flash_sale:
            case R.id.itemLowPriceRecommend:
                openAdvPlanManage("itemLowPriceRecommend");
                break;
            case R.id.value_added_offer_marketing:
            case R.id.itemPremiumRecommend:
                openAdvPlanManage("itemPremiumRecommend");
                break;
            case R.id.banner_view:
            case R.id.bannerPromote:
                openAdvPlanManage("bannerPromote");
                break;
            case R.id.push_pintuanvoucher:
            case R.id.couponShow:
                openAdvPlanManage("couponShow");
                break;
            case R.id.full_cut_marketing:
            case R.id.fullReduction://满减活动
                FullReductionActivity_.getIntentBuilder(this).setShopId(shopId).start();
                break;
            case R.id.distribution_sales_marketing:
            case R.id.adPosition:
                // Asks for the shop's ad pictures. A non-empty list opens the ad list with the
                // principal values loaded earlier, otherwise the upload screen opens. Both carry
                // the current store.
                new AdvModel(this).getAdvPicList(shopId, bizZoneId, null, null, 0, 1, new OnHttpCallback<List<AdvMeBean>>() {
                    @Override
                    public boolean onError(BaseDataResponse<List<AdvMeBean>> response) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<AdvMeBean>> response) {
                        // A missing data list is treated like an empty one.
                        if (response.data != null && response.data.size() > 0) {
                            AdvMeActivity_.intentBuilder(MarketingManageActivity.this)
                                    .setBizZoneId(bizZoneId)
                                    .setShopId(shopId)
                                    .setShopName(shopName)
                                    .setImagePrincipalMobile(imagePrincipalMobile)
                                    .setImagePrincipalShow(imagePrincipalShow)
                                    .start();
                        } else {
                            AdvUploadActivity_.intentBuilder(MarketingManageActivity.this)
                                    .withBizZoneId(bizZoneId)
                                    .withShopId(shopId)
                                    .withShopName(shopName)
                                    .start();
                        }
                    }
                });

                break;
            case R.id.order_supplement_marketing:
            case R.id.adPlan://广告计划
                AdvMePlanActivity_.intentBuilder(this).shopId(shopId).bizZoneId(bizZoneId).start();
                break;
            case R.id.old_customer_sales_marketing:
            case R.id.adData://广告数据
                WebManagementActivity_.newIntentBuilder(this).setType("advData").setShopId(shopId).start();
                break;
            case R.id.marketing_activity:
            case R.id.marketingData://营销数据
                WebManagementActivity_.newIntentBuilder(this).setType("marketingData").setShopId(shopId).start();
                break;
            case R.id.encouragement_friends_marketing:
            case R.id.posterBuild://海报生成
                AddPosterActivity_.intentFor(this).start();
                break;
            case R.id.coupon_marketing:
            case R.id.catCoupon: //猫券券
                CatCouponActivity_.getIntentBuilder(this).start();
                break;
            case R.id.principal_image:
            case R.id.principalImage:
                // The icon is made visible only by a principal load that also sets this number.
                // Cancel does nothing, and confirm dials the number.
                String message = String.format("如有疑问\n请联系%s", marketingPrincipalMobile);
                UseDialogControl.getInstance().showCallPhone(this, message, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        //取消
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        //确定
                        PubModel.getIntance().callPhone(MarketingManageActivity.this, marketingPrincipalMobile);
                    }
                });
                break;
            case R.id.membership_recharge_activity:
            case R.id.btnRequestOpenLuck:
                // If the permission check fails, the method returns before registering the
                // receiver or sending any request.
                if (!PermissionUtils2.hasPermission("cateringrecommend", true)) {
                    return;
                }
                // The receiver is registered before the status request, so a later purchase
                // broadcast can reach this screen. Repeat taps reuse the existing receiver.
                registerLocalReceiver();
                requestRecommendLog();
                break;

            //拼团管理
            case R.id.pintuancard:
            case R.id.groupBuyManage:
                // Fetches group-buy items for the zone with the "wx" argument. Non-empty sols open
                // the management screen if either session flag is set, and the explain screen if
                // not. Missing data or empty sols show the same not-open toast.
                new GroupModel(this).getGroupBuyOrderItem(bizZoneId, "wx", new OnHttpCallback<GroupBuyItemBean>() {
                    @Override
                    public boolean onError(BaseDataResponse<GroupBuyItemBean> response) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<GroupBuyItemBean> response) {
                        if (response != null && response.data != null) {
                            GroupBuyItemBean data = response.data;
                            if (data.getSols() != null && data.getSols().size() > 0) {
                                if (UserSession.isGroupBuyEnabled() || UserSession.isFirstRuleGroup()) {
                                    GroupManageActivity_.newIntentBuilder(MarketingManageActivity.this)
                                            .setShopId(shopId)
                                            .setBizZoneId(bizZoneId)
                                            .start();
                                } else {
                                    GroupExplainActivity_.newIntentBuilder(MarketingManageActivity.this)
                                            .setShopId(shopId)
                                            .setBizZoneId(bizZoneId)
                                            .start();
                                }
                            } else {
                                ToastUtils.showToast("暂不对外开放，可咨询工作人员");
                            }
                        } else {
                            ToastUtils.showToast("暂不对外开放，可咨询工作人员");
                        }
                    }
                });
                break;

            case R.id.registered_gifts_marketing:
            case R.id.pointMarketing:
                // Stays false until a store config load reports the switch on, so a failed or
                // pending load also shows this toast.
                if (!collectPointSwitch){
                    ToastUtils.showToast("当前商圈未售卖集点任务");
                    return;
                }
                MarketTaskActivity_.intentBuilder(this).withShopId(shopId).withShopName(shopName).withBizZoneId(bizZoneId).withBizZoneName(bizZoneName).withCollectPointPrice(collectPointPrice).start();
                break;
            case R.id.mall_recommended:
            case R.id.pointsmallExposure:
                // TextUtils.equals treats a null status as not matching, so an unloaded status
                // also shows the toast.
                if (!TextUtils.equals(pointsmallHomeExposureStatus,"VALID")){
                    ToastUtils.showToast("商圈未设置商城曝光活动");
                    return;
                }
                MallExposureActivity_.getIntentBuilder(MarketingManageActivity.this).shopId(shopId).shopName(shopName).start();
                break;
        }

    }


    // 每1.5秒倒序轮播一条弹幕，到头后从末尾重新开始
    Runnable barrageRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1500);
            barrageIndex--;
            if (barrageIndex == 0) {
                barrageIndex = barrageList.size();
            }
            barrageView.setText(barrageList.get(barrageIndex - 1));
        }
    };

    /**
     * 打开广告计划列表
     */
    private void openAdvPlanManage(String pageType) {
        // Opens the ad plan list for one category code, together with the current shop and zone
        // ids and names.
        AdvPlanManageActivity_.intentBuilder(MarketingManageActivity.this)
                .setCategoryCode(pageType)
                .setBizZoneId(bizZoneId)
                .setShopName(shopName)
                .setBizZoneName(bizZoneName)
                .setShopId(shopId)
                .start();
    }

    /**
     * Null until the first recommend tap. While non-null it blocks a second registration, and it
     * is unregistered in onDestroy.
     */
    private LocalBroadcastReceiver localReceiver;

    /**
     * Reacts to the "wxParams" extra. "recommend" opens the purchase screen, "buySuccess" asks for
     * the recommend status again, and any other value is ignored.
     */
    public class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getStringExtra("wxParams");
            if (TextUtils.equals("recommend", action)) {
                RecommendBuyActivity_.intent(MarketingManageActivity.this).start();
            } else if (TextUtils.equals("buySuccess", action)) {
                requestRecommendLog();
            }
        }
    }

    private void registerLocalReceiver() {
        // Logs the current receiver before deciding whether to register one.
        LogUtils.logInfo("localReceiver -->", "" + localReceiver);
        if (null != localReceiver) {
            return;
        }
        localReceiver = new LocalBroadcastReceiver();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process with this
        // action.
        IntentFilter intentFilter = new IntentFilter("com.business.local.WX_BROADCAST");
        broadcastManager.registerReceiver(localReceiver, intentFilter);
    }


    @Override
    public void onDestroy() {
        // Removing the pending runnable stops the barrage loop from updating views after
        // destruction.
        handler.removeCallbacks(barrageRunnable);
        // Only a receiver that was actually registered is unregistered.
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }

    private void requestRecommendLog() {
        // The loading dialog is dismissed in both callbacks.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        // Posts the current shopId with the "recommendLog" tag to get the recommend status.
        HttpManager.getInstance().requestPost("https://mch.example/recommend/log/status", new RecommendParams(this.shopId), "recommendLog",
                new OnHttpCallback<RecommendBean>() {
                    @Override
                    public boolean onError(BaseDataResponse<RecommendBean> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<RecommendBean> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        RecommendBean recommendBean = response.data;
                        // Null data just closes the dialog and opens nothing.
                        if (recommendBean == null) {
                            return;
                        }
                        // "buyNow" opens the purchase screen. Any other status opens the web page
                        // with the recommend start and end dates for this shop.
                        if (TextUtils.equals("buyNow", recommendBean.getStatus())) {
                            //跳转购买页
                            RecommendBuyActivity_.intent(MarketingManageActivity.this).start();
                        } else {
                            WebRecommendActivity_.newIntentBuilder(MarketingManageActivity.this).setStartDate(recommendBean.getRecommendStartDate())
                                    .setEndDate(recommendBean.getRecommendEndDate())
                                    .setShopId(MarketingManageActivity.this.shopId)
                                    .start();
                        }
                    }
                });
    }
}
