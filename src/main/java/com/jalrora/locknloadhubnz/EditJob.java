/*
 * Loads one job by the id passed in the launching intent, shows its job and customer details in
 * editable fields, and sends the edited values back through JobDAO. The tasks run in a fixed
 * chain: onCreate starts JobInfoTask, which fills the form and stores the job's category name in
 * str_catid, then starts CatagoryListTask, which fills the spinner, selects the matching entry and
 * turns str_catid into that entry's id. Pressing update runs isValid and then EditJobTask. The
 * add-category dialog runs AddCatagoryTask, which reloads the list so the new category is
 * selected. The activity's fields are the state all these tasks read and write.
 */
package com.jalrora.locknloadhubnz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.CatagorySpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.CatDTO;
import com.jalrora.locknloadhubnz.DTO.JobInfoDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses members it does not declare, such as context, toastMessage, isNetworkAvailable,
 * NETWORK_ERROR and MSG_FROM_SERVER, for messages and connectivity checks.
 */
public class EditJob extends MyPrefrences implements OnClickListener {

	private EditText et_jobname, et_jobref, et_job_address, et_job_suburb,
			et_job_city, et_job_postcode, et_customer_name,
			et_mailing_address, et_cus_suburb, et_cust_city,
			et_cust_postcode, et_customer_phone, et_pobox, et_email;
	TextView tv_jobname_addjob, tv_select_cat_addjob;
	private Button tv_submit;
	private Spinner spin_cat;
	private CatagorySpinnerAdapter catagorySpinnerAdapter;
	ImageView iv_add_cat;
	Dialog dialog;
	private AppSession appSession;

	/**
	 * These mirror the form fields; isValid copies every EditText into them before EditJobTask
	 * sends them, so the task sends what was on screen when update was pressed. str_catid holds a
	 * category name after JobInfoTask or AddCatagoryTask, and an id once CatagoryListTask has
	 * matched it.
	 */
	String str_jobname, str_jobref, str_jobaddress, str_jobcity,
			str_jobpostcode, str_jobsuburb, str_cus_mailing_add = "",
			str_cust_name = "", str_cust_suburb = "", str_cust_city = "",
			str_jobid = "", str_cust_postcode = "", str_cus_phone = "",
			str_pobox = "", str_email = "", str_catid ="", str_cat_name = "";

	/**
	 * info is the cached login details from AppSession, whose index 3 is used as the user id for
	 * every DAO call; response receives AddCatagoryTask's result.
	 */
	String[] info, response = new String[2];
	/**
	 * Index of the spinner entry to select; it is kept between list reloads, so a reload with no
	 * name match reuses the previous index (0 the first time).
	 */
	private int pos = 0;

	String str_userid = "";

	/**
	 * Set by onActivityResult from a returned content URI.
	 */
	String audio_path = "";
	Uri audioUri;

	List<JobInfoDTO> list_info = new ArrayList<JobInfoDTO>();

	List<CatDTO> list_cat = new ArrayList<CatDTO>();

	/**
	 * UpdateJob's result; EditJobTask treats index 0 equal to "1" as success.
	 */
	String[] job_arr = new String[2];

	@Override
	protected void onRestart() {
		super.onRestart();

		// When the session flag reads "0" on return to this screen, the activity closes instead of
		// showing the form again.
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_job);

		Intent intent = getIntent();
		initHeadernew();

		if (intent != null) {
			// If the extra is absent, str_jobid becomes null and is still passed to JobDAO by
			// JobInfoTask.
			str_jobid = intent.getStringExtra("JobId");
		}

		appSession = new AppSession(context);
		info = appSession.getTempLoginDetails();
		// Read before any task starts, since both the category calls and the update need it.
		str_userid = info[3];

		tv_jobname_addjob = (TextView) findViewById(R.id.tv_jobname_editjob);
		tv_jobname_addjob.setText(Html.fromHtml(getString(R.string.job_name)));

		tv_select_cat_addjob = (TextView) findViewById(R.id.tv_select_cat_addjob);
		tv_select_cat_addjob
				.setText(Html.fromHtml(getString(R.string.select_cat)));

		et_jobname = (EditText) findViewById(R.id.et_jobname_editjob);
		et_jobref = (EditText) findViewById(R.id.et_jobreferences_editjob);
		et_job_suburb = (EditText) findViewById(R.id.et_job_suburb_editjob);
		et_job_address = (EditText) findViewById(R.id.et_jobaddress_editjob);
		et_job_city = (EditText) findViewById(R.id.et_job_city_editjob);
		et_job_postcode = (EditText) findViewById(R.id.et_job_postcode_editjob);
		et_customer_name = (EditText) findViewById(R.id.et_customer_name_addjob);
		et_mailing_address = (EditText) findViewById(R.id.et_mail_address_addjob);
		et_cus_suburb = (EditText) findViewById(R.id.et_Suburb_addjob);
		et_cust_city = (EditText) findViewById(R.id.et_city_addjob);
		et_cust_postcode = (EditText) findViewById(R.id.et_postcode_addjob);
		et_customer_phone = (EditText) findViewById(R.id.et_customer_phone_addjob);
		iv_add_cat = (ImageView) findViewById(R.id.iv_add_cat_addjob);
		et_pobox = (EditText) findViewById(R.id.et_po_box_addjob);
		et_email = (EditText) findViewById(R.id.et_email_add_addjob);
		tv_submit = (Button) findViewById(R.id.btn_update_editjob);
		spin_cat = (Spinner) findViewById(R.id.spinner_catagory_editjob);
		spin_cat.setMinimumHeight(40);

