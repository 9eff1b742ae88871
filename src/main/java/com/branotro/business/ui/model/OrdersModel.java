/*
 * Wraps the shop's order, meal-box, delivery-cancel and phone-verification HTTP calls. Each public
 * method builds one request-params object, fills it from its arguments and, where needed, from
 * UserSession (the shop id or the user id), then posts it through the inherited httpManager.
 * Results come back only through the OnHttpCallback the caller passes in; no method returns data
 * or keeps state between calls. The object given to the constructor is sent with every request.
 * Every method wraps its work in try/catch, so an exception while building params or posting is
 * printed and not rethrown to the caller.
 */
package com.branotro.business.ui.model;

import android.text.TextUtils;

import com.branotro.business.session.UserSession;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.AcceptCountParams;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.params.MealBoxListParams;
import com.branotro.business.module.http.params.NotifyToTakeParams;
import com.branotro.business.module.http.params.OrdersFastParams;
import com.branotro.business.module.http.params.OrdersInfoParams;
import com.branotro.business.module.http.params.OrdersParams;
import com.branotro.business.module.http.params.PrintParams;
import com.branotro.business.module.http.params.RecycleBoxParams;
import com.branotro.business.module.http.params.ShopMobileCodeParams;
import com.branotro.business.module.http.params.ShopOrderCancelBean;
import com.branotro.business.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OrdersModel extends BaseModel {
    /**
     * Supplied once by the constructor, never reassigned here, and passed unchanged as the third
     * argument of every requestPost call in this class.
     */
    private Object object;

    public OrdersModel(Object object) {
        this.object = object;

    }

    /**
     * 使用记录历史
     */
    public <T> void boxUsedLog(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            RecycleBoxParams params = new RecycleBoxParams(orderId);
            httpManager.requestPost("https://api.example/recycle/mealBox/usedLog/gets", params, object, onHttpCallback);
        } catch (Exception e) {
            // Catching here means a failure while building RecycleBoxParams or inside requestPost
            // is only printed. This method itself never calls onHttpCallback on that path, and
            // every other method below handles errors the same way.
            e.printStackTrace();
        }
    }

    /**
     * 自配货包箱码列表
     */
    public <T> void mealBoxList(String deliveryNo, int pageNum, int pageSize, int platform, OnHttpCallback<T> onHttpCallback) {
        try {
            // Page arguments go straight into the params together with the fixed sort string "id
            // desc". pageNum and pageSize are not checked here, so zero or negative values are
            // sent as given.
            MealBoxListParams params = new MealBoxListParams(deliveryNo, pageNum, "id desc", pageSize, platform);
            httpManager.requestPost("https://api.example/recycle/mealBox/sticker/shop/receive/log/list", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自配货包箱码入柜
     */
    public <T> void mealBoxReceive(String stickerCode, OnHttpCallback<T> onHttpCallback) {
        try {
            // The shop id comes from the current session, not from the caller, and whatever the
            // session returns is sent as is.
            Integer shopId = UserSession.getShopId();
            // Same params class as the list call but the two-argument constructor, carrying the
            // scanned sticker code and the shop id.
            MealBoxListParams params = new MealBoxListParams(stickerCode, shopId);
            httpManager.requestPost("https://api.example/recycle/mealBox/sticker/shop/receive", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * 接单列表
     *
     * @param shopId
     * @param shipDate
     * @param keywords
     * @param queryStatus
     * @param receiverMobileSuffix
     * @param locationPrompt
     * @param statuses
     * @param orderType
     * @param startRow
     * @param limitRows
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestFilterOrderList(Integer shopId, String shipDate, String keywords,
                                           String queryStatus,
                                           String receiverMobileSuffix,
                                           String locationPrompt,
                                           List<String> statuses,
                                           String orderType,
                                           List<Integer> diningType,
                                           Integer shopOrderShortno,
                                           int startRow,
                                           int limitRows,
                                           OnHttpCallback<T> onHttpCallback) {
        try {
            // diningType goes in through the constructor, so a null list is passed on unchanged.
            // statuses, shipDate and shopOrderShortno below are set only when present, while
            // orderType is set even when null.
            OrdersParams params = new OrdersParams(keywords, queryStatus, receiverMobileSuffix, locationPrompt, diningType, startRow, limitRows);
            params.setShopId(shopId);
            params.setOrderType(orderType);
            // A null statuses list leaves the field as the constructor left it; an empty list is
            // still set.
            if (statuses != null) {
                params.setStatuses(statuses);
            }
            // TextUtils.isEmpty treats both null and "" as empty, so a blank date leaves the ship
            // date unset rather than sending an empty string.
            if (!TextUtils.isEmpty(shipDate)) {
                params.setShipDate(shipDate);
            }

            if (shopOrderShortno != null) {
                params.setShopOrderShortno(shopOrderShortno);
            }
            // All list variants post to the same order-list endpoint and differ only in which
            // OrdersParams fields they fill.
            httpManager.requestPost("https://api.example/shop/order/gets", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 订单简要信息列表
     *
     * @param shopId
     * @param shipDate
     * @param keywords
     * @param queryStatus
     * @param receiverMobileSuffix
     * @param locationPrompt
     * @param statuses
     * @param startRow
     * @param limitRows
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestFilterOrderList(Integer shopId,
                                           String shipDate,
                                           String keywords,
                                           String queryStatus,
                                           String receiverMobileSuffix,
                                           String locationPrompt,
                                           List<String> statuses,
                                           int startRow,
                                           int limitRows,
                                           OnHttpCallback<T> onHttpCallback) {
        try {

            // Unlike the overload above, shipDate is passed into the constructor unconditionally,
            // even when null or empty. No order type, dining types or short number are set.
            OrdersParams params = new OrdersParams(shipDate, keywords, queryStatus, receiverMobileSuffix, locationPrompt, startRow, limitRows);
            params.setShopId(shopId);
            if (statuses != null) {
                params.setStatuses(statuses);
            }
            httpManager.requestPost("https://api.example/shop/order/gets", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按状态分页查询订单列表
     */
    public <T> void requestOrderList(Integer shopId, String queryStatus, int startRow, int limitRows,
                                     OnHttpCallback<T> onHttpCallback) {
        try {
            // Narrowest list query: only status, shop and the page window. startRow and limitRows
            // pass straight through.
            OrdersParams params = new OrdersParams(queryStatus, shopId, startRow, limitRows);
            httpManager.requestPost("https://api.example/shop/order/gets", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 待发货列表
     */
    public <T> void requestFilterOrderList1(String receiverMobileSuffix, int status, OnHttpCallback<T> onHttpCallback) {
        try {

            // Built with the empty constructor and filled by setters; shipData receives the date
            // chosen by the branch below.
            OrdersParams params = new OrdersParams();
            String shipData;
            params.setReceiverMobileSuffix(receiverMobileSuffix);
            List<Integer> diningType;
            // Status 4 sets statuses to ["MchAccept"], sets diningType to [0, 1, 2, 4] (3 is left
            // out) and takes the date from DateUtils.getDateByOffset(-1). Any other value, e.g. 1
            // or 5, takes the else branch: it queries "waitDeliver" for today's date and sets no
            // statuses or dining types.
            if (status == 4) {
                List<String> statuses = new ArrayList<>();
                diningType = new ArrayList<>();
                statuses.add("MchAccept");
                shipData = DateUtils.getDateByOffset(-1);
                diningType.add(0);
                diningType.add(1);
                diningType.add(2);
                diningType.add(4);
                params.setStatuses(statuses);
                params.setDiningType(diningType);

            } else {
                shipData = DateUtils.getTodayDate();
                params.setQueryStatus("waitDeliver");
            }

            // Both branches converge here. The chosen date, the session's shop id and a fixed
            // window of start row 0 with a limit of 50 are set whatever the status.
            params.setShipDate(shipData);
            params.setShopId(UserSession.getShopId());
            params.setStartRow(0);
            params.setLimitRows(50);
            httpManager.requestPost("https://api.example/shop/order/gets", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 待发货列表
     */
    public <T> void requestFilterOrderList(String receiverMobileSuffix, String queryStatus, OnHttpCallback<T> onHttpCallback) {
        try {

            OrdersParams params = new OrdersParams();
            params.setReceiverMobileSuffix(receiverMobileSuffix);
            // queryStatus is set as given, even if null or empty. Unlike requestFilterOrderList1,
            // no ship date is set at all, though the same 0/50 row window is used.
            params.setQueryStatus(queryStatus);
            params.setShopId(UserSession.getShopId());
            params.setStartRow(0);
            params.setLimitRows(50);
            httpManager.requestPost("https://api.example/shop/order/gets", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接单
     */
    public <T> void acceptOrder(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            httpManager.requestPost("https://api.example/shop/order/accept", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提醒取件
     */

    public <T> void notifyToTake(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            // The batch id is the user id followed by the current time in milliseconds, e.g. user
            // 12 at time 5000 gives "125000". With no user info it is the time alone.
            String batchId = UserSession.getUserInfo() == null ?
                    String.valueOf(System.currentTimeMillis()) :
                    String.valueOf(UserSession.getUserInfo().getUserId()).concat(String.valueOf(System.currentTimeMillis()));
            Integer shopId = UserSession.getShopId();
            NotifyToTakeParams params = new NotifyToTakeParams(orderId, batchId, shopId);
            httpManager.requestPost("https://api.example/shop/order/notifyToTake", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 快捷订单列表
     *
     * @param orders
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestOrderFastList(String orders, OnHttpCallback<T> onHttpCallback) {
        try {
            // orders is sent as the single string the caller supplies, together with the session
            // shop id; this method does not split or check it.
            OrdersFastParams params = new OrdersFastParams(orders, UserSession.getShopId());
            httpManager.requestPost("https://api.example/shop/order/batch", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 手动发货
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestManualShipped(String orderId, OnHttpCallback<T> onHttpCallback) {

        try {
            // Same batch-id scheme as notifyToTake, so two calls by the same user in the same
            // millisecond produce the same id.
            String batchId = UserSession.getUserInfo() == null ?
                    String.valueOf(System.currentTimeMillis()) :
                    String.valueOf(UserSession.getUserInfo().getUserId()).concat(String.valueOf(System.currentTimeMillis()));
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            params.setBatchId(batchId);
            httpManager.requestPost("https://api.example/shop/order/manualShipped", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void orderLogs(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            httpManager.requestPost("https://api.example/shop/order/logs", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 可用的筒子盒
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestUsableBoxs(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            httpManager.requestPost("https://api.example/shop/order/box/getUsableBoxs", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码发货申请开筒
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestBoxApply(String orderId, String actionMethod, String boxCodes, boolean showLoading, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            params.setOrderId(orderId);
            params.setActionMethod(actionMethod);
            // boxCodes is sent in the box-type field only when non-empty; null or "" leaves it
            // unset.
            if (!TextUtils.isEmpty(boxCodes)) {
                params.setBoxType(boxCodes);
            }

            // Only this method and getAcceptCount use the requestPost overload with a boolean;
            // here the caller's showLoading flag is forwarded.
            httpManager.requestPost("https://api.example/shop/order/box/apply", params, object, showLoading, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码发货开筒
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestOpenBox(String orderId, String actionMethod, String boxCodes, OnHttpCallback<T> onHttpCallback) {

        try {
            // Built with the empty constructor and filled by setters. The boxCodes argument goes
            // into the action-scene field, not the box-type field used by requestBoxApply.
            OrdersInfoParams params = new OrdersInfoParams();
            params.setOrderId(orderId);
            params.setActionMethod(actionMethod);
            params.setActionScene(boxCodes);
            httpManager.requestPost("https://api.example/shop/order/box/open", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 商家发货确认
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestConfirmDeliverOrder(String orderId,
                                               String actionMethod, OnHttpCallback<T> onHttpCallback) {
        try {

            // Carries both the order id and the caller's actionMethod, which
            // requestCancelDeliverOrder below does not send.
            OrdersInfoParams params = new OrdersInfoParams();
            params.setOrderId(orderId);
            params.setActionMethod(actionMethod);
            httpManager.requestPost("https://api.example/shop/order/deliver/confirm", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 撤销扫码发货
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestCancelDeliverOrder(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            httpManager.requestPost("https://api.example/shop/order/deliver/cancel", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 撤销商家接单
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestCancelOrder(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams();
            params.setOrderId(orderId);
            // The source is always the fixed value "merchant" for this cancel request.
            params.setSource("merchant");
            httpManager.requestPost("https://api.example/shop/order/cancel", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 出餐完成
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestOrderReady(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            httpManager.requestPost("https://api.example/shop/order/ready", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 出餐超时
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestOrderOverdue(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            httpManager.requestPost("https://api.example/shop/order/overdue/mealReady", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单打印状态
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestOrderPrintStatus(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            OrdersInfoParams params = new OrdersInfoParams(orderId);
            httpManager.requestPost("https://api.example/shop/order/getOrderPrintStatus", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取接单数量
     *
     * @param shopId
     * @param shipDate
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void getAcceptCount(Integer shopId, String shipDate, OnHttpCallback<T> onHttpCallback) {
        try {
            // shipDate is passed through as given. The false argument sits in the position where
            // requestBoxApply passes its showLoading flag.
            AcceptCountParams params = new AcceptCountParams(shopId, shipDate);
            httpManager.requestPost("https://api.example/shop/order/getAcceptCount", params, object, false, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取自配送指定商户
     *
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestOrderAllowSelfDeliver(Integer shopId, OnHttpCallback<T> onHttpCallback) {
        try {
            // Only the shop id is set on otherwise default OrdersParams, and here the caller
            // supplies the id rather than the session.
            OrdersParams params = new OrdersParams();
            params.setShopId(shopId);
            httpManager.requestPost("https://api.example/shop/order/allowSelfDeliver", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改门店接单方式
     *
     * @param shopId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void requestStoreSwitch(int shopId, boolean acceptMethod, OnHttpCallback<T> onHttpCallback) {
        try {
            // Reuses PrintParams: the shop id goes into its id field and acceptMethod into its
            // accept-method field.
            PrintParams params = new PrintParams();
            params.setId(shopId);
            params.setAcceptMethod(acceptMethod);
            httpManager.requestPost("https://api.example/shop/modifyAccepMethod", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取商户配送地址
     *
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void getShipAddress(OnHttpCallback<T> onHttpCallback) {
        try {
            // Empty BaseParams body: this method adds no arguments of its own to the request.
            BaseParams params = new BaseParams();
            httpManager.requestPost("https://api.example/getShipAddressByMerchant", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取验证码
     *
     * @param shopId
     * @param mobile
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void getShopMobileCode(Integer shopId, String mobile, OnHttpCallback<T> onHttpCallback) {
        try {
            // Two-argument constructor for sending the code; confirmShopMobile below uses the
            // three-argument one, which adds the code.
            ShopMobileCodeParams params = new ShopMobileCodeParams(shopId, mobile);
            httpManager.requestPost("https://api.example/shop/phoneVerify/verifyCode/send", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定手机号码
     *
     * @param shopId
     * @param mobile
     * @param code
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void confirmShopMobile(Integer shopId, String mobile, String code, OnHttpCallback<T> onHttpCallback) {
        try {
            ShopMobileCodeParams params = new ShopMobileCodeParams(shopId, mobile, code);
            httpManager.requestPost("https://api.example/shop/phoneVerify/confirm", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取今日配送单
     *
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void getTodayOrderCount(OnHttpCallback<T> onHttpCallback) {
        try {
            Integer shopId = UserSession.getShopId();
            // MealBoxListParams reused a third way, holding only the session shop id.
            MealBoxListParams params = new MealBoxListParams(shopId);
            httpManager.requestPost("https://api.example/shop/order/today/count", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 取消配送
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void shopOrderCancelCheck(String orderId,  OnHttpCallback<T> onHttpCallback) {
        try {
            // Built from the order id alone, as in shopOrderCancelConfig and
            // shopOrderNegotiationDetail. Only shopOrderCancelSubmit adds reasonKey and reason.
            ShopOrderCancelBean params = new ShopOrderCancelBean(orderId);
            httpManager.requestPost("https://api.example/shop/order/cancel/direct/nonLiable/check", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消配送原因
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void shopOrderCancelConfig(String orderId,  OnHttpCallback<T> onHttpCallback) {
        try {
            ShopOrderCancelBean params = new ShopOrderCancelBean(orderId);
            httpManager.requestPost("https://api.example/shop/order/cancel/config/detail", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 取消配送申请
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void shopOrderCancelSubmit(String orderId, String reasonKey, String reason,OnHttpCallback<T> onHttpCallback) {
        try {
            // reasonKey and reason are not checked here; null or empty values are handed to the
            // bean unchanged.
            ShopOrderCancelBean params = new ShopOrderCancelBean(orderId,reasonKey,reason);
            httpManager.requestPost("https://api.example/shop/order/cancel/record/submit", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消配送结果
     *
     * @param orderId
     * @param onHttpCallback
     * @param <T>
     */
    public <T> void shopOrderNegotiationDetail(String orderId, OnHttpCallback<T> onHttpCallback) {
        try {
            ShopOrderCancelBean params = new ShopOrderCancelBean(orderId);
            httpManager.requestPost("https://api.example/shop/order/negotiation/detail", params, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
