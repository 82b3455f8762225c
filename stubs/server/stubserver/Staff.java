package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend: the staff training endpoints: staffListing, DeletestaffListing,
 * listPesrsonAttending, addStaff, editStaff, StaffInfoEdit, allStaffTraining, addmultipleStaff,
 * editmultipleStaff. Tables: "staff_training" (HazardId, Trainer, Employer, UserId, MyManagerId,
 * CheckValue: the ids of the persons attending, comma separated), "staff_training_details"
 * (TrainingId, Description, PPEUsed, Date, TrainingComment "1"/"0") and, read here, "attending"
 * (the persons attending, shared with the health-and-safety forms: MyManagerId, UserId, Name,
 * Image and Signature URLs) and "hazards" (written by the health-and-safety endpoints).
 */
class Staff {

	static void register(final StubServer s) {
		final StubServer.Table trainings = s.table("staff_training"), details = s.table("staff_training_details");
		final StubServer.Table attending = s.table("attending");

		s.on("staffListing", r -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			String search = r.get("Employer").toLowerCase(Locale.ROOT);
			for (JSONObject training : Records.visible(trainings, r.get("user_id"), r.get("UserType"), r.get("MyManagerId"))) {
				String text = (training.optString("Trainer") + "\n" + training.optString("Employer") + "\n" + hazardName(s, training)).toLowerCase(Locale.ROOT);
				if ((r.get("Search").isEmpty() || training.optString("HazardId").equals(r.get("Search"))) && text.contains(search)) {
					found.add(training);
				}
			}
			return Records.page(found, r.get("PageNum"), "No record found.", training -> {
				List<String> lines = new ArrayList<String>(List.of("Staff training " + training.getString("Id"), "",
						"Hazard: " + hazardName(s, training), "Trainer: " + training.optString("Trainer"),
						"Employer: " + training.optString("Employer"), "", "Training details:"));
				for (JSONObject detail : details.where("TrainingId", training.getString("Id"))) {
					lines.add("  " + detail.optString("Description") + "; PPE used: " + detail.optString("PPEUsed") + "; date: "
							+ detail.optString("Date") + "; training given: " + (detail.optString("TrainingComment").equals("1") ? "yes" : "no"));
				}
				lines.addAll(List.of("", "Persons attending:"));
				for (String id : ids(training)) {
					JSONObject person = attending.get(id);
					if (person != null) {
						lines.add("  " + person.optString("Name"));
					}
				}
				return new JSONObject().put("Id", training.getString("Id")).put("Hazard", hazardName(s, training))
						.put("Trainer", training.optString("Trainer")).put("Employer", training.optString("Employer"))
						.put("PdfFileName", Records.pdf(s, "staff_training_" + training.getString("Id") + ".pdf", lines));
			});
		});

