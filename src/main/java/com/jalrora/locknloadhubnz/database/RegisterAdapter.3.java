package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.jalrora.locknloadhubnz.DTO.JobRecordLocalDTO;
import com.jalrora.locknloadhubnz.DTO.RecordsImageDTO;
import com.jalrora.locknloadhubnz.DTO.SelfSafteyCheckListInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the app's local SQLite tables: job records, their images, policies and safety
 * checklists. Most read methods open the database and close it again within a single call.
 */
public class RegisterAdapter {
    /**
     * These lists are parallel: the same index in every list describes the same row.
     * getAllFromRecords fills them in the order UID, JID, NOTS, LATITUDE, LONGITUDE, IMAGE, AUDIO,
     * ID. They are static, so every adapter instance shares them, and each load replaces them.
     */
    public static ArrayList<String> columnArray1;
    public static ArrayList<String> columnArray2;
    public static ArrayList<String> columnArray3;
    public static ArrayList<String> columnArray4;
    public static ArrayList<String> columnArray5;
    public static ArrayList<String> columnArray6;
    public static ArrayList<String> columnArray7;
    public static ArrayList<String> columnArray8;
    public SQLiteDatabase db;
    private final Context context;
    private DataBaseHelper dbHelper;

    /**
     * Loads the checklist row for one manager and health id pair into a DTO. The query uses bound
     * parameters, so the ids are never pasted into the SQL.
     */
    public SelfSafteyCheckListInfoDTO getSelfSafetyInspectionChecklist(String HealthId, String MyManagerId) {

        SelfSafteyCheckListInfoDTO selfSafteyCheckListInfoDTO = new SelfSafteyCheckListInfoDTO();
        SelfSafteyCheckListInfoDTO.Result s = selfSafteyCheckListInfoDTO.new Result();
        this.open();
        // The helper returns the database that open() just opened.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from SELFSAFETYINSPECTIONCHECKLIST WHERE MyManagerId=? AND HealthId=?", new String[]{MyManagerId, HealthId});

        if (c.getCount() > 0) {
            c.isFirst();
            // Each matching row overwrites the same Result object, so when several rows match, the
            // last one read wins. When nothing matches, setResult is never called and the DTO
            // comes back without a result.
            while (c.moveToNext()) {
                // getColumnIndex returns -1 for a column the table lacks, and reading that index
                // throws. Every name listed here must therefore exist in
                // SELFSAFETYINSPECTIONCHECKLIST.
                s.setS153((c.getString(c.getColumnIndex("fh_15_Excavations"))));
                s.setS152(c.getString(c.getColumnIndex("fh_15_2_a")));
                s.setS1522(c.getString(c.getColumnIndex("fh_15_2_b")));
                s.setS151(c.getString(c.getColumnIndex("fh_15_1_a")));
                s.setS1511(c.getString(c.getColumnIndex("fh_15_1_b")));
                s.setS144(c.getString(c.getColumnIndex("l_14_4")));
                s.setS143(c.getString(c.getColumnIndex("l_14_3")));
                s.setS142(c.getString(c.getColumnIndex("l_14_2")));
                s.setS141(c.getString(c.getColumnIndex("l_14_1")));
                s.setS1311(c.getString(c.getColumnIndex("s_13_11")));
                s.setS1310(c.getString(c.getColumnIndex("s_13_10")));
                s.setS139(c.getString(c.getColumnIndex("s_13_9")));
                s.setS138(c.getString(c.getColumnIndex("s_13_8")));
                s.setS137(c.getString(c.getColumnIndex("s_13_7")));
                s.setS136(c.getString(c.getColumnIndex("s_13_6")));
                s.setS135(c.getString(c.getColumnIndex("s_13_5")));
                s.setS134(c.getString(c.getColumnIndex("s_13_4")));
                s.setS133(c.getString(c.getColumnIndex("s_13_3")));
                s.setS132(c.getString(c.getColumnIndex("s_13_2")));
                s.setS131(c.getString(c.getColumnIndex("s_13_1")));
                s.setS123(c.getString(c.getColumnIndex("t_12_3")));
                s.setS122(c.getString(c.getColumnIndex("t_12_2")));
                s.setS121(c.getString(c.getColumnIndex("t_12_1")));
                s.setS113(c.getString(c.getColumnIndex("c_11_3")));
                s.setS112(c.getString(c.getColumnIndex("c_11_2")));
                s.setS111(c.getString(c.getColumnIndex("c_11_1")));
                s.setS108(c.getString(c.getColumnIndex("ee_10_8")));
                s.setS107(c.getString(c.getColumnIndex("ee_10_7")));
                s.setS106(c.getString(c.getColumnIndex("ee_10_6")));
                s.setS105(c.getString(c.getColumnIndex("ee_10_5")));
                s.setS104(c.getString(c.getColumnIndex("ee_10_4")));
                s.setS103(c.getString(c.getColumnIndex("ee_10_3")));
                s.setS102(c.getString(c.getColumnIndex("ee_10_2")));
                s.setS101(c.getString(c.getColumnIndex("ee_10_1")));
                s.setS93(c.getString(c.getColumnIndex("wgc_9_3")));
                s.setS92(c.getString(c.getColumnIndex("wgc_9_2")));
                s.setS91(c.getString(c.getColumnIndex("wgc_9_1")));
                s.setS81(c.getString(c.getColumnIndex("e_8_1")));
                s.setS73(c.getString(c.getColumnIndex("cae_7_3")));
                s.setS72(c.getString(c.getColumnIndex("cae_7_2")));
                s.setS71(c.getString(c.getColumnIndex("cae_7_1")));
                s.setS67(c.getString(c.getColumnIndex("chle_6_7")));
                s.setS66(c.getString(c.getColumnIndex("chle_6_6")));
                s.setS65(c.getString(c.getColumnIndex("chle_6_5")));
                s.setS64(c.getString(c.getColumnIndex("chle_6_4")));
                s.setS63(c.getString(c.getColumnIndex("chle_6_3")));
                s.setS62(c.getString(c.getColumnIndex("chle_6_2")));
                s.setS61(c.getString(c.getColumnIndex("chle_6_1")));
                s.setS58(c.getString(c.getColumnIndex("fafp_5_8")));
                s.setS57(c.getString(c.getColumnIndex("fafp_5_7")));
                s.setS56(c.getString(c.getColumnIndex("fafp_5_6")));
                s.setS55(c.getString(c.getColumnIndex("fafp_5_5")));
                s.setS54(c.getString(c.getColumnIndex("fafp_5_4")));
                s.setS53(c.getString(c.getColumnIndex("fafp_5_3")));
                s.setS52(c.getString(c.getColumnIndex("fafp_5_2")));
                s.setS51(c.getString(c.getColumnIndex("fafp_5_1")));
                s.setS44(c.getString(c.getColumnIndex("pse_4_4")));
                s.setS43(c.getString(c.getColumnIndex("pse_4_3")));
                s.setS42(c.getString(c.getColumnIndex("pse_4_2")));
                s.setS41(c.getString(c.getColumnIndex("pse_4_1")));
                s.setS34(c.getString(c.getColumnIndex("gsta_3_4")));
                s.setS33(c.getString(c.getColumnIndex("gsta_3_3")));
                s.setS32(c.getString(c.getColumnIndex("gsta_3_2")));
                s.setS31(c.getString(c.getColumnIndex("gsta_3_1")));
                s.setS24(c.getString(c.getColumnIndex("sf_2_4")));
                s.setS23(c.getString(c.getColumnIndex("sf_2_3")));
                s.setS22(c.getString(c.getColumnIndex("sf_2_2")));
                s.setS21(c.getString(c.getColumnIndex("sf_2_1")));
                s.setS15(c.getString(c.getColumnIndex("sc_1_5")));
                s.setS14(c.getString(c.getColumnIndex("sc_1_4")));
                s.setS13(c.getString(c.getColumnIndex("sc_1_3")));
                s.setS12(c.getString(c.getColumnIndex("sc_1_2")));
                s.setS11(c.getString(c.getColumnIndex("sc_1_1")));
                s.setMainHealthId(c.getString(c.getColumnIndex("HealthId")));
                s.setSafety(c.getString(c.getColumnIndex("safety")));
                s.setSide(c.getString(c.getColumnIndex("side")));
                s.setDate(c.getString(c.getColumnIndex("date")));
                s.setInspectionBy(c.getString(c.getColumnIndex("inspection_by")));
                s.setEmployer(c.getString(c.getColumnIndex("employer")));
                s.setId(c.getString(c.getColumnIndex("MyManagerId")));
                selfSafteyCheckListInfoDTO.setResult(s);
                c.isAfterLast();
            }
        }
        c.close();
        this.close();
        return selfSafteyCheckListInfoDTO;
    }

