/*
 * Drives the task-analysis step of a health-and-safety worksheet: it loads the saved worksheet for
 * the session's last id, lets the user add tasks, lookup entries and photos, and then saves and
 * moves to another section. InfoTask fills listMain from the server through the DAO classes when
 * isNetworkAvailable() is true, and from the local database through registerAdapter otherwise. It
 * then shows either the inline entry form (no tasks yet) or the task list with a footer holding
 * email, photos, Save and Next. Many handlers read listMain.get(0), so they depend on InfoTask
 * having finished with a non-empty result. Form values are copied into string fields before each
 * AsyncTask runs, and the tasks report back through shared fields such as arrResp, listPPE and
 * taskAnalysisImageDTOs. Photos go through camera or gallery, then a crop activity, into a list
 * capped at five by hiding the add-photo button.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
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
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.TaskAnalysisAdapter;
import com.jalrora.locknloadhubnz.Adapter.TaskAnalysisImageAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.AddPotentialDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisMainDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisImageDTO;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.DialogChooser;
import com.jalrora.locknloadhubnz.utils.DialogChooser.OnCompleteListener;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;
import com.jalrora.locknloadhubnz.utils.MultiSelectSpinnerTaskAnalysis;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is itself the click listener for its tab buttons, footer buttons and photo button,
 * and the item-click listener for the photo list. onClick and onItemClick therefore pick the
 * action by comparing the clicked view with the current field values, and InfoTask reassigns those
 * fields when it switches between the inline form and the footer.
 */
public class TaskAnalysisWorksheetOld extends MyPrefrences implements OnClickListener,AdapterView.OnItemClickListener {
    /**
     * Request code for the contacts picker started by pickContact; onActivityResult's first branch
     * matches it to fill the email field.
     */
    final static int PICK_CONTACT_REQUEST = 143;
    private Button iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_9, iv_8;
    private ListView lvList;
    private TaskAnalysisAdapter taskAnalysisAdapter;
    /**
     * Selects the field the shared mDateSetListener writes to: 1 means the start date field and 2
     * the completed date field. Each date label sets it before opening a picker, because the
     * listener has no other way to know which label was tapped.
     */
    private int wh_date = 0;
    private Button btnAddMore, btnSubmit, btnSave, btnNext;
    /**
     * Replaced wholesale by InfoTask. Element 0 carries the success flag, the message, the task
     * rows and the PPE, task-being-explained, potential-hazard and task lists that the spinners
     * and chooser read.
     */
    private List<AnalysisMainDTO> listMain = new ArrayList<AnalysisMainDTO>();
    private DatePickerDialog dialog;
    /**
     * etDate and etTaskCompleteDate are reassigned to the dialog's fields when showAddDialog runs,
     * so after that the date listener writes into the dialog instead of the inline form.
     */
    private EditText etDate, etTaskCompleteDate, etAddressWorkSite, etEmployer, etPlant, etTaskAnalysis, etEmail,
            etSequencesteps, etInitial_risk_assesment;
    private ViewGroup footer;
    private ImageView capture_img, ivContacts;
    private LinearLayout llAddtaskInfo, llTaskAnalysisWorksheetFooter;
    private Dialog add_hazards_dialog, addDialog;
    private ListView lv_site_image;
    /**
     * Written by mDateSetListener for both date fields, so they hold whichever date was picked
     * last.
     */
    int fromYear;
    int fromMonth;
    int fromDay;
    int toYear;
    int toMonth;
    int toDay;
    /**
     * strAdd holds the name typed in AddDialog. AddPotential, AddPPE and AddTBE read it on their
     * background threads, and AddPotential also uses it to find the new entry by name in the
     * refreshed list.
     */
    private String strAdd = "", imagepath = "";
    /**
     * Form values are copied here from the views just before AddTask or SaveAnalysisTask starts,
     * because the background threads read these fields rather than the views. strControlMethod and
     * strResidualRiskAssessment hold the codes "1" to "3" set by the radio listeners, and
     * strPotentialHazard holds comma-separated ids.
     */
    private String strAddress = "", stremployer = "", strPlant = "", strTaskAnalysis = "", strDate = "",
            strDateCompleted = "", strPPE = "", strTBE = "", strEmail = "", SectionUsed = "", strSteps = "",
            strLevelOfControl = "", strControlMethod = "", strControlName = "", strResidualRiskAssessment = "",
            strResidualRiskAssessmentName = "", strPotentialHazard = "", strPotentialHazardName = "";
    private Spinner spinnerPPE, spinnerTaskExplained;
    private List<ContryDTO> listTask = new ArrayList<ContryDTO>();
    /**
     * Local-database copies used when offline. The spinner listeners index them by position, so
     * they must stay the lists that the current spinner adapters were built from.
     */
    private List<ContryDTO> listPPELOcal = new ArrayList<ContryDTO>();
    private List<ContryDTO> listTBELocal = new ArrayList<ContryDTO>();
    /**
     * Options shown by DialogChooser for potential hazards. setSpinnerPPEandTBE and AddPotential
     * rebuild it from listMain or the local database.
     */
    private List<UtilitiesDTO> listPotential = new ArrayList<UtilitiesDTO>();
    private JobSpinnerAdapter jobSpinnerAdapterPPE, jobSpinnerAdapterTBE;
    /**
     * Filled from stringBuilder when btnSubmit is handled, one entry per comma-separated position.
     */
    public static String[] arr_hazard_id;
    /**
     * Public and static, so it can be written from outside this class. btnSubmit reads its content
     * as comma-separated positions in the task list, replaces it with the matching task ids, and
     * AddCheckedTask then sends that id list.
     */
    public static StringBuilder stringBuilder;
    public static TextView tv_multi_tool_subc;
    private MultiSelectSpinnerTaskAnalysis multiSelectSpinnerTaskAnalysis;
    List<String> list_subcont_string = new ArrayList<String>();
    private AppSession appSession;
    /**
     * arrUserInfo comes from appSession.getTempLoginDetails(); entries 5, 3 and 2 go into every
     * DAO call. arrResp is the shared result slot of AddTask, AddCheckedTask and SaveAnalysisTask:
     * element 0 equal to "1" means success and element 1 carries the message.
     */
    private String[] arrUserInfo, arrResp;
    /**
     * Results of AddPPE and AddTBE. Element 0 holds the success flag, the message and the
     * refreshed lookup list that replaces the one in listMain.
     */
    List<AddPotentialDTO> listPPE = new ArrayList<AddPotentialDTO>();
    List<AddPotentialDTO> listTBE = new ArrayList<AddPotentialDTO>();
    private Uri camaraUri = null;
    private TextView tvPotential;
    /**
     * CAMERA and CROP are the request codes of the photo flow. The gallery pick is started with
     * the literal request code 1, and onActivityResult matches that literal.
     */
    int ACTIVITY_RESULT = 1001, ACTIVITY_FINISH = 1002, GALLERY = 111, CAMERA = 112, CROP = 113, PICKUP_LOCATION = 215;
    /**
     * Subfolders passed to utilities.getNewFile: camera shots go into the first one and crop
     * output into the second.
     */
    String IMAGE_DIRECTORY = "/DCIM/PICTURES", IMAGE_DIRECTORY_CROP = "/DCIM/CROP_PICTURES";
    private Utilities utilities;
    private Uri cameraUri = null;
    /**
     * cropPicturePath is where the crop activity is told to write, and it is mirrored into
     * appSession. picturePath is the source image path. If the field is empty or not a file when
     * the crop result arrives, the CROP branch falls back through these copies.
     */
    private String cropPicturePath = "", picturePath = "";
    private String image = "";
    /**
     * Rows of the footer photo list. A row with an empty id exists only on the device, while a row
     * with an id is deleted through the server. The add-photo button is hidden once the list
     * reaches five rows.
     */
    List<TaskAnalysisImageDTO> taskAnalysisImageDTOs = new ArrayList<TaskAnalysisImageDTO>();
    /**
     * The last decoded crop. It is recycled before each new decode so only one such bitmap is
     * held.
     */
    Bitmap bitmap;
    private Bitmap bmpLogo;
    private TaskAnalysisImageAdapter taskAnalysisImageAdapter;
    /**
     * progressDialog is opened by InfoTask and dismissed later by the chained
     * TaskAnalysisImageTask. progressDialogS belongs to SaveAnalysisTask and
     * TaskAnalysisImageUploadTask.
     */
    ProgressDialog progressDialog, progressDialogS;

