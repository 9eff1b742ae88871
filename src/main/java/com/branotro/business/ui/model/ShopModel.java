/*
 * Builds request objects for a merchant's goods, categories, attribute specs, stores, delivery,
 * posters, verification codes, image uploads and coupons, and posts each to a fixed backend
 * endpoint through the HttpManager singleton. Every method is static, and results reach the caller
 * only through the OnHttpCallback passed in, typed by the caller's T. Most methods wrap their work
 * in a try/catch that prints the stack trace. When that catch fires, no request is sent and,
 * except in the two product methods, the callback never hears of it. Five methods (deleteClass,
 * checkSaleTime, changePlan, deliveryPlan, orderMustSelected) have no catch, so their exceptions
 * reach the caller. The only outside state read is the merchant id from UserSession in uploadImg.
 */
package com.branotro.business.ui.model;

import android.text.TextUtils;
import android.util.Log;

import com.branotro.business.session.UserSession;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.CoponInfoParams;
import com.branotro.business.module.http.params.AddClassParams;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.params.BurdenListParams;
import com.branotro.business.module.http.params.ChangePlanParams;
import com.branotro.business.module.http.params.CheckTimeRangeParams;
import com.branotro.business.module.http.params.CouponListParams;
import com.branotro.business.module.http.params.CouponParams;
import com.branotro.business.module.http.params.DeleteClassParams;
import com.branotro.business.module.http.params.DeleteGoodParams;
import com.branotro.business.module.http.params.DeliveryPlanParams;
import com.branotro.business.module.http.params.ExposureParams;
import com.branotro.business.module.http.params.GiveCouponParams;
import com.branotro.business.module.http.params.GoodsListParams;
import com.branotro.business.module.http.params.GoodsParams;
import com.branotro.business.module.http.params.OrderMustSelectedParams;
import com.branotro.business.module.http.params.PosterParams;
import com.branotro.business.module.http.params.ProductManagerParams;
import com.branotro.business.module.http.params.RestoreCategoriesParams;
import com.branotro.business.module.http.params.RestoreGoodParams;
import com.branotro.business.module.http.params.ShelfObtainedParams;
import com.branotro.business.module.http.params.ShopAttrParams;
import com.branotro.business.module.http.params.ShopDetailParams;
import com.branotro.business.module.http.params.ShopParams;
import com.branotro.business.module.http.params.SpeAttrParams;
import com.branotro.business.module.http.params.StoreCodeParams;
import com.branotro.business.module.http.params.UpdateClassParams;
import com.branotro.business.module.http.params.UpdateSortParams;
import com.branotro.business.ui.bean.AttributeBean;
import com.branotro.business.ui.bean.BurdenBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Final, with no fields and only static methods, so calls share no instance state and can be made
 * in any order.
 */
public final class ShopModel {

