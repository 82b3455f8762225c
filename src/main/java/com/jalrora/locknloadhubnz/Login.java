/*
 * Signs a user in by mobile number and password, sending the password as an MD5 hex string. It
 * then copies the user's jobs, restricted work and hazards into the local database before opening
 * Dashboard or Profile. Each server call is an AsyncTask whose onPostExecute starts the next:
 * LoginTask, then ManagerListTask and InsertManagerTask for a diary user without a manager, then
 * JobLoginTask, WorkRestrictedListTask and HazardListTask. All steps share the login fields, the
 * reply arrays and one progress dialog. When earlier login details are stored, onCreate signs in
 * again on its own, or opens the next screen directly when offline.
 */
package com.jalrora.locknloadhubnz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.StateSpinnerAdapter;
import com.jalrora.locknloadhubnz.Arrow.Draw;
import com.jalrora.locknloadhubnz.DAO.LoginDAO;
import com.jalrora.locknloadhubnz.DTO.HazardListDTO;
import com.jalrora.locknloadhubnz.DTO.JobListLoginDTO;
import com.jalrora.locknloadhubnz.DTO.StateDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * @class Task Create class for login.
 */
public class Login extends MyPrefrences implements View.OnClickListener {

	private TextView tv_forgot, tv_app_version;
	private Button btn_signIn;
	private CheckBox cb_remember;
	private EditText et_email, et_password;
	private Context context = this;
	private AppSession appSession;

	/**
	 * Filled by LoginDAO.login. Index 0 holds "1" on success, and the other positions are copied
	 * one by one into AppSession.
	 */
	String[] loginResult = new String[27];
	List<JobListLoginDTO> list = new ArrayList<JobListLoginDTO>();
	RegisterAdapter registerAdapter;
	List<HazardListDTO> hazard_list = new ArrayList<HazardListDTO>();
	List<HazardListDTO> restricted_list = new ArrayList<HazardListDTO>();
	List<StateDTO> manager_list = new ArrayList<StateDTO>();
	String[] managerResult = new String[27];
	/**
	 * str_Pwd keeps the typed password for the remember-me store. encrypt_pwd is its MD5 hex form,
	 * which is what the server receives.
	 */
	private String str_UN = "", str_Pwd = "", encrypt_pwd = "", str_version = "";
	String[] info_arr;
	ProgressDialog progressDialogm;

	/**
	 * Push registration id, sent with every request and fetched again on each sign-in.
	 */
	private String notificationId = "";

	private String str_deviceid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		registerAdapter = new RegisterAdapter(context);

		findViewById(R.id.iv_back_login).setOnClickListener(this);
		btn_signIn = (Button) findViewById(R.id.btn_signIn_login);
		et_email = (EditText) findViewById(R.id.et_email_login);
		et_password = (EditText) findViewById(R.id.et_pwd_login);
		cb_remember = (CheckBox) findViewById(R.id.cb_remember_me_login);
		tv_forgot = (TextView) findViewById(R.id.tv_forgot_login);
		tv_app_version = (TextView) findViewById(R.id.tv_app_version);
		btn_signIn.setOnClickListener(this);
		tv_forgot.setOnClickListener(this);
		tv_app_version.setText("App Version " + getAppVersion());

		appSession = new AppSession(context);
		// Saved after the last successful login. Positions 0 and 1 decide the automatic sign-in
		// below, and position 4 is sent to the server as str_version.
		info_arr = appSession.getTempLoginDetails();
		str_version = info_arr[4];

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Must run before the automatic sign-in, which reads the username and password back from
		// the fields this fills.
		isLoginInfoRemembar();

		TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		str_deviceid = mngr.getDeviceId();

