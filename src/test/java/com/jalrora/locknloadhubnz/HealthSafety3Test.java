/*
 * Drives four health-and-safety screens under Robolectric against the fake server from AppTest:
 * the task analysis worksheet, the accident report with its incident screen, the self safety
 * inspection checklist, and the remedial action schedule the checklist opens. Each test starts a
 * record with newRecord and opens one tab. It fills widgets by clicking real views and by
 * answering dialogs taken from ShadowDialog.getLatestDialog(). It then saves and reopens through
 * reopen(next(...)) to check what was kept. Buttons are clicked before idle() so that queued work
 * runs, and the server's outbox, calls and tables are compared before and after a save.
 * addCroppedPhoto, checklistRow and remedialWithItem are also used by the offline tests.
 */
package com.jalrora.locknloadhubnz;

import static com.jalrora.locknloadhubnz.HealthSafety2Test.newRecord;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.pickDate;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.reopen;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.set;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.stored;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.utils.AppSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/** Health and safety, part 3: task analysis worksheet, accident and incident report, self safety inspection checklist, remedial action schedule. */
@RunWith(RobolectricTestRunner.class)
public class HealthSafety3Test extends AppTest {

	/**
	 * Casts the found view to TextView, so the id must name a TextView or a subclass such as
	 * EditText; an id missing from the view gives null and a NullPointerException.
	 */
	static String shown(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** Adds a name through the add dialog a row's add icon opens. */
	static void addName(View opener, String name) {
		// Unlike HealthSafety2Test.addName, which takes a screen and an icon id, this takes the
		// icon view itself, so it also works on a row inside a list; idle() lets the dialog show
		// before getLatestDialog reads it.
		opener.performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		set(dialog, R.id.et_add_dialog, name);
		// Save, then idle, so the name has reached the row's text before callers assert on it.
		dialog.findViewById(R.id.btn_save_add_dialog).performClick();
		idle();
	}

	@Test
	public void worksheetTaskPickedFilledAndSavedShowsOnReopening() throws Exception {
		// Icon iv_7 opens the task analysis worksheet on a fresh record.
		Activity sheet = tab(newRecord("0272300101"), R.id.iv_7);
		click(sheet, R.id.tv_task);
		Dialog chooser = ShadowDialog.getLatestDialog();
		ListView tasks = chooser.findViewById(R.id.lv_list);
		// getView with a null convertView builds a new row from the adapter, and clicking its
		// ll_item runs the adapter's own handler, which the chooser's btn then applies; position 0
		// is the task the next assertions read back as Excavation.
		View excavation = tasks.getAdapter().getView(0, null, tasks);
		excavation.findViewById(R.id.ll_item).performClick();
		chooser.findViewById(R.id.btn).performClick();
		idle();
		ViewGroup rows = sheet.findViewById(R.id.ll_layout);
		// Choosing one task adds exactly one row to ll_layout.
		assertEquals(1, rows.getChildCount());
		View row = rows.getChildAt(0);
		assertEquals("Excavation", shown(row, R.id.et_name));
		row.findViewById(R.id.iv_date).performClick();
		android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so 4 here is the fifth month.
		picker.updateDate(2024, 4, 2);
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((TextView) row.findViewById(R.id.etAddressWorkSite)).setText("12 Beach Rd");
		((TextView) row.findViewById(R.id.etEmployer)).setText("Beach Builders");
		// Each add icon opens the shared add dialog; ppe and potential are checked right away,
		// while the tbe name is only checked after reopening.
		addName(row.findViewById(R.id.iv_add_ppe), "Hard hat");
		addName(row.findViewById(R.id.iv_add_tbe), "Digging the trench");
		addName(row.findViewById(R.id.iv_add_potential), "Collapse");
		((TextView) row.findViewById(R.id.etPlant)).setText("Digger");
		((TextView) row.findViewById(R.id.et_completed_by)).setText("Pat");
		((TextView) row.findViewById(R.id.etSequencesteps)).setText("Mark out, dig, shore");
		row.findViewById(R.id.rbIsolate).performClick();
		((TextView) row.findViewById(R.id.et_level_of_control)).setText("Shoring");
		row.findViewById(R.id.rb_resi_low).performClick();
		assertEquals("Hard hat", shown(row, R.id.tv_ppe));
		assertEquals("Collapse", shown(row, R.id.tv_potential));

		// A second row is added and then deleted through its confirm dialog, so only the filled
		// row can be saved.
		click(sheet, R.id.btnAddMore);
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(1).findViewById(R.id.iv_delete).performClick();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, rows.getChildCount());

		type(sheet, R.id.etEmail, "safety@example.com");
		// Snapshot of the mail count: the save must send exactly one mail, so no mail or a second
		// mail fails the check.
		int mails = server.outbox.size();
		click(sheet, R.id.btnSave);
		assertEquals(mails + 1, server.outbox.size());
		// next(sheet) is the screen the save moved to; reopen and tab then load the worksheet
		// again from stored data.
		sheet = tab(reopen(next(sheet)), R.id.iv_7);
		rows = sheet.findViewById(R.id.ll_layout);
		assertEquals(1, rows.getChildCount());
		row = rows.getChildAt(0);
		assertEquals("Excavation", shown(row, R.id.et_name));
		assertEquals("Digging the trench", shown(row, R.id.tv_tbe));
		assertEquals("Collapse", shown(row, R.id.tv_potential));
		assertEquals("Mark out, dig, shore", shown(row, R.id.etSequencesteps));
		assertEquals("Pat", shown(row, R.id.et_completed_by));
		assertTrue(((RadioButton) row.findViewById(R.id.rbIsolate)).isChecked());
		assertTrue(((RadioButton) row.findViewById(R.id.rb_resi_low)).isChecked());
		click(sheet, R.id.btnNext);
		// btnNext from the worksheet leads to the hazardous substances screen.
		assertTrue(next(sheet) instanceof HazardousSubstances);
	}

