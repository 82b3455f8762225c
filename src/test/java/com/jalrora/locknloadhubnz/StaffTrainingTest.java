/*
 * Robolectric tests that drive the staff training screens as a user would: log in as a manager,
 * move from the dashboard through the list, the add and edit forms and their dialogs, then check
 * toasts, on-screen rows and the rows written to the server tables. Data that exists before a
 * test, such as hazards, persons attending and trainings, is created through the app's own DAOs,
 * using values read from the stored login session. The private helpers near the end wrap the
 * repeated user moves, and each one expects to be called right after the click that opens its
 * screen or dialog. Each test logs in under a distinct mobile number.
 */
package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.StaffListingDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/** Staff training: the list, adding and editing a training, adding a person attending. */
@RunWith(RobolectricTestRunner.class)
public class StaffTrainingTest extends AppTest {

	@Test
	public void managerAddsATrainingFromTheMenuAndSeesItListed() throws Exception {
		Activity dashboard = manager("0216000001");
		// Pat is the only person attending created in this test, so Pat is row 0 of the persons
		// list that is ticked later.
		String pat = person("Pat Worker");
		AddStaffTraining add = openForm(dashboard);
		// Saving this hazard dialog is expected to make the new hazard the spinner's selection,
		// with no further pick needed.
		click(add, R.id.iv_add_foreman);
		Dialog hazard = ShadowDialog.getLatestDialog();
		((EditText) hazard.findViewById(R.id.etIdentifyHazard)).setText("Working at height");
		hazard.findViewById(R.id.btnSave).performClick();
		idle();
		assertEquals("Working at height", ((ContryDTO) spinner(add).getSelectedItem()).getCName());
		type(add, R.id.et_trainer_addstaff, "Tom Trainer");
		type(add, R.id.et_employer_addstaff, "Acme Builders");
		click(add, R.id.btn_add_addstaff);
		// Passing true clicks the yes radio, which is stored as TrainingComment "1" and shown as
		// "Yes" in the row.
		detail("Harness use", "Harness", "3-4-2024", true);
		assertEquals("Harness use", rowText(list(add, R.id.lv_details_staff), 0, R.id.tv_detail));
		// Ticks only Pat, so CheckValue should hold Pat's id alone, with no separator.
		tick(list(add, R.id.lv_images_staff), 0);
		click(add, R.id.btn_submit_addstaff);

		assertEquals("Staff training added successfully.", lastToast());
		JSONObject training = server.table("staff_training").first("Trainer", "Tom Trainer");
		assertEquals("Acme Builders", training.getString("Employer"));
		assertEquals(server.table("hazards").first("Name", "Working at height").getString("Id"), training.getString("HazardId"));
		assertEquals(pat, training.getString("CheckValue"));
		JSONObject saved = server.table("staff_training_details").first("TrainingId", training.getString("Id"));
		// The three stored fields are joined into one string so that a single assert checks the
		// PPE, the date and the "1" that the yes radio gave.
		assertEquals("Harness|3-4-2024|1", saved.getString("PPEUsed") + "|" + saved.getString("Date") + "|" + saved.getString("TrainingComment"));

		// After a successful submit, the list is the next activity started.
		Activity list = next(add);
		assertEquals("Total records: 1", text(list, R.id.tv_record_count_staff));
		assertEquals("Working at height", rowText(list(list, R.id.lv_staff), 0, R.id.hazard_staff));
		assertEquals("Tom Trainer", rowText(list(list, R.id.lv_staff), 0, R.id.trainer_staff));

		// a new training on the same hazard starts from the details given last time
		click(list, R.id.tv_add_staff);
		add = (AddStaffTraining) next(list);
		// Picking the hazard of the saved training loads that training's details into the new
		// form.
		select(spinner(add), "Working at height");
		assertEquals("Harness use", rowText(list(add, R.id.lv_details_staff), 0, R.id.tv_detail));
		// "Yes" here comes from TrainingComment "1" of the earlier save.
		assertEquals("Yes", rowText(list(add, R.id.lv_details_staff), 0, R.id.tv_yes));
	}

