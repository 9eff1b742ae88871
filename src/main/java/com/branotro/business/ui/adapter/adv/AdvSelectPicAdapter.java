/*
 * Shows the candidate pictures for an ad slot, each with a selected or unselected status icon
 * taken from the bean's isSelect flag. Taps on the icon go to the base adapter's child-click
 * listener.
 */
package com.branotro.business.ui.adapter.adv;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.adv.AdvSelectPicBean;
import com.branotro.business.utils.GlideUtils;

import java.util.List;

/**
 * 选择广告位图片
 *
 */
public class AdvSelectPicAdapter extends BaseQuickAdapter<AdvSelectPicBean, BaseViewHolder> {
    private Activity activity;

    public AdvSelectPicAdapter(List<AdvSelectPicBean> data, Activity activity) {
        super(R.layout.item_adv_select_picture, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvSelectPicBean item) {
        ImageView iv_show_pic = helper.getView(R.id.iv_show_pic);
        // The selection indicator is the view with ID iv_adv_status, and that is also the ID
        // registered for clicks below.
        ImageView iv_select_pic = helper.getView(R.id.iv_adv_status);
        GlideUtils.loadUrlImage(activity, item.getImageUrl(), iv_show_pic);
        int drawable = item.isSelect() ? R.drawable.icon_adv_select : R.drawable.icon_adv_unselect;
        // The status icon is a drawable resource loaded through Glide, chosen by the bean's
        // isSelect flag at every bind.
        GlideUtils.loadResourceImage(activity, drawable, iv_select_pic);
        helper.addOnClickListener(R.id.iv_adv_status);
    }
}
