/*
 * Robolectric tests for the online path: home's category list from the feed, a category's template
 * list, the preview dialog, and Edit. Edit asks for storage permission, downloads a template zip,
 * unpacks it and opens the editor. A local HTTP server, started once for the class, serves files
 * from stubs/feedserver/data on the port that the app's feed setting is expected to name. Before
 * each test, storage is reset and the splash screen runs; the helpers then wait with
 * TestSupport.idleUntil because the network work finishes on other threads.
 */
package com.veltador.babyMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.veltador.babyMaker.activity.certificate_HomeActivity;
import com.veltador.babyMaker.activity.certificate_MainActivity;
import com.veltador.babyMaker.activity.certificate_SelectCertificateActivity;
import com.veltador.babyMaker.activity.certificate_SplashActivity;
import com.veltador.babyMaker.utils.certificate_Folder_paths;
import com.veltador.babyMaker.utils.extractor;
import com.xiaopo.flying.sticker.TextSticker;

import feedserver.FeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Goes over loopback to the feed stand-in, at the address that the app's setting names. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private static HttpServer feed;

    @BeforeClass
    public static void startFeed() throws IOException {
        // The port is fixed because the app's categories_url setting names it; a second server
        // later in this class uses port 0 to get any free port.
        feed = FeedServer.start(8089, new File("stubs/feedserver/data"));
    }

    @AfterClass
    public static void stopFeed() {
        feed.stop(0);
    }

    @Before
    public void setUp() {
        TestSupport.freshStorage();
        Robolectric.buildActivity(certificate_SplashActivity.class).setup();
    }

    /** Home's categories, then a tap on the second one, "Welcome Baby", opens its list. */
    private certificate_SelectCertificateActivity openSecondCategory() {
        certificate_HomeActivity home = TestSupport.homeWithStorage().get();
        RecyclerView categories = home.findViewById(R.id.categories_recyclerview);
        // Categories arrive over the network, so the test waits until both rows are laid out
        // instead of idling once.
        TestSupport.idleUntil(() -> categories.getChildCount() == 2);
        categories.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("Welcome Baby", intent.getStringExtra("name"));
        // The link is the feed's category address, with the space encoded as %20.
        assertEquals("http://127.0.0.1:8089/category/Welcome%20Baby", intent.getStringExtra("link"));
        certificate_SelectCertificateActivity list = Robolectric.buildActivity(certificate_SelectCertificateActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> list.recyclerView.getChildCount() == 2);
        return list;
    }

    /** Taps a row's picture, then Edit in its preview, and waits for the download's end. */
    private static void edit(certificate_SelectCertificateActivity list, int row) {
        // Clears earlier starts so the wait below ends only on this edit's result.
        shadowOf(list).clearNextStartedActivities();
        list.recyclerView.getChildAt(row).performClick();
        list.myDialog.findViewById(R.id.btn_edit).performClick();
        // Ends when an editor start or any toast appears; a toast left over from earlier would end
        // it at once, so the failure test resets toasts before each attempt.
        TestSupport.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void homeShowsTheFeedsCategoriesAndOpensTheChosenList() {
        certificate_SelectCertificateActivity list = openSecondCategory();
        assertEquals("WELCOME BABY", list.name);
        assertEquals("welcome_1", list.models.get(0).getZip_name());
        assertEquals("http://127.0.0.1:8089/zip/Welcome%20Baby/welcome_2", list.models.get(1).getZip_url());
    }

    @Test
    public void rowOpensAPreviewThatCloseAndBackDismiss() {
        certificate_SelectCertificateActivity list = openSecondCategory();
        list.recyclerView.getChildAt(0).performClick();
        assertTrue(list.myDialog.isShowing());
        LinearLayout.LayoutParams card = (LinearLayout.LayoutParams) list.myDialog.findViewById(R.id.trim_cardview).getLayoutParams();
        // The preview card is expected to be 85% of the screen width, truncated to whole pixels.
        assertEquals((int) (.85 * list.getResources().getDisplayMetrics().widthPixels), card.width);
        list.myDialog.findViewById(R.id.btn_close).performClick();
        assertFalse(list.myDialog.isShowing());

        list.recyclerView.getChildAt(1).performClick();
        // The back key goes to the dialog, which is expected to close while the list stays open.
        list.myDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(list.myDialog.isShowing());
    }

    @Test
    public void editDownloadsUnpacksAndOpensTheEditor() {
        certificate_SelectCertificateActivity list = openSecondCategory();
        // With write permission denied, Edit is expected to request it instead of downloading,
        // using request code 111.
        shadowOf(list.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.recyclerView.getChildAt(0).performClick();
        list.myDialog.findViewById(R.id.btn_edit).performClick();
        assertEquals(111, shadowOf(list).getLastRequestedPermission().requestCode);

        TestSupport.grantStorage();
        // The dialog is taken before the download, so the progress check assumes the list reuses
        // this one dialog.
        ProgressDialog download = list.mProgressDialog;
        edit(list, 0);
        assertEquals(100, download.getProgress());
        // The unpacked folder gets a leading dot, .welcome_1, while the plain-named folder and the
        // downloaded zip are expected to be gone.
        assertTrue(new File(certificate_Folder_paths.dir_path + ".welcome_1/certificate.json").isFile());
        assertFalse(new File(certificate_Folder_paths.dir_path + "welcome_1").exists());
        assertFalse(new File(certificate_Folder_paths.dir_path + "welcome_1.zip").exists());
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(".welcome_1", intent.getStringExtra("zip_name"));
        certificate_MainActivity editor = Robolectric.buildActivity(certificate_MainActivity.class, intent).setup().get();
        assertNotNull(editor.bgImage.getDrawable());
        // The editor reads from the unpacked folder rather than assets, and the first text comes
        // from the downloaded certificate.json.
        assertEquals("Welcome 1", ((TextSticker) certificate_MainActivity.stickerView.getStickers().get(0)).getText());
    }

    @Test
    public void unpackingMakesMissingFoldersAndReportsABrokenArchive() throws IOException {
        File zip = new File(certificate_Folder_paths.dir_path, "t.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The t/sub folders do not exist beforehand, so extract must create them.
            out.putNextEntry(new ZipEntry("t/sub/a.txt"));
            out.write(new byte[5000]);
        }
        String target = certificate_Folder_paths.dir_path + "out/";
        new extractor(zip.getPath(), target).extract();
        assertEquals(5000, new File(target + "t/sub/a.txt").length());

        try (RandomAccessFile cut = new RandomAccessFile(zip, "rw")) {
            // Truncating the archive to 45 bytes cuts the 5000-byte entry short, so extract is
            // expected to throw an IOException.
            cut.setLength(45);
        }
        assertThrows(IOException.class, () -> new extractor(zip.getPath(), target).extract());
    }

    @Test
    public void failedDownloadsAndBadTemplatesGiveAToastAndFreeTheRows() throws IOException {
        certificate_SelectCertificateActivity list = openSecondCategory();
        // An address the first server does not serve makes the download fail.
        list.models.get(0).setZip_url("http://127.0.0.1:8089/zip/Welcome%20Baby/missing");
        edit(list, 0);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        // isClickable being true again shows that the list re-enabled its rows after the failure.
        assertTrue(list.recyclerViewAdapter.isClickable);

        File data = Files.createTempDirectory("feed").toFile();
        File broken = new File(data, "Broken/broken_1");
        broken.mkdirs();
        try (FileWriter json = new FileWriter(new File(broken, "certificate.json"))) {
            // The served folder holds only a certificate.json that names bg.jpg, with no bg.jpg
            // file and no details, so opening the template is expected to fail after a successful
            // download.
            json.write("{\"bg_image\": \"bg.jpg\"}");
        }
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer other = FeedServer.start(0, data);
        String base = "http://127.0.0.1:" + other.getAddress().getPort();
        list.models.get(0).setZip_name("broken_1");
        list.models.get(0).setZip_url(base + "/zip/Broken/broken_1");
        ShadowToast.reset();
        edit(list, 0);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(list.recyclerViewAdapter.isClickable);

        new File(broken, "certificate.json").delete();
        ShadowToast.reset();
        edit(list, 0);
        assertEquals("a template without certificate.json", "Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(list.recyclerViewAdapter.isClickable);

        // With the server stopped, the request cannot connect; this is the last kind of failure
        // checked.
        other.stop(0);
        ShadowToast.reset();
        edit(list, 0);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(list.recyclerViewAdapter.isClickable);
    }
}
