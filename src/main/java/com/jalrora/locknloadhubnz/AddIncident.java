/*
 * Collects one incident's details for an accident report and saves them either to the server or to
 * the local database, depending on whether a network is available. On creation, IncidentTask loads
 * the incident list into a spinner. The add dialog saves a new incident name through AddInciTask,
 * which reloads that list and selects the new entry by name. Picking an entry sets str_inci_id and
 * IncidentName, the radio buttons set the harm and work flags, and the date picker fills the date
 * field. Submitting needs a selected incident and runs AddTask, which records the entry in
 * AddAccident's shared list, saves it and closes the screen.
 */
package com.jalrora.locknloadhubnz;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentDataDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddIncident extends MyPrefrences implements OnClickListener {
	private Spinner spin_detail;
	private EditText et_action;
	private RadioButton rbtn_no, rbtn_yes,rbtn_work_no, rbtn_work_yes;
	private EditText et_date;
	private EditText et_investigation;
	private ImageView iv_add_inci;
	private TextView tv_date;
	private Button btn_submit_inci;
	private Dialog add_dialog;
	/**
	 * Values gathered from the form and the launching intent. str_harm and str_work stay empty
	 * unless a radio button is tapped, because submit checks only str_inci_id.
	 */
	String str_inci = "", str_inci_id = "", str_harm = "", str_work="",
			str_action = "", str_date = "", str_investigation = "",
			str_emp = "", str_injury = "", str_id = "", str_worksite = "",
			IncidentName = "";
	AppSession appSession;
	String[] session_arr;
	private DatePickerDialog datePickerDialog;
	List<ContryDTO> list_incident = new ArrayList<ContryDTO>();
	private TextView tv_inci;
	private JobSpinnerAdapter SpinnerAdapter;
	/**
	 * Set when a new incident name is saved, so that the next list load selects it. It is cleared
	 * only when that load returns a non-empty list.
	 */
	boolean isAdded = false;
	String[] response = new String[3];
	String[] response1 = new String[3];

	@Override
	protected void onRestart() {
		super.onRestart();
		// Closes this screen when it comes back to the front and the session flag reads "0".
		if (appSession.getFlag().equals("0"))
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_incident);
		initHeadernew();

		appSession = new AppSession(context);
		// Entries 5 and 3 of this array go to the server calls and the local inserts below; entry
		// 2 goes only to the local accident insert.
		session_arr = appSession.getTempLoginDetails();
		Intent intent = getIntent();
		// These four extras are only passed on to AddIncidentReport in AddTask. The offline path
		// uses appSession.getLastID() instead of str_id.
		if (intent != null) {
			str_emp = intent.getStringExtra("str_employer");
			str_injury = intent.getStringExtra("str_injured");
			str_id = intent.getStringExtra("str_lastid");
			str_worksite = intent.getStringExtra("str_worksite");
		}

		InOut = "In";

		spin_detail = (Spinner) findViewById(R.id.spinner_detail);
		spin_detail.setMinimumHeight(40);
		et_action = (EditText) findViewById(R.id.et_action);
		rbtn_no = (RadioButton) findViewById(R.id.radio_no_harm);
		rbtn_yes = (RadioButton) findViewById(R.id.radio_yes_harm);
		rbtn_work_no = (RadioButton) findViewById(R.id.radio_no_work);
		rbtn_work_yes = (RadioButton) findViewById(R.id.radio_yes_work);
		et_date = (EditText) findViewById(R.id.et_date_incident);
		et_investigation = (EditText) findViewById(R.id.et_investigation);
		iv_add_inci = (ImageView) findViewById(R.id.iv_add_inci);
		tv_date = (TextView) findViewById(R.id.tv_date_inci);
		btn_submit_inci = (Button) findViewById(R.id.btn_submit_inci);
		tv_inci = (TextView) findViewById(R.id.tv_multi_incident);
		btn_submit_inci.setOnClickListener(this);
		iv_add_inci.setOnClickListener(this);
		tv_date.setOnClickListener(this);
		rbtn_no.setOnClickListener(this);
		rbtn_yes.setOnClickListener(this);
		rbtn_work_no.setOnClickListener(this);
		rbtn_work_yes.setOnClickListener(this);

		/**
		 * Date Time picker
		 */

		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		// The picker opens on today's date. It is built once here and shown again each time the
		// date label is tapped.
		datePickerDialog = new DatePickerDialog(this, new mDateSetListener(),
				mYear, mMonth, mDay);

		// Keeps the soft keyboard hidden when the form opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		executeTask();
	}

	/**
	 * Starts the first list load; AddInciTask starts every later reload itself.
	 */
	void executeTask() {
		new IncidentTask().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_inci:
			// A new non-cancelable dialog is built on each tap, so it closes only through the
			// cross icon or after a save. add_dialog holds the latest one so AddInciTask can
			// dismiss it.
			add_dialog = new Dialog(context);
			add_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			add_dialog.getWindow().setBackgroundDrawableResource(
					R.color.Transparent);
			add_dialog.setCancelable(false);
			add_dialog.setContentView(R.layout.add_dialog);
			TextView tv_header = (TextView) add_dialog
					.findViewById(R.id.tv_header);
			TextView tv_mydialog = (TextView) add_dialog
					.findViewById(R.id.tv_mydialog);
			final EditText et_dialog = (EditText) add_dialog
					.findViewById(R.id.et_add_dialog);
			ImageView iv_dialog = (ImageView) add_dialog
					.findViewById(R.id.iv_cross_header);
			Button btn_save = (Button) add_dialog
					.findViewById(R.id.btn_save_add_dialog);
			tv_header.setText("Add Incident Details");
			tv_mydialog.setText("Detail");

			iv_dialog.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					add_dialog.dismiss();
				}
			});
			btn_save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					str_inci = et_dialog.getText().toString();
					// An empty name shows a toast and leaves the dialog open. A non-empty name
					// sets isAdded, so the reload after saving selects it.
					if (!str_inci.equals("")) {
						isAdded = true;
						new AddInciTask().execute();
					} else
						toastMessage(context, "Please enter incident.");
				}
			});
			add_dialog.show();
			break;
		// Yes maps to "1" and no maps to "0"; a pair never tapped leaves its flag empty.
		case R.id.radio_yes_harm:
			str_harm = "1";
			break;
		case R.id.radio_no_harm:
			str_harm = "0";
			break;
		case R.id.radio_yes_work:
			str_work = "1";
			break;
		case R.id.radio_no_work:
			str_work = "0";
			break;
		case R.id.tv_date_inci:
			datePickerDialog.show();
			break;
		case R.id.btn_submit_inci:
			str_action = et_action.getText().toString();
			str_date = et_date.getText().toString();
			str_investigation = et_investigation.getText().toString();
			// Only the incident choice is checked. The action, date and investigation texts may be
			// empty, and the date keeps the trailing space the picker adds.
			if (!str_inci_id.equals(""))
				new AddTask().execute();
			else
				toastMessage(context, "Please select an incident.");
			break;

		default:
			break;
		}
	}

	/**
	 * Saves the filled-in incident off the UI thread and chooses the server or the local database
	 * by network state at run time.
	 */
	public class AddTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		boolean online;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddIncident.this.context, "",
					"Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The entry is added to AddAccident's shared list before either save path runs,
			// whichever branch follows.
			AddAccident.incident_list.add(new IncidentDataDTO(str_inci_id,
					str_action, str_harm,str_work, str_date, str_investigation));

			// online is kept so that onPostExecute can pick the toast text.
			online = isNetworkAvailable();
			if (online)
				response1 = new HealthandSafetyDAO().AddIncidentReport(str_id,
						session_arr[5], session_arr[3], str_worksite, str_emp, str_injury,
						str_inci_id, str_action, str_harm, str_work, str_date,
						str_investigation);
			else {
				registerAdapter.open();
				// Offline rows take appSession.getLastID() rather than str_id and also store
				// IncidentName, which the server call does not take.
				registerAdapter.insertAccident(session_arr[5], session_arr[3],
						session_arr[2], appSession.getLastID(), "0",
						str_inci_id, str_action, str_harm,str_work, str_date,
						str_investigation, IncidentName);
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// Runs after both the online and the offline branch: it sets the screen marker,
				// shows the stored server message (offline, the forms' saved-on-the-phone message)
				// and closes this screen.
				MyPrefrences.screen = 1;
				toastMessage(context, online ? MyPrefrences.MSG_FROM_SERVER : "Data save successfully.");
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Date Picker Dialog
	 * */
	class mDateSetListener implements DatePickerDialog.OnDateSetListener {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			int mYear = year;
			int mMonth = monthOfYear;
			int mDay = dayOfMonth;
			// DatePicker months count from 0, hence the +1. For example, day 7 with monthOfYear 0
			// is written as "7-1-" followed by the year and a trailing space.
			et_date.setText(new StringBuilder().append(mDay).append("-")
					.append(mMonth + 1).append("-").append(mYear).append(" "));

		}
	}

	/**
	 * Saves a new incident name to the server, or to the local spinner table when offline, then
	 * reloads the list.
	 */
	public class AddInciTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddIncident.this.context, "",
					"Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable())

				response = new HealthandSafetyDAO().AddInci(session_arr[5],
						str_inci);
			else {
				registerAdapter.open();
				response = registerAdapter.insertIncidentSpin("0", str_inci, "0");
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// The dialog closes and a new IncidentTask reloads the list, whatever the save
				// returned.
				add_dialog.dismiss();
				new IncidentTask().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces list_incident with the list from the server, or from the local table when offline,
	 * then rebinds the spinner on the UI thread.
	 */
	public class IncidentTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddIncident.this.context, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable())
				list_incident = new HealthandSafetyDAO()
						.IncidentListing(session_arr[5]);
			else {
				registerAdapter.open();
				list_incident = registerAdapter.getIncidentSpin();
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// A non-empty list hides the empty-state label and rebinds the spinner. An empty
				// list shows the label and blocks the spinner.
				if (list_incident.size() != 0) {
					tv_inci.setVisibility(View.GONE);
					SpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, list_incident);
					spin_detail.setAdapter(SpinnerAdapter);
					// Clears the touch blocker an earlier empty load left.
					spin_detail.setOnTouchListener(null);
					spin_detail
							.setOnItemSelectedListener(new OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// str_inci_id is set only here, so submit stays blocked until
									// the spinner reports a selection.
									str_inci_id = list_incident.get(position)
											.getCId();
									IncidentName = list_incident.get(position)
											.getCName();
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							});
					// After an add, the first entry whose name matches the typed name, ignoring
					// case, is selected. If none matches, the spinner keeps its current selection.
					if (isAdded && !TextUtils.isEmpty(str_inci)) {
						isAdded = false;
						for (int i = 0; i < list_incident.size(); i++) {
							if (str_inci.equalsIgnoreCase(list_incident.get(i)
									.getCName())) {
								spin_detail.setSelection(i);
								break;
							}
						}
					}
				} else {
					tv_inci.setVisibility(View.VISIBLE);
					// The listener consumes every touch so the empty spinner never opens, and it
					// shows "No record found." once for each finger lift.
					spin_detail.setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP)
								toastMessage(context, "No record found.");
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
