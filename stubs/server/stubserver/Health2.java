package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stand-in backend: three forms of a health-and-safety record. The hazard register
 * (health/hazardRegisterInfo, addhazardRegister, edithazardRegister, addhazardRegisterWithselect,
 * addhazardRegisterWithNotselect, SinglehazardRegisterInfo, deleteHazardRegister,
 * savehazardRegister) lists the manager's shared "hazards", each ticked or not for the record
 * ("hazardRegisterChecks": HealthId, HazardId; a ticked row's Hid is its check id). Hazardous
 * substances (health/hazardousSubstancesInfo, hazardousSubstancesSingleInfo, addhazardousSubstances,
 * edithazardousSubstances, deletehazardousSubstances, SavehazardousSubstances,
 * substance_chemical_list, add_substance_chemical). Site induction (ThirdformInfo, inductionlist,
 * AddInduction, AddInductionReport, EditInductionReport and its images:
 * health/Indction_image_info, site_induction_image_upload, delete_induction_image).
 */
class Health2 {

	static final String[] SUBSTANCE_KEYS = {"Date", "Supplier", "HazardPotential", "ClothingRequired", "ReviewDate",
			"SaferAlternative", "ActionRecommended"};

	static void register(final StubServer s) {
		final StubServer.Table hazards = s.table("hazards");
		final StubServer.Table checks = s.table("hazardRegisterChecks");
		final StubServer.Table substances = s.table("hazardousSubstances");
		final StubServer.Table chemicals = s.table("substanceChemicals");
		final StubServer.Table inductions = s.table("siteInductions");
		final StubServer.Table answers = s.table("inductionAnswers");

		s.on("health/hazardRegisterInfo", r -> {
			JSONObject register = s.table("hazardRegisters").first("HealthId", r.get("HealthId"));
			JSONArray result = new JSONArray();
			for (JSONObject hazard : hazards.where("MyManagerId", r.get("MyManagerId"))) {
				result.put(hazardRow(hazard, checks.first("HealthId", r.get("HealthId"), "HazardId", hazard.getString("Id"))));
			}
			return StubServer.reply("1", result.length() == 0 ? "No hazard found." : "Success")
					.put("address", register != null ? register.optString("address") : workSite(s, r.get("HealthId")))
					.put("email", register != null ? register.optString("email") : "").put("result", result);
		});

		s.on("health/addhazardRegister", r -> {
			JSONObject reply = Health.addNamed(s, "hazards", r, "Hazard", Health.hazardName(r),
					Health.hazard(new JSONObject().put("Signatory", ""), r));
			if (reply.getString("success").equals("1")) {
				checks.insert(new JSONObject().put("HealthId", r.get("HealthId")).put("HazardId", reply.getString("LastId")));
			}
			return reply;
		});

		s.on("health/edithazardRegister", r -> {
			JSONObject hazard = hazards.first("Id", r.get("HazardMainId"), "MyManagerId", r.get("MyManagerId"));
			if (hazard == null) {
				return StubServer.reply("0", "No hazard found.");
			}
			Health.hazard(hazard, r);
			return StubServer.reply("1", "Hazard updated successfully.");
		});

		s.on("health/addhazardRegisterWithselect", r -> {
			if (hazards.first("Id", r.get("Hid"), "MyManagerId", r.get("MyManagerId")) == null) {
				return StubServer.reply("0", "No hazard found.");
			}
			JSONObject check = checks.first("HealthId", r.get("HealthId"), "HazardId", r.get("Hid"));
			if (check == null) {
				check = checks.insert(new JSONObject().put("HealthId", r.get("HealthId")).put("HazardId", r.get("Hid")));
			}
			return StubServer.reply("1", "Hazard added to the register.").put("Hid", check.getString("Id"));
		});

		s.on("health/addhazardRegisterWithNotselect", r -> {
			JSONObject check = checks.first("Id", r.get("Hid"), "HealthId", r.get("HealthId"));
			check = check != null ? check : checks.first("HealthId", r.get("HealthId"), "HazardId", r.get("Hid"));
			if (check == null) {
				return StubServer.reply("0", "This hazard is not in the register.");
			}
			checks.delete(check.getString("Id"));
			return StubServer.reply("1", "Hazard removed from the register.").put("Hid", check.getString("HazardId"));
		});

		s.on("health/SinglehazardRegisterInfo", r -> {
			JSONObject hazard = hazards.first("Id", r.get("HazardMainId"), "MyManagerId", r.get("MyManagerId"));
			if (hazard == null) {
				return StubServer.reply("0", "No hazard found.");
			}
			JSONObject row = hazardRow(hazard, checks.first("HealthId", r.get("HealthId"), "HazardId", hazard.getString("Id")));
			return StubServer.reply("1", "Success").put("result", new JSONArray().put(row.put("SuggestionUpdate", "yes")));
		});

		s.on("health/deleteHazardRegister", r -> {
			JSONObject hazard = hazards.first("Id", r.get("HazardMainId"), "MyManagerId", r.get("MyManagerId"));
			if (hazard == null) {
				return StubServer.reply("0", "No hazard found.");
			}
			hazards.delete(hazard.getString("Id"));
			for (JSONObject check : checks.where("HazardId", hazard.getString("Id"))) {
				checks.delete(check.getString("Id"));
			}
			return StubServer.reply("1", "Hazard deleted successfully.");
		});

		s.on("health/savehazardRegister", r -> {
			JSONObject register = Health.form(s, "hazardRegisters", r.get("HealthId")).put("address", r.get("address")).put("email", r.get("email"));
			Health.section(s.table("healthRecords").get(r.get("HealthId")), 4);
			if (!r.get("email").isEmpty()) {
				StringBuilder body = new StringBuilder("Address of work site: " + register.optString("address") + "\n\n");
				for (JSONObject check : checks.where("HealthId", r.get("HealthId"))) {
					JSONObject hazard = hazards.get(check.optString("HazardId"));
					body.append(hazard == null ? "" : Health.text(hazard));
				}
				s.mail(r.get("email"), "Hazard register", body.toString());
			}
			return StubServer.reply("1", "Hazard register saved successfully.");
		});

		s.on("health/substance_chemical_list", r -> Health.lookup(s, "substanceChemicals", r.get("MyManagerId"), null));

		s.on("health/add_substance_chemical", r -> Health.addNamed(s, "substanceChemicals", r, "Substance", r.get("Name"), new JSONObject())
				.put("result", Health.names(s, "substanceChemicals", r.get("MyManagerId"))));

		s.on("health/addhazardousSubstances", r -> {
			substances.insert(substance(s, new JSONObject().put("HealthId", r.get("HealthId")).put("MyManagerId", r.get("MyManagerId")), r));
			return StubServer.reply("1", "Hazardous substance added successfully.");
		});

		s.on("health/edithazardousSubstances", r -> {
			JSONObject row = substances.first("Id", r.get("HSubsId"), "MyManagerId", r.get("MyManagerId"));
			if (row == null) {
				return StubServer.reply("0", "No record found.");
			}
			substance(s, row, r);
			return StubServer.reply("1", "Hazardous substance updated successfully.");
		});

		s.on("health/deletehazardousSubstances", r -> substances.first("Id", r.get("HSubsId"), "MyManagerId", r.get("MyManagerId")) != null
				&& substances.delete(r.get("HSubsId")) ? StubServer.reply("1", "Hazardous substance deleted successfully.")
				: StubServer.reply("0", "No record found."));

		s.on("health/hazardousSubstancesInfo", r -> {
			JSONObject register = s.table("hazardousSubstanceRegisters").first("HealthId", r.get("HealthId"));
			JSONArray result = new JSONArray();
			for (JSONObject row : substances.where("HealthId", r.get("HealthId"))) {
				result.put(substanceRow(chemicals, row));
			}
			return StubServer.reply("1", result.length() == 0 ? "No hazardous substance found." : "Success")
					.put("address", register != null ? register.optString("address") : workSite(s, r.get("HealthId")))
					.put("email", register != null ? register.optString("email") : "")
					.put("PersonCharge", register != null ? register.optString("PersonCharge") : "")
					.put("Employer", register != null ? register.optString("Employer") : "").put("result", result);
		});

		s.on("health/hazardousSubstancesSingleInfo", r -> {
			JSONObject row = substances.first("Id", r.get("HSubsId"), "MyManagerId", r.get("MyManagerId"));
			return row == null ? StubServer.reply("0", "No record found.") : StubServer.reply("1", "Success").put("result", substanceRow(chemicals, row));
		});

		s.on("health/SavehazardousSubstances", r -> {
			JSONObject register = Health.form(s, "hazardousSubstanceRegisters", r.get("HealthId")).put("address", r.get("address"))
					.put("email", r.get("email")).put("PersonCharge", r.get("PersonCharge")).put("Employer", r.get("Employer"));
			Health.section(s.table("healthRecords").get(r.get("HealthId")), 7);
			if (!r.get("email").isEmpty()) {
				StringBuilder body = new StringBuilder(Health.text(register));
				for (JSONObject row : substances.where("HealthId", r.get("HealthId"))) {
					body.append(Health.text(substanceRow(chemicals, row)));
				}
				s.mail(r.get("email"), "Hazardous substances register", body.toString());
			}
			return StubServer.reply("1", "Hazardous substances saved successfully.");
		});

		s.on("ThirdformInfo", r -> {
			JSONObject induction = inductions.first("HealthId", r.get("Id"));
			JSONArray result = new JSONArray();
			for (JSONObject answer : answers.where("HealthId", r.get("Id"))) {
				JSONObject item = s.table("inductions").first("Id", answer.optString("str1"), "MyManagerId", r.get("MyManagerId"));
				result.put(new JSONObject().put("Id", answer.optString("str1")).put("str1", item == null ? answer.optString("str1") : item.optString("Name"))
						.put("st2", answer.optString("str2")));
			}
			return StubServer.reply("1", "Success")
					.put("JobAddress", induction != null ? induction.optString("JobAdd") : workSite(s, r.get("Id")))
					.put("Supervisor", induction != null ? induction.optString("Supervisor") : "")
					.put("Contractor", induction != null ? induction.optString("Con") : "")
					.put("SubContractor", induction != null ? induction.optString("SubCon") : "")
					.put("Date", induction != null ? induction.optString("date") : "")
					.put("Notes", induction != null ? induction.optString("Notes") : "")
					.put("PersonAttending", Health.attendees(s, r.get("MyManagerId"), "3", r.get("Id"))).put("result", result);
		});

		s.on("inductionlist", r -> Health.lookup(s, "inductions", r.get("MyManagerId"), null));

		s.on("AddInduction", r -> Health.addNamed(s, "inductions", r, "Induction", Health.hazardName(r), Health.hazard(new JSONObject(), r)));

		s.on("AddInductionReport", r -> {
			if (r.get("str1").isEmpty()) {
				return StubServer.reply("0", "Please select an induction.");
			}
			header(s, r);
			JSONObject answer = answers.first("HealthId", r.get("Id"), "str1", r.get("str1"));
			answer = answer != null ? answer : answers.insert(new JSONObject().put("HealthId", r.get("Id")).put("str1", r.get("str1")));
			answer.put("str2", r.get("str2")).put("userId", r.get("userId"));
			return StubServer.reply("1", "Induction saved successfully.").put("LastId", answer.getString("Id"));
		});

		s.on("EditInductionReport", r -> {
			JSONObject induction = header(s, r).put("Notes", r.get("Notes"));
			Health.tick(s, "3", r.get("Id"), r.get("CheckValue"));
			Health.section(s.table("healthRecords").get(r.get("Id")), 8);
			if (!r.get("Email").isEmpty()) {
				StringBuilder body = new StringBuilder(Health.text(induction));
				for (JSONObject answer : answers.where("HealthId", r.get("Id"))) {
					JSONObject item = s.table("inductions").get(answer.optString("str1"));
					body.append(item == null ? answer.optString("str1") : item.optString("Name")).append(": ").append(answer.optString("str2")).append("\n");
				}
				s.mail(r.get("Email"), "Site induction", body + "\nPersons attending: " + Health.attendingNames(s, "3", r.get("Id")));
			}
			return StubServer.reply("1", "Site induction saved successfully.").put("LastId", r.get("Id"));
		});

		Health.images(s, "health/Indction_image_info", "health/site_induction_image_upload", "health/delete_induction_image", "inductionImages");
	}

	/** A hazard as a register row of a record: ticked or not, Hid the check's id when ticked. */
	static JSONObject hazardRow(JSONObject hazard, JSONObject check) throws Exception {
		JSONObject row = new JSONObject().put("hazardcheck", check == null ? "0" : "1")
				.put("Hid", check == null ? hazard.getString("Id") : check.getString("Id"))
				.put("ManagerId", hazard.getString("Id")).put("HazardMainId", hazard.getString("Id"))
				.put("HDocument", hazard.optString("Name"));
		for (String key : new String[] {"HPotentialHarm", "HSignificantRisk", "HEleminate", "HIsolate", "HMinimise", "HControl",
				"HTrainingRequired", "HDate1", "HDate2", "HDate3", "HDate4", "HDate5", "Suggestion"}) {
			row.put(key, hazard.optString(key));
		}
		return row;
	}

	static String workSite(StubServer s, String healthId) {
		JSONObject rec = s.table("healthRecords").get(healthId);
		return rec == null ? "" : rec.optString("WorkSite");
	}

	/** Puts a substance form into its row; Material is kept as the substance's id when it names or is one. */
	static JSONObject substance(StubServer s, JSONObject row, StubServer.Request r) throws Exception {
		for (String key : SUBSTANCE_KEYS) {
			row.put(key, r.get(key));
		}
		String material = r.get("Material");
		for (JSONObject chemical : s.table("substanceChemicals").where("MyManagerId", r.get("MyManagerId"))) {
			if (chemical.getString("Id").equals(r.get("Material")) || chemical.optString("Name").equalsIgnoreCase(r.get("Material"))) {
				material = chemical.getString("Id");
			}
		}
		return row.put("Material", material);
	}

	/** A substance row as the app reads it, Material shown by name. */
	static JSONObject substanceRow(StubServer.Table chemicals, JSONObject row) throws Exception {
		JSONObject chemical = chemicals.first("Id", row.optString("Material"), "MyManagerId", row.optString("MyManagerId"));
		JSONObject out = new JSONObject().put("HSubsId", row.getString("Id"))
				.put("Material", chemical == null ? row.optString("Material") : chemical.optString("Name"));
		for (String key : SUBSTANCE_KEYS) {
			out.put(key, row.optString(key));
		}
		return out;
	}

	/** Saves the site induction's header fields sent with each induction call. */
	static JSONObject header(StubServer s, StubServer.Request r) throws Exception {
		JSONObject induction = Health.form(s, "siteInductions", r.get("Id"));
		for (String key : new String[] {"JobAdd", "Con", "SubCon", "date", "Supervisor"}) {
			induction.put(key, r.get(key));
		}
		return induction.put("MyManagerId", r.get("MyManagerId"));
	}
}
