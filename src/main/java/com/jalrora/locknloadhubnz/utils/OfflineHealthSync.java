package com.jalrora.locknloadhubnz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrora.locknloadhubnz.DAO.HealthSyncDAO;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.AccidentDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisDTO;
import com.jalrora.locknloadhubnz.DTO.AtandingCheckDTO;
import com.jalrora.locknloadhubnz.DTO.ChecklistDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.HazardInfoDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterCheckDTO;
import com.jalrora.locknloadhubnz.DTO.HazardSubstanceMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardousSubstanceDTO;
import com.jalrora.locknloadhubnz.DTO.HealthLocalDataDTO;
import com.jalrora.locknloadhubnz.DTO.HealthSPinnerDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentInfoDTO;
import com.jalrora.locknloadhubnz.DTO.InductionInfoDTO;
import com.jalrora.locknloadhubnz.DTO.SelfSafteyCheckListInfoDTO;
import com.jalrora.locknloadhubnz.DTO.SiteSpecificDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisInfoDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the health-and-safety data saved on the phone with no network to the server's sinkhealth
 * endpoints (HealthSyncDAO, HealthandSafetyNewDAO.selfSafteySyk/selfSafteyiteninfoSyk), and brings
 * the lookup lists down for offline use (HealthandSafetyNewDAO.GetHealthSpinnerData). Upload order:
 * the lookup rows made offline (id column 0) first, each new server id written back; then each
 * record (SITESPECIFIC row without a ServerID), its server id written back and put in place of the
 * local id in the record's form tables; then those form rows under the new record id. The forms
 * keep the local row id of a chosen list entry, so those ids are turned into server ids as they
 * are sent. A record whose forms were not all sent (the network dropped) stays on the phone's list
 * of sent records until a later sync sends them. Blocking calls: run off the main thread, one sync
 * at a time.
 */
public class OfflineHealthSync {

	/** Form tables whose rows belong to a record through HealthId (ACCIDENT and SUBACCIDENT spell it HealthID). */
	private static final String[] RECORD_TABLES = {"HAZARDREGISTER", "HAZARDREGISTERCHECK", "TASKANALYSISMAIN",
			"TASKANALYSISSUB", "TASKCHECK", "ATTENDINGCHECK", "HAZARDOUSSUBSTANCE", "HAZARDOUSMAIN", "SITEINDUCTION",
			"SITEINDUCTIONMAIN", "SITEINDUCTIONIMAGE", "ADDACCIDENTIMAGE", "TASKANALYSISIMAGE",
			"SELFSAFETYINSPECTIONCHECKLIST"};

	private final RegisterAdapter registerAdapter;
	private final HealthSyncDAO syncDAO;
	private final String managerId, userId, userType;
	/** Server ids of the records whose forms this run sends (sent in this run, or earlier with forms left unsent), and the local id each one had. */
	private final Map<String, String> sentRecords = new HashMap<String, String>();
	/** The records sent whose forms are not all sent yet, as in sentRecords, kept on the phone for the user's next sync. */
	private final SharedPreferences unsentForms;

	public OfflineHealthSync(Context context) {
		registerAdapter = new RegisterAdapter(context);
		syncDAO = new HealthSyncDAO(context);
		String[] login = new AppSession(context).getTempLoginDetails();
		userType = login[2];
		userId = login[3];
		managerId = login[5];
		unsentForms = context.getSharedPreferences("unsent_health_forms_" + managerId + "_" + userId + "_" + userType, 0);
	}

	/** Whether anything saved offline still waits to be sent. */
	public boolean hasDataToSync() {
		for (SiteSpecificDTO record : registerAdapter.getSiteSpecificSyncData(managerId, userId, userType)) {
			if (isEmpty(record.getMsg())) {
				return true;
			}
		}
		return !unsentForms.getAll().isEmpty() || !registerAdapter.getMainContractortoSync().isEmpty() || !registerAdapter.getSubContractortoSync().isEmpty()
				|| !registerAdapter.getForemantoSync().isEmpty() || !registerAdapter.getPPEtoSync().isEmpty()
				|| !registerAdapter.getTBEtoSync().isEmpty() || !registerAdapter.getPotentialtoSync().isEmpty()
				|| !registerAdapter.getInductiontoSync().isEmpty() || !registerAdapter.getHazardstoSync().isEmpty()
				|| !registerAdapter.getAttendingsImagesSync().isEmpty() || !registerAdapter.getIncidenttoSync().isEmpty();
	}

