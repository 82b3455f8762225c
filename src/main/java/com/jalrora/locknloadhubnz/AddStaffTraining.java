/*
 * Collects a staff training record and posts it: a hazard picked from a spinner loaded from the
 * server, trainer and employer text, a list of training detail rows, and the attendees ticked in a
 * list. On creation HazardListTask loads the hazards. Its completion starts ImageInfoTask for the
 * attendee list, and each spinner selection runs HazardDetailTask, which fills training_list from
 * the server. The hazard dialog posts a new hazard through AddListDataTask, which reloads the
 * spinner and selects that hazard by name. The static lists list_data, training_list and
 * check_list outlive the activity, so the form survives a trip to AddAttending and back;
 * AddStaffTask resets list_data and check_list after submitting.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.StaffImageAdapter;
import com.jalrora.locknloadhubnz.Adapter.TrainingAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.StaffListingDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.TrainingDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves four controls and dispatches on the view id. The three AsyncTask inner
 * classes that share progressDialogm must keep their start order: HazardListTask opens that
 * dialog, and either it or ImageInfoTask closes it.
 */
public class AddStaffTraining extends MyPrefrences implements android.view.View.OnClickListener {
    /**
     * Holds at most one DataDTO, written just before AddAttending is opened: str1 is the hazard
     * id, str2 the trainer and str3 the employer. A non-empty list at creation makes onCreate keep
     * training_list and refill the text fields, and makes HazardListTask restore the hazard.
     */
    public static List<DataDTO> list_data = new ArrayList<>();
    /**
     * Rows come either from HazardDetailTask, which replaces the whole list, or from the manual
     * detail dialog, which appends. On submit each row becomes one JSON object in jsonArray1.
     */
    public static List<TrainingDTO> training_list = new ArrayList<>();
    /**
     * Attendee ids. Submit deduplicates them and joins them into stringBuilder, and ImageInfoTask
     * reads them to re-tick people.
     */
    public static List<String> check_list = new ArrayList<>();
    /**
     * Spinner source, replaced by every HazardListTask run. Positions in the spinner index
     * straight into this list.
     */
    public static List<ContryDTO> list_hazards = new ArrayList<>();
    /**
     * Comma-joined attendee ids that AddStaffTask sends. Each id is followed by a comma, so an
     * empty check_list gives an empty string.
     */
    public static StringBuilder stringBuilder;
    public static ListView lv_attending, lv_details;
    public static TrainingAdapter trainingAdapter;
    String[] response_haz = new String[3];
    List<EditToolboxImageDTO> img_list = new ArrayList<>();
    String[] response = new String[3];
    String[] response11 = new String[3];
    private Button btn_submit, btn_add_detail, btn_add_attending;
    private EditText et_date;
    private DatePickerDialog dialog;
    private Spinner spinner;
    private EditText et_trainer, et_employer;
    /**
     * str_hazardId stays empty until the spinner reports a selection, and submit refuses to post
     * while it is empty.
     */
    private String str_hazardId = "", str_trainer = "", str_employer = "";
    private JobSpinnerAdapter SpinnerAdapter;
    private ImageView iv_add_foreman;
    private Dialog job_dialog;
    private String[] info;
    private AppSession appSession;
    private TextView tv_multi;
    private ProgressDialog progressDialogm;
    private StaffImageAdapter toolboxImageAdapter;