    /**
     * setContentView has to run before initViews, because initViews looks every view up by id.
     * utilities must also be set before the photo flow can create files.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_analysis_worksheet);
        utilities = Utilities.getInstance(this);
        initHeadernew();
        initViews();
    }

    /**
     * Shows the ninth tab and changes the third tab's background only when entry 9 of the login
     * permissions is "1". Any exception, such as a shorter or missing permissions array, is
     * printed and leaves the tabs as laid out.
     */
    void setTabButton() {
        try {
            if (new AppSession(this).getLoginPermissions()[9].equalsIgnoreCase("1")) {
                iv_9.setVisibility(View.VISIBLE);
                iv_3.setBackgroundResource(R.drawable.gray2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view and listener, then ends by starting InfoTask. The screen's mode, the
     * spinner contents and the task multi-select are all set only after that load returns.
     */
    void initViews() {
        // arrUserInfo is read once here; every later DAO call indexes into this array.
        appSession = new AppSession(context);
        arrUserInfo = appSession.getTempLoginDetails();
        iv_1 = (Button) findViewById(R.id.iv_1);
        iv_2 = (Button) findViewById(R.id.iv_2);
        iv_3 = (Button) findViewById(R.id.iv_3);
        iv_4 = (Button) findViewById(R.id.iv_4);
        iv_5 = (Button) findViewById(R.id.iv_5);
        iv_6 = (Button) findViewById(R.id.iv_6);
        iv_8 = (Button) findViewById(R.id.iv_8);
        iv_9 = (Button) findViewById(R.id.iv_9);
        // Runs right after iv_9 and iv_3 are bound, because it changes those two views.
        setTabButton();
        btnAddMore = (Button) findViewById(R.id.btnAddMore);
        btnAddMore.setVisibility(View.VISIBLE);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        lvList = (ListView) findViewById(R.id.lvList);
        // Because stringBuilder is static, creating this activity clears any selection left over
        // from an earlier instance.
        stringBuilder = new StringBuilder();
        tv_multi_tool_subc = (TextView) findViewById(R.id.tv_multi_tool_subc);
        multiSelectSpinnerTaskAnalysis = (MultiSelectSpinnerTaskAnalysis) findViewById(R.id.spinnerTask);

        multiSelectSpinnerTaskAnalysis.setMinimumHeight(40);

        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);
        iv_6.setOnClickListener(this);
        iv_8.setOnClickListener(this);
        iv_9.setOnClickListener(this);
        btnAddMore.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        LayoutInflater inflater = getLayoutInflater();
        // The footer is inflated with lvList as parent only for layout parameters (attach is
        // false), then added as a non-selectable footer. This is why the adapter count in InfoTask
        // includes one extra row.
        footer = (ViewGroup) inflater.inflate(R.layout.task_analysis_worksheet_footer, lvList, false);
        lvList.addFooterView(footer, null, false);

        llTaskAnalysisWorksheetFooter = (LinearLayout) footer.findViewById(R.id.ll_task_analysis_worksheet_footer);

        btnNext = (Button) footer.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnSave = (Button) footer.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        etEmail = (EditText) footer.findViewById(R.id.etEmail);
        ivContacts = (ImageView) footer.findViewById(R.id.ivContacts);
        ivContacts.setOnClickListener(this);
        lv_site_image = (ListView) footer.findViewById(R.id.lv_image_site);
        lv_site_image.setOnItemClickListener(this);
        capture_img = (ImageView) footer.findViewById(R.id.capture_img);
        capture_img.setOnClickListener(this);

        // btnAddMore and the inline form both start hidden; InfoTask shows one of them depending
        // on whether tasks already exist.
        btnAddMore.setVisibility(View.GONE);
        llAddtaskInfo = (LinearLayout) findViewById(R.id.ll_add_task_info);
        llAddtaskInfo.setVisibility(View.GONE);

        etDate = (EditText) findViewById(R.id.etDate);
        etTaskCompleteDate = (EditText) findViewById(R.id.etTaskCompleteDate);

        findViewById(R.id.tvDate).setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                // Mark the start-date field as the target before the picker opens, since the
                // shared listener reads wh_date when the date is set.
                wh_date = 1;
                final Calendar c = Calendar.getInstance();

                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date. Its month is zero-based, which
                // mDateSetListener corrects when it formats the text.
                new DatePickerDialog(TaskAnalysisWorksheetOld.this, new mDateSetListener(), mYear, mMonth, mDay).show();
            }
        });

        findViewById(R.id.tvDateTaskCompleted).setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                wh_date = 2;
                final Calendar c = Calendar.getInstance();

                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                new DatePickerDialog(TaskAnalysisWorksheetOld.this, new mDateSetListener(), mYear, mMonth, mDay).show();
            }
        });

        etAddressWorkSite = (EditText) findViewById(R.id.etAddressWorkSite);
        etEmployer = (EditText) findViewById(R.id.etEmployer);
        etPlant = (EditText) findViewById(R.id.etPlant);
        etTaskAnalysis = (EditText) findViewById(R.id.etTaskAnalysis);
        spinnerPPE = (Spinner) findViewById(R.id.spinnerPPE);

        spinnerPPE.setMinimumHeight(40);
        spinnerTaskExplained = (Spinner) findViewById(R.id.spinnerTaskExplained);
        spinnerTaskExplained.setMinimumHeight(40);
        findViewById(R.id.ivAddPPE).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AddDialog("PPE");

            }
        });
        findViewById(R.id.ivAddTaskExplained).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                AddDialog("TBE");
            }
        });

        etSequencesteps = (EditText) findViewById(R.id.etSequencesteps);
        etInitial_risk_assesment = (EditText) findViewById(R.id.etInitial_risk_assesment);

        // The three control-method radios store codes 1, 2 and 3 with the names Low, Medium and
        // High. Only the code is passed on, to AddTaskAnalysisMain2 in AddTask, and nothing
        // changes until a radio is tapped, so the code stays "" by default.
        findViewById(R.id.rbMinimise).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                strControlMethod = "1";
                strControlName = "Low";

            }
        });

        findViewById(R.id.rbIsolate).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                strControlMethod = "2";
                strControlName = "Medium";
            }
        });

        findViewById(R.id.rbEliminate).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                strControlMethod = "3";
                strControlName = "High";
            }
        });

        // Residual-risk radios store codes 1 to 3 with the names Low, Med and High. AddTask sends
        // the code on the AddNew path.
        findViewById(R.id.rb_resi_low).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                strResidualRiskAssessment = "1";
                strResidualRiskAssessmentName = "Low";

            }
        });
        findViewById(R.id.rb_resi_mediam).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                strResidualRiskAssessment = "2";
                strResidualRiskAssessmentName = "Med";

            }
        });
        findViewById(R.id.rb_resi_high).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                strResidualRiskAssessment = "3";
                strResidualRiskAssessmentName = "High";

            }
        });

        tvPotential = (TextView) findViewById(R.id.tv_potential);

        findViewById(R.id.ivAddPHazard).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                AddDialog("PSH");
            }
        });

        // Receives the chooser's selected ids and names and keeps them as the current
        // potential-hazard selection. When no names come back, the label reverts to the
        // placeholder text.
        final OnCompleteListener onCompleteListener = new OnCompleteListener() {

            @Override
            public void onComplete(String ids, String names) {

                strPotentialHazard = ids;
                strPotentialHazardName = names;
                // An empty name string means nothing is selected, so the placeholder resource is
                // shown instead of a blank label.
                if (TextUtils.isEmpty(strPotentialHazardName))
                    tvPotential.setText(context.getResources().getString(R.string.select_potential));
                else
                    tvPotential.setText(strPotentialHazardName);

            }
        };

        tvPotential.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each tap builds a new chooser over listPotential and preselects the current ids.
                // For example, strPotentialHazard "4,9" preselects ids "4" and "9", while an empty
                // selection splits into a single empty id.
                DialogChooser dialogChooser = new DialogChooser(context, context.getResources()
                        .getString(R.string.select_potential));

                dialogChooser.setList(listPotential);
                String[] strings = strPotentialHazard.split(",");
                List<String> ids = Arrays.asList(strings);
                dialogChooser.setSelected(ids);
                dialogChooser.setOnCompleteListener(onCompleteListener);
                dialogChooser.show();
            }
        });

        // Both info icons open the same full-screen hierarchy image.
        findViewById(R.id.iv_info_1).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                new ImageFullViewDialog(context, R.drawable.hierarchy).show();
            }
        });

        findViewById(R.id.iv_info_2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                new ImageFullViewDialog(context, R.drawable.hierarchy).show();
            }
        });
        // Run before the data load so the tab strip is scrolled while InfoTask is still working.
        autoSmoothScroll();
        new InfoTask().execute();
    }

    /**
     * Scrolls the horizontal tab strip by the screen width plus 100 pixels. The 100 ms delay lets
     * the strip be laid out before the scroll runs.
     */
    public void autoSmoothScroll() {
        final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scroll);
        // Scroll to full screen
        hsv.postDelayed(new Runnable() {

            @Override
            public void run() {

                int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                // getWidth on the default display gives the width in pixels, so the scroll
                // distance is in pixels too.
                hsv.smoothScrollBy(screenWidth + 100, 0);

            }
        }, 100L);
    }

    /**
     * Dispatches by comparing the clicked view with the stored fields. Each tab button opens
     * another section's activity with the session's last id as extra "str_lastid", without
     * finishing this one.
     */
    @Override
    public void onClick(View v) {
        if (v == iv_1) {
            Intent intent1 = new Intent(this, ToolboxSafetyMeeting.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }
        if (v == iv_2) {
            Intent intent1 = new Intent(this, AddAccident.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }
        if (v == iv_3) {
            Intent intent1 = new Intent(this, SiteInduction.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }

        if (v == iv_5) {
            Intent intent1 = new Intent(this, SiteSpecificSafetyPlan.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }
        if (v == iv_6) {
            Intent intent1 = new Intent(this, HazardRegister.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }
        if (v == iv_4) {
            Intent intent1 = new Intent(this, HealthSafetyPolicy.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);

        }
        if (v == iv_8) {
            Intent intent1 = new Intent(this, HazardousSubstances.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);

        }
        if (v == iv_9) {
            Intent intent1 = new Intent(this, SelfSafetyInspectionCheckList.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);

        }
        // Opens the dialog version of the task header form, used once tasks already exist.
        if (v == btnAddMore) {
            showAddDialog("");
        }

        if (v == ivContacts) {
            pickContact();
        }

        // Save has two roles. While the inline form is visible (no tasks yet), it collects the
        // full form and runs AddTask with "AddNew". Otherwise it saves the email and photos
        // through SaveAnalysisTask and then goes to the health-and-safety screen.
        if (v == btnSave) {
            if (llAddtaskInfo.getVisibility() == View.VISIBLE) {
                strAddress = etAddressWorkSite.getText().toString();
                stremployer = etEmployer.getText().toString();
                strPlant = etPlant.getText().toString();
                strTaskAnalysis = etTaskAnalysis.getText().toString();
                strDate = etDate.getText().toString();
                strDateCompleted = etTaskCompleteDate.getText().toString();
                strSteps = etSequencesteps.getText().toString();
                strLevelOfControl = etInitial_risk_assesment.getText().toString();
                // "AddNew" selects the full server call that also carries the steps, potential
                // hazards, control method, level of control and residual risk.
                new AddTask().execute("AddNew");
            } else {
                strEmail = etEmail.getText().toString();
                // The "Save" name makes SaveAnalysisTask return to HealthandSafety when it
                // succeeds.
                new SaveAnalysisTask("Save").execute();
            }

        }

        // Next saves in the same way as the footer Save but, on success, continues to
        // HazardousSubstances.
        if (v == btnNext) {
            strEmail = etEmail.getText().toString();
            new SaveAnalysisTask("Next").execute();
        }

        if (v == capture_img) {
            dailogBoxCamera(context);
        }

        // Turns the selected positions into task ids. For example, with "0,2" and tasks at
        // positions 0 and 2 having ids 12 and 15, the loop builds ",12,15", and deleting the first
        // character gives "12,15". A non-numeric or out-of-range position throws and is caught, so
        // AddCheckedTask does not run.
        if (v == btnSubmit) {
            if (stringBuilder.length() > 0) {
                arr_hazard_id = new String[0];
                // Splitting on commas gives one string per selected position, and each is parsed
                // as an index into the task list of listMain.get(0).
                arr_hazard_id = stringBuilder.toString().split(",");
                stringBuilder = new StringBuilder();
                try {
                    for (int i = 0; i < arr_hazard_id.length; i++) {
                        stringBuilder.append(",");
                        // A leading comma is appended before each id so that every entry can be
                        // written the same way; the first character is removed after the loop.
                        stringBuilder.append(listMain.get(0).getListTask().get(Integer.parseInt(arr_hazard_id[i])).getCId());

                    }

                    // The loop always adds at least one comma, because the length check ensures a
                    // non-empty split, so deleting index 0 cannot fail here.
                    stringBuilder = stringBuilder.deleteCharAt(0);
                    Log.i("sssss=====", "-----" + stringBuilder.toString());

                    // Runs only after the whole id list is built; AddCheckedTask reads
                    // stringBuilder on its background thread.
                    new AddCheckedTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastMessage(context, "Please select task to add.");
            }

        }

    }

    /**
     * Opens the system contacts picker for a single contact. The chosen contact's first email is
     * filled in by onActivityResult. Failure to start the picker is only logged.
     */
    private void pickContact() {
        try {

            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error in intent : ", e.toString());
        }
    }

    /**
     * Builds the non-cancelable header dialog used once tasks exist. It reassigns spinnerPPE,
     * spinnerTaskExplained, etDate and etTaskCompleteDate to the dialog's views, so later spinner
     * refreshes from AddPPE and AddTBE, and later date picks, apply to the dialog.
     */
    public void showAddDialog(String name) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        System.out.println("the selected " + mDay);
        // One picker is created per dialog and shared by both date labels; wh_date tells the
        // listener which field to fill.
        dialog = new DatePickerDialog(this, new mDateSetListener(), mYear, mMonth, mDay);

        add_hazards_dialog = new Dialog(context);
        add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_hazards_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        add_hazards_dialog.setCancelable(false);
        add_hazards_dialog.setContentView(R.layout.add_task_analysis);
        EditText etAddressWorkSite = (EditText) add_hazards_dialog.findViewById(R.id.etAddressWorkSite);
        EditText etEmployer = (EditText) add_hazards_dialog.findViewById(R.id.etEmployer);
        // The spinner fields now point to the dialog's spinners and keep doing so after the dialog
        // closes.
        spinnerPPE = (Spinner) add_hazards_dialog.findViewById(R.id.spinnerPPE);

        spinnerPPE.setMinimumHeight(40);
        ImageView ivAddPPE = (ImageView) add_hazards_dialog.findViewById(R.id.ivAddPPE);
        spinnerTaskExplained = (Spinner) add_hazards_dialog.findViewById(R.id.spinnerTaskExplained);

        spinnerTaskExplained.setMinimumHeight(40);
        ImageView ivAddTaskExplained = (ImageView) add_hazards_dialog.findViewById(R.id.ivAddTaskExplained);
        EditText etPlant = (EditText) add_hazards_dialog.findViewById(R.id.etPlant);
        EditText etTaskAnalysis = (EditText) add_hazards_dialog.findViewById(R.id.etTaskAnalysis);
        // These are the fields, not locals, so mDateSetListener writes the picked date into the
        // dialog's text boxes.
        etDate = (EditText) add_hazards_dialog.findViewById(R.id.etDate);
        etTaskCompleteDate = (EditText) add_hazards_dialog.findViewById(R.id.etTaskCompleteDate);
        TextView tvDate = (TextView) add_hazards_dialog.findViewById(R.id.tvDate);
        TextView tvDateTaskCompleted = (TextView) add_hazards_dialog.findViewById(R.id.tvDateTaskCompleted);
        ImageView iv_cross_header = (ImageView) add_hazards_dialog.findViewById(R.id.iv_cross_header);
        Button btnSave = (Button) add_hazards_dialog.findViewById(R.id.btnSave);
        Button btnCancel = (Button) add_hazards_dialog.findViewById(R.id.btnCancel);
        ivAddPPE.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AddDialog("PPE");

            }
        });
        ivAddTaskExplained.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                AddDialog("TBE");
            }
        });

        // Cleared so that a selection from an earlier form is not sent. Online, the choices come
        // from listMain.get(0); offline, they come from the local PPE table.
        strPPE = "";
        if (isNetworkAvailable()) {
            jobSpinnerAdapterPPE = new JobSpinnerAdapter(context, R.layout.listview, listMain.get(0).getListPPE());
            spinnerPPE.setAdapter(jobSpinnerAdapterPPE);
            spinnerPPE.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Position 0 is the placeholder row and maps to "". Any other position stores
                    // that row's name, not its id. For example, position 2 stores the name of the
                    // third row.
                    if (arg2 != 0) {
                        strPPE = (listMain.get(0).getListPPE().get(arg2).getCName());
                    } else {
                        strPPE = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        } else {
            // The local list is kept in a field because the listener below indexes it by the
            // spinner position.
            registerAdapter.open();
            listPPELOcal = registerAdapter.getPPE();
            registerAdapter.close();
            jobSpinnerAdapterPPE = new JobSpinnerAdapter(context, R.layout.listview, listPPELOcal);
            spinnerPPE.setAdapter(jobSpinnerAdapterPPE);
            spinnerPPE.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 != 0) {
                        strPPE = (listPPELOcal.get(arg2).getCName());
                    } else {
                        strPPE = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }
        // Same reset and online/offline source choice as for PPE, for the task-being-explained
        // spinner.
        strTBE = "";
        if (isNetworkAvailable()) {
            jobSpinnerAdapterTBE = new JobSpinnerAdapter(context, R.layout.listview, listMain.get(0).getListTBE());
            spinnerTaskExplained.setAdapter(jobSpinnerAdapterTBE);
            spinnerTaskExplained.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 != 0) {
                        strTBE = (listMain.get(0).getListTBE().get(arg2).getCName());
                    } else {
                        strTBE = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        } else {
            registerAdapter.open();
            listTBELocal = registerAdapter.getTBE();
            registerAdapter.close();
            jobSpinnerAdapterTBE = new JobSpinnerAdapter(context, R.layout.listview, listTBELocal);
            spinnerTaskExplained.setAdapter(jobSpinnerAdapterTBE);
            spinnerTaskExplained.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 != 0) {
                        strTBE = (listTBELocal.get(arg2).getCName());
                    } else {
                        strTBE = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }

        // Both date labels reuse the shared picker, so setting wh_date first is what keeps the two
        // fields apart.
        tvDate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                wh_date = 1;
                dialog.show();
            }
        });

        tvDateTaskCompleted.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                wh_date = 2;
                dialog.show();
            }
        });

        iv_cross_header.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                add_hazards_dialog.dismiss();

            }
        });

        // The dialog's Save copies only the six header fields. strPPE and strTBE come from the
        // spinner listeners, and AddTask runs with "" so the shorter header-only server call is
        // used.
        btnSave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                strAddress = etAddressWorkSite.getText().toString();
                stremployer = etEmployer.getText().toString();
                strPlant = etPlant.getText().toString();
                strTaskAnalysis = etTaskAnalysis.getText().toString();
                strDate = etDate.getText().toString();
                strDateCompleted = etTaskCompleteDate.getText().toString();
                // AddTask dismisses this dialog on success; on failure the dialog stays open with
                // the entered values.
                new AddTask().execute("");
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                add_hazards_dialog.dismiss();

            }
        });
        add_hazards_dialog.show();

    }

    /**
     * Small dialog for adding one lookup entry. The name selects its header and the task that Save
     * starts: "PSH" adds a potential hazard, "PPE" a PPE entry, and anything else a
     * task-being-explained entry.
     */
    void AddDialog(String name) {

        addDialog = new Dialog(context);
        addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addDialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        addDialog.setCancelable(false);
        addDialog.setContentView(R.layout.add_dialog);

        TextView tv_header_maincont = (TextView) addDialog.findViewById(R.id.tv_header);
        TextView tv_mydialog_maincont = (TextView) addDialog.findViewById(R.id.tv_mydialog);
        EditText et_dialog_maincont = (EditText) addDialog.findViewById(R.id.et_add_dialog);
        ImageView iv_dialog_maincont = (ImageView) addDialog.findViewById(R.id.iv_cross_header);

        Button btn_save_maincont = (Button) addDialog.findViewById(R.id.btn_save_add_dialog);

        // Only the header text differs between the three kinds; the field label is "Name" in every
        // case.
        if (name.equals("PSH")) {
            tv_header_maincont.setText("Add Task");
            tv_mydialog_maincont.setText("Name");

        } else if (name.equals("PPE")) {
            tv_header_maincont.setText("Add PPE Reqiured");
            tv_mydialog_maincont.setText("Name");
        } else {
            tv_header_maincont.setText("Add Task Being Explained");
            tv_mydialog_maincont.setText("Name");
        }

        iv_dialog_maincont.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                addDialog.dismiss();

            }
        });

        // An empty name shows a toast and leaves the dialog open. Otherwise the matching task
        // runs, and it dismisses addDialog on success.
        btn_save_maincont.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                strAdd = et_dialog_maincont.getText().toString();
                // strAdd must be set before the task starts, because doInBackground reads it from
                // the field.
                if (!strAdd.equals("")) {
                    if (name.equals("PSH")) {
                        new AddPotential().execute();
                    } else if (name.equals("PPE")) {
                        new AddPPE().execute();
                    } else {
                        new AddTBE().execute();
                    }

                } else {
                    toastMessage(context, "Please enter name.");
                }
            }
        });
        addDialog.show();
    }

    /**
     * The body is empty and does not call super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Shows a popup that starts either a camera capture (request CAMERA) or a gallery pick
     * (request 1). Both results are handed on to performCrop, and the cropped image is added in
     * the CROP branch of onActivityResult.
     */
    @SuppressLint("InlinedApi")
    private void dailogBoxCamera(Context context) {

        // The parameter named context shadows the field; the dialog is built on the passed-in
        // context.
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_camera);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView camera = (TextView) window.findViewById(R.id.camera_popup);
        TextView galary = (TextView) window.findViewById(R.id.gallary_popup);
        ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_camera);

        camera.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // use standard intent to capture an image
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // we will handle the returned data in onActivityResult
                String fileName = "IMAGE_" + System.currentTimeMillis() + ".jpg";
                // A file name built from the current time in milliseconds gives each capture its
                // own file. The URI is also stored in appSession, and the CAMERA branch reads that
                // copy when cameraUri is null.
                cameraUri = Uri.fromFile(utilities.getNewFile(IMAGE_DIRECTORY, fileName));
                appSession.setImageUri(cameraUri);
                // The camera app writes the full image to this file; the result branch locates it
                // through cameraUri rather than the returned intent.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri); // set
                // the
                // image
                // file
                // name
                captureIntent.putExtra("return-data", true);
                // The popup is dismissed only after the capture activity has been started.
                startActivityForResult(captureIntent, CAMERA);

                dialog.dismiss();
            }
        });

        galary.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Show only images, no videos or anything else
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Always show the chooser (if there are multiple options
                // available)
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);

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

    /**
     * Uri wrapper for the crop output file, used as EXTRA_OUTPUT in performCrop.
     */
    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Each call creates a new "CROP_" file named by the current time. It records the path in
     * cropPicturePath and in appSession before the crop starts, so the CROP branch can find the
     * output.
     */
    private File getTempFile() {
        String imageName = "CROP_" + System.currentTimeMillis() + ".jpg";
        File tempFile = utilities.getNewFile(IMAGE_DIRECTORY_CROP, imageName);

        cropPicturePath = tempFile.getPath();
        appSession.setCropImagePath(tempFile.getPath());
        return tempFile;
    }

    /**
     * Handles four flows: the contact pick fills the email field; CROP adds the cropped photo;
     * gallery (request 1) and CAMERA resolve the source path and start the crop. The PIC_CROP
     * check after this chain is a separate if, so it is tested whichever branch ran.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Check which request it is that we're responding to; a cancelled contact pick changes nothing
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null) {
            // Starting email at "" lets the check in finally treat both "contact has no email" and
            // "query failed" the same way.
            Cursor cursor = null;
            String email = "";
            try {
                Uri result = data.getData();
                Log.v("", "contact result: " + result.toString());
                // get the contact id from the Uri
                String id = result.getLastPathSegment();

                // query for everything email
                cursor = getContentResolver().query(Email.CONTENT_URI, null, Email.CONTACT_ID + "=?",
                        new String[]{id}, null);

                // Each returned row is one email of the contact, and Email.DATA holds the address
                // itself.
                int emailIdx = cursor.getColumnIndex(Email.DATA);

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
                // This runs on every path, after the cursor is closed.
                if (email.length() == 0) {
                    etEmail.setText("");
                    Toast.makeText(this, "No Email for Selected Contact", Toast.LENGTH_LONG).show();
                }
            }

        } else if (requestCode == CROP) {
            // A cancelled crop changes nothing. The later PIC_CROP check is still tested.
            if (resultCode == RESULT_OK) {
                try {

                    // Fallback chain for the crop output: the field, then appSession's crop path,
                    // then the source picturePath, then appSession's image path. The first value
                    // that names an existing file wins. For example, with the field empty and the
                    // stored crop path existing, the stored path is used.
                    if (cropPicturePath == null || cropPicturePath.equals("")
                            || !new File(cropPicturePath).isFile()) {
                        cropPicturePath = appSession.getCropImagePath();
                    }

                    if (cropPicturePath == null || cropPicturePath.equals("")
                            || !new File(cropPicturePath).isFile()) {
                        cropPicturePath = picturePath;
                    }

                    if (cropPicturePath == null || cropPicturePath.equals("")
                            || !new File(cropPicturePath).isFile()) {
                        cropPicturePath = appSession.getImagePath();
                    }

                    Log.i(getClass().getName(), "CROP cropPicturePath : " + cropPicturePath);

                    // If none of the candidates is an existing file, only an error toast is shown
                    // and no photo row is added.
                    if (cropPicturePath != null && !cropPicturePath.equals("")
                            && new File(cropPicturePath).isFile()) {


                        // The previous decode is recycled before it is replaced, so only one
                        // decoded crop is kept in memory.
                        if (bitmap != null)
                            bitmap.recycle();
                        // The file is decoded with 640 by 640 limits, then Utilities.getFilePath
                        // supplies the path that is stored. A null path aborts with a toast before
                        // any row is added.
                        bitmap = Utilities.decodeFile(new File(cropPicturePath), 640, 640);
                        cropPicturePath = Utilities.getFilePath(bitmap, context, cropPicturePath);
                        if (cropPicturePath == null) {
                            Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
                            return;
                        }


                        image = cropPicturePath;
                        imagepath = cropPicturePath;
                        // The first photo creates the adapter and shows the list; later photos
                        // only notify it. The adapter therefore keeps pointing at this same list
                        // object.
                        if (taskAnalysisImageDTOs.size() == 0) {
                            taskAnalysisImageDTOs.add(new TaskAnalysisImageDTO("", imagepath, "", "", "", ""));

                            lv_site_image.setVisibility(View.VISIBLE);
                            taskAnalysisImageAdapter = new TaskAnalysisImageAdapter(context, R.layout.list_item_site_induction_image,
                                    taskAnalysisImageDTOs);
                            lv_site_image.setAdapter(taskAnalysisImageAdapter);
                            ViewResize.getListViewSize(lv_site_image);
                        } else {
                            taskAnalysisImageDTOs.add(new TaskAnalysisImageDTO("", imagepath, "", "", "", ""));
                            taskAnalysisImageAdapter.notifyDataSetChanged();
                            ViewResize.getListViewSize(lv_site_image);
                        }

                        // Reaching exactly five rows hides the add-photo button. For example,
                        // adding a fifth photo to four hides it, while any smaller count shows it.
                        if (taskAnalysisImageDTOs.size() == 5)
                            capture_img.setVisibility(View.GONE);
                        else
                            capture_img.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
                }
            }

        } else if (resultCode != RESULT_CANCELED) {
            // Gallery result: a missing intent or URI ends in the gallery error toast, whether
            // through the null check or the caught exception.
            if (requestCode == 1) {
                try {

                    // The chosen URI is resolved to a file path when possible and kept in
                    // appSession, which the CROP branch later uses as a fallback.
                    Uri uriImage = data.getData();
                    if (uriImage != null) {
                        // A resolver that gives no path falls back to the URI's own path
                        // component.
                        picturePath = utilities.getAbsolutePath(uriImage);
                        if (picturePath == null || picturePath.equals("")) {
                            picturePath = uriImage.getPath();
                        }
                        appSession.setImagePath(picturePath);
                        Log.i(getClass().getName(), "GALLERY picturePath : " + picturePath);

                        ContentResolver cr = context.getContentResolver();
                        Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, new String[]{Media._ID}, "_data=? ",
                                new String[]{picturePath}, null);

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
                                uriImage = Uri.parse("content://media/external/images/media/" + id);
                            }
                            cursor.close();
                        }
                        // The crop result comes back as CROP, which is where the photo is actually
                        // added.
                        performCrop(uriImage);
                    } else {
                        Toast.makeText(context, getString(R.string.gallery_pick_error), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.gallery_pick_error), Toast.LENGTH_LONG).show();
                }

            } else if (requestCode == CAMERA) {
                try {
                    // If the field is null when the result arrives, the URI stored in appSession
                    // when the capture started is used instead.
                    if (cameraUri == null) {
                        cameraUri = appSession.getImageUri();
                    }
                    if (cameraUri != null) {
                        picturePath = utilities.getAbsolutePath(cameraUri);
                        if (picturePath == null || picturePath.equals("")) {
                            picturePath = cameraUri.getPath();
                        }
                        appSession.setImagePath(picturePath);
                        Log.i(getClass().getName(), "CAMERA picturePath : " + picturePath);

                        ContentResolver cr = context.getContentResolver();
                        // Same MediaStore id lookup as the gallery path, so the crop receives a
                        // content URI whenever the file is indexed.
                        Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, new String[]{Media._ID}, "_data=? ",
                                new String[]{picturePath}, null);

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
                                cameraUri = Uri.parse("content://media/external/images/media/" + id);
                            }
                            cursor.close();
                        }
                        // Starts the crop; a null cameraUri from both sources ends in the camera
                        // error toast instead.
                        performCrop(cameraUri);
                    } else {
                        Toast.makeText(context, getString(R.string.camera_capture_error), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.camera_capture_error), Toast.LENGTH_LONG).show();
                }

            }
        }
        // Checked independently of the chain above. When the result carries no "data" bitmap, the
        // path comes from the result URI, or from the stored MyPrefrences image path if that
        // fails, and is added as a photo row. Any exception from this whole block is swallowed.
        if (requestCode == PIC_CROP) {
            Bundle extras = null;
            try {
                extras = data.getExtras();
                bmpLogo = extras.getParcelable("data");
                if (bmpLogo != null) {

                    imagepath = getFilePath(bmpLogo);
                    if (imagepath.equals("")) {
                        Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
                        return;
                    }

                } else {
                    try {
                        // Resolves the result URI through the managedQuery-based getAbsolutePath
                        // below; a failure here moves on to the stored-path fallback.
                        selectedImagePath = getAbsolutePath(data.getData());

                        bmpLogo = decodeFileShow(new File(selectedImagePath), 380);


                        imagepath = selectedImagePath;
                        taskAnalysisImageDTOs.add(new TaskAnalysisImageDTO("", imagepath, "", "", "", ""));
                        Log.i("SiteInduction", "-----imagepath------bmpLogo if " + imagepath + "====" + taskAnalysisImageDTOs.size());
                        taskAnalysisImageAdapter.notifyDataSetChanged();
                        ViewResize.getListViewSize(lv_site_image);
                        if (taskAnalysisImageDTOs.size() == 5)
                            capture_img.setVisibility(View.GONE);
                        else
                            capture_img.setVisibility(View.VISIBLE);
                        Log.i("SiteInduction", "-----imagepath------bmpLogo else" + imagepath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {

                            // Second source for the image path, used only when resolving the
                            // result URI threw.
                            selectedImagePath = MyPrefrences.getImagePath();


                            bmpLogo = decodeFileShow(new File(selectedImagePath), 380);


                            imagepath = selectedImagePath;
                            taskAnalysisImageDTOs.add(new TaskAnalysisImageDTO("", imagepath, "", "", "", ""));
                            Log.i("SiteInduction", "-----imagepath------bmpLogo if " + imagepath + "====" + taskAnalysisImageDTOs.size());
                            taskAnalysisImageAdapter.notifyDataSetChanged();
                            ViewResize.getListViewSize(lv_site_image);
                            if (taskAnalysisImageDTOs.size() == 5)
                                capture_img.setVisibility(View.GONE);
                            else
                                capture_img.setVisibility(View.VISIBLE);
                            Log.i("SiteInduction", "-----imagepath------bmpLogo catch " + imagepath);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }

                }
            } catch (Exception e) {
            }
        } else if (resultCode != RESULT_CANCELED && requestCode != 1) {
            if (requestCode == 1) {
                try {
                    Uri uriImage = data.getData();
                    performCrop(uriImage);
                } catch (Exception e) {
                }
            } else {
                try {
                    if (requestCode == 2) {
                        if (camaraUri != null) {
                            performCrop(camaraUri);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /* method for crop the selected pick */
    private void performCrop(Uri picUri) {
        try {
            // Requests a square 256 by 256 JPEG crop, scaled, and written to a new file from
            // getTempUri. Calling getTempUri here records the output path before the crop activity
            // starts. A device without a handler for this action raises ActivityNotFoundException,
            // which shows a toast and starts no crop.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(picUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 256);
            cropIntent.putExtra("outputY", 256);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(cropIntent, CROP);
        }
        // respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();

        }
    }

    /**
     * Returns the MediaStore DATA column of the first row returned for the URI, or null when the
     * query gives no cursor.
     */
    public String getAbsolutePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        // A cursor with no rows leaves moveToFirst false, and getString then throws; callers run
        // this inside try blocks.
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }


    /**
     * Asks before deleting a photo. A row with an empty id is local only and is removed at once. A
     * row with an id is deleted on the server first, and only when online; offline, answering Yes
     * leaves it in place.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("Are you sure you want to delete this image?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // An empty id marks a photo added on this device since the last load, so there is
                // nothing to delete on the server.
                if (taskAnalysisImageDTOs.get(position).getId().equals("")) {
                    taskAnalysisImageDTOs.remove(position);
                    taskAnalysisImageAdapter.notifyDataSetChanged();
                    ViewResize.getListViewSize(lv_site_image);
                    if (taskAnalysisImageDTOs.size() == 5)
                        capture_img.setVisibility(View.GONE);
                    else
                        capture_img.setVisibility(View.VISIBLE);
                } else {


                    // The id and list position are passed as strings; the delete task parses the
                    // position back and removes that row only after the server confirms.
                    if (isNetworkAvailable()) {
                        new TaskAnalysisImageDeleteTask().execute("" + taskAnalysisImageDTOs.get(position).getId(), "" + position);
                    }
                }

            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Shared by every date picker on this screen. It formats day-month-year without padding and
     * adds a trailing space. For example, dayOfMonth 5 and monthOfYear 2 give text beginning
     * "5-3-", followed by the year and a space.
     */
    class mDateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            int mYear = year;

            int mMonth = monthOfYear;

            int mDay = dayOfMonth;
            // Any other wh_date value writes nothing, so a picker opened before a label set
            // wh_date has no effect.
            if (wh_date == 1) {
                fromYear = year;

                fromMonth = monthOfYear;

                fromDay = dayOfMonth;

                // monthOfYear is zero-based, so one is added to show the calendar month.
                etDate.setText(new StringBuilder().append(mDay).append("-").append(mMonth + 1)

                        .append("-").append(mYear).append(" "));
            } else if (wh_date == 2) {
                fromYear = year;

                fromMonth = monthOfYear;

                fromDay = dayOfMonth;
                etTaskCompleteDate.setText(new StringBuilder().append(mDay).append("-").append(mMonth + 1)

                        .append("-").append(mYear).append(" "));
            }

        }

    }

    /**
     * Adds a potential hazard by name. Online, the server returns the refreshed list; offline, the
     * entry goes into the local table and the full local list is wrapped as a success result. On
     * success, the new entry is appended to the current selection and the chooser options are
     * rebuilt.
     */
    class AddPotential extends AsyncTask<Void, Void, List<AddPotentialDTO>> {

        ProgressDialog progressDialog;

        @Override
        protected List<AddPotentialDTO> doInBackground(Void... params) {
            // Stays null only if the server call returns null; onPostExecute reports that as a
            // server error.
            List<AddPotentialDTO> listp = null;

            if (isNetworkAvailable()) {
                listp = new HealthandSafetyNewDAO().AddPotential(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), strAdd);

            } else {

                // Offline, the entry is stored with "0" in its other two columns, and the whole
                // local list is read back, so the result matches the online shape.
                registerAdapter.open();
                registerAdapter.insertPotential("0", strAdd, "0");
                List<ContryDTO> listp1 = registerAdapter.getPotential();
                registerAdapter.close();
                listp = new ArrayList<AddPotentialDTO>();
                listp.add(new AddPotentialDTO("1", "Ok", listp1));
            }
            return listp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(context, "", "Please wait.....");

        }

        @Override
        protected void onPostExecute(List<AddPotentialDTO> result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();

                // A null or empty result shows "Server error."; a result with a success flag other
                // than "1" shows the returned message and leaves the dialog open.
                if (result != null && !result.isEmpty()) {
                    if (result.get(0).getSuccess().equals("1")) {
                        // The old list object is emptied before the reference is replaced, so any
                        // holder of the previous list also sees it cleared.
                        listMain.get(0).getListPotential().clear();
                        listMain.get(0).setListPotential(result.get(0).getList());
                        listPotential.clear();
                        for (int i = 0; i < listMain.get(0).getListPotential().size(); i++) {
                            // Only a first row with an empty id is treated as a placeholder and
                            // left out of the chooser options; an empty id at any later position
                            // is kept.
                            if (i == 0 && TextUtils.isEmpty(listMain.get(0).getListPotential().get(i).getCId())) {

                            } else {
                                // The entry just added (found by its name) is appended to the
                                // current selection, ids and names alike. For example, with
                                // strPotentialHazard "4" and the new entry's id "9", the selection
                                // becomes "4,9"; with nothing selected it becomes "9".
                                if (listMain.get(0).getListPotential().get(i).getCName().equals(strAdd)) {
                                    if (TextUtils.isEmpty(strPotentialHazard))
                                        strPotentialHazard = listMain.get(0).getListPotential().get(i).getCId();
                                    else
                                        strPotentialHazard = strPotentialHazard + "," + listMain.get(0).getListPotential().get(i).getCId();

                                    if (TextUtils.isEmpty(strPotentialHazardName))
                                        strPotentialHazardName = listMain.get(0).getListPotential().get(i).getCName();
                                    else
                                        strPotentialHazardName = strPotentialHazardName + "," + listMain.get(0).getListPotential().get(i).getCName();
                                }

                                // Every kept row, new or old, becomes a chooser option. If several
                                // rows share the typed name, each of them is added to the
                                // selection.
                                UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
                                utilitiesDTO.setId(listMain.get(0).getListPotential().get(i).getCId());
                                utilitiesDTO.setName(listMain.get(0).getListPotential().get(i).getCName());
                                listPotential.add(utilitiesDTO);
                            }
                        }
                        // Shows the joined names directly; after a successful add the string
                        // always contains at least the new name when a row with that name came
                        // back.
                        tvPotential.setText(strPotentialHazardName);
                        addDialog.dismiss();

                    } else {
                        Toast.makeText(context, result.get(0).getMsg(), 0).show();
                    }
                } else {
                    Toast.makeText(context, "Server error.", 0).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by InfoTask when the inline form is shown. It binds the two spinners to listMain's
     * lists online or to the local tables offline, and rebuilds listPotential for the chooser.
     * Unlike showAddDialog, it does not clear strPPE and strTBE first.
     */
    void setSpinnerPPEandTBE() {
        if (isNetworkAvailable()) {
            jobSpinnerAdapterPPE = new JobSpinnerAdapter(context, R.layout.listview, listMain.get(0).getListPPE());
            spinnerPPE.setAdapter(jobSpinnerAdapterPPE);
            spinnerPPE.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 != 0) {
                        strPPE = (listMain.get(0).getListPPE().get(arg2).getCName());
                    } else {
                        strPPE = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        } else {
            // Offline lists are read fresh from the local database each time, and the listeners
            // index these same list objects.
            registerAdapter.open();
            listPPELOcal = registerAdapter.getPPE();
            registerAdapter.close();
            jobSpinnerAdapterPPE = new JobSpinnerAdapter(context, R.layout.listview, listPPELOcal);
            spinnerPPE.setAdapter(jobSpinnerAdapterPPE);
            spinnerPPE.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 != 0) {
                        strPPE = (listPPELOcal.get(arg2).getCName());
                    } else {
                        strPPE = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }

        if (isNetworkAvailable()) {
            jobSpinnerAdapterTBE = new JobSpinnerAdapter(context, R.layout.listview, listMain.get(0).getListTBE());
            spinnerTaskExplained.setAdapter(jobSpinnerAdapterTBE);
            spinnerTaskExplained.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 != 0) {
                        strTBE = (listMain.get(0).getListTBE().get(arg2).getCName());
                    } else {
                        strTBE = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        } else {
            registerAdapter.open();
            listTBELocal = registerAdapter.getTBE();
            registerAdapter.close();
            jobSpinnerAdapterTBE = new JobSpinnerAdapter(context, R.layout.listview, listTBELocal);
            spinnerTaskExplained.setAdapter(jobSpinnerAdapterTBE);
            spinnerTaskExplained.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (arg2 != 0) {
                        strTBE = (listTBELocal.get(arg2).getCName());
                    } else {
                        strTBE = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }

        // Cleared first so repeated loads do not duplicate options. Here every row is copied,
        // including a first row with an empty id, unlike the filtering in AddPotential.
        listPotential.clear();
        if (isNetworkAvailable()) {
            // Online, the options are copied from listMain.get(0); offline, they come from the
            // local potential table.
            for (int i = 0; i < listMain.get(0).getListPotential().size(); i++) {
                UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
                utilitiesDTO.setId(listMain.get(0).getListPotential().get(i).getCId());
                utilitiesDTO.setName(listMain.get(0).getListPotential().get(i).getCName());
                listPotential.add(utilitiesDTO);
            }
        } else {
            registerAdapter.open();
            List<ContryDTO> listPot = registerAdapter.getPotential();
            registerAdapter.close();
            for (int i = 0; i < listPot.size(); i++) {
                UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
                utilitiesDTO.setId(listPot.get(i).getCId());
                utilitiesDTO.setName(listPot.get(i).getCName());
                listPotential.add(utilitiesDTO);
            }
        }

    }

    /**
     * Adds a PPE entry by name and refreshes the PPE spinner. It writes its result to the listPPE
     * field, which onPostExecute reads.
     */
    class AddPPE extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            // Reset before each run, so the offline path can append its single success entry.
            listPPE = new ArrayList<AddPotentialDTO>();
            if (isNetworkAvailable()) {
                listPPE = new HealthandSafetyNewDAO().AddPPE(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), strAdd);

            } else {

                registerAdapter.open();
                // Offline, the entry is stored locally with "0" markers and the full local PPE
                // list is returned as a success result.
                registerAdapter.insertPPE("0", strAdd, "0");
                List<ContryDTO> list = registerAdapter.getPPE();
                listPPE.add(new AddPotentialDTO("1", "ok", list));
                registerAdapter.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(context, "", "Please wait.....");

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // A null or empty result shows "Server Error"; a failure flag shows the returned
                // message, and addDialog stays open in both cases.
                if (listPPE != null && !listPPE.isEmpty()) {
                    if (listPPE.get(0).getSuccess().equals("1")) {
                        listMain.get(0).getListPPE().clear();
                        listMain.get(0).setListPPE(listPPE.get(0).getList());
                        // Puts the placeholder at position 0, which the spinner listeners map to
                        // "" with their position-0 check.
                        listMain.get(0).getListPPE().add(0, new ContryDTO("", "Select PPE"));
                        jobSpinnerAdapterPPE = new JobSpinnerAdapter(context, R.layout.listview, listMain.get(0).getListPPE());
                        // Rebinds whichever spinner spinnerPPE points to at this moment: the
                        // inline form's, or the dialog's after showAddDialog.
                        spinnerPPE.setAdapter(jobSpinnerAdapterPPE);
                        // Selects the last position, so the new entry is chosen when the returned
                        // list ends with it.
                        spinnerPPE.setSelection(listMain.get(0).getListPPE().size() - 1);
                        spinnerPPE.setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                if (arg2 != 0) {
                                    strPPE = (listMain.get(0).getListPPE().get(arg2).getCName());
                                } else {
                                    strPPE = "";
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                        addDialog.dismiss();

                    } else {
                        toastMessage(context, listPPE.get(0).getMsg());
                    }
                } else {
                    toastMessage(context, "Server Error");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as AddPPE for the task-being-explained list, with its own placeholder and the
     * listTBE result field.
     */
    class AddTBE extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            listTBE = new ArrayList<AddPotentialDTO>();
            if (isNetworkAvailable()) {
                listTBE = new HealthandSafetyNewDAO().AddTBE(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), strAdd);

            } else {

                registerAdapter.open();
                registerAdapter.insertTBE("0", strAdd, "0");
                List<ContryDTO> list = registerAdapter.getTBE();
                listTBE.add(new AddPotentialDTO("1", "ok", list));
                registerAdapter.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(context, "", "Please wait.....");

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                if (listTBE != null && !listTBE.isEmpty()) {
                    if (listTBE.get(0).getSuccess().equals("1")) {
                        listMain.get(0).getListTBE().clear();
                        listMain.get(0).setListTBE(listTBE.get(0).getList());
                        // The placeholder keeps position 0 meaning "nothing chosen" for the
                        // listener below.
                        listMain.get(0).getListTBE().add(0, new ContryDTO("", "Select task being explained"));
                        jobSpinnerAdapterTBE = new JobSpinnerAdapter(context, R.layout.listview, listMain.get(0).getListTBE());
                        spinnerTaskExplained.setAdapter(jobSpinnerAdapterTBE);
                        // Selects the last row, which is the new entry when the returned list ends
                        // with it.
                        spinnerTaskExplained.setSelection(listMain.get(0).getListTBE().size() - 1);
                        spinnerTaskExplained.setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                if (arg2 != 0) {
                                    strTBE = (listMain.get(0).getListTBE().get(arg2).getCName());
                                } else {
                                    strTBE = "";
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                        addDialog.dismiss();

                    } else {
                        toastMessage(context, listTBE.get(0).getMsg());
                    }
                } else {
                    toastMessage(context, "Server Error");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the worksheet email; name is "Save" or "Next" and decides where the screen goes on
     * success. Online, the server handles the save and photos are uploaded afterwards. Offline,
     * the save reports success and section "6" is recorded as used for the session's last id.
     */
    public class SaveAnalysisTask extends AsyncTask<Void, Void, Void> {
        String name = "";

        public SaveAnalysisTask(String name) {
            this.name = name;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The online result goes into the shared arrResp field, which onPostExecute checks.
            if (isNetworkAvailable()) {
                arrResp = new HealthandSafetyNewDAO().SaveTaskAnalysis(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), strEmail);
            } else {
                // Offline, a success response is created locally, so onPostExecute follows its
                // success path.
                arrResp = new String[2];
                arrResp[0] = "1";
                arrResp[1] = "Success";

                registerAdapter.open();
                StringBuilder stringBuilder = new StringBuilder();

                // Adds "6" to the comma-separated list of used sections. For example, "2,4"
                // becomes "2,4,6", an empty value becomes "6", and "1,6" is left unchanged.
                SectionUsed = registerAdapter.getHealthSafetySectionUsed(appSession.getLastID());

                if (!SectionUsed.equals("")) {
                    if (!SectionUsed.contains("6")) {
                        stringBuilder.append(SectionUsed);
                        stringBuilder.append(",");
                        stringBuilder.append("6");
                    } else {
                        stringBuilder.append(SectionUsed);
                    }
                } else {
                    stringBuilder.append("6");
                }
                registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilder.toString());
                registerAdapter.close();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogS = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // A null arrResp shows "Server Error", and a failure flag shows arrResp[1]; in
                // both cases the screen stays open.
                if (arrResp != null) {
                    if (arrResp[0].equals("1")) {
                        // The upload runs asynchronously and reads taskAnalysisImageDTOs and
                        // strEmail, while this method goes on to finish the activity. Offline, no
                        // upload is started.
                        if (isNetworkAvailable()) {
                            new TaskAnalysisImageUploadTask().execute();
                        }
                        // Both branches rebuild the local task-analysis image table: it is
                        // dropped, then one row is inserted per current photo with the email.
                        if (name.equals("Next")) {
                            progressDialogS.dismiss();
                            registerAdapter.open();
                            // Dropping first means the local table holds only the photos currently
                            // in the list, not rows from an earlier save.
                            registerAdapter.dropTaskAnalysis();
                            registerAdapter.close();

                            registerAdapter.open();
                            // Each photo row is stored by its image name together with the
                            // session's last id and email.
                            for (int i = 0; i < taskAnalysisImageDTOs.size(); i++) {
                                registerAdapter.insertTaskAnalysisImage(arr_info[5], arr_info[3], appSession.getLastID(), strEmail, taskAnalysisImageDTOs.get(i).getImageName());
                            }
                            registerAdapter.close();


                            // Next continues to the hazardous-substances section and closes this
                            // screen.
                            startActivity(new Intent(context, HazardousSubstances.class));
                            finish();
                        } else {

                            progressDialogS.dismiss();
                            registerAdapter.open();
                            registerAdapter.dropTaskAnalysis();
                            registerAdapter.close();
                            registerAdapter.open();
                            for (int i = 0; i < taskAnalysisImageDTOs.size(); i++) {
                                registerAdapter.insertTaskAnalysisImage(arr_info[5], arr_info[3], appSession.getLastID(), strEmail, taskAnalysisImageDTOs.get(i).getImageName());
                            }
                            registerAdapter.close();

                            // The success toast differs only by whether an email was entered.
                            if (!strEmail.equals(""))
                                toastMessage(context, context.getString(R.string.data_save_successfully_offline));
                            else
                                toastMessage(context, "Data save successfully.");
                            // Save returns to the health-and-safety screen and closes this one.
                            startActivity(new Intent(context, HealthandSafety.class));
                            finish();
                        }

                    } else {
                        progressDialogS.dismiss();
                        toastMessage(context, arrResp[1]);
                    }
                } else {
                    progressDialogS.dismiss();
                    toastMessage(context, "Server Error");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the task ids in stringBuilder for the session's last id, either to the server or to
     * the local table (marking section "6" as used). On success, InfoTask is run again so the list
     * shows the added tasks.
     */
    public class AddCheckedTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {

            // stringBuilder must already hold comma-separated ids, which the btnSubmit handler
            // builds before starting this task.
            if (isNetworkAvailable()) {
                arrResp = new HealthandSafetyNewDAO().AddTaskAnalysisChecked(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), stringBuilder.toString());
            } else {
                registerAdapter.open();
                // The local insert returns the same success and message array as the server call,
                // so onPostExecute handles both paths the same way.
                arrResp = registerAdapter.insertTaskCheck(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), stringBuilder.toString(), "0");
                registerAdapter.open();
                StringBuilder stringBuilderSection = new StringBuilder();

                // Same section-"6" merge as in SaveAnalysisTask. For example, "3" becomes "3,6".
                SectionUsed = registerAdapter.getHealthSafetySectionUsed(appSession.getLastID());

                if (!SectionUsed.equals("")) {
                    if (!SectionUsed.contains("6")) {
                        stringBuilderSection.append(SectionUsed);
                        stringBuilderSection.append(",");
                        stringBuilderSection.append("6");
                    } else {
                        stringBuilderSection.append(SectionUsed);
                    }
                } else {
                    stringBuilderSection.append("6");
                }
                registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilderSection.toString());
                registerAdapter.close();
                registerAdapter.close();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                if (arrResp != null) {
                    // Both outcomes toast arrResp[1]; only success reloads the screen's data.
                    if (arrResp[0].equals("1")) {

                        toastMessage(context, arrResp[1]);
                        // The reload replaces listMain and rebuilds the adapter, footer mode and
                        // photo list.
                        new InfoTask().execute();

                    } else {
                        toastMessage(context, arrResp[1]);
                    }
                } else {
                    toastMessage(context, "Server Error");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Loads the saved photos for the session's last id, from the server or the local table,
     * replacing taskAnalysisImageDTOs. It is chained from InfoTask and closes the progress dialog
     * that InfoTask opened.
     */
    public class TaskAnalysisImageTask extends AsyncTask<Void, Void, Void> {
        TaskAnalysisImageDTO addAccidentImageDTO;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The list field gets a new object here; onPostExecute builds a new adapter over it,
            // so earlier adapters are not reused.
            if (isNetworkAvailable()) {
                taskAnalysisImageDTOs = new HealthandSafetyDAO().getTaskAnalysisImage(arr_info[5], arr_info[3], appSession.getLastID());
            } else {
                registerAdapter.open();
                taskAnalysisImageDTOs = registerAdapter.getTaskAnalysisImage(appSession.getLastID());
                registerAdapter.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void siteInductionImageDTO) {
            super.onPostExecute(siteInductionImageDTO);

            try {
                // This dismisses the activity's progressDialog from InfoTask, since this task has
                // no dialog of its own.
                progressDialog.dismiss();

                if (taskAnalysisImageDTOs != null) {
                    // An empty list leaves the photo list and email as they are. A null list shows
                    // "Error".
                    if (taskAnalysisImageDTOs.size() != 0) {
                        if (taskAnalysisImageDTOs.size() == 5)
                            capture_img.setVisibility(View.GONE);
                        else
                            capture_img.setVisibility(View.VISIBLE);
                        lv_site_image.setVisibility(View.VISIBLE);
                        taskAnalysisImageAdapter = new TaskAnalysisImageAdapter(context, R.layout.list_item_site_induction_image,
                                taskAnalysisImageDTOs);
                        lv_site_image.setAdapter(taskAnalysisImageAdapter);
                        ViewResize.getListViewSize(lv_site_image);
                        // The email of the first stored photo row fills the email field.
                        etEmail.setText(taskAnalysisImageDTOs.get(0).getEmail());
                    }

                } else {
                    toastMessage(context, "Error");
                }

            } catch (Exception e) {

                if (progressDialog != null)
                    progressDialog.dismiss();

                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads every photo row with the email for the session's last id, then closes the save
     * progress dialog and shows the outcome.
     */
    public class TaskAnalysisImageUploadTask extends AsyncTask<Void, Void, Void> {

        String[] res = new String[5];

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // res is replaced by the DAO's array; element 0 equal to "1" means success and element
            // 1 is the message.
            res = new HealthandSafetyDAO().TaskAnalysisImage(arr_info[5], arr_info[3], appSession.getLastID(), strEmail, taskAnalysisImageDTOs);
            return null;
        }

        @Override
        protected void onPostExecute(Void siteInductionImageDTO) {
            super.onPostExecute(siteInductionImageDTO);
            // progressDialogS comes from SaveAnalysisTask, which may already have dismissed it
            // before starting this upload.
            progressDialogS.dismiss();
            if (res != null) {
                // When the upload succeeds and the device is online, the toast depends only on
                // whether an email was given; offline or on failure, the server message is shown.
                if (res[0].equals("1")) {
                    if (isNetworkAvailable()) {
                        if (strEmail.equals(""))
                            toastMessage(context, "Data Saved Successfully.");
                        else
                            toastMessage(context, "Data Saved and Email Sent Successfully.");
                    } else {
                        toastMessage(context, res[1].toString());
                    }

                } else {
                    toastMessage(context, res[1].toString());
                }
            } else {
                toastMessage(context, "Error");
            }
        }
    }

    /**
     * Deletes one stored photo on the server. params[0] is the photo id and params[1] its list
     * position, as passed by onItemClick.
     */
    public class TaskAnalysisImageDeleteTask extends AsyncTask<String, Void, Void> {

        String[] res = new String[5];
        int pos;
        ProgressDialog pdDelete = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdDelete = ProgressDialog.show(TaskAnalysisWorksheetOld.this, "", "Deleting photo...");
        }

        @Override
        protected Void doInBackground(String... params) {

            // The position is kept so onPostExecute removes the same row after the server
            // confirms.
            pos = Integer.parseInt(params[1]);
            // Only the photo id is sent; the row stays in the list until a success response comes
            // back.
            res = new HealthandSafetyDAO().deleteTaskAnalysisImage(arr_info[5], arr_info[3], params[0]);

            return null;
        }

        @Override
        protected void onPostExecute(Void siteInductionImageDTO) {
            super.onPostExecute(siteInductionImageDTO);
            pdDelete.dismiss();
            if (res != null) {
                if (res[0].equals("1")) {
                    toastMessage(context, res[1].toString());
                    // Removes the row by the saved position, so the list must not have changed
                    // order between the tap and this result.
                    taskAnalysisImageDTOs.remove(pos);
                    taskAnalysisImageAdapter.notifyDataSetChanged();
                    ViewResize.getListViewSize(lv_site_image);
                    // Any count below five shows the add-photo button again.
                    if (taskAnalysisImageDTOs.size() < 5)
                        capture_img.setVisibility(View.VISIBLE);
                } else {
                    toastMessage(context, res[1].toString());
                }
            } else {
                toastMessage(context, "Error");
            }
        }
    }

    /**
     * Saves a task header. "AddNew" sends the full inline form with the risk fields; any other
     * value sends only the header. Offline, both store the header locally and also add it to the
     * local task drop-down. On success, a new instance of this activity is started without
     * finishing this one.
     */
    public class AddTask extends AsyncTask<String, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(String... params) {
            if (isNetworkAvailable()) {
                // Requires at least one argument. "AddNew" is compared without case, so any other
                // value, including "", takes the shorter call.
                if (params != null && params.length >= 1 && params[0].equalsIgnoreCase("AddNew")) {
                    arrResp = new HealthandSafetyNewDAO().AddTaskAnalysisMain2(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(),
                            strDate, strAddress, stremployer, strPPE, strTBE, strPlant, strTaskAnalysis, strDateCompleted, strSteps, strPotentialHazard,
                            strControlMethod, strLevelOfControl, strResidualRiskAssessment);
                } else {
                    // Header-only call from the dialog form: dates, address, employer, PPE, task
                    // being explained, plant and task analysis.
                    arrResp = new HealthandSafetyNewDAO().AddTaskAnalysisMain(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(),
                            strDate, strAddress, stremployer, strPPE, strTBE, strPlant, strTaskAnalysis, strDateCompleted);
                }

            } else {
                // Offline, only the header fields are stored, even for "AddNew".
                registerAdapter.open();
                arrResp = registerAdapter.insertTaskAnalysisMain(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(),
                        strDate, strAddress, stremployer, strPPE, strTBE, strPlant, strTaskAnalysis, strDateCompleted);
                registerAdapter.close();
                registerAdapter.open();
                // This local drop-down table is what InfoTask reads through getTaskAnalysisDrop to
                // fill the multi-select when offline.
                registerAdapter.insertTaskAnalysisDrop(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], strDate, strAddress, stremployer, strPPE,
                        strTBE, strPlant, strTaskAnalysis, strDateCompleted);
                registerAdapter.close();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(context, "", "Please wait.....");

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                if (arrResp != null) {
                    if (arrResp[0].equals("1")) {
                        toastMessage(context, arrResp[1]);
                        if (add_hazards_dialog != null && add_hazards_dialog.isShowing())
                            add_hazards_dialog.dismiss();

                        // The new instance reruns initViews and InfoTask, so it shows the added
                        // task; this instance stays below it on the back stack.
                        startActivity(new Intent(TaskAnalysisWorksheetOld.this, TaskAnalysisWorksheetOld.class));

                    } else {
                        toastMessage(context, arrResp[1]);
                    }
                } else {
                    toastMessage(context, "Server Error");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Loads the worksheet for the session's last id and sets the screen mode. Tasks present means
     * list plus footer, otherwise the inline form; then the task multi-select is filled. It always
     * starts TaskAnalysisImageTask at the end.
     */
    public class InfoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Opens the activity's progressDialog; TaskAnalysisImageTask closes it later, and the
            // offline path also closes it here.
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");

        }

        @Override
        protected Void doInBackground(Void... params) {

            if (isNetworkAvailable()) {
                // Online, the worksheet comes from the server; offline, from the local
                // task-analysis table.
                listMain = new HealthandSafetyNewDAO().TaskAnalysisInfo(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID());
            } else {
                registerAdapter.open();
                listMain = registerAdapter.getTaskAnalysisMain(appSession.getLastID());
                registerAdapter.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                if (listMain != null) {

                    if (listMain.size() > 0) {
                        // A success flag other than "1" shows the returned message and leaves the
                        // screen as it was.
                        if (listMain.get(0).getSuccess().equals("1")) {

                            // The adapter also receives lvList and the whole listMain.
                            taskAnalysisAdapter = new TaskAnalysisAdapter(context, R.layout.add_task_analysis_and_subitem,
                                    listMain.get(0).getList(), lvList, listMain);
                            lvList.setAdapter(taskAnalysisAdapter);
                            // lvList.getAdapter() returns the footer-wrapping adapter, so its
                            // count includes the single footer row. For example, zero tasks give 1
                            // (inline form), while one task gives 2 (list with footer).
                            if (lvList.getAdapter().getCount() > 1) {

                                btnAddMore.setVisibility(View.VISIBLE);
                                llAddtaskInfo.setVisibility(View.GONE);
                                llTaskAnalysisWorksheetFooter.setVisibility(View.VISIBLE);
                                // The Save, Next, email and photo fields are rebound to the
                                // footer's views, so onClick's comparisons match the footer
                                // buttons.
                                btnNext = (Button) footer.findViewById(R.id.btnNext);
                                btnNext.setOnClickListener(TaskAnalysisWorksheetOld.this);
                                btnSave = (Button) footer.findViewById(R.id.btnSave);
                                btnSave.setOnClickListener(TaskAnalysisWorksheetOld.this);
                                etEmail = (EditText) footer.findViewById(R.id.etEmail);
                                ivContacts = (ImageView) footer.findViewById(R.id.ivContacts);
                                ivContacts.setOnClickListener(TaskAnalysisWorksheetOld.this);

                                lv_site_image = (ListView) footer.findViewById(R.id.lv_image_site);
                                lv_site_image.setOnItemClickListener(TaskAnalysisWorksheetOld.this);
                                capture_img = (ImageView) footer.findViewById(R.id.capture_img);
                                capture_img.setOnClickListener(TaskAnalysisWorksheetOld.this);

                            } else {
                                btnAddMore.setVisibility(View.GONE);
                                llAddtaskInfo.setVisibility(View.VISIBLE);
                                llTaskAnalysisWorksheetFooter.setVisibility(View.GONE);


                                // In inline mode, the same ids are looked up through the
                                // activity's findViewById, and those views become the ones onClick
                                // compares against.
                                btnNext = (Button) findViewById(R.id.btnNext);
                                btnNext.setOnClickListener(TaskAnalysisWorksheetOld.this);
                                btnSave = (Button) findViewById(R.id.btnSave);
                                btnSave.setOnClickListener(TaskAnalysisWorksheetOld.this);
                                etEmail = (EditText) findViewById(R.id.etEmail);
                                ivContacts = (ImageView) findViewById(R.id.ivContacts);
                                ivContacts.setOnClickListener(TaskAnalysisWorksheetOld.this);

                                lv_site_image = (ListView) findViewById(R.id.lv_image_site);
                                lv_site_image.setOnItemClickListener(TaskAnalysisWorksheetOld.this);
                                capture_img = (ImageView) findViewById(R.id.capture_img);
                                capture_img.setOnClickListener(TaskAnalysisWorksheetOld.this);

                                // The inline form needs the PPE and task-being-explained spinners
                                // and the potential-hazard chooser options, which this fills.
                                setSpinnerPPEandTBE();
                            }

                            // Online, the multi-select lists the task names of listMain.get(0) in
                            // order, so a selected position maps back to the same row when
                            // btnSubmit builds ids.
                            if (isNetworkAvailable()) {

                                if (listMain.get(0).getListTask().size() != 0) {
                                    // Removing the touch listener undoes a blocker that an earlier
                                    // empty load may have installed.
                                    multiSelectSpinnerTaskAnalysis.setOnTouchListener(null);
                                    Log.v("Subconrt...", "Subconrt..");
                                    list_subcont_string = new ArrayList<String>();
                                    Log.v("list_subcont_string...", "Subconrt.." + list_subcont_string.size());
                                    for (int i = 0; i < listMain.get(0).getListTask().size(); i++) {
                                        list_subcont_string.add(listMain.get(0).getListTask().get(i).getCName());
                                    }
                                    multiSelectSpinnerTaskAnalysis.setItems(list_subcont_string);
                                } else {
                                    // With no tasks, the listener consumes every touch so the
                                    // multi-select cannot open, and shows "No record found." when
                                    // the finger lifts.
                                    multiSelectSpinnerTaskAnalysis.setOnTouchListener(new OnTouchListener() {

                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {

                                            if (event.getAction() == MotionEvent.ACTION_UP)
                                                toastMessage(context, "No record found.");
                                            return true;
                                        }
                                    });

                                }

                            } else {
                                // Offline, the dialog is closed here, and the multi-select lists
                                // the names from the local drop-down table.
                                progressDialog.dismiss();
                                registerAdapter.open();
                                List<ContryDTO> listDrop = registerAdapter
                                        .getTaskAnalysisDrop();
                                registerAdapter.close();

                                list_subcont_string = new ArrayList<String>();

                                // A null or empty drop-down table leaves the multi-select's items
                                // unchanged.
                                if (listDrop != null && listDrop.size() > 0) {
                                    for (int i = 0; i < listDrop.size(); i++) {
                                        list_subcont_string.add(listDrop.get(i).getCName());
                                    }
                                    multiSelectSpinnerTaskAnalysis
                                            .setItems(list_subcont_string);

                                }

                            }

                        } else {
                            toastMessage(context, listMain.get(0).getMsg());
                        }
                    } else {
                        toastMessage(context, "Server error");
                    }
                } else {
                    toastMessage(context, "Server error");
                }

            } catch (Exception e) {
                e.printStackTrace();
                toastMessage(context, "Server error");
            }
            // Runs after both success and failure paths, and after an exception, so the photo load
            // and the closing of the progress dialog always follow.
            new TaskAnalysisImageTask().execute();
        }
    }

}
