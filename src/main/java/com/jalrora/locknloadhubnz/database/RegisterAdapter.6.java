package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.jalrora.locknloadhubnz.DTO.AtandingCheckDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.HazardInfoDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterSingleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the local SQLite tables for health checks, lookup lists, hazards, toolbox
 * entries and attending images. Readers call open(), query through a readable handle from dbHelper
 * and end with close(). Insert methods never call open() and write through the public db field, so
 * that field must already hold an open, writable database.
 */
public class RegisterAdapter {
    private DataBaseHelper dbHelper;
    public SQLiteDatabase db;
    /**
     * Returns a fixed success array built before the insert. db.insert reports failure as -1
     * instead of throwing, and that result is ignored, so a failed row still yields "1".
     */
    public String[] insertTaskCheck(String MyManagerId, String UserID,String UserType,String HealthId,String CheckIds,String SyncStatus) {
        String[] arrResp = {"1", "Inserted successfully."};
        ContentValues newValues = new ContentValues();
        newValues.put("MyManagerId", MyManagerId);
        newValues.put("UserID", UserID);
        newValues.put("UserType", UserType);
        newValues.put("HealthId", HealthId);
        newValues.put("CheckIds", CheckIds);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("TASKCHECK", null, newValues);
        return arrResp;
    }

