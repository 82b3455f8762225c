package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.jalrora.locknloadhubnz.DTO.EditToolboxDTO;
import com.jalrora.locknloadhubnz.DTO.HealthandSafetyDTO;
import com.jalrora.locknloadhubnz.DTO.SingleTaskInfoDTO;
import com.jalrora.locknloadhubnz.DTO.SiteSpecificDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the SITESPECIFIC, HAZARDOUSSUBSTANCE and TASKANALYSISMAIN tables. The insert
 * methods write through the db field as it stands and never open it. The update and read methods
 * fetch their own handle from dbHelper.
 */
public class RegisterAdapter {

    /**
     * Shared handle used by every insert method. updateSiteSpecific replaces it with a writable
     * handle and then closes it, so it must be usable again before the next insert.
     */
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;

    /**
     * The signature takes str_62 before str_61, so positional callers must follow that order. The
     * Id argument is stored in the IdTool column, not ID. Returns the new row ID, or -1 when
     * SQLiteDatabase.insert fails.
     */
    public long insertSiteSpecific(String MyManagerId, String UserID,String HealthId, String UserType,String CTitle, String CTo, String CFrom, String CJobId,String CWorks,
                                   String str_11, String str_12,String str_13, String str_14,String str_15,String str_16, String str_17,
                                   String str_21, String str_22,String str_23, String str_31,String str_32,String str_33, String str_41,
                                   String str_42,String str_43,String str_44,String str_45,String str_411, String str_412, String str_413,String str_414,String str_415, String str_416,
                                   String str_51,String str_52,String str_53,String str_54,String str_55,String str_56,String str_62,String str_61, String str_71,String str_72,String str_81, String str_82, String str_83,
                                   String str_91,String str_92,String str_93,String str_94,String str_95, String str_96,String str_97,String str_98,String strEmail, String strSubcontImage,String strMainContImage,String strSupervisorImage,String WorkSite,String Svisor
            ,String EName,String Date,String Hazard,String COut,String Discus,String RDate,String Review,String ADate,String Id,String CheckValue,String SectionUsed)
    {
        // Define a new row to be added to the table
        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("MyManagerId",MyManagerId);
        newValues.put("UserID",UserID);
        newValues.put("UserType",UserType);
        newValues.put("HealthId",HealthId);

        newValues.put("CTitle",CTitle);
        newValues.put("CTo",CTo);
        newValues.put("CFrom",CFrom);
        newValues.put("CJobId",CJobId);
        newValues.put("CWorks",CWorks);

        newValues.put("str_11",str_11);
        newValues.put("str_12",str_12);
        newValues.put("str_13",str_13);
        newValues.put("str_14",str_14);
        newValues.put("str_15",str_15);
        newValues.put("str_16",str_16);
        newValues.put("str_17",str_17);

        newValues.put("str_21",str_21);
        newValues.put("str_22",str_22);
        newValues.put("str_23",str_23);

        newValues.put("str_31",str_31);
        newValues.put("str_32",str_32);
        newValues.put("str_33",str_33);

        newValues.put("str_41",str_41);
        newValues.put("str_42",str_42);
        newValues.put("str_43",str_43);
        newValues.put("str_44",str_44);
        newValues.put("str_45",str_45);
        newValues.put("str_411",str_411);
        newValues.put("str_412",str_412);
        newValues.put("str_413",str_413);
        newValues.put("str_414",str_414);
        newValues.put("str_415",str_415);
        newValues.put("str_416",str_416);

        newValues.put("str_51",str_51);
        newValues.put("str_52",str_52);
        newValues.put("str_53",str_53);
        newValues.put("str_54",str_54);
        newValues.put("str_55",str_55);
        newValues.put("str_56",str_56);

        newValues.put("str_61",str_61);
        newValues.put("str_62",str_62);

        newValues.put("str_71",str_71);
        newValues.put("str_72",str_72);

        newValues.put("str_81",str_81);
        newValues.put("str_82",str_82);
        newValues.put("str_83",str_83);

        newValues.put("str_91",str_91);
        newValues.put("str_92",str_92);
        newValues.put("str_93",str_93);
        newValues.put("str_94",str_94);
        newValues.put("str_95",str_95);
        newValues.put("str_96",str_96);
        newValues.put("str_97",str_97);
        newValues.put("str_98",str_98);

        newValues.put("strEmail",strEmail);
        newValues.put("strSubcontImage",strSubcontImage);
        newValues.put("strMainContImage",strMainContImage);
        newValues.put("strSupervisorImage",strSupervisorImage);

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



        // The column name differs from the parameter name; reads must use IdTool to get this value
        // back.
        newValues.put("IdTool",Id);
        newValues.put("CheckValue",CheckValue);
        newValues.put("SectionUsed",SectionUsed);


        // Insert the row into your table
        long lastid=db.insert("SITESPECIFIC", null, newValues);
        // This value is the ID that later goes to updateSiteSpecific and getSiteSpecific.
        return  lastid;
    }

