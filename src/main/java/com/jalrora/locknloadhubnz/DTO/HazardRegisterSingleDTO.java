/*
 * Holds one hazard register entry as a flat set of strings together with a success flag, a message
 * and a hazardcheck value, so a single object carries both the outcome of a request and the record
 * it concerns. The values are set through the one constructor and can be replaced afterwards
 * through matching getter and setter pairs. No field is parsed, checked or converted, so any text,
 * null included, passes through unchanged.
 */
package com.jalrora.locknloadhubnz.DTO;

public class HazardRegisterSingleDTO {
    /**
     * These outcome fields are stored exactly as given, so a caller that compares them must handle
     * null itself.
     */
    String success, msg, hazardcheck;
    /**
     * Every record value, the dates included, is kept as a String, so HDate1 to HDate5 have no
     * enforced format and no enforced order relative to each other.
     */
    String Hid, ManagerId, HazardMainId, HDocument, HPotentialHarm, HSignificantRisk, HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5;
    /**
     * These are the only fields with a starting value. The constructor never sets them, so they
     * read as empty strings until setSuggestion or setSuggestionUpdate is called.
     */
    String suggestion="",suggestionUpdate="";

    /**
     * Arguments are assigned strictly by position, and all nineteen are Strings. Swapping two of
     * them, for instance hDate1 and hDate2, still compiles and silently stores each date in the
     * other field.
     */
    public HazardRegisterSingleDTO(String success, String msg, String hazardcheck,
                                   String hid, String managerId, String hazardMainId,
                                   String hDocument, String hPotentialHarm, String hSignificantRisk,
                                   String hEleminate, String hIsolate, String hMinimise,
                                   String hControl, String hTrainingRequired, String hDate1,
                                   String hDate2, String hDate3, String hDate4, String hDate5) {
        this.success = success;
        this.msg = msg;
        this.hazardcheck = hazardcheck;
        // Plain assignment reaches the field because Java names are case-sensitive, so the
        // parameter hid and the field Hid are different names.
        Hid = hid;
        ManagerId = managerId;
        HazardMainId = hazardMainId;
        HDocument = hDocument;
        HPotentialHarm = hPotentialHarm;
        HSignificantRisk = hSignificantRisk;
        HEleminate = hEleminate;
        HIsolate = hIsolate;
        HMinimise = hMinimise;
        HControl = hControl;
        HTrainingRequired = hTrainingRequired;
        HDate1 = hDate1;
        HDate2 = hDate2;
        HDate3 = hDate3;
        HDate4 = hDate4;
        HDate5 = hDate5;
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

    public String getHazardcheck() {
        return hazardcheck;
    }

    public void setHazardcheck(String hazardcheck) {
        this.hazardcheck = hazardcheck;
    }

    public String getHid() {
        return Hid;
    }

    public void setHid(String hid) {
        Hid = hid;
    }

    public String getManagerId() {
        return ManagerId;
    }

    public void setManagerId(String managerId) {
        ManagerId = managerId;
    }

    public String getHazardMainId() {
        return HazardMainId;
    }

    public void setHazardMainId(String hazardMainId) {
        HazardMainId = hazardMainId;
    }

    public String getHDocument() {
        return HDocument;
    }

    /**
     * Here the parameter has exactly the field's name, so the this qualifier is what makes the
     * assignment reach the field. Without it the parameter would be assigned to itself and the
     * field would keep its old value.
     */
    public void setHDocument(String HDocument) {
        this.HDocument = HDocument;
    }

    public String getHPotentialHarm() {
        return HPotentialHarm;
    }

    public void setHPotentialHarm(String HPotentialHarm) {
        this.HPotentialHarm = HPotentialHarm;
    }

    public String getHSignificantRisk() {
        return HSignificantRisk;
    }

    public void setHSignificantRisk(String HSignificantRisk) {
        this.HSignificantRisk = HSignificantRisk;
    }

    public String getHEleminate() {
        return HEleminate;
    }

    public void setHEleminate(String HEleminate) {
        this.HEleminate = HEleminate;
    }

    public String getHIsolate() {
        return HIsolate;
    }

    public void setHIsolate(String HIsolate) {
        this.HIsolate = HIsolate;
    }

    public String getHMinimise() {
        return HMinimise;
    }

    public void setHMinimise(String HMinimise) {
        this.HMinimise = HMinimise;
    }

    public String getHControl() {
        return HControl;
    }

    public void setHControl(String HControl) {
        this.HControl = HControl;
    }

    public String getHTrainingRequired() {
        return HTrainingRequired;
    }

    public void setHTrainingRequired(String HTrainingRequired) {
        this.HTrainingRequired = HTrainingRequired;
    }

    public String getHDate1() {
        return HDate1;
    }

    public void setHDate1(String HDate1) {
        this.HDate1 = HDate1;
    }

    public String getHDate2() {
        return HDate2;
    }

    public void setHDate2(String HDate2) {
        this.HDate2 = HDate2;
    }

    public String getHDate3() {
        return HDate3;
    }

    public void setHDate3(String HDate3) {
        this.HDate3 = HDate3;
    }

    public String getHDate4() {
        return HDate4;
    }

    public void setHDate4(String HDate4) {
        this.HDate4 = HDate4;
    }

    public String getHDate5() {
        return HDate5;
    }

    public void setHDate5(String HDate5) {
        this.HDate5 = HDate5;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getSuggestionUpdate() {
        return suggestionUpdate;
    }

    public void setSuggestionUpdate(String suggestionUpdate) {
        this.suggestionUpdate = suggestionUpdate;
    }
}
