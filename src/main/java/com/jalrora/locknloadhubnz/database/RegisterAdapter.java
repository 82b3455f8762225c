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

/**
 * Manages the local SQLite database: the table schema strings and the item list queries and updates.
 */
public class RegisterAdapter {
  /**
   * Every schema string uses "create table if not exists", so running it against a database that
   * already holds the table does nothing instead of failing. Each table keys its rows by an
   * integer autoincrement ID, and SQLite never hands that ID out again after the row is deleted.
   */
  static final String DATABASE_CREATE_INDUCTION="create table if not exists HEALTHINDUCTION( ID integer primary key autoincrement,InductionId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_HEALTHHAZARD="create table if not exists HEALTHHAZARD( ID integer primary key autoincrement,hazardId text,hazardName text, HDocument text, HPotentialHarm text, HSignificantRisk text, HEleminate text, HIsolate text, HMinimise text, HControl text, HTrainingRequired text, HDate1 text, HDate2 text, HDate3 text, HDate4 text, HDate5 text,SyncStatus text); ";
    static final String DATABASE_CREATE_POTENTIAL="create table if not exists HEALTHPOTENTIAL( ID integer primary key autoincrement,PotentialId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_RECORDOFWORK="create table if not exists RECORDOFWORK( ID integer primary key autoincrement,UID text,JID text,NOTS text,EMAIL text); ";
    static final String DATABASE_CREATE_TBE="create table if not exists HEALTTBE( ID integer primary key autoincrement,TBEId text,Name text,SyncStatus text); ";
   static final String DATABASE_CREATE_PPE="create table if not exists HEALTHPPE( ID integer primary key autoincrement,PPEId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_HEALTH="create table if not exists HEALTHANDSAFETY( ID integer primary key autoincrement,UID text,JID text,SUMMARY text,NOTS text,EMAIL text,LASTID text); ";
    static final String DATABASE_CREATE_HEALTHJOB="create table if not exists HEALTHJOB( ID integer primary key autoincrement,JobId text,Name text); ";
    static final String DATABASE_CREATE_JOBRECORD="create table if not exists JOBRECORD( ID integer primary key autoincrement,UID text,JID text,EMAIL text,NOTS text,LATITUDE text,LONGITUDE text,IMAGE text,AUDIO text); ";
    static final String DATABASE_HEALTHSAFETY_ADDNEXT="create table if not exists HEALTHANDSAFETYADDNEXT( ID integer primary key autoincrement,PARENTID text ,UID text,JID text,HAZARDS text,SIGNATORY text,SIGNATURE text); ";
   static final String DATABASE_JOBRECORD_IMAGE="create table if not exists JOBRECORDIMAGE( ID integer primary key autoincrement,IMAGENAME text,PARENTID text,LATITUDE text,LONGITUDE text); ";
   static final String DATABASE_RECORDOFWORK_ADDNEXT="create table if not exists RECORDOFWORKADDNEXT( ID integer primary key autoincrement,PARENTID text ,UID text,JID text,WRESTRICTED text,DESRCIPTION text,PARTOFWORK text,SUPERWISED text,WHICHPART text,WITHWHO text,NOTES text); ";
    static final String DATABASE_HAZARD="create table if not exists HAZARD( ID integer primary key autoincrement,HAZARD text); ";
    static final String DATABASE_SIGNATORY="create table if not exists SIGNATORY( ID integer primary key autoincrement,SIGNATORY text); ";
    static final String DATABASE_RESTRICTED="create table if not exists RESTRICTED( ID integer primary key autoincrement,RESTRICTEDNAME text); ";
   static final String DATABASE_SELF_SAFETY_INSPECTION_CHECKLIST="create table if not exists SELFSAFETYINSPECTIONCHECKLIST( ID integer primary key autoincrement,MyManagerId text,HealthId text,ItemInfoId text,side text,safety text,employer text,inspection_by text,date text,email text, sc_1_1 text,sc_1_2 text,sc_1_3 text,sc_1_4 text,sc_1_5 text,sf_2_1 text,sf_2_2 text,sf_2_3 text,sf_2_4 text,gsta_3_1 text, gsta_3_2 text,gsta_3_3 text,gsta_3_4 text,pse_4_1 text,pse_4_2 text,pse_4_3 text,pse_4_4 text,fafp_5_1 text,fafp_5_2 text,fafp_5_3 text,fafp_5_4 text,fafp_5_5 text,fafp_5_6 text,fafp_5_7 text,fafp_5_8 text,chle_6_1 text,chle_6_2 text,chle_6_3 text,chle_6_4 text,chle_6_5 text,chle_6_6 text,chle_6_7 text,cae_7_1 text,cae_7_2 text,cae_7_3 text,e_8_1 text,wgc_9_1 text,wgc_9_2 text,wgc_9_3 text,ee_10_1 text,ee_10_2 text,ee_10_3 text,ee_10_4 text,ee_10_5 text,ee_10_6 text,ee_10_7 text,ee_10_8 text,c_11_1 text,c_11_2 text,c_11_3 text,t_12_1 text,t_12_2 text,t_12_3 text,s_13_1 text,s_13_2 text,s_13_3 text,s_13_4 text,s_13_5 text,s_13_6 text,s_13_7 text,s_13_8 text,s_13_9 text,s_13_10 text,s_13_11 text,l_14_1 text,l_14_2 text,l_14_3 text,l_14_4 text,fh_15_1_a text,fh_15_1_b text,fh_15_2_a text,fh_15_2_b text,fh_15_Excavations text); ";
    /**
     * ITEMLIST rows are grouped only by MyManagerId. getItemList reads them back by that value.
     */
    static final String DATABASE_ITEM_LIST="create table if not exists ITEMLIST( ID integer primary key autoincrement,MyManagerId text,item text); ";
   /**
    * ITEMINFOLIST rows belong to a checklist through self_safetyId, which is stored as text. The
    * delete, read and update methods below all match on this column.
    */
   static final String DATABASE_ITEM_INFO_LIST="create table if not exists ITEMINFOLIST( ID integer primary key autoincrement,item text,self_safetyId text,comment text,actionPerson text,complete text); ";
    static final String DATABASE_CREATE_HEALTHIMAGE="create table if not exists HEALTHIMAGE( ID integer primary key autoincrement,imageId text,Name text,image text,signature text,PersonChecked text,DeleteId text); ";
    static final String DATABASE_CREATE_INCIDENT="create table if not exists INCIDENT( ID integer primary key autoincrement,lastId text,MyManagerId text,userId text,JobAdd text,EName text,PName text,str1 text,str2 text,str3 text,str4 text,str5 text,str6 text); ";
    static final String DATABASE_CREATE_ACCIDENT="create table if not exists ACCIDENT( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthID text,Address text,EName text,PName text,Email text,CheckValue text); ";
    static final String DATABASE_CREATE_ACCIDENTSUB="create table if not exists SUBACCIDENT( ID integer primary key autoincrement,MyManagerId text, UserId text, UserType text,HealthID text, subId text,IncidentName text,str1 text,str2 text,str3 text,str4 text,str5 text,str6 text); ";
    static final String DATABASE_CREATE_INCIDENTSPIN="create table if not exists INCIDENTSPIN( ID integer primary key autoincrement,IncidentId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_JOB="create table if not exists JOB( ID integer primary key autoincrement,JID text,USERID text,JOBNAME text,MANAGERID text,JobReference text); ";
    static final String DATABASE_CREATE_HEALTHPOLICY_IMAGE="create table if not exists HEALTHPOLICYIMAGE( ID integer primary key autoincrement,Image text,SyncStatus text); ";
    static final String DATABASE_CREATE_SITE_INDUCTION="create table if not exists SITEINDUCTION( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthId text,Induction text,InductionName text,Options text,SyncStatus text); ";
    /**
     * SQLite fills EnterOn at insert time when no value is given. CURRENT_TIMESTAMP is UTC text in
     * the form "YYYY-MM-DD HH:MM:SS".
     */
    static final String DATABASE_CREATE_SITESPECIFIC="create table if not exists SITESPECIFIC( ID integer primary key autoincrement,ServerID text,MyManagerId text,UserID text,UserType text,HealthId text,CTitle text,CTo text,CFrom text,CJobId text,CWorks text,str_11 text,str_12 text,str_13 text,str_14 text,str_15 text,str_16 text,str_17 text,str_21 text,str_22 text,str_23 text,str_31 text,str_32 text,str_33 text,str_41 text,str_42 text,str_43 text,str_44 text,str_45 text,str_411 text,str_412 text,str_413 text,str_414 text,str_415 text,str_416 text,str_51 text,str_52 text,str_53 text,str_54 text,str_55 text,str_56 text,str_61 text,str_62 text,str_71 text,str_72 text,str_81 text,str_82 text,str_83 text,str_91 text,str_92 text,str_93 text,str_94 text,str_95 text,str_96 text,str_97 text,str_98 text,strEmail text,strSubcontImage text,strMainContImage text,strSupervisorImage text,WorkSite Text,Svisor Text,EName Text,Date Text,Hazard Text,COut Text,Discus Text,RDate Text,Review Text,ADate Text,IdTool Text,CheckValue Text,EnterOn TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,SectionUsed Text); ";
    static final String DATABASE_CREATE_SITEINDUCTIONMAIN="create table if not exists SITEINDUCTIONMAIN( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthId text,Address text,Con text,SubCon text,Foreman text,date text,SyncStatus text,notes text); ";
    static final String DATABASE_CREATE_HEALTHCONTRACTOR="create table if not exists HEALTHCONTRACTOR( ID integer primary key autoincrement,ContId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_HEALTHSUBCONT="create table if not exists HEALTHSUBCONTRACTOR( ID integer primary key autoincrement,SubContId text,Name text,Email text,Number text,SyncStatus text); ";
    static final String DATABASE_CREATE_HEALTHFOREMAN="create table if not exists HEALTHFOREMAN( ID integer primary key autoincrement,ForemanId text,Name text,SyncStatus text); ";
    static final String DATABASE_CREATE_TASKCHECK="create table if not exists TASKCHECK( ID integer primary key autoincrement,MyManagerId text,UserID text,UserType text,HealthId text,CheckIds text,SyncStatus text); ";
    static final String DATABASE_CREATE_ATTENDINGCHECK="create table if not exists ATTENDINGCHECK( ID integer primary key autoincrement,Type text,HealthId text,CheckIds text,SyncStatus text); ";
    static final String DATABASE_CREATE_TASKANALYSIDROP="create table if not exists TASKANALYSISDROP( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TDate text, TAAddress text, TAEmployer text, TAPPE text,TATBE text, TAPlant text, TACompleteBy text,TACompleteDate text); ";
    static final String DATABASE_CREATE_TASKANALYSISMAIN="create table if not exists TASKANALYSISMAIN( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TDate text, TAAddress text, TAEmployer text, TAPPE text,TATBE text, TAPlant text, TACompleteBy text,TACompleteDate text); ";
    static final String DATABASE_CREATE_TASKANALYSISUB="create table if not exists TASKANALYSISSUB( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TaskMainId text, SeqStepJob text, PotSignHazard text, ControlMethod text,PotentialName text,ControlMethodName text,LevelOfControl text,ResidualRiskAssessment text,ResidualRiskAssessmentName text); ";
    static final String DATABASE_CREATE_HAZARDOUS="create table if not exists HAZARDOUSSUBSTANCE( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text,HealthId text, Date text, Material text, Supplier text, HazardPotential text, SaferAlternative text, ActionRecommended text, ReviewDate text, ClothingRequired text,SyncStatus text); ";
    static final String DATABASE_CREATE_HAZARDOUSMAIN="create table if not exists HAZARDOUSMAIN( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text,address text, email text, PersonCharge text, Employer text,SyncStatus text); ";
    static final String DATABASE_CREATE_HAZARDREGISTER="create table if not exists HAZARDREGISTER( ID integer primary key autoincrement, MyManagerId text,UserID text,UserType text,HealthId text,Address text,Email text); ";
    static final String DATABASE_CREATE_HAZARDREGISTERCHECK="create table if not exists HAZARDREGISTERCHECK( ID integer primary key autoincrement, MyManagerId text,UserID text,UserType text,HealthId text,CheckID text); ";
    static final String DATABASE_CREATE_HEALTHPOLICY_PDF="create table if not exists HEALTHPOLICYPDF( ID integer primary key autoincrement,PDF text,SyncStatus text); ";
    static final String DATABASE_CREATE_TOOLBOX="create table if not exists TOOLBOX( ID integer primary key autoincrement,MyManagerId Text,UserID Text,JobId Text,WorkSite Text,Svisor Text,Cont Text,SCont Text,EName Text,Date Text,Hazard Text,COut Text,Discus Text,RDate Text,Review Text,ADate Text,IdTool Text,CheckValue Text); ";
    static final String DATABASE_HEALTHPOLICY="create table if not exists HEALTHPOLICY( ID integer primary key autoincrement,MyManagerId text,UserID text,JobId text,UserType text,PolicyPdf text,examplePdf text,oldPdfPolicy text); ";
    static final String DATABASE_ADDHEALTHPOLICY="create table if not exists ADDHEALTHPOLICY( ID integer primary key autoincrement,MyManagerId text,UserID text,UserType text,JobId text,oldPdfPolicy text,companyName text,email text,companylogo text,PolicyPdf text); ";
    static final String DATABASE_SITEINDUCTION_IMAGE="create table if not exists SITEINDUCTIONIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ";
    static final String DATABASE_ADDACCIDENT_IMAGE="create table if not exists ADDACCIDENTIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ";
    static final String DATABASE_TASKANALYSIS_IMAGE="create table if not exists TASKANALYSISIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ";
    static final String DATABASE_NAME="registeration.db";
    static final int DATABASE_VERSION=17;
    public static final int NAME_COLUMN=1;
    public static ArrayList<String> columnArray1;
    public static ArrayList<String> columnArray2;
    public static ArrayList<String> columnArray3;
    public static ArrayList<String> columnArray4;
    public static ArrayList<String> columnArray5;
    public static ArrayList<String> columnArray6;
    public static ArrayList<String> columnArray7;
    public static ArrayList<String> columnArray8;
    public static String Id_single="";
    public static String UN_single="";
    public static String Password_single="";
    public static String Image_single="";
    private static final String[] COLUMNS={"ID", "USERNAME", "PASSWORD"};
    public SQLiteDatabase db;
    List<ContryDTO> img_list=new ArrayList<>();
    private final Context context;
    private DataBaseHelper dbHelper;


