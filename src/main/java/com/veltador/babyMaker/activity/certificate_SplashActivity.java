/*
 * Shows the splash layout, stores two preference strings, and after 500 ms opens
 * certificate_HomeActivity. It goes there either right away or once an interstitial ad is closed,
 * depending on MyApplication.requestNewInterstitial(). A handler for permission request code 200
 * also opens the home screen when both storage and audio are granted; otherwise it offers the app
 * settings or an exit.
 */
package com.veltador.babyMaker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.veltador.babyMaker.MyApplication;
import com.veltador.babyMaker.R;

public class certificate_SplashActivity extends AppCompatActivity {
    /**
     * All three fields are set to the same preferences file, named after the package, so writes
     * through any of them land in one store.
     */
    public static SharedPreferences prefs, preferences, sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // "internet" holds MyApplication.checkcategories and "rate_us" holds the rate_now string;
        // both are written on each launch.
        preferences.edit().putString("internet", MyApplication.checkcategories).apply();
        sharedPreferences.edit().putString("rate_us", getResources().getString(R.string.rate_now)).apply();
        // Hides the navigation bar while the splash is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_splash);
        // The runnable runs on the main thread 500 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // When this returns true, leaving the splash waits for the ad's onAdClosed;
                // otherwise the home screen opens at once.
                if (MyApplication.getInstance().requestNewInterstitial()) {
                    MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Ads are reloaded before moving on, and finish() keeps Back on the
                            // home screen from returning to the splash.
                            MyApplication.getInstance().LoadAds();
                            startActivity(new Intent(certificate_SplashActivity.this, certificate_HomeActivity.class));
                            finish();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                        }
                    });
                } else {
                    startActivity(new Intent(certificate_SplashActivity.this, certificate_HomeActivity.class));
                    finish();
                }

            }
        }, 500);


    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        // Only request code 200 is handled; any other code is ignored.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    // Index 0 is taken as storage and index 1 as audio, following the order in
                    // which they were requested.
                    boolean writeExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean audio = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (writeExternalStorage && audio) {
                        startActivity(new Intent(certificate_SplashActivity.this, certificate_HomeActivity.class));
                        finish();
                    } else {
                        Toast.makeText(certificate_SplashActivity.this, "permission denied", Toast.LENGTH_LONG).show();

                        // The current grant state is checked again, and the settings dialog
                        // appears only if either permission is still missing.
                        int permissionWriteExternalStorage = ContextCompat.checkSelfPermission(certificate_SplashActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int permissionRecordAudio = ContextCompat.checkSelfPermission(certificate_SplashActivity.this, android.Manifest.permission.RECORD_AUDIO);

                        if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED
                                || permissionRecordAudio != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog alertDialog = new AlertDialog.Builder(certificate_SplashActivity.this)
                                    .setMessage("You need to enable permissions to Record Video")
                                    .setPositiveButton("Go to settings", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens this package's detail page in system settings,
                                            // with request code 100.
                                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, 100);
                                        }
                                    })
                                    .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Exit behaves like pressing Back on the splash.
                                            onBackPressed();
                                        }
                                    })
                                    .show();
                        }
                    }
                } else {
                    Toast.makeText(certificate_SplashActivity.this, "permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
