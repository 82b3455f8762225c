/*
 * Registers handlers for the sinkhealth/ endpoints, each reading the request's parameters and
 * files and writing into named tables of the shared server, then replying through
 * StubServer.reply, with LastId or insert_id where a new id comes back. Call order matters:
 * addCheklist needs its CJobId in the jobs table and finds or inserts the healthRecords row, and
 * the per-form endpoints look that row up by its id and MyManagerId, answering "No record found."
 * when it is missing. Each form endpoint that finds the record marks its section code on it
 * through Health.section. Attendance ticks and hazard-register ticks are inserted only when no
 * matching row already exists, so repeating a sync adds no duplicates.
 */
package stubserver;

import org.json.JSONObject;

import java.util.List;

/**
 * Part of the stand-in backend: the sinkhealth/ endpoints the app's offline sync posts to
 * (OfflineHealthSync through HealthSyncDAO and HealthandSafetyNewDAO). Each one stores into the
 * same tables as the online health-and-safety endpoints (Health, Health2, Health3), so a record
 * made offline then shows in health_and_safety and in its forms' info endpoints. Lookup entries:
 * sinkhealth/addMainContractor, addSubContractor, addSupervisor, addPPE, addTBE, addPotential,
 * addInduction, addIncident, addHazardNew and addPersonsAttendingFirst (reply LastId = its id). A
 * record: sinkhealth/addCheklist (its site-specific plan and toolbox meeting; reply LastId = the
 * new record id) and addChecklistImages. Its forms, under that id: addPersonsAttendingSecond
 * (FormNum = the app's section code 3 toolbox, 5 accident, 8 induction), addhazardRegisterNew,
 * addAccidentIncident, addhazardousSubstances, addSiteInduction, addTaskAnalysisMain (reply LastId
 * = the task id), addTaskAnalysisSub, update_Checklist_self_item (reply insert_id = the checklist
 * id), insert_self_item and addhealthpolicy.
 */
class Sync {

	/** The toolbox meeting's fields among the record's; the rest of addCheklist is the site-specific plan. */
	static final String[] TOOLBOX_KEYS = {"WorkSite", "Svisor", "EName", "Date", "Hazard", "COut", "Discus", "RDate", "Review", "ADate"};

