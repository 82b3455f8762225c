/*
 * Robolectric tests that drive the job and timesheet screens as a user would, then check both the
 * views and the records the test server holds. Each test registers and logs in its own manager
 * with a distinct mobile number, so tests never read each other's jobs. Data is seeded through the
 * app's own DAO classes before screens are opened through menus and clicks. Screens are followed
 * from one to the next with next(), and rows are read from whichever list the screen has.
 * Validation tests read server.calls before acting and compare it after, proving no request left
 * the app.
 */
package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DAO.JobTimeSheetDAO;
import com.jalrora.locknloadhubnz.DAO.LoginDAO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs: search, add, edit, details and map, status, delete, e-mail; timesheets: list, filters, add entries. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTest {

	// ---------------------------------------------------------------- jobs

	@Test
	public void searchJobsPagesAndFiltersTheManagersJobs() throws Exception {
		// The ten "House" jobs and one "Harbour bridge" give 11 records, one more than a page.
		Activity dashboard = manager("0221000001");
		for (int i = 1; i <= 10; i++) {
			addJob("0221000001", "House " + i, "", "");
		}
		addJob("0221000001", "Harbour bridge", "", "");
		Activity search = menu(dashboard, "Search Jobs");
		assertEquals("11", text(search, R.id.tv_record_count_search));
		// Harbour bridge was added last yet sits in row 0, so the list is expected newest first.
		assertEquals("Harbour bridge", rowText(search, 0, R.id.tv_list_item_mng_jobs));
		// 11 records at 10 per page: page one holds 10 rows and no previous button.
		assertEquals(10, list(search).getAdapter().getCount());
		assertFalse(shown(search.findViewById(R.id.btn_prev_search)));
		click(search, R.id.btn_next_search);
		// Page two holds the one left over, the oldest job, and hides the next button.
		assertEquals(1, list(search).getAdapter().getCount());
		assertEquals("House 1", rowText(search, 0, R.id.tv_list_item_mng_jobs));
		assertFalse(shown(search.findViewById(R.id.btn_next_search)));
		click(search, R.id.btn_prev_search);
		assertEquals(10, list(search).getAdapter().getCount());
		assertFalse(shown(search.findViewById(R.id.btn_prev_search)));

		// the unpaid banner covers the search bar until closed
		assertFalse(shown(search.findViewById(R.id.et_search)));
		// The cross closes the banner; typing into the search box before this would hit a hidden
		// view.
		click(search, R.id.iv_cross_tv);
		type(search, R.id.et_search, "harb");
		idle();
		assertEquals("1", text(search, R.id.tv_record_count_search));
		assertEquals("Harbour bridge", rowText(search, 0, R.id.tv_list_item_mng_jobs));
		type(search, R.id.et_search, "nothing like it");
		idle();
		assertEquals("No job found.", text(search, R.id.tv_norecord_searchjob));
		assertFalse(shown(list(search)));
		// Clearing the search brings back all 11.
		click(search, R.id.iv_cross_search);
		assertEquals("11", text(search, R.id.tv_record_count_search));

		// a search typed on the second page looks from the first
		click(search, R.id.btn_next_search);
		// Typed while on page two, "harb" still finds the job on page one, and paging goes back to
		// the start.
		type(search, R.id.et_search, "harb");
		idle();
		assertEquals("1", text(search, R.id.tv_record_count_search));
		assertEquals("Harbour bridge", rowText(search, 0, R.id.tv_list_item_mng_jobs));
		assertFalse(shown(search.findViewById(R.id.btn_prev_search)));
	}

	@Test
	public void managerAddsAJobWithANewCategoryAndItsPosition() throws Exception {
		Activity dashboard = manager("0221000002");
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(-36.85);
		here.setLongitude(174.76);
		here.setTime(System.currentTimeMillis());
		// The shadow LocationManager gets an enabled GPS provider with a last known fix, which
		// AddJob is expected to store as the job's position.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		click(dashboard, 10005);
		AddJob add = (AddJob) next(dashboard);
		// A category added through the dialog becomes the spinner's selection, so no extra select
		// is needed before submitting.
		addCategory(add, R.id.iv_add_cat_addjob, "Renovation");
		assertEquals("Category added successfully.", lastToast());
		Spinner categories = (Spinner) add.findViewById(R.id.spinner_catagory_addjob);
		assertEquals("Renovation", ((TextView) categories.getSelectedView().findViewById(R.id.textView_listview)).getText().toString());
		type(add, R.id.et_jobname_addjob, "Smith house");
		type(add, R.id.et_customer_name_addjob, "Jo Smith");
		type(add, R.id.et_email_add_addjob, "jo@example.com");
		click(add, R.id.btn_submit_addjob);
		assertEquals("Job added successfully.", lastToast());
		// The stored row carries the category name and the coordinates of the shadow fix, -36.85
		// and 174.76, as strings.
		JSONObject job = server.table("jobs").first("JobName", "Smith house");
		assertEquals("Renovation", job.getString("CName"));
		assertEquals("-36.85", job.getString("Latitude"));
		assertEquals("174.76", job.getString("Longitude"));

		// After saving, the app moves on to the job list with the new job on top and its customer
		// name in the row.
		Activity search = next(add);
		assertEquals("Smith house", rowText(search, 0, R.id.tv_list_item_mng_jobs));
		assertEquals("Jo Smith", rowText(search, 0, R.id.tv_cname_listitem_jobs));
	}

	@Test
	public void addJobChecksNameCategoryAndEmailBeforeSending() throws Exception {
		Activity dashboard = manager("0221000003");
		click(dashboard, 10005);
		AddJob add = (AddJob) next(dashboard);
		// Counting server calls here lets the later comparisons prove each refused submit stayed
		// in the app.
		int calls = server.calls.size();
		type(add, R.id.et_jobname_addjob, "Shed");
		click(add, R.id.btn_submit_addjob);
		// The category check fires first, even with a name typed, because this manager has no
		// category yet.
		assertEquals("Please select catagory.", lastToast());
		assertEquals(calls, server.calls.size());
		addCategory(add, R.id.iv_add_cat_addjob, "Sheds");
		calls = server.calls.size();
		// The name is cleared after the category is added, so the name check is the one reached.
		type(add, R.id.et_jobname_addjob, "");
		click(add, R.id.btn_submit_addjob);
		assertEquals("Please enter job name.", lastToast());
		type(add, R.id.et_jobname_addjob, "Shed");
		// With name and category valid, only the malformed e-mail remains to be rejected.
		type(add, R.id.et_email_add_addjob, "not an address");
		click(add, R.id.btn_submit_addjob);
		assertEquals("Please enter valid email address.", lastToast());
		assertEquals(calls, server.calls.size());
		assertNull(server.table("jobs").first("JobName", "Shed"));

		// the server refuses a category it has already; the dialog stays open
		Dialog dialog = addCategory(add, R.id.iv_add_cat_addjob, "sheds");
		assertEquals("This category already exists.", lastToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void managerEditsAJobFromItsRow() throws Exception {
		Activity dashboard = manager("0221000004");
		// Seeded with a position, so the edit can be checked for keeping it.
		addJob("0221000004", "Old name", "-41.29", "174.78");
		JSONObject job = server.table("jobs").first("JobName", "Old name");
		Activity search = menu(dashboard, "Search Jobs");
		row(search, 0).findViewById(R.id.iv_edit_listitem_mng_jobs).performClick();
		Activity edit = next(search);
		assertEquals("Old name", text(edit, R.id.et_jobname_editjob));
		// The customer field on the edit screen uses an add-screen id; its value comes from the
		// seeded "Customer of " prefix.
		assertEquals("Customer of Old name", text(edit, R.id.et_customer_name_addjob));
		Spinner categories = (Spinner) edit.findViewById(R.id.spinner_catagory_editjob);
		assertEquals("General", ((TextView) categories.getSelectedView().findViewById(R.id.textView_listview)).getText().toString());
		// Position 0 is the spinner's prompt, and choosing it must block the update without a
		// request.
		select(edit, R.id.spinner_catagory_editjob, 0);
		int calls = server.calls.size();
		click(edit, R.id.btn_update_editjob);
		assertEquals("Please select catagory.", lastToast());
		assertEquals(calls, server.calls.size());
		// Position 1 is "General", the only category this manager has.
		select(edit, R.id.spinner_catagory_editjob, 1);
		// Non-ASCII letters check that the name survives the round trip unchanged.
		type(edit, R.id.et_jobname_editjob, "Café Māori");
		type(edit, R.id.et_job_city_editjob, "Wellington");
		click(edit, R.id.btn_update_editjob);
		assertEquals("Job updated successfully.", lastToast());
		// The record now holds the new name and city, while latitude and category keep their
		// earlier values.
		assertEquals("Café Māori", job.getString("JobName"));
		assertEquals("Wellington", job.getString("JobCity"));
		assertEquals("-41.29", job.getString("Latitude"));
		assertEquals("General", job.getString("CName"));
		// Saving returns to the list, whose first row shows the new name.
		assertEquals("Café Māori", rowText(next(edit), 0, R.id.tv_list_item_mng_jobs));
	}

	@Test
	public void jobDetailsShowTheJobAndItsMapThePosition() throws Exception {
		Activity dashboard = manager("0221000005");
		// The helper stores "Customer of Bay house" and "REF-Bay house", which the details screen
		// must show.
		addJob("0221000005", "Bay house", "-45.87", "170.5");
		Activity search = menu(dashboard, "Search Jobs");
		row(search, 0).findViewById(R.id.iv_eye_listitem_mng_jobs).performClick();
		Activity details = next(search);
		assertEquals("Bay house", text(details, R.id.tv_jobname_jobdetails));
		assertEquals("Customer of Bay house", text(details, R.id.tv_custname_jobdetails));
		assertEquals("REF-Bay house", text(details, R.id.tv_jobreferences_jobdetails));
		click(details, R.id.iv_map_jobdetails);
		Activity map = next(details);
		// The map screen prints the stored strings on two lines, "Latitude: " then "Longitude: ".
		assertEquals("Latitude: -45.87\nLongitude: 170.5", text(map, R.id.tv_position_gmap));

		// The row's own map icon opens the same screen straight from the list, without the details
		// step.
		row(search, 0).findViewById(R.id.iv_map_listitem_mng_jobs).performClick();
		assertEquals("Latitude: -45.87\nLongitude: 170.5", text(next(search), R.id.tv_position_gmap));
	}

	@Test
	public void managerDeactivatesActivatesAndDeletesAJob() throws Exception {
		Activity dashboard = manager("0221000006");
		addJob("0221000006", "Garage", "", "");
		Activity search = menu(dashboard, "Search Jobs");
		JSONObject job = server.table("jobs").first("JobName", "Garage");
		// One icon toggles the status: the first tap sets Status to "0", the second sets it back
		// to "1".
		row(search, 0).findViewById(R.id.iv_active_listitem_mng_jobs).performClick();
		idle();
		assertEquals("Job deactivated.", lastToast());
		assertEquals("0", job.getString("Status"));
		row(search, 0).findViewById(R.id.iv_active_listitem_mng_jobs).performClick();
		idle();
		assertEquals("Job activated.", lastToast());
		assertEquals("1", job.getString("Status"));

		row(search, 0).findViewById(R.id.iv_delete_listitem_mng_jobs).performClick();
		idle();
		// Cancelling the confirmation leaves the record in place.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(server.table("jobs").all().contains(job));
		row(search, 0).findViewById(R.id.iv_delete_listitem_mng_jobs).performClick();
		idle();
		// Confirming deletes it; the list screen started next shows the empty message.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Job deleted successfully.", lastToast());
		assertNull(server.table("jobs").first("JobName", "Garage"));
		assertEquals("No job found.", text(next(search), R.id.tv_norecord_searchjob));
	}

	@Test
	public void managerEmailsAJobFromItsRow() throws Exception {
		Activity dashboard = manager("0221000007");
		addJob("0221000007", "Deck", "", "");
		Activity search = menu(dashboard, "Search Jobs");
		// a finger put down on the row's header and moved, to scroll the list, leaves the row closed
		ListView list = list(search);
		// The drag runs 180 pixels down, from y 20 to y 200, over 100 ms; the check below expects
		// the e-mail action to stay hidden.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 20, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 20, 200, 0));
		idle();
		assertFalse(shown(row(search, 0).findViewById(R.id.rlemail_listitem_jobs)));
		// A tap without movement opens the row and shows the e-mail action.
		View row = expand(search, 0);
		row.findViewById(R.id.rlemail_listitem_jobs).performClick();
		Activity email = next(search);
		// Empty and malformed addresses are both refused before any call is made.
		int calls = server.calls.size();
		click(email, R.id.btn_send_email_job);
		assertEquals("Please enter email.", lastToast());
		type(email, R.id.et_email_job, "client.example.com");
		click(email, R.id.btn_send_email_job);
		assertEquals("Please enter valid email.", lastToast());
		assertEquals(calls, server.calls.size());
		type(email, R.id.et_email_job, "client@example.com");
		click(email, R.id.btn_send_email_job);
		assertEquals("The job details have been sent to client@example.com.", lastToast());
		// The newest message in the test outbox is the one just sent; its body carries the job's
		// customer line.
		JSONObject mail = server.outbox.get(server.outbox.size() - 1);
		assertEquals("client@example.com", mail.getString("to"));
		assertTrue(mail.getString("body").contains("Customer: Customer of Deck"));
		// After sending, the e-mail screen closes itself.
		assertTrue(email.isFinishing());
	}

	@Test
	public void rowSubActionsFollowThePermissions() throws Exception {
		Activity dashboard = manager("0221000008");
		addJob("0221000008", "Barn", "", "");
		Activity search = menu(dashboard, "Search Jobs");
		// For the owning manager, every sub-action and the edit and delete icons are shown.
		View row = expand(search, 0);
		for (int id : new int[] {R.id.rl3_listitem_jobs, R.id.rl4_listitem_jobs, R.id.rl5_listitem_jobs, R.id.rl6_listitem_jobs,
				R.id.rlemail_listitem_jobs, R.id.iv_edit_listitem_mng_jobs, R.id.iv_delete_listitem_mng_jobs}) {
			assertTrue(shown(row.findViewById(id)));
		}
		// rl5 opens the timesheet screen with its job spinner already set to this row's job.
		row.findViewById(R.id.rl5_listitem_jobs).performClick();
		Timesheet timesheet = (Timesheet) next(search);
		assertEquals("Barn", ((TextView) ((Spinner) timesheet.findViewById(R.id.spin_job)).getSelectedView()
				.findViewById(R.id.textView_listview)).getText().toString());

		// a diary user of the manager, allowed to see jobs but not timesheets or health and safety
		registerUser("0221000009", "secret", false);
		// Links the new user to the manager, so the manager's jobs show in the new user's list.
		new LoginDAO().InsertManager(userId("0221000009"), userId("0221000008"));
		JSONObject permission = server.table("users").first("Mobile", "0221000009").getJSONObject("Permission");
		// Flags are the strings "1" and "0"; they are set after registration and before the login
		// that opens the list.
		permission.put("Joblist", "1").put("TimeSheet", "0").put("HealthSafety", "0");
		search = menu(logIn("0221000009", "secret"), "Search Jobs");
		row = expand(search, 0);
		assertEquals("Barn", ((TextView) row.findViewById(R.id.tv_list_item_mng_jobs)).getText().toString());
		// The sub-actions gated by the two refused permissions, plus edit, delete and the status
		// icon, are all hidden, while rl3 stays.
		for (int id : new int[] {R.id.rl5_listitem_jobs, R.id.rl6_listitem_jobs, R.id.iv_edit_listitem_mng_jobs,
				R.id.iv_delete_listitem_mng_jobs, R.id.iv_active_listitem_mng_jobs}) {
			assertFalse(shown(row.findViewById(id)));
		}
		assertTrue(shown(row.findViewById(R.id.rl3_listitem_jobs)));

		// without the job list permission, nothing is asked for
		permission.put("Joblist", "0");
		logIn("0221000009", "secret");
		int calls = server.calls.size();
		// The list is started directly, not through the menu, so the screen's own permission check
		// is what is tested.
		search = start(SearchJob.class);
		assertEquals("You don't have permission to view jobs.", lastToast());
		click(search, R.id.iv_cross_tv);
		// Even a typed search sends no request while the permission is off.
		type(search, R.id.et_search, "Barn");
		idle();
		assertEquals(calls, server.calls.size());
	}

	// ---------------------------------------------------------------- timesheets

	@Test
	public void startLunchAndEndMakeOneEntryWithTheWorkedHours() throws Exception {
		Activity dashboard = manager("0221000010");
		addJob("0221000010", "Kitchen", "", "");
		click(dashboard, 10001);
		// The add form is two screens on from the dashboard, hence next(next(...)).
		Activity add = next(next(dashboard));
		// Position 0 is the prompt that a later test sees refused with "Please select job
		// address."; position 1 is Kitchen, the only job.
		select(add, R.id.selectjob_edit, 1);
		click(add, R.id.start_time);
		type(add, R.id.jobnots, "Early start");
		click(add, R.id.btn_submit_add_timesheet);
		assertEquals("Your start time has been recorded.", lastToast());
		Activity timesheet = next(add);
		assertEquals("Kitchen", rowText(timesheet, 0, R.id.jobname));
		JSONObject sheet = server.table("timesheets").first("JobName", "Kitchen");
		// The row's start time is the one the server stored.
		assertEquals(sheet.getString("StartTime"), rowText(timesheet, 0, R.id.start_time));

		click(timesheet, R.id.tv_add_timesheet);
		add = next(timesheet);
		// The job spinner still shows on the second visit, where the lunch entry joins the open
		// timesheet.
		assertTrue(shown(add.findViewById(R.id.selectjob_edit)));
		click(add, R.id.lunch_time);
		// The lunch-length spinner appears only once lunch is checked; position 2 is the one
		// expected to deduct half an hour.
		assertTrue(shown(add.findViewById(R.id.selectlunchtime_edit)));
		select(add, R.id.selectlunchtime_edit, 2);
		type(add, R.id.jobnots, "Half an hour");
		click(add, R.id.btn_submit_add_timesheet);
		assertEquals("Your lunch time has been recorded.", lastToast());

		// eight and a half hours pass
		sheet.put("StartAt", String.valueOf(Long.parseLong(sheet.getString("StartAt")) - 510 * 60000L));
		timesheet = next(add);
		click(timesheet, R.id.tv_add_timesheet);
		add = next(timesheet);
		click(add, R.id.End_time);
		type(add, R.id.jobnots, "Done");
		click(add, R.id.btn_submit_add_timesheet);
		timesheet = next(add);
		// Start, lunch and end make a single row; 8.5 hours less the half-hour lunch gives "8.00",
		// which the total shows too.
		assertEquals(1, list(timesheet, R.id.lv_timesheet).getAdapter().getCount());
		assertEquals("8.00", rowText(timesheet, 0, R.id.hour));
		assertEquals(sheet.getString("EndTime"), rowText(timesheet, 0, R.id.end_time));
		assertTrue(text(timesheet, R.id.tv_total_hours).contains("8.00"));

		// The row's image opens an action dialog; its notes item opens a second dialog with the
		// start, lunch and end notes.
		row(timesheet, R.id.lv_timesheet, 0).findViewById(R.id.image_timesheet).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.nots).performClick();
		Dialog notes = ShadowDialog.getLatestDialog();
		assertEquals("Early start", ((TextView) notes.findViewById(R.id.nots_ed)).getText().toString());
		assertEquals("Half an hour", ((TextView) notes.findViewById(R.id.tv_lunch_notes)).getText().toString());
		assertEquals("Done", ((TextView) notes.findViewById(R.id.tv_end_notes)).getText().toString());
	}

	@Test
	public void sickLeaveIsRecordedFromToDates() throws Exception {
		Activity dashboard = manager("0221000011");
		addJob("0221000011", "Fence", "", "");
		click(dashboard, 10001);
		Activity add = next(next(dashboard));
		// The from-date view is hidden until sick leave is checked.
		assertFalse(shown(add.findViewById(R.id.time_from)));
		select(add, R.id.selectjob_edit, 1);
		click(add, R.id.sick_leave);
		click(add, R.id.time_from);
		// pickDate takes months from 1, so this is 3 February 2025.
		pickDate(2025, 2, 3);
		click(add, R.id.time_to);
		// A to-date of 1 February, before the from-date, is refused with a toast and not kept.
		pickDate(2025, 2, 1);
		assertEquals("Please select a date greater than or equal to from date.", lastToast());
		click(add, R.id.time_to);
		pickDate(2025, 2, 5);
		// The pickers write dates as day-month-year without leading zeros.
		assertEquals("3-2-2025", text(add, R.id.time_from));
		assertEquals("5-2-2025", text(add, R.id.time_to));
		click(add, R.id.btn_submit_add_timesheet);
		assertEquals("Your leave has been recorded.", lastToast());
		Activity timesheet = next(add);
		assertEquals("Sick Leave", rowText(timesheet, 0, R.id.leave));
		// The list shows the from-date as dd-MM-yy with the weekday on a second line, and 3
		// February 2025 is a Monday; the end column shows the to-date as picked.
		assertEquals("03-02-25\nMon", rowText(timesheet, 0, R.id.datetime));
		assertEquals("5-2-2025", rowText(timesheet, 0, R.id.end_time));
	}

	@Test
	public void addTimesheetRefusesWhatIsMissingAndShowsTheServersRefusal() throws Exception {
		Activity dashboard = manager("0221000012");
		addJob("0221000012", "Porch", "", "");
		click(dashboard, 10001);
		Activity add = next(next(dashboard));
		int calls = server.calls.size();
		click(add, R.id.btn_submit_add_timesheet);
		// Checks run in order: job, a checked box, lunch length, then the leave date; each one
		// stops the submit before any call.
		assertEquals("Please select job address.", lastToast());
		select(add, R.id.selectjob_edit, 1);
		click(add, R.id.btn_submit_add_timesheet);
		assertEquals("Please check a box above.", lastToast());
		click(add, R.id.lunch_time);
		click(add, R.id.btn_submit_add_timesheet);
		assertEquals("Please select lunch time.", lastToast());
		// Once sick leave is checked, the missing date is what gets reported.
		click(add, R.id.sick_leave);
		click(add, R.id.btn_submit_add_timesheet);
		assertEquals("Please select date.", lastToast());
		assertEquals(calls, server.calls.size());

		// An end time with no start passes the form checks and reaches the server, whose refusal
		// comes back in the app's custom toast layout.
		click(add, R.id.End_time);
		click(add, R.id.btn_submit_add_timesheet);
		TextView red = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message);
		assertEquals("Please record your start time first.", red.getText().toString());
		// On the refusal the form stays open and no screen is started.
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void timesheetListFiltersPagesAndDeletes() throws Exception {
		Activity dashboard = manager("0221000013");
		addJob("0221000013", "Roof", "", "");
		addJob("0221000013", "Path", "", "");
		String user = userId("0221000013");
		String roof = server.table("jobs").first("JobName", "Roof").getString("Id");
		String path = server.table("jobs").first("JobName", "Path").getString("Id");
		// Eleven Roof entries, one per day from 1 to 11 March 2025, plus one Path entry in April:
		// 12 records in all.
		for (int day = 1; day <= 11; day++) {
			new JobTimeSheetDAO().AddTimeSheet(roof, user, "", "2", day + "-3-2025", day + "-3-2025", "", "", "");
		}
		new JobTimeSheetDAO().AddTimeSheet(path, user, "Flu", "1", "20-4-2025", "21-4-2025", "", "", "");
		Activity timesheet = menu(dashboard, getString(R.string.time_sheet));
		assertEquals("12", text(timesheet, R.id.tv_record_count_search));
		assertEquals(10, list(timesheet, R.id.lv_timesheet).getAdapter().getCount());
		// Path has the latest date, so it is row 0.
		assertEquals("Path", rowText(timesheet, 0, R.id.jobname));
		click(timesheet, R.id.btn_next_records);
		// 12 records at 10 a page leaves 2 for page two.
		assertEquals(2, list(timesheet, R.id.lv_timesheet).getAdapter().getCount());
		assertFalse(shown(timesheet.findViewById(R.id.btn_next_records)));
		click(timesheet, R.id.btn_prev_records);
		assertEquals(10, list(timesheet, R.id.lv_timesheet).getAdapter().getCount());

		// Position 1 of the job filter picks the job with a single entry, so the count drops to 1.
		select(timesheet, R.id.spin_job, 1);
		click(timesheet, R.id.btn_filter);
		assertEquals("1", text(timesheet, R.id.tv_record_count_search));
		// Position 0 clears the job filter so only the dates apply; 5 to 7 March keeps three Roof
		// entries, with the newest, Friday 7 March, first.
		select(timesheet, R.id.spin_job, 0);
		click(timesheet, R.id.tv_From);
		pickDate(2025, 3, 5);
		click(timesheet, R.id.tv_to);
		pickDate(2025, 3, 7);
		click(timesheet, R.id.btn_filter);
		assertEquals("3", text(timesheet, R.id.tv_record_count_search));
		assertEquals("07-03-25\nFri", rowText(timesheet, 0, R.id.datetime));

		row(timesheet, R.id.lv_timesheet, 0).findViewById(R.id.image_timesheet).performClick();
		// The action dialog's delete item asks for confirmation before removing the entry.
		ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Timesheet deleted successfully.", lastToast());
		// 12 less the deleted one leaves 11 for this user.
		assertEquals(11, server.table("timesheets").where("UserId", user).size());
		// the list opens again without the date filter of the screen it replaces
		assertEquals("11", text(next(timesheet), R.id.tv_record_count_search));
	}


	// ---------------------------------------------------------------- helpers

	private static Activity manager(String mobile) throws Exception {
		// The true flag registers the user as a manager; the returned activity is whatever screen
		// the login lands on.
		registerUser(mobile, "secret", true);
		return logIn(mobile, "secret");
	}

	private static String userId(String mobile) {
		// Looks up the server's Id for a mobile number, since the DAO calls take ids, not numbers.
		return server.table("users").first("Mobile", mobile).optString("Id");
	}

	/** Set-up through the app's DAO: a job of the manager in his category "General". */
	private static void addJob(String mobile, String name, String lat, String lon) {
		String user = userId(mobile);
		// Only a manager's first job creates "General"; later calls reuse the manager's first
		// category.
		if (server.table("job_categories").first("ManagerId", user) == null) {
			new JobDAO().AddJobCatagory("General", user);
		}
		String category = server.table("job_categories").first("ManagerId", user).optString("Id");
		// Customer and reference are built from the name, "Customer of X" and "REF-X", which the
		// details and e-mail tests expect.
		new JobDAO().AddJob(name, category, user, "Customer of " + name, "", "", lat, lon, "REF-" + name, "", "", "", "", "", "",
				"", "", "", "1", user);
	}


	/**
	 * Returns the dialog so a caller can check whether it stayed open after a refused save.
	 */
	private static Dialog addCategory(Activity screen, int plus, String name) {
		click(screen, plus);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_add_dialog)).setText(name);
		dialog.findViewById(R.id.btn_save_add_dialog).performClick();
		idle();
		return dialog;
	}

	/**
	 * Presses a button of the newest alert dialog, such as a delete confirmation.
	 */
	private static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	private static void pickDate(int year, int month, int day) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at 0, hence month - 1: pickDate(2025, 2, 3) sets 3
		// February.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Sets the position, then calls idle() before the caller reads the screen.
	 */
	private static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		idle();
	}

	private static ListView list(Activity screen) {
		// The job search list is the default.
		return list(screen, R.id.lv_search);
	}

	private static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	/** The row shown at the position. */
	private static View row(Activity screen, int list, int position) {
		ListView view = list(screen, list);
		// ListView children are only the rows on screen, so the adapter position is shifted by the
		// first visible one; a row off screen gives null.
		return view.getChildAt(position - view.getFirstVisiblePosition());
	}

	private static View row(Activity search, int position) {
		return row(search, R.id.lv_search, position);
	}

	private static String rowText(Activity screen, int position, int id) {
		// Timesheet screens keep their rows in lv_timesheet, and every other screen keeps them in
		// lv_search.
		int list = screen instanceof Timesheet ? R.id.lv_timesheet : R.id.lv_search;
		return ((TextView) row(screen, list, position).findViewById(id)).getText().toString();
	}

	/** Taps the job row's header, which opens its sub-actions. */
	private static View expand(Activity search, int position) {
		View row = row(search, position);
		View header = row.findViewById(R.id.rl_header_listitem_mng_jobs);
		// Down and up at one spot 50 ms apart make a tap, unlike the drag in the e-mail test,
		// which leaves the row closed.
		header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		header.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
		return row;
	}

	@Test
	public void editJobSelectsTheCategoryAddedWithItsPlus() throws Exception {
		Activity dashboard = manager("0221000014");
		addJob("0221000014", "Patio", "", "");
		Activity search = menu(dashboard, "Search Jobs");
		row(search, 0).findViewById(R.id.iv_edit_listitem_mng_jobs).performClick();
		Activity edit = next(search);
		// The edit screen's plus shares the add screen's id; the new category becomes selected and
		// is saved by the update.
		addCategory(edit, R.id.iv_add_cat_addjob, "Pergolas");
		Spinner categories = (Spinner) edit.findViewById(R.id.spinner_catagory_editjob);
		assertEquals("Pergolas", ((TextView) categories.getSelectedView().findViewById(R.id.textView_listview)).getText().toString());
		click(edit, R.id.btn_update_editjob);
		assertEquals("Pergolas", server.table("jobs").first("JobName", "Patio").getString("CName"));
	}
}
