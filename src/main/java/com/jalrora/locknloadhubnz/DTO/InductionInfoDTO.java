/*
 * Holds the data for one induction: a success flag and message; job address, notes, supervisor,
 * contractor, subcontractor and date as strings; and lists of image entries and checklist entries.
 * The constructor fills every field, and getters and setters expose each one without copying or
 * checking.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.ArrayList;
import java.util.List;

public class InductionInfoDTO {
    /**
     * These starting values are always replaced, because the only constructor assigns every field,
     * so a null argument leaves a null here.
     */
    String success = "", msg = "", JobAddress ="", Notes="",Supervisor = "", Contractor = "", SubContractor = "", Date = "";
    List<EditToolboxImageDTO> img_list = new ArrayList<>();
    List<ChecklistDTO> list_check = new ArrayList<>();

    /**
     * Notes comes last in the parameter list although it is declared fourth among the fields, so
     * callers must follow this order, not the field order.
     */
    public InductionInfoDTO(String success, String msg, String jobAddress, String supervisor, String contractor, String subContractor, String date, List<EditToolboxImageDTO> img_list, List<ChecklistDTO> list_check,String Notes) {
        this.success = success;
        this.msg = msg;
        this.JobAddress = jobAddress;
        this.Supervisor = supervisor;
        this.Contractor = contractor;
        this.SubContractor = subContractor;
        this.Date = date;
        // The given list is kept by reference, so a null argument replaces the empty ArrayList and
        // getImg_list then returns null.
        this.img_list = img_list;
        this.list_check = list_check;
        // The this qualifier is required because the parameter is named Notes exactly like the
        // field.
        this.Notes=Notes;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String jobAddress) {
        JobAddress = jobAddress;
    }

    public String getSupervisor() {
        return Supervisor;
    }

    public void setSupervisor(String supervisor) {
        Supervisor = supervisor;
    }

    public String getContractor() {
        return Contractor;
    }

    public void setContractor(String contractor) {
        Contractor = contractor;
    }

    public String getSubContractor() {
        return SubContractor;
    }

    public void setSubContractor(String subContractor) {
        SubContractor = subContractor;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public List<EditToolboxImageDTO> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<EditToolboxImageDTO> img_list) {
        this.img_list = img_list;
    }

    public List<ChecklistDTO> getList_check() {
        return list_check;
    }

    public void setList_check(List<ChecklistDTO> list_check) {
        this.list_check = list_check;
    }
}
