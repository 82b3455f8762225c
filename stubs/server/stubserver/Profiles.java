package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in backend: the rest of the account area. Endpoints: videotutorial, GetManager,
 * insertmanager, userinfo, updateInfo, resendEmailVerify (and verifyEmail, the link its mail holds),
 * BuilderwebProfile, AddBuilderProfile, editBuilderProfile, Categorylisting, CategoryDeatils,
 * addBuilderCategory, AddBuilderwork, EditBuilderwork, deleteBuilderwork, rewardslist,
 * contact_form_info and contact_form.
 * Tables: "video_tutorials" (title, link) and "rewards" (Title, image_name) are the server's own
 * content, not the app's: seeded at start with a short video and two coupon images it serves among
 * the uploads. "builder_profiles" (one per UserId, with the keys BuilderwebProfile lists),
 * "builder_categories" (UserId, CategoryName) and "builder_works" (UserId, CatId, Title,
 * Description, CatFileName) hold the builder's web page. Accounts' "users" rows are the profiles.
 */
class Profiles {

	/** The user's fields updateInfo changes, spelt as it sends them; userinfo lists [1..12) under the same names. */
	static final String[] PROFILE_FIELDS = {"fullName", "LastName", "LBP_Number", "ClassLicensed", "Suburb", "City", "POBox",
			"PinCode", "PhoneNumber", "AfterHours", "Fax", "Website", "address", "company"};
	/**
	 * A builder profile's keys as BuilderwebProfile lists them ([5] and [6] its position), and the
	 * Add/editBuilderProfile parameters each is sent in.
	 */
	static final String[] WEB_KEYS = {"Name", "Email", "PhoneNumber", "Address", "Website", "Latitude", "Longnitude",
			"Experienced", "Year", "Established"};
	static final String[] WEB_PARAMS = {"Name", "email", "PhoneNum", "address", "website", "lat", "long",
			"ExperienceIn", "Year", "EstablishIn"};
	/** Server configuration: where contact_form queries go, and the two lines and numbers contact_form_info shows. */
	static final String CONTACT_ADDRESS = "support@example.com";
	static final String[] CONTACT_INFO = {"line_first", "Support", "line_second", "0800 000 101", "line_third", "Sales",
			"line_fourth", "0800 000 202", "locknload_number", "0800000101", "buildinghub_number", "0800000202"};
	/** The tutorial video the server holds: three seconds of MPEG-4, 96x64. */
	static final String TUTORIAL_MP4 = "AAAAHGZ0eXBpc29tAAACAGlzb21pc28ybXA0MQAAAyttb292AAAAbG12aGQAAAAAAAAAAAAAAAAAAAPoAAALuAABAAABAAAAAAAA"
			+ "AAAAAAAAAQAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACAAACenRy"
			+ "YWsAAABcdGtoZAAAAAMAAAAAAAAAAAAAAAEAAAAAAAALuAAAAAAAAAAAAAAAAAAAAAAAAQAAAAAAAAAAAAAAAAAAAAEAAAAAAAAA"
			+ "AAAAAAAAAEAAAAAAYAAAAEAAAAAAACRlZHRzAAAAHGVsc3QAAAAAAAAAAQAAC7gAAAAAAAEAAAAAAfJtZGlhAAAAIG1kaGQAAAAA"
			+ "AAAAAAAAAAAAAEAAAADAAFXEAAAAAAAtaGRscgAAAAAAAAAAdmlkZQAAAAAAAAAAAAAAAFZpZGVvSGFuZGxlcgAAAAGdbWluZgAA"
			+ "ABR2bWhkAAAAAQAAAAAAAAAAAAAAJGRpbmYAAAAcZHJlZgAAAAAAAAABAAAADHVybCAAAAABAAABXXN0YmwAAADZc3RzZAAAAAAA"
			+ "AAABAAAAyW1wNHYAAAAAAAAAAQAAAAAAAAAAAAAAAAAAAAAAYABAAEgAAABIAAAAAAAAAAEKTGF2YyBtcGVnNAAAAAAAAAAAAAAA"
			+ "AAAAAAAAAAAAAAAY//8AAABPZXNkcwAAAAADgICAPgABAASAgIAwIBEAAAAAAw1AAAABigWAgIAeAAABsAEAAAG1iRMAAAEAAAAB"
			+ "IADEjYgADQMECBRDBoCAgAECAAAAEHBhc3AAAAABAAAAAQAAABRidHJ0AAAAAAADDUAAAAGKAAAAGHN0dHMAAAAAAAAAAQAAAAMA"
			+ "AEAAAAAAFHN0c3MAAAAAAAAAAQAAAAEAAAAcc3RzYwAAAAAAAAABAAAAAQAAAAMAAAABAAAAIHN0c3oAAAAAAAAAAAAAAAMAAABm"
			+ "AAAAFwAAABcAAAAUc3RjbwAAAAAAAAABAAADVwAAAD11ZHRhAAAANW1ldGEAAAAAAAAAIWhkbHIAAAAAAAAAAG1kaXJhcHBsAAAA"
			+ "AAAAAAAAAAAACGlsc3QAAAAIZnJlZQAAAJxtZGF0AAABswAQBwAAAbYWFRi5th+Fcbbfxtt/G238bbfxtt+/AACZSMXNsPwrjbb+"
			+ "Ntv422/jbb+Ntv0AALFIxc2w/CuNtv422/jbb+Ntv422/QAAyUjFzbD8K422/jbb+Ntv422/jbb9AAABtmuFH98AAJlP3wAAsU/f"
			+ "AADJT98AAAG2awUf3wAAmU/fAACxT98AAMlP3w==";

