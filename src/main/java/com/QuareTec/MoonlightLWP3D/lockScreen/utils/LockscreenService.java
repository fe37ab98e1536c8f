/*
 * Keeps a screen-off receiver registered from onCreate to onDestroy, and each screen-off starts
 * LockScreenActivity. START_STICKY asks the system to re-create the service after it is killed,
 * which registers the receiver again.
 */
package com.QuareTec.MoonlightLWP3D.lockScreen.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.QuareTec.MoonlightLWP3D.lockScreen.LockScreenActivity;

/**
 * While it runs, the screen turning off opens the lock screen.
 */
public class LockscreenService extends Service {

	/**
	 * Screen-off broadcasts are only delivered to receivers registered at run time, not in the
	 * manifest, so the service holds this one.
	 */
	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				Intent lockScreen = new Intent(LockscreenService.this, LockScreenActivity.class);
				// A service is not an activity, so starting one from it needs a new task.
				lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(lockScreen);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// After this, screen-off no longer opens the lock screen, as LockScreenTest checks.
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started and stopped.
		return null;
	}
}
