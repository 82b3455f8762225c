package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.CategoryDetailAdapter;
import com.jalrora.locknloadhubnz.DAO.WebProfileDAO;
import com.jalrora.locknloadhubnz.DTO.CategoryDetailDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The works of one web-profile category, opened from CategoryListing with extras category_Id and
 * category_Name. Pages through WebProfileDAO.CategoryDetailList (Previous/Next follow the reply's
 * ShowNext); rows are drawn by CategoryDetailAdapter, whose edit and delete icons act on one work.
 * The add button (hidden when the reply's AddPermission is "0") opens EditBuilderWork for a new
 * work. CategoryListing finished when it opened this screen, so Back starts it again.
 */
public class CategoryListDetail extends MyPrefrences implements View.OnClickListener {

	/**
	 * The open category; CategoryDetailAdapter passes it on as catId, and EditBuilderWork reopens
	 * this screen with both values after a save.
	 */
	public static String category_Id = "";
	public static String category_Name = "";

	private TextView tv_category_name, tv_norecord, tv_record_count;
	private Button btn_add, btn_prev, btn_next;
	private ListView lv_detail;
	private AppSession appSession;
	private String str_userid = "";
	private int page_num = 1;
	List<CategoryDetailDTO> list = new ArrayList<CategoryDetailDTO>();
	CategoryDetailAdapter adapter;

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
		setContentView(R.layout.category_list_detail);
		initHeadernew();

		appSession = new AppSession(context);
		str_userid = appSession.getTempLoginDetails()[3];

		if (getIntent().getStringExtra("category_Id") != null) {
			category_Id = getIntent().getStringExtra("category_Id");
		}
		if (getIntent().getStringExtra("category_Name") != null) {
			category_Name = getIntent().getStringExtra("category_Name");
		}

		tv_category_name = (TextView) findViewById(R.id.tv_category_name_detail);
		tv_norecord = (TextView) findViewById(R.id.tv_norecord_detail);
		tv_record_count = (TextView) findViewById(R.id.tv_record_count_detail);
		btn_add = (Button) findViewById(R.id.btn_add_work_detail);
		btn_prev = (Button) findViewById(R.id.btn_prev_detail);
		btn_next = (Button) findViewById(R.id.btn_next_detail);
		lv_detail = (ListView) findViewById(R.id.lv_category_detail);

		btn_add.setOnClickListener(this);
		btn_prev.setOnClickListener(this);
		btn_next.setOnClickListener(this);

		tv_category_name.setText(category_Name);
		tv_norecord.setVisibility(View.GONE);
		btn_prev.setVisibility(View.GONE);
		btn_next.setVisibility(View.GONE);
		showAddButton();

		page_num = 1;
		if (isNetworkAvailable()) {
			new CategoryDetailTask().execute();
		} else {
			toastMessage(context, NETWORK_ERROR);
		}
	}

	/**
	 * Same rule as the adapter's edit/delete icons: hidden only when the permission is "0".
	 */
	private void showAddButton() {
		if (Add_permission.equals("0")) {
			btn_add.setVisibility(View.GONE);
		} else {
			btn_add.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_add_work_detail:
				Intent intent = new Intent(context, EditBuilderWork.class);
				intent.putExtra("catId", category_Id);
				startActivity(intent);
				break;
			case R.id.btn_next_detail:
				if (isNetworkAvailable()) {
					// page_num is read in doInBackground, so it changes before the task starts.
					page_num++;
					new CategoryDetailTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
				break;
			case R.id.btn_prev_detail:
				if (page_num > 1) {
					if (isNetworkAvailable()) {
						page_num--;
						new CategoryDetailTask().execute();
					} else {
						toastMessage(context, NETWORK_ERROR);
					}
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(context, CategoryListing.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Loads page page_num. The paging values and permissions come back through the MyPrefrences
	 * statics the DAO sets.
	 */
	private class CategoryDetailTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(CategoryListDetail.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			list = new ArrayList<CategoryDetailDTO>();
			list = new WebProfileDAO().CategoryDetailList("" + page_num, str_userid, category_Id);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				showAddButton();
				btn_prev.setVisibility(page_num > 1 ? View.VISIBLE : View.GONE);
				if (list.size() != 0) {
					lv_detail.setVisibility(View.VISIBLE);
					tv_norecord.setVisibility(View.GONE);
					adapter = new CategoryDetailAdapter(context, R.layout.category_detail, list);
					lv_detail.setAdapter(adapter);
					tv_record_count.setVisibility(View.VISIBLE);
					tv_record_count.setText("Works: " + total_rec);
					if (show_next.equals("1")) {
						btn_next.setVisibility(View.VISIBLE);
					} else {
						btn_next.setVisibility(View.GONE);
					}
				} else {
					lv_detail.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
					tv_record_count.setText("");
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText(MSG_FROM_SERVER.equals("") ? "No Record Found." : MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
