/*
 * Builds and opens the app's local SQLite database through SQLiteOpenHelper. Callers construct it
 * with a file name and a schema version; the framework opens the file only when
 * getReadableDatabase or getWritableDatabase is first called. On a brand-new file it runs
 * onCreate, which issues one create-table statement per table. When the requested version is
 * higher than the stored one, it runs onUpgrade instead. Nearly every column is text, and each
 * table is keyed by an autoincrement ID. No queries or inserts live here; other code reads and
 * writes rows through the database this helper returns.
 */
package com.jalrora.locknloadhubnz.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database helper class used to connect to the database.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Passes every argument unchanged to SQLiteOpenHelper, and no database is opened yet. A null
	 * _name gives an in-memory database that is lost when it is closed. A null _factory uses the
	 * default cursor. A _version below 1 makes the superclass throw IllegalArgumentException.
	 */
	public DataBaseHelper(Context _context, String _name, SQLiteDatabase.CursorFactory _factory, int _version) {
		super(_context, _name, _factory, _version);
	}

	/**
	 * Runs only when the file has no schema yet, meaning its stored version is 0. The framework
	 * wraps this call in a transaction, so if any execSQL throws, none of the tables are kept and
	 * the open fails. The "if not exists" clauses leave an already present table and its rows
	 * untouched instead of failing.
	 */
	@Override
	public void onCreate(SQLiteDatabase _db) {
		// AUTOINCREMENT means an ID is never reused, even after its row is deleted. LATITUDE and
		// LONGITUDE are text, so coordinates are stored as strings, and numeric comparisons need a
		// CAST.
		_db.execSQL("create table if not exists JOBRECORD( ID integer primary key autoincrement,UID text,JID text,EMAIL text,NOTS text,LATITUDE text,LONGITUDE text,IMAGE text,AUDIO text); ");
		_db.execSQL("create table if not exists RECORDOFWORK( ID integer primary key autoincrement,UID text,JID text,NOTS text,EMAIL text); ");
		_db.execSQL("create table if not exists HEALTHANDSAFETY( ID integer primary key autoincrement,UID text,JID text,SUMMARY text,NOTS text,EMAIL text,LASTID text); ");
		_db.execSQL("create table if not exists JOB( ID integer primary key autoincrement,JID text,USERID text,JOBNAME text,MANAGERID text,JobReference text); ");
		// PARENTID is plain text with no REFERENCES clause. SQLite therefore does not check which
		// row it names, and deleting that row leaves these rows in place. The same holds for the
		// other PARENTID columns.
		_db.execSQL("create table if not exists RECORDOFWORKADDNEXT( ID integer primary key autoincrement,PARENTID text ,UID text,JID text,WRESTRICTED text,DESRCIPTION text,PARTOFWORK text,SUPERWISED text,WHICHPART text,WITHWHO text,NOTES text); ");
		_db.execSQL("create table if not exists HEALTHANDSAFETYADDNEXT( ID integer primary key autoincrement,PARENTID text ,UID text,JID text,HAZARDS text,SIGNATORY text,SIGNATURE text); ");
		// HAZARD, SIGNATORY and RESTRICTED each hold a single named text value per row beside the
		// ID.
		_db.execSQL("create table if not exists HAZARD( ID integer primary key autoincrement,HAZARD text); ");
		_db.execSQL("create table if not exists SIGNATORY( ID integer primary key autoincrement,SIGNATORY text); ");
		_db.execSQL("create table if not exists RESTRICTED( ID integer primary key autoincrement,RESTRICTEDNAME text); ");
		_db.execSQL("create table if not exists JOBRECORDIMAGE( ID integer primary key autoincrement,IMAGENAME text,PARENTID text,LATITUDE text,LONGITUDE text); ");
		_db.execSQL("create table if not exists HEALTHPOLICY( ID integer primary key autoincrement,MyManagerId text,UserID text,JobId text,UserType text,PolicyPdf text,examplePdf text,oldPdfPolicy text); ");
		_db.execSQL("create table if not exists ADDHEALTHPOLICY( ID integer primary key autoincrement,MyManagerId text,UserID text,UserType text,JobId text,oldPdfPolicy text,companyName text,email text,companylogo text,PolicyPdf text); ");
		// EnterOn is the only non-text column in the schema. When an insert omits it, SQLite fills
		// CURRENT_TIMESTAMP as a UTC string such as 2000-01-01 12:00:00. Inserting an explicit
		// NULL fails because of NOT NULL. "Text" and "text" are the same type name to SQLite,
		// since type names are case-insensitive.
		_db.execSQL("create table if not exists SITESPECIFIC( ID integer primary key autoincrement,ServerID text,MyManagerId text,UserID text,UserType text,HealthId text,CTitle text,CTo text,CFrom text,CJobId text,CWorks text,str_11 text,str_12 text,str_13 text,str_14 text,str_15 text,str_16 text,str_17 text,str_21 text,str_22 text,str_23 text,str_31 text,str_32 text,str_33 text,str_41 text,str_42 text,str_43 text,str_44 text,str_45 text,str_411 text,str_412 text,str_413 text,str_414 text,str_415 text,str_416 text,str_51 text,str_52 text,str_53 text,str_54 text,str_55 text,str_56 text,str_61 text,str_62 text,str_71 text,str_72 text,str_81 text,str_82 text,str_83 text,str_91 text,str_92 text,str_93 text,str_94 text,str_95 text,str_96 text,str_97 text,str_98 text,strEmail text,strSubcontImage text,strMainContImage text,strSupervisorImage text,WorkSite Text,Svisor Text,EName Text,Date Text,Hazard Text,COut Text,Discus Text,RDate Text,Review Text,ADate Text,IdTool Text,CheckValue Text,EnterOn TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,SectionUsed Text); ");
		// HEALTHCONTRACTOR through HEALTHPOTENTIAL share one shape: a text id, a Name and a
		// SyncStatus, all held as strings.
		_db.execSQL("create table if not exists HEALTHCONTRACTOR( ID integer primary key autoincrement,ContId text,Name text,SyncStatus text); ");
		_db.execSQL("create table if not exists HEALTHSUBCONTRACTOR( ID integer primary key autoincrement,SubContId text,Name text,Email text,Number text,SyncStatus text); ");
		_db.execSQL("create table if not exists INCIDENTSPIN( ID integer primary key autoincrement,IncidentId text,Name text,SyncStatus text); ");
		_db.execSQL("create table if not exists HEALTHPOLICYIMAGE( ID integer primary key autoincrement,Image text,SyncStatus text); ");
		_db.execSQL("create table if not exists HEALTHPOLICYPDF( ID integer primary key autoincrement,PDF text,SyncStatus text); ");
		_db.execSQL("create table if not exists HEALTHIMAGE( ID integer primary key autoincrement,imageId text,Name text,image text,signature text,PersonChecked text,DeleteId text); ");
		// TOOLBOX repeats the WorkSite through CheckValue columns found at the end of
		// SITESPECIFIC. It adds Cont and SCont, plus the MyManagerId, UserID and JobId owner
		// columns.
		_db.execSQL("create table if not exists TOOLBOX( ID integer primary key autoincrement,MyManagerId Text,UserID Text,JobId Text,WorkSite Text,Svisor Text,Cont Text,SCont Text,EName Text,Date Text,Hazard Text,COut Text,Discus Text,RDate Text,Review Text,ADate Text,IdTool Text,CheckValue Text); ");
		_db.execSQL("create table if not exists HEALTHFOREMAN( ID integer primary key autoincrement,ForemanId text,Name text,SyncStatus text); ");
		_db.execSQL("create table if not exists HEALTHPPE( ID integer primary key autoincrement,PPEId text,Name text,SyncStatus text); ");
		_db.execSQL("create table if not exists HEALTTBE( ID integer primary key autoincrement,TBEId text,Name text,SyncStatus text); ");
		_db.execSQL("create table if not exists HEALTHINDUCTION( ID integer primary key autoincrement,InductionId text,Name text,SyncStatus text); ");
		_db.execSQL("create table if not exists HEALTHPOTENTIAL( ID integer primary key autoincrement,PotentialId text,Name text,SyncStatus text); ");
		// The spaces before some column names are ignored by SQLite. The HDate1 to HDate5 values
		// are text, so ordering by them is string ordering.
		_db.execSQL("create table if not exists HEALTHHAZARD( ID integer primary key autoincrement,hazardId text,hazardName text, HDocument text, HPotentialHarm text, HSignificantRisk text, HEleminate text, HIsolate text, HMinimise text, HControl text, HTrainingRequired text, HDate1 text, HDate2 text, HDate3 text, HDate4 text, HDate5 text,SyncStatus text); ");
		_db.execSQL("create table if not exists HAZARDREGISTER( ID integer primary key autoincrement, MyManagerId text,UserID text,UserType text,HealthId text,Address text,Email text); ");
		_db.execSQL("create table if not exists HAZARDREGISTERCHECK( ID integer primary key autoincrement, MyManagerId text,UserID text,UserType text,HealthId text,CheckID text); ");
		_db.execSQL("create table if not exists ACCIDENT( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthID text,Address text,EName text,PName text,Email text,CheckValue text); ");
		_db.execSQL("create table if not exists SUBACCIDENT( ID integer primary key autoincrement,MyManagerId text, UserId text, UserType text,HealthID text, subId text,IncidentName text,str1 text,str2 text,str3 text,str4 text,str5 text,str6 text); ");
		_db.execSQL("create table if not exists TASKANALYSISMAIN( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TDate text, TAAddress text, TAEmployer text, TAPPE text,TATBE text, TAPlant text, TACompleteBy text,TACompleteDate text); ");
		_db.execSQL("create table if not exists TASKANALYSISSUB( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TaskMainId text, SeqStepJob text, PotSignHazard text, ControlMethod text,PotentialName text,ControlMethodName text,LevelOfControl text,ResidualRiskAssessment text,ResidualRiskAssessmentName text); ");
		// TASKANALYSISDROP has exactly the columns of TASKANALYSISMAIN, in the same order. Because
		// of this, an INSERT INTO one SELECT * FROM the other lines up column for column.
		_db.execSQL("create table if not exists TASKANALYSISDROP( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text, TDate text, TAAddress text, TAEmployer text, TAPPE text,TATBE text, TAPlant text, TACompleteBy text,TACompleteDate text); ");
		_db.execSQL("create table if not exists TASKCHECK( ID integer primary key autoincrement,MyManagerId text,UserID text,UserType text,HealthId text,CheckIds text,SyncStatus text); ");
		// Unlike TASKCHECK, ATTENDINGCHECK carries no owner columns. Its rows are told apart only
		// by Type and HealthId.
		_db.execSQL("create table if not exists ATTENDINGCHECK( ID integer primary key autoincrement,Type text,HealthId text,CheckIds text,SyncStatus text); ");
		_db.execSQL("create table if not exists HAZARDOUSSUBSTANCE( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text,HealthId text, Date text, Material text, Supplier text, HazardPotential text, SaferAlternative text, ActionRecommended text, ReviewDate text, ClothingRequired text,SyncStatus text); ");
		_db.execSQL("create table if not exists HAZARDOUSMAIN( ID integer primary key autoincrement, MyManagerId text, UserID text, UserType text, HealthId text,address text, email text, PersonCharge text, Employer text,SyncStatus text); ");
		_db.execSQL("create table if not exists SITEINDUCTION( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthId text,Induction text,InductionName text,Options text,SyncStatus text); ");
		_db.execSQL("create table if not exists SITEINDUCTIONMAIN( ID integer primary key autoincrement,MyManagerId text,UserId text,UserType text,HealthId text,Address text,Con text,SubCon text,Foreman text,date text,SyncStatus text,notes text); ");
		_db.execSQL("create table if not exists SITEINDUCTIONIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ");
		_db.execSQL("create table if not exists ADDACCIDENTIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ");
		_db.execSQL("create table if not exists TASKANALYSISIMAGE( ID integer primary key autoincrement,MyManagerId text,UserId text,HealthId text,Email text,Image text); ");
		// Each checklist answer is its own text column. Because onCreate runs only on a fresh
		// file, a column added here reaches an existing install only if onUpgrade adds it with
		// ALTER TABLE.
		_db.execSQL("create table if not exists SELFSAFETYINSPECTIONCHECKLIST( ID integer primary key autoincrement,MyManagerId text,HealthId text,ItemInfoId text,side text,safety text,employer text,inspection_by text,date text,email text, sc_1_1 text,sc_1_2 text,sc_1_3 text,sc_1_4 text,sc_1_5 text,sf_2_1 text,sf_2_2 text,sf_2_3 text,sf_2_4 text,gsta_3_1 text, gsta_3_2 text,gsta_3_3 text,gsta_3_4 text,pse_4_1 text,pse_4_2 text,pse_4_3 text,pse_4_4 text,fafp_5_1 text,fafp_5_2 text,fafp_5_3 text,fafp_5_4 text,fafp_5_5 text,fafp_5_6 text,fafp_5_7 text,fafp_5_8 text,chle_6_1 text,chle_6_2 text,chle_6_3 text,chle_6_4 text,chle_6_5 text,chle_6_6 text,chle_6_7 text,cae_7_1 text,cae_7_2 text,cae_7_3 text,e_8_1 text,wgc_9_1 text,wgc_9_2 text,wgc_9_3 text,ee_10_1 text,ee_10_2 text,ee_10_3 text,ee_10_4 text,ee_10_5 text,ee_10_6 text,ee_10_7 text,ee_10_8 text,c_11_1 text,c_11_2 text,c_11_3 text,t_12_1 text,t_12_2 text,t_12_3 text,s_13_1 text,s_13_2 text,s_13_3 text,s_13_4 text,s_13_5 text,s_13_6 text,s_13_7 text,s_13_8 text,s_13_9 text,s_13_10 text,s_13_11 text,l_14_1 text,l_14_2 text,l_14_3 text,l_14_4 text,fh_15_1_a text,fh_15_1_b text,fh_15_2_a text,fh_15_2_b text,fh_15_Excavations text); ");
		// self_safetyId is a text link with no REFERENCES clause. Any join to
		// SELFSAFETYINSPECTIONCHECKLIST must match it as a string.
		_db.execSQL("create table if not exists ITEMINFOLIST( ID integer primary key autoincrement,item text,self_safetyId text,comment text,actionPerson text,complete text); ");
		_db.execSQL("create table if not exists ITEMLIST( ID integer primary key autoincrement,MyManagerId text,item text); ");
	}

	/**
	 * Called inside a transaction when the constructor's version is above the stored one. For
	 * example, stored 1 and requested 2 gives _oldVersion 1 and _newVersion 2, and the stored
	 * version becomes 2 once this returns. A requested version below the stored one goes to
	 * onDowngrade instead, whose default implementation throws.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
		// Logs at warning level under the "TaskDBAdapter" tag.
		Log.w("TaskDBAdapter", "Upgrading from version " + _oldVersion + " to " + _newVersion + ", which will destroy all old data");
		// TEMPLATE is not among the tables onCreate makes, and IF EXISTS turns this into a no-op
		// when it is absent. Nothing else runs here, so the tables from onCreate keep their schema
		// and rows across a version change, and tables added to onCreate are not created on
		// upgraded installs.
		_db.execSQL("DROP TABLE IF EXISTS TEMPLATE");
	}

}