    public RegisterAdapter(Context _context) {
        context = _context;
        // Every adapter instance uses the same database file and schema version. The tables read
        // below belong to that file.
        dbHelper = new DataBaseHelper(context, "registeration.db", null, 17);
    }

    /**
     * This returns the adapter itself so calls can be chained. The db field stays unset until this
     * runs.
     */
    public RegisterAdapter open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * The result is null before open() and a closed database after close().
     */
    public SQLiteDatabase getDatabaseInstance() {
        return db;
    }

    /**
     * Each call opens the database, inserts one image row linked to its parent through PARENTID,
     * and closes it again.
     */
    public void insertImage(String Image, String lat, String lon, String pid) {
        this.open();
        ContentValues newValues = new ContentValues();
        newValues.put("IMAGENAME", Image);
        newValues.put("PARENTID", pid);
        newValues.put("LATITUDE", lat);
        newValues.put("LONGITUDE", lon);

        db.insert("JOBRECORDIMAGE", null, newValues);
        this.close();
    }

    /**
     * Loads every JOBRECORD row into the shared column lists. An empty table leaves every list
     * empty.
     */
    public void getAllFromRecords() {
        this.open();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM JOBRECORD", null);
        int iRow = c.getCount();
        columnArray1 = new ArrayList<String>();
        columnArray2 = new ArrayList<String>();
        columnArray3 = new ArrayList<String>();
        columnArray4 = new ArrayList<String>();
        columnArray5 = new ArrayList<String>();
        columnArray6 = new ArrayList<String>();
        columnArray7 = new ArrayList<String>();
        columnArray8 = new ArrayList<String>();
        if (iRow > 0) {
            c.isFirst();
            while (c.moveToNext()) {
                columnArray1.add(c.getString(c.getColumnIndex("UID")));
                columnArray2.add(c.getString(c.getColumnIndex("JID")));
                columnArray3.add(c.getString(c.getColumnIndex("NOTS")));
                columnArray4.add(c.getString(c.getColumnIndex("LATITUDE")));
                columnArray5.add(c.getString(c.getColumnIndex("LONGITUDE")));
                columnArray6.add(c.getString(c.getColumnIndex("IMAGE")));
                columnArray7.add(c.getString(c.getColumnIndex("AUDIO")));
                columnArray8.add(c.getString(c.getColumnIndex("ID")));
                c.isAfterLast();
            }
        }
        c.close();
        this.close();
    }

