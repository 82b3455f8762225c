package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.jalrora.locknloadhubnz.DTO.AnalysisDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisMainDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.HazardSubstanceMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardousSubstanceDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentInfoDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the task-analysis, hazardous-substance, accident, contractor and foreman
 * tables. Insert methods write through the db field and never open it themselves, so it must
 * already hold a writable database. Read methods get their own readable handle.
 */
public class RegisterAdapter {

	private DataBaseHelper dbHelper;
	public SQLiteDatabase db;

	/**
	 * The returned array is always {"1", ...}. It does not reflect the row id or the -1 failure
	 * value that SQLiteDatabase.insert returns. PotentialName and ControlMethodName are not
	 * written here.
	 */
	public String[] insertTaskAnalysisSub(String MyManagerId, String UserID, String UserType,String HealthId,String TaskMainId,
			String SeqStepJob, String PotSignHazard, String ControlMethod,String PotentialName,String ControlMethodName,String level_control,String residual_risk,String strResidualRiskAssessmentName) {
		
		String[] arrResp = {"1", "Inserted Successfully."};
		ContentValues newValues = new ContentValues();
		
		newValues.put("MyManagerId", MyManagerId);
		newValues.put("UserID", UserID);
		newValues.put("UserType", UserType);
		newValues.put("HealthId", HealthId);
		newValues.put("TaskMainId", TaskMainId);
		newValues.put("SeqStepJob", SeqStepJob);
		newValues.put("PotSignHazard", PotSignHazard);
		newValues.put("ControlMethod", ControlMethod);
		newValues.put("LevelOfControl", level_control);
		newValues.put("ResidualRiskAssessment", residual_risk);
		newValues.put("ResidualRiskAssessmentName", strResidualRiskAssessmentName);
		db.insert("TASKANALYSISSUB", null, newValues);
		Log.i("dbb","jvkldfgfdhgiiiiiii"+level_control);

		return arrResp;
	}

	/**
	 * Always reports success, whatever insert returns.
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
	 * Each row maps to a ContryDTO built from ID and TATBE. An empty table gives an empty list.
	 */
	public List<ContryDTO> getTaskAnalysisDrop() {
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<ContryDTO> list = new ArrayList<ContryDTO>();
		Cursor c = db.rawQuery("select * from TASKANALYSISDROP ", null);
		if(c.getCount()!=0){
			c.isFirst();
			// From the cursor's initial position before the first row, moveToNext visits every row
			// once and never enters the loop on an empty result.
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
	 * Builds the nested view for one HealthId: main rows from TASKANALYSISMAIN, each carrying its
	 * own TASKANALYSISSUB steps.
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
			// This runs a separate TASKANALYSISSUB query for every main row, keyed by this row's
			// ID and HealthId, while the outer cursor is still open.
			listSubTask = getTaskAnalysisSub(ID,HealthIdmain);
			for (int i=0;i<listSubTask.size();i++)
			{
				Log.i("dbb","getLevelofControl"+listSubTask.get(i).getLevelofControl());
				Log.i("dbb","getResidualRiskAssessment>>"+listSubTask.get(i).getResidualRiskAssessment());
				Log.i("dbb", "getControlName>>" + listSubTask.get(i).getControlName());
				Log.i("dbb","jvkldfgfdhgiiiiiiigetTaskAnalysisMainsize"+listSubTask.size());
			}

			// Labels are numbered from 1 in cursor order. The third matching row becomes "Task 3",
			// whatever its stored ID.
			list.add(new AnalysisDTO(ID,"Task "+r,TDate,TAAddress,TAEmployer,TAPPE,TATBE,TAPlant,TACompleteBy,TACompleteDate,listSubTask));
			r++;

			c.isAfterLast();
		}

		// Exactly one AnalysisMainDTO is always returned, even with no matching rows, in which
		// case its task list is empty. The four list2 arguments are the same empty list instance.
		listMAin.add(new AnalysisMainDTO("1","",list2,list2,list2,list2,list));
		c.close();
		close();
		Log.i("dbb","jvkldfgfdhgiiiiiiigetTaskAnalysisMain");
		return listMAin;
	}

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

		// Both ID and HealthId must match; if either differs, no row changes and the method still
		// reports success.
		db.update("TASKANALYSISMAIN", newValues, "ID = ?"+" And HealthId= ?", new String[] { Id,HealthId });
		// This closes the database held in the db field, so the insert methods need it reopened
		// before their next call.
		db.close();

