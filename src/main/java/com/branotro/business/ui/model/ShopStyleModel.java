/*
 * Sends the merchant back end its marketing requests as POST calls: shop styles, group buying,
 * precision marketing, flash sales, meal cards, new-user discounts, shop coupons, meal tickets and
 * shop membership. Each method builds a parameter object from its arguments, or takes one the
 * caller has already filled. It passes that object to requestPost together with a fixed endpoint,
 * the tag given at construction and the caller's callback. No method returns a value, so results
 * reach the caller only through the callback. The only state is the tag, so the methods need no
 * set-up call and can be called in any order.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.CouponParams;
import com.branotro.business.module.http.params.ShopStyleParams;
import com.branotro.business.module.http.params.group.GroupStockParams;
import com.branotro.business.module.http.params.mealTicket.MealRechargeParams;
import com.branotro.business.module.http.params.mealTicket.MealRechargePlanParams;
import com.branotro.business.module.http.params.mealTicket.MealRechargeUserParams;
import com.branotro.business.module.http.params.mealTicket.MealTicketParams;
import com.branotro.business.module.http.params.newCustomer.CreateNewCustomerParams;
import com.branotro.business.module.http.params.newCustomer.NewCustomerParams;
import com.branotro.business.module.http.params.secKill.SecKillListParams;
import com.branotro.business.module.http.params.secKill.SecKillParams;
import com.branotro.business.module.http.params.shopCoupon.ShopCouponParams;

import java.util.List;

public class ShopStyleModel extends BaseModel{

    /**
     * Fixed at construction and passed as the tag argument of every request except the
     * precision-marketing coupon issue. The class never reads it otherwise, so all requests from
     * one instance share a single tag.
     */
    private Object tag;
    public ShopStyleModel(Object tag) {
        this.tag = tag;
    }


    /**
     * 获取商品风格列表
     * @param shopId
     * @param callback
     * @param <T>
     */
    public <T> void getShopStyleList(Integer shopId, OnHttpCallback<T> callback){
        // Every method here has this shape. Any Exception thrown while building the parameters, or
        // by requestPost itself, is caught and only printed. The caller never gets an exception
        // from these methods and learns the outcome, if at all, through the callback.
        try {
            // Only the shop id is set, so the list request carries no subscription value, item
            // ids, quantity or order number.
            ShopStyleParams params = new ShopStyleParams(shopId);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/style/list", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存商品风格
     * @param shopId
     * @param subscribeValue
     * @param itemIds
     * @param callback
     * @param <T>
     */
    public <T> void saveShopStyle(Integer shopId, Integer subscribeValue, List<Integer> itemIds, OnHttpCallback<T> callback){
        try {
            ShopStyleParams params = new ShopStyleParams(shopId);
            // Neither the subscription value nor the item id list is checked here, so a null or
            // empty list reaches the parameter object as given.
            params.setSubscribeValue(subscribeValue);
            params.setItemIdList(itemIds);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/style/item/save", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 商品风格购买服务
     * @param shopId
     * @param subscribeValue
     * @param quantity
     * @param callback
     * @param <T>
     */
    public <T> void createShopStyleOrder(Integer shopId, Integer subscribeValue, Integer quantity, OnHttpCallback<T> callback){
        try {
            ShopStyleParams params = new ShopStyleParams(shopId);
            params.setSubscribeValue(subscribeValue);
            // The quantity goes in beside the subscription value without any check, so zero,
            // negative or null counts are left for the server to judge.
            params.setQuantity(quantity);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/style/order/create", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 支付的第一步
     * @param orderNo
     * @param callback
     * @param <T>
     */
    public <T> void payingShopStyleOrder(String orderNo, OnHttpCallback<T> callback){
        try {
            // The no-argument constructor leaves the shop id unset; the order number is the only
            // value this step and the confirming pay call below supply.
            ShopStyleParams params = new ShopStyleParams();
            params.setOrderNo(orderNo);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/style/order/paying", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 支付确认的接口
     * @param orderNo
     * @param callback
     * @param <T>
     */
    public <T> void payShopStyleOrder(String orderNo, OnHttpCallback<T> callback){
        try {
            ShopStyleParams params = new ShopStyleParams();
            params.setOrderNo(orderNo);
            // Built exactly like the paying request and differs only in endpoint, so calling the
            // two methods in the wrong order raises nothing in this class.
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/style/order/pay", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 启用风格权益
     * @param shopId
     * @param subscribeValue
     * @param callback
     * @param <T>
     */
    public <T> void useShopStyle(Integer shopId, Integer subscribeValue, OnHttpCallback<T> callback){
        try {
            ShopStyleParams params = new ShopStyleParams(shopId);
            // Shop id plus subscription value, the same pair saveShopStyle and
            // createShopStyleOrder start from, but with no item ids or quantity.
            params.setSubscribeValue(subscribeValue);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/style/use", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取营销团购详情
     * @param shopId
     * @param callback
     * @param <T>
     */
    public <T> void getGroupData(Integer shopId, String code, Integer id, OnHttpCallback<T> callback){
        try {
            // The three-argument MealRechargeParams form takes shop id, activity code and id. The
            // marketing tag, marketing detail and meal-card detail calls below use the one- and
            // two-argument forms of the same type.
            MealRechargeParams params = new MealRechargeParams(shopId,code,id);
            httpManager.requestPost("https://mch.shop.example/market/activity/groupbuy/v2/data/get", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 获取营销团购记录
     * @param shopId
     * @param callback
     * @param <T>
     */
    public <T> void getGroupRecordList(Integer shopId, Integer pageNum, Integer pageSize, List<String> activityId, OnHttpCallback<T> callback){
        try {
            // activityId is a list of strings passed straight through, so one page request can
            // name several activities. pageNum and pageSize are not range-checked, and unlike the
            // other paged lists no sort field is set here.
            MealRechargeUserParams params = new MealRechargeUserParams(shopId,pageNum,pageSize,activityId);

            httpManager.requestPost("https://mch.shop.example/groupbuy/activity/order/gets", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取自定义标签
     * @param shopId
     * @param callback
     * @param <T>
     */
    public <T> void getMarketingTag(Integer shopId, OnHttpCallback<T> callback){
        try {
            // One-argument form: only the shop id is given, with no code or id.
            MealRechargeParams params = new MealRechargeParams(shopId);
            httpManager.requestPost("https://mch.shop.example/market/activity/precision/marketing/shop/tag/get", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取精准营销记录
     * @param keyword
     * @param shopId
     * @param pageNum
     * @param pageSize
     * @param callback
     * @param <T>
     */
    public <T> void getMarketingRecordList(String keyword, Integer shopId, Integer pageNum, Integer pageSize, OnHttpCallback<T> callback){
        try {
            // The sort is fixed to "id desc" through the constructor, so callers cannot ask for
            // another order. The keyword goes first, ahead of the shop id.
            MealRechargeUserParams params = new MealRechargeUserParams(keyword, shopId,pageNum,pageSize,"id desc");
            httpManager.requestPost("https://mch.shop.example/market/activity/precision/marketing/record/list", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    /**
     * 获取精准营销活动详情
     * @param shopId
     * @param callback
     * @param <T>
     */
    public <T> void getMarketingData(Integer shopId,String code, OnHttpCallback<T> callback){
        try {
            // Two-argument form with shop id and code; getMealCardData below builds the identical
            // object for a different endpoint.
            MealRechargeParams params = new MealRechargeParams(shopId,code);
            httpManager.requestPost("https://mch.shop.example/market/activity/precision/marketing/data/get", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取秒杀活动列表
     * @param shopId
     * @param callback
     * @param <T>
     */
    public <T> void getSecKillSessionList(Integer shopId, OnHttpCallback<T> callback){
        try {
            // Filled through the no-argument constructor and a setter. getSecKillItemCount builds
            // the same object for its own endpoint.
            SecKillParams params = new SecKillParams();
            params.setShopId(shopId);
            httpManager.requestPost("https://mch.shop.example/market/activity/flash/sale/session/list", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 精准营销发券
     */
    public <T> void issueMarketingCoupon(Integer shopId, String couponName, String description,
                                         String startDate, String endDate, String useRightTime, Integer issueNum,
                                         String useHour, String useHourStart, String useHourEnd,
                                         String jsonWeek, String rateDate, String amount, String crowdTag, Boolean takeOut, Boolean eatIn, Boolean takeAway,Boolean eatInTake,OnHttpCallback<T> callback){
        try {
            // The twelve coupon values are positional, so they must stay in the CouponParams
            // constructor's order: name, description, start date, end date, use-right time, issue
            // count, use hour, its start, its end, week JSON, rate date and amount. Swapping two
            // String arguments would compile without error.
            CouponParams params = new CouponParams(couponName,description,startDate,endDate,useRightTime,issueNum,
                    useHour,useHourStart,useHourEnd,jsonWeek,rateDate,amount);
            // The four channel options are boxed Booleans and go to their setters as given, null
            // included. Crowd tag and shop id are applied last.
            params.setTakeAway(takeAway);
            params.setTakeOut(takeOut);
            params.setEatIn(eatIn);
            params.setEatInTake(eatInTake);
            params.setCrowdTag(crowdTag);
            params.setShopId(shopId);
            // Unlike every other request in this class, this one goes through
            // HttpManager.getInstance() with the fixed tag "ShopModel". The instance's httpManager
            // and tag are not used, so this request carries a different tag from the rest.
            HttpManager.getInstance().requestPost("https://mch.shop.example/market/activity/precision/marketing/shop/coupon/give", params, "ShopModel", callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 获取秒杀活动下可参加活动的商品数量
     * @param shopId
     * @param callback
     * @param <T>
     */
    public <T> void getSecKillItemCount(Integer shopId, OnHttpCallback<T> callback){
        try {
            // Same parameter object as the session list call, shop id only; only the endpoint
            // differs.
            SecKillParams params = new SecKillParams();
            params.setShopId(shopId);
            httpManager.requestPost("https://mch.shop.example/market/activity/flash/sale/session/item/count/get", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取秒杀活动下商品列表
     * @param shopId
     * @param queryStatus
     * @param pageNum
     * @param pageSize
     * @param callback
     * @param <T>
     */
    public <T> void getSecKillItemList(Integer shopId, String queryStatus, int pageNum, int pageSize, OnHttpCallback<T> callback){
        try {
            // The only paged list here sorted "id asc"; the others that set a sort use "id desc".
            // queryStatus is a free string with no check against allowed values, and pageNum and
            // pageSize are primitives, so they cannot be null.
            SecKillListParams params = new SecKillListParams(shopId,queryStatus,pageNum,pageSize,"id asc");
            httpManager.requestPost("https://mch.shop.example/market/activity/flash/sale/session/item/list", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 商品加入秒杀活动
     * @param secKillParams
     * @param callback
     * @param <T>
     */
    public <T> void createSecKill(SecKillParams secKillParams, OnHttpCallback<T> callback){
        try {
            // The caller builds and owns the whole SecKillParams object; this method adds no
            // field, not even the shop id, before sending it.
            httpManager.requestPost("https://mch.shop.example/market/activity/flash/sale/participate", secKillParams, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 秒杀活动下商品取消参加活动
     * @param callback
     * @param <T>
     */
    public <T> void invalidSecKill(Integer id, OnHttpCallback<T> callback){
        try {
            SecKillParams params = new SecKillParams();
            // Only the id is set; no shop id is sent with the cancel request.
            params.setId(id);
            httpManager.requestPost("https://mch.shop.example/market/activity/flash/sale/session/item/invalid", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 获取秒杀商品详情
     * @param callback
     * @param <T>
     */
    public <T> void getSecKillDetail(Integer id, OnHttpCallback<T> callback){
        try {
            SecKillParams params = new SecKillParams();
            params.setId(id);
            // Identical parameters to invalidSecKill, id only, so only the endpoint separates
            // reading a detail from cancelling participation.
            httpManager.requestPost("https://mch.shop.example/market/activity/flash/sale/session/item/detail", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 获取商品可参加秒杀活动详情
     * @param shopId
     * @param callback
     * @param <T>
     */
    public <T> void getSecKillItemConfig(Integer shopId,Integer itemId, OnHttpCallback<T> callback){
        try {
            SecKillParams params = new SecKillParams();
            // Both shop id and item id are set because the support lookup is per item within a
            // shop.
            params.setShopId(shopId);
            params.setItemId(itemId);
            httpManager.requestPost("https://mch.shop.example/market/activity/flash/sale/item/support/get", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }



    /**
     * 更新秒杀商品
     * @param secKillParams
     * @param callback
     * @param <T>
     */
    public <T> void updateSecKillItem(SecKillParams secKillParams, OnHttpCallback<T> callback){
        try {
            // Uses the same caller-built parameter type as createSecKill; only the endpoint marks
            // this as an update.
            httpManager.requestPost("https://mch.shop.example/market/activity/flash/sale/participate/update", secKillParams, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }


    /**
     * 获取用户饭卡列表
     * @param keyword
     * @param shopId
     * @param pageNum
     * @param pageSize
     * @param callback
     * @param <T>
     */
    public <T> void getMealUserList(String keyword, Integer shopId, Integer pageNum, Integer pageSize, Integer mealCardId, OnHttpCallback<T> callback){
        try {
            // This constructor takes the meal card id as its fifth argument, and the "id desc"
            // sort is then set through a setter. The marketing record list instead passes the same
            // sort string in its constructor.
            MealRechargeUserParams params = new MealRechargeUserParams(keyword,shopId,pageNum,pageSize,mealCardId);
            params.setSortField("id desc");

            httpManager.requestPost("https://mch.shop.example/market/activity/user/meal/card/gets", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取用户饭卡数据
     * @param shopId
     * @param code
     * @param callback
     * @param <T>
     */
    public <T> void getMealCardData(Integer shopId, String code, OnHttpCallback<T> callback){
        try {
            // Builds the same shop-id-and-code object as getMarketingData.
            MealRechargeParams params = new MealRechargeParams(shopId,code);
            httpManager.requestPost("https://mch.shop.example/market/activity/user/meal/card/data/get", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新团购stock
     * @param id
     * @param stock
     * @param callback
     * @param <T>
     */
    public <T> void updateGroupStock(Integer id, int stock, OnHttpCallback<T> callback){
        try {
            // stock is a primitive int and can never be null, while id is an Integer and may be.
            GroupStockParams params = new GroupStockParams(id,stock);
            httpManager.requestPost("https://mch.shop.example/groupbuy/activity/order/left/stock/update", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }








    /**
     * 获取充币方案列表
     * @param keyword
     * @param callback
     * @param <T>
     */
    public <T> void getMealPlanList(String keyword, Integer shopId, Integer pageNum, Integer pageSize, OnHttpCallback<T> callback){
        try {
            // The constructor takes shopId before keyword, the reverse of this method's signature,
            // so the two cannot be forwarded in signature order.
            MealRechargePlanParams params = new MealRechargePlanParams(shopId,keyword,pageNum,pageSize);
            params.setSortField("id desc");

            // The activity type is hard-coded to "MealCardRecharge", so this method always asks
            // for that one type after the sort is set.
            params.setActivityType("MealCardRecharge");
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/meal/card/gets", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 获取新用户活动历史列表
     * @param callback
     * @param <T>
     */
    public <T> void getNewUserHistoryList(Integer shopId,int pageNum,int pageSize,OnHttpCallback<T> callback){
        try {
            // Four-argument paged form with a fixed "id desc" sort. The shop coupon and meal
            // ticket history lists build exactly this for their own endpoints.
            NewCustomerParams params = new NewCustomerParams(shopId,pageNum,pageSize,"id desc");
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/newUserDiscount/history/report/list", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 创建新用户优惠
     * @param callback
     * @param <T>
     */
    public <T> void createNewUserDiscount(CreateNewCustomerParams createNewCustomerParams, OnHttpCallback<T> callback){
        try {
            // The caller supplies the complete parameter object; nothing is added or checked here.
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/newUserDiscount/create", createNewCustomerParams, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }


    /**
     * 获取新用户历史活动详情
     * @param callback
     * @param <T>
     */
    public <T> void getNewUserDiscountDetail(Integer id,OnHttpCallback<T> callback){
        try {
            // The one-argument NewCustomerParams constructor gets an activity id here, while
            // invalidShopVip and validShopVip pass a shop id to it. Both are Integer, so it is the
            // same constructor either way.
            NewCustomerParams params = new NewCustomerParams(id);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/newUserDiscount/detail", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 注销新用户优惠
     * @param id
     * @param callback
     * @param <T>
     */
    public <T> void invalidNewUserDiscount(Integer id, OnHttpCallback<T> callback){
        try {
            NewCustomerParams params = new NewCustomerParams();
            // The id is applied through a setter on an empty object rather than through the
            // one-argument constructor used by the detail call.
            params.setId(id);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/newUserDiscount/invalid", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 切换新用户优惠自动续期
     * @param callback
     * @param <T>
     */
    public <T> void switchNewUserDiscount(Integer id, boolean isAuto, OnHttpCallback<T> callback){
        try {
            // isAuto is a primitive boolean, so it is never null and always carries an explicit
            // true or false.
            NewCustomerParams params = new NewCustomerParams(id,isAuto);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/newUserDiscount/autoExtendSwitch/update", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }




    /**
     * 获取代金券历史列表
     * @param callback
     * @param <T>
     */
    public <T> void getShopCouponList(Integer shopId,int pageNum,int pageSize,OnHttpCallback<T> callback){
        try {
            // Same paged, "id desc" parameter shape as the new-user history list; only the
            // endpoint differs.
            NewCustomerParams params = new NewCustomerParams(shopId,pageNum,pageSize,"id desc");
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/sale/coupon/history/report/list", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 获取代金券详情
     * @param callback
     * @param <T>
     */
    public <T> void getShopCouponDetail(Integer shopId,OnHttpCallback<T> callback){
        try {
            ShopCouponParams params = new ShopCouponParams();
            // Only the shop id is set; no coupon id is given for the detail lookup.
            params.setShopId(shopId);

            httpManager.requestPost("https://mch.shop.example/market/activity/coupon/shopSale/detail", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 注销店铺代金券
     * @param callback
     * @param <T>
     */
    public <T> void invalidShopCoupon(Integer id,OnHttpCallback<T> callback){
        try {
            // The one-argument ShopCouponParams constructor takes a coupon id, whereas the detail
            // call sets a shop id through a setter.
            ShopCouponParams params = new ShopCouponParams(id);
            httpManager.requestPost("https://mch.shop.example/market/activity/coupon/shopSale/invalid", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 创建店铺代金券
     * @param callback
     * @param <T>
     */
    public <T> void createShopCoupon(ShopCouponParams shopCouponParams,OnHttpCallback<T> callback){
        try {
            // Sends the caller-built object unchanged; its fields are whatever the caller set.
            httpManager.requestPost("https://mch.shop.example/market/activity/coupon/shopSale/create", shopCouponParams, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 注销吃货粮票
     * @param callback
     * @param <T>
     */
    public <T> void invalidMealTicket(Integer id,OnHttpCallback<T> callback){
        try {
            // The one-argument MealTicketParams constructor takes the ticket id.
            MealTicketParams params = new MealTicketParams(id);
            httpManager.requestPost("https://mch.shop.example/market/activity/meal/card/invalid", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 创建吃货粮票
     * @param callback
     * @param <T>
     */
    public <T> void createMealTicket(MealTicketParams params,OnHttpCallback<T> callback){
        try {
            // The caller builds the parameters, so every field of the new meal ticket is decided
            // outside this method.
            httpManager.requestPost("https://mch.shop.example/market/activity/meal/card/create", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取吃货粮票详情
     * @param callback
     * @param <T>
     */
    public <T> void getMealTicketDetail(Integer shopId,OnHttpCallback<T> callback){
        try {
            // Filled through the no-argument constructor and a shop id setter, like the shop
            // coupon detail call.
            MealTicketParams params = new MealTicketParams();
            params.setShopId(shopId);
            httpManager.requestPost("https://mch.shop.example/market/activity/meal/card/detail", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }

    /**
     * 获取吃货粮票历史列表
     * @param callback
     * @param <T>
     */
    public <T> void getMealTicketList(Integer shopId,int pageNum,int pageSize,OnHttpCallback<T> callback){
        try {
            // Reuses the NewCustomerParams paged form with "id desc" for the meal ticket history.
            NewCustomerParams params = new NewCustomerParams(shopId,pageNum,pageSize,"id desc");
            httpManager.requestPost("https://mch.shop.example/market/activity/meal/card/history/report/list", params, tag, callback);
        }catch (Exception t){
            t.printStackTrace();
        }
    }


    /**
     * 注销店铺会员
     * @param callback
     * @param <T>
     */
    public <T> void invalidShopVip(Integer shopId,OnHttpCallback<T> callback){
        try {
            // The shop id goes into the one-argument NewCustomerParams constructor, and
            // validShopVip below builds the identical object. The two calls differ only by
            // endpoint.
            NewCustomerParams params = new NewCustomerParams(shopId);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/vip/invalid", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 启用店铺会员
     * @param callback
     * @param <T>
     */
    public <T> void validShopVip(Integer shopId,OnHttpCallback<T> callback){
        try {
            // Same shop-id-only parameters as invalidShopVip; only the endpoint decides whether
            // membership is turned on or off.
            NewCustomerParams params = new NewCustomerParams(shopId);
            httpManager.requestPost("https://mch.shop.example/market/activity/shop/vip/valid", params, tag, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
