/*
 * Lists every saved creation through certificate_MyCreationAdapter, using the files from
 * certificate_HomeActivity.getFileslist(). The adapter's callback hands back the tapped file's
 * path, which is passed as the filepath extra to the preview screen.
 */
package com.veltador.babyMaker.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veltador.babyMaker.R;
import com.veltador.babyMaker.adapter.certificate_MyCreationAdapter;

/**
 * Lists the saved creations, newest first; a tap opens the preview of that file.
 */
public class certificate_MyCreationCertificate extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ((RecyclerView) findViewById(R.id.creation_recyclerview)).setAdapter(new certificate_MyCreationAdapter(this, certificate_HomeActivity.getFileslist(), null, filepath -> {
            Intent intent = new Intent(this, certificate_PreviewImageActivity.class);
            intent.putExtra("filepath", filepath);
            startActivity(intent);
        }));
    }
}
