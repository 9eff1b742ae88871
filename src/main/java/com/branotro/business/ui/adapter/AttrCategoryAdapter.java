/*
 * Backs an expandable list of attribute categories in which every group and child row is a
 * checkbox. The category list and a parallel list of content lists share the same group positions.
 * Rows are inflated once and then reused through view holders stored in each view's tag. When a
 * child checkbox changes, its listener finds the row from a Bundle of positions set at bind time
 * and stores the new state on the content. It then sets the category's flag to whether any of its
 * contents is checked, tells OnStateListener whether any category is checked, and refreshes the
 * list.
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

import androidx.appcompat.widget.AppCompatCheckBox;

import com.branotro.business.R;
import com.branotro.business.ui.bean.AttrCategoryLevel;
import com.branotro.business.ui.bean.AttrContentLevel;

import java.util.List;

public final class AttrCategoryAdapter extends BaseExpandAdapter {

    /**
     * Group data: contents.get(i) holds the children of categories.get(i), so both lists must keep
     * the same length and order.
     */
    private List<AttrCategoryLevel> categories;
    private List<List<AttrContentLevel>> contents;
    private int groupLayoutId;
    private int childLayoutId;
    private Context context;

    /**
     * Optional listener; the change handler skips the callback while it is null.
     */
    private OnStateListener stateListener;
    /**
     * Used only by collapseAll, and stays null until setExpandableListView is called.
     */
    private ExpandableListView expandableListView;

    public AttrCategoryAdapter(List<AttrCategoryLevel> categories,
                               List<List<AttrContentLevel>> contents, Context context) {
        this.categories = categories;
        this.contents = contents;
        groupLayoutId = R.layout.adapter_spec_group;
        childLayoutId = R.layout.adapter_spec_child;
        this.context = context;
    }

    /**
     * Does nothing until setExpandableListView has supplied the list, or when there are no
     * categories. Otherwise it collapses each expanded group by position; with 4 categories, for
     * example, it checks positions 0 to 3.
     */
    public void collapseAll() {
        if (expandableListView == null) return;
        if (categories == null) return;
        int count = categories.size();
        if (count <= 0) return;
        for (int p = 0; p < count; p++) {
            if (expandableListView.isGroupExpanded(p)) {
                expandableListView.collapseGroup(p);
            }
        }
    }

    public void setExpandableListView(ExpandableListView expandableListView) {
        this.expandableListView = expandableListView;
    }

    public void setStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getChild(int, int)
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException for a group or child position outside the lists; no
        // bounds check is done here.
        return contents.get(groupPosition).get(childPosition);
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
        // The check listener is attached only when a row is inflated. Recycled rows keep that same
        // listener, so it reads its positions from the checkbox tag rather than capturing them.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(childLayoutId, parent, false);
            viewHolder = new ChildViewHolder(view);
            viewHolder.checkBox.setOnCheckedChangeListener(new ChildCheckListener(viewHolder.checkBox));
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ChildViewHolder) view.getTag();
        }
        AttrContentLevel object = (AttrContentLevel) this.getChild(groupPosition, childPosition);
        viewHolder.checkBox.setText(object.getAttrContent());
        // The positions go into the checkbox tag before setChecked is called, because setChecked
        // can fire ChildCheckListener, which reads this tag to find the model item.
        Bundle bundle = new Bundle();
        bundle.putInt("parentPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        viewHolder.checkBox.setTag(bundle);
        // The checked state comes from the model, so a recycled checkbox shows the current item's
        // flag rather than the previous row's.
        viewHolder.checkBox.setChecked(object.isCheck());
        return view;
    }

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return contents.get(groupPosition).size();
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

    /*
     * {@inheritDoc}
     *
     * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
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
        // The group checkbox tag holds the plain Integer position, unlike the Bundle used on child
        // rows.
        viewHolder.checkBox.setTag(groupPosition);


        // The group box mirrors the category flag, which ChildCheckListener keeps equal to whether
        // any child is checked.
        viewHolder.checkBox.setChecked(object.isCheck());
        return view;
    }

    /**
     * Receives true when at least one category is checked after a child change, and false when
     * none is.
     */
    public interface OnStateListener {

        void onAllCheckedChanged(boolean allAdd);
    }

    class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {

        GroupCheckListener(CheckBox checkBox) {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    }

    class ChildCheckListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * The checkbox this listener was attached to; getChildView rewrites its tag on every bind.
         */
        private CheckBox checkBox;

        ChildCheckListener(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Bundle bundle = (Bundle) checkBox.getTag();
            int parentPosition = bundle.getInt("parentPosition");

            int childPosition = bundle.getInt("childPosition");

            // Looks up the category and the content at the tagged positions.
            AttrCategoryLevel attrCategoryLevel = categories.get(parentPosition);
            List<AttrContentLevel> chiren = contents.get(parentPosition);
            AttrContentLevel attrContentLevel = chiren.get(childPosition);
            attrContentLevel.setCheck(isChecked);

            //判断当前父实体类里面的孩子是否至少一个被选中，如果是全部Unchecked，那么父控件也就是Unchecked
            boolean anyChildChecked = false;
            for (AttrContentLevel contentLevel : contents.get(parentPosition)) {
                if (contentLevel.isCheck()) {
                    anyChildChecked = true;
                    break;
                }
            }
            // The category flag follows its children. Unchecking the only checked child of three
            // sets it false, and checking any child sets it true.
            attrCategoryLevel.setCheck(anyChildChecked);

            // hasAdd is true when any category, not just this one, has a checked child.
            boolean hasAdd = false;
            for (AttrCategoryLevel category : categories) {
                if (category.isCheck()) {
                    hasAdd = true;
                    break;
                }
            }
            if (stateListener != null) stateListener.onAllCheckedChanged(hasAdd);
            // Redraws all rows so the group checkbox reflects the updated category flag.
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the group row's checkbox so that recycled views skip findViewById.
     */
    private static class GroupViewHolder {

        AppCompatCheckBox checkBox;

        GroupViewHolder(View view) {
            checkBox = view.findViewById(R.id.cbGroup);
        }
    }

    /**
     * Caches the child row's checkbox; the same instance carries the Bundle tag and the listener.
     */
    private static class ChildViewHolder {

        AppCompatCheckBox checkBox;

        ChildViewHolder(View view) {
            checkBox = view.findViewById(R.id.cbChild);
        }
    }
}
