/*
 * Helpers shared by the tests and StartApp. idleUntil drives the main looper against a wall-clock
 * deadline, so background threads can post their results back. The storage helpers wipe and
 * rebuild the app folder, and homeWithStorage builds home, grants storage and waits for the
 * featured grid.
 */
package com.veltador.babyMaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.veltador.babyMaker.activity.certificate_HomeActivity;
import com.veltador.babyMaker.utils.certificate_Folder_paths;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the tests: the looper, storage and a home screen set up as a user's first run. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper, letting background work (Volley, AsyncTask) post back, until done. */
    public static void idleUntil(BooleanSupplier done) {
        // The 15-second limit is real time, not looper time, because the work being waited on runs
        // on real threads.
        long end = System.currentTimeMillis() + 15000;
        do {
            // Each pass moves the looper clock on by 50 ms, so delayed posts fire as well as ready
            // ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives background threads time to finish and post back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** The app's folder, empty, as on a fresh install. */
    public static void freshStorage() {
        delete(new File(certificate_Folder_paths.dir_path));
        new File(certificate_Folder_paths.dir_path).mkdirs();
    }

    public static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion. A
        // delete that fails is not reported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static boolean create(File file) {
        try {
            // Returns false when the file already exists, and an IOException becomes a test
            // failure.
            return file.createNewFile();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Home after the user granted storage at its prompt, with setup done. */
    public static ActivityController<certificate_HomeActivity> homeWithStorage() {
        ActivityController<certificate_HomeActivity> controller = Robolectric.buildActivity(certificate_HomeActivity.class).setup();
        certificate_HomeActivity home = controller.get();
        grantStorage();
        home.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The grid field is set by the setup the grant triggers, so waiting on it confirms setup
        // has run.
        idleUntil(() -> home.featured_recyclerview != null);
        // Whatever setup started is cleared, so callers see only what their own steps start.
        shadowOf(home).clearNextStartedActivities();
        return controller;
    }

    public static Class<?> startedActivity(Activity activity) {
        try {
            // Throws NullPointerException when nothing was started.
            return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