	/** Picks a picture from the gallery through the popup, then lets the crop step hand it back. */
	static void addCroppedPhoto(Activity screen, String name) throws Exception {
		click(screen, R.id.capture_img);
		ShadowDialog.getLatestDialog().findViewById(R.id.gallary_popup).performClick();
		// The gallery choice starts an activity for result; the shadow hands back a file Uri as
		// its data, as a gallery would.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(HealthSafety2Test.picture(name))));
		idle();
		// The app then starts a crop step; answering it with RESULT_OK and an empty Intent is
		// enough for the photo to be listed.
		Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
		idle();
	}

	@Test
	public void accidentWithPersonIncidentAndPhotoSubmittedShowsOnReopening() throws Exception {
		// Icon iv_2 opens the accident report.
		Activity accident = tab(newRecord("0272300102"), R.id.iv_2);
		type(accident, R.id.et_employer, "Beach Builders");
		type(accident, R.id.et_person_injured, "Sam Hurt");
		click(accident, R.id.btn_add_attending);
		// The newly added person comes back ticked in the attending list, as the next assertion
		// requires.
		HealthSafety2Test.addPerson(accident, "Ivy Witness");
		assertTrue(((CheckBox) HealthSafety2Test.row((ListView) accident.findViewById(R.id.lv_images_add_accident), 0)
				.findViewById(R.id.cb_toolbox)).isChecked());

		click(accident, R.id.btn_add_incident);
		// Adding an incident opens a separate screen; submitting it finishes that screen, and
		// comeBack returns to the accident form with the incident listed.
		Activity incident = next(accident);
		HealthSafety2Test.addName(incident, R.id.iv_add_inci, "Fall from ladder");
		assertEquals("Fall from ladder", HealthSafety2Test.chosen(incident, R.id.spinner_detail));
		click(incident, R.id.radio_yes_harm);
		click(incident, R.id.radio_no_work);
		type(incident, R.id.et_action, "First aid given");
		type(incident, R.id.et_investigation, "Ladder footing checked");
		click(incident, R.id.tv_date_inci);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 5 counted from zero.
		picker.updateDate(2024, 5, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(incident, R.id.btn_submit_inci);
		assertTrue(incident.isFinishing());
		HealthSafety2Test.comeBack(accident);
		View row = HealthSafety2Test.row((ListView) accident.findViewById(R.id.lv_details), 0);
		// List rows prefix their labels, so the incident name shows as "Incident: ..." and the yes
		// radio as "Harm caused: Yes".
		assertEquals("Incident: Fall from ladder", shown(row, R.id.tv_incident_name));
		assertEquals("Harm caused: Yes", shown(row, R.id.tv_incident_harm));

		addCroppedPhoto(accident, "accident.png");
		// One cropped photo gives one row in the site image list.
		assertEquals(1, ((ListView) accident.findViewById(R.id.lv_image_site)).getAdapter().getCount());
		type(accident, R.id.etEmail, "safety@example.com");
		int mails = server.outbox.size();
		click(accident, R.id.btn_submit_accident);
		assertEquals(mails + 1, server.outbox.size());
		// The submit stored one accident image and sent one mail.
		assertEquals(1, stored("accidentImages"));

		accident = tab(reopen(next(accident)), R.id.iv_2);
		assertEquals("Beach Builders", text(accident, R.id.et_employer));
		assertEquals("Sam Hurt", text(accident, R.id.et_person_injured));
		assertTrue(((CheckBox) HealthSafety2Test.row((ListView) accident.findViewById(R.id.lv_images_add_accident), 0)
				.findViewById(R.id.cb_toolbox)).isChecked());
		ListView incidents = accident.findViewById(R.id.lv_details);
		assertEquals(1, incidents.getAdapter().getCount());
		assertEquals(1, ((ListView) accident.findViewById(R.id.lv_image_site)).getAdapter().getCount());
		// Deleting an incident needs the confirm dialog's positive button; the row disappears and
		// incidentReports is empty straight away, so the delete does not wait for the next submit.
		HealthSafety2Test.row(incidents, 0).findViewById(R.id.iv_delete_incident).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, incidents.getAdapter().getCount());
		assertEquals(0, stored("incidentReports"));
		click(accident, R.id.btn_next_accident);
		assertTrue(next(accident) instanceof TaskAnalysisWorksheet);
	}

