/*
 * Backs an expandable list of zones: each group shows a zone name, and each child shows a building
 * checkbox plus an icon that appears when the building has a site code. Groups and their children
 * are held in parallel lists that share group positions. Buildings whose code is in selectedCodes
 * are marked checked when bound. Clicking a building's checkbox flips its model flag and reports
 * the new state and the building to OnAddressCheckListener. setSelectedCodes must be called before
 * any child row is bound.
 */
package com.branotro.business.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.branotro.business.R;
import com.branotro.business.ui.bean.PointListBean;

import java.util.ArrayList;
import java.util.List;

public final class ShipAddressAdapter extends BaseExpandAdapter {

    private List<PointListBean> groups;
    /**
     * children.get(i) lists the buildings of groups.get(i); both lists share the same group index.
     */
    private List<List<PointListBean.ShipAddressBean>> children;
    private int groupLayoutId;
    private int childLayoutId;
    private Context context;

    private OnAddressCheckListener listener;

    /**
     * Codes of the buildings to show as preselected. getChildView calls contains on this list, so
     * it must be non-null before any children are drawn.
     */
    private ArrayList<String> selectedCodes;

    public ShipAddressAdapter(List<PointListBean> groups,
                              List<List<PointListBean.ShipAddressBean>> children, Context context) {
        this.groups = groups;
        this.children = children;
        groupLayoutId = R.layout.adapter_ship_address_group;
        childLayoutId = R.layout.adapter_ship_address_child;
        this.context = context;
    }

    public void setSelectedCodes(ArrayList<String> selectedCodes) {
        this.selectedCodes = selectedCodes;
    }

    public void setExpandableListView(ExpandableListView expandableListView) {

    }

    public void setListener(OnAddressCheckListener listener) {
        this.listener = listener;
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getChild(int, int)
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException for a group or child position outside the lists.
        return children.get(groupPosition).get(childPosition);
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(childLayoutId, parent, false);
            viewHolder = new ChildViewHolder(view);
            // No check listener is attached at inflate time; instead, a click listener is set on
            // every bind further down.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ChildViewHolder) view.getTag();
        }
        PointListBean.ShipAddressBean object = (PointListBean.ShipAddressBean)
                this.getChild(groupPosition, childPosition);
        viewHolder.checkBox.setText(object.getBuildingName());
        // Only ever sets the flag to true; a code that is not in the list leaves the current flag
        // unchanged.
        if (selectedCodes.contains(object.getBuildingCode())) object.setCheck(true);
        // An OnClickListener is used rather than an OnCheckedChangeListener, so the setChecked
        // call below, which syncs the box to the model, does not trigger the callback. The
        // listener captures this bind's object, so a recycled row acts on its current building.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                // The flag is flipped only when a listener is set, and the listener receives the
                // flipped value; for example, false becomes true and onAddressChecked(true,
                // building) follows.
                object.setCheck(!object.isCheck());
                listener.onAddressChecked(object.isCheck(), object);
            }
        });
        viewHolder.checkBox.setChecked(object.isCheck());

        // An empty or null site code hides the icon with INVISIBLE, which keeps its space so the
        // rows stay aligned.
        if (TextUtils.isEmpty(object.getSiteCode())) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(groupLayoutId, parent, false);
            viewHolder = new GroupViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (GroupViewHolder) view.getTag();
        }
        PointListBean object = (PointListBean) this.getGroup(groupPosition);
        viewHolder.title.setText(object.getBizZoneName());
        // Tags the title with its group position.
        viewHolder.title.setTag(groupPosition);
        return view;
    }

    /**
     * Called after each click on a building's box, with that building's new checked state.
     */
    public interface OnAddressCheckListener {

        void onAddressChecked(boolean isChecked, PointListBean.ShipAddressBean addressBean);
    }

    /**
     * Caches the zone title view so that recycled group rows skip findViewById.
     */
    private static class GroupViewHolder {

        TextView title;

        GroupViewHolder(View view) {
            title = view.findViewById(R.id.tvBizZone);
        }
    }

    /**
     * Caches the building checkbox and the site icon for reuse across binds.
     */
    private static class ChildViewHolder {

        AppCompatCheckBox checkBox;
        ImageView icon;

        ChildViewHolder(View view) {
            checkBox = view.findViewById(R.id.cbBuilding);
            icon = view.findViewById(R.id.ivHasSite);
        }
    }
}
