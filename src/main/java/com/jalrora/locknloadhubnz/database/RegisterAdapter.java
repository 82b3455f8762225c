/*
 * Stores the app's offline safety forms, job records and lookup lists in a local SQLite database,
 * and turns rows into the DTOs other classes use. The static strings hold the create-table
 * statements, and the constructor builds a helper for registeration.db at version 17. Each method
 * then reads or writes one or a few tables, either through the shared db field or through a handle
 * taken from the helper. Many insert methods write through db as they find it, so the caller
 * brackets them with open() and close(); many readers and updaters instead open, close or take
 * their own handle. Lookup rows whose id column holds 0 are picked out by the ...toSync queries,
 * and the updateSync... methods write a new id into them by local ID, while the delete... methods
 * on those tables remove the rows whose id is not 0. Some readers also leave results in static
 * state: columnArray1 to columnArray8, Id_single, JobRecords.pId and JobRecordsOfWorks.pId.
 */
package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.RemedialActionSceduleItemListDTO;
import com.jalrora.locknloadhubnz.DTO.SelfSafteyCheckListInfoDTO;
import java.util.ArrayList;
import java.util.List;
import android.database.SQLException;
import com.jalrora.locknloadhubnz.DTO.JobRecordLocalDTO;
import com.jalrora.locknloadhubnz.DTO.RecordsImageDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxDTO;
import com.jalrora.locknloadhubnz.DTO.HealthandSafetyDTO;
import com.jalrora.locknloadhubnz.DTO.SingleTaskInfoDTO;
import com.jalrora.locknloadhubnz.DTO.SiteSpecificDTO;
import android.util.Log;
import com.jalrora.locknloadhubnz.DTO.AnalysisDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardSubstanceMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardousSubstanceDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentInfoDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisInfoDTO;
import com.jalrora.locknloadhubnz.DTO.AtandingCheckDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.HazardInfoDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterSingleDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterCheckDTO;
import com.jalrora.locknloadhubnz.DTO.ChecklistDTO;
import com.jalrora.locknloadhubnz.DTO.EditListDTO;
import com.jalrora.locknloadhubnz.DTO.InductionInfoDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;
import com.jalrora.locknloadhubnz.JobRecords;
import com.jalrora.locknloadhubnz.DTO.JobRecordsOfWorksDTO;
import com.jalrora.locknloadhubnz.DTO.ListViewDTO;
import com.jalrora.locknloadhubnz.DTO.NextHealthandSafetyDTO;
import com.jalrora.locknloadhubnz.JobRecordsOfWorks;
import com.jalrora.locknloadhubnz.DTO.AccidentDTO;
import com.jalrora.locknloadhubnz.DTO.AddAccidentImageDTO;
import com.jalrora.locknloadhubnz.DTO.SiteInductionImageDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisImageDTO;


/**
 * Manages the local SQLite database: the table schema strings and the item list queries and updates.
 */
public class RegisterAdapter {
  /**
   * Every statement here says "create table if not exists", so running one against a database that
   * already has the table keeps the old table, with its columns and rows. Adding a column to one
   * of these strings does not alter a table that already exists under that name.
   */
  static final String DATABASE_CREATE_INDUCTION="create table if not exists HEALTHINDUCTION( ID integer primary key autoincrement,InductionId text,Name text,SyncStatus text); ";
    /**
     * HEALTHHAZARD keeps the local ID apart from hazardId. getHazardstoSync picks the rows whose
     * hazardId is 0, updateSyncHazardId writes a new hazardId into one of them by local ID, and
     * deleteHealthHazards removes the rows whose hazardId is not 0.
     */
    static final String DATABASE_CREATE_HEALTHHAZARD="create table if not exists HEALTHHAZARD( ID integer primary key autoincrement,hazardId text,hazardName text, HDocument text, HPotentialHarm text, HSignificantRisk text, HEleminate text, HIsolate text, HMinimise text, HControl text, HTrainingRequired text, HDate1 text, HDate2 text, HDate3 text, HDate4 text, HDate5 text,SyncStatus text); ";
    static final String DATABASE_CREATE_POTENTIAL="create table if not exists HEALTHPOTENTIAL( ID integer primary key autoincrement,PotentialId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_RECORDOFWORK="create table if not exists RECORDOFWORK( ID integer primary key autoincrement,UID text,JID text,NOTS text,EMAIL text); ";
    static final String DATABASE_CREATE_TBE="create table if not exists HEALTTBE( ID integer primary key autoincrement,TBEId text,Name text,SyncStatus text); ";
   static final String DATABASE_CREATE_PPE="create table if not exists HEALTHPPE( ID integer primary key autoincrement,PPEId text,Name text,SyncStatus text); ";
    /**
     * HEALTHANDSAFETY rows are written by insertHealthAndSafety and rewritten by updateHealthData,
     * which finds a row by its ID.
     */
    static final String DATABASE_CREATE_HEALTH="create table if not exists HEALTHANDSAFETY( ID integer primary key autoincrement,UID text,JID text,SUMMARY text,NOTS text,EMAIL text,LASTID text); ";
    static final String DATABASE_CREATE_HEALTHJOB="create table if not exists HEALTHJOB( ID integer primary key autoincrement,JobId text,Name text); ";
    /**
     * JOBRECORD rows are the parents of JOBRECORDIMAGE rows: an image's PARENTID holds a JOBRECORD
     * ID. getImage, getAllImage and getOneRecordImage filter or group on it.
     */
    static final String DATABASE_CREATE_JOBRECORD="create table if not exists JOBRECORD( ID integer primary key autoincrement,UID text,JID text,EMAIL text,NOTS text,LATITUDE text,LONGITUDE text,IMAGE text,AUDIO text); ";
    /**
     * HEALTHANDSAFETYADDNEXT and RECORDOFWORKADDNEXT are child tables: PARENTID names the parent
     * row and JID the job. getHealthSafetyNext and getRecordOfWorkDataNext return a row only when
     * both match.
     */
    static final String DATABASE_HEALTHSAFETY_ADDNEXT="create table if not exists HEALTHANDSAFETYADDNEXT( ID integer primary key autoincrement,PARENTID text ,UID text,JID text,HAZARDS text,SIGNATORY text,SIGNATURE text); ";
   static final String DATABASE_JOBRECORD_IMAGE="create table if not exists JOBRECORDIMAGE( ID integer primary key autoincrement,IMAGENAME text,PARENTID text,LATITUDE text,LONGITUDE text); ";
   static final String DATABASE_RECORDOFWORK_ADDNEXT="create table if not exists RECORDOFWORKADDNEXT( ID integer primary key autoincrement,PARENTID text ,UID text,JID text,WRESTRICTED text,DESRCIPTION text,PARTOFWORK text,SUPERWISED text,WHICHPART text,WITHWHO text,NOTES text); ";
    static final String DATABASE_HAZARD="create table if not exists HAZARD( ID integer primary key autoincrement,HAZARD text); ";
    static final String DATABASE_SIGNATORY="create table if not exists SIGNATORY( ID integer primary key autoincrement,SIGNATORY text); ";
    static final String DATABASE_RESTRICTED="create table if not exists RESTRICTED( ID integer primary key autoincrement,RESTRICTEDNAME text); ";
   /**
    * Each checklist column lines up with one parameter of insertSelfSafetyInspectionChecklist and
    * one setter in the readers, e.g. sc_1_5 with s_15 and setS15, and fh_15_2_b with s_1522 and
    * setS1522. A new checklist point needs a column here, a put in the insert and in the update,
    * and a read in both readers.
    */
   static final String DATABASE_SELF_SAFETY_INSPECTION_CHECKLIST="create table if not exists SELFSAFETYINSPECTIONCHECKLIST( ID integer primary key autoincrement,MyManagerId text,HealthId text,ItemInfoId text,side text,safety text,employer text,inspection_by text,date text,email text, sc_1_1 text,sc_1_2 text,sc_1_3 text,sc_1_4 text,sc_1_5 text,sf_2_1 text,sf_2_2 text,sf_2_3 text,sf_2_4 text,gsta_3_1 text, gsta_3_2 text,gsta_3_3 text,gsta_3_4 text,pse_4_1 text,pse_4_2 text,pse_4_3 text,pse_4_4 text,fafp_5_1 text,fafp_5_2 text,fafp_5_3 text,fafp_5_4 text,fafp_5_5 text,fafp_5_6 text,fafp_5_7 text,fafp_5_8 text,chle_6_1 text,chle_6_2 text,chle_6_3 text,chle_6_4 text,chle_6_5 text,chle_6_6 text,chle_6_7 text,cae_7_1 text,cae_7_2 text,cae_7_3 text,e_8_1 text,wgc_9_1 text,wgc_9_2 text,wgc_9_3 text,ee_10_1 text,ee_10_2 text,ee_10_3 text,ee_10_4 text,ee_10_5 text,ee_10_6 text,ee_10_7 text,ee_10_8 text,c_11_1 text,c_11_2 text,c_11_3 text,t_12_1 text,t_12_2 text,t_12_3 text,s_13_1 text,s_13_2 text,s_13_3 text,s_13_4 text,s_13_5 text,s_13_6 text,s_13_7 text,s_13_8 text,s_13_9 text,s_13_10 text,s_13_11 text,l_14_1 text,l_14_2 text,l_14_3 text,l_14_4 text,fh_15_1_a text,fh_15_1_b text,fh_15_2_a text,fh_15_2_b text,fh_15_Excavations text); ";
    /**
     * ITEMLIST rows belong to a manager through MyManagerId; ITEMINFOLIST rows belong to a
     * checklist through self_safetyId.
     */
    static final String DATABASE_ITEM_LIST="create table if not exists ITEMLIST( ID integer primary key autoincrement,MyManagerId text,item text); ";
   static final String DATABASE_ITEM_INFO_LIST="create table if not exists ITEMINFOLIST( ID integer primary key autoincrement,item text,self_safetyId text,comment text,actionPerson text,complete text); ";
    static final String DATABASE_CREATE_HEALTHIMAGE="create table if not exists HEALTHIMAGE( ID integer primary key autoincrement,imageId text,Name text,image text,signature text,PersonChecked text,DeleteId text); ";
    static final String DATABASE_CREATE_INCIDENT="create table if not exists INCIDENT( ID integer primary key autoincrement,lastId text,MyManagerId text,userId text,JobAdd text,EName text,PName text,str1 text,str2 text,str3 text,str4 text,str5 text,str6 text); ";
    /**
     * ACCIDENT spells its columns UserId and HealthID, while some queries and inserts below use
     * UserID, userId or HealthId. SQLite matches column names without regard to case, so every
     * spelling reaches the same column.
     */
    static final String DATABASE_CREATE_ACCIDENT="create table if not exists ACCIDENT( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthID text,Address text,EName text,PName text,Email text,CheckValue text); ";
    static final String DATABASE_CREATE_ACCIDENTSUB="create table if not exists SUBACCIDENT( ID integer primary key autoincrement,MyManagerId text, UserId text, UserType text,HealthID text, subId text,IncidentName text,str1 text,str2 text,str3 text,str4 text,str5 text,str6 text); ";
    static final String DATABASE_CREATE_INCIDENTSPIN="create table if not exists INCIDENTSPIN( ID integer primary key autoincrement,IncidentId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_JOB="create table if not exists JOB( ID integer primary key autoincrement,JID text,USERID text,JOBNAME text,MANAGERID text,JobReference text); ";
    static final String DATABASE_CREATE_HEALTHPOLICY_IMAGE="create table if not exists HEALTHPOLICYIMAGE( ID integer primary key autoincrement,Image text,SyncStatus text); ";
    static final String DATABASE_CREATE_SITE_INDUCTION="create table if not exists SITEINDUCTION( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthId text,Induction text,InductionName text,Options text,SyncStatus text); ";
    /**
     * EnterOn is the only column with a default. When an insert leaves it out, as
     * insertSiteSpecific does, SQLite fills it with CURRENT_TIMESTAMP, the UTC time as text in the
     * form YYYY-MM-DD HH:MM:SS. The same row also carries the toolbox fields from WorkSite to
     * CheckValue, which updateToolbox rewrites.
     */
    static final String DATABASE_CREATE_SITESPECIFIC="create table if not exists SITESPECIFIC( ID integer primary key autoincrement,ServerID text,MyManagerId text,UserID text,UserType text,HealthId text,CTitle text,CTo text,CFrom text,CJobId text,CWorks text,str_11 text,str_12 text,str_13 text,str_14 text,str_15 text,str_16 text,str_17 text,str_21 text,str_22 text,str_23 text,str_31 text,str_32 text,str_33 text,str_41 text,str_42 text,str_43 text,str_44 text,str_45 text,str_411 text,str_412 text,str_413 text,str_414 text,str_415 text,str_416 text,str_51 text,str_52 text,str_53 text,str_54 text,str_55 text,str_56 text,str_61 text,str_62 text,str_71 text,str_72 text,str_81 text,str_82 text,str_83 text,str_91 text,str_92 text,str_93 text,str_94 text,str_95 text,str_96 text,str_97 text,str_98 text,strEmail text,strSubcontImage text,strMainContImage text,strSupervisorImage text,WorkSite Text,Svisor Text,EName Text,Date Text,Hazard Text,COut Text,Discus Text,RDate Text,Review Text,ADate Text,IdTool Text,CheckValue Text,EnterOn TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,SectionUsed Text); ";
    static final String DATABASE_CREATE_SITEINDUCTIONMAIN="create table if not exists SITEINDUCTIONMAIN( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthId text,Address text,Con text,SubCon text,Foreman text,date text,SyncStatus text,notes text); ";
    /**
     * HEALTHCONTRACTOR, HEALTHSUBCONTRACTOR and HEALTHFOREMAN each hold a local ID beside a second
     * id column. The rows whose second id is 0 are the ones the matching ...toSync query returns.
     */
    static final String DATABASE_CREATE_HEALTHCONTRACTOR="create table if not exists HEALTHCONTRACTOR( ID integer primary key autoincrement,ContId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_HEALTHSUBCONT="create table if not exists HEALTHSUBCONTRACTOR( ID integer primary key autoincrement,SubContId text,Name text,Email text,Number text,SyncStatus text); ";
    static final String DATABASE_CREATE_HEALTHFOREMAN="create table if not exists HEALTHFOREMAN( ID integer primary key autoincrement,ForemanId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_TASKCHECK="create table if not exists TASKCHECK( ID integer primary key autoincrement,MyManagerId text,UserID text,UserType text,HealthId text,CheckIds text,SyncStatus text); ";
    /**
     * ATTENDINGCHECK rows are keyed by Type and HealthId together; getAttendingChecks and
     * deleteSingleAttendingCheck both match on that pair.
     */
    static final String DATABASE_CREATE_ATTENDINGCHECK="create table if not exists ATTENDINGCHECK( ID integer primary key autoincrement,Type text,HealthId text,CheckIds text,SyncStatus text); ";
    static final String DATABASE_CREATE_TASKANALYSIDROP="create table if not exists TASKANALYSISDROP( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TDate text, TAAddress text, TAEmployer text, TAPPE text,TATBE text, TAPlant text, TACompleteBy text,TACompleteDate text); ";
    /**
     * TASKANALYSISMAIN rows are the parents of TASKANALYSISSUB rows. A sub row's TaskMainId holds
     * the main row's ID and its HealthId repeats the main row's HealthId, and getTaskAnalysisSub
     * needs both to match.
     */
    static final String DATABASE_CREATE_TASKANALYSISMAIN="create table if not exists TASKANALYSISMAIN( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TDate text, TAAddress text, TAEmployer text, TAPPE text,TATBE text, TAPlant text, TACompleteBy text,TACompleteDate text); ";
    static final String DATABASE_CREATE_TASKANALYSISUB="create table if not exists TASKANALYSISSUB( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TaskMainId text, SeqStepJob text, PotSignHazard text, ControlMethod text,PotentialName text,ControlMethodName text,LevelOfControl text,ResidualRiskAssessment text,ResidualRiskAssessmentName text); ";
    static final String DATABASE_CREATE_HAZARDOUS="create table if not exists HAZARDOUSSUBSTANCE( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text,HealthId text, Date text, Material text, Supplier text, HazardPotential text, SaferAlternative text, ActionRecommended text, ReviewDate text, ClothingRequired text,SyncStatus text); ";
    /**
     * HAZARDOUSMAIN holds a header per owner and health id. The substances under it sit in
     * HAZARDOUSSUBSTANCE with the same MyManagerId, UserID, UserType and HealthId.
     */
    static final String DATABASE_CREATE_HAZARDOUSMAIN="create table if not exists HAZARDOUSMAIN( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text,address text, email text, PersonCharge text, Employer text,SyncStatus text); ";
    static final String DATABASE_CREATE_HAZARDREGISTER="create table if not exists HAZARDREGISTER( ID integer primary key autoincrement, MyManagerId text,UserID text,UserType text,HealthId text,Address text,Email text); ";
    static final String DATABASE_CREATE_HAZARDREGISTERCHECK="create table if not exists HAZARDREGISTERCHECK( ID integer primary key autoincrement, MyManagerId text,UserID text,UserType text,HealthId text,CheckID text); ";
    static final String DATABASE_CREATE_HEALTHPOLICY_PDF="create table if not exists HEALTHPOLICYPDF( ID integer primary key autoincrement,PDF text,SyncStatus text); ";
    static final String DATABASE_CREATE_TOOLBOX="create table if not exists TOOLBOX( ID integer primary key autoincrement,MyManagerId Text,UserID Text,JobId Text,WorkSite Text,Svisor Text,Cont Text,SCont Text,EName Text,Date Text,Hazard Text,COut Text,Discus Text,RDate Text,Review Text,ADate Text,IdTool Text,CheckValue Text); ";
    /**
     * HEALTHPOLICY is written by insertHealthPolicy, by insertToolbox with five arguments and by
     * insertTaskAnalysis. ADDHEALTHPOLICY is a separate table, read by getHealthPolicy and changed
     * by updateHealthPolicy.
     */
    static final String DATABASE_HEALTHPOLICY="create table if not exists HEALTHPOLICY( ID integer primary key autoincrement,MyManagerId text,UserID text,JobId text,UserType text,PolicyPdf text,examplePdf text,oldPdfPolicy text); ";
    static final String DATABASE_ADDHEALTHPOLICY="create table if not exists ADDHEALTHPOLICY( ID integer primary key autoincrement,MyManagerId text,UserID text,UserType text,JobId text,oldPdfPolicy text,companyName text,email text,companylogo text,PolicyPdf text); ";
    /**
     * The three image tables share one layout. dropSiteInduction, dropAddAccident and
     * dropTaskAnalysis each recreate theirs with the same columns written inline, so a change to a
     * layout here has to be made there too.
     */
    static final String DATABASE_SITEINDUCTION_IMAGE="create table if not exists SITEINDUCTIONIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ";
    static final String DATABASE_ADDACCIDENT_IMAGE="create table if not exists ADDACCIDENTIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ";
    static final String DATABASE_TASKANALYSIS_IMAGE="create table if not exists TASKANALYSISIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ";
    /**
     * The constructor passes "registeration.db" and 17 as literals rather than these two
     * constants, so a new name or version has to be written in both places.
     */
    static final String DATABASE_NAME="registeration.db";
    static final int DATABASE_VERSION=17;
    public static final int NAME_COLUMN=1;
    /**
     * Shared by every instance. getAllFromRecords and getAllFromRecords1 replace columnArray1 to
     * columnArray8, and getAllFromRecordsOfWork replaces only the first four. A reader therefore
     * sees whatever the last of these calls left, and index i of each filled list belongs to the
     * same row.
     */
    public static ArrayList<String> columnArray1;
    public static ArrayList<String> columnArray2;
    public static ArrayList<String> columnArray3;
    public static ArrayList<String> columnArray4;
    public static ArrayList<String> columnArray5;
    public static ArrayList<String> columnArray6;
    public static ArrayList<String> columnArray7;
    public static ArrayList<String> columnArray8;
    /**
     * Holds the ID found by the last getSinlgeEntry call that matched a row; a call that finds
     * nothing leaves the value unchanged.
     */
    public static String Id_single="";
    public static String UN_single="";
    public static String Password_single="";
    public static String Image_single="";
    private static final String[] COLUMNS={"ID", "USERNAME", "PASSWORD"};
    /**
     * The handle most methods share. open() sets it to the helper's writable database, many update
     * methods set it again themselves, and close() closes whatever it points to. A method that
     * writes through it without opening first needs an open() to have run after the last close().
     */
    public SQLiteDatabase db;
    /**
     * getOneRecordImage replaces this with a new list on each call and returns that same list
     * object, so the caller holds the field's current list.
     */
    List<ContryDTO> img_list=new ArrayList<>();
    /**
     * Used to build the helper and for the toasts shown after some inserts, updates, deletes and a
     * successful Login.
     */
    private final Context context;
    private DataBaseHelper dbHelper;