	/** Row i of the checklist's list: 0 is its header (the form), then the remedial items, then the footer. */
	static View checklistRow(Activity checklist, int i) {
		// The header, the items and the footer share one adapter, so the form fields and footer
		// buttons are reached through getView. A negative i counts from the end: with a count of 3
		// (header, one item, footer), -1 gives position 2, the footer.
		ListView list = checklist.findViewById(R.id.lv_salf_safely_insp_checklist);
		return list.getAdapter().getView(i < 0 ? list.getAdapter().getCount() + i : i, null, list);
	}

	/** Fills and saves the remedial action schedule screen the checklist opened. */
	static void remedial(Activity checklist, String comment) throws Exception {
		// Used after an item's edit icon was clicked, when the schedule already holds its item, so
		// no item is picked here; the save must finish the screen for comeBack to show the
		// checklist again.
		Activity remedial = next(checklist);
		type(remedial, R.id.et_comment_action_descption, comment);
		type(remedial, R.id.et_person_action, "Pat Foreman");
		click(remedial, R.id.rb_btn_yes);
		click(remedial, R.id.btn_save_remedial);
		assertTrue(remedial.isFinishing());
		HealthSafety2Test.comeBack(checklist);
	}

	@Test
	public void checklistAnsweredWithRemedialItemSavedShowsOnReopening() throws Exception {
		// Icon iv_9 opens the self safety inspection checklist, whose form fields live in the
		// list's header row.
		Activity checklist = tab(newRecord("0272300103"), R.id.iv_9);
		View form = checklistRow(checklist, 0);
		((TextView) form.findViewById(R.id.et_project_site)).setText("12 Beach Rd");
		((TextView) form.findViewById(R.id.et_safely)).setText("Site safe");
		((TextView) form.findViewById(R.id.et_employer)).setText("Beach Builders");
		((TextView) form.findViewById(R.id.et_inspection_by)).setText("Pat Foreman");
		form.findViewById(R.id.rb_sc_1_1_yes).performClick();
		form.findViewById(R.id.rb_sf_2_1_no).performClick();
		form.findViewById(R.id.tv_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2024, 6, 8);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// After remedialWithItem the spinner has the added item selected, which is read back as a
		// Result and its getItem.
		Activity remedial = remedialWithItem(checklist, "Guard rail");
		assertEquals("Guard rail", ((android.widget.Spinner) remedial.findViewById(R.id.spinner_item)).getSelectedItem() == null ? ""
				: ((com.jalrora.locknloadhubnz.DTO.RemedialActionSceduleItemListDTO.Result) ((android.widget.Spinner) remedial.findViewById(R.id.spinner_item)).getSelectedItem()).getItem());
		type(remedial, R.id.et_comment_action_descption, "Fit rail on deck edge");
		type(remedial, R.id.et_person_action, "Pat Foreman");
		click(remedial, R.id.rb_btn_yes);
		click(remedial, R.id.btn_save_remedial);
		HealthSafety2Test.comeBack(checklist);
		// Position 1 is the first remedial item, right after the header.
		View row = checklistRow(checklist, 1);
		assertEquals("Fit rail on deck edge", shown(row, R.id.tv_comment));
		// The edit icon opens the schedule again for that item, and remedial saves the changed
		// comment.
		row.findViewById(R.id.iv_edit).performClick();
		idle();
		remedial(checklist, "Fit rail on both edges");
		assertEquals("Fit rail on both edges", shown(checklistRow(checklist, 1), R.id.tv_comment));

		// The footer save stores the header answers, which the reopened checklist then shows.
		checklistRow(checklist, -1).findViewById(R.id.btn_save_footer).performClick();
		idle();
		checklist = tab(reopen(next(checklist)), R.id.iv_9);
		form = checklistRow(checklist, 0);
		assertEquals("Beach Builders", shown(form, R.id.et_employer));
		assertEquals("Pat Foreman", shown(form, R.id.et_inspection_by));
		// The month is shown as one more than the picker's zero-based 6 and is not padded, while
		// the day keeps two digits; trim drops surrounding spaces.
		assertEquals("08-7-2024", shown(form, R.id.et_date).trim());
		assertTrue(((RadioButton) form.findViewById(R.id.rb_sc_1_1_yes)).isChecked());
		assertTrue(((RadioButton) form.findViewById(R.id.rb_sf_2_1_no)).isChecked());
		row = checklistRow(checklist, 1);
		assertEquals("Guard rail", shown(row, R.id.tv_item));
		assertEquals("Yes", shown(row, R.id.tv_complete));
		row.findViewById(R.id.iv_delete).performClick();
		// This delete confirms through the app's own dialog button btn_delete_Yes, not an
		// AlertDialog button, and it empties selfSafetyItems.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_Yes).performClick();
		idle();
		assertEquals(0, stored("selfSafetyItems"));
	}

