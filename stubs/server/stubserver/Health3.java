package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend: the accident report with its incidents (SecondformInfo,
 * EditIncidentReport, incidentlist, AddIncident, AddIncidentReport, Deleteincident and its images:
 * health/Accident_image_info, accident_image_upload, delete_accident_image), the task analysis
 * worksheet (every health/ task-analysis endpoint and the worksheet images; tasks in
 * "taskAnalysisMain" (Id = TaskMainId), their steps in "taskAnalysisSub" (Id = TaskListSubId), the
 * manager's PPE, TBE and potential hazard lists in "ppe", "tbe", "potentialHazards") and the self
 * safety inspection checklist with its remedial action schedule (self_saftey_info,
 * update_Checklist_self_item, itemlist, insert_item, insert_self_item, update_self_item,
 * remove_self_item).
 */
class Health3 {

	/** The standard tasks a worksheet picks from (the server's configured task list). */
	static final String[] TASKS = {"Excavation", "Working at height", "Scaffolding", "Roofing", "Demolition",
			"Concrete work", "Framing", "Electrical work", "Plumbing", "Use of power tools", "Manual handling", "Site clean-up"};
	static final String[] MAIN_KEYS = {"TaskTitle", "TADate", "TAAddress", "TAEmployer", "TAPPE", "TATBE", "TAPlant",
			"TACompleteBy", "TACompleteDate"};
	static final String[] SUB_KEYS = {"SeqStepJob", "PotSignHazard", "ControlMethod", "level_control", "residual_risk"};
	/** The self safety inspection checklist's answers, s_11 ... s_153. */
	static final String[] CHECKS = ("11 12 13 14 15 21 22 23 24 31 32 33 34 41 42 43 44 51 52 53 54 55 56 57 58 61 62 63 64 65 66 67 "
			+ "71 72 73 81 91 92 93 101 102 103 104 105 106 107 108 111 112 113 121 122 123 131 132 133 134 135 136 137 138 139 "
			+ "1310 1311 141 142 143 144 151 1511 152 1522 153").split(" ");

	static void register(final StubServer s) {
		final StubServer.Table reports = s.table("incidentReports");
		final StubServer.Table mains = s.table("taskAnalysisMain");
		final StubServer.Table subs = s.table("taskAnalysisSub");
		final StubServer.Table checklists = s.table("selfSafetyChecklists");
		final StubServer.Table items = s.table("selfSafetyItems");

		s.on("SecondformInfo", r -> {
			JSONObject accident = s.table("accidents").first("HealthId", r.get("Id"));
			JSONArray result = new JSONArray();
			for (JSONObject report : reports.where("HealthId", r.get("Id"))) {
				JSONObject incident = s.table("incidents").first("Id", report.optString("str1"), "MyManagerId", r.get("MyManagerId"));
				JSONObject row = new JSONObject().put("Id", report.getString("Id")).put("str1", incident == null ? report.optString("str1") : incident.optString("Name"));
				for (String key : new String[] {"str2", "str3", "str4", "str5", "str6"}) {
					row.put(key, report.optString(key));
				}
				result.put(row);
			}
			return StubServer.reply("1", "Success")
					.put("WorkSite", accident != null ? accident.optString("JobAdd") : Health2.workSite(s, r.get("Id")))
					.put("EmployeName", accident != null ? accident.optString("EName") : "")
					.put("PersonName", accident != null ? accident.optString("PName") : "")
					.put("PersonAttending", Health.attendees(s, r.get("MyManagerId"), "2", r.get("Id"))).put("result", result);
		});

		s.on("EditIncidentReport", r -> {
			JSONObject accident = Health.copy(Health.form(s, "accidents", r.get("Id")), r, "CheckValue");
			Health.tick(s, "2", r.get("Id"), r.get("CheckValue"));
			Health.section(s.table("healthRecords").get(r.get("Id")), 5);
			if (!r.get("Email").isEmpty()) {
				StringBuilder body = new StringBuilder(Health.text(accident));
				for (JSONObject report : reports.where("HealthId", r.get("Id"))) {
					JSONObject incident = s.table("incidents").get(report.optString("str1"));
					body.append("Incident: ").append(incident == null ? report.optString("str1") : incident.optString("Name")).append("\n")
							.append(Health.text(report));
				}
				s.mail(r.get("Email"), "Accident/incident report", body + "Persons attending: " + Health.attendingNames(s, "2", r.get("Id")));
			}
			return StubServer.reply("1", "Accident report saved successfully.").put("LastId", r.get("Id"));
		});

		s.on("incidentlist", r -> Health.lookup(s, "incidents", r.get("MyManagerId"), null));

		s.on("AddIncident", r -> Health.addNamed(s, "incidents", r, "Incident", r.get("Name"), new JSONObject()));

		s.on("AddIncidentReport", r -> {
			if (r.get("str1").isEmpty()) {
				return StubServer.reply("0", "Please select an incident.");
			}
			JSONObject report = new JSONObject().put("HealthId", r.get("Id")).put("MyManagerId", r.get("MyManagerId")).put("userId", r.get("userId"));
			for (String key : new String[] {"str1", "str2", "str3", "str4", "str5", "str6"}) {
				report.put(key, r.get(key));
			}
			reports.insert(report);
			return StubServer.reply("1", "Incident added successfully.").put("LastId", report.getString("Id"));
		});

		s.on("Deleteincident", r -> reports.first("Id", r.get("Id"), "HealthId", r.get("MainId")) != null && reports.delete(r.get("Id"))
				? StubServer.reply("1", "Incident deleted successfully.") : StubServer.reply("0", "No record found."));

		Health.images(s, "health/Accident_image_info", "health/accident_image_upload", "health/delete_accident_image", "accidentImages");

		s.on("health/taskAnalysisInfowithjson", r -> {
			JSONArray tasks = new JSONArray();
			for (JSONObject main : mains.where("HealthId", r.get("HealthId"))) {
				List<JSONObject> steps = subs.where("TaskMainId", main.getString("Id"));
				for (JSONObject step : steps.isEmpty() ? List.of(new JSONObject()) : steps) {
					tasks.put(step(s, mainRow(main), step));
				}
			}
			return lists(s, r).put("TaskListArray", tasks);
		});

		s.on("health/taskAnalysisInfoNew", r -> {
			JSONArray tasks = new JSONArray();
			for (JSONObject main : mains.where("HealthId", r.get("HealthId"))) {
				JSONArray steps = new JSONArray();
				for (JSONObject step : subs.where("TaskMainId", main.getString("Id"))) {
					steps.put(step(s, new JSONObject().put("SubTitleTask", main.optString("TaskTitle")), step));
				}
				tasks.put(mainRow(main).put("TaskListSubArray", steps));
			}
			return lists(s, r).put("TaskListArray", tasks);
		});

		s.on("health/addTaskAnalysisSingleWithJosn", r -> {
			if (!r.get("data").trim().startsWith("[")) {
				return StubServer.reply("0", "No task to save.");
			}
			JSONArray rows = new JSONArray(r.get("data"));
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				JSONObject main = mains.first("Id", row.optString("TaskMainId"), "HealthId", r.get("HealthId"));
				if (main == null && row.optString("TaskTitle").trim().isEmpty()) {
					continue;
				}
				main = putMain(main != null ? main : mains.insert(newTask(r)), row);
				JSONObject sub = subs.first("Id", row.optString("TaskListSubId"), "TaskMainId", main.getString("Id"));
				putSub(sub != null ? sub : subs.insert(newStep(r, main)), row);
			}
			Health.section(s.table("healthRecords").get(r.get("HealthId")), 6);
			return StubServer.reply("1", "Task analysis saved successfully.");
		});

		s.on("health/SaveTaskAnalysis", r -> {
			Health.form(s, "taskAnalysisSheets", r.get("HealthId")).put("email", r.get("email"));
			Health.section(s.table("healthRecords").get(r.get("HealthId")), 6);
			if (!r.get("email").isEmpty()) {
				StringBuilder body = new StringBuilder();
				for (JSONObject main : mains.where("HealthId", r.get("HealthId"))) {
					body.append(Health.text(main)).append(Health.text(subs.where("TaskMainId", main.getString("Id"))));
				}
				s.mail(r.get("email"), "Task analysis worksheet", body.toString());
			}
			return StubServer.reply("1", "Task analysis saved successfully.");
		});

		s.on("health/addTaskAnalysisWithSelect", r -> {
			for (String id : r.get("taskDropdwonArrayId").split(",")) {
				int n = Health.parseInt(id);
				if (n >= 1 && n <= TASKS.length && mains.first("HealthId", r.get("HealthId"), "TaskTitle", TASKS[n - 1]) == null) {
					putMain(mains.insert(newTask(r)), new JSONObject().put("TaskTitle", TASKS[n - 1]));
				}
			}
			Health.section(s.table("healthRecords").get(r.get("HealthId")), 6);
			return StubServer.reply("1", "Tasks added successfully.");
		});

		s.on("health/addTaskAnalysisPPE", r -> Health.addNamed(s, "ppe", r, "PPE", r.get("PPEName"), new JSONObject())
				.put("PPEDropArray", idNames(s, "ppe", r.get("MyManagerId"), "PPEId", "PPEName")));
		s.on("health/addTaskAnalysisTBE", r -> Health.addNamed(s, "tbe", r, "TBE", r.get("TBEName"), new JSONObject())
				.put("TBEDropArray", idNames(s, "tbe", r.get("MyManagerId"), "TBEId", "TBEName")));
		s.on("health/addTaskAnalysisPotentialNew", r -> Health.addNamed(s, "potentialHazards", r, "Potential hazard", r.get("PotentialName"),
				new JSONObject()).put("potentialDropArray", idNames(s, "potentialHazards", r.get("MyManagerId"), "PotSignHazardId", "PotSignHazardName")));

		s.on("health/addTaskAnalysisMain", r -> {
			putMain(mains.insert(newTask(r)), new JSONObject(r.params));
			return StubServer.reply("1", "Task added successfully.");
		});

		s.on("health/addTaskAnalysisSingleWithSub", r -> {
			JSONObject main = putMain(mains.insert(newTask(r)), new JSONObject(r.params));
			putSub(subs.insert(newStep(r, main)), new JSONObject(r.params));
			return StubServer.reply("1", "Task added successfully.");
		});

		s.on("health/editTaskAnalysisMain", r -> {
			JSONObject main = mains.first("Id", r.get("TaskMainId"), "HealthId", r.get("HealthId"));
			if (main == null) {
				return StubServer.reply("0", "No task found.");
			}
			putMain(main, new JSONObject(r.params));
			return StubServer.reply("1", "Task updated successfully.");
		});

		s.on("health/singletaskAnalysisInfo", r -> {
			JSONObject main = mains.first("Id", r.get("TaskMainId"), "HealthId", r.get("HealthId"));
			return main == null ? StubServer.reply("0", "No task found.") : StubServer.reply("1", "Success").put("TaskListArray", mainRow(main));
		});

		s.on("health/addTaskAnalysisSubNew", r -> {
			JSONObject main = mains.first("Id", r.get("TaskMainId"), "HealthId", r.get("HealthId"));
			if (main == null) {
				return StubServer.reply("0", "No task found.");
			}
			putSub(subs.insert(newStep(r, main)), new JSONObject(r.params));
			return StubServer.reply("1", "Step added successfully.");
		});

		s.on("health/editTaskAnalysisSubNew", r -> {
			JSONObject sub = subs.first("Id", r.get("TaskListSubId"), "HealthId", r.get("HealthId"));
			if (sub == null) {
				return StubServer.reply("0", "No step found.");
			}
			putSub(sub, new JSONObject(r.params));
			return StubServer.reply("1", "Step updated successfully.");
		});

		s.on("health/deleteTaskAnalysisMain", r -> {
			JSONObject main = mains.first("Id", r.get("TaskMainId"), "HealthId", r.get("HealthId"));
			if (main == null) {
				return StubServer.reply("0", "No task found.");
			}
			mains.delete(main.getString("Id"));
			for (JSONObject sub : subs.where("TaskMainId", main.getString("Id"))) {
				subs.delete(sub.getString("Id"));
			}
			return StubServer.reply("1", "Task deleted successfully.");
		});

		s.on("health/deleteTaskAnalysisSub", r -> subs.first("Id", r.get("TaskListSubId"), "HealthId", r.get("HealthId")) != null
				&& subs.delete(r.get("TaskListSubId")) ? StubServer.reply("1", "Step deleted successfully.") : StubServer.reply("0", "No step found."));

		Health.images(s, "health/Worksheet_image_info", "health/worksheet_image_upload", "health/delete_worksheet_image", "worksheetImages");

		s.on("self_saftey_info", r -> {
			JSONObject checklist = checklist(s, r.get("Id"), r.get("MyManagerId"));
			JSONArray list = new JSONArray();
			for (JSONObject item : items.where("self_safetyId", checklist.getString("Id"))) {
				list.put(new JSONObject(item.toString()).put("id", item.getString("Id")));
			}
			return StubServer.reply("1", "Success").put("result", new JSONObject(checklist.toString()).put("id", checklist.getString("Id")))
					.put("iteminfo", list);
		});

		s.on("update_Checklist_self_item", r -> {
			JSONObject checklist = checklists.first("Id", r.get("id"), "MyManagerId", r.get("MyManagerId"));
			checklist = Health.copy(checklist != null ? checklist : checklist(s, r.get("main_health_id"), r.get("MyManagerId")), r, "id", "email");
			checklist.put("date", serverDate(r.get("date"))).put("s_13", serverDate(r.get("s_13")));
			Health.section(s.table("healthRecords").get(checklist.optString("HealthId")), 9);
			if (!r.get("email").isEmpty()) {
				s.mail(r.get("email"), "Self safety inspection checklist", Health.text(checklist)
						+ Health.text(items.where("self_safetyId", checklist.getString("Id"))));
			}
			return StubServer.reply("1", "Self safety inspection checklist saved successfully.");
		});

		s.on("itemlist", r -> {
			JSONArray result = new JSONArray();
			for (JSONObject item : s.table("remedialItems").where("MyManagerId", r.get("MyManagerId"))) {
				result.put(new JSONObject().put("item", item.optString("item")));
			}
			return StubServer.reply(result.length() == 0 ? "0" : "1", result.length() == 0 ? "No item found." : "Success").put("result", result);
		});

		s.on("insert_item", r -> {
			if (r.get("item").trim().isEmpty()) {
				return StubServer.reply("0", "Please enter item.");
			}
			if (s.table("remedialItems").first("MyManagerId", r.get("MyManagerId"), "item", r.get("item").trim()) != null) {
				return StubServer.reply("0", "Item already exists.");
			}
			s.table("remedialItems").insert(new JSONObject().put("MyManagerId", r.get("MyManagerId")).put("item", r.get("item").trim()));
			return StubServer.reply("1", "Item added successfully.");
		});

		s.on("insert_self_item", r -> {
			JSONObject checklist = checklists.get(r.get("self_safetyId"));
			if (checklist == null) {
				return StubServer.reply("0", "No checklist found.");
			}
			items.insert(item(new JSONObject().put("self_safetyId", r.get("self_safetyId")).put("HealthId", checklist.optString("HealthId")), r));
			return StubServer.reply("1", "Item saved successfully.");
		});

		s.on("update_self_item", r -> {
			JSONObject item = items.get(r.get("id"));
			if (item == null) {
				return StubServer.reply("0", "No item found.");
			}
			item(item, r);
			return StubServer.reply("1", "Item updated successfully.");
		});

		s.on("remove_self_item", r -> items.delete(r.get("self_item_id"))
				? StubServer.reply("1", "Item deleted successfully.") : StubServer.reply("0", "No item found."));
	}

	/** The lists every task analysis info reply carries. */
	static JSONObject lists(StubServer s, StubServer.Request r) throws Exception {
		JSONArray tasks = new JSONArray();
		for (int i = 0; i < TASKS.length; i++) {
			tasks.put(new JSONObject().put("taskDropdId", String.valueOf(i + 1)).put("taskName", TASKS[i]));
		}
		String m = r.get("MyManagerId");
		return StubServer.reply("1", "Success").put("taskDropdwonArray", tasks)
				.put("PPEDropArray", idNames(s, "ppe", m, "PPEId", "PPEName")).put("TBEDropArray", idNames(s, "tbe", m, "TBEId", "TBEName"))
				.put("potentialDropArray", idNames(s, "potentialHazards", m, "PotSignHazardId", "PotSignHazardName"));
	}

	static JSONArray idNames(StubServer s, String table, String managerId, String idKey, String nameKey) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject row : s.table(table).where("MyManagerId", managerId)) {
			list.put(new JSONObject().put(idKey, row.getString("Id")).put(nameKey, row.optString("Name")));
		}
		return list;
	}

	/** A new task of the record, fields empty. */
	static JSONObject newTask(StubServer.Request r) throws Exception {
		JSONObject main = new JSONObject().put("HealthId", r.get("HealthId")).put("MyManagerId", r.get("MyManagerId"));
		for (String key : MAIN_KEYS) {
			main.put(key, "");
		}
		return main;
	}

	/** A new step of a task, fields empty. */
	static JSONObject newStep(StubServer.Request r, JSONObject main) throws Exception {
		JSONObject sub = new JSONObject().put("HealthId", r.get("HealthId")).put("TaskMainId", main.getString("Id"));
		for (String key : SUB_KEYS) {
			sub.put(key, "");
		}
		return sub;
	}

	/** Puts the task fields given (TDate standing for TADate) into a task. */
	static JSONObject putMain(JSONObject main, JSONObject from) throws Exception {
		if (from.has("TDate") && !from.has("TADate")) {
			from.put("TADate", from.getString("TDate"));
		}
		for (String key : MAIN_KEYS) {
			if (from.has(key)) {
				main.put(key, from.optString(key));
			}
		}
		return main;
	}

	static JSONObject putSub(JSONObject sub, JSONObject from) throws Exception {
		for (String key : SUB_KEYS) {
			if (from.has(key)) {
				sub.put(key, from.optString(key));
			}
		}
		return sub.put("PotSignHazardName", from.optString("PotSignHazardName"));
	}

	static JSONObject mainRow(JSONObject main) throws Exception {
		JSONObject row = new JSONObject().put("TaskMainId", main.getString("Id"));
		for (String key : MAIN_KEYS) {
			row.put(key, main.optString(key));
		}
		return row;
	}

	/** Adds a step's fields to a reply row, the hazard names looked up from the ids. */
	static JSONObject step(StubServer s, JSONObject row, JSONObject sub) throws Exception {
		List<String> names = new ArrayList<String>();
		for (String id : sub.optString("PotSignHazard").split(",")) {
			JSONObject hazard = s.table("potentialHazards").get(id.trim());
			if (hazard != null) {
				names.add(hazard.optString("Name"));
			}
		}
		row.put("TaskListSubId", sub.optString("Id")).put("PotSignHazardName", names.isEmpty() ? sub.optString("PotSignHazardName") : String.join(", ", names));
		for (String key : SUB_KEYS) {
			row.put(key, sub.optString(key));
		}
		return row;
	}

	/** The record's self safety inspection checklist, made (answers empty) on first use. */
	static JSONObject checklist(StubServer s, String healthId, String managerId) throws Exception {
		JSONObject checklist = s.table("selfSafetyChecklists").first("HealthId", healthId);
		if (checklist == null) {
			checklist = new JSONObject().put("HealthId", healthId).put("main_health_id", healthId).put("MyManagerId", managerId)
					.put("side", "").put("safety", "").put("employer", "").put("inspection_by", "").put("date", "").put("idInfo", "");
			for (String key : CHECKS) {
				checklist.put("s_" + key, "");
			}
			s.table("selfSafetyChecklists").insert(checklist);
		}
		return checklist;
	}

	static JSONObject item(JSONObject item, StubServer.Request r) throws Exception {
		for (String key : new String[] {"item", "comment", "action_person", "complete"}) {
			item.put(key, r.get(key));
		}
		return item;
	}

	/** The app's "d-M-yyyy " dates as the server keeps them ("yyyy-MM-dd HH:mm:ss"); other text as it is. */
	static String serverDate(String date) {
		try {
			return LocalDate.parse(date.trim(), DateTimeFormatter.ofPattern("d-M-yyyy")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 00:00:00";
		} catch (Exception e) {
			return date;
		}
	}
}