	/** Sends everything saved offline; {success, msg} of the first call that failed, else success. */
	public String[] upload() {
		sentRecords.clear();
		for (Map.Entry<String, ?> record : unsentForms.getAll().entrySet()) {
			sentRecords.put(record.getKey(), (String) record.getValue());
		}
		String[] failed = uploadLookups();
		if (failed == null) {
			failed = uploadRecords();
		}
		return failed != null ? failed : new String[] {"1", "Offline data synced successfully."};
	}

	private String[] uploadLookups() {
		for (ContryDTO row : registerAdapter.getMainContractortoSync()) {
			String[] r = syncDAO.syncMainCont("addMainContractor", managerId, row.getCName(), "");
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncContId(row.getSyncStatus(), r[2]);
		}
		for (ContryDTO row : registerAdapter.getSubContractortoSync()) {
			String[] r = syncDAO.syncsubCont("addSubContractor", managerId, row.getCName(), row.getEmail(), row.getNumber(), "");
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncSubContId(row.getLocalId(), r[2]);
		}
		for (ContryDTO row : registerAdapter.getForemantoSync()) {
			String[] r = syncDAO.syncMainCont("addSupervisor", managerId, row.getCName(), "");
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncForemanId(row.getSyncStatus(), r[2]);
		}
		for (ContryDTO row : registerAdapter.getPPEtoSync()) {
			String[] r = syncDAO.syncMainCont("addPPE", managerId, row.getCName(), "");
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncPPEId(row.getSyncStatus(), r[2]);
		}
		for (ContryDTO row : registerAdapter.getTBEtoSync()) {
			String[] r = syncDAO.syncMainCont("addTBE", managerId, row.getCName(), "");
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncTBEId(row.getSyncStatus(), r[2]);
		}
		for (ContryDTO row : registerAdapter.getPotentialtoSync()) {
			String[] r = syncDAO.syncMainCont("addPotential", managerId, row.getCName(), "");
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncPotentialId(row.getSyncStatus(), r[2]);
		}
		for (ContryDTO row : registerAdapter.getInductiontoSync()) {
			String[] r = syncDAO.syncMainCont("addInduction", managerId, row.getCName(), "");
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncInductionId(row.getSyncStatus(), r[2]);
		}
		// Incident types: the accident reports keep the incident's name, which gets them its new id.
		for (ContryDTO row : registerAdapter.getIncidenttoSync()) {
			String[] r = syncDAO.syncMainCont("addIncident", managerId, row.getCName(), "");
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncIncidentId(row.getSyncStatus(), r[2], row.getCName());
		}
		for (HazardInfoDTO row : registerAdapter.getHazardstoSync()) {
			String[] r = syncDAO.syncHazardNew(managerId, userType, userId, row.getHazardMainId(), "", row.getHPotentialHarm(),
					row.getHSignificantRisk(), row.getHEleminate(), row.getHIsolate(), row.getHMinimise(), row.getHControl(),
					row.getHTrainingRequired(), row.getHDate1(), row.getHDate2(), row.getHDate3(), row.getHDate4(), row.getHDate5(),
					row.getHazardcheck());
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateSyncHazardId(row.getManagerId(), r[2]);
		}
		// Persons attending: image and signature files; the row's local id is in the PersonChecked slot.
		for (EditToolboxImageDTO row : registerAdapter.getAttendingsImagesSync()) {
			String[] r = syncDAO.SyncAttendingsImages(managerId, userId, row.getName(), orEmpty(row.getImage()), orEmpty(row.getSignature()));
			if (isEmpty(r[2])) {
				return r;
			}
			registerAdapter.updateHealthImageImageId(row.getPersonChecked(), r[2]);
		}
		return null;
	}