	/** The remedial action schedule the checklist's add item footer opens, with the given item added through its add dialog. */
	static Activity remedialWithItem(Activity checklist, String name) throws Exception {
		// Position -1 is the footer row that holds the add item button.
		checklistRow(checklist, -1).findViewById(R.id.btn_add_item_footer).performClick();
		idle();
		Activity remedial = next(checklist);
		// The schedule's add icon opens a dialog whose saved name joins the item spinner.
		click(remedial, R.id.iv_add_incident);
		Dialog item = ShadowDialog.getLatestDialog();
		set(item, R.id.et_incidnt_name, name);
		item.findViewById(R.id.btn_save_add_item_dialog).performClick();
		idle();
		return remedial;
	}

	@Test
	public void remedialItemEditSavedAfterTheNetworkDropsStaysOnScreenAndIsSentOnceItIsBack() throws Exception {
		Activity checklist = tab(newRecord("0272327001"), R.id.iv_9);
		Activity remedial = remedialWithItem(checklist, "Guard rail");
		type(remedial, R.id.et_comment_action_descption, "Fit rail on deck edge");
		type(remedial, R.id.et_person_action, "Pat Foreman");
		click(remedial, R.id.btn_save_remedial);
		HealthSafety2Test.comeBack(checklist);
		checklistRow(checklist, 1).findViewById(R.id.iv_edit).performClick();
		idle();
		Activity edit = next(checklist);
		// The edit screen is already open and loaded before the network drops, so only the save
		// request fails.
		offline();
		type(edit, R.id.et_comment_action_descption, "Fit rail on both edges");
		click(edit, R.id.btn_save_remedial);
		// A failed save keeps the edit screen open with NETWORK_ERROR, so the typed text stays for
		// a retry; after online() the same button saves and finishes the screen.
		assertFalse(edit.isFinishing());
		assertEquals(MyPrefrences.NETWORK_ERROR, lastToast());
		OfflineSyncTest.online();
		click(edit, R.id.btn_save_remedial);
		assertTrue(edit.isFinishing());
		HealthSafety2Test.comeBack(checklist);
		assertEquals("Fit rail on both edges", shown(checklistRow(checklist, 1), R.id.tv_comment));
	}

