/*
 * Follows a shop from the store list into its goods screen and checks categories, goods per
 * category and taking a good off the shelf. The lifecycle controller is kept so that returning
 * from the recycle bin can be replayed as pause, stop, restart, start and resume. Each replay
 * reloads the categories and keeps the picked category while it still exists, else falls back to
 * the first. A refused on/off request sends nothing further and leaves the row as it was.
 */
package com.branotro.business;

import static com.branotro.business.ForgetPasswordTest.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.member.RecycleBinActivity_;
import com.branotro.business.ui.activity.manage.store.MyStoreActivity_;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Managing a shop's goods, opened from my stores: the categories and the first one's goods, another
 * category's goods, kept picked after coming back from the recycle bin, taking a good off the
 * shelf (left as it was when the server refuses), and the first category picked when the picked one
 * has gone on coming back.
 */
public class StoreGoodsTest extends AppTest {

    @Test
    public void showsTheCategoriesAndTheirGoodsAndTakesAGoodOffTheShelf() throws Exception {
        UserSession.saveAccessToken("token-1");
        // A single store with id 11, which must travel as shopId to every request below.
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\",\"statusDesc\":\"营业中\",\"bizZoneId\":3}]");
        answer("/item/category/gets", 0, "", "[{\"id\":301,\"categoryName\":\"热销\"},{\"id\":302,\"categoryName\":\"主食\"}]");
        // The goods answer is the same for any category, so the count text tells which category
        // was loaded.
        answer("/item/getItemsByCategory", 0, "", goods("on"));
        MyStoreActivity_ stores = Robolectric.buildActivity(MyStoreActivity_.class).setup().get();
        RecyclerView storeList = stores.findViewById(R.id.recycler_view);
        waitFor(() -> storeList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("老王面馆", text(storeList, 0, R.id.tv_store_name));
        storeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started();
        // shopId is a serializable extra, so an Integer 11 is compared here.
        assertEquals(11, intent.getSerializableExtra("shopId"));
        // The controller is kept because the lifecycle is replayed later to mimic coming back.
        ActivityController<StoreGoodsActivity_> screen = Robolectric.buildActivity(StoreGoodsActivity_.class, intent).setup();
        StoreGoodsActivity_ page = screen.get();

        RecyclerView categories = page.findViewById(R.id.rv_name);
        RecyclerView goods = page.findViewById(R.id.rv_goods);
        TextView count = page.findViewById(R.id.tv_goods_count);
        // The count reads the category name with its goods count in full-width parentheses, for
        // example 热销 with one good.
        waitFor(() -> "热销（1）".contentEquals(count.getText()) && goods.findViewHolderForAdapterPosition(0) != null);
        assertEquals("热销（1）", count.getText().toString());
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("主食", text(categories, 1, R.id.goods_name));
        assertTrue(sent("/item/category/gets").body.contains("\"shopId\":11"));
        String body = sent("/item/getItemsByCategory").body;
        assertTrue(body, body.contains("\"shopId\":11") && body.contains("\"categoryId\":301"));
        assertEquals("牛肉面", text(goods, 0, R.id.good_name));
        assertEquals("下架", text(goods, 0, R.id.open_btn));

        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "主食（1）".contentEquals(count.getText()));
        assertTrue(sent("/item/getItemsByCategory").body.contains("\"categoryId\":302"));

        // Back from the recycle bin, the picked category stays highlighted and its goods reload.
        page.findViewById(R.id.tv_shelf).performClick();
        assertEquals(RecycleBinActivity_.class.getName(), started().getComponent().getClassName());
        int categoryLoads = countOf("/item/category/gets");
        // Replaying the lifecycle is what makes the screen reload its categories, detected by a
        // higher request count.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> countOf("/item/category/gets") > categoryLoads);
        assertTrue(sent("/item/getItemsByCategory").body.contains("\"categoryId\":302"));
        // The picked row is white and the others grey, so row 1 must still be picked after the
        // reload.
        assertEquals(Color.WHITE, ((ColorDrawable) categories.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
        assertEquals(Color.parseColor("#F4F4F4"), ((ColorDrawable) categories.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());

        // Code 1 with a message stands for a refusal of the on/off request.
        answer("/item/itemOnOff", 1, "商品已被平台禁售", "null");
        // All requests so far are counted, so that exactly one more, the refused on/off, can be
        // required.
        int loads = backend.received().size();
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.open_btn).performClick();
        waitFor(() -> toastShown("商品已被平台禁售"));
        assertTrue(toastShown("商品已被平台禁售"));
        // No goods reload follows a refusal, so the row keeps its button.
        assertEquals(loads + 1, backend.received().size());

        answer("/item/itemOnOff", 0, "", "null");
        // The reload after a successful off request returns the good as off, so the button must
        // switch to the shelve label.
        answer("/item/getItemsByCategory", 0, "", goods("off"));
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.open_btn).performClick();
        waitFor(() -> "上架".equals(text(goods, 0, R.id.open_btn)));
        body = sent("/item/itemOnOff").body;
        assertTrue(body, body.contains("\"itemId\":501") && body.contains("\"shopId\":11")
                && body.contains("\"status\":\"off\""));
        assertTrue(toastShown("商品下架成功"));
        assertEquals("上架", text(goods, 0, R.id.open_btn));

        // Back from the recycle bin when the picked category has gone: the first is highlighted and loaded.
        answer("/item/category/gets", 0, "", "[{\"id\":301,\"categoryName\":\"热销\"}]");
        page.findViewById(R.id.tv_shelf).performClick();
        assertEquals(RecycleBinActivity_.class.getName(), started().getComponent().getClassName());
        screen.pause().stop().restart().start().resume();
        // With the picked category gone, the first category is picked and its goods loaded.
        waitFor(() -> "热销（1）".contentEquals(count.getText()));
        assertEquals(1, categories.getAdapter().getItemCount());
        assertTrue(sent("/item/getItemsByCategory").body.contains("\"categoryId\":301"));
        assertEquals(Color.WHITE, ((ColorDrawable) categories.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
    }

    /**
     * One good, id 501, with the given on or off status; its prices and counts stay the same for
     * every answer.
     */
    private static String goods(String status) {
        return "[{\"id\":501,\"itemName\":\"牛肉面\",\"itemDesc\":\"招牌\",\"status\":\"" + status + "\","
                + "\"originPrice\":2000,\"discountPrice\":1800,\"soldAmount\":12,\"stockAmount\":99,\"categoryId\":302}]";
    }

    /**
     * Reads a view's text in the row bound at that position; the row must already have a view
     * holder.
     */
    private static String text(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
