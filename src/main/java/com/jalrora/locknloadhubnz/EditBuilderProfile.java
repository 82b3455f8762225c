package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.WebProfileDAO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adds or edits the builder's web profile, opened from WebPage. When WebPage set its edit flag,
 * the form is filled from the extras it passes (website, email, phone, address, deString, image,
 * established, experienced, year, name). On save, WebProfileDAO.BuilderProf tells whether a
 * profile already exists: if so it is changed with EditBuilderProfile, otherwise created with
 * AddBuilderProfile. The latitude and longitude sent are looked up from the address. On success
 * WebPage is opened again so it reloads.
 */
public class EditBuilderProfile extends MyPrefrences implements View.OnClickListener {

	private EditText et_name, et_email, et_phone, et_address, et_website, et_established,
			et_experienced, et_year;
	private TextView tv_description;
	private ImageView iv_image;
	private Button btn_save;
	private AppSession appSession;
	private String str_userid = "";
	private String str_name = "", str_email = "", str_phone = "", str_address = "", str_website = "",
			str_established = "", str_experienced = "", str_year = "", str_lat = "", str_long = "";
	String[] status = new String[2];
	String[] response = new String[3];

	@Override
	protected void onRestart() {
		super.onRestart();
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_builder_profile);
		initHeadernew();

		appSession = new AppSession(context);
		str_userid = appSession.getTempLoginDetails()[3];

		iv_image = (ImageView) findViewById(R.id.iv_image_builder);
		et_name = (EditText) findViewById(R.id.et_name_builder);
		et_email = (EditText) findViewById(R.id.et_email_builder);
		et_phone = (EditText) findViewById(R.id.et_phone_builder);
		et_address = (EditText) findViewById(R.id.et_address_builder);
		et_website = (EditText) findViewById(R.id.et_website_builder);
		et_established = (EditText) findViewById(R.id.et_established_builder);
		et_experienced = (EditText) findViewById(R.id.et_experienced_builder);
		et_year = (EditText) findViewById(R.id.et_year_builder);
		tv_description = (TextView) findViewById(R.id.tv_description_builder);
		btn_save = (Button) findViewById(R.id.btn_save_builder);
		btn_save.setOnClickListener(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// WebPage sets edit to 1 just before opening this screen with the profile's values; it
		// never sets it back, so it is cleared here.
		if (WebPage.edit == 1) {
			WebPage.edit = 0;
			et_name.setText(extra("name"));
			et_email.setText(extra("email"));
			et_phone.setText(extra("phone"));
			et_address.setText(extra("address"));
			et_website.setText(extra("website"));
			et_established.setText(extra("established"));
			et_experienced.setText(extra("experienced"));
			et_year.setText(extra("year"));
			// The add/edit endpoints take no description, so it is shown but cannot be changed
			// here.
			tv_description.setText(extra("deString"));

			String image = extra("image");
			// Picasso refuses an empty path.
			if (!image.equals("")) {
				Picasso.with(context).load(image).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(iv_image);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save_builder:
				// Copied here so the task does not read the views off the UI thread.
				str_name = et_name.getText().toString().trim();
				str_email = et_email.getText().toString().trim();
				str_phone = et_phone.getText().toString().trim();
				str_address = et_address.getText().toString().trim();
				str_website = et_website.getText().toString().trim();
				str_established = et_established.getText().toString().trim();
				str_experienced = et_experienced.getText().toString().trim();
				str_year = et_year.getText().toString().trim();

				if (str_name.equals("")) {
					toastMessage(context, "Please enter the name.");
				} else if (!str_email.equals("") && !checkEmail(str_email)) {
					toastMessage(context, getResources().getString(R.string.plz_enter_validemail));
				} else if (isNetworkAvailable()) {
					new SaveBuilderProfileTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
				break;
		}
	}

	/**
	 * Finds the address on the map; leaves lat/long empty when the address is empty, no geocoder
	 * is available or nothing is found.
	 */
	private void findLatLong() {
		str_lat = "";
		str_long = "";
		if (str_address.equals("") || !Geocoder.isPresent()) {
			return;
		}
		try {
			List<Address> addresses = new Geocoder(context).getFromLocationName(str_address, 1);
			if (addresses != null && addresses.size() != 0) {
				str_lat = String.valueOf(addresses.get(0).getLatitude());
				str_long = String.valueOf(addresses.get(0).getLongitude());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class SaveBuilderProfileTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditBuilderProfile.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			findLatLong();
			// "1" means the user already has a web profile.
			status = new WebProfileDAO().BuilderProf("1", str_userid);
			if (status[0] != null && status[0].equals("1")) {
				response = new WebProfileDAO().EditBuilderProfile(str_userid, str_name, str_email, str_phone,
						str_address, str_website, str_lat, str_long, str_experienced, str_year, str_established);
			} else {
				response = new WebProfileDAO().AddBuilderProfile(str_userid, str_name, str_email, str_phone,
						str_address, str_website, str_lat, str_long, str_experienced, str_year, str_established);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// The slots stay null when the server could not be reached.
				if (response[0] == null) {
					toastMessage(context, NETWORK_ERROR);
				} else {
					toastMessage(context, MSG_FROM_SERVER);
					if (response[0].equals("1")) {
						// WebPage loads the profile only in onCreate: CLEAR_TOP finishes the
						// WebPage beneath this screen and starts a fresh one.
						Intent intent = new Intent(EditBuilderProfile.this, WebPage.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
