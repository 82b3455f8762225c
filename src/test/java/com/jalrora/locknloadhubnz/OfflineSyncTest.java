/*
 * Drives the app under Robolectric against the server fixture to check offline behaviour. A
 * remembered login lets the app start with no network, and lookup lists fetched online stay usable
 * offline. A health-and-safety record built offline reaches the server only after the user accepts
 * the sync question. Each test logs in with logInRemembered, switches connectivity with offline()
 * and online(), and restarts the app with startApp. It then checks screens, toasts, the server's
 * tables and its recorded calls. Connectivity is global shadow state, so every step after
 * offline() runs without a network until online() is called.
 */
package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.HealthandSafetyDTO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Offline use: starting with no network, the lookup lists brought down, and a record made offline synced. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest extends AppTest {

	@Test
	public void startOfflineOpensAddRecordsWithTheJobsSavedAtLogIn() throws Exception {
		// The job seeded by logInRemembered is named "Deck " plus the mobile, which gives the
		// "Deck 0219000001" expected in the job spinner.
		logInRemembered("0219000001", true);
		offline();
		Activity screen = startApp();
		assertTrue(screen instanceof AddRecords);
		Spinner jobs = (Spinner) screen.findViewById(R.id.spinner_job_records);
		assertEquals("Deck 0219000001", ((ContryDTO) jobs.getAdapter().getItem(0)).getCName());
	}

	@Test
	public void startOfflineWithoutJobRecordsOpensProfile() throws Exception {
		registerUser("0219000002", "secret", false);
		// The stored user's JobRecord permission is set to "0" before logging in, so the offline
		// start cannot land on AddRecords and falls through to Profile.
		server.table("users").first("Mobile", "0219000002").getJSONObject("Permission").put("JobRecord", "0");
		// Passing false skips registration inside logInRemembered, so the user registered and
		// edited just above is the one that logs in.
		logInRemembered("0219000002", false);
		offline();
		assertTrue(startApp() instanceof Profile);
	}

	@Test
	public void lookupListsAreBroughtDownForOfflineUse() throws Exception {
		String managerId = managerId(logInRemembered("0219000003", true));
		server.table("mainContractors").insert(new JSONObject().put("MyManagerId", managerId).put("Name", "Bob Builder"));
		server.table("attending").insert(new JSONObject().put("MyManagerId", managerId).put("Name", "Ann Worker").put("Image", "").put("Signature", ""));
		// Opening the health-and-safety list online must issue health/sendHealthSafetyData, the
		// call that brings down the contractor and attending rows inserted above.
		healthAndSafetyList(startApp());
		assertTrue(server.calls.contains("health/sendHealthSafetyData"));

		offline();
		Activity plan = newOfflineRecord(startApp());
		// Offline, the site-specific plan's contractor picker can only hold "Bob Builder" if the
		// earlier online fetch stored it on the phone.
		assertTrue(items(((Spinner) plan.findViewById(R.id.spinTo)).getAdapter()).contains("Bob Builder"));
		click(plan, R.id.btnNext);
		Activity toolbox = next(plan);
		ListView persons = (ListView) toolbox.findViewById(R.id.lv_images_toolbox);
		// getView with a null convertView inflates a fresh row, so the name read is what the
		// adapter renders for position 0.
		assertEquals("Ann Worker", ((TextView) persons.getAdapter().getView(0, null, persons).findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void recordMadeOfflineIsSyncedWhenTheNetworkIsBack() throws Exception {
		String managerId = managerId(logInRemembered("0219000004", true));
		offline();
		makeRecordWithPersonAttending(startApp());

		online();
		Activity list = healthAndSafetyList(startApp());
		// Accepting the sync question starts the upload, and idle lets the queued requests and
		// their callbacks finish before the toast is read.
		syncQuestion().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Offline data synced successfully.", lastToast());
		ListView rows = (ListView) list.findViewById(R.id.lv_health);
		assertEquals("Deck plan", ((HealthandSafetyDTO) rows.getAdapter().getItem(0)).getCTitle());

		JSONObject record = server.table("healthRecords").first("MyManagerId", managerId);
		String id = record.getString("Id");
		assertEquals(server.table("jobs").first("ManagerId", managerId).getString("Id"), record.getString("JobId"));
		// SectionUsed "1,2,3" reflects the three forms filled offline: the policy, the
		// site-specific plan and the toolbox meeting.
		assertEquals("1,2,3", record.getString("SectionUsed"));
		assertEquals("Deck plan", server.table("siteSpecificPlans").first("HealthId", id).getString("CTitle"));
		assertEquals("12 Deck Street", server.table("toolboxMeetings").first("HealthId", id).getString("WorkSite"));
		JSONObject person = server.table("attending").first("MyManagerId", managerId, "Name", "Ann Worker");
		// A signature starting with "http" shows that the signature drawn offline was stored on
		// the server as a URL.
		assertTrue(person.getString("Signature").startsWith("http"));
		// The attendance check must link form 1, the synced record's server id and the person's
		// server id, not ids held on the phone.
		assertNotNull(server.table("attendingChecks").first("FormNo", "1", "HealthId", id, "PersonId", person.getString("Id")));
	}

	@Test
	public void formsLeftUnsentWhenTheNetworkDropsAreSentByTheNextSync() throws Exception {
		String managerId = managerId(logInRemembered("0219000006", true));
		// Another builder's person, so the person's id on the server is not the one on the phone.
		server.table("attending").insert(new JSONObject().put("MyManagerId", "0").put("Name", "Other Worker"));
		offline();
		makeRecordWithPersonAttending(startApp());

		online();
		healthAndSafetyList(startApp());
		// Only the attending-persons step fails, so the record itself syncs while its attendance
		// checks are left unsent, as the null check below confirms.
		server.failOnce("sinkhealth/addPersonsAttendingSecond");
		syncQuestion().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		String id = server.table("healthRecords").first("MyManagerId", managerId).getString("Id");
		assertNull(server.table("attendingChecks").first("HealthId", id));

		// The sync question shows again on reopening the list because the unsent forms are still
		// pending on the phone.
		healthAndSafetyList(startApp());
		syncQuestion().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Offline data synced successfully.", lastToast());
		JSONObject person = server.table("attending").first("MyManagerId", managerId, "Name", "Ann Worker");
		// The "Other Worker" row makes Ann's server id differ from her phone id, so this passes
		// only if the later sync maps the person to the server's id.
		assertNotNull(server.table("attendingChecks").first("FormNo", "1", "HealthId", id, "PersonId", person.getString("Id")));
	}

	@Test
	public void declinedSyncSendsNothing() throws Exception {
		logInRemembered("0219000005", true);
		offline();
		makeRecordWithPersonAttending(startApp());

		online();
		healthAndSafetyList(startApp());
		// The call count is captured first, so the loop checks only requests made after the
		// answer.
		int calls = server.calls.size();
		syncQuestion().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		for (String call : server.calls.subList(calls, server.calls.size())) {
			assertTrue(call, !call.startsWith("sinkhealth/") && !call.equals("health/sendHealthSafetyData"));
		}
	}

	// ---------------------------------------------------------------- the moves of these tests

	/** A manager (or diary user) with one job, logged in with "remember me" so the app can start offline; returns the next screen. */
	static Activity logInRemembered(String mobile, boolean manager) throws Exception {
		// Only managers are registered here; with false, the caller must have registered the user
		// already.
		if (manager) {
			registerUser(mobile, "secret", true);
		}
		JSONObject user = server.table("users").first("Mobile", mobile);
		// A diary user's row carries MyManagerId, while a manager's row lacks it, so optString
		// falls back to the user's own Id; the seeded job is owned by whichever id results.
		String managerId = user.optString("MyManagerId", user.getString("Id"));
		server.table("jobs").insert(new JSONObject().put("JobName", "Deck " + mobile).put("ManagerId", managerId).put("JobReference", "R" + mobile));
		Login login = start(Login.class);
		type(login, R.id.et_email_login, mobile);
		type(login, R.id.et_pwd_login, "secret");
		((CheckBox) login.findViewById(R.id.cb_remember_me_login)).setChecked(true);
		click(login, R.id.btn_signIn_login);
		skipManagerChooser();
		return next(login);
	}

	static String managerId(Activity screen) {
		// The cast requires a MyPrefrences screen; tests compare this sixth arr_info entry with
		// the MyManagerId column of server rows.
		return ((MyPrefrences) screen).arr_info[5];
	}

	static void online() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Sets an available, connected Wi-Fi network as the active one, reversing offline().
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Starts the app as its user does: Splash, then the screen it opens (online: Login, which logs in again and opens the Dashboard). */
	static Activity startApp() throws Exception {
		Splash splash = start(Splash.class);
		// wait(5) lets the splash's timed hand-off happen before next reads the screen it started.
		wait(5);
		Activity screen = next(splash);
		return screen instanceof Login ? next(screen) : screen;
	}


	static Activity healthAndSafetyList(Activity from) throws Exception {
		return menu(from, getString(R.string.health_and_safety));
	}

	/** Offline, from the Dashboard (opened from the menu): a new health-and-safety record for the job, through the policy to the site-specific plan. */
	static Activity newOfflineRecord(Activity from) throws Exception {
		Activity dashboard = menu(from, "Dashboard");
		// Two screens open in turn from this click, so next is applied twice to reach the policy
		// screen.
		click(dashboard, 10002);
		Activity policy = next(next(dashboard));
		// The latest dialog is the job picker; its submit confirms the job for the new record
		// before the policy screen moves on.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_job_dialog).performClick();
		idle();
		click(policy, R.id.btnNext);
		return next(policy);
	}

	/** Offline: a record with its plan titled, its toolbox meeting's work site and a new person attending (it comes ticked). */
	private static void makeRecordWithPersonAttending(Activity dashboard) throws Exception {
		Activity plan = newOfflineRecord(dashboard);
		type(plan, R.id.etTitle, "Deck plan");
		click(plan, R.id.btnNext);
		Activity toolbox = next(plan);
		type(toolbox, R.id.et_address_work_site, "12 Deck Street");
		click(toolbox, R.id.iv_person_attending);
		Activity attending = next(toolbox);
		type(attending, R.id.et_name_attending, "Ann Worker");
		// The signature pad is the first child of its frame; a stroke is needed so the person is
		// saved with a signature.
		sign(((ViewGroup) attending.findViewById(R.id.fl_signature_attending)).getChildAt(0));
		click(attending, R.id.btn_save_attending);
		// Back on the meeting, as the system shows it again after the person's screen closes.
		Instrumentation instrumentation = ReflectionHelpers.getField(toolbox, "mInstrumentation");
		// The pause and resume pair reruns the meeting's onResume, which is where it picks up the
		// person just saved.
		instrumentation.callActivityOnPause(toolbox);
		instrumentation.callActivityOnResume(toolbox);
		idle();
		click(toolbox, R.id.btn_submit_tool);
		// Submitting the meeting opens the health-and-safety list, whose first row must already
		// show the offline record.
		ListView rows = (ListView) next(toolbox).findViewById(R.id.lv_health);
		assertEquals("Deck plan", ((HealthandSafetyDTO) rows.getAdapter().getItem(0)).getCTitle());
	}

	/** The sync question the health-and-safety list asks, when it is showing. */
	static AlertDialog syncQuestion() {
		// All shown dialogs are scanned, not just the latest, and a dialog matches only if it is
		// showing with the sync message, so other open dialogs are ignored.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& getString(R.string.sync_offline_data).equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				return (AlertDialog) dialog;
			}
		}
		throw new AssertionError("the sync question is not showing");
	}

	private static List<String> items(Adapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// ContryDTO items are read by name; any other item falls back to its String.valueOf
			// form.
			names.add(item instanceof ContryDTO ? ((ContryDTO) item).getCName() : String.valueOf(item));
		}
		return names;
	}

	private static void sign(View pad) {
		// The pad gets a down, move and up stroke from (10,10) to (60,40) over 20 ms, so it
		// records a drawn line rather than a tap.
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
	}
}
