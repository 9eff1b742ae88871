/*
 * Uses the native graphics mode because decode draws the QR drawable onto a bitmap and reads its
 * pixels, which needs real rendering. mainWithStore builds the main screen with two open stores
 * and returns once a shop is selected and the home tab has loaded. It also drains the intents the
 * screen started by itself, so started() afterwards sees only what the test's taps open. The first
 * test goes from the Dashboard tab through the QR screen to the evaluation form, using rate and
 * the option rows. The second fixes the default time zone so the local clock reads near noon
 * before the home tab asks for a popup.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.manage.store.ShopQCodeActivity_;
import com.branotro.business.ui.activity.manage.store.VisitEvaluationActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.RatingBar;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * Store visits: the Dashboard shows the unread visit badge and opens the shop's identity QR code
 * (drawn with ZXing) with the latest visit, whose evaluation is rated, answered and submitted; on
 * the home tab a visit found during business hours pops up once a day and leads to the same
 * evaluation.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitTest extends AppTest {

    @Test
    public void showsTheIdentityCodeAndEvaluatesTheLatestVisit() throws Exception {
        answer("/shop/visit/record/unread/get", 0, "", "{\"id\":9}");
        answer("/shop/visit/identity/code/get", 0, "", "{\"identityCode\":\"VISIT-11-7f3a\"}");
        answer("/shop/visit/record/latest/get", 0, "", "{\"id\":9,\"creatorName\":\"巡店员小张\","
                + "\"createTime\":\"2026-12-13 10:30:00\"}");
        MainActivity_ main = mainWithStore();
        tab(main, 1);
        // Requests carry the selected shop, the first store with id 11, which the body checks look
        // for.
        assertTrue(sent("/shop/visit/record/unread/get").body.contains("11"));
        View badge = main.findViewById(R.id.ivUnreadBadge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());

        main.findViewById(R.id.icQRCode).performClick();
        ShopQCodeActivity_ qr = open(started(), ShopQCodeActivity_.class);
        assertTrue(sent("/shop/visit/identity/code/get").body.contains("11"));
        ImageView code = qr.findViewById(R.id.qr_code_image);
        waitFor(() -> decode(code.getDrawable()) != null); // Glide shows its placeholder first
        assertEquals("VISIT-11-7f3a", decode(code.getDrawable()));
        assertEquals(View.VISIBLE, qr.findViewById(R.id.countdown_layout).getVisibility());
        View latest = qr.findViewById(R.id.visit_record_layout);
        waitFor(() -> latest.getVisibility() == View.VISIBLE);

        answer("/shop/visit/questionnaire/latest/get", 0, "", "{\"id\":3,\"itemList\":[{\"id\":31,\"optionList\":["
                + "{\"id\":301,\"optionContent\":\"环境整洁\"},{\"id\":302,\"optionContent\":\"服务热情\"},"
                + "{\"id\":303,\"optionContent\":\"其他\"}]}]}");
        latest.performClick();
        VisitEvaluationActivity_ visit = open(started(), VisitEvaluationActivity_.class);
        assertEquals("巡店员小张", ((TextView) visit.findViewById(R.id.creator_text)).getText().toString());
        String seen = sent("/shop/visit/record/display/status/update").body;
        assertTrue(seen, seen.contains("9"));
        RecyclerView options = visit.findViewById(R.id.option_recycler_view);
        waitFor(() -> options.getAdapter().getItemCount() == 3);
        View submit = visit.findViewById(R.id.submit_button_visit_evaluation);
        // Submit starts disabled and is enabled only after the rating and the option taps below.
        assertFalse(submit.isEnabled());
        // Tapping the fourth star yields rate 4 in the submitted body and changes the rating
        // label.
        rate(visit.findViewById(R.id.rating_bar), 4);
        assertEquals("满意", ((TextView) visit.findViewById(R.id.rating_label)).getText().toString());
        // Rows 0 and 2 are the options with ids 301 and 303; row 1 (302) stays unchosen, which the
        // body check below confirms is absent.
        rowAt(options, 0).findViewById(R.id.tv_option).performClick();
        rowAt(options, 2).findViewById(R.id.tv_option).performClick();
        waitFor(submit::isEnabled);
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("请输入其他选项内容", toast()); // "其他" needs its own words
        // Choosing the last option shows its text field in that row, and submit is refused until
        // the field has text.
        EditText other = rowAt(options, 2).findViewById(R.id.et_option_other);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("桌椅摆放可以更整齐");
        submit.performClick();
        String body = sent("/shop/visit/feedback/submit").body;
        for (String part : new String[]{"\"id\":9", "\"rate\":4", "\"questionnaireId\":3", "\"itemId\":31",
                "\"answerOptionId\":301", "\"answerOptionId\":303", "桌椅摆放可以更整齐"}) {
            assertTrue(part + " in " + body, body.contains(part));
        }
        assertFalse(body, body.contains("302"));
        waitFor(visit::isFinishing);
        assertTrue(qr.isFinishing()); // the code screen that led here closes as well
    }

    @Test
    public void popsUpAVisitOnceADayOnTheHomeTab() throws Exception {
        // The popup shows only between 9:00 and 21:00, so the app's clock reads noon.
        int secondsToNoon = LocalTime.of(12, 0).toSecondOfDay() - LocalTime.now(ZoneOffset.UTC).toSecondOfDay();
        // Wraps the shift into the range -12 h to just under +12 h. At 15:00 UTC, secondsToNoon is
        // -10800; adding 43200 gives 32400, floorMod keeps 32400, and subtracting 43200 gives
        // -10800, a UTC-3 zone where it is noon. At 01:00 UTC the same steps give 39600, which is
        // UTC+11.
        int offset = Math.floorMod(secondsToNoon + 12 * 3600, 24 * 3600) - 12 * 3600;
        // Dividing then multiplying by 60 drops any leftover seconds, giving an offset in whole
        // minutes, so the local time lands within a minute of noon.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset / 60 * 60)));
        answer("/shop/visit/record/popup/get", 0, "", "{\"id\":9}");
        answer("/shop/visit/record/latest/get", 0, "", "{\"id\":9,\"creatorName\":\"巡店员小张\","
                + "\"createTime\":\"2026-12-13 10:30:00\"}");
        MainActivity_ main = mainWithStore();
        assertTrue(sent("/shop/visit/record/popup/get").body.contains("11"));
        // The popup is a dialog fragment tagged with the main activity's class name, and
        // dialogView stays null until that fragment has its view.
        waitFor(() -> dialogView(main) != null);
        String seen = sent("/shop/visit/record/display/status/update").body;
        assertTrue(seen, seen.contains("9"));

        dialogView(main).findViewById(R.id.visit_evaluate_button).performClick();
        VisitEvaluationActivity_ visit = open(started(), VisitEvaluationActivity_.class);
        assertTrue(sent("/shop/visit/record/latest/get").body.contains("11"));
        TextView creator = visit.findViewById(R.id.creator_text);
        waitFor(() -> "巡店员小张".equals(creator.getText().toString()));
        assertEquals("巡店员小张", creator.getText().toString());

        // Shown once a day: the home tab's next refresh does not ask again.
        mainWithStore();
        // Gives the new main screen time to ask, since a count taken at once would pass even if
        // the request came later.
        Thread.sleep(300);
        // The count covers both main screens, so one means the second screen did not ask again.
        assertEquals(1, countOf("/shop/visit/record/popup/get"));
    }

    /** The main screen on its home tab, once the home tab has taken the first store. */
    private static MainActivity_ mainWithStore() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\",\"bizZoneId\":3},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"status\":\"Open\",\"bizZoneId\":3}]");
        // The accept count request marks the home tab's load. Counting before the build lets the
        // wait below see a new request even when an earlier main screen already made one.
        int counts = countOf("/shop/order/getAcceptCount");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        waitFor(() -> UserSession.getSelectedShopId() != null && countOf("/shop/order/getAcceptCount") > counts);
        // Each started() call takes one pending intent, so the loop ends once all are gone and
        // later started() calls see only what the test opens.
        while (started() != null) {
            // what the main screen opened by itself
        }
        return main;
    }

    private static void tab(MainActivity_ main, int index) {
        // Clicks the view two levels above the title of the given tab index, as a tap on that tab.
        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(index).getParent().getParent()).performClick();
    }

    /** Taps the rating bar on its star (1 to 5). */
    private static void rate(RatingBar bar, int star) {
        // Measures at 480 px wide and lays the bar out so each star child has a real left edge;
        // without layout every getLeft is 0 and every tap would land on the first star.
        bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 480, bar.getMeasuredHeight());
        // star counts from 1: star 4 is child 3, and the touch at that child's left edge plus 1
        // px, at y 1, falls inside it.
        View target = bar.getChildAt(star - 1);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, target.getLeft() + 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, target.getLeft() + 1, 1, 0));
    }

    /** The QR code the image shows (the last layer of Glide's cross-fade), or null if none. */
    private static String decode(Drawable drawable) {
        // Glide's cross-fade leaves a LayerDrawable whose last layer holds the newest image.
        if (drawable instanceof LayerDrawable) {
            drawable = ((LayerDrawable) drawable).getDrawable(((LayerDrawable) drawable).getNumberOfLayers() - 1);
        }
        if (drawable == null) {
            return null;
        }
        // Draws at a fixed 240 by 240 whatever the drawable's own size, so one pixel array of 240
        // * 240 fits ZXing's luminance source.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 240, 240);
        drawable.draw(new Canvas(bitmap));
        int[] pixels = new int[240 * 240];
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        RGBLuminanceSource source = new RGBLuminanceSource(240, 240, pixels);
        try {
            // A placeholder or blank image raises a ReaderException, which becomes null so waitFor
            // keeps polling.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private static View dialogView(MainActivity_ main) {
        // null until the popup fragment has been added, and its view is null until created; either
        // way the caller gets null.
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("MainActivity_");
        return dialog == null ? null : dialog.getView();
    }
}
