package com.branotro.business;

import static com.branotro.business.CategoriesTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.activity.product.ProductManagerActivity_;
import com.branotro.business.ui.activity.product.ProductSearchActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.junit.Test;

import java.time.Duration;

/**
 * Searching a store's goods from the title of its goods page: all goods first, then those whose
 * name holds the typed words; each row takes a good off the shelf (left as it is when the server
 * refuses), opens it to edit or to copy, and deletes it after the confirm dialog.
 */
public class SearchGoodsTest extends AppTest {

    @Test
    public void searchesGoodsAndActsOnTheRows() throws Exception {
        // Answered before the page opens, so the first load finds the two goods.
        answer("/item/search", 0, "", goods("on"));
        StoreGoodsActivity_ goodsPage = CategoriesTest.openStoreGoods();
        find(goodsPage.findViewById(R.id.titleBar), "门店商品").performClick();
        Intent intent = started();
        // The extra is read as an Object, so it must equal a boxed Integer 11; a Long would fail.
        assertEquals(11, intent.getSerializableExtra("shopId"));
        ProductSearchActivity_ page = open(intent, ProductSearchActivity_.class);
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.refresh_view)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the list loads 500 ms after showing
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String all = sent("/item/search").body;
        // The first load is the first page: 15 rows from row 0, with no name filter.
        assertTrue(all, all.contains("\"shopId\":11") && all.contains("\"startRow\":0") && all.contains("\"limitRows\":15"));
        assertEquals("牛肉饭", text(list.getLayoutManager().findViewByPosition(1), R.id.good_name));
        // The shelf button offers the opposite of the row's status: an off row shows 上架.
        assertEquals("上架", text(list.getLayoutManager().findViewByPosition(1), R.id.open_btn));

        ((EditText) page.findViewById(R.id.search_edit_text)).setText("牛肉");
        page.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> countOf("/item/search") == 2);
        assertTrue(backend.last("/item/search").body.contains("\"itemName\":\"牛肉\""));

        // Off the shelf: refused first, with the server's message, then done.
        answer("/item/itemOnOff", 1, "商品已被平台禁售", "null");
        tap(list, 0, R.id.open_btn);
        waitFor(() -> "商品已被平台禁售".equals(toast()));
        assertEquals("商品已被平台禁售", toast());
        answer("/item/itemOnOff", 0, "", "null");
        // The reload answer is set before the tap, so the reloaded row 0 comes back off.
        answer("/item/search", 0, "", goods("off"));
        tap(list, 0, R.id.open_btn);
        waitFor(() -> "商品下架成功".equals(toast()));
        String shelf = backend.last("/item/itemOnOff").body;
        assertTrue(shelf, shelf.contains("\"itemId\":501") && shelf.contains("\"status\":\"off\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // then the list reloads
        waitFor(() -> "上架".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.open_btn)));
        // Three searches: the first load, the typed search and the reload after the accepted
        // change; the refused change added none.
        assertEquals(3, countOf("/item/search"));

        // Edit and copy open the product screen on the good.
        tap(list, 1, R.id.edit_iv);
        Intent edit = started();
        assertEquals(ProductManagerActivity_.class.getName(), edit.getComponent().getClassName());
        // A -1 default makes a missing extra fail the check, not pass as 0.
        assertEquals(504, edit.getIntExtra("commodityId", -1));
        assertEquals(302, edit.getIntExtra("categoryId", -1));
        assertEquals(11, edit.getIntExtra("shopId", -1));
        assertEquals("编辑商品", edit.getStringExtra("title"));
        tap(list, 1, R.id.copy_tv);
        Intent copy = started();
        assertEquals(504, copy.getIntExtra("commodityId", -1));
        assertEquals("copy", copy.getStringExtra("type"));

        // Deleting only after the dialog is confirmed.
        tap(list, 1, R.id.addSpecification_tv);
        // The tap only shows the dialog; nothing is deleted yet.
        assertEquals(0, countOf("/item/softDelItems"));
        dialog(page).getView().findViewById(R.id.tv_dialog_confirm).performClick();
        String delete = sent("/item/softDelItems").body;
        assertTrue(delete, delete.contains("\"id\":504") && delete.contains("\"shopId\":11"));
        waitFor(() -> "删除商品成功".equals(toast()));
        assertEquals("删除商品成功", toast());
    }

    /** Two goods found, the first of them with the given shelf status. */
    private static String goods(String status) {
        return "[{\"id\":501,\"itemName\":\"牛肉面\",\"itemDesc\":\"招牌\",\"status\":\"" + status + "\",\"originPrice\":2000,"
                + "\"discountPrice\":1800,\"soldAmount\":12,\"stockAmount\":99,\"categoryId\":301},"
                + "{\"id\":504,\"itemName\":\"牛肉饭\",\"status\":\"off\",\"originPrice\":2200,\"discountPrice\":2000,"
                + "\"soldAmount\":1,\"stockAmount\":9,\"categoryId\":302}]";
    }
}
