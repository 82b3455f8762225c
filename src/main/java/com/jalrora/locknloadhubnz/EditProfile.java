/*
 * Loads the signed-in user's profile into an editable form and sends the edited values back to the
 * server. onCreate takes the user id and user type from the stored login details, shows or hides
 * the manager block, and starts UserInfoTask to fill the fields. The Save button copies every
 * field into the str_ fields, requires a first name, and runs UpdateProfileTask, which reads those
 * copies on its worker thread. UserInfoTask and UpdateProfileTask report back through the
 * list_info and response fields.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalrora.locknloadhubnz.DAO.UpdateProfileDAO;
import com.jalrora.locknloadhubnz.DTO.ProfileInfoDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the user's profile, opened from Profile. The form is filled from the server's current
 * profile (UpdateProfileDAO.ProfileInfo) and saved with UpdateProfileDAO.UpdateProfile; on
 * success Profile is opened again so it reloads. As in Profile, the business fields are shown to
 * managers only; for diary users their loaded values are sent back unchanged.
 */
public class EditProfile extends MyPrefrences implements View.OnClickListener {

	/**
	 * Each field is filled from one ProfileInfoDTO getter in UserInfoTask and read back into the
	 * str_ field of the same name on Save.
	 */
	private EditText et_fname, et_lname, et_company, et_address, et_lbp, et_class, et_suburb, et_city,
			et_pobox, et_postcode, et_phone, et_hours, et_fax, et_website;
	private Button btn_save;
	private LinearLayout ll_manager;
	/**
	 * This field hides MyPrefrences.appSession; onCreate builds it from the same context, and
	 * onRestart reads its flag.
	 */
	private AppSession appSession;
	private String str_userid = "";
	/**
	 * These are written on the UI thread in onClick before the task starts, so doInBackground
	 * reads finished values; they start as "" so an unsaved form never holds null.
	 */
	private String str_fname = "", str_lname = "", str_company = "", str_address = "", str_lbp = "",
			str_class = "", str_suburb = "", str_city = "", str_pobox = "", str_postcode = "",
			str_phone = "", str_hours = "", str_fax = "", str_website = "";
	/**
	 * UserInfoTask replaces this list with the DAO's result; only its first entry is shown.
	 */
	List<ProfileInfoDTO> list_info = new ArrayList<ProfileInfoDTO>();
	/**
	 * UpdateProfileTask replaces this array; slot 0 is the result code, "1" meaning saved.
	 */
	String[] response = new String[2];

	@Override
	protected void onRestart() {
		super.onRestart();
		// MyPrefrences.logout stores "0", so returning to this screen after a logout elsewhere
		// closes it.
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_profile);
		initHeadernew();

		appSession = new AppSession(context);
		// Index 3 is the user id sent with both requests; index 2 is the user type that picks the
		// visible fields below.
		String[] info = appSession.getTempLoginDetails();
		str_userid = info[3];

		et_fname = (EditText) findViewById(R.id.et_fname_edit);
		et_lname = (EditText) findViewById(R.id.et_lname_edit);
		et_company = (EditText) findViewById(R.id.et_company_edit);
		et_address = (EditText) findViewById(R.id.et_address_edit);
		et_lbp = (EditText) findViewById(R.id.et_lbp_edit);
		et_class = (EditText) findViewById(R.id.et_class_edit);
		et_suburb = (EditText) findViewById(R.id.et_suburb_edit);
		et_city = (EditText) findViewById(R.id.et_city_edit);
		et_pobox = (EditText) findViewById(R.id.et_pobox_edit);
		et_postcode = (EditText) findViewById(R.id.et_postcode_edit);
		et_phone = (EditText) findViewById(R.id.et_phone_edit);
		et_hours = (EditText) findViewById(R.id.et_hours_edit);
		et_fax = (EditText) findViewById(R.id.et_fax_edit);
		et_website = (EditText) findViewById(R.id.et_website_edit);
		ll_manager = (LinearLayout) findViewById(R.id.ll_manager_edit);
		btn_save = (Button) findViewById(R.id.btn_save_edit);
		btn_save.setOnClickListener(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Same rule as Profile: the business fields belong to managers ("1").
		if (info[2].equals("1")) {
			ll_manager.setVisibility(View.VISIBLE);
		} else {
			ll_manager.setVisibility(View.GONE);
		}

		// Without a network the form stays blank; a later Save would then send only what the user
		// types.
		if (isNetworkAvailable()) {
			new UserInfoTask().execute();
		} else {
			toastMessage(context, NETWORK_ERROR);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save_edit:
				// Copied here so the task does not read the views off the UI thread.
				str_fname = et_fname.getText().toString().trim();
				str_lname = et_lname.getText().toString().trim();
				str_company = et_company.getText().toString().trim();
				str_address = et_address.getText().toString().trim();
				str_lbp = et_lbp.getText().toString().trim();
				str_class = et_class.getText().toString().trim();
				str_suburb = et_suburb.getText().toString().trim();
				str_city = et_city.getText().toString().trim();
				str_pobox = et_pobox.getText().toString().trim();
				str_postcode = et_postcode.getText().toString().trim();
				str_phone = et_phone.getText().toString().trim();
				str_hours = et_hours.getText().toString().trim();
				str_fax = et_fax.getText().toString().trim();
				str_website = et_website.getText().toString().trim();

				// Only the first name is required; every other field may go to the server as "".
				if (str_fname.equals("")) {
					toastMessage(context, "Please enter your first name.");
				} else if (isNetworkAvailable()) {
					new UpdateProfileTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
				break;
		}
	}

	/**
	 * Loads the current profile into the form; an empty reply leaves the form blank.
	 */
	private class UserInfoTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditProfile.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			list_info = new UpdateProfileDAO().ProfileInfo(str_userid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// An empty reply leaves whatever the fields already hold.
				if (list_info.size() != 0) {
					ProfileInfoDTO info = list_info.get(0);
					et_fname.setText(info.getUser_fullname());
					et_lname.setText(info.getLastName());
					et_company.setText(info.getUser_company_name());
					et_address.setText(info.getUser_address());
					et_lbp.setText(info.getLBP_Number());
					et_class.setText(info.getClassLicensed());
					et_suburb.setText(info.getSuburb());
					et_city.setText(info.getCity());
					et_pobox.setText(info.getPOBox());
					et_postcode.setText(info.getPinCode());
					et_phone.setText(info.getPhoneNumber());
					et_hours.setText(info.getAfterHours());
					et_fax.setText(info.getFax());
					et_website.setText(info.getWebsite());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class UpdateProfileTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditProfile.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The argument order differs from the field order: company and address go last, after
			// website, so it must stay in step with UpdateProfileDAO.UpdateProfile's parameters.
			response = new UpdateProfileDAO().UpdateProfile(str_userid, str_fname, str_lname, str_lbp,
					str_class, str_suburb, str_city, str_pobox, str_postcode, str_phone, str_hours, str_fax,
					str_website, str_company, str_address);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// Both slots stay null when the server could not be reached.
				if (response[0] == null) {
					toastMessage(context, NETWORK_ERROR);
				} else {
					// The server's message is toasted for any result code, so a refusal such as a
					// code other than "1" is explained by the server's own text.
					toastMessage(context, MSG_FROM_SERVER);
					if (response[0].equals("1")) {
						// Profile loads its data only in onCreate: CLEAR_TOP finishes the Profile
						// beneath this screen and starts a fresh one.
						Intent intent = new Intent(EditProfile.this, Profile.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						// Finishing here keeps this form off the stack even though CLEAR_TOP only
						// clears screens above an existing Profile.
						finish();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
