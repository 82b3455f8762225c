package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.AccidentDTO;
import com.jalrora.locknloadhubnz.DTO.AddAccidentImageDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisDTO;
import com.jalrora.locknloadhubnz.DTO.HazardSubstanceMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardousSubstanceDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentInfoDTO;
import com.jalrora.locknloadhubnz.DTO.SiteInductionImageDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisImageDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the register tables through DataBaseHelper. Methods handle the connection
 * differently: some wrap their work in open() and close(), some take a database from dbHelper and
 * never close it, and the insert methods use the db field as it already stands.
 */
public class RegisterAdapter {

    private DataBaseHelper dbHelper;
    /**
     * Written by the update methods and used by drop, delete and insert methods. Read methods
     * declare their own local db, which hides this field.
     */
    public SQLiteDatabase db;

    /**
     * Always returns a one-element list, even when no substance rows match; its listSub is then
     * empty. Address, Email, PersonCharge and Employer come from the arguments, not from the
     * table, and the main DTO's id is always "1".
     */
    public List<HazardSubstanceMainDTO> getHazardousSubstanceSyncData(String MyManagerId,String UserID,String UserType,String HealthId,String Address,String Email,String PersonCharge,String Employer) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String Query1 = "Select * From HAZARDOUSSUBSTANCE Where MyManagerId=? And UserID=? And UserType=? And HealthId=?";

        // String.valueOf on a null argument gives the text "null", so a null id matches rows
        // holding that text instead of failing at binding.
        Cursor c = db.rawQuery(Query1, new String[]{String.valueOf(MyManagerId), String.valueOf(UserID), String.valueOf(UserType), String.valueOf(HealthId)});

        List<HazardSubstanceMainDTO> list = new ArrayList<HazardSubstanceMainDTO>();

        List<HazardousSubstanceDTO> listSub = new ArrayList<HazardousSubstanceDTO>();

        c.isFirst();
        while (c.moveToNext()) {

            // If a column is absent from the table, getColumnIndex returns -1 and reading that
            // index fails.
            String Date = c.getString(c.getColumnIndex("Date"));
            String Material = c.getString(c.getColumnIndex("Material"));
            String Supplier = c.getString(c.getColumnIndex("Supplier"));
            String HazardPotential = c.getString(c.getColumnIndex("HazardPotential"));
            String SaferAlternative = c.getString(c.getColumnIndex("SaferAlternative"));
            String ActionRecommended = c.getString(c.getColumnIndex("ActionRecommended"));
            String ReviewDate = c.getString(c.getColumnIndex("ReviewDate"));
            String ClothingRequired = c.getString(c.getColumnIndex("ClothingRequired"));
            String ID = c.getString(c.getColumnIndex("ID"));

            listSub.add(new HazardousSubstanceDTO(ID, Material, Supplier, HazardPotential, ClothingRequired, Date, ReviewDate, SaferAlternative, ActionRecommended));
            c.isAfterLast();
        }
        c.close();
        list.add(new HazardSubstanceMainDTO("1",HealthId,Address,Email,PersonCharge,Employer,listSub));

