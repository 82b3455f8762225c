/*
 * Robolectric tests that drive the health-and-safety screens through their own widgets, then check
 * what the list rows show, which rows the fake server tables hold and how many mails its outbox
 * gained. Each test starts from newRecord, which registers and logs in a user, adds a job and
 * answers the job dialog; each passes a different mobile number, which also goes into the job's
 * name and reference. tab() then opens one tab of the record, and dialogs are reached through
 * ShadowDialog.getLatestDialog, so each lookup must come right after the click that opens that
 * dialog. Persistence is checked by saving, reopening the record from the list with reopen(), and
 * selecting the same tab again.
 */
package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import android.app.Instrumentation;

import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Health and safety, part 2: the hazard register, hazardous substances and the site induction of a record. */
@RunWith(RobolectricTestRunner.class)
public class HealthSafety2Test extends AppTest {

	/** A manager logged in with a job, and a new health-and-safety record made through the list's Add: its policy tab. */
	static Activity newRecord(String mobile) throws Exception {
		// The same password must be given to logIn on the next line.
		registerUser(mobile, "secret", true);
		Activity dashboard = logIn(mobile, "secret");
		// Elements 3, 2 and 5 of the session's login details are passed unchanged into AddJob. The
		// address "12 Beach Rd" is the value that later tests expect to be prefilled as the
		// worksite address.
		String[] u = new AppSession(dashboard).getTempLoginDetails();
		new JobDAO().AddJob("Deck " + mobile, "1", u[3], "Ann Client", "", "12 Beach Rd", "", "", "REF" + mobile, "", "", "", "", "", "",
				"", "", "", u[2], u[5]);
		// The policy activity is fetched before the job dialog is answered. At that point the job
		// dialog is still the latest dialog, so the lookup that follows finds it.
		click(dashboard, 10002);
		Activity policy = next(next(dashboard));
		Dialog jobs = ShadowDialog.getLatestDialog();
		((Spinner) jobs.findViewById(R.id.spinner_jobdialog)).setSelection(1);
		idle();
		jobs.findViewById(R.id.btn_submit_job_dialog).performClick();
		idle();
		return policy;
	}

	/** Opens the record again as its user does: from the record list, its row's edit icon (the policy tab). */
	static Activity reopen(Activity list) throws Exception {
		// Guards the precondition that the caller passes the record list screen and not one of its
		// tabs.
		assertTrue(list instanceof HealthandSafety);
		row((ListView) list.findViewById(R.id.lv_health), 0).findViewById(R.id.edit_img).performClick();
		idle();
		return next(list);
	}

	/** How many rows of a server table belong to the record the app has open. */
	static int stored(String table) {
		// Counts only the rows whose HealthId equals the session's last ID, so the result covers
		// the most recently opened record and not rows left by other tests.
		return server.table(table).where("HealthId", new AppSession(RuntimeEnvironment.getApplication()).getLastID()).size();
	}

