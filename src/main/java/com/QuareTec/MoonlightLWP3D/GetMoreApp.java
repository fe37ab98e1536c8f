/*
 * Shows app package names read from PROMO.txt and opens the store page of the tapped one. onCreate
 * starts PromoDownloadTask with this activity as its callback and the URL from R.string.url_promo;
 * onUpdateCheckComplete then reads the file into packages, which backs the list, and onItemClick
 * maps a row position back into that list. onMaxListComplete closes the screen.
 */
package com.QuareTec.MoonlightLWP3D;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the promo apps of PROMO.txt, one package a line, downloaded by PromoDownloadTask; a tap opens
 * the app's store page.
 */
public class GetMoreApp extends Activity implements SceneCallback<Boolean>, AdapterView.OnItemClickListener {

	private ListView listView;
	/**
	 * The adapter's backing list, in file order; row position i is packages.get(i).
	 */
	private ArrayList<String> packages = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getmoreapp);
		listView = (ListView) findViewById(R.id.listView_more);
		listView.setOnItemClickListener(this);
		new PromoDownloadTask(this, this, getResources().getString(R.string.url_promo)).execute();
	}

	@Override
	public void onUpdateCheckComplete(Boolean loaded) {
		// On a failed load no adapter is set, so the list stays empty behind the toast.
		if (!loaded) {
			Toast.makeText(this, "Could not load the app list", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			BufferedReader br = new BufferedReader(new FileReader(Environment.getExternalStorageDirectory()
					+ "/Android/data/com.QuareTec.MoonlightLWP3D/PROMO.txt"));
			try {
				String line;
				while ((line = br.readLine()) != null) {
					// Blank and whitespace-only lines are skipped and the others trimmed, so "
					// com.x.y " is stored as "com.x.y".
					if (!line.trim().equals("")) {
						packages.add(line.trim());
					}
				}
			} finally {
				br.close();
			}
		} catch (IOException e) {
			// A read error keeps the lines read before it; the adapter below is still set with
			// them.
			e.printStackTrace();
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, packages));
	}

	/** The download was cancelled. */
	@Override
	public void onMaxListComplete(Boolean result) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String appPackage = packages.get(position);
		// the store app first, the web page where nothing handles market: links
		try {
			// ActivityNotFoundException is thrown when no installed app handles the market:
			// scheme, which sends control to the web URL below.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
		}
	}

	// the rest aren't used here
	@Override
	public void onDataLoaded() {
	}

	@Override
	public void onDownloadComplete(Boolean result) {
	}

	@Override
	public void onUnzipComplete(Boolean result) {
	}
}
