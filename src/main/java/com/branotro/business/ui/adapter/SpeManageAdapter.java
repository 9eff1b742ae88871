/*
 * Renders a two-level list: each SpeManageBean row holds its own nested RecyclerView of FieldBean
 * specs, built by the private SpecAdapter. Group-level buttons go through BaseQuickAdapter's
 * child-click mechanism. Spec taps bypass it and reach the optional SpecMgtChildClickListener set
 * through setListener. That listener receives the group name, the tapped spec and both positions.
 */
package com.branotro.business.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.FieldBean;
import com.branotro.business.ui.bean.SpeManageBean;
import com.branotro.business.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格组 rows: the group's name with edit, delete and add-spec buttons (child clicks), and the
 * group's specs below; a tap on a spec tells the SpecMgtChildClickListener.
 */
public class SpeManageAdapter extends BaseQuickAdapter<SpeManageBean, BaseViewHolder> {

    /**
     * gPos is the group row's adapter position at tap time, and sPos is the spec's index within
     * that group's own list.
     */
    public interface SpecMgtChildClickListener {
        void onSpecChildClick(String speName, FieldBean specEntity, int gPos, int sPos);
    }

    /**
     * Null until setListener is called; until then, spec taps are ignored.
     */
    private SpecMgtChildClickListener listener;

    public SpeManageAdapter(List<SpeManageBean> data) {
        super(R.layout.item_spe_manage, data);
    }

    public void setListener(SpecMgtChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpeManageBean item) {
        helper.setText(R.id.tv_group_name, item.getSpeName())
                .addOnClickListener(R.id.group_edit)
                .addOnClickListener(R.id.spec_del)
                .addOnClickListener(R.id.spec_add);
        RecyclerView specList = helper.getView(R.id.spec_list);
        // A fresh layout manager and adapter are attached on every bind, so a recycled row never
        // keeps showing the previous group's specs.
        specList.setLayoutManager(new LinearLayoutManager(mContext));
        // A null spec list is replaced by an empty one, so the nested list simply shows no rows.
        List<FieldBean> specs = item.getSpecs() == null ? new ArrayList<FieldBean>() : item.getSpecs();
        SpecAdapter specAdapter = new SpecAdapter(specs);
        specAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The group position is read from the holder when the tap happens, not
                    // captured at bind time, so it stays correct after rows above are inserted or
                    // removed. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onSpecChildClick(item.getSpeName(), (FieldBean) adapter.getItem(position),
                            helper.getAdapterPosition(), position);
                }
            }
        });
        specList.setAdapter(specAdapter);
    }

    /**
     * One spec of a group: its name and price.
     */
    private static class SpecAdapter extends BaseQuickAdapter<FieldBean, BaseViewHolder> {

        SpecAdapter(List<FieldBean> data) {
            super(R.layout.item_spe_manage_spec, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FieldBean item) {
            helper.setText(R.id.tv_spec_label, item.getLabel())
                    .setText(R.id.tv_spec_price, "¥" + MoneyUtils.formatDoubleYuan(item.getMoney()));
        }
    }
}
