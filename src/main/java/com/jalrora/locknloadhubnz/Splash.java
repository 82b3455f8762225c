/*
 * Shows a splash screen, starts error reporting, sets session flags, and routes the user after a
 * 4-second delay. onResume removes and reposts the delayed runnable, and onPause removes it, so
 * the countdown restarts each time the screen comes to the front and never fires while paused.
 * With no saved email and password the user goes to Home; with saved ones and a network, to Login.
 * Offline, the user goes to AddRecords or Profile depending on a stored permission.
 */
package com.jalrora.locknloadhubnz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.ErrorReporter;

public class Splash extends GetGCMID {

	private Handler handler = null;
	private SplashThread splashThread = null;
	/**
	 * Delay in milliseconds: 4000 is 4 seconds.
	 */
	private long DELAY_MILLIS = 4000;
	private Context context = this;
	private String str_email, str_password;
	private String arr[];
	AppSession appSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		ErrorReporter errReporter = new ErrorReporter();
		errReporter.Init(this);
		errReporter.CheckErrorAndSendMail(this);
		handler = new Handler();
		splashThread = new SplashThread();
		// onResume removes this post and posts again, so only one pending run remains.
		handler.postDelayed(splashThread, DELAY_MILLIS);
		appSession = new AppSession(context);
		appSession.resetConfirmDialog();
		appSession.storeConfirmDialog("1");
		arr = new String[3];
		// Replaces the array allocated above. The first two entries are read as email and
		// password.
		arr = appSession.getLoginDetails();
		appSession.storeSynchDialogue("1");
		str_email = arr[0];
		str_password = arr[1];

		registerClient();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.removeCallbacks(splashThread);
		handler.postDelayed(splashThread, DELAY_MILLIS);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(splashThread);
		super.onPause();
	}

	private class SplashThread implements Runnable {
		@Override
		public void run() {
			// Home is chosen only when both values are empty. If just one is stored, routing takes
			// the login or offline path.
			if (str_email.equals("") && str_password.equals("")) {
				Intent intent = new Intent(Splash.this, Home.class);
				startActivity(intent);
				finish();
			} else {
				if (isNetworkAvailable()) {
					Intent intent = new Intent(Splash.this, Login.class);
					startActivity(intent);
					finish();
				} else {
					// Offline with a saved login: permission entry 1 equal to "1" opens
					// AddRecords, anything else opens Profile. Both use CLEAR_TOP.
					if ((appSession.getLoginPermissions()[1]).equals("1")) {
						Intent int_back = new Intent(Splash.this,
								AddRecords.class);
						int_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(int_back);
						finish();
					} else {
						Intent int_back = new Intent(Splash.this, Profile.class);
						int_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(int_back);
						finish();
					}
				}
			}

		}
	}
}
