/*
 * Shows eight named colours, each row painted in its own colour, and returns the tapped one as a
 * decimal ARGB string. The caller chooses the result key through extra "type"; the lock-screen
 * settings send "0" and parse the value back into AppConfig.messageColor.
 */
package com.QuareTec.MoonlightLWP3D;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Colour picker: returns the picked colour as a decimal string under the key given in extra "type".
 */
public class getColor extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Parallel to colors: names[i] labels colors[i], so both arrays must keep the same length and
	 * order.
	 */
	private static final String[] names = { "White", "Yellow", "Orange", "Red", "Pink", "Green", "Cyan", "Blue" };
	private static final int[] colors = { Color.WHITE, Color.YELLOW, 0xFFFF8800, Color.RED, 0xFFFF66CC, Color.GREEN,
			Color.CYAN, Color.BLUE };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getcolor);
		ListView listView = (ListView) findViewById(R.id.listView_color);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView swatch = (TextView) super.getView(position, convertView, parent);
				int color = colors[position];
				swatch.setBackgroundColor(color);
				// dark swatches get white words, light ones black
				boolean dark = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 128000;
				swatch.setTextColor(dark ? Color.WHITE : Color.BLACK);
				return swatch;
			}
		});
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent result = new Intent();
		// Color.RED is 0xFFFF0000, a negative int, so picking Red returns "-65536"; the caller
		// must parse it as a signed int.
		result.putExtra(getIntent().getStringExtra("type"), String.valueOf(colors[position]));
		setResult(RESULT_OK, result);
		finish();
	}
}
