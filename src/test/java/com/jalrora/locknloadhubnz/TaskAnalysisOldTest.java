/*
 * Drives TaskAnalysisWorksheetOld and the adapters of its list rows through whole flows: fill in
 * the first task, read it back from the rows, then edit, add and delete tasks and steps through
 * each row's buttons and dialogs. Stored rows are counted with stored. Each adapter change starts
 * another screen, so a test checks that start and then opens a fresh worksheet to read the result.
 * The offline test saves locally, reopens the record through its tab, then syncs online and reads
 * the rows back.
 */
package com.jalrora.locknloadhubnz;

import static com.jalrora.locknloadhubnz.HealthSafety2Test.newRecord;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.reopen;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.row;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.set;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.stored;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.tab;
import static com.jalrora.locknloadhubnz.HealthSafety3Test.addName;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.healthAndSafetyList;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.logInRemembered;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.newOfflineRecord;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.online;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.startApp;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.syncQuestion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older task analysis worksheet (TaskAnalysisWorksheetOld) and its adapters. The forms' task
 * analysis tab opens it with no network; online it is opened only by itself (after a task is
 * added it starts a fresh copy of itself, without extras), so the online tests start it the same
 * way, on the record the app has open.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAnalysisOldTest extends AppTest {

	/** The worksheet as it starts itself, on the open record. */
	static Activity worksheet() {
		// No extras are passed, so a record must already be open (newRecord or the offline flow)
		// before this is called.
		return start(TaskAnalysisWorksheetOld.class);
	}

	static void pickDate(View opener, int year, int month, int day) {
		opener.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// month is 1-based for callers and shifted to the picker's 0-based month, so 5 becomes 4
		// for May.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle lets the date listener finish before the caller reads the field.
		idle();
	}

	static void yes() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The screen the adapters return to after a change. */
	static void returnsToWorksheet(Activity from) {
		// getNextStartedActivity also takes the intent off the queue, so each call sees only the
		// start that follows the latest change.
		Intent started = shadowOf(from).getNextStartedActivity();
		// The adapters start TaskAnalysisWorksheet, not this older screen, which is why the tests
		// reopen the old worksheet with worksheet() to see a change.
		assertEquals(TaskAnalysisWorksheet.class.getName(), started.getComponent().getClassName());
	}

	static String value(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	static View task(Activity sheet, int i) {
		// Row i of the task list, where each task row holds its own step list lvSub, read by step.
		return row((ListView) sheet.findViewById(R.id.lvList), i);
	}

	static View step(View task, int i) {
		return row((ListView) task.findViewById(R.id.lvSub), i);
	}

	@Test
	public void firstTaskFromTheFormThenEditedWithItsStepsThroughTheAdapters() throws Exception {
		newRecord("0272300201");
		Activity sheet = worksheet();
		// The add-task panel shows only while the record has no task yet.
		assertTrue(shown(sheet.findViewById(R.id.ll_add_task_info)));
		pickDate(sheet.findViewById(R.id.tvDate), 2024, 5, 2);
		type(sheet, R.id.etAddressWorkSite, "12 Beach Rd");
		type(sheet, R.id.etEmployer, "Beach Builders");
		addName(sheet.findViewById(R.id.ivAddPPE), "Hard hat");
		addName(sheet.findViewById(R.id.ivAddTaskExplained), "Digging the trench");
		type(sheet, R.id.etPlant, "Digger");
		type(sheet, R.id.etTaskAnalysis, "Pat");
		type(sheet, R.id.etSequencesteps, "Mark out, dig");
		addName(sheet.findViewById(R.id.ivAddPHazard), "Collapse");
		click(sheet, R.id.rbIsolate);
		type(sheet, R.id.etInitial_risk_assesment, "Shoring");
		click(sheet, R.id.rb_resi_high);
		click(sheet, R.id.btnSave);
		// Saving stores one task row and starts another worksheet, which next picks up.
		assertEquals(1, stored("taskAnalysisMain"));

		sheet = next(sheet);
		View task = task(sheet, 0);
		assertEquals("12 Beach Rd", value(task, R.id.tvAddress));
		// pickDate(…, 2024, 5, 2) shows as "2-5-2024 ", day first and with a trailing space.
		assertEquals("2-5-2024 ", value(task, R.id.tvDate));
		assertEquals("Hard hat", value(task, R.id.tvPPE));
		assertEquals("Digging the trench", value(task, R.id.tvTaskExplained));
		assertEquals("Pat", value(task, R.id.tvTaskCompleted));
		View step = step(task, 0);
		assertEquals("Mark out, dig", value(step, R.id.tvBasicSteps));
		assertEquals("Collapse", value(step, R.id.tvSigHazard));
		// The Isolate choice shows as "Medium", and rb_resi_high shows as the residual risk
		// "High".
		assertEquals("Medium", value(step, R.id.tvControlMethod));
		assertEquals("High", value(step, R.id.tvresidualriskassessmentname));

		// The edit dialog opens filled from the stored task, so it already holds the employer
		// typed above.
		task.findViewById(R.id.ivEdit).performClick();
		idle();
		Dialog edit = ShadowDialog.getLatestDialog();
		assertEquals("Beach Builders", value(edit.getWindow().getDecorView(), R.id.etEmployer));
		set(edit, R.id.etEmployer, "Bay Builders");
		edit.findViewById(R.id.btnSave).performClick();
		idle();
		returnsToWorksheet(sheet);

		// A second step is added to the same task with Eliminate and a low residual risk, and
		// Eliminate later reads "High".
		task.findViewById(R.id.btnAddSubTask).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		set(add, R.id.etSequencesteps, "Shore the walls");
		add.findViewById(R.id.rbEliminate).performClick();
		add.findViewById(R.id.rb_resi_low).performClick();
		add.findViewById(R.id.btnSave).performClick();
		idle();
		returnsToWorksheet(sheet);

		step.findViewById(R.id.ivEdit).performClick();
		Dialog change = ShadowDialog.getLatestDialog();
		set(change, R.id.etSequencesteps, "Mark out, dig, check");
		change.findViewById(R.id.btnSave).performClick();
		idle();
		returnsToWorksheet(sheet);

		// A fresh worksheet reads the changes back: the edited employer, two steps, and the first
		// step's new text with its residual risk unchanged.
		sheet = worksheet();
		task = task(sheet, 0);
		assertEquals("Bay Builders", value(task, R.id.tvEmployer));
		assertEquals(2, ((ListView) task.findViewById(R.id.lvSub)).getAdapter().getCount());
		step = step(task, 0);
		assertEquals("Mark out, dig, check", value(step, R.id.tvBasicSteps));
		assertEquals("High", value(step, R.id.tvresidualriskassessmentname));
		assertEquals("High", value(step(task, 1), R.id.tvControlMethod));

		// Deleting the step leaves one stored step, and deleting the task leaves no task, so the
		// add-task panel shows again.
		step.findViewById(R.id.ivDelete).performClick();
		yes();
		returnsToWorksheet(sheet);
		assertEquals(1, stored("taskAnalysisSub"));
		task.findViewById(R.id.ivDelete).performClick();
		yes();
		returnsToWorksheet(sheet);
		assertEquals(0, stored("taskAnalysisMain"));
		assertTrue(shown(worksheet().findViewById(R.id.ll_add_task_info)));
	}

	@Test
	public void tasksFromTheDialogAndTheTaskListEachListOnlyTheirOwnSteps() throws Exception {
		newRecord("0272300202");
		Activity sheet = worksheet();
		type(sheet, R.id.etAddressWorkSite, "12 Beach Rd");
		type(sheet, R.id.etSequencesteps, "Dig");
		click(sheet, R.id.btnSave);
		sheet = next(sheet);
		// The btnAddMore dialog adds a second task, and the task picker below adds a third one
		// from its list.
		click(sheet, R.id.btnAddMore);
		Dialog add = ShadowDialog.getLatestDialog();
		set(add, R.id.etAddressWorkSite, "14 Beach Rd");
		add.findViewById(R.id.btnSave).performClick();
		idle();
		sheet = next(sheet);
		click(sheet, R.id.spinnerTask);
		ListView tasks = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The item click at position 2 selects the third entry, which the positive button
		// confirms, giving the task titled "Scaffolding".
		tasks.performItemClick(tasks.getAdapter().getView(2, null, tasks), 2, 2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(sheet, R.id.btnSubmit);
		assertEquals("Scaffolding", value(task(sheet, 2), R.id.tvTitle));

		// The step goes to task 1 only: task 0 keeps its single step and task 2 has none, so each
		// row lists only its own steps.
		task(sheet, 1).findViewById(R.id.btnAddSubTask).performClick();
		add = ShadowDialog.getLatestDialog();
		set(add, R.id.etSequencesteps, "Brace");
		add.findViewById(R.id.btnSave).performClick();
		idle();
		returnsToWorksheet(sheet);
		sheet = worksheet();
		assertEquals("14 Beach Rd", value(task(sheet, 1), R.id.tvAddress));
		assertEquals(1, ((ListView) task(sheet, 0).findViewById(R.id.lvSub)).getAdapter().getCount());
		assertEquals("Brace", value(step(task(sheet, 1), 0), R.id.tvBasicSteps));
		assertEquals(0, ((ListView) task(sheet, 2).findViewById(R.id.lvSub)).getAdapter().getCount());

		ListView list = sheet.findViewById(R.id.lvList);
		// The list's last row is a footer holding the e-mail field and Next, and Next sends
		// exactly one mail through the stub outbox before moving on to HazardousSubstances.
		View footer = row(list, list.getAdapter().getCount() - 1);
		((TextView) footer.findViewById(R.id.etEmail)).setText("safety@example.com");
		int mails = server.outbox.size();
		footer.findViewById(R.id.btnNext).performClick();
		idle();
		assertEquals(mails + 1, server.outbox.size());
		assertTrue(next(sheet) instanceof HazardousSubstances);
	}

	@Test
	public void offlineTheTaskTabAndTheAdaptersOpenThisWorksheetAndItsTasksAreSynced() throws Exception {
		// A remembered login lets the app start with no network, and tab iv_7 then opens this
		// older worksheet.
		logInRemembered("0219317001", true);
		offline();
		Activity sheet = tab(newOfflineRecord(startApp()), R.id.iv_7);
		assertTrue(sheet instanceof TaskAnalysisWorksheetOld);
		type(sheet, R.id.etAddressWorkSite, "12 Beach Rd");
		type(sheet, R.id.etPlant, "Saw");
		type(sheet, R.id.etTaskAnalysis, "Rua");
		click(sheet, R.id.btnSave);
		sheet = next(sheet);
		assertEquals("Saw", value(task(sheet, 0), R.id.tvPlant));
		assertEquals("Rua", value(task(sheet, 0), R.id.tvTaskCompleted));
		// The complete date stays empty because no date was picked.
		assertEquals("", value(task(sheet, 0), R.id.tvCompleteDate));
		click(sheet, R.id.btnAddMore);
		Dialog add = ShadowDialog.getLatestDialog();
		set(add, R.id.etAddressWorkSite, "14 Beach Rd");
		add.findViewById(R.id.btnSave).performClick();
		idle();
		sheet = next(sheet);
		// Offline, each added step restarts TaskAnalysisWorksheetOld rather than the newer
		// worksheet, as the instanceof check shows.
		for (int i = 0; i < 2; i++) {
			task(sheet, i).findViewById(R.id.btnAddSubTask).performClick();
			add = ShadowDialog.getLatestDialog();
			set(add, R.id.etSequencesteps, "Step " + i);
			add.findViewById(R.id.btnSave).performClick();
			idle();
			sheet = next(sheet);
			assertTrue(sheet instanceof TaskAnalysisWorksheetOld);
		}
		ListView list = sheet.findViewById(R.id.lvList);
		// The footer's Save stores the local record, and reopening it shows both tasks with their
		// steps.
		row(list, list.getAdapter().getCount() - 1).findViewById(R.id.btnSave).performClick();
		idle();
		sheet = tab(reopen(next(sheet)), R.id.iv_7);
		for (int i = 0; i < 2; i++) {
			// 12 + 2 * i gives 12 and then 14 Beach Rd, the two tasks in the order they were
			// added.
			assertEquals((12 + 2 * i) + " Beach Rd", value(task(sheet, i), R.id.tvAddress));
			assertEquals("Step " + i, value(step(task(sheet, i), 0), R.id.tvBasicSteps));
		}

		// Once online, answering yes to the sync question uploads the local record, and the
		// reopened tab lists the two synced tasks as ll_layout rows, each with its first step.
		online();
		Activity records = healthAndSafetyList(startApp());
		syncQuestion().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		ViewGroup rows = tab(reopen(records), R.id.iv_7).findViewById(R.id.ll_layout);
		assertEquals(2, rows.getChildCount());
		for (int i = 0; i < 2; i++) {
			assertEquals((12 + 2 * i) + " Beach Rd", value(rows.getChildAt(i), R.id.etAddressWorkSite));
			assertEquals("Step " + i, value(rows.getChildAt(i), R.id.etSequencesteps));
		}
	}
}