    public String[] insertAttendingChecks(String Type,String HealthId,String CheckIds,String SyncStatus) {
        String[] arrResp = {"1", "Inserted successfully."};
        ContentValues newValues = new ContentValues();
        newValues.put("Type", Type);
        newValues.put("HealthId", HealthId);
        newValues.put("CheckIds", CheckIds);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("ATTENDINGCHECK", null, newValues);
        return arrResp;
    }
    /**
     * Returns only the CheckIds column for rows matching both HealthId and Type. There is one
     * entry per row, so duplicate inserts show up as duplicate entries. An empty list is returned
     * when nothing matches, never null.
     */
    public List<String> getAttendingChecks(String HealthId,String Type){

        open();
        // This local handle shadows the db field, so queries in this method never go through the
        // field.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> list=new ArrayList<String>();
        Cursor c = db.rawQuery("select * from ATTENDINGCHECK Where HealthId=? And Type=?",new String[]{HealthId,Type});
        Log.i("sdsds","cpunt ------------"+c.getCount());
        if (c.getCount() != 0) {
            // isFirst() only reports the cursor position and moves nothing. The cursor starts
            // before the first row, so the moveToNext() loop below is what visits row one onward.
            c.isFirst();
            while (c.moveToNext()) {
                // getColumnIndex returns -1 for an unknown column name and getString(-1) throws.
                // Column names here must match the table schema exactly.
                String CheckIds = c.getString(c.getColumnIndex("CheckIds"));
                list.add(CheckIds);
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;

    }

    /**
     * Returns every ATTENDINGCHECK row regardless of SyncStatus. Each DTO gets empty strings in
     * its second and sixth positions.
     */
    public List<AtandingCheckDTO> getAttendingChecksSync(){

        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<AtandingCheckDTO> list=new ArrayList<AtandingCheckDTO>();
        Cursor c = db.rawQuery("select * from ATTENDINGCHECK",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String ID = c.getString(c.getColumnIndex("ID"));
                String Type = c.getString(c.getColumnIndex("Type"));
                String HealthId = c.getString(c.getColumnIndex("HealthId"));
                String CheckIds = c.getString(c.getColumnIndex("CheckIds"));
                c.getString(c.getColumnIndex("SyncStatus"));

                list.add(new AtandingCheckDTO(ID,"",Type,HealthId,CheckIds,""));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;

    }
    /**
     * Removes every row matching both Type and HealthId, not just one. Zero matching rows still
     * returns "1".
     */
    public String[] deleteSingleAttendingCheck(String Type,String HealthId){
        String result[]={"1","Deleted successfully"};

        open();
        String query = "Delete From ATTENDINGCHECK Where Type=? And HealthId=?";
        // Values are passed as bind arguments rather than concatenated into the SQL. Quotes in
        // Type or HealthId therefore cannot change the statement.
        db.execSQL(query, new Object[]{Type, HealthId});
        close();
        return result;
    }

    /**
     * The third ContryDTO argument here is the row ID column. The other lookup readers (getPPE,
     * getTBE, getIncidentSpin, getPotential, getInduction) pass SyncStatus in that position.
     */
    public List<ContryDTO> getForeman(){

        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ContryDTO> list=new ArrayList<ContryDTO>();
        Cursor c = db.rawQuery("select * from HEALTHFOREMAN ",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String contid = c.getString(c.getColumnIndex("ForemanId"));
                String contname = c.getString(c.getColumnIndex("Name"));
                String SyncStatus = c.getString(c.getColumnIndex("ID"));

                list.add(new ContryDTO(contid,contname,SyncStatus));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;
    }

    /**
     * Stores the Id argument in the PPEId column, which getPPE reads back as the first ContryDTO
     * value.
     */
    public void insertPPE(String Id, String Name,String SyncStatus) {
        ContentValues newValues = new ContentValues();
        newValues.put("PPEId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHPPE", null, newValues);
    }
    public List<ContryDTO> getPPE(){

        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ContryDTO> list=new ArrayList<ContryDTO>();
        Cursor c = db.rawQuery("select * from HEALTHPPE ",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String contid = c.getString(c.getColumnIndex("PPEId"));
                String contname = c.getString(c.getColumnIndex("Name"));
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

                list.add(new ContryDTO(contid,contname,SyncStatus));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;

    }


    public void insertTBE(String Id, String Name,String SyncStatus) {
        ContentValues newValues = new ContentValues();
        newValues.put("TBEId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        // The table name is HEALTTBE, and getTBE reads the same spelling. Both must change
        // together.
        db.insert("HEALTTBE", null, newValues);
    }

    public List<ContryDTO> getTBE(){

        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ContryDTO> list=new ArrayList<ContryDTO>();
        Cursor c = db.rawQuery("select * from HEALTTBE ",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String contid = c.getString(c.getColumnIndex("TBEId"));
                String contname = c.getString(c.getColumnIndex("Name"));
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

                list.add(new ContryDTO(contid,contname,SyncStatus));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;

    }
    public String[] insertIncidentSpin(String Id, String Name,String SyncStatus) {

        String[] arrResp = {"1", "Inserted successfully."};
        ContentValues newValues = new ContentValues();
        newValues.put("IncidentId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("INCIDENTSPIN", null, newValues);
        return arrResp;
    }

    public List<ContryDTO> getIncidentSpin(){

        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ContryDTO> list=new ArrayList<ContryDTO>();
        Cursor c = db.rawQuery("select * from INCIDENTSPIN ",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String contid = c.getString(c.getColumnIndex("IncidentId"));
                String contname = c.getString(c.getColumnIndex("Name"));
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

                list.add(new ContryDTO(contid,contname,SyncStatus));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;

    }


    public void insertPotential(String Id, String Name,String SyncStatus) {
        ContentValues newValues = new ContentValues();
        newValues.put("PotentialId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHPOTENTIAL", null, newValues);
    }

    public List<ContryDTO> getPotential(){

        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ContryDTO> list=new ArrayList<ContryDTO>();
        Cursor c = db.rawQuery("select * from HEALTHPOTENTIAL ",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String contid = c.getString(c.getColumnIndex("PotentialId"));
                String contname = c.getString(c.getColumnIndex("Name"));
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

                list.add(new ContryDTO(contid,contname,SyncStatus));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;
    }

    public String[] insertInduction(String Id, String Name,String SyncStatus) {
        String[] arrResp = {"1", "Inserted successfully."};
        ContentValues newValues = new ContentValues();
        newValues.put("InductionId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHINDUCTION", null, newValues);
        return arrResp;
    }

    public List<ContryDTO> getInduction(){

        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ContryDTO> list=new ArrayList<ContryDTO>();
        Cursor c = db.rawQuery("select * from HEALTHINDUCTION ",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String contid = c.getString(c.getColumnIndex("InductionId"));
                String contname = c.getString(c.getColumnIndex("Name"));
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

                list.add(new ContryDTO(contid,contname,SyncStatus));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;
    }

    public String[] insertHazards(String hazardId,String hazardName,String HDocument,String HPotentialHarm,
                                  String HSignificantRisk,String HEleminate,String HIsolate,String HMinimise,
                                  String HControl,String HTrainingRequired,String HDate1,String HDate2,
                                  String HDate3,String HDate4,String HDate5,String SyncStatus){
        // Both entries stay empty until after db.insert. The array is filled unconditionally, so
        // it reports success even when the insert returned -1.
        String[] result = {"", ""};

        ContentValues newValues = new ContentValues();
        newValues.put("hazardId", hazardId);
        newValues.put("hazardName", hazardName);
        newValues.put("HDocument", HDocument);
        newValues.put("HPotentialHarm", HPotentialHarm);
        newValues.put("HSignificantRisk", HSignificantRisk);
        newValues.put("HEleminate", HEleminate);
        newValues.put("HIsolate", HIsolate);
        newValues.put("HMinimise", HMinimise);
        newValues.put("HControl", HControl);
        newValues.put("HTrainingRequired", HTrainingRequired);
        newValues.put("HDate1", HDate1);
        newValues.put("HDate2", HDate2);
        newValues.put("HDate3", HDate3);
        newValues.put("HDate4", HDate4);
        newValues.put("HDate5", HDate5);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHHAZARD", null, newValues);
        result[0] = "1";
        result[1] = "Inserted successfully";

        return result;
    }


    /**
     * Builds one HazardInfoDTO per HEALTHHAZARD row. SyncStatus goes first, then hazardId and the
     * row ID, and an empty string fills the last slot.
     */
    public List<HazardInfoDTO> getHazards(){
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<HazardInfoDTO> list=new ArrayList<HazardInfoDTO>();
        Cursor c = db.rawQuery("select * from HEALTHHAZARD",null);
        if (c.getCount()>0){
            c.isFirst();
            while (c.moveToNext()) {
                String hazardId = c.getString(c.getColumnIndex("hazardId"));
                String hazardName = c.getString(c.getColumnIndex("hazardName"));
                String HDocument = c.getString(c.getColumnIndex("HDocument"));
                String HPotentialHarm = c.getString(c.getColumnIndex("HPotentialHarm"));
                String HSignificantRisk = c.getString(c.getColumnIndex("HSignificantRisk"));
                String HEleminate = c.getString(c.getColumnIndex("HEleminate"));
                String HIsolate = c.getString(c.getColumnIndex("HIsolate"));
                String HMinimise = c.getString(c.getColumnIndex("HMinimise"));
                String HControl = c.getString(c.getColumnIndex("HControl"));
                String HTrainingRequired = c.getString(c.getColumnIndex("HTrainingRequired"));
                String HDate1 = c.getString(c.getColumnIndex("HDate1"));
                String HDate2 = c.getString(c.getColumnIndex("HDate2"));
                String HDate3 = c.getString(c.getColumnIndex("HDate3"));
                String HDate4 = c.getString(c.getColumnIndex("HDate4"));
                String HDate5 = c.getString(c.getColumnIndex("HDate5"));
                String ID = c.getString(c.getColumnIndex("ID"));
                String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

                list.add(new HazardInfoDTO(SyncStatus,hazardId,ID,hazardName,HDocument,HPotentialHarm,HSignificantRisk,
                        HEleminate,HIsolate,HMinimise,HControl,HTrainingRequired,HDate1,HDate2,HDate3,HDate4,HDate5,""));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list;
    }

    /**
     * Matches rows on hazardId and rewrites every other column. hazardId itself is not in the
     * values, so the key never changes. All rows sharing that hazardId receive the same values.
     */
    public String[] updateHazards(String hazardId,String hazardName,String HDocument,String HPotentialHarm,
                                  String HSignificantRisk,String HEleminate,String HIsolate,String HMinimise,
                                  String HControl,String HTrainingRequired,String HDate1,String HDate2,
                                  String HDate3,String HDate4,String HDate5,String SyncStatus){
        String[] result = {"", ""};
        // Replaces the db field with a writable handle. The handle is closed at the end of this
        // method, so later insert calls that use the field need it reopened first.
        db=dbHelper.getWritableDatabase();
        ContentValues newValues = new ContentValues();
        newValues.put("hazardName", hazardName);
        newValues.put("HDocument", HDocument);
        newValues.put("HPotentialHarm", HPotentialHarm);
        newValues.put("HSignificantRisk", HSignificantRisk);
        newValues.put("HEleminate", HEleminate);
        newValues.put("HIsolate", HIsolate);
        newValues.put("HMinimise", HMinimise);
        newValues.put("HControl", HControl);
        newValues.put("HTrainingRequired", HTrainingRequired);
        newValues.put("HDate1", HDate1);
        newValues.put("HDate2", HDate2);
        newValues.put("HDate3", HDate3);
        newValues.put("HDate4", HDate4);
        newValues.put("HDate5", HDate5);
        newValues.put("SyncStatus", SyncStatus);
        // Zero matching rows is not treated as an error; the method still reports "Updated
        // successfully".
        db.update("HEALTHHAZARD", newValues, "hazardId = ?", new String[]{hazardId});
        result[0] = "1";
        result[1] = "Updated successfully";
        db.close();

        return result;
    }

    /**
     * Returns a list even though a single hazard is expected. If hazardId is duplicated in the
     * table, each copy appears. The leading "1", "", "" arguments are the same for every row.
     */
    public List<HazardRegisterSingleDTO> getSingleHazards(String hazardID){
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<HazardRegisterSingleDTO> list=new ArrayList<HazardRegisterSingleDTO>();
        Cursor c = db.rawQuery("select * from HEALTHHAZARD Where hazardId=?",new String[]{hazardID});
        if (c.getCount()!=0){
            c.isFirst();
            while (c.moveToNext()) {
                String hazardId = c.getString(c.getColumnIndex("hazardId"));
                String hazardName = c.getString(c.getColumnIndex("hazardName"));
                String HDocument = c.getString(c.getColumnIndex("HDocument"));
                String HPotentialHarm = c.getString(c.getColumnIndex("HPotentialHarm"));
                String HSignificantRisk = c.getString(c.getColumnIndex("HSignificantRisk"));
                String HEleminate = c.getString(c.getColumnIndex("HEleminate"));
                String HIsolate = c.getString(c.getColumnIndex("HIsolate"));
                String HMinimise = c.getString(c.getColumnIndex("HMinimise"));
                String HControl = c.getString(c.getColumnIndex("HControl"));
                String HTrainingRequired = c.getString(c.getColumnIndex("HTrainingRequired"));
                String HDate1 = c.getString(c.getColumnIndex("HDate1"));
                String HDate2 = c.getString(c.getColumnIndex("HDate2"));
                String HDate3 = c.getString(c.getColumnIndex("HDate3"));
                String HDate4 = c.getString(c.getColumnIndex("HDate4"));
                String HDate5 = c.getString(c.getColumnIndex("HDate5"));
                String ID = c.getString(c.getColumnIndex("ID"));

                list.add(new HazardRegisterSingleDTO("1","","",hazardId,ID,hazardName,HDocument,HPotentialHarm,HSignificantRisk,
                        HEleminate,HIsolate,HMinimise,HControl,HTrainingRequired,HDate1,HDate2,HDate3,HDate4,HDate5));
                c.isAfterLast();
            }
        }
        c.close();

        close();
        return list;
    }

    /**
     * The Id argument is stored in the IdTool column. No other column of TOOLBOX is derived or
     * checked here.
     */
    public void insertToolbox(String MyManagerId, String UserID,String JobId,
                              String WorkSite,String Svisor,String Cont,String SCont,String EName,
                              String Date,String Hazard,String COut,String Discus,String RDate,
                              String Review,String ADate,String Id,String CheckValue){

        ContentValues newValues = new ContentValues();
        newValues.put("MyManagerId", MyManagerId);
        newValues.put("UserID", UserID);
        newValues.put("JobId", JobId);
        newValues.put("WorkSite", WorkSite);
        newValues.put("Svisor", Svisor);
        newValues.put("Cont", Cont);
        newValues.put("SCont", SCont);
        newValues.put("EName", EName);
        newValues.put("Date", Date);
        newValues.put("Hazard", Hazard);
        newValues.put("COut", COut);
        newValues.put("Discus", Discus);
        newValues.put("RDate", RDate);
        newValues.put("Review", Review);
        newValues.put("ADate", ADate);
        newValues.put("IdTool", Id);
        newValues.put("CheckValue", CheckValue);
        db.insert("TOOLBOX", null, newValues);
    }

    /**
     * Targets SITESPECIFIC rows whose ID equals lastId. Rows written to TOOLBOX by insertToolbox
     * are not touched. CTo and CFrom are written here but are not part of insertToolbox.
     */
    public void updateToolbox(String lastId,String WorkSite,String Svisor,String EName,
                              String Date,String Hazard,String COut,String Discus,
                              String RDate,String Review,String ADate,String Id,String CheckValue,String CTo,String CFrom){

        // Like updateHazards, this reassigns the db field and closes it before returning.
        db=dbHelper.getWritableDatabase();
        ContentValues newValues = new ContentValues();
        newValues.put("WorkSite",WorkSite);
        newValues.put("Svisor",Svisor);
        newValues.put("EName",EName);
        newValues.put("Date",Date);
        newValues.put("Hazard",Hazard);
        newValues.put("COut",COut);
        newValues.put("Discus",Discus);
        newValues.put("RDate",RDate);
        newValues.put("Review",Review);
        newValues.put("ADate",ADate);
        newValues.put("IdTool",Id);
        newValues.put("CheckValue",CheckValue);
        newValues.put("CTo",CTo);
        newValues.put("CFrom",CFrom);
        db.update("SITESPECIFIC", newValues, "ID = ?", new String[]{lastId});
        db.close();
    }
    /**
     * Writes through the db field without opening it first, the same precondition as the other
     * inserts.
     */
    public void insertHealthPolicyImage(String Image,String SyncStatus){
        ContentValues newValues = new ContentValues();
        newValues.put("Image", Image);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHPOLICYIMAGE", null, newValues);
    }

    public void insertHealthPolicyPDF(String pdf,String SyncStatus){
        ContentValues newValues = new ContentValues();
        newValues.put("PDF", pdf);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHPOLICYPDF", null, newValues);
    }

    //Insert Attending's image
    public void insertHealthAttendingImages(String imageId, String Name,
                                           String image, String signature,String PersonChecked,String DeleteId){

        ContentValues newValues = new ContentValues();
        newValues.put("imageId", imageId);
        newValues.put("Name", Name);
        newValues.put("image", image);
        newValues.put("signature",signature);
        newValues.put("PersonChecked",PersonChecked);
        newValues.put("DeleteId",DeleteId);
        db.insert("HEALTHIMAGE", null, newValues);
    }

    /**
     * Reads every HEALTHIMAGE row. The DTO gets the row ID in its fourth position and
     * PersonChecked in its fifth, and the imageId column is read but not passed on.
     */
    public List<EditToolboxImageDTO> getAttendingsImages(){
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EditToolboxImageDTO> list=new ArrayList<EditToolboxImageDTO>();
        Cursor c = db.rawQuery("select * from HEALTHIMAGE ",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String ID = c.getString(c.getColumnIndex("ID"));
                c.getString(c.getColumnIndex("imageId"));
                String Name = c.getString(c.getColumnIndex("Name"));
                String image = c.getString(c.getColumnIndex("image"));
                String signature = c.getString(c.getColumnIndex("signature"));
                String PersonChecked = c.getString(c.getColumnIndex("PersonChecked"));
                String DeleteId= c.getString(c.getColumnIndex("DeleteId"));

                list.add(new EditToolboxImageDTO(image,Name,signature,ID,PersonChecked,DeleteId,false));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;

    }
    /**
     * Selects only rows whose imageId equals 0. The DTO argument order differs from
     * getAttendingsImages: imageId is fourth and the row ID fifth. Code consuming both lists must
     * not assume the same field holds the same column.
     */
    public List<EditToolboxImageDTO> getAttendingsImagesSync(){
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EditToolboxImageDTO> list=new ArrayList<EditToolboxImageDTO>();
        // The filter is a literal in the SQL, so no bind arguments are needed.
        Cursor c = db.rawQuery("select * from HEALTHIMAGE WHERE imageId=0",null);
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                String imageId = c.getString(c.getColumnIndex("imageId"));
                String Name = c.getString(c.getColumnIndex("Name"));
                String image = c.getString(c.getColumnIndex("image"));
                String signature = c.getString(c.getColumnIndex("signature"));
                String ID = c.getString(c.getColumnIndex("ID"));
                String DeleteId= c.getString(c.getColumnIndex("DeleteId"));

                list.add(new EditToolboxImageDTO(image,Name,signature,imageId,ID,DeleteId,false));
                c.isAfterLast();
            }
        }
        c.close();

        close();

        return list;

    }
}
