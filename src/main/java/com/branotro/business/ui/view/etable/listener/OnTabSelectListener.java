package com.branotro.business.ui.view.etable.listener;

/**
 * Told when a tab of CommonTabLayout is tapped: onTabSelect for another tab, onTabReselect for
 * the current one.
 */
public interface OnTabSelectListener {
    /**
     * Called after the tab bar has already made this tab current.
     */
    void onTabSelect(int position);

    void onTabReselect(int position);
}
