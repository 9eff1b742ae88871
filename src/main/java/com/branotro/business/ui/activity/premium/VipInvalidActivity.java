/*
 * Shows the notice page for an expired membership; all three bound views open the SHOP_VIP help
 * page with type invalid for this shop.
 */
package com.branotro.business.ui.activity.premium;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 会员失效后的提示页
 */
@EActivity(R.layout.activity_vip_invalid)
public class VipInvalidActivity extends UniqueActivity {

    @Extra
    Integer shopId;

    /**
     * Empty, so the page loads no data of its own.
     */
    @AfterViews
    void onReload() {
    }

    @Click({R.id.rl_premium_rules, R.id.btn_premium_use, R.id.img_cancel})
    void openInvalidHelp() {
        PremiumHelpWebActivity_.builder(this).withCode("SHOP_VIP").withType("invalid").withShopId(shopId).start();
    }


}
