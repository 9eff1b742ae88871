/*
 * Exercises a store's management pages, all reached from the second tab's store list through a row
 * menu picked by its label. The licence test fills the form from a canned approval record and
 * checks that submit is blocked twice. It adds the missing picture through the gallery and upload,
 * and edits one field and one date. It then checks the modifyLicence body, and finally reopens the
 * page on a record under review to check that the form is locked. The shop-information tests do
 * the same for name, category, address and place. They check the apply/add body and the view of an
 * application already on record. They also check that a record answered as null still shows the
 * shop.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.ApprovalActivity_;
import com.branotro.business.ui.activity.manage.QualificationActivity_;
import com.branotro.business.ui.activity.manage.store.StoreAddressActivity_;
import com.branotro.business.ui.activity.manage.store.StoreBasicInfoActivity_;
import com.branotro.business.ui.activity.manage.store.StoreCategoryActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.dialog.widget.NormalDialog;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;


/**
 * A store's licences, from its status menu (资质认证): the approval on record fills the form, the
 * missing food-safety picture is uploaded, a field is changed through its input dialog and the
 * hygiene licence's validity picked, then the change goes to /shop/modifyLicence after the
 * confirmation; an application under review locks the form and shows its approval nodes.
 */
public class LicencesTest extends AppTest {

    @Test
    public void changesTheLicencesAndFollowsAnApplicationUnderReview() throws Exception {
        // A merchantShop permission and a merchant id are in place before any screen opens, and
        // all three session values are set ahead of the first request.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        UserSession.saveMerchantId(8);
        // Storage permissions let the gallery picker return a picture to the food-safety grid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\"},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"status\":\"Open\"}]");
        // The record on file fills every field, but has only one food-safety picture.
        answer("/shop/getLicenceApproval", 0, "", LICENCE);
        openTab(1).findViewById(R.id.ivStore).performClick();
        StoreListActivity_ list = open(started(), StoreListActivity_.class);
        RecyclerView stores = list.findViewById(R.id.rv_list);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        // openFromMenu opens the row's menu and picks the entry by its label, here for the first
        // store, id 11.
        QualificationActivity_ page = openFromMenu(stores, 5, "资质认证", QualificationActivity_.class);
        // Only containment of 11 is checked, which is enough to tell it apart from the other
        // store's 12.
        assertTrue(sent("/shop/getLicenceApproval").body.contains("11"));
        // The form fills after the record arrives, so the entity name is awaited before anything
        // is pressed.
        waitFor(() -> "老王餐饮有限公司".equals(edit(page, R.id.market_name)));
        View submit = page.findViewById(R.id.approval_hint);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // The first submit is refused because the food-safety list holds one picture and two are
        // required.
        assertEquals("⻝品安全需要上传2张图⽚", toast());

        // The food-safety grid's add cell opens the gallery; the picture is uploaded under its type.
        answer("/upload/uploadServlet", 0, "", "{\"url\":\"https://img.example/food2.jpg\"}");
        RecyclerView foodSafety = page.findViewById(R.id.food_images_recycler_view);
        // With one picture present, row 1 of the grid is the add cell.
        rowAt(foodSafety, 1).findViewById(R.id.container).performClick();
        answerPicker(photo());
        waitFor(() -> backend.last("/upload/uploadServlet") != null);
        // The upload names the grid's type in the query string, so each grid's pictures are stored
        // apart.
        assertTrue(backend.last("/upload/uploadServlet").query.contains("type=shopFoodSafetyAgreement"));
        // Row 1 shows a delete icon once it holds the new picture instead of the add cell.
        waitFor(() -> rowAt(foodSafety, 1).findViewById(R.id.iv_del).getVisibility() == View.VISIBLE);
        assertEquals(2, foodSafety.getAdapter().getItemCount()); // the add cell is gone at two

        // Tapping the field opens an input dialog fragment. The value typed and confirmed there is
        // written back to the legal person phone field.
        page.findViewById(R.id.tv_content6).performClick();
        waitFor(() -> dialogView(page) != null);
        ((EditText) dialogView(page).findViewById(R.id.et_editor_content)).setText("13800000009");
        dialogView(page).findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("13800000009", edit(page, R.id.legal_person_phone));

        submit.performClick();
        // With both pictures in place, the next check in line is the missing hygiene licence
        // validity.
        assertEquals("请选择⻝品经营许可证有效期", toast());
        // The end date is two years from now, so the picked value is always a future date.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 2);
        page.findViewById(R.id.tv_content9).performClick();
        // Wheel indexes are derived from the end date: the year index counts years past 2020,
        // Calendar months are already zero-based, and the day index is one below the day of month.
        pickWheels(end.get(Calendar.YEAR) - 2020, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH) - 1);
        // The same format the field shows is used, so the assertion and the body check compare
        // equal strings.
        String validDate = new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        assertEquals(validDate, edit(page, R.id.hygiene_licence_valid_date));

