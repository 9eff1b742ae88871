/*
 * Builds an advertising plan order screen: the user sets up one main ad (image, goods or shop
 * target, coupon, time slots, optional referrer) and, when saleType is "Mixed", a list of
 * supplementary ad subdivisions shown through createAdapter. Result handlers receive the intents
 * returned by picker screens and write the choices into fields, or into the AdvGoodsMixedBean at
 * clickedPosition, which a list-row click sets before it starts a picker. Time-slot results call
 * calcOrderPrice to show the price. The next button checks the inputs for each promote type, fills
 * orderParams and calls createAdvOrder, which either opens the payment screen or lists the time
 * slots already taken. initViews has to run before the rest, because it creates the lists,
 * adapters and model that the other methods use.
 */
package com.branotro.business.ui.activity.adv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.common.dialog.fragments.CommonDialogFragment;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.adv.AdvOrderParams;
import com.branotro.business.module.http.params.adv.AdvSuppleParams;
import com.branotro.business.module.http.params.adv.SaleTimes;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.marketing.CatCouponActivity_;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.adapter.adv.AdvCreateAdapter;
import com.branotro.business.ui.adapter.adv.AdvPayAdapter;
import com.branotro.business.ui.adapter.adv.AdvRecommendGoodsAdapter;
import com.branotro.business.ui.adapter.adv.AdvReferrerAdapter;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;
import com.branotro.business.ui.bean.adv.AdvGoodsMixedBean;
import com.branotro.business.ui.bean.adv.AdvHaveTimeBean;
import com.branotro.business.ui.bean.adv.AdvMePlanBean;
import com.branotro.business.ui.bean.adv.AdvPayBean;
import com.branotro.business.ui.bean.adv.AdvReferrerBean;
import com.branotro.business.ui.bean.adv.AdvSubOrders;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's checked listener so that radio changes inside a supplementary row come
 * back through onItemChecked with the row position.
 */
public class AdvCreateActivity extends UniqueActivity implements AdvCreateAdapter.OnItemCheckedListener {
    /**
     * Backing list passed to createAdapter in initCreateList. Every add or remove here is followed
     * by an adapter notification, and other code reads the rows back through
     * createAdapter.getData().
     */
    private List<AdvGoodsMixedBean> mixedGoods;
    /**
     * Index of the referrer row toggled most recently. It starts at 0, so the first tap on any
     * other row clears row 0. The next button reads the selection at this index.
     */
    private int selectedReferrerIndex = 0;
    /**
     * URL of the main ad image, set by onAdImageResult. bannerPromote and itemPremiumRecommend
     * require it, and it goes into the order only when it is non-empty.
     */
    private String adImageUrl = null;
    /**
     * Defaults to "shop". initViews switches it to "item" for the item promote types, and
     * onTargetChecked switches it for bannerPromote.
     */
    private String targetType = "shop";
    /**
     * Compared with "Normal" and "Mixed". It decides whether the supplementary list is shown,
     * priced, checked and sent. This class reads it but never assigns it.
     */
    String saleType;
    /**
     * Holds the org id for a shop target, a single goods id for an item target, or comma-joined
     * goods ids for the recommend types, which the next button fills in.
     */
    private String targetValue = null;
    /**
     * Kept apart from targetValue so that switching the banner target back to item in
     * onTargetChecked restores the goods picked last.
     */
    private String selectedGoodsId = null;
    /**
     * Main ad coupon. It comes either from presetCouponCode in initViews or from onCouponResult.
     */
    private String couponCode = null;
    private AdvModel advModel;
    /**
     * Display text of the chosen main ad time range. It is only shown in selectTimeView.
     */
    private String selectedTime;
    private GoodListBean selectedGoods;

    TitleBar titleBar;
    TextView subdivisionText;
    ImageView adImageView;
    TextView selectTimeView;
    ImageView goodsLogoView;
    TextView planTitleView;
    RadioGroup targetRadioGroup;
    RelativeLayout itemLayout;
    RelativeLayout selectedGoodsLayout;
    TextView planSubtitleView;
    RelativeLayout couponEntryLayout;
    String planTitle;
    LinearLayout goodsInfoLayout;
    TextView couponNameView;
    String planSubtitle;
    RelativeLayout promoteTypeLayout;
    ImageView couponArrow;
    /**
     * Shop id. It is passed to every picker and used as the target value whenever a target is a
     * shop page.
     */
    Integer orgId;
    Integer bizZoneId;
    /**
     * Id of the main ad goods. It is sent as the plan id for time selection and supplementary
     * management, and it is set on both calcParams and orderParams.
     */
    Integer adGoodsId;
    String subdivisionName;
    String subdivisionDesc;
    /**
     * Category code of the main ad. It chooses the title, the visible sections and the branch of
     * checks in onClick.
     */
    String promoteType;
    String couponName;
    /**
     * When non-empty, initViews locks the coupon entry and uses this code as couponCode.
     */
    String presetCouponCode;

    RecyclerView goodsRecyclerView;

    TextView goodsPriceView;

    TextView goodsNameView;

    TextView moneyView;

    RecyclerView referrerRecyclerView;
    LinearLayout referrerLayout;

    View mixedHintView;

    RecyclerView recommendRecyclerView;
    /**
     * Backing list of recommendAdapter. onRecommendGoodsResult clears and refills it.
     */
    private List<GoodListBean> recommendGoodList;
    private AdvRecommendGoodsAdapter recommendAdapter;
    /**
     * Filled with the time slots already taken when an order fails. payAdapter is built with this
     * list in initViews.
     */
    private List<AdvPayBean> payList;
    private AdvPayAdapter payAdapter;

    private AdvCreateAdapter createAdapter;

