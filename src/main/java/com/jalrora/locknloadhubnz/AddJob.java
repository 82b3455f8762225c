/*
 * Builds the screen for creating a job: it loads the user's categories into a spinner, lets the
 * user add a category through a dialog, checks the form, reads a GPS position and submits
 * everything through JobDAO on a background task. The user id, manager id and user type come from
 * the login details held by AppSession and go into the JobDAO requests. Three AsyncTasks share
 * activity fields (list_cat, response, job_arr, str_cat_name): each writes its result in
 * doInBackground and reads it in onPostExecute on the UI thread. Saving a category reloads the
 * list so the new entry can be selected by name, and a successful submit opens SearchJob and
 * closes this screen.
 */
package com.jalrora.locknloadhubnz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.CatagorySpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.CatDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * context, InOut, isNetworkAvailable, toastMessage, checkEmail, NETWORK_ERROR, MSG_FROM_SERVER and
 * initHeadernew are not declared here, so they come from MyPrefrences.
 */
public class AddJob extends MyPrefrences implements OnClickListener {
	private ImageView iv_add_cat;
	private Spinner spin_cat;
	private EditText et_jobname, et_jobref, et_job_address, et_job_suburb,
			et_job_city, et_cust_city, et_job_postcode, et_customer_name,
			et_mailing_address, et_cust_postcode, et_customer_phone, et_pobox,
			et_email, et_cus_suburb;
	private Button btn_submit;

	/**
	 * The customer fields start as empty strings, while the job fields stay null until isValid
	 * copies the form into them.
	 */
	private String str_jobname, str_jobref, str_jobaddress, str_jobsuburb,
			str_jobcity, str_jobpostcode,str_cus_mailing_add="",
			str_cust_name="",str_cust_suburb="",str_cust_city="",str_cust_postcode="",
			str_cus_phone="",str_pobox="",str_email="";
	/**
	 * An empty str_catid means no category is chosen, and isValid rejects it; str_cat_name keeps
	 * the last name typed in the add-category dialog and is matched again after each list reload.
	 */
	private String str_catid="", str_cat_name="", str_userid="",myManagerId="",userType="";
	Dialog dialog;
	String[] job_info;
	private AppSession appSession;
	private CatagorySpinnerAdapter catagorySpinnerAdapter;
	
	GPSTracker gps;
	LocationManager mLocationManager;
	Handler mhandler;
	MediaPlayer player;
	MediaRecorder recorder;
	/**
	 * These coordinates are static and start at 0.0; when no fix can be read, the values from an
	 * earlier read (or 0.0) are what get submitted.
	 */
	public static double latitude; 
	public static double longitude;
	public static Bitmap bmpLogo = null;
	public static Bitmap bmp1 = null;
	public static Bitmap bmp2 = null;
	public static Bitmap bmp3 = null;
	public static int flag=0;
	Uri audioUri;
	File audioFile;
	TextView  tv_multi, tv_sudio_file;
	TextView tv_jobname_addjob, tv_jobaddress_addjob, tv_job_suburb_addjob,
	tv_job_city_addjob, tv_job_postcode_addjob,
	tv_customer_mailing_address_addjob,
	tv_customer_Suburb_addjob, tv_customer_Town_City_addjob,
	tv_customer_Postcode_addjob, tv_customer_mobile_number_addjob,
	tv_customer_PO_Box_Private_Bag_addjob, tv_customer_name_addjob,   
	tv_select_cat_addjob, tv_customer_Email_Addressa_ddjob;


