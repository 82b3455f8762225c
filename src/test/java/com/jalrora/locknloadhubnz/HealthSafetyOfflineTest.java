/*
 * Checks health-and-safety forms filled on a record made with no network: the hazard register,
 * hazardous substances, site induction, the accident with its incident, and the self safety
 * checklist with its remedial schedule. offlineRecord logs in, goes offline, creates the record
 * and stores the server's call count in calls. Each test then fills a form, saves, reopens it
 * through again, asserts the shown values, and ends with noRequest to show that nothing reached
 * the server. The helpers hazard, substance, induction, accident and checklist each fill one form,
 * so formsFilledOfflineReachTheServerOnSync can chain them on one record, go online, accept the
 * sync question and check the server tables. Other tests cover edits to a second row, a second
 * record or job, and the return path from the incident and remedial screens.
 */
package com.jalrora.locknloadhubnz;

import static com.jalrora.locknloadhubnz.HealthSafety2Test.addName;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.addPerson;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.addPhoto;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.chosen;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.comeBack;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.reopen;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.row;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.set;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.tab;
import static com.jalrora.locknloadhubnz.HealthSafety3Test.addCroppedPhoto;
import static com.jalrora.locknloadhubnz.HealthSafety3Test.checklistRow;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.healthAndSafetyList;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.logInRemembered;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.managerId;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.newOfflineRecord;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.online;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.startApp;
import static com.jalrora.locknloadhubnz.OfflineSyncTest.syncQuestion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The forms of a health-and-safety record filled with no network, shown again offline, and synced when the network is back. */
@RunWith(RobolectricTestRunner.class)
public class HealthSafetyOfflineTest extends AppTest {

	/**
	 * Server request count taken right after the offline record was made; noRequest compares
	 * against it, so offlineRecord must run first in any test that calls noRequest.
	 */
	private int calls;

	/** A manager with a job, the app started with no network, a new record made: its site-specific plan (the tabs lead on). */
	private Activity offlineRecord(String mobile) throws Exception {
		// offline() comes after the login and before startApp, so the app starts and the record is
		// created with no network; the count is read only after that, so only later requests make
		// noRequest fail.
		logInRemembered(mobile, true);
		offline();
		Activity plan = newOfflineRecord(startApp());
		calls = server.calls.size();
		return plan;
	}

	/** Saved: back on the record list, the record opened again, and the given tab. */
	private static Activity again(Activity saved, int tab) throws Exception {
		return tab(reopen(next(saved)), tab);
	}

	private static String value(View row, int id) {
		// Reads a row's text through HealthSafety2Test.shown.
		return HealthSafety2Test.shown(row, id);
	}

	private static boolean ticked(View row, int id) {
		return ((CheckBox) row.findViewById(id)).isChecked();
	}

