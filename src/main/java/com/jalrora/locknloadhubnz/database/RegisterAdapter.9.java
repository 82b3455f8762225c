package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterCheckDTO;
import com.jalrora.locknloadhubnz.DTO.HazardSubstanceMainDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsOfWorksDTO;
import com.jalrora.locknloadhubnz.DTO.ListViewDTO;
import com.jalrora.locknloadhubnz.DTO.NextHealthandSafetyDTO;
import com.jalrora.locknloadhubnz.JobRecords;
import com.jalrora.locknloadhubnz.JobRecordsOfWorks;

import java.util.ArrayList;
import java.util.List;

/**
 * Database adapter with query and update methods for job records, health and
 * safety entries, hazards, signatories and site-specific data, plus a login
 * check.
 */
public class RegisterAdapter {

	/**
	 * This Context is used only by Login, to show its toast.
	 */
	private final Context context;
	/**
	 * Set by getSinlgeEntry and shared by every instance; it holds the ID of the last row that
	 * method found.
	 */
	public static String Id_single = "";
	public SQLiteDatabase db;
	private DataBaseHelper dbHelper;

	List<ContryDTO> img_list = new ArrayList<ContryDTO>();

	/**
	 * Returns every JOBRECORD row, or an empty list when the table is empty. The table must have
	 * every column read below, because getColumnIndex gives -1 for a missing name and getString
	 * then throws.
	 */
	public List<JobRecordsDTO> getAllJobRecordData() {

		List<JobRecordsDTO> list = new ArrayList<JobRecordsDTO>();
		JobRecordsDTO dto;
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM JOBRECORD", null);
		int count1 = c.getCount();
		if (count1 > 0) {
			String id;
			String uid, jid, email, nots, lat, lon, img, audio;
			c.isFirst();
			// moveToNext starts from before the first row, so the loop visits each row once and
			// runs zero times on an empty cursor.
			while (c.moveToNext()) {
				id = c.getString(c.getColumnIndex("ID"));
				uid = c.getString(c.getColumnIndex("UID"));
				jid = c.getString(c.getColumnIndex("JID"));
				email = c.getString(c.getColumnIndex("EMAIL"));
				nots = c.getString(c.getColumnIndex("NOTS"));
				lat = c.getString(c.getColumnIndex("LATITUDE"));
				lon = c.getString(c.getColumnIndex("LONGITUDE"));
				img = c.getString(c.getColumnIndex("IMAGE"));
				audio = c.getString(c.getColumnIndex("AUDIO"));
				// This static is overwritten for each row, so after the loop it holds the ID of
				// the last row read. An empty table leaves its old value in place.
				JobRecords.pId = id;
				dto = new JobRecordsDTO(id, uid, jid, email, nots, lat, lon,
						img, audio,"");
				list.add(dto);
				c.isAfterLast();
			}
		}
		c.close();
		close();
		return list;
	}

	/**
	 * GROUP BY PARENTID gives one row per parent, so each parent appears once. SQLite takes
	 * IMAGENAME from one row of the group without choosing a particular one.
	 */
	public List<ContryDTO> getOneRecordImage() {

		ContryDTO dto;
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor c = sqLiteDatabase
				.rawQuery(
						"SELECT * FROM JOBRECORDIMAGE GROUP BY PARENTID",
						null);
		int count = c.getCount();
		// The img_list field is replaced on every call, not added to, so a list returned earlier
		// does not change.
		img_list = new ArrayList<ContryDTO>();

		if (count > 0) {

			String Pid;
			c.isFirst();
			while (c.moveToNext()) {
				Pid = c.getString(c.getColumnIndex("PARENTID"));
				String image = c.getString(c.getColumnIndex("IMAGENAME"));
				dto = new ContryDTO(Pid, image);
				img_list.add(dto);
				c.isAfterLast();
			}
		}
		c.close();
		close();
		return img_list;
	}