	@Test
	public void remedialScheduleOpenedWhileTheServerCannotBeReachedOpensWithNoItems() throws Exception {
		Activity checklist = tab(newRecord("0272327002"), R.id.iv_9);
		// From here on, requests cannot reach the server, as the test's name says; the schedule
		// still opens, and its item spinner has nothing selected.
		MyPrefrences.BASE_URL = "http://127.0.0.1:1/";
		checklistRow(checklist, -1).findViewById(R.id.btn_add_item_footer).performClick();
		idle();
		Activity remedial = next(checklist);
		assertNull(((android.widget.Spinner) remedial.findViewById(R.id.spinner_item)).getSelectedItem());
	}

	@Test
	public void remedialItemPickedAfterTheListFailedToLoadAgainOnAddingAnItemIsStillRead() throws Exception {
		Activity remedial = remedialWithItem(tab(newRecord("0272327003"), R.id.iv_9), "Guard rail");
		click(remedial, R.id.iv_add_incident);
		Dialog item = ShadowDialog.getLatestDialog();
		set(item, R.id.et_incidnt_name, "Scaffold");
		// Save is clicked but idle() is held back, so the list reload this triggers runs only
		// after the rows below are removed.
		item.findViewById(R.id.btn_save_add_item_dialog).performClick();
		// the manager's items are removed on the server before the list is loaded again
		for (JSONObject row : server.table("remedialItems").where("MyManagerId", OfflineSyncTest.managerId(remedial))) {
			server.table("remedialItems").delete(row.getString("Id"));
		}
		// Running the queued work now, the reload finds no items for the manager and shows "No
		// item found."
		idle();
		assertEquals("No item found.", lastToast());
		((android.widget.Spinner) remedial.findViewById(R.id.spinner_item)).setSelection(0);
		idle();
		type(remedial, R.id.et_comment_action_descption, "Fix it");
		type(remedial, R.id.et_person_action, "Pat");
		// Even with position 0 chosen after the failed reload, the save is refused with the
		// select-item toast.
		click(remedial, R.id.btn_save_remedial);
		assertEquals("Please select item.", lastToast());
	}

	@Test
	public void incidentAndRemedialItemAreRefusedWithoutTheirChoiceBeforeAnyRequest() throws Exception {
		Activity accident = tab(newRecord("0272300104"), R.id.iv_2);
		click(accident, R.id.btn_add_incident);
		Activity incident = next(accident);
		// Baseline of requests: the refused submit must not add one, so the choice is checked
		// before any call is made.
		int calls = server.calls.size();
		click(incident, R.id.btn_submit_inci);
		assertEquals("Please select an incident.", lastToast());
		assertEquals(calls, server.calls.size());

		// The checklist tab of the same record is opened from the accident screen.
		Activity checklist = tab(accident, R.id.iv_9);
		checklistRow(checklist, -1).findViewById(R.id.btn_add_item_footer).performClick();
		idle();
		Activity remedial = next(checklist);
		type(remedial, R.id.et_comment_action_descption, "Fix it");
		type(remedial, R.id.et_person_action, "Pat");
		calls = server.calls.size();
		click(remedial, R.id.btn_save_remedial);
		// The schedule also refuses to save with no item selected, again without any request.
		assertEquals("Please select item.", lastToast());
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void twoPotentialHazardsAddedToATaskStayPickedInItsChooser() throws Exception {
		Activity sheet = tab(newRecord("0272316001"), R.id.iv_7);
		click(sheet, R.id.tv_task);
		Dialog chooser = ShadowDialog.getLatestDialog();
		ListView tasks = chooser.findViewById(R.id.lv_list);
		// The same task pick as in the worksheet test, so ll_layout holds one row.
		tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.ll_item).performClick();
		chooser.findViewById(R.id.btn).performClick();
		idle();
		View row = ((ViewGroup) sheet.findViewById(R.id.ll_layout)).getChildAt(0);
		addName(row.findViewById(R.id.iv_add_potential), "Collapse");
		addName(row.findViewById(R.id.iv_add_potential), "Flooding");
		// Clicking tv_potential opens the chooser with both added names; confirming with btn and
		// no change keeps both, joined by a comma and a space in the order they were added.
		row.findViewById(R.id.tv_potential).performClick();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
		idle();
		assertEquals("Collapse, Flooding", shown(row, R.id.tv_potential));
	}

