/*
 * Exercises a store's recycle bin under Robolectric, reached from the goods page that
 * CategoriesTest.openStoreGoods opens. The test waits for both tab pages' lists and restores a
 * category. It then tries a good whose restore first fails and then succeeds, and finally destroys
 * the bin to see the goods page reload. list finds each page's RecyclerView by id once its
 * fragment's view exists.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.ui.activity.manage.member.RecycleBinActivity_;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A store's recycle bin, from its goods page: a tab of deleted categories and one of deleted
 * goods, each restored at a tap (a refused restore shows the server's message); on leaving, the
 * goods page loads its categories and goods again.
 */
public class RecycleBinTest extends AppTest {

    @Test
    public void restoresDeletedCategoriesAndGoods() throws Exception {
        answer("/item/category/getSolfDels", 0, "", "[{\"id\":305,\"categoryName\":\"夜宵\"},"
                + "{\"id\":306,\"categoryName\":\"凉菜\"}]");
        answer("/item/getSoftDelItems", 0, "", "[{\"id\":507,\"itemName\":\"拍黄瓜\"},"
                + "{\"id\":508,\"itemName\":\"烤串\"}]");
        StoreGoodsActivity_ goodsPage = CategoriesTest.openStoreGoods();
        // The shelf button starts the bin. The controller is kept so the bin can be destroyed at
        // the end.
        goodsPage.findViewById(R.id.tv_shelf).performClick();
        Intent intent = started();
        assertEquals(RecycleBinActivity_.class.getName(), intent.getComponent().getClassName());
        ActivityController<RecycleBinActivity_> controller = Robolectric.buildActivity(RecycleBinActivity_.class, intent).setup();
        RecycleBinActivity_ page = controller.get();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals("分类", tabs.getTabAt(0).getText().toString());
        assertEquals("商品", tabs.getTabAt(1).getText().toString());
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Each page's list is null until its fragment creates its view, so both are awaited until
        // each has two rows.
        waitFor(() -> list(pager, 0) != null && list(pager, 1) != null
                && list(pager, 0).getAdapter().getItemCount() == 2 && list(pager, 1).getAdapter().getItemCount() == 2);
        RecyclerView categories = list(pager, 0);
        RecyclerView goods = list(pager, 1);
        assertTrue(sent("/item/category/getSolfDels").body.contains("\"shopId\":11"));
        assertTrue(sent("/item/getSoftDelItems").body.contains("\"shopId\":11"));
        assertEquals("凉菜", text(categories.getLayoutManager().findViewByPosition(1), R.id.tv_categories_name));
        assertEquals("拍黄瓜", text(goods.getLayoutManager().findViewByPosition(0), R.id.tv_tile));

        // Tapping a deleted category restores it at once. Id 306, 凉菜, is sent with status true,
        // and the category list reloads.
        tap(categories, 1, R.id.ll_categories);
        String category = sent("/item/category/update").body;
        assertTrue(category, category.contains("\"shopId\":11") && category.contains("\"id\":306")
                && category.contains("\"status\":true"));
        waitFor(() -> countOf("/item/category/getSolfDels") == 2);
        assertEquals("恢复成功", toast());

        // A reply with code 1 makes the restore fail. Its message is toasted, and the goods list
        // is not reloaded, so its count stays at 1.
        answer("/item/itemRecovery", 1, "商品所在分类已删除", "null");
        // showPage moves the pager to the goods tab before its row is tapped.
        showPage(tabs, pager, 1);
        tap(goods, 0, R.id.ll_categories);
        waitFor(() -> "商品所在分类已删除".equals(toast()));
        assertEquals("商品所在分类已删除", toast());
        assertEquals(1, countOf("/item/getSoftDelItems"));
        answer("/item/itemRecovery", 0, "", "null");
        tap(goods, 0, R.id.ll_categories);
        // With code 0, the restore of item 507 succeeds and the goods list reloads.
        waitFor(() -> countOf("/item/getSoftDelItems") == 2);
        String good = backend.last("/item/itemRecovery").body;
        assertTrue(good, good.contains("\"itemId\":507") && good.contains("\"shopId\":11"));
        assertEquals("恢复成功", toast());

        // Leaving the bin: the goods page reloads its categories and the current one's goods.
        int categoryLoads = countOf("/item/category/gets");
        int goodsLoads = countOf("/item/getItemsByCategory");
        // Destroying the bin returns to the goods page, which loads its categories once and its
        // goods twice; both counts are checked exactly.
        controller.pause().stop().destroy();
        waitFor(() -> countOf("/item/category/gets") > categoryLoads && countOf("/item/getItemsByCategory") > goodsLoads + 1);
        assertEquals(categoryLoads + 1, countOf("/item/category/gets"));
        assertEquals(goodsLoads + 2, countOf("/item/getItemsByCategory"));
    }

    /** The list of the pager's page at the position, once its fragment has its view. */
    private static RecyclerView list(ViewPager pager, int position) {
        // Page 0 holds the category list and page 1 the goods list, under different ids.
        // findViewById on the pager returns null until that page's view is attached.
        return pager.findViewById(position == 0 ? R.id.recyclerView : R.id.recycler_view_shop_orders);
    }
}
