package com.branotro.business.ui.activity.manage.mall;

import com.branotro.business.ui.activity.base.UniqueActivity;

/**
 * Base for the description screen; subclasses override initData to fill views once the layout is
 * bound.
 */
public class MallDescriptionBaseActivity extends UniqueActivity {

    // Called once the views are bound; nothing to do by default.
    void initData() {
    }
}