		// Non-empty stored details mean an earlier sign-in succeeded, so the screen tries again
		// without user input.
		if(info_arr[0].equals("")==false && info_arr[1].equals("")==false)
		{
			if (isNetworkAvailable())
			{

				// The id is asked for a second time if the first call returns empty. If both are
				// empty, no request is made and the screen stays open.
				notificationId = new GcmRegistrationId(context).getGCMRegistrationId();

				if (notificationId.equals("")) {
					notificationId = new GcmRegistrationId(context).getGCMRegistrationId();
				}

				if (notificationId.equals("") == false) {

					str_UN = et_email.getText().toString();
					str_Pwd = et_password.getText().toString();
					encrypt_pwd = md5(str_Pwd);

					// Example: remember-me was off, so isLoginInfoRemembar left the fields empty.
					// str_UN is then "", and the user must sign in by hand.
					if (str_UN.equals("") == false) {
						new LoginTask().execute();
					}

				}
			} else {
				// Offline, the permissions saved by the last login choose the next screen:
				// position 1 equal to "1" opens Dashboard, anything else opens Profile.
				String[] per_arr = appSession.getLoginPermissions();

				if (per_arr[1].equals("1")) {
					Intent int_back = new Intent(Login.this, Dashboard.class);
					int_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(int_back);
					finish();
				} else {
					Intent int_back = new Intent(Login.this, Profile.class);
					int_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(int_back);
					finish();
				}
			}
		}
	}

	/**
	 * @method Method for filling in remembered login details
	 */
	private void isLoginInfoRemembar() {

		appSession = new AppSession(context);
		
		String[] ss= {"",""};

		String[] loginData = appSession.getLoginDetails();

		// The box stays unticked only when both stored values are empty. If either one is set,
		// both are copied into the fields.
		if (loginData[0].equals("") && loginData[1].equals("")) {
			cb_remember.setChecked(false);
		} else {
			et_email.setText(loginData[0]);
			et_password.setText(loginData[1]);
			cb_remember.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_login:
			Intent int_back = new Intent(Login.this, Home.class);
			startActivity(int_back);
			finish();

			break;
		case R.id.btn_signIn_login:
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			if (isValid()) {

				// isValid has just read str_Pwd from the field, so the hash matches what was
				// typed.
				encrypt_pwd = md5((str_Pwd));
				if (isNetworkAvailable()) {
					notificationId = "";
					// Cleared first so an id from an earlier attempt is not reused. Unlike the
					// automatic sign-in, the request goes ahead even if both tries return empty.
					notificationId = new GcmRegistrationId(context).getGCMRegistrationId();

					if (notificationId.equals("")) {
						notificationId = new GcmRegistrationId(context).getGCMRegistrationId();
					}

					new LoginTask().execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
			}
			break;
		case R.id.tv_forgot_login:
			Intent int_forg = new Intent(Login.this, ForgotPassword.class);
			startActivity(int_forg);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * @method Method for app version
	 */
	public String getAppVersion() {

		String appVersion = "";

		try {
			// Stays "" if the package lookup fails.
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVersion;
	}

	/**
	 * @method Method for validate textview value.
	 */
	private boolean isValid() {

		boolean check = true;

		str_UN = et_email.getText().toString();
		str_Pwd = et_password.getText().toString();

		// Checks run in order and only the first failure is shown. Example: "02123456" has 8
		// characters and fails the length check, while "021234567" has 9 and goes on to the
		// password check. Only the length is checked, not the digits.
		if (str_UN == null || str_UN.equals("")) {
			setDialog("Please enter mobile number.");
			check = false;
		} else if ((str_UN.length() >= 9 && str_UN.length() <= 12) == false) {

			setDialog("Please enter minimum 9 digits or maximum 12 digits mobile number. If your mobile number is less then 9 digits, please add 0 at the front.");
			check = false;
		} else if (str_Pwd == null || str_Pwd.equals("")) {
			setDialog(getResources().getString(R.string.plz_enter_password));
			check = false;
		} else if (isNetworkAvailable() == false) {
			setDialog(NETWORK_ERROR);
			check = false;
		}

		return check;
	}

	/**
	 * @class Task Create class for AsyncTask
	 */
	public class LoginTask extends AsyncTask<Void, Void, Void> {
		
				@Override

		protected void onPreExecute() {

			super.onPreExecute();

			// Stays open through the chained tasks until HazardListTask or an error path dismisses
			// it.
			progressDialogm = ProgressDialog.show(Login.this, "", "Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Sends the hashed password, device id, stored version string, push id, a fixed "1"
			// and the installed app version.
			loginResult = new LoginDAO().login(str_UN, encrypt_pwd, str_deviceid, str_version, notificationId, "1",
					getAppVersion());

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				// InOut and Draw.icon are reset on every login reply, whether or not it succeeds.
				InOut = "Out";
				Draw.icon = 0;
				
				appSession = new AppSession(context);

				if (loginResult.length != 0) {

					// The remember-me store is cleared every time and refilled only when the box
					// is ticked, so unticking it forgets the saved details.
					if (cb_remember.isChecked() == true) {
						appSession.resetLoginDetails();
						appSession.storeLoginDetails(str_UN, str_Pwd);
					} else {
						appSession.resetLoginDetails();
						cb_remember.setChecked(false);
					}

					if (loginResult[0].equals("1") == true) {

						// The flag "1" marks an active session. JobDetails closes itself on
						// restart when the flag reads "0".
						appSession.resetFlag();
						appSession.storeFlag("1");
						appSession.resetTempLoginDetails();

						// Reply positions map to AppSession fields in a fixed order. Any change to
						// the server's reply layout must be matched here and in InsertManagerTask.
						appSession.storeTempLoginDetails(str_UN, str_Pwd, loginResult[3], loginResult[2],
								loginResult[17], loginResult[19], loginResult[18]);

						appSession.resetLoginPermissions();
						appSession.storeLoginPermissions(loginResult[11], loginResult[12], loginResult[13],
								loginResult[14], loginResult[16], loginResult[15], loginResult[21], loginResult[22],
								loginResult[23],loginResult[27]);

						String policyName = appSession.getPolicyPdfName();
						String pName = loginResult[25].toString();

						// Example: when the reply's name at index 25 equals the stored name,
						// storeUpdated(false) is called. Any other name marks the policy as
						// updated and replaces the stored path and name.
						if (pName.equals(policyName)) {
							appSession.storeUpdated(false);
						} else {
							appSession.storeUpdated(true);
							appSession.storePolicyPdfPath(loginResult[24]);
							appSession.storePolicyPdfName(loginResult[25]);
						}

						if (isNetworkAvailable() == true) {
							// A diary user with no manager first chooses one.
							if (loginResult[3].equals("2") && Havemanger.equals("0")) {
								new ManagerListTask().execute();
							} else {
								new JobLoginTask().execute();
							}
						} else {
							progressDialogm.dismiss();
							toastMessage(context, NETWORK_ERROR);
						}
					} else {

						// A reply whose first value is not "1" stops the chain here.
						progressDialogm.dismiss();
						toastMessage(context, MSG_FROM_SERVER);
					}
				} else {
					// An empty reply closes the dialog without a message.
					progressDialogm.dismiss();
				}

			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
				progressDialogm.dismiss();
			}
		}
	}

	/**
	 * @class Task Lists the managers for a diary user to choose one; Cancel leaves the user without one.
	 */
	public class ManagerListTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// Sends index 2 of the login reply, the same value LoginTask passed to
			// storeTempLoginDetails.
			manager_list = new LoginDAO().ManagerList(loginResult[2]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// With no managers, the chain goes straight on to JobLoginTask while the progress
			// dialog still shows.
			if (manager_list.size() == 0) {
				toastMessage(context, MSG_FROM_SERVER);
				new JobLoginTask().execute();
				return;
			}
			// Dismissed so the selection dialog can be used. Both buttons show it again before the
			// next task.
			progressDialogm.dismiss();
			final Spinner spin_manager = new Spinner(context);
			spin_manager.setAdapter(new StateSpinnerAdapter(context, R.layout.listview, manager_list));
			// Not cancelable, so the user must press one of the two buttons, and each of them
			// continues the chain.
			new AlertDialog.Builder(context).setTitle("Select your manager").setView(spin_manager).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							progressDialogm.show();
							// The spinner position indexes manager_list, which the adapter shows
							// in the same order.
							new InsertManagerTask().execute(manager_list.get(spin_manager.getSelectedItemPosition()).getSId());
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							progressDialogm.show();
							new JobLoginTask().execute();
						}
					}).show();
		}
	}

	/**
	 * @class Task Links the diary user to the chosen manager, stores the reply as a login's, then goes on.
	 */
	public class InsertManagerTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {

			// params[0] is the id of the manager chosen in the dialog.
			managerResult = new LoginDAO().InsertManager(loginResult[2], params[0]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// On success this reply replaces the details and permissions stored by LoginTask, read
			// from its own positions, which differ from the login reply's. On failure the earlier
			// values stay.
			if ("1".equals(managerResult[0])) {
				appSession.resetTempLoginDetails();
				appSession.storeTempLoginDetails(str_UN, str_Pwd, managerResult[4], managerResult[3],
						managerResult[11], managerResult[13], managerResult[12]);
				appSession.resetLoginPermissions();
				appSession.storeLoginPermissions(managerResult[15], managerResult[16], managerResult[17],
						managerResult[18], managerResult[20], managerResult[19], managerResult[23], managerResult[24],
						managerResult[25], managerResult[26]);
			} else {
				toastMessage(context, MSG_FROM_SERVER);
			}
			// Runs on both outcomes, so a failed link still completes the sign-in.
			new JobLoginTask().execute();
		}
	}

	/**
	 * @class Task Create class for AsyncTask.
	 */
	public class JobLoginTask extends AsyncTask<Void, Void, Void> {
		@Override

		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Sends the same credentials as LoginTask to fetch this user's jobs.
			list = new LoginDAO().JobListLogin(str_UN, encrypt_pwd, str_deviceid, str_version, notificationId, "1");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				// deletejobinfo is an inherited field. The value "1" drops the local job data
				// before the new jobs are written.
				if (deletejobinfo.equals("1")) {
					registerAdapter.open();
					registerAdapter.drop();
					registerAdapter.close();
				}
				if (list.size() != 0) {

					for (int i = 0; i < list.size(); i++) {

						// The adapter is opened and closed around each insert. UserId is an
						// inherited field.
						registerAdapter.open();
						registerAdapter.insertjOB(UserId, list.get(i).getId(), list.get(i).getJobName(), list.get(i)
								.getManagerId(), list.get(i).getJobReference());
						registerAdapter.close();

					}

				}

				// Restricted work is fetched next, then hazards. Offline, the chain stops and the
				// dialog is dismissed.
				if (isNetworkAvailable()) {
					new WorkRestrictedListTask().execute();
				} else {
					progressDialogm.dismiss();
					toastMessage(context, NETWORK_ERROR);
				}

			} catch (Exception e) {
				e.printStackTrace();
				progressDialogm.dismiss();
			}
		}
	}

	/**
	 * @method Method for converting string into its MD5 hex hash
	 */
	private final static String md5(final String s) {
		try {
			// Example: the digest byte 0x0A gives "a", which is padded to "0a". Byte -1 is masked
			// to 255 and gives "ff" rather than "ffffffff". Each of the 16 digest bytes gives two
			// characters, so the result has 32.
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable. The empty string is then sent as the password
		// hash.
		return "";
	}

	/**
	 * @class Task Create class for AsyncTask
	 */
	public class HazardListTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			hazard_list = new LoginDAO().HazardListLogin(str_UN, encrypt_pwd, str_deviceid, str_version, notificationId,
					"1");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				// This is the last step of the chain, so the shared dialog is dismissed here.
				progressDialogm.dismiss();

				appSession = new AppSession(context);

				// Old hazard and signatory rows are deleted only when the new list is non-empty,
				// so an empty reply keeps the earlier cache.
				if (hazard_list.size() != 0) {

					registerAdapter.open();
					registerAdapter.deleteAllJob("HAZARD");
					registerAdapter.deleteAllJob("SIGNATORY");
					registerAdapter.close();
					for (int i = 0; i < hazard_list.size(); i++) {

						registerAdapter.open();
						// Each record adds one hazard row and one signatory row.
						registerAdapter.insertJobHazard(hazard_list.get(i).getHazard());
						registerAdapter.insertJobSignatory(hazard_list.get(i).getSingatory());
						registerAdapter.close();

					}

				}
				String[] per_arr = appSession.getLoginPermissions();

				// Same rule as the offline path: permissions position 1 equal to "1" opens
				// Dashboard, otherwise Profile.
				if (per_arr[1].equals("1")) {
					Intent int_back = new Intent(Login.this, Dashboard.class);
					int_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(int_back);
					finish();
				} else {
					Intent int_back = new Intent(Login.this, Profile.class);
					int_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(int_back);
					finish();
				}

			} catch (Exception e) {
				e.printStackTrace();
				progressDialogm.dismiss();

			}
		}
	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed finishes this screen, and Home is then started in its place.
		super.onBackPressed();

		Intent int_back = new Intent(Login.this, Home.class);
		startActivity(int_back);
		finish();
	}

	/**
	 * @method Method for showing a validation error dialog
	 */
	private void setDialog(String error) {
		final Dialog dialog;
		dialog = new Dialog(context);
		Window window = dialog.getWindow();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.validation_dialog);
		window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// btn_delete_Yes acts as the OK button and only dismisses. Back or a touch outside also
		// closes the dialog.
		Button btnok = (Button) dialog.findViewById(R.id.btn_delete_Yes);
		TextView textView = (TextView) dialog.findViewById(R.id.tv_select_error);
		textView.setText(error);
		btnok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Fetches restricted work after the jobs are saved. When the reply is non-empty it replaces
	 * the cached RESTRICTED rows, then starts HazardListTask.
	 */
	public class WorkRestrictedListTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			restricted_list = new LoginDAO().RestrictedWorkListLogin(str_UN, encrypt_pwd, str_deviceid, str_version,
					notificationId, "1");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				appSession = new AppSession(context);

				// An empty reply keeps the earlier restricted rows, the same rule as for hazards.
				if (restricted_list.size() != 0) {

					registerAdapter.open();
					registerAdapter.deleteAllJob("RESTRICTED");
					registerAdapter.close();

					for (int i = 0; i < restricted_list.size(); i++) {

						registerAdapter.open();
						registerAdapter.insertJobRestricted(restricted_list.get(i).getRestrictedWork());
						registerAdapter.close();

					}

				}

				if (isNetworkAvailable() == true) {
					new HazardListTask().execute();
				} else {
					progressDialogm.dismiss();
					toastMessage(context, NETWORK_ERROR);
				}

			} catch (Exception e) {
				e.printStackTrace();
				progressDialogm.dismiss();
			}
		}

	}
}
