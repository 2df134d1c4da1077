/*
 * Robolectric tests of the first screens a user meets. The splash stores two preference values and
 * starts home after a delay between 400 and 500 ms. Home asks for WRITE_EXTERNAL_STORAGE with
 * request code 123, and only after a grant does it build its folders and a two-column featured
 * grid of 12 items, checking the permission again on resume. Drawer items send web, market and
 * share intents, and back closes an open drawer before it asks to leave.
 */
package com.veltador.babyMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.veltador.babyMaker.activity.certificate_HomeActivity;
import com.veltador.babyMaker.activity.certificate_SplashActivity;
import com.veltador.babyMaker.adapter.certificate_FeaturedAdapter;
import com.veltador.babyMaker.utils.certificate_Folder_paths;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        // The folder is wiped before every test, so the directory checks below prove that setup
        // made the folders and not an earlier test.
        TestSupport.freshStorage();
    }

    /** Lets the drawer's slide run: it moves as the view is drawn, frame by frame. */
    private static void settle(DrawerLayout drawer) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms give the slide 800 ms of looper time and 40 draws in which to finish.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ((View) drawer.getParent()).draw(canvas);
        }
    }

    @Test
    public void splashStoresPreferencesAndOpensHomeAfterItsDelay() {
        certificate_SplashActivity splash = Robolectric.buildActivity(certificate_SplashActivity.class).setup().get();
        // setup() runs create, start and resume, so both values are stored before any looper time
        // passes.
        assertEquals("categories", certificate_SplashActivity.preferences.getString("internet", null));
        assertEquals("Rate now", certificate_SplashActivity.sharedPreferences.getString("rate_us", null));
        // Nothing has started at 400 ms and home has started by 500 ms, which pins the splash
        // delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(certificate_HomeActivity.class, TestSupport.startedActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeAsksForStorageThenSetsUpFoldersAndTheFeaturedGrid() {
        certificate_HomeActivity home = Robolectric.buildActivity(certificate_HomeActivity.class).setup().get();
        // setup() alone brings up the prompt, and its code 123 is the one the grant result below
        // must carry.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertNull(home.featured_recyclerview);
        // Clearing what has started so far means the check after the grant sees only what the
        // grant caused.
        shadowOf(home).clearNextStartedActivities();

        // The shadow application's grant comes first, so the app's own permission state agrees
        // with the result passed next.
        TestSupport.grantStorage();
        home.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling runs the work posted by the grant, including the stub rewarded ad's failed-load
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the failed rewarded-ad load opens no template", shadowOf(home).getNextStartedActivity());
        assertTrue(new File(certificate_Folder_paths.dir_temp).isDirectory());
        assertTrue(new File(certificate_Folder_paths.myCreationFiles).isDirectory());
        RecyclerView grid = home.featured_recyclerview;
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        certificate_FeaturedAdapter adapter = (certificate_FeaturedAdapter) grid.getAdapter();
        // Each position is bound by hand into a new holder, with no layout pass. Only positions 10
        // and 11 show imagePro, so position 9 expects GONE and position 10 expects VISIBLE.
        for (int i = 0; i < 12; i++) {
            certificate_FeaturedAdapter.ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals("position " + i, i >= 10 ? View.VISIBLE : View.GONE, holder.imagePro.getVisibility());
        }
    }

    @Test
    public void grantingAfterAPermanentDenialRunsSetupOnceOnReturn() {
        ActivityController<certificate_HomeActivity> controller = Robolectric.buildActivity(certificate_HomeActivity.class).setup();
        certificate_HomeActivity home = controller.get();
        home.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        assertNull(home.featured_recyclerview);

        // The grant is made outside the activity, as from the system settings, and the next resume
        // is what runs setup.
        TestSupport.grantStorage();
        controller.pause().resume();
        assertEquals(12, home.featured_recyclerview.getAdapter().getItemCount());
        // Setup empties the temp folder, so a marker made after it that survives one more resume
        // shows setup did not run a second time.
        File marker = new File(certificate_Folder_paths.dir_temp, "marker");
        assertTrue(TestSupport.create(marker));
        controller.pause().resume();
        assertTrue("setup ran again and cleared the temp folder", marker.exists());
    }

    @Test
    public void drawerItemsSendTheirIntentsAndCloseTheDrawer() {
        certificate_HomeActivity home = Robolectric.buildActivity(certificate_HomeActivity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.nav_view);

        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.moreapp));
        assertEquals("https://play.google.com/store/apps/developer?id=Veltador", shadowOf(home).getNextStartedActivity().getDataString());
        // The close is animated and only finishes once settle() has drawn its frames.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.rateUs));
        assertEquals("market://details?id=com.veltador.babyMaker", shadowOf(home).getNextStartedActivity().getDataString());

        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.share));
        // Share goes through a chooser that wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Baby Shower Invitation Maker"));
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksBeforeLeaving() {
        certificate_HomeActivity home = Robolectric.buildActivity(certificate_HomeActivity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The latest dialog is saved before back is pressed, to show that the first press opens no
        // new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer closed, back shows the exit dialog, and the activity keeps running until
        // the positive button is pressed.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
