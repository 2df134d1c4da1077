/*
 * Runs the app end to end to capture its screens. A local feed server serves stubs/feedserver/data
 * on port 8089, and the splash runs past its delay. Home is then built from the exact intent the
 * splash started, and storage is granted through the same result call the prompt would get. The
 * run waits until both home lists show their first picture before it saves home's screenshot. The
 * server is stopped in finally, so a wait that fails still frees the port.
 */
package com.veltador.babyMaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.veltador.babyMaker.activity.certificate_HomeActivity;
import com.veltador.babyMaker.activity.certificate_SplashActivity;

import feedserver.FeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, with Robolectric as its host: the launcher's splash, then home
 * once storage is granted at its prompt. Prints each screen reached and saves a picture of it
 * under target/screens. Run by the README's start command, left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer feed = FeedServer.start(8089, new File("stubs/feedserver/data"));
        try {
            Activity splash = Robolectric.buildActivity(certificate_SplashActivity.class).setup().get();
            show(splash);
            // 500 ms covers the splash delay, which HomeTest places between 400 and 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(splash).getNextStartedActivity();
            certificate_HomeActivity home = Robolectric.buildActivity(certificate_HomeActivity.class, next).setup().get();
            TestSupport.grantStorage();
            home.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            RecyclerView categories = home.findViewById(R.id.categories_recyclerview);
            // Waits, up to idleUntil's 15-second limit, until the first item of both lists has a
            // drawable, so the picture shows loaded images rather than empty tiles.
            TestSupport.idleUntil(() -> shows(categories, R.id.categories_iv) && shows(home.featured_recyclerview, R.id.img_image));
            show(home);
        } finally {
            feed.stop(0);
        }
    }

    /** Whether the list's first item shows its picture. */
    private static boolean shows(RecyclerView list, int imageId) {
        // The child count is checked first because getChildAt(0) gives null before the list has
        // laid out any item.
        return list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(imageId)).getDrawable() != null;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap needs a width and height above zero, which the decor view gets from the
        // layout setup() runs.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The file name comes from the activity class, so a later run overwrites the earlier
        // picture.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + "), picture: " + file);
    }
}
