/*
 * Serves as the app's home screen, routing each button through one click handler to the live
 * wallpaper chooser, the lock screen activity, a more-apps screen, the store page or a Facebook
 * share, with interstitial ads shown or reloaded along the way. On creation it may launch the
 * splash first, restores any pending Facebook action, loads ads, builds a Google client, prepares
 * an external storage folder seeded with picture assets and reads the saved preset name from
 * info.txt. That name is written back on stop and on destroy. The pendingAction field carries a
 * deferred Facebook post across session callbacks and recreation.
 */
package com.QuareTec.MoonlightLWP3D;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.QuareTec.MoonlightLWP3D.lockScreen.MainlsActivity;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/** com.facebook **/
	private PendingAction pendingAction = PendingAction.NONE;
	private Button letsGoButton;
	private Button rateButton;
	private Button moreAppsButton;
	private Button lockScreenButton;
	private NativeExpressAdView adView;
	private Button loginButton;
	private UiLifecycleHelper uiHelper;
	private InterstitialAd interstitialAd;
	private final String pendingActionKey = "pending_action";
	private final String pictureKey = "picture";
	private GraphUser user;
	private GraphPlace place;
	private List<GraphUser> taggedFriends;
	/**
	 * Set once in onCreate; when true, posting uses the native share dialog instead of a Graph
	 * request, and performPendingAction runs the action even without a session.
	 */
	private boolean canShowShareDialog;

	private enum PendingAction {
		NONE, POST_STATUS_UPDATE
	}

	/**
	 * Every Facebook session change passes through here to onSessionStateChanged, which shows
	 * login toasts and resumes deferred posts.
	 */
	private Session.StatusCallback sessionCallback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception e) {
			onSessionStateChanged(session, state, e);
		}

	};

	/**
	 * Passed to uiHelper in onActivityResult so share dialog results are consumed; both handlers
	 * take no further action.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall,
				Exception error, Bundle data) {
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall,
				Bundle data) {

		}
	};

	/**
	 * Typed view that showPostResult casts the Graph response to, in order to read the id of the
	 * created post.
	 */
	private interface PostIdObject extends GraphObject {
		String getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate; AppConfig.splashShown limits the splash to one launch until
		// onDestroy resets the flag.
		showSplashIfNeeded();

		super.onCreate(savedInstanceState);

		// The helper must receive every lifecycle call (create, resume, pause, save, destroy,
		// activity result) to keep the Facebook session in step.
		uiHelper = new UiLifecycleHelper(this, sessionCallback);
		uiHelper.onCreate(savedInstanceState);
		// check cap quyen dang bai
		canShowShareDialog = FacebookDialog.canPresentShareDialog(this,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);

		if (savedInstanceState != null) {
			String name = savedInstanceState.getString(pendingActionKey);
			// onSaveInstanceState always writes this key, so a bundle saved there holds a valid
			// enum name.
			pendingAction = PendingAction.valueOf(name);
		}
		setContentView(R.layout.activity_main);

		// khoi tao InterstitialAd
		interstitialAd = new InterstitialAd(this);
		interstitialAd
				.setAdUnitId(this.getResources().getString(R.string.institals));

		// First interstitial request; the listener added below reloads after each close, and
		// onResume loads again.
		this.loadAd();

		RelativeLayout relativeLayout = (RelativeLayout) this
				.findViewById(R.id.layout_goc);

		// -------------------
		rateButton = (Button) this.findViewById(R.id.button2);
		rateButton.setOnClickListener(this);

		// ----------------
		moreAppsButton = (Button) this.findViewById(R.id.button3);
		moreAppsButton.setOnClickListener(this);

		lockScreenButton = (Button) this.findViewById(R.id.ButtonLockScreen);
		lockScreenButton.setOnClickListener(this);

		// ----------------------------
		adView = (NativeExpressAdView) findViewById(R.id.NativeAdsView);
		// In test mode the configured test device is added to the request; loadAd and Splash use
		// the same choice.
		if (AppConfig.testMode == false) {
			adView.loadAd(new AdRequest.Builder().build());
		} else {

			adView.loadAd(new AdRequest.Builder().addTestDevice(AppConfig.testDeviceId)
					.build());
		}

		// --------------------
		letsGoButton = (Button) this.findViewById(R.id.button1);
		letsGoButton.setOnClickListener(this);

		// ---------------
		loginButton = (Button) this.findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);

		/** set hinh background quick **/

		InputStream in;
		// The background is decoded from asset picture/p1 on each creation; a read failure leaves
		// the layout's own background.
		try {
			in = this.getAssets().open("picture/p1");
			Drawable d = Drawable.createFromStream(in, null);
			relativeLayout.setBackgroundDrawable(d);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		/**
		 * noi chuan ket noi voi google
		 */

		apiClient = buildApiClient();

		// ktra folder
		if (!fileExists("Android/data"))
			createDirectory("Android/data");
		// ktra folder app
		if (!fileExists("Android/data/com.QuareTec.MoonlightLWP3D"))
			if (createDirectory("Android/data/com.QuareTec.MoonlightLWP3D")) {
				// Seeding runs only when the app folder was missing and got created now, and only
				// if AppConfig reports fewer than five pictures; an existing folder skips it.
				AppConfig.pictureCount = AppConfig.getPictureCount();
				if (AppConfig.pictureCount < 5)
					this.copyPictures();
			}

		/**
		 * Traking di dong cho app
		 */
		try {
			// Screen size, version code and device id go to AppConfig.trackDevice; any failure,
			// including the package lookup, is swallowed so startup continues.
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;

			String versionCode = Integer.toString(getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionCode);
			AppConfig.trackDevice(
					this.getResources().getString(R.string.app_name), versionCode,
					AppConfig.getDeviceId(), "MainActivity", width, height);
			Log.d("binh debug", "traking thanh cong");
		} catch (Exception ex) {
		}
		// -------------------------
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Requesting a new ad on close keeps one ready for the next button press.
				loadAd();
			};
		});
		try {
			// Runs after the folder setup; a missing info.txt raises an IOException that is caught
			// here, leaving AppConfig.presetName unchanged.
			this.readInfoFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Android creates activities through this public no-argument constructor.
	 */
	public MainActivity() {
	}

	private GoogleApiClient apiClient;

	/** com.google.android.gms **/

	private boolean isResolving;
	/**
	 * Last resolvable connection failure, kept so processSignInError can start its resolution.
	 */
	private ConnectionResult connectionResult;
	// Sign-in is pending from the start, so the first resolvable failure starts its resolution.
	private boolean signInPending = true;

	/**
	 * Registers this activity as both connection callback and failure listener for the Plus API
	 * with the login scope; connecting happens in onStart.
	 */
	private GoogleApiClient buildApiClient() {
		return new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API,
						Plus.PlusOptions.builder().build())
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();
	}

	@Override
	public void onResume() {
		super.onResume();
		uiHelper.onResume();
		// A fresh interstitial is requested each time the activity returns to the foreground.
		this.loadAd();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
		// Read back in onCreate to restore a post that was still waiting for permission.
		outState.putString(pendingActionKey, pendingAction.name());
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		try {
			// Resetting splashShown lets the next onCreate launch the splash again.
			AppConfig.splashShown = false;
			AppConfig.mainActivityDestroyed = true;
			// Concatenating with an empty string always hands writeInfoFile a non-null string.
			this.writeInfoFile(AppConfig.presetName + "");
		} catch (IOException e) {
			e.printStackTrace();
		}
		uiHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Also saved on stop, because onDestroy may not run if the process is killed in the
			// background.
			this.writeInfoFile(AppConfig.presetName + "");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// analytics
		AppConfig.stopTracking(this, this);
		// Disconnects only a live connection; onStart connects again.
		if (apiClient.isConnected()) {
			apiClient.disconnect();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// analytics
		AppConfig.startTracking(this, this);
		apiClient.connect();
	}

	public void loadAd() {
		if (AppConfig.testMode == false) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		} else {

			interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AppConfig.testDeviceId)
					.build());
		}
	}

	@Override
	public void onConnected(Bundle arg0) {
		// Clearing signInPending stops later failures from starting another resolution
		// automatically.
		signInPending = false;
		Toast.makeText(getApplicationContext(), "Signed In Successfully",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onConnectionSuspended(int i) {
		apiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// A failure without a resolution shows the Play services error dialog under request code
		// 11, which onActivityResult does not branch on.
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(
					result.getErrorCode(), this, 11)
					.show(); // Google Play services error dialog
			return;
		}

		// isResolving blocks a second resolution while one is in progress; result code 10 clears
		// it.
		if (isResolving) {
			// Already attempting to resolve an error.
			return;
		}

		connectionResult = result;

		// Once the user has declined sign-in, failures are only stored, not resolved.
		if (signInPending) {
			processSignInError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// handle FaceBook
		uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		// handle google
		if (requestCode == 10) {
			// A cancelled or failed resolution clears signInPending, so the reconnect below cannot
			// start another resolution on its own.
			if (resultCode != RESULT_OK) {
				signInPending = false;
			}
			isResolving = false;

			if (!apiClient.isConnecting()) {
				apiClient.connect();
			}
		}

		// google plus share of a picked image

		else if (requestCode == 8 && resultCode == RESULT_OK) {

			// Code 8 carries the picked image's uri; its MIME type from the content resolver
			// becomes the Plus share type, and the share starts under code 9, which no branch here
			// handles.
			Uri selectedImageUri = data.getData();
			String contentType = this.getContentResolver().getType(
					selectedImageUri);
			PlusShare.Builder shareBuilder = new PlusShare.Builder(
					this);
			shareBuilder.setText("Hello from AndroidSRC.net");
			shareBuilder.addStream(selectedImageUri);
			// Start the native sharing dialog

			shareBuilder.setType(contentType);
			startActivityForResult(shareBuilder.getIntent(), 9);

		}
	}

	/* Sign-in into google */
	private void processSignInError() {

		// Request code 10 routes the resolution result back to onActivityResult; if the intent
		// cannot be sent, isResolving is cleared and a new connect may report a fresh failure.
		System.out.println("processSignInError" + connectionResult);

		if (connectionResult != null && connectionResult.hasResolution()) {
			System.out.println("processSignInError -> trong ");
			try {

				isResolving = true;

				connectionResult.startResolutionForResult(this, 10);

			} catch (IntentSender.SendIntentException e) {
				isResolving = false;
				apiClient.connect();
			}
		}
	}

	private void onSessionStateChanged(final Session session,
			SessionState state, Exception exception) {
		// Only opened and closed states give a toast; other states show nothing.
		if (state.isOpened()) {
			Toast.makeText(getApplicationContext(), "User logged in...", Toast.LENGTH_SHORT)
					.show();
		} else if (state.isClosed()) {
			Toast.makeText(getApplicationContext(), "User logged out...", Toast.LENGTH_SHORT)
					.show();
		}

		// If a post was pending and login or permission was cancelled or refused, the user is told
		// and the action is dropped; a token update, as after publish permission is granted, runs
		// the pending action instead.
		if (pendingAction != PendingAction.NONE
				&& (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
			new AlertDialog.Builder(MainActivity.this)
					.setTitle(R.string.str_cancelled)
					.setMessage(R.string.permission_not_granted)
					.setPositiveButton(R.string.ok, null).show();
			pendingAction = PendingAction.NONE;
		} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
			runPendingAction();
		}
	}

	private void runPendingAction() {
		// Copied and cleared before running, so postStatusUpdate can set it again when it still
		// has to wait for permission.
		PendingAction previouslyPendingAction = pendingAction;
		// These actions may re-set pendingAction if they are still pending, but
		// we assume they
		// will succeed.
		pendingAction = PendingAction.NONE;
		switch (previouslyPendingAction) {
		case POST_STATUS_UPDATE:
			postStatusUpdate();
			break;
		case NONE:
			break;
		}
	}

	private void postStatusUpdate() {
		// Three outcomes: the native dialog, a Graph status update when a user is known and
		// publish_actions is granted, or remembering the post for the next token update.
		if (canShowShareDialog) {
			FacebookDialog shareDialog = buildShareDialog().build();
			uiHelper.trackPendingDialogCall(shareDialog.present());
		} else if (user != null && hasPublishPermission()) {
			// The status_update resource is filled with the user's first name and the current date
			// string.
			final String message = getString(R.string.status_update,
					user.getFirstName(), (new Date().toString()));
			Request request = Request.newStatusUpdateRequest(Session.getActiveSession(), message,
					place, taggedFriends, new Request.Callback() {
						@Override
						public void onCompleted(Response response) {
							showPostResult(message, response.getGraphObject(),
									response.getError());
						}
					});
			request.executeAsync();
		} else {
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}

	private FacebookDialog.ShareDialogBuilder buildShareDialog() {
		// The store link is the link_store resource followed by the package name.
		FacebookDialog.ShareDialogBuilder shareDialogBuilder = new FacebookDialog.ShareDialogBuilder(
				this).setName(this.getString(R.string.app_name))
				.setDescription(this.getString(R.string.facebook_des))

				.setLink("" + this.getString(R.string.link_store)
						+ this.getPackageName());

		return shareDialogBuilder;
	}

	private boolean hasPublishPermission() {
		Session session = Session.getActiveSession();
		// True only for an active session whose permissions include publish_actions.
		return session != null
				&& session.getPermissions().contains("publish_actions");
	}

	private void showPostResult(String message, GraphObject result,
			FacebookRequestError error) {
		String title = null;
		String alertMessage = null;

		// On success the new post id is read through PostIdObject and formatted into
		// successfully_posted_post; on failure the request error message is shown.
		if (error == null) {
			title = getString(R.string.success);
			String id = result.cast(PostIdObject.class).getId();
			alertMessage = getString(R.string.successfully_posted_post,
					message, id);
		} else {
			title = getString(R.string.error);
			alertMessage = error.getErrorMessage();
		}

		new AlertDialog.Builder(MainActivity.this).setTitle(title)
				.setMessage(alertMessage).setPositiveButton(R.string.ok, null)
				.show();
	}

	/**
	 * With a session, the action is recorded, then run at once if publish is granted, or
	 * permission is requested on an open session and the post waits for OPENED_TOKEN_UPDATED. A
	 * closed or absent session falls through to allowNoSes: with no session and canShowShareDialog
	 * true, runPendingAction reaches postStatusUpdate, which presents the dialog.
	 */
	private void performPendingAction(PendingAction action, boolean allowNoSes) {
		Session session = Session.getActiveSession();

		if (session != null) {
			pendingAction = action;
			if (hasPublishPermission()) {
				// We can do the action right away.
				runPendingAction();
				return;
			} else if (session.isOpened()) {
				// We need to get new permissions, then complete the action when
				// we get
				// called back.
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest(MainActivity.this,
						"publish_actions"));
				return;
			}
		}

		if (allowNoSes) {
			pendingAction = action;
			runPendingAction();
		}
	}

	/** check va tao thu muc **/

	Boolean fileExists(String fileName) {
		// Paths are relative to the external storage root.
		File file = new File(Environment.getExternalStorageDirectory() + "/"
				+ fileName);
		return file.exists();
	}

	/**
	 * mkdir creates only the last path segment, which is why onCreate makes Android/data before
	 * the app folder; an existing folder counts as success.
	 */
	Boolean createDirectory(String fileName) {
		File file = new File(Environment.getExternalStorageDirectory() + "/"
				+ fileName);
		boolean valTest;
		if (!file.exists())
			valTest = file.mkdir();
		else
			valTest = true;
		if (valTest)
			System.out.println("binh debug tao thanh cong");
		else

			System.out.println("binh debug tao kooooooooooooooo cong");
		return valTest;
	}

	/**
	 * Only assets named p1 to p5 under picture are copied into the app folder in 1 KB chunks, with
	 * any ".jpg" removed from the target name.
	 */
	private void copyPictures() {

		InputStream in = null;
		OutputStream out = null;
		File outFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/com.QuareTec.MoonlightLWP3D");

		AssetManager assetManager = this.getAssets();

		String[] files = null;
		try {
			files = assetManager.list("picture");
		} catch (IOException e) {
		}

		try {
			for (int i = 0; i < files.length; i++) {

				if (files[i].equals("p1") || files[i].equals("p2")
						|| files[i].equals("p3") || files[i].equals("p4")
						|| files[i].equals("p5")) {

					in = assetManager.open("picture/" + files[i]);
					// Each file's pair of streams is closed once it is copied; every exception is
					// swallowed.
					out = new FileOutputStream(outFile + "/" + files[i].replace(".jpg", ""));

					byte[] buffer = new byte[1024];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}

					in.close();
					in = null;
					out.flush();
					out.close();
					out = null;
				}

			}

		}

		catch (Exception e) {
		}

	}
	

	/**
	 * The last line of info.txt wins; after closing, the name with "p" removed is parsed, and a
	 * number above 5 disables adding files, so "p7" gives 7 and clears canAddFiles while "p3"
	 * leaves it.
	 */
	private void readInfoFile() throws IOException {
		String path = Environment.getExternalStorageDirectory()
				+ "/Android/data/com.QuareTec.MoonlightLWP3D/info.txt";
		BufferedReader br = new BufferedReader(new FileReader(path));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				AppConfig.presetName = line.trim();

			}
		} finally {
			br.close();
			if (Integer.parseInt(AppConfig.presetName.replace("p", "").trim()) > 5) {
				AppConfig.canAddFiles = false;
			}
		}
	}


	/**
	 * Overwrites info.txt with the content and no line break, so readInfoFile reads it back as one
	 * line.
	 */
	private void writeInfoFile(String content) throws IOException {
		String path = Environment.getExternalStorageDirectory()
				+ "/Android/data/com.QuareTec.MoonlightLWP3D/info.txt";
		File file = new File(path);
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(content.getBytes());
		} finally {
			out.close();
		}
	}

	
	@Override
	public void onClick(View view) {
		// Actions that show an interstitial set AppConfig.adShown to true, and the others set it
		// to false.
		switch (view.getId()) {
		case R.id.button3:

			AppConfig.adShown = false;
			try {
				AppConfig.trackEvent("Click in Button More App");
			} catch (Exception ex) {
			}
			startActivity(new Intent(MainActivity.this, GetMoreApp.class));

			break;
		case R.id.ButtonLockScreen:

			AppConfig.adShown = true;
			if (AppConfig.testMode == false) {
				// The interstitial is shown before the lock screen activity starts.
				interstitialAd.show();
			} else {
				interstitialAd.show();
			}

			try {
				AppConfig.trackEvent("Click in Button Lock Screen");
			} catch (Exception ex) {
			}
			startActivity(new Intent(MainActivity.this, MainlsActivity.class));

			break;
		case R.id.button1:
			// The chooser intent carries this app's wallpaper service component as an extra keyed
			// by the chooser action name.
			Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			intent.putExtra(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
					new ComponentName(this, WallpaperService.class));
			Toast.makeText(
					this,
					"Choose "
							+ this.getResources().getString(R.string.app_name),
					Toast.LENGTH_SHORT).show();

			if (intent != null) {
				startActivity(intent);
			}

			AppConfig.adShown = true;
			if (AppConfig.testMode == false) {
				interstitialAd.show();
			} else {
				interstitialAd.show();
			}

			try {
				AppConfig.trackEvent("Click in Button Let's go");
			} catch (Exception ex) {
			}

			break;
		// button5 shares the login button's path; both start the Facebook share.
		case R.id.button5:
		case R.id.login_button:
			AppConfig.adShown = false;
			try {
				AppConfig.trackEvent("Click in Button Share on face");
			} catch (Exception ex) {
			}

			// The task hands runPendingAction and performPendingAction to the UI thread, since they
			// may show dialogs and request permissions.
			new ShareTask().execute();//bat dau chay tac vu
			
			break;
		case R.id.button2:
			AppConfig.adShown = false;

			// The market scheme is tried first; if no app handles it, ActivityNotFoundException
			// falls back to the web address.
			String marketUrl = "market://details?id=" + getPackageName();

			String url = "http://play.google.com/store/apps/details?id="
					+ getPackageName();

			try {
				AppConfig.trackEvent("Click in Button Rate App");
			} catch (Exception ex) {
			}

			/* Get app page in play store */
			try {
				// Try to open using the market intent
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(marketUrl)));

			} catch (android.content.ActivityNotFoundException anfe) {
				// Else, open the url
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}

			break;

		}
	}

	private void showSplashIfNeeded() {
		if (!AppConfig.splashShown) {

			AppConfig.splashShown = true;
			startActivity(new Intent(this, Splash.class));

		}
	}
	/**
	 * Shows a spinner that cannot be cancelled, posts the share work to the UI thread and
	 * dismisses the spinner in onPostExecute; doInBackground returns at once, so dismissal need
	 * not wait for that work.
	 */
	public class ShareTask extends AsyncTask<Void, Void, Void>{

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!this.isCancelled()){
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setIndeterminate(false);
				progressDialog.setTitle("Shareing...");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
			
		}
		@Override
		protected Void doInBackground(Void... params) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					runPendingAction();
					performPendingAction(PendingAction.POST_STATUS_UPDATE, canShowShareDialog);
				}
			});
			return null;
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
		}
	}
}
