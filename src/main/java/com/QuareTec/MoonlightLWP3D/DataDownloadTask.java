/*
 * Downloads the resource at a URL on a background thread into a named file in the app's folder on
 * external storage. A horizontal progress dialog with a Cancel button shows while it runs, and the
 * outcome goes to SceneCallback.onDownloadComplete. The AsyncTask hooks only forward to
 * runDownload, updateProgress and showResult. downloadZip records the response length in
 * totalBytes and publishes a running byte count, which updateProgress turns into the dialog's
 * maximum, MB label and position.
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

public class DataDownloadTask extends AsyncTask<Void, Integer, Integer> {
    private Context context;
    private String url;
    private String fileName;
    private ProgressDialog progressDialog;
    /**
     * Written on the background thread from the response's content length and read on the UI
     * thread by updateProgress; it stays 0 until the connection succeeds.
     */
    private int totalBytes = 0;
    @Override
    protected Integer doInBackground(Void... params) {
        return runDownload(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    private SceneCallback<Boolean> callback;


    public DataDownloadTask(Context context, SceneCallback<Boolean> callback, String url, String filename) {
        super();
        this.context = context;
        this.callback = callback;
        this.url = url;
        this.fileName = filename;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Downloading... Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel(true) sets isCancelled, which ends the read loop in downloadZip;
                // AsyncTask then calls onCancelled instead of onPostExecute, so onDownloadComplete
                // is not called for a cancelled run.
                DataDownloadTask.this.cancel(true);


            }
        });
        progressDialog.show();
    }


    protected void updateProgress(Integer... total) {
        super.onProgressUpdate(total);
        progressDialog.setMax(this.totalBytes);
        // Integer division truncates the size to whole megabytes, e.g. 5,767,168 bytes shows as
        // 5MB.
        progressDialog.setMessage("Downloading :  " + this.totalBytes / (1024*1024) +"MB"+  " Please wait...");
        progressDialog.setProgress(total[0]);
    }


    protected void showResult(Integer isValid) {
        super.onPostExecute(isValid);
        progressDialog.dismiss();
        if (isValid == 1) {
            callback.onDownloadComplete(true );

        }
        else callback.onDownloadComplete(false );
    }

    /**
     * Any exception from connecting, creating the file or reading maps to 0; a normal return,
     * including one ended early by cancellation, gives 1.
     */
    protected Integer runDownload(Void... args) {
        try {
            downloadZip();
        } catch (Exception e) {
            publishProgress(0);
            return 0;
        }
        publishProgress(1);
        return 1;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        try {
            // Builds the same path that downloadZip writes to, so the partly written file is found
            // and removed.
            File outFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/" + fileName);
            if (outFile.exists())
                outFile.delete();
        } catch (Exception e) {

        }
    }

    private void downloadZip() throws Exception {
        HttpURLConnection c = null;
        URL uri = null;
        try {
            uri = new URL(url);
            c = (HttpURLConnection) uri.openConnection();
            c.setRequestMethod("GET");
            c.setReadTimeout(AppConfig.readTimeout);
            c.connect();
        } catch (Exception ex) {
            throw ex;
        }

        totalBytes = c.getContentLength();
        // Published at once so updateProgress sets the dialog maximum from totalBytes before any
        // data arrives.
        publishProgress(0);
        String PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/";
        File file = new File(PATH);
        file.mkdirs();

        File outputFile = new File(file, fileName);
        FileOutputStream fos = null;

        // Opening the stream replaces any earlier file with the same name.
        fos = new FileOutputStream(outputFile);

        InputStream is = c.getInputStream();
        byte[] buffer = new byte[1024];
        int len1 = 0;
        int total = 0;
        while ((len1 = is.read(buffer)) > 0 && !isCancelled()) {
            fos.write(buffer, 0, len1);
            total += len1;
            // Publishes the cumulative count, so three full 1024-byte reads report 3072, which
            // setProgress measures against totalBytes.
            this.publishProgress(total);
        }

        fos.close();
        c.disconnect();
    }
}
