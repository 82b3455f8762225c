/*
 * Shows a searchable, paged list of the user's jobs. onCreate reads the user id and type from the
 * session, checks the view permission, starts loading page one, and picks a reminder banner from
 * the payment and email flags. Typing resets to page one and reloads, while the next and previous
 * buttons move page_num and reload with the same search text. Both loader tasks read the shared
 * search, page and user fields when they run, then replace the list and rebuild the adapter on
 * completion. Tapping a row stores its job id in a public static field.
 */
package com.jalrora.locknloadhubnz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.jalrora.locknloadhubnz.Adapter.JobsAdapter;
import com.jalrora.locknloadhubnz.Adapter.StateSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.JobListDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

public class SearchJob extends MyPrefrences implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {
	
	private EditText et_search;
	private ListView listView;
	private TextView tv_add ,tv_both,tv_email;
	public static TextView tv_record_count;
	private RelativeLayout relativeLayout;
	private ImageView iv_cross,iv_cross_remainder;
	List<JobListDTO> list = new ArrayList<JobListDTO>();
	private JobsAdapter jobsAdapter;
	public static String str_jobid = "";
	public static String str_userid = "";
	public static String str_usertype = "";
	public static String str_managerid = "";
	private String str_search = "";
	private Button btn_next, btn_prev;
	/**
	 * One-based page number sent as text with each request; only the next and previous buttons
	 * change it, and each edit of the search text resets it to 1.
	 */
	private int page_num = 1;
	private AppSession appSession;
	Dialog dialog;
	private TextView tv_norecord, tv_payment;
	StateSpinnerAdapter stateSpinnerAdapter;
	Spinner spin_dialog;
	/**
	 * Which reminder banner is showing: 1 payment, 2 email, 3 both. It stays 0 when none is shown,
	 * and the close icon then changes nothing.
	 */
	private int delete_tv;

	@Override
	protected void onRestart() {
		super.onRestart();
		// If the session flag is "0" when the user comes back to this screen, the screen closes.
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_job);

		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		page_num = 1;
		listView = (ListView) findViewById(R.id.lv_search);
		listView.setOnItemClickListener(SearchJob.this);

