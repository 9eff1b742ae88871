/*
 * Drives a store's new-good form under Robolectric, with server replies set beforehand through
 * answer and the app's requests read back through sent, backend.last and countOf. The long test
 * walks each sub-screen in turn: it opens the screen from the intent the form started, acts on it,
 * and then either passes the result back with returnResult or idles the main looper so a bus event
 * arrives. It then checks the summary the form shows, and finally checks the saved /item/add body
 * field by field. The second test adds and deletes an empty attribute group on its own. check,
 * pickTime and save gather taps the tests repeat.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.activity.manage.store.InStoreClassActivity_;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.activity.product.BurdenActivity_;
import com.branotro.business.ui.activity.product.ChooseBurdenActivity_;
import com.branotro.business.ui.activity.product.ProductAttrActivity_;
import com.branotro.business.ui.activity.product.ProductAttrManagerActivity_;
import com.branotro.business.ui.activity.product.ProductManagerActivity_;
import com.branotro.business.ui.activity.product.ProductTimeRangeActivity_;
import com.branotro.business.ui.activity.product.SpeManageActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * A new good, from a store's goods page: refused while it has no thumbnail; its pictures picked in
 * the gallery, shrunk and uploaded; its name, description, category, prices, attributes,
 * ingredients, specifications, sale hours and stock set on the form and its sub-screens; then sent
 * to /item/add, and the goods page shows it.
 */
public class ProductCreateTest extends AppTest {

