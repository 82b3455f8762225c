/*
 * Collects the details for a new account, checks them on the UI thread, and sends them to the
 * server through SignUpDAO on a background task. The user-type spinner sets str_usertype ("1" for
 * Manager, "2" for Diary User) and shows or hides the manager-only fields. isValid copies every
 * field into the str_ members, and SignUpTask reads those members later, so isValid must run
 * before the task starts. The industry list is fetched once in onCreate without a dialog, and
 * fetched again when the industry label is tapped while the list is empty. On a successful reply
 * the local job table and the session are reset from resultArray, and the screen moves on to
 * AddRecords.
 */
package com.jalrora.locknloadhubnz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.SpinnerAdapter;
import com.jalrora.locknloadhubnz.Arrow.Draw;
import com.jalrora.locknloadhubnz.DAO.SignUpDAO;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.DialogChooser;

import java.util.ArrayList;
import java.util.List;

/**
 * context, registerAdapter, InOut, registrationId, toastMessage, checkEmail, isNetworkAvailable
 * and the message constants are used here but not declared in this class.
 */
public class SignUp extends MyPrefrences implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	private Button btn_back, btn_signup;
	private EditText et_fname, et_lname, et_email, et_password,
			et_con_password, et_lbp, et_class, et_phone, et_suburb, et_city,
			et_pobox, et_postcode, et_phone_no, et_hours, et_fax, et_website,
			etStreetAddress, etCompanyName;
	private Spinner usertype_spinner;
	/**
	 * Snapshot of the form. isValid fills these on each sign-up tap, and SignUpTask reads them on
	 * its worker thread.
	 */
	private String str_fname = "", str_lname = "", str_email = "",
			str_pass = "", str_lbp = "", str_class = "", str_suburb = "",
			str_city = "", str_pobox = "", str_postcode = "",
			str_phone_no = "", str_hours = "", str_fax = "", str_website = "",

	strStreetAddress = "", strCompanyName = "", str_conpass = "",
			str_user = "", str_usertype = "", str_mobile = "";
	private String notificationId = "";
	private SpinnerAdapter spinnerAdapter;
	private AppSession appSession;
	/**
	 * Index 0 is a placeholder: isValid rejects it and onItemSelected greys it out. "Manager" and
	 * "Diary User" are compared elsewhere by exact string, so renaming them here breaks the
	 * mapping to type codes.
	 */
	private String[] user_arr = { "Select User Type", "Manager", "Diary User" };
	LinearLayout ll_manager;
	private TextView tvIndustry;
	private String industryId = "";
	/**
	 * GetDataTask replaces this list as a whole, and the DAO may return null, so every reader
	 * checks for null.
	 */
	private List<UtilitiesDTO> industryList = new ArrayList<UtilitiesDTO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_up);
		btn_back = (Button) findViewById(R.id.btn_back_signup);
		btn_signup = (Button) findViewById(R.id.btn_signup_signup);
		et_fname = (EditText) findViewById(R.id.et_fullname_signup);

		et_lname = (EditText) findViewById(R.id.et_lname_signup);
		et_email = (EditText) findViewById(R.id.et_email_signup);
		et_password = (EditText) findViewById(R.id.et_password_signup);
		et_con_password = (EditText) findViewById(R.id.et_con_password_signup);
		et_lbp = (EditText) findViewById(R.id.et_lpb_no_signup);
		et_class = (EditText) findViewById(R.id.et_class_licenced_signup);
		et_suburb = (EditText) findViewById(R.id.et_suburb_signup);
		et_city = (EditText) findViewById(R.id.et_city_signup);
		et_pobox = (EditText) findViewById(R.id.et_po_box_signup);
		et_postcode = (EditText) findViewById(R.id.et_postcode_signup);
		et_phone_no = (EditText) findViewById(R.id.et_phone_no_signup);
		et_hours = (EditText) findViewById(R.id.et_hours_signup);
		et_fax = (EditText) findViewById(R.id.et_fax_signup);
		et_website = (EditText) findViewById(R.id.et_website_signup);

		usertype_spinner = (Spinner) findViewById(R.id.spinner_user_signup);
		et_phone = (EditText) findViewById(R.id.et_phone_signup);

		etCompanyName = (EditText) findViewById(R.id.et_company_name);
		etStreetAddress = (EditText) findViewById(R.id.et_street_address);
		ll_manager = (LinearLayout) findViewById(R.id.ll_manager);

		btn_back.setOnClickListener(this);
		btn_signup.setOnClickListener(this);
		usertype_spinner.setOnItemSelectedListener(this);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// to hide
																	// softkeyboard
																	// on start

		// spinner
		spinnerAdapter = new SpinnerAdapter(context, R.layout.listview,
				user_arr);
		usertype_spinner.setAdapter(spinnerAdapter);
		// Local database helper, used after a successful sign-up to clear the stored jobs.
		registerAdapter = new RegisterAdapter(context);
		tvIndustry = (TextView) findViewById(R.id.tv_industry);
		tvIndustry.setOnClickListener(this);
		// Silent prefetch, so the first tap on the industry label can open the chooser at once.
		getIndrustry(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_signup_signup:
			if (isValid()) {
				if (isNetworkAvailable()) {
					// The id is read just before the task starts and retried once if it comes back
					// empty. The task still runs if the retry is also empty.
					notificationId = new GcmRegistrationId(context)
							.getGCMRegistrationId();
					if (notificationId.equals(""))
						notificationId = new GcmRegistrationId(context)
								.getGCMRegistrationId();
					new SignUpTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
			}
			break;
		case R.id.btn_back_signup:
			// Unlike onBackPressed, this does not finish SignUp, so it stays on the back stack.
			Intent int_back = new Intent(this, Home.class);
			startActivity(int_back);
			break;
		case R.id.tv_industry:
			// With a null or empty list this fetches again with a dialog. GetDataTask then clicks
			// this label itself when results arrive, so the chooser opens without a second tap.
			if (industryList != null && industryList.size() != 0) {
				DialogChooser dialogChooser = new DialogChooser(context,
						getResources().getString(R.string.select_industry));
				dialogChooser.setList(industryList);
				dialogChooser.setOnCompleteListener(onCompleteListener);
				dialogChooser.setSingleSelectionWithTitle();
				dialogChooser.show();
			} else
				getIndrustry(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the installed package's versionName, or "" if the lookup fails. Both registration
	 * calls send it.
	 */
	public String getAppVersion() {
		String appVersion = "";
		try {
			appVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVersion;
	}

	/**
	 * Reads every field into the str_ members, then checks them in a fixed order. The first
	 * failure shows a dialog and returns false. Email is optional, but a non-empty one must pass
	 * checkEmail. Both branches then run the same mobile, password, confirmation and user-type
	 * checks.
	 */
	private boolean isValid() {
		boolean valid = false;
		str_email = et_email.getText().toString();
		str_fname = et_fname.getText().toString();
		str_lname = et_lname.getText().toString();
		str_pass = et_password.getText().toString();
		str_conpass = et_con_password.getText().toString();
		str_user = usertype_spinner.getSelectedItem().toString();
		str_mobile = et_phone.getText().toString();
		str_lbp = et_lbp.getText().toString();
		str_class = et_class.getText().toString();
		str_suburb = et_suburb.getText().toString();
		str_city = et_city.getText().toString();
		str_pobox = et_pobox.getText().toString();
		str_postcode = et_postcode.getText().toString();
		str_phone_no = et_phone_no.getText().toString();
		str_hours = et_hours.getText().toString();
		str_fax = et_fax.getText().toString();
		str_website = et_website.getText().toString();

		strCompanyName = etCompanyName.getText().toString();
		strStreetAddress = etStreetAddress.getText().toString();

		if (!(str_email.equals(""))) {
			if (!(checkEmail(str_email))) {
				et_email.setText("");
				et_email.setHintTextColor(Color.RED);
				setDialog(getResources().getString(R.string.plz_enter_validemail));
				return valid;
			} else {
				et_email.setHintTextColor(Color.GRAY);
				if (str_mobile.equals("")) {
					setDialog("Please enter mobile number.");
					return valid;
				}
				// Only the length is checked, not whether the characters are digits: "021234567"
				// (9 characters) passes, "12345678" (8) fails and is cleared.
				if (str_mobile.length() < 9 || str_mobile.length() > 12) {
					setDialog("Please enter minimum 9 digits or maximum 12 digits mobile number. If your mobile number is less then 9 digits, please add 0 at the front.");
					et_phone.setText("");
					et_phone.setHintTextColor(Color.RED);
					return valid;
				}

				// Each later check first resets the previous field's hint to grey, because
				// reaching it means that field passed.
				if (str_pass == null || str_pass.equals("")) {
					et_phone.setHintTextColor(Color.GRAY);
					setDialog(getResources().getString(R.string.plz_enter_password));
					return valid;
				}

				// Passwords shorter than 4 characters are rejected: "abc" is cleared and its hint
				// turns red.
				if (str_pass.length() < 4) {
					et_password.setText("");
					et_password.setHintTextColor(Color.RED);
					setDialog("Please enter atleast 4 character in password.");
					return valid;
				}

				if (str_conpass == null || str_conpass.equals("")) {
					et_password.setHintTextColor(Color.GRAY);
					setDialog(getResources()
							.getString(R.string.plz_enter_con_password));
					return valid;

				}
				if (!(str_conpass.equals(str_pass))) {
					et_con_password.setText("");
					et_con_password.setHintTextColor(Color.RED);
					setDialog(getResources().getString(R.string.con_password_unmatch));
					return valid;
				}
				if (str_user.equals("Select User Type") || str_user.equals("")) {
					et_con_password.setHintTextColor(Color.GRAY);
					setDialog(getResources().getString(R.string.plz_select_user));
					return valid;
				}
			}
		} else {
			if (str_mobile.equals("")) {
				setDialog("Please enter mobile number.");
				return valid;
			}
			if (str_mobile.length() < 9 || str_mobile.length() > 12) {
				setDialog("Please enter minimum 9 digits or maximum 12 digits mobile number. If your mobile number is less then 9 digits, please add 0 at the front.");
				et_phone.setText("");
				et_phone.setHintTextColor(Color.RED);
				return valid;
			}

			if (str_pass == null || str_pass.equals("")) {
				et_phone.setHintTextColor(Color.GRAY);
				setDialog(getResources().getString(R.string.plz_enter_password));
				return valid;
			}

			if (str_pass.length() < 4) {
				et_password.setText("");
				et_password.setHintTextColor(Color.RED);
				setDialog("Please enter atleast 4 character in password.");
				return valid;
			}

			if (str_conpass == null || str_conpass.equals("")) {
				et_password.setHintTextColor(Color.GRAY);
				setDialog(getResources()
						.getString(R.string.plz_enter_con_password));
				return valid;

			}
			if (!(str_conpass.equals(str_pass))) {
				et_con_password.setText("");
				et_con_password.setHintTextColor(Color.RED);
				setDialog(getResources().getString(R.string.con_password_unmatch));
				return valid;
			}
			if (str_user.equals("Select User Type") || str_user.equals("")) {
				et_con_password.setHintTextColor(Color.GRAY);
				setDialog(getResources().getString(R.string.plz_select_user));
				return valid;
			}
		}
		// A Manager (type "1") must also have chosen an industry; other types skip this check.
		// This is the only path that sets valid to true.
		if (str_usertype.equalsIgnoreCase("1")
				&& TextUtils.isEmpty(industryId))
			setDialog(getResources().getString(R.string.select_industry_empty));
		else
			valid = true;
		return valid;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Maps the selected label to the type code that the registration sends. Any other label,
		// including the placeholder, clears the code and hides the manager fields.
		str_user = usertype_spinner.getSelectedItem().toString();
		if (str_user.equals("Manager")) {
			str_usertype = "1";
			ll_manager.setVisibility(View.VISIBLE);
			et_lbp.requestFocus();
		} else if (str_user.equals("Diary User")) {
			str_usertype = "2";
			ll_manager.setVisibility(View.GONE);
		} else {
			str_usertype = "";
			ll_manager.setVisibility(View.GONE);
		}

		// For the placeholder, greys the shown text through the adapter's static label view.
		if (position == 0) {
			SpinnerAdapter.label.setTextColor(Color.GRAY);
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Shows a modal progress dialog, sends the registration off the UI thread, then handles the
	 * reply on the UI thread.
	 */
	private class SignUpTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(SignUp.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A Manager sends the full profile, including licence, address, company and industry
			// fields. Other users send only name, contact, password, type and notification id.
			if (str_user.equals("Manager")) {
				resultArray = new SignUpDAO().Registration(str_fname, str_lname,
						str_mobile, str_email, str_pass, str_usertype, str_lbp,
						str_class, str_suburb, str_city, str_pobox,
						str_postcode, str_phone_no, str_hours, str_fax,
						str_website, registrationId, "1", getAppVersion(),
						strCompanyName, strStreetAddress, industryId);
			} else {
				resultArray = new SignUpDAO().RegistrationDiary(str_fname,
						str_lname, str_mobile, str_email, str_pass,
						str_usertype, notificationId, "1", getAppVersion());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// These are reset before the result is checked, so they change even when the
				// sign-up fails.
				InOut = "Out";
				Draw.icon = 0;
				progressDialog.dismiss();
				// resultArray[0] equal to "1" marks success. The other indexes are fixed positions
				// in the reply, and they must stay in line with what SignUpDAO returns.
				if ((resultArray[0].equals("1"))) {
					appSession = new AppSession(context);
					registerAdapter.open();
					// Clears the locally stored jobs so data from an earlier account does not
					// carry over.
					registerAdapter.deleteAllJob("JOB");
					registerAdapter.close();
					appSession.resetLoginDetails();
					appSession.resetTempLoginDetails();
					appSession.storeTempLoginDetails(str_mobile, str_pass,
							resultArray[3], resultArray[2], resultArray[17],
							resultArray[19], resultArray[18]);
					appSession.resetLoginPermissions();
					appSession.storeLoginPermissions(resultArray[11],
							resultArray[12], resultArray[13], resultArray[14],
							resultArray[16], resultArray[15], resultArray[21],
							resultArray[22], resultArray[23], resultArray[27]);
					// Compares the policy name in the reply with the stored one. For example,
					// stored "a.pdf" and received "b.pdf" sets the updated flag and stores the new
					// path and name; equal names clear the flag.
					String policyName = appSession.getPolicyPdfName();
					String pName = resultArray[25].toString();
					if (pName.equals(policyName)) {
						appSession.storeUpdated(false);
					} else {
						appSession.storeUpdated(true);
						appSession.storePolicyPdfPath(resultArray[24]);
						appSession.storePolicyPdfName(resultArray[25]);
					}
					toastMessage(context, MSG_FROM_SERVER);
					startActivity(new Intent(SignUp.this, AddRecords.class));
					finish();
				} else
					toastMessage(context, MSG_FROM_SERVER);
			} catch (Exception e) {
				// Any exception here, such as a missing or short reply, is only printed, and no
				// message is shown.
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs the default back handling, then opens Home and finishes this screen.
		Intent int_back = new Intent(this, Home.class);
		startActivity(int_back);
		finish();
	}

	/**
	 * Written by doInBackground on the worker thread and read in onPostExecute, which AsyncTask
	 * runs afterwards on the UI thread.
	 */
	String[] resultArray = new String[27];

	/**
	 * Builds a new untitled, wrap-content panel dialog on each call. It shows the message and
	 * closes on its OK button, on back, or on a touch outside.
	 */
	private void setDialog(String error) {
		Dialog dialog = new Dialog(context);
		final Window window = dialog.getWindow();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.validation_dialog);
		window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		Button btnok = (Button) dialog.findViewById(R.id.btn_delete_Yes);
		final TextView textView = (TextView) dialog
				.findViewById(R.id.tv_select_error);
		textView.setText(error);
		btnok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Stores the chosen ids string as industryId, which isValid checks and the Manager
	 * registration sends, and shows the chosen names on the label.
	 */
	final DialogChooser.OnCompleteListener onCompleteListener = new DialogChooser.OnCompleteListener() {

		@Override
		public void onComplete(String ids, String names) {
			industryId = ids;
			tvIndustry.setText(names);
		}
	};

	/**
	 * With isShow true, the task shows a progress dialog, toasts on failure, and opens the chooser
	 * after a successful fetch.
	 */
	void getIndrustry(boolean isShow) {
		new GetDataTask(isShow).execute();
	}

	public class GetDataTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		boolean isShow = false;

		public GetDataTask(boolean isShow) {
			this.isShow = isShow;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The silent prefetch leaves progressDialog null, which is why onPostExecute checks it
			// before dismissing.
			if (isShow) {
				progressDialog = ProgressDialog.show(context, "",
						"Please wait.....");
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Replaces the shared list from the worker thread. A null result is handled in
			// onPostExecute.
			industryList = new SignUpDAO().getIndustry();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			try {
				// A null list shows the server message only when a dialog was requested. A
				// non-empty list clicks the label, which now opens the chooser. An empty list does
				// nothing.
				if (industryList == null) {
					if (isShow)
						toastMessage(context, MSG_FROM_SERVER);
				} else {
					if (industryList.size() > 0)
						if (isShow)
							tvIndustry.performClick();
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, e.getMessage());
			}

		}

	}

}
