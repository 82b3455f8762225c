package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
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

/**
 * Adds or edits one work (title and description) in a web-profile category. CategoryDetailAdapter
 * opens it to edit a row, with extras Id, Category_name (the work's title), Description, FileName
 * (its image URL) and catId; CategoryListDetail's add button opens it with catId only. With an Id
 * it saves through WebProfileDAO.UpdateBuilderProfile, without one through AddBuilderWork; on
 * success the category's list is opened again so it reloads.
 */
public class EditBuilderWork extends MyPrefrences implements View.OnClickListener {

	private TextView tv_heading;
	private ImageView iv_image;
	private EditText et_title, et_desc;
	private Button btn_save;
	private AppSession appSession;
	private String str_userid = "", str_id = "", str_catid = "", str_title = "", str_desc = "";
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
		setContentView(R.layout.edit_builder_work);
		initHeadernew();

		appSession = new AppSession(context);
		str_userid = appSession.getTempLoginDetails()[3];

		tv_heading = (TextView) findViewById(R.id.tv_heading_work);
		iv_image = (ImageView) findViewById(R.id.iv_image_work);
		et_title = (EditText) findViewById(R.id.et_title_work);
		et_desc = (EditText) findViewById(R.id.et_desc_work);
		btn_save = (Button) findViewById(R.id.btn_save_work);
		btn_save.setOnClickListener(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		str_id = extra("Id");
		str_catid = extra("catId");

		if (str_id.equals("")) {
			tv_heading.setText("Add Work");
			iv_image.setVisibility(View.GONE);
		} else {
			tv_heading.setText("Edit Work");
			et_title.setText(extra("Category_name"));
			et_desc.setText(extra("Description"));
			String image = extra("FileName");
			// Picasso refuses an empty path.
			if (!image.equals("")) {
				Picasso.with(context).load(image).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(iv_image);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save_work:
				// Copied here so the task does not read the views off the UI thread.
				str_title = et_title.getText().toString().trim();
				str_desc = et_desc.getText().toString().trim();

				if (str_title.equals("")) {
					toastMessage(context, "Please enter the title.");
				} else if (isNetworkAvailable()) {
					new SaveBuilderWorkTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
				break;
		}
	}

	private class SaveBuilderWorkTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditBuilderWork.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (str_id.equals("")) {
				response = new WebProfileDAO().AddBuilderWork(str_userid, str_title, str_desc, str_catid);
			} else {
				response = new WebProfileDAO().UpdateBuilderProfile(str_userid, str_title, str_desc,
						str_catid, str_id);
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
						// CategoryListDetail loads its list only in onCreate: CLEAR_TOP finishes the
						// one beneath this screen and starts a fresh one for the same category.
						Intent intent = new Intent(EditBuilderWork.this, CategoryListDetail.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("category_Id", str_catid);
						intent.putExtra("category_Name", CategoryListDetail.category_Name);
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
