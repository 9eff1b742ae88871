/*
 * Drives the ad-picture flow end to end against a stubbed backend: answer() registers a reply for
 * a path before a screen needs it, and sent() or backend.last() reads back what each screen asked.
 * The one test walks from the marketing hub to the picture list, its thumbnail viewer, the upload
 * form with its rules dialog, a refused and then an accepted submit, the refreshed list and the
 * status filter. It keeps the list activity's controller throughout so the list can be paused
 * while the form is on top and resumed afterwards. openHub and tapEntry are static helpers that
 * put a session in place, reach the hub through the main screen and tap an entry by its label.
 */
package com.branotro.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.adv.AdvMeActivity_;
import com.branotro.business.ui.activity.adv.AdvUploadActivity_;
import com.branotro.business.ui.activity.manage.marketing.MarketingManageActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.OptionBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Ad pictures, from the marketing hub's 广告位 entry: the shop's pictures from /ad/image/gets,
 * filtered by status, then a new picture uploaded through the gallery and sent to /ad/image/add.
 */
public class AdPicturesTest extends AppTest {

    /**
     * The stubs are registered before the hub opens because the hub asks /ad/zone/principal as it
     * shows, and the 广告位 tap asks /ad/image/gets before any picture screen exists.
     */
    @Test
    public void listsThePicturesAndUploadsANewOne() throws Exception {
        // Two open shops; the first, id 11 in zone 3, is the one the probe and the later add
        // request carry.
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"bizZoneId\":3,\"bizZoneName\":\"东区\",\"status\":\"Open\"},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"bizZoneId\":4,\"bizZoneName\":\"西区\",\"status\":\"Open\"}]");
        answer("/ad/zone/principal", 0, "", "{\"imagePrincipalShow\":true,\"imagePrincipalMobile\":\"13800000000\"}");
        // The two rows differ in status so that the list shows a refusal reason for the Rejected
        // one and hides it for the Approved one.
        answer("/ad/image/gets", 0, "", "["
                + "{\"id\":1,\"subdivisionDesc\":\"首页轮播\",\"status\":\"Approved\",\"applyTime\":\"2026-12-01 10:00\",\"imageUrl\":\"http://img/1.png\"},"
                + "{\"id\":2,\"subdivisionDesc\":\"优品推荐\",\"status\":\"Rejected\",\"applyTime\":\"2026-12-02 11:00\","
                + "\"imageUrl\":\"http://img/2.png\",\"rejectReasonDesc\":\"图片模糊\"}]");
        // These are the positions the upload form offers, and their order decides what wheel index
        // 1 picks: premiumTop, with size 690*260.
        answer("/ad/image/position/gets", 0, "", "["
                + "{\"subdivision\":\"bannerTop\",\"subdivisionDesc\":\"首页轮播\",\"sizeStandard\":\"750*300\"},"
                + "{\"subdivision\":\"premiumTop\",\"subdivisionDesc\":\"优品推荐\",\"sizeStandard\":\"690*260\"}]");

        MarketingManageActivity_ hub = openHub();
        // The hub asks /ad/zone/principal when it opens; the test reads that request before going
        // on.
        sent("/ad/zone/principal");

