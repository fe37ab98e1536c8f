/*
 * Shows a splash screen for five seconds while loading an interstitial, then shows the ad if it
 * loaded and finishes either way. Each countdown tick sends a new ad request; at the end an
 * unloaded ad only triggers one more request. The listener only reports opening and closing to
 * AppConfig tracking.
 */
package com.QuareTec.MoonlightLWP3D;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {

	private InterstitialAd interstitialAd;
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plash);

		// khoi tao splash
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(this.getResources().getString(R.string.institals));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				super.onAdClosed();
				try {
					AppConfig.trackEvent("Ads in Splash be closed");
				} catch (Exception ex) {
				}
			}

			;

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				AppConfig.trackEvent("Ads in Splash is showing");
			};
		});

		// A 5000 ms countdown with a 1000 ms interval ticks about once a second, each tick
		// requesting an ad.
		timer = new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				loadAdRequest();
			}

			@Override
			public void onFinish() {
				showAdOrFinish();
				finish();
			}

		}.start();

	}

	// Leaving the splash early stops its timer, so no ad loads or shows after it is gone.
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * A loaded ad is shown; otherwise a new request is sent just before the activity finishes.
	 */
	private void showAdOrFinish() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();

		} else {
			this.loadAdRequest();

		}

	}

	/**
	 * In test mode the configured test device is added to the request.
	 */
	private void loadAdRequest() {
		if (AppConfig.testMode == false) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		} else {

			interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AppConfig.testDeviceId)
					.build());
		}
	}

}