    /**
     * Deletes only the item row whose ID and self_safetyId both match, so an ID from another
     * checklist deletes nothing. execSQL reports no row count, so the returned pair is always
     * {"1", "Deleted successfully"}, whether or not a row matched.
     */
    public String[] deleteSingleItemInfolist(String ID, String self_safetyId) {
        String result[] = { "1", "Deleted successfully" };
        open();
        String query = "Delete From ITEMINFOLIST Where ID=? And self_safetyId=?";
        db.execSQL(query, new Object[]{ID, self_safetyId});
        close();
        // Toast.makeText needs a thread with a Looper. Calling this method or the inserts below
        // from a thread without one throws.
        Toast.makeText(context, "Deleted successfully", Toast.LENGTH_SHORT).show();
        return result;
    }


    /**
     * Adds one item under MyManagerId. The table has no unique constraint beyond ID, so the same
     * item added twice is stored twice.
     */
    public void insertItemList(String item, String MyManagerId) {
        this.open();
        ContentValues newValues = new ContentValues();
        newValues.put("item", item);
        newValues.put("MyManagerId", MyManagerId);
        // insert returns the new row ID, or -1 if it fails. The value is not checked, so the toast
        // below appears either way.
        db.insert("ITEMLIST", null, newValues);
        this.close();
        Toast.makeText(context, "Record insert successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds one item row for the checklist self_safetyId. Null arguments are stored as SQL NULL.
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
     * Returns a DTO whose result list holds one entry per ITEMLIST row for MyManagerId, in cursor
     * order. With no match, or a null id, the list is empty and never null.
     */
    public RemedialActionSceduleItemListDTO getItemList(String MyManagerId) {

        RemedialActionSceduleItemListDTO remedialActionSceduleItemListDTO = new RemedialActionSceduleItemListDTO();
        remedialActionSceduleItemListDTO.new Result();

        List<RemedialActionSceduleItemListDTO.Result> list = new ArrayList<>();

        open();

        // This local db shadows the field of the same name, and the query below runs on it.
        SQLiteDatabase db = dbHelper.getReadableDatabase();


        // A null id matches no row
        Cursor c = MyManagerId == null
                ? db.rawQuery("select * from ITEMLIST WHERE 0", null)
                : db.rawQuery("select * from ITEMLIST WHERE MyManagerId=?", new String[]{MyManagerId});

        // An empty cursor skips the loop, so the DTO receives the empty list created above.
        if (c.getCount() > 0) {


            list = new ArrayList<>();
            c.isFirst();
            // A fresh cursor sits before the first row. The first moveToNext therefore lands on
            // row 0, and the loop visits every row once.
            while (c.moveToNext()) {

                RemedialActionSceduleItemListDTO.Result result = remedialActionSceduleItemListDTO.new Result();

                // Column names must match the schema strings exactly. getColumnIndex returns -1
                // for an unknown name, and getString then throws.
                result.setItem(c.getString(c.getColumnIndex("item")));

                list.add(result);
                c.isAfterLast();
            }

        }
        // The cursor is closed before close(), so no cursor stays open on the connection being
        // shut.
        c.close();
        close();

        remedialActionSceduleItemListDTO.setResult(list);

        return remedialActionSceduleItemListDTO;
    }



    /**
     * Returns every item row for one checklist, with its five stored fields plus its ID. A null id
     * or no match gives an empty list inside the DTO.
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
                // ID is an integer column read as text, so row 7 comes back as "7". This string is
                // the form deleteSingleItemInfolist takes as its ID argument.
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
     * Uses the same row mapping as getSelfSafetyItemInfoList, but over every checklist, and
     * returns the bare list instead of a DTO. An empty table gives an empty list.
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
     * Moves every item row filed under self_safetyId id to lastid in a single update. Zero
     * matching rows is not an error. Rows already under lastid stay there, so the two sets end up
     * merged under lastid.
     */
    public void updateItemInfoListId(String id,String lastid)
    {


        // This assigns the shared field db directly instead of going through open(). The close
        // below shuts that same connection.
        db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();

        values.put("self_safetyId",lastid);

            db.update("ITEMINFOLIST", values, "self_safetyId = ?", new String[]{id});

            db.close();
        }



    /**
     * Returns the HealthId of each checklist row, in cursor order. Duplicates are kept, a NULL
     * HealthId comes back as a null entry, and an empty table gives an empty list.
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
}
