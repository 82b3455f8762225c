/*
 * Shows a form for adding one timesheet entry against a job, then sends it to the server through
 * JobTimeSheetDAO.AddTimeSheet. onCreate starts JobListTask, whose onPostExecute fills the job
 * spinner and then starts LunchTimeTask, so the two lists load one after the other. Clicking one
 * of the five checkboxes (sick leave, annual leave, start time, end time, lunch time) clears the
 * others in most paths and sets the type code in chk_Value. The date and time dialogs fill the
 * From and To fields, and the submit button checks the inputs before running AddTimeSheetTask.
 * Much of the form state sits in static fields shared by the listeners and tasks, so those values
 * outlive a single instance.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.JobTimeSheetDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Silences the lint warning for building SimpleDateFormat without an explicit Locale, as the time
 * listener does below.
 */
@SuppressLint("SimpleDateFormat")
public class AddTimeSheet extends MyPrefrences implements View.OnClickListener{

	Button btn_cancel;
	CheckBox sick_chk,annual_chk,lunch_time;
	EditText time_from,time_to,job_nots;
	/**
	 * Read once in onCreate and sent as text with each entry; being static, they keep the last
	 * value (0.0 on first use) when no location can be read.
	 */
	public static double latitude, longitude;
	/**
	 * str_jobid starts as the JobId intent extra, is replaced by the spinner selection, and is set
	 * to "" when the job list comes back empty.
	 */
	public static String str_search="",str_jobid="";
	GPSTracker gps;
	
