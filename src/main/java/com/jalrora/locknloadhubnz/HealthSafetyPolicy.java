/*
 * Shows and edits a job's health and safety policy, for both online and offline use. On start it
 * reads the job id from the intent and wires tab buttons that open the sibling health and safety
 * screens. It then shows the policy: online through a web view or image fetched by
 * HealthPolicyTask, offline from a file in the "LockNLoadPolicy" folder on external storage or
 * from a local database row. In "Add" mode a job dialog first registers a job, either on the
 * server through TaskAddJobPopup or as a local row, and then switches the mode to "Edit". Save and
 * Next either send the fields through AddHealthPolicyTask, which may start DownloadFile when the
 * server reports a new policy file name, or write rows through RegisterAdapter. State passes
 * between these steps through fields such as str_jobId, arrResponce, strPdf, strCompanyLogo and
 * sName, and through AppSession's last id and policy file name and path.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.HealthJobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.HealthJobDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick method handles the tab buttons, Save, Next, the file and logo pickers, the PDF link
 * and the contact picker, because each of these registers this activity as its listener.
 */
public class HealthSafetyPolicy extends MyPrefrences implements OnClickListener {

	private LinearLayout llNetwork;
	private EditText etEmail,etCompanyName;
	private ImageView ivPDF,ivContacts;
	private WebView webview;
	/**
	 * strPdf and strCompanyLogo hold local file paths set in onActivityResult and sent on save.
	 * strCompanyName and strEmail are read from the edit texts when AddHealthPolicyTask starts.
	 */
	private String strCompanyName = "",strEmail ="",strCompanyLogo ="",strPdf ="";
	private ImageView ivBrowseLogo;
	private TextView tvNofile,tvNofileLogo,tvViewPdf;
	/**
	 * Filled once from AppSession.getTempLoginDetails. Elements [2], [3] and [5] are the
	 * identifiers passed to every server and local policy call in this class.
	 */
	private String [] arrUserInfo;
	private AppSession appSession;
	private RegisterAdapter registerAdapter;
	private Button iv_1,iv_2,iv_3,iv_5,iv_6,iv_7,iv_8,iv_9;
	/**
	 * arrResponce is filled by HealthPolicyTask: [3] is the policy file URL and [1] is sent back
	 * on save. In arrAddResponce from AddHealthPolicyTask, [0] is "1" on success, [1] is a
	 * message, and [2] and [3] are the policy file name and path.
	 */
	private String [] arrResponce,arrAddResponce;
	private Button btnSave,btnNext,btnPolicy;
	Utilities utilities;
	ImageLoader imaglodaer;
	/**
	 * Set just before the camera is launched and read back under request code 2 in
	 * onActivityResult.
	 */
	Uri camaraUri;
	private Context context =this;
	
	private JobSpinnerAdapter spinnerAdapter;
	/**
	 * Static, so it holds the spinner of the most recent Dialog() call. The job list tasks set its
	 * adapter and listeners once they finish.
	 */
	public  static Spinner spin_job;
	private HealthJobSpinnerAdapter jobSpinnerAdapter;
	private Dialog job_dialog;
	private String str_address="";
	/**
	 * Starts as the intent's str_lastid extra and is overwritten when a job is picked in the
	 * spinner. "" or "0" counts as no job chosen in the dialog's submit check.
	 */
	private String str_jobId = "";
	private String str_jobname = "";
	/**
	 * Comma-separated section numbers read from and written back to the local database. This
	 * screen adds "1".
	 */
	private String SectionUsed = "";
	/**
	 * Result of AddJobTool. Element [2] becomes the session's last id.
	 */
	String[] arr_add_tool = new String[3];
	/**
	 * Either "Save" or "Next". It is set by the AddHealthPolicyTask constructor and read after
	 * saving or downloading to decide which screen opens next.
	 */
	String sName = "";
	
