/*
 * Settings screen for the lock screen. It loads a native ad and an interstitial, takes a message,
 * turns LockscreenService on and off with a checkbox, opens Imagerchooser and getColor, and
 * previews LockScreenActivity. State lives in AppConfig static fields and in small files written
 * by saveToFile to the app's external-storage data folder: the message goes in
 * AppConfig.messageFileName, and lsStatus.txt holds "1" when enabled and is empty when disabled.
 * The checkbox is ticked on creation only if the service is already running. onDestroy saves the
 * message and stops the service if the box is unticked.
 */
package com.QuareTec.MoonlightLWP3D.lockScreen;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.QuareTec.MoonlightLWP3D.AppConfig;
import com.QuareTec.MoonlightLWP3D.R;
import com.QuareTec.MoonlightLWP3D.getColor;
import com.QuareTec.MoonlightLWP3D.lockScreen.utils.LockscreenService;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainlsActivity extends Activity implements View.OnClickListener {
    private EditText messageField;
    private CheckBox lockCheckBox;
    private Button startButton;
    private Button reviewButton;
    private Button changeColorButton;

    private NativeExpressAdView adView;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen_layout);

        // The native ad request always registers AppConfig.testDeviceId, whatever
        // AppConfig.testMode says, unlike loadAd.
        adView = (NativeExpressAdView) findViewById(R.id.NativeAdsView_lock);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(AppConfig.testDeviceId)
                .build();
        adView.loadAd(request);

        // The ad unit id must be set before the first loadAd, because the Mobile Ads SDK needs it
        // to build the request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.institals));
        loadAd();

        //lock button
        lockCheckBox = (CheckBox) findViewById(R.id.checkBox_ls);

        //start button
        startButton = (Button) findViewById(R.id.Button_st_lss);

        messageField = (EditText) findViewById(R.id.editTextls);

        startButton.setOnClickListener(this);

        reviewButton = (Button) findViewById(R.id.Button_review);
        reviewButton.setOnClickListener(this);

        changeColorButton = (Button) findViewById(R.id.button_change_color_ls);
        changeColorButton.setOnClickListener(this);

        lockCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Enabling acts only when the service is not already running. It saves the trimmed
                // message, writes "1" to lsStatus.txt, hides the keyboard and opens
                // LockScreenActivity. A failed write is printed, and the remaining steps still
                // run.
                if (((CheckBox) view).isChecked()) {
                    if (!isServiceRunning(
                            LockscreenService.class)) {
                        AppConfig.label = messageField.getText().toString().trim();

                        try {
                            saveToFile(AppConfig.label, AppConfig.messageFileName);
                            //write to lsStatus =1
                            saveToFile("1", "lsStatus.txt");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        hideKeyboard();
                        openLockScreen();
                        try {
                            // Any exception from trackEvent is caught and dropped, so it cannot
                            // interrupt the toggle.
                            AppConfig.trackEvent("Click enable LockScreen Feature");// log
                        } catch (Exception localException) {
                        }
                    }
                } else {
                    // Disabling stops the service and empties lsStatus.txt, which clears the "1"
                    // written on enable.
                    stopService(new Intent(MainlsActivity.this, LockscreenService.class));
                    try {
                        AppConfig.trackEvent("Click in disable LockScreen Feature");// log
                    } catch (Exception localException) {
                    }
                    try {
                        saveToFile("", "lsStatus.txt");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The checkbox is rebuilt from the running service, not from lsStatus.txt.
        if (isServiceRunning(LockscreenService.class)) {
            lockCheckBox.setChecked(true);
        }
        messageField.setText(AppConfig.label);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_st_lss:
                startActivity(new Intent(this, Imagerchooser.class));
                break;
            case R.id.button_change_color_ls:
                hideKeyboard();
                Intent openColor = new Intent(this, getColor.class);
                openColor.putExtra("type", "0");
                startActivityForResult(openColor, 0);
                break;
            // Preview saves the current message first, then stops and starts LockscreenService,
            // opens the lock screen, and shows the interstitial if one is loaded.
            case R.id.Button_review:
                hideKeyboard();
                AppConfig.label = messageField.getText().toString().trim();
                try {
                    saveToFile(AppConfig.label, AppConfig.messageFileName);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                restartLockService();
                openLockScreen();
                showInterstitial();
                break;
        }// switch

    }

    /**
     * Scans every entry from getRunningServices (Integer.MAX_VALUE lifts the count limit) and
     * compares class names; returns false when none matches.
     */
    private boolean isServiceRunning(Class<LockscreenService> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(
                    service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    private void openLockScreen() {
        startActivity(new Intent(this, LockScreenActivity.class));
    }

    /**
     * stopService on a service that is not running just returns false, so this also works as a
     * plain start.
     */
    private void restartLockService() {
        // stopping the running service
        stopService(new Intent(this, LockscreenService.class));
        // starting again service
        startService(new Intent(this, LockscreenService.class));
    }

    @Override
    protected void onDestroy() {
        // onDestroy method of activity
        AppConfig.label = messageField.getText().toString().trim();
        try {
            saveToFile(AppConfig.label, AppConfig.messageFileName);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // With the box still ticked, the service is left running after this activity is destroyed.
        if ((!lockCheckBox.isChecked())
                && (isServiceRunning(
                LockscreenService.class))) {
            stopService(new Intent(this, LockscreenService.class));
        }

        super.onDestroy();
    }

    /**
     * Overwrites the named file in the app's external-storage data folder with content's bytes in
     * the platform default charset. If that folder does not exist, FileOutputStream throws
     * FileNotFoundException, which is an IOException. close runs in finally, so the stream is
     * closed even if write fails.
     */
    private void saveToFile(String content, String fileName) throws IOException {
        String filePath = Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/" + fileName;
        File file = new File(filePath);
        FileOutputStream fOut = new FileOutputStream(file);
        try {
            fOut.write(content.getBytes());
        } finally {
            fOut.close();
        }
    }

    public void onResume() {
        super.onResume();
        // Both branches request a new interstitial; only the else branch can go on to
        // showInterstitial when settingsOpened is set.
        if (interstitialAd != null && AppConfig.settingsOpened) {
            System.out.println("lumo debug goi ads in resume11");
            loadAd();

        } else {
            loadAd();
            if (AppConfig.settingsOpened) {
                System.out.println("lumo debug goi ads in resume222");
                showInterstitial();

            }
        }
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the getColor screen started from onClick. On RESULT_OK, its "0" extra
        // is parsed as a decimal int into AppConfig.messageColor; a missing or non-numeric string
        // throws NumberFormatException.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    String colorString = data.getStringExtra("0");
                    AppConfig.messageColor = Integer.parseInt(colorString);
                }

                break;
        }
    }


    /**
     * testMode only decides whether the request registers AppConfig.testDeviceId.
     */
    public void loadAd() {
        if (!AppConfig.testMode)
            interstitialAd.loadAd(new AdRequest.Builder().build());
        else {
            interstitialAd.loadAd((new AdRequest.Builder()).addTestDevice(AppConfig.testDeviceId).build());
        }
    }

    /**
     * When no ad is ready, this starts a new load instead of showing one, so a later call may find
     * an ad loaded.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadAd();
        }
    }
}
