/*
 * Shows the signed-in user's profile and lets them edit it, dismiss a reminder banner, or request
 * the verification email again. onCreate reads the login details from AppSession, shows or hides
 * the manager section, and starts UserInfoTask when online. That task fetches profile records
 * through UpdateProfileDAO and fills the fields from the first record. It then hands that record's
 * image path to ImageTask through the static image field. Payment and email-verification flags
 * inherited from the base class decide whether the reminder and the resend button appear.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.UpdateProfileDAO;
import com.jalrora.locknloadhubnz.DTO.ProfileInfoDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

public class Profile extends MyPrefrences implements View.OnClickListener {

	private Button btn_resend;
	private TextView tv_fname, tv_edit;
	private TextView tv_lname;
	private TextView tv_email;
	private TextView tv_mobile;
	private AppSession appSession;
	String[] info;
	private TextView et_lpb, tvCompanyNmae, tvStreetAddress;
	private TextView et_suburb;
	private TextView et_city;
	private TextView et_class;
	private TextView et_phone_number;
	private TextView et_fax;
	private TextView et_pobox;
	private TextView et_hours;
	private TextView et_website;

	private TextView et_postcode;
	private ImageView imageView;
	/**
	 * These statics outlive the activity; image is written by UserInfoTask and then read by
	 * ImageTask, so the two tasks communicate through it.
	 */
	public static String name = "";
	public static String email = "";
	public static String image = "";
	/**
	 * Set in onCreate from the login details and read on worker threads by both the profile and
	 * resend calls.
	 */
	public static String str_userid = "";
	private Bitmap bitmap;
	/**
	 * Starts empty and is replaced wholesale by the DAO result, so the size check in UserInfoTask
	 * never sees stale rows from an earlier fetch.
	 */
	List<ProfileInfoDTO> list_info = new ArrayList<ProfileInfoDTO>();
	ProgressBar bar;
	private ImageView iv_cross_remainder;
	private TextView tv_payment;
	// Which reminder the close icon hides: 1 payment, 2 email, 3 both
	private int delete_tv;
	private TextView tv_both;
	private TextView tv_emailvar;
	public static String sign_image = "";
	private ImageView iv_sign;
	LinearLayout linearLayout;

	/**
	 * Receives the array returned by ResendEmail; the reference is swapped for the DAO's array
	 * rather than filled in.
	 */
	String[] email_arr = new String[2];

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen while the session flag is "0" closes it instead of showing the
		// profile again.
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		initHeadernew();
		tv_fname = (TextView) findViewById(R.id.tv_fname_profile);
		tv_lname = (TextView) findViewById(R.id.tv_lname_profile);
		tv_email = (TextView) findViewById(R.id.tv_email_prof);
		tv_edit = (TextView) findViewById(R.id.tv_edit_profile);
		imageView = (ImageView) findViewById(R.id.iv_pic_profile);
		tv_payment = (TextView) findViewById(R.id.tv_payment_reminder);
		iv_cross_remainder = (ImageView) findViewById(R.id.iv_cross_tv);
		btn_resend = (Button) findViewById(R.id.btn_resend_profile);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile_prof);
		bar = (ProgressBar) findViewById(R.id.pb);
		et_lpb = (TextView) findViewById(R.id.et_lpb_no_profile);
		et_class = (TextView) findViewById(R.id.et_class_licenced_profile);
		et_suburb = (TextView) findViewById(R.id.et_suburb_profile);
		et_city = (TextView) findViewById(R.id.et_city_profile);
		et_pobox = (TextView) findViewById(R.id.et_po_box_profile);
		et_postcode = (TextView) findViewById(R.id.et_postcode_profile);
		et_phone_number = (TextView) findViewById(R.id.et_phone_no_profile);
		et_hours = (TextView) findViewById(R.id.et_hours_profile);
		et_fax = (TextView) findViewById(R.id.et_fax_profile);
		et_website = (TextView) findViewById(R.id.et_website_profile);
		tvCompanyNmae = (TextView) findViewById(R.id.tv_company_name);
		tvStreetAddress = (TextView) findViewById(R.id.tv_street_adress);

		linearLayout = (LinearLayout) findViewById(R.id.ll_manager);

		tv_edit.setOnClickListener(this);
		btn_resend.setOnClickListener(this);
		iv_cross_remainder.setOnClickListener(this);

		appSession = new AppSession(context);
		// Index 2 holds the role flag compared with "1", index 3 the user id; this must run before
		// UserInfoTask starts because its background call uses str_userid.
		info = appSession.getTempLoginDetails();
		str_userid = info[3];

		// The manager section is shown only for managers
		if (info[2].equals("1")) {

			linearLayout.setVisibility(View.VISIBLE);
		} else {
			linearLayout.setVisibility(View.GONE);
		}
		// Offline, the fields keep their layout defaults and only a toast explains why.
		if (isNetworkAvailable()) {
			new UserInfoTask().execute();
		} else {
			toastMessage(context, NETWORK_ERROR);
		}
		// Only the payment case is wired here, so delete_tv becomes 1 and the close icon will hide
		// the payment text; otherwise delete_tv stays 0 and clicking does nothing.
		if (Paymentstatus.equals("0")) {
			tv_payment.setVisibility(View.VISIBLE);
			tv_payment.setText(PaymentMessage);
			iv_cross_remainder.setVisibility(View.VISIBLE);
			delete_tv = 1;
		} else {
			iv_cross_remainder.setVisibility(View.GONE);
			tv_payment.setVisibility(View.GONE);
		}
		// The resend button is offered until the inherited flag reads exactly "1".
		if (EmailVerification.equals("1")) {

			btn_resend.setVisibility(View.GONE);
		} else {
			btn_resend.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_edit_profile:
			startActivity(new Intent(this, EditProfile.class));

			break;
		case R.id.iv_cross_tv:

			// Each branch hides one banner together with the shared close icon, so the icon never
			// lingers without text.
			if (delete_tv == 1) {
				tv_payment.setVisibility(View.GONE);
				iv_cross_remainder.setVisibility(View.GONE);
			}

			else if (delete_tv == 2) {
				tv_emailvar.setVisibility(View.GONE);
				iv_cross_remainder.setVisibility(View.GONE);
			}

			else if (delete_tv == 3) {
				tv_both.setVisibility(View.GONE);
				iv_cross_remainder.setVisibility(View.GONE);
			}

			break;

		case R.id.btn_resend_profile:
			if (isNetworkAvailable()) {
				new ResendEmailTask().execute();
			}
			else
			{
				toastMessage(context, NETWORK_ERROR);
			}

			break;
		}
	}

	/**
	 * Shows a modal dialog while ResendEmail runs off the main thread, then toasts the inherited
	 * server message whatever the returned array holds.
	 */
	private class ResendEmailTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(Profile.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			email_arr = new UpdateProfileDAO().ResendEmail(str_userid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// An exception from dismissing the dialog or showing the toast is printed rather than
			// crashing the activity.
			try {
				progressDialog.dismiss();
				toastMessage(context, MSG_FROM_SERVER);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Back navigation is disabled on this screen
	@Override
	public void onBackPressed() {
	}

	/**
	 * Loads the bitmap for the static image path on a worker thread; the bitmap field carries the
	 * result back to the main thread, where the progress bar is hidden.
	 */
	private class ImageTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			bitmap = loadBitmap(image);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				imageView.setImageBitmap(bitmap);
				bar.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private class UserInfoTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(Profile.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The blocking network call stays off the UI thread; onPostExecute then reads
			// list_info on the main thread.
			list_info = new UpdateProfileDAO().ProfileInfo(str_userid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// An empty result leaves every field untouched; with several records, only the first
			// is shown.
			if (list_info.size() != 0) {

				tv_fname.setText(list_info.get(0).getUser_fullname());
				tv_lname.setText(list_info.get(0).getLastName());
				tv_email.setText(list_info.get(0).getUser_email());
				tv_mobile.setText(list_info.get(0).getUserMobile());
				et_lpb.setText(list_info.get(0).getLBP_Number());
				et_city.setText(list_info.get(0).getCity());
				et_class.setText(list_info.get(0).getClassLicensed());
				et_fax.setText(list_info.get(0).getFax());
				et_hours.setText(list_info.get(0).getAfterHours());
				et_phone_number.setText(list_info.get(0).getPhoneNumber());
				et_pobox.setText(list_info.get(0).getPOBox());
				et_postcode.setText(list_info.get(0).getPinCode());
				et_suburb.setText(list_info.get(0).getSuburb());
				tvCompanyNmae.setText(list_info.get(0).getUser_company_name());
				tvStreetAddress.setText(list_info.get(0).getUser_address());
				et_website.setText(list_info.get(0).getWebsite());

				// The path is stored in the static field because ImageTask reads image rather than
				// taking a parameter.
				image = list_info.get(0).getUser_imageUpload();
				// Three outcomes: an empty path shows the noimage drawable, a non-empty path with
				// network starts ImageTask, and a non-empty path offline only toasts and leaves
				// the current picture.
				if (!image.equals("")) {
					if (isNetworkAvailable()) {
						new ImageTask().execute();
					} else {
						toastMessage(context, NETWORK_ERROR);
					}
				} else {
					imageView.setImageResource(R.drawable.noimage);
				}

			}
		}

	}

}
