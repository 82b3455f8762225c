/*
 * Shows one page of health and safety records for the logged-in session, filtered by the job
 * picked in a spinner, with next/previous paging and an add action that hands off to
 * HealthSafetyPolicy. Online, jobs and records come from the DAO classes. Offline, both come from
 * the local RegisterAdapter database, and the record query filters by JId instead of str_jobId.
 * The inner AsyncTasks share the activity's fields: the job tasks fill contryDTOs and set
 * str_jobId or JId, and TaskforHealthList then reads PageNum, those ids and session_arr to refill
 * list and the ListView. TaskforHealthList checks online or offline again itself each time it
 * runs.
 */
package com.jalrora.locknloadhubnz;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.HealthandSafetyAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.HealthandSafetyDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.OfflineHealthSync;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class HealthandSafety is used to showing list of HealthandSafety.
 */
public class HealthandSafety extends MyPrefrences implements View.OnClickListener  {
	private JobSpinnerAdapter jobSpinnerAdapter;
	private ListView lv_health;
	Button btn_next, btn_prev;
	TextView tv_add,tv_norecord,tv_record,tv_multi_job;
	/**
	 * Page requested from the server. It starts at 1, the prev button is hidden whenever it is 1,
	 * and it is sent as a string with each online listing call; the offline query does not take
	 * it.
	 */
	int PageNum = 1;
	/**
	 * Records for the current page, replaced as a whole by each TaskforHealthList run rather than
	 * appended to.
	 */
	List<HealthandSafetyDTO> list = new ArrayList<HealthandSafetyDTO>();
	HealthandSafetyAdapter healthandSafetyAdapter;
	
