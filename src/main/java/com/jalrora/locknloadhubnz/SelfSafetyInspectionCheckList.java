/*
 * Shows a multi-section yes/no safety inspection checklist and lets the user edit and save it,
 * working online or offline. The question radio buttons, text fields and two date fields sit in a
 * header above a ListView of item rows, and the save and add-item buttons sit in its footer. On
 * creation and on every resume, executeTask either runs TaskForSelfSafetyInfo against
 * HealthandSafetyNewDAO or reads two local queries through RegisterAdapter; setInfo then copies
 * the loaded record into the widgets. Saving runs isValid, which copies the widgets into the str_*
 * fields, and then either sends them through TaskForSelfSafetyUpdate or inserts or updates a local
 * row before moving to HealthandSafety. The isTrue flag starts true and is cleared by the first
 * onPause, so later reloads only refresh and scroll the item list instead of overwriting the form.
 */
package com.jalrora.locknloadhubnz;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalrora.locknloadhubnz.Adapter.SelfSafelyInspectionChecklistAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.SelfSafteyCheckListInfoDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Extends MyPrefrences, which supplies the isNetworkAvailable, toastMessage, initHeadernew and
 * MSG_FROM_SERVER members used here. The activity is also its own click listener, so every
 * clickable view routes to onClick, which tells the views apart by reference comparison.
 */
public class SelfSafetyInspectionCheckList extends MyPrefrences implements View.OnClickListener {

	/**
	 * Intent extra key that tells RemedialActionSchedule which screen opened it; onClick always
	 * sends the value "SelfSafetyInspectionCheckList" under this key.
	 */
	public static final String EXTRA_SOURCE_ACTIVITY = "com.jalrora.EXTRA_SOURCE_ACTIVITY";
	/**
	 * et_date shows the form's main date. et_date_s_13 shows the value kept in str_sc_1_3_yes,
	 * which is a date rather than a yes/no answer. Both are filled by setInfo and by the date
	 * picker, never typed into.
	 */
	TextView et_date, et_date_s_13;
	/**
	 * Yes/no pairs, one pair per checklist question, all looked up in the list header by initView.
	 * setInfo writes every pair, checking one member and unchecking the other, and
	 * RadioButtonChecked reads them back into the matching str_*_yes field. Item 1.3 has no pair
	 * because its answer is a date.
	 */
	RadioButton rb_c_11_1_no, rb_c_11_1_yes, rb_c_11_2_no, rb_c_11_2_yes, rb_c_11_3_no, rb_c_11_3_yes, rb_cae_7_1_no, rb_cae_7_1_yes, rb_cae_7_2_no, rb_cae_7_2_yes, rb_cae_7_3_no, rb_cae_7_3_yes, rb_chle_6_1_no, rb_chle_6_1_yes, rb_chle_6_2_no, rb_chle_6_2_yes, rb_chle_6_3_no,
			rb_chle_6_3_yes, rb_chle_6_4_no, rb_chle_6_4_yes, rb_chle_6_5_no, rb_chle_6_5_yes, rb_chle_6_6_no, rb_chle_6_6_yes, rb_chle_6_7_no, rb_chle_6_7_yes, rb_e_8_1_no, rb_e_8_1_yes, rb_ee_10_1_no, rb_ee_10_1_yes, rb_ee_10_2_no, rb_ee_10_2_yes, rb_ee_10_3_no,
			rb_ee_10_3_yes, rb_ee_10_4_no, rb_ee_10_4_yes, rb_ee_10_5_no, rb_ee_10_5_yes, rb_ee_10_6_no, rb_ee_10_6_yes, rb_ee_10_7_no, rb_ee_10_7_yes, rb_ee_10_8_no, rb_ee_10_8_yes, rb_fafp_5_1_no, rb_fafp_5_1_yes, rb_fafp_5_2_no, rb_fafp_5_2_yes, rb_fafp_5_3_no,
			rb_fafp_5_3_yes, rb_fafp_5_4_no, rb_fafp_5_4_yes, rb_fafp_5_5_no, rb_fafp_5_5_yes, rb_fafp_5_6_no, rb_fafp_5_6_yes, rb_fafp_5_7_no, rb_fafp_5_7_yes, rb_fafp_5_8_no, rb_fafp_5_8_yes, rb_fh_15_1_a_no, rb_fh_15_1_a_yes, rb_fh_15_1_b_no, rb_fh_15_1_b_yes,
			rb_fh_15_2_a_no, rb_fh_15_2_a_yes, rb_fh_15_2_b_no, rb_fh_15_2_b_yes, rb_fh_15_Excavations_no, rb_fh_15_Excavations_yes, rb_gsta_3_1_no, rb_gsta_3_1_yes, rb_gsta_3_2_no, rb_gsta_3_2_yes, rb_gsta_3_3_no, rb_gsta_3_3_yes, rb_gsta_3_4_no, rb_gsta_3_4_yes,
			rb_l_14_1_no, rb_l_14_1_yes, rb_l_14_2_no, rb_l_14_2_yes, rb_l_14_3_no, rb_l_14_3_yes, rb_l_14_4_no, rb_l_14_4_yes, rb_pse_4_1_no, rb_pse_4_1_yes, rb_pse_4_2_no, rb_pse_4_2_yes, rb_pse_4_3_no, rb_pse_4_3_yes, rb_pse_4_4_no, rb_pse_4_4_yes, rb_s_13_10_no,
			rb_s_13_10_yes, rb_s_13_11_no, rb_s_13_11_yes, rb_s_13_1_no, rb_s_13_1_yes, rb_s_13_2_no, rb_s_13_2_yes, rb_s_13_3_no, rb_s_13_3_yes, rb_s_13_4_no, rb_s_13_4_yes, rb_s_13_5_no, rb_s_13_5_yes, rb_s_13_6_no, rb_s_13_6_yes, rb_s_13_7_no, rb_s_13_7_yes,
			rb_s_13_8_no, rb_s_13_8_yes, rb_s_13_9_no, rb_s_13_9_yes, rb_sc_1_1_no, rb_sc_1_1_yes, rb_sc_1_2_no, rb_sc_1_2_yes, rb_sc_1_4_no, rb_sc_1_4_yes, rb_sc_1_5_no, rb_sc_1_5_yes, rb_sf_2_1_no, rb_sf_2_1_yes, rb_sf_2_2_no, rb_sf_2_2_yes,
			rb_sf_2_3_no, rb_sf_2_3_yes, rb_sf_2_4_no, rb_sf_2_4_yes, rb_t_12_1_no, rb_t_12_1_yes, rb_t_12_2_no, rb_t_12_2_yes, rb_t_12_3_no, rb_t_12_3_yes, rb_wgc_9_1_no, rb_wgc_9_1_yes, rb_wgc_9_2_no, rb_wgc_9_2_yes, rb_wgc_9_3_no, rb_wgc_9_3_yes;
	RadioGroup radioGroup;

	/**
	 * Navigation buttons from the activity layout rather than the list header; each opens a
	 * sibling screen and passes the current last ID under "str_lastid".
	 */
	private Button iv_1, iv_2, iv_3, iv_5, iv_6, iv_7, iv_8, iv_4;
	TextView btn_add_item_footer;
	/**
	 * Set true in onCreate and false by onPause. While true, a load calls setInfo and overwrites
	 * the form. Once false, a load only moves the list to its end, so edits made before leaving
	 * the screen, for example to add a remedial item, survive the reload in onResume.
	 */
	boolean isTrue = true;
	private Button btn_save_footer;
	private AppSession appSession;
	/**
	 * Login details from AppSession.getTempLoginDetails(). Only index 5 is read, and it
	 * accompanies every load, save and adapter construction, so the array must hold at least six
	 * entries or onCreate throws.
	 */
	private String[] arrUserInfo;

	ListView listView;
	LayoutInflater inflater;
	/**
	 * Built over list and rebuilt whenever a non-empty item list arrives, because the list field
	 * is reassigned to a new object rather than changed in place.
	 */
	SelfSafelyInspectionChecklistAdapter adapter;
	RegisterAdapter registerAdapter;

	EditText et_employer, et_inspection_by, et_safely, et_project_site, et_email;
	StringBuilder stringBuilder;
	/**
	 * A single date picker is shared by both date fields; wh_date records which field the next
	 * chosen date goes to.
	 */
	private DatePickerDialog dialog;
	TextView tv_date;
	ScrollView scroll;

	/**
	 * Latest loaded record. The online path stores the server response here, and onClick and
	 * TaskForSelfSafetyUpdate later read getResult().getId() and getMainHealthId() from it. The
	 * offline path assigns it twice, so after an offline load it holds the item-list query's
	 * result.
	 */
	private SelfSafteyCheckListInfoDTO selfSafteyCheckListInfoDTO;
	/**
	 * Target of the next picked date: 1 means the main date (et_date and date), 2 means the item
	 * 1.3 date (et_date_s_13 and str_sc_1_3_yes). Any other value makes onDateSet ignore the pick.
	 */
	private int wh_date = 0;
	List<SelfSafteyCheckListInfoDTO.Iteminfo> list = new ArrayList<SelfSafteyCheckListInfoDTO.Iteminfo>();
	TextView tv_sc_1_3_date;
	public Context context = this;
	/**
	 * Answers as strings, "1" for yes and "0" for no, defaulting to "0" until RadioButtonChecked
	 * or setInfo runs. They are sent positionally to both the server update and the local
	 * insert/update, so their order in those calls defines the stored layout. str_sc_1_3_yes is
	 * the exception and holds a date text.
	 */
	private String str_sc_1_1_yes = "0", str_sc_1_2_yes = "0", str_sc_1_3_yes = "0", str_sc_1_4_yes = "0", str_sc_1_5_yes = "0", str_sf_2_1_yes = "0", str_sf_2_2_yes = "0", str_sf_2_3_yes = "0", str_sf_2_4_yes = "0", str_gsta_3_1_yes = "0", str_gsta_3_2_yes = "0",
			str_gsta_3_3_yes = "0", str_gsta_3_4_yes = "0", str_pse_4_1_yes = "0", str_pse_4_2_yes = "0", str_pse_4_3_yes = "0", str_pse_4_4_yes = "0", str_fafp_5_1_yes = "0", str_fafp_5_2_yes = "0", str_fafp_5_3_yes = "0", str_fafp_5_4_yes = "0", str_fafp_5_5_yes = "0",
			str_fafp_5_6_yes = "0", str_fafp_5_7_yes = "0", str_fafp_5_8_yes = "0", str_chle_6_1_yes = "0", str_chle_6_2_yes = "0", str_chle_6_3_yes = "0", str_chle_6_4_yes = "0", str_chle_6_5_yes = "0", str_chle_6_6_yes = "0", str_chle_6_7_yes = "0", str_cae_7_1_yes = "0",
			str_cae_7_2_yes = "0", str_cae_7_3_yes = "0", str_e_8_1_yes = "0", str_wgc_9_1_yes = "0", str_wgc_9_2_yes = "0", str_wgc_9_3_yes = "0", str_ee_10_1_yes = "0", str_ee_10_2_yes = "0", str_ee_10_3_yes = "0", str_ee_10_4_yes = "0", str_ee_10_5_yes = "0", str_ee_10_6_yes = "0",
			str_ee_10_7_yes = "0", str_ee_10_8_yes = "0", str_c_11_1_yes = "0", str_c_11_2_yes = "0", str_c_11_3_yes = "0", str_t_12_1_yes = "0", str_t_12_2_yes = "0", str_t_12_3_yes = "0", str_s_13_1_yes = "0", str_s_13_2_yes = "0", str_s_13_3_yes = "0", str_s_13_4_yes = "0",
			str_s_13_5_yes = "0", str_s_13_6_yes = "0", str_s_13_7_yes = "0", str_s_13_8_yes = "0", str_s_13_9_yes = "0", str_s_13_10_yes = "0", str_s_13_11_yes = "0", str_l_14_1_yes = "0", str_l_14_2_yes = "0", str_l_14_3_yes = "0", str_l_14_4_yes = "0", str_fh_15_1_a_yes = "0",
			str_fh_15_1_b_yes = "0", str_fh_15_2_a_yes = "0", str_fh_15_2_b_yes = "0", str_fh_15_Excavations_yes = "0";