	static void register(final StubServer s) {
		final StubServer.Table users = s.table("users"), tutorials = s.table("video_tutorials"), rewards = s.table("rewards");
		final StubServer.Table profiles = s.table("builder_profiles"), categories = s.table("builder_categories"), works = s.table("builder_works");

		try {
			tutorials.insert(new JSONObject().put("title", "Getting started")
					.put("link", s.fileUrl(s.store("getting-started.mp4", Base64.getDecoder().decode(TUTORIAL_MP4)))));
			rewards.insert(new JSONObject().put("Title", "Trade supplies discount").put("image_name", s.fileUrl(s.store("reward-1.png", coupon(0x2a5caa)))));
			rewards.insert(new JSONObject().put("Title", "Safety gear offer").put("image_name", s.fileUrl(s.store("reward-2.png", coupon(0xe07b1f)))));
		} catch (Exception e) {
			throw new IllegalStateException("could not store the server's content", e);
		}

		s.on("videotutorial", r -> StubServer.listReply("Result", tutorials.all(), "No video tutorial found."));

		s.on("rewardslist", r -> StubServer.listReply("result", rewards.all(), "No reward found."));

		s.on("contact_form_info", r -> {
			JSONObject reply = new JSONObject().put("success", "1");
			for (int i = 0; i < CONTACT_INFO.length; i += 2) {
				reply.put(CONTACT_INFO[i], CONTACT_INFO[i + 1]);
			}
			return reply;
		});

		s.on("contact_form", r -> {
			JSONObject user = users.get(r.get("UserId"));
			if (user == null) {
				return StubServer.reply("0", "User not found.");
			}
			if (r.get("Text").trim().isEmpty()) {
				return StubServer.reply("0", "Please enter your query.");
			}
			s.mail(CONTACT_ADDRESS, "Query (" + r.get("Type") + ") from " + name(user), "From: " + name(user)
					+ (r.get("UserType").equals("1") ? " (manager)" : " (diary user)") + "\nMobile: " + user.optString("Mobile")
					+ "\nE-mail: " + user.optString("email") + "\nReply by: " + r.get("Type") + "\n\n" + r.get("Text"));
			return StubServer.reply("1", "Thank you, your query has been sent.");
		});

		s.on("GetManager", r -> {
			List<JSONObject> managers = new ArrayList<JSONObject>();
			for (JSONObject manager : users.where("UserType", "1")) {
				if (!manager.getString("Id").equals(r.get("UserId"))) {
					managers.add(new JSONObject().put("Id", manager.getString("Id")).put("ManagerName", name(manager)
							+ (manager.optString("company").isEmpty() ? "" : " (" + manager.getString("company") + ")")));
				}
			}
			return StubServer.listReply("result", managers, "No manager found.");
		});

		s.on("insertmanager", r -> {
			JSONObject user = users.get(r.get("UserId")), manager = users.get(r.get("Id"));
			if (user == null || manager == null || !manager.optString("UserType").equals("1")) {
				return StubServer.reply("0", "Please select a manager.");
			}
			if (user.optString("UserType").equals("1")) {
				return StubServer.reply("0", "A manager can not choose a manager.");
			}
			user.put("MyManagerId", manager.getString("Id"));
			// The login keys again, with the credentials: the stub keeps only the password's md5.
			return Accounts.loginReply(s, user, "Your manager has been saved.")
					.put("PhoneNumber", user.optString("Mobile")).put("Password", user.getString("passwordMd5"));
		});

		s.on("userinfo", r -> {
			JSONObject user = users.get(r.get("manager_id"));
			if (user == null) {
				return StubServer.reply("0", "User not found.");
			}
			JSONObject info = new JSONObject().put("User_id", user.getString("Id")).put("User_fullname", user.optString("fullName"))
					.put("User_imageUpload", user.optString("UserProfileImage")).put("User_email", user.optString("email"))
					.put("UserMobile", user.optString("Mobile")).put("user_company_name", user.optString("company"))
					.put("user_address", user.optString("address"));
			for (String key : Arrays.copyOfRange(PROFILE_FIELDS, 1, 12)) {
				info.put(key, user.optString(key));
			}
			return StubServer.reply("1", "Success").put("result", new JSONArray().put(info));
		});

		s.on("updateInfo", r -> {
			JSONObject user = users.get(r.get("userId"));
			if (user == null) {
				return StubServer.reply("0", "User not found.");
			}
			Records.pick(r, user, PROFILE_FIELDS);
			return StubServer.reply("1", "Profile updated successfully.");
		});

		s.on("resendEmailVerify", r -> {
			JSONObject user = users.get(r.get("UserId"));
			if (user == null || user.optString("email").isEmpty()) {
				return StubServer.reply("0", "There is no e-mail address on this account.");
			}
			if (user.optString("EmailVerification").equals("1")) {
				return StubServer.reply("1", "Your e-mail address is already verified.");
			}
			user.put("EmailCode", StubServer.md5(user.getString("Id") + "/" + System.nanoTime()));
			s.mail(user.getString("email"), "Please verify your e-mail address", "Hello " + name(user)
					+ ",\n\nPlease open this link to verify your e-mail address:\n" + s.baseUrl() + "verifyEmail?UserId="
					+ user.getString("Id") + "&code=" + user.getString("EmailCode"));
			return StubServer.reply("1", "A verification e-mail has been sent to " + user.getString("email") + ".");
		});

		s.on("verifyEmail", r -> {
			JSONObject user = users.get(r.get("UserId"));
			if (user == null || r.get("code").isEmpty() || !r.get("code").equals(user.optString("EmailCode"))) {
				return StubServer.reply("0", "This verification link is not valid.");
			}
			user.put("EmailVerification", "1").remove("EmailCode");
			return StubServer.reply("1", "Your e-mail address has been verified.");
		});

		s.on("BuilderwebProfile", r -> {
			JSONObject profile = profiles.first("UserId", r.get("user_id"));
			if (profile == null) {
				return StubServer.reply("0", "No web profile found.");
			}
			JSONObject row = new JSONObject().put("Id", profile.getString("Id"))
					.put("description", profile.optString("description")).put("Image", profile.optString("Image"));
			for (String key : WEB_KEYS) {
				row.put(key, profile.optString(key));
			}
			return StubServer.reply("1", "Success").put("result", new JSONArray().put(row));
		});

		s.on("AddBuilderProfile", r -> {
			if (users.get(r.get("UserID")) == null || profiles.first("UserId", r.get("UserID")) != null) {
				return StubServer.reply("0", "You already have a web profile.");
			}
			JSONObject profile = profiles.insert(webProfile(r, new JSONObject().put("UserId", r.get("UserID"))));
			return StubServer.reply("1", "Web profile added successfully.").put("LastId", profile.getString("Id"));
		});

		s.on("editBuilderProfile", r -> {
			JSONObject profile = profiles.first("UserId", r.get("UserID"));
			if (profile == null) {
				return StubServer.reply("0", "No web profile found.");
			}
			webProfile(r, profile);
			return StubServer.reply("1", "Web profile updated successfully.").put("LastId", profile.getString("Id"));
		});

		s.on("Categorylisting", r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject category : categories.where("UserId", r.get("UserId"))) {
				rows.add(new JSONObject().put("Id", category.getString("Id")).put("CategoryName", category.optString("CategoryName")));
			}
			return StubServer.listReply("result", rows, "No category found.").put("ViewPermission", "1")
					.put("AddPermission", "1").put("EditPermission", "1").put("DeletePermission", "1");
		});

		s.on("addBuilderCategory", r -> {
			String name = r.get("Name").trim();
			if (users.get(r.get("UserId")) == null || name.isEmpty()) {
				return StubServer.reply("0", "Please enter a category name.");
			}
			for (JSONObject category : categories.where("UserId", r.get("UserId"))) {
				if (category.optString("CategoryName").equalsIgnoreCase(name)) {
					return StubServer.reply("0", "This category already exists.");
				}
			}
			categories.insert(new JSONObject().put("UserId", r.get("UserId")).put("CategoryName", name));
			return StubServer.reply("1", "Category added successfully.");
		});

		s.on("CategoryDeatils", r -> {
			List<JSONObject> rows = works.where("UserId", r.get("UserId"), "CatId", r.get("CatId"));
			Collections.reverse(rows);
			return Records.page(rows, r.get("PageNum"), "No work found.", work -> new JSONObject().put("Id", work.getString("Id"))
					.put("CategoryName", work.optString("Title")).put("Description", work.optString("Description"))
					.put("CatFileName", work.optString("CatFileName")));
		});

		s.on("AddBuilderwork", r -> {
			JSONObject category = categories.get(r.get("CatId"));
			if (category == null || !category.optString("UserId").equals(r.get("UserID"))) {
				return StubServer.reply("0", "Please select a category.");
			}
			if (r.get("Title").trim().isEmpty()) {
				return StubServer.reply("0", "Please enter a title.");
			}
			JSONObject work = works.insert(new JSONObject().put("UserId", r.get("UserID")).put("CatId", r.get("CatId"))
					.put("Title", r.get("Title")).put("Description", r.get("Desc")).put("CatFileName", ""));
			return StubServer.reply("1", "Work added successfully.").put("LastId", work.getString("Id"));
		});

		s.on("EditBuilderwork", r -> {
			JSONObject work = works.get(r.get("Id")), category = categories.get(r.get("CatId"));
			if (work == null || !work.optString("UserId").equals(r.get("UserID"))) {
				return StubServer.reply("0", "Work not found.");
			}
			if (category != null && category.optString("UserId").equals(r.get("UserID"))) {
				work.put("CatId", r.get("CatId"));
			}
			work.put("Title", r.get("Title")).put("Description", r.get("Desc"));
			return StubServer.reply("1", "Work updated successfully.").put("LastId", work.getString("Id"));
		});

		s.on("deleteBuilderwork", r -> {
			JSONObject work = works.get(r.get("Id"));
			if (work == null || !work.optString("UserId").equals(r.get("UserId"))) {
				return StubServer.reply("0", "Work not found.");
			}
			works.delete(work.getString("Id"));
			return StubServer.reply("1", "Work deleted successfully.");
		});
	}

	/** The user's full name. */
	static String name(JSONObject user) {
		return (user.optString("fullName") + " " + user.optString("LastName")).trim();
	}

	/** Sets the builder profile's keys from the parameters Add/editBuilderProfile send, keeping a position sent empty (not found). */
	static JSONObject webProfile(StubServer.Request r, JSONObject profile) throws Exception {
		for (int i = 0; i < WEB_KEYS.length; i++) {
			if (!(r.get(WEB_PARAMS[i]).isEmpty() && i >= 5 && i <= 6)) {
				profile.put(WEB_KEYS[i], r.get(WEB_PARAMS[i]));
			}
		}
		return profile;
	}

	/** A plain 320x160 coupon picture in the given colour, as PNG. */
	static byte[] coupon(int rgb) throws Exception {
		BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 160; y++) {
				boolean edge = x < 8 || y < 8 || x >= 312 || y >= 152 || (x >= 220 && x < 224 && y % 16 < 8);
				image.setRGB(x, y, edge ? 0xffffff : rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