	private String[] uploadRecords() {
		// Local row id -> server id of every list entry, now that each one has a server id.
		Map<String, String> mainConts = new HashMap<String, String>(), subConts = new HashMap<String, String>(),
				hazards = new HashMap<String, String>(), persons = new HashMap<String, String>();
		for (ContryDTO row : registerAdapter.getMainContractor()) {
			mainConts.put(row.getSyncStatus(), row.getCId());
		}
		for (ContryDTO row : registerAdapter.getSubContractor()) {
			subConts.put(row.getSyncStatus(), row.getCId());
		}
		for (HazardInfoDTO row : registerAdapter.getAllHazardstoSync()) {
			hazards.put(row.getManagerId(), row.getHid());
		}
		for (EditToolboxImageDTO row : registerAdapter.getAllAttendingsImages()) {
			persons.put(row.getPersonChecked(), row.getId());
		}

		// The plan and the toolbox meeting of a record share its SITESPECIFIC row; both lists come in table order.
		List<SiteSpecificDTO> plans = registerAdapter.getSiteSpecificSyncData(managerId, userId, userType);
		List<EditToolboxDTO> meetings = registerAdapter.getToolboxdatatosync(managerId, userId, userType);
		// A record's photos that fail are reported at the end; its forms are still sent, as the record now has its server id.
		String[] imagesFailed = null;
		for (int i = 0; i < plans.size(); i++) {
			SiteSpecificDTO p = plans.get(i);
			EditToolboxDTO t = meetings.get(i);
			if (!isEmpty(p.getMsg())) {
				continue;
			}
			String localId = p.getSubConPhoto_oldfile();
			String[] r = syncDAO.syncSitespecificToolbox(managerId, userId, "", userType, p.getCTitle(), map(mainConts, p.getCTo()),
					map(subConts, p.getCFrom()), p.getCJobId(), p.getCWorks(), p.getStr_11(), p.getStr_12(), p.getStr_13(), p.getStr_14(),
					p.getStr_15(), p.getStr_16(), p.getStr_17(), p.getStr_21(), p.getStr_22(), p.getStr_23(), p.getStr_31(), p.getStr_32(),
					p.getStr_33(), p.getStr_41(), p.getStr_42(), p.getStr_43(), p.getStr_44(), p.getStr_45(), p.getStr_411(), p.getStr_412(),
					p.getStr_413(), p.getStr_414(), p.getStr_415(), p.getStr_416(), p.getStr_51(), p.getStr_52(), p.getStr_53(),
					p.getStr_54(), p.getStr_55(), p.getStr_56(), p.getStr_61(), p.getStr_62(), p.getStr_71(), p.getStr_72(), p.getStr_81(),
					p.getStr_82(), p.getStr_83(), p.getStr_91(), p.getStr_92(), p.getStr_93(), p.getStr_94(), p.getStr_95(), p.getStr_96(),
					p.getStr_97(), p.getStr_98(), p.getSectionUsed(), p.getCurrentemail(), p.getFileSubConPhoto(), p.getFileMainConPhoto(),
					p.getFileSAdvisorImage(), t.getWorkSite(), t.getSvisor(), t.getEName(), t.getDate(), map(hazards, t.getHazard()),
					t.getCOut(), t.getDiscus(), t.getRDate(), t.getReview(), t.getADate(), t.getEnterOn());
			if (isEmpty(r[2])) {
				return r;
			}
			String serverId = r[2];
			registerAdapter.updateSiteSpecificPrimaryId(localId, serverId);
			for (String table : RECORD_TABLES) {
				registerAdapter.updateAllHealthId(localId, serverId, table);
			}
			registerAdapter.updateHealthIds(localId, serverId, "ACCIDENT");
			registerAdapter.updateHealthIds(localId, serverId, "SUBACCIDENT");
			sentRecords.put(serverId, localId);
			unsentForms.edit().putString(serverId, localId).commit();
			if (!isEmpty(p.getFileSubConPhoto()) || !isEmpty(p.getFileMainConPhoto()) || !isEmpty(p.getFileSAdvisorImage())) {
				String[] ri = syncDAO.SyncSiteSpecificImages(managerId, userId, userType, serverId, orEmpty(p.getFileSubConPhoto()),
						orEmpty(p.getFileMainConPhoto()), orEmpty(p.getFileSAdvisorImage()));
				if (!"1".equals(ri[0]) && imagesFailed == null) {
					imagesFailed = ri;
				}
			}
		}
		if (sentRecords.isEmpty()) {
			return null;
		}

		// Persons ticked on a form: the local person id becomes the server's.
		for (AtandingCheckDTO tick : registerAdapter.getAttendingChecksSync()) {
			if (sentRecords.containsKey(tick.getFMainId()) && persons.containsKey(tick.getFSId())) {
				String personId = persons.get(tick.getFSId());
				String[] r = syncDAO.syncPersonAttendingCheck(managerId, userId, tick.getFormNum(), tick.getFMainId(), personId, "");
				if (!"1".equals(r[0])) {
					return r;
				}
				registerAdapter.updateAttendingCheckId(tick.getMyManagerId(), personId);
			}
		}
		for (String healthId : sentRecords.keySet()) {
			String[] failed = uploadForms(healthId, hazards);
			if (failed != null) {
				return failed;
			}
		}

		// Task analysis: each task, then its steps (filed under the task's local id) under the task's new id.
		Map<String, String> sentTasks = new HashMap<String, String>();
		for (AnalysisDTO task : registerAdapter.getTaskAnalysisMainSync()) {
			String healthId = task.getTaskTitle();
			if (!sentRecords.containsKey(healthId)) {
				continue;
			}
			String[] r = syncDAO.syncTaskAnalysis(managerId, userId, userType, healthId, task.getTADate(), task.getTAAddress(),
					task.getTAEmployer(), task.getTAPPE(), task.getTATBE(), task.getTAPlant(), task.getTACompleteBy(), task.getTACompleteDate());
			if (isEmpty(r[2])) {
				return r;
			}
			sentTasks.put(task.getTaskMainId(), r[2]);
		}
		for (TaskAnalysisInfoDTO step : registerAdapter.getTaskAnalysisSubSync()) {
			if (sentTasks.containsKey(step.getSubTitleTask()) && sentRecords.containsKey(step.getTaskListSubId())) {
				String[] r = syncDAO.syncSubTaskAnalysis(managerId, userId, userType, step.getTaskListSubId(), sentTasks.get(step.getSubTitleTask()),
						step.getSeqStepJob(), step.getPotSignHazard(), step.getControlMethod(), step.getLevelofControl(),
						step.getResidualRiskAssessment());
				if (!"1".equals(r[0])) {
					return r;
				}
			}
		}

		// Self safety inspection checklist, then its items under the checklist's new id.
		HealthandSafetyNewDAO newDAO = new HealthandSafetyNewDAO();
		for (SelfSafteyCheckListInfoDTO.Result c : registerAdapter.getAllSelfSafetyInspectionChecklist()) {
			String healthId = c.getMainHealthId();
			if (!sentRecords.containsKey(healthId)) {
				continue;
			}
			String[] r = newDAO.selfSafteySyk("", c.getId(), healthId, c.getSide(), c.getSafety(), c.getEmployer(), c.getInspectionBy(),
					c.getDate(), c.getS11(), c.getS12(), c.getS13(), c.getS14(), c.getS15(), c.getS21(), c.getS22(), c.getS23(), c.getS24(),
					c.getS31(), c.getS32(), c.getS33(), c.getS34(), c.getS41(), c.getS42(), c.getS43(), c.getS44(), c.getS51(), c.getS52(),
					c.getS53(), c.getS54(), c.getS55(), c.getS56(), c.getS57(), c.getS58(), c.getS61(), c.getS62(), c.getS63(), c.getS64(),
					c.getS65(), c.getS66(), c.getS67(), c.getS71(), c.getS72(), c.getS73(), c.getS81(), c.getS91(), c.getS92(), c.getS93(),
					c.getS101(), c.getS102(), c.getS103(), c.getS104(), c.getS105(), c.getS106(), c.getS107(), c.getS108(), c.getS111(),
					c.getS112(), c.getS113(), c.getS121(), c.getS122(), c.getS123(), c.getS131(), c.getS132(), c.getS133(), c.getS134(),
					c.getS135(), c.getS136(), c.getS137(), c.getS138(), c.getS139(), c.getS1310(), c.getS1311(), c.getS141(), c.getS142(),
					c.getS143(), c.getS144(), c.getS151(), c.getS1511(), c.getS152(), c.getS1522(), c.getS153());
			if (isEmpty(r[2])) {
				return r;
			}
			// Items are filed under the record's local id (self_safetyId).
			registerAdapter.updateItemInfoListId(sentRecords.get(healthId), r[2]);
			for (SelfSafteyCheckListInfoDTO.Iteminfo item : registerAdapter.getAllSelfSafetyItemInfoList()) {
				if (r[2].equals(item.getSelfSafetyId())) {
					String[] ri = newDAO.selfSafteyiteninfoSyk(r[2], item.getItem(), item.getComment(), item.getActionPerson(), item.getComplete());
					if (!"1".equals(ri[0])) {
						return ri;
					}
				}
			}
		}

		// The policy file chosen offline.
		for (ContryDTO pdf : registerAdapter.getHealthPolicyPDF()) {
			if (!isEmpty(pdf.getCName())) {
				String[] r = syncDAO.SynchealthPolicy(managerId, userId, "", userType, "", pdf.getCName(), "");
				if (!"1".equals(r[0])) {
					return r;
				}
			}
		}
		unsentForms.edit().clear().commit();
		return imagesFailed;
	}

