package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend: the job records (photo records) and records of work endpoints:
 * job_records, addJobRecord, update_job_record, delete_job_record, recordinfoEdit,
 * deleteSingleimageRecord, createPdfJobRecord, GetJobsRecord, share_image_list,
 * health/send_report_share_image, recordsOfWork, searchWorkDropBox, searchWork, addRecordOfWork,
 * editRecordOfWork, recordofworkEdit, Multiplerecordedit, addsingleRecordofWorks,
 * delete_recordofWorks, deleteMultiplerecordofWorks.
 * Tables: "job_records" (UserId, JobId, email, notes, latitude, longitude, Title, MyManagerId,
 * AudioFile and PdfFileName URLs), "record_images" (RecordId, FileName, Stored, Url, lat, long),
 * "records_of_work" (Job_id, UserId, Title, Notes, EmailMultipleReference, MyManagerId) and
 * "record_of_work_items" (RecordId, Name, Description, PartOfWorks, Status, WhichPart, WithWho,
 * Note). A manager sees the rows of his MyManagerId, a diary user (UserType "2") his own.
 * Also holds the helpers Staff uses: paging and a plain text PDF writer.
 */
class Records {

	static final int PAGE_SIZE = 10;
	static final String[] RECORD_FIELDS = {"UserId", "JobId", "email", "notes", "latitude", "longitude", "Title", "MyManagerId"};
	static final String[] ITEM_FIELDS = {"Name", "Description", "PartOfWorks", "Status", "WhichPart", "WithWho", "Note"};

	/** Turns a stored row into the row a reply lists. */
	interface View {
		JSONObject of(JSONObject row) throws Exception;
	}

