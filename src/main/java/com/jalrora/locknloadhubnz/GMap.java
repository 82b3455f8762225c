package com.jalrora.locknloadhubnz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows where a job is. JobsAdapter and JobDetails open it with the String extras "lat" and
 * "long". No map renderer is built into the app, so this plain screen stands in for the map: it
 * says so at its top and shows the position as text.
 */
public class GMap extends MyPrefrences {

	private String str_lat = "", str_long = "";
	private TextView tv_position;

	@Override
	protected void onRestart() {
		super.onRestart();
		// Closes the screen on return when the session flag has been set to "0" (logged out).
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmap);
		initHeadernew();

		Intent intent = getIntent();
		if (intent != null) {
			str_lat = intent.getStringExtra("lat");
			str_long = intent.getStringExtra("long");
		}

		tv_position = (TextView) findViewById(R.id.tv_position_gmap);
		// A job saved without a position has no coordinates, or "0"/"0.0" ones.
		if (TextUtils.isEmpty(str_lat) || TextUtils.isEmpty(str_long)
				|| (isZero(str_lat) && isZero(str_long))) {
			tv_position.setText("No position is stored for this job.");
		} else {
			tv_position.setText("Latitude: " + str_lat + "\nLongitude: " + str_long);
		}
	}

	private static boolean isZero(String value) {
		try {
			return Double.parseDouble(value.trim()) == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
