/*
 * Lets the user edit a record-of-work entry. It takes the row id, notes, email, job id, job name
 * and p_Id from the launching intent and shows the notes for editing. When the inherited InOut is
 * "Out", a background task fills a job spinner: from JobDAO when the network is available,
 * otherwise from the local RegisterAdapter database. In any other mode the job name is shown as
 * fixed text. Choosing a spinner item overwrites str_jobid and job_name, so the next button passes
 * on whichever job was chosen last, along with the edited notes, to EditRecordofWorkList.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

public class EditRecordofWork extends MyPrefrences {

	public static Bitmap bmpLogo = null;
	public static Bitmap bitmap = null;
	AppSession appSession;
	JobSpinnerAdapter jobSpinnerAdapter;
	private Button btn_next;

	private EditText et_notes;
	private String str_id = "";
	private String str_title = "";
	private String str_notes = "";
	private String str_email = "";
	private String str_image = "";
	private String str_jobid = "";
	private String str_userid = "";
	private String pId = "";
	private String job_name = "";
	TextView tv_select_job;
	TextView job_title_edit_row;
	LinearLayout jobtitle_layout;
	LinearLayout linearLayout;
	Spinner spin_jobname;
	RelativeLayout relativeLayout;
	String[] loginDetails;
	RegisterAdapter registerAdapter;

	List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();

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
		setContentView(R.layout.edit_recordof_work);
		initHeadernew();
		registerAdapter = new RegisterAdapter(this);
		Intent intent = new Intent();
		intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null for any extra the caller left out, which replaces the
			// empty-string defaults of these fields.
			str_id = intent.getStringExtra("jobrow_id");
			str_notes = intent.getStringExtra("job_nots");
			str_email = intent.getStringExtra("email");
			str_jobid = intent.getStringExtra("JobId");
			job_name = intent.getStringExtra("JobName");
			pId = intent.getStringExtra("p_Id");
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		appSession = new AppSession(context);
		loginDetails = appSession.getTempLoginDetails();
		// loginDetails must hold at least four entries: index 3 is used here as the user id, and
		// index 2 is passed to JobDAO.JobList as well.
		str_userid = loginDetails[3];
		tv_select_job = (TextView) findViewById(R.id.tv_select_job);
		jobtitle_layout = (LinearLayout) findViewById(R.id.jobtitle_layout);
		job_title_edit_row = (TextView) findViewById(R.id.job_title_edit_row);
		et_notes = (EditText) findViewById(R.id.et_jobnots_edit_row);
		btn_next = (Button) findViewById(R.id.btn_next_edit_row);
		linearLayout = (LinearLayout) findViewById(R.id.record_of_work_title_layout);
		spin_jobname = (Spinner) findViewById(R.id.spinner_jobname_editrow);
		spin_jobname.setMinimumHeight(40);
		relativeLayout = (RelativeLayout) findViewById(R.id.jobs_spin_layout);
		// The notes are prefilled from the intent. The text is only read back when the button is
		// clicked.
		et_notes.setText(str_notes);
		btn_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The notes are read at click time, so any edits made since onCreate are captured.
				str_notes = et_notes.getText().toString();

				// Each session value is reset before it is stored. The next screen can then read
				// the current notes and job id from the session as well as from the extras.
				appSession.resetNotes();
				appSession.storeNotes(str_notes);

				appSession.resetLastId();
				appSession.storeLastId(str_jobid);
				// Both branches start the same screen with the same extras. Only the offline
				// branch first writes the edited record to the local database.
				if (isNetworkAvailable()) {

					Intent int_next = new Intent(EditRecordofWork.this, EditRecordofWorkList.class);
					int_next.putExtra("str_title", str_title);
					int_next.putExtra("str_email", str_email);
					int_next.putExtra("str_notes", str_notes);
					int_next.putExtra("str_image", str_image);
					int_next.putExtra("str_id", str_id);
					int_next.putExtra("JobId", str_jobid);
					int_next.putExtra("pId", pId);
					int_next.putExtra("str_jobname", job_name);
					startActivity(int_next);

				} else {

					appSession.resetLastId();
					appSession.storeLastId(str_jobid);
					// open() returns the adapter, which is reassigned here and closed right after
					// the single update.
					registerAdapter = registerAdapter.open();
					// The user id passed here is the inherited UserId field, not str_userid from
					// loginDetails.
					registerAdapter.updateRecordOfWork(UserId, str_jobid, str_email, str_notes, pId);
					registerAdapter.close();

					Intent int_next = new Intent(EditRecordofWork.this, EditRecordofWorkList.class);
					int_next.putExtra("str_title", str_title);
					int_next.putExtra("str_email", str_email);
					int_next.putExtra("str_notes", str_notes);
					int_next.putExtra("str_image", str_image);
					int_next.putExtra("str_id", str_id);
					int_next.putExtra("JobId", str_jobid);
					int_next.putExtra("pId", pId);
					int_next.putExtra("str_jobname", job_name);
					startActivity(int_next);

				}

			}
		});
		// In "Out" mode the user may pick a different job. The spinner starts empty and is filled
		// when one of the tasks finishes.
		if (InOut.equals("Out")) {
			spin_jobname.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.VISIBLE);
			relativeLayout.setVisibility(View.VISIBLE);
			tv_select_job.setVisibility(View.VISIBLE);
			jobtitle_layout.setVisibility(View.GONE);
			if (isNetworkAvailable()) {
				new JobListTask().execute();
			} else {
				new JobListLocalTask().execute();
			}
		} else {

			job_title_edit_row.setText(job_name);

			jobtitle_layout.setVisibility(View.VISIBLE);
			spin_jobname.setVisibility(View.GONE);
			relativeLayout.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
			tv_select_job.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the job list from the local database on a background thread. The task replaces
	 * contryDTOs wholesale rather than appending to it.
	 */
	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... arg0) {
			registerAdapter.open();

			contryDTOs = registerAdapter.getJobList();

			registerAdapter.close();

			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Uploading photo...");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				// When the list is empty, the spinner gets no adapter and no selection listener.
				// Unlike the online task, this one shows no message in that case.
				if (contryDTOs.size() != 0) {
					jobSpinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, contryDTOs);
					spin_jobname.setAdapter(jobSpinnerAdapter);
					// The loop does not break, so if several entries share the job id, the last
					// one stays selected. Entries are matched by getJid here.
					for (int i = 0; i < contryDTOs.size(); i++) {
						if (contryDTOs.get(i).getJid().equals(str_jobid)) {
							spin_jobname.setSelection(i);
						}
					}

					spin_jobname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
							str_jobid = contryDTOs.get(position).getJid();
							job_name = contryDTOs.get(position).getCName();
							// The first entry greys the static label held by JobSpinnerAdapter.
							if (position == 0) {
								JobSpinnerAdapter.label.setTextColor(Color.GRAY);
							}

						}

						public void onNothingSelected(AdapterView<?> adapterView) {
							return;
						}
					});

				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Fetches the job list through JobDAO for the current user on a background thread. The result
	 * becomes the shared contryDTOs list that the selection listener indexes into.
	 */
	private class JobListTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... arg0) {
			JobDAO jd = new JobDAO();

			// JobList receives the user id from loginDetails[3] and the value in loginDetails[2].
			contryDTOs = jd.JobList(str_userid, loginDetails[2]);

			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@SuppressWarnings("unused")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				if (contryDTOs.size() != 0) {
					jobSpinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, contryDTOs);
					spin_jobname.setAdapter(jobSpinnerAdapter);
					for (int i = 0; i < contryDTOs.size(); i++) {
						// The online list is matched by getCId, whereas the local list uses
						// getJid. Both set the stored job id, so the two sources must agree on
						// which field holds it.
						if (contryDTOs.get(i).getCId().equals(str_jobid)) {
							spin_jobname.setSelection(i);
						}
					}

					spin_jobname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
							// Like the offline listener, this one updates both the job id and
							// job_name from the selected entry.
							str_jobid = contryDTOs.get(position).getCId();
							job_name = contryDTOs.get(position).getCName();
							if (position == 0) {
								JobSpinnerAdapter.label.setTextColor(Color.GRAY);
							}
						}

						public void onNothingSelected(AdapterView<?> adapterView) {
							return;
						}
					});

				} else {
					// An empty server result leaves the spinner without an adapter and shows the
					// inherited MSG_FROM_SERVER text as a toast.
					toastMessage(context, MSG_FROM_SERVER);

				}

			} catch (Exception ex) {
				// Any failure while building the spinner is only printed. The screen stays open
				// with whatever was already set up.
				ex.printStackTrace();
			}
		}

	}
}
