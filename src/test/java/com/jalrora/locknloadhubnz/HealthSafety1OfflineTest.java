/*
 * Drives the site-specific plan and toolbox meeting with no active network, then reopens the
 * record from the list and checks that each entry comes back from the device. Each test registers
 * a manager and a job on the stub backend, logs in so the job is held on the device, then calls
 * offline(). Tests that compare server.calls.size() before and after show that no request reached
 * the backend while offline. The helpers replay the chain of screens through next, fill the latest
 * dialog, and keep the meeting's ActivityController so it can be paused while the attendee screen
 * runs and resumed afterwards.
 */
package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Health and safety, part 1, with no network: the site-specific plan and the toolbox meeting kept in the local tables. */
@RunWith(RobolectricTestRunner.class)
public class HealthSafety1OfflineTest extends AppTest {

	/** A manager with one job logs in (the login keeps the jobs on the device); returns the Dashboard. */
	private static Activity managerWithJob(String mobile) throws Exception {
		// The user must exist before the job can point at its id, which is read back from the stub
		// server's users table.
		registerUser(mobile, "secret", true);
		String userId = server.table("users").first("Mobile", mobile).getString("Id");
		// The job is added on the backend before logIn, because logging in is what copies the jobs
		// to the device; a job added later would be missing from the offline job dialog.
		new JobDAO().AddJob("Barn", "", userId, "Clara Client", "", "1 Site Road", "", "", "REF-Barn", "", "", "", "", "",
				"", "", "", "", "1", userId);
		return logIn(mobile, "secret");
	}

	/** Offline, from the Dashboard: a new record for the job, its policy passed with Next; returns the site-specific plan. */
	private static Activity newOfflinePlan(Activity dashboard) throws Exception {
		// The click starts one screen, and that screen starts the policy screen on its own, so two
		// nested next calls are needed to reach it.
		click(dashboard, 10002);
		Activity policy = next(next(dashboard));
		// The job dialog is submitted without changing its selection; offline the device-kept job
		// sits at the default position, and the later check of tv_jobname_toolbox against "Barn"
		// relies on this.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_job_dialog).performClick();
		idle();
		click(policy, R.id.btnNext);
		return next(policy);
	}

	/** The plan's Next: the toolbox meeting, its controller kept to pause and resume it. */
	private static ActivityController<? extends Activity> meetingFrom(Activity plan) {
		click(plan, R.id.btnNext);
		// The meeting is built from the plan's started intent rather than through next, which
		// keeps only the activity; addPerson needs this controller. The class is named directly,
		// so Next on the plan must start the toolbox meeting.
		ActivityController<? extends Activity> meeting = Robolectric.buildActivity(ToolboxSafetyMeeting.class,
				shadowOf(plan).getNextStartedActivity()).setup();
		idle();
		return meeting;
	}

	/** From the record list, the row's edit button and then the given tab of the policy screen. */
	private static Activity reopen(Activity list, int tab) throws Exception {
		ListView rows = list.findViewById(R.id.lv_health);
		// getView(0, null, rows) inflates a fresh first row with its click handlers, so the edit
		// button can be pressed without laying the list out.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.edit_img).performClick();
		Activity policy = next(list);
		// tab is the id of a policy-screen icon, for example R.id.iv_5 for the plan or R.id.iv_1
		// for the meeting.
		click(policy, tab);
		return next(policy);
	}

	/** Types into the latest dialog's fields (id, text pairs) and presses the given button. */
	private static void fillDialog(int button, Object... fields) {
		// fields alternates an Integer view id with its String text; an odd count fails on
		// fields[i + 1], and any other types fail their casts.
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < fields.length; i += 2) {
			((TextView) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		// The button is pressed after all the text is set, so the dialog's handler reads the typed
		// values.
		dialog.findViewById(button).performClick();
		idle();
	}

	private static String selected(Activity screen, int spinner) {
		// Some spinners hold ContryDTO items, whose name is returned; others hold plain values,
		// which String.valueOf turns to text, giving "null" when nothing is selected.
		Object item = ((Spinner) screen.findViewById(spinner)).getSelectedItem();
		return item instanceof ContryDTO ? ((ContryDTO) item).getCName() : String.valueOf(item);
	}

	private static CheckBox tick(Activity toolbox, int row) {
		ListView persons = toolbox.findViewById(R.id.lv_images_toolbox);
		// Each call inflates a new row view, so its checkbox shows the adapter's current data
		// rather than a view left over from an earlier click.
		return persons.getAdapter().getView(row, null, persons).findViewById(R.id.cb_toolbox);
	}

	/** Adds a person attending through the person's screen, and comes back to the meeting as the system would. */
	private static void addPerson(ActivityController<? extends Activity> meeting, String name) throws Exception {
		Activity toolbox = meeting.get();
		click(toolbox, R.id.iv_person_attending);
		// Pausing before the attendee screen opens gives the meeting the onPause it would get when
		// covered; the resume below comes after the save.
		meeting.pause();
		Activity attending = next(toolbox);
		type(attending, R.id.et_name_attending, name);
		// The signature pad is the frame's first child; one down, move and up stroke gives it a
		// drawn signature before saving.
		View pad = ((ViewGroup) attending.findViewById(R.id.fl_signature_attending)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 30, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 30, 0));
		click(attending, R.id.btn_save_attending);
		// Resuming after the save is what lets the meeting list the new person, as the later
		// checks on ticked rows show.
		meeting.resume();
		idle();
	}

