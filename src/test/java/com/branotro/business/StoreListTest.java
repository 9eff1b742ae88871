/*
 * Drives the store list page against the test backend: each endpoint is stubbed with answer before
 * the action that calls it, and the page is then stepped through with the helpers below.
 * firstMenuItem opens row 0's status popup and confirm taps the confirmation dialog, so a pause is
 * a menu tap followed by confirm, while the reopen is a single menu tap. Each status change is
 * checked both in the adapter's data and in the last request body sent to the modify endpoint.
 */
package com.branotro.business;

import static com.branotro.business.ForgetPasswordTest.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.adapter.StoreListAdapter;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The store list (permission merchantShop): the merchant's stores, pausing an open one through its
 * status menu and its confirmation (kept as it was when the server refuses), then reopening it.
 */
public class StoreListTest extends AppTest {

    @Test
    public void showsTheStoresThenPausesAndReopensOneThroughItsMenu() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\",\"statusDesc\":\"营业中\"},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"status\":\"Pause\",\"statusDesc\":\"临时关店\"}]");
        StoreListActivity_ page = Robolectric.buildActivity(StoreListActivity_.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The row's view holder stays null until the RecyclerView has laid out row 0, so waiting
        // on the count alone could leave the text reads below failing.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("老王面馆", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_store_name));
        assertEquals("营业中", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_apply_status));

        // Code 1 with a message stands for a refusal: the page toasts the message and the first
        // row keeps its pause label.
        answer("/shop/status/modify", 1, "店铺当前状态不可修改", "null");
        View pause = firstMenuItem(list);
        assertEquals("暂停营业", text(pause, R.id.tv_x_pop));
        pause.performClick();
        confirm(page);
        waitFor(() -> toastShown("店铺当前状态不可修改"));
        assertTrue(toastShown("店铺当前状态不可修改"));
        assertEquals("暂停营业", text(firstMenuItem(list), R.id.tv_x_pop));

        answer("/shop/status/modify", 0, "", "null");
        firstMenuItem(list).performClick();
        confirm(page);
        StoreListAdapter adapter = (StoreListAdapter) list.getAdapter();
        waitFor(() -> "Pause".equals(adapter.getData().get(0).getStatus()));
        // last returns the newest request to the path, here the accepted one rather than the
        // refused one.
        String body = backend.last("/shop/status/modify").body;
        assertTrue(body, body.contains("\"id\":11") && body.contains("\"attrName\":\"Pause\""));

        View reopen = firstMenuItem(list);
        assertEquals("恢复营业", text(reopen, R.id.tv_x_pop));
        // No confirm follows here: in this flow the reopen goes through without the dialog.
        reopen.performClick();
        waitFor(() -> "Open".equals(adapter.getData().get(0).getStatus()));
        body = backend.last("/shop/status/modify").body;
        assertTrue(body, body.contains("\"id\":11") && body.contains("\"attrName\":\"Open\""));
    }

    /** Opens the first row's status menu and returns its first item. */
    private static View firstMenuItem(RecyclerView list) {
        View item = storeMenuItem(list, 0);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().isShowing());
        return item;
    }

    /**
     * Waits until the dialog fragment exists and has built its view, since reading from a null
     * view would fail, and only then taps its confirm button.
     */
    private static void confirm(StoreListActivity_ page) throws InterruptedException {
        waitFor(() -> dialog(page) != null && dialog(page).getView() != null);
        dialog(page).getView().findViewById(R.id.tv_dialog_confirm).performClick();
    }

    private static Fragment dialog(StoreListActivity_ page) {
        return page.getSupportFragmentManager().findFragmentByTag("StoreListActivity_");
    }

}