	/** The hazard register, accident report, hazardous substances and site induction of one record. */
	private String[] uploadForms(String healthId, Map<String, String> hazards) {
		String[] register = registerAdapter.getHazardRegisterMain(managerId, userId, userType, healthId);
		for (HazardRegisterCheckDTO check : registerAdapter.getHazardRegisterCheckSync(managerId, userId, userType)) {
			if (healthId.equals(check.getHealthId())) {
				String[] r = syncDAO.syncHazardRegister(managerId, userId, userType, healthId, map(hazards, check.getCheckID()),
						register == null ? "" : orEmpty(register[1]));
				if (!"1".equals(r[0])) {
					return r;
				}
			}
		}
		for (AccidentDTO accident : registerAdapter.getAccidentMainSync(managerId, userId, userType)) {
			if (!healthId.equals(accident.getMsg())) {
				continue;
			}
			List<IncidentInfoDTO> incidents = registerAdapter.getAccidentListSync(healthId);
			if (incidents.isEmpty()) {
				incidents.add(new IncidentInfoDTO("", "", "", "", "", "", "", ""));
			}
			for (IncidentInfoDTO incident : incidents) {
				String[] r = syncDAO.syncAccident(managerId, userId, healthId, accident.getEmployeName(), accident.getPersonName(),
						incident.getStr1(), incident.getStr2(), incident.getStr3(), incident.getStr4(), incident.getStr5(), incident.getStr6(), "");
				if (!"1".equals(r[0])) {
					return r;
				}
			}
		}
		for (HazardSubstanceMainDTO main : registerAdapter.getHazardousMain(managerId, userId, userType, healthId)) {
			List<HazardSubstanceMainDTO> rows = registerAdapter.getHazardousSubstanceSyncData(managerId, userId, userType, healthId,
					main.getAddress(), main.getEmail(), main.getPersonCharge(), main.getEmployer());
			List<HazardousSubstanceDTO> substances = new ArrayList<HazardousSubstanceDTO>(rows.get(0).getList());
			if (substances.isEmpty() && isEmpty(main.getAddress()) && isEmpty(main.getEmail()) && isEmpty(main.getPersonCharge())
					&& isEmpty(main.getEmployer())) {
				// The form was not used on this record (the getter always gives one header).
				continue;
			}
			if (substances.isEmpty()) {
				substances.add(new HazardousSubstanceDTO("", "", "", "", "", "", "", "", ""));
			}
			for (HazardousSubstanceDTO s : substances) {
				String[] r = syncDAO.syncHazardousSubstances(managerId, userId, userType, healthId, s.getDate(), s.getMaterial(),
						s.getSupplier(), s.getHazardPotential(), s.getSaferAlternative(), s.getActionRecommended(), s.getReviewDate(),
						s.getClothingRequired(), main.getEmail(), main.getPersonCharge(), main.getEmployer(), main.getAddress(), "");
				if (!"1".equals(r[0])) {
					return r;
				}
			}
		}
		for (InductionInfoDTO induction : registerAdapter.getSiteInductionMainSync()) {
			if (!healthId.equals(induction.getMsg())) {
				continue;
			}
			List<ChecklistDTO> answers = registerAdapter.getSiteInductionList(healthId);
			if (answers.isEmpty()) {
				answers.add(new ChecklistDTO("", "", "", ""));
			}
			for (ChecklistDTO answer : answers) {
				String[] r = syncDAO.syncSiteInduction(managerId, userId, healthId, "", induction.getJobAddress(), induction.getContractor(),
						induction.getSubContractor(), induction.getDate(), answer.getChecklist(), answer.getYes(), induction.getSupervisor(), "");
				if (!"1".equals(r[0])) {
					return r;
				}
			}
		}
		return null;
	}

