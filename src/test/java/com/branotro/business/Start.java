package com.branotro.business;

import backend.BackendStub;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;

/**
 * The start command (`mvn -q test-compile exec:java`): Robolectric is the app's host here, so this
 * runs {@link StartScreen} through JUnit, which launches the manifest's launcher activity. The app
 * talks to the backend stand-in, which answers from the folder given as -Dbackend.dir (if any).
 */
public class Start {

    public static void main(String[] args) throws Exception {
        // The classes are loaded without initializing them, only to turn a missing class into a
        // short message instead of a stack trace.
        for (String name : new String[]{"app.KpApplication", "ui.activity.WelcomeActivity_"}) {
            try {
                Class.forName("com.branotro.business." + name, false, Start.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("The app can't start yet: " + name + " (the application or the"
                        + " manifest's launcher activity) is not in the build.");
                System.exit(1);
            }
        }
        String dir = System.getProperty("backend.dir");
        // Without -Dbackend.dir the stub is started with no folder.
        BackendStub backend = new BackendStub(dir == null ? null : new File(dir));
        // The stub's address is set as backend.url before the app starts.
        System.setProperty("backend.url", backend.url());
        // JUnit is what brings up Robolectric, so the screen runs as a test.
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