    /**
     * Asks for one page of all items of a shop. startRow and limitRows go into the params exactly
     * as given, with no range check here, so any limits on paging are the server's.
     */
    public static <T> void getGoodsAllList(int shopId, int startRow, int limitRows, OnHttpCallback<T> callback) {
        try {
            GoodsListParams params = new GoodsListParams();
            params.setShopId(shopId);
            params.setStartRow(startRow);
            params.setLimitRows(limitRows);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/getsByShop", params, "ShopModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists a shop's items in one category, adding filters chosen by type. Any type other than
     * "group" or "secKill", including null (TextUtils.equals treats two nulls as equal and null
     * against a string as unequal), sends just the shop and category ids.
     */
    public static <T> void getGoodsList(int shopId, Integer categoryId, String type, OnHttpCallback<T> callback) {
        try {
            GoodsListParams params = new GoodsListParams(shopId, categoryId);
            // "group" asks for items that are on, food, and not forbidden.
            if (TextUtils.equals(type, "group")) {
                params.setStatus("on");
                params.setFood(true);
                params.setForbidStatus(false);
            } else if (TextUtils.equals(type, "secKill")) {
                params.setStatus("on");
                params.setFood(true);
                params.setForbidStatus(false);
                params.setMonthSoldGreaterCount(20);
            }
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/getItemsByCategory", params, "ShopModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that searches by item name, with paging and no status filters, and posts to the
     * search endpoint instead of the category one.
     */
    public static <T> void getGoodsList(int shopId, String goodsName, int start, int limit, OnHttpCallback<T> callback) {
        try {
            GoodsListParams params = new GoodsListParams();
            params.setShopId(shopId);
            params.setItemName(goodsName);
            params.setStartRow(start);
            params.setLimitRows(limit);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/search", params, "ShopModel", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three arguments go to the BurdenListParams constructor in the order received: keyword,
     * statusRow, limitRows.
     */
    public static <T> void getBurdenList(String keyword, int statusRow, int limitRows, OnHttpCallback<T> callback) {
        try {
            BurdenListParams params = new BurdenListParams(keyword, statusRow, limitRows);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/nutrition/data/all/list", params, "https://mch.merchant-api.example/item/nutrition/data/all/list", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts an item on or off sale. The on/off choice travels as the type string, and id is the
     * item sent alongside. A null shopId is passed on as is.
     */
    public static <T> void shelfObtained(Integer shopId, String type, int id, OnHttpCallback<T> iOnHttpCallback) {
        try {
            ShelfObtainedParams params = new ShelfObtainedParams(shopId, type, id);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/itemOnOff", params, "https://mch.merchant-api.example/item/itemOnOff", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same params class and argument order as updateSortName, but it posts to the item sort
     * endpoint, not the category one. The caller's list of maps is handed over without being
     * checked.
     */
    public static <T> void updateShopSort(int shopId, List<Map<String, Object>> tempList, OnHttpCallback<T> iOnHttpCallback) {
        try {
            UpdateSortParams params = new UpdateSortParams(tempList, shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/updateItemSort", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Note the reversed signature compared with updateShopSort: the list comes first and shopId
     * second, but both build UpdateSortParams(list, shopId).
     */
    public static <T> void updateSortName(List<Map<String, Object>> tempSortList, int shopId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            UpdateSortParams params = new UpdateSortParams(tempSortList, shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/category/updateSort", params, "https://mch.merchant-api.example/item/category/updateSort", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller builds the whole ShopAttrParams body, and this method only posts it.
     */
    public static <T> void specificationShopUpdate(ShopAttrParams params, OnHttpCallback<T> iOnHttpCallback) {
        try {
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/attr/shop/update", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches general attribute specs, filtered by whichever of shop, category and item are set.
     * For example, specification(5, -1, 2, -1) sends shopId 5, categoryId null and type 2, and
     * leaves the item id unset.
     */
    public static <T> void specification(Integer shopId, Integer categoryId, Integer type, Integer itemId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            // -1 stands for "not set"
            shopId = shopId == -1 ? null : shopId;
            // Comparing an Integer with -1 unboxes it, so a null shopId or categoryId throws
            // NullPointerException. The catch then prints it, sends no request and does not call
            // back.
            categoryId = categoryId == -1 ? null : categoryId;
            SpeAttrParams params = new SpeAttrParams(shopId, categoryId, type);
            // Unlike the other two ids, the item id is left unset instead of being set to null. A
            // null itemId also fails on unboxing here.
            if (itemId != -1) {
                params.setItemId(itemId);
            }
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/attr/general/gets", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same -1 to null rule as specification, for the shop-level attribute list. A null id throws
     * on unboxing and ends in the catch.
     */
    public static <T> void specificationShop(Integer id, OnHttpCallback<T> iOnHttpCallback) {
        try {
            id = id == -1 ? null : id;
            SpeAttrParams params = new SpeAttrParams(id);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/attr/shop/gets", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method takes categoryId before shopId, but the params constructor takes shopId first.
     * Callers must keep that order straight.
     */
    public static <T> void updateClassName(Integer categoryId, Integer shopId, String tapUpdate, OnHttpCallback<T> iOnHttpCallback) {
        try {
            UpdateClassParams params = new UpdateClassParams(shopId, categoryId, tapUpdate);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/category/update", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            // Logs the message as well as printing the trace. This is the only catch in the class
            // that does so.
            Log.i("TAG", "updateClassName: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Creates a category with the given name in the shop. Name rules, such as empty or duplicate
     * names, are left to the server.
     */
    public static <T> void addClass(Integer shopId, String categoryName, OnHttpCallback<T> iOnHttpCallback) {
        try {
            AddClassParams params = new AddClassParams(shopId, categoryName);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/category/add", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Soft-deletes one item. requestDeleteGoods lists the result, and restoreDeleteGood undoes it.
     */
    public static <T> void deleteGood(int shopId, int itemId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            DeleteGoodParams params = new DeleteGoodParams(shopId, itemId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/softDelItems", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches items by keyword, using the two-argument GoodsParams constructor. getGoods uses the
     * one-argument form.
     */
    public static <T> void requestGoodsList(Integer shopId, String keyWord, OnHttpCallback<T> iOnHttpCallback) {
        try {
            GoodsParams params = new GoodsParams(shopId, keyWord);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/gets", params, "https://mch.merchant-api.example/item/gets", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same shop-only GoodsParams as requestDeleteGoods and saleTimeRange, but posts it to
     * the category list endpoint.
     */
    public static <T> void getGoods(Integer shopId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            GoodsParams params = new GoodsParams(shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/category/gets", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one item's detail, built from the shop id alone.
     */
    public static <T> void shopDetail(Integer shopId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            ShopDetailParams params = new ShopDetailParams(shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/get", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists a shop's coupons, passing the fixed strings "valid" and "use_start_date" to the
     * CouponListParams constructor alongside the shop id.
     */
    public static <T> void couponNewList(Integer shopId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            CouponListParams params = new CouponListParams("valid", shopId, "use_start_date");
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/gets", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists soft-deleted items of a shop. restoreDeleteGood takes an item id from this list.
     */
    public static <T> void requestDeleteGoods(int shopId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            GoodsParams params = new GoodsParams(shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/getSoftDelItems", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists soft-deleted categories. restoreDeleteCategories takes a category id from this list.
     */
    public static <T> void requestDeleteCategories(int shopId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            GoodsParams params = new GoodsParams(shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/category/getSolfDels", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the same category update endpoint as updateClassName and deleteClass. Only the
     * params class differs, so the body's shape is what sets rename, restore or delete apart.
     */
    public static <T> void restoreDeleteCategories(int shopId, int categoryId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            RestoreCategoriesParams params = new RestoreCategoriesParams(shopId, categoryId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/category/update", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores one soft-deleted item through a separate recovery endpoint, not the item update
     * endpoint.
     */
    public static <T> void restoreDeleteGood(int shopId, int itemId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            RestoreGoodParams params = new RestoreGoodParams(shopId, itemId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/itemRecovery", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private and without a catch. An exception from building or posting the params goes
     * to the caller, and the callback is not told.
     */
    static <T> void deleteClass(int shopId, int categoryId, OnHttpCallback<T> iOnHttpCallback) {
        DeleteClassParams params = new DeleteClassParams(shopId, categoryId);
        HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/category/update", params, "https://mch.merchant-api.example/item/category/update", iOnHttpCallback);
    }

    /**
     * Lists the merchant's stores with a bare BaseParams, setting no status filter here.
     */
    public static <T> void requestStoreList(OnHttpCallback<T> iOnHttpCallback) {
        try {
            BaseParams params = new BaseParams();
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/shop/gets", params, "https://mch.merchant-api.example/shop/gets", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint as requestStoreList, but it filters to stores with status "Open" or "Pause".
     * Any other status is left out of the result.
     */
    public static <T> void requestNewStoreList(OnHttpCallback<T> onHttpCallback) {
        try {
            List<String> status = new ArrayList<>();
            status.add("Open");
            status.add("Pause");
            ShopParams shopParams = new ShopParams(status);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/shop/gets", shopParams,
                    "https://mch.merchant-api.example/shop/gets", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private and without a catch. It sends the shop id and a start time for the server to
     * check against the sale time range.
     */
    static <T> void checkSaleTime(int shopId, String startTime, OnHttpCallback<T> onHttpCallback) {
        CheckTimeRangeParams checkSaleTimeRange = new CheckTimeRangeParams(shopId, startTime);
        HttpManager.getInstance().requestPost("https://mch.merchant-api.example/shop/checkSaleTimeRange", checkSaleTimeRange, "https://mch.merchant-api.example/shop/checkSaleTimeRange", onHttpCallback);
    }

    /**
     * Reads an item sale time range with shop-only GoodsParams.
     */
    public static <T> void saleTimeRange(Integer shopId, OnHttpCallback<T> iOnHttpCallback) {
        try {
            GoodsParams params = new GoodsParams(shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/getSaleTimeRange", params, "ShopModel", iOnHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the delivery mode, always with the fixed mode string "byteam" and the caller's type.
     * There is no catch, so failures go to the caller.
     */
    static <T> void changePlan(int shopId, int type, OnHttpCallback<T> onHttpCallback) {
        ChangePlanParams changePlanParams = new ChangePlanParams(shopId, "byteam", type);
        HttpManager.getInstance().requestPost("https://mch.merchant-api.example/shop/modifyDeliverMode", changePlanParams, "https://mch.merchant-api.example/shop/modifyDeliverMode", onHttpCallback);
    }

    /**
     * Public, yet without a catch, unlike the other public methods apart from the product ones. It
     * fetches the delivery solution for the given type.
     */
    public static <T> void deliveryPlan(int shopId, int type, OnHttpCallback<T> onHttpCallback) {
        DeliveryPlanParams deliveryPlanParams = new DeliveryPlanParams(shopId, type);
        HttpManager.getInstance().requestPost("https://mch.merchant-api.example/deliver/solution/get", deliveryPlanParams, "https://mch.merchant-api.example/deliver/solution/get", onHttpCallback);
    }

    /**
     * Sets whether one category must be in an order. It uses the requestPost overload with an
     * extra false argument, as applyExposure does.
     */
    static <T> void orderMustSelected(int shopId, int categoryId, boolean allowed, OnHttpCallback<T> onHttpCallback) {
        OrderMustSelectedParams params = new OrderMustSelectedParams(shopId, categoryId, allowed);
        HttpManager.getInstance().requestPost("https://mch.merchant-api.example/shop/modifyMustCategory", params, "https://mch.merchant-api.example/shop/modifyMustCategory", false, onHttpCallback);
    }

    /**
     * Asks the server to generate a poster. All five values are forwarded in the order received,
     * with no check here.
     */
    public static <T> void requestPoster(int shopId, String shopName, String shopType, String shopLogo, String line, OnHttpCallback<T> onHttpCallback) {
        try {
            PosterParams params = new PosterParams(shopId, shopName, shopType, shopLogo, line);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/poster/generate", params, "https://mch.merchant-api.example/poster/generate", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the phone number. checkStoreCode later sends the code together with the same
     * phone, through the two-argument constructor.
     */
    public static <T> void getStoreCode(String phone, OnHttpCallback<T> onHttpCallback) {
        try {
            StoreCodeParams storeCodeParams = new StoreCodeParams(phone);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/shop/sendVerifyCode", storeCodeParams, "https://mch.merchant-api.example/shop/sendVerifyCode", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The StoreCodeParams constructor takes the code first and the phone second, the same order as
     * this method.
     */
    public static <T> void checkStoreCode(String code, String phone, OnHttpCallback<T> onHttpCallback) {
        try {
            StoreCodeParams storeCodeParams = new StoreCodeParams(code, phone);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/shop/checkVerifyCode", storeCodeParams, "https://mch.merchant-api.example/shop/checkVerifyCode", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates an existing product. It is identical to uploadCreateProduct except that it also sets
     * the item id, accepts a nullable stockDailyAmount, and posts to the update endpoint.
     */
    public static <T> void commodityUpdate(String itemName, List<String> itemPics, String detailPic, String description
            , Integer shopId, Integer categoryId, Integer id, int originPrice, int discountPrice,
                                           Integer boxFee, String stock, Integer stockDailyAmount,
                                           String saleTimeRange, Boolean saleOnTime, Boolean saleOnBook,
                                           String shipDays, List<AttributeBean> spces,
                                           List<AttributeBean> attrs,boolean isWithLunchBox, Integer lunchBoxPrice,boolean isMultiSpec,
                                           List<BurdenBean> burdenBeanList, OnHttpCallback<T> onHttpCallback) {
        try {
            ProductManagerParams.Builder build = new ProductManagerParams.Builder(itemName, itemPics, detailPic, description);
            build.setShopId(shopId);
            build.setCategoryId(categoryId);
            // The id is what separates an update from a create. uploadCreateProduct never sets it.
            build.setId(id);
            build.setOriginPrice(originPrice);
            build.setDiscountPrice(discountPrice);
            build.setBoxFee(boxFee);
            build.setStockAmount(Integer.valueOf(stock));
            // Integer.valueOf throws NumberFormatException when stock is null, empty or not a
            // whole number such as "12.5"; the catch below then sends no request and hands the
            // callback an error with no response.
            build.setStockDailyAmount(stockDailyAmount);
            build.setSaleTimeRange(saleTimeRange);
            build.setSaleOnTime(saleOnTime);
            build.setSaleOnBook(saleOnBook);
            build.setShipDays(shipDays);
            build.setSpeces(spces);
            build.setAttrs(attrs);
            // Both meal box values go to the builder: lunchBoxPrice as the recycle box fee, and
            // isWithLunchBox as the switch.
            build.setRecycleBoxFee(lunchBoxPrice);
            build.setMealBoxSwitch(isWithLunchBox);
            build.setNutritionDataList(burdenBeanList);
            // The multi-spec flag is passed to setFood as it stands.
            build.setFood(isMultiSpec);
            // Every field is set before build() runs, so the finished params reflect all the
            // arguments, including nulls passed for Integer and Boolean values.
            ProductManagerParams params = build.build();
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/update", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // Only the two product methods report a local failure. The callback gets onError with
            // a null argument, so its handler must accept null.
            onHttpCallback.onError(null);
        }
    }


    /**
     * Creates a new product. stockDailyAmount is an int here, so it can never be null, while
     * commodityUpdate takes an Integer.
     */
    public static <T> void uploadCreateProduct(String itemName, List<String> itemPics, String detailPic, String description
            , Integer shopId, Integer categoryId, int originPrice, int discountPrice,
                                           Integer boxFee, String stock, int stockDailyAmount,
                                           String saleTimeRange, Boolean saleOnTime, Boolean saleOnBook,
                                           String shipDays, List<AttributeBean> spces,
                                           List<AttributeBean> attrs,boolean isWithLunchBox, Integer lunchBoxPrice,boolean isMultiSpec,
                                           List<BurdenBean> burdenBeanList, OnHttpCallback<T> onHttpCallback) {
        try {
            ProductManagerParams.Builder build = new ProductManagerParams.Builder(itemName, itemPics, detailPic, description);
            build.setShopId(shopId);
            build.setCategoryId(categoryId);
            build.setOriginPrice(originPrice);
            build.setDiscountPrice(discountPrice);
            build.setBoxFee(boxFee);
            build.setStockAmount(Integer.valueOf(stock));
            // Same rule as in commodityUpdate: a stock that is not a whole number ends here in the
            // catch, no request is sent and the callback gets an error.
            build.setStockDailyAmount(stockDailyAmount);
            build.setSaleTimeRange(saleTimeRange);
            build.setSaleOnTime(saleOnTime);
            build.setSaleOnBook(saleOnBook);
            build.setShipDays(shipDays);
            build.setSpeces(spces);
            build.setAttrs(attrs);
            build.setMealBoxSwitch(isWithLunchBox);
            build.setRecycleBoxFee(lunchBoxPrice);
            build.setNutritionDataList(burdenBeanList);
            build.setFood(isMultiSpec);
            ProductManagerParams params = build.build();
            // Same builder fields as commodityUpdate apart from the id, posted to the add
            // endpoint.
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/item/add", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
            onHttpCallback.onError(null);
        }
    }

    /**
     * Uploads one image file, wrapped in a one-element list because requestUpload takes a list of
     * files.
     */
    public static <T> void uploadImg(File path, String type, OnHttpCallback<T> onHttpCallback) {
        try {
            ArrayList<File> list = new ArrayList<>();
            list.add(path);
            // type and the merchant id read from UserSession at call time are joined into the
            // query string exactly as given. The upload therefore belongs to whichever merchant is
            // in the session when the call is made.
            String url = "https://mch.merchant-api.example/upload/uploadServlet?type=" + type + "&merchantId=" + UserSession.getMerchantId();
            HttpManager.getInstance().requestUpload(url, "ShopModel", list, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a coupon, then switches it on and sets the four service-mode flags. Those four flags
     * are not constructor arguments, so they go through setters.
     */
    public static <T> void couponCreate(String couponName, String startTime, String endTime, String expiresStart,
                                        String expiresEnd, Integer useThreshold, Integer useThresholdPrice,
                                        String categortyPromotion, String promotionItem, String shopIds,
                                        String typeId, String couponLogo, String remark, int repertory, String promotionScope,
                                        String couponDescription, Boolean flag, Boolean takeOut, Boolean eatIn,
                                        Boolean takeAway, Boolean eatInTake, OnHttpCallback<T> onHttpCallback) {
        try {
            CouponParams params = new CouponParams(couponName, startTime, endTime, expiresStart, expiresEnd,
                    useThreshold, useThresholdPrice, categortyPromotion, promotionItem, shopIds, typeId, couponLogo,
                    remark, repertory, promotionScope, couponDescription, flag);
            // Status is forced to true here, whatever the caller wants.
            params.setStatus(true);
            params.setTakeAway(takeAway);
            params.setTakeOut(takeOut);
            params.setEatIn(eatIn);
            params.setEatInTake(eatInTake);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/create", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a full-reduction offer through the same create endpoint as couponCreate. It uses a
     * fixed empty description and a true flag, and never sets the service-mode flags.
     */
    public static <T> void createFullReduction(String couponName, String startTime, String endTime,
                                               String expiresStart, String expiresEnd, Integer useThreshold,
                                               Integer useThresholdPrice, String categortyPromotion,
                                               String promotionItem, String shopIds, String typeId, String couponLogo,
                                               String remark, int repertory, String promotionScope,
                                               OnHttpCallback<T> onHttpCallback) {
        try {
            CouponParams params = new CouponParams(couponName, startTime, endTime, expiresStart, expiresEnd,
                    useThreshold, useThresholdPrice, categortyPromotion, promotionItem, shopIds, typeId, couponLogo,
                    remark, repertory, promotionScope, "", true);
            params.setStatus(true);
            // The "Activity" category is what sets this request apart from a plain coupon sent to
            // the same endpoint.
            params.setCategory("Activity");
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/create", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists coupons by status, with page and size passed straight into CouponListParams.
     */
    public static <T> void couponList(Integer shopId, String status, String category, int page, int size, OnHttpCallback<T> onHttpCallback) {
        try {
            CouponListParams params = new CouponListParams(status, page, size);
            params.setShopId(shopId);
            // TextUtils.isEmpty is true for both null and "". For example, a category of "" leaves
            // the field unset, while "Activity" sets it.
            if (!TextUtils.isEmpty(category)) {
                params.setCategory(category);
            }
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/gets", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries a price for showing a coupon on the home page. The caller builds the ExposureParams,
     * and the same object type serves applyExposure and homeApproval.
     */
    public static <T> void applyExposurePrice(ExposureParams params, OnHttpCallback<T> onHttpCallback) {
        try {
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/getCouponHomeshowPrice", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies for home page exposure, using the requestPost overload that takes an extra false
     * argument.
     */
    public static <T> void applyExposure(ExposureParams params, OnHttpCallback<T> onHttpCallback) {
        try {
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/applyCouponHomeShow", params, "ShopModel", false, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops a coupon activity, using a blank CouponListParams that carries only the coupon code.
     */
    public static <T> void cancelledCoupon(String couponCode, OnHttpCallback<T> onHttpCallback) {
        try {
            CouponListParams params = new CouponListParams();
            params.setCode(couponCode);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/stopActivity", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives a coupon against an order, sending the order id and coupon code.
     */
    public static <T> void giveCoupon(String orderId, String couponCode, OnHttpCallback<T> onHttpCallback) {
        try {
            GiveCouponParams params = new GiveCouponParams(orderId, couponCode);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/giftCoupon", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getMetadata(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            // The same params class as giveCoupon is reused, built from the order id alone.
            GiveCouponParams params = new GiveCouponParams(orderId);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/shop/order/getMetadata", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the approval state of a home-show request, with caller-built ExposureParams.
     */
    public static <T> void homeApproval(ExposureParams params, OnHttpCallback<T> onHttpCallback) {
        try {
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/getCouponShowApproval", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches one coupon, using the one-argument CoponInfoParams built from its code.
     */
    public static <T> void couponDetails(String code, OnHttpCallback<T> onHttpCallback) {
        try {
            CoponInfoParams params=new CoponInfoParams(code);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/get", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates a coupon through the CouponParams constructor that also takes optCode and couponId.
     * Its argument order differs from couponCreate: the description comes before repertory, and
     * typeId comes after it.
     */
    public static <T> void couponEdit(String couponName, String startTime, String EndTime, String useStartTime,
                                      String useEndTime, Integer useThreshold, Integer useThresholdPrice,
                                      String categortyPromotion, String promotionItem, String shopIds,
                                      String couponLogo, String remark, String showDescription, int repertory,
                                      String typeId, String optCode, String couponId, Boolean flag, Boolean takeOut,
                                      Boolean eatIn, Boolean takeAway, Boolean eatInTake, OnHttpCallback<T> onHttpCallback) {
        try {
            CouponParams params = new CouponParams(couponName, startTime, EndTime, useStartTime, useEndTime, useThreshold,
                    useThresholdPrice, categortyPromotion, promotionItem, shopIds, couponLogo, remark, showDescription,
                    repertory, typeId, optCode, couponId, flag);
            // As in couponCreate, status is forced to true, and the service-mode flags are set
            // after construction.
            params.setStatus(true);
            params.setTakeAway(takeAway);
            params.setTakeOut(takeOut);
            params.setEatIn(eatIn);
            params.setEatInTake(eatInTake);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/update", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a coupon on or off, using the two-argument CoponInfoParams built from the coupon id
     * and the new status.
     */
    public static <T> void couponModifyStatus(String couponId, boolean status, OnHttpCallback<T> onHttpCallback) {
        try {
            CoponInfoParams params=new CoponInfoParams(couponId,status);
            HttpManager.getInstance().requestPost("https://mch.merchant-api.example/coupon/modifyStatus", params, "ShopModel", onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