	String audio_path="",audio_state="";
	String file="";
	boolean isRecording=false;
	@Override
	protected void onRestart() {
		super.onRestart();
		// When the session flag is "0" on return to this screen, the activity closes itself
		// instead of showing stale form data.
		if(appSession.getFlag().equals("0")){
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_job);
		initHeadernew();

		appSession=new AppSession(context);
		// The login details array is read by fixed position: index 3 is the user id, 5 the manager
		// id and 2 the user type, so it needs at least six entries.
		job_info=appSession.getTempLoginDetails();
		str_userid=job_info[3];
		myManagerId = job_info[5];
		userType = job_info[2];
		
		tv_jobname_addjob = (TextView) findViewById(R.id.tv_jobname_addjob);
		
		tv_jobname_addjob.setText(Html.fromHtml(getString(R.string.job_name)));
		tv_select_cat_addjob = (TextView) findViewById(R.id.tv_select_cat_addjob);
		tv_select_cat_addjob.setText(Html.fromHtml(getString(R.string.select_cat)));

		et_jobname = (EditText) findViewById(R.id.et_jobname_addjob);
		et_jobref = (EditText) findViewById(R.id.et_jobreferences_addjob);
		
		et_job_address = (EditText) findViewById(R.id.et_jobaddress_addjob);
		et_job_suburb = (EditText) findViewById(R.id.et_job_suburb_addjob);
		et_job_city = (EditText) findViewById(R.id.et_job_city_addjob);
		et_job_postcode = (EditText) findViewById(R.id.et_job_postcode_addjob);
		
		et_customer_name = (EditText) findViewById(R.id.et_customer_name_addjob);
		et_mailing_address = (EditText) findViewById(R.id.et_mail_address_addjob);
		et_cus_suburb = (EditText) findViewById(R.id.et_Suburb_addjob); 
		et_cust_city = (EditText) findViewById(R.id.et_city_addjob); 
		et_cust_postcode = (EditText) findViewById(R.id.et_postcode_addjob);
		et_customer_phone = (EditText) findViewById(R.id.et_customer_phone_addjob);
		et_pobox = (EditText) findViewById(R.id.et_po_box_addjob);
		et_email = (EditText) findViewById(R.id.et_email_add_addjob);
		tv_multi = (TextView) findViewById(R.id.tv_multi_catagory);

		btn_submit = (Button) findViewById(R.id.btn_submit_addjob);
		iv_add_cat = (ImageView) findViewById(R.id.iv_add_cat_addjob);
		
		spin_cat = (Spinner)findViewById(R.id.spinner_catagory_addjob);
		spin_cat.setMinimumHeight(40);
		tv_sudio_file=(TextView)findViewById(R.id.tv_uploadaudiofile_addjob);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		btn_submit.setOnClickListener(this);
		iv_add_cat.setOnClickListener(this);

		// Both branches do the same thing: load categories when online, otherwise toast the
		// network error.
		if (InOut.equals("Out")) {
			if (isNetworkAvailable()){
				new CatagoryListTask().execute();
			} else {
				toastMessage(context, NETWORK_ERROR);
			}
		}else{
			if(isNetworkAvailable()){
				new CatagoryListTask().execute();
			} else{
				toastMessage(context, NETWORK_ERROR);
			}
		}

		
		spin_cat.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The selected position indexes list_cat, the same list that was handed to the
				// spinner adapter, so str_catid follows the visible row.
				str_catid=list_cat.get(arg2).getCatId();
				// Row 0 gets its label greyed through the adapter's static label view.
				if(arg2==0){
					CatagorySpinnerAdapter.label.setTextColor(Color.GRAY);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_cat_addjob:
			// The dialog is kept in a field so AddCatagoryTask and onActivityResult can dismiss it
			// later.
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.add_dialog);

			final EditText et_dialog=(EditText)dialog.findViewById(R.id.et_add_dialog);
			ImageView iv_dialog=(ImageView)dialog.findViewById(R.id.iv_cross_header);
			final Button btn_save=(Button)dialog.findViewById(R.id.btn_save_add_dialog);

			iv_dialog.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});

			btn_save.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					str_cat_name=et_dialog.getText().toString();
					// An empty name is rejected before any network call; the name stays in
					// str_cat_name for the reselection after the list reloads.
					if(!str_cat_name.equals("")){
						if(isNetworkAvailable()){
							new AddCatagoryTask().execute();
						} else{
							toastMessage(context, NETWORK_ERROR);
						}
					}else{
						toastMessage(context, "Please enter catagory name.");
					}
				}
			});
			dialog.show();
			break;

		case R.id.btn_submit_addjob:
			
			// The position is read before validation; if no location is available, a settings
			// prompt appears but the submit still goes ahead with the current static coordinates.
			gps = new GPSTracker(this);
			// check if GPS enabled     
			if(gps.canGetLocation()){
				latitude = gps.getLatitude();
				longitude = gps.getLongitude();
			}else{
				// can't get location
				// GPS or Network is not enabled
				// Ask user to enable GPS/network in settings
				gps.showSettingsAlert();
			}
			if(isValid()){
				if (isNetworkAvailable()) {

					new AddJobTask().execute();

				} else {
					toastMessage(context, NETWORK_ERROR);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 1 the path comes from a MediaStore query; any other code uses the URI's
		// own path. Both keep only the text after the last slash, so "/storage/music/a.mp3"
		// displays as "a.mp3".
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				audioUri = data.getData();
				audio_path=getRealPathFromURI(audioUri);
				audio_path = audio_path.trim();
				String fileName1 = audio_path.substring(
						audio_path.lastIndexOf("/") + 1, audio_path.length());
				tv_sudio_file.setText(fileName1);
				tv_sudio_file.setTextColor(Color.BLUE);
				tv_sudio_file.setTextSize(10);
				dialog.dismiss();
			}

		}
		else {
			if (resultCode == RESULT_OK) {
				audioUri = data.getData();
				audio_path=audioUri.getPath();
				String fileName1 = audio_path.substring(
						audio_path.lastIndexOf("/") + 1, audio_path.length());
				tv_sudio_file.setText(fileName1);
				tv_sudio_file.setTextColor(Color.BLUE);
				tv_sudio_file.setTextSize(10);
				dialog.dismiss();
			}

		}

	}

	/**
	 * Queries the MediaStore DATA column for the URI, moves to the first row and returns that
	 * row's value, which is the stored file path.
	 */
	public String getRealPathFromURI(Uri contentUri) { 
		String[] proj = { MediaStore.Images.Media.DATA }; 
		Cursor cursor = managedQuery(contentUri, proj, null, null, null); 
		int column_index = cursor .getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
		cursor.moveToFirst(); 
		System.out.println("absolutepath audiopath in getRealPathFromURI : "+cursor.getString(column_index));
		return cursor.getString(column_index); 
	} 

	/**
	 * The checks run in order and the first failure shows its toast and returns false. Email is
	 * checked only when it is not empty: for example, name "Fence", a chosen category and an empty
	 * email pass.
	 */
	private boolean isValid()
	{
		boolean validFlag=false;
		
		str_jobname=et_jobname.getText().toString();
		str_jobref=et_jobref.getText().toString();
		
		str_jobaddress=et_job_address.getText().toString();
		str_jobsuburb=et_job_suburb.getText().toString();
		str_jobcity=et_job_city.getText().toString();
		str_jobpostcode=et_job_postcode.getText().toString();
		
		str_cust_name=et_customer_name.getText().toString();
		str_cus_mailing_add=et_mailing_address.getText().toString();
		str_cust_suburb= et_cus_suburb.getText().toString();
		str_cust_city= et_cust_city.getText().toString();
		str_cust_postcode= et_cust_postcode.getText().toString();
		
		str_cus_phone=et_customer_phone.getText().toString();
		str_pobox=et_pobox.getText().toString();
		str_email=et_email.getText().toString();
		
		if(str_jobname==null || str_jobname.equals("")){
			Toast.makeText(AddJob.this, "Please enter job name.", Toast.LENGTH_SHORT).show();
		}
		else if(str_catid==null || str_catid.equals("")){
			Toast.makeText(AddJob.this, "Please select catagory.", Toast.LENGTH_SHORT).show();
		}
		
		else if(str_email.equals("")== false && checkEmail(str_email) ==false){
			Toast.makeText(AddJob.this, "Please enter valid email address.", Toast.LENGTH_SHORT).show();
		}
		else{
			validFlag=true;
		}

		return validFlag;
	}

	/**
	 * Sends the new job to the server and, on success, moves to SearchJob.
	 */
	private class AddJobTask extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;

		@Override  
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddJob.this, "", "Please wait...");

		}

		@Override  
		protected Void doInBackground(Void... params) 
		{
			
			// The coordinates become strings by concatenation, so -36.85 is sent as "-36.85". The
			// reply goes into the job_arr field so onPostExecute can read it on the UI thread.
			job_arr = new JobDAO().AddJob(str_jobname, str_catid, str_userid, str_cust_name,
					str_cus_phone, str_jobaddress, latitude+"", longitude+"", str_jobref, str_email, 
					str_pobox, str_cust_postcode, str_cust_city, str_cust_suburb,
					str_cus_mailing_add, str_jobpostcode, str_jobcity,
					str_jobsuburb,userType,myManagerId);

			return null;
		}

		@Override  
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			progressDialog.dismiss();
			// "1" in the first slot means the job was added. The screen opens SearchJob, shows the
			// server message and finishes; any other value only shows the message.
			if(job_arr[0].equals("1"))
			{	
				startActivity(new Intent(AddJob.this, SearchJob.class));
				Toast.makeText(AddJob.this, MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
				finish();
			} 
			else
			{
				toastMessage(context,MSG_FROM_SERVER);
			}
		}
	}
	
	/**
	 * Replaced as a whole by each CatagoryListTask run; the spinner listener and the adapter both
	 * read from it.
	 */
	List<CatDTO> list_cat=new ArrayList<CatDTO>();

	private class CatagoryListTask extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;
		@Override  
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddJob.this, "", "Please wait...");

		}
		@Override  
		protected Void doInBackground(Void... params) 
		{
			list_cat = new ArrayList<CatDTO>();
			// The DAO result replaces the list, and onPostExecute calls size() on it without a
			// null check.
			list_cat = new JobDAO().CatagoryList(str_userid);

			return null;
		}
		@Override  
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// A non-empty list removes any touch blocker and binds a fresh adapter. It then
				// reselects the typed category ignoring case: if "Roofing" was just added and
				// "roofing" is at index 3, setSelection(3) shows it.
				if(list_cat.size()!=0)
				{
					tv_multi.setVisibility(View.GONE);
					spin_cat.setOnTouchListener(null);

					catagorySpinnerAdapter=new CatagorySpinnerAdapter(context, R.layout.listview, list_cat);
					spin_cat.setAdapter(catagorySpinnerAdapter);
					
					if (!TextUtils.isEmpty(str_cat_name)) {
						for (int i = 0; i < list_cat.size(); i++) {
							if (str_cat_name.equalsIgnoreCase(list_cat.get(i).getCatName())) {
								spin_cat.setSelection(i);
								break;
							}
						}
					}
				}
				else{
					// With no categories, the hint text is shown and every touch is consumed, so
					// the spinner cannot open. Lifting the finger shows the server message
					// instead.
					tv_multi.setVisibility(View.VISIBLE);
					spin_cat.setOnTouchListener(new OnTouchListener()
					{
						public boolean onTouch(View v1, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								toastMessage(context, MSG_FROM_SERVER);
							}
							// Returning true consumes the event, which is what stops the spinner
							// from reacting.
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
	 * Holds the add-category reply, where "1" in slot 0 means the category was saved.
	 */
	String [] response=new String[2];

	private class AddCatagoryTask extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;

		@Override  
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddJob.this, "", "Please wait...");

		}
		@Override  
		protected Void doInBackground(Void... params) 
		{
			response= new JobDAO().AddJobCatagory((str_cat_name), str_userid);

			return null;
		}
		@Override  
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// On success the dialog closes and the category list reloads, so the new entry
				// appears and is matched through str_cat_name.
				if(response[0].equals("1"))
				{
					toastMessage(context,MSG_FROM_SERVER);
					dialog.dismiss();
					if (isNetworkAvailable()){
						new CatagoryListTask().execute();
					} else {
						toastMessage(context, NETWORK_ERROR);
					}

				}
				else{
					toastMessage(context,MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Holds the add-job reply written in AddJobTask.doInBackground.
	 */
	String job_arr[]=new String[2];

	/**
	 * Starts SearchJob without calling super or finish, so this activity is not closed by the back
	 * key and stays beneath SearchJob.
	 */
	public void onBackPressed() {
		Intent inte=new Intent(AddJob.this,SearchJob.class);
		startActivity(inte);
	};
}
