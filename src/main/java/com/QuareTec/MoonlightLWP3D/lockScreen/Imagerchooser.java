/*
 * Shows a list of downloaded wallpaper images and lets the user pick one. The pick is handed to
 * LockScreenActivity through its static defaultSkin and selectedPictureIndex fields when the
 * screen is left by the choose button or back. Loading, downloading, unzipping and update checks
 * run in tasks that report back through the SceneCallback methods: onDataLoaded and
 * onUnzipComplete install a fresh ImageAdapter, onDownloadComplete goes on to unzipping, and
 * onUpdateCheckComplete may start a download. The adapter reads file names from
 * AppConfig.unzippedFiles and, while the device is online, puts native ad rows between image rows.
 * An interstitial ad is requested up front and shown on exit if it has loaded.
 */
package com.QuareTec.MoonlightLWP3D.lockScreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.QuareTec.MoonlightLWP3D.AppConfig;
import com.QuareTec.MoonlightLWP3D.DataDownloadTask;
import com.QuareTec.MoonlightLWP3D.DataLoadTask;
import com.QuareTec.MoonlightLWP3D.DataUnzipTask;
import com.QuareTec.MoonlightLWP3D.R;
import com.QuareTec.MoonlightLWP3D.SceneCallback;
import com.QuareTec.MoonlightLWP3D.UpdateCheckTask;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Wallpaper selection with preview of wallpapers
 */
public class Imagerchooser extends Activity implements View.OnClickListener, SceneCallback<Boolean> {

	/**
	 * Replaced by a new instance each time data is loaded or unzipped, and the list view is given
	 * the new one.
	 */
	public ImageAdapter imageAdapter;
	ListView imageListView;
	Button chooseButton, updateButton;
	TextView statusText;
	public InterstitialAd interstitialAd;
	int selectionCounter = 0;
	/**
	 * An empty selectedImage means nothing was picked in this session; it is checked on exit
	 * before defaultSkin is overwritten.
	 */
	String selectedImage = "", defaultValue = "0";
	/**
	 * List row position of the chosen image, compared with each row's position to decide which
	 * radio button is checked; starts at 0 unless LockScreenActivity holds an earlier index.
	 */
	int selectedPosition = 0;

	/**
	 * Set up display and ad and load wallpaper data
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.imagechooser);

		// -1 marks that no earlier pick exists, in which case row 0 stays marked as selected.
		if (LockScreenActivity.selectedPictureIndex != -1) {
			selectedPosition = LockScreenActivity.selectedPictureIndex;
		}

		chooseButton = (Button) findViewById(R.id.button1_chooser);
		chooseButton.setOnClickListener(this);

		updateButton = (Button) findViewById(R.id.Button_update_chooser);
		updateButton.setOnClickListener(this);

		imageListView = (ListView) findViewById(R.id.listView2);
		statusText = (TextView) findViewById(R.id.textView_chooser);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.institals));
		loadAdRequest();

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// A new interstitial is requested after a failed load and after the listener's onAdClosed()
				// callback, so the next choose or back press can have an ad ready.
				loadAdRequest();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				loadAdRequest();
			}

		});

		// The load task reports back through onDataLoaded, which builds the adapter; if anything
		// in this block throws, the rest of the block is skipped and the exception is swallowed,
		// but the update check below still runs.
		try {
			new DataLoadTask(this, this).execute();
			statusText.setText("Using: " + AppConfig.presetName);
			AppConfig.sendScreen("Imagerchooser");
		} catch (Exception e) {
		}
		checkForAppUpdate();
	}

	/**
	 * Runs the update check only while AppConfig.visibleFlag is set and the device is online; the
	 * flag is cleared before the task starts, so later calls skip the check until other code sets
	 * it again.
	 */
	private void checkForAppUpdate() {

		if ((AppConfig.visibleFlag) && (AppConfig.isNetworkConnected(Imagerchooser.this))) {
			String url_check_update = getApplicationContext().getResources().getString(R.string.url_check_update);

			AppConfig.visibleFlag = false;
			new UpdateCheckTask(this, this, url_check_update).execute();
		}
	}

	/**
	 * Resumes the activity
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Handles the choose and update buttons
	 */

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button1_chooser:
			// If no interstitial has loaded yet the screen simply closes without one.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			// Only a pick made in this session replaces LockScreenActivity.defaultSkin; otherwise
			// the earlier skin is kept.
			if (!selectedImage.equals("")) {
				LockScreenActivity.defaultSkin = selectedImage;
			}

