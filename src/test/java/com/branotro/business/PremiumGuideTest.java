/*
 * Robolectric tests that drive the premium tab through stubbed server answers and check the
 * screens started, the toasts shown and the request bodies sent. Each test first calls premiumTab
 * with a store detail, then taps views and follows each started intent with open. An answer must
 * be set before the tap that makes its request. Where one action is tapped twice, the clock moves
 * on four seconds between the taps.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletOrgActivity_;
import com.branotro.business.ui.activity.premium.GroupManagementActivity_;
import com.branotro.business.ui.activity.premium.PremiumDataWebActivity_;
import com.branotro.business.ui.activity.premium.PremiumHelpWebActivity_;
import com.branotro.business.ui.activity.premium.ShopVipSettingActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.branotro.business.ui.view.widget.TitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The 高级版 tab's guide pages and the shop VIP: the upgrade hint's guide turns the VIP on after
 * its agreement is ticked, the VIP settings' guide turns it off after asking, a feature's guide
 * opens the feature once and from then on the tab opens it directly, and the data page loads.
 * The store list's food-safety guide turns it on once the marketing wallet holds five yuan.
 */
public class PremiumGuideTest extends PremiumTest {

    @Test
    public void guidesTurnTheShopVipOnAndOffAndOpenTheFeatures() throws Exception {
        // Store 12 arrives with its VIP off, so the tab should hide the VIP icon and show the
        // upgrade hint.
        View tab = premiumTab("{\"id\":12,\"shopVipSwitch\":false,\"logoUrl\":\"http://img.example/logo.png\"}");
        assertTrue(sent("/shop/get").body.contains("\"id\":12"));
        // The store detail loads asynchronously, so the test waits for the icon instead of
        // asserting at once.
        waitFor(() -> tab.findViewById(R.id.iv_vip_icon).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.upgrade_hint).getVisibility());

        // The VIP-only entries wait for the VIP.
        tab.findViewById(R.id.shop_vip_privileges).performClick();
        // With the VIP off, the privileges entry only toasts and starts nothing.
        assertEquals("该功能暂未启用，请启用后重试！", toast());
        assertNull(started());

