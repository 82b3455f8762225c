/*
 * Edits one staff training record, identified by the str_id extra: it loads the record's trainer,
 * employer and hazard, the hazard list for a spinner, the record's detail rows and its attending
 * persons, and then sends them all back. Loading is a chain of AsyncTasks, each started from the
 * previous one's onPostExecute: StaffInfoTask, HazardListTask, StaffDetailTask, then
 * ImageInfoTask. Choosing another hazard later runs HazardDetailTask, and saving a row from the
 * add dialog runs AddSingleStaff, which reloads the details. Static lists (list_data, check_list,
 * training_list, list_hazards) carry the form across the switch to AddAttending, because this
 * activity finishes when it opens that screen. Submitting turns training_list into a JSON array
 * and check_list into a comma list and sends both through AddStaffTask.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.EditStaffImageAdapter;
import com.jalrora.locknloadhubnz.Adapter.EditTrainingAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.StaffListingDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.TrainingDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses context, isNetworkAvailable, toastMessage, jsonArray1 and wh_attending without declaring
 * them, so they come from the MyPrefrences superclass chain.
 */
public class EditStaffTraining extends MyPrefrences implements OnClickListener {

	AppSession appSession;
	Spinner spinner;
	EditText et_trainer, et_employer, et_date;
	ListView lv_attending;
	public static ListView lv_details;
	Button btn_add_attending, btn_add_detail, btn_submit;
	private JobSpinnerAdapter SpinnerAdapter;

	/**
	 * Holds the add-detail dialog most recently built by Dialog(); AddSingleStaff dismisses it
	 * once the save has finished.
	 */
	private Dialog  job_dialog;
	Intent intent;
	/**
	 * One date picker, made in onCreate with today's date and shared by every add-detail dialog;
	 * its listener writes to whichever et_date the latest Dialog() call found.
	 */
	private DatePickerDialog dialog;
	/**
	 * Turns true after the spinner's first selection callback, and from then on each selection
	 * loads that hazard's details; nothing resets it while this instance lives.
	 */
	boolean isfirst = false;
	/** True while the rows kept from before AddAttending wait for the first detail load. */
	boolean kept = false;
	/**
	 * yes holds "1" or "0" from the dialog's radio buttons; detail, ppe and date hold the dialog
	 * fields for AddSingleStaff; str_trainer and str_employer are read from the form just before
	 * they are sent.
	 */
	String str_hazardId = "", str_trainer = "", str_employer = "",str_date="", yes = "", str_id = "", detail = "", ppe = "", date = "";
	/**
	 * Static, so it outlives this activity; duplicates are removed at submit, and it is replaced
	 * by an empty list after a submit completes.
	 */
	public static List<String> check_list = new ArrayList<String>();
	/**
	 * Empty unless the form was handed to AddAttending; its single entry then holds the hazard id,
	 * trainer and employer in getStr1 to getStr3.
	 */
	public static List<DataDTO> list_data = new ArrayList<DataDTO>();
	/**
	 * Detail rows shown in lv_details and serialised on submit; HazardDetailTask and
	 * StaffDetailTask replace the whole list rather than adding to it.
	 */
	public static List<TrainingDTO> training_list = new ArrayList<TrainingDTO>();
	/**
	 * Spinner entries, kept static so onCreate can preselect from the previous load before
	 * HazardListTask refreshes them.
	 */
	public static List<ContryDTO> list_hazards = new ArrayList<ContryDTO>();
	List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();
	public static EditTrainingAdapter editTrainingAdapter;
	/**
	 * Comma list of check_list built on the UI thread at submit and read by AddStaffTask in the
	 * background.
	 */
	public static StringBuilder stringBuilder;
	/**
	 * Login details from AppSession; elements 3 and 5 are passed to the DAO calls.
	 */
	String[] info;
	private EditStaffImageAdapter toolboxImageAdapter;
	protected void onRestart() {

		super.onRestart();
		// When the screen comes back with the session flag at "0", it closes instead of showing
		// again.
		if (appSession.getFlag().equals("0")) {
			finish();
		}
		
	}
	
