/*
 * Shows each task analysis as a list row with its header fields and a nested list of sub-tasks,
 * and lets the user edit the header, delete the task or add a sub-task. Each action runs an
 * AsyncTask that calls HealthandSafetyNewDAO when a network is connected and RegisterAdapter's
 * local database when not. On success, most of these tasks restart TaskAnalysisWorksheet (online)
 * or TaskAnalysisWorksheetOld (offline) to redraw the data. The dialogs and tasks pass values
 * through shared fields: dialog listeners write text and selections into string fields, and the
 * background tasks read them. The lookup lists in listMain.get(0) feed the spinners and the hazard
 * chooser, and AddPPE, AddTBE and AddPotential replace them. Editing follows a fixed order:
 * RegisterInfo loads listInfo, then showAddDialog fills the form, then Save runs EditSingleTask.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.AddPotentialDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisMainDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.SingleTaskInfoDTO;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.TaskAnalysisWorksheet;
import com.jalrora.locknloadhubnz.TaskAnalysisWorksheetOld;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.DialogChooser;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TaskAnalysisAdapter extends ArrayAdapter<AnalysisDTO> implements
		OnClickListener {

	Context context;
	int resource;
	ListView lv;
	/**
	 * Rows shown by the adapter. Each background task looks up its row here by the position it was
	 * given, to read getTaskMainId().
	 */
	List<AnalysisDTO> list;
	/**
	 * Items offered by the potential hazard chooser. showDialog rebuilds this list, and
	 * AddPotential rebuilds it again after a new entry is added.
	 */
	private List<UtilitiesDTO> listPotential = new ArrayList<UtilitiesDTO>();
	/**
	 * Details of the task being edited. RegisterInfo fills this list and showAddDialog reads only
	 * element 0.
	 */
	List<SingleTaskInfoDTO> listInfo = new ArrayList<SingleTaskInfoDTO>();
	/**
	 * Only element 0 is ever read. It holds the PPE, TBE and potential lists that feed the online
	 * spinners and the chooser, and the add tasks replace those lists in place.
	 */
	List<AnalysisMainDTO> listMain;
	/**
	 * Result of AddPPE, handed from doInBackground to onPostExecute through this field. Element 0
	 * carries the success flag, the message and the refreshed list.
	 */
	List<AddPotentialDTO> listPPE = new ArrayList<AddPotentialDTO>();
	List<AddPotentialDTO> listTBE = new ArrayList<AddPotentialDTO>();

	/**
	 * Result pair of DeleteJobTask: element 0 is the flag ("1" means success) and element 1 is the
	 * message shown either way.
	 */
	String[] job_arr = new String[2];
	/**
	 * getView overwrites both fields for every row it draws, so they hold the last row drawn, not
	 * the row the user acted on.
	 */
	AnalysisDTO jobitm;
	/**
	 * The fields from strAddress to strDateCompleted are copied from the edit dialog when Save is
	 * pressed, and EditSingleTask sends them. strPPE and strTBE come from the spinner listeners
	 * instead.
	 */
	private String strAddress = "";
	private String stremployer = "";
	private String strPlant = "";
	private String strTaskAnalysis = "";
	private String strDate = "";
	private String strDateCompleted = "";
	private String strPPE = "";
	private String strTBE = "";
	TaskSubListAdapter subListAdapter;
	/**
	 * add_hazards_dialog is the edit form and addDialogPotential is the add-sub-task form.
	 * addDialog is shared by AddDialogPPE and AddDialog, so the add tasks dismiss whichever of the
	 * two was built last.
	 */
	private Dialog add_hazards_dialog, addDialogPotential,addDialog;
	int current_postion_job;
	String[] perm_arr;
	/**
	 * Smaller screen side in dp, computed in the constructor. A value above 600 makes getView use
	 * the _tab arrow drawables.
	 */
	float smallestWidth;
	public String jobid;
	/**
	 * A single date picker, rebuilt by each showAddDialog and used for both date fields. wh_date
	 * tells its listener which field to fill.
	 */
	private DatePickerDialog dialog;
	private EditText etDate, etTaskCompleteDate;
	int fromYear, fromMonth, fromDay;
	int toYear, toMonth, toDay;

	/**
	 * Only EditSingleTask uses this field. The other tasks declare their own progressDialog, which
	 * shadows it.
	 */
	ProgressDialog progressDialog;

	/**
	 * Reassigned every time either spinner gets a new adapter, so it refers to the adapter set
	 * most recently.
	 */
	private JobSpinnerAdapter jobSpinnerAdapter;
	Spinner spinnerPPE, spinnerTaskExplained;
	AppSession appSession;
	
	/**
	 * strAdd holds the name typed into the small add dialog. AddPPE, AddTBE and AddPotential send
	 * it and then look for it by name in the refreshed lists.
	 */
	String strAdd="",HDocument="",HPotentialHarm="",SignificantRisk="",HEleminate="",HIsolate="",HMinimise="",HControl="",HTrainingRequired="",HDate1="",HDate2="",HDate3="",HDate4="",HDate5="",language;
  String delete,edit,strSteps="";
  
  /**
   * 1 sends the picked date to etDate, 2 sends it to etTaskCompleteDate. The click that opens the
   * picker sets it just before showing it.
   */
  private int wh_date=0;
	/**
	  * DB Adapter Object to access database
	  */
	 RegisterAdapter registerAdapter;
	 /**
	  * Login details from AppSession. Elements 5, 3 and 2 are passed, in that order, as the first
	  * three arguments of every DAO call.
	  */
	 private String[] arrUserInfo;
	 /**
	  * str is the result pair of EditSingleTask and strRes is the result pair of AddSubTask.
	  * Element 0 is compared with "1", and element 1 of strRes is shown as a toast.
	  */
	 String[] str = {"", ""}, strRes = {"", ""};
	 private String str_userid="",str_user_type="";
	 /**
	  * Lookup lists read from the database while offline. The offline spinner listeners index
	  * these same lists, so a position always maps to the item the adapter shows.
	  */
	 List<ContryDTO> listPPELOcal=new ArrayList<ContryDTO>(),listTBELocal=new ArrayList<ContryDTO>();
	 /**
	  * Values of the add-sub-task dialog. They hold the comma-joined hazard ids and names, the
	  * control method code ("1" to "3") with its name, the text of etInitial_risk_assesment, and
	  * the residual risk code with its name.
	  */
	 String  strPotentialHazard="",strPotentialHazardName="",strLevelOfControl="",strControlMethod="",strControlName="",strResidualRiskAssessment="",strResidualRiskAssessmentName="";
	 /**
	  * Label in the add-sub-task dialog that shows the chosen hazard names. AddPotential writes to
	  * it, so showDialog must have created it first.
	  */
	 private TextView tvPotential;

	String[] info_arr;
	/**
	 * posi is set by row clicks just before a task starts. RegisterInfo passes posi, not its own
	 * pos, to showAddDialog.
	 */
	int pos, posi;
	EditText etSequencesteps,etInitial_risk_assesment;
	/**
	 * The context is cast to Activity here and in getView, so it must be an Activity. cout and
	 * hitList are static, so building an adapter resets them for every instance; hitList gets one
	 * false entry per row.
	 */
	public TaskAnalysisAdapter(Context context, int resource,
			List<AnalysisDTO> objects, ListView lv,List<AnalysisMainDTO> listMain) {
		super(context, resource, objects);
		this.context = context;
		this.resource = resource;
		this.list = objects;
		this.lv = lv;
		this.listMain=listMain;
		cout = 1;
		hitList = new ArrayList<Boolean>();
		for (int i = 0; i < objects.size(); i++) {
			hitList.add(i, false);
		}
		appSession = new AppSession(context);
		info_arr = appSession.getTempLoginDetails();
		perm_arr = appSession.getLoginPermissions();
		// Copies elements 3 and 2 of the login details into these two fields.
		str_userid=info_arr[3];
		str_user_type=info_arr[2];
		
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		float scaleFactor = metrics.density;
		float widthDp = widthPixels / scaleFactor;
		float heightDp = heightPixels / scaleFactor;
		// For example, a 1080 x 1920 px screen at density 3.0 is 360 x 640 dp, so smallestWidth is
		// 360 and the phone drawables are used.
		smallestWidth = Math.min(widthDp, heightDp);
		
		appSession = new AppSession(context);
		registerAdapter=new RegisterAdapter(context);
		arrUserInfo=appSession.getTempLoginDetails();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View vi = inflater.inflate(resource, parent, false);

		jobitm = list.get(position);
		current_postion_job = position;
		viewHolder holder = new viewHolder();

		holder.tvTitle = (TextView) vi.findViewById(R.id.tvTitle);
		holder.ivArrow = (ImageView) vi.findViewById(R.id.ivArrow);
		holder.tvDate = (TextView) vi.findViewById(R.id.tvDate);
		holder.tvAddress = (TextView) vi.findViewById(R.id.tvAddress);
		holder.tvEmployer = (TextView) vi.findViewById(R.id.tvEmployer);
		holder.tvPPE = (TextView) vi.findViewById(R.id.tvPPE);
		holder.tvTaskExplained = (TextView) vi.findViewById(R.id.tvTaskExplained);
		holder.relativeLayout1 = (RelativeLayout) vi.findViewById(R.id.rl_header_listitem_mng_jobs);
		holder.relativeLayout2 = (RelativeLayout) vi.findViewById(R.id.rl_subheader_listitem_jobs);
		holder.ivEdit = (ImageView) vi.findViewById(R.id.ivEdit);
		holder.ivDelete = (ImageView) vi.findViewById(R.id.ivDelete);
		holder.tvPlant = (TextView) vi.findViewById(R.id.tvPlant);
		holder.tvTaskCompleted = (TextView) vi.findViewById(R.id.tvTaskCompleted);
		holder.tvCompleteDate = (TextView) vi.findViewById(R.id.tvCompleteDate);
		holder.lvSub=(ListView)vi.findViewById(R.id.lvSub);
		holder.btnAddSubTask=(Button)vi.findViewById(R.id.btnAddSubTask);

		// Opens the add-sub-task dialog for this row. AddSubTask later reads the row's
		// getTaskMainId() through this position.
		holder.btnAddSubTask.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				posi=position;
				showDialog(posi);
			}
		});
		
		// The hitList flag picks the up or down arrow, and the screen width picks the tablet or
		// phone drawable. The sub-header is made visible in all four cases.
		if (smallestWidth > 600) {
			if (hitList.get(position))
			{
				holder.relativeLayout2.setVisibility(View.VISIBLE);
				holder.ivArrow.setBackgroundResource(R.drawable.arrowup_tab);
			}
			else
			{
				holder.relativeLayout2.setVisibility(View.VISIBLE);
				holder.ivArrow.setBackgroundResource(R.drawable.arrowdown_tab);
			}
		} 
		else
		{
			if (hitList.get(position))
			{
				holder.relativeLayout2.setVisibility(View.VISIBLE);
				holder.ivArrow.setBackgroundResource(R.drawable.arrowup);
			}
			else
			{
				holder.relativeLayout2.setVisibility(View.VISIBLE);
				holder.ivArrow.setBackgroundResource(R.drawable.arrowdown);
			}
		}

		holder.tvTitle.setText(jobitm.getTaskTitle());
		holder.tvAddress.setText(jobitm.getTAAddress());
		holder.tvEmployer.setText(jobitm.getTAEmployer());
		holder.tvPPE.setText(jobitm.getTAPPE());
		holder.tvTaskExplained.setText(jobitm.getTATBE());
		holder.tvPlant.setText(jobitm.getTAPlant());
		holder.tvTaskCompleted.setText(jobitm.getTACompleteBy());
		holder.tvCompleteDate.setText(jobitm.getTACompleteDate());
		holder.tvDate.setText(jobitm.getTADate());
		
		// The nested adapter gets the row's own sub-items and also listMain and the full row list.
		// ViewResize runs after setAdapter, so it works on the filled list.
		subListAdapter = new TaskSubListAdapter(context, R.layout.list_item_analysis_subtask, list.get(position).getList(),listMain,list);
		holder.lvSub.setAdapter(subListAdapter);
		ViewResize.getListViewSize(holder.lvSub);

		// Editing first fetches the task's stored details through RegisterInfo, which opens the
		// edit dialog only when that lookup succeeds.
		holder.ivEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posi = position;
				new RegisterInfo(posi).execute();
			}
		});
		// Deletion waits for a Yes in the confirmation dialog. No only closes the dialog and
		// leaves the row unchanged.
		holder.ivDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				posi = position;
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setMessage("Are you sure you want to delete?");
				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								pos = position;
								new DeleteJobTask(posi).execute();
 								dialog.cancel();
							}
						}).setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		return vi;
	}

	/**
	 * The holder is never stored as the view's tag; getView uses it only as a local group of view
	 * references.
	 */
	public static class viewHolder {
		TextView tvTitle, tvDate, tvAddress,tvEmployer,tvPPE,tvTaskExplained,tvPlant,tvTaskCompleted,tvCompleteDate;
		ImageView ivArrow,ivEdit,ivDelete;
		RelativeLayout relativeLayout1, relativeLayout2;
		ListView lvSub;
		Button btnAddSubTask;
	}

	/**
	 * These counters are static, so all adapters share them. The constructor resets cout to 1.
	 */
	public static int mvar = -1;
	public static int myvar;
	public static int cout = 1;
	public static int certi_cout;
	public static int draw_cout;
	public static int whPos = 0;

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * One flag per row, indexed by position; true shows the up arrow. getView reads
	 * hitList.get(position), so the list needs an entry for every row, and it is sized only in the
	 * constructor.
	 */
	public static ArrayList<Boolean> hitList;

	/**
	 * Returns true only when an active network exists and reports itself connected. Any Exception
	 * or Error gives false. It is called on the UI thread and on background threads, and again in
	 * onPostExecute to choose the activity, so two calls in one action can give different answers.
	 */
	public boolean isNetworkAvailable() {
		boolean temp = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				temp = true;
			}
			return temp;
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
		} catch (Error r) {
			r.printStackTrace();
		}
		return false;
	}

	/**
	 * listInfo must have at least one element, because element 0 fills every field. The date
	 * picker opens at today's date. Setting strPPE and strTBE from the stored values keeps them
	 * unless a spinner listener later replaces them.
	 */
	public void showAddDialog(final int pos,final List<SingleTaskInfoDTO> listInfo) 
	{
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		System.out.println("the selected "+mDay);
		dialog = new DatePickerDialog(context, new mDateSetListener(),
				mYear, mMonth, mDay);
		
		// The dialog cannot be cancelled by tapping outside it. Only the cross, Cancel, or a
		// successful EditSingleTask closes it.
		add_hazards_dialog = new Dialog(context);
		add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		add_hazards_dialog.getWindow().setBackgroundDrawableResource(
				R.color.Transparent);
		add_hazards_dialog.setCancelable(false);

		add_hazards_dialog.setContentView(R.layout.add_task_analysis);

		etDate = (EditText) add_hazards_dialog.findViewById(R.id.etDate);
		final EditText etAddressWorkSite = (EditText) add_hazards_dialog
				.findViewById(R.id.etAddressWorkSite);
		final EditText etEmployer = (EditText) add_hazards_dialog
				.findViewById(R.id.etEmployer);
		spinnerPPE = (Spinner) add_hazards_dialog
				.findViewById(R.id.spinnerPPE);
		ImageView ivAddPPE = (ImageView) add_hazards_dialog
				.findViewById(R.id.ivAddPPE);
		spinnerTaskExplained = (Spinner) add_hazards_dialog
				.findViewById(R.id.spinnerTaskExplained);
		ImageView ivAddTaskExplained = (ImageView) add_hazards_dialog
				.findViewById(R.id.ivAddTaskExplained);
		final EditText etPlant = (EditText) add_hazards_dialog
				.findViewById(R.id.etPlant);
		final EditText etTaskAnalysis = (EditText) add_hazards_dialog
				.findViewById(R.id.etTaskAnalysis);
		etTaskCompleteDate = (EditText) add_hazards_dialog
				.findViewById(R.id.etTaskCompleteDate);
		TextView tvDate = (TextView) add_hazards_dialog
				.findViewById(R.id.tvDate);
		TextView tvDateTaskCompleted = (TextView) add_hazards_dialog
				.findViewById(R.id.tvDateTaskCompleted);
		ImageView iv_cross_header = (ImageView) add_hazards_dialog
				.findViewById(R.id.iv_cross_header);
		Button btnSave = (Button) add_hazards_dialog
				.findViewById(R.id.btnSave);
		Button btnCancel = (Button) add_hazards_dialog
				.findViewById(R.id.btnCancel);
		strPPE=listInfo.get(0).getTAPPE();
		strTBE=listInfo.get(0).getTATBE();
		
		ivAddPPE.setOnClickListener(new OnClickListener() 
  		{
  			@Override 
  			public void onClick(View v)
  			{
  				AddDialogPPE("PPE");
  			}
  		});
		ivAddTaskExplained.setOnClickListener(new OnClickListener() 
  		{
  			@Override 
  			public void onClick(View v)
  			{
  				AddDialogPPE("TBE");
  			}
  		});
		// Online, the spinner lists come from listMain.get(0), and offline from the local
		// database. Both are preselected by matching names.
		if (isNetworkAvailable())
		{
			// The preselection loop does not stop at a match, so the last item with the stored
			// name is selected. Online items are compared with String.equals on the item name,
			// while the offline branch uses TextUtils.equals, which also matches two nulls.
			jobSpinnerAdapter = new JobSpinnerAdapter(context,R.layout.listview, listMain.get(0).getListPPE());
	        spinnerPPE.setAdapter(jobSpinnerAdapter);
	        for (int i = 0; i < listMain.get(0).getListPPE().size(); i++)
	        {	
				if(listMain.get(0).getListPPE().get(i).getCName().equals(listInfo.get(0).getTAPPE()))
					spinnerPPE.setSelection(i);
	        }
	        spinnerPPE.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
		    	@Override
		    	public void onItemSelected(AdapterView<?> arg0, View arg1,
		    			int arg2, long arg3) {
		            // Position 0 is the placeholder (AddPPE inserts "Select PPE" there), so
		            // choosing it clears strPPE. The listener reads listMain at selection time, so
		            // it also sees a list that AddPPE replaced later.
		            if (arg2 != 0)
		                strPPE =listMain.get(0).getListPPE().get(arg2).getCName();
		            else
		                strPPE="";
		    	}
		    	@Override
		    	public void onNothingSelected(AdapterView<?> arg0) {
		    	}
		    });
		}
		else
		{
			// The offline PPE list is read from the database each time the dialog opens and is
			// kept in a field, so the listener indexes the same list the spinner shows.
			registerAdapter.open();
	  		listPPELOcal=registerAdapter.getPPE();
	  		registerAdapter.close();
	  		jobSpinnerAdapter = new JobSpinnerAdapter(context,R.layout.listview, listPPELOcal);
	        spinnerPPE.setAdapter(jobSpinnerAdapter);
	        for (int i = 0; i < listPPELOcal.size(); i++)
	        {	
				if(TextUtils.equals(listPPELOcal.get(i).getCName(), listInfo.get(0).getTAPPE()))
					spinnerPPE.setSelection(i);
	        }
	        spinnerPPE.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
		    	@Override
		    	public void onItemSelected(AdapterView<?> arg0, View arg1,
		    			int arg2, long arg3) {
		            if (arg2 != 0)
		                strPPE=listPPELOcal.get(arg2).getCName();
		            else
		                strPPE = "";
		    	}
		    	@Override
		    	public void onNothingSelected(AdapterView<?> arg0) {
		    	}
		    });
		}
		// Connectivity is checked again for the TBE spinner, so if it changed since the PPE check,
		// the two spinners can come from different sources.
		if (isNetworkAvailable())
		{
			jobSpinnerAdapter = new JobSpinnerAdapter(context,R.layout.listview, listMain.get(0).getListTBE());
	        spinnerTaskExplained.setAdapter(jobSpinnerAdapter);
	        for (int i = 0; i < listMain.get(0).getListTBE().size(); i++)
	        {	
				if(listMain.get(0).getListTBE().get(i).getCName().equals(listInfo.get(0).getTATBE()))
					spinnerTaskExplained.setSelection(i);
	        }
	        spinnerTaskExplained.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
		    	@Override
		    	public void onItemSelected(AdapterView<?> arg0, View arg1,
		    			int arg2, long arg3) {
		            if (arg2 != 0)
		                strTBE =listMain.get(0).getListTBE().get(arg2).getCName();
		            else
		                strTBE = "";
		    	}
		    	@Override
		    	public void onNothingSelected(AdapterView<?> arg0) {
		    	}
		    });
		}
		else
		{
			registerAdapter.open();
			listTBELocal=registerAdapter.getTBE();
	  		registerAdapter.close();
	  		jobSpinnerAdapter = new JobSpinnerAdapter(context,R.layout.listview, listTBELocal);
	        spinnerTaskExplained.setAdapter(jobSpinnerAdapter);
	        for (int i = 0; i < listTBELocal.size(); i++)
	        {	
				if(TextUtils.equals(listTBELocal.get(i).getCName(), listInfo.get(0).getTATBE()))
					spinnerTaskExplained.setSelection(i);
	        }
	        spinnerTaskExplained.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
		    	@Override
		    	public void onItemSelected(AdapterView<?> arg0, View arg1,
		    			int arg2, long arg3) {
		            if (arg2 != 0)
		                strTBE = listTBELocal.get(arg2).getCName();
		            else
		                strTBE = "";
		    	}
		    	@Override
		    	public void onNothingSelected(AdapterView<?> arg0) {
		    	}
		    });
		}
		
		etAddressWorkSite.setText(listInfo.get(0).getTAAddress());
		etEmployer.setText(listInfo.get(0).getTAEmployer());
		etPlant.setText(listInfo.get(0).getTAPlant());
		// The completed-by value from the stored task fills etTaskAnalysis, and Save sends it back
		// as strTaskAnalysis.
		etTaskAnalysis.setText(listInfo.get(0).getTACompleteBy());

		etDate.setText(listInfo.get(0).getTADate());
		etTaskCompleteDate.setText(listInfo.get(0).getTACompleteDate());
		// Both date labels open the same picker. wh_date is set first so that the picked date goes
		// to the matching field.
		tvDate.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{
				wh_date=1;
				dialog.show();
			}
		});
		tvDateTaskCompleted.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{
				wh_date=2;
				dialog.show();
			}
		});
		iv_cross_header.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{
				add_hazards_dialog.dismiss();
			}
		});
		// Save copies the field text without checking it and starts EditSingleTask. The dialog
		// stays open until that task reports success.
		btnSave.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				strAddress=etAddressWorkSite.getText().toString();
				stremployer=etEmployer.getText().toString();
				strPlant=etPlant.getText().toString();
				strTaskAnalysis=etTaskAnalysis.getText().toString();
				strDate=etDate.getText().toString();
				strDateCompleted=etTaskCompleteDate.getText().toString();
					new EditSingleTask(pos).execute();
			}
		});
		btnCancel.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{
				add_hazards_dialog.dismiss();
			}
		});
		add_hazards_dialog.show();

	}

	/**
	 * Builds a new add-sub-task dialog on every call. The hazard, control and residual selections
	 * live in fields that are not reset here, so values from an earlier dialog stay until the user
	 * changes them, although the label shows its layout text.
	 */
	public void showDialog(final int pos)
	{
		addDialogPotential = new Dialog(context);
		addDialogPotential.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addDialogPotential.getWindow().setBackgroundDrawableResource(
				R.color.Transparent);
		addDialogPotential.setCancelable(false);

		addDialogPotential.setContentView(R.layout.add_task_subitem);

		etSequencesteps= (EditText) addDialogPotential.findViewById(R.id.etSequencesteps);
		etInitial_risk_assesment = (EditText) addDialogPotential
				.findViewById(R.id.etInitial_risk_assesment);
		ImageView ivAddPHazard = (ImageView) addDialogPotential
				.findViewById(R.id.ivAddPHazard);
		RadioButton rbEliminate = (RadioButton) addDialogPotential
				.findViewById(R.id.rbEliminate);
		RadioButton rbIsolate  = (RadioButton) addDialogPotential
				.findViewById(R.id.rbIsolate);
		RadioButton rbMinimise   = (RadioButton) addDialogPotential
				.findViewById(R.id.rbMinimise);
		RadioButton rbHigh  = (RadioButton) addDialogPotential
				.findViewById(R.id.rb_resi_high);
		RadioButton rbMed   = (RadioButton) addDialogPotential
				.findViewById(R.id.rb_resi_mediam);
		RadioButton rbLow  = (RadioButton) addDialogPotential
				.findViewById(R.id.rb_resi_low);
		 ImageView iv_cross_header = (ImageView) addDialogPotential
				.findViewById(R.id.iv_cross_header);
		
		 Button btnSave = (Button) addDialogPotential.findViewById(R.id.btnSave);
			Button btnCancel = (Button) addDialogPotential.findViewById(R.id.btnCancel);
		tvPotential=(TextView)addDialogPotential.findViewById(R.id.tv_potential);
		ivAddPHazard.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				AddDialog("");
			}
		});
		// The chooser items are rebuilt from listMain.get(0) when online and from the database
		// when offline. Ids and names are copied into UtilitiesDTO objects for DialogChooser.
		listPotential.clear();
		if (isNetworkAvailable())
		{
			for (int i = 0; i < listMain.get(0).getListPotential().size(); i++) {
				UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
				utilitiesDTO.setId(listMain.get(0).getListPotential().get(i)
						.getCId());
				utilitiesDTO.setName(listMain.get(0).getListPotential().get(i)
						.getCName());
				listPotential.add(utilitiesDTO);
			}		
		}
		else
		{
			
				registerAdapter.open();
				List<ContryDTO> listPot=registerAdapter.getPotential();
		  		registerAdapter.close();
		  		for (int i = 0; i < listPot.size(); i++) {
					UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
					utilitiesDTO.setId(listPot.get(i)
							.getCId());
					utilitiesDTO.setName(listPot.get(i).getCName());
					listPotential.add(utilitiesDTO);
				}	
		}
		
		// The chooser returns ids and names as comma-joined strings. An empty name string puts
		// back the select_potential prompt.
		final DialogChooser.OnCompleteListener onCompleteListener = new DialogChooser.OnCompleteListener() {
			@Override
			public void onComplete(String Ids, String Names) {
				strPotentialHazard = Ids;
				strPotentialHazardName = Names;
				if(TextUtils.isEmpty(strPotentialHazardName))
					tvPotential.setText(context.getResources().getString(R.string.select_potential));
				else
					tvPotential.setText(strPotentialHazardName);
			}
		};
		tvPotential.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DialogChooser dialogObj = new DialogChooser(context,
						context.getResources().getString(R.string.select_potential));
				dialogObj.setList(listPotential);
				// The current ids are split on commas to preselect entries: "4,7" gives ["4",
				// "7"], and an empty selection gives [""].
				String[] strings = strPotentialHazard.split(",");
				List<String> selectLAY = Arrays.asList(strings);
				dialogObj.setSelected(selectLAY);
				dialogObj.setOnCompleteListener(onCompleteListener);
				dialogObj.show();
			}
		});
		// The three control options map Eliminate to "3"/High, Isolate to "2"/Medium and Minimise
		// to "1"/Low. Only the code goes to the server; the name is stored only by the offline
		// insert.
		rbEliminate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strControlMethod="3";
				strControlName="High";
			}
		});
		rbIsolate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strControlMethod="2";
				strControlName="Medium";
			}
		});
		rbMinimise.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strControlMethod="1";
				strControlName="Low";
			}
		});
		// Residual risk maps High to "3", Med to "2" and Low to "1", with the same split between
		// code and name as the control method.
		rbHigh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strResidualRiskAssessment="3";
				strResidualRiskAssessmentName="High";
			}
		});
		rbMed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strResidualRiskAssessment="2";
				strResidualRiskAssessmentName="Med";
			}
		});
		rbLow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strResidualRiskAssessment="1";
				strResidualRiskAssessmentName="Low";
			}
		});
		iv_cross_header.setOnClickListener(new OnClickListener() 
		{	
		@Override
		public void onClick(View v)
		{
		addDialogPotential.dismiss();
		}
		});
		btnSave.setOnClickListener(new OnClickListener() 
		{
		@Override
		public void onClick(View v)
		{
			// The sequence text and the initial risk text are read only when Save is pressed, then
			// AddSubTask runs for this dialog's row position.
			strSteps=etSequencesteps.getText().toString();
			strLevelOfControl=etInitial_risk_assesment.getText().toString();
			new AddSubTask(pos).execute();
			
		}
		});
		btnCancel.setOnClickListener(new OnClickListener() 
		{
		@Override
		public void onClick(View v)
		{
		addDialogPotential.dismiss();
		}
		});
		// Both info icons open the same full-screen hierarchy image.
		addDialogPotential.findViewById(R.id.iv_info_1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new ImageFullViewDialog(context, R.drawable.hierarchy).show();
			}
		});
		addDialogPotential.findViewById(R.id.iv_info_2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new ImageFullViewDialog(context, R.drawable.hierarchy).show();
			}
		});

		addDialogPotential.show();
		
	}