	/**
	 * Request code for the contact picker. It is kept apart from the codes 0 (file), 1 (gallery)
	 * and 2 (camera) that onActivityResult also handles.
	 */
	static final int PICK_CONTACT_REQUEST = 143;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthandsafety_policy);
		utilities = Utilities.getInstance(this);
		initHeadernew();
		// The job id must be read before initViews, because HealthPolicyTask and the job dialog
		// started there use str_jobId.
		Intent intent = getIntent();
		if (intent!= null) {
			 str_jobId = intent.getStringExtra("str_lastid");
		}
		initViews();
	}
	/**
	 * Shows the iv_9 tab and changes iv_3's background only when login permission [9] is "1". Any
	 * exception, such as a shorter permission array, is printed and leaves both buttons as the
	 * layout defines them.
	 */
	void setTabButton()
	{
		try {
			
			AppSession session = new AppSession(this);
			String[] arr = session.getLoginPermissions();
			if (arr[9].equalsIgnoreCase("1")) {
			
				iv_9.setVisibility(View.VISIBLE);
				iv_3.setBackgroundResource(R.drawable.gray2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Ten slots, replaced by getHealthPolicy offline. A non-empty [0] means a local policy row
	 * exists, and [8] may hold a local image path.
	 */
	String[]  policyData = new String[10];
	/**
	 * Binds views and listeners, then decides how the policy appears. Connectivity chooses between
	 * the web view and the local file views, and HealthCondition chooses between the add-job
	 * dialog and loading the existing policy.
	 */
	void initViews() 
	{
		btnPolicy= (Button)findViewById(R.id.btnPolicy);
		btnPolicy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// The same folder and name that DownloadFile writes to. If the file is missing
					// nothing happens. Any exception, including no app able to view PDFs, shows
					// the toast instead.
					File pdfFile = new File(Environment.getExternalStorageDirectory()+ "/LockNLoadPolicy/"+appSession.getPolicyPdfName());

					if(pdfFile.exists()) {
					Uri path = Uri.fromFile(pdfFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(path, "application/pdf");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					}
				} catch (Exception e) {
					toastMessage(getApplicationContext(), "You don't have campatible app to open this file");
				}
			}
		});
		// appSession must exist before the offline branches below and before any tab click, which
		// read getLastID and getPolicyPdfName from it.
		appSession = new AppSession(context);
		arrUserInfo =appSession.getTempLoginDetails();
		registerAdapter = new RegisterAdapter(context);
		iv_1 = (Button)findViewById(R.id.iv_1);
		iv_2 = (Button)findViewById(R.id.iv_2);
		iv_3 =(Button)findViewById(R.id.iv_3);
		iv_5 = (Button)findViewById(R.id.iv_5);
		iv_6 =(Button)findViewById(R.id.iv_6);
		iv_7 =(Button)findViewById(R.id.iv_7);
		iv_8 =(Button)findViewById(R.id.iv_8);
		iv_9 =(Button)findViewById(R.id.iv_9);
		
		setTabButton();
		ivPDF = (ImageView) findViewById(R.id.ivPDF);
		
		llNetwork = (LinearLayout) findViewById(R.id.llNetwork);
		tvNofile = (TextView) findViewById(R.id.tvNofile);
		tvViewPdf = (TextView) findViewById(R.id.tvViewPdf);
		
		tvNofileLogo = (TextView) findViewById(R.id.tvNofileLogo);
		findViewById(R.id.iv_browse).setOnClickListener(this);
		ivContacts = (ImageView) findViewById(R.id.ivContacts);
		ivBrowseLogo = (ImageView) findViewById(R.id.ivBrowseLogo);
		btnSave = (Button) findViewById(R.id.btnSave);
		etCompanyName = (EditText) findViewById(R.id.etCompanyName);
		etEmail = (EditText) findViewById(R.id.etEmail);
		webview= (WebView)findViewById(R.id.webview);
		webview.setWebViewClient(new WebViewClient());
		
		btnNext = (Button) findViewById(R.id.btnNext);
		// Online, the network layout and web view are shown and the local PDF views hidden;
		// offline it is the reverse. The mode branches below may still change ivPDF and btnPolicy.
		if (isNetworkAvailable()) 
		{
			llNetwork.setVisibility(View.VISIBLE);
			ivPDF.setVisibility(View.GONE);
			btnPolicy.setVisibility(View.GONE);
			webview.setVisibility(View.VISIBLE);
		}else
		{
			llNetwork.setVisibility(View.GONE);
			ivPDF.setVisibility(View.VISIBLE);
			webview.setVisibility(View.GONE);
			btnPolicy.setVisibility(View.VISIBLE);
		}
		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		iv_5.setOnClickListener(this);
		iv_6.setOnClickListener(this);
		iv_7.setOnClickListener(this);
		iv_8.setOnClickListener(this);
		iv_9.setOnClickListener(this);
		tvViewPdf.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		ivBrowseLogo.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		ivContacts.setOnClickListener(this);
		
		// In Add mode the job must be chosen first. Offline, the stored policy file is shown as
		// well: a name ending in pdf shows the open button, and any other name is loaded from
		// storage as a 140x140 centre-cropped image.
		if (HealthCondition.equals("Add")) 
		{
			
			Dialog();
		
			if (!isNetworkAvailable()) 
			{
				ivPDF.setVisibility(View.GONE);
				// The "[.]" regex matches a literal dot, and only the text after the last dot is
				// compared. For example, "policy.pdf" gives {"policy", "pdf"}; a
				// name without a dot (none stored yet) counts as not a PDF.
				String[] type = appSession.getPolicyPdfName().split("[.]");
				if (type.length > 1 && type[type.length - 1].toString().equalsIgnoreCase("pdf")) 
				{
					btnPolicy.setVisibility(View.VISIBLE);
				}
				else
				{
			
				ivPDF.setVisibility(View.VISIBLE);
				btnPolicy.setVisibility(View.GONE);
					File pdfFile = new File(Environment.getExternalStorageDirectory(), "/LockNLoadPolicy/"+ appSession.getPolicyPdfName());
							
					if(pdfFile.exists()) {
					Picasso.with(context)
					.load(pdfFile)
					.resize(140, 140)
					.centerCrop()
					.into(ivPDF);
					}
				}
			}
		}else
		{
			// In Edit mode the policy comes from the server when online, or from the local row
			// when offline.
			if (isNetworkAvailable()) 
			{
				new HealthPolicyTask().execute();
			}else
			{
				policyData = registerAdapter.getHealthPolicy(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2]);
				if (policyData != null) 
				{
					if (!policyData[0].equals("")) 
					{
					
						// A stored local image path in [8] takes precedence. It is drawn into
						// ivPDF and the PDF button is hidden.
						if (policyData[8] != null && !policyData[8].equals("")) 
						{
							Picasso.with(context)
							.load(new File(policyData[8]))
							.resize(140, 140)
							.centerCrop()
							.into(ivPDF);
							ivPDF.setVisibility(View.VISIBLE);
							btnPolicy.setVisibility(View.GONE);
						}else
						{
							// With no local image, this falls back to the session's policy file,
							// using the same PDF-or-image rule as the Add branch.
							ivPDF.setVisibility(View.GONE);
							btnPolicy.setVisibility(View.VISIBLE);
							String[] type = appSession.getPolicyPdfName().split("[.]");
							if (type.length > 1 && type[type.length - 1].toString().equalsIgnoreCase("pdf")) 
							{
								btnPolicy.setVisibility(View.VISIBLE);
							}
							else
							{
						
							ivPDF.setVisibility(View.VISIBLE);
							btnPolicy.setVisibility(View.GONE);
								File pdfFile = new File(Environment.getExternalStorageDirectory(), "/LockNLoadPolicy/"+ appSession.getPolicyPdfName());
										
								if(pdfFile.exists()) {
								Picasso.with(context)
								.load(pdfFile)
								.resize(140, 140)
								.centerCrop()
								.into(ivPDF);
								}
							}
						}
					}else
					{
						// A row whose first field is empty is treated like a missing one and gets
						// the same session-file fallback.
						ivPDF.setVisibility(View.GONE);
						btnPolicy.setVisibility(View.VISIBLE);
						String[] type = appSession.getPolicyPdfName().split("[.]");
						if (type.length > 1 && type[type.length - 1].toString().equalsIgnoreCase("pdf")) 
						{
							btnPolicy.setVisibility(View.VISIBLE);
						}
						else
						{
					
						ivPDF.setVisibility(View.VISIBLE);
						btnPolicy.setVisibility(View.GONE);
							File pdfFile = new File(Environment.getExternalStorageDirectory(), "/LockNLoadPolicy/"+ appSession.getPolicyPdfName());
									
							if(pdfFile.exists()) {
							Picasso.with(context)
							.load(pdfFile)
							.resize(140, 140)
							.centerCrop()
							.into(ivPDF);
							}
						}
					}
				}
			}
		}
		
	}
	
	
	
	 /**
	  * Server job list. JobListTask replaces it, and while online the dialog's submit rejects an
	  * empty list.
	  */
	 List<HealthJobDTO> list_job =new ArrayList<HealthJobDTO>();
	 /**
	  * Builds a job-picking dialog that the back key cannot dismiss. It fills the spinner from the
	  * server or the local database depending on connectivity at the time it opens. Cancel returns
	  * to HealthandSafety; submit validates the chosen job and then registers it.
	  */
	 void Dialog()
	 {
		 job_dialog = new Dialog(context);
		 job_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 job_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
		 job_dialog.setCancelable(false);
		 job_dialog.setContentView(R.layout.job_dialog);
		 spin_job= (Spinner)job_dialog.findViewById(R.id.spinner_jobdialog);
		 spin_job.setMinimumHeight(40);
		 Button iv_cross =  (Button) job_dialog.findViewById(R.id.btn_cancel_job_dialog);
		 Button btn_save =  (Button) job_dialog.findViewById(R.id.btn_submit_job_dialog);
		 tv_multi_job=(TextView)job_dialog.findViewById(R.id.tv_multi_job);
		 if (isNetworkAvailable()) {
				new JobListTask().execute();
			} else {
				new JobListLocalTask().execute();
			}
			
		 iv_cross.setOnClickListener(new OnClickListener() {
		 
			@Override
			public void onClick(View v) {
				
				// Opens the hub screen and closes only the dialog; this activity is not finished
				// here.
				startActivity(new Intent(HealthSafetyPolicy.this, HealthandSafety.class));
				job_dialog.dismiss();
				
			}
		});
		btn_save.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				
				// screen and InOut are set on every submit press, even when the checks below then
				// reject it.
				screen = 1;
				InOut = "In";
		// Online, a loaded server list and a real job id are both required before TaskAddJobPopup
		// sends the job, with its address, to the server.
		if (isNetworkAvailable()) {
					if (list_job.size() == 0) {
					toastMessage(context, "Please select a job.");
					} else if (str_jobId.equals("") || str_jobId.equals("0")) {
					
					toastMessage(context, "Please select a job.");
					} else {
					if (isNetworkAvailable())

					new TaskAddJobPopup().execute();
													
																	
				}
				
				} else {
					// Offline, the local list contryDTOs is checked instead of list_job.
					if (contryDTOs.size() == 0) {
						toastMessage(context, "Please select a job.");
					} else if (str_jobId.equals("") || str_jobId.equals("0")) {
					toastMessage(context, "Please select a job.");
									
					} else
					{
					registerAdapter.open();
					// Inserts a local site-specific row that fills in only the three user
					// identifiers, the current last id and the job id. Every other column is
					// passed as "".
					long lastid = registerAdapter.insertSiteSpecific(arrUserInfo[5], 
							arrUserInfo[3],
							appSession.getLastID(),
							arrUserInfo[2], 
							"", 
							"", 
							"", 
							str_jobId,
							"", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"", "", "", "",
							"");
							registerAdapter.close();

						// The new row id replaces the session's last id, which the tab buttons
						// pass on as str_lastid. The mode then becomes Edit, the same as
						// TaskAddJobPopup does online.
						appSession.resetLastId();
					appSession.storeLastId(""+lastid);
						HealthCondition = "Edit";
					job_dialog.dismiss();
	
					}
			
				}
		}

	});
	 // The dialog shows at once; its spinner fills when the list task finishes.
	 job_dialog.show();
	
}
	 
	//=================================Array Adapter For Job spinner=============================
	List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();
	private TextView tv_multi_job;
	/**
	 * Reads the job list from the local database on a background thread, then binds it to
	 * spin_job. It replaces the registerAdapter field with a new instance.
	 */
	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {
	    // the declaration of progress bar
		ProgressDialog pd = null;
		@Override
		protected Void doInBackground(Void... params) {
			//load data from database
			registerAdapter = new RegisterAdapter(context);
			registerAdapter.open();
			contryDTOs = registerAdapter.getJobList();
			registerAdapter.close();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show progress bar here
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				// dismiss progress bar here
				if (contryDTOs.size() != 0) {
					spinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, contryDTOs);
					spin_job.setAdapter(spinnerAdapter);
					spin_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
						// This field shadows the outer str_jobname, so the name picked here stays
						// inside the listener.
						private String str_jobname ="";
						public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
							str_address = contryDTOs.get(position).getAddress();
							str_jobId = contryDTOs.get(position).getJid();
							str_jobname = contryDTOs.get(position).getCName();
							// The first entry greys JobSpinnerAdapter.label.
							if (position == 0) {
								JobSpinnerAdapter.label.setTextColor(Color.GRAY);
							}
						}
					});
				} else {
					contryDTOs = new ArrayList<ContryDTO>();
					contryDTOs.add(new ContryDTO("0", "Diary"));
					spinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, contryDTOs);
					spin_job.setAdapter(spinnerAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//=====================Job spinner for HealthandSafety from server=======================
	
	 public class JobListTask extends AsyncTask<Void, Void, Void> 
		
		{
			ProgressDialog progressDialog;
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				progressDialog = ProgressDialog.show(context, "", "Please wait.....");
			}
			@Override
			protected Void doInBackground(Void... params) 
			{
				
				list_job=new ArrayList<HealthJobDTO>();
				list_job= new HealthandSafetyDAO().JobListHealth(arrUserInfo[3], arrUserInfo[2]);
			
				return null;
			}
			@Override
			protected void onPostExecute(Void result)
			{
				super.onPostExecute(result);
				try
				{
					progressDialog.dismiss();
					// With jobs, each selection copies that job's address, id and name into the
					// fields used by TaskAddJobPopup.
					if(list_job.size()!=0)
					{
						tv_multi_job.setVisibility(View.GONE);
						jobSpinnerAdapter = new HealthJobSpinnerAdapter(context, R.layout.listview, list_job);
						spin_job.setAdapter(jobSpinnerAdapter);
						spin_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
						{
							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
							public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) 
							{
							
								str_address = list_job.get(position).getAddress();
								str_jobId = list_job.get(position).getJobId();
								str_jobname = list_job.get(position).getJobName();
								
							}
						});
					}else
					{
						tv_multi_job.setVisibility(View.VISIBLE);
						// With no jobs, the touch listener returns true for every event, so the
						// spinner never opens. Each finger lift shows "No record found." instead.
						spin_job.setOnTouchListener(new View.OnTouchListener() 
						{
							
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
					
				}catch (Exception e) {
					e.printStackTrace();
				}
			}		
		}
			/*==========================================Click events Perform here========================================*/
	@Override
	public void onClick(View v) {
		// Each tab opens its screen and passes the session's last id as str_lastid. The checks are
		// separate ifs, but a single view matches at most one of them.
		if (v == iv_1) 
		{
			
			Intent intent = new Intent(this, ToolboxSafetyMeeting.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
			
		}
		if (v == iv_2) 
		{
			Intent intent = new Intent(this, AddAccident.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
		}
		
		if (v == iv_3)
		{
			Intent intent = new Intent(this, SiteInduction.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
		
		}
		if (v == iv_5) 
		{
			Intent intent = new Intent(this, SiteSpecificSafetyPlan.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
		}
		if (v == iv_6) 
		{
			Intent intent = new Intent(this, HazardRegister.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
		}
		if (v == iv_7) 
		{
			// Connectivity at the moment of the click chooses between the two worksheet screens.
			Intent intent = new Intent(this, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
		}
		if (v == iv_8) 
		{
			Intent intent = new Intent(this, HazardousSubstances.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
		}
		if (v == iv_9) 
		{
			Intent intent = new Intent(this, SelfSafetyInspectionCheckList.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
		}
		if (v == tvViewPdf) 
		{
			// Opens the current policy in the Google Docs viewer. This needs arrResponce from
			// HealthPolicyTask and does nothing without it.
			if (arrResponce == null)
				return;
			// Uri.encode percent-escapes the server file URL so it survives as one query
			// parameter. For example, spaces and "&" in the file URL are escaped.
			String pdf_url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(arrResponce[3]);
			Intent intent = new Intent(context, WebViewClass1.class);
			Bundle extras = new Bundle();
			extras.putString("url", pdf_url);
			intent.putExtras(extras);
			startActivity(intent);
		}
		// The browse view is matched by id because no field keeps a reference to it.
		if(v.getId()==R.id.iv_browse)
		{
			showFileChooser();
		}
		if (v== ivBrowseLogo)
		{
			dailogBoxCamera(context);
		}
		// Online, saving goes through AddHealthPolicyTask("Save"). Offline, this screen's section
		// is marked as used and the policy is stored in the local database.
		if (v == btnSave) 
		{
			if (isNetworkAvailable()) 
			{
				new AddHealthPolicyTask("Save").execute();
				
			}else
			{
			
				registerAdapter.open();	
				StringBuilder stringBuilder = new StringBuilder();
				SectionUsed = registerAdapter.getHealthSafetySectionUsed(appSession.getLastID());
				// Merges section "1" into the list. For example, "" becomes "1", "2,3" becomes
				// "2,3,1", and "1,2" stays the same.
				if (!SectionUsed.equals("")) {
					if (!SectionUsed.contains("1")) {
						stringBuilder.append(SectionUsed);
						stringBuilder.append(",");
						stringBuilder.append("1");
					} else {
						stringBuilder.append(SectionUsed);
					}
				}
				else {
					stringBuilder.append("1");	
				}
				registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilder.toString());
				registerAdapter.close();
									
				// An existing row, shown by a non-empty [0], gets only its PDF path updated.
				// Otherwise a row is inserted with the fixed strings "oldpdf", "compName" and
				// "email", plus the chosen logo and PDF paths.
				registerAdapter = new RegisterAdapter(this);
				registerAdapter.open();
				String[] policyData = registerAdapter.getHealthPolicy(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2]);
					registerAdapter.close();
					if (policyData != null) {
						if (!policyData[0].equals("")) {
							registerAdapter.open();
							registerAdapter.updateHealthPolicy(strPdf, arrUserInfo[5]);
							registerAdapter.close();
						} else 
						{
							registerAdapter.open();
							registerAdapter.AddHealthPolicy(	arrUserInfo[5], arrUserInfo[3],
									arrUserInfo[2], str_jobId, "oldpdf", "compName", "email", strCompanyLogo, strPdf);
							registerAdapter.close();
						}
					} else {
						registerAdapter.open();
						registerAdapter.AddHealthPolicy(	arrUserInfo[5], arrUserInfo[3],
								arrUserInfo[2], str_jobId, "oldpdf", "compName", "email", strCompanyLogo, strPdf);
						registerAdapter.close();
					}
				// Offline, the typed email only decides which success toast appears.
				strEmail = etEmail.getText().toString();
				if (!strEmail.equals(""))
					toastMessage(context, context.getString(R.string.data_save_successfully_offline));
				else
					toastMessage(context, "Data save successfully.");
				startActivity(new Intent(context, HealthandSafety.class));
				finish();
			}
		}
		// Same as Save, except that it continues to SiteSpecificSafetyPlan instead of
		// HealthandSafety.
		if (v == btnNext) 
		{
			if (isNetworkAvailable()) 
			{
				new AddHealthPolicyTask("Next").execute();
			} else {
				registerAdapter.open();
				StringBuilder stringBuilder = new StringBuilder();
				SectionUsed = registerAdapter.getHealthSafetySectionUsed(appSession.getLastID());
				if (!SectionUsed.equals("")) {
					if (!SectionUsed.contains("1")) {
						stringBuilder.append(SectionUsed);
						stringBuilder.append(",");
						stringBuilder.append("1");
					} else {
						stringBuilder.append(SectionUsed);
					}
				} else {
					stringBuilder.append("1");
				}
				registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilder.toString());
				registerAdapter.close();
					
				registerAdapter = new RegisterAdapter(context);
				// Like Save, Next offline updates an existing local policy row and otherwise
				// inserts a new one. getHealthPolicy closes the database, so it is opened after.
				String[] policyData = registerAdapter.getHealthPolicy(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2]);
				registerAdapter.open();
				if (policyData != null && !policyData[0].equals(""))
					registerAdapter.updateHealthPolicy(strPdf, arrUserInfo[5]);
				else
					registerAdapter.AddHealthPolicy(arrUserInfo[5], arrUserInfo[3],arrUserInfo[2], str_jobId, "oldpdf", "compName", "email", strCompanyLogo, strPdf);
				registerAdapter.close();
				startActivity(new Intent(context, SiteSpecificSafetyPlan.class));
				finish();
			}
		}
		if(v == ivContacts)
		{
			pickContact();
		}
	}
	/**
	 * Opens the contacts picker. The result arrives under PICK_CONTACT_REQUEST, where the
	 * contact's email fills etEmail.
	 */
	private void pickContact() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, PICK_CONTACT_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error in intent : ", e.toString());
		}
	}
	
	//=====================================For Uploading the Policy PDF =================================================
	private static final int FILE_SELECT_CODE = 0;

	/**
	 * Accepts any MIME type, but only openable content. The result under code 0 sets strPdf.
	 */
	private void showFileChooser() 
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try 
		{
			startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"),
					FILE_SELECT_CODE);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "Please install a File Manager.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Routes each returned result by request code. Every branch stores a local path or email in a
	 * field and shows it. super is called afterwards for every code.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		switch (requestCode) {
		case FILE_SELECT_CODE:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				Log.d(TAG, "File Uri: " + uri.toString());
				// The helper is chosen by API level: below 11, 11 to 18, or 19 and up. For
				// example, on API 21 the API19 helper resolves the returned URI.
				if (Build.VERSION.SDK_INT < 11) {
					
					strPdf = RealPathUtil.getRealPathFromURI_BelowAPI11(this,data.getData());
				}else if (Build.VERSION.SDK_INT < 19) {
					
					strPdf = RealPathUtil.getRealPathFromURI_API11to18(this,data.getData());
				} else {
					
					strPdf = RealPathUtil.getRealPathFromURI_API19(this,data.getData());
				}
				tvNofile.setText(strPdf);
				Log.d(TAG, "File Path: " + strPdf);
			}
			break;
		case 1:
			// picked from the gallery
			if (resultCode == RESULT_OK) {
				
				Uri selectedImageUri = data.getData();
				Log.v("onActivityResult", "selectedImageUri===" + selectedImageUri);
				
				// The gallery URI is turned into a MediaStore file path, which becomes the logo to
				// upload.
				strCompanyLogo=getAbsolutePath(selectedImageUri);
				tvNofileLogo.setText(strCompanyLogo);
			}

			break;
			
		case 2:
			// taken with the camera
			if (resultCode != RESULT_OK)
				break;
			try {
				
				// A cancelled camera result is ignored above. camaraUri was set
				// before launching the camera, and the logo path is taken from that URI's path.
				if (camaraUri != null) 
				{
					
					String strcamaraPath=getAbsolutePath(camaraUri);
					strCompanyLogo	= camaraUri.getPath();
					tvNofileLogo.setText(strCompanyLogo);
					
				}else {
					Toast.makeText(context,	"Image not capture", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) 
			{
					e.printStackTrace();
					Toast.makeText(context, "Image not capture",Toast.LENGTH_LONG).show();
			}
			
			break;
			
		// Only a successful pick is handled.
		case PICK_CONTACT_REQUEST:
			if (resultCode != RESULT_OK)
				break;
			Cursor cursor = null;
		      String email = "";
		      try {
		          Uri result = data.getData();
		          Log.v("", "contact result: " + result.toString());
		          // The picked contact's URI ends with its id, for example ".../contacts/42" gives
		          // "42". Its email rows are then queried by CONTACT_ID.
		          String id = result.getLastPathSegment();
		          cursor = getContentResolver().query(Email.CONTENT_URI, null, Email.CONTACT_ID + "=?", new String[]{id}, null);

		          int emailIdx = cursor.getColumnIndex(Email.DATA);
		          // Only the first email row is used. With no row, or on any failure, the finally
		          // block below clears the field and shows a toast.
		          if (cursor.moveToFirst()) {
		              email = cursor.getString(emailIdx);
		              etEmail.setText(""+email);
		          }
		      } catch (Exception e) {
		          Log.e("", "Failed to get email data", e);
		      } finally {
		          if (cursor != null) {
		              cursor.close();
		          }
		          if (email.length() == 0) 
		          {
		        	  etEmail.setText("");
		              Toast.makeText(this, "No Email for Selected Contact",Toast.LENGTH_LONG).show();
		          }
		      }
		      break;
		
		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Resolves a content URI through its "_data" column, or returns the path of a file URI. Other
	 * schemes, a query failure or no row all give null, because exceptions are swallowed.
	 */
	public static String getPath(Context context,Uri uri) throws URISyntaxException 
	{
		if ("content".equalsIgnoreCase(uri.getScheme())) 
		{
			String[] projection = { "_data" };
			Cursor cursor = null;

			try {
				cursor = context.getContentResolver().query(uri, projection,null, null, null);
				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			}catch (Exception e) 
			{
				
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}
	//=========================================Dialog for take picture and pick from gallery========================================
	
	@SuppressLint("InlinedApi")
	private void dailogBoxCamera(Context context) 
		{
			final Dialog dialog = new Dialog(context);
			final Window window = dialog.getWindow();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.popup_camera);
			window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

			window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			// ColorDrawable(0) is fully transparent, so only the layout's own background shows.
			window.setBackgroundDrawable(new ColorDrawable(0));
			TextView camera = (TextView) window.findViewById(R.id.camera_popup);
			TextView galary = (TextView) window.findViewById(R.id.gallary_popup);
			ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_camera);
			camera.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) 
				{
					Intent intent = new Intent();
					Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// camaraUri must be stored before launching, because result code 2 reads it.
					// EXTRA_OUTPUT tells the camera to write the full image to that URI.
					camaraUri = setImageUri();
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,camaraUri);
					takePictureIntent.putExtra("return-data", true);
					startActivityForResult(takePictureIntent, 2);
					dialog.dismiss();
				}
			});
			galary.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(Intent.createChooser(intent, "Select Picture"),1);
					dialog.dismiss();
				}
			});

			iv_cross.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	@SuppressLint("NewApi")
	private String getRealPathFromURI1(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader loader = new CursorLoader(context, contentUri, proj, null,
				null, null);
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	/**
	 * Returns the MediaStore DATA path for the first row, or null when the query gives no cursor,
	 * no DATA column or no row.
	 */
	public String getAbsolutePath(Uri uri) 
	{
		String[] projection = { MediaStore.Images.Media.DATA };
	
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			if (column_index >= 0 && cursor.moveToFirst())
				return cursor.getString(column_index);

		}
		return null;
	}
