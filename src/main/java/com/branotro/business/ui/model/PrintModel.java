/*
 * Wraps each printer operation in one POST request. Every method fills in only the PrintParams
 * fields that its endpoint needs. It sends them through the inherited httpManager, with the
 * constructor's object as the request owner, and the caller's callback receives the result. An
 * exception while building or sending the request is printed and swallowed, so in that case the
 * callback is never called.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.OrdersDetailsParams;
import com.branotro.business.module.http.params.PrintParams;

public class PrintModel extends BaseModel {
    /**
     * Passed as the owner argument of every requestPost from this model.
     */
    private Object object;

    public PrintModel(Object object) {
        this.object = object;
    }

    /**
     * The seven connection fields go through the constructor, and the printer type is set on its
     * own afterwards.
     */
    public <T> void requestPrintAdd(int shopId, int printerBrand,
                                    String printerName, String printerDesc,
                                    String uSrcKey, String uDevId, String uDevKey, String printerType,
                                    OnHttpCallback<T> call) {
        try {
            PrintParams params = new PrintParams(shopId, printerBrand, printerName, printerDesc,
                    uSrcKey, uDevId, uDevKey);
            params.setPrinterType(printerType);
            httpManager.requestPost("https://api.merchant.example/printer/add", params, object, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the printer type is set; every other field keeps the value left by the no-argument
     * constructor.
     */
    public <T> void requestPrintBrands(String printerType, OnHttpCallback<T> call) {
        try {
            PrintParams params = new PrintParams();
            params.setPrinterType(printerType);
            httpManager.requestPost("https://api.merchant.example/printer/getBrands", params, object, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identifies the printer by id, and also sends the type.
     */
    public <T> void requestPrintDelete(int id, String printerType, OnHttpCallback<T> call) {
        try {
            PrintParams params = new PrintParams();
            params.setId(id);
            params.setPrinterType(printerType);
            httpManager.requestPost("https://api.merchant.example/printer/delete", params, object, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the printers of one shop, filtered by type.
     */
    public <T> void requestPrintList(int shopId, String printerType, OnHttpCallback<T> call) {
        try {
            PrintParams params = new PrintParams();
            params.setShopId(shopId);
            params.setPrinterType(printerType);
            httpManager.requestPost("https://api.merchant.example/printer/gets", params, object, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only id, shopId and the description are sent; brand, name and keys are not set for a modify.
     */
    public <T> void requestPrintModify(int id, int shopId, String printerDesc, String printerType,
                                       OnHttpCallback<T> call) {
        try {
            PrintParams params = new PrintParams(id, shopId, printerDesc);
            params.setPrinterType(printerType);
            httpManager.requestPost("https://api.merchant.example/printer/modify", params, object, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends just the order id in an OrdersDetailsParams, with no printer id or type.
     */
    public <T> void requestPrintOrder(String ordersId, OnHttpCallback<T> call) {
        try {
            OrdersDetailsParams params = new OrdersDetailsParams(ordersId);
            httpManager.requestPost("https://api.merchant.example/shop/order/print", params, object, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike delete, only the id is sent and no printer type.
     */
    public <T> void requestPrintStatus(int id, OnHttpCallback<T> call) {
        try {
            PrintParams params = new PrintParams();
            params.setId(id);
            httpManager.requestPost("https://api.merchant.example/printer/getStatus", params, object, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