	static void register(final StubServer s) {
		final StubServer.Table records = s.table("healthRecords");

		named(s, "addMainContractor", "mainContractors", "Main person in charge");
		named(s, "addSupervisor", "supervisors", "Foreman/Supervisor");
		named(s, "addPPE", "ppe", "PPE");
		named(s, "addTBE", "tbe", "TBE");
		named(s, "addPotential", "potentialHazards", "Potential hazard");
		named(s, "addInduction", "inductions", "Induction");
		named(s, "addIncident", "incidents", "Incident");
		s.on("sinkhealth/addSubContractor", r -> Health.addNamed(s, "subContractors", r, "Other person", r.get("Name"),
				new JSONObject().put("Email", r.get("Email")).put("Number", r.get("Number"))));
		s.on("sinkhealth/addHazardNew", r -> Health.addNamed(s, "hazards", r, "Hazard", Health.hazardName(r),
				Health.hazard(new JSONObject().put("Signatory", ""), r)));

		s.on("sinkhealth/addPersonsAttendingFirst", r -> {
			if (r.get("Name").trim().isEmpty()) {
				return StubServer.reply("0", "Please enter name.");
			}
			JSONObject person = s.table("attending").insert(new JSONObject().put("MyManagerId", r.get("MyManagerId"))
					.put("UserId", r.get("UserID")).put("Name", r.get("Name").trim()).put("Image", Health.fileUrl(s, r, "personImage"))
					.put("Signature", Health.fileUrl(s, r, "personSignature")));
			return StubServer.reply("1", "Person added successfully.").put("LastId", person.getString("Id"));
		});

		s.on("sinkhealth/addCheklist", r -> {
			if (s.table("jobs").get(r.get("CJobId")) == null) {
				return StubServer.reply("0", "Please select a job.");
			}
			JSONObject rec = records.first("Id", r.get("HealthId"), "MyManagerId", r.get("MyManagerId"));
			if (rec == null) {
				rec = records.insert(new JSONObject().put("MyManagerId", r.get("MyManagerId")).put("UserId", r.get("UserID"))
						.put("JobId", r.get("CJobId")).put("WorkSite", r.get("WorkSite")).put("SectionUsed", "").put("CEnteron", Health.today()));
			}
			String id = rec.getString("Id");
			List<String> sections = List.of(r.get("sectionUse").split(","));
			for (String code : sections) {
				if (Health.parseInt(code) > 0) {
					Health.section(rec, Health.parseInt(code));
				}
			}
			JSONObject plan = Health.copy(Health.form(s, "siteSpecificPlans", id), r, concat(TOOLBOX_KEYS, "HealthId", "UserType",
					"UserID", "sectionUse", "strEmail", "strSubcontImage", "strMainContImage", "strSupervisorImage", "EnterOn"));
			plan.put("currentemail", r.get("strEmail"));
			if (sections.contains("3")) {
				JSONObject meeting = Health.form(s, "toolboxMeetings", id).put("MyManagerId", r.get("MyManagerId"))
						.put("UserID", r.get("UserID")).put("JobId", id).put("Cont", r.get("CTo")).put("SCont", r.get("CFrom"));
				for (String key : TOOLBOX_KEYS) {
					meeting.put(key, r.get(key));
				}
			}
			return StubServer.reply("1", "Health and safety record synced.").put("LastId", id);
		});

		s.on("sinkhealth/addChecklistImages", r -> {
			JSONObject plan = Health.form(s, "siteSpecificPlans", r.get("HealthId"));
			String[][] photos = {{"SubConPhoto", "fileSubConPhoto"}, {"MainConPhoto", "fileMainConPhoto"}, {"SAdvisorImage", "fileSAdvisorImage"}};
			for (String[] photo : photos) {
				if (r.files.containsKey(photo[0])) {
					plan.put(photo[1], s.fileUrl(r.files.get(photo[0]))).put(photo[0] + "_oldfile", r.files.get(photo[0]));
				}
			}
			return StubServer.reply("1", "Images uploaded successfully.");
		});

		s.on("sinkhealth/addPersonsAttendingSecond", r -> {
			String formNo = r.get("FormNum").equals("3") ? "1" : r.get("FormNum").equals("5") ? "2" : r.get("FormNum").equals("8") ? "3" : "";
			if (formNo.isEmpty() || record(s, r, "FMainId") == null || s.table("attending").get(r.get("FSId")) == null) {
				return StubServer.reply("0", "No record found.");
			}
			StubServer.Table checks = s.table("attendingChecks");
			if (checks.first("FormNo", formNo, "HealthId", r.get("FMainId"), "PersonId", r.get("FSId")) == null) {
				checks.insert(new JSONObject().put("FormNo", formNo).put("HealthId", r.get("FMainId")).put("PersonId", r.get("FSId")));
			}
			return StubServer.reply("1", "Person ticked.");
		});

		s.on("sinkhealth/addhazardRegisterNew", r -> {
			JSONObject rec = record(s, r, "HealthId");
			if (rec == null || s.table("hazards").first("Id", r.get("HazardId"), "MyManagerId", r.get("MyManagerId")) == null) {
				return StubServer.reply("0", "No record found.");
			}
			StubServer.Table checks = s.table("hazardRegisterChecks");
			if (checks.first("HealthId", r.get("HealthId"), "HazardId", r.get("HazardId")) == null) {
				checks.insert(new JSONObject().put("HealthId", r.get("HealthId")).put("HazardId", r.get("HazardId")));
			}
			JSONObject register = Health.form(s, "hazardRegisters", r.get("HealthId")).put("email", r.get("Email"));
			if (!register.has("address")) {
				register.put("address", rec.optString("WorkSite"));
			}
			Health.section(rec, 4);
			return StubServer.reply("1", "Hazard register synced.");
		});

		s.on("sinkhealth/addAccidentIncident", r -> {
			JSONObject rec = record(s, r, "HId");
			if (rec == null) {
				return StubServer.reply("0", "No record found.");
			}
			Health.form(s, "accidents", r.get("HId")).put("MyManagerId", r.get("MyManagerId")).put("userId", r.get("UserID"))
					.put("EName", r.get("EName")).put("PName", r.get("PName"));
			if (!r.get("str1").isEmpty()) {
				JSONObject report = new JSONObject().put("HealthId", r.get("HId")).put("MyManagerId", r.get("MyManagerId")).put("userId", r.get("UserID"));
				for (String key : new String[] {"str1", "str2", "str3", "str4", "str5", "str6"}) {
					report.put(key, r.get(key));
				}
				s.table("incidentReports").insert(report);
			}
			Health.section(rec, 5);
			return StubServer.reply("1", "Accident report synced.");
		});

		s.on("sinkhealth/addhazardousSubstances", r -> {
			JSONObject rec = record(s, r, "HealthId");
			if (rec == null) {
				return StubServer.reply("0", "No record found.");
			}
			Health.form(s, "hazardousSubstanceRegisters", r.get("HealthId")).put("address", r.get("address")).put("email", r.get("email"))
					.put("PersonCharge", r.get("PersonCharge")).put("Employer", r.get("Employer"));
			if (!r.get("Material").isEmpty()) {
				s.table("hazardousSubstances").insert(Health2.substance(s, new JSONObject().put("HealthId", r.get("HealthId"))
						.put("MyManagerId", r.get("MyManagerId")), r));
			}
			Health.section(rec, 7);
			return StubServer.reply("1", "Hazardous substances synced.");
		});

		s.on("sinkhealth/addSiteInduction", r -> {
			JSONObject rec = record(s, r, "HId");
			if (rec == null) {
				return StubServer.reply("0", "No record found.");
			}
			JSONObject induction = Health.form(s, "siteInductions", r.get("HId")).put("MyManagerId", r.get("MyManagerId"));
			for (String key : new String[] {"JobAdd", "Con", "SubCon", "date", "Supervisor"}) {
				induction.put(key, r.get(key));
			}
			if (!r.get("str1").isEmpty()) {
				StubServer.Table answers = s.table("inductionAnswers");
				JSONObject answer = answers.first("HealthId", r.get("HId"), "str1", r.get("str1"));
				answer = answer != null ? answer : answers.insert(new JSONObject().put("HealthId", r.get("HId")).put("str1", r.get("str1")));
				answer.put("str2", r.get("str2")).put("userId", r.get("UserID"));
			}
			Health.section(rec, 8);
			return StubServer.reply("1", "Site induction synced.");
		});

		s.on("sinkhealth/addTaskAnalysisMain", r -> {
			JSONObject rec = record(s, r, "HealthId");
			if (rec == null) {
				return StubServer.reply("0", "No record found.");
			}
			JSONObject main = Health3.putMain(s.table("taskAnalysisMain").insert(Health3.newTask(r)), new JSONObject(r.params));
			Health.section(rec, 6);
			return StubServer.reply("1", "Task synced.").put("LastId", main.getString("Id"));
		});

		s.on("sinkhealth/addTaskAnalysisSub", r -> {
			JSONObject main = s.table("taskAnalysisMain").first("Id", r.get("TaskMainId"), "HealthId", r.get("HealthId"));
			if (main == null) {
				return StubServer.reply("0", "No task found.");
			}
			Health3.putSub(s.table("taskAnalysisSub").insert(Health3.newStep(r, main)), new JSONObject(r.params));
			return StubServer.reply("1", "Step synced.");
		});

		s.on("sinkhealth/update_Checklist_self_item", r -> {
			JSONObject rec = records.first("Id", r.get("main_health_id"), "MyManagerId", r.get("MyManagerId"));
			if (rec == null) {
				return StubServer.reply("0", "No record found.");
			}
			JSONObject checklist = Health.copy(Health3.checklist(s, r.get("main_health_id"), r.get("MyManagerId")), r, "id");
			checklist.put("date", Health3.serverDate(r.get("date"))).put("s_13", Health3.serverDate(r.get("s_13")));
			Health.section(rec, 9);
			return StubServer.reply("1", "Self safety inspection checklist synced.").put("insert_id", checklist.getString("Id"));
		});

		s.on("sinkhealth/insert_self_item", r -> {
			JSONObject checklist = s.table("selfSafetyChecklists").get(r.get("self_safetyId"));
			if (checklist == null) {
				return StubServer.reply("0", "No checklist found.");
			}
			s.table("selfSafetyItems").insert(Health3.item(new JSONObject().put("self_safetyId", r.get("self_safetyId"))
					.put("HealthId", checklist.optString("HealthId")), r));
			return StubServer.reply("1", "Item synced.");
		});

		s.on("sinkhealth/addhealthpolicy", r -> {
			StubServer.Table policies = s.table("policies");
			JSONObject policy = policies.first("MyManagerId", r.get("MyManagerId"));
			if (policy == null) {
				policy = policies.insert(new JSONObject().put("MyManagerId", r.get("MyManagerId")).put("PolicyPdf", "").put("PolicyPdfUrl", ""));
			}
			if (r.files.containsKey("PolicyPdf")) {
				policy.put("PolicyPdf", r.files.get("PolicyPdf")).put("PolicyPdfUrl", s.fileUrl(r.files.get("PolicyPdf")));
			}
			if (!r.get("companyName").isEmpty()) {
				policy.put("companyName", r.get("companyName"));
			}
			return StubServer.reply("1", "Health and safety policy synced.");
		});
	}

	/** A lookup entry made offline: added (or found, when the name is already there) with its id as LastId. */
	static void named(StubServer s, String endpoint, String table, String what) {
		s.on("sinkhealth/" + endpoint, r -> Health.addNamed(s, table, r, what, r.get("Name"), new JSONObject()));
	}

	/** The manager's record the request names in the given parameter. */
	static JSONObject record(StubServer s, StubServer.Request r, String key) {
		return s.table("healthRecords").first("Id", r.get(key), "MyManagerId", r.get("MyManagerId"));
	}

	static String[] concat(String[] keys, String... more) {
		String[] all = new String[keys.length + more.length];
		System.arraycopy(keys, 0, all, 0, keys.length);
		System.arraycopy(more, 0, all, keys.length, more.length);
		return all;
	}
}