	/** Ticks the row of a list showing the given name, when it is not ticked. */
	private static void tick(ListView list, int nameId, String name, int box) {
		// Every row with the name is handled, not only the first. The ticked check matters because
		// performClick toggles a CheckBox, so clicking a row that is already ticked would untick
		// it.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(value(row(list, i), nameId)) && !ticked(row(list, i), box)) {
				row(list, i).findViewById(box).performClick();
				idle();
			}
		}
	}

	private void noRequest() {
		assertEquals(calls, server.calls.size());
	}

	private static void hazard(Activity register, String name) {
		// btnAdd opens the hazard dialog; each hazard added here gets the same potential harm,
		// which the edit test later changes on the second one only.
		click(register, R.id.btnAdd);
		Dialog add = ShadowDialog.getLatestDialog();
		set(add, R.id.etIdentifyHazard, name);
		set(add, R.id.etPotentialHarm, "Slips");
		add.findViewById(R.id.btnSave).performClick();
		idle();
	}

	@Test
	public void hazardRegisterFilledOfflineShowsOnReopening() throws Exception {
		Activity register = tab(offlineRecord("0219300001"), R.id.iv_6);
		hazard(register, "Wet floor");
		tick((ListView) register.findViewById(R.id.lvList), R.id.tvTitle, "Wet floor", R.id.cbCheck);
		type(register, R.id.etAddressWorkSite, "9 Dock Rd");
		type(register, R.id.etEmail, "dock@example.com");
		click(register, R.id.btnSave);
		register = again(register, R.id.iv_6);
		// The register reopened from stored data shows the typed address, the email and the ticked
		// hazard.
		assertEquals("9 Dock Rd", text(register, R.id.etAddressWorkSite));
		assertEquals("dock@example.com", text(register, R.id.etEmail));
		View row = row((ListView) register.findViewById(R.id.lvList), 0);
		assertEquals("Wet floor", value(row, R.id.tvTitle));
		assertTrue(ticked(row, R.id.cbCheck));
		noRequest();
	}

	private static void substance(Activity substances, String name, String action) {
		// The substance dialog has its own add icon that opens the shared name dialog; once that
		// closes, the outer dialog is still open and gets the action and the supplier answer
		// before its own save.
		click(substances, R.id.btnAdd);
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.iv_add).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		set(dialog, R.id.et_add_dialog, name);
		dialog.findViewById(R.id.btn_save_add_dialog).performClick();
		idle();
		set(add, R.id.etAction, action);
		add.findViewById(R.id.rbYesSupplier).performClick();
		add.findViewById(R.id.btnSave).performClick();
		idle();
	}

	@Test
	public void hazardousSubstancesFilledOfflineShowOnReopening() throws Exception {
		Activity substances = tab(offlineRecord("0219300002"), R.id.iv_8);
		substance(substances, "Diesel", "Keep sealed");
		assertEquals("Diesel", value(row((ListView) substances.findViewById(R.id.lvList), 0), R.id.tvSubstance));
		type(substances, R.id.etPersonincharge, "Pat Foreman");
		type(substances, R.id.etEmployer, "Dock Builders");
		click(substances, R.id.btnSave);
		substances = again(substances, R.id.iv_8);
		assertEquals("Pat Foreman", text(substances, R.id.etPersonincharge));
		assertEquals("Dock Builders", text(substances, R.id.etEmployer));
		View row = row((ListView) substances.findViewById(R.id.lvList), 0);
		assertEquals("Diesel", value(row, R.id.tvSubstance));
		assertEquals("Keep sealed", value(row, R.id.tvAction));
		noRequest();
	}

	private static void induction(Activity induction) throws Exception {
		// Foreman, main contractor and one induction question come from add dialogs; the question
		// is answered yes and added with btn_add_induction before the attending person is added.
		addName(induction, R.id.iv_add_foreman, "Pat Foreman");
		addName(induction, R.id.iv_add_mainCont, "Mia Main");
		addName(induction, R.id.iv_add_induction, "Site rules explained");
		click(induction, R.id.rb_induction_yes);
		click(induction, R.id.btn_add_induction);
		click(induction, R.id.btn_add_attending);
		addPerson(induction, "Ivy Visitor");
		type(induction, R.id.et_notes, "Gate code 1234");
	}

	@Test
	public void siteInductionFilledOfflineShowsOnReopening() throws Exception {
		Activity induction = tab(offlineRecord("0219300003"), R.id.iv_3);
		induction(induction);
		// The added person comes back ticked.
		assertTrue(ticked(row((ListView) induction.findViewById(R.id.lv_images_induction), 0), R.id.cb_toolbox));
		addPhoto(induction, R.id.capture_img, "offsite.png");
		click(induction, R.id.btn_submit_induction);
		induction = again(induction, R.id.iv_3);
		assertEquals("Gate code 1234", text(induction, R.id.et_notes));
		assertEquals("Pat Foreman", chosen(induction, R.id.spinner_foreman));
		assertEquals("Mia Main", chosen(induction, R.id.spinner_mainCont));
		assertEquals("Site rules explained", value(row((ListView) induction.findViewById(R.id.lv_checklist), 0), R.id.tv_check));
		View person = row((ListView) induction.findViewById(R.id.lv_images_induction), 0);
		assertEquals("Ivy Visitor", value(person, R.id.tv_name));
		assertTrue(ticked(person, R.id.cb_toolbox));
		assertEquals(1, ((ListView) induction.findViewById(R.id.lv_image_site)).getAdapter().getCount());
		noRequest();

		// unticked on the reopened form, the person stays unticked, and so it is kept
		person.findViewById(R.id.cb_toolbox).performClick();
		idle();
		assertFalse("unticked", ticked(row((ListView) induction.findViewById(R.id.lv_images_induction), 0), R.id.cb_toolbox));
		// Saving the untick and reopening again checks that the offline store keeps the unticked
		// state, not only the ticked one.
		click(induction, R.id.btn_submit_induction);
		induction = again(induction, R.id.iv_3);
		assertFalse("unticked after reopening", ticked(row((ListView) induction.findViewById(R.id.lv_images_induction), 0), R.id.cb_toolbox));
		noRequest();
	}

	private static void accident(Activity accident) throws Exception {
		type(accident, R.id.et_employer, "Dock Builders");
		type(accident, R.id.et_person_injured, "Sam Hurt");
		click(accident, R.id.btn_add_attending);
		addPerson(accident, "Ivy Witness");
		// tick is guarded, so a person already ticked on adding is not toggled off.
		tick((ListView) accident.findViewById(R.id.lv_images_add_accident), R.id.tv_name, "Ivy Witness", R.id.cb_toolbox);
		click(accident, R.id.btn_add_incident);
		Activity incident = next(accident);
		addName(incident, R.id.iv_add_inci, "Fall from ladder");
		click(incident, R.id.radio_yes_harm);
		type(incident, R.id.et_action, "First aid given");
		// Submitting the incident finishes that screen, and comeBack returns to the accident form
		// with the incident listed.
		click(incident, R.id.btn_submit_inci);
		comeBack(accident);
	}

	@Test
	public void accidentWithIncidentFilledOfflineShowsOnReopening() throws Exception {
		Activity accident = tab(offlineRecord("0219300004"), R.id.iv_2);
		accident(accident);
		assertTrue(ticked(row((ListView) accident.findViewById(R.id.lv_images_add_accident), 0), R.id.cb_toolbox));
		assertEquals("Harm caused: Yes", value(row((ListView) accident.findViewById(R.id.lv_details), 0), R.id.tv_incident_harm));
		addCroppedPhoto(accident, "offaccident.png");
		click(accident, R.id.btn_submit_accident);
		accident = again(accident, R.id.iv_2);
		assertEquals("Dock Builders", text(accident, R.id.et_employer));
		assertEquals("Sam Hurt", text(accident, R.id.et_person_injured));
		assertTrue(ticked(row((ListView) accident.findViewById(R.id.lv_images_add_accident), 0), R.id.cb_toolbox));
		View incident = row((ListView) accident.findViewById(R.id.lv_details), 0);
		assertEquals("Incident: Fall from ladder", value(incident, R.id.tv_incident_name));
		assertEquals(1, ((ListView) accident.findViewById(R.id.lv_image_site)).getAdapter().getCount());
		noRequest();
	}

	/** Fills the checklist's header and two answers, adds a remedial item (a new item name), and saves. */
	private static Activity checklist(Activity checklist) throws Exception {
		// The header values are saved and the checklist is reopened before the remedial item is
		// added, so the item goes onto a stored checklist.
		View form = checklistRow(checklist, 0);
		((android.widget.TextView) form.findViewById(R.id.et_employer)).setText("Dock Builders");
		((android.widget.TextView) form.findViewById(R.id.et_inspection_by)).setText("Pat Foreman");
		form.findViewById(R.id.rb_sc_1_1_yes).performClick();
		form.findViewById(R.id.rb_sf_2_1_no).performClick();
		checklistRow(checklist, -1).findViewById(R.id.btn_save_footer).performClick();
		idle();
		checklist = again(checklist, R.id.iv_9);
		Activity remedial = HealthSafety3Test.remedialWithItem(checklist, "Guard rail");
		((android.widget.Spinner) remedial.findViewById(R.id.spinner_item)).setSelection(1);
		idle();
		// Position 1 of the item spinner was selected after the new name was added, before the
		// text fields are filled.
		type(remedial, R.id.et_comment_action_descption, "Fit rail on deck edge");
		type(remedial, R.id.et_person_action, "Pat Foreman");
		click(remedial, R.id.rb_btn_yes);
		click(remedial, R.id.btn_save_remedial);
		// The checklist returned is the reopened one, with the new item listed at row 1.
		comeBack(checklist);
		return checklist;
	}

	@Test
	public void selfSafetyChecklistWithItemFilledOfflineShowsOnReopening() throws Exception {
		Activity checklist = checklist(tab(offlineRecord("0219300005"), R.id.iv_9));
		View form = checklistRow(checklist, 0);
		assertEquals("Dock Builders", value(form, R.id.et_employer));
		assertEquals("Pat Foreman", value(form, R.id.et_inspection_by));
		assertTrue(((RadioButton) form.findViewById(R.id.rb_sc_1_1_yes)).isChecked());
		assertTrue(((RadioButton) form.findViewById(R.id.rb_sf_2_1_no)).isChecked());
		View row = checklistRow(checklist, 1);
		assertEquals("Guard rail", value(row, R.id.tv_item));
		assertEquals("Fit rail on deck edge", value(row, R.id.tv_comment));
		assertEquals("Yes", value(row, R.id.tv_complete));
		noRequest();
	}

	@Test
	public void checklistOfTheSecondOfflineRecordKeepsItsChangedEmployer() throws Exception {
		// Two offline records are made, and the checklist of the second is then saved twice with
		// different employers.
		Activity plan = offlineRecord("0219300013");
		type(plan, R.id.etTitle, "First plan");
		click(plan, R.id.btnSave);
		// newOfflineRecord, started from the list screen the first save went to, makes the second
		// record.
		plan = newOfflineRecord(next(plan));
		type(plan, R.id.etTitle, "Second plan");
		click(plan, R.id.btnSave);
		Activity list = next(plan);
		// Each pass opens the second record again from the list, so the second save must replace
		// the first employer on that record.
		for (String employer : new String[] {"Dock Builders", "Harbour Builders"}) {
			Activity checklist = tab(secondRecord(list), R.id.iv_9);
			((TextView) checklistRow(checklist, 0).findViewById(R.id.et_employer)).setText(employer);
			checklistRow(checklist, -1).findViewById(R.id.btn_save_footer).performClick();
			idle();
			list = next(checklist);
		}
		assertEquals("Harbour Builders", value(checklistRow(tab(secondRecord(list), R.id.iv_9), 0), R.id.et_employer));
		noRequest();
	}

	/** On the record list, opens the record titled "Second plan". */
	private static Activity secondRecord(Activity list) throws Exception {
		// Row 1 of the list must be the second record; the assertion stops the test if the order
		// differs.
		View record = row((ListView) list.findViewById(R.id.lv_health), 1);
		assertEquals("Second plan", value(record, R.id.title_list_item_health));
		record.findViewById(R.id.edit_img).performClick();
		idle();
		return next(list);
	}

	@Test
	public void formsFilledOfflineReachTheServerOnSync() throws Exception {
		Activity plan = offlineRecord("0219300009");
		// managerId is read while still offline, so this manager's rows can be found on the server
		// after sync.
		String managerId = managerId(plan);
		Activity register = tab(plan, R.id.iv_6);
		hazard(register, "Wet floor");
		tick((ListView) register.findViewById(R.id.lvList), R.id.tvTitle, "Wet floor", R.id.cbCheck);
		type(register, R.id.etEmail, "dock@example.com");
		// The substances tab is opened from the register before the register's save is clicked,
		// and the substances are then filled on that screen.
		Activity substances = tab(register, R.id.iv_8);
		click(register, R.id.btnSave);
		substance(substances, "Diesel", "Keep sealed");
		type(substances, R.id.etEmployer, "Dock Builders");
		// btnNext from substances leads to the site induction screen.
		click(substances, R.id.btnNext);
		Activity induction = next(substances);
		induction(induction);
		click(induction, R.id.btn_submit_induction);
		// After each submit the record is reopened from the list for the next tab, so each form is
		// stored before the next one is filled.
		Activity accident = tab(reopen(next(induction)), R.id.iv_2);
		accident(accident);
		click(accident, R.id.btn_submit_accident);
		checklist(tab(reopen(next(accident)), R.id.iv_9));
		// No request reached the server while all five forms were filled.
		noRequest();

		online();
		Activity list = healthAndSafetyList(startApp());
		// Starting the app online shows the sync question, and its positive button sends the
		// stored forms.
		syncQuestion().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Offline data synced successfully.", lastToast());
		// The synced record's server id links every other table through HealthId, so the checks
		// below fail if a form was sent under another record.
		String id = server.table("healthRecords").first("MyManagerId", managerId).getString("Id");
		JSONObject hazard = server.table("hazards").first("MyManagerId", managerId, "Name", "Wet floor");
		// The tick on the register arrives as one check row that joins this record with the
		// hazard's server id.
		assertEquals(1, server.table("hazardRegisterChecks").where("HealthId", id, "HazardId", hazard.getString("Id")).size());
		assertEquals("dock@example.com", server.table("hazardRegisters").first("HealthId", id).getString("email"));
		assertEquals("Dock Builders", server.table("hazardousSubstanceRegisters").first("HealthId", id).getString("Employer"));
		assertEquals("Keep sealed", server.table("hazardousSubstances").first("HealthId", id).getString("ActionRecommended"));
		// The induction's supervisor holds the server id of the synced foreman name, not the name
		// itself.
		assertEquals(server.table("supervisors").first("MyManagerId", managerId, "Name", "Pat Foreman").getString("Id"),
				server.table("siteInductions").first("HealthId", id).getString("Supervisor"));
		assertEquals(1, server.table("inductionAnswers").where("HealthId", id).size());
		assertEquals("Sam Hurt", server.table("accidents").first("HealthId", id).getString("PName"));
		assertEquals("First aid given", server.table("incidentReports").first("HealthId", id).getString("str2"));
		JSONObject witness = server.table("attending").first("MyManagerId", managerId, "Name", "Ivy Witness");
		// The witness tick arrives as one attending check with FormNo "2" for this record and the
		// witness's server id.
		assertEquals(1, server.table("attendingChecks").where("FormNo", "2", "HealthId", id, "PersonId", witness.getString("Id")).size());
		assertEquals("Pat Foreman", server.table("selfSafetyChecklists").first("HealthId", id).getString("inspection_by"));
		assertEquals("Fit rail on deck edge", server.table("selfSafetyItems").first("HealthId", id).getString("comment"));

		Activity substancesOnline = tab(reopen(list), R.id.iv_8);
		assertEquals("Dock Builders", text(substancesOnline, R.id.etEmployer));
		assertEquals("Diesel", value(row((ListView) substancesOnline.findViewById(R.id.lvList), 0), R.id.tvSubstance));
		// On the accident tab after sync, the witness is at row 1 and ticked, while the person at
		// row 0 is not ticked.
		ListView persons = tab(substancesOnline, R.id.iv_2).findViewById(R.id.lv_images_add_accident);
		assertEquals("Ivy Witness", value(row(persons, 1), R.id.tv_name));
		assertTrue(ticked(row(persons, 1), R.id.cb_toolbox));
		assertTrue(!ticked(row(persons, 0), R.id.cb_toolbox));
	}

	@Test
	public void recordOfTheSecondJobSavedTwiceOfflineIsListedWithItsSections() throws Exception {
		// A user is registered, an extra job is inserted on the fake server, and the user is
		// logged in and then taken offline.
		registerUser("0219300010", "secret", true);
		String managerId = server.table("users").first("Mobile", "0219300010").getString("Id");
		server.table("jobs").insert(new JSONObject().put("JobName", "Barn").put("ManagerId", managerId).put("JobReference", "RBarn"));
		logInRemembered("0219300010", false);
		offline();
		Activity dashboard = menu(startApp(), "Dashboard");
		click(dashboard, 10002);
		// Two screens on from the dashboard is the policy screen, with a job dialog shown over it.
		Activity policy = next(next(dashboard));
		Dialog jobs = ShadowDialog.getLatestDialog();
		((Spinner) jobs.findViewById(R.id.spinner_jobdialog)).setSelection(1);
		idle();
		// Position 1 of the job spinner was chosen above; submitting closes the dialog over the
		// policy screen.
		jobs.findViewById(R.id.btn_submit_job_dialog).performClick();
		idle();
		click(policy, R.id.btnNext);
		Activity plan = next(policy);
		assertFalse("no 'No jobs yet' over the job", shown(plan.findViewById(R.id.tvMultiFor)));
		type(plan, R.id.etTitle, "Deck plan");
		click(plan, R.id.btnSave);
		// The hazard register is saved twice on the same offline record, reopened in between.
		Activity register = tab(reopen(next(plan)), R.id.iv_6);
		click(register, R.id.btnSave);
		register = again(register, R.id.iv_6);
		click(register, R.id.btnSave);
		Activity list = next(register);
		// The list shows the records instead of the multiple-job label.
		assertFalse(shown(list.findViewById(R.id.tv_multi_job)));
		assertTrue("the record is listed", shown(list.findViewById(R.id.lv_health)));
		View record = row((ListView) list.findViewById(R.id.lv_health), 0);
		assertEquals("Deck plan", value(record, R.id.title_list_item_health));
		// Sections are joined by commas without spaces, and the hazard register appears once even
		// though it was saved twice.
		assertEquals("Health policy,Plan Checklist,Hazard Register", value(record, R.id.section_list_item_health));
	}

	@Test
	public void secondHazardAndSubstanceEditedOfflineChangeOnlyThemselves() throws Exception {
		Activity register = tab(offlineRecord("0219300011"), R.id.iv_6);
		hazard(register, "Wet floor");
		hazard(register, "Loose cable");
		// Row 1 is the second hazard, and its edit dialog opens with that hazard's name.
		row((ListView) register.findViewById(R.id.lvList), 1).findViewById(R.id.ivEdit).performClick();
		idle();
		Dialog edit = ShadowDialog.getLatestDialog();
		assertEquals("Loose cable", ((TextView) edit.findViewById(R.id.etIdentifyHazard)).getText().toString());
		set(edit, R.id.etPotentialHarm, "Trips");
		edit.findViewById(R.id.btnSave).performClick();
		idle();
		// Only row 1's potential harm changes; row 0 keeps the value that hazard() gives every new
		// hazard.
		ListView hazards = next(register).findViewById(R.id.lvList);
		assertEquals("Slips", value(row(hazards, 0), R.id.tvpotentialHarm));
		assertEquals("Trips", value(row(hazards, 1), R.id.tvpotentialHarm));

		Activity substances = tab(register, R.id.iv_8);
		substance(substances, "Diesel", "Keep sealed");
		substance(substances, "Petrol", "Keep cool");
		// The same check for substances: the second row's edit dialog opens with its own action,
		// and the save changes only that row.
		row((ListView) substances.findViewById(R.id.lvList), 1).findViewById(R.id.ivEdit).performClick();
		idle();
		edit = ShadowDialog.getLatestDialog();
		assertTrue("the edit dialog shows", edit.isShowing());
		assertEquals("Keep cool", ((TextView) edit.findViewById(R.id.etAction)).getText().toString());
		set(edit, R.id.etAction, "Keep cool and shaded");
		edit.findViewById(R.id.btnSave).performClick();
		idle();
		ListView list = next(substances).findViewById(R.id.lvList);
		assertEquals("Keep sealed", value(row(list, 0), R.id.tvAction));
		assertEquals("Keep cool and shaded", value(row(list, 1), R.id.tvAction));
		noRequest();
	}

	@Test
	public void incidentAndRemedialItemSavedOfflineGoBackToTheirForm() throws Exception {
		Activity accident = tab(offlineRecord("0219300012"), R.id.iv_2);
		click(accident, R.id.btn_add_incident);
		Activity incident = next(accident);
		addName(incident, R.id.iv_add_inci, "Fall from ladder");
		click(incident, R.id.radio_yes_harm);
		type(incident, R.id.et_action, "First aid given");
		// Offline, the incident save reports success from local storage.
		click(incident, R.id.btn_submit_inci);
		assertEquals("Data save successfully.", lastToast());

		Activity checklist = tab(accident, R.id.iv_9);
		((TextView) checklistRow(checklist, 0).findViewById(R.id.et_employer)).setText("Dock Builders");
		Activity remedial = HealthSafety3Test.remedialWithItem(checklist, "Guard rail");
		((Spinner) remedial.findViewById(R.id.spinner_item)).setSelection(1);
		idle();
		type(remedial, R.id.et_comment_action_descption, "Fit rail on deck edge");
		type(remedial, R.id.et_person_action, "Pat Foreman");
		// The remedial save finishes the schedule offline and starts no new checklist screen, so
		// comeBack shows the same checklist with the typed employer still on it and the new item
		// at row 1.
		click(remedial, R.id.btn_save_remedial);
		assertTrue(remedial.isFinishing());
		assertNull("no second checklist", shadowOf(remedial).getNextStartedActivity());
		comeBack(checklist);
		assertEquals("Dock Builders", value(checklistRow(checklist, 0), R.id.et_employer));
		assertEquals("Guard rail", value(checklistRow(checklist, 1), R.id.tv_item));
		noRequest();
	}

	@Test
	public void incidentTypeAddedOfflineShowsByNameOnTheAccidentTabAfterSync() throws Exception {
		Activity accident = tab(offlineRecord("0219317002"), R.id.iv_2);
		accident(accident);
		// Only the accident is submitted before the sync, unlike the longer sync test.
		click(accident, R.id.btn_submit_accident);
		online();
		Activity list = healthAndSafetyList(startApp());
		syncQuestion().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// After sync, the reopened online accident tab shows by name the incident type that was
		// added offline.
		View incident = row((ListView) tab(reopen(list), R.id.iv_2).findViewById(R.id.lv_details), 0);
		assertEquals("Incident: Fall from ladder", value(incident, R.id.tv_incident_name));
	}
}