	/** Row i of a list as the list draws it. */
	static View row(ListView list, int i) {
		// Passing a null convertView makes the adapter inflate and bind a new row, whether or not
		// the ListView has been laid out. The new view carries the adapter's click listeners. Each
		// call builds a fresh view, so callers draw the row again after any change instead of
		// reusing an older view.
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * Clicks a tab icon on the given screen and returns the screen that next() yields. The tests
	 * use iv_6 for the hazard register, iv_8 for hazardous substances and iv_3 for the site
	 * induction.
	 */
	static Activity tab(Activity from, int tab) throws Exception {
		click(from, tab);
		return next(from);
	}

	/**
	 * Covers the full round trip of a hazard: add it, untick and tick its check, edit it, save the
	 * register with mail, then reopen the record.
	 */
	@Test
	public void hazardAddedTickedEditedAndSavedShowsOnReopening() throws Exception {
		Activity register = tab(newRecord("0272300001"), R.id.iv_6);
		assertEquals("12 Beach Rd", text(register, R.id.etAddressWorkSite));
		click(register, R.id.btnAdd);
		Dialog add = ShadowDialog.getLatestDialog();
		((TextView) add.findViewById(R.id.etIdentifyHazard)).setText("Open trench");
		((TextView) add.findViewById(R.id.etPotentialHarm)).setText("Falls");
		((TextView) add.findViewById(R.id.etHazardControl)).setText("Barrier round it");
		add.findViewById(R.id.rbYesSigRisk).performClick();
		add.findViewById(R.id.rb_high).performClick();
		add.findViewById(R.id.rbNoTraiReq).performClick();
		add.findViewById(R.id.tvD1).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so (2024, 2, 5) is 5 March 2024. The row shows it as
		// "5-3-2024 ", with a trailing space, as the assertion below expects.
		picker.updateDate(2024, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		add.findViewById(R.id.btnSave).performClick();
		idle();
		ListView list = register.findViewById(R.id.lvList);
		View hazard = row(list, 0);
		assertEquals("Open trench", ((TextView) hazard.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("5-3-2024 ", ((TextView) hazard.findViewById(R.id.tvDateChecked1)).getText().toString());
		assertEquals("Yes", ((TextView) hazard.findViewById(R.id.tvSigniRisk)).getText().toString());
		// The hazard is ticked as soon as it is saved. The first click therefore unticks it and
		// leaves no check row; the second click, on a freshly drawn row, stores one.
		assertTrue(((CheckBox) hazard.findViewById(R.id.cbCheck)).isChecked());
		hazard.findViewById(R.id.cbCheck).performClick();
		idle();
		assertEquals(0, stored("hazardRegisterChecks"));
		row(list, 0).findViewById(R.id.cbCheck).performClick();
		idle();
		assertEquals(1, stored("hazardRegisterChecks"));

		row(list, 0).findViewById(R.id.ivEdit).performClick();
		idle();
		Dialog edit = ShadowDialog.getLatestDialog();
		assertEquals("Falls", ((TextView) edit.findViewById(R.id.etPotentialHarm)).getText().toString());
		((TextView) edit.findViewById(R.id.etPotentialHarm)).setText("Falls and crush");
		edit.findViewById(R.id.btnSave).performClick();
		idle();
		// After an edit is saved, the register is taken again from next(), and the later
		// assertions read from that newer screen.
		register = next(register);
		assertEquals("Falls and crush", ((TextView) row((ListView) register.findViewById(R.id.lvList), 0).findViewById(R.id.tvpotentialHarm)).getText().toString());

		type(register, R.id.etAddressWorkSite, "14 Beach Rd");
		type(register, R.id.etEmail, "safety@example.com");
		// The outbox size is recorded before Save, so the assertion proves that Save sends exactly
		// one mail.
		int mails = server.outbox.size();
		click(register, R.id.btnSave);
		assertEquals(mails + 1, server.outbox.size());
		// The screen reached after Save is the record list that reopen() expects. The hazard tab
		// is then selected again to read back the saved values.
		register = tab(reopen(next(register)), R.id.iv_6);
		assertEquals("14 Beach Rd", text(register, R.id.etAddressWorkSite));
		assertEquals("safety@example.com", text(register, R.id.etEmail));
		assertTrue(((CheckBox) row((ListView) register.findViewById(R.id.lvList), 0).findViewById(R.id.cbCheck)).isChecked());
		click(register, R.id.btnNext);
		assertTrue(next(register) instanceof AddAccident);
	}

	/**
	 * Takes a one-based month and subtracts one for the DatePicker. For example, (2024, 3, 5)
	 * selects 5 March 2024.
	 */
	static void pickDate(Dialog form, int opener, int year, int month, int day) {
		form.findViewById(opener).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * The cast to TextView also covers EditText fields, because EditText extends TextView.
	 */
	static void set(Dialog dialog, int id, String text) {
		((TextView) dialog.findViewById(id)).setText(text);
	}

	static String shown(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Covers the substance flow: a name created on the spot through the nested add dialog, then an
	 * edit, a save with mail and a reopen.
	 */
	@Test
	public void substanceWithANewNameAddedEditedAndSavedShowsOnReopening() throws Exception {
		Activity substances = tab(newRecord("0272300002"), R.id.iv_8);
		assertEquals("12 Beach Rd", text(substances, R.id.etAddressWorkSite));
		click(substances, R.id.btnAdd);
		Dialog add = ShadowDialog.getLatestDialog();
		// iv_add opens a second dialog inside the add dialog. Once its name is saved, the outer
		// dialog's tv_substance must show that name.
		add.findViewById(R.id.iv_add).performClick();
		Dialog name = ShadowDialog.getLatestDialog();
		set(name, R.id.et_add_dialog, "Diesel");
		name.findViewById(R.id.btn_save_add_dialog).performClick();
		idle();
		assertEquals("Diesel", ((TextView) add.findViewById(R.id.tv_substance)).getText().toString());
		set(add, R.id.etSaferAlt, "Biodiesel");
		set(add, R.id.etAction, "Keep sealed");
		add.findViewById(R.id.rbYesSupplier).performClick();
		add.findViewById(R.id.rbYesHazardPot).performClick();
		add.findViewById(R.id.rbNoProtect).performClick();
		// Opens the date picker through tvD1 and sets 5 April 2024.
		pickDate(add, R.id.tvD1, 2024, 3, 5);
		add.findViewById(R.id.btnSave).performClick();
		idle();
		ListView list = substances.findViewById(R.id.lvList);
		assertEquals("Diesel", shown(row(list, 0), R.id.tvSubstance));
		assertEquals("Biodiesel", shown(row(list, 0), R.id.tvSafer));

		row(list, 0).findViewById(R.id.ivEdit).performClick();
		idle();
		Dialog edit = ShadowDialog.getLatestDialog();
		assertEquals("Keep sealed", ((TextView) edit.findViewById(R.id.etAction)).getText().toString());
		set(edit, R.id.etAction, "Keep sealed and shaded");
		edit.findViewById(R.id.btnSave).performClick();
		idle();
		// After an edit is saved, the substances screen is taken again from next() before the list
		// is read.
		substances = next(substances);
		assertEquals("Keep sealed and shaded", shown(row((ListView) substances.findViewById(R.id.lvList), 0), R.id.tvAction));
		assertEquals("Diesel", shown(row((ListView) substances.findViewById(R.id.lvList), 0), R.id.tvSubstance));

		type(substances, R.id.etPersonincharge, "Pat Foreman");
		type(substances, R.id.etEmployer, "Beach Builders");
		type(substances, R.id.etEmail, "safety@example.com");
		int mails = server.outbox.size();
		click(substances, R.id.btnSave);
		assertEquals(mails + 1, server.outbox.size());
		substances = tab(reopen(next(substances)), R.id.iv_8);
		assertEquals("Pat Foreman", text(substances, R.id.etPersonincharge));
		assertEquals("Beach Builders", text(substances, R.id.etEmployer));
		assertEquals("Keep sealed and shaded", shown(row((ListView) substances.findViewById(R.id.lvList), 0), R.id.tvAction));
		click(substances, R.id.btnNext);
		assertTrue(next(substances) instanceof SiteInduction);
	}

	/** Adds a name through one of the screen's add dialogs (add_dialog / add_subcontractor_dialog). */
	static void addName(Activity screen, int opener, String name) {
		// The dialog is read right after the click, so the opener must be one that shows the add
		// dialog at once.
		click(screen, opener);
		Dialog dialog = ShadowDialog.getLatestDialog();
		set(dialog, R.id.et_add_dialog, name);
		dialog.findViewById(R.id.btn_save_add_dialog).performClick();
		idle();
	}

	static String chosen(Activity screen, int spinner) {
		// Assumes that the spinner's adapter holds ContryDTO items. Any other item type makes the
		// cast fail.
		Spinner s = screen.findViewById(spinner);
		return ((ContryDTO) s.getSelectedItem()).getCName();
	}

	/** A small picture file, as the gallery would hand back. */
	static File picture(String name) throws Exception {
		// The file goes in the app's cache directory. try-with-resources closes the stream before
		// the file is returned, so the PNG is complete when it is read. The quality argument of
		// 100 has no effect on lossless PNG.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Picks a picture from the gallery through the screen's camera/gallery popup. */
	static void addPhoto(Activity screen, int opener, String name) throws Exception {
		click(screen, opener);
		ShadowDialog.getLatestDialog().findViewById(R.id.gallary_popup).performClick();
		// The intent that the screen started for a result is captured and answered with RESULT_OK
		// and a file Uri as its data, which is the shape a gallery pick returns.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
		idle();
	}

	/** Adds a person attending on the AddAttending screen the given screen opened: name and a finger signature. */
	static void addPerson(Activity from, String name) throws Exception {
		// The caller must already have clicked the button that starts AddAttending, as the
		// induction test does on btn_add_attending.
		Activity attending = next(from);
		type(attending, R.id.et_name_attending, name);
		// The signature pad is taken as the first child of the frame layout.
		View pad = ((ViewGroup) attending.findViewById(R.id.fl_signature_attending)).getChildAt(0);
		// One stroke goes down at (5,5), moves to (30,20) and lifts, at event times 0, 10 and 20
		// ms. All three events share a downTime of 0.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 20, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 30, 20, 0));
		click(attending, R.id.btn_save_attending);
		// The original screen is paused and resumed so that it can pick up the person who was just
		// saved.
		comeBack(from);
	}

	/** The screen is left for another and shown again (onPause, onResume). */
	static void comeBack(Activity screen) {
		// Only the lifecycle callbacks are called. The activity is neither finished nor recreated,
		// so its fields and views remain in place.
		new Instrumentation().callActivityOnPause(screen);
		new Instrumentation().callActivityOnResume(screen);
		idle();
	}

	/**
	 * Fills every part of the induction tab, submits it with mail, reopens the record, and finally
	 * deletes the stored photo.
	 */
	@Test
	public void inductionFilledWithChecklistPersonAndPhotoShowsOnReopening() throws Exception {
		Activity induction = tab(newRecord("0272300003"), R.id.iv_3);
		assertEquals("12 Beach Rd", text(induction, R.id.et_address_of_worksite));
		addName(induction, R.id.iv_add_foreman, "Pat Foreman");
		addName(induction, R.id.iv_add_mainCont, "Mia Main");
		addName(induction, R.id.iv_add_sub_cont, "Oli Other");
		// The newly added name must become the selected item of its spinner. The main-contractor
		// spinner is checked only after the record is reopened.
		assertEquals("Pat Foreman", chosen(induction, R.id.spinner_foreman));
		assertEquals("Oli Other", chosen(induction, R.id.spinner_subcont));
		click(induction, R.id.tv_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 3 is April because the month is zero-based, so the date reads "9-4-2024 " after
		// reopening.
		picker.updateDate(2024, 3, 9);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		addName(induction, R.id.iv_add_induction, "Site rules explained");
		click(induction, R.id.rb_induction_yes);
		// The checklist item is added only after both an item and a Yes answer have been chosen.
		click(induction, R.id.btn_add_induction);
		ListView checklist = induction.findViewById(R.id.lv_checklist);
		assertEquals("Site rules explained", shown(row(checklist, 0), R.id.tv_check));

		click(induction, R.id.btn_add_attending);
		addPerson(induction, "Ivy Visitor");
		View person = row((ListView) induction.findViewById(R.id.lv_images_induction), 0);
		assertEquals("Ivy Visitor", shown(person, R.id.tv_name));
		// The person's toolbox checkbox is expected to be ticked once the person has been added.
		assertTrue(((CheckBox) person.findViewById(R.id.cb_toolbox)).isChecked());

		addPhoto(induction, R.id.capture_img, "site.png");
		assertEquals(1, ((ListView) induction.findViewById(R.id.lv_image_site)).getAdapter().getCount());
		type(induction, R.id.et_notes, "Gate code 1234");
		type(induction, R.id.etEmail, "safety@example.com");
		int mails = server.outbox.size();
		click(induction, R.id.btn_submit_induction);
		assertEquals(mails + 1, server.outbox.size());
		// Submitting stores one induction image row for this record on the server.
		assertEquals(1, stored("inductionImages"));

		induction = tab(reopen(next(induction)), R.id.iv_3);
		assertEquals("9-4-2024 ", text(induction, R.id.et_date));
		assertEquals("Gate code 1234", text(induction, R.id.et_notes));
		assertEquals("Pat Foreman", chosen(induction, R.id.spinner_foreman));
		assertEquals("Mia Main", chosen(induction, R.id.spinner_mainCont));
		assertEquals("Site rules explained", shown(row((ListView) induction.findViewById(R.id.lv_checklist), 0), R.id.tv_check));
		assertTrue(((CheckBox) row((ListView) induction.findViewById(R.id.lv_images_induction), 0).findViewById(R.id.cb_toolbox)).isChecked());
		ListView photos = induction.findViewById(R.id.lv_image_site);
		assertEquals(1, photos.getAdapter().getCount());
		// Clicking the photo opens a confirmation dialog. Its positive button must remove the
		// photo both from the list and from the server table.
		photos.performItemClick(row(photos, 0), 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, photos.getAdapter().getCount());
		assertEquals(0, stored("inductionImages"));
	}

	/**
	 * A second hazard with the same name is refused. The server's message is shown as a toast, and
	 * only one row is listed.
	 */
	@Test
	public void repeatedHazardNameShowsTheServersMessageAndKeepsTheDialog() throws Exception {
		Activity register = tab(newRecord("0272300004"), R.id.iv_6);
		for (int i = 0; i < 2; i++) {
			click(register, R.id.btnAdd);
			Dialog add = ShadowDialog.getLatestDialog();
			set(add, R.id.etIdentifyHazard, "Noise");
			add.findViewById(R.id.btnSave).performClick();
			idle();
			// The first save closes the dialog (i is 0, so false is expected). The rejected second
			// save leaves it showing (i is 1).
			assertEquals(i == 1, add.isShowing());
		}
		assertEquals("Hazard already exists.", lastToast());
		assertEquals(1, ((ListView) register.findViewById(R.id.lvList)).getAdapter().getCount());
	}

	/**
	 * The second hazard is saved without any radio answers, and both of its answer fields must be
	 * stored as empty strings. The first hazard's training answer is stored as "1".
	 */
	@Test
	public void aHazardAddedWithoutAnswersIsNotSavedWithThePreviousHazardsAnswers() throws Exception {
		Activity register = tab(newRecord("0272300007"), R.id.iv_6);
		click(register, R.id.btnAdd);
		Dialog add = ShadowDialog.getLatestDialog();
		set(add, R.id.etIdentifyHazard, "Falling tools");
		add.findViewById(R.id.rbYesSigRisk).performClick();
		add.findViewById(R.id.rbYesTraiReq).performClick();
		add.findViewById(R.id.btnSave).performClick();
		idle();
		click(register, R.id.btnAdd);
		add = ShadowDialog.getLatestDialog();
		set(add, R.id.etIdentifyHazard, "Hot pipes");
		add.findViewById(R.id.btnSave).performClick();
		idle();
		assertEquals("1", server.table("hazards").first("Name", "Falling tools").getString("HTrainingRequired"));
		JSONObject second = server.table("hazards").first("Name", "Hot pipes");
		assertEquals("", second.getString("HSignificantRisk"));
		assertEquals("", second.getString("HTrainingRequired"));
	}

	/**
	 * The first part deletes a hazard while online. The second part adds a hazard while offline
	 * and checks that saving makes no server call.
	 */
	@Test
	public void hazardDeletedFromTheRegisterAndOfflineHazardListedFromTheLocalStore() throws Exception {
		// The policy screen is kept so that the hazard tab can be opened again from it after going
		// offline.
		Activity policy = newRecord("0272300005");
		Activity register = tab(policy, R.id.iv_6);
		click(register, R.id.btnAdd);
		Dialog add = ShadowDialog.getLatestDialog();
		set(add, R.id.etIdentifyHazard, "Dust");
		add.findViewById(R.id.btnSave).performClick();
		idle();
		row((ListView) register.findViewById(R.id.lvList), 0).findViewById(R.id.ivDelete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// After the delete is confirmed, the register is taken again from next(). Both the list
		// and the server must be empty of "Dust".
		register = next(register);
		assertEquals(0, ((ListView) register.findViewById(R.id.lvList)).getAdapter().getCount());
		assertEquals(0, server.table("hazards").where("Name", "Dust").size());

		offline();
		// The server's call count is recorded after going offline, so the final assertion proves
		// that adding, listing and saving made no request.
		int calls = server.calls.size();
		register = tab(policy, R.id.iv_6);
		click(register, R.id.btnAdd);
		add = ShadowDialog.getLatestDialog();
		set(add, R.id.etIdentifyHazard, "Wet floor");
		add.findViewById(R.id.btnSave).performClick();
		idle();
		assertEquals("Wet floor", shown(row((ListView) register.findViewById(R.id.lvList), 0), R.id.tvTitle));
		click(register, R.id.btnSave);
		assertTrue(next(register) instanceof HealthandSafety);
		assertEquals(calls, server.calls.size());
	}

	/**
	 * Add is refused with a toast, first when no item is chosen and then when no answer is chosen.
	 * The answer check makes no server call, and Next moves on to the inspection checklist.
	 */
	@Test
	public void inductionItemNeedsAnItemAndAnAnswerBeforeAnyRequestAndNextGoesToTheChecklist() throws Exception {
		Activity induction = tab(newRecord("0272300006"), R.id.iv_3);
		int calls = server.calls.size();
		click(induction, R.id.btn_add_induction);
		assertEquals("Please select an induction item.", lastToast());
		addName(induction, R.id.iv_add_induction, "Emergency exits shown");
		// The count is taken again after addName, so only the refused add is measured.
		calls = server.calls.size();
		click(induction, R.id.btn_add_induction);
		assertEquals("Please choose Yes, No or N/A.", lastToast());
		assertEquals(calls, server.calls.size());
		click(induction, R.id.btn_next_induction);
		assertTrue(next(induction) instanceof SelfSafetyInspectionCheckList);
	}
}
