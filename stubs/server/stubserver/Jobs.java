package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend: jobs and timesheets. Endpoints: job_listing, GetJobs,
 * show_cat_country, show_sate, show_city, addCategory, add_job, add_job_by_diary, update_job,
 * delete_job, update_job_status, job_details, EmailJob, recordTimesheet, addTimesheet,
 * editTimesheet, deleteTimesheet, GetJobsTime, Lunchtime, searchDiary and searchjob.
 * Tables: the shared "jobs" (Id = JobId, JobName, ManagerId, JobReference, and what add_job sends,
 * plus CName, Status, LastUpdate, CreatedBy), "job_categories" (ManagerId, Name) and "timesheets"
 * (UserId, ManagerId, JobId, JobName, Day (yyyy-MM-dd; a leave's first day, LastDay its last),
 * StartAt/EndAt (epoch ms) and their shown StartTime/EndTime, LunchMinutes, Notes, LunchNote,
 * EndNote, Leave, Hour, lat, long). A diary
 * user's jobs and categories are his manager's (users row MyManagerId); only the manager may edit,
 * delete or (de)activate a job. The server stamps a timesheet's start and end when the app records
 * them and works out its hours: end - start - lunch.
 */
class Jobs {

	/** A job's fields as add_job and update_job send them (update_job adds JobConsentNumber). */
	static final String[] JOB_FIELDS = {"JobName", "JobcategoryId", "CustomerName", "CustomerPhone", "JobAddress", "Latitude",
			"Longitude", "JobReferenceName", "CustomerEmailAddress", "CustomerPOBox", "CustomerPostCode", "CustomerCity",
			"CustomerSuburb", "CustomerMailAddress", "JobPostCode", "JobCity", "JSuburb", "JobConsentNumber"};
	/** Kept when update_job sends them empty: EditJob always does. */
	static final List<String> KEPT_IF_EMPTY = Arrays.asList("Latitude", "Longitude", "JobConsentNumber");
	/** What EmailJob writes: label, job key. */
	static final String[] MAIL_LINES = {"Job name", "JobName", "Job reference", "JobReferenceName", "Category", "CName",
			"Job address", "JobAddress", "Suburb", "JSuburb", "City", "JobCity", "Post code", "JobPostCode",
			"Customer", "CustomerName", "Customer phone", "CustomerPhone", "Customer e-mail", "CustomerEmailAddress",
			"Mailing address", "CustomerMailAddress", "PO Box", "CustomerPOBox", "Customer suburb", "CustomerSuburb",
			"Customer city", "CustomerCity", "Customer post code", "CustomerPostCode", "Consent number", "JobConsentNumber"};
	/** Server configuration: the lunch breaks a timesheet may record (minutes, also their ids), and the places lists. */
	static final int[] LUNCH_MINUTES = {15, 30, 45, 60};
	static final String[] COUNTRY = {"1", "New Zealand"};
	static final String[][] REGIONS = {{"Auckland", "Auckland", "Manukau", "North Shore"}, {"Waikato", "Hamilton", "Taupo"},
			{"Wellington", "Wellington", "Lower Hutt", "Porirua"}, {"Canterbury", "Christchurch", "Timaru"}, {"Otago", "Dunedin", "Queenstown"}};
	static final String NO_MANAGER = "Please choose your manager first.";
	static final DateTimeFormatter LAST_UPDATE = DateTimeFormatter.ofPattern("dd-MM-yyyy"), LIST_DATE = DateTimeFormatter.ofPattern("dd-MM-yy"),
			APP_DATE = DateTimeFormatter.ofPattern("d-M-yyyy"), TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

	static void register(final StubServer s) {
		final StubServer.Table users = s.table("users"), jobs = s.table("jobs"), categories = s.table("job_categories");
		final StubServer.Table sheets = s.table("timesheets");

		s.on("job_listing", r -> {
			JSONObject user = users.get(r.get("manager_id"));
			List<JSONObject> rows = Records.filter(jobsOf(s, r.get("manager_id")), "Id", "", r.get("search"),
					"JobName", "CustomerName", "JobReferenceName");
			JSONObject reply = Records.page(rows, r.get("page_num"), "No job found.", job -> new JSONObject()
					.put("Jid", job.getString("Id")).put("JobName", job.optString("JobName")).put("CustomerName", job.optString("CustomerName"))
					.put("LastUpdate", job.optString("LastUpdate")).put("JobReferenceName", job.optString("JobReferenceName"))
					.put("Status", job.optString("Status")).put("Latitude", job.optString("Latitude")).put("Longitude", job.optString("Longitude")));
			String change = user != null && user.optString("UserType").equals("1") ? "1" : "0";
			return reply.put("show_next", reply.getString("ShowNext")).put("EditPermission", change).put("DeletePermission", change);
		});

		s.on("GetJobs", r -> jobChoices(s, r.get("UserId")));

		s.on("GetJobsTime", r -> {
			JSONObject open = openSheet(sheets, r.get("UserId"));
			return jobChoices(s, r.get("UserId")).put("selectedJobId", open == null ? "0" : open.optString("JobId"));
		});

		s.on("searchjob", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject job : Records.filter(jobsOf(s, r.get("UserId")), "Id", "", r.get("JobName"), "JobName")) {
				rows.add(new JSONObject().put("Id", job.getString("Id")).put("JobName", job.optString("JobName")));
			}
			return StubServer.listReply("result", rows, "No job found.");
		});

		s.on("show_cat_country", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			String manager = managerOf(s, r.get("userid"));
			for (JSONObject category : manager.isEmpty() ? new ArrayList<JSONObject>() : categories.where("ManagerId", manager)) {
				rows.add(new JSONObject().put("CId", category.getString("Id")).put("CName", category.optString("Name")));
			}
			if (!rows.isEmpty()) {
				rows.add(0, new JSONObject().put("CId", "").put("CName", "Select Category"));
			}
			JSONObject result = new JSONObject().put("category", new JSONArray(rows))
					.put("country", new JSONArray().put(new JSONObject().put("CId", COUNTRY[0]).put("CName", COUNTRY[1])));
			return StubServer.reply(rows.isEmpty() ? "0" : "1", rows.isEmpty() ? "No category found. Please add a category." : "Success")
					.put("result", result);
		});

		s.on("show_sate", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (int i = 0; r.get("country_id").equals(COUNTRY[0]) && i < REGIONS.length; i++) {
				rows.add(new JSONObject().put("SName", REGIONS[i][0]).put("SId", String.valueOf(i + 1)));
			}
			return StubServer.listReply("result", rows, "No state found.");
		});

		s.on("show_city", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			int state = Records.num(r.get("state_id"));
			for (int i = 1; state >= 1 && state <= REGIONS.length && i < REGIONS[state - 1].length; i++) {
				rows.add(new JSONObject().put("CId", String.valueOf(state * 100 + i)).put("CyName", REGIONS[state - 1][i]));
			}
			return StubServer.listReply("result", rows, "No city found.");
		});

		s.on("addCategory", r -> {
			String manager = managerOf(s, r.get("UserId")), name = r.get("Name").trim();
			if (manager.isEmpty()) {
				return StubServer.reply("0", NO_MANAGER);
			}
			if (name.isEmpty()) {
				return StubServer.reply("0", "Please enter a category name.");
			}
			for (JSONObject category : categories.where("ManagerId", manager)) {
				if (category.optString("Name").equalsIgnoreCase(name)) {
					return StubServer.reply("0", "This category already exists.");
				}
			}
			categories.insert(new JSONObject().put("ManagerId", manager).put("Name", name));
			return StubServer.reply("1", "Category added successfully.");
		});

		StubServer.Endpoint addJob = r -> {
			String manager = managerOf(s, r.get("userid"));
			if (manager.isEmpty()) {
				return StubServer.reply("0", NO_MANAGER);
			}
			if (r.get("JobName").trim().isEmpty()) {
				return StubServer.reply("0", "Please enter job name.");
			}
			JSONObject job = jobFields(s, r, new JSONObject().put("ManagerId", manager).put("CreatedBy", r.get("userid"))
					.put("Status", "1").put("JobConsentNumber", ""));
			jobs.insert(job);
			return StubServer.reply("1", "Job added successfully.").put("lastInsertId", job.getString("Id"));
		};
		s.on("add_job", addJob);
		s.on("add_job_by_diary", addJob);

		s.on("update_job", r -> {
			JSONObject job = managedJob(s, r.get("userid"), r.get("job_id"));
			if (job == null) {
				return StubServer.reply("0", "Only the job's manager can edit this job.");
			}
			jobFields(s, r, job);
			return StubServer.reply("1", "Job updated successfully.").put("lastInsertId", job.getString("Id"));
		});

		s.on("delete_job", r -> {
			JSONObject job = managedJob(s, r.get("user_id"), r.get("job_id"));
			if (job == null) {
				return StubServer.reply("0", "Only the job's manager can delete this job.");
			}
			jobs.delete(job.getString("Id"));
			return StubServer.reply("1", "Job deleted successfully.");
		});

		s.on("update_job_status", r -> {
			JSONObject job = managedJob(s, r.get("user_id"), r.get("job_id"));
			if (job == null) {
				return StubServer.reply("0", "Only the job's manager can change this job.");
			}
			job.put("Status", r.get("status").equals("0") ? "0" : "1").put("LastUpdate", LocalDate.now().format(LAST_UPDATE));
			return StubServer.reply("1", job.getString("Status").equals("1") ? "Job activated." : "Job deactivated.");
		});

		s.on("job_details", r -> {
			JSONObject job = jobs.get(r.get("Job_id"));
			if (job == null) {
				return StubServer.reply("0", "Job not found.");
			}
			JSONObject result = new JSONObject().put("Jid", job.getString("Id")).put("CName", job.optString("CName"))
					.put("StreetName", "").put("ManagerId", job.optString("ManagerId")).put("AudioFileName", "");
			for (String key : JOB_FIELDS) {
				result.put(key, job.optString(key));
			}
			return StubServer.reply("1", "Success").put("result", result);
		});

		s.on("EmailJob", r -> {
			JSONObject job = jobs.get(r.get("JobId"));
			if (job == null) {
				return StubServer.reply("0", "Job not found.");
			}
			if (!r.get("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return StubServer.reply("0", "Please enter a valid e-mail address.");
			}
			StringBuilder body = new StringBuilder("The details of the job " + job.optString("JobName") + ":\n\n");
			for (int i = 0; i < MAIL_LINES.length; i += 2) {
				if (!job.optString(MAIL_LINES[i + 1]).isEmpty()) {
					body.append(MAIL_LINES[i]).append(": ").append(job.optString(MAIL_LINES[i + 1])).append('\n');
				}
			}
			s.mail(r.get("Email"), "Job details: " + job.optString("JobName"), body.toString());
			return StubServer.reply("1", "The job details have been sent to " + r.get("Email") + ".");
		});

		s.on("Lunchtime", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			rows.add(new JSONObject().put("id", "0").put("lunchtime", "Select lunch time"));
			for (int minutes : LUNCH_MINUTES) {
				rows.add(new JSONObject().put("id", String.valueOf(minutes)).put("lunchtime", minutes + " minutes"));
			}
			return StubServer.listReply("result", rows, "");
		});

		s.on("addTimesheet", r -> {
			JSONObject user = users.get(r.get("UserId")), job = jobs.get(r.get("Job_id")), open = openSheet(sheets, r.get("UserId"));
			if (user == null || job == null) {
				return StubServer.reply("0", "Please select job address.");
			}
			long now = System.currentTimeMillis();
			String type = r.get("PNum");
			if (type.equals("3")) {
				if (open != null) {
					return StubServer.reply("0", "You started work on " + open.optString("JobName") + " already. Please record your end time first.");
				}
				sheets.insert(sheet(user, job, LocalDate.now(), r).put("StartAt", String.valueOf(now)).put("StartTime", time(now)));
				return StubServer.reply("1", "Your start time has been recorded.");
			}
			if (type.equals("4") || type.equals("5")) {
				if (open == null) {
					return StubServer.reply("0", "Please record your start time first.");
				}
				if (!open.optString("JobId").equals(job.getString("Id"))) {
					return StubServer.reply("0", "You started work on " + open.optString("JobName") + ". Please select that job.");
				}
				if (type.equals("5")) {
					int minutes = Records.num(r.get("LunchTime"));
					if (Arrays.stream(LUNCH_MINUTES).noneMatch(m -> m == minutes)) {
						return StubServer.reply("0", "Please select lunch time.");
					}
					open.put("LunchMinutes", String.valueOf(minutes)).put("LunchNote", r.get("Notes"));
					return StubServer.reply("1", "Your lunch time has been recorded.");
				}
				long worked = (now - Long.parseLong(open.getString("StartAt"))) / 60000 - Records.num(open.optString("LunchMinutes"));
				open.put("EndAt", String.valueOf(now)).put("EndTime", time(now)).put("EndNote", r.get("Notes")).put("Hour", hours(worked));
				return StubServer.reply("1", "Your end time has been recorded.");
			}
			if (type.equals("1") || type.equals("2")) {
				LocalDate from = date(r.get("LeaveFrom")), to = date(r.get("LeaveTo"));
				if (from == null || to == null || to.isBefore(from)) {
					return StubServer.reply("0", "Please select date.");
				}
				sheets.insert(sheet(user, job, from, r).put("LastDay", to.toString()).put("Leave", type.equals("1") ? "Sick Leave" : "Annual Leave")
						.put("StartTime", from.format(APP_DATE)).put("EndTime", to.format(APP_DATE)).put("Hour", hours(0)));
				return StubServer.reply("1", "Your leave has been recorded.");
			}
			return StubServer.reply("0", "Please check a box above.");
		});

		s.on("editTimesheet", r -> {
			JSONObject sheet = sheets.get(r.get("Id")), job = jobs.get(r.get("Job_id")), diary = users.get(r.get("DiaryId"));
			if (sheet == null || !mayChange(sheet, r.get("UserId"))) {
				return StubServer.reply("0", "Timesheet not found.");
			}
			if (job != null) {
				sheet.put("JobId", job.getString("Id")).put("JobName", job.optString("JobName"));
			}
			if (diary != null) {
				sheet.put("UserId", diary.getString("Id"));
			}
			String leave = r.get("leave").equals("1") ? "Sick Leave" : r.get("leave").equals("2") ? "Annual Leave" : "";
			LocalDate day = date(leave.isEmpty() ? r.get("Selectdate") : r.get("LeaveFrom"));
			LocalDate last = leave.isEmpty() ? null : date(r.get("LeaveTo"));
			int start = minutes(r.get("STime")), end = minutes(r.get("ETime"));
			sheet.put("Leave", leave).put("Notes", r.get("Notes")).put("Day", day == null ? sheet.optString("Day") : day.toString())
					.put("LastDay", last == null || day == null || last.isBefore(day) ? null : last.toString())
					.put("StartTime", leave.isEmpty() ? r.get("STime") : r.get("LeaveFrom"))
					.put("EndTime", leave.isEmpty() ? r.get("ETime") : r.get("LeaveTo"))
					.put("Hour", !leave.isEmpty() ? hours(0) : start >= 0 && end >= 0
							? hours((end - start + 1440) % 1440 - Records.num(sheet.optString("LunchMinutes")))
							: hours(Math.round(decimal(r.get("Hour")) * 60)));
			return StubServer.reply("1", "Timesheet updated successfully.");
		});

		s.on("recordTimesheet", r -> {
			JSONObject user = users.get(r.get("user_id"));
			if (user == null) {
				return StubServer.reply("0", "No timesheet found.");
			}
			String jobId = r.get("JobId");
			LocalDate from = date(r.get("FromDate")), to = date(r.get("ToDate"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			double total = 0;
			for (JSONObject sheet : user.optString("UserType").equals("1") ? sheets.where("ManagerId", user.getString("Id"))
					: sheets.where("UserId", user.getString("Id"))) {
				LocalDate day = LocalDate.parse(sheet.getString("Day")), last = LocalDate.parse(sheet.optString("LastDay", sheet.getString("Day")));
				if ((jobId.isEmpty() || jobId.equals("0") || jobId.equals("null") || sheet.optString("JobId").equals(jobId))
						&& (from == null || !last.isBefore(from)) && (to == null || !day.isAfter(to))) {
					rows.add(sheet);
					total += decimal(sheet.optString("Hour"));
				}
			}
			rows.sort(Comparator.comparing((JSONObject sheet) -> sheet.optString("Day"))
					.thenComparing(sheet -> Records.num(sheet.optString("Id"))).reversed());
			return Records.page(rows, r.get("PageNum"), "No timesheet found.", sheet -> {
				JSONObject job = jobs.get(sheet.optString("JobId")), owner = users.get(sheet.optString("UserId"));
				JSONObject row = new JSONObject().put("Id", sheet.getString("Id"))
						.put("JobName", job == null ? sheet.optString("JobName") : job.optString("JobName"))
						.put("Date", LocalDate.parse(sheet.getString("Day")).format(LIST_DATE)).put("UserName", owner == null ? "" : Profiles.name(owner));
				for (String key : new String[] {"StartTime", "EndTime", "Leave", "Hour", "Notes", "LunchNote", "EndNote"}) {
					row.put(key, sheet.optString(key));
				}
				return row;
			}).put("TotalHour", String.format(Locale.ROOT, "%.2f", total));
		});

		s.on("deleteTimesheet", r -> {
			JSONObject sheet = sheets.get(r.get("Id"));
			if (sheet == null || !mayChange(sheet, r.get("UserId"))) {
				return StubServer.reply("0", "Timesheet not found.");
			}
			sheets.delete(sheet.getString("Id"));
			return StubServer.reply("1", "Timesheet deleted successfully.");
		});

		s.on("searchDiary", r -> {
			JSONObject job = jobs.get(r.get("JobId"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject diary : job == null ? new ArrayList<JSONObject>() : users.where("UserType", "2", "MyManagerId", job.optString("ManagerId"))) {
				rows.add(new JSONObject().put("DairyId", diary.getString("Id")).put("DairyName", Profiles.name(diary)));
			}
			return StubServer.listReply("result", rows, "No diary user found.");
		});
	}

	/** The user's manager's UserId (his own for a manager), "" when unknown or not chosen yet. */
	static String managerOf(StubServer s, String userId) {
		JSONObject user = s.table("users").get(userId);
		return user == null ? "" : user.optString("MyManagerId");
	}

	/** The jobs the user works on (his manager's), newest first. */
	static List<JSONObject> jobsOf(StubServer s, String userId) {
		String manager = managerOf(s, userId);
		List<JSONObject> jobs = manager.isEmpty() ? new ArrayList<JSONObject>() : s.table("jobs").where("ManagerId", manager);
		Collections.reverse(jobs);
		return jobs;
	}

	/** The job when the user is its manager, else null. */
	static JSONObject managedJob(StubServer s, String userId, String jobId) {
		JSONObject job = s.table("jobs").get(jobId), user = s.table("users").get(userId);
		return job == null || user == null || !user.optString("UserType").equals("1") || !job.optString("ManagerId").equals(userId) ? null : job;
	}

	/** The job spinner's list: a "Select Job" entry with id "0" (no job, or every job) first, then the user's jobs. */
	static JSONObject jobChoices(StubServer s, String userId) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject job : jobsOf(s, userId)) {
			rows.add(new JSONObject().put("Id", job.getString("Id")).put("JobName", job.optString("JobName")));
		}
		if (!rows.isEmpty()) {
			rows.add(0, new JSONObject().put("Id", "0").put("JobName", "Select Job"));
		}
		return StubServer.listReply("result", rows, "No job found. Please create a job first.");
	}

	/** Sets the job's fields from add_job/update_job, keeping coordinates and consent number sent empty; resolves the category name. */
	static JSONObject jobFields(StubServer s, StubServer.Request r, JSONObject job) throws Exception {
		for (String key : JOB_FIELDS) {
			if (r.params.containsKey(key) && !(KEPT_IF_EMPTY.contains(key) && r.get(key).isEmpty())) {
				job.put(key, r.get(key));
			}
		}
		JSONObject category = s.table("job_categories").get(job.optString("JobcategoryId"));
		return job.put("JobReference", job.optString("JobReferenceName")).put("CName", category == null ? "" : category.optString("Name"))
				.put("LastUpdate", LocalDate.now().format(LAST_UPDATE));
	}

	/** The user's timesheet that is started and not ended yet, or null. */
	static JSONObject openSheet(StubServer.Table sheets, String userId) {
		for (JSONObject sheet : sheets.where("UserId", userId)) {
			if (!sheet.optString("StartAt").isEmpty() && sheet.optString("EndTime").isEmpty() && sheet.optString("Leave").isEmpty()) {
				return sheet;
			}
		}
		return null;
	}

	/** A new timesheet row of the user on the job and day, with the request's notes and position. */
	static JSONObject sheet(JSONObject user, JSONObject job, LocalDate day, StubServer.Request r) throws Exception {
		return new JSONObject().put("UserId", user.getString("Id")).put("ManagerId", job.optString("ManagerId"))
				.put("JobId", job.getString("Id")).put("JobName", job.optString("JobName")).put("Day", day.toString())
				.put("Notes", r.get("Notes")).put("lat", r.get("lat")).put("long", r.get("long"));
	}

	/** Whether the user recorded the timesheet or manages its job. */
	static boolean mayChange(JSONObject sheet, String userId) {
		return !userId.isEmpty() && (sheet.optString("UserId").equals(userId) || sheet.optString("ManagerId").equals(userId));
	}

	/** A date the app sends as d-M-yyyy (maybe with a trailing space), or null. */
	static LocalDate date(String text) {
		try {
			return LocalDate.parse(text.trim(), APP_DATE);
		} catch (Exception e) {
			return null;
		}
	}

	/** The minute of the day of a time written "HH.mm ..." or "HH:mm ...", or -1. */
	static int minutes(String text) {
		String[] parts = text.trim().split("[.: ]");
		return parts.length < 2 || !parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d{2}") ? -1
				: Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	/** A number the app or a row holds as text, 0 when none. */
	static double decimal(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String time(long millis) {
		return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).format(TIME);
	}

	/** Worked minutes as hours with two decimals, never below 0. */
	static String hours(long minutes) {
		return String.format(Locale.ROOT, "%.2f", Math.max(0, minutes) / 60.0);
	}
}