	/**
	 * response_info is replaced by the StaffInfo result and read at indexes 3, 4 and 5.
	 */
	String[] response_info = new String[7],response_add = new String[3],response = new String[3],response11 = new String[3];

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_staff_training);

		appSession = new AppSession(context);

		initHeadernew();
		info = appSession.getTempLoginDetails();
		
		intent = getIntent();
		if (intent != null) {
			// str_id identifies the training record; every load and save uses it, and it is
			// forwarded to AddAttending.
			str_id = intent.getStringExtra("str_id");

		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		spinner = (Spinner) findViewById(R.id.spinner_hazards_addstaff);
		spinner.setMinimumHeight(40);
		
		yes = "0";

		et_trainer = (EditText) findViewById(R.id.et_trainer_addstaff);
		et_employer = (EditText) findViewById(R.id.et_employer_addstaff);

		lv_attending = (ListView) findViewById(R.id.lv_images_staff);
		lv_details = (ListView) findViewById(R.id.lv_details_staff);

		btn_add_attending = (Button) findViewById(R.id.btn_add_attending_addstaff);
		btn_add_detail = (Button) findViewById(R.id.btn_add_addstaff);
		btn_submit = (Button) findViewById(R.id.btn_submit_addstaff);

		btn_add_attending.setOnClickListener(this);
		btn_add_detail.setOnClickListener(this);
		
		
		btn_submit.setOnClickListener(this);

		// Starts with an empty detail list so a submit before loading sends an empty JSON array.
		// Back from AddAttending (list_data set), the rows given so far stay.
		kept = list_data.size() != 0;
		if (!kept) {
			training_list = new ArrayList<TrainingDTO>();
		}
		
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		// Opens on today's date; the picker can only be shown from the add dialog, so et_date is
		// always set by the time the listener writes to it.
		dialog = new DatePickerDialog(EditStaffTraining.this, new mDateSetListener(), mYear, mMonth, mDay);
	
		
		// Starts the load chain; without network nothing loads and the form keeps only the
		// list_data values restored below.
		if (isNetworkAvailable()) {
			new StaffInfoTask().execute();
		} else {
			toastMessage(context, NETWORK_ERROR);
		}

		// The spinner has no adapter yet at this point; the str_hazardId set here is what
		// HazardListTask later uses to preselect once it sets a fresh adapter.
		if (list_data.size() != 0) {
			str_hazardId = list_data.get(0).getStr1();
			et_trainer.setText(list_data.get(0).getStr2());
			et_employer.setText(list_data.get(0).getStr3());
			for (int i = 0; i < list_hazards.size(); i++) {
				if (list_hazards.get(i).getCId().equals(list_data.get(0).getStr1())) {

					spinner.setSelection(i);
				}
			}
		
		}

	}

	/**
	 * Builds a new add-detail dialog on each call; it cannot be cancelled with back or an outside
	 * touch, so it closes through the cross or after a save completes.
	 */
	void Dialog() {
	
		job_dialog= new Dialog(context);   
		job_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		job_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
		job_dialog.setCancelable(false);
		job_dialog.setContentView(R.layout.add_dial);
		
		Button btn_save= (Button) job_dialog.findViewById(R.id.btn_submit_add);

		final EditText et_details = (EditText) job_dialog.findViewById(R.id.et_detail_add);
		final EditText et_ppe = (EditText) job_dialog.findViewById(R.id.et_ppe_add);
		
		et_date = (EditText) job_dialog.findViewById(R.id.et_date_add);
		
		 TextView add_date = (TextView) job_dialog.findViewById(R.id.tv_date_add);

		ImageView iv_cross = (ImageView) job_dialog.findViewById(R.id.iv_cross_header);
		RadioButton rbtn_yes = (RadioButton) job_dialog.findViewById(R.id.radio_yes_add);
		RadioButton rbtn_no = (RadioButton) job_dialog.findViewById(R.id.radio_no_add);
		
		
		// Resets the answer so a previous dialog's choice does not carry over; only a tap on a
		// radio button changes it.
		yes = "0";
		rbtn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				yes = "1";
			}
		});
		rbtn_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				yes = "0";
			}
		});
		
		iv_cross.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				job_dialog.dismiss();
			}
		});
		add_date.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				dialog.show();
			}
		});

		// Copies the fields into the activity fields read by AddSingleStaff; the dialog stays open
		// until that task finishes, and stays open entirely when there is no network.
		btn_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				detail = et_details.getText().toString();
				ppe = et_ppe.getText().toString();
				date= et_date.getText().toString();
				
				if (isNetworkAvailable()) {
					new AddSingleStaff().execute();

				} else {

					toastMessage(context, NETWORK_ERROR);
				}
			}
		});
		job_dialog.show();

	}

	class mDateSetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			int mYear = year;
			int mMonth = monthOfYear;
			int mDay = dayOfMonth;
			// Month is zero-based, so one is added: day 5, monthOfYear 2 and year Y give "5-3-Y ",
			// ending in a space.
			et_date.setText(new StringBuilder().append(mDay).append("-").append
					(mMonth + 1).append("-").append(mYear).append(" "));

		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_add_addstaff:

			Dialog();

			break;
		case R.id.btn_add_attending_addstaff:

			wh_attending = 5;
			str_trainer = et_trainer.getText().toString();
			str_employer = et_employer.getText().toString();
			// Packs the spinner's hazard id and the two text fields into one fresh DataDTO so
			// onCreate can restore them; the remaining slots are empty strings.
			list_data = new ArrayList<DataDTO>();
			list_data.add(new DataDTO(str_hazardId, str_trainer, str_employer, "", "", "","","","","","","",""));
			Intent intent = new Intent(this, AddAttending.class);
			intent.putExtra("str_id", str_id);
			startActivity(intent);
			// This activity ends here, so only static fields carry the form over.
			finish();

			break;
		case R.id.btn_submit_addstaff:
			
			str_trainer = et_trainer.getText().toString();
			str_employer = et_employer.getText().toString();
			
			try {
				// Each detail row becomes an object with str_1 as detail, str_2 as ppe, str_3 as
				// date and str_4 as the yes/no flag; an empty training_list gives "[]".
				jsonArray1= new JSONArray();
				for (int i = 0; i < training_list.size(); i++) {

					JSONObject jsonObject1 = new JSONObject();
						jsonObject1.put("str_1",  training_list.get(i).getDetail());
						jsonObject1.put("str_2",  training_list.get(i).getPpe());
						jsonObject1.put("str_3",  training_list.get(i).getDate());
						jsonObject1.put("str_4",  training_list.get(i).getYes());
						jsonArray1.put(jsonObject1);
				}

			
			stringBuilder = new StringBuilder();
			 // Drop duplicate entries before joining them into a comma list
			 HashSet<String> hs = new HashSet<String>();
			 hs.addAll(check_list);
			 check_list.clear();
			 check_list.addAll(hs);
			// Every id is followed by a comma, the last included: ids 7, 3 and 7 give "7,3," or
			// "3,7,", since HashSet order is not fixed; no ids give an empty string.
			for (int i = 0; i < check_list.size(); i++) {
				stringBuilder.append(check_list.get(i));
				stringBuilder.append(",");
					}

				if (isNetworkAvailable()) {
					new AddStaffTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
		}
			break;

		default:
			break;
		}

	}

	/**
	 * First step of the load chain: fetches the record's header fields, then starts
	 * HazardListTask. As in every task here, an exception in onPostExecute is printed and the next
	 * task is not started.
	 */
	public class StaffInfoTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {

			response_info = new StaffListingDAO().StaffInfo(str_id,info[3],info[5]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();

				// Server values fill the form only on a fresh open; when list_data holds values
				// from before AddAttending, those win. Empty strings at indexes 4, 5 and 3 leave
				// trainer, employer and hazard id untouched.
				if (list_data.size() == 0 && !response_info[4].equals("")) {
					et_trainer.setText(response_info[4]);
				}
				if (list_data.size() == 0 && !response_info[5].equals("")) {
					et_employer.setText(response_info[5]);
				}
				if (list_data.size() == 0 && !response_info[3].equals("")) {
					str_hazardId = response_info[3];

				}
				
				if (isNetworkAvailable()) {
					new HazardListTask().execute();
				} else {

					toastMessage(context, NETWORK_ERROR);
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the hazard list for info[5] with "1" as the second argument, fills the spinner, then
	 * starts StaffDetailTask whether or not any hazards came back.
	 */
	public class HazardListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			list_hazards = new HealthandSafetyDAO().HazardsListHealth(info[5], "1");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (list_hazards.size() != 0) {
					SpinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, list_hazards);
					spinner.setAdapter(SpinnerAdapter);
					
					// Preselects only when a hazard id is known. The last matching
					// position wins.
					if (!str_hazardId.equals("")) {

						for (int i = 0; i < list_hazards.size(); i++) {
							if (list_hazards.get(i).getCId().equals(str_hazardId)) {

								spinner.setSelection(i);
							}
						}
					}
					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int postion, long arg3) {

							// str_hazardId follows every selection, including the first callback,
							// so a submit sends whatever hazard the spinner shows.
							str_hazardId = list_hazards.get(postion).getCId();

							// The first callback comes from the initial selection, not from the user
							if (isfirst) {
								
								if (isNetworkAvailable()) {
								new HazardDetailTask().execute();
							} else {
								toastMessage(context, NETWORK_ERROR);
							}
								
							} else {
								isfirst = true;
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
				} else {
					// With no hazards, the spinner consumes every touch and answers each finger
					// lift with a toast.
					spinner.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								toastMessage(context, "No record found.");
							}
							return true;
						}
					});
				}
				
				if (isNetworkAvailable()) {
					new StaffDetailTask().execute();
				} else {

					toastMessage(context, NETWORK_ERROR);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * Runs only on selections after the first; the chosen hazard's details replace training_list,
	 * so the record's own rows leave both the view and the next submit.
	 */
	public class HazardDetailTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			training_list = new StaffListingDAO().HazardsDetails(str_hazardId);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();

				
				

				// The add button is shown only when the hazard has no details; the list then empties.
				editTrainingAdapter = new EditTrainingAdapter(context, R.layout.list_item_training_details, training_list);
				lv_details.setAdapter(editTrainingAdapter);
				if (training_list.size() != 0) {
					
					btn_add_detail.setVisibility(View.GONE);
				
				}
				else
				{btn_add_detail.setVisibility(View.VISIBLE);}

			} catch (Exception e) {
				e.printStackTrace();

			}
		}

	}




	/**
	 * Loads the record's detail rows, then starts ImageInfoTask; AddSingleStaff runs it again
	 * after a row is saved.
	 */
	public class StaffDetailTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The list is replaced rather than appended to, so the view shows only what the server
			// returned; the first load after AddAttending keeps the rows given before.
			if (!kept) {
				training_list = new ArrayList<TrainingDTO>();
				training_list = new StaffListingDAO().StaffMultipleInfo(str_id,info[3],info[5]);
			}
			// Cleared so that any later run, such as the one after AddSingleStaff, fetches from
			// the server.
			kept = false;

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();

				// When no rows come back, nothing here changes the screen.
				if (training_list.size() != 0) {
					lv_details.setVisibility(View.VISIBLE);

					editTrainingAdapter = new EditTrainingAdapter(context, R.layout.list_item_training_details, training_list);
					lv_details.setAdapter(editTrainingAdapter);
					if (training_list.size() > 0) {
						btn_add_detail.setVisibility(View.GONE);
					}
				}

				if (isNetworkAvailable()) {
					new ImageInfoTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Last step of the chain: loads the persons linked to the record and shows each one ticked or
	 * unticked.
	 */
	public class ImageInfoTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {

			

			img_list = new StaffListingDAO().StaffImageInfo(info[3],info[5],str_id);
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// Persons ticked before AddAttending was opened, and the person it just added,
				// show ticked too; the adapter puts their ids back in check_list.
				for (EditToolboxImageDTO person : img_list) {
					if (check_list.contains(person.getId()) || person.getId().equals(AddAttending.newId)) {
						person.setPersonChecked("1");
					}
				}
				// Cleared after one use, so the person added in AddAttending is ticked on this
				// load only.
				AddAttending.newId = "";
				if (img_list.size() != 0) {
					toolboxImageAdapter = new EditStaffImageAdapter(context, R.layout.list_item_toolbox, img_list);
					lv_attending.setAdapter(toolboxImageAdapter);

					lv_attending.setVisibility(View.VISIBLE);
					
					// Up to three persons, the list is sized to fit its content; with more, it
					// gets a fixed height of 275 pixels and scrolls inside it.
					if (img_list.size() <= 3) {

						ViewResize.getListViewSize(lv_attending);
					} else {
						RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT, 275);
						lv_attending.setLayoutParams(lParams);

						// Keep the parent from stealing touches so the list can scroll itself
						lv_attending.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								int action = event.getAction();
								switch (action) {
								case MotionEvent.ACTION_DOWN:
									v.getParent().requestDisallowInterceptTouchEvent(true);
									break;
								case MotionEvent.ACTION_UP:
									v.getParent().requestDisallowInterceptTouchEvent(false);
									break;
								}
								// The event is passed to the list itself and reported as handled,
								// so the list scrolls while its parent is kept from intercepting.
								v.onTouchEvent(event);
								return true;
							}
						});
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	public class AddStaffTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Sends the hazard id, trainer, employer, record id, comma list and JSON array,
			// together with info[3] and info[5].
			response = new StaffListingDAO().EditStaff(str_hazardId, str_trainer,info[3], str_employer,info[5], str_id, stringBuilder.toString(),jsonArray1.toString());

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();

				// Resets the static state so the next opening starts with an empty form and no
				// ticked ids, then starts StaffTraining and shows MSG_FROM_SERVER.
				list_data = new ArrayList<DataDTO>();
				check_list = new ArrayList<String>();
				stringBuilder = new StringBuilder();
		
				startActivity(new Intent(EditStaffTraining.this, StaffTraining.class));

				toastMessage(context, MSG_FROM_SERVER);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public class AddSingleStaff extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Saves one detail row for str_id from the values Dialog() copied into detail, ppe,
			// date and yes.
			response_add = new StaffListingDAO().AddSingleDetail(str_id,detail,ppe,date,yes);

	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
			
				
				if (isNetworkAvailable()) {
					// Reloads the rows; once the first StaffDetailTask has run, kept is false, so
					// this one fetches from the server and then runs ImageInfoTask again.
					new StaffDetailTask().execute();
				} else {

					toastMessage(context, NETWORK_ERROR);
				}
				
			// The dialog closes even when the reload cannot start for lack of network.
			job_dialog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();

			}
		}

	}

}
