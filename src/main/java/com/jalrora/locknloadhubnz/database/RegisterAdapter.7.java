package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.HazardInfoDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterCheckDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the health and hazard tables through DataBaseHelper. Each list getter calls
 * open(), queries a readable handle, closes its cursor and then calls close(). The sync getters
 * return rows whose server-side id column is still 0, and the matching updateSync methods write
 * that column by local ID.
 */
public class RegisterAdapter {

  /** Database objects  **/
  public SQLiteDatabase db;

  /** SQLite database helper. */
  private DataBaseHelper dbHelper;

  public List<EditToolboxImageDTO> getAllAttendingsImages() {

    open();
    // This local handle shadows the db field, and the query runs on it. The cursor is closed
    // before close() is called below.
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<EditToolboxImageDTO> list = new ArrayList<EditToolboxImageDTO>();
    Cursor c = db.rawQuery("select * from HEALTHIMAGE ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      // A new cursor sits before the first row, so moveToNext visits every row. The getCount check
      // only skips the loop for an empty table.
      while (c.moveToNext()) {
        // getColumnIndex returns -1 for a name not in the result, and getString(-1) throws. These
        // names must therefore match the HEALTHIMAGE columns exactly.
        String imageId = c.getString(c.getColumnIndex("imageId"));
        String Name = c.getString(c.getColumnIndex("Name"));
        String image = c.getString(c.getColumnIndex("image"));
        String signature = c.getString(c.getColumnIndex("signature"));
        String ID = c.getString(c.getColumnIndex("ID"));
        String DeleteId = c.getString(c.getColumnIndex("DeleteId"));
        list.add(new EditToolboxImageDTO(image,Name, signature,imageId,ID,DeleteId,false));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getHealthPolicyImage() {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHPOLICYIMAGE ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String Image = c.getString(c.getColumnIndex("Image"));
        String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

        // The id slot is empty, the image text goes second and SyncStatus third.
        // getHealthPolicyPDF uses the same layout.
        list.add(new ContryDTO("",Image, SyncStatus));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getHealthPolicyPDF() {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHPOLICYPDF ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String PDF = c.getString(c.getColumnIndex("PDF"));
        String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

        list.add(new ContryDTO("",PDF, SyncStatus));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getMainContractor() {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHCONTRACTOR ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String contid = c.getString(c.getColumnIndex("ContId"));
        String contname = c.getString(c.getColumnIndex("Name"));
        String id = c.getString(c.getColumnIndex("ID"));
        list.add(new ContryDTO(contid, contname,id));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getMainContractortoinsert() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    // Index 0 of the result is always a prompt entry with empty ids. The first real contractor is
    // at index 1, and an empty table still yields a list of size 1.
    list.add(new ContryDTO("", "Select Main person in charge", ""));
    Cursor c = db.rawQuery("select * from HEALTHCONTRACTOR ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        // Argument order is swapped compared with getMainContractor: the local ID goes first and
        // ContId third. Callers must read the fields by this method's layout.
        String contid = c.getString(c.getColumnIndex("ID"));
        String contname = c.getString(c.getColumnIndex("Name"));
        String id = c.getString(c.getColumnIndex("ContId"));
        list.add(new ContryDTO(contid, contname,id));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getMainContractortoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    // Only rows whose ContId is still 0 are returned. Once a row's ContId holds any other value,
    // it drops out of this list.
    Cursor c = db.rawQuery("select * from HEALTHCONTRACTOR Where ContId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String contid = c.getString(c.getColumnIndex("ContId"));
        String contname = c.getString(c.getColumnIndex("Name"));
        list.add(new ContryDTO(contid, contname, primaryId));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getSubContractortoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHSUBCONTRACTOR Where SubContId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String contid = c.getString(c.getColumnIndex("SubContId"));
        String contname = c.getString(c.getColumnIndex("Name"));
        String contEmail = c.getString(c.getColumnIndex("Email"));
        String contNumber = c.getString(c.getColumnIndex("Number"));
        // Six-argument form: Email and Number follow the name, the local ID is fifth, and the
        // trailing 0 is passed as given.
        list.add(new ContryDTO(contid, contname, contEmail,contNumber, primaryId,0));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }


  public List<ContryDTO> getForemantoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHFOREMAN Where ForemanId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String ForemanId = c.getString(c.getColumnIndex("ID"));
        String contname = c.getString(c.getColumnIndex("Name"));
        list.add(new ContryDTO(ForemanId, contname, primaryId));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getForemantoinsert() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    // Prompt entry at index 0, as in getMainContractortoinsert. The third field carries ForemanId,
    // which stays 0 until updateSyncForemanId stores another value.
    list.add(new ContryDTO("", "Select Foreman/Supervisor", ""));
    Cursor c = db.rawQuery("select * from HEALTHFOREMAN", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String contid = c.getString(c.getColumnIndex("ID"));
        String contname = c.getString(c.getColumnIndex("Name"));
        String SyncStatus = c.getString(c.getColumnIndex("ForemanId"));

        list.add(new ContryDTO(contid, contname, SyncStatus));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getPPEtoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    // A row leaves this set only after updateSyncPPEId stores a PPEId other than 0 for its ID.
    // Rows that are never updated come back on every call.
    Cursor c = db.rawQuery("select * from HEALTHPPE Where PPEId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String ForemanId = c.getString(c.getColumnIndex("PPEId"));
        String contname = c.getString(c.getColumnIndex("Name"));
        list.add(new ContryDTO(ForemanId, contname, primaryId));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  /**
   * Matches on the local ID column, and an id with no row changes nothing. The db field is
   * replaced by the writable handle and closed before returning, so db is closed after this call.
   */
  public void updateSyncPPEId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("PPEId", lastid);
    db.update("HEALTHPPE", values, "ID = ?", new String[] { id });
    db.close();
  }

  public void updateSyncTBEId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("TBEId", lastid);
    db.update("HEALTTBE", values, "ID = ?", new String[] { id });
    db.close();
  }

  public List<ContryDTO> getTBEtoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTTBE Where TBEId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String ForemanId = c.getString(c.getColumnIndex("TBEId"));
        String contname = c.getString(c.getColumnIndex("Name"));
        list.add(new ContryDTO(ForemanId, contname, primaryId));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getPotentialtoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHPOTENTIAL Where PotentialId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String ForemanId = c.getString(c.getColumnIndex("PotentialId"));
        String contname = c.getString(c.getColumnIndex("Name"));
        list.add(new ContryDTO(ForemanId, contname, primaryId));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public void updateSyncPotentialId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("PotentialId", lastid);
    db.update("HEALTHPOTENTIAL", values, "ID = ?", new String[] { id });
    db.close();
  }

  public List<HazardInfoDTO> getHazardstoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<HazardInfoDTO> list = new ArrayList<HazardInfoDTO>();
    // Same pairing as the other sync lists: only rows whose hazardId is still 0, cleared by
    // updateSyncHazardId.
    Cursor c = db.rawQuery("select * from HEALTHHAZARD Where hazardId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String ForemanId = c.getString(c.getColumnIndex("hazardId"));
        String contname = c.getString(c.getColumnIndex("hazardName"));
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
        String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

        // HazardInfoDTO takes SyncStatus first, then hazardId, then the local ID. The last field
        // is always empty here.
        list.add(new HazardInfoDTO(SyncStatus, ForemanId, primaryId, contname, HDocument, HPotentialHarm, HSignificantRisk, HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5, ""));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<HazardInfoDTO> getAllHazardstoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<HazardInfoDTO> list = new ArrayList<HazardInfoDTO>();
    // No filter is applied, so every hazard is returned, synced or not, in the same layout as
    // getHazardstoSync.
    Cursor c = db.rawQuery("select * from HEALTHHAZARD", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String ForemanId = c.getString(c.getColumnIndex("hazardId"));
        String contname = c.getString(c.getColumnIndex("hazardName"));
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
        String SyncStatus = c.getString(c.getColumnIndex("SyncStatus"));

        list.add(new HazardInfoDTO(SyncStatus, ForemanId, primaryId, contname, HDocument, HPotentialHarm, HSignificantRisk, HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5, ""));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getInductiontoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHINDUCTION Where InductionId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String ForemanId = c.getString(c.getColumnIndex("InductionId"));
        String contname = c.getString(c.getColumnIndex("Name"));
        list.add(new ContryDTO(ForemanId, contname, primaryId));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public void updateSyncInductionId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("InductionId", lastid);
    db.update("HEALTHINDUCTION", values, "ID = ?", new String[] { id });
    db.close();
  }

  public void updateSyncForemanId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("ForemanId", lastid);
    db.update("HEALTHFOREMAN", values, "ID = ?", new String[] { id });
    db.close();
  }

  public void updateSyncHazardId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("hazardId", lastid);
    db.update("HEALTHHAZARD", values, "ID = ?", new String[] { id });
    db.close();
  }

  /**
   * Here open() is not called, so db must already be open and writable when this runs. The
   * returned pair is always {"1", "Inserted successfully."}, whatever insert does with the row.
   */
  public String[] insertSubContractor(String SubcontID,String Name, String Email, String Number,String SyncStatus){
    String[] arrResp = new String[]{"1","Inserted successfully."};
    ContentValues newValues = new ContentValues();
    newValues.put("SubContId", SubcontID);
    newValues.put("Name", Name);
    newValues.put("SyncStatus", SyncStatus);
    newValues.put("Email", Email);
    newValues.put("Number", Number);
    db.insert("HEALTHSUBCONTRACTOR", null, newValues);
    return arrResp;
  }

  /**
   * Same precondition as insertSubContractor: db must already be open.
   */
  public void insertJobs(String jobID,String jobName){
    ContentValues newValues = new ContentValues();
    newValues.put("JobId", jobID);
    newValues.put("Name", jobName);
    db.insert("HEALTHJOB", null, newValues);
  }


  public List<ContryDTO> getSubContractor() {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHSUBCONTRACTOR ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String subcontid = c.getString(c.getColumnIndex("SubContId"));
        String subcontname = c.getString(c.getColumnIndex("Name"));
        String id = c.getString(c.getColumnIndex("ID"));
        list.add(new ContryDTO(subcontid, subcontname,id));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public List<ContryDTO> getSubContractorToinsert() {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHSUBCONTRACTOR ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        // Same swap as getMainContractortoinsert: local ID first, SubContId third. Unlike that
        // method, no prompt row is added.
        String subcontid = c.getString(c.getColumnIndex("ID"));
        String subcontname = c.getString(c.getColumnIndex("Name"));
        String ContId = c.getString(c.getColumnIndex("SubContId"));
        list.add(new ContryDTO(subcontid, subcontname,ContId));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  public void insertHealthImage(String imageId,String Name,String image,String signature,String PersonChecked,String DeleteId){
    open();
    ContentValues newValues = new ContentValues();
    newValues.put("imageId", imageId);
    newValues.put("Name", Name);
    newValues.put("image", image);
    newValues.put("signature", signature);
    newValues.put("PersonChecked", PersonChecked);
    newValues.put("DeleteId", DeleteId);
    // Writes to JOBRECORDIMAGE, not HEALTHIMAGE, so rows added here are not among those
    // getAllAttendingsImages reads.
    db.insert("JOBRECORDIMAGE", null, newValues);
    close();
  }

  public String[] insertHazardRegister(String MyManagerId, String UserID, String UserType, String HealthId, String Address, String Email) {
    String[] str={"",""};
    open();
    ContentValues newValues = new ContentValues();
    newValues.put("MyManagerId", MyManagerId);
    newValues.put("UserID", UserID);
    newValues.put("UserType", UserType);
    newValues.put("HealthId", HealthId);
    newValues.put("Address", Address);
    newValues.put("Email", Email);

    db.insert("HAZARDREGISTER", null, newValues);
    // The status is fixed at "1" once insert returns; insert's result is not read.
    str[0]="1";
    str[1]="Inserted successfully";
    close();
    return str;
  }

  public String[] getHazardRegisterMain(String MyManagerId,String UserID,String UserType,String HealthId) {
    // Here open() is not called and the readable handle is not closed; the query runs on whatever
    // the helper returns.
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = "Select * From HAZARDREGISTER Where MyManagerId=? And UserID=? And UserType=? And HealthId=?";
    // String.valueOf turns a null argument into the text "null", so a null key matches rows that
    // store that literal text instead of failing the bind. A row is read only when all four values
    // match.
    Cursor c = db.rawQuery(query, new String[] { String.valueOf(MyManagerId), String.valueOf(UserID),
        String.valueOf(UserType), String.valueOf(HealthId) });
    String[] str={"",""};
    c.isFirst();
    // When several rows share the same four keys, each pass overwrites str, so the last row read
    // wins. With no match the result stays {"", ""}.
    while (c.moveToNext()) {
      String Address = c.getString(c.getColumnIndex("Address"));
      String Email = c.getString(c.getColumnIndex("Email"));
      str[0]=Address;
      str[1]=Email;
      c.isAfterLast();
    }
    c.close();
    return str;
  }

  public void insertHazardRegisterCheck(String MyManagerId, String UserID, String UserType, String HealthId, String CheckID){
    open();
    ContentValues newValues = new ContentValues();
    newValues.put("MyManagerId", MyManagerId);
    newValues.put("UserID", UserID);
    newValues.put("UserType", UserType);
    newValues.put("HealthId", HealthId);
    newValues.put("CheckID", CheckID);
    db.insert("HAZARDREGISTERCHECK", null, newValues);
    close();
  }

  public List<HazardRegisterCheckDTO> getHazardRegisterCheck(String MyManagerId,String UserID,String UserType,String HealthId) {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<HazardRegisterCheckDTO> list = new ArrayList<HazardRegisterCheckDTO>();
    String query = "Select * From HAZARDREGISTERCHECK Where MyManagerId=? And UserID=? And UserType=? And HealthId=?";
    Cursor c = db.rawQuery(query, new String[] { String.valueOf(MyManagerId), String.valueOf(UserID),
        String.valueOf(UserType), String.valueOf(HealthId) });
    c.isFirst();
    // Without a getCount check, an empty result still works: moveToNext returns false at once and
    // the list comes back empty.
    while (c.moveToNext()) {
      String MyManagerId1 = c.getString(c.getColumnIndex("MyManagerId"));
      String UserID1 = c.getString(c.getColumnIndex("UserID"));
      String UserType1 = c.getString(c.getColumnIndex("UserType"));
      String HealthId1 = c.getString(c.getColumnIndex("HealthId"));
      String CheckID1 = c.getString(c.getColumnIndex("CheckID"));
      list.add(new HazardRegisterCheckDTO(MyManagerId1,UserID1,UserType1,HealthId1,CheckID1));
      c.isAfterLast();
    }
    c.close();

    close();
    return list;
  }

}