    /**
     * Rewrites only the section fields, CTitle..CWorks, email, images and SectionUsed. Owner
     * fields, HealthId, the toolbox fields (WorkSite..ADate), IdTool and CheckValue stay as
     * inserted. As in the insert, str_62 comes before str_61.
     */
    public void updateSiteSpecific(String lastid,String CTitle, String CTo, String CFrom, String CJobId,String CWorks,
                                   String str_11, String str_12,String str_13, String str_14,String str_15,String str_16, String str_17,
                                   String str_21, String str_22,String str_23, String str_31,String str_32,String str_33, String str_41,
                                   String str_42,String str_43,String str_44,String str_45,String str_411, String str_412, String str_413,String str_414,String str_415, String str_416,
                                   String str_51,String str_52,String str_53,String str_54,String str_55,String str_56,String str_62,String str_61, String str_71,String str_72,String str_81, String str_82, String str_83,
                                   String str_91,String str_92,String str_93,String str_94,String str_95, String str_96,String str_97,String str_98,String strEmail, String strSubcontImage,String strMainContImage,String strSupervisorImage,String SectionUsed)
    {
        // Replaces the shared db field, so any handle a caller set there is dropped here.
        db = dbHelper.getWritableDatabase();

        // Values to write into the existing row
        ContentValues newValues = new ContentValues();

        newValues.put("CTitle",CTitle);
        newValues.put("CTo",CTo);
        newValues.put("CFrom",CFrom);
        newValues.put("CJobId",CJobId);
        newValues.put("CWorks",CWorks);

        newValues.put("str_11",str_11);
        newValues.put("str_12",str_12);
        newValues.put("str_13",str_13);
        newValues.put("str_14",str_14);
        newValues.put("str_15",str_15);
        newValues.put("str_16",str_16);
        newValues.put("str_17",str_17);

        newValues.put("str_21",str_21);
        newValues.put("str_22",str_22);
        newValues.put("str_23",str_23);

        newValues.put("str_31",str_31);
        newValues.put("str_32",str_32);
        newValues.put("str_33",str_33);

        newValues.put("str_41",str_41);
        newValues.put("str_42",str_42);
        newValues.put("str_43",str_43);
        newValues.put("str_44",str_44);
        newValues.put("str_45",str_45);
        newValues.put("str_411",str_411);
        newValues.put("str_412",str_412);
        newValues.put("str_413",str_413);
        newValues.put("str_414",str_414);
        newValues.put("str_415",str_415);
        newValues.put("str_416",str_416);

        newValues.put("str_51",str_51);
        newValues.put("str_52",str_52);
        newValues.put("str_53",str_53);
        newValues.put("str_54",str_54);
        newValues.put("str_55",str_55);
        newValues.put("str_56",str_56);

        newValues.put("str_61",str_61);
        newValues.put("str_62",str_62);

        newValues.put("str_71",str_71);
        newValues.put("str_72",str_72);

        newValues.put("str_81",str_81);
        newValues.put("str_82",str_82);
        newValues.put("str_83",str_83);

        newValues.put("str_91",str_91);
        newValues.put("str_92",str_92);
        newValues.put("str_93",str_93);
        newValues.put("str_94",str_94);
        newValues.put("str_95",str_95);
        newValues.put("str_96",str_96);
        newValues.put("str_97",str_97);
        newValues.put("str_98",str_98);

        newValues.put("strEmail",strEmail);
        newValues.put("strSubcontImage",strSubcontImage);
        newValues.put("strMainContImage",strMainContImage);
        newValues.put("strSupervisorImage",strSupervisorImage);


        newValues.put("SectionUsed",SectionUsed);

        // Update the row with the given ID
        db.update("SITESPECIFIC", newValues,"ID"+" = ? ",new String[] { lastid});

        // The shared handle is closed after the update. An insert that follows needs db reopened
        // first. The count of updated rows is discarded, so an ID that matches nothing passes
        // silently.
        db.close();
    }

