/*
 * Shows the full details of one job, chosen by the "JobId" intent extra. onCreate binds the text
 * views and, when a network is available, starts JobInfoTask. That task fetches the job through
 * JobDAO on a background thread, then on the UI thread copies the first record into the views and
 * into str_lat and str_long. The map image opens GMap with those coordinates, so a tap before the
 * task finishes passes empty strings. The screen creates a MediaPlayer that onDestroy releases,
 * and it closes itself on restart once the session flag reads "0".
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.JobInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * @class Task Create class for getting complete job information.
 */
public class JobDetails extends MyPrefrences {

    private TextView tv_jobname, tv_jobreference, tv_address, tv_jobsuburb,
            tv_jobcity, tv_jobpostcode, tv_cust_name,
            tv_cust_mailing_address, tv_cust_suburb, tv_cust_city,
            tv_cust_postcode, tv_phone, tv_cust_pobox, tv_cust_email,
            tv_name;

    /**
     * str_lat and str_long stay empty until the job request returns at least one record.
     */
    private String str_jobid = "", str_jobname, str_jobref, str_address, str_name, str_lat = "", str_long = "", str_phone;
    private ImageView iv_map;

    int count = 0;
    List<JobInfoDTO> list_info = new ArrayList<JobInfoDTO>();

    /**
     * Created in onCreate and released in onDestroy.
     */
    MediaPlayer mp;

    @Override
    protected void onRestart() {
        super.onRestart();

        // Login stores "1" in this flag on success. When the user comes back to this screen and
        // the flag reads "0", it closes instead of showing the job again.
        if (appSession.getFlag().equals("0")) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Set to null after release, so a second call skips the release.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_details);
        initHeadernew();

        Intent intent = getIntent();

        mp = new MediaPlayer();

        if (intent != null) {
            // getStringExtra returns null when no "JobId" extra was sent. The field keeps "" only
            // when there is no intent at all.
            str_jobid = intent.getStringExtra("JobId");
        }

        count = 0;

        tv_jobname = (TextView) findViewById(R.id.tv_jobname_jobdetails);
        tv_jobreference = (TextView) findViewById(R.id.tv_jobreferences_jobdetails);
        tv_address = (TextView) findViewById(R.id.tv_jobaddress_jobdetails);
        tv_jobsuburb = (TextView) findViewById(R.id.tv_jsuburb_jobdetails);
        tv_jobcity = (TextView) findViewById(R.id.tv_jcity_jobdetails);
        tv_jobpostcode = (TextView) findViewById(R.id.tv_jpostcode_jobdetails);
        tv_cust_name = (TextView) findViewById(R.id.tv_custname_jobdetails);
        tv_cust_mailing_address = (TextView) findViewById(R.id.tv_mail_address_jobdetails);
        tv_cust_suburb = (TextView) findViewById(R.id.tv_cSuburb_jobdetails);
        tv_cust_city = (TextView) findViewById(R.id.tv_cCity_jobdetails);
        tv_cust_postcode = (TextView) findViewById(R.id.tv_cPostcode_jobdetails);
        tv_phone = (TextView) findViewById(R.id.tv_phone_jobdetails);
        tv_cust_pobox = (TextView) findViewById(R.id.tv_po_box_jobdetails);
        tv_cust_email = (TextView) findViewById(R.id.tv_email_jobdetails);
        iv_map = (ImageView) findViewById(R.id.iv_map_jobdetails);

        // Until JobInfoTask fills the coordinates, both extras are empty strings. Any exception
        // while starting GMap is dropped.
        iv_map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(JobDetails.this, GMap.class);

                    intent.putExtra("lat", str_lat);

                    intent.putExtra("long", str_long);

                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // Without a network, only a toast is shown and the views keep their layout text.
        if (isNetworkAvailable()) {
            new JobInfoTask().execute();
        } else {
            toastMessage(context, NETWORK_ERROR);
        }
    }

    /**
     * @class Task Create class for AsyncTask
     */
    public class JobInfoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Shown in onPreExecute and dismissed first in onPostExecute, so it covers the whole
         * request.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait...");


        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs off the UI thread and replaces list_info with the DAO's list. onPostExecute
            // reads that list afterwards on the UI thread.
            list_info = new JobDAO().JobInfo(str_jobid);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();

                // Only the first record is shown and any others are ignored. An empty list shows
                // the server message instead, and an exception here is only printed.
                if (list_info.size() != 0) {

                    str_lat = list_info.get(0).getLatitude();
                    str_long = list_info.get(0).getLongitude();

                    tv_jobname.setText(list_info.get(0).getJobName());
                    tv_jobreference.setText(list_info.get(0)
                            .getJobReferenceName());
                    tv_address.setText(list_info.get(0).getJobAddress());
                    tv_jobcity.setText(list_info.get(0).getJobCity());
                    tv_jobsuburb.setText(list_info.get(0).getJSuburb());
                    tv_jobpostcode.setText(list_info.get(0).getJobPostCode());
                    tv_cust_name.setText(list_info.get(0).getCustomerName());
                    tv_cust_mailing_address.setText(list_info.get(0)
                            .getCustomerMailAddress());
                    tv_cust_suburb.setText(list_info.get(0).getCustomerSuburb());
                    tv_cust_city.setText(list_info.get(0).getCustomerCity());
                    tv_cust_postcode.setText(list_info.get(0)
                            .getCustomerPostCode());
                    tv_phone.setText(list_info.get(0).getCustomerPhone());
                    tv_cust_pobox.setText(list_info.get(0).getCustomerPOBox());
                    tv_cust_email.setText(list_info.get(0)
                            .getCustomerEmailAddress());

                } else {

                    toastMessage(context, MSG_FROM_SERVER);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
