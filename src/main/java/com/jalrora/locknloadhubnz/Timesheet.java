/*
 * Shows a paged list of the logged-in user's timesheet entries, filtered by job and by a from/to
 * date range. onCreate reads the user id from the session and the job id and "type" from the
 * intent. It then either jumps straight to the add screen or starts TimeSheetList for the entries
 * and JobListTask for the job spinner. The date listener, the spinner listener and the filter and
 * paging buttons only write shared state (str_jobid, str_from, str_to, page_num). Each
 * TimeSheetList run reads that state to build its query, so the list refreshes only on filter,
 * next or previous.
 */
package com.jalrora.locknloadhubnz;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobTimeSheetAdapter;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DAO.JobTimeSheetDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.JobTimeSheetDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Uses context, appSession, NETWORK_ERROR, isNetworkAvailable, toastMessage and the response
 * fields total_rec, TotalHour, show_next, MSG_FROM_SERVER and InOut, none of which are declared in
 * this class, so they come from MyPrefrences.
 */
public class Timesheet extends MyPrefrences implements View.OnClickListener {

    Button btn_filter;
    EditText et_from, et_to;
    DatePickerDialog dialog;
    AppSession appsession;
    /**
     * Login details from the session; index 3 is used as the user id and index 2 is passed to the
     * job list request.
     */
    String[] user_id;
    JobSpinnerAdapter jobSpinnerAdapter;
    Spinner spin_job;
    TextView tv_from, tv_to, tv_multi;
    TextView add_btn;
    ListView timesheet_lv;
    public JobTimeSheetAdapter jobTimesheetAdapter;
    /**
     * These are static, so they outlive this activity instance; onCreate resets the two dates and
     * overwrites the job id from the intent.
     */
    public static String str_jobid = "";
    public static String userid = "";
    public static String str_from = "";
    public static String str_to = "";

    private Button btn_next, btn_prev;
    /**
     * One-based page sent to the server as text; next increments it, previous decrements it, and
     * filter or a spinner selection resets it to 1.
     */
    private int page_num = 1;
    /**
     * Tells the shared date dialog which field to fill: 1 for the from date, 2 for the to date;
     * onClick sets it before each show.
     */
    int wh_date = 0;
    /**
     * Picked dates kept as numbers for ordering checks; months are 0-based as DatePicker delivers
     * them.
     */
    int fromYear, toYear, fromMonth, toMonth, fromDay, toDay;
    TextView tv_norecord, tv_record_count, tv_total_hours;

    List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();
    List<JobTimeSheetDTO> list = new ArrayList<JobTimeSheetDTO>();

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen while the session flag is "0" closes it.
        if(appSession.getFlag().equals("0")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_timesheet);
        initHeadernew();
        appsession = new AppSession(context);
        user_id = appsession.getTempLoginDetails();
        userid = user_id[3];
        // The date fields start empty, so a filter picked on an earlier screen no longer applies.
        str_from = "";
        str_to = "";