        return list;
    }

    /**
     * One AnalysisDTO per TASKANALYSISMAIN row, across all users, with no filter.
     */
    public List<AnalysisDTO> getTaskAnalysisMainSync() {
        //open the database
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from TASKANALYSISMAIN", null);
        new ArrayList<>();
        List<AnalysisDTO> list = new ArrayList<AnalysisDTO>();
        new ArrayList<>();
        // This single list instance goes to every AnalysisDTO and is never filled here.
        List<TaskAnalysisInfoDTO> listSubTask = new ArrayList<TaskAnalysisInfoDTO>();

        c.isFirst();
        while (c.moveToNext())
        {
            String TDate = c.getString(c.getColumnIndex("TDate"));
            String TAAddress = c.getString(c.getColumnIndex("TAAddress"));
            String TAEmployer = c.getString(c.getColumnIndex("TAEmployer"));
            String TAPPE = c.getString(c.getColumnIndex("TAPPE"));
            String TATBE = c.getString(c.getColumnIndex("TATBE"));
            String TAPlant = c.getString(c.getColumnIndex("TAPlant"));
            String TACompleteBy = c.getString(c.getColumnIndex("TACompleteBy"));
            String TACompleteDate = c.getString(c.getColumnIndex("TACompleteDate"));
            String ID = c.getString(c.getColumnIndex("ID"));
            String HealthIdmain = c.getString(c.getColumnIndex("HealthId"));

            list.add(new AnalysisDTO(ID,HealthIdmain,TDate,TAAddress,TAEmployer,TAPPE,TATBE,TAPlant,TACompleteBy,TACompleteDate,listSubTask));
            c.isAfterLast();
        }
        c.close();
        close();
        return list;
    }

    /**
     * Rows are matched by their current TaskMainId equal to id, then given mainId and healthid.
     * The returned array is fixed and does not reflect how many rows changed.
     */
    public String[] updateTaskAnalysisSubHealthId(String id, String mainId, String healthid) {
        String result[] = {"1", "Updated Successfully. "};

        db = dbHelper.getWritableDatabase();
        ContentValues newValues = new ContentValues();

        newValues.put("TaskMainId", mainId);
        newValues.put("HealthId", healthid);

        db.update("TASKANALYSISSUB", newValues, "TaskMainId = ?", new String[]{id});
        db.close();

        return result;
    }

    /**
     * Returns one AccidentDTO per matching row. Each one has id "1", an empty third field and two
     * null fields. The returned list is empty when nothing matches.
     */
    public List<AccidentDTO> getAccidentMainSync(String MyManagerId, String UserID, String UserType) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<AccidentDTO> listMain = new ArrayList<AccidentDTO>();

        String Query = "Select * From ACCIDENT Where MyManagerId=? And UserID=? And UserType=?";

        Cursor c = db.rawQuery(Query, new String[]{String.valueOf(MyManagerId), String.valueOf(UserID), String.valueOf(UserType)});

        c.isFirst();
        while (c.moveToNext()) {

            String EName = c.getString(c.getColumnIndex("EName"));
            String PName = c.getString(c.getColumnIndex("PName"));
            String HealthID = c.getString(c.getColumnIndex("HealthID"));

            listMain.add(new AccidentDTO("1", HealthID,"", EName, PName,null, null));
            c.isAfterLast();
        }
        c.close();

        return listMain;
    }

    /**
     * Returns an empty list when no SUBACCIDENT row has this HealthID.
     */
    public List<IncidentInfoDTO> getAccidentListSync(String HealthId) {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<IncidentInfoDTO> list = new ArrayList<>();

        Cursor c = db.rawQuery("select * from SUBACCIDENT Where HealthID=?", new String[]{String.valueOf(HealthId)});

        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {
                String IncidentName = c.getString(c.getColumnIndex("IncidentName"));
                String ID = c.getString(c.getColumnIndex("ID"));
                String str1 = c.getString(c.getColumnIndex("str1"));
                String str2 = c.getString(c.getColumnIndex("str2"));
                String str3 = c.getString(c.getColumnIndex("str3"));
                String str4 = c.getString(c.getColumnIndex("str4"));
                String str5 = c.getString(c.getColumnIndex("str5"));
                String str6 = c.getString(c.getColumnIndex("str6"));

                list.add(new IncidentInfoDTO(ID, IncidentName, str1, str2, str3, str4, str5, str6));
                c.isAfterLast();
            }
        }
        // The cursor is closed before close() so that no open cursor is left on the connection.
        c.close();
        close();
        return list;
    }

    /**
     * Removes every JOB row and recreates the table, which also resets its autoincrement ids. The
     * CREATE statement must stay in step with the columns read in getJobNameandReference.
     */
    public void drop() {
        open();
        db.execSQL("DROP TABLE IF EXISTS JOB");
        db.execSQL("create table JOB(ID integer primary key autoincrement,JID text,USERID text,JOBNAME text,MANAGERID text,JobReference text) ");

        close();
    }

    /**
     * Uses the db field without calling open() or close(), so a caller must already have it open
     * for writing. The result is always "1" because the row id from insert, -1 on failure, is not
     * checked.
     */
    public String[] insertSiteInductionImage(String MyManagerId, String UserId, String HealthId, String Email, String ImageList) {

        String arrResp[] = {"1", "SiteInductionImage Inserted successfully."};

        ContentValues newValues = new ContentValues();
        newValues.put("MyManagerId", MyManagerId);
        newValues.put("UserId", UserId);
        newValues.put("HealthId", HealthId);
        newValues.put("Email", Email);
        newValues.put("Image", ImageList);

        db.insert("SITEINDUCTIONIMAGE", null, newValues);
        return arrResp;
    }

    /**
     * Every DTO gets an empty-string id; the table's ID column is not read.
     */
    public List<SiteInductionImageDTO> getSiteInductionImage(String HealthId) {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<SiteInductionImageDTO> list = new ArrayList<>();

        Cursor c = db.rawQuery("select * from SITEINDUCTIONIMAGE Where HealthId=?", new String[]{String.valueOf(HealthId)});

        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {
                String MyManagerId = c.getString(c.getColumnIndex("MyManagerId"));
                String UserId = c.getString(c.getColumnIndex("UserId"));
                String HealtId = c.getString(c.getColumnIndex("HealthId"));
                String Email = c.getString(c.getColumnIndex("Email"));
                String Image = c.getString(c.getColumnIndex("Image"));


                list.add(new SiteInductionImageDTO("", Image, MyManagerId, UserId, HealtId, Email));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    public List<SiteInductionImageDTO> getAllSiteInductionImage() {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<SiteInductionImageDTO> list = new ArrayList<>();

        Cursor c = db.rawQuery("select * from SITEINDUCTIONIMAGE ", null);

        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {
                String MyManagerId = c.getString(c.getColumnIndex("MyManagerId"));
                String UserId = c.getString(c.getColumnIndex("UserId"));
                String HealtId = c.getString(c.getColumnIndex("HealthId"));
                String Email = c.getString(c.getColumnIndex("Email"));
                String Image = c.getString(c.getColumnIndex("Image"));


                list.add(new SiteInductionImageDTO("", Image, MyManagerId, UserId, HealtId, Email));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    /**
     * Deletes all induction images and recreates the table with the same columns that the image
     * read methods expect.
     */
    public void dropSiteInduction() {
        open();
        db.execSQL("DROP TABLE IF EXISTS SITEINDUCTIONIMAGE");

        db.execSQL("create table SITEINDUCTIONIMAGE(ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text) ");

        close();
    }

    /**
     * Returns "" when no SITESPECIFIC row has this ID. If several rows match, the last one read
     * wins, and a NULL column gives null.
     */
    public String getHealthSafetySectionUsed(String ID) {
        String SectionUsed = "";
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String Query = "select * from SITESPECIFIC Where ID=?";

        Cursor c = db.rawQuery(Query, new String[]{String.valueOf(ID)});

        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {

                SectionUsed = c.getString(c.getColumnIndex("SectionUsed"));

                c.isAfterLast();
            }
        }
        c.close();
        close();
        return SectionUsed;
    }

    /**
     * Unlike the read paths, ID is bound directly rather than through String.valueOf, so a null ID
     * is not turned into the text "null".
     */
    public void updateHealthSafetySectionUsed(String ID, String SectionUsed) {

        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("SectionUsed", SectionUsed);
        db.update("SITESPECIFIC", values, "ID = ?", new String[]{ID});
        db.close();
    }

    /**
     * Table names cannot be bound as ? parameters, so tableName goes into the SQL text unchanged
     * and must be a bare table name. It deletes rows only; the table and its schema stay.
     */
    public void deleteAll(String tableName) {

        open();
        Log.i("deleted", "----deleted-----");
        db.execSQL("delete from " + tableName);
        close();
    }

    /**
     * HealthId only selects the rows and is not itself written. Every SITEINDUCTIONMAIN row with
     * that HealthId receives the same values.
     */
    public void updateSiteInductionMainTable(String MyManagerId, String UserId, String UserType, String HealthId, String Address, String Con, String SubCon, String Foreman, String date, String SyncStatus, String notes) {
        db = dbHelper.getWritableDatabase();
        ContentValues newValues = new ContentValues();

        newValues.put("MyManagerId", MyManagerId);
        newValues.put("UserId", UserId);
        newValues.put("UserType", UserType);
        newValues.put("Address", Address);
        newValues.put("Con", Con);
        newValues.put("SubCon", SubCon);
        newValues.put("Foreman", Foreman);
        newValues.put("date", date);
        newValues.put("SyncStatus", SyncStatus);
        newValues.put("notes", notes);

        db.update("SITEINDUCTIONMAIN", newValues, "HealthId = ? ", new String[]{HealthId});

        db.close();
    }

    /**
     * One entry per SITEINDUCTIONMAIN row, so a repeated HealthId appears more than once. There is
     * no ORDER BY, so order is whatever SQLite returns.
     */
    public List<String> getSiteInductionHID() {
        open();
        List<String> arr = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from SITEINDUCTIONMAIN ", null);


        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {
                String HealthIdN = c.getString(c.getColumnIndex("HealthId"));

                arr.add(HealthIdN);

                c.isAfterLast();
            }

        }
        c.close();
        close();
        return arr;
    }

    /**
     * The deleteSingle methods each remove every row for one HealthId in a single table, so
     * clearing a record across tables means calling each one.
     */
    public void deleteSingleACCIDENT(String HealthID) {

        open();
        String Query = "Delete From ACCIDENT Where HealthID=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleATTENDINGCHECK(String HealthID) {

        open();
        String Query = "Delete From ATTENDINGCHECK Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleHAZARDOUSMAIN(String HealthID) {

        open();
        String Query = "Delete From HAZARDOUSMAIN Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleHAZARDOUSSUBSTANCE(String HealthID) {

        open();
        String Query = "Delete From HAZARDOUSSUBSTANCE Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleHAZARDREGISTER(String HealthID) {

        open();
        String Query = "Delete From HAZARDREGISTER Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleHAZARDREGISTERCHECK(String HealthID) {

        open();
        String Query = "Delete From HAZARDREGISTERCHECK Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleSITEINDUCTION(String HealthID) {

        open();
        String Query = "Delete From SITEINDUCTION Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleSITEINDUCTIONIMAGE(String HealthID) {

        open();
        String Query = "Delete From SITEINDUCTIONIMAGE Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleSITEINDUCTIONMAIN(String HealthID) {

        open();
        String Query = "Delete From SITEINDUCTIONMAIN Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Here the argument is compared with the ID column, not HealthId, matching how
     * getHealthSafetySectionUsed looks rows up.
     */
    public void deleteSingleSITESPECIFIC(String HealthID) {

        open();
        String Query = "Delete From SITESPECIFIC Where ID=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleSUBACCIDENT(String HealthID) {

        open();
        String Query = "Delete From SUBACCIDENT Where HealthID=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleTASKANALYSISDROP(String HealthID) {

        open();
        String Query = "Delete From TASKANALYSISDROP Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleTASKANALYSISMAIN(String HealthID) {

        open();
        String Query = "Delete From TASKANALYSISMAIN Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleTASKANALYSISSUB(String HealthID) {

        open();
        String Query = "Delete From TASKANALYSISSUB Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    public void deleteSingleTASKCHECK(String HealthID) {

        open();
        String Query = "Delete From TASKCHECK Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Returns {"", ""} when no JOB row has this JID. If several match, the last row read supplies
     * both values.
     */
    public String[] getJobNameandReference(String JID) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String Query = "Select * From JOB Where JID=?";

        Cursor c = db.rawQuery(Query, new String[]{String.valueOf(JID)});
        String result[] = {"", ""};
        c.isFirst();

        while (c.moveToNext()) {

            String JOBNAME = c.getString(c.getColumnIndex("JOBNAME"));
            String JobReference = c.getString(c.getColumnIndex("JobReference"));

            result[0] = JOBNAME;
            result[1] = JobReference;

            c.isAfterLast();
        }
        c.close();
        return result;
    }

    /**
     * Same rules as insertSiteInductionImage: the db field must already be open, and the result is
     * fixed at "1" whatever insert returns.
     */
    public String[] insertAddAccidentImage(String MyManagerId, String UserId, String HealthId, String Email, String ImageList) {

        String arrResp[] = {"1", "SiteInductionImage Inserted successfully."};

        ContentValues newValues = new ContentValues();
        newValues.put("MyManagerId", MyManagerId);
        newValues.put("UserId", UserId);
        newValues.put("HealthId", HealthId);
        newValues.put("Email", Email);
        newValues.put("Image", ImageList);

        db.insert("ADDACCIDENTIMAGE", null, newValues);
        return arrResp;
    }

    public List<AddAccidentImageDTO> getAddAccidentImage(String HealthId) {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<AddAccidentImageDTO> list = new ArrayList<>();

        Cursor c = db.rawQuery("select * from ADDACCIDENTIMAGE Where HealthId=?", new String[]{String.valueOf(HealthId)});

        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {
                String MyManagerId = c.getString(c.getColumnIndex("MyManagerId"));
                String UserId = c.getString(c.getColumnIndex("UserId"));
                String HealtId = c.getString(c.getColumnIndex("HealthId"));
                String Email = c.getString(c.getColumnIndex("Email"));
                String Image = c.getString(c.getColumnIndex("Image"));


                list.add(new AddAccidentImageDTO("", Image, MyManagerId, UserId, HealtId, Email));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    public List<AddAccidentImageDTO> getAllAddAccidentImage() {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<AddAccidentImageDTO> list = new ArrayList<>();

        Cursor c = db.rawQuery("select * from ADDACCIDENTIMAGE ", null);

        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {
                String MyManagerId = c.getString(c.getColumnIndex("MyManagerId"));
                String UserId = c.getString(c.getColumnIndex("UserId"));
                String HealtId = c.getString(c.getColumnIndex("HealthId"));
                String Email = c.getString(c.getColumnIndex("Email"));
                String Image = c.getString(c.getColumnIndex("Image"));


                list.add(new AddAccidentImageDTO("", Image, MyManagerId, UserId, HealtId, Email));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    /**
     * Deletes all accident images and recreates ADDACCIDENTIMAGE with the columns the accident
     * image readers use.
     */
    public void dropAddAccident() {
        open();
        db.execSQL("DROP TABLE IF EXISTS ADDACCIDENTIMAGE");

        db.execSQL("create table ADDACCIDENTIMAGE(ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text) ");

        close();
    }

    public void deleteSingleAddAccidentImage(String HealthID) {

        open();
        String Query = "Delete From ADDACCIDENTIMAGE Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Same rules as insertSiteInductionImage: the db field must already be open, and the result is
     * fixed at "1" whatever insert returns.
     */
    public String[] insertTaskAnalysisImage(String MyManagerId, String UserId, String HealthId, String Email, String ImageList) {

        String arrResp[] = {"1", "SiteInductionImage Inserted successfully."};

        ContentValues newValues = new ContentValues();
        newValues.put("MyManagerId", MyManagerId);
        newValues.put("UserId", UserId);
        newValues.put("HealthId", HealthId);
        newValues.put("Email", Email);
        newValues.put("Image", ImageList);

        db.insert("TASKANALYSISIMAGE", null, newValues);
        return arrResp;
    }

    public List<TaskAnalysisImageDTO> getTaskAnalysisImage(String HealthId) {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<TaskAnalysisImageDTO> list = new ArrayList<>();

        Cursor c = db.rawQuery("select * from TASKANALYSISIMAGE Where HealthId=?", new String[]{String.valueOf(HealthId)});

        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {
                String MyManagerId = c.getString(c.getColumnIndex("MyManagerId"));
                String UserId = c.getString(c.getColumnIndex("UserId"));
                String HealtId = c.getString(c.getColumnIndex("HealthId"));
                String Email = c.getString(c.getColumnIndex("Email"));
                String Image = c.getString(c.getColumnIndex("Image"));


                list.add(new TaskAnalysisImageDTO("", Image, MyManagerId, UserId, HealtId, Email));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    public List<TaskAnalysisImageDTO> getAllTaskAnalysisImage() {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        List<TaskAnalysisImageDTO> list = new ArrayList<>();

        Cursor c = db.rawQuery("select * from TASKANALYSISIMAGE ", null);

        if (c.getCount() != 0) {

            c.isFirst();
            while (c.moveToNext()) {
                String MyManagerId = c.getString(c.getColumnIndex("MyManagerId"));
                String UserId = c.getString(c.getColumnIndex("UserId"));
                String HealtId = c.getString(c.getColumnIndex("HealthId"));
                String Email = c.getString(c.getColumnIndex("Email"));
                String Image = c.getString(c.getColumnIndex("Image"));


                list.add(new TaskAnalysisImageDTO("", Image, MyManagerId, UserId, HealtId, Email));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    /**
     * Deletes all task analysis images and recreates TASKANALYSISIMAGE with the columns the task
     * analysis image readers use.
     */
    public void dropTaskAnalysis() {
        open();
        db.execSQL("DROP TABLE IF EXISTS TASKANALYSISIMAGE");

        db.execSQL("create table TASKANALYSISIMAGE(ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text) ");

        close();
    }

    public void deleteSingleTaskAnalysisImage(String HealthID) {

        open();
        String Query = "Delete From TASKANALYSISIMAGE Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

}
