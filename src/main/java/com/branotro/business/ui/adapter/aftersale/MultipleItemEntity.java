package com.branotro.business.ui.adapter.aftersale;

/**
 * One row of the after-sale detail list: its type says which row layout shows it and what data
 * holds.
 * <ul>
 * <li>TYPE_TEXT: a ui.bean.aftersale.MultipleMessage (hint and content on one line)</li>
 * <li>TYPE_GOODS: an AfterSaleDetailBean.DetailListBean (name, quantity, money, remark)</li>
 * <li>TYPE_PHOTOS: a java.util.List&lt;String&gt; of picture urls (the customer's evidence)</li>
 * <li>TYPE_LOG: an AfterSaleDetailBean.LogsBean, whose remark is either a String or an
 * AfterSaleDetailBean.Remark with text and pictures</li>
 * </ul>
 */
public class MultipleItemEntity {

    /**
     * These values are also the RecyclerView view types. Any other value falls to the text row,
     * whose data must then be a MultipleMessage.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_PHOTOS = 3;
    public static final int TYPE_LOG = 4;

    private final int itemType;
    /**
     * data is untyped. Its class must match itemType, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    private final Object data;

    public MultipleItemEntity(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
