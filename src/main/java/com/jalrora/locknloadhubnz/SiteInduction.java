/*
 * Drives the site induction tab of one record: onCreate starts a chain of AsyncTasks (InfoTask,
 * then ListTask for lists 1 to 4, ImageInfoTask, CheckInfoTask and SiteImageTask), each starting
 * the next from its onPostExecute. Every task reads from HealthandSafetyDAO when
 * isNetworkAvailable is true at the moment it runs, else from the local database through
 * registerAdapter. The static fields carry the typed form, the chosen ids and the ticked persons
 * between this screen, the other tabs, InductionImageAdapter and AddAttending. onPause and
 * onResume reload the persons attending while keeping their ticks. SaveTask writes everything back
 * and then ends the screen.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.ChecklistAdapter;
import com.jalrora.locknloadhubnz.Adapter.InductionImageAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.SiteInductionImageAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.ChecklistDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.InductionInfoDTO;
import com.jalrora.locknloadhubnz.DTO.SiteInductionImageDTO;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tab "site induction" of a health and safety record (the session's last id, section "8"): the
 * worksite address, foreman, main person in charge, other person, date and notes; the induction
 * checklist (items answered yes, no or n/a, new items can be added); the persons attending,
 * ticked in the list and added through AddAttending; and up to five site photos. Saved online
 * through HealthandSafetyDAO (EditInductionReport, site_induction_image_upload) or offline into
 * the local SITEINDUCTION* tables, and shown again when the record is reopened. Opened by tab
 * iv_3 of the other record screens and by Next of HazardousSubstances; its own Next leads to the
 * self safety inspection checklist when the login allows it, else back to the record list.
 */
