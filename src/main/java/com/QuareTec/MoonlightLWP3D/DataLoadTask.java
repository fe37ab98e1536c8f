/*
 * Fills AppConfig.unzippedFiles with the preset file list behind a spinner dialog, then reports
 * through onDataLoaded. The list comes from AppConfig.listPresetFiles only while
 * PictureListCache.files is null and is stored there, so later runs reuse it. The string
 * parameters are not read.
 */
package com.QuareTec.MoonlightLWP3D;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class DataLoadTask extends AsyncTask<String, Integer, Integer> {
    private ProgressDialog progressDialog;
    private android.content.Context context;
    private SceneCallback<Boolean> callback;

    @Override
    protected Integer doInBackground(String... params) {
        return loadDataFromStorage(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }


    public DataLoadTask(Context context, SceneCallback<Boolean> callback) {
        super();
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // If the task was already cancelled, no dialog is built. AsyncTask then calls onCancelled
        // instead of onPostExecute, so showResult never runs without a dialog.
        if(!this.isCancelled()){
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setIndeterminate(false);
        progressDialog.setTitle("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        }
    }

    protected Integer loadDataFromStorage(String... params) {
        if (PictureListCache.files == null) {
            AppConfig.unzippedFiles = AppConfig.listPresetFiles();
            PictureListCache.files=AppConfig.unzippedFiles;
            System.out.println("dev debug doc from sdcard");

        } else {
            AppConfig.unzippedFiles = PictureListCache.files;
            System.out.println("dev debug get from backup");
        }


        // Always 0; showResult ignores the value and always calls onDataLoaded.
        return 0;

    }


    protected void updateProgress(Integer... total) {
        super.onProgressUpdate(total);
        progressDialog.setProgress(total[0]);


    }

    protected void showResult(Integer total) {
        super.onPostExecute(total);
        progressDialog.dismiss();
        callback.onDataLoaded();


    }
}