	@Test
	public void incidentSpinnerOpensOnceTheFirstIncidentIsAdded() throws Exception {
		Activity accident = tab(newRecord("0272316002"), R.id.iv_2);
		click(accident, R.id.btn_add_incident);
		Activity incident = next(accident);
		HealthSafety2Test.addName(incident, R.id.iv_add_inci, "Slip on wet floor");
		View spinner = incident.findViewById(R.id.spinner_detail);
		// A down event and an up event at the same point, ten milliseconds apart, reach the
		// spinner as a tap, which opens its dropdown as a ListPopupWindow.
		spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		spinner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
		// With one incident added, opening the spinner must not give the empty-list toast, and the
		// popup must be showing.
		assertNotEquals("No record found.", lastToast());
		assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
	}

	@Test
	public void accidentTheServerFailsToSaveStaysOnTheFormToBeSentAgain() throws Exception {
		Activity accident = tab(newRecord("0272327001"), R.id.iv_2);
		type(accident, R.id.et_employer, "Beach Builders");
		// Requests fail from here, so the submit shows NETWORK_ERROR and starts no screen, and the
		// typed employer stays on the form.
		MyPrefrences.BASE_URL = "http://127.0.0.1:1/";
		click(accident, R.id.btn_submit_accident);
		assertEquals(MyPrefrences.NETWORK_ERROR, lastToast());
		assertNull(shadowOf(accident).getNextStartedActivity());
		// Back on the fake server, the same button stores the accident, with the employer in EName
		// for the session's last record id, and moves to HealthandSafety.
		MyPrefrences.BASE_URL = server.baseUrl();
		click(accident, R.id.btn_submit_accident);
		assertEquals("Beach Builders", server.table("accidents").first("HealthId", new AppSession(accident).getLastID()).getString("EName"));
		assertTrue(next(accident) instanceof HealthandSafety);
	}

	@Test
	public void accidentShowsSavesAndShowsAgainTheToolboxMeetingsWorkSite() throws Exception {
		// Icon iv_1 opens the toolbox meeting, whose work site address is carried forward to the
		// accident screen.
		Activity toolbox = tab(newRecord("0272316003"), R.id.iv_1);
		type(toolbox, R.id.et_address_work_site, "12 Smith Street");
		click(toolbox, R.id.btn_next_tool);
		Activity register = next(toolbox);
		// From the toolbox, next and then btnNext reach the accident screen, which shows the
		// toolbox address.
		click(register, R.id.btnNext);
		Activity accident = next(register);
		assertEquals("12 Smith Street", text(accident, R.id.tv_address_work_site));
		click(accident, R.id.btn_submit_accident);
		// The accident submit sends that address as JobAdd even though it was typed on another
		// tab, and the reopened accident tab shows it again.
		assertEquals("12 Smith Street", server.table("accidents").first("HealthId", new AppSession(accident).getLastID()).getString("JobAdd"));
		accident = tab(reopen(next(accident)), R.id.iv_2);
		assertEquals("12 Smith Street", text(accident, R.id.tv_address_work_site));
	}
}
