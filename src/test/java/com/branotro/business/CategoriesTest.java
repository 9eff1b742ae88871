/*
 * Drives one store's category and goods management end to end against canned server replies, from
 * the store list through the goods page into the category screen and back. openStoreGoods sets up
 * the session and the first replies and opens the goods page, which the main test keeps and
 * returns to after finishing the category screen. The categories and goods helpers build the reply
 * bodies, dialog finds the screen's open dialog fragment, row reads a category bean, and drag
 * simulates the handle drag used for both lists. Each reply is set before the tap that triggers
 * its request, because the next load uses whatever reply is registered at that moment.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.store.ManageClassActivity_;
import com.branotro.business.ui.activity.manage.store.MyStoreActivity_;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.bean.ManageClassBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A store's categories, from its goods: one is added (not while the name is empty), one renamed,
 * one made the must-order category, one deleted and the rest reordered; back on the goods, they
 * reload, and goods are reordered by their handles and deleted after the confirm dialog.
 */
@Config(qualifiers = "h800dp") // tall enough for both goods, so a row is dragged within the list
public class CategoriesTest extends AppTest {

    @Test
    public void managesCategoriesThenReordersAndDeletesGoods() throws Exception {
        // Shop 11 is opened with two categories (301, 302) and two goods in the order 501, 502.
        StoreGoodsActivity_ goodsPage = openStoreGoods();
        goodsPage.findViewById(R.id.tv_edit).performClick();
        // The category screen is built from the intent the goods page just started, so it carries
        // whatever that page put in it.
        ManageClassActivity_ page = open(started(), ManageClassActivity_.class);
        RecyclerView list = page.findViewById(R.id.recycler_view_manage_class);
        // The two rows come from categories(""), and row 1 is the category with id 302.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("主食", text(list.getLayoutManager().findViewByPosition(1), R.id.class_name));

        // Adding: an empty name is refused on the spot, a typed one goes to the server.
        page.findViewById(R.id.activity_manage_class_sort_add_btn).performClick();
        dialog(page).getView().findViewById(R.id.tv_confirm).performClick();
        // Idling lets the toast for the empty name get posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分类名称不能为空", toast());
        // The reply now holds a third category (303), so the reload after the add can reach three
        // rows.
        answer("/item/category/gets", 0, "", categories("{\"id\":303,\"categoryName\":\"饮品\"}"));
        page.findViewById(R.id.activity_manage_class_sort_add_btn).performClick();
        ((EditText) dialog(page).getView().findViewById(R.id.et_class_name)).setText("饮品");
        dialog(page).getView().findViewById(R.id.tv_confirm).performClick();
        String add = sent("/item/category/add").body;
        // shopId 11 is the store picked in openStoreGoods, sent along with the typed name.
        assertTrue(add, add.contains("\"categoryName\":\"饮品\"") && add.contains("\"shopId\":11"));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("添加分类成功", toast());

        // Renaming the first.
        tap(list, 0, R.id.edit_iv);
        // The rename dialog opens already filled with row 0's current name.
        EditText name = dialog(page).getView().findViewById(R.id.et_class_name);
        assertEquals("热销", name.getText().toString());
        name.setText("招牌");
        dialog(page).getView().findViewById(R.id.tv_confirm).performClick();
        String rename = sent("/item/category/update").body;
        // A rename goes to the update path with the row's id 301 and the shop id.
        assertTrue(rename, rename.contains("\"id\":301") && rename.contains("\"shopId\":11")
                && rename.contains("\"categoryName\":\"招牌\""));
        waitFor(() -> "招牌".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.class_name)));
        assertEquals("招牌", text(list.getLayoutManager().findViewByPosition(0), R.id.class_name));

        // The second becomes the must-order category.
        tap(list, 1, R.id.rb);
        String must = sent("/shop/modifyMustCategory").body;
        // Here "id" is the shop (11), and mustCategoryId is the id of row 1 (302).
        assertTrue(must, must.contains("\"id\":11") && must.contains("\"mustCategoryId\":302")
                && must.contains("\"isMustCategory\":true"));
        waitFor(() -> row(list, 1).isMustCategory());
        assertTrue(row(list, 1).isMustCategory());

        // Deleting the third after its dialog.
        tap(list, 2, R.id.delete_iv);
        dialog(page).getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The update path also got the rename, so the latest request on it is read. A delete is
        // sent as that update with status false, not as a separate call.
        String delete = backend.last("/item/category/update").body;
        assertTrue(delete, delete.contains("\"id\":303") && delete.contains("\"status\":false"));
        assertEquals("删除分类成功", toast());

        // Sorting: the first is dragged below the second, and the new order is sent.
        page.findViewById(R.id.activity_manage_class_sort_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The done button switches the list into sort mode, which is what shows the confirm
        // button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_manage_class_sort_confirm).getVisibility());
        // Row 0 (301) moves below row 1 (302), so the confirmed list is expected to read 302 at
        // itemSort 0, then 301 at itemSort 1.
        drag(list, 0, 1, R.id.imageView);
        page.findViewById(R.id.activity_manage_class_sort_confirm).performClick();
        JsonObject sort = JsonParser.parseString(sent("/item/category/updateSort").body).getAsJsonObject();
        assertEquals(11, sort.get("shopId").getAsInt());
        JsonArray order = sort.getAsJsonArray("list");
        assertEquals(302, order.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(0, order.get(0).getAsJsonObject().get("itemSort").getAsInt());
        assertEquals(301, order.get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, order.get(1).getAsJsonObject().get("itemSort").getAsInt());

        // Leaving tells the goods page, which loads the categories and their goods again.
        answer("/item/getItemsByCategory", 0, "", goods(502, 501));
        page.finish();
        RecyclerView goods = goodsPage.findViewById(R.id.rv_goods);
        waitFor(() -> "炸酱面".equals(text(goods.getLayoutManager().findViewByPosition(0), R.id.good_name)));
        assertEquals("炸酱面", text(goods.getLayoutManager().findViewByPosition(0), R.id.good_name));

        // Goods: the first dragged below the second by its handle, then the new first deleted.
        drag(goods, 0, 1, R.id.tv_drag);
        JsonObject goodsSort = JsonParser.parseString(sent("/item/updateItemSort").body).getAsJsonObject();
        JsonArray goodsOrder = goodsSort.getAsJsonArray("list");
        assertEquals(501, goodsOrder.get(0).getAsJsonObject().get("itemId").getAsInt());
        assertEquals(502, goodsOrder.get(1).getAsJsonObject().get("itemId").getAsInt());
        assertEquals(1, goodsOrder.get(1).getAsJsonObject().get("itemSort").getAsInt());
        waitFor(() -> "商品排序成功".equals(toast()));
        assertEquals("商品排序成功", toast());

        // Row 0 is now item 501. Its delete button only opens a confirm dialog, so nothing may
        // reach the soft-delete path before the confirm click.
        tap(goods, 0, R.id.addSpecification_tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, countOf("/item/softDelItems"));
        dialog(goodsPage).getView().findViewById(R.id.tv_dialog_confirm).performClick();
        String softDelete = sent("/item/softDelItems").body;
        assertTrue(softDelete, softDelete.contains("\"id\":501") && softDelete.contains("\"shopId\":11"));
        waitFor(() -> "删除商品成功".equals(toast()));
        assertEquals("删除商品成功", toast());
    }

    /** A saved session, my stores, and the goods of the first (open) store with its categories. */
    static StoreGoodsActivity_ openStoreGoods() throws Exception {
        // The token is saved first so every request below is sent as a logged-in user.
        UserSession.saveAccessToken("token-1");
        // Only the first shop (id 11) is Open, and its row is the one tapped further down.
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\",\"bizZoneId\":3},"
                + "{\"id\":12,\"shopName\":\"二号店\",\"status\":\"Close\",\"bizZoneId\":3}]");
        answer("/item/category/gets", 0, "", categories(""));
        answer("/item/getItemsByCategory", 0, "", goods(501, 502));
        MyStoreActivity_ stores = Robolectric.buildActivity(MyStoreActivity_.class).setup().get();
        RecyclerView storeList = stores.findViewById(R.id.recycler_view);
        // The row's view holder exists only once the shop reply is bound, so the click waits for
        // it.
        waitFor(() -> storeList.findViewHolderForAdapterPosition(0) != null);
        storeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        StoreGoodsActivity_ page = open(started(), StoreGoodsActivity_.class);
        RecyclerView goods = page.findViewById(R.id.rv_goods);
        // Waiting for position 1 makes sure both goods rows are bound before callers read or drag
        // them.
        waitFor(() -> goods.findViewHolderForAdapterPosition(1) != null);
        return page;
    }

    /** The two goods of the first category, in this order. */
    private static String goods(int first, int second) {
        // Both items carry categoryId 301, the first category, so they are the goods shown for it.
        String beef = "{\"id\":501,\"itemName\":\"牛肉面\",\"status\":\"on\",\"originPrice\":2000,\"discountPrice\":1800,"
                + "\"soldAmount\":12,\"stockAmount\":99,\"categoryId\":301}";
        String noodles = "{\"id\":502,\"itemName\":\"炸酱面\",\"status\":\"off\",\"originPrice\":1600,\"discountPrice\":1500,"
                + "\"soldAmount\":3,\"stockAmount\":20,\"categoryId\":301}";
        // The order depends only on whether first equals 501: goods(501, 502) gives 501 then 502,
        // and any other first value gives 502 then 501.
        return "[" + (first == 501 ? beef + "," + noodles : noodles + "," + beef) + "]";
    }

    /**
     * Always returns categories 301 and 302. A non-empty argument is appended as a third JSON
     * object, and "" appends nothing, e.g. categories("") gives a two-element array.
     */
    private static String categories(String more) {
        return "[{\"id\":301,\"categoryName\":\"热销\"},{\"id\":302,\"categoryName\":\"主食\"}"
                + (more.isEmpty() ? "" : "," + more) + "]";
    }

    /**
     * Idles the main looper first so any pending fragment transaction that shows a dialog has been
     * committed. It then looks the dialog up by the activity's simple class name as its tag, e.g.
     * "ManageClassActivity_", and returns null when no such fragment is present.
     */
    static DialogFragment dialog(FragmentActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(page.getClass().getSimpleName());
    }

    private static ManageClassBean row(RecyclerView list, int position) {
        // Reads the bean behind a row straight from the adapter, so the must-order flag can be
        // checked without relying on the row's view.
        return (ManageClassBean) ((BaseQuickAdapter) list.getAdapter()).getItem(position);
    }

    /**
     * Drags a row by its handle (a long press, then a finger moving) just past another row's place,
     * which must lie inside the list (beyond its edges the helper would scroll on and on).
     */
    private static void drag(RecyclerView list, int from, int to, int handleId) {
        // The handle is looked up inside the laid-out row, so the row at from must currently be on
        // screen.
        View handle = list.getLayoutManager().findViewByPosition(from).findViewById(handleId);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // x and y are the handle's centre in list coordinates, which is the frame the touch events
        // dispatched to the list use.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        // The finger travels the distance between the two rows' tops plus 10 px past it. For
        // example, rows 60 px tall with from=0 at top 0 and to=1 at top 60 give endY = y + 70, and
        // a drag upward uses -10 instead.
        float endY = y + list.getLayoutManager().findViewByPosition(to).getTop()
                - list.getLayoutManager().findViewByPosition(from).getTop() + (to < from ? -10 : 10);
        View row = list.getLayoutManager().findViewByPosition(from);
        // The moved row's new bounds (top and bottom shifted by endY - y) must stay strictly
        // inside 0 and the list height. Otherwise the test fails before any touch is sent.
        assertTrue("the row would leave the list", row.getTop() + endY - y > 0 && row.getBottom() + endY - y < list.getHeight());
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long click after ACTION_DOWN is what starts the drag on the handle.
        handle.performLongClick();
        // Ten moves of a tenth of the distance each, 20 ms apart with the looper idled in between,
        // so each move is processed before the next. With the 70 px example each step moves 7 px.
        for (int step = 1; step <= 10; step++) {
            float stepY = y + (endY - y) * step / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, stepY, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, endY, 0));
        // Lifting at endY drops the row; the 600 ms idle lets its settle animation finish before
        // the frame is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The next frame: the helper forgets the row's settling only once the list is drawn.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