    /**
     * Builds one DTO per JOBRECORD row, passing ID first to match the constructor's argument
     * order. This also replaces the shared column lists with empty ones that it never fills, so
     * callers reading those lists afterwards see no rows.
     */
    public List<JobRecordLocalDTO> getAllFromRecords1() {
        this.open();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<JobRecordLocalDTO> pList = new ArrayList<JobRecordLocalDTO>();
        Cursor c = db.rawQuery("SELECT * FROM JOBRECORD", null);
        int iRow = c.getCount();
        columnArray1 = new ArrayList<String>();
        columnArray2 = new ArrayList<String>();
        columnArray3 = new ArrayList<String>();
        columnArray4 = new ArrayList<String>();
        columnArray5 = new ArrayList<String>();
        columnArray6 = new ArrayList<String>();
        columnArray7 = new ArrayList<String>();
        columnArray8 = new ArrayList<String>();
        if (iRow > 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String UID = c.getString(c.getColumnIndex("UID"));
                String JID = c.getString(c.getColumnIndex("JID"));
                String NOTS = c.getString(c.getColumnIndex("NOTS"));
                String LATITUDE = c.getString(c.getColumnIndex("LATITUDE"));
                String LONGITUDE = c.getString(c.getColumnIndex("LONGITUDE"));
                c.getString(c.getColumnIndex("IMAGE"));
                String AUDIO = c.getString(c.getColumnIndex("AUDIO"));
                String ID = c.getString(c.getColumnIndex("ID"));

                // The image column is read but not passed on; the DTO gets an empty image
                pList.add(new JobRecordLocalDTO(ID, UID, JID, NOTS, LATITUDE, LONGITUDE, "", AUDIO));
                c.isAfterLast();
            }
        }
        c.close();
        return pList;
    }

    /**
     * Only the first four shared lists are replaced here. The lists from five to eight keep
     * whatever an earlier call left in them, so their lengths can differ from the first four.
     */
    public void getAllFromRecordsOfWork() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM RECORDOFWORK", null);
        int iRow = c.getCount();
        columnArray1 = new ArrayList<String>();
        columnArray2 = new ArrayList<String>();
        columnArray3 = new ArrayList<String>();
        columnArray4 = new ArrayList<String>();
        if (iRow > 0) {
            c.isFirst();
            while (c.moveToNext()) {
                columnArray1.add(c.getString(c.getColumnIndex("UID")));
                columnArray2.add(c.getString(c.getColumnIndex("JID")));
                columnArray3.add(c.getString(c.getColumnIndex("NOTS")));
                columnArray4.add(c.getString(c.getColumnIndex("ID")));
                c.isAfterLast();
            }
        }
        c.close();
        this.close();
    }

    public String getImage(String pid) {

        String imagepath;
        this.open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String SQLString = "";
        String CRLF = "\r\n";
        // The CRLF pieces only separate the SQL words, and SQLite reads them as whitespace.
        // Ordering by ID with limit 1 picks the lowest-ID image stored for this parent.
        SQLString = SQLString + "select * from JOBRECORDIMAGE" + CRLF
                + "where PARENTID = ? " + CRLF
                + " order by " + " ID" + " limit 1";

        Cursor c = db.rawQuery(SQLString, new String[]{String.valueOf(pid)});
        if (c.getCount() < 1) {
            c.close();
            // An empty string, not null, means the parent has no image.
            imagepath = "";
        } else {
            c.moveToFirst();
            imagepath = c.getString(c.getColumnIndex("IMAGENAME"));
            if (imagepath.equals("")) {
                imagepath = "";
            }
            c.close();

            this.close();
        }
        return imagepath;
    }

    public List<RecordsImageDTO> getAllImage(String pid) {

        this.open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String SQLString = "";
        String CRLF = "\r\n";

        List<RecordsImageDTO> pList = new ArrayList<RecordsImageDTO>();

        SQLString = SQLString + "select * from JOBRECORDIMAGE" + CRLF
                + "where PARENTID = ? " + CRLF;

        Cursor c = db.rawQuery(SQLString, new String[]{String.valueOf(pid)});

        c.isFirst();
        while (c.moveToNext()) {
            String ID = c.getString(c.getColumnIndex("ID"));
            String imagname = c.getString(c.getColumnIndex("IMAGENAME"));
            String lat = c.getString(c.getColumnIndex("LATITUDE"));
            String longi = c.getString(c.getColumnIndex("LONGITUDE"));

            // The four-argument form takes the ID first. A parent with no images gives an empty
            // list.
            pList.add(new RecordsImageDTO(ID, imagname, lat, longi));
            c.isAfterLast();
        }

        c.close();

        this.close();

        return pList;
    }

    public List<RecordsImageDTO> getAllFromJOBRECORDIMAGE() {

        this.open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<RecordsImageDTO> pList = new ArrayList<RecordsImageDTO>();

        String SQLString = "SELECT * FROM JOBRECORDIMAGE";

        Cursor c = db.rawQuery(SQLString, null);

        c.isFirst();
        while (c.moveToNext()) {
            String ID = c.getString(c.getColumnIndex("ID"));
            String imagname = c.getString(c.getColumnIndex("IMAGENAME"));
            String lat = c.getString(c.getColumnIndex("LATITUDE"));
            String longi = c.getString(c.getColumnIndex("LONGITUDE"));
            String parentId = c.getString(c.getColumnIndex("PARENTID"));

            // This five-argument constructor takes the name first and the ID fourth. That differs
            // from getAllImage, which passes the ID first, so the two argument orders must not be
            // swapped.
            pList.add(new RecordsImageDTO(imagname, lat, longi, ID, parentId));
            c.isAfterLast();
        }

        c.close();

        this.close();

        return pList;
    }

    /**
     * This insert uses the db field without opening it. The caller must call open() beforehand and
     * close() afterwards.
     */
    public void insertJobSignatory(String Signatory) {

        ContentValues newValues = new ContentValues();
        newValues.put("SIGNATORY", Signatory);
        db.insert("SIGNATORY", null, newValues);
    }

    /**
     * Like insertJobSignatory, this needs a database already opened by the caller.
     */
    public void insertJobHazard(String Hazard) {

        ContentValues newValues = new ContentValues();
        newValues.put("HAZARD", Hazard);
        db.insert("HAZARD", null, newValues);
    }

    /**
     * This writes to HEALTHPOLICY, not to the ADDHEALTHPOLICY table that getHealthPolicy reads. It
     * also needs a database the caller has opened.
     */
    public void insertHealthPolicy(String MymanagerId, String Userid, String UserType, String JobID, String Pdf, String examplePdf, String oldPdfPolicy) {

        ContentValues newValues = new ContentValues();
        newValues.put("MyManagerId", MymanagerId);
        newValues.put("UserID", Userid);
        newValues.put("UserType", UserType);
        newValues.put("JobId", JobID);
        newValues.put("PolicyPdf", Pdf);
        newValues.put("examplePdf", examplePdf);
        newValues.put("oldPdfPolicy", oldPdfPolicy);

        db.insert("HEALTHPOLICY", null, newValues);
    }

    /**
     * These are the rows that getHealthPolicy and updateHealthPolicy read and change. The caller
     * must open the database first.
     */
    public void AddHealthPolicy(String MyManagerId, String UserID, String UserType, String JobId, String oldPdfPolicy, String companyName, String email, String companylogo, String PolicyPdf) {
        ContentValues newvalues = new ContentValues();
        newvalues.put("MyManagerId", MyManagerId);
        newvalues.put("UserID", UserID);
        newvalues.put("UserType", UserType);
        newvalues.put("JobId", JobId);
        newvalues.put("oldPdfPolicy", oldPdfPolicy);
        newvalues.put("companyName", companyName);
        newvalues.put("email", email);
        newvalues.put("companylogo", companylogo);
        newvalues.put("PolicyPdf", PolicyPdf);
        db.insert("ADDHEALTHPOLICY", null, newvalues);
    }

    public String[] getHealthPolicy(String MyManagerId, String UserID, String UserType) {

        // The array has ten slots, but only indexes 0 to 8 are ever written, so index 9 is always
        // null. The order is manager id, user id, user type, job id, old policy, company name,
        // email, logo, policy PDF.
        String[] arr = new String[10];
        this.open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from ADDHEALTHPOLICY WHERE MyManagerId=? AND UserID=? AND UserType=?", new String[]{MyManagerId, UserID, UserType});
        if (c.getCount() > 0) {
            c.isFirst();
            // When several rows match, the last row read overwrites the earlier ones.
            while (c.moveToNext()) {
                arr[0] = c.getString(c.getColumnIndex("MyManagerId"));
                arr[1] = c.getString(c.getColumnIndex("UserID"));
                arr[2] = c.getString(c.getColumnIndex("UserType"));
                arr[3] = c.getString(c.getColumnIndex("JobId"));
                arr[4] = c.getString(c.getColumnIndex("oldPdfPolicy"));
                arr[5] = c.getString(c.getColumnIndex("companyName"));
                arr[6] = c.getString(c.getColumnIndex("email"));
                arr[7] = c.getString(c.getColumnIndex("companylogo"));
                arr[8] = c.getString(c.getColumnIndex("PolicyPdf"));

                c.isAfterLast();
            }
        } else {
            // When nothing matches, the nine used slots are set to empty strings so callers can
            // read them without a null check.
            arr[0] = "";
            arr[1] = "";
            arr[2] = "";
            arr[3] = "";
            arr[4] = "";
            arr[5] = "";
            arr[6] = "";
            arr[7] = "";
            arr[8] = "";

        }

        c.close();

        this.close();

        return arr;
    }

    // Updates the stored policy PDF of the manager's health policy

    public void updateHealthPolicy(String PolicyPdf, String MyManagerId) {
        // This method opens its own writable database and closes it, so the caller does not need
        // open(). Every ADDHEALTHPOLICY row for this manager gets the new PDF.
        db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("PolicyPdf", PolicyPdf);
        db.update("ADDHEALTHPOLICY", cv, "MyManagerId = ?", new String[]{MyManagerId});
        db.close();
    }
}
