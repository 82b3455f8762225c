/*
 * Exercises the health-and-safety screens against the in-process stub backend: making records
 * through the job dialog, filling in the policy, the site-specific plan and the toolbox meeting,
 * and checking both what the stub server stored and what the screens show when opened again. Most
 * tests register a manager with a job, log in, then walk the screens with next, answering camera,
 * file-picker and date-picker requests by hand. Results are read through server.table,
 * server.calls and server.outbox, so the checks cover stored fields, the number of requests and
 * sent mail. Later tests cover paging, job filtering, a diary user's rights, refusals before any
 * request, duplicate refusal, offline saving and id mix-ups.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DAO.LoginDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import org.json.JSONObject;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Health and safety, part 1: the record list, the policy, the site-specific plan, the toolbox meeting. */
@RunWith(RobolectricTestRunner.class)
public class HealthSafety1Test extends AppTest {

	/** Registers a manager with one job and logs in (the login keeps the jobs on the device); returns the Dashboard. */
	private static Activity managerWithJob(String mobile, String jobName) throws Exception {
		registerUser(mobile, "secret", true);
		// The job's owner and manager are both this user's id, which is read back from the stub
		// server.
		String userId = server.table("users").first("Mobile", mobile).getString("Id");
		new JobDAO().AddJob(jobName, "", userId, "Clara Client", "", "1 Site Road", "", "", "REF-" + jobName, "", "", "", "", "",
				"", "", "", "", "1", userId);
		// Logging in after AddJob is what puts the job on the device for the job dialog.
		return logIn(mobile, "secret");
	}

	/** From the Dashboard's health-and-safety item: the job dialog picks the job; returns the policy screen. */
	private static Activity newRecord(Activity dashboard, int jobRow) throws Exception {
		click(dashboard, 10002);
		// The dashboard's click starts a screen that itself starts the policy screen, so two
		// nested next calls are needed.
		return pickJob(next(next(dashboard)), jobRow);
	}

	/** Picks the job of the policy screen's job dialog and saves it. */
	private static Activity pickJob(Activity policy, int jobRow) {
		// The latest dialog is the job dialog the policy screen shows when it opens; online, row 0
		// is refused, so the tests pass 1 for the job.
		Dialog jobs = ShadowDialog.getLatestDialog();
		((Spinner) jobs.findViewById(R.id.spinner_jobdialog)).setSelection(jobRow);
		idle();
		jobs.findViewById(R.id.btn_submit_job_dialog).performClick();
		idle();
		return policy;
	}

