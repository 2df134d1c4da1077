/*
 * Robolectric tests for the editor, starting from a home screen built by
 * TestSupport.homeWithStorage. They cover opening a bundled or pro template, restyling a text
 * sticker from the font list, adding a sticker from the picker, switching backgrounds, saving a
 * PNG, and the picker's tabs. Most checks read the static certificate_MainActivity.stickerView and
 * Currenttextsticker, so each test relies on the editor it just built being the latest one. Idling
 * the main looper after each step lets posted work, such as list layout, finish before the checks.
 */
package com.veltador.babyMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veltador.babyMaker.activity.certificate_HomeActivity;
import com.veltador.babyMaker.activity.certificate_MainActivity;
import com.veltador.babyMaker.activity.certificate_StickerCategoriesActivity;
import com.veltador.babyMaker.utils.certificate_Folder_paths;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private certificate_HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.freshStorage();
        home = TestSupport.homeWithStorage().get();
    }

    /** Taps the first featured template on home and opens the editor that it starts. */
    private certificate_MainActivity openFirstTemplate() {
        // Index 0 with false is expected to open the first bundled template; the editor is then
        // built from the exact intent that home started.
        home.preCertificatelistener.onClick(0, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        certificate_MainActivity editor = Robolectric.buildActivity(certificate_MainActivity.class, intent).setup().get();
        // Lets posted layout finish so the sticker view has its size before the tests measure or
        // tap it.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static void tap(android.view.View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, with no move, is delivered as a tap, so the sticker
        // view can select the sticker under it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void featuredTemplateOpensInTheEditorWithItsBackgroundAndTexts() {
        certificate_MainActivity editor = openFirstTemplate();
        assertEquals("demo_01", editor.getIntent().getStringExtra("zip_name"));
        assertNotNull(editor.bgImage.getDrawable());
        List<Sticker> stickers = certificate_MainActivity.stickerView.getStickers();
        // Three text entries plus one stk_img entry, which becomes a DrawableSticker in the last
        // place.
        assertEquals(4, stickers.size());
        TextSticker title = (TextSticker) stickers.get(0);
        assertEquals("Baby Shower", title.getText());
        // texttype 1 means bold without italic (1 + 2*0), and textalign 1 gives centred text.
        assertEquals(1, title.texttype);
        assertEquals(1, title.textalign);
        assertEquals(0xFF4A148C, title.textPaint.getColor());
        // Size and x are pixels after density scaling, compared with a small tolerance for float
        // rounding.
        assertEquals(30f, title.textPaint.getTextSize(), 0.01f);
        assertEquals(30f, title.x, 0.01f);
        assertEquals("Saturday, June 2", ((TextSticker) stickers.get(2)).getmaxstring());
        assertTrue(stickers.get(3) instanceof DrawableSticker);
    }

    @Test
    public void missingTemplateFilesGiveAToastAndNoEditor() {
        home.featuredModel.get(0).setImage("missing.jpg");
        home.preCertificatelistener.onClick(0, false);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void proTemplateOpensOnlineAndNeedsAConnection() {
        // Index 10 with true is the pro path; while a connection exists it is expected to open
        // demo_11 online.
        home.preCertificatelistener.onClick(10, true);
        assertEquals("demo_11", shadowOf(home).getNextStartedActivity().getStringExtra("zip_name"));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the same tap fail with the no-connection toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.preCertificatelistener.onClick(10, true);
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tappingAFontRestylesTheSelectedTextAndHighlightsTheRow() {
        certificate_MainActivity editor = openFirstTemplate();
        TextSticker subtitle = (TextSticker) certificate_MainActivity.stickerView.getStickers().get(1);
        // Taps 2 px past the sticker's recorded x and y so the point falls on the subtitle, which
        // selects it and sets Currenttextsticker.
        tap(certificate_MainActivity.stickerView, subtitle.x + 2, subtitle.y + 2);
        assertEquals(subtitle, certificate_MainActivity.Currenttextsticker);
        // Selection rebuilt the font adapter; idling lets the new rows lay out before row 0 is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Typeface before = subtitle.textPaint.getTypeface();

        RecyclerView fonts = editor.fontRecyclerView;
        CardView bentonRow = fonts.getChildAt(0).findViewById(R.id.card_font);
        bentonRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, subtitle.textPaint.getTypeface());
        // The font change keeps the sticker's style: texttype stays 2, italic without bold, so the
        // new typeface is the italic version of the chosen font.
        assertEquals(2, subtitle.texttype);
        assertEquals(Typeface.ITALIC, subtitle.textPaint.getTypeface().getStyle());
        assertEquals("file:///android_asset/fonts/bentonsansboldregular.otf", subtitle.mTag);
        int selected = editor.getResources().getColor(R.color.selected_card_color);
        // Only the chosen font's row is coloured as selected; row 1 keeps a different colour.
        assertEquals(selected, ((CardView) fonts.getChildAt(0).findViewById(R.id.card_font)).getCardBackgroundColor().getDefaultColor());
        assertNotEquals(selected, ((CardView) fonts.getChildAt(1).findViewById(R.id.card_font)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void stickerFromThePickerIsAddedToTheTemplate() {
        certificate_MainActivity editor = openFirstTemplate();
        editor.findViewById(R.id.btn_sticker).performClick();
        // The editor starts the picker for a result; the same intent builds the picker and later
        // delivers its answer.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        certificate_StickerCategoriesActivity picker = Robolectric.buildActivity(certificate_StickerCategoriesActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        // Tapping the second sticker of the first tab is expected to finish the picker with folder
        // Baby and image s2.png.
        grid.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Baby", result.getStringExtra("folder"));
        assertEquals("s2.png", result.getStringExtra("image"));

        // Delivering the result runs onActivityResult, which adds a fifth sticker after the
        // template's four.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, result);
        List<Sticker> stickers = certificate_MainActivity.stickerView.getStickers();
        assertEquals(5, stickers.size());
        assertEquals(120, stickers.get(4).getWidth());
    }

    @Test
    public void backgroundListChangesTheBackground() throws java.io.IOException {
        certificate_MainActivity editor = openFirstTemplate();
        Bitmap before = ((BitmapDrawable) editor.bgImage.getDrawable()).getBitmap();
        RecyclerView backgrounds = editor.findViewById(R.id.background_recyclerview);
        // Three files are expected in assets/backgrounds, with row 1 being bg_2.jpg, so the test
        // relies on the order the asset listing returns.
        assertEquals(3, backgrounds.getAdapter().getItemCount());
        backgrounds.getChildAt(1).performClick();
        Bitmap after = ((BitmapDrawable) editor.bgImage.getDrawable()).getBitmap();
        assertNotEquals(before, after);
        Bitmap second = BitmapFactory.decodeStream(editor.getAssets().open("backgrounds/bg_2.jpg"));
        // Comparing one pixel with a fresh decode of bg_2.jpg shows that the right file replaced
        // the template's background.
        assertEquals(second.getPixel(10, 10), after.getPixel(10, 10));
    }

    @Test
    public void saveWritesAPngOfTheTemplateToTheCreationsFolder() {
        certificate_MainActivity editor = openFirstTemplate();
        editor.findViewById(R.id.btn_save).performClick();
        // Exactly one file is expected, so the creations folder must start empty and one save must
        // write one PNG.
        File[] saved = new File(certificate_Folder_paths.myCreationFiles).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG width equals the sticker view's width because save sizes the bitmap from that
        // view.
        assertEquals(certificate_MainActivity.stickerView.getWidth(), png.getWidth());
    }

    @Test
    public void pickerHasFiveTitledTabsWithBoldSelectionAndABackArrow() {
        ActivityController<certificate_StickerCategoriesActivity> controller = Robolectric.buildActivity(certificate_StickerCategoriesActivity.class).setup();
        certificate_StickerCategoriesActivity picker = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = picker.findViewById(R.id.tabs);
        String[] titles = {"Baby", "Balloons", "Hearts", "Stars", "Toys"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        ViewPager pager = picker.findViewById(R.id.view_pager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Reaches into TabLayout's internal views: the tab strip is its first child, and each tab
        // view holds its title TextView at index 1.
        TextView third = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2)).getChildAt(1);
        assertEquals(Typeface.BOLD, third.getTypeface().getStyle());
        TextView first = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(1);
        assertEquals(Typeface.NORMAL, first.getTypeface().getStyle());
        // The last pager child is taken as the page just shown, tab 2, whose folder is expected to
        // list two stickers.
        RecyclerView grid = (RecyclerView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Recreating the activity restores the pager; the assertion message checks that a restored
        // page still loads its folder's list.
        picker = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        grid = picker.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        assertEquals("a recreated page lists its folder", 2, grid.getAdapter().getItemCount());

        ((ImageView) picker.findViewById(R.id.back)).performClick();
        assertTrue(picker.isFinishing());
    }
}
