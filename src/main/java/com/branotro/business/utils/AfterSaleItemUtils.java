/*
 * Flattens an after-sale detail into the ordered rows of a multi-type list. It adds text rows for
 * the request, one photo row, a row per goods line, fee rows, order rows and finally one row per
 * log entry. Text rows go through addText, which drops any row whose content is empty, so the list
 * shows only the fields that were filled in.
 */
package com.branotro.business.utils;

import android.text.TextUtils;

import com.branotro.business.ui.adapter.aftersale.MultipleItemEntity;
import com.branotro.business.ui.bean.aftersale.AfterSaleDetailBean;
import com.branotro.business.ui.bean.aftersale.MultipleMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后详情列表的各行：售后信息、顾客图片、商品、费用、订单信息、操作记录
 */
public class AfterSaleItemUtils {

    public static List<MultipleItemEntity> buildDetailItems(AfterSaleDetailBean body) {
        List<MultipleItemEntity> items = new ArrayList<>();
        addText(items, "售后原因", body.getRefundReason());
        addText(items, "售后备注", body.getRefundNote());
        // The "¥" prefix makes the content non-empty whatever the formatter returns, so this row
        // is always added.
        addText(items, "申请退款", "¥" + MoneyUtils.formatIntegerYuan(body.getRefundMoney()));

        List<String> photos = new ArrayList<>();
        // Empty image URLs are skipped: with only the second and third set, the row holds two
        // URLs, and with none set, the photo row is left out.
        for (String url : new String[]{body.getCertImage1(), body.getCertImage2(), body.getCertImage3()}) {
            if (!TextUtils.isEmpty(url)) {
                photos.add(url);
            }
        }
        if (!photos.isEmpty()) {
            items.add(new MultipleItemEntity(MultipleItemEntity.TYPE_PHOTOS, photos));
        }

        // Goods rows keep the order of the detail list.
        for (AfterSaleDetailBean.DetailListBean goods : body.getDetailList()) {
            items.add(new MultipleItemEntity(MultipleItemEntity.TYPE_GOODS, goods));
        }

        addText(items, "打包盒费", body.getRefundBoxFee());
        // Uses the box name as the label when one is present, otherwise the default
        // garbage-disposal label.
        addText(items, TextUtils.isEmpty(body.getBoxName()) ? "垃圾处理费" : body.getBoxName(), body.getBoxGarbageDisposalFee());
        addText(items, "配送费", body.getRefundShipFee());
        addText(items, "配送费优惠", body.getRefundShipFeeDiscount());
        addText(items, "配送总费用", body.getRefundTotalShipFee());
        addText(items, "商户折扣", body.getRefundShopDiscount());
        addText(items, "第三方平台优惠", body.getRefundPlatformDiscount());
        addText(items, "商户提成", body.getMarketAllowancesFee());

        addText(items, "配送方式", body.getDeliverMethodDesc());
        addText(items, "配送地址", body.getReceiverAddress());
        addText(items, "联系电话", body.getMobile());
        addText(items, "订单备注", body.getOrderRemark());
        addText(items, "下单时间", body.getPayTime());
        // trim strips leading and trailing spaces from the joined value before addText checks it
        // for emptiness.
        addText(items, "配送时间", FormatUtils.concatNonEmpty(body.getShipDate(), " ", body.getShipTime()).trim());
        addText(items, "送达时间", body.getDeliveredTime());

        // A null log list simply adds no log rows.
        if (body.getLogs() != null) {
            for (AfterSaleDetailBean.LogsBean log : body.getLogs()) {
                items.add(new MultipleItemEntity(MultipleItemEntity.TYPE_LOG, log));
            }
        }
        return items;
    }

    /**
     * 内容为空的行不显示
     */
    private static void addText(List<MultipleItemEntity> items, String hint, String content) {
        if (!TextUtils.isEmpty(content)) {
            items.add(new MultipleItemEntity(MultipleItemEntity.TYPE_TEXT, new MultipleMessage(hint, content)));
        }
    }
}
