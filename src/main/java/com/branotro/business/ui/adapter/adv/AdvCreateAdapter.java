/*
 * Binds each AdvGoodsMixedBean of the ad creation form to one item_adv_create row. The category
 * code picks which selectors show: ad image with page/goods radio group, coupon, goods, or a
 * nested list of recommended goods. The target type, image URL, sale times and minimum-days flag
 * then adjust the row. Taps on the selector areas go through the base adapter's child-click
 * mechanism. Radio changes go to the OnItemCheckedListener set from outside.
 */
package com.branotro.business.ui.adapter.adv;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.adv.AdvGoodsMixedBean;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.FormatUtils;

import java.util.List;

/**
 * 创建广告单
 *
 */
public final class AdvCreateAdapter extends BaseQuickAdapter<AdvGoodsMixedBean, BaseViewHolder> {


    /**
     * Used as the context for Glide loads, string resources and the nested
     * AdvRecommendGoodsAdapter and its layout manager.
     */
    private Activity activity;

    /**
     * Called with the checked RadioButton's view ID and the row's adapter position at the moment
     * of the change.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int checkedID, int position);
    }

    /**
     * Stays null until setOnItemCheckedListener is called; radio changes made while it is null are
     * dropped.
     */
    private OnItemCheckedListener listener;


