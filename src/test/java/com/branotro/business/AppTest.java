package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
}