	/**
	 * Text values sent on save. isValid refreshes every one except date from the EditTexts, while
	 * date comes only from setInfo or from the picker.
	 */
	private String safely = "", projectSite = "", employer = "", date = "", email = "", inspectionBy = "";
	private String str_jobId = "";
	int REMEDIAL_ACTION_SCHEDULE = 321;
	/**
	 * Display pattern: a two-digit day, an unpadded month and a four-digit year, joined by dashes.
	 */
	public static   String              outPut           = "dd-M-yyyy";
	/**
	 * Pattern expected from the server: a dashed year-month-day, then a 24-hour time with seconds.
	 */
	public static   String              input            = "yyyy-MM-dd HH:mm:ss";

	private GoogleApiClient client;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters. The layout must be set before any findViewById. initView must run before
		// autoSmoothScroll and before appSession is used, because it creates appSession. An
		// adapter over the still-empty list is attached before executeTask, so later code can call
		// adapter.getCount() before any data arrives.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.self_safely_inspection_checklist);
		initHeadernew();

		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent; the loads below use
			// appSession.getLastID(), not this value.
			str_jobId = intent.getStringExtra("str_lastid");
		}
		initView();
		autoSmoothScroll();
		isTrue = true;
		// Needs appSession, which initView has just created; index 5 of this array is dereferenced
		// on the next lines.
		arrUserInfo = appSession.getTempLoginDetails();
		// Replaces the RegisterAdapter that initView built with the activity context by one built
		// with the application context.
		registerAdapter = new RegisterAdapter(getApplicationContext());
		adapter = new SelfSafelyInspectionChecklistAdapter(context, R.layout.list_item_salf_safely_checklist, list, arrUserInfo[5].toString(), appSession.getLastID());
		listView.setAdapter(adapter);
		// onResume, which Android calls right after onCreate, also calls executeTask, so a fresh
		// start issues two loads; isTrue is still true for both, so each repopulates the form.
		executeTask();
	}


	/**
	 * Scrolls the activity's HorizontalScrollView with id scroll to its right edge. The scroll is
	 * posted with a 100 ms delay so that it runs after the first layout pass has given the content
	 * a width; an immediate fullScroll during onCreate would have nothing to scroll yet.
	 */
	public void autoSmoothScroll() {
		final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scroll);
		hsv.postDelayed(new Runnable() {
			public void run() {
				hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		}, 100L);
	}

	/**
	 * Picks the data source by connectivity. Online, the AsyncTask loads everything and applies it
	 * in onPostExecute. Offline, two local queries run on the calling (main) thread, each wrapped
	 * in its own open/close of the database, one for the form record and one for the item rows.
	 */
	void executeTask() {
		if (isNetworkAvailable()) {
			new TaskForSelfSafetyInfo().execute();
		} else {
			registerAdapter.open();
			selfSafteyCheckListInfoDTO = registerAdapter.getSelfSafetyInspectionChecklist(appSession.getLastID(), arrUserInfo[5]);
			registerAdapter.close();
			// A null result means no local form is stored for this ID, so the widgets keep
			// whatever they show; the item query below still runs.
			if (selfSafteyCheckListInfoDTO.getResult() != null) {
				if (isTrue) {
					setInfo(selfSafteyCheckListInfoDTO);
				} else {
					// Posted to the list so the selection is applied after the ListView has
					// processed its current data, rather than against a stale item count.
					listView.post(new Runnable() {
						@Override
						public void run() {
							listView.setSelection(adapter.getCount() - 1);
						}
					});
				}
			}
			registerAdapter.open();
			// This second query's DTO replaces the form DTO in the shared field. The item list and
			// adapter are replaced only when it returns at least one row, so an empty result
			// leaves the previously shown rows in place.
			selfSafteyCheckListInfoDTO = registerAdapter.getSelfSafetyItemInfoList(appSession.getLastID());
			registerAdapter.close();
			if (selfSafteyCheckListInfoDTO.getIteminfo() != null) {
				if (selfSafteyCheckListInfoDTO.getIteminfo().size() > 0) {
					list = selfSafteyCheckListInfoDTO.getIteminfo();
					adapter = new SelfSafelyInspectionChecklistAdapter(context, R.layout.list_item_salf_safely_checklist, list, arrUserInfo[5].toString(), appSession.getLastID());
					listView.setAdapter(adapter);
				}
			}
		}
	}

	/**
	 * Always returns true. Its real work is the side effect of copying the text fields and,
	 * through RadioButtonChecked, every radio pair into the fields that the save paths read, which
	 * is why onClick calls it before either save.
	 */
	public Boolean isValid() {
		Boolean isValid = true;
		projectSite = et_project_site.getText().toString();
		safely = et_safely.getText().toString();
		employer = et_employer.getText().toString();
		inspectionBy = et_inspection_by.getText().toString();
		email = et_email.getText().toString();
		RadioButtonChecked();
		return isValid;
	}

	/**
	 * Reformats a server timestamp for display by parsing it with the input pattern and formatting
	 * the result with the outPut pattern, so a day of 05 and a month of 03 come out as "05-3-"
	 * followed by the year. Any failure to parse, including a null argument, is swallowed and
	 * yields an empty string.
	 */
	public static  String formateDateShow(String inputDate){
		String date="";
		SimpleDateFormat dateFormat = new SimpleDateFormat (input);
		try {
			Date  newDate = dateFormat.parse(inputDate);
			dateFormat = new SimpleDateFormat(outPut);
			date = dateFormat.format(newDate);
		} catch (Exception e) {
		}
		return date;
	}
	/**
	 * Copies one loaded record into the header widgets. Online, the two dates are reformatted
	 * through formateDateShow. Offline, the stored strings are shown unchanged. Each answer maps
	 * to its pair through a getter named by section and item number.
	 */
	private void setInfo(SelfSafteyCheckListInfoDTO safteyCheckListInfoDTO) {

		if(isNetworkAvailable()){
			et_date_s_13.setText(formateDateShow(safteyCheckListInfoDTO.getResult().getS13()));
			et_date.setText(formateDateShow(safteyCheckListInfoDTO.getResult().getDate()));
		}else{
			et_date_s_13.setText(safteyCheckListInfoDTO.getResult().getS13());
			et_date.setText(safteyCheckListInfoDTO.getResult().getDate());
		}
		// Email is never filled from the record, so et_email shows only what the user types.
		et_project_site.setText(safteyCheckListInfoDTO.getResult().getSide());
		et_safely.setText(safteyCheckListInfoDTO.getResult().getSafety());
		et_employer.setText(safteyCheckListInfoDTO.getResult().getEmployer());
		et_inspection_by.setText(safteyCheckListInfoDTO.getResult().getInspectionBy());
		// date and str_sc_1_3_yes take the raw record values, not the reformatted display text, so
		// a save without touching the picker sends back exactly what was loaded.
		date = safteyCheckListInfoDTO.getResult().getDate();
		str_sc_1_3_yes = safteyCheckListInfoDTO.getResult().getS13();
		// Only the exact string "1" checks the yes button; "0", an empty string or any other value
		// checks no. A null getter value throws here. Online, that exception is caught and printed
		// by onPostExecute; offline, executeTask has no catch.
		if (safteyCheckListInfoDTO.getResult().getS11().equals("1")) {
			rb_sc_1_1_yes.setChecked(true);
			rb_sc_1_1_no.setChecked(false);
		} else {
			rb_sc_1_1_no.setChecked(true);
			rb_sc_1_1_yes.setChecked(false);
		}

		if (safteyCheckListInfoDTO.getResult().getS12().equals("1")) {
			rb_sc_1_2_yes.setChecked(true);
			rb_sc_1_2_no.setChecked(false);
		} else {
			rb_sc_1_2_no.setChecked(true);
			rb_sc_1_2_yes.setChecked(false);
		}

		// There is no pair for item 1.3: its value, from getS13, was shown as a date above.
		if (safteyCheckListInfoDTO.getResult().getS14().equals("1")) {
			rb_sc_1_4_yes.setChecked(true);
			rb_sc_1_4_no.setChecked(false);
		} else {
			rb_sc_1_4_no.setChecked(true);
			rb_sc_1_4_yes.setChecked(false);
		}

		if (safteyCheckListInfoDTO.getResult().getS15().equals("1")) {
			rb_sc_1_5_yes.setChecked(true);
			rb_sc_1_5_no.setChecked(false);
		} else {
			rb_sc_1_5_no.setChecked(true);
			rb_sc_1_5_yes.setChecked(false);
		}

		// Section 2 starts here: getS21 to getS24 drive the sf_2_1 to sf_2_4 pairs.
		if (safteyCheckListInfoDTO.getResult().getS21().equals("1")) {
			rb_sf_2_1_yes.setChecked(true);
			rb_sf_2_1_no.setChecked(false);
		} else {
			rb_sf_2_1_no.setChecked(true);
			rb_sf_2_1_yes.setChecked(false);
		}

		if (safteyCheckListInfoDTO.getResult().getS22().equals("1")) {
			rb_sf_2_2_yes.setChecked(true);
			rb_sf_2_2_no.setChecked(false);
		} else {
			rb_sf_2_2_yes.setChecked(false);
			rb_sf_2_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS23().equals("1")) {
			rb_sf_2_3_yes.setChecked(true);
			rb_sf_2_3_no.setChecked(false);
		} else {
			rb_sf_2_3_no.setChecked(true);
			rb_sf_2_3_yes.setChecked(false);
		}

		if (safteyCheckListInfoDTO.getResult().getS24().equals("1")) {
			rb_sf_2_4_yes.setChecked(true);
			rb_sf_2_4_no.setChecked(false);
		} else {
			rb_sf_2_4_no.setChecked(true);
			rb_sf_2_4_yes.setChecked(false);
		}

		// Section 3: getS31 to getS34 drive the gsta_3_x pairs.
		if (safteyCheckListInfoDTO.getResult().getS31().equals("1")) {
			rb_gsta_3_1_yes.setChecked(true);
			rb_gsta_3_1_no.setChecked(false);
		} else {
			rb_gsta_3_1_no.setChecked(true);
			rb_gsta_3_1_yes.setChecked(false);
		}

		if (safteyCheckListInfoDTO.getResult().getS32().equals("1")) {
			rb_gsta_3_2_yes.setChecked(true);
			rb_gsta_3_2_no.setChecked(false);
		} else {
			rb_gsta_3_2_yes.setChecked(false);
			rb_gsta_3_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS33().equals("1")) {
			rb_gsta_3_3_yes.setChecked(true);
			rb_gsta_3_3_no.setChecked(false);
		} else {
			rb_gsta_3_3_yes.setChecked(false);
			rb_gsta_3_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS34().equals("1")) {
			rb_gsta_3_4_yes.setChecked(true);
			rb_gsta_3_4_no.setChecked(false);
		} else {
			rb_gsta_3_4_no.setChecked(true);
			rb_gsta_3_4_yes.setChecked(false);
		}

		if (safteyCheckListInfoDTO.getResult().getS41().equals("1")) {
			rb_pse_4_1_yes.setChecked(true);
			rb_pse_4_1_no.setChecked(false);
		} else {
			rb_pse_4_1_no.setChecked(true);
			rb_pse_4_1_yes.setChecked(false);
		}

		if (safteyCheckListInfoDTO.getResult().getS42().equals("1")) {
			rb_pse_4_2_yes.setChecked(true);
			rb_pse_4_2_no.setChecked(false);
		} else {
			rb_pse_4_2_yes.setChecked(false);
			rb_pse_4_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS43().equals("1")) {
			rb_pse_4_3_yes.setChecked(true);
			rb_pse_4_3_no.setChecked(false);
		} else {
			rb_pse_4_3_yes.setChecked(false);
			rb_pse_4_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS44().equals("1")) {
			rb_pse_4_4_yes.setChecked(true);
			rb_pse_4_4_no.setChecked(false);
		} else {
			rb_pse_4_4_yes.setChecked(false);
			rb_pse_4_4_no.setChecked(true);
		}

		// Section 5 has eight items, getS51 to getS58, driving fafp_5_1 to fafp_5_8.
		if (safteyCheckListInfoDTO.getResult().getS51().equals("1")) {
			rb_fafp_5_1_yes.setChecked(true);
			rb_fafp_5_1_no.setChecked(false);
		} else {
			rb_fafp_5_1_yes.setChecked(false);
			rb_fafp_5_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS52().equals("1")) {
			rb_fafp_5_2_yes.setChecked(true);
			rb_fafp_5_2_no.setChecked(false);
		} else {
			rb_fafp_5_2_yes.setChecked(false);
			rb_fafp_5_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS53().equals("1")) {
			rb_fafp_5_3_yes.setChecked(true);
			rb_fafp_5_3_no.setChecked(false);
		} else {
			rb_fafp_5_3_yes.setChecked(false);
			rb_fafp_5_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS54().equals("1")) {
			rb_fafp_5_4_yes.setChecked(true);
			rb_fafp_5_4_no.setChecked(false);
		} else {
			rb_fafp_5_4_yes.setChecked(false);
			rb_fafp_5_4_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS55().equals("1")) {
			rb_fafp_5_5_yes.setChecked(true);
			rb_fafp_5_5_no.setChecked(false);
		} else {
			rb_fafp_5_5_yes.setChecked(false);
			rb_fafp_5_5_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS56().equals("1")) {
			rb_fafp_5_6_yes.setChecked(true);
			rb_fafp_5_6_no.setChecked(false);
		} else {
			rb_fafp_5_6_yes.setChecked(false);
			rb_fafp_5_6_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS57().equals("1")) {
			rb_fafp_5_7_yes.setChecked(true);
			rb_fafp_5_7_no.setChecked(false);
		} else {
			rb_fafp_5_7_yes.setChecked(false);
			rb_fafp_5_7_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS58().equals("1")) {
			rb_fafp_5_8_yes.setChecked(true);
			rb_fafp_5_8_no.setChecked(false);
		} else {
			rb_fafp_5_8_yes.setChecked(false);
			rb_fafp_5_8_no.setChecked(true);
		}

		// Section 6: getS61 to getS67 drive the chle_6_x pairs.
		if (safteyCheckListInfoDTO.getResult().getS61().equals("1")) {
			rb_chle_6_1_yes.setChecked(true);
			rb_chle_6_1_no.setChecked(false);
		} else {
			rb_chle_6_1_yes.setChecked(false);
			rb_chle_6_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS62().equals("1")) {
			rb_chle_6_2_yes.setChecked(true);
			rb_chle_6_2_no.setChecked(false);
		} else {
			rb_chle_6_2_yes.setChecked(false);
			rb_chle_6_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS63().equals("1")) {
			rb_chle_6_3_yes.setChecked(true);
			rb_chle_6_3_no.setChecked(false);
		} else {
			rb_chle_6_3_yes.setChecked(false);
			rb_chle_6_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS63().equals("1")) {
			rb_chle_6_3_yes.setChecked(true);
			rb_chle_6_3_no.setChecked(false);
		} else {
			rb_chle_6_3_yes.setChecked(false);
			rb_chle_6_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS64().equals("1")) {
			rb_chle_6_4_yes.setChecked(true);
			rb_chle_6_4_no.setChecked(false);
		} else {
			rb_chle_6_4_yes.setChecked(false);
			rb_chle_6_4_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS65().equals("1")) {
			rb_chle_6_5_yes.setChecked(true);
			rb_chle_6_5_no.setChecked(false);
		} else {
			rb_chle_6_5_yes.setChecked(false);
			rb_chle_6_5_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS66().equals("1")) {
			rb_chle_6_6_yes.setChecked(true);
			rb_chle_6_6_no.setChecked(false);
		} else {
			rb_chle_6_6_yes.setChecked(false);
			rb_chle_6_6_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS67().equals("1")) {
			rb_chle_6_7_yes.setChecked(true);
			rb_chle_6_7_no.setChecked(false);
		} else {
			rb_chle_6_7_yes.setChecked(false);
			rb_chle_6_7_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS71().equals("1")) {
			rb_cae_7_1_yes.setChecked(true);
			rb_cae_7_1_no.setChecked(false);
		} else {
			rb_cae_7_1_yes.setChecked(false);
			rb_cae_7_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS72().equals("1")) {
			rb_cae_7_2_yes.setChecked(true);
			rb_cae_7_2_no.setChecked(false);
		} else {
			rb_cae_7_2_yes.setChecked(false);
			rb_cae_7_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS73().equals("1")) {
			rb_cae_7_3_yes.setChecked(true);
			rb_cae_7_3_no.setChecked(false);
		} else {
			rb_cae_7_3_yes.setChecked(false);
			rb_cae_7_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS81().equals("1")) {
			rb_e_8_1_yes.setChecked(true);
			rb_e_8_1_no.setChecked(false);
		} else {
			rb_e_8_1_yes.setChecked(false);
			rb_e_8_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS91().equals("1")) {
			rb_wgc_9_1_yes.setChecked(true);
			rb_wgc_9_1_no.setChecked(false);
		} else {
			rb_wgc_9_1_yes.setChecked(false);
			rb_wgc_9_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS92().equals("1")) {
			rb_wgc_9_2_yes.setChecked(true);
			rb_wgc_9_2_no.setChecked(false);
		} else {
			rb_wgc_9_2_yes.setChecked(false);
			rb_wgc_9_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS93().equals("1")) {
			rb_wgc_9_3_yes.setChecked(true);
			rb_wgc_9_3_no.setChecked(false);
		} else {
			rb_wgc_9_3_yes.setChecked(false);
			rb_wgc_9_3_no.setChecked(true);
		}

		// Section 10 uses three-digit getters: getS101 to getS108 map to ee_10_1 to ee_10_8.
		if (safteyCheckListInfoDTO.getResult().getS101().equals("1")) {
			rb_ee_10_1_yes.setChecked(true);
			rb_ee_10_1_no.setChecked(false);
		} else {
			rb_ee_10_1_yes.setChecked(false);
			rb_ee_10_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS102().equals("1")) {
			rb_ee_10_2_yes.setChecked(true);
			rb_ee_10_2_no.setChecked(false);
		} else {
			rb_ee_10_2_yes.setChecked(false);
			rb_ee_10_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS103().equals("1")) {
			rb_ee_10_3_yes.setChecked(true);
			rb_ee_10_3_no.setChecked(false);
		} else {
			rb_ee_10_3_yes.setChecked(false);
			rb_ee_10_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS104().equals("1")) {
			rb_ee_10_4_yes.setChecked(true);
			rb_ee_10_4_no.setChecked(false);
		} else {
			rb_ee_10_4_yes.setChecked(false);
			rb_ee_10_4_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS105().equals("1")) {
			rb_ee_10_5_yes.setChecked(true);
			rb_ee_10_5_no.setChecked(false);
		} else {
			rb_ee_10_5_yes.setChecked(false);
			rb_ee_10_5_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS106().equals("1")) {
			rb_ee_10_6_yes.setChecked(true);
			rb_ee_10_6_no.setChecked(false);
		} else {
			rb_ee_10_6_yes.setChecked(false);
			rb_ee_10_6_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS107().equals("1")) {
			rb_ee_10_7_yes.setChecked(true);
			rb_ee_10_7_no.setChecked(false);
		} else {
			rb_ee_10_7_yes.setChecked(false);
			rb_ee_10_7_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS108().equals("1")) {
			rb_ee_10_8_yes.setChecked(true);
			rb_ee_10_8_no.setChecked(false);
		} else {
			rb_ee_10_8_yes.setChecked(false);
			rb_ee_10_8_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS111().equals("1")) {
			rb_c_11_1_yes.setChecked(true);
			rb_c_11_1_no.setChecked(false);
		} else {
			rb_c_11_1_yes.setChecked(false);
			rb_c_11_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS112().equals("1")) {
			rb_c_11_2_yes.setChecked(true);
			rb_c_11_2_no.setChecked(false);
		} else {
			rb_c_11_2_yes.setChecked(false);
			rb_c_11_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS113().equals("1")) {
			rb_c_11_3_yes.setChecked(true);
			rb_c_11_3_no.setChecked(false);
		} else {
			rb_c_11_3_yes.setChecked(false);
			rb_c_11_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS121().equals("1")) {
			rb_t_12_1_yes.setChecked(true);
			rb_t_12_1_no.setChecked(false);
		} else {
			rb_t_12_1_yes.setChecked(false);
			rb_t_12_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS122().equals("1")) {
			rb_t_12_2_yes.setChecked(true);
			rb_t_12_2_no.setChecked(false);
		} else {
			rb_t_12_2_yes.setChecked(false);
			rb_t_12_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS123().equals("1")) {
			rb_t_12_3_yes.setChecked(true);
			rb_t_12_3_no.setChecked(false);
		} else {
			rb_t_12_3_yes.setChecked(false);
			rb_t_12_3_no.setChecked(true);
		}

		// Section 13 mixes widths: getS131 to getS139 map to items 1 to 9, while getS1310 and
		// getS1311 map to items 10 and 11.
		if (safteyCheckListInfoDTO.getResult().getS131().equals("1")) {
			rb_s_13_1_yes.setChecked(true);
			rb_s_13_1_no.setChecked(false);
		} else {
			rb_s_13_1_yes.setChecked(false);
			rb_s_13_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS132().equals("1")) {
			rb_s_13_2_yes.setChecked(true);
			rb_s_13_2_no.setChecked(false);
		} else {
			rb_s_13_2_yes.setChecked(false);
			rb_s_13_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS133().equals("1")) {
			rb_s_13_3_yes.setChecked(true);
			rb_s_13_3_no.setChecked(false);
		} else {
			rb_s_13_3_yes.setChecked(false);
			rb_s_13_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS134().equals("1")) {
			rb_s_13_4_yes.setChecked(true);
			rb_s_13_4_no.setChecked(false);
		} else {
			rb_s_13_4_yes.setChecked(false);
			rb_s_13_4_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS135().equals("1")) {
			rb_s_13_5_yes.setChecked(true);
			rb_s_13_5_no.setChecked(false);
		} else {
			rb_s_13_5_yes.setChecked(false);
			rb_s_13_5_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS136().equals("1")) {
			rb_s_13_6_yes.setChecked(true);
			rb_s_13_6_no.setChecked(false);
		} else {
			rb_s_13_6_yes.setChecked(false);
			rb_s_13_6_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS137().equals("1")) {
			rb_s_13_7_yes.setChecked(true);
			rb_s_13_7_no.setChecked(false);
		} else {
			rb_s_13_7_yes.setChecked(false);
			rb_s_13_7_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS138().equals("1")) {
			rb_s_13_8_yes.setChecked(true);
			rb_s_13_8_no.setChecked(false);
		} else {
			rb_s_13_8_yes.setChecked(false);
			rb_s_13_8_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS139().equals("1")) {
			rb_s_13_9_yes.setChecked(true);
			rb_s_13_9_no.setChecked(false);
		} else {
			rb_s_13_9_yes.setChecked(false);
			rb_s_13_9_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS1310().equals("1")) {
			rb_s_13_10_yes.setChecked(true);
			rb_s_13_10_no.setChecked(false);
		} else {
			rb_s_13_10_yes.setChecked(false);
			rb_s_13_10_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS1311().equals("1")) {
			rb_s_13_11_yes.setChecked(true);
			rb_s_13_11_no.setChecked(false);
		} else {
			rb_s_13_11_yes.setChecked(false);
			rb_s_13_11_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS141().equals("1")) {
			rb_l_14_1_yes.setChecked(true);
			rb_l_14_1_no.setChecked(false);
		} else {
			rb_l_14_1_yes.setChecked(false);
			rb_l_14_1_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS142().equals("1")) {
			rb_l_14_2_yes.setChecked(true);
			rb_l_14_2_no.setChecked(false);
		} else {
			rb_l_14_2_yes.setChecked(false);
			rb_l_14_2_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS143().equals("1")) {
			rb_l_14_3_yes.setChecked(true);
			rb_l_14_3_no.setChecked(false);
		} else {
			rb_l_14_3_yes.setChecked(false);
			rb_l_14_3_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS144().equals("1")) {
			rb_l_14_4_yes.setChecked(true);
			rb_l_14_4_no.setChecked(false);
		} else {
			rb_l_14_4_yes.setChecked(false);
			rb_l_14_4_no.setChecked(true);
		}

		// Section 15 names its getters differently: getS151 drives 15_1_a, getS1511 drives 15_1_b,
		// getS152 drives 15_2_a, getS1522 drives 15_2_b, and getS153 drives the Excavations pair.
		if (safteyCheckListInfoDTO.getResult().getS151().equals("1")) {
			rb_fh_15_1_a_yes.setChecked(true);
			rb_fh_15_1_a_no.setChecked(false);
		} else {
			rb_fh_15_1_a_yes.setChecked(false);
			rb_fh_15_1_a_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS1511().equals("1")) {
			rb_fh_15_1_b_yes.setChecked(true);
			rb_fh_15_1_b_no.setChecked(false);
		} else {
			rb_fh_15_1_b_yes.setChecked(false);
			rb_fh_15_1_b_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS152().equals("1")) {
			rb_fh_15_2_a_yes.setChecked(true);
			rb_fh_15_2_a_no.setChecked(false);
		} else {
			rb_fh_15_2_a_yes.setChecked(false);
			rb_fh_15_2_a_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS1522().equals("1")) {
			rb_fh_15_2_b_yes.setChecked(true);
			rb_fh_15_2_b_no.setChecked(false);
		} else {
			rb_fh_15_2_b_yes.setChecked(false);
			rb_fh_15_2_b_no.setChecked(true);
		}

		if (safteyCheckListInfoDTO.getResult().getS153().equals("1")) {
			rb_fh_15_Excavations_yes.setChecked(true);
			rb_fh_15_Excavations_no.setChecked(false);
		} else {
			rb_fh_15_Excavations_yes.setChecked(false);
			rb_fh_15_Excavations_no.setChecked(true);
		}
	}

	/**
	 * Builds the list header and footer, binds every widget and prepares the shared date picker.
	 * The header and footer are inflated with the list as parent but not attached, so they get the
	 * list's layout params, and they are added before onCreate calls setAdapter, which older
	 * Android versions require.
	 */
	private void initView() {
		listView = (ListView) findViewById(R.id.lv_salf_safely_insp_checklist);
		inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.header_self_safely_inspection_checklist, listView, false);
		ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.footer_self_saftey_inspection_chklist, listView, false);
		listView.addHeaderView(header);
		listView.addFooterView(footer);
		// appSession is created here, so every later use in onCreate depends on initView having
		// run first.
		appSession = new AppSession(context);
		registerAdapter = new RegisterAdapter(context);
		iv_1 = (Button) findViewById(R.id.iv_1);
		iv_2 = (Button) findViewById(R.id.iv_2);
		iv_3 = (Button) findViewById(R.id.iv_3);
		iv_5 = (Button) findViewById(R.id.iv_5);
		iv_6 = (Button) findViewById(R.id.iv_6);
		iv_7 = (Button) findViewById(R.id.iv_7);
		iv_8 = (Button) findViewById(R.id.iv_8);
		iv_4 = (Button) findViewById(R.id.iv_4);

		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		iv_5.setOnClickListener(this);
		iv_6.setOnClickListener(this);
		iv_7.setOnClickListener(this);
		iv_8.setOnClickListener(this);
		iv_4.setOnClickListener(this);

		// The save and add-item controls live in the footer view, so they are looked up there
		// rather than through the activity.
		btn_save_footer = (Button) footer.findViewById(R.id.btn_save_footer);
		btn_add_item_footer = (TextView) footer.findViewById(R.id.btn_add_item_footer);
		scroll = (ScrollView) header.findViewById(R.id.scroll);
		btn_save_footer.setOnClickListener(this);
		btn_add_item_footer.setOnClickListener(this);
		// The remaining form widgets live in the header view and are looked up there.
		et_date = (TextView) header.findViewById(R.id.et_date);
		et_date_s_13 = (TextView) header.findViewById(R.id.et_date13);
		et_safely = (EditText) header.findViewById(R.id.et_safely);
		et_project_site = (EditText) header.findViewById(R.id.et_project_site);

		et_safely = (EditText) header.findViewById(R.id.et_safely);
		et_employer = (EditText) header.findViewById(R.id.et_employer);
		et_inspection_by = (EditText) header.findViewById(R.id.et_inspection_by);
		tv_date = (TextView) header.findViewById(R.id.tv_date);
		tv_date.setOnClickListener(this);
		// The layout id spells Email with a capital E.
		et_email = (EditText) header.findViewById(R.id.et_Email);

		rb_sc_1_1_yes = (RadioButton) header.findViewById(R.id.rb_sc_1_1_yes);
		rb_sc_1_1_no = (RadioButton) header.findViewById(R.id.rb_sc_1_1_no);
		rb_sc_1_2_yes = (RadioButton) header.findViewById(R.id.rb_sc_1_2_yes);
		rb_sc_1_2_no = (RadioButton) header.findViewById(R.id.rb_sc_1_2_no);
		// Tapping this view opens the picker with wh_date 2, but the picked date is written to
		// et_date_s_13, not to this view.
		tv_sc_1_3_date = (TextView) header.findViewById(R.id.tv_sc_1_3_date);
		tv_sc_1_3_date.setOnClickListener(this);
		rb_sc_1_4_yes = (RadioButton) header.findViewById(R.id.rb_sc_1_4_yes);
		rb_sc_1_4_no = (RadioButton) header.findViewById(R.id.rb_sc_1_4_no);
		rb_sc_1_5_yes = (RadioButton) header.findViewById(R.id.rb_sc_1_5_yes);
		rb_sc_1_5_no = (RadioButton) header.findViewById(R.id.rb_sc_1_5_no);

		rb_sf_2_1_yes = (RadioButton) header.findViewById(R.id.rb_sf_2_1_yes);
		rb_sf_2_1_no = (RadioButton) header.findViewById(R.id.rb_sf_2_1_no);
		rb_sf_2_2_yes = (RadioButton) header.findViewById(R.id.rb_sf_2_2_yes);
		rb_sf_2_2_no = (RadioButton) header.findViewById(R.id.rb_sf_2_2_no);
		rb_sf_2_3_yes = (RadioButton) header.findViewById(R.id.rb_sf_2_3_yes);
		rb_sf_2_3_no = (RadioButton) header.findViewById(R.id.rb_sf_2_3_no);
		rb_sf_2_4_yes = (RadioButton) header.findViewById(R.id.rb_sf_2_4_yes);
		rb_sf_2_4_no = (RadioButton) header.findViewById(R.id.rb_sf_2_4_no);

		rb_gsta_3_1_yes = (RadioButton) header.findViewById(R.id.rb_gsta_3_1_yes);
		rb_gsta_3_1_no = (RadioButton) header.findViewById(R.id.rb_gsta_3_1_no);
		rb_gsta_3_2_yes = (RadioButton) header.findViewById(R.id.rb_gsta_3_2_yes);
		rb_gsta_3_2_no = (RadioButton) header.findViewById(R.id.rb_gsta_3_2_no);
		rb_gsta_3_3_yes = (RadioButton) header.findViewById(R.id.rb_gsta_3_3_yes);
		rb_gsta_3_3_no = (RadioButton) header.findViewById(R.id.rb_gsta_3_3_no);
		rb_gsta_3_4_yes = (RadioButton) header.findViewById(R.id.rb_gsta_3_4_yes);
		rb_gsta_3_4_no = (RadioButton) header.findViewById(R.id.rb_gsta_3_4_no);

		rb_pse_4_1_yes = (RadioButton) header.findViewById(R.id.rb_pse_4_1_yes);
		rb_pse_4_1_no = (RadioButton) header.findViewById(R.id.rb_pse_4_1_no);
		rb_pse_4_2_yes = (RadioButton) header.findViewById(R.id.rb_pse_4_2_yes);
		rb_pse_4_2_no = (RadioButton) header.findViewById(R.id.rb_pse_4_2_no);
		rb_pse_4_3_yes = (RadioButton) header.findViewById(R.id.rb_pse_4_3_yes);
		rb_pse_4_3_no = (RadioButton) header.findViewById(R.id.rb_pse_4_3_no);
		rb_pse_4_4_yes = (RadioButton) header.findViewById(R.id.rb_pse_4_4_yes);
		rb_pse_4_4_no = (RadioButton) header.findViewById(R.id.rb_pse_4_4_no);

		rb_fafp_5_1_yes = (RadioButton) header.findViewById(R.id.rb_fafp_5_1_yes);
		rb_fafp_5_1_no = (RadioButton) header.findViewById(R.id.rb_fafp_5_1_no);
		rb_fafp_5_2_yes = (RadioButton) header.findViewById(R.id.rb_fafp_5_2_yes);
		rb_fafp_5_2_no = (RadioButton) header.findViewById(R.id.rb_fafp_5_2_no);
		rb_fafp_5_3_yes = (RadioButton) header.findViewById(R.id.rb_fafp_5_3_yes);
		rb_fafp_5_3_no = (RadioButton) header.findViewById(R.id.rb_fafp_5_3_no);
		rb_fafp_5_4_yes = (RadioButton) header.findViewById(R.id.rb_fafp_5_4_yes);
		rb_fafp_5_4_no = (RadioButton) header.findViewById(R.id.rb_fafp_5_4_no);
		rb_fafp_5_5_yes = (RadioButton) header.findViewById(R.id.rb_fafp_5_5_yes);
		rb_fafp_5_5_no = (RadioButton) header.findViewById(R.id.rb_fafp_5_5_no);
		rb_fafp_5_6_yes = (RadioButton) header.findViewById(R.id.rb_fafp_5_6_yes);
		rb_fafp_5_6_no = (RadioButton) header.findViewById(R.id.rb_fafp_5_6_no);
		rb_fafp_5_7_yes = (RadioButton) header.findViewById(R.id.rb_fafp_5_7_yes);
		rb_fafp_5_7_no = (RadioButton) header.findViewById(R.id.rb_fafp_5_7_no);
		rb_fafp_5_8_yes = (RadioButton) header.findViewById(R.id.rb_fafp_5_8_yes);
		rb_fafp_5_8_no = (RadioButton) header.findViewById(R.id.rb_fafp_5_8_no);

		rb_chle_6_1_yes = (RadioButton) header.findViewById(R.id.rb_chle_6_1_yes);
		rb_chle_6_1_no = (RadioButton) header.findViewById(R.id.rb_chle_6_1_no);
		rb_chle_6_2_yes = (RadioButton) header.findViewById(R.id.rb_chle_6_2_yes);
		rb_chle_6_2_no = (RadioButton) header.findViewById(R.id.rb_chle_6_2_no);
		rb_chle_6_3_yes = (RadioButton) header.findViewById(R.id.rb_chle_6_3_yes);
		rb_chle_6_3_no = (RadioButton) header.findViewById(R.id.rb_chle_6_3_no);
		rb_chle_6_4_yes = (RadioButton) header.findViewById(R.id.rb_chle_6_4_yes);
		rb_chle_6_4_no = (RadioButton) header.findViewById(R.id.rb_chle_6_4_no);
		rb_chle_6_5_yes = (RadioButton) header.findViewById(R.id.rb_chle_6_5_yes);
		rb_chle_6_5_no = (RadioButton) header.findViewById(R.id.rb_chle_6_5_no);
		rb_chle_6_6_yes = (RadioButton) header.findViewById(R.id.rb_chle_6_6_yes);
		rb_chle_6_6_no = (RadioButton) header.findViewById(R.id.rb_chle_6_6_no);
		rb_chle_6_7_yes = (RadioButton) header.findViewById(R.id.rb_chle_6_7_yes);
		rb_chle_6_7_no = (RadioButton) header.findViewById(R.id.rb_chle_6_7_no);
		rb_cae_7_1_yes = (RadioButton) header.findViewById(R.id.rb_cae_7_1_yes);
		rb_cae_7_1_no = (RadioButton) header.findViewById(R.id.rb_cae_7_1_no);
		rb_cae_7_2_yes = (RadioButton) header.findViewById(R.id.rb_cae_7_2_yes);
		rb_cae_7_2_no = (RadioButton) header.findViewById(R.id.rb_cae_7_2_no);
		rb_cae_7_3_yes = (RadioButton) header.findViewById(R.id.rb_cae_7_3_yes);
		rb_cae_7_3_no = (RadioButton) header.findViewById(R.id.rb_cae_7_3_no);
		rb_e_8_1_yes = (RadioButton) header.findViewById(R.id.rb_e_8_1_yes);
		rb_e_8_1_no = (RadioButton) header.findViewById(R.id.rb_e_8_1_no);
		rb_wgc_9_1_yes = (RadioButton) header.findViewById(R.id.rb_wgc_9_1_yes);
		rb_wgc_9_1_no = (RadioButton) header.findViewById(R.id.rb_wgc_9_1_no);
		rb_wgc_9_2_yes = (RadioButton) header.findViewById(R.id.rb_wgc_9_2_yes);
		rb_wgc_9_2_no = (RadioButton) header.findViewById(R.id.rb_wgc_9_2_no);
		rb_wgc_9_3_yes = (RadioButton) header.findViewById(R.id.rb_wgc_9_3_yes);
		rb_wgc_9_3_no = (RadioButton) header.findViewById(R.id.rb_wgc_9_3_no);
		rb_ee_10_1_yes = (RadioButton) header.findViewById(R.id.rb_ee_10_1_yes);
		rb_ee_10_1_no = (RadioButton) header.findViewById(R.id.rb_ee_10_1_no);
		rb_ee_10_2_yes = (RadioButton) header.findViewById(R.id.rb_ee_10_2_yes);

		rb_ee_10_2_no = (RadioButton) header.findViewById(R.id.rb_ee_10_2_no);
		rb_ee_10_3_yes = (RadioButton) header.findViewById(R.id.rb_ee_10_3_yes);
		rb_ee_10_3_no = (RadioButton) header.findViewById(R.id.rb_ee_10_3_no);
		rb_ee_10_4_yes = (RadioButton) header.findViewById(R.id.rb_ee_10_4_yes);
		rb_ee_10_4_no = (RadioButton) header.findViewById(R.id.rb_ee_10_4_no);
		rb_ee_10_5_yes = (RadioButton) header.findViewById(R.id.rb_ee_10_5_yes);
		rb_ee_10_5_no = (RadioButton) header.findViewById(R.id.rb_ee_10_5_no);
		rb_ee_10_6_yes = (RadioButton) header.findViewById(R.id.rb_ee_10_6_yes);
		rb_ee_10_6_no = (RadioButton) header.findViewById(R.id.rb_ee_10_6_no);
		rb_ee_10_7_yes = (RadioButton) header.findViewById(R.id.rb_ee_10_7_yes);
		rb_ee_10_7_no = (RadioButton) header.findViewById(R.id.rb_ee_10_7_no);
		rb_ee_10_8_yes = (RadioButton) header.findViewById(R.id.rb_ee_10_8_yes);
		rb_ee_10_8_no = (RadioButton) header.findViewById(R.id.rb_ee_10_8_no);
		rb_c_11_1_yes = (RadioButton) header.findViewById(R.id.rb_c_11_1_yes);
		rb_c_11_1_no = (RadioButton) header.findViewById(R.id.rb_c_11_1_no);
		rb_c_11_2_yes = (RadioButton) header.findViewById(R.id.rb_c_11_2_yes);
		rb_c_11_2_no = (RadioButton) header.findViewById(R.id.rb_c_11_2_no);
		rb_c_11_3_yes = (RadioButton) header.findViewById(R.id.rb_c_11_3_yes);
		rb_c_11_3_no = (RadioButton) header.findViewById(R.id.rb_c_11_3_no);
		rb_t_12_1_yes = (RadioButton) header.findViewById(R.id.rb_t_12_1_yes);
		rb_t_12_1_no = (RadioButton) header.findViewById(R.id.rb_t_12_1_no);
		rb_t_12_2_yes = (RadioButton) header.findViewById(R.id.rb_t_12_2_yes);
		rb_t_12_2_no = (RadioButton) header.findViewById(R.id.rb_t_12_2_no);
		rb_t_12_3_yes = (RadioButton) header.findViewById(R.id.rb_t_12_3_yes);
		rb_t_12_3_no = (RadioButton) header.findViewById(R.id.rb_t_12_3_no);
		rb_s_13_1_yes = (RadioButton) header.findViewById(R.id.rb_s_13_1_yes);
		rb_s_13_1_no = (RadioButton) header.findViewById(R.id.rb_s_13_1_no);
		rb_s_13_2_yes = (RadioButton) header.findViewById(R.id.rb_s_13_2_yes);
		rb_s_13_2_no = (RadioButton) header.findViewById(R.id.rb_s_13_2_no);
		rb_s_13_3_yes = (RadioButton) header.findViewById(R.id.rb_s_13_3_yes);
		rb_s_13_3_no = (RadioButton) header.findViewById(R.id.rb_s_13_3_no);
		rb_s_13_4_yes = (RadioButton) header.findViewById(R.id.rb_s_13_4_yes);
		rb_s_13_4_no = (RadioButton) header.findViewById(R.id.rb_s_13_4_no);
		rb_s_13_5_yes = (RadioButton) header.findViewById(R.id.rb_s_13_5_yes);
		rb_s_13_5_no = (RadioButton) header.findViewById(R.id.rb_s_13_5_no);
		rb_s_13_6_yes = (RadioButton) header.findViewById(R.id.rb_s_13_6_yes);
		rb_s_13_6_no = (RadioButton) header.findViewById(R.id.rb_s_13_6_no);
		rb_s_13_7_yes = (RadioButton) header.findViewById(R.id.rb_s_13_7_yes);
		rb_s_13_7_no = (RadioButton) header.findViewById(R.id.rb_s_13_7_no);
		rb_s_13_8_yes = (RadioButton) header.findViewById(R.id.rb_s_13_8_yes);
		rb_s_13_8_no = (RadioButton) header.findViewById(R.id.rb_s_13_8_no);
		rb_s_13_9_yes = (RadioButton) header.findViewById(R.id.rb_s_13_9_yes);
		rb_s_13_9_no = (RadioButton) header.findViewById(R.id.rb_s_13_9_no);
		rb_s_13_10_yes = (RadioButton) header.findViewById(R.id.rb_s_13_10_yes);
		rb_s_13_10_no = (RadioButton) header.findViewById(R.id.rb_s_13_10_no);
		rb_s_13_11_yes = (RadioButton) header.findViewById(R.id.rb_s_13_11_yes);
		rb_s_13_11_no = (RadioButton) header.findViewById(R.id.rb_s_13_11_no);
		rb_l_14_1_yes = (RadioButton) header.findViewById(R.id.rb_l_14_1_yes);
		rb_l_14_1_no = (RadioButton) header.findViewById(R.id.rb_l_14_1_no);
		rb_l_14_2_yes = (RadioButton) header.findViewById(R.id.rb_l_14_2_yes);
		rb_l_14_2_no = (RadioButton) header.findViewById(R.id.rb_l_14_2_no);
		rb_l_14_3_yes = (RadioButton) header.findViewById(R.id.rb_l_14_3_yes);
		rb_l_14_3_no = (RadioButton) header.findViewById(R.id.rb_l_14_3_no);
		rb_l_14_4_yes = (RadioButton) header.findViewById(R.id.rb_l_14_4_yes);
		rb_l_14_4_no = (RadioButton) header.findViewById(R.id.rb_l_14_4_no);
		rb_fh_15_1_a_yes = (RadioButton) header.findViewById(R.id.rb_fh_15_1_a_yes);
		rb_fh_15_1_a_no = (RadioButton) header.findViewById(R.id.rb_fh_15_1_a_no);
		rb_fh_15_1_b_yes = (RadioButton) header.findViewById(R.id.rb_fh_15_1_b_yes);
		rb_fh_15_1_b_no = (RadioButton) header.findViewById(R.id.rb_fh_15_1_b_no);
		rb_fh_15_2_a_yes = (RadioButton) header.findViewById(R.id.rb_fh_15_2_a_yes);
		rb_fh_15_2_a_no = (RadioButton) header.findViewById(R.id.rb_fh_15_2_a_no);
		rb_fh_15_2_b_yes = (RadioButton) header.findViewById(R.id.rb_fh_15_2_b_yes);
		rb_fh_15_2_b_no = (RadioButton) header.findViewById(R.id.rb_fh_15_2_b_no);
		rb_fh_15_Excavations_yes = (RadioButton) header.findViewById(R.id.rb_fh_15_Excavations_yes);
		rb_fh_15_Excavations_no = (RadioButton) header.findViewById(R.id.rb_fh_15_Excavations_no);

		// Seeds the picker with today's date. The same dialog instance is reused for both date
		// fields, so it starts at today only on its first showing.
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		dialog = new DatePickerDialog(this, new mDateSetListener(), mYear, mMonth, mDay);
		// Keeps the soft keyboard hidden when the screen opens, even though the header starts with
		// editable fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Loads the form and its items from the server. It shows a progress dialog on the UI thread,
	 * makes the DAO call on a background thread, and applies the result on the UI thread in
	 * onPostExecute.
	 */
	public class TaskForSelfSafetyInfo extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		String[] str;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			HealthandSafetyNewDAO healthandSafetyNewDAO = new HealthandSafetyNewDAO();
			// Writes the shared DTO field from the background thread. AsyncTask runs onPostExecute
			// only after doInBackground returns, so the read there sees this value.
			selfSafteyCheckListInfoDTO = healthandSafetyNewDAO.selfSafteyInfo(appSession.getLastID(), arrUserInfo[5]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The try block covers dismissing the dialog and applying the response. Any exception,
			// such as a null success flag or a null item list, is only printed, leaving the form
			// as it was.
			try {
				progressDialog.dismiss();
				if (selfSafteyCheckListInfoDTO != null) {
					// Only a success value of "1" is applied; any other value shows the server's
					// own message instead.
					if (selfSafteyCheckListInfoDTO.getSuccess().equals("1")) {

						if (isTrue)
							setInfo(selfSafteyCheckListInfoDTO);
						else {
							Log.i("adapter", adapter.getCount() + "");
							listView.post(new Runnable() {
								@Override
								public void run() {
									listView.setSelection(adapter.getCount() - 1);
								}
							});
						}
						// As in the offline path, an empty item list keeps the rows already shown.
						if (selfSafteyCheckListInfoDTO.getIteminfo().size() > 0) {
							list = selfSafteyCheckListInfoDTO.getIteminfo();
							adapter = new SelfSafelyInspectionChecklistAdapter(context, R.layout.list_item_salf_safely_checklist, list, arrUserInfo[5].toString(), appSession.getLastID());
							listView.setAdapter(adapter);
						}
					} else {
						toastMessage(context, selfSafteyCheckListInfoDTO.getMsg());
					}
				} else {
					// A null response, for example from a failed request, shows the shared
					// fallback message from MyPrefrences.
					toastMessage(context, MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * After the first pause, reloads stop overwriting the form; see isTrue.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isTrue = false;
	}

	/**
	 * Reloads on every return to this screen, so rows added in RemedialActionSchedule appear
	 * without a restart.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		executeTask();
	}

	/**
	 * Formats a picked date as day-month-year with a trailing space. The month is unpadded and
	 * incremented because DatePicker months start at 0: dayOfMonth 5 and monthOfYear 2 give "5-3-"
	 * followed by the year and a space. This differs from the server pattern that formateDateShow
	 * expects.
	 */
	class mDateSetListener implements DatePickerDialog.OnDateSetListener {
		// called when the date in the pickerdialog is set
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			int mYear = year;
			int mMonth = monthOfYear;
			int mDay = dayOfMonth;
			if (wh_date == 1) {
				stringBuilder = new StringBuilder().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).append(" ");
				date = stringBuilder.toString();
				et_date.setText(date);
			} else if (wh_date == 2) {
				stringBuilder = new StringBuilder().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).append(" ");
				str_sc_1_3_yes = stringBuilder.toString();
				et_date_s_13.setText(str_sc_1_3_yes);
			}
		}
	}

	/**
	 * The checks below are separate if statements rather than else-ifs; each compares the view by
	 * reference, so at most one branch acts per click.
	 */
	@Override
	public void onClick(View v) {


		if (v == tv_date) {
			wh_date = 1;
			dialog.show();
		}

		if (v == tv_sc_1_3_date) {
			wh_date = 2;
			dialog.show();
		}

		// Online, the new item's parent is the server record ID, so the form must have loaded
		// first. Offline, the last ID from AppSession is used instead.
		if (v == btn_add_item_footer) {
			if (isNetworkAvailable()) {
				if (selfSafteyCheckListInfoDTO == null || selfSafteyCheckListInfoDTO.getResult() == null) {
					toastMessage(context, MSG_FROM_SERVER);
					return;
				}
				Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, RemedialActionSchedule.class);
				intent1.putExtra("self_safetyId", selfSafteyCheckListInfoDTO.getResult().getId());
				intent1.putExtra(EXTRA_SOURCE_ACTIVITY, "SelfSafetyInspectionCheckList");
				intent1.putExtra("edit", "add");
				startActivity(intent1);
			} else {
				Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, RemedialActionSchedule.class);
				intent1.putExtra("self_safetyId", appSession.getLastID());
				intent1.putExtra(EXTRA_SOURCE_ACTIVITY, "SelfSafetyInspectionCheckList");
				intent1.putExtra("edit", "add");
				startActivity(intent1);
			}
		}

		// isValid runs first so that the text and answer fields are up to date before either save
		// path reads them.
		if (v == btn_save_footer) {
			if (isValid()) {
				if (isNetworkAvailable()) {
					// The online update needs the loaded record's id and main health id, so a form
					// that never loaded cannot be saved online.
					if (selfSafteyCheckListInfoDTO == null || selfSafteyCheckListInfoDTO.getResult() == null) {
						toastMessage(context, MSG_FROM_SERVER);
						return;
					}
					// The update task navigates away only if the server reports success; otherwise
					// the user stays on the form.
					new TaskForSelfSafetyUpdate().execute();
				} else {
					// Offline upsert: scans the locally stored IDs for the current last ID. A
					// match updates that row, and no match inserts a new one. Duplicate IDs in the
					// list still give a single update.
					boolean isExist = false;
					registerAdapter.open();
					List<String> list = registerAdapter.getSelfsafetyInsChecklistHID();
					registerAdapter.close();
					if (list.size()>0) {
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).equals(appSession.getLastID())) {
								isExist = true;
							}
						}
					} else {
						isExist = false;
					}
					if (isExist) {
						registerAdapter.open();
						// Every argument is a String, so the compiler cannot catch a swapped
						// position. The order is the index-5 login entry, the last ID twice, the
						// text fields, then the answers section by section, and it must match
						// RegisterAdapter's parameter order; the insert call below uses the same
						// order.
						registerAdapter.updateSelfSafetyInspectionChecklist(arrUserInfo[5],
								appSession.getLastID(),
								appSession.getLastID(), projectSite, safely, employer, inspectionBy, date, email, str_sc_1_1_yes, str_sc_1_2_yes, str_sc_1_3_yes, str_sc_1_4_yes, str_sc_1_5_yes, str_sf_2_1_yes, str_sf_2_2_yes, str_sf_2_3_yes,
								str_sf_2_4_yes, str_gsta_3_1_yes, str_gsta_3_2_yes, str_gsta_3_3_yes, str_gsta_3_4_yes, str_pse_4_1_yes, str_pse_4_2_yes, str_pse_4_3_yes, str_pse_4_4_yes, str_fafp_5_1_yes, str_fafp_5_2_yes, str_fafp_5_3_yes,
								str_fafp_5_4_yes, str_fafp_5_5_yes, str_fafp_5_6_yes, str_fafp_5_7_yes, str_fafp_5_8_yes, str_chle_6_1_yes, str_chle_6_2_yes, str_chle_6_3_yes, str_chle_6_4_yes, str_chle_6_5_yes, str_chle_6_6_yes, str_chle_6_7_yes,
								str_cae_7_1_yes, str_cae_7_2_yes, str_cae_7_3_yes, str_e_8_1_yes,
								str_wgc_9_1_yes, str_wgc_9_2_yes, str_wgc_9_3_yes, str_ee_10_1_yes, str_ee_10_2_yes, str_ee_10_3_yes, str_ee_10_4_yes, str_ee_10_5_yes, str_ee_10_6_yes, str_ee_10_7_yes, str_ee_10_8_yes, str_c_11_1_yes,
								str_c_11_2_yes, str_c_11_3_yes, str_t_12_1_yes, str_t_12_2_yes, str_t_12_3_yes, str_s_13_1_yes, str_s_13_2_yes, str_s_13_3_yes, str_s_13_4_yes, str_s_13_5_yes, str_s_13_6_yes, str_s_13_7_yes, str_s_13_8_yes,
								str_s_13_9_yes, str_s_13_10_yes, str_s_13_11_yes, str_l_14_1_yes, str_l_14_2_yes, str_l_14_3_yes, str_l_14_4_yes, str_fh_15_1_a_yes, str_fh_15_1_b_yes, str_fh_15_2_a_yes, str_fh_15_2_b_yes,
								str_fh_15_Excavations_yes);
						registerAdapter.close();
					} else {
						// Shows the literal text "insert" as a toast before the local insert.
						toastMessage(context, "insert");
						registerAdapter.open();
						registerAdapter.insertSelfSafetyInspectionChecklist(arrUserInfo[5],
								appSession.getLastID(),
								appSession.getLastID(), projectSite, safely, employer, inspectionBy, date, email, str_sc_1_1_yes, str_sc_1_2_yes, str_sc_1_3_yes, str_sc_1_4_yes, str_sc_1_5_yes, str_sf_2_1_yes, str_sf_2_2_yes, str_sf_2_3_yes,
								str_sf_2_4_yes, str_gsta_3_1_yes, str_gsta_3_2_yes, str_gsta_3_3_yes, str_gsta_3_4_yes, str_pse_4_1_yes, str_pse_4_2_yes, str_pse_4_3_yes, str_pse_4_4_yes, str_fafp_5_1_yes, str_fafp_5_2_yes, str_fafp_5_3_yes,
								str_fafp_5_4_yes, str_fafp_5_5_yes, str_fafp_5_6_yes, str_fafp_5_7_yes, str_fafp_5_8_yes, str_chle_6_1_yes, str_chle_6_2_yes, str_chle_6_3_yes, str_chle_6_4_yes, str_chle_6_5_yes, str_chle_6_6_yes, str_chle_6_7_yes,
								str_cae_7_1_yes, str_cae_7_2_yes, str_cae_7_3_yes, str_e_8_1_yes,
								str_wgc_9_1_yes, str_wgc_9_2_yes, str_wgc_9_3_yes, str_ee_10_1_yes, str_ee_10_2_yes, str_ee_10_3_yes, str_ee_10_4_yes, str_ee_10_5_yes, str_ee_10_6_yes, str_ee_10_7_yes, str_ee_10_8_yes, str_c_11_1_yes,
								str_c_11_2_yes, str_c_11_3_yes, str_t_12_1_yes, str_t_12_2_yes, str_t_12_3_yes, str_s_13_1_yes, str_s_13_2_yes, str_s_13_3_yes, str_s_13_4_yes, str_s_13_5_yes, str_s_13_6_yes, str_s_13_7_yes, str_s_13_8_yes,
								str_s_13_9_yes, str_s_13_10_yes, str_s_13_11_yes, str_l_14_1_yes, str_l_14_2_yes, str_l_14_3_yes, str_l_14_4_yes, str_fh_15_1_a_yes, str_fh_15_1_b_yes, str_fh_15_2_a_yes, str_fh_15_2_b_yes,
								str_fh_15_Excavations_yes);
						registerAdapter.close();
					}
					// The offline path always moves on to HealthandSafety and finishes, whether
					// the update or insert took effect or not, unlike the online path, which waits
					// for the server's reply.
					Intent int_next = new Intent(SelfSafetyInspectionCheckList.this, HealthandSafety.class);
					startActivity(int_next);
					finish();
				}
			}
		}
		// Each navigation button forwards the current last ID under "str_lastid", the same extra
		// that onCreate reads.
		if (v == iv_1) {
			Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, ToolboxSafetyMeeting.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		if (v == iv_2) {
			Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, AddAccident.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		if (v == iv_3) {
			Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, SiteInduction.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}

		if (v == iv_5) {
			Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, SiteSpecificSafetyPlan.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		if (v == iv_6) {
			Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, HazardRegister.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}

		if (v == iv_7) {
			// The worksheet screen is chosen by connectivity at the moment of the click.
			Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}

		if (v == iv_8) {
			Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, HazardousSubstances.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}

		if (v == iv_4) {
			Intent intent1 = new Intent(SelfSafetyInspectionCheckList.this, HealthSafetyPolicy.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}

	}

	/**
	 * Turns every yes/no pair into its answer string: a checked yes gives "1" and a checked no
	 * gives "0". The no check runs second, so it wins if both are checked. If neither is checked,
	 * the field keeps its earlier value, which is "0" by default or whatever setInfo or an earlier
	 * call left there.
	 */
	public void RadioButtonChecked() {

		if (rb_sc_1_1_yes.isChecked()) {
			str_sc_1_1_yes = "1";
		}
		if (rb_sc_1_1_no.isChecked()) {
			str_sc_1_1_yes = "0";
		}
		if (rb_sc_1_2_yes.isChecked()) {
			str_sc_1_2_yes = "1";
		}
		if (rb_sc_1_2_no.isChecked()) {
			str_sc_1_2_yes = "0";
		}

		// Item 1.3 is skipped because its value is a date held in str_sc_1_3_yes, set by setInfo
		// or the picker.
		if (rb_sc_1_4_yes.isChecked()) {
			str_sc_1_4_yes = "1";
		}
		if (rb_sc_1_4_no.isChecked()) {
			str_sc_1_4_yes = "0";
		}

		if (rb_sc_1_5_yes.isChecked()) {
			str_sc_1_5_yes = "1";
		}
		if (rb_sc_1_5_no.isChecked()) {
			str_sc_1_5_yes = "0";
		}

		if (rb_sf_2_1_yes.isChecked()) {
			str_sf_2_1_yes = "1";
		}
		if (rb_sf_2_1_no.isChecked()) {
			str_sf_2_1_yes = "0";
		}

		if (rb_sf_2_2_yes.isChecked()) {
			str_sf_2_2_yes = "1";
		}
		if (rb_sf_2_2_no.isChecked()) {
			str_sf_2_2_yes = "0";
		}

		if (rb_sf_2_3_yes.isChecked()) {
			str_sf_2_3_yes = "1";
		}
		if (rb_sf_2_3_no.isChecked()) {
			str_sf_2_3_yes = "0";
		}
		if (rb_sf_2_4_yes.isChecked()) {
			str_sf_2_4_yes = "1";
		}
		if (rb_sf_2_4_no.isChecked()) {
			str_sf_2_4_yes = "0";
		}
		if (rb_gsta_3_1_yes.isChecked()) {
			str_gsta_3_1_yes = "1";
		}
		if (rb_gsta_3_1_no.isChecked()) {
			str_gsta_3_1_yes = "0";
		}

		if (rb_gsta_3_2_yes.isChecked()) {
			str_gsta_3_2_yes = "1";
		}
		if (rb_gsta_3_2_no.isChecked()) {
			str_gsta_3_2_yes = "0";
		}

		if (rb_gsta_3_3_yes.isChecked()) {
			str_gsta_3_3_yes = "1";
		}
		if (rb_gsta_3_3_no.isChecked()) {
			str_gsta_3_3_yes = "0";
		}

		if (rb_gsta_3_4_yes.isChecked()) {
			str_gsta_3_4_yes = "1";
		}
		if (rb_gsta_3_4_no.isChecked()) {
			str_gsta_3_4_yes = "0";
		}

		if (rb_pse_4_1_yes.isChecked()) {
			str_pse_4_1_yes = "1";
		}
		if (rb_pse_4_1_no.isChecked()) {
			str_pse_4_1_yes = "0";
		}

		if (rb_pse_4_2_yes.isChecked()) {
			str_pse_4_2_yes = "1";
		}
		if (rb_pse_4_2_no.isChecked()) {
			str_pse_4_2_yes = "0";
		}

		if (rb_pse_4_3_yes.isChecked()) {
			str_pse_4_3_yes = "1";
		}
		if (rb_pse_4_3_no.isChecked()) {
			str_pse_4_3_yes = "0";
		}

		if (rb_pse_4_4_yes.isChecked()) {
			str_pse_4_4_yes = "1";
		}
		if (rb_pse_4_4_no.isChecked()) {
			str_pse_4_4_yes = "0";
		}

		if (rb_fafp_5_1_yes.isChecked()) {
			str_fafp_5_1_yes = "1";
		}
		if (rb_fafp_5_1_no.isChecked()) {
			str_fafp_5_1_yes = "0";
		}

		if (rb_fafp_5_2_yes.isChecked()) {
			str_fafp_5_2_yes = "1";
		}
		if (rb_fafp_5_2_no.isChecked()) {
			str_fafp_5_2_yes = "0";
		}

		if (rb_fafp_5_3_yes.isChecked()) {
			str_fafp_5_3_yes = "1";
		}
		if (rb_fafp_5_3_no.isChecked()) {
			str_fafp_5_3_yes = "0";
		}

		if (rb_fafp_5_4_yes.isChecked()) {
			str_fafp_5_4_yes = "1";
		}
		if (rb_fafp_5_4_no.isChecked()) {
			str_fafp_5_4_yes = "0";
		}

		if (rb_fafp_5_5_yes.isChecked()) {
			str_fafp_5_5_yes = "1";
		}
		if (rb_fafp_5_5_no.isChecked()) {
			str_fafp_5_5_yes = "0";
		}

		if (rb_fafp_5_6_yes.isChecked()) {
			str_fafp_5_6_yes = "1";
		}
		if (rb_fafp_5_6_no.isChecked()) {
			str_fafp_5_6_yes = "0";
		}

		if (rb_fafp_5_7_yes.isChecked()) {
			str_fafp_5_7_yes = "1";
		}
		if (rb_fafp_5_7_no.isChecked()) {
			str_fafp_5_7_yes = "0";
		}

		if (rb_fafp_5_8_yes.isChecked()) {
			str_fafp_5_8_yes = "1";
		}
		if (rb_fafp_5_8_no.isChecked()) {
			str_fafp_5_8_yes = "0";
		}

		if (rb_chle_6_1_yes.isChecked()) {
			str_chle_6_1_yes = "1";
		}
		if (rb_chle_6_1_no.isChecked()) {
			str_chle_6_1_yes = "0";
		}

		if (rb_chle_6_2_yes.isChecked()) {
			str_chle_6_2_yes = "1";
		}
		if (rb_chle_6_2_no.isChecked()) {
			str_chle_6_2_yes = "0";
		}
		
		if (rb_chle_6_3_yes.isChecked()) {
			str_chle_6_3_yes = "1";
		}
		if (rb_chle_6_3_no.isChecked()) {
			str_chle_6_3_yes = "0";
		}
		
		if (rb_chle_6_4_yes.isChecked()) {
			str_chle_6_4_yes = "1";
		}
		if (rb_chle_6_4_no.isChecked()) {
			str_chle_6_4_yes = "0";
		}
		
		if (rb_chle_6_5_yes.isChecked()) {
			str_chle_6_5_yes = "1";
		}
		if (rb_chle_6_5_no.isChecked()) {
			str_chle_6_5_yes = "0";
		}
		
		if (rb_chle_6_6_yes.isChecked()) {
			str_chle_6_6_yes = "1";
		}
		if (rb_chle_6_6_no.isChecked()) {
			str_chle_6_6_yes = "0";
		}
		
		if (rb_chle_6_7_yes.isChecked()) {
			str_chle_6_7_yes = "1";
		}
		if (rb_chle_6_7_no.isChecked()) {
			str_chle_6_7_yes = "0";
		}

		if (rb_cae_7_1_yes.isChecked()) {
			str_cae_7_1_yes = "1";
		}
		if (rb_cae_7_1_no.isChecked()) {
			str_cae_7_1_yes = "0";
		}
		
		if (rb_cae_7_2_yes.isChecked()) {
			str_cae_7_2_yes = "1";
		}
		if (rb_cae_7_2_no.isChecked()) {
			str_cae_7_2_yes = "0";
		}
		
		if (rb_cae_7_3_yes.isChecked()) {
			str_cae_7_3_yes = "1";
		}
		if (rb_cae_7_3_no.isChecked()) {
			str_cae_7_3_yes = "0";
		}

		if (rb_e_8_1_yes.isChecked()) {
			str_e_8_1_yes = "1";
		}
		if (rb_e_8_1_no.isChecked()) {
			str_e_8_1_yes = "0";
		}
		if (rb_wgc_9_1_yes.isChecked()) {
			str_wgc_9_1_yes = "1";
		}
		if (rb_wgc_9_1_no.isChecked()) {
			str_wgc_9_1_yes = "0";
		}
		
		if (rb_wgc_9_2_yes.isChecked()) {
			str_wgc_9_2_yes = "1";
		}
		if (rb_wgc_9_2_no.isChecked()) {
			str_wgc_9_2_yes = "0";
		}
		
		if (rb_wgc_9_3_yes.isChecked()) {
			str_wgc_9_3_yes = "1";
		}
		if (rb_wgc_9_3_no.isChecked()) {
			str_wgc_9_3_yes = "0";
		}

		if (rb_ee_10_1_yes.isChecked()) {
			str_ee_10_1_yes = "1";
		}
		if (rb_ee_10_1_no.isChecked()) {
			str_ee_10_1_yes = "0";
		}
		
		if (rb_ee_10_2_yes.isChecked()) {
			str_ee_10_2_yes = "1";
		}
		if (rb_ee_10_2_no.isChecked()) {
			str_ee_10_2_yes = "0";
		}
		
		if (rb_ee_10_3_yes.isChecked()) {
			str_ee_10_3_yes = "1";
		}
		if (rb_ee_10_3_no.isChecked()) {
			str_ee_10_3_yes = "0";
		}
		
		if (rb_ee_10_4_yes.isChecked()) {
			str_ee_10_4_yes = "1";
		}
		if (rb_ee_10_4_no.isChecked()) {
			str_ee_10_4_yes = "0";
		}
		
		if (rb_ee_10_5_yes.isChecked()) {
			str_ee_10_5_yes = "1";
		}
		if (rb_ee_10_5_no.isChecked()) {
			str_ee_10_5_yes = "0";
		}
		
		if (rb_ee_10_6_yes.isChecked()) {
			str_ee_10_6_yes = "1";
		}
		if (rb_ee_10_6_no.isChecked()) {
			str_ee_10_6_yes = "0";
		}
		
		if (rb_ee_10_7_yes.isChecked()) {
			str_ee_10_7_yes = "1";
		}
		if (rb_ee_10_7_no.isChecked()) {
			str_ee_10_7_yes = "0";
		}
		
		if (rb_ee_10_8_yes.isChecked()) {
			str_ee_10_8_yes = "1";
		}
		if (rb_ee_10_8_no.isChecked()) {
			str_ee_10_8_yes = "0";
		}

		if (rb_c_11_1_yes.isChecked()) {
			str_c_11_1_yes = "1";
		}
		if (rb_c_11_1_no.isChecked()) {
			str_c_11_1_yes = "0";
		}
		
		if (rb_c_11_2_yes.isChecked()) {
			str_c_11_2_yes = "1";
		}
		if (rb_c_11_2_no.isChecked()) {
			str_c_11_2_yes = "0";
		}
		
		if (rb_c_11_3_yes.isChecked()) {
			str_c_11_3_yes = "1";
		}
		if (rb_c_11_3_no.isChecked()) {
			str_c_11_3_yes = "0";
		}

		if (rb_t_12_1_yes.isChecked()) {
			str_t_12_1_yes = "1";
		}
		if (rb_t_12_1_no.isChecked()) {
			str_t_12_1_yes = "0";
		}
		
		if (rb_t_12_2_yes.isChecked()) {
			str_t_12_2_yes = "1";
		}
		if (rb_t_12_2_no.isChecked()) {
			str_t_12_2_yes = "0";
		}
		
		if (rb_t_12_3_yes.isChecked()) {
			str_t_12_3_yes = "1";
		}
		if (rb_t_12_3_no.isChecked()) {
			str_t_12_3_yes = "0";
		}

		if (rb_s_13_1_yes.isChecked()) {
			str_s_13_1_yes = "1";
		}
		if (rb_s_13_1_no.isChecked()) {
			str_s_13_1_yes = "0";
		}
		
		if (rb_s_13_2_yes.isChecked()) {
			str_s_13_2_yes = "1";
		}
		if (rb_s_13_2_no.isChecked()) {
			str_s_13_2_yes = "0";
		}
		
		if (rb_s_13_3_yes.isChecked()) {
			str_s_13_3_yes = "1";
		}
		if (rb_s_13_3_no.isChecked()) {
			str_s_13_3_yes = "0";
		}
		
		if (rb_s_13_4_yes.isChecked()) {
			str_s_13_4_yes = "1";
		}
		if (rb_s_13_4_no.isChecked()) {
			str_s_13_4_yes = "0";
		}
		
		if (rb_s_13_5_yes.isChecked()) {
			str_s_13_5_yes = "1";
		}
		if (rb_s_13_5_no.isChecked()) {
			str_s_13_5_yes = "0";
		}
		
		if (rb_s_13_6_yes.isChecked()) {
			str_s_13_6_yes = "1";
		}
		if (rb_s_13_6_no.isChecked()) {
			str_s_13_6_yes = "0";
		}
		
		if (rb_s_13_7_yes.isChecked()) {
			str_s_13_7_yes = "1";
		}
		if (rb_s_13_7_no.isChecked()) {
			str_s_13_7_yes = "0";
		}
		
		if (rb_s_13_8_yes.isChecked()) {
			str_s_13_8_yes = "1";
		}
		if (rb_s_13_8_no.isChecked()) {
			str_s_13_8_yes = "0";
		}
		
		if (rb_s_13_9_yes.isChecked()) {
			str_s_13_9_yes = "1";
		}
		if (rb_s_13_9_no.isChecked()) {
			str_s_13_9_yes = "0";
		}
		
		if (rb_s_13_10_yes.isChecked()) {
			str_s_13_10_yes = "1";
		}
		if (rb_s_13_10_no.isChecked()) {
			str_s_13_10_yes = "0";
		}
		
		if (rb_s_13_11_yes.isChecked()) {
			str_s_13_11_yes = "1";
		}
		if (rb_s_13_11_no.isChecked()) {
			str_s_13_11_yes = "0";
		}

		if (rb_l_14_1_yes.isChecked()) {
			str_l_14_1_yes = "1";
		}
		if (rb_l_14_1_no.isChecked()) {
			str_l_14_1_yes = "0";
		}
		
		if (rb_l_14_2_yes.isChecked()) {
			str_l_14_2_yes = "1";
		}
		if (rb_l_14_2_no.isChecked()) {
			str_l_14_2_yes = "0";
		}
		
		if (rb_l_14_3_yes.isChecked()) {
			str_l_14_3_yes = "1";
		}
		if (rb_l_14_3_no.isChecked()) {
			str_l_14_3_yes = "0";
		}
		
		if (rb_l_14_4_yes.isChecked()) {
			str_l_14_4_yes = "1";
		}
		if (rb_l_14_4_no.isChecked()) {
			str_l_14_4_yes = "0";
		}

		// The section 15 pairs feed the fh fields in the same order the save calls pass them: 1a,
		// 1b, 2a, 2b, then Excavations.
		if (rb_fh_15_1_a_yes.isChecked()) {
			str_fh_15_1_a_yes = "1";
		}
		if (rb_fh_15_1_a_no.isChecked()) {
			str_fh_15_1_a_yes = "0";
		}
		
		if (rb_fh_15_1_b_yes.isChecked()) {
			str_fh_15_1_b_yes = "1";
		}
		if (rb_fh_15_1_b_no.isChecked()) {
			str_fh_15_1_b_yes = "0";
		}
		
		if (rb_fh_15_2_a_yes.isChecked()) {
			str_fh_15_2_a_yes = "1";
		}
		if (rb_fh_15_2_a_no.isChecked()) {
			str_fh_15_2_a_yes = "0";
		}
		
		if (rb_fh_15_2_b_yes.isChecked()) {
			str_fh_15_2_b_yes = "1";
		}
		if (rb_fh_15_2_b_no.isChecked()) {
			str_fh_15_2_b_yes = "0";
		}
		
		if (rb_fh_15_Excavations_yes.isChecked()) {
			str_fh_15_Excavations_yes = "1";
		}
		if (rb_fh_15_Excavations_no.isChecked()) {
			str_fh_15_Excavations_yes = "0";
		}
	}

	/**
	 * Sends the edited form to the server. Unlike the load task it shows no progress dialog, so
	 * nothing on screen signals that a save is in progress.
	 */
	public class TaskForSelfSafetyUpdate extends AsyncTask<Void, Void, Void> {
		String[] res;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HealthandSafetyNewDAO healthandSafetyNewDAO = new HealthandSafetyNewDAO();
			// Reads the loaded record's id and main health id on the background thread; onClick
			// checked that the record is non-null before starting this task. The answers follow
			// the same positional order as the local save calls.
			res = healthandSafetyNewDAO.selfSafteyUpdate(selfSafteyCheckListInfoDTO.getResult().getId(), arrUserInfo[5], selfSafteyCheckListInfoDTO.getResult().getMainHealthId(), projectSite, safely, employer, inspectionBy, date, email,
					str_sc_1_1_yes, str_sc_1_2_yes, str_sc_1_3_yes, str_sc_1_4_yes, str_sc_1_5_yes, str_sf_2_1_yes, str_sf_2_2_yes, str_sf_2_3_yes, str_sf_2_4_yes, str_gsta_3_1_yes, str_gsta_3_2_yes, str_gsta_3_3_yes, str_gsta_3_4_yes, str_pse_4_1_yes,
					str_pse_4_2_yes, str_pse_4_3_yes, str_pse_4_4_yes, str_fafp_5_1_yes, str_fafp_5_2_yes, str_fafp_5_3_yes, str_fafp_5_4_yes, str_fafp_5_5_yes, str_fafp_5_6_yes, str_fafp_5_7_yes, str_fafp_5_8_yes, str_chle_6_1_yes, str_chle_6_2_yes, str_chle_6_3_yes, str_chle_6_4_yes, str_chle_6_5_yes, str_chle_6_6_yes, str_chle_6_7_yes, str_cae_7_1_yes, str_cae_7_2_yes,
					str_cae_7_3_yes, str_e_8_1_yes, str_wgc_9_1_yes, str_wgc_9_2_yes, str_wgc_9_3_yes, str_ee_10_1_yes, str_ee_10_2_yes, str_ee_10_3_yes, str_ee_10_4_yes, str_ee_10_5_yes, str_ee_10_6_yes, str_ee_10_7_yes, str_ee_10_8_yes, str_c_11_1_yes, str_c_11_2_yes, str_c_11_3_yes, str_t_12_1_yes, str_t_12_2_yes, str_t_12_3_yes,
					str_s_13_1_yes, str_s_13_2_yes, str_s_13_3_yes, str_s_13_4_yes, str_s_13_5_yes, str_s_13_6_yes, str_s_13_7_yes, str_s_13_8_yes, str_s_13_9_yes, str_s_13_10_yes, str_s_13_11_yes, str_l_14_1_yes, str_l_14_2_yes, str_l_14_3_yes, str_l_14_4_yes, str_fh_15_1_a_yes, str_fh_15_1_b_yes, str_fh_15_2_a_yes, str_fh_15_2_b_yes,
					str_fh_15_Excavations_yes);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {

				// A null result shows nothing. res[0] of "1" shows res[1], opens HealthandSafety
				// and finishes; any other value shows res[1] and keeps the form open. A result
				// shorter than two entries throws and is only printed.
				if (res != null) {
					if (res[0].equals("1")) {
						toastMessage(context, res[1]);
						Intent int_next = new Intent(SelfSafetyInspectionCheckList.this, HealthandSafety.class);
						startActivity(int_next);
						finish();
					} else {
						toastMessage(context, res[1]);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