		tv_submit.setOnClickListener(this);
		iv_add_cat.setOnClickListener(this);

		// ///Get Job Info And Catagory List////////////////////
		if (isNetworkAvailable()) {
			// Only the job load starts here; the category list is loaded after it finishes, so
			// str_catid already holds the job's category name when the list is matched.
			new JobInfoTask().execute();
		} else {
			toastMessage(context, NETWORK_ERROR);
		}

		// Keeps the soft keyboard hidden when the form first appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	private boolean isValid() {
		// Checks in order: a non-empty job name, then a chosen category with a loaded spinner
		// adapter, then connectivity; each failure shows a toast and returns false. Example: a
		// filled name while the category list has not loaded (adapter null) shows the
		// select-category message even if str_catid holds a name.
		boolean flag = false;

		// The copies run before any check, so the str_ fields are current even when validation
		// fails.
		str_jobname = et_jobname.getText().toString();
		str_jobref = et_jobref.getText().toString();
		str_jobaddress = et_job_address.getText().toString();
		str_jobsuburb = et_job_suburb.getText().toString();
		str_jobcity = et_job_city.getText().toString();
		str_jobpostcode = et_job_postcode.getText().toString();
		str_cust_name = et_customer_name.getText().toString();
		str_cus_mailing_add = et_mailing_address.getText().toString();
		str_cust_suburb = et_cus_suburb.getText().toString();
		str_cust_city = et_cust_city.getText().toString();
		str_cust_postcode = et_cust_postcode.getText().toString();
		str_cus_phone = et_customer_phone.getText().toString();
		str_pobox = et_pobox.getText().toString();
		str_email = et_email.getText().toString();

		if (!(str_jobname != null && !str_jobname.equals(""))) {

			Toast.makeText(this,
					getResources().getString(R.string.plz_enter_job_name),
					Toast.LENGTH_SHORT).show();

		} else if ((str_catid != null && !str_catid.equals("")) && catagorySpinnerAdapter != null) {

			if (!isNetworkAvailable()) {
				Toast.makeText(this, NETWORK_ERROR, Toast.LENGTH_SHORT).show();
			} else {
				flag = true;
			}

		} else {
			Toast.makeText(this, "Please select catagory.", Toast.LENGTH_SHORT).show();

		}

		return flag;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_update_editjob:

			if (isValid()) {

				// isValid already checked the network, but it is checked again just before the
				// task starts.
				if (isNetworkAvailable()) {
					new EditJobTask().execute();

				} else {
					toastMessage(context, NETWORK_ERROR);
				}

			}

			break;

		case R.id.iv_add_cat_addjob:
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(
					R.color.Transparent);
			// Not cancelable, so the dialog closes only through the cross icon or a successful
			// save in AddCatagoryTask, which dismisses this same dialog field.
			dialog.setCancelable(false);

			dialog.setContentView(R.layout.add_dialog);

			final EditText et_dialog = (EditText) dialog
					.findViewById(R.id.et_add_dialog);
			ImageView iv_dialog = (ImageView) dialog
					.findViewById(R.id.iv_cross_header);
			Button btn_save = (Button) dialog
					.findViewById(R.id.btn_save_add_dialog);

			iv_dialog.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			btn_save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					str_cat_name = et_dialog.getText().toString();

