/*
 * Drives a RecyclerView directly rather than through BaseQuickAdapter. Each MultipleItemEntity's
 * itemType serves both as the view type and as the key for casting its data. onCreateViewHolder
 * picks one layout per type, and onBindViewHolder casts the payload and fills that layout.
 * Pictures, from a pictures row or a log remark, go through bindPhotos, which builds thumbnails by
 * hand and reports taps to the optional PhotoClickListener. The list is held by reference, so
 * callers that change it must notify the adapter themselves.
 */
package com.branotro.business.ui.adapter.aftersale;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.aftersale.AfterSaleDetailBean;
import com.branotro.business.ui.bean.aftersale.MultipleMessage;
import com.branotro.business.utils.FormatUtils;

import java.util.Collections;
import java.util.List;

/**
 * After-sale detail list of mixed rows (see MultipleItemEntity): text lines, goods, the
 * customer's pictures and the operation log. A tap on a picture tells the PhotoClickListener its
 * url.
 */
public class OrderDetailMultipleAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface PhotoClickListener {
        void onPhotoClick(String url);
    }

    private final List<MultipleItemEntity> data;
    private PhotoClickListener photoClickListener;

    public OrderDetailMultipleAdapter(List<MultipleItemEntity> data) {
        // A null list becomes an immutable empty list, so getItemCount returns 0 instead of
        // throwing.
        this.data = data == null ? Collections.<MultipleItemEntity>emptyList() : data;
    }

    /**
     * Despite its name, this sets only the photo tap listener; without it, thumbnails ignore taps.
     */
    public void setItemClickListener(PhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the entity's type lets RecyclerView recycle holders only among rows that share
        // a layout.
        return data.get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case MultipleItemEntity.TYPE_GOODS:
                layout = R.layout.item_after_sale_goods;
                break;
            case MultipleItemEntity.TYPE_PHOTOS:
                layout = R.layout.item_after_sale_photos;
                break;
            case MultipleItemEntity.TYPE_LOG:
                layout = R.layout.item_after_sale_log;
                break;
            // TYPE_TEXT and any unknown type share the text layout. onBindViewHolder's default
            // branch matches this, so both switches must change together when a type is added.
            default:
                layout = R.layout.item_after_sale_text;
                break;
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        MultipleItemEntity entity = data.get(position);
        Object item = entity.getData();
        // Each case casts the data to the type its itemType promises; a mismatched payload throws
        // ClassCastException here.
        switch (entity.getItemType()) {
            case MultipleItemEntity.TYPE_GOODS:
                AfterSaleDetailBean.DetailListBean goods = (AfterSaleDetailBean.DetailListBean) item;
                holder.setText(R.id.tv_goods_name, goods.getName())
                        .setText(R.id.tv_goods_quantity, goods.getQuantity())
                        .setText(R.id.tv_goods_money, goods.getMoney())
                        .setText(R.id.tv_goods_remark, goods.getRemark())
                        .setVisible(R.id.tv_goods_remark, !TextUtils.isEmpty(goods.getRemark()));
                break;
            case MultipleItemEntity.TYPE_PHOTOS:
                @SuppressWarnings("unchecked")
                List<String> urls = (List<String>) item;
                bindPhotos((LinearLayout) holder.getView(R.id.ll_photos), urls);
                break;
            case MultipleItemEntity.TYPE_LOG:
                // LogsBean is generic over its remark, so the remark's actual class is checked at
                // run time.
                AfterSaleDetailBean.LogsBean<?> log = (AfterSaleDetailBean.LogsBean<?>) item;
                Object remark = log.getRemark();
                String remarkText;
                List<String> pictures = null;
                // A structured Remark supplies both text and pictures. Any other value is shown
                // through String.valueOf, so a plain String remark appears as is. A null remark
                // becomes empty, which hides the remark line.
                if (remark instanceof AfterSaleDetailBean.Remark) {
                    remarkText = ((AfterSaleDetailBean.Remark) remark).getWordDesc();
                    pictures = ((AfterSaleDetailBean.Remark) remark).getPicUrls();
                } else {
                    remarkText = remark == null ? "" : String.valueOf(remark);
                }
                holder.setText(R.id.tv_log_action, log.getActionLabel())
                        .setText(R.id.tv_log_time, log.getLogTime())
                        .setText(R.id.tv_log_user, FormatUtils.concatNonEmpty(log.getUserNickname(), " ", log.getUserMobile()))
                        .setText(R.id.tv_log_remark, remarkText)
                        .setVisible(R.id.tv_log_remark, !TextUtils.isEmpty(remarkText));
                // Called even when pictures is null, so a recycled log row clears the thumbnails
                // left from another entry.
                bindPhotos((LinearLayout) holder.getView(R.id.ll_log_photos), pictures);
                break;
            default:
                MultipleMessage message = (MultipleMessage) item;
                holder.setText(R.id.tv_hint, message.getHint())
                        .setText(R.id.tv_content, message.getContent());
                break;
        }
    }

    /**
     * Fills the row with one 64dp thumbnail per url; the row is hidden when there is none.
     */
    private void bindPhotos(LinearLayout container, List<String> urls) {
        // Old thumbnails are removed first because holders are reused. Without this, a recycled
        // row would add its pictures after the previous row's.
        container.removeAllViews();
        if (urls == null || urls.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        Context context = container.getContext();
        // Sizes are converted from dp to pixels: at density 3.0 each thumbnail is 192 px square
        // with a 24 px right margin. The cast truncates fractions, so density 1.5 gives 96 and 12.
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (64 * density);
        int margin = (int) (8 * density);
        for (final String url : urls) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            container.addView(image, params);
            // Each thumbnail is loaded asynchronously by Glide into its newly created ImageView.
            Glide.with(context).load(url).into(image);
            // The final url is captured per thumbnail, so each tap reports its own picture's
            // address.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoClickListener != null) {
                        photoClickListener.onPhotoClick(url);
                    }
                }
            });
        }
    }
}