	@Test
	public void sitePlanFilledOfflineIsShownAgainOnReopening() throws Exception {
		Activity dashboard = managerWithJob("0218000001");
		offline();
		// Snapshot of the request count; the last assertion shows that the whole save and reopen
		// made no call.
		int calls = server.calls.size();
		Activity plan = newOfflinePlan(dashboard);
		type(plan, R.id.etTitle, "Barn plan");
		type(plan, R.id.etOnSite, "Olly Onsite");
		click(plan, R.id.rbNoWe);
		// cbToolbox starts ticked, so this click unticks it, which the check on the reopened
		// screen expects.
		click(plan, R.id.cbToolbox);
		click(plan, R.id.rbMonthlyToolbox);
		click(plan, R.id.ivAddMainCont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Mona Main");
		// The name just added becomes the spinner's selection straight away.
		assertEquals("Mona Main", selected(plan, R.id.spinTo));
		click(plan, R.id.btnSave);
		assertEquals("Data save successfully.", lastToast());

		// next(plan) is the record list the save returns to; reopening through edit and iv_5
		// reloads the plan from the device.
		Activity again = reopen(next(plan), R.id.iv_5);
		assertEquals("Barn plan", text(again, R.id.etTitle));
		assertEquals("Olly Onsite", text(again, R.id.etOnSite));
		assertTrue(((RadioButton) again.findViewById(R.id.rbNoWe)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.cbToolbox)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.rbMonthlyToolbox)).isChecked());
		assertEquals("Mona Main", selected(again, R.id.spinTo));
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void toolboxMeetingFilledOfflineIsShownAgainOnReopening() throws Exception {
		Activity dashboard = managerWithJob("0218000002");
		offline();
		int calls = server.calls.size();
		ActivityController<? extends Activity> meeting = meetingFrom(newOfflinePlan(dashboard));
		Activity toolbox = meeting.get();
		click(toolbox, R.id.iv_add_foreman);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Fred Foreman");
		// This toast comes from the device-side insert taken while offline.
		assertEquals("Inserted successfully.", lastToast());
		click(toolbox, R.id.iv_add_mainCont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Mia Main");
		click(toolbox, R.id.iv_add_sub_cont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Sam Sub");
		click(toolbox, R.id.iv_add_hazards);
		fillDialog(R.id.btnSave, R.id.etIdentifyHazard, "Ladder fall");
		assertEquals("the added hazard comes ticked", "Ladder fall", selected(toolbox, R.id.spinner_hazards));
		type(toolbox, R.id.et_employee_issue, "Scaffold checks");
		click(toolbox, R.id.tv_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so index 4 shows as month 5 in the day-month-year
		// text checked later.
		picker.updateDate(2026, 4, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		addPerson(meeting, "Ann Attendee");
		addPerson(meeting, "Ben Attendee");
		// People come ticked when added, so clicking row 0 unticks Ann while Ben stays ticked.
		tick(toolbox, 0).performClick();
		click(toolbox, R.id.btn_submit_tool);
		assertEquals("Data save successfully.", lastToast());

		Activity again = reopen(next(toolbox), R.id.iv_1);
		assertEquals("Fred Foreman", selected(again, R.id.spinner_foreman));
		assertEquals("Mia Main", selected(again, R.id.spinner_mainCont));
		assertEquals("Sam Sub", selected(again, R.id.spinner_subcont));
		assertEquals("Ladder fall", selected(again, R.id.spinner_hazards));
		assertEquals("Scaffold checks", text(again, R.id.et_employee_issue));
		assertEquals("2-5-2026", text(again, R.id.et_date).trim());
		assertFalse("Ann was not ticked", tick(again, 0).isChecked());
		assertTrue("Ben was ticked", tick(again, 1).isChecked());
		// Saving the plan of the record again keeps the meeting's sub-contractors (they share the local row).
		click(again, R.id.iv_5);
		Activity plan2 = next(again);
		click(plan2, R.id.btnSave);
		// After the plan is saved again, the record is reopened once more to read the meeting's
		// sub-contractor spinner.
		assertEquals("Sam Sub", selected(reopen(next(plan2), R.id.iv_1), R.id.spinner_subcont));
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void personUntickedOfflineStaysUntickedWhenShownAgain() throws Exception {
		Activity dashboard = managerWithJob("0218000004");
		offline();
		ActivityController<? extends Activity> meeting = meetingFrom(newOfflinePlan(dashboard));
		addPerson(meeting, "Ann Attendee");
		click(meeting.get(), R.id.btn_submit_tool);
		// The meeting is started with no extras, so it loads the record the session still holds
		// from the submit above.
		Activity toolbox = start(ToolboxSafetyMeeting.class);
		tick(toolbox, 0).performClick();
		// tick builds a new row view, so the checkbox has to come from the adapter's stored state,
		// not from the view just clicked.
		assertFalse("scrolled back into view, Ann stays unticked", tick(toolbox, 0).isChecked());
		click(toolbox, R.id.btn_submit_tool);
		// A second, new meeting screen shows that the untick survived the second submit.
		assertFalse(tick(start(ToolboxSafetyMeeting.class), 0).isChecked());
	}

	@Test
	public void sitePlanOfARecordMadeOnlineOpensWhenTheNetworkDrops() throws Exception {
		Activity dashboard = managerWithJob("0218000003");
		click(dashboard, 10002);
		Activity policy = next(next(dashboard));
		Dialog jobs = ShadowDialog.getLatestDialog();
		((Spinner) jobs.findViewById(R.id.spinner_jobdialog)).setSelection(1);
		idle();
		jobs.findViewById(R.id.btn_submit_job_dialog).performClick();
		idle();
		// The record was created while the network was up; only the plan is opened after it drops.
		offline();
		click(policy, R.id.iv_5);
		Activity plan = next(policy);
		// The plan lays out one declaration row when it opens, so exactly one child shows that the
		// screen finished building its form with no network.
		assertEquals(1, ((ViewGroup) plan.findViewById(R.id.ll_declaration_subcontractor)).getChildCount());
	}

	@Test
	public void personsAddedOfflineComeTickedOnTheMeetingOfTheRecordsJob() throws Exception {
		Activity dashboard = managerWithJob("0218000005");
		offline();
		ActivityController<? extends Activity> meeting = meetingFrom(newOfflinePlan(dashboard));
		Activity toolbox = meeting.get();
		// The meeting shows the name of the record's job, Barn, not that of any other job.
		assertEquals("Barn", text(toolbox, R.id.tv_jobname_toolbox));
		addPerson(meeting, "Ann Attendee");
		addPerson(meeting, "Ben Attendee");
		// Both people added offline come ticked.
		assertTrue(tick(toolbox, 0).isChecked());
		assertTrue(tick(toolbox, 1).isChecked());
		click(toolbox, R.id.btn_submit_tool);

		Activity again = reopen(next(toolbox), R.id.iv_1);
		assertEquals("Barn", text(again, R.id.tv_jobname_toolbox));
		assertTrue(tick(again, 0).isChecked());
		assertTrue(tick(again, 1).isChecked());
		// iv_2 leads from the meeting to the accident screen of the same record.
		click(again, R.id.iv_2);
		Activity accident = next(again);
		click(accident, R.id.btn_add_attending);
		HealthSafety2Test.addPerson(accident, "Cal Witness");
		ListView persons = accident.findViewById(R.id.lv_images_add_accident);
		// Ann, who is in row 0, is carried over but not ticked here, while row 2, after Ann and
		// Ben, is the witness added on this screen and comes ticked: each form keeps its own
		// ticks.
		assertFalse("Ann is ticked on the meeting only", ((CheckBox) HealthSafety2Test.row(persons, 0).findViewById(R.id.cb_toolbox)).isChecked());
		assertTrue(((CheckBox) HealthSafety2Test.row(persons, 2).findViewById(R.id.cb_toolbox)).isChecked());
	}
}