    /**
     * The HealthId argument is matched against the row ID column, not the HealthId column. At most
     * one row is expected, but every match is returned.
     */
    public List<SiteSpecificDTO> getSiteSpecific(String MyManagerId, String UserID,String UserType,String HealthId)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        List<SiteSpecificDTO> list_info = new ArrayList<SiteSpecificDTO>();
        // Placeholders keep the values out of the SQL text. String.valueOf turns a null argument
        // into the text "null", which then matches only that literal.
        String query="select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=? And ID=?";
        Cursor c=db1.rawQuery(query, new String[]{String.valueOf(MyManagerId),String.valueOf(UserID),String.valueOf(UserType),String.valueOf(HealthId)});

        // With no matches the loop is skipped and an empty list is returned.
        if (c.getCount() != 0)
        {
            c.isFirst();
            // The cursor starts before the first row, so moveToNext visits every row in turn.
            while (c.moveToNext())
            {
                // The DTO constructor is positional. This order (str_11..str_98, then
                // str_411..str_416, then CTitle..CWorks, then email and images) must follow
                // SiteSpecificDTO, not the table or the insert signature. The second slot gets ""
                // here, and the three trailing "" slots are filled with no column. getColumnIndex
                // returns -1 for a name the table lacks, and getString(-1) then throws.
                list_info.add(new SiteSpecificDTO("1","",c.getString(c.getColumnIndex("str_11")),c.getString(c.getColumnIndex("str_12")),c.getString(c.getColumnIndex("str_13")),c.getString(c.getColumnIndex("str_14")),c.getString(c.getColumnIndex("str_15")),c.getString(c.getColumnIndex("str_16")),c.getString(c.getColumnIndex("str_17")),
                        c.getString(c.getColumnIndex("str_21")),c.getString(c.getColumnIndex("str_22")),c.getString(c.getColumnIndex("str_23")),
                        c.getString(c.getColumnIndex("str_31")),c.getString(c.getColumnIndex("str_32")),c.getString(c.getColumnIndex("str_33")),
                        c.getString(c.getColumnIndex("str_41")),c.getString(c.getColumnIndex("str_42")),c.getString(c.getColumnIndex("str_43")),c.getString(c.getColumnIndex("str_44")),c.getString(c.getColumnIndex("str_45")),
                        c.getString(c.getColumnIndex("str_51")),c.getString(c.getColumnIndex("str_52")),c.getString(c.getColumnIndex("str_53")),c.getString(c.getColumnIndex("str_54")),c.getString(c.getColumnIndex("str_55")),c.getString(c.getColumnIndex("str_56")),
                        c.getString(c.getColumnIndex("str_61")),c.getString(c.getColumnIndex("str_62")),
                        c.getString(c.getColumnIndex("str_71")),c.getString(c.getColumnIndex("str_72")),
                        c.getString(c.getColumnIndex("str_81")),c.getString(c.getColumnIndex("str_82")),c.getString(c.getColumnIndex("str_83")),
                        c.getString(c.getColumnIndex("str_91")),c.getString(c.getColumnIndex("str_92")),c.getString(c.getColumnIndex("str_93")),c.getString(c.getColumnIndex("str_94")),c.getString(c.getColumnIndex("str_95")),c.getString(c.getColumnIndex("str_96")),c.getString(c.getColumnIndex("str_97")),c.getString(c.getColumnIndex("str_98")),
                        c.getString(c.getColumnIndex("str_411")),c.getString(c.getColumnIndex("str_412")),c.getString(c.getColumnIndex("str_413")),c.getString(c.getColumnIndex("str_414")),c.getString(c.getColumnIndex("str_415")),c.getString(c.getColumnIndex("str_416")),
                        c.getString(c.getColumnIndex("CTitle")),c.getString(c.getColumnIndex("CTo")),c.getString(c.getColumnIndex("CFrom")),c.getString(c.getColumnIndex("CJobId")),c.getString(c.getColumnIndex("CWorks")),
                        c.getString(c.getColumnIndex("strEmail")),c.getString(c.getColumnIndex("strSubcontImage")),c.getString(c.getColumnIndex("strMainContImage")),c.getString(c.getColumnIndex("strSupervisorImage")),""
                        ,"","",c.getString(c.getColumnIndex("SectionUsed"))));
                c.isAfterLast();
            }
        }
        // The cursor is closed before close() is called.
        c.close();