        // The upgrade hint: the guide asks for the agreement before it turns the VIP on.
        tab.findViewById(R.id.upgrade_hint).performClick();
        PremiumHelpWebActivity_ guide = open(started(), PremiumHelpWebActivity_.class);
        assertEquals("店铺会员", ((TitleBar) guide.findViewById(R.id.titleBar)).getTitleView().getText().toString());
        String url = shadowOf((android.webkit.WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl();
        // The guide URL carries a now= parameter and ends with the feature code, here SHOP_VIP.
        assertTrue(url, url.startsWith("https://merchant.example/marketActivityGuide.html?now=") && url.endsWith("&code=SHOP_VIP"));
        guide.findViewById(R.id.action).performClick();
        // Idling the main looper attaches the agreement dialog fragment before get(0) reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment agreement = guide.getSupportFragmentManager().getFragments().get(0);
        View dialog = agreement.getView();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming before the box is ticked is refused with a toast and sends nothing.
        assertEquals("请先勾选店铺会员协议", toast());
        dialog.findViewById(R.id.tv_vip_agreement_click).performClick();
        // The agreement link opens the web management page with type shop_vip.
        assertEquals("shop_vip", open(started(), WebManagementActivity_.class).getIntent().getStringExtra("type"));
        ((CheckBox) dialog.findViewById(R.id.cb_agreement)).setChecked(true);
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(sent("/market/activity/shop/vip/valid").body.contains("\"shopId\":12"));
        waitFor(guide::isFinishing);
        assertEquals("启用成功", toast());

        // Back on the tab the store has its VIP: the settings open, and their guide turns it off.
        answer("/shop/get", 0, "", "{\"id\":12,\"shopVipSwitch\":true}");
        main.pause().resume();
        waitFor(() -> tab.findViewById(R.id.iv_vip_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.upgrade_hint).getVisibility());
        tab.findViewById(R.id.shop_vip_privileges).performClick();
        ShopVipSettingActivity_ settings = open(started(), ShopVipSettingActivity_.class);
        settings.findViewById(R.id.invalid_help_view).performClick();
        guide = open(started(), PremiumHelpWebActivity_.class);
        TextView action = guide.findViewById(R.id.action);
        assertEquals("确定停用", action.getText().toString());
        // The first stop attempt is answered with a 500 and a message, to show how the guide
        // handles a refusal.
        answer("/market/activity/shop/vip/invalid", 500, "存在进行中的会员活动", "null");
        action.performClick();
        // The tap alone sends nothing; it only shows the confirmation dialog.
        assertNull(backend.last("/market/activity/shop/vip/invalid"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        pressInDialog("确定");
        assertTrue(sent("/market/activity/shop/vip/invalid").body.contains("\"shopId\":12"));
        // The server's message is toasted and the guide stays open for another try.
        waitFor(() -> "存在进行中的会员活动".equals(toast()));
        assertFalse(guide.isFinishing());
        answer("/market/activity/shop/vip/invalid", 0, "", "null");
        // Moves the clock past the submit guard so the second tap is not ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        action.performClick();
        pressInDialog("确定");
        waitFor(guide::isFinishing);
        assertEquals("已停用店铺会员功能", toast());
        // A successful stop finishes the settings screen as well as the guide.
        assertTrue(settings.isFinishing());

        // A feature's guide opens the feature the first time; from then on the tab opens it itself.
        Intent group = throughGuide(tab, R.id.group_buy_management, "GROUP_BUY");
        assertEquals(GroupManagementActivity_.class.getName(), group.getComponent().getClassName());
        // The shop id handed to the feature is the 12 from the store detail.
        assertEquals(12, group.getSerializableExtra("shopId"));
        // A second tap skips the guide and opens the group buy screen directly.
        tab.findViewById(R.id.group_buy_management).performClick();
        assertEquals(GroupManagementActivity_.class.getName(), started().getComponent().getClassName());

        // The collect-point tasks open their guide while they are not enabled.
        tab.findViewById(R.id.market_task).performClick();
        // The intent carrying the COLLECT_POINT code is the collect-point guide.
        assertEquals("COLLECT_POINT", started().getStringExtra("code"));

        // The data page.
        tab.findViewById(R.id.option_bar).performClick();
        PremiumDataWebActivity_ data = open(started(), PremiumDataWebActivity_.class);
        assertTrue(shadowOf((android.webkit.WebView) data.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://merchant.example/"));
    }

    @Test
    public void foodSafetyAsksForMoneyInTheMarketingWalletBeforeItTurnsOn() throws Exception {
        // A bare store detail is enough here, because this test leaves the premium tab.
        premiumTab("{\"id\":12}");
        CommonTabLayout tabs = main.get().findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(1).getParent().getParent()).performClick();
        // The fragment at index 1 is the content of the tab just chosen.
        main.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.ivStore).performClick();
        StoreListActivity_ stores = open(started(), StoreListActivity_.class);
        RecyclerView list = stores.findViewById(R.id.rv_list);
        // The two stores come from premiumTab's /shop/gets answer; row 1 is store 13, whose zone
        // allows food safety but whose own switch is off.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View food = rowAt(list, 1).findViewById(R.id.tv_foodSecurity);
        assertEquals(View.VISIBLE, food.getVisibility());
        food.performClick();
        PremiumHelpWebActivity_ guide = open(started(), PremiumHelpWebActivity_.class);
        assertEquals("安心食", ((TitleBar) guide.findViewById(R.id.titleBar)).getTitleView().getText().toString());
        TextView action = guide.findViewById(R.id.action);
        assertEquals("启用", action.getText().toString());

        // Five yuan must be in the marketing wallet: with less, the dialog leads to the wallet.
        answer("/wallet/org/account/get", 0, "", "{\"usableBalance\":300}");
        action.performClick();
        // The balance request names the marketing wallet.
        assertTrue(sent("/wallet/org/account/get").body.contains("Market"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\n营销钱包余额不足5元") != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, "前往充值").performClick();
        open(started(), WalletOrgActivity_.class);
        // Going to top up sends no switch request.
        assertNull(backend.last("/shop/modifyFoodSafetyInsuranceSwitch"));

        // A balance of 800 passes the check.
        answer("/wallet/org/account/get", 0, "", "{\"usableBalance\":800}");
        // Moves the clock past the submit guard so the second tap on 启用 counts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        action.performClick();
        String body = sent("/shop/modifyFoodSafetyInsuranceSwitch").body;
        // The switch request names store 13 and turns its food-safety switch on.
        assertTrue(body, body.contains("\"id\":13") && body.contains("\"foodSafetyInsuranceSwitch\":true"));
        waitFor(guide::isFinishing);
        assertEquals("安心食已启用", toast());
    }
}