					// An empty name shows a message and leaves the dialog open without any
					// request.
					if (!str_cat_name.equals("")) {

						if (isNetworkAvailable()) {
							new AddCatagoryTask().execute();
						} else {
							toastMessage(context, NETWORK_ERROR);
						}

					} else {

						toastMessage(context, "Please enter catagory name.");
					}

				}
			});
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1 resolves the content URI to a file path through MediaStore; any other
		// code uses the URI's own path. Results other than RESULT_OK leave audioUri and audio_path
		// unchanged.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				audioUri = data.getData();
				audio_path = getRealPathFromURI(audioUri);
			}
		} else {

			if (resultCode == RESULT_OK) {
				audioUri = data.getData();
				audio_path = audioUri.getPath();
			}
		}
	}

	/**
	 * Queries the DATA column for the URI, moves to the first row and returns that column's text,
	 * printing it to standard output first.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Audio.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
		cursor.moveToFirst();
		System.out.println("absolutepath audiopath in getRealPathFromURI : "
				+ cursor.getString(column_index));
		return cursor.getString(column_index);
	}

	/******************************************************************
	 * AsyncTask to update job details
	 ******************************************************************/

	private class EditJobTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(EditJob.this, "",
					"Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread with the values isValid copied; several arguments are passed
			// as empty strings and the user id comes from info[3].
			job_arr = new JobDAO().UpdateJob(str_jobid, str_jobname, str_catid,
					info[3], str_cust_name, str_cus_phone, str_jobaddress, "",
					"", str_jobref, str_email, str_pobox, str_cust_postcode,
					str_cust_city, str_cust_suburb, str_cus_mailing_add, "",
					str_jobpostcode, str_jobcity, str_jobsuburb);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				progressDialog.dismiss();

				// On success it opens SearchJob and finishes this screen; otherwise the form stays
				// for another try. An exception here, such as an empty result array, is printed
				// and swallowed after the progress dialog is already dismissed.
				if (job_arr[0].equals("1")) {
					startActivity(new Intent(EditJob.this, SearchJob.class));
					Toast.makeText(EditJob.this, MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					toastMessage(context, MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/******************************************************************
	 * AsyncTask to Add Catagory
	 ******************************************************************/

	private class AddCatagoryTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(EditJob.this, "",
					"Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {
			response = new JobDAO().AddJobCatagory(str_cat_name, str_userid);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				progressDialog.dismiss();
				// response[0]=Status
				if (response[0].equals("1")) {
					toastMessage(context, MSG_FROM_SERVER);
					// The add dialog closes only on success, so a failed add keeps the typed name
					// for another try.
					dialog.dismiss();
					// The reload matches str_catid against the names, so it selects the new one.
					str_catid = str_cat_name;
					if (isNetworkAvailable()) {
						new CatagoryListTask().execute();
					} else {
						toastMessage(context, NETWORK_ERROR);
					}

				} else {
					toastMessage(context, MSG_FROM_SERVER);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/******************************************************************
	 * AsyncTask to load the catagory list
	 ******************************************************************/

	private class CatagoryListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			list_cat = new ArrayList<CatDTO>();
			// Replaces the field with the DAO's list; the empty list created on the line before is
			// discarded.
			list_cat = new JobDAO().CatagoryList(str_userid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {

				if (list_cat.size() != 0) {

					catagorySpinnerAdapter = new CatagorySpinnerAdapter(
							context, R.layout.listview, list_cat);
					spin_cat.setAdapter(catagorySpinnerAdapter);
					
					// There is no break, so with duplicate names the last match wins. Example:
					// names [A, B, A] with str_catid "A" give pos 2.
					for(int i=0;i<list_cat.size();i++){
						
						if(str_catid.equals(list_cat.get(i).getCatName())){
							
							pos=i;
						}
						
					}
					spin_cat.setSelection(pos);
					
					// From here str_catid holds an id, which UpdateJob receives; if no name
					// matched, it becomes the id of the entry at the reused pos.
					str_catid = list_cat.get(pos).getCatId();

					spin_cat.setOnItemSelectedListener(new OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {

							// Keeps str_catid in step with the user's choice; position indexes
							// list_cat because the adapter was built from that same list.
							str_catid = list_cat.get(position).getCatId();

						}

						public void onNothingSelected(AdapterView<?> parent) {

						}

					});
				} else {
					// With an empty list the adapter is not replaced (null on the first load), so
					// isValid keeps refusing to save.
					toastMessage(context, MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/******************************************************************
	 * AsyncTask to load the job details
	 ******************************************************************/

	public class JobInfoTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(context, "",
					"Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {

			list_info = new JobDAO().JobInfo(str_jobid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				progressDialog.dismiss();

				// Only the first returned record is shown.
				if (list_info.size() != 0) {

					et_jobname.setText(list_info.get(0).getJobName());
					et_jobref.setText(list_info.get(0).getJobReferenceName());
					et_job_address.setText(list_info.get(0).getJobAddress());
					et_job_suburb.setText(list_info.get(0).getJSuburb());
					et_job_city.setText(list_info.get(0).getJobCity());
					et_job_postcode.setText(list_info.get(0).getJobPostCode());
					et_customer_name.setText(list_info.get(0).getCustomerName());
					et_mailing_address.setText(list_info.get(0)
							.getCustomerMailAddress());
					et_cus_suburb.setText(list_info.get(0).getCustomerSuburb());
					et_cust_city.setText(list_info.get(0).getCustomerCity());
					et_cust_postcode.setText(list_info.get(0).getCustomerPostCode());
					et_customer_phone.setText(list_info.get(0).getCustomerPhone());
					et_pobox.setText(list_info.get(0).getCustomerPOBox());
					et_email.setText(list_info.get(0)
							.getCustomerEmailAddress());

					// Stores the category name, not its id; CatagoryListTask converts it once the
					// list arrives.
					str_catid = list_info.get(0).getCName();

				} else {
					toastMessage(context, MSG_FROM_SERVER);
				}

				// The category list is requested whether or not job details came back, but not if
				// an exception was thrown above, since this call sits inside the try.
				if (isNetworkAvailable()) {
					new CatagoryListTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