public class SiteInduction extends MyPrefrences implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** Snapshot of the form (address, foreman, main, other person, date) kept while away from it. */
	public static List<DataDTO> data_list1 = new ArrayList<DataDTO>();
	/** Ids of the ticked persons attending; filled by InductionImageAdapter. */
	public static List<String> check_list = new ArrayList<String>();
	/** The chosen foreman, main person and other person ids, and the typed address and date. */
	public static String str_address = "", str_foreman = "", str_main_cont = "", str_subcont = "", str_date = "";
	/**
	 * Static, so they refer to the views of the most recently created instance; onCreate rebinds
	 * both, and snapshotForm and the tasks read them.
	 */
	public static EditText et_address_of_worksite, et_date;
	/** Notes of the record as last read from the server (set by HealthandSafetyDAO). */
	public static String Notes_Site = "";
	/**
	 * Comma-separated list of the sections a record has used, read from and written back to the
	 * local database only by the offline branch of SaveTask.
	 */
	public static String SectionUsed = "";

	/**
	 * Request code of the contact picker; onActivityResult handles it before anything else and
	 * returns, whatever the result code.
	 */
	static final int PICK_CONTACT_REQUEST = 143;
	/**
	 * Request codes of the two photo sources; any other request code that reaches onActivityResult
	 * with RESULT_OK is ignored there.
	 */
	static final int GALLERY = 111, CAMERA = 112;
	/**
	 * Photo cap: showSiteImages hides capture_img at this count, and onActivityResult drops any
	 * photo beyond it, so inductionImageDTOs never holds more than five entries.
	 */
	static final int MAX_IMAGES = 5;
	/**
	 * Folders handed to utilities.getNewFile: the camera writes its full-size shot under the
	 * first, and the scaled copy that is kept and uploaded goes under the second.
	 */
	String IMAGE_DIRECTORY = "/DCIM/PICTURES";
	String IMAGE_DIRECTORY_SITE = "/DCIM/CROP_PICTURES";

	/**
	 * iv_3 is the button of this screen's own tab; it gets no click listener, only a background
	 * change in setTabButton.
	 */
	private Button iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7, iv_8, iv_9, btn_next, btn_submit, btn_add_attending, btn_add_induction;
	private EditText et_notes, etEmail;
	private Spinner spin_foreman, spin_maincont, spin_subcont, spin_induction;
	private RadioButton rb_yes, rb_no, rb_na;
	private ListView lv_checklist, lv_images, lv_site_image;
	private ImageView iv_add_foreman, iv_add_maincont, iv_add_sub_cont, iv_add_induction, capture_img, ivContacts;
	private TextView tv_date;
	private DatePickerDialog datePickerDialog;
	private ProgressDialog progressDialogm;
	private Dialog add_dialog;
	private Utilities utilities;
	/**
	 * Temporary login details read once per onCreate; entries 5, 3 and 2 are passed unchanged to
	 * the DAO and registerAdapter calls.
	 */
	private String[] session_arr;

	private ChecklistAdapter checklistAdapter;
	private InductionImageAdapter inductionImageAdapter;
	private SiteInductionImageAdapter siteInductionImageAdapter;

	/**
	 * The chooser lists behind the four spinners; once loaded, each starts with a prompt entry at
	 * position 0, so list positions equal spinner positions.
	 */
	List<ContryDTO> list_foreman = new ArrayList<ContryDTO>();
	List<ContryDTO> list_maincont = new ArrayList<ContryDTO>();
	List<ContryDTO> list_subcont = new ArrayList<ContryDTO>();
	List<ContryDTO> list_induction = new ArrayList<ContryDTO>();
	/**
	 * Checklist answers shown in lv_checklist; replaced whole by each CheckInfoTask.
	 */
	List<ChecklistDTO> list_check = new ArrayList<ChecklistDTO>();
	/**
	 * Persons attending; each row's flag mirrors its tick, and onPause reads those flags.
	 */
	List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();
	/**
	 * Site photos; an entry with an empty id is a file picked in this visit and not yet saved, and
	 * onItemClick relies on that to decide how to remove it.
	 */
	List<SiteInductionImageDTO> inductionImageDTOs = new ArrayList<SiteInductionImageDTO>();

	/** Values of the saved record, used to preselect the spinners once their lists are loaded. */
	private String info_foreman = "", info_main = "", info_sub = "";
	/** Ids ticked when the screen was left; reapplied when the persons list is reloaded. */
	private Set<String> person_check_ids = new HashSet<String>();
	/**
	 * Set by onPause when the persons list had rows, and cleared by the next ImageInfoTask once
	 * the ticks are reapplied.
	 */
	private boolean restoreTicks = false;
	/** false after onPause: the next onResume reloads the persons attending. */
	private boolean isTrue = true;
	/** What an add dialog added: 1 foreman, 2 main person, 3 other person, 4 induction item. */
	private int wh_add = 0;
	/**
	 * Values from the add dialogs, read by AddListDataTask in the background. str_option is the
	 * chosen checklist answer: "1" yes, "0" no, "2" n/a, and "" while none is chosen.
	 */
	private String str_name = "", str_email = "", str_number = "", str_option = "";
	/** 1 Next, 2 Save. */
	private int wh_btn = 0;
	/**
	 * File the camera writes to; it is also stored in appSession so onActivityResult can recover
	 * it when this field is null.
	 */
	private Uri cameraUri = null;

	/**
	 * When the session flag reads "0" on returning to this screen, the screen closes itself
	 * instead of resuming.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_induction);
		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		utilities = Utilities.getInstance(this);
		// Read once per creation; every task below indexes into this same array.
		session_arr = appSession.getTempLoginDetails();
		// Ticks and chosen ids from an earlier visit are cleared here, while data_list1,
		// str_address and str_date are kept, so InfoTask can still fill empty fields from the
		// snapshot.
		check_list = new ArrayList<String>();
		str_foreman = "";
		str_main_cont = "";
		str_subcont = "";
		// onCreate's own chain already loads the persons attending, so the first onResume must not
		// start a second ImageInfoTask.
		isTrue = true;

		iv_1 = (Button) findViewById(R.id.iv_1);
		iv_2 = (Button) findViewById(R.id.iv_2);
		iv_3 = (Button) findViewById(R.id.iv_3);
		iv_4 = (Button) findViewById(R.id.iv_4);
		iv_5 = (Button) findViewById(R.id.iv_5);
		iv_6 = (Button) findViewById(R.id.iv_6);
		iv_7 = (Button) findViewById(R.id.iv_7);
		iv_8 = (Button) findViewById(R.id.iv_8);
		iv_9 = (Button) findViewById(R.id.iv_9);
		et_address_of_worksite = (EditText) findViewById(R.id.et_address_of_worksite);
		spin_foreman = (Spinner) findViewById(R.id.spinner_foreman);
		spin_maincont = (Spinner) findViewById(R.id.spinner_mainCont);
		spin_subcont = (Spinner) findViewById(R.id.spinner_subcont);
		spin_induction = (Spinner) findViewById(R.id.spinner_induction);
		iv_add_foreman = (ImageView) findViewById(R.id.iv_add_foreman);
		iv_add_maincont = (ImageView) findViewById(R.id.iv_add_mainCont);
		iv_add_sub_cont = (ImageView) findViewById(R.id.iv_add_sub_cont);
		iv_add_induction = (ImageView) findViewById(R.id.iv_add_induction);
		et_date = (EditText) findViewById(R.id.et_date);
		// The date is only set through the picker.
		et_date.setKeyListener(null);
		tv_date = (TextView) findViewById(R.id.tv_date);
		lv_checklist = (ListView) findViewById(R.id.lv_checklist);
		rb_yes = (RadioButton) findViewById(R.id.rb_induction_yes);
		rb_no = (RadioButton) findViewById(R.id.rb_induction_no);
		rb_na = (RadioButton) findViewById(R.id.rb_induction_na);
		btn_add_induction = (Button) findViewById(R.id.btn_add_induction);
		lv_images = (ListView) findViewById(R.id.lv_images_induction);
		btn_add_attending = (Button) findViewById(R.id.btn_add_attending);
		et_notes = (EditText) findViewById(R.id.et_notes);
		lv_site_image = (ListView) findViewById(R.id.lv_image_site);
		capture_img = (ImageView) findViewById(R.id.capture_img);
		etEmail = (EditText) findViewById(R.id.etEmail);
		ivContacts = (ImageView) findViewById(R.id.ivContacts);
		btn_next = (Button) findViewById(R.id.btn_next_induction);
		btn_submit = (Button) findViewById(R.id.btn_submit_induction);

		// iv_3 is left out of this array: it would only reopen this screen.
		Button[] tabs = { iv_1, iv_2, iv_4, iv_5, iv_6, iv_7, iv_8, iv_9 };
		for (Button tab : tabs) {
			tab.setOnClickListener(this);
		}
		iv_add_foreman.setOnClickListener(this);
		iv_add_maincont.setOnClickListener(this);
		iv_add_sub_cont.setOnClickListener(this);
		iv_add_induction.setOnClickListener(this);
		tv_date.setOnClickListener(this);
		et_date.setOnClickListener(this);
		rb_yes.setOnClickListener(this);
		rb_no.setOnClickListener(this);
		rb_na.setOnClickListener(this);
		btn_add_induction.setOnClickListener(this);
		btn_add_attending.setOnClickListener(this);
		capture_img.setOnClickListener(this);
		ivContacts.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		lv_site_image.setOnItemClickListener(this);
		setTabButton();
		autoSmoothScroll();

		// The picker starts on today's date; it is created once here and reused by both date
		// views.
		Calendar c = Calendar.getInstance();
		datePickerDialog = new DatePickerDialog(this, new mDateSetListener(), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));

		// Load chain: record, foreman, main person, other person, induction items, persons
		// attending, checklist, site photos.
		new InfoTask().execute();
	}

	/**
	 * Permission slot 9 equal to "1" shows the self safety inspection tab, as on the other tabs.
	 */
	void setTabButton() {
		// getLoginPermissions returning null or fewer than ten entries throws, and the catch then
		// leaves iv_9 as the layout set it.
		try {
			if (appSession.getLoginPermissions()[9].equalsIgnoreCase("1")) {
				iv_9.setVisibility(View.VISIBLE);
				iv_3.setBackgroundResource(R.drawable.gray2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** This is the last tab, so the strip is scrolled to its end. */
	public void autoSmoothScroll() {
		final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scroll);
		// The 100 ms delay lets the strip be laid out first; scrolling by a screen width plus 100
		// px is more than enough, since smoothScrollBy stops at the end of the content.
		hsv.postDelayed(new Runnable() {
			@Override
			public void run() {
				int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
				hsv.smoothScrollBy(screenWidth + 100, 0);
			}
		}, 100L);
	}

	/**
	 * Maps null to "" so the equals checks that follow never see a null.
	 */
	private static String nz(String value) {
		return value == null ? "" : value;
	}

	/** Keeps the typed form in data_list1 (as InductionImageAdapter does on every tick). */
	private void snapshotForm() {
		// The address and date come from the views, and the three ids from the static fields set
		// by the spinners; only the first five strings of the DataDTO are filled, and InfoTask
		// reads back exactly those five.
		str_address = et_address_of_worksite.getText().toString();
		str_date = et_date.getText().toString();
		data_list1 = new ArrayList<DataDTO>();
		data_list1.add(new DataDTO(str_address, str_foreman, str_main_cont, str_subcont, str_date, "", "", "", "", "", "", "", ""));
	}

	/**
	 * Every tab gets the same record id from appSession, so all tabs edit the same record, and the
	 * form is snapshotted first so InfoTask can restore it on return.
	 */
	private void openTab(Class<?> screen) {
		snapshotForm();
		Intent intent = new Intent(this, screen);
		intent.putExtra("str_lastid", appSession.getLastID());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_1:
			openTab(ToolboxSafetyMeeting.class);
			break;
		case R.id.iv_2:
			openTab(AddAccident.class);
			break;
		case R.id.iv_4:
			openTab(HealthSafetyPolicy.class);
			break;
		case R.id.iv_5:
			openTab(SiteSpecificSafetyPlan.class);
			break;
		case R.id.iv_6:
			openTab(HazardRegister.class);
			break;
		case R.id.iv_7:
			// The worksheet screen is chosen by connectivity at the moment of the tap.
			openTab(isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
			break;
		case R.id.iv_8:
			openTab(HazardousSubstances.class);
			break;
		case R.id.iv_9:
			openTab(SelfSafetyInspectionCheckList.class);
			break;
		case R.id.tv_date:
		case R.id.et_date:
			datePickerDialog.show();
			break;
		case R.id.iv_add_foreman:
			showAddDialog(1, "Add Foreman/Supervisor", "Foreman/Supervisor Name");
			break;
		case R.id.iv_add_mainCont:
			showAddDialog(2, "Add Main person in charge", "Main person in charge Name");
			break;
		case R.id.iv_add_sub_cont:
			showAddSubDialog();
			break;
		case R.id.iv_add_induction:
			showAddDialog(4, "Add Induction", "Induction Name");
			break;
		// The three radio buttons only set str_option; nothing is sent until btn_add_induction is
		// pressed.
		case R.id.rb_induction_yes:
			str_option = "1";
			break;
		case R.id.rb_induction_no:
			str_option = "0";
			break;
		case R.id.rb_induction_na:
			str_option = "2";
			break;
		case R.id.btn_add_induction: {
			// Position 0 is the prompt, and an unloaded or empty spinner returns INVALID_POSITION
			// (-1); both fail the first test. The upper bound guards against a spinner position
			// that list_induction does not hold.
			int pos = spin_induction.getSelectedItemPosition();
			if (pos <= 0 || pos >= list_induction.size()) {
				toastMessage(context, "Please select an induction item.");
			} else if (str_option.equals("")) {
				toastMessage(context, "Please choose Yes, No or N/A.");
			} else {
				// Both the item id and the name are passed; the name is used only by the offline
				// insert.
				new AddInductionTask().execute(list_induction.get(pos).getCId(), list_induction.get(pos).getCName());
			}
			break;
		}
		case R.id.btn_add_attending:
			// On return from AddAttending, onResume sees isTrue false (set by onPause) and reloads
			// the persons, and ImageInfoTask ticks the person just added.
			snapshotForm();
			wh_attending = 3;
			Intent intent_attending = new Intent(this, AddAttending.class);
			intent_attending.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent_attending);
			break;
		case R.id.capture_img:
			dailogBoxCamera();
			break;
		case R.id.ivContacts:
			pickContact();
			break;
		// Both buttons run the same save; wh_btn decides afterwards whether Next goes on to the
		// self inspection screen.
		case R.id.btn_next_induction:
			save(1);
			break;
		case R.id.btn_submit_induction:
			save(2);
			break;
		default:
			break;
		}
	}

	private void save(int which) {
		// An empty email passes, since it is optional; a non-empty one must pass checkEmail, or
		// nothing is saved.
		String email = etEmail.getText().toString().trim();
		if (!email.equals("") && !checkEmail(email)) {
			toastMessage(context, "Please enter valid email address.");
			return;
		}
		wh_btn = which;
		new SaveTask().execute();
	}

	private void pickContact() {
		try {
			// The picked contact returns under PICK_CONTACT_REQUEST and is turned into an email by
			// fillEmailFromContact.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, PICK_CONTACT_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The back key does nothing here; the screen is left only through a tab, Next or Save.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Makes the next onResume reload the persons attending.
		isTrue = false;
		// Remembers the ticks, which a reload of the persons list would otherwise replace.
		person_check_ids = new HashSet<String>();
		for (int i = 0; i < img_list.size(); i++) {
			if (img_list.get(i).isFlag()) {
				person_check_ids.add(img_list.get(i).getId());
			}
		}
		// Ticks are restored only when there were rows to read them from; for example, rows 7 and
		// 9 ticked give person_check_ids {7, 9} and restoreTicks true.
		restoreTicks = img_list.size() > 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from AddAttending (or any other screen): the persons attending are read again so a
		// new person shows.
		if (!isTrue) {
			// chain is false: only the persons list reloads, without the progress dialog and
			// without reloading the checklist or photos.
			new ImageInfoTask(false).execute();
		}
		isTrue = true;
	}

	/**
	 * Any exception from dismiss, for example once the dialog's window is gone, is only logged.
	 */
	private void dismissLoading() {
		try {
			if (progressDialogm != null && progressDialogm.isShowing()) {
				progressDialogm.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the list a first "Select ..." entry with an empty id, unless it already starts with
	 * one, so nothing is chosen by default.
	 */
	private static List<ContryDTO> withPrompt(List<ContryDTO> list, String prompt) {
		List<ContryDTO> result = new ArrayList<ContryDTO>();
		// A list whose first id is "" or "0" already has a prompt, so none is added. A list [(5,
		// Bob)] becomes [prompt, Bob], and a null or empty list becomes just [prompt].
		if (list == null || list.size() == 0 || !(nz(list.get(0).getCId()).equals("") || nz(list.get(0).getCId()).equals("0"))) {
			result.add(new ContryDTO("", prompt, ""));
		}
		if (list != null) {
			result.addAll(list);
		}
		return result;
	}

	/**
	 * Fills one spinner and selects the entry whose id or name equals select. which: 1 foreman,
	 * 2 main person, 3 other person (their ids go to str_foreman, str_main_cont, str_subcont),
	 * 4 induction items.
	 */
	private void fillSpinner(Spinner spinner, final List<ContryDTO> list, String select, final int which) {
		// The adapter and the listener use the same list object, so a spinner position indexes
		// that list directly.
		spinner.setAdapter(new JobSpinnerAdapter(context, R.layout.listview, list));
		// The listener of this list is set before the selection, which may call it at once.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// When no select value matches, the spinner shows position 0 and this listener
				// stores the prompt's empty id.
				setSelected(which, nz(list.get(position).getCId()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		if (!nz(select).equals("")) {
			for (int i = 0; i < list.size(); i++) {
				// A saved record may hold either ids or names, and an entry just added is looked
				// up by name (selectName is str_name) because its new id is not known here. For
				// example, select "Bob" matching index 2 with id "5" sets str_foreman to "5".
				if (select.equals(list.get(i).getCId()) || select.equals(list.get(i).getCName())) {
					spinner.setSelection(i);
					// The id is stored right away as well as by the listener, so the static field
					// is correct before the spinner reports the selection.
					setSelected(which, list.get(i).getCId());
					break;
				}
			}
		}
	}

	/**
	 * which 4 stores nothing: the induction choice is read from spin_induction when
	 * btn_add_induction is pressed.
	 */
	private void setSelected(int which, String id) {
		if (which == 1) {
			str_foreman = id;
		} else if (which == 2) {
			str_main_cont = id;
		} else if (which == 3) {
			str_subcont = id;
		}
	}

	/**
	 * First step of the load chain: it shows progressDialogm, which stays up until SiteImageTask
	 * dismisses it.
	 */
	public class InfoTask extends AsyncTask<Void, Void, Void> {
		List<InductionInfoDTO> list_info = new ArrayList<InductionInfoDTO>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialogm = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				// Online, the record is read from the server by the record id; offline, from the
				// local main table by the same id.
				list_info = new HealthandSafetyDAO().InductionInfo(session_arr[5], appSession.getLastID());
			} else {
				list_info = registerAdapter.getSiteInductionMain(appSession.getLastID());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				String address = "", date = "", notes = "";
				// Only the first row counts; with no row, every field starts empty and may be
				// filled from the snapshot below.
				if (list_info != null && list_info.size() > 0) {
					InductionInfoDTO info = list_info.get(0);
					address = nz(info.getJobAddress());
					date = nz(info.getDate());
					notes = nz(info.getNotes());
					info_foreman = nz(info.getSupervisor());
					info_main = nz(info.getContractor());
					info_sub = nz(info.getSubContractor());
				}
				// What was typed before leaving the screen fills the fields the record leaves empty.
				if (data_list1.size() != 0) {
					DataDTO snap = data_list1.get(0);
					if (address.equals("")) address = nz(snap.getStr1());
					if (info_foreman.equals("")) info_foreman = nz(snap.getStr2());
					if (info_main.equals("")) info_main = nz(snap.getStr3());
					if (info_sub.equals("")) info_sub = nz(snap.getStr4());
					if (date.equals("")) date = nz(snap.getStr5());
				}
				Notes_Site = notes;
				et_address_of_worksite.setText(address);
				et_date.setText(date);
				et_notes.setText(notes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Outside the try, so the chain goes on even if filling the fields failed.
			new ListTask(1, true, "").execute();
		}
	}

	/**
	 * Loads one chooser list (1 foreman, 2 main person, 3 other person, 4 induction items) and
	 * selects selectName when given (a name just added), else the record's value. In the load
	 * chain each list starts the next one, and the last the persons attending.
	 */
	public class ListTask extends AsyncTask<Void, Void, Void> {
		/**
		 * which selects the list, chain tells whether to start the next load step, and selectName,
		 * when not empty, takes priority over the record's value.
		 */
		int which;
		boolean chain;
		String selectName;
		List<ContryDTO> list = new ArrayList<ContryDTO>();

		ListTask(int which, boolean chain, String selectName) {
			this.which = which;
			this.chain = chain;
			this.selectName = selectName;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Connectivity is checked once, so one run reads its list from a single source.
			boolean online = isNetworkAvailable();
			HealthandSafetyDAO dao = new HealthandSafetyDAO();
			if (which == 1) {
				list = online ? dao.ForemanListHealth(session_arr[5]) : registerAdapter.getForemantoinsert();
			} else if (which == 2) {
				list = online ? dao.MainContHealth(session_arr[5]) : registerAdapter.getMainContractortoinsert();
			} else if (which == 3) {
				list = online ? dao.SubContractorListHealth(session_arr[5]) : registerAdapter.getSubContractorToinsert();
			} else {
				list = online ? dao.InductionListing(session_arr[5]) : registerAdapter.getInduction();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (which == 1) {
					list_foreman = withPrompt(list, "Select Foreman/Supervisor");
					// An empty selectName means a plain load, so the record's value (or the
					// snapshot's) is preselected instead.
					fillSpinner(spin_foreman, list_foreman, selectName.equals("") ? info_foreman : selectName, 1);
				} else if (which == 2) {
					list_maincont = withPrompt(list, "Select Main person in charge");
					fillSpinner(spin_maincont, list_maincont, selectName.equals("") ? info_main : selectName, 2);
				} else if (which == 3) {
					list_subcont = withPrompt(list, "Select Other person");
					fillSpinner(spin_subcont, list_subcont, selectName.equals("") ? info_sub : selectName, 3);
				} else {
					// Always a prompt of its own: an item added offline has the id "0" until synced.
					list_induction = new ArrayList<ContryDTO>();
					list_induction.add(new ContryDTO("", "Select induction item", ""));
					if (list != null) {
						list_induction.addAll(list);
					}
					fillSpinner(spin_induction, list_induction, selectName, 4);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Chain order: lists 1, 2, 3, 4, then the persons attending. Reloads after an add run
			// with chain false, so only the one list is refreshed.
			if (chain) {
				if (which < 4) {
					new ListTask(which + 1, true, "").execute();
				} else {
					new ImageInfoTask(true).execute();
				}
			}
		}
	}

	/** Persons attending: online from ThirdformInfo, offline every locally stored person. */
	public class ImageInfoTask extends AsyncTask<Void, Void, Void> {
		/**
		 * chain is true only in the load chain from onCreate; after onResume, only the persons
		 * list is refreshed.
		 */
		boolean chain;
		List<EditToolboxImageDTO> list = new ArrayList<EditToolboxImageDTO>();

		ImageInfoTask(boolean chain) {
			this.chain = chain;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				list = new HealthandSafetyDAO().InductionImageInfo(session_arr[5], appSession.getLastID());
			} else {
				list = registerAdapter.getAttendingsImages();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// A null result shows an empty list rather than keeping the old rows.
				img_list = list != null ? list : new ArrayList<EditToolboxImageDTO>();
				String newId = nz(AddAttending.newId);
				// After a reload the ticks made before leaving come back, and the person just
				// added through AddAttending is ticked.
				for (int i = 0; i < img_list.size(); i++) {
					EditToolboxImageDTO row = img_list.get(i);
					boolean isNew = !newId.equals("") && newId.equals(row.getId());
					// Rows are changed only when ticks are being restored or the row is the new
					// person; otherwise a row keeps the flag its source gave it. For example,
					// saved ticks {7} and newId "9" leave rows 7 and 9 ticked and all others
					// unticked.
					if (restoreTicks || isNew) {
						boolean checked = isNew || person_check_ids.contains(row.getId());
						row.setFlag(checked);
						row.setPersonChecked(checked ? "1" : "0");
					}
					if (isNew) {
						// Cleared once used, so a later reload does not tick that person again.
						AddAttending.newId = "";
					}
				}
				// check_list is rebuilt from the flags only when this method changed ticks;
				// otherwise it keeps what InductionImageAdapter collected.
				if (restoreTicks || !newId.equals("")) {
					check_list = new ArrayList<String>();
					for (int i = 0; i < img_list.size(); i++) {
						if (img_list.get(i).isFlag()) {
							check_list.add(img_list.get(i).getId());
						}
					}
				}
				restoreTicks = false;
				// A new adapter on every load; ViewResize.getListViewSize is called after it, as
				// for the other two lists.
				inductionImageAdapter = new InductionImageAdapter(context, R.layout.list_item_toolbox, img_list);
				lv_images.setAdapter(inductionImageAdapter);
				ViewResize.getListViewSize(lv_images);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (chain) {
				new CheckInfoTask(true).execute();
			}
		}
	}

	/** The induction checklist answered for this record. */
	public class CheckInfoTask extends AsyncTask<Void, Void, Void> {
		/**
		 * chain is true only in the load chain; after an answer is added, only the checklist
		 * reloads.
		 */
		boolean chain;
		List<ChecklistDTO> list = new ArrayList<ChecklistDTO>();

		CheckInfoTask(boolean chain) {
			this.chain = chain;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				list = new HealthandSafetyDAO().InductionCheckInfo(session_arr[5], appSession.getLastID());
			} else {
				list = registerAdapter.getSiteInductionList(appSession.getLastID());
				// Local rows keep the item id where the server gives the item's text; the item
				// name is shown instead.
				for (int i = 0; i < list.size(); i++) {
					if (!nz(list.get(i).getCheckName()).equals("")) {
						list.get(i).setChecklist(list.get(i).getCheckName());
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// A null result shows an empty checklist.
				list_check = list != null ? list : new ArrayList<ChecklistDTO>();
				checklistAdapter = new ChecklistAdapter(context, R.layout.list_item_checklist, list_check);
				lv_checklist.setAdapter(checklistAdapter);
				ViewResize.getListViewSize(lv_checklist);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (chain) {
				new SiteImageTask().execute();
			}
		}
	}

	/** Site photos of this record; the last step of the load chain. */
	public class SiteImageTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Unlike the other loads, the online call also passes session_arr[3].
		 */
		List<SiteInductionImageDTO> list = new ArrayList<SiteInductionImageDTO>();

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				list = new HealthandSafetyDAO().siteInductionImage(session_arr[5], session_arr[3], appSession.getLastID());
			} else {
				list = registerAdapter.getSiteInductionImage(appSession.getLastID());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before showing the photos, so the dialog closes even if displaying them
			// fails.
			dismissLoading();
			try {
				inductionImageDTOs = list != null ? list : new ArrayList<SiteInductionImageDTO>();
				showSiteImages();
				// The email stored with the photos (offline) fills the email field.
				if (inductionImageDTOs.size() > 0 && !nz(inductionImageDTOs.get(0).getEmail()).equals("")) {
					etEmail.setText(inductionImageDTOs.get(0).getEmail());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilt after every change to inductionImageDTOs. With five photos capture_img is hidden;
	 * deleting one brings the count to four and shows it again.
	 */
	private void showSiteImages() {
		siteInductionImageAdapter = new SiteInductionImageAdapter(context, R.layout.list_item_site_induction_image, inductionImageDTOs);
		lv_site_image.setAdapter(siteInductionImageAdapter);
		ViewResize.getListViewSize(lv_site_image);
		capture_img.setVisibility(inductionImageDTOs.size() >= MAX_IMAGES ? View.GONE : View.VISIBLE);
	}

	/** Add dialog for a foreman (1), a main person (2) or an induction item (4). */
	private void showAddDialog(final int which, String header, String label) {
		// Not cancelable: only the cross or a successful add closes it, and on failure it stays
		// open so the name can be corrected and saved again.
		add_dialog = new Dialog(context);
		add_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		add_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
		add_dialog.setCancelable(false);
		add_dialog.setContentView(R.layout.add_dialog);
		((TextView) add_dialog.findViewById(R.id.tv_header)).setText(header);
		((TextView) add_dialog.findViewById(R.id.tv_mydialog)).setText(label);
		final EditText et_dialog = (EditText) add_dialog.findViewById(R.id.et_add_dialog);
		add_dialog.findViewById(R.id.iv_cross_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				add_dialog.dismiss();
			}
		});
		add_dialog.findViewById(R.id.btn_save_add_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kept in the field because AddListDataTask reads it in the background and then
				// passes it as selectName to select the new entry.
				str_name = et_dialog.getText().toString().trim();
				if (str_name.equals("")) {
					toastMessage(context, "Please enter name.");
				} else {
					// Set before the task starts, since the background step and the reload both
					// branch on wh_add.
					wh_add = which;
					new AddListDataTask().execute();
				}
			}
		});
		add_dialog.show();
	}

	/** Add dialog for an other person (name, optional email and number). */
	private void showAddSubDialog() {
		add_dialog = new Dialog(context);
		add_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		add_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
		add_dialog.setCancelable(false);
		add_dialog.setContentView(R.layout.add_subcontractor_dialog);
		((TextView) add_dialog.findViewById(R.id.tv_header)).setText("Add Other person");
		((TextView) add_dialog.findViewById(R.id.tv_mydialog)).setText("Other person Name");
		final EditText et_name = (EditText) add_dialog.findViewById(R.id.et_add_dialog);
		final EditText et_number = (EditText) add_dialog.findViewById(R.id.et_add_con_number);
		final EditText et_email = (EditText) add_dialog.findViewById(R.id.et_add_con_email);
		add_dialog.findViewById(R.id.iv_cross_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				add_dialog.dismiss();
			}
		});
		add_dialog.findViewById(R.id.btn_save_add_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Email and number are optional: an empty email skips checkEmail, and a number
				// longer than 12 characters is refused, so "0211234567890" (13 characters) fails.
				str_name = et_name.getText().toString().trim();
				str_email = et_email.getText().toString().trim();
				str_number = et_number.getText().toString().trim();
				if (str_name.equals("")) {
					toastMessage(context, "Please enter other person name.");
				} else if (!str_email.equals("") && !checkEmail(str_email)) {
					toastMessage(context, "Please enter valid email address.");
				} else if (str_number.length() > 12) {
					toastMessage(context, "Please enter maximum 12 digits  other person number.");
				} else {
					// Fixed to 3: this dialog only adds other persons.
					wh_add = 3;
					new AddListDataTask().execute();
				}
			}
		});
		add_dialog.show();
	}

	/** Adds a foreman, main person, other person or induction item, then reloads that list. */
	public class AddListDataTask extends AsyncTask<Void, Void, Void> {
		/**
		 * response holds a status in [0] ("1" means success) and a message in [1].
		 */
		ProgressDialog progressDialog;
		String[] response;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				HealthandSafetyDAO dao = new HealthandSafetyDAO();
				if (wh_add == 1) {
					response = dao.AddSupervisors(session_arr[5], str_name);
				} else if (wh_add == 2) {
					response = dao.AddMainCont(session_arr[5], str_name);
				} else if (wh_add == 3) {
					response = dao.AddSubContractor(session_arr[5], str_name, str_email, str_number);
				} else {
					response = dao.AddCheck(session_arr[5], str_name, "", "", "", "", "", "", "", "");
				}
			} else {
				// Offline entries are inserted with "0" in place of an id, and the connection is
				// opened only around the insert.
				registerAdapter.open();
				if (wh_add == 1) {
					response = registerAdapter.insertForeman("0", str_name, "0");
				} else if (wh_add == 2) {
					response = registerAdapter.insertMainContractor("0", str_name, "0");
				} else if (wh_add == 3) {
					response = registerAdapter.insertSubContractor("0", str_name, str_email, str_number, "0");
				} else {
					response = registerAdapter.insertInduction("0", str_name, "0");
				}
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// On success only this list reloads, with chain false and selecting the new name;
				// for an induction item, that selects it in spin_induction ready to be answered.
				if (response != null && "1".equals(response[0])) {
					if (response[1] != null) {
						toastMessage(context, response[1]);
					}
					add_dialog.dismiss();
					new ListTask(wh_add, false, str_name).execute();
				} else {
					// Failure leaves the dialog open and shows the message from the response, or
					// MSG_FROM_SERVER when there is none.
					toastMessage(context, response != null && response[1] != null ? response[1] : MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Adds one checklist answer (params: item id, item name), then reloads the checklist. */
	public class AddInductionTask extends AsyncTask<String, Void, Void> {
		/**
		 * response follows the same status and message layout as in AddListDataTask.
		 */
		ProgressDialog progressDialog;
		String[] response;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(String... params) {
			// Online, the current address, date and chosen ids go with each answer; offline, only
			// the answer row is stored, under the item name that CheckInfoTask shows.
			String address = et_address_of_worksite.getText().toString();
			String date = et_date.getText().toString();
			if (isNetworkAvailable()) {
				response = new HealthandSafetyDAO().AddInductionReport(appSession.getLastID(), session_arr[5], session_arr[3], address,
						str_main_cont, str_subcont, date, params[0], str_option, str_foreman);
			} else {
				registerAdapter.open();
				registerAdapter.insertSiteInduction(session_arr[5], session_arr[3], session_arr[2], appSession.getLastID(), params[0],
						params[1], str_option, "0");
				registerAdapter.close();
				// The offline insert is always treated as a success.
				response = new String[] { "1", "Inserted successfully.", "" };
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (response != null && "1".equals(response[0])) {
					// The inputs are reset so the next answer starts with no item and no option
					// chosen, and only the checklist reloads.
					spin_induction.setSelection(0);
					str_option = "";
					rb_yes.setChecked(false);
					rb_no.setChecked(false);
					rb_na.setChecked(false);
					new CheckInfoTask(false).execute();
				} else {
					toastMessage(context, response != null && response[1] != null ? response[1] : MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Saves the induction: online the record (EditInductionReport) and then the photos and email
	 * (site_induction_image_upload); offline the local record, its ticked persons and its photos.
	 * Then Next or Save leaves the screen.
	 */
	public class SaveTask extends AsyncTask<Void, Void, Void> {
		/**
		 * response is the record's result and image_response the photos' result; online records
		 * the source for the messages in onPostExecute.
		 */
		ProgressDialog progressDialog;
		String[] response, image_response;
		String address, date, notes, email, checkValue;
		boolean online;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
			// All form values are read here, on the UI thread, before the background step runs.
			address = et_address_of_worksite.getText().toString();
			date = et_date.getText().toString();
			notes = et_notes.getText().toString();
			email = etEmail.getText().toString().trim();
			// Ticked person ids without duplicates, each followed by a comma: "7,9,".
			Set<String> hs = new HashSet<String>(check_list);
			// A HashSet keeps no order, so the ids in checkValue may not follow the tick order;
			// ticks [9, 7, 9] give "7,9," or "9,7,".
			check_list.clear();
			check_list.addAll(hs);
			StringBuilder stringBuilderImg = new StringBuilder();
			for (int i = 0; i < check_list.size(); i++) {
				stringBuilderImg.append(check_list.get(i));
				stringBuilderImg.append(",");
			}
			checkValue = stringBuilderImg.toString();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Connectivity is checked once; onPostExecute uses the same value to choose its
			// message.
			online = isNetworkAvailable();
			String lastId = appSession.getLastID();
			if (online) {
				HealthandSafetyDAO dao = new HealthandSafetyDAO();
				response = dao.AddMainInduction(lastId, session_arr[5], session_arr[3], address, str_main_cont, str_subcont, date,
						str_foreman, checkValue, email, notes);
				if (response != null && "1".equals(response[0])) {
					// Photos and email are sent only after the record is accepted; otherwise
					// image_response stays null and onPostExecute returns on the record's failure.
					image_response = dao.AddSiteInductionImage(session_arr[5], session_arr[3], lastId, email, inductionImageDTOs);
				}
			} else {
				// Records section "8" in the record's comma-separated list of used sections.
				SectionUsed = nz(registerAdapter.getHealthSafetySectionUsed(lastId));
				// For example, "" becomes "8" and "3,5" becomes "3,5,8"; a list that already holds
				// "8" is written back unchanged.
				if (SectionUsed.equals("")) {
					SectionUsed = "8";
				} else if (!SectionUsed.contains("8")) {
					SectionUsed = SectionUsed + ",8";
				}
				registerAdapter.updateHealthSafetySectionUsed(lastId, SectionUsed);

				// One main row per record: an existing row is updated, else a new one is inserted.
				if (registerAdapter.getSiteInductionMain(lastId).size() > 0) {
					registerAdapter.updateSiteInductionMainTable(session_arr[5], session_arr[3], session_arr[2], lastId, address,
							str_main_cont, str_subcont, str_foreman, date, "0", notes);
				} else {
					registerAdapter.open();
					registerAdapter.insertSiteInductionMain(session_arr[5], session_arr[3], session_arr[2], lastId, address,
							str_main_cont, str_subcont, str_foreman, date, "0", notes);
					registerAdapter.close();
				}

				// The stored ticks of this record are replaced by the current ones.
				registerAdapter.deleteSingleAttendingCheck("8", lastId);
				registerAdapter.open();
				for (int i = 0; i < check_list.size(); i++) {
					registerAdapter.insertAttendingChecks("8", lastId, check_list.get(i), "0");
				}
				registerAdapter.close();

				// Likewise this record's photos.
				registerAdapter.deleteSingleSITEINDUCTIONIMAGE(lastId);
				registerAdapter.open();
				for (int i = 0; i < inductionImageDTOs.size(); i++) {
					registerAdapter.insertSiteInductionImage(session_arr[5], session_arr[3], lastId, email,
							inductionImageDTOs.get(i).getImageName());
				}
				registerAdapter.close();
				// The offline path always reports success.
				response = new String[] { "1", "", "" };
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// On failure the screen stays open with the form as typed.
				if (response == null || !"1".equals(response[0])) {
					toastMessage(context, response != null && response[1] != null ? response[1] : MSG_FROM_SERVER);
					return;
				}
				if (online) {
					if (image_response != null && "1".equals(image_response[0])) {
						// Only the photos' result decides the message, which mentions the email
						// only when one was entered.
						toastMessage(context, email.equals("") ? "Data Saved Successfully." : "Data Saved and Email Sent Successfully.");
					} else {
						toastMessage(context, image_response != null && image_response[1] != null ? image_response[1]
								: "Data saved, but the photos could not be uploaded.");
					}
				} else {
					toastMessage(context, email.equals("") ? "Data save successfully."
							: context.getString(R.string.data_save_successfully_offline));
				}
				// Shared state is cleared so the next record's screens start empty.
				data_list1 = new ArrayList<DataDTO>();
				check_list = new ArrayList<String>();

				Intent intent;
				// Next goes on to the self inspection checklist only when permission slot 9 allows
				// it; Save, or Next without that permission, returns to the record list. finish()
				// removes this screen either way.
				if (wh_btn == 1 && isSelfSafetyAllowed()) {
					intent = new Intent(SiteInduction.this, SelfSafetyInspectionCheckList.class);
					intent.putExtra("str_lastid", appSession.getLastID());
				} else {
					intent = new Intent(SiteInduction.this, HealthandSafety.class);
				}
				startActivity(intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same test as setTabButton; any exception, such as a short or null permissions array, counts
	 * as not allowed.
	 */
	private boolean isSelfSafetyAllowed() {
		try {
			return appSession.getLoginPermissions()[9].equalsIgnoreCase("1");
		} catch (Exception e) {
			return false;
		}
	}

	// ------------------------------- site photos -------------------------------

	@SuppressLint("InlinedApi")
	private void dailogBoxCamera() {
		// Offers camera or gallery; each choice starts its activity and closes the dialog, even if
		// starting it failed.
		final Dialog dialog = new Dialog(context);
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_camera);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView camera = (TextView) dialog.findViewById(R.id.camera_popup);
		TextView galary = (TextView) dialog.findViewById(R.id.gallary_popup);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_camera);
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// A timestamped name gives each shot its own file.
					String fileName = "IMAGE_" + System.currentTimeMillis() + ".jpg";
					// Also kept in the session, in case this screen is recreated meanwhile.
					cameraUri = Uri.fromFile(utilities.getNewFile(IMAGE_DIRECTORY, fileName));
					appSession.setImageUri(cameraUri);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
					startActivityForResult(intent, CAMERA);
				} catch (Exception e) {
					e.printStackTrace();
					toastMessage(context, getString(R.string.camera_capture_error));
				}
				dialog.dismiss();
			}
		});
		galary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Any image type may be picked through a chooser; the result comes back under
					// GALLERY.
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY);
				} catch (Exception e) {
					e.printStackTrace();
					toastMessage(context, getString(R.string.gallery_pick_error));
				}
				dialog.dismiss();
			}
		});
		iv_cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The contact result is handled first, so a cancelled pick never reaches the photo code.
		if (requestCode == PICK_CONTACT_REQUEST) {
			if (resultCode == RESULT_OK && data != null) {
				fillEmailFromContact(data);
			}
			return;
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		String picturePath = "";
		if (requestCode == GALLERY && data != null && data.getData() != null) {
			Uri uri = data.getData();
			// When getAbsolutePath finds no path, the URI's own path is tried; the isFile check
			// below rejects it if it is not a readable file.
			picturePath = utilities.getAbsolutePath(uri);
			if (picturePath == null || picturePath.equals("")) {
				picturePath = uri.getPath();
			}
		} else if (requestCode == CAMERA) {
			// The field is null if the screen was recreated while the camera ran; the URI saved in
			// the session is then used.
			if (cameraUri == null) {
				cameraUri = appSession.getImageUri();
			}
			if (cameraUri != null) {
				picturePath = cameraUri.getPath();
			}
		} else {
			return;
		}
		// The photo is scaled down to at most about 640 px and written to a file of its own, which
		// is what gets uploaded or stored.
		Bitmap bitmap = null;
		// A missing or non-file path leaves bitmap null, which shows the matching error message.
		if (picturePath != null && new File(picturePath).isFile()) {
			bitmap = Utilities.decodeFile(new File(picturePath), 640, 640);
		}
		if (bitmap == null) {
			toastMessage(context, getString(requestCode == CAMERA ? R.string.camera_capture_error : R.string.gallery_pick_error));
			return;
		}
		// Each photo gets a new timestamped file, so a second pick never overwrites the first.
		File file = utilities.getNewFile(IMAGE_DIRECTORY_SITE, "SITE_" + System.currentTimeMillis() + ".jpg");
		String imagepath = Utilities.getFilePath(bitmap, context, file.getPath());
		if (imagepath == null) {
			toastMessage(context, getString(requestCode == CAMERA ? R.string.camera_capture_error : R.string.gallery_pick_error));
			return;
		}
		Log.i("SiteInduction", "-----imagepath------" + imagepath + "====" + inductionImageDTOs.size());
		// At the cap the photo is not added, though the list is still redrawn.
		if (inductionImageDTOs.size() < MAX_IMAGES) {
			// The empty id marks the photo as new and unsaved.
			inductionImageDTOs.add(new SiteInductionImageDTO("", imagepath, "", "", "", ""));
		}
		showSiteImages();
	}

	/**
	 * The last path segment of the picked contact URI is used as the contact id, and the first
	 * email row found fills etEmail. The toast in finally also shows when the query throws, since
	 * email is then still empty.
	 */
	private void fillEmailFromContact(Intent data) {
		Cursor cursor = null;
		String email = "";
		try {
			Uri result = data.getData();
			String id = result.getLastPathSegment();
			cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[] { id }, null);
			int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
			if (cursor.moveToFirst()) {
				email = cursor.getString(emailIdx);
				etEmail.setText(email);
			}
		} catch (Exception e) {
			Log.e("", "Failed to get email data", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (email.length() == 0) {
				Toast.makeText(this, "No Email for Selected Contact", Toast.LENGTH_LONG).show();
			}
		}
	}

	/** A tap on a photo offers to remove it: a new one only from the list, a saved one on the server. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// position is final because the dialog callbacks read it after this method has returned.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Are you sure you want to delete this image?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// A new photo is only removed from the list; a saved one is deleted on the server
				// first and needs the network.
				if (nz(inductionImageDTOs.get(position).getId()).equals("")) {
					inductionImageDTOs.remove(position);
					showSiteImages();
				} else if (isNetworkAvailable()) {
					new SiteImageDeleteTask().execute(inductionImageDTOs.get(position).getId(), "" + position);
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	/** Deletes a saved site photo on the server (params: image id, list position). */
	public class SiteImageDeleteTask extends AsyncTask<String, Void, Void> {
		/**
		 * pos is the list position to remove once the server confirms; params[1] carries it as a
		 * string.
		 */
		int pos;
		String[] res;
		ProgressDialog pdDelete;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdDelete = ProgressDialog.show(context, "", "Deleting photo...");
		}

		@Override
		protected Void doInBackground(String... params) {
			// Parsed back from the string passed by onItemClick.
			pos = Integer.parseInt(params[1]);
			res = new HealthandSafetyDAO().deleteSiteInductionImage(session_arr[5], session_arr[3], params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pdDelete.dismiss();
			// The photo leaves the list only after the server confirms; on failure, it stays and
			// the message is shown.
			if (res != null && "1".equals(res[0])) {
				if (res[1] != null) {
					toastMessage(context, res[1]);
				}
				inductionImageDTOs.remove(pos);
				showSiteImages();
			} else {
				toastMessage(context, res != null && res[1] != null ? res[1] : "Error");
			}
		}
	}

	/** Writes the picked date as day-month-year with a trailing space, like the other forms. */
	class mDateSetListener implements DatePickerDialog.OnDateSetListener {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear starts at 0, hence the +1; no zero padding is added, so day 5,
			// monthOfYear 2 and year Y give "5-3-Y ".
			et_date.setText(new StringBuilder().append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year)
					.append(" "));
		}
	}
}