//=============================================WebView File for PDF ======================================
	public class WebViewClass extends FragmentActivity 
	{
		
		Intent intent;
		String urlStr="";
		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			try 
			{
				setContentView(R.layout.webview1);
				 Bundle b=getIntent().getExtras();
				   if(b!=null){
				    urlStr=b.getString("url");
				   }
				mSpinner = new ProgressDialog(this);
				mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mSpinner.setMessage("Loading...");
				webview = (WebView)findViewById(R.id.webview);
				webview.setWebViewClient(new WebViewClient());
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().getBuiltInZoomControls();
				webview.loadUrl(""+urlStr);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		private ProgressDialog mSpinner;
		/**
		 * Keeps every link inside the same view by loading it directly and returning true. It
		 * shows mSpinner when a page starts and dismisses it when the page finishes.
		 */
		private class OAuthWebViewClient extends WebViewClient {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description,failingUrl);
				
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				
				super.onPageStarted(view, url, favicon);
				try {
					mSpinner.show();
				} catch (Exception e) {
					e.printStackTrace();

				}
				

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				String title = webview.getTitle();
				if (title != null && title.length() > 0) {

				}
				mSpinner.dismiss();
			}
		}
	}
	//==================================for Adding Health Policy data in server===================================================
	 public class AddHealthPolicyTask extends AsyncTask<Void, Void, String[]> 
	 {
			ProgressDialog progressDialog;
			
			public AddHealthPolicyTask(String name) {
				sName = name;
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(context, "","Please wait...");
				// Views are read here because onPreExecute runs on the main thread, while
				// doInBackground does not.
				strCompanyName = etCompanyName.getText().toString();	
				strEmail = etEmail.getText().toString();
			}
			@Override
			protected String[] doInBackground(Void... params) {
				// Relies on arrResponce having been filled by HealthPolicyTask. Its element [1] is
				// sent back with the new values. Without it, "" is sent.
				arrAddResponce = new HealthandSafetyNewDAO().AddhealthPolicy(arrUserInfo[5], arrUserInfo[3], str_jobId,
						arrUserInfo[2], arrResponce == null ? "" : arrResponce[1], strCompanyName, strEmail, strCompanyLogo, strPdf);
						return null;
				}
			@Override
			protected void onPostExecute(String[] result) {
				super.onPostExecute(result);
				try {
					progressDialog.dismiss();
					if (arrAddResponce != null) {
						// A response whose [0] is not "1" shows the server message, and the user
						// stays on this screen.
						if (arrAddResponce[0].equals("1")) 
						{
							if (strEmail.equals(""))
								toastMessage(context, arrAddResponce[1]);
							else
								toastMessage(context, "Data Saved and Email Sent Successfully.");
							
							String policyName = appSession.getPolicyPdfName();
							String pName = arrAddResponce[2].toString();
							// For example, if the session holds "a.pdf" and the server returns
							// "b.pdf", the session is marked updated and the new name and path are
							// stored, so DownloadFile fetches b.pdf before navigating.
							if (pName.equals(policyName)) {
								appSession.storeUpdated(false);
							} else {
								appSession.storeUpdated(true);
								appSession.storePolicyPdfPath(arrAddResponce[3]);
								appSession.storePolicyPdfName(arrAddResponce[2]);
							}
						// Connectivity is checked again after the request. If the network is gone,
						// NETWORK_ERROR is shown and no navigation happens.
						if (isNetworkAvailable()) 
							{
								if (appSession.isUpdated()) {
									new DownloadFile().execute(appSession.getPolicyPdfPath(),appSession.getPolicyPdfName());
								} else 
								{
									if (sName.equals("Next")) {
										startActivity(new Intent(context,SiteSpecificSafetyPlan.class));
										finish();
										} else {
											startActivity(new Intent(context,HealthandSafety.class));
											finish();
								}
								}
							} else {
								toastMessage(context, NETWORK_ERROR);
							}
							
							
						} else 
						{
							toastMessage(context, arrAddResponce[1]);
						}
					} 
					else 
					{
						toastMessage(context, MSG_FROM_SERVER);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	 }
	
	//==================================for Health Policy data in server===================================================
	 public class HealthPolicyTask extends AsyncTask<Void, Void, String[]> 
	 {
			ProgressDialog progressDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(context, "","Please wait...");
			}
			@Override
			protected String[] doInBackground(Void... params) {
				arrResponce = new HealthandSafetyNewDAO().healthPolicy(arrUserInfo[5],
				arrUserInfo[3], str_jobId, arrUserInfo[2]);
				return null;
				}
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			protected void onPostExecute(String[] result) {
				super.onPostExecute(result);
				try {
					progressDialog.dismiss();
					// A null response leaves the views as initViews set them.
					if (arrResponce != null) {
						
						webview = (WebView) findViewById(R.id.webview);
						webview.setWebViewClient(new WebViewClient());
						ivPDF = (ImageView) findViewById(R.id.ivPDF);
						webview.getSettings().setJavaScriptEnabled(true);
						String pdf = arrResponce[3];
						// This takes the last three characters. Math.max guards names shorter than
						// three: "a.pdf" gives "pdf", and "ab" gives "ab". The check at the next
						// step ignores case, so a name ending in "PDF" is also shown as a
						// PDF.
						String substring = pdf.substring(Math.max(pdf.length() -3, 0));
						Log.i("substring", "substring" +substring);
						if (substring.equalsIgnoreCase("pdf")) {
							ivPDF.setVisibility(View.GONE);
							webview.setVisibility(View.VISIBLE);
							// PDFs are shown through the Google Docs viewer, with the server file
							// URL appended URL-encoded as its url parameter. Other file types are loaded as an
							// image by Picasso.
							webview.loadUrl("http://docs.google.com/gview?embedded=true&url="+Uri.encode(pdf));
						} else {
							webview.setVisibility(View.GONE);
							ivPDF.setVisibility(View.VISIBLE);
							// The noimage drawable is shown both while loading and when the load
							// fails.
							Picasso.with(context).load(pdf).error(R.drawable.noimage)
									.placeholder(R.drawable.noimage).into(ivPDF);
						}
					}
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	 }

 /**
  * Registers the chosen job and address on the server. On a non-null result, its [2] becomes the
  * last id, the mode becomes Edit, the dialog closes and the policy for that job is loaded.
  */
 private class TaskAddJobPopup extends AsyncTask<Void, Void, Void> {
	    // the declaration of progress bar
		ProgressDialog pd = null;
		@Override
		protected Void doInBackground(Void... params) {

			arr_add_tool = new HealthandSafetyDAO().AddJobTool(arrUserInfo[5],arrUserInfo[3], str_jobId, str_address);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show progress bar here
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				 
				pd.dismiss();
				// With a null result only the progress dialog closes, so the job dialog stays open
				// for another try.
				if (arr_add_tool != null) 
				{
				
					appSession.resetLastId();
					appSession.storeLastId(arr_add_tool[2]);
					HealthCondition = "Edit";
					job_dialog.dismiss();
					
					
					if (isNetworkAvailable()) 
					{
						new HealthPolicyTask().execute();
						
					} else {
						toastMessage(context, NETWORK_ERROR);
						}
					}
					

				}

			 catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	 
	 /*================================Async task for Download The PDF=======================*/
		class DownloadFile extends AsyncTask<String, Void, Void> {
			ProgressDialog pDialog;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = ProgressDialog.show(HealthSafetyPolicy.this, "", "Please wait...");
			}

			@Override
			protected Void doInBackground(final String... strings)
			{
				File folder;
				String fileUrl = strings[0];
				String fileName = strings[1];
				String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
				folder = new File(extStorageDirectory,"LockNLoadPolicy");
				// The result of mkdir is ignored. If the folder already exists, it is simply used.
				folder.mkdir();
				File pdfFile = new File(folder, fileName);
				// A name that resolves outside the folder, such as "../x.pdf", skips the download.
				// onPostExecute still runs and navigates.
				if (!isInsideFolder(folder, pdfFile)) {
					return null;
				}
				try 
				{
					// A failure to create the file is only printed; the download is still
					// attempted.
					pdfFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				FileDownloader.downloadFile(fileUrl, pdfFile);
			return null;
		}

			private boolean isInsideFolder(File folder, File file) {
				try {
					// The trailing separator stops a sibling such as "LockNLoadPolicyOld/x.pdf"
					// from passing the prefix test.
					String folderPath = folder.getCanonicalPath() + File.separator;
					return file.getCanonicalPath().startsWith(folderPath);
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				pDialog.dismiss();
				// Navigation happens whether the download succeeded, failed or was skipped.
				if (sName.equals("Next")) {
					startActivity(new Intent(context,SiteSpecificSafetyPlan.class));
					finish();
					} else {
						startActivity(new Intent(context,HealthandSafety.class));
						finish();
			}
			}

		} 	
	 @Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(this, HealthandSafety.class));
		finish();
	}
}
