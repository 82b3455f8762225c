/*
 * Persists session values such as flags, policy PDF details, saved and temporary login
 * credentials, permission strings, notes and image locations in one private SharedPreferences
 * file. Each store or reset method writes through the shared editor and commits before returning,
 * so a value is on disk once the call ends. Reset methods write null, which removes the key.
 * Getters read straight from the preferences and fall back to an empty string or false, so a reset
 * key and a never-written key read the same. The multi-value getters return fixed-index arrays
 * whose positions callers must match.
 */
package com.jalrora.locknloadhubnz.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The lint rule about uncommitted editors is suppressed because the editor is kept in a field and
 * committed inside each method, not in the chain that created it.
 */
@SuppressLint("CommitPrefEdits") public class AppSession implements BaseInterface {

	private SharedPreferences sharedPref;
	/**
	 * Created once in the constructor and reused by the store and reset methods; because each
	 * commits at its end, no puts linger between calls. The image setters swap in a fresh editor,
	 * which later calls then reuse.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Every AppSession opens this same file, so instances see each other's committed values.
	 */
	private static final String SHARED = "AFAS_Preferences";
	private static final String NOTES = "notes";
	private static final String REWARD = "reward";
	private static final String LastID = "lastid";
	/**
	 * USERNAME and PWD hold the temporary login set while UN and PASSWORD hold the saved login;
	 * the keys differ, so storing or resetting one set leaves the other intact.
	 */
	private static final String USERNAME = "uname";
	private static final String PASSWORD = "Password";
	private static final String UN = "username";
	private static final String PWD = "pwd";
	private static final String FLAGS = "flag";
	private static final String VIEWLIST = "view_list";
	private static final String HEALTHSAFETY = "health_safety";
	private static final String JOBRECORD = "job_records";
	private static final String RECORDOFWORK = "row";
	private static final String STAFF = "staff";
	private static final String WEBPAGE = "web_page";
	private static final String TIMESHEET = "timesheet";
	private static final String USERTYPE = "usertype";
	private static final String USER_ID = "user_id";
	private static final String Version = "version";
	private static final String MYMANAGERID = "my_manager_id";
	private static final String CONTACT_US = "contact_us";
	private static final String BLOGLINK = "blog_link";
	private static final String LANGUAGE = "language";

	public AppSession(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, so the file is visible only to this app.
		sharedPref = context.getSharedPreferences(SHARED, 0);
		editor = sharedPref.edit();
	}

	/****************************************************
	 * Set Flag Values
	 ****************************************************/
	public void storeFlag(String flag) {
		this.editor.putString(FLAGS, flag);
		// commit writes synchronously on the calling thread; its success flag is ignored.
		this.editor.commit();
	}

	public void resetFlag() {
		// Putting null removes the key, so getFlag then returns the empty default.
		this.editor.putString(FLAGS, null);
		this.editor.commit();
	}

	/****************************************************
	 * Get Flag Values
	 ****************************************************/

	public String getFlag() {
		// Returns empty both before any storeFlag and after resetFlag.
		String flag = sharedPref.getString(FLAGS, "");
		return flag;
	}

	/****************************************************
	 * Set POLICY Values
	 ****************************************************/
	public void storePolicyPdfPath(String PolicyPdfPath) {
		// The key literal is repeated in getPolicyPdfPath, so both must change together.
		this.editor.putString("PolicyPdfPath", PolicyPdfPath);
		this.editor.commit();
	}

	/****************************************************
	 * Get POLICY Values
	 ****************************************************/

	public String getPolicyPdfPath() {
		String PolicyPdfPath = sharedPref.getString("PolicyPdfPath", "");
		return PolicyPdfPath;
	}

	/****************************************************
	 * Set POLICY Values
	 ****************************************************/
	public void storePolicyPdfName(String PolicyPdfName) {
		// Like the path, the name key is written inline and shared only with getPolicyPdfName.
		this.editor.putString("PolicyPdfName", PolicyPdfName);
		this.editor.commit();
	}

	/****************************************************
	 * Get POLICY Values
	 ****************************************************/

	public String getPolicyPdfName() {
		String PolicyPdfName = sharedPref.getString("PolicyPdfName", "");
		return PolicyPdfName;
	}

	/****************************************************
	 * Set POLICY Values
	 ****************************************************/
	public void storeUpdated(Boolean PolicyUpdated) {
		// The Boolean is unboxed for putBoolean, so null must not be passed.
		this.editor.putBoolean("policy_updated", PolicyUpdated);
		this.editor.commit();
	}

	/****************************************************
	 * Get POLICY Values
	 ****************************************************/

	public boolean isUpdated() {
		// False when nothing has been stored.
		Boolean updated = sharedPref.getBoolean("policy_updated", false);
		return updated;
	}

	/****************************************************
	 * Set CONDIALOG Values
	 ****************************************************/
	public void storeConfirmDialog(String condialog) {
		this.editor.putString("condialog", condialog);
		this.editor.commit();
	}

