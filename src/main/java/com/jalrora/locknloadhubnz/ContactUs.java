/*
 * Contact screen with three tabs: call, SMS and email. On open it fetches contact labels and phone
 * numbers from the server and fills the call panel; the two call buttons then open the dialer with
 * the stored numbers. The SMS and email tabs share one send panel but use different input fields.
 * The tab tapped last sets the type field, which decides which field is read on send and is sent
 * to the server with the query. Both background tasks write the same response field, and the send
 * task uses two entries of the session's temp login details.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.utils.AppSession;

public class ContactUs extends MyPrefrences implements View.OnClickListener {

    private AppSession appSession;
    /**
     * Filled from the temp login details in onCreate; entries 3 and 2 go with every query sent.
     */
    private String session_arr[];

    private TextView tvCall, tvSms, tvEmail;

    private LinearLayout llCall, llSmsEmail;

    // from parsing
    private String lnlNo = "", bhmNo = "";
    private TextView tvLabel, tvLnLLabel, tvBHMlabel, tvLnlNo, tvBhmNo,
            tvSend;
    private EditText etQuery, etQueryEmail;

    /**
     * type is "sms" or "email" once one of those tabs is tapped, and empty before that; query
     * holds the text last read on send.
     */
    private String type = "", query = "";

    /**
     * Shared by both tasks: each overwrites it with its own reply, which that task reads in its
     * own onPostExecute.
     */
    String response[] = new String[7], res[] = new String[7];
    private Button btnCallLnl, btnCallBHM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        initHeadernew();

        // Views and click listeners are set up before the contact info task starts, so its
        // onPostExecute finds them in place.
        initView();

        appSession = new AppSession(context);
        session_arr = appSession.getTempLoginDetails();

        if (isNetworkAvailable()) {
            new GetContactInfoTask().execute();
        } else {
            toastMessage(context, NETWORK_ERROR);
        }
    }

    /**
     * for initialization of all layout elements
     */
    private void initView() {

        btnCallLnl = (Button) findViewById(R.id.btn_call_lnl);
        btnCallBHM = (Button) findViewById(R.id.btn_call_bhm);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        etQueryEmail = (EditText) findViewById(R.id.et_query_email);
        tvSend = (TextView) findViewById(R.id.tv_send);

        tvLnLLabel = (TextView) findViewById(R.id.tv_lnl_label);
        tvBHMlabel = (TextView) findViewById(R.id.tv_bhm_label);

        tvCall = (TextView) findViewById(R.id.tv_call);
        tvSms = (TextView) findViewById(R.id.tv_sms);
        tvEmail = (TextView) findViewById(R.id.tv_email);

        tvLnlNo = (TextView) findViewById(R.id.tv_lnl_no);
        tvBhmNo = (TextView) findViewById(R.id.tv_bhm_no);

        llCall = (LinearLayout) findViewById(R.id.ll_call);
        llSmsEmail = (LinearLayout) findViewById(R.id.ll_sms_email);

        etQuery = (EditText) findViewById(R.id.et_query);

        tvCall.setOnClickListener(this);
        tvSms.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        btnCallLnl.setOnClickListener(this);
        btnCallBHM.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_call:

                // The call tab shows the call panel and hides the send panel; it leaves type and
                // the inputs unchanged.
                llCall.setVisibility(View.VISIBLE);
                llSmsEmail.setVisibility(View.GONE);

                // The left tab uses the left-rounded drawable and the right tab the right-rounded
                // one, while the middle SMS tab gets a plain colour; the selected tab's text turns
                // white and the others black_light.
                tvCall.setBackgroundResource(R.drawable.round_corner_left);
                tvSms.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                tvEmail.setBackgroundColor(getResources().getColor(
                        R.color.transparent));

                tvCall.setTextColor(getResources().getColor(R.color.white));
                tvSms.setTextColor(getResources().getColor(R.color.black_light));
                tvEmail.setTextColor(getResources().getColor(R.color.black_light));

                break;
            case R.id.tv_sms:
                // Switching to SMS clears both inputs and the query, so text typed under the other
                // tab is lost; the label is shown only for SMS.
                type = "sms";
                query = "";
                etQuery.setVisibility(View.VISIBLE);
                etQueryEmail.setVisibility(View.GONE);
                tvLabel.setVisibility(View.VISIBLE);
                etQuery.setText("");
                etQueryEmail.setText("");
                llCall.setVisibility(View.GONE);
                llSmsEmail.setVisibility(View.VISIBLE);

                tvCall.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                tvSms.setBackgroundColor(getResources().getColor(
                        R.color.new_blue));
                tvEmail.setBackgroundColor(getResources().getColor(
                        R.color.transparent));

                tvCall.setTextColor(getResources().getColor(R.color.black_light));
                tvSms.setTextColor(getResources().getColor(R.color.white));
                tvEmail.setTextColor(getResources().getColor(R.color.black_light));

                break;
            case R.id.tv_email:
                query = "";
                etQuery.setVisibility(View.GONE);
                etQueryEmail.setVisibility(View.VISIBLE);
                tvLabel.setVisibility(View.GONE);

                etQuery.setText("");
                etQueryEmail.setText("");
                // The email tab uses the separate email input and hides the label.
                type = "email";
                llCall.setVisibility(View.GONE);
                llSmsEmail.setVisibility(View.VISIBLE);

                tvCall.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                tvSms.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                tvEmail.setBackgroundResource(R.drawable.round_corner_right);

                tvCall.setTextColor(getResources().getColor(R.color.black_light));
                tvSms.setTextColor(getResources().getColor(R.color.black_light));
                tvEmail.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_send:
                // Only "email" reads the email field; "sms" and the initial empty type both read
                // etQuery.
                if (type.equals("email")) {
                    query = etQueryEmail.getText().toString();
                } else {
                    query = etQuery.getText().toString();
                }
                if (isNetworkAvailable()) {

                    // The keyboard is hidden only when some view has focus, because the window
                    // token is taken from that view.
                    View view = this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // An empty query shows a toast and nothing is sent; text made only of spaces
                    // is not empty and is sent.
                    if (!query.equals("")) {
                        new sendQueryTask().execute();
                    } else {
                        Toast.makeText(this, "Please enter query",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    toastMessage(context, NETWORK_ERROR);
                }
                break;
            case R.id.btn_call_lnl:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. Before the contact info loads, lnlNo is empty and the dialer
                // opens with no number.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + lnlNo));
                startActivity(callIntent);

                break;
            case R.id.btn_call_bhm:
                Intent callIntentSecond = new Intent(Intent.ACTION_DIAL);
                callIntentSecond.setData(Uri.parse("tel:" + bhmNo));
                startActivity(callIntentSecond);
                break;
            default:
                break;
        }
    }

    private class sendQueryTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(ContactUs.this, "",
                    "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Sends entries 3 and 2 of the session details together with the type and query
            // captured on the UI thread.
            response = new JobDAO().sendQuery(session_arr[3],
                    session_arr[2], type, query);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // The server text in response[1] is toasted in both branches. Success also clears
                // the query fields.
                if (response[0].equals("1")) {
                    etQuery.setText("");
                    etQueryEmail.setText("");
                    Toast.makeText(ContactUs.this, response[1],
                            Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(ContactUs.this, response[1],
                            Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class GetContactInfoTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(ContactUs.this, "",
                    "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The reply is read as status at index 0, labels at 1 and 3, displayed numbers at 2
            // and 4, and dial numbers at 5 and 6.
            response = new JobDAO().getContactFormInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();

                // Only status "1" updates the views and numbers; otherwise the layout defaults and
                // the empty numbers remain.
                if (response[0].equals("1")) {
                    tvLnlNo.setText(response[2]);
                    tvBhmNo.setText(response[4]);
                    tvLnLLabel.setText(response[1]);
                    tvBHMlabel.setText(response[3]);
                    lnlNo = response[5];
                    bhmNo = response[6];
                }
            } catch (Exception e) {
                // A null or short reply ends up here and is only logged, after the dialog has
                // already closed.
                e.printStackTrace();
            }
        }
    }

}