			Imagerchooser.this.finish();
			break;

		case R.id.Button_update_chooser:
			startDataUpdate();
			break;
		}
	}

	/**
	 * Stores the chosen image and leaves
	 */

	@Override
	public void onBackPressed() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		if (!selectedImage.equals("")) {
			LockScreenActivity.defaultSkin = selectedImage;
		}
		super.onBackPressed();
	}

	/**
	 * Data check callback
	 */
	@Override
	public void onDownloadComplete(Boolean result) {
		try {
			// On a successful download the archive is unpacked and onUnzipComplete follows; a
			// false result ends the chain with no message.
			if (result == true) {
				new DataUnzipTask(this, this).execute();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Callback for the end of data refresh
	 */
	@Override
	public void onUnzipComplete(Boolean updated) {

		// The adapter swap is posted with runOnUiThread, so the list is changed on the UI thread
		// whichever thread this callback arrives on.
		if (updated) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					imageAdapter = new ImageAdapter(Imagerchooser.this);
					imageListView.setAdapter(imageAdapter);

				}
			});
			Toast.makeText(Imagerchooser.this, "Update Finish. Click on Image to Reload Data", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(Imagerchooser.this, "Up to Date", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDataLoaded() {
		imageAdapter = new ImageAdapter(this);
		imageListView.setAdapter(imageAdapter);

	}

	/**
	 * Starts the download of data.zip; its chain of callbacks, onDownloadComplete then
	 * onUnzipComplete, ends with a rebuilt list. When offline, only a toast is shown.
	 */
	public void startDataUpdate() {
		if (AppConfig.isNetworkConnected(Imagerchooser.this)) {

			try {
				String url_data = getApplicationContext().getResources().getString(R.string.url_data);
				new DataDownloadTask(this, this, url_data, "data.zip").execute();
				// The inner try keeps an analytics failure from reaching the outer catch; the
				// download has already been started either way.
				try {
					AppConfig.trackEvent("Click in Button Update");
				} catch (Exception e) {
				}
			} catch (Exception e) {
			}

		} else {

			Toast.makeText(Imagerchooser.this, "Please Check Device Connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Callback after the data check
	 */
	@Override
	public void onUpdateCheckComplete(Boolean result) {
		int storedMax;
		try {
			if (result == true) {

				// Example: with 20 unzipped files, a stored value of 16 is above 15 and starts a
				// download, while 15 does not.
				storedMax = AppConfig.readAndDeleteMax();
				if (storedMax > AppConfig.unzippedFiles.size() - 5) {

					String url_data = "";
					url_data = getApplicationContext().getResources().getString(R.string.url_data);
					new DataDownloadTask(this, this, url_data, "max.txt").execute();
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Adapter listing the downloaded images with ads between them
	 */

	public class ImageAdapter extends BaseAdapter implements Filterable {

		public LayoutInflater inflater;
		public Context context;

		/**
		 * The constructor
		 */
		public ImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			this.context = context;

		}

		/**
		 * Rows of view type 0 get an ad layout; any other type gets an image row.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = null;
			int viewType = getItemViewType(position);
			Log.w("kai debug", "The viewType" + viewType);
			switch (viewType) {
			case 0:
				Log.w("kai debug", "The case Ads");
				view = createAdView(position, convertView, parent);
				break;

			case 1:
			default:
				Log.w("kai debug", "The case showImage");
				view = createImageView(position, convertView, parent);
			}
			return view;
		}

		@Override
		public long getItemId(int position) {
			// Rows carry no item objects or ids; the selection is tracked by position in the
			// activity fields instead.
			return 0;

		}

		@Override
		public int getCount() {
			// While online an ad row follows the first six images and every five after them.
			int images = AppConfig.unzippedFiles.size();
			// Example: 12 images give 12 + 10/5 = 14 rows, with ads at positions 6 and 12. With 0
			// or 1 image, integer division of -2 or -1 by 5 gives 0, so no ad rows are added.
			return AppConfig.isNetworkConnected(Imagerchooser.this) ? images + (images - 2) / 5 : images;
		}

		@Override
		public int getViewTypeCount() {
			// Two types let ListView recycle ad rows and image rows separately, so a convertView
			// passed in always has the layout for its own type.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			Log.w("kai debug", "kai show position" + position);
			// Rows at positions 6, 12, 18 and so on are ad rows (type 0), but only while the
			// network is up; position 0 is a multiple of 6 yet is excluded by the position > 5
			// test. Ad rows are counted by getCount on top of the images.
			return ((AppConfig.isNetworkConnected(Imagerchooser.this) && position % 6 == 0 && position > 5) ? 0 : 1);
		}

		@Override
		public Object getItem(int position) {
			return null;

		}

		@Override
		public Filter getFilter() {
			return null;
		}

		/**
		 * Caches the row's child views on the row's tag so a recycled row can skip findViewById.
		 */
		class ImageViewHolder {
			ImageView imageView;
			RadioButton radioButton;
			RelativeLayout container;
		}

		class AdViewHolder {
			NativeExpressAdView adView;
		}

		private View createImageView(int position, View convertView, ViewGroup parent) {
			ImageViewHolder viewHolder;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_chooser_image, null);

				viewHolder = new ImageViewHolder();
				viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.listView2);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView1_chooser);
				viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButtonChoose);
				convertView.setTag(viewHolder);
			}

			else {
				viewHolder = (ImageViewHolder) convertView.getTag();
			}

			// Image files are read from the app folder under external storage; if decoding returns
			// null, the row shows no picture.
			// the ad rows above this one are not images
			final String fileName = AppConfig.unzippedFiles.get(AppConfig.isNetworkConnected(Imagerchooser.this) ? position - position / 6 : position);
			Bitmap myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
					+ "/Android/data/com.QuareTec.MoonlightLWP3D/" + fileName);

			viewHolder.imageView.setImageBitmap(myBitmap);

			viewHolder.radioButton.setText(fileName);
			// The holder is captured so that the click listener checks the radio button of this
			// very row.
			final ImageViewHolder selected = viewHolder;
			// Listeners are set again on every bind, so a recycled row always refers to its
			// current position and file name.
			viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The chosen index is written both to this activity and to the static
					// LockScreenActivity.selectedPictureIndex, so the selection is restored by
					// onCreate the next time the chooser opens.
					LockScreenActivity.selectedPictureIndex = selectedPosition = position;
					try {
						AppConfig.trackEvent("Click in Image : " + fileName);
					} catch (Exception e) {
					}
					selectedImage = fileName;
					statusText.setText("Choose: " + selectedImage);
					Toast.makeText(Imagerchooser.this, "Choose: " + selectedImage, Toast.LENGTH_SHORT).show();
					selected.radioButton.setChecked(true);
					// Redrawing the visible rows lets the position test below uncheck the radio
					// button of the previously chosen row.
					ImageAdapter.this.notifyDataSetChanged();
				}

			});

			viewHolder.radioButton.setTag(position);
			viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					LockScreenActivity.selectedPictureIndex = selectedPosition = position;
					selectedImage = fileName;
					statusText.setText("Choose: " + selectedImage);
					Toast.makeText(Imagerchooser.this, "Choose: " + selectedImage, Toast.LENGTH_SHORT).show();
					ImageAdapter.this.notifyDataSetChanged();
					try {
						AppConfig.trackEvent("Click in Image : " + fileName);
					} catch (Exception e) {
					}
				}
			});

			// The else branch is needed because a recycled view keeps the checked state of the row
			// it showed before.
			if (position == selectedPosition)
				viewHolder.radioButton.setChecked(true);
			else
				viewHolder.radioButton.setChecked(false);

			return convertView;
		}

		/**
		 * A new ad request is made on every bind, including for recycled rows.
		 */
		private View createAdView(int position, View convertView, ViewGroup parent) {

			AdViewHolder viewHolder;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_chooser_image_ads, null);

				viewHolder = new AdViewHolder();
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AdViewHolder) convertView.getTag();
			}

			// The lookup sits outside the null branch, so the holder's ad view field is set on
			// every call.
			viewHolder.adView = (NativeExpressAdView) convertView.findViewById(R.id.NativeAdsView_list);
			if (!AppConfig.testMode) {
				viewHolder.adView.loadAd(new AdRequest.Builder().build());
			} else {
				viewHolder.adView
						.loadAd(new AdRequest.Builder().addTestDevice(AppConfig.testDeviceId).build());
			}

			return convertView;
		}
	}

	/**
	 * Nothing is done when this callback arrives.
	 */
	@Override
	public void onMaxListComplete(Boolean result) {
	}

	/** Requests a new interstitial ad, with the test device in test mode */
	private void loadAdRequest() {
		if (!AppConfig.testMode) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		} else {
			interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AppConfig.testDeviceId).build());
		}
	}

}