    private Dialog add_hazards_dialog;
    /**
     * Dialog answers kept as "0"/"1" strings. Each time the dialog opens, HEleminate, HIsolate and
     * HMinimise restart at "0", and picking a level sets exactly one of them. SignificantRisk and
     * HTrainingRequired start empty and keep the last value tapped, including from an earlier
     * dialog.
     */
    private String HDocument = "", HPotentialHarm = "", SignificantRisk = "", HEleminate = "", HIsolate = "", HMinimise = "", HControl = "",
            HTrainingRequired = "", hazardSuggestion = "";
    /**
     * Stays 0 until the hazard dialog is first opened. HazardListTask only starts ImageInfoTask
     * while it is 0, so reloads after a new hazard skip the attendee fetch and close the progress
     * dialog themselves.
     */
    private int count = 0;
    /**
     * Set when a new hazard is saved. The next HazardListTask then selects that hazard by name
     * instead of the one saved in list_data, and clears the flag.
     */
    private boolean isAdded = false;
    /** True while the rows kept from before AddAttending wait for the restored hazard. */
    private boolean kept = false;
    /**
     * Flag for the detail row being built in the manual dialog. It is reset to "0" each time the
     * dialog opens and is stored as the row's fourth value.
     */
    private String yes = "";

    @Override
    protected void onRestart() {
        super.onRestart();

        // Coming back to this screen ends it when the session flag reads "0"; any other value
        // leaves the form as it is.
        if (appSession.getFlag().equals("0")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_staff_training);
        // appSession must exist before the login details are read just below.
        appSession = new AppSession(context);

        initHeadernew();
        // Entries 3 and 5 of this array are passed unchanged to the server calls in the tasks
        // below.
        info = appSession.getTempLoginDetails();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        spinner = (Spinner) findViewById(R.id.spinner_hazards_addstaff);
        spinner.setMinimumHeight(40);
        // A manual detail row defaults to "0" unless its yes button is tapped.
        yes = "0";

        iv_add_foreman = (ImageView) findViewById(R.id.iv_add_foreman);
        et_trainer = (EditText) findViewById(R.id.et_trainer_addstaff);
        et_employer = (EditText) findViewById(R.id.et_employer_addstaff);
        lv_attending = (ListView) findViewById(R.id.lv_images_staff);
        lv_details = (ListView) findViewById(R.id.lv_details_staff);
        btn_add_attending = (Button) findViewById(R.id.btn_add_attending_addstaff);
        btn_add_detail = (Button) findViewById(R.id.btn_add_addstaff);
        btn_submit = (Button) findViewById(R.id.btn_submit_addstaff);
        tv_multi = (TextView) findViewById(R.id.tv_multi_hazards_addstaff);
        btn_add_attending.setOnClickListener(this);
        btn_add_detail.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        iv_add_foreman.setOnClickListener(this);

        // training_list is static, so it is cleared here. Otherwise rows from a previous form
        // would reappear. Back from AddAttending (list_data set), the rows given so far stay.
        kept = list_data.size() != 0;
        if (!kept) {
            training_list = new ArrayList<>();
        }
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // A single date picker is created once, opening on today's date, and every detail dialog
        // reuses it. Its listener writes into whichever et_date the latest dialog assigned.
        dialog = new DatePickerDialog(this, new mDateSetListener(), mYear, mMonth, mDay);

        // The progress dialog this task opens is closed later, either by the task itself or by the
        // ImageInfoTask it starts. Offline, no dialog opens and the spinner stays empty.
        if (isNetworkAvailable()) {
            new HazardListTask().execute();
        } else {
            toastMessage(context, NETWORK_ERROR);
        }
        // Refills the text fields from the snapshot taken before AddAttending, so typed values
        // survive that trip.
        if (list_data.size() != 0) {
            et_trainer.setText(list_data.get(0).getStr2());
            et_employer.setText(list_data.get(0).getStr3());
        }
        btn_add_detail.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_foreman:

                // Setting count to 1 makes every later HazardListTask skip the attendee reload.
                count = 1;
                add_hazards_dialog = new Dialog(context);
                add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                add_hazards_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
                // The dialog cannot be cancelled, so only the close icon, the cancel button or a
                // completed save closes it.
                add_hazards_dialog.setCancelable(false);
                add_hazards_dialog.setContentView(R.layout.add_hazard_register_new);

                final EditText etIdentifyHazard = (EditText) add_hazards_dialog.findViewById(R.id.etIdentifyHazard);
                final EditText etPotentialHarm = (EditText) add_hazards_dialog.findViewById(R.id.etPotentialHarm);
                final RadioButton rbYesSigRisk = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesSigRisk);
                RadioButton rbNoSigRisk = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoSigRisk);
                final EditText etHazardControl = (EditText) add_hazards_dialog.findViewById(R.id.etHazardControl);
                final RadioButton rbYesTraiReq = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesTraiReq);
                RadioButton rbNoTraiReq = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoTraiReq);
                ImageView iv_dialog1 = (ImageView) add_hazards_dialog.findViewById(R.id.iv_cross_header);
                Button btn_save1 = (Button) add_hazards_dialog.findViewById(R.id.btnSave);
                Button btnCancel = (Button) add_hazards_dialog.findViewById(R.id.btnCancel);

                final EditText etHazardSuggestion = (EditText) add_hazards_dialog.findViewById(R.id.et_hazard_suggestion);

                btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        add_hazards_dialog.dismiss();

                    }
                });

                // The three level flags restart at "0" each time the dialog opens, so a hazard
                // saved without picking a level sends all zeros.
                HEleminate = "0";
                HIsolate = "0";
                HMinimise = "0";

                // The low, moderate and high buttons set HEleminate, HIsolate and HMinimise
                // respectively, each clearing the other two. For example, tapping moderate then
                // high ends with "0","0","1".
                add_hazards_dialog.findViewById(R.id.rb_low).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HEleminate = "1";
                        HIsolate = "0";
                        HMinimise = "0";

                    }
                });

                add_hazards_dialog.findViewById(R.id.rb_moderate).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HEleminate = "0";
                        HIsolate = "1";
                        HMinimise = "0";

                    }
                });

                add_hazards_dialog.findViewById(R.id.rb_high).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HEleminate = "0";
                        HIsolate = "0";
                        HMinimise = "1";

                    }
                });

                // The yes/no buttons write the flags only on tap, so an untouched pair keeps its
                // previous value.
                rbNoSigRisk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SignificantRisk = "0";

                    }
                });

                rbNoTraiReq.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HTrainingRequired = "0";

                    }
                });
                rbYesSigRisk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SignificantRisk = "1";

                    }
                });
                rbYesTraiReq.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HTrainingRequired = "1";
                    }
                });

                iv_dialog1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        add_hazards_dialog.dismiss();

                    }
                });

                // Save reads all text fields at tap time. Only the identified hazard name is
                // required; the other fields may be empty.
                btn_save1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        HControl = etHazardControl.getText().toString();
                        HDocument = etIdentifyHazard.getText().toString();
                        HPotentialHarm = etPotentialHarm.getText().toString();
                        hazardSuggestion = etHazardSuggestion.getText().toString();


                        if (!HDocument.equals("")) {

                            // The dialog stays open while AddListDataTask runs, and that task
                            // closes it. isAdded has to be set first so the reload it triggers
                            // selects the new hazard.
                            isAdded = true;
                            new AddListDataTask().execute();
                        } else {
                            toastMessage(context, "Please enter Identity Hazard name.");
                        }


                    }
                });

                // The first two info icons show the risk matrix image and the third shows the
                // hierarchy image, each full screen.
                add_hazards_dialog.findViewById(R.id.iv_info_1).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
                    }
                });

                add_hazards_dialog.findViewById(R.id.iv_info_2).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
                    }
                });

                add_hazards_dialog.findViewById(R.id.iv_info_3).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        new ImageFullViewDialog(context, R.drawable.hierarchy).show();
                    }
                });

                add_hazards_dialog.show();

                break;
            case R.id.btn_add_attending_addstaff:
                wh_attending = 4;
                // The form state is read fresh here so the snapshot matches what is on screen.
                str_trainer = et_trainer.getText().toString();
                str_employer = et_employer.getText().toString();
                // The old list is replaced by a one-row snapshot of the current hazard id, trainer
                // and employer. onCreate and HazardListTask read it back when this screen is
                // created again with it set.
                list_data = new ArrayList<>();
                list_data.add(new DataDTO(str_hazardId, str_trainer, str_employer, "", "", "", "", "", "", "", "", "", ""));
                Intent intent_attending = new Intent(this, AddAttending.class);
                startActivity(intent_attending);
                break;
            case R.id.btn_add_addstaff:
                Dialog();
                break;
            case R.id.btn_submit_addstaff:
                // The text fields are read again at submit, so edits made after returning from
                // AddAttending are sent.
                str_trainer = et_trainer.getText().toString();
                str_employer = et_employer.getText().toString();
                try {
                    // Each row becomes an object with keys str_1 to str_4 for detail, PPE, date
                    // and the yes flag. For example, one row (detail "Ladder", PPE "Gloves", date,
                    // "1") gives a one-element array with those four keys.
                    jsonArray1 = new JSONArray();
                    for (int i = 0; i < training_list.size(); i++) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("str_1", training_list.get(i).getDetail());
                        jsonObject1.put("str_2", training_list.get(i).getPpe());
                        jsonObject1.put("str_3", training_list.get(i).getDate());
                        jsonObject1.put("str_4", training_list.get(i).getYes());
                        jsonArray1.put(jsonObject1);
                    }
                    stringBuilder = new StringBuilder();
                    // The HashSet removes duplicate ids, and check_list is rewritten in the set's
                    // order, not tick order. For example, ids "7","9","7" become two entries
                    // joined as "7,9," or "9,7,".
                    HashSet<String> hs = new HashSet<>();
                    hs.addAll(check_list);
                    check_list.clear();
                    check_list.addAll(hs);
                    for (int i = 0; i < check_list.size(); i++) {
                        stringBuilder.append(check_list.get(i));
                        stringBuilder.append(",");
                    }

                    // The hazard check comes after the JSON and id string are built, so a rejected
                    // submit has still rebuilt jsonArray1 and stringBuilder.
                    if (!str_hazardId.equals("")) {
                        if (isNetworkAvailable()) {
                            new AddStaffTask().execute();
                        } else {
                            toastMessage(context, NETWORK_ERROR);
                        }
                    } else {
                        toastMessage(context, "Please select hazard.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * Builds the manual detail dialog. Its save appends one TrainingDTO to training_list and
     * rebinds the details list.
     */
    void Dialog() {
        job_dialog = new Dialog(context);
        job_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        job_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        job_dialog.setCancelable(false);
        job_dialog.setContentView(R.layout.add_dial);


        Button btn_save = (Button) job_dialog.findViewById(R.id.btn_submit_add);
        final EditText et_details = (EditText) job_dialog.findViewById(R.id.et_detail_add);
        final EditText et_ppe = (EditText) job_dialog.findViewById(R.id.et_ppe_add);
        // et_date is a field, not a local, because mDateSetListener writes the picked date into
        // it.
        et_date = (EditText) job_dialog.findViewById(R.id.et_date_add);
        TextView add_date = (TextView) job_dialog.findViewById(R.id.tv_date_add);
        ImageView iv_cross = (ImageView) job_dialog.findViewById(R.id.iv_cross_header);
        final RadioButton rbtn_yes = (RadioButton) job_dialog.findViewById(R.id.radio_yes_add);
        RadioButton rbtn_no = (RadioButton) job_dialog.findViewById(R.id.radio_no_add);

        // Resetting here makes each new row start as "0" whatever the previous row chose.
        yes = "0";
        rbtn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes = "1";
            }
        });
        rbtn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes = "0";
            }
        });
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                job_dialog.dismiss();
            }
        });
        // Tapping the date label opens the shared picker, which fills et_date through
        // mDateSetListener.
        add_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // Save accepts empty fields and appends without checks. The adapter is rebuilt around the
        // same static list, so the new row shows at once.
        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String detail = et_details.getText().toString();
                String ppe = et_ppe.getText().toString();
                String date = et_date.getText().toString();

                training_list.add(new TrainingDTO(detail, ppe, date, yes));
                trainingAdapter = new TrainingAdapter(context, R.layout.list_item_training_details, training_list);
                lv_details.setAdapter(trainingAdapter);
                job_dialog.dismiss();
                // After any save the list holds at least one row, so the add button always hides
                // here. It only reappears when HazardDetailTask loads an empty server result.
                if (training_list.size() > 0) {
                    btn_add_detail.setVisibility(View.GONE);
                }
            }
        });
        job_dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then StaffTraining is started explicitly
        // before this screen finishes.
        super.onBackPressed();
        startActivity(new Intent(this, StaffTraining.class));
        finish();
    }

    /**
     * monthOfYear is zero-based, hence the +1. The result has no zero padding and ends with a
     * space: day 5 with monthOfYear 0 gives "5-1-" then the year and a space.
     */
    class mDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            int mYear = year;
            int mMonth = monthOfYear;
            int mDay = dayOfMonth;
            et_date.setText(new StringBuilder().append(mDay)
                    .append("-").append(mMonth + 1).append("-").append(mYear)
                    .append(" "));
        }
    }

    /**
     * Loads the hazard list into the spinner. It opens progressDialogm, which is closed either
     * here or by the ImageInfoTask started at the end.
     */
    public class HazardListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogm = ProgressDialog.show(context, "", "Please wait.....");

        }

        @Override
        protected Void doInBackground(Void... params) {
            HealthandSafetyDAO job = new HealthandSafetyDAO();
            // The result replaces list_hazards entirely, using login detail entry 5 and the fixed
            // argument "1".
            list_hazards = job.HazardsListHealth(info[5], "1");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (list_hazards.size() != 0) {
                    tv_multi.setVisibility(View.GONE);
                    // Removes the touch blocker an earlier empty load may have installed, so the
                    // dropdown opens again.
                    spinner.setOnTouchListener(null);
                    SpinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, list_hazards);
                    spinner.setAdapter(SpinnerAdapter);

                    // After a new hazard is saved, the first hazard whose name equals the typed
                    // name is selected. Otherwise the id saved in list_data is restored; that loop
                    // has no break, so with duplicate ids the last match wins.
                    if (isAdded && !TextUtils.isEmpty(HDocument)) {
                        isAdded = false;
                        for (int i = 0; i < list_hazards.size(); i++) {
                            if (list_hazards.get(i).getCName().equals(HDocument)) {
                                spinner.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        if (list_data.size() != 0) {
                            for (int i = 0; i < list_hazards.size(); i++) {
                                if (list_hazards.get(i).getCId().equals(list_data.get(0).getStr1())) {
                                    spinner.setSelection(i);
                                }
                            }
                        }
                    }
                    // The listener is attached after setSelection, yet the spinner still reports
                    // its current item when it lays out. So HazardDetailTask runs for the restored
                    // or new hazard, and for item 0 when nothing was restored.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            // The spinner position indexes list_hazards directly, so the id always
                            // comes from the list the adapter was built on.
                            str_hazardId = list_hazards.get(arg2).getCId();
                            if (isNetworkAvailable()) {
                                new HazardDetailTask().execute();
                            } else {
                                toastMessage(context, NETWORK_ERROR);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
                } else {
                    // With no hazards, the message view shows and every touch is consumed.
                    // Returning true means the dropdown never opens, and each finger release shows
                    // a toast.
                    tv_multi.setVisibility(View.VISIBLE);
                    spinner.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                toastMessage(context, "No record found.");
                            }
                            return true;
                        }
                    });

                }
                // ImageInfoTask closes the shared progress dialog, so each branch here must close
                // it when that task does not start.
                if (count == 0) {
                    if (isNetworkAvailable()) {
                        new ImageInfoTask().execute();
                    } else {
                        progressDialogm.dismiss();
                        toastMessage(context, NETWORK_ERROR);
                    }

                } else {
                    progressDialogm.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the whole form. After the call returns, it resets the shared state and goes back to
     * StaffTraining.
     */
    public class AddStaffTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected Void doInBackground(Void... params) {
            StaffListingDAO job = new StaffListingDAO();

            // Sends the hazard id, trainer, login entry 3, employer, login entry 5, the rows as
            // JSON text and the comma-joined attendee ids.
            response = job.AddStaff(str_hazardId, str_trainer, info[3], str_employer, info[5], jsonArray1.toString(), stringBuilder.toString());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // Resetting list_data makes the next onCreate treat the form as new and discard
                // training_list. check_list and stringBuilder are cleared so no attendees carry
                // over. None of this depends on the contents of response.
                list_data = new ArrayList<>();
                check_list = new ArrayList<>();
                stringBuilder = new StringBuilder();
                startActivity(new Intent(AddStaffTraining.this, StaffTraining.class));
                finish();
                toastMessage(context, MSG_FROM_SERVER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the attendee list. It opens no dialog of its own and closes the progressDialogm that
     * HazardListTask left open.
     */
    public class ImageInfoTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            StaffListingDAO job = new StaffListingDAO();

            // The result replaces img_list, using login entries 3 and 5 and the argument "0".
            img_list = job.StaffImageInfo(info[3], info[5], "0");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialogm.dismiss();
                // Persons ticked before AddAttending was opened, and the person it just added,
                // show ticked again; the adapter puts their ids back in check_list.
                for (EditToolboxImageDTO person : img_list) {
                    if (check_list.contains(person.getId()) || person.getId().equals(AddAttending.newId)) {
                        person.setPersonChecked("1");
                    }
                }
                // Clearing newId means the person added in AddAttending is pre-ticked only once.
                AddAttending.newId = "";
                if (img_list.size() != 0) {
                    toolboxImageAdapter = new StaffImageAdapter(context, R.layout.list_item_toolbox, img_list);
                    lv_attending.setAdapter(toolboxImageAdapter);
                    lv_attending.setVisibility(View.VISIBLE);
                    // Up to five rows are sized to their content. A longer list gets a fixed
                    // height of 445 pixels and scrolls inside that height.
                    if (img_list.size() <= 5) {
                        ViewResize.getListViewSize(lv_attending);
                    } else {
                        lv_attending.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 445));
                        // keep the parent from stealing scroll gestures while the list is touched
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
                                // An OnTouchListener that returns true stops the list's own touch
                                // handling, so the event is passed on by hand to keep scrolling
                                // and item taps working.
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
     * Fetches the training rows for the selected hazard and rebinds the details list. Whether the
     * add button shows depends on the row count.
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
            StaffListingDAO job = new StaffListingDAO();
            // The server result replaces training_list entirely, so detail rows added by hand are
            // dropped whenever the selected hazard changes. The hazard restored after
            // AddAttending keeps the rows given before.
            if (!kept) {
                training_list = job.HazardsDetails(str_hazardId);
            }
            // kept only holds for the first detail load after creation. Later selections replace
            // training_list with the server rows.
            kept = false;

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // If the server returns rows for this hazard, manual entry is hidden. If it
                // returns none, the list empties and the add button comes back.
                trainingAdapter = new TrainingAdapter(context, R.layout.list_item_training_details, training_list);
                lv_details.setAdapter(trainingAdapter);
                if (training_list.size() != 0) {
                    btn_add_detail.setVisibility(View.GONE);
                } else {
                    btn_add_detail.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the hazard entered in the dialog, then closes the dialog and reloads the spinner so
     * the new hazard can be selected.
     */
    public class AddListDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected Void doInBackground(Void... params) {
            HealthandSafetyDAO job = new HealthandSafetyDAO();

            // Sends login entry 5 followed by every dialog field in order, including the three
            // level flags and the two yes/no flags.
            response = job.AddHazards(info[5], HDocument, HPotentialHarm, SignificantRisk, HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, hazardSuggestion);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                toastMessage(context, MSG_FROM_SERVER);
                // The dialog closes and the list reloads whatever response holds. Because count is
                // already 1, that reload does not refetch attendees.
                add_hazards_dialog.dismiss();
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

}