        Intent intent = getIntent();
        String type = "";
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and that value then flows into
            // the list query.
            str_jobid = intent.getStringExtra("JobId");
            type = intent.getStringExtra("type");
        }
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tv_from = (TextView) findViewById(R.id.tv_From);
        tv_to = (TextView) findViewById(R.id.tv_to);
        tv_from.setOnClickListener(this);
        tv_to.setOnClickListener(this);


        btn_next = (Button) findViewById(R.id.btn_next_records);
        btn_prev = (Button) findViewById(R.id.btn_prev_records);

        tv_norecord = (TextView) findViewById(R.id.tv_norecord_jobrecords);
        tv_record_count = (TextView)findViewById(R.id.tv_record_count_search);
        tv_total_hours = (TextView) findViewById(R.id.tv_total_hours);

        btn_next.setOnClickListener(this);
        btn_prev.setOnClickListener(this);


        timesheet_lv = (ListView) findViewById(R.id.lv_timesheet);

        add_btn = (TextView) findViewById(R.id.tv_add_timesheet);
        et_from = (EditText) findViewById(R.id.et_from);
        et_to = (EditText) findViewById(R.id.et_to);
        et_from.setOnClickListener(this);
        et_to.setOnClickListener(this);
        spin_job = (Spinner) findViewById(R.id.spin_job);
        spin_job.setMinimumHeight(40);
        btn_filter = (Button) findViewById(R.id.btn_filter);
        tv_multi = (TextView) findViewById(R.id.tv_multi_jobtime);
        btn_filter.setOnClickListener(this);
        add_btn.setOnClickListener(this);


        // get the current date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        System.out.println("the selected " + mDay);
        // set current date into datepicker
        dialog = new DatePickerDialog(this, new mDateSetListener(), mYear, mMonth,
                mDay);

        // page_num is still 1 here, so the previous button always starts hidden.
        if (page_num == 1){
            btn_prev.setVisibility(View.GONE);
        }

        // performClick runs the tv_add_timesheet case of onClick, which starts AddTimeSheet and
        // finishes this activity, so neither task runs.
        if (!TextUtils.isEmpty(type) && type.equals("add")) {
            add_btn.performClick();
        } else {

            // The two tasks run independently, each with its own progress dialog.
            if (isNetworkAvailable()) {
                new TimeSheetList().execute();
            } else {
                toastMessage(context, NETWORK_ERROR);
            }

            if (isNetworkAvailable()) {
                new JobListTask().execute();
            } else {
                toastMessage(context, NETWORK_ERROR);
            }

        }

    }

    /**
     * One listener serves both date fields and branches on wh_date. For the to date it compares
     * year, then month, then day, and the first field that differs decides. Example: from day 5
     * and to day 4 of the same month and year gives fromDay 5 > toDay 4, so the to field is
     * cleared and a toast shown; equal dates fall through to the final else and are accepted.
     */
    class mDateSetListener implements DatePickerDialog.OnDateSetListener {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            int mYear = year;
            int mMonth = monthOfYear;
            int mDay = dayOfMonth;

            if (wh_date == 1) {
                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;

                // The format is day-month-year with a 1-based month, no zero padding and a
                // trailing space; day 7 of month index 0 gives "7-1-" plus the year and a space.
                // This text is what is later sent as the filter.
                et_from.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append(mDay).append("-").append(mMonth + 1).append("-")
                        .append(mYear).append(" "));
                System.out.println(et_from.getText().toString());
                // The to date is cleared only when it is filled and the new from date is strictly
                // later; the to* fields still hold the last picked to date.
                if (!et_to.getText().toString().equals("") && (fromYear > toYear
                        || (fromYear == toYear && (fromMonth > toMonth
                        || (fromMonth == toMonth && fromDay > toDay))))) {
                    et_to.setText("");
                }
            } else if (wh_date == 2) {

                // Without a from date nothing is stored; the toast below asks for it first.
                if (!et_from.getText().toString().equals("")) {

                    // These are stored before the check, so a rejected pick still updates them
                    // while the field is cleared.
                    toYear = year;
                    toMonth = monthOfYear;
                    toDay = dayOfMonth;

                    if (fromYear != toYear) {

                        if (fromYear < toYear) {
                            et_to.setText(new StringBuilder()
                                    // Month is 0 based so add 1

                                    .append(mDay).append("-").append(mMonth + 1)
                                    .append("-").append(mYear).append(" "));

                        } else {
                            et_to.setText("");
                            toastMessage(context,
                                    "Please select a date greater than or equal to from date.");
                        }

                    } else if (fromMonth != toMonth) {


                        if (fromMonth < toMonth) {

                            et_to.setText(new StringBuilder()
                                    // Month is 0 based so add 1

                                    .append(mDay).append("-").append(mMonth + 1)
                                    .append("-").append(mYear).append(" "));

                        } else {
                            et_to.setText("");
                            toastMessage(context,
                                    "Please select a date greater than or equal to from date.");
                        }

                    } else if (fromDay != toDay) {

                        if (fromDay < toDay) {

                            et_to.setText(new StringBuilder()
                                    // Month is 0 based so add 1

                                    .append(mDay).append("-").append(mMonth + 1)
                                    .append("-").append(mYear).append(" "));

                        } else {
                            et_to.setText("");
                            toastMessage(context,
                                    "Please select a date greater than or equal to from date.");
                        }

                    } else {

                        et_to.setText(new StringBuilder()
                                // Month is 0 based so add 1

                                .append(mDay).append("-").append(mMonth + 1)
                                .append("-").append(mYear).append(" "));
                    }

                } else {

                    toastMessage(context, "Please select from date first.");
                }
                // These run after every to-date pick, including a rejected one that leaves str_to
                // empty; the list itself is not reloaded here.
                str_from = et_from.getText().toString();
                str_to = et_to.getText().toString();


            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_add_timesheet:
                Intent intent = new Intent(context, AddTimeSheet.class);
                intent.putExtra("JobId", str_jobid);
                // finish removes this screen from the back stack once the add screen opens.
                startActivity(intent);
                finish();
                break;

            case R.id.et_from:
                wh_date = 1;
                dialog.show();
                break;
            // Unlike the et_from case, this one also clears the to date before the dialog opens.
            case R.id.tv_From:
                wh_date = 1;
                et_to.setText("");
                dialog.show();
                break;
            case R.id.et_to:
                wh_date = 2;
                dialog.show();
                break;
            case R.id.tv_to:
                wh_date = 2;
                dialog.show();
                break;

            // Filtering takes the dates from the text fields and always restarts at page 1.
            case R.id.btn_filter:
                str_from = et_from.getText().toString();
                str_to = et_to.getText().toString();
                page_num = 1;
                btn_prev.setVisibility(View.GONE);


                if (isNetworkAvailable()) {
                    new TimeSheetList().execute();
                } else {
                    toastMessage(context, NETWORK_ERROR);
                }
                break;


            case R.id.btn_next_records:
                page_num++;
                btn_prev.setVisibility(View.VISIBLE);
                btn_prev.setVisibility(View.VISIBLE);

                if (isNetworkAvailable()) {
                    new TimeSheetList().execute();
                } else {
                    toastMessage(context, NETWORK_ERROR);
                }

                break;

            // The hide check runs right after execute returns, before the asynchronous load
            // finishes; at page 1 there is no earlier page.
            case R.id.btn_prev_records:
                page_num--;

                if (isNetworkAvailable()) {
                    new TimeSheetList().execute();
                } else {
                    toastMessage(context, NETWORK_ERROR);
                }
                if(page_num == 1) {
                    btn_prev.setVisibility(View.GONE);
                }

                break;


        }
    }

    /**
     * Loads one page off the UI thread into list, then on the UI thread either shows the rows, the
     * record count and the total hours, or hides them and shows the server message.
     */
    private class TimeSheetList extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(Timesheet.this, "",
                    "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // page_num is sent as text, so page 2 becomes "2"; the job and date values are
            // whatever the shared static fields hold at that moment.
            list = new JobTimeSheetDAO().JobTimeSheetListing("" + page_num, userid, str_jobid, str_from, str_to);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // A non-empty page gets a new adapter, replacing the previous rows rather than
                // appending to them.
                if (list.size() != 0) {
                    tv_norecord.setVisibility(View.GONE);
                    jobTimesheetAdapter = new JobTimeSheetAdapter(context,
                            R.layout.timesheet, list);
                    timesheet_lv.setAdapter(jobTimesheetAdapter);
                    timesheet_lv.setVisibility(View.VISIBLE);

                    tv_record_count.setVisibility(View.VISIBLE);
                    tv_record_count.setText(total_rec);
                    tv_total_hours.setText("Total hours: " + TotalHour);

                    // Only the value "1" shows the next button; any other value hides it.
                    if (show_next.equals("1")) {
                        btn_next.setVisibility(View.VISIBLE);
                    } else {
                        btn_next.setVisibility(View.GONE);
                    }


                } else {
                    timesheet_lv.setVisibility(View.GONE);
                    tv_record_count.setVisibility(View.GONE);
                    tv_norecord.setVisibility(View.VISIBLE);
                    tv_norecord.setText(MSG_FROM_SERVER);
                    btn_next.setVisibility(View.GONE);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Fills the job spinner from the jobs returned for this user; with no jobs it blocks the
     * spinner and shows a hint instead.
     */
    private class JobListTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pd = null;

        @Override
        protected Void doInBackground(Void... params) {
            contryDTOs = new JobDAO().JobList(userid, user_id[2]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(context, "",
                    "Please wait...");

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                pd.dismiss();
                if (contryDTOs.size() != 0) {
                    tv_multi.setVisibility(View.GONE);

                    jobSpinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, contryDTOs);
                    spin_job.setAdapter(jobSpinnerAdapter);

                    // The spinner is preselected to the current job only when InOut is "In"; the
                    // loop does not stop at a match, so the last matching index wins.
                    if (InOut.equals("In")) {
                        for (int i = 0; i < contryDTOs.size(); i++) {
                            if (contryDTOs.get(i).getCId().equals(str_jobid)) {
                                spin_job.setSelection(i);
                            }
                        }

                    }

                    // A selection does not reload the list; it only sets the job id and resets
                    // paging, and the next filter tap applies it.
                    spin_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                   int arg2, long arg3) {
                            page_num = 1;
                            btn_prev.setVisibility(View.GONE);
                            str_jobid = contryDTOs.get(arg2).getCId();
                            if (arg2 == 0) {
                                // Index 0 greys the static label view held by JobSpinnerAdapter.
                                JobSpinnerAdapter.label.setTextColor(Color.GRAY);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                } else {
                    tv_multi.setVisibility(View.VISIBLE);
                    // Returning true consumes every touch so the spinner never opens, and the
                    // toast fires once per release rather than on each move.
                    spin_job.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                toastMessage(context,
                                        "No record found.Please create a job first.");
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


    @Override
    public void onBackPressed() {
        // Back is blocked while the user is clocked out
        if(InOut.equals("Out")) {

        } else {
            super.onBackPressed();
        }
    }
}