	public List<JobRecordsDTO> getJobRecordDataAll() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		JobRecordsDTO dto = null;
		List<JobRecordsDTO> list = new ArrayList<JobRecordsDTO>();
		String id;
		String uid, jid, email, nots, lat, lon, img, audio;
		Cursor c = db.rawQuery("select * from JOBRECORD", null);
		c.isFirst();
		while (c.moveToNext()) {

			id = c.getString(c.getColumnIndex("ID"));
			uid = c.getString(c.getColumnIndex("UID"));
			jid = c.getString(c.getColumnIndex("JID"));
			email = c.getString(c.getColumnIndex("EMAIL"));
			nots = c.getString(c.getColumnIndex("NOTS"));
			lat = c.getString(c.getColumnIndex("LATITUDE"));
			lon = c.getString(c.getColumnIndex("LONGITUDE"));
			img = c.getString(c.getColumnIndex("IMAGE"));
			audio = c.getString(c.getColumnIndex("AUDIO"));
			JobRecords.pId = id;

			dto = new JobRecordsDTO(id, uid, jid, email, nots, lat, lon, img,
					audio,"");
			list.add(dto);
			c.isAfterLast();
		}
		c.close();
		close();
		return list;

	}

	/**
	 * The database stays open after this insert; nothing here closes it.
	 */
	public void insertHealthAndSafetyNext(String userid, String strjob_id,
			String parentId, String hazards, String signatory, String signature) {

		open();
		ContentValues newValues = new ContentValues();

		newValues.put("UID", userid);
		newValues.put("JID", strjob_id);
		newValues.put("PARENTID", parentId);
		newValues.put("HAZARDS", hazards);
		newValues.put("SIGNATORY", signatory);
		newValues.put("SIGNATURE", signature);

		db.insert("HEALTHANDSAFETYADDNEXT", null, newValues);

	}

	/**
	 * Both the parent ID and the job ID must match. String.valueOf turns a null argument into the
	 * text "null", so a null matches only rows that store that text.
	 */
	public List<NextHealthandSafetyDTO> getHealthSafetyNext(String p_id,
			String str_jobId) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		NextHealthandSafetyDTO dto = null;
		List<NextHealthandSafetyDTO> list = new ArrayList<NextHealthandSafetyDTO>();
		String uid, jid, parentId, id, hazard, signatory, sign;
		Cursor c = db.rawQuery("select * from HEALTHANDSAFETYADDNEXT where "
				+ "PARENTID = ?" + " AND " + " JID = ?",
				new String[] { String.valueOf(p_id), String.valueOf(str_jobId) });
		c.isFirst();
		while (c.moveToNext()) {

			id = c.getString(c.getColumnIndex("ID"));
			uid = c.getString(c.getColumnIndex("UID"));
			jid = c.getString(c.getColumnIndex("JID"));
			parentId = c.getString(c.getColumnIndex("PARENTID"));
			hazard = c.getString(c.getColumnIndex("HAZARDS"));
			signatory = c.getString(c.getColumnIndex("SIGNATORY"));
			sign = c.getString(c.getColumnIndex("SIGNATURE"));

			dto = new NextHealthandSafetyDTO(hazard, signatory, sign, uid, jid,
					parentId, id);
			list.add(dto);
			c.isAfterLast();
		}
		c.close();
		close();
		return list;

	}

	/**
	 * This writes through the db field without opening it first, so the caller must have an open
	 * database in db.
	 */
	public void insertHealthAndSafety(String userid, String strjob_id,
			String str_email, String nots, String summary, String lastId) {

		ContentValues newValues = new ContentValues();

		// Assign values for each row.
		newValues.put("UID", userid);
		newValues.put("JID", strjob_id);
		newValues.put("SUMMARY", summary);
		newValues.put("NOTS", nots);
		newValues.put("EMAIL", str_email);
		newValues.put("LASTID", lastId);

		// Insert the row into your table
		db.insert("HEALTHANDSAFETY", null, newValues);

	}

	public List<ContryDTO> getWorkRestricted() {
		ContryDTO dto;
		open();
		List<ContryDTO> list = new ArrayList<ContryDTO>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String name1;
		Cursor c = db.rawQuery("SELECT * FROM RESTRICTED", null);
		c.isFirst();
		while (c.moveToNext()) {
			name1 = c.getString(c.getColumnIndex("RESTRICTEDNAME"));
			dto = new ContryDTO(name1);
			list.add(dto);
			c.isAfterLast();
		}
		c.close();
		close();
		return list;
	}

	/**
	 * Prefix match on NOTS: "Roof" matches "Roofing repair". A null name becomes "null%". Any % or
	 * _ in name acts as a wildcard.
	 */
	public List<JobRecordsDTO> getJobRecordList(String name) {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<JobRecordsDTO> list = new ArrayList<JobRecordsDTO>();
		String id;
		String uid, jid, email, nots, lat, lon, img, audio;
		Cursor c = db.rawQuery("select * from JOBRECORD WHERE "
				+ "NOTS LIKE ?", new String[] { name + "%" });
		c.isFirst();
		while (c.moveToNext()) {
			id = c.getString(c.getColumnIndex("ID"));
			uid = c.getString(c.getColumnIndex("UID"));
			jid = c.getString(c.getColumnIndex("JID"));
			email = c.getString(c.getColumnIndex("EMAIL"));
			nots = c.getString(c.getColumnIndex("NOTS"));
			lat = c.getString(c.getColumnIndex("LATITUDE"));
			lon = c.getString(c.getColumnIndex("LONGITUDE"));
			img = c.getString(c.getColumnIndex("IMAGE"));
			audio = c.getString(c.getColumnIndex("AUDIO"));

			JobRecordsDTO dto = new JobRecordsDTO(id, uid, jid, email, nots,
					lat, lon, img, audio,"");
			list.add(dto);
			c.isAfterLast();
		}
		c.close();
		close();
		return list;

	}

	public List<JobRecordsOfWorksDTO> getRecordOfWorkList(String name) {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<JobRecordsOfWorksDTO> list = new ArrayList<JobRecordsOfWorksDTO>();
		String id;
		String uid, jid, email, nots;
		Cursor c = db.rawQuery("select * from RECORDOFWORK WHERE "
				+ "NOTS LIKE ?", new String[] { name + "%" });
		c.isFirst();
		while (c.moveToNext()) {

			id = c.getString(c.getColumnIndex("ID"));
			uid = c.getString(c.getColumnIndex("UID"));
			jid = c.getString(c.getColumnIndex("JID"));
			nots = c.getString(c.getColumnIndex("NOTS"));
			email = c.getString(c.getColumnIndex("EMAIL"));

			JobRecordsOfWorksDTO dto = new JobRecordsOfWorksDTO(id, uid, jid,
					nots, email);
			list.add(dto);
			c.isAfterLast();
		}
		c.close();
		close();
		return list;
	}

	/**
	 * Returns at most two HAZARD names that start with name, for suggestions. SQLite LIKE ignores
	 * ASCII case, so "wel" also matches "Welding".
	 */
	public List<ListViewDTO> getHazard(String name) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		List<ListViewDTO> list = new ArrayList<ListViewDTO>();
		String name1;
		Cursor c = db.rawQuery("select * from HAZARD WHERE "
				+ "HAZARD LIKE ? " + "limit 2", new String[] { name + "%" });
		c.isFirst();
		while (c.moveToNext()) {
			name1 = c.getString(c.getColumnIndex("HAZARD"));
			ListViewDTO dto = new ListViewDTO(name1);
			list.add(dto);
			c.isAfterLast();
		}
		c.close();
		close();
		return list;

	}

	/**
	 * Same prefix rule and two-row limit as getHazard, applied to SIGNATORY.
	 */
	public List<ListViewDTO> getSignatory(String name) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		List<ListViewDTO> list = new ArrayList<ListViewDTO>();
		String name1;
		Cursor c = db.rawQuery("select * from SIGNATORY WHERE "
				+ "SIGNATORY LIKE ? " + "limit 2", new String[] { name + "%" });
		c.isFirst();
		while (c.moveToNext()) {
			name1 = c.getString(c.getColumnIndex("SIGNATORY"));
			ListViewDTO dto = new ListViewDTO(name1);
			list.add(dto);
			c.isAfterLast();
		}
		c.close();
		close();
		return list;

	}

	/**
	 * Only rows whose JID equals str_jobId are returned. JobRecordsOfWorks.pId ends up holding the
	 * ID of the last row.
	 */
	public List<JobRecordsOfWorksDTO> getRecordOfWorkData(String str_jobId) {

		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		List<JobRecordsOfWorksDTO> list = new ArrayList<JobRecordsOfWorksDTO>();

		Cursor mCrsr = db.query("RECORDOFWORK", null, " JID=?",
				new String[] { str_jobId }, null, null, null);
		JobRecordsOfWorksDTO dto;

		String id;
		String uid, jid, email, nots;
		if (mCrsr.getCount() != 0) {
			mCrsr.isFirst();
			while (mCrsr.moveToNext()) {
				id = mCrsr.getString(mCrsr.getColumnIndex("ID"));
				uid = mCrsr.getString(mCrsr.getColumnIndex("UID"));
				jid = mCrsr.getString(mCrsr.getColumnIndex("JID"));
				nots = mCrsr.getString(mCrsr.getColumnIndex("NOTS"));
				email = mCrsr.getString(mCrsr.getColumnIndex("EMAIL"));

				JobRecordsOfWorks.pId = id;
				dto = new JobRecordsOfWorksDTO(id, uid, jid, nots, email);
				list.add(dto);
				mCrsr.isAfterLast();
			}
		}
		mCrsr.close();
		close();
		return list;

	}

	public List<JobRecordsOfWorksDTO> getRecordOfWorkDataAll() {

		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		List<JobRecordsOfWorksDTO> list = new ArrayList<JobRecordsOfWorksDTO>();

		Cursor mCrsr = db.rawQuery("SELECT * FROM RECORDOFWORK", null);
		JobRecordsOfWorksDTO dto;

		String id;
		String uid, jid, email, nots;
		int cnt = mCrsr.getCount();
		if (cnt > 0) {
			mCrsr.isFirst();
			while (mCrsr.moveToNext()) {
				id = mCrsr.getString(mCrsr.getColumnIndex("ID"));
				uid = mCrsr.getString(mCrsr.getColumnIndex("UID"));
				jid = mCrsr.getString(mCrsr.getColumnIndex("JID"));
				nots = mCrsr.getString(mCrsr.getColumnIndex("NOTS"));
				email = mCrsr.getString(mCrsr.getColumnIndex("EMAIL"));

				JobRecordsOfWorks.pId = id;
				dto = new JobRecordsOfWorksDTO(id, uid, jid, nots, email);
				list.add(dto);
				mCrsr.isAfterLast();
			}
		}
		mCrsr.close();
		close();
		return list;

	}

	/**
	 * Uses the db field directly, so it must be open. tablename goes into the SQL unbound, so it
	 * must be a real table with JID and ID columns. Without ORDER BY, the row read first is the
	 * one SQLite returns first.
	 */
	public String getSinlgeEntry(String jid, String tablename) {

		Cursor cursor = db.query(tablename, null, " JID=?",
				new String[] { jid }, null, null, null);

		// On no match this returns "" and leaves the database open. On a match it closes the
		// database.
		if (cursor.getCount() < 1)
		{
			cursor.close();
			return "";
		}

		cursor.moveToFirst();
		Id_single = cursor.getString(cursor.getColumnIndex("ID"));
		cursor.close();
		close();
		return Id_single;

	}

	/**
	 * IMAGE is not in this update, so the stored image stays as it was. Every update method below
	 * stores a writable database in db and closes it before returning. Later code that uses db
	 * directly needs it opened again.
	 */
	public void updateJobRecord(String userid, String strjob_id,
			String str_email, String str_desc, String lat, String longi,
			String audio, String pId) {

		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("UID", userid);
		values.put("JID", strjob_id);
		values.put("EMAIL", str_email);
		values.put("NOTS", str_desc);
		values.put("LATITUDE", lat);
		values.put("LONGITUDE", longi);
		values.put("AUDIO", audio);

		db.update("JOBRECORD", values, "ID = ?", new String[] { pId });
		db.close();

	}

	public void updateSyncContId(String id, String lastid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ContId", lastid);
		db.update("HEALTHCONTRACTOR", values, "ID = ?", new String[] { id });
		db.close();
	}

	/**
	 * This rewrites every SITESPECIFIC row whose CTo equals id, not just one row. For example,
	 * with id "5" and contid "812", every CTo of "5" becomes "812".
	 */
	public void updateSiteSpecificid(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CTo", contid);
		db.update("SITESPECIFIC", values, "CTo = ?", new String[] { id });
		db.close();
	}

	/**
	 * Same rewrite as updateSiteSpecificid, applied to the CFrom column.
	 */
	public void updateSiteSpecificSubConid(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CFrom", contid);
		db.update("SITESPECIFIC", values, "CFrom = ?", new String[] { id });
		db.close();
	}

	/**
	 * Every SITEINDUCTIONMAIN row with Con equal to id is changed to contid.
	 */
	public void updateSiteInductionConid(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Con", contid);
		db.update("SITEINDUCTIONMAIN", values, "Con = ?", new String[] { id });
		db.close();
	}

	public void updateSyncSubContId(String id, String lastid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("SubContId", lastid);
		db.update("HEALTHSUBCONTRACTOR", values, "ID = ?", new String[] { id });
		db.close();
	}

	public void updateHealthData(String userid, String strjob_id,
			String str_email, String nots, String summary, String lastId,
			String pId) {

		db = dbHelper.getWritableDatabase();
		ContentValues newValues = new ContentValues();

		// Assign values for each row.
		newValues.put("UID", userid);
		newValues.put("JID", strjob_id);
		newValues.put("SUMMARY", summary);
		newValues.put("NOTS", nots);
		newValues.put("EMAIL", str_email);
		newValues.put("LASTID", lastId);

		db.update("HEALTHANDSAFETY", newValues, "ID = ?", new String[] { pId });
		db.close();

	}

	public void updateRecordOfWork(String userid, String strjob_id,
			String str_email, String nots, String pId) {
		db = dbHelper.getWritableDatabase();
		ContentValues newValues = new ContentValues();

		// Assign values for each row.
		newValues.put("UID", userid);
		newValues.put("JID", strjob_id);
		newValues.put("NOTS", nots);
		newValues.put("EMAIL", str_email);

		db.update("RECORDOFWORK", newValues, "ID = ?", new String[] { pId });
		db.close();
	}

	/**
	 * Uses the db field directly, so it must be open. Success needs a REGISTERATION row that
	 * matches both values exactly. The toast needs a thread with a Looper, normally the main
	 * thread.
	 */
	public boolean Login(String username, String password) throws SQLException {
		Cursor mCursor = db.rawQuery("SELECT * FROM REGISTERATION WHERE "
				+ "username=?" + " AND " + "password=?", new String[] {
				username, password });
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				Toast.makeText(context, "Logged in successfully",
						Toast.LENGTH_SHORT).show();
				return true;
			}
		}

		return false;
	}
	/**
	 * Returns SITESPECIFIC rows that match all three arguments. Each row must have every column
	 * read below.
	 */
	public List<EditToolboxDTO> getToolboxdatatosync(String MyManagerId,
													 String UserID, String UserType) {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<EditToolboxDTO> list_info = new ArrayList<EditToolboxDTO>();
		String query = "select * from SITESPECIFIC Where MyManagerId=?"
				+ " And UserID=?" + " And UserType=?";
		Cursor c = db.rawQuery(query, new String[] { MyManagerId, UserID,
				UserType });
		EditToolboxDTO dto;

		if (c.getCount() != 0) {
			c.isFirst();
			while (c.moveToNext()) {
				dto = new EditToolboxDTO(
						c.getString(c.getColumnIndex("CJobId")), "jobName",
						c.getString(c.getColumnIndex("WorkSite")), c
						.getString(c.getColumnIndex("CTo")),
						c.getString(c.getColumnIndex("CFrom")),
						c.getString(c.getColumnIndex("EName")),
						c.getString(c.getColumnIndex("Svisor")),
						c.getString(c.getColumnIndex("Date")),
						c.getString(c.getColumnIndex("Hazard")),
						c.getString(c.getColumnIndex("COut")),
						c.getString(c.getColumnIndex("Discus")),
						c.getString(c.getColumnIndex("Review")),
						c.getString(c.getColumnIndex("RDate")),
						c.getString(c.getColumnIndex("ADate")),
						c.getString(c.getColumnIndex("EnterOn")));
				list_info.add(dto);
				c.isAfterLast();
			}
		}
		c.close();
		close();
		return list_info;
	}
	/**
	 * Only the cursor is closed here; the database is left open.
	 */
	public List<HazardRegisterCheckDTO> getHazardRegisterCheckSync(String MyManagerId, String UserID,
																   String UserType) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		HazardRegisterCheckDTO dto;
		List<HazardRegisterCheckDTO> list = new ArrayList<HazardRegisterCheckDTO>();
		String query = "Select * From HAZARDREGISTERCHECK Where MyManagerId=? And UserID=? And UserType=?";
		Cursor c = db.rawQuery(query, new String[] { MyManagerId, UserID, UserType });
		c.isFirst();
		while (c.moveToNext()) {

			String MyManagerId1=c.getString(c.getColumnIndex("MyManagerId"));
			String UserID1 = c.getString(c.getColumnIndex("UserID"));
			String UserType1=c.getString(c.getColumnIndex("UserType"));
			String HealthId1=c.getString(c.getColumnIndex("HealthId"));
			String CheckID1=c.getString(c.getColumnIndex("CheckID"));
			dto = new HazardRegisterCheckDTO(MyManagerId1,UserID1,UserType1,HealthId1,CheckID1);
			list.add(dto);
			c.isAfterLast();
		}
		c.close();
		return list;
	}
	/**
	 * Every HAZARDREGISTERCHECK row whose CheckID equals id gets contid.
	 */
	public void updateHazardCheckId(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CheckID", contid);
		db.update("HAZARDREGISTERCHECK", values, "CheckID = ?",
				new String[] { id });
		db.close();
	}
	/**
	 * Every SITESPECIFIC row whose Svisor equals id is changed, like the other id rewrites.
	 */
	public void updateSyncSupervisortId(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Svisor", contid);
		db.update("SITESPECIFIC", values, "Svisor = ?", new String[] { id });
		db.close();
	}
	/**
	 * Every SITEINDUCTIONMAIN row whose Foreman equals id gets contid.
	 */
	public void updateSiteInductionSupId(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Foreman", contid);
		db.update("SITEINDUCTIONMAIN", values, "Foreman = ?",
				new String[] { id });
		db.close();
	}
	/**
	 * Unlike the rewrites above, this matches on the row's own ID and fills in ServerID.
	 */
	public void updateSiteSpecificPrimaryId(String id, String lastid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ServerID", lastid);
		db.update("SITESPECIFIC", values, "ID = ?", new String[] { id });
		db.close();
	}
	public void updateAttendingCheckId(String id, String CheckIds) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CheckIds", CheckIds);
		db.update("ATTENDINGCHECK", values, "ID = ?", new String[] { id });
		db.close();
	}
	public void updateHealthImageImageId(String id, String imageId) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("imageId", imageId);
		db.update("HEALTHIMAGE", values, "ID = ?", new String[] { id });
		db.close();
	}

	/**
	 * tablename goes into the SQL unbound and must name a table with a HealthID column. All rows
	 * that hold id are changed.
	 */
	public void updateHealthIds(String id, String contid, String tablename) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("HealthID", contid);
		db.update(tablename, values, "HealthID = ?", new String[]{id});
		db.close();
	}

	/**
	 * SQLite column names ignore case, so HealthId and HealthID name the same column. This does
	 * the same update as updateHealthIds.
	 */
	public void updateAllHealthId(String id, String contid, String tablename) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("HealthId", contid);
		db.update(tablename, values, "HealthId = ?", new String[]{id});
		db.close();
	}
	public List<HazardSubstanceMainDTO> getHazardousMainSyncData(
			String MyManagerId, String UserID, String UserType) {


		String Address="";
		String Email ="";
		String PersonCharge="";
		String Employer="";
		String HealthId="";
		List<HazardSubstanceMainDTO> list = new ArrayList<HazardSubstanceMainDTO>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = "Select * From HAZARDOUSMAIN Where MyManagerId=?"
				+ " And UserID=?" + " And UserType=?";
		Cursor c = db.rawQuery(query, new String[] { MyManagerId, UserID,
				UserType });
		c.isFirst();
		// Keeps the values of the last matching row
		while (c.moveToNext()) {
			Address = c.getString(c.getColumnIndex("address"));
			Email = c.getString(c.getColumnIndex("email"));
			PersonCharge = c.getString(c.getColumnIndex("PersonCharge"));
			Employer = c.getString(c.getColumnIndex("Employer"));
			HealthId = c.getString(c.getColumnIndex("HealthId"));
			c.isAfterLast();
		}
		c.close();
		// An empty HealthId, including the case of no matching rows, returns the empty list. The
		// last matching row must not have a NULL HealthId, because equals is called on that value.
		if (!HealthId.equals("")) {
			list = getHazardousSubstanceSyncData(MyManagerId, UserID,
					UserType, HealthId, Address, Email, PersonCharge,
					Employer);
		}
		return list;
	}
}
