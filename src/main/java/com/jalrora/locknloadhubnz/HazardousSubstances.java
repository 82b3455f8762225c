/*
 * Shows, edits and saves the hazardous-substances part of the health-and-safety record whose id
 * comes from appSession.getLastID(). On start, InfoTask loads that record's header fields and
 * substance rows into the form and list. When online, GetDataTask also fills the list of substance
 * names for the chooser. The add dialog copies one substance's values into activity fields, and
 * AddSubstaneTask stores them and then reruns InfoTask to refresh the list. DialogAdd and
 * UpdateTask create a new substance name and select it. Save and Next send the header fields
 * through SaveTask and move to another screen; InfoTask, AddSubstaneTask and SaveTask use the
 * remote DAO when the network is available and registerAdapter otherwise.
 */
package com.jalrora.locknloadhubnz;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.HazardousSubstanceAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.HazardSubstanceMainDTO;
import com.jalrora.locknloadhubnz.DTO.ResultDTO;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.DialogChooser;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One onClick method serves the tab row, Add, Save, Next and the contacts icon by comparing the
 * clicked view with each stored button.
 */
public class HazardousSubstances extends MyPrefrences implements OnClickListener {
    /**
     * Tab buttons, each opening another section of the same record; iv_9 stays hidden unless
     * setTabButton shows it.
     */
    private Button iv_1, iv_4, iv_2, iv_3, iv_5, iv_6, iv_7, iv_9;

