package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jalrora.locknloadhubnz.DAO.LoginDAO;

/**
 * Forgot password, opened from Login (which finishes): asks for the account's e-mail, checks it
 * and posts it to the server (LoginDAO.ForgotPassword), which sends the password out. The server's
 * message is toasted; on success, and on Back, the user returns to Login.
 */
public class ForgotPassword extends MyPrefrences implements View.OnClickListener {

	private EditText et_email;
	private Button btn_submit, btn_back;
	private String str_email = "";
	String[] response = new String[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);

		et_email = (EditText) findViewById(R.id.et_email_forgot);
		btn_submit = (Button) findViewById(R.id.btn_submit_forgot);
		btn_back = (Button) findViewById(R.id.btn_back_forgot);
		btn_submit.setOnClickListener(this);
		btn_back.setOnClickListener(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit_forgot:
				// Copied here so the task does not read the view off the UI thread.
				str_email = et_email.getText().toString().trim();
				if (str_email.equals("") || !checkEmail(str_email)) {
					toastMessage(context, getResources().getString(R.string.plz_enter_validemail));
				} else if (isNetworkAvailable()) {
					new ForgotPasswordTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
				break;
			case R.id.btn_back_forgot:
				goToLogin();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		goToLogin();
	}

	/**
	 * Login finished when it opened this screen, so it is started again.
	 */
	private void goToLogin() {
		Intent intent = new Intent(ForgotPassword.this, Login.class);
		startActivity(intent);
		finish();
	}

	private class ForgotPasswordTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(ForgotPassword.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			response = new LoginDAO().ForgotPassword(str_email);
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
					toastMessage(context, MSG_FROM_SERVER);
					if (response[0].equals("1")) {
						goToLogin();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
