/*
 * Lets the signed-in user change the password. A tap on the change button copies the three fields
 * into string fields, and isValid checks them in order. ChangePasswordTask then sends the old
 * password, the new password and the session's user id to the server off the main thread. On
 * success a remembered password is replaced, the fields are cleared and the profile screen opens;
 * the server message is shown either way.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.LoginDAO;
import com.jalrora.locknloadhubnz.utils.AppSession;

public class ChangePassword extends MyPrefrences implements View.OnClickListener {
    private EditText et_oldpass, et_newpass, et_conpass;
    private Button btn_change;
    private String str_oldpass = "", str_newpass = "", str_conpass = "",
            str_userid = "";
    private AppSession appSession;

    /**
     * Replaced by the server reply in the task; index 0 holds "1" on success.
     */
    String response[] = new String[2];

    @Override
    protected void onRestart() {
        super.onRestart();
        // The screen closes itself when it is restarted while the session flag is "0".
        if (appSession.getFlag().equals("0")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        initHeadernew();

        appSession = new AppSession(context);
        // Index 3 of the temp login details is used as the user id for the change request.
        str_userid = appSession.getTempLoginDetails()[3];
        et_oldpass = (EditText) findViewById(R.id.et_oldpass_changepass);
        et_newpass = (EditText) findViewById(R.id.et_newpass_changepass);
        et_conpass = (EditText) findViewById(R.id.et_conpass_changepass);
        btn_change = (Button) findViewById(R.id.btn_change_changepass);
        btn_change.setOnClickListener(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_change_changepass:
                // The fields are copied into strings here because the background task reads these
                // strings, not the views.
                str_oldpass = et_oldpass.getText().toString();
                str_newpass = et_newpass.getText().toString();
                str_conpass = et_conpass.getText().toString();

                // isValid already returns false when there is no network, so the task starts only
                // when every check passes.
                if (isValid()) {
                    if (isNetworkAvailable()) {
                        new ChangePasswordTask().execute();
                    } else {
                        toastMessage(context, NETWORK_ERROR);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only when all three fields are non-empty, the new password equals the
     * confirmation and a network is available. Each else-if stops at the first rule that fails, so
     * one toast is shown. Example: old "a", new "x" and confirm "y" pass the empty checks but fail
     * the match, so con_password_unmatch is toasted and false is returned.
     */
    private boolean isValid() {
        boolean flag = false;
        if (str_oldpass == null || str_oldpass.equals("")) {
            Toast.makeText(this,
                    getResources().getString(R.string.plz_enter_old_password),
                    Toast.LENGTH_SHORT).show();
        } else if (str_newpass == null || str_newpass.equals("")) {
            Toast.makeText(this,
                    getResources().getString(R.string.plz_enter_new_password),
                    Toast.LENGTH_SHORT).show();
        } else if (str_conpass == null || str_conpass.equals("")) {
            Toast.makeText(this,
                    getResources().getString(R.string.plz_enter_con_password),
                    Toast.LENGTH_SHORT).show();
        } else if (!str_newpass.equals(str_conpass)) {
            Toast.makeText(this,
                    getResources().getString(R.string.con_password_unmatch),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (!isNetworkAvailable()) {
                Toast.makeText(this, NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            } else {
                flag = true;
            }
        }
        return flag;
    }

    private class ChangePasswordTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(ChangePassword.this, "",
                    "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs on a worker thread, so it reads only the strings captured in onClick.
            response = new LoginDAO().ChangePassword(str_oldpass,
                    str_newpass, str_userid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // The server message is toasted whatever the result code.
                toastMessage(context, MSG_FROM_SERVER);
                if (response[0].equals("1")) {
                    // A remembered login signs in by itself on the next start: it needs the new password.
                    String[] remembered = appSession.getLoginDetails();
                    if (!remembered[0].equals("")) {
                        appSession.storeLoginDetails(remembered[0], str_newpass);
                    }

                    // The fields are cleared only on success, so after a failed attempt the input
                    // stays for correction.
                    et_conpass.setText("");
                    et_newpass.setText("");
                    et_oldpass.setText("");

                    // This screen is not finished, so Back from the profile returns here with
                    // empty fields.
                    Intent intent = new Intent(ChangePassword.this, Profile.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