    @Test
    public void createsAGoodThroughItsSubScreens() throws Exception {
        // Replies are set before the goods page opens so the form's first loads find them.
        // mealBoxUsePrice 100 is the fee expected later as boxFee 100 once the meal box switch is
        // on.
        answer("/profile/get", 0, "", "{\"boxFee\":\"0-2\"}");
        answer("/zone/profile/attr/get", 0, "", "{\"mealBoxUsePrice\":100}");
        answer("/shop/get", 0, "", "{\"mealBoxSwitch\":true,\"recycleMealBoxSwitch\":false}");
        StoreGoodsActivity_ goodsPage = CategoriesTest.openStoreGoods();
        goodsPage.findViewById(R.id.tv_add).performClick();
        // open builds the form from the intent the add tap started, because Robolectric does not
        // launch started activities by itself.
        ProductManagerActivity_ page = open(started(), ProductManagerActivity_.class);
        // Both loads run asynchronously, so the test waits for their requests before reading their
        // bodies.
        waitFor(() -> backend.last("/shop/get") != null && backend.last("/profile/get") != null);
        // The asserts expect the store's id 11 and zone 3 in the two request bodies.
        assertTrue(sent("/shop/get").body.contains("\"id\":11"));
        assertTrue(sent("/profile/get").body.contains("\"zoneId\":3"));
        // Before any pick, the category bar already reads 热销, the category the form starts with.
        assertEquals("热销", ((OptionBar) page.findViewById(R.id.second_option_bar)).getSubText());

        // Nothing is sent while the thumbnail is missing.
        save(page);
        assertEquals("请选择商品缩略图", toast());

        // The thumbnail and a detail picture, each picked in the gallery, shrunk and uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The storage permissions are granted and the upload reply is set before the tap, so both
        // are in place when the picker answers.
        answer("/upload/uploadServlet", 0, "", "{\"url\":\"https://img.example/logo.jpg\"}");
        page.findViewById(R.id.add_image_button).performClick();
        answerPicker(photo());
        // The delete icon beside the thumbnail turning visible marks the upload as done and the
        // thumbnail as set.
        waitFor(() -> page.findViewById(R.id.delete_image_view_product_manager).getVisibility() == View.VISIBLE);
        // The thumbnail upload is told apart from detail pictures by type=itemThumbnail in its
        // query.
        assertTrue(sent("/upload/uploadServlet").query.contains("type=itemThumbnail"));
        answer("/upload/uploadServlet", 0, "", "{\"url\":\"https://img.example/detail.jpg\"}");
        RecyclerView pictures = page.findViewById(R.id.sku_recycler_view);
        // Position 0 of the picture list is tapped to add a detail picture. The count reaching 2
        // shows the uploaded picture listed beside it.
        pictures.getLayoutManager().findViewByPosition(0).findViewById(R.id.container).performClick();
        answerPicker(photo());
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        // backend.last reads this second upload, whose query carries type=itemDetailDiagram.
        assertTrue(backend.last("/upload/uploadServlet").query.contains("type=itemDetailDiagram"));

        // Name and description (on the remarks screen, which hands it back on the bus).
        ((EditText) page.findViewById(R.id.clear_edit_text)).setText("番茄牛肉面");
        page.findViewById(R.id.first_option_bar).performClick();
        // The remarks screen is built from the intent that the bar's tap started.
        RemarksActivity_ remarks = open(started(), RemarksActivity_.class);
        ((EditText) remarks.findViewById(R.id.remarks_input)).setText("现熬番茄汤底");
        ((TitleRightBar) remarks.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // Idling the main looper delivers the description the remarks screen posted, so the bar's
        // subtext is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("现熬番茄汤底", ((OptionBar) page.findViewById(R.id.first_option_bar)).getSubText());

        // The category, picked among the store's; leaving the picker and coming back keeps each once, the tapped one ticked.
        page.findViewById(R.id.second_option_bar).performClick();
        // The picker's controller is kept so its lifecycle can be driven below.
        ActivityController<InStoreClassActivity_> picker = Robolectric.buildActivity(InStoreClassActivity_.class, started()).setup();
        InStoreClassActivity_ categories = picker.get();
        RecyclerView categoryList = categories.findViewById(R.id.recycler_view_in_store_class);
        // Two categories load. Row 1 is the one tapped, and it is 主食, the name the form shows
        // after the return.
        waitFor(() -> categoryList.getAdapter().getItemCount() == 2);
        categoryList.getLayoutManager().findViewByPosition(1).performClick();
        int loads = countOf("/item/category/gets");
        // Pausing, stopping and restarting the picker makes it send /item/category/gets again. The
        // checks that follow show that the reload still lists two rows rather than appending,
        // keeps row 1 ticked and leaves row 0 unticked.
        picker.pause().stop().restart().start().resume();
        waitFor(() -> countOf("/item/category/gets") > loads);
        sent("/item/category/gets");
        assertEquals(2, layOut(categoryList).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, categoryList.getLayoutManager().findViewByPosition(1).findViewById(R.id.category_check).getVisibility());
        assertEquals(View.GONE, categoryList.getLayoutManager().findViewByPosition(0).findViewById(R.id.category_check).getVisibility());
        ((TitleRightBar) categories.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // returnResult passes the finished picker's result to the form, whose category becomes
        // 302, sent later as categoryId.
        returnResult(categories, page);
        assertEquals("主食", ((OptionBar) page.findViewById(R.id.second_option_bar)).getSubText());

        ((EditText) page.findViewById(R.id.price_edit_text)).setText("20");
        ((EditText) page.findViewById(R.id.cost_edit_text)).setText("18");
        ((EditText) page.findViewById(R.id.range_edit_text)).setText("50");

        // Attributes: the store's own set in the manager first, then one picked for the good.
        String attrs = "[{\"name\":\"辣度\",\"value\":[{\"label\":\"微辣\"},{\"label\":\"特辣\"}]},"
                + "{\"name\":\"温度\",\"value\":[{\"label\":\"常温\"},{\"label\":\"冰\"}]}]";
        // Both replies are set before the attributes bar is tapped. The general set has two
        // groups, which is the count each attribute list waits for.
        answer("/item/attr/general/gets", 0, "", attrs);
        answer("/item/attr/shop/gets", 0, "", "[]");
        page.findViewById(R.id.category_option_bar).performClick();
        ProductAttrActivity_ attributes = open(started(), ProductAttrActivity_.class);
        String general = sent("/item/attr/general/gets").body;
        // The general-attribute request carries the shop, the picked category 302 and type 2.
        assertTrue(general, general.contains("\"shopId\":11") && general.contains("\"categoryId\":302")
                && general.contains("\"type\":2"));
        ExpandableListView attrList = attributes.findViewById(R.id.expand_attr_list_view);
        waitFor(() -> attrList.getExpandableListAdapter().getGroupCount() == 2);
        attributes.findViewById(R.id.manager_tv).performClick();
        ProductAttrManagerActivity_ manager = open(started(), ProductAttrManagerActivity_.class);
        assertTrue(sent("/item/attr/shop/gets").body.contains("\"shopId\":11"));
        ExpandableListView managed = manager.findViewById(R.id.expand_attr_list_view);
        waitFor(() -> managed.getExpandableListAdapter().getGroupCount() == 2);
        // Ticks 冰 in group 1, 温度, of the manager's list.
        check(managed, 1, "冰");
        ((TitleRightBar) manager.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // Saving the manager posts the store's attributes. Only the ticked 冰 appears, and 常温, left
        // unticked, is absent.
        String shopAttrs = sent("/item/attr/shop/update").body;
        assertTrue(shopAttrs, shopAttrs.contains("\"shopId\":11") && shopAttrs.contains("\"name\":\"温度\"")
                && shopAttrs.contains("冰") && !shopAttrs.contains("常温"));
        // The result is passed back only once the manager is finishing.
        waitFor(manager::isFinishing);
        returnResult(manager, attributes);
        // Three general loads are counted: the attributes screen's first load, the manager's own
        // (the second test shows the manager sends one), and the attributes screen's reload after
        // the manager returns.
        waitFor(() -> countOf("/item/attr/general/gets") == 3);
        waitFor(() -> attrList.getExpandableListAdapter().getGroupCount() == 2);
        // Ticks 特辣 in group 0, 辣度. The form then shows it as the group name with the entry in
        // full-width parentheses.
        check(attrList, 0, "特辣");
        ((TitleRightBar) attributes.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        returnResult(attributes, page);
        assertEquals("辣度（特辣）", text(page.getWindow().getDecorView(), R.id.status_text_product_manager));

        // Ingredients: a row named from the nutrition data, given its weight.
        answer("/item/nutrition/data/all/list", 0, "", "[\"面粉\",\"牛肉\"]");
        page.findViewById(R.id.shop_option_bar).performClick();
        BurdenActivity_ burden = open(started(), BurdenActivity_.class);
        RecyclerView burdenList = burden.findViewById(R.id.burden_recycler_view);
        // Tapping the first row's name starts the nutrition-name list, and idling lets that start
        // take place before the list is built.
        tap(burdenList, 0, R.id.tv_nutrition_name);
        shadowOf(Looper.getMainLooper()).idle();
        ChooseBurdenActivity_ pick = open(started(), ChooseBurdenActivity_.class);
        RecyclerView names = ((PullToRefreshRecyclerView) pick.findViewById(R.id.choose_burden_recycler_view)).getRefreshableView();
        // Runs 600 ms of main-looper time so that work the name list posts with a delay has run
        // before its two names are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> names.getAdapter().getItemCount() == 2);
        // Row 1 is 牛肉, which becomes the first ingredient's name once the result is returned.
        tap(names, 1, R.id.tv_burden_name);
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(pick, burden);
        assertEquals("牛肉", text(burdenList.getLayoutManager().findViewByPosition(0), R.id.tv_nutrition_name));
        ((EditText) burdenList.getLayoutManager().findViewByPosition(0).findViewById(R.id.et_burden)).setText("150");
        ((TitleRightBar) burden.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        returnResult(burden, page);
        // The form's summary joins name and weight in grams: 牛肉 with 150 gives 牛肉150克.
        assertEquals("牛肉150克", text(page.getWindow().getDecorView(), R.id.total_text));

        // Specifications: the price typed above becomes the first, a larger one is added, and the
        // group renamed.
        page.findViewById(R.id.top_view).performClick();
        SpeManageActivity_ specs = open(started(), SpeManageActivity_.class);
        RecyclerView groups = specs.findViewById(R.id.recycler_view_spe_name);
        // The group row only exists after layout, so it is awaited before its add button is
        // tapped.
        waitFor(() -> groups.getLayoutManager().findViewByPosition(0) != null);
        tap(groups, 0, R.id.spec_add);
        shadowOf(Looper.getMainLooper()).idle();
        View specDialog = CategoriesTest.dialog(specs).getView();
        // Confirming with an empty name is refused with a toast and leaves the dialog open, so the
        // same view is filled in next.
        specDialog.findViewById(R.id.confirm).performClick();
        assertEquals("名称不能为空", toast());
        ((EditText) specDialog.findViewById(R.id.spec_name_et)).setText("大份");
        ((EditText) specDialog.findViewById(R.id.spec_origin_et)).setText("25");
        ((EditText) specDialog.findViewById(R.id.spec_price_et)).setText("22");
        // Adds 大份 at price 22, sent later as money 2200. Its origin price of 25 is not checked.
        specDialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(groups, 0, R.id.group_edit);
        shadowOf(Looper.getMainLooper()).idle();
        // CategoriesTest.dialog is called again to reach the group-name dialog that group_edit
        // opened.
        View groupDialog = CategoriesTest.dialog(specs).getView();
        ((EditText) groupDialog.findViewById(R.id.group_name_et)).setText("份量");
        groupDialog.findViewById(R.id.confirm).performClick();
        ((TitleRightBar) specs.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // Saving must finish the specification screen before its result is passed back.
        assertTrue(specs.isFinishing());
        returnResult(specs, page);
        RecyclerView shown = page.findViewById(R.id.recycler_view_spe_name);
        waitFor(() -> shown.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("份量", text(shown.getLayoutManager().findViewByPosition(0), R.id.tv_spe_name));

        // Sale hours: not all day but from ten to two.
        page.findViewById(R.id.commodity_edit_view).performClick();
        ProductTimeRangeActivity_ hours = open(started(), ProductTimeRangeActivity_.class);
        // Turning the switch off leaves all-day sale and shows a list of ranges, whose first row
        // is awaited.
        hours.findViewById(R.id.switch_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ranges = hours.findViewById(R.id.recycler_view);
        waitFor(() -> ranges.getLayoutManager().findViewByPosition(0) != null);
        // Hours 10 and 14 give 10:00-14:00, and each range ends in a semicolon.
        pickTime(ranges, R.id.tv_from, 10);
        pickTime(ranges, R.id.tv_to, 14);
        ((TitleRightBar) hours.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        returnResult(hours, page);
        assertEquals("10:00-14:00;", text(page.getWindow().getDecorView(), R.id.summary_text));

        // Packed in a meal box, with its fee.
        page.findViewById(R.id.auto_switch).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.left_layout).getVisibility());
        ((EditText) page.findViewById(R.id.stock_edit_text)).setText("1");

        // Saved: created, and the goods page shows it.
        answer("/item/add", 0, "", "null");
        // The goods-list reply is set before saving, so the goods page's reload after the save
        // lists the new good, id 509.
        answer("/item/getItemsByCategory", 0, "", "[{\"id\":509,\"itemName\":\"番茄牛肉面\",\"status\":\"on\","
                + "\"originPrice\":2000,\"discountPrice\":1800,\"soldAmount\":0,\"stockAmount\":50,\"categoryId\":302}]");
        RecyclerView goods = goodsPage.findViewById(R.id.rv_goods);
        save(page);
        // The saved body is parsed once and then checked field by field.
        JsonObject good = JsonParser.parseString(sent("/item/add").body).getAsJsonObject();
        assertEquals("https://img.example/logo.jpg", good.get("logoUrl").getAsString());
        assertEquals("https://img.example/detail.jpg", good.getAsJsonArray("pics").get(0).getAsString());
        assertEquals("番茄牛肉面", good.get("itemName").getAsString());
        assertEquals("现熬番茄汤底", good.get("itemDesc").getAsString());
        assertEquals(11, good.get("shopId").getAsInt());
        assertEquals(302, good.get("categoryId").getAsInt());
        // stockAmount 50 matches the 50 typed into range_edit_text, not the 1 typed into
        // stock_edit_text.
        assertEquals(50, good.get("stockAmount").getAsInt());
        assertEquals(100, good.get("boxFee").getAsInt());
        assertEquals("10:00-14:00;", good.get("saleTimeRange").getAsString());
        assertEquals("1234560", good.get("shipDays").getAsString());
        assertEquals("牛肉", good.getAsJsonArray("nutritionDataList").get(0).getAsJsonObject().get("nutritionDataName").getAsString());
        JsonObject spec = good.getAsJsonArray("speces").get(0).getAsJsonObject();
        assertEquals("份量", spec.get("name").getAsString());
        // The spec's value is itself a JSON string, so it is parsed a second time into an array of
        // options.
        JsonArray values = JsonParser.parseString(spec.get("value").getAsString()).getAsJsonArray();
        // Option 0 comes from the form's prices in yuan multiplied by 100: price 20 gives
        // originPrice 2000, and cost 18 gives money 1800.
        assertEquals(2000, values.get(0).getAsJsonObject().get("originPrice").getAsInt());
        assertEquals(1800, values.get(0).getAsJsonObject().get("money").getAsInt());
        assertEquals("大份", values.get(1).getAsJsonObject().get("label").getAsString());
        assertEquals(2200, values.get(1).getAsJsonObject().get("money").getAsInt());
        assertEquals("辣度", good.getAsJsonArray("attrs").get(0).getAsJsonObject().get("name").getAsString());
        // The form finishes and toasts success before the goods page's list is checked.
        waitFor(page::isFinishing);
        assertEquals("创建商品成功", toast());
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("番茄牛肉面", text(goods.getLayoutManager().findViewByPosition(0), R.id.good_name));
    }

    @Test
    public void aNewAttributeGroupWithNoEntriesIsListedAndDeleted() throws Exception {
        // Both attribute lists start empty, so the only group is the one added here.
        answer("/item/attr/shop/gets", 0, "", "[]");
        answer("/item/attr/general/gets", 0, "", "[]");
        // The manager is built directly with shop 11 in its intent, without going through the
        // form.
        ProductAttrManagerActivity_ manager = Robolectric.buildActivity(ProductAttrManagerActivity_.class,
                ProductAttrManagerActivity_.intentBuilder(RuntimeEnvironment.getApplication()).setShopId(11).get()).setup().get();
        // The manager's general-attribute load is awaited and read before the group is added.
        waitFor(() -> backend.last("/item/attr/general/gets") != null);
        sent("/item/attr/general/gets");
        manager.findViewById(R.id.add_group_tv).performClick();
        View dialog = CategoriesTest.dialog(manager).getView();
        ((EditText) dialog.findViewById(R.id.group_edit)).setText("份量");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView groups = manager.findViewById(R.id.expand_attr_list_view);
        // find locates the group's text view. The delete icon ivIcon sits in its parent row.
        View group = find(groups, "份量");
        ((View) group.getParent()).findViewById(R.id.ivIcon).performClick();
        // Confirming the delete prompt with 确定 removes the group, leaving none.
        pressInDialog("确定");
        assertEquals(0, groups.getExpandableListAdapter().getGroupCount());
    }

    /** Ticks the entry with this text in the group of an attribute list. */
    private static void check(ExpandableListView list, int group, String entry) {
        // The group is expanded and the looper idled so its entry views exist before one is
        // searched for. The second idle lets the tick take effect.
        list.expandGroup(group);
        shadowOf(Looper.getMainLooper()).idle();
        find(list, entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the hour on the time wheel opened from the first range's start or end. */
    private static void pickTime(RecyclerView ranges, int field, int hour) {
        tap(ranges, 0, field);
        shadowOf(Looper.getMainLooper()).idle();
        // The wheel dialog is the newest one shown after the tap.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.whpFirst)).setSelectedItemPosition(hour);
        ((WheelPicker) picker.findViewById(R.id.whpSecond)).setSelectedItemPosition(0);
        // whpFirst sets the hour by position and whpSecond is set to position 0. In the main test,
        // position 10 reads back as 10:00.
        picker.findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Taps save, past the guard against quick repeated taps. */
    private static void save(ProductManagerActivity_ page) {
        // Moving the clock by four seconds before every tap puts each save outside the guard's
        // window, including the second save in the main test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        ((TitleRightBar) page.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // Idling delivers the save's posted work, so any toast or request is in place when the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
