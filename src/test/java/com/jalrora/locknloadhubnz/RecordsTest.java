/*
 * Covers photo job records and records of work through the app's own screens. It creates, marks
 * up, edits, deletes, lists, pages, searches, emails and saves them offline, then reads the result
 * from the server fixture's tables and outbox. Tests set up state with manager, which registers a
 * user, stores jobs locally and logs in. They then seed server rows with record or work, or go
 * through the forms with takePhotoRecord, addRecordOfWork and addWork. next follows each screen
 * change. row and workRow inflate list rows straight from adapters, so assertions read what the
 * adapter renders. Connectivity calls persist across steps, so their order decides which saves
 * reach the server and which stay on the phone.
 */
package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.ImageAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobRecordsAdapter;
import com.jalrora.locknloadhubnz.Arrow.Draw;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.JobListDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/** Job records (photo records with arrows and notes) and records of work. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends AppTest {

	// ---------------------------------------------------------------- photo records

	@Test
	public void photoRecordTakenMarkedUpAndSavedShowsInTheJobsRecords() throws Exception {
		Activity dashboard = manager("0215000001", "Deck");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(-36.85);
		here.setLongitude(174.76);
		// Location permission, an enabled GPS provider and a last known fix must all be in place
		// before the photo is taken, or the image gets no coordinates.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Activity records = takePhotoRecord(dashboard, "Cracked joist");
		assertEquals("Record added successfully.", lastToast());
		assertEquals(1, list(records).getAdapter().getCount());
		assertEquals("Cracked joist", rowText(records, 0, R.id.tv_notes_jobrecord));
		JSONObject record = server.table("job_records").first("notes", "Cracked joist");
		List<JSONObject> images = server.table("record_images").where("RecordId", record.getString("Id"));
		assertEquals(1, images.size());
		// The fix set above, -36.85 and 174.76, must come back as the image's lat and long
		// strings.
		assertEquals(Arrays.asList("-36.85", "174.76"), Arrays.asList(images.get(0).getString("lat"), images.get(0).getString("long")));
		// The list row's image name must be the same URL the server stored for the image.
		assertEquals(images.get(0).getString("Url"), ((JobRecordsDTO) list(records).getAdapter().getItem(0)).getImagename());
		assertTrue(fetch(images.get(0).getString("Url")).length > 0);
		// Saving the record must also produce a PDF; fetching it and finding the "%PDF" header
		// proves a real file is served.
		assertTrue("PDF made on save", new String(fetch(record.getString("PdfFileName"))).startsWith("%PDF"));
	}

	@Test
	public void photoRecordEditedItsPdfOpenedAndDeleted() throws Exception {
		Activity records = takePhotoRecord(manager("0215000002", "Roof"), "Loose tile");
		String id = server.table("job_records").first("notes", "Loose tile").getString("Id");

		row(records, 0).findViewById(R.id.iv_pdf_jobrecord).performClick();
		WebViewClass1 pdf = (WebViewClass1) next(records);
		String url = shadowOf((WebView) pdf.findViewById(R.id.webview)).getLastLoadedUrl();
		// The PDF viewer's URL must end with the Uri-encoded PdfFileName stored for this record.
		assertTrue(url, url.endsWith(Uri.encode(server.table("job_records").get(id).getString("PdfFileName"))));

		row(records, 0).findViewById(R.id.iv_edit_jobrecord).performClick();
		AddRecords form = (AddRecords) next(records);
		assertEquals("Loose tile", text(form, R.id.et_notes_records));
		ListView photos = (ListView) form.findViewById(R.id.lv_images_records);
		assertEquals(1, photos.getAdapter().getCount());
		// Tapping the photo and confirming removes it from the form and from the server at once,
		// before the form is saved.
		photos.performItemClick(null, 0, 0);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, photos.getAdapter().getCount());
		assertTrue(server.table("record_images").where("RecordId", id).isEmpty());
		type(form, R.id.et_notes_records, "Loose tile, ridge");
		click(form, R.id.btn_save_records);
		records = next(form);
		assertEquals("Loose tile, ridge", rowText(records, 0, R.id.tv_notes_jobrecord));

		// Deleting from the list needs the confirmation answer, then both the adapter and the
		// server row must be gone.
		row(records, 0).findViewById(R.id.iv_delete_jobrecord).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Record deleted successfully.", lastToast());
		assertEquals(0, list(records).getAdapter().getCount());
		assertNull(server.table("job_records").get(id));
	}

	@Test
	public void photoRecordOfflineIsStoredAndListedLocally() throws Exception {
		Activity dashboard = manager("0215000003", "Shed");
		offline();
		Activity records = takePhotoRecord(dashboard, "Rotten post");
		// Offline saves report "Data saved on the phone.", list the record from local storage and
		// leave the server table without it.
		assertEquals("Data saved on the phone.", lastToast());
		assertEquals(1, list(records).getAdapter().getCount());
		assertEquals("Rotten post", rowText(records, 0, R.id.tv_notes_jobrecord));
		assertNull(server.table("job_records").first("notes", "Rotten post"));
	}

	@Test
	public void photoRecordNeedsAPhotoAndAValidEmailBeforeAnyRequest() throws Exception {
		Activity dashboard = manager("0215000004", "Fence");
		click(dashboard, R.id.tv_take_photo);
		AddRecords form = (AddRecords) next(dashboard);
		// The call count is captured so the two validation failures can be shown to send no
		// request.
		int calls = server.calls.size();
		click(form, R.id.btn_save_records);
		assertEquals("Please take a photo.", lastToast());
		assertEquals(calls, server.calls.size());
		Draw draw = pickPhoto(form);
		// Leaving the Draw screen with button2 and no markup still attaches the photo, which gets
		// the form past the photo check to the email check.
		click(draw, R.id.button2);
		form = (AddRecords) next(draw);
		calls = server.calls.size();
		type(form, R.id.et_email_records, "not-an-address");
		click(form, R.id.btn_save_records);
		assertEquals("Please enter valid email.", lastToast());
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void imageUploadOpensAndATapOnItsAddImageSetsUpThePhotoList() throws Exception {
		// ImageUpload is started directly, with no login, and only its add-image tap is checked.
		Activity upload = start(ImageUpload.class);
		click(upload, R.id.iv_add_image);
		assertTrue(((ListView) upload.findViewById(R.id.lv_image)).getAdapter() instanceof ImageAdapter);
	}

	// ---------------------------------------------------------------- job records list and sharing

	@Test
	public void jobRecordsListPagesAndSearches() throws Exception {
		Activity dashboard = manager("0215000005", "Garage");
		String job = job("0215000005", "Garage");
		for (int i = 1; i <= 12; i++) {
			// Twelve records are seeded and the seventh is "Roof flashing", so exactly one note
			// contains "flash".
			record("0215000005", job, i == 7 ? "Roof flashing" : "Note " + i, "");
		}
		Activity records = jobRecords(dashboard);
		assertEquals("12", text(records, R.id.tv_record_count_search));
		// Pages hold 10 rows: 12 records give 10 on the first page and 12 − 10 = 2 on the second,
		// where the next button is hidden.
		assertEquals(10, list(records).getAdapter().getCount());
		click(records, R.id.btn_next_records);
		assertEquals(2, list(records).getAdapter().getCount());
		assertFalse(shown(records.findViewById(R.id.btn_next_records)));
		click(records, R.id.btn_prev_records);
		assertEquals(10, list(records).getAdapter().getCount());
		type(records, R.id.et_search_records, "flash");
		// idle lets the search filter run before the count is read.
		idle();
		assertEquals(1, list(records).getAdapter().getCount());
		assertEquals("Roof flashing", rowText(records, 0, R.id.tv_notes_jobrecord));
		type(records, R.id.et_search_records, "nothing");
		idle();
		// A search with no match shows the empty message instead of rows.
		assertEquals("No record found.", text(records, R.id.tv_norecord_jobrecords));
	}

	@Test
	public void jobRecordsPlaysAudioAndEmailsTheTickedRows() throws Exception {
		Activity dashboard = manager("0215000006", "Porch");
		String job = job("0215000006", "Porch");
		record("0215000006", job, "Steps", "");
		record("0215000006", job, "Rail", server.baseUrl() + "uploads/rail.m4a");
		// Rows come out in seeding order, Steps, Rail, Posts, and only Rail has an AudioFile, so
		// only row 1 shows an audio icon.
		record("0215000006", job, "Posts", "");
		Activity records = jobRecords(dashboard);
		assertFalse(shown(row(records, 0).findViewById(R.id.iv_audio_jobrecord)));
		View audio = row(records, 1).findViewById(R.id.iv_audio_jobrecord);
		assertEquals(View.VISIBLE, audio.getVisibility());
		// The shadow player knows nothing about a source until it is registered; this registers a
		// 1000 ms clip with no preparation delay, so playback can start at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "uploads/rail.m4a"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		audio.performClick();
		idle();
		// The player is a static field of JobRecordsAdapter, and the rebuilt row must now show the
		// stop drawable.
		assertTrue(JobRecordsAdapter.mp.isPlaying());
		assertEquals(R.drawable.stop, shadowOf(((ImageView) row(records, 1).findViewById(R.id.iv_audio_jobrecord)).getDrawable()).getCreatedFromResId());

		assertFalse(shown(records.findViewById(R.id.tv_email)));
		// Ticking rows 0 and 2 (Steps and Posts) is what reveals the email option, and only those
		// rows must appear in the mail.
		row(records, 0).performClick();
		row(records, 2).performClick();
		assertTrue(shown(records.findViewById(R.id.tv_email)));
		click(records, R.id.tv_email);
		Dialog dialog = ShadowDialog.getLatestDialog();
		int calls = server.calls.size();
		((EditText) dialog.findViewById(R.id.et_email)).setText("bad@");
		dialog.findViewById(R.id.btn_button).performClick();
		assertEquals("Please enter valid email.", lastToast());
		assertEquals(calls, server.calls.size());
		((EditText) dialog.findViewById(R.id.et_email)).setText("owner@example.com");
		dialog.findViewById(R.id.btn_button).performClick();
		idle();
		assertEquals("Records sent to owner@example.com.", lastToast());
		String body = lastMail("owner@example.com").getString("body");
		assertTrue(body, body.contains("Posts") && body.contains("Steps") && !body.contains("Rail"));
	}

	@Test
	public void shareRecordsFromTheMenuMailsEveryRecordTicked() throws Exception {
		Activity dashboard = manager("0215000007", "Attic", "Cellar");
		record("0215000007", job("0215000007", "Attic"), "Insulation", "");
		record("0215000007", job("0215000007", "Cellar"), "Damp wall", "");
		ShareRecords share = (ShareRecords) menu(dashboard, "Share Records");
		ListView list = (ListView) share.findViewById(R.id.lv_list);
		assertEquals(2, list.getAdapter().getCount());
		click(share, R.id.tv_send_email);
		assertEquals("Please select at least 1 record to share.", lastToast());
		// A single iv_check tap is enough for the mail to include both jobs' records.
		click(share, R.id.iv_check);
		click(share, R.id.tv_send_email);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_email)).setText("builder@example.com");
		dialog.findViewById(R.id.btn_button).performClick();
		idle();
		String body = lastMail("builder@example.com").getString("body");
		assertTrue(body, body.contains("Insulation") && body.contains("Damp wall"));
	}

	// ---------------------------------------------------------------- records of work

	@Test
	public void recordOfWorkAddedWithItsRowsAndListedWithItsPdf() throws Exception {
		Activity dashboard = manager("0215000008", "Kitchen");
		// Two screens open in turn from this view: the records of work list, then the add form
		// reached through next(list).
		dashboard.findViewById(10003).performClick();
		idle();
		Activity list = next(dashboard);
		AddRecordOfWork form = (AddRecordOfWork) next(list);
		type(form, R.id.et_jobnots_addrow, "Kitchen refit");
		int calls = server.calls.size();
		click(form, R.id.btn_next_addrow);
		// The first submit fails on the missing job; the call count is checked after the row check
		// below, covering both failures.
		assertEquals("Please select a job.", lastToast());
		pickJob(form, R.id.spinner_jobname_addrow, "Kitchen");
		type(form, R.id.et_email_addrow, "client@example.com");
		click(form, R.id.btn_next_addrow);
		AddRec rows = (AddRec) next(form);
		click(rows, R.id.btn_submit_addrec);
		assertEquals("Please add at least one work.", lastToast());
		assertEquals(calls, server.calls.size());
		// Spinner position 1 gives "Roofing" and position 0 gives "Carpentry", the order the
		// server rows must keep.
		addWork(rows, R.id.btn_add_addrec, 1, "Rafters", true, "North side", "Joe");
		addWork(rows, R.id.btn_add_addrec, 0, "Walls", false, "", "");
		ListView added = (ListView) rows.findViewById(R.id.lv_addrec);
		assertEquals(2, added.getAdapter().getCount());
		click(rows, R.id.btn_submit_addrec);
		assertEquals("Record of work added successfully.", lastToast());
		Activity works = next(rows);
		assertEquals("Kitchen refit", rowText(works, 0, R.id.notes));

		JSONObject work = server.table("records_of_work").first("Notes", "Kitchen refit");
		assertEquals("client@example.com", work.getString("EmailMultipleReference"));
		List<JSONObject> items = server.table("record_of_work_items").where("RecordId", work.getString("Id"));
		assertEquals(Arrays.asList("Roofing", "Carpentry"), Arrays.asList(items.get(0).getString("Name"), items.get(1).getString("Name")));
		// The part choice and the supervised radio set by addWork come back as "1" in PartOfWorks
		// and Status, alongside the typed which-part and with-whom.
		assertEquals(Arrays.asList("Rafters", "1", "1", "North side", "Joe"), Arrays.asList(items.get(0).getString("Description"),
				items.get(0).getString("PartOfWorks"), items.get(0).getString("Status"), items.get(0).getString("WhichPart"),
				items.get(0).getString("WithWho")));

		row(works, 0).findViewById(R.id.pdf_img).performClick();
		WebViewClass1 pdf = (WebViewClass1) next(works);
		String url = shadowOf((WebView) pdf.findViewById(R.id.webview)).getLastLoadedUrl();
		// The viewer URL carries the PDF address after "url=", so the four characters of that
		// marker are skipped and the rest is decoded.
		String pdfUrl = Uri.decode(url.substring(url.indexOf("url=") + 4));
		String text = new String(fetch(pdfUrl));
		assertTrue(text.startsWith("%PDF"));
	}

	@Test
	public void recordOfWorkEditedAndItsChangesShowWhenOpenedAgain() throws Exception {
		Activity dashboard = manager("0215000009", "Bathroom", "Laundry");
		// The Laundry work is seeded so that the Bathroom job's list can be shown to exclude it.
		work("0215000009", job("0215000009", "Laundry"), "Laundry taps");
		addRecordOfWork(dashboard, "Bathroom", "Bathroom tiles", 0);
		Activity search = menu(dashboard, "Search Jobs");
		row(search, jobRow(search, "Bathroom")).findViewById(R.id.rl4_listitem_jobs).performClick();
		Activity works = next(search);
		EditRecordofWork edit = openEdit(works);
		assertEquals("Bathroom tiles", text(edit, R.id.et_jobnots_edit_row));
		type(edit, R.id.et_jobnots_edit_row, "Bathroom tiles and grout");
		click(edit, R.id.btn_next_edit_row);
		EditRecordofWorkList rows = (EditRecordofWorkList) next(edit);
		assertEquals(1, workRows(rows).getAdapter().getCount());
		// Position 2 gives "External Plastering", part of the work, Front, Sam; the row added
		// after it is Walls under position 1.
		addWork(rows, R.id.btn_save_edit_row_list, 2, "Gutters", true, "Front", "Sam");
		addWork(rows, R.id.btn_save_edit_row_list, 1, "Walls", false, "", "");
		assertEquals(3, workRows(rows).getAdapter().getCount());
		// Row 2 is the Walls row just added; deleting it after confirmation leaves two rows.
		workRow(rows, 2).findViewById(R.id.iv_delete_edit_row).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, workRows(rows).getAdapter().getCount());
		workRow(rows, 1).findViewById(R.id.iv_edit_edit_row).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Front", ((EditText) dialog.findViewById(R.id.et_what)).getText().toString());
		((EditText) dialog.findViewById(R.id.et_what)).setText("Back");
		dialog.findViewById(R.id.btn_submit_dialog).performClick();
		idle();
		// Submitting the edit dialog opens a fresh work rows screen, so rows must be re-read
		// through next.
		rows = (EditRecordofWorkList) next(rows);
		click(rows, R.id.btn_submit_edit_row_list);
		works = next(rows);
		assertEquals(1, list(works).getAdapter().getCount());
		assertEquals("Bathroom tiles and grout", rowText(works, 0, R.id.notes));

		edit = openEdit(works);
		assertEquals("Bathroom tiles and grout", text(edit, R.id.et_jobnots_edit_row));
		click(edit, R.id.btn_next_edit_row);
		rows = (EditRecordofWorkList) next(edit);
		assertEquals(2, workRows(rows).getAdapter().getCount());
		// The reopened record must show the original Carpentry row as "All" and the Gutters row as
		// "Part".
		assertEquals(Arrays.asList("Carpentry", "All"), Arrays.asList(workText(rows, 0, R.id.tv_work_restricted), workText(rows, 0, R.id.tv_desc_edit_row)));
		assertEquals(Arrays.asList("External Plastering", "Part"), Arrays.asList(workText(rows, 1, R.id.tv_work_restricted), workText(rows, 1, R.id.tv_desc_edit_row)));
		JSONObject part = server.table("record_of_work_items").first("Description", "Gutters");
		// The edited which-part "Back" must reach the server row while the name and with-whom stay
		// as added.
		assertEquals(Arrays.asList("External Plastering", "Back", "Sam"), Arrays.asList(part.getString("Name"), part.getString("WhichPart"), part.getString("WithWho")));
	}

	@Test
	public void recordsOfWorkListedPerJobOrForAllAndDeleted() throws Exception {
		Activity dashboard = manager("0215000010", "Hall", "Stairs");
		work("0215000010", job("0215000010", "Hall"), "Hall floor");
		work("0215000010", job("0215000010", "Stairs"), "Stair treads");
		Activity search = menu(dashboard, "Search Jobs");
		int hall = jobRow(search, "Hall");
		// The rl4 entry of a job row opens that job's records of work, which must list only
		// Hall's.
		row(search, hall).findViewById(R.id.rl4_listitem_jobs).performClick();
		Activity works = next(search);
		assertEquals(1, list(works).getAdapter().getCount());
		assertEquals("Hall floor", rowText(works, 0, R.id.notes));
		// The menu's records of work entry lists every job's records, so both seeded works appear.
		Activity all = menu(works, getString(R.string.record_of_work));
		assertEquals(2, list(all).getAdapter().getCount());
		row(all, 0).findViewById(R.id.delet_img).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Record of work deleted successfully.", lastToast());
		assertEquals(1, list(all).getAdapter().getCount());
		// The server must keep exactly the one undeleted work for this user.
		assertEquals(1, server.table("records_of_work").where("UserId", userId("0215000010")).size());
	}

	@Test
	public void recordOfWorkOfflineIsStoredAndListedLocally() throws Exception {
		Activity dashboard = manager("0215000011", "Loft");
		offline();
		Activity works = addRecordOfWork(dashboard, "Loft", "Loft boards", 0);
		assertEquals("Data saved on the phone.", lastToast());
		assertEquals(1, list(works).getAdapter().getCount());
		assertEquals("Loft boards", rowText(works, 0, R.id.notes));
		// Offline, the record of work is listed from the phone and never reaches the server table.
		assertNull(server.table("records_of_work").first("Notes", "Loft boards"));
	}

	// ---------------------------------------------------------------- helpers

	/** A manager with the given jobs (added through the app's DAO before the login, which stores them locally); returns the Dashboard. */
	private static Activity manager(String mobile, String... jobs) throws Exception {
		// Jobs are stored through JobDAO before logging in, with this user id as both owner and
		// last argument and "REF-" plus the name as reference.
		registerUser(mobile, "secret", true);
		for (String job : jobs) {
			new JobDAO().AddJob(job, "", userId(mobile), "Customer of " + job, "", "", "", "", "REF-" + job, "", "", "", "", "", "",
					"", "", "", "1", userId(mobile));
		}
		return logIn(mobile, "secret");
	}

	private static String userId(String mobile) {
		// Reads the id from the user row that registerUser stored on the server.
		return server.table("users").first("Mobile", mobile).optString("Id");
	}

	private static String job(String mobile, String name) {
		// The job row is found by owner and name, so two managers may share job names.
		return server.table("jobs").first("ManagerId", userId(mobile), "JobName", name).optString("Id");
	}

	/** A stored photo record of the manager's job (set-up for the list screens). */
	private static String record(String mobile, String job, String notes, String audio) throws Exception {
		// Seeds a server row directly and returns its generated Id; an empty audio argument means
		// the row shows no audio icon.
		return server.table("job_records").insert(new JSONObject().put("UserId", userId(mobile)).put("JobId", job).put("notes", notes)
				.put("Title", "").put("email", "").put("MyManagerId", userId(mobile)).put("AudioFile", audio)).getString("Id");
	}

	/** A stored record of work of the manager's job (set-up for the list screens). */
	private static String work(String mobile, String job, String notes) throws Exception {
		// Records of work use the keys Job_id and Notes, with casing unlike job_records, and these
		// must match the keys the app reads.
		return server.table("records_of_work").insert(new JSONObject().put("UserId", userId(mobile)).put("Job_id", job).put("Notes", notes)
				.put("Title", "").put("EmailMultipleReference", "").put("MyManagerId", userId(mobile))).getString("Id");
	}

	/** Dashboard's take photo, a gallery photo marked up with an arrow and a label, notes, save; returns the records list. */
	private static Activity takePhotoRecord(Activity dashboard, String notes) throws Exception {
		click(dashboard, R.id.tv_take_photo);
		AddRecords form = (AddRecords) next(dashboard);
		// The job spinner must hold one entry, so callers pass a manager with exactly one job.
		assertEquals(1, ((Spinner) form.findViewById(R.id.spinner_job_records)).getAdapter().getCount());
		Draw draw = pickPhoto(form);
		markUp(draw, "Here");
		click(draw, R.id.button2);
		form = (AddRecords) next(draw);
		// After Draw closes, the form must list the one marked-up photo before notes are typed.
		assertEquals(1, ((ListView) form.findViewById(R.id.lv_images_records)).getAdapter().getCount());
		type(form, R.id.et_notes_records, notes);
		click(form, R.id.btn_save_records);
		return next(form);
	}

	/** Picks a photo from the gallery on the record form and returns the Draw screen it opens. */
	private static Draw pickPhoto(AddRecords form) throws Exception {
		click(form, R.id.btn_photo_records);
		// The photo source dialog offers a gallery choice, which starts a pick activity for a
		// result.
		ShadowDialog.getLatestDialog().findViewById(R.id.gallary_popup).performClick();
		idle();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
		// A 64×48 green bitmap is written as a JPEG to the cache dir and returned through the
		// captured pick intent as a file Uri, standing as the chosen photo.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		idle();
		return (Draw) next(form);
	}

	/** Draws an arrow across the photo and labels it. */
	private static void markUp(Draw draw, String label) {
		ViewGroup frame = (ViewGroup) draw.findViewById(R.id.main_frame);
		// The drawing overlay is the last child of main_frame, so touch events go to it rather
		// than to the photo beneath.
		View overlay = frame.getChildAt(frame.getChildCount() - 1);
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 40, 0));
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 40, 0));
		assertTrue("text entry after an arrow", shown(draw.findViewById(R.id.ll_edittext)));
		type(draw, R.id.et_text, label);
		click(draw, R.id.button_savetext);
		ViewGroup labels = (ViewGroup) draw.findViewById(R.id.frame);
		// The saved label must be appended as the last child of the label frame.
		assertEquals(label, ((TextView) labels.getChildAt(labels.getChildCount() - 1)).getText().toString());
	}

	/** Search Jobs, the job's row, its job records entry. */
	private static Activity jobRecords(Activity dashboard) throws Exception {
		Activity search = menu(dashboard, "Search Jobs");
		// Only row 0 is used, so the job wanted must be the first one listed.
		row(search, 0).findViewById(R.id.rl3_listitem_jobs).performClick();
		return next(search);
	}

	/** Dashboard's record of work: notes, one row of the given work, submit; returns the records of work list. */
	private static Activity addRecordOfWork(Activity dashboard, String job, String notes, int work) throws Exception {
		dashboard.findViewById(10003).performClick();
		// idle lets the click's screen change happen before next reads it.
		idle();
		AddRecordOfWork form = (AddRecordOfWork) next(next(dashboard));
		pickJob(form, R.id.spinner_jobname_addrow, job);
		type(form, R.id.et_jobnots_addrow, notes);
		click(form, R.id.btn_next_addrow);
		AddRec rows = (AddRec) next(form);
		addWork(rows, R.id.btn_add_addrec, work, "Main", false, "", "");
		click(rows, R.id.btn_submit_addrec);
		return next(rows);
	}

	/** The add-work dialog: work, description, all or part (which part, with whom), carried out or supervised. */
	private static void addWork(Activity screen, int button, int work, String desc, boolean part, String which, String who) {
		click(screen, button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.spin_work_restricted_dialog)).setSelection(work);
		idle();
		((EditText) dialog.findViewById(R.id.et_desc_dialog)).setText(desc);
		// When part is false, the which, who and supervised arguments are ignored and the dialog
		// keeps its defaults.
		if (part) {
			dialog.findViewById(R.id.radio2_dialog).performClick();
			((EditText) dialog.findViewById(R.id.et_what)).setText(which);
			((EditText) dialog.findViewById(R.id.et_who)).setText(who);
			dialog.findViewById(R.id.radio_supervised_dialog).performClick();
		}
		dialog.findViewById(R.id.btn_submit_dialog).performClick();
		idle();
	}

	/** Selects the job of that name in the screen's job spinner. */
	private static void pickJob(Activity screen, int spinner, String name) {
		Spinner jobs = (Spinner) screen.findViewById(spinner);
		for (int i = 0; i < jobs.getAdapter().getCount(); i++) {
			if (name.equals(((ContryDTO) jobs.getAdapter().getItem(i)).getCName())) {
				jobs.setSelection(i);
				// idle lets the selection take effect before the form is used; a missing name
				// fails the test.
				idle();
				return;
			}
		}
		throw new AssertionError("no job " + name);
	}

	private static ListView workRows(Activity rows) {
		return (ListView) rows.findViewById(R.id.lv_row_list);
	}

	private static View workRow(Activity rows, int position) {
		// Each call inflates a fresh row view from the adapter with no reused view.
		return workRows(rows).getAdapter().getView(position, null, workRows(rows));
	}

	private static String workText(Activity rows, int position, int id) {
		return ((TextView) workRow(rows, position).findViewById(id)).getText().toString();
	}

	private static EditRecordofWork openEdit(Activity works) throws Exception {
		row(works, 0).findViewById(R.id.edit_img).performClick();
		return (EditRecordofWork) next(works);
	}

	private static int jobRow(Activity search, String name) {
		ListView list = list(search);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((JobListDTO) list.getAdapter().getItem(i)).getJobName())) {
				return i;
			}
		}
		// Returns -1 when no job in the list has that name.
		return -1;
	}


	private static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	private static ListView list(Activity screen) {
		// Every list screen here uses the same lv_search list id.
		return (ListView) screen.findViewById(R.id.lv_search);
	}

	private static View row(Activity screen, int position) {
		ListView list = list(screen);
		return list.getAdapter().getView(position, null, list);
	}

	private static String rowText(Activity screen, int position, int id) {
		return ((TextView) row(screen, position).findViewById(id)).getText().toString();
	}

	private static JSONObject lastMail(String to) {
		// The outbox is searched from newest to oldest, so repeated mails to one address yield the
		// latest.
		for (int i = server.outbox.size() - 1; i >= 0; i--) {
			if (server.outbox.get(i).optString("to").equals(to)) {
				return server.outbox.get(i);
			}
		}
		throw new AssertionError("no mail to " + to);
	}

	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// readAllBytes reads the whole response, which the callers check for length or a PDF
			// header.
			return in.readAllBytes();
		}
	}

	// ---------------------------------------------------------------- offline lists after a save, offline edit of a record of work

	@Test
	public void photoRecordSavedOfflineForTheSecondJobListsThatJob() throws Exception {
		Activity dashboard = manager("0215150001", "Attic", "Cellar");
		offline();
		click(dashboard, R.id.tv_take_photo);
		AddRecords form = (AddRecords) next(dashboard);
		// Cellar is the second job, so the saved list must switch to it rather than keep the first
		// job.
		pickJob(form, R.id.spinner_job_records, "Cellar");
		Draw draw = pickPhoto(form);
		click(draw, R.id.button2);
		form = (AddRecords) next(draw);
		type(form, R.id.et_notes_records, "Damp wall");
		click(form, R.id.btn_save_records);
		Activity records = next(form);
		assertEquals("Cellar", selectedJob(records));
		assertTrue(shown(list(records)));
		assertEquals("Damp wall", rowText(records, 0, R.id.tv_notes_jobrecord));
	}

	@Test
	public void photoRecordsSearchedOfflineOnAJobsListShowOnlyThatJobs() throws Exception {
		Activity search = menu(manager("0215150004", "Attic", "Cellar"), "Search Jobs");
		Activity records = null;
		for (String job : new String[] {"Attic", "Cellar"}) {
			// Each round goes online to open the job's records from the search list, then offline
			// to add one, so both saves stay on the phone.
			OfflineSyncTest.online();
			row(search, jobRow(search, job)).findViewById(R.id.rl3_listitem_jobs).performClick();
			records = next(search);
			offline();
			click(records, R.id.tv_add_records);
			Draw draw = pickPhoto((AddRecords) next(records));
			click(draw, R.id.button2);
			AddRecords form = (AddRecords) next(draw);
			type(form, R.id.et_notes_records, "Damp " + job);
			click(form, R.id.btn_save_records);
			records = next(form);
		}
		// After the loop the screen belongs to Cellar; both notes match "Damp", but only Cellar's
		// may show.
		type(records, R.id.et_search_records, "Damp");
		idle();
		assertEquals(1, list(records).getAdapter().getCount());
		assertEquals("Damp Cellar", rowText(records, 0, R.id.tv_notes_jobrecord));
	}

	@Test
	public void recordOfWorkSavedOfflineForTheSecondJobListsThatJob() throws Exception {
		Activity dashboard = manager("0215150002", "Porch", "Patio");
		offline();
		Activity works = addRecordOfWork(dashboard, "Patio", "Patio pavers", 0);
		assertEquals("Patio", selectedJob(works));
		assertTrue(shown(list(works)));
		assertEquals("Patio pavers", rowText(works, 0, R.id.notes));
	}

	@Test
	public void recordsOfWorkSearchedOfflineOnAJobsListShowOnlyThatJobs() throws Exception {
		Activity search = menu(manager("0215150005", "Attic", "Cellar"), "Search Jobs");
		Activity works = null;
		for (String job : new String[] {"Attic", "Cellar"}) {
			OfflineSyncTest.online();
			// The rl4 entry opens the job's records of work, where tv_add_records opens the add
			// form directly with the job already set.
			row(search, jobRow(search, job)).findViewById(R.id.rl4_listitem_jobs).performClick();
			works = next(search);
			offline();
			click(works, R.id.tv_add_records);
			Activity form = next(works);
			type(form, R.id.et_jobnots_addrow, "Damp " + job);
			click(form, R.id.btn_next_addrow);
			AddRec rows = (AddRec) next(form);
			addWork(rows, R.id.btn_add_addrec, 0, "Main", false, "", "");
			click(rows, R.id.btn_submit_addrec);
			works = next(rows);
		}
		type(works, R.id.et_search_records, "Damp");
		idle();
		assertEquals(1, list(works).getAdapter().getCount());
		assertEquals("Damp Cellar", rowText(works, 0, R.id.notes));
	}

	@Test
	public void recordOfWorkEditedOfflineKeepsEveryFieldAndItsEmail() throws Exception {
		Activity dashboard = manager("0215150003", "Deck");
		offline();
		dashboard.findViewById(10003).performClick();
		idle();
		AddRecordOfWork form = (AddRecordOfWork) next(next(dashboard));
		pickJob(form, R.id.spinner_jobname_addrow, "Deck");
		type(form, R.id.et_jobnots_addrow, "Deck boards");
		type(form, R.id.et_email_addrow, "client@example.com");
		click(form, R.id.btn_next_addrow);
		AddRec add = (AddRec) next(form);
		addWork(add, R.id.btn_add_addrec, 1, "Joists", true, "North", "Joe");
		click(add, R.id.btn_submit_addrec);
		EditRecordofWork edit = openEdit(next(add));
		click(edit, R.id.btn_next_edit_row);
		EditRecordofWorkList rows = (EditRecordofWorkList) next(edit);
		// Offline, the work rows screen labels its save button "Add work".
		assertEquals("Add work", text(rows, R.id.btn_save_edit_row_list));
		// Row 0's work name is captured so it can be checked unchanged after the offline edit and
		// reopening.
		String work = workText(rows, 0, R.id.tv_work_restricted);
		workRow(rows, 0).findViewById(R.id.iv_edit_edit_row).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_what)).setText("South");
		((EditText) dialog.findViewById(R.id.et_who)).setText("Ann");
		((EditText) dialog.findViewById(R.id.et_desc)).setText("Check levels");
		dialog.findViewById(R.id.btn_submit_dialog).performClick();
		idle();
		addWork(rows, R.id.btn_save_edit_row_list, 2, "Rails", true, "East", "Sam");
		assertEquals(2, workRows(rows).getAdapter().getCount());
		click(rows, R.id.btn_submit_edit_row_list);

		edit = openEdit(next(rows));
		// The email typed on the add form must be passed to the edit screen as the "email" extra.
		assertEquals("client@example.com", edit.getIntent().getStringExtra("email"));
		click(edit, R.id.btn_next_edit_row);
		rows = (EditRecordofWorkList) next(edit);
		assertEquals(work, workText(rows, 0, R.id.tv_work_restricted));
		assertEquals(Arrays.asList("South", "Ann", "Check levels"), workFields(rows, 0));
		// The row added through addWork expects empty notes, since addWork types its description
		// into et_desc_dialog, not et_desc.
		assertEquals(Arrays.asList("East", "Sam", ""), workFields(rows, 1));
	}

	/** The job the screen's job picker shows. */
	private static String selectedJob(Activity screen) {
		// The records list screens show their job in a spinner_jobname picker of ContryDTO items.
		return ((ContryDTO) ((Spinner) screen.findViewById(R.id.spinner_jobname)).getSelectedItem()).getCName();
	}

	/** Opens the work row's edit dialog; returns its which part, with whom and notes. */
	private static List<String> workFields(Activity rows, int position) {
		workRow(rows, position).findViewById(R.id.iv_edit_edit_row).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<String> fields = Arrays.asList(((EditText) dialog.findViewById(R.id.et_what)).getText().toString(),
				((EditText) dialog.findViewById(R.id.et_who)).getText().toString(),
				((EditText) dialog.findViewById(R.id.et_desc)).getText().toString());
		// The dialog is dismissed without submitting, so nothing changes and the next
		// getLatestDialog finds the dialog opened by the next call.
		dialog.dismiss();
		return fields;
	}
}