        close();

        return list_info;

    }

    /**
     * Returns every SITESPECIFIC row for this owner. Unlike getSiteSpecific, it fills the second
     * slot from ServerID and the first trailing slot from the local ID.
     */
    public List<SiteSpecificDTO> getSiteSpecificSyncData(String MyManagerId, String UserID,String UserType)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        List<SiteSpecificDTO> list_info = new ArrayList<SiteSpecificDTO>();
        // There is no ID filter, so all of the owner's forms come back in table order.
        String query="select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=?";
        Cursor c=db1.rawQuery(query, new String[]{String.valueOf(MyManagerId),String.valueOf(UserID),String.valueOf(UserType)});

        if (c.getCount() != 0)
        {
            c.isFirst();
            while (c.moveToNext())
            {
                // Same positional order as getSiteSpecific. Only the ServerID and ID slots differ,
                // and ServerID must exist as a column.
                list_info.add(new SiteSpecificDTO("1",c.getString(c.getColumnIndex("ServerID")),c.getString(c.getColumnIndex("str_11")),c.getString(c.getColumnIndex("str_12")),c.getString(c.getColumnIndex("str_13")),c.getString(c.getColumnIndex("str_14")),c.getString(c.getColumnIndex("str_15")),c.getString(c.getColumnIndex("str_16")),c.getString(c.getColumnIndex("str_17")),
                        c.getString(c.getColumnIndex("str_21")),c.getString(c.getColumnIndex("str_22")),c.getString(c.getColumnIndex("str_23")),
                        c.getString(c.getColumnIndex("str_31")),c.getString(c.getColumnIndex("str_32")),c.getString(c.getColumnIndex("str_33")),
                        c.getString(c.getColumnIndex("str_41")),c.getString(c.getColumnIndex("str_42")),c.getString(c.getColumnIndex("str_43")),c.getString(c.getColumnIndex("str_44")),c.getString(c.getColumnIndex("str_45")),
                        c.getString(c.getColumnIndex("str_51")),c.getString(c.getColumnIndex("str_52")),c.getString(c.getColumnIndex("str_53")),c.getString(c.getColumnIndex("str_54")),c.getString(c.getColumnIndex("str_55")),c.getString(c.getColumnIndex("str_56")),
                        c.getString(c.getColumnIndex("str_61")),c.getString(c.getColumnIndex("str_62")),
                        c.getString(c.getColumnIndex("str_71")),c.getString(c.getColumnIndex("str_72")),
                        c.getString(c.getColumnIndex("str_81")),c.getString(c.getColumnIndex("str_82")),c.getString(c.getColumnIndex("str_83")),
                        c.getString(c.getColumnIndex("str_91")),c.getString(c.getColumnIndex("str_92")),c.getString(c.getColumnIndex("str_93")),c.getString(c.getColumnIndex("str_94")),c.getString(c.getColumnIndex("str_95")),c.getString(c.getColumnIndex("str_96")),c.getString(c.getColumnIndex("str_97")),c.getString(c.getColumnIndex("str_98")),
                        c.getString(c.getColumnIndex("str_411")),c.getString(c.getColumnIndex("str_412")),c.getString(c.getColumnIndex("str_413")),c.getString(c.getColumnIndex("str_414")),c.getString(c.getColumnIndex("str_415")),c.getString(c.getColumnIndex("str_416")),
                        c.getString(c.getColumnIndex("CTitle")),c.getString(c.getColumnIndex("CTo")),c.getString(c.getColumnIndex("CFrom")),c.getString(c.getColumnIndex("CJobId")),c.getString(c.getColumnIndex("CWorks")),
                        c.getString(c.getColumnIndex("strEmail")),c.getString(c.getColumnIndex("strSubcontImage")),c.getString(c.getColumnIndex("strMainContImage")),c.getString(c.getColumnIndex("strSupervisorImage")),
                        c.getString(c.getColumnIndex("ID")),"","",c.getString(c.getColumnIndex("SectionUsed"))));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list_info;
    }

    /**
     * JId "0" means every job for the owner, and any other value filters on CJobId. JId must not
     * be null, because equals is called on it.
     */
    public List<HealthandSafetyDTO> getHealthSafety(String MyManagerId, String UserID,String UserType,String JId)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        List<HealthandSafetyDTO> list_info = new ArrayList<HealthandSafetyDTO>();
        String query="";
        String[] args;
        // Only the exact text "0" selects the unfiltered query. "00" or " 0" are treated as job
        // IDs.
        if(JId.equals("0")) {
            query = "select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=?";
            args = new String[]{String.valueOf(MyManagerId), String.valueOf(UserID), String.valueOf(UserType)};
        }
        else
        {
            // JId is bound as is, while the other arguments go through String.valueOf as in the
            // other queries.
            query = "select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=? And CJobId=?";
            args = new String[]{String.valueOf(MyManagerId), String.valueOf(UserID), String.valueOf(UserType), JId};
        }
        Cursor c=db1.rawQuery(query, args);

        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
                // Per row, only CJobId, the local ID, CTitle, str_16 and SectionUsed are read. The
                // two "" slots are left empty.
                list_info.add(new HealthandSafetyDTO(c.getString(c.getColumnIndex("CJobId")),
                        c.getString(c.getColumnIndex("ID")),
                        c.getString(c.getColumnIndex("CTitle")),
                        "",
                        c.getString(c.getColumnIndex("str_16")), "", c.getString(c.getColumnIndex("SectionUsed"))));
                c.isAfterLast();
            }
        }

        c.close();
        close();
        return list_info;
    }

    /**
     * Reads the toolbox fields that only insertSiteSpecific writes. updateSiteSpecific never
     * changes them.
     */
    public List<EditToolboxDTO> getToolboxdata(String MyManagerId, String UserID,String UserType,String lastId)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        List<EditToolboxDTO> list_info = new ArrayList<EditToolboxDTO>();
        String query="select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=? And ID=?";
        Cursor c=db1.rawQuery(query, new String[]{String.valueOf(MyManagerId),String.valueOf(UserID),String.valueOf(UserType),String.valueOf(lastId)});

        if (c.getCount() != 0)
        {
            c.isFirst();
            while (c.moveToNext())
            {
                // The second argument is the fixed literal "jobName", not a column value. EnterOn
                // is read here but never set by this class, so it holds whatever the table gives
                // it.
                list_info.add(new EditToolboxDTO(c.getString(c.getColumnIndex("CJobId")),"jobName",c.getString(c.getColumnIndex("WorkSite")),c.getString(c.getColumnIndex("CTo")),
                        c.getString(c.getColumnIndex("CFrom")),c.getString(c.getColumnIndex("EName")),c.getString(c.getColumnIndex("Svisor")),
                        c.getString(c.getColumnIndex("Date")),c.getString(c.getColumnIndex("Hazard")),c.getString(c.getColumnIndex("COut")),
                        c.getString(c.getColumnIndex("Discus")),c.getString(c.getColumnIndex("Review")),c.getString(c.getColumnIndex("RDate")),c.getString(c.getColumnIndex("ADate")),c.getString(c.getColumnIndex("EnterOn"))));
                c.isAfterLast();
            }
        }
        c.close();
        close();
        return list_info;
    }

    /**
     * Writes through the db field, which must already be open for writing.
     */
    public String[] insertHazardousSubstance(String MyManagerId, String UserID,String UserType,String HealthId, String Date,String Material, String Supplier,String HazardPotential,
                                             String SaferAlternative,String ActionRecommended,String ReviewDate,String ClothingRequired,String SyncStatus)
    {
        // The response is set before the insert and returned unchanged, whatever db.insert
        // returns.
        String[] arrResp={"1","Inserted Successfully."};
        // Define a new row to be added to the table
        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("MyManagerId",MyManagerId);
        newValues.put("UserID",UserID);
        newValues.put("UserType",UserType);
        newValues.put("HealthId",HealthId);

        newValues.put("Date",Date);
        newValues.put("Material",Material);
        newValues.put("Supplier",Supplier);
        newValues.put("HazardPotential",HazardPotential);
        newValues.put("SaferAlternative",SaferAlternative);
        newValues.put("ActionRecommended", ActionRecommended);
        newValues.put("ReviewDate", ReviewDate);
        newValues.put("ClothingRequired", ClothingRequired);
        newValues.put("SyncStatus", SyncStatus);
        // Insert the row into your table
        db.insert("HAZARDOUSSUBSTANCE", null, newValues);

        return  arrResp;
    }

    /**
     * Same pattern as insertHazardousSubstance. The db field must be open, and the fixed response
     * is returned regardless of the insert result.
     */
    public String[] insertTaskAnalysisMain(String MyManagerId, String UserID,String UserType,String HealthId, String TDate,String TAAddress, String TAEmployer,String TAPPE,
                                           String TATBE,String TAPlant,String TACompleteBy,String TACompleteDate)
    {
        String[] arrResp={"1","Inserted Successfully."};
        // Define a new row to be added to the table
        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("MyManagerId",MyManagerId);
        newValues.put("UserID",UserID);
        newValues.put("UserType",UserType);
        newValues.put("HealthId",HealthId);

        newValues.put("TDate",TDate);
        newValues.put("TAAddress",TAAddress);
        newValues.put("TAEmployer",TAEmployer);
        newValues.put("TAPPE",TAPPE);
        newValues.put("TATBE",TATBE);
        newValues.put("TAPlant", TAPlant);
        newValues.put("TACompleteBy", TACompleteBy);
        newValues.put("TACompleteDate", TACompleteDate);

        // Insert the row into your table
        db.insert("TASKANALYSISMAIN", null, newValues);

        return  arrResp;
    }

    /**
     * Matches on both HealthId and row ID, so at most one row is expected. Unlike the other reads,
     * it does not check getCount first; an empty cursor just skips the loop.
     */
    public List<SingleTaskInfoDTO> getSingleTaskAnalysisMain(String HealthId, String MainId)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        Cursor c=db1.rawQuery("select * from TASKANALYSISMAIN Where HealthId=? And ID=?", new String[]{String.valueOf(HealthId),String.valueOf(MainId)});
        List<SingleTaskInfoDTO> listSingleTask=new ArrayList<SingleTaskInfoDTO>();
        // A 1-based position in cursor order. For example, two matching rows are numbered "1" and
        // "2". This is separate from the stored ID.
        int r=1;
        c.isFirst();
        while (c.moveToNext())
        {
            String TDate= c.getString(c.getColumnIndex("TDate"));
            String TAAddress= c.getString(c.getColumnIndex("TAAddress"));
            String TAEmployer= c.getString(c.getColumnIndex("TAEmployer"));
            String TAPPE= c.getString(c.getColumnIndex("TAPPE"));
            String TATBE= c.getString(c.getColumnIndex("TATBE"));
            String TAPlant= c.getString(c.getColumnIndex("TAPlant"));
            String TACompleteBy= c.getString(c.getColumnIndex("TACompleteBy"));
            String TACompleteDate= c.getString(c.getColumnIndex("TACompleteDate"));
            String ID=c.getString(c.getColumnIndex("ID"));
            // The argument order differs from the column order. TACompleteBy and TACompleteDate
            // come before TAPlant to match SingleTaskInfoDTO.
            listSingleTask.add(new SingleTaskInfoDTO("1","ok",ID,(r+""),TDate,TAAddress,TAEmployer,TAPPE,TATBE,TACompleteBy,TACompleteDate,TAPlant));
            r++;
            c.isAfterLast();
        }
        c.close();
        close();
        return listSingleTask;
    }
}
