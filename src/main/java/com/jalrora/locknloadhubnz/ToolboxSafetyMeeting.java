/*
 * Runs the form for a job's toolbox meeting record. It loads the saved record and its pick lists,
 * lets the user edit fields, pick dates, tick attending persons, attach or record audio and add
 * new list entries, then saves online through HealthandSafetyDAO or offline through
 * registerAdapter. Loading runs as two chains of AsyncTasks: InfoTask fills the fields and then
 * starts ImageInfoTask, while ForemanListTask starts SubContractorListTask, which starts
 * HazardListTask, which starts MainContListTask, which closes the progress dialog that InfoTask
 * opened. Selected positions held in str_hazard_pos and str_subcont_pos are turned into ids
 * through list_hazards and list_subcont each time the form is saved or left. Much of the state is
 * public static, so it is shared across instances and outlives any one screen.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.HealthJobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.ToolboxImageAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.HazardInfoDTO;
import com.jalrora.locknloadhubnz.DTO.HealthJobDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;
import com.jalrora.locknloadhubnz.utils.MultiSelectSpinner;
import com.jalrora.locknloadhubnz.utils.MultiSelectSpinnerToolSubCont;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Members that are used here but not declared in this class (context, screen, InOut, audio_path,
 * wh_attending, registerAdapter, isNetworkAvailable, toastMessage and the message constants) come
 * from MyPrefrences or its ancestors. Because the class is its own OnClickListener, every tab,
 * button and icon tap goes through the single switch in onClick.
 */
public class ToolboxSafetyMeeting extends MyPrefrences implements OnClickListener {
	/**
	 * Static, so shared by every instance. stringBuilder and stringBuilder_subcont hold the ids a
	 * tab or button maps from the selected spinner positions, which the spinners keep in
	 * str_hazard_pos and str_subcont_pos. stringBuilderImg holds attending ids, each followed by a
	 * comma.
	 */
	public static StringBuilder stringBuilder, stringBuilderImg,
			stringBuilder_subcont;
	/**
	 * Comma-separated spinner positions, for example "0,2". onCreate resets both to "", and an
	 * empty string means nothing is selected.
	 */
	public static String str_hazard_pos = "", str_subcont_pos = "";
	/**
	 * Position of the selected foreman entry. onItemSelected sets it, each save or tab snapshot
	 * sets it again, and data_list stores it as text.
	 */
	public static int fid = 0;
	public static int hid = 0;
	public static int scid = 0;
	/**
	 * Position of the selected main-person entry, stored in data_list as text in the same way as
	 * fid.
	 */
	public static int ContId = 0;
	public static EditText et_work_sit, et_employer, et_date,
			et_any_accident, et_employee_issue, et_resolution_date,
			et_task_analysis, et_analysis_date, etEmail;
	public static TextView tv_multi, tv_multi_tool_subc;
	private TextView tv_multi_tool_foreman;

	public static Spinner spin_job, spin_foreman, spin_maincont;

	/**
	 * Form values are copied out of the edit texts into these statics before the screen is left,
	 * and AddAttending receives them as extras. str_foremanId ends up holding the foreman's CName,
	 * not an id, and str_name holds whatever was last typed into an add dialog.
	 */
	public static String str_address = "", str_foremanId = "", str_jobId = "",
			str_name = "", str_email = "", str_number = "", str_worksite = "",
			str_main_cont = "", str_employer = "", str_date = "",
			str_any_acci = "", str_emp_issue = "", str_resol_date = "",
			str_task_analys = "", str_analyse_date = "", str_subCont = "",
			str_hazards = "", str_lastid = "", str_jobname = "",
			SectionUsed = "";
	/**
	 * Replaced with an empty list in onCreate whenever InOut is "Out", which the Next and Submit
	 * buttons set.
	 */
	public static List<EditToolboxDTO> image_list = new ArrayList<EditToolboxDTO>();
	/**
	 * Holds at most one DataDTO snapshot of the form. It is replaced on every tab switch, add
	 * dialog or attending visit, and emptied when a new job record is created.
	 */
	public static List<DataDTO> data_list = new ArrayList<DataDTO>();
	/**
	 * Attending ids waiting to be saved. Submit and Next deduplicate them and join them into
	 * stringBuilderImg, and TaskAddToolbox replaces the list with an empty one when it finishes.
	 */
	public static List<String> check_list = new ArrayList<String>();
	/**
	 * Loaded by HazardListTask. Its indexes are the positions that str_hazard_pos refers to, so it
	 * must be loaded before those positions are mapped to ids.
	 */
	public static List<ContryDTO> list_hazards = new ArrayList<ContryDTO>();
	/**
	 * Request code for the contact picker. It differs from codes 1 and 2, which onActivityResult
	 * uses for audio.
	 */
	static final int PICK_CONTACT_REQUEST = 143;
	private Button iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7, iv_8, iv_9,
			btn_next, btn_submit;
	/**
	 * Results of splitting the position strings, filled again at every mapping step in onClick.
	 */
	public static String[] arr_hazard_id, arr_subcont_id;
	private Intent intent;
	private JobSpinnerAdapter SpinnerAdapter;
	private HealthJobSpinnerAdapter jobSpinnerAdapter;
	private ToolboxImageAdapter toolboxImageAdapter;
	private Dialog job_dialog, add_dialog, add_hazards_dialog, add_cont_dialog;
	public static ListView lv_images;
	private ImageView tv_record_img, iv_spin, iv_add_foreman, iv_add_maincont,
			iv_add_sub_cont, iv_add_hazards, iv_person_attending, iv_play,
			ivContacts, iv_select_audio;
	private DatePickerDialog datePickerDialog;
	private AppSession appSession;
	private String[] session_arr;
	/**
	 * True from onCreate until onPause. onResume reloads the attending list only when this is
	 * false, so a reload happens only after a real pause.
	 */
	private boolean isTrue = false;
	private String strEmail = "";
	private TextView tv_jobname, tv_date, tv_analysis_date,
			tv_resolution_date, tv_rec, tv_multi_tool_mainCont, tv_multi_job;
	/**
	 * 1 for Next, 2 for Submit. TaskAddToolbox reads it to choose the screen to open after saving.
	 */
	int wh_btn = 0;
	/**
	 * One field with two uses: values 1 to 3 tell the date listener which field to fill, and
	 * values 4 to 7 tell AddListDataTask which kind of entry to add. The last tap decides which
	 * use is current.
	 */
	private int wh_date = 0;
	/**
	 * Ids of the persons ticked when AddAttending was opened. ImageInfoTask applies those ticks
	 * again after the list is reloaded.
	 */
	List<EditToolboxImageDTO> person_check_list = new ArrayList<EditToolboxImageDTO>();
	EditToolboxImageDTO editToolboxImageDTO;

	private Dialog dialog;
	/**
	 * audio_state is "playing" while a recording runs and "" otherwise. fileName1 is the last path
	 * segment shown in tv_rec.
	 */
	private String audio_state = "", fileName1 = "";
	MediaPlayer player;
	MediaPlayer mp;
	File audioFile;
	MediaRecorder recorder;
	Uri audioUri;
	/**
	 * Play toggle state: 0 when idle, 1 while the MediaPlayer mp is playing.
	 */
	int count = 0;

	MultiSelectSpinner multiSelectSpinner;
	MultiSelectSpinnerToolSubCont multiselectspin;
	ProgressDialog progressDialogm;

	// for Hazard Register
	private String HDocument = "", HPotentialHarm = "", SignificantRisk = "",
			HEleminate = "", HIsolate = "", HMinimise = "", HControl = "",
			HTrainingRequired = "" ,hazardSuggestion = "";

	private boolean isRecording = false;
	/**
	 * Set to true by an add dialog's save button. The first list task that finds the new name
	 * clears it, so the tasks that run after it in the chain go back to their default
	 * pre-selection.
	 */
	private boolean isAdded = false;

	List<EditToolboxDTO> list_info = new ArrayList<EditToolboxDTO>();
	List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();
	List<HealthJobDTO> list_job = new ArrayList<HealthJobDTO>();
	List<ContryDTO> list_cont = new ArrayList<ContryDTO>();
	List<ContryDTO> list_maincont = new ArrayList<ContryDTO>();
	List<ContryDTO> list_subcont = new ArrayList<ContryDTO>();
	List<String> list_subcont_string = new ArrayList<String>();
	List<String> list_hazards_string = new ArrayList<String>();
	/**
	 * response holds the add result, and offline its second element is the message that is shown.
	 * arr_resp[0] equal to "1" counts as a successful online save, and arr_add_tool[2] becomes the
	 * new record id.
	 */
	String[] response = new String[3];
	String[] arr_resp = new String[3];
	String[] arr_add_tool = new String[3];