	@Test
	public void personAttendingAddedFromANewTrainingComesBackTicked() throws Exception {
		Activity dashboard = manager("0216000002");
		hazard("Noise");
		AddStaffTraining add = openForm(dashboard);
		select(spinner(add), "Noise");
		type(add, R.id.et_trainer_addstaff, "Nina");
		Activity back = addPerson(add, "Sam Site", true);

		// The server row is looked up by name. Both file names end in ".jpg" although the gallery
		// photo given was a PNG file.
		JSONObject sam = server.table("attending").first("Name", "Sam Site");
		assertTrue(sam.getString("Image").endsWith(".jpg"));
		assertTrue(sam.getString("Signature").endsWith(".jpg"));
		// The activity shown after saving the person is the same kind of form, with the trainer
		// and hazard that were set before leaving it.
		assertTrue(back instanceof AddStaffTraining);
		assertEquals("Nina", text(back, R.id.et_trainer_addstaff));
		assertEquals("Noise", ((ContryDTO) spinner(back).getSelectedItem()).getCName());
		// Sam is the only person in this test, so row 0 is Sam, ticked without a tap.
		assertTrue(checkBox(list(back, R.id.lv_images_staff), 0).isChecked());
		click(back, R.id.btn_submit_addstaff);
		assertEquals(sam.getString("Id"), server.table("staff_training").first("Trainer", "Nina").getString("CheckValue"));
	}

