/*
 * Lists the records of work for a job in a ListView. When the network is available it pages
 * through the server listing with JobRecordsOfWorkDAO, and otherwise it reads the local database
 * through RegisterAdapter. In "Out" mode a job spinner, filled from JobDAO or the local job table,
 * replaces the search box, and each pick reloads the list for that job. Typing in the search box
 * starts a new load on every change, and Next and Prev step page_num for the server listing. The
 * async tasks fill shared list fields in doInBackground and read them in onPostExecute, and every
 * task reads the static job id, search term and user fields set here.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobRecordsOfWorkAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DAO.JobRecordsOfWorkDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsOfWorksDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

public class JobRecordsOfWorks extends MyPrefrences implements TextWatcher, View.OnClickListener {

	ListView lv_view;
	String[] info_arr;
	/**
	 * These are static, so they outlive this activity instance; onCreate resets str_search, but
	 * str_jobid and job_name come from whatever the launching intent holds, which can be null when
	 * its extras are absent.
	 */
	public static String  str_search="",str_jobid="",job_name="",str_userid = "",str_usertype = "",pId = "";
	private EditText et_search_records;
	private ImageView iv_cross;
	List<JobRecordsOfWorksDTO> rowItems;
	Context context = this;
	/**
	 * Page number for the server listing, sent as a string; local loads ignore it.
	 */
	private int page_num = 1;
	private TextView tv_norecord,tv_multi;
	private Button btn_next,btn_prev;
	private TextView tv_add;
	private TextView tv_count_rec;
	JobRecordsOfWorkAdapter jobRecordAdapter;
	private AppSession appSession;
	RelativeLayout rl_search,relativeLayout;
	
	Spinner spin_jobname;
	List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();
	JobSpinnerAdapter jobSpinnerAdapter;

	/**
	 * Each list is replaced wholesale in a task's doInBackground and then read in its
	 * onPostExecute: list_local_data for local loads, list for the full server listing, list1 for
	 * search results.
	 */
	List<JobRecordsOfWorksDTO> list_local_data = new ArrayList<JobRecordsOfWorksDTO>();
	List<JobRecordsOfWorksDTO> list = new ArrayList<JobRecordsOfWorksDTO>();
	List<JobRecordsOfWorksDTO> list1 = new ArrayList<JobRecordsOfWorksDTO>();
	RegisterAdapter registerAdapter ;
	
	/**
	 * Every return to this screen rechecks the session flag and closes the activity when it reads
	 * "0".
	 */
	@Override
    protected void onRestart() {
    	super.onRestart();
    	
    	if (appSession.getFlag().equals("0")) {
    		finish();}
    	
    	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recordofwork);
		registerAdapter = new RegisterAdapter(this);
		Intent intent = new Intent();
		intent = getIntent();
		initHeadernew();
		// MSG_FROM_SERVER is shown as the empty-list text by the server tasks, so it is cleared
		// before any load can show a message left from another screen.
		MSG_FROM_SERVER ="";
		str_search="";
        appSession = new AppSession(context);
		// Index 3 of the stored login details is the user id and index 2 the user type; index 5 is
		// passed straight to the listing call.
		info_arr = appSession.getTempLoginDetails();
		str_userid = info_arr[3];
		str_usertype = info_arr[2];
		String type = "";
		if (intent != null) {
			str_jobid = intent.getStringExtra("JobId");
			job_name = intent.getStringExtra("job_name");
			type = intent.getStringExtra("type");
		}
		page_num = 1;
		lv_view = (ListView) findViewById(R.id.lv_search);
		et_search_records = (EditText) findViewById(R.id.et_search_records);
		iv_cross = (ImageView) findViewById(R.id.iv_cross_records);
		tv_norecord = (TextView) findViewById(R.id.tv_norecord_jobrecords);
		btn_next = (Button) findViewById(R.id.btn_next_records);
		btn_prev = (Button) findViewById(R.id.btn_prev_records);
		tv_add = (TextView) findViewById(R.id.tv_add_records);
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		tv_count_rec = (TextView) findViewById(R.id.tv_record_count_search);
		
		btn_next.setOnClickListener(this);
		btn_prev.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		et_search_records.addTextChangedListener(this);
		iv_cross.setOnClickListener(this);
		
		relativeLayout = (RelativeLayout)findViewById(R.id.jobs_spin_layout);
		spin_jobname=(Spinner)findViewById(R.id.spinner_jobname);
		spin_jobname.setMinimumHeight(40);
		tv_multi = (TextView)findViewById(R.id.tv_multi_row);
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		if (page_num == 1) {
			btn_prev.setVisibility(View.GONE);
		}
		// With type "add" the add screen opens at once; that click handler also finishes this
		// activity, so no listing is loaded.
		if (!TextUtils.isEmpty(type) && type.equals("add")) {
			tv_add.performClick();
		} else if (InOut.equals("Out")) {
				
				spin_jobname.setVisibility(View.VISIBLE);
				relativeLayout.setVisibility(View.VISIBLE);
				rl_search.setVisibility(View.GONE);
				if (isNetworkAvailable()) {
					new JobListTask().execute();
				} else {
					new JobListLocalTask().execute();
				}
				if (isNetworkAvailable()) {
					new JobRecordListingTask().execute();
				} else {
					new JobRecordListingLocalTask().execute();
				}
		} else {
				spin_jobname.setVisibility(View.GONE);
				relativeLayout.setVisibility(View.GONE);
				rl_search.setVisibility(View.VISIBLE);
				
				if (isNetworkAvailable()) {
					new JobRecordListingTask().execute();
				} else {
					new JobRecordListingLocalTask().execute();
				}
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every keystroke resets paging to page 1 and starts a new load. For example, "ab" uses
		// the search task, while "" or "abcdef" use the full listing task, which still sends
		// str_search to the server.
		try {
			str_search = et_search_records.getText().toString();
			page_num = 1;
			btn_prev.setVisibility(View.GONE);
			// Short search terms use the search listing, anything else reloads the full listing
			if (str_search.length()>=1&&str_search.length()<6) {
				if (isNetworkAvailable()) {
					new JobRecordListingTask1().execute();
				} else {
					toastMessage(JobRecordsOfWorks.this, NETWORK_ERROR);

					// Offline search matches str_search against the local records, with no page
					// number. Like the full local load, it covers every job in Out mode and only
					// str_jobid otherwise.
					new JobRecordListingLocalTask1().execute();
				}
			} else {
				if (isNetworkAvailable()) {
					new JobRecordListingTask().execute();
				} else {
					toastMessage(JobRecordsOfWorks.this, NETWORK_ERROR);
					new JobRecordListingLocalTask().execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Offline load for the single job in str_jobid, used when an offline spinner pick has a real
	 * id. The count and Next belong to the server listing, so they are hidden.
	 */
	public class JobRecordListingLocalTaskWithJobId extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(JobRecordsOfWorks.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			list_local_data = new ArrayList<JobRecordsOfWorksDTO>();
			registerAdapter.open();
			list_local_data = registerAdapter.getRecordOfWorkData(str_jobid);
			registerAdapter.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (list_local_data.size() != 0) {
					lv_view.setVisibility(View.VISIBLE);
					tv_norecord.setVisibility(View.GONE);
					jobRecordAdapter = new JobRecordsOfWorkAdapter(context,
							R.layout.layout_jobrecord, list_local_data);
					lv_view.setAdapter(jobRecordAdapter);
					tv_count_rec.setText("");
					tv_count_rec.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);

				} else {
					lv_view.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord
							.setText("No Record Found.");
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);

			}
		}

	}

	/**
	 * Offline search task. It shows no progress dialog, so a load per keystroke does not block
	 * typing, and with no paging it hides the count and Next.
	 */
	public class JobRecordListingLocalTask1 extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			list1 = new ArrayList<JobRecordsOfWorksDTO>();
			registerAdapter.open();
			list1 = registerAdapter.getRecordOfWorkList(str_search, InOut.equals("Out") ? "" : str_jobid);
			registerAdapter.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (list1.size() != 0) {
					lv_view.setVisibility(View.VISIBLE);
					tv_norecord.setVisibility(View.GONE);
					jobRecordAdapter = new JobRecordsOfWorkAdapter(context,
							R.layout.list_item_record_of_work, list1);
					lv_view.setAdapter(jobRecordAdapter);
					tv_count_rec.setText("");
					tv_count_rec.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
				} else {
					btn_next.setVisibility(View.GONE);
					lv_view.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText("No Record Found.");

				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);

			}
		}

	}

	/**
	 * Server search task for terms of 1 to 5 characters. Like the local search it shows no dialog,
	 * and it passes page_num and str_search to the same DAO call as the full listing.
	 */
	public class JobRecordListingTask1 extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			list1 = new ArrayList<JobRecordsOfWorksDTO>();
			JobRecordsOfWorkDAO jobRecordsOfWorkDAO = new JobRecordsOfWorkDAO();
			list1 = jobRecordsOfWorkDAO.JobRecordofWorkListing(str_jobid, ""
					+ page_num, str_userid, str_usertype, info_arr[5], str_search);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (list1.size() != 0) {
					tv_norecord.setVisibility(View.GONE);
					// The count view is made visible, but its text is not set here, so it keeps
					// the last total written by JobRecordListingTask.
					tv_count_rec.setVisibility(View.VISIBLE);

					jobRecordAdapter = new JobRecordsOfWorkAdapter(context,
							R.layout.list_item_record_of_work, list1);
					lv_view.setAdapter(jobRecordAdapter);
					lv_view.setVisibility(View.VISIBLE);
					// show_next is a base-class value; only "1" shows the Next button.
					if (show_next.equals("1")) {
						btn_next.setVisibility(View.VISIBLE);
					} else {
						btn_next.setVisibility(View.GONE);
					}
				} else {
					tv_count_rec.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					lv_view.setVisibility(View.GONE);
					tv_norecord.setText(MSG_FROM_SERVER);

				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);

			}
		}

	}

	/**
	 * Full server listing for the current job, page and search term, shown behind a blocking
	 * progress dialog. On success it shows total_rec in the count view.
	 */
	public class JobRecordListingTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			tv_norecord.setVisibility(View.GONE);
			progressDialog = ProgressDialog.show(JobRecordsOfWorks.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Cleared before the request so that an empty result does not show a message left by
			// an earlier request.
			MSG_FROM_SERVER = "";
			list = new ArrayList<JobRecordsOfWorksDTO>();
			JobRecordsOfWorkDAO jobRecordsOfWorkDAO = new JobRecordsOfWorkDAO();
			list = jobRecordsOfWorkDAO.JobRecordofWorkListing(str_jobid, ""
					+ page_num, str_userid, str_usertype, info_arr[5], str_search);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (list.size() != 0) {
					tv_norecord.setVisibility(View.GONE);
					lv_view.setVisibility(View.VISIBLE);
					jobRecordAdapter = new JobRecordsOfWorkAdapter(context,
							R.layout.list_item_record_of_work, list);
					lv_view.setAdapter(jobRecordAdapter);
					tv_count_rec.setVisibility(View.VISIBLE);
					tv_count_rec.setText(total_rec);

					if (show_next.equals("1")) {
						btn_next.setVisibility(View.VISIBLE);
					} else {
						btn_next.setVisibility(View.GONE);
					}

				} else {
					lv_view.setVisibility(View.GONE);

					btn_next.setVisibility(View.GONE);
					tv_count_rec.setText("");
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText(MSG_FROM_SERVER);

				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);

			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cross_records:
			// setText fires onTextChanged, which already starts a full listing with an empty term;
			// the task below starts one more.
			et_search_records.setText("");
			if (isNetworkAvailable()) {
				new JobRecordListingTask().execute();
			} else {
				toastMessage(context, NETWORK_ERROR);
			}
			break;

		// Next is shown only when the server listing set show_next to "1". Offline, the local
		// fallback ignores page_num and loads the whole local set.
		case R.id.btn_next_records:
			page_num++;
			btn_prev.setVisibility(View.VISIBLE);
					if (isNetworkAvailable()) {
						new JobRecordListingTask().execute();
					} else {
						toastMessage(context, NETWORK_ERROR);
						new JobRecordListingLocalTask().execute();
					}

			break;
		case R.id.btn_prev_records:
			// There is no lower bound here; Prev is hidden once page_num reaches 1. For example,
			// page 2 becomes page 1 and the button is hidden.
			page_num--;
					if (isNetworkAvailable()) {
						new JobRecordListingTask().execute();
					} else {
						toastMessage(context, NETWORK_ERROR);
						new JobRecordListingLocalTask().execute();
					}
			if (page_num == 1) {
				btn_prev.setVisibility(View.GONE);
			}

			break;
		// Hands the current job id and name to AddRecordOfWork and finishes, so pressing back
		// there does not come back to this list.
		case R.id.tv_add_records:
			Intent intent = new Intent(JobRecordsOfWorks.this,
					AddRecordOfWork.class);
			intent.putExtra("JobId", str_jobid);
			intent.putExtra("job_name", job_name);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Full offline load: every local record in "Out" mode, otherwise only the records for
	 * str_jobid. With no paging it hides the count and Next.
	 */
	public class JobRecordListingLocalTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			list_local_data = new ArrayList<JobRecordsOfWorksDTO>();
			registerAdapter.open();
			if (MyPrefrences.InOut.equals("Out")) {
				list_local_data = registerAdapter.getRecordOfWorkDataAll();
			} else {
				list_local_data = registerAdapter
						.getRecordOfWorkData(str_jobid);
			}
			registerAdapter.close();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (list_local_data.size() != 0) {
					lv_view.setVisibility(View.VISIBLE);
					tv_norecord.setVisibility(View.GONE);
					jobRecordAdapter = new JobRecordsOfWorkAdapter(context,
							R.layout.layout_jobrecord, list_local_data);
					lv_view.setAdapter(jobRecordAdapter);
					tv_count_rec.setText("");
					tv_count_rec.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);

				} else {
					lv_view.setVisibility(View.GONE);

					btn_next.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText("No Record Found.");

				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);

			}
		}

	}


	/**
	 * In "Out" mode back presses are ignored, so the activity can only be left through other
	 * navigation.
	 */
	@Override
	public void onBackPressed() {
		if (!InOut.equals("Out")) {

			super.onBackPressed();
		}
	}
	/**
	 * Loads the job list from the server into the spinner. Entries are keyed by getCId here,
	 * whereas the local job list is keyed by getJid.
	 */
	private class JobListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;
		@Override
		protected Void doInBackground(Void... params) {
			MSG_FROM_SERVER = "";
			JobDAO contryDAO = new JobDAO();
			contryDTOs= contryDAO.JobList(str_userid, str_usertype);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");

		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				if (contryDTOs.size() != 0) {

					tv_multi.setVisibility(View.GONE);
					
					jobSpinnerAdapter = new JobSpinnerAdapter(context,R.layout.listview, contryDTOs);
					spin_jobname.setAdapter(jobSpinnerAdapter);
					// A Spinner reports its initial selection once the adapter is set, so this
					// listener also runs on load with position 0 and fills the list for the first
					// entry.
					spin_jobname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,View view, final int position, long id) {
							page_num = 1;
							btn_prev.setVisibility(View.GONE);
							str_jobid = contryDTOs.get(position).getCId();
							job_name = contryDTOs.get(position).getCName();
							   // Position 0 gets grey text through JobSpinnerAdapter's static
							   // label view.
							   if(position==0)
								   JobSpinnerAdapter.label.setTextColor(Color.GRAY);
							
							// Offline this pick only shows a toast; the list keeps its previous
							// contents.
							if (isNetworkAvailable()) {
								new JobRecordListingTask().execute();
							} else {
								toastMessage(context, NETWORK_ERROR);
							}
						}
						
						@Override
						public void onNothingSelected(AdapterView<?> parent) {							
						}
					});
				} else {
					// With no jobs, the touch listener returns true, which consumes every touch so
					// the spinner never opens, and a toast is shown on each finger lift.
					tv_multi.setVisibility(View.VISIBLE);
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
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Loads the job list from the local database into the spinner for offline use. Picks here go
	 * to the local record tasks and never to the server.
	 */
	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;
		@Override
		protected Void doInBackground(Void... params) {
		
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
				if (contryDTOs.size() != 0) {

					// Clears the blocking touch listener that an earlier empty load may have set,
					// so the spinner can open again.
					spin_jobname.setOnTouchListener(null);
					tv_multi.setVisibility(View.GONE);
					
					jobSpinnerAdapter = new JobSpinnerAdapter(context,R.layout.listview, contryDTOs);
					spin_jobname.setAdapter(jobSpinnerAdapter);
					// The local JOB table has no "Select Job" entry, so the list opens on the job
					// that came with the intent.
					for (int i = 0; i < contryDTOs.size(); i++) {
						if (contryDTOs.get(i).getJid().equals(str_jobid)) {
							spin_jobname.setSelection(i);
						}
					}
					spin_jobname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,View view, final int position, long id) {
							
							 page_num = 1;
							btn_prev.setVisibility(View.GONE);
							str_jobid = contryDTOs.get(position).getJid();
							job_name = contryDTOs.get(position).getCName();
							   if(position==0)
								   JobSpinnerAdapter.label.setTextColor(Color.GRAY);
							
							// A real id such as "12" loads only that job's local records. An empty
							// id or "0" falls back to JobRecordListingLocalTask, which in "Out"
							// mode loads every local record.
							if (!str_jobid.equals("")&&!str_jobid.equals("0")) {
								new JobRecordListingLocalTaskWithJobId().execute();
							}
							else {
								new JobRecordListingLocalTask().execute();
							}
						}
						
						@Override
						public void onNothingSelected(AdapterView<?> parent) {							
						}
					});
				} else {
					// As in the online job load, an empty job list leaves the spinner locked and
					// shows a toast on each touch.
					tv_multi.setVisibility(View.VISIBLE);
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
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

}
