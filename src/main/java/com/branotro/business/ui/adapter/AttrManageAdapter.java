/*
 * Backs an editable expandable list of attribute categories and their contents, where each group
 * and child row has a checkbox, a title view and an icon. The data lives in a category list and a
 * parallel list of content lists that share group positions. Icon and title clicks are forwarded
 * with their row positions to OnAttrActionListener. A child checkbox change stores the new state
 * on that content, sets the category's flag to whether any of its contents is checked, and then
 * refreshes the list. Items flagged as default hide their icon.
 */
package com.branotro.business.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.branotro.business.R;
import com.branotro.business.ui.bean.AttrCategoryLevel;
import com.branotro.business.ui.bean.AttrContentLevel;

import java.util.List;

public final class AttrManageAdapter extends BaseExpandAdapter {

    /**
     * contents.get(i) holds the children of categories.get(i); both lists are indexed by the same
     * group position.
     */
    private List<AttrCategoryLevel> categories;
    private List<List<AttrContentLevel>> contents;
    private int groupLayoutId;
    private int childLayoutId;
    private Context context;

    /**
     * Optional; every click handler returns early while it is null.
     */
    private OnAttrActionListener listener;

    public AttrManageAdapter(List<AttrCategoryLevel> list1, List<List<AttrContentLevel>> list2, Context context) {
        this.categories = list1;
        this.contents = list2;
        groupLayoutId = R.layout.adapter_attr_manage_group;
        childLayoutId = R.layout.adapter_attr_manage_child;
        this.context = context;
    }

    public void attachExpandableListView(ExpandableListView expand_list) {
    }

    public void setListener(OnAttrActionListener listener) {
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
        //childPosition为-1时，报错
        if (contents.get(groupPosition) == null) return null;
        // Prints the stack trace and returns null for a child position outside the list, such as
        // -1 or one past the end, instead of throwing.
        try {
            return contents.get(groupPosition).get(childPosition);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(childLayoutId, parent, false);
            viewHolder = new ChildViewHolder(view);
            // The check listener is bound once per inflated row and locates its item through the
            // checkbox tag, which is refreshed just below.
            viewHolder.checkBox.setOnCheckedChangeListener(new ChildCheckListener(viewHolder.checkBox));
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ChildViewHolder) view.getTag();
        }
        AttrContentLevel object = (AttrContentLevel) this.getChild(groupPosition, childPosition);
        viewHolder.checkBox.setText(object.getAttrContent());
        // The positions are tagged before setChecked is called, because setChecked can fire
        // ChildCheckListener, which reads them back from this Bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("parentPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        viewHolder.checkBox.setTag(bundle);
        viewHolder.checkBox.setChecked(object.isCheck());

        // Default items drop their icon with GONE, so the child row's layout closes the gap; the
        // group row uses INVISIBLE instead.
        viewHolder.icon.setVisibility(object.isDefault() ? View.GONE : View.VISIBLE);
        // New click listeners are set on every bind so they capture this row's current positions;
        // a recycled view would otherwise report the old ones.
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onChildIconClick(groupPosition, childPosition);
            }
        });
        // Clicking a child's title reports only the group position, through the same callback a
        // group title click uses.
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onTitleClick(groupPosition);
            }
        });
        return view;
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group yields 0 children after the stack trace is printed, rather than an
        // exception.
        try {
            return contents.get(groupPosition).size();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(groupLayoutId, parent, false);
            viewHolder = new GroupViewHolder(view);
            viewHolder.checkBox.setOnCheckedChangeListener(new GroupCheckListener(viewHolder.checkBox));
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (GroupViewHolder) view.getTag();
        }
        AttrCategoryLevel object = (AttrCategoryLevel) this.getGroup(groupPosition);
        viewHolder.checkBox.setText(object.getCategory());
        viewHolder.checkBox.setTag(groupPosition);
        // The group box shows checked only when the category flag is set and the group has at
        // least one content, so an empty group always shows unchecked.
        viewHolder.checkBox.setChecked(object.isCheck() && contents.get(groupPosition).size() != 0);

        // INVISIBLE keeps the icon's space, so the titles of default and non-default groups stay
        // aligned.
        viewHolder.icon.setVisibility(object.isDefault() ? View.INVISIBLE : View.VISIBLE);
        // Set on every bind so the captured groupPosition matches the row now being shown.
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onGroupIconClick(groupPosition);
            }
        });
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onTitleClick(groupPosition);
            }
        });
        return view;
    }

    class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {

        GroupCheckListener(CheckBox checkBox) {

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    }

    /**
     * Attached once per inflated child row; it finds its row through the Bundle tag that
     * getChildView refreshes on each bind.
     */
    class ChildCheckListener implements CompoundButton.OnCheckedChangeListener {

        private CheckBox checkBox;

        ChildCheckListener(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Bundle bundle = (Bundle) checkBox.getTag();
            int parentPosition = bundle.getInt("parentPosition");

            int childPosition = bundle.getInt("childPosition");

            AttrCategoryLevel attrCategoryLevel = categories.get(parentPosition);
            // Stores the new state on the content model at the tagged positions.
            AttrContentLevel attrContentLevel = contents.get(parentPosition).get(childPosition);
            attrContentLevel.setCheck(isChecked);

            //判断当前父实体类里面的孩子是否至少一个被选中，如果是全部Unchecked，那么父控件也就是Unchecked
            boolean anyChildChecked = false;
            for (AttrContentLevel contentLevel : contents.get(parentPosition)) {
                if (contentLevel.isCheck()) {
                    anyChildChecked = true;
                    break;
                }
            }
            // The category flag becomes true if any content in the group is checked, and false if
            // all are unchecked.
            attrCategoryLevel.setCheck(anyChildChecked);
            // Refreshes the list so the group checkbox, which getGroupView derives from this flag,
            // is redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * Click callbacks; group positions index both lists, and the child position indexes the inner
     * list.
     */
    public interface OnAttrActionListener {

        void onTitleClick(int groupPosition);

        void onGroupIconClick(int groupPosition);

        void onChildIconClick(int groupPosition, int childPosition);
    }

    /**
     * Holds the group row's views so that recycled rows skip findViewById; it is stored in the row
     * view's tag.
     */
    private static class GroupViewHolder {

        ImageView icon;
        TextView title;
        AppCompatCheckBox checkBox;

        GroupViewHolder(View view) {
            checkBox = view.findViewById(R.id.cbGroup);
            icon = view.findViewById(R.id.ivIcon);
            title = view.findViewById(R.id.vsTitle);
        }
    }

    /**
     * Same lookup for child rows, using the child checkbox id together with the shared icon and
     * title ids.
     */
    private static class ChildViewHolder {
        ImageView icon;
        TextView title;
        AppCompatCheckBox checkBox;

        ChildViewHolder(View view) {
            checkBox = view.findViewById(R.id.cbChild);
            icon = view.findViewById(R.id.ivIcon);
            title = view.findViewById(R.id.vsTitle);
        }
    }
}
