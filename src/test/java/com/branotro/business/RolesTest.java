/*
 * Stores a token and a Gson-parsed UserInfo in UserSession before startMain, then clicks entries
 * on the Dashboard (tab 1) and the organisation menu of the mine tab (tab 4). Each click is
 * checked in one of two ways: for a 暂无权限 toast with no started intent, or for the class of the
 * activity it started. The first test uses perms and roles that match no entry, then swaps in an
 * empty perms list. The second grants every entry and answers /shop/gets with two shops, so the
 * goods entry has a store list to load.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.marketing.MarketingManageActivity_;
import com.branotro.business.ui.activity.manage.store.MyStoreActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletOrgActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.activity.webView.WebMerchantManagementActivity_;
import com.branotro.business.ui.activity.webView.WebSettleBillActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Dashboard's and the "mine" tab's entries that the user's permissions (perms, matched
 * without regard to case) and roles let through: each opens its screen for a user who has it and
 * only says 暂无权限 to one who hasn't.
 */
public class RolesTest extends AppTest {

    /**
     * The seven Dashboard entries that the refusing test clicks one by one on tab 1.
     */
    private static final int[] GATED = {R.id.icMyChain, R.id.ivStore, R.id.ivFood, R.id.icQuery, R.id.ivMarketing,
            R.id.layoutSettle, R.id.icOperator};

    @Test
    public void aUserWithoutPermissionsOrRolesIsRefusedEveryGatedEntry() throws Exception {
        UserSession.saveAccessToken("token-1");
        // The perms and roles are present but unrelated, so every entry must refuse even though
        // neither list is empty.
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantOrder\"],\"roles\":[\"clerk\"]}", UserInfo.class));
        Activity main = startMain();
        tab(main, 1);
        for (int id : GATED) {
            // Without this reset, the toast from the previous entry would still satisfy the
            // assertion if this click showed nothing.
            ShadowToast.reset();
            main.findViewById(id).performClick();
            // The resource entry name is the assertion message, so a failure names the entry that
            // let the user through.
            assertEquals(main.getResources().getResourceEntryName(id), "暂无权限", toast());
            assertNull(started());
        }
        tab(main, 4);
        ShadowToast.reset();
        main.findViewById(R.id.cateringOrgMenu).performClick();
        assertEquals("暂无权限", toast());
        assertNull(started());
        // Swapping in an empty perms array with no roles field checks that the menu still refuses.
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[]}", UserInfo.class));
        ShadowToast.reset();
        main.findViewById(R.id.cateringOrgMenu).performClick();
        assertEquals("暂无权限", toast());
        assertNull(started());
    }

    @Test
    public void aUserWithThemReachesEachScreen() throws Exception {
        UserSession.saveAccessToken("token-1");
        // MERCHANTMANAGE is in capitals so that the match has to ignore case.
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"MERCHANTMANAGE\",\"merchantShop\",\"merchantItem\","
                + "\"merchantReportData\",\"carteringMarketing\",\"cateringShopSettlement\"],"
                + "\"roles\":[\"cateringOperator\",\"cateringAdmin\"]}", UserInfo.class));
        // Two open shops give the main screen a shop list for the entries that need one.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3},"
                + "{\"id\":13,\"shopName\":\"二号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        Activity main = startMain();
        tab(main, 1);
        main.findViewById(R.id.icMyChain).performClick();
        assertEquals(WebMerchantManagementActivity_.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.ivStore).performClick();
        assertEquals(StoreListActivity_.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.icQuery).performClick();
        assertEquals(WebManagementActivity_.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.ivMarketing).performClick();
        assertEquals(MarketingManageActivity_.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.layoutSettle).performClick();
        assertEquals(WebSettleBillActivity_.class.getName(), started().getComponent().getClassName());
        // Requests are counted before the goods click, so the check after it shows that the click
        // fetched the store list again.
        int lists = countOf("/shop/gets");
        main.findViewById(R.id.ivFood).performClick(); // the store's goods, once the store list has come
        // The goods screen starts only after the new list has been answered, hence the waiting
        // form of started().
        assertEquals(MyStoreActivity_.class.getName(), startedOnceAnswered().getComponent().getClassName());
        assertEquals(lists + 1, countOf("/shop/gets"));

        tab(main, 4);
        main.findViewById(R.id.cateringOrgMenu).performClick();
        Intent org = started();
        assertEquals(WalletOrgActivity_.class.getName(), org.getComponent().getClassName());
        assertNull(org.getStringExtra("type")); // an admin who is also an operator gets the whole organisation
    }
}
