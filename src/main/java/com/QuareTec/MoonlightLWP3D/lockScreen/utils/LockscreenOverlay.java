package com.QuareTec.MoonlightLWP3D.lockScreen.utils;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * A see-through window over the lock screen that lets touches through; the lock screen hears when it
 * goes up and when it comes down.
 */
public class LockscreenOverlay {

	public interface LiveWallpaperInterface {
		void onOverlayStateChanged(boolean overlayAdded);
	}

	private View overlay;
	private WindowManager windowManager;
	private LiveWallpaperInterface listener;

	/**
	 * The activity is both the window owner and the listener.
	 */
	public <A extends Activity & LiveWallpaperInterface> void addOverlay(A activity) {
		listener = activity;
		windowManager = activity.getWindowManager();
		overlay = new View(activity);
		// NOT_TOUCHABLE lets touches fall through to the window below. NOT_FOCUSABLE leaves key
		// input to that window, and SHOW_WHEN_LOCKED keeps the overlay over the lock screen.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(overlay, params);
		// The listener hears only after addView has returned.
		listener.onOverlayStateChanged(true);
	}

	/** Takes the overlay down, once. */
	public void removeOverlay() {
		if (overlay == null) {
			return;
		}
		windowManager.removeView(overlay);
		// overlay is cleared before the listener call, so a repeat call returns early.
		overlay = null;
		listener.onOverlayStateChanged(false);
	}
}
