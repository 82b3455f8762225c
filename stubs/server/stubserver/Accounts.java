/*
 * Registers the account handlers on a StubServer: an industry list, registration, login, password
 * change and password reset, all working on the shared "users" table. Registration and login both
 * end in loginReply, which gathers the manager's jobs, hazards and policy from the "jobs",
 * "hazards" and "policies" tables keyed on MyManagerId, so those lists are filled only from rows
 * already stored. A reset mails the new password through the server's mail.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub backend's account endpoints: registration, login and what the login screens call.
 * Table "users": one row per account, its Id being the UserId; passwords kept as md5 hex, which
 * is what login sends. Every account is unpaid, as a billing stand-in answers.
 */
class Accounts {

	static final String[] PERMISSIONS = {"Joblist", "JobRecord", "JobRecordWorks", "HealthSafety", "TimeSheet",
			"WebPage", "staff", "reward", "contact_us", "inspection_checklist"};
	/** A manager may do everything; a diary user keeps records for a manager's jobs. */
	static final String MANAGER_PERMISSIONS = "1111111111", DIARY_PERMISSIONS = "0111100110";
	static final String[] INDUSTRIES = {"Residential Building", "Commercial Building", "Renovation",
			"Roofing", "Plumbing", "Electrical"};
	static final String[] RESTRICTED_WORK = {"Carpentry", "Roofing", "External Plastering",
			"Brick and Blocklaying", "Foundations"};

	static void register(final StubServer s) {
		final StubServer.Table users = s.table("users");

		s.on("industrylist", r -> {
			JSONArray result = new JSONArray();
			for (int i = 0; i < INDUSTRIES.length; i++) {
				result.put(new JSONObject().put("id", String.valueOf(i + 1)).put("name", INDUSTRIES[i]));
			}
			return StubServer.reply("1", "Success").put("result", result);
		});

		s.on("registration", r -> {
			if (r.get("Mobile").isEmpty() || r.get("password").isEmpty()) {
				return StubServer.reply("0", "Mobile number and password are required.");
			}
			if (users.first("Mobile", r.get("Mobile")) != null) {
				return StubServer.reply("0", "This mobile number is already registered.");
			}
			if (!r.get("email").isEmpty() && users.first("email", r.get("email")) != null) {
				return StubServer.reply("0", "This e-mail address is already registered.");
			}
			JSONObject user = new JSONObject(r.params);
			user.remove("password");
			user.put("passwordMd5", StubServer.md5(r.get("password")));
			user.put("UserType", r.get("typeId").equals("1") ? "1" : "2");
			user.put("EmailVerification", "0");
			users.insert(user);
			String permissions = user.getString("UserType").equals("1") ? MANAGER_PERMISSIONS : DIARY_PERMISSIONS;
			JSONObject permission = new JSONObject();
			for (int i = 0; i < PERMISSIONS.length; i++) {
				permission.put(PERMISSIONS[i], String.valueOf(permissions.charAt(i)));
			}
			user.put("Permission", permission);
			user.put("MyManagerId", user.getString("UserType").equals("1") ? user.getString("Id") : "");
			return loginReply(s, user, "Registration successful.");
		});

		s.on("login", r -> {
			JSONObject user = users.first("Mobile", r.get("Mobile"));
			if (user == null || !user.getString("passwordMd5").equals(r.get("password"))) {
				return StubServer.reply("0", "Invalid mobile number or password.");
			}
			user.put("NotificationId", r.get("NotificationId"));
			return loginReply(s, user, "Login successful.");
		});

		s.on("changePassword", r -> {
			JSONObject user = users.get(r.get("userId"));
			if (user == null || !user.getString("passwordMd5").equals(StubServer.md5(r.get("oldPassword")))) {
				return StubServer.reply("0", "Old password is not correct.");
			}
			user.put("passwordMd5", StubServer.md5(r.get("newPassword")));
			return StubServer.reply("1", "Password changed successfully.");
		});

		s.on("forgetPassword", r -> {
			JSONObject user = r.get("email").isEmpty() ? null : users.first("email", r.get("email"));
			if (user == null) {
				return StubServer.reply("0", "No account has this e-mail address.");
			}
			String password = Long.toString(System.nanoTime() % 1000000000L, 36);
			user.put("passwordMd5", StubServer.md5(password));
			s.mail(r.get("email"), "Your new password", "Your password has been reset to: " + password);
			return StubServer.reply("1", "A new password has been sent to your e-mail address.");
		});
	}

	/** The reply login and registration give: the user, its permissions and its lists. */
	static JSONObject loginReply(StubServer s, JSONObject user, String msg) throws Exception {
		String managerId = user.optString("MyManagerId");
		List<JSONObject> jobs = new ArrayList<JSONObject>();
		for (JSONObject job : s.table("jobs").where("ManagerId", managerId)) {
			jobs.add(new JSONObject().put("Id", job.getString("Id")).put("JobName", job.optString("JobName"))
					.put("ManagerId", managerId).put("JobReference", job.optString("JobReference")));
		}
		JSONArray restricted = new JSONArray();
		for (String name : RESTRICTED_WORK) {
			restricted.put(new JSONObject().put("Name", name));
		}
		JSONArray hazards = new JSONArray();
		for (JSONObject hazard : s.table("hazards").where("MyManagerId", managerId)) {
			hazards.put(new JSONObject().put("Hazard", hazard.optString("Name")).put("Singntory", hazard.optString("Signatory")));
		}
		JSONObject policy = s.table("policies").first("MyManagerId", managerId);
		return StubServer.reply("1", msg)
				.put("UserId", user.getString("Id"))
				.put("UserType", user.getString("UserType"))
				.put("EmailVerification", user.getString("EmailVerification"))
				.put("PaymnetStatus", "0")
				.put("PaymnetReminder", "1")
				.put("PaymentMessage", "Your subscription is unpaid. Please pay to keep using every feature.")
				.put("FullName", user.optString("fullName"))
				.put("UserEmail", user.optString("email"))
				.put("UserProfileImage", user.optString("UserProfileImage"))
				.put("Havemanger", managerId.isEmpty() ? "0" : "1")
				.put("Permission", user.getJSONObject("Permission"))
				.put("NextVersion", "1")
				.put("BlogLink", "")
				.put("MyManagerId", managerId)
				.put("popmessage", "")
				.put("policy_pdf_path", policy == null ? "" : policy.optString("PolicyPdfUrl"))
				.put("policy_pdf", policy == null ? "" : policy.optString("PolicyPdf"))
				.put("deletejobinfo", "1")
				.put("StorejobList", new JSONArray(jobs))
				.put("RestrictedType", restricted)
				.put("StoreHazardList", hazards);
	}
}
