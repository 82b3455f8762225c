package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.StaffTrainingAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.StaffListingDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.StaffTrainingDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff training list. Dashboard opens it with type=add, which goes straight on to
 * AddStaffTraining; AddStaffTraining and EditStaffTraining return here. It pages through
 * StaffListingDAO.StaffListing (endpoint staffListing), filtered by the hazard chosen in the
 * spinner (hazardlist) and by the search text. Each row goes through StaffTrainingAdapter, which
 * edits (EditStaffTraining), shows the PDF (WebViewClass1) and deletes (DeletestaffListing).
 */
public class StaffTraining extends MyPrefrences implements View.OnClickListener, TextWatcher {

	private TextView tv_add, tv_count_rec, tv_norecord;
	private Spinner spin_hazard;
	private EditText et_search;
	private ImageView iv_cross;
	private ListView lv_staff;
	private Button btn_next, btn_prev;

	private String[] info;
	private int page_num = 1;
	/** Hazard id sent as the listing's "Search" key; "" lists every hazard. */
	private String str_hazardId = "";
	private String str_search = "";

	private JobSpinnerAdapter hazardAdapter;
	private StaffTrainingAdapter staffTrainingAdapter;
	private List<ContryDTO> list_hazards = new ArrayList<ContryDTO>();
	private List<StaffTrainingDTO> list = new ArrayList<StaffTrainingDTO>();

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
		setContentView(R.layout.staff_training);
		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Index 3 is the user id, 2 the user type and 5 the manager id.
		info = appSession.getTempLoginDetails();
		MSG_FROM_SERVER = "";
		String type = getIntent() != null ? getIntent().getStringExtra("type") : null;

		tv_add = (TextView) findViewById(R.id.tv_add_staff);
		spin_hazard = (Spinner) findViewById(R.id.spinner_hazards_staff);
		spin_hazard.setMinimumHeight(40);
		et_search = (EditText) findViewById(R.id.et_search_staff);
		iv_cross = (ImageView) findViewById(R.id.iv_cross_staff);
		tv_count_rec = (TextView) findViewById(R.id.tv_record_count_staff);
		tv_norecord = (TextView) findViewById(R.id.tv_norecord_staff);
		lv_staff = (ListView) findViewById(R.id.lv_staff);
		btn_next = (Button) findViewById(R.id.btn_next_staff);
		btn_prev = (Button) findViewById(R.id.btn_prev_staff);

		tv_add.setOnClickListener(this);
		iv_cross.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_prev.setOnClickListener(this);

		page_num = 1;
		btn_prev.setVisibility(View.GONE);
		btn_next.setVisibility(View.GONE);
		tv_norecord.setVisibility(View.GONE);
		tv_count_rec.setVisibility(View.GONE);

		// From the Dashboard the add form opens at once, as Timesheet and JobRecordsOfWorks do;
		// that click also finishes this screen.
		if (!TextUtils.isEmpty(type) && type.equals("add")) {
			tv_add.performClick();
			return;
		}

		if (isNetworkAvailable()) {
			// The list is loaded once the hazard filter is filled.
			new HazardListTask().execute();
		} else {
			toastMessage(context, NETWORK_ERROR);
			tv_norecord.setVisibility(View.VISIBLE);
			tv_norecord.setText(NETWORK_ERROR);
		}
		et_search.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add_staff:
			// A new form starts without the ticks and fields an earlier, unsent one left behind.
			AddStaffTraining.check_list = new ArrayList<String>();
			AddStaffTraining.list_data = new ArrayList<DataDTO>();
			// AddStaffTraining starts this list again when it is done, so this copy finishes.
			startActivity(new Intent(StaffTraining.this, AddStaffTraining.class));
			finish();
			break;
		case R.id.iv_cross_staff:
			et_search.setText("");
			break;
		case R.id.btn_next_staff:
			page_num = page_num + 1;
			btn_prev.setVisibility(View.VISIBLE);
			loadList(true);
			break;
		case R.id.btn_prev_staff:
			if (page_num > 1) {
				page_num = page_num - 1;
			}
			if (page_num == 1) {
				btn_prev.setVisibility(View.GONE);
			}
			loadList(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change of the search text reloads page 1 without a progress dialog.
		str_search = et_search.getText().toString();
		page_num = 1;
		btn_prev.setVisibility(View.GONE);
		loadList(false);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void loadList(boolean showProgress) {
		if (isNetworkAvailable()) {
			new StaffListTask(showProgress).execute();
		} else {
			toastMessage(context, NETWORK_ERROR);
		}
	}

	/**
	 * Fetches one page of trainings for the chosen hazard and search text.
	 */
	private class StaffListTask extends AsyncTask<Void, Void, List<StaffTrainingDTO>> {
		private final boolean showProgress;
		private ProgressDialog progressDialog;
		private final String hazardId = str_hazardId, search = str_search, page = "" + page_num;

		StaffListTask(boolean showProgress) {
			this.showProgress = showProgress;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (showProgress) {
				progressDialog = ProgressDialog.show(StaffTraining.this, "", "Please wait...");
			}
		}

		@Override
		protected List<StaffTrainingDTO> doInBackground(Void... params) {
			MSG_FROM_SERVER = "";
			show_next = "";
			return new StaffListingDAO().StaffListing(page, info[3], info[5], info[2], hazardId, search);
		}

		@Override
		protected void onPostExecute(List<StaffTrainingDTO> result) {
			super.onPostExecute(result);
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				list = result;
				if (list.size() != 0) {
					tv_norecord.setVisibility(View.GONE);
					lv_staff.setVisibility(View.VISIBLE);
					staffTrainingAdapter = new StaffTrainingAdapter(context, R.layout.list_item_staff, list);
					lv_staff.setAdapter(staffTrainingAdapter);
					tv_count_rec.setVisibility(View.VISIBLE);
					tv_count_rec.setText("Total records: " + total_rec);
				} else {
					lv_staff.setVisibility(View.GONE);
					tv_count_rec.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText(TextUtils.isEmpty(MSG_FROM_SERVER) ? "No record found." : MSG_FROM_SERVER);
				}
				btn_next.setVisibility(show_next.equals("1") ? View.VISIBLE : View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	/**
	 * Fills the hazard filter from hazardlist, with an "All hazards" entry first.
	 */
	private class HazardListTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			list_hazards = new ArrayList<ContryDTO>();
			list_hazards.add(new ContryDTO("", "All hazards"));
			// Asked without selectoption "1", which would add the server's "Select hazard" entry too.
			list_hazards.addAll(new HealthandSafetyDAO().HazardsListHealth(info[5], ""));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				hazardAdapter = new JobSpinnerAdapter(context, R.layout.listview, list_hazards);
				spin_hazard.setAdapter(hazardAdapter);
				spin_hazard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if (position == 0 && JobSpinnerAdapter.label != null) {
							JobSpinnerAdapter.label.setTextColor(Color.GRAY);
						}
						// The spinner reports its first selection by itself; that hazard is
						// already listed.
						if (list_hazards.get(position).getCId().equals(str_hazardId)) {
							return;
						}
						str_hazardId = list_hazards.get(position).getCId();
						page_num = 1;
						btn_prev.setVisibility(View.GONE);
						loadList(true);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				loadList(true);
			} catch (Exception e) {
				e.printStackTrace();
				loadList(true);
			}
		}
	}
}
