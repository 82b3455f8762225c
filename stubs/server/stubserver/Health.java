/*
 * Registers the health-and-safety handlers on a StubServer, each a lambda that reads request
 * parameters and files and answers with StubServer.reply plus extra fields. Handlers share
 * "healthRecords" and the per-record form tables joined on HealthId. AddToolBoxJobPop makes a
 * record marked BeingMade, the policy save finds it through recordFor, form saves add their
 * section code with section, and listing the records clears the mark. Deleting a record removes
 * its rows from every table in RECORD_TABLES. The static helpers below build lookup lists,
 * attendance ticks, mail text and PDFs.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Part of the stand-in backend: the health-and-safety record list and its first forms. Answers
 * health_and_safety, healthDealete, HSPdf, getjobHealth, AddToolBoxJobPop, health/healthpolicy,
 * health/addhealthpolicy, the contractor/sub-contractor/supervisor/hazard lists and their Add
 * endpoints, the site-specific plan (health/cheklistInfo, addCheklist, addChecklistImages,
 * sendEmailHealth), the toolbox meeting (FirstformInfo, AddToolBox), the persons attending
 * (HealthAndroid, AttendCheckBox, Deleteperson), health/sendHealthSafetyData and the older record
 * endpoints still in the DAO (addhealthnSafety ... uploadSignature).
 * Table "healthRecords": one row per record (Id = the record id the app keeps as LastId, JobId,
 * WorkSite, SectionUsed codes; BeingMade "1" from AddToolBoxJobPop until the record list is
 * shown again). Every per-record form table keys its rows on "HealthId". Persons
 * attending are a manager's pool ("attending"); which of them a form of a record ticked is kept in
 * "attendingChecks" (FormNo 1 toolbox, 2 accident, 3 induction, HealthId, PersonId).
 */
class Health {

	/** Section names of the SectionUsed codes, as the record list shows them. */
	static final String[] SECTIONS = {"", "Health policy", "Plan Checklist", "Workplace Safety", "Hazard Register",
			"Accident/Incident Register", "Task analysis", "Hazardous Substances", "Workplace Induction",
			"Self Safety Inspection"};
	/** The per-record form tables (title, table), in the order the record's PDF lists them. */
	static final String[][] FORMS = {{"Site specific safety plan", "siteSpecificPlans"},
			{"Declarations", "declarations"}, {"Toolbox safety meeting", "toolboxMeetings"},
			{"Hazard register", "hazardRegisters"}, {"Accident report", "accidents"},
			{"Incidents", "incidentReports"}, {"Task analysis", "taskAnalysisMain"},
			{"Task analysis steps", "taskAnalysisSub"}, {"Task analysis worksheet", "taskAnalysisSheets"},
			{"Hazardous substances register", "hazardousSubstanceRegisters"},
			{"Hazardous substances", "hazardousSubstances"}, {"Site induction", "siteInductions"},
			{"Induction checklist", "inductionAnswers"}, {"Self safety inspection checklist", "selfSafetyChecklists"},
			{"Remedial action schedule", "selfSafetyItems"},
			{"Older record lines", "healthHazardLines"}};
	/** Every table whose rows belong to one record through "HealthId". */
	static final String[] RECORD_TABLES = {"siteSpecificPlans", "declarations", "toolboxMeetings", "hazardRegisters",
			"hazardRegisterChecks", "accidents", "incidentReports", "taskAnalysisMain", "taskAnalysisSub",
			"taskAnalysisSheets", "hazardousSubstanceRegisters", "hazardousSubstances", "siteInductions",
			"inductionAnswers", "selfSafetyChecklists", "selfSafetyItems", "attendingChecks", "inductionImages", "accidentImages",
			"worksheetImages", "healthHazardLines"};
	static final int PAGE_SIZE = 10;