		return arrResp;

	}

	/**
	 * Returns the steps for one main task and HealthId, in cursor order. It opens and closes the
	 * adapter on each call.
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
			// The first argument is the row's 1-based position in cursor order, not a stored key.
			// For example, the third row gets "3". The sync variant fills the same slots
			// differently.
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
	 * Returns every TASKANALYSISSUB row with no filter.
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
			// Despite the variable name, this holds the HealthId column. It fills the slot that
			// getTaskAnalysisSub fills with the row ID.
			String ID = c.getString(c.getColumnIndex("HealthId"));
			String TaskMainId = c.getString(c.getColumnIndex("TaskMainId"));
			Log.i("dbb","levelofControl..."+levelofControl);
			// TaskMainId goes where getTaskAnalysisSub puts the position number, so callers must
			// not treat the two lists' fields alike.
			listSubTask.add(new TaskAnalysisInfoDTO(TaskMainId,ID,SeqStepJob,PotSignHazard,ControlMethod,PotentialName,ControlMethodName,levelofControl,ResidualRiskAssessment,ResidualRiskAssessmentName));
			r++;

			c.isAfterLast();
		}
		c.close();
		close();
		Log.i("dbb","getTaskAnalysisSubSync");
		return listSubTask;


	}

	public String[] updateTaskAnalysisSub(String mainId, String Subid,String SeqStepJob,String PotSignHazard,String ControlMethod,String LevelOfControl,String ResidualRiskAssessment) {
		String[] arrResp ={ "1" ,"Updated Successfully. " };
		db = dbHelper.getWritableDatabase();
		ContentValues newValues = new ContentValues();
		
		newValues.put("SeqStepJob", SeqStepJob);
		newValues.put("PotSignHazard", PotSignHazard);
		newValues.put("ControlMethod", ControlMethod);
		newValues.put("LevelOfControl", LevelOfControl);
		newValues.put("ResidualRiskAssessment", ResidualRiskAssessment);

		// Rows are matched on TaskMainId and ID, not HealthId. ResidualRiskAssessmentName,
		// PotentialName and ControlMethodName keep their stored values.
		db.update("TASKANALYSISSUB", newValues, "TaskMainId = ?"+" And ID = ?", new String[] { mainId,Subid });
		Log.i("dbb","updateTaskAnalysisSub"+LevelOfControl);
		// After this close, the db field refers to a closed database until it is reopened.
		db.close();
		
		return arrResp;

	}

	/**
	 * Filters on HealthId only. The single wrapper has empty header fields and holds every
	 * matching substance.
	 */
	public List<HazardSubstanceMainDTO> getSiteHazardousList(String HealthId){
		open();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from HAZARDOUSSUBSTANCE Where HealthId=?", new String[] { HealthId });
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
		list.add(new HazardSubstanceMainDTO("1","","","","","",listSub));
		c.close();
		close();
		return list;
	}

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

		// Matches on ID alone, so the same ID under another HealthId would also be updated.
		db.update("HAZARDOUSSUBSTANCE", newValues, "ID = ?", new String[] { lastId });
		db.close();

		return arrResp;
	}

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
	 * Does not call open() or close(). It reads the header row and then delegates to
	 * getHazardousSubstance with the same four keys.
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

		// If several header rows match, the last one wins. If none match, the fields stay "". A
		// NULL column replaces "" with null.
		while (c.moveToNext()) {
			Address = c.getString(c.getColumnIndex("address"));
			Email = c.getString(c.getColumnIndex("email"));
			PersonCharge = c.getString(c.getColumnIndex("PersonCharge"));
			Employer = c.getString(c.getColumnIndex("Employer"));
			c.isAfterLast();
		}
		c.close();
		list = getHazardousSubstance( MyManagerId,  UserID, UserType,  HealthId,  Address,  Email,	 PersonCharge, Employer);
		return list;
	}

	/**
	 * The header values are passed through unchanged. Exactly one HazardSubstanceMainDTO is
	 * returned, and its substance list is empty when nothing matches.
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
	 * Writes to HEALTHPOLICY. JobID is stored in JobId and Pdf in PolicyPdf.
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
	 * Always reports success, whatever insert returns.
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

	public String[] getAccidentMain(String MyManagerId, String UserID,
			 String UserType,String HealthId){

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// SQLite column names are case-insensitive, so UserID and HealthId here match the UserId
		// and HealthID columns written by insertAccidentMain.
		String query = "Select * From ACCIDENT Where MyManagerId=?"
				+ " And UserID=? And UserType=? And HealthId=?";
		Cursor c = db.rawQuery(query, new String[] { MyManagerId, UserID, UserType, HealthId });
		String[] arrResp = {"",""};
		c.isFirst();
		// If several rows match, the last one overwrites the earlier values. If none match, the
		// result stays {"", ""}.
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

	public void insertAccident (String MyManagerId,String UserId,String UserType,String HealthID,String Id,
			String str1, String str2, String str3, String str4, String str5, String str6, String IncidentName){
		ContentValues newValues = new ContentValues();
		newValues.put("MyManagerId", MyManagerId);
		newValues.put("UserId", UserId);
		newValues.put("UserType", UserType);
		newValues.put("HealthID", HealthID);
		// The caller's Id is stored in subId. getAccidentList reads the ID column, not subId.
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
	 * Filters SUBACCIDENT by HealthID alone. It returns an empty list when nothing matches.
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
	 * ContName is stored in the Name column. The method always reports success.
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

}
