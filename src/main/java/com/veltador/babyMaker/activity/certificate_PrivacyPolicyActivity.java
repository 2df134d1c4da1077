/*
 * Only inflates the privacy policy layout, which holds all of its text; the home drawer's
 * privacypolicy item opens it.
 */
package com.veltador.babyMaker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.veltador.babyMaker.R;

/**
 * Shows the privacy policy.
 */
public class certificate_PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
