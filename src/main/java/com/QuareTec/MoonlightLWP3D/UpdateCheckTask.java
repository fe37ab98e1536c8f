/*
 * Checks whether newer wallpaper data exists on the server and offers to fetch it. A spinner
 * dialog shows while checkForUpdate downloads max.txt from the constructor's URL into the app's
 * folder on external storage. It then compares AppConfig.readMaxValue() with the local file count.
 * On result 1, showResult opens the prepared dialog, whose yes button starts a DataDownloadTask
 * for the R.string.url_data zip with the same callback; no only closes it.
 */
package com.QuareTec.MoonlightLWP3D;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateCheckTask extends AsyncTask<Void, Integer, Integer> {
    private android.content.Context context;
    private String url;
    private ProgressDialog progressDialog;

    private SceneCallback<Boolean> callback;

    private AlertDialog.Builder updateDialogBuilder;
    private View checkboxView;
    @Override
    protected Integer doInBackground(Void... params) {
        return checkForUpdate(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    public UpdateCheckTask(Context context, SceneCallback<Boolean> callback, String checkfile) {
        super();
        this.callback = callback;
        this.url = checkfile;
        this.context = context;
        // The checkbox view is built in the constructor, before onPreExecute, so it exists when
        // the dialog builder calls setView.
        checkboxView = View.inflate(this.context, R.layout.checkbox, null);

        CheckBox checkBox = (CheckBox) checkboxView.findViewById(R.id.checkbox_dialog);
        checkBox.setText("Never Ask Again !!!");
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change of the box, checking or unchecking, sets AppConfig.visibleFlag to
                // false; nothing here sets it back.
                AppConfig.visibleFlag = false;
            }
        });
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Checking For Update... Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UpdateCheckTask.this.cancel(true);
            }
        });
        progressDialog.show();


        // Only prepared here; showResult shows it once the check returns 1.
        updateDialogBuilder = new AlertDialog.Builder(context).setTitle("Update New Data Avaiable")
                .setMessage("New Data is available. Please click update button OR OK to enjoy more beautiful pictures !!!")
                .setView(checkboxView).setCancelable(false).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchDataDownload();
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

    }

    protected void updateProgress(Integer... total) {
        super.onProgressUpdate(total);

    }

    protected void showResult(Integer isValid) {
        super.onPostExecute(isValid);
        progressDialog.dismiss();
        // For 0, whether from a low server number or a failure, the progress dialog is only
        // dismissed and the callback is not called.
        if (isValid == 1) {
            updateDialogBuilder.show();

        }

    }

    public void downloadFile(String filename) throws Exception {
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
        String PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/";
        File file = new File(PATH);
        file.mkdirs();

        File outputFile = new File(file, filename);
        FileOutputStream fos = null;

        fos = new FileOutputStream(outputFile);

        InputStream is = c.getInputStream();
        byte[] buffer = new byte[1024];
        int len1 = 0;
        int total = 0;
        while ((len1 = is.read(buffer)) > 0) {
            fos.write(buffer, 0, len1);
            total += len1;
            // Progress is published in whole megabytes, so a file under 1 MB always reports 0;
            // updateProgress only forwards it to the superclass.
            this.publishProgress(total / (1024 * 1024));
        }
        fos.close();
        c.disconnect();

    }

    protected Integer checkForUpdate(Void... args) {
        try {
            // readMaxValue is called only after downloadFile has written and closed max.txt.
            downloadFile("max.txt");
            int numberonServer = AppConfig.readMaxValue();
            Log.w("dev debug", "The numberonServer" + numberonServer);
            // An update is offered when the server number exceeds the local count minus 5: with 40
            // local files, 36 or more returns 1 and 35 returns 0.
            if (numberonServer > AppConfig.unzippedFiles.size() - 5) {
                return 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    private void launchDataDownload() {
        String zipUrl;
        try {
            // The download is saved as data.zip and reports through the callback this task was
            // given. The event is tracked only if reading the resource and starting the task did
            // not throw.
            zipUrl = context.getResources().getString(R.string.url_data);
            new DataDownloadTask(this.context, callback, zipUrl, "data.zip").execute();
            AppConfig.trackEvent("Click in Button Update");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
