/*
 * Tests the store form from the store list: creating a new store through every picker and
 * sub-screen, editing an open store, submitting a draft for review, and the zone search. State is
 * carried through UserSession (token, permissions, merchant id), which each test sets first.
 * Backend replies are queued with answer before the screen that asks for them opens. Results from
 * sub-screens come back to the form through returnResult. The private helpers read option bar
 * texts and work the dialog fragments the pages show; DETAIL is the store detail shared by the
 * edit steps.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.TeamDeliveryActivity_;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.activity.manage.TimeRangeActivity_;
import com.branotro.business.ui.activity.manage.store.BusinessDistrictActivity_;
import com.branotro.business.ui.activity.manage.store.DeliveryModeActivity_;
import com.branotro.business.ui.activity.manage.store.StoreAddressActivity_;
import com.branotro.business.ui.activity.manage.store.StoreCategoryActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.activity.manage.store.StoreManagerActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;


/**
 * A new store, from the store list's add button: the form is filled through its pickers and
 * sub-screens (photos uploaded through the gallery, name, category, description, business zone
 * and its profile, address, place, fee, contact, phone with its verification code, business hours,
 * delivery mode), refused once by the server and then created.
 */
public class StoreEditTest extends AppTest {

    /**
     * Every field the create request needs is filled in order; the request is refused once and
     * then succeeds, so the form closes only on the second reply.
     */
    @Test
    public void createsAStoreThroughTheFormAndItsSubScreens() throws Exception {
        UserSession.saveAccessToken("token-1");
        // The merchantShopCreate permission is given along with merchantShop, as the create path
        // needs in this test.
        UserSession.saveUserInfo(new Gson().fromJson(
                "{\"perms\":[\"merchantShop\",\"merchantShopCreate\"]}", UserInfo.class));
        // Merchant 8 has to appear in each upload query below.
        UserSession.saveMerchantId(8);
        // Storage permissions are granted up front so the photo taps go straight to the gallery
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("/merchant/get", 0, "", "{\"merchantName\":\"老王餐饮\"}");
        openTab(1).findViewById(R.id.ivStore).performClick();
        StoreListActivity_ list = open(started(), StoreListActivity_.class);
        list.findViewById(R.id.text_close_right).performClick();
        waitFor(() -> dialogView(list) != null);
        // In the dialog from the list's add button, the negative choice is the one that opens the
        // store form.
        dialogView(list).findViewById(R.id.tv_dialog_negative).performClick();
        StoreManagerActivity_ form = open(started(), StoreManagerActivity_.class);
        waitFor(() -> "老王餐饮".equals(bar(form, R.id.bar_merchant)));
        assertEquals("老王餐饮", bar(form, R.id.bar_merchant));
        TitleRightBar title = form.findViewById(R.id.titleBar);
        title.getRightTitleView().performClick();
        // Saving the empty form is refused first on the missing shop avatar.
        assertEquals("请选择店铺头像", toast());

        // The four photos, each picked in the gallery and uploaded under its type.
        File photo = photo();
        int[] photoViews = {R.id.img_logo, R.id.shop_photo_view, R.id.indoor_photo_view, R.id.cashier_photo_view};
        int[] clearViews = {R.id.btn_close_left, R.id.shop_photo_close_left, R.id.indoor_photo_close_left,
                R.id.cashier_photo_close_left};
        // The three arrays are parallel: at index i they give the photo view, its clear button and
        // the upload type expected in the query.
        String[] types = {"shopLogo", "shopPhoto", "indoorPhoto", "indoorPhoto"};
        for (int i = 0; i < 4; i++) {
            // The count of uploads so far (1 after the first photo, 4 after the last) is copied
            // into a final local so the lambda can use it.
            final int uploads = i + 1;
            // Each upload answers with its own /img/i.jpg under the test backend, so /img/0.jpg
            // and /img/3.jpg can be found in the create body later.
            answer("/upload/uploadServlet", 0, "", "{\"url\":\"" + backend.url() + "/img/" + i + ".jpg\"}");
            form.findViewById(photoViews[i]).performClick();
            answerPicker(photo);
            waitFor(() -> countOf("/upload/uploadServlet") == uploads);
            String query = backend.last("/upload/uploadServlet").query;
            assertTrue(query, query.contains("type=" + types[i]) && query.contains("merchantId=8"));
            View clear = form.findViewById(clearViews[i]);
            // The clear button shows only after the upload has been answered.
            waitFor(() -> clear.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, clear.getVisibility());
        }

        form.findViewById(R.id.bar_shop_name).performClick();
        type(form, R.id.et_input, "东门小馆", R.id.commit);
        assertEquals("东门小馆", bar(form, R.id.bar_shop_name));

        answer("/shop/categorys", 0, "", "[{\"id\":1,\"categoryName\":\"快餐\"},{\"id\":2,\"categoryName\":\"面馆\"}]");
        form.findViewById(R.id.bar_category).performClick();
        StoreCategoryActivity_ category = open(started(), StoreCategoryActivity_.class);
        RecyclerView categories = category.findViewById(R.id.category_recycler_view);
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        // Row 1 is 面馆, the second category in the reply.
        rowAt(categories, 1).findViewById(R.id.ll_category).performClick();
        ((TitleRightBar) category.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        returnResult(category, form);
        assertEquals("面馆", bar(form, R.id.bar_category));

        form.findViewById(R.id.bar_shop_desc).performClick();
        RemarksActivity_ remarks = open(started(), RemarksActivity_.class);
        ((EditText) remarks.findViewById(R.id.remarks_input)).setText("手工面，现做现卖");
        ((TitleRightBar) remarks.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // Saving the remarks finishes that screen; the form shows the text with no returnResult
        // step.
        assertTrue(remarks.isFinishing());
        assertEquals("手工面，现做现卖", bar(form, R.id.bar_shop_desc));

        // The business zone: a one-letter search is refused, a real one lists the zones.
        answer("/base/zone/list", 0, "", "[{\"name\":\"大学城\",\"zones\":[{\"zoneId\":3,\"zoneName\":\"东区\"},"
                + "{\"zoneId\":4,\"zoneName\":\"西区\"}]}]");
        // The zone profile reply's prebookPrintTime of 60 is checked later in the create body.
        answer("/zone/profile/attr/get", 0, "", "{\"eatIn\":false,\"takeAway\":false,\"eatInTake\":false,"
                + "\"shopAttributionSwitch\":false,\"shopQualification\":false,\"prebookPrintTime\":60}");
        form.findViewById(R.id.bar_biz_zone).performClick();
        BusinessDistrictActivity_ district = open(started(), BusinessDistrictActivity_.class);
        ((EditText) district.findViewById(R.id.search_input)).setText("大");
        district.findViewById(R.id.search_button).performClick();
        // One character is refused; the search needs at least two.
        assertEquals("请输入至少两个字的学校名称", toast());
        ((EditText) district.findViewById(R.id.search_input)).setText("大学");
        district.findViewById(R.id.search_button).performClick();
        assertTrue(sent("/base/zone/list").body.contains("大学"));
        RecyclerView zones = district.findViewById(R.id.recycler_view);
        waitFor(() -> zones.getAdapter().getItemCount() == 2);
        // Row 1 is 西区 with zoneId 4, which both the bar and the profile request must carry.
        rowAt(zones, 1).performClick();
        returnResult(district, form);
        assertEquals("西区", bar(form, R.id.bar_biz_zone));
        assertTrue(sent("/zone/profile/attr/get").body.contains("4"));

        answer("/getProvinceList", 0, "", "[{\"code\":\"11\",\"name\":\"北京市\"},{\"code\":\"44\",\"name\":\"广东省\"}]");
        answer("/getCityListByProvinceCode", 0, "", "[{\"code\":\"4401\",\"name\":\"广州市\"},{\"code\":\"4403\",\"name\":\"深圳市\"}]");
        // Codes chain from one level to the next: province 44 goes in the city request and city
        // 4403 in the zone request.
        answer("/getZoneListByCityCode", 0, "", "[{\"code\":\"440305\",\"name\":\"南山区\"},{\"code\":\"440306\",\"name\":\"宝安区\"}]");
        form.findViewById(R.id.btn_extra_right).performClick();
        StoreAddressActivity_ address = open(started(), StoreAddressActivity_.class);
        address.findViewById(R.id.city_bar).performClick();
        // The city cannot be picked before a province.
        assertEquals("请先选择省份", toast());
        address.findViewById(R.id.province_bar).performClick();
        // Index 1 on the wheels is 广东省; the next pick at index 1 is 深圳市, and the zone pick at
        // index 0 is 南山区.
        pickWheels(1, 1);
        address.findViewById(R.id.city_bar).performClick();
        assertTrue(sent("/getCityListByProvinceCode").body.contains("44"));
        pickWheels(1, 1);
        address.findViewById(R.id.zone_bar).performClick();
        assertTrue(sent("/getZoneListByCityCode").body.contains("4403"));
        pickWheels(0, 0);
        ((EditText) address.findViewById(R.id.street_edit)).setText("粤海街道");
        ((EditText) address.findViewById(R.id.detail_edit)).setText("科技园一路8号");
        ((TitleRightBar) address.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        assertTrue(address.isFinishing());
        // The address text joins province, city, zone, street and detail with no separators.
        assertEquals("广东省深圳市南山区粤海街道科技园一路8号", text(form.getWindow().getDecorView(), R.id.text_address));

        answer("/getBaseAddress", 0, "", "[{\"address\":\"一楼\",\"addressCode\":\"F1\"},{\"address\":\"二楼\",\"addressCode\":\"F2\"}]");
        form.findViewById(R.id.bar_place).performClick();
        // Index 1 is 二楼, whose code F2 is the place sent on create.
        pickWheels(1, 1);
        assertEquals("二楼", bar(form, R.id.bar_place));

        form.findViewById(R.id.bar_order_mode).performClick();
        type(form, R.id.et_input, "15", R.id.commit);
        // The fee 15 is shown as "15元" and sent as minToShip 1500, in cents.
        assertEquals("15元", bar(form, R.id.bar_order_mode));
        form.findViewById(R.id.bar_contact).performClick();
        type(form, R.id.et_input, "王五", R.id.commit);
        assertEquals("王五", bar(form, R.id.bar_contact));

        // The phone is kept only once the server accepts its code.
        answer("/shop/checkVerifyCode", 1, "验证码错误", "null");
        form.findViewById(R.id.bar_phone).performClick();
        waitFor(() -> dialogView(form) != null);
        View phone = dialogView(form);
        ((EditText) phone.findViewById(R.id.cet_phone)).setText("13800000001");
        phone.findViewById(R.id.send_code).performClick();
        assertTrue(sent("/shop/sendVerifyCode").body.contains("13800000001"));
        waitFor(() -> "验证码下发成功".equals(toast()));
        ((EditText) phone.findViewById(R.id.cet_code)).setText("111111");
        phone.findViewById(R.id.commit).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("", bar(form, R.id.bar_phone));
        // The reply is swapped for success before the second code is sent.
        answer("/shop/checkVerifyCode", 0, "", "null");
        ((EditText) phone.findViewById(R.id.cet_code)).setText("123456");
        phone.findViewById(R.id.commit).performClick();
        waitFor(() -> "13800000001".equals(bar(form, R.id.bar_phone)));
        String check = backend.last("/shop/checkVerifyCode").body;
        assertTrue(check, check.contains("123456") && check.contains("13800000001"));

        // Business hours: one range, picked on its two wheels.
        answer("/shop/getAllowDeliverByselfByZone", 0, "", "{\"allowDeliverByself\":true}");
        // This bar opens the business-hours screen.
        form.findViewById(R.id.bar_legal_phone).performClick();
        TimeRangeActivity_ hours = open(started(), TimeRangeActivity_.class);
        RecyclerView ranges = hours.findViewById(R.id.recycler_view);
        // The screen starts with one empty range row.
        waitFor(() -> ranges.getAdapter().getItemCount() == 1);
        rowAt(ranges, 0).findViewById(R.id.tv_from).performClick();
        pickWheels(9, 0);
        rowAt(ranges, 0).findViewById(R.id.tv_to).performClick();
        // The first wheel picks the hour; on the minute wheel index 0 gives 00 and index 1 gives
        // 30, so (9, 0) to (13, 1) gives "09:00-13:30".
        pickWheels(13, 1);
        ((TitleRightBar) hours.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        returnResult(hours, form);
        assertEquals("09:00-13:30", text(form.getWindow().getDecorView(), R.id.text_sale_time));

        // Delivery by the zone's team, switched on in the team screen.
        answer("/deliver/team/getsByShop", 0, "", "[{\"phone\":\"13900000001\"},{\"phone\":\"13900000002\"}]");
        form.findViewById(R.id.bar_deliver_mode).performClick();
        DeliveryModeActivity_ mode = open(started(), DeliveryModeActivity_.class);
        mode.findViewById(R.id.team_delivery_text).performClick();
        TeamDeliveryActivity_ team = open(started(), TeamDeliveryActivity_.class);
        RecyclerView phones = team.findViewById(R.id.teamPhoneList);
        waitFor(() -> phones.getAdapter().getItemCount() == 2);
        ((androidx.appcompat.widget.SwitchCompat) team.findViewById(R.id.teamSwitch)).setChecked(true);
        ((TitleRightBar) team.findViewById(R.id.titleBar)).getRightTitleView().performClick();
        // The team screen's result goes to the mode screen, and the mode screen's result to the
        // form; the form then shows 第三方配送, sent as deliverMode byteam.
        returnResult(team, mode);
        ((TitleRightBar) mode.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        returnResult(mode, form);
        assertEquals("第三方配送", bar(form, R.id.bar_deliver_mode));

        // A fee typed with its own unit sends nothing and leaves no wait showing.
        form.findViewById(R.id.bar_order_mode).performClick();
        // "15块" carries its own unit and is not a number, so the next save must send nothing.
        type(form, R.id.et_input, "15块", R.id.commit);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
        title.getRightTitleView().performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, countOf("/shop/create"));
        form.findViewById(R.id.bar_order_mode).performClick();
        // The fee is set back to 15 so the create below can pass the form checks.
        type(form, R.id.et_input, "15", R.id.commit);

        // Code 1 with a message makes the server refuse the create, for example on a taken store
        // name.
        answer("/shop/create", 1, "店铺名称已存在", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        title.getRightTitleView().performClick();
        String body = sent("/shop/create").body;
        // mealTime 20 and shopType myselfShop are never entered in this test; /img/0.jpg and
        // /img/3.jpg are the first and last uploads.
        for (String part : new String[]{"\"shopName\":\"东门小馆\"", "\"shopDesc\":\"手工面，现做现卖\"",
                "\"shopCategory\":\"面馆\"", "\"bizZoneId\":4", "\"bizZoneName\":\"西区\"", "\"contact\":\"王五\"",
                "\"phone\":\"13800000001\"", "\"verifyCode\":\"123456\"", "\"address\":\"科技园一路8号\"",
                "\"streetName\":\"粤海街道\"", "\"provinceCode\":\"44\"", "\"cityName\":\"深圳市\"",
                "\"zoneCode\":\"440305\"", "\"place\":\"F2\"", "\"minToShip\":1500", "\"mealTime\":20",
                "\"prebookPrintTime\":60", "\"saleTimeRange\":\"09:00-13:30\"", "\"deliverMode\":\"byteam\"",
                "\"shopType\":\"myselfShop\"", "/img/0.jpg", "/img/3.jpg"}) {
            assertTrue(part + " in " + body, body.contains(part));
        }
        waitFor(() -> "店铺名称已存在".equals(toast()));
        // A refused create leaves the form open for another try.
        assertFalse(form.isFinishing());

        answer("/shop/create", 0, "", "{}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        title.getRightTitleView().performClick();
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("创建店铺成功", toast());
    }

    /**
     * Edits open store 11 and saves it without operateType, then opens draft 12 from its status
     * menu and submits it with operateType Apply.
     */
    @Test
    public void editsAnOpenStoreAndSubmitsADraftForReview() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Only merchantShop is given here, without the create permission.
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\"},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"status\":\"Draft\"}]");
        // Both the open-store edit and the first form load read DETAIL.
        answer("/shop/get", 0, "", DETAIL);
        answer("/zone/profile/attr/get", 0, "", "{\"prebookPrintTime\":60}");
        openTab(1).findViewById(R.id.ivStore).performClick();
        StoreListActivity_ list = open(started(), StoreListActivity_.class);
        RecyclerView stores = list.findViewById(R.id.rv_list);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        // Row 0 is store 11, the open one, and its settings button opens the form for that store.
        rowAt(stores, 0).findViewById(R.id.tv_setting).performClick();
        StoreManagerActivity_ form = open(started(), StoreManagerActivity_.class);
        assertTrue(sent("/shop/get").body.contains("11"));
        waitFor(() -> "老王面馆".equals(bar(form, R.id.bar_shop_name)));
        // The same 1500 cents shows as "15.00元" when loaded, with two decimals, unlike the "15元"
        // typed on create.
        assertEquals("15.00元", bar(form, R.id.bar_order_mode));
        assertEquals("第三方配送", bar(form, R.id.bar_deliver_mode));
        form.findViewById(R.id.bar_shop_name).performClick(); // an open store keeps its name
        assertEquals("如要修改店铺名称，请联系项目经理", toast());

        // The address screen starts from the store's address; a new detail comes back.
        form.findViewById(R.id.btn_extra_right).performClick();
        StoreAddressActivity_ address = open(started(), StoreAddressActivity_.class);
        // The address screen starts from DETAIL's province, city and street.
        assertEquals("广东省", bar(address, R.id.province_bar));
        assertEquals("深圳市", bar(address, R.id.city_bar));
        assertEquals("粤海街道", ((EditText) address.findViewById(R.id.street_edit)).getText().toString());
        ((EditText) address.findViewById(R.id.detail_edit)).setText("科技园二路9号");
        ((TitleRightBar) address.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        assertEquals("广东省深圳市南山区粤海街道科技园二路9号", text(form.getWindow().getDecorView(), R.id.text_address));

        // A second range that the server finds outside the team's hours is kept as self-delivery.
        answer("/shop/getAllowDeliverByselfByZone", 0, "", "{\"allowDeliverByself\":true}");
        // The reply names one range the team does not cover, which leads to the delivery choice
        // dialog after saving.
        answer("/shop/checkSaleTimeRange", 0, "", "[\"17:00-21:00 团队不配送\"]");
        form.findViewById(R.id.bar_legal_phone).performClick();
        TimeRangeActivity_ hours = open(started(), TimeRangeActivity_.class);
        RecyclerView ranges = hours.findViewById(R.id.recycler_view);
        sent("/shop/getAllowDeliverByselfByZone");
        // This adds a second, empty range row.
        hours.findViewById(R.id.tv_action).performClick();
        waitFor(() -> ranges.getAdapter().getItemCount() == 2);
        TitleRightBar save = hours.findViewById(R.id.title_bar);
        save.getRightTitleView().performClick();
        // A range row with no times is refused before any check request.
        assertEquals("时间区间不能为空", toast());
        rowAt(ranges, 1).findViewById(R.id.tv_from).performClick();
        pickWheels(17, 0);
        rowAt(ranges, 1).findViewById(R.id.tv_to).performClick();
        pickWheels(21, 0);
        save.getRightTitleView().performClick();
        String check = sent("/shop/checkSaleTimeRange").body;
        // Each range in the check body is followed by a semicolon, and the body carries shop 11.
        assertTrue(check, check.contains("10:00-14:00;17:00-21:00;") && check.contains("11"));
        waitFor(() -> dialogView(hours) != null);
        View option = dialogView(hours);
        assertTrue(text(option, R.id.tv_dialog_tips).contains("17:00-21:00 团队不配送"));
        ((android.widget.RadioButton) option.findViewById(R.id.rb_purchasing_one)).setChecked(true);
        option.findViewById(R.id.tv_dialog_confirm).performClick();
        returnResult(hours, form);
        // On the form the ranges are joined by semicolons with no trailing one.
        assertEquals("10:00-14:00;17:00-21:00", text(form.getWindow().getDecorView(), R.id.text_sale_time));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(1)); // past the tap guard, which the other test's taps set
        ((TitleRightBar) form.findViewById(R.id.titleBar)).getRightTitleView().performClick();
        String edit = sent("/shop/modify").body;
        for (String part : new String[]{"\"id\":11", "\"saleTimeRange\":\"10:00-14:00;17:00-21:00\"",
                "\"overrunByself\":true", "\"address\":\"科技园二路9号\"", "\"provinceName\":\"广东省\"",
                "\"cityName\":\"深圳市\"", "\"minToShip\":1500", "\"place\":\"F1\""}) {
            assertTrue(part + " in " + edit, edit.contains(part));
        }
        // An edit of an open store carries no operateType; only the draft submit below does.
        assertFalse(edit, edit.contains("operateType"));
        waitFor(form::isFinishing);
        assertEquals("更新店铺成功", toast());

        // A draft is submitted for review from its status menu, after the confirmation.
        answer("/shop/get", 0, "", DETAIL.replace("\"id\":11", "\"id\":12").replace("Open", "Draft"));
        rowAt(stores, 1).findViewById(R.id.tv_apply_status).performClick();
        // Item 1 of the status menu is 营业设置, which opens the form for the draft.
        View settings = popupItem(1);
        assertEquals("营业设置", text(settings, R.id.tv_x_pop));
        settings.performClick();
        StoreManagerActivity_ draft = open(started(), StoreManagerActivity_.class);
        waitFor(() -> "老王面馆".equals(bar(draft, R.id.bar_shop_name)));
        TitleRightBar title = draft.findViewById(R.id.titleBar);
        // For a draft the save button reads 提交审核 instead of saving straight away.
        assertEquals("提交审核", title.getRightTitleView().getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
        title.getRightTitleView().performClick();
        waitFor(() -> dialogView(draft) != null);
        // The submit is only sent after the confirmation dialog.
        dialogView(draft).findViewById(R.id.tv_dialog_confirm).performClick();
        String review = sent("/shop/modify").body;
        assertTrue(review, review.contains("\"id\":12") && review.contains("\"operateType\":\"Apply\""));
        waitFor(draft::isFinishing);
        assertEquals("提交成功，我们将尽快完成审核", toast());
    }

    /**
     * Checks that the search lists the zones found even when the last area in the reply has an
     * empty zone list.
     */
    @Test
    public void theZoneSearchListsTheZonesFoundWhenTheLastAreaHasNone() throws Exception {
        UserSession.saveAccessToken("token-1");
        answer("/base/zone/list", 0, "", "[{\"name\":\"大学城\",\"zones\":[{\"zoneId\":3,\"zoneName\":\"东区\"}]},"
                + "{\"name\":\"新校区\",\"zones\":[]}]");
        // The zone screen is built on its own, with no form behind it.
        BusinessDistrictActivity_ district = Robolectric.buildActivity(BusinessDistrictActivity_.class).setup().get();
        ((EditText) district.findViewById(R.id.search_input)).setText("大学");
        district.findViewById(R.id.search_button).performClick();
        RecyclerView zones = district.findViewById(R.id.recycler_view);
        waitFor(() -> zones.getAdapter().getItemCount() == 1);
        // Only 东区 from the first area is listed; 新校区 adds no rows.
        assertEquals(1, zones.getAdapter().getItemCount());
    }

    /**
     * Store 11 as /shop/get returns it, with money in cents (minToShip 1500, shipFee 200) and
     * place F1 on the first floor.
     */
    private static final String DETAIL = "{\"id\":11,\"status\":\"Open\",\"shopName\":\"老王面馆\",\"shopDesc\":\"老字号\","
            + "\"shopCategory\":\"面馆\",\"logoUrl\":\"l.jpg\",\"shopPhotoUrl\":\"s.jpg\",\"indoorPhotoUrl\":\"i.jpg\","
            + "\"cashierPhotoUrl\":\"c.jpg\",\"provinceName\":\"广东省\",\"provinceCode\":\"44\",\"cityName\":\"深圳市\","
            + "\"cityCode\":\"4403\",\"zoneName\":\"南山区\",\"zoneCode\":\"440305\",\"streetName\":\"粤海街道\","
            + "\"address\":\"科技园一路8号\",\"bizZoneId\":4,\"bizZoneName\":\"西区\",\"contact\":\"王五\","
            + "\"phone\":\"13800000001\",\"saleTimeRange\":\"10:00-14:00\",\"ntoSaleTimeRange\":\"\",\"minToShip\":1500,"
            + "\"shipFee\":200,\"mealTime\":20,\"prebookPrintTime\":30,\"deliverMode\":\"byteam\",\"overrunByself\":false,"
            + "\"allowPrebook\":true,\"place\":\"F1\",\"placeName\":\"一楼\",\"contractId\":5}";

    /**
     * Returns the OptionBar's sub text, which holds the value picked for that field.
     */
    private static String bar(FragmentActivity page, int id) {
        return ((OptionBar) page.findViewById(id)).getSubText();
    }

    /** The view of the dialog the page shows (dialogs are tagged with the page's class name). */
    private static View dialogView(FragmentActivity page) {
        // The tag is the page's simple class name, for example StoreManagerActivity_; getView is
        // null until the fragment's view exists, so callers poll this.
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag(page.getClass().getSimpleName());
        return dialog == null ? null : dialog.getView();
    }

    /** Types the text into the page's input dialog and presses its button. */
    private static void type(FragmentActivity page, int input, String text, int button) throws Exception {
        // Waits until the dialog's view exists, because it is created after the bar click.
        waitFor(() -> dialogView(page) != null);
        View dialog = dialogView(page);
        ((EditText) dialog.findViewById(input)).setText(text);
        dialog.findViewById(button).performClick();
        // Waits for the dialog to close, so the next step sees only the form and the next dialog
        // is not mistaken for this one.
        waitFor(() -> dialogView(page) == null);
    }
}