	/**
	 * Jobs behind the spinner. Spinner positions index straight into this list, so it must be the
	 * same list the adapter was built from.
	 */
	List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();
	Spinner spin_job;
	/**
	 * Job id from the intent or the selected spinner entry, passed to the online listing and to
	 * AddJobTool. It is null if the intent has no JobId extra.
	 */
	String str_jobId = "";
	String str_lastid = "";
	AppSession appSession;
	String[] session_arr;
	RelativeLayout rl_btn_search;
	Intent intent;
	/**
	 * Job id used only by the offline record query and set by JobListLocalTask's listener. It
	 * starts at "0", the same id as that task's "Select Job" entry.
	 */
	String JId = "0";
	/**
	 * Filled by TaskAddJobPopup from AddJobTool; only index 2 is read.
	 */
	String[] arr_add_tool = new String[3];
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// When the session flag reads "0" on return, the activity closes instead of showing again.
		if(appSession.getFlag().equals("0"))
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_safety);
		initHeadernew();
		intent = getIntent();
		String type="";
		if(intent!=null)
		{
			str_jobId = intent.getStringExtra("JobId");
			type = intent.getStringExtra("type");
		}
		appSession = new AppSession(context);
		// Login details array. Indices 2, 3 and 5 go to every DAO call and local query below, so
		// it must be filled before any task runs.
		session_arr = appSession.getTempLoginDetails();

		lv_health = (ListView) findViewById(R.id.lv_health);
		btn_next = (Button) findViewById(R.id.btn_next_health);
		btn_prev = (Button) findViewById(R.id.btn_prev_health);
		tv_add = (TextView) findViewById(R.id.tv_add_health);
		tv_norecord = (TextView) findViewById(R.id.tv_norecord_jobrecords);
		spin_job = (Spinner) findViewById(R.id.spinner_jobname_health);
		spin_job.setMinimumHeight(50);
		tv_record = (TextView) findViewById(R.id.tv_record_count_health);
		tv_multi_job = (TextView) findViewById(R.id.tv_multi_job);

		rl_btn_search = (RelativeLayout) findViewById(R.id.rl_btn_search);

		// Offline at creation, the search area stays hidden for the activity's lifetime; nothing
		// shows it again if the network returns.
		if (!isNetworkAvailable()) {
			rl_btn_search.setVisibility(View.GONE);
		}
		PageNum = 1;
		btn_next.setOnClickListener(this);
		btn_prev.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		tv_norecord.setVisibility(View.GONE);
		if(PageNum==1)
		{
			btn_prev.setVisibility(View.GONE);
		}
		
		// A "type" of "add" skips all loading and goes straight into the add flow, which finishes
		// this activity.
		if(!TextUtils.isEmpty(type) && type.equals("add"))
		{
			tv_add.performClick();
		}
		else
		{
			// The spinner's job source is chosen by the network state at creation; the list task
			// below makes its own check again.
			if(isNetworkAvailable())
			{
				new JobListTask().execute();	
				// Once per start (Splash sets the flag): offer to send what was saved offline,
				// else bring the lookup lists down for offline use.
				if (appSession.getSynchDialogue().equals("1")) {
					appSession.storeSynchDialogue("0");
					new SyncCheckTask().execute();
				}
			}
			else
			{
				new JobListLocalTask().execute();
			}
			// Loads page 1 right away. A later spinner selection starts another load through the
			// listeners below.
			new TaskforHealthList().execute();
		}
	}

	/**
	 * Each run builds a new adapter over the fetched page instead of updating the previous one.
	 */
	public class TaskforHealthList extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			if(isNetworkAvailable())
			{
				// Online listing with session values, the page number as a string and the job id.
				// onPostExecute then shows MyPrefrences.total_rec and decides the next button from
				// show_next.
				list = new HealthandSafetyDAO().HealthandSafetyListing(session_arr[3], ""+PageNum,str_jobId,session_arr[2],session_arr[5]);
			}
			else
			{
				// Opens and closes the inherited registerAdapter around this single query;
				// JobListLocalTask assigns that field when the activity starts offline.
				registerAdapter.open();
				list = registerAdapter.getHealthSafety(session_arr[5], session_arr[3], session_arr[2], JId);
				registerAdapter.close();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// On an empty page the count, next button and list are hidden and a no-record
				// message shows. The prev button is left as the click handler set it.
				if (list.size() != 0) {
					tv_norecord.setVisibility(View.GONE);
					healthandSafetyAdapter = new HealthandSafetyAdapter(context, R.layout.list_item_health, list);
					lv_health.setAdapter(healthandSafetyAdapter);

					lv_health.setVisibility(View.VISIBLE);

					tv_record.setText(MyPrefrences.total_rec);
					tv_record.setVisibility(View.VISIBLE);
					// A show_next of "1" shows the next button; any other value hides it.
					if (MyPrefrences.show_next.equals("1")) {
						btn_next.setVisibility(View.VISIBLE);
					} else {
						btn_next.setVisibility(View.GONE);
					}

				} else {
					tv_record.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
					lv_health.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText("No record found.");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tv_add_health:
			
			// When InOut is "In", the policy screen opens with screen 2 and InOut is kept.
			// Otherwise InOut is set to "Out". Both paths start a new record (HealthCondition
			// "Add", so the job dialog shows) and finish this activity.
			if(InOut.equals("In") )
			{
				HealthCondition = "Add";
				screen = 2;
				Intent redeemIntent2 = new Intent(HealthandSafety.this,HealthSafetyPolicy.class);
				startActivity(redeemIntent2);
				finish();
			}
			
			else
			{
				HealthCondition = "Add";
				InOut = "Out";
				screen = 1;
				Intent redeemIntent2 = new Intent(HealthandSafety.this,HealthSafetyPolicy.class);
				startActivity(redeemIntent2);
				finish();
			}
			break;

		case R.id.btn_next_health:
			// Moving forward raises the page, shows prev because the page is now at least 2, and
			// reloads.
			PageNum = PageNum + 1;
			btn_prev.setVisibility(View.VISIBLE);
			new TaskforHealthList().execute();
			break;

		case R.id.btn_prev_health:
			// For example, going from page 2 to 1 starts loading page 1 and hides prev. The task
			// runs asynchronously, so the button is hidden before the load finishes.
			PageNum = PageNum - 1;
			new TaskforHealthList().execute();
			if(PageNum==1)
			{
				btn_prev.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

	}

	

	/** The Class JobListTask is AsyncTask used to get Job from server */
	private class JobListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;
		@Override
		protected Void doInBackground(Void... params) {
			// Online job list for the session values, replacing the contryDTOs that the spinner
			// listener indexes.
			contryDTOs = new JobDAO().JobList(session_arr[3], session_arr[2]);
			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				// With jobs, the spinner is bound and a listener installed. With none, a single
				// "Select Job" entry is shown and touches only raise a toast.
				if (contryDTOs.size() != 0) {
					tv_multi_job.setVisibility(View.GONE);
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					spin_job.setAdapter(jobSpinnerAdapter);
					// In "In" mode the spinner is preselected to the intent's job id. The loop
					// does not stop at a match, so with duplicate ids the last one wins.
					if(InOut.equals("In"))
					{
						for(int i=0;i<contryDTOs.size();i++)
						{
							if(contryDTOs.get(i).getCId().equals(str_jobId))
							{
								spin_job.setSelection(i);
							}
						}
					}
					spin_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {

							// Any new job selection restarts paging at page 1 and hides prev
							// before loading.
							PageNum = 1;
							if(PageNum==1)
							{
								btn_prev.setVisibility(View.GONE);
							}
							str_jobId = contryDTOs.get(arg2).getCId();
							// For position 0 the adapter's static label text is set to gray.
							if(arg2==0) {
								JobSpinnerAdapter.label.setTextColor(Color.GRAY);
							} 
							
							new TaskforHealthList().execute();

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
				} 
				else {
					tv_multi_job.setVisibility(View.GONE);
					contryDTOs = new ArrayList<ContryDTO>();
					// Only entry, with id "0", so the spinner has something to display.
					contryDTOs.add(new ContryDTO("0", "Select Job"));;
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					spin_job.setAdapter(jobSpinnerAdapter);
					
					// Returning true consumes every touch, so the spinner never opens; only the
					// release event shows the toast.
					spin_job.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View arg0, MotionEvent event) {
							switch (event.getAction())
							{
								case MotionEvent.ACTION_UP:
									toastMessage(context,"No record found.Please create a job first.");
									break;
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
	 * Registers a job tool record through AddJobTool, stores its returned id as the session's last
	 * id, clears the shared data lists of three other screens and opens the policy screen.
	 */
	private class TaskAddJobPopup extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;
		@Override
		protected Void doInBackground(Void... params) {
			arr_add_tool = new HealthandSafetyDAO().AddJobTool(session_arr[5],session_arr[3],str_jobId,"");
			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				// Resets the static lists of the other forms so the new record starts with no
				// carried-over entries.
				ToolboxSafetyMeeting.data_list = new ArrayList<>();
				SiteInduction.data_list1 = new ArrayList<>();
				AddAccident.data_list1 = new ArrayList<>();
				
				// Index 2 of the DAO result becomes the last id. The old value is cleared before
				// the new one is stored.
				str_lastid = arr_add_tool[2];
				appSession.resetLastId();
				appSession.storeLastId(str_lastid);
				Intent redeemIntent = new Intent(HealthandSafety.this,HealthSafetyPolicy.class);
				startActivity(redeemIntent);
				finish();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Offline job loading. Selecting a job here sets JId, which the offline list query uses; the
	 * first entry ("Select Job", JId "0") lists all jobs, as online. Unlike the online listener, it
	 * does not reset PageNum.
	 */
	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;
		@Override
		protected Void doInBackground(Void... params) {
			
			// Creates the inherited registerAdapter that TaskforHealthList's offline path also
			// opens.
			registerAdapter = new RegisterAdapter(context);
			registerAdapter.open();
			contryDTOs = registerAdapter.getJobList();
			registerAdapter.close();
			
			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				tv_multi_job.setVisibility(View.GONE);
				if (contryDTOs.size() != 0) {
					// Inserts "Select Job" with Jid "0" at position 0, shifting real jobs to start
					// at 1 so spinner positions still match the list.
					contryDTOs.add(0, new ContryDTO("0", "Select Job", "", "0", ""));
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					spin_job.setAdapter(jobSpinnerAdapter);

					
					spin_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						String str_jobname = "";
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {

							str_jobId = contryDTOs.get(arg2).getCId();
							str_jobname = contryDTOs.get(arg2).getCName();
							Log.i("JID----", "--JID---"+contryDTOs.get(arg2).getJid());
							JId = contryDTOs.get(arg2).getJid();
							
							new TaskforHealthList().execute();
							
							if(arg2==0) {
								JobSpinnerAdapter.label.setTextColor(Color.GRAY);

							} 
							
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
				} 
				else {
					// With no local jobs a single "Diary" entry with id "0" is shown and no
					// listener is set, so JId stays "0".
					contryDTOs = new ArrayList<ContryDTO>();
					contryDTOs.add(new ContryDTO("0", "Diary"));
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					spin_job.setAdapter(jobSpinnerAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Looks for data saved offline: asks whether to sync it, or, with none, downloads the lookup lists. */
	private class SyncCheckTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs off the main thread; the result chooses between the prompt and a silent
			// download.
			return new OfflineHealthSync(context).hasDataToSync();
		}

		@Override
		protected void onPostExecute(Boolean pending) {
			super.onPostExecute(pending);
			// With nothing pending, only the download runs, without a progress dialog or toast.
			if (!pending) {
				new SyncTask(false).execute();
				return;
			}
			// Choosing no just closes the dialog: neither upload nor download runs, and the start
			// flag has already been cleared.
			new AlertDialog.Builder(context).setMessage(R.string.sync_offline_data)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							new SyncTask(true).execute();
						}
					}).setNegativeButton(R.string.no, null).show();
		}
	}

	/** Sends the offline data (when asked to), then downloads the lookup lists; the list then shows the synced records. */
	private class SyncTask extends AsyncTask<Void, Void, String[]> {
		ProgressDialog pd;
		/**
		 * True uploads first and shows progress, a toast and a list reload. False only downloads,
		 * silently.
		 */
		final boolean upload;

		SyncTask(boolean upload) {
			this.upload = upload;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (upload) {
				pd = ProgressDialog.show(context, "", "Please wait...");
			}
		}

		@Override
		protected String[] doInBackground(Void... params) {
			OfflineHealthSync sync = new OfflineHealthSync(context);
			// A download-only run uses a ready-made success result {"1", ""} so the same check
			// below lets it through.
			String[] result = upload ? sync.upload() : new String[] {"1", ""};
			// The lookup lists download only when result[0] is "1"; a failed upload skips the
			// download.
			if ("1".equals(result[0])) {
				sync.download();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			if (upload) {
				pd.dismiss();
				// Shows the upload's message, or NETWORK_ERROR when none came back, then reloads
				// the list.
				toastMessage(context, result[1] != null ? result[1] : NETWORK_ERROR);
				new TaskforHealthList().execute();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back leaves only in "In" mode; otherwise the press is ignored.
		if(InOut.equals("In"))
			super.onBackPressed();
	}

}
