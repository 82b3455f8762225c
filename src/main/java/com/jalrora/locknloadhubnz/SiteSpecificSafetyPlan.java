/*
 * Runs the site-specific safety plan form for the current health and safety record. It loads
 * contractor lists, the job list and any saved plan. The user fills in text, yes/no and frequency
 * answers, photos, drawn signatures and up to eight declaration rows for other persons, and the
 * form is saved to the server or the local database. Loading is a fixed chain of AsyncTasks
 * started from initViews: main contractors, then other persons, then jobs from the server or local
 * store, then the saved plan, each started from the previous one's onPostExecute. Click handlers
 * only store codes such as "1" and "0" in string fields. AddTask reads those fields, plus a
 * getValues snapshot of the text views, when saving.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.HealthJobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.DeclarartionSubcontractorDTO;
import com.jalrora.locknloadhubnz.DTO.HealthJobDTO;
import com.jalrora.locknloadhubnz.DTO.SiteSpecificDTO;
import com.jalrora.locknloadhubnz.DTO.SubcontractorDTO;
import com.jalrora.locknloadhubnz.DTO.SubcontractorLayout;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.DialogChooser;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses members that this class does not declare and so come from MyPrefrences or above: arr_info,
 * isNetworkAvailable, checkEmail, toastMessage, MSG_FROM_SERVER, TAG and initHeadernew. The
 * activity itself is the one OnClickListener for every tab, field, checkbox and radio button on
 * the form.
 */
public class SiteSpecificSafetyPlan extends MyPrefrences implements OnClickListener {
	private AppSession appSession;
	/**
	 * Tab buttons that open the sibling forms for the same record, passing the id from
	 * appSession.getLastID(); setTabButton decides whether iv_9 is shown.
	 */
	private Button iv_1, iv_2, iv_3, iv_4, iv_6, iv_7, iv_8, iv_9;
	/**
	 * The activity itself, used as the Context for dialogs, adapters, toasts and the inner tasks.
	 */
	private Context context = this;
	private ImageView ivContacts,ivAddMainCont;
	private Button btnBrowseSubCont, btnBrowseMainCont, btnBrowseSafety, btnSave, btnNext, btnDeclaration1, btnApproval;
	private EditText etTitle, etFor, etOnSite, etPersonControl, etMainCont, etPhone, etMobile, etClient,
			etOther, etOther2, etOurFirstAidKit, etOurFirstAidPerson, etPhone2, etNameSubcontractor,
			etNamePrincipal, etSubContNote, etMainContNote, etSafetyAdvisorNote,
			etEmail, etNameDeclaration1, etNameApproval;
	/**
	 * spinTo lists main contractors and feeds strMainCont; spinForProject lists jobs and feeds
	 * strJob.
	 */
	private Spinner spinTo, spinForProject;
	/**
	 * Shown by MainContListTask when its list comes back empty and hidden otherwise; being static,
	 * it holds the view of the most recently created instance.
	 */
	public static TextView tvMultiTo;
	/**
	 * Same as tvMultiTo but for the job spinner, driven by the two job list tasks.
	 */
	public static TextView tvMultiFor;
	private CheckBox cbToolbox, cbPreTask, cbHealth, cbCoordination, cbOther;
	private JobSpinnerAdapter jobSpinnerAdapter;
	private HealthJobSpinnerAdapter healthJobSpinnerAdapter;
	private RegisterAdapter mRegisterAdapter;
	/**
	 * Holds the CId of the selected main contractor, as set by the spinTo listener, and sent as
	 * the plan's contractor when saving.
	 */
	private String strMainCont = "";
	/**
	 * Id of the selected job. The job spinner listeners write it, and the offline branch of
	 * initViews may prefill it from the stored row.
	 */
	private String strJob = "";
	/**
	 * Last name typed in an add dialog; the list tasks compare it, ignoring case, with the
	 * reloaded names to find and select the new entry.
	 */
	private String strAdd = "";
	/**
	 * Email and number typed in the other-person dialog, checked by isSubValid before
	 * AddListDataTask sends them.
	 */
	private String str_email="";
	private String str_number="";
	
	/**
	 * Request code for the contact picker. The image pickers use 1 for gallery and 2 for camera,
	 * so onActivityResult can tell the three apart.
	 */
	private static final int PICK_CONTACT_REQUEST = 143;
	private DatePickerDialog dialog;
	private TextView etDateSubcontractor, etDatePrincipal, etDateDeclaration1,
			etDateApproval;
	/**
	 * Output location handed to the camera intent; the camera result is read back from here rather
	 * than from the returned intent.
	 */
	Uri camaraUri;
	private ImageView ivDeclaration1, ivApproval, ivSubContactor,
			ivMainContractor, ivSaftyAdvisor;
	/**
	 * Tells the shared mDateSetListener which field to fill: 1 subcontractor date, 2 principal
	 * date, 101 declaration date, 111 approval date. It is set just before each picker opens.
	 */
	private int wh_date = 0;
	/**
	 * Size of the last signature view, recorded in MyView.onSizeChanged.
	 */
	private int Wid, Ht;
	/**
	 * Signature pad state shared with MyView. mPaint is configured in dialogSignature, mPath is
	 * the stroke in progress, and mBitmap with mCanvas hold committed strokes; each MyView
	 * replaces them when it is sized.
	 */
	private Paint mPaint;
	private MyView signature;
	private Canvas mCanvas;
	private Path mPath;
	private Bitmap mBitmap;
	private TextView tvHintSignedDeclaration1, tvHintSignedApproval;
	RelativeLayout relativeLayout;
	/**
	 * The date when the screen was created, used as the start value of every date picker; picking
	 * a date does not change it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private InputMethodManager imm;
	private ProgressDialog progressDialog;
	/**
	 * Declaration and approval values taken from their views in getValues. The two ...2 fields are
	 * only ever their initial empty strings when passed to the server.
	 */
	private String strDateDeclaration1 = "", strDateDeclaration2 = "",
			strDateApproval = "",strNameDeclaration1 = "", strNameDeclaration2 = "",
			strNameApproval = "";
	/**
	 * Target of the pending photo or signature: maincont, subcont or safety for photos, and
	 * declaration1, approval or DECLARATION_SUBCONTRACTOR_SIGNATURE for signatures. A button
	 * handler sets it before opening the picker or pad, and the result handler reads it back.
	 */
	private String which_upload = "";
	private RadioButton rbYesWe, rbNoWe, rbYesWorksafe, rbNoWorksafe,
			rbYesNoti, rbNoNoti, rbYesWeWill, rbNoWeWill, rbYesWeWillPrepare,
			rbNoWeWillPrepare, rbYesAre, rbNoAre,

			rbWeeklyToolbox, rbMonthlyToolbox, rbYearlyToolbox, rbWeeklyPreTask,
			rbMonthlyPreTask, rbYearlyPreTask, rbWeeklyHealth,
			rbMonthlyHealth, rbYearlyHealth, rbWeeklyCordination,
			rbMonthlyCordination, rbYearlyCordination, rbWeeklyOther,
			rbMonthlyOther, rbYearlyOther,
			rbYesWeHaveTrained, rbNoWeHaveTrained, rbYesWeHaveAttached,
			rbNoWeHaveAttached, rbYesIntheEvent, rbNoIntheEvent,
			rbYesWeHaveanAcci, rbNoWeHaveanAcci,
			rbYesWeWillImmediately, rbNoWeWillImmediately,
			rbYesWeAgree, rbNoWeAgree,
			rbYesASample, rbNoASample, rbYesAllPersons1,
			rbNoAllPersons1, rbYesAllPersons2, rbNoAllPersons2,
			rbYesAllPersons3, rbNoAllPersons3, rbYesAllPersons4,
			rbNoAllPersons4;

	/**
	 * Checkbox flags sent to the server as "1" (checked) or "0" (unchecked); clicks update them
	 * and InfoTask overwrites them from the saved plan.
	 */
	private String strcbToolbox = "0", strcbPreTask = "0", strcbOther = "0",
			strcbHealth = "0", strcbCoordination = "0";

	/**
	 * Yes/no answers as "1" or "0", and meeting frequencies (the strrbMonthly... fields) as "1"
	 * weekly, "2" monthly, "3" yearly. The health and coordination frequencies start empty rather
	 * than "1" until InfoTask or a click sets them.
	 */
	private String strrbYesWorksafe = "0", strrbYesWeWillPrepare = "0",
			strrbYesWeWillImmediately = "0", strrbYesWeWill = "0",
			strrbYesWeHaveTrained = "0", strrbYesWeHaveAttached = "0",
			strrbYesWeHaveanAcci = "0",
			strrbYesWeAgree = "0", strrbYesWe = "0",
			strrbYesNoti = "0",  strrbYesIntheEvent = "0",
			strrbYesASample = "0", strrbYesAre = "0",
			strrbYesAllPersons4 = "0", strrbYesAllPersons3 = "0",
			strrbYesAllPersons2 = "0", strrbYesAllPersons1 = "0",
			strrbMonthlyToolbox = "1", strrbMonthlyPreTask = "1",
			strrbMonthlyOther = "1", strrbMonthlyHealth = "";
	private String strrbMonthlyCordination = "";
	/**
	 * Text of the form copied by getValues just before saving; strEmail is also the address used
	 * by SendMailTask and the success messages.
	 */
	private String strTitle, strClient, strDateSubCont, strEmail, strFor,
			strMainet, strMobile, strNamePrincipal, strNameSubContet, strOnSite,
			strOther, strOther2, strOurFirstAidKit, strOurFirstAidPerson,
			strPersonControl, strPhone, strPhone2, strSafetyAdvisory,
			strSubContNote;
	private String strDatePrincipal;
	private String strMainContet = "";
	/**
	 * Local paths of photos chosen on this screen; empty means no new photo. UploadImageTask sends
	 * them next to the file names already stored in list_info.
	 */
	private String SubConPhoto = "", MainConPhoto = "", SAdvisorImage = "";
	private String SectionUsed = "";

	/**
	 * Becomes true once the user opens an add dialog and is never set back to false in this class.
	 * While true, the list tasks end the loading chain after selecting the new entry, and InfoTask
	 * leaves the text fields untouched.
	 */
	private boolean isAdd = false;
	/**
	 * Login details from AppSession; elements 2, 3 and 5 are passed to the DAO and local queries
	 * as identifiers.
	 */
	private String[] arrUserInfo;
	/**
	 * list_maincont backs spinTo and lets InfoTask select the saved contractor; contryDTOs backs
	 * the offline job spinner.
	 */
	List<ContryDTO> list_maincont = new ArrayList<ContryDTO>();
	List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();
	/**
	 * Result of the last add: element 0 is "1" on success and element 1 is the message shown
	 * otherwise.
	 */
	String[] response_ad = new String[3];
	/**
	 * Paths of the declaration and approval signatures drawn on this screen, uploaded by
	 * UploadImageTask.
	 */
	private String declarationSign1 = "";
	private String approvalSign = "";
	/**
	 * Comma-separated server row ids of declaration rows the user removed, built by removeItem and
	 * sent with the online save.
	 */
	private String removeSignId= "";
	/**
	 * Saved plan loaded by InfoTask; only element 0 is ever read.
	 */
	private List<SiteSpecificDTO> list_info = new ArrayList<SiteSpecificDTO>();
	/**
	 * Online job list from JobListTask. Offline it stays empty, so InfoTask's job match by this
	 * list then does nothing.
	 */
	private List<HealthJobDTO> list_job = new ArrayList<HealthJobDTO>();
	/**
	 * Result of the online save: element 0 is "1" on success and element 1 is the error message.
	 */
	String[] arrResp = { "", "" };