	/** Brings the lookup lists down into their local tables (rows still waiting to be sent are kept). */
	public String[] download() {
		HealthLocalDataDTO data = new HealthandSafetyNewDAO().GetHealthSpinnerData(managerId, userId, userType);
		if (!"1".equals(data.getSuccess())) {
			return new String[] {data.getSuccess(), data.getMsg()};
		}
		if (data.getListMainCont() != null) {
			registerAdapter.deleteHealthContractors();
			registerAdapter.open();
			for (HealthSPinnerDTO row : data.getListMainCont()) {
				registerAdapter.insertMainContractor(row.getId(), row.getName(), row.getSyncStatus());
			}
			registerAdapter.close();
		}
		if (data.getListSubCont() != null) {
			registerAdapter.deleteHealthSubContractors();
			registerAdapter.open();
			for (HealthSPinnerDTO row : data.getListSubCont()) {
				registerAdapter.insertSubContractor(row.getId(), row.getName(), "", "", row.getSyncStatus());
			}
			registerAdapter.close();
		}
		if (data.getListSupervisor() != null) {
			registerAdapter.deleteHEALTHFOREMAN();
			registerAdapter.open();
			for (HealthSPinnerDTO row : data.getListSupervisor()) {
				registerAdapter.insertForeman(row.getId(), row.getName(), row.getSyncStatus());
			}
			registerAdapter.close();
		}
		if (data.getListIncident() != null) {
			registerAdapter.deleteINCIDENTSPIN();
			registerAdapter.open();
			for (HealthSPinnerDTO row : data.getListIncident()) {
				registerAdapter.insertIncidentSpin(row.getId(), row.getName(), row.getSyncStatus());
			}
			registerAdapter.close();
		}
		if (data.getListPPE() != null) {
			registerAdapter.deleteHealthPPE();
			registerAdapter.open();
			for (HealthSPinnerDTO row : data.getListPPE()) {
				registerAdapter.insertPPE(row.getId(), row.getName(), row.getSyncStatus());
			}
			registerAdapter.close();
		}
		if (data.getListTBE() != null) {
			registerAdapter.deleteHealthTBE();
			registerAdapter.open();
			for (HealthSPinnerDTO row : data.getListTBE()) {
				registerAdapter.insertTBE(row.getId(), row.getName(), row.getSyncStatus());
			}
			registerAdapter.close();
		}
		if (data.getListPotential() != null) {
			registerAdapter.deleteHealthPotentials();
			registerAdapter.open();
			for (HealthSPinnerDTO row : data.getListPotential()) {
				registerAdapter.insertPotential(row.getId(), row.getName(), row.getSyncStatus());
			}
			registerAdapter.close();
		}
		if (data.getListInduction() != null) {
			registerAdapter.deleteHealthInduction();
			registerAdapter.open();
			for (HealthSPinnerDTO row : data.getListInduction()) {
				registerAdapter.insertInduction(row.getId(), row.getName(), row.getSyncStatus());
			}
			registerAdapter.close();
		}
		if (data.getListHazard() != null) {
			registerAdapter.deleteHealthHazards();
			registerAdapter.open();
			for (HazardInfoDTO h : data.getListHazard()) {
				registerAdapter.insertHazards(h.getHid(), h.getHazardMainId(), h.getHDocument(), h.getHPotentialHarm(), h.getHSignificantRisk(),
						h.getHEleminate(), h.getHIsolate(), h.getHMinimise(), h.getHControl(), h.getHTrainingRequired(), h.getHDate1(),
						h.getHDate2(), h.getHDate3(), h.getHDate4(), h.getHDate5(), h.getHazardcheck());
			}
			registerAdapter.close();
		}
		if (data.getListAttendings() != null) {
			registerAdapter.deleteHEALTHIMAGE();
			registerAdapter.open();
			for (EditToolboxImageDTO p : data.getListAttendings()) {
				registerAdapter.insertHealthAttendingImages(p.getId(), p.getName(), p.getImage(), "", "0", "0");
			}
			registerAdapter.close();
		}
		if (!isEmpty(data.getHealthPolicyFileName()) || !isEmpty(data.getExampleHealthPolicyFileName())) {
			registerAdapter.deleteAll("HEALTHPOLICY");
			registerAdapter.open();
			registerAdapter.insertHealthPolicy(managerId, userId, userType, "", orEmpty(data.getHealthPolicyFileName()),
					orEmpty(data.getExampleHealthPolicyFileName()), "");
			registerAdapter.close();
		}
		return new String[] {"1", data.getMsg()};
	}

	/** The ids of a comma list, each local row id the map knows turned into its server id. */
	private static String map(Map<String, String> ids, String list) {
		if (isEmpty(list)) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		for (String id : list.split(",")) {
			String trimmed = id.trim();
			if (out.length() > 0) {
				out.append(",");
			}
			out.append(ids.containsKey(trimmed) ? ids.get(trimmed) : trimmed);
		}
		return out.toString();
	}

	private static boolean isEmpty(String text) {
		return text == null || text.equals("");
	}

	private static String orEmpty(String text) {
		return text == null ? "" : text;
	}
}
