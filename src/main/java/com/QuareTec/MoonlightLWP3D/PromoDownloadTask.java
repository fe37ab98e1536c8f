/*
 * Downloads a promo list from the given URL into PROMO.txt in the app's folder on external storage
 * behind a spinner dialog. It then reports success or failure through
 * SceneCallback.onUpdateCheckComplete. doInBackground runs checkPromoList, which turns any
 * exception from downloadPromoList into 0 and a finished download into 1. showResult dismisses the
 * dialog and passes on whether the result was 1.
 */
package com.QuareTec.MoonlightLWP3D;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PromoDownloadTask extends AsyncTask<Void, Integer, Integer> {
    private android.content.Context context;
    private String url;
    private ProgressDialog progressDialog;
    private SceneCallback<Boolean> callback;

    @Override
    protected Integer doInBackground(Void... params) {
        return checkPromoList(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    public PromoDownloadTask(Context context, SceneCallback<Boolean> callback, String promofile) {
        super();
        this.callback = callback;
        this.url = promofile;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Loading PromoList ... Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback hears false here because cancel(true) makes AsyncTask call
                // onCancelled instead of onPostExecute, so showResult will not report for a
                // cancelled run.
                callback.onMaxListComplete(false);
                PromoDownloadTask.this.cancel(true);
            }
        });
        progressDialog.show();
    }

    protected void updateProgress(Integer... total) {
        super.onProgressUpdate(total);

    }

    protected Integer checkPromoList(Void... args) {
        try {
            downloadPromoList();
        } catch (Exception e) {
            return 0;
        }
        return 1;
    }

    private void downloadPromoList() throws Exception {
        HttpURLConnection c = null;
        URL uri = null;
        try {
            uri = new URL(url);
            c = (HttpURLConnection) uri.openConnection();
            c.setRequestMethod("GET");
            // The read timeout is fixed at 1000 ms rather than AppConfig.readTimeout, so a read
            // that stalls longer than a second throws and the result becomes 0.
            c.setReadTimeout(1000);
            c.connect();
        } catch (Exception ex) {
            throw ex;
        }

        String PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/";
        File file = new File(PATH);
        file.mkdirs();

        File outputFile = new File(file, "PROMO.txt");
        FileOutputStream fos = null;

        fos = new FileOutputStream(outputFile);

        InputStream is = c.getInputStream();
        byte[] buffer = new byte[1024];
        int len1 = 0;
        int total = 0;
        // Copies in 1 KB chunks until read returns -1. The running totals reach updateProgress,
        // which only forwards them to the superclass.
        while ((len1 = is.read(buffer)) > 0) {
            fos.write(buffer, 0, len1);
            total += len1;
            this.publishProgress(total);
        }
        fos.close();
        c.disconnect();

    }

    protected void showResult(Integer isValid) {
        super.onPostExecute(isValid);
        progressDialog.dismiss();
        if (isValid == 1) {
            callback.onUpdateCheckComplete(true);

        } else {
            callback.onUpdateCheckComplete(false);
        }
    }
}
