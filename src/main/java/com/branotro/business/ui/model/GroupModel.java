/*
 * Posts group-buy activity order requests through the inherited httpManager: pricing, creating,
 * reading, listing, pausing, resuming, stopping and paying orders, plus a shop item check and a
 * recommendation lookup. Most methods fill a fresh GroupCommendParams with one or two fields and
 * post it, while createGroup sends the caller's CreateGroupParams instead. Every request carries
 * the constructor object and the caller's callback, which is the only way results come back.
 * Exceptions during building or posting are printed and not rethrown.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.group.CreateGroupParams;
import com.branotro.business.module.http.params.group.GroupCommendParams;

import java.util.List;

public class GroupModel extends BaseModel {
    /**
     * Passed unchanged as the third argument of each requestPost call; set once in the
     * constructor.
     */
    private Object object;

    public GroupModel(Object object) {
        this.object = object;
    }

    //拼团计算
    public <T> void calcGroupBuyOrder(Integer itemId, Integer solutionId, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            // itemId goes into gbItemId and solutionId into groupBuySolId; no order id is set on
            // this request.
            groupCommendParams.setGbItemId(itemId);
            groupCommendParams.setGroupBuySolId(solutionId);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/calc", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拼团恢复
    public <T> void continueGroup(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            groupCommendParams.setId(id);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/recovery", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拼团创建
    public <T> void createGroup(CreateGroupParams createGroupParams, OnHttpCallback<T> httpCallback) {
        try {
            // The caller's CreateGroupParams is sent as is, with no fields added here.
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/create", createGroupParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one group-buy order. Only the id is set on GroupCommendParams, as in the pause,
     * recovery, pay, paying and stop requests, which differ only in endpoint.
     */
    public <T> void getGroupBuyOrder(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            groupCommendParams.setId(id);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/get", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拼团推荐
    public <T> void getGroupBuyOrderItem(Integer zoneId, String channel, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            // zoneId is stored as bizZoneId, and channel is passed through as given.
            groupCommendParams.setBizZoneId(zoneId);
            groupCommendParams.setChannel(channel);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/item/get", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists group-buy orders with the four-argument GroupCommendParams constructor, passing
     * bizZoneId, statuses, page and rows in that order; page and rows are boxed Integers, so a
     * null can reach the constructor.
     */
    public <T> void getsGroupBuyOrder(Integer bizZoneId, List<String> statuses, Integer page, Integer rows, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams(bizZoneId, statuses, page, rows);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/gets", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查商品
    public <T> void itemCheckGroup(Integer shopId, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            // Only shopId is set, and the request goes to the item check endpoint outside the
            // groupbuy path.
            groupCommendParams.setShopId(shopId);
            httpManager.requestPost("https://merchant-api.example/item/must/check", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拼团暂停
    public <T> void pauseGroupBuyOrder(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            groupCommendParams.setId(id);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/pause", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the order id to the pay endpoint; payingGroupBuyOrder sends the same params to a
     * separate paying endpoint.
     */
    public <T> void payGroupBuyOrder(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            groupCommendParams.setId(id);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/pay", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T> void payingGroupBuyOrder(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            groupCommendParams.setId(id);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/paying", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts only the order id to the stop endpoint, which is separate from the pause endpoint used
     * by pauseGroupBuyOrder.
     */
    public <T> void stopGroupBuyOrder(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            GroupCommendParams groupCommendParams = new GroupCommendParams();
            groupCommendParams.setId(id);
            httpManager.requestPost("https://merchant-api.example/groupbuy/activity/order/stop", groupCommendParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
