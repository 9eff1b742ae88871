/*
 * Wraps the advertising endpoints of the merchant API. Each method packs its arguments into a
 * parameter object and posts it through the inherited httpManager, together with the object given
 * to the constructor and the caller's callback. Results arrive only through that callback, and no
 * method returns data or keeps state between calls. Most requests build an AdvCommonParams, the
 * cms requests use AdvParams, and order create, calc and modify take a ready AdvOrderParams from
 * the caller. Any exception thrown while building or posting a request is printed and not
 * rethrown, so the caller sees no error from the call itself.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.AdvParams;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.params.adv.AdvCommonParams;
import com.branotro.business.module.http.params.adv.AdvOrderParams;

import java.util.ArrayList;
import java.util.List;

public class AdvModel extends BaseModel {

    /**
     * Passed unchanged as the third argument of every requestPost call from this model; it is set
     * once in the constructor and never reassigned.
     */
    private Object object;

    public AdvModel(Object object) {
        this.object = object;
    }

    /**
     * 广告图片添加
     *
     * @param bizZoneId 产品业务范围
     * @param shopId    店铺ID
     */
    public <T> void addAdvPic(Integer bizZoneId, Integer shopId, String subdivision, String imageUrl, OnHttpCallback<T> httpCallback) {
        try {
            // The two-argument constructor takes bizZoneId before shopId, the reverse of this
            // method's parameter order, so keep the two apart when editing.
            AdvCommonParams params = new AdvCommonParams(bizZoneId, shopId);
            params.setSubdivision(subdivision);
            params.setImageUrl(imageUrl);
            // This uses the requestPost overload with an extra false argument, as do
            // getAdvPrincipal, requestAdvertAccess, requestAdvertGet and requestAdvertLisement;
            // the other methods here use the four-argument form.
            httpManager.requestPost("https://merchant-api.example/ad/image/add", params, object, false, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建广告订单
     */
    public <T> void advOrderCreate(AdvOrderParams params, OnHttpCallback<T> httpCallback) {
        try {
            // Sends the caller's AdvOrderParams as is; the same type is also what getAdvOrderCalc
            // and modifyAdvOrder post, each to its own endpoint.
            httpManager.requestPost("https://merchant-api.example/ad/order/create", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告待支付订单
     *
     * @param id 广告ID
     */
    public <T> void advOrderPaying(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            // Only the id is set; every other AdvCommonParams field stays at whatever the
            // no-argument constructor leaves it.
            AdvCommonParams params = new AdvCommonParams();
            params.setId(id);
            httpManager.requestPost("https://merchant-api.example/ad/order/paying", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告类目下的商品列表
     *
     * @param bizZoneId    产品业务范围
     * @param categoryCode 类目编码
     */
    public <T> void getAdvGoodsList(Integer bizZoneId, String categoryCode, OnHttpCallback<T> httpCallback) {
        try {
            // Shares the goods/gets endpoint with getAdvGoodsListNew; this variant filters by
            // categoryCode and never sets parentGoodsId.
            AdvCommonParams params = new AdvCommonParams();
            params.setBizZoneId(bizZoneId);
            params.setCategoryCode(categoryCode);
            httpManager.requestPost("https://merchant-api.example/ad/goods/gets", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按父商品获取广告商品列表
     */
    public <T> void getAdvGoodsListNew(Integer bizZoneId, Integer parentGoodsId, OnHttpCallback<T> httpCallback) {
        try {
            AdvCommonParams params = new AdvCommonParams();
            params.setParentGoodsId(parentGoodsId);
            params.setBizZoneId(bizZoneId);
            // Same endpoint as getAdvGoodsList, but here parentGoodsId and bizZoneId are set and
            // categoryCode is left unset.
            httpManager.requestPost("https://merchant-api.example/ad/goods/gets", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类目code获取图片位置
     */
    public <T> void getAdvGoodsListUpload(Integer bizZoneId, List<String> categoryCodes, OnHttpCallback<T> httpCallback) {
        try {
            AdvCommonParams params = new AdvCommonParams();
            params.setBizZoneId(bizZoneId);
            // A null list is not passed to the setter, so the field keeps its default; an empty
            // list is passed and sent as given.
            if (categoryCodes != null)
                params.setCategoryCodeList(categoryCodes);
            httpManager.requestPost("https://merchant-api.example/ad/image/position/gets", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告商品可购买时间
     *
     * @param id 广告ID
     */
    public <T> void getAdvGoodsTimeList(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            AdvCommonParams params = new AdvCommonParams();
            params.setId(id);
            httpManager.requestPost("https://merchant-api.example/ad/order/saleTime/get", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告订单弹幕
     *
     * @param httpCallback 返回
     */
    public <T> void getAdvOrderBarrage(OnHttpCallback<T> httpCallback) {
        try {
            // The barrage request needs no filter, so a bare BaseParams is posted.
            httpManager.requestPost("https://merchant-api.example/ad/order/barrage", new BaseParams(), object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告价格计算
     */
    public <T> void getAdvOrderCalc(AdvOrderParams params, OnHttpCallback<T> httpCallback) {
        try {
            httpManager.requestPost("https://merchant-api.example/ad/order/calc", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告订单详情
     *
     * @param id 广告ID
     */
    public <T> void getAdvOrderDetails(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            AdvCommonParams params = new AdvCommonParams();
            params.setId(id);
            httpManager.requestPost("https://merchant-api.example/ad/order/get", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告订单列表
     *
     * @param shopId      店铺ID
     * @param bizZoneId   产品业务范围
     * @param subdivision 广告分类
     * @param status      广告状态
     * @param page        当前页
     * @param pageSize    每页大小
     */
    public <T> void getAdvOrderList(Integer shopId, Integer bizZoneId, String subdivision, String status, int page, int pageSize, OnHttpCallback<T> httpCallback) {
        try {
            // The four-argument constructor takes bizZoneId, shopId, page, pageSize, swapping the
            // first two relative to this method's parameters; for example getAdvOrderList(12, 3,
            // ...) builds params with bizZoneId 3 and shopId 12.
            AdvCommonParams params = new AdvCommonParams(bizZoneId, shopId, page, pageSize);
            params.setSubdivision(subdivision);
            params.setStatus(status);
            httpManager.requestPost("https://merchant-api.example/ad/order/gets", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分页获取广告图片列表
     *
     * @param shopId      店铺ID
     * @param bizZoneId   产品业务范围
     * @param subdivision 广告分类
     * @param status      广告状态
     * @param page        当前页
     * @param pageSize    每页大小
     */
    public <T> void getAdvPicList(Integer shopId, Integer bizZoneId, String subdivision, String status, int page, int pageSize, OnHttpCallback<T> httpCallback) {
        try {
            // Built exactly as in getAdvOrderList; the two methods differ only in the endpoint
            // they post to.
            AdvCommonParams params = new AdvCommonParams(bizZoneId, shopId, page, pageSize);
            params.setSubdivision(subdivision);
            params.setStatus(status);
            httpManager.requestPost("https://merchant-api.example/ad/image/gets", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询业务范围负责人信息
     *
     * @param bizZoneId 产品业务范围
     */
    public <T> void getAdvPrincipal(Integer bizZoneId, OnHttpCallback<T> httpCallback) {
        try {
            AdvCommonParams params = new AdvCommonParams();
            params.setBizZoneId(bizZoneId);
            httpManager.requestPost("https://merchant-api.example/ad/zone/principal", params, object, false, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询推荐信息
     *
     * @param bizZoneId 产品业务范围
     */
    public <T> void getAdvReferrer(Integer bizZoneId, OnHttpCallback<T> httpCallback) {
        try {
            AdvCommonParams params = new AdvCommonParams();
            params.setBizZoneId(bizZoneId);
            httpManager.requestPost("https://merchant-api.example/ad/order/referrer/zone/get", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片 URL 列表
     *
     * @param shopId      店铺ID
     * @param subdivision 广告分类
     */
    public <T> void getAdvUrlList(Integer shopId, String subdivision, OnHttpCallback<T> httpCallback) {
        try {
            AdvCommonParams params = new AdvCommonParams();
            params.setSubdivision(subdivision);
            params.setShopId(shopId);
            httpManager.requestPost("https://merchant-api.example/ad/image/url/gets", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改广告订单目标
     */
    public <T> void modifyAdvOrder(AdvOrderParams params, OnHttpCallback<T> httpCallback) {
        try {
            httpManager.requestPost("https://merchant-api.example/ad/order/target/modify", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告访问
     *
     * @param id 广告ID
     */
    public <T> void requestAdvertAccess(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            // The id goes through the AdvParams constructor here, while requestAdvertGet below
            // calls setId on an AdvParams built with no arguments.
            AdvParams params = new AdvParams(id);
            httpManager.requestPost("https://merchant-api.example/cms/access", params, object, false, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告详情
     *
     * @param id 广告ID
     */
    public <T> void requestAdvertGet(Integer id, OnHttpCallback<T> httpCallback) {
        try {
            AdvParams params = new AdvParams();
            params.setId(id);
            httpManager.requestPost("https://merchant-api.example/cms/get", params, object, false, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐广告列表
     *
     * @param httpCallback 返回
     */
    public <T> void requestAdvertLisement(OnHttpCallback<T> httpCallback) {
        try {
            // The suggestions request always carries this one-element category list plus the fixed
            // values "MERCHANT" and 1 given to the AdvParams constructor; callers cannot change
            // any of them.
            List<String> categoryList = new ArrayList<>();
            categoryList.add("强烈推荐");
            AdvParams params = new AdvParams("MERCHANT", 1, categoryList);
            httpManager.requestPost("https://merchant-api.example/cms/suggests", params, object, false, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
