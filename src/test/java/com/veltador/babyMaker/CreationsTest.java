/*
 * Robolectric tests for the saved-creations screens: the drawer's creations item and list, the
 * home strip of recent creations, the preview screen and the privacy policy. Each test writes PNGs
 * into the creations folder the way the editor's save does and sets their modification times,
 * because the expected order is newest first by that time. Taps go to each row's img_image, and
 * the filepath extra of the started intent is read back.
 */
package com.veltador.babyMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.veltador.babyMaker.activity.certificate_HomeActivity;
import com.veltador.babyMaker.activity.certificate_MyCreationCertificate;
import com.veltador.babyMaker.activity.certificate_PreviewImageActivity;
import com.veltador.babyMaker.activity.certificate_PrivacyPolicyActivity;
import com.veltador.babyMaker.utils.certificate_Folder_paths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    @Before
    public void setUp() {
        // The tests count files exactly, so each one needs storage without creations left by
        // earlier tests.
        TestSupport.freshStorage();
    }

    /** A saved creation, as the editor's save makes it, last changed at the given time. */
    private static File creation(String name, int color, long modified) throws IOException {
        File file = new File(certificate_Folder_paths.myCreationFiles, name + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The order comes from this time, not from the file names or the write order, so each call
        // gets a distinct value.
        file.setLastModified(modified);
        return file;
    }

    private static String tappedPath(android.app.Activity activity, RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.img_image).performClick();
        // Returns null when the tap started nothing, which the strip test uses to detect a blocked
        // second tap.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getStringExtra("filepath");
    }

    @Test
    public void drawerOpensTheCreationsNewestFirstAndATapPreviewsIt() throws IOException {
        File older = creation("older", Color.RED, 1_000_000L);
        File newer = creation("newer", Color.BLUE, 2_000_000L);
        certificate_HomeActivity home = Robolectric.buildActivity(certificate_HomeActivity.class).setup().get();
        // Drops anything home started while setting up, so the next started activity is the one
        // the drawer opens.
        shadowOf(home).clearNextStartedActivities();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.message));
        assertEquals(certificate_MyCreationCertificate.class, TestSupport.startedActivity(home));

        certificate_MyCreationCertificate creations = Robolectric.buildActivity(certificate_MyCreationCertificate.class).setup().get();
        RecyclerView list = creations.findViewById(R.id.creation_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows follow modification time: row 0 is the newer file (2,000,000 ms) and row 1 the
        // older (1,000,000 ms).
        assertEquals(older.getPath(), tappedPath(creations, list, 1));
        assertEquals(newer.getPath(), tappedPath(creations, list, 0));
    }

    @Test
    public void homeStripShowsTenNewestAndOpensOnePreviewUntilReturn() throws IOException {
        // Twelve files, c0 to c11, are modified at 1,000,000 to 12,000,000 ms, so c11 is the
        // newest and c0 and c1 fall outside the ten shown.
        for (int i = 0; i < 12; i++) {
            creation("c" + i, Color.GREEN, 1_000_000L * (i + 1));
        }
        ActivityController<certificate_HomeActivity> controller = TestSupport.homeWithStorage();
        certificate_HomeActivity home = controller.get();
        RecyclerView strip = home.findViewById(R.id.mycreation_recyclerview);
        assertEquals(10, strip.getAdapter().getItemCount());
        assertTrue(tappedPath(home, strip, 0).endsWith("c11.png"));
        // The first tap opened a preview, so a second tap before returning is expected to start
        // nothing.
        assertNull(tappedPath(home, strip, 1));

        File latest = creation("latest", Color.GREEN, 99_000_000L);
        // Pausing and resuming acts as the return from the preview. The strip is then expected to
        // reload, still capped at ten, with latest (99,000,000 ms) first, and to accept taps
        // again.
        controller.pause().resume();
        // Runs queued main-thread work so any reload posted on resume finishes before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10, strip.getAdapter().getItemCount());
        assertEquals(latest.getPath(), tappedPath(home, strip, 0));
    }

    @Test
    public void previewShowsTheFilesImage() throws IOException {
        File file = creation("shown", Color.MAGENTA, 1_000_000L);
        certificate_PreviewImageActivity preview = Robolectric.buildActivity(certificate_PreviewImageActivity.class,
                new Intent().putExtra("filepath", file.getPath())).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.preview_image)).getDrawable()).getBitmap();
        // The 40 px width and the magenta pixel show that the exact file written above was
        // decoded.
        assertEquals(40, shown.getWidth());
        assertEquals(Color.MAGENTA, shown.getPixel(5, 5));
    }

    @Test
    public void drawerOpensThePrivacyPolicy() {
        certificate_HomeActivity home = Robolectric.buildActivity(certificate_HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.privacypolicy));
        assertEquals(certificate_PrivacyPolicyActivity.class, TestSupport.startedActivity(home));
        certificate_PrivacyPolicyActivity policy = Robolectric.buildActivity(certificate_PrivacyPolicyActivity.class).setup().get();
        // The policy layout is expected to hold a scrolling container whose first child is the
        // policy text.
        android.view.ViewGroup scroll = (android.view.ViewGroup) ((android.view.ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Baby Shower Invitation Maker keeps"));
    }
}
