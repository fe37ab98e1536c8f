package com.QuareTec.MoonlightLWP3D;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

/**
 * The app's settings and shared state, and the helpers the screens and the wallpaper share.
 */
public class AppConfig {
	private static final String TAG = "MoonlightLWP3D";
	/**
	 * One generator for the whole app, shared by every randomInt call.
	 */
	private static final Random random = new Random();

	// the picture: last line of info.txt; false once it is a downloaded one (above p5)
	public static String presetName = "p1";
	public static boolean canAddFiles = true;
	public static ArrayList<String> unzippedFiles = new ArrayList<String>();
	public static int pictureCount = 0;
	// the update check runs once until something sets it again
	public static boolean visibleFlag = true;

	// lock screen: the message, its file, its colour (0 while none is picked)
	public static String label = "";
	public static String messageFileName = "msg.txt";
	public static int messageColor = 0;

	// scene settings; circleShown is true while a circle of butterflies is out
	public static int touchType = 0;
	public static boolean circleShown = false;
	public static boolean autoScroll = false;
	public static boolean rippleOn = true;
	public static boolean circleOnTouch = true;
	public static boolean scrollLocked = false;
	public static int checkBoxMode = 1;
	public static int fallingMode = 0;
	public static boolean isLandscape = false;
	public static HashMap<Integer, ArrayList<Integer>> patternMap = new HashMap<Integer, ArrayList<Integer>>();
	public static org.andengine.util.c.a fromColor = new org.andengine.util.c.a(1, 1, 1);
	public static org.andengine.util.c.a toColor = new org.andengine.util.c.a(1, 0.9f, 0.4f);

	// counts and sizes
	public static int starCount = 20;
	public static int snowCount = 20;
	public static int butterflyCount = 5;
	public static int circleRadius = 100;
	public static int circleSteps = 10;
	public static int sizeLimit = 200;
	public static int readTimeout = 10000;

	// touch and ripple points
	public static float offsetX = 0, offsetY = 0;
	public static float randomX = 0, randomY = 0;

	// ads and screens
	public static boolean testMode = false;
	public static String testDeviceId = "";
	public static boolean splashShown = false;
	public static boolean mainActivityDestroyed = false;
	public static boolean adShown = false;
	public static boolean settingsOpened = false;

	/**
	 * For each falling mode, the textures of the four particle systems: 0 snow, 1 heart.
	 */
	public static void init() {
		patternMap.put(0, pattern(0, 0, 0, 0));
		patternMap.put(1, pattern(1, 1, 1, 1));
		patternMap.put(2, pattern(0, 1, 0, 1));
	}

	private static ArrayList<Integer> pattern(Integer... textures) {
		ArrayList<Integer> pattern = new ArrayList<Integer>();
		Collections.addAll(pattern, textures);
		return pattern;
	}

	/** Both ends included. */
	public static int randomInt(int min, int max) {
		// max must be at least min, or nextInt gets a bound of zero or less and throws. For
		// example, randomInt(0, 720) yields one of 721 values, 0 through 720.
		return min + random.nextInt(max - min + 1);
	}

	/** Moves the ripple centre to a random point on the screen. */
	public static void randomizePositions() {
		// Because both ends are included, the centre can land exactly on the right or bottom edge.
		randomX = randomInt(0, WallpaperService.screenWidth);
		randomY = randomInt(0, WallpaperService.screenHeight);
	}

	private static File appFolder() {
		return new File(Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/");
	}

	/** The pictures p1, p2, ... in the app folder, in number order. */
	public static ArrayList<String> listPresetFiles() {
		ArrayList<String> pictures = new ArrayList<String>();
		// list() gives null when the folder is missing or can't be read, so the result is then an
		// empty list.
		String[] names = appFolder().list();
		if (names != null) {
			for (String name : names) {
				// matches() takes the whole name, so only names like "p12" count; "p2.png",
				// "max.txt" and "data.zip" are skipped.
				if (name.matches("p\\d+")) {
					pictures.add(name);
				}
			}
		}
		// Numeric order, so p1, p2, p10 stay in that order; plain string order would put p10
		// before p2.
		Collections.sort(pictures, new Comparator<String>() {
			@Override
			public int compare(String left, String right) {
				return Integer.parseInt(left.substring(1)) - Integer.parseInt(right.substring(1));
			}
		});
		return pictures;
	}

	public static int getPictureCount() {
		return listPresetFiles().size();
	}

	/** The number in the downloaded max.txt. */
	public static int readMaxValue() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(new File(appFolder(), "max.txt")));
		try {
			// An empty file makes readLine return null and this throws; text that isn't a number
			// throws NumberFormatException. Surrounding spaces are dropped, so " 12 " reads as 12.
			return Integer.parseInt(reader.readLine().trim());
		} finally {
			reader.close();
		}
	}

	public static int readAndDeleteMax() throws IOException {
		// The delete below runs only after a successful read, so max.txt survives a read that
		// throws.
		int max = readMaxValue();
		new File(appFolder(), "max.txt").delete();
		return max;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, so this returns false.
		return network != null && network.isConnected();
	}

	/** The Android colour picked in getColor, as the engine colour of the lock-screen message. */
	public static org.andengine.util.c.a toEngineColor(int color) {
		// Each channel of 0..255 becomes 0..1. For example, Color.RED becomes (1, 0, 0, 1).
		return new org.andengine.util.c.a(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f,
				Color.alpha(color) / 255f);
	}

	// analytics: no analytics server here, so each event goes to the log

	public static void trackEvent(String event) {
		Log.i(TAG, "event: " + event);
	}

	public static void sendScreen(String screen) {
		Log.i(TAG, "screen: " + screen);
	}

	public static void trackDevice(String appName, String version, String deviceId, String screen, int width, int height) {
		Log.i(TAG, "device: " + appName + " " + version + " on " + deviceId + " (" + width + "x" + height + ") in " + screen);
	}

	public static void startTracking(Context context, Activity activity) {
		Log.i(TAG, "start: " + activity.getClass().getSimpleName());
	}

	public static void stopTracking(Context context, Activity activity) {
		Log.i(TAG, "stop: " + activity.getClass().getSimpleName());
	}

	public static String getDeviceId() {
		// Manufacturer and model only, so two phones of the same model give the same string.
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
