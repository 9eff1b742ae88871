package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendStub;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import com.branotro.business.debug.wxapi.WXPayEntryActivity;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.CaptureActivity;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.activity.online.OnlineActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;

/**
 * Runs the app in Robolectric against the backend stand-in, which answers from a folder of this
 * test class's own. The app's managers register themselves with the application once per class
 * loader, so each test class runs in a JVM of its own (surefire reuseForks=false).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * This is shared by every test of the class. It is created once in startBackend and serves the
     * files that answer() writes.
     */
    protected static BackendStub backend;
    private static File answers;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Each test class gets a new folder. Files stay for the whole class, so a test sees
        // answers written by an earlier test unless it writes its own.
        answers = Files.createTempDirectory("backend").toFile();
        backend = new BackendStub(answers);
        // This is set before any test builds an activity, so whatever reads backend.url already
        // sees BackendStub's address.
        System.setProperty("backend.url", backend.url());
    }

    /** Fails a press on a view that a user couldn't touch: one not shown, with no width or height, or centred outside its window's width. */
    private static final View.OnClickListener PRESS_CHECK = view -> {
        // The centre is the view's left edge in the window plus half its width. For example, a
        // view 100 wide at x 430 in a 480-wide window centres at 480, which fails.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int centre = at[0] + view.getWidth() / 2;
        int window = view.getRootView().getWidth();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || centre < 0 || centre >= window) {
            fail("pressed " + view.getClass().getSimpleName() + " " + name(view) + ", shown " + view.isShown()
                    + ", " + view.getWidth() + "x" + view.getHeight() + " centred at x " + centre + " in a window " + window + " wide");
        }
    };

    @Before
    public void checkPresses() {
        // The listener list is global to Robolectric's view shadows, so it is added before each
        // test and removed after it. Otherwise it would outlive the test.
        ShadowView.addGlobalPerformClickListener(PRESS_CHECK);
    }

    @After
    public void stopCheckingPresses() {
        ShadowView.removeGlobalPerformClickListener(PRESS_CHECK);
    }

    private static String name(View view) {
        // IDs at or below 0xffffff have no package byte and name no resource. getResourceEntryName
        // would throw a NotFoundException for them, so an empty name is shown instead.
        return view.getId() <= 0xffffff ? "" : view.getResources().getResourceEntryName(view.getId());
    }

    /** The envelope the backend answers for the path from now on. */
    protected static void answer(String path, int code, String msg, String data) throws IOException {
        // The path must start with a slash, which is dropped. For example, "/shop/gets" becomes
        // shop/gets.json under the folder.
        File file = new File(answers, path.substring(1) + ".json");
        file.getParentFile().mkdirs();
        // msg goes between quotes as it is, so it must hold no quote or backslash. data goes in as
        // raw JSON, such as "null", "[]" or an object.
        String json = "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** An empty body, with status 200, for the path from now on. */
    protected static void answerEmpty(String path) throws IOException {
        File file = new File(answers, path.substring(1) + ".json");
        file.getParentFile().mkdirs();
        // The file exists but has zero bytes, so the path is answered, but with no envelope to
        // parse.
        Files.write(file.toPath(), new byte[0]);
    }

    /** Runs the main looper until the condition holds: answers arrive from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This runs at most 2000 rounds of about 10 ms each, roughly 20 seconds. It then returns
        // without failing, so callers check the condition themselves.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs what the round that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The request the app sent to the path, once it has arrived and the answers in flight have reached the app. */
    protected static BackendStub.Received sent(String path) throws InterruptedException {
        waitFor(() -> backend.last(path) != null);
        assertNotNull("nothing was sent to " + path, backend.last(path));
        // Seeing the request is not enough: its answer may still be on OkHttp's threads. So this
        // also waits until OkGo's client has no running calls, and waitFor's last idle delivers
        // the callbacks.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        return backend.last(path);
    }

    /** How many requests the app has sent to the path. */
    protected static int countOf(String path) {
        // All requests ever received count, not only those of the current test.
        return (int) backend.received().stream().filter(r -> r.path.equals(path)).count();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        // contentEquals takes any CharSequence, so styled text matches too. The search is depth
        // first, parents before children, and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view of a list row as a finger would: the list's touch listener, not the view's own
     * click listener, reports row and row-button clicks (BaseQuickAdapter's listeners).
     */
    protected static void tap(RecyclerView list, int position, int childId) {
        // A row not laid out has no view, and findViewByPosition returns null for it. So the list
        // is scrolled and idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tapIn(list, list.getLayoutManager().findViewByPosition(position).findViewById(childId));
    }

    /** Touches the list at the centre of the child, a view inside one of its rows. */
    protected static void tapIn(View list, View child) {
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Coordinates are relative to the list, as its dispatchTouchEvent takes them. For example,
        // a child 40 wide at window x 120 in a list at x 20 is touched at x 120.
        float x = at[0] - origin[0] + child.getWidth() / 2f;
        float y = at[1] - origin[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP fall at the same point 50 ms apart, well inside the long-press timeout, so
        // this reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text of the app's latest toast (ToastView shows it in its own layout), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // This works only for toasts whose custom view holds R.id.tv_view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_view)).getText().toString();
    }

    /** The activity the app started last, or null. */
    protected static Intent started() {
        // Each start is removed when taken, so a start is returned once, and the call returns null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts, as Android would, the activity the app asked for, which must be of the given type. */
    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the screen is already
        // shown when returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the main screen (a session must be saved) and drops what it opened by itself. */
    protected static MainActivity_ startMain() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The empty body is enough, since every call of started() removes one start.
        while (started() != null) {
            // the splash-free start may open the agreement or ad screens
        }
        return main;
    }

    /** Taps the main screen's tab at the index (1 the Dashboard, 4 the "mine" tab). */
    protected static void tab(Activity main, int index) {
        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(index).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the latest wheel picker, turns its wheels to the positions and presses OK. */
    protected static void pickWheels(int... positions) throws InterruptedException {
        // Both the type and isShowing are checked, because an earlier dialog can still be the
        // latest until the picker shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseWheelPickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        BaseWheelPickerDialog picker = (BaseWheelPickerDialog) ShadowDialog.getLatestDialog();
        // There is one position per wheel, in the picker's order. For example, (1, 1) picks the
        // second item on each of two wheels.
        picker.setSelectedItem(positions);
        picker.findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has started an activity (after an answer arrives), then as started(); earlier starts must have been taken. */
    protected static Intent startedOnceAnswered() throws InterruptedException {
        // Peeking leaves the start queued, so started() takes it next. Any start not taken earlier
        // would come back first.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    /** Drags a pull-to-refresh list up from its end, as a finger asking for more rows. */
    protected static void pullUp(View list) {
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        // From the centre, the finger moves 40 px up, then 300 px up in all, 20 ms apart, and
        // lifts at the second point.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result the finished activity set back to the activity that started it for one. */
    protected static void returnResult(Activity from, Activity to) {
        // A result exists only after the activity has called finish. Checking first gives a clear
        // failure instead of a default code.
        assertTrue(from.getClass().getSimpleName() + " is still open", from.isFinishing());
        // from's own intent is passed as the one that started it, so the receiving activity
        // matches the result to its request.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the scanner the text a code would hold, through its own decode-result handler. */
    protected static void scan(CaptureActivity scanner, String text) {
        // The raw bytes, points and format are null, and the bitmap too. The handler gets only the
        // text.
        scanner.handleDecode(new Result(text, null, null, null), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out the list as wide as its window laid it out and tall enough for all its rows, so that rows that came after the last frame exist. */
    protected static RecyclerView layOut(RecyclerView list) {
        // The list's own width is used once it has been laid out, else the window's. The exact
        // 5000 px height fits, for example, 50 rows of 100 px.
        int width = list.getWidth() > 0 ? list.getWidth() : list.getRootView().getWidth();
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 5000);
        return list;
    }

    /**
     * Shows the pager's page as a user does, by the tab of its position, and lets the pager's scroll
     * run its course: Robolectric draws no frames, and ViewPager moves only when drawn (computeScroll).
     */
    protected static void showPage(TabLayout tabs, ViewPager pager, int position) {
        tabs.getTabAt(position).view.performClick();
        // A second of clock time lets the tab's selection reach the pager and its scroller run to
        // the end before computeScroll reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // scrolls to the page
        pager.computeScroll(); // the scroll has ended: the pager settles on the page
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers a WeChat pay result through WeChat's callback screen, as WeChat would after paying. */
    protected static void payResultFromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Only the error code is set. Every other PayResp field keeps its default.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen hands it on a second later
    }

    /** Waits for a dialog showing and presses its button that carries the text (its title may carry it too). */
    protected static void pressInDialog(String text) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's window lays out
        // The whole decor view, title included, is searched. Only a view with a click listener is
        // pressed, so a title that merely shows the text is passed over.
        clickableWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickableWith(View view, String text) {
        // A view qualifies if it has a click listener and the text is in it or under it. Parents
        // are tried first, so a clickable row wins over its label.
        if (view.hasOnClickListeners() && find(view, text) != null) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickableWith(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a request to the path whose body holds the part has arrived, waiting for it a while. */
    protected static boolean sentWith(String path, String part) throws InterruptedException {
        // Every received request is tested, not just the latest to the path.
        BooleanSupplier arrived = () -> backend.received().stream().anyMatch(r -> r.path.equals(path) && r.body.contains(part));
        waitFor(arrived);
        return arrived.getAsBoolean();
    }

    /** The home tab's order rows, once the main screen shows that many (a session must be saved). */
    protected static RecyclerView homeOrderRows(int count) throws InterruptedException {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The first fragment the manager holds is taken as the home tab.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = ((PullToRefreshRecyclerView) home.getView().findViewById(R.id.refresh_recycler_view))
                .getRefreshableView();
        // Work the main screen posted with a delay of up to a second runs before the wait on the
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The count must match exactly. A list that ends with more rows waits the full time and
        // returns it anyway.
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        while (started() != null) {
            // what the main screen opened by itself
        }
        return rows;
    }

    /** A saved session of a merchant with one store and no orders yet, the camera allowed: where the scanning jobs start. */
    protected static void scanningMerchant() throws IOException {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":7,\"merchantAuth\":false}", UserInfo.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // One store with id 12 and an empty order list, so screens that need a store find one and
        // show no orders.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        answer("/shop/order/gets", 0, "", "{\"orders\":[]}");
    }

    /** The merchant wallet as the "mine" tab opens it (a session must be saved). */
    protected static WalletActivity_ openWallet() {
        MainActivity_ main = startMain();
        // The wallet entry is on the "mine" tab's page.
        tab(main, 4);
        main.findViewById(R.id.cateringCardMenu).performClick();
        return open(started(), WalletActivity_.class);
    }

    /** The orders screen as the Dashboard opens it, once the main screen has its store (a session must be saved). */
    protected static OrdersActivity_ openOrders() throws InterruptedException {
        return fromDashboard(R.id.icOrders, OrdersActivity_.class);
    }

    /** The screen the Dashboard's entry opens, once the main screen has its store (a session must be saved). */
    protected static <T extends Activity> T fromDashboard(int entry, Class<T> type) throws InterruptedException {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The entry is pressed only after UserSession holds a shop id.
        waitFor(() -> UserSession.getShopId() != null);
        while (started() != null) {
            // what the main screen opened by itself
        }
        tab(main, 1);
        main.findViewById(entry).performClick();
        return open(started(), type);
    }

    /** The main screen, started with the saved session, showing its tab (1 is the Dashboard). */
    protected static MainActivity_ openTab(int index) {
        MainActivity_ main = startMain();
        tab(main, index);
        return main;
    }

    /** Answers GalleryFinal's picker, which the app has just opened, with the photo file. */
    protected static void answerPicker(File photo) {
        Activity picker = open(started(), PhotoPickerActivity.class);
        // The second started() is the intent the picker itself sent out. The file's Uri comes back
        // as its answer, with RESULT_OK.
        shadowOf(picker).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small JPEG photo in the app's cache folder, as the gallery would hand it. */
    protected static File photo() throws IOException {
        File photo = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64x48 bitmap at quality 90 makes a small file that is still a real JPEG.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** Taps an order's copy, SMS and message-board buttons: the buyer's phone is copied, an SMS to it starts, the order's message board opens. */
    protected static void reachBuyer(IntConsumer tapButton, String mobile, String orderId) {
        tapButton.accept(R.id.copy_mobile_text);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The number must be the clip's first item, as plain text.
        assertEquals(mobile, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制手机号成功", toast());
        tapButton.accept(R.id.send_sms_text);
        assertEquals("smsto:" + mobile, started().getDataString());
        tapButton.accept(R.id.online_text);
        Intent board = started();
        assertEquals(OnlineActivity_.class.getName(), board.getComponent().getClassName());
        assertEquals(orderId, board.getStringExtra("orderId"));
    }

    /** Opens the first store's status menu in the store list and returns its item at the position. */
    protected static View storeMenuItem(RecyclerView stores, int position) {
        // Laying out first makes rows added since the last frame exist as children.
        rowAt(stores, 0).findViewById(R.id.tv_apply_status).performClick();
        return popupItem(position);
    }

    /** Picks the item at the position of the first store's status menu and opens what it starts. */
    protected static <T extends Activity> T openFromMenu(RecyclerView stores, int position, String label, Class<T> type) {
        View item = storeMenuItem(stores, position);
        assertEquals(label, text(item, R.id.tv_x_pop));
        item.performClick();
        return open(started(), type);
    }

    /** The item at the position of the list popup the app showed last, scrolled to and laid out in its window. */
    protected static View popupItem(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return shownRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView(), position);
    }

    /** The list's row at the position, once the list has been scrolled to it and laid out. */
    protected static View shownRow(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Children count from the first visible row. For example, position 5 with row 3 at the top
        // is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Lays the list out (rows that came after the last frame) and returns the row at the position. */
    protected static View rowAt(RecyclerView list, int position) {
        return layOut(list).getLayoutManager().findViewByPosition(position);
    }
}