	CustomDateTimePicker custom;
	Spinner select_job,selectlunchtime_edit;
	private ListView listView;
	/**
	 * Entry type code sent to the server: "1" sick, "2" annual, "3" start time, "4" end time, "5"
	 * lunch; "" means no box chosen and blocks submit.
	 */
	String chk_Value="";
	Button save;
	 /**
	  * Set to "1" by the start-time box, "2" by the end-time box and "0" in the re-check paths.
	  */
	 String str_time;
	CheckBox start_time,end_time;
	 LinearLayout time_layout,ll2,lunchtime_layout; 
	 /**
	  * leave is "1" for sick and "2" for annual; leavefrom and leaveto are copied from the From
	  * and To fields only while a leave box is checked, and the start, end and lunch boxes clear
	  * them.
	  */
	 public static String userid="",diary_id="",nots="",selectdate="",leave="0",sTime="",eTime="",hour="",leavefrom="",leaveto="";
	 private Calendar cal;
		private int day;
		private int month;
		private int hours;
		private int minute; 
		private int year;
		/**
		 * Hold the picked From and To dates with a 1-based month, used only to reject a To date
		 * earlier than the From date.
		 */
		int fromYear, fromMonth, fromDay,toDay,toMonth,toYear;
		AppSession appsession;
		String[] user_id;
		List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();
		List<ContryDTO> lunchTimeList = new ArrayList<ContryDTO>();
	TextView tv_multi,tv_multi_lunch;
	JobSpinnerAdapter jobSpinnerAdapter;
	/**
	 * date_dialog ("DateFrom" or "DateTo") tells the shared picker listeners which field to fill;
	 * ischk becomes "checked" once the From field is tapped, which unlocks the To field.
	 */
	public static String date_dialog="",ischk="",jId="",userName="",jobName="",time_set="";
	/**
	 * Replaced by the DAO result; index 0 equal to "1" is treated as success.
	 */
	String []	job_arr =  new String[2];
	/**
	 * These ids go to showDialog; onCreateDialog switches on the same literal values 999, 888 and
	 * 777.
	 */
	static final int 	DATE_DIALOG_ID = 888,DATE_TIME_DIALOG_ID = 777,TIME_DIALOG_ID = 999;
	public static String job_name="";
	/**
	 * Id of the chosen lunch option, kept as "" while the placeholder id "0" is selected;
	 * submitting with the lunch box checked needs it non-empty.
	 */
	public static String lunchtime_period = "";
	@Override
	protected void onRestart() {
		
		super.onRestart();
		// When the session flag reads "0" on return to this screen, the activity closes instead of
		// showing the form.
		if (appSession.getFlag().equals("0")){
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_timesheet_layout);
		initHeadernew();
		
		// Current date and time become the start values for the date and time picker dialogs.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		hours = cal.get(Calendar.HOUR_OF_DAY);
		minute = cal.get(Calendar.MINUTE);
		year = cal.get(Calendar.YEAR);
		appsession = new AppSession(context);
		// The stored login array is read by index: 3 is the user id, 2 goes to the job list
		// request and 5 to the lunch list request.
		user_id=appsession.getTempLoginDetails();
		userid = user_id[3];
		Intent intent = getIntent();
		if (intent != null) {
		// If the extra is missing, str_jobid becomes null; submit then throws on it and the catch
		// in onClick reports a missing job.
		str_jobid = intent.getStringExtra("JobId");
		job_name = intent.getStringExtra("JobName");
		jId = str_jobid;
		}
		str_time = "0";
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	        listView=(ListView)findViewById(R.id.lv_search);
		select_job=(Spinner)findViewById(R.id.selectjob_edit);
		select_job.setMinimumHeight(40);
		selectlunchtime_edit=(Spinner)findViewById(R.id.selectlunchtime_edit);
		selectlunchtime_edit.setMinimumHeight(40);
		time_from=(EditText)findViewById(R.id.time_from);
		time_to=(EditText)findViewById(R.id.time_to);
		job_nots=(EditText)findViewById(R.id.jobnots);
		save=(Button)findViewById(R.id.btn_submit_add_timesheet);
		tv_multi=(TextView)findViewById(R.id.tv_multi_job);
		tv_multi_lunch=(TextView)findViewById(R.id.tv_multi_lunch);
		sick_chk=(CheckBox)findViewById(R.id.sick_leave);
		annual_chk=(CheckBox)findViewById(R.id.anaual_leave);
		lunch_time=(CheckBox)findViewById(R.id.lunch_time);
		time_layout=(LinearLayout)findViewById(R.id.time_layout);
		start_time=(CheckBox)findViewById(R.id.start_time);
		end_time=(CheckBox)findViewById(R.id.End_time);
		ll2=(LinearLayout)findViewById(R.id.checkBox_layout2);
		lunchtime_layout=(LinearLayout)findViewById(R.id.lunch_spinner_layout);
		save.setOnClickListener(this);
		sick_chk.setOnClickListener(this);
		annual_chk.setOnClickListener(this);
		start_time.setOnClickListener(this);
		end_time.setOnClickListener(this);
		time_from.setOnClickListener(this);
		time_to.setOnClickListener(this);
		lunch_time.setOnClickListener(this);
	
         
       	  // Offline, the job list is never loaded: the "no record" text is shown and touches on
       	  // the spinner only raise a toast.
       	  if(isNetworkAvailable()){
		    	new JobListTask().execute();
		    	
		    }else{
		    	toastMessage(this, NETWORK_ERROR);
		    	tv_multi.setVisibility(View.VISIBLE);
		        select_job.setOnTouchListener(new View.OnTouchListener() {
		     		@Override
		     		public boolean onTouch(View v, MotionEvent event) {
		     	    if(event.getAction() == MotionEvent.ACTION_UP) {
		     	        toastMessage(context, "No record found.");
		     	    }
		     	    // Returning true consumes the touch, so the spinner never opens its drop-down.
		     	    return true;
		     		}
		     	});
		    }
       	  
       	 
       	 // The custom picker's callbacks are empty, so a date picked through it is not stored
       	 // anywhere.
       	 custom = new CustomDateTimePicker(this,
 				new CustomDateTimePicker.ICustomDateTimeListener() {

 					@Override
 					public void onSet(Dialog dialog, Calendar calendarSelected,
 							Date dateSelected, int year, String monthFullName,
 							String monthShortName, int monthNumber, int date,
 							String weekDayFullName, String weekDayShortName,
 							int hour24, int hour12, int min, int sec,
 							String AM_PM) {
 						
 					}

 					@Override
 					public void onCancel() {

 					}
 				});
 		
 		custom.set24HourFormat(false);
 		/**
 		 * Pass Directly current data and time to show when it pop up
 		 */
 		custom.setDate(Calendar.getInstance());
 		// Location is read once here and not refreshed later; without it the settings prompt is
 		// shown.
 		gps = new GPSTracker(this);
		if (gps.canGetLocation()) { 
			latitude = gps.getLatitude();
			longitude = gps.getLongitude();
		} else {

			gps.showSettingsAlert();
		}
		 
	}
	
	
	/**
	 * Job List
	 * */
	private class JobListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {
			contryDTOs = new JobTimeSheetDAO().JobListTime(userid,user_id[2]);
			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				// An empty list clears str_jobid and locks the spinner with a toast asking the
				// user to create a job first.
				if (contryDTOs.size() != 0) {
					
					tv_multi.setVisibility(View.GONE);
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					select_job.setAdapter(jobSpinnerAdapter);
					
					// Preselects the job whose id matches MyPrefrences.selectedJobId; if several
					// match the last one wins, and with no match position 0 stays selected.
					for (int i = 0; i < contryDTOs.size(); i++) {
						if (contryDTOs.get(i).getCId()
								.equals(MyPrefrences.selectedJobId)) {
							select_job.setSelection(i);
						}

					}
					
					select_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
							// Position 0 is treated as a placeholder and its label is greyed; its
							// id is expected to be "" or "0", which the submit check rejects.
							str_jobid = contryDTOs.get(arg2).getCId();
								if(arg2==0)
								JobSpinnerAdapter.label.setTextColor(Color.GRAY);
						}
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
				}else{
					str_jobid ="";
					tv_multi.setVisibility(View.VISIBLE);
			        select_job.setOnTouchListener(new View.OnTouchListener() {
			     		@Override
			     		public boolean onTouch(View v, MotionEvent event) {
			     	    if(event.getAction() == MotionEvent.ACTION_UP) {
			     	        toastMessage(context, "No record found.Please create a job first.");
			     	    }
			     	    return true;
			     		}
			     	});
				}
				 // Started here rather than in onCreate, so the two progress dialogs appear one
				 // after the other instead of at the same time.
				 if(isNetworkAvailable()){
				    	new LunchTimeTask().execute();
				    }else{
				    	toastMessage(AddTimeSheet.this, NETWORK_ERROR);
				    	selectlunchtime_edit.setOnTouchListener(new View.OnTouchListener() {
				     		@Override
				     		public boolean onTouch(View v, MotionEvent event) {
				     	    if(event.getAction() == MotionEvent.ACTION_UP) {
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
	 * Shows the server message in a custom toast layout centred on screen, used when a submit is
	 * refused.
	 */
	void redtoast(String text){
		LayoutInflater li=getLayoutInflater();
		View layout=li.inflate(R.layout.custom_toast,(ViewGroup)findViewById(R.id.custom_toast_layout));
		TextView textView = (TextView) layout.findViewById(R.id.custom_toast_message);
	    textView.setText(text);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(layout);
		toast.show();
	
	}
	/**
	 * Add TIME SHEET
	 * */
	public class AddTimeSheetTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddTimeSheet.this, "","Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			nots=job_nots.getText().toString();
			// Copies the leave range again at send time so the dates match the fields even if they
			// changed after validation.
			if(sick_chk.isChecked() || annual_chk.isChecked()) {
				leavefrom= time_from.getText().toString();
				leaveto=time_to.getText().toString();
			}
			
			// Coordinates are turned into text by string concatenation, so an unset location is
			// sent as "0.0".
			job_arr=new JobTimeSheetDAO().AddTimeSheet(str_jobid, userid, nots, chk_Value,leavefrom,leaveto,latitude+"",longitude+"",lunchtime_period);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// On success the server message is shown, the Timesheet screen opens with an empty
				// JobId, and this screen closes; any other result keeps the form open and shows
				// the message in red.
				if (job_arr[0].equals("1")) {
					toastMessage(context, MyPrefrences.MSG_FROM_SERVER);
					startActivity(new Intent(AddTimeSheet.this, Timesheet.class).putExtra("JobId", "").putExtra("JobName",job_name));
					finish();
				}
				else {
					redtoast(MyPrefrences.MSG_FROM_SERVER);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	@Override
	public void onClick(View v) {
	
		// The click has already toggled a checkbox before this runs, so an unchecked box here
		// means the user tapped a box that was already checked.
		switch(v.getId())
		{
		// Clears the other four boxes, then keeps sick leave checked either way: a re-tap
		// re-checks it with leave "0", while a fresh check sets leave "1" and hides the lunch
		// spinner; both paths empty the From and To fields.
		case R.id.sick_leave:
			if(annual_chk.isChecked() ||lunch_time.isChecked() || start_time.isChecked() || end_time.isChecked())
			{
				annual_chk.setChecked(false);
				lunch_time.setChecked(false);
				start_time.setChecked(false);
				end_time.setChecked(false);
				chk_Value ="";
			}
			if(!((CheckBox) v).isChecked()){
				leave= "0";
				time_from.setText("");
				time_to.setText("");
				sick_chk.setChecked(true);
				chk_Value ="1";
				time_layout.setVisibility(View.VISIBLE);
				break;
			}
			else {
				
				chk_Value ="1";
				leave="1";
				time_layout.setVisibility(View.VISIBLE);
				lunchtime_layout.setVisibility(View.GONE);
				start_time.setChecked(false);
				end_time.setChecked(false);
				time_from.setText("");
				time_to.setText("");
				break;
			}
	
		// Same pattern as sick leave with code "2": a re-tap re-checks the box with leave "0", and
		// a fresh check sets leave "2".
		case R.id.anaual_leave:
			if(sick_chk.isChecked() ||lunch_time.isChecked() || start_time.isChecked() || end_time.isChecked())
			{
				sick_chk.setChecked(false);
				lunch_time.setChecked(false);
				start_time.setChecked(false);
				end_time.setChecked(false);
				chk_Value ="";
				
			}
			if(!((CheckBox) v).isChecked()){
				leave= "0";
				time_from.setText("");
				time_to.setText("");
				annual_chk.setChecked(true);
				chk_Value ="2";
				time_layout.setVisibility(View.VISIBLE);
				break;
				
			}
			else {
				leave= "2";
				chk_Value ="2"; time_layout.setVisibility(View.VISIBLE);
				lunchtime_layout.setVisibility(View.GONE);
				start_time.setChecked(false);
				end_time.setChecked(false);
				time_from.setText("");
				time_to.setText("");
				break;
			}
			
		// Each path ends with code "3", an empty leave range and the date row hidden where other
		// boxes were cleared; a lone re-tap only re-checks the box.
		case R.id.start_time:
	
			if(!start_time.isChecked()){
				if(lunch_time.isChecked() || end_time.isChecked() || sick_chk.isChecked() || annual_chk.isChecked())
				{
				chk_Value ="";
				str_time= "1";
				end_time.setChecked(false);
				lunch_time.setChecked(false);
				sick_chk.setChecked(false);
				annual_chk.setChecked(false);
				time_layout.setVisibility(View.GONE);
				chk_Value ="3";
				leavefrom= "";
				leaveto="";
				lunchtime_layout.setVisibility(View.GONE);
				break;
				}
				else{
					
					str_time= "0";
					chk_Value ="3";
					leavefrom= "";
					leaveto="";
					start_time.setChecked(true);
					break;
				}
				
			}
			else {
				chk_Value ="";
				str_time= "1";
				end_time.setChecked(false);
				lunch_time.setChecked(false);
				sick_chk.setChecked(false);
				annual_chk.setChecked(false);
				time_layout.setVisibility(View.GONE);
				chk_Value ="3";
				leavefrom= "";
				leaveto="";
				lunchtime_layout.setVisibility(View.GONE);
				break;
				
			}
		// Mirrors the start-time case with code "4" and str_time "2".
		case R.id.End_time:
			
			if(!end_time.isChecked()){
				if(start_time.isChecked() || lunch_time.isChecked() || sick_chk.isChecked() || annual_chk.isChecked())
				{
				chk_Value ="";
				str_time= "2";
				start_time.setChecked(false);
				lunch_time.setChecked(false);
				sick_chk.setChecked(false);
				annual_chk.setChecked(false);
				time_layout.setVisibility(View.GONE);
				chk_Value ="4";
				leavefrom= "";
				leaveto="";
				lunchtime_layout.setVisibility(View.GONE);
				break;
				}
				else{
					
					str_time= "0";
					chk_Value ="4";
					leavefrom= "";
					leaveto="";
					end_time.setChecked(true);
					break;
				}
				
				
			}
			else {
				chk_Value ="";
				str_time= "2";
				start_time.setChecked(false);
				lunch_time.setChecked(false);
				sick_chk.setChecked(false);
				annual_chk.setChecked(false);
				time_layout.setVisibility(View.GONE);
				chk_Value ="4";
				leavefrom= "";
				leaveto="";
				lunchtime_layout.setVisibility(View.GONE);
				break;
				
				
			}
		
		// Clears the other boxes and the leave range, then sets code "5" and shows the lunch
		// spinner, re-checking the box when the tap had unchecked it.
		case R.id.lunch_time:
			if(annual_chk.isChecked() || sick_chk.isChecked() || start_time.isChecked() || end_time.isChecked())
			{
				start_time.setChecked(false);
				end_time.setChecked(false);
				annual_chk.setChecked(false);
				sick_chk.setChecked(false);
				time_layout.setVisibility(View.GONE);
				ll2.setVisibility(View.VISIBLE);
				leavefrom= "";
				leaveto="";
				chk_Value ="";
			}
			
			if(((CheckBox) v).isChecked()){
				chk_Value ="5";lunchtime_layout.setVisibility(View.VISIBLE);
				break;
				
			}
			else {
				chk_Value ="5";lunchtime_layout.setVisibility(View.VISIBLE);
				lunch_time.setChecked(true);
				ll2.setVisibility(View.VISIBLE);
				break;
			}
		
			
		// Tapping From empties To so the range is checked again; with a leave box checked a date
		// picker opens, otherwise a time picker.
		case R.id.time_from:
			ischk="checked";
			time_to.setText("");
			if(sick_chk.isChecked() || annual_chk.isChecked()){
				date_dialog ="DateFrom";
				showDialog(DATE_DIALOG_ID);
			}
			
			else{
				date_dialog ="DateFrom";
				showDialog(TIME_DIALOG_ID);
			}
			break;
		case R.id.time_to:
			// The To field stays locked until From has been tapped at least once in this session.
			if (ischk.equals("")) {
				dailogBoxDelete(context, "Select upper field first.");
			} else {
				if(sick_chk.isChecked() || annual_chk.isChecked()){
					date_dialog ="DateTo";
					showDialog(DATE_DIALOG_ID);
				}else{
					date_dialog ="DateTo";
					showDialog(TIME_DIALOG_ID);
				}
			}
			break;
			
		// Checks in this order: a job is chosen, a type box is checked, leave dates are both
		// filled, and a lunch period is chosen when the lunch box is checked; only then, if
		// online, the task runs.
		case R.id.btn_submit_add_timesheet:
			if(sick_chk.isChecked() || annual_chk.isChecked()) {
				leavefrom= time_from.getText().toString();
				leaveto=time_to.getText().toString();
			}
			try{
			// A null str_jobid throws on the first equals call, and the catch below reports it as
			// a missing job when online.
			if(str_jobid.equals("") || str_jobid.equals("0") || str_jobid.equals(null)) {
				toastMessage(context, "Please select job address.");
				
			} else if(chk_Value.equals("")){
				toastMessage(context, "Please check a box above.");
			}
			
			else if(sick_chk.isChecked() || annual_chk.isChecked()){
				
				if(leavefrom.equals("") || leaveto.equals("")) {
					toastMessage(context, "Please select date.");
					
				} 
				else if(lunch_time.isChecked()) {
					if(lunchtime_period.equals("")){
						toastMessage(context, "Please select lunch time.");
					}else{
						if (isNetworkAvailable()) {
							
							new AddTimeSheetTask().execute();
						}else{
							toastMessage(this, NETWORK_ERROR);
						}
					}
					
					break;
				}
				else{
					if (isNetworkAvailable()) {						
						new AddTimeSheetTask().execute();
					}else{
						toastMessage(this, NETWORK_ERROR);
					}
					break;
				}
			}else if(lunch_time.isChecked()) {
				if(lunchtime_period.equals("")){
					toastMessage(context, "Please select lunch time.");
				}else{
					if (isNetworkAvailable()) {						
						new AddTimeSheetTask().execute();
					}else{
						toastMessage(this, NETWORK_ERROR);
					}
				}
				
				break;
			}
			else{
				if (isNetworkAvailable()) {	
					
					new AddTimeSheetTask().execute();
				}else{
					toastMessage(this, NETWORK_ERROR);
				}
				break;
			}
			}catch(Exception e){
				if (isNetworkAvailable()) {				
					toastMessage(context, "Please select job address.");
					
				}else{
					toastMessage(context, NETWORK_ERROR);
				}
			}
			break;
			
		case R.id.selectDate_edit:
	   		custom.showDialog();
				break;
				
			}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    AlertDialog dialog = null;
	    switch (id) {
	        case 999:
	            return new TimePickerDialog(this, timePickerListener, hours,
	                    minute, false);
	        // Both date ids open the same kind of picker sharing one listener; date_dialog decides
	        // which field gets the result.
	        case 888:
	            return new DatePickerDialog(this, datePickerListener, year, month, day);
	        case 777:
	            return new DatePickerDialog(this, datePickerListener, year, month, day);

	    }
	    return dialog;
	}

	/**
	 * Month arrives 0-based and is stored and shown 1-based, for example day 9 of the third month
	 * gives "9-3-" followed by the year.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
	    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
	    	if(date_dialog.equals("DateFrom")){
	    		fromYear = selectedYear;
	    		fromMonth = selectedMonth + 1;
	    		fromDay = selectedDay;
	    		
	    		time_from.setText(selectedDay
	    				+ "-" + (selectedMonth + 1) + "-" + selectedYear);
	    		
	    	}
	    	 // Compares year, then month, then day against the last From pick: From day 10 and To
	    	 // day 8 in the same month and year fail the day check, so To is cleared with a toast,
	    	 // while equal dates reach the final else and are accepted.
	    	 if(date_dialog.equals("DateTo")){
	    		 if(time_from.getText().toString().equals("")){
	 	    		toastMessage(context, "Please select from date first.");
	 	    	}else{
	    		toYear = selectedYear;
	    		toMonth = selectedMonth + 1;
	 	 		toDay = selectedDay;
	 	 		// Compare year first, then month, then day
	 	 		if (fromYear != toYear) {
	 	 			if(fromYear>=toYear){
	 	 				time_to.setText("");
	 	 				 toastMessage(context, "Please select a date greater than or equal to from date.");
	 	 			}else{
	 	 			time_to.setText(selectedDay
		    				+ "-" + (selectedMonth + 1) + "-" + selectedYear);
	 	 			}
	 	 		} else if (fromMonth != toMonth) {
	 	 			if(fromMonth>=toMonth){
	 	 				time_to.setText("");
	 	 				 toastMessage(context, "Please select a date greater than or equal to from date.");
	 	 			}else{
	 	 			time_to.setText(selectedDay
		    				+ "-" + (selectedMonth + 1) + "-" + selectedYear);
	 	 			}
	 	 		} else if (fromDay != toDay) {
	 	 			if(fromDay>=toDay){
	 	 				time_to.setText("");
	 	 				 toastMessage(context, "Please select a date greater than or equal to from date.");
	 	 			}else{
	 	 			time_to.setText(selectedDay
		    				+ "-" + (selectedMonth + 1) + "-" + selectedYear);
	 	 			}
	 	 		} 
	 	 			else{
	 	 				time_to.setText(selectedDay
		    				+ "-" + (selectedMonth + 1) + "-" + selectedYear);
	 	 			}
	    	}
	    	 }
	    }
	};
	/**
	 * Writes the 24-hour value with a suffix, for example 14:05 becomes "14.05 PM"; on a To pick
	 * both fields are parsed with "HH.mm", and parse reads from the start and ignores trailing
	 * text such as " PM".
	 */
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
	    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
	        hours = selectedHour;
	        minute = selectedMinute;
	        SimpleDateFormat display24 = new SimpleDateFormat("HH.mm");
	        if(date_dialog.equals("DateFrom")){
	    	time_from.setText(new StringBuilder().append(pad(hours))
            .append(".").append(pad(minute)).append(" ").append(val(hours)));
	    	String td_from  = time_from.getText().toString();
	        }
	        if(date_dialog.equals("DateTo")){
	        	time_to.setText(new StringBuilder().append(pad(hours))
	                    .append(".").append(pad(minute)).append(" ").append(val(hours)));
	        	 String td_to  = time_to.getText().toString();
	        	 String td_from  = time_from.getText().toString();
	             // An empty or date-style From text throws ParseException here; it is printed and
	             // the To text keeps its new value.
	             try {
	                 Date date1 = display24.parse(td_from);
	                 Date date2 = display24.parse(td_to);
	                 long diff = date2.getTime() - date1.getTime();
	                 
	                 long diffSeconds = diff / 1000 % 60;
	                 long diffMinutes = diff / (60 * 1000) % 60;
	                 long diffHours = diff / (60 * 60 * 1000) % 24;
	             } catch (ParseException e) {
	                 e.printStackTrace();
	             }
	        }
	    }
	};
	
	 /**
	  * Adds a leading zero below 10, for example 7 gives "07" and 12 gives "12".
	  */
	 private static String pad(int c) {
	        return (c >= 10)? String.valueOf(c) : "0" + String.valueOf(c);
	    }
	    /**
	     * Hours 0 to 11 give "AM" and 12 to 23 give "PM", for example 0 gives "AM" and 12 gives
	     * "PM"; the result is also kept in the static time_set.
	     */
	    private static String val(int c) {
        if(c>12){
        	time_set = "PM";
        }else if(c==0){
        		time_set = "AM";
        }else if(c==12){
        	time_set = "PM";
        }else{
        	time_set = "AM";
		}
        return  time_set;
    }
	
	
	    /**
	     * Loads the lunch options with the login value at index 5, preselects the option with id
	     * "0", and maps that id to "" on selection so it counts as no choice.
	     */
	    private class LunchTimeTask extends AsyncTask<Void, Void, Void> {
			ProgressDialog pd = null;

			@Override
			protected Void doInBackground(Void... params) {
				lunchTimeList = new JobTimeSheetDAO().LunchTimeList(userid,user_id[5]);
				return null;
			}

			protected void onPreExecute() {
				super.onPreExecute();
				pd = ProgressDialog.show(context, "", "Please wait...");

			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				try {
					pd.dismiss();
					if (lunchTimeList.size() != 0) {
						
						tv_multi_lunch.setVisibility(View.GONE);
						jobSpinnerAdapter = new JobSpinnerAdapter(context,
								R.layout.listview, lunchTimeList);
						
						selectlunchtime_edit.setAdapter(jobSpinnerAdapter);
						for (int i = 0; i < lunchTimeList.size(); i++) {
							if (lunchTimeList.get(i).getCId()
									.equals("0")) {
								selectlunchtime_edit.setSelection(i);
							}
						}
						selectlunchtime_edit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
								lunchtime_period = lunchTimeList.get(arg2).getCId();
								if(lunchtime_period.equals("0"))
							lunchtime_period = "";	
								if(arg2==0)
								JobSpinnerAdapter.label.setTextColor(Color.GRAY);
							}
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});
					}else{
						tv_multi_lunch.setVisibility(View.VISIBLE);
					}
					 
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

		}
	    /**
	     * Shows a non-cancelable alert with the message as its title and an Ok button that closes
	     * it; used to guard the To field.
	     */
	    private void dailogBoxDelete(Context context,String msg) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

			// set title
			alertDialogBuilder.setTitle(""+msg);

			alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();
		}
	    
	    
	    @Override
	 	public void onBackPressed() {
	    	// The default handling closes this screen, after which the Timesheet screen is opened
	    	// without any extras.
	    	super.onBackPressed();
	    	startActivity(new Intent(AddTimeSheet.this, Timesheet.class));
	 	}
}