	/**
	 * Returning to this screen closes it when the session flag is "0".
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	/**
	 * The order matters here. Views and session_arr must exist before any task runs, because every
	 * doInBackground reads session_arr, and both load chains start only after initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.toolbox_safety_meeting);
		initHeadernew();
		// Fresh lists, so a new instance does not apply ticks or attending ids gathered by an
		// earlier one.
		person_check_list = new ArrayList<EditToolboxImageDTO>();
		check_list = new ArrayList<String>();

		appSession = new AppSession(context);
		intent = this.getIntent();
		// Set before the first onResume, so that onResume does not start a second ImageInfoTask;
		// InfoTask already starts one when it finishes.
		isTrue = true;
		if (intent != null) {
			str_jobId = intent.getStringExtra("str_jobId");
			str_jobname = intent.getStringExtra("str_jobname");
			str_lastid = intent.getStringExtra("str_lastid");
			str_address = intent.getStringExtra("str_address");
			str_worksite = intent.getStringExtra("str_worksite");
			str_foremanId = intent.getStringExtra("str_foremanId");
			str_main_cont = intent.getStringExtra("str_main_cont");
			str_subCont = intent.getStringExtra("str_subCont");
			str_employer = intent.getStringExtra("str_employer");
			str_date = intent.getStringExtra("str_date");
			str_hazards = intent.getStringExtra("str_hazards");
			str_any_acci = intent.getStringExtra("str_any_acci");
			str_emp_issue = intent.getStringExtra("str_emp_issue");
			str_resol_date = intent.getStringExtra("str_resol_date");
			str_task_analys = intent.getStringExtra("str_task_analys");
			str_analyse_date = intent.getStringExtra("str_analyse_date");
			tv_multi = (TextView) findViewById(R.id.tv_multi_add_certi);
			tv_multi_tool_subc = (TextView) findViewById(R.id.tv_multi_tool_subc);
			tv_multi_tool_foreman = (TextView) findViewById(R.id.tv_multi_tool_foreman);

			// The id builders and the position strings start empty, so a tab switch before any
			// selection maps nothing.
			stringBuilder = new StringBuilder();
			stringBuilder_subcont = new StringBuilder();
			stringBuilderImg = new StringBuilder();
			str_hazard_pos = "";
			str_subcont_pos = "";
		}
		// The job id from the extras is overwritten by the session's last id. InfoTask later
		// replaces it with the loaded record's job id.
		str_jobId = appSession.getLastID();
		autoSmoothScroll();
		initView();
		// InOut becomes "Out" after Next or Submit, so the next instance starts with an empty
		// image_list.
		if (InOut.equals("Out")) {
			image_list = new ArrayList<EditToolboxDTO>();
		}
		// Each value of screen starts the same InfoTask.
		if (screen == 2) {
			new InfoTask().execute();
		} else if (screen == 3) {
			new InfoTask().execute();
		} else {
			new InfoTask().execute();
		}

		// Starts the list chain, beginning with the foreman list.
		executeTask();
	}

	/**
	 * Runs 100 ms after posting, on the UI thread, and scrolls the tab strip right by a third of
	 * the display width. For example, a 1080 px wide display scrolls by 360 px.
	 */
	public void autoSmoothScroll() {
		final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scroll);
		hsv.postDelayed(new Runnable() {
			@Override
			public void run() {
				int screenWidth = ((Activity) context).getWindowManager()
						.getDefaultDisplay().getWidth();
				hsv.smoothScrollBy(screenWidth / 3, 0);
			}
		}, 100L);
	}

	/**
	 * The chosen contact comes back in onActivityResult under PICK_CONTACT_REQUEST. If the picker
	 * cannot be started, the error is only logged.
	 */
	private void pickContact() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, PICK_CONTACT_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error in intent : ", e.toString());
		}
	}

	/**
	 * When the tenth login permission is "1", the ninth tab is shown and the third tab's
	 * background changes. Any exception, such as a shorter permission array, is printed and leaves
	 * both buttons as the layout defines them.
	 */
	void setTabButton() {
		try {
			AppSession session = new AppSession(this);
			if (session.getLoginPermissions()[9].equalsIgnoreCase("1")) {
				iv_9.setVisibility(View.VISIBLE);
				iv_3.setBackgroundResource(R.drawable.gray2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds every view and sets this activity as their click listener. It must run before any
	 * task, because the tasks write into these views without checking for null.
	 */
	void initView() {
		ivContacts = (ImageView) findViewById(R.id.ivContacts);
		ivContacts.setOnClickListener(this);
		etEmail = (EditText) findViewById(R.id.etEmail);
		btn_next = (Button) findViewById(R.id.btn_next_tool);
		btn_submit = (Button) findViewById(R.id.btn_submit_tool);
		spin_foreman = (Spinner) findViewById(R.id.spinner_foreman);
		spin_foreman.setMinimumHeight(40);
		multiSelectSpinner = (MultiSelectSpinner) findViewById(R.id.spinner_hazards);
		multiSelectSpinner.setMinimumHeight(40);
		multiselectspin = (MultiSelectSpinnerToolSubCont) findViewById(R.id.spinner_subcont);
		multiselectspin.setMinimumHeight(40);
		et_work_sit = (EditText) findViewById(R.id.et_address_work_site);
		spin_maincont = (Spinner) findViewById(R.id.spinner_mainCont);
		spin_maincont.setMinimumHeight(40);
		et_employer = (EditText) findViewById(R.id.et_employer);
		et_date = (EditText) findViewById(R.id.et_date);
		// With no key listener the date text cannot be typed; it is filled only by the date
		// picker, which opens when tv_date is tapped.
		et_date.setKeyListener(null);
		et_any_accident = (EditText) findViewById(R.id.et_any_accident);
		et_employee_issue = (EditText) findViewById(R.id.et_employee_issue);
		et_resolution_date = (EditText) findViewById(R.id.et_resolution_date);
		et_task_analysis = (EditText) findViewById(R.id.et_task_analysis);
		et_analysis_date = (EditText) findViewById(R.id.et_analysis_date);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_resolution_date = (TextView) findViewById(R.id.tv_resolution_date);
		tv_multi_tool_mainCont = (TextView) findViewById(R.id.tv_multi_tool_mainCont);
		tv_analysis_date = (TextView) findViewById(R.id.tv_analysis_date);
		tv_jobname = (TextView) findViewById(R.id.tv_jobname_toolbox);
		iv_person_attending = (ImageView) findViewById(R.id.iv_person_attending);
		iv_add_foreman = (ImageView) findViewById(R.id.iv_add_foreman);
		iv_add_sub_cont = (ImageView) findViewById(R.id.iv_add_sub_cont);
		iv_add_hazards = (ImageView) findViewById(R.id.iv_add_hazards);
		iv_add_maincont = (ImageView) findViewById(R.id.iv_add_mainCont);
		lv_images = (ListView) findViewById(R.id.lv_images_toolbox);
		iv_spin = (ImageView) findViewById(R.id.iv_spinimage2_toolbox);
		iv_1 = (Button) findViewById(R.id.iv_1);
		iv_2 = (Button) findViewById(R.id.iv_2);
		iv_3 = (Button) findViewById(R.id.iv_3);
		iv_4 = (Button) findViewById(R.id.iv_4);
		iv_5 = (Button) findViewById(R.id.iv_5);
		iv_6 = (Button) findViewById(R.id.iv_6);
		iv_7 = (Button) findViewById(R.id.iv_7);
		iv_8 = (Button) findViewById(R.id.iv_8);
		iv_9 = (Button) findViewById(R.id.iv_9);

		setTabButton();

		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		iv_4.setOnClickListener(this);
		iv_5.setOnClickListener(this);
		iv_6.setOnClickListener(this);
		iv_7.setOnClickListener(this);
		iv_8.setOnClickListener(this);
		iv_9.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		iv_person_attending.setOnClickListener(this);
		iv_add_foreman.setOnClickListener(this);
		iv_add_sub_cont.setOnClickListener(this);
		iv_add_hazards.setOnClickListener(this);
		iv_add_maincont.setOnClickListener(this);
		tv_date.setOnClickListener(this);
		tv_resolution_date.setOnClickListener(this);
		tv_analysis_date.setOnClickListener(this);

		// session_arr comes from the stored login details. Every DAO and local-store call indexes
		// into it, so it must be set before the tasks run.
		appSession = new AppSession(this.context);
		session_arr = appSession.getTempLoginDetails();

		// A single picker dialog, initialised to today, is reused for all three date fields.
		// mDateSetListener decides which field to fill from wh_date.
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		datePickerDialog = new DatePickerDialog(this, new mDateSetListener(),
				mYear, mMonth, mDay);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		tv_jobname.setText(str_jobname);
		tv_rec = (TextView) findViewById(R.id.rec_text);
		iv_play = (ImageView) findViewById(R.id.play_img);
		iv_play.setOnClickListener(this);
		iv_select_audio = (ImageView) findViewById(R.id.audio_img);
		iv_select_audio.setOnClickListener(this);

	}

	/**
	 * Copies the static values into the edit texts. Any exception, such as a view not yet bound,
	 * is printed and leaves the remaining fields unset.
	 */
	void setData() {
		try {
			et_work_sit.setText(str_worksite);
			et_employer.setText(str_employer);
			et_employee_issue.setText(str_emp_issue);
			et_analysis_date.setText(str_analyse_date);
			et_any_accident.setText(str_any_acci);
			et_date.setText(str_date);
			et_resolution_date.setText(str_resol_date);
			et_task_analysis.setText(str_task_analys);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void executeTask() {
		new ForemanListTask().execute();
	}

	/**
	 * Builds a job picker dialog that cannot be cancelled. Its spinner is filled by JobListTask,
	 * or a message is shown when there is no network.
	 */
	void Dialog() {
		job_dialog = new Dialog(context);
		job_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		job_dialog.getWindow().setBackgroundDrawableResource(
				R.color.Transparent);
		job_dialog.setCancelable(false);
		job_dialog.setContentView(R.layout.job_dialog);
		spin_job = (Spinner) job_dialog.findViewById(R.id.spinner_jobdialog);
		spin_job.setMinimumHeight(40);
		Button iv_cross = (Button) job_dialog
				.findViewById(R.id.btn_cancel_job_dialog);
		Button btn_save = (Button) job_dialog
				.findViewById(R.id.btn_submit_job_dialog);
		tv_multi_job = (TextView) job_dialog.findViewById(R.id.tv_multi_job);
		if (isNetworkAvailable()) {
			new JobListTask().execute();
		} else {
			toastMessage(context, MSG_FROM_SERVER);
		}

		// Cancelling leaves for HealthandSafety instead of staying on a form that has no job.
		iv_cross.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ToolboxSafetyMeeting.this,
						HealthandSafety.class));
				job_dialog.dismiss();

			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// screen and InOut change before the checks, so they are set even when the save is
				// refused.
				screen = 1;
				InOut = "In";
				// Two checks in turn: an empty job list, then a job id of "" or "0". Only after
				// both pass does TaskAddJobPopup create the record, and only online.
				if (list_job.size() == 0) {
					toastMessage(context, "Please select a job.");
				} else {
					if (str_jobId.equals("") || str_jobId.equals("0")) {
						toastMessage(context, "Please select a job.");
					} else {

						if (isNetworkAvailable()) {
							new TaskAddJobPopup().execute();
						} else {
							toastMessage(context, NETWORK_ERROR);
						}

					}
				}

			}
		});
		job_dialog.show();
	}

	/**
	 * Marks the pause so the next onResume reloads the attending list, which may have changed in
	 * AddAttending.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isTrue = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isTrue)
			new ImageInfoTask().execute();
		isTrue = true;
	}

	/**
	 * Loads the saved record for the session's last id and fills the form from it. It opens
	 * progressDialogm, which only MainContListTask closes.
	 */
	public class InfoTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialogm = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Online it reads through HealthandSafetyDAO; offline it reads from the local store
			// with more session values. Both paths use appSession.getLastID() as the key.
			if (isNetworkAvailable()) {
				HealthandSafetyDAO obj = new HealthandSafetyDAO();
				list_info = obj.ToolboxInfo(session_arr[5],
						appSession.getLastID());
			} else {
				// get data from db
				list_info = registerAdapter.getToolboxdata(session_arr[5],
						session_arr[3], session_arr[2], appSession.getLastID());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				// Only the first record is used. An empty list makes get(0) throw; the catch
				// leaves the fields as they are, and ImageInfoTask still starts because its call
				// sits after the try.
				str_jobId = list_info.get(0).getJobId();
				tv_jobname.setText(list_info.get(0).getJobName());
				// Each field is overwritten only when the stored value is non-empty, so an empty
				// stored value leaves whatever the field already shows.
				if (!list_info.get(0).getWorkSite().equals("")) {
					et_work_sit.setText(list_info.get(0).getWorkSite());
				}
				if (!list_info.get(0).getEName().equals("")) {
					et_employer.setText(list_info.get(0).getEName());
				}
				if (!list_info.get(0).getDiscus().equals("")) {
					et_employee_issue.setText(list_info.get(0).getDiscus());
				}
				if (!list_info.get(0).getADate().equals("")) {
					et_analysis_date.setText(list_info.get(0).getADate());
				}
				if (!list_info.get(0).getCOut().equals("")) {
					et_any_accident.setText(list_info.get(0).getCOut());
				}
				if (!list_info.get(0).getDate().equals("")) {
					et_date.setText(list_info.get(0).getDate());
				} else {
					if (data_list.size() != 0) {
					}
				}
				if (!list_info.get(0).getRDate().equals("")) {
					et_resolution_date.setText(list_info.get(0).getRDate());
				}
				if (!list_info.get(0).getReview().equals("")) {
					et_task_analysis.setText(list_info.get(0).getReview());
				}
				// Audio is shown only when the stored path is non-empty and not the text "null".
				// It sets the inherited audio_path, which both playback and save read.
				if (!TextUtils.isEmpty(list_info.get(0).getToolBoxAudio())
						&& !list_info.get(0).getToolBoxAudio().equalsIgnoreCase("null")) {

					audio_path = list_info.get(0).getToolBoxAudio();
					tv_rec.setText(getFileName(list_info.get(0)
							.getToolBoxAudio()));
					tv_rec.setTextColor(Color.BLUE);
					
						iv_play.setVisibility(View.VISIBLE);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			new ImageInfoTask().execute();
		}
	}

	/**
	 * Loads the persons who can attend and shows them in lv_images with their ticks. It runs after
	 * InfoTask and again on each resume that follows a pause.
	 */
	public class ImageInfoTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			if (isNetworkAvailable()) {
				HealthandSafetyDAO obj = new HealthandSafetyDAO();
				img_list = obj.ToolboxImageInfo(session_arr[5],
						appSession.getLastID());
			} else {
				// Offline, the local store returns every attending person; the saved ticks are
				// then applied as the following comment describes.
				registerAdapter.open();
				img_list = registerAdapter.getAttendingsImages();
				registerAdapter.close();
				// The ticks saved on the device mark their persons, as PersonChecked does online.
				List<String> ticked = registerAdapter.getAttendingChecks(appSession.getLastID(), "3");
				for (EditToolboxImageDTO person : img_list) {
					if (ticked.contains(person.getId()))
						person.setPersonChecked("1");
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				lv_images = (ListView) findViewById(R.id.lv_images_toolbox);
				Log.v("size--", "-----" + img_list.size());
				Log.v("size--", "-----" + img_list.size());
				Log.v("size--", "--person_check_list---"
						+ person_check_list.size());
				String isid = "0";
				String str = AddAttending.newId;
				Log.i("str", "str>>" + str);
				// Ticks are restored only when person_check_list is non-empty; otherwise each
				// person keeps the PersonChecked value that was loaded. For example, with ids A, B
				// and C, person_check_list holding A and AddAttending.newId equal to C, A is
				// ticked, B is cleared, and C keeps its loaded state while newId is emptied. isid
				// is reset after every matched person.
				if (img_list.size() != 0) {
					if (person_check_list.size() > 0) {
						// restore the checked state of attending persons
						for (int i = 0; i < img_list.size(); i++) {
							Log.v("size--",
									"--img_list---name" + img_list.get(i).getName());
							Log.v("size--",
									"--img_list---id"  + img_list.get(i).getId());
							Log.v("size--","--img_list---person c"+ img_list.get(i).getPersonChecked());
							for (int j = 0; j < person_check_list.size(); j++) {
								Log.v("size--", "---person_check_list--"
										+ person_check_list.get(j).getId());
								if (img_list
										.get(i)
										.getId()
										.equals(person_check_list.get(j)
												.getId())) {
									img_list.get(i).setFlag(true);
									img_list.get(i).setPersonChecked("1");
									isid = "1";
								}

							}
							if (isid.equals("0")) {
								if (img_list.get(i).getId().equals(str)) {
									Log.i("str", "str>>" + str);
									AddAttending.newId = "";
								} else {
									img_list.get(i).setFlag(false);
									img_list.get(i).setPersonChecked("0");
								}

							} else {
								isid = "0";
							}
						}
					}
					toolboxImageAdapter = new ToolboxImageAdapter(context,
							R.layout.list_item_toolbox, img_list);
					lv_images.setAdapter(toolboxImageAdapter);
					lv_images.setVisibility(View.VISIBLE);
					// Up to five rows, the list is passed to ViewResize.getListViewSize. Longer
					// lists get a fixed height of 445 px and a touch listener.
					if (img_list.size() <= 5) {
						ViewResize.getListViewSize(lv_images);
					} else {
						RelativeLayout.LayoutParams set = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT, 445);
						lv_images.setLayoutParams(set);
						// let the list scroll inside the parent scroll view
						lv_images.setOnTouchListener(new OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								int action = event.getAction();
								switch (action) {
								case MotionEvent.ACTION_DOWN:

									v.getParent()
											.requestDisallowInterceptTouchEvent(
													true);
									break;
								// ACTION_UP lets the parent intercept again. Every event is then
								// forwarded to the list and reported as consumed.
								case MotionEvent.ACTION_UP:

									v.getParent()
											.requestDisallowInterceptTouchEvent(
													false);
									break;
								}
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

	/**
	 * Fills the job picker spinner in job_dialog and shows its own progress dialog meanwhile.
	 */
	public class JobListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			list_job = new ArrayList<HealthJobDTO>();
			list_job = new HealthandSafetyDAO().JobListHealth(
					session_arr[3], session_arr[2]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// With no jobs, the hint becomes visible and touching the spinner shows "No record
				// found." instead of opening it.
				if (list_job.size() != 0) {
					tv_multi_job.setVisibility(View.GONE);
					jobSpinnerAdapter = new HealthJobSpinnerAdapter(context,
							R.layout.listview, list_job);
					spin_job.setAdapter(jobSpinnerAdapter);
					spin_job.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {

							// Each selection stores the job's address, id and name, and writes the
							// address into the work site field.
							str_address = list_job.get(arg2).getAddress();
							str_jobId = list_job.get(arg2).getJobId();
							str_jobname = list_job.get(arg2).getJobName();
							et_work_sit.setText(str_address);
							// Position 0 updates the stored values but leaves the job name in the
							// header unchanged.
							if (arg2 > 0) {
								tv_jobname.setText(str_jobname);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
				} else {
					tv_multi_job.setVisibility(View.VISIBLE);
					spin_job.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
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
	 * Loads foremen online or from the local store, fills spin_foreman, pre-selects one, and then
	 * starts the sub-contractor load.
	 */
	public class ForemanListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				list_cont = new HealthandSafetyDAO().ForemanListHealth(session_arr[5]);
			} else {
				registerAdapter.open();
				list_cont = registerAdapter.getForemantoinsert();
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (list_cont.size() != 0) {
					tv_multi_tool_foreman.setVisibility(View.GONE);
					// Removes a "No record found." touch listener left by an earlier empty load,
					// so the spinner opens again.
					spin_foreman.setOnTouchListener(null);
					SpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, list_cont);
					spin_foreman.setAdapter(SpinnerAdapter);
					// Pre-selects the entry whose CName equals the record's supervisor name; if
					// several match, the last one wins. Without a loaded record nothing is
					// pre-selected.
					for(int i = 0; i < list_cont.size(); i++){
						if(list_info.size() != 0){
							if(!list_info.get(0).getSvisor().equals("")){
								if(list_cont.get(i).getCName().equals(list_info.get(0).getSvisor())){
									spin_foreman.setSelection(i);
								}
							}
							else{
								if(data_list.size() != 0){
								}
							}
						}
						else{
							if(data_list.size() != 0){
							}
						}
					}
					
					spin_foreman.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// The saved foreman value is the entry's CName, not its CId.
							str_foremanId = list_cont.get(arg2).getCName();
							fid = arg2;
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
					
					// After an add, the new name is selected. Clearing isAdded here sends the
					// sub-contractor, hazard and main-person tasks later in the chain down their
					// default path.
					if (!TextUtils.isEmpty(str_name) && isAdded) {
						isAdded = false;
						for (int i = 0; i < list_cont.size(); i++) {
							if (list_cont.get(i).getCName().equals(str_name)) {
								spin_foreman.setSelection(i);
								break;
							}
						}
					}
					
				} else {
					tv_multi_tool_foreman.setVisibility(View.VISIBLE);
					spin_foreman.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								toastMessage(context, "No record found.");
							}
							return true;
						}
					});
				}

				// Started inside the try, so an exception above stops the rest of the chain, and
				// progressDialogm stays open.
				new SubContractorListTask().execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Loads sub-contractors into the multi-select spinner, restores the selection, and then starts
	 * the hazard load.
	 */
	public class SubContractorListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				list_subcont = new HealthandSafetyDAO().SubContractorListHealth(session_arr[5]);
			} else {
				registerAdapter.open();
				list_subcont = registerAdapter.getSubContractorToinsert();
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (list_subcont.size() != 0) {
					multiselectspin.setOnTouchListener(null);
					// Names are trimmed and added in list order, so item i of the spinner is
					// list_subcont index i, the index that str_subcont_pos refers to.
					list_subcont_string = new ArrayList<String>();
					Log.v("list_subcont_string...", "Subconrt.."
							+ list_subcont_string.size());
					for (int i = 0; i < list_subcont.size(); i++) {
						list_subcont_string.add(list_subcont.get(i).getCName()
								.toString().trim());
					}
					multiselectspin.setItems(list_subcont_string);
					// After an add, the ids in stringBuilder_subcont (mapped when the add dialog
					// was opened) are selected again, and then the new entry is added, matched by
					// name regardless of case.
					if (!TextUtils.isEmpty(str_name) && isAdded) {
						isAdded = false;
						if (!TextUtils.isEmpty(stringBuilder_subcont)) {
							String[] array = stringBuilder_subcont.toString().split(",");
							for (int i = 0; i < list_subcont.size(); i++) {
								for (int j = 0; j < array.length; j++) {
									if (list_subcont
											.get(i)
											.getCId()
											.trim()
											.equals(array[j].toString().trim())) {
										multiselectspin.setSelection(i, true);
									}
								}
							}
						}
						for (int i = 0; i < list_subcont.size(); i++) {
							if (str_name.equalsIgnoreCase(list_subcont.get(i).getCName())) {
								multiselectspin.setSelection(i, true);
								break;
							}
						}
					} else {
						// By default the selection comes from the record's SCont ids; "" or ","
						// selects nothing. An empty list_info makes get(0) throw, which the catch
						// swallows.
						String str ="";
						if(list_info.get(0).getSCont().equals("")||list_info.get(0).getSCont().equals(",")){					
							if(data_list.size() != 0){
							}
						}
						else{
							str = list_info.get(0).getSCont();
						}
						String[] arr_str = {};

						// When str is empty the loop body never runs, so arr_str stays empty and
						// nothing is selected. "11,13" gives "11" and "13".
						for (int i = 0; i < str.length(); i++) {
							arr_str = str.split(",");
						}
						for (int i = 0; i < arr_str.length; i++) {

						}
						// Selects every entry whose trimmed CId equals one of the ids.
						for (int i = 0; i < list_subcont.size(); i++) {
							for (int j = 0; j < arr_str.length; j++) {

								if (list_subcont
										.get(i)
										.getCId()
										.trim()
										.equals(arr_str[j].toString().trim())) {
									multiselectspin.setSelection(i, true);
								}
							}

						}
					}
				} else {
					multiselectspin.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								toastMessage(context, "No record found.");
							}
							return true;
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Sits after the try, so the hazard load starts even when restoring the selection
			// failed.
			new HazardListTask().execute();
		}

	}

	/**
	 * Loads main persons into spin_maincont, restores the selection, and ends the load chain by
	 * closing progressDialogm.
	 */
	public class MainContListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				list_maincont = new HealthandSafetyDAO().MainContHealth(session_arr[5]);
			} else {
				registerAdapter.open();
				list_maincont = registerAdapter.getMainContractortoinsert();
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (list_maincont.size() != 0) {
					tv_multi_tool_mainCont.setVisibility(View.GONE);
					spin_maincont.setOnTouchListener(null);
					SpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, list_maincont);
					spin_maincont.setAdapter(SpinnerAdapter);
					for(int i = 0; i < list_maincont.size(); i++){
						if(list_info.size() != 0){
							if(!list_info.get(0).getCont().equals("")){
								if(list_maincont.get(i).getCId().equals(list_info.get(0).getCont())){
									spin_maincont.setSelection(i);
								}
							}
							else{
								if(data_list.size() != 0){
								}
							}
						}
						else{
							if(data_list.size() != 0){
							}
						}
						// A reload after adding another person or hazard keeps the main person
						// already chosen on screen.
						if (!TextUtils.isEmpty(str_main_cont) && list_maincont.get(i).getCId().equals(str_main_cont)) {
							spin_maincont.setSelection(i);
						}
					}
					
					spin_maincont.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// Saves the entry's CId and its position, the same way the record's
							// Cont value is matched above.
							str_main_cont = list_maincont.get(arg2).getCId();
							ContId = arg2;
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
					
					// After an add, the entry matching the typed name is selected, overriding the
					// earlier pre-selection.
					if (!TextUtils.isEmpty(str_name) && isAdded) {
						isAdded = false;
						for (int i = 0; i < list_maincont.size(); i++) {
							if (list_maincont.get(i).getCName().equals(str_name)) {
								spin_maincont.setSelection(i);
								break;
							}
						}
					}
				} else {
					tv_multi_tool_mainCont.setVisibility(View.VISIBLE);
					spin_maincont.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								toastMessage(context, "No record found.");
							}
							return true;
						}
					});
				}
				progressDialogm.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Loads hazards into the multi-select spinner, restores the selection, and then starts the
	 * main-person load.
	 */
	public class HazardListTask extends AsyncTask<Void, Void, Void> implements OnItemSelectedListener {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				// The second argument is passed as an empty string.
				list_hazards = new HealthandSafetyDAO().HazardsListHealth(session_arr[5],"");
			} else {
				registerAdapter.open();
				List<HazardInfoDTO> list = registerAdapter.getHazards();
				registerAdapter.close();
				// Each local hazard becomes a ContryDTO built from getHid and getHazardMainId. A
				// null or empty local list leaves list_hazards as it was before.
				if (list != null && list.size() > 0) {
					list_hazards = new ArrayList<ContryDTO>();
					for (int i = 0; i < list.size(); i++) {
						list_hazards.add(new ContryDTO(list.get(i).getHid(),
								list.get(i).getHazardMainId()));
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (list_hazards.size() != 0) {
					multiSelectSpinner.setOnTouchListener(null);
					list_hazards_string = new ArrayList<String>();
					for (int i = 0; i < list_hazards.size(); i++) {
						Log.v("Hazards...",
								"Hazards.."
										+ list_hazards.get(i).getCName());
						list_hazards_string.add(list_hazards.get(i).getCName()
								.toString().trim());
					}
					multiSelectSpinner.setItems(list_hazards_string);
					// This block is keyed on HDocument, the typed hazard name, not on str_name. It
					// selects again the ids saved in stringBuilder when the hazard dialog opened,
					// then the new hazard matched by name regardless of case.
					if (!TextUtils.isEmpty(HDocument) && isAdded) {
						isAdded = false;
						if (!TextUtils.isEmpty(stringBuilder)) {
							String[] array = stringBuilder.toString().split(
									",");
							for (int i = 0; i < list_hazards.size(); i++) {
								for (int j = 0; j < array.length; j++) {
									if (list_hazards
											.get(i)
											.getCId()
											.trim()
											.equals(array[j].toString()
													.trim())) {
										multiSelectSpinner.setSelection(i,
												true);
									}
								}
							}
						}
						for (int i = 0; i < list_hazards.size(); i++) {
							if (HDocument.equalsIgnoreCase(list_hazards
									.get(i).getCName())) {
								multiSelectSpinner.setSelection(i, true);
								break;
							}

						}
					}

					else {
						// By default the ids come from the record's Hazard value, where "" or ","
						// selects nothing. Empty ids leave arr_str empty, as in the sub-contractor
						// task.
						String[] arr_str = {};
						String str = "";

						if (list_info.size() != 0) {
							Log.e("Hazards..........",
									"Hazards........11111111"
											+ list_info.toString());
							if (!list_info.get(0).getHazard().equals("")&&!list_info.get(0).getHazard().equals(",")) {
								str = list_info.get(0).getHazard();
							} else if (data_list.size() != 0) {
							}
						} else if (data_list.size() != 0) {
						}

						for (int i = 0; i < str.length(); i++) {
							arr_str = str.split(",");
						}
						for (int i = 0; i < list_hazards.size(); i++) {
							for (int j = 0; j < arr_str.length; j++) {
								if (list_hazards
										.get(i)
										.getCId()
										.trim()
										.equals(arr_str[j].toString()
												.trim())) {
									multiSelectSpinner.setSelection(i, true);
								}
							}

						}
					}
				} else {
					multiSelectSpinner.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								toastMessage(context, "No record found.");
							}
							return true;
						}
					});
				}

				// Started inside the try, so a failure above stops the chain before
				// progressDialogm is dismissed.
				new MainContListTask().execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	/**
	 * Creates a toolbox record for the chosen job and address, then reloads the form for it.
	 */
	private class TaskAddJobPopup extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {
			HealthandSafetyDAO obj = new HealthandSafetyDAO();
			arr_add_tool = obj.AddJobTool(session_arr[5], session_arr[3],
					str_jobId, str_address);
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
				// Clears the form snapshots here and in SiteInduction and AddAccident, so no
				// screen shows values from the previous record.
				data_list = new ArrayList<DataDTO>();
				SiteInduction.data_list1 = new ArrayList<DataDTO>();
				AddAccident.data_list1 = new ArrayList<DataDTO>();
				// arr_add_tool[2] becomes the session's last id, which InfoTask and every later
				// save or tab switch read. It is reset before it is stored.
				str_lastid = arr_add_tool[2];
				appSession.resetLastId();
				appSession.storeLastId(str_lastid);

				job_dialog.dismiss();
				// Without network the dialog still closes, but InfoTask is not started;
				// NETWORK_ERROR is shown instead.
				if (isNetworkAvailable()) {
					new InfoTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Maps the selected positions to ids, stores a snapshot of the form in data_list, and
		// opens AddAccident for the session's last id.
		case R.id.iv_2:
			screen = 1;
			arr_hazard_id = new String[0];

			// selected spinner positions, mapped to hazard ids below
			arr_hazard_id = str_hazard_pos.split(",");

			stringBuilder = new StringBuilder();

			try {

				// Example: positions "0,2", with list_hazards cIds "11","12","13", become
				// ",11,13", and deleteCharAt(0) then gives "11,13". Empty positions split to a
				// single "", so parseInt throws and the catch leaves stringBuilder empty. If a
				// later part fails, the ids appended so far stay, leading comma included.
				for (int i = 0; i < arr_hazard_id.length; i++) {
					stringBuilder.append(",");
					stringBuilder.append(list_hazards.get(Integer
							.parseInt(arr_hazard_id[i])).getCId());
				}
				stringBuilder = stringBuilder.deleteCharAt(0);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Same mapping for sub-contractors: "1" with list_subcont CIds "7" and "8" gives "8".
			// Empty positions throw in parseInt and leave the builder empty.
			arr_subcont_id = new String[0];

			arr_subcont_id = str_subcont_pos.split(",");

			stringBuilder_subcont = new StringBuilder();

			try {

				for (int i = 0; i < arr_subcont_id.length; i++) {
					stringBuilder_subcont.append(",");
					stringBuilder_subcont.append(list_subcont.get(Integer
							.parseInt(arr_subcont_id[i])).getCId());
				}
				stringBuilder_subcont = stringBuilder_subcont.deleteCharAt(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// set context value in model//
			str_worksite = et_work_sit.getText().toString();
			str_employer = et_employer.getText().toString();
			str_date = et_date.getText().toString();
			str_any_acci = et_any_accident.getText().toString();
			str_emp_issue = et_employee_issue.getText().toString();
			str_resol_date = et_resolution_date.getText().toString();
			str_task_analys = et_task_analysis.getText().toString();
			str_analyse_date = et_analysis_date.getText().toString();
			// Stores spinner positions rather than ids; they are written into data_list as text.
			fid = spin_foreman.getSelectedItemPosition();
			ContId = spin_maincont.getSelectedItemPosition();
			data_list = new ArrayList<DataDTO>();

			data_list.add(new DataDTO(str_jobname, str_worksite, fid + "",
					ContId + "", stringBuilder_subcont.toString(),
					str_employer, str_date, stringBuilder.toString(),
					str_any_acci, str_emp_issue, str_resol_date,
					str_task_analys, str_analyse_date));
			Intent intent = new Intent(ToolboxSafetyMeeting.this,
					AddAccident.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
			break;
		// Same snapshot as the previous tab, but opens SiteInduction.
		case R.id.iv_3:
			screen = 1;
			arr_hazard_id = new String[0];

			arr_hazard_id = str_hazard_pos.split(",");

			stringBuilder = new StringBuilder();

			try {

				for (int i = 0; i < arr_hazard_id.length; i++) {
					stringBuilder.append(",");
					stringBuilder.append(list_hazards.get(Integer
							.parseInt(arr_hazard_id[i])).getCId());
				}
				stringBuilder = stringBuilder.deleteCharAt(0);

			} catch (Exception e) {
				e.printStackTrace();
			}

			arr_subcont_id = new String[0];

			arr_subcont_id = str_subcont_pos.split(",");

			stringBuilder_subcont = new StringBuilder();

			try {

				for (int i = 0; i < arr_subcont_id.length; i++) {
					stringBuilder_subcont.append(",");
					stringBuilder_subcont.append(list_subcont.get(Integer
							.parseInt(arr_subcont_id[i])).getCId()); 
				}
				stringBuilder_subcont = stringBuilder_subcont.deleteCharAt(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// set context value in model//
			str_worksite = et_work_sit.getText().toString();
			str_employer = et_employer.getText().toString();
			str_date = et_date.getText().toString();
			str_any_acci = et_any_accident.getText().toString();
			str_emp_issue = et_employee_issue.getText().toString();
			str_resol_date = et_resolution_date.getText().toString();
			str_task_analys = et_task_analysis.getText().toString();
			str_analyse_date = et_analysis_date.getText().toString();
			fid = spin_foreman.getSelectedItemPosition();
			ContId = spin_maincont.getSelectedItemPosition();
			data_list = new ArrayList<DataDTO>();

			data_list.add(new DataDTO(str_jobname, str_worksite, fid + "",
					ContId + "", stringBuilder_subcont.toString(),
					str_employer, str_date, stringBuilder.toString(),
					str_any_acci, str_emp_issue, str_resol_date,
					str_task_analys, str_analyse_date));
			Intent intent1 = new Intent(ToolboxSafetyMeeting.this,
					SiteInduction.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
			break;
		// These tabs pass only the last id and store no snapshot of the form.
		case R.id.iv_4:
			Intent intent2 = new Intent(ToolboxSafetyMeeting.this,
					HealthSafetyPolicy.class);
			intent2.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent2);
			break;
		case R.id.iv_5:
			Intent intent3 = new Intent(ToolboxSafetyMeeting.this,
					SiteSpecificSafetyPlan.class);
			intent3.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent3);
			break;
		case R.id.iv_6:
			Intent intent4 = new Intent(ToolboxSafetyMeeting.this,
					HazardRegister.class);
			intent4.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent4);
			break;
		// The worksheet screen is chosen from the network state at the moment of the tap.
		case R.id.iv_7:
			Intent intent5 = new Intent(ToolboxSafetyMeeting.this,
					isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
			intent5.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent5);
			break;
		case R.id.iv_8:
			Intent intent6 = new Intent(ToolboxSafetyMeeting.this,
					HazardousSubstances.class);
			intent6.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent6);
			break;
		case R.id.iv_9:
			Intent intent7 = new Intent(ToolboxSafetyMeeting.this,
					SelfSafetyInspectionCheckList.class);
			intent7.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent7);
			break;
		case R.id.ivContacts:
			pickContact();
			break;
		// Toggles playback of audio_path using count. The first tap prepares and starts a new
		// MediaPlayer; the next tap stops and releases it.
		case R.id.play_img:
			try {
				if (count == 0) {
					iv_play.setImageResource(R.drawable.stop);
					mp = new MediaPlayer();
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mp.setDataSource(audio_path);
					mp.prepare();
					mp.start();
					// When playback ends by itself, the player is released and the button goes
					// back to play, so the next tap starts again.
					mp.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
							count = 0;
							iv_play.setImageResource(R.drawable.play);
						}
					});
					count = 1;
				} else {
					iv_play.setImageResource(R.drawable.play);
					mp.stop();
					mp.release();
					count = 0;
				}

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		// Shows the audio dialog, which offers either picking a file or recording.
		case R.id.audio_img:
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow()
					.setBackgroundDrawableResource(R.color.Transparent);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.audio_popup);
			dialog.setCancelable(false);
			TextView tv_pick = (TextView) dialog
					.findViewById(R.id.tv_pick_audio);
			tv_record_img = (ImageView) dialog
					.findViewById(R.id.tv_record_audio);

			final ImageView iv_cross_audio = (ImageView) dialog
					.findViewById(R.id.iv_cross_audio);
			// The picked file comes back with request code 2. The dialog closes whether or not a
			// picker could be started.
			tv_pick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent;
						intent = new Intent();
						intent.setAction(Intent.ACTION_GET_CONTENT);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setType("audio/mp3");
						startActivityForResult(intent, 2);
					} catch (ActivityNotFoundException e) {

					}
					dialog.dismiss();
				}
			});

			iv_cross_audio.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// The same button starts and stops recording. audio_state tells the two apart, and the
			// close icon is hidden while recording.
			tv_record_img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						tv_record_img.setImageResource(R.drawable.stop);
						// "playing" means a recording is in progress
						if (audio_state.equals("playing")) {

							iv_cross_audio.setVisibility(View.VISIBLE);
							tv_record_img.setImageResource(R.drawable.record);
							stopAudio();
						} else {
							toastMessage(context, "Recording start");
							iv_cross_audio.setVisibility(View.GONE);
							// recordAudio and stopAudio throw RuntimeException on failure, and the
							// catch below returns the recorder to the idle state.
							recordAudio();
						}
					} catch (Exception e) {
						e.printStackTrace();
						audio_state = "";
						isRecording = false;
						if (recorder != null)
							recorder.release();
						iv_cross_audio.setVisibility(View.VISIBLE);
						tv_record_img.setImageResource(R.drawable.record);
						toastMessage(context, "Recording failed.");
					}
				}
			});
			dialog.show();

			break;
		// wh_date 4 makes AddListDataTask add a foreman and then reload the foreman list.
		case R.id.iv_add_foreman:
			wh_date = 4;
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
			tv_header.setText("Add Foreman/Supervisor");
			tv_mydialog.setText("Foreman/Supervisor Name");
			iv_dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					add_dialog.dismiss();
				}
			});
			btn_save.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// str_name is shared by all add dialogs and is read by the list tasks to
					// select the new entry.
					str_name = et_dialog.getText().toString();

					if (str_name.equals("")) {
						toastMessage(context, "Please enter foreman or supervisor name.");
					}

					else {
						isAdded = true;
						new AddListDataTask().execute();
					}
				}
			});
			add_dialog.show();
			break;
		// This dialog is stored in add_hazards_dialog, the same field as the hazard dialog, which
		// is why AddListDataTask dismisses that field for both 6 and 7.
		case R.id.iv_add_mainCont:
			wh_date = 7;
			add_hazards_dialog = new Dialog(context);
			add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			add_hazards_dialog.getWindow().setBackgroundDrawableResource(
					R.color.Transparent);
			add_hazards_dialog.setCancelable(false);
			add_hazards_dialog.setContentView(R.layout.add_dialog);
			TextView tv_header_maincont = (TextView) add_hazards_dialog
					.findViewById(R.id.tv_header);
			TextView tv_mydialog_maincont = (TextView) add_hazards_dialog
					.findViewById(R.id.tv_mydialog);
			final EditText et_dialog_maincont = (EditText) add_hazards_dialog
					.findViewById(R.id.et_add_dialog);

			ImageView iv_dialog_maincont = (ImageView) add_hazards_dialog
					.findViewById(R.id.iv_cross_header);

			Button btn_save_maincont = (Button) add_hazards_dialog
					.findViewById(R.id.btn_save_add_dialog);
			tv_header_maincont.setText("Add Main person in charge");
			tv_mydialog_maincont.setText("Main person in charge Name");
			iv_dialog_maincont.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					add_hazards_dialog.dismiss();
				}
			});
			btn_save_maincont.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					str_name = et_dialog_maincont.getText().toString();

					if (str_name.equals("")) {
						toastMessage(context, "Please enter main person in charge name.");
					}

					else {
						isAdded = true;
						new AddListDataTask().execute();
					}
				}
			});
			add_hazards_dialog.show();
			break;
		// Maps the current sub-contractor selection before the dialog opens, so
		// SubContractorListTask can select it again after the add.
		case R.id.iv_add_sub_cont:
			arr_subcont_id = new String[0];
			arr_subcont_id = str_subcont_pos.split(",");
			stringBuilder_subcont = new StringBuilder();
			try {
				for (int i = 0; i < arr_subcont_id.length; i++) {
					stringBuilder_subcont.append(",");
					stringBuilder_subcont.append(list_subcont.get(
							Integer.parseInt(arr_subcont_id[i])).getCId()); 
				}
				stringBuilder_subcont = stringBuilder_subcont.deleteCharAt(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			data_list = new ArrayList<DataDTO>();
			data_list.add(new DataDTO("", "", "", "", stringBuilder_subcont
					.toString(), "", "", "", "", "", "", "", ""));
			wh_date = 5;
			add_cont_dialog = new Dialog(context);
			add_cont_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			add_cont_dialog.getWindow().setBackgroundDrawableResource(
					R.color.Transparent);
			add_cont_dialog.setCancelable(false);
			add_cont_dialog.setContentView(R.layout.add_subcontractor_dialog);
			TextView tv_header_cont = (TextView) add_cont_dialog
					.findViewById(R.id.tv_header);
			TextView tv_cont_mydialog = (TextView) add_cont_dialog
					.findViewById(R.id.tv_mydialog);
			final EditText et_cont_dialog = (EditText) add_cont_dialog
					.findViewById(R.id.et_add_dialog);
			final EditText et_cont_number = (EditText) add_cont_dialog
					.findViewById(R.id.et_add_con_number);
			final EditText et_cont_email = (EditText) add_cont_dialog
					.findViewById(R.id.et_add_con_email);

			ImageView iv_cont_dialog = (ImageView) add_cont_dialog
					.findViewById(R.id.iv_cross_header);

			Button btn_save_cont = (Button) add_cont_dialog
					.findViewById(R.id.btn_save_add_dialog);
			tv_header_cont.setText("Add Other person");
			tv_cont_mydialog.setText("Other person Name");
			iv_cont_dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					add_cont_dialog.dismiss();
				}
			});
			btn_save_cont.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					str_name = et_cont_dialog.getText().toString();
					str_email = et_cont_email.getText().toString();
					str_number = et_cont_number.getText().toString();
					// The name is required, and a non-empty email or number must pass isSubValid's
					// checks before the add runs.
					if (isSubValid()) {
						isAdded = true;
						new AddListDataTask().execute();
					}
				}
			});
			add_cont_dialog.show();
			break;
		// Maps the current hazard selection, then opens the hazard form; wh_date 6 routes the save
		// to a hazard add.
		case R.id.iv_add_hazards:
			arr_hazard_id = new String[0];

			arr_hazard_id = str_hazard_pos.split(",");

			stringBuilder = new StringBuilder();

			try {

				// Empty positions are skipped: "0,,2" with CIds "11", "12" and "13" gives ",11,13"
				// and then "11,13". With no positions the builder stays empty, deleteCharAt(0)
				// throws, and the catch leaves it empty.
				for (int i = 0; i < arr_hazard_id.length; i++) {
					if (!TextUtils.isEmpty(arr_hazard_id[i])) {
						stringBuilder.append(",");
						stringBuilder
								.append(list_hazards
										.get(Integer
												.parseInt(arr_hazard_id[i]))
										.getCId());
					}
				}
				stringBuilder = stringBuilder.deleteCharAt(0);

			} catch (Exception e) {
				e.printStackTrace();
			}
			data_list = new ArrayList<DataDTO>();
			data_list.add(new DataDTO("", "", "", "", "", "", "", stringBuilder
					.toString(), "", "", "", "", ""));
			wh_date = 6;
			
			// for Hazard Register

			add_hazards_dialog = new Dialog(this.context);
			add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			add_hazards_dialog.getWindow().setBackgroundDrawableResource(
					R.color.Transparent);
			add_hazards_dialog.setCancelable(false);
			add_hazards_dialog.setContentView(R.layout.add_hazard_register_new);

			final EditText etIdentifyHazard = (EditText) add_hazards_dialog
					.findViewById(R.id.etIdentifyHazard);
			final EditText etPotentialHarm = (EditText) add_hazards_dialog
					.findViewById(R.id.etPotentialHarm);

			final RadioButton rbYesSigRisk = (RadioButton) add_hazards_dialog
					.findViewById(R.id.rbYesSigRisk);
			final RadioButton rbNoSigRisk = (RadioButton) add_hazards_dialog
					.findViewById(R.id.rbNoSigRisk);

			final EditText etHazardControl = (EditText) add_hazards_dialog
					.findViewById(R.id.etHazardControl);

			final RadioButton rbYesTraiReq = (RadioButton) add_hazards_dialog
					.findViewById(R.id.rbYesTraiReq);
			final RadioButton rbNoTraiReq = (RadioButton) add_hazards_dialog
					.findViewById(R.id.rbNoTraiReq);

			ImageView iv_cross1 = (ImageView) add_hazards_dialog
					.findViewById(R.id.iv_cross_header);

			Button btn_save1 = (Button) add_hazards_dialog
					.findViewById(R.id.btnSave);
			Button btnCancel = (Button) add_hazards_dialog
					.findViewById(R.id.btnCancel);
			final EditText etHazardSuggestion = (EditText) add_hazards_dialog
					.findViewById(R.id.et_hazard_suggestion);

			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					add_hazards_dialog.dismiss();
				}
			});

			// The three flags are reset to "0" each time the dialog opens. SignificantRisk and
			// HTrainingRequired are not reset, so they keep the last choice, which starts as "".
			HEleminate = "0";
			HIsolate = "0";
			HMinimise = "0";
			// Each of the three buttons sets exactly one of the three flags to "1" and the other
			// two to "0".
			add_hazards_dialog.findViewById(R.id.rb_low).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							HEleminate = "1";
							HIsolate = "0";
							HMinimise = "0";
						}
					});

			add_hazards_dialog.findViewById(R.id.rb_moderate)
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							HEleminate = "0";
							HIsolate = "1";
							HMinimise = "0";
						}
					});

			add_hazards_dialog.findViewById(R.id.rb_high).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							HEleminate = "0";
							HIsolate = "0";
							HMinimise = "1";
						}
					});

			rbNoSigRisk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					SignificantRisk = "0";
				}
			});

			rbNoTraiReq.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					HTrainingRequired = "0";
				}
			});

			rbYesSigRisk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					SignificantRisk = "1";
				}
			});

			rbYesTraiReq.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				
					HTrainingRequired = "1";
				}
			});

			iv_cross1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					add_hazards_dialog.dismiss();
				}
			});

			// The identified hazard name is required. The other fields may stay empty and are sent
			// as they are.
			btn_save1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					HControl = etHazardControl.getText().toString();
					HDocument = etIdentifyHazard.getText().toString();
					HPotentialHarm = etPotentialHarm.getText().toString();
					hazardSuggestion = etHazardSuggestion.getText().toString();

					if (HDocument.equals("")) {
						toastMessage(context, "Please enter Identity Hazard name.");
					} else {
						isAdded = true;
						new AddListDataTask().execute();
					}
				}
			});

			// The info icons show full-screen images of the risk matrix and the control hierarchy.
			add_hazards_dialog.findViewById(R.id.iv_info_1).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							new ImageFullViewDialog(context,
									R.drawable.risk_assesssment_matrix).show();
						}
					});

			add_hazards_dialog.findViewById(R.id.iv_info_2).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							new ImageFullViewDialog(context,
									R.drawable.risk_assesssment_matrix).show();

						}
					});

			add_hazards_dialog.findViewById(R.id.iv_info_3).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							new ImageFullViewDialog(context,
									R.drawable.hierarchy).show();
						}
					});

			add_hazards_dialog.show();
			break;

		// Before AddAttending opens, the ids of the persons ticked in img_list are saved, so
		// ImageInfoTask can tick them again on return.
		case R.id.iv_person_attending:
			person_check_list = new ArrayList<EditToolboxImageDTO>();
			for (int i = 0; i < img_list.size(); i++) {
				if (img_list.get(i).isFlag()) {

					editToolboxImageDTO = new EditToolboxImageDTO();
					editToolboxImageDTO.setFlag(true);
					editToolboxImageDTO.setId(img_list.get(i).getId());
					person_check_list.add(editToolboxImageDTO);
				}
			}

			str_worksite = et_work_sit.getText().toString();

			str_employer = et_employer.getText().toString();
			str_date = et_date.getText().toString();
			str_any_acci = et_any_accident.getText().toString();
			str_emp_issue = et_employee_issue.getText().toString();
			str_resol_date = et_resolution_date.getText().toString();
			str_task_analys = et_task_analysis.getText().toString();
			str_analyse_date = et_analysis_date.getText().toString();
			fid = spin_foreman.getSelectedItemPosition();

			Log.e("stringBuilder_subcont==",
					"=-----" + stringBuilder_subcont.toString());
			ContId = spin_maincont.getSelectedItemPosition();
			data_list = new ArrayList<DataDTO>();
			// This snapshot uses stringBuilder and stringBuilder_subcont from the last mapping and
			// does not map them again.
			data_list.add(new DataDTO(str_jobname, str_worksite, fid + "", ContId + "", stringBuilder_subcont.toString(), str_employer, str_date, stringBuilder.toString(), str_any_acci, str_emp_issue, str_resol_date, str_task_analys, str_analyse_date));
			wh_attending = 1;
			Intent intent_attending = new Intent(ToolboxSafetyMeeting.this,
					AddAttending.class);
			// Both the job id extra and the last id extra carry the session's last id.
			intent_attending.putExtra("str_jobId", appSession.getLastID());
			intent_attending.putExtra("str_lastid", appSession.getLastID());
			intent_attending.putExtra("str_jobname", str_jobname);
			intent_attending.putExtra("str_address", str_address);
			intent_attending.putExtra("str_worksite", str_worksite);
			intent_attending.putExtra("str_foremanId", str_foremanId);
			intent_attending.putExtra("str_main_cont", str_main_cont);
			intent_attending.putExtra("str_subCont", str_subCont);
			intent_attending.putExtra("str_employer", str_employer);
			intent_attending.putExtra("str_date", str_date);
			intent_attending.putExtra("str_hazards", str_hazards);
			intent_attending.putExtra("str_any_acci", str_any_acci);
			intent_attending.putExtra("str_emp_issue", str_emp_issue);
			intent_attending.putExtra("str_resol_date", str_resol_date);
			intent_attending.putExtra("str_task_analys", str_task_analys);
			intent_attending.putExtra("str_analyse_date", str_analyse_date);
			startActivity(intent_attending);
			break;
		// wh_date picks which field the shared date picker fills: 1 for date, 2 for resolution
		// date, 3 for analysis date.
		case R.id.tv_date:
			wh_date = 1;
			datePickerDialog.show();
			break;
		case R.id.tv_resolution_date:
			wh_date = 2;
			datePickerDialog.show();
			break;
		case R.id.tv_analysis_date:
			wh_date = 3;
			datePickerDialog.show();
			break;
		// Submit saves the form and returns to HealthandSafety. Next saves it and moves to
		// HazardRegister.
		case R.id.btn_submit_tool:
			if (isValid()) {
				InOut = "Out";
				wh_btn = 2;

				arr_hazard_id = new String[0];

				arr_hazard_id = str_hazard_pos.split(",");

				stringBuilder = new StringBuilder();
				// o is 0 when the positions held only commas, since ",".split(",") gives an empty
				// array. A single "" element means nothing was selected. Both skip the mapping and
				// leave stringBuilder empty.
				int o = arr_hazard_id.length;
				try {
					// Mapping runs only when the first position is non-empty. Positions "2" with
					// CIds "11", "12" and "13" give "13".
					if (arr_hazard_id != null && o > 0
							&& !arr_hazard_id[0].equals("")) {
						for (int i = 0; i < arr_hazard_id.length; i++) {
							stringBuilder.append(",");
							stringBuilder.append(list_hazards.get(
									Integer.parseInt(arr_hazard_id[i]))
									.getCId());
						}
						stringBuilder = stringBuilder.deleteCharAt(0);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				arr_subcont_id = new String[0];

				arr_subcont_id = str_subcont_pos.split(",");

				stringBuilder_subcont = new StringBuilder();

				try {
					// Unlike the hazard check there is no length check: ",".split(",") gives an
					// empty array, so reading element 0 throws, and the catch leaves the builder
					// empty.
					if (arr_subcont_id != null && !arr_subcont_id[0].equals("")) {

						if (isNetworkAvailable()) {
							for (int i = 0; i < arr_subcont_id.length; i++) {
								stringBuilder_subcont.append(",");
								stringBuilder_subcont.append(list_subcont.get(
										Integer.parseInt(arr_subcont_id[i]))
										.getCId());

							}
						} else {
							for (int i = 0; i < arr_subcont_id.length; i++) {
								stringBuilder_subcont.append(",");
								stringBuilder_subcont.append(list_subcont.get(
										Integer
												.parseInt(arr_subcont_id[i]))
										.getCId());
							}
						}
						// The leading comma is removed only when something was appended.
						if (stringBuilder_subcont.length() > 0)
							stringBuilder_subcont = stringBuilder_subcont
									.deleteCharAt(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				stringBuilderImg = new StringBuilder();

				// drop duplicate attending ids
				HashSet<String> hs = new HashSet<String>();
				hs.addAll(check_list);
				check_list.clear();
				check_list.addAll(hs);

				for (int j = 0; j < check_list.size(); j++) {
				}
				// Each id is followed by a comma: "4" and "9" give "4,9,".
				for (int i = 0; i < check_list.size(); i++) {
					stringBuilderImg.append(check_list.get(i));
					stringBuilderImg.append(",");
				}

				// set context value in model//
				str_worksite = et_work_sit.getText().toString();
				str_employer = et_employer.getText().toString();
				str_date = et_date.getText().toString();
				str_any_acci = et_any_accident.getText().toString();
				str_emp_issue = et_employee_issue.getText().toString();
				str_resol_date = et_resolution_date.getText().toString();
				str_task_analys = et_task_analysis.getText().toString();
				str_analyse_date = et_analysis_date.getText().toString();
				fid = spin_foreman.getSelectedItemPosition();
				// A non-empty email changes the success message that TaskAddToolbox shows.
				strEmail = etEmail.getText().toString();
				ContId = spin_maincont.getSelectedItemPosition();
				new TaskAddToolbox().execute();
			}

			break;
		case R.id.btn_next_tool:
			// Same as Submit, except that wh_btn is 1, so a successful save opens HazardRegister.
			if (isValid()) {
				InOut = "Out";
				wh_btn = 1;

				arr_hazard_id = new String[0];

				arr_hazard_id = str_hazard_pos.split(",");

				stringBuilder = new StringBuilder();
				int o = arr_hazard_id.length;
				try {
					if (arr_hazard_id != null && o > 0
							&& !arr_hazard_id[0].equals("")) {
						for (int i = 0; i < arr_hazard_id.length; i++) {
							stringBuilder.append(",");
							stringBuilder.append(list_hazards.get(
									Integer.parseInt(arr_hazard_id[i]))
									.getCId());
						}
						stringBuilder = stringBuilder.deleteCharAt(0);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				arr_subcont_id = new String[0];

				arr_subcont_id = str_subcont_pos.split(",");

				stringBuilder_subcont = new StringBuilder();

				try {
					if (arr_subcont_id != null && !arr_subcont_id[0].equals("")) {

						if (isNetworkAvailable()) {
							for (int i = 0; i < arr_subcont_id.length; i++) {
								stringBuilder_subcont.append(",");
								stringBuilder_subcont.append(list_subcont.get(
										Integer.parseInt(arr_subcont_id[i]))
										.getCId());

							}
						} else {
							for (int i = 0; i < arr_subcont_id.length; i++) {
								stringBuilder_subcont.append(",");
								stringBuilder_subcont.append(list_subcont.get(
										Integer
												.parseInt(arr_subcont_id[i]))
										.getCId());
							}
						}
						if (stringBuilder_subcont.length() > 0)
							stringBuilder_subcont = stringBuilder_subcont
									.deleteCharAt(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				stringBuilderImg = new StringBuilder();

				// drop duplicate attending ids
				HashSet<String> hs = new HashSet<String>();
				hs.addAll(check_list);
				check_list.clear();
				check_list.addAll(hs);

				for (int j = 0; j < check_list.size(); j++) {
				}
				for (int i = 0; i < check_list.size(); i++) {
					stringBuilderImg.append(check_list.get(i));
					stringBuilderImg.append(",");
				}

				// set context value in model//
				str_worksite = et_work_sit.getText().toString();
				str_employer = et_employer.getText().toString();
				str_date = et_date.getText().toString();
				str_any_acci = et_any_accident.getText().toString();
				str_emp_issue = et_employee_issue.getText().toString();
				str_resol_date = et_resolution_date.getText().toString();
				str_task_analys = et_task_analysis.getText().toString();
				str_analyse_date = et_analysis_date.getText().toString();
				fid = spin_foreman.getSelectedItemPosition();
				strEmail = etEmail.getText().toString();
				ContId = spin_maincont.getSelectedItemPosition();
				new TaskAddToolbox().execute();
			}
			break;

		}

	}

	/**
	 * Saves the form. Online it goes through HealthandSafetyDAO; offline it updates the local
	 * store. It then opens the next screen according to wh_btn.
	 */
	private class TaskAddToolbox extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				HealthandSafetyDAO obj = new HealthandSafetyDAO();
				// The record id is sent twice, along with the attending ids, the email and the
				// audio path.
				arr_resp = obj.AddToolbox(session_arr[5], session_arr[3],
						appSession.getLastID(), str_worksite, str_foremanId,
						str_main_cont, stringBuilder_subcont.toString(),
						str_employer, str_date, stringBuilder.toString(),
						str_any_acci, str_emp_issue, str_resol_date,
						str_task_analys, str_analyse_date,
						appSession.getLastID(), stringBuilderImg.toString(),
						strEmail, audio_path);
			} else {
				registerAdapter.open();
				StringBuilder stringBuilderSectionUsed = new StringBuilder();
				SectionUsed = registerAdapter
						.getHealthSafetySectionUsed(appSession.getLastID());
				registerAdapter.close();
				// mark section 3 (toolbox meeting) as used
				if (!SectionUsed.equals("")) {
					if (!SectionUsed.contains("3")) {
						stringBuilderSectionUsed.append(SectionUsed);
						stringBuilderSectionUsed.append(",");
						stringBuilderSectionUsed.append("3");
					} else {
						stringBuilderSectionUsed.append(SectionUsed);
					}
				} else {
					stringBuilderSectionUsed.append("3");
				}
				registerAdapter.open();
				registerAdapter.updateHealthSafetySectionUsed(
						appSession.getLastID(),
						stringBuilderSectionUsed.toString());
				registerAdapter.close();

				registerAdapter.open();
				// Writes the same form values as the online call, except the email and audio.
				registerAdapter.updateToolbox(appSession.getLastID(),
						str_worksite, str_foremanId, str_employer, str_date,
						stringBuilder.toString(), str_any_acci, str_emp_issue,
						str_resol_date, str_task_analys, str_analyse_date,
						appSession.getLastID(), stringBuilderImg.toString(),
						str_main_cont, stringBuilder_subcont.toString());
				registerAdapter.close();
				registerAdapter.open();
				// Deleting the stored ticks first and then inserting them again replaces section
				// 3's ticks with the current set. "4,9," splits to "4" and "9", because split
				// drops trailing empty strings, and an empty string yields one "" that is skipped.
				registerAdapter.deleteSingleAttendingCheck("3",
						appSession.getLastID());
				registerAdapter.close();
				String[] str = stringBuilderImg.toString().split(",");
				registerAdapter.open();
				for (int i = 0; i < str.length; i++) {
					if (!str[i].equals(""))
						registerAdapter.insertAttendingChecks("3",
								appSession.getLastID(), str[i], "0");
				}
				registerAdapter.close();
			}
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
				// check_list is cleared whether or not the save succeeded.
				check_list = new ArrayList<String>();
				// The network is checked again here, separately from doInBackground, so the result
				// shown can differ from the path that was taken.
				if (isNetworkAvailable()) {
					if (arr_resp[0].equals("1")) {
						if (strEmail.equals(""))
							toastMessage(context, "Data Saved Successfully.");
						else
							toastMessage(context, "Data Saved and Email Sent Successfully.");

						// Next opens HazardRegister with screen 1. Submit opens HealthandSafety.
						// Both close this screen, and onBackPressed offers no other way to leave.
						if (wh_btn == 1) {
							MyPrefrences.screen = 1;
							Intent int_next = new Intent(ToolboxSafetyMeeting.this,
									HazardRegister.class);
							int_next.putExtra("str_lastid",
									appSession.getLastID());
							int_next.putExtra("str_worksite", str_worksite);
							startActivity(int_next);
							finish();
						} else if (wh_btn == 2) {

							Intent int_next = new Intent(ToolboxSafetyMeeting.this,
									HealthandSafety.class);
							startActivity(int_next);
							finish();
						}
					} else {
						// A failed online save keeps the screen open with all its values.
						toastMessage(context, MSG_FROM_SERVER);
					}
				} else {
					// Offline, the screen always moves on, and screen is set to 2 for
					// HazardRegister.
					if (wh_btn == 1) {
						MyPrefrences.screen = 2;
						Intent int_next = new Intent(ToolboxSafetyMeeting.this, HazardRegister.class);
						int_next.putExtra("str_lastid", appSession.getLastID());
						int_next.putExtra("str_worksite",
								str_worksite);
						startActivity(int_next);
						finish();

					} else if (wh_btn == 2) {
						if (!strEmail.equals(""))
							toastMessage(context, context.getString(R.string.data_save_successfully_offline));
						else
							toastMessage(context, "Data save successfully.");

						Intent int_next = new Intent(ToolboxSafetyMeeting.this,
								HealthandSafety.class);
						startActivity(int_next);
						finish();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Back is ignored, so the screen is left only through the tabs, Next, Submit or the job
	 * dialog.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Handles three results: audio picked by the file picker, audio under request code 1, and the
	 * contact chosen for the email field.
	 */
	@SuppressWarnings("resource")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
		case 2:
			// Request code 1 resolves the path through getRealPathFromURI, which throws when the
			// data column is missing.
			if (requestCode == 1) {
				if (resultCode == Activity.RESULT_OK) {

					audioUri = data.getData();
					audio_path = getRealPathFromURI(audioUri);
					fileName1 = audio_path.substring(audio_path
							.lastIndexOf("/") + 1, audio_path.length());
					tv_rec.setText(fileName1);
					tv_rec.setTextColor(Color.BLUE);
				}

			} else if (requestCode == 2) {
				// audio picked from storage
				if (resultCode == Activity.RESULT_OK) {
					audioUri = data.getData();
					Log.e("audioUri===", audioUri.toString());

					if (audioUri.toString().startsWith("content://")) {
						audio_path = getRealPathFromURI1(audioUri);

					} else {
						// strip the "file://" scheme
						audio_path = audioUri.toString();
						audio_path = audio_path.substring(7, audio_path.length());
					}
					Log.e("audio_path===", "----" + audio_path);
					// The name shown is everything after the last "/": "/x/LockNLoad/a.mp3" gives
					// "a.mp3". A path without "/" is shown whole.
					fileName1 = audio_path.substring(audio_path
							.lastIndexOf("/") + 1, audio_path.length());
					tv_rec.setText(fileName1);
					tv_rec.setTextColor(Color.BLUE);

					// An empty path, which getRealPathFromURI1 returns on failure, hides the play
					// button.
					if (!audio_path.equals(""))
						
						iv_play.setVisibility(View.VISIBLE);
					
					else
						iv_play.setVisibility(View.GONE);

				}
			}
			break;
		// Reads the first email address of the chosen contact into etEmail.
		case PICK_CONTACT_REQUEST:
			// A cancelled pick changes nothing.
			if (resultCode != RESULT_OK || data == null)
				break;
			String email = "";
			Cursor cursor = null;
			try {
				Uri result = data.getData();
				Log.v("", "contact result: " + result.toString());
				// The last path segment of the returned URI is the contact id used in the Email
				// query; a URI ending in "42" queries contact "42".
				String id = result.getLastPathSegment();
				cursor = getContentResolver().query(Email.CONTENT_URI, null,
						Email.CONTACT_ID + "=?", new String[] { id }, null);
				int emailIdx = cursor.getColumnIndex(Email.DATA);
				// Only the first email row is used, even when the contact has several.
				if (cursor.moveToFirst()) {
					email = cursor.getString(emailIdx);
					etEmail.setText("" + email);

				}
			} catch (Exception e) {
				Log.e("", "Failed to get email data", e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				// Runs after both success and failure. When no email was found, the field is
				// cleared and a toast says so.
				if (email.length() == 0) {
					etEmail.setText("");
					Toast.makeText(this, "No Email for Selected Contact",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		}

	}

	/**
	 * Only the job is checked; a job id of "0" or "" blocks Next and Submit.
	 */
	private boolean isValid() {
		boolean valid = false;
		if (str_jobId.equals("0") || str_jobId.equals("")) {
			Toast.makeText(this, "Please select job.", Toast.LENGTH_SHORT)
					.show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * The name is required. A non-empty email must pass checkEmail, and a non-empty number may
	 * have at most 12 characters. For example, name "A", empty email and a 13-character number
	 * returns false with the 12-digit message.
	 */
	public Boolean isSubValid() {

		Boolean isvalid = true;
		if (str_name.equals("")) {
			isvalid = false;
			toastMessage(context, "Please enter other person name.");
		} else if (!str_email.equals("")) {
			isvalid = false;
			if (str_email.equals("")) {
				toastMessage(context, "Please enter other person email.");
			} else if (!checkEmail(str_email)) {
				isvalid = false;
				toastMessage(context, "Please enter valid email address.");

			} else if (!str_number.equals("")) {
				isvalid = false;
				if (str_number.equals("")) {
					toastMessage(context, "Please enter other person number.");
				} else if (str_number.length() > 12) {
					isvalid = false;
					toastMessage(context, "Please enter maximum 12 digits  other person number.");
				} else {
					isvalid = true;
				}

			} else {
				isvalid = true;

			}
		} else if (!str_number.equals("")) {
			isvalid = false;
			if (str_number.equals("")) {
				toastMessage(context, "Please enter other person number.");
			} else if (str_number.length() > 12) {
				isvalid = false;
				toastMessage(context, "Please enter maximum 12 digits  other person number.");
			} else {
				isvalid = true;
			}

		}
		return isvalid;
	}

	/**
	 * Writes the picked date as day-month-year followed by a space, without zero padding.
	 * monthOfYear is zero-based, so day 5 with monthOfYear 2 gives "5-3-" then the year and a
	 * trailing space.
	 */
	class mDateSetListener implements DatePickerDialog.OnDateSetListener {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			int mYear = year;
			int mMonth = monthOfYear;
			int mDay = dayOfMonth;
			if (wh_date == 1) {
				et_date.setText(new StringBuilder().append(mDay).append("-")
						.append(mMonth + 1).append("-").append(mYear)
						.append(" "));
			} else if (wh_date == 2) {
				et_resolution_date.setText(new StringBuilder().append(mDay)
						.append("-").append(mMonth + 1).append("-")
						.append(mYear).append(" "));
			} else {
				et_analysis_date.setText(new StringBuilder().append(mDay)
						.append("-").append(mMonth + 1).append("-")
						.append(mYear).append(" "));
			}
		}
	}

	/**
	 * Stops the recorder, points audio_path at the new file, then checks that the file can be
	 * prepared for playback. Failures are thrown as RuntimeException for the click handler to
	 * catch.
	 */
	private void stopAudio() {
		isRecording = false;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// nothing usable was recorded; audio_path still holds the previous audio
			audioFile.delete();
			throw e;
		}
		// The recorder is released only after a successful stop; the failure path leaves that to
		// the caller's catch.
		recorder.release();

		// This player only checks the file. It is prepared once and released in the finally,
		// whatever the result.
		player = new MediaPlayer();

		try {
			player.setDataSource(audioFile.getAbsolutePath());
			audio_path = audioFile.getAbsolutePath();
			Log.i("==================", "----stopaudio_path---" + audio_path);
			fileName1 = audio_path.substring(audio_path.lastIndexOf("/") + 1,
					audio_path.length());
			tv_rec.setText(fileName1);
			tv_rec.setTextColor(Color.BLUE);
			audio_state = "";
			
			if (!audio_path.equals(""))
				iv_play.setVisibility(View.VISIBLE);
			else
				iv_play.setVisibility(View.GONE);
			
			// The dialog closes before the prepare check, so a prepare failure is reported after
			// the dialog has gone.
			dialog.dismiss();
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(
					"Illegal Argument to MediaPlayer.setDataSource", e);
		} catch (IllegalStateException e) {
			throw new RuntimeException(
					"Illegal State in MediaPlayer.setDataSource", e);
		} catch (IOException e) {
			throw new RuntimeException(
					"IOException in MediaPalyer.setDataSource", e);
		}

		try {
			player.prepare();
		} catch (IllegalStateException e) {
			throw new RuntimeException(
					"IllegalStateException in MediaPlayer.prepare", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException in MediaPlayer.prepare", e);
		} finally {
			player.release();
		}

	}

	/**
	 * Records from the microphone into a new file. The MediaRecorder calls follow its required
	 * order: source, format, encoder, output file, prepare, start.
	 */
	private void recordAudio() {
		Toast.makeText(context, "Maximum duration of recording is 1min.",
				Toast.LENGTH_LONG).show();
		// audio_state is set before setup, so a setup failure leaves "playing" until the click
		// handler's catch resets it.
		audio_state = "playing";
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// 60000 ms is one minute, matching the toast above.
		recorder.setMaxDuration(60000);

		// The folder is created under external storage if needed; mkdirs does nothing when it
		// already exists.
		File path = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/LockNLoad/");
		path.mkdirs();
		try {
			// createTempFile adds a generated part between "recording" and ".mp3", so each
			// recording gets a new file name.
			audioFile = File.createTempFile("recording", ".mp3", path);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't create recording audio file",
					e);
		}
		recorder.setOutputFile(audioFile.getAbsolutePath());

		try {
			recorder.prepare();
		} catch (IllegalStateException e) {
			throw new RuntimeException(
					"IllegalStateException on MediaRecorder.prepare", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException on MediaRecorder.prepare",
					e);
		}
		// isRecording becomes true only after start succeeds.
		recorder.start();
		isRecording = true;
	}

	/**
	 * Returns the MediaStore data column of the first row. A missing column or an empty cursor
	 * makes it throw; the cursor is closed in either case.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = getContentResolver().query(contentUri, proj, null, null,
					null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Like getRealPathFromURI, but failures are printed and "" is returned instead of thrown.
	 */
	@SuppressLint("NewApi")
	private String getRealPathFromURI1(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };

		CursorLoader loader = new CursorLoader(context, contentUri, proj, null,
				null, null);
		// loadInBackground runs the query right away on the calling thread, which here is the UI
		// thread inside onActivityResult.
		Cursor cursor = loader.loadInBackground();
		try {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Adds a foreman, sub-contractor, hazard or main person, chosen by wh_date, and then reloads
	 * the matching list so the new entry can be selected.
	 */
	public class AddListDataTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		boolean online;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The network state is read once and kept, so onPostExecute shows the message that
			// matches the path actually taken.
			online = isNetworkAvailable();
			if (wh_date == 4) {
				if (online) {
					HealthandSafetyDAO obj = new HealthandSafetyDAO();
					response = obj.AddSupervisors(session_arr[5], str_name);
				} else {
					// Insert into database
					registerAdapter.open();
					// Offline inserts go to the local store, and the returned array supplies the
					// message.
					response = registerAdapter.insertForeman("0", str_name, "0");
					registerAdapter.close();
				}
			} else if (wh_date == 5) {
				if (online) {
					HealthandSafetyDAO obj = new HealthandSafetyDAO();
					response = obj.AddSubContractor(session_arr[5], str_name,
							str_email, str_number);
				} else {
					// Insert into database
					registerAdapter.open();
					response = registerAdapter.insertSubContractor("0",
							str_name, str_email, str_number, "0");
					registerAdapter.close();
				}
			} else if (wh_date == 6) {
				if (online) {
					HealthandSafetyDAO obj = new HealthandSafetyDAO();
					response = obj.AddHazards(session_arr[5], HDocument,
							HPotentialHarm, SignificantRisk, HEleminate,
							HIsolate, HMinimise, HControl, HTrainingRequired,hazardSuggestion);
				} else {
					// Insert into database
					registerAdapter.open();
					response = registerAdapter.insertHazards("0", HDocument, HDocument,
							HPotentialHarm, SignificantRisk, HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, "", "", "", "", "", "0");
					registerAdapter.close();
				}
			} else if (wh_date == 7) {
				if (online) {
					HealthandSafetyDAO obj = new HealthandSafetyDAO();
					response = obj.AddMainCont(session_arr[5], str_name);
				} else {
					// Insert into database
					registerAdapter.open();
					response = registerAdapter.insertMainContractor("0",
							str_name, "0");
					registerAdapter.close();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// Online the server's message is shown; offline, the local insert's.
				toastMessage(context, online ? MSG_FROM_SERVER : response[1]);
				// Each kind reloads its own list. Because isAdded is true, that list selects the
				// new entry by name, and a foreman reload also runs the rest of the chain.
				if (wh_date == 4) {
					add_dialog.dismiss();
					new ForemanListTask().execute();
				} else if (wh_date == 5) {
					add_cont_dialog.dismiss();
					new SubContractorListTask().execute();
				} else if (wh_date == 6) {
					add_hazards_dialog.dismiss();
					new HazardListTask().execute();
				} else if (wh_date == 7) {
					// Value 7 dismisses add_hazards_dialog because the main-person dialog is
					// stored in that field.
					add_hazards_dialog.dismiss();
					new MainContListTask().execute();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