		et_search = (EditText) findViewById(R.id.et_search);
		iv_cross = (ImageView) findViewById(R.id.iv_cross_search);
		iv_cross_remainder = (ImageView) findViewById(R.id.iv_cross_tv);
		tv_norecord = (TextView) findViewById(R.id.tv_norecord_searchjob);
		tv_add = (TextView) findViewById(R.id.tv_addjob_searchjob);
		tv_record_count = (TextView) findViewById(R.id.tv_record_count_search);
		btn_next = (Button) findViewById(R.id.btn_next_search);
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_search);
		btn_prev = (Button) findViewById(R.id.btn_prev_search);
		tv_payment = (TextView) findViewById(R.id.tv_payment_reminder);
		tv_email = (TextView) findViewById(R.id.tv_email_reminder);
		tv_both = (TextView) findViewById(R.id.tv_both_reminder);

		appSession = new AppSession(context);
		String[] info_arr = appSession.getTempLoginDetails();
		// The fourth login entry is used as the user id and the third as the user type.
		str_userid = info_arr[3];
		str_usertype = info_arr[2];

		iv_cross.setOnClickListener(this);
		iv_cross_remainder.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_prev.setOnClickListener(this);

		et_search.addTextChangedListener(this);

		String[] per_arr = appSession.getLoginPermissions();

		// A first permission entry of "1" allows viewing jobs; with any other value nothing loads.
		if (per_arr[0].equals("1")) {
			if (isNetworkAvailable()) {
				new JobListingTask().execute();
			} else {
				toastMessage(context, NETWORK_ERROR);
			}
		}else{
			toastMessage(context,"You don't have permission to view jobs.");
		}


		// page_num is 1 at this point, so the previous button always starts hidden.
		if (page_num == 1) {
			btn_prev.setVisibility(View.GONE);
		}

		// The three banner checks run in order and the last match wins. With both flags "0", the
		// third block overrides the first two and delete_tv ends as 3. Each block hides the search
		// layout, which stays hidden until the banner is closed.
		if (Paymentstatus.equals("0")) {
			tv_payment.setVisibility(View.VISIBLE);
			tv_payment.setText(PaymentMessage);
			tv_email.setVisibility(View.GONE);
			tv_both.setVisibility(View.GONE);
			relativeLayout.setVisibility(View.GONE);
			iv_cross_remainder.setVisibility(View.VISIBLE);
			delete_tv = 1;

		}

		if (EmailVerification.equals("0")) {
			tv_email.setVisibility(View.VISIBLE);
			tv_payment.setVisibility(View.GONE);
			tv_both.setVisibility(View.GONE);
			relativeLayout.setVisibility(View.GONE);
			iv_cross_remainder.setVisibility(View.VISIBLE);
			delete_tv = 2;

		}

		if (Paymentstatus.equals("0") && EmailVerification.equals("0")) {
			tv_both.setVisibility(View.VISIBLE);
			tv_email.setVisibility(View.GONE);
			relativeLayout.setVisibility(View.GONE);
			tv_payment.setVisibility(View.GONE);
			iv_cross_remainder.setVisibility(View.VISIBLE);
			delete_tv = 3;
		}

	}

	public class JobListingTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		/**
		 * The result is kept here and copied into list only in onPostExecute on the main thread,
		 * so the list the adapter reads does not change while the request runs.
		 */
		List<JobListDTO> loaded;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(SearchJob.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// page_num + "" turns the page into decimal text, for example 2 becomes "2". All
			// inputs are read when the task runs, not when it is created.
			loaded = new JobDAO().JobListing(str_userid, str_search, page_num
					+ "", str_usertype);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			list = loaded;
			try {
				if (list.size() != 0) {
					tv_norecord.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					jobsAdapter = new JobsAdapter(context,
							R.layout.list_item_jobs, list, listView);
					listView.setAdapter(jobsAdapter);
					// total_rec and show_next are inherited fields read after the request; the
					// next button shows only when show_next is "1".
					tv_record_count.setText(total_rec);

					if (show_next.equals("1")) {
						btn_next.setVisibility(View.VISIBLE);
					} else {
						btn_next.setVisibility(View.GONE);
					}
				} else {
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText(MSG_FROM_SERVER);
					listView.setVisibility(View.GONE);
					tv_record_count.setText("");
					btn_next.setVisibility(View.GONE);
				}

				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}

		}
	}

	/**
	 * Same request as JobListingTask but without a progress dialog, so typing is not blocked.
	 */
	public class JobListingTask1 extends AsyncTask<Void, Void, Void> {
		List<JobListDTO> loaded;

		@Override
		protected Void doInBackground(Void... params) {
			// The request is identical to JobListingTask's, so both leave the same paging and
			// count state.
			loaded = new JobDAO().JobListing(str_userid, str_search, page_num
					+ "", str_usertype);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			list = loaded;
			try {
				if (list.size() != 0) {
					tv_norecord.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					jobsAdapter = new JobsAdapter(context,
							R.layout.list_item_jobs, list, listView);
					listView.setAdapter(jobsAdapter);
					tv_record_count.setText(total_rec);
					if (show_next.equals("1")) {
						btn_next.setVisibility(View.VISIBLE);
					} else {
						btn_next.setVisibility(View.GONE);
					}
				} else {
					tv_norecord.setVisibility(View.VISIBLE);
					tv_norecord.setText(MSG_FROM_SERVER);
					listView.setVisibility(View.GONE);
					tv_record_count.setText("");
					btn_next.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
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
		try {
			// Without the job view permission nothing loads, as on opening.
			if (!appSession.getLoginPermissions()[0].equals("1")) {
				toastMessage(this, "You don't have permission to view jobs.");
				return;
			}
			// Each change restarts from page one and hides the previous button.
			str_search = et_search.getText().toString();
			page_num = 1;
			btn_prev.setVisibility(View.GONE);
			// Search text of 1 to 5 characters uses the task without a dialog. Empty text and text
			// of 6 or more characters use the task with a progress dialog. For example, "abc" runs
			// JobListingTask1, while clearing the box runs JobListingTask with an empty search
			// string.
			if (str_search.length() >= 1 && str_search.length() < 6) {
				if (isNetworkAvailable()) {
					new JobListingTask1().execute();
				} else {
					toastMessage(this, NETWORK_ERROR);
				}
			} else {
				if (isNetworkAvailable()) {
					new JobListingTask().execute();
				} else {
					toastMessage(this, NETWORK_ERROR);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_addjob_searchjob:
			startActivity(new Intent(this, AddJob.class));
			break;
		case R.id.iv_cross_search:
			// Clearing the text fires onTextChanged, which reloads page one with an empty search
			// string.
			et_search.setText("");
			break;
		case R.id.btn_next_search:
			// Moving forward always shows the previous button.
			page_num++;
			btn_prev.setVisibility(View.VISIBLE);
			if (isNetworkAvailable()) {
				new JobListingTask().execute();
			} else {
				toastMessage(context, NETWORK_ERROR);
			}
			break;
		case R.id.btn_prev_search:
			// Going back from page 2 reaches 1, which hides the previous button again.
			page_num--;
			if (isNetworkAvailable()) {
				new JobListingTask().execute();
			} else {
				toastMessage(context, NETWORK_ERROR);
			}
			if (page_num == 1) {
				btn_prev.setVisibility(View.GONE);
			}
			break;
			
			case R.id.iv_cross_tv:

				// Hides whichever banner delete_tv names, brings back the search layout and hides
				// the close icon itself.
				if (delete_tv == 1) {
					tv_payment.setVisibility(View.GONE);
					relativeLayout.setVisibility(View.VISIBLE);
					iv_cross_remainder.setVisibility(View.GONE);
				} else if(delete_tv == 2){
					tv_email.setVisibility(View.GONE);
					relativeLayout.setVisibility(View.VISIBLE);
					iv_cross_remainder.setVisibility(View.GONE);
				} else if(delete_tv == 3){
					tv_both.setVisibility(View.GONE);
					relativeLayout.setVisibility(View.VISIBLE);
					iv_cross_remainder.setVisibility(View.GONE);
				}

				break;

		default:
			break;
		} 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Indexes the list from the most recently completed load, which is the current page.
		str_jobid = list.get(position).getJid();

	}
	
	/**
	 * Left empty, so the back button does nothing on this screen.
	 */
	@Override  
	    public void onBackPressed()  
	    {  
	    }  

}
