/*
 * Editor screen for one template. onCreate reads the fromAssets, zip_name, bg_image and
 * details_jsonarray extras, lists the bundled fonts and backgrounds, and draws the template's
 * background. addTexts then turns each JSON entry into a sticker, reading files through
 * openTemplateFile. Selecting a text sticker stores it in the static Currenttextsticker and
 * rebuilds the font list. The background list, the sticker picker's result and the save button all
 * act on the same StickerView, which each new editor's onCreate overwrites.
 */
package com.veltador.babyMaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veltador.babyMaker.R;
import com.veltador.babyMaker.adapter.certificate_BackgroundAdapter;
import com.veltador.babyMaker.adapter.certificate_FontAdapter;
import com.veltador.babyMaker.utils.certificate_Folder_paths;
import com.veltador.babyMaker.viewmodel.certificate_BackgroundsModel;
import com.veltador.babyMaker.viewmodel.certificate_CategoryModel;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The editor: shows a template's background with its texts as stickers, and lets the user change
 * fonts, add stickers, change the background and save the result as a PNG.
 */
public class certificate_MainActivity extends AppCompatActivity {
    public static final int STICKER_REQUEST = 100;
    /**
     * Static so other classes and the tests can reach the current editor's canvas without a
     * reference to the activity; each onCreate replaces it.
     */
    public static StickerView stickerView;
    /**
     * Set only when a TextSticker is selected; selecting an image sticker leaves the previous text
     * sticker here.
     */
    public static Sticker Currenttextsticker;
    public static Typeface current_text_font;
    public static int AddCounter;
    public ImageView bgImage;
    public RecyclerView fontRecyclerView;
    public ArrayList<String> fonts;
    public ArrayList<certificate_BackgroundsModel> backgrounds = new ArrayList<>();
    /**
     * True only when the fromAssets extra is exactly 1; a missing extra reads as 0 and selects the
     * downloaded-files folder.
     */
    public boolean fromAssets;
    public String zipName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        stickerView = findViewById(R.id.sticker_view);
        bgImage = findViewById(R.id.bg_image);
        fontRecyclerView = findViewById(R.id.font_recyclerview);
        Intent intent = getIntent();
        fromAssets = intent.getIntExtra("fromAssets", 0) == 1;
        zipName = intent.getStringExtra("zip_name");
        // One try covers every step, so the first unreadable file or bad JSON skips all later
        // steps. A missing background, for example, leaves the template with no stickers, and only
        // a toast is shown.
        try {
            fonts = new ArrayList<>(Arrays.asList(getAssets().list("fonts")));
            // Only file names are stored; the background list reopens each file from
            // assets/backgrounds when its row is tapped.
            for (String name : getAssets().list("backgrounds")) {
                certificate_BackgroundsModel model = new certificate_BackgroundsModel();
                model.setImageuri(name);
                backgrounds.add(model);
            }
            bgImage.setImageBitmap(BitmapFactory.decodeStream(openTemplateFile(intent.getStringExtra("bg_image"))));
            addTexts(new JSONArray(intent.getStringExtra("details_jsonarray")));
        } catch (IOException | JSONException e) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        stickerView.setOnStickerSelectedListener(sticker -> {
            if (sticker instanceof TextSticker) {
                Currenttextsticker = sticker;
                // The font holders keep the sticker they were made with, so they are made anew.
                fontRecyclerView.setAdapter(new certificate_FontAdapter(fonts, this));
            }
        });
        fontRecyclerView.setAdapter(new certificate_FontAdapter(fonts, this));
        ((RecyclerView) findViewById(R.id.background_recyclerview)).setAdapter(new certificate_BackgroundAdapter(backgrounds, this, i -> {
            try {
                bgImage.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("backgrounds/" + backgrounds.get(i).getImageuri())));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }));
        // The picker's answer comes back through onActivityResult under STICKER_REQUEST.
        findViewById(R.id.btn_sticker).setOnClickListener(v ->
                startActivityForResult(new Intent(this, certificate_StickerCategoriesActivity.class), STICKER_REQUEST));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    /**
     * A bundled template's files are in assets certificates/zip_name/, a downloaded one's in
     * dir_path + zip_name.
     */
    public InputStream openTemplateFile(String name) throws IOException {
        // For example, zip_name ".welcome_1" and name "bg.jpg" open dir_path + ".welcome_1/bg.jpg"
        // when the template is not bundled.
        if (fromAssets) {
            return getAssets().open("certificates/" + zipName + "/" + name);
        }
        return new FileInputStream(certificate_Folder_paths.dir_path + zipName + "/" + name);
    }

    /**
     * Each entry becomes a text sticker, or an image sticker when it names stk_img. Positions and
     * sizes are in dp.
     */
    public void addTexts(JSONArray details) throws JSONException, IOException {
        // Converts the template's dp values to pixels: at density 2, an xPos of 30 places the
        // sticker at 60 px and a size of 16 gives 32 px text.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < details.length(); i++) {
            JSONObject object = details.getJSONObject(i);
            certificate_CategoryModel model = new certificate_CategoryModel();
            model.setText(object.optString("text"));
            model.setFontName(object.optString("fontName"));
            // Missing keys fall back to black, size 16, position 0,0, and 0 for alignment, bold
            // and italic.
            model.setColor(object.optString("color", "#000000"));
            model.setSize(object.optInt("size", 16));
            model.setxPos(object.optDouble("xPos", 0));
            model.setyPos(object.optDouble("yPos", 0));
            model.setAlignment(object.optInt("alignment"));
            model.setBold(object.optInt("bold"));
            model.setItalic(object.optInt("italic"));
            // The null default keeps stk_img null when the key is absent, so only entries that
            // name an image take the image-sticker branch.
            model.setStk_img(object.optString("stk_img", null));
            float x = (float) model.getxPos() * density;
            float y = (float) model.getyPos() * density;
            if (model.getStk_img() != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(openTemplateFile(model.getStk_img()));
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)), x, y);
                // Image entries ignore the text, font, size and colour fields.
                continue;
            }
            TextSticker sticker = new TextSticker(model.getText());
            sticker.textPaint.setTextSize(model.getSize() * density);
            sticker.textPaint.setColor(Color.parseColor(model.getColor()));
            // texttype 0 to 3 are normal, bold, italic and bold italic, as Typeface's styles.
            sticker.texttype = model.getBold() + 2 * model.getItalic();
            sticker.textPaint.setTypeface(Typeface.create(Typeface.createFromAsset(getAssets(), "fonts/" + model.getFontName()), sticker.texttype));
            // Alignment 1 centres the text, 2 uses the opposite edge, and any other value,
            // including the default 0, keeps normal alignment; textalign keeps the raw number.
            sticker.textalign = model.getAlignment();
            sticker.setTextAlign(sticker.textalign == 1 ? Layout.Alignment.ALIGN_CENTER
                    : sticker.textalign == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL, 0);
            // mTag records the font's asset path; the editor tests expect choosing a new font to
            // replace it.
            sticker.mTag = "file:///android_asset/fonts/" + model.getFontName();
            stickerView.addSticker(sticker, x, y);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, adds nothing.
        if (requestCode == STICKER_REQUEST && resultCode == RESULT_OK && data != null) {
            try {
                // The folder and image extras name a file under assets/stickers; for example,
                // folder Baby and image s2.png open stickers/Baby/s2.png.
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("stickers/" + data.getStringExtra("folder") + "/" + data.getStringExtra("image")));
                // New stickers are placed at the view's top-left corner.
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)), 0, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the background with its stickers into a PNG named by the time, in the creations
     * folder.
     */
    public void save() {
        // The bitmap takes the StickerView's current pixel size, so the PNG matches what is on
        // screen rather than the template's dp layout.
        Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(bitmap));
        File folder = new File(certificate_Folder_paths.myCreationFiles);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // throws an IOException and the error toast is shown.
        folder.mkdirs();
        // Named by the save time in milliseconds, so the file names sort by when they were saved.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on lossless PNG; try-with-resources closes the
            // stream even when writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }
}
