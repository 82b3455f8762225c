/*
 * Hazard register screen: it loads the worksite address and email for the current record, lists
 * its hazards, and lets the user add new hazards through a dialog. Each load or save is done by an
 * AsyncTask that calls HealthandSafetyNewDAO when a network is available, and uses the local
 * RegisterAdapter database when it is not. The tasks share state through activity fields. str
 * holds the last save result, list holds the loaded hazards, and isSucces decides whether a reload
 * may overwrite the header fields. Each call uses the same arrUserInfo entries (5, 3, 2) and
 * appSession.getLastID() as its key.
 */
package com.jalrora.locknloadhubnz;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.HazardRegisterAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.HazardInfoDTO;
import com.jalrora.locknloadhubnz.DTO.HazardMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterCheckDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Extends MyPrefrences, which supplies context, appSession, registerAdapter, isNetworkAvailable,
 * toastMessage and MSG_FROM_SERVER as used throughout this class.
 */
public class HazardRegister extends MyPrefrences implements OnClickListener {
    private EditText etDate1, etDate2, etDate3, etDate4, etDate5;
    private Button btnAdd, btnSave, iv_1, iv_2, iv_3, iv_4, iv_5, iv_7, iv_8, iv_9, btnNext;
    private EditText etAddressWorkSite, etEmail;
    private ListView lvList;
    private Dialog add_hazards_dialog;
    DatePickerDialog dialog;
    ProgressDialog progressDialog;
    int fromMonth, fromYear, fromDay;
    HazardRegisterAdapter hazardRegisterAdapter;
    /**
     * When false, the next RegisterInfoTask leaves the address and email fields alone and sets the
     * flag back to true. This keeps what the user typed while the list refreshes after a hazard is
     * added.
     */
    private boolean isSucces = true;
    private String strAddress = "", strEmail = "";
    private List<HazardMainDTO> list = new ArrayList<>();
    /**
     * Working values for the hazard dialog. The radio listeners and the dialog's Save button write
     * them, and that Save copies them into a new AddHazardRegisterTask. hazardSuggestion is the
     * only one the task reads directly from here.
     */
    String HDocument = "", HPotentialHarm = "", SignificantRisk = "",
            HEleminate = "", HIsolate = "", HMinimise = "", HControl = "",
            HTrainingRequired = "", HDate1 = "", HDate2 = "", HDate3 = "",
            HDate4 = "", HDate5 = "", SectionUsed = "", hazardSuggestion = "";
    /**
     * Tells the single shared date picker which of etDate1..etDate5 receives the picked date (1 to
     * 5). Any other value, such as the initial 0, writes nowhere.
     */
    int wh_date = 0;
    List<HazardRegisterCheckDTO> listHaz = new ArrayList<>();
    /**
     * Result array shared by AddHazardRegisterTask and AddMainTask. Index 0 is "1" on success, and
     * index 1 is the message to show.
     */
    String str[] = {"", ""};
    private ImageView ivContacts;
    /**
     * Request code that onActivityResult matches to recognise the contact-picker result.
     */
    static final int PICK_CONTACT_REQUEST = 143;
    private String[] arrUserInfo;
    private TextView tvTouchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hazard_register);
        initViews();
        initHeadernew();
    }

    /**
     * Runs once from onCreate. It binds every view and fills the header from the local database
     * before the online load starts. The AppSession and RegisterAdapter must be created first,
     * because the lookup and the tasks below depend on them.
     */
    void initViews() {
        isSucces = true;
        appSession = new AppSession(context);
        arrUserInfo = appSession.getTempLoginDetails();
        registerAdapter = new RegisterAdapter(context);
        autoSmoothScroll();
        iv_1 = (Button) findViewById(R.id.iv_1);
        iv_2 = (Button) findViewById(R.id.iv_2);
        iv_3 = (Button) findViewById(R.id.iv_3);
        iv_4 = (Button) findViewById(R.id.iv_4);
        iv_5 = (Button) findViewById(R.id.iv_5);
        iv_7 = (Button) findViewById(R.id.iv_7);
        iv_8 = (Button) findViewById(R.id.iv_8);
        iv_9 = (Button) findViewById(R.id.iv_9);
        setTabButton();
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);
        iv_7.setOnClickListener(this);
        iv_8.setOnClickListener(this);
        iv_9.setOnClickListener(this);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnNext = (Button) findViewById(R.id.btnNext);
        ivContacts = (ImageView) findViewById(R.id.ivContacts);
        btnSave.setOnClickListener(this);
        etAddressWorkSite = (EditText) findViewById(R.id.etAddressWorkSite);
        etEmail = (EditText) findViewById(R.id.etEmail);
        lvList = (ListView) findViewById(R.id.lvList);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        ivContacts.setOnClickListener(this);
        registerAdapter.open();
        // Reads address and email saved on this device for the current record. If the device is
        // online, RegisterInfoTask can later replace them with the server's values.
        String str[] = registerAdapter.getHazardRegisterMain(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID());
        registerAdapter.close();
        if (str != null) {
            etAddressWorkSite.setText(str[0]);
            etEmail.setText(str[1]);
        }
        // Loads the hazard list. While online with isSucces true, its result also overwrites the
        // two header fields set just above.
        RegisterInfoTask registerInfoTask = new RegisterInfoTask();
        registerInfoTask.execute();
        tvTouchInfo = (TextView) findViewById(R.id.tv_touch_info);
        setTouchInfo();
    }

    /**
     * Shows the ninth tab only when entry 9 of the login permissions is "1", and then gives iv_3
     * the gray2 background. Any exception, such as a missing entry, is only printed, so the
     * layout's default visibility stays.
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
     * Puts an icon inline in the hint text. The resource string is expected to contain the marker
     * "XiX". The marker is replaced by one space, and that one character (start to start+1) gets a
     * 50x50 ImageSpan. Example: with the marker at index 10, the icon is drawn at index 10 of the
     * shortened text.
     */
    void setTouchInfo() {
        String touchInfo = getResources().getString(R.string.touch_info_string);
        int start = touchInfo.indexOf("XiX"), end = start + 1;
        touchInfo = touchInfo.replace("XiX", " ");
        SpannableString spannableString = new SpannableString(touchInfo);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_about_blue);
        drawable.setBounds(0, 0, 50, 50);
        ImageSpan imgSpan = new ImageSpan(drawable);
        spannableString.setSpan(imgSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTouchInfo.setText(spannableString);
    }

    /**
     * After 100 ms, scrolls the tab strip right by half the screen width, so a 1080-pixel-wide
     * display moves it 540 pixels. Posting the scroll lets it run on the UI thread once the view
     * has been attached.
     */
    public void autoSmoothScroll() {
        final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scroll);
        hsv.postDelayed(new Runnable() {
            @Override
            public void run() {
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                //Get the width in pixels
                int screenWidth = display.getWidth();
                hsv.smoothScrollBy(screenWidth / 2, 0);
            }
        }, 100);
    }

    /**
     * Every branch is a separate if, but a click comes from one view, so at most one branch runs.
     * The tab buttons each open a section screen and pass the current record as "str_lastid".
     */
    @Override
    public void onClick(View v) {
        if (v == iv_1) {
            Intent intent = new Intent(this, ToolboxSafetyMeeting.class);
            intent.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent);
        }
        if (v == iv_2) {
            Intent intent = new Intent(this, AddAccident.class);
            intent.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent);
        }
        if (v == iv_3) {
            Intent intent = new Intent(this, SiteInduction.class);
            intent.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent);
        }
        if (v == iv_5) {
            Intent intent = new Intent(this, SiteSpecificSafetyPlan.class);
            intent.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent);
        }
        if (v == iv_4) {
            Intent intent = new Intent(this, HealthSafetyPolicy.class);
            intent.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent);
        }
        if (v == iv_7) {
            // The network is checked at click time. Online opens TaskAnalysisWorksheet and offline
            // opens TaskAnalysisWorksheetOld.
            Intent intent = new Intent(this, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
            intent.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent);
        }
        if (v == iv_8) {
            Intent intent = new Intent(this, HazardousSubstances.class);
            intent.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent);
        }
        if (v == iv_9) {
            Intent intent = new Intent(this, SelfSafetyInspectionCheckList.class);
            intent.putExtra("str_lastid", appSession.getLastID());
            startActivity(intent);
        }
        // isSucces is cleared after the dialog is built, so the list reload that follows a
        // successful hazard save keeps the header fields as typed.
        if (v == btnAdd) {
            showAddDialog("");
            isSucces = false;
        }
        if (v == btnSave) {
            // Both Save and Next run the same AddMainTask. The name passed in only selects the
            // next screen in onPostExecute.
            AddMainTask task = new AddMainTask("Save");
            task.execute();
        }
        if (v == ivContacts) {
            pickContact();
        }
        if (v == btnNext) {
            AddMainTask task = new AddMainTask("Next");
            task.execute();
        }

    }

    /**
     * Opens the system contact picker. The chosen contact comes back to onActivityResult under
     * PICK_CONTACT_REQUEST. A failure to start the picker is only logged.
     */
    private void pickContact() {

        try {

            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT_REQUEST);
        } catch (Exception e) {

            e.printStackTrace();
            Log.e("Error in intent : ", e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick (no RESULT_OK or no data) leaves etEmail as it was.
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null) {
            Cursor cursor = null;
            String email = "";
            try {

                Uri result = data.getData();
                Log.v("", "contact result: " + result.toString());
                // The picked contact URI ends in the contact's ID. That ID selects the contact's
                // email rows from the Email table.
                String id = result.getLastPathSegment();
                cursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{id},
                        null);

                int emailIdx = cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

                // Only the first email row is used. A contact with several addresses gives
                // whichever row the provider returns first.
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
                // Runs after both success and failure. If no address was found, because there were
                // no rows or an exception was thrown, the field is cleared and the user is told.
                if (email.length() == 0) {
                    etEmail.setText("");
                    Toast.makeText(this, "No Email for Selected Contact",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Builds and shows the add-hazard dialog; the name argument is not read. It creates one
     * DatePickerDialog preset to today, which all five date labels share. The dialog cannot be
     * cancelled with back or outside taps, so it closes only through the cross, Cancel, or a
     * successful save.
     */
    public void showAddDialog(String name) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        System.out.println("the selected " + mDay);

        dialog = new DatePickerDialog(this, new mDateSetListener(), mYear,
                mMonth, mDay);

        add_hazards_dialog = new Dialog(
                context);
        add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_hazards_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        add_hazards_dialog.setCancelable(false);
        add_hazards_dialog.setContentView(R.layout.add_hazard_register);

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
        // While a finger is down on this multi-line field, the parent is asked not to take the
        // touch, so the field scrolls its own text instead of the dialog. ACTION_UP hands touches
        // back. Returning false lets the EditText still handle the event normally.
        etHazardControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etHazardControl) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        final RadioButton rbYesTraiReq = (RadioButton) add_hazards_dialog
                .findViewById(R.id.rbYesTraiReq);
        final RadioButton rbNoTraiReq = (RadioButton) add_hazards_dialog
                .findViewById(R.id.rbNoTraiReq);

        etDate1 = (EditText) add_hazards_dialog.findViewById(R.id.etDate1);
        etDate2 = (EditText) add_hazards_dialog.findViewById(R.id.etDate2);
        etDate3 = (EditText) add_hazards_dialog.findViewById(R.id.etDate3);
        etDate4 = (EditText) add_hazards_dialog.findViewById(R.id.etDate4);
        etDate5 = (EditText) add_hazards_dialog.findViewById(R.id.etDate5);
        TextView tvD5 = (TextView) add_hazards_dialog.findViewById(R.id.tvD5);
        TextView tvD1 = (TextView) add_hazards_dialog.findViewById(R.id.tvD1);
        TextView tvD2 = (TextView) add_hazards_dialog.findViewById(R.id.tvD2);
        TextView tvD3 = (TextView) add_hazards_dialog.findViewById(R.id.tvD3);
        TextView tvD4 = (TextView) add_hazards_dialog.findViewById(R.id.tvD4);
        ImageView iv_cross_header = (ImageView) add_hazards_dialog
                .findViewById(R.id.iv_cross_header);
        Button btnSave = (Button) add_hazards_dialog.findViewById(R.id.btnSave);

        Button btnCancel = (Button) add_hazards_dialog
                .findViewById(R.id.btnCancel);
        final EditText etHazardSuggestion = (EditText) add_hazards_dialog
                .findViewById(R.id.et_hazard_suggestion);
        // Same touch handling as the hazard-control field, for the suggestion box.
        etHazardSuggestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_hazard_suggestion) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // Each date label sets wh_date to its number before showing the shared picker.
        // mDateSetListener then writes only into the matching etDate field.
        tvD1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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

        tvD3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wh_date = 3;
                dialog.show();
            }
        });

        tvD4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wh_date = 4;
                dialog.show();
            }
        });

        tvD5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wh_date = 5;
                dialog.show();
            }
        });
        // All three flags reset to "0" each time the dialog opens, and each risk button sets
        // exactly one of them to "1": rb_low sets HEleminate, rb_moderate HIsolate, rb_high
        // HMinimise. SignificantRisk and HTrainingRequired reset to "" until a choice is made.
        HEleminate = "0";
        HIsolate = "0";
        HMinimise = "0";
        SignificantRisk = "";
        HTrainingRequired = "";
        // The three risk buttons are exclusive: each click sets its own flag to "1" and the other
        // two to "0". A dialog saved without a choice sends all three as "0".
        add_hazards_dialog.findViewById(R.id.rb_low).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HEleminate = "1";
                HIsolate = "0";
                HMinimise = "0";
            }
        });
        add_hazards_dialog.findViewById(R.id.rb_moderate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HEleminate = "0";
                HIsolate = "1";
                HMinimise = "0";
            }
        });
        add_hazards_dialog.findViewById(R.id.rb_high).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HEleminate = "0";
                HIsolate = "0";
                HMinimise = "1";
            }
        });
        // The Yes/No pairs below set SignificantRisk and HTrainingRequired to "1" or "0". Until
        // one is clicked, the value sent stays "".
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

        iv_cross_header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                add_hazards_dialog.dismiss();
            }
        });
        // Copies the current field text into the activity fields, then gives the task its own copy
        // of every value. Edits made while the request runs therefore do not change what is sent.
        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HDate1 = etDate1.getText().toString();
                HDate2 = etDate2.getText().toString();
                HDate3 = etDate3.getText().toString();
                HDate4 = etDate4.getText().toString();
                HDate5 = etDate5.getText().toString();
                HControl = etHazardControl.getText().toString();
                HDocument = etIdentifyHazard.getText().toString();
                HPotentialHarm = etPotentialHarm.getText().toString();
                hazardSuggestion = etHazardSuggestion.getText().toString();
                AddHazardRegisterTask task = new AddHazardRegisterTask(
                        HDocument, HPotentialHarm, SignificantRisk,
                        HEleminate, HIsolate, HMinimise, HControl,
                        HTrainingRequired, HDate1, HDate2, HDate3, HDate4,
                        HDate5);
                task.execute();

            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets isSucces back to true, since no save happened, so the next list reload may
                // again refresh the header fields.
                isSucces = true;
                add_hazards_dialog.dismiss();
            }
        });
        // The first two info icons show the same risk matrix image. The third shows the hierarchy
        // image.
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
        add_hazards_dialog.findViewById(R.id.iv_info_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageFullViewDialog(context, R.drawable.hierarchy).show();
            }
        });

        add_hazards_dialog.show();

    }

    /**
     * Receives the shared picker's result and formats it as day-month-year. DatePicker months
     * start at 0, hence mMonth + 1: day 7 with monthOfYear 0 becomes "7-1-" followed by the year.
     * fromYear, fromMonth and fromDay always hold the most recently picked date, whichever field
     * it went to.
     */
    class mDateSetListener implements OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            int mYear = year;
            int mMonth = monthOfYear;
            int mDay = dayOfMonth;

            if (wh_date == 1) {
                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;
                // Fields 1, 2, 3 and 5 get a trailing space after the year. Field 4 gets none.
                etDate1.setText(new StringBuilder().append(mDay).append("-")
                        .append((mMonth + 1)).append("-").append(mYear)
                        .append(" "));
            } else if (wh_date == 2) {
                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;
                etDate2.setText(new StringBuilder().append(mDay).append("-")
                        .append((mMonth + 1)).append("-").append(mYear)
                        .append(" "));
            } else if (wh_date == 3) {
                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;
                etDate3.setText(new StringBuilder().append(mDay).append("-")
                        .append((mMonth + 1)).append("-").append(mYear)
                        .append(" "));
            } else if (wh_date == 4) {
                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;
                etDate4.setText(new StringBuilder().append(mDay).append("-")
                        .append((mMonth + 1)).append("-").append(mYear)
                        .append(""));
            } else if (wh_date == 5) {
                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;
                etDate5.setText(new StringBuilder().append(mDay).append("-")
                        .append((mMonth + 1)).append("-").append(mYear)
                        .append(" "));
            }

        }
    }

    /**
     * Saves one hazard. The constructor captures the dialog values, and hazardSuggestion is read
     * from the activity field when the background work starts.
     */
    public class AddHazardRegisterTask extends AsyncTask<Void, Void, Void> {
        /**
         * These fields shadow the activity's fields of the same names. Inside the task, the names
         * refer to the values captured at construction.
         */
        String HDocument = "", HPotentialHarm = "", SignificantRisk = "",
                HEleminate = "", HIsolate = "", HMinimise = "", HControl = "",
                HTrainingRequired = "", HDate1 = "", HDate2 = "", HDate3 = "",
                HDate4 = "", HDate5 = "";

        public AddHazardRegisterTask(String HDocument, String HPotentialHarm,
                                     String SignificantRisk, String HEleminate, String HIsolate,
                                     String HMinimise, String HControl, String HTrainingRequired,
                                     String HDate1, String HDate2, String HDate3, String HDate4,
                                     String HDate5) {

            this.HDocument = HDocument;
            this.HPotentialHarm = HPotentialHarm;
            this.SignificantRisk = SignificantRisk;
            this.HEleminate = HEleminate;
            this.HIsolate = HIsolate;
            this.HMinimise = HMinimise;
            this.HControl = HControl;
            this.HTrainingRequired = HTrainingRequired;
            this.HDate1 = HDate1;
            this.HDate2 = HDate2;
            this.HDate3 = HDate3;
            this.HDate4 = HDate4;
            this.HDate5 = HDate5;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Online, the hazard is sent to the server with the record key. Offline, it is
            // inserted into the local hazards table, with "0" as the first and last arguments.
            // Both paths put their result in the shared str array.
            if (isNetworkAvailable()) {
                str = new HealthandSafetyNewDAO().AddHazardReg(arrUserInfo[5],
                        arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), HDocument,
                        HPotentialHarm, SignificantRisk, HEleminate, HIsolate, HMinimise,
                        HControl, HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5,
                        hazardSuggestion);
            } else {
                registerAdapter.open();
                // The hazard text is passed twice, filling two positions of the local insert.
                str = registerAdapter.insertHazards("0", HDocument, HDocument, HPotentialHarm, SignificantRisk, HEleminate, HIsolate, HMinimise, HControl,
                        HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5, "0");
                registerAdapter.close();

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new progress dialog is stored in the shared field. onPostExecute dismisses
            // whichever dialog that field holds when it runs.
            progressDialog = ProgressDialog.show(context, "",
                    "Please wait.....");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // On success ("1" at index 0), the message is shown, the add dialog is closed and
                // the list is reloaded. Otherwise the dialog stays open with the returned message.
                // A null result shows the generic server message.
                if (str != null) {
                    if (str[0].equals("1")) {
                        toastMessage(context, str[1]);
                        add_hazards_dialog.dismiss();
                        RegisterInfoTask registerInfoTask = new RegisterInfoTask();
                        registerInfoTask.execute();

                    } else {
                        toastMessage(context, str[1]);
                    }
                } else {
                    toastMessage(context, MSG_FROM_SERVER);
                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * Loads the hazards for the current record into list and binds them to lvList. It runs at
     * startup and after each successful hazard save.
     */
    public class RegisterInfoTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            if (isNetworkAvailable()) {
                list = new HealthandSafetyNewDAO()
                        .HazardInfo(arrUserInfo[5], arrUserInfo[3],
                                arrUserInfo[2], appSession.getLastID());
            } else {
                // Offline, the local hazards are wrapped in one HazardMainDTO with success "1" and
                // empty text fields, so onPostExecute takes the same success path it takes online.
                registerAdapter = new RegisterAdapter(
                        context);
                List<HazardRegisterCheckDTO> listHaz = new ArrayList<>();
                registerAdapter.open();
                List<HazardInfoDTO> myinfo = registerAdapter.getHazards();
                registerAdapter.close();
                list = new ArrayList<>();

                list.add(new HazardMainDTO("1", "", "", "", myinfo));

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
                if (list != null) {
                    if (list.size() > 0) {
                        // Only the first element is used. Its success flag decides between binding
                        // the list and showing its message.
                        if (list.get(0).getSuccess().equals("1")) {

                            // The header is refreshed only online. Offline it keeps what initViews
                            // loaded from the local database. A cleared isSucces skips this one
                            // refresh and is then set back to true.
                            if (isNetworkAvailable()) {
                                if (isSucces) {
                                    etAddressWorkSite.setText(list.get(0)
                                            .getAddress());
                                    etEmail.setText(list.get(0).getEmail());
                                } else {
                                    isSucces = true;
                                }
                            }
                            // The list adapter also receives the locally stored check values for
                            // this record, read from the local database whether or not the device
                            // is online.
                            registerAdapter.open();
                            List<String> listharCheck = registerAdapter
                                    .getHazardRegisterCheckOnly(
                                            arrUserInfo[5], arrUserInfo[3],
                                            arrUserInfo[2], appSession.getLastID());
                            registerAdapter.close();
                            hazardRegisterAdapter = new HazardRegisterAdapter(
                                    context, R.layout.list_item_hazardregister,
                                    list.get(0).getList(), lvList, listharCheck);
                            lvList.setAdapter(hazardRegisterAdapter);
                        } else {
                            toastMessage(context, list.get(0).getMsg());
                        }

                    } else {
                        toastMessage(context, MSG_FROM_SERVER);
                    }
                } else {
                    toastMessage(context, MSG_FROM_SERVER);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Empty, so the back key does nothing. The user leaves this screen through Save, Next or the
     * tab buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Saves the header (address and email) for the current record. The name is "Save" or "Next",
     * and it picks the screen opened after a successful save.
     */
    public class AddMainTask extends AsyncTask<Void, Void, Void> {
        String name = "";

        public AddMainTask(String name) {
            this.name = name;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Empty address or email text is saved as-is. An empty email also changes the success
            // message shown later.
            strAddress = etAddressWorkSite.getText().toString();
            strEmail = etEmail.getText().toString();
            if (isNetworkAvailable()) {
                str = new HealthandSafetyNewDAO().SaveHazard(arrUserInfo[5],
                        arrUserInfo[3], arrUserInfo[2], appSession.getLastID(),
                        strAddress, strEmail);
            } else {
                registerAdapter.open();
                StringBuilder stringBuilderSection = new StringBuilder();
                // Offline, "4" is added to the record's comma-separated list of sections used,
                // unless the list already contains it. Examples: "" becomes "4", "1,2" becomes
                // "1,2,4", and "3,4" is left as "3,4".
                SectionUsed = registerAdapter
                        .getHealthSafetySectionUsed(appSession.getLastID());
                if (!SectionUsed.equals("")) {
                    if (!SectionUsed.contains("4")) {
                        stringBuilderSection.append(SectionUsed);
                        stringBuilderSection.append(",");
                        stringBuilderSection.append("4");
                    } else {
                        stringBuilderSection.append(SectionUsed);
                    }
                } else {
                    stringBuilderSection.append("4");
                }

                registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilderSection.toString());

                // The adapter is closed and reopened between the section update and the register
                // insert. Each step runs against an open database.
                registerAdapter.close();
                registerAdapter.open();
                str = registerAdapter.insertHazardRegister(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), strAddress, strEmail);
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
                    if (str[0].equals("1")) {
                        // The success message depends on the network state when this runs and on
                        // whether an email was entered. Offline with an email uses the string
                        // resource for offline saves.
                        if (isNetworkAvailable()) {
                            if (strEmail.equals("")) {
                                toastMessage(context,
                                        "Data Saved Successfully.");
                            } else {
                                toastMessage(context,
                                        "Data Saved and Email Sent Successfully.");
                            }
                        } else {
                            if (!strEmail.equals("")) {
                                toastMessage(context, context.getString(R.string.data_save_successfully_offline));
                            } else {
                                toastMessage(context,
                                        "Data save successfully.");
                            }
                        }
                        // Next goes to AddAccident and passes on this screen's "str_worksite"
                        // extra. Save returns to HealthandSafety. Both finish this activity, so
                        // back from the new screen does not return here.
                        if (name.equals("Next")) {
                            startActivity(new Intent(context, AddAccident.class)
                                    .putExtra("str_worksite", getIntent().getStringExtra("str_worksite")));
                            finish();
                        } else {
                            startActivity(new Intent(context, HealthandSafety.class));
                            finish();
                        }

                    } else {
                        // A failed save keeps the user on this screen with the returned message. A
                        // null result shows the generic server message instead.
                        toastMessage(context, str[1]);
                    }
                } else {
                    toastMessage(context, MSG_FROM_SERVER);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
