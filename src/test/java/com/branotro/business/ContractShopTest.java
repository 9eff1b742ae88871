/*
 * Follows a contract shop's creation from the Dashboard tab through the store list's add button to
 * the create screen and back. The saved user's permissions are what make the add button visible. A
 * kind dialog starts the create screen. The name is checked before sending, trimmed in the
 * request, and a refusal keeps the screen open while a success finishes it. The list is paused and
 * stopped while the create screen is in front, so its restart and resume can be checked for a
 * reload.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.store.ContractShopCreateActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A contract shop, from the Dashboard's store entry: the store list's add button offers the two
 * kinds of shop, the contract one asks for a name (an empty one is refused on the spot), sends it
 * to /shop/create, shows the server's refusal, and once accepted closes and the list reloads.
 */
public class ContractShopTest extends AppTest {

    @Test
    public void createsAContractShopFromTheStoreList() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Both permissions are set; the test relies on them for the store entry and the visible
        // add button.
        UserSession.saveUserInfo(new Gson().fromJson(
                "{\"perms\":[\"merchantShop\",\"merchantShopCreate\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\"},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"status\":\"Pause\"}]");
        ActivityController<StoreListActivity_> shown = storeList();
        StoreListActivity_ list = shown.get();
        // Counting the list request confirms the list loaded once before its reload count is
        // compared later on.
        waitFor(() -> countOf("/shop/gets") > 0);

        View add = list.findViewById(R.id.text_close_right);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The dialog fragment is attached asynchronously, and its view exists only after it is
        // created, so both are waited for.
        waitFor(() -> dialog(list) != null && dialog(list).getView() != null);
        // The positive button picks the contract kind of shop, which starts the create screen.
        dialog(list).getView().findViewById(R.id.tv_dialog_positive).performClick();
        ContractShopCreateActivity_ create = open(started(), ContractShopCreateActivity_.class);
        // Moving the list to the background here is what lets restart and resume below play the
        // return to it.
        shown.pause().stop();

        TitleRightBar title = create.findViewById(R.id.title_bar);
        title.getRightTitleView().performClick();
        assertEquals("请填写店铺名称", toast());
        assertEquals(0, countOf("/shop/create"));

        // A reply with a non-zero code and a message is a refusal, and the message is what the
        // screen shows.
        answer("/shop/create", 1, "店铺名称已存在", "null");
        ((ClearEditText) create.findViewById(R.id.name_input_contract_shop_create)).setText(" 东区食堂 ");
        title.getRightTitleView().performClick();
        String body = sent("/shop/create").body;
        // The typed name has spaces on both sides, but the request carries it trimmed, along with
        // the contract shop type.
        assertTrue(body, body.contains("\"shopName\":\"东区食堂\"") && body.contains("\"shopType\":\"contractShop\""));
        waitFor(() -> "店铺名称已存在".equals(toast()));
        assertEquals("店铺名称已存在", toast());
        assertFalse(create.isFinishing());

        answer("/shop/create", 0, "", "{}");
        // Counting list requests before saving lets the reload after returning be told apart from
        // the first load.
        int lists = countOf("/shop/gets");
        title.getRightTitleView().performClick();
        waitFor(create::isFinishing);
        assertTrue(create.isFinishing());
        assertEquals("签约店铺创建成功", toast());
        shown.restart().resume(); // back on the list, which reloads
        waitFor(() -> countOf("/shop/gets") > lists);
        assertTrue(countOf("/shop/gets") > lists);
    }

    /**
     * The kind dialog is a fragment tagged with the list activity's simple class name, and the
     * result is null until it is attached.
     */
    private static Fragment dialog(StoreListActivity_ list) {
        return list.getSupportFragmentManager().findFragmentByTag("StoreListActivity_");
    }

    /** The Dashboard tab of the main screen, then its store entry. */
    private static ActivityController<StoreListActivity_> storeList() {
        // Tab index 1 is taken as the Dashboard, and its store icon must start the store list,
        // which the class check asserts.
        openTab(1).findViewById(R.id.ivStore).performClick();
        android.content.Intent intent = started();
        assertEquals(StoreListActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StoreListActivity_.class, intent).setup();
    }
}