	private static String rowText(ListView list, int row, int id) {
		// A fresh row view is inflated from the adapter, so this reads the adapter's data without
		// laying the list out.
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Answers the camera the screen opened with a small photo written where it asked. */
	private static void takePhoto(Activity screen) throws Exception {
		// The camera intent must carry EXTRA_OUTPUT; the PNG is written to that path before
		// RESULT_OK is delivered with an empty intent, so the file exists when the screen handles
		// the result.
		Intent camera = shadowOf(screen).getNextStartedActivity();
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePng(new File(out.getPath()));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
		idle();
	}

	private static File writePng(File file) throws Exception {
		// The parent folder may not exist yet. A 4×4 bitmap keeps the file small, and PNG is
		// lossless, so the quality value of 100 has no effect.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Draws a stroke on the signature pad of the latest dialog and presses its Done button. */
	private static void sign() {
		// Idling first lets the dialog opened by the signature button become the latest one.
		idle();
		Dialog pad = ShadowDialog.getLatestDialog();
		ViewGroup area = pad.findViewById(R.id.rl_signature_health);
		// The drawing view is the area's last child, so it is the one on top to take the touches.
		View view = area.getChildAt(area.getChildCount() - 1);
		long t = SystemClock.uptimeMillis();
		// One stroke over 900 ms, from (10,10) to (60,40), so the pad has something drawn before
		// Done.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 60, 40, 0));
		// The pad's Done button shares the id btn_save_add_dialog with the add-name dialogs.
		pad.findViewById(R.id.btn_save_add_dialog).performClick();
		idle();
	}

	/** Sets the latest date picker to the day and presses OK. */
	private static void pickDate(int year, int month, int day) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Callers pass a month counted from 1; the picker counts from 0, so March is passed as 3
		// and set as 2.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Types into the latest dialog's fields (id, text pairs) and presses the given button. */
	private static void fillDialog(int button, Object... fields) {
		// Same rule as the offline test: pairs of Integer id and String text, then the button once
		// all the text is in.
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < fields.length; i += 2) {
			((TextView) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		dialog.findViewById(button).performClick();
		idle();
	}

	@Test
	public void policySavesPdfLogoCompanyAndEmailThenNextOpensThePlan() throws Exception {
		Activity policy = newRecord(managerWithJob("0217000002", "Roof"), 1);
		// Index 5 of the temporary login details is the manager id the server stores under
		// MyManagerId, as the lookup below uses it.
		String manager = new AppSession(policy).getTempLoginDetails()[5];
		// The file in the app's files folder starts with the PDF header, and its text is looked
		// for again after the upload.
		File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "our_policy.pdf");
		Files.write(pdf.toPath(), "%PDF-1.4 our policy".getBytes());
		click(policy, R.id.iv_browse);
		Intent chooser = shadowOf(policy).getNextStartedActivity();
		// The chooser result carries the file's Uri as its data, as a document picker would return
		// it.
		shadowOf(policy).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
		click(policy, R.id.ivBrowseLogo);
		// The logo button opens a source chooser; camera_popup is its camera option, which starts
		// the capture answered by takePhoto.
		ShadowDialog.getLatestDialog().findViewById(R.id.camera_popup).performClick();
		takePhoto(policy);
		type(policy, R.id.etCompanyName, "Roof Co");
		type(policy, R.id.etEmail, "boss@example.com");
		// Next both saves the policy and sends the mail, as the toast and the outbox check show.
		click(policy, R.id.btnNext);
		assertEquals("Data Saved and Email Sent Successfully.", lastToast());
		assertTrue(next(policy) instanceof SiteSpecificSafetyPlan);
		JSONObject stored = server.table("policies").first("MyManagerId", manager);
		assertEquals("Roof Co", stored.getString("companyName"));
		assertEquals("boss@example.com", stored.getString("Email"));
		// The stored logo name ends in .jpg even though a PNG was written.
		assertTrue(stored.getString("CompanyLogo").endsWith(".jpg"));
		// The newest outbox entry is the mail sent by this Next.
		assertEquals("boss@example.com", server.outbox.get(server.outbox.size() - 1).getString("to"));
		// Shown again: the policy screen of the record loads the uploaded file.
		Activity again = start(HealthSafetyPolicy.class);
		WebView web = again.findViewById(R.id.webview);
		// The WebView's URL ends with the encoded PDF address, so the screen shows the uploaded
		// file through a wrapping URL.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(Uri.encode(stored.getString("PolicyPdfUrl"))));
		// Reading the stored URL from the stub server proves that the file's content, not just its
		// name, was uploaded.
		assertTrue(new String(new URL(stored.getString("PolicyPdfUrl")).openStream().readAllBytes()).contains("our policy"));
	}

	@Test
	public void addRecordsSavePolicyAndListThem() throws Exception {
		Activity policy = newRecord(managerWithJob("0217000001", "Deck"), 1);
		assertTrue(policy instanceof HealthSafetyPolicy);
		// The session's last id is set when the job dialog is submitted, before any save.
		String first = new AppSession(policy).getLastID();
		// The record's JobId on the server resolves to the Deck job.
		assertEquals("Deck", server.table("jobs").get(server.table("healthRecords").get(first).getString("JobId")).getString("JobName"));
		type(policy, R.id.etCompanyName, "Sam Builders");
		click(policy, R.id.btnSave);
		// Saving the policy returns to the record list.
		Activity list = next(policy);
		ListView rows = list.findViewById(R.id.lv_health);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Deck", rowText(rows, 0, R.id.jobname_list_item_health));
		assertEquals("REF-Deck", rowText(rows, 0, R.id.reference_list_item_health));
		// A record with only a policy saved shows "Health policy" as its section.
		assertEquals("Health policy", rowText(rows, 0, R.id.section_list_item_health));
		// Add on the list starts another record, through the job dialog again.
		click(list, R.id.tv_add_health);
		policy = pickJob(next(list), 1);
		// A second pass through the job dialog makes a new record with its own id.
		assertFalse(first.equals(new AppSession(policy).getLastID()));
		click(policy, R.id.btnSave);
		rows = next(policy).findViewById(R.id.lv_health);
		// Both records are now listed.
		assertEquals(2, rows.getAdapter().getCount());
	}
	@Test
	public void sitePlanSavesChecklistPhotosAndDeclarationsMailsItAndShowsItAgain() throws Exception {
		Activity policy = newRecord(managerWithJob("0217000003", "Fence"), 1);
		String record = new AppSession(policy).getLastID();
		click(policy, R.id.iv_5);
		Activity plan = next(policy);
		type(plan, R.id.etTitle, "Fence plan");
		type(plan, R.id.etOnSite, "Olly Onsite");
		click(plan, R.id.rbNoWe);
		click(plan, R.id.cbToolbox);
		click(plan, R.id.rbMonthlyToolbox);
		click(plan, R.id.ivAddMainCont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Mona Main");
		// The main person in charge's photo comes through the same chooser and camera path as the
		// logo.
		click(plan, R.id.btnBrowseMainCont);
		ShadowDialog.getLatestDialog().findViewById(R.id.camera_popup).performClick();
		takePhoto(plan);
		// The plan opens with one declaration row; the helpers below work on that first row.
		ViewGroup rows = plan.findViewById(R.id.ll_declaration_subcontractor);
		// The row's add button opens a dialog that takes a name, an email and a phone number in
		// one go.
		rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Sid Sub", R.id.et_add_con_email, "sid@example.com",
				R.id.et_add_con_number, "0211234567");
		rows.getChildAt(0).findViewById(R.id.tv_date).performClick();
		// The month is given 1-based, so the server stores it zero-padded as 03.
		pickDate(2026, 3, 14);
		rows.getChildAt(0).findViewById(R.id.btn_signature).performClick();
		sign();
		type(plan, R.id.etEmail, "site@example.com");
		click(plan, R.id.btnSave);
		// Saving the plan returns to the record list, HealthandSafety.
		assertTrue(next(plan) instanceof HealthandSafety);

		// Plan, declaration and mail are all checked against the record id taken before the plan
		// was opened.
		JSONObject saved = server.table("siteSpecificPlans").first("HealthId", record);
		assertEquals("Fence plan", saved.getString("CTitle"));
		assertTrue(saved.getString("fileMainConPhoto").endsWith(".jpg"));
		JSONObject declaration = server.table("declarations").first("HealthId", record);
		assertEquals("Sid Sub", declaration.getString("subcontractor_name"));
		// The declaration date is stored zero-padded as day-month-year.
		assertEquals("14-03-2026", declaration.getString("subcontractor_date"));
		assertTrue(declaration.getString("subcontractor_sign").endsWith(".jpg"));
		JSONObject mail = server.outbox.get(server.outbox.size() - 1);
		assertEquals("site@example.com", mail.getString("to"));
		assertTrue(mail.getString("body").contains("Fence plan"));

		// Starting the plan fresh shows that each field is reloaded from the server for the
		// session's record.
		Activity again = start(SiteSpecificSafetyPlan.class);
		assertEquals("Fence plan", text(again, R.id.etTitle));
		assertEquals("Olly Onsite", text(again, R.id.etOnSite));
		assertTrue(((RadioButton) again.findViewById(R.id.rbNoWe)).isChecked());
		assertFalse("ticked by default, unticked by the user", ((CheckBox) again.findViewById(R.id.cbToolbox)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.rbMonthlyToolbox)).isChecked());
		assertEquals("Mona Main", ((ContryDTO) ((Spinner) again.findViewById(R.id.spinTo)).getSelectedItem()).getCName());
		View row = ((ViewGroup) again.findViewById(R.id.ll_declaration_subcontractor)).getChildAt(0);
		assertEquals("Sid Sub", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		// The declaration row gets back the same padded date the server stored.
		assertEquals("14-03-2026", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
	}
	/** Opens the screen the given one started, keeping its controller to pause and resume it. */
	private static ActivityController<? extends Activity> open(Activity from) throws Exception {
		// Unlike next, this keeps the ActivityController so the test can pause and resume the
		// screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		idle();
		return screen;
	}

	/** Ticks or unticks an item in the multi-select spinner's dialog and presses OK. */
	private static void pick(Activity screen, int spinner, int item) {
		// Clicking the spinner opens its multi-select dialog; the item's child view is looked up
		// by position, so the item must be a row the dialog's list has already created.
		click(screen, spinner);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getListView().performItemClick(dialog.getListView().getChildAt(item), item, item);
		// OK commits the toggled choice back to the spinner.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void toolboxMeetingWithAddedPeopleHazardsAudioAndAttendeesIsSavedAndShownAgain() throws Exception {
		Activity policy = newRecord(managerWithJob("0217000004", "Shed"), 1);
		String record = new AppSession(policy).getLastID();
		click(policy, R.id.iv_1);
		ActivityController<? extends Activity> meeting = open(policy);
		Activity toolbox = meeting.get();
		click(toolbox, R.id.iv_add_foreman);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Fred Foreman");
		click(toolbox, R.id.iv_add_mainCont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Mia Main");
		click(toolbox, R.id.iv_add_sub_cont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Sam Sub");
		click(toolbox, R.id.iv_add_sub_cont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Tia Sub");
		// Added sub-contractors come ticked, so toggling item 1, Tia, unticks her and leaves Sam
		// as the only one selected.
		pick(toolbox, R.id.spinner_subcont, 1);
		click(toolbox, R.id.iv_add_hazards);
		fillDialog(R.id.btnSave, R.id.etIdentifyHazard, "Ladder fall");
		type(toolbox, R.id.et_employee_issue, "Scaffold checks");
		click(toolbox, R.id.tv_date);
		// Here the month is given 1-based and pickDate subtracts one; the field later reads
		// 2-5-2026.
		pickDate(2026, 5, 2);
		File mp3 = new File(RuntimeEnvironment.getApplication().getFilesDir(), "talk.mp3");
		// The audio bytes are arbitrary; only the file's name and path are checked.
		Files.write(mp3.toPath(), new byte[] {1, 2, 3});
		click(toolbox, R.id.audio_img);
		// tv_pick_audio is the dialog's choose-a-file option, answered below with the mp3's file
		// Uri.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_audio).performClick();
		Intent picker = shadowOf(toolbox).getNextStartedActivity();
		shadowOf(toolbox).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
		// The label shows the picked file's name.
		assertEquals("talk.mp3", text(toolbox, R.id.rec_text));
		// Robolectric's ShadowMediaPlayer needs media info registered for a data source before it
		// can prepare it; 1000 ms is the length given to the player.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		click(toolbox, R.id.play_img);
		// Starting playback swaps the play icon for the stop drawable.
		assertEquals(R.drawable.stop, shadowOf(((ImageView) toolbox.findViewById(R.id.play_img)).getDrawable()).getCreatedFromResId());

		click(toolbox, R.id.iv_person_attending);
		// Pausing the meeting before the attendee screen opens mirrors the system covering it.
		meeting.pause();
		Activity attending = next(toolbox);
		type(attending, R.id.et_name_attending, "Ann Attendee");
		click(attending, R.id.btn_photo_attending);
		ShadowDialog.getLatestDialog().findViewById(R.id.camera_popup).performClick();
		takePhoto(attending);
		View pad = ((ViewGroup) attending.findViewById(R.id.fl_signature_attending)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 30, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 30, 0));
		click(attending, R.id.btn_save_attending);
		// Saving finishes the attendee screen, returning to the meeting.
		assertTrue(attending.isFinishing());
		// The meeting is resumed after the save, and the new person then appears in its list.
		meeting.resume();
		idle();
		ListView persons = toolbox.findViewById(R.id.lv_images_toolbox);
		View person = persons.getAdapter().getView(0, null, persons);
		assertEquals("Ann Attendee", ((TextView) person.findViewById(R.id.tv_name)).getText().toString());
		assertTrue(((CheckBox) person.findViewById(R.id.cb_toolbox)).isChecked());
		click(toolbox, R.id.btn_submit_tool);
		// Submitting the meeting returns to the record list.
		assertTrue(next(toolbox) instanceof HealthandSafety);

		JSONObject saved = server.table("toolboxMeetings").first("HealthId", record);
		assertEquals("Fred Foreman", saved.getString("Svisor"));
		assertEquals("Scaffold checks", saved.getString("Discus"));
		// The stored audio path ends with the picked file's name.
		assertTrue(saved.getString("toolBoxAudio").endsWith("talk.mp3"));
		JSONObject ann = server.table("attending").first("Name", "Ann Attendee");
		assertTrue(ann.getString("Image").endsWith(".jpg"));
		assertTrue(ann.getString("Signature").endsWith(".jpg"));

		Activity again = start(ToolboxSafetyMeeting.class);
		assertEquals("Fred Foreman", ((ContryDTO) ((Spinner) again.findViewById(R.id.spinner_foreman)).getSelectedItem()).getCName());
		assertEquals("Mia Main", ((ContryDTO) ((Spinner) again.findViewById(R.id.spinner_mainCont)).getSelectedItem()).getCName());
		// Sam is still the selection while Tia stays unticked.
		assertEquals("added ones come ticked; Tia unticked", "Sam Sub", ((Spinner) again.findViewById(R.id.spinner_subcont)).getSelectedItem());
		assertEquals("Ladder fall", ((Spinner) again.findViewById(R.id.spinner_hazards)).getSelectedItem());
		assertEquals("Scaffold checks", text(again, R.id.et_employee_issue));
		assertEquals("2-5-2026", text(again, R.id.et_date).trim());
		assertTrue(text(again, R.id.rec_text).endsWith("talk.mp3"));
		persons = again.findViewById(R.id.lv_images_toolbox);
		// The attendee added on the first visit is still ticked when the meeting is loaded again.
		assertTrue(((CheckBox) persons.getAdapter().getView(0, null, persons).findViewById(R.id.cb_toolbox)).isChecked());
	}

	@Test
	public void toolboxHazardAndOtherPersonPickedStayPickedWhenAnAddIsCancelled() throws Exception {
		Activity policy = newRecord(managerWithJob("0217027001", "Deck"), 1);
		String record = new AppSession(policy).getLastID();
		click(policy, R.id.iv_1);
		Activity toolbox = open(policy).get();
		// A hazard and a sub-contractor are added and come ticked; then both add dialogs are
		// opened again and dismissed without adding.
		click(toolbox, R.id.iv_add_hazards);
		fillDialog(R.id.btnSave, R.id.etIdentifyHazard, "Loose rail");
		click(toolbox, R.id.iv_add_sub_cont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Pat Sub");
		click(toolbox, R.id.iv_add_hazards);
		// Cancel on the hazard dialog, then the header cross on the add-person dialog: both must
		// leave the earlier picks alone.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
		click(toolbox, R.id.iv_add_sub_cont);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_cross_header).performClick();
		click(toolbox, R.id.btn_submit_tool);

		JSONObject saved = server.table("toolboxMeetings").first("HealthId", record);
		// The saved meeting refers to the hazard and the sub-contractor by their server ids, so
		// the picks survived both dismissed dialogs.
		assertEquals(server.table("hazards").first("Name", "Loose rail").getString("Id"), saved.getString("Hazard"));
		assertEquals(server.table("subContractors").first("Name", "Pat Sub").getString("Id"), saved.getString("SCont"));
	}

	/** The list's row as a view, its buttons wired as on screen. */
	private static View row(ListView list, int row) {
		// Each call inflates a new row with its click handlers, so buttons on it act on that row's
		// record.
		return list.getAdapter().getView(row, null, list);
	}

	@Test
	public void rowOpensItsPdfReopensItsFormsAndIsDeleted() throws Exception {
		Activity policy = newRecord(managerWithJob("0217000005", "Pool"), 1);
		String record = new AppSession(policy).getLastID();
		click(policy, R.id.btnSave);
		Activity list = next(policy);
		ListView rows = list.findViewById(R.id.lv_health);

		// The PDF button opens the WebView screen for the record's document.
		row(rows, 0).findViewById(R.id.pdf_img).performClick();
		idle();
		Activity pdf = next(list);
		assertTrue(pdf instanceof WebViewClass1);
		String url = shadowOf((WebView) pdf.findViewById(R.id.webview)).getLastLoadedUrl();
		// The loaded URL is a document-viewer address whose url parameter carries the encoded file
		// address on the stub backend.
		assertTrue(url.startsWith("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(server.baseUrl())));
		// The text after "&url=", which is five characters long, is decoded and fetched from the
		// stub server; its bytes start with the PDF header, so the record's PDF exists there.
		String file = new String(new URL(Uri.decode(url.substring(url.indexOf("&url=") + 5))).openStream().readAllBytes());
		assertTrue(file.startsWith("%PDF"));

		// Edit opens the policy screen and sets the session's last id to this row's record.
		row(rows, 0).findViewById(R.id.edit_img).performClick();
		Activity forms = next(list);
		assertTrue(forms instanceof HealthSafetyPolicy);
		assertEquals(record, new AppSession(forms).getLastID());
		click(forms, R.id.iv_5);
		assertTrue(next(forms) instanceof SiteSpecificSafetyPlan);

		// Delete asks for confirmation; the positive button carries out the delete.
		row(rows, 0).findViewById(R.id.delet_img).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Health and safety record deleted successfully.", lastToast());
		// The same ListView now has no rows, so the list is refreshed in place after the delete.
		assertEquals(0, rows.getAdapter().getCount());
		// The record is also gone from the server.
		assertNull(server.table("healthRecords").get(record));
	}

	@Test
	public void listPagesByTenAndFiltersByJob() throws Exception {
		managerWithJob("0217000006", "Alpha");
		// Index 3 of the login details is used as the job's owner and manager here, and index 5 as
		// the ManagerId the server stores.
		String[] session = new AppSession(RuntimeEnvironment.getApplication()).getTempLoginDetails();
		new JobDAO().AddJob("Beta", "", session[3], "", "", "", "", "", "REF-Beta", "", "", "", "", "", "", "", "", "", "1", session[3]);
		// first takes several name/value pairs; the manager id picks this manager's Alpha job out
		// of any other manager's.
		String alpha = server.table("jobs").first("JobName", "Alpha", "ManagerId", session[5]).getString("Id");
		String beta = server.table("jobs").first("JobName", "Beta", "ManagerId", session[5]).getString("Id");
		// 12 records for Alpha and 1 for Beta make 13 in all.
		for (int i = 0; i < 12; i++) {
			new HealthandSafetyDAO().AddJobTool(session[5], session[3], alpha, "");
		}
		new HealthandSafetyDAO().AddJobTool(session[5], session[3], beta, "");
		Activity list = start(HealthandSafety.class);
		ListView rows = list.findViewById(R.id.lv_health);
		// Pages hold 10 rows; the count label shows the total of 13.
		assertEquals(10, rows.getAdapter().getCount());
		assertEquals("13", text(list, R.id.tv_record_count_health));
		click(list, R.id.btn_next_health);
		// The second page holds 13 − 10 = 3 rows, and since it is the last page, Next is hidden.
		assertEquals(3, rows.getAdapter().getCount());
		assertFalse(shown(list.findViewById(R.id.btn_next_health)));
		click(list, R.id.btn_prev_health);
		assertEquals(10, rows.getAdapter().getCount());
		Spinner jobs = list.findViewById(R.id.spinner_jobname_health);
		// The job spinner is searched by name because its order is not fixed by this test.
		for (int i = 0; i < jobs.getCount(); i++) {
			if (((ContryDTO) jobs.getItemAtPosition(i)).getCName().equals("Beta")) {
				jobs.setSelection(i);
			}
		}
		// Idling lets the spinner's selection listener reload the list for Beta alone.
		idle();
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Beta", rowText(rows, 0, R.id.jobname_list_item_health));
	}

	@Test
	public void diaryUserSeesTheManagersRecordsWithoutEditOrDelete() throws Exception {
		managerWithJob("0217000007", "Barn");
		String[] manager = new AppSession(RuntimeEnvironment.getApplication()).getTempLoginDetails();
		// The record is made for the manager's Barn job before the diary user exists.
		new HealthandSafetyDAO().AddJobTool(manager[5], manager[3], server.table("jobs").first("JobName", "Barn").getString("Id"), "");
		registerUser("0217000008", "secret", false);
		// This links the diary user to the manager's id, so a diary log-in lists the manager's
		// records.
		new LoginDAO().InsertManager(server.table("users").first("Mobile", "0217000008").getString("Id"), manager[3]);
		logIn("0217000008", "secret");
		ListView rows = start(HealthandSafety.class).findViewById(R.id.lv_health);
		View row = row(rows, 0);
		assertEquals("Barn", ((TextView) row.findViewById(R.id.jobname_list_item_health)).getText().toString());
		// A diary user gets the PDF button but neither edit nor delete.
		assertEquals(View.GONE, row.findViewById(R.id.edit_img).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.delet_img).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.pdf_img).getVisibility());
	}

	@Test
	public void emptyChoicesAreRefusedBeforeAnyRequest() throws Exception {
		Activity dashboard = managerWithJob("0217000009", "Gate");
		click(dashboard, 10002);
		Activity policy = next(next(dashboard));
		// Request count before the job dialog; each refusal below must leave it unchanged.
		int calls = server.calls.size();
		// Row 0 of the online job dialog is no job, so the dialog is refused on the device.
		pickJob(policy, 0);
		assertEquals("Please select a job.", lastToast());
		assertEquals(calls, server.calls.size());

		click(pickJob(policy, 1), R.id.iv_5);
		Activity plan = next(policy);
		calls = server.calls.size();
		click(plan, R.id.ivAddMainCont);
		// An empty name is refused before any request.
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "");
		assertEquals("Please enter main person in charge name.", lastToast());
		assertEquals(calls, server.calls.size());

		// wh_attending is a static field, so the value set here stays for later tests in the same
		// JVM unless one sets it again.
		MyPrefrences.wh_attending = 1;
		Activity attending = start(AddAttending.class);
		click(attending, R.id.btn_save_attending);
		assertEquals("Please enter name.", lastToast());
		assertEquals(calls, server.calls.size());
		// After the refusal the attendee screen stays open for correction.
		assertFalse(attending.isFinishing());
	}

	@Test
	public void serverRefusalOfAnAddIsShown() throws Exception {
		Activity policy = newRecord(managerWithJob("0217000010", "Wall"), 1);
		click(policy, R.id.iv_5);
		Activity plan = next(policy);
		click(plan, R.id.ivAddMainCont);
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Max Main");
		click(plan, R.id.ivAddMainCont);
		// The second name differs only in case and is still refused by the server, which shows its
		// message.
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "max main");
		assertEquals("Main person in charge already exists.", lastToast());
		// where lists every matching row; exactly one Max Main was stored.
		assertEquals(1, server.table("mainContractors").where("Name", "Max Main").size());
	}

	@Test
	public void offlineRecordAndPolicyAreKeptAndListedOnTheDevice() throws Exception {
		Activity dashboard = managerWithJob("0217000011", "Cabin");
		offline();
		int calls = server.calls.size();
		click(dashboard, 10002);
		// Offline, row 0 of the job dialog is the device-kept job, unlike online where row 0 is
		// refused.
		Activity policy = pickJob(next(next(dashboard)), 0);
		type(policy, R.id.etCompanyName, "Cabin Co");
		click(policy, R.id.btnSave);
		assertEquals("Data save successfully.", lastToast());
		ListView rows = next(policy).findViewById(R.id.lv_health);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Cabin", rowText(rows, 0, R.id.jobname_list_item_health));
		assertEquals("Health policy", rowText(rows, 0, R.id.section_list_item_health));
		// Creating and listing the record offline made no request.
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void addMoreOnAPlanBeforeAnyFieldIsTouchedAddsADeclarationRow() throws Exception {
		Activity policy = newRecord(managerWithJob("0217016001", "Porch"), 1);
		click(policy, R.id.iv_5);
		Activity plan = next(policy);
		ViewGroup rows = plan.findViewById(R.id.ll_declaration_subcontractor);
		// Adding a sub-contractor through the first row is the only change before Add more.
		rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
		fillDialog(R.id.btn_save_add_dialog, R.id.et_add_dialog, "Sid Sub");
		click(plan, R.id.tv_add_more);
		// Add more appends a second declaration row even though no other field was touched.
		assertEquals(2, rows.getChildCount());
	}

	@Test
	public void policySavedOnASecondRecordOfAJobMarksThatRecord() throws Exception {
		// On a new server job and record ids start together; another manager's jobs and records bring them level here,
		// so this manager's job and its first record get the same id.
		registerUser("0217016002", "secret", true);
		String other = server.table("users").first("Mobile", "0217016002").getString("Id");
		// Starting job at −1 and record at 0 makes the loop add a job first. Each DAO result's
		// element 2 is the new id, and whichever side is lower is advanced until they match; for
		// example, job 40 and record 38 take two more records to reach 40.
		int job = -1, record = 0;
		while (job != record) {
			if (job < record) {
				job = Integer.parseInt(new JobDAO().AddJob("Spare", "", other, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", other)[2]);
			} else {
				record = Integer.parseInt(new HealthandSafetyDAO().AddJobTool(other, other, String.valueOf(job), "")[2]);
			}
		}
		// The manager's job takes the next job id, job + 1, and its first record the next record
		// id, also job + 1.
		Activity policy = newRecord(managerWithJob("0217016003", "Attic"), 1);
		// The session's record id equals the job id, so mixing up the two would still look right
		// for this first record.
		assertEquals(String.valueOf(job + 1), new AppSession(policy).getLastID());
		click(policy, R.id.btnSave);
		Activity list = next(policy);
		click(list, R.id.tv_add_health);
		// A second record for the same job; its record id now differs from the job id.
		policy = pickJob(next(list), 1);
		click(policy, R.id.btnSave);
		ListView rows = next(policy).findViewById(R.id.lv_health);
		// Both rows show the policy, so the second save marked its own record and not only the
		// first one.
		assertEquals("Health policy", rowText(rows, 0, R.id.section_list_item_health));
		assertEquals("Health policy", rowText(rows, 1, R.id.section_list_item_health));
	}
}
