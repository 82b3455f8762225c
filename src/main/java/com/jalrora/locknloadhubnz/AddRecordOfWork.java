package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Step 1 of adding a record of work, the add-side twin of EditRecordofWork. JobRecordsOfWorks
 * opens it with the extras "JobId" and "job_name" (both empty from the Dashboard, where InOut is
 * "Out" and the job is picked from a spinner: JobDAO.JobList online, the local JOB table
 * offline). It takes the notes and an optional e-mail address, then opens AddRec (step 2), where
 * the rows of work are added and the record is sent.
 */
public class AddRecordOfWork extends MyPrefrences {

	/** Request code for AddRec; AddRec answers RESULT_OK once the record is saved. */
	private static final int ADD_REC = 1;

	private String str_jobid = "", job_name = "", str_notes = "", str_email = "";
	private String[] loginDetails;
	private TextView tv_select_job, tv_multi, job_title;
	private Spinner spin_jobname;
	private EditText et_notes, et_email;
	private Button btn_next;
	private JobSpinnerAdapter jobSpinnerAdapter;
	private List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();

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
		setContentView(R.layout.add_record_of_work);
		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Intent intent = getIntent();
		if (intent != null) {
			str_jobid = intent.getStringExtra("JobId");
			job_name = intent.getStringExtra("job_name");
		}
		if (str_jobid == null) {
			str_jobid = "";
		}
		if (job_name == null) {
			job_name = "";
		}
		MSG_FROM_SERVER = "";
		// Index 3 of the stored login details is the user id and index 2 the user type.
		loginDetails = appSession.getTempLoginDetails();

		tv_select_job = (TextView) findViewById(R.id.tv_select_job_addrow);
		spin_jobname = (Spinner) findViewById(R.id.spinner_jobname_addrow);
		spin_jobname.setMinimumHeight(40);
		tv_multi = (TextView) findViewById(R.id.tv_multi_addrow);
		job_title = (TextView) findViewById(R.id.job_title_addrow);
		et_notes = (EditText) findViewById(R.id.et_jobnots_addrow);
		et_email = (EditText) findViewById(R.id.et_email_addrow);
		btn_next = (Button) findViewById(R.id.btn_next_addrow);
		tv_multi.setVisibility(View.GONE);

		// "Out" mode, or no job passed in, lets the user pick the job; otherwise the job is fixed.
		if (InOut.equals("Out") || str_jobid.equals("")) {
			tv_select_job.setVisibility(View.VISIBLE);
			spin_jobname.setVisibility(View.VISIBLE);
			job_title.setVisibility(View.GONE);
			if (isNetworkAvailable()) {
				new JobListTask().execute();
			} else {
				new JobListLocalTask().execute();
			}
		} else {
			tv_select_job.setVisibility(View.GONE);
			spin_jobname.setVisibility(View.GONE);
			job_title.setVisibility(View.VISIBLE);
			job_title.setText(job_name);
		}

		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				str_notes = et_notes.getText().toString();
				str_email = et_email.getText().toString().trim();
				// "0" is the "Select Job" entry GetJobs puts first.
				if (str_jobid.equals("") || str_jobid.equals("0")) {
					toastMessage(context, "Please select a job.");
				} else if (!str_email.equals("") && !checkEmail(str_email)) {
					toastMessage(context, "Please enter valid email.");
				} else {
					// The notes and job id also go into the session, as EditRecordofWork does.
					appSession.resetNotes();
					appSession.storeNotes(str_notes);
					appSession.resetLastId();
					appSession.storeLastId(str_jobid);

					Intent int_next = new Intent(AddRecordOfWork.this, AddRec.class);
					int_next.putExtra("JobId", str_jobid);
					int_next.putExtra("job_name", job_name);
					int_next.putExtra("str_notes", str_notes);
					int_next.putExtra("str_email", str_email);
					startActivityForResult(int_next, ADD_REC);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// AddRec has saved the record and opened the list, so this form is done too.
		if (requestCode == ADD_REC && resultCode == RESULT_OK) {
			finish();
		}
	}

	/**
	 * Fills the job spinner and keeps the chosen job's id and name. Online entries give their id
	 * through getCId, local ones (JOB table) through getJid.
	 */
	private void fillJobSpinner(final boolean local) {
		if (contryDTOs.size() != 0) {
			tv_multi.setVisibility(View.GONE);
			jobSpinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, contryDTOs);
			spin_jobname.setAdapter(jobSpinnerAdapter);
			int selected = 0;
			for (int i = 0; i < contryDTOs.size(); i++) {
				String id = local ? contryDTOs.get(i).getJid() : contryDTOs.get(i).getCId();
				if (id != null && id.equals(str_jobid)) {
					selected = i;
				}
			}
			// The shown entry counts as chosen until another is picked.
			spin_jobname.setSelection(selected);
			str_jobid = local ? contryDTOs.get(selected).getJid() : contryDTOs.get(selected).getCId();
			job_name = contryDTOs.get(selected).getCName();
			spin_jobname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					str_jobid = local ? contryDTOs.get(position).getJid() : contryDTOs.get(position).getCId();
					job_name = contryDTOs.get(position).getCName();
					if (position == 0 && JobSpinnerAdapter.label != null) {
						JobSpinnerAdapter.label.setTextColor(Color.GRAY);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} else {
			tv_multi.setVisibility(View.VISIBLE);
			// With no jobs the spinner never opens; a tap only repeats the hint.
			spin_jobname.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						toastMessage(context, "No record found.Please create a job first.");
					}
					return true;
				}
			});
		}
	}

	private class JobListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			contryDTOs = new JobDAO().JobList(loginDetails[3], loginDetails[2]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				fillJobSpinner(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// getJobList opens and closes the database itself.
			contryDTOs = registerAdapter.getJobList();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				fillJobSpinner(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
