package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jalrora.locknloadhubnz.DAO.WebProfileDAO;
import com.jalrora.locknloadhubnz.utils.AppSession;

/**
 * Adds a web-profile category (WebProfileDAO.AddCategory), opened from CategoryListing. The
 * server's message is toasted; on success CategoryListing is opened again so the new category
 * shows (it loads its list only in onCreate).
 */
public class AddCategory extends MyPrefrences implements View.OnClickListener {

	private EditText et_name;
	private Button btn_add;
	private AppSession appSession;
	private String str_userid = "", str_name = "";
	String[] response = new String[2];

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
		setContentView(R.layout.add_category);
		initHeadernew();

		appSession = new AppSession(context);
		str_userid = appSession.getTempLoginDetails()[3];

		et_name = (EditText) findViewById(R.id.et_name_category);
		btn_add = (Button) findViewById(R.id.btn_add_category);
		btn_add.setOnClickListener(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_add_category:
				// Copied here so the task does not read the view off the UI thread.
				str_name = et_name.getText().toString().trim();
				if (str_name.equals("")) {
					toastMessage(context, "Please enter the category name.");
				} else if (isNetworkAvailable()) {
					new AddCategoryTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
				break;
		}
	}

	private class AddCategoryTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddCategory.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			response = new WebProfileDAO().AddCategory(str_name, str_userid);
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
						// CLEAR_TOP finishes the CategoryListing beneath this screen and starts a
						// fresh one, which loads the list again.
						Intent intent = new Intent(AddCategory.this, CategoryListing.class);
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