	@Test
	public void editingATrainingSavesItsDetailsAndPersonsAndShowsThemOnReopening() throws Exception {
		Activity dashboard = manager("0216000003");
		// Persons are created in the order Ann, Bob, Dee, Eve, and the edit form lists them at
		// rows 0 to 3 in that order.
		String hazard = hazard("Dust"), ann = person("Ann"), bob = person("Bob");
		person("Dee");
		person("Eve");
		// The training starts with no details and with Ann's id followed by a trailing comma as
		// its persons.
		String id = training(hazard, "Tess", "Dusty Ltd", "[]", ann + ",");
		Activity list = openList(dashboard);
		EditStaffTraining edit = openEdit(list, 0);
		assertEquals("Tess", text(edit, R.id.et_trainer_addstaff));
		assertEquals("Dusty Ltd", text(edit, R.id.et_employer_addstaff));
		assertEquals("Dust", ((ContryDTO) spinner(edit).getSelectedItem()).getCName());
		ListView persons = list(edit, R.id.lv_images_staff);
		assertTrue(checkBox(persons, 0).isChecked());
		assertFalse(checkBox(persons, 1).isChecked());

		click(edit, R.id.btn_add_addstaff);
		detail("Mask fitting", "Mask", "5-6-2024", false);
		assertEquals("Mask fitting", rowText(list(edit, R.id.lv_details_staff), 0, R.id.tv_detail));
		// Tapping iv_del on a detail row opens a dialog holding that detail's fields; only the PPE
		// is replaced before saving.
		list(edit, R.id.lv_details_staff).getAdapter().getView(0, null, null).findViewById(R.id.iv_del).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_ppe_add)).setText("P2 mask");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_add).performClick();
		idle();
		// Tapping toggles the box: Ann goes from ticked to unticked and Bob from unticked to
		// ticked, so Bob's id alone should be saved.
		tick(persons, 0);
		tick(persons, 1);
		type(edit, R.id.et_employer_addstaff, "Dusty Works");
		click(edit, R.id.btn_submit_addstaff);
		assertEquals("Staff training updated successfully.", lastToast());
		assertEquals(bob, server.table("staff_training").get(id).getString("CheckValue"));

		// Submitting the edit leads back to the list, where row 0 is reopened to check what was
		// stored.
		edit = openEdit(next(edit), 0);
		assertEquals("Dusty Works", text(edit, R.id.et_employer_addstaff));
		assertEquals("P2 mask", rowText(list(edit, R.id.lv_details_staff), 0, R.id.tv_ppe));
		assertFalse(checkBox(list(edit, R.id.lv_images_staff), 0).isChecked());
		assertTrue(checkBox(list(edit, R.id.lv_images_staff), 1).isChecked());

		// a person added from the edit screen comes back ticked on the same training
		Activity back = addPerson(edit, "Cat", false);
		assertTrue(back instanceof EditStaffTraining);
		// Ann, Bob, Dee and Eve hold rows 0 to 3, so Cat, added fifth, is at row 4.
		assertTrue(checkBox(list(back, R.id.lv_images_staff), 4).isChecked());
		click(back, R.id.btn_submit_addstaff);
		String cat = server.table("attending").first("Name", "Cat").getString("Id");
		// The stored ids are split on commas and sorted before comparing, and they must equal
		// Bob's id followed by Cat's; Ann stays unticked from the earlier save.
		assertEquals(List.of(bob, cat), List.of(server.table("staff_training").get(id).getString("CheckValue").split(",")).stream().sorted().toList());
	}

	@Test
	public void listFiltersByHazardAndTextAndItsRowsOpenThePdfAndDelete() throws Exception {
		Activity dashboard = manager("0216000004");
		// Two trainings use Ladders (Ann with Acme, Cy with Bolt) and one uses Noise (Bob with
		// Bolt).
		String ladders = hazard("Ladders"), noise = hazard("Noise");
		training(ladders, "Ann", "Acme", "[]", "");
		training(noise, "Bob", "Bolt", "[]", "");
		training(ladders, "Cy", "Bolt", "[]", "");
		Activity list = openList(dashboard);
		ListView rows = list(list, R.id.lv_staff);
		assertEquals(3, rows.getAdapter().getCount());
		Spinner filter = (Spinner) list.findViewById(R.id.spinner_hazards_staff);
		// The filter has three entries for two hazards.
		assertEquals(3, filter.getCount());
		select(filter, "Ladders");
		assertEquals("Total records: 2", text(list, R.id.tv_record_count_staff));
		// The lowercase "bolt" still matches the employer "Bolt". Within Ladders this leaves Cy
		// only, since Bob is on Noise.
		type(list, R.id.et_search_staff, "bolt");
		idle();
		assertEquals(1, list(list, R.id.lv_staff).getAdapter().getCount());
		assertEquals("Cy", rowText(list(list, R.id.lv_staff), 0, R.id.trainer_staff));

		// One row view is built and used for both the PDF click and the delete click.
		View row = list(list, R.id.lv_staff).getAdapter().getView(0, null, null);
		row.findViewById(R.id.pdf_img).performClick();
		idle();
		// The PDF opens in WebViewClass1, and the started intent carries a Google viewer URL whose
		// url parameter holds the file's own address.
		Intent pdf = shadowOf(list).getNextStartedActivity();
		assertEquals(WebViewClass1.class.getName(), pdf.getComponent().getClassName());
		String url = pdf.getExtras().getString("url");
		assertTrue(url.startsWith("http://docs.google.com/gview?embedded=true&url="));
		// The first "url=" in the string is the one at the end of the viewer prefix. Adding 4
		// skips those four characters, and the rest is decoded and fetched.
		try (InputStream in = new URL(Uri.decode(url.substring(url.indexOf("url=") + 4))).openStream()) {
			// A PDF file starts with the four ASCII bytes "%PDF".
			assertEquals("%PDF", new String(in.readNBytes(4), "US-ASCII"));
		}

		row.findViewById(R.id.delet_img).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Staff training deleted successfully.", lastToast());
		// Cy was the only row shown, so the filtered list is left empty.
		assertEquals(0, list(list, R.id.lv_staff).getAdapter().getCount());
		assertNull(server.table("staff_training").first("Trainer", "Cy"));
		click(list, R.id.iv_cross_staff);
		// After the cross clears the search text, one row is shown: Ann's, because the Ladders
		// filter still applies and Bob's Noise row stays hidden.
		assertEquals(1, list(list, R.id.lv_staff).getAdapter().getCount());
	}

	@Test
	public void theHazardOfATrainingCanBeChangedBeforeAnyPersonAttendingExists() throws Exception {
		Activity dashboard = manager("0216000011");
		String id = training(hazard("Glass"), "Gil", "Glaze Co", "[]", "");
		hazard("Cuts");
		EditStaffTraining edit = openEdit(openList(dashboard), 0);
		Spinner spinner = spinner(edit);
		// A press at (5,5) and a release 50 ms later make a tap that opens the spinner, and no "No
		// record found." toast may follow.
		long t = SystemClock.uptimeMillis();
		spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		spinner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
		assertNotEquals("No record found.", lastToast());
		select(spinner, "Cuts");
		click(edit, R.id.btn_submit_addstaff);
		// The new hazard must reach the server even though the training has no persons attending.
		assertEquals(server.table("hazards").first("Name", "Cuts").getString("Id"), server.table("staff_training").get(id).getString("HazardId"));
	}

	@Test
	public void hazardAndTrainerChangedBeforeAddingAPersonAttendingAreKeptAndSent() throws Exception {
		Activity dashboard = manager("0216000014");
		String id = training(hazard("Asbestos"), "Gil", "Co", "[]", "");
		String collapse = hazard("Trench collapse");
		EditStaffTraining edit = openEdit(openList(dashboard), 0);
		// The hazard and trainer are changed on the edit form before leaving it to add a person.
		// Both must still be there on return and must be sent on submit.
		select(spinner(edit), "Trench collapse");
		type(edit, R.id.et_trainer_addstaff, "Gina");
		Activity back = addPerson(edit, "Hal", false);
		assertEquals("Gina", text(back, R.id.et_trainer_addstaff));
		assertEquals("Trench collapse", ((ContryDTO) spinner(back).getSelectedItem()).getCName());
		click(back, R.id.btn_submit_addstaff);
		JSONObject training = server.table("staff_training").get(id);
		assertEquals("Gina", training.getString("Trainer"));
		assertEquals(collapse, training.getString("HazardId"));
	}

	@Test
	public void listPagesTenAtATime() throws Exception {
		Activity dashboard = manager("0216000005");
		String hazard = hazard("Heat");
		// Creates twelve trainings on one hazard to fill more than one page.
		for (int i = 1; i <= 12; i++) {
			training(hazard, "Trainer " + i, "Employer", "[]", "");
		}
		Activity list = openList(dashboard);
		// The first page holds 10 of the 12, and there is no previous button.
		assertEquals(10, list(list, R.id.lv_staff).getAdapter().getCount());
		assertEquals("Total records: 12", text(list, R.id.tv_record_count_staff));
		assertFalse(shown(list.findViewById(R.id.btn_prev_staff)));
		click(list, R.id.btn_next_staff);
		// The second page holds the remaining 12 - 10 = 2, and there is no next button.
		assertEquals(2, list(list, R.id.lv_staff).getAdapter().getCount());
		assertFalse(shown(list.findViewById(R.id.btn_next_staff)));
		click(list, R.id.btn_prev_staff);
		assertEquals(10, list(list, R.id.lv_staff).getAdapter().getCount());
		assertTrue(shown(list.findViewById(R.id.btn_next_staff)));
	}

	@Test
	public void incompleteInputIsRefusedBeforeAnyRequest() throws Exception {
		Activity dashboard = manager("0216000006");
		AddStaffTraining add = openForm(dashboard);
		// The request count is taken once the form is open, so any request made by the refused
		// actions below would raise it.
		int calls = server.calls.size();
		type(add, R.id.et_trainer_addstaff, "Tom");
		click(add, R.id.btn_submit_addstaff);
		// Only the trainer is filled, so the hazard check is what refuses the submit.
		assertEquals("Please select hazard.", lastToast());
		click(add, R.id.iv_add_foreman);
		// Saving the hazard dialog with an empty name is refused.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
		idle();
		assertEquals("Please enter Identity Hazard name.", lastToast());

		click(add, R.id.btn_add_attending_addstaff);
		AddAttending person = (AddAttending) next(add);
		// Person checks come in order: the name first, then the signature once a name is typed.
		click(person, R.id.btn_save_attending);
		assertEquals("Please enter name.", lastToast());
		type(person, R.id.et_name_attending, "Sam");
		click(person, R.id.btn_save_attending);
		assertEquals("Please sign.", lastToast());
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void deletingATrainingGoneFromTheServerShowsItsMessageAndKeepsTheRow() throws Exception {
		Activity dashboard = manager("0216000007");
		String id = training(hazard("Fire"), "Fay", "Flame", "[]", "");
		Activity list = openList(dashboard);
		// The training is deleted through the DAO while the list still shows it, so the list's own
		// delete reaches a record that is already gone.
		new StaffListingDAO().DeleteStaff(session()[3], session()[5], id);
		list(list, R.id.lv_staff).getAdapter().getView(0, null, null).findViewById(R.id.delet_img).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Record not found.", lastToast());
		// On that failure the row stays in the list.
		assertEquals(1, list(list, R.id.lv_staff).getAdapter().getCount());
	}

	@Test
	public void editingOneOfSeveralDetailsKeepsTheOthers() throws Exception {
		Activity dashboard = manager("0216000008");
		String hazard = hazard("Lifting");
		// The details are a JSON array of objects with keys str_1 to str_4. str_1 and str_2 come
		// back as Description and PPEUsed, as the assert after the submit shows.
		training(hazard, "Old", "Co", "[{\"str_1\":\"Posture\",\"str_2\":\"None\",\"str_3\":\"1-1-2024\",\"str_4\":\"1\"},"
				+ "{\"str_1\":\"Trolleys\",\"str_2\":\"Gloves\",\"str_3\":\"1-1-2024\",\"str_4\":\"0\"}]", "");
		AddStaffTraining add = openForm(dashboard);
		select(spinner(add), "Lifting");
		type(add, R.id.et_trainer_addstaff, "New");
		// The new form for Lifting starts from both saved details. Row 1, Trolleys, gets new PPE
		// while Posture is left alone.
		list(add, R.id.lv_details_staff).getAdapter().getView(1, null, null).findViewById(R.id.iv_del).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_ppe_add)).setText("Safety gloves");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_add).performClick();
		idle();
		click(add, R.id.btn_submit_addstaff);
		String id = server.table("staff_training").first("Trainer", "New").getString("Id");
		assertEquals("Posture/None Trolleys/Safety gloves", details(id));

		EditStaffTraining edit = openEdit(next(add), 0);
		// This time row 0, Posture, is changed, and Trolleys must keep the PPE from the earlier
		// edit.
		list(edit, R.id.lv_details_staff).getAdapter().getView(0, null, null).findViewById(R.id.iv_del).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_ppe_add)).setText("Back belt");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_add).performClick();
		idle();
		click(edit, R.id.btn_submit_addstaff);
		assertEquals("Posture/Back belt Trolleys/Safety gloves", details(id));
	}

	@Test
	public void aFormLeftUnsentDoesNotCarryItsTicksIntoTheNextOne() throws Exception {
		Activity dashboard = manager("0216000009");
		person("Ann");
		hazard("Sun");
		AddStaffTraining add = openForm(dashboard);
		// Ann is ticked and the form is left with back, without a submit.
		tick(list(add, R.id.lv_images_staff), 0);
		add.onBackPressed();
		Activity list = next(add);
		click(list, R.id.tv_add_staff);
		add = (AddStaffTraining) next(list);
		assertFalse(checkBox(list(add, R.id.lv_images_staff), 0).isChecked());
		select(spinner(add), "Sun");
		type(add, R.id.et_trainer_addstaff, "Sol");
		click(add, R.id.btn_submit_addstaff);
		// The new form starts unticked, so the saved persons value is an empty string.
		assertEquals("", server.table("staff_training").first("Trainer", "Sol").getString("CheckValue"));
	}

	@Test
	public void withoutNetworkTheListSaysSoAndNoPersonIsSaved() throws Exception {
		Activity dashboard = manager("0216000010");
		AddStaffTraining add = openForm(dashboard);
		// The network goes off after the form has opened, and requests are counted from then on.
		offline();
		int calls = server.calls.size();
		click(add, R.id.btn_add_attending_addstaff);
		AddAttending person = (AddAttending) next(add);
		type(person, R.id.et_name_attending, "Sam");
		sign(person);
		click(person, R.id.btn_save_attending);
		assertEquals(MyPrefrences.NETWORK_ERROR, lastToast());
		add.onBackPressed();
		Activity list = next(add);
		// The list opened after going back shows the network error in place of any rows.
		assertEquals(MyPrefrences.NETWORK_ERROR, text(list, R.id.tv_norecord_staff));
		assertEquals(calls, server.calls.size());
	}

	// --- the moves of a user on these screens ---

	private static Activity manager(String mobile) throws Exception {
		// The account is registered and logged in, and the activity returned by logIn is used as
		// the dashboard.
		registerUser(mobile, "secret", true);
		return logIn(mobile, "secret");
	}

	/** Dashboard's staff training item: the list opens the add form at once. */
	private static AddStaffTraining openForm(Activity dashboard) throws Exception {
		click(dashboard, 10006);
		return (AddStaffTraining) next(next(dashboard));
	}

	/** The list, as a user reaches it: back from the add form the menu opens. */
	private static Activity openList(Activity dashboard) throws Exception {
		AddStaffTraining add = openForm(dashboard);
		add.onBackPressed();
		return next(add);
	}

	private static EditStaffTraining openEdit(Activity list, int row) throws Exception {
		// getView with a null parent builds a new row view from the adapter; its edit button is
		// clicked, and the edit form is the next activity.
		list(list, R.id.lv_staff).getAdapter().getView(row, null, null).findViewById(R.id.edit_img).performClick();
		return (EditStaffTraining) next(list);
	}

	/** Fills and saves the training detail dialog just opened. */
	private static void detail(String description, String ppe, String date, boolean given) {
		// Takes the latest dialog, so it must be called right after the click that opens the
		// detail dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_detail_add)).setText(description);
		((EditText) dialog.findViewById(R.id.et_ppe_add)).setText(ppe);
		((EditText) dialog.findViewById(R.id.et_date_add)).setText(date);
		// given picks which radio is clicked: yes gives "1" on the server, as the first test
		// shows.
		dialog.findViewById(given ? R.id.radio_yes_add : R.id.radio_no_add).performClick();
		dialog.findViewById(R.id.btn_submit_add).performClick();
		idle();
	}

	/** Adds a person attending from the given training screen: name, gallery photo, signature; returns the screen shown after. */
	private static Activity addPerson(Activity from, String name, boolean save) throws Exception {
		click(from, R.id.btn_add_attending_addstaff);
		AddAttending person = (AddAttending) next(from);
		type(person, R.id.et_name_attending, name);
		// The photo dialog's gallery choice starts an activity for a result. The test answers it
		// with RESULT_OK and a file Uri of a new 30 by 20 RGB PNG, in place of a real gallery.
		click(person, R.id.btn_photo_attending);
		ShadowDialog.getLatestDialog().findViewById(R.id.gallary_popup).performClick();
		File photo = File.createTempFile("photo", ".png");
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
		shadowOf(person).receiveResult(shadowOf(person).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		// A signature is needed because saving without one is refused with "Please sign.".
		sign(person);
		click(person, R.id.btn_save_attending);
		assertEquals("Person added successfully.", lastToast());
		return next(person);
	}

	private static void sign(Activity person) {
		// The signature pad is the first child of fl_signature_attending. A press at (10,10), a
		// move to (60,40) 10 ms later and a release 20 ms after the press make one stroke.
		View pad = ((ViewGroup) person.findViewById(R.id.fl_signature_attending)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
	}

	private static Spinner spinner(Activity activity) {
		return (Spinner) activity.findViewById(R.id.spinner_hazards_addstaff);
	}

	/**
	 * Looks for an exact, case-sensitive match on getCName, selects the first match, and fails the
	 * test with the missing name if there is none.
	 */
	private static void select(Spinner spinner, String name) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((ContryDTO) spinner.getItemAtPosition(i)).getCName().equals(name)) {
				spinner.setSelection(i);
				idle();
				return;
			}
		}
		throw new AssertionError("no " + name + " in the spinner");
	}

	private static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	private static String rowText(ListView list, int row, int id) {
		// A new row view is built each call, with the list as its parent.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	private static CheckBox checkBox(ListView list, int row) {
		// Person rows expose their tick box under the id cb_toolbox.
		return (CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.cb_toolbox);
	}

	private static void tick(ListView list, int row) {
		// performClick toggles the box, so ticking a ticked row unticks it.
		checkBox(list, row).performClick();
	}

	// --- what other users or earlier sessions left on the server, through the app's own DAOs ---

	private static String[] session() {
		// A new AppSession is built on each call. Elements 3 and 5 of the array are what the DAO
		// calls below pass on.
		return new AppSession(RuntimeEnvironment.getApplication()).getTempLoginDetails();
	}

	private static String hazard(String name) {
		// Element 2 of the DAO's answer is used as the new hazard's id; the tests compare it with
		// the server's Id and HazardId.
		return new HealthandSafetyDAO().AddHazards(session()[5], name)[2];
	}

	private static String person(String name) {
		// Fixed image and signature file names are passed, and element 2 of the answer is the new
		// person's id.
		return new HealthandSafetyDAO().AddStaffPhoto("pic.jpg", session()[3], session()[5], "0", name, "sign.jpg", "", "")[2];
	}

	private static String training(String hazard, String trainer, String employer, String details, String persons) {
		// details is a JSON array string and persons a comma-separated id list; element 2 of the
		// answer is the training's id.
		return new StaffListingDAO().AddStaff(hazard, trainer, session()[3], employer, session()[5], details, persons)[2];
	}

	/** A training's details as the server keeps them: "description/PPE" in order. */
	private static String details(String trainingId) throws Exception {
		StringBuilder text = new StringBuilder();
		// Entries are joined by one space with none before the first, so two details give
		// "Posture/None Trolleys/Gloves".
		for (JSONObject detail : server.table("staff_training_details").where("TrainingId", trainingId)) {
			text.append(text.length() == 0 ? "" : " ").append(detail.getString("Description")).append("/").append(detail.getString("PPEUsed"));
		}
		return text.toString();
	}

	@Test
	public void detailsGivenBeforeAddingAPersonAttendingAreStillThereAfter() throws Exception {
		Activity dashboard = manager("0216000012");
		hazard("Dust");
		AddStaffTraining add = openForm(dashboard);
		select(spinner(add), "Dust");
		type(add, R.id.et_trainer_addstaff, "Tia");
		click(add, R.id.btn_add_addstaff);
		detail("Mask fitting", "Mask", "5-6-2024", true);
		// Leaving the add form to add a person must not drop the detail entered before.
		Activity back = addPerson(add, "Sam", true);
		assertEquals("Mask fitting", rowText(list(back, R.id.lv_details_staff), 0, R.id.tv_detail));
		click(back, R.id.btn_submit_addstaff);
		String id = server.table("staff_training").first("Trainer", "Tia").getString("Id");
		assertEquals("Mask fitting/Mask", details(id));

		EditStaffTraining edit = openEdit(next(back), 0);
		list(edit, R.id.lv_details_staff).getAdapter().getView(0, null, null).findViewById(R.id.iv_del).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_ppe_add)).setText("P2 mask");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_add).performClick();
		// The PPE change made on the edit form just before leaving it must survive the trip to add
		// a person.
		back = addPerson(edit, "Cat", false);
		assertEquals("P2 mask", rowText(list(back, R.id.lv_details_staff), 0, R.id.tv_ppe));
		click(back, R.id.btn_submit_addstaff);
		assertEquals("Mask fitting/P2 mask", details(id));
	}

	@Test
	public void aHazardWithoutDetailsLeavesNoOtherHazardsDetailsShown() throws Exception {
		Activity dashboard = manager("0216000013");
		// Only Noise has a training with details, so Sun has none to load.
		training(hazard("Noise"), "Old", "Co", "[{\"str_1\":\"Ear muffs\",\"str_2\":\"Muffs\",\"str_3\":\"1-1-2024\",\"str_4\":\"1\"}]", "");
		hazard("Sun");
		AddStaffTraining add = openForm(dashboard);
		select(spinner(add), "Noise");
		assertEquals("Ear muffs", rowText(list(add, R.id.lv_details_staff), 0, R.id.tv_detail));
		select(spinner(add), "Sun");
		// Switching to Sun must empty the details list rather than keep the Noise detail.
		assertEquals(0, list(add, R.id.lv_details_staff).getAdapter().getCount());

		add.onBackPressed();
		// Row 0 of the list is the Noise training, the only one that exists.
		EditStaffTraining edit = openEdit(next(add), 0);
		assertEquals("Ear muffs", rowText(list(edit, R.id.lv_details_staff), 0, R.id.tv_detail));
		select(spinner(edit), "Sun");
		assertEquals(0, list(edit, R.id.lv_details_staff).getAdapter().getCount());
	}
}