		s.on("DeletestaffListing", r -> {
			JSONObject training = trainings.get(r.get("Id"));
			if (!Records.owns(s, training, r.get("user_id"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			for (JSONObject detail : details.where("TrainingId", training.getString("Id"))) {
				details.delete(detail.getString("Id"));
			}
			trainings.delete(training.getString("Id"));
			return StubServer.reply("1", "Staff training deleted successfully.");
		});

		s.on("listPesrsonAttending", r -> {
			JSONObject training = trainings.get(r.get("Id"));
			List<String> checked = training == null ? List.of() : ids(training);
			List<JSONObject> persons = new ArrayList<JSONObject>();
			for (JSONObject person : r.get("MyManagerId").isEmpty() ? attending.where("UserId", r.get("UserId")) : attending.where("MyManagerId", r.get("MyManagerId"))) {
				persons.add(new JSONObject().put("Id", person.getString("Id")).put("Name", person.optString("Name"))
						.put("image", person.optString("Image")).put("signature", person.optString("Signature"))
						.put("PersonChecked", checked.contains(person.getString("Id")) ? "1" : "0").put("DeleteId", person.getString("Id")));
			}
			return StubServer.listReply("PersonAttending", persons, "No person attending added yet.");
		});

		s.on("addStaff", r -> {
			if (s.table("hazards").get(r.get("HazardID")) == null) {
				return StubServer.reply("0", "Please select hazard.");
			}
			JSONObject training = trainings.insert(new JSONObject().put("UserId", r.get("UserId")).put("MyManagerId", r.get("MyManagerId")));
			save(r, training, details);
			return StubServer.reply("1", "Staff training added successfully.").put("LastInsertedId", training.getString("Id"));
		});

		s.on("editStaff", r -> {
			JSONObject training = trainings.get(r.get("Id"));
			if (!Records.owns(s, training, r.get("UserId"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			if (s.table("hazards").get(r.get("HazardID")) == null) {
				return StubServer.reply("0", "Please select hazard.");
			}
			for (JSONObject detail : details.where("TrainingId", training.getString("Id"))) {
				details.delete(detail.getString("Id"));
			}
			save(r, training, details);
			return StubServer.reply("1", "Staff training updated successfully.").put("LastInsertedId", training.getString("Id"));
		});

		s.on("StaffInfoEdit", r -> {
			JSONObject training = trainings.get(r.get("Id"));
			if (!Records.owns(s, training, r.get("UserId"), r.get("MyManagerId"))) {
				return StubServer.reply("0", "Record not found.");
			}
			JSONArray multiple = new JSONArray();
			for (JSONObject detail : details.where("TrainingId", training.getString("Id"))) {
				multiple.put(new JSONObject().put("SId", detail.getString("Id")).put("Description", detail.optString("Description"))
						.put("PPEUsed", detail.optString("PPEUsed")).put("Date", detail.optString("Date"))
						.put("TrainingComment", detail.optString("TrainingComment")));
			}
			return StubServer.reply("1", "Success").put("Id", training.getString("Id")).put("HazardId", training.optString("HazardId"))
					.put("Trainer", training.optString("Trainer")).put("Employer", training.optString("Employer")).put("Multiple", multiple);
		});

		// the details of the latest training given on the hazard, to start a new one from
		s.on("allStaffTraining", r -> {
			List<JSONObject> given = trainings.where("HazardId", r.get("Id"));
			List<JSONObject> result = new ArrayList<JSONObject>();
			for (JSONObject detail : given.isEmpty() ? List.<JSONObject>of() : details.where("TrainingId", given.get(given.size() - 1).getString("Id"))) {
				result.add(new JSONObject().put("Details", detail.optString("Description")).put("PPEUsed", detail.optString("PPEUsed"))
						.put("Date", detail.optString("Date")).put("trainingComment", detail.optString("TrainingComment")));
			}
			return StubServer.listReply("Result", result, "No training details for this hazard.");
		});

		s.on("addmultipleStaff", r -> {
			if (trainings.get(r.get("ID")) == null) {
				return StubServer.reply("0", "Record not found.");
			}
			JSONObject detail = details.insert(detail(new JSONObject().put("TrainingId", r.get("ID")), new JSONObject(r.params)));
			return StubServer.reply("1", "Training detail added successfully.").put("lastid", detail.getString("Id"));
		});

		s.on("editmultipleStaff", r -> {
			JSONObject detail = details.get(r.get("ID"));
			if (detail == null) {
				return StubServer.reply("0", "Training detail not found.");
			}
			detail(detail, new JSONObject(r.params));
			return StubServer.reply("1", "Training detail updated successfully.").put("LastInsertedId", detail.getString("Id"));
		});
	}

	/** Sets a training's fields and details (the "name" array of str_1..str_4) from addStaff / editStaff. */
	static void save(StubServer.Request r, JSONObject training, StubServer.Table details) throws Exception {
		training.put("HazardId", r.get("HazardID")).put("Trainer", r.get("Trainer")).put("Employer", r.get("Employer"))
				.put("CheckValue", String.join(",", Arrays.stream(r.get("CheckValue").split(",")).map(String::trim).filter(id -> !id.isEmpty()).distinct().toList()));
		JSONArray list = r.get("name").isEmpty() ? new JSONArray() : new JSONArray(r.get("name"));
		for (int i = 0; i < list.length(); i++) {
			details.insert(detail(new JSONObject().put("TrainingId", training.getString("Id")), list.getJSONObject(i)));
		}
	}

	/** Sets a detail from str_1..str_4: detail, PPE used, date, training given ("1"/"0"). */
	static JSONObject detail(JSONObject detail, JSONObject values) throws Exception {
		String[] keys = {"Description", "PPEUsed", "Date", "TrainingComment"};
		for (int i = 0; i < keys.length; i++) {
			detail.put(keys[i], values.optString("str_" + (i + 1)));
		}
		return detail;
	}

	static List<String> ids(JSONObject training) {
		return Arrays.stream(training.optString("CheckValue").split(",")).filter(id -> !id.isEmpty()).toList();
	}

	static String hazardName(StubServer s, JSONObject training) {
		JSONObject hazard = s.table("hazards").get(training.optString("HazardId"));
		return hazard == null ? "" : hazard.optString("Name");
	}
}
