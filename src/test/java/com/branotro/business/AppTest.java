package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.etable.CommonTabLayout;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against the backend stand-in, which answers from a folder of this
 * test class's own. The app's managers register themselves with the application once per class
 * loader, so each test class runs in a JVM of its own (surefire reuseForks=false).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendStub backend;
    private static File answers;

    @BeforeClass
    public static void startBackend() throws IOException {
        answers = Files.createTempDirectory("backend").toFile();
        backend = new BackendStub(answers);
        System.setProperty("backend.url", backend.url());
    }

    /** The envelope the backend answers for the path from now on. */
    protected static void answer(String path, int code, String msg, String data) throws IOException {
        File file = new File(answers, path.substring(1) + ".json");
        file.getParentFile().mkdirs();
        String json = "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds: answers arrive from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The request the app sent to the path, once it has arrived. */
    protected static BackendStub.Received sent(String path) throws InterruptedException {
        waitFor(() -> backend.last(path) != null);
        assertNotNull("nothing was sent to " + path, backend.last(path));
        return backend.last(path);
    }

    /** How many requests the app has sent to the path. */
    protected static int countOf(String path) {
        return (int) backend.received().stream().filter(r -> r.path.equals(path)).count();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View find(View view, String text) {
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
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tapIn(list, list.getLayoutManager().findViewByPosition(position).findViewById(childId));
    }

    /** Touches the list at the centre of the child, a view inside one of its rows. */
    protected static void tapIn(RecyclerView list, View child) {
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + child.getWidth() / 2f;
        float y = at[1] - origin[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text of the app's latest toast (ToastView shows it in its own layout), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_view)).getText().toString();
    }

    /** The activity the app started last, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts, as Android would, the activity the app asked for, which must be of the given type. */
    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result the finished activity set back to the activity that started it for one. */
    protected static void returnResult(Activity from, Activity to) {
        assertTrue(from.getClass().getSimpleName() + " is still open", from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the wheel picker dialog, turns its wheels to the positions and presses OK. */
    protected static void pickInWheel(int... positions) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseWheelPickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        BaseWheelPickerDialog picker = (BaseWheelPickerDialog) ShadowDialog.getLatestDialog();
        picker.setSelectedItem(positions);
        picker.findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, started with the saved session, showing its tab (1 is the Dashboard). */
    protected static MainActivity_ openTab(int tab) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        while (started() != null) {
            // what the main screen opened by itself
        }
        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(tab).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Answers GalleryFinal's picker, which the app has just opened, with the photo file. */
    protected static void answerPicker(File photo) {
        Activity picker = open(started(), PhotoPickerActivity.class);
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out (rows that came after the last frame) and returns the row at the position. */
    protected static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