        submit.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ArrayList<View> buttons = new ArrayList<>();
        // Finding views by the button's text can also match plain labels, so views that are not
        // clickable are removed, and the first clickable one is the confirm button.
        confirm.getWindow().getDecorView().findViewsWithText(buttons, page.getString(R.string.deposit), View.FIND_VIEWS_WITH_TEXT);
        buttons.removeIf(view -> !view.isClickable());
        buttons.get(0).performClick();
        String body = sent("/shop/modifyLicence").body;
        // The body must hold the changed phone and date and the uploaded picture, and also
        // unchanged record fields such as bizLicense.
        for (String part : new String[]{"\"id\":11", "\"legalRepresentativePrincipalPhone\":\"13800000009\"",
                "\"hygieneLicenceValidDate\":\"" + validDate + "\"", "food2.jpg", "\"bizLicense\":\"91440300MA5ABCDE1X\""}) {
            assertTrue(part + " in " + body, body.contains(part));
        }
        // The page closes once the change is accepted, and the success toast is checked only after
        // that.
        waitFor(page::isFinishing);
        assertEquals("提交成功，请耐心等待审核", toast());

        // Under review: the form is locked and the approval nodes open from the status line.
        answer("/shop/getLicenceApproval", 0, "", LICENCE.replace("\"status\":\"\"", "\"status\":\"apply\","
                + "\"statusDesc\":\"审核中\",\"nodes\":[{\"name\":\"提交申请\",\"handleStatusLabel\":\"已提交\"},"
                + "{\"name\":\"区域审核\",\"handleStatusLabel\":\"审核中\",\"remark\":\"请耐心等待\"}]"));
        QualificationActivity_ pending = openFromMenu(stores, 5, "资质认证", QualificationActivity_.class);
        waitFor(() -> "审核中".equals(text(pending.findViewById(R.id.status_description))));
        // Under review the submit hint is hidden, so no new change can be sent.
        assertEquals(View.GONE, pending.findViewById(R.id.approval_hint).getVisibility());
        pending.findViewById(R.id.tv_content6).performClick();
        // A locked field opens no input dialog, so no dialog fragment is found.
        assertNull(dialogView(pending));
        pending.findViewById(R.id.audit_status).performClick();
        ApprovalActivity_ approval = open(started(), ApprovalActivity_.class);
        RecyclerView nodes = ((PullToRefreshRecyclerView) approval.findViewById(R.id.refresh_view)).getRefreshableView();
        assertEquals(2, nodes.getAdapter().getItemCount());
        // Row 1 is the second node, the only one with a remark.
        assertEquals("请耐心等待", text(rowAt(nodes, 1).findViewById(R.id.tv_remark)));
    }

    @Test
    public void requestsAChangeOfTheShopInformation() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\"},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"status\":\"Open\"}]");
        // The other answers fill the form on record. With shopAttributionSwitch false, the place
        // is taken from the base address list.
        answer("/merchant/get", 0, "", "{\"merchantName\":\"老王餐饮\"}");
        answer("/shop/info/apply/get", 0, "", "{}");
        answer("/shop/get", 0, "", "{\"id\":11,\"shopName\":\"老王面馆\",\"shopDesc\":\"老字号\",\"shopCategory\":\"面馆\","
                + "\"logoUrl\":\"l.jpg\",\"shopPhotoUrl\":\"s.jpg\",\"indoorPhotoUrl\":\"i.jpg\",\"cashierPhotoUrl\":\"c.jpg\","
                + "\"provinceName\":\"广东省\",\"provinceCode\":\"44\",\"cityName\":\"深圳市\",\"cityCode\":\"4403\","
                + "\"zoneName\":\"南山区\",\"zoneCode\":\"440305\",\"streetName\":\"粤海街道\",\"address\":\"科技园一路8号\","
                + "\"bizZoneId\":4,\"bizZoneName\":\"西区\",\"place\":\"F1\",\"placeName\":\"一楼\"}");
        answer("/zone/profile/attr/get", 0, "", "{\"shopAttributionSwitch\":false}");
        openTab(1).findViewById(R.id.ivStore).performClick();
        StoreListActivity_ list = open(started(), StoreListActivity_.class);
        RecyclerView stores = list.findViewById(R.id.rv_list);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        StoreBasicInfoActivity_ page = openFromMenu(stores, 4, "基础信息", StoreBasicInfoActivity_.class);
        // The page first asks for any application on record for store 11 before it shows the shop.
        assertTrue(sent("/shop/info/apply/get").body.contains("11"));
        // The empty application leaves the page to show the shop's own data, so the name comes
        // from /shop/get.
        waitFor(() -> "老王面馆".equals(bar(page, R.id.shop_name_bar)));
        assertEquals("老王餐饮", bar(page, R.id.merchant_bar));
        // The address line joins province, city, zone, street and detail address, with no
        // separators.
        assertEquals("广东省深圳市南山区粤海街道科技园一路8号", text(page.findViewById(R.id.address_text)));

        page.findViewById(R.id.shop_name_bar).performClick();
        waitFor(() -> dialogView(page) != null);
        View name = dialogView(page);
        ((EditText) name.findViewById(R.id.et_content)).setText(" ");
        name.findViewById(R.id.ok_btn).performClick();
        assertEquals("请填写店铺名称", toast());
        ((EditText) name.findViewById(R.id.et_content)).setText("老王面馆（东门店）");
        name.findViewById(R.id.ok_btn).performClick();
        // Confirming a non-blank name in the dialog writes it straight to the bar.
        assertEquals("老王面馆（东门店）", bar(page, R.id.shop_name_bar));

        answer("/shop/categorys", 0, "", "[{\"id\":1,\"categoryName\":\"快餐\"},{\"id\":2,\"categoryName\":\"面馆\"}]");
        page.findViewById(R.id.category_bar).performClick();
        StoreCategoryActivity_ category = open(started(), StoreCategoryActivity_.class);
        RecyclerView categories = category.findViewById(R.id.category_recycler_view);
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        // Row 1 is 面馆, the shop's current category, so its check mark is shown on open.
        assertEquals(View.VISIBLE, rowAt(categories, 1).findViewById(R.id.iv_category_check).getVisibility());
        rowAt(categories, 0).findViewById(R.id.ll_category).performClick();
        ((TitleRightBar) category.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // The chosen category returns to the basic-info page as an activity result, and the bar
        // changes only then.
        returnResult(category, page);
        assertEquals("快餐", bar(page, R.id.category_bar));

        page.findViewById(R.id.shop_type_bar).performClick();
        // Clicking this bar opens the address page.
        StoreAddressActivity_ address = open(started(), StoreAddressActivity_.class);
        ((EditText) address.findViewById(R.id.detail_edit)).setText("科技园二路9号");
        ((TitleRightBar) address.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // Saving the detail address closes the page, and the new value appears in the body below
        // as address.
        assertTrue(address.isFinishing());

        answer("/getBaseAddress", 0, "", "[{\"address\":\"一楼\",\"addressCode\":\"F1\"},{\"address\":\"二楼\",\"addressCode\":\"F2\"}]");
        page.findViewById(R.id.place_bar).performClick();
        // These wheel indexes pick 二楼, which the body below must carry as place F2.
        pickWheels(1, 1);

        page.findViewById(R.id.review_result_view).performClick();
        String body = sent("/shop/info/apply/add").body;
        // Changed fields appear next to unchanged ones such as provinceName and logoUrl, so the
        // body carries the whole shop, not only what was edited.
        for (String part : new String[]{"\"shopId\":11", "\"shopName\":\"老王面馆（东门店）\"", "\"shopCategory\":\"快餐\"",
                "\"address\":\"科技园二路9号\"", "\"provinceName\":\"广东省\"", "\"place\":\"F2\"", "\"logoUrl\":\"l.jpg\""}) {
            assertTrue(part + " in " + body, body.contains(part));
        }
        // The page closes after the application is sent, and the success toast is checked only
        // after that.
        waitFor(page::isFinishing);
        assertEquals("提交成功，请耐心等待审核", toast());

        // An application on record is shown with its status and its approval log; it can't be sent again.
        answer("/shop/info/apply/get", 0, "", "{\"id\":31,\"shopName\":\"老王面馆（东门店）\",\"status\":\"apply\","
                + "\"logList\":[{\"name\":\"提交申请\"},{\"name\":\"区域审核\",\"remark\":\"资料齐全\"}]}");
        StoreBasicInfoActivity_ applied = openFromMenu(stores, 4, "基础信息", StoreBasicInfoActivity_.class);
        // With an application on record, the page shows a content layout instead of the plain
        // form.
        waitFor(() -> applied.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        // The status apply is shown with a leading space, and the exact string is asserted.
        assertEquals(" 待处理", text(applied.findViewById(R.id.status_text)));
        // The submit view is hidden, so the application cannot be sent a second time.
        assertEquals(View.GONE, applied.findViewById(R.id.review_result_view).getVisibility());
        applied.findViewById(R.id.log_view).performClick();
        ApprovalActivity_ log = open(started(), ApprovalActivity_.class);
        RecyclerView entries = ((PullToRefreshRecyclerView) log.findViewById(R.id.refresh_view)).getRefreshableView();
        // One row for each entry in the answer's logList.
        assertEquals(2, entries.getAdapter().getItemCount());
    }

    @Test
    public void showsTheShopInformationWhenNoApplicationIsOnRecord() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\"}]");
        // A body of null, rather than {}, must still lead the page to show the shop from
        // /shop/get.
        answer("/shop/info/apply/get", 0, "", "null");
        answer("/shop/get", 0, "", "{\"id\":11,\"shopName\":\"老王面馆\",\"bizZoneId\":4}");
        openTab(1).findViewById(R.id.ivStore).performClick();
        StoreListActivity_ list = open(started(), StoreListActivity_.class);
        RecyclerView stores = list.findViewById(R.id.rv_list);
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        StoreBasicInfoActivity_ page = openFromMenu(stores, 4, "基础信息", StoreBasicInfoActivity_.class);
        waitFor(() -> "老王面馆".equals(bar(page, R.id.shop_name_bar)));
        assertEquals("老王面馆", bar(page, R.id.shop_name_bar));
    }

    /**
     * The approval record used by the first test. Its empty status is the literal rewritten for
     * the under-review case, and it has one food-safety picture and five network-access pictures.
     */
    private static final String LICENCE = "{\"shopId\":11,\"status\":\"\",\"shopQualification\":true,"
            + "\"bizLicenseUrl\":\"https://img.example/biz.jpg\",\"hygieneLicenceUrl\":\"https://img.example/hy.jpg\","
            + "\"bizLicenseMarketEntityName\":\"老王餐饮有限公司\",\"bizLicense\":\"91440300MA5ABCDE1X\","
            + "\"legalRepresentativePrincipal\":\"王五\",\"legalRepresentativePrincipalPhone\":\"13800000001\","
            + "\"bizLicensePlaceOfBusiness\":\"深圳市南山区科技园\",\"hygieneLicenceEntityName\":\"老王餐饮\","
            + "\"hygieneLicence\":\"JY14403050001\",\"hygieneLicencePlaceOfBusiness\":\"深圳市南山区科技园\","
            + "\"shopAffiliateLicenseValidDate\":\"2030-01-01\",\"shopAffiliateLicenseUrlList\":[\"https://img.example/a1.jpg\"],"
            + "\"foodSafetyAgreementUrlList\":[\"https://img.example/food1.jpg\"],\"networkAccessProtocolUrlList\":"
            + "[\"https://img.example/n1.jpg\",\"https://img.example/n2.jpg\",\"https://img.example/n3.jpg\","
            + "\"https://img.example/n4.jpg\",\"https://img.example/n5.jpg\"]}";

    /**
     * Reads the value text an OptionBar shows beside its label.
     */
    private static String bar(FragmentActivity page, int id) {
        return ((OptionBar) page.findViewById(id)).getSubText();
    }

    private static String edit(FragmentActivity page, int id) {
        return ((EditText) page.findViewById(id)).getText().toString();
    }

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /**
     * Input dialogs are found as fragments tagged with the page's class simple name. If none is
     * showing, or a fragment has no view, null is returned.
     */
    private static View dialogView(FragmentActivity page) {
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag(page.getClass().getSimpleName());
        return dialog == null ? null : dialog.getView();
    }
}