    /**
     * Deletes only the ITEMINFOLIST row whose ID and self_safetyId both match. execSQL returns no
     * count, so the result {"1", "Deleted successfully"} and the toast are the same whether one
     * row went or none did. Opens and closes the db field itself.
     */
    public String[] deleteSingleItemInfolist(String ID, String self_safetyId) {
        String result[] = { "1", "Deleted successfully" };
        open();
        String query = "Delete From ITEMINFOLIST Where ID=? And self_safetyId=?";
        db.execSQL(query, new Object[]{ID, self_safetyId});
        close();
        // Toast.makeText needs a thread with a Looper, such as the main thread; from a plain
        // background thread it throws, and by then the delete has already been done.
        Toast.makeText(context, "Deleted successfully", Toast.LENGTH_SHORT).show();
        return result;
    }


    /**
     * Opens, inserts one row and closes. MyManagerId is the key getItemList filters on.
     * SQLiteDatabase.insert returns -1 instead of throwing when the write fails; that value is not
     * checked, so the toast shows either way.
     */
    public void insertItemList(String item, String MyManagerId) {
        this.open();
        ContentValues newValues = new ContentValues();
        newValues.put("item", item);
        newValues.put("MyManagerId", MyManagerId);
        db.insert("ITEMLIST", null, newValues);
        this.close();
        Toast.makeText(context, "Record insert successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens, inserts and closes on its own. self_safetyId is the key getSelfSafetyItemInfoList
     * reads by, and updateItemInfoListId can move every row of one self_safetyId to another in a
     * single update.
     */
    public void insertItemInfoList(String self_safetyId, String item, String comment,
                                   String actionPerson, String complete) {
        this.open();
        ContentValues newValues = new ContentValues();
        newValues.put("item", item);
        newValues.put("self_safetyId", self_safetyId);
        newValues.put("comment", comment);
        newValues.put("actionPerson", actionPerson);
        newValues.put("complete", complete);
        db.insert("ITEMINFOLIST", null, newValues);
        this.close();
        Toast.makeText(context, "Record insert successfully", Toast.LENGTH_SHORT).show();
    }



    /**
     * Wraps the manager's ITEMLIST rows as Result objects in the order SQLite returns them. With
     * no match, or a null id, the DTO still gets a list, an empty one, never null.
     */
    public RemedialActionSceduleItemListDTO getItemList(String MyManagerId) {

        RemedialActionSceduleItemListDTO remedialActionSceduleItemListDTO = new RemedialActionSceduleItemListDTO();
        remedialActionSceduleItemListDTO.new Result();

        List<RemedialActionSceduleItemListDTO.Result> list = new ArrayList<>();

        open();

        // open() has set the db field; this local of the same name, taken from
        // getReadableDatabase, shadows it for the query, and close() at the end acts on the field.
        SQLiteDatabase db = dbHelper.getReadableDatabase();


        // A null id matches no row
        Cursor c = MyManagerId == null
                ? db.rawQuery("select * from ITEMLIST WHERE 0", null)
                : db.rawQuery("select * from ITEMLIST WHERE MyManagerId=?", new String[]{MyManagerId});

        // With no rows the list created above is kept as it is and set on the DTO empty.
        if (c.getCount() > 0) {


            list = new ArrayList<>();
            c.isFirst();
            // A new cursor stands before its first row, so each moveToNext moves to the next row
            // and returns false after the last, which ends the loop.
            while (c.moveToNext()) {

                RemedialActionSceduleItemListDTO.Result result = remedialActionSceduleItemListDTO.new Result();

                // Only the item text is copied; the row ID and MyManagerId stay in the table.
                result.setItem(c.getString(c.getColumnIndex("item")));

                list.add(result);
                c.isAfterLast();
            }

        }
        c.close();
        close();

        remedialActionSceduleItemListDTO.setResult(list);

        return remedialActionSceduleItemListDTO;
    }



    /**
     * Same flow as getItemList, but each Iteminfo carries all six columns, the row ID included, so
     * a caller can hand ID and self_safetyId straight to deleteSingleItemInfolist. A null id gives
     * an empty list in the DTO.
     */
    public SelfSafteyCheckListInfoDTO getSelfSafetyItemInfoList(String self_safetyId) {

        SelfSafteyCheckListInfoDTO selfSafteyCheckListInfoDTO2 = new SelfSafteyCheckListInfoDTO();
        selfSafteyCheckListInfoDTO2.new Iteminfo();

        List<SelfSafteyCheckListInfoDTO.Iteminfo> list = new ArrayList<>();
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A null id matches no row
        Cursor c = self_safetyId == null
                ? db.rawQuery("select * from ITEMINFOLIST WHERE 0", null)
                : db.rawQuery("select * from ITEMINFOLIST WHERE self_safetyId=?", new String[]{self_safetyId});

        if (c.getCount() > 0) {
            c.isFirst();
            while (c.moveToNext()) {
                SelfSafteyCheckListInfoDTO.Iteminfo result = selfSafteyCheckListInfoDTO2.new Iteminfo();
                result.setActionPerson(c.getString(c.getColumnIndex("actionPerson")));
                result.setComment(c.getString(c.getColumnIndex("comment")));
                result.setComplete(c.getString(c.getColumnIndex("complete")));
                result.setSelfSafetyId(c.getString(c.getColumnIndex("self_safetyId")));
                result.setItem(c.getString(c.getColumnIndex("item")));
                result.setId(c.getString(c.getColumnIndex("ID")));

                list.add(result);
                c.isAfterLast();
            }

        }
        c.close();
        close();

        selfSafteyCheckListInfoDTO2.setIteminfo(list);

        return selfSafteyCheckListInfoDTO2;
    }


    /**
     * Reads every ITEMINFOLIST row of every checklist and returns the bare list. The DTO built
     * here only serves to create the inner Iteminfo objects.
     */
    public List<SelfSafteyCheckListInfoDTO.Iteminfo> getAllSelfSafetyItemInfoList( ) {

        SelfSafteyCheckListInfoDTO selfSafteyCheckListInfoDTO2 = new SelfSafteyCheckListInfoDTO();
        selfSafteyCheckListInfoDTO2.new Iteminfo();

        List<SelfSafteyCheckListInfoDTO.Iteminfo> list = new ArrayList<>();
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from ITEMINFOLIST ", null);

        if (c.getCount() > 0) {
            c.isFirst();
            while (c.moveToNext()) {
                SelfSafteyCheckListInfoDTO.Iteminfo result = selfSafteyCheckListInfoDTO2.new Iteminfo();
                result.setActionPerson(c.getString(c.getColumnIndex("actionPerson")));
                result.setComment(c.getString(c.getColumnIndex("comment")));
                result.setComplete(c.getString(c.getColumnIndex("complete")));
                result.setSelfSafetyId(c.getString(c.getColumnIndex("self_safetyId")));
                result.setItem(c.getString(c.getColumnIndex("item")));
                result.setId(c.getString(c.getColumnIndex("ID")));

                list.add(result);
                c.isAfterLast();
            }

        }
        c.close();
        close();


        return list;
    }


    /**
     * Moves every ITEMINFOLIST row from self_safetyId id to lastid: with id "5" and lastid "42",
     * all rows tagged "5" become "42". It takes its own writable handle and closes it, so no
     * open() is needed before.
     */
    public void updateItemInfoListId(String id,String lastid)
    {


        db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();

        values.put("self_safetyId",lastid);

            db.update("ITEMINFOLIST", values, "self_safetyId = ?", new String[]{id});

            db.close();
        }



    /**
     * Lists the HealthId of each checklist row in the order SQLite returns them, keeping
     * duplicates and nulls. Since updateSelfSafetyInspectionChecklist finds rows by HealthId, this
     * list shows which health ids already have a row.
     */
    public List<String> getSelfsafetyInsChecklistHID()
    {
        open();
        List<String> arr=new ArrayList<String>();

        SQLiteDatabase db1;
        db1 = dbHelper.getReadableDatabase();

        Cursor cursor = db1.rawQuery("select * from SELFSAFETYINSPECTIONCHECKLIST ", null);
        if(cursor.getCount()!=0) {
            cursor.isFirst();
            while (cursor.moveToNext())
            {
                String HealthIdN=cursor.getString(cursor.getColumnIndex("HealthId"));
                arr.add(HealthIdN);
                cursor.isAfterLast();

            }
        }

        cursor.close();

        close();

        return arr;

    }

    /**
     * Writes one checklist row through the db field without opening or closing it, so open() must
     * run before and close() after. Each s_ parameter goes to the column with the same numbers:
     * s_53 to fafp_5_3, s_1310 to s_13_10. s_151 and s_152 fill the a halves of items 15.1 and
     * 15.2, s_1511 and s_1522 the b halves, and s_153 the excavations column.
     */
    public void insertSelfSafetyInspectionChecklist(String MyManagerId,  String main_health_id,  String ItemInfoId,
    String side,
    String safety,
    String employer,
    String inspection_by,
    String date,
    String email,

    String s_11,
    String s_12,
    String s_13,
    String s_14,
    String s_15,


    String s_21,
    String s_22,
    String s_23,
    String s_24,

    String s_31,
    String s_32,
    String s_33,
    String s_34,

    String s_41,
    String s_42,
    String s_43,
    String s_44,

    String s_51,
    String s_52,
    String s_53,
    String s_54,
    String s_55,
    String s_56,
    String s_57,
    String s_58,

    String s_61,
    String s_62,
    String s_63,
    String s_64,
    String s_65,
    String s_66,
    String s_67,

    String s_71,
    String s_72,
    String s_73,

    String s_81,

    String s_91,
    String s_92,
    String s_93,

    String s_101,
    String s_102,
    String s_103,
    String s_104,
    String s_105,
    String s_106,
    String s_107,
    String s_108,

    String s_111,
    String s_112,
    String s_113,

    String s_121,
    String s_122,
    String s_123,

    String s_131,
    String s_132,
    String s_133,
    String s_134,
    String s_135,
    String s_136,
    String s_137,
    String s_138,
    String s_139,
    String s_1310,
    String s_1311,

    String s_141,
    String s_142,
    String s_143,
    String s_144,

    String s_151,
    String s_1511,
    String s_152,
    String s_1522,
    String s_153)
    {
        // Each key must match a column name of SELFSAFETYINSPECTIONCHECKLIST; an unknown key makes
        // insert log the error and return -1 with nothing written.
        ContentValues newValues = new ContentValues();

        // Assign values for each Column.

        newValues.put("ItemInfoId", ItemInfoId);
        newValues.put("fh_15_Excavations", s_153);
        newValues.put("fh_15_2_b", s_1522);
        newValues.put("fh_15_2_a", s_152);
        newValues.put("fh_15_1_b", s_1511);
        newValues.put("fh_15_1_a", s_151);
        newValues.put("l_14_4", s_144);
        newValues.put("l_14_3", s_143);
        newValues.put("l_14_2", s_142);
        newValues.put("l_14_1", s_141);
        newValues.put("s_13_11", s_1311);
        newValues.put("s_13_10", s_1310);
        newValues.put("s_13_9", s_139);
        newValues.put("s_13_8", s_138);
        newValues.put("s_13_7", s_137);
        newValues.put("s_13_6", s_136);
        newValues.put("s_13_5", s_135);
        newValues.put("s_13_4", s_134);
        newValues.put("s_13_3", s_133);
        newValues.put("s_13_2", s_132);
        newValues.put("s_13_1", s_131);
        newValues.put("t_12_3", s_123);
        newValues.put("t_12_2", s_122);
        newValues.put("t_12_1", s_121);
        newValues.put("c_11_3", s_113);
        newValues.put("c_11_2", s_112);
        newValues.put("c_11_1", s_111);
        newValues.put("ee_10_8", s_108);
        newValues.put("ee_10_7", s_107);
        newValues.put("ee_10_6", s_106);
        newValues.put("ee_10_5", s_105);
        newValues.put("ee_10_4", s_104);
        newValues.put("ee_10_3", s_103);
        newValues.put("ee_10_2", s_102);
        newValues.put("ee_10_1", s_101);
        newValues.put("wgc_9_3", s_93);
        newValues.put("wgc_9_2", s_92);
        newValues.put("wgc_9_1", s_91);
        newValues.put("e_8_1", s_81);
        newValues.put("cae_7_3", s_73);
        newValues.put("cae_7_2", s_72);
        newValues.put("cae_7_1", s_71);
        newValues.put("chle_6_7", s_67);
        newValues.put("chle_6_6", s_66);
        newValues.put("chle_6_5", s_65);
        newValues.put("chle_6_4", s_64);
        newValues.put("chle_6_3", s_63);
        newValues.put("chle_6_2", s_62);
        newValues.put("chle_6_1", s_61);
        newValues.put("fafp_5_8", s_58);
        newValues.put("fafp_5_7", s_57);
        newValues.put("fafp_5_6", s_56);
        newValues.put("fafp_5_5", s_55);
        newValues.put("fafp_5_4", s_54);
        newValues.put("fafp_5_3", s_53);
        newValues.put("fafp_5_2", s_52);
        newValues.put("fafp_5_1", s_51);
        newValues.put("pse_4_4", s_44);
        newValues.put("pse_4_3", s_43);
        newValues.put("pse_4_2", s_42);
        newValues.put("pse_4_1", s_41);
        newValues.put("gsta_3_4", s_34);
        newValues.put("gsta_3_3", s_33);
        newValues.put("gsta_3_2", s_32);
        newValues.put("gsta_3_1", s_31);
        newValues.put("sf_2_4", s_24);
        newValues.put("sf_2_3", s_23);
        newValues.put("sf_2_2", s_22);
        newValues.put("sf_2_1", s_21);
        newValues.put("sc_1_5", s_15);
        newValues.put("sc_1_4", s_14);
        newValues.put("sc_1_3", s_13);
        newValues.put("sc_1_2", s_12);
        newValues.put("sc_1_1", s_11);
        newValues.put("MyManagerId", MyManagerId);
        newValues.put("HealthId",main_health_id);
        newValues.put("side",side);
        newValues.put("safety",safety);

        newValues.put("employer",employer);
        newValues.put("inspection_by",inspection_by);
        newValues.put("date",date);
        newValues.put("email",email);


        // Insert the row.

        db.insert("SELFSAFETYINSPECTIONCHECKLIST", null, newValues);
        // The toast does not depend on the insert's result, which is not kept.
        Toast.makeText(context, "Record insert successfully", Toast.LENGTH_SHORT).show();
    }

    // Updating a checklist row in the database
    public void updateSelfSafetyInspectionChecklist(String MyManagerId,String main_health_id,  String ItemInfoId,String side,
                                                    String safety,
                                                    String employer,
                                                    String inspection_by,
                                                    String date,
                                                    String email,
                                                    String s_11,
                                                    String s_12,
                                                    String s_13,
                                                    String s_14,
                                                    String s_15,

                                                    String s_21,
                                                    String s_22,
                                                    String s_23,
                                                    String s_24,

                                                    String s_31,
                                                    String s_32,
                                                    String s_33,
                                                    String s_34,

                                                    String s_41,
                                                    String s_42,
                                                    String s_43,
                                                    String s_44,

                                                    String s_51,
                                                    String s_52,
                                                    String s_53,
                                                    String s_54,
                                                    String s_55,
                                                    String s_56,
                                                    String s_57,
                                                    String s_58,

                                                    String s_61,
                                                    String s_62,
                                                    String s_63,
                                                    String s_64,
                                                    String s_65,
                                                    String s_66,
                                                    String s_67,

                                                    String s_71,
                                                    String s_72,
                                                    String s_73,

                                                    String s_81,

                                                    String s_91,
                                                    String s_92,
                                                    String s_93,

                                                    String s_101,
                                                    String s_102,
                                                    String s_103,
                                                    String s_104,
                                                    String s_105,
                                                    String s_106,
                                                    String s_107,
                                                    String s_108,

                                                    String s_111,
                                                    String s_112,
                                                    String s_113,

                                                    String s_121,
                                                    String s_122,
                                                    String s_123,

                                                    String s_131,
                                                    String s_132,
                                                    String s_133,
                                                    String s_134,
                                                    String s_135,
                                                    String s_136,
                                                    String s_137,
                                                    String s_138,
                                                    String s_139,
                                                    String s_1310,
                                                    String s_1311,

                                                    String s_141,
                                                    String s_142,
                                                    String s_143,
                                                    String s_144,

                                                    String s_151,
                                                    String s_1511,
                                                    String s_152,
                                                    String s_1522,
                                                    String s_153)
    {
        // Takes its own writable handle and closes it at the end, so no open() is needed. Only
        // HealthId is matched, so every row with that main_health_id receives all these values,
        // MyManagerId and ItemInfoId included. With no match nothing is written and the toast
        // still shows.
        db = dbHelper.getWritableDatabase();
        ContentValues newValues = new ContentValues();

        // Assign values for each Column.

        newValues.put("fh_15_Excavations", s_153);
        newValues.put("fh_15_Excavations", s_153);
        newValues.put("fh_15_2_b", s_1522);
        newValues.put("fh_15_2_a", s_152);
        newValues.put("fh_15_1_b", s_1511);
        newValues.put("fh_15_1_a", s_151);
        newValues.put("l_14_4", s_144);
        newValues.put("l_14_3", s_143);
        newValues.put("l_14_2", s_142);
        newValues.put("l_14_1", s_141);
        newValues.put("s_13_11", s_1311);
        newValues.put("s_13_10", s_1310);
        newValues.put("s_13_9", s_139);
        newValues.put("s_13_8", s_138);
        newValues.put("s_13_7", s_137);
        newValues.put("s_13_6", s_136);
        newValues.put("s_13_5", s_135);
        newValues.put("s_13_4", s_134);
        newValues.put("s_13_3", s_133);
        newValues.put("s_13_2", s_132);
        newValues.put("s_13_1", s_131);
        newValues.put("t_12_3", s_123);
        newValues.put("t_12_2", s_122);
        newValues.put("t_12_1", s_121);
        newValues.put("c_11_3", s_113);
        newValues.put("c_11_2", s_112);
        newValues.put("c_11_1", s_111);
        newValues.put("ee_10_8", s_108);
        newValues.put("ee_10_7", s_107);
        newValues.put("ee_10_6", s_106);
        newValues.put("ee_10_5", s_105);
        newValues.put("ee_10_4", s_104);
        newValues.put("ee_10_3", s_103);
        newValues.put("ee_10_2", s_102);
        newValues.put("ee_10_1", s_101);
        newValues.put("wgc_9_3", s_93);
        newValues.put("wgc_9_2", s_92);
        newValues.put("wgc_9_1", s_91);
        newValues.put("e_8_1", s_81);
        newValues.put("cae_7_3", s_73);
        newValues.put("cae_7_2", s_72);
        newValues.put("cae_7_1", s_71);
        newValues.put("chle_6_7", s_67);
        newValues.put("chle_6_6", s_66);
        newValues.put("chle_6_5", s_65);
        newValues.put("chle_6_4", s_64);
        newValues.put("chle_6_3", s_63);
        newValues.put("chle_6_2", s_62);
        newValues.put("chle_6_1", s_61);
        newValues.put("fafp_5_8", s_58);
        newValues.put("fafp_5_7", s_57);
        newValues.put("fafp_5_6", s_56);
        newValues.put("fafp_5_5", s_55);
        newValues.put("fafp_5_4", s_54);
        newValues.put("fafp_5_3", s_53);
        newValues.put("fafp_5_2", s_52);
        newValues.put("fafp_5_1", s_51);
        newValues.put("pse_4_4", s_44);
        newValues.put("pse_4_3", s_43);
        newValues.put("pse_4_2", s_42);
        newValues.put("pse_4_1", s_41);
        newValues.put("gsta_3_4", s_34);
        newValues.put("gsta_3_3", s_33);
        newValues.put("gsta_3_2", s_32);
        newValues.put("gsta_3_1", s_31);
        newValues.put("sf_2_4", s_24);
        newValues.put("sf_2_3", s_23);
        newValues.put("sf_2_2", s_22);
        newValues.put("sf_2_1", s_21);
        newValues.put("sc_1_5", s_15);
        newValues.put("sc_1_4", s_14);
        newValues.put("sc_1_3", s_13);
        newValues.put("sc_1_2", s_12);
        newValues.put("sc_1_1", s_11);
        newValues.put("MyManagerId", MyManagerId);
        newValues.put("HealthId",main_health_id);
        newValues.put("side",side);
        newValues.put("safety",safety);

        newValues.put("employer",employer);
        newValues.put("inspection_by",inspection_by);
        newValues.put("date",date);
        newValues.put("email",email);
        newValues.put("ItemInfoId",ItemInfoId);

        // Update the row with the specified Index and data.
        db.update("SELFSAFETYINSPECTIONCHECKLIST", newValues, "HealthId =" + " ?", new String[]{main_health_id});
        Toast.makeText(context, "Record updated successfully", Toast.LENGTH_SHORT).show();
        db.close();
    }

    /**
     * Maps every checklist row to its own Result in the order SQLite returns them. Each column
     * goes to the setter with matching numbers; MyManagerId lands in setId and ItemInfoId in
     * setidInfo.
     */
    public List<SelfSafteyCheckListInfoDTO.Result> getAllSelfSafetyInspectionChecklist() {
        SelfSafteyCheckListInfoDTO m = new SelfSafteyCheckListInfoDTO();
        SelfSafteyCheckListInfoDTO.Result br= m. new Result();
        List<SelfSafteyCheckListInfoDTO.Result> ListSelfSafteyCheckListInfoDTO = new ArrayList<SelfSafteyCheckListInfoDTO.Result>();
        this.open();
        String selectQuery = "select * from SELFSAFETYINSPECTIONCHECKLIST ";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(selectQuery, null);
        // With no rows the list is returned empty.
        if (cursor.getCount() > 0) {
            cursor.isFirst();
            while (cursor.moveToNext()) {
                SelfSafteyCheckListInfoDTO.Result selfsatetychecklistinfodto = m. new Result();

                selfsatetychecklistinfodto.setS153(cursor.getString(cursor
                        .getColumnIndex("fh_15_Excavations")));
                selfsatetychecklistinfodto.setS152(cursor.getString(cursor
                        .getColumnIndex("fh_15_2_a")));
                selfsatetychecklistinfodto.setS1522(cursor.getString(cursor
                        .getColumnIndex("fh_15_2_b")));
                selfsatetychecklistinfodto.setS151(cursor.getString(cursor
                        .getColumnIndex("fh_15_1_a")));
                selfsatetychecklistinfodto.setS1511(cursor.getString(cursor
                        .getColumnIndex("fh_15_1_b")));
                selfsatetychecklistinfodto.setS144(cursor.getString(cursor
                        .getColumnIndex("l_14_4")));
                selfsatetychecklistinfodto.setS143(cursor.getString(cursor
                        .getColumnIndex("l_14_3")));
                selfsatetychecklistinfodto.setS142(cursor.getString(cursor
                        .getColumnIndex("l_14_2")));
                selfsatetychecklistinfodto.setS141(cursor.getString(cursor
                        .getColumnIndex("l_14_1")));
                selfsatetychecklistinfodto.setS1311(cursor.getString(cursor
                        .getColumnIndex("s_13_11")));
                selfsatetychecklistinfodto.setS1310(cursor.getString(cursor
                        .getColumnIndex("s_13_10")));
                selfsatetychecklistinfodto.setS139(cursor.getString(cursor
                        .getColumnIndex("s_13_9")));
                selfsatetychecklistinfodto.setS138(cursor.getString(cursor
                        .getColumnIndex("s_13_8")));
                selfsatetychecklistinfodto.setS137(cursor.getString(cursor
                        .getColumnIndex("s_13_7")));
                selfsatetychecklistinfodto.setS136(cursor.getString(cursor
                        .getColumnIndex("s_13_6")));
                selfsatetychecklistinfodto.setS135(cursor.getString(cursor
                        .getColumnIndex("s_13_5")));
                selfsatetychecklistinfodto.setS134(cursor.getString(cursor
                        .getColumnIndex("s_13_4")));
                selfsatetychecklistinfodto.setS133(cursor.getString(cursor
                        .getColumnIndex("s_13_3")));
                selfsatetychecklistinfodto.setS132(cursor.getString(cursor
                        .getColumnIndex("s_13_2")));
                selfsatetychecklistinfodto.setS131(cursor.getString(cursor
                        .getColumnIndex("s_13_1")));
                selfsatetychecklistinfodto.setS123(cursor.getString(cursor
                        .getColumnIndex("t_12_3")));
                selfsatetychecklistinfodto.setS122(cursor.getString(cursor
                        .getColumnIndex("t_12_2")));
                selfsatetychecklistinfodto.setS121(cursor.getString(cursor
                        .getColumnIndex("t_12_1")));
                selfsatetychecklistinfodto.setS113(cursor.getString(cursor
                        .getColumnIndex("c_11_3")));
                selfsatetychecklistinfodto.setS112(cursor.getString(cursor
                        .getColumnIndex("c_11_2")));
                selfsatetychecklistinfodto.setS111(cursor.getString(cursor
                        .getColumnIndex("c_11_1")));
                selfsatetychecklistinfodto.setS108(cursor.getString(cursor
                        .getColumnIndex("ee_10_8")));
                selfsatetychecklistinfodto.setS107(cursor.getString(cursor
                        .getColumnIndex("ee_10_7")));
                selfsatetychecklistinfodto.setS106(cursor.getString(cursor
                        .getColumnIndex("ee_10_6")));
                selfsatetychecklistinfodto.setS105(cursor.getString(cursor
                        .getColumnIndex("ee_10_5")));
                selfsatetychecklistinfodto.setS104(cursor.getString(cursor
                        .getColumnIndex("ee_10_4")));
                selfsatetychecklistinfodto.setS103(cursor.getString(cursor
                        .getColumnIndex("ee_10_3")));
                selfsatetychecklistinfodto.setS102(cursor.getString(cursor
                        .getColumnIndex("ee_10_2")));
                selfsatetychecklistinfodto.setS101(cursor.getString(cursor
                        .getColumnIndex("ee_10_1")));
                selfsatetychecklistinfodto.setS93(cursor.getString(cursor
                        .getColumnIndex("wgc_9_3")));
                selfsatetychecklistinfodto.setS92(cursor.getString(cursor
                        .getColumnIndex("wgc_9_2")));
                selfsatetychecklistinfodto.setS91(cursor.getString(cursor
                        .getColumnIndex("wgc_9_1")));
                selfsatetychecklistinfodto.setS81(cursor.getString(cursor
                        .getColumnIndex("e_8_1")));
                selfsatetychecklistinfodto.setS73(cursor.getString(cursor
                        .getColumnIndex("cae_7_3")));
                selfsatetychecklistinfodto.setS72(cursor.getString(cursor
                        .getColumnIndex("cae_7_2")));
                selfsatetychecklistinfodto.setS71(cursor.getString(cursor
                        .getColumnIndex("cae_7_1")));
                selfsatetychecklistinfodto.setS67(cursor.getString(cursor
                        .getColumnIndex("chle_6_7")));
                selfsatetychecklistinfodto.setS66(cursor.getString(cursor
                        .getColumnIndex("chle_6_6")));
                selfsatetychecklistinfodto.setS65(cursor.getString(cursor
                        .getColumnIndex("chle_6_5")));
                selfsatetychecklistinfodto.setS64(cursor.getString(cursor
                        .getColumnIndex("chle_6_4")));
                selfsatetychecklistinfodto.setS63(cursor.getString(cursor
                        .getColumnIndex("chle_6_3")));
                selfsatetychecklistinfodto.setS62(cursor.getString(cursor
                        .getColumnIndex("chle_6_2")));
                selfsatetychecklistinfodto.setS61(cursor.getString(cursor
                        .getColumnIndex("chle_6_1")));
                selfsatetychecklistinfodto.setS58(cursor.getString(cursor
                        .getColumnIndex("fafp_5_8")));
                selfsatetychecklistinfodto.setS57(cursor.getString(cursor
                        .getColumnIndex("fafp_5_7")));
                selfsatetychecklistinfodto.setS56(cursor.getString(cursor
                        .getColumnIndex("fafp_5_6")));
                selfsatetychecklistinfodto.setS55(cursor.getString(cursor
                        .getColumnIndex("fafp_5_5")));
                selfsatetychecklistinfodto.setS54(cursor.getString(cursor
                        .getColumnIndex("fafp_5_4")));
                selfsatetychecklistinfodto.setS53(cursor.getString(cursor
                        .getColumnIndex("fafp_5_3")));
                selfsatetychecklistinfodto.setS52(cursor.getString(cursor
                        .getColumnIndex("fafp_5_2")));
                selfsatetychecklistinfodto.setS51(cursor.getString(cursor
                        .getColumnIndex("fafp_5_1")));
                selfsatetychecklistinfodto.setS44(cursor.getString(cursor
                        .getColumnIndex("pse_4_4")));
                selfsatetychecklistinfodto.setS43(cursor.getString(cursor
                        .getColumnIndex("pse_4_3")));
                selfsatetychecklistinfodto.setS42(cursor.getString(cursor
                        .getColumnIndex("pse_4_2")));
                selfsatetychecklistinfodto.setS41(cursor.getString(cursor
                        .getColumnIndex("pse_4_1")));
                selfsatetychecklistinfodto.setS34(cursor.getString(cursor
                        .getColumnIndex("gsta_3_4")));
                selfsatetychecklistinfodto.setS33(cursor.getString(cursor
                        .getColumnIndex("gsta_3_3")));
                selfsatetychecklistinfodto.setS32(cursor.getString(cursor
                        .getColumnIndex("gsta_3_2")));
                selfsatetychecklistinfodto.setS31(cursor.getString(cursor
                        .getColumnIndex("gsta_3_1")));
                selfsatetychecklistinfodto.setS24(cursor.getString(cursor
                        .getColumnIndex("sf_2_4")));
                selfsatetychecklistinfodto.setS23(cursor.getString(cursor
                        .getColumnIndex("sf_2_3")));
                selfsatetychecklistinfodto.setS22(cursor.getString(cursor
                        .getColumnIndex("sf_2_2")));
                selfsatetychecklistinfodto.setS21(cursor.getString(cursor
                        .getColumnIndex("sf_2_1")));
                selfsatetychecklistinfodto.setS15(cursor.getString(cursor
                        .getColumnIndex("sc_1_5")));
                selfsatetychecklistinfodto.setS14(cursor.getString(cursor
                        .getColumnIndex("sc_1_4")));
                selfsatetychecklistinfodto.setS13(cursor.getString(cursor
                        .getColumnIndex("sc_1_3")));
                selfsatetychecklistinfodto.setS12(cursor.getString(cursor
                        .getColumnIndex("sc_1_2")));
                selfsatetychecklistinfodto.setS11(cursor.getString(cursor
                        .getColumnIndex("sc_1_1")));
                // HealthId lands in mainHealthId, the value update uses to find the row.
                selfsatetychecklistinfodto.setMainHealthId(cursor.getString(cursor
                        .getColumnIndex("HealthId")));
                selfsatetychecklistinfodto.setSafety(cursor.getString(cursor
                        .getColumnIndex("safety")));
                selfsatetychecklistinfodto.setSide(cursor.getString(cursor
                        .getColumnIndex("side")));
                selfsatetychecklistinfodto.setDate(cursor.getString(cursor
                        .getColumnIndex("date")));
                selfsatetychecklistinfodto.setInspectionBy(cursor.getString(cursor
                        .getColumnIndex("inspection_by")));
                selfsatetychecklistinfodto.setEmployer(cursor.getString(cursor
                        .getColumnIndex("employer")));
                selfsatetychecklistinfodto.setId(cursor.getString(cursor
                        .getColumnIndex("MyManagerId")));
                selfsatetychecklistinfodto.setidInfo(cursor.getString(cursor
                        .getColumnIndex("ItemInfoId")));


                ListSelfSafteyCheckListInfoDTO.add(selfsatetychecklistinfodto);
                cursor.isAfterLast();
            }
        }

        cursor.close();
        this.close();
        return ListSelfSafteyCheckListInfoDTO;
    }

    /**
     * Reuses one Result for every matching row and sets it on the DTO each time, so if the manager
     * has several rows under this HealthId the DTO ends with the values of the last one read. With
     * no match setResult is never called. Unlike the list reader it does not read ItemInfoId.
     */
    public SelfSafteyCheckListInfoDTO getSelfSafetyInspectionChecklist(String HealthId, String MyManagerId) {

        SelfSafteyCheckListInfoDTO selfSafteyCheckListInfoDTO = new SelfSafteyCheckListInfoDTO();
        SelfSafteyCheckListInfoDTO.Result s = selfSafteyCheckListInfoDTO.new Result();
        this.open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from SELFSAFETYINSPECTIONCHECKLIST WHERE MyManagerId=? AND HealthId=?", new String[]{MyManagerId, HealthId});

        if (c.getCount() > 0) {
            c.isFirst();
            while (c.moveToNext()) {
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

    /**
     * Stores the context and builds the helper only; no database is opened until open() runs or a
     * method asks the helper for a handle.
     */
    public RegisterAdapter(Context _context) {
        context = _context;
        dbHelper = new DataBaseHelper(context, "registeration.db", null, 17);
    }

    /**
     * Sets the db field to the helper's writable database and returns this, so a call can chain,
     * e.g. adapter.open().insertJobHazard(name). The SQLException in the signature is
     * android.database.SQLException, an unchecked exception.
     */
    public RegisterAdapter open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the db field. The field starts null, so calling this before open() or any method that
     * sets db throws NullPointerException.
     */
    public void close() {
        db.close();
    }

    /**
     * Returns the shared field as it stands: null before the first open(), possibly closed after
     * close().
     */
    public SQLiteDatabase getDatabaseInstance() {
        return db;
    }

    /**
     * Adds one JOBRECORDIMAGE row under parent pid, opening and closing itself. getImage,
     * getAllImage and getOneRecordImage find images through this PARENTID.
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
     * Refills the static lists with every JOBRECORD row: UID, JID, NOTS, LATITUDE, LONGITUDE,
     * IMAGE, AUDIO and ID go to columnArray1 to columnArray8 in turn. It returns nothing; callers
     * read the lists, where index i of each holds the same row.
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
     * Returns the JOBRECORD rows as DTOs, ID first. The static lists are only reset to empty here,
     * not filled. It ends without close(), so the db field stays open for the caller to close.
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
     * Replaces only columnArray1 to columnArray4, with UID, JID, NOTS and ID of each RECORDOFWORK
     * row; columnArray5 to columnArray8 keep what an earlier JOBRECORD read left in them. close()
     * at the end acts on the db field, so an earlier call must have set it.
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

    /**
     * Returns the IMAGENAME of the lowest-ID image under pid, or "" when pid has none.
     * String.valueOf turns a null pid into "null", which only matches a PARENTID stored as that
     * text. The CRLF pieces are just whitespace inside the SQL.
     */
    public String getImage(String pid) {

        String imagepath;
        this.open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String SQLString = "";
        String CRLF = "\r\n";
        SQLString = SQLString + "select * from JOBRECORDIMAGE" + CRLF
                + "where PARENTID = ? " + CRLF
                + " order by " + " ID" + " limit 1";

        Cursor c = db.rawQuery(SQLString, new String[]{String.valueOf(pid)});
        // No row: the cursor is closed and "" is returned without closing the db field.
        if (c.getCount() < 1) {
            c.close();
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

    /**
     * Lists every image under pid in the order SQLite returns them. This four-argument
     * RecordsImageDTO constructor takes the row ID first, while getAllFromJOBRECORDIMAGE uses a
     * five-argument one that takes the image name first and the parent id last.
     */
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

            pList.add(new RecordsImageDTO(ID, imagname, lat, longi));
            c.isAfterLast();
        }

        c.close();

        this.close();

        return pList;
    }

    /**
     * Reads every JOBRECORDIMAGE row of every parent, opening and closing itself, and keeps
     * PARENTID so the caller can group images by record.
     */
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

            pList.add(new RecordsImageDTO(imagname, lat, longi, ID, parentId));
            c.isAfterLast();
        }

        c.close();

        this.close();

        return pList;
    }

    /**
     * Uses the db field as the caller left it, so open() must run before and close() after.
     * SIGNATORY rows are what getSignatory searches by prefix.
     */
    public void insertJobSignatory(String Signatory) {

        ContentValues newValues = new ContentValues();
        newValues.put("SIGNATORY", Signatory);
        db.insert("SIGNATORY", null, newValues);
    }

    /**
     * Caller opens and closes. HAZARD rows are what getHazard searches by prefix.
     */
    public void insertJobHazard(String Hazard) {

        ContentValues newValues = new ContentValues();
        newValues.put("HAZARD", Hazard);
        db.insert("HAZARD", null, newValues);
    }

    /**
     * Caller opens and closes; all seven values go into one new HEALTHPOLICY row as given.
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
     * Caller opens and closes. ADDHEALTHPOLICY is the table getHealthPolicy reads and
     * updateHealthPolicy changes.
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

    /**
     * Returns ten slots. Slots 0 to 8 hold MyManagerId, UserID, UserType, JobId, oldPdfPolicy,
     * companyName, email, companylogo and PolicyPdf of the last matching row. Slot 9 stays null in
     * every case.
     */
    public String[] getHealthPolicy(String MyManagerId, String UserID, String UserType) {

        String[] arr = new String[10];
        this.open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from ADDHEALTHPOLICY WHERE MyManagerId=? AND UserID=? AND UserType=?", new String[]{MyManagerId, UserID, UserType});
        if (c.getCount() > 0) {
            c.isFirst();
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
            // With no match, slots 0 to 8 are set to "" so the caller can read them without a null
            // check.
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
        // Rewrites PolicyPdf on every ADDHEALTHPOLICY row of this manager, whatever its UserID or
        // UserType, using its own handle and closing it.
        db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("PolicyPdf", PolicyPdf);
        db.update("ADDHEALTHPOLICY", cv, "MyManagerId = ?", new String[]{MyManagerId});
        db.close();
    }

    /**
     * Inserts one SITESPECIFIC row through the db field, which the caller opens and closes, and
     * returns SQLite's new row ID or -1 on failure. That ID is the key getSiteSpecific,
     * getToolboxdata, updateSiteSpecific and updateToolbox use later. Mind the order: HealthId
     * comes before UserType, and str_62 before str_61.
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



        // The Id parameter is stored as IdTool; the row's own ID is assigned by SQLite.
        newValues.put("IdTool",Id);
        newValues.put("CheckValue",CheckValue);
        // EnterOn is not put, so its CURRENT_TIMESTAMP default fills it.
        newValues.put("SectionUsed",SectionUsed);


        // Insert the row into your table
        long lastid=db.insert("SITESPECIFIC", null, newValues);
        return  lastid;
    }

    public void updateSiteSpecific(String lastid,String CTitle, String CTo, String CFrom, String CJobId,String CWorks,
                                   String str_11, String str_12,String str_13, String str_14,String str_15,String str_16, String str_17,
                                   String str_21, String str_22,String str_23, String str_31,String str_32,String str_33, String str_41,
                                   String str_42,String str_43,String str_44,String str_45,String str_411, String str_412, String str_413,String str_414,String str_415, String str_416,
                                   String str_51,String str_52,String str_53,String str_54,String str_55,String str_56,String str_62,String str_61, String str_71,String str_72,String str_81, String str_82, String str_83,
                                   String str_91,String str_92,String str_93,String str_94,String str_95, String str_96,String str_97,String str_98,String strEmail, String strSubcontImage,String strMainContImage,String strSupervisorImage,String SectionUsed)
    {
        // Takes its own handle and closes it. Only the header, checklist, email, image and
        // SectionUsed columns are written; owner columns, toolbox columns, ServerID and EnterOn
        // keep their values.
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

        db.close();
    }

    /**
     * HealthId is compared with the row ID, so at most one DTO comes back: the row
     * insertSiteSpecific created for this owner. The DTO takes "1" and "" first, the str_ columns
     * in section order with str_411 to str_416 after str_98, then the header, email and image
     * columns, three "" and SectionUsed last.
     */
    public List<SiteSpecificDTO> getSiteSpecific(String MyManagerId, String UserID,String UserType,String HealthId)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        List<SiteSpecificDTO> list_info = new ArrayList<SiteSpecificDTO>();
        String query="select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=? And ID=?";
        Cursor c=db1.rawQuery(query, new String[]{String.valueOf(MyManagerId),String.valueOf(UserID),String.valueOf(UserType),String.valueOf(HealthId)});

        if (c.getCount() != 0)
        {
            c.isFirst();
            while (c.moveToNext())
            {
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
        c.close();

        close();

        return list_info;

    }

    /**
     * Same mapping as getSiteSpecific, but over every row of the owner, with ServerID in the
     * second slot and the local ID in the slot where getSiteSpecific passes its first trailing "".
     */
    public List<SiteSpecificDTO> getSiteSpecificSyncData(String MyManagerId, String UserID,String UserType)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        List<SiteSpecificDTO> list_info = new ArrayList<SiteSpecificDTO>();
        String query="select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=?";
        Cursor c=db1.rawQuery(query, new String[]{String.valueOf(MyManagerId),String.valueOf(UserID),String.valueOf(UserType)});

        if (c.getCount() != 0)
        {
            c.isFirst();
            while (c.moveToNext())
            {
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
     * JId "0" lists every SITESPECIFIC row of the owner; any other value keeps only rows whose
     * CJobId equals it. A null JId throws NullPointerException at the equals test. Each DTO
     * carries CJobId, ID, CTitle, "", str_16, "" and SectionUsed.
     */
    public List<HealthandSafetyDTO> getHealthSafety(String MyManagerId, String UserID,String UserType,String JId)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        List<HealthandSafetyDTO> list_info = new ArrayList<HealthandSafetyDTO>();
        String query="";
        String[] args;
        if(JId.equals("0")) {
            query = "select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=?";
            args = new String[]{String.valueOf(MyManagerId), String.valueOf(UserID), String.valueOf(UserType)};
        }
        else
        {
            query = "select * from SITESPECIFIC Where MyManagerId=? And UserID=? And UserType=? And CJobId=?";
            args = new String[]{String.valueOf(MyManagerId), String.valueOf(UserID), String.valueOf(UserType), JId};
        }
        Cursor c=db1.rawQuery(query, args);

        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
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
     * Reads the one row with ID lastId for this owner and builds its toolbox DTO.
     * getJobNameandReference gives "" when JOB has no row for the CJobId, and it closes only its
     * own cursor, so this cursor stays usable inside the loop.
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
                // The job name comes from the local JOB row of CJobId. EnterOn is read here but
                // never set by this class, so it holds whatever the table gives it.
                list_info.add(new EditToolboxDTO(c.getString(c.getColumnIndex("CJobId")),getJobNameandReference(c.getString(c.getColumnIndex("CJobId")))[0],c.getString(c.getColumnIndex("WorkSite")),c.getString(c.getColumnIndex("CTo")),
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
     * Caller opens and closes. The result {"1", "Inserted Successfully."} is fixed and does not
     * reflect insert's return. HealthId ties the substance to the HAZARDOUSMAIN header of the same
     * owner.
     */
    public String[] insertHazardousSubstance(String MyManagerId, String UserID,String UserType,String HealthId, String Date,String Material, String Supplier,String HazardPotential,
                                             String SaferAlternative,String ActionRecommended,String ReviewDate,String ClothingRequired,String SyncStatus)
    {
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
     * Caller opens and closes; the result is fixed and carries no row ID. getTaskAnalysisMain
     * later finds the row through HealthId and passes its ID as TaskMainId to the step query.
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
     * ID is unique, so at most one DTO. Each DTO gets the status "1", the message "ok", the row ID
     * and then its read number, "1" for the first row.
     */
    public List<SingleTaskInfoDTO> getSingleTaskAnalysisMain(String HealthId, String MainId)
    {
        open();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        Cursor c=db1.rawQuery("select * from TASKANALYSISMAIN Where HealthId=? And ID=?", new String[]{String.valueOf(HealthId),String.valueOf(MainId)});
        List<SingleTaskInfoDTO> listSingleTask=new ArrayList<SingleTaskInfoDTO>();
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
            listSingleTask.add(new SingleTaskInfoDTO("1","ok",ID,(r+""),TDate,TAAddress,TAEmployer,TAPPE,TATBE,TACompleteBy,TACompleteDate,TAPlant));
            r++;
            c.isAfterLast();
        }
        c.close();
        close();
        return listSingleTask;
    }

	/**
	 * The returned array is always {"1", ...}. It does not reflect the row id or the -1 failure
	 * value that SQLiteDatabase.insert returns.
	 */
	public String[] insertTaskAnalysisSub(String MyManagerId, String UserID, String UserType,String HealthId,String TaskMainId,
			String SeqStepJob, String PotSignHazard, String ControlMethod,String PotentialName,String ControlMethodName,String level_control,String residual_risk,String strResidualRiskAssessmentName) {
		
		String[] arrResp = {"1", "Inserted Successfully."};
		ContentValues newValues = new ContentValues();
		
		newValues.put("MyManagerId", MyManagerId);
		newValues.put("UserID", UserID);
		newValues.put("UserType", UserType);
		newValues.put("HealthId", HealthId);
		// TaskMainId must be the TASKANALYSISMAIN row ID and HealthId the same as that main row's,
		// since getTaskAnalysisSub and the step deletes match on both.
		newValues.put("TaskMainId", TaskMainId);
		newValues.put("SeqStepJob", SeqStepJob);
		newValues.put("PotSignHazard", PotSignHazard);
		newValues.put("ControlMethod", ControlMethod);
		newValues.put("PotentialName", PotentialName);
		newValues.put("ControlMethodName", ControlMethodName);
		newValues.put("LevelOfControl", level_control);
		newValues.put("ResidualRiskAssessment", residual_risk);
		newValues.put("ResidualRiskAssessmentName", strResidualRiskAssessmentName);
		// Writes through the db field, which the caller opens and closes.
		db.insert("TASKANALYSISSUB", null, newValues);
		Log.i("dbb","jvkldfgfdhgiiiiiii"+level_control);

		return arrResp;
	}

	/**
	 * Caller opens and closes; the result is fixed. No HealthId is written, so these rows carry
	 * only the owner columns and the form values.
	 */
	public String[] insertTaskAnalysisDrop(String MyManagerId, String UserID, String UserType,String TDate,String TAAddress,
			String TAEmployer, String TAPPE, String TATBE,String TAPlant,String TACompleteBy,String TACompleteDate) {
		
		String[] arrResp = {"1", "Inserted Successfully."};
		ContentValues newValues = new ContentValues();
		
		newValues.put("MyManagerId", MyManagerId);
		newValues.put("UserID", UserID);
		newValues.put("UserType", UserType);
		newValues.put("TDate", TDate);
		newValues.put("TAAddress", TAAddress);
		newValues.put("TAEmployer", TAEmployer);
		newValues.put("TAPPE", TAPPE);
		newValues.put("TATBE", TATBE);
		newValues.put("TAPlant", TAPlant);
		newValues.put("TACompleteBy", TACompleteBy);
		newValues.put("TACompleteDate", TACompleteDate);
		db.insert("TASKANALYSISDROP", null, newValues);

		return arrResp;
	}

	/**
	 * Pairs each row's ID with its TATBE text as a two-field ContryDTO; no other column is read.
	 */
	public List<ContryDTO> getTaskAnalysisDrop() {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<ContryDTO> list = new ArrayList<ContryDTO>();
		Cursor c = db.rawQuery("select * from TASKANALYSISDROP ", null);
		if(c.getCount()!=0){
			c.isFirst();
			while (c.moveToNext()) {
				String ID = c.getString(c.getColumnIndex("ID"));
				String name = c.getString(c.getColumnIndex("TATBE"));
				list.add(new ContryDTO(ID,name));
				c.isAfterLast();
			}
		}
		c.close();
		close();
		return list;

	}

	/**
	 * For each main row of the health id it fetches that row's steps and labels it "Task 1", "Task
	 * 2" and so on in read order. All tasks go into one AnalysisMainDTO with status "1" and the
	 * same empty list in four slots. With no main rows the result still holds that one wrapper,
	 * with an empty task list.
	 */
	public List<AnalysisMainDTO> getTaskAnalysisMain(String HealthId) {

		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from TASKANALYSISMAIN Where HealthId=?", new String[] { HealthId });
		List<AnalysisMainDTO> listMAin = new ArrayList<AnalysisMainDTO>();
		List<AnalysisDTO> list = new ArrayList<AnalysisDTO>();
		List<ContryDTO> list2 = new ArrayList<ContryDTO>();
		List<TaskAnalysisInfoDTO> listSubTask = new ArrayList<TaskAnalysisInfoDTO>();

		int r=1;
		c.isFirst();
		while (c.moveToNext()) {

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
			listSubTask = new ArrayList<TaskAnalysisInfoDTO>();
			// Steps are matched by this row's ID as TaskMainId and by the row's own HealthId;
			// getTaskAnalysisSub opens and closes the db field on each call.
			listSubTask = getTaskAnalysisSub(ID,HealthIdmain);
			for (int i=0;i<listSubTask.size();i++)
			{
				Log.i("dbb","getLevelofControl"+listSubTask.get(i).getLevelofControl());
				Log.i("dbb","getResidualRiskAssessment>>"+listSubTask.get(i).getResidualRiskAssessment());
				Log.i("dbb", "getControlName>>" + listSubTask.get(i).getControlName());
				Log.i("dbb","jvkldfgfdhgiiiiiiigetTaskAnalysisMainsize"+listSubTask.size());
			}

			list.add(new AnalysisDTO(ID,"Task "+r,TDate,TAAddress,TAEmployer,TAPPE,TATBE,TACompleteBy,TACompleteDate,TAPlant,listSubTask));
			r++;

			c.isAfterLast();
		}

		// The wrapper is built once after the loop, so its task list holds every task read above.
		listMAin.add(new AnalysisMainDTO("1","",list2,list2,list2,list2,list));
		c.close();
		close();
		Log.i("dbb","jvkldfgfdhgiiiiiiigetTaskAnalysisMain");
		return listMAin;
	}

	/**
	 * Matches ID and HealthId together, so an ID that sits under another health id is left alone.
	 * Takes its own handle and closes it; the result is fixed.
	 */
	public String[] updateTaskAnalysisMain(String Id,String HealthId,String TDate,String TAAddress,String TAEmployer,String TAPPE,String TATBE,String TAPlant,String TACompleteBy,String TACompleteDate) {
		String[] arrResp ={ "1" ,"Updated Successfully. " };
		db = dbHelper.getWritableDatabase();
		ContentValues newValues = new ContentValues();

		newValues.put("TDate", TDate);
		newValues.put("TAAddress", TAAddress);
		newValues.put("TAEmployer", TAEmployer);
		newValues.put("TAPPE", TAPPE);
		newValues.put("TATBE", TATBE);
		newValues.put("TAPlant", TAPlant);
		newValues.put("TACompleteBy", TACompleteBy);
		newValues.put("TACompleteDate", TACompleteDate);

		db.update("TASKANALYSISMAIN", newValues, "ID = ?"+" And HealthId= ?", new String[] { Id,HealthId });
		db.close();

		return arrResp;

	}

	/**
	 * Numbers the steps "1", "2" and so on in read order as the first DTO field and passes the row
	 * ID second. Opens and closes the db field.
	 */
	public List<TaskAnalysisInfoDTO> getTaskAnalysisSub(String MainId,String HealthId) {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from TASKANALYSISSUB Where TaskMainId=? And HealthId=?", new String[] { MainId, HealthId });
		List<TaskAnalysisInfoDTO> listSubTask = new ArrayList<TaskAnalysisInfoDTO>();
		int r=1;
		c.isFirst();
		while (c.moveToNext()) {
			String SeqStepJob = c.getString(c.getColumnIndex("SeqStepJob"));
			String PotSignHazard = c.getString(c.getColumnIndex("PotSignHazard"));
			String ControlMethod = c.getString(c.getColumnIndex("ControlMethod"));
			String ControlMethodName = c.getString(c.getColumnIndex("ControlMethodName"));
			String PotentialName = c.getString(c.getColumnIndex("PotentialName"));
			String levelofControl = c.getString(c.getColumnIndex("LevelOfControl"));
			String ResidualRiskAssessment = c.getString(c.getColumnIndex("ResidualRiskAssessment"));
			String ResidualRiskAssessmentName = c.getString(c.getColumnIndex("ResidualRiskAssessmentName"));
			String ID = c.getString(c.getColumnIndex("ID"));
			listSubTask.add(new TaskAnalysisInfoDTO(""+r,ID,SeqStepJob,PotSignHazard,ControlMethod,PotentialName,ControlMethodName,levelofControl,ResidualRiskAssessment,ResidualRiskAssessmentName));
			r++;

			c.isAfterLast();
		}
		c.close();
		close();
		Log.i("dbb","getTaskAnalysisSub");
		return listSubTask;


	}

	/**
	 * Reads every step of every task. Here the first two DTO slots get TaskMainId and HealthId,
	 * where getTaskAnalysisSub puts the step number and the row ID.
	 */
	public List<TaskAnalysisInfoDTO> getTaskAnalysisSubSync() {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from TASKANALYSISSUB", null);
		List<TaskAnalysisInfoDTO> listSubTask = new ArrayList<TaskAnalysisInfoDTO>();
		int r=1;
		c.isFirst();
		while (c.moveToNext()) {
			String SeqStepJob = c.getString(c.getColumnIndex("SeqStepJob"));
			String PotSignHazard = c.getString(c.getColumnIndex("PotSignHazard"));
			String ControlMethod = c.getString(c.getColumnIndex("ControlMethod"));
			String ControlMethodName = c.getString(c.getColumnIndex("ControlMethodName"));
			String PotentialName = c.getString(c.getColumnIndex("PotentialName"));
			String levelofControl = c.getString(c.getColumnIndex("LevelOfControl"));
			String ResidualRiskAssessment = c.getString(c.getColumnIndex("ResidualRiskAssessment"));
			String ResidualRiskAssessmentName = c.getString(c.getColumnIndex("ResidualRiskAssessmentName"));
			String ID = c.getString(c.getColumnIndex("HealthId"));
			String TaskMainId = c.getString(c.getColumnIndex("TaskMainId"));
			Log.i("dbb","levelofControl..."+levelofControl);
			listSubTask.add(new TaskAnalysisInfoDTO(TaskMainId,ID,SeqStepJob,PotSignHazard,ControlMethod,PotentialName,ControlMethodName,levelofControl,ResidualRiskAssessment,ResidualRiskAssessmentName));
			r++;

			c.isAfterLast();
		}
		c.close();
		close();
		Log.i("dbb","getTaskAnalysisSubSync");
		return listSubTask;


	}

	/**
	 * Changes only these five columns of the step whose TaskMainId and ID both match;
	 * PotentialName, ControlMethodName and ResidualRiskAssessmentName keep their inserted text.
	 * Own handle, closed at the end.
	 */
	public String[] updateTaskAnalysisSub(String mainId, String Subid,String SeqStepJob,String PotSignHazard,String ControlMethod,String LevelOfControl,String ResidualRiskAssessment) {
		String[] arrResp ={ "1" ,"Updated Successfully. " };
		db = dbHelper.getWritableDatabase();
		ContentValues newValues = new ContentValues();
		
		newValues.put("SeqStepJob", SeqStepJob);
		newValues.put("PotSignHazard", PotSignHazard);
		newValues.put("ControlMethod", ControlMethod);
		newValues.put("LevelOfControl", LevelOfControl);
		newValues.put("ResidualRiskAssessment", ResidualRiskAssessment);

		db.update("TASKANALYSISSUB", newValues, "TaskMainId = ?"+" And ID = ?", new String[] { mainId,Subid });
		Log.i("dbb","updateTaskAnalysisSub"+LevelOfControl);
		db.close();
		
		return arrResp;

	}

	/**
	 * Looks the substance up by its row ID. The single wrapper has empty header fields and holds
	 * the matching substance.
	 */
	public List<HazardSubstanceMainDTO> getSiteHazardousList(String SubstanceId){
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from HAZARDOUSSUBSTANCE Where ID=?", new String[] { SubstanceId });
		List<HazardousSubstanceDTO> listSub = new ArrayList<HazardousSubstanceDTO>();
		List<HazardSubstanceMainDTO> list = new ArrayList<HazardSubstanceMainDTO>();

		c.isFirst();
		while (c.moveToNext()) {
			String Date = c.getString(c.getColumnIndex("Date"));
			String Material = c.getString(c.getColumnIndex("Material"));
			String Supplier = c.getString(c.getColumnIndex("Supplier"));
			String HazardPotential = c.getString(c.getColumnIndex("HazardPotential"));
			String SaferAlternative = c.getString(c.getColumnIndex("SaferAlternative"));
			String ActionRecommended= c.getString(c.getColumnIndex("ActionRecommended"));
			String ReviewDate = c.getString(c.getColumnIndex("ReviewDate"));
			String ClothingRequired = c.getString(c.getColumnIndex("ClothingRequired"));
			String ID = c.getString(c.getColumnIndex("ID"));
			listSub.add(new HazardousSubstanceDTO(ID,Material,Supplier,HazardPotential,ClothingRequired,Date,ReviewDate,SaferAlternative,ActionRecommended));
			c.isAfterLast();
		}
		// The wrapper is added even when nothing matched, so the list holds one wrapper whose
		// substance list may be empty.
		list.add(new HazardSubstanceMainDTO("1","","","","","",listSub));
		c.close();
		close();
		return list;
	}

	/**
	 * Rewrites the form columns of the substance with this row ID; owner columns and HealthId stay
	 * as they were. Own handle, closed at the end.
	 */
	public String[] updateHazardousSubstance(String lastId, String Date, String Material, String Supplier,
			String HazardPotential, String SaferAlternative, String ActionRecommended,
			String ReviewDate, String ClothingRequired){
		String[] arrResp ={ "1" ,"Updated Successfully. " };
		db = dbHelper.getWritableDatabase();
		ContentValues newValues = new ContentValues();

		newValues.put("Date", Date);
		newValues.put("Material", Material);
		newValues.put("Supplier", Supplier);
		newValues.put("HazardPotential", HazardPotential);
		newValues.put("SaferAlternative", SaferAlternative);
		newValues.put("ActionRecommended", ActionRecommended);
		newValues.put("ReviewDate", ReviewDate);
		newValues.put("ClothingRequired", ClothingRequired);

		db.update("HAZARDOUSSUBSTANCE", newValues, "ID = ?", new String[] { lastId });
		db.close();

		return arrResp;
	}

	/**
	 * Caller opens and closes; the result is fixed whatever insert returns.
	 */
	public  String[]  insertHazardousMain (String MyManagerId,String UserID,String UserType,String HealthId,	String address,
			String email,String PersonCharge,String Employer,String SyncStatus) {

		String[] arrRe = {"1","Inserted Successfully."};
		ContentValues newValues = new ContentValues();

		newValues.put("MyManagerId", MyManagerId);
		newValues.put("UserID", UserID);
		newValues.put("UserType",UserType);
		newValues.put("HealthId", HealthId);
		newValues.put("address",address);
		newValues.put("email", email);
		newValues.put("PersonCharge",PersonCharge);
		newValues.put("Employer", Employer);
		newValues.put("SyncStatus", SyncStatus);

		db.insert("HAZARDOUSMAIN", null, newValues);

		return arrRe;
	}

	/**
	 * Reads the header fields of the last matching HAZARDOUSMAIN row, "" if none, and passes them
	 * on to getHazardousSubstance, which adds the substances of the same owner and health id.
	 * Neither method opens or closes the db field.
	 */
	public List<HazardSubstanceMainDTO> getHazardousMain(String MyManagerId, String UserID,String UserType,String HealthId) {

		List<HazardSubstanceMainDTO> list = new ArrayList<HazardSubstanceMainDTO>();
		String Address = "";
		String Email = "";
		String PersonCharge = "";
		String Employer = "";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = "Select " + "*" + " From HAZARDOUSMAIN "
				+ "Where MyManagerId=?"
				+ " And UserID=? And UserType=? And HealthId=?";
		Cursor c = db.rawQuery(query, new String[] { MyManagerId, UserID, UserType, HealthId });
		c.isFirst();

		while (c.moveToNext()) {
			Address = c.getString(c.getColumnIndex("address"));
			Email = c.getString(c.getColumnIndex("email"));
			PersonCharge = c.getString(c.getColumnIndex("PersonCharge"));
			Employer = c.getString(c.getColumnIndex("Employer"));
			c.isAfterLast();
		}
		c.close();
		// The substances are looked up even when no header row matched, in which case the header
		// fields stay "".
		list = getHazardousSubstance( MyManagerId,  UserID, UserType,  HealthId,  Address,  Email,	 PersonCharge, Employer);
		return list;
	}

	/**
	 * Returns a list with exactly one wrapper, carrying the given header fields and the matching
	 * substances; the substance list is empty when nothing matches.
	 */
	public List<HazardSubstanceMainDTO> getHazardousSubstance(String MyManagerId,
			String UserID,String UserType,String HealthId,	String Address,	String Email,String PersonCharge,String Employer) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query1 = "Select * "  + " From HAZARDOUSSUBSTANCE "
				+ "Where MyManagerId=?"
				+ " And UserID=? And UserType=? And HealthId=?";
		Cursor c = db.rawQuery(query1, new String[] { MyManagerId, UserID, UserType, HealthId });
		List<HazardSubstanceMainDTO> list = new ArrayList<HazardSubstanceMainDTO>();
		List<HazardousSubstanceDTO> listSub = new ArrayList<HazardousSubstanceDTO>();
		c.isFirst();
		while (c.moveToNext()) {
			String Date = c.getString(c.getColumnIndex("Date"));
			String Material = c.getString(c.getColumnIndex("Material"));
			String Supplier = c.getString(c.getColumnIndex("Supplier"));
			String HazardPotential = c.getString(c.getColumnIndex("HazardPotential"));
			String SaferAlternative = c.getString(c.getColumnIndex("SaferAlternative"));
			String ActionRecommended= c.getString(c.getColumnIndex("ActionRecommended"));
			String ReviewDate = c.getString(c.getColumnIndex("ReviewDate"));
			String ClothingRequired = c.getString(c.getColumnIndex("ClothingRequired"));
			String ID = c.getString(c.getColumnIndex("ID"));
			listSub.add(new HazardousSubstanceDTO(ID,Material,Supplier,HazardPotential,ClothingRequired,Date,ReviewDate,SaferAlternative,ActionRecommended));
			c.isAfterLast();
		}
		c.close();
		list.add(new HazardSubstanceMainDTO("1","",Address,Email,PersonCharge,Employer,listSub));
		return list;
	}

	/**
	 * Caller opens and closes. Writes into HEALTHPOLICY like insertHealthPolicy, leaving
	 * examplePdf and oldPdfPolicy null.
	 */
	public void insertToolbox(String MymanagerId,String Userid,String UserType,String JobID,String Pdf) {
		ContentValues newValues = new ContentValues();
		newValues.put("MyManagerId", MymanagerId);
		newValues.put("UserID", Userid);
		newValues.put("UserType", UserType);
		newValues.put("JobId", JobID);
		newValues.put("PolicyPdf", Pdf);
		db.insert("HEALTHPOLICY", null, newValues);
	}

	/**
	 * Caller opens and closes. A ContID of 0 puts the row among those getMainContractortoSync
	 * returns and keeps it out of deleteHealthContractors.
	 */
	public String[] insertMainContractor (String ContID, String ContName, String SyncStatus) {
		String[] arrResp = {"1" ,"Inserted successfully."  } ;

		ContentValues newValues = new ContentValues();
		newValues.put("ContId", ContID);
		newValues.put("Name", ContName);
		newValues.put("SyncStatus", SyncStatus);
		db.insert("HEALTHCONTRACTOR", null, newValues);
		return arrResp;
	}

	/**
	 * Caller opens and closes. CheckValue is not set by this overload.
	 */
	public void insertAccidentMain (String MyManagerId,String UserId,String UserType,String HealthID,String Address,
			String EName,String PName,String Email) {
		ContentValues newValues = new ContentValues();
		newValues.put("MyManagerId", MyManagerId);
		newValues.put("UserId", UserId);
		newValues.put("UserType", UserType);
		newValues.put("HealthID", HealthID);
		newValues.put("Address", Address);
		newValues.put("EName", EName);
		newValues.put("PName", PName);
		newValues.put("Email", Email);

		db.insert("ACCIDENT", null, newValues);
	}

	/**
	 * Returns EName and PName of the last matching ACCIDENT row, or two "" when none. The WHERE
	 * names UserID and HealthId while the table declares UserId and HealthID; SQLite ignores case
	 * in column names, so they match. No open or close.
	 */
	public String[] getAccidentMain(String MyManagerId, String UserID,
			 String UserType,String HealthId){

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String query = "Select * From ACCIDENT Where MyManagerId=?"
				+ " And UserID=? And UserType=? And HealthId=?";
		Cursor c = db.rawQuery(query, new String[] { MyManagerId, UserID, UserType, HealthId });
		String[] arrResp = {"",""};
		c.isFirst();
		while (c.moveToNext()) {

			String EName = c.getString(c.getColumnIndex("EName"));
			String PName = c.getString(c.getColumnIndex("PName"));
			arrResp[0] = EName;
			arrResp[1] = PName;
			c.isAfterLast();

		}
		c.close();
		return arrResp;
	}

	/**
	 * Caller opens and closes. Id goes to subId. A str1 of "0" marks rows that
	 * updateSyncIncidentId later rewrites by IncidentName.
	 */
	public void insertAccident (String MyManagerId,String UserId,String UserType,String HealthID,String Id,
			String str1, String str2, String str3, String str4, String str5, String str6, String IncidentName){
		ContentValues newValues = new ContentValues();
		newValues.put("MyManagerId", MyManagerId);
		newValues.put("UserId", UserId);
		newValues.put("UserType", UserType);
		newValues.put("HealthID", HealthID);
		newValues.put("subId", Id);
		newValues.put("IncidentName", IncidentName);
		newValues.put("str1", str1);
		newValues.put("str2", str2);
		newValues.put("str3", str3);
		newValues.put("str4", str4);
		newValues.put("str5", str5);
		newValues.put("str6", str6);

		db.insert("SUBACCIDENT", null, newValues);
	}

	/**
	 * Every SUBACCIDENT row of the health id, in read order, as ID, IncidentName and str1 to str6.
	 */
	public List<IncidentInfoDTO> getAccidentList(String HealthId) {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<IncidentInfoDTO> list = new ArrayList<IncidentInfoDTO>();
		Cursor c = db.rawQuery("select * from SUBACCIDENT Where HealthID=?", new String[] { HealthId });
		if(c.getCount()!=0){
			c.isFirst();
			while (c.moveToNext()) {
				String IncidentName = c.getString(c.getColumnIndex("IncidentName"));
				String ID = c.getString(c.getColumnIndex("ID"));
				String str1 = c.getString(c.getColumnIndex("str1"));
				String str2= c.getString(c.getColumnIndex("str2"));
				String str3 = c.getString(c.getColumnIndex("str3"));
				String str4 = c.getString(c.getColumnIndex("str4"));
				String str5 = c.getString(c.getColumnIndex("str5"));
				String str6= c.getString(c.getColumnIndex("str6"));
				list.add(new IncidentInfoDTO(ID,IncidentName,str1,str2,str3,str4,str5,str6));
				c.isAfterLast();
			}
		}
		c.close();
		close();
		return list;
	}

	/**
	 * Caller opens and closes; a ForemanId of 0 puts the row among those getForemantoSync returns.
	 */
	public  String[]  insertForeman (String ForemanId, String ContName, String SyncStatus) {
		String[] arrResp = {"1","Inserted successfully."};
		ContentValues newValues = new ContentValues();
		newValues.put("ForemanId", ForemanId);
		newValues.put("Name", ContName);
		newValues.put("SyncStatus", SyncStatus);
		db.insert("HEALTHFOREMAN", null, newValues);
		return arrResp;
	}
    /**
     * Caller opens and closes; the result is fixed.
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

    /**
     * Caller opens and closes. CheckIds is one text value per row, written as given.
     */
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
     * Returns one CheckIds string per row matching both HealthId and Type, after logging the row
     * count.
     */
    public List<String> getAttendingChecks(String HealthId,String Type){

        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> list=new ArrayList<String>();
        Cursor c = db.rawQuery("select * from ATTENDINGCHECK Where HealthId=? And Type=?",new String[]{HealthId,Type});
        Log.i("sdsds","cpunt ------------"+c.getCount());
        if (c.getCount() != 0) {
            c.isFirst();
            while (c.moveToNext()) {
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
     * Every ATTENDINGCHECK row with ID, Type, HealthId and CheckIds; the second and last DTO slots
     * are empty strings.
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
     * Deletes every ATTENDINGCHECK row with this Type and HealthId; the result is fixed whatever
     * was deleted.
     */
    public String[] deleteSingleAttendingCheck(String Type,String HealthId){
        String result[]={"1","Deleted successfully"};

        open();
        String query = "Delete From ATTENDINGCHECK Where Type=? And HealthId=?";
        db.execSQL(query, new Object[]{Type, HealthId});
        close();
        return result;
    }

    /**
     * Each ContryDTO gets ForemanId, Name and then the row ID in its third slot.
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
     * Caller opens and closes. A PPEId of 0 puts the row among getPPEtoSync's results.
     */
    public void insertPPE(String Id, String Name,String SyncStatus) {
        ContentValues newValues = new ContentValues();
        newValues.put("PPEId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHPPE", null, newValues);
    }
    /**
     * Each HEALTHPPE row as PPEId, Name and SyncStatus.
     */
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


    /**
     * Writes to HEALTTBE, spelled that way in its create statement; caller opens and closes.
     */
    public void insertTBE(String Id, String Name,String SyncStatus) {
        ContentValues newValues = new ContentValues();
        newValues.put("TBEId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTTBE", null, newValues);
    }

    /**
     * Each HEALTTBE row as TBEId, Name and SyncStatus.
     */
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
    /**
     * Caller opens and closes; an IncidentId of 0 marks the row for getIncidenttoSync.
     */
    public String[] insertIncidentSpin(String Id, String Name,String SyncStatus) {

        String[] arrResp = {"1", "Inserted successfully."};
        ContentValues newValues = new ContentValues();
        newValues.put("IncidentId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("INCIDENTSPIN", null, newValues);
        return arrResp;
    }

    /**
     * Each INCIDENTSPIN row as IncidentId, Name and SyncStatus.
     */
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


    /**
     * Caller opens and closes; a PotentialId of 0 marks the row for getPotentialtoSync.
     */
    public void insertPotential(String Id, String Name,String SyncStatus) {
        ContentValues newValues = new ContentValues();
        newValues.put("PotentialId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHPOTENTIAL", null, newValues);
    }

    /**
     * Each HEALTHPOTENTIAL row as PotentialId, Name and SyncStatus.
     */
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

    /**
     * Caller opens and closes; an InductionId of 0 marks the row for getInductiontoSync. The
     * result is fixed.
     */
    public String[] insertInduction(String Id, String Name,String SyncStatus) {
        String[] arrResp = {"1", "Inserted successfully."};
        ContentValues newValues = new ContentValues();
        newValues.put("InductionId", Id);
        newValues.put("Name", Name);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHINDUCTION", null, newValues);
        return arrResp;
    }

    /**
     * Each HEALTHINDUCTION row as InductionId, Name and SyncStatus.
     */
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

    /**
     * Caller opens and closes. The result is set after the insert, so it reads {"1", "Inserted
     * successfully"} whether insert returned a row ID or -1. A hazardId of 0 marks the hazard for
     * getHazardstoSync.
     */
    public String[] insertHazards(String hazardId,String hazardName,String HDocument,String HPotentialHarm,
                                  String HSignificantRisk,String HEleminate,String HIsolate,String HMinimise,
                                  String HControl,String HTrainingRequired,String HDate1,String HDate2,
                                  String HDate3,String HDate4,String HDate5,String SyncStatus){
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
     * Every hazard in read order. HazardInfoDTO takes SyncStatus first, then hazardId and the row
     * ID, the form columns, and "" last.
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
     * Matches the one row whose ID is given (the first argument) and rewrites every other column
     * but hazardId.
     */
    public String[] updateHazards(String hazardId,String hazardName,String HDocument,String HPotentialHarm,
                                  String HSignificantRisk,String HEleminate,String HIsolate,String HMinimise,
                                  String HControl,String HTrainingRequired,String HDate1,String HDate2,
                                  String HDate3,String HDate4,String HDate5,String SyncStatus){
        String[] result = {"", ""};
        // Takes its own handle and closes it. The first argument is used only as the row ID, so
        // the stored hazardId column is untouched; updateSyncHazardId is what changes that.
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
        db.update("HEALTHHAZARD", newValues, "ID = ?", new String[]{hazardId});
        result[0] = "1";
        result[1] = "Updated successfully";
        db.close();

        return result;
    }

    /**
     * Returns a list holding the one hazard whose row ID is given. The leading "1", "", ""
     * arguments are the same for every row.
     */
    public List<HazardRegisterSingleDTO> getSingleHazards(String hazardID){
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<HazardRegisterSingleDTO> list=new ArrayList<HazardRegisterSingleDTO>();
        Cursor c = db.rawQuery("select * from HEALTHHAZARD Where ID=?",new String[]{hazardID});
        if (c.getCount()!=0){
            c.isFirst();
            while (c.moveToNext()) {
                // The stored hazardId goes fourth in the DTO and the row ID fifth.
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
     * Caller opens and closes. Writes TOOLBOX, a separate table from the SITESPECIFIC row that
     * updateToolbox and getToolboxdata use; Id goes to IdTool.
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
     * Writes into SITESPECIFIC, not TOOLBOX: the toolbox fields plus CTo and CFrom of the row with
     * ID lastId, the same row getToolboxdata reads. Own handle, closed at the end.
     */
    public void updateToolbox(String lastId,String WorkSite,String Svisor,String EName,
                              String Date,String Hazard,String COut,String Discus,
                              String RDate,String Review,String ADate,String Id,String CheckValue,String CTo,String CFrom){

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
     * Caller opens and closes.
     */
    public void insertHealthPolicyImage(String Image,String SyncStatus){
        ContentValues newValues = new ContentValues();
        newValues.put("Image", Image);
        newValues.put("SyncStatus", SyncStatus);
        db.insert("HEALTHPOLICYIMAGE", null, newValues);
    }

    /**
     * Caller opens and closes.
     */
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
        // Same six columns as insertHealthImage, but through the db field, which the caller opens
        // and closes.
        db.insert("HEALTHIMAGE", null, newValues);
    }

    /**
     * Every HEALTHIMAGE row. This reader puts the row ID in the fourth DTO slot and PersonChecked
     * in the fifth, while getAttendingsImagesSync and getAllAttendingsImages put imageId fourth
     * and the row ID fifth.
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
     * imageId is a text column compared with the number 0, so SQLite applies text affinity to the
     * 0: only rows whose imageId is exactly "0" match, not "00" or null. The other sync queries
     * below compare the same way.
     */
    public List<EditToolboxImageDTO> getAttendingsImagesSync(){
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<EditToolboxImageDTO> list=new ArrayList<EditToolboxImageDTO>();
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

  /**
   * Same mapping as getAttendingsImagesSync, but over every row whatever its imageId.
   */
  public List<EditToolboxImageDTO> getAllAttendingsImages() {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<EditToolboxImageDTO> list = new ArrayList<EditToolboxImageDTO>();
    Cursor c = db.rawQuery("select * from HEALTHIMAGE ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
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

  /**
   * One ContryDTO per row with an empty id, the Image text and SyncStatus.
   */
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

        list.add(new ContryDTO("",Image, SyncStatus));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  /**
   * Same shape as getHealthPolicyImage, with the PDF text in the middle slot.
   */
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

  /**
   * Each row as ContId, Name and then the row ID.
   */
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

  /**
   * Puts a prompt entry ("", "Select Main person in charge", "") at index 0, so list position n+1
   * holds table row n. The row ID and ContId swap slots compared with getMainContractor.
   */
  public List<ContryDTO> getMainContractortoinsert() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    list.add(new ContryDTO("", "Select Main person in charge", ""));
    Cursor c = db.rawQuery("select * from HEALTHCONTRACTOR ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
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

  /**
   * Rows whose ContId is "0", as ContId, Name and row ID; updateSyncContId later gives one of them
   * its new ContId by row ID.
   */
  public List<ContryDTO> getMainContractortoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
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

  /**
   * Same as the contractor sync query but for HEALTHSUBCONTRACTOR, adding Email and Number and
   * passing 0 as the last constructor argument.
   */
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
        list.add(new ContryDTO(contid, contname, contEmail,contNumber, primaryId,0));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }


  /**
   * Foremen whose ForemanId is "0", as ForemanId, Name and row ID; updateSyncForemanId later sets
   * the new id.
   */
  public List<ContryDTO> getForemantoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHFOREMAN Where ForemanId=0", null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String ForemanId = c.getString(c.getColumnIndex("ForemanId"));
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
   * Starts with the prompt ("", "Select Foreman/Supervisor", ""); each row then gives row ID, Name
   * and ForemanId.
   */
  public List<ContryDTO> getForemantoinsert() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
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

  /**
   * PPE rows whose PPEId is "0"; updateSyncPPEId later writes their new id.
   */
  public List<ContryDTO> getPPEtoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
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
   * Sets PPEId to lastid on the row whose local ID is id, which takes it out of getPPEtoSync
   * unless lastid is "0". Own handle, closed at the end.
   */
  public void updateSyncPPEId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("PPEId", lastid);
    db.update("HEALTHPPE", values, "ID = ?", new String[] { id });
    db.close();
  }

  /**
   * Same as updateSyncPPEId for HEALTTBE and TBEId.
   */
  public void updateSyncTBEId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("TBEId", lastid);
    db.update("HEALTTBE", values, "ID = ?", new String[] { id });
    db.close();
  }

  /**
   * HEALTTBE rows whose TBEId is "0", as TBEId, Name and row ID.
   */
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

  /**
   * HEALTHPOTENTIAL rows whose PotentialId is "0", as PotentialId, Name and row ID.
   */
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

  /**
   * Sets PotentialId on one row found by local ID; own handle.
   */
  public void updateSyncPotentialId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("PotentialId", lastid);
    db.update("HEALTHPOTENTIAL", values, "ID = ?", new String[] { id });
    db.close();
  }

  /**
   * Binds "0" as text, which equals a stored "0" just as the bare 0 does in the other sync
   * queries.
   */
  public List<ContryDTO> getIncidenttoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from INCIDENTSPIN Where IncidentId=?", new String[] { "0" });
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
        String primaryId = c.getString(c.getColumnIndex("ID"));
        String IncidentId = c.getString(c.getColumnIndex("IncidentId"));
        String contname = c.getString(c.getColumnIndex("Name"));
        list.add(new ContryDTO(IncidentId, contname, primaryId));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  /** Also gives the reports kept offline with this incident (str1 "0", found by the name) its new id. */
  public void updateSyncIncidentId(String id, String lastid, String name){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("IncidentId", lastid);
    db.update("INCIDENTSPIN", values, "ID = ?", new String[] { id });
    // The second update finds reports by str1 "0" and an exact IncidentName: with lastid "15" and
    // name "Slip", each SUBACCIDENT row with str1 "0" and IncidentName "Slip" gets str1 "15".
    values = new ContentValues();
    values.put("str1", lastid);
    db.update("SUBACCIDENT", values, "str1 = ? And IncidentName = ?", new String[] { "0", name });
    db.close();
  }

  /**
   * Hazards whose hazardId is "0", with every form column; updateSyncHazardId later writes their
   * new hazardId by row ID.
   */
  public List<HazardInfoDTO> getHazardstoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<HazardInfoDTO> list = new ArrayList<HazardInfoDTO>();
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

        list.add(new HazardInfoDTO(SyncStatus, ForemanId, primaryId, contname, HDocument, HPotentialHarm, HSignificantRisk, HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5, ""));
        c.isAfterLast();
      }
    }
    c.close();

    close();
    return list;
  }

  /**
   * Same mapping as getHazardstoSync over every hazard, whatever its hazardId.
   */
  public List<HazardInfoDTO> getAllHazardstoSync() {
    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<HazardInfoDTO> list = new ArrayList<HazardInfoDTO>();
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

  /**
   * HEALTHINDUCTION rows whose InductionId is "0", as InductionId, Name and row ID.
   */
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

  /**
   * Sets InductionId on one row found by local ID; own handle.
   */
  public void updateSyncInductionId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("InductionId", lastid);
    db.update("HEALTHINDUCTION", values, "ID = ?", new String[] { id });
    db.close();
  }

  /**
   * Sets ForemanId on one row found by local ID; own handle.
   */
  public void updateSyncForemanId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("ForemanId", lastid);
    db.update("HEALTHFOREMAN", values, "ID = ?", new String[] { id });
    db.close();
  }

  /**
   * Sets hazardId on one row found by local ID; own handle.
   */
  public void updateSyncHazardId(String id, String lastid){
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("hazardId", lastid);
    db.update("HEALTHHAZARD", values, "ID = ?", new String[] { id });
    db.close();
  }

  /**
   * Caller opens and closes; a SubContId of 0 marks the row for getSubContractortoSync.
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
   * Writes HEALTHJOB with JobId and Name; the JOB table that getJobList and getJobNameandReference
   * read is filled by insertjOB. Caller opens and closes.
   */
  public void insertJobs(String jobID,String jobName){
    ContentValues newValues = new ContentValues();
    newValues.put("JobId", jobID);
    newValues.put("Name", jobName);
    db.insert("HEALTHJOB", null, newValues);
  }


  /**
   * Each row as SubContId, Name and row ID; Email and Number are not read.
   */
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

  /**
   * Each row as row ID, Name and SubContId. Unlike the contractor and foreman lists for insertion,
   * there is no prompt entry at index 0.
   */
  public List<ContryDTO> getSubContractorToinsert() {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Cursor c = db.rawQuery("select * from HEALTHSUBCONTRACTOR ",null);
    if (c.getCount() != 0) {
      c.isFirst();
      while (c.moveToNext()) {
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

  /**
   * Opens and closes on its own, unlike insertHealthAttendingImages, which writes the same six
   * columns through a db field the caller has opened.
   */
  public void insertHealthImage(String imageId,String Name,String image,String signature,String PersonChecked,String DeleteId){
    open();
    ContentValues newValues = new ContentValues();
    newValues.put("imageId", imageId);
    newValues.put("Name", Name);
    newValues.put("image", image);
    newValues.put("signature", signature);
    newValues.put("PersonChecked", PersonChecked);
    newValues.put("DeleteId", DeleteId);
    // Writes to HEALTHIMAGE, so rows added here are among those
    // getAllAttendingsImages reads.
    db.insert("HEALTHIMAGE", null, newValues);
    close();
  }

  /**
   * Opens and closes itself. The result is set after the insert, so it reads {"1", "Inserted
   * successfully"} even if insert returned -1.
   */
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
    str[0]="1";
    str[1]="Inserted successfully";
    close();
    return str;
  }

  /**
   * Address and Email of the last matching row, or two "" when none; does not open or close the db
   * field.
   */
  public String[] getHazardRegisterMain(String MyManagerId,String UserID,String UserType,String HealthId) {
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String query = "Select * From HAZARDREGISTER Where MyManagerId=? And UserID=? And UserType=? And HealthId=?";
    Cursor c = db.rawQuery(query, new String[] { String.valueOf(MyManagerId), String.valueOf(UserID),
        String.valueOf(UserType), String.valueOf(HealthId) });
    String[] str={"",""};
    c.isFirst();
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

  /**
   * Opens and closes itself; each checked id is its own row.
   */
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

  /**
   * Every check row of the owner and health id, with all five columns.
   */
  public List<HazardRegisterCheckDTO> getHazardRegisterCheck(String MyManagerId,String UserID,String UserType,String HealthId) {

    open();
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<HazardRegisterCheckDTO> list = new ArrayList<HazardRegisterCheckDTO>();
    String query = "Select * From HAZARDREGISTERCHECK Where MyManagerId=? And UserID=? And UserType=? And HealthId=?";
    Cursor c = db.rawQuery(query, new String[] { String.valueOf(MyManagerId), String.valueOf(UserID),
        String.valueOf(UserType), String.valueOf(HealthId) });
    c.isFirst();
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

    /**
     * Caller opens and closes. AcciId goes to HealthID, and userId reaches the UserId column since
     * SQLite column names ignore case. Unlike insertAccidentMain it sets CheckValue and leaves
     * UserType and Email null.
     */
    public void insertAccident(String AcciId, String MyManagerId, String userId, String JobAdd, String EName, String PName, String CheckValue)
    {
        ContentValues newValues=new ContentValues();
        newValues.put("HealthID",AcciId);
        newValues.put("MyManagerId",MyManagerId);
        newValues.put("userId",userId);
        newValues.put("Address",JobAdd);
        newValues.put("EName",EName);
        newValues.put("PName",PName);
        newValues.put("CheckValue",CheckValue);
        db.insert("ACCIDENT",null,newValues);
    }

    public void insertIncident(String LastId, String MyManagerId, String userId, String JobAdd, String EName, String PName, String str1, String str2, String str3, String str4, String str5, String str6)
    {
        // Uses the db field as the caller opened it.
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

    /**
     * Caller opens and closes. HealthId is the key the induction readers and
     * updateSiteInductionMainTable use.
     */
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
     * Every induction header of the health id. The DTO takes "1", "", Address, then Foreman before
     * Con and SubCon, date, two nulls and notes.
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
     * Same as getSiteInductionMain but over every row, with HealthId in the second slot.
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
     * Same as getSiteInductionMainSync, but the second slot gets the local row ID instead of
     * HealthId.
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

    /**
     * Caller opens and closes; each induction item is its own row under HealthId.
     */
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
     * ChecklistDTO takes HealthId first, then Induction, Options and InductionName, with Options
     * before the name.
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

    /**
     * Same table and columns as the five-argument insertToolbox; caller opens and closes.
     */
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
    /**
     * Caller opens and closes; RESTRICTED rows are what getWorkRestricted lists.
     */
    public void insertJobRestricted(String rest){
        ContentValues newValues=new ContentValues();
        newValues.put("RESTRICTEDNAME",rest);
        db.insert("RESTRICTED",null,newValues);
    }

    /**
     * Rows matching both parent and job. EditListDTO takes the four work fields, then id, uid, jid
     * and parent id, then WHICHPART, WITHWHO and NOTES. close() acts on the db field, which an
     * earlier open() must have set.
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

    /**
     * Caller opens and closes; the new row's ID is what its images carry as PARENTID.
     */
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

    /**
     * Caller opens and closes; updateRecordOfWork later rewrites the row by ID.
     */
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
     * Opens the db field and returns without closing it, so the caller closes.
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
     * open() sets the field and getWritableDatabase sets it again; the update matches the row ID
     * id and the handle is closed at the end.
     */
    public void updateRecordOfWorkNext(String userid, String strjob_id , String parentId,String work,String description,String partofwork,String superwised,String id,String whichPart,String withWho,String notes)
    {
        open();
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
     * Own handle; rewrites the HEALTHANDSAFETYADDNEXT row with ID id, parent and job included.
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
        // Caller opens and closes. The JID stored here is what getJobNameandReference looks up.
        ContentValues newValues=new ContentValues();
        newValues.put("JID",strjob_id);
        newValues.put("USERID",userid);
        newValues.put("JOBNAME",jobName);
        newValues.put("MANAGERID",managerId);
        newValues.put("JobReference",JobReference);
        db.insert("JOB",null,newValues);
    }

    /**
     * ContryDTO slots: row ID, JOBNAME, USERID, JID, MANAGERID; JobReference is not read.
     */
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
     * Empties the named table. The name is joined into the SQL text, so it must be a plain table
     * name such as JOB.
     */
    public void deleteAllJob(String tableName)
    {
        open();
        String delete = "delete from "+tableName;
        db.execSQL(delete);
        close();
    }
    /**
     * Empties JOB whatever tableName is passed.
     */
    public void TruncateJobTable(String tableName)
    {
        open();
        // SQLite has no TRUNCATE; an unqualified DELETE empties the table
        String delete1 = "delete from JOB";
        db.execSQL(delete1);
        close();
    }
    /**
     * Removes hazards whose hazardId is not "0". A null hazardId survives too, since NULL != 0 is
     * not true. The returned 1 is fixed, not a count.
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
     * Same rule on HEALTHCONTRACTOR: only rows with ContId "0" or null remain; the 1 is fixed.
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
    /**
     * Same rule on HEALTHSUBCONTRACTOR by SubContId.
     */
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
    /**
     * Same rule on HEALTHPOTENTIAL by PotentialId.
     */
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
    /**
     * Same rule on HEALTHINDUCTION by InductionId.
     */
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
    /**
     * Same rule on HEALTTBE by TBEId.
     */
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
    /**
     * Same rule on HEALTHPPE by PPEId.
     */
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
    /**
     * Same rule on INCIDENTSPIN by IncidentId.
     */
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
    /**
     * Same rule on HEALTHFOREMAN by ForemanId.
     */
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
    /**
     * Same rule on HEALTHIMAGE by imageId, so only the rows getAttendingsImagesSync returns stay.
     */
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
     * Deletes by row ID in the named table and returns the count from delete, 0 when the ID is
     * absent.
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
     * Deletes every child row of parent PId in the named table and returns the count.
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
    /**
     * Same as deleteAllRecordOfWorkNext; the table name decides which child rows go.
     */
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
     * "" or "0" reads every JOBRECORD row, anything else only rows of that JID; a null id throws
     * at equals. JobRecords.pId ends as the ID of the last row read and keeps its old value when
     * none comes back. close() acts on a field an earlier open() must have set.
     */
    public List<JobRecordsDTO> getJobRecordData(String str_jobId)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = null;
        List<JobRecordsDTO> list = new ArrayList<>();
        // A real job id filters by JID.
        if(!(str_jobId.equals("0")) && !(str_jobId.equals("")))
        {
            c = db.query("JOBRECORD", null, " JID=?", new String[]{str_jobId}, null, null, null);
        }
        // The empty and "0" cases share the unfiltered query.
        if(str_jobId.equals("") || str_jobId.equals("0"))
        {
            String selectQuery = "select * from JOBRECORD";
            c = db.rawQuery(selectQuery, null);
        }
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

            JobRecords.pId = id;
            list.add(new JobRecordsDTO(id, uid, jid, email, nots,lat,lon,img,audio,""));
            c.isAfterLast();
        }
        c.close();
        close();
        return list;
    }

    /**
     * Only the CheckID of each matching row, in read order.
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
     * Deletes the one check id under this owner and health id.
     */
    public void deleteSingleHazardRegisterCheck(String CheckId, String MyManagerId, String UserID, String UserType, String HealthId)
    {
        open();
        String delete = "Delete From HAZARDREGISTERCHECK Where MyManagerId=? And UserID=? And UserType=? And HealthId=? And CheckID=?";
        db.execSQL(delete, new Object[]{MyManagerId, UserID, UserType, HealthId, CheckId});
        close();
    }

    /**
     * Deletes the main row by ID alone, then its steps by TaskMainId and healthid, and returns
     * that second call's fixed result.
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
     * Deletes every step of one task under the health id; the result is fixed.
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
     * Deletes one step, matched by task, health id and row ID.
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

    /**
     * Deletes one SUBACCIDENT row by its row ID.
     */
    public String[] deleteSingleIncident(String Id)
    {
        String arry[] ={"1","Deleted successfully"};
        open();
        String delete = "Delete From SUBACCIDENT Where ID=?";
        db.execSQL(delete, new Object[]{Id});
        close();
        return arry;
    }

    /**
     * Deletes one substance by its row ID.
     */
    public String[] deleteSingleHazardousSub(String Id)
    {
        String arry[] ={"1","Deleted successfully"};
        open();
        String delete = "Delete From HAZARDOUSSUBSTANCE Where ID=?";
        db.execSQL(delete, new Object[]{Id});
        close();
        return arry;
    }

    /**
     * Deletes one hazard by its row ID.
     */
    public String[] deleteSingleHazardRegister(String Id)
    {
        String arry[] ={"1","Deleted successfully"};
        open();
        String delete = "Delete From HEALTHHAZARD Where ID=?";
        db.execSQL(delete, new Object[]{Id});
        close();
        return arry;
    }

	/**
	 * Every JOBRECORD row; JobRecords.pId ends as the last ID read. close() acts on a field an
	 * earlier open() must have set.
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
	 * GROUP BY PARENTID gives one row per parent. For the bare IMAGENAME SQLite may take any row
	 * of the group, so the image returned need not be the first one added. The list also becomes
	 * img_list.
	 */
	public List<ContryDTO> getOneRecordImage() {

		ContryDTO dto;
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor c = sqLiteDatabase
				.rawQuery(
						"SELECT * FROM JOBRECORDIMAGE GROUP BY PARENTID",
						null);
		int count = c.getCount();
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

	/**
	 * Every JOBRECORD row, mapped as in getAllJobRecordData; JobRecords.pId ends as the last ID
	 * read.
	 */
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
	 * Opens the db field and returns without closing it, so the caller closes.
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
	 * Rows matching parent and job; the DTO takes hazard, signatory, signature, uid, jid, parent
	 * id and row ID in that order.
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
	 * Caller opens and closes. updateHealthData later rewrites the row by its ID.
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

	/**
	 * Each RESTRICTEDNAME as a one-field ContryDTO, opening and closing itself.
	 */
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
	 * _ in name acts as a wildcard. An empty or "0" jobId searches the records of every job, as the
	 * local listing does; any other value only those of that job.
	 */
	public List<JobRecordsDTO> getJobRecordList(String name, String jobId) {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<JobRecordsDTO> list = new ArrayList<JobRecordsDTO>();
		String id;
		String uid, jid, email, nots, lat, lon, img, audio;
		// jobId is bound twice. With jobId "12" the IN test is false and JID = '12' decides; with
		// "0" or "" the IN test is true for every row. A null jobId makes both tests NULL, so no
		// row matches.
		Cursor c = db.rawQuery("select * from JOBRECORD WHERE "
				+ "NOTS LIKE ? AND (? IN ('', '0') OR JID = ?)", new String[] { name + "%", jobId, jobId });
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

	/** As getJobRecordList: an empty or "0" jobId searches the records of work of every job. */
	public List<JobRecordsOfWorksDTO> getRecordOfWorkList(String name, String jobId) {
		// Same search on RECORDOFWORK, each row as ID, UID, JID, NOTS and EMAIL.
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<JobRecordsOfWorksDTO> list = new ArrayList<JobRecordsOfWorksDTO>();
		String id;
		String uid, jid, email, nots;
		Cursor c = db.rawQuery("select * from RECORDOFWORK WHERE "
				+ "NOTS LIKE ? AND (? IN ('', '0') OR JID = ?)", new String[] { name + "%", jobId, jobId });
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
	 * At most two HAZARD names starting with name, in read order; a null name searches "null%".
	 * close() needs an earlier open().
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
	 * Same prefix search on SIGNATORY, at most two names.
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
	 * RECORDOFWORK rows of one job; JobRecordsOfWorks.pId ends as the last ID read and is left as
	 * it was when none come back.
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

	/**
	 * Every RECORDOFWORK row, mapped as in getRecordOfWorkData, with the same pId update.
	 */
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
	 * Queries through the db field as the caller opened it. With no row it returns "" and leaves
	 * the field open; with rows it stores the first row's ID in Id_single, closes the field and
	 * returns that ID. tablename must have a JID column.
	 */
	public String getSinlgeEntry(String jid, String tablename) {

		Cursor cursor = db.query(tablename, null, " JID=?",
				new String[] { jid }, null, null, null);

		// The db field stays open on this path, so the caller still owns it.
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
	 * Rewrites every column but IMAGE of the row with ID pId; own handle.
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

	/**
	 * Sets ContId on one row by local ID; own handle. updateSiteSpecificid and
	 * updateSiteInductionConid swap contractor id values in the other tables by value.
	 */
	public void updateSyncContId(String id, String lastid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ContId", lastid);
		db.update("HEALTHCONTRACTOR", values, "ID = ?", new String[] { id });
		db.close();
	}

	/**
	 * Replaces a CTo value on every SITESPECIFIC row holding it: id "3" and contid "88" turn each
	 * CTo "3" into "88".
	 */
	public void updateSiteSpecificid(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CTo", contid);
		db.update("SITESPECIFIC", values, "CTo = ?", new String[] { id });
		db.close();
	}

	/**
	 * Same value swap for CFrom in SITESPECIFIC.
	 */
	public void updateSiteSpecificSubConid(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CFrom", contid);
		db.update("SITESPECIFIC", values, "CFrom = ?", new String[] { id });
		db.close();
	}

	/**
	 * Same value swap for Con in SITEINDUCTIONMAIN.
	 */
	public void updateSiteInductionConid(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Con", contid);
		db.update("SITEINDUCTIONMAIN", values, "Con = ?", new String[] { id });
		db.close();
	}

	/**
	 * Sets SubContId on one row by local ID; own handle.
	 */
	public void updateSyncSubContId(String id, String lastid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("SubContId", lastid);
		db.update("HEALTHSUBCONTRACTOR", values, "ID = ?", new String[] { id });
		db.close();
	}

	/**
	 * Rewrites every column of the HEALTHANDSAFETY row with ID pId; own handle.
	 */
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

	/**
	 * Rewrites the RECORDOFWORK row with ID pId; own handle.
	 */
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
	 * Queries through the db field, so open() must run first. Returns true when some row has
	 * exactly this username and password, and only then shows the toast; no such row gives false.
	 */
	public boolean Login(String username, String password) throws SQLException {
		Cursor mCursor = db.rawQuery("SELECT * FROM REGISTERATION WHERE "
				+ "username=?" + " AND " + "password=?", new String[] {
				username, password });
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				mCursor.close();
				Toast.makeText(context, "Logged in successfully",
						Toast.LENGTH_SHORT).show();
				return true;
			}
			mCursor.close();
		}

		return false;
	}
	/**
	 * Same toolbox mapping as getToolboxdata over every row of the owner; each row calls
	 * getJobNameandReference for its job name.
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
						c.getString(c.getColumnIndex("CJobId")), getJobNameandReference(c.getString(c.getColumnIndex("CJobId")))[0],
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
	 * Every check row of the owner across all health ids; no open or close.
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
	 * Swaps CheckID id for contid on every row holding it, under any owner or health id.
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
	 * Same value swap for Svisor in SITESPECIFIC.
	 */
	public void updateSyncSupervisortId(String id, String contid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Svisor", contid);
		db.update("SITESPECIFIC", values, "Svisor = ?", new String[] { id });
		db.close();
	}
	/**
	 * Same value swap for Foreman in SITEINDUCTIONMAIN.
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
	 * Sets ServerID on the row with local ID id; getSiteSpecificSyncData returns it in the second
	 * slot.
	 */
	public void updateSiteSpecificPrimaryId(String id, String lastid) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ServerID", lastid);
		db.update("SITESPECIFIC", values, "ID = ?", new String[] { id });
		db.close();
	}
	/**
	 * Sets CheckIds on one row by local ID; own handle.
	 */
	public void updateAttendingCheckId(String id, String CheckIds) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("CheckIds", CheckIds);
		db.update("ATTENDINGCHECK", values, "ID = ?", new String[] { id });
		db.close();
	}
	/**
	 * Sets imageId on one row by local ID, which takes the row out of getAttendingsImagesSync once
	 * the value is no longer "0".
	 */
	public void updateHealthImageImageId(String id, String imageId) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("imageId", imageId);
		db.update("HEALTHIMAGE", values, "ID = ?", new String[] { id });
		db.close();
	}

	/**
	 * Swaps a HealthID value across the named table. SQLite column names ignore case, so this and
	 * updateAllHealthId reach the same column.
	 */
	public void updateHealthIds(String id, String contid, String tablename) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("HealthID", contid);
		db.update(tablename, values, "HealthID = ?", new String[]{id});
		db.close();
	}

	/**
	 * Same swap as updateHealthIds, spelled HealthId.
	 */
	public void updateAllHealthId(String id, String contid, String tablename) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("HealthId", contid);
		db.update(tablename, values, "HealthId = ?", new String[]{id});
		db.close();
	}
	/**
	 * Takes the header fields the loop keeps and, when its HealthId is not "", adds the substances
	 * under that single health id. With no header row the list comes back empty, and a null
	 * HealthId column throws at equals.
	 */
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
		// Only one health id's substances are fetched, even if the owner has headers under
		// several.
		if (!HealthId.equals("")) {
			list = getHazardousSubstanceSyncData(MyManagerId, UserID,
					UserType, HealthId, Address, Email, PersonCharge,
					Employer);
		}
		return list;
	}

    /**
     * Like getHazardousSubstance, but the wrapper's second field is the HealthId instead of "".
     */
    public List<HazardSubstanceMainDTO> getHazardousSubstanceSyncData(String MyManagerId,String UserID,String UserType,String HealthId,String Address,String Email,String PersonCharge,String Employer) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String Query1 = "Select * From HAZARDOUSSUBSTANCE Where MyManagerId=? And UserID=? And UserType=? And HealthId=?";

        Cursor c = db.rawQuery(Query1, new String[]{String.valueOf(MyManagerId), String.valueOf(UserID), String.valueOf(UserType), String.valueOf(HealthId)});

        List<HazardSubstanceMainDTO> list = new ArrayList<HazardSubstanceMainDTO>();

        List<HazardousSubstanceDTO> listSub = new ArrayList<HazardousSubstanceDTO>();

        c.isFirst();
        while (c.moveToNext()) {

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
     * Every main task with ID and HealthId in the first two slots. Each DTO gets the same empty
     * sub-task list object, so no steps come with them here.
     */
    public List<AnalysisDTO> getTaskAnalysisMainSync() {
        //open the database
        open();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from TASKANALYSISMAIN", null);
        new ArrayList<>();
        List<AnalysisDTO> list = new ArrayList<AnalysisDTO>();
        new ArrayList<>();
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

            list.add(new AnalysisDTO(ID,HealthIdmain,TDate,TAAddress,TAEmployer,TAPPE,TATBE,TACompleteBy,TACompleteDate,TAPlant,listSubTask));
            c.isAfterLast();
        }
        c.close();
        close();
        return list;
    }

    /**
     * Moves every step whose TaskMainId is id: with id "4", mainId "120" and healthid "77", all
     * steps of task 4 get TaskMainId "120" and HealthId "77".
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
     * Every ACCIDENT row of the owner, with HealthID second; no open or close.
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
     * Same as getAccidentList; String.valueOf makes a null HealthId match only the text "null".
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
        c.close();
        close();
        return list;
    }

    /**
     * Drops JOB with all its rows and recreates it with the columns of DATABASE_CREATE_JOB,
     * leaving an empty table of the same layout.
     */
    public void drop() {
        open();
        db.execSQL("DROP TABLE IF EXISTS JOB");
        db.execSQL("create table JOB(ID integer primary key autoincrement,JID text,USERID text,JOBNAME text,MANAGERID text,JobReference text) ");

        close();
    }

    /**
     * Caller opens and closes; ImageList goes into one Image text value.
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
     * Images of one health id, each DTO with an empty first field.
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

    /**
     * Every SITEINDUCTIONIMAGE row, mapped as in getSiteInductionImage.
     */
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
     * Drops and recreates SITEINDUCTIONIMAGE, which empties it.
     */
    public void dropSiteInduction() {
        open();
        db.execSQL("DROP TABLE IF EXISTS SITEINDUCTIONIMAGE");

        db.execSQL("create table SITEINDUCTIONIMAGE(ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text) ");

        close();
    }

    /**
     * SectionUsed of the row with this ID; "" when no row exists, null when the column is null.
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
     * Sets SectionUsed on one row by ID; own handle.
     */
    public void updateHealthSafetySectionUsed(String ID, String SectionUsed) {

        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("SectionUsed", SectionUsed);
        db.update("SITESPECIFIC", values, "ID = ?", new String[]{ID});
        db.close();
    }

    /**
     * Empties the named table; the name is joined into the SQL, so it must be a plain table name.
     */
    public void deleteAll(String tableName) {

        open();
        Log.i("deleted", "----deleted-----");
        db.execSQL("delete from " + tableName);
        close();
    }

    /**
     * Rewrites every other column of all rows with this HealthId; own handle.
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
     * HealthId of each induction header in read order, duplicates kept.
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
     * Deletes the ACCIDENT rows of one health id, opening and closing itself.
     */
    public void deleteSingleACCIDENT(String HealthID) {

        open();
        String Query = "Delete From ACCIDENT Where HealthID=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every ATTENDINGCHECK row of the health id, whatever its Type.
     */
    public void deleteSingleATTENDINGCHECK(String HealthID) {

        open();
        String Query = "Delete From ATTENDINGCHECK Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes the HAZARDOUSMAIN header of the health id.
     */
    public void deleteSingleHAZARDOUSMAIN(String HealthID) {

        open();
        String Query = "Delete From HAZARDOUSMAIN Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every substance of the health id.
     */
    public void deleteSingleHAZARDOUSSUBSTANCE(String HealthID) {

        open();
        String Query = "Delete From HAZARDOUSSUBSTANCE Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes the HAZARDREGISTER rows of the health id.
     */
    public void deleteSingleHAZARDREGISTER(String HealthID) {

        open();
        String Query = "Delete From HAZARDREGISTER Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every check row of the health id.
     */
    public void deleteSingleHAZARDREGISTERCHECK(String HealthID) {

        open();
        String Query = "Delete From HAZARDREGISTERCHECK Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every SITEINDUCTION item of the health id.
     */
    public void deleteSingleSITEINDUCTION(String HealthID) {

        open();
        String Query = "Delete From SITEINDUCTION Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every SITEINDUCTIONIMAGE row of the health id.
     */
    public void deleteSingleSITEINDUCTIONIMAGE(String HealthID) {

        open();
        String Query = "Delete From SITEINDUCTIONIMAGE Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes the induction header of the health id.
     */
    public void deleteSingleSITEINDUCTIONMAIN(String HealthID) {

        open();
        String Query = "Delete From SITEINDUCTIONMAIN Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Matches the row ID despite the parameter name, i.e. the value insertSiteSpecific returned.
     */
    public void deleteSingleSITESPECIFIC(String HealthID) {

        open();
        String Query = "Delete From SITESPECIFIC Where ID=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every SUBACCIDENT row of the health id.
     */
    public void deleteSingleSUBACCIDENT(String HealthID) {

        open();
        String Query = "Delete From SUBACCIDENT Where HealthID=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes TASKANALYSISDROP rows by HealthId.
     */
    public void deleteSingleTASKANALYSISDROP(String HealthID) {

        open();
        String Query = "Delete From TASKANALYSISDROP Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every main task of the health id; their steps go through
     * deleteSingleTASKANALYSISSUB.
     */
    public void deleteSingleTASKANALYSISMAIN(String HealthID) {

        open();
        String Query = "Delete From TASKANALYSISMAIN Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every step of the health id, whatever its task.
     */
    public void deleteSingleTASKANALYSISSUB(String HealthID) {

        open();
        String Query = "Delete From TASKANALYSISSUB Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Deletes every TASKCHECK row of the health id.
     */
    public void deleteSingleTASKCHECK(String HealthID) {

        open();
        String Query = "Delete From TASKCHECK Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Returns JOBNAME and JobReference of the last JOB row with this JID, or two "" when none. It
     * closes only its cursor, not the db field, so getToolboxdata can call it inside its own loop.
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
     * Caller opens and closes; returns the same message text as insertSiteInductionImage.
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

    /**
     * Accident images of one health id, each DTO with an empty first field.
     */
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

    /**
     * Every ADDACCIDENTIMAGE row, mapped as in getAddAccidentImage.
     */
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
     * Drops and recreates ADDACCIDENTIMAGE, which empties it.
     */
    public void dropAddAccident() {
        open();
        db.execSQL("DROP TABLE IF EXISTS ADDACCIDENTIMAGE");

        db.execSQL("create table ADDACCIDENTIMAGE(ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text) ");

        close();
    }

    /**
     * Deletes every ADDACCIDENTIMAGE row of the health id.
     */
    public void deleteSingleAddAccidentImage(String HealthID) {

        open();
        String Query = "Delete From ADDACCIDENTIMAGE Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }

    /**
     * Caller opens and closes; returns the same message text as insertSiteInductionImage.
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

    /**
     * Task analysis images of one health id, each DTO with an empty first field.
     */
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

    /**
     * Every TASKANALYSISIMAGE row, mapped as in getTaskAnalysisImage.
     */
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
     * Drops and recreates TASKANALYSISIMAGE, which empties it.
     */
    public void dropTaskAnalysis() {
        open();
        db.execSQL("DROP TABLE IF EXISTS TASKANALYSISIMAGE");

        db.execSQL("create table TASKANALYSISIMAGE(ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text) ");

        close();
    }

    /**
     * Deletes every TASKANALYSISIMAGE row of the health id.
     */
    public void deleteSingleTaskAnalysisImage(String HealthID) {

        open();
        String Query = "Delete From TASKANALYSISIMAGE Where HealthId=?";

        db.execSQL(Query, new Object[]{HealthID});
        close();
    }
}