	public void resetConfirmDialog() {
		// Same null removal as resetFlag, after which getConfirmDialog returns empty.
		this.editor.putString("condialog", null);
		this.editor.commit();
	}

	/****************************************************
	 * Get CONDIALOG Values
	 ****************************************************/

	public String getConfirmDialog() {
		String condialog = sharedPref.getString("condialog", "");
		return condialog;
	}

	/****************************************************
	 * Set PERMISSION Values
	 ****************************************************/
	public void storeLoginPermissions(String viewlist, String jobrecord, String row, String health, String webpage,
			String timesheet, String staff, String reward, String contact_us, String safetyInspectionCheckList) {
		// All ten permission strings go into one commit, so they are written together.
		this.editor.putString(VIEWLIST, viewlist);
		this.editor.putString(JOBRECORD, jobrecord);
		this.editor.putString(RECORDOFWORK, row);
		this.editor.putString(HEALTHSAFETY, health);
		this.editor.putString(WEBPAGE, webpage);
		this.editor.putString(TIMESHEET, timesheet);
		this.editor.putString(STAFF, staff);
		this.editor.putString(REWARD, reward);
		this.editor.putString(CONTACT_US, contact_us);
		// Key inherited from BaseInterface.
		this.editor.putString(SAFETY_INSPECTION_CHECK_LIST, safetyInspectionCheckList);
		this.editor.commit();
	}

	/****************************************************
	 * Set LOGIN Values
	 ****************************************************/
	public void storeLoginDetails(String username, String password) {
		this.editor.putString(UN, username);
		// Saved credentials use the UN and PASSWORD keys, read back by getLoginDetails.
		this.editor.putString(PASSWORD, password);
		this.editor.commit();
	}

	/****************************************************
	 * Set Notes Values
	 ****************************************************/
	public void storeNotes(String notes) {
		this.editor.putString(NOTES, notes);
		this.editor.commit();
	}

	public void resetNotes() {
		this.editor.putString(NOTES, null);
		this.editor.commit();
	}

	/****************************************************
	 * Get Notes Values
	 ****************************************************/

	public String getNotes() {
		String notes = sharedPref.getString(NOTES, "");
		return notes;
	}

	/****************************************************
	 * Set SYNCHDIALOGUE Values
	 ****************************************************/
	public void storeSynchDialogue(String synchDialogue) {
		// The key is written inline, and preference keys are case-sensitive, so getSynchDialogue
		// must use the same spelling.
		this.editor.putString("SynchDialogue", synchDialogue);
		this.editor.commit();
	}

	/****************************************************
	 * Get SYNCHDIALOGUE Values
	 ****************************************************/

	public String getSynchDialogue() {
		String synchDialogue = sharedPref.getString("SynchDialogue", "");
		return synchDialogue;
	}

	/****************************************************
	 * Set LAST ID Values
	 ****************************************************/
	public void storeLastId(String lastid) {
		this.editor.putString(LastID, lastid);
		this.editor.commit();
	}

	public void resetLastId() {
		// After this, getLastID returns empty.
		this.editor.putString(LastID, null);
		this.editor.commit();
	}

	/****************************************************
	 * Get LAST ID Values
	 ****************************************************/

	public String getLastID() {
		String lastId = sharedPref.getString(LastID, "");
		return lastId;
	}

	/****************************************************
	 * Set TEMP LOGIN Values
	 ****************************************************/
	public void storeTempLoginDetails(String username, String password, String usertype, String userid, String version,
			String manager_id, String blog_link) {
		// Parameter order here matches the indices getTempLoginDetails returns, from 0 username
		// through 6 blog link.
		this.editor.putString(USERNAME, username);
		this.editor.putString(PWD, password);
		this.editor.putString(USERTYPE, usertype);
		this.editor.putString(USER_ID, userid);
		this.editor.putString(Version, version);
		this.editor.putString(MYMANAGERID, manager_id);
		this.editor.putString(BLOGLINK, blog_link);

		this.editor.commit();
	}

	public void resetLoginDetails() {
		// Clears only the saved login; the temporary set stays until resetTempLoginDetails.
		this.editor.putString(UN, null);
		this.editor.putString(PASSWORD, null);
		this.editor.commit();
	}

	public void resetTempLoginDetails() {
		this.editor.putString(USERNAME, null);
		this.editor.putString(PWD, null);
		this.editor.putString(USERTYPE, null);
		this.editor.putString(USER_ID, null);
		this.editor.putString(Version, null);
		this.editor.putString(MYMANAGERID, null);
		// Removes all seven temporary keys in one commit.
		this.editor.putString(BLOGLINK, null);
		this.editor.commit();
	}

