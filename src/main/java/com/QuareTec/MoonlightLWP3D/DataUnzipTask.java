/*
 * Unpacks data.zip from the app folder on a background thread while a spinner is shown, then tells
 * the callback whether any picture came out. onPreExecute shows the dialog on the UI thread,
 * doInBackground runs unzipData, and onPostExecute passes its count to showResult, which dismisses
 * the dialog and calls onUnzipComplete. When a zip was found, unzipData also re-reads the folder
 * and puts the same sorted picture list in both AppConfig.unzippedFiles and
 * PictureListCache.files.
 */
package com.QuareTec.MoonlightLWP3D;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the downloaded data.zip into the app folder, deletes it and refreshes the picture list.
 */
public class DataUnzipTask extends AsyncTask<Void, Integer, Integer> {
    private ProgressDialog progressDialog;
    private Context context;
    private SceneCallback<Boolean> callback;

    @Override
    protected Integer doInBackground(Void... params) {
        return unzipData();
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    /**
     * The context must be able to show a dialog, because onPreExecute builds the ProgressDialog
     * from it.
     */
    public DataUnzipTask(Context context, SceneCallback<Boolean> callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Unpacking... Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The user can't dismiss the spinner; only showResult takes it down.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Returns the number of pictures unpacked; entries land in the app folder under their own names.
     */
    protected Integer unzipData() {
        String PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/";
        File zipFile = new File(PATH, "data.zip");
        // With no zip, nothing is deleted and the shared lists are not refreshed, and showResult
        // reports false.
        if (!zipFile.exists()) {
            return 0;
        }
        int pictures = 0;
        try {
            ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
            try {
                byte[] buffer = new byte[1024];
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // Only the last part of each entry name is kept, so "x/p6" lands as p6 in the
                    // app folder and a later entry with the same last part overwrites an earlier
                    // one.
                    File outputFile = new File(PATH, new File(entry.getName()).getName());
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    int len1;
                    // ZipInputStream.read stops at the end of the current entry, so each file gets
                    // only its own bytes.
                    while ((len1 = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len1);
                    }
                    fos.close();
                    // Only names like p6 or p12 are counted; other entries are written but not
                    // counted.
                    if (outputFile.getName().matches("p\\d+")) {
                        pictures++;
                    }
                }
            } finally {
                zis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The zip is deleted even after a failed unpack, and the list is rebuilt from the whole
        // folder, so it holds earlier pictures as well as new ones.
        zipFile.delete();
        AppConfig.unzippedFiles = AppConfig.listPresetFiles();
        PictureListCache.files = AppConfig.unzippedFiles;
        return pictures;
    }

    protected void showResult(Integer pictures) {
        progressDialog.dismiss();
        callback.onUnzipComplete(pictures > 0);
    }
}
