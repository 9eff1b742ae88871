/*
 * Starts the app the way a launcher would: it reads the launch intent from the package manager and
 * follows each activity started in turn, up to ten hops. It then prints the screen's visible text
 * and saves a PNG of the last activity. It returns quietly when the launcher class is not in the
 * build, and the PNG is written relative to the working directory.
 */
package com.branotro.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Does the host's part of a start: launches the launcher activity as Android would, lets the
 * app's own code lead on (each activity it starts is started in turn), then prints the activity
 * showing and its text, and saves a PNG of the screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so no activity class is
        // named here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String launcher = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A missing launcher class ends the run without a test failure.
            System.out.println("The launcher activity " + launcher + " is not in the build yet: nothing to start.");
            return;
        }
        Activity activity = null;
        // Ten hops bounds a chain of redirects, such as a splash opening login; the loop stops
        // early once nothing new is started.
        for (int hop = 0; hop < 10 && type != null; hop++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            activity = controller.get();
            // An activity's own start is checked first, then starts made through the application
            // context.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf((android.app.Application) context).getNextStartedActivity();
            }
            // Clearing the type ends the loop unless a started component is found below.
            type = null;
            if (next != null && next.getComponent() != null) {
                // The started intent is reused so its extras reach the next activity.
                intent = next;
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println(activity.getClass().getName() + " started " + next.getComponent().getClassName());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Showing: " + activity.getClass().getName());
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Text on screen:" + text);
        // An unmeasured root has width 0, so a 1080 by 1920 bitmap is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first; an invisible or gone view is skipped together with all its
     * children, and each non-empty text goes on its own indented line.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown != null && shown.length() > 0) {
                text.append("\n  ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