	// double-tap detection on the signature pad
	private Long currentClickTime = 0L;
	/**
	 * Press timing for the pad's double-tap test: start and end of the current press, the sum of
	 * the last two press lengths, the gap between them, and the previous press length.
	 */
	private Long startTime = 0L;
	private Long endTime = 0L;
	private Long consecutiveTwoClickTime = 0L;
	private Long timeBetweenTwoClick = 0L;
	private Long previousClickTime = 0L;
	/**
	 * Upper bound in milliseconds for two presses plus the gap between them to count as a double
	 * tap.
	 */
	private final Long doubleClickTimeDiffrence = 500L;
	/**
	 * Becomes 1 after the first finger lift on any pad and stays 1. These are activity fields, so
	 * they outlive each signature dialog.
	 */
	private Long upCounter = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_specific_safety);
		// Kept so the add-row handler can hide the soft keyboard before inflating a new row.
		imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		initHeadernew();
		initViews();
	}

	void initViews() {
		// Session, login details and local database adapter must exist before any task in the
		// chain runs.
		appSession = new AppSession(context);
		arrUserInfo = appSession.getTempLoginDetails();
		mRegisterAdapter = new RegisterAdapter(context);
		// Today's date becomes the start value of every date picker on the form.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		iv_1 = (Button) findViewById(R.id.iv_1);
		iv_2 = (Button) findViewById(R.id.iv_2);
		iv_3 = (Button) findViewById(R.id.iv_3);
		iv_4 = (Button) findViewById(R.id.iv_4);
		iv_6 = (Button) findViewById(R.id.iv_6);
		iv_7 = (Button) findViewById(R.id.iv_7);
		iv_8 = (Button) findViewById(R.id.iv_8);
		iv_9 = (Button) findViewById(R.id.iv_9);
		// Tabs must be bound before setTabButton can change their visibility and background.
		setTabButton();
		ivContacts = (ImageView) findViewById(R.id.ivContacts);
		btnBrowseSubCont = (Button) findViewById(R.id.btnBrowseSubCont);
		btnBrowseMainCont = (Button) findViewById(R.id.btnBrowseMainCont);
		btnBrowseSafety = (Button) findViewById(R.id.btnBrowseSafety);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnNext = (Button) findViewById(R.id.btnNext);
		etTitle = (EditText) findViewById(R.id.etTitle);
		etFor = (EditText) findViewById(R.id.etFor);
		etOnSite = (EditText) findViewById(R.id.etOnSite);
		etPersonControl = (EditText) findViewById(R.id.etPersonControl);
		etMainCont = (EditText) findViewById(R.id.etMainCont);
		etPhone = (EditText) findViewById(R.id.etPhone);
		etMobile = (EditText) findViewById(R.id.etMobile);
		etClient = (EditText) findViewById(R.id.etClient);
		etOther = (EditText) findViewById(R.id.etOther);
		etOther2 = (EditText) findViewById(R.id.etOther2);
		etOurFirstAidKit = (EditText) findViewById(R.id.etOurFirstAidKit);
		etOurFirstAidPerson = (EditText) findViewById(R.id.etOurFirstAidPerson);
		etPhone2 = (EditText) findViewById(R.id.etPhone2);
		etNameSubcontractor = (EditText) findViewById(R.id.etNameSubcontractor);
		etDateSubcontractor = (TextView) findViewById(R.id.etDateSubcontractor);
		etNamePrincipal = (EditText) findViewById(R.id.etNamePrincipal);
		etDatePrincipal = (TextView) findViewById(R.id.etDatePrincipal);
		etSubContNote = (EditText) findViewById(R.id.etSubContNote);
		etMainContNote = (EditText) findViewById(R.id.etMainContNote);
		etSafetyAdvisorNote = (EditText) findViewById(R.id.etSafetyAdvisorNote);
		etEmail = (EditText) findViewById(R.id.etEmail);
		cbToolbox = (CheckBox) findViewById(R.id.cbToolbox);
		cbPreTask = (CheckBox) findViewById(R.id.cbPreTask);
		cbHealth = (CheckBox) findViewById(R.id.cbHealth);
		cbCoordination = (CheckBox) findViewById(R.id.cbCoordination);
		cbOther = (CheckBox) findViewById(R.id.cbOther);
		spinTo = (Spinner) findViewById(R.id.spinTo);
		spinTo.setMinimumHeight(40);
		spinForProject = (Spinner) findViewById(R.id.spinForProject);
		spinForProject.setMinimumHeight(40);
		tvMultiTo = (TextView) findViewById(R.id.tvMultiTo);
		tvMultiFor = (TextView) findViewById(R.id.tvMultiFor);
		ivAddMainCont = (ImageView) findViewById(R.id.ivAddMainCont);
		rbYesWe = (RadioButton) findViewById(R.id.rbYesWe);
		rbNoWe = (RadioButton) findViewById(R.id.rbNoWe);
		rbYesWorksafe = (RadioButton) findViewById(R.id.rbYesWorksafe);
		rbNoWorksafe = (RadioButton) findViewById(R.id.rbNoWorksafe);
		rbYesNoti = (RadioButton) findViewById(R.id.rbYesNoti);
		rbNoNoti = (RadioButton) findViewById(R.id.rbNoNoti);
		rbYesWeWill = (RadioButton) findViewById(R.id.rbYesWeWill);
		rbNoWeWill = (RadioButton) findViewById(R.id.rbNoWeWill);
		rbYesWeWillPrepare = (RadioButton) findViewById(R.id.rbYesWeWillPrepare);
		rbNoWeWillPrepare = (RadioButton) findViewById(R.id.rbNoWeWillPrepare);
		rbYesAre = (RadioButton) findViewById(R.id.rbYesAre);
		rbNoAre = (RadioButton) findViewById(R.id.rbNoAre);
		rbWeeklyToolbox = (RadioButton) findViewById(R.id.rbWeeklyToolbox);
		rbMonthlyToolbox = (RadioButton) findViewById(R.id.rbMonthlyToolbox);
		rbYearlyToolbox = (RadioButton) findViewById(R.id.rbYearlyToolbox);
		rbWeeklyPreTask = (RadioButton) findViewById(R.id.rbWeeklyPreTask);
		rbMonthlyPreTask = (RadioButton) findViewById(R.id.rbMonthlyPreTask);
		rbYearlyPreTask = (RadioButton) findViewById(R.id.rbYearlyPreTask);
		rbWeeklyHealth = (RadioButton) findViewById(R.id.rbWeeklyHealth);
		rbMonthlyHealth = (RadioButton) findViewById(R.id.rbMonthlyHealth);
		rbYearlyHealth = (RadioButton) findViewById(R.id.rbYearlyHealth);
		rbWeeklyCordination = (RadioButton) findViewById(R.id.rbWeeklyCordination);
		rbMonthlyCordination = (RadioButton) findViewById(R.id.rbMonthlyCordination);
		rbYearlyCordination = (RadioButton) findViewById(R.id.rbYearlyCordination);
		rbWeeklyOther = (RadioButton) findViewById(R.id.rbWeeklyOther);
		rbMonthlyOther = (RadioButton) findViewById(R.id.rbMonthlyOther);
		rbYearlyOther = (RadioButton) findViewById(R.id.rbYearlyOther);
		rbYesWeHaveTrained = (RadioButton) findViewById(R.id.rbYesWeHaveTrained);
		rbNoWeHaveTrained = (RadioButton) findViewById(R.id.rbNoWeHaveTrained);
		rbYesWeHaveAttached = (RadioButton) findViewById(R.id.rbYesWeHaveAttached);
		rbNoWeHaveAttached = (RadioButton) findViewById(R.id.rbNoWeHaveAttached);
		rbYesIntheEvent = (RadioButton) findViewById(R.id.rbYesIntheEvent);
		rbNoIntheEvent = (RadioButton) findViewById(R.id.rbNoIntheEvent);
		rbYesWeHaveanAcci = (RadioButton) findViewById(R.id.rbYesWeHaveanAcci);
		rbNoWeHaveanAcci = (RadioButton) findViewById(R.id.rbNoWeHaveanAcci);
		rbYesWeWillImmediately = (RadioButton) findViewById(R.id.rbYesWeWillImmediately);
		rbNoWeWillImmediately = (RadioButton) findViewById(R.id.rbNoWeWillImmediately);
		rbYesWeAgree = (RadioButton) findViewById(R.id.rbYesWeAgree);
		rbNoWeAgree = (RadioButton) findViewById(R.id.rbNoWeAgree);
		rbYesASample = (RadioButton) findViewById(R.id.rbYesASample);
		rbNoASample = (RadioButton) findViewById(R.id.rbNoASample);
		rbYesAllPersons1 = (RadioButton) findViewById(R.id.rbYesAllPersons1);
		rbNoAllPersons1 = (RadioButton) findViewById(R.id.rbNoAllPersons1);
		rbYesAllPersons2 = (RadioButton) findViewById(R.id.rbYesAllPersons2);
		rbNoAllPersons2 = (RadioButton) findViewById(R.id.rbNoAllPersons2);
		rbYesAllPersons3 = (RadioButton) findViewById(R.id.rbYesAllPersons3);
		rbNoAllPersons3 = (RadioButton) findViewById(R.id.rbNoAllPersons3);
		rbYesAllPersons4 = (RadioButton) findViewById(R.id.rbYesAllPersons4);
		rbNoAllPersons4 = (RadioButton) findViewById(R.id.rbNoAllPersons4);
		// Tabs, browse buttons, Save, Next, checkboxes and radios all route to onClick, which
		// tells them apart by reference.
		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		iv_4.setOnClickListener(this);
		iv_6.setOnClickListener(this);
		iv_7.setOnClickListener(this);
		iv_8.setOnClickListener(this);
		iv_9.setOnClickListener(this);
		btnBrowseSubCont.setOnClickListener(this);
		btnBrowseMainCont.setOnClickListener(this);
		btnBrowseSafety.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		cbToolbox.setOnClickListener(this);
		cbPreTask.setOnClickListener(this);
		cbHealth.setOnClickListener(this);
		cbCoordination.setOnClickListener(this);
		cbOther.setOnClickListener(this);
		ivAddMainCont.setOnClickListener(this);
		rbYesWe.setOnClickListener(this);
		rbNoWe.setOnClickListener(this);
		rbYesWorksafe.setOnClickListener(this);
		rbNoWorksafe.setOnClickListener(this);
		rbYesNoti.setOnClickListener(this);
		rbNoNoti.setOnClickListener(this);
		rbYesWeWill.setOnClickListener(this);
		rbNoWeWill.setOnClickListener(this);
		rbYesWeWillPrepare.setOnClickListener(this);
		rbNoWeWillPrepare.setOnClickListener(this);
		rbYesAre.setOnClickListener(this);
		rbNoAre.setOnClickListener(this);
		rbWeeklyToolbox.setOnClickListener(this);
		rbMonthlyToolbox.setOnClickListener(this);
		rbYearlyToolbox.setOnClickListener(this);
		rbWeeklyPreTask.setOnClickListener(this);
		rbMonthlyPreTask.setOnClickListener(this);
		rbYearlyPreTask.setOnClickListener(this);
		rbWeeklyHealth.setOnClickListener(this);
		rbMonthlyHealth.setOnClickListener(this);
		rbYearlyHealth.setOnClickListener(this);
		rbWeeklyCordination.setOnClickListener(this);
		rbMonthlyCordination.setOnClickListener(this);
		rbYearlyCordination.setOnClickListener(this);
		rbWeeklyOther.setOnClickListener(this);
		rbMonthlyOther.setOnClickListener(this);
		rbYearlyOther.setOnClickListener(this);
		rbYesWeHaveTrained.setOnClickListener(this);
		rbNoWeHaveTrained.setOnClickListener(this);
		rbYesWeHaveAttached.setOnClickListener(this);
		rbNoWeHaveAttached.setOnClickListener(this);
		rbYesIntheEvent.setOnClickListener(this);
		rbNoIntheEvent.setOnClickListener(this);
		rbYesWeHaveanAcci.setOnClickListener(this);
		rbNoWeHaveanAcci.setOnClickListener(this);
		rbYesWeWillImmediately.setOnClickListener(this);
		rbNoWeWillImmediately.setOnClickListener(this);
		rbYesWeAgree.setOnClickListener(this);
		rbNoWeAgree.setOnClickListener(this);
		rbYesASample.setOnClickListener(this);
		rbNoASample.setOnClickListener(this);
		rbYesAllPersons1.setOnClickListener(this);
		rbNoAllPersons1.setOnClickListener(this);
		rbYesAllPersons2.setOnClickListener(this);
		rbNoAllPersons2.setOnClickListener(this);
		rbYesAllPersons3.setOnClickListener(this);
		rbNoAllPersons3.setOnClickListener(this);
		rbYesAllPersons4.setOnClickListener(this);
		rbNoAllPersons4.setOnClickListener(this);
		// Each date has two clickable views, the value and its label; onClick accepts either,
		// matching the label by id.
		etDateSubcontractor.setOnClickListener(this);
		findViewById(R.id.tvDateSubcontractor).setOnClickListener(this);
		etDatePrincipal.setOnClickListener(this);
		findViewById(R.id.tvDatePrincipal).setOnClickListener(this);
		ivContacts.setOnClickListener(this);
		etDateDeclaration1 = (TextView) findViewById(R.id.etDateDeclaration1);
		etDateApproval = (TextView) findViewById(R.id.etDateApproval);
		etDateDeclaration1.setOnClickListener(this);
		etDateApproval.setOnClickListener(this);
		findViewById(R.id.tvDatedeclaration1).setOnClickListener(this);
		findViewById(R.id.tvDateApproval).setOnClickListener(this);
		btnDeclaration1 = (Button) findViewById(R.id.btnDeclaration1);
		btnDeclaration1.setOnClickListener(this);
		btnApproval = (Button) findViewById(R.id.btnApproval);
		btnApproval.setOnClickListener(this);
		ivDeclaration1 = (ImageView) findViewById(R.id.ivDeclaration1);
		ivApproval = (ImageView) findViewById(R.id.ivApproval);
		ivSubContactor = (ImageView) findViewById(R.id.ivSubContractor);
		ivMainContractor = (ImageView) findViewById(R.id.ivMainContractor);
		ivSaftyAdvisor = (ImageView) findViewById(R.id.ivSaftyAdvisor);
		tvHintSignedDeclaration1 = (TextView) findViewById(R.id.tvHintSignedDeclaration1);
		tvHintSignedApproval = (TextView) findViewById(R.id.tvHintSignedApproval);
		etNameDeclaration1 = (EditText) findViewById(R.id.etNameDeclaration1);
		etNameApproval = (EditText) findViewById(R.id.etNameApproval);
		// Builds the hint "Signed (...)" with the word at 14sp and the note at 11sp, and uses it
		// for both the declaration and approval hints.
		String string1 = "Signed";
		String string2 = "(if signing Elecronically please type your name here)";
		int textSize1 = getResources().getDimensionPixelSize(
				R.dimen.text_size_14sp);
		int textSize2 = getResources().getDimensionPixelSize(
				R.dimen.text_size_11sp);

		SpannableString span1 = new SpannableString(string1);
		span1.setSpan(new AbsoluteSizeSpan(textSize1), 0, string1.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		SpannableString span2 = new SpannableString(string2);
		span2.setSpan(new AbsoluteSizeSpan(textSize2), 0, string2.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// TextUtils.concat keeps each part's size span in the joined text.
		CharSequence finalText = TextUtils.concat(span1, " ", span2);
		tvHintSignedDeclaration1.setText(finalText);
		tvHintSignedApproval.setText(finalText);
				
		// Container for the declaration rows and the link that adds one. The inflater must be
		// ready before InfoTask adds rows.
		llDeclarationSubcontractor = (LinearLayout) findViewById(R.id.ll_declaration_subcontractor);
		tvAddMore = (TextView) findViewById(R.id.tv_add_more);
		tvAddMore.setOnClickListener(this);
		inflater = getLayoutInflater();
		
		// Offline, strJob is read from the stored record so that JobListLocalTask can preselect
		// the job before InfoTask runs. A record made online has no local row, and keeps strJob.
		if (isNetworkAvailable() == false) {
			mRegisterAdapter.open();
			List<SiteSpecificDTO> list_job = mRegisterAdapter.getSiteSpecific(
					arr_info[5], arr_info[3], arr_info[2],
					appSession.getLastID());
			mRegisterAdapter.close();
			if (list_job.size() > 0)
				strJob = list_job.get(0).getCJobId();
		}

		// Starts the loading chain. Each task starts the next from onPostExecute, so the order is
		// fixed: MainContListTask, SubContractorListTask, JobListTask or JobListLocalTask, then
		// InfoTask.
		new MainContListTask().execute();
	}

	/**
	 * Shows iv_9 and gives iv_3 a different background only when permission element 9 is "1". Any
	 * failure reading the permissions, such as a short array, is logged and the tabs stay as laid
	 * out.
	 */
	void setTabButton() {
		try {
			String[] arrData = new AppSession(SiteSpecificSafetyPlan.this).getLoginPermissions();
			if(arrData[9].equalsIgnoreCase("1"))
			{
				iv_9.setVisibility(View.VISIBLE);
				iv_3.setBackgroundResource(R.drawable.gray2);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scrolls the tab strip right by one display width after 100 ms, so the scroll view has been
	 * laid out first.
	 */
	public void autoSmoothScroll() {
	       final HorizontalScrollView hsv = (HorizontalScrollView)findViewById(R.id.scroll);
	       hsv.postDelayed(new Runnable() {
	           public void run() {
	        	   Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
	        	   int width = display.getWidth();  // deprecated
	               hsv.smoothScrollBy(width,0);      
	           }
	       }, 100L);
	}
	
	@Override
	public void onClick(View v) {
		if(v==tvAddMore){
			// Refuses a new row while the last row has no person chosen, judged by an empty id.
			// For example, with one row whose id is still empty, tapping add only shows the toast.
			if(declarationSubcontractorList != null && declarationSubcontractorList.size()>= 1 && TextUtils.isEmpty(declarationSubcontractorList.get(declarationSubcontractorList.size()-1).getData().getId())){
				Toast.makeText(context, "Please select other person.", Toast.LENGTH_LONG).show();
			}else{
				// getCurrentFocus is null when no field has focus yet.
				View view = getCurrentFocus();
				if (view != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(),0);
					view.clearFocus();
				}
                // Appends a blank row; addDeclarationSubcontractorView hides the link once the
                // limit is reached.
                addDeclarationSubcontractorView(new SubcontractorDTO());
			}
		}else {
			// Every tab passes the current record id as str_lastid so the next form opens the same
			// record.
			if (v == iv_1) {
				Intent i = new Intent(SiteSpecificSafetyPlan.this,
						ToolboxSafetyMeeting.class);
				i.putExtra("str_lastid", appSession.getLastID());
				startActivity(i);
			}
			if (v == iv_2) {
				Intent i = new Intent(SiteSpecificSafetyPlan.this,
						AddAccident.class);
				i.putExtra("str_lastid", appSession.getLastID());
				startActivity(i);
			}
			if (v == iv_3) {
				Intent i = new Intent(SiteSpecificSafetyPlan.this,
						SiteInduction.class);
				i.putExtra("str_lastid", appSession.getLastID());
				startActivity(i);
			}
			if (v == iv_4) {
				Intent i = new Intent(SiteSpecificSafetyPlan.this,
						HealthSafetyPolicy.class);
				i.putExtra("str_lastid", appSession.getLastID());
				startActivity(i);
			}
			if (v == iv_6) {
				Intent i = new Intent(SiteSpecificSafetyPlan.this,
						HazardRegister.class);
				i.putExtra("str_lastid", appSession.getLastID());
				startActivity(i);
			}
			if (v == iv_7) {
				// The task analysis tab opens a different screen depending on the network state at
				// the time of the click.
				Intent i = new Intent(SiteSpecificSafetyPlan.this,
						isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
				i.putExtra("str_lastid", appSession.getLastID());
				startActivity(i);
			}
			if (v == iv_8) {
				Intent i = new Intent(SiteSpecificSafetyPlan.this,
						HazardousSubstances.class);
				i.putExtra("str_lastid", appSession.getLastID());
				startActivity(i);
			}

			if (v == iv_9) {

				Intent i = new Intent(SiteSpecificSafetyPlan.this,
						SelfSafetyInspectionCheckList.class);
				i.putExtra("str_lastid", appSession.getLastID());
				startActivity(i);
			} 

			if (v == ivContacts) {
				pickContact();
			}
			if (v == etDateSubcontractor
					|| v.getId() == R.id.tvDateSubcontractor) {

				// Code 1 makes mDateSetListener write into the subcontractor date field.
				wh_date = 1;
				dialog = new DatePickerDialog(this, new mDateSetListener(),
						mYear, mMonth, mDay);
				dialog.show();
			}
			if (v == etDatePrincipal || v.getId() == R.id.tvDatePrincipal) {
				wh_date = 2;
				dialog = new DatePickerDialog(this, new mDateSetListener(),
						mYear, mMonth, mDay);
				dialog.show();
			}
			// Marks an add in progress so MainContListTask selects the new name and ends the chain
			// early.
			if (v == ivAddMainCont) {
				isAdd = true;
				showAddDialog("Main");
			}

			// which_upload is set before the chooser opens so onActivityResult knows which photo
			// slot the result fills.
			if (v == btnBrowseMainCont) {
				which_upload = "maincont";
				dailogBoxCamera(context);
			}
			if (v == btnBrowseSafety) {
				which_upload = "safety";
				dailogBoxCamera(context);
			}
			if (v == btnBrowseSubCont) {
				which_upload = "subcont";
				dailogBoxCamera(context);
			}
			// Save and Next run the same AddTask; the name only decides which screen follows a
			// successful save.
			if (v == btnSave) {
				new AddTask("Save").execute();
			}
			if (v == btnNext) {
				new AddTask("Next").execute();
			}

			// Each checkbox stores "1" if it is checked after the click and "0" otherwise.
			if (v == cbCoordination) {
				if (cbCoordination.isChecked()) {
					strcbCoordination = "1";
				} else {
					strcbCoordination = "0";
				}
			}
			if (v == cbHealth) {
				if (cbHealth.isChecked()) {
					strcbHealth = "1";
				} else {
					strcbHealth = "0";
				}
			}
			if (v == cbOther) {
				if (cbOther.isChecked()) {
					strcbOther = "1";
				} else {
					strcbOther = "0";
				}
			}
			if (v == cbPreTask) {
				if (cbPreTask.isChecked()) {
					strcbPreTask = "1";
				} else {
					strcbPreTask = "0";
				}
			}
			if (v == cbToolbox) {
				if (cbToolbox.isChecked()) {
					strcbToolbox = "1";
				} else {
					strcbToolbox = "0";
				}
			}

			// Frequency radios: weekly writes "1", monthly "2" and yearly "3" into that row's
			// strrbMonthly... field.
			if (v == rbMonthlyCordination) {
				strrbMonthlyCordination = "2";
			}
			if (v == rbMonthlyHealth) {
				strrbMonthlyHealth = "2";
			}
			if (v == rbMonthlyOther) {
				strrbMonthlyOther = "2";
			}
			if (v == rbMonthlyPreTask) {
				strrbMonthlyPreTask = "2";
			}
			if (v == rbMonthlyToolbox) {
				strrbMonthlyToolbox = "2";
			}
			// A No radio writes "0" into the matching Yes field; the paired Yes radios further
			// down write "1".
			if (v == rbNoAllPersons1) {
				strrbYesAllPersons1 = "0";
			}
			if (v == rbNoAllPersons2) {
				strrbYesAllPersons2 = "0";
			}
			if (v == rbNoAllPersons3) {
				strrbYesAllPersons3 = "0";
			}
			if (v == rbNoAllPersons4) {
				strrbYesAllPersons4 = "0";
			}
			if (v == rbNoAre) {
				strrbYesAre = "0";
			}
			if (v == rbNoASample) {
				strrbYesASample = "0";
			}

			if (v == rbNoIntheEvent) {
				strrbYesIntheEvent = "0";
			}
			if (v == rbNoNoti) {
				strrbYesNoti = "0";
			}
			if (v == rbNoWe) {
				strrbYesWe = "0";
			}

			if (v == rbNoWeAgree) {
				strrbYesWeAgree = "0";
			}
			if (v == rbNoWeHaveanAcci) {
				strrbYesWeHaveanAcci = "0";
			}

			if (v == rbNoWeHaveAttached) {
				strrbYesWeHaveAttached = "0";
			}
			if (v == rbNoWeHaveTrained) {
				strrbYesWeHaveTrained = "0";
			}
			if (v == rbNoWeWill) {
				strrbYesWeWill = "0";
			}
			if (v == rbNoWeWillImmediately) {
				strrbYesWeWillImmediately = "0";
			}
			if (v == rbNoWeWillPrepare) {
				strrbYesWeWillPrepare = "0";
			}
			if (v == rbNoWorksafe) {
				strrbYesWorksafe = "0";
			}
			if (v == rbWeeklyCordination) {
				strrbMonthlyCordination = "1";
			}
			if (v == rbWeeklyHealth) {
				strrbMonthlyHealth = "1";
			}
			if (v == rbWeeklyOther) {
				strrbMonthlyOther = "1";
			}
			if (v == rbWeeklyPreTask) {
				strrbMonthlyPreTask = "1";
			}
			if (v == rbWeeklyToolbox) {
				strrbMonthlyToolbox = "1";
			}
			if (v == rbYearlyCordination) {
				strrbMonthlyCordination = "3";
			}
			if (v == rbYearlyHealth) {
				strrbMonthlyHealth = "3";
			}
			if (v == rbYearlyOther) {
				strrbMonthlyOther = "3";
			}
			if (v == rbYearlyPreTask) {
				strrbMonthlyPreTask = "3";
			}
			if (v == rbYearlyToolbox) {
				strrbMonthlyToolbox = "3";
			}
			if (v == rbYesAllPersons1) {
				strrbYesAllPersons1 = "1";
			}
			if (v == rbYesAllPersons2) {
				strrbYesAllPersons2 = "1";
			}
			if (v == rbYesAllPersons3) {
				strrbYesAllPersons3 = "1";
			}
			if (v == rbYesAllPersons4) {
				strrbYesAllPersons4 = "1";
			}
			if (v == rbYesAre) {
				strrbYesAre = "1";
			}
			if (v == rbYesASample) {
				strrbYesASample = "1";
			}
			if (v == rbYesIntheEvent) {
				strrbYesIntheEvent = "1";
			}
			if (v == rbYesNoti) {
				strrbYesNoti = "1";
			}
			if (v == rbYesWe) {
				strrbYesWe = "1";
			}
			if (v == rbYesWeAgree) {
				strrbYesWeAgree = "1";
			}
			if (v == rbYesWeHaveanAcci) {
				strrbYesWeHaveanAcci = "1";
			}
			if (v == rbYesWeHaveAttached) {
				strrbYesWeHaveAttached = "1";
			}
			if (v == rbYesWeHaveTrained) {
				strrbYesWeHaveTrained = "1";
			}
			if (v == rbYesWeWill) {
				strrbYesWeWill = "1";
			}
			if (v == rbYesWeWillImmediately) {
				strrbYesWeWillImmediately = "1";
			}
			if (v == rbYesWeWillPrepare) {
				strrbYesWeWillPrepare = "1";
			}
			if (v == rbYesWorksafe) {
				strrbYesWorksafe = "1";
			}

			// Declaration and approval dates use codes 101 and 111 in the shared date listener.
			if (v == etDateDeclaration1 || v.getId() == R.id.tvDatedeclaration1) {
				wh_date = 101;
				dialog = new DatePickerDialog(this, new mDateSetListener(),
						mYear, mMonth, mDay);
				dialog.show();
			}
			if (v == etDateApproval || v.getId() == R.id.tvDateApproval) {
				wh_date = 111;
				dialog = new DatePickerDialog(this, new mDateSetListener(),
						mYear, mMonth, mDay);
				dialog.show();
			}
			// Signature buttons set the target first, because the pad's Done button stores the
			// path according to which_upload.
			if (v == btnDeclaration1) {
				which_upload = "declaration1";
				dialogSignature(context);
			}
			if (v == btnApproval) {
				which_upload = "approval";
				dialogSignature(context);
			}

		}
	}

	/**
	 * Opens the contacts picker; onActivityResult copies the chosen contact's first email into
	 * etEmail. A failure to start the picker is only logged.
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
	 * Kept in fields so AddListDataTask can close the right dialog when its add succeeds.
	 */
	private Dialog add_hazards_dialog, add_cont_dialog;

	/**
	 * Dialog for a new main person in charge, or another person if name is not "Main". It cannot
	 * be cancelled by tapping outside; it closes through the cross or when AddListDataTask reports
	 * success.
	 */
	void showAddDialog(final String name) {
		add_hazards_dialog = new Dialog(context);
		add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		add_hazards_dialog.getWindow().setBackgroundDrawableResource(
				R.color.Transparent);
		add_hazards_dialog.setCancelable(false);
		add_hazards_dialog.setContentView(R.layout.add_dialog);
		TextView tv_header_maincont = (TextView) add_hazards_dialog.findViewById(R.id.tv_header);
		TextView tv_mydialog_maincont = (TextView) add_hazards_dialog.findViewById(R.id.tv_mydialog);
		final EditText et_dialog_maincont = (EditText) add_hazards_dialog.findViewById(R.id.et_add_dialog);
		ImageView iv_dialog_maincont = (ImageView) add_hazards_dialog.findViewById(R.id.iv_cross_header);
		Button btn_save_maincont = (Button) add_hazards_dialog.findViewById(R.id.btn_save_add_dialog);
		if (name.equals("Main")) {
			tv_header_maincont.setText("Add Main person in charge");
			tv_mydialog_maincont.setText("Main person in charge Name");
		} else {
			tv_header_maincont.setText("Add Other person");
			tv_mydialog_maincont.setText("Other person Name");
		}
		iv_dialog_maincont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				add_hazards_dialog.dismiss();

			}
		});
		btn_save_maincont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strAdd = et_dialog_maincont.getText().toString();

				// An empty name only shows a toast; otherwise the add runs in the background and
				// the dialog stays open until it succeeds.
				if (!strAdd.equals("")) {
					if (name.equals("Main")) {
						new AddListDataTask(name, strAdd).execute();
					} else {
						Log.i(getClass().getName(),
								"VKS1-------------------------------------------");
						new AddListDataTask(name, strAdd).execute();
					}

				} else {
					toastMessage(context, "Please enter main person in charge name.");
				}
			}
		});
		add_hazards_dialog.show();
	}
	
	/**
	 * Checks the other-person fields: the name is required, the email is optional but must pass
	 * checkEmail when given, and the number is optional but at most 12 characters. For example, a
	 * name with an empty email and a 13-character number fails with the 12-digit message; the same
	 * with 12 characters passes.
	 */
	public Boolean isSubValid() {

		boolean isvalid = true;

		if (strAdd.equals("")) {
			isvalid = false;
			toastMessage(context, "Please enter other person name.");
		} else {
				if (!str_email.equals("")) {
			
					isvalid = false;
					if (str_email.equals("")) {
						toastMessage(context, "Please enter other person email.");
					} else {
						if (!checkEmail(str_email)) {
							isvalid = false;
							toastMessage(context,
									"Please enter valid email address.");
						} else {	
								if (!str_number.equals("")) {
									isvalid = false;
									if (str_number.equals("")) {
										toastMessage(context,
												"Please enter other person number.");
									} else {
										if (str_number.length() > 12) {
											isvalid = false;
											toastMessage(context,
													"Please enter maximum 12 digits other person number.");
										} else {
											isvalid = true;
										}
									}
								} else {
									isvalid = true;
								}
							
							
						}
					}
				
				} else {

					if (!str_number.equals("")) {
						isvalid = false;
						if (str_number.equals("")) {
							toastMessage(context,
									"Please enter other person number.");
						} else {
							if (str_number.length() > 12) {
								isvalid = false;
								toastMessage(context,
										"Please enter maximum 12 digits other person number.");
							} else {
								isvalid = true;
							}
						}
					} else {
						isvalid = true;
					}
				}

			

		}
		return isvalid;

	}


	/**
	 * Dialog for a new other person with name, number and email. The values go into the activity
	 * fields, and AddListDataTask starts only if isSubValid accepts them.
	 */
	void showAddSubDialog(final String name) {
		add_cont_dialog = new Dialog(context);
		add_cont_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		add_cont_dialog.getWindow().setBackgroundDrawableResource(
				R.color.Transparent);
		add_cont_dialog.setCancelable(false);
		add_cont_dialog.setContentView(R.layout.add_subcontractor_dialog);
		TextView tv_header_maincont = (TextView) add_cont_dialog.findViewById(R.id.tv_header);
		TextView tv_mydialog_maincont = (TextView) add_cont_dialog.findViewById(R.id.tv_mydialog);
		final EditText et_dialog_maincont = (EditText) add_cont_dialog.findViewById(R.id.et_add_dialog);
		ImageView iv_dialog_maincont = (ImageView) add_cont_dialog.findViewById(R.id.iv_cross_header);
		Button btn_save_maincont = (Button) add_cont_dialog.findViewById(R.id.btn_save_add_dialog);

		final EditText et_cont_number = (EditText) add_cont_dialog
				.findViewById(R.id.et_add_con_number);
		final EditText et_cont_email = (EditText) add_cont_dialog
				.findViewById(R.id.et_add_con_email);
			tv_header_maincont.setText("Add Other person");
			tv_mydialog_maincont.setText("Other person Name");
		
		iv_dialog_maincont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				add_cont_dialog.dismiss();

			}
		});
		btn_save_maincont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				strAdd = et_dialog_maincont.getText().toString();
				str_email = et_cont_email.getText().toString();
				str_number = et_cont_number.getText().toString();

				if (isSubValid()) {
					new AddListDataTask(name, strAdd, str_email, str_number)
							.execute();
				}

			}
		});
		add_cont_dialog.show();
	}
	
	/**
	 * Copies every text view into its string field. AddTask calls it first so the save uses what
	 * is on screen at that moment.
	 */
	void getValues() {
		strClient = etClient.getText().toString();
		strDatePrincipal = etDatePrincipal.getText().toString();
		strDateSubCont = etDateSubcontractor.getText().toString();
		strEmail = etEmail.getText().toString();
		strFor = etFor.getText().toString();
		strMainet = etMainCont.getText().toString();
		strMobile = etMobile.getText().toString();
		strNamePrincipal = etNamePrincipal.getText().toString();
		strNameSubContet = etNameSubcontractor.getText().toString();
		strOnSite = etOnSite.getText().toString();
		strOther = etOther.getText().toString();
		strOther2 = etOther2.getText().toString();
		strOurFirstAidKit = etOurFirstAidKit.getText().toString();
		strOurFirstAidPerson = etOurFirstAidPerson.getText().toString();
		strPersonControl = etPersonControl.getText().toString();
		strPhone = etPhone.getText().toString();
		strPhone2 = etPhone2.getText().toString();
		strSafetyAdvisory = etSafetyAdvisorNote.getText().toString();
		strSubContNote = etSubContNote.getText().toString();
		strTitle = etTitle.getText().toString();
		strMainContet = etMainContNote.getText().toString();
		strDateDeclaration1 = etDateDeclaration1.getText().toString();
		strDateApproval = etDateApproval.getText().toString();
		strNameDeclaration1 = etNameDeclaration1.getText().toString();
		strNameApproval = etNameApproval.getText().toString();
	}

	@SuppressLint("InlinedApi")
	public void dailogBoxCamera(Context context) {
		final Dialog dialog = new Dialog(context);
		Window window = dialog.getWindow();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_camera);
		window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		TextView camera = (TextView) window.findViewById(R.id.camera_popup);
		TextView galary = (TextView) window.findViewById(R.id.gallary_popup);

		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_camera);

		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The location is kept in camaraUri because the result handler reads the photo
				// from there.
				camaraUri = MyPrefrences.setImageUri();
				intent.putExtra(MediaStore.EXTRA_OUTPUT, camaraUri);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 2);
				dialog.dismiss();
			}
		});

		galary.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(
						Intent.createChooser(intent, "Select Picture"), 1);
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			if (requestCode != PICK_CONTACT_REQUEST && which_upload.equals("maincont")) {
				if (requestCode == 1) {
					// Gallery result: the content Uri is resolved to a file path through
					// MediaStore, and setImage then loads it as a local file.
					Uri selectedImageUri = data.getData();
					Log.v("onActivityResult", "selectedImageUri===" + selectedImageUri);
					MainConPhoto = getAbsolutePath(selectedImageUri);

					setImage(ivMainContractor, MainConPhoto);
				} else if (requestCode == 2) {

					try {
						if (camaraUri != null) {
							Uri selectedImageUri = camaraUri;
							String filePath = getAbsolutePath(selectedImageUri);
							// The camera photo is kept as the Uri's path, which setImage loads as
							// a local file.
							MainConPhoto = camaraUri.getPath();

							setImage(ivMainContractor, MainConPhoto);
						} else {
							Toast.makeText(context, "Image not capture",Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "Image not capture",Toast.LENGTH_LONG).show();
					}

				}
			} else if (requestCode != PICK_CONTACT_REQUEST && which_upload.equals("subcont")) {
				if (requestCode == 1) {
					Uri selectedImageUri = data.getData();
					Log.v("onActivityResult", "selectedImageUri===" + selectedImageUri);
					SubConPhoto = getAbsolutePath(selectedImageUri);

					setImage(ivSubContactor, SubConPhoto);
				} else if (requestCode == 2) {
					try {
						if (camaraUri != null) {
							Uri selectedImageUri = camaraUri;
							String filePath = getAbsolutePath(selectedImageUri);
							SubConPhoto = camaraUri.getPath();
							setImage(ivSubContactor, SubConPhoto);
						} else {
							Toast.makeText(context, "Image not capture",Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "Image not capture",Toast.LENGTH_LONG).show();
					}

				}
			} else if (requestCode == PICK_CONTACT_REQUEST) {
				// email stays empty unless a row was read, so the finally block clears etEmail and
				// warns whenever no address was found, including after an exception.
				Cursor cursor = null;
				String email = "";
				try {
					Uri result = data.getData();
					Log.v("", "contact result: " + result.toString());

					// get the contact id from the Uri
					String id = result.getLastPathSegment();

					// query the email rows of that contact
					cursor = getContentResolver().query(
							ContactsContract.CommonDataKinds.Email.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Email.CONTACT_ID
									+ "=?", new String[] { id }, null);

					// Only the first row is used when the contact has several email addresses.
					int emailIdx = cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

					// let's just get the first email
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
					if (email.length() == 0) {
						etEmail.setText("");
						Toast.makeText(this, "No Email for Selected Contact",
								Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// Photo results not claimed by the two branches above fill the safety advisor
				// image.
				if (requestCode == 1) {
					Uri selectedImageUri = data.getData();
					Log.v("onActivityResult", "selectedImageUri===" + selectedImageUri);
					SAdvisorImage = getAbsolutePath(selectedImageUri);

					setImage(ivSaftyAdvisor, SAdvisorImage);
				} else if (requestCode == 2) {
					try {
						if (camaraUri != null) {
							Uri selectedImageUri = camaraUri;
							String filePath = getAbsolutePath(selectedImageUri);
							SAdvisorImage = camaraUri.getPath();

							setImage(ivSaftyAdvisor, SAdvisorImage);
						} else {
							Toast.makeText(context, "Image not capture",Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "Image not capture",Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private String getRealPathFromURI1(Uri contentUri) {
		String[] proj = { Images.Media.DATA };
		CursorLoader loader = new CursorLoader(context, contentUri, proj, null,
				null, null);
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor
				.getColumnIndexOrThrow(Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Returns the DATA column of the first row, or null when the query gives no cursor.
	 * managedQuery leaves the cursor to the activity's lifecycle, so it is not closed here.
	 */
	public String getAbsolutePath(Uri uri) {
		String path = null;
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {

			int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		return path;
	}

	/**
	 * Opens a drawing pad. A new MyView is added to the dialog's layout and gets its own bitmap
	 * once sized. Done places that bitmap on a white background, writes it to a file and stores
	 * the path according to which_upload. The cross closes the pad without saving.
	 */
	void dialogSignature(Context context) {
		final Dialog add_dialog = new Dialog(context);
		add_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		add_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
		add_dialog.setCancelable(false);
		add_dialog.setContentView(R.layout.sign_dialog);
		 relativeLayout = (RelativeLayout) add_dialog
				.findViewById(R.id.rl_signature_health);
		ImageView iv_dialog = (ImageView) add_dialog.findViewById(R.id.iv_cross_header);
		Button btn_save = (Button) add_dialog.findViewById(R.id.btn_save_add_dialog);
		btn_save.setText("Done");

		// Black anti-aliased stroke, 3 px wide, with round joins and caps, used by MyView for both
		// the live path and committed strokes.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(3);

		signature = new MyView(context);
		relativeLayout.addView(signature);

		// a quick double tap clears the signature pad
		signature.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					startTime = System.currentTimeMillis();
					if (upCounter != 0) {
						timeBetweenTwoClick = startTime - endTime;
					}
					break;

				case MotionEvent.ACTION_UP:
					endTime = System.currentTimeMillis();
					currentClickTime = endTime - startTime;
					consecutiveTwoClickTime = currentClickTime + previousClickTime;
					if (upCounter == 0) {
						upCounter = upCounter + 1;
						previousClickTime = currentClickTime;
					} else {
						previousClickTime = currentClickTime;
						if ((consecutiveTwoClickTime + timeBetweenTwoClick) <= doubleClickTimeDiffrence) {
							relativeLayout.removeView(signature);
							signature = new MyView(context);
							relativeLayout.addView(signature);
							// The same listener is attached to the blank pad so double-tap
							// clearing keeps working.
							signature.setOnTouchListener(this);
						}
					}
					break;
				}
				// Returning false lets MyView's own onTouchEvent still receive the event and draw.
				return false;
			}
		});
		iv_dialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_dialog.dismiss();
			}
		});
		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mBitmap is transparent where nothing was drawn, so it is drawn over white before
				// saving. It is the bitmap of the most recently sized MyView.
				Bitmap returnedBitmap = Bitmap.createBitmap(mBitmap.getWidth(),
						mBitmap.getHeight(), mBitmap.getConfig());
				Canvas canvas = new Canvas(returnedBitmap);
				canvas.drawColor(Color.WHITE);
				canvas.drawBitmap(mBitmap, 0, 0, null);

				String SignPath = storeImage(returnedBitmap);

				if (which_upload.equals("declaration1")) {
					declarationSign1 = SignPath;
					setImage(ivDeclaration1, declarationSign1);
				} else if (which_upload.equals("approval")) {
					approvalSign = SignPath;
					setImage(ivApproval, approvalSign);
				}else if(which_upload.equals(DECLARATION_SUBCONTRACTOR_SIGNATURE)){
					// A row signature goes to the row chosen in MyClickListener through
					// selectedPosition, both into the row's data and its preview image.
					if(declarationSubcontractorList != null && declarationSubcontractorList.size() != 0 && selectedPosition != -1 && declarationSubcontractorList.size() >= selectedPosition){
						declarationSubcontractorList.get(selectedPosition).getData().setSignature(SignPath);
						setImage(declarationSubcontractorList.get(selectedPosition).getLayout().getSignature(),declarationSubcontractorList.get(selectedPosition).getData().getSignature());
					}else{
						Toast.makeText(context, "Position not found in layout list : "+selectedPosition, Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(context, "Invalid type : "+which_upload, Toast.LENGTH_LONG).show();
				}
				add_dialog.dismiss();
			}
		});
		add_dialog.show();
	}

	/**
	 * Writes the bitmap as PNG to a new file from getOutputMediaFile and returns its absolute
	 * path, or an empty string when the folder cannot be created. A write error is only logged,
	 * and the path is still returned.
	 */
	private String storeImage(Bitmap image) {
		File pictureFile = getOutputMediaFile();
		String path;
		if (pictureFile == null) {
			Log.d(TAG,"Error creating media file, check storage permissions: ");
			path = "";
		} else {
			Log.d(TAG, "File path ----- " + pictureFile.getAbsolutePath());
			try {
				FileOutputStream fos = new FileOutputStream(pictureFile);
				image.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			} catch (FileNotFoundException e) {
				Log.d(TAG, "File not found: " + e.getMessage());
			} catch (IOException e) {
				Log.d(TAG, "Error accessing file: " + e.getMessage());
			}
			path = pictureFile.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Builds a file in LockNLoad/Sign on external storage, creating the folder if needed. The file
	 * name comes from the current time in milliseconds; null means the folder could not be made.
	 */
	private File getOutputMediaFile() {
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory() + "/" + "LockNLoad"
						+ "/Sign/");

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}
		String mImageName = "SIGN_" + System.currentTimeMillis() + ".jpg";
		File mediaFile = new File(mediaStorageDir.getPath() + File.separator
				+ mImageName);

		return mediaFile;
	}

	/**
	 * Does nothing for a null or empty path. A path naming an existing local file is loaded as a
	 * File; anything else is passed to Picasso as a string, which covers saved photo values from
	 * list_info that are not local files.
	 */
	void setImage(ImageView imageView, String imagePath) {
		if (!TextUtils.isEmpty(imagePath)) {
			if (new File(imagePath).isFile()) {
				Picasso.with(this).load(new File(imagePath)).into(imageView);
			} else {
				Picasso.with(this).load(imagePath).into(imageView);
			}
		}
	}
	
	/**
	 * Formats the picked date as dd-MM-yyyy with zero padding and writes it to the field chosen by
	 * wh_date. The picker's month starts at 0, so month 0 becomes "01" and day 5 becomes "05".
	 * Unknown codes change nothing.
	 */
	class mDateSetListener implements OnDateSetListener {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			String dateString = String.format("%02d", dayOfMonth) + "-"
					+ String.format("%02d", monthOfYear + 1) + "-"
					+ String.format("%02d", year);
			if (wh_date == 1) {
				etDateSubcontractor.setText(dateString);

			} else if (wh_date == 2) {
				etDatePrincipal.setText(dateString);
			} else if (wh_date == 101) {
				etDateDeclaration1.setText(dateString);
			} else if (wh_date == 111) {
				etDateApproval.setText(dateString);
			}

		}
	}

	/**
	 * Adds a main person in charge when name is "Main", otherwise another person with email and
	 * number. Online it uses HealthandSafetyDAO and offline the local database, leaving the result
	 * in response_ad. On status "1" it closes the add dialog and reloads the matching list, whose
	 * task then selects the new entry; otherwise it shows the returned message.
	 */
	public class AddListDataTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		/**
		 * These fields shadow the activity's strAdd, but the list tasks match on the activity
		 * field, which the dialog also set.
		 */
		String name = "", strAdd = "",strNumber="",strEmail="";

		public AddListDataTask(String name, String strAdd) {
			this.name = name;
			this.strAdd = strAdd;
		}

		public AddListDataTask(String name, String strAdd, String strEmail, String strNumber) {
			this.name = name;
			this.strAdd = strAdd;
			this.strNumber = strNumber;
			this.strEmail = strEmail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The main contractor is added with arr_info[5] as the owner identifier; the list is
			// later read with arrUserInfo[5].
			if (name.equals("Main")) {
				if(isNetworkAvailable()){
					response_ad = new HealthandSafetyDAO().AddMainCont(
							arr_info[5], strAdd);
				}else{
					mRegisterAdapter.open();
					response_ad = mRegisterAdapter.insertMainContractor("0", strAdd,"0");
					mRegisterAdapter.close();
				}
			} else {
				if(isNetworkAvailable()){
					response_ad = new HealthandSafetyDAO().AddSubContractor(
						arr_info[5], strAdd, strEmail, strNumber);
				}else{
					mRegisterAdapter.open();
					response_ad = mRegisterAdapter.insertSubContractor("0", strAdd, strEmail, strNumber, "0");
					mRegisterAdapter.close();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// Status "1" means the server or local insert accepted the name; element 1 carries
				// the message for any other status.
				if (response_ad[0].equals("1")) {
					if (name.equals("Main")) {
						add_hazards_dialog.dismiss();
						new MainContListTask().execute();
					} else {
						add_cont_dialog.dismiss();
						new SubContractorListTask().execute();
					}
				} else {
					toastMessage(context, response_ad[1]);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Offline job loader. It reads jobs from the local database, fills spinForProject, preselects
	 * the entry whose CId equals strJob and then starts InfoTask. With no jobs it shows a single
	 * entry with id "0" and name "Diary" and sets no listener, so strJob keeps its earlier value.
	 */
	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {
			// A new adapter instance replaces the activity's, and later local calls use this one.
			mRegisterAdapter = new RegisterAdapter(context);
			mRegisterAdapter.open();
			contryDTOs = mRegisterAdapter.getJobList();
			mRegisterAdapter.close();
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
				if (contryDTOs.size() != 0) {
					tvMultiFor.setVisibility(View.GONE);
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					spinForProject.setAdapter(jobSpinnerAdapter);
					// The loop does not stop at a match, so the last matching entry is the one
					// selected.
					for (int i = 0; i < contryDTOs.size(); i++) {
						if (contryDTOs.get(i).getCId().equals(strJob)) {
							spinForProject.setSelection(i);
						}
					}
					spinForProject.setOnItemSelectedListener(new OnItemSelectedListener() {
						private String str_jobname = "";

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View selectedView, int position, long id) {
							// Position 0 turns the label grey through JobSpinnerAdapter's static
							// label view.
							strJob = contryDTOs.get(position).getJid();
							str_jobname = contryDTOs.get(position).getCName();
							if (position == 0) {

								JobSpinnerAdapter.label.setTextColor(Color.GRAY);
							}
						}

						@Override
						public void onNothingSelected(AdapterView parent) {
						}
					});

				} else {
					contryDTOs = new ArrayList<ContryDTO>();
					contryDTOs.add(new ContryDTO("0","Diary"));

					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					spinForProject.setAdapter(jobSpinnerAdapter);
				}
				// InfoTask runs whether or not jobs were found, so the saved plan still loads.
				new InfoTask().execute();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Online job loader. It fills spinForProject from the server list, and strJob follows the
	 * selected entry's job id. With no jobs it shows tvMultiFor and makes the spinner consume
	 * touches, showing No record found on each lift instead of opening. It then starts InfoTask.
	 */
	public class JobListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			list_job = new ArrayList<HealthJobDTO>();
			list_job = new HealthandSafetyDAO().JobListHealth(arrUserInfo[3],
					arrUserInfo[2]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				// Dismisses the progress dialog opened by MainContListTask; InfoTask dismisses the
				// same dialog when it finishes.
				progressDialog.dismiss();
				if (list_job.size() != 0) {
					tvMultiFor.setVisibility(View.GONE);
					healthJobSpinnerAdapter = new HealthJobSpinnerAdapter(
							context, R.layout.listview, list_job);
					spinForProject.setAdapter(healthJobSpinnerAdapter);
					spinForProject.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View selectedView, int position, long id) {
							strJob = list_job.get(position).getJobId();
						}

						@Override
						public void onNothingSelected(AdapterView parent) {

						}
					});
				} else {
					tvMultiFor.setVisibility(View.VISIBLE);
					spinForProject.setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							if (event.getAction() == MotionEvent.ACTION_UP) {
								toastMessage(context, "No record found.");
							}
							// Consuming the touch keeps the empty spinner from opening.
							return true;
						}
					});
				}
				new InfoTask().execute();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the other-person list, online or from the local database, turns it into
	 * subcontractorList for DialogChooser and continues the chain with a job task. After an add,
	 * with isAdd set and strAdd not empty, it gives the new person to the row at selectedPosition
	 * and stops the chain.
	 */
	public class SubContractorListTask extends
			AsyncTask<Void, Void, Void> {
		List<ContryDTO> list_subcont;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
            if(isNetworkAvailable()){
            	list_subcont = new HealthandSafetyDAO()
    					.SubContractorListHealth(arrUserInfo[5]);
            }else{
            	
            	mRegisterAdapter.open();
            	list_subcont = mRegisterAdapter.getSubContractorToinsert();
            	mRegisterAdapter.close();
            }
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				
				// An empty or failed list skips the add handling and simply continues the chain.
				if (list_subcont != null && list_subcont.size() != 0) {
					prepareSubcontractor(list_subcont);
					if (!TextUtils.isEmpty(strAdd) && isAdd) {
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						if (selectedPosition != -1 && onCompleteListener != null) {
							for (UtilitiesDTO dto : subcontractorList) {
								// The new person is found by name, ignoring case; the first match
								// is given to the row through onCompleteListener.
								if (strAdd.equalsIgnoreCase(dto.getName())) {
									onCompleteListener.onComplete(dto.getId(), dto.getName());
									break;
								}
							}
						}
						return;
					}
				}
				// The network state decides the job source at this point, not when the chain
				// started.
				if (isNetworkAvailable()) {
					new JobListTask().execute();
				} else {
					new JobListLocalTask().execute();
				}
			} catch (Exception e) {
	
				e.printStackTrace();
			}
		}
	}

	/**
	 * First link of the loading chain. It opens the activity's progressDialog, which later links
	 * dismiss, and fills spinTo with the main contractors. With an empty list it shows tvMultiTo
	 * and blocks the spinner with a No record found toast.
	 */
	public class MainContListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "",
					"Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... params) {
			if(isNetworkAvailable()){
				list_maincont = new HealthandSafetyDAO()
				.MainContHealth(arrUserInfo[5]);
			}else{
				
				mRegisterAdapter.open();
				list_maincont = mRegisterAdapter.getMainContractortoinsert();
				mRegisterAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (list_maincont.size() != 0) {
					tvMultiTo.setVisibility(View.GONE);
					// Removes any earlier touch blocker, so a list that was empty and now has
					// entries becomes usable again.
					spinTo.setOnTouchListener(null);
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, list_maincont);
					spinTo.setAdapter(jobSpinnerAdapter);
					spinTo.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View selectedView, int position, long id) {
							// strMainCont follows the selected entry's CId, the value saved as the
							// plan's contractor.
							strMainCont = list_maincont.get(position).getCId();
						}

						@Override
						public void onNothingSelected(AdapterView parent) {

						}
					});

					// After an add, it selects the first name equal to strAdd ignoring case,
					// closes the progress dialog and stops the chain, leaving the form as it is.
					if (!TextUtils.isEmpty(strAdd) && isAdd) {
						for (int i = 0; i < list_maincont.size(); i++) {
							if (strAdd.equalsIgnoreCase(list_maincont.get(i)
									.getCName())) {
								spinTo.setSelection(i);
								break;
							}
						}
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						return;
					}

				} else {
					tvMultiTo.setVisibility(View.VISIBLE);
					spinTo.setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								toastMessage(context, "No record found.");
							}
							return true;
						}
					});

				}

				// Reached on the first load or when no add is pending; it moves the chain on to
				// the other-person list.
				new SubContractorListTask().execute();
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
	}

	/**
	 * Last link of the chain. It loads the saved plan for the record, copies it into the form and
	 * the flag fields, then makes sure at least one declaration row exists.
	 */
	public class InfoTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			if(isNetworkAvailable()){
				list_info = new HealthandSafetyNewDAO()
				.SiteSpecificInfo(arrUserInfo[5], arrUserInfo[3],
						arrUserInfo[2], appSession.getLastID());
			}else{
				
				mRegisterAdapter.open();
				list_info =  mRegisterAdapter.getSiteSpecific(arrUserInfo[5], arrUserInfo[3],
						arrUserInfo[2], appSession.getLastID());
				mRegisterAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				// Closes the progress dialog opened at the start of the chain.
				progressDialog.dismiss();
				if (list_info != null && list_info.size() > 0) {
					if (list_info.get(0).getSuccess().equals("1")) {
						// Offline, the job is matched on the local list's Jid, the same id the
						// local spinner listener stores in strJob.
						if(!isNetworkAvailable()){
							if (list_info != null && list_info.size() > 0) {
								for (int i = 0; i < contryDTOs.size(); i++) {
									if (contryDTOs.get(i).getJid().equals(list_info.get(0).getCJobId())) {
										spinForProject.setSelection(i);
									}
								}
								
							}
						}
						
						// After an add, the text the user typed is kept instead of being replaced
						// by the saved plan.
						if (!isAdd) {

								etClient.setText(list_info.get(0).getStr_16());
								etDatePrincipal.setText(list_info.get(0).getStr_95());
								etDateSubcontractor.setText(list_info.get(0).getStr_93());
								etEmail.setText(list_info.get(0).getCurrentemail());
								etFor.setText(list_info.get(0).getCWorks());
								etMainCont.setText(list_info.get(0).getStr_13());
								etMobile.setText(list_info.get(0).getStr_15());
								etNamePrincipal.setText(list_info.get(0).getStr_94());
								etNameSubcontractor.setText(list_info.get(0).getStr_92());
								etOnSite.setText(list_info.get(0).getStr_11());
								etOther.setText(list_info.get(0).getStr_17());
								etOther2.setText(list_info.get(0).getStr_416());
								etOurFirstAidKit.setText(list_info.get(0).getStr_51());
								etOurFirstAidPerson.setText(list_info.get(0).getStr_52());
								etPersonControl.setText(list_info.get(0).getStr_12());
								etPhone.setText(list_info.get(0).getStr_14());
								etPhone2.setText(list_info.get(0).getStr_53());
								etSafetyAdvisorNote.setText(list_info.get(0).getStr_98());
								etSubContNote.setText(list_info.get(0).getStr_96());
								etTitle.setText(list_info.get(0).getCTitle());
								etMainContNote.setText(list_info.get(0).getStr_97());
						}

						// Setting a radio from code does not run the click handler, so each flag
						// field is also set here from the record. An empty stored value becomes
						// "1". For example, an empty value here gives strrbYesWorksafe "1", and
						// the radio block below then checks rbYesWorksafe.
						if (list_info.get(0).getStr_22().equals(""))
							strrbYesWorksafe = "1";
						else
							strrbYesWorksafe = list_info.get(0).getStr_22();

						if (list_info.get(0).getStr_23().equals(""))
							strrbYesNoti = "1";
						else
							strrbYesNoti = list_info.get(0).getStr_23();

						if (list_info.get(0).getStr_32().equals(""))
							strrbYesWeWillPrepare = "1";
						else
							strrbYesWeWillPrepare = list_info.get(0).getStr_32();

						if (list_info.get(0).getStr_62().equals(""))
							strrbYesWeWillImmediately= "1";
						else
							strrbYesWeWillImmediately = list_info.get(0).getStr_62();

						if (list_info.get(0).getStr_31().equals(""))
							strrbYesWeWill = "1";
						else
							strrbYesWeWill = list_info.get(0).getStr_31();

						if (list_info.get(0).getStr_54().equals(""))
							strrbYesWeHaveTrained = "1";
						else
							strrbYesWeHaveTrained = list_info.get(0).getStr_54();

						if (list_info.get(0).getStr_55().equals(""))
							strrbYesWeHaveAttached = "1";
						else
							strrbYesWeHaveAttached = list_info.get(0).getStr_55();

						if (list_info.get(0).getStr_61().equals(""))
							strrbYesWeHaveanAcci = "1";
						else
							strrbYesWeHaveanAcci = list_info.get(0).getStr_61();

						if (list_info.get(0).getStr_56().equals(""))
							strrbYesIntheEvent = "1";
						else
							strrbYesIntheEvent = list_info.get(0).getStr_56();

						if (list_info.get(0).getStr_91().equals(""))
							strrbYesAllPersons4 = "1";
						else
							strrbYesAllPersons4 = list_info.get(0).getStr_91();

						if (list_info.get(0).getStr_83().equals(""))
							strrbYesAllPersons3 = "1";
						else
							strrbYesAllPersons3 = list_info.get(0).getStr_83();

						if (list_info.get(0).getStr_71().equals(""))
							strrbYesWeAgree = "1";
						else
							strrbYesWeAgree = list_info.get(0).getStr_71();

						if (list_info.get(0).getStr_21().equals(""))
							strrbYesWe = "1";
						else
							strrbYesWe = list_info.get(0).getStr_21();

						if (list_info.get(0).getStr_72().equals(""))
							strrbYesASample = "1";
						else
							strrbYesASample = list_info.get(0).getStr_72();

						if (list_info.get(0).getStr_33().equals(""))
							strrbYesAre = "1";
						else
							strrbYesAre = list_info.get(0).getStr_33();

						if (list_info.get(0).getStr_82().equals(""))
							strrbYesAllPersons2 = "1";
						else
							strrbYesAllPersons2 = list_info.get(0).getStr_82();

						if (list_info.get(0).getStr_81().equals(""))
							strrbYesAllPersons1 = "1";
						else
							strrbYesAllPersons1 = list_info.get(0).getStr_81();

						// Empty frequencies default to "1", weekly, which matches the radio
						// fallback further down.
						if (list_info.get(0).getStr_411().equals(""))
							strrbMonthlyToolbox = "1";
						else
							strrbMonthlyToolbox = list_info.get(0).getStr_411();

						if (list_info.get(0).getStr_412().equals(""))
							strrbMonthlyPreTask = "1";
						else
							strrbMonthlyPreTask = list_info.get(0).getStr_412();

						if (list_info.get(0).getStr_415().equals(""))
							strrbMonthlyOther = "1";
						else
							strrbMonthlyOther = list_info.get(0).getStr_415();

						if (list_info.get(0).getStr_413().equals(""))
							strrbMonthlyHealth = "1";
						else
							strrbMonthlyHealth = list_info.get(0).getStr_413();

						if (list_info.get(0).getStr_414().equals(""))
							strrbMonthlyCordination = "1";
						else
							strrbMonthlyCordination = list_info.get(0)
									.getStr_414();

						// Empty checkbox values default to "1", and the checkbox block below
						// treats anything other than "0" as checked.
						if (list_info.get(0).getStr_41().equals(""))
							strcbToolbox = "1";
						else
							strcbToolbox = list_info.get(0).getStr_41();

						if (list_info.get(0).getStr_42().equals(""))
							strcbPreTask = "1";
						else
							strcbPreTask = list_info.get(0).getStr_42();

						if (list_info.get(0).getStr_45().equals(""))
							strcbOther = "1";
						else
							strcbOther = list_info.get(0).getStr_45();

						if (list_info.get(0).getStr_43().equals(""))
							strcbHealth = "1";
						else
							strcbHealth = list_info.get(0).getStr_43();

						if (list_info.get(0).getStr_44().equals(""))
							strcbCoordination = "1";
						else
							strcbCoordination = list_info.get(0).getStr_44();

						// Selects the main contractor whose CId equals the saved CTo; the last
						// match wins.
						if (list_maincont.size() > 0) {
							for (int i = 0; i < list_maincont.size(); i++) {
								if (list_maincont
										.get(i)
										.getCId()
										.equals(list_info.get(0).getCTo())) {
									spinTo.setSelection(i);
								}
							}
						}

						// list_job is only filled by the online job task, so this match applies
						// online only.
						if (list_job.size() > 0) {
							for (int i = 0; i < list_job.size(); i++) {
								if (list_job.get(i).getJobId()
										.equals(list_info.get(0).getCJobId())) {
									spinForProject.setSelection(i);
								}
							}
						}

						// "0" checks the No radio; any other value, including empty, checks Yes,
						// in line with the "1" defaults above.
						if (list_info.get(0).getStr_21().equals("0")) {
							rbNoWe.setChecked(true);
						} else {
							rbYesWe.setChecked(true);
						}

						if (list_info.get(0).getStr_22().equals("0")) {
							rbNoWorksafe.setChecked(true);
						} else {
							rbYesWorksafe.setChecked(true);
						}
						if (list_info.get(0).getStr_23().equals("0")) {
							rbNoNoti.setChecked(true);
						} else {
							rbYesNoti.setChecked(true);
						}
						if (list_info.get(0).getStr_31().equals("0")) {
							rbNoWeWill.setChecked(true);
						} else {
							rbYesWeWill.setChecked(true);
						}
						if (list_info.get(0).getStr_32().equals("0")) {
							rbNoWeWillPrepare.setChecked(true);
						} else {
							rbYesWeWillPrepare.setChecked(true);
						}
						if (list_info.get(0).getStr_33().equals("0")) {
							rbNoAre.setChecked(true);
						} else {
							rbYesAre.setChecked(true);
						}
						if (list_info.get(0).getStr_41().equals("0")) {
							cbToolbox.setChecked(false);
						} else {
							cbToolbox.setChecked(true);
						}
						if (list_info.get(0).getStr_42().equals("0")) {
							cbPreTask.setChecked(false);
						} else {
							cbPreTask.setChecked(true);
						}

						if (list_info.get(0).getStr_43().equals("0")) {
							cbHealth.setChecked(false);
						} else {
							cbHealth.setChecked(true);
						}
						if (list_info.get(0).getStr_44().equals("0")) {
							cbCoordination.setChecked(false);
						} else {
							cbCoordination.setChecked(true);
						}

						if (list_info.get(0).getStr_45().equals("0")) {
							cbOther.setChecked(false);
						} else {
							cbOther.setChecked(true);
						}

						// "1", "2" and "3" pick weekly, monthly and yearly; any other value falls
						// back to weekly.
						if (list_info.get(0).getStr_411().equals("1")) {
							rbWeeklyToolbox.setChecked(true);
						} else if (list_info.get(0).getStr_411().equals("2")) {
							rbMonthlyToolbox.setChecked(true);
						} else if (list_info.get(0).getStr_411().equals("3")) {
							rbYearlyToolbox.setChecked(true);
						}else{
							rbWeeklyToolbox.setChecked(true);
						}

						if (list_info.get(0).getStr_412().equals("1")) {
							rbWeeklyPreTask.setChecked(true);
						} else if (list_info.get(0).getStr_412().equals("2")) {
							rbMonthlyPreTask.setChecked(true);
						} else if (list_info.get(0).getStr_412().equals("3")) {
							rbYearlyPreTask.setChecked(true);
						}else{
							rbWeeklyPreTask.setChecked(true);
						}

						if (list_info.get(0).getStr_413().equals("1")) {
							rbWeeklyHealth.setChecked(true);
						} else if (list_info.get(0).getStr_413().equals("2")) {
							rbMonthlyHealth.setChecked(true);
						} else if (list_info.get(0).getStr_413().equals("3")) {
							rbYearlyHealth.setChecked(true);
						}else{
							rbWeeklyHealth.setChecked(true);
						}

						if (list_info.get(0).getStr_414().equals("1")) {
							rbWeeklyCordination.setChecked(true);
						} else if (list_info.get(0).getStr_414().equals("2")) {
							rbMonthlyCordination.setChecked(true);
						} else if (list_info.get(0).getStr_414().equals("3")) {
							rbYearlyCordination.setChecked(true);
						}else{
							rbWeeklyCordination.setChecked(true);
						}

						if (list_info.get(0).getStr_415().equals("1")) {
							rbWeeklyOther.setChecked(true);
						} else if (list_info.get(0).getStr_415().equals("2")) {
							rbMonthlyOther.setChecked(true);
						} else if (list_info.get(0).getStr_415().equals("3")) {
							rbYearlyOther.setChecked(true);
						}else{
							rbWeeklyOther.setChecked(true);
						}

						if (list_info.get(0).getStr_54().equals("0")) {
							rbNoWeHaveTrained.setChecked(true);
						} else {
							rbYesWeHaveTrained.setChecked(true);
						}
						if (list_info.get(0).getStr_55().equals("0")) {
							rbNoWeHaveAttached.setChecked(true);
						} else {
							rbYesWeHaveAttached.setChecked(true);
						}
						if (list_info.get(0).getStr_56().equals("0")) {
							rbNoIntheEvent.setChecked(true);
						} else {
							rbYesIntheEvent.setChecked(true);
						}
						if (list_info.get(0).getStr_61().equals("0")) {
							rbNoWeHaveanAcci.setChecked(true);
						} else {
							rbYesWeHaveanAcci.setChecked(true);
						}
						if (list_info.get(0).getStr_62().equals("0")) {
							rbNoWeWillImmediately.setChecked(true);
						} else {
							rbYesWeWillImmediately.setChecked(true);
						}

						if (list_info.get(0).getStr_71().equals("0")) {
							rbNoWeAgree.setChecked(true);
						} else {
							rbYesWeAgree.setChecked(true);
						}
						if (list_info.get(0).getStr_72().equals("0")) {
							rbNoASample.setChecked(true);
						} else {
							rbYesASample.setChecked(true);
						}
						if (list_info.get(0).getStr_81().equals("0")) {
							rbNoAllPersons1.setChecked(true);
						} else {
							rbYesAllPersons1.setChecked(true);
						}

						if (list_info.get(0).getStr_82().equals("0")) {
							rbNoAllPersons2.setChecked(true);
						} else {
							rbYesAllPersons2.setChecked(true);
						}
						if (list_info.get(0).getStr_83().equals("0")) {
							rbNoAllPersons3.setChecked(true);
						} else {
							rbYesAllPersons3.setChecked(true);
						}
						if (list_info.get(0).getStr_91().equals("0")) {
							rbNoAllPersons4.setChecked(true);
						} else {
							rbYesAllPersons4.setChecked(true);
						}

						// Saved photos and signatures are shown through setImage, which handles
						// both local files and other path strings.
						setImage(ivSubContactor, list_info.get(0).getFileSubConPhoto());
						setImage(ivMainContractor, list_info.get(0).getFileMainConPhoto());
						setImage(ivSaftyAdvisor, list_info.get(0).getFileSAdvisorImage());
						etDateDeclaration1.setText(list_info.get(0).getStr_101());
						etDateApproval.setText(list_info.get(0).getStr_111());
						etNameDeclaration1.setText(list_info.get(0).getStr_103());
						etNameApproval.setText(list_info.get(0).getStr_112());
						setImage(ivDeclaration1, list_info.get(0).getDeclarationImage1());
						setImage(ivApproval, list_info.get(0).getApprovalImage());
							
						// Rebuilds the saved declaration rows in stored order;
						// addDeclarationSubcontractorView stops offering more rows at eight.
						if(list_info.get(0).getSubcontractorList() != null){
							for(SubcontractorDTO dto : list_info.get(0).getSubcontractorList()){
								addDeclarationSubcontractorView(dto);
							}
						}
					} else {
						// A status other than "1" only shows the record's message; the form stays
						// at its defaults.
						toastMessage(context, list_info.get(0).getMsg());
					}
				}
				// Guarantees one row, left blank, when the record had no rows or nothing was
				// loaded.
				if(declarationSubcontractorList == null || declarationSubcontractorList.size() == 0){
					addDeclarationSubcontractorView(new SubcontractorDTO());
				}
			} catch (Exception e) {
	
				e.printStackTrace();
			}
		}
	}


	/**
	 * Asks the server to email the saved plan to strEmail, then leaves the screen: Next opens
	 * ToolboxSafetyMeeting and any other name opens HealthandSafety. The result of sendMail is not
	 * checked.
	 */
	public class SendMailTask extends AsyncTask<Void, Void, Void> {
		String name = "";

		public SendMailTask(String name) {
			this.name = name;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			new HealthandSafetyNewDAO().sendMail(arrUserInfo[5], arrUserInfo[3],
					arrUserInfo[2], appSession.getLastID(), strEmail, "1");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				progressDialog.dismiss();
				if (name.equals("Next")) {
					startActivity(new Intent(context,ToolboxSafetyMeeting.class));
					finish();
				} else {
					startActivity(new Intent(context,HealthandSafety.class));
					finish();
				}
			} catch (Exception e) {
	
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs after a successful online save. It uploads the photos and the declaration and approval
	 * signatures, passing the file names already stored in list_info next to the new local paths,
	 * then starts SendMailTask if the network is still up. It reads list_info element 0, so a plan
	 * must have been loaded first.
	 */
	public class UploadImageTask extends AsyncTask<Void, Void, Void> {
		String name = "";

		public UploadImageTask(String name) {
			this.name = name;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			new HealthandSafetyNewDAO().UploadImage(arrUserInfo[5], arrUserInfo[3],
					appSession.getLastID(), arrUserInfo[2],
					list_info.get(0).getFileSubConPhoto(), list_info.get(0)
							.getFileMainConPhoto(), list_info.get(0)
							.getFileSAdvisorImage(), SubConPhoto, MainConPhoto,
					SAdvisorImage, declarationSign1, approvalSign);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				progressDialog.dismiss();
				// If the network is gone by now, the mail and navigation step does not run and the
				// screen stays open.
				if(isNetworkAvailable()){
					new SendMailTask(name).execute();
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Saves the form. In the background it takes a snapshot of the text views and builds the
	 * declaration rows as JSON plus a list of signature files. It then either calls
	 * AddSiteSpecificPlan on the server or updates the local row. Any exception there is only
	 * logged, and arrResp keeps its previous value.
	 */
	public class AddTask extends AsyncTask<Void, Void, Void> {

		/**
		 * This dialog shadows the activity's progressDialog, so the later tasks in the save path
		 * close the activity's dialog, not this one.
		 */
		ProgressDialog progressDialog;
		String name = "";

		public AddTask(String name) {
			this.name = name;
		}
		private List<HashMap<String, String>> imageList;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");

		}
		JSONArray jsonArray;
		@Override
		protected Void doInBackground(Void... params) {
			try {
				getValues();
				jsonArray = new JSONArray();
				imageList = new ArrayList<HashMap<String, String>>();
				// index counts every row, signed or not, so each file name matches its row's
				// position in jsonArray. For example, with rows 0, 1 and 2 where only 0 and 2 are
				// signed, the files are subcontractor_sign_0 and subcontractor_sign_2.
				int index = 0;
				if(declarationSubcontractorList != null){
					for(DeclarartionSubcontractorDTO dto : declarationSubcontractorList){
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("id", dto.getData().getRowId());
						jsonObject.put("subcontractor_id", dto.getData().getId());
						jsonObject.put("subcontractor_name", dto.getData().getName());
						jsonObject.put("subcontractor_date", dto.getData().getDate());
						jsonArray.put(jsonObject);
						
						// Only signatures that are local files are attached; stored values that
						// are not local files are not sent again.
						if(!TextUtils.isEmpty(dto.getData().getSignature()) && new File(dto.getData().getSignature()).isFile()){
							HashMap<String, String> hashMap = new HashMap<String, String>();
							hashMap.put("name", "subcontractor_sign_"+index);
							hashMap.put("value", dto.getData().getSignature());
							imageList.add(hashMap);
						}
						index++;
					}
				}
				Log.i(getClass().getName(), "jsonArray: "+jsonArray.toString());
				if(isNetworkAvailable()){
					arrResp = new HealthandSafetyNewDAO().AddSiteSpecificPlan(
					arrUserInfo[5], arrUserInfo[3], appSession.getLastID(),
					arrUserInfo[2], strTitle, strMainCont, "", strJob, strFor,
					strOnSite, strPersonControl, strMainet, strPhone, strMobile,
					strClient, strOther, strrbYesWe, strrbYesWorksafe,
							strrbYesNoti, strrbYesWeWill, strrbYesWeWillPrepare,
							strrbYesAre, strcbToolbox, strcbPreTask, strcbHealth,
							strcbCoordination, strcbOther, strrbMonthlyToolbox,
							strrbMonthlyPreTask, strrbMonthlyHealth,
							strrbMonthlyCordination, strrbMonthlyOther,
							strOther2, strOurFirstAidKit, strOurFirstAidPerson,
							strPhone2,strrbYesWeHaveTrained, strrbYesWeHaveAttached,
							strrbYesIntheEvent, strrbYesWeHaveanAcci,
							strrbYesWeWillImmediately, strrbYesWeAgree,
							strrbYesASample, strrbYesAllPersons1,
							strrbYesAllPersons2, strrbYesAllPersons3,
							strrbYesAllPersons4, strNameSubContet,
							strDateSubCont, strNamePrincipal, strDatePrincipal,
							strSubContNote, strMainContet, strSafetyAdvisory,
							strDateDeclaration1, strDateDeclaration2,
							strDateApproval, strNameDeclaration1,
							strNameDeclaration2, strNameApproval,
							jsonArray.toString(), removeSignId, imageList);

				}else{
					
					mRegisterAdapter.open();
					StringBuilder stringBuilder = new StringBuilder();
					// Adds section "2" to the record's list of used sections. An empty value
					// becomes "2", "1,3" becomes "1,3,2", and a value that already contains "2" is
					// kept. The test is a substring check on the whole string.
					SectionUsed = mRegisterAdapter.getHealthSafetySectionUsed(appSession.getLastID());
					if(!SectionUsed.equals("")){
						if(!SectionUsed.contains("2")){
							stringBuilder.append(SectionUsed);
							stringBuilder.append(",");
							stringBuilder.append("2");
						} else {
							stringBuilder.append(SectionUsed);
						}
					}else{
						stringBuilder.append("2");
					}
					mRegisterAdapter.close();
					mRegisterAdapter.open();
					// CFrom holds the toolbox meeting's sub-contractors in the shared row: kept as loaded.
					mRegisterAdapter.updateSiteSpecific(appSession.getLastID(),
							 strTitle, strMainCont, list_info != null && list_info.size() > 0 ? list_info.get(0).getCFrom() : "",
							 strJob, strFor,
							 strOnSite, strPersonControl, strMainet, strPhone,
							 strMobile,
							 strClient, strOther, strrbYesWe, strrbYesWorksafe,
							strrbYesNoti, strrbYesWeWill, strrbYesWeWillPrepare,
							strrbYesAre, strcbToolbox, strcbPreTask, strcbHealth,
							strcbCoordination, strcbOther, strrbMonthlyToolbox,
							strrbMonthlyPreTask, strrbMonthlyHealth,
							strrbMonthlyCordination, strrbMonthlyOther,
							strOther2, strOurFirstAidKit, strOurFirstAidPerson,
							strPhone2,strrbYesWeHaveTrained, strrbYesWeHaveAttached,
							strrbYesIntheEvent,
							strrbYesWeWillImmediately,strrbYesWeHaveanAcci,
							strrbYesWeAgree,
							strrbYesASample, strrbYesAllPersons1,
							strrbYesAllPersons2, strrbYesAllPersons3,
							strrbYesAllPersons4, strNameSubContet,
							strDateSubCont, strNamePrincipal, strDatePrincipal,
							strSubContNote, strMainContet, strSafetyAdvisory,
							strEmail,
							SubConPhoto, MainConPhoto,
							SAdvisorImage,
							stringBuilder.toString());
					mRegisterAdapter.close();
				}
	         
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				progressDialog.dismiss();
			
				// The result is read online only; the offline branch leaves arrResp untouched and
				// moves on to navigation.
				if(isNetworkAvailable()){
					if (arrResp != null) {
						if (arrResp[0].equals("1")) {
							
							// The message depends only on whether an email was entered; the mail
							// itself is requested later by SendMailTask.
							if (strEmail.equals("")) {
								toastMessage(context,"Data Saved Successfully.");
							} else {
								toastMessage(context,"Data Saved and Email Sent Successfully.");
								
							}
							if(isNetworkAvailable()){
								new UploadImageTask(name).execute();
							}
							
						} else {
							
							progressDialog.dismiss();
							toastMessage(context, arrResp[1]);
						}
					} else {
						// arrResp is null when the server call gives no result, so the generic
						// message from MyPrefrences is shown.
						toastMessage(context, MSG_FROM_SERVER);
					}
					
				}else{
					
					// Offline, Next goes straight to the toolbox meeting form; Save shows a
					// message and returns to HealthandSafety.
					if (name.equals("Next")) {
						startActivity(new Intent(context,ToolboxSafetyMeeting.class));
						finish();
					} else {
						if (!strEmail.equals("")) {
							toastMessage(context,context.getString(R.string.data_save_successfully_offline));
						} else {
							toastMessage(context,"Data save successfully.");
						}
						startActivity(new Intent(context,HealthandSafety.class));
						finish();
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Back does nothing, so the screen is left only through the tabs, Save or Next.
	 */
	@Override
	public void onBackPressed() {
	}
	
	// declaration rows for other persons (subcontractors)
	
	private static final int LIMIT_SUBCONTRACTOR = 8;
	/**
	 * Inflates declaration rows into llDeclarationSubcontractor. tvAddMore is hidden when the row
	 * count reaches LIMIT_SUBCONTRACTOR.
	 */
	private LayoutInflater inflater;
	private LinearLayout llDeclarationSubcontractor;
	private TextView tvAddMore;
	/**
	 * Row the next chooser pick, new person or signature applies to; -1 until a row's name, add or
	 * signature control is used.
	 */
	private int selectedPosition = -1;
	/**
	 * which_upload value that sends a finished signature to the row at selectedPosition.
	 */
	private final String DECLARATION_SUBCONTRACTOR_SIGNATURE = "declaration_subcontractor_signature";
	/**
	 * Other persons offered by DialogChooser, rebuilt by prepareSubcontractor whenever the list
	 * reloads with entries.
	 */
	private List<UtilitiesDTO> subcontractorList = new ArrayList<UtilitiesDTO>();
	
	/**
	 * Writes the picked date, formatted like mDateSetListener's, into the row's date view and
	 * data. The row index is fixed when the picker opens; errors such as a stale index appear as a
	 * toast.
	 */
	class DateSetListener implements DatePickerDialog.OnDateSetListener {
		
		int position = 0;
		
		public DateSetListener(int position){
			this.position = position;
		}
		
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			try{
				String dateString = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", year);
				declarationSubcontractorList.get(position).getLayout().getDate().setText(dateString);
				declarationSubcontractorList.get(position).getData().setDate(dateString);
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Click handler for one declaration row, holding that row's index. setListener creates a new
	 * one for each control whenever rows are renumbered.
	 */
	private class MyClickListener implements OnClickListener{
		
		int position;
		
		public MyClickListener(int position){
			 this.position = position;
		}

		@Override
		public void onClick(View v) {
			if(declarationSubcontractorList == null){
				Toast.makeText(context, "Layout list empty.", Toast.LENGTH_LONG).show();
			}else if(declarationSubcontractorList.size() < position){
				Toast.makeText(context, "Position not found in layout list : "+position, Toast.LENGTH_LONG).show();
			}else{
				try{
					switch(v.getId()){
						// Remembers the row so SubContractorListTask can assign the new person to
						// it after the list reloads.
						case R.id.iv_add:
							selectedPosition = position;
							isAdd = true;
							showAddSubDialog("Sub");
							break;
						// With no other persons loaded yet, only a hint is shown; otherwise a
						// single-choice chooser opens, and onCompleteListener fills the remembered
						// row.
						case R.id.tv_name :
							if(subcontractorList == null || subcontractorList.size() == 0){
								Toast.makeText(context, "Add Other person", Toast.LENGTH_LONG).show();
							}else{
								selectedPosition = position;
								DialogChooser dialogChooser = new DialogChooser(context, getResources().getString(R.string.select_sub_contractor));
								dialogChooser.setList(subcontractorList);
								dialogChooser.setSingleSelection();
								dialogChooser.setOnCompleteListener(onCompleteListener);
								dialogChooser.show();
							}
							break;
						case R.id.tv_date:
						case R.id.iv_date:
							// Uses a per-row DateSetListener instead of wh_date, so several rows
							// do not share one target.
							new DatePickerDialog(SiteSpecificSafetyPlan.this, new DateSetListener(position), mYear, mMonth, mDay).show();
							break;
						case R.id.btn_signature:
							// The pad's Done button uses selectedPosition and this which_upload
							// value to find the row.
							selectedPosition = position;
							which_upload = DECLARATION_SUBCONTRACTOR_SIGNATURE;
							dialogSignature(context);
							break;
						case R.id.tv_remove:
							removeItem(position);
							break;
					}
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * Inflates one row and binds its six controls into a SubcontractorLayout, filling name, date
	 * and signature from dto. The row is appended to both declarationSubcontractorList and the
	 * container, so both stay in the same order. Its listeners get the index it will take, which
	 * is the current size.
	 */
	void addDeclarationSubcontractorView(SubcontractorDTO dto){
		try{
			SubcontractorLayout layout = new SubcontractorLayout();
			View view = inflater.inflate(R.layout.declaration_subcontractor_item, null);
			layout.setName((TextView)view.findViewById(R.id.tv_name));
			layout.getName().setText(dto.getName());
			layout.setNameAdd((ImageView)view.findViewById(R.id.iv_add));
			layout.setDate((TextView)view.findViewById(R.id.tv_date));
			layout.getDate().setText(dto.getDate());
			layout.setDateSelect((ImageView)view.findViewById(R.id.iv_date));
			layout.setSignatureAdd((Button)view.findViewById(R.id.btn_signature));
			layout.setSignature((ImageView)view.findViewById(R.id.iv_signature));
			layout.setRemove((TextView)view.findViewById(R.id.tv_remove));
			
			setImage(layout.getSignature(), dto.getSignature());
			
			// The first row gets no remove link, so the section cannot be emptied through the
			// remove links.
			if(declarationSubcontractorList.size() == 0){
				layout.getRemove().setVisibility(View.GONE);
			}
			
			setListener(declarationSubcontractorList.size(), layout);
			DeclarartionSubcontractorDTO declarartionSubcontractorDTO = new DeclarartionSubcontractorDTO();
			declarartionSubcontractorDTO.setLayout(layout);
			declarartionSubcontractorDTO.setData(dto);
			declarationSubcontractorList.add(declarartionSubcontractorDTO);
			llDeclarationSubcontractor.addView(view);
			
			// At eight rows the add link is hidden; removeItem shows it again.
			if(declarationSubcontractorList.size() >= LIMIT_SUBCONTRACTOR){
				tvAddMore.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives each control of a row its own MyClickListener holding the row index. It must run again
	 * whenever rows shift, and failures are only logged.
	 */
	void setListener(int position, SubcontractorLayout layout){
		try{
			layout.getName().setOnClickListener(new MyClickListener(position));
			layout.getNameAdd().setOnClickListener(new MyClickListener(position));
			layout.getDateSelect().setOnClickListener(new MyClickListener(position));
			layout.getDate().setOnClickListener(new MyClickListener(position));
			layout.getSignatureAdd().setOnClickListener(new MyClickListener(position));
			layout.getRemove().setOnClickListener(new MyClickListener(position));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Converts each ContryDTO into a UtilitiesDTO, with id from CId and name from CName, for
	 * DialogChooser. A null or empty list leaves the previous subcontractorList in place.
	 */
	void prepareSubcontractor(List<ContryDTO> list){
		if(list != null && list.size() > 0){
			subcontractorList = new ArrayList<UtilitiesDTO>();
	    	for(int i = 0 ; i < list.size(); i++){
	    		UtilitiesDTO dto = new UtilitiesDTO();
	    		dto.setId(list.get(i).getCId());
	    		dto.setName(list.get(i).getCName());
	    		subcontractorList.add(dto);
	    	}
	    }
	}
	
	/**
	 * Removes a row from the container and the list at the same index, records its server row id
	 * in removeSignId, shows the add link again below the limit and renumbers all listeners. For
	 * example, with rows 0, 1 and 2, removing 1 moves the old row 2 to index 1, and its listeners
	 * are rebuilt to use 1.
	 */
	void removeItem(int position){
		if(declarationSubcontractorList == null){
			Toast.makeText(context, "Layout list empty.", Toast.LENGTH_LONG).show();
		}else if(declarationSubcontractorList.size() < position){
			Toast.makeText(context, "Position not found in layout list : "+position, Toast.LENGTH_LONG).show();
		}else{
			if(!TextUtils.isEmpty(declarationSubcontractorList.get(position).getData().getRowId())){
				// Only rows with a server row id are recorded. The first id is written as it is
				// and later ones are prefixed with a comma, so ids 7 then 9 give "7,9".
				removeSignId +=  (TextUtils.isEmpty(removeSignId) ? declarationSubcontractorList.get(position).getData().getRowId() : ","+declarationSubcontractorList.get(position).getData().getRowId());
			}
			Log.i(getClass().getName(), "removeSignId : "+removeSignId);
			// Takes the container's child at the same index, so the container must hold only these
			// rows, in list order.
			llDeclarationSubcontractor.removeViewAt(position);
			declarationSubcontractorList.remove(position);
			
			if(declarationSubcontractorList.size() < LIMIT_SUBCONTRACTOR){
				tvAddMore.setVisibility(View.VISIBLE);
			}
			
			// Without this step, clicks on rows after the removed one would still carry their old,
			// now wrong, indexes.
			for(int i = 0 ; i < declarationSubcontractorList.size(); i++){
				SubcontractorLayout layout = declarationSubcontractorList.get(i).getLayout();
				if(layout != null){
					setListener(i, layout);
				}
			}
		}
	}
	
	/**
	 * Declaration rows, each pairing its views with its data. An index here equals the row's child
	 * index in llDeclarationSubcontractor, and AddTask saves the rows in this order.
	 */
	private List<DeclarartionSubcontractorDTO> declarationSubcontractorList = new ArrayList<DeclarartionSubcontractorDTO>();
	
	/**
	 * Applies a chooser pick, or the newly added person from SubContractorListTask, to the row at
	 * selectedPosition: its label, name and id. Errors, such as a stale index, are shown as a
	 * toast.
	 */
	final DialogChooser.OnCompleteListener onCompleteListener = new DialogChooser.OnCompleteListener() {
		
		@Override
		public void onComplete(String ids, String names) {
			try{
				if(selectedPosition != -1){
					declarationSubcontractorList.get(selectedPosition).getLayout().getName().setText(names);
					declarationSubcontractorList.get(selectedPosition).getData().setName(names);
					declarationSubcontractorList.get(selectedPosition).getData().setId(ids);
				}
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Drawing view for the signature pad. The stroke in progress lives in mPath, and finished
	 * strokes are committed into mBitmap through mCanvas. These are activity fields, so each new
	 * MyView resets the shared path and, once sized, replaces the bitmap that the Done button
	 * saves.
	 */
	public class MyView extends View implements OnClickListener {

		/**
		 * Finger moves smaller than this many pixels on both axes are ignored, which keeps the
		 * curve from jittering.
		 */
		private static final float TOUCH_TOLERANCE = 4;

		private float mX, mY;

		public int width;
		public int height;

		private Paint mBitmapPaint;

		public MyView(Context c) {
			super(c);
			mPath = new Path();
			mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		}

		/**
		 * A new blank bitmap is made at every size change, so any earlier drawing on this view is
		 * dropped.
		 */
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			Wid = w;
			Ht = h;
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			try {
				canvas.drawColor(Color.WHITE);
				canvas.drawPath(mPath, mPaint);
				canvas.drawBitmap(mBitmap, 0, 0, null);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

		/**
		 * Starts a new stroke at the touch point; the previous stroke was already committed on
		 * lift.
		 */
		private void touch_start(float x, float y) {
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
			System.out.println("---- " + mX);
		}

		/**
		 * Adds a smoothed curve toward the midpoint of the last accepted point and the finger. For
		 * example, from (10,10) a move to (12,13) is ignored because both changes are under 4. A
		 * move to (15,10) adds a curve ending at (12.5,10) and makes (15,10) the last point.
		 */
		private void touch_move(float x, float y) {
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
				mX = x;
				mY = y;
			}
		}

		/**
		 * Ends the stroke at the last point that passed the tolerance.
		 */
		private void touch_up() {
			mPath.lineTo(mX, mY);
			// commit the path to our offscreen
			mCanvas.drawPath(mPath, mPaint);
			// kill this so we don't double draw
			mPath.reset();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touch_start(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				touch_up();
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touch_move(x, y);
				invalidate();
				break;
			}
			return true;
		}

		@Override
		public void onClick(View v) {

		}
	}

}
