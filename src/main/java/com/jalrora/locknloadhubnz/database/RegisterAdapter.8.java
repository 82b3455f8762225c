package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.jalrora.locknloadhubnz.DTO.ChecklistDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditListDTO;
import com.jalrora.locknloadhubnz.DTO.InductionInfoDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;
import com.jalrora.locknloadhubnz.JobRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the app's SQLite tables. The insert methods write through the public db field as
 * it stands and never call open(), so a caller must open it first. The read and delete methods
 * call open() and close() themselves.
 */
public class RegisterAdapter
{
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;

    public void insertAccident(String AcciId, String MyManagerId, String userId, String JobAdd, String EName, String PName, String CheckValue)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("AcciId",AcciId);
        newValues.put("MyManagerId",MyManagerId);
        newValues.put("userId",userId);
        newValues.put("JobAdd",JobAdd);
        newValues.put("EName",EName);
        newValues.put("PName",PName);
        newValues.put("CheckValue",CheckValue);
        db.insert("ACCIDENT",null,newValues);
    }

    /**
     * This writes to the ACCIDENT table, the same table as insertAccident, but through a different
     * set of columns (lastId, str1..str6). Columns not given here are left to their table
     * defaults.
     */
    public void insertIncident(String LastId, String MyManagerId, String userId, String JobAdd, String EName, String PName, String str1, String str2, String str3, String str4, String str5, String str6)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("lastId",LastId);
        newValues.put("MyManagerId",MyManagerId);
        newValues.put("userId",userId);
        newValues.put("JobAdd",JobAdd);
        newValues.put("EName",EName);
        newValues.put("PName",PName);
        newValues.put("str1",str1);
        newValues.put("str2",str2);
        newValues.put("str3",str3);
        newValues.put("str4",str4);
        newValues.put("str5",str5);
        newValues.put("str6",str6);
        db.insert("ACCIDENT",null,newValues);
    }

    public void insertSiteInductionMain(String MyManagerId, String UserId, String UserType, String HealthId, String Address, String Con, String SubCon, String Foreman, String date, String SyncStatus,String notes)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("MyManagerId",MyManagerId);
        newValues.put("UserId",UserId);
        newValues.put("UserType",UserType);
        newValues.put("HealthId",HealthId);
        newValues.put("Address",Address);
        newValues.put("Con",Con);
        newValues.put("SubCon",SubCon);
        newValues.put("Foreman",Foreman);
        newValues.put("date",date);
        newValues.put("SyncStatus",SyncStatus);
        newValues.put("notes",notes);

        db.insert("SITEINDUCTIONMAIN",null,newValues);
    }

    /**
     * Returns one DTO per SITEINDUCTIONMAIN row whose HealthId matches, and an empty list when
     * none match. The first constructor argument is always "1" and the second is always empty, so
     * the row ID and HealthId do not reach the DTO.
     */
    public List<InductionInfoDTO> getSiteInductionMain(String HealthId)
    {
        open();
        String[] arr = new String[8];
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InductionInfoDTO> list = new ArrayList<>();

        String selectQuery = "select * from SITEINDUCTIONMAIN Where HealthId=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{HealthId});
        if (c.getCount() != 0)
        {
            c.isFirst();
            // moveToNext starts before the first row, so every row is visited once. getColumnIndex
            // gives -1 for a column the table lacks, and getString then throws.
            while(c.moveToNext()){
                String ID = c.getString(c.getColumnIndex("ID"));
                arr[0]=ID;
                String Address = c.getString(c.getColumnIndex("Address"));
                arr[1]=Address;
                String Con = c.getString(c.getColumnIndex("Con"));
                arr[2]=Con;
                String SubCon = c.getString(c.getColumnIndex("SubCon"));
                arr[3]=SubCon;
                String Foreman = c.getString(c.getColumnIndex("Foreman"));
                arr[4]=Foreman;
                String date = c.getString(c.getColumnIndex("date"));
                arr[5]=date;
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));
                arr[6]=SyncStatus;
                String notes = c.getString(c.getColumnIndex("notes"));
                arr[7]=notes;

                list.add(new InductionInfoDTO("1", "", Address, Foreman, Con, SubCon, date,null, null, notes));
                c.isAfterLast();
            }
        }
        c.close();
        close();

        return list;
    }

    /**
     * Reads every row without a filter. The HealthId column goes in the DTO's second slot, whereas
     * getSiteInductionMaintosync puts the row ID there.
     */
    public List<InductionInfoDTO> getSiteInductionMainSync()
    {
        open();
        String[] arr = new String[9];
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InductionInfoDTO> list = new ArrayList<>();

        String selectQuery = "select * from SITEINDUCTIONMAIN";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() != 0)
        {
            c.isFirst();
            while(c.moveToNext()){
                String ID = c.getString(c.getColumnIndex("ID"));
                arr[0]=ID;
                String Address = c.getString(c.getColumnIndex("Address"));
                arr[1]=Address;
                String Con = c.getString(c.getColumnIndex("Con"));
                arr[2]=Con;
                String SubCon = c.getString(c.getColumnIndex("SubCon"));
                arr[3]=SubCon;
                String Foreman = c.getString(c.getColumnIndex("Foreman"));
                arr[4]=Foreman;
                String date = c.getString(c.getColumnIndex("date"));
                arr[5]=date;
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));
                arr[6]=SyncStatus;
                String HealthId = c.getString(c.getColumnIndex("HealthId"));
                arr[7]=HealthId;
                String notes = c.getString(c.getColumnIndex("notes"));
                arr[8]=notes;

                list.add(new InductionInfoDTO("1", HealthId, Address, Foreman,Con,SubCon,date,null,null,notes));
                c.isAfterLast();
            }
        }
        c.close();
        close();

        return list;
    }

    /**
     * Same full-table read as getSiteInductionMainSync, except that the DTO's second slot holds
     * the row ID instead of HealthId. Callers that match on that slot depend on which method they
     * use.
     */
    public List<InductionInfoDTO> getSiteInductionMaintosync()
    {
        open();
        String[] arr = new String[8];
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InductionInfoDTO> list = new ArrayList<>();

        String selectQuery = "select * from SITEINDUCTIONMAIN";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() != 0)
        {
            c.isFirst();
            while(c.moveToNext()){
                String ID = c.getString(c.getColumnIndex("ID"));
                arr[0]=ID;
                String Address = c.getString(c.getColumnIndex("Address"));
                arr[1]=Address;
                String Con = c.getString(c.getColumnIndex("Con"));
                arr[2]=Con;
                String SubCon = c.getString(c.getColumnIndex("SubCon"));
                arr[3]=SubCon;
                String Foreman = c.getString(c.getColumnIndex("Foreman"));
                arr[4]=Foreman;
                String date = c.getString(c.getColumnIndex("date"));
                arr[5]=date;
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));
                arr[6]=SyncStatus;
                String notes = c.getString(c.getColumnIndex("notes"));
                arr[7]=notes;

                list.add(new InductionInfoDTO("1", ID, Address, Foreman,Con,SubCon,date,null,null,notes));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    public void insertSiteInduction(String MyManagerId, String UserId, String UserType, String HealthId, String Induction, String InductionName, String Options, String SyncStatus)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("MyManagerId",MyManagerId);
        newValues.put("UserId",UserId);
        newValues.put("UserType",UserType);
        newValues.put("HealthId",HealthId);
        newValues.put("Induction",Induction);
        newValues.put("InductionName",InductionName);
        newValues.put("Options",Options);
        newValues.put("SyncStatus",SyncStatus);

        db.insert("SITEINDUCTION",null,newValues);
    }

    /**
     * The first ChecklistDTO field is filled from the HealthId column, not from the row ID. Every
     * entry in the result therefore carries the HealthId it was queried with.
     */
    public List<ChecklistDTO> getSiteInductionList(String HealthId)
    {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChecklistDTO> list = new ArrayList<>();
        String selectQuery = "select * from SITEINDUCTION Where HealthId=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{HealthId});
        if (c.getCount() != 0)
        {
            c.isFirst();
            while(c.moveToNext()){
                String ID = c.getString(c.getColumnIndex("HealthId"));
                String Induction = c.getString(c.getColumnIndex("Induction"));
                String InductionName = c.getString(c.getColumnIndex("InductionName"));
                String Options = c.getString(c.getColumnIndex("Options"));
                list.add(new ChecklistDTO(ID, Induction, Options, InductionName));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    public void insertTaskAnalysis(String MymanagerId, String Userid, String UserType, String JobID,String Pdf)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("MyManagerId",MymanagerId);
        newValues.put("UserID",Userid);
        newValues.put("UserType",UserType);
        newValues.put("JobId",JobID);
        newValues.put("PolicyPdf",Pdf);
        db.insert("HEALTHPOLICY",null,newValues);
    }
    public void insertJobRestricted(String rest){
        ContentValues newValues=new ContentValues();
        newValues.put("RESTRICTEDNAME",rest);
        db.insert("RESTRICTED",null,newValues);
    }

    /**
     * Returns the child rows for one parent and job; both PARENTID and JID must match. Unlike the
     * other readers, no open() call comes before the query, yet close() is still called at the
     * end.
     */
    public List<EditListDTO> getRecordOfWorkDataNext(String p_id, String str_jobId)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EditListDTO> list = new ArrayList<>();
        Cursor c = null;

        String selectQuery = "select * from RECORDOFWORKADDNEXT where PARENTID = ? AND  JID = ?";
        c = db.rawQuery(selectQuery, new String[]{p_id, str_jobId});

        c.isFirst();
        while(c.moveToNext()){
            String id = c.getString(c.getColumnIndex("ID"));
            String uid = c.getString(c.getColumnIndex("UID"));
            String jid = c.getString(c.getColumnIndex("JID"));
            String Pid = c.getString(c.getColumnIndex("PARENTID"));
            String work = c.getString(c.getColumnIndex("WRESTRICTED"));
            String desc = c.getString(c.getColumnIndex("DESRCIPTION"));
            String partOfWork = c.getString(c.getColumnIndex("PARTOFWORK"));
            String superwise = c.getString(c.getColumnIndex("SUPERWISED"));
            String whichPart = c.getString(c.getColumnIndex("WHICHPART"));
            String withWho = c.getString(c.getColumnIndex("WITHWHO"));
            String notes = c.getString(c.getColumnIndex("NOTES"));

            list.add(new EditListDTO(work,desc,partOfWork,superwise,id,uid,jid,Pid,whichPart,withWho,notes));
            c.isAfterLast();
        }
        c.close();
        close();
        return list;
    }

    public void insertJobRecord(String userid, String strjob_id, String str_email, String str_desc,String lat,String longi,String image,String audio)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("UID",userid);
        newValues.put("JID",strjob_id);
        newValues.put("EMAIL",str_email);
        newValues.put("NOTS",str_desc);
        newValues.put("LATITUDE",lat);
        newValues.put("LONGITUDE",longi);
        newValues.put("IMAGE",image);
        newValues.put("AUDIO",audio);

        db.insert("JOBRECORD",null,newValues);
    }

    public void insertRecordOfWork(String userid, String strjob_id, String str_email, String nots)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("UID",userid);
        newValues.put("JID",strjob_id);
        newValues.put("NOTS",nots);
        newValues.put("EMAIL",str_email);
        db.insert("RECORDOFWORK",null,newValues);
    }
    /**
     * This method calls open() before inserting and does not call close() afterwards.
     */
    public void insertRecordOfWorkNext(String userid, String strjob_id , String parentId,String work,String description,String partofwork,String superwised,String whichPart,String withWho,String notes)
    {
        open();
        ContentValues newValues=new ContentValues();
        newValues.put("UID",userid);
        newValues.put("JID",strjob_id);
        newValues.put("PARENTID",parentId);
        newValues.put("WRESTRICTED",work);
        newValues.put("DESRCIPTION",description);
        newValues.put("PARTOFWORK",partofwork);
        newValues.put("SUPERWISED",superwised);
        newValues.put("WHICHPART",whichPart);
        newValues.put("WITHWHO",withWho);
        newValues.put("NOTES",notes);
        db.insert("RECORDOFWORKADDNEXT",null,newValues);

    }

    /**
     * Every column is overwritten, so a null argument stores NULL and does not keep the old value.
     * Only the row whose ID equals id is changed.
     */
    public void updateRecordOfWorkNext(String userid, String strjob_id , String parentId,String work,String description,String partofwork,String superwised,String id,String whichPart,String withWho,String notes)
    {
        open();
        // The field is replaced with the writable database, and that same object is closed at the
        // end. Insert methods called afterwards need open() first.
        db = dbHelper.getWritableDatabase();
        ContentValues newValues=new ContentValues();
        newValues.put("UID",userid);
        newValues.put("JID",strjob_id);
        newValues.put("PARENTID",parentId);
        newValues.put("WRESTRICTED",work);
        newValues.put("DESRCIPTION",description);
        newValues.put("PARTOFWORK",partofwork);
        newValues.put("SUPERWISED",superwised);
        newValues.put("WHICHPART",whichPart);
        newValues.put("WITHWHO",withWho);
        newValues.put("NOTES",notes);
        db.update("RECORDOFWORKADDNEXT",newValues,"ID = ?",new String[]{id});
        db.close();

    }

    /**
     * This method has no open() call. It assigns the writable database to the field and closes it
     * when done, in the same way as updateRecordOfWorkNext.
     */
    public void updateHealthAndSafetyNext(String userid, String strjob_id , String parentId,String hazards,String signatory,String signature,String id)
    {
        db = dbHelper.getWritableDatabase();
        ContentValues newValues=new ContentValues();
        newValues.put("UID",userid);
        newValues.put("JID",strjob_id);
        newValues.put("PARENTID",parentId);
        newValues.put("HAZARDS",hazards);
        newValues.put("SIGNATORY",signatory);
        newValues.put("SIGNATURE",signature);
        db.update("HEALTHANDSAFETYADDNEXT",newValues,"ID = ?",new String[]{id});
        db.close();

    }

    //table JOB
    public void insertjOB(String userid, String strjob_id,String jobName,String managerId,String JobReference)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("JID",strjob_id);
        newValues.put("USERID",userid);
        newValues.put("JOBNAME",jobName);
        newValues.put("MANAGERID",managerId);
        newValues.put("JobReference",JobReference);
        db.insert("JOB",null,newValues);
    }

    public List<ContryDTO> getJobList()
    {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ContryDTO> list = new ArrayList<>();
        String selectQuery = "select * from JOB ";
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.getCount() != 0)
        {
            c.isFirst();
            while(c.moveToNext()){
                String id = c.getString(c.getColumnIndex("ID"));
                String jid = c.getString(c.getColumnIndex("JID"));
                String uid = c.getString(c.getColumnIndex("USERID"));
                String jobName = c.getString(c.getColumnIndex("JOBNAME"));
                String mid = c.getString(c.getColumnIndex("MANAGERID"));
                list.add(new ContryDTO(id,jobName,uid,jid,mid));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }
    /**
     * Removes every row of the named table. The name is joined straight into the SQL, so it must
     * be a bare table name and cannot be a bound parameter.
     */
    public void deleteAllJob(String tableName)
    {
        open();
        String delete = "delete from "+tableName;
        db.execSQL(delete);
        close();
    }
    public void TruncateJobTable(String tableName)
    {
        open();
        // SQLite has no TRUNCATE; an unqualified DELETE empties the table
        String delete1 = "delete from JOB";
        db.execSQL(delete1);
        close();
    }
    /**
     * Rows whose hazardId is 0 survive; all other rows go. The 1 returned only means execSQL did
     * not throw. execSQL reports no count, so an empty table also returns 1.
     */
    public int deleteHealthHazards()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTHHAZARD Where hazardId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }

    /**
     * Same pattern: rows with ContId 0 are kept, and the return value is 1 whenever the statement
     * completes.
     */
    public int deleteHealthContractors()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTHCONTRACTOR Where ContId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    public int deleteHealthSubContractors()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTHSUBCONTRACTOR Where SubContId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    public int deleteHealthPotentials()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTHPOTENTIAL Where PotentialId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    public int deleteHealthInduction()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTHINDUCTION Where InductionId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    public int deleteHealthTBE()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTTBE Where TBEId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    public int deleteHealthPPE()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTHPPE Where PPEId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    public int deleteINCIDENTSPIN()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from INCIDENTSPIN Where IncidentId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    public int deleteHEALTHFOREMAN()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTHFOREMAN Where ForemanId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    public int deleteHEALTHIMAGE()
    {
        open();
        int numberOFEntriesDeleted =0;
        String delete = "delete from HEALTHIMAGE Where imageId!=0";
        db.execSQL(delete);
        close();
        numberOFEntriesDeleted=1;

        return numberOFEntriesDeleted;
    }
    /**
     * Unlike the clear-table methods, this one returns the real count from delete(). The result is
     * 0 when no row has that ID.
     */
    public int deleteEntryJobRecord(String Id,String tableName)
    {
        open();
        int numberOFEntriesDeleted =0;
        String where="ID=?";

        numberOFEntriesDeleted = db.delete(tableName, where, new String[]{Id});
        close();

        return numberOFEntriesDeleted;
    }

    /**
     * Removes all child rows whose PARENTID matches and returns how many were removed. The parent
     * row itself is left alone.
     */
    public int deleteAllRecordOfWorkNext(String PId,String tableName)
    {
        open();
        int numberOFEntriesDeleted =0;
        String where="PARENTID=?";

        numberOFEntriesDeleted = db.delete(tableName, where, new String[]{PId});
        close();

        return numberOFEntriesDeleted;
    }
    public int deleteAllHealthSafetyNext(String PId,String tableName)
    {
        open();
        int numberOFEntriesDeleted =0;
        String where="PARENTID=?";

        numberOFEntriesDeleted = db.delete(tableName, where, new String[]{PId});
        close();

        return numberOFEntriesDeleted;
    }

    /**
     * str_jobId must not be null, because equals() is called on it. "0" or an empty string selects
     * every JOBRECORD row, and any other value filters on JID.
     */
    public List<JobRecordsDTO> getJobRecordData(String str_jobId)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = null;
        List<JobRecordsDTO> list = new ArrayList<>();
        if(!(str_jobId.equals("0")) && !(str_jobId.equals("")))
        {
            c = db.query("JOBRECORD", null, " JID=?", new String[]{str_jobId}, null, null, null);
        }
        if(str_jobId.equals("") || str_jobId.equals("0"))
        {
            String selectQuery = "select * from JOBRECORD";
            c = db.rawQuery(selectQuery, null);
        }
        // The two conditions above are exact complements, so c is always assigned before this
        // point.
        c.isFirst();
        while(c.moveToNext()){
            String id = c.getString(c.getColumnIndex("ID"));
            String uid = c.getString(c.getColumnIndex("UID"));
            String jid = c.getString(c.getColumnIndex("JID"));
            String email = c.getString(c.getColumnIndex("EMAIL"));
            String nots = c.getString(c.getColumnIndex("NOTS"));
            String lat = c.getString(c.getColumnIndex("LATITUDE"));
            String lon = c.getString(c.getColumnIndex("LONGITUDE"));
            String img = c.getString(c.getColumnIndex("IMAGE"));
            String audio = c.getString(c.getColumnIndex("AUDIO"));

            // The static JobRecords.pId ends up holding the ID of the last row read. When no row
            // is read, it keeps whatever value it had before.
            JobRecords.pId = id;
            list.add(new JobRecordsDTO(id, uid, jid, email, nots,lat,lon,img,audio,""));
            c.isAfterLast();
        }
        c.close();
        close();
        return list;
    }

    /**
     * A check row is returned only when all four keys match. Only the CheckID values are
     * collected.
     */
    public List<String> getHazardRegisterCheckOnly(String MyManagerId, String UserID, String UserType, String HealthId)
    {
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> list = new ArrayList<>();
        String selectQuery = "Select * From HAZARDREGISTERCHECK Where MyManagerId=? And UserID=? And UserType=? And HealthId=?";
        Cursor c = db.rawQuery(selectQuery, new String[]{MyManagerId, UserID, UserType, HealthId});

        c.isFirst();
        while(c.moveToNext()){
            String CheckID = c.getString(c.getColumnIndex("CheckID"));
            list.add(CheckID);
            c.isAfterLast();
        }
        c.close();
        close();
        return list;
    }

    /**
     * All five values must match, so only that one check for that manager, user, type and health
     * record is removed.
     */
    public void deleteSingleHazardRegisterCheck(String CheckId, String MyManagerId, String UserID, String UserType, String HealthId)
    {
        open();
        String delete = "Delete From HAZARDREGISTERCHECK Where MyManagerId=? And UserID=? And UserType=? And HealthId=? And CheckID=?";
        db.execSQL(delete, new Object[]{MyManagerId, UserID, UserType, HealthId, CheckId});
        close();
    }

    /**
     * The main row is deleted first, then every sub row whose TaskMainId is this ID and whose
     * HealthId matches. The result comes from the sub-row delete.
     */
    public String[] deleteSingleTaskMain(String Id, String healthid)
    {
        open();
        String delete = "Delete From TASKANALYSISMAIN Where ID=?";
        db.execSQL(delete, new Object[]{Id});
        close();
        return deleteSingleTaskSub(Id,healthid);
    }

    /**
     * The returned pair is always {"1", "Deleted successfully"}, even when no row matched. execSQL
     * gives no count to base it on.
     */
    public String[] deleteSingleTaskSub(String Id, String HealthId)
    {
        String arry[] ={"1","Deleted successfully"};
        open();
        String delete = "Delete From TASKANALYSISSUB Where TaskMainId=? And HealthId=?";
        db.execSQL(delete, new Object[]{Id, HealthId});
        close();
        return arry;
    }

    /**
     * Deletes a single sub row, which must match on its own ID as well as its main ID and
     * HealthId.
     */
    public String[] deleteMultipleTaskSub(String Id, String HealthId, String SubId)
    {
        String arry[] ={"1","Deleted successfully"};
        open();
        String delete = "Delete From TASKANALYSISSUB Where TaskMainId=? And HealthId=? And ID=?";
        db.execSQL(delete, new Object[]{Id, HealthId, SubId});
        close();
        return arry;
    }

    public String[] deleteSingleIncident(String Id)
    {
        String arry[] ={"1","Deleted successfully"};
        open();
        String delete = "Delete From SUBACCIDENT Where ID=?";
        db.execSQL(delete, new Object[]{Id});
        close();
        return arry;
    }

    public String[] deleteSingleHazardousSub(String Id)
    {
        String arry[] ={"1","Deleted successfully"};
        open();
        String delete = "Delete From HAZARDOUSSUBSTANCE Where ID=?";
        db.execSQL(delete, new Object[]{Id});
        close();
        return arry;
    }

    public String[] deleteSingleHazardRegister(String Id)
    {
        String arry[] ={"1","Deleted successfully"};
        open();
        String delete = "Delete From HEALTHHAZARD Where ID=?";
        db.execSQL(delete, new Object[]{Id});
        close();
        return arry;
    }

}
