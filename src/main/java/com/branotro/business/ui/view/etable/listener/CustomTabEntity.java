package com.branotro.business.ui.view.etable.listener;

/**
 * A tab of CommonTabLayout: its title and its icons (drawable resources) when selected and not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    /**
     * A drawable resource, or 0 for none, in which case the tab keeps its current image.
     */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
