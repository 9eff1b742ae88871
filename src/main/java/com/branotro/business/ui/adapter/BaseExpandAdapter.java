/*
 * Gives the expandable-list adapters in this package a BaseExpandableListAdapter with fixed
 * defaults, so each subclass overrides only the data and view methods it needs. If a subclass does
 * not override them, it reports zero groups and children and returns null for items and views.
 * Group and child ids equal their positions, and ids are declared stable. The group expand and
 * collapse callbacks do nothing.
 */
package com.branotro.business.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public class BaseExpandAdapter extends BaseExpandableListAdapter {

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#areAllItemsEnabled()
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the hosting list check enablement item by item instead of assuming
        // every row is enabled.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChild(int, int)
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Subclasses replace this with a lookup into their own child data.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildId(int, int)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its position within its group; the third child of any group has id 2, so
        // ids repeat across groups.
        return childPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero by default, so groups show no children until a subclass supplies a count.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getCombinedChildId(long,
     * long)
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getCombinedGroupId(long)
     */
    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        // Zero by default; with no override, the list shows no rows.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupId(int)
     */
    @Override
    public long getGroupId(int groupPosition) {
        // A group's id is its position, so group 0 has id 0. Ids therefore stay tied to positions
        // rather than to the items at those positions.
        return groupPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        // Declares ids stable; combined with the position-based ids above, an id means a position.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int,
     * int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list delivers child clicks for all child rows.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#onGroupCollapsed(int)
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#onGroupExpanded(int)
     */
    @Override
    public void onGroupExpanded(int groupPosition) {

    }
}