    public AdvCreateAdapter(Activity activity, List<AdvGoodsMixedBean> data) {
        super(R.layout.item_adv_create, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, AdvGoodsMixedBean item) {
        TextView tv_adv_name = holder.getView(R.id.tv_adv_name);
        ImageView iv_adv_img = holder.getView(R.id.iv_adv_img);
        RelativeLayout rl_adv_goods = holder.getView(R.id.rl_adv_goods);
        ImageView iv_goods_img = holder.getView(R.id.iv_goods_img);
        LinearLayout ll_goods_price = holder.getView(R.id.ll_goods_price);
        TextView tv_goods_title = holder.getView(R.id.tv_goods_title);
        TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
        TextView tv_coupon_title = holder.getView(R.id.tv_coupon_title);
        RelativeLayout rl_select_adv_img = holder.getView(R.id.rl_select_adv_img);
        RelativeLayout rl_select_coupon = holder.getView(R.id.rl_select_coupon);
        RelativeLayout rl_select_goods = holder.getView(R.id.rl_select_goods);
        RadioGroup rd_adv_type = holder.getView(R.id.rd_adv_type);
        RadioButton rb_adv_type_page = holder.getView(R.id.rb_adv_type_page);
        RadioButton rb_adv_type_goods = holder.getView(R.id.rb_adv_type_goods);
        TextView tv_set_repeat_time = holder.getView(R.id.tv_set_repeat_time);
        TextView tv_min_days = holder.getView(R.id.tv_min_days);
        RecyclerView rv_recommend_goods = holder.getView(R.id.rv_recommend_goods);
        // The code chooses one section layout. A code that matches no branch leaves these section
        // visibilities as they already are on the reused view.
        String code = item.getCategoryCode();
        if (TextUtils.equals("couponShow", code)) {
            rl_select_adv_img.setVisibility(View.GONE);
            rd_adv_type.setVisibility(View.GONE);
            rl_select_coupon.setVisibility(View.VISIBLE);
            rl_select_goods.setVisibility(View.GONE);
            // Only the coupon title depends on the bean; when getBean() is null the text view is
            // left untouched.
            if (item.getBean() != null)
                tv_coupon_title.setText(item.getBean().getName());
            rv_recommend_goods.setVisibility(View.GONE);
        } else if (TextUtils.equals("bannerPromote", code)) {
            rl_select_adv_img.setVisibility(View.VISIBLE);
            rd_adv_type.setVisibility(View.VISIBLE);
            rl_select_coupon.setVisibility(View.GONE);
            rl_select_goods.setVisibility(View.GONE);
            rv_recommend_goods.setVisibility(View.GONE);
        } else if (TextUtils.equals("shopTop", code)) {
            rl_select_adv_img.setVisibility(View.GONE);
            rd_adv_type.setVisibility(View.GONE);
            rl_select_coupon.setVisibility(View.GONE);
            rl_select_goods.setVisibility(View.GONE);
            rv_recommend_goods.setVisibility(View.GONE);
        } else if (TextUtils.equals("itemRecommend", code)) {
            rl_select_goods.setVisibility(View.VISIBLE);
            rl_select_adv_img.setVisibility(View.GONE);
            rd_adv_type.setVisibility(View.GONE);
            rl_select_coupon.setVisibility(View.GONE);
            rv_recommend_goods.setVisibility(View.GONE);
        } else if (TextUtils.equals("itemPremiumRecommend", code) || TextUtils.equals("itemLowPriceRecommend", code)) {
            // 精品推荐加载推荐商品
            rl_select_adv_img.setVisibility(TextUtils.equals("itemPremiumRecommend", code) ? View.VISIBLE : View.GONE);
            rd_adv_type.setVisibility(View.GONE);
            rl_select_coupon.setVisibility(View.GONE);
            rl_select_goods.setVisibility(View.VISIBLE);
            // The nested list shows only for a non-empty recommended goods list; null and empty
            // both hide it.
            if (item.getRecommendGoodsAdvList() != null && item.getRecommendGoodsAdvList().size() > 0) {
                rv_recommend_goods.setVisibility(View.VISIBLE);
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer list.
                rv_recommend_goods.setNestedScrollingEnabled(false);
                List<GoodListBean> advGoodsBeans = item.getRecommendGoodsAdvList();
                // Each bind builds a fresh adapter and layout manager, so the nested list always
                // reflects this item's current goods list.
                AdvRecommendGoodsAdapter advRecommendGoodsAdapter = new AdvRecommendGoodsAdapter(activity, advGoodsBeans);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_recommend_goods.setLayoutManager(linearLayoutManager);
                rv_recommend_goods.setAdapter(advRecommendGoodsAdapter);
            } else {
                rv_recommend_goods.setVisibility(View.GONE);
            }
        }
        tv_adv_name.setText(item.getSubdivisionDesc());
        String image_url = item.getAdImageUrl();
        // Null and empty URLs both hide the image instead of starting a load.
        if (!TextUtils.isEmpty(image_url)) {
            iv_adv_img.setVisibility(View.VISIBLE);
            GlideUtils.loadUrlImageNoCache(activity, image_url, iv_adv_img);
        } else {
            iv_adv_img.setVisibility(View.GONE);
        }
        String targetType = item.getTargetType();
        // Only the exact target type "item" checks the goods radio button; any other value,
        // including null, checks the page button.
        if (TextUtils.equals(targetType, "item")) {
            rb_adv_type_goods.setChecked(true);
        } else {
            rb_adv_type_page.setChecked(true);
        }
        // Goods views are filled only when a goods bean exists; when it is null, the container
        // below is hidden instead.
        if (item.getGoodListBean() != null) {
            String logo_url = item.getGoodListBean().getLogoUrl();
            GlideUtils.loadUrlImageCached(activity, logo_url, iv_goods_img);
            tv_goods_title.setText(item.getGoodListBean().getItemName());
            tv_goods_price.setText(activity.getString(R.string.text_money_formatter, MoneyUtils.formatIntegerYuan(item.getGoodListBean().getDiscountPrice())));
        }
        // These four visibilities depend on the target type alone. The last one replaces whatever
        // the category branches set for rl_select_goods, so the goods selector shows only when the
        // target type is "item", whatever the code.
        iv_goods_img.setVisibility(TextUtils.equals("item", targetType) ? View.VISIBLE : View.GONE);
        ll_goods_price.setVisibility(TextUtils.equals("item", targetType) ? View.VISIBLE : View.GONE);
        // The goods card needs both the "item" target type and a goods bean; either one missing
        // hides it.
        rl_adv_goods.setVisibility(TextUtils.equals("item", targetType) && item.getGoodListBean() != null ? View.VISIBLE : View.GONE);
        rl_select_goods.setVisibility(TextUtils.equals("item", targetType) ? View.VISIBLE : View.GONE);
        // Null and empty sale-time lists both hide the repeat-time text.
        if (item.getSaleTimes() != null && item.getSaleTimes().size() > 0) {
            tv_set_repeat_time.setVisibility(View.VISIBLE);
            tv_set_repeat_time.setText(FormatUtils.formatSaleTimes(item.getSaleTimes()));
        } else {
            tv_set_repeat_time.setVisibility(View.GONE);
        }
        // The min-days view shows only when getSaleMinDays() returns exactly -1.
        tv_min_days.setVisibility(item.getSaleMinDays() == -1 ? View.VISIBLE : View.GONE);
        // These IDs are registered with the base adapter, so taps on them reach its item-child
        // click listener instead of the row click.
        holder.addOnClickListener(R.id.rl_select_adv_img);
        holder.addOnClickListener(R.id.rl_select_coupon);
        holder.addOnClickListener(R.id.rl_select_goods);
        holder.addOnClickListener(R.id.rl_goods_detail);
        holder.addOnClickListener(R.id.tv_min_days);
        // The listener is replaced on every bind, so a reused RadioGroup reports for the row
        // currently bound to this holder.
        rd_adv_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    // The position is read when the change happens, not at bind time, so it stays
                    // correct after rows are inserted or removed above this one.
                    int position = holder.getAdapterPosition();
                    listener.onItemChecked(checkedId, position);
                }
            }
        });
    }

    /**
     * The field is read at change time, so setting or replacing the listener after rows are bound
     * still takes effect for them.
     */
    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }
}
