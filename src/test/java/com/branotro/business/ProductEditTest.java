/*
 * Tests editing a good that is in a group buy, driven from the goods list row into the product
 * form and back. The test queues backend replies with answer, then works the form through its
 * views. It checks the requests recorded by the backend with sent and countOf. Each save goes
 * through the save helper, which moves the shadow clock so taps within one test are not taken as
 * repeats. Steps run in order: the form must be filled and the group-buy answer received before
 * the spec and price guards can be checked.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.activity.product.ProductManagerActivity_;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Editing a good from its row on the goods page: the form is filled from /item/get; as the good is
 * in a group buy its specifications stay closed and its prices may not change; renamed and sent to
 * /item/update, after which the goods page shows the new name.
 */
public class ProductEditTest extends AppTest {

    /**
     * Runs as one sequence: open the edit form, check the locked specs and prices, check a
     * rejected stock, then save a rename and see it on the goods page.
     */
    @Test
    public void editsAGoodInAGroupBuy() throws Exception {
        // Prices are in cents, so originPrice 1600 shows as "16.00" and discountPrice 1500 as
        // "15.00"; the two pics and two nutrition entries are counted later.
        answer("/item/get", 0, "", "{\"itemName\":\"炸酱面\",\"itemDesc\":\"老北京\",\"logoUrl\":\"https://img.example/a.jpg\","
                + "\"pics\":[\"https://img.example/b.jpg\",\"https://img.example/c.jpg\"],\"categoryId\":301,"
                + "\"categoryName\":\"热销\",\"originPrice\":1600,\"discountPrice\":1500,\"boxFee\":0,\"stockAmount\":20,"
                + "\"stockDailyAmount\":30,\"saleTimeRange\":\"00:00-24:00\",\"saleOnTime\":true,\"saleOnBook\":false,"
                + "\"shipDays\":\"12345\",\"isFood\":true,\"mealBoxSwitch\":false,"
                + "\"attrs\":[{\"name\":\"辣度\",\"specs\":[{\"label\":\"微辣\",\"money\":0},{\"label\":\"特辣\",\"money\":0}]}],"
                + "\"nutritionDataList\":[{\"nutritionDataName\":\"面粉\",\"nutritionWeight\":\"200\"},"
                + "{\"nutritionDataName\":\"黄酱\",\"nutritionWeight\":\"30\"}]}");
        // A flag of true marks the good as being in a group buy, which turns on the spec and price
        // guards below.
        answer("/item/groupbuy/check", 0, "", "{\"flag\":true}");
        answer("/shop/get", 0, "", "{\"mealBoxSwitch\":true,\"recycleMealBoxSwitch\":false}");
        StoreGoodsActivity_ goodsPage = CategoriesTest.openStoreGoods();
        RecyclerView goods = goodsPage.findViewById(R.id.rv_goods);
        // The row at position 1 is expected to carry good 502, as the commodityId check below
        // shows.
        tap(goods, 1, R.id.edit_iv);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = started();
        // The default of -1 makes a missing extra fail against 502.
        assertEquals(502, intent.getIntExtra("commodityId", -1));
        ProductManagerActivity_ page = open(intent, ProductManagerActivity_.class);
        EditText name = page.findViewById(R.id.clear_edit_text);
        // Both conditions are needed because the spec guard only holds once the group-buy answer
        // is in, not just once the fields are filled.
        waitFor(() -> "炸酱面".equals(name.getText().toString()) && backend.last("/item/groupbuy/check") != null);
        assertTrue(sent("/item/get").body.contains("\"id\":502"));
        String check = sent("/item/groupbuy/check").body;
        // The check request names both the shop and the good.
        assertTrue(check, check.contains("\"shopId\":11") && check.contains("\"id\":502"));
        assertTrue(find(page.findViewById(R.id.title_bar), "编辑商品") != null);
        assertEquals("16.00", text(page.getWindow().getDecorView(), R.id.price_edit_text));
        assertEquals("15.00", text(page.getWindow().getDecorView(), R.id.cost_edit_text));
        assertEquals("20", text(page.getWindow().getDecorView(), R.id.range_edit_text));
        assertTrue(((CompoundButton) page.findViewById(R.id.enable_switch)).isChecked());
        assertEquals("30", text(page.getWindow().getDecorView(), R.id.input_range_edit_text));
        assertEquals("已设置", ((OptionBar) page.findViewById(R.id.category_option_bar)).getSubText());
        // Nutrition entries are joined as name, weight and 克, separated by commas, in the order
        // /item/get gave them.
        assertEquals("面粉200克,黄酱30克", text(page.getWindow().getDecorView(), R.id.total_text));
        RecyclerView pictures = page.findViewById(R.id.sku_recycler_view);
        assertEquals(3, pictures.getAdapter().getItemCount()); // two pictures and the add button

        // In a group buy: the specifications stay closed (once the group-buy answer is in; until
        // then they open), and the prices may not change.
        waitFor(() -> {
            // The click is repeated on every poll, so the condition only passes on a click that
            // starts no screen and shows the group-buy toast.
            page.findViewById(R.id.top_view).performClick();
            return started() == null && "该商品已经参与拼团活动，不可编辑规格".equals(toast());
        });
        assertEquals("该商品已经参与拼团活动，不可编辑规格", toast());
        ((EditText) page.findViewById(R.id.cost_edit_text)).setText("12");
        save(page);
        // Changing the cost from 15.00 to 12 is refused before any request, so countOf stays 0.
        assertEquals("该商品已经参与拼团活动，不可修改价格", toast());
        assertEquals(0, countOf("/item/update"));

        // A stock pasted past the whole-number range sends nothing and leaves no wait showing.
        ((EditText) page.findViewById(R.id.cost_edit_text)).setText("15");
        EditText stock = page.findViewById(R.id.range_edit_text);
        // Eleven digits exceed the int maximum of 2147483647, so the stock cannot be parsed as a
        // whole number.
        stock.setText("99999999999");
        save(page);
        // The latest dialog is the wait shown by an earlier save; it must not be left showing
        // after the refused save.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, countOf("/item/update"));
        stock.setText("20");

        // Renamed with the prices kept: updated, and the goods page shows the new name.
        name.setText("老北京炸酱面");
        answer("/item/update", 0, "", "null");
        // The reply lists the renamed good 502 first, so position 0 on the goods page must show
        // the new name.
        answer("/item/getItemsByCategory", 0, "", "[{\"id\":502,\"itemName\":\"老北京炸酱面\",\"status\":\"on\","
                + "\"originPrice\":1600,\"discountPrice\":1500,\"soldAmount\":3,\"stockAmount\":20,\"categoryId\":301},"
                + "{\"id\":501,\"itemName\":\"牛肉面\",\"status\":\"on\",\"originPrice\":2000,\"discountPrice\":1800,"
                + "\"soldAmount\":12,\"stockAmount\":99,\"categoryId\":301}]");
        save(page);
        JsonObject good = JsonParser.parseString(sent("/item/update").body).getAsJsonObject();
        assertEquals(502, good.get("id").getAsInt());
        assertEquals("老北京炸酱面", good.get("itemName").getAsString());
        // Prices go out unchanged in cents (1600, 1500) because the cost was set back to 15 before
        // this save.
        assertEquals(1600, good.get("originPrice").getAsInt());
        assertEquals(1500, good.get("discountPrice").getAsInt());
        assertEquals(301, good.get("categoryId").getAsInt());
        // The daily stock of 30 comes from the form's input_range field, filled from /item/get.
        assertEquals(30, good.get("stockDailyAmount").getAsInt());
        assertEquals("12345", good.get("shipDays").getAsString());
        // Only the two pictures are sent; the add button counted in the adapter is not part of the
        // list.
        assertEquals(2, good.getAsJsonArray("pics").size());
        assertEquals(2, good.getAsJsonArray("nutritionDataList").size());
        assertEquals("辣度", good.getAsJsonArray("attrs").get(0).getAsJsonObject().get("name").getAsString());
        waitFor(page::isFinishing);
        assertEquals("编辑商品成功", toast());
        // The goods page reloads from /item/getItemsByCategory after the form closes, so the wait
        // covers that reload.
        waitFor(() -> "老北京炸酱面".equals(text(goods.getLayoutManager().findViewByPosition(0), R.id.good_name)));
        assertEquals("老北京炸酱面", text(goods.getLayoutManager().findViewByPosition(0), R.id.good_name));
    }

    /** Taps save, past the guard against quick repeated taps. */
    private static void save(ProductManagerActivity_ page) {
        // Each call moves the Robolectric clock 4 seconds forward, so several saves in one test
        // are never within the repeated-tap window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        ((TitleRightBar) page.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // Running queued main-looper work lets the toast and any request from the click happen
        // before the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
