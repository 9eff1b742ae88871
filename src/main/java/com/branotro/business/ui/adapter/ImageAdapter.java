/*
 * Shows image items loaded by URL, each framed by a red border when selected and a grey one
 * otherwise.
 */
package com.branotro.business.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.ImageBean;
import com.branotro.business.utils.GlideUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    private Activity activity;

    public ImageAdapter(Activity activity, List<ImageBean> data) {
        super(R.layout.image_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView imageView = helper.getView(R.id.banner_img);
        GlideUtils.loadUrlImage(activity, item.getUrl(), imageView);
        // The border follows the bean's select flag on every bind, so toggling the flag and
        // refreshing the row moves the highlight.
        helper.setBackgroundRes(R.id.image_border, item.isSelect() ? R.drawable.red_border_shape : R.drawable.gray_border_shape);
    }
}