        tapEntry(hub, "广告位");
        // Tapping the entry first asks for a single row (limitRows 1) of the first shop's
        // pictures, before any picture screen is started.
        String probe = sent("/ad/image/gets").body;
        assertTrue(probe, probe.contains("\"shopId\":11") && probe.contains("\"bizZoneId\":3")
                && probe.contains("\"limitRows\":1"));
        // The probe's answer leads the hub to start the picture list, which the test then builds
        // itself from that intent.
        Intent toPictures = startedOnceAnswered();
        assertEquals(AdvMeActivity_.class.getName(), toPictures.getComponent().getClassName());
        ActivityController<AdvMeActivity_> shown = Robolectric.buildActivity(AdvMeActivity_.class, toPictures).setup();
        AdvMeActivity_ pictures = shown.get();
        // The list screen asks for the upload positions while it sets up.
        sent("/ad/image/position/gets");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it shows
        RecyclerView list = ((PullToRefreshRecyclerView) pictures.findViewById(R.id.REFRESH_VIEW)).getRefreshableView();
        // Waits for the delayed refresh to fill the adapter with both stubbed rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is laid out first because findViewByPosition returns null for rows that are not
        // laid out.
        layOut(list);
        View rejected = list.getLayoutManager().findViewByPosition(1);
        assertEquals("优品推荐", text(rejected, R.id.tv_apply_adv_name));
        assertEquals("提交时间:  2026-12-02 11:00", text(rejected, R.id.tv_commit_time));
        assertEquals("图片模糊", text(rejected, R.id.tv_refuse_reason));
        // Position 0 is the Approved row, which has no rejectReasonDesc, so its reason view is
        // hidden.
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_refuse_reason).getVisibility());

        // The thumbnail opens the picture.
        tap(list, 1, R.id.iv_adv_icon);
        Intent watch = started();
        assertEquals(WatchPhotoActivity_.class.getName(), watch.getComponent().getClassName());
        // The viewer gets the tapped row's imageUrl as a one-element array under watch_photo.
        assertArrayEquals(new String[]{"http://img/2.png"}, watch.getStringArrayExtra("watch_photo"));

        // The add button opens the upload form, which first shows the picture rules.
        pictures.findViewById(R.id.ADD_AD).performClick();
        // Pausing the list while the form covers it means resume() can later bring the list back
        // and refresh it.
        shown.pause();
        AdvUploadActivity_ upload = open(started(), AdvUploadActivity_.class);
        // The rules dialog is found among the shown dialogs by its 广告图声明 title and is dismissed
        // with 我已知晓 before the form is used.
        Dialog rules = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && find(d.getWindow().getDecorView(), "广告图声明") != null).findFirst().get();
        find(rules.getWindow().getDecorView(), "我已知晓").performClick();
        assertFalse(rules.isShowing());
        upload.findViewById(R.id.subdivision_bar).performClick();
        // Wheel index 1 picks the second stubbed position, 优品推荐, and the size label follows from
        // its sizeStandard.
        pickWheels(1, 1);
        assertEquals("优品推荐", ((OptionBar) upload.findViewById(R.id.subdivision_bar)).getSubText());
        assertEquals("图片尺寸：690*260", text(upload.getWindow().getDecorView(), R.id.size_text));

        // The picture comes from the gallery, is compressed and uploaded, then shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The url in this reply is what the add request later sends as imageUrl.
        answer("/upload/uploadServlet", 0, "", "{\"url\":\"http://img/new.png\"}");
        upload.findViewById(R.id.upload_placeholder).performClick();
        answerPicker(photo());
        // The upload is tagged with type=adImage in its query string, not its body.
        String query = sent("/upload/uploadServlet").query;
        assertTrue(query, query.contains("type=adImage"));
        // Once the upload is done, the placeholder is hidden and the picture container is shown.
        waitFor(() -> upload.findViewById(R.id.upload_placeholder).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.image_container).getVisibility());

        // A refusal keeps the form; a success closes it.
        answer("/ad/image/add", 1, "该位置已有待审核的广告图", "null");
        upload.findViewById(R.id.submit_button).performClick();
        String add = sent("/ad/image/add").body;
        // The add body combines the first shop's id and zone, the chosen position's subdivision
        // and the uploaded url.
        for (String part : new String[]{"\"bizZoneId\":3", "\"shopId\":11", "\"subdivision\":\"premiumTop\"",
                "\"imageUrl\":\"http://img/new.png\""}) {
            assertTrue(add, add.contains(part));
        }
        waitFor(() -> "该位置已有待审核的广告图".equals(toast()));
        assertFalse(upload.isFinishing());
        // With code 0 this time, the form finishes and shows the success toast.
        answer("/ad/image/add", 0, "", "null");
        upload.findViewById(R.id.submit_button).performClick();
        waitFor(upload::isFinishing);
        assertEquals("提交成功，请等待客服审核", toast());

        // Back on the list, it refreshes and shows the new picture.
        answer("/ad/image/gets", 0, "", "["
                + "{\"id\":3,\"subdivisionDesc\":\"优品推荐\",\"status\":\"Auditing\",\"applyTime\":\"2026-12-13 09:00\",\"imageUrl\":\"http://img/new.png\"},"
                + "{\"id\":1,\"subdivisionDesc\":\"首页轮播\",\"status\":\"Approved\",\"applyTime\":\"2026-12-01 10:00\",\"imageUrl\":\"http://img/1.png\"},"
                + "{\"id\":2,\"subdivisionDesc\":\"优品推荐\",\"status\":\"Rejected\",\"applyTime\":\"2026-12-02 11:00\",\"imageUrl\":\"http://img/2.png\"}]");
        // Resuming the paused list brings the same 500 ms delayed refresh as on first show.
        shown.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        assertEquals("提交时间:  2026-12-13 09:00", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_commit_time));

        // The status filter asks for the pictures of that status.
        pictures.findViewById(R.id.STATUS_FILTER).performClick();
        // Index 3 on the status wheel is 审核不通过, which the next /ad/image/gets request sends as
        // status Rejected.
        pickWheels(3, 3);
        waitFor(() -> backend.last("/ad/image/gets").body.contains("Rejected"));
        assertEquals("审核不通过", text(pictures.getWindow().getDecorView(), R.id.STATUS_FILTER));
        assertTrue(backend.last("/ad/image/gets").body.contains("\"status\":\"Rejected\""));

        // The form's back button closes it.
        pictures.findViewById(R.id.ADD_AD).performClick();
        // Opening the form a second time shows the rules dialog again, so it is dismissed before
        // the back button is tested.
        AdvUploadActivity_ left = open(started(), AdvUploadActivity_.class);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).findFirst()
                .map(d -> find(d.getWindow().getDecorView(), "我已知晓")).get().performClick();
        left.findViewById(R.id.back_view).performClick();
        assertTrue(left.isFinishing());
    }

    /** Opens the marketing hub as a merchant does: the main screen's 管理 tab, then 营销管理. */
    static MarketingManageActivity_ openHub() {
        // A token and a user whose perms include carteringMarketing are saved before the main
        // screen opens.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"carteringMarketing\"]}", UserInfo.class));
        // Tab index 1 is the 管理 tab; its ivMarketing view starts the hub.
        openTab(1).findViewById(R.id.ivMarketing).performClick();
        return open(started(), MarketingManageActivity_.class);
    }

    /** Taps the hub's entry that carries the label, as a merchant does. */
    static void tapEntry(MarketingManageActivity_ hub, String label) {
        find(hub.getWindow().getDecorView(), label).performClick();
    }
}
