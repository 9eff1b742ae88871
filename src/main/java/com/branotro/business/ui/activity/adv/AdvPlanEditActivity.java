/*
 * Edits an existing ad plan whose kind is given by promoteType. refreshView shows the panels for a
 * coupon, banner, single-item or premium multi-item promotion. The click handlers open pickers for
 * a banner image, a coupon, one product or a product list, and the handle*Result methods copy each
 * picked value into fields and views. Those fields (couponCode, imageUrl, goodsIds, targetType and
 * selectedGoods) are what the pay button packs into an AdvOrderParams for submitAdvOrder.
 * refreshView must run before any list result arrives, because it creates selectedGoods and, in
 * the premium branch, the adapter bound to it.
 */
package com.branotro.business.ui.activity.adv;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.adv.AdvOrderParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.marketing.CatCouponActivity_;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.adapter.adv.AdvRecommendGoodsAdapter;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.adv.AdvMePlanBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvPlanEditActivity extends UniqueActivity {
    TextView titleText;
    ImageView bannerImage;
    RelativeLayout itemLayout;
    RelativeLayout itemRecommendLayout;
    RelativeLayout bannerLayout;

    RelativeLayout couponLayout;
    TextView couponName;

    ImageView goodsLogo;
    TextView goodsName;
    TextView goodsPrice;
    TextView shopLinkText;
    RecyclerView recyclerView;


    String picId;
    String couponCode;
    Integer advId;
    String couponText;
    Integer storeId;
    String promoteType;

    String goodsIds;
    String imageUrl;
    String targetType;
    ArrayList<GoodListBean> recommendGoods;

    private AdvRecommendGoodsAdapter recommendAdapter;
    private List<GoodListBean> selectedGoods;

    /**
     * Each pass starts with a fresh, empty selectedGoods. It must be assigned before
     * setupRecommendList, so that the adapter holds the same list object that later results fill.
     * A promoteType other than the four matched strings leaves every panel at its layout default.
     */
    void refreshView() {
        selectedGoods = new ArrayList<>();
        if (TextUtils.equals("couponShow", promoteType)) {
            couponLayout.setVisibility(View.VISIBLE);
            couponName.setText(couponText);

        } else if (TextUtils.equals("bannerPromote", promoteType)) {
            shopLinkText.setVisibility(View.VISIBLE);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.VISIBLE);
            GlideUtils.loadUrlImage(this, imageUrl, bannerImage);
            if (TextUtils.equals(targetType, "item")) {
                itemLayout.setVisibility(View.VISIBLE);
                itemRecommendLayout.setVisibility(View.VISIBLE);
            } else {
                // For a banner that does not target an item, the link label is replaced and the
                // product rows are not made visible.
                shopLinkText.setText("跳转到店铺");
            }
        } else if (TextUtils.equals("itemRecommend", promoteType)) {
            itemLayout.setVisibility(View.VISIBLE);
            itemRecommendLayout.setVisibility(View.VISIBLE);
            titleText.setText("广告商品");
        } else if (TextUtils.equals("itemPremiumRecommend", promoteType)) {
            // Premium recommendation shows the multi-product list in place of the single-product
            // row. recommendGoods must be non-null here, and its entries preload the list.
            recyclerView.setVisibility(View.VISIBLE);
            setupRecommendList();
            itemLayout.setVisibility(View.VISIBLE);
            itemRecommendLayout.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.VISIBLE);
            titleText.setText("选择商品");
            GlideUtils.loadUrlImage(this, imageUrl, bannerImage);
            if (recommendGoods.size() > 0) {
                selectedGoods.addAll(recommendGoods);
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The field is overwritten even when the extra is missing or empty. In that case the banner
     * keeps its old picture, but the pay button will send no image URL.
     */
    void handleImageResult(Intent data) {
        if (data != null) {
            imageUrl = data.getStringExtra("advImgUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideUtils.loadUrlImageNoCache(this, imageUrl, bannerImage);
            }
        }
    }

    /**
     * Stores the picked coupon's code for the order request and shows its name; a null Intent
     * leaves the previous coupon in place.
     */
    void handleCouponResult(Intent data) {
        if (data != null) {
            CouponBean couponBean = data.getParcelableExtra("CouponBean");
            couponName.setText(couponBean.getName());
            couponCode = couponBean.getCode();
        }
    }

    /**
     * Single-product pick: goodsIds becomes that one id as text, e.g. id 42 gives "42". The
     * discount price is formatted by MoneyUtils into the R.string.format_rmb_bi template.
     */
    void handleGoodResult(Intent data) {
        if (data != null) {
            GoodListBean goodListBean = data.getParcelableExtra("GoodListBean");
            GlideUtils.loadUrlImageCached(this, goodListBean.getLogoUrl(), goodsLogo);
            goodsName.setText(goodListBean.getItemName());
            goodsPrice.setText(getString(R.string.format_rmb_bi, MoneyUtils.formatIntegerYuan(goodListBean.getDiscountPrice())));
            goodsIds = String.valueOf(goodListBean.getId());
        }
    }

    /**
     * Refills the premium list in place, keeping the list object the adapter holds; an absent or
     * empty list keeps the current selection. recommendAdapter exists only after the premium
     * branch of refreshView has run.
     */
    void handleGoodListResult(Intent data) {
        if (data != null) {
            List<GoodListBean> goodListBeen = data.getParcelableArrayListExtra("goodList");
            if (goodListBeen != null && goodListBeen.size() > 0) {
                if (selectedGoods != null) {
                    selectedGoods.clear();
                }
                recyclerView.setVisibility(View.VISIBLE);
                selectedGoods.addAll(goodListBeen);
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Joins the selected ids with commas and no trailing separator, e.g. ids 3, 7, 9 give "3,7,9".
     * An empty selection gives an empty string, which the pay button then treats as no target
     * value.
     */
    private String joinGoodIds() {
        StringBuilder goodIds = new StringBuilder();
        for (int i = 0; i < selectedGoods.size(); i++) {
            GoodListBean goodListBean = selectedGoods.get(i);
            goodIds.append(goodListBean.getId());
            if (i < selectedGoods.size() - 1) {
                goodIds.append(",");
            }
        }
        return goodIds.toString();
    }

    /**
     * Turning the ad switch on reveals the product rows, and turning the coupon switch on hides
     * them; turning either switch off leaves visibility as it is.
     */
    void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.advSwitch: {
                if (isChecked) {
                    itemLayout.setVisibility(View.VISIBLE);
                    itemRecommendLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.couponSwitch: {
                if (isChecked) {
                    itemLayout.setVisibility(View.GONE);
                    itemRecommendLayout.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * Each picker is started for a result under its own request code. Premium plans pick several
     * products from the ad goods screen; the other kinds pick one product from the store goods
     * screen.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.targetLayout: {
                if (TextUtils.equals("itemPremiumRecommend", promoteType)) {
                    AdvGoodsSelectActivity_.intentBuilder(this).setShopId(storeId).startForResult(11119);
                } else {
                    StoreGoodsActivity_.newIntentBuilder(this).withShopId(storeId).withIsFlag(true).startForResult(11112);

                }
            }
            break;
            case R.id.adLayout: {
                AdvSelectPicActivity_.intentBuilder(this)
                        .setShopId(storeId)
                        .setSubdivision(picId)
                        .startForResult(11110);
            }
            break;
            case R.id.categoryLayout: {
                CatCouponActivity_.getIntentBuilder(AdvPlanEditActivity.this).setShopId(storeId).setFlag(true).startForResult(11111);
            }
            break;
            // Coupon, target type, target value and image are added only when non-empty, so
            // choices the user never made are left out of the request.
            case R.id.payButton: {
                AdvOrderParams params = new AdvOrderParams();
                params.setId(advId);
                if (!TextUtils.isEmpty(couponCode)) {
                    params.setCouponCode(couponCode);
                }
                if (!TextUtils.isEmpty(targetType)) {
                    params.setTargetType(targetType);
                }

                // For premium plans the joined multi-product selection replaces any single-product
                // goodsIds before the target value is set.
                if (TextUtils.equals("itemPremiumRecommend", promoteType)) {
                    goodsIds = joinGoodIds();
                    targetType = "item";
                }
                if (!TextUtils.isEmpty(goodsIds)) {
                    params.setTargetValue(goodsIds);
                }

                if (!TextUtils.isEmpty(imageUrl)) {
                    params.setAdImageUrl(imageUrl);
                }
                submitAdvOrder(params);
            }
            break;
        }
    }

    /**
     * Both callbacks dismiss the shared loading dialog. On success, any open plan-details screen
     * is finished through ActivityManager and then this screen is finished.
     */
    private void submitAdvOrder(AdvOrderParams params) {
        AdvModel advModel = new AdvModel(this);
        advModel.modifyAdvOrder(params, new OnHttpCallback<AdvMePlanBean>() {
            @Override
            public boolean onError(BaseDataResponse<AdvMePlanBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<AdvMePlanBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ActivityManager.getInstance().finishActivity(AdvPlanDetailsActivity_.class);
                finish();
            }
        });
    }

    /**
     * Binds the adapter to the current selectedGoods object and turns off nested scrolling for the
     * list.
     */
    private void setupRecommendList() {
        recommendAdapter = new AdvRecommendGoodsAdapter(this, selectedGoods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(recommendAdapter);
    }
}
