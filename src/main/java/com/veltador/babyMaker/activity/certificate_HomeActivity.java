/*
 * Home screen that shows three grids: template thumbnails bundled in assets, categories fetched
 * over the network, and the user's saved PNG creations. onCreate prepares a rewarded video ad, the
 * drawer and the category tile size, then runs setUp once storage permission is held: after a
 * one-second delay, from onPermissionsGranted, or from onResume after a permanent denial. A
 * template tap flows through loadFunction, which reads the template's JSON from assets, then
 * openEditorAfterAd and openEditor, which start the editor. Locked templates first go through the
 * rewarded ad, and templateID and templDisplayRewardedAd carry the tap into the ad callbacks.
 */
package com.veltador.babyMaker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;
import com.veltador.babyMaker.MyApplication;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.adapter.certificate_CategoriesHomeAdapter;
import com.veltador.babyMaker.adapter.certificate_FeaturedAdapter;
import com.veltador.babyMaker.adapter.certificate_MyCreationAdapterHome;
import com.veltador.babyMaker.utils.certificate_FileComparator;
import com.veltador.babyMaker.utils.certificate_Folder_paths;
import com.veltador.babyMaker.viewmodel.certificate_Categories_HomeimageModel;
import com.veltador.babyMaker.viewmodel.certificate_CertificatedemoModel;
import com.veltador.babyMaker.viewmodel.certificate_FileModel;
import com.veltador.babyMaker.viewmodel.certificate_PreCertificatesModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class certificate_HomeActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Ten background drawables, passed to both the featured adapter and the my-creation adapter
     * each time one is built.
     */
    public static ArrayList<Integer> mygradients = new ArrayList<>(Arrays.asList(R.drawable.creation_bg_1, R.drawable.creation_bg_2,
            R.drawable.creation_bg_3, R.drawable.creation_bg_4, R.drawable.creation_bg_5, R.drawable.creation_bg_6,
            R.drawable.creation_bg_7, R.drawable.creation_bg_8, R.drawable.creation_bg_9, R.drawable.creation_bg_10));
    /**
     * Set by onPermissionsDenied only on a permanent denial; onResume reads it to decide whether
     * setup still has to run.
     */
    public boolean isdeny;
    /**
     * Saved-file counts that setUp compares to choose how the my-creation adapter is built.
     */
    public int fileListSizeFirst;
    public int fileListSizeResume;
    /**
     * Tile size for the category grid, scaled from the screen size in onCreate and handed to the
     * category adapter.
     */
    public int heights;
    public int widths;
    /**
     * Asset file names from the last getImage call; AddPreCertificatesRecycler indexes into it by
     * position.
     */
    public String[] pre_certificates;
    public RecyclerView featured_recyclerview;
    public ArrayList<certificate_Categories_HomeimageModel> categoriesArrayList = new ArrayList<>();
    public ArrayList<certificate_PreCertificatesModel> featuredModel = new ArrayList<>();
    public certificate_CategoriesHomeAdapter category_adapter;
    public certificate_Categories_HomeimageModel model;
    public certificate_FeaturedAdapter adapter;
    public certificate_PreCertificatesModel pre_certificates_model;
    public List<certificate_FileModel> fileList;
    public certificate_MyCreationAdapterHome myCreationAdapter;
    /**
     * Guard against opening more than one preview: set to 1 when a preview starts, reset to 0 in
     * onResume when this screen shows again.
     */
    public int mycreation_clicked = 0;
    /**
     * Asset folder of the chosen template; loadFunction overwrites it with a name derived from the
     * thumbnail file.
     */
    public String precertificateFolder_name = "demo_1";
    public certificate_CertificatedemoModel Precertificate_model;
    /**
     * Position of the last tapped template, kept so the rewarded ad callbacks can open it after
     * the ad.
     */
    public int templateID = 0;
    /**
     * True while a tapped template still waits behind a rewarded ad; onRewardedVideoAdFailedToLoad
     * checks it before opening anything.
     */
    public boolean templDisplayRewardedAd = false;

    public RewardedVideoAd mRewardedVideoAd;
    /**
     * Set in onRewarded and consumed in onRewardedVideoAdClosed, so the template opens only when
     * the video earned its reward.
     */
    public boolean itemRewarded = false;
    /**
     * Category tap: passes the tapped category's link and name to the selection screen.
     */
    public certificate_CategoriesHomeAdapter.OnItemClick listener = new certificate_CategoriesHomeAdapter.OnItemClick() {
        @Override
        public void onClick(int i) {
            certificate_Categories_HomeimageModel category = categoriesArrayList.get(i);

            Intent intent = new Intent(certificate_HomeActivity.this, certificate_SelectCertificateActivity.class);
            intent.putExtra("link", category.getCategory_link());
            intent.putExtra("name", category.getCategory_name());
            startActivity(intent);
        }
    };
    public certificate_MyCreationAdapterHome.OnItemClick onItemClickmycreation = new certificate_MyCreationAdapterHome.OnItemClick() {
        @Override
        public void onClick(int i, String filepath) {

            // A second tap before onResume resets the flag does nothing, so only one preview opens
            // for the chosen file path.
            if (mycreation_clicked == 0) {

                Intent intent = new Intent(certificate_HomeActivity.this, certificate_PreviewImageActivity.class);
                intent.putExtra("filepath", filepath);
                startActivity(intent);
                mycreation_clicked = 1;
            }
        }

    };
    /**
     * Template tap. show_Ad comes from the featured adapter and decides whether the template is
     * locked behind a rewarded ad.
     */
    public certificate_FeaturedAdapter.OnItemClick preCertificatelistener = new certificate_FeaturedAdapter.OnItemClick() {
        @Override
        public void onClick(int pos, boolean show_Ad) {
            templateID = pos;
            templDisplayRewardedAd = show_Ad;


            // Locked and online with a ready ad: the ad is shown and the template opens later from
            // onRewardedVideoAdClosed. Locked but no ad ready yet: it opens at once. Offline: only
            // a toast appears and nothing opens.
            if (templDisplayRewardedAd) {
                if (isNetworkConnected()) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        loadFunction(pos);
                    }
                }
                else {
                    Toast.makeText(certificate_HomeActivity.this, "No internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                loadFunction(pos);
            }

        }
    };

    /**
     * Lists the thumbnail folder in assets. As a side effect it stores the raw array in
     * pre_certificates, which callers then read by index.
     */
    private List<String> getImage(Context context) throws IOException {

        String[] files = context.getAssets().list("certificates/certi_thumbs");
        pre_certificates = files;
        return Arrays.asList(files);
    }

    /**
     * Parses the template JSON from its bg_image, full_image and text_json keys and starts the
     * editor with them. If a key is missing or the JSON is invalid, it returns before any Intent
     * is built. Any exception from startActivity is dropped.
     */
    private void openEditor(String result, String foldername) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            Precertificate_model = new certificate_CertificatedemoModel();
            Precertificate_model.setBgimage(jsonObject.getString("bg_image"));
            Precertificate_model.setFull_image(jsonObject.getString("full_image"));
            Precertificate_model.setCertificate_json_array(jsonObject.getString("text_json"));

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            Intent intent = new Intent(certificate_HomeActivity.this, certificate_MainActivity.class);
            intent.putExtra("bg_image", Precertificate_model.getBgimage());
            intent.putExtra("details_jsonarray", Precertificate_model.getCertificate_json_array());
            intent.putExtra("full_image", Precertificate_model.getFull_image());
            // The editor receives fromAssets as 1 and the folder name as zip_name, next to the
            // three JSON values.
            intent.putExtra("fromAssets", 1);
            intent.putExtra("zip_name", foldername);
            startActivity(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * True only when there is an active network and it reports itself connected; with no active
     * network it returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Turns a featured position into its asset folder and reads that folder's certificate.json.
     * Each ".jpg" in the thumbnail name is removed, so with the default naming "demo_1.jpg" reads
     * "certificates/demo_1/certificate.json".
     */
    private void loadFunction(int pos) {
        // The tapped template is opened now, so no later failed ad load opens it again.
        templDisplayRewardedAd = false;
        precertificateFolder_name = featuredModel.get(pos).getImage().replace(".jpg", "");
        try {
            InputStream is = getAssets().open("certificates/" + precertificateFolder_name + "/certificate.json");

            // The buffer is sized from available() and filled by a single read; the bytes are then
            // decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");

            // The JSON goes through the interstitial gate before the editor opens.
            openEditorAfterAd(json, precertificateFolder_name);

        } catch (IOException ex) {
            // A missing or unreadable certificate.json only shows a toast; the editor is not
            // started.
            Toast.makeText(this.getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void AddPreCertificatesRecycler() throws IOException {

        // Builds the grid only once. setUp can run again from onResume, and this check stops
        // the items from being added twice.
        if (featuredModel.size() == 0) {
            // getImage runs again on each loop test, listing the assets anew and refreshing
            // pre_certificates each time; one model is built per file name.
            for (int i = 0; i < getImage(this).size(); i++) {
                pre_certificates_model = new certificate_PreCertificatesModel();
                pre_certificates_model.setImage(pre_certificates[i]);
                featuredModel.add(pre_certificates_model);

            }
            adapter = new certificate_FeaturedAdapter(featuredModel, this, preCertificatelistener, mygradients);
            // Two-column grid for the template thumbnails.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            featured_recyclerview.setLayoutManager(mLayoutManager);
            featured_recyclerview.setAdapter(adapter);
        }

    }

    /**
     * Posts a request to MyApplication.CategoriesImageJson through the shared application queue
     * and fills the category grid from the response.
     */
    public void loadCategories() {
        categoriesArrayList = new ArrayList<>();
        // An earlier call's adapter holds the old list, so this call's response makes a new one.
        category_adapter = null;
        // Errors are ignored, so categoriesArrayList stays empty when the request fails.
        MyApplication.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, MyApplication.CategoriesImageJson, new Response.Listener<String>() {
            @Override
            @SuppressLint("WrongConstant")
            public void onResponse(String response) {
                try {
                    // The categories are read from an object keyed "0", "1", and so on, not from
                    // an array.
                    JSONObject categories = new JSONObject(response).getJSONObject("categories");
                    // j runs from 0 through length() inclusive. A key that is absent throws inside
                    // the inner try, so only that entry is skipped and the loop goes on. With keys
                    // "0" to "4", length is 5, entries 0 to 4 are added and j = 5 is skipped.
                    for (int j = 0; j <= categories.length(); j++) {
                        try {
                            JSONObject categories_obj = categories.getJSONObject(String.valueOf(j));
                            model = new certificate_Categories_HomeimageModel();
                            model.setId(categories_obj.getInt("id"));
                            model.setCategory_name(categories_obj.getString("name"));
                            model.setImage(categories_obj.getString("category_image"));
                            model.setCategory_link(categories_obj.getString("category_json"));
                            categoriesArrayList.add(model);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // The category adapter is created once per call, on its first successful response.
                    if (category_adapter == null) {
                        // The adapter gets the scaled widths and heights, so onCreate must have
                        // computed them before the response arrives.
                        category_adapter = new certificate_CategoriesHomeAdapter(categoriesArrayList, getApplicationContext(), listener, widths, heights);
                        ((RecyclerView) findViewById(R.id.categories_recyclerview)).setAdapter(category_adapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request leaves the category grid as it was.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            // Sends one form field, securedTag, built by joining three strings read from
            // preference objects held by certificate_SplashActivity, each with its own default.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("securedTag", certificate_SplashActivity.prefs.getString("firstrun", "ok") + certificate_SplashActivity.preferences.getString("internet", "camera") + certificate_SplashActivity.sharedPreferences.getString("rate_us", "rate_now"));
                return params;
            }
        });
    }

    /**
     * Needs storage permission. It makes sure the output folder exists, empties the temp folder,
     * builds the template grid, shows the saved creations and starts the category request, then
     * creates the temp folder again.
     */
    @SuppressLint("WrongConstant")
    public void setUp() {
        File directory_menu_thumb = new File(certificate_Folder_paths.dir_path);
        if (!directory_menu_thumb.exists()) {
            // mkdir creates only the last folder level; the creations and temp folders below use
            // mkdirs.
            directory_menu_thumb.mkdir();
        }
        File directory_temp = new File(certificate_Folder_paths.dir_temp);
        if (directory_temp.exists()) {
            // The temp folder is removed with all its contents here and created again empty at the
            // end of setUp.
            deleteFile(directory_temp);
        }
        // Must be assigned before AddPreCertificatesRecycler, which sets its layout manager and
        // adapter.
        featured_recyclerview = findViewById(R.id.featured_recyclerview);
        try {
            AddPreCertificatesRecycler();
        } catch (IOException e) {
            e.printStackTrace();
        }

        fileList = getFileslist();
        fileListSizeFirst = fileList.size();

        // fileListSizeResume starts at 0, so the first call with any saved files takes this branch
        // and records the count.
        if (fileListSizeResume != fileListSizeFirst) {
            fileListSizeResume = fileList.size();
            myCreationAdapter = new certificate_MyCreationAdapterHome(getApplicationContext(), fileList, onItemClickmycreation, mygradients);
        } else {
            // The count is unchanged from the last run. When it is zero, showEmpty builds the
            // adapter over the empty list; otherwise a new adapter is built over the fresh list.
            if (fileList.size() <= 0) {
                showEmpty();
            } else {

                myCreationAdapter = new certificate_MyCreationAdapterHome(getApplicationContext(), fileList, onItemClickmycreation, mygradients);
            }

        }
        ((RecyclerView) findViewById(R.id.mycreation_recyclerview)).setAdapter(myCreationAdapter);

        // Each setUp run sends a new category request and builds a new category list.
        loadCategories();
        if (!directory_temp.exists()) {
            directory_temp.mkdirs();
        }

    }

    /**
     * Depth-first delete: children go first, so each folder is already empty when its own delete
     * is called.
     */
    public void deleteFile(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteFile(child);
            }
        }
        file.delete();

    }

    /**
     * Static, so it needs no activity. It creates the creations folder when it is missing, keeps
     * only entries whose path ends in ".png", and sorts them with certificate_FileComparator.
     */
    public static List<certificate_FileModel> getFileslist() {
        List<certificate_FileModel> fileList = new ArrayList<>();
        File file = new File(certificate_Folder_paths.myCreationFiles);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (File f : file.listFiles()) {
            if (f.getAbsolutePath().endsWith(".png")) {
                fileList.add(new certificate_FileModel(f));
            }
        }
        Collections.sort(fileList, new certificate_FileComparator());
        return fileList;
    }

    /**
     * Only write access to external storage is checked; setUp and the creations list depend on it.
     */
    public boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it ask before
        // leaving.
        if (((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        } else {
            new AlertDialog.Builder(this).setMessage("Are you sure you want to exit Baby Shower Invitation Maker").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // finishAffinity closes this activity and the ones below it in the task.
                    finishAffinity();
                }
            }).setNegativeButton("No", null).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_home_layout);

        // The rewarded ad is requested at startup so a locked template tap can find it ready.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        mRewardedVideoAd.loadAd(this.getString(R.string.ad_unit_id), new AdRequest.Builder().build());

        // Logs the ad object at startup.
        Log.i("certificate_HomeActivity", "onCreate: " + mRewardedVideoAd);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewarded(RewardItem reward) {
                itemRewarded = true;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The tap that showed this ad is answered here, so a failed reload opens nothing.
                templDisplayRewardedAd = false;
                // The next ad is requested right after each close, so a later locked tap can show
                // it at once.
                mRewardedVideoAd.loadAd(certificate_HomeActivity.this.getString(R.string.ad_unit_id), new AdRequest.Builder().build());
                // Closing the video before the reward leaves itemRewarded false, so nothing opens.
                if (itemRewarded) {
                    itemRewarded = false;
                    loadFunction(templateID);
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // When loading fails while online, a tapped locked template that has not opened
                // yet opens without an ad. Without such a tap nothing opens.
                if (isNetworkConnected() && templDisplayRewardedAd) {
                    // Uses the stored templateID, because this callback has no tap position of its
                    // own.
                    loadFunction(templateID);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        setTitle("Baby Shower Invitation");

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Screen size in pixels, scaled to tile size with integer division: on a 1080 × 2160
        // screen, widths = 1080 × 412 / 1080 = 412 and heights = 2160 × 250 / 2116 = 255.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.heights = displaymetrics.heightPixels;
        this.widths = displaymetrics.widthPixels;
        this.widths = (this.widths * 412) / 1080;
        this.heights = (this.heights * 250) / 2116;

        // With permission already held, setUp runs 1000 ms later on the main thread. Otherwise the
        // request uses code 123, and the result reaches onPermissionsGranted or
        // onPermissionsDenied.
        if (hasStoragePermission()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUp();
                }
            }, 1000);
        } else {

            requestmyPermission(123, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rewarded ad outlives this screen; its listener would keep the screen alive.
        mRewardedVideoAd.setRewardedVideoAdListener(null);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.message:
                // When requestNewInterstitial returns true, the creations screen opens only from
                // onAdClosed, after LoadAds. Otherwise it opens at once. onAdFailedToLoad opens
                // nothing.
                if (MyApplication.getInstance().requestNewInterstitial()) {

                    MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            MyApplication.getInstance().LoadAds();
                            try {
                                startActivity(new Intent(certificate_HomeActivity.this, certificate_MyCreationCertificate.class));
                            } catch (Exception unused) {
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                        }
                    });
                    break;

                } else {

                    try {
                        startActivity(new Intent(certificate_HomeActivity.this, certificate_MyCreationCertificate.class));
                    } catch (Exception unused) {
                    }
                }

            break;
            case R.id.moreapp:
                // Opens the store's developer page for the developer_id string resource.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.developer_id))));
                break;
            case R.id.rateUs:
                // market: URI for this app's own package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                break;
            case R.id.privacypolicy:

                // Same interstitial pattern as the creations item, this time for the privacy
                // policy screen.
                if (MyApplication.getInstance().requestNewInterstitial()) {
                    MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            MyApplication.getInstance().LoadAds();
                            startActivity(new Intent(getApplicationContext(), certificate_PrivacyPolicyActivity.class));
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
                    startActivity(new Intent(this, certificate_PrivacyPolicyActivity.class));
                }

                break;
            case R.id.share:
                try {
                    // Shares a plain-text line with the app name and its store page through a
                    // chooser. This is the last case, so an exception still falls through to
                    // closing the drawer.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + " certificate_01 from " + "  - https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sendIntent, "Share Application"));
                    break;

                } catch (Exception e) {

                }
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Every item counts as handled, and the drawer is closed before returning.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {

        // isdeny is set only when the denial is permanent. The next onResume with the permission
        // granted outside the app runs setup once and clears it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            isdeny = true;
        }
    }

    /**
     * Runs setUp at once, without the startup delay.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        setUp();
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Coming back from a preview allows the next creation tap again.
        this.mycreation_clicked = 0;

        if (hasStoragePermission() && isdeny) {
            isdeny = false;
            setUp();
        }
        // The list is refreshed only after setUp has created an adapter, so nothing runs here
        // before setup.
        if (myCreationAdapter != null) {
            // The old list is cleared in place; the current adapter holds this same list object
            // until it is replaced below.
            fileList.clear();
            fileList = getFileslist();
            if (fileList.size() <= 0) {
                showEmpty();
            } else {
                // The old adapter is notified and then swapped for a new one over the freshly read
                // list, which is set on the grid below.
                myCreationAdapter.notifyDataSetChanged();
                myCreationAdapter = new certificate_MyCreationAdapterHome(getApplicationContext(), fileList, onItemClickmycreation, mygradients);
            }
            ((RecyclerView) findViewById(R.id.mycreation_recyclerview)).setAdapter(myCreationAdapter);
        }
    }

    /**
     * Gate before the editor. When requestNewInterstitial returns true, openEditor runs only after
     * the ad closes and LoadAds is called. Otherwise it runs at once. The arguments are final so
     * the callback can use them.
     */
    public void openEditorAfterAd(final String result, final String foldername) {
        if (MyApplication.getInstance().requestNewInterstitial()) {
            MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MyApplication.getInstance().LoadAds();
                    openEditor(result, foldername);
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
            openEditor(result, foldername);
        }
    }

    /**
     * The storage rationale string from resources is shown when EasyPermissions asks.
     */
    public void requestmyPermission(int perm_Id, String... perm_name) {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), perm_Id, perm_name);
    }

    /**
     * Builds an adapter over the current fileList, which is empty at both call sites; the callers
     * then set it on the creations grid.
     */
    @SuppressLint("WrongConstant")
    public void showEmpty() {
        myCreationAdapter = new certificate_MyCreationAdapterHome(getApplicationContext(), fileList, onItemClickmycreation, mygradients);
    }
}
