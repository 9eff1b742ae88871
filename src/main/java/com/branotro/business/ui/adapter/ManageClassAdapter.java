/*
 * Binds categories to draggable rows with name, a radio icon for the must-category flag, and edit,
 * delete and radio taps reported to the host. A per-item sort flag switches the row between edit
 * mode, with edit and delete shown, and sort mode, where those hide and imageView shows.
 */
package com.branotro.business.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.ManageClassBean;

import java.util.List;

public final class ManageClassAdapter extends BaseItemDraggableAdapter<ManageClassBean, BaseViewHolder> {
    /**
     * Both icons are loaded once in the constructor and reused for every row instead of being
     * looked up on each bind.
     */
    private final Drawable mustCategoryIcon;
    private final Drawable plainCategoryIcon;

    public ManageClassAdapter(Context context, List<ManageClassBean> data) {
        super(R.layout.manage_class_item, data);
        mustCategoryIcon = context.getResources().getDrawable(R.drawable.choose_selected_icon);
        plainCategoryIcon = context.getResources().getDrawable(R.drawable.choose_un_selected_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageClassBean item) {
        helper.setText(R.id.class_name, item.getCategoryName())
                .addOnClickListener(R.id.delete_iv)
                .addOnClickListener(R.id.edit_iv)
                .addOnClickListener(R.id.rb);
        AppCompatRadioButton select = helper.getView(R.id.rb);
        // The icon is chosen from the must-category flag, while taps on the radio are handled by
        // the host through the child click registered above.
        select.setButtonDrawable(item.isMustCategory() ? mustCategoryIcon : plainCategoryIcon);
        // Sort mode hides edit and delete and shows imageView. The other branch reverses all three
        // so recycled rows do not keep the wrong mode.
        if (item.isSort()) {
            helper.setVisible(R.id.edit_iv, false)
                    .setVisible(R.id.delete_iv, false)
                    .setVisible(R.id.imageView, true);
        } else {
            helper.setVisible(R.id.edit_iv, true)
                    .setVisible(R.id.delete_iv, true)
                    .setVisible(R.id.imageView, false);
        }
    }
}
