/*
 * Lists a job's records in pages, either online through JobRecordsDAO or offline from the local
 * RegisterAdapter store, and lets the user tick records and email them. onCreate picks the mode
 * from the inherited InOut flag. In "Out" mode a job spinner is loaded and each selection reloads
 * the list; otherwise the list is fixed to the job id from the intent and a search box is shown.
 * Every reload is an AsyncTask that fills one of the shared lists in the background and rebuilds
 * the adapter in onPostExecute, passing in checkedList so ticks survive paging and searching.
 * ShareTask joins the ticked ids and sends them with the entered address.
 */
package com.jalrora.locknloadhubnz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobRecordsAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Arrow.Draw;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DAO.JobRecordsDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own TextWatcher for the search box and its own click listener for paging, clearing
 * the search, adding and emailing. The listing tasks are inner classes, so they write these fields
 * and views directly.
 */
public class JobRecords extends MyPrefrences implements TextWatcher,
		View.OnClickListener {

    private Dialog dialog;
    private TextView tvEmail;

	/**
	 * These are static, so they outlive this activity and can be read by other classes. onCreate
	 * overwrites the job id and name from the intent, and the spinner handlers overwrite them
	 * again on each selection.
	 */
	public static String str_search = "", str_jobid = "", job_name = "",
			str_Userid = "", str_usertype = "";
	/**
	 * The activity itself, which the inner tasks and dialogs use for toasts, dialogs and adapters.
	 */
	Context context = this;
	private TextView tv_count_rec, tv_add, tv_multi, tv_norecord;
	ListView lv_view;
	RelativeLayout rl_search;
	private EditText et_search_records;
	private ImageView iv_cross, iv_nav;
	private Button btn_next, btn_prev;
	/**
	 * Online page number, starting at 1. Next adds one and previous subtracts one; the previous
	 * button is hidden at 1 so the page cannot drop below it. The local tasks ignore it.
	 */
	private int page_num = 1;
	/**
	 * Login details from AppSession. Index 3 is passed as the user id, index 2 as the user type,
	 * and index 5 is forwarded unchanged to every DAO call.
	 */
	String[] user_arr;
	private AppSession appSession;
	JobRecordsAdapter jobRecordAdapter;
	JobSpinnerAdapter jobSpinnerAdapter;
	/**
	 * Job entries for the spinner. JobListTask or JobListLocalTask replaces the whole list, and
	 * the selection handlers index it by spinner position.
	 */
	List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();
	Spinner spin_job;
	public static int cout = 0;

	/**
	 * Result holders: list for paged online listings, list1 for short searches, list_local_data
	 * for local listings. Each task assigns a new list in doInBackground and reads it in
	 * onPostExecute, so an adapter built earlier keeps its old list.
	 */
	List<JobRecordsDTO> list = new ArrayList<JobRecordsDTO>();
	List<JobRecordsDTO> list1 = new ArrayList<JobRecordsDTO>();
	List<JobRecordsDTO> list_local_data = new ArrayList<JobRecordsDTO>();

	/**
	 * Each local task opens this store around its query and closes it afterwards, inside the
	 * background work.
	 */
	RegisterAdapter registerAdapter;
	public static String pId = "";
	List<JobRecordsDTO> rowItems;

	@Override
	protected void onRestart() {
		super.onRestart();
		// A session flag of "0" ends the activity when it comes back from the stopped state.
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the static player shared with JobRecordsAdapter and resets its count. If the
		// player is null or cannot be stopped in its current state, the exception is swallowed.
		try {
			JobRecordsAdapter.mp.stop();
			JobRecordsAdapter.count = 0;
		} catch (Exception e) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobrecords);
		registerAdapter = new RegisterAdapter(this);
		Intent intent = getIntent();
		initHeadernew();
		if (intent != null) {
			// If an extra is absent, getStringExtra returns null and the field is left null.
			str_jobid = intent.getStringExtra("JobId");
			job_name = intent.getStringExtra("job_name");
		}
		// Clears the inherited message so text from an earlier screen cannot appear as this
		// screen's empty-list message.
		MSG_FROM_SERVER = "";
		// The search box starts empty, so the static search of an earlier visit must not filter.
		str_search = "";

		appSession = new AppSession(context);
		// getTempLoginDetails must return at least six entries, because indexes 2, 3 and 5 are
		// read here and in the tasks.
		user_arr = appSession.getTempLoginDetails();
		str_Userid = user_arr[3];
		str_usertype = user_arr[2];

		page_num = 1;
		lv_view = (ListView) findViewById(R.id.lv_search);
		iv_nav = (ImageView) findViewById(R.id.nav_img);
		et_search_records = (EditText) findViewById(R.id.et_search_records);
		iv_cross = (ImageView) findViewById(R.id.iv_cross_records);
		tv_norecord = (TextView) findViewById(R.id.tv_norecord_jobrecords);
		btn_next = (Button) findViewById(R.id.btn_next_records);
		btn_prev = (Button) findViewById(R.id.btn_prev_records);

		tv_add = (TextView) findViewById(R.id.tv_add_records);
		spin_job = (Spinner) findViewById(R.id.spinner_jobname);
		spin_job.setMinimumHeight(40);
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		tv_count_rec = (TextView) findViewById(R.id.tv_record_count_search);
		tv_multi = (TextView) findViewById(R.id.tv_multi_job);
		// In "Out" mode the job comes from the spinner, so the search row is hidden. Both the job
		// list and a first record listing start at once, each online or local depending on the
		// network state.
		if (InOut.equals("Out")) {

			spin_job.setVisibility(View.VISIBLE);

			rl_search.setVisibility(View.GONE);
			iv_nav.setVisibility(View.VISIBLE);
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
			// Otherwise the job is fixed by the intent, so only the record listing loads and the
			// search row is shown.
			spin_job.setVisibility(View.GONE);
			rl_search.setVisibility(View.VISIBLE);
			iv_nav.setVisibility(View.GONE);
			if (isNetworkAvailable()) {
				new JobRecordListingTask().execute();
			} else {
				new JobRecordListingLocalTask().execute();
			}
		}

		btn_next.setOnClickListener(this);
		btn_prev.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		et_search_records.addTextChangedListener(this);
		iv_cross.setOnClickListener(this);

		tv_norecord.setVisibility(View.GONE);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// page_num was just set to 1, so this always hides the previous button at start.
		if (page_num == 1) 
        {
			btn_prev.setVisibility(View.GONE);
		}

        tvEmail= (TextView) findViewById(R.id.tv_email);
        tvEmail.setOnClickListener(this);
        // checkedList is empty in each new activity, so the email button starts hidden; the item
        // click listener shows it once a record is ticked.
        if(checkedList.size()==0)
        {
            tvEmail.setVisibility(View.GONE);
        }
        else
        {
            tvEmail.setVisibility(View.VISIBLE);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is static and shared with the adapter, so it is released here and the
		// reference nulled. The null check covers a player that was never created or was already
		// released.
		if (JobRecordsAdapter.mp != null) {
			JobRecordsAdapter.mp.release();
		}
		JobRecordsAdapter.mp = null;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
    {
		try 
        {
			// Each keystroke resets to page 1 and hides the previous button before reloading.
			str_search = et_search_records.getText().toString();
			page_num = 1;
			btn_prev.setVisibility(View.GONE);

			// Queries of 1 to 5 characters use JobRecordListingTask1, which shows no progress
			// dialog and no record count. Empty queries and queries of 6 or more characters use
			// the full listing, still filtered by str_search. For example, "abc" goes to
			// JobRecordListingTask1, while "abcdef" and "" go to JobRecordListingTask.
			if (str_search.length() >= 1 && str_search.length() < 6) 
            {
				if (isNetworkAvailable()) {
					new JobRecordListingTask1().execute();
				} else {
					// Offline, the network toast is shown on every keystroke before the local
					// search runs.
					toastMessage(this, NETWORK_ERROR);
					new JobRecordListingLocalTask1().execute();
				}

			} else {
				if (isNetworkAvailable()) {
					new JobRecordListingTask().execute();
				} else {
					toastMessage(this, NETWORK_ERROR);
					new JobRecordListingLocalTask().execute();
				}
			}
		} catch (Exception e) {
			// A failure while starting a reload is only logged, and the list keeps its previous
			// contents.
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next_records:
			// Next moves one page forward online. The local tasks have no pages, so offline it
			// reloads the same full local list.
			page_num = page_num + 1;
			btn_prev.setVisibility(View.VISIBLE);
			btn_prev.setVisibility(View.VISIBLE);
			if (isNetworkAvailable()) {
				new JobRecordListingTask().execute();
			} else {
				toastMessage(context, NETWORK_ERROR);
				new JobRecordListingLocalTask().execute();
			}
			break;
		case R.id.btn_prev_records:
			// The reload starts before the page check, so at page 1 the button is hidden while the
			// page-1 listing loads.
			page_num = page_num - 1;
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
		case R.id.iv_cross_records:
			// Setting empty text fires onTextChanged with an empty string, which reloads the
			// unfiltered listing.
			et_search_records.setText("");
			break;

		case R.id.tv_add_records:
			// Sets the shared Draw.icon flag, opens AddRecords with the current job id and name,
			// and finishes this screen.
			Draw.icon = 1;
			Intent in = new Intent(JobRecords.this, AddRecords.class);
			in.putExtra("JobId", str_jobid);
			in.putExtra("job_name", job_name);
			startActivity(in);
			finish();
			break;

        case R.id.tv_email:
        {
            // Sharing needs at least one ticked record. The dialog is built on each click and kept
            // in the dialog field so ShareTask can close it after a reply.
            if(checkedList.size()==0)
            {
                toastMessage(context,"Please select at least 1 record to share.");
            }
            else {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
                // Because the dialog is not cancelable, back presses and outside touches do not
                // close it; only the cross icon or a share reply does.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_email);

                final EditText etEmail= (EditText) dialog.findViewById(R.id.et_email);
                ImageView ivCross=(ImageView) dialog.findViewById(R.id.iv_cross_header);
                Button btnButton=(Button) dialog.findViewById(R.id.btn_button);

                ivCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btnButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String str_email=etEmail.getText().toString();
                        // Blank input and addresses rejected by the inherited checkEmail stop
                        // here. Only a passing address starts ShareTask, as its single parameter.
                        if(TextUtils.isEmpty(str_email))
                        {
                            toastMessage(context,"Please enter email.");
                        }
                        else if(!checkEmail(str_email))
                        {
                            toastMessage(context,"Please enter valid email.");
                        }
                        else
                        {
                            new ShareTask().execute(str_email);
                        }
                    }
                });



                dialog.show();

            }
        }
            break;
		}
	}

	@Override
	public void onBackPressed() {
		// In "Out" mode back only stops playback and resets the adapter count, leaving the
		// activity open. Otherwise the normal back handling runs.
		if (InOut.equals("Out")) {
			try {
				JobRecordsAdapter.mp.stop();
				JobRecordsAdapter.count = 0;
			} catch (Exception e) {
			}
		}

		else {
			super.onBackPressed();
		}
	}

	public class JobRecordListingTask1 extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			list1 = new ArrayList<JobRecordsDTO>();

			// Same online call as JobRecordListingTask, with the current page and search text, but
			// this task neither clears the message first nor touches the record count.
			list1 = new JobRecordsDAO().JobRecordsListing(str_jobid, ""
					+ page_num, str_Userid, str_usertype, user_arr[5], str_search);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (list1.size() != 0) {
					tv_norecord.setVisibility(View.GONE);
					lv_view.setVisibility(View.VISIBLE);
					jobRecordAdapter = new JobRecordsAdapter(context,
							R.layout.layout_jobrecord, list1);
                    jobRecordAdapter.setCheckedList(checkedList);
                    jobRecordAdapter.setOnItemClickListener(onItemClickListener);
					lv_view.setAdapter(jobRecordAdapter);
					
					// The inherited show_next value read after the call decides the next button:
					// "1" shows it and anything else hides it.
					if (show_next.equals("1")) 
                    {
						btn_next.setVisibility(View.VISIBLE);
					}
					else 
                    {
						btn_next.setVisibility(View.GONE);
					}
					
				}

				else 
                {
					lv_view.setVisibility(View.GONE);
					// An empty result shows MSG_FROM_SERVER both as a toast and in the no-record
					// label.
					toastMessage(context, MSG_FROM_SERVER);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText(MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				// A failure while rebuilding the list ends in the network error toast.
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

    /**
     * Ids of ticked records, handed to every adapter built here so ticks persist across pages,
     * searches and local reloads. ShareTask reads it to build the id list.
     */
    private List<String> checkedList=new ArrayList<String>();


	/**
	 * Toggles the clicked record's id: a present id is removed and an absent one is added, so no
	 * id is stored twice. The current adapter is then redrawn, and the email button is shown only
	 * while at least one id is ticked.
	 */
	JobRecordsAdapter.OnItemClickListener onItemClickListener=new JobRecordsAdapter.OnItemClickListener() {
        @Override
        public void onClicked(int pos, JobRecordsDTO jobRecordsDTO) {
            if(checkedList.contains(jobRecordsDTO.getId()))
            {
                checkedList.remove(jobRecordsDTO.getId());
            }
            else
            {
                checkedList.add(jobRecordsDTO.getId());
            }
            jobRecordAdapter.notifyDataSetChanged();

			if(checkedList.size()==0)
			{
				tvEmail.setVisibility(View.GONE);
			}
			else
			{
				tvEmail.setVisibility(View.VISIBLE);
			}
        }
    };

	/**
	 * Online record listing
	 *
	 * */
	public class JobRecordListingTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The message is cleared here and again in the background, so text from an earlier
			// call is not shown for this result.
			MSG_FROM_SERVER = "";
			tv_norecord.setVisibility(View.GONE);
			progressDialog = ProgressDialog.show(JobRecords.this, "",
					"Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {
			MSG_FROM_SERVER = "";
			list = new ArrayList<JobRecordsDTO>();

			// page_num is sent as text (page 2 becomes "2") along with the job, user and search
			// text, and the result replaces list.
			list = new JobRecordsDAO().JobRecordsListing(str_jobid, ""
					+ page_num, str_Userid, str_usertype, user_arr[5], str_search);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				Log.i(getClass().getName(),"CLASS checkedList.size() : "+checkedList.size());
				// The dialog is dismissed first, so it closes even if a later step throws and the
				// catch shows the network error.
				progressDialog.dismiss();
				if (list.size() != 0) {
					MSG_FROM_SERVER = "";
					tv_norecord.setVisibility(View.GONE);
					lv_view.setVisibility(View.VISIBLE);
					jobRecordAdapter = new JobRecordsAdapter(context,
							R.layout.layout_jobrecord, list);
                    jobRecordAdapter.setCheckedList(checkedList);
                    jobRecordAdapter.setOnItemClickListener(onItemClickListener);
					lv_view.setAdapter(jobRecordAdapter);

					// The record total is shown only for online results. Local listings clear and
					// hide the counter.
					tv_count_rec.setVisibility(View.VISIBLE);
					// total_rec is an inherited text value read after the call and shown as it is.
					tv_count_rec
							.setText(total_rec);
					if (show_next.equals("1")) {
						btn_next.setVisibility(View.VISIBLE);
					} else {
						btn_next.setVisibility(View.GONE);
					}
				}

				else 
                {
					lv_view.setVisibility(View.GONE);
					tv_count_rec.setVisibility(View.GONE);					
					lv_view.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText(MSG_FROM_SERVER);
					btn_next.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

    /**
     * Emails the ticked records. Takes the address as its single parameter and returns the String
     * array from JobRecordsDAO.share, whose element 1 is shown as the message.
     */
    public class ShareTask extends AsyncTask<String,Void,String[]>
    {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MSG_FROM_SERVER="";
            progressDialog=ProgressDialog.show(JobRecords.this, "", "Please wait...");
        }

        @Override
        protected String[] doInBackground(String... strings)
        {
            MSG_FROM_SERVER="";
            // Reads the login details again instead of using user_arr, with the same indexes 3, 2
            // and 5.
            String user_arr[] = appSession.getTempLoginDetails();
            String userid = user_arr[3];
            String usertype = user_arr[2];


            // Builds a comma list with no leading comma, because the separator is added only once
            // ids is non-empty. Ticking "12" then "15" gives "12,15". An empty checkedList would
            // give "", but the email button blocks that case.
            String ids="";
            for(String str:checkedList)
            {
                ids+=TextUtils.isEmpty(ids)?"":",";
                ids+=str;
            }

            Log.i(getClass().getName(),": ids : "+ids);
            String result[]= new JobRecordsDAO().share(userid,usertype,user_arr[5],strings[0],ids);
            return result;
        }

        @Override
        protected void onPostExecute(String[] strings) {
            super.onPostExecute(strings);
            try
            {
                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                // A null result counts as a network failure and leaves the email dialog open. Any
                // other result closes the dialog and shows element 1. A result with fewer than two
                // elements throws inside the try and ends in the network error toast.
                if(strings==null)
                {
                    toastMessage(context, NETWORK_ERROR);
                }
                else
                {
                    if(dialog!=null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    toastMessage(context,strings[1]);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                toastMessage(context, NETWORK_ERROR);
            }
        }
    }

	/**
	 * Local Recorded listing
	 * */
	public class JobRecordListingLocalTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(JobRecords.this, "",
					"Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {

			// "Out" mode loads every job's records, otherwise only those of str_jobid. No page or
			// search filter is applied.
			list_local_data = new ArrayList<JobRecordsDTO>();
			registerAdapter.open();
			if (InOut.equals("Out")) {
				list_local_data = registerAdapter.getAllJobRecordData();

			} else {
				list_local_data = registerAdapter.getJobRecordData(str_jobid);
			}

			registerAdapter.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				progressDialog.dismiss();
				// Local results are not paged, so the next button is hidden. A non-empty result
				// brings the search row back; an empty one hides it and shows a fixed label.
				if (list_local_data.size() != 0) {
					lv_view.setVisibility(View.VISIBLE);
					rl_search.setVisibility(View.VISIBLE);
					tv_norecord.setVisibility(View.GONE);
					jobRecordAdapter = new JobRecordsAdapter(context,
							R.layout.layout_jobrecord, list_local_data);
                    jobRecordAdapter.setCheckedList(checkedList);
                    jobRecordAdapter.setOnItemClickListener(onItemClickListener);
					lv_view.setAdapter(jobRecordAdapter);

					tv_count_rec.setText("");
					tv_count_rec.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
				}

				else 
                {
					lv_view.setVisibility(View.GONE);
					tv_count_rec.setVisibility(View.GONE);					
					btn_next.setVisibility(View.GONE);
				rl_search.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText("No Record Found");
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	/**
	 *  Local Recorded Search
	 * */
	public class JobRecordListingLocalTask1 extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			list1 = new ArrayList<JobRecordsDTO>();
			registerAdapter.open();

			// Local search filters on str_search, with no page number. Like the local listing, it
			// covers every job's records in "Out" mode and only those of str_jobid otherwise.
			list1 = registerAdapter.getJobRecordList(str_search, InOut.equals("Out") ? "" : str_jobid);

			registerAdapter.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try 
            {
				// Same display as the local listing, except the search row is left as it is, so
				// typing can continue even when nothing matches.
				if (list1.size() != 0) 
                {
					lv_view.setVisibility(View.VISIBLE);
					tv_norecord.setVisibility(View.GONE);
					jobRecordAdapter = new JobRecordsAdapter(context,
							R.layout.layout_jobrecord, list1);
                    jobRecordAdapter.setCheckedList(checkedList);
                    jobRecordAdapter.setOnItemClickListener(onItemClickListener);
					lv_view.setAdapter(jobRecordAdapter);
					tv_count_rec.setText("");
					tv_count_rec.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
				} 
                else 
                {
					lv_view.setVisibility(View.GONE);
					tv_count_rec.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText("No Record Found");
				}
			} 
            catch (Exception e) 
            {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	/**
	 * Get job Name List
	 * */
	private class JobListTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {
			MSG_FROM_SERVER = "";
			// Fetches the user's jobs for the spinner, and the whole list replaces contryDTOs.
			contryDTOs = new JobDAO().JobList(str_Userid, str_usertype);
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
			try 
            {
				pd.dismiss();
				// With jobs, the spinner gets an adapter and a selection listener. Without any, a
				// note is shown and a touch listener consumes every touch so the spinner does not
				// open, showing a toast when the touch is released.
				if (contryDTOs.size() != 0) 
                {

					tv_multi.setVisibility(View.GONE);
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);

					spin_job.setAdapter(jobSpinnerAdapter);

					spin_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) 
                        {
							// Each selection restarts at page 1 and takes the job by position,
							// with the id from getCId. Position 0's label is greyed through
							// JobSpinnerAdapter's static label view.
							page_num = 1;
							if (page_num == 1) 
                            {
								btn_prev.setVisibility(View.GONE);
							}
							str_jobid = contryDTOs.get(arg2).getCId();
							job_name = contryDTOs.get(arg2).getCName();
							
							if (arg2 == 0) 
                            {
								JobSpinnerAdapter.label
										.setTextColor(Color.GRAY);
							}
							// Offline, a selection only shows a toast and the list is not
							// reloaded.
							if (isNetworkAvailable()) {
								new JobRecordListingTask().execute();
							} else {
								toastMessage(context, NETWORK_ERROR);
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
				}

				else 
                {

					tv_multi.setVisibility(View.VISIBLE);
					spin_job.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) 
                            {
								toastMessage(
										context,
										"No record found.Please create a job first.");
							}
							return true;
						}
					});
				}

			} 
            catch (Exception e) 
            {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Job Name Listing Local
	 * */

	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {

			registerAdapter.open();

            // Loads jobs from the local store. Entries here are matched by getJid, not getCId as
            // in the online list.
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

					tv_multi.setVisibility(View.GONE);
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);

					spin_job.setAdapter(jobSpinnerAdapter);
					// The local JOB table has no "Select Job" entry, so the list opens on the job
					// that came with the intent.
					for (int i = 0; i < contryDTOs.size(); i++) {
						// Every match calls setSelection, so with duplicate ids the last match
						// wins; with no match the spinner stays on its default selection.
						if (contryDTOs.get(i).getJid().equals(str_jobid)) {
							spin_job.setSelection(i);
						}
					}

					spin_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {

							page_num = 1;
							if (page_num == 1) {
								btn_prev.setVisibility(View.GONE);
							}
							str_jobid = contryDTOs.get(arg2).getJid();
							job_name = contryDTOs.get(arg2).getCName();
							if (arg2 == 0) {
								JobSpinnerAdapter.label
										.setTextColor(Color.GRAY);
							}
							// Offline selections reload with JobRecordListingLocalTaskWithJobID,
							// which filters by the chosen job even in "Out" mode.
							new JobRecordListingLocalTaskWithJobID().execute();
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
				}

				else {

					tv_multi.setVisibility(View.VISIBLE);
					spin_job.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) 
                            {
								toastMessage(context, "No record found.");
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
	 * Local record listing by job ID
	 * */
	public class JobRecordListingLocalTaskWithJobID extends
			AsyncTask<Void, Void, Void> 
    {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(JobRecords.this, "",
					"Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {

			list_local_data = new ArrayList<JobRecordsDTO>();
			registerAdapter.open();
			// Same as JobRecordListingLocalTask, except the query is always limited to str_jobid,
			// whatever the mode.
			list_local_data = registerAdapter.getJobRecordData(str_jobid);
			registerAdapter.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				progressDialog.dismiss();
				// A non-empty result brings back the search row and hides the count and next
				// button. An empty result hides the search row and shows a fixed label.
				if (list_local_data.size() != 0) {
					lv_view.setVisibility(View.VISIBLE);
					rl_search.setVisibility(View.VISIBLE);
					tv_norecord.setVisibility(View.GONE);
					jobRecordAdapter = new JobRecordsAdapter(context,
							R.layout.layout_jobrecord, list_local_data);
                    jobRecordAdapter.setCheckedList(checkedList);
                    jobRecordAdapter.setOnItemClickListener(onItemClickListener);
					lv_view.setAdapter(jobRecordAdapter);

					tv_count_rec.setText("");
					tv_count_rec.setVisibility(View.GONE);
					btn_next.setVisibility(View.GONE);
					
				}

				else 
                {
					lv_view.setVisibility(View.GONE);
					tv_count_rec.setVisibility(View.GONE);					
					btn_next.setVisibility(View.GONE);
					rl_search.setVisibility(View.GONE);
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText("No Record Found");
				}

			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}
}