    private Button btnAdd, btnSave;
    private EditText etAddressWorkSite;
    private EditText etPersonincharge;
    private EditText etEmployer;
    private Button btnNext;
    /**
     * Filled by InfoTask. Only element 0 is read: it carries the success flag, the message, the
     * header fields and the rows for the list adapter.
     */
    List<HazardSubstanceMainDTO> listMain = new ArrayList<HazardSubstanceMainDTO>();
    /**
     * Filled in initViews from the temporary login details. Entries 5, 3 and 2 are passed, in that
     * order, ahead of the record id to each hazardous-substance DAO and registerAdapter call.
     */
    private String arrUserInfo[];
    /**
     * Values for one substance entry. The add dialog fills them and AddSubstaneTask sends them.
     * The "1"/"0" fields are reset to "" when the dialog opens and then change only when their
     * radio buttons are clicked.
     */
    private String Date = "", Material = "", Supplier = "", HazardPotential = "";
    private String SaferAlternative = "", ActionRecommended = "", SectionUsed = "";
    private String ReviewDate = "", ClothingRequired = "";
    /**
     * Header values copied from the EditTexts in SaveTask.onPreExecute on the UI thread, so
     * doInBackground reads plain strings instead of views.
     */
    private String strAddress = "", strPersonIncharge = "", strEmployer = "", strEmail = "";
    private EditText etEmail;
    private ListView lvList;
    private ImageView ivContacts;
    /**
     * Request code that onActivityResult checks to recognise the contact pick started by
     * pickContact.
     */
    static final int PICK_CONTACT_REQUEST = 143;
    /**
     * These belong to the add dialog currently shown; showAddDialog reassigns them each time, and
     * mDateSetListener writes the picked dates into them.
     */
    private EditText etDate, etReviewDate;
    /**
     * One DatePickerDialog serves both date fields; wh_date tells the listener which field to
     * fill.
     */
    private DatePickerDialog dialog;
    int fromYear, toYear, fromMonth, toMonth, toDay, fromDay;
    TextView tvSubstance;
    private Dialog add_hazards_dialog;
    /**
     * Set to 1 by tvD1 and 2 by tvD2 before the picker opens; any other value makes onDateSet
     * change nothing.
     */
    int wh_date = 0;
    /**
     * Set when Add is pressed and cleared by the next InfoTask that succeeds. This stops the
     * refresh after an add from overwriting header fields the user has already typed.
     */
    boolean isaddHazards = false;
    HazardousSubstanceAdapter hazardousSubstanceAdapter;
    /**
     * Starts empty, so the chooser refuses to open until GetDataTask or UpdateTask supplies
     * entries.
     */
    List<UtilitiesDTO> substanceList = new ArrayList<>();
    /**
     * Id of the chosen substance, cleared for each new add dialog. It becomes Material when the
     * dialog's Save is pressed.
     */
    private String substanceId = "";
    private Dialog dialogAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hazardous_substances);
        initHeadernew();
        initViews();
        // Loads the substance names for the chooser (a server list: offline, names are added in
        // the add dialog). InfoTask, started from initViews, loads the saved record separately.
        if (isNetworkAvailable()) new GetDataTask().execute();

    }

    void initViews() {
        // appSession must exist before the tab clicks and any task call getLastID.
        appSession = new AppSession(context);
        arrUserInfo = appSession.getTempLoginDetails();
        iv_1 = (Button) findViewById(R.id.iv_1);
        iv_2 = (Button) findViewById(R.id.iv_2);
        iv_3 = (Button) findViewById(R.id.iv_3);
        iv_4 = (Button) findViewById(R.id.iv_4);
        iv_5 = (Button) findViewById(R.id.iv_5);
        iv_6 = (Button) findViewById(R.id.iv_6);
        iv_7 = (Button) findViewById(R.id.iv_7);
        iv_9 = (Button) findViewById(R.id.iv_9);
        // Runs after iv_9 and iv_3 are found, because it changes their visibility and background.
        setTabButton();

        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnSave = (Button) findViewById(R.id.btnSave);
        etAddressWorkSite = (EditText) findViewById(R.id.etAddressWorkSite);
        etPersonincharge = (EditText) findViewById(R.id.etPersonincharge);
        etEmployer = (EditText) findViewById(R.id.etEmployer);

        btnNext = (Button) findViewById(R.id.btnNext);
        etEmail = (EditText) findViewById(R.id.etEmail);
        lvList = (ListView) findViewById(R.id.lvList);
        ivContacts = (ImageView) findViewById(R.id.ivContacts);

        iv_1.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_5.setOnClickListener(this);
        iv_6.setOnClickListener(this);
        iv_7.setOnClickListener(this);
        iv_9.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        ivContacts.setOnClickListener(this);

        autoSmoothScroll();

        // Started last, after every view it fills has been found.
        new InfoTask().execute();


    }

    void setTabButton() {
        try {
            AppSession appSession = new AppSession(this);
            // Permission entry 9 equal to "1" reveals the iv_9 tab and gives iv_3 the gray2
            // background; any other value leaves the layout defaults.
            String s = appSession.getLoginPermissions()[9];
            if (s.equalsIgnoreCase("1")) {
                iv_9.setVisibility(View.VISIBLE);
                iv_3.setBackgroundResource(R.drawable.gray2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does nothing, so the user leaves this screen through a tab, Save or Next.
     */
    @Override
    public void onBackPressed() {
    }

    public void autoSmoothScroll() {
        final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scroll);
        // The 100 ms delay lets the scroll view lay out its children before fullScroll moves to
        // the right end.
        hsv.postDelayed(new Runnable() {
            @Override
            public void run() {
                hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks open the target screen with the record id under "str_lastid" and keep this
        // activity on the stack.
        if (v == iv_1) {
            Intent intent1 = new Intent(HazardousSubstances.this, ToolboxSafetyMeeting.class);
            intent1.putExtra("str_lastid", appSession.getLastID());

            startActivity(intent1);
        }
        if (v == iv_2) {
            Intent intent1 = new Intent(HazardousSubstances.this, AddAccident.class);
            intent1.putExtra("str_lastid", appSession.getLastID());

            startActivity(intent1);
        }
        if (v == iv_3) {
            Intent intent1 = new Intent(HazardousSubstances.this, SiteInduction.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }
        if (v == iv_5) {
            Intent intent1 = new Intent(HazardousSubstances.this, SiteSpecificSafetyPlan.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }
        if (v == iv_6) {
            Intent intent1 = new Intent(HazardousSubstances.this, HazardRegister.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }
        if (v == iv_7) {
            // The network is checked at click time, and the result picks which of the two
            // worksheet screens opens.
            Intent intent1 = new Intent(HazardousSubstances.this, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }
        if (v == iv_9) {
            Intent intent1 = new Intent(HazardousSubstances.this, SelfSafetyInspectionCheckList.class);
            intent1.putExtra("str_lastid", appSession.getLastID());

            startActivity(intent1);
        }
        if (v == iv_4) {
            Intent intent1 = new Intent(HazardousSubstances.this, HealthSafetyPolicy.class);
            intent1.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent1);
        }

        if (v == btnAdd) {
            // The flag is set before the dialog opens, so the InfoTask that runs after a
            // successful add keeps the header fields as they are.
            isaddHazards = true;
            showAddDialog("");


        }

        if (v == ivContacts) {
            pickContact();
        }
        if (v == btnSave) {
            // The label given to SaveTask decides where it goes after a successful save: "Next"
            // opens SiteInduction, and anything else opens HealthandSafety.
            new SaveTask("Save").execute();
        }
        if (v == btnNext) {
            new SaveTask("Next").execute();
        }
    }

    private void pickContact() {
        try {
            // The exception is caught and logged, so the screen stays open if no app can handle
            // the pick.
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(i, PICK_CONTACT_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error in intent : ", e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick (no RESULT_OK or no data) leaves the email field as it was.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null) {
            Cursor cursor = null;
            String email = "";
            try {
                Uri result = data.getData();
                Log.v("", "contact result: " + result.toString());
                // The last path segment of the returned contact URI is used as the contact id to
                // filter the email rows.
                String id = result.getLastPathSegment();
                cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{id}, null);
                int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                // Only the first email row is used when the contact has several; the index is read
                // before moving because getColumnIndex does not depend on the row.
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
                // An empty email covers both a contact with no email rows and a failed query. In
                // either case the field is cleared and the user is told.
                if (email.length() == 0) {
                    etEmail.setText("");
                    Toast.makeText(this, "No Email for Selected Contact", Toast.LENGTH_LONG).show();

                }
            }

        }
    }


    /**
     * Builds a new add-substance dialog on each call and wires its fields to the activity's entry
     * fields. The dialog cannot be cancelled by Back or by touching outside it, so it closes only
     * through the cross, Cancel, or a successful AddSubstaneTask.
     */
    public void showAddDialog(String name) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        System.out.println("the selected " + mDay);
        // The picker opens on today's date for both the entry date and the review date.
        dialog = new DatePickerDialog(this, new mDateSetListener(), mYear, mMonth, mDay);
        add_hazards_dialog = new Dialog(context);
        add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_hazards_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        add_hazards_dialog.setCancelable(false);
        add_hazards_dialog.setContentView(R.layout.add_hazardous_substance);
        etDate = (EditText) add_hazards_dialog.findViewById(R.id.etDate);
        final EditText etSaferAlt = (EditText) add_hazards_dialog.findViewById(R.id.etSaferAlt);
        etReviewDate = (EditText) add_hazards_dialog.findViewById(R.id.etReviewDate);
        RadioButton rbYesSupplier = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesSupplier);
        RadioButton rbNoSupplier = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoSupplier);
        tvSubstance = (TextView) add_hazards_dialog.findViewById(R.id.tv_substance);
        // Resetting these makes an unanswered yes/no question send "" rather than the previous
        // entry's answer.
        substanceId = "";
        Supplier = "";
        HazardPotential = "";
        ClothingRequired = "";
        tvSubstance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser opens only when names have been loaded or added; otherwise a toast
                // asks the user to add one first.
                if (!(substanceList == null || substanceList.size() == 0)) {
                    DialogChooser dialogChooser = new DialogChooser(context, "Select substance chemical, material or solvent");
                    dialogChooser.setList(substanceList);
                    dialogChooser.setSingleSelection();
                    dialogChooser.setOnCompleteListener(onCompleteListener);
                    dialogChooser.show();
                } else {
                    Toast.makeText(context, "Please add record", Toast.LENGTH_LONG).show();
                }
            }
        });
        add_hazards_dialog.findViewById(R.id.iv_add).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // DialogAdd hands a typed name to UpdateTask, which selects the new substance in
                // this dialog.
                dialogAdd = new DialogAdd(context);
                dialogAdd.show();

            }

        });
        RadioButton rbYesProtect = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesProtect);
        RadioButton rbNoProtect = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoProtect);
        RadioButton rbYesHazardPot = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesHazardPot);
        RadioButton rbNoHazardPot = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoHazardPot);
        final EditText etAction = (EditText) add_hazards_dialog.findViewById(R.id.etAction);
        TextView tvD1 = (TextView) add_hazards_dialog.findViewById(R.id.tvD1);
        TextView tvD2 = (TextView) add_hazards_dialog.findViewById(R.id.tvD2);

        ImageView iv_cross_header = (ImageView) add_hazards_dialog.findViewById(R.id.iv_cross_header);
        Button btnSave = (Button) add_hazards_dialog.findViewById(R.id.btnSave);
        Button btnCancel = (Button) add_hazards_dialog.findViewById(R.id.btnCancel);
        tvD1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // wh_date has to be set before show(), because the shared listener reads it only
                // when a date is set.
                wh_date = 1;
                dialog.show();
            }
        });
        tvD2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                wh_date = 2;
                dialog.show();
            }
        });
        // Each radio button writes "1" for yes or "0" for no into its field when clicked.
        rbNoSupplier.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Supplier = "0";

            }
        });
        rbNoProtect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ClothingRequired = "0";

            }
        });
        rbYesSupplier.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Supplier = "1";

            }
        });
        rbYesProtect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ClothingRequired = "1";

            }
        });
        rbYesHazardPot.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                HazardPotential = "1";

            }
        });
        rbNoHazardPot.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                HazardPotential = "0";

            }
        });


        iv_cross_header.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                add_hazards_dialog.dismiss();

            }
        });
        // Copies the dialog's texts into the activity fields before starting the task, which reads
        // only those fields. The dialog stays open until the task reports success.
        btnSave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Date = etDate.getText().toString();
                ReviewDate = etReviewDate.getText().toString();
                ActionRecommended = etAction.getText().toString();

                SaferAlternative = etSaferAlt.getText().toString();
                // Material is the chosen substance id. Offline, this is the typed name, because
                // UpdateTask returns the name as the id there.
                Material = substanceId;
                new AddSubstaneTask().execute();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                add_hazards_dialog.dismiss();

            }
        });
        // Both info icons show the same risk-assessment matrix image.
        add_hazards_dialog.findViewById(R.id.iv_info_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
            }
        });
        add_hazards_dialog.findViewById(R.id.iv_info_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
            }
        });


        add_hazards_dialog.show();
    }

    /**
     * Result of AddSubstaneTask: element 0 is "1" on success, and element 1 is the message shown
     * either way.
     */
    String arrResp[] = {"", ""};

    /**
     * Stores the substance held in the activity's entry fields under the current record, remotely
     * when online and in the local database when offline. It shows a progress dialog while
     * working.
     */
    public class AddSubstaneTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(context, "", "Please wait.....");


        }

        @Override
        protected Void doInBackground(Void... params) {

            // Connectivity is checked on the background thread when the task runs, not when Save
            // is pressed.
            if (isNetworkAvailable()) {
                arrResp = new HealthandSafetyNewDAO().AddHazardousSubstance(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID(), Date, Material, Supplier, HazardPotential, SaferAlternative, ActionRecommended, ReviewDate, ClothingRequired);
            } else {

                registerAdapter.open();
                arrResp = registerAdapter.insertHazardousSubstance(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID(), Date, Material, Supplier, HazardPotential, SaferAlternative, ActionRecommended, ReviewDate, ClothingRequired, "0");
                registerAdapter.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                progressDialog.dismiss();
                // A null response means no result came back, and a generic error is shown.
                if (arrResp != null) {
                    if (arrResp[0].equals("1")) {
                        toastMessage(context, arrResp[1]);
                        add_hazards_dialog.dismiss();
                        // After a successful add the dialog closes and the record is reloaded so
                        // the new row appears; isaddHazards keeps the header fields from being
                        // reset.
                        new InfoTask().execute();
                    } else {


                        toastMessage(context, arrResp[1]);
                    }
                } else {
                    toastMessage(context, "Server error.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes the picked date as day-month-year text into the field chosen by wh_date. Both
     * branches store the picked values in the from* fields.
     */
    class mDateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
            if (wh_date == 1) {
                fromYear = mYear;
                fromMonth = mMonth;
                fromDay = mDay;
                // DatePicker months start at zero, hence the +1. Picking day 5 of the third month
                // gives mMonth 2 and the text "5-3-" followed by the year and a trailing space.
                etDate.setText(new StringBuilder().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).append(" "));
            } else if (wh_date == 2) {
                fromYear = mYear;
                fromMonth = mMonth;
                fromDay = mDay;
                etReviewDate.setText(new StringBuilder().append(mDay).append("-").append(mMonth + 1).append("-").append(mYear).append(" "));
            }

        }
    }

    /**
     * Result of SaveTask, in the same form as arrResp: "1" in element 0 means success, and element
     * 1 holds the message.
     */
    String arrRe[] = {"", ""};

    /**
     * Saves the header fields (address, email, person in charge, employer) for the current record,
     * then leaves for the screen chosen by name.
     */
    public class SaveTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        String name = "";

        public SaveTask(String name) {
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
            // The EditTexts are read here on the UI thread because doInBackground must not touch
            // views.
            strAddress = etAddressWorkSite.getText().toString();
            strEmail = etEmail.getText().toString();
            strEmployer = etEmployer.getText().toString();
            strPersonIncharge = etPersonincharge.getText().toString();
        }

        @Override
        protected Void doInBackground(Void... params) {


            if (isNetworkAvailable()) {

                arrRe = new HealthandSafetyNewDAO().SaveHazardousSubs(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID(), strAddress, strEmail, strPersonIncharge, strEmployer);

            } else {
                registerAdapter.open();
                StringBuilder stringBuilderSection = new StringBuilder();

                // Record section 7 in the offline list of used sections
                SectionUsed = registerAdapter.getHealthSafetySectionUsed(appSession.getLastID());

                // Section 7 is added to the comma-separated list once. For example, "3,5" becomes
                // "3,5,7", "" becomes "7", and text that already contains the character 7 is
                // written back unchanged.
                if (!SectionUsed.equals("")) {
                    if (!SectionUsed.contains("7")) {
                        stringBuilderSection.append(SectionUsed);
                        stringBuilderSection.append(",");
                        stringBuilderSection.append("7");

                    } else {
                        stringBuilderSection.append(SectionUsed);
                    }
                } else {
                    stringBuilderSection.append("7");

                }
                // The adapter is closed and opened again between the section update and the main
                // insert, so each step uses its own open and close.
                registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilderSection.toString());
                registerAdapter.close();

                registerAdapter.open();
                arrRe = registerAdapter.insertHazardousMain(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID(), strAddress, strEmail, strPersonIncharge, strEmployer, "0");
                registerAdapter.close();


            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {


                progressDialog.dismiss();

                if (arrRe != null) {
                    if (arrRe[0].equals("1")) {
                        // Online success messages mention the email only when an address was
                        // entered; offline messages are shown only on the Save path below.
                        if (isNetworkAvailable()) {

                            if (strEmail.equals("")) {
                                toastMessage(context, "Data Saved Successfully.");
                            } else {
                                toastMessage(context, "Data Saved and Email Sent Successfully.");
                            }
                        }
                        // Next goes to SiteInduction with no offline message. Both paths finish
                        // this activity, so the new screen replaces it.
                        if (name.equals("Next")) {
                            startActivity(new Intent(context, SiteInduction.class));
                            finish();
                        } else {
                            if (!isNetworkAvailable()) {
                                if (!strEmail.equals("")) {
                                    toastMessage(context, context.getString(R.string.data_save_successfully_offline));
                                } else {
                                    toastMessage(context, "Data save successfully.");
                                }

                            }
                            startActivity(new Intent(context, HealthandSafety.class));
                            finish();
                        }

                    } else {
                        toastMessage(context, arrRe[1]);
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
     * Loads the substance names for the chooser from the remote DAO. onCreate starts it only when
     * the network is available.
     */
    public class GetDataTask extends AsyncTask<Void, Void, ResultDTO> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected ResultDTO doInBackground(Void... params) {
            try {

                return new HealthandSafetyNewDAO().substanceChemical(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID());

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ResultDTO result) {
            super.onPostExecute(result);
            try {

                // A null result, a success flag other than "1", or a null list leaves
                // substanceList as it was; nothing is shown to the user on failure.
                if (result != null) {
                    if (result.getSuccess().equalsIgnoreCase("1")) {
                        if (result.getList() != null)
                            substanceList = result.getList();
                        return;
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastMessage(context, e.getMessage());
            }

        }
    }

    /**
     * Receives the chooser's selection. The ids string becomes substanceId and the names are shown
     * in the add dialog's substance field.
     */
    final DialogChooser.OnCompleteListener onCompleteListener = new DialogChooser.OnCompleteListener() {
        @Override
        public void onComplete(String ids, String names) {
            try {
                // An empty selection keeps the previous substance and its label.
                if (!TextUtils.isEmpty(ids)) {
                    tvSubstance.setText(names);
                    substanceId = ids;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    };

    /**
     * Adds a new substance name and selects it in the open add dialog. Online, the DAO creates it
     * and returns its id; offline, the name itself serves as the id.
     */
    public class UpdateTask extends AsyncTask<String, Void, ResultDTO> {
        ProgressDialog progressDialog;
        String name = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected ResultDTO doInBackground(String... params) {
            try {
                // The name is kept on the task so onPostExecute can label the new list entry.
                name = params[0];
                if (!isNetworkAvailable()) {
                    // Offline the name itself stands for the substance (stored as Material).
                    ResultDTO offline = new ResultDTO();
                    offline.setSuccess("1");
                    offline.setId(name);
                    return offline;
                }
                // Any exception here returns null, and onPostExecute then only closes the progress
                // dialog.
                return new HealthandSafetyNewDAO().addSubstanceChemical(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID(), name);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ResultDTO result) {
            super.onPostExecute(result);
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (result != null) {
                    if (result.getSuccess().equalsIgnoreCase("1")) {
                        if (dialogAdd != null && dialogAdd.isShowing()) {
                            dialogAdd.dismiss();
                        }
                        // When the server returns a fresh list it replaces the old one, and the
                        // new entry is appended in either case; this is how offline names reach
                        // the chooser.
                        if (result.getList() != null)
                            substanceList = result.getList();
                        if (!TextUtils.isEmpty(result.getId())) {

                            UtilitiesDTO dto = new UtilitiesDTO();
                            dto.setId(result.getId());
                            dto.setName(name);
                            substanceList.add(dto);
                            // tvSubstance belongs to the most recent add dialog; setting it with
                            // substanceId makes the new name the current selection.
                            if (tvSubstance != null) {
                                tvSubstance.setText(name);
                                substanceId = result.getId();

                            }
                        }
                    } else {

                        // On failure DialogAdd stays open with its text, so the user can try again
                        // or close it.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastMessage(context, e.getMessage());
            }

        }
    }

    /**
     * Small dialog for typing a new substance name; it validates the name and starts UpdateTask,
     * which closes the dialog on success.
     */
    class DialogAdd extends Dialog implements View.OnClickListener {
        private Context context;
        private EditText etName;
        private String name = "";
        private InputMethodManager mgr;

        public DialogAdd(Context context) {
            super(context);
            try {
                this.context = context;
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.add_dialog);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                setCanceledOnTouchOutside(false);
                this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // The keyboard starts hidden, and the window resizes when it appears.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mgr = (InputMethodManager) getSystemService(HazardousSubstances.INPUT_METHOD_SERVICE);
                ((TextView) findViewById(R.id.tv_header)).setText(context.getResources().getString(R.string.add));
                ((TextView) findViewById(R.id.tv_mydialog)).setText(context.getResources().getString(R.string.name));
                etName = (EditText) findViewById(R.id.et_add_dialog);
                findViewById(R.id.btn_save_add_dialog).setOnClickListener(this);
                findViewById(R.id.iv_cross_header).setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_cross_header:
                    mgr.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                    dismiss();
                    break;
                case R.id.btn_save_add_dialog:
                    // The name is trimmed, so input made only of spaces counts as empty and is
                    // refused.
                    name = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        toastMessage(context, "Please enter name.");
                    } else {
                        mgr.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                        new UpdateTask().execute(name);
                    }
                    break;
            }
        }
    }

    /**
     * Loads the current record's header fields and substance rows, from the remote DAO when online
     * and from the local database otherwise, and shows them in the form and list.
     */
    public class InfoTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(context, "", "Please wait.....");


        }

        @Override
        protected Void doInBackground(Void... params) {

            if (isNetworkAvailable()) {
                // Connectivity is tested in the background, and again in onPostExecute, so the two
                // checks can see different states.
                listMain = new HealthandSafetyNewDAO().HazardousSubstanceInfo(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID());
            } else {

                registerAdapter.open();
                listMain = registerAdapter.getHazardousMain(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID());
                registerAdapter.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                progressDialog.dismiss();
                if (listMain != null) {
                    if (listMain.size() > 0) {
                        // A flag other than "1" shows the message returned in element 0 and leaves
                        // the list and fields unchanged.
                        if (listMain.get(0).getSuccess().equals("1")) {
                            // A new adapter is built on every load, so the list always shows the
                            // latest rows instead of adding to the old ones.
                            hazardousSubstanceAdapter = new HazardousSubstanceAdapter(context, R.layout.list_item_hazardous_substances, listMain.get(0).getList(), lvList);
                            lvList.setAdapter(hazardousSubstanceAdapter);
                            if (isNetworkAvailable()) {
                                // After an add, the stored header values are skipped once and the
                                // flag is cleared, so later loads fill the fields again.
                                if (!isaddHazards) {
                                    etAddressWorkSite.setText(listMain.get(0).getAddress());
                                    etEmail.setText(listMain.get(0).getEmail());
                                    etEmployer.setText(listMain.get(0).getEmployer());
                                    etPersonincharge.setText(listMain.get(0).getPersonCharge());
                                } else {
                                    isaddHazards = false;
                                }

                            } else {
                                // Both network branches apply the same isaddHazards rule to the
                                // header fields.
                                if (listMain.size() > 0) {
                                    if (!isaddHazards) {
                                        etAddressWorkSite.setText(listMain.get(0).getAddress());
                                        etEmail.setText(listMain.get(0).getEmail());
                                        etEmployer.setText(listMain.get(0).getEmployer());
                                        etPersonincharge.setText(listMain.get(0).getPersonCharge());
                                    } else {
                                        isaddHazards = false;
                                    }
                                }
                            }


                        } else {
                            // The message comes from the loaded result itself, not from a fixed
                            // text.
                            toastMessage(context, listMain.get(0).getMsg());
                        }
                    } else {
                        toastMessage(context, "Server error.");
                    }
                } else {
                    toastMessage(context, "Server error.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
