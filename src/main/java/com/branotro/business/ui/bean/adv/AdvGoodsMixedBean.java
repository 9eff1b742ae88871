/*
 * Gathers in one holder the ad slot description fields, regular-slot order parameters, display
 * parameters, a coupon, chosen sale times, recommended and selected single-item slots, and the
 * target a tap on the ad leads to. It is plain state with getters and setters, no Parcelable
 * support and no checks. Lists and nested beans are shared by reference with whoever set them, and
 * every field except targetType starts null.
 */
package com.branotro.business.ui.bean.adv;

import com.branotro.business.module.http.params.adv.AdvOrderParams;
import com.branotro.business.module.http.params.adv.AdvSuppleParams;
import com.branotro.business.module.http.params.adv.SaleTimes;
import com.branotro.business.ui.bean.BaseBean;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.bean.GoodListBean;

import java.util.List;

public class AdvGoodsMixedBean extends BaseBean {
    //	分类（餐饮行业为 categoryCode）
    private String categoryCode;

    //	广告素材
    private String adImageUrl;

    // 餐饮行业为尺寸规格
    private String subdivision;

    //	餐饮行业为尺寸规格
    private String subdivisionDesc;

    //	搭售品ID
    private Integer parentGoodsId;

    //	最小连续销售天数
    private Integer saleMinDays;

    /**
     * 常规广告位购买参数
     */
    private AdvOrderParams params;

    /**
     * 连卖订单参数
     */
    private Integer orgId;

    /**
     * adGoodsId and id are separate fields; neither setter updates the other, and both stay null
     * until set.
     */
    private Integer adGoodsId;
    private Integer id;
    //展示参数
    private List<AdvSuppleParams> advSuppleList;
    //促销优惠券
    private CouponBean bean;
    //时间
    private List<SaleTimes> saleTimes;
    //推荐基础单品广告位
    private List<GoodListBean> recommendGoodsAdvList;
    //选中的基础单品广告位
    private GoodListBean goodListBean;

    //targetType 跳转类型（点击广告时跳转）（shop 进入门店、 product 进入指定商品）
    private String targetType = "shop";
    //跳转类型ID
    private String targetValue = null;
    //跳转类型ID 返回给 Api 用的 targetValue
    private String targetValueBack = null;

    public Integer getAdGoodsId() {
        return adGoodsId;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this bean's contents.
     */
    public List<AdvSuppleParams> getAdvSuppleList() {
        return advSuppleList;
    }

    /**
     * Null when no coupon has been set.
     */
    public CouponBean getBean() {
        return bean;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public GoodListBean getGoodListBean() {
        return goodListBean;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrgId() {
        return orgId;
    }

    /**
     * Null until setParams runs, since no constructor creates one.
     */
    public AdvOrderParams getParams() {
        return params;
    }

    public Integer getParentGoodsId() {
        return parentGoodsId;
    }

    public List<GoodListBean> getRecommendGoodsAdvList() {
        return recommendGoodsAdvList;
    }

    /**
     * Null when no minimum was set; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getSaleMinDays() {
        return saleMinDays;
    }

    public List<SaleTimes> getSaleTimes() {
        return saleTimes;
    }

    public String getSubdivision() {
        return subdivision;
    }

    public String getSubdivisionDesc() {
        return subdivisionDesc;
    }

    /**
     * Returns "shop" unless setTargetType has run, because the field starts with that value rather
     * than null.
     */
    public String getTargetType() {
        return targetType;
    }

    /**
     * Starts null; setTargetValue does not touch targetValueBack, so the two values must be set
     * separately.
     */
    public String getTargetValue() {
        return targetValue;
    }

    public String getTargetValueBack() {
        return targetValueBack;
    }

    public void setAdGoodsId(Integer adGoodsId) {
        this.adGoodsId = adGoodsId;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public void setAdvSuppleList(List<AdvSuppleParams> advSuppleList) {
        this.advSuppleList = advSuppleList;
    }

    public void setBean(CouponBean bean) {
        this.bean = bean;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setGoodListBean(GoodListBean goodListBean) {
        this.goodListBean = goodListBean;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setParams(AdvOrderParams params) {
        this.params = params;
    }

    public void setParentGoodsId(Integer parentGoodsId) {
        this.parentGoodsId = parentGoodsId;
    }

    public void setRecommendGoodsAdvList(List<GoodListBean> recommendGoodsAdvList) {
        this.recommendGoodsAdvList = recommendGoodsAdvList;
    }

    public void setSaleMinDays(Integer saleMinDays) {
        this.saleMinDays = saleMinDays;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list appear through
     * getSaleTimes.
     */
    public void setSaleTimes(List<SaleTimes> saleTimes) {
        this.saleTimes = saleTimes;
    }

    public void setSubdivision(String subdivision) {
        this.subdivision = subdivision;
    }

    public void setSubdivisionDesc(String subdivisionDesc) {
        this.subdivisionDesc = subdivisionDesc;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public void setTargetValueBack(String targetValueBack) {
        this.targetValueBack = targetValueBack;
    }
}
