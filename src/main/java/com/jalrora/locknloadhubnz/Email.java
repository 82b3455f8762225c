package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jalrora.locknloadhubnz.DAO.JobDAO;

/**
 * E-mails a job's details. JobsAdapter opens it with the extra "JobId"; the address typed here is
 * checked and sent with JobDAO.SendEmail (endpoint EmailJob). The server sends the mail, and its
 * message is shown in a toast.
 */
public class Email extends MyPrefrences implements View.OnClickListener {

	private String str_jobid = "", str_email = "";
	private EditText et_email;
	private Button btn_send;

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
		setContentView(R.layout.email);
		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Intent intent = getIntent();
		if (intent != null) {
			str_jobid = intent.getStringExtra("JobId");
		}
		MSG_FROM_SERVER = "";

		et_email = (EditText) findViewById(R.id.et_email_job);
		btn_send = (Button) findViewById(R.id.btn_send_email_job);
		btn_send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send_email_job) {
			str_email = et_email.getText().toString().trim();
			if (TextUtils.isEmpty(str_email)) {
				toastMessage(context, "Please enter email.");
			} else if (!checkEmail(str_email)) {
				toastMessage(context, "Please enter valid email.");
			} else if (isNetworkAvailable()) {
				new SendEmailTask().execute();
			} else {
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	/**
	 * Sends the job id and address. The reply is {success, msg}; on success the screen closes.
	 */
	private class SendEmailTask extends AsyncTask<Void, Void, String[]> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MSG_FROM_SERVER = "";
			progressDialog = ProgressDialog.show(Email.this, "", "Please wait...");
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return new JobDAO().SendEmail(str_jobid, str_email);
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// A reply that is not JSON leaves both slots null: that is a network failure.
				if (result == null || result[0] == null) {
					toastMessage(context, NETWORK_ERROR);
				} else {
					toastMessage(context, MSG_FROM_SERVER);
					if (result[0].equals("1")) {
						finish();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}
}