	static void register(final StubServer s) {
		final StubServer.Table records = s.table("job_records"), images = s.table("record_images");
		final StubServer.Table works = s.table("records_of_work"), items = s.table("record_of_work_items");

		s.on("job_records", r -> page(filter(visible(records, r.get("user_id"), r.get("UserType"), r.get("MyManagerId")),
				"JobId", r.get("Job_id"), r.get("Search"), "Title", "notes"), r.get("PageNum"), "No record found.", rec -> recordRow(s, rec)));

		s.on("share_image_list", r -> page(visible(records, r.get("user_id"), r.get("UserType"), r.get("MyManagerId")),
				r.get("PageNum"), "No record found.", rec -> recordRow(s, rec)));

		s.on("addJobRecord", r -> {
			if (s.table("jobs").get(r.get("JobId")) == null) {
				return StubServer.reply("0", "Please select a job.");
			}
			JSONObject rec = records.insert(pick(r, new JSONObject(), RECORD_FIELDS));
			saveFiles(s, r, rec);
			return StubServer.reply("1", "Record added successfully.").put("LastInsertedId", rec.getString("Id"));
		});

		s.on("update_job_record", r -> {
			JSONObject rec = records.get(r.get("Id"));
			if (!owns(s, rec, r.get("UserId"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			pick(r, rec, RECORD_FIELDS);
			saveFiles(s, r, rec);
			return StubServer.reply("1", "Record updated successfully.").put("LastInsertedId", rec.getString("Id"));
		});

		s.on("delete_job_record", r -> {
			JSONObject rec = records.get(r.get("jobnote_id"));
			if (!owns(s, rec, r.get("user_id"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			for (JSONObject image : images.where("RecordId", rec.getString("Id"))) {
				images.delete(image.getString("Id"));
			}
			records.delete(rec.getString("Id"));
			return StubServer.reply("1", "Record deleted successfully.");
		});

		s.on("recordinfoEdit", r -> {
			JSONObject rec = records.get(r.get("Id"));
			if (!owns(s, rec, r.get("UserId"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			JSONArray files = new JSONArray();
			for (JSONObject image : images.where("RecordId", rec.getString("Id"))) {
				files.put(new JSONObject().put("ImageId", image.getString("Id")).put("allFileName", image.getString("Url"))
						.put("lat", image.getString("lat")).put("long", image.getString("long")));
			}
			return StubServer.reply("1", "Success").put("ArrayFileImage", files);
		});

		s.on("deleteSingleimageRecord", r -> {
			JSONObject image = images.get(r.get("Id"));
			if (image == null || !owns(s, records.get(image.getString("RecordId")), "", r.get("MyManagerId"))) {
				return StubServer.reply("0", "Image not found.");
			}
			images.delete(image.getString("Id"));
			return StubServer.reply("1", "Image deleted successfully.");
		});

		s.on("createPdfJobRecord", r -> {
			JSONObject rec = records.get(r.get("LastId"));
			if (!owns(s, rec, "", r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			List<String> lines = new ArrayList<String>(List.of("Job record " + rec.getString("Id"), "",
					"Job: " + jobName(s, rec.optString("JobId")), "Title: " + rec.optString("Title"),
					"E-mail: " + rec.optString("email"), "Notes: " + rec.optString("notes"), "", "Images:"));
			for (JSONObject image : images.where("RecordId", rec.getString("Id"))) {
				lines.add("  " + image.getString("FileName") + " (" + image.getString("lat") + ", " + image.getString("long") + ")");
			}
			rec.put("PdfFileName", pdf(s, "job_record_" + rec.getString("Id") + ".pdf", lines));
			if (!r.get("Email").isEmpty()) {
				s.mail(r.get("Email"), "Job record: " + rec.optString("Title"), String.join("\n", lines) + "\n\nPDF: " + rec.getString("PdfFileName"));
			}
			return StubServer.reply("1", "PDF created successfully.").put("PdfFileName", rec.getString("PdfFileName"));
		});

		s.on("GetJobsRecord", r -> {
			JSONObject user = s.table("users").get(r.get("UserId"));
			String managerId = r.get("UserType").equals("2") ? (user == null ? "" : user.optString("MyManagerId")) : r.get("UserId");
			List<JSONObject> jobs = new ArrayList<JSONObject>();
			for (JSONObject job : s.table("jobs").all()) {
				if ((!managerId.isEmpty() && job.optString("ManagerId").equals(managerId)) || job.optString("userid").equals(r.get("UserId"))) {
					jobs.add(new JSONObject().put("Id", job.getString("Id")).put("JobName", job.optString("JobName")));
				}
			}
			return StubServer.listReply("result", jobs, "No job found.");
		});

		s.on("health/send_report_share_image", r -> {
			if (!r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return StubServer.reply("0", "Please enter a valid e-mail address.");
			}
			StringBuilder body = new StringBuilder("Job records shared with you:\n");
			int count = 0;
			for (String id : r.get("selectedId").split(",")) {
				JSONObject rec = records.get(id.trim());
				if (owns(s, rec, r.get("user_id"), r.get("MyManagerId"))) {
					count++;
					body.append("\nJob: ").append(jobName(s, rec.optString("JobId"))).append("\nTitle: ").append(rec.optString("Title"))
							.append("\nNotes: ").append(rec.optString("notes")).append("\n");
					for (JSONObject image : images.where("RecordId", rec.getString("Id"))) {
						body.append("Image: ").append(image.getString("Url")).append("\n");
					}
					if (!rec.optString("PdfFileName").isEmpty()) {
						body.append("PDF: ").append(rec.getString("PdfFileName")).append("\n");
					}
				}
			}
			if (count == 0) {
				return StubServer.reply("0", "Please select at least one record.");
			}
			s.mail(r.get("email"), "Shared job records", body.toString());
			return StubServer.reply("1", "Records sent to " + r.get("email") + ".");
		});

		s.on("recordsOfWork", r -> page(filter(visible(works, r.get("user_id"), r.get("UserType"), r.get("MyManagerId")),
				"Job_id", r.get("Job_id"), r.get("Search"), "Title", "Notes"), r.get("PageNum"), "No record found.", work -> {
			List<String> lines = new ArrayList<String>(List.of("Record of work " + work.getString("Id"), "",
					"Job: " + jobName(s, work.optString("Job_id")), "Title: " + work.optString("Title"),
					"E-mail: " + work.optString("EmailMultipleReference"), "Notes: " + work.optString("Notes")));
			for (JSONObject item : items.where("RecordId", work.getString("Id"))) {
				lines.addAll(List.of("", "Work: " + item.optString("Name"), "Description: " + item.optString("Description"),
						"Done: " + new String[] {"all", "part", "none"}[Math.min(2, Math.max(0, num(item.optString("PartOfWorks"))))]
								+ ", " + (item.optString("Status").equals("1") ? "supervised" : "carried out"),
						"Which part: " + item.optString("WhichPart"), "With who: " + item.optString("WithWho"), "Note: " + item.optString("Note")));
			}
			return new JSONObject().put("Id", work.getString("Id")).put("Title", work.optString("Title")).put("Notes", work.optString("Notes"))
					.put("EmailMultipleReference", work.optString("EmailMultipleReference")).put("ImageName", "")
					.put("PdfFileName", pdf(s, "record_of_work_" + work.getString("Id") + ".pdf", lines)).put("JobId", work.optString("Job_id"));
		}));

		s.on("searchWorkDropBox", r -> {
			List<JSONObject> result = new ArrayList<JSONObject>();
			for (int i = 0; i < Accounts.RESTRICTED_WORK.length; i++) {
				result.add(new JSONObject().put("Id", String.valueOf(i + 1)).put("Name", Accounts.RESTRICTED_WORK[i]));
			}
			return StubServer.listReply("result", result, "No work found.");
		});

		s.on("searchWork", r -> {
			List<JSONObject> result = new ArrayList<JSONObject>();
			for (String name : Accounts.RESTRICTED_WORK) {
				if (name.toLowerCase(Locale.ROOT).contains(r.get("Name").toLowerCase(Locale.ROOT))) {
					result.add(new JSONObject().put("Name", name));
				}
			}
			return StubServer.listReply("result", result, "No work found.");
		});

		s.on("addRecordOfWork", r -> {
			if (s.table("jobs").get(r.get("Job_id")) == null) {
				return StubServer.reply("0", "Please select a job.");
			}
			JSONObject work = works.insert(pick(r, new JSONObject(), "Job_id", "UserId", "Title", "Notes", "EmailMultipleReference", "MyManagerId"));
			JSONArray list = r.get("name").isEmpty() ? new JSONArray() : new JSONArray(r.get("name"));
			for (int i = 0; i < list.length(); i++) {
				items.insert(item(new JSONObject().put("RecordId", work.getString("Id")), list.getJSONObject(i)));
			}
			return StubServer.reply("1", "Record of work added successfully.").put("LastInsertedId", work.getString("Id"));
		});

		s.on("editRecordOfWork", r -> {
			JSONObject work = works.get(r.get("Id"));
			if (!owns(s, work, r.get("UserId"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			work.put("Notes", r.get("Notes"));
			// the edit screen sends no title and may send no job or e-mail: those keep their value
			for (String[] key : new String[][] {{"Title", "Title"}, {"EmailMultipleReference", "EmailMultipleReference"}, {"JobId", "Job_id"}}) {
				if (!r.get(key[0]).isEmpty() && !r.get(key[0]).equals("null")) {
					work.put(key[1], r.get(key[0]));
				}
			}
			return StubServer.reply("1", "Record of work updated successfully.").put("LastInsertedId", work.getString("Id"));
		});

		s.on("recordofworkEdit", r -> {
			JSONObject work = works.get(r.get("Id"));
			if (!owns(s, work, r.get("UserId"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject item : items.where("RecordId", work.getString("Id"))) {
				JSONObject row = new JSONObject().put("Id", item.getString("Id"));
				for (String key : ITEM_FIELDS) {
					row.put(key, item.optString(key));
				}
				list.add(row);
			}
			return StubServer.listReply("Multiple", list, "No work added yet.");
		});

		s.on("Multiplerecordedit", r -> {
			JSONObject item = items.get(r.get("Id"));
			if (item == null) {
				return StubServer.reply("0", "Work not found.");
			}
			item(item, new JSONObject(r.params));
			return StubServer.reply("1", "Work updated successfully.");
		});

		s.on("addsingleRecordofWorks", r -> {
			if (works.get(r.get("Id")) == null) {
				return StubServer.reply("0", "Record not found.");
			}
			items.insert(item(new JSONObject().put("RecordId", r.get("Id")), new JSONObject(r.params)));
			return StubServer.reply("1", "Work added successfully.");
		});

		s.on("delete_recordofWorks", r -> {
			JSONObject work = works.get(r.get("Id"));
			if (!owns(s, work, r.get("UserId"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			for (JSONObject item : items.where("RecordId", work.getString("Id"))) {
				items.delete(item.getString("Id"));
			}
			works.delete(work.getString("Id"));
			return StubServer.reply("1", "Record of work deleted successfully.");
		});

		s.on("deleteMultiplerecordofWorks", r -> {
			JSONObject item = items.get(r.get("Id"));
			if (item == null || !owns(s, works.get(item.getString("RecordId")), r.get("UserId"), "")) {
				return StubServer.reply("0", "Work not found.");
			}
			items.delete(item.getString("Id"));
			return StubServer.reply("1", "Work deleted successfully.");
		});
	}

	/** Copies the given request parameters, those sent, into the row. */
	static JSONObject pick(StubServer.Request r, JSONObject row, String... keys) throws Exception {
		for (String key : keys) {
			if (r.params.containsKey(key)) {
				row.put(key, r.get(key));
			}
		}
		return row;
	}

	/** Sets a work item's fields from str_1..str_7 (work, description, all/part/none, claimed, which part, with who, note). */
	static JSONObject item(JSONObject item, JSONObject values) throws Exception {
		for (int i = 0; i < ITEM_FIELDS.length; i++) {
			item.put(ITEM_FIELDS[i], values.optString("str_" + (i + 1)));
		}
		return item;
	}

	/**
	 * Keeps a record's uploaded files: a part whose name holds "audio" is its audio, any other its
	 * photos, each placed at the "lat"/"long" (or "latitude"/"longitude") parameters ending with the
	 * same digits as its part name (image0 → lat0, long0; image → lat, long), else at the record's
	 * own position.
	 */
	static void saveFiles(StubServer s, StubServer.Request r, JSONObject rec) throws Exception {
		for (java.util.Map.Entry<String, String> file : r.files.entrySet()) {
			if (file.getKey().toLowerCase(Locale.ROOT).contains("audio")) {
				rec.put("AudioFile", s.fileUrl(file.getValue()));
				continue;
			}
			String n = file.getKey().replaceAll("\\D", "");
			String lat = r.get("lat" + n).isEmpty() ? r.get("latitude" + n) : r.get("lat" + n);
			String lon = r.get("long" + n).isEmpty() ? r.get("longitude" + n) : r.get("long" + n);
			s.table("record_images").insert(new JSONObject().put("RecordId", rec.getString("Id"))
					.put("FileName", file.getValue().substring(file.getValue().indexOf('_') + 1)).put("Stored", file.getValue())
					.put("Url", s.fileUrl(file.getValue())).put("lat", lat.isEmpty() ? rec.optString("latitude") : lat)
					.put("long", lon.isEmpty() ? rec.optString("longitude") : lon));
		}
	}

	static JSONObject recordRow(StubServer s, JSONObject rec) throws Exception {
		List<JSONObject> images = s.table("record_images").where("RecordId", rec.getString("Id"));
		return new JSONObject().put("Id", rec.getString("Id")).put("Title", rec.optString("Title")).put("Notes", rec.optString("notes"))
				.put("EmailMultipleReference", rec.optString("email")).put("ImageName", images.isEmpty() ? "" : images.get(0).getString("Url"))
				.put("PdfFileName", rec.optString("PdfFileName")).put("AudioFile", rec.optString("AudioFile")).put("JobId", rec.optString("JobId"));
	}

	static String jobName(StubServer s, String jobId) {
		JSONObject job = s.table("jobs").get(jobId);
		return job == null ? "" : job.optString("JobName");
	}

	/** A manager's rows (by MyManagerId), or a diary user's own (UserType "2" or no manager), newest first. */
	static List<JSONObject> visible(StubServer.Table table, String userId, String userType, String managerId) {
		List<JSONObject> rows = userType.equals("2") || managerId.isEmpty() ? table.where("UserId", userId) : table.where("MyManagerId", managerId);
		Collections.reverse(rows);
		return rows;
	}

	/** Whether the row belongs to the user or to the manager (the user's own manager when none is given). */
	static boolean owns(StubServer s, JSONObject row, String userId, String managerId) {
		if (row == null) {
			return false;
		}
		JSONObject user = managerId.isEmpty() ? s.table("users").get(userId) : null;
		String manager = user == null ? managerId : user.optString("MyManagerId");
		return (!userId.isEmpty() && row.optString("UserId").equals(userId)) || row.optString("MyManagerId").equals(manager);
	}

	/** The rows of the given job (any when jobId is empty or "null") whose text fields contain the search. */
	static List<JSONObject> filter(List<JSONObject> rows, String jobKey, String jobId, String search, String... textKeys) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : rows) {
			boolean match = jobId.isEmpty() || jobId.equals("null") || jobId.equals("0") || row.optString(jobKey).equals(jobId);
			boolean text = search.isEmpty();
			for (String key : textKeys) {
				text |= row.optString(key).toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
			}
			if (match && text) {
				found.add(row);
			}
		}
		return found;
	}

	static int num(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** One page (PageNum from 1, PAGE_SIZE rows) of a list reply, with its paging and permission keys. */
	static JSONObject page(List<JSONObject> rows, String pageNum, String emptyMsg, View view) throws Exception {
		int total = rows.size(), pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE), page = Math.max(1, num(pageNum));
		JSONArray result = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(total, page * PAGE_SIZE); i++) {
			result.put(view.of(rows.get(i)));
		}
		return StubServer.reply(result.length() == 0 ? "0" : "1", result.length() == 0 ? emptyMsg : "Success")
				.put("ViewPermission", "1").put("AddPermission", "1").put("EditPermission", "1").put("DeletePermission", "1")
				.put("ShowNext", page < pages ? "1" : "0").put("CurrenctPage", String.valueOf(page)).put("TotalPage", String.valueOf(pages))
				.put("total_rec", String.valueOf(total)).put("result", result);
	}

	/** A plain text PDF of the lines, kept among the uploads; returns its URL. */
	static String pdf(StubServer s, String name, List<String> lines) throws Exception {
		return s.fileUrl(s.pdf(name, lines));
	}
}
