/*
 * Fetches a JSON list of certificate templates from the URL passed in the launching intent, shows
 * it in a RecyclerView, and lets the user preview one in a dialog and then download, unpack and
 * open it in certificate_MainActivity. Control runs from loadCertificates to the row listener,
 * then openDialog, DownloadTask, extractData and finally openEditor. The two tasks pass the zip
 * location through the static certificate_Folder_paths.current_zip_dir and both use the
 * mProgressDialog field. The adapter's isClickable flag is cleared when a download starts and set
 * again on the failure paths and in onResume. A storage permission check guards each download,
 * with the system result routed through EasyPermissions.
 */
package com.veltador.babyMaker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.veltador.babyMaker.MyApplication;
import com.veltador.babyMaker.R;
import com.veltador.babyMaker.adapter.certificate_CertificateRecyclerViewAdapter;
import com.veltador.babyMaker.utils.certificate_Folder_paths;
import com.veltador.babyMaker.utils.extractor;
import com.veltador.babyMaker.viewmodel.certificate_CategoryModel;
import com.veltador.babyMaker.viewmodel.certificate_CertificatedemoModel;
import com.veltador.babyMaker.viewmodel.certificate_RecyclerImgModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class certificate_SelectCertificateActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = "certificate_SelectCertificateActivity";
    public RecyclerView recyclerView;
    public ArrayList<certificate_CategoryModel> certificate_categoryModels;
    public certificate_CertificateRecyclerViewAdapter recyclerViewAdapter;
    public ProgressDialog dialog;
    public String name;
    public Dialog myDialog;
    public boolean isConnected;
    public ProgressDialog mProgressDialog;
    public ProgressDialog pDialog;
    public ArrayList<certificate_RecyclerImgModel> recycleimglist;
    public LinearLayout linearLayout;
    public certificate_CertificatedemoModel model;
    public TextView textView;
    /**
     * Parsed rows in response order; the adapter is built on this same list, and openDialog
     * indexes it with the adapter position it is given.
     */
    public ArrayList<certificate_CertificatedemoModel> models = new ArrayList<>();
    /**
     * Set from the "link" extra in onCreate; it stays empty if the intent lacks either extra.
     */
    public String urlJsonArry = "";
    /**
     * Turns a row tap into a preview dialog for that adapter position.
     */
    public certificate_CertificateRecyclerViewAdapter.OnItemClick listener = new certificate_CertificateRecyclerViewAdapter.OnItemClick() {
        @Override
        public void onClick(int position) {

            openDialog(certificate_SelectCertificateActivity.this, position);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up (home) button is handled here, and it behaves like Back; every other item
        // goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcertificatelist);

        Intent intent = getIntent();
        // Both extras must be present; if either is missing, name stays null and urlJsonArry stays
        // empty.
        if (intent.hasExtra("name") && intent.hasExtra("link")) {
            name = intent.getStringExtra("name");
            urlJsonArry = intent.getStringExtra("link");
            // For example, "birth" becomes "BIRTH".
            name = name.toUpperCase();
        }


        recyclerView = findViewById(R.id.certificaterecyclerview);
        certificate_categoryModels = new ArrayList<>();
        recycleimglist = new ArrayList<>();


        // This dialog is shown by DownloadTask and stays indeterminate until the first progress
        // update gives it a 0–100 range.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Downloading certificate");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);

        dialog = new ProgressDialog(this);
        linearLayout = findViewById(R.id.lin_certi_container);
        linearLayout.setVisibility(View.VISIBLE);
        loadCertificates();
    }

    @SuppressLint("WrongConstant")
    public void loadCertificates() {
        // hidePDialog dismisses this dialog and clears the field once the response or the error
        // arrives.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        linearLayout.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlJsonArry,
                null, response -> {
            hidePDialog();
            try {
                // The response must hold a "certificates" object whose keys are "0", "1" and so
                // on, because each row is looked up with String.valueOf(i).
                JSONObject object = response.getJSONObject("certificates");
                for (int i = 0; i <= object.length(); i++) {

                    // A missing or malformed row throws here and only that row is skipped; the
                    // loop goes on to the next key.
                    try {
                        JSONObject jsonObject = object.getJSONObject(String.valueOf(i));
                        model = new certificate_CertificatedemoModel();
                        model.setId(jsonObject.getInt("id"));
                        model.setZip_name(jsonObject.getString("name"));
                        model.setFull_image(jsonObject.getString("display_img"));

                        model.setZip_url(jsonObject.getString("zip_path"));


                        models.add(model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // The layout manager and adapter are attached only on the first successful
                // response, and the adapter shares the models list.
                if (recyclerViewAdapter == null) {
                    recyclerViewAdapter = new certificate_CertificateRecyclerViewAdapter(models, getApplicationContext(), listener);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(recyclerViewAdapter);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }, error -> {
            // When isConnected is false, the certificate container is hidden. pDialog is dismissed
            // in both branches.
            if (isConnected) {
                Toast.makeText(certificate_SelectCertificateActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            } else {
                linearLayout.setVisibility(View.GONE);
                hidePDialog();
            }
            hidePDialog();
        });
        // The request goes onto the app-wide Volley queue that MyApplication holds.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Row taps were turned off when a download began; coming back to this screen, for example
        // from the editor, turns them on again.
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.isClickable = true;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Preview dialog

    public void openDialog(final Context context, int position) {
        // A new dialog is built on each tap and replaces the previous one in myDialog.
        myDialog = new Dialog(context, R.style.DialogTheme);
        myDialog.setContentView(R.layout.show_certificate_dialog);
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(true);
        ImageView mImagePreview = myDialog.findViewById(R.id.previewimageview);
        Glide.with(context).load(models.get(position).getFull_image()).into(mImagePreview);

        CardView close = myDialog.findViewById(R.id.btn_close);
        CardView cardView = myDialog.findViewById(R.id.trim_cardview);
        LinearLayout linearLayout = myDialog.findViewById(R.id.lin_container);
        // The preview card takes 85% of each screen dimension; for example, on 1080×1920 it
        // becomes 918×1632 pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        cardView.setLayoutParams(new LinearLayout.LayoutParams((int) (.85 * width), (int) (.85 * height)));
        close.setOnClickListener(v -> {
            myDialog.dismiss();
        });
        ImageView btnEdt = myDialog.findViewById(R.id.btn_edit);
        btnEdt.setOnClickListener(v -> {
            if (hasStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Have permission, do the thing!
                DownloadTask task = new DownloadTask(context);
                // params[0] is the zip URL and params[1] is the template name, which DownloadTask
                // uses to name the local zip file.
                task.execute(models.get(position).getZip_url(), models.get(position).getZip_name());
                // Cancelling the progress dialog cancels the task, and doInBackground checks for
                // that between reads.
                mProgressDialog.setOnCancelListener(dialog -> {
                    task.cancel(true);
                    //Cancel task
                });
                // Taps stay off until a failure path or onResume sets the flag again.
                recyclerViewAdapter.isClickable = false;
                myDialog.dismiss();
            } else {
                // Ask for one permission
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 111, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        myDialog.show();
        // Back closes the dialog, and returning false leaves the key event unconsumed.
        myDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return false;
        });

    }

    /**
     * Streams the zip into a local file and returns null on success or a message string on any
     * failure; onPostExecute branches on that.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public Context context;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
        }

        @Override
        public String doInBackground(String... sUrl) {
            // Static, so onPostExecute and extractData read the same path; for example, a dir_path
            // of "/x/" and a name of "Birth" give "/x/Birth.zip".
            certificate_Folder_paths.current_zip_dir = certificate_Folder_paths.dir_path + sUrl[1] + ".zip";
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(sUrl[0]).openConnection();
                // A non-200 status gives a message, and any non-null result counts as a failure in
                // onPostExecute.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode();
                }
                // This is -1 when the server sends no length; in that case no progress is
                // published and the dialog stays indeterminate.
                int length = connection.getContentLength();
                // Try-with-resources closes both streams on every exit, including the early return
                // on cancel.
                try (InputStream input = connection.getInputStream();
                     OutputStream output = new FileOutputStream(certificate_Folder_paths.current_zip_dir)) {
                    byte[] data = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        if (isCancelled()) {
                            return "Cancelled";
                        }
                        total += count;
                        if (length > 0) {
                            // total is a long, so total * 100 cannot overflow for large files; for
                            // example, 2048 of 8192 bytes gives 25.
                            publishProgress((int) (total * 100 / length));
                        }
                        output.write(data, 0, count);
                    }
                }
                return null;
            } catch (IOException e) {
                return e.toString();
            } finally {
                // Runs after each return path in the try, so the connection is always released.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            // The first update switches the dialog from indeterminate to a 0–100 bar.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        public void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Any message means failure: a toast is shown and taps are turned back on. Null starts
            // extraction of the zip into dir_path.
            if (result != null) {
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_LONG).show();
                recyclerViewAdapter.isClickable = true;
            } else {
                new extractData(context).execute(certificate_Folder_paths.current_zip_dir, certificate_Folder_paths.dir_path);
            }
        }
    }

    /**
     * Unpacks the downloaded zip on a background thread, then on the UI thread renames the folder,
     * reads its certificate.json and opens the editor.
     */
    public class extractData extends AsyncTask<String, Void, Boolean> {
        public Context context;

        public extractData(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // This replaces the shared mProgressDialog field, so the dialog built in onCreate is
            // no longer what the field refers to.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Extracting file..");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];
            // Try-with-resources closes the zip whether the loop finishes or throws.
            try (ZipFile zipFile = new ZipFile(new File(filePath))) {

                Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();

                while (zipFileEntries.hasMoreElements()) {
                    ZipEntry entry = zipFileEntries.nextElement();
                    // Each entry goes through resolveEntryFile, so a name that resolves outside
                    // destinationPath throws and ends the pass.
                    extractor(zipFile, entry, destinationPath);
                }
                // After the per-entry pass, the extractor helper class is run on the same zip and
                // destination.
                new extractor(filePath, destinationPath).extract();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean b) {
            mProgressDialog.dismiss();
            // A failed unpacking or a missing certificate.json opens no editor, so row taps are
            // turned back on.
            if (!b) {
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_LONG).show();
                recyclerViewAdapter.isClickable = true;
                return;
            }
            try {
                // Example: "/x/Birth.zip" becomes "/x/Birth", oldName becomes ".Birth", and the
                // folder "/x/Birth" is renamed to "/x/.Birth". replace removes each ".zip" in the
                // path.
                String dir = certificate_Folder_paths.current_zip_dir;
                dir = dir.replace(".zip", "");
                String oldName = "." + dir.substring(dir.lastIndexOf(File.separator) + 1);
                File oldDir = new File(dir);
                File newDir = new File(certificate_Folder_paths.dir_path + oldName);
                // An earlier copy under the dotted name is removed first, so the rename has
                // nothing already in its place.
                deleteFile(newDir);
                oldDir.renameTo(newDir);

                // The file must exist inside the renamed folder; if it is missing, FileInputStream
                // throws FileNotFoundException, which is caught below as an IOException.
                File certificateJson = new File(certificate_Folder_paths.dir_path + oldName + "/certificate.json");
                FileInputStream inputStream = new FileInputStream(certificateJson);
                // available() is used as the whole file size, and the bytes are decoded as UTF-8.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                String json = new String(buffer, "UTF-8");
                openEditor(json, oldName);
                // The zip is deleted only after openEditor() has run.
                File zipFile = new File(certificate_Folder_paths.current_zip_dir);
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            } catch (IOException e) {
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_LONG).show();
                recyclerViewAdapter.isClickable = true;
                e.printStackTrace();
            }
        }
    }

    /**
     * Directory entries just create their folder. For a file entry, the target path is checked and
     * its parent folders are made, then the entry stream and the output file are opened and
     * closed, which creates or truncates the output file.
     */
    public void extractor(ZipFile zip, ZipEntry entry, String destinationPath) throws IOException {

        if (entry.isDirectory()) {
            createDir(resolveEntryFile(destinationPath, entry.getName()));
            return;
        }
        File outputFile = resolveEntryFile(destinationPath, entry.getName());
        if (!outputFile.getParentFile().exists()) {
            createDir(outputFile.getParentFile());
        }
        BufferedInputStream inputStream = new BufferedInputStream(zip.getInputStream(entry));
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * Both paths are compared in canonical form so that ".." and links are resolved first. For
     * example, destination "/x" with entry "../y" resolves to "/y", which does not start with
     * "/x/", so the method throws. Adding the separator to the prefix keeps "/xy/z" from passing
     * as a child of "/x". An empty destination is checked against the root directory.
     */
    private File resolveEntryFile(String destinationPath, String entryName) throws IOException {
        File baseDir = destinationPath.isEmpty() ? new File(File.separator) : new File(destinationPath);
        String basePath = baseDir.getCanonicalPath();
        File outputFile = new File(destinationPath, entryName);
        String outputPath = outputFile.getCanonicalPath();
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!outputPath.equals(basePath) && !outputPath.startsWith(basePrefix)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return outputFile;
    }

    /**
     * An existing folder is left as is; a failed mkdirs throws, which ends extraction with false.
     */
    private void createDir(File dir) {
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }

    /**
     * Children are deleted before their directory. A path that does not exist is neither a
     * directory nor deletable, so nothing happens.
     */
    public void deleteFile(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                deleteFile(child);
        }
        file.delete();
    }

    public boolean hasStoragePermission(String... perm) {
        // True only when every listed permission is held.
        return EasyPermissions.hasPermissions(this, perm);
    }

    /**
     * bg_image, full_image and text_json must all be present; a missing key shows a toast, turns
     * taps back on and returns without starting the editor. folder_name is the dotted folder name
     * from extractData.
     */
    public void openEditor(String streamAsString, String folder_name) {
        try {
            JSONObject jsonObject = new JSONObject(streamAsString);
            model = new certificate_CertificatedemoModel();
            model.setBgimage(jsonObject.getString("bg_image"));
            model.setFull_image(jsonObject.getString("full_image"));
            model.setCertificate_json_array(jsonObject.getString("text_json"));
        } catch (JSONException e) {
            Toast.makeText(certificate_SelectCertificateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            recyclerViewAdapter.isClickable = true;
            e.printStackTrace();
            return;
        }
        try {
            Log.i(TAG, "select certificate: ");
            Intent intent = new Intent(this, certificate_MainActivity.class);
            intent.putExtra("bg_image", model.getBgimage());
            intent.putExtra("details_jsonarray", model.getCertificate_json_array());
            intent.putExtra("full_image", model.getFull_image());
            intent.putExtra("zip_name", folder_name);
            startActivity(intent);

        } catch (Exception e) {

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a permanent denial, the only way to grant storage is the app settings screen,
        // which this dialog opens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void hidePDialog() {
        // A second call finds the field null and does nothing.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


}