	static void register(final StubServer s) {
		final StubServer.Table records = s.table("healthRecords");
		final StubServer.Table policies = s.table("policies");
		final StubServer.Table attending = s.table("attending");
		final StubServer.Table checks = s.table("attendingChecks");

		s.on("health_and_safety", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			String jobId = r.get("JobId");
			for (JSONObject rec : records.where("MyManagerId", r.get("MyManagerId"))) {
				rec.remove("BeingMade");
				if (jobId.isEmpty() || jobId.equals("0") || jobId.equals("null") || rec.optString("JobId").equals(jobId)) {
					rows.add(rec);
				}
			}
			Collections.reverse(rows);
			int page = Math.max(1, parseInt(r.get("PageNum"))), pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			JSONArray result = new JSONArray();
			for (JSONObject rec : rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE))) {
				JSONObject job = s.table("jobs").get(rec.optString("JobId"));
				JSONObject plan = s.table("siteSpecificPlans").first("HealthId", rec.getString("Id"));
				result.put(new JSONObject().put("CId", rec.getString("Id"))
						.put("CTitle", plan != null ? plan.optString("CTitle") : rec.optString("CTitle"))
						.put("JobName", job == null ? "" : job.optString("JobName"))
						.put("JobReferenceName", job == null ? "" : job.optString("JobReference", job.optString("JobReferenceName")))
						.put("Client", job == null ? "" : job.optString("CustomerName"))
						.put("CEnteron", rec.optString("CEnteron"))
						.put("sectionUsed", sectionText(rec.optString("SectionUsed"))));
			}
			// A diary user (UserType 2) sees the manager's records but may not change them.
			String change = r.get("UserType").equals("2") ? "0" : "1";
			return StubServer.reply(rows.isEmpty() ? "0" : "1", rows.isEmpty() ? "No record found." : "Success")
					.put("ViewPermission", "1").put("AddPermission", "1").put("EditPermission", change).put("DeletePermission", change)
					.put("ShowNext", page < pages ? "1" : "0").put("CurrenctPage", String.valueOf(page))
					.put("TotalPage", String.valueOf(pages)).put("total_rec", String.valueOf(rows.size())).put("result", result);
		});

		s.on("healthDealete", r -> deleteRecord(s, r.get("MyManagerId"), r.get("Id")));

		s.on("HSPdf", r -> {
			JSONObject rec = records.get(r.get("Id"));
			if (rec == null || !rec.optString("MyManagerId").equals(r.get("MyManagerId"))) {
				return StubServer.reply("0", "No record found.");
			}
			String stored = pdfOf(s, "health_and_safety_" + rec.getString("Id") + ".pdf", "Health and safety record " + rec.getString("Id"), recordLines(s, rec));
			return StubServer.reply("1", "Success").put("file", s.fileUrl(stored));
		});

		s.on("getjobHealth", r -> {
			JSONObject user = s.table("users").get(r.get("UserId"));
			List<JSONObject> jobs = s.table("jobs").where("ManagerId", user == null ? r.get("UserId") : user.optString("MyManagerId"));
			JSONArray result = new JSONArray();
			if (!jobs.isEmpty()) {
				result.put(new JSONObject().put("Id", "0").put("JobName", "Select Job").put("Address", ""));
			}
			for (JSONObject job : jobs) {
				result.put(new JSONObject().put("Id", job.getString("Id")).put("JobName", job.optString("JobName")).put("Address", job.optString("JobAddress")));
			}
			return StubServer.reply(jobs.isEmpty() ? "0" : "1", jobs.isEmpty() ? "No record found." : "Success").put("result", result);
		});

		s.on("AddToolBoxJobPop", r -> {
			if (s.table("jobs").get(r.get("JobId")) == null) {
				return StubServer.reply("0", "Please select a job.");
			}
			JSONObject rec = records.insert(new JSONObject().put("MyManagerId", r.get("MyManagerId")).put("UserId", r.get("UserID"))
					.put("JobId", r.get("JobId")).put("WorkSite", r.get("WorkSite")).put("SectionUsed", "").put("CEnteron", today())
					.put("BeingMade", "1"));
			return StubServer.reply("1", "Health and safety record added.").put("LastId", rec.getString("Id"));
		});

		s.on("health/healthpolicy", r -> {
			JSONObject policy = policies.first("MyManagerId", r.get("MyManagerId")), example = examplePolicy(s);
			boolean has = policy != null && !policy.optString("PolicyPdf").isEmpty();
			return StubServer.reply("1", "Success").put("Hid", policy == null ? "" : policy.getString("Id"))
					.put("pdfFileName", (has ? policy : example).optString("PolicyPdfUrl"))
					.put("examplePdf", example.optString("PolicyPdfUrl")).put("oldPdfPolicy", has ? policy.optString("PolicyPdf") : "");
		});

		s.on("health/addhealthpolicy", r -> {
			JSONObject policy = policies.first("MyManagerId", r.get("MyManagerId"));
			if (policy == null) {
				policy = policies.insert(new JSONObject().put("MyManagerId", r.get("MyManagerId")).put("PolicyPdf", "").put("PolicyPdfUrl", ""));
			}
			policy.put("companyName", r.get("companyName")).put("Email", r.get("Email"));
			if (r.files.containsKey("companylogo")) {
				policy.put("CompanyLogo", s.fileUrl(r.files.get("companylogo")));
			}
			if (r.files.containsKey("PolicyPdf")) {
				policy.put("PolicyPdf", r.files.get("PolicyPdf")).put("PolicyPdfUrl", s.fileUrl(r.files.get("PolicyPdf")));
			}
			JSONObject shown = policy.optString("PolicyPdf").isEmpty() ? examplePolicy(s) : policy;
			if (!r.get("Email").isEmpty()) {
				s.mail(r.get("Email"), "Health and safety policy", "Health and safety policy of " + r.get("companyName")
						+ ": " + shown.optString("PolicyPdfUrl"));
			}
			JSONObject rec = recordFor(s, r.get("MyManagerId"), r.get("JobId"));
			section(rec, 1);
			return StubServer.reply("1", "Health and safety policy saved successfully.")
					.put("name", shown.optString("PolicyPdf")).put("download_path", shown.optString("PolicyPdfUrl"));
		});

		s.on("maincontractorlist", r -> lookup(s, "mainContractors", r.get("MyManagerId"), "Select Main person in charge"));
		s.on("subcontractorlist", r -> lookup(s, "subContractors", r.get("MyManagerId"), null));
		s.on("supervisorlist", r -> lookup(s, "supervisors", r.get("MyManagerId"), "Select Foreman/Supervisor"));
		s.on("hazardlist", r -> lookup(s, "hazards", r.get("MyManagerId"), r.get("selectoption").equals("1") ? "Select hazard" : null));
		s.on("AddMainContractor", r -> addNamed(s, "mainContractors", r, "Main person in charge", r.get("Name"), new JSONObject()));
		s.on("AddSupervisor", r -> addNamed(s, "supervisors", r, "Foreman/Supervisor", r.get("Name"), new JSONObject()));
		s.on("AddSubContractor", r -> addNamed(s, "subContractors", r, "Other person", r.get("Name"),
				new JSONObject().put("Email", r.get("Email")).put("Number", r.get("Number"))));
		s.on("AddHazard", r -> addNamed(s, "hazards", r, "Hazard", hazardName(r), hazard(new JSONObject().put("Signatory", ""), r)));

		s.on("health/cheklistInfo", r -> {
			JSONObject rec = records.get(r.get("HealthId")), plan = s.table("siteSpecificPlans").first("HealthId", r.get("HealthId"));
			JSONObject result = plan == null ? new JSONObject() : new JSONObject(plan.toString());
			if (!result.has("CJobId") && rec != null) {
				result.put("CJobId", rec.optString("JobId"));
			}
			JSONArray declarations = new JSONArray();
			for (JSONObject d : s.table("declarations").where("HealthId", r.get("HealthId"))) {
				declarations.put(new JSONObject().put("id", d.getString("Id")).put("subcontractor_id", d.optString("subcontractor_id"))
						.put("subcontractor_name", d.optString("subcontractor_name")).put("subcontractor_date", d.optString("subcontractor_date"))
						.put("subcontractor_sign", d.optString("subcontractor_sign")));
			}
			return StubServer.reply("1", "Success").put("result", result.put("subcontractor_data", declarations));
		});

		s.on("health/addCheklist", r -> {
			String healthId = r.get("HealthId");
			copy(form(s, "siteSpecificPlans", healthId), r, "subcontractor_data", "remove_sign_id", "request_type");
			StubServer.Table declarations = s.table("declarations");
			for (String id : r.get("remove_sign_id").split(",")) {
				if (declarations.first("Id", id.trim(), "HealthId", healthId) != null) {
					declarations.delete(id.trim());
				}
			}
			JSONArray rows = r.get("subcontractor_data").startsWith("[") ? new JSONArray(r.get("subcontractor_data")) : new JSONArray();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i), d = declarations.first("Id", row.optString("id"), "HealthId", healthId);
				if (d == null) {
					d = declarations.insert(new JSONObject().put("HealthId", healthId).put("subcontractor_sign", ""));
				}
				d.put("subcontractor_id", row.optString("subcontractor_id")).put("subcontractor_name", row.optString("subcontractor_name"))
						.put("subcontractor_date", row.optString("subcontractor_date"));
				if (r.files.containsKey("subcontractor_sign_" + i)) {
					d.put("subcontractor_sign", s.fileUrl(r.files.get("subcontractor_sign_" + i)));
				}
			}
			section(records.get(healthId), 2);
			return StubServer.reply("1", "Site specific safety plan saved successfully.");
		});

		s.on("health/addChecklistImages", r -> {
			JSONObject plan = form(s, "siteSpecificPlans", r.get("HealthId"));
			String[][] photos = {{"SubConPhoto", "fileSubConPhoto", "SubConPhoto_oldfile"}, {"MainConPhoto", "fileMainConPhoto", "MainConPhoto_oldfile"},
					{"SAdvisorImage", "fileSAdvisorImage", "SAdvisorImage_oldfile"}, {"PCBU1Photo", "PCBU1Photo", ""},
					{"behalf_PCBU1Photo", "behalf_PCBU1Photo", ""}};
			for (String[] photo : photos) {
				if (r.files.containsKey(photo[0])) {
					plan.put(photo[1], s.fileUrl(r.files.get(photo[0])));
					if (!photo[2].isEmpty()) {
						plan.put(photo[2], r.files.get(photo[0]));
					}
				}
			}
			return StubServer.reply("1", "Images uploaded successfully.");
		});

		s.on("health/sendEmailHealth", r -> {
			if (r.get("email").isEmpty()) {
				return StubServer.reply("0", "Please enter email.");
			}
			JSONObject plan = form(s, "siteSpecificPlans", r.get("HealthId")).put("currentemail", r.get("email"));
			s.mail(r.get("email"), "Site specific safety plan", text(plan) + text(s.table("declarations").where("HealthId", r.get("HealthId"))));
			return StubServer.reply("1", "Email sent successfully.");
		});

		s.on("FirstformInfo", r -> {
			JSONObject rec = records.get(r.get("Id")), meeting = s.table("toolboxMeetings").first("HealthId", r.get("Id"));
			JSONObject job = rec == null ? null : s.table("jobs").get(rec.optString("JobId"));
			JSONObject result = new JSONObject().put("JobId", rec == null ? "" : rec.optString("JobId"))
					.put("JobName", job == null ? "" : job.optString("JobName"));
			for (String key : new String[] {"WorkSite", "Cont", "SCont", "EName", "Svisor", "Date", "Hazard", "COut", "Discus", "Review", "RDate", "ADate", "toolBoxAudio"}) {
				result.put(key, meeting != null ? meeting.optString(key) : key.equals("WorkSite") && rec != null ? rec.optString("WorkSite") : "");
			}
			return StubServer.reply("1", "Success").put("result", new JSONArray().put(result))
					.put("PersonAttending", attendees(s, r.get("MyManagerId"), "1", r.get("Id")));
		});

		s.on("AddToolBox", r -> {
			JSONObject meeting = copy(form(s, "toolboxMeetings", r.get("Id")), r, "request_type", "CheckValue");
			if (r.files.containsKey("toolBoxAudio")) {
				meeting.put("toolBoxAudio", s.fileUrl(r.files.get("toolBoxAudio")));
			}
			tick(s, "1", r.get("Id"), r.get("CheckValue"));
			if (!r.get("Email").isEmpty()) {
				s.mail(r.get("Email"), "Toolbox safety meeting", text(meeting) + "Persons attending: " + attendingNames(s, "1", r.get("Id")));
			}
			section(records.get(r.get("Id")), 3);
			return StubServer.reply("1", "Toolbox safety meeting saved successfully.");
		});

		s.on("HealthAndroid", r -> {
			if (r.get("PName").isEmpty()) {
				return StubServer.reply("0", "Please enter name.");
			}
			JSONObject person = attending.insert(new JSONObject().put("MyManagerId", r.get("MyManagerId")).put("UserId", r.get("UserId"))
					.put("Name", r.get("PName")).put("Image", fileUrl(s, r, "image1")).put("Signature", fileUrl(s, r, "image2"))
					.put("FormNo", r.get("FormNo")).put("LastId", r.get("LastId")));
			if (!r.get("LastId").isEmpty() && !r.get("LastId").equals("0")) {
				checks.insert(new JSONObject().put("FormNo", r.get("FormNo")).put("HealthId", r.get("LastId")).put("PersonId", person.getString("Id")));
			}
			return StubServer.reply("1", "Person added successfully.").put("LastId", person.getString("Id"));
		});

		s.on("AttendCheckBox", r -> {
			JSONObject tick = checks.first("FormNo", r.get("FormNo"), "HealthId", r.get("MainId"), "PersonId", r.get("Id"));
			if (tick != null) {
				checks.delete(tick.getString("Id"));
			} else {
				checks.insert(new JSONObject().put("FormNo", r.get("FormNo")).put("HealthId", r.get("MainId")).put("PersonId", r.get("Id")));
			}
			return StubServer.reply("1", tick != null ? "Person unchecked." : "Person checked.");
		});

		s.on("Deleteperson", r -> {
			JSONObject person = attending.first("Id", r.get("Id"), "MyManagerId", r.get("MyManagerId"));
			if (person == null) {
				return StubServer.reply("0", "No record found.");
			}
			attending.delete(person.getString("Id"));
			for (JSONObject tick : checks.where("PersonId", r.get("Id"))) {
				checks.delete(tick.getString("Id"));
			}
			return StubServer.reply("1", "Person deleted successfully.");
		});

		s.on("health/sendHealthSafetyData", r -> {
			String m = r.get("MyManagerId");
			JSONObject policy = policies.first("MyManagerId", m);
			JSONArray hazards = new JSONArray(), persons = new JSONArray();
			for (JSONObject h : s.table("hazards").where("MyManagerId", m)) {
				hazards.put(new JSONObject(h.toString()).put("Name", h.optString("Name")));
			}
			for (JSONObject p : attending.where("MyManagerId", m)) {
				persons.put(new JSONObject().put("Id", p.getString("Id")).put("Name", p.optString("Name"))
						.put("FileName", p.optString("Image")).put("saveImageName", p.optString("Image").replaceAll(".*/", "")));
			}
			return StubServer.reply("1", "Success")
					.put("HealthPolicyFileName", policy == null ? "" : policy.optString("PolicyPdf"))
					.put("ExampleHealthPolicyFileName", examplePolicy(s).optString("PolicyPdf"))
					.put("MainConInfo", names(s, "mainContractors", m)).put("SubConInfoArray", names(s, "subContractors", m))
					.put("SupervisorInfoArray", names(s, "supervisors", m)).put("IncidentInfoArray", names(s, "incidents", m))
					.put("PPEInfoArray", names(s, "ppe", m)).put("TBEInfoArray", names(s, "tbe", m))
					.put("PotentialInfoArray", names(s, "potentialHazards", m)).put("InductionInfoArray", names(s, "inductions", m))
					.put("HazardInfoArray", hazards).put("PersonAttendingInfoArray", persons);
		});

		// The older record form the DAO still has: a record with title, summary and notes, and hazard lines.
		s.on("addhealthnSafety", r -> {
			JSONObject rec = records.insert(new JSONObject().put("MyManagerId", r.get("MyManagerId")).put("UserId", r.get("UserId"))
					.put("JobId", r.get("Job_id")).put("CTitle", r.get("Title")).put("Summary", r.get("Summary")).put("Notes", r.get("Notes"))
					.put("WorkSite", "").put("SectionUsed", "").put("CEnteron", today()));
			mailRecord(s, rec, r.get("EmailMultipleReference"));
			return StubServer.reply("1", "Health and safety record added.").put("LastInsertedId", rec.getString("Id"));
		});

		s.on("edithealthnSafety", r -> {
			JSONObject rec = records.get(r.get("Id"));
			if (rec == null) {
				return StubServer.reply("0", "No record found.");
			}
			rec.put("JobId", r.get("Job_id")).put("CTitle", r.get("Title")).put("Summary", r.get("Summary")).put("Notes", r.get("Notes"));
			mailRecord(s, rec, r.get("EmailMultipleReference"));
			return StubServer.reply("1", "Health and safety record updated.").put("LastInsertedId", rec.getString("Id"));
		});

		s.on("healthSafetyEditInfo", r -> {
			JSONArray lines = new JSONArray();
			for (JSONObject line : s.table("healthHazardLines").where("HealthId", r.get("Id"))) {
				lines.put(new JSONObject().put("Id", line.getString("Id")).put("HazardName", line.optString("HazardName"))
						.put("MSignotry", line.optString("MSignotry")).put("Signature", line.optString("Signature")));
			}
			return StubServer.reply(lines.length() == 0 ? "0" : "1", lines.length() == 0 ? "No record found." : "Success").put("Multiple", lines);
		});

		s.on("addSingleHealthSafety", r -> {
			s.table("healthHazardLines").insert(new JSONObject().put("HealthId", r.get("Id")).put("HazardName", r.get("str_1"))
					.put("MSignotry", r.get("str_2")).put("Signature", r.get("str_3")));
			return StubServer.reply("1", "Hazard added successfully.");
		});

		s.on("editSinglehealthSafety", r -> {
			JSONObject line = s.table("healthHazardLines").get(r.get("Id"));
			if (line == null) {
				return StubServer.reply("0", "No record found.");
			}
			line.put("HazardName", r.get("str_1")).put("MSignotry", r.get("str_2")).put("Signature", r.get("str_3"));
			return StubServer.reply("1", "Hazard updated successfully.");
		});

		s.on("deleteMultiplehealthSafety", r -> s.table("healthHazardLines").delete(r.get("Id"))
				? StubServer.reply("1", "Deleted successfully.") : StubServer.reply("0", "No record found."));

		s.on("delete_healthSafety", r -> {
			JSONObject rec = records.get(r.get("Id"));
			return deleteRecord(s, rec == null ? "" : rec.optString("MyManagerId"), r.get("Id"));
		});

		s.on("searchHazard", r -> {
			JSONArray result = new JSONArray();
			for (JSONObject hazard : s.table("hazards").all()) {
				if (hazard.optString("Name").toLowerCase().contains(r.get("Name").toLowerCase())) {
					result.put(new JSONObject().put("Name", hazard.optString("Name")));
				}
			}
			return StubServer.reply(result.length() == 0 ? "0" : "1", result.length() == 0 ? "No record found." : "Success").put("result", result);
		});

		s.on("uploadSignature", r -> {
			JSONObject user = s.table("users").get(r.get("UserId"));
			if (user == null || !r.files.containsKey("FileName")) {
				return StubServer.reply("0", "Signature not uploaded.");
			}
			user.put("Signature", s.fileUrl(r.files.get("FileName")));
			return StubServer.reply("1", "Signature uploaded successfully.");
		});
	}

	// ---------------------------------------------------------------- helpers shared by Health, Health2, Health3

	static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String today() {
		return LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
	}

	/** The row of a per-record form table for this record, made on first use. */
	static JSONObject form(StubServer s, String table, String healthId) throws Exception {
		JSONObject row = s.table(table).first("HealthId", healthId);
		return row != null ? row : s.table(table).insert(new JSONObject().put("HealthId", healthId));
	}

	/** Stores every parameter of the request in the row, except the named ones and the row's Id. */
	static JSONObject copy(JSONObject row, StubServer.Request r, String... except) throws Exception {
		List<String> skip = new ArrayList<String>(List.of(except));
		skip.add("Id");
		for (String key : r.params.keySet()) {
			if (!skip.contains(key)) {
				row.put(key, r.params.get(key));
			}
		}
		return row;
	}

	/** Adds a section code to the record's SectionUsed list. */
	static void section(JSONObject record, int code) throws Exception {
		if (record == null) {
			return;
		}
		List<String> codes = new ArrayList<String>();
		for (String c : record.optString("SectionUsed").split(",")) {
			if (!c.isEmpty()) {
				codes.add(c);
			}
		}
		if (!codes.contains(String.valueOf(code))) {
			codes.add(String.valueOf(code));
		}
		record.put("SectionUsed", String.join(",", codes));
	}

	static String sectionText(String codes) {
		List<String> names = new ArrayList<String>();
		for (String c : codes.split(",")) {
			int code = parseInt(c);
			if (code > 0 && code < SECTIONS.length) {
				names.add(SECTIONS[code]);
			}
		}
		return String.join(", ", names);
	}

	/**
	 * The record being made when the id is its job's (the add flow sends the chosen job's id), or
	 * else the manager's record with this id (an edit sends the record's id), or else the
	 * manager's newest record for the job of this id.
	 */
	static JSONObject recordFor(StubServer s, String managerId, String id) {
		List<JSONObject> made = s.table("healthRecords").where("MyManagerId", managerId, "JobId", id, "BeingMade", "1");
		JSONObject rec = s.table("healthRecords").first("Id", id, "MyManagerId", managerId);
		List<JSONObject> forJob = s.table("healthRecords").where("MyManagerId", managerId, "JobId", id);
		return !made.isEmpty() ? made.get(made.size() - 1) : rec != null ? rec : forJob.isEmpty() ? null : forJob.get(forJob.size() - 1);
	}

	static JSONObject deleteRecord(StubServer s, String managerId, String id) throws Exception {
		JSONObject rec = s.table("healthRecords").first("Id", id, "MyManagerId", managerId);
		if (rec == null) {
			return StubServer.reply("0", "No record found.");
		}
		s.table("healthRecords").delete(id);
		for (String table : RECORD_TABLES) {
			for (JSONObject row : s.table(table).where("HealthId", id)) {
				s.table(table).delete(row.getString("Id"));
			}
		}
		return StubServer.reply("1", "Health and safety record deleted successfully.");
	}

	/** A lookup list reply: result [{Id, Name, guidelines}], after a placeholder row when one is named and rows exist. */
	static JSONObject lookup(StubServer s, String table, String managerId, String placeholder) throws Exception {
		List<JSONObject> rows = s.table(table).where("MyManagerId", managerId);
		JSONArray result = new JSONArray();
		if (placeholder != null && !rows.isEmpty()) {
			result.put(new JSONObject().put("Id", "").put("Name", placeholder).put("guidelines", ""));
		}
		for (JSONObject row : rows) {
			result.put(new JSONObject().put("Id", row.getString("Id")).put("Name", row.optString("Name")).put("guidelines", row.optString("Suggestion")));
		}
		return StubServer.reply(rows.isEmpty() ? "0" : "1", rows.isEmpty() ? "No record found." : "Success").put("result", result);
	}

	/** [{Id, Name}] of a manager's lookup table. */
	static JSONArray names(StubServer s, String table, String managerId) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject row : s.table(table).where("MyManagerId", managerId)) {
			list.put(new JSONObject().put("Id", row.getString("Id")).put("Name", row.optString("Name")));
		}
		return list;
	}

	/** Adds a named entry to a manager's lookup table (refusing an empty or repeated name): reply with LastId. */
	static JSONObject addNamed(StubServer s, String table, StubServer.Request r, String what, String name, JSONObject row) throws Exception {
		if (name.trim().isEmpty()) {
			return StubServer.reply("0", "Please enter " + what.toLowerCase() + ".");
		}
		for (JSONObject other : s.table(table).where("MyManagerId", r.get("MyManagerId"))) {
			if (other.optString("Name").equalsIgnoreCase(name.trim())) {
				return StubServer.reply("0", what + " already exists.").put("LastId", other.getString("Id"));
			}
		}
		s.table(table).insert(row.put("MyManagerId", r.get("MyManagerId")).put("Name", name.trim()));
		return StubServer.reply("1", what + " added successfully.").put("LastId", row.getString("Id"));
	}

	static String hazardName(StubServer.Request r) {
		return r.get("HDocument").isEmpty() ? r.get("Name") : r.get("HDocument");
	}

	/** Puts a hazard's details, as the hazard forms send them, into a hazards row. */
	static JSONObject hazard(JSONObject row, StubServer.Request r) throws Exception {
		row.put("Name", hazardName(r).trim()).put("HDocument", hazardName(r).trim()).put("HSignificantRisk", r.get("SignificantRisk"))
				.put("Suggestion", r.get("hazard_suggestion"));
		for (String key : new String[] {"HPotentialHarm", "HEleminate", "HIsolate", "HMinimise", "HControl", "HTrainingRequired",
				"HDate1", "HDate2", "HDate3", "HDate4", "HDate5"}) {
			row.put(key, r.get(key));
		}
		return row;
	}

	/** The persons attending of a manager, each marked as ticked or not for this form of this record. */
	static JSONArray attendees(StubServer s, String managerId, String formNo, String healthId) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject person : s.table("attending").where("MyManagerId", managerId)) {
			JSONObject tick = s.table("attendingChecks").first("FormNo", formNo, "HealthId", healthId, "PersonId", person.getString("Id"));
			list.put(new JSONObject().put("Id", person.getString("Id")).put("Name", person.optString("Name"))
					.put("image", person.optString("Image")).put("signature", person.optString("Signature"))
					.put("PersonChecked", tick == null ? "0" : "1").put("DeleteId", tick == null ? "" : tick.getString("Id")));
		}
		return list;
	}

	/** Replaces the ticked persons of this form of this record by the ids in the list ("7,9,"). */
	static void tick(StubServer s, String formNo, String healthId, String ids) throws Exception {
		StubServer.Table checks = s.table("attendingChecks");
		for (JSONObject tick : checks.where("FormNo", formNo, "HealthId", healthId)) {
			checks.delete(tick.getString("Id"));
		}
		for (String id : ids.split(",")) {
			if (!id.trim().isEmpty() && checks.first("FormNo", formNo, "HealthId", healthId, "PersonId", id.trim()) == null) {
				checks.insert(new JSONObject().put("FormNo", formNo).put("HealthId", healthId).put("PersonId", id.trim()));
			}
		}
	}

	/** The names of the persons ticked on this form of this record. */
	static String attendingNames(StubServer s, String formNo, String healthId) {
		List<String> names = new ArrayList<String>();
		for (JSONObject tick : s.table("attendingChecks").where("FormNo", formNo, "HealthId", healthId)) {
			JSONObject person = s.table("attending").get(tick.optString("PersonId"));
			if (person != null) {
				names.add(person.optString("Name"));
			}
		}
		return String.join(", ", names) + "\n";
	}

	static String fileUrl(StubServer s, StubServer.Request r, String part) {
		return r.files.containsKey(part) ? s.fileUrl(r.files.get(part)) : "";
	}

	/** Registers the info, upload and delete endpoints of a per-record image list. */
	static void images(final StubServer s, String info, String upload, String delete, final String table) {
		s.on(info, r -> {
			JSONArray images = new JSONArray();
			for (JSONObject image : s.table(table).where("HealthId", r.get("healthId"))) {
				images.put(new JSONObject().put("Id", image.getString("Id")).put("ImageName", image.optString("ImageName")));
			}
			return StubServer.reply(images.length() == 0 ? "0" : "1", images.length() == 0 ? "No image found." : "Success")
					.put("InductionIamgeArray", images);
		});
		s.on(upload, r -> {
			for (String part : r.files.keySet()) {
				s.table(table).insert(new JSONObject().put("HealthId", r.get("HealtId")).put("MyManagerId", r.get("MyManagerId"))
						.put("UserId", r.get("UserId")).put("Email", r.get("Email")).put("ImageName", s.fileUrl(r.files.get(part))));
			}
			return StubServer.reply("1", r.files.isEmpty() ? "No image to upload." : "Images uploaded successfully.");
		});
		s.on(delete, r -> s.table(table).first("Id", r.get("ImageId"), "MyManagerId", r.get("MyManagerId")) != null
				&& s.table(table).delete(r.get("ImageId")) ? StubServer.reply("1", "Image deleted successfully.")
				: StubServer.reply("0", "No image found."));
	}

	/** A row, or rows, as "key: value" lines for a mail or a PDF (bookkeeping keys left out). */
	@SuppressWarnings("unchecked")
	static String text(Object rows) {
		StringBuilder out = new StringBuilder();
		for (JSONObject row : rows instanceof JSONObject ? List.of((JSONObject) rows) : (List<JSONObject>) rows) {
			for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
				String key = keys.next();
				if (!List.of("Id", "HealthId", "MyManagerId", "UserID", "UserId", "UserType", "request_type").contains(key)
						&& !row.optString(key).isEmpty()) {
					out.append(key).append(": ").append(row.optString(key)).append("\n");
				}
			}
			out.append("\n");
		}
		return out.toString();
	}

	static void mailRecord(StubServer s, JSONObject rec, String to) throws Exception {
		if (!to.isEmpty()) {
			s.mail(to, "Health and safety record", String.join("\n", recordLines(s, rec)));
		}
	}

	/** The record's contents, section by section, as text lines. */
	static List<String> recordLines(StubServer s, JSONObject rec) {
		List<String> lines = new ArrayList<String>();
		JSONObject job = s.table("jobs").get(rec.optString("JobId"));
		lines.add("Job: " + (job == null ? "" : job.optString("JobName")));
		lines.add("Work site: " + rec.optString("WorkSite"));
		lines.add("Entered on: " + rec.optString("CEnteron"));
		lines.add("Sections: " + sectionText(rec.optString("SectionUsed")));
		for (String[] form : FORMS) {
			List<JSONObject> rows = s.table(form[1]).where("HealthId", rec.optString("Id"));
			if (!rows.isEmpty()) {
				lines.add("");
				lines.add(form[0].toUpperCase());
				lines.addAll(List.of(text(rows).split("\n")));
			}
		}
		String[] forms = {"", "Toolbox meeting", "Accident", "Site induction"};
		for (int i = 1; i < forms.length; i++) {
			lines.add(forms[i] + " - persons attending: " + attendingNames(s, String.valueOf(i), rec.optString("Id")).trim());
		}
		return lines;
	}

	/** The example policy every manager starts from, made once. */
	static synchronized JSONObject examplePolicy(StubServer s) throws Exception {
		StubServer.Table table = s.table("examplePolicy");
		if (table.all().isEmpty()) {
			String stored = pdfOf(s, "example_health_and_safety_policy.pdf", "Health and Safety Policy (example)", List.of(
					"This is the example health and safety policy.",
					"Upload your company's own policy (PDF) on the Health policy screen to replace it."));
			table.insert(new JSONObject().put("PolicyPdf", stored).put("PolicyPdfUrl", s.fileUrl(stored)));
		}
		return table.all().get(0);
	}

	static String pdfOf(StubServer s, String name, String title, List<String> text) throws Exception {
		List<String> lines = new ArrayList<String>(List.of(title, ""));
		lines.addAll(text);
		return s.pdf(name, lines);
	}
}