/**
 * "PPE" selects the PPE wording and AddPPE; any other value gets the TBE wording and AddTBE. Both
 * adds need a connection: offline, a Save with a name only shows NETWORK_ERROR and the dialog
 * stays open. An empty name gets the "Please enter name." toast.
 */
void AddDialogPPE(final String name)
{
	addDialog = new Dialog(context);
	addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	addDialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
	addDialog.setCancelable(false);
	addDialog.setContentView(R.layout.add_dialog);

	final TextView tv_header_maincont = (TextView) addDialog
			.findViewById(R.id.tv_header);
	final TextView tv_mydialog_maincont = (TextView) addDialog
			.findViewById(R.id.tv_mydialog);
	final EditText et_dialog_maincont = (EditText) addDialog
			.findViewById(R.id.et_add_dialog);
	ImageView iv_dialog_maincont = (ImageView) addDialog
			.findViewById(R.id.iv_cross_header);
	Button btn_save_maincont = (Button) addDialog
			.findViewById(R.id.btn_save_add_dialog);

	if(name.equals("PPE")){
		tv_header_maincont.setText("Add PPE Reqiured");
		tv_mydialog_maincont.setText("Name");
	}
	else
	{
		tv_header_maincont.setText("Add Task Being Explained");
		tv_mydialog_maincont.setText("Name");
	}

	iv_dialog_maincont.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {

			addDialog.dismiss();
		}

	});

	btn_save_maincont.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {

			strAdd = et_dialog_maincont.getText().toString();
			if (!strAdd.equals("")) {

				if(name.equals("PPE"))
				{
					if (isNetworkAvailable()) {
						new AddPPE().execute();
					} else {
						Toast.makeText(context,
								MyPrefrences.NETWORK_ERROR,
								Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					if (isNetworkAvailable()) {
						new AddTBE().execute();
					} else {
						Toast.makeText(context,
								MyPrefrences.NETWORK_ERROR,
								Toast.LENGTH_SHORT).show();
					}
				}
				
			} else {
				Toast.makeText(context, "Please enter name.",
						Toast.LENGTH_SHORT).show();
			}
		}
	});

	addDialog.show();
}
	/**
	 * Opened only from the add-sub-task dialog. Unlike the PPE and TBE adds, Save here is not
	 * gated on connectivity.
	 */
	void AddDialog(final String name)
{
	addDialog = new Dialog(context);
	addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	addDialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
	addDialog.setCancelable(false);
	addDialog.setContentView(R.layout.add_dialog);

	final TextView tv_header_maincont = (TextView) addDialog
			.findViewById(R.id.tv_header);
	final TextView tv_mydialog_maincont = (TextView) addDialog
			.findViewById(R.id.tv_mydialog);
	final EditText et_dialog_maincont = (EditText) addDialog
			.findViewById(R.id.et_add_dialog);
	ImageView iv_dialog_maincont = (ImageView) addDialog
			.findViewById(R.id.iv_cross_header);
	Button btn_save_maincont = (Button) addDialog
			.findViewById(R.id.btn_save_add_dialog);

	tv_header_maincont.setText("Add Task");
	tv_mydialog_maincont.setText("Name");

	iv_dialog_maincont.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {

			addDialog.dismiss();
		}

	});

	btn_save_maincont.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {

			strAdd = et_dialog_maincont.getText().toString();
			if (!strAdd.equals("")) {
				// AddPotential stores the entry locally when offline
				new AddPotential().execute();
			} else {
				Toast.makeText(context, "Please enter name.",
						Toast.LENGTH_SHORT).show();
			}
		}
	});

	addDialog.show();
}
	/**
	 * Online, the DAO result's element 0 carries the flag and the refreshed list. Offline, the
	 * name is inserted locally with "0" arguments, the list is read back and wrapped as success
	 * "1" with "Ok". Both paths then go through the same onPostExecute.
	 */
	public class AddPotential extends AsyncTask<Void, Void, List<AddPotentialDTO>> {

		@Override
		protected List<AddPotentialDTO> doInBackground(Void... params) {
			List<AddPotentialDTO> listp;
			if (isNetworkAvailable()) {
				listp = new HealthandSafetyNewDAO().AddPotential(
						arrUserInfo[5], arrUserInfo[3],
						arrUserInfo[2],appSession.getLastID(), strAdd);
			} else {
				registerAdapter.open();
				registerAdapter.insertPotential("0", strAdd, "0");
				List<ContryDTO> listp1=registerAdapter.getPotential();
				registerAdapter.close();
				listp=new ArrayList<AddPotentialDTO>();
				listp.add(new AddPotentialDTO( "1" , "Ok" , listp1));
			}
			return listp;
		}

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected void onPostExecute(List<AddPotentialDTO> result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();

				// A null or empty result shows the server error toast below.
				if (result != null && !result.isEmpty()) {

					if (result.get(0).getSuccess().equals("1")) 
					{
						
						// The old list is cleared and then replaced by the refreshed one, and the
						// loop below rebuilds the chooser items from it.
						listMain.get(0).getListPotential().clear();
						listMain.get(0)
								.setListPotential(result.get(0).getList());
						listPotential.clear();
						for (int i = 0; i < listMain.get(0).getListPotential().size(); i++) {
							// Element 0 is copied into the chooser only when its id is non-empty,
							// so an entry with an empty id at the front is skipped. Element 0 is
							// never added to the selection.
							if(i==0)
							{
								if(!TextUtils.isEmpty(listMain.get(0).getListPotential().get(i).getCId()))
								{
									if(i==1)
									{
										if(TextUtils.isEmpty(strPotentialHazard))
											strPotentialHazard = listMain.get(0).getListPotential().get(i)
													.getCId();
										else
											strPotentialHazard=strPotentialHazard+","+listMain.get(0).getListPotential().get(i)
													.getCId();
										if(TextUtils.isEmpty(strPotentialHazardName))
											strPotentialHazardName = listMain.get(0).getListPotential().get(i)
													.getCName();
										else
											strPotentialHazardName=strPotentialHazardName+","+listMain.get(0).getListPotential().get(i)
													.getCName();
									}
									UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
									utilitiesDTO.setId(listMain.get(0).getListPotential().get(i)
											.getCId());
									utilitiesDTO.setName(listMain.get(0).getListPotential().get(i)
											.getCName());
									listPotential.add(utilitiesDTO);
								}
							}
							else
							{
								// the entry just added joins the selection
								if(listMain.get(0).getListPotential().get(i).getCName().equals(strAdd))
								{
									if(TextUtils.isEmpty(strPotentialHazard))
										strPotentialHazard = listMain.get(0).getListPotential().get(i)
												.getCId();
									else
										strPotentialHazard=strPotentialHazard+","+listMain.get(0).getListPotential().get(i)
												.getCId();
									if(TextUtils.isEmpty(strPotentialHazardName))
										strPotentialHazardName = listMain.get(0).getListPotential().get(i)
												.getCName();
									else
										strPotentialHazardName=strPotentialHazardName+","+listMain.get(0).getListPotential().get(i)
												.getCName();
								}
								// Every element after the first is copied into the chooser. Any of
								// them whose name equals strAdd is also appended to the selection:
								// with ids "4", names "Noise" and a new entry "9"/"Dust", the
								// result is "4,9" and "Noise,Dust".
								UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
								utilitiesDTO.setId(listMain.get(0).getListPotential().get(i)
										.getCId());
								utilitiesDTO.setName(listMain.get(0).getListPotential().get(i)
										.getCName());
								listPotential.add(utilitiesDTO);
							}
							
						}
						// The label shows the updated names and the small add dialog closes. The
						// hazard dialog stays open.
						tvPotential.setText(strPotentialHazardName);
						addDialog.dismiss();
						
					} else {
						Toast.makeText(context, result.get(0).getMsg(),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(context, "Server error.",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Exceptions are only logged. No toast is shown, and both dialogs stay as they
				// were.
				e.printStackTrace();
			}
		}
	}
	/**
	 * Runs only online, because AddDialogPPE checks connectivity first. The result reaches
	 * onPostExecute through the listPPE field.
	 */
	public class AddPPE extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			// listPPE is replaced by whatever the DAO returns. A null or empty result shows the
			// server error toast in onPostExecute.
			listPPE = new ArrayList<AddPotentialDTO>();

			listPPE = new HealthandSafetyNewDAO().AddPPE(
					arrUserInfo[5], arrUserInfo[3],
					arrUserInfo[2],appSession.getLastID(), strAdd);

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();

				if (listPPE != null && !listPPE.isEmpty()) {

					if (listPPE.get(0).getSuccess().equals("1")) 
					{
						listMain.get(0).getListPPE().clear();
						listMain.get(0)
								.setListPPE(listPPE.get(0).getList());
						// The placeholder is put back at index 0 so that the listener's position-0
						// rule still clears strPPE. The new adapter replaces the one on the open
						// edit dialog's spinner.
						listMain.get(0).getListPPE().add(0, new ContryDTO("", "Select PPE"));
						jobSpinnerAdapter = new JobSpinnerAdapter(context,R.layout.listview, listMain.get(0).getListPPE());
				        spinnerPPE.setAdapter(jobSpinnerAdapter);
				        for (int i = 0; i < listMain.get(0).getListPPE().size(); i++)
				        {	
							// Selects the first item whose name matches the one just added and
							// stops.
							if(listMain.get(0).getListPPE().get(i).getCName().equals(strAdd))
							{
								spinnerPPE.setSelection(i);
								break;
							}
				        }
				        spinnerPPE.setOnItemSelectedListener(new OnItemSelectedListener() 
						{
					    	@Override
					    	public void onItemSelected(AdapterView<?> arg0, View arg1,
					    			int arg2, long arg3) {
				                // Like the listener set in showAddDialog, position 0 clears the value.
				                if (arg2 != 0)
				                    strPPE = listMain.get(0).getListPPE().get(arg2)
				                               .getCName();
				                else
				                    strPPE = "";
					    	}
					    	@Override
					    	public void onNothingSelected(AdapterView<?> arg0) {
					    	}
					    });
						// The small add dialog closes only on success. On failure it stays open
						// with the server's message.
						addDialog.dismiss();
						
					} else {
						Toast.makeText(context, listPPE.get(0).getMsg(),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(context, "Server error.",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same flow as AddPPE, but for the task-explained spinner and the listTBE field.
	 */
	public class AddTBE extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			listTBE = new ArrayList<AddPotentialDTO>();

			listTBE = new HealthandSafetyNewDAO().AddTBE(
					arrUserInfo[5], arrUserInfo[3],
					arrUserInfo[2],appSession.getLastID(), strAdd);

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();

				if (listTBE != null && !listTBE.isEmpty()) {

					if (listTBE.get(0).getSuccess().equals("1")) 
					{
						listMain.get(0).getListTBE().clear();
						listMain.get(0)
								.setListTBE(listTBE.get(0).getList());
						listMain.get(0).getListTBE().add(0, new ContryDTO("", "Select task being explained"));
						jobSpinnerAdapter = new JobSpinnerAdapter(context,R.layout.listview, listMain.get(0).getListTBE());
				        spinnerTaskExplained.setAdapter(jobSpinnerAdapter);
				        for (int i = 0; i < listMain.get(0).getListTBE().size(); i++)
				        {	
							// There is no break here, so when names repeat, the last match is
							// selected.
							if(listMain.get(0).getListTBE().get(i).getCName().equals(strAdd))
								spinnerTaskExplained.setSelection(i);
				        }
				        spinnerTaskExplained.setOnItemSelectedListener(new OnItemSelectedListener() 
						{
					    	@Override
					    	public void onItemSelected(AdapterView<?> arg0, View arg1,
					    			int arg2, long arg3) {
				                if (arg2 != 0)
				                    strTBE = listMain.get(0).getListTBE().get(arg2)
				                               .getCName();
				                else
				                    strTBE = "";
					    	}
					    	@Override
					    	public void onNothingSelected(AdapterView<?> arg0) {
					    	}
					    });
						addDialog.dismiss();
						
					} else {
						Toast.makeText(context, listTBE.get(0).getMsg(),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(context, "Server error.",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	   /**
	    * pos identifies the parent row, whose getTaskMainId() is sent with the sub-task. The
	    * offline insert also receives the hazard, control and residual names; the online call
	    * receives only codes and ids.
	    */
	   public class AddSubTask extends AsyncTask<Void, Void, Void> {

			ProgressDialog progressDialog;
			int pos = 0;

			public AddSubTask(int pos) 
			{
				this.pos = pos;
			}

			@Override
			protected Void doInBackground(Void... params) {
					if (isNetworkAvailable()) 
					{
						strRes = new HealthandSafetyNewDAO().AddTaskAnalysisSub(
							arrUserInfo[5], arrUserInfo[3],
							arrUserInfo[2],appSession.getLastID(),list.get(pos).getTaskMainId(),strSteps,
							strPotentialHazard,strControlMethod,strLevelOfControl,strResidualRiskAssessment);
					} 
					else 
					{
						registerAdapter.open();
						strRes=registerAdapter.insertTaskAnalysisSub(arrUserInfo[5], arrUserInfo[3],
							arrUserInfo[2],appSession.getLastID(),list.get(pos).getTaskMainId(),strSteps,
							strPotentialHazard,strControlMethod,strPotentialHazardName,strControlName,strLevelOfControl,strResidualRiskAssessment,strResidualRiskAssessmentName);
						registerAdapter.close();
					}
			
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(context, "",
						"Please wait.....");
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				try {
					progressDialog.dismiss();
					// Success closes the sub-task dialog, shows the message and starts the
					// worksheet activity chosen by connectivity now, which may differ from when
					// the save ran. A failure flag shows the message and keeps the dialog open.
					if (strRes != null) {

						if (strRes[0].equals("1")) 
						{
							addDialogPotential.dismiss();
							Toast.makeText(context, strRes[1],
									Toast.LENGTH_SHORT).show();
							context.startActivity(new Intent(context, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class));
						} 
						else
							Toast.makeText(context, strRes[1],
									Toast.LENGTH_SHORT).show();

					} else {
						Toast.makeText(context, "Server Error",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
	 /**
	  * This class's own H* string fields shadow the adapter's fields of the same names. The
	  * progress dialog is the adapter's shared field.
	  */
	 public class EditSingleTask extends AsyncTask<Void, Void, Void> {

		 String  HDocument="",HPotentialHarm="",SignificantRisk="",HEleminate="",HIsolate="",HMinimise="",HControl="",HTrainingRequired="",
		 HDate1="",HDate2="",HDate3="",HDate4="",HDate5="";
		int pos = 0;

		public EditSingleTask(int pos) 
		{
			this.pos = pos;
		}

		@Override
		protected Void doInBackground(Void... params) {
				// Online, the edited header is sent with the row's main id. Offline, the same
				// values update the local row, with the id passed first.
				if (isNetworkAvailable()) 
				{
					str = new HealthandSafetyNewDAO().EditTaskAnalysisMain(arrUserInfo[5], arrUserInfo[3],
							arrUserInfo[2],appSession.getLastID(),strDate,strAddress,stremployer,strPPE,strTBE,
							strPlant,strTaskAnalysis,strDateCompleted,list.get(pos).getTaskMainId());
				}
				else 
				{
					registerAdapter.open();
					str=registerAdapter.updateTaskAnalysisMain(list.get(pos).getTaskMainId(),appSession.getLastID(),strDate,strAddress,stremployer,strPPE,strTBE,
							strPlant,strTaskAnalysis,strDateCompleted);
					registerAdapter.close(); 
				}
		
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (str != null) {

					// On any other flag, a null result or an exception, a message is shown and the
					// edit dialog stays open.
					if (str[0].equals("1")) {
						// Success closes the edit form and restarts the worksheet activity that
						// matches current connectivity.
						add_hazards_dialog.dismiss();
						context.startActivity(new Intent(context, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class));
					} 
					else
						Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
								Toast.LENGTH_SHORT).show();
				}
				else
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();
						
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Formats the pick as day-month-year plus a trailing space. Month is monthOfYear + 1 because
	 * the picker counts months from 0: day 5 with monthOfYear 2 gives "5-3-" followed by the year.
	 */
	class mDateSetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			int mYear = year;
			int mMonth = monthOfYear;
			int mDay = dayOfMonth;

			if (wh_date == 1) 
			{
				fromYear = year;
				fromMonth = monthOfYear;
				fromDay = dayOfMonth;
				
				etDate.setText(new StringBuilder().append(mDay).append("-")
					.append(mMonth + 1).append("-").append(mYear)
					.append(" "));
			}
			else if (wh_date == 2) 
			{
				// Both cases record the pick in fromYear, fromMonth and fromDay.
				fromYear = year;
				fromMonth = monthOfYear;
				fromDay = dayOfMonth;
				
				etTaskCompleteDate.setText(new StringBuilder().append(mDay).append("-")
					.append(mMonth + 1).append("-").append(mYear)
					.append(" "));
			}
		}

	}
	/**
	 * Deletes the row's main task on the server when online and from the local database when
	 * offline. The result goes through the job_arr field.
	 */
	public class DeleteJobTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		int pos = 0;

		public DeleteJobTask(int pos) {
			this.pos = pos;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
				if (isNetworkAvailable())
				{
					 job_arr = new HealthandSafetyNewDAO().DeleteMainTask(
							arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],appSession.getLastID(), list.get(pos).getTaskMainId());
				}
				else {
					registerAdapter.open();
					 job_arr =registerAdapter.deleteSingleTaskMain(list.get(pos).getTaskMainId(), appSession.getLastID());
					registerAdapter.close();
				} 
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();

				// A null job_arr throws here and goes to the catch, which shows NETWORK_ERROR.
				// Otherwise the message in element 1 is shown, and the worksheet restarts only on
				// "1".
				if (job_arr[0].equals("1")) {
					Toast.makeText(context, job_arr[1],
							Toast.LENGTH_SHORT).show();
					context.startActivity(new Intent(context, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class));
				} 
				else 
				{
					Toast.makeText(context, job_arr[1],
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, MyPrefrences.NETWORK_ERROR,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Loads one task's stored details for the edit form into listInfo, from the server or the
	 * local database.
	 */
	public class RegisterInfo extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		int pos = 0;

		public RegisterInfo(int pos) {
			this.pos = pos;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			if (isNetworkAvailable()) 
			{
				listInfo = new HealthandSafetyNewDAO().getSingleAnalysisTask(
						arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],appSession.getLastID(), list.get(pos).getTaskMainId());
			}
			else
			{
				registerAdapter.open();
				listInfo=registerAdapter.getSingleTaskAnalysisMain(appSession.getLastID(),list.get(pos).getTaskMainId());
				registerAdapter.close();
			}
			

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// The edit dialog opens only when listInfo is non-null and non-empty and element
				// 0's getSucccess() is "1". Otherwise a message is shown.
				if (listInfo != null) {

					if (listInfo.size() > 0) 
					{
						if (listInfo.get(0).getSucccess()
								.equals("1"))
						{
							showAddDialog(posi,listInfo);
						} 
						else
						{
							Toast.makeText(context, listInfo.get(0)
									.getMsg(), Toast.LENGTH_SHORT)
									.show();
						}
					} 
					else 
					{
						Toast.makeText(context,
								MyPrefrences.MSG_FROM_SERVER,
								Toast.LENGTH_SHORT).show();
					}

				} 
				else 
				{
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
						Toast.LENGTH_SHORT).show();
			}
		}
}
}