    /**
     * Main ad time slots. onAdvSelectResult replaces the list, and it must be non-empty before an
     * order is sent.
     */
    private ArrayList<SaleTimes> saleTimes;
    private List<AdvReferrerBean> referrers;
    /**
     * Request for the price calculation. onAdvSelectResult replaces the whole object, so
     * calcOrderPrice sets the shop, goods and sale type again on every call.
     */
    private AdvOrderParams calcParams;
    private AdvReferrerAdapter referrerAdapter;

    /**
     * Row index of the last child click in the supplementary list. Result handlers for the per-row
     * pickers use it to find the row to update, so it has to be set before those pickers start.
     */
    private int clickedPosition;
    /**
     * Created once in initViews and then filled on each press of the next button. saleType is set
     * on it only in initViews.
     */
    private AdvOrderParams orderParams;
    /**
     * Goods chosen for the main ad under the recommend promote types. The next button needs 4 to 6
     * items for itemPremiumRecommend and exactly 2 for itemLowPriceRecommend.
     */
    private ArrayList<GoodListBean> selectedGoodList;
    /**
     * Taken from the most recent supplementary pick. The next button requires at least this many
     * rows whose saleMinDays is not -1.
     */
    private int mustSelectCount;

    /**
     * 订单创建
     */
    private void createAdvOrder(AdvOrderParams params) {
        // Both callbacks close the loading dialog first. onError returns false and does nothing
        // else.
        advModel.advOrderCreate(params, new OnHttpCallback<AdvMePlanBean>() {
            @Override
            public boolean onError(BaseDataResponse<AdvMePlanBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<AdvMePlanBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null) {
                    // A null overTimes list means no slot clashed and the order can go on to
                    // payment; any non-null list is treated as a report of clashes.
                    List<AdvHaveTimeBean> overTimes = response.data.getOverTimes();

                    if (overTimes == null) {
                        ArrayList<AdvPayBean> payBeans = new ArrayList<>();
                        // In "Normal" mode there is one pay row carrying the main slots. Otherwise
                        // the main row comes first, followed by one row per supplementary entry
                        // tagged with its parentGoodsId. For example, two supplementary rows give
                        // three pay rows.
                        if (TextUtils.equals(saleType, "Normal")) {
                            AdvPayBean payBean = new AdvPayBean();
                            payBean.setSaleTimes(saleTimes);
                            payBean.setSubdivisionDesc(subdivisionDesc);
                            payBeans.add(payBean);
                        } else {
                            List<AdvGoodsMixedBean> goodsMixedBeans = createAdapter.getData();
                            AdvPayBean parentPayBean = new AdvPayBean();
                            parentPayBean.setSaleTimes(saleTimes);
                            parentPayBean.setSubdivisionDesc(subdivisionDesc);
                            payBeans.add(parentPayBean);

                            if (goodsMixedBeans.size() > 0) {
                                for (int i = 0; i < goodsMixedBeans.size(); i++) {
                                    AdvGoodsMixedBean bean = goodsMixedBeans.get(i);
                                    AdvPayBean payBean = new AdvPayBean();
                                    payBean.setParentOrderId(bean.getParentGoodsId());
                                    payBean.setSubdivisionDesc(bean.getSubdivisionDesc());
                                    payBean.setSaleTimes(bean.getSaleTimes());

                                    payBeans.add(payBean);
                                }
                            }
                        }

                        // Hands the server's plan data, the shop and zone ids, the sale type,
                        // promoteType as the category code, and the pay rows to the payment
                        // screen.
                        AdvCreatePayActivity_.intentBuilder(AdvCreateActivity.this).
                                setBean(response.data).
                                setShopId(orgId).
                                setBizZoneId(bizZoneId).
                                setSaleType(saleType).
                                setCategoryCode(promoteType).
                                setAdvPayList(payBeans)
                                .start();
                    } else {
                        // Some of the chosen time slots are already taken: list them in a dialog
                        payList.clear();
                        // Each clash entry adds at most one pay row. Its own overSaleTimes take
                        // precedence over shopOverSaleTimes, and an entry with neither list is
                        // skipped.
                        if (overTimes.size() > 0) {
                            for (int i = 0; i < overTimes.size(); i++) {
                                AdvPayBean payBean = null;
                                AdvHaveTimeBean overBeam = overTimes.get(i);
                                String subdivisionDesc = overBeam.getSubdivisionDesc();
                                List<AdvSubOrders> overSaleTimes = overBeam.getOverSaleTimes();
                                List<AdvSubOrders> shopOverSaleTimes = overBeam.getShopOverSaleTimes();

                                if (overSaleTimes != null && overSaleTimes.size() > 0) {
                                    List<SaleTimes> saleTimesList = new ArrayList<>();

                                    payBean = new AdvPayBean();
                                    payBean.setSubdivisionDesc(subdivisionDesc);
                                    for (int j = 0; j < overSaleTimes.size(); j++) {
                                        // Only the day and range time are copied from each
                                        // clashing sub-order into the SaleTimes shown in the
                                        // dialog.
                                        SaleTimes times = new SaleTimes();
                                        times.setSaleRangeTime(overSaleTimes.get(j).getSaleRangeTime());
                                        times.setSaleDay(overSaleTimes.get(j).getSaleDay());
                                        saleTimesList.add(times);
                                    }
                                    payBean.setSaleTimes(saleTimesList);
                                } else if (shopOverSaleTimes != null && shopOverSaleTimes.size() > 0) {
                                    List<SaleTimes> shopSaleTimesList = new ArrayList<>();

                                    payBean = new AdvPayBean();
                                    payBean.setSubdivisionDesc(subdivisionDesc);
                                    for (int j = 0; j < shopOverSaleTimes.size(); j++) {
                                        SaleTimes times = new SaleTimes();
                                        times.setSaleRangeTime(shopOverSaleTimes.get(j).getSaleRangeTime());
                                        times.setSaleDay(shopOverSaleTimes.get(j).getSaleDay());
                                        shopSaleTimesList.add(times);
                                    }
                                    payBean.setSaleTimes(shopSaleTimesList);
                                } else {
                                    continue;
                                }

                                payList.add(payBean);
                            }

                            // If every entry was skipped, no dialog opens and the screen stays as
                            // it was.
                            if (payList.size() == 0) {
                                return;
                            }

                            CommonDialogFragment dialog = CommonDialogFragment.newInstance();
                            dialog.setClickListener(R.id.closeWrapper, view -> {
                                dialog.dismissDialog();
                            });

                            // The dialog's RecyclerView can only be found once the dialog view
                            // exists, so the list is wired up in the finish listener instead of
                            // right after creation.
                            dialog.setOnFinishListener(() -> {
                                View dialogView = dialog.getView();
                                if (dialogView != null) {
                                    RecyclerView dialogRecyclerView = dialogView.findViewById(R.id.payRecyclerView);
                                    LinearLayoutManager manager = new LinearLayoutManager(AdvCreateActivity.this);
                                    dialogRecyclerView.setLayoutManager(manager);
                                    dialogRecyclerView.setAdapter(payAdapter);
                                }
                            });

                            dialog.setCancelable(true);
                            dialog.showFromActivity(AdvCreateActivity.this);

                            // Duplicates are removed through a HashSet, which relies on AdvPayBean
                            // equality. The resulting order follows the set's iteration order, not
                            // the order of the server's list.
                            HashSet set = new HashSet(payList);
                            ArrayList finalPitchon = new ArrayList(set);
                            payAdapter.setNewData(finalPitchon);
                        }
                    }
                }
            }
        });
    }

    /**
     * In "Mixed" mode with at least one row, adds one AdvSuppleParams per row built from its id,
     * the shop id and its slots. The main fields are then set and the server returns a total,
     * which is shown in moneyView.
     */
    private void calcOrderPrice() {
        if (TextUtils.equals(saleType, "Mixed")) {
            List<AdvGoodsMixedBean> mixedBeans = createAdapter.getData();
            if (mixedBeans.size() > 0) {
                List<AdvSuppleParams> paramsList = new ArrayList<>();

                for (int i = 0; i < mixedBeans.size(); i++) {
                    AdvGoodsMixedBean bean = mixedBeans.get(i);
                    AdvSuppleParams params = new AdvSuppleParams();
                    params.setAdGoodsId(bean.getId());
                    params.setOrgId(orgId);
                    params.setSaleTimes(bean.getSaleTimes());
                    paramsList.add(params);
                }
                calcParams.setAppendGoodsList(paramsList);
            }
        }

        // Set after the append list and after any replacement of calcParams by onAdvSelectResult,
        // so the request always carries the current main ad identity.
        calcParams.setOrgId(orgId);
        calcParams.setAdGoodsId(adGoodsId);
        calcParams.setSaleType(saleType);

        advModel.getAdvOrderCalc(calcParams, new OnHttpCallback<Map<String, Integer>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, Integer>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @SuppressLint("StringFormatInvalid")
            @Override
            public void onSuccess(BaseDataResponse<Map<String, Integer>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    Map<String, Integer> data = response.data;
                    // moneyView only becomes visible when a "money" entry is present; otherwise it
                    // keeps its earlier state.
                    if (data != null && data.get("money") != null) {
                        moneyView.setVisibility(View.VISIBLE);
                        moneyView.setText(getString(R.string.adv_money_hint, MoneyUtils.formatIntegerYuan(response.data.get("money"))));
                    }
                }
            }
        });
    }

    /**
     * Fetches the referrers for the business zone. A successful non-empty reply shows
     * referrerLayout, and the next button uses that visibility to decide whether to read a
     * referrer.
     */
    private void loadReferrers() {
        advModel.getAdvReferrer(bizZoneId, new OnHttpCallback<List<AdvReferrerBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<AdvReferrerBean>> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<AdvReferrerBean>> response) {
                if (response.data != null && response.data.size() > 0) {
                    referrerLayout.setVisibility(View.VISIBLE);
                    List<AdvReferrerBean> referrerBeans = response.data;
                    referrers.addAll(referrerBeans);
                    // The referrer adapter and click listener are created here, only after data
                    // arrives, so referrerAdapter stays null until the first non-empty reply.
                    initReferrerList();
                    referrerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Joins the goods ids with commas and no trailing comma. For example, ids 5, 8 and 13 give
     * "5,8,13". A null list or an empty list gives "".
     */
    private String joinGoodIds(ArrayList<GoodListBean> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getId());
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Only initViews calls this, and only for the two recommend promote types, so recommendAdapter
     * exists only in those modes.
     */
    private void initRecommendList() {
        recommendAdapter = new AdvRecommendGoodsAdapter(this, recommendGoodList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recommendRecyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off so the list scrolls together with the page around it
        // instead of on its own.
        recommendRecyclerView.setNestedScrollingEnabled(false);
        recommendRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Binds mixedGoods to createAdapter and sends child-view clicks to pickers. Each pick later
     * comes back through a result handler that edits the row at clickedPosition.
     */
    private void initCreateList() {
        createAdapter = new AdvCreateAdapter(this, mixedGoods);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        goodsRecyclerView.setLayoutManager(manager);
        goodsRecyclerView.setNestedScrollingEnabled(false);
        goodsRecyclerView.setAdapter(createAdapter);

        createAdapter.setOnItemCheckedListener(this);

        goodsRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before any picker starts so that the matching result handler updates this
                // row.
                clickedPosition = position;
                AdvGoodsMixedBean goodsBean = createAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_select_coupon:
                        // Opens the coupon picker for this row; the chosen coupon is stored on the
                        // row by onCouponBeanResult.
                        CatCouponActivity_.getIntentBuilder(AdvCreateActivity.this).setShopId(orgId).setFlag(true).startForResult(11116);
                        break;
                    case R.id.rl_goods_detail:
                        // Opens time selection for this row's own ad goods id, not the main
                        // adGoodsId.
                        AdvSelectTimeActivity_.intentBuilder(AdvCreateActivity.this).setId(goodsBean.getId()).startForResult(11117);
                        break;
                    case R.id.tv_min_days:
                        // Shows a confirm dialog naming the row. The first listener does nothing,
                        // and the second removes the row and refreshes the whole list.
                        UseDialogControl.getInstance().showAdvDelete(goodsBean.getSubdivisionDesc(), AdvCreateActivity.this, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                mixedGoods.remove(goodsBean);
                                createAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.rl_select_goods:
                        // Premium and low-price rows pick from the ad goods list filtered by the
                        // row's category; every other row picks a single goods item from the
                        // store.
                        if (TextUtils.equals("itemPremiumRecommend", goodsBean.getCategoryCode()) || TextUtils.equals("itemLowPriceRecommend", goodsBean.getCategoryCode())) {
                            AdvGoodsSelectActivity_.intentBuilder(AdvCreateActivity.this).setShopId(orgId).setCategoryCode(goodsBean.getCategoryCode()).startForResult(11120);
                        } else {
                            StoreGoodsActivity_.newIntentBuilder(AdvCreateActivity.this).withShopId(orgId).withIsFlag(true).startForResult(11118);
                        }
                        break;
                    case R.id.rl_select_adv_img:
                        // The image picker is limited to the row's own subdivision, and the result
                        // comes back through onSupplementImageResult.
                        AdvSelectPicActivity_.intentBuilder(AdvCreateActivity.this).setShopId(orgId).setSubdivision(goodsBean.getSubdivision()).startForResult(11115);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the referrer list with single selection. A tap flips the tapped row, and if it is not
     * the last tapped row, the last one is cleared. For example, taps on row 2 and then row 2
     * again select it and then deselect it, and selectedReferrerIndex stays 2.
     */
    private void initReferrerList() {
        referrerAdapter = new AdvReferrerAdapter(referrers);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        referrerRecyclerView.setLayoutManager(manager);
        referrerRecyclerView.setNestedScrollingEnabled(false);
        referrerRecyclerView.setAdapter(referrerAdapter);

        referrerRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvReferrerBean bean = (AdvReferrerBean) adapter.getItem(position);
                boolean select = bean.isSelect();
                bean.setSelect(!select);
                referrerAdapter.notifyItemChanged(position);

                List<AdvReferrerBean> data = referrerAdapter.getData();
                if (selectedReferrerIndex != position) {
                    // The previous row is cleared even if it was not selected, which is harmless
                    // because its flag is simply set to false again.
                    AdvReferrerBean lastItem = data.get(selectedReferrerIndex);
                    if (lastItem != null) {
                        lastItem.setSelect(false);
                        referrerAdapter.notifyItemChanged(selectedReferrerIndex);
                    }

                    selectedReferrerIndex = position;
                }
            }
        });
    }

    /**
     * Has to run before any other method: it creates the params, lists, adapters and model, fills
     * the header texts, and then sets up the sections according to promoteType.
     */
    void initViews() {
        calcParams = new AdvOrderParams();
        orderParams = new AdvOrderParams();
        payList = new ArrayList<>();
        selectedGoodList = new ArrayList<>();
        referrers = new ArrayList<>();
        // The pay adapter takes saleType as it is at this moment.
        payAdapter = new AdvPayAdapter(saleType, "dialog", payList);
        recommendGoodList = new ArrayList<>();
        saleTimes = new ArrayList<>();
        advModel = new AdvModel(this);
        planTitleView.setText(planTitle);
        planSubtitleView.setText(planSubtitle);
        subdivisionText.setText(subdivisionDesc);

        mixedGoods = new ArrayList<>();

        initCreateList();

        // Each promote type gets its own title and visible sections. For example, bannerPromote
        // shows the image picker and the target radio group, while shopTop only sets the title.
        if (TextUtils.equals("couponShow", promoteType)) {
            titleBar.setTitle("优惠券曝光广告计划");
            couponEntryLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("bannerPromote", promoteType)) {
            promoteTypeLayout.setVisibility(View.VISIBLE);
            targetRadioGroup.setVisibility(View.VISIBLE);
            // A banner defaults to the shop page target, which matches the field default "shop"
            // for targetType and fills in the org id.
            targetValue = String.valueOf(orgId);
            titleBar.setTitle("横幅推广广告计划");
        } else if (TextUtils.equals("shopTop", promoteType)) {
            titleBar.setTitle("店铺轮播广告计划");
        } else if (TextUtils.equals("itemRecommend", promoteType)) {
            itemLayout.setVisibility(View.VISIBLE);
            targetType = "item";
            titleBar.setTitle("商品推荐广告计划");
        } else if (TextUtils.equals("itemPremiumRecommend", promoteType)) {
            promoteTypeLayout.setVisibility(View.VISIBLE);
            itemLayout.setVisibility(View.VISIBLE);
            targetType = "item";
            titleBar.setTitle("大牌臻选广告计划");
            initRecommendList();
        } else if (TextUtils.equals("itemLowPriceRecommend", promoteType)) {
            promoteTypeLayout.setVisibility(View.GONE);
            itemLayout.setVisibility(View.VISIBLE);
            targetType = "item";
            titleBar.setTitle("品质好价曝光广告计划");
            initRecommendList();
        }

        // A preset coupon disables the entry and hides its arrow, so the user cannot change it.
        if (!TextUtils.isEmpty(presetCouponCode)) {
            couponEntryLayout.setEnabled(false);
            couponNameView.setText(couponName);
            couponCode = presetCouponCode;
            couponArrow.setVisibility(View.GONE);
        }

        // Only "Mixed" mode shows the supplementary list and its hint.
        if (TextUtils.equals(saleType, "Mixed")) {
            goodsRecyclerView.setVisibility(View.VISIBLE);
            mixedHintView.setVisibility(View.VISIBLE);
        }

        orderParams.setSaleType(saleType);
        // Called after referrers has been created, because the success callback appends to it.
        loadReferrers();
    }

    /**
     * Stores the main ad image and shows it, bypassing the image cache. An empty URL leaves the
     * earlier image in place.
     */
    void onAdImageResult(Intent intent) {
        if (intent != null) {
            adImageUrl = intent.getStringExtra("advImgUrl");
            if (!TextUtils.isEmpty(adImageUrl)) {
                adImageView.setVisibility(View.VISIBLE);
                GlideUtils.loadUrlImageNoCache(this, adImageUrl, adImageView);
            }
        }
    }

    /**
     * Sets the image for the row at clickedPosition. The local adImageUrl hides the field, so the
     * main ad image stays unchanged.
     */
    void onSupplementImageResult(Intent intent) {
        if (intent != null) {
            AdvGoodsMixedBean bean = createAdapter.getData().get(clickedPosition);
            String adImageUrl = intent.getStringExtra("advImgUrl");
            if (!TextUtils.isEmpty(adImageUrl)) {
                bean.setAdImageUrl(adImageUrl);
                createAdapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    /**
     * Stores the chosen coupon for the main ad, showing its name and keeping its code.
     */
    void onCouponResult(Intent intent) {
        if (intent != null) {
            CouponBean bean = intent.getParcelableExtra("CouponBean");
            couponNameView.setText(bean.getName());
            couponCode = bean.getCode();
        }
    }

    /**
     * Stores the chosen CouponBean on the row at clickedPosition. The next button later reads its
     * code for couponShow rows.
     */
    void onCouponBeanResult(Intent intent) {
        if (intent != null) {
            AdvGoodsMixedBean bean = createAdapter.getData().get(clickedPosition);
            CouponBean couponBean = intent.getParcelableExtra("CouponBean");
            bean.setBean(couponBean);
            createAdapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onItemChecked(int resId, int position) {
        AdvGoodsMixedBean bean = createAdapter.getData().get(position);
        switch (resId) {
            case R.id.rb_adv_type_goods:
                bean.setTargetType("item");
                bean.setTargetValue(bean.getTargetValueBack());

                KpApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        createAdapter.notifyItemChanged(position);
                    }
                });
                break;
            case R.id.rb_adv_type_page:
                bean.setTargetType("shop");
                bean.setTargetValue(String.valueOf(orgId));
                KpApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        createAdapter.notifyItemChanged(position);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shows the chosen store goods and makes its id the item target. The id is also kept in
     * selectedGoodsId so that onTargetChecked can bring it back.
     */
    void onGoodsResult(Intent intent) {
        if (intent != null) {
            selectedGoods = intent.getParcelableExtra("GoodListBean");
            goodsLogoView.setVisibility(View.VISIBLE);
            goodsInfoLayout.setVisibility(View.VISIBLE);
            selectedGoodsLayout.setVisibility(View.VISIBLE);
            GlideUtils.loadUrlImageCached(this, selectedGoods.getLogoUrl(), goodsLogoView);
            goodsNameView.setText(selectedGoods.getItemName());
            goodsPriceView.setText(getString(R.string.common_money, MoneyUtils.formatIntegerYuan(selectedGoods.getDiscountPrice())));
            selectedGoodsId = String.valueOf(selectedGoods.getId());
            targetValue = selectedGoodsId;
        }
    }

    /**
     * Turns the chosen ad goods into a new supplementary row. Both id and adGoodsId come from the
     * bean's id. mustSelectCount is overwritten on every return, even when no bean came back.
     */
    void onAdGoodsResult(Intent intent) {
        if (intent != null) {
            AdvGoodsBean bean = intent.getParcelableExtra("goodsBean");
            mustSelectCount = intent.getIntExtra("mustSelectAdv", 0);
            if (bean != null) {
                AdvGoodsMixedBean goodsMixedBean = new AdvGoodsMixedBean();
                goodsMixedBean.setId(bean.getId());
                goodsMixedBean.setOrgId(orgId);
                goodsMixedBean.setAdGoodsId(bean.getId());
                goodsMixedBean.setSubdivisionDesc(bean.getSubdivisionDesc());
                goodsMixedBean.setSubdivision(bean.getSubdivision());
                goodsMixedBean.setSaleMinDays(bean.getSaleMinDays());
                goodsMixedBean.setParentGoodsId(bean.getParentGoodsId());
                String categoryCode = bean.getCategoryCode();
                goodsMixedBean.setCategoryCode(categoryCode);

                // Sets default targets by category: a banner points at the shop page, and the item
                // types point at goods. couponShow and shopTop get no target here.
                if (TextUtils.equals("bannerPromote", categoryCode)) {
                    goodsMixedBean.setTargetValue(String.valueOf(orgId));
                } else if (TextUtils.equals("itemRecommend", categoryCode)) {
                    goodsMixedBean.setTargetType("item");
                } else if (!TextUtils.equals("couponShow", categoryCode)) {
                    if (TextUtils.equals("itemPremiumRecommend", categoryCode) ||
                            TextUtils.equals("itemLowPriceRecommend", categoryCode)) {
                        goodsMixedBean.setTargetType("item");
                    }
                }

                mixedGoods.add(goodsMixedBean);

                // After an add the list holds at least one row, so the insert notification at the
                // last index is the branch that runs.
                if (mixedGoods.size() == 0) {
                    createAdapter.notifyDataSetChanged();
                } else {
                    createAdapter.notifyItemInserted(mixedGoods.size() - 1);
                }
            }
        }
    }

    /**
     * Stores the chosen goods on the row. Both the live target value and the targetValueBack
     * backup are set, so switching the row to page and back to item restores this goods.
     */
    void onRecommendGoodResult(Intent intent) {
        if (intent != null) {
            AdvGoodsMixedBean bean = createAdapter.getData().get(clickedPosition);
            GoodListBean goodListBean = intent.getParcelableExtra("GoodListBean");
            bean.setGoodListBean(goodListBean);
            bean.setTargetValueBack(String.valueOf(goodListBean.getId()));
            bean.setTargetValue(String.valueOf(goodListBean.getId()));
            KpApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    createAdapter.notifyItemChanged(clickedPosition);
                }
            });
        }
    }

    /**
     * Replaces the main ad's recommend goods with the returned list. The old list and the
     * displayed list are cleared first, and the displayed list is refilled only when the new list
     * has items.
     */
    void onRecommendGoodsResult(Intent intent) {
        if (intent != null) {

            if (selectedGoodList != null) {
                selectedGoodList.clear();
            }
            recommendGoodList.clear();

            selectedGoodList = intent.getParcelableArrayListExtra("goodList");
            if (selectedGoodList != null && selectedGoodList.size() > 0) {
                recommendRecyclerView.setVisibility(View.VISIBLE);
                recommendGoodList.addAll(selectedGoodList);
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores a recommend list on the row at clickedPosition. A null or empty result leaves the
     * row's earlier list untouched.
     */
    void onRecommendListResult(Intent intent) {
        if (intent != null) {
            ArrayList<GoodListBean> goodList = intent.getParcelableArrayListExtra("goodList");
            AdvGoodsMixedBean bean = createAdapter.getData().get(clickedPosition);
            if (goodList != null && goodList.size() > 0) {
                bean.setRecommendGoodsAdvList(goodList);
                createAdapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    /**
     * Replaces calcParams, the time text and saleTimes with the picker's result, then recalculates
     * the price.
     */
    void onAdvSelectResult(Intent intent) {
        if (intent != null) {
            calcParams = intent.getParcelableExtra("advSelect");
            selectedTime = intent.getStringExtra("selectTime");
            saleTimes = intent.getParcelableArrayListExtra("saleTimes");

            selectTimeView.setVisibility(View.VISIBLE);
            selectTimeView.setText(selectedTime);
            calcOrderPrice();
        }
    }

    /**
     * Stores new slots on the row at clickedPosition and recalculates, so the total shown includes
     * the main ad and every row.
     */
    void onSaleTimesResult(Intent intent) {
        if (intent != null) {
            List<SaleTimes> saleTimesList = intent.getParcelableArrayListExtra("saleTimes");
            AdvGoodsMixedBean bean = createAdapter.getData().get(clickedPosition);
            if (saleTimesList != null) {
                bean.setSaleTimes(saleTimesList);
                createAdapter.notifyItemChanged(clickedPosition);
                calcOrderPrice();
            }
        }
    }

    /**
     * Switches the banner target. The item choice shows the goods section and restores
     * selectedGoodsId, which is null until goods have been picked; the shop choice hides the
     * section and targets the org id.
     */
    void onTargetChecked(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.SELF_OPERATED_11:
                if (isChecked) {
                    itemLayout.setVisibility(View.VISIBLE);
                    selectedGoodsLayout.setVisibility(View.VISIBLE);
                    targetType = "item";
                    targetValue = selectedGoodsId;
                }
                break;
            case R.id.MERCHANT_OPERATED:
                if (isChecked) {
                    itemLayout.setVisibility(View.GONE);
                    selectedGoodsLayout.setVisibility(View.GONE);
                    targetType = "shop";
                    targetValue = String.valueOf(orgId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends header clicks to the pickers and, for the next button, checks and sends the order.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.RL_ITEM:
                // The recommend types pick a list of ad goods filtered by promoteType; the other
                // types pick one store goods item.
                if (TextUtils.equals("itemPremiumRecommend", promoteType) || TextUtils.equals("itemLowPriceRecommend", promoteType)) {
                    AdvGoodsSelectActivity_.intentBuilder(this).setShopId(orgId).setCategoryCode(promoteType).startForResult(11119);
                } else {
                    StoreGoodsActivity_.newIntentBuilder(this).withShopId(orgId).withIsFlag(true).startForResult(11112);
                }
                break;
            case R.id.RL_PROMOTE_TYPE:
                AdvSelectPicActivity_.intentBuilder(this).setShopId(orgId).setSubdivision(subdivisionName).startForResult(11110);
                break;
            case R.id.RL_COUPON:
                CatCouponActivity_.getIntentBuilder(AdvCreateActivity.this).setShopId(orgId).setFlag(true).startForResult(11111);
                break;
            case R.id.SELECT_TIME_BTN:
                AdvSelectTimeActivity_.intentBuilder(AdvCreateActivity.this).setId(adGoodsId).startForResult(11113);
                break;
            case R.id.PAY_COUNT_DOWN:
                // Collects the ids of the current supplementary rows and passes them to the
                // management screen along with the main plan id.
                List<AdvGoodsMixedBean> data = createAdapter.getData();

                ArrayList<Integer> ids = new ArrayList<>();
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        AdvGoodsMixedBean bean = data.get(i);
                        ids.add(bean.getId());
                    }
                }
                AdvPlanSuppleManageActivity_.intentBuilder(AdvCreateActivity.this).setPlanId(adGoodsId).setIdList(ids).startForResult(11114);
                break;
            case R.id.NEXT_BTN:
                orderParams.setOrgId(orgId);
                orderParams.setAdGoodsId(adGoodsId);

                // A referrer is attached only when the referrer section is visible and the row at
                // selectedReferrerIndex is currently selected.
                if (referrerLayout.getVisibility() == View.VISIBLE) {
                    AdvReferrerBean referrerBean = referrerAdapter.getData().get(selectedReferrerIndex);
                    boolean select = referrerBean.isSelect();
                    if (select) {
                        orderParams.setReferrerName(referrerBean.getName());
                        orderParams.setReferrerMobile(referrerBean.getMobile());
                    }
                }

                // "Mixed" mode checks the main ad first, then the time slots, then every
                // supplementary row and the required-row count. Each failed check shows a toast
                // and stops.
                if (TextUtils.equals(saleType, "Mixed")) {
                    if (TextUtils.equals("couponShow", promoteType)) {
                        if (TextUtils.isEmpty(couponCode)) {
                            ToastUtils.showToast("主广告的优惠券不能为空");
                            return;
                        }
                    } else if (TextUtils.equals("bannerPromote", promoteType)) {
                        if (TextUtils.isEmpty(adImageUrl)) {
                            ToastUtils.showToast("广告图不能为空");
                            return;
                        }
                        if (TextUtils.equals("item", targetType) && TextUtils.isEmpty(targetValue)) {
                            ToastUtils.showToast("主广告的商品不能为空");
                            return;
                        }
                    } else if (TextUtils.equals("shopTop", promoteType)) {
                    } else if (TextUtils.equals("itemRecommend", promoteType)) {
                        if (TextUtils.isEmpty(targetValue)) {
                            ToastUtils.showToast("商品不能为空");
                            return;
                        }
                    } else if (TextUtils.equals("itemPremiumRecommend", promoteType) ||
                            TextUtils.equals("itemLowPriceRecommend", promoteType)) {
                        if (TextUtils.isEmpty(adImageUrl) && TextUtils.equals("itemPremiumRecommend", promoteType)) {
                            ToastUtils.showToast("广告图不能为空");
                            return;
                        }
                        if (selectedGoodList == null || selectedGoodList.size() == 0) {
                            ToastUtils.showToast("商品不能为空");
                            return;
                        }

                        if (TextUtils.equals("itemPremiumRecommend", promoteType)) {
                            // Premium accepts 4 to 6 items inclusive, and low-price needs exactly
                            // 2. For example, 3 premium items are rejected and 5 are accepted.
                            if (selectedGoodList.size() < 4 || selectedGoodList.size() > 6) {
                                ToastUtils.showToast("可选择4～6个广告商品");
                                return;
                            }
                        } else {
                            if (selectedGoodList.size() != 2) {
                                ToastUtils.showToast("可选择2个广告商品");
                                return;
                            }
                        }

                        // The chosen goods become the target as comma-joined ids, for example
                        // "12,34" for two items.
                        targetValue = joinGoodIds(selectedGoodList);
                    }

                    if (saleTimes == null || saleTimes.size() < 1) {
                        ToastUtils.showToast("请选择主广告的广告时段");
                        return;
                    }

                    // At least one supplementary row is required in this mode.
                    List<AdvGoodsMixedBean> list = createAdapter.getData();
                    if (list.size() <= 0) {
                        ToastUtils.showToast("未添加补充售卖广告细分，不能下单");
                        return;
                    }

                    List<AdvSuppleParams> params = new ArrayList<>();

                    boolean isValid = true;
                    String emptyValue = "";
                    int mustSelect = 0;

                    // Each row is checked and turned into an AdvSuppleParams. A later failed check
                    // overwrites the message of an earlier one, so the toast reports the last
                    // problem found, except for missing slots, which stops the loop at once.
                    for (int i = 0; i < list.size(); i++) {
                        AdvSuppleParams param = new AdvSuppleParams();

                        AdvGoodsMixedBean bean = list.get(i);
                        String promoteType = bean.getCategoryCode();
                        String subdivisionDesc = bean.getSubdivisionDesc();
                        String imageUrl = bean.getAdImageUrl();
                        String createTargetValue = bean.getTargetValue();
                        Integer orgId = bean.getOrgId();
                        Integer adGoodsId = bean.getAdGoodsId();
                        String code = "";
                        if (bean.getBean() != null) {
                            code = bean.getBean().getCode();
                        }
                        // Counts rows whose saleMinDays is not -1. For example, with rows whose
                        // minimum days are 3, -1 and 7, and mustSelectCount 2, the count is 2 and
                        // the check passes.
                        if (bean.getSaleMinDays() != -1) {
                            mustSelect += 1;
                        }
                        String targetType = bean.getTargetType();

                        List<SaleTimes> saleTimesList = new ArrayList<>();
                        // The row's slots are copied into a new list; an empty copy later fails
                        // the time-slot check.
                        if (bean.getSaleTimes() != null && bean.getSaleTimes().size() > 0) {
                            saleTimesList.addAll(bean.getSaleTimes());
                            param.setSaleTimes(saleTimesList);
                        }

                        if (TextUtils.equals("couponShow", promoteType)) {
                            if (TextUtils.isEmpty(code)) {
                                emptyValue = String.format("%s优惠券不能为空", subdivisionDesc);
                                isValid = false;
                            }
                        } else if (TextUtils.equals("bannerPromote", promoteType)) {
                            if (TextUtils.isEmpty(imageUrl)) {
                                isValid = false;
                                emptyValue = String.format("%s广告图不能为空", subdivisionDesc);
                            }

                            if (TextUtils.equals("item", targetType) && TextUtils.isEmpty(createTargetValue)) {
                                isValid = false;
                                emptyValue = String.format("%s商品不能为空", subdivisionDesc);
                            }
                        } else if (TextUtils.equals("shopTop", promoteType)) {
                        } else if (TextUtils.equals("itemRecommend", promoteType)) {
                            if (TextUtils.isEmpty(createTargetValue)) {
                                emptyValue = String.format("%s商品不能为空", subdivisionDesc);
                                isValid = false;
                            }
                        } else if (TextUtils.equals("itemPremiumRecommend", promoteType) ||
                                TextUtils.equals("itemLowPriceRecommend", promoteType)) {
                            if (TextUtils.isEmpty(imageUrl) && TextUtils.equals("itemPremiumRecommend", promoteType)) {
                                isValid = false;
                                emptyValue = String.format("%s广告图不能为空", subdivisionDesc);
                            }

                            List<GoodListBean> recommendGoodsAdvList = bean.getRecommendGoodsAdvList();
                            if (recommendGoodsAdvList == null) {
                                isValid = false;
                                emptyValue = String.format("%s商品不能为空", subdivisionDesc);
                            }

                            if (TextUtils.equals("itemPremiumRecommend", promoteType)) {
                                if (recommendGoodsAdvList != null && (recommendGoodsAdvList.size() < 4 || recommendGoodsAdvList.size() > 6)) {
                                    isValid = false;
                                    emptyValue = String.format("%s可选择4～6个广告商品", subdivisionDesc);
                                }
                            } else {
                                if (recommendGoodsAdvList != null && recommendGoodsAdvList.size() != 2) {
                                    isValid = false;
                                    emptyValue = String.format("%s可选择2个广告商品", subdivisionDesc);
                                }
                            }
                            // For the recommend rows, the joined ids replace the row's target
                            // value. A null list joins to "", so no target value is set.
                            createTargetValue = joinGoodIds((ArrayList<GoodListBean>) recommendGoodsAdvList);
                        }

                        if (!TextUtils.isEmpty(imageUrl)) {
                            param.setAdImageUrl(imageUrl);
                        }

                        if (!TextUtils.isEmpty(createTargetValue)) {
                            param.setTargetValue(createTargetValue);
                        }

                        // Type, shop and goods ids are always set, while image, target value and
                        // coupon are set only when non-empty.
                        param.setTargetType(targetType);
                        param.setOrgId(orgId);
                        param.setAdGoodsId(adGoodsId);

                        if (!TextUtils.isEmpty(code)) {
                            param.setCouponCode(code);
                        }
                        // Missing slots end the loop straight away, so rows after this one are
                        // neither checked nor added.
                        if (saleTimesList.size() < 1) {
                            emptyValue = String.format("请选择%s的广告时段", subdivisionDesc);
                            isValid = false;
                            break;
                        }
                        params.add(param);
                    }

                    if (!isValid) {
                        ToastUtils.showToast(emptyValue);
                        return;
                    }

                    // Checked only after every row passed, so this message appears only when no
                    // other row problem exists.
                    if (mustSelect < mustSelectCount) {
                        ToastUtils.showToast("必选的补充售卖广告细分未选完");
                        return;
                    }

                    orderParams.setAppendGoodsList(params);
                } else {
                    // "Normal" mode runs the same checks as the main ad in "Mixed" mode, with a
                    // banner checking its goods target before its image, and then requires time
                    // slots.
                    if (TextUtils.equals("couponShow", promoteType)) {
                        if (TextUtils.isEmpty(couponCode)) {
                            ToastUtils.showToast("优惠券不能为空");
                            return;
                        }
                    } else if (TextUtils.equals("bannerPromote", promoteType)) {
                        if (TextUtils.equals("item", targetType) && TextUtils.isEmpty(targetValue)) {
                            ToastUtils.showToast("商品不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(adImageUrl)) {
                            ToastUtils.showToast("广告图不能为空");
                            return;
                        }
                    } else if (TextUtils.equals("shopTop", promoteType)) {
                    } else if (TextUtils.equals("itemRecommend", promoteType)) {
                        if (TextUtils.isEmpty(targetValue)) {
                            ToastUtils.showToast("商品不能为空");
                            return;
                        }
                    } else if (TextUtils.equals("itemPremiumRecommend", promoteType) ||
                            TextUtils.equals("itemLowPriceRecommend", promoteType)) {
                        if (TextUtils.isEmpty(adImageUrl) && TextUtils.equals("itemPremiumRecommend", promoteType)) {
                            ToastUtils.showToast("广告图不能为空");
                            return;
                        }
                        if (selectedGoodList == null || selectedGoodList.size() == 0) {
                            ToastUtils.showToast("商品不能为空");
                            return;
                        }

                        if (TextUtils.equals("itemPremiumRecommend", promoteType)) {
                            if (selectedGoodList.size() < 4 || selectedGoodList.size() > 6) {
                                ToastUtils.showToast("可选择4～6个广告商品");
                                return;
                            }
                        } else {
                            if (selectedGoodList.size() != 2) {
                                ToastUtils.showToast("可选择2个广告商品");
                                return;
                            }
                        }
                        targetValue = joinGoodIds(selectedGoodList);
                    }

                    if (saleTimes == null || saleTimes.size() == 0) {
                        ToastUtils.showToast("请选择广告时段");
                        return;
                    }
                }

                // Shared by both modes: the main ad's slots, image, target and coupon are set,
                // with the optional ones only when non-empty, before the order is sent.
                orderParams.setSaleTimes(saleTimes);

                if (!TextUtils.isEmpty(adImageUrl)) {
                    orderParams.setAdImageUrl(adImageUrl);
                }

                if (!TextUtils.isEmpty(targetValue)) {
                    orderParams.setTargetValue(targetValue);
                }

                orderParams.setTargetType(targetType);

                if (!TextUtils.isEmpty(couponCode)) {
                    orderParams.setCouponCode(couponCode);
                }

                createAdvOrder(orderParams);
                break;
            default:
                break;
        }
    }
}
