/*
 * Decodes the whole file named by the filepath extra in one call on the main thread and shows it
 * in preview_image; the creations list starts it with that extra.
 */
package com.veltador.babyMaker.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltador.babyMaker.R;

/**
 * Shows the image at the extra "filepath".
 */
public class certificate_PreviewImageActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        ((ImageView) findViewById(R.id.preview_image)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filepath")));
    }
}
