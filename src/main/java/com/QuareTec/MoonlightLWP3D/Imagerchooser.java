/*
 * Lets the user pick one of the unzipped wallpaper images from a list and stores the pick in
 * AppConfig.presetName when leaving through the choose button or back. ImageAdapter lists
 * AppConfig.unzippedFiles and, while the network is connected, adds native ad rows between them.
 * The activity is the callback target for the background tasks it starts: the choose-update button
 * and the update check both lead to a download, then onDownloadComplete starts an unzip, and
 * onUnzipComplete rebuilds the adapter. An interstitial ad is loaded at start, reloaded after each
 * close or failure, and shown on exit if ready.
 */
package com.QuareTec.MoonlightLWP3D;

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

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Imagerchooser extends Activity implements View.OnClickListener, SceneCallback<Boolean> {

	private ListView listView;

	private ImageAdapter adapter;

	private Button chooseButton;
	private Button updateButton;
	/**
	 * An empty string means nothing was tapped in this visit, so leaving keeps the existing
	 * AppConfig.presetName.
	 */
	private String selectedName = "";
	private TextView statusText;
	/**
	 * Holds a list row position, counting ad rows, not a file index; each bound image row compares
	 * its own position with it to decide whether its radio button is checked.
	 */
	private int selectedIndex = 0;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagechooser);

		// A value of -1 means no saved choice, so the default of 0 checks the first row.
		if (WallpaperService.selectedPictureIndex != -1) {
			selectedIndex = WallpaperService.selectedPictureIndex;
		}

		chooseButton = (Button) findViewById(R.id.button1_chooser);
		chooseButton.setOnClickListener(this);
		updateButton = (Button) findViewById(R.id.Button_update_chooser);
		updateButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView2);
		statusText = (TextView) findViewById(R.id.textView_chooser);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.institals));

		// Request a new interstitial after a failed load or when one is closed
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				loadAds();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				loadAds();
			}

		});
		loadAds();

		// The list adapter is set only in onDataLoaded and onUnzipComplete, so the list stays
		// empty until one of those callbacks arrives.
		try {
			DataLoadTask task = new DataLoadTask(this, this);
			task.execute();

			statusText.setText("Using: " + AppConfig.presetName);
			AppConfig.sendScreen("Imagerchooser");
		} catch (Exception e) {

		}
		startUpdateCheck();

	}

	// ============================Update Check==================================
	private void startUpdateCheck() {

		if (AppConfig.visibleFlag) {

			// visibleFlag is cleared only when a check is actually launched, so opening the screen
			// offline leaves it set and a later open can still run the check.
			if (AppConfig.isNetworkConnected(this)) {
				String urlStr = this.getApplicationContext().getResources().getString(R.string.url_check_update);
				AppConfig.visibleFlag = false;
				UpdateCheckTask task = new UpdateCheckTask(this, this, urlStr);
				task.execute();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button1_chooser:

			// show() is only called when an ad has finished loading; otherwise the activity closes
			// without one.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			if (!selectedName.equals("")) {

				AppConfig.presetName = selectedName;
			}
			this.finish();
			break;
		case R.id.Button_update_chooser:

			startDataUpdate();

			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		if (!selectedName.equals("")) {

			AppConfig.presetName = selectedName;
		}
		super.onBackPressed();

	}

	@Override
	public void onDownloadComplete(Boolean result) {

		try {
			// A false result does nothing and shows no message. Both the data.zip and max.txt
			// downloads report here, so each successful one is followed by an unzip.
			if (result) {
				DataUnzipTask task = new DataUnzipTask(this, this);
				task.execute();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onUnzipComplete(Boolean result) {

		if (result) {
			// A fresh adapter is built rather than notifying the old one, so getCount and the file
			// lookups read the updated unzippedFiles list.
			this.runOnUiThread(new Runnable() {
				public void run() {

					adapter = new ImageAdapter(Imagerchooser.this);
					listView.setAdapter(adapter);
				}
			});

			Toast.makeText(Imagerchooser.this, "Update Finish. Click on Image to Reload Data", Toast.LENGTH_LONG).show();
		} else {

			Toast.makeText(Imagerchooser.this, "Up to Date", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDataLoaded() {
		adapter = new ImageAdapter(this);
		listView.setAdapter(adapter);
	}

	private void startDataUpdate() {
		if (AppConfig.isNetworkConnected(this)) {
			try {
				String urlStr = this.getApplicationContext().getResources().getString(R.string.url_data);
				DataDownloadTask task = new DataDownloadTask(this, this, urlStr, "data.zip");
				task.execute();
				AppConfig.trackEvent("Click in Button Update");
			} catch (Exception e) {

			}
		} else {
			Toast.makeText(this, "Please Check Device Connection", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onUpdateCheckComplete(Boolean result) {
		try {
			if (result) {

				// Example: with 20 unzipped files the threshold is 15, so a returned value of 16
				// starts the max.txt download and 15 does not.
				if (AppConfig.readAndDeleteMax() > AppConfig.unzippedFiles.size() - 5) {

					String urlStr = this.getApplicationContext().getResources().getString(R.string.url_data);
					DataDownloadTask task = new DataDownloadTask(this, this, urlStr, "max.txt");
					task.execute();

				}
			}
		} catch (Exception e) {

		}

	}

	public class ImageAdapter extends BaseAdapter implements Filterable {

		public LayoutInflater inflater;
		public Context context;

		public ImageAdapter(Context _context) {

			inflater = LayoutInflater.from(_context);
			this.context = _context;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			int type = getItemViewType(position);
			Log.w("kai debug", "The viewType" + type);
			View view;
			switch (type) {
			case 0:
				// show Ads Here
				Log.w("kai debug", "The case Ads");
				view = createAdView(position, convertView, parent);
				break;
			default:
				// default as show Image

				Log.w("kai debug", "The case showImage");
				view = createImageView(position, convertView, parent);
			}
			return view;
		}

		/**
		 * Every row reports id 0 and a null item; rows are bound only by position through getView.
		 */
		public long getItemId(int arg0) {
			return 0;
		}

		public int getCount() {

			// The row count is the number of unzipped files plus, while online, the ad rows: one
			// after the first six images and after every five more.
			int images = AppConfig.unzippedFiles.size();
			// Java division truncates toward zero, so 0 or 1 images give no ad rows. Example: 12
			// images give 12 + 10 / 5 = 14 rows, with ads at positions 6 and 12 and no ad after
			// the last image.
			return AppConfig.isNetworkConnected(Imagerchooser.this) ? images + (images - 2) / 5 : images;
		}

		public int getViewTypeCount() {
			return 2;
		}

		public int getItemViewType(int position) {
			Log.w("kai debug", "kai show position" + position);
			// An ad row appears only while the network is connected, at positions 6, 12, 18 and so
			// on. Position 0 is always an image. An ad row is inserted as an extra row; it takes
			// no file's place.
			if (AppConfig.isNetworkConnected(Imagerchooser.this) && position % 6 == 0 && position > 5) {
				return 0;
			} else {
				return 1;
			}

		}

		public Object getItem(int index) {
			return null;
		}

		public Filter getFilter() {
			return null;
		}

		private View createImageView(final int position, View view, ViewGroup parent) {
			final ImageHolder holder;
			if (view == null) {
				// With two view types the ListView hands back only a recycled view of the same
				// type, which is why the tag read below can be cast to ImageHolder.
				view = inflater.inflate(R.layout.list_item_chooser_image, null);
				holder = new ImageHolder();
				holder.itemLayout = (RelativeLayout) view.findViewById(R.id.listView2);

				holder.imageView = (ImageView) view.findViewById(R.id.imageView1_chooser);

				holder.checkBox = (RadioButton) view.findViewById(R.id.radioButtonChoose);

				view.setTag(holder);

			} else {
				holder = (ImageHolder) view.getTag();

			}

			// the ad rows above this one are not images
			final String fileName = AppConfig.unzippedFiles.get(AppConfig.isNetworkConnected(Imagerchooser.this) ? position - position / 6 : position);

			// decodeFile returns null when the file is missing or can't be decoded, which leaves
			// the image view blank.
			Bitmap bitmap = BitmapFactory
					.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/com.QuareTec.MoonlightLWP3D/" + fileName);
			holder.imageView.setImageBitmap(bitmap);
			holder.checkBox.setText(fileName);

			final ImageHolder boundHolder = holder;
			// Listeners are replaced on every bind because a recycled row must capture its new
			// position and fileName.
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectedIndex = position;
					// Copying the choice into WallpaperService.selectedPictureIndex lets onCreate
					// restore the same highlighted row when the chooser opens again.
					WallpaperService.selectedPictureIndex = selectedIndex;

					try {
						AppConfig.trackEvent("Click in Image : " + fileName);
					} catch (Exception e) {

					}
					selectedName = fileName;
					statusText.setText("Choose: " + selectedName);
					Toast.makeText(Imagerchooser.this, "Choose: " + selectedName, Toast.LENGTH_SHORT).show();
					boundHolder.checkBox.setChecked(true);
					// Rebinding all rows lets the position check below uncheck the radio button of
					// the previously chosen row.
					notifyDataSetChanged();
				}
			});

			holder.checkBox.setTag(position);

			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					selectedIndex = position;
					WallpaperService.selectedPictureIndex = selectedIndex;

					selectedName = fileName;
					statusText.setText("Choose: " + selectedName);
					Toast.makeText(Imagerchooser.this, "Choose: " + selectedName, Toast.LENGTH_SHORT).show();

					notifyDataSetChanged();
					try {
						AppConfig.trackEvent("Click in Image : " + fileName);
					} catch (Exception e) {

					}

				}
			});

			// Checked and unchecked are both set explicitly so a recycled row doesn't keep the
			// state of the row it showed before.
			if (position == selectedIndex) {

				holder.checkBox.setChecked(true);

			} else {

				holder.checkBox.setChecked(false);

			}

			return view;
		}

		private View createAdView(final int position, View view, ViewGroup parent) {
			final AdHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.list_item_chooser_image_ads, null);
				holder = new AdHolder();

				view.setTag(holder);

			} else {
				holder = (AdHolder) view.getTag();

			}

			// The Ads Here
			holder.adView = (NativeExpressAdView) view.findViewById(R.id.NativeAdsView_list);
			// A new ad request is made on every bind, including when a recycled ad row scrolls
			// back into view.
			if (!AppConfig.testMode) {
				holder.adView.loadAd(new AdRequest.Builder().build());
			} else {
				holder.adView
						.loadAd(new AdRequest.Builder().addTestDevice(AppConfig.testDeviceId).build());
			}

			return view;
		}

		class ImageHolder {
			RelativeLayout itemLayout;
			RadioButton checkBox;
			ImageView imageView;
		}

		class AdHolder {
			NativeExpressAdView adView;
		}

	}

	/**
	 * testMode adds AppConfig.testDeviceId to the request; otherwise a plain request is sent.
	 */
	private void loadAds() {

		if (!AppConfig.testMode) {
			interstitial.loadAd(new AdRequest.Builder().build());
		} else {
			interstitial.loadAd(new AdRequest.Builder().addTestDevice(AppConfig.testDeviceId)
					.build());

		}

	}

	/**
	 * The max-list result is ignored here; after a max.txt download the flow continues through
	 * onDownloadComplete instead.
	 */
	@Override
	public void onMaxListComplete(Boolean result) {

	}

}