	/****************************************************
	 * Get LOGIN Values
	 ****************************************************/
	public String[] getLoginDetails() {
		// Index 0 is the username and 1 the password; each is empty when missing.
		String[] userDetail = new String[2];
		String username = sharedPref.getString(UN, "");
		userDetail[0] = username;

		String password = sharedPref.getString(PASSWORD, "");
		userDetail[1] = password;
		return userDetail;
	}

	public String[] getTempLoginDetails() {
		// Indices follow the storeTempLoginDetails parameters: 0 username, 1 password, 2 user
		// type, 3 user id, 4 version, 5 manager id, 6 blog link.
		String[] userDetail = new String[7];
		String username = sharedPref.getString(USERNAME, "");
		userDetail[0] = username;
		String password = sharedPref.getString(PWD, "");
		userDetail[1] = password;
		String user_type = sharedPref.getString(USERTYPE, "");
		userDetail[2] = user_type;
		String user_id = sharedPref.getString(USER_ID, "");
		userDetail[3] = user_id;
		String version = sharedPref.getString(Version, "");
		userDetail[4] = version;

		String manager_id = sharedPref.getString(MYMANAGERID, "");
		userDetail[5] = manager_id;

		String blog_link = sharedPref.getString(BLOGLINK, "");
		userDetail[6] = blog_link;

		return userDetail;
	}

	/****************************************************
	 * Reset / Get PERMISSION Values
	 ****************************************************/

	public void resetLoginPermissions() {
		// Removes all ten keys written by storeLoginPermissions in one commit.
		this.editor.putString(VIEWLIST, null);
		this.editor.putString(JOBRECORD, null);
		this.editor.putString(RECORDOFWORK, null);
		this.editor.putString(HEALTHSAFETY, null);
		this.editor.putString(WEBPAGE, null);
		this.editor.putString(TIMESHEET, null);
		this.editor.putString(STAFF, null);
		this.editor.putString(REWARD, null);
		this.editor.putString(CONTACT_US, null);
		this.editor.putString(SAFETY_INSPECTION_CHECK_LIST, null);
		this.editor.commit();
	}

	public String[] getLoginPermissions() {
		// Ten slots; entries missing from storage come back as empty strings.
		String[] userDetail = new String[10];
		String viewlist = sharedPref.getString(VIEWLIST, "");
		userDetail[0] = viewlist;
		String jobrecord = sharedPref.getString(JOBRECORD, "");
		userDetail[1] = jobrecord;
		String row = sharedPref.getString(RECORDOFWORK, "");
		userDetail[2] = row;
		String health = sharedPref.getString(HEALTHSAFETY, "");
		userDetail[3] = health;
		// Index 4 is timesheet and 5 webpage, the reverse of their parameter order in
		// storeLoginPermissions, so callers must index by this method rather than by that
		// signature.
		String timesheet = sharedPref.getString(TIMESHEET, "");
		userDetail[4] = timesheet;
		String webpage = sharedPref.getString(WEBPAGE, "");
		userDetail[5] = webpage;
		String staff = sharedPref.getString(STAFF, "");
		userDetail[6] = staff;
		String reward = sharedPref.getString(REWARD, "");
		userDetail[7] = reward;
		String contact_us = sharedPref.getString(CONTACT_US, "");
		userDetail[8] = contact_us;

		// Index 9 is the safety inspection checklist entry.
		userDetail[9] = sharedPref.getString(SAFETY_INSPECTION_CHECK_LIST, "");

		return userDetail;
	}

	/**
	 * Key used by both getImageUri and setImageUri.
	 */
	private static final String getImageUri = "getImageUri";

	public Uri getImageUri() {
		String imageUri = sharedPref.getString(getImageUri, "");

		// Missing or reset keys read as empty, and both empty and null give a null Uri rather than
		// parsing an empty string.
		if (imageUri != null && !imageUri.equals(""))
			return Uri.parse(imageUri);

		else
			return null;
	}

	public void setImageUri(Uri imageUri) {
		// Takes a fresh editor that replaces the shared one, which later store methods then use.
		this.editor = this.sharedPref.edit();
		// imageUri must be non-null because toString is called on it.
		this.editor.putString(getImageUri, imageUri.toString());
		this.editor.commit();
	}

	private static final String getImagePath = "getImagePath";

	public String getImagePath() {
		// Empty when no path has been stored.
		String ImagePath = sharedPref.getString(getImagePath, "");
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		this.editor = this.sharedPref.edit();
		this.editor.putString(getImagePath, imagePath);
		this.editor.commit();
	}

	private static final String getCropImagePath = "getCropImagePath";

	public String getCropImagePath() {
		// Empty when no crop path has been stored.
		String ImagePath = sharedPref.getString(getCropImagePath, "");
		return ImagePath;
	}

	public void setCropImagePath(String cropImagePath) {
		// Same fresh-editor pattern as setImageUri.
		this.editor = this.sharedPref.edit();
		this.editor.putString(getCropImagePath, cropImagePath);
		this.editor.commit();
	}

}
